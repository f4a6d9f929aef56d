/*
 * Presents result set metadata through java.sql.ResultSetMetaData by delegating each call to one
 * driver metadata object. That object is either passed in, where null is rejected at construction,
 * or built as a Jdbc4ResultSetMetaData from a driver connection and field array. Every interface
 * method returns the driver's answer unchanged. Three extra methods give the driver's base table,
 * schema and column names by casting the wrapped object to AbstractJdbc2ResultSetMetaData, so they
 * work only when it is of that type.
 */
package com.ralnoro.postgres.ha;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.postgresql.core.BaseConnection;
import org.postgresql.core.Field;
import org.postgresql.jdbc2.AbstractJdbc2ResultSetMetaData;
import org.postgresql.jdbc4.Jdbc4ResultSetMetaData;

/**
 * The metadata for a HA <code>ResultSet</code>.
 *
 */
public class ResultSetMetaData implements java.sql.ResultSetMetaData {

	private static final Logger logger = Logger.getLogger(ResultSetMetaData.class);
	private static final String className = ResultSetMetaData.class.getSimpleName();
	/**
	 * Built once at class load and logged at debug level by both constructors, so creating a
	 * wrapper never builds the message again.
	 */
	private static final String initLayout = className + "#init A result Set Metadata information was created.";

	/**
	 * Assigned only by the constructors, so each wrapper stays bound to one driver metadata
	 * object.
	 */
	private java.sql.ResultSetMetaData pgResultsetMD ;

	public ResultSetMetaData(java.sql.ResultSetMetaData resultsetMetadata) throws SQLException {
		// Null is rejected here so that a missing metadata object fails at creation, not later as
		// a NullPointerException in a getter.
		if (resultsetMetadata == null) throw new SQLException ("The Result Set Metadata information is null.");
		pgResultsetMD = resultsetMetadata;
		logger.debug(initLayout);
	}

	public ResultSetMetaData (BaseConnection conn, Field[] fields)  {
		// Builds the driver metadata directly from the connection and fields, with no null check
		// on either argument.
		pgResultsetMD =  new Jdbc4ResultSetMetaData(conn, fields);
		logger.debug(initLayout);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// The answer describes the driver object, not this wrapper, as does unwrap below.
		return pgResultsetMD.isWrapperFor(iface);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return pgResultsetMD.unwrap(iface);
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		return pgResultsetMD.getCatalogName(column);
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		return pgResultsetMD.getColumnClassName(column);
	}

	@Override
	public int getColumnCount() throws SQLException {
		return pgResultsetMD.getColumnCount();
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		return pgResultsetMD.getColumnDisplaySize(column);
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		return pgResultsetMD.getColumnLabel(column);
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return pgResultsetMD.getColumnName(column);
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		return pgResultsetMD.getColumnType(column);
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		return pgResultsetMD.getColumnTypeName(column);
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		return pgResultsetMD.getPrecision(column);
	}

	@Override
	public int getScale(int column) throws SQLException {
		return pgResultsetMD.getScale(column);
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		return pgResultsetMD.getSchemaName(column);
	}

	@Override
	public String getTableName(int column) throws SQLException {
		return pgResultsetMD.getTableName(column);
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		return pgResultsetMD.isAutoIncrement(column);
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		return pgResultsetMD.isCaseSensitive(column);
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		return pgResultsetMD.isCurrency(column);
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		return pgResultsetMD.isDefinitelyWritable(column);
	}

	@Override
	public int isNullable(int column) throws SQLException {
		return pgResultsetMD.isNullable(column);
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		return pgResultsetMD.isReadOnly(column);
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		return pgResultsetMD.isSearchable(column);
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		return pgResultsetMD.isSigned(column);
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		return pgResultsetMD.isWritable(column);
	}

	public String getBaseTableName(int column) throws SQLException{
		// Casts to the driver's base class; if the wrapped object is another implementation, the
		// cast throws ClassCastException instead of SQLException.
		return ((AbstractJdbc2ResultSetMetaData) pgResultsetMD).getBaseTableName(column);
	}

	public String getBaseSchemaName(int column) throws SQLException {
		return (( AbstractJdbc2ResultSetMetaData) pgResultsetMD).getBaseSchemaName(column);
	}

	public String getBaseColumnName(int column) throws SQLException{
		return ((AbstractJdbc2ResultSetMetaData) pgResultsetMD).getBaseColumnName(column);
	}
}
