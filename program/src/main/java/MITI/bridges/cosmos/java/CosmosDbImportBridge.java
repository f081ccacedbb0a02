/*
 * Imports Azure Cosmos DB metadata by writing each selected container's documents to a JSON file
 * under one directory per database, for the shared JSON database bridge to build a store model
 * from. createOptions fills the options field from the bridge parameters, and the later steps read
 * it. newImporter opens a client and resolves the database filter against the databases found.
 * browse lists databases, and optionally their containers, as folders and contents, and
 * exportDatabaseJson writes the files.
 */
package MITI.bridges.cosmos.java;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeCommon;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class CosmosDbImportBridge extends JsonDatabaseImportBridgeCommon {
	
	/**
	 * Native type of database folders; browse also compares the requested code against it,
	 * ignoring case, to list databases only.
	 */
	String BROWSE_DATABASE_NATIVE_ID = "Database";

	/**
	 * Null until createOptions runs, so methods that read it, such as
	 * getDirectoryStructureModelRootName, need createOptions to have run first.
	 */
	CosmosDbImportOptions options = null;
	
	@Override
	protected void init(BridgeOptions is_BridgeOptions) throws MIRException {
		super.init(is_BridgeOptions);
	}
	@Override
	protected void createOptions(BridgeOptions is_BridgeOptions) throws MIRException {
		String host = is_BridgeOptions.getValue(MBI_COSMOSDB.BP_HOST, false);
		String region = is_BridgeOptions.getValue(MBI_COSMOSDB.BP_REGION, false);
		String dbFilter = is_BridgeOptions.getValue(MBI_COSMOSDB.BP_DATABASE, false);
		String accessToken = is_BridgeOptions.getValue(MBI_COSMOSDB.BP_PASSWORD, false);
		String sampleDocumentsNumber = is_BridgeOptions.getValue(MBI_COSMOSDB.BP_SAMPLES_NUMBER, false);
		
		options = new CosmosDbImportOptions();
		options.setHost(host);
		options.setRegion(region);
		options.setPassword(accessToken);
		options.setDatabasesFilter(dbFilter);
		options.setSampleDocumentsNumber(sampleDocumentsNumber);
		
		createJsonOutputTempDirectory(options);
	}

	@Override
	protected boolean testConnection() {
		// A MIRException from building the importer is logged and reported as false; true comes
		// only from a client having been built.
		boolean l_Connection = false;
		try {
			CosmosDbImporter ml_Importer = newImporter(options);
			l_Connection = ml_Importer.testConnection();
		} catch (MIRException l_Ex) {
			BLIB.DBG_DEBUG.log(l_Ex.getMessage());
		}
		return l_Connection;
	}

	/**
	 * Browses the databases, or the databases with their containers, as a directory structure.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String codeNativeType, BridgeOptions is_BridgeOptions) throws MIRException {
		init(is_BridgeOptions);

		CosmosDbImporter ml_Importer = newImporter(options);

		MIRDirectoryStructureModel m_DirectoryStructureModel = new MIRDirectoryStructureModel();
		m_DirectoryStructureModel.setImportDate( MIRDate.getCurrentDate());
		MIRMetadataOrigin mo = generateMetadataOrigin();
		mo.setProfileId(ProfileIds.COSMOSDB__BROWSING);
		m_DirectoryStructureModel.addMetadataOrigin(mo);
		m_DirectoryStructureModel.setName(getDirectoryStructureModelRootName());
		// With no database found, including when no client could be built, the model holds only
		// its root name, import date and browsing metadata origin.
		Set<String> databases = ml_Importer.getAllDatabasesNames();
		if (databases != null && !databases.isEmpty()) {
			BLIB.DBG_DEBUG.log(String.format("Found %d databases", databases.size()));

			/**
			 * Browse the Database Level
			 */
			if (codeNativeType.equalsIgnoreCase(BROWSE_DATABASE_NATIVE_ID) ) {
				for (String strDbName : databases) {
				this.newFolder(strDbName, strDbName, BROWSE_DATABASE_NATIVE_ID, m_DirectoryStructureModel);
				}
				BLIB.DBG_DEBUG.log("Loaded " + databases.size() + " databases");
			} 
			/**
			 * browse parent Database
			 */
			else {
				// The database filter text is parsed as a schema filter, and containers are listed
				// only for databases it prints; other databases still appear as empty folders.
				JdbcSqlFilterPrinter ml_Printer = new JdbcSqlFilterPrinter( new SqlFilterParser(options.getDatabasesFilter()), SqlFilterPrinter.TargetType.Schema);
				for (String strDbName: databases) {
					// The names come from a Set, so each database is added to the fresh model
					// once.
					MIRFolder ml_MIRFolder = this.newFolder(strDbName, strDbName, BROWSE_DATABASE_NATIVE_ID, m_DirectoryStructureModel);
					if ( ml_Printer.isPrinted( strDbName)) {
						Set<String> collections = ml_Importer.getDbCollectionsNames( strDbName);
						for (String strCollName : collections) {
							MIRStoreContent ml_Content = this.newContent( strCollName, strCollName, "Container");
							ml_MIRFolder.addFolderContent(ml_Content);
						} 
					}
				}
			}
		}
		return m_DirectoryStructureModel;
	}
	
	protected MIRStoreContent newContent(String name, String nativeId, String nativeType) {
		MIRStoreContent ml_MIRStoreContent = new MIRStoreContent();
		ml_MIRStoreContent.setName(name);
		ml_MIRStoreContent.setNativeId(nativeId);
		ml_MIRStoreContent.setNativeType( nativeType);
		return ml_MIRStoreContent;
	}
	
	/**
	 * Returns the newly added folder, or null when the model already holds content under that
	 * name.
	 */
	protected MIRFolder newFolder(String name, String nativeId, String nativeType, MIRDirectoryStructureModel m_DirectoryStructureModel) {
		MIRFolder ml_MIRFolder = (MIRFolder) m_DirectoryStructureModel.getFolderContent( name);
		if (ml_MIRFolder == null) {
			ml_MIRFolder = new MIRFolder();
			ml_MIRFolder.setName( name);
			ml_MIRFolder.setNativeId(nativeId);
			ml_MIRFolder.setNativeType( nativeType);
			m_DirectoryStructureModel.addFolderContent( ml_MIRFolder);
		} else {
			ml_MIRFolder = null;
		}
		return ml_MIRFolder;
	}
	
	/**
	 * Builds a client and records which existing databases the filter selects. An empty filter
	 * keeps all of them; otherwise items split on commas or semicolons are matched against
	 * database names ignoring case, so "Sales;HR" against "sales", "hr" and "ops" keeps "sales"
	 * and "hr". Names not found on the account are dropped.
	 */
	private CosmosDbImporter newImporter(CosmosDbImportOptions options) throws MIRException {
		CosmosDbImporter ml_Importer = new CosmosDbImporter(options);
	    // Items are trimmed one by one, so "a, b" yields "b", which matches a database named "b".
	    String fullDatabaseList = options.getDatabasesFilter().trim();
	    String databases[] = fullDatabaseList.split( "[,;]");
	    Set<String> goodDatabases = null;
	    Set<String> allDatabases = ml_Importer.getAllDatabasesNames();
	    if ( fullDatabaseList.isEmpty()) {
	    	goodDatabases = allDatabases;
	    } else {
	    	goodDatabases = new HashSet<String>();
	    	for (String dbName: allDatabases) {
	    		for (String dbItem: databases) {
	    			if ( dbItem.trim().equalsIgnoreCase( dbName)) {
	    				goodDatabases.add(dbName);
	    			}
	    		}
	    	}
	    }
	    ml_Importer.setValidatedDatabases(goodDatabases);
		return ml_Importer;
	}
	
	@Override
	protected void exportDatabaseJson(File outputFile, JsonDatabaseImportOptionsCommon options) throws MIRException {
		
		// Create importer
		CosmosDbImporter ml_Importer = newImporter( (CosmosDbImportOptions) options);
		Set<String> goodDatabases = ml_Importer.getValidatedDatabases();
		
		// Post processing info
		options.getMiscOptionsMap().put("-path.substitute", "\"" + getDirectoryStructureModelRootName() + "/\""+ " \"" + outputFile + "\"");
		options.calculateSubstitutes();
		int nbCollectionsLoaded = 0;
		
		for (String strDbName : goodDatabases) {
			// The result of mkdir is not checked, so an existing directory is reused.
			File strDbName2 = new File( outputFile, strDbName);
			strDbName2.mkdir();
			
			BLIB.DBG_DEBUG.log("Processing Database '" + strDbName + "'");
			
			// saveJsonDocumentsToFile reads from the importer's current database, so the switch
			// must come before this database's dumps.
			ml_Importer.switchDatabase(strDbName);
			
			// Check schema option(s)
			Set<String> collections = this.validateSchemaOption(ml_Importer, goodDatabases.size());
			nbCollectionsLoaded += collections.size();
			
			// Process collections
			PrintWriter out = null;
			for (String strCollName : collections) {
				BLIB.DBG_DEBUG.log("Processing " + strCollName + " ...");
				try {
					// Create the Output file
					String fileCollectionName = strCollName.replace("/", "_");
					Path outputFileName = Paths.get(strDbName2.getAbsolutePath(), fileCollectionName + ".json");
					// A missing directory or an unsupported encoding both arrive as IOException
					// subclasses and stop the export as a MIRException.
					out = new PrintWriter(outputFileName.toString(), "UTF-8");
					ml_Importer.saveJsonDocumentsToFile(strCollName, out);
					BLIB.DBG_DEBUG.log("loaded " + outputFileName);
				} catch (IOException e) {
					BLIB.DBG_DEBUG.log("I/O error "+ e.getMessage());
					throw new MIRException("I/O error " + e.getMessage());
				} finally {
					if (out != null) {
						out.close();
				    }
				}
			}
		}
		// The count spans all databases, so the import fails only when none yielded a collection,
		// including when the filter matched no database.
		if (nbCollectionsLoaded == 0) {
			throw new MIRException( "No collections to import...");	
		}
	} 	 
	
	
	public MIRContent fileStoreModelLoaded(String contentId, MIRStoreModel m_FileStoreModel, short l_storageMode) {
		MIRContent m_Content = super.createDatabaseStoreContent(contentId, m_FileStoreModel);
		CosmosPostProcessor.postProcess(m_FileStoreModel, contentId);
		return m_Content;
	}
	
	
	/**
	 * Returns the incremental database store content, typed as a container.
	 */
	public MIRContent getFileStoreModelContent(String contentId, String key, short l_storageMode) {
		MIRContent m_Content =  super.createIncrementalDatabaseStoreContent( contentId, key);
		m_Content.setNativeType("CONTAINER");
		return m_Content;
	}
	
	@Override
	public String getSystemType() {
		return "FILE";
	}
	@Override
	protected int getDirectoryProfileId() {
		return 0;
	}							   
	@Override
	protected String getDirectoryStructureModelRootName() {
		return options.getHost().replaceFirst("(https://|http://)", "");
	}
	@Override
	protected String getBridgeName() {
		return "MicrosoftAzureCosmosDB";
	}
	@Override
	protected ImportOptions getOptions() {
		return options; 
	}
	/**
	 * Takes the last two entries of schemas as the database and container filters, so schemas
	 * needs at least two entries. For example, {"x", "db1", "c1;c2"} sets databases "db1" and
	 * collections "c1;c2". The container filter also becomes a schema-filter printer, and the
	 * sample limit is stored as a decimal string.
	 */
	private void reInitOptions(String[] schemas, long sampleLimit) {
		
		int idx = schemas.length - 1;
		String validatedDatabases = schemas[schemas.length - 2];
		String validatedCollections = schemas[idx];
		options.setDatabasesFilter(validatedDatabases);
		options.setCollections(validatedCollections);
		options.setSampleDocumentsNumber(String.valueOf(sampleLimit));
		JdbcSqlFilterPrinter ml_Printer = new JdbcSqlFilterPrinter(new SqlFilterParser(validatedCollections), SqlFilterPrinter.TargetType.Schema);
		options.setCollectionsPrinter(ml_Printer);
	}
}
