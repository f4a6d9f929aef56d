/*
 * Presents a java.sql.Clob that forwards each operation to an inner driver Clob, either one handed
 * in or one the PostgreSQL driver builds from a connection and a large-object oid. Both
 * constructors log a debug message on creation; after that the wrapper keeps no state of its own,
 * so positions, lengths and errors are those of the driver object.
 */
package com.ralnoro.postgres.ha;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.postgresql.core.BaseConnection;
import org.postgresql.jdbc4.Jdbc4Clob;

public class Clob implements java.sql.Clob
{
	private static final Logger logger = Logger.getLogger(Clob.class);

	private static final String className = Clob.class.getSimpleName();
	private static final String initMessage = className + "#init A new character large object was created.";

	/**
	 * Set once by a constructor and used by every method; the first constructor refuses null, so
	 * later calls never reach a null field.
	 */
	private java.sql.Clob pgClob;

	public Clob(java.sql.Clob clob) throws SQLException
	{
		if(clob==null)
			throw new SQLException("The Character Large Object is null");
		this.pgClob=clob;

		logger.debug(initMessage);
	}

	/**
	 * Builds the driver's Clob over the large object with this oid on the given connection; unlike
	 * the other constructor, nothing is checked here first.
	 */
	public Clob(BaseConnection conn, long oid) throws SQLException
	{
		this.pgClob=new Jdbc4Clob(conn, oid);

		logger.debug(initMessage);
	}

	public void free() throws SQLException
	{
		pgClob.free();
	}

	public InputStream getAsciiStream() throws SQLException
	{
		return pgClob.getAsciiStream();
	}

	public Reader getCharacterStream() throws SQLException
	{
		return pgClob.getCharacterStream();
	}

	public Reader getCharacterStream(long pos, long length) throws SQLException
	{
		return pgClob.getCharacterStream(pos, length);
	}

	public String getSubString(long pos, int length) throws SQLException
	{
		return pgClob.getSubString(pos, length);
	}

	public long length() throws SQLException
	{
		return pgClob.length();
	}

	public long position(String searchstr, long start) throws SQLException
	{
		return pgClob.position(searchstr, start);
	}

	public long position(java.sql.Clob searchstr, long start) throws SQLException
	{
		return pgClob.position(searchstr, start);
	}

	public OutputStream setAsciiStream(long pos) throws SQLException
	{
		return pgClob.setAsciiStream(pos);
	}

	public Writer setCharacterStream(long pos) throws SQLException
	{
		return pgClob.setCharacterStream(pos);
	}

	public int setString(long pos, String string) throws SQLException
	{
		return pgClob.setString(pos, string);
	}

	public int setString(long pos, String string, int offset, int len) throws SQLException
	{
		return pgClob.setString(pos, string, offset, len);
	}

	public void truncate(long len) throws SQLException
	{
		pgClob.truncate(len);
	}

}
