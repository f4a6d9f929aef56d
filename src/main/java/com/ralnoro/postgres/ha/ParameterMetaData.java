package com.ralnoro.postgres.ha;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.postgresql.core.BaseConnection;
import org.postgresql.jdbc4.Jdbc4ParameterMetaData;

/**
 * 
 * Class to provide the ParameterMetaData object for the High Availability Java Driver for PostgreSQL.
 * 
 * All calls are delegated to the wrapped PostgreSQL ParameterMetaData object.
 * 
 */
public class ParameterMetaData implements java.sql.ParameterMetaData {
	private static final Logger logger = Logger.getLogger(ParameterMetaData.class);
	private static final String className = ParameterMetaData.class.getSimpleName();
	
	/** Logging layout */
	private static final String initLayout = className + "#init The parameter metadata was created.";
	
	/**
	 * This wrapper always holds a non-null delegate, since both constructors ensure one is set.
	 */
	private java.sql.ParameterMetaData pgParameterMD;
	
	/**
	 * Constructor which wraps a ParameterMetaData object.
	 * @param parameterMetadata
	 */
	public ParameterMetaData( java.sql.ParameterMetaData parameterMetadata ) throws SQLException {
		// A null argument is rejected here so that no delegated call below can hit a null
		// delegate.
		if (parameterMetadata == null) {
			throw new SQLException("The information about the types and properties for each parameter marker is not available.");
		}
		
		pgParameterMD = parameterMetadata;
		logger.debug(initLayout);
	}
	
	/**
	 * Constructor which wraps a Jdbc4ParameterMetaData object.
	 * @param conn
	 * @param oids
	 */
	public ParameterMetaData( BaseConnection conn, int[] oids ) {
		// This builds the PostgreSQL metadata directly from the connection and the parameter type
		// OIDs, one OID per parameter marker.
		pgParameterMD = new Jdbc4ParameterMetaData(conn, oids);
		logger.debug(initLayout);
	}
	
	/**
	 * @see java.sql.ParameterMetaData#isWrapperFor(java.lang.Class)
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Both isWrapperFor and unwrap are answered by the PostgreSQL object, so this wrapper
		// class itself is never reported or returned.
		return pgParameterMD.isWrapperFor(iface);
	}
	
	/**
	 * @see java.sql.ParameterMetaData#unwrap(java.lang.Class)
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException{
		return pgParameterMD.unwrap(iface);
	}

	/**
	 * @see java.sql.ParameterMetaData#getParameterClassName(int)
	 */
	@Override
	public String getParameterClassName(int param) throws SQLException {
		// Parameter indexes are passed through unchanged; they are 1-based as JDBC defines them.
		return pgParameterMD.getParameterClassName(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#getParameterCount()
	 */
	@Override
	public int getParameterCount() throws SQLException {
		return pgParameterMD.getParameterCount();
	}

	/**
	 * @see java.sql.ParameterMetaData#getParameterMode(int)
	 */
	@Override
	public int getParameterMode(int param) throws SQLException {
		return pgParameterMD.getParameterMode(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#getParameterType(int)
	 */
	@Override
	public int getParameterType(int param) throws SQLException {
		return pgParameterMD.getParameterType(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#getParameterTypeName(int)
	 */
	@Override
	public String getParameterTypeName(int param) throws SQLException {
		return pgParameterMD.getParameterTypeName(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#getPrecision(int)
	 */
	@Override
	public int getPrecision(int param) throws SQLException {
		return pgParameterMD.getPrecision(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#getScale(int)
	 */
	@Override
	public int getScale(int param) throws SQLException {
		return pgParameterMD.getScale(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#isNullable(int)
	 */
	@Override
	public int isNullable(int param) throws SQLException {
		return pgParameterMD.isNullable(param);
	}

	/**
	 * @see java.sql.ParameterMetaData#isSigned(int)
	 */
	@Override
	public boolean isSigned(int param) throws SQLException {
		return pgParameterMD.isSigned(param);
	}
	
}
