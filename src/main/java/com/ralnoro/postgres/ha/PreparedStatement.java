/*
 * Gives JDBC callers a prepared statement that forwards each parameter setter, batch call and
 * metadata call straight to the PostgreSQL driver statement held in the inherited _pgStatement,
 * cast to java.sql.PreparedStatement. The three parameterless execute methods first call the
 * inherited findActiveServer and only then run the driver statement, and executeQuery also wraps
 * its result in this package's ResultSet. isActiveServer overrides the base hook with a probe of
 * the server's transaction_read_only setting, run on a separate plain statement from the same
 * underlying connection. Parameters are set on the driver object and stay there until an execute
 * call uses them.
 */
package com.ralnoro.postgres.ha;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

	/**
	 * Package-private, so only classes in this package can create the wrapper; the driver
	 * statement and the HA connection go to the Statement constructor unchanged.
	 */
	PreparedStatement(java.sql.PreparedStatement ps, Connection conn) throws SQLException {
		super(ps, conn);
	}

	/**
	 * Adds the current parameter set to the driver statement's batch; no server check happens
	 * here, only in the execute methods.
	 */
	@Override
	public void addBatch() throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).addBatch();		
	}

	@Override
	public void clearParameters() throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).clearParameters();
	}

	@Override
	public boolean execute() throws SQLException {
		// Runs the base class server step before delegating, so every execution of this statement
		// passes through it; setters and metadata calls never do.
		findActiveServer();
		return ((java.sql.PreparedStatement)_pgStatement).execute();
	}

	@Override
	public java.sql.ResultSet executeQuery() throws SQLException {
		findActiveServer();
		java.sql.ResultSet rs = ((java.sql.PreparedStatement)_pgStatement).executeQuery();
		// A driver result is wrapped in the HA ResultSet bound to this statement; a null driver
		// result is returned as null rather than wrapped.
		return (rs==null) ? null : new ResultSet(rs, this);
	}

	@Override
	public int executeUpdate() throws SQLException {
		findActiveServer();
		// Returns the driver's update count unchanged, with the same findActiveServer step first
		// as execute and executeQuery.
		return ((java.sql.PreparedStatement)_pgStatement).executeUpdate();
	}

	@Override
	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		// Unlike executeQuery, this returns the driver's metadata object itself, not this
		// package's ResultSetMetaData wrapper.
		return ((java.sql.PreparedStatement)_pgStatement).getMetaData();
	}

	@Override
	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		return  ((java.sql.PreparedStatement)_pgStatement).getParameterMetaData();
	}

	/**
	 * Like every setter below, this passes the JDBC 1-based parameter index and the value
	 * unchanged to the driver statement, which keeps the value until an execute call or
	 * clearParameters.
	 */
	@Override
	public void setArray(int parameterIndex, java.sql.Array x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setArray(parameterIndex, x);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBigDecimal(parameterIndex, x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setBlob(int parameterIndex, java.sql.Blob x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBlob(parameterIndex, x);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBoolean(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setByte(parameterIndex, x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBytes(parameterIndex, x);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setClob(int parameterIndex, java.sql.Clob x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setClob(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setDate(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setDate(parameterIndex, x, cal);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setDouble(parameterIndex, x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setFloat(parameterIndex, x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setInt(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setLong(parameterIndex, x);
	}

	/**
	 * sqlType is a java.sql.Types constant; the driver needs it because a bare null carries no
	 * type.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNull(parameterIndex, sqlType);
	}

	/**
	 * The extra typeName is the JDBC form for user-defined and REF parameters; it is passed
	 * through as given.
	 */
	@Override
	public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNull(paramIndex, sqlType, typeName);		
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setObject(parameterIndex, x);
	}

	/**
	 * targetSqlType asks the driver to convert x to that java.sql.Types type before sending it.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setObject(parameterIndex, x, targetSqlType);
	}

	/**
	 * Per JDBC, scale counts digits after the decimal point and matters for DECIMAL and NUMERIC
	 * targets.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setObject(parameterIndex, x, targetSqlType, scale);
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setRef(parameterIndex, x);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setShort(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setString(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setTime(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setTime(parameterIndex, x, cal);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setTimestamp(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setTimestamp(parameterIndex, x, cal);
	}

	/**
	 * The warning is suppressed because setUnicodeStream is deprecated in
	 * java.sql.PreparedStatement; the call still forwards to the driver.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setUnicodeStream(parameterIndex, x, length);
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setURL(parameterIndex, x);
	}

	/**
	 * The overloads without a length leave the driver to read the stream to its end.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x)  throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setAsciiStream(parameterIndex,x);		
	}

	/**
	 * The long length forms are the JDBC 4 counterparts of the int forms above; both reach the
	 * driver unchanged.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setAsciiStream(parameterIndex,x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBinaryStream(parameterIndex,x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x,  long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBinaryStream(parameterIndex,x,length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBlob(parameterIndex,inputStream);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setBlob(parameterIndex,inputStream, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setCharacterStream(parameterIndex,reader);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setCharacterStream(parameterIndex,reader, length);
	}

	@Override
	public void setClob(int parameterIndex, Reader x) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setClob(parameterIndex,x);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setClob(parameterIndex,reader, length);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNCharacterStream(parameterIndex,value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNCharacterStream(parameterIndex,value, length);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNClob(parameterIndex, value);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNClob(parameterIndex, reader);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNClob(parameterIndex,reader, length);		
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setNString(parameterIndex, value);
	}

	@Override
	public void setRowId(int parameterIndex, RowId x)  throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setRowId(parameterIndex, x);		
	}

	@Override
	public void setSQLXML(int parameterIndex, java.sql.SQLXML xmlObject) throws SQLException {
		((java.sql.PreparedStatement)_pgStatement).setSQLXML(parameterIndex, xmlObject);
	}

	/**
	 * Check if the current server is an active server.
	 * @return - <code>true</code> if an active server, otherwise <code>false</code>.
	 * @throws SQLException - in case of error.
	 */
	@Override
	protected boolean isActiveServer() throws SQLException {
		// If the active server check is not enabled, then return true;
		if (!_driver.activeServerEnabled() ) return true;

		// PostgreSQL answers this SHOW with a single row and column holding "on" or "off" for the
		// current transaction.
		String query = "SHOW transaction_read_only";

		// A separate plain statement is used so that the probe does not replace the parameters or
		// batch held by this prepared statement.
		java.sql.Statement stmt =  _pgStatement.getConnection().createStatement();
		String roFlag;
		try {
			// Any SQLException from the query or from reading the row propagates to the caller
			// after the finally block closes the statement.
			java.sql.ResultSet rs = stmt.executeQuery(query);

			// A null result is reported as a failed check instead of causing a
			// NullPointerException on the next line.
			if  (rs == null ) throw new SQLException("No results were returned by the Active Server check.");
			rs.next();
			roFlag = rs.getString(1);

			// The result set is closed before the statement that produced it. When the check fails,
			// closing the statement below releases both.
			rs.close();
		} finally {
			// The finally block closes the probe statement on both the success and the error path,
			// so no statement is left open on the connection.
			stmt.close();
		}

		// Comparison ignores case: "off" or "OFF" gives true (writable), "on" gives false, and any
		// other text, such as an empty string, throws.
		if (roFlag.equalsIgnoreCase("off"))
			return true;
		else if (roFlag.equalsIgnoreCase("on"))
			return false;
		else
			throw new SQLException("No valid results were returned by the Active Server check.");
	}
}
