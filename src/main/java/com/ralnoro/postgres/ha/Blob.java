/*
 * Exposes a PostgreSQL large object as a java.sql.Blob, either around a blob the driver already
 * produced or by building the driver's Jdbc4Blob from a connection and an OID. Every Blob
 * operation then goes straight to that delegate with the same arguments, so positions, lengths and
 * errors follow the driver's rules. A debug message is logged each time a wrapper is constructed.
 */
package com.ralnoro.postgres.ha;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.postgresql.core.BaseConnection;
import org.postgresql.jdbc4.Jdbc4Blob;

public class Blob implements java.sql.Blob {

    private static final Logger logger = Logger.getLogger(Blob.class);
    private static final String className = Blob.class.getSimpleName();
    /**
     * Built once when the class loads, so each constructor logs the same prebuilt string instead
     * of concatenating it per instance.
     */
    private static final String initLayout = className + "#init A new blob was created.";

    private java.sql.Blob pgBlob;

    /**
     * Null is refused up front so the delegate is set before any of the forwarding methods below
     * can run.
     */
    public Blob(java.sql.Blob blob) throws SQLException {
        if (blob == null)
            throw new SQLException("The blob is null");
        this.pgBlob = blob;
        logger.debug(initLayout);
    }

    /**
     * Wraps the large object with the given OID through the driver's own blob class.
     */
    public Blob(BaseConnection conn, long oid) throws SQLException {
        this.pgBlob = new Jdbc4Blob(conn, oid);
        logger.debug(initLayout);
    }

    @Override
    public long length() throws SQLException {
        return pgBlob.length();
    }

    @Override
    public byte[] getBytes(long pos, int length) throws SQLException {
        return pgBlob.getBytes(pos, length);
    }

    @Override
    public InputStream getBinaryStream() throws SQLException {
        return pgBlob.getBinaryStream();
    }

    @Override
    public long position(byte[] pattern, long start) throws SQLException {
        return pgBlob.position(pattern, start);
    }

    @Override
    public long position(java.sql.Blob pattern, long start) throws SQLException {
        return pgBlob.position(pattern, start);
    }

    @Override
    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return pgBlob.setBytes(pos, bytes);
    }

    @Override
    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        return pgBlob.setBytes(pos, bytes, offset, len);
    }

    @Override
    public OutputStream setBinaryStream(long pos) throws SQLException {
        return pgBlob.setBinaryStream(pos);
    }

    @Override
    public void truncate(long len) throws SQLException {
        pgBlob.truncate(len);
    }

    @Override
    public void free() throws SQLException {
        pgBlob.free();
    }

    @Override
    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        // Forwards the ranged read directly, so pos and length are checked and interpreted by the
        // driver's blob, not here.
        return pgBlob.getBinaryStream(pos, length);
    }

}
