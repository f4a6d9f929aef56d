/*
 * Presents a PostgreSQL connection under the standard java.sql.Connection interface by forwarding
 * every call to an underlying connection obtained from a package Driver. The constructor reads the
 * underlying connection, URL, properties and real driver from that Driver once and keeps them in
 * fields. Transaction, settings and factory calls go straight through, but statements, callable
 * and prepared statements and database metadata come back as this package's own wrapper types,
 * each given this connection. Savepoints, LOBs, arrays, structs and client info are returned
 * exactly as the underlying connection produced them. The four getters at the end expose the
 * captured Driver values to code that holds the wrapper.
 */
package com.ralnoro.postgres.ha;

import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import org.apache.log4j.Logger;

/**
 * 
 * This class is a wrapper around the standard postgres.Connection
 */
public class Connection implements java.sql.Connection {
    /**
     * The connection that does the real work; every java.sql method here forwards to it. It is set
     * once in the constructor and is never null after construction succeeds.
     */
    private java.sql.Connection _pgConnection;
    /**
     * URL taken from the driver at construction time; it is not checked for null and is used only
     * by getUrl.
     */
    private String _url;
    /**
     * Properties reference taken from the driver at construction time; no null check is made and
     * getProps hands out the same reference.
     */
    private Properties _props;
    /**
     * The underlying JDBC driver reported by the Driver, kept so callers can reach it through
     * getPgDriver without going back to the Driver.
     */
    private java.sql.Driver _pgDriver;
    /**
     * The package Driver that built this connection, kept for getDriver.
     */
    private Driver _driver;
    
    /**
     * Shared log4j logger for every instance; at present it records only the construction message.
     */
    private final static Logger logger = Logger.getLogger(Connection.class);
    private final static String className = Connection.class.getSimpleName();
    /**
     * Built once when the class loads, so each new connection logs a constant string and does no
     * string concatenation.
     */
    private final static String initMessage = className + "#init A new connection was made.";
    
    
    /**
     * Package-private, so only code in this package can create the wrapper, normally through the
     * Driver. The Driver must already hold a live underlying connection; its getters are called
     * once here, so the fields keep the references those getters returned at that moment.
     */
    Connection(Driver driver) throws SQLException{
        // Checked first because the next statement dereferences the driver; a null driver fails
        // with a SQLException rather than a NullPointerException.
        if (driver == null)
            throw new SQLException("The Driver is null");
        
        // The only value the constructor requires. Without it every delegating method would throw
        // NullPointerException, so construction fails early with a SQLException instead.
        _pgConnection = driver.getPgConn();
        if(_pgConnection == null)
            throw new SQLException ("The real Connection is null");
        
        // Unlike the connection, the URL, properties and real driver are stored without checks,
        // and a null from any getter is kept as is.
        _url = driver.getPgUrl();
        _props = driver.getProps();
        _pgDriver = driver.getPgDriver();
        _driver = driver;
        
        // Logged only after both checks pass, so the message appears only for connections that
        // were actually built.
        logger.debug(initMessage);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#clearWarnings()
     */
    public void clearWarnings() throws SQLException {
        // Clears warnings on the underlying connection; the wrapper itself holds no warning chain.
        _pgConnection.clearWarnings();
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#close()
     */
    public void close() throws SQLException {
        // Closes only the underlying connection; the wrapper keeps no closed flag, so calls made
        // after this are still forwarded and the underlying connection decides how to answer them.
        _pgConnection.close();
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#commit()
     */
    public void commit() throws SQLException {
        // Commits on the underlying connection; auto-commit mode and transaction state live
        // entirely there.
        _pgConnection.commit();
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createStatement()
     */
    public java.sql.Statement createStatement() throws SQLException {
        // The new statement is wrapped together with this connection, so statement objects carry a
        // link back to the wrapper rather than to the raw connection. No null check is made on the
        // result here.
        return new Statement(_pgConnection.createStatement(), this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createStatement(int, int)
     */
    public java.sql.Statement createStatement(int resultSetType,
            int resultSetConcurrency) throws SQLException {
        
        // Same wrapping as the no-argument form; the type and concurrency values are passed
        // through unchanged and validated by the underlying connection.
        return new Statement(_pgConnection.createStatement(resultSetType, resultSetConcurrency), this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createStatement(int, int, int)
     */
    public java.sql.Statement createStatement(int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        
        return new Statement(_pgConnection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability), this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getAutoCommit()
     */
    public boolean getAutoCommit() throws SQLException {
        
        // No state is cached here: each getter, including this one, asks the underlying connection
        // every time, so values set directly on it show through.
        return _pgConnection.getAutoCommit();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getCatalog()
     */
    public String getCatalog() throws SQLException {
        
        return _pgConnection.getCatalog();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getHoldability()
     */
    public int getHoldability() throws SQLException {
        
        return _pgConnection.getHoldability();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getMetaData()
     */
    public java.sql.DatabaseMetaData getMetaData() throws SQLException {        
        // Metadata is wrapped with this connection as well, without a null check on what the
        // underlying connection returns.
        return new DatabaseMetaData(_pgConnection.getMetaData(), this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getTransactionIsolation()
     */
    public int getTransactionIsolation() throws SQLException {
        
        return _pgConnection.getTransactionIsolation();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getTypeMap()
     */
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        
        return _pgConnection.getTypeMap();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getWarnings()
     */
    public SQLWarning getWarnings() throws SQLException {
        
        return _pgConnection.getWarnings();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#isClosed()
     */
    public boolean isClosed() throws SQLException {
        
        return _pgConnection.isClosed();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#isReadOnly()
     */
    public boolean isReadOnly() throws SQLException {
        
        return _pgConnection.isReadOnly();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#nativeSQL(java.lang.String)
     */
    public String nativeSQL(String sql) throws SQLException {
        
        return _pgConnection.nativeSQL(sql);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareCall(java.lang.String)
     */
    public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
        
        java.sql.CallableStatement res = _pgConnection.prepareCall(sql);
        // Unlike createStatement, a null result is passed back as null instead of being wrapped,
        // so the caller never gets a wrapper around nothing.
        return (res == null)? null: new CallableStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareCall(java.lang.String, int, int)
     */
    public java.sql.CallableStatement prepareCall(String sql, int resultSetType,
            int resultSetConcurrency) throws SQLException {
        
        java.sql.CallableStatement res = _pgConnection.prepareCall(sql, resultSetType, resultSetConcurrency);
        return (res == null)? null: new CallableStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareCall(java.lang.String, int, int, int)
     */
    public java.sql.CallableStatement prepareCall(String sql, int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        
        java.sql.CallableStatement res = _pgConnection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        return (res == null)? null: new CallableStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String)
     */
    public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
        
        java.sql.PreparedStatement res = _pgConnection.prepareStatement(sql);
        // Same null handling as prepareCall: a null from the underlying connection comes back as
        // null, and any other result is wrapped in this package's PreparedStatement.
        return (res == null)? null: new PreparedStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, int)
     */
    public java.sql.PreparedStatement prepareStatement(String sql,
            int autoGeneratedKeys) throws SQLException {
        
        java.sql.PreparedStatement res =  _pgConnection.prepareStatement(sql, autoGeneratedKeys);
        return (res == null)? null: new PreparedStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, int[])
     */
    public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes)
            throws SQLException {
        
        java.sql.PreparedStatement res = _pgConnection.prepareStatement(sql, columnIndexes);
        // The column index array is passed through as given; an empty or null array is handled by
        // the underlying connection.
        return (res == null)? null: new PreparedStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, int, int)
     */
    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType,
            int resultSetConcurrency) throws SQLException {
        
        java.sql.PreparedStatement res = _pgConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
        return (res == null)? null: new PreparedStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, int, int, int)
     */
    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        
        java.sql.PreparedStatement res = _pgConnection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        return (res == null)? null: new PreparedStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, java.lang.String[])
     */
    public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames)
            throws SQLException {
        
        java.sql.PreparedStatement res = _pgConnection.prepareStatement(sql, columnNames);
        // The column name array is passed through unchanged, with the same null-result handling as
        // the other prepareStatement forms.
        return (res == null)? null: new PreparedStatement(res, this);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#releaseSavepoint(java.sql.Savepoint)
     */
    public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException {
        // Savepoints are not wrapped, so the savepoint passed here is the one created by the
        // underlying connection and goes back to it directly.
        _pgConnection.releaseSavepoint(savepoint);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#rollback()
     */
    public void rollback() throws SQLException {
        _pgConnection.rollback();
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#rollback(java.sql.Savepoint)
     */
    public void rollback(java.sql.Savepoint savepoint) throws SQLException {
        _pgConnection.rollback(savepoint);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setAutoCommit(boolean)
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        _pgConnection.setAutoCommit(autoCommit);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setCatalog(java.lang.String)
     */
    public void setCatalog(String catalog) throws SQLException {
        _pgConnection.setCatalog(catalog);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setHoldability(int)
     */
    public void setHoldability(int holdability) throws SQLException {
        _pgConnection.setHoldability(holdability);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setReadOnly(boolean)
     */
    public void setReadOnly(boolean readOnly) throws SQLException {
        _pgConnection.setReadOnly(readOnly);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setSavepoint()
     */
    public java.sql.Savepoint setSavepoint() throws SQLException {
        
        // Returns the underlying savepoint object unwrapped, which is what releaseSavepoint and
        // rollback(Savepoint) pass back to that same connection.
        return _pgConnection.setSavepoint();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setSavepoint(java.lang.String)
     */
    public java.sql.Savepoint setSavepoint(String name) throws SQLException {
        
        return _pgConnection.setSavepoint(name);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setTransactionIsolation(int)
     */
    public void setTransactionIsolation(int level) throws SQLException {
        _pgConnection.setTransactionIsolation(level);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setTypeMap(java.util.Map)
     */
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        _pgConnection.setTypeMap(map);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Wrapper#isWrapperFor(java.lang.Class)
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        
        // Answered by the underlying connection alone, so the result reflects the interfaces of
        // that connection, not of this wrapper class.
        return _pgConnection.isWrapperFor(iface);
    }

    /* (non-Javadoc)
     * @see java.sql.Wrapper#unwrap(java.lang.Class)
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        
        // Delegated as well, so the object returned comes from the underlying connection and this
        // wrapper is not itself considered.
        return _pgConnection.unwrap(iface);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createArrayOf(java.lang.String, java.lang.Object[])
     */
    public java.sql.Array createArrayOf(String typeName, Object[] elements)
            throws SQLException {
        
        return _pgConnection.createArrayOf(typeName, elements);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createBlob()
     */
    public java.sql.Blob createBlob() throws SQLException {
        
        // LOB, array, XML and struct objects are created by the underlying connection and returned
        // without wrapping.
        return _pgConnection.createBlob();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createClob()
     */
    public java.sql.Clob createClob() throws SQLException {
        
        return _pgConnection.createClob();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createNClob()
     */
    public NClob createNClob() throws SQLException {
        
        return _pgConnection.createNClob();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createSQLXML()
     */
    public java.sql.SQLXML createSQLXML() throws SQLException {
        
        return _pgConnection.createSQLXML();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#createStruct(java.lang.String, java.lang.Object[])
     */
    public Struct createStruct(String typeName, Object[] attributes)
            throws SQLException {
        
        return _pgConnection.createStruct(typeName, attributes);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getClientInfo()
     */
    public Properties getClientInfo() throws SQLException {
        
        // Client info lives on the underlying connection; the Properties returned come from it,
        // not from the properties captured in _props.
        return _pgConnection.getClientInfo();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getClientInfo(java.lang.String)
     */
    public String getClientInfo(String name) throws SQLException {
        
        return _pgConnection.getClientInfo(name);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#isValid(int)
     */
    public boolean isValid(int timeout) throws SQLException {
        
        // The timeout in seconds goes straight through; the wrapper adds no check of its own on
        // the underlying connection.
        return _pgConnection.isValid(timeout);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setClientInfo(java.util.Properties)
     */
    public void setClientInfo(Properties properties)
            throws SQLClientInfoException {

        // Declares only SQLClientInfoException, matching the interface, and forwards the call
        // unchanged.
        _pgConnection.setClientInfo(properties);
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setClientInfo(java.lang.String, java.lang.String)
     */
    public void setClientInfo(String name, String value)
            throws SQLClientInfoException {
        
        _pgConnection.setClientInfo(name, value);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setSchema(java.lang.String)
     */
    public void setSchema(String schema) throws SQLException {
        _pgConnection.setSchema(schema);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getSchema()
     */
    public String getSchema() throws SQLException {
        
        return _pgConnection.getSchema();
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#abort(java.util.concurrent.Executor)
     */
    public void abort(Executor executor) throws SQLException {
        // Abort runs on the underlying connection with the given executor; the wrapper has no
        // cleanup of its own to perform.
        _pgConnection.abort(executor);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#setNetworkTimeout(java.util.concurrent.Executor, int)
     */
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        // The timeout in milliseconds is applied to the underlying connection; this wrapper
        // enforces no timeout of its own.
        _pgConnection.setNetworkTimeout(executor, milliseconds);
        
    }

    /* (non-Javadoc)
     * @see java.sql.Connection#getNetworkTimeout()
     */
    public int getNetworkTimeout() throws SQLException {
        
        return _pgConnection.getNetworkTimeout();
    }

    
    /**
     * @return the _pgDriver
     */
    public java.sql.Driver getPgDriver() {
        // Returns the real driver captured in the constructor, which may be null if the Driver
        // supplied none.
        return _pgDriver;
    }

    public Driver getDriver() {
        // Returns the Driver passed to the constructor, which is never null because the
        // constructor rejects null.
        return _driver;
    }

    public String getUrl() {
        return _url;
    }

    public Properties getProps() {
        // Returns the same Properties reference taken from the Driver, so changes made through it
        // are seen by anything else holding that reference.
        return _props;
    }

    


}
