/*
 * Runs queries through the wrapped connection and checks ResultSet behaviour: getters by index and
 * by label together with wasNull, scrolling both ways, updating a row in place, metadata exposing
 * base table and column names, and arrays returned as wrappers. Apart from rs_items and the
 * temporary md_items, the data is all literals or generated series.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;

import org.junit.Test;

public class ResultSetTest {

	@Test
	public void gettersReadByIndexAndLabelAndReportNulls() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT 7 AS n, 'x'::text AS s, NULL::int AS z, 2.5::float8 AS d");
			assertTrue(rs.next());
			assertEquals(7, rs.getInt(1));
			assertEquals(7, rs.getInt("n"));
			assertEquals("x", rs.getString("s"));
			assertFalse(rs.wasNull());
			// A SQL NULL int reads as 0, so wasNull is the only way to tell it from a real zero.
			assertEquals(0, rs.getInt("z"));
			assertTrue(rs.wasNull());
			assertEquals(2.5, rs.getDouble(4), 0.0);
			assertFalse(rs.next());
		}
	}

	@Test
	public void scrollsBothWays() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			// last, absolute, previous and relative need a scrollable cursor; a forward-only
			// result set rejects them.
			java.sql.ResultSet rs = conn.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY)
					.executeQuery("SELECT generate_series(1, 5)");
			assertTrue(rs.last());
			assertEquals(5, rs.getInt(1));
			assertTrue(rs.absolute(2));
			assertEquals(2, rs.getInt(1));
			assertTrue(rs.previous());
			assertTrue(rs.isFirst());
			rs.afterLast();
			assertTrue(rs.isAfterLast());
			// Starting from after-last with five rows, one step back reaches row 5 and the second
			// reaches row 4.
			assertTrue(rs.relative(-2));
			assertEquals(4, rs.getRow());
		}
	}

	@Test
	public void updatableResultSetWritesTheRow() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			// CONCUR_UPDATABLE allows rows from the later query to be changed in place, and the
			// primary key on rs_items lets the driver locate the row it writes.
			java.sql.Statement stmt = conn.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_UPDATABLE);
			stmt.executeUpdate("DROP TABLE IF EXISTS rs_items");
			stmt.executeUpdate("CREATE TABLE rs_items (id int PRIMARY KEY, name text)");
			stmt.executeUpdate("INSERT INTO rs_items VALUES (1, 'old')");

			java.sql.ResultSet rs = stmt.executeQuery("SELECT id, name FROM rs_items");
			assertTrue(rs.next());
			rs.updateString("name", "new");
			rs.updateRow();

			java.sql.ResultSet check = conn.createStatement().executeQuery("SELECT name FROM rs_items WHERE id = 1");
			check.next();
			assertEquals("new", check.getString(1));
		}
	}

	@Test
	public void metadataIsTheHighAvailabilityWrapperWithBaseNames() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TEMP TABLE md_items (id int, name text)");
			java.sql.ResultSetMetaData md = stmt.executeQuery("SELECT id, name AS label FROM md_items").getMetaData();
			assertTrue(md instanceof ResultSetMetaData);
			assertEquals(2, md.getColumnCount());
			assertEquals("label", md.getColumnLabel(2));
			// The base-name getters are not part of java.sql.ResultSetMetaData, hence the cast.
			// Column 2 is labelled label, yet its base name stays name.
			assertEquals("md_items", ((ResultSetMetaData) md).getBaseTableName(2));
			assertEquals("name", ((ResultSetMetaData) md).getBaseColumnName(2));
		}
	}

	@Test
	public void arraysComeBackWrappedWithTheirValuesAndRows() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT ARRAY[10, 20, 30] AS a, NULL::int[] AS n");
			assertTrue(rs.next());
			java.sql.Array array = rs.getArray("a");
			assertTrue(array instanceof Array);
			assertArrayEquals(new Integer[] {10, 20, 30}, (Integer[]) array.getArray());

			// An array's result set has one row per element with two columns: the 1-based index
			// and the value. Row k therefore holds k and k*10.
			java.sql.ResultSet rows = array.getResultSet();
			assertTrue(rows instanceof ResultSet);
			assertNull(rows.getStatement());
			int count = 0;
			while (rows.next()) {
				count++;
				assertEquals(count, rows.getInt(1));
				assertEquals(count * 10, rows.getInt(2));
			}
			assertEquals(3, count);

			assertNull(rs.getArray("n"));
		}
	}
}
