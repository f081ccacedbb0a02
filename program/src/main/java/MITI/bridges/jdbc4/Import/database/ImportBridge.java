package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.bridgelib.parsers.OperationParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.sql.Connection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The base of the JDBC import bridges: makes the import options from the bridge options (each
 * database's bridge), loads the driver, has the database's importer load the metadata, and makes
 * one model of all the schemas or a model a schema; the SQL of views, and of procedures where asked,
 * is read into lineage. Also the connection test and the browse of the schemas (or catalogs).
 */
public abstract class ImportBridge extends JavaBridge implements ModelTest, Browse {

	protected ImportOptions options = null;

	/** @return the import options of the bridge options */
	protected abstract ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException;

	/** @return the importer of the database (of a catalog, where the bridge imports several) */
	public abstract DatabaseImporter getDatabaseImporter(String catalogName) throws MIRException;

	/**
	 * Reads the options every JDBC bridge shares: stored procedure details, keys, indexes (where the
	 * bridge has them: keys and indexes are imported where it has not); SSL from the URL.
	 */
	protected void initCommonOptions(ImportOptions options, BridgeOptions bridgeOptions) throws MIRException {
		options.setImportStoredProcedures(bridgeOptions.getValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false));
		if (bridgeOptions.hasOption(MBI_JDBC4.BP_IMPORT_KEYS))
			options.setImportKeys(bridgeOptions.getBooleanValue(MBI_JDBC4.BP_IMPORT_KEYS));
		if (bridgeOptions.hasOption(MBI_JDBC4.BP_IMPORT_INDEXES))
			options.setImportIndexes(bridgeOptions.getBooleanValue(MBI_JDBC4.BP_IMPORT_INDEXES));
		options.setSSLInitializeRequired(getSSLOption(options.getConnectionString()));
	}

	/** @return true when the parameter is the bridge's schema filter */
	protected boolean isSchemaParameter(String parameter) {
		return parameter.equals(MBI_JDBC4.BP_SCHEMA_GENERIC.getParameterId());
	}

	/** @return true when the default SSL context must be set up before connecting */
	protected boolean getSSLOption(String jdbcUrl) {
		return false;
	}

	/** @return the catalogs to import */
	protected Set<String> validateCatalogs(ImportOptions options) throws MIRException {
		return options.getCatalogs();
	}

	/**
	 * @return the JDBC URL of the prefix, the host, then separator and value pairs whose value is
	 *         given: ("jdbc:redshift://", host, ":", port, "/", database)
	 */
	protected static String buildJdbcUrl(String prefix, String host, String... separatorsAndValues) {
		StringBuilder url = new StringBuilder(prefix).append(host == null ? "" : host);
		for (int i = 0; i + 1 < separatorsAndValues.length; i += 2) {
			String value = separatorsAndValues[i + 1];
			if (value != null && !value.isEmpty())
				url.append(separatorsAndValues[i]).append(value);
		}
		return url.toString();
	}

	protected static void printJdbcUrlConstructedLogMessage(String jdbcUrl) {
		BLIB.DBG_DEBUG.log("JDBC URL: " + jdbcUrl);
	}

	/** Makes the options and loads the JDBC driver they name. */
	private void initialize(BridgeOptions bridgeOptions) throws MIRException {
		options = createOptions(bridgeOptions);
		String driver = options.getDriverClassName();
		if (driver != null && !driver.isEmpty()) {
			try {
				Class.forName(driver);
			} catch (ClassNotFoundException | LinkageError e) {
				throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(driver, e.toString()), e);
			}
		}
	}

	/** Loads the metadata of the database; the importer keeps it, and saves it where the options name a backup folder. */
	protected DatabaseImporter loadMetadata(BridgeOptions bridgeOptions) throws MIRException {
		initialize(bridgeOptions);
		Set<String> catalogs = validateCatalogs(options);
		DatabaseImporter importer = getDatabaseImporter(catalogs.isEmpty() ? null : catalogs.iterator().next());
		try {
			importer.loadMetadata();
		} finally {
			importer.getDatabaseEnvironment().closeConnection();
		}
		if (options.getBackupDirectory() != null)
			RestoreManager.save(importer, options.getBackupDirectory());
		return importer;
	}

	/** Imports the schemas into one model. */
	public MIRStoreModel runSingleModelImport(BridgeOptions bridgeOptions) throws MIRException {
		DatabaseImporter importer = loadMetadata(bridgeOptions);
		return createModel(importer, modelName(importer), importer.getSchemas());
	}

	/** Imports each schema into a model of its own, saved through the mix manager. */
	public MIRDirectoryStructureModel runMultiModelImport(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException {
		DatabaseImporter importer = loadMetadata(bridgeOptions);
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName(modelName(importer));
		for (Schema schema : importer.getSchemas()) {
			MIRStoreContent content = content(schema);
			content.addModel(createModel(importer, content.getName(), Collections.singletonList(schema)));
			directory.addFolderContentUniqueName(content);
			mixManager.saveModel(content);
		}
		return directory;
	}

	private String modelName(DatabaseImporter importer) {
		return importer.getDbName().isEmpty() ? importer.getSystemType() : importer.getDbName();
	}

	private static MIRStoreContent content(DbObject object) {
		MIRStoreContent content = new MIRStoreContent();
		content.setName(object.getName() == null ? "" : object.getName());
		content.setNativeId(object.getName());
		content.setNativeType(object instanceof Catalog ? "Catalog" : "Schema");
		return content;
	}

	/** A model of the schemas, with its metadata origin and the lineage of its views (and procedures where asked). */
	private MIRStoreModel createModel(DatabaseImporter importer, String name, List<Schema> schemas) {
		MIRStoreModel model = new ModelItemImporter(importer).createModel(name, schemas);
		MBI_JDBC4.MSG_CREATING_METAORIGIN.log();
		model.addMetadataOrigin(generateMetadataOrigin());
		int databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(model.getSystemType());
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, 0, databaseType, new SQLViewParser.SQLViewParserParams() {
		});
		if (options.isImportStoredProceduresLineage())
			OperationParser.processOperations(MIRLogger.getLogger(), model, 0, databaseType, new OperationParser.OperationParserParams() {
			});
		return model;
	}

	/** Connects with the options; a failure ends in the bridge's message. */
	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		initialize(bridgeOptions);
		DatabaseImporter importer;
		try {
			importer = getDatabaseImporter(null);
		} catch (MIRException e) {
			MBI_JDBC4.MSG_CONNECTION_TEST_FAILED.log(e.getMessage());
			throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(e.getMessage()), e);
		}
		try {
			if (!importer.testConnection(importer.getDatabaseEnvironment().getDbConnection()))
				return false;
			MBI_JDBC4.MSG_TEST_EXECUTED.log();
			return true;
		} finally {
			importer.getDatabaseEnvironment().closeConnection();
		}
	}

	/**
	 * Lists the catalogs when the path names the catalog parameter, else the schemas, as contents
	 * without models.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String path, BridgeOptions bridgeOptions) throws MIRException {
		initialize(bridgeOptions);
		DatabaseImporter importer = getDatabaseImporter(null);
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		try {
			Connection connection = importer.getDatabaseEnvironment().getDbConnection();
			importer.setMetadataTables();
			importer.loadProperties(connection);
			directory.setName(modelName(importer));
			List<? extends DbObject> objects;
			if (MBI_JDBC4.BP_CATALOG_GENERIC.getParameterId().equalsIgnoreCase(path)) {
				importer.loadCatalogs(connection);
				objects = importer.getCatalogs();
			} else {
				importer.loadSchemas(connection);
				objects = importer.getSchemas();
			}
			for (DbObject object : objects)
				directory.addFolderContentUniqueName(content(object));
		} catch (MIRException e) {
			MBI_JDBC4.MSG_SCHEMAS_LIST_LOAD_FAILED.log(e.getMessage());
			throw e;
		} finally {
			importer.getDatabaseEnvironment().closeConnection();
		}
		return directory;
	}
}
