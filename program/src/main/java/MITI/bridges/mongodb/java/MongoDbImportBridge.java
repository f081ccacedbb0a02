/*
 * Imports MongoDB metadata by connecting through a MongoDbImporter, listing databases and
 * collections, and writing each selected collection's documents to JSON files in a temporary
 * directory. createOptions fills the shared options field, which testConnection, browse and
 * exportDatabaseJson all read, so it must run first. validateDatabaseOption opens the connection,
 * narrows the databases to the filter, and refills the collections map. fileStoreModelLoaded later
 * reads that map to mark each loaded store model as a view or a collection. browse instead builds
 * a directory model of database or collection names without writing any files.
 */
package MITI.bridges.mongodb.java;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeCommon;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRMongoDB.MBI_MONGODB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * MongoDB IMPORT script bridge.
 */
public class MongoDbImportBridge extends JsonDatabaseImportBridgeCommon
{
  /**
   * Null until createOptions runs; getDirectoryStructureModelRootName and getOptions read it
   * without a null check.
   */
  MongoDbImportOptions options = null;
  /**
   * Collection details keyed by the names getCollectionData returns, looked up by store model name
   * in fileStoreModelLoaded; each call to validateDatabaseOption replaces the whole content.
   */
  private final Map<String, MongoDbImporter.CollectionDetails> collections = new ConcurrentHashMap<>();

  @Override
  protected void init(BridgeOptions options) throws MIRException
  {
    super.init(options);
    // Turns off the MongoDB driver's java.util.logging output, which is logged under the
    // "org.mongodb.driver" logger name.
    Logger.getLogger("org.mongodb.driver").setLevel(Level.OFF);
  }

  /**
   * Copies and transforms the received options to an appropriate form
   * for storing within the bridge.
   *
   * @param options Bridge options received from the MIMB infrastructure.
   **/
  @Override
  protected void createOptions(BridgeOptions options) throws MIRException
  {
    // retrieving values from the options
    final String host = options.getValue(MBI_MONGODB.BP_MONGODB_URL, false);
    final String port = options.getValue(MBI_MONGODB.BP_MONGODB_PORT, false);
    final String authMode = options.getValue(MBI_MONGODB.BP_AUTH_MODE, false);
    final String user = options.getValue(MBI_MONGODB.BP_MONGODB_USER, false);
    final String password = options.getValue(MBI_MONGODB.BP_PASSWORD, false);
    final String authenticationDatabaseName = options.getValue(MBI_MONGODB.BP_MONGODB_AUTHDATABASE, false);
    final String databasesFilter = options.getValue(MBI_MONGODB.BP_MONGODB_DATABASE, false);
    String collectionsFilter = options.getValue(MBI_MONGODB.BP_MONGODB_COLLECTIONS, false);
    final String sampleDocuments = options.getValue(MBI_MONGODB.BP_MONGODB_SAMPLE_DOCUMENTS, false);
    String miscellaneous = options.getValue(MBI_MONGODB.BP_MONGODB_MISCELLANEOUS, false);
    final String useSSL = options.getValue(MBI_MONGODB.BP_USE_SSL, false);
    // SSL is passed on as a "-ssl" token at the front of the miscellaneous text, e.g. useSSL
    // "true" with misc "-x" gives "-ssl -x".
    if (useSSL.equalsIgnoreCase("True"))
    {
      miscellaneous = "-ssl " + miscellaneous;
    }

    // processing options
    this.options = new MongoDbImportOptions();
    this.options.setHost(host);
    this.options.setPort(port);
    this.options.setAuthMode(authMode);
    this.options.setUser(user);
    this.options.setPassword(password);
    this.options.setAuthenticationDatabaseName(authenticationDatabaseName);
    this.options.setDatabasesFilter(databasesFilter);
    this.options.setSampleDocumentsNumber(sampleDocuments);
    this.options.setMiscellaneous(miscellaneous);
    // A non-empty collections filter already held by the options object after the setters above
    // takes precedence over the collections parameter.
    final String storedCollectionsFilter = this.options.getCollectionsFilter();
    if (!(storedCollectionsFilter == null || storedCollectionsFilter.isEmpty()))
    {
      collectionsFilter = storedCollectionsFilter;
    }
    this.options.setCollections(collectionsFilter);
    // The printer is built from the same final filter text stored on the options, so matching and
    // the stored filter agree.
    final JdbcSqlFilterPrinter sqlFilterPrinter = new JdbcSqlFilterPrinter(new SqlFilterParser(collectionsFilter), SqlFilterPrinter.TargetType.Schema);
    this.options.setCollectionsPrinter(sqlFilterPrinter);

    // Runs last, once every option the temporary directory may depend on has been set.
    createJsonOutputTempDirectory(this.options);
  }

  @Override
  protected boolean testConnection()
  {
    try
    {
      // A MIRException from connecting or listing databases is logged and reported as a failed
      // test.
      final MongoDbImporter mongoDbImporter = validateDatabaseOption(this.options);
      return mongoDbImporter.testConnection();
    }
    catch (MIRException e)
    {
      BLIB.DBG_DEBUG.log(new Object[] { e.getMessage() });
      return false;
    }
  }

  @Override
  public MIRDirectoryStructureModel browse(String databaseLevelsString, BridgeOptions options) throws MIRException
  {
    // init runs before validateDatabaseOption, which reads this.options rather than the options
    // parameter.
    init(options);
    final MongoDbImporter mongoDbImporter = validateDatabaseOption(this.options);
    final String host = options.getValue(MBI_MONGODB.BP_MONGODB_URL, false);

    MIRDirectoryStructureModel browseModel = new MIRDirectoryStructureModel();
    browseModel.setImportDate(MIRDate.getCurrentDate());
    final MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
    metadataOrigin.setProfileId(ProfileIds.MONGODB__BROWSING);
    browseModel.addMetadataOrigin(metadataOrigin);
    browseModel.setName(host);

    final Set<String> allDatabasesNames = mongoDbImporter.getAllDatabasesNames();
    if (allDatabasesNames != null && !allDatabasesNames.isEmpty())
    {
      String message2 = String.format("Found %d databases", Integer.valueOf(allDatabasesNames.size()));
      BLIB.DBG_DEBUG.log(new Object[] { message2 });
      // "Databases" (any case) lists one entry per database; any other level lists the collections
      // of the databases the SQL-style filter accepts, which can differ from the exact-name
      // matching in validateDatabaseOption.
      if (databaseLevelsString.equalsIgnoreCase("Databases"))
      {
        for (String database : allDatabasesNames)
        {
          createContent(database, database, "", browseModel);
        }
        message2 = "Loaded " + allDatabasesNames.size() + " databases";
        BLIB.DBG_DEBUG.log(new Object[] { message2 });
      }
      else
      {
        final JdbcSqlFilterPrinter printer = new JdbcSqlFilterPrinter(
          new SqlFilterParser(this.options.getDatabasesFilter()), SqlFilterPrinter.TargetType.Schema);
        for (String databaseName : allDatabasesNames)
        {
          if (printer.isPrinted(databaseName))
          {
            mongoDbImporter.getDbCollectionsNames(databaseName).forEach(s -> createContent(s, s, "", browseModel));
          }
        }
      }
    }
    else
    {
      // A null or empty database set logs a load failure and returns a model with no contents.
      MBI_MONGODB.MSG_SCHEMAS_LIST_LOAD_FAILED.log(new Object[] { "Databases" });
    }
    return browseModel;
  }

  /**
   * Connects using the authentication database, or "admin" when it is blank. It lists all
   * databases and computes the validated set: a blank filter keeps every database, otherwise the
   * filter is split on commas and semicolons and each trimmed part is compared case-insensitively.
   * For example, the filter "Sales; hr" against {sales, HR, test} yields {sales, HR}.
   */
  private MongoDbImporter validateDatabaseOption(MongoDbImportOptions options) throws MIRException
  {
    MongoDbImporter mongoDbImporter = null;

    final String authenticationDatabase = options.getAuthenticationDatabaseName().trim();
    final String databasesFilterText = options.getDatabasesFilter().trim();
    final String[] databasesFilter = databasesFilterText.split("[,;]");
    String dbName = "admin";
    if (!authenticationDatabase.isEmpty()) dbName = authenticationDatabase;
    mongoDbImporter = new MongoDbImporter(options, dbName);
    final Set<String> allDatabasesNames = mongoDbImporter.getAllDatabasesNames();

    // Clearing first keeps collections from an earlier connection out of later lookups.
    collections.clear();
    collections.putAll(mongoDbImporter.getCollectionData());

    Set<String> validatedDatabases = null;
    if (databasesFilterText.isEmpty()) {
      // Uses the importer's own set object rather than a copy.
      validatedDatabases = allDatabasesNames;
    }
    else
    {
      validatedDatabases = new HashSet<>();
      for (String s : allDatabasesNames) {
        for (String aDatabasesFilter : databasesFilter)
        {
          if (aDatabasesFilter.trim().equalsIgnoreCase(s))
          {
            validatedDatabases.add(s);
          }
        }
      }
    }
    mongoDbImporter.setValidatedDatabases(validatedDatabases);
    return mongoDbImporter;
  }

  /**
   * Writes one subdirectory per validated database and one UTF-8 file per collection, named after
   * the collection with a .json suffix. The export fails if no database yields any collection.
   */
  @Override
  protected void exportDatabaseJson(File tempDirectory, JsonDatabaseImportOptionsCommon options) throws MIRException
  {
    final MongoDbImporter mongoDbImporter = validateDatabaseOption((MongoDbImportOptions)options);
    final Set<String> validatedDatabases = mongoDbImporter.getValidatedDatabases();
    // The substitution value joins the root name (host:port) and the temp directory;
    // calculateSubstitutes must follow the put so the new entry is taken into account.
    options.getMiscOptionsMap().put("-path.substitute", getDirectoryStructureModelRootName() + "/ " + tempDirectory);
    options.calculateSubstitutes();
    int totalValidatedCollections = 0;
    for (String database : validatedDatabases)
    {
      File fullPathToDatabase = new File(tempDirectory, database);
      fullPathToDatabase.mkdir();
      BLIB.DBG_DEBUG.log(new Object[] { "Processing Database '" + database + "'" });
      // Selects the database on the importer before its collections are validated and saved.
      mongoDbImporter.switchDatabase(database);
      final Set<String> validatedCollections = validateSchemaOption(mongoDbImporter, validatedDatabases.size());
      totalValidatedCollections += validatedCollections.size();
      PrintWriter tableOutput = null;
      for (String collection : validatedCollections)
      {
        BLIB.DBG_DEBUG.log(new Object[] { "Processing " + collection + " ..." });
        try
        {
          // Slashes would create nested paths, so "a/b" is written as "a_b.json" directly in the
          // database folder.
          final String collectionFileName = collection.replace("/", "_");
          final Path collectionOutputFileName = Paths.get(fullPathToDatabase.getAbsolutePath(), collectionFileName + ".json");
          // Each writer is closed in the finally block before the next collection; any IOException
          // stops the whole export as a MIRException.
          tableOutput = new PrintWriter(collectionOutputFileName.toString(), "UTF-8");
          mongoDbImporter.saveJsonDocumentsToFile(collection, tableOutput);
          BLIB.DBG_DEBUG.log(new Object[] { "loaded " + collectionOutputFileName.toString() });
        }
        catch (IOException e)
        {
          throw new MIRException("Cannot write collection '" + collection + "': " + e.getMessage());
        }
        finally
        {
          if (tableOutput != null)
          {
            tableOutput.close();
          }
        }
      }
    }
    // Counted across all databases, so the export fails only when every database has zero
    // qualifying collections.
    if (totalValidatedCollections == 0)
    {
      throw new MIRException("No available collections to import...");
    }
  }

  @SuppressWarnings("boxing")
  @Override
  public MIRContent fileStoreModelLoaded(String originalContentName, MIRStoreModel storeModel, short childOption) {
    // Reads the collection details cached by the last validateDatabaseOption call using the store
    // model name. Content and model both become VIEW or COLLECTION, and a view also gets its
    // pipeline definition as a user-defined property before post-processing.
    final MIRContent mainContent = super.createDatabaseStoreContent(originalContentName, storeModel);
    final MongoDbImporter.CollectionDetails collectionDetails = this.collections.get(storeModel.getName());
    mainContent.setNativeType(collectionDetails.isView() ? "VIEW" : "COLLECTION");
    storeModel.setNativeType(collectionDetails.isView() ? "VIEW" : "COLLECTION");

    if (collectionDetails.isView()) {
      MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(storeModel, (short) 2, "View definition (pipeline)", (byte) 0, "", "", "SQL_VARCHAR", true),
        collectionDetails.getDef(), storeModel);
    }

    MongoStoreModelPostProcessor.postProcess(storeModel, originalContentName);

    return mainContent;
  }


  @Override
  public MIRContent getFileStoreModelContent(String storeName, String storeDirectoryStructureName, short flags)
  {
    // Incremental content is always typed COLLECTION; views are not distinguished here.
    final MIRContent mainContent = super.createIncrementalDatabaseStoreContent(storeName, storeDirectoryStructureName);
    mainContent.setNativeType("COLLECTION");
    return mainContent;
  }

  @Override
  public String getSystemType()
  {
    return null;
  }

  @Override
  protected String getDirectoryStructureModelRootName()
  {
    // Formats the root as host and numeric port, e.g. host "db1" and port 27017 give "db1:27017".
    return String.format("%s:%d", options.getHost(), Integer.valueOf(options.getPort()));
  }

  @Override
  protected String getBridgeName()
  {
    return "MongoDb";
  }

  @Override
  protected ImportOptions getOptions()
  {
    return options;
  }
}
