/*
 * Wraps an array obtained from the PostgreSQL driver and forwards each java.sql.Array call to it
 * unchanged. The result-set methods differ: any non-null ResultSet the driver returns is wrapped
 * in this package's ResultSet class before being returned, so callers keep working with package
 * types. A null result passes through as null. The only state is the wrapped driver array, set
 * once in the constructor.
 */
package com.ralnoro.postgres.ha;

import java.sql.SQLException;
import java.util.Map;

public class Array implements java.sql.Array {
    
    /** The real implementation that is contained within the PostgreSQL driver */
    private java.sql.Array pgArray;
    
    /**
     * Package-private, so only code in this package creates these wrappers, and rejecting null
     * here means no forwarding method needs its own null check on the delegate.
     */
    Array(java.sql.Array array) throws SQLException {
        if (array == null)
            throw new SQLException("The real Array is null");
        this.pgArray = array;
    }

    @Override
    public Object getArray() throws SQLException {
        return pgArray.getArray();
    }

    @Override
    public Object getArray(long index, int count) throws SQLException {
        return pgArray.getArray(index, count);
    }

    @Override
    public Object getArray(long index, int count, Map<String, Class<?>> map) throws SQLException {
        return pgArray.getArray(index, count, map);
    }

    @Override
    public Object getArray(Map<String, Class<?>> map) throws SQLException {
        return pgArray.getArray(map);
    }

    @Override
    public int getBaseType() throws SQLException {
        return pgArray.getBaseType();
    }

    @Override
    public String getBaseTypeName() throws SQLException {
        return pgArray.getBaseTypeName();
    }

    @Override
    public java.sql.ResultSet getResultSet() throws SQLException {
        java.sql.ResultSet rs = pgArray.getResultSet();
        // Wrapping only when rs is non-null keeps a null from the driver as null instead of a
        // wrapper around nothing.
        return rs == null ? null : new ResultSet(rs);
    }

    @Override
    public java.sql.ResultSet getResultSet(long index, int count) throws SQLException {
        java.sql.ResultSet rs = pgArray.getResultSet(index, count);
        return rs == null ? null : new ResultSet(rs);
    }

    @Override
    public java.sql.ResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws SQLException {
        java.sql.ResultSet rs = pgArray.getResultSet(index, count, map);
        return rs == null ? null : new ResultSet(rs);
    }

    @Override
    public java.sql.ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException {
        java.sql.ResultSet rs = pgArray.getResultSet(map);
        return rs == null ? null : new ResultSet(rs);
    }

    @Override
    public void free() throws SQLException {
        pgArray.free();
    }

}
