/*
 * Checks that metadata calls return this package's wrapper types. Table and column listings come
 * back as ResultSet wrappers with no owning statement. ParameterMetaData can wrap the driver's own
 * object or be built from a BaseConnection plus an array of type OIDs. Wrapping null is rejected
 * with SQLException.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.sql.Types;

import org.junit.Test;
import org.postgresql.core.BaseConnection;
import org.postgresql.core.Oid;

public class DatabaseMetaDataTest {

	@Test
	public void tablesAndColumnsComeBackAsWrappedResultSets() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.Statement stmt = conn.createStatement();
			// meta_items is a permanent table in public, so dropping it first keeps the test
			// repeatable across runs.
			stmt.executeUpdate("DROP TABLE IF EXISTS meta_items");
			stmt.executeUpdate("CREATE TABLE meta_items (id int, label text)");
			java.sql.DatabaseMetaData md = conn.getMetaData();

			// A null catalog and a null types array apply no filter on those, and the name pattern
			// matches the one table exactly.
			java.sql.ResultSet tables = md.getTables(null, "public", "meta_items", null);
			assertTrue(tables instanceof ResultSet);
			assertNull(tables.getStatement());
			assertTrue(tables.next());
			assertEquals("meta_items", tables.getString("TABLE_NAME"));
			assertFalse(tables.next());

			java.sql.ResultSet columns = md.getColumns(null, "public", "meta_items", null);
			assertTrue(columns instanceof ResultSet);
			assertTrue(columns.next());
			assertEquals("id", columns.getString("COLUMN_NAME"));
			assertEquals(Types.INTEGER, columns.getInt("DATA_TYPE"));
			assertTrue(columns.next());
			assertEquals("label", columns.getString("COLUMN_NAME"));
			assertFalse(columns.next());
		}
	}

	@Test
	public void parameterMetaDataWrapsTheDriversOrIsBuiltFromOids() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			java.sql.ParameterMetaData wrapped = new ParameterMetaData(
					conn.prepareStatement("SELECT ?::int4, ?::text").getParameterMetaData());
			assertEquals(2, wrapped.getParameterCount());
			assertEquals(Types.INTEGER, wrapped.getParameterType(1));
			assertEquals("text", wrapped.getParameterTypeName(2));

			// A one-element OID array gives one parameter, and Oid.TEXT is expected to report
			// Types.VARCHAR.
			java.sql.ParameterMetaData built = new ParameterMetaData(conn.unwrap(BaseConnection.class), new int[] {Oid.TEXT});
			assertEquals(1, built.getParameterCount());
			assertEquals(Types.VARCHAR, built.getParameterType(1));

			try {
				new ParameterMetaData(null);
				fail("null parameter metadata was wrapped");
			} catch (SQLException expected) {
			}
		}
	}
}
