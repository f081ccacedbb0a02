/*
 * Imports a JSON document database as a directory-structure model. A subclass exports each
 * database's collections as JSON files under the options' root folder, and the inherited
 * file-system walk then turns each file into store content. run drives the order: init, export,
 * cache and builder setup, the walk, copying samples to the -zip folder, deleting the exported
 * files, then tagging and saving the root model. The walk goes through
 * JsonDatabaseFileSystemProcessor and FilesIterator, which call back into this bridge. So manager,
 * cache and directoryBuilder must all be set before loadMetadata runs.
 */
package MITI.bridges.json.database.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.FileSystemImportBridgeCommon;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

public abstract class JsonDatabaseImportBridgeCommon extends FileSystemImportBridgeCommon {

	protected final static String HTTP_PREFIX = "http://";

	/**
	 * @return Returns system type
	 */
	public abstract String getSystemType();

	/**
	 * Exports the database to the specified directory as a set of separate collection JSON documents.
	 * 
	 * @param outputFolder
	 *            output folder to place documents
	 * @param options
	 *            additional options
	 * @throws MIRException
	 *             if an error occurred
	 */
	protected abstract void exportDatabaseJson(File outputFolder, JsonDatabaseImportOptionsCommon options) throws MIRException;

	public MIRDirectoryStructureModel run(final BridgeOptions bridgeOptions, final MIRMixManager mixManager) throws MIRException {

		BLIB.DBG_DEBUG.log("Started " + getBridgeName() + " bridge");

		// init must come before getOptions is read below. manager is stored because loadMetadata
		// throws IllegalStateException while it or cache is still null.
		init(bridgeOptions);
		manager = mixManager;

		JsonDatabaseImportOptionsCommon options = (JsonDatabaseImportOptionsCommon) getOptions();

		// The export target is the options' root folder path, and loadMetadata later walks that
		// same path. If the path is null, getJsonTempDir returns null and the run stops here.
		File outputFolder = getJsonTempDir(options);
		if (outputFolder == null)
			throw new MIRException("Can't create temporary folder to import JSON documents ...");

		exportDatabaseJson(outputFolder, options);

		String cacheName;
		try {
			// Separators and colons become dots, and any resulting double dot collapses. For
			// example, host srv1 with root C:\tmp\json gives srv1.C..tmp.json, then
			// srv1.C.tmp.json.
			cacheName = String.format("%s.%s", InetAddress.getLocalHost().getHostName(), options.getRootFolderPath()).replaceAll("[\\\\:/]",
					".").replaceAll("\\.\\.", ".");
		} catch (UnknownHostException e) {
			throw new MIRException(e.getMessage());
		}
		cache = new MIMBCache(getBridgeName(), cacheName, 6, 0);

		String directoryStructureModelName = getDirectoryStructureModelRootName();

		{
			// Must exist before loadMetadata, because the per-file callbacks build store contents
			// through directoryBuilder.
			directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(), directoryStructureModelName, getOptions());
		}

		loadMetadata();

		// cleanup
		BLIB.DBG_DEBUG.log("Deleting temporary folder " + outputFolder.getPath() + "...");

		File dbDumpFolder;
		// The -zip path from the miscellaneous options. When it is absent, exported JSON files are
		// only deleted, not kept.
		String dbDumpPath = options.getDatabaseJsonSamplesPath();
		dbDumpFolder = null;
		if (dbDumpPath != null) {
			dbDumpFolder = new File(dbDumpPath);
			dbDumpFolder.mkdirs();
		}

		// Expects one subfolder per database directly under the export folder, each holding that
		// database's collection files. Sample copies mirror this layout under the -zip folder.
		for (File dbPath : outputFolder.listFiles()) {
			File dbDumpSubfolder = null;
			if (dbDumpFolder != null) {
				dbDumpSubfolder = new File(dbDumpFolder, dbPath.getName());
				dbDumpSubfolder.mkdirs();
			}
			for (File jsonFile : dbPath.listFiles()) {
				if (dbDumpSubfolder != null) {
					File srcFile;
					try {
						srcFile = new File(dbDumpSubfolder.getAbsolutePath() + File.separator + jsonFile.getName());
						// REPLACE_EXISTING lets a later run overwrite older samples. A failed copy
						// is only logged, and the source file is still deleted below.
						Files.copy(jsonFile.toPath(), srcFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} catch (IOException e) {
						BLIB.DBG_DEBUG.log("Can not copy JSON sample file '" + jsonFile.getName() + "' to export diredtory '"
								+ dbDumpFolder.getAbsolutePath() + "'");
					}
				}
				jsonFile.delete();
			}
		}
		outputFolder.delete();

		final MIRDirectoryStructureModel rootDirectory = directoryBuilder.getDirectory();
		// The root is marked as a database and given the JSON-database profile before it is saved
		// through the mix manager.
		rootDirectory.setNativeType("DATABASE");
		rootDirectory.getMetadataOrigin().setProfileId(ProfileIds.FILE_SYSTEM__JSON_DATABASE);
		mixManager.saveDirectoryStructure(rootDirectory);

		return rootDirectory;
	}

	/**
	 * @return Returns Name of directory Structure Model for imported directories.
	 */
	protected abstract String getDirectoryStructureModelRootName();

	/**
	 * 
	 * @return Returns name of JSON bridge
	 */
	protected abstract String getBridgeName();

	/**
	 * mkdir creates only the last path element and its result is ignored, so an existing folder is
	 * reused as is.
	 */
	protected File getJsonTempDir(JsonDatabaseImportOptionsCommon options) {
		String outputDirPath = options.getRootFolderPath();
		if (outputDirPath == null) {
			BLIB.DBG_DEBUG.log("Target export directory for JSON documents was not set");
			return null;
		}

		BLIB.DBG_DEBUG.log("Exports JSON documents to '" + outputDirPath + "'");
		File d = new File(outputDirPath);
		d.mkdir();
		return d;
	}

	/**
	 * Creates a temporary directory and sets it as the root folder path of the options.
	 * 
	 * @param options
	 * @throws MIRException
	 */
	protected void createJsonOutputTempDirectory(JsonDatabaseImportOptionsCommon options) throws MIRException {
		File folderRootPath = null;
		File tempDir = MIRBridgeLib.makeTempDir("json");
		if (tempDir != null)
			folderRootPath = tempDir;
		options.setFolderRootPath(folderRootPath.getAbsolutePath());
	}

	/**
	 * Validate and filter specified collections option
	 */
	protected Set<String> validateSchemaOption(IJsonDocumentsLoader loader, int importTechnology) throws MIRException {

		// When the collections option is empty, every collection name from the loader is kept.
		// Otherwise only names the collections printer accepts are kept, so that printer must be
		// set whenever the option is non-empty. Example: the loader returns {a, b} and the filter
		// accepts neither. With importTechnology 1 the result falls back to {a, b}; with any other
		// value an empty set is returned.
		Set<String> schemaNames;
		JsonDatabaseImportOptionsCommon options = (JsonDatabaseImportOptionsCommon) getOptions();

		String schemaOption = options.getCollections();
		if (schemaOption == null || schemaOption.isEmpty()) {
			schemaNames = loader.getAllCollectionsNames();
		} else {
			schemaNames = new HashSet<String>();

			final Set<String> collectionNames = loader.getAllCollectionsNames();
			JdbcSqlFilterPrinter filter = options.getCollectionsPrinter();
			for (String name : collectionNames)
				if (filter.isPrinted(name))
					schemaNames.add(name);

			if (importTechnology == 1 && schemaNames.isEmpty()) {
				BLIB.DBG_DEBUG.log("Filter value hiddes all accessible metadata - will be imported all directories by default.");
				schemaNames = collectionNames;
			}
		}

		// After the fallback, this can only trigger when the loader itself reports no collections.
		if (importTechnology == 1 && schemaNames.isEmpty())
			throw new MIRException("No available collections to import...");

		return schemaNames;
	}

	public MIRContent createDatabaseStoreContent(String path, MIRStoreModel storeModel) {

		FileNameParser parser = FileNameParser.parse(path);
		// The leading path segment is the file name that FileNameParser gives for the parent
		// folder path with ".dummy" appended. The store model is then renamed to the file's own
		// name.
		String fakeFilePath = FileNameParser.parse(parser.getParentFolderPath() + ".dummy").getFileName();

		String fullFilePath = fakeFilePath + "/" + parser.getFileName();
		storeModel.setName(parser.getFileName());
		BLIB.DBG_DEBUG.log("processing " + fullFilePath + " for model " + storeModel.getName());
		return directoryBuilder.buildStoreModelContent(fullFilePath, storeModel, (short) 0);
	}

	public MIRContent createIncrementalDatabaseStoreContent(String path, String modelName) {

		FileNameParser parser = FileNameParser.parse(path);
		// Only the file name is passed on, and the existing model is referred to by name rather
		// than by object.
		String fullFilePath = parser.getFileName();
		BLIB.DBG_DEBUG.log("processing " + fullFilePath + " for incremental import");
		return directoryBuilder.buildStoreModelContent(fullFilePath, modelName, (short) 0);
	}

	protected int getDirectoryProfileId() {
		return ProfileIds.FILE_SYSTEM__DIRECTORY;
	}

	protected void loadMetadata() throws MIRException {

		if (manager == null || cache == null)
			throw new IllegalStateException();

		try {
			// The bridge passes itself as the callback, so per-file events during the walk come
			// back to this class's content-building methods.
			fileSystemProcessor = new JsonDatabaseFileSystemProcessor(InetAddress.getLocalHost().getHostName(), getOptions().getMisc(), logger,
					this);
			filesIterator = new FilesIterator(fileSystemProcessor, directoryBuilder, getOptions(), config);

			filesIterator.iterate(getOptions().getRootFolderPath());

		} catch (UnknownHostException e) {
			// An unresolved local host is only logged. No files are walked, and run goes on with
			// whatever the builder already holds.
			BLIB.DBG_DEBUG.log(e, "Unknown host.");
		}
	}

	public MIRContent fileStoreModelLoaded(String filePath, MIRStoreModel storeModel, short flags) {
		MIRContent result = createDatabaseStoreContent(filePath, storeModel);
		// 157 is the directory (folder) type
		if (result != null && result.getParent() != null && result.getParent().isInstanceOf((short) 157)) {
			((MIRFolder) result.getParent()).setNativeType("Database");
		}
		return result;
	}

	public MIRContent getFileStoreModelContent(String fileName, String storeModelName, short flags) {

		MIRContent result = createIncrementalDatabaseStoreContent(fileName, storeModelName);
		// Unlike fileStoreModelLoaded, this checks the returned content itself rather than its
		// parent.
		if (result != null && result.isInstanceOf((short) 157))
			result.setNativeType("Database");
		return result;
	}

}
