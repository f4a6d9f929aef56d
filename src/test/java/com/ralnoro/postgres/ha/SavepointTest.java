/*
 * Covers the three ways a Savepoint wrapper is built: around a driver savepoint, by name, or by
 * id. A named savepoint refuses getSavepointId, and an id-based one refuses it after invalidate.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.Test;

public class SavepointTest {

	@Test
	public void savepointsWrapTheDriversOrAreMadeByIdAndName() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			// Savepoints need autocommit off; the rollback ends the transaction before the
			// connection closes.
			conn.setAutoCommit(false);
			java.sql.Savepoint driverSavepoint = conn.setSavepoint("first");
			Savepoint wrapped = new Savepoint(driverSavepoint);
			assertEquals("first", wrapped.getSavepointName());
			assertTrue(wrapped.getPGName().contains("first"));
			conn.rollback();
		}

		Savepoint byName = new Savepoint("second");
		assertEquals("second", byName.getSavepointName());
		try {
			byName.getSavepointId();
			fail("a named savepoint gave an id");
		} catch (SQLException expected) {
		}

		Savepoint byId = new Savepoint(3);
		assertEquals(3, byId.getSavepointId());
		byId.invalidate();
		try {
			byId.getSavepointId();
			fail("an invalidated savepoint gave its id");
		} catch (SQLException expected) {
		}
	}
}
