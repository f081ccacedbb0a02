package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRDate;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the metadata of a database through one JDBC connection, in a fixed sequence of steps that
 * each database's importer writes (loadProperties, loadSchemas, loadClassifiers, loadFeatures,
 * keys, indexes, procedures and their arguments, synonyms, SQL texts), into lists of database
 * objects that {@link ModelItemImporter} makes a model of.
 */
public abstract class DatabaseImporter implements FilterValidator.ISchemaNamesProvider, IMultiModelDatabaseImporter, Serializable {

	/** Not in a backup (RestoreManager), which keeps the metadata loaded. */
	protected transient ImportOptions options;
	protected DatabaseEnvironmentImporter dbEnv;

	protected String vendorName = "";
	protected String hostName = "";
	protected String domainName = "";
	protected String dbName = "";
	protected String dbDescription = "";
	private String dbType = "";
	private int systemCase = 0;
	/** True where procedures of one name (overloads) are told apart by their ids. */
	protected boolean supportsOperationsOverloading = false;
	private MIRDate creationDate = MIRDate.NONE;
	private MIRDate modificationDate = MIRDate.NONE;
	/** The JDBC driver the importer was made for (getJdbcDriverInfo), or null. */
	protected transient JdbcDriverInfo driverInfo = null;

	private final List<Catalog> catalogs = new ArrayList<Catalog>();
	private final List<Schema> schemas = new ArrayList<Schema>();
	private final List<Classifier> classifiers = new ArrayList<Classifier>();
	private final List<Feature> features = new ArrayList<Feature>();
	private final List<KeyColumn> candidateKeyColumns = new ArrayList<KeyColumn>();
	private final List<Association> foreignKeyColumns = new ArrayList<Association>();
	private final List<IndexMember> indexMembers = new ArrayList<IndexMember>();
	private final List<Procedure> procedures = new ArrayList<Procedure>();
	private final List<Argument> arguments = new ArrayList<Argument>();
	private final List<Synonym> synonyms = new ArrayList<Synonym>();
	private final List<SqlText> sqlTexts = new ArrayList<SqlText>();
	private final List<Sequence> sequences = new ArrayList<Sequence>();
	private final List<Trigger> triggers = new ArrayList<Trigger>();
	/** The system views the importer reads (setMetadataTables). */
	private final List<String> metadataTables = new ArrayList<String>();

	/** The JDBC driver a database's importer was made for: its name and version, and the JDBC version. */
	public static class JdbcDriverInfo {
		private final DatabaseImporter importer;
		private final String name;
		private final int majorVersion;
		private final int minorVersion;
		private final int jdbcMajorVersion;
		private final int jdbcMinorVersion;

		public JdbcDriverInfo(DatabaseImporter importer, String name, int majorVersion, int minorVersion, int jdbcMajorVersion, int jdbcMinorVersion) {
			this.importer = importer;
			this.name = name;
			this.majorVersion = majorVersion;
			this.minorVersion = minorVersion;
			this.jdbcMajorVersion = jdbcMajorVersion;
			this.jdbcMinorVersion = jdbcMinorVersion;
		}
	}

	protected DatabaseImporter(ImportOptions options) throws MIRException {
		this(options, false);
	}

	/**
	 * Connects and reads the database environment (product, versions, identifier case).
	 *
	 * @param initialize true to load the metadata at once
	 */
	protected DatabaseImporter(ImportOptions options, boolean initialize) throws MIRException {
		this.options = options;
		try {
			dbEnv = new DatabaseEnvironmentImporter(options, true);
		} catch (SQLException e) {
			throw new MIRException(e.getMessage(), e);
		}
		if (initialize)
			loadMetadata();
	}

	/**
	 * Loads the metadata of the schemas that pass the schema filter: the properties, the schemas,
	 * then for those schemas the tables and views, their columns, keys and indexes where the
	 * options ask for them, the procedures and their arguments, synonyms and SQL texts.
	 */
	public void loadMetadata() throws MIRException {
		Connection connection = dbEnv.getDbConnection();
		if (connection == null || !testConnection(connection))
			throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString()));
		setMetadataTables();
		MBI_JDBC4.MSG_LOADING_METADATA_FROM_DBMS.log();
		MBI_JDBC4.MSG_START_LOADING_PROPERTIES.log();
		loadProperties(connection);
		MBI_JDBC4.MSG_LOADING_SCHEMAS.log();
		loadSchemas(connection);
		validateSchemaOption(this, false);
		List<Schema> schemaList = new ArrayList<Schema>(schemas);
		MBI_JDBC4.MSG_START_LOADING_CLASSIFIERS.log();
		loadClassifiers(connection, schemaList);
		MBI_JDBC4.MSG_START_LOADING_FEATURES.log();
		loadFeatures(connection, schemaList);
		if (options.isImportKeys()) {
			MBI_JDBC4.MSG_START_LOADING_PK.log();
			loadCandidateKeyColumns(connection, schemaList);
			MBI_JDBC4.MSG_START_LOADING_FK.log();
			loadForeignKeyColumns(connection, schemaList);
		}
		if (options.isImportIndexes()) {
			MBI_JDBC4.MSG_START_LOADING_INDEXES.log();
			loadIndexMembers(connection, schemaList);
		}
		if (options.isImportStoredProcedures()) {
			MBI_JDBC4.MSG_START_LOADING_PROCEDURES.log();
			loadProcedures(connection, schemaList);
			MBI_JDBC4.MSG_START_LOADING_ARGUMENTS.log();
			loadArguments(connection, schemaList);
		}
		if (options.isLoadSequences())
			loadSequences(connection, schemaList);
		if (options.isLoadTriggers())
			loadTriggers(connection, schemaList);
		MBI_JDBC4.MSG_START_LOADING_SYNONYMS.log();
		loadSynonyms(connection, schemaList);
		MBI_JDBC4.MSG_START_LOADING_STATEMENT.log();
		loadSqlTexts(connection, schemaList);
		loadTimeProperties(connection, schemaList);
		MBI_JDBC4.MSG_METADATA_LOADED.log(schemas.size(), classifiers.size(), features.size(), procedures.size());
	}

	/** @return true when the connection answers */
	protected boolean testConnection(Connection connection) {
		try {
			return connection.isValid(0);
		} catch (SQLException e) {
			return false;
		}
	}

	protected abstract void loadProperties(Connection connection) throws MIRException;

	protected void loadCatalogs(Connection connection) throws MIRException {
	}

	protected abstract void loadSchemas(Connection connection) throws MIRException;

	protected abstract void loadClassifiers(Connection connection, Collection<Schema> schemaList) throws MIRException;

	protected abstract void loadFeatures(Connection connection, Collection<Schema> schemaList) throws MIRException;

	protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadIndexMembers(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadProcedures(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadArguments(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadSynonyms(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadSequences(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadTriggers(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	/** Names the system views the importer reads (setMetadataTables(String[])), before it loads anything. */
	protected void setMetadataTables() {
	}

	protected void setMetadataTables(String[] tables) {
		metadataTables.clear();
		java.util.Collections.addAll(metadataTables, tables);
	}

	public List<String> getMetadataTables() {
		return metadataTables;
	}

	/**
	 * Adds a trigger for one of its events.
	 *
	 * @return true once added
	 */
	protected boolean registerTrigger(Trigger.TriggerOwnerType ownerType, String schemaName, String name, String description, String ownerSchemaName,
			String ownerName, byte schedule, Trigger.TriggerEventType eventType, String body, boolean disabled) {
		Trigger trigger = new Trigger(ownerType, schemaName, name, ownerSchemaName, ownerName, schedule, eventType, body, disabled);
		trigger.setComment(description);
		return triggers.add(trigger);
	}

	public List<Trigger> getTriggers() {
		return triggers;
	}

	/** @return the condition that leaves out the database's internal objects by their names, "" where it has none */
	protected String buildInternalNamesCondition(String column) {
		return "";
	}

	/** @return the release of the database's version (the third number), 0 where it tells none */
	public int getReleaseVersion() {
		return 0;
	}

	/**
	 * @return the date of the last change and a checksum of the names of the objects a query lists
	 *         (name, modification date)
	 */
	protected SchemaChecksumData getChecksumData(String sql) throws MIRException {
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = createStatement(dbEnv.getDbConnection());
			resultSet = statement.executeQuery(sql);
			long checksum = 0;
			java.sql.Timestamp last = null;
			while (resultSet.next()) {
				checksum = 31 * checksum + String.valueOf(resultSet.getString(1)).hashCode();
				java.sql.Timestamp modified = resultSet.getTimestamp(2);
				if (modified != null && (last == null || modified.after(last)))
					last = modified;
			}
			return new SchemaChecksumData(last == null ? getDefaultDate() : new MIRDate(last), checksum);
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	protected void loadSqlTexts(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	protected void loadTimeProperties(Connection connection, Collection<Schema> schemaList) throws MIRException {
	}

	/**
	 * Applies the schema filter to the loaded schemas: warns about names it gives that the
	 * database lacks, and drops the schemas it leaves out.
	 *
	 * @return the names of the schemas kept
	 */
	public Set<String> validateSchemaOption(DatabaseImporter importer, boolean trySimpleQuote) throws MIRException {
		return new FilterValidator(options.getSchemasText()).validateSchema(importer, true);
	}

	@Override
	public Set<String> getAllSchemaNames() throws MIRException {
		Set<String> names = new LinkedHashSet<String>();
		for (Schema schema : schemas)
			names.add(schema.getName());
		return names;
	}

	@Override
	public void clearFilteredSchemes(Set<String> filteredSchema) {
		schemas.removeIf(schema -> filteredSchema.contains(schema.getName()));
	}

	/** @return the data store type of the model (e.g. POSTGRESQL): the database type */
	public String getSystemType() {
		return getDbType();
	}

	/** @return true when the database names its objects by catalog */
	public boolean isCatalogSupported() {
		return false;
	}

	/** @return the code of the data type mapping of the database */
	protected abstract String getDatatypeMappingCode();

	/** @return 0 unknown, 1 case sensitive, 2 case insensitive */
	protected int getCaseSensitive() {
		return 0;
	}

	/** Records the case sensitivity of the database (getCaseSensitive) as the model's system case. */
	protected void setCaseSensitive() {
		systemCase = getCaseSensitive();
	}

	public int getSystemCase() {
		return systemCase;
	}

	/** @return the name as the database stores an unquoted name */
	protected String getNameCanonicalForm(String name) {
		return name;
	}

	/**
	 * @return the date of the last change and a checksum of the schemas, which tell an incremental
	 *         import whether they changed; here none that can be relied on
	 */
	public SchemaChecksumData loadChecksumData() throws MIRException {
		return new SchemaChecksumData(getDefaultDate(), 0L, false);
	}

	/** @return the JDBC driver the importer was made for, or null */
	protected JdbcDriverInfo getJdbcDriverInfo() {
		return driverInfo;
	}

	/** @return the date objects take when the database tells none */
	protected MIRDate getDefaultDate() {
		return ModelItemImporter.EMPTY_DATE;
	}

	/** @return a query of at most limitNumber random rows of a table, or null when the database has none */
	public String buildQueryRandom(Connection connection, String catalog, String schema, long limitNumber) throws MIRException {
		return null;
	}

	public String buildQueryTableName(String catalog, String table) {
		return table;
	}

	public String buildQueryColumnName(String catalog, String table, String column) {
		return column;
	}

	public String getDataQueryTemplate() {
		return null;
	}

	/** @return the schema filter as a condition on the column: " AND (...)", or "" without a filter */
	protected String buildSchemaCondition(String column) {
		return options.getSchemasFilter(column);
	}

	/** @return the table filter as a condition on the column: " AND (...)", or "" without a filter */
	protected String buildTableCondition(String column) {
		return options.getTableFilter(column);
	}

	/**
	 * @return the condition that leaves out the database's own objects: " AND column operator
	 *         values", e.g. (" NOT IN ", "('SYS')"); "" where the options ask for system objects
	 */
	protected String buildSystemObjectsCondition(String column, String operator, String values) {
		return options.isSystemObjectsImport() ? "" : " AND " + column + operator + values;
	}

	/** @return the rule of a foreign key as the database names it (CASCADE, SET NULL, ...) */
	protected Association.RuleType getRuleType(String rule) {
		String name = rule == null ? "" : rule.trim().toUpperCase().replace(' ', '_');
		if (name.equals("NO_ACTION"))
			return Association.RuleType.NONE;
		for (Association.RuleType type : Association.RuleType.values()) {
			if (type.name().equals(name))
				return type;
		}
		return Association.RuleType.UNSPECIFIED;
	}

	/** @return the deferrability of a foreign key as JDBC codes it (DatabaseMetaData.importedKey...) */
	protected short getDeferrability(boolean isDeferrable, boolean initiallyImmediate) {
		if (!isDeferrable)
			return java.sql.DatabaseMetaData.importedKeyNotDeferrable;
		return (short) (initiallyImmediate ? java.sql.DatabaseMetaData.importedKeyInitiallyImmediate : java.sql.DatabaseMetaData.importedKeyInitiallyDeferred);
	}

	/** Reads a size and scale written in an argument's type name, "NUMERIC(10,2)", into its size and scale: NUMERIC, 10, 2. */
	protected void fixTypeNameLength(Argument argument) {
		java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("^(.*?)\\s*\\((\\d+)(?:\\s*,\\s*(\\d+))?\\)$").matcher(argument.getTypeName());
		if (matcher.matches()) {
			argument.setTypeName(matcher.group(1));
			argument.setTypeDisplayName(matcher.group(1));
			argument.setSize(Integer.parseInt(matcher.group(2)));
			argument.setScale(matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3)));
		}
	}

	/** @return the error of a metadata query that failed, with the query */
	protected MIRException prepareLoadDbObjectsException(String sql, SQLException e) {
		MBI_JDBC4.SQL_EXCEPTION.log(sql);
		return new MIRException(MBI_JDBC4.ERR_SQL_QUERY_FAILED.getMessage(e.getMessage()), e);
	}

	/** @return a statement that reads forward, by the options' fetch size */
	protected Statement createStatement(Connection connection) throws SQLException {
		Statement statement = connection.createStatement();
		statement.setFetchDirection(ResultSet.FETCH_FORWARD);
		statement.setFetchSize(options.getFetchSize());
		return statement;
	}

	/** @return the names quoted, comma separated: 'A','B' */
	protected static String getCommaSeparatedList(Collection<String> names) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append('\'').append(name.replace("'", "''")).append('\'');
		}
		return sb.toString();
	}

	public int getMajorVersion() {
		return dbEnv.getDatabaseMajorVersion();
	}

	public int getMinorVersion() {
		return dbEnv.getDatabaseMinorVersion();
	}

	public String getStrVersion() {
		return dbEnv.getStrVersion();
	}

	/** @return the quoted schema names, comma separated: 'A','B' */
	protected String getSchemaList(Collection<Schema> schemaList) {
		List<String> names = new ArrayList<String>();
		for (Schema schema : schemaList) {
			if (schema.getName() != null)
				names.add(schema.getName());
		}
		return getCommaSeparatedList(names);
	}

	protected static void close(ResultSet resultSet) {
		if (resultSet != null) {
			try {
				resultSet.close();
			} catch (SQLException e) {
				// ignore
			}
		}
	}

	protected static void close(Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				// ignore
			}
		}
	}

	public DatabaseEnvironmentImporter getDatabaseEnvironment() {
		return dbEnv;
	}

	public String getProductName() {
		return dbEnv.getProductName();
	}

	public ImportOptions getOptions() {
		return options;
	}

	public String getVendorName() {
		return vendorName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName == null ? "" : dbName;
	}

	public String getDbDescription() {
		return dbDescription;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public void setDate(MIRDate creationDate, MIRDate modificationDate) {
		this.creationDate = creationDate;
		this.modificationDate = modificationDate;
	}

	public MIRDate getCreationDate() {
		return creationDate;
	}

	public MIRDate getModificationDate() {
		return modificationDate;
	}

	public void addCatalog(Catalog catalog) {
		catalogs.add(catalog);
	}

	public List<Catalog> getCatalogs() {
		return catalogs;
	}

	public void addSchema(Schema schema) {
		schemas.add(schema);
	}

	public List<Schema> getSchemas() {
		return schemas;
	}

	public void addClassifier(Classifier classifier) {
		classifiers.add(classifier);
	}

	public List<Classifier> getClassifiers() {
		return classifiers;
	}

	public void addFeature(Feature feature) {
		features.add(feature);
	}

	public List<Feature> getFeatures() {
		return features;
	}

	public void addCandidateKeyColumn(KeyColumn column) {
		candidateKeyColumns.add(column);
	}

	public List<KeyColumn> getCandidateKeyColumns() {
		return candidateKeyColumns;
	}

	public void addForeignKeyColumn(Association association) {
		foreignKeyColumns.add(association);
	}

	public List<Association> getForeignKeyColumns() {
		return foreignKeyColumns;
	}

	public void addIndexMember(IndexMember member) {
		indexMembers.add(member);
	}

	public List<IndexMember> getIndexMembers() {
		return indexMembers;
	}

	public void addProcedure(Procedure procedure) {
		procedures.add(procedure);
	}

	public List<Procedure> getProcedures() {
		return procedures;
	}

	public void addArgument(Argument argument) {
		arguments.add(argument);
	}

	public List<Argument> getArguments() {
		return arguments;
	}

	public void addSynonym(Synonym synonym) {
		synonyms.add(synonym);
	}

	public List<Synonym> getSynonyms() {
		return synonyms;
	}

	public void addSqlText(SqlText sqlText) {
		sqlTexts.add(sqlText);
	}

	public List<SqlText> getSqlTexts() {
		return sqlTexts;
	}

	public void addSequence(Sequence sequence) {
		sequences.add(sequence);
	}

	public List<Sequence> getSequences() {
		return sequences;
	}
}
