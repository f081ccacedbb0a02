package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.MIRException;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcGeneric.MBI_JDBC4GEN;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

public class JdbcImportBridge extends ImportBridge 
{	
	/**
	 * The database importer, created on first use.
	 */
	protected DatabaseImporter		dbImporter	= null;

	public static class JdbcImportBridgeMultiModel extends JdbcImportBridge implements MultiModelImport 
	{
		public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
			return runMultiModelImport(options, mixManager);
		}
	}

	public static class JdbcImportBridgeSingleModel extends JdbcImportBridge implements ModelImport 
	{
		public MIRStoreModel run(BridgeOptions options) throws MIRException {
			return runSingleModelImport(options);
		}
	}

	// specifies the system that require to work in the truncate mode		
	private static final String[] truncateRequiredSystems = new String[] {"jdbc:as400:", "jdbc:db2", "jdbc:informatica:db2", "jdbc:teradata"};

	private static boolean isDBSystemTruncateModeRequired (String jdbcUrl)
	{
		// check if the URL starts with one of the truncate mode prefixes
		for (String modeRequiredPrefix : truncateRequiredSystems)
		{
			// The prefix match is case-sensitive. "jdbc:db2" has no trailing colon, so any URL
			// starting with that text matches.
			if (jdbcUrl.startsWith(modeRequiredPrefix)) 
			{
				BLIB.DBG_DEBUG.log ("Truncate mode is 'ON'");
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the {@link JdbcImportOptions} object from the given options.
	 * 
	 * @param bridgeOptions the options information
	 * @return the filled import options
	 * @throws MIRException
	 */
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {

		// information needed to connect to the database
		String driverClass = bridgeOptions.getValue(MBI_JDBC4GEN.BP_DRIVER_CLASS, true);
		String jdbcUrl = bridgeOptions.getValue(MBI_JDBC4GEN.BP_URL_JDBC, true);
		String catalogName = bridgeOptions.getValue(MBI_JDBC4GEN.BP_CATALOG_GENERIC, false);
		// import options
		String schemaNames = bridgeOptions.getValue(MBI_JDBC4.BP_SCHEMA_GENERIC, false);
		String tables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
		String user = bridgeOptions.getValue(MBI_JDBC4GEN.BP_USER, false);
		String password = bridgeOptions.getValue(MBI_JDBC4.BP_PASSWORD, false);

		String sVal_ExtractSql = bridgeOptions.getValue(MBI_JDBC4GEN.BP_VIEW_DEFINITION_EXTRACTING_SQL, false);
		String sVal_ExtractSynonym = bridgeOptions.getValue(MBI_JDBC4GEN.BP_SYNONYM_EXTRACTING_SQL, false);
		String sVal_ExtractSP = bridgeOptions.getValue(MBI_JDBC4GEN.BP_PROCEDURES_EXTRACTING_SQL, false);
		String sVal_CaseSensitive = bridgeOptions.getValue(MBI_JDBC4GEN.BP_IS_CASE_SENSITIVE_DATABASE, false);

		String sVal_Miscellaneous = bridgeOptions.getValue(MBI_JDBC4GEN.BP_MISCELLANEOUS, false);

		// Postgres only - database name can be provided as the part of the jdbc url and not only in the catalogName option
		if (jdbcUrl.startsWith("jdbc:postgresql:")) {
			// Append the catalog to the URL only if the URL does not already end with it or name a
			// database, keeping any parameters after it. For example, a URL ending in "5432" with
			// catalog "sales" becomes "...5432/sales".
			if (catalogName != null && !jdbcUrl.endsWith(catalogName) && !isPostgresDatabaseNamed(jdbcUrl)) {
				int query = jdbcUrl.indexOf('?');
				String params = query < 0 ? "" : jdbcUrl.substring(query);
				jdbcUrl = query < 0 ? jdbcUrl : jdbcUrl.substring(0, query);
				if (!jdbcUrl.endsWith("/")) {
					jdbcUrl += "/";
				}
				jdbcUrl += catalogName + params;
				// Emptying the catalog makes the code below call setIsCatalogEmpty and skip the
				// Database driver option, so the database is named only in the URL.
				catalogName = "";  // clear catalog name - it is already in the connection string
			}
		}

		// creates the import options
		JdbcImportOptions options = new JdbcImportOptions(driverClass, jdbcUrl);

		initCommonOptions(options, bridgeOptions);

		// overrides the default catalog if it was defined
		String catalogFilter = catalogName == null ? null : catalogName.trim();
		options.setCatalogs(catalogFilter);
		if (catalogFilter != null && !catalogFilter.isEmpty()) {
			// Snowflake takes the database through the "db" driver property, while other drivers
			// get "Database".
			if (jdbcUrl.startsWith("jdbc:snowflake:")) {
				options.addDriverOption("db", catalogFilter);
			} else {
				options.addDriverOption("Database", catalogFilter);
			}
		} else
			options.setIsCatalogEmpty();

		// connection credentials
		options.setUser(user);
		options.setPassword(password);

		// Case sensitivity is stored as 1 for sensitive, 2 for insensitive and 0 for a missing or
		// unrecognised value.
		options.setCaseSensitive(MBI_JDBC4GEN.BP_IS_CASE_SENSITIVE_VALUE.getId().equalsIgnoreCase(sVal_CaseSensitive) ? (byte) 1
				: MBI_JDBC4GEN.BP_IS_CASE_INSENSITIVE_VALUE.getId().equalsIgnoreCase(sVal_CaseSensitive) ? (byte) 2 : (byte) 0);

		// extract VIEW source Script
		options.setExtractSql(sVal_ExtractSql);

		// extract synonyms
		options.setExtractSynonym(sVal_ExtractSynonym);

        options.setExtractStoredProceduresText(sVal_ExtractSP);

		// This is a static flag, so each run overwrites it for every DbObject. It is tested
		// against the URL after any Postgres change.
		DbObject.isTruncateMode = isDBSystemTruncateModeRequired(jdbcUrl);

		options.setSchemas(schemaNames);
		createFilters(options, schemaNames, tables);

		options.setMiscellaneous(sVal_Miscellaneous);
		
		DataQualityBridgeOptions profileOptions = options.getProfileOptions();
		// If profiling is requested, both query templates must be present. Otherwise sampling is
		// switched off and the import fails.
		if (profileOptions != null && profileOptions.isImportProfilngData()) {
			if (options.getDataSamplesQueryTableTemplate() == null || options.getDataSamplesQueryTableTemplate().isEmpty()) {
				options.getProfileOptions().setMiscellaneous(""); //No data sampling
				BLIB.DBG_DEBUG.log("Table template is not provided. Data sampling & profiling will not loaded");
				throw new IllegalStateException(
						"We not execute requested data profiling because '-dp.query-template' option is not provided.");
			} else if (options.getDataSamplesQueryColumnTemplate() == null
					|| options.getDataSamplesQueryColumnTemplate().isEmpty()) {
				options.getProfileOptions().setMiscellaneous(""); // No data sampling
				BLIB.DBG_DEBUG.log("Column template is not provided. Data sampling & profiling will not loaded");
				throw new IllegalStateException(
						"We not execute requested data profiling because '-dp.query-template' option is not provided.");
			}
		}
		return options;
	}

	private static boolean isPostgresDatabaseNamed(String jdbcUrl) {
		int end = jdbcUrl.indexOf('?');
		String head = end < 0 ? jdbcUrl : jdbcUrl.substring(0, end);
		String rest = head.substring("jdbc:postgresql:".length());
		if (rest.startsWith("//")) {
			int slash = rest.indexOf('/', 2);
			rest = slash < 0 ? "" : rest.substring(slash);
		}
		return !rest.isEmpty() && !rest.equals("/");
	}

	/**
	 * Creates the schema and table filters for the import options.
	 * 
	 * @param options the import options
	 * @param schemaNames the schema filter expression, possibly <code>null</code>
	 * @param tables the table filter expression, possibly <code>null</code>
	 */
	public void createFilters(ImportOptions options, String schemaNames, String tables) {
		// process schema filter first
		boolean schemaIsCaseInsensitive = ((JdbcImportOptions) options).getCaseSensitive() == 2;
		// Only code 2 makes the schema filter case-insensitive. Codes 0 and 1 both request a
		// case-sensitive filter.
		createSchemaFilters(options, schemaNames, !schemaIsCaseInsensitive);
		// A null table expression leaves the table filter unset. An empty string still builds a
		// filter.
		if (tables != null)
			options.setTableFilter(
					new JdbcSqlFilterPrinter(new SqlFilterParser(tables), SqlFilterPrinter.TargetType.Table));
	}

	public void createSchemaFilters(ImportOptions options, String schemaNames, Boolean setCaseSensitive) {
		if (schemaNames != null && !schemaNames.isEmpty()) {
			// A null flag uses the printer's own default case handling instead of forcing one.
			if (setCaseSensitive == null) {
				options.setSchemasFilter(
						new JdbcSqlFilterPrinter(new SqlFilterParser(schemaNames), SqlFilterPrinter.TargetType.Schema));
			} else {
				options.setSchemasFilter(
						new JdbcSqlFilterPrinter(new SqlFilterParser(schemaNames), SqlFilterPrinter.TargetType.Schema, setCaseSensitive));
			}
		}

	}

	boolean isOptionSpecified (String[] setValues, String option)	
	{
		for (String val : setValues) {
			// The comparison ignores case.
			if (val.equalsIgnoreCase(option))
				return true;
		}
		return false;
	}

	protected boolean isSchemaParameter(String parameter) {
		// Unlike isOptionSpecified, this is an exact, case-sensitive comparison.
		return parameter.equals(MBI_JDBC4.BP_SCHEMA_GENERIC.getParameterId());
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String catalogName) throws MIRException {
		// The importer is built once and reused. The catalogName argument is ignored, so every
		// catalog shares the same importer.
		if (dbImporter == null) {
			dbImporter = new JdbcDatabaseImporter(this, options);
		}
		return dbImporter;
	}

	@Override
	protected boolean getSSLOption(String jdbcUrl) {
		// Any occurrence of "SSL" anywhere in the URL, in any case, turns the option on.
		return jdbcUrl.toUpperCase().contains("SSL");
	}

	protected Set<String> validateCatalogs(ImportOptions options) throws MIRException {
		LinkedHashSet<String> catalogFilter = options.getCatalogs();
		// With no catalog given, the connection's current catalog is used instead.
		if (catalogFilter.isEmpty()) {
			Connection connection = getDatabaseImporter(null).getDatabaseEnvironment().getDbConnection();
			if (connection != null) {
				try {
					catalogFilter.add(connection.getCatalog());
					BLIB.DBG_DEBUG.log(
							"The 'Catalog' option value was not provided. Used the connection default catalog name - '"
									+ catalogFilter.stream().findAny().get() + "'.");
				} catch (SQLException exception) {
					// A failure here is only printed. The empty-set check below then raises the
					// error.
					exception.printStackTrace();
				}
			}
		}
		if (catalogFilter.isEmpty()) {
			throw new IllegalStateException(
					"The bridge can't determine database catalog to import. Please provide the 'Catalog' option value and try again.");
		}
		// The set, possibly extended with the default catalog, is stored back so later steps see
		// the resolved catalog.
		options.setCatalogs(catalogFilter);
		return catalogFilter;
	}

}
