/*
 * Turns a MarkLogic database into JSON files for the shared JSON database import. createOptions
 * reads the URL, credentials and Directories filter. exportDatabaseJson then takes every document
 * directory from the subclass's importer and keeps those whose top-level directory passes the
 * filter. It writes each kept directory's documents into a file inside a folder named after its
 * top level. browse lists either the top-level directories or the kept document directories,
 * depending on the requested native type.
 */
package MITI.bridges.marklogic.bridge;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeCommon;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

/**
 * The MarkLogic import, test and browse on the JSON database base: the importer that the subclass
 * gives lists the directories that hold documents; those under the top level directories that
 * the Directories option keeps ("*", the default, keeps all) are written as
 * TOP/REST.json (e.g. "/shop/orders/" as shop/orders.json) and read as a store model each.
 */
public abstract class ImportBridge extends JsonDatabaseImportBridgeCommon {

	protected JsonDatabaseImportOptionsCommon options = null;

	protected abstract AbstractImporter getDatabaseImporter() throws MIRException;

	@Override
	protected void createOptions(BridgeOptions bridgeOptions) throws MIRException {
		String url = bridgeOptions.getValue(MBI_JSONCOM.BP_URL, true);
		String directories = bridgeOptions.getValue(MBI_MARKLOGIC.BP_DIRECTORIES, false);
		options = new JsonDatabaseImportOptionsCommon();
		options.setConnectionString(url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
		options.setUser(bridgeOptions.getValue(MBI_JSONCOM.BP_USER, false));
		options.setPassword(bridgeOptions.getValue(MBI_JSONCOM.BP_PASSWORD, false));
		// The value is trimmed before comparing, so " * " also skips setCollections.
		if (directories != null && !directories.trim().equals("*")) {
			options.setCollections(directories);
		}
		// Built after setCollections, because the printer takes the collections as they stand at
		// this point.
		options.setCollectionsPrinter(new JdbcSqlFilterPrinter(new SqlFilterParser(options.getCollections()), SqlFilterPrinter.TargetType.Schema));
		createJsonOutputTempDirectory(options);
	}

	/** @return the top level directory of a document directory ("shop" of "/shop/orders/") */
	private static String getTopDirectory(String directory) {
		// Trims every leading and trailing slash first, so both "/shop/orders/" and "/shop/" give
		// "shop".
		String path = directory.replaceAll("^/+|/+$", "");
		return path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
	}

	/** @return the top level directories that the Directories option keeps */
	private Set<String> getTopDirectories(AbstractImporter importer) throws MIRException {
		// Wraps the importer so that its collection names are the distinct top-level directories,
		// and the Directories filter is checked against those names; the stub writer writes
		// nothing.
		AbstractImporter topLevel = new AbstractImporter() {
			@Override
			public Set<String> getAllCollectionsNames() throws MIRException {
				Set<String> names = new TreeSet<>();
				for (String directory : importer.getAllCollectionsNames())
					names.add(getTopDirectory(directory));
				return names;
			}

			@Override
			public void saveJsonDocumentsToFile(String collectionName, PrintWriter jsonFile) {
			}
		};
		return validateSchemaOption(topLevel, 1);
	}

	@Override
	protected void exportDatabaseJson(File outputFolder, JsonDatabaseImportOptionsCommon options) throws MIRException {
		AbstractImporter importer = getDatabaseImporter();
		Set<String> topDirectories = getTopDirectories(importer);
		for (String directory : importer.getAllCollectionsNames()) {
			String top = getTopDirectory(directory);
			if (!topDirectories.contains(top))
				continue;
			// Drops the top level and turns the remaining slashes into underscores:
			// "/shop/orders/2020/" gives "orders_2020", while "/shop/" gives an empty rest.
			String rest = directory.replaceAll("^/+|/+$", "").substring(top.length()).replaceAll("^/+", "").replace('/', '_');
			File folder = new File(outputFolder, top);
			folder.mkdirs();
			BLIB.DBG_DEBUG.log("Processing " + directory + " ...");
			// An empty rest names the file after the top level, so "/shop/" is written to
			// shop/shop.json.
			try (PrintWriter jsonFile = new PrintWriter(new File(folder, (rest.isEmpty() ? top : rest) + ".json"), StandardCharsets.UTF_8.name())) {
				importer.saveJsonDocumentsToFile(directory, jsonFile);
			} catch (IOException e) {
				// A failure on one directory is logged, and the loop continues with the next one.
				MBI_MARKLOGIC.ERR_EXCEPTION.log(e.getMessage());
			}
		}
	}

	@Override
	public MIRDirectoryStructureModel browse(String nativeType, BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		// Names the model after the host when the options report one, otherwise after the
		// connection string.
		model.setName(options.getHost() == null ? options.getConnectionString() : options.getHost());
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
		metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING);
		model.addMetadataOrigin(metadataOrigin);
		AbstractImporter importer = getDatabaseImporter();
		// the top level directories, else the document directories under those that the Directories option keeps
		Set<String> names = new TreeSet<>();
		// Asking for the Directories type lists top-level names; any other type lists full
		// document directories.
		boolean topLevel = nativeType.equalsIgnoreCase(MBI_MARKLOGIC.BP_DIRECTORIES.getParameterId());
		// Computed only when needed; it stays null in the top-level case, where the loop never
		// reads it.
		Set<String> kept = topLevel ? null : getTopDirectories(importer);
		// The TreeSet sorts the names and drops repeats, so "/shop/orders/" and "/shop/items/"
		// give a single "shop" entry.
		for (String directory : importer.getAllCollectionsNames()) {
			if (topLevel)
				names.add(getTopDirectory(directory));
			else if (kept.contains(getTopDirectory(directory)))
				names.add(directory);
		}
		for (String name : names)
			createContent(name, name, nativeType, model);
		return model;
	}

	@Override
	protected String getDirectoryStructureModelRootName() {
		return options.getConnectionString();
	}

	@Override
	protected String getBridgeName() {
		return "MarkLogic";
	}
}
