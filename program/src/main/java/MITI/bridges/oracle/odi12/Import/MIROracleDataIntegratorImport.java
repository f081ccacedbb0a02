/*
 * Imports ODI 12 repository metadata into a directory structure model, and also serves browse and
 * connection-test requests. Every entry point first calls init to store the options and register
 * the shared ID generator and directory processor, then reaches the repository through
 * createOdiInstance, which reuses one static connection while it is open. run builds a
 * RepositorySubset from the chosen content and default context, processes it into store and design
 * models, saves them through the mix manager and caches the directory structure. browse builds a
 * shallow listing of contexts, work repositories, models, projects or load plans and scenarios
 * instead. Each path closes the ODI instance in a finally block, so the next call opens a fresh
 * one.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.odi.Import.ODIRepositoryVersionDetector;
import MITI.bridges.oracle.odi.Import.cache.CacheManager;
import MITI.bridges.oracle.odi.Import.cache.DirectoryCacheManager;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Import.LoadPlanRuntimeActivityHelper;
import MITI.bridges.oracle.odi12.Common.SystemTypesMapper;
import MITI.bridges.oracle.odi12.Import.subset.AbstractSubset;
import MITI.bridges.oracle.odi12.Import.subset.RepositorySubset;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.core.repository.MasterRepository;
import oracle.odi.core.repository.WorkRepository;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.topology.OdiContext;

/**
 * The entry point for ODI 12 business logic.
 */
public class MIROracleDataIntegratorImport extends JavaBridge implements MultiModelImport, Browse, ModelTest{
    public static final int MaxLogErrors = 3;
    /**
     * Set by run before any model is saved; testDesign also saves through it, so it must be
     * assigned before that is called.
     */
    public static MIRMixManager mixManager = null;
    /**
     * Points at the bridge object whose run call is in progress or last ran, so static helpers
     * elsewhere can reach it.
     */
    public static MIROracleDataIntegratorImport bridgeInstance = null;
    /**
     * Replaced on each run with a cache keyed by the connection URL, work repository, content and
     * context, then registered with the mix manager.
     */
    public static MIMBCache cache = null;
    /**
     * Assigned only while null, so the value from the first connection that has a work repository
     * is kept for later calls in the same process.
     */
    public static String repositiryUniqueId = null;
    /**
     * One processor created at class load and shared by all callers.
     */
    public static ODI12DateTimeProcessor defaultTimeProcessor = new ODI12DateTimeProcessor();
    /**
     * Cached connection that createOdiInstance hands out until it is closed.
     */
    static OdiInstance odiInstance = null;
    /**
     * When true, the connection is opened with an empty work repository name; browse sets it after
     * init resets it.
     */
    static boolean IsWorkRepositoryBrowseMode = false;
    /**
     * Set by init; createOdiInstance, run and getMiscOptionValue read it, so they fail with a null
     * reference if init has not run.
     */
    private static BridgeOptions importOptions;

    /**
     * Returns the cached static instance while it is open, so options only take effect on the
     * first call after the instance is closed. init() must have run first, because the connection
     * values come from importOptions.
     */
    public static OdiInstance createOdiInstance() throws MIRException {
        if(odiInstance != null && !odiInstance.isClosed()) {
            return odiInstance;
        }
        // The work repository option is replaced by an empty string in work-repository browse
        // mode, because the user is still choosing which repository to pick.
        odiInstance = BridgeUtils.getOdiInstance(importOptions.getValue(MBI_ODI.BP_URL_JDBC, true),
                importOptions.getValue(MBI_ODI.BP_DRIVER_CLASS, true),
                importOptions.getValue(MBI_ODI.BP_USER_MASTER, false),
                importOptions.getValue(MBI_ODI.BP_PASSWORD_MASTER, false),
                IsWorkRepositoryBrowseMode ? "" : importOptions.getValue(MBI_ODI.BP_WORK_REPOSITORY, false),
                importOptions.getValue(MBI_ODI.BP_SUPERVISOR_NAME, false),
                importOptions.getValue(MBI_ODI.BP_SUPERVISOR_PASSWORD, false));
        // A null result means the connection could not be opened, so the caller gets an error
        // instead of a null instance.
        if(odiInstance == null)
            throw new MIRException("Can't connect to ODI repository.");

        BLIB.DBG_DEBUG.log("Created ODI instance.");
        // Builds the ID once. The master repository part alone is discarded when there is no work
        // repository, so the field stays null in that case.
        if(repositiryUniqueId == null && odiInstance != null) {
            // For example, a master named M1 with technology code T1 and signature S1 gives
            // "[mrn:M1][mtc:T1][mrs:S1]".
            String catalogId = String.format("[mrn:%s][mtc:%s][mrs:%s]",
                    odiInstance.getMasterRepository().getName(),
                    odiInstance.getMasterRepository().getTechnologyCode(),
                    odiInstance.getMasterRepository().getRepositorySignature());
            if(odiInstance.getWorkRepository()!=null) {
                // For a work repository W1 with technology code T2, short ID 7 and JDBC URL U,
                // this gives "[wrn:W1][wtc:T2][wid:7][url:U]".
                String repositoryId = String.format("[wrn:%s][wtc:%s][wid:%d][url:%s]",
                        odiInstance.getWorkRepository().getName(),
                        odiInstance.getWorkRepository().getTechnologyCode(),
                        odiInstance.getWorkRepository().getShortId(),
                        odiInstance.getConfig().getMasterRepositoryDbInfo().getJdbcUrl());
                // Joined with "+", so the full key reads "[mrn:...]...+[wrn:...]..." and becomes
                // part of the cache environment ID in run.
                repositiryUniqueId = catalogId + "+" + repositoryId;
                BLIB.DBG_DEBUG.log("Connected to work repository '" +  repositiryUniqueId + "'");
            }
        }
        return odiInstance;
    }

    /**
     * Logs the size of the set, then one line per ID. The Long overload below does the same for
     * model identifiers.
     */
    void debugIdentifiers(HashSet<BigDecimal> identifiers, String message) {
        BridgeUtils.debugMsg("Loaded " + identifiers.size() + " " + message + " Ids");
        for(BigDecimal id : identifiers) {
            BridgeUtils.debugMsg(". . . " + id);
        }
    }
    
    void debugModelIdentifiers(HashSet<Long> identifiers, String message) {
        BridgeUtils.debugMsg("Loaded " + identifiers.size() + " " + message + " Ids");
        for(Long id : identifiers) {
            BridgeUtils.debugMsg(". . . " + id);
        }
    }
    
    /**
     * Replaced at the start of run (Model mode) and browse (Display mode) before init registers
     * it. test calls init without assigning it, so it passes whatever value is current.
     */
    public static OdiIdGenerator idGenerator = null;

    /**
     * Runs a full import. It returns the directory structure, with its store models and design
     * content already saved through the mix manager.
     */
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
        MBI_ODI.MSG_ODI_REPOSITORY_CONNECTION.log();
        // Assign this bridge instance to a global variable
        bridgeInstance = this;
        MIROracleDataIntegratorImport.mixManager = mixManager;
        try {
            // The generator must exist before DirectoryProcessor and init, because both receive
            // it.
            idGenerator = new OdiIdGenerator(AbstractIdGenerator.GeneratorMode.Model);
            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            // init also resets the work-repository browse flag, so run always connects with the
            // configured work repository.
            init(options, directoryProcessor);
            
            // The first call here opens the ODI instance and fills repositiryUniqueId, which the
            // cache ID needs later.
            IOdiEntityManager iOdiEntityManager = getEntityManager();
            ODIRepositoryVersionDetector.printVersion(iOdiEntityManager);
            // The data type converter is loaded from the repository before any subset processing
            // maps column types.
            SystemTypesMapper.initDataTypeConverter(iOdiEntityManager);

            MBI_ODI.MSG_IMPORTING_DIRECTORY_STRUCTURE.log();
            MIRDirectoryStructureModel directoryStructureModel = directoryProcessor.getDirectoryStructure();
            directoryStructureModel.addMetadataOrigin(generateMetadataOrigin());

            // BP_LOAD_PLANS holds the content identifiers and BP_DEFAULT_CONTEXT the context name;
            // together they also form the model tracking key.
            String data = importOptions.getValue(MBI_ODI.BP_LOAD_PLANS, false);
            String context = importOptions.getValue(MBI_ODI.BP_DEFAULT_CONTEXT, true);
            String url = importOptions.getValue(MBI_ODI.BP_URL_JDBC);
            String wr = importOptions.getValue(MBI_ODI.BP_WORK_REPOSITORY);
            // Only a case-insensitive "true" turns on incremental import; a missing or other value
            // means a full import.
            boolean incremental = "true".equalsIgnoreCase(options.getValue(BLIB.BP_INCREMENTAL_IMPORT, false));
            // createSubset checks the context before the identifier list, so a bad context name is
            // reported even when the list is also empty.
            RepositorySubset subset = createSubset(data, context);

            // The static flag is read right after the subset is built and before it is processed.
            // On this early return nothing is cached or saved, but the finally block still closes
            // the connection.
            if(AbstractSubset.isExecRepositoryDetected) {
                MBI_ODI.MSG_UNSUPPORTED_REPOSITORY.log();
                return directoryStructureModel;
            }
            // The processor keeps a reference to the subset and is run only after initSubset has
            // filled it and the cache is registered.
            LowMemoryStrategyProcessor subsetProcessor = new LowMemoryStrategyProcessor(subset, directoryProcessor, incremental);
            
            // initSubset throws first if nothing importable was found, so the error check below
            // only runs for a non-empty subset.
            initSubset(subset);

            // Any recorded subset error aborts the import, with all of the error texts in one
            // exception. Each error has already been logged once by initSubset.
            if(subset.getErrors().size() > 0) {
                for(String e: subset.getErrors())
                    BridgeUtils.debugMsg("Subset processing error: " + e);
                throw new MIRException(subset.getErrorsText());
            }
            subset.printStatistic();
            // Requests a collection after subset loading, before the memory-heavy processing
            // starts.
            System.gc();
            BLIB.DBG_DEBUG.log("Performed GC");
            // For example, content "LP1" and context "GLOBAL" give the key "LP1-GLOBAL". The same
            // key gives the same cache and resource IDs on later runs.
            String modelTrackingKey = data + "-" + context;
            // repositiryUniqueId may still be null here if the connection has no work repository.
            String cacheId = CacheManager.getMIMBCacheBridgeEnvironmentId(url, wr, modelTrackingKey, repositiryUniqueId);
            // The two numeric arguments are passed through as given to the cache constructor.
            cache = new MIMBCache("OracleDataIntegrator", cacheId, 6, 0);
            CacheManager.setMIRCacheEnv(mixManager, cache);

            // String.hashCode is fixed by the language, so the ID is stable across runs. It can be
            // negative, for example "directory-1234567".
            String directoryModelResourceId = "directory" + modelTrackingKey.hashCode();
            DirectoryCacheManager.setDirectoryStructureModelResourceId(directoryStructureModel, directoryModelResourceId);

            // Incremental runs load the previously cached directory structure before processing,
            // so unchanged content can be taken from it.
            if(incremental)
                DirectoryCacheManager.initCachedDirectoryStructureModel(cache);

            // This is the main processing step; it must follow cache registration because
            // processing may read and write the cache.
            subsetProcessor.run();

            // Store the resource id in the directory structure comment
            directoryStructureModel.setComment(directoryModelResourceId);

            // Each collected object is saved as its own model before the directory structure
            // itself is saved.
            Set<MIRStoreModel> storeModels = new ObjectCollector(new short[]{2}).collect(directoryStructureModel);
            for(MIRStoreModel storeModel: storeModels) {
                BridgeUtils.debugMsg("### Saved StoreModel '" + storeModel.getName() + "' (" + storeModel.getPath() + ")");
                mixManager.saveModel(storeModel.getContent());
            }
            
            // An embedding that has a client content but no supplier content is detached from its
            // client. Embeddings with no client, or with both ends set, are left as they are.
            Set<MIRDiEmbedding> embeddings = (Set<MIRDiEmbedding>)new ObjectCollector(new short[]{312}).collect(directoryStructureModel);
            for(MIRDiEmbedding diEmbedding: embeddings) {
                if(diEmbedding.getClientDiDesignContent() == null) continue;
                if(diEmbedding.getSupplierDiDesignContent() != null) continue;
                diEmbedding.getClientDiDesignContent().removeClientOfDiEmbedding(diEmbedding);
            }

            // The contents collected for these codes are only checked: any with a null or empty
            // model key is logged, and nothing is changed.
            short[] metaclassesForContent = {295, 278, 278, 278, 283, 283};
            for (MIRContent content : (Set<MIRContent>)new ObjectCollector(metaclassesForContent).collect(directoryStructureModel)){
                if (BridgeUtils.isNullOrEmpty(content.getModelKey()))
                    BLIB.DBG_DEBUG.log("The Content '" + content.getPath() + "' has wrong ModelKey ");
            }
            // Models are detached from the structure before it is saved, because each was already
            // saved on its own above.
            MITI.bridges.oracle.odi12.Common.BridgeUtils.detachModels(directoryStructureModel);
            mixManager.saveDirectoryStructure(directoryStructureModel);
            // The structure is cached after saving, so a later incremental run with the same key
            // can load it.
            DirectoryCacheManager.saveDirectoryStructureModelToCache(incremental, directoryStructureModel);

            BridgeUtils.debugMsg("Finished importing ODI repository");
            // The profile ID is set on the returned model's origin after the save calls.
            directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
            return directoryStructureModel;
        } catch (IOException e) {
            throw new MIRException(e);
        } finally {
            // Authentication and the ODI instance are released on every exit, including the early
            // return and all exceptions.
            BridgeUtils.closeAuthentication();
            BridgeUtils.debugMsg("Released thread authentication object");
            BridgeUtils.closeOdiInstance();
            BridgeUtils.debugMsg("Closed ODI instance");
        }
    }

    /**
     * Builds the subset from the raw identifier string and the numeric and global IDs of the named
     * context, using the static instance that getEntityManager has just made sure is open.
     */
    private RepositorySubset createSubset(String identifiers, String defaultContext) throws MIRException {
        IOdiEntityManager iOdiEntityManager = getEntityManager();
        if(iOdiEntityManager != null) {
            // verifyContext throws by itself when the name is unknown, so execution only continues
            // past here with a matching context.
            ContextIdentifier contextId = verifyContext(iOdiEntityManager, defaultContext);
            if(contextId == null)
                throw new MIRException("Wrong default Context name");
            
            if(identifiers == null || identifiers.isEmpty()) 
                throw new MIRException("Empty Identifiers list");
            
            RepositorySubset subset = new RepositorySubset(odiInstance, identifiers, contextId.longId, contextId.globalId);
            return subset;
        }
        throw new MIRException("Can't create IOdiEntityManager");
    }

    /**
     * Adapter and mapping exceptions from process are logged and swallowed, so a partial subset
     * can still be imported; the errors collected by the subset are logged one by one.
     */
    private RepositorySubset initSubset(RepositorySubset subset) throws MIRException {
        try {
            subset.process();
        } catch (AdapterException ae) {
            BLIB.DBG_DEBUG.log(ae, "Adapter Exception");
        } catch (MappingException me) {
            BLIB.DBG_DEBUG.log(me, "Mapping Exception");
        }

        for (String error : subset.getErrors()) {
            MBI_ODI.UNDEFINED_OBJECT_ID.log(error);
        }

        // An empty subset after processing means none of the requested identifiers resolved, so
        // the import stops here.
        if (subset.isEmpty())
            throw new MIRException("There are no valid objects to import. Please specify them using the Content parameter.");
        return subset;
    }

    /**
     * Inner class holding the numeric ID and global ID of one matched context, passed together to
     * RepositorySubset.
     */
    class ContextIdentifier{
        public long longId;
        public String globalId;
        public ContextIdentifier(long id, String guid) {
            longId = id;
            globalId = guid;
        }
    }

    /**
     * Scans every context in the repository and keeps the first one whose name equals
     * defaultContext exactly, with case counting. The double cast is needed to view the untyped
     * findAll result as contexts.
     */
    private ContextIdentifier verifyContext(IOdiEntityManager iOdiEntityManager, String defaultContext) throws MIRException {
        Long contextId = null;
        ContextIdentifier contextIdentifier = null;
        for(OdiContext context: (Collection<OdiContext>)(Collection)iOdiEntityManager.findAll(OdiContext.class)) {
            if(context.getName().equals(defaultContext)) {
                contextIdentifier = new ContextIdentifier(context.getContextId().longValue(), context.getGlobalId());
                contextId = context.getContextId().longValue();
                break;
            }
        }
        // No match, including an empty repository or a null name, ends in an exception naming the
        // context that was requested.
        if(contextId == null) 
            throw new MIRException("Default Context with name '" + defaultContext + "' was not found in the repository.");
        return contextIdentifier;
    }

    /**
     * Fixed values that do not depend on the connected repository.
     */
    public static int getMajorVersion() {
        return 11;
    }

    public static int getMinorVersion() {
        return 1;
    }

    /**
     * Returns a listing for a browse mode. Only "Context", "Content" and "Work repository" are
     * handled; any other mode, or a Content sub-mode other than the three below, returns null.
     */
    public MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException {
        // Display mode is used here instead of the Model mode used by run.
        idGenerator = new OdiIdGenerator(AbstractIdGenerator.GeneratorMode.Display);
        init(options, null);

        MIRDirectoryStructureModel outputStructure = null;
        // The flag must be set after init, because init resets it to false.
        IsWorkRepositoryBrowseMode = browseMode.equals("Work repository");
        // Opens the connection up front. Each build method reuses it through getEntityManager or
        // the static field, then closes it in its own finally block.
        createOdiInstance();

        if (browseMode.equals("Context")) 
            outputStructure = buildContextsList();
        else if (browseMode.equals("Content")) {
            // Chooses the content kind from the BP_BROWSE_MODE option, matched by exact string.
            String mode = importOptions.getValue(MBI_ODI.BP_BROWSE_MODE, false);
            if (mode.equals("Model"))
                outputStructure = buildModelFolders();
            else if (mode.equals("Load Plans and Scenarios"))
                outputStructure = buildLoadPlanFolders();
            else if (mode.equals("Projects"))
                outputStructure = buildProjectFolders();
        }
        else if(browseMode.equals("Work repository")) {
            outputStructure = buildWorkRepositoriesList();
        }

        return outputStructure;
    }

    /**
     * Lists the work repositories of the master as top-level folders, one per distinct name. No
     * directory processor is used here.
     */
    private MIRDirectoryStructureModel buildWorkRepositoriesList() throws MIRException {
        try{
            MIRDirectoryStructureModel outputStructure = new MIRDirectoryStructureModel();
            outputStructure.addMetadataOrigin(generateMetadataOrigin());
            MasterRepository masterRepository = odiInstance.getMasterRepository();
            // The master repository comes from the instance opened with an empty work repository
            // name in this mode.
            WorkRepository[] repositories = odiInstance.getAllWorkRepositories(masterRepository);
            // One timestamp is shared by every folder as both its creation and modification time.
            MIRDate currentDate = new MIRDate();
            outputStructure.setName(masterRepository.getName());
            for(WorkRepository wr : repositories) {
                String key = wr.getName();
                MIRFolderContent folderContent = outputStructure.getFolderContent(key);
                // A repository name already listed is skipped, so duplicate names produce one
                // folder.
                if(folderContent == null) {
                    MIRFolder folder = new MIRFolder();
                    folder.setName(key);
                    folder.setNativeType(key);
                    folder.setCreationTime(currentDate);
                    folder.setLastModificationTime(currentDate);

                    (folder).setNativeType("Work Repository");
                    (folder).setNativeId(key);

                    outputStructure.addFolderContent(folder);
                    BridgeUtils.debugMsg("Added Work Repository " + folder.getName());
                }
            }
            outputStructure.getMetadataOrigin().setProfileId(ProfileIds.META_INTEGRATION);
            return outputStructure;
        }
        finally {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Lists every mapping and package under the projects folder, mirroring their ODI folder paths,
     * with "Mappings" and "Packages" as the leaf groups.
     */
    private MIRDirectoryStructureModel buildProjectFolders() throws MIRException {
        try {
            IOdiEntityManager iOdiEntityManager = getEntityManager();
            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            MIRDirectoryStructureModel outputStructure = directoryProcessor.getDirectoryStructure();
            outputStructure.addMetadataOrigin(generateMetadataOrigin());

            MIRFolder parent = directoryProcessor.getProjectsFolder();
            // Loads every mapping in the repository; no content filter applies while browsing.
            Collection<Mapping> mappingsCollection = iOdiEntityManager.findAll(Mapping.class);
            for (Mapping mapping: mappingsCollection) {
                // Builds or reuses the folder chain for the mapping's ODI folder under the
                // projects root, grouped under a "Mappings" folder.
                MIRFolder clientFolder = directoryProcessor.buildFoldersPathFromODIFolder(parent, (OdiFolder) mapping.getFolder(), "PF", "Mappings");
                String key = mapping.getName();
                MIRDiDesignContent child = (MIRDiDesignContent)clientFolder.getFolderContent(key);
                // A second mapping with the same name in the same folder is skipped, so only the
                // first is listed.
                if(child == null) {
                    child = new MIRDiDesignContent();
                    child.setName(key);
                    child.setNativeId(idGenerator.buildUniqueId("IN", mapping));
                    child.setNativeType(mapping.getClass().getSimpleName());
                    clientFolder.addFolderContentUniqueName(child);
                    BridgeUtils.debugMsg("Added Mapping " + child.getName() + " (" + child.getNativeType() + ") with Id '" + child.getNativeId() + "' to " + clientFolder.getName() + " (" + clientFolder.getNativeType() +")");
                }
            }
    
            // Packages follow the same pattern, with "PG" IDs and a "Packages" group folder.
            Collection<OdiPackage> odiPackages = iOdiEntityManager.findAll(OdiPackage.class);
            for (OdiPackage odiPackage: odiPackages) {
                MIRFolder clientFolder = directoryProcessor.buildFoldersPathFromODIFolder(parent, odiPackage.getParentFolder(), "PF", "Packages");
                String key = odiPackage.getName();
                MIRDiDesignContent child = (MIRDiDesignContent)clientFolder.getFolderContent(key);
                if(child == null) {
                    child = new MIRDiDesignContent();
                    child.setName(key);
                    child.setNativeId(idGenerator.buildUniqueId("PG", odiPackage));
                    child.setNativeType(odiPackage.getClass().getSimpleName());
                    clientFolder.addFolderContentUniqueName(child);
                    BridgeUtils.debugMsg("Added Package " + child.getName() + " to " + clientFolder.getName());
                }
            }
            
            // Ensure no empty Folder added into Directory structure
            directoryProcessor.removeEmptyFolders();

            // Read again after removing empty folders, so the returned structure reflects the
            // pruning.
            outputStructure = directoryProcessor.getDirectoryStructure();
            outputStructure.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
    
            // The counts are collection sizes, so names skipped as duplicates are still counted.
            BridgeUtils.debugMsg("Created " + mappingsCollection.size() + " interfaces and " + odiPackages.size() + " packages");
            return outputStructure;
        }
        finally {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Lists every ODI model under the models folder by its model folder path, skipping names
     * already present in the same folder, then prunes empty folders.
     */
    private MIRDirectoryStructureModel buildModelFolders() throws MIRException {
        try {
            IOdiEntityManager iOdiEntityManager = getEntityManager();
            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            MIRDirectoryStructureModel outputStructure = directoryProcessor.getDirectoryStructure();;
            outputStructure.addMetadataOrigin(generateMetadataOrigin());;

            MIRFolder parent = directoryProcessor.getModelsFolder();
            Collection<OdiModel> models = iOdiEntityManager.findAll(OdiModel.class);
            for (OdiModel model: models) {
                // Unlike projects, no extra group folder is added below the model folder path.
                MIRFolder clientFolder = directoryProcessor.buildFoldersPathFromODIFolder(parent, model.getParentModelFolder(), "MF");
                String key = model.getName();
                MIRStoreContent child = (MIRStoreContent)clientFolder.getFolderContent(key);
                if(child == null) {
                    child = new MIRStoreContent();
                    child.setName(key);
                    child.setNativeId(idGenerator.buildUniqueId("MD", model));
                    child.setNativeType(model.getClass().getSimpleName());
                    clientFolder.addFolderContentUniqueName(child);
                    BridgeUtils.debugMsg("Added Model " + child.getName() + " to " + clientFolder.getName());
                }
            }
    
            // Ensure no empty Folder added into Directory structure
            directoryProcessor.removeEmptyFolders();

            outputStructure = directoryProcessor.getDirectoryStructure();
            outputStructure.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
    
            BridgeUtils.debugMsg("Created " + models.size() + " Models");
            return outputStructure;
        }
        finally {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Opens or reuses the ODI instance and creates a new entity manager from it on every call.
     */
    private IOdiEntityManager getEntityManager() throws MIRException {
        OdiInstance instance = createOdiInstance();
        if (instance != null) {
            IOdiEntityManager iOdiEntityManager = instance.createEntityManager();
            if(iOdiEntityManager == null)
                throw new MIRException("Can't create IOdiEntityManager.");
            return iOdiEntityManager;
        }
        throw new IllegalStateException();
    }

    /**
     * Lists every load plan and scenario under the scenarios folder, following each one's scenario
     * folder.
     */
    private MIRDirectoryStructureModel buildLoadPlanFolders() throws MIRException{
        try{
            IOdiEntityManager iOdiEntityManager = getEntityManager();
            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            MIRDirectoryStructureModel outputStructure = directoryProcessor.getDirectoryStructure();
            outputStructure.addMetadataOrigin(generateMetadataOrigin());
            MIRFolder parent = directoryProcessor.getScenariosFolder();
    
            Collection<OdiLoadPlan> odiLoadPlans = iOdiEntityManager.findAll(OdiLoadPlan.class);
            for (OdiLoadPlan odiLoadPlan: odiLoadPlans) {
                MIRFolder clientFolder = directoryProcessor.buildFoldersPathFromODIFolder(parent, odiLoadPlan.getScenarioFolder(), "SF");
                // No lookup by name is done here, so every load plan and scenario is added.
                MIRDiDesignContent child = new MIRDiDesignContent();
                child.setName(odiLoadPlan.getName());
                child.setNativeId(idGenerator.buildUniqueId("LP", odiLoadPlan));
                child.setNativeType(odiLoadPlan.getClass().getSimpleName());
                clientFolder.addFolderContentUniqueName(child);
                BridgeUtils.debugMsg("Added LoadPlan " + child.getName() + " to " + clientFolder.getName());
            }
    
            Collection<OdiScenario>odiLoadScenarios = iOdiEntityManager.findAll(OdiScenario.class);
            for(OdiScenario odiLoadScenario : odiLoadScenarios) {
                MIRFolder clientFolder = directoryProcessor.buildFoldersPathFromODIFolder(parent, odiLoadScenario.getScenarioFolder(), "SF");
                // The display name combines the scenario name with its version through the shared
                // helper, so several versions of one scenario appear as separate entries.
                String key = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(odiLoadScenario.getName(), odiLoadScenario.getVersion());
                MIRDiDesignContent child = new MIRDiDesignContent();
                child.setName(key);
                child.setNativeType(odiLoadScenario.getClass().getSimpleName());
                child.setNativeId(idGenerator.buildUniqueId("SC", odiLoadScenario));
                clientFolder.addFolderContentUniqueName(child);
                BridgeUtils.debugMsg("Added Scenario " + child.getName() + " to " + clientFolder.getName());
            }
            
            // Ensure no empty Folder added into Directory structure
            directoryProcessor.removeEmptyFolders();

            outputStructure = directoryProcessor.getDirectoryStructure();
            outputStructure.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE);
            BridgeUtils.debugMsg("Created " + odiLoadPlans.size() + " LoadPlan nodes  and " + odiLoadScenarios.size() + " Scenarios nodes");        
            return outputStructure;
        }
        finally{
            BridgeUtils.closeOdiInstance();
        }

    }

    /**
     * Lists every context as a folder under the context folder. The native ID is the context name,
     * which is what run later matches against the default context.
     */
    private MIRDirectoryStructureModel buildContextsList() throws MIRException {
        try {
        IOdiEntityManager iOdiEntityManager = getEntityManager();
        Collection<OdiContext> odiContexts = iOdiEntityManager.findAll(OdiContext.class);
        DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
        MIRDirectoryStructureModel outputStructure = directoryProcessor.getDirectoryStructure();
        outputStructure.addMetadataOrigin(generateMetadataOrigin());;
        MIRFolder contextFolder = directoryProcessor.getContextFolder();
        
        // No empty-folder pruning is done here; the context folder stays even when there are no
        // contexts.
        for(OdiContext context : odiContexts) {
            MIRFolder folder = new MIRFolder();
            folder.setName(context.getName());
            folder.setNativeId(context.getName());
            folder.setNativeType(OdiContext.class.getSimpleName());
            contextFolder.addFolderContentUniqueName(folder);
        }
        outputStructure = directoryProcessor.getDirectoryStructure();
        outputStructure.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_CONTEXT);
        return outputStructure;
        }
        finally {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Connects, prints the repository version and loads all projects. It returns true on success
     * and otherwise throws, so it never returns false.
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        init(options, null);
        try {
            IOdiEntityManager iOdiEntityManager = getEntityManager();
            BLIB.DBG_DEBUG.log("Created IOdiEntityManager.");
            ODIRepositoryVersionDetector.printVersion(iOdiEntityManager);
            Collection<OdiProject> odiProjects = iOdiEntityManager.findAll(OdiProject.class);

            BLIB.DBG_DEBUG.log("Loaded " + odiProjects.size() + " projects.");
            return true;
        } catch (Exception e) {
            throw new MIRException(e);
        } finally {
            BridgeUtils.closeAuthentication();
            BLIB.DBG_DEBUG.log("Closed authentication.");
            BridgeUtils.closeOdiInstance();
            BLIB.DBG_DEBUG.log("Closed ODI instance.");
        }
    }

    /**
     * Builds a fixed sample design model: two subqueries each map a one-column input table to an
     * output table, a union joins them under an interface query, and a classifier map links both
     * outputs to the interface output. The content is then saved through the static mix manager.
     */
    private void testDesign(MIRDirectoryStructureModel directoryStructureModel) throws MIRException {
        String interfaceName = "debug-interface";
        MIRDiModel interfaceModel = new MIRDiModel();
        interfaceModel.setName(interfaceName);
        // Fixed timestamps keep the generated sample the same on every call.
        interfaceModel.setCreationTime(new MIRDate(2000L));
        interfaceModel.setModificationTime(new MIRDate(2000L));
        interfaceModel.addMetadataOrigin(generateMetadataOrigin());

        MIRStoreConnection connection = new MIRStoreConnection();
        connection.setName("interface-dataset-connection");
        connection.setStoreType((byte) 0);
        connection.addModel(interfaceModel);

        MIRSqlQuery leftQuery = new MIRSqlQuery();
        leftQuery.setName("left");
        MIRQueryColumn columnInLeftTable = new MIRQueryColumn();
        columnInLeftTable.setName("column");
        MIRQueryColumn columnInLeftOutput = new MIRQueryColumn();
        columnInLeftOutput.setName("column");
        MIRQueryTable leftInput = new MIRQueryTable();
        leftInput.setName("input-left-query");
        leftInput.addFeature(columnInLeftTable);
        leftQuery.addInputTransformationDataSet(leftInput);

        MIRQueryTable leftOutput = new MIRQueryTable();
        leftOutput.setName("output-left-query");
        leftOutput.addFeature(columnInLeftOutput);
        leftQuery.addOutputTransformationDataSet(leftOutput);
        MIRClassifierMap leftToLeftOutput = new MIRClassifierMap();
        leftToLeftOutput.addSourceClassifier(leftInput);
        leftToLeftOutput.addDestinationClassifier(leftOutput);
        leftQuery.addClassifierMap(leftToLeftOutput);


        MIRSqlQuery rightQuery = new MIRSqlQuery();
        rightQuery.setName("right");
        MIRQueryColumn columnInRightTable = new MIRQueryColumn();
        columnInRightTable.setName("column");
        MIRQueryColumn columnInRightOutput = new MIRQueryColumn();
        columnInRightOutput.setName("column");
        MIRQueryTable rightInput = new MIRQueryTable();
        rightInput.setName("input-right-query");
        rightInput.addFeature(columnInRightTable);
        rightQuery.addInputTransformationDataSet(rightInput);

        MIRQueryTable rightOutput = new MIRQueryTable();
        rightOutput.setName("output-right-query");
        rightOutput.addFeature(columnInRightOutput);
        rightQuery.addOutputTransformationDataSet(rightOutput);
        MIRClassifierMap rightToRightOutput = new MIRClassifierMap();
        rightToRightOutput.addSourceClassifier(rightInput);
        rightToRightOutput.addDestinationClassifier(rightOutput);
        rightQuery.addClassifierMap(rightToRightOutput);


        MIRSqlQuery interfaceQuery = new MIRSqlQuery();
        interfaceQuery.setName("interface-dataset");
        interfaceQuery.addDiModel(interfaceModel);
        MIRQueryColumn columnInOutput = new MIRQueryColumn();
        columnInOutput.setName("column");
        MIRQueryTable interfaceOutput = new MIRQueryTable();
        interfaceOutput.setName("output-query-table");
        interfaceOutput.addFeature(columnInOutput);
        interfaceQuery.addOutputTransformationDataSet(interfaceOutput);
        interfaceQuery.addSubSqlQuery(leftQuery);
        interfaceQuery.addSubSqlQuery(rightQuery);

        // The union is added both as a feature of the output table and as the interface query's
        // top union.
        MIRQueryUnion queryUnion = new MIRQueryUnion();
        leftQuery = leftQuery;
        rightQuery = rightQuery;
        queryUnion.addLeftSqlQuery(leftQuery);
        queryUnion.addRightSqlQuery(rightQuery);
        queryUnion.setName("QueryUnion");
        interfaceOutput.addFeature(queryUnion);
        interfaceQuery.addTopQueryUnion(queryUnion);

        MIRConnectionPackage package1 = new MIRConnectionPackage();
        package1.setName("connection-package");
        connection.addConnectionPackage(package1);
        package1.addClassifier(leftInput);
        package1.addClassifier(rightInput);
        package1.addClassifier(interfaceOutput);

        MIRClassifierMap map1 = new MIRClassifierMap();
        map1.setName("mapping-links");
        map1.addSourceClassifier(leftOutput);
        map1.addSourceClassifier(rightOutput);
        map1.addDestinationClassifier(interfaceOutput);
        interfaceQuery.addClassifierMap(map1);

        MIRDiDesignContent interfaceContent = new MIRDiDesignContent();
        interfaceContent.setName(interfaceName);
        interfaceContent.addModel(interfaceModel);

        directoryStructureModel.addFolderContent(interfaceContent);
        // Needs the static mixManager, which only run assigns.
        mixManager.saveModel(interfaceContent);
    }

    /**
     * Registers the types mapper, the current static idGenerator and the given directory processor
     * (null when browsing or testing) for the shared entity processors, then stores the options.
     */
    private void init(BridgeOptions options, DirectoryProcessor directoryProcessor) {
        AbstractSystemTypesMapper.createInstance(new SystemTypesMapper());
        MITI.bridges.oracle.odi.common.AbstractEntityProcessor.createIdGenerator(idGenerator);
        MITI.bridges.oracle.odi.common.AbstractEntityProcessor.createDirectoryProcessor(directoryProcessor);
        importOptions = options;
        // Cleared here so that a run after a work-repository browse connects with the configured
        // work repository.
        IsWorkRepositoryBrowseMode = false;
    }
    /**
     * Reads the miscellaneous option from the options stored by the last init call.
     */
    public static String getMiscOptionValue() throws MIRException {
        return importOptions.getValue(MBI_ODI.BP_MISCELLANEOUS);
    }
}
