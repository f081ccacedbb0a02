/*
 * Imports CouchDB databases as JSON for the shared JSON database bridge. createOptions makes the
 * URL end in '/' and stores the URL, credentials and database filter in a
 * JsonDatabaseImportOptionsCommon. It also builds a schema filter printer from that filter, and
 * the later calls all read this options field. exportDatabaseJson uses a CouchDbImporter to write
 * each selected database into its own file under a Database folder. browse lists every database on
 * the server as folder content, and testConnection asks the importer whether the database list can
 * be fetched.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.database.common.IJsonDocumentsLoader;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeCommon;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRCouchDb.MBI_COUCHDB;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class CouchDbImportBridge extends JsonDatabaseImportBridgeCommon {
	/**
	 * Set by createOptions and null until then; every other method here dereferences it, so
	 * createOptions must run first.
	 */
	JsonDatabaseImportOptionsCommon options = null;

	@Override
	protected void createOptions(BridgeOptions bridgeOptions) throws MIRException {
		String urlString = bridgeOptions.getValue(MBI_JSONCOM.BP_URL, true);
		String user = bridgeOptions.getValue(MBI_JSONCOM.BP_USER, true);
		String password = bridgeOptions.getValue(MBI_JSONCOM.BP_PASSWORD, false);
		String collections = bridgeOptions.getValue(MBI_COUCHDB.BP_DATABASE, false);

		if (!urlString.startsWith("http://")) {
            BLIB.DBG_DEBUG.log("Undefined URL format ...");
        }

		if (!urlString.endsWith("/")) {
			urlString += "/";
		}

		BLIB.DBG_DEBUG.log("URL: " + urlString);

		this.options = new JsonDatabaseImportOptionsCommon();
		this.options.setConnectionString(urlString);
		this.options.setUser(user);
		this.options.setPassword(password);
		this.options.setCollections(collections);

		// The database option text is parsed as an SQL-style filter and printed against schema
		// names, so database selection uses the same filter syntax as schemas.
		JdbcSqlFilterPrinter schemaFilterPrinter = new JdbcSqlFilterPrinter(
				new SqlFilterParser(collections), SqlFilterPrinter.TargetType.Schema);

		options.setCollectionsPrinter(schemaFilterPrinter);

		createJsonOutputTempDirectory(options);
	}

	@Override
	public String getSystemType() {
		return "FILE";
	}

	@Override
	protected void exportDatabaseJson(File bridgeExtractDir, JsonDatabaseImportOptionsCommon options)
			throws MIRException {

		IJsonDocumentsLoader loader = new CouchDbImporter(options);

		// validateSchemaOption decides, using the loader, which database names are exported; each
		// name gets one file.
		Set<String> collectionNames = validateSchemaOption(loader, 1);

		File nestedDir = new File(bridgeExtractDir, "Database");
		// The result of mkdir is ignored; if the folder already exists, files are written into it.
		nestedDir.mkdir();

		PrintWriter jsonFile = null;
		for (String collectionName : collectionNames) {

			BLIB.DBG_DEBUG.log("Processing " + collectionName + " ...");

			try {
				// replace '/' with '_' to prevent creating subfolders.
				String collectionNameX = collectionName.replace("/", "_");

				// Example: database a/b in extract dir X is written to X/Database/a_b.json.
				Path path = Paths.get(nestedDir.getAbsolutePath(), collectionNameX + ".json");
				jsonFile = new PrintWriter(path.toString(), "UTF-8");
				loader.saveJsonDocumentsToFile(collectionName, jsonFile);
				BLIB.DBG_DEBUG.log("loaded");
			} catch (IOException e) {
				// the collection is skipped
				BLIB.DBG_DEBUG.log("Failed to write " + collectionName + ": " + e.getMessage());
			} finally {
				// The file is closed even when saving throws an MIRException, which is not caught
				// here and ends the whole export.
				if (jsonFile != null) {
					jsonFile.close();
				}
			}
		}
	}

	@Override
	protected boolean testConnection()  {
		// Any MIRException from building the importer is logged and reported as a failed
		// connection (false).
		try {
			CouchDbImporter jsonLoader = new CouchDbImporter(options);
			return jsonLoader.testConnection();
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e.getMessage());
		}

		return false;
	}

	@Override
	public MIRDirectoryStructureModel browse(String nativeType, BridgeOptions bridgeOptions) throws MIRException {

		Set<String> collectionNames = new HashSet<>();
		// init must leave options set, since options is dereferenced right after.
		this.init(bridgeOptions);

		CouchDbImporter jsonLoader = new CouchDbImporter(options);

		Set<String> foundCollections = jsonLoader.getAllCollectionsNames();

		// A null or empty list logs a warning and yields a model with no folder content rather
		// than failing.
		if (foundCollections == null || foundCollections.isEmpty()) {
			MBI_COUCHDB.WRN_EMPTY_DATASCHEMA.log("");
		} else {
			collectionNames.addAll(foundCollections);
		}

		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(options.getHost().isEmpty() ? options.getConnectionString() : options.getHost());
		model.setImportDate(MIRDate.getCurrentDate());

        MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
        metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING);
		model.addMetadataOrigin(metadataOrigin);
		// Each database becomes one store content whose name and native id are both the database
		// name.
		for (String collectionName : collectionNames) {
			MIRStoreContent content = new MIRStoreContent();
			content.setName(collectionName);
			content.setNativeId(collectionName);
			content.setNativeType(nativeType);

			model.addFolderContent(content);
		}

		return model;
	}

	@Override
	protected String getDirectoryStructureModelRootName() {
		// The root name is the connection string, including the trailing slash added by
		// createOptions.
		return String.format("%s", options.getConnectionString());
	}

	@Override
	protected String getBridgeName() {
		return "CouchDb";
	}

	@Override
	protected ImportOptions getOptions() {
		return options;
	}

}
