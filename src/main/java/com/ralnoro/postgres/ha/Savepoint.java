/*
 * Represents a savepoint by delegating to a driver savepoint, either one passed in, where null is
 * rejected, or a PSQLSavepoint built from an id or a name. The id and name getters delegate
 * through java.sql.Savepoint. invalidate and getPGName cast to PSQLSavepoint, so with the first
 * constructor they work only when the given savepoint is of that type.
 */
package com.ralnoro.postgres.ha;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.postgresql.jdbc3.PSQLSavepoint;

/**
 * The object used for the representation of a HA <code>Savepoint</code>.
 *
 */

public class Savepoint implements java.sql.Savepoint {

	private static final Logger logger = Logger.getLogger(Savepoint.class);
	private static final String className = Savepoint.class.getSimpleName();
	private static final String initLayout = className + "#init A Savepoint was created.";

	private java.sql.Savepoint pgSavepoint;

	public Savepoint(java.sql.Savepoint savepoint) throws SQLException {
		if (savepoint == null) throw new SQLException("The Savepoint is null.");
		pgSavepoint = savepoint;
		logger.debug(initLayout);
	}

	public Savepoint(int id) {
		pgSavepoint = new PSQLSavepoint(id);
		logger.debug(initLayout);
	}

	public Savepoint(String name) {
		pgSavepoint  = new PSQLSavepoint(name);
		logger.debug(initLayout);
	}

	@Override
	public int getSavepointId() throws SQLException {
		return pgSavepoint.getSavepointId();
	}

	@Override
	public String getSavepointName() throws SQLException {
		return pgSavepoint.getSavepointName();
	}

	public void invalidate() {
		((PSQLSavepoint)pgSavepoint).invalidate();
	}

	public String getPGName() throws SQLException {
		return ((PSQLSavepoint)pgSavepoint).getPGName();

	}
}
