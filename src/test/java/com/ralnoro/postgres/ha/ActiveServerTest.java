/*
 * Integration tests that connect through the HA driver and check which server session each
 * connection or statement lands on, using SQL functions that report the backend pid, database and
 * read-only setting. A direct admin connection turns the writable database read-only or terminates
 * a backend to force the driver to move or reconnect. The assertions then check the new session,
 * what was closed and which errors are raised. After every test the writable database is made
 * writable again.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.After;
import org.junit.Test;

/**
 * Runs in a JVM of its own whose classpath holds ha-jdbc-properties.xml, listing
 * [nothing listening, hatest_ro, no database: the client URL's]. Each server starts from the
 * client's settings, so the third one takes the client's database, not the second one's.
 */
public class ActiveServerTest {

	/**
	 * The exact text is compared with assertEquals, so any change to the message, including the
	 * count, breaks the two tests that use it.
	 */
	private static final String NONE_AVAILABLE = "No Active Servers are available. 3 server(s) were checked.";

	/**
	 * Goes through a direct connection that bypasses the HA driver. In PostgreSQL, ALTER DATABASE
	 * ... SET affects only sessions opened later, so open sessions keep their setting.
	 */
	private static void setWritableDatabaseReadOnly(boolean readOnly) throws SQLException {
		try (java.sql.Connection admin = TestServer.connectDirectly()) {
			admin.createStatement().execute(readOnly
					? "ALTER DATABASE hatest SET default_transaction_read_only = on"
					: "ALTER DATABASE hatest RESET default_transaction_read_only");
		}
	}

	/** The backend pid, database and transaction_read_only of the statement's session. */
	private static String[] session(java.sql.Statement stmt) throws SQLException {
		// The result set is read positionally: index 0 is the pid, which tells sessions apart; 1
		// is the database; 2 is "on" or "off".
		java.sql.ResultSet rs = stmt.executeQuery("SELECT pg_backend_pid(), current_database(), current_setting('transaction_read_only')");
		rs.next();
		return new String[] {rs.getString(1), rs.getString(2), rs.getString(3)};
	}

	/**
	 * Runs even when a test fails, so a read-only default cannot leak into the next test.
	 */
	@After
	public void restoreWritableDatabase() throws SQLException {
		setWritableDatabaseReadOnly(false);
	}

	@Test
	public void connectSkipsUnreachableAndReadOnlyServers() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			String[] session = session(conn.createStatement());
			assertEquals("hatest", session[1]);
			assertEquals("off", session[2]);
		}
	}

	@Test
	public void configuredPortsApplyWhenTheClientUrlHasNone() throws SQLException {
		// The URL names no port, so the connection can only succeed if the driver fills in the
		// port for each server.
		try (java.sql.Connection conn = java.sql.DriverManager.getConnection("jdbc:hapostgresql://127.0.0.1/hatest", "postgres", "")) {
			assertEquals("hatest", session(conn.createStatement())[1]);
		}
	}

	@Test
	public void connectFailsWhenNoServerIsWritable() throws SQLException {
		// Set before connecting, so every new session on the writable database is read-only and
		// the connection must fail.
		setWritableDatabaseReadOnly(true);
		try {
			TestServer.connect().close();
			fail("connected with no writable server");
		} catch (SQLException e) {
			assertEquals(NONE_AVAILABLE, e.getMessage());
		}
	}

	@Test
	public void statementMovesToAWritableSessionWhenItsSessionTurnsReadOnly() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			String before = session(stmt)[0];
			// Makes only this session read-only; the next execute on the statement is expected to
			// find that and switch sessions.
			stmt.execute("SET default_transaction_read_only = on");

			// Captured before the move so the test can check afterwards that the old PostgreSQL
			// statement was closed.
			java.sql.Statement replaced = ((Statement) stmt)._pgStatement;

			String[] after = session(stmt);
			assertNotEquals(before, after[0]);
			assertEquals("hatest", after[1]);
			assertEquals("off", after[2]);
			assertTrue(replaced.isClosed());
			assertFalse(conn.isClosed());

			// A second move closes the session that the first one opened.
			java.sql.Connection firstMove = ((Statement) stmt)._pgConn;
			stmt.execute("SET default_transaction_read_only = on");
			assertNotEquals(after[0], session(stmt)[0]);
			assertTrue(firstMove.isClosed());
		}
	}

	@Test
	public void batchQueuedBeforeAMoveFailsInsteadOfRunningEmpty() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			// Marks the session for a move before anything is batched, so the batch below is
			// queued on a session that is then left.
			stmt.execute("SET default_transaction_read_only = on");
			stmt.addBatch("SET application_name = 'batched'");
			try {
				stmt.executeBatch();
				fail("the batch was dropped without an error");
			} catch (SQLException e) {
				assertEquals("The batch was lost when the statement moved to another server; add it again.", e.getMessage());
			}
			// After the error the statement is on the new session, so a batch added again runs and
			// gives one update count.
			stmt.addBatch("SET application_name = 'batched'");
			assertEquals(1, stmt.executeBatch().length);
		}
	}

	@Test
	public void statementReconnectsWhenItsSessionIsTerminated() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect(); java.sql.Connection admin = TestServer.connectDirectly()) {
			java.sql.Statement stmt = conn.createStatement();
			String before = session(stmt)[0];
			// Ends the HA statement's backend from outside so its next query has to reconnect.
			java.sql.PreparedStatement terminate = admin.prepareStatement("SELECT pg_terminate_backend(?)");
			terminate.setInt(1, Integer.parseInt(before));
			java.sql.ResultSet rs = terminate.executeQuery();
			rs.next();
			assertTrue(rs.getBoolean(1));

			String[] after = session(stmt);
			assertNotEquals(before, after[0]);
			assertEquals("hatest", after[1]);
		}
	}

	@Test
	public void statementFailsWhenNoWritableServerIsLeft() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			// Set before the session turns read-only, so when the statement looks for another
			// session no writable one is left.
			setWritableDatabaseReadOnly(true);
			stmt.execute("SET default_transaction_read_only = on");
			try {
				stmt.executeQuery("SELECT 1");
				fail("the query ran with no writable server");
			} catch (SQLException e) {
				assertEquals(NONE_AVAILABLE, e.getMessage());
			}
		}
	}

	@Test
	public void preparedStatementChecksOnASeparateStatementAndKeepsItsParameters() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			// The parameter is bound before the query runs, and 21 times 2 must come back as 42,
			// showing the value survived any server check.
			java.sql.PreparedStatement ps = conn.prepareStatement("SELECT ?::int * 2, current_database()");
			ps.setInt(1, 21);
			java.sql.ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(42, rs.getInt(1));
			assertEquals("hatest", rs.getString(2));
		}
	}
}
