/*
 * Exposes the JDBC callable-statement API by forwarding each call to the driver statement held in
 * the inherited _pgStatement field, cast each time to java.sql.CallableStatement. The constructor
 * hands the driver statement and the owning Connection to the PreparedStatement superclass, so
 * positional setters, execution and closing come from there. This class adds only OUT-parameter
 * reads, OUT-parameter registration and setters by parameter name. Only getArray changes a result,
 * wrapping a non-null driver array in this package's Array type; every other value, stream or
 * large object is returned from the driver as is. Driver exceptions pass through unchanged.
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
import java.util.Map;

/**
 * Each method repeats the same cast rather than keeping a typed field, so a _pgStatement that is
 * not a java.sql.CallableStatement fails with ClassCastException at the call.
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement {

	/**
	 * Package-private, so instances are made only inside this package; the parameter type means
	 * the statement handed to the superclass is a callable statement, which the casts below assume
	 * _pgStatement holds.
	 */
	CallableStatement(java.sql.CallableStatement statement, Connection conn) throws SQLException {
		super(statement, conn);
	}

	/**
	 * Reads an OUT parameter by 1-based position; a SQL NULL comes back as null and is not
	 * wrapped, otherwise the driver array is put inside a new Array, so callers never get the
	 * driver's own array object from this method.
	 */
	public java.sql.Array getArray(int parameterIndex) throws SQLException {
		java.sql.Array arr = ((java.sql.CallableStatement) _pgStatement).getArray(parameterIndex);
		return arr == null ? null : new Array(arr);
	}

	/**
	 * Same null check and wrapping as the positional form, keyed by parameter name instead.
	 */
	public java.sql.Array getArray(String parameterName) throws SQLException {
		java.sql.Array arr = ((java.sql.CallableStatement) _pgStatement).getArray(parameterName);
		return arr == null ? null : new Array(arr);
	}

	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBigDecimal(parameterIndex);
	}

	/**
	 * Forwards the requested scale unchanged; any rounding of the value is done by the driver.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBigDecimal(parameterIndex, scale);
	}

	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBigDecimal(parameterName);
	}

	/**
	 * Unlike getArray, the driver Blob is returned directly and is not wrapped here.
	 */
	public java.sql.Blob getBlob(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBlob(parameterIndex);
	}

	public java.sql.Blob getBlob(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBlob(parameterName);
	}

	/**
	 * Per JDBC, primitive getters such as this return false or zero for a SQL NULL, so callers
	 * must check wasNull afterwards to tell NULL from a real value.
	 */
	public boolean getBoolean(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBoolean(parameterIndex);
	}

	public boolean getBoolean(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBoolean(parameterName);
	}

	public byte getByte(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getByte(parameterIndex);
	}

	public byte getByte(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getByte(parameterName);
	}

	/**
	 * The byte array comes straight from the driver; this class does not copy it.
	 */
	public byte[] getBytes(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBytes(parameterIndex);
	}

	public byte[] getBytes(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getBytes(parameterName);
	}

	/**
	 * The driver Clob is returned as is; this method does not wrap it in the Clob class of this
	 * package.
	 */
	public java.sql.Clob getClob(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getClob(parameterIndex);
	}

	public java.sql.Clob getClob(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getClob(parameterName);
	}

	public Date getDate(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getDate(parameterIndex);
	}

	/**
	 * The Calendar is passed through so the driver can use its time zone when building the Date;
	 * the overload without one leaves that to the driver's default.
	 */
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getDate(parameterIndex, cal);
	}

	public Date getDate(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getDate(parameterName);
	}

	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getDate(parameterName, cal);
	}

	public double getDouble(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getDouble(parameterIndex);
	}

	public double getDouble(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getDouble(parameterName);
	}

	public float getFloat(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getFloat(parameterIndex);
	}

	public float getFloat(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getFloat(parameterName);
	}

	public int getInt(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getInt(parameterIndex);
	}

	public int getInt(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getInt(parameterName);
	}

	public long getLong(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getLong(parameterIndex);
	}

	public long getLong(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getLong(parameterName);
	}

	/**
	 * Returns whatever Java type the driver maps the registered SQL type to; nothing in this class
	 * converts it.
	 */
	public Object getObject(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getObject(parameterIndex);
	}

	/**
	 * The map, from SQL type names to Java classes, goes to the driver untouched for custom type
	 * mapping.
	 */
	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getObject(parameterIndex, map);
	}

	public Object getObject(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getObject(parameterName);
	}

	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getObject(parameterName, map);
	}

	/**
	 * The target class is chosen by the caller; the conversion, or its failure as SQLException,
	 * happens in the driver.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getObject(parameterIndex, type);
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getObject(parameterName, type);
	}

	public Ref getRef(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getRef(parameterIndex);
	}

	public Ref getRef(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getRef(parameterName);
	}

	public short getShort(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getShort(parameterIndex);
	}

	public short getShort(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getShort(parameterName);
	}

	/**
	 * Returns the driver's text form of the OUT value, or null when the parameter was SQL NULL.
	 */
	public String getString(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getString(parameterIndex);
	}

	public String getString(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getString(parameterName);
	}

	public Time getTime(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTime(parameterIndex);
	}

	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTime(parameterIndex, cal);
	}

	public Time getTime(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTime(parameterName);
	}

	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTime(parameterName, cal);
	}

	/**
	 * Without a Calendar the driver interprets the timestamp in its default time zone.
	 */
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTimestamp(parameterIndex);
	}

	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTimestamp(parameterIndex, cal);
	}

	public Timestamp getTimestamp(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTimestamp(parameterName);
	}

	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getTimestamp(parameterName, cal);
	}

	/**
	 * The driver builds the URL from the parameter value; a value it cannot turn into a URL
	 * surfaces as SQLException from the driver.
	 */
	public URL getURL(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getURL(parameterIndex);
	}

	public URL getURL(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getURL(parameterName);
	}

	/**
	 * OUT parameters must be registered with their java.sql.Types code before the statement runs,
	 * or the getters above have nothing to read; this call only records that on the driver
	 * statement.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).registerOutParameter(parameterIndex, sqlType);
	}

	/**
	 * The scale is for NUMERIC and DECIMAL results and gives the digits kept after the decimal
	 * point.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).registerOutParameter(parameterIndex, sqlType, scale);
	}

	/**
	 * The type name names a user-defined or REF type on the server; paramIndex is the same 1-based
	 * position the other overloads call parameterIndex.
	 */
	public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).registerOutParameter(paramIndex, sqlType, typeName);
	}

	/**
	 * Named overloads mirror the positional ones; whether names are supported is up to the driver,
	 * which may answer with SQLException.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).registerOutParameter(parameterName, sqlType);
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).registerOutParameter(parameterName, sqlType, scale);
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).registerOutParameter(parameterName, sqlType, typeName);
	}

	/**
	 * Length is an int here; the long-length overloads further down forward the same way, so both
	 * reach the driver with the caller's value.
	 */
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setAsciiStream(parameterName, x, length);
	}

	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBigDecimal(parameterName, x);
	}

	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBinaryStream(parameterName, x, length);
	}

	public void setBoolean(String parameterName, boolean x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBoolean(parameterName, x);
	}

	public void setByte(String parameterName, byte x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setByte(parameterName, x);
	}

	public void setBytes(String parameterName, byte[] x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBytes(parameterName, x);
	}

	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setCharacterStream(parameterName, reader, length);
	}

	public void setDate(String parameterName, Date x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setDate(parameterName, x);
	}

	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setDate(parameterName, x, cal);
	}

	public void setDouble(String parameterName, double x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setDouble(parameterName, x);
	}

	public void setFloat(String parameterName, float x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setFloat(parameterName, x);
	}

	public void setInt(String parameterName, int x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setInt(parameterName, x);
	}

	public void setLong(String parameterName, long x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setLong(parameterName, x);
	}

	/**
	 * The sqlType from java.sql.Types lets the driver type the NULL, since there is no value to
	 * infer it from.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNull(parameterName, sqlType);
	}

	/**
	 * Adds a type name for user-defined or REF parameters.
	 */
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNull(parameterName, sqlType, typeName);
	}

	/**
	 * Without a target type the driver picks the SQL type from the Java class of x.
	 */
	public void setObject(String parameterName, Object x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setObject(parameterName, x);
	}

	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setObject(parameterName, x, targetSqlType);
	}

	/**
	 * Scale is the digits after the decimal point for DECIMAL and NUMERIC targets and, per JDBC,
	 * the length for stream or Reader values.
	 */
	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setObject(parameterName, x, targetSqlType, scale);
	}

	public void setShort(String parameterName, short x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setShort(parameterName, x);
	}

	public void setString(String parameterName, String x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setString(parameterName, x);
	}

	public void setTime(String parameterName, Time x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setTime(parameterName, x);
	}

	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setTime(parameterName, x, cal);
	}

	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setTimestamp(parameterName, x);
	}

	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setTimestamp(parameterName, x, cal);
	}

	public void setURL(String parameterName, URL val) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setURL(parameterName, val);
	}

	/**
	 * Reports whether the last OUT parameter read through any getter here was SQL NULL; call it
	 * right after that getter, because it refers only to the most recent read.
	 */
	public boolean wasNull() throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).wasNull();
	}

	/**
	 * Returns the driver's Reader directly; nothing here buffers or copies the characters.
	 */
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getCharacterStream(parameterIndex);
	}

	public Reader getCharacterStream(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getCharacterStream(parameterName);
	}

	/**
	 * The N variants are for national character data and forward exactly like the plain ones.
	 */
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getNCharacterStream(parameterIndex);
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getNCharacterStream(parameterName);
	}

	public NClob getNClob(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getNClob(parameterIndex);
	}

	public NClob getNClob(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getNClob(parameterName);
	}

	public String getNString(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getNString(parameterIndex);
	}

	public String getNString(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getNString(parameterName);
	}

	/**
	 * RowId values are returned as the driver produces them, without wrapping.
	 */
	public RowId getRowId(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getRowId(parameterIndex);
	}

	public RowId getRowId(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getRowId(parameterName);
	}

	public java.sql.SQLXML getSQLXML(int parameterIndex) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getSQLXML(parameterIndex);
	}

	public java.sql.SQLXML getSQLXML(String parameterName) throws SQLException {
		return ((java.sql.CallableStatement) _pgStatement).getSQLXML(parameterName);
	}

	/**
	 * With no length, the driver reads the stream until its end.
	 */
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setAsciiStream(parameterName, x);
	}

	/**
	 * A long length allows values past Integer.MAX_VALUE, which the int overload above cannot
	 * express.
	 */
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setAsciiStream(parameterName, x, length);
	}

	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBinaryStream(parameterName, x);
	}

	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBinaryStream(parameterName, x, length);
	}

	/**
	 * The Blob argument goes to the driver as given; it is not unwrapped or converted here.
	 */
	public void setBlob(String parameterName, java.sql.Blob blob) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBlob(parameterName, blob);
	}

	/**
	 * The stream's bytes become the BLOB value; with no length the driver reads to the end of the
	 * stream.
	 */
	public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBlob(parameterName, inputStream);
	}

	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setBlob(parameterName, inputStream, length);
	}

	/**
	 * Character setters by name take a Reader; with no length the driver reads until the Reader is
	 * exhausted.
	 */
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setCharacterStream(parameterName, reader);
	}

	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setCharacterStream(parameterName, reader, length);
	}

	/**
	 * As with setBlob, the argument is passed unchanged, so a Clob from this package reaches the
	 * driver as that wrapper, not as the driver Clob inside it.
	 */
	public void setClob(String parameterName, java.sql.Clob x) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setClob(parameterName, x);
	}

	public void setClob(String parameterName, Reader reader) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setClob(parameterName, reader);
	}

	public void setClob(String parameterName, Reader reader, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setClob(parameterName, reader, length);
	}

	public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNCharacterStream(parameterName, value);
	}

	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNCharacterStream(parameterName, value, length);
	}

	public void setNClob(String parameterName, NClob value) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNClob(parameterName, value);
	}

	public void setNClob(String parameterName, Reader reader) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNClob(parameterName, reader);
	}

	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNClob(parameterName, reader, length);
	}

	/**
	 * Sets a national character string by name; the value is forwarded as is, including null.
	 */
	public void setNString(String parameterName, String value) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setNString(parameterName, value);
	}

	/**
	 * The RowId is forwarded unchanged, as with every other setter in this class.
	 */
	public void setRowId(String parameterName, RowId rowId) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setRowId(parameterName, rowId);
	}

	/**
	 * Last of the named setters; like the rest it only forwards, so any checking of the SQLXML
	 * object is left to the driver.
	 */
	public void setSQLXML(String parameterName, java.sql.SQLXML xmlObject) throws SQLException {
		((java.sql.CallableStatement) _pgStatement).setSQLXML(parameterName, xmlObject);
	}

}
