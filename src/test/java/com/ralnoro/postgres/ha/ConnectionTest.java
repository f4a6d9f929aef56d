/*
 * Exercises the connection handed back for the high-availability URL against a live server:
 * commit, rollback and savepoint control, schema switching, and the wrapper types returned for
 * metadata and statements. Each test opens its own connection through TestServer.connect and
 * closes it with try-with-resources.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;

import org.junit.Test;

public class ConnectionTest {

	/**
	 * Joins every id in tx_items into an ascending, comma-separated string; string_agg yields SQL
	 * NULL over zero rows, so an empty table gives null.
	 */
	private static String ids(java.sql.Connection conn) throws SQLException {
		java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT string_agg(id::text, ',' ORDER BY id) FROM tx_items");
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void transactionsRollBackCommitAndReturnToASavepoint() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			// The table is created while autocommit is still on, so it is committed at once and
			// survives the first rollback.
			stmt.executeUpdate("CREATE TEMP TABLE tx_items (id int)");
			conn.setAutoCommit(false);

			stmt.executeUpdate("INSERT INTO tx_items VALUES (1)");
			conn.rollback();
			assertEquals(null, ids(conn));

			stmt.executeUpdate("INSERT INTO tx_items VALUES (2)");
			conn.commit();
			stmt.executeUpdate("INSERT INTO tx_items VALUES (3)");
			java.sql.Savepoint savepoint = conn.setSavepoint();
			stmt.executeUpdate("INSERT INTO tx_items VALUES (4)");
			// Rolling back to the savepoint drops only row 4; row 2 was committed earlier and row
			// 3 is kept by the next commit, giving "2,3".
			conn.rollback(savepoint);
			conn.commit();
			assertEquals("2,3", ids(conn));
		}
	}

	@Test
	public void schemaIsSetAndRead() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			conn.createStatement().executeUpdate("CREATE SCHEMA IF NOT EXISTS ha_schema");
			conn.setSchema("ha_schema");
			assertEquals("ha_schema", conn.getSchema());
		}
	}

	@Test
	public void metadataAndStatementsComeBackAsWrappers() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			assertTrue(conn.getMetaData() instanceof DatabaseMetaData);
			assertTrue(conn.createStatement() instanceof Statement);
			assertTrue(conn.prepareStatement("SELECT 1") instanceof PreparedStatement);
			assertTrue(conn.prepareCall("{? = call upper(?)}") instanceof CallableStatement);
		}
	}
}
