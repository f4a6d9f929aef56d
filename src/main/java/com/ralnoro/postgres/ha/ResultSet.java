/*
 * Presents a PostgreSQL result set through the JDBC ResultSet interface by holding it and passing
 * each cursor move, getter and update straight to it, usually with nothing added. The exceptions
 * are the methods returning the statement, the metadata, arrays, blobs and clobs: these return the
 * stored HA Statement or a new object of this package's type around the PostgreSQL value. A
 * constructor takes the PostgreSQL set and, optionally, the HA Statement that produced it. The
 * cursor position, the update buffer and the last-read column all live in the PostgreSQL set, so
 * reads and writes through any wrapper around it see the same state.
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
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A wrapper for a PostgreSQL ResultSet. Every call is forwarded to the wrapped result set; the
 * statement, the metadata, arrays and large objects come back as this package's types.
 */
public class ResultSet implements java.sql.ResultSet {

	/**
	 * One log4j logger shared by every instance; it is used only by the constructor, at debug
	 * level.
	 */
	private static final Logger logger = Logger.getLogger(ResultSet.class);
	/**
	 * getSimpleName drops the package, so the prefix is just the class name with no package path.
	 */
	private static final String className = ResultSet.class.getSimpleName();
	/**
	 * Built once when the class loads and reused for every instance, so logging a creation adds no
	 * string building per instance.
	 */
	private static final String initLayout = className + "#init A new result set was created.";

	/** The PostgreSQL ResultSet object */
	private java.sql.ResultSet _pgResultSet;

	/** The HA Statement that produced the rows; null for metadata and array result sets */
	private Statement _statement;

	/**
	 * For result sets with no HA Statement behind them; getStatement on such an object returns
	 * null.
	 */
	ResultSet(java.sql.ResultSet rs) throws SQLException {
		this(rs, null);
	}

	/**
	 * The PostgreSQL set must not be null; stmt may be null. Both fields are set only here and
	 * never reassigned in this class.
	 */
	ResultSet(java.sql.ResultSet rs, Statement stmt) throws SQLException {
		// Checked before any field is set, so no object can exist with a null delegate; every
		// forwarding method below dereferences _pgResultSet without a check.
		if (rs == null) throw new SQLException("The Postgres ResultSet is null");
		_pgResultSet = rs;
		// Stored as given; this class never closes or otherwise uses it, so it stays owned by
		// whoever created it.
		_statement = stmt;
		logger.debug(initLayout);
	}

	/**
	 * Returns the HA Statement handed to the constructor, not the statement the PostgreSQL set
	 * reports, so callers stay on the HA layer.
	 */
	@Override
	public java.sql.Statement getStatement() throws SQLException {
		return _statement;
	}

	/**
	 * Builds a new wrapper on each call, so two calls return two distinct objects; compare the
	 * values they report, not the objects themselves.
	 */
	@Override
	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		return new ResultSetMetaData(_pgResultSet.getMetaData());
	}

	/**
	 * An SQL NULL comes back as null from the PostgreSQL set; the check keeps that null instead of
	 * building a wrapper around it.
	 */
	@Override
	public java.sql.Array getArray(int columnIndex) throws SQLException {
		java.sql.Array arr = _pgResultSet.getArray(columnIndex);
		return arr == null ? null : new Array(arr);
	}

	/**
	 * Same null handling as the index form; the label is resolved by the PostgreSQL set.
	 */
	@Override
	public java.sql.Array getArray(String columnLabel) throws SQLException {
		java.sql.Array arr = _pgResultSet.getArray(columnLabel);
		return arr == null ? null : new Array(arr);
	}

	/**
	 * A NULL column yields null; any other value is wrapped in this package's Blob around the
	 * PostgreSQL value.
	 */
	@Override
	public java.sql.Blob getBlob(int columnIndex) throws SQLException {
		java.sql.Blob blob = _pgResultSet.getBlob(columnIndex);
		return blob == null ? null : new Blob(blob);
	}

	/**
	 * Label form of the blob getter, with the same null check.
	 */
	@Override
	public java.sql.Blob getBlob(String columnLabel) throws SQLException {
		java.sql.Blob blob = _pgResultSet.getBlob(columnLabel);
		return blob == null ? null : new Blob(blob);
	}

	/**
	 * Same pattern as getBlob: null stays null, otherwise this package's Clob around the
	 * PostgreSQL value.
	 */
	@Override
	public java.sql.Clob getClob(int columnIndex) throws SQLException {
		java.sql.Clob clob = _pgResultSet.getClob(columnIndex);
		return clob == null ? null : new Clob(clob);
	}

	/**
	 * Label form of the clob getter, with the same null check.
	 */
	@Override
	public java.sql.Clob getClob(String columnLabel) throws SQLException {
		java.sql.Clob clob = _pgResultSet.getClob(columnLabel);
		return clob == null ? null : new Clob(clob);
	}

	/**
	 * Decided by the PostgreSQL set alone, so the answer concerns the interfaces it implements or
	 * wraps, not this wrapper's own class.
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return _pgResultSet.isWrapperFor(iface);
	}

	/**
	 * Also forwarded, so the object returned comes from the PostgreSQL set.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return _pgResultSet.unwrap(iface);
	}

	/**
	 * Moves the shared cursor of the PostgreSQL set; false once past the last row, including on
	 * the first call for an empty result.
	 */
	@Override
	public boolean next() throws SQLException {
		return _pgResultSet.next();
	}

	/**
	 * Closes only the PostgreSQL set; the stored HA Statement is left open. Later calls still
	 * reach the closed set, which JDBC requires to throw SQLException.
	 */
	@Override
	public void close() throws SQLException {
		_pgResultSet.close();
	}

	/**
	 * Gives a correct answer because every getter here reads through the same PostgreSQL set,
	 * which records whether the last column read was SQL NULL. Call it only after a getter.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		return _pgResultSet.wasNull();
	}

	/**
	 * Column indexes are 1-based, as in JDBC; the first column is 1.
	 */
	@Override
	public String getString(int columnIndex) throws SQLException {
		return _pgResultSet.getString(columnIndex);
	}

	/**
	 * On SQL NULL the primitive getters return the type's zero or false, so wasNull is the way to
	 * tell NULL from a real zero.
	 */
	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		return _pgResultSet.getBoolean(columnIndex);
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		return _pgResultSet.getByte(columnIndex);
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		return _pgResultSet.getShort(columnIndex);
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		return _pgResultSet.getInt(columnIndex);
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		return _pgResultSet.getLong(columnIndex);
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		return _pgResultSet.getFloat(columnIndex);
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		return _pgResultSet.getDouble(columnIndex);
	}

	/**
	 * Deprecated in JDBC; the warning is suppressed because the interface still requires the
	 * method. The scale is passed unchanged.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		return _pgResultSet.getBigDecimal(columnIndex, scale);
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		return _pgResultSet.getBytes(columnIndex);
	}

	/**
	 * The plain date and time getters use the JVM's default time zone; the Calendar overloads
	 * further down pass a different zone instead.
	 */
	@Override
	public Date getDate(int columnIndex) throws SQLException {
		return _pgResultSet.getDate(columnIndex);
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		return _pgResultSet.getTime(columnIndex);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		return _pgResultSet.getTimestamp(columnIndex);
	}

	/**
	 * The stream is produced by the PostgreSQL set; per JDBC, read it before the next getter call
	 * or cursor move, which may close it.
	 */
	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		return _pgResultSet.getAsciiStream(columnIndex);
	}

	/**
	 * Deprecated like the scaled getBigDecimal, and kept for the same reason.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		return _pgResultSet.getUnicodeStream(columnIndex);
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		return _pgResultSet.getBinaryStream(columnIndex);
	}

	/**
	 * The label forms resolve the name through the PostgreSQL set and then behave like the index
	 * forms above.
	 */
	@Override
	public String getString(String columnLabel) throws SQLException {
		return _pgResultSet.getString(columnLabel);
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		return _pgResultSet.getBoolean(columnLabel);
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		return _pgResultSet.getByte(columnLabel);
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		return _pgResultSet.getShort(columnLabel);
	}

	@Override
	public int getInt(String columnLabel) throws SQLException {
		return _pgResultSet.getInt(columnLabel);
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		return _pgResultSet.getLong(columnLabel);
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		return _pgResultSet.getFloat(columnLabel);
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		return _pgResultSet.getDouble(columnLabel);
	}

	@SuppressWarnings("deprecation")
	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		return _pgResultSet.getBigDecimal(columnLabel, scale);
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		return _pgResultSet.getBytes(columnLabel);
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		return _pgResultSet.getDate(columnLabel);
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		return _pgResultSet.getTime(columnLabel);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return _pgResultSet.getTimestamp(columnLabel);
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return _pgResultSet.getAsciiStream(columnLabel);
	}

	@SuppressWarnings("deprecation")
	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return _pgResultSet.getUnicodeStream(columnLabel);
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return _pgResultSet.getBinaryStream(columnLabel);
	}

	/**
	 * Warnings come from the PostgreSQL set, so clearWarnings below clears the same chain this
	 * returns.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		return _pgResultSet.getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException {
		_pgResultSet.clearWarnings();
	}

	@Override
	public String getCursorName() throws SQLException {
		return _pgResultSet.getCursorName();
	}

	/**
	 * Conversion to a Java type is done by the PostgreSQL set; an array or large object returned
	 * here is not put in this package's wrappers, unlike getArray, getBlob and getClob.
	 */
	@Override
	public Object getObject(int columnIndex) throws SQLException {
		return _pgResultSet.getObject(columnIndex);
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		return _pgResultSet.getObject(columnLabel);
	}

	/**
	 * Returns the 1-based index for a label, so a loop can look up a label once and use the index
	 * getters after that.
	 */
	@Override
	public int findColumn(String columnLabel) throws SQLException {
		return _pgResultSet.findColumn(columnLabel);
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		return _pgResultSet.getCharacterStream(columnIndex);
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return _pgResultSet.getCharacterStream(columnLabel);
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		return _pgResultSet.getBigDecimal(columnIndex);
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return _pgResultSet.getBigDecimal(columnLabel);
	}

	/**
	 * Position queries report the cursor of the PostgreSQL set, which next and the scrolling
	 * methods move.
	 */
	@Override
	public boolean isBeforeFirst() throws SQLException {
		return _pgResultSet.isBeforeFirst();
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		return _pgResultSet.isAfterLast();
	}

	@Override
	public boolean isFirst() throws SQLException {
		return _pgResultSet.isFirst();
	}

	@Override
	public boolean isLast() throws SQLException {
		return _pgResultSet.isLast();
	}

	/**
	 * The scrolling methods work only if the set is scrollable; per JDBC a forward-only set throws
	 * SQLException here.
	 */
	@Override
	public void beforeFirst() throws SQLException {
		_pgResultSet.beforeFirst();
	}

	@Override
	public void afterLast() throws SQLException {
		_pgResultSet.afterLast();
	}

	@Override
	public boolean first() throws SQLException {
		return _pgResultSet.first();
	}

	@Override
	public boolean last() throws SQLException {
		return _pgResultSet.last();
	}

	@Override
	public int getRow() throws SQLException {
		return _pgResultSet.getRow();
	}

	/**
	 * Per JDBC a negative row counts back from the end, so absolute(-1) lands on the last row, as
	 * last() does; absolute(0) moves before the first row.
	 */
	@Override
	public boolean absolute(int row) throws SQLException {
		return _pgResultSet.absolute(row);
	}

	/**
	 * Moves by an offset from the current row; relative(0) leaves the cursor where it is, and a
	 * move past either end leaves it before the first or after the last row.
	 */
	@Override
	public boolean relative(int row) throws SQLException {
		return _pgResultSet.relative(row);
	}

	@Override
	public boolean previous() throws SQLException {
		return _pgResultSet.previous();
	}

	/**
	 * The direction is only a hint to the PostgreSQL set.
	 */
	@Override
	public void setFetchDirection(int direction) throws SQLException {
		_pgResultSet.setFetchDirection(direction);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return _pgResultSet.getFetchDirection();
	}

	/**
	 * Only a hint; zero leaves the choice to the PostgreSQL set.
	 */
	@Override
	public void setFetchSize(int rows) throws SQLException {
		_pgResultSet.setFetchSize(rows);
	}

	@Override
	public int getFetchSize() throws SQLException {
		return _pgResultSet.getFetchSize();
	}

	/**
	 * Type and concurrency are whatever the producing statement asked for; the update methods
	 * below need a concurrency that allows updates.
	 */
	@Override
	public int getType() throws SQLException {
		return _pgResultSet.getType();
	}

	@Override
	public int getConcurrency() throws SQLException {
		return _pgResultSet.getConcurrency();
	}

	/**
	 * These report changes as seen by the PostgreSQL set; the answer depends on that driver's
	 * support.
	 */
	@Override
	public boolean rowUpdated() throws SQLException {
		return _pgResultSet.rowUpdated();
	}

	@Override
	public boolean rowInserted() throws SQLException {
		return _pgResultSet.rowInserted();
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		return _pgResultSet.rowDeleted();
	}

	/**
	 * The update methods change the current row, or the insert row, only in the PostgreSQL set's
	 * buffer; nothing reaches the database until updateRow or insertRow.
	 */
	@Override
	public void updateNull(int columnIndex) throws SQLException {
		_pgResultSet.updateNull(columnIndex);
	}

	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		_pgResultSet.updateBoolean(columnIndex, x);
	}

	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
		_pgResultSet.updateByte(columnIndex, x);
	}

	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
		_pgResultSet.updateShort(columnIndex, x);
	}

	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
		_pgResultSet.updateInt(columnIndex, x);
	}

	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
		_pgResultSet.updateLong(columnIndex, x);
	}

	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
		_pgResultSet.updateFloat(columnIndex, x);
	}

	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
		_pgResultSet.updateDouble(columnIndex, x);
	}

	/**
	 * Passes the value unchanged; scale and rounding are left to the PostgreSQL set.
	 */
	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		_pgResultSet.updateBigDecimal(columnIndex, x);
	}

	@Override
	public void updateString(int columnIndex, String x) throws SQLException {
		_pgResultSet.updateString(columnIndex, x);
	}

	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		_pgResultSet.updateBytes(columnIndex, x);
	}

	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException {
		_pgResultSet.updateDate(columnIndex, x);
	}

	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
		_pgResultSet.updateTime(columnIndex, x);
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		_pgResultSet.updateTimestamp(columnIndex, x);
	}

	/**
	 * The int length overloads go to the matching int overloads of the PostgreSQL set, so no
	 * length is converted here.
	 */
	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		_pgResultSet.updateAsciiStream(columnIndex, x, length);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		_pgResultSet.updateBinaryStream(columnIndex, x, length);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {
		_pgResultSet.updateCharacterStream(columnIndex, reader, length);
	}

	/**
	 * scaleOrLength is a scale for numeric values and a length for streams or readers, per JDBC;
	 * it is forwarded as given.
	 */
	@Override
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		_pgResultSet.updateObject(columnIndex, x, scaleOrLength);
	}

	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException {
		_pgResultSet.updateObject(columnIndex, x);
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		_pgResultSet.updateNull(columnLabel);
	}

	@Override
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		_pgResultSet.updateBoolean(columnLabel, x);
	}

	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException {
		_pgResultSet.updateByte(columnLabel, x);
	}

	@Override
	public void updateShort(String columnLabel, short x) throws SQLException {
		_pgResultSet.updateShort(columnLabel, x);
	}

	@Override
	public void updateInt(String columnLabel, int x) throws SQLException {
		_pgResultSet.updateInt(columnLabel, x);
	}

	@Override
	public void updateLong(String columnLabel, long x) throws SQLException {
		_pgResultSet.updateLong(columnLabel, x);
	}

	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException {
		_pgResultSet.updateFloat(columnLabel, x);
	}

	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException {
		_pgResultSet.updateDouble(columnLabel, x);
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		_pgResultSet.updateBigDecimal(columnLabel, x);
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		_pgResultSet.updateString(columnLabel, x);
	}

	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		_pgResultSet.updateBytes(columnLabel, x);
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
		_pgResultSet.updateDate(columnLabel, x);
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
		_pgResultSet.updateTime(columnLabel, x);
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		_pgResultSet.updateTimestamp(columnLabel, x);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		_pgResultSet.updateAsciiStream(columnLabel, x, length);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		_pgResultSet.updateBinaryStream(columnLabel, x, length);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		_pgResultSet.updateCharacterStream(columnLabel, reader, length);
	}

	@Override
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		_pgResultSet.updateObject(columnLabel, x, scaleOrLength);
	}

	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException {
		_pgResultSet.updateObject(columnLabel, x);
	}

	/**
	 * Only valid after moveToInsertRow; the buffered column values become a new row.
	 */
	@Override
	public void insertRow() throws SQLException {
		_pgResultSet.insertRow();
	}

	/**
	 * Writes the buffered changes of the current row; cancelRowUpdates, if called first, drops
	 * them instead.
	 */
	@Override
	public void updateRow() throws SQLException {
		_pgResultSet.updateRow();
	}

	@Override
	public void deleteRow() throws SQLException {
		// Deletes the current row in the database; rowDeleted afterwards tells whether the set
		// still shows it.
		_pgResultSet.deleteRow();
	}

	@Override
	public void refreshRow() throws SQLException {
		// Reloads the current row from the database and discards buffered updates not yet written.
		_pgResultSet.refreshRow();
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		_pgResultSet.cancelRowUpdates();
	}

	/**
	 * The usual order is moveToInsertRow, the update calls, insertRow, then moveToCurrentRow to
	 * get back to the row the cursor was on.
	 */
	@Override
	public void moveToInsertRow() throws SQLException {
		_pgResultSet.moveToInsertRow();
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		_pgResultSet.moveToCurrentRow();
	}

	/**
	 * The type map goes to the PostgreSQL set unchanged; this class keeps no map of its own.
	 */
	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		return _pgResultSet.getObject(columnIndex, map);
	}

	/**
	 * Ref, like RowId, NClob and SQLXML further down, is returned as the PostgreSQL set produced
	 * it, without a wrapper of this package.
	 */
	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		return _pgResultSet.getRef(columnIndex);
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		return _pgResultSet.getObject(columnLabel, map);
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		return _pgResultSet.getRef(columnLabel);
	}

	/**
	 * The Calendar supplies the time zone used to build the value; the same object is passed
	 * through for every column read.
	 */
	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		return _pgResultSet.getDate(columnIndex, cal);
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		return _pgResultSet.getDate(columnLabel, cal);
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		return _pgResultSet.getTime(columnIndex, cal);
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		return _pgResultSet.getTime(columnLabel, cal);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		return _pgResultSet.getTimestamp(columnIndex, cal);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		return _pgResultSet.getTimestamp(columnLabel, cal);
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		return _pgResultSet.getURL(columnIndex);
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		return _pgResultSet.getURL(columnLabel);
	}

	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		_pgResultSet.updateRef(columnIndex, x);
	}

	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		_pgResultSet.updateRef(columnLabel, x);
	}

	/**
	 * The argument goes to the PostgreSQL set as given; if it is one of this package's Blob
	 * wrappers, that driver receives the wrapper, not the value inside.
	 */
	@Override
	public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException {
		_pgResultSet.updateBlob(columnIndex, x);
	}

	@Override
	public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException {
		_pgResultSet.updateBlob(columnLabel, x);
	}

	@Override
	public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException {
		_pgResultSet.updateClob(columnIndex, x);
	}

	@Override
	public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException {
		_pgResultSet.updateClob(columnLabel, x);
	}

	/**
	 * Like updateBlob, the array argument is forwarded as is, wrapper or not.
	 */
	@Override
	public void updateArray(int columnIndex, java.sql.Array x) throws SQLException {
		_pgResultSet.updateArray(columnIndex, x);
	}

	@Override
	public void updateArray(String columnLabel, java.sql.Array x) throws SQLException {
		_pgResultSet.updateArray(columnLabel, x);
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		return _pgResultSet.getRowId(columnIndex);
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		return _pgResultSet.getRowId(columnLabel);
	}

	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		_pgResultSet.updateRowId(columnIndex, x);
	}

	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		_pgResultSet.updateRowId(columnLabel, x);
	}

	/**
	 * Holdability, like type and concurrency, is fixed by the producing statement; this just
	 * reports it.
	 */
	@Override
	public int getHoldability() throws SQLException {
		return _pgResultSet.getHoldability();
	}

	/**
	 * True after close here or after the PostgreSQL set is closed in any other way.
	 */
	@Override
	public boolean isClosed() throws SQLException {
		return _pgResultSet.isClosed();
	}

	@Override
	public void updateNString(int columnIndex, String x) throws SQLException {
		_pgResultSet.updateNString(columnIndex, x);
	}

	@Override
	public void updateNString(String columnLabel, String x) throws SQLException {
		_pgResultSet.updateNString(columnLabel, x);
	}

	@Override
	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		_pgResultSet.updateNClob(columnIndex, x);
	}

	@Override
	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		_pgResultSet.updateNClob(columnLabel, x);
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		return _pgResultSet.getNClob(columnIndex);
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		return _pgResultSet.getNClob(columnLabel);
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		return _pgResultSet.getSQLXML(columnIndex);
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		return _pgResultSet.getSQLXML(columnLabel);
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		_pgResultSet.updateSQLXML(columnIndex, x);
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		_pgResultSet.updateSQLXML(columnLabel, x);
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		return _pgResultSet.getNString(columnIndex);
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		return _pgResultSet.getNString(columnLabel);
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		return _pgResultSet.getNCharacterStream(columnIndex);
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		return _pgResultSet.getNCharacterStream(columnLabel);
	}

	/**
	 * The long length overloads are the JDBC 4 forms; each maps one to one onto the same overload
	 * of the PostgreSQL set.
	 */
	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		_pgResultSet.updateNCharacterStream(columnIndex, reader, length);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		_pgResultSet.updateNCharacterStream(columnLabel, reader, length);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		_pgResultSet.updateAsciiStream(columnIndex, x, length);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		_pgResultSet.updateBinaryStream(columnIndex, x, length);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		_pgResultSet.updateCharacterStream(columnIndex, reader, length);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		_pgResultSet.updateAsciiStream(columnLabel, x, length);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		_pgResultSet.updateBinaryStream(columnLabel, x, length);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		_pgResultSet.updateCharacterStream(columnLabel, reader, length);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
		_pgResultSet.updateBlob(columnIndex, inputStream, length);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
		_pgResultSet.updateBlob(columnLabel, inputStream, length);
	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
		_pgResultSet.updateClob(columnIndex, reader, length);
	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
		_pgResultSet.updateClob(columnLabel, reader, length);
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
		_pgResultSet.updateNClob(columnIndex, reader, length);
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
		_pgResultSet.updateNClob(columnLabel, reader, length);
	}

	/**
	 * The overloads with no length let the PostgreSQL set read the stream or reader to its end.
	 */
	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {
		_pgResultSet.updateNCharacterStream(columnIndex, reader);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
		_pgResultSet.updateNCharacterStream(columnLabel, reader);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		_pgResultSet.updateAsciiStream(columnIndex, x);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		_pgResultSet.updateBinaryStream(columnIndex, x);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
		_pgResultSet.updateCharacterStream(columnIndex, reader);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		_pgResultSet.updateAsciiStream(columnLabel, x);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		_pgResultSet.updateBinaryStream(columnLabel, x);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
		_pgResultSet.updateCharacterStream(columnLabel, reader);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
		_pgResultSet.updateBlob(columnIndex, inputStream);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
		_pgResultSet.updateBlob(columnLabel, inputStream);
	}

	@Override
	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		_pgResultSet.updateClob(columnIndex, reader);
	}

	@Override
	public void updateClob(String columnLabel, Reader reader) throws SQLException {
		_pgResultSet.updateClob(columnLabel, reader);
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		_pgResultSet.updateNClob(columnIndex, reader);
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader) throws SQLException {
		_pgResultSet.updateNClob(columnLabel, reader);
	}

	/**
	 * Conversion to the requested class is done by the PostgreSQL set; asking for java.sql.Array
	 * or Blob here returns the driver's object, not this package's wrapper.
	 */
	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		return _pgResultSet.getObject(columnIndex, type);
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		return _pgResultSet.getObject(columnLabel, type);
	}
}
