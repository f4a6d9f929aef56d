/*
 * Creates a large object from the bytes of "hello" and reads it back three ways: through Blob and
 * Clob wrappers built directly from a BaseConnection and OID, and through ResultSet.getBlob.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import org.junit.Test;
import org.postgresql.core.BaseConnection;

public class LobTest {

	@Test
	public void largeObjectsAreReadAsBlobsAndClobs() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			// PostgreSQL large objects are only reachable inside a transaction, so autocommit is
			// turned off; the final rollback also discards the created object.
			conn.setAutoCommit(false);
			java.sql.PreparedStatement create = conn.prepareStatement("SELECT lo_from_bytea(0, ?)");
			create.setBytes(1, "hello".getBytes(StandardCharsets.UTF_8));
			java.sql.ResultSet rs = create.executeQuery();
			assertTrue(rs.next());
			long oid = rs.getLong(1);
			BaseConnection base = conn.unwrap(BaseConnection.class);

			assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), new Blob(base, oid).getBytes(1, 5));
			assertEquals("ell", new Clob(base, oid).getSubString(2, 3));

			java.sql.Blob blob = rs.getBlob(1);
			assertTrue(blob instanceof Blob);
			assertEquals(5, blob.length());
			conn.rollback();
		}
	}
}
