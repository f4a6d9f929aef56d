/*
 * Drives plain, prepared and callable statements through the wrapped connection. It checks update
 * counts, batch results, generated keys and bound parameters. assertSame confirms that result sets
 * and metadata report the very wrapper that created them. All tables are temporary, so they vanish
 * when each test's connection closes.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;
import java.sql.Types;

import org.junit.Test;

public class StatementTest {

	@Test
	public void updatesAreCountedAndQueriesReturnWrappedRows() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TEMP TABLE st_items (id serial PRIMARY KEY, name text)");
			assertEquals(2, stmt.executeUpdate("INSERT INTO st_items (name) VALUES ('a'), ('b')"));

			java.sql.ResultSet rs = stmt.executeQuery("SELECT name FROM st_items ORDER BY id");
			assertTrue(rs instanceof ResultSet);
			assertSame(stmt, rs.getStatement());
			assertTrue(rs.next());
			assertEquals("a", rs.getString(1));
			assertTrue(rs.next());
			assertEquals("b", rs.getString(1));
			assertFalse(rs.next());

			// execute returns true when the first result is a result set; getResultSet then yields
			// it, tied again to stmt.
			assertTrue(stmt.execute("SELECT count(*) FROM st_items"));
			java.sql.ResultSet count = stmt.getResultSet();
			assertSame(stmt, count.getStatement());
			count.next();
			assertEquals(2, count.getInt(1));
		}
	}

	@Test
	public void statementsAndMetadataReturnTheConnectionThatMadeThem() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect(); java.sql.Connection later = TestServer.connect()) {
			assertSame(conn, conn.createStatement().getConnection());
			assertSame(conn, conn.prepareStatement("SELECT 1").getConnection());
			assertSame(conn, conn.getMetaData().getConnection());
		}
	}

	@Test
	public void batchesAndGeneratedKeys() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TEMP TABLE st_keys (id serial PRIMARY KEY, name text)");
			stmt.addBatch("INSERT INTO st_keys (name) VALUES ('a')");
			stmt.addBatch("UPDATE st_keys SET name = 'b'");
			// Each batch entry touches one row: the insert adds a row and the update changes that
			// single row, giving {1, 1}.
			assertArrayEquals(new int[] {1, 1}, stmt.executeBatch());

			assertEquals(1, stmt.executeUpdate("INSERT INTO st_keys (name) VALUES ('c')", java.sql.Statement.RETURN_GENERATED_KEYS));
			java.sql.ResultSet keys = stmt.getGeneratedKeys();
			assertTrue(keys instanceof ResultSet);
			assertTrue(keys.next());
			// The batch's insert took id 1 from the serial sequence and the update used none, so
			// this insert's generated key is 2.
			assertEquals(2, keys.getInt("id"));
		}
	}

	@Test
	public void preparedStatementsBindParametersAndBatch() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			conn.createStatement().executeUpdate("CREATE TEMP TABLE ps_items (n int)");
			java.sql.PreparedStatement insert = conn.prepareStatement("INSERT INTO ps_items VALUES (?)");
			insert.setInt(1, 20);
			insert.addBatch();
			insert.setInt(1, 22);
			insert.addBatch();
			assertArrayEquals(new int[] {1, 1}, insert.executeBatch());

			// Of 20 and 22, only 22 passes n >= 21, so the sum is 22 and adding the bound 100
			// gives 122.
			java.sql.PreparedStatement sum = conn.prepareStatement("SELECT sum(n) + ? FROM ps_items WHERE n >= ?");
			sum.setInt(1, 100);
			sum.setInt(2, 21);
			java.sql.ResultSet rs = sum.executeQuery();
			assertSame(sum, rs.getStatement());
			assertTrue(rs.next());
			assertEquals(122, rs.getInt(1));
		}
	}

	@Test
	public void callableStatementsReturnOutParametersAndArrays() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			// In the JDBC escape form {? = call f(?)}, parameter 1 is the function's return value,
			// registered as an out parameter, and parameter 2 is its input.
			java.sql.CallableStatement upper = conn.prepareCall("{? = call upper(?)}");
			upper.registerOutParameter(1, Types.VARCHAR);
			upper.setString(2, "abc");
			upper.execute();
			assertEquals("ABC", upper.getString(1));

			java.sql.CallableStatement split = conn.prepareCall("{? = call string_to_array(?, ',')}");
			// Registering the result as Types.ARRAY lets getArray fetch the text[] result,
			// expected as the Array wrapper holding "x" and "y".
			split.registerOutParameter(1, Types.ARRAY);
			split.setString(2, "x,y");
			split.execute();
			java.sql.Array array = split.getArray(1);
			assertTrue(array instanceof Array);
			assertArrayEquals(new String[] {"x", "y"}, (String[]) array.getArray());
		}
	}
}
