/*
 * Makes driver-supplied database metadata available through this package's own types: every
 * java.sql.DatabaseMetaData call is forwarded to one wrapped driver object fixed at construction.
 * Calls that return plain values (booleans, ints, strings, the RowIdLifetime enum) hand back the
 * driver's answer unchanged. Calls that return a java.sql.ResultSet wrap any non-null result in
 * this package's ResultSet before returning it. getConnection is the one call that does not reach
 * the driver; it returns the package Connection given to the constructor. No state beyond the two
 * fields is kept, and no call depends on another having run first.
 */
package com.ralnoro.postgres.ha;

import java.sql.RowIdLifetime;
import java.sql.SQLException;

public class DatabaseMetaData implements java.sql.DatabaseMetaData
{
	/**
	 * The delegate that answers every metadata call except getConnection. Only the constructor
	 * assigns it, after rejecting null, so the methods below dereference it without checking.
	 * Methods do not catch exceptions, so any SQLException or runtime exception the delegate
	 * throws reaches the caller unchanged.
	 */
	private java.sql.DatabaseMetaData pgDatabaseMetaData;
	/**
	 * Owning package-level Connection. Only getConnection reads it.
	 */
	private Connection _conn;

	/**
	 * Package-private so that only code in this package can build the wrapper around a
	 * driver-supplied metadata object. conn is stored without a check; a null conn is accepted
	 * here and is what getConnection then returns.
	 */
	DatabaseMetaData(java.sql.DatabaseMetaData dbmd, Connection conn) throws SQLException
	{
		// Rejecting null here, before either field is set, is what lets every forwarding method
		// skip its own null check. Without it, a bad argument would surface later as a
		// NullPointerException from whichever metadata call came first, far from where the wrapper
		// was built.
		if (dbmd == null)
			throw new SQLException("The Postgres DatabaseMetaData is null");
		// Only the reference is stored, so this wrapper and whoever else holds dbmd share one
		// driver object and see each other's effects on it.
		this.pgDatabaseMetaData = dbmd;
		this._conn = conn;
	}
	@Override
	public boolean allProceduresAreCallable() throws SQLException
	{
		// The boolean, int and String methods all follow this shape: one call on the delegate,
		// whose result is returned as is with no caching. Asking twice therefore asks the driver
		// twice.
		return this.pgDatabaseMetaData.allProceduresAreCallable();
	}

	@Override
	public boolean allTablesAreSelectable() throws SQLException
	{
		return this.pgDatabaseMetaData.allTablesAreSelectable();
	}

	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		return this.pgDatabaseMetaData.dataDefinitionCausesTransactionCommit();
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		return this.pgDatabaseMetaData.dataDefinitionIgnoredInTransactions();
	}

	@Override
	public boolean deletesAreDetected(int type) throws SQLException
	{
		// type is a java.sql.ResultSet type constant such as TYPE_SCROLL_INSENSITIVE (1004). It is
		// not checked here, so an unknown value is judged only by the driver. The same holds for
		// insertsAreDetected, updatesAreDetected and the own and others visibility checks below.
		return this.pgDatabaseMetaData.deletesAreDetected(type);
	}

	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{
		return this.pgDatabaseMetaData.doesMaxRowSizeIncludeBlobs();
	}

	@Override
	public java.sql.ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException
	{
		// The result-set methods all follow this shape: catalog, schema and name arguments,
		// including nulls and patterns, are passed through untouched, so their meaning is defined
		// entirely by the delegate.
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
		// A null from the driver is handed back as null and not wrapped, so callers see exactly
		// the driver's null and the package ResultSet constructor is only ever given a real result
		// set.
		if (rs == null)
			return null;
		// The caller receives the package wrapper typed as java.sql.ResultSet, so rows are read
		// through this package's class and not directly from the driver's object.
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getBestRowIdentifier(catalog, schema, table, scope, nullable);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getCatalogs() throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getCatalogs();
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getCatalogSeparator() throws SQLException
	{
		// Strings such as this separator come straight from the driver. A null or empty answer is
		// returned as is, with no default substituted here.
		return this.pgDatabaseMetaData.getCatalogSeparator();
	}

	@Override
	public String getCatalogTerm() throws SQLException
	{
		return this.pgDatabaseMetaData.getCatalogTerm();
	}

	@Override
	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getColumnPrivileges(catalog, schema, table, columnNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	/**
	 * Returns the Connection that created this metadata.
	 */
	@Override
	public java.sql.Connection getConnection() throws SQLException
	{
		// Unlike every other method, this does not ask the delegate, so callers get the package
		// Connection rather than the driver's own connection. If the constructor was given null,
		// null is returned here while the metadata calls keep working.
		return this._conn;
	}

	@Override
	public java.sql.ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
	{
		// The six arguments keep their order: the three primary-side names first, then the three
		// foreign-side names. Swapping the two groups would describe the key relationship in the
		// other direction.
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getCrossReference(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException
	{
		// Version numbers are returned as reported and never cached, so each call asks the driver
		// again.
		return this.pgDatabaseMetaData.getDatabaseMajorVersion();
	}

	@Override
	public int getDatabaseMinorVersion() throws SQLException
	{
		return this.pgDatabaseMetaData.getDatabaseMinorVersion();
	}

	@Override
	public String getDatabaseProductName() throws SQLException
	{
		return this.pgDatabaseMetaData.getDatabaseProductName();
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException
	{
		return this.pgDatabaseMetaData.getDatabaseProductVersion();
	}

	@Override
	public int getDefaultTransactionIsolation() throws SQLException
	{
		// The result is a java.sql.Connection isolation constant, for example
		// TRANSACTION_READ_COMMITTED (2), passed back without being mapped to any other value.
		return this.pgDatabaseMetaData.getDefaultTransactionIsolation();
	}

	@Override
	public int getDriverMajorVersion()
	{
		// This and getDriverMinorVersion declare no SQLException because the interface declares
		// none for them, so the delegate's call here cannot raise a checked exception either.
		return this.pgDatabaseMetaData.getDriverMajorVersion();
	}

	@Override
	public int getDriverMinorVersion()
	{
		return this.pgDatabaseMetaData.getDriverMinorVersion();
	}

	@Override
	public String getDriverName() throws SQLException
	{
		return this.pgDatabaseMetaData.getDriverName();
	}

	@Override
	public String getDriverVersion() throws SQLException
	{
		return this.pgDatabaseMetaData.getDriverVersion();
	}

	@Override
	public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getExportedKeys(catalog, schema, table);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getExtraNameCharacters() throws SQLException
	{
		return this.pgDatabaseMetaData.getExtraNameCharacters();
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException
	{
		return this.pgDatabaseMetaData.getIdentifierQuoteString();
	}

	@Override
	public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getImportedKeys(catalog, schema, table);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getIndexInfo(catalog, schema, table, unique, approximate);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public int getJDBCMajorVersion() throws SQLException
	{
		return this.pgDatabaseMetaData.getJDBCMajorVersion();
	}

	@Override
	public int getJDBCMinorVersion() throws SQLException
	{
		return this.pgDatabaseMetaData.getJDBCMinorVersion();
	}

	@Override
	public int getMaxBinaryLiteralLength() throws SQLException
	{
		// For this and the other getMax methods, JDBC reserves 0 to mean no limit or unknown.
		// Because the value is forwarded untouched, a 0 from the driver reaches callers as 0 and
		// must not be read as a limit of zero.
		return this.pgDatabaseMetaData.getMaxBinaryLiteralLength();
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxCatalogNameLength();
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxCharLiteralLength();
	}

	@Override
	public int getMaxColumnNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxColumnNameLength();
	}

	@Override
	public int getMaxColumnsInGroupBy() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxColumnsInGroupBy();
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxColumnsInIndex();
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxColumnsInOrderBy();
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxColumnsInSelect();
	}

	@Override
	public int getMaxColumnsInTable() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxColumnsInTable();
	}

	@Override
	public int getMaxConnections() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxConnections();
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxCursorNameLength();
	}

	@Override
	public int getMaxIndexLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxIndexLength();
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxProcedureNameLength();
	}

	@Override
	public int getMaxRowSize() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxRowSize();
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxSchemaNameLength();
	}

	@Override
	public int getMaxStatementLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxStatementLength();
	}

	@Override
	public int getMaxStatements() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxStatements();
	}

	@Override
	public int getMaxTableNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxTableNameLength();
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxTablesInSelect();
	}

	@Override
	public int getMaxUserNameLength() throws SQLException
	{
		return this.pgDatabaseMetaData.getMaxUserNameLength();
	}

	@Override
	public String getNumericFunctions() throws SQLException
	{
		// JDBC defines this and the other function-list methods as a comma-separated list of
		// names. The string is returned exactly as the driver built it, with no parsing or
		// trimming here.
		return this.pgDatabaseMetaData.getNumericFunctions();
	}

	@Override
	public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getPrimaryKeys(catalog, schema, table);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getProcedureTerm() throws SQLException
	{
		return this.pgDatabaseMetaData.getProcedureTerm();
	}

	@Override
	public int getResultSetHoldability() throws SQLException
	{
		// The answer is a java.sql.ResultSet holdability constant, HOLD_CURSORS_OVER_COMMIT (1) or
		// CLOSE_CURSORS_AT_COMMIT (2), passed through unchanged.
		return this.pgDatabaseMetaData.getResultSetHoldability();
	}

	@Override
	public java.sql.ResultSet getSchemas() throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getSchemas();
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getSchemaTerm() throws SQLException
	{
		return this.pgDatabaseMetaData.getSchemaTerm();
	}

	@Override
	public String getSearchStringEscape() throws SQLException
	{
		return this.pgDatabaseMetaData.getSearchStringEscape();
	}

	@Override
	public String getSQLKeywords() throws SQLException
	{
		return this.pgDatabaseMetaData.getSQLKeywords();
	}

	@Override
	public int getSQLStateType() throws SQLException
	{
		// The driver's code is returned unchanged, for example DatabaseMetaData.sqlStateXOpen (1)
		// or sqlStateSQL (2), telling callers how to read the SQLState strings in exceptions.
		return this.pgDatabaseMetaData.getSQLStateType();
	}

	@Override
	public String getStringFunctions() throws SQLException
	{
		return this.pgDatabaseMetaData.getStringFunctions();
	}

	@Override
	public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getSuperTables(catalog, schemaPattern, tableNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getSystemFunctions() throws SQLException
	{
		return this.pgDatabaseMetaData.getSystemFunctions();
	}

	@Override
	public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getTablePrivileges(catalog, schemaPattern, tableNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException
	{
		// The types array is handed over by reference, not copied, so the driver sees the caller's
		// own array. JDBC treats a null array as no filter on table type, and that null reaches
		// the driver unchanged.
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getTables(catalog, schemaPattern, tableNamePattern, types);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getTableTypes() throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getTableTypes();
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getTimeDateFunctions() throws SQLException
	{
		return this.pgDatabaseMetaData.getTimeDateFunctions();
	}

	@Override
	public java.sql.ResultSet getTypeInfo() throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getTypeInfo();
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException
	{
		// types holds java.sql.Types codes such as STRUCT (2002) or DISTINCT (2001). The array
		// reference and any null are forwarded as given, and the driver alone decides how they
		// filter the result.
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getUDTs(catalog, schemaPattern, typeNamePattern, types);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public String getURL() throws SQLException
	{
		// The URL comes from the driver's metadata, not from the package Connection, so it
		// reflects whatever connection the driver object was created for.
		return this.pgDatabaseMetaData.getURL();
	}

	@Override
	public String getUserName() throws SQLException
	{
		// The user name likewise comes from the driver's view of the session, not from anything
		// held in this wrapper.
		return this.pgDatabaseMetaData.getUserName();
	}

	@Override
	public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getVersionColumns(catalog, schema, table);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public boolean insertsAreDetected(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.insertsAreDetected(type);
	}

	@Override
	public boolean isCatalogAtStart() throws SQLException
	{
		return this.pgDatabaseMetaData.isCatalogAtStart();
	}

	@Override
	public boolean isReadOnly() throws SQLException
	{
		// Read-only status is whatever the driver reports for its own connection. This wrapper
		// adds no read-only handling of its own.
		return this.pgDatabaseMetaData.isReadOnly();
	}

	@Override
	public boolean locatorsUpdateCopy() throws SQLException
	{
		return this.pgDatabaseMetaData.locatorsUpdateCopy();
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException
	{
		return this.pgDatabaseMetaData.nullPlusNonNullIsNull();
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException
	{
		return this.pgDatabaseMetaData.nullsAreSortedAtEnd();
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException
	{
		return this.pgDatabaseMetaData.nullsAreSortedAtStart();
	}

	@Override
	public boolean nullsAreSortedHigh() throws SQLException
	{
		return this.pgDatabaseMetaData.nullsAreSortedHigh();
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException
	{
		return this.pgDatabaseMetaData.nullsAreSortedLow();
	}

	@Override
	public boolean othersDeletesAreVisible(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.othersDeletesAreVisible(type);
	}

	@Override
	public boolean othersInsertsAreVisible(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.othersInsertsAreVisible(type);
	}

	@Override
	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.othersUpdatesAreVisible(type);
	}

	@Override
	public boolean ownDeletesAreVisible(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.ownDeletesAreVisible(type);
	}

	@Override
	public boolean ownInsertsAreVisible(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.ownInsertsAreVisible(type);
	}

	@Override
	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.ownUpdatesAreVisible(type);
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.storesLowerCaseIdentifiers();
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.storesLowerCaseQuotedIdentifiers();
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.storesMixedCaseIdentifiers();
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.storesMixedCaseQuotedIdentifiers();
	}

	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.storesUpperCaseIdentifiers();
	}

	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.storesUpperCaseQuotedIdentifiers();
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsAlterTableWithAddColumn();
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsAlterTableWithDropColumn();
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsANSI92EntryLevelSQL();
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsANSI92FullSQL();
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsANSI92IntermediateSQL();
	}

	@Override
	public boolean supportsBatchUpdates() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsBatchUpdates();
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCatalogsInDataManipulation();
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCatalogsInIndexDefinitions();
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCatalogsInPrivilegeDefinitions();
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCatalogsInProcedureCalls();
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCatalogsInTableDefinitions();
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsColumnAliasing();
	}

	@Override
	public boolean supportsConvert() throws SQLException
	{
		// The no-argument form asks about CONVERT support in general. The two-argument overload
		// just below asks about one particular pair of types.
		return this.pgDatabaseMetaData.supportsConvert();
	}

	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		// Both codes are java.sql.Types values passed unchanged. For example, supportsConvert(4,
		// 12) asks the driver whether INTEGER can be converted to VARCHAR.
		return this.pgDatabaseMetaData.supportsConvert(fromType, toType);
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCoreSQLGrammar();
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsCorrelatedSubqueries();
	}

	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsDataDefinitionAndDataManipulationTransactions();
	}

	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsDataManipulationTransactionsOnly();
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsDifferentTableCorrelationNames();
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsExpressionsInOrderBy();
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsExtendedSQLGrammar();
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsFullOuterJoins();
	}

	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsGetGeneratedKeys();
	}

	@Override
	public boolean supportsGroupBy() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsGroupBy();
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsGroupByBeyondSelect();
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsGroupByUnrelated();
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsIntegrityEnhancementFacility();
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsLikeEscapeClause();
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsLimitedOuterJoins();
	}

	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsMinimumSQLGrammar();
	}

	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsMixedCaseIdentifiers();
	}

	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsMixedCaseQuotedIdentifiers();
	}

	@Override
	public boolean supportsMultipleOpenResults() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsMultipleOpenResults();
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsMultipleResultSets();
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsMultipleTransactions();
	}

	@Override
	public boolean supportsNamedParameters() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsNamedParameters();
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsNonNullableColumns();
	}

	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsOpenCursorsAcrossCommit();
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsOpenCursorsAcrossRollback();
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsOpenStatementsAcrossCommit();
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsOpenStatementsAcrossRollback();
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsOrderByUnrelated();
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsOuterJoins();
	}

	@Override
	public boolean supportsPositionedDelete() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsPositionedDelete();
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsPositionedUpdate();
	}

	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		// Both ints are java.sql.ResultSet constants. For example, (1003, 1008) asks about a
		// forward-only result set with CONCUR_UPDATABLE concurrency. The pair is forwarded without
		// validation.
		return this.pgDatabaseMetaData.supportsResultSetConcurrency(type, concurrency);
	}

	@Override
	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		// holdability is 1 or 2 as described for getResultSetHoldability above. Any other value
		// goes to the driver as given.
		return this.pgDatabaseMetaData.supportsResultSetHoldability(holdability);
	}

	@Override
	public boolean supportsResultSetType(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.supportsResultSetType(type);
	}

	@Override
	public boolean supportsSavepoints() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSavepoints();
	}

	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSchemasInDataManipulation();
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSchemasInIndexDefinitions();
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSchemasInPrivilegeDefinitions();
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSchemasInProcedureCalls();
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSchemasInTableDefinitions();
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSelectForUpdate();
	}

	@Override
	public boolean supportsStatementPooling() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsStatementPooling();
	}

	@Override
	public boolean supportsStoredProcedures() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsStoredProcedures();
	}

	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSubqueriesInComparisons();
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSubqueriesInExists();
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSubqueriesInIns();
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsSubqueriesInQuantifieds();
	}

	@Override
	public boolean supportsTableCorrelationNames() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsTableCorrelationNames();
	}

	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		// level is a java.sql.Connection isolation constant, for example TRANSACTION_SERIALIZABLE
		// (8), and the driver alone answers whether it is supported.
		return this.pgDatabaseMetaData.supportsTransactionIsolationLevel(level);
	}

	@Override
	public boolean supportsTransactions() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsTransactions();
	}

	@Override
	public boolean supportsUnion() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsUnion();
	}

	@Override
	public boolean supportsUnionAll() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsUnionAll();
	}

	@Override
	public boolean updatesAreDetected(int type) throws SQLException
	{
		return this.pgDatabaseMetaData.updatesAreDetected(type);
	}

	@Override
	public boolean usesLocalFilePerTable() throws SQLException
	{
		return this.pgDatabaseMetaData.usesLocalFilePerTable();
	}

	@Override
	public boolean usesLocalFiles() throws SQLException
	{
		return this.pgDatabaseMetaData.usesLocalFiles();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		// The question is put only to the delegate, so the answer describes the driver object and
		// what it wraps, not this class. Asking about an interface that only this wrapper adds
		// gets the driver's answer.
		return this.pgDatabaseMetaData.isWrapperFor(iface);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// The object returned comes from the driver. Result sets fetched through it are not
		// wrapped in this package's ResultSet, and getConnection on it does not return the package
		// Connection.
		return this.pgDatabaseMetaData.unwrap(iface);
	}

	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{
		return this.pgDatabaseMetaData.autoCommitFailureClosesAllResultSets();
	}

	@Override
	public java.sql.ResultSet getClientInfoProperties() throws SQLException
	{
		// This takes no arguments but still follows the same null check and wrapping rule as the
		// other result-set methods.
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getClientInfoProperties();
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public java.sql.ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getFunctions(catalog, schemaPattern, functionNamePattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		// The RowIdLifetime enum value is returned exactly as the driver gives it, with no
		// wrapping applied.
		return this.pgDatabaseMetaData.getRowIdLifetime();
	}

	@Override
	public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{
		// This overload takes a catalog and a schema pattern, while the no-argument getSchemas
		// above takes neither. Both wrap their results in the same way, so callers get the package
		// ResultSet from either one.
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getSchemas(catalog, schemaPattern);
		if (rs == null)
			return null;
		return new ResultSet(rs);
	}

	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
	{
		return this.pgDatabaseMetaData.supportsStoredFunctionsUsingCallSyntax();
	}

	@Override
	public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		java.sql.ResultSet rs = this.pgDatabaseMetaData.getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
		if (rs == null)
			return null;
		// Like every other result-set method here, a non-null answer is wrapped and a null one is
		// returned as null.
		return new ResultSet(rs);
	}

	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException
	{
		// This is the last forwarding method. Its boolean is taken from the driver unchanged, as
		// with the other support checks.
		return this.pgDatabaseMetaData.generatedKeyAlwaysReturned();
	}

}
