/*
 * Imports a Looker server's metadata into a directory structure of folders, store contents and
 * connections. It also tests a connection, browses the project-subset option and computes
 * checksums. The run entry point decodes options, logs in through a RestClient and loads
 * connections, users, models, projects and spaces into a SharedObjects registry. It then builds
 * space and project folders and imports models, looks and dashboards in that order. Each import
 * phase prepares one task per selected item on the calling thread, runs the tasks in a thread
 * pool, then reloads each written file to link it to the contents it reads from. The instance
 * fields carry state between these phases, and disconnect runs in a finally block after run, test
 * and browse.
 */
package MITI.bridges.looker.Import;

import MITI.BiBridgeLib.MIRBiSummarizer;
import MITI.MIRException;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.looker.Import.Objects.AccessToken;
import MITI.bridges.looker.Import.Objects.ApiVersion;
import MITI.bridges.looker.Import.Objects.ApiVersionElement;
import MITI.bridges.looker.Import.Objects.DBConnection;
import MITI.bridges.looker.Import.Objects.Dashboard;
import MITI.bridges.looker.Import.Objects.DashboardBase;
import MITI.bridges.looker.Import.Objects.GitBranch;
import MITI.bridges.looker.Import.Objects.Look;
import MITI.bridges.looker.Import.Objects.LookModel;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.looker.Import.Objects.LookmlModelExplore;
import MITI.bridges.looker.Import.Objects.LookmlModelNavExplore;
import MITI.bridges.looker.Import.Objects.Project;
import MITI.bridges.looker.Import.Objects.ProjectWorkspace;
import MITI.bridges.looker.Import.Objects.SpaceBase;
import MITI.bridges.looker.Import.Objects.User;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.DirectoryChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.util.ObjectCollector;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * The maps and sets below are filled while a call runs and are keyed by Looker names or ids; the
 * import phases read what earlier phases put there, so their order matters.
 */
public class MIRLookerImport extends JavaBridge implements MultiModelImport, ModelTest, Browse, ModelChecksum {
   /**
    * Stored by run and used by the import phases to locate, copy and save the per-content model
    * files.
    */
   private MIRMixManager xmiManager = null;

   private MIRDirectoryStructureModel directoryStructure = null;
   private MIRLogger logger = MIRLogger.getLogger();

   private MIRDataTypeConverter dataTypeConverter;
   private MIMBCache cache = null;
   /**
    * Backup folder taken from the -backup miscellaneous option; null when that option is absent.
    */
   private File writeTolocalStorage = null;
   /**
    * Set only when the offline metadata option is non-empty; it takes precedence over the backup
    * folder in decodeOptions.
    */
   private File readFromOfflineMetadata = null;
   /**
    * Chosen in decodeOptions, handed to the RestClient in connect, and its index is written in
    * disconnect.
    */
   private BackupStorage fileStorage = null;

   // Bridge options
   private String bo_server;
   private String bo_username;
   private String bo_password;
   private String bo_modelSubset;
   /**
    * Stays 0 until decodeOptions computes it from the worker threads option; every thread pool in
    * the import phases uses it.
    */
   private int bo_worker_threads = 0;
   /**
    * When false, run resets both caches, so no look or dashboard file from an earlier run is
    * reused.
    */
   private boolean bo_incrementalImport;

   // Other global variables
   private RestClient restClient;
   private AccessToken accessToken;
   private SharedObjects sharedObjects;
   /**
    * Keyed by connection name and filled before any import phase; store connections of type 0 are
    * resolved here.
    */
   private Map<String, MIRStoreContent> connectionContents = new HashMap<>();
   /**
    * Keyed by LookML model name and filled by prepareModelImport; looks and dashboards resolve
    * store connections of type 1 here.
    */
   private Map<String, MIRStoreContent> modelContents = new HashMap<>();
   /**
    * Names from the subset option, or every model name when that option is empty; isSelectedModel
    * consults it.
    */
   private List<String> selectedModels = new ArrayList<>();
   /**
    * Keyed by project name; a model whose project has no entry here is not imported.
    */
   private Map<String, MIRFolder> projectFolders = new HashMap<>();
   /**
    * Keyed by the space id string from getId(); parent lookups in run convert the numeric parent
    * id with toString to match.
    */
   private Map<String, MIRFolder> spaceFolders = new HashMap<>();
   /**
    * Contents whose file was not produced; they are skipped as link suppliers and deleted near the
    * end of run.
    */
   private Set<MIRStoreContent> failedModels = new HashSet<>();
   /**
    * Top "Spaces" folder; getSpaceFolder falls back to it for a null space or a space with no
    * folder.
    */
   private MIRFolder rootSpaceFolder;

   private static final String NATIVE_TYPE_PROJECT = "Project";
   private static final String NATIVE_TYPE_MODEL = "Model";
   private static final String NATIVE_TYPE_SPACE = "Space";
   private static final String NATIVE_TYPE_LOOK = "Look";
   private static final String NATIVE_TYPE_DASHBOARD = "Dashboard";
   private static final String NATIVE_TYPE_CONNECTION = "Connection";
   /**
    * Excluded by isSelectedModel even when it is listed in the subset option.
    */
   private static final String SYSTEM_ACTIVITY_MODEL = "system__activity";
   /**
    * Only this prefix is stripped when run derives the directory name; any other scheme stays in
    * the name.
    */
   private static final String PROTOCOL_HTTPS = "https://";

   public MIRLookerImport() {
      super();
   }

   /**
    * Reads every bridge option into fields and picks the storage mode; run, test and browse all
    * call it before connect, because connect needs the server, credentials and fileStorage.
    */
   private void decodeOptions(BridgeOptions options) throws MIRException {
      // Decode options
      bo_server = options.getValue(MBI_LOOK.BP_SERVER_URL);
      bo_username = options.getValue(MBI_LOOK.BP_LOGIN_USER);
      bo_password = options.getValue(MBI_LOOK.BP_LOGIN_PASSWORD);
      bo_modelSubset = options.getValue(MBI_LOOK.BP_PROJECT_SUBSET);
      bo_incrementalImport = options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT);
      bo_worker_threads = MIRThreadPoolManager.computeWorkerThreadsCount(options.getValue(BLIB.BP_WORKER_THREADS,
            false), false);
      String offlineMetadata = options.getValue(MBI_LOOK.BP_OFFLINE_METADATA);
      // A missing or empty value leaves readFromOfflineMetadata null, so offline mode is never
      // selected.
      if ((offlineMetadata != null) && !offlineMetadata.isEmpty()) {
         readFromOfflineMetadata = new File(offlineMetadata);
      }

      // Optional backup folder given in the miscellaneous options
      final String BKEY = "-backup";
      // The miscellaneous option is split into key/value pairs and only -backup is read; for
      // example -backup "C:\x y" yields the quoted text, which the next step turns into C:\x y.
      Map<String, String> argumentMap = Exec.getArguments(options.getValue(MBI_LOOK.BP_MISCELLANEOUS));
      String backupPath;
      if ((backupPath = argumentMap.get(BKEY)) != null) {
         // Strip surrounding quotes from the path
         if (backupPath.startsWith("\"") && backupPath.endsWith("\"")) {
            backupPath = backupPath.substring(1, backupPath.length() - 1);
         }

         writeTolocalStorage = new File(backupPath);
         if (!writeTolocalStorage.exists()) {
            // If the folder still does not exist after this, the isDirectory check below falls
            // through to storage without a folder.
            writeTolocalStorage.mkdirs();
         }
      }

      // Read from offline metadata, write to the backup folder, or use no folder at all
      if ((readFromOfflineMetadata != null) && readFromOfflineMetadata.isDirectory()) {
         fileStorage = new BackupStorage(readFromOfflineMetadata, true, logger);
      } else if ((writeTolocalStorage != null) && writeTolocalStorage.isDirectory()) {
         fileStorage = new BackupStorage(writeTolocalStorage, false, logger);
      } else {
         // With neither folder usable, the storage object is still created with a null folder, so
         // disconnect can always call writeIndex on it.
         fileStorage = new BackupStorage(null, false, logger);
      }
   }

   /**
    * Builds the full directory model: options, cache and root model first, then login and registry
    * loading, folder creation, the three import phases in dependency order, and finally cleanup of
    * failed and unused contents before summarizing.
    */
   @Override
   public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException {
      decodeOptions(options);

      this.xmiManager = xmiManager;

      MIRDataStoreVersion dsv = new MIRDataStoreVersion("LOOKER", 6, 0, 0);
      dataTypeConverter = new MIRDataTypeConverter(dsv, "LOOKER");

      // The reset flags are set before the cache is constructed below, so the new cache starts
      // empty when the import is not incremental.
      if (!bo_incrementalImport) {
         MIMBCache.setResetXmiCache(true);
         MIMBCache.setResetNativeCache(true);
      }

      // The cache is keyed by the server URL, so runs against different servers keep separate
      // cached files.
      cache = new MIMBCache("Looker", bo_server, 1, 0);

      try {
         String name = bo_server;
         if (name.startsWith(PROTOCOL_HTTPS)) {
            name = name.substring(PROTOCOL_HTTPS.length());
         }
         if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
         }

         directoryStructure = new MIRDirectoryStructureModel();
         directoryStructure.setName(name);
         directoryStructure.setType((byte) 1);
         Util.setMetadataOrigin(directoryStructure, ProfileIds.LOOKER__SERVER);
         directoryStructure.getMetadataOrigin().setSource(bo_server);
         MIRDataTypeLib.setDataStore(directoryStructure, dataTypeConverter.getTargetDataStore());

         // Every REST call below needs the client and token that connect sets up; restClient is
         // null before this.
         connect();

         // The registry is filled with connections, users, models, projects and spaces before any
         // folder or content is built, since later steps look items up by id or name through it.
         sharedObjects = new SharedObjects();

         // Connections
         List<DBConnection> connections = restClient.getConnections();
         BLIB.DBG_DEBUG.log(logger, "Found " + connections.size() + " connections");
         for (DBConnection connection : connections) {
            DialectType.getDialectType(connection.getDialect().getName());
            sharedObjects.addConnection(connection);
         }

         // Users
         for (User user : restClient.getUsers()) {
            sharedObjects.addUser(user);
         }

         // Models
         List<LookmlModel> models = restClient.getModels();
         BLIB.DBG_DEBUG.log(logger, "Found " + models.size() + " models");
         for (LookmlModel model : models) {
            sharedObjects.addModel(model);
         }

         // Projects
         List<Project> projects = restClient.getProjects();
         BLIB.DBG_DEBUG.log(logger, "Found " + projects.size() + " projects");
         for (Project project : projects) {
            sharedObjects.addProject(project);
         }

         // Spaces
         List<SpaceBase> spaces = restClient.getSpaces();
         BLIB.DBG_DEBUG.log(logger, "Found " + spaces.size() + " spaces");
         for (SpaceBase space: spaces) {
            sharedObjects.addSpace(space);
         }
         // The root folder is created before the space folders, so getSpaceFolder always has a
         // fallback during nesting.
         rootSpaceFolder = getFolder(null, "Spaces", NATIVE_TYPE_SPACE);

         // Creating every folder first and nesting in a second pass lets a child listed before its
         // parent still find the parent's folder.
         for (SpaceBase space: spaces) {
            String spaceName = space.getName();
            Long creatorId = space.getCreatorId();
            User user = creatorId != null ? sharedObjects.getUser(creatorId) : null;

            MIRFolder folder = new MIRFolder();
            folder.setName(spaceName);
            folder.setNativeType(NATIVE_TYPE_SPACE);
            folder.setNativeId(Util.getNativeId(space));
            // The author is left blank when the space has no creator id or the user is not
            // registered.
            folder.setAuthor((user != null) ? user.getDisplayName() : "");
            spaceFolders.put(space.getId(), folder);
         }
         for (SpaceBase space: spaces) {
            MIRFolder spaceFolder = getSpaceFolder(space);
            Long parentId = space.getParentId();
            // A space with no parent id, or whose parent is not registered, is nested under the
            // root "Spaces" folder.
            SpaceBase parentSpace = (parentId != null) ? sharedObjects.getSpace(parentId.toString()) : null;
            MIRFolder parentFolder = getSpaceFolder(parentSpace);
            parentFolder.addFolderContentUniqueName(spaceFolder);
         }

         // Models to be processed
         if ((bo_modelSubset != null) && !bo_modelSubset.isEmpty()) {
            String[] split = bo_modelSubset.split(";");
            for (String name2 : split) {
               String modelName = name2.trim();
               if (!modelName.isEmpty()) {
                  LookmlModel model = sharedObjects.getModel(modelName);
                  if (model != null) {
                     selectedModels.add(modelName);
                  } else {
                     MBI_LOOK.MODEL_NOT_FOUND.log(modelName);
                  }
               }
            }
         } else {
            for (LookmlModel model : models) {
               selectedModels.add(model.getName());
            }
         }

         // Import connections
         for (DBConnection connection : connections) {
            MIRStoreContent connectionStoreContent = new MIRStoreContent();
            connectionStoreContent.setName(connection.getName());
            connectionStoreContent.setNativeType(NATIVE_TYPE_CONNECTION);
            connectionStoreContent.setNativeId(Util.getNativeId(connection));
            directoryStructure.addConnectionStoreContentUniqueName(connectionStoreContent);
            connectionContents.put(connection.getName(), connectionStoreContent);
         }

         // Project folders
         MIRFolder topFolder = getFolder(null, "Projects", NATIVE_TYPE_PROJECT);
         for (Project project : projects) {
            MIRFolder folder = getFolder(topFolder, project.getName(), NATIVE_TYPE_PROJECT);
            folder.setNativeId(Util.getNativeId(project));
            projectFolders.put(project.getName(), folder);
         }

         // Models
         MBI_LOOK.IMPORTING_MODELS.log(logger);
         // Models must be imported first, because looks and dashboards resolve links through
         // modelContents and check failedModels.
         importModels(models);

         // Look
         MBI_LOOK.IMPORTING_LOOKS.log(logger);
         List<Look> looks = restClient.getLooks();
         BLIB.DBG_DEBUG.log(logger, "Found " + looks.size() + " looks");
         importLooks(looks);

         // Dashboards
         MBI_LOOK.IMPORTING_DASHBOARDS.log(logger);
         List<DashboardBase> dashboards = restClient.getDashboards();
         BLIB.DBG_DEBUG.log(logger, "Found " + dashboards.size() + " dashboards");
         importDashboards(dashboards);

         // Failed contents are deleted only now, after looks and dashboards have consulted
         // failedModels to skip them as suppliers.
         for (MIRStoreContent storeContent : failedModels) {
            storeContent.delete();
         }

         // Save used connections, remove unused ones
         List<MIRStoreContent> toRemove = new ArrayList<>();
         for (DBConnection connection : connections) {
            MIRStoreContent storeContent = connectionContents.get(connection.getName());

            if (storeContent.getSupplierOfConnectionCount() == 0) {
               toRemove.add(storeContent);
            } else {
               MIRStoreModel storeModel = new MIRStoreModel();
               storeModel.setName(storeContent.getName());
               storeModel.setStoreType((byte) 0);
               storeContent.addModel(storeModel);
               Util.setMetadataOrigin(storeModel, ProfileIds.LOOKER__CONNECTION).setSource(
                     Util.getConnectionString(connection));
               xmiManager.savePartialModel(storeContent);
            }
         }

         for (MIRStoreContent storeContent : toRemove) {
            storeContent.delete();
         }

         // Every object the collector gathers for the given type code has its model removed, once
         // the connection models have been saved.
         ObjectCollector oc = new ObjectCollector(new short[] { 159 });
         directoryStructure.depthTraversal(oc);
         for (MIRContent content : (Set<MIRContent>) (Set<?>) oc.getObjects()) {
            content.removeModel();
         }

         // The summarizer runs on the complete tree, before stripUnusedFolders changes it.
         new MIRBiSummarizer().run(directoryStructure, xmiManager);

         MIRBridgeLib.stripUnusedFolders(directoryStructure);

      } catch (Throwable t) {
         MIRSDK.EXCEPTION.log(t, t.toString());
         throw new MIRException(MBI_LOOK.EXCEPTION.getMessage(t.toString()), t);
      } finally {
         disconnect();
      }

      return directoryStructure;
   }

   /**
    * When selectedModels is empty, as before run fills it, every name is rejected.
    */
   private boolean isSelectedModel(String name) {
      if (SYSTEM_ACTIVITY_MODEL.equals(name)) {
         return false;
      }

      return selectedModels.contains(name);
   }

   // Add ModelTask to list, if model is selected
   private SelectedModel prepareModelImport(LookmlModel lookmlModel, List<ModelTask> tasks) throws MIRException {
      String modelName = lookmlModel.getName();
      String label = lookmlModel.getLabel();
      String projectName = lookmlModel.getProjectName();

      if (!isSelectedModel(modelName)) {
         return null;
      }

      Project project = sharedObjects.getProject(projectName);
      if (project == null) {
         BLIB.DBG_DEBUG.log(logger, "Skipping LookmlModel '" + modelName + "' because its project '" + projectName
               + "' is not available");
         return null;
      }

      MIRFolder projectFolder = projectFolders.get(projectName);
      if (projectFolder == null) {
         return null;
      }

      // When the workspace or its branch is missing, the content gets MIRDate.NONE and an empty
      // author.
      MIRDate lastCommitDate = MIRDate.NONE;
      String lastCommitAuthor = "";
      ProjectWorkspace workspace = restClient.getProjectWorkspace(project.getId());
      if (workspace != null) {
         GitBranch gitBranch = workspace.getGitBranch();
         if (gitBranch != null) {
            lastCommitAuthor = gitBranch.getOwnerName();
            Long commitAt = gitBranch.getCommitAt();
            if (commitAt != null) {
               // commitAt uses seconds, MIRDate uses milliseconds
               long longValue = commitAt.longValue() * 1000L;
               lastCommitDate = new MIRDate(longValue);
            }
         }
      }

      MIRStoreContent storeContent = new MIRStoreContent();
      // The content is shown by the model's label but registered in modelContents by the model
      // name, which is what store connections refer to.
      storeContent.setName(label);
      storeContent.setNativeType(NATIVE_TYPE_MODEL);
      storeContent.setNativeId(Util.getNativeId(lookmlModel));
      storeContent.setAuthor(lastCommitAuthor);
      storeContent.setLastModificationTime(lastCommitDate);
      projectFolder.addFolderContentUniqueName(storeContent);
      modelContents.put(modelName, storeContent);

      if (lastCommitDate.isNull()) {
         lastCommitDate = new MIRDate(0L);
      }

      // Each explore is fetched separately and added to sharedObjects, the registry handed to
      // ModelImport, before any task runs.
      for (LookmlModelNavExplore lookmlModelNavExplore : lookmlModel.getExplores()) {
         LookmlModelExplore lookmlModelExplore = restClient.getModelExplore(lookmlModel.getName(), lookmlModelNavExplore.getName());
         sharedObjects.addModelExplore(lookmlModel, lookmlModelExplore);
      }

      ModelImport modelImport = new ModelImport(restClient, sharedObjects, dataTypeConverter, logger);

      // The task writes to this file, and importModels later checks the same file to decide
      // success.
      File modelFile = xmiManager.getFile(storeContent);

      tasks.add(new ModelTask(lookmlModel, modelImport, xmiManager, storeContent, modelFile));

      return new SelectedModel(lookmlModel, storeContent, null);
   }

   /**
    * Prepares tasks on the calling thread, runs them in a pool, then judges each model only by the
    * file the task was meant to write. A model with a usable file is linked to the connections it
    * reads from; any other is added to failedModels.
    */
   private void importModels(List<LookmlModel> lookmlModels) throws MIRException {
      Integer numPrepared = 0;
      Integer numImported = 0;
      Integer numFailed = 0;
      List<ModelTask> tasks = new ArrayList<>();
      List<SelectedModel> prebuiltModels = new ArrayList<>();

      for (LookmlModel lookmlModel : lookmlModels) {
         SelectedModel selectedModel = prepareModelImport(lookmlModel, tasks);

         if (selectedModel != null) {
            prebuiltModels.add(selectedModel);
            numPrepared++;
         }
      }

      // Run the tasks in the thread pool
      if (!tasks.isEmpty()) {
         MIRThreadPoolManager threadPool = new MIRThreadPoolManager("mimb", bo_worker_threads,
               MIRLogger.getLogger());
         threadPool.invokeTasks(tasks);
      }

      for (SelectedModel prebuiltModel : prebuiltModels) {
         MIRStoreContent storeContent = prebuiltModel.getContent();
         File xmiFile = xmiManager.getFile(storeContent);

         // A model counts as failed when its file is missing, is not a regular file, or is empty.
         if (!xmiFile.exists() || !xmiFile.isFile() || xmiFile.length() <= 0) {
            failedModels.add(storeContent);
            numFailed++;
         } else {
            // Store connections in the loaded model are matched to connection contents by name;
            // names with no registered connection are skipped.
            MIRStoreModel storeModel = (MIRStoreModel) MIRMIXImport.load(xmiFile);

            SortedSet<MIRStoreConnection> storeConnections =
                  (SortedSet<MIRStoreConnection>) (SortedSet<?>) storeModel.getStoreConnections();
            for (MIRStoreConnection storeConnection : storeConnections) {
               String connectionId = storeConnection.getName();

               MIRStoreContent storeContent2 = connectionContents.get(connectionId);
               if (storeContent2 == null) {
                  continue;
               }
               MIRConnection connection2 = createConnection(storeContent2, storeContent, connectionId);
               connection2.setMatchingRule((short) 0);
            }
            numImported++;
         }
      }
      MBI_LOOK.IMPORTED_MODELS.log(numImported, numFailed);
   }

   // Add LookTask to list, if look is requested
   private SelectedLook prepareLookImport(Look look, List<LookTask> tasks) throws MIRException {
      LookModel lookModel = look.getModel();
      if ((lookModel != null) && !isSelectedModel(lookModel.getId())) {
         return null;
      }

      LookmlModel lookmlModel = null;

      MIRDate creationDate = Util.convertDate(look.getCreatedAt());
      MIRDate lastModificationDate = Util.convertDate(look.getUpdatedAt());
      // A look with no update time falls back to its creation time.
      if (lastModificationDate.isNull()) {
         lastModificationDate = creationDate;
      }
      User creator = sharedObjects.getUser(look.getUser());
      MIRFolder spaceFolder = getSpaceFolder(look.getSpace());

      MIRStoreContent storeContent = new MIRStoreContent();

      storeContent.setName(look.getTitle());
      storeContent.setDescription(look.getDescription());
      storeContent.setNativeType(NATIVE_TYPE_LOOK);
      storeContent.setNativeId(Util.getNativeId(look));
      storeContent.setAuthor(creator != null ? creator.getDisplayName() : "");
      storeContent.setCreationTime(creationDate);
      storeContent.setModifier(creator != null ? creator.getDisplayName() : "");
      storeContent.setLastModificationTime(lastModificationDate);

      // The content is filed even before its import succeeds; if no file is written, importLooks
      // marks it failed and run deletes it.
      spaceFolder.addFolderContentUniqueName(storeContent);

      // When both dates are missing, the zero-epoch date is used as the cache timestamp.
      if (lastModificationDate.isNull()) {
         lastModificationDate = new MIRDate(0L);
      }

      // The cache key joins the type and id, for example "Look" and id 42 give "Look42".
      MIMBCacheResourceFile xmiResource = cache.getXmiFile("Look" + look.getId(), lastModificationDate);
      if (!xmiResource.isWritten()) {
         ReportImport reportImport = new ReportImport(restClient, sharedObjects, dataTypeConverter, logger);
         tasks.add(new LookTask(look, lookmlModel, reportImport, xmiManager, storeContent, xmiResource));
      }

      return new SelectedLook(look, lookmlModel, storeContent, xmiResource);
   }

   /**
    * A written cache file, whether reused or produced by a task, is copied into the content's
    * model. It is then loaded to link each store connection: type 0 resolves a connection and type
    * 1 a model, both by name. Other types, unknown names and failed models are skipped.
    */
   private void importLooks(List<Look> looks) throws MIRException, IOException {
      Integer numPrepared = 0;
      Integer numImported = 0;
      Integer numFailed = 0;
      List<LookTask> tasks = new ArrayList<>();
      List<SelectedLook> prebuiltLooks = new ArrayList<>();

      for (Look look : looks) {
         SelectedLook selectedLook = prepareLookImport(look, tasks);

         if (selectedLook != null) {
            prebuiltLooks.add(selectedLook);
            numPrepared++;
         }
      }

      // Run the tasks in the thread pool
      if (!tasks.isEmpty()) {
         MIRThreadPoolManager threadPool = new MIRThreadPoolManager("mimb", bo_worker_threads,
               MIRLogger.getLogger());
         threadPool.invokeTasks(tasks);
      }

      for (SelectedLook prebuiltLook : prebuiltLooks) {
         MIRStoreContent storeContent = prebuiltLook.getContent();
         MIMBCacheResourceFile xmiResource = prebuiltLook.getXmiResource();

         if (xmiResource.isWritten()) {
            File xmiFile = xmiResource.getFile();
            xmiManager.copyModel(storeContent, xmiFile);

            MIRStoreModel storeModel = (MIRStoreModel) MIRMIXImport.load(xmiFile);
            SortedSet<MIRStoreConnection> storeConnections =
                  (SortedSet<MIRStoreConnection>) (SortedSet<?>) storeModel.getStoreConnections();
            for (MIRStoreConnection storeConnection : storeConnections) {
               MIRStoreContent storeContent2 = null;
               if (storeConnection.getStoreType() == 0) {
                  storeContent2 = connectionContents.get(storeConnection.getName());
               } else if (storeConnection.getStoreType() == 1) {
                  storeContent2 = modelContents.get(storeConnection.getName());
               }

               if ((storeContent2 == null) || failedModels.contains(storeContent2)) {
                  continue;
               }

               MIRConnection connection2 = createConnection(storeContent2, storeContent, storeConnection.getName());
               connection2.setMatchingRule((short) 0);
            }

            numImported++;
         } else {
            failedModels.add(storeContent);
            numFailed++;
         }
      }
      MBI_LOOK.IMPORTED_LOOKS.log(numImported, numFailed);
   }

   // Add DashboardTask to list, if dashboard is requested
   private SelectedDashboard prepareDashboardImport(DashboardBase dashboardBase, List<DashboardTask> tasks)
         throws MIRException {
      Dashboard dashboard;

      try {
         dashboard = restClient.getDashboard(dashboardBase.getId());
      } catch (MIRException e) {
         MBI_LOOK.ERROR_IMPORTING_DASHBOARD.log(logger, e, dashboardBase.getId(), e.getMessage());
         return null;
      }

      boolean looksGood = false;
      for (String modelName : dashboard.getSourceModels()) {
         if (isSelectedModel(modelName)) {
            looksGood = true;
            break;
         }
      }

      if (!looksGood) {
         return null;
      }

      LookmlModel lookmlModel = null;

      MIRDate creationDate = Util.convertDate(dashboard.getCreatedAt());
      // The modification date comes from Util.getLastModificationDate, and a null result falls
      // back to the creation date.
      MIRDate lastModificationDate = Util.getLastModificationDate(dashboard);
      if (lastModificationDate.isNull()) {
         lastModificationDate = creationDate;
      }

      Long creatorId = dashboard.getUserId();
      User creator = creatorId != null ? sharedObjects.getUser(creatorId) : null;
      // The folder comes from the base record's space, not from the fully fetched dashboard.
      MIRFolder spaceFolder = getSpaceFolder(dashboardBase.getSpace());

      MIRStoreContent storeContent = new MIRStoreContent();

      storeContent.setName(dashboard.getTitle());
      storeContent.setDescription(dashboard.getDescription());
      storeContent.setNativeType(NATIVE_TYPE_DASHBOARD);
      storeContent.setNativeId(Util.getNativeId(dashboard));
      storeContent.setAuthor((creator != null ? creator.getDisplayName() : ""));
      storeContent.setCreationTime(creationDate);
      storeContent.setModifier((creator != null ? creator.getDisplayName() : ""));
      storeContent.setLastModificationTime(lastModificationDate);

      spaceFolder.addFolderContentUniqueName(storeContent);

      if (lastModificationDate.isNull()) {
         lastModificationDate = new MIRDate(0L);
      }

      // The key works like the look key, for example "Dashboard" and id 7 give "Dashboard7".
      MIMBCacheResourceFile xmiResource = cache.getXmiFile("Dashboard" + dashboard.getId(), lastModificationDate);
      if (!xmiResource.isWritten()) {
         ReportImport reportImport = new ReportImport(restClient, sharedObjects, dataTypeConverter, logger);
         tasks.add(new DashboardTask(dashboard, lookmlModel, reportImport, xmiManager, storeContent, xmiResource));
      }

      return new SelectedDashboard(dashboard, lookmlModel, storeContent, xmiResource);
   }

   /**
    * Mirrors importLooks: tasks for uncached dashboards run in a pool, then each written file is
    * copied, loaded and linked, and unwritten ones are added to failedModels.
    */
   private void importDashboards(List<DashboardBase> dashboardBaseList) throws MIRException, IOException {
      Integer numPrepared = 0;
      Integer numImported = 0;
      Integer numFailed = 0;
      List<DashboardTask> tasks = new ArrayList<>();
      List<SelectedDashboard> prebuiltDashboards = new ArrayList<>();

      for (DashboardBase dashboardBase : dashboardBaseList) {
         SelectedDashboard selectedDashboard = prepareDashboardImport(dashboardBase, tasks);
         if (selectedDashboard != null) {
            prebuiltDashboards.add(selectedDashboard);
            numPrepared++;
         }
      }

      // Run the tasks in the thread pool
      if (!tasks.isEmpty()) {
         MIRThreadPoolManager threadPool = new MIRThreadPoolManager("mimb", bo_worker_threads,
               MIRLogger.getLogger());
         threadPool.invokeTasks(tasks);
      }

      for (SelectedDashboard prebuiltDashboard : prebuiltDashboards) {
         MIRStoreContent storeContent = prebuiltDashboard.getContent();
         MIMBCacheResourceFile xmiResource = prebuiltDashboard.getXmiResource();

         if (xmiResource.isWritten()) {
            File xmiFile = xmiResource.getFile();
            xmiManager.copyModel(storeContent, xmiFile);

            MIRStoreModel storeModel = (MIRStoreModel) MIRMIXImport.load(xmiFile);
            SortedSet<MIRStoreConnection> storeConnections =
                  (SortedSet<MIRStoreConnection>) (SortedSet<?>) storeModel.getStoreConnections();
            for (MIRStoreConnection storeConnection : storeConnections) {
               MIRStoreContent storeContent2 = null;
               if (storeConnection.getStoreType() == 0) {
                  storeContent2 = connectionContents.get(storeConnection.getName());
               } else if (storeConnection.getStoreType() == 1) {
                  storeContent2 = modelContents.get(storeConnection.getName());
               }

               if ((storeContent2 == null) || failedModels.contains(storeContent2)) {
                  continue;
               }

               MIRConnection connection2 = createConnection(storeContent2, storeContent, storeConnection.getName());
               connection2.setMatchingRule((short) 0);
            }

            numImported++;
         } else {
            failedModels.add(storeContent);
            numFailed++;
         }
      }
      MBI_LOOK.IMPORTED_DASHBOARDS.log(numImported, numFailed);
   }

   /**
    * Logs in and sets the token on the client only if login returns one; the version is logged
    * only if it can be read, with an empty API version when the current one is missing.
    */
   private void connect() throws MIRException {
      MBI_LOOK.CONNECTING_TO_LOOKER.log(logger);
      restClient = new RestClient(bo_server, fileStorage, logger);
      accessToken = restClient.login(bo_username, bo_password);
      if (accessToken != null) {
         restClient.setAccessToken(accessToken.getAccessToken());
         // The token value is masked in the debug log.
         BLIB.DBG_DEBUG.log(logger, "access_token=***");
      }
      ApiVersion v = restClient.getVersion();
      if (v != null) {
         ApiVersionElement current = v.getCurrentApiVersion();
         MBI_LOOK.CONNECTED_SERVER_VERSION.log(logger, v.getLookerReleaseVersion(), current != null ? current.getVersion() : "");
      }
   }

   /**
    * Does nothing when connect never created a client; otherwise logs out only if a token was
    * obtained, and writes the storage index either way.
    */
   private void disconnect() throws MIRException {
      if (restClient != null) {
         if (accessToken != null) {
            restClient.logout();
         }
         fileStorage.writeIndex();
      }
   }

   /**
    * Reuses a link from this supplier to this client, compared by identity, so several store
    * connections to the same supplier yield one link named by the first. Otherwise it creates a
    * new link with the given name.
    */
   private MIRConnection createConnection(MIRStoreContent from, MIRStoreContent to, String connectionId) {
      MIRConnection connection = null;
      SortedSet<MIRConnection> clientOfConnections =
            (SortedSet<MIRConnection>) (SortedSet<?>) to.getClientOfConnections();
      for (MIRConnection c : clientOfConnections) {
         if (c.getSupplierStoreContent() == from) {
            connection = c;
            break;
         }
      }

      if (connection == null) {
         connection = new MIRConnection();
         connection.setName(connectionId);
         connection.setUsage((byte) 0);
         connection.addClientContent(to);
         connection.addSupplierStoreContent(from);
      }

      return connection;
   }

   /**
    * Returns the folder with this name under the parent, or at the top level when parent is null.
    * If the name is missing or used by something that is not a folder, a new folder is created and
    * added by unique name.
    */
   private MIRFolder getFolder(MIRFolder parent, String name, String nativeType) {
      MIRFolderContent content = null;
      if (parent != null) {
         content = parent.getFolderContent(name);
      } else {
         content = directoryStructure.getFolderContent(name);
      }

      if ((content == null) || !(content instanceof MIRFolder)) {
         content = new MIRFolder();
         content.setName(name);
         content.setNativeType(nativeType);

         if (parent != null) {
            parent.addFolderContentUniqueName(content);
         } else {
            directoryStructure.addFolderContentUniqueName(content);
         }
      }

      return (MIRFolder) content;
   }

   /**
    * A null space, or one whose id has no folder, maps to rootSpaceFolder.
    */
   private MIRFolder getSpaceFolder(SpaceBase space) {
      MIRFolder folder = (space != null) ? spaceFolders.get(space.getId()) : null;
      if (folder == null) {
         folder = rootSpaceFolder;
      }
      return folder;
   }

   @Override
   public boolean test(BridgeOptions options) throws MIRException {
      boolean valid = true;

      decodeOptions(options);

      try {
         connect();

         sharedObjects = new SharedObjects();

         // Models
         List<LookmlModel> models = restClient.getModels();
         BLIB.DBG_DEBUG.log(logger, "Found " + models.size() + " models");
         for (LookmlModel model : models) {
            sharedObjects.addModel(model);
         }

         if ((bo_modelSubset != null) && !bo_modelSubset.isEmpty()) {
            // Models to be processed
            String[] split = bo_modelSubset.split(";");
            for (String name : split) {
               String modelName = name.trim();
               if (!modelName.isEmpty()) {
                  LookmlModel model = sharedObjects.getModel(modelName);
                  if (model != null) {
                     selectedModels.add(modelName);
                  } else {
                     MBI_LOOK.MODEL_NOT_FOUND.log(modelName);
                     valid = false;
                  }
               }
            }
         }
      } finally {
         disconnect();
      }

      return valid;
   }

   @Override
   public MIRDirectoryStructureModel browse(String parameterId, BridgeOptions options) throws MIRException {
      decodeOptions(options);

      try {
         connect();

         directoryStructure = new MIRDirectoryStructureModel();
         directoryStructure.setName(bo_server);
         directoryStructure.setType((byte) 1);
         Util.setMetadataOrigin(directoryStructure, ProfileIds.LOOKER__SERVER);

         if (parameterId.equals(MBI_LOOK.BP_PROJECT_SUBSET.getParameterId())) {
            MIRFolder topFolder = getFolder(null, "Projects", NATIVE_TYPE_PROJECT);
            for (Project project : restClient.getProjects()) {
               String projectName = project.getName();
               MIRFolder folder = getFolder(topFolder, projectName, NATIVE_TYPE_PROJECT);
               projectFolders.put(projectName, folder);
            }

            List<LookmlModel> models = restClient.getModels();
            for (LookmlModel model : models) {
               String modelName = model.getName();
               String projectName = model.getProjectName();
               MIRFolder folder = projectFolders.get(projectName);
               if (folder != null) {
                  MIRStoreContent storeContent = new MIRStoreContent();
                  storeContent.setName(modelName);
                  storeContent.setNativeType(NATIVE_TYPE_MODEL);
                  storeContent.setNativeId(modelName);
                  folder.addFolderContentUniqueName(storeContent);
               }
            }
         }

         MIRBridgeLib.stripUnusedFolders(directoryStructure);

      } finally {
         disconnect();
      }

      return directoryStructure;
   }

   @Override
  public MixChecksum compute(MIRModel model) throws MIRException {
     if (model instanceof MIRDirectoryStructureModel) {
        MixChecksum checksum = DirectoryChecksum.compute((MIRDirectoryStructureModel)model);
        return checksum;
     } else {
        return null;
     }
  }

}
