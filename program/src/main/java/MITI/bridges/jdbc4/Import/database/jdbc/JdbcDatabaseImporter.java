/*
 * Reads database metadata through the standard JDBC DatabaseMetaData calls and turns each result
 * row into the importer's model objects: catalogs, schemas, tables and views, columns, key
 * columns, foreign-key associations, index members, routines, arguments, synonyms and SQL texts.
 * Construction looks up the driver's product name in a static table, which fixes the system type,
 * the vendor name and whether catalogs may be reported, and then settles the case-sensitivity
 * mode. loadProperties decides whether the database is schemaless, and that flag changes how every
 * later step passes catalog and schema arguments to the driver. The index step and the per-table
 * key steps walk the classifiers already added, so they find something only after loadClassifiers
 * has run. Optional user-supplied SQL templates feed synonyms and view or procedure text through
 * small result-processor classes that processQueryTemplate calls once per row.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

import static MITI.messages.MIRModelBridge.BLIB.DBG_DEBUG;
import static MITI.messages.MIRModelBridge.BLIB.ERR_OPERATION_FAILED;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.FilterValidator;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.ModelItemImporter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJdbcGeneric.MBI_JDBC4GEN;
import MITI.sdk.MIRDate;
import MITI.util.XmlUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class <code>JdbcDatabaseImporter</code>.
 * 
 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter
 */
public class JdbcDatabaseImporter extends DatabaseImporter {
	
	/**
	 * Fixed facts for one known product name: the vendor string loadProperties reports, the data
	 * store type getSystemType returns, and whether isCatalogSupported is allowed to answer true.
	 */
	private static class PredefinedDatabaseInfo implements java.io.Serializable {
		public final String vendorName;
		public final String dataStoreType;
		public final boolean isCatalogSupported;
		
		public PredefinedDatabaseInfo(String vendorName, String dataStoreType, //
										boolean isCatalogSupported) {
			
			this.dataStoreType = dataStoreType;
			this.isCatalogSupported = isCatalogSupported;
			this.vendorName = vendorName;
		}
	}

	/**
	 * Keyed by the exact product name from getProductName, so a name differing in case, spacing or
	 * suffix finds no entry and falls back to the "unknown" vendor and the "JDBC" system type.
	 * Several keys map to the same data store type.
	 */
	private static final HashMap<String, PredefinedDatabaseInfo> predefinedDbInfo = new HashMap<>();

	/**
	 * Compared with the TABLE_TYPE value of getTables in createClassifier. BASE_TABLE is not in
	 * the default type list, so it only matches when a custom type list asks for it.
	 */
	protected static final String TABLE = "TABLE";
	protected static final String VIEW = "VIEW";
	protected static final String MATERIALIZED_VIEW = "MATERIALIZED VIEW";
	protected static final String BASE_TABLE = "BASE TABLE";
	
	static {
		// Only three entries carry true for catalog support; for every other known product
		// isCatalogSupported answers false even when the connection reports a current catalog.
		predefinedDbInfo.put("ACCESS", //
				new PredefinedDatabaseInfo("Microsoft Corporation",
												"ACCESS", false));

		predefinedDbInfo.put("Adaptive Server Enterprise", //
				new PredefinedDatabaseInfo("SAP", "SYBASE AS ENTERPRISE", false));

		predefinedDbInfo.put("DB2/390", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/390", false));

		predefinedDbInfo.put("DB2/6000", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/6000", false));
		
		predefinedDbInfo.put("DB2/CS", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/CS", false));

		predefinedDbInfo.put("DB2/NT", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/UDB", false));

		predefinedDbInfo.put("DB2/NT64", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/UDB", false));

		predefinedDbInfo.put("DB2/MVS", //
				new PredefinedDatabaseInfo("IBM", "DB2/MVS", false));

		predefinedDbInfo.put("DB2 for DB2 for z/OS VUE", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/ZOS", false));

		predefinedDbInfo.put("DB2/LINUXX8664", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/MVS", false));

		predefinedDbInfo.put("DB2 UDB for AS/400", //
				new PredefinedDatabaseInfo("IBM Corporation", "AS/400", false));

		predefinedDbInfo.put("DB2/AS400", //
				new PredefinedDatabaseInfo("IBM Corporation", "AS/400", false));

		predefinedDbInfo.put("DB2", //
				new PredefinedDatabaseInfo("IBM Corporation", "DB2/ZOS", false));

		predefinedDbInfo.put("Microsoft SQL Server", //
				new PredefinedDatabaseInfo("Microsoft Corporation",
												"MICROSOFT SQL SERVER", true));

		predefinedDbInfo.put("Netezza NPS", //
				new PredefinedDatabaseInfo("IBM Corporation", "NETEZZA", false));

		predefinedDbInfo.put("Oracle", //
				new PredefinedDatabaseInfo("Oracle Corporation", "ORACLE", false));

		predefinedDbInfo.put("PostgreSQL", //
				new PredefinedDatabaseInfo("PostgreSQL Community",
												"POSTGRESQL", true));

		predefinedDbInfo.put("Greenplum", //
				new PredefinedDatabaseInfo("EMC Corporation", "POSTGRESQL", false));

		predefinedDbInfo.put("Teradata", //
				new PredefinedDatabaseInfo("Teradata Corporation", "TERADATA", false));

		predefinedDbInfo.put("MySQL", //
				new PredefinedDatabaseInfo("Oracle Corporation", "MYSQL", false));

		predefinedDbInfo.put("Vertica Database", //
				new PredefinedDatabaseInfo("Vertica", "HP VERTICA", false));

		predefinedDbInfo.put("ParAccel", //
				new PredefinedDatabaseInfo("BPM", "POSTGRESQL", false));

		predefinedDbInfo.put("Snowflake", //
				new PredefinedDatabaseInfo("Snowflake", "SNOWFLAKE", false));

		predefinedDbInfo.put("Sybase IQ", //
				new PredefinedDatabaseInfo("SAP Corporation",
												"SYBASE IQ", true));

		predefinedDbInfo.put("Google BigQuery", //
				new PredefinedDatabaseInfo("Google Corporation",
												"GOOGLE BIGQUERY", false));
	}
	
	/**
	 * Default table types passed to getTables; loadClassifiers passes a custom list from the
	 * options in its place.
	 */
	private static String[] CLASSIFIER_TYPES = {
												TABLE, VIEW, MATERIALIZED_VIEW, 
												"EXTERNAL_TABLE"
												};

	// Matches the last path item of a file-based connection string
	private static final Pattern databaseFileNamePattern = Pattern.compile("[\\/\\\\](?<lastItem>[^\\/\\\\]+)$");
	 
	/**
	 * Execute constructor defined in superclass.
	 * 
	 * @throws MIRException
	 */
	protected JdbcDatabaseImporter(ImportBridge bridge, ImportOptions options) throws MIRException {
		// init reads the options and database environment that the superclass constructor
		// prepares, so it must run after super.
		super(options, false);
		init();
	}

	/**
	 * @param bridge
	 * @param options
	 * @param initialize
	 * @throws MIRException
	 */
	protected JdbcDatabaseImporter(ImportBridge bridge, ImportOptions options, boolean initialize) throws MIRException {
		super(options, initialize);
		init();
	}

	/**
	 * Set in loadProperties. When true, each Schema's name is really a catalog name: catalogInit
	 * makes it the current catalog, getSchemaPattern passes null, and the per-table calls pass it
	 * as the catalog argument with a null schema.
	 */
	private boolean isSchemaless;
	/**
	 * The same object as the inherited options field, cast once in init so later code can reach
	 * the JDBC-specific settings.
	 */
	transient JdbcImportOptions jdbcOptions = null;
	/**
	 * True only when the case option was 0 and the environment could not report case properties;
	 * getNormalizedName then upper-cases every name it is given.
	 */
	private boolean isUndefinedCaseSensitive = false;
	/**
	 * Null when the product name is not in the table; getSystemType, loadProperties and
	 * isCatalogSupported then use their generic fallbacks.
	 */
	private PredefinedDatabaseInfo dbInfo = null;

	/**
	 * The case option uses 0 for not set, 1 for case-sensitive and 2 for case-insensitive, as the
	 * branches below assign it.
	 */
	private void init() throws MIRException {

		jdbcOptions = (JdbcImportOptions) options;

		//Set case sensitivity mode
		String productName = getProductName();
		dbInfo = predefinedDbInfo.get(productName);
		// An unknown product is logged but not fatal; the import continues with the generic "JDBC"
		// system type.
		if(dbInfo == null) {
			MBI_JDBC4GEN.ERR_BAD_SYSTEMTYPE.log(productName);
		}
		// getSystemType reads dbInfo, so the lookup above must come first.
		setDbType(getSystemType());

		JdbcImportOptions options = (JdbcImportOptions)this.options;
		// Detection runs only while the option is 0, so a user choice of 1 or 2 is kept. Example:
		// option 0 and a database that stores mixed case becomes 1.
		if (options.getCaseSensitive() == 0) {
			if (dbEnv.isCaseSensitivePropertiesLoaded()) {
				if(dbEnv.getStoresMixedCase()) {
					DBG_DEBUG.log("Autodetected database case sensitive mode.");
					options.setCaseSensitive((byte) 1);
				} else {
					DBG_DEBUG.log("Autodetected database case insensitive mode.");
					options.setCaseSensitive((byte) 2);
				}
			} else {
				DBG_DEBUG.log("Can't determine case sensitivity of a database. "
						+ "Will be used upper case as the normal form.");
				// The option stays 0 here; getCaseSensitive then returns 0, fixCaseSensitive marks
				// nothing and loadSchemas compares names exactly because 0 is not 2.
				isUndefinedCaseSensitive = true;
			}
		}
	}
	
	/**
	 * @return
	 */
	protected boolean isSingleThreaded()	{
		return true;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadProperties(java.sql.Connection)
	 */
	@Override
	protected void loadProperties(Connection connection) throws MIRException {
		// dbName goes through up to three values: empty, then the configured catalog, then the
		// connection's current catalog when that is not null. Example: catalog option "sales" and
		// a connection reporting "SALES" leave dbName "SALES".
		if(dbInfo != null) {
			vendorName = dbInfo.vendorName;
		} else {
			vendorName = "unknown";
		}
		this.hostName = options.getHost();
		this.domainName = options.getConnectionString();
		this.setDbName("");
		
		dbDescription = "";

		String catalog = jdbcOptions.getCatalog();
		if (catalog != null) {
			
			try {
				DBG_DEBUG.log("USE " + catalog);
				connection.setCatalog(catalog);
			} catch (SQLException ex) {
				DBG_DEBUG.log("Can't switch to " + catalog);
				// A failed switch is fatal only when isCatalogEmpty is false; otherwise the
				// failure is just logged and dbName is still set to the configured catalog below.
				if (!jdbcOptions.isCatalogEmpty()) {
					throw new MIRException(ex);
				}
			}
			this.setDbName(catalog);
		}
		
		String connectionCatalog = null;
		try {
			// Any failure here leaves connectionCatalog null, so dbName keeps the value set above.
			connectionCatalog = connection.getCatalog();
		} catch (Exception ex) {
			DBG_DEBUG.log("The Connection.getCatalog() failed " + "or doesn't supported. " + "Error:" + ex.getMessage());
		}
		
		// The schemaless option forces the mode; without it checkSchemaless probes the driver, and
		// that probe can itself set the option.
		if(!jdbcOptions.isSchemaless()) {
			isSchemaless = checkSchemaless(connection);
		} else {
			isSchemaless = true;
		}
		
		if(connectionCatalog != null) {
			this.setDbName(connectionCatalog);
		}
		
		// Runs last, once the schemaless mode and the database name are both settled.
		setCaseSensitive();
	}

	/**
	 * Failures of either listing are swallowed and count as empty lists, so a driver that throws
	 * on getSchemas but returns catalogs is treated as schemaless. Example: 3 catalogs and 0
	 * schemas give true and set the option; 0 and 0 give false.
	 */
	protected boolean checkSchemaless(Connection connection) {
		
		boolean isSchemaless = false;
		List<String> catalogsList = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = connection.getMetaData().getCatalogs();
			while (resultSet.next()) {
				String catalog = resultSet.getString(1);
				catalogsList.add(catalog);
			}
		} catch (Throwable e) {
		} finally {
			close(resultSet);
		}

		List<String> schemasList = new ArrayList<>();
		resultSet = null;
		try {
			resultSet = connection.getMetaData().getSchemas();
			while (resultSet.next()) {
				String schema = resultSet.getString(1);
				schemasList.add(schema);
			}
		} catch (Throwable e) {
		} finally {
			close(resultSet);
		}

		//Detected schemaless mode
		if (schemasList.size() == 0 && catalogsList.size() > 0) {
			((JdbcImportOptions) options).setSchemaless();
			// Setting the option as well as returning true lets a later loadProperties take the
			// forced branch without probing again.
			isSchemaless = true;
			DBG_DEBUG.log("Detected schemaless database instance.");
		}
		return isSchemaless;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#testConnection(java.sql.Connection)
	 */
	@Override
	protected boolean testConnection(Connection connection) {
		// True when a metadata object could be fetched; a null connection or an SQLException gives
		// false.
		DatabaseMetaData metaData = null;
		try {
			if (connection != null) {
				metaData = connection.getMetaData();
			}
		} catch (SQLException ex) {
		}
		return metaData != null;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadCatalogs(java.sql.Connection)
	 */
	@Override
	protected void loadCatalogs(Connection connection) throws MIRException {

		// Reads TABLE_CAT by label and adds one Catalog per row; any SQLException is wrapped and
		// ends the step.
		ResultSet resultSet = null;
		try {
			resultSet = connection.getMetaData().getCatalogs();

			while (resultSet.next()) {
				String name = resultSet.getString("TABLE_CAT");
				addCatalog(new Catalog(name));
			}

		} catch (SQLException ex) {
			throw new MIRException(ex);
		} finally {
			close(resultSet);
		}
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadSchemas(java.sql.Connection)
	 */
	@Override
	protected void loadSchemas(Connection connection) throws MIRException {

		// Collects candidate schemas from the driver, then filters them through the schema printer
		// into the inherited schema list.
		List<Schema> schemaList = new ArrayList<>();
		String catalogName = "";
		
		ResultSet resultSet = null;
		try {
			// The connection's current catalog, used below to drop candidates belonging to other
			// catalogs.
			catalogName = connection.getCatalog();
			
			try {
				
				// In schemaless mode catalog rows stand in for schemas; getCatalogs returns a
				// single column, so each Schema's catalog reference stays null.
				if (isSchemaless) {
					DBG_DEBUG.log("Initialized schemaless mode.");
					resultSet = connection.getMetaData().getCatalogs();
				} else {
					resultSet = connection.getMetaData().getSchemas();
				}

				// The column count is read once from the first row; only a result of exactly two
				// columns has its second column taken as the catalog, any other count leaves it
				// null.
				if (resultSet.next()) {
					int columnCount = resultSet.getMetaData().getColumnCount();
					do {
						String schemaName = resultSet.getString(1);
						String catalog = columnCount == 2 ? resultSet.getString(2) : null;
						// Null, empty and names containing characters XML cannot carry are skipped
						// rather than failing the import.
						if (schemaName == null || schemaName.isEmpty() || XmlUtil.containsUnprintableXmlCharacters(schemaName)) {
							DBG_DEBUG.log("Ignored empty schema name on schema loading stage");
						} else {
							schemaList.add(new Schema(catalog, schemaName));
						}
					} while (resultSet.next());
				} else {
					//When the JDBC metadata contains just a catalog
					//Just add the schema with empty schema references.
					//And try to extract schema name from host, or connection string
					String schema = null;
					
					//Use the current database name
					if(dbName != null && !dbName.isEmpty()) {
						// Fallback order for the single schema: the current database name, then
						// the host name, then the last path item of the connection string.
						schema = dbName;
					}
					
					if(schema == null) {
						String host = this.getHostName();
						if(host != null && !host.isEmpty()) {
							schema = host;
						}
					}

					// Example: a connection string ending in "/data/sales.db" yields the name
					// "sales.db"; a string without any slash or backslash leaves schema null.
					if(schema == null) {
						String connString = options.getConnectionString();
						Matcher matcher = databaseFileNamePattern.matcher(connString);
						if(matcher.find()) {
							String fname = matcher.group("lastItem");
							if(fname != null && !fname.isEmpty()) {
								schema = fname;
							}
						}
					}
					
					// When all three fallbacks fail, one Schema with a null name is still added.
					schemaList.add(new Schema(null, schema));
				}
			} catch (Exception ex) {
				// Any exception, not only SQLException, from listing or reading rows switches to
				// scanning every table for its schema.
				DBG_DEBUG.log("The JDBC driver doesn't support 'getSchemas' method. " + "Loading all tables schemes.");
				schemaList = getSchemasFromTablesList(connection);
			}

		} catch (SQLException ex) {
			throw new MIRException(ex);
		} finally {
			close(resultSet);
		}

		// Builds a list like 'A','B', and setLength drops the trailing comma before logging.
		if(schemaList.size() > 0) {
			StringBuilder schemas = new StringBuilder();
			schemaList.forEach(schema -> schemas.append("'" + schema.getName() + "',"));
			
			int len = schemas.length();
			if(len > 0) {
				schemas.setLength(len - 1);
				MBI_JDBC4GEN.INFO_FOUND_SCHEMAS.log(schemas.toString());
			}
		}
		
		// Only option value 2 makes the duplicate check ignore case; 0 and 1 compare names
		// exactly.
		boolean caseSensitive = ((JdbcImportOptions) options).getCaseSensitive() != 2;
		
		SqlFilterPrinter schemaPrinter = options.getSchemaPrinter();
		// With a JDBC filter printer, a candidate is added only if the printer accepts its name,
		// its catalog is null or equals the current catalog ignoring case, and no schema already
		// held has the same name. Example: case-insensitive mode, "Sales" already held, candidate
		// "SALES" is skipped.
		if (schemaPrinter instanceof JdbcSqlFilterPrinter) {
			JdbcSqlFilterPrinter printer = (JdbcSqlFilterPrinter) schemaPrinter;
			for (Schema schema : schemaList) {
				if (printer.isPrinted(schema.getName())) {

					String schemaCatalog = schema.getCatalogName();
					if (schemaCatalog == null || schemaCatalog.equalsIgnoreCase(catalogName)) {
						long count = getSchemas().stream().filter(s -> caseSensitive //
										? s.getName().equals(schema.getName()) //
										: s.getName().equalsIgnoreCase(schema.getName())).count();
						if (count == 0) {
							addSchema(schema);
						}
					}
				}
			}
		} else {
			// Without a JDBC filter printer every candidate is added, duplicates included.
			getSchemas().addAll(schemaList);
		}
		
		// Logs the final list; here the trailing comma is kept.
		StringBuilder schemas = new StringBuilder();
		List<Schema> currSchemas = getSchemas();
		if(!currSchemas.isEmpty()) {
			currSchemas.forEach(schema -> schemas.append("'" + schema.getName() + "',"));
			
			DBG_DEBUG.log("Importing schemas: " + schemas.toString());
		}
	}
	
	/**
	 * @param connection
	 * @return
	 * @throws SQLException 
	 */
	protected List<Schema> getSchemasFromTablesList(Connection connection) throws SQLException {
		
		// One getTables call with all-null arguments lists every table; each distinct
		// catalog-plus-schema pair becomes a Schema in first-seen order. Example: rows (C1,S1),
		// (C1,S1), (C2,S1) give two schemas.
		List<Schema> schemas = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = connection.getMetaData().getTables(null, null, null, null);
			HashSet<String> schemasList = new HashSet<>();
			while (resultSet.next()) {
				String catalogName = resultSet.getString(1);	//TABLE_CAT
				String schemaName = resultSet.getString(2); 	//TABLE_SCHEM
				
				if (schemaName == null || schemaName.isEmpty() || XmlUtil.containsUnprintableXmlCharacters(schemaName)) {
					continue;
				}
				
				// The key is built by string concatenation, so a null catalog takes part as the
				// text "null".
				String fqname = catalogName + "." + schemaName;
				if (schemasList.add(fqname)) {
					schemas.add(new Schema(catalogName, schemaName));
				}
			}
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return schemas;
	}
	
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadClassifiers(java.sql.Connection, java.util.Collection)
	 */
	@Override
	protected void loadClassifiers(Connection connection, Collection<Schema> schemaList) throws MIRException {
		// For each schema, sets the current catalog, lists its tables and views, and retries with
		// null patterns for drivers that return nothing for "%".
		JdbcSqlFilterPrinter printer = getTablesPrinter();
		for (Schema schema : schemaList) {
			String catalogName = schema.getCatalogName();
			String schemaName = schema.getName();
			
			DBG_DEBUG.log("Processing schema: '" + catalogName + "." + schemaName + "'.");

			//Set default catalog and schema name to filter from all schemas
			String dbCatalog = catalogInit("tables", //
					connection, catalogName, schemaName);
			
			// Null in schemaless mode, so the schema argument does not filter and the catalog
			// argument alone selects the tables.
			String schemaPattern = getSchemaPattern(schemaName);
			
			ResultSet resultSet = null;
			try {
				// A custom type list replaces the default list entirely rather than adding to it.
				String[] types = ((JdbcImportOptions) options).getCustomTablesTypes();
				String[] classifierTypes = CLASSIFIER_TYPES;
				if (types != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("WARNING: Used custom tables types:(");
					for (String type : types) {
						sb.append(type);
						sb.append(";");
					}
					sb.append(")");
					DBG_DEBUG.log(sb.toString());

					classifierTypes = types;
				}

				resultSet = connection.getMetaData().getTables(dbCatalog, schemaPattern, "%", classifierTypes);

				//Create Classifiers for the returned tables
				processClassifiers(printer, catalogName, schemaName, resultSet);
				
				// This checks the whole classifier collection, not this schema's count, so once
				// any earlier schema produced a classifier no later schema is retried.
				if (getClassifiers().size() == 0) {
					//Retry with null patterns.
					DBG_DEBUG.log("The JDBC.getTables doesn't support % patterns. "
									+ "Reinitialized result set to using null patterns.");
					resultSet.close();

					// The retry passes the schema's own catalog and schema names, not dbCatalog
					// and the schemaless-adjusted pattern, and null as the table pattern.
					resultSet = connection.getMetaData().getTables(catalogName, schemaName, null, classifierTypes);

					//Create Classifiers for the returned tables
					processClassifiers(printer, catalogName, schemaName, resultSet);
				}

			} catch (SQLException ex) {
				throw new MIRException(ex);
			} finally {
				// resultSet is reassigned by the retry, so this one close covers whichever set is
				// open last.
				close(resultSet);
			}
		}
	}
	
	/**
	 * Returns null in schemaless mode, so getTables and getColumns are not filtered by a name that
	 * is really a catalog.
	 */
	private String getSchemaPattern(String schemaName) {
		String pattern = null; 
		if(!isSchemaless) {
			pattern = schemaName;
		}
		return pattern;
	}

	//Create Classifiers for the returned tables
	private void processClassifiers(JdbcSqlFilterPrinter printer, String catalogName, //
									String schemaName, ResultSet resultSet) throws SQLException {
		
		// Columns 3, 4 and 5 are TABLE_NAME, TABLE_TYPE and REMARKS in the getTables layout.
		while (resultSet.next()) {
			
			String classifierName = resultSet.getString(3);
			String classifierType = resultSet.getString(4);
			String classifierComment = resultSet.getString(5);

			// isSystemTable is a hook that answers false here, so only subclasses exclude tables
			// at this point.
			if (isSystemTable(classifierName)) {
				continue;
			} else if (printer == null || printer.isPrinted(classifierName)) {
				// A null printer means no table filter. The filter sees the raw name;
				// normalization happens afterwards.
				if (XmlUtil.containsUnprintableXmlCharacters(classifierName)) {
					DBG_DEBUG.log("The table '" + classifierName //
									+ "' contain unprintable characters and will not be imported");
				} else {
					classifierName = getNormalizedName(classifierName);
					createClassifier(catalogName, schemaName, classifierName, classifierType, classifierComment);
				}
			}
		}
	}

	/**
	 * @param catalogName
	 * @param schemaName
	 * @return
	 */
	protected String catalogInit(String type, Connection connection, String catalogName, String schemaName) {
		
		// Chooses which name becomes the driver's current catalog: the schema name in schemaless
		// mode, otherwise the schema's catalog. Example: schemaless with schema "sales" calls
		// setCatalog("sales") and returns "sales".
		String message = "Loading %s metadata from " + (isSchemaless ? "catalog" : "schema ") + " based database. Default catalog is '%s'";
		String catalog = isSchemaless ? schemaName : catalogName;
		
		// A null or empty name is not set but is still returned, and callers then pass it on as
		// the catalog argument.
		if (catalog != null && !catalog.isEmpty()) {
			try {
				connection.setCatalog(catalog);
				DBG_DEBUG.log(String.format(message, type, catalog));
			} catch (SQLException ex) {
				DBG_DEBUG.log("Can't set default catalog '" + catalog + "'");
			}
		}
		
		// Returned even when setCatalog failed, since that failure is only logged.
		return catalog;
	}

	/**
	 * @param catalogName
	 * @param schemaName
	 * @param objectName
	 * @param tableType
	 * @param comment
	 * @return
	 */
	protected Classifier createClassifier(String catalogName, String schemaName, String objectName, String tableType, String comment) {

		// Builds a Classifier from one getTables row, assigns its type and case flag, and
		// registers it.
		Classifier classifier = new Classifier(catalogName, schemaName, objectName);

		// Type strings must match exactly; others such as "EXTERNAL_TABLE" leave the type as the
		// Classifier constructor set it.
		if (tableType.equals(TABLE)) {
			classifier.setMIRType(Classifier.ClassifierType.TABLE);
		} else if (tableType.equals(VIEW)) {
			classifier.setMIRType(Classifier.ClassifierType.VIEW);
		} else if (tableType.equals(MATERIALIZED_VIEW)) {
			classifier.setMIRType(Classifier.ClassifierType.MATERIALIZED_VIEW);
		} else if (tableType.equals(BASE_TABLE)) {
			classifier.setMIRType(Classifier.ClassifierType.BASE_TABLE);
		}
		
		// Applied before addClassifier so the stored object already carries the case flag.
		fixCaseSensitive(classifier);
		classifier.setComment(comment);
		
		addClassifier(classifier);
		
		return classifier;
	}
	
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadFeatures(java.sql.Connection, java.util.Collection)
	 */
	@Override
	protected void loadFeatures(Connection connection, Collection<Schema> schemaList) throws MIRException {
		
		// Loads columns schema by schema like loadClassifiers. An SQLException ends only the
		// current schema's columns and the loop moves on; only error code 1427 gets extra logging.
		JdbcSqlFilterPrinter printer = getTablesPrinter();
		for (Schema schema : schemaList) {
			String catalogName = catalogInit("columns", //
							connection, schema.getCatalogName(), schema.getName());
			
			String schemaPattern = getSchemaPattern(schema.getName());
			
			ResultSet resultSet = null;
			try {
				// connection.getCatalog() returns the catalog catalogInit just set, if that call
				// succeeded.
				resultSet = connection.getMetaData().getColumns(connection.getCatalog(), schemaPattern, "%", "%");

				//Create Features for the returned columns
				processFeatures(printer, schema.getCatalogName(), schema.getName(), resultSet);

				// As with tables, the retry depends on the total feature count, so it only happens
				// while no schema has yet produced a column.
				if (getFeatures().size() == 0) {
					//Retry with null patterns.
					DBG_DEBUG.log("The JDBC.getColumns doesn't support % patterns. "
									+ "Reinitialized result set to using null patterns.");
					resultSet.close();

					// The retry uses the value returned by catalogInit and null name patterns.
					resultSet = connection.getMetaData().getColumns(catalogName, schemaPattern, null, null);

					//Create Features for the returned columns
					processFeatures(printer, schema.getCatalogName(), schema.getName(), resultSet);
				}
			} catch (SQLException ex) {
				//When Oracle JDBC driver reported about error ORA-01427 
				if (ex.getErrorCode() == 1427) {
					DBG_DEBUG.log("Oracle JDBC driver reported about error ORA-01427 when DatabaseMetadata.getColumns() called.");
					MBI_JDBC4GEN.ERR_JDBCDRIVER.log();
				}
			} finally {
				close(resultSet);
			}
		}
	}

	/**
	 * @param catalogName
	 * @param schemaName
	 * @param resultSet
	 * @throws SQLException
	 */
	private void processFeatures(JdbcSqlFilterPrinter printer, String catalogName, String schemaName, ResultSet resultSet) throws SQLException {

		// Reads one getColumns row per column; getInt returns 0 for SQL NULL, so a missing size or
		// scale becomes 0.
		while (resultSet.next()) {
			String tableName = resultSet.getString(3); 			//TABLE_NAME
			String columnName = resultSet.getString(4); 		//COLUMN_NAME
			int columnType = resultSet.getInt(5); 				//DATA_TYPE
			String columnTypeName = resultSet.getString(6); 	//TYPE_NAME
			String typeCode = Integer.toString(columnType);
			int columnSize = resultSet.getInt(7); 				//COLUMN_SIZE
			int columnScale = resultSet.getInt(9); 				//DECIMAL_DIGITS
			// 0 is columnNoNulls; 1 and 2, nullable and unknown, both end up as nullable below.
			int nullable = resultSet.getInt(11); 				//NULLABLE
			String comment = resultSet.getString(12); 			//REMARKS
			String columnDefaultValue = "";
			try {
				// Only when reading COLUMN_DEF throws does the default stay the empty string; a
				// SQL NULL gives null.
				columnDefaultValue = resultSet.getString(13); 	//COLUMN_DEF
			} catch (Exception e) {
				String msg = "Can't load default value for " + //
								tableName + "." + columnName + " " + //
								"(" + columnTypeName + "" + //
								"";
				DBG_DEBUG.log(msg);
			}
			int ordinalPosition = resultSet.getInt(17); 		//ORDINAL_POSITION

			// The table filter is applied to the raw name before normalization, matching
			// processClassifiers.
			if (printer == null || printer.isPrinted(tableName)) {
				
				tableName = getNormalizedName(tableName);
				columnName = getNormalizedName(columnName);

				Feature feature = new Feature(catalogName, schemaName, tableName, columnName, null);

				feature.setComment(comment);
				feature.setTypeName(typeCode);
				feature.setTypeDisplayName(columnTypeName);
				feature.setSize(columnSize);
				feature.setScale(columnScale);
				
				// Example: NULLABLE 2, nullability unknown, is stored as nullable true.
				if (nullable == 0) {
					feature.setNullable(false);
				} else {
					feature.setNullable(true);
				}
				
				feature.setPosition(ordinalPosition);
				feature.setDefaultValue(columnDefaultValue);
				
				//Check case-sensitive flag
				fixCaseSensitive(feature);
				
				addFeature(feature);
			}
		}
	}

	/**
	 * @return
	 */
	private JdbcSqlFilterPrinter getTablesPrinter() {
		// Returns null when the configured tables printer is not a JDBC one; callers take null as
		// accept every table.
		SqlFilterPrinter tablesPrinter = options.getTablesPrinter();
		JdbcSqlFilterPrinter printer = null;
		if (tablesPrinter instanceof JdbcSqlFilterPrinter) {
			printer = (JdbcSqlFilterPrinter) tablesPrinter;
		}
		return printer;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadCandidateKeyColumns(java.sql.Connection, java.util.Collection)
	 */
	protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemaList) throws MIRException {

		// Connections whose string starts with either of the two prefixes are read table by table;
		// all others get one call per schema.
		if (options.getConnectionString().startsWith("jdbc:mysql://") //
				|| options.getConnectionString().startsWith("jdbc:sqlserver://")) {
			loadCandidateKeyColumnsFromClassifiers(connection, schemaList);
		} else {
			loadCandidateKeyColumnsFromSchemas(connection, schemaList);
		}
	}
	
	/**
	 * @param connection
	 * @param schemaList
	 * @throws MIRException
	 */
	protected void loadCandidateKeyColumnsFromSchemas(Connection connection, Collection<Schema> schemaList) throws MIRException {
		// One getPrimaryKeys call per schema with a null table name.
		for (Schema schema : schemaList) {
			String catalogName = catalogInit("candidate keys", connection, //
				schema.getCatalogName(), schema.getName());
			
			ResultSet resultSet = null;
			try {
				try {
					resultSet = connection.getMetaData().getPrimaryKeys(catalogName, schema.getName(), null);
				} catch (Exception ex) {
					// The fallback covers every classifier already loaded, including those of
					// schemas this loop already handled, and the method then returns without
					// visiting the remaining schemas.
					DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getPrimaryKeys method for a whole schema. The keys are loaded table by table.");
					// Drivers that want a table name (H2) are asked table by table, for all schemas.
					loadCandidateKeyColumnsFromClassifiers(connection, schemaList);
					return;
				}
				
				// Keys are filed under the schema list entry's catalog and name, not the row's
				// TABLE_CAT and TABLE_SCHEM.
				createPrimaryKeys(schema.getCatalogName(), schema.getName(), resultSet);
				
			} catch (SQLException ex) {
				throw new MIRException(ex);
			} finally {
				close(resultSet);
			}
		}
	}

	/**
	 * @param connection
	 * @param schemaList
	 * @throws MIRException
	 */
	protected void loadCandidateKeyColumnsFromClassifiers(Connection connection, Collection<Schema> schemaList) throws MIRException {
		// Asks for primary keys one classifier at a time; in schemaless mode the classifier's
		// schema name is passed as the catalog with a null schema.
		for (Classifier classifier : getClassifiers()) {

			ResultSet resultSet = null;
			try {
				try {
					if (isSchemaless) {
						resultSet = connection.getMetaData().getPrimaryKeys(//
										classifier.getSchemaName(), null, classifier.getName());
					} else {
						resultSet = connection.getMetaData().getPrimaryKeys(//
									classifier.getCatalogName(), //
									classifier.getSchemaName(), classifier.getName());
					}
				} catch (Exception ex) {
					DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getPrimaryKeys method. Some metadata will not imported.");
					// The first failing call ends the whole step, so later tables get no keys.
					return;
				}
				
				createPrimaryKeys(classifier.getCatalogName(), //
						classifier.getSchemaName(), resultSet);
				
			} catch (SQLException ex) {
				throw new MIRException(ex);
			} finally {
				close(resultSet);
			}
		}
	}
	
	/**
	 * Column 5 is KEY_SEQ, the 1-based position within the key. Example: a key over (A, B) yields
	 * two KeyColumns with positions 1 and 2 and the same PK_NAME.
	 */
	private void createPrimaryKeys(String catalogName, String schemaName, ResultSet resultSet) throws SQLException {
		while (resultSet.next()) {
			String tableName = resultSet.getString(3); 				// TABLE_NAME
			String columnName = resultSet.getString(4); 			// COLUMN_NAME
			short keySeq = resultSet.getShort(5); 					// KEY_SEQ
			String primaryKeyName = resultSet.getString(6); 			// PK_NAME

			tableName = getNormalizedName(tableName);
			columnName = getNormalizedName(columnName);

			KeyColumn column = new KeyColumn(catalogName, schemaName,//
					tableName, primaryKeyName, columnName);
			
			column.setPosition(keySeq);
			// Every column returned by getPrimaryKeys is marked both primary and unique.
			column.setPrimary(true);
			column.setUnique(true);
			
			addCandidateKeyColumn(column);
		}
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadForeignKeyColumns(java.sql.Connection, java.util.Collection)
	 */
	protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemaList) throws MIRException {

		// Same routing by connection-string prefix as loadCandidateKeyColumns.
		if (options.getConnectionString().startsWith("jdbc:mysql://") //
				|| options.getConnectionString().startsWith("jdbc:sqlserver://")) {
			loadForeignKeyColumnsFromClassifiers(connection, schemaList);
		} else {
			loadForeignKeyColumnsFromSchemas(connection, schemaList);
		}
	}
	
	/**
	 * @param connection
	 * @param schemaList
	 * @throws MIRException
	 */
	protected void loadForeignKeyColumnsFromSchemas(Connection connection, Collection<Schema> schemaList) throws MIRException {
		for (Schema schema : schemaList) {
			
			String catalogName = catalogInit("foreign keys", connection, //
					schema.getCatalogName(), schema.getName());
			String schemaName = schema.getName();
			// A blank schema name becomes null so it does not filter; catalogInit above has
			// already received the untrimmed name.
			if (schemaName.trim().length() == 0) {
				schemaName = null;
			}
			
			ResultSet resultSet = null;
			try {
				try {
					// getExportedKeys lists the foreign keys of other tables that refer to the
					// primary keys of tables in this schema.
					resultSet = connection.getMetaData().getExportedKeys(catalogName, schemaName, null);
				} catch (Exception ex) {
					DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getExportedKeys method for a whole schema. The keys are loaded table by table.");
					// Drivers that want a table name (H2) are asked table by table, for all schemas.
					loadForeignKeyColumnsFromClassifiers(connection, schemaList);
					return;
				}
				
				// Here a failure while reading rows is only logged and the next schema is tried,
				// unlike the primary-key step, which throws.
				createForeignKeys(schema.getCatalogName(), schema.getName(), resultSet);
				
			} catch (SQLException ex) {
				DBG_DEBUG.log("loadForeignKeyColumns: " + ex.getMessage());
			} finally {
				close(resultSet);
			}
		}
	}
	
	/**
	 * @param connection
	 * @param schemaList
	 * @throws MIRException
	 */
	protected void loadForeignKeyColumnsFromClassifiers(Connection connection, Collection<Schema> schemaList) throws MIRException {
		// Same per-table pattern and schemaless argument shift as
		// loadCandidateKeyColumnsFromClassifiers, and the first failing call ends the step.
		for (Classifier classifier : getClassifiers()) {
			
			ResultSet resultSet = null;
			try {
				try {
					if (isSchemaless) {
						resultSet = connection.getMetaData().getExportedKeys(classifier.getSchemaName(), null, classifier.getName());
					} else {
						resultSet = connection.getMetaData().getExportedKeys(classifier.getCatalogName(), //
									classifier.getSchemaName(), classifier.getName());
					}
				} catch (Exception ex) {
					DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getExportedKeys method. Some metadata will not imported.");
					return;
				}
				
				createForeignKeys(classifier.getCatalogName(), classifier.getSchemaName(), resultSet);
				
			} catch (SQLException ex) {
				throw new MIRException(ex);
			} finally {
				close(resultSet);
			}
		}
	}

	/**
	 * Each exported-key row links a referenced primary-key column to one referencing foreign-key
	 * column.
	 */
	private void createForeignKeys(String catalogName, String schemaName, ResultSet resultSet) throws SQLException {
		while (resultSet.next()) {
			String pkTableName = resultSet.getString(3); 			// PKTABLE_NAME
			String pkColumnName = resultSet.getString(4); 			// PKCOLUMN_NAME

			// The referencing side keeps the catalog and schema from the row, since it can live in
			// another schema than the one being loaded.
			String fkCatalogName = resultSet.getString(5); 			// FKTABLE_CAT
			String fkSchemaName = resultSet.getString(6); 			// FKTABLE_SCHEM
			String fkTableName = resultSet.getString(7); 			// FKTABLE_NAME
			String fkColumnName = resultSet.getString(8); 			// FKCOLUMN_NAME
			short keySeq = resultSet.getShort(9); 					// KEY_SEQ
			short updateRule = resultSet.getShort(10); 				// UPDATE_RULE
			short deleteRule = resultSet.getShort(11); 				// DELETE_RULE
			String fkName = resultSet.getString(12); 				// FK_NAME
			String pkName = resultSet.getString(13); 				// PK_NAME
			short deferrability = resultSet.getShort(14); 			// DEFERRABILITY

			pkTableName = getNormalizedName(pkTableName);
			pkColumnName = getNormalizedName(pkColumnName);
			fkTableName = getNormalizedName(fkTableName);
			fkColumnName = getNormalizedName(fkColumnName);

			// The referenced side takes the caller's catalog and schema, because those rows belong
			// to the schema or table that was queried.
			KeyColumn from = new KeyColumn(catalogName, schemaName, pkTableName, pkName, pkColumnName);
			// KEY_SEQ is set on the referencing side only.
			KeyColumn to = new KeyColumn(fkCatalogName, fkSchemaName, fkTableName, fkName, fkColumnName);
			to.setPosition(keySeq);

			Association association = new Association(from, to);
			// The JDBC rule codes are translated by getRuleType; deferrability is stored as the
			// raw short.
			association.setUpdateRule(getRuleType(updateRule));
			association.setDeleteRule(getRuleType(deleteRule));
			association.setDeferrability(deferrability);

			addForeignKeyColumn(association);
		}
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadIndexMembers(java.sql.Connection, java.util.Collection)
	 */
	protected void loadIndexMembers(Connection connection, Collection<Schema> schemaList)
													throws MIRException {

		// Only classifiers of type VIEW are skipped; materialized views and other types are still
		// queried.
		for (Classifier classifier : getClassifiers()) {
			if (classifier.getMIRType().equals(Classifier.ClassifierType.VIEW)) {
				continue;
			}

			ResultSet resultSet = null;
			try {
				// Arguments false and true ask for all indexes, unique or not, and allow
				// approximate values.
				if (isSchemaless) {
					resultSet = connection.getMetaData().getIndexInfo( //
							classifier.getSchemaName(), null, classifier.getName(), false, true);
				} else if (classifier.getSchemaName() != null) {
					// Names containing '$' are skipped
					if (classifier.getSchemaName().indexOf("$") == -1 && classifier.getName().indexOf("$") == -1) {
						// When the schema or table name contains '$' no call is made, resultSet
						// stays null and the "Can't load indexes" message is logged.
						resultSet = connection.getMetaData().getIndexInfo( //
								classifier.getCatalogName(), classifier.getSchemaName(), //
								classifier.getName(), false, true);
					}
				} else {
					resultSet = connection.getMetaData().getIndexInfo( //
							classifier.getCatalogName(), classifier.getSchemaName(), //
							classifier.getName(), false, true);
				}

				if (resultSet != null) {
					while (resultSet.next()) {
						boolean nonUnique = resultSet.getBoolean(4); 			// NON_UNIQUE
						String indexName2 = resultSet.getString(5); 				// INDEX_QUALIFIER
						String indexName = resultSet.getString(6); 				// INDEX_NAME
						short indexType = resultSet.getShort(7); 					// TYPE
						short ordinalPosition = resultSet.getShort(8); 			// ORDINAL_POSITION
						String columnName = resultSet.getString(9); 				// COLUMN_NAME
						String ascOrDesc = resultSet.getString(10);				// ASC_OR_DESC

						// Type 0 is DatabaseMetaData.tableIndexStatistic, a row describing table
						// statistics rather than an index column.
						if (indexType == 0) {
							continue;
						}

						// The table and column names are normalized; the index name is kept as the
						// driver returned it.
						IndexMember member = new IndexMember(classifier.getCatalogName(), classifier.getSchemaName(), //
									getNormalizedName(classifier.getName()), indexName, getNormalizedName(columnName));
						
						member.setPosition(ordinalPosition);
						member.setIndexQualifier(indexName2);
						member.setUnique(!nonUnique);
						// Only tableIndexClustered counts as clustered; hashed and other index
						// types give false.
						if (indexType == DatabaseMetaData.tableIndexClustered) {
							member.setClustered(true);
						} else {
							member.setClustered(false);
						}
						// Only "D" means descending; "A" and null, when the driver does not report
						// a sort order, both give ascending.
						if ((ascOrDesc != null) && ascOrDesc.equals("D")) {
							member.setAscending(false);
						} else {
							member.setAscending(true);
						}

						addIndexMember(member);
					}
				} else {
					// An SQLException on one table is dropped in the catch below and the loop goes
					// on with the next table.
					DBG_DEBUG.log("Can't load indexes for table '" + classifier.getSchemaName() //
							+ "." + classifier.getName() + "' due to an error at [JDBC API].getIndexInfo(...)");
				}

			} catch (SQLException ex) {
			} finally {
				close(resultSet);
			}
		}
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadProcedures(java.sql.Connection, java.util.Collection)
	 */
	protected void loadProcedures(Connection connection, Collection<Schema> schemaList)
												throws MIRException {
		
		// Lists procedures and then functions per schema with "%" as the name pattern; both become
		// Procedure objects told apart by their last constructor argument.
		for (Schema schema : schemaList) {
			
			String catalogName = catalogInit("rountines", connection, schema.getCatalogName(), schema.getName());
			
			ResultSet resultSet = null;
			try {
				// The lookup uses the schema entry's own catalog, while the Procedure objects
				// below use the value returned by catalogInit.
				resultSet = connection.getMetaData() //
						.getProcedures(schema.getCatalogName(), schema.getName(), "%");

				while (resultSet.next()) {
					String procedureName = resultSet.getString(3); 		// PROCEDURE_NAME
					String procedureComment = resultSet.getString(7); 		// REMARKS

					Procedure procedure = new Procedure(catalogName, schema.getName(), //
												null, stripName(procedureName), "PROCEDURE");
					procedure.setComment(procedureComment);

					addProcedure(procedure);
				}

				// Closed here because resultSet is reused for getFunctions; the finally block
				// closes the second set.
				close(resultSet);

				// Catching Throwable also covers drivers built before getFunctions existed, which
				// fail with an error rather than an SQLException; procedures already added are
				// kept.
				try {
					resultSet = connection.getMetaData().getFunctions(//
									schema.getCatalogName(), schema.getName(), "%");

					while (resultSet.next()) {
						String functionName = resultSet.getString(3); 		// FUNCTION_NAME
						// Read by label because REMARKS sits at column 4 in the getFunctions
						// layout but at column 7 in getProcedures.
						String functionComment = resultSet.getString("REMARKS");			

						Procedure procedure = new Procedure(schema.getCatalogName(), schema.getName(), //
													null, stripName(functionName), "FUNCTION");
						procedure.setComment(functionComment);

						addProcedure(procedure);
					}

				} catch (Throwable e) {
					DBG_DEBUG.log("The JDBC driver doesn't support getFunctions() method.");
				}

			} catch (SQLException ex) {
				throw new MIRException(ex);
			} finally {
				close(resultSet);
			}
		}
	}

	/**
	 * @param name
	 * @return
	 */
	private String stripName(String name) {
		// Cuts the name at the first ';' only when that ';' is not the first character. Example:
		// "calc;1" gives "calc", while ";x" is returned unchanged.
		String finalName = null;
		int idx = name.indexOf(";");
		if (idx > 0) {
			finalName = name.substring(0, idx);
		} else {
			finalName = name;
		}
		return finalName;
	}

	/**
	 * @param connection
	 * @param schemaList
	 * @throws MIRException
	 */
	protected void loadArguments(Connection connection, Collection<Schema> schemaList)
														throws MIRException {
		
		// Arguments of procedures, then of functions, per schema; a failure in the function part
		// is logged and does not undo the procedure arguments.
		for (Schema schema : schemaList) {
			
			String catalogName = catalogInit("rountines arguments", //
					connection, schema.getCatalogName(), schema.getName());
			
			ResultSet resultSet = null;
			try {
				// Uses the catalog returned by catalogInit with "%" for both routine and column
				// name.
				resultSet = connection.getMetaData().getProcedureColumns(//
								catalogName, schema.getName(), "%", "%");
				
				processArguments(schema, resultSet, false);

				close(resultSet);

				try {
					resultSet = connection.getMetaData().getFunctionColumns(//
						catalogName, schema.getName(), "%", "%");
					
					// getProcedureColumns and getFunctionColumns share the column layout that
					// processArguments reads, but not all the COLUMN_TYPE codes.
					processArguments(schema, resultSet, true);

				} catch (Throwable e) {
					DBG_DEBUG.log("Some functions arguments were not "
								+ "imported due to an error in getFunctionColumns:" + e.getMessage());
					
				}

			} catch (SQLException ex) {
				// Errors whose message contains the quoted text or whose code is -9753 are logged
				// and the next schema is tried.
				String errText = ex.getMessage();
				if(//
					errText.contains("ifx_ret_types") 	|| 	// Informix 
					ex.getErrorCode() == -9753) {
					//This is not critical error.
					DBG_DEBUG.log("Some procedure arguments were not "
										+ "imported due to an error:" + errText + //
										"(Code: " + ex.getErrorCode() + ")");
				} else {
					// Any other SQLException is logged with its code and ends the whole import
					// step.
					ERR_OPERATION_FAILED.log("SQLError-" + ex.getErrorCode());
					throw new MIRException(ex);
				}
			} finally {
				close(resultSet);
			}
		}
	}
	
	/**
	 * @param schema
	 * @param resultSet
	 * @param functions true for the rows of getFunctionColumns
	 * @throws SQLException
	 */
	private void processArguments(Schema schema, ResultSet resultSet, boolean functions) throws SQLException {
		// argIndex is local, so the procedure result set and the function result set each start
		// counting at 1.
		int argIndex = 1;
		while (resultSet.next()) {
			String procedureName = resultSet.getString(3); 				// PROCEDURE_NAME
			String argumentName = resultSet.getString(4); 				// COLUMN_NAME
			int argType = resultSet.getInt(6); 							// DATA_TYPE
			String argTypeName = resultSet.getString(7); 				// TYPE_NAME
			String typeCode = Integer.toString(argType);
			int argSize = resultSet.getInt(8); 							// PRECISION
			int argScale = resultSet.getInt(10); 						// SCALE
			String argComment = resultSet.getString(13); 				// REMARKS
			
			int ordinalPosition = 0;
			// ORDINAL_POSITION is read only while argIndex is still 1. The first row other than a
			// return value (position 0) that yields 0, or lacks the column, takes 1 from the
			// counter, and every later row in this result set is numbered from the counter, across
			// procedure boundaries. Example: driver positions 1, 2, 0, 1 of arguments become 1, 2,
			// 1, 2.
			if(argIndex == 1) {
				try {
					ordinalPosition = resultSet.getInt("ORDINAL_POSITION");
				} catch (SQLException e) {
				}
			}
			
			if(ordinalPosition == 0 && (argIndex > 1 || resultSet.getShort("COLUMN_TYPE")
					!= (functions ? DatabaseMetaData.functionReturn : DatabaseMetaData.procedureColumnReturn))) {
				ordinalPosition = argIndex++;
				// Logged once per result set, when the counter first hands out position 1.
				if(ordinalPosition == 1) {
					DBG_DEBUG.log("The JDBC driver doesn't support the JDBC "
						+ "'ORDINAL_POSITION' property. The argument position will be autogenerated.");
				}
			}

			// Read again by label because the direction code decides the argument kind below.
			short columnType = resultSet.getShort("COLUMN_TYPE");
			// getFunctionColumns codes OUT as functionColumnOut (3) and the return value as
			// functionReturn (4), where getProcedureColumns has 4 and 5.
			if (functions && columnType == DatabaseMetaData.functionColumnOut) {
				columnType = DatabaseMetaData.procedureColumnOut;
			} else if (functions && columnType == DatabaseMetaData.functionReturn) {
				columnType = DatabaseMetaData.procedureColumnReturn;
			}

			// The argument carries both the normalized name and the canonical form from
			// getNameCanonicalForm.
			Argument argument = new Argument(schema.getCatalogName(), schema.getName(), 
												null, stripName(procedureName), //
												getNormalizedName(argumentName), getNameCanonicalForm(argumentName));

			argument.setComment(argComment);
			argument.setTypeName(typeCode);
			argument.setTypeDisplayName(argTypeName);
			argument.setSize(argSize);
			argument.setScale(argScale);
			argument.setPosition(ordinalPosition);

			// Codes match DatabaseMetaData.procedureColumnIn (1), procedureColumnInOut (2) and
			// procedureColumnOut (4), a function's codes mapped to them above. Anything else, such
			// as a result or return column, becomes UNKNOWN.
			switch (columnType) {
			case 1:
				// IN
				argument.setKind(Argument.ArgumentType.IN);
				break;
			case 2:
				// IN_OUT
				argument.setKind(Argument.ArgumentType.IN_OUT);
				break;
			case 4:
				// OUT
				argument.setKind(Argument.ArgumentType.OUT);
				break;
			default:
				argument.setKind(Argument.ArgumentType.UNKNOWN);
			}

			addArgument(argument);
		}
	}

	
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadSynonyms(java.sql.Connection, java.util.Collection)
	 */
	protected void loadSynonyms(Connection connection, Collection<Schema> schemaList)
												throws MIRException {

		// Does nothing unless a synonym query is configured in the options.
		String query = ((JdbcImportOptions) options).getExtractSynonym();
		if(query == null || query.isEmpty()) {
			return;
		}
		
    	processQueryTemplate(connection, //
    					schemaList, query, new SynonymResultProcessor());
		
	}

    /**
     * Reads name, owner, schema and base name from positions 1 to 4 and ignores hasCatalog.
     * Because getRequiredColumnsCount returns 5, processQueryTemplate rejects results with fewer
     * than five columns before any row is read.
     */
    class SynonymResultProcessor implements SqlResultProcessor {
    	
    	/**
    	 * Matches three bracket-quoted parts joined by dots at the start of a string and captures
    	 * each without brackets. Example: "[c].[s].[t]" gives c, s and t.
    	 */
    	final Pattern sqlServerTemplate = Pattern.compile("^\\[([^\\[\\]]*)\\]\\.\\[([^\\[\\]]*)\\]\\.\\[([^\\[\\]]*)\\]");
    	
		/* (non-Javadoc)
		 * @see MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter.SqlResultProcessor#process(java.sql.ResultSet, boolean)
		 */
		@Override
		public void process(ResultSet resultset, boolean hasCatalog) throws SQLException {
			int k = 1;
			String name = resultset.getString(k++);
			String owner = resultset.getString(k++);
			String catalog = null;
    		String schema = resultset.getString(k++);
    		String baseName = resultset.getString(k++);
    		
    		// Only when the query gave no schema is the base name handed to CatalogQualifier; its
    		// catalog, schema and table replace the values only when hasValidState is true,
    		// otherwise catalog stays null.
    		if(schema == null || schema.isEmpty()) {
        		CatalogQualifier qualifier = new CatalogQualifier(JdbcDatabaseImporter.this, baseName, name);
        		if(qualifier.hasValidState()) {
        			catalog = qualifier.getCatalog();
        			schema = qualifier.getSchema();
        			baseName = qualifier.getTable();
        		} 
    		}
    		
			// Owner and base name are normalized, the synonym name is not.
			Synonym synonym = new Synonym(//
					null, name, getNormalizedName(owner), //
					catalog, schema, getNormalizedName(baseName));
			
			addSynonym(synonym);
		}

		/* (non-Javadoc)
		 * @see MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter.SqlResultProcessor#getRequiredColumnsCount()
		 */
		@Override
		public int getRequiredColumnsCount() {
			return 5;
		}
    }
	
	/**
	 * Interface SqlResultProcessor
	 */
	interface SqlResultProcessor {
		/**
		 * process is called once per row; hasCatalog tells whether the row carries one extra
		 * leading catalog column beyond the required count.
		 */
		void process(ResultSet resultset, boolean hasCatalog) throws SQLException;
		int getRequiredColumnsCount(); 
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#loadSqlTexts(java.sql.Connection, java.util.Collection)
	 */
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemaList) throws MIRException {
		// View text is loaded whenever its query is set; procedure text also needs the
		// stored-procedure-code option switched on.
		JdbcImportOptions options = (JdbcImportOptions)this.options;
		String query = options.getExtractSql();
		if(query != null && !query.isEmpty()) {
			processQueryTemplate(connection, schemaList, query, new SqlTextResultProcessor());
		}
		
		if(this.options.isImportStoredProceduresCode()) {
			query = options.getExtractStoredProceduresText();
			if(query != null && !query.isEmpty()) {
				processQueryTemplate(connection, 
								schemaList, query, new ProcedureTextResultProcessor());
			}
		}
	}

    /**
     * Without a catalog it reads schema, name and text; a fourth column shifts these right.
     * Example: a 4-column result gives hasCatalog true and reads catalog, schema, name, text.
     */
    class SqlTextResultProcessor implements SqlResultProcessor {
		@Override
		public void process(ResultSet resultset, boolean hasCatalog) throws SQLException {
			int k= 1;
			String objCatalog = hasCatalog ? resultset.getString(k++) : null;
			String objSchema = resultset.getString(k++);
			String objName = resultset.getString(k++);
			String objText = resultset.getString(k++);
			
			SqlText sqlText = new SqlText(objCatalog, objSchema, objName);
			sqlText.setObjectType(SqlText.ObjectType.VIEW);
			sqlText.setSqlText(objText);
			JdbcDatabaseImporter.this.addSqlText(sqlText);
		}

		/* (non-Javadoc)
		 * @see MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter.SqlResultProcessor#getRequiredColumnsCount()
		 */
		@Override
		public int getRequiredColumnsCount() {
			return 3;
		}
    }

    /**
     * Same column layout as SqlTextResultProcessor; only the object type differs.
     */
    class ProcedureTextResultProcessor implements SqlResultProcessor {

		@Override
		public void process(ResultSet resultset, boolean hasCatalog) throws SQLException {
			int k= 1;
			String objCatalog = hasCatalog ? resultset.getString(k++) : null;
			String objSchema = resultset.getString(k++);
			String objName = resultset.getString(k++);
			String objText = resultset.getString(k++);
			
			SqlText sqlText = new SqlText(objCatalog, objSchema, objName);
			sqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
			sqlText.setSqlText(objText);
			JdbcDatabaseImporter.this.addSqlText(sqlText);
		}

		/* (non-Javadoc)
		 * @see MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter.SqlResultProcessor#getRequiredColumnsCount()
		 */
		@Override
		public int getRequiredColumnsCount() {
			return 3;
		}
    }

    /**
     * @param connection
     * @param schemaList
     * @param query
     * @param processor
     * @throws MIRException
     */
	private void processQueryTemplate(Connection connection, Collection<Schema> schemaList, //
							String query, SqlResultProcessor processor) throws MIRException {
		// Runs one user query and hands each row to the processor after checking the column count.
		Statement statement = null;
		ResultSet resultSet = null;
		
		// getSchemaList turns the selected schemas into a string; every "(?)" in the template
		// becomes that string in parentheses. Example: if it returned 'A','B', then "IN (?)"
		// becomes "IN ('A','B')".
		String schemas = getSchemaList(schemaList);
		
		if(!schemas.isEmpty()) {
			// With an empty schema string the placeholder is left in the query as written.
			query = query.replace("(?)", "(" + schemas + ")");
		}
		
		if(query == null || query.isEmpty()) {
			DBG_DEBUG.log("The metadata query template is empty.");
			return;
		}

		try {
			statement = connection.createStatement();
            // Forward fetch and the configured fetch size; rows are read once in order.
            statement.setFetchDirection(ResultSet.FETCH_FORWARD);
            statement.setFetchSize(options.getFetchSize());
			resultSet = statement.executeQuery(query);

			ResultSetMetaData rsmd = resultSet.getMetaData();
			int expected = processor.getRequiredColumnsCount();
			int columnCount = rsmd.getColumnCount();
			
			// More columns than required means a leading catalog column. Example: 4 columns for a
			// processor requiring 3 gives hasCatalog true.
			boolean hasCatalog = columnCount > expected;
			// Too few columns logs the processor's simple class name minus "ResultProcessor", for
			// example "SqlText", and no row is processed.
			if (columnCount < expected) {
				DBG_DEBUG.log("The metadata query template '" + //
						processor.getClass().getSimpleName().replace("ResultProcessor", "") + //
						"' is not consistent. Required " + expected + " columns, but the " + //
						"metadata contains " + columnCount + " columns");
				return;
			}

			// Rows processed before an SQLException stay added; the exception is then wrapped and
			// both the result set and the statement are closed.
			while (resultSet.next()) {
				processor.process(resultSet, hasCatalog);
			}

		} catch (SQLException ex) {
			throw new MIRException(ex);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	/**
	 * @param rule
	 */
	private static Association.RuleType getRuleType(short rule) {
		// Maps the JDBC importedKey rule constants to Association rule types.
		if (rule == DatabaseMetaData.importedKeyNoAction) {
			return Association.RuleType.NONE;			//"No Action";
		}
		if (rule == DatabaseMetaData.importedKeyCascade) {
			return Association.RuleType.CASCADE;		//"Cascade";
		}
		if (rule == DatabaseMetaData.importedKeySetNull) {
			return Association.RuleType.SET_NULL;		//"Set Null";
		}
		if (rule == DatabaseMetaData.importedKeySetDefault) {
			return Association.RuleType.SET_DEFAULT;	//"Set Default";
		}
		if (rule == DatabaseMetaData.importedKeyRestrict) {
			return Association.RuleType.RESTRICT;
		}
		// Any code outside the five constants, including a SQL NULL read as 0 when 0 matches none
		// of them, gives UNSPECIFIED.
		return Association.RuleType.UNSPECIFIED;		//"Unknown";
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#isCatalogSupported()
	 */
	public boolean isCatalogSupported() {

		// With no catalogs configured, support is detected from a non-null current catalog, and
		// any exception leaves it false; configured catalogs imply support.
		boolean isCatalogSupported = false;
		boolean isCatalogEmpty = options.getCatalogs().isEmpty();
		if(isCatalogEmpty) {
			Connection connection = dbEnv.getDbConnection();
			try {
				String catalog = connection.getCatalog();
				if(catalog != null) {
					isCatalogSupported = true;
				}
			} catch (Exception ex) {
			}
		} else {
			isCatalogSupported = true;
		}

		// A known product whose table entry says no catalog support forces false even if detection
		// said true; unknown products keep the detected value.
		if(dbInfo != null) {
			
			boolean shouldBeCatalog = dbInfo.isCatalogSupported;
			if(isCatalogSupported && !shouldBeCatalog) {
				isCatalogSupported = shouldBeCatalog;
				DBG_DEBUG.log("The catalog-based system is configured as schema-based. "
									+ "Some metadata will not be accessible.");
			}
		}
		return isCatalogSupported;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#getSystemType()
	 */
	public String getSystemType() {
		// Unknown products report the generic "JDBC" type.
		if(dbInfo != null) {
			return dbInfo.dataStoreType;
		}
		return "JDBC";
	}

	/**
	 * Hook for subclasses to drop tables by name; here no table is dropped.
	 */
	protected boolean isSystemTable(String name) {
        return false;
    }

	/**
	 * @param connection
	 * @param schemaList
	 * @throws MIRException
	 */
	protected void loadTimeProperties(Connection connection, //
							Collection<Schema> schemaList) throws MIRException {
		// No dates are read from the database; both are set to MIRDate.NONE.
		setDate(MIRDate.NONE, MIRDate.NONE);
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#getDatatypeMappingCode()
	 */
	protected String getDatatypeMappingCode() {
		return "JDBC";
	}

	/**
	 * @return
	 */
	@Override
	protected int getCaseSensitive() {
		// One data store type always reports 1, overriding the option. loadSchemas and
		// validateSchemaOption read the option directly and do not see this override.
		if(getSystemType().equals("NETEZZA")) {
			return 1;
		}
		return ((JdbcImportOptions) options).getCaseSensitive();
	}

	/**
	 * @param tab
	 */
	private void fixCaseSensitive(DbObject tab) {
		// Only 1 sets the flag; for 0 and 2 the object keeps whatever case flag it already had.
		int caseSensitive = getCaseSensitive();
		if (caseSensitive == 1) {
			tab.setCaseSensitive(true);
		}
	}
	
	/**
	 * Upper-cases only when case sensitivity could not be determined. Example: "orders" becomes
	 * "ORDERS". String.toUpperCase() without arguments follows the default locale.
	 */
	private String getNormalizedName(String name) {
		if (isUndefinedCaseSensitive) {
			name = name.toUpperCase();
		}
		return name;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#buildQueryRandom(java.sql.Connection, java.lang.String, java.lang.String, long)
	 */
	@Override
	public String buildQueryRandom(Connection connection, String catalog, //
							String schema, long limitNumber) throws MIRException {
		//Not supported yet
		return null;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#buildQueryTableName(java.lang.String, java.lang.String)
	 */
	@Override
	public String buildQueryTableName(String catalog, String table) {
		// The catalog argument fills "@schema". Example: template "@schema.@table" with catalog
		// "S" and table "T" gives "S.T"; with no template the bare table name is returned.
		String template = ((JdbcImportOptions) options).getDataSamplesQueryTableTemplate();
		if(template != null) {
			return template
					.replace("@table", table)
					.replace("@schema", catalog);
		}
		
		return table;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#buildQueryColumnName(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String buildQueryColumnName(String catalog, //
			String table, String column) {
		
		// Same substitution with "@column" added; with no template only the column name is
		// returned.
		String template = ((JdbcImportOptions) options).getDataSamplesQueryColumnTemplate();
		if(template != null) {
			return template
					.replace("@schema", catalog)
					.replace("@table", table)
					.replace("@column", column);
		}
		
		return column;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#getDefaultDate()
	 */
	@Override
	protected MIRDate getDefaultDate() {
		// Objects without their own date get ModelItemImporter.EMPTY_DATE.
		return ModelItemImporter.EMPTY_DATE;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#validateSchemaOption(MITI.bridges.jdbc4.Import.database.DatabaseImporter, boolean)
	 */
	@Override
	public Set<String> validateSchemaOption(DatabaseImporter importer, boolean trySimpleQuote) throws MIRException {
		// Only option value 2 makes schema validation case-insensitive, the same rule loadSchemas
		// uses for its duplicate check.
		int caseSensitive = ((JdbcImportOptions) options).getCaseSensitive();
		return new FilterValidator(options.getSchemasText(), caseSensitive != 2).validateSchema( //
				this, true);
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.DatabaseImporter#getDataQueryTemplate()
	 */
	@Override
	public String getDataQueryTemplate() {
		// The data sample query template comes straight from the options, with no product-specific
		// default.
		return ((JdbcImportOptions)options).getDataSamplesQueryTemplate();
	}

}
