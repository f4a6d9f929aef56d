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

/**
 * An input stream for reading binary representations of SQL types. The
 * <code>SQLInput</code> interface, along with its corresponding
 * <code>SQLOutput</code> interface, provides the functionality necessary for
 * user-defined data types (UDTs) to be custom mapped. Custom mapping is a
 * mechanism by which a UDT may be retrieved from or stored in a data source as
 * an instance of its UDT. The steps involved are:
 * <OL>
 * <li>defining a class that implements the <code>SQLData</code> interface,
 * <li>registering the new class in a type map associated with the connection,
 * and
 * <li>using reading and writing methods defined in the <code>SQLInput</code>
 * and <code>SQLOutput</code> interfaces in the implementation of <code>
 * SQLData.readSQL</code>
 * and <code>SQLData.writeSQL</code>.
 * </OL>
 * <P>
 * This class delegates every read to the wrapped PostgreSQL
 * <code>SQLInput</code>.
 */
public class SQLInput implements java.sql.SQLInput {

	/**
	 * The driver's input. It is never null after construction and is never reassigned. Each read
	 * below consumes the next attribute of this one stream.
	 */
	private java.sql.SQLInput pgSQLInput;

	/**
	 * Package-private, and null is rejected so every read can delegate without a check. Attributes
	 * must be read in the order the SQL type declares them. Skipping or reordering a read shifts
	 * every later value onto the wrong field.
	 */
	SQLInput (java.sql.SQLInput sqli) throws SQLException {
		if (sqli == null) throw new SQLException("The Postgres SQLInput is null");
		pgSQLInput = sqli;
	}

	/**
	 * Reads the next attribute in the stream and returns it as a HA
	 * <code>Array</code> wrapping the PostgreSQL array.
	 *
	 * @return the next attribute of the stream as an Array
	 * @throws SQLException -
	 *             if a database access error occurs
	 */
	@Override
	public java.sql.Array readArray() throws SQLException {
		// This is the only read whose result is wrapped: the HA Array wraps the driver's array,
		// and SQL NULL stays null. All other reads return the driver's objects as they are.
		java.sql.Array array = pgSQLInput.readArray();
		return (array == null) ? null : new Array(array);
	}

	/**
	 * Reads the next attribute in the stream and returns it as a stream of
	 * ASCII characters. The value can then be read in chunks from the stream.
	 * This method is particularly suitable for retrieving large
	 * <CHAR>LONGVARCHAR</CHAR> values. The JDBC driver will do any necessary
	 * conversion from the database format into ASCII.
	 *
	 * <P>
	 * <b>Note:</b> All the data in the returned stream must be read prior to
	 * getting the value of any other column. The next call to a getter method
	 * implicitly closes the stream. Also, a stream may return <code>0</code>
	 * when the method <code>InputStream.available</code> is called whether
	 * there is data available or not.
	 *
	 * @return a Java input stream that delivers the database column value as a
	 *         stream of one-byte ASCII characters; if the value is SQL <code>NULL</code>,
	 *         the value returned is <code>null</code>
	 * @throws SQLException
	 *             - if a database access error occurs
	 * @see java.io.InputStream
	 */
	@Override
	public InputStream readAsciiStream() throws SQLException {
		return pgSQLInput.readAsciiStream();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a java.math.BigDecimal in the Java programming language.
	 * @return the column value in full precision; if the value is SQL NULL, the value returned is null
	 * @throws SQLException if a database access error occurs
	 */
	@Override
	public BigDecimal readBigDecimal() throws SQLException {
		return pgSQLInput.readBigDecimal();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a stream of uninterpreted bytes. The value can then be read in chunks from the stream. The JDBC driver does no conversion.
	 * @return a Java input stream that delivers the database column value as a stream of uninterpreted bytes; if the value is SQL NULL, the value returned is null
	 * @throws SQLException if a database access error occurs
	 */
	@Override
	public InputStream readBinaryStream() throws SQLException {
		return pgSQLInput.readBinaryStream();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a Java BLOB.
	 * @return the next attribute in the stream as an java.sql.Blob object
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public java.sql.Blob readBlob() throws SQLException {
		return pgSQLInput.readBlob();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a boolean in the Java programming language.
	 * @return the next attribute of the stream as a boolean in the Java programming language. If the value is SQL NULL, the result is false
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public boolean readBoolean() throws SQLException {
		// For SQL NULL this returns false, which looks like a real value. Call wasNull afterwards
		// to tell the two apart.
		return pgSQLInput.readBoolean();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a byte in the Java programming language.
	 * @return the next attribute of the stream as a byte in the Java programming language
	 * @throws SQLException -  if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public byte readByte() throws SQLException {
		return pgSQLInput.readByte();
	}

	/**
	 * Reads the next attribute in the stream and returns it as an array of Java bytes. The bytes represent the raw value of the SQL BINARY, VARBINARY or LONGVARBINARY value.
	 * @return a byte array containing the next attribute of the stream; if the value is SQL NULL, the result is null
	 * @throws SQLException -  if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public byte[] readBytes() throws SQLException {
		return pgSQLInput.readBytes();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a Java Reader.
	 * @return the Reader object
	 * @throws SQLException - if a database access error occurs
	 */
	@Override
	public Reader readCharacterStream() throws SQLException {
		return pgSQLInput.readCharacterStream();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a Java Clob.
	 * @return the Clob object
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public java.sql.Clob readClob() throws SQLException {
		return pgSQLInput.readClob();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a  java.sql.Date object.
	 * @return the column value as a java.sql.Date object in the programming language; if the value is SQL NULL, the value returned is null
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public Date readDate() throws SQLException {
		return pgSQLInput.readDate();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a double.
	 * @return the next attribute of the stream as a double in the Java programming language
	 * @throws SQLException -  if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public double readDouble() throws SQLException {
		return pgSQLInput.readDouble();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a float.
	 * @return the next attribute of the stream as a float
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public float readFloat() throws SQLException {
		return pgSQLInput.readFloat();
	}

	/**
	 * Reads the next attribute in the stream and returns it as an int.
	 * @return the next attribute of the stream as an int in the Java progamming language
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public int readInt() throws SQLException {
		// A SQL NULL comes back as 0, so a 0 here is ambiguous until wasNull is checked. The same
		// holds for readLong, readShort, readByte, readDouble and readFloat.
		return pgSQLInput.readInt();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a long.
	 * @return the next attribute of the stream as an long in the Java progamming language
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public long readLong() throws SQLException {
		return pgSQLInput.readLong();

	}

	/**
	 * The driver chooses the Java class for the attribute, applying custom mappings of
	 * user-defined types where they are registered. SQL NULL gives null, and the result is
	 * returned unwrapped.
	 */
	@Override
	public Object readObject() throws SQLException {
		return pgSQLInput.readObject();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a Ref.
	 * @return the next attribute of the stream as a Ref
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public Ref readRef() throws SQLException {
		return pgSQLInput.readRef();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a short.
	 * @return the next attribute of the stream as a short
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public short readShort() throws SQLException {
		return pgSQLInput.readShort();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a String in the Java programming language.
	 * @return the next attribute of the stream as a String in the Java programming language
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public String readString() throws SQLException {
		return pgSQLInput.readString();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a java.sql.Time in the Java programming language.
	 * @return the next attribute of the stream as a java.sql.Time in the Java programming language; if the value is null, the result is also null
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public Time readTime() throws SQLException {
		return pgSQLInput.readTime();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a java.sql.Timestamp in the Java programming language.
	 * @return the next attribute of the stream as a java.sql.Timestamp object in the Java programming language; if the value is null, the result is also null
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public Timestamp readTimestamp() throws SQLException {
		return pgSQLInput.readTimestamp();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a java.net.URL in the Java programming language.
	 * @return the next attribute of the stream as a java.net.URL object in the Java programming language; if the value is null, the result is also null
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public URL readURL() throws SQLException {
		return pgSQLInput.readURL();
	}

	/**
	 * Indicates whether or not the last value read was SQL NULL.
	 * @return true if the last value read was SQL NULL, otherwise false
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public boolean wasNull() throws SQLException {
		// Reports only on the attribute read last, so call it right after the read in question.
		// Any further read replaces the answer.
		return pgSQLInput.wasNull();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a NClob.
	 *
	 * @return the next attribute of the stream as a NClob
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public NClob readNClob() throws SQLException {
		return pgSQLInput.readNClob();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a String in the Java programming language.
	 * @return the next attribute of the stream as a String in the Java programming language
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public String readNString() throws SQLException {
		return pgSQLInput.readNString();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a java.sql.RowId in the Java programming language.
	 * @return the next attribute of the stream as a java.sql.RowId object in the Java programming language; if the value is null, the result is also null
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public RowId readRowId() throws SQLException {
		return pgSQLInput.readRowId();
	}

	/**
	 * Reads the next attribute in the stream and returns it as a java.sql.SQLXML in the Java programming language.
	 * @return the next attribute of the stream as a java.sql.SQLXML in the Java programming language; if the value is null, the result is also null
	 * @throws SQLException - if an I/O error occurs while reading the value from the stream
	 */
	@Override
	public java.sql.SQLXML readSQLXML() throws SQLException {
		return pgSQLInput.readSQLXML();
	}
}
