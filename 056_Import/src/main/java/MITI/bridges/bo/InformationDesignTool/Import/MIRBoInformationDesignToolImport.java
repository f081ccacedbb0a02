package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.BiBridgeLib.JoinProcessor;
import MITI.MIRException;
import MITI.bridges.bo.InformationDesignTool.common.BoIDTConfiguration;
import MITI.bridges.bo.common.DatabaseMapping;
import MITI.bridges.bo.common.Version;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.log.MIRLogger;

import com.businessobjects.mds.sdk.plugin.desktop.SLMetaDataInfoObject.IDSLUniverse;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.sap.sl.sdk.authoring.businesslayer.Attribute;
import com.sap.sl.sdk.authoring.businesslayer.Binding;
import com.sap.sl.sdk.authoring.businesslayer.BlContainer;
import com.sap.sl.sdk.authoring.businesslayer.BlItem;
import com.sap.sl.sdk.authoring.businesslayer.BusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.BusinessLayerView;
import com.sap.sl.sdk.authoring.businesslayer.BusinessObject;
import com.sap.sl.sdk.authoring.businesslayer.DataType;
import com.sap.sl.sdk.authoring.businesslayer.Dimension;
import com.sap.sl.sdk.authoring.businesslayer.Folder;
import com.sap.sl.sdk.authoring.businesslayer.ItemState;
import com.sap.sl.sdk.authoring.businesslayer.Measure;
import com.sap.sl.sdk.authoring.businesslayer.NativeRelationalFilter;
import com.sap.sl.sdk.authoring.businesslayer.OlapBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.ProjectionFunction;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBinding;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.RootFolder;
import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.connection.Connection;
import com.sap.sl.sdk.authoring.connection.ConnectionParameter;
import com.sap.sl.sdk.authoring.connection.ConnectionShortcut;
import com.sap.sl.sdk.authoring.connection.DataFederatorConnection;
import com.sap.sl.sdk.authoring.connection.DataFederatorConnectionShortcut;
import com.sap.sl.sdk.authoring.connection.DatabaseConnection;
import com.sap.sl.sdk.authoring.connection.OlapConnection;
import com.sap.sl.sdk.authoring.connection.OlapConnectionShortcut;
import com.sap.sl.sdk.authoring.connection.RelationalConnection;
import com.sap.sl.sdk.authoring.connection.RelationalConnectionShortcut;
import com.sap.sl.sdk.authoring.datafoundation.AliasTable;
import com.sap.sl.sdk.authoring.datafoundation.CalculatedColumn;
import com.sap.sl.sdk.authoring.datafoundation.Cardinality;
import com.sap.sl.sdk.authoring.datafoundation.Column;
import com.sap.sl.sdk.authoring.datafoundation.Context;
import com.sap.sl.sdk.authoring.datafoundation.DataFederatorSourceInfo;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseColumn;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseTable;
import com.sap.sl.sdk.authoring.datafoundation.DerivedTable;
import com.sap.sl.sdk.authoring.datafoundation.Join;
import com.sap.sl.sdk.authoring.datafoundation.MonoSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.MultiSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.OuterType;
import com.sap.sl.sdk.authoring.datafoundation.PrimaryKey;
import com.sap.sl.sdk.authoring.datafoundation.SQLDataType;
import com.sap.sl.sdk.authoring.datafoundation.SQLJoin;
import com.sap.sl.sdk.authoring.datafoundation.Table;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.SlContext;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.cms.CmsSessionService;
import com.sap.tools.commons.exception.NestedException;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Import bridge for BusinessObjects Information Design Tool universes.
 */
public class MIRBoInformationDesignToolImport extends JavaBridge implements ModelImport, ModelTest, Browse, ModelChecksum {
    public static final String OptionLoginServer   = MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId();
    public static final String OptionLoginMethod   = MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId();
    public static final String OptionLoginUser       = MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId();
    public static final String OptionLoginPassword   = MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId();

    public static final String OptionUnxId           = MBI_BOIDT.BP_UNX_ID.getParameterId();
    public static final String OptionUnxFile         = MBI_BOIDT.BP_FILE.getParameterId();

    public static final String OptionJoins           = MBI_BOIDT.BP_IMPORT_JOINS.getParameterId();
    public static final String OptionHierarchies    = MBI_BOIDT.BP_IMPORT_HIERARCHIES.getParameterId();

    private String bo_loginServer = "";
    private String bo_loginUser = "";
    private String bo_loginPassword = "";
    private String bo_loginAuthentication = "";
    private String bo_unxId = "";
    private String bo_unxFilePath = "";

    private boolean bo_joins = false;
    private boolean bo_hierarchies = false;

    private File tempDir = null;

    private MIRDirectoryStructureModel directoryStructure = null;

    private MIRFolder rootUniverseFolder = null;

    private MIRStoreModel model = null;

    private MIRMetadataOrigin metadataOrigin;

    private MIRDataTypeConverter columnDataTypeConverter = null;
    private MIRDataTypeConverter objectDataTypeConverter = null;

    private MIROlapSchema olapSchema = null;

    private Map<Integer, MIRFolder> folders = new HashMap<Integer, MIRFolder>();

    private Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();

    private MIRDesignPackage schemaPackage = null;
    private MIRDesignPackage theSchemaInferredPackage = null;

    // Session objects
    private SlContext sdkContext;

    private IEnterpriseSession enterpriseSession = null;

    private IInfoStore iStore = null;

    private IUserInfo userInfo = null;

    private Version clientVersion = null;

    private String boEnterpriseVersion = "";

    // Resources module
    private CmsResourceService cmsResourceService = null;
    private LocalResourceService localResourceService = null;

    // Universe contents
    private BusinessLayer businessLayer = null;
    private DataFoundation dataFoundation = null;

    private BoInfoStoreUtil infoStoreUtil = null;

    private Map<Table, MIRClassifier> tablesMap = new HashMap<Table, MIRClassifier>();
    private Map<Column, MIRAttribute> columnsMap = new HashMap<Column, MIRAttribute>();

    private Map<String, MIRJoin> joinMap = new HashMap<String, MIRJoin>();

    private Map<BlItem, MIRClassifier> itemMap = new HashMap<BlItem, MIRClassifier>();

    private Map<Dimension, MIRDimensionAttribute> dimensionMap = new HashMap<Dimension, MIRDimensionAttribute>();

    private Map<String, MIRStoreConnection> multiSourceConnections = new HashMap<String, MIRStoreConnection>();

    private ExpressionParser expressionParser = new ExpressionParser(MIRLogger.getLogger(), this);

    private Set<String> unknownObjects = new HashSet<String>();

    private Map<String, MIRFeature> objectsByQualifiedName = new HashMap<String, MIRFeature>();

    private Map<String, MIRPromptAnswer> parametersByName = new HashMap<String, MIRPromptAnswer>();

    private Set<MIRDimension> derivedTables = new HashSet<MIRDimension>();
    private Set<MIRAliasClassifier> aliasTables = new HashSet<MIRAliasClassifier>();
    private Set<MIRDimensionAttribute> calculatedColumns = new HashSet<MIRDimensionAttribute>();

    private Set<MIRCondition> sqlFilters = new HashSet<MIRCondition>();

    private Map<String, MIRFeature> businessFeatureByNativeId = new HashMap<String, MIRFeature>();

    private static final String NATIVE_TYPE_UNIVERSE_FOLDER = "Universe Folder";
    private static final String NATIVE_TYPE_TABLE = "Table";
    private static final String NATIVE_TYPE_ALIAS_TABLE = "Alias Table";
    private static final String NATIVE_TYPE_DERIVED_TABLE = "Derived Table";

    private static final String CATALOG_PREFIX = "@catalog(";
    private static final String CATALOG_SUFFIX = ")";
    private static final String DATA_FEDERATOR_CATALOG =  "_DFCATALOG_";

    private IEnterpriseSession createSession() {
        IEnterpriseSession rc = null;

        String secAuth = "";

        // Only the three known modes are accepted. Any other value is logged and no logon is
        // attempted.
        if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId())) {
            secAuth = "secEnterprise";
        } else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId())) {
            secAuth = "secLDAP";
        } else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId())) {
            secAuth = "secWinAD";
        } else {
            MBI_BOIDT.ERR_WRONG_AUTH_METHOD.log(bo_loginAuthentication);
            return null;
        }

        try {
            ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();

            IEnterpriseLogonInformation logonInfo = sessionMgr.createLogonInfo();
            logonInfo.setClientType("AX4dbFdA8k9AhSFoRJN9An4");
            rc = sessionMgr.logonEx(bo_loginUser, bo_loginPassword, bo_loginServer, secAuth, logonInfo);
        } catch (SDKException ex) {
            MBI_BOIDT.ERR_LOGIN_ERROR.log(ex, ex.toString());
        }

        // Both an unknown mode and a failed logon lead here with null, and the caller treats null
        // as a failed login.
        if (rc == null) {
            MBI_BOIDT.ERR_LOGIN_FAILED.log(bo_loginUser, bo_loginServer);
        }

        return rc;
    }

    /**
     * Log into the Centralized Management Server.
     *
     * @param   options  Options
     * @return  <code>true</code> if the login succeeded, <code>false</code> otherwise
     */
    private boolean login(BridgeOptions options) {
        // Create an SDK context
        sdkContext = SlContext.create();

        // With Enterprise session
        if (options.hasOption(MBI_BOIDT.BP_UNX_ID)) {
            enterpriseSession = createSession();
            if (enterpriseSession == null) {
                return false;
            }
        } else {
            if (options.hasOption(MBI_BOIDT.BP_FILE)) {
                if ((bo_loginUser != null) && (bo_loginUser.length() > 0)) {
                    if ( (bo_loginServer != null) && (bo_loginServer.length() > 0)) {
                        enterpriseSession = createSession();
                    }
                }
            }
        }

        if (enterpriseSession != null) {
            String sessionID = "";
            try {
                // retrieve user info and InfoStore service
                userInfo = enterpriseSession.getUserInfo();
                iStore = ((IInfoStore) enterpriseSession.getService("InfoStore"));
                infoStoreUtil = new BoInfoStoreUtil(iStore, MIRLogger.getLogger());

                // initialize the SDK services
                CmsSessionService cmsSessionService = (CmsSessionService) sdkContext.getService(CmsSessionService.class);
                cmsSessionService.setSession(enterpriseSession);

                cmsResourceService = (CmsResourceService) sdkContext.getService(CmsResourceService.class);

                // A password expiry of 0 is treated as an expired password and the login is
                // refused.
                if (userInfo.getPasswordExpiry() == 0) {
                    MBI_BOIDT.ERR_EXPIRED_PASSWORD.log();
                    return false;
                }

                boEnterpriseVersion = enterpriseSession.getEnterpriseVersionEx().toString();

                sessionID = enterpriseSession.getSessionCUID();
            } catch (SDKException ex) {
                MBI_BOIDT.ERR_LOGIN_ERROR.log(ex, ex.toString());
                return false;
            }

            MBI_BOIDT.STS_LOGIN_SUCCESS.log(bo_loginUser, bo_loginServer, boEnterpriseVersion);
            BLIB.DBG_DEBUG.log("Session ID: " + sessionID);
        }

        // The local resource service is needed in every mode: it loads the .blx, the data
        // foundation and the connections even for repository imports.
        localResourceService = (LocalResourceService) sdkContext.getService(LocalResourceService.class);

        return true;
    }

    /**
     * The fields are reset to null so a second call does nothing. Connections are not tracked
     * here; they are closed right after being imported.
     */
    private void closeResources() {
        if (dataFoundation != null) {
            if (localResourceService != null) {
                localResourceService.close(dataFoundation);
            }
            dataFoundation = null;
        }

        if (businessLayer != null) {
            if (localResourceService != null) {
                localResourceService.close(businessLayer);
            }
            businessLayer = null;
        }
    }

    /**
     * Delete temporary files used to import a universe.
     * @param thePath       Path of "Business Layer" (.blx) file
     */
    private void deleteTemporaryFiles(String thePath) {
        // A null path means retrieval failed before a file was produced.
        if (thePath == null) {
            return;   // Nothing to delete.
        }

        File blxFile = new File(thePath);
        if (!blxFile.exists()) {
            return;    // Nothing to delete.
        }

        // Every file in the .blx file's parent directory is removed, then the directory itself, so
        // that directory must have been created for this retrieval alone. Subdirectories are not
        // removed, and a directory that still contains any is not deleted either.
        File tmpDir = blxFile.getParentFile();
        File[] files = tmpDir.listFiles();
        for (File file: files) {
            file.delete();
        }
        tmpDir.delete();
    }

    /**
     * Release memory and instances consumed.
     */
    private void cleanup() {
        // Resetting the fields makes this safe to call twice, which run, test and browse do: once
        // in finally and once afterwards.
        if (enterpriseSession != null) {
            enterpriseSession.logoff();
            enterpriseSession = null;
        }

        if (sdkContext != null) {
            sdkContext.close();
            sdkContext = null;
        }
    }

    /**
     * Get the universe InfoObject based on its universe ID
     *
     * @param id        Universe ID of the universe
     * @return          The InfoObject of the found universe, or <code>null</code> if not found
     */
    private IInfoObject queryUniverseByID(String id) {
        int universeId = -1;
        try {
            // The ID must be numeric; anything else is logged and treated as not found.
            universeId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            MBI_BOIDT.ERR_INVALID_UNX_ID.log(id);
            return null;
        }

        IInfoObject foundUniverse = infoStoreUtil.queryUniverseByID(universeId);
        return foundUniverse;
    }

    /**
     * Check if an InfoObject is inside one of the root objects or not.
     *
     * @param infoObject        The InfoObject to be checked
     * @param objs              InfoObjects by ID, used to walk up the parents
     * @param rootIds           The root object IDs
     * @return                  <code>true</code> if yes, <code>false</code> if not
     */
    private boolean isDerivedFromRootObject(IInfoObject infoObject, HashMap<Integer,IInfoObject> objs, HashSet<Integer> rootIds) {
        // A match on the object or its direct parent counts. Otherwise the walk climbs through
        // parents present in objs and stops with false at the first parent not in that map.
        if (rootIds.contains(infoObject.getID()) || rootIds.contains(infoObject.getParentID())) {
            return true;
        } else {
            IInfoObject parent = objs.get(infoObject.getParentID());
            if (parent != null) {
                return isDerivedFromRootObject(parent, objs, rootIds);
            }
        }

        return false;
    }

    /**
     * Filter a set of InfoObjects by one or more root objects.
     * The filtered InfoObjects will only be returned when they are directly or indirectly (i.e., the root object was a parent of a parent) derived from the
     * root object.
     *
     * @param all                   The list of unfiltered InfoObjects
     * @param rootIds               Root object IDs
     * @return                      A new set containing all filtered InfoObjects
     */
    private HashSet<IInfoObject> filterInfoObjectsByRoots(List<IInfoObject> all, HashSet<Integer> rootIds) {
        HashMap<Integer,IInfoObject> objs = new HashMap<Integer,IInfoObject>();
        for (IInfoObject obj: all) {
            objs.put(obj.getID(), obj);
        }

        HashSet<IInfoObject> rc = new HashSet<IInfoObject>();
        for (IInfoObject obj: all) {
            if (isDerivedFromRootObject(obj, objs, rootIds)) {
                rc.add(obj);
            }
        }

        return rc;
    }

    /**
     * Browse the folders inside the root universe folders.
     */
    private void browseUniverseFolders(HashSet<Integer> rootIds) {
        HashSet<IInfoObject> folders2 = filterInfoObjectsByRoots(infoStoreUtil.queryAllApplicationFolders(), rootIds);

        // Folders arrive in no particular order, so passes are repeated until no folder is left
        // waiting for its parent. A folder is created only after its parent exists, and folders
        // already created are skipped on later passes.
        boolean retry = true;
        while(retry) {
            retry = false;
            for (IInfoObject infoObject: folders2) {
                MIRFolder theFolder = folders.get(infoObject.getID());
                if (theFolder != null) // Nothing to do, we already browsed it. This loops without recursion
                    continue;

                MIRFolder parentFolder = folders.get(infoObject.getParentID());
                if (parentFolder == null) {
                    retry = true;
                    continue;
                }

                browseFolder((IFolder) infoObject, parentFolder);
            }
        }
    }

    /**
     * Add an item to a folder ensuring the unicity of the name.
     *
     * @param folder Folder to update
     * @param item Item to add to the folder
     */
    private void addDirectoryContent(MIRFolder folder, MIRStoreContent item) {
        folder.addFolderContentUniqueName(item);
    }

    /**
     * Browse a universe folder.
     *
     * @param folder Folder data object proxy
     * @param parentFolder Parent folder in the model
     */
    private MIRFolder browseFolder(IFolder folder, MIRFolder parentFolder) {
        Integer folderId = new Integer(folder.getID());

        BLIB.DBG_DEBUG.log("Browsing folder " + folderId.toString() + " '" + folder.getTitle() + "'");

        MIRFolder item = new MIRFolder();
        item.setName(folder.getTitle());
        item.setDescription(folder.getDescription());
        item.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
        folders.put(folderId, item);

        parentFolder.addFolderContentUniqueName(item);
        return item;
    }

    /**
     * Browse a universe InfoObject.
     *
     * @param universe Universe data object proxy
     */
    private void browseUniverse(IInfoObject universe) {
        String universeName = universe.getTitle();
        String universeDescription = universe.getDescription();
        Integer universeId = new Integer(universe.getID());

        int parentFolderId = universe.getParentID();
        // A universe whose parent folder was not browsed is placed in the root universe folder.
        MIRFolder folder = folders.get(new Integer(parentFolderId));

        if (folder == null) {
            folder = rootUniverseFolder;
        }

        String universeCUID = null;

        try {
            universeCUID = universe.getCUID();
        } catch (SDKException e) {
            /* the CUID is only used for logging */
        }

        BLIB.DBG_DEBUG.log("Browsing universe " + universeId.toString() + " " +
                           universeCUID + " '" + universeName + "'");

        MIRStoreContent item = new MIRStoreContent();
        item.setName(universeName);
        item.setDescription(universeDescription);
        item.setNativeId(universeId.toString());
        item.setNativeType("Universe (information design tool)");

        addDirectoryContent(folder, item);

        // Set last modification time
        Date creationTime = (Date) infoStoreUtil.getProperty(universe, "SI_CREATION_TIME");
        Date updateTime = (Date) infoStoreUtil.getProperty(universe, "SI_UPDATE_TS");

        // The update time is preferred, then the creation time, then the current date.
        if (updateTime != null) {
            item.setLastModificationTime(new MIRDate(updateTime));
        } else if (creationTime != null) {
            item.setLastModificationTime(new MIRDate(creationTime));
        } else {
            item.setLastModificationTime(MIRDate.getCurrentDate());
        }
    }

    /**
     * Retrieve a universe from a BusinessObjects repository.
     *
     * @param repositoryPath Path in repository indicating the universe to import
     * @param tmpDirectory  Temporary directory where unx and temp files will be stored
     * @return "Business Layer" (.blx) file 's filename
     * @throws MIRException
     */
    private String retrieveUniverse(String repositoryPath, String tmpDirectory) throws MIRException {
        MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(repositoryPath);
        String rc = null;
        try {
            rc = cmsResourceService.retrieveUniverse(repositoryPath, tmpDirectory, true);
        } catch (SlException ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(ex.toString()), ex);
        } catch (Exception ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(ex.toString()), ex);
        }
        return rc;
    }

    /**
     * Retrieve a universe from file system.
     *
     * @param universeFile File containing the BO universe
     * @param tmpDirectory  Temporary directory where unx and temp files will be stored
     * @return "Business Layer" (.blx) file 's filename
     * @throws MIRException
     */
    private String retrieveUniverseFile(File universeFile, String tmpDirectory) throws MIRException {
        MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(universeFile.getPath());
        String rc = "";
        try {
            rc = localResourceService.retrieve(universeFile.getPath(), tmpDirectory);
        } catch (SlException ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(ex.toString()), ex);
        } catch (Exception ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(ex.toString()), ex);
        }
        return rc;
    }

    /**
     * Import a universe from the repository in the model.
     *
     * @param universe   Universe InfoObject in the repository
     * @throws MIRException
    */
    private void importUniverseFromCMS(IDSLUniverse universe) throws MIRException {
        IInfoObject rootUniverseFdr = infoStoreUtil.queryRootUniverseFolder();
        if (rootUniverseFdr == null) {
            throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
        }
        Integer rootUniverseId = (Integer)rootUniverseFdr.getID();

        // Add Universe folder.
        rootUniverseFolder = new MIRFolder();
        rootUniverseFolder.setName("Universes");
        rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
        folders.put(rootUniverseId, rootUniverseFolder);

        HashSet<Integer> rootIds = new HashSet<Integer>();
        rootIds.add(rootUniverseId);

        // Browse folders.
        browseUniverseFolders(rootIds);

        // Get the path.
        String universePath = universe.getTitle();
        Integer currentFolderId = (Integer)universe.getParentID();
        MIRFolder currentFolder = null;

        currentFolder = folders.get(currentFolderId);
        // The repository path is rebuilt by walking up the created folders. The root folder has no
        // parent folder here, so the path starts with its name. Example: universe "Sales" in
        // folder "Finance" gives "/Universes/Finance/Sales".
        while (currentFolder != null) {
            universePath = currentFolder.getName() + "/" + universePath;
            currentFolder = currentFolder.getFolder();
        }
        universePath = "/" + universePath;

        // Create model.
        model = new MIRStoreModel();
        model.setName(universe.getTitle());
        model.setDescription(universe.getDescription());
        model.setStoreType((byte) 1);
        try {
            model.setNativeId(universe.getCUID());
        } catch(SDKException e) {
        }
        model.setNativeType("Universe");

        setMetadataOrigin(model);

        String universeFile = null;

        // Resources are closed and temporary files deleted even if the import fails. If retrieval
        // throws, universeFile stays null and nothing is deleted.
        try {
            universeFile = retrieveUniverse(universePath, tempDir.getAbsolutePath());

            importUniverse(universeFile);
        } finally {
            closeResources();

            deleteTemporaryFiles(universeFile);
        }
    }

    /**
     * Import a universe from a file in the model.
     *
     * @param universeFile File containing the universe
     * @throws MIRException
    */
    private void importUniverseFromFile(File universeFile) throws MIRException {
        if (!universeFile.exists()) {
            throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(universeFile.getPath()));
        }

        // Create model.
        model = new MIRStoreModel();
        model.setName(universeFile.getName());
        model.setStoreType((byte) 1);
        model.setNativeType("Universe");

        setMetadataOrigin(model);

        String name = universeFile.getName().toLowerCase();
        // The extension check ignores case. A .unx file is converted into a temporary .blx that is
        // deleted afterwards; a .blx file is opened in place and left untouched.
        if (name.endsWith(".unx")) {
            String blxFile = null;

            try {
                // Convert the .unx file into .blx format.
                blxFile = retrieveUniverseFile(universeFile, tempDir.getAbsolutePath());

                importUniverse(blxFile);
            } finally {
                closeResources();

                deleteTemporaryFiles(blxFile);
            }
        } else if (name.endsWith(".blx")) {
            try {
                importUniverse(universeFile.getAbsolutePath());
            } finally {
                closeResources();
            }
        } else if (name.endsWith(".dfx")) {
            // Data foundation files are not imported.
        }
    }

    /**
     * Import a universe from a business layer file.
     *
     * @param thePath Path of the business layer file
     * @throws MIRException
     */
    private void importUniverse(String thePath) throws MIRException {
        // Open the business layer
        businessLayer = openBusinessLayer(thePath);

        olapSchema = new MIROlapSchema();
        olapSchema.setNativeType("Universe");

        model.addDataPackage(olapSchema);

        // Create File types
        MIRDataStoreVersion columnTypesVersion = new MIRDataStoreVersion("BO INFORMATION DESIGN TOOL.COLUMN TYPES", 14, 0, 0);

        MIRDataStoreVersion objectTypesVersion = new MIRDataStoreVersion("BO INFORMATION DESIGN TOOL.OBJECT TYPES", 14, 0, 0);


        // Create type converters.
        columnDataTypeConverter = new MIRDataTypeConverter(columnTypesVersion, "BO INFORMATION DESIGN TOOL");
        objectDataTypeConverter = new MIRDataTypeConverter(objectTypesVersion, "BO INFORMATION DESIGN TOOL");

        // Register types with the model.
        MIRDataTypeLib.setDataStore(model, objectTypesVersion);

        // Import business layer.
        MBI_BOIDT.STS_IMPORTING_BUSINESSLAYER.log();
        // The business layer is imported first so that olapSchema holds its dimensions before the
        // data foundation and the expression parsing.
        importBusinessLayer(businessLayer);

        // Open dfx, connections and import them.
        if (businessLayer instanceof RelationalBusinessLayer) {
            String dataFoundationPath = ((RelationalBusinessLayer)businessLayer).getDataFoundationPath();

            dataFoundation = openDataFoundation(dataFoundationPath);

            if (dataFoundation instanceof MonoSourceDataFoundation) {
                String connectionPath = ((MonoSourceDataFoundation)dataFoundation).getConnectionPath();
                Connection connection = openConnection(connectionPath);

                if (connection != null) {
                    MIRStoreConnection connection_mir = importConnection(connection);
                    String st = connection_mir.getSystemType();
                    expressionParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(st));

                    localResourceService.close(connection); // Release instance
                }
            } else if (dataFoundation instanceof MultiSourceDataFoundation) {
                List<DataFederatorSourceInfo> sourceInfos;

                sourceInfos = ((MultiSourceDataFoundation)dataFoundation).getSourceInfos();

                for (Iterator<DataFederatorSourceInfo> it = sourceInfos.iterator(); it.hasNext(); ) {
                    DataFederatorSourceInfo data = it.next();
                    String key = data.getShortName();
                    String connectionPath = data.getConnectionPath();
                    Connection connection = openConnection(connectionPath);

                    if (connection != null) {
                        MIRStoreConnection connection_mir = importConnection(connection);
                        String st = connection_mir.getSystemType();
                        // Each source overwrites the parser's database type, so in a multi-source
                        // universe the last connection opened decides the dialect used for every
                        // expression.
                        expressionParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(st));

                        localResourceService.close(connection); // Release instance

                        // Connections are keyed by source short name, the same name that follows
                        // _DFCATALOG_ after a catalog token is rewritten. A source whose
                        // connection cannot be opened is left out of the map.
                        multiSourceConnections.put(key, connection_mir);
                    }
                }
            }

            MBI_BOIDT.STS_IMPORTING_DATAFOUNDATION.log();

            importDataFoundation(dataFoundation);
        } else if (businessLayer instanceof OlapBusinessLayer) {
            String connectionPath = ((OlapBusinessLayer)businessLayer).getConnectionPath();
            Connection connection = openConnection(connectionPath);

            if (connection != null) {
                importConnection(connection);

                localResourceService.close(connection); // Release instance
            }
        }

        // Parse expressions of the complex objects
        MBI_BOIDT.STS_PARSING_EXPRESSIONS.log();

        // Dimensions and measures
        for (MIRNamespaceElement element : (SortedSet<MIRNamespaceElement>) (SortedSet) olapSchema.getImportedNamespaceElements()) {
            // Only dimensions (element type 87) hold business objects
            if (element.getElementType() != 87) continue;

            MIRDimension dimension = (MIRDimension)element;
            for (Iterator<MIRFeature> it2 = dimension.getFeatureIterator(); it2.hasNext(); ) {
                MIRFeature feature = (MIRFeature)it2.next();
                MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();

                // Preprocess
                String text = featureMap.getOperation();
                // The catalog rewrite is applied only while the parser runs, and the original text
                // is put back afterwards, so the model keeps the expression as written in the
                // universe.
                featureMap.setOperation(preprocessExpression(text));

                // Parse
                expressionParser.context = 0;
                expressionParser.parse(featureMap);

                // Restore.
                featureMap.setOperation(text);
            }
        }

        // SQL filters
        for (Iterator<MIRCondition> it = sqlFilters.iterator(); it.hasNext(); ) {
            MIRFeatureMap featureMap = it.next().getDestinationOfFeatureMap();

            // Preprocess
            String text = featureMap.getOperation();
            featureMap.setOperation(preprocessExpression(text));

            // Parse
            expressionParser.context = 0;
            expressionParser.parse(featureMap);

            // Restore.
            featureMap.setOperation(text);
        }

        // Derived tables.
        for (Iterator<MIRDimension> it = derivedTables.iterator(); it.hasNext(); ) {
            MIRClassifierMap classifierMap = it.next().getDestinationOfClassifierMap();
            expressionParser.context = 1;
            expressionParser.parse(classifierMap);
        }

        // Calculated columns.
        for (Iterator<MIRDimensionAttribute> it = calculatedColumns.iterator(); it.hasNext(); ) {
            MIRFeatureMap featureMap = it.next().getDestinationOfFeatureMap();
            String expressionText = featureMap.getOperation();
            // Calculated columns with an empty expression are skipped; the other loops parse every
            // expression, including empty ones.
            if (!expressionText.isEmpty()) {
                expressionParser.context = 0;
                expressionParser.parse(featureMap);
            }
        }

        // Joins.
        for (Iterator<MIRJoin> it = joinMap.values().iterator(); it.hasNext(); ) {
            MIRJoin join = it.next();
            for (Iterator<MIRFeature> it2 = join.getFeatureIterator(); it2.hasNext(); ) {
                MIRFeature feature = (MIRFeature)it2.next();
                MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);

                // Preprocess
                String text = featureMap.getOperation();
                featureMap.setOperation(preprocessExpression(text));

                // Parse
                expressionParser.context = 0;
                // The join being parsed is passed to the parser so that table names can first be
                // matched against the join's own roles (see findTable).
                expressionParser.joinContext = join;
                expressionParser.parse(featureMap);

                // Restore.
                featureMap.setOperation(text);
            }
        }

        // Process joins.
        JoinProcessor joinProcessor = new JoinProcessor(model);
        joinProcessor.run();

        // Update types.
        MIRTypeLib.factorizeTypes(model);
    }

    /**
     * Remove a set of predefined escape characters and sequences from the text.
     *
     * @param text The text to remove escape characters from
     * @return The input text with escape characters removed
     */
    public static String removeEscapeCharacters(String text) {
        String rc = text.replace("\u00A7(", "(");
        rc = rc.replace("\u00A7)", ")");
        rc = rc.replace("\u00A7\u00A7", "\u00A7");
        return rc;
    }

    /**
     * Preprocess an expression: each @catalog() token is replaced
     * by the data federator catalog name.
     *
     * @param text The expression
     * @return The preprocessed text
     */
    private String preprocessExpression(String text) {
        String rc = new String(text);

        String catalogName = detectCatalogToken(rc);
        while (catalogName != null) {
            // Process the token.
            String catalog = MIRBridgeLib.removeQuotes(catalogName);
            // The loop ends because each pass replaces every copy of the token it found, so that
            // text cannot be detected again. Example: "@catalog(sales).dbo.T" becomes
            // "_DFCATALOG_" followed by the removeQuotes form of "sales", then ".dbo.T".
            // getConnection strips the same prefix to get back the source short name.
            rc = rc.replace(CATALOG_PREFIX + catalogName + CATALOG_SUFFIX, DATA_FEDERATOR_CATALOG + catalog);

            // Look for other tokens.
            catalogName = detectCatalogToken(rc);
        }

        return rc;
    }

    /** Helper method for preprocessExpression.
     *
     * @param text The expression
     * @return The content of the @catalog() command or null if none is found
     */
    private String detectCatalogToken(String text) {
        String rc = null;

        int beginCatalog = text.indexOf(CATALOG_PREFIX, 0);
        if (beginCatalog != -1) {
            // The search for the closing parenthesis starts just after the prefix and stops at the
            // first ')'. Example: "x @catalog(a) y" yields "a"; an argument that itself contains
            // ')' is cut at that character.
            int endCatalog = text.indexOf(CATALOG_SUFFIX, beginCatalog+1);
            if (endCatalog != -1) {
                String catalog = text.substring(beginCatalog + CATALOG_PREFIX.length(), endCatalog);
                rc = catalog;
            }
        }

        return rc;
    }

    /**
     * Open a Business Layer.
     *
     * @param thePath File name of the Business Layer
     * @return Business layer object
     * @throws MIRException if it could not be opened
     */
    private BusinessLayer openBusinessLayer(String thePath) throws MIRException {
        MBI_BOIDT.STS_OPENING_BUSINESSLAYER.log();

        SlResource businessModel = null;

        File thePathFile = new File(thePath);
        if (!thePathFile.exists() ) {
            throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(thePath));
        }

        try {
            businessModel = localResourceService.load(thePath);
        } catch (SlException ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(ex.toString()), ex);
        } catch (Exception ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(ex.toString()), ex);
        }

        // Loading can succeed with a resource of another kind, such as a data foundation, which is
        // rejected here.
        if ((businessModel == null) || !(businessModel instanceof BusinessLayer)) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(""));
        }

        return (BusinessLayer)businessModel;
    }

    /**
     * Open a Data Foundation.
     *
     * @param thePath     File name of the Data Foundation
     * @return            Data Foundation object
     * @throws MIRException if it could not be opened
     */
    private DataFoundation openDataFoundation(String thePath) throws MIRException {
        MBI_BOIDT.STS_OPENING_DATAFOUNDATION.log();

        SlResource dataFoundation = null;

        File thePathFile = new File(thePath);
        if (!thePathFile.exists() ) {
            throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(thePath));
        }

        try {
            dataFoundation = localResourceService.load(thePath);
        } catch (SlException ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(ex.toString()), ex);
        } catch (Exception ex) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(ex.toString()), ex);
        }

        // A resource of another kind is rejected like a failed load.
        if ((dataFoundation == null) || !(dataFoundation instanceof DataFoundation)) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(""));
        }

        return (DataFoundation)dataFoundation;
    }

    /**
     * Open a connection.
     *
     * @param thePath     File name of the connection
     * @return            Connection object, or <code>null</code> if it could not be opened
     */
    private Connection openConnection(String thePath) {
        MBI_BOIDT.STS_OPENING_CONNECTION.log();

        SlResource connection = null;
        File thePathFile = new File(thePath);
        // A missing file is only warned about; the load below is still attempted, and its failure
        // returns null.
        if (!thePathFile.exists() ) {
            BLIB.WRN_FILE_NOT_FOUND.log(thePath);
        }

        try {
            connection = localResourceService.load(thePath);
        } catch (SlException ex) {
            MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(ex, ex.toString());
            return null;
        } catch (Exception ex) {
            MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(ex, ex.toString());
            return null;
        }

        if ((connection == null) || !(connection instanceof Connection)) {
            MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log("");
            return null;
        }

        return (Connection)connection;
    }

    /**
     * Import a connection.
     *
     * @return MIRStoreConnection object or <code>null</code> if the connection type is not supported
     */
    private MIRStoreConnection importConnection(Connection theConnection) {
        String connectionName = theConnection.getName();

        MBI_BOIDT.STS_IMPORTING_CONNECTION.log(connectionName);

        MIRStoreConnection connection = null;

        if (theConnection instanceof ConnectionShortcut) {
            connection = importConnectionShortcut((ConnectionShortcut)theConnection);
        } else if (theConnection instanceof DatabaseConnection) {
            connection = importConnectionDatabase((DatabaseConnection)theConnection);
        }

        // A null connection or one without a system type is only logged here. The caller then
        // reads its system type to choose the parser dialect.
        if (connection == null || isEmpty(connection.getSystemType())) {
            MBI_BOIDT.CANNOT_RETRIEVE_CONNECTION_TYPE.log();
        }

        return connection;
    }

    /**
     * Import a connection shortcut. Create the corresponding MIRStoreConnection
     * instance.
     *
     * @param shortcutConnection
     *            The shortcut connection to import
     * @return MIRStoreConnection instance
     */
    private MIRStoreConnection importConnectionShortcut(
                    ConnectionShortcut shortcutConnection) {
        String connectionName = shortcutConnection.getName();
        String connectionDescription = shortcutConnection.getDescription();
        String connectionPath = shortcutConnection.getPath();

        MIRStoreConnection connection = null;
        DatabaseConnection databaseConnection = null;

        MBI_BOIDT.STS_RESOLVING_CONNECTION_SHORTCUT.log(connectionPath);

        // Resolve the shortcut to the original connection object in the repository.
        if (cmsResourceService != null) {
            try {
                databaseConnection = cmsResourceService.loadConnection(connectionPath);
                if (databaseConnection == null) {
                    MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(connectionPath, "");
                } else {
                    connection = importConnectionDatabase(databaseConnection);
                }
            } catch(SlException e) {
                MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, connectionPath, e.getMessage());
            } catch(NestedException e) {
                MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, connectionPath, e.getMessage());
            } finally {
                // The resolved connection is closed in every case, including after an exception
                // while it was being imported.
                if (databaseConnection != null) {
                    cmsResourceService.close(databaseConnection);
                }
            }
        } else {
            MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS.log(connectionPath);
        }

        // The fallback connection is named after the shortcut and has no system type, so
        // expressions against it are parsed without a known database dialect.
        if (connection == null) {
            // Create the generic registered connection instance.
            // NOTE: This is done when the origin cannot be resolved.
            connection = new MIRStoreConnection();
            connection.setName(connectionName);
            connection.setDescription(connectionDescription);
            connection.setConnection(connectionName);

            if (shortcutConnection instanceof DataFederatorConnectionShortcut) {
                connection.setStoreType((byte) 0);
            } else if (shortcutConnection instanceof OlapConnectionShortcut) {
                connection.setStoreType((byte) 1);
            } else if (shortcutConnection instanceof RelationalConnectionShortcut) {
                connection.setStoreType((byte) 0);
            }

            model.addStoreConnectionUniqueName(connection);
        }
        // Else: a usable connection definition was found. The resulting
        // connection is a regular MIRStoreConnection object.

        return connection;
    }

    private boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Get the value of a connection parameter.
     * @param connection
     *            The connection to read
     * @param name
     *            The property name
     * @return The value of the connection parameter
     */
    private String getConnectionParameter(DatabaseConnection connection,
                    String name) {
        List<ConnectionParameter> parameters = connection.getParameters();
        String value = null;

        if (parameters != null) {
            for (Iterator<ConnectionParameter> it = parameters.iterator(); it.hasNext();) {
                ConnectionParameter item = it.next();

                String itemName = item.getName();

                // The password parameter is never returned, whatever name is asked for. The first
                // parameter with a matching name wins, and null means not found.
                if (itemName.equals("PASSWORD")) {
                    continue;
                }

                String itemValue = item.getValue();

                if (itemName.equals(name)) {
                    value = itemValue;
                    break;
                }
            }
        }

        return value;
    }

    /**
     * Import a connection to a database. Create the corresponding
     * MIRStoreConnection instance.
     *
     * @param databaseConnection
     *            The database connection to import
     * @return MIRStoreConnection instance
     */
    private MIRStoreConnection importConnectionDatabase(
                    DatabaseConnection databaseConnection) {
        String connectionName = databaseConnection.getName();
        String connectionDescription = databaseConnection.getDescription();

        // Retrieve the needed connection parameters.
        String networkLayerName = getConnectionParameter(databaseConnection, "NETWORK_LAYER");
        String databaseType = getConnectionParameter(databaseConnection, "DBMS");
        String dataSourceName = getConnectionParameter(databaseConnection, "DATASOURCE");
        String databaseName = getConnectionParameter(databaseConnection, "DATABASE");

        // Create MIR store connection.
        MIRStoreConnection connection = new MIRStoreConnection();
        connection.setName(connectionName);
        connection.setDescription(connectionDescription);
        connection.setConnection(connectionName);

        // Determine the type of the store system.
        DatabaseMapping rc = null;

        // First look for a database type
        if (!isEmpty(databaseType)) {
            rc = DatabaseMapping.findDatabaseMapping(databaseType);
            if (rc == null) {
                DatabaseMapping.complainUnknownDatabaseType(databaseType);
            }
        }

        // Next look for a network layer name
        if (rc == null && !isEmpty(networkLayerName)) {
            rc = DatabaseMapping.findNetworkLayer(networkLayerName);
            if (rc == null) {
                DatabaseMapping.complainUnknownNetworkLayer(networkLayerName);
            }
        }

        if (rc != null) {
            MIRDataTypeLib.setDataStore(connection, rc);
        }

        // Retrieve the physical name of the connection. Note that it may be
        // either a database or a schema or something else.
        if (!isEmpty(databaseName)) {
            connection.setPhysicalName(databaseName);
        }

        // Get the name of the data source. Note that this is independent from
        // the physical name: multiple connections can refer to the same
        // data source.
        if (!isEmpty(dataSourceName)) {
            String nativeType = "DataSource";
            String description = "";
            String tagPrefix = "BI";

            MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model,
                    (short) 216, nativeType,
                    (byte) 0, tagPrefix, description,
                    "SQL_VARCHAR", true, "");

            MIRUdpLib.setPropertyValue(propertyType, dataSourceName, connection);
        }

        // Generate the store type.
        if (databaseConnection instanceof DataFederatorConnection) {
            connection.setStoreType((byte) 0);
        } else if (databaseConnection instanceof OlapConnection) {
            connection.setStoreType((byte) 1);
        } else if (databaseConnection instanceof RelationalConnection) {
            connection.setStoreType((byte) 0);
        }

        model.addStoreConnectionUniqueName(connection);

        return connection;
    }

    /**
     * Import the business layer content to the model.
     *
     * @param bl Business layer data object
     */
    private void importBusinessLayer(BusinessLayer bl) {
        String name = bl.getName();
        String description = bl.getDescription();

        RootFolder rootFolder = bl.getRootFolder();

        // Create the design package that represents the business layer.
        MIRDesignPackage diagramsPackage = new MIRDesignPackage();
        diagramsPackage.setName(name);
        diagramsPackage.setDescription(description);
        diagramsPackage.setNativeType("Business Layer");
        diagramsPackage.setUserDefined(true);

        model.addDesignPackage(diagramsPackage);

        // The root folder is imported into the business layer package itself and starts with an
        // empty path and not hidden.
        importBusinessLayerFolder(rootFolder, diagramsPackage, "", false);

        if (bo_hierarchies) {
        }

        // Import business layer views as class diagrams.
        List<BusinessLayerView> views = bl.getBusinessLayerViews();
        if (views != null) {
            for (Iterator<BusinessLayerView> it = views.iterator(); it.hasNext();) {
                BusinessLayerView view = it.next();

                importBusinessLayerView(view, diagramsPackage);
            }
        }
    }

    /**
     * Import a Business Layer View.
     *
     * @param view Business layer view data object
     * @param containerPackage The parent container package
     */
    private void importBusinessLayerView(BusinessLayerView view,
            MIRDesignPackage containerPackage) {
        String name = view.getName();
        String description = view.getDescription();
        String branch = "";
        String id = view.getId();

        // Create a class diagram to show the contents of a business layer view
        MIRClassDiagram classDiagram = new MIRClassDiagram();
        classDiagram.setName(name);
        classDiagram.setDescription(description);
        classDiagram.setNativeId(id);

        containerPackage.addDiagram(classDiagram);

        // Add elements to the class diagram.
        List<BlItem> items = view.getObjects();
        if (items != null) {
            for (Iterator<BlItem> it = items.iterator(); it.hasNext();) {
                BlItem item = it.next();

                // Only folders that were imported as dimensions are added.
                if (item instanceof Folder) {
                    MIRClassifier element = (MIRClassifier)itemMap.get(item);
                    if (element != null) {
                        classDiagram.addModelElement(element);
                    }
                }
            }
        }
    }

    /**
     * Create a package for a BusinessObjects folder.
     *
     * @param folder         Folder data object
     * @param parentPackage  Container design package of the parent folder
     * @return               Created design package
     */
    private MIRDesignPackage createPackage(Folder folder,
            MIRDesignPackage parentPackage) {
        String name = folder.getName();
        String description = folder.getDescription();
        ItemState state     = folder.getState();

        MIRDesignPackage subPackage = new MIRDesignPackage();
        subPackage.setName(name);
        subPackage.setDescription(description);
        subPackage.setUserDefined(true);
        subPackage.setNativeType("Class");

        if (state.equals(ItemState.HIDDEN)) {}

        parentPackage.addNamespaceElementUniqueName(subPackage);

        return subPackage;
    }

    /**
     * Create a dimension for a BusinessObjects folder, and register it
     * with the parent package and the OLAP schema.
     *
     * @param folder         Folder data object
     * @param parentPackage  Container design package for the dimension
     * @param hide           <code>true</code>  if the business items must show
     * as "hidden" in the model
     * @return               Created dimension
     */
    private MIRDimension createDimension(Folder folder,
            MIRDesignPackage parentPackage, boolean hide) {
        String name = folder.getName();
        String description = folder.getDescription();
        String id = folder.getIdentifier();
        ItemState state = folder.getState();

        if (folder instanceof RootFolder) {
            name = ((RootFolder)folder).getBusinessLayer().getName();
            description = ((RootFolder)folder).getBusinessLayer().getDescription();
        }

        MIRDimension dimension = new MIRDimension();
        dimension.setName(name);
        dimension.setDescription(description);
        dimension.setUserDefined(true);
        dimension.setNativeId(id);
        dimension.setNativeType("Class");
        dimension.setHide(state.equals(ItemState.HIDDEN) || hide);

        parentPackage.addNamespaceElementUniqueName(dimension);
        olapSchema.addImportedNamespaceElementUniqueName(dimension);

        return dimension;
    }

    /**
     * Determine whether the folder contains any BusinessObject.
     *
     * @param folder Folder data object
     * @return <code>true</code> if the folder contains business objects, <code>false</code> otherwise
     */
    private boolean containsBusinessObjects(Folder folder) {
        List<BlItem> children = folder.getChildren();
        if (children == null) {
            return false;
        }

        for (Iterator<BlItem> it = children.iterator(); it.hasNext();) {
            BlItem child = (BlItem) it.next();

            if (child instanceof BusinessObject) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determine whether the folder contains any sub folder.
     *
     * @param folder Folder data object
     * @return <code>true</code> if the folder contains a sub folder, <code>false</code> otherwise
     */
    private boolean containsSubFolders(Folder folder) {
        List<BlItem> children = folder.getChildren();

        if (children == null) {
            return false;
        }

        for (Iterator<BlItem> it = children.iterator(); it.hasNext();) {
            BlItem child = (BlItem) it.next();

            if (child instanceof Folder) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determine whether the folder contains any filter.
     *
     * @param folder Folder data object
     * @return <code>true</code> if folder contains a filter, <code>false</code> otherwise
     */
    private boolean containsFilters(Folder folder) {
        List<BlItem> children = folder.getChildren();

        if (children == null) {
            return false;
        }

        for (Iterator<BlItem> it = children.iterator(); it.hasNext();) {
            BlItem child = (BlItem) it.next();

            if (child instanceof NativeRelationalFilter) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parse a BusinessObjects folder.
     *
     * @param folder Folder data object
     * @param parentPackage Container design package
     * @param folderPath BusinessObjects folder path of the parent folder
     * @param hide      <code>true</code>  if the business items must show as "hidden" in the model
     */
    private void importBusinessLayerFolder(Folder folder,
            MIRDesignPackage parentPackage, String folderPath, boolean hide) {
        boolean hidden = folder.getState().equals(ItemState.HIDDEN);

        MIRDimension dimension = null;

        // Do not create a new package if there is no sub folder or filter.
        MIRDesignPackage targetPackage = null;
        // The root folder never gets its own package. Other folders get a package only if they
        // contain subfolders or filters; a folder holding only objects puts its dimension straight
        // into the parent package.
        if (folder instanceof RootFolder) {
            targetPackage = parentPackage;
        } else if (containsSubFolders(folder) || containsFilters(folder)) {
            targetPackage = createPackage(folder, parentPackage);
        } else {
            targetPackage = parentPackage;
        }

        // Do not create dimension if there is no business objects.
        if (containsBusinessObjects(folder)) {
            dimension = createDimension(folder, targetPackage, hide);
            itemMap.put(folder, dimension);
        }

        // When iterating the children, path is used to generate a unique name for each object.
        // Metadata software products cannot have multiple objects with the same name under
        // the same container.
        String path = "";

        // Paths end with a backslash and leave out the root. Example: folder "Orders" inside
        // "Sales" gives "Sales\Orders\", and an object "Revenue" there is keyed
        // "Sales\Orders\Revenue".
        if (folder instanceof RootFolder) {
            path = "";
        } else {
            if (folderPath.isEmpty()) {
                path = folder.getName() + "\\";
            } else {
                path = folderPath + folder.getName() + "\\";
            }
        }

        List<BlItem> children = folder.getChildren();
        if (children != null) {
            for (Iterator<BlItem> it = children.iterator(); it.hasNext();) {
                BlItem child = it.next();

                importBusinessLayerItem(child, folder, targetPackage, dimension,
                        path, hidden || hide);
            }
        }
    }

    /**
     * Create an MIR feature from a business object and register it with the
     * dimension and the object maps.
     *
     * @param businessObject    Business object data object
     * @param dimension         dimension where the objects must be created
     * @param attribute         Optional parent attribute of the feature
     * @param boPath            Path of the business object
     * @param hide              <code>true</code> if the business items must show as "hidden" in the model
     * @return                  The created MIRStructuralFeature
     */
    private MIRStructuralFeature importBusinessLayerObject(
            BusinessObject businessObject, MIRDimension dimension, MIRStructuralFeature attribute,
            String boPath, boolean hide) {
        String boName = businessObject.getName();
        String boDescription = businessObject.getDescription();
        String boId = businessObject.getIdentifier();
        ItemState boState = businessObject.getState();

        Binding boBinding = (Binding)businessObject.getBinding();
        String boSelect = "";
        String boWhere = "";

        if (boBinding instanceof RelationalBinding) {
            RelationalBinding binding = (RelationalBinding)boBinding;
            boSelect = binding.getSelect();
            boWhere = binding.getWhere();
        }

        MIRType dataType = null;
        DataType boDataType = businessObject.getDataType();
        if (boDataType == null) {
            dataType = (MIRType)getBaseType("undefined");
        } else {
            dataType = importBusinessLayerDatatype(boDataType);
        }

        MIRFeature feature = null;

        // Dimensions and details become dimension attributes, measures become measures. Any other
        // kind of business object creates nothing and returns null, and its nested children are
        // then imported with no parent attribute.
        if (businessObject instanceof Dimension || businessObject instanceof Attribute) {
            MIRDimensionAttribute dimAttribute = new MIRDimensionAttribute();

            if (businessObject instanceof Dimension) {
                dimAttribute.setNativeType("Dimension");
                dimensionMap.put((Dimension)businessObject, dimAttribute);
            } else {
                dimAttribute.setNativeType("Detail");
                // A detail is linked as descriptive of its parent only when the parent was
                // imported as a dimension attribute, which happens for objects nested under a
                // dimension.
                if ((attribute != null) && ((Object) attribute instanceof MIRDimensionAttribute)) {
                    ((MIRDimensionAttribute) (Object) attribute).addDescriptiveDimensionAttribute(dimAttribute);
                }
            }

            dimAttribute.setOptional(true);
            dimAttribute.setHide(boState.equals(ItemState.HIDDEN) || hide);

            feature = dimAttribute;
        } else if (businessObject instanceof Measure) {
            byte aggFunction = convertAggregationFunction((Measure)businessObject);

            MIRMeasure measure = new MIRMeasure();
            measure.setOptional(true);
            measure.setNativeType("Measure");
            measure.setHide(boState.equals(ItemState.HIDDEN) || hide);
            measure.setDefaultAggregation(aggFunction);

            feature = measure;

            // Measures are always typed "number", whatever data type the business layer declares.
            dataType = getBaseType("number");
        }

        if (feature != null) {
            ((MIRStructuralFeature) feature).setName(boName);
            ((MIRStructuralFeature) feature).setDescription(boDescription);
            ((MIRStructuralFeature) feature).setNativeId(boId);

            businessFeatureByNativeId.put(boId, feature);

            dimension.addFeatureUniqueName(feature);

            ((MIRStructuralFeature) feature).setPosition((short)dimension.getFeatureCount());
            ((MIRStructuralFeature) feature).addType(dataType);

            // The qualified name is the folder path plus the object name, for example
            // "Sales\Orders\Revenue". Two objects with the same path and name keep only the last
            // in this map.
            objectsByQualifiedName.put(boPath + boName, feature);

            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);

            // The SELECT text becomes the feature map operation that is parsed later. A WHERE text
            // is kept only as a property and is not parsed.
            featureMap.setOperation(boSelect);

            if (!boWhere.isEmpty()) {
                String tagname = "WhereClause";
                byte relevance = (byte) 0;
                String toolName = "BI";
                String description = "";

                MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(
                        model, (short) 78, tagname, relevance,
                        toolName, description,
                        "SQL_VARCHAR", true);

                MIRUdpLib.setPropertyValue(propertyType, boWhere, featureMap);
            }
        }

        return (MIRStructuralFeature)feature;
    }

    // Projection functions mapped to MIR aggregation function codes
    private static final Map<ProjectionFunction, Byte> functions = new HashMap<ProjectionFunction, Byte>();
    static {
        functions.put(ProjectionFunction.AVERAGE, (byte) 1);
        functions.put(ProjectionFunction.COUNT, (byte) 2);
        functions.put(ProjectionFunction.DELEGATED, (byte) 7);
        functions.put(ProjectionFunction.FIRST, (byte) 7);
        functions.put(ProjectionFunction.LAST, (byte) 7);
        functions.put(ProjectionFunction.MAX, (byte) 4);
        functions.put(ProjectionFunction.MIN, (byte) 3);
        functions.put(ProjectionFunction.NONE, (byte) 7);
        functions.put(ProjectionFunction.SUM, (byte) 0);
    }

    /**
     * Convert a BusinessObjects aggregation function to an MIR aggregation function.
     *
     * @param measure  BusinessObjects measure
     * @return         The MIR function
     */
    private byte convertAggregationFunction(Measure measure) {
        int function = 0;

        ProjectionFunction psFunction = measure.getProjectionFunction();

        // Every projection function the measure can return must be in the table: a missing key
        // yields null, and unboxing it to byte throws NullPointerException.
        return functions.get(psFunction);
    }

    /**
     * Get the MIR feature that represents a given business feature.
     *
     * @param identifier BusinessObjects object identifier
     * @return The MIR feature or <code>null</code> if it was not found
     */
    public MIRFeature getBusinessFeatureByNativeId(String identifier) {
        return businessFeatureByNativeId.get(identifier);
    }

    /**
     * Get the MIR feature from a BO object path. The path is the key that was
     * stored in the objectsByQualifiedName map throughout the whole importing.
     *
     * @param path BO object path
     * @return MIR feature or relationship
     */
    public MIRFeature getFeatureByQualifiedName(String path) {
        return objectsByQualifiedName.get(path);
    }

    /**
     * Create an MIR filter.
     *
     * @param nrFilter BusinessObjects native relational filter object
     * @param  containerFolder Folder containing the filter
     * @param  parentPackage   Container design package of the filter
     * @param  folderPath      BusinessObjects folder path of the folder
     * @param  hide            <code>true</code>  if the business items must show as "hidden" in the model
     */
    private void importBusinessLayerFilter(NativeRelationalFilter nrFilter, Folder containerFolder,
                                           MIRDesignPackage parentPackage, String folderPath, boolean hide) {
        String name        = nrFilter.getName();
        String description = nrFilter.getDescription();
        String id          = nrFilter.getIdentifier();
        boolean mandatory  = nrFilter.isMandatory();

        RelationalBinding boBinding = (RelationalBinding)nrFilter.getBinding();

        ItemState boState   = nrFilter.getState();

        // Create MIR filter
        MIRFilter filter = new MIRFilter();
        filter.setName(name);
        // The physical name holds only the direct container folder, not the full path used in the
        // qualified-name map.
        filter.setPhysicalName(containerFolder.getName() + "\\" + name);
        filter.setDescription(description);
        filter.setNativeId(id);
        filter.setHide(boState.equals(ItemState.HIDDEN) || hide);

        parentPackage.addNamespaceElementUniqueName(filter);
        olapSchema.addImportedNamespaceElementUniqueName(filter);

        // Create a feature for the filter.
        MIRCondition condition = new MIRCondition();
        condition.setName(name);
        // A filter that is not mandatory gives an optional condition.
        condition.setOptional(!mandatory);

        filter.addFeature(condition);

        // Register the filter condition by native id and qualified name.
        businessFeatureByNativeId.put(id, condition);
        objectsByQualifiedName.put(folderPath + name, condition);

        // Each filter has a Where clause.
        String boWhere = boBinding.getWhere();
        MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
        featureMap.setOperation(boWhere);

        // Keep track of the filter definition
        sqlFilters.add(condition);
    }

    /**
     * Import a BusinessObjects item from a given business folder, and register
     * the objects with the parent package.
     *
     * @param item BusinessObjects business item
     * @param containerFolder  Folder containing the item
     * @param parentPackage   Container design package of the item
     * @param parentDimension Container dimension of the item
     * @param folderPath      BusinessObjects folder path of the folder
     * @param hide            <code>true</code>  if the business items must show as "hidden" in the model
     */
    private void importBusinessLayerItem(BlItem item, Folder containerFolder, MIRDesignPackage parentPackage,
            MIRDimension parentDimension, String folderPath, boolean hide) {
        if (item instanceof Folder) {
            importBusinessLayerFolder((Folder)item, parentPackage, folderPath, hide);
        } else if (item instanceof BusinessObject) {
            MIRStructuralFeature parentAttribute = null;

            parentAttribute = importBusinessLayerObject((BusinessObject)item, parentDimension, null, folderPath, hide);

            // Only one level of nested business objects is imported: children of children are not
            // visited.
            if (item instanceof BlContainer) {
                List<BlItem> children = ((BlContainer)item).getChildren();

                if (children != null) {
                    for (Iterator<BlItem> it = children.iterator(); it.hasNext();) {
                        BlItem child = (BlItem)it.next();

                        if (child instanceof BusinessObject) {
                            importBusinessLayerObject((BusinessObject)child, parentDimension, parentAttribute, folderPath, hide);
                        }
                    }
                }
            }
        } else if (item instanceof NativeRelationalFilter) {
            importBusinessLayerFilter((NativeRelationalFilter)item, containerFolder, parentPackage, folderPath, hide);
        }
    }

    /**
     * Import a data foundation that is contained by the business layer.
     *
     * @param dataFoundation Data foundation of a business model
     */
    private void importDataFoundation(DataFoundation dataFoundation) {
        String description = dataFoundation.getDescription();

        // Create the design package to host the physical model elements.
        schemaPackage = new MIRDesignPackage();
        schemaPackage.setName("Schema");
        schemaPackage.setDescription(description);
        schemaPackage.setUserDefined(false);
        schemaPackage.setNativeType("Data Foundation");

        model.addDesignPackageUniqueName(schemaPackage);

        // Import tables.
        List<Table> tables = dataFoundation.getTables();
        if (tables != null) {
            // First create all tables, then link the aliases to their aliased tables.
            for (Iterator<Table> it = tables.iterator(); it.hasNext();) {
                Table table = (Table) it.next();

                importDataFoundationTable(table);
            }

            // Create dependencies between aliased tables and aliasing tables (if applicable).
            for (Iterator<Table> it = tables.iterator(); it.hasNext();) {
                Table table = (Table) it.next();

                if (table instanceof AliasTable) {
                    AliasTable aliasTable = (AliasTable)table;
                    Table aliasedTable = aliasTable.getAliasedTable();

                    MIRAliasClassifier aliasElement = (MIRAliasClassifier)tablesMap.get(aliasTable);
                    MIRClassifier aliasedElement = (MIRClassifier)tablesMap.get(aliasedTable);

                    if ((aliasElement != null) && (aliasedElement != null)) {
                        MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(aliasElement, true);

                        MIRBridgeLib.addSourceClassifier(classifierMap, aliasedElement);

                        // Also add dependencies between the columns.
                        Iterator<MIRFeature> itt = aliasElement.getFeatureIterator();
                        while (itt.hasNext()) {
                            MIRAliasFeature aliasFeature = (MIRAliasFeature)itt.next();
                            // Alias columns are linked to aliased columns by name only. An alias
                            // column with no namesake in the aliased table gets no source.
                            MIRFeature aliasedFeature = aliasedElement.getFeature(aliasFeature.getName());
                            if (aliasedFeature != null) {
                                MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(aliasFeature, true);
                                MIRBridgeLib.addSourceFeature(featureMap, aliasedFeature);
                            }
                        }
                    }
                }
            }
        }

        // With the joins option off, neither joins nor contexts are imported, since contexts only
        // refer to joins.
        if (bo_joins) {
            // Import joins.
            List<Join> joins = dataFoundation.getJoins();
            if (joins != null) {
                for (Iterator<Join> it = joins.iterator(); it.hasNext();) {
                    Join join = (Join) it.next();

                    importDataFoundationJoin(join);
                }
            }

            // Import contexts.
            List<Context> contexts = dataFoundation.getContexts();
            if (contexts != null && !contexts.isEmpty()) {
                MIRDesignPackage packageElement = new MIRDesignPackage();
                packageElement.setName("Contexts");
                packageElement.setUserDefined(false);

                model.addDesignPackage(packageElement);

                for (Iterator<Context> it = contexts.iterator(); it.hasNext();) {
                    Context context = (Context) it.next();

                    importDataFoundationContext(context, packageElement);
                }
            }
        }
    }

    /**
     * Get a prompt by name.
     *
     * @param name Prompt name
     * @return Prompt or <code>null</code> if not found
     */
    public MIRPromptAnswer getParameter(String name) {
        return parametersByName.get(name);
    }

    /**
     * Import a data foundation context to a package.
     *
     * @param context Context data object
     * @param classPackage Package to set the context to
     */
    private void importDataFoundationContext(Context context, MIRDesignPackage classPackage) {
        String name = context.getName();
        String description = context.getDescription();
        String id = context.getIdentifier();

        List<Join> joins = context.getIncludedJoins();

        // Create a join group to represent the context
        if (joins != null) {
            MIRJoinGroup joinGraph = new MIRJoinGroup();
            joinGraph.setName(name);
            joinGraph.setDescription(description);
            joinGraph.setNativeId(id);

            classPackage.addNamespaceElementUniqueName(joinGraph);

            for (Iterator<Join> it = joins.iterator(); it.hasNext();) {
                Join item = (Join) it.next();

                MIRJoin join = null;

                if (item instanceof SQLJoin) {
                    String expression = ((SQLJoin)item).getExpression();
                    // Contexts find joins by expression text, the same key used by
                    // importDataFoundationJoin. Non-SQL joins, and joins that were skipped or not
                    // imported, are left out silently, and a join already in the group is not
                    // added again.
                    join = joinMap.get(expression);
                }

                if (join != null && !joinGraph.containsJoin(join)) {
                    joinGraph.addJoin(join);
                }
            }
        }
    }

    /**
     * Create a join in the data foundation of a model.
     *
     * @param join Data foundation object proxy
     */
    private void importDataFoundationJoin(Join join) {
        if (join instanceof SQLJoin) {
            SQLJoin sqlJoin = (SQLJoin) join;

            Cardinality type = sqlJoin.getCardinality();
            String expression = sqlJoin.getExpression();
            Table leftObject =  sqlJoin.getLeftTable();
            Table rightObject =  sqlJoin.getRightTable();
            OuterType outerType =  sqlJoin.getOuterType();

            boolean shortcut =  sqlJoin.isShortcut();

            String id = "";

            MIRClassifier leftTable = tablesMap.get(leftObject);
            MIRClassifier rightTable = tablesMap.get(rightObject);
            // A join whose table is an invalid alias or otherwise has no classifier cannot be
            // expressed, so it is dropped without a message.
            if (leftTable == null || rightTable == null) {
                // Not enough information to create the join in the model
                return;
            }

            // Create the join.
            MIRJoin mirdiseJoin = new MIRJoin();
            mirdiseJoin.setNativeId(id);

            schemaPackage.addNamespaceElementUniqueName(mirdiseJoin);

            MIRJoinRole leftRole = new MIRJoinRole();
            MIRJoinRole rightRole = new MIRJoinRole();

            mirdiseJoin.addJoinRole(leftRole);
            mirdiseJoin.addJoinRole(rightRole);

            leftRole.setLeft(true);
            rightRole.setLeft(false);

            leftRole.addClassifier(leftTable);
            rightRole.addClassifier(rightTable);

            // Create a condition that holds the join expression.
            MIRCondition theCondition = new MIRCondition();
            theCondition.setName("Condition");

            mirdiseJoin.addFeature(theCondition);

            MIRClassifierMap classifierMap = (MIRClassifierMap) MIRBridgeLib.getDestinationOfClassifierMap(mirdiseJoin, true);
            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(theCondition, true);

            MIRBridgeLib.addSourceClassifier(classifierMap, leftTable);
            MIRBridgeLib.addSourceClassifier(classifierMap, rightTable);

            featureMap.setOperation(expression);

            // Update ISSHORTCUT
            MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model,
                            (short) 92, "IsShortcut", (byte) 0,
                            "BI", "",
                            "SQL_BOOLEAN", true);

            if (shortcut) {
                MIRUdpLib.setPropertyValue(propertyType, "Yes", mirdiseJoin);
            } else {
                MIRUdpLib.setPropertyValue(propertyType, "No", mirdiseJoin);
            }

            // Set multiplicities and join types (minimum 1 = mandatory, 0 = optional).
            int leftJoinMin  = 1;
            int leftJoinMax  = MIRBridgeLib.CARD_N;
            int rightJoinMin = 1;
            int rightJoinMax = MIRBridgeLib.CARD_N;

            // Join type: 0 inner, 1 full outer, 2 left outer, 3 right outer
            byte diseJoinType = 0;

            // An outer side becomes optional (minimum 0). Example: a full outer 1:N join gives
            // left 0..1 and right 0..N. An inner join keeps both minimums at 1.
            if (outerType.equals(OuterType.OUTER_FULL)) {
                diseJoinType = 1;

                leftJoinMin  = 0;
                rightJoinMin = 0;
            } else if (outerType.equals(OuterType.OUTER_LEFT)) {
                diseJoinType = 2;

                leftJoinMin = 0;
            } else if (outerType.equals(OuterType.OUTER_RIGHT)) {
                diseJoinType = 3;

                rightJoinMin = 0;
            } else if (outerType.equals(OuterType.OUTER_NONE)){
                diseJoinType = 0;
            }

            mirdiseJoin.setType(diseJoinType);

            if (type.equals(Cardinality.C1_1)) {
                leftJoinMax = 1;
                rightJoinMax = 1;
            } else if (type.equals(Cardinality.C1_N)) {
                leftJoinMax = 1;
                rightJoinMax = MIRBridgeLib.CARD_N;
            } else if (type.equals(Cardinality.CN_1)) {
                leftJoinMax = MIRBridgeLib.CARD_N;
                rightJoinMax = 1;
            } else if (type.equals(Cardinality.CN_N)) {
                leftJoinMax = MIRBridgeLib.CARD_N;
                rightJoinMax = MIRBridgeLib.CARD_N;
            } else if (type.equals(Cardinality.CUNKNOWN)) {
                // Unknown cardinality is treated like N:N.
                leftJoinMax = MIRBridgeLib.CARD_N;
                rightJoinMax = MIRBridgeLib.CARD_N;
            }

            // Each role gets the multiplicity of its side: minimum from the outer type, maximum
            // from the cardinality.
            int leftMultiplicity = MIRBridgeLib.buildMultiplicity(leftJoinMin, leftJoinMax);
            int rightMultiplicity = MIRBridgeLib.buildMultiplicity(rightJoinMin, rightJoinMax);

            leftRole.setMultiplicity(leftMultiplicity);
            rightRole.setMultiplicity(rightMultiplicity);

            // Joins are keyed by their expression text, so a second join with identical text
            // replaces the first in this map. Only the last one is parsed and reachable from
            // contexts, although both stay in the schema package.
            joinMap.put(expression, mirdiseJoin);
        }
    }

    /**
     * Test whether the table contains calculated columns.
     *
     * @param table Table object proxy
     * @return <code>true</code> if the table contains calculated columns, <code>false</code> otherwise.
     */
    private boolean containsCalculatedColumns(Table table) {
        // Aliases never count, even if the aliased table has calculated columns.
        if (table instanceof AliasTable) {
            return false;
        }

        List<Column> columns = table.getColumns();
        if (columns != null) {
            for (Iterator<Column> it = columns.iterator(); it.hasNext();) {
                Column column = (Column) it.next();

                if (column instanceof CalculatedColumn) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Find a classifier by physical name.
     *
     * @param iter  Iterator over namespace elements
     * @param name  Name of the classifier to find
     */
    private MIRClassifier findClassifierByName(Iterator<? extends MIRNamespaceElement> iter, String name) {
        // Non-classifiers are skipped, and the first classifier with that exact physical name is
        // returned.
        while (iter.hasNext()) {
            MIRClassifier aClassifier = null;

            Object obj = iter.next();
            if ((obj instanceof MIRClassifier)
                    && name.equals(MIRBridgeLib.getPhysicalName((MIRNamespaceElement) obj))) {
                aClassifier = (MIRClassifier)obj;

                return aClassifier;
            }
        }
        return null;
    }

    /**
     * Locate the classifier that represents a table.
     *
     * @param theDiseJoin        Join to search in
     * @param theCatalogName        Catalog name
     * @param theOwnerName        Owner name
     * @param theTableName        Table name
     * @return Classifier, or <code>null</code> if not found
     */
    public MIRClassifier findTable(MIRJoin theDiseJoin, String theCatalogName,
                    String theOwnerName, String theTableName) {
        MIRClassifier rc = null;

        if (theDiseJoin != null) {
            for (MIRJoinRole diseRole : (SortedSet<MIRJoinRole>) (SortedSet) theDiseJoin.getJoinRoles()) {
                MIRClassifier classifier = diseRole.getClassifier();
                String name = MIRBridgeLib.getPhysicalName(classifier);

                String owner = "";

                if (classifier.getDataPackage() != null) {
                    owner = MIRBridgeLib.getPhysicalName(classifier.getDataPackage());
                }

                // Looking for table name
                if (theOwnerName.isEmpty()) {
                    if (theTableName.equalsIgnoreCase(name)) {
                        rc = classifier;
                        break;
                    }
                } else {
                    if (theTableName.equalsIgnoreCase(name) && theOwnerName.equalsIgnoreCase(owner)) {
                        rc = classifier;
                        break;
                    }
                }
            }
        }

        // Derived and alias tables have no catalog or owner, so they are tried only for
        // unqualified names. Their names are matched exactly, with case, unlike the join roles
        // above.
        if (rc == null && theCatalogName.isEmpty() && theOwnerName.isEmpty()) {
            // Try reference to derived table
            rc = findClassifierByName(derivedTables.iterator(), theTableName);

            // Try reference to alias table
            if (rc == null)
                rc = findClassifierByName(aliasTables.iterator(), theTableName);
        }

        // Try to find the table in the metadata
        if (rc == null) {
            // This is the last resort. getSchema creates the schema package if it does not exist,
            // so a lookup can add an empty package to the connection. Such empty packages are
            // removed at the end of run().
            rc = findClassifierByName(getSchema(theOwnerName, getConnection(theCatalogName)).getAllNamespaceElementIterator(), theTableName);
        }

        return rc;
    }


    /**
     * Test whether MIRClass was properly defined in the schema.
     *
     * @param mirc  MIRClass to test
     * @return      <code>true</code> if MIRClass was defined in the initial schema, <code>false</code> otherwise
     */
    public boolean isTableDefined(MIRClass mirc) {
        // Returns true also when no table has been discovered yet, because the inferred package
        // does not exist then.
        if ((theSchemaInferredPackage != null) && (theSchemaInferredPackage == mirc.getNamespace())) {
            return false;
        }

        return true;
    }

    /**
     * Ensure a virtual class exists that represents a table.
     *
     * @param catalogName        Catalog name
     * @param ownerName        Owner name
     * @param tableName        Table name
     * @return MIRClass
     */
    public MIRClass createTable(String catalogName, String ownerName,
                    String tableName) {
        return createTable(getSchema(ownerName, getConnection(catalogName)), tableName, false);
    }

    private MIRClass createTable(MIRConnectionPackage cnxPackage,
                    String tableName, boolean defined) {
        // Find the class with the given name (element type 13)
        MIRClassifier rc2 = findClassifierByName(cnxPackage.getAllNamespaceElementIterator(), tableName);
        MIRClass rc = null;
        if (rc2 != null && rc2.getElementType() == 13) {
            rc = (MIRClass) rc2;
        }

        if (rc == null) {
            rc = new MIRClass();
            rc.setName(tableName);
            rc.setNativeType(NATIVE_TYPE_TABLE);
            rc.setCppClassType((byte) 0);
            rc.setCppPersistent(true);
            rc.setDesignLevel((byte) 0);

            rc.setLineageOption(4096);

            // Tables declared in the data foundation go into the Schema package. Tables known only
            // from expressions, or as the base of a calculated-column view, go into the
            // "Discovered Tables" package, which is created on first use. isTableDefined tells the
            // two apart by that package.
            if (defined) {
                schemaPackage.addNamespaceElementUniqueName(rc);
            } else {
                if (theSchemaInferredPackage == null) {
                    theSchemaInferredPackage = new MIRDesignPackage();
                    theSchemaInferredPackage.setName("Discovered Tables");
                    theSchemaInferredPackage.setNativeType("Discovered Tables");
                    theSchemaInferredPackage.setUserDefined(false);

                    schemaPackage.addNamespaceElement(theSchemaInferredPackage);
                }

                theSchemaInferredPackage.addNamespaceElementUniqueName(rc);
            }

            cnxPackage.addImportedNamespaceElementUniqueName(rc);
        }

        return rc;
    }

    /**
     * Create an alias table. An alias table is a table that can be SQL-joined
     * to another table.
     *
     * @param myName Name of the alias
     *
     * @return Alias classifier
     */
    private MIRAliasClassifier createAliasTable(String myName) {
        // An alias table cannot be accessed by multiple SQL from clauses,
        // so there is no need to check for the existence of a previous alias table.
        MIRAliasClassifier myClassifier = new MIRAliasClassifier();
        myClassifier.setName(myName);
        myClassifier.setNativeType(NATIVE_TYPE_ALIAS_TABLE);

        aliasTables.add(myClassifier);

        schemaPackage.addNamespaceElementUniqueName(myClassifier);
        return myClassifier;
    }

    /**
     * Create a derived table.
     * A derived table or view can be SQL-joined
     * to another table. A derived table has
     * source tables.
     *
     * @param myName Name of the derived table
     *
     * @return Derived table dimension
     */
    private MIRDimension createViewTable(String myName) {
        // A derived table (view) cannot be accessed by multiple SQL from clauses,
        // so there is no need to check for the existence of a previous derived table.
        MIRDimension myView = new MIRDimension();
        myView.setName(myName);
        myView.setType((byte) 3);
        myView.setNativeType(NATIVE_TYPE_DERIVED_TABLE);

        // Derived tables are registered for lookup by findTable and for parsing of their SQL.
        derivedTables.add(myView);

        schemaPackage.addNamespaceElementUniqueName(myView);
        return myView;
    }

    /**
     * Create table from a data foundation table.
     *
     * @param table  Table data object
     */
    private void importDataFoundationTable(Table table) {
        String physicalName = table.getName();
        String description = table.getDescription();
        String id = "";
        
        boolean containsCalculatedColumns = containsCalculatedColumns(table);
        List<Column> columns = table.getColumns();

        String ownerName = "";
        String catalogName = "";
        MIRClass virtualTable = null;
        MIRClassifier classifier = null;

        if (table instanceof DatabaseTable) {
            DatabaseTable theDatabaseTable = (DatabaseTable) table;

            ownerName = theDatabaseTable.getOwner();
            catalogName = theDatabaseTable.getQualifier();

            if (ownerName == null) {
                ownerName = "";
            }

            if (catalogName == null) {
                catalogName = "";
            }

            MIRStoreConnection connection = getConnection(catalogName);
            if (connection != null) {
                 MIRConnectionPackage cnxPackage = getSchema(ownerName, connection);

                 // A database table that has calculated columns becomes a derived-table view over
                 // a class for the physical table. The view holds all the columns; database
                 // columns are also created in the underlying class and mapped from the view (see
                 // importDataFoundationColumn).
                 if (!containsCalculatedColumns) {
                     // Create a class directly.
                     classifier = (MIRClassifier)createTable(cnxPackage, physicalName, true);
                     virtualTable = (MIRClass)classifier;
                 } else {
                     // Ensure a virtual class exists.
                     virtualTable = (MIRClass)createTable(cnxPackage, physicalName, false);

                     // Ensure a corresponding view table exists
                     classifier = (MIRClassifier)createViewTable(physicalName);
                     MIRClassifierMap classifierMap = (MIRClassifierMap) MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);

                     MIRBridgeLib.addSourceClassifier(classifierMap, virtualTable);
                 }
            }
        } else if (table instanceof AliasTable) {
            if (((AliasTable)table).getAliasedTable() == null) {
                MBI_BOIDT.WRN_INVALID_ALIAS_TABLE.log(physicalName);
            } else {
                classifier = (MIRClassifier) createAliasTable(physicalName);
            }
        } else if (table instanceof DerivedTable) {
            // Create a view table.
            // The SQL expression of the data foundation object is stored as the expression of the
            // classifier map for further parsing.
            String expression = ((DerivedTable)table).getExpression();

            classifier = (MIRClassifier) createViewTable(physicalName);

            MIRClassifierMap classifierMap = (MIRClassifierMap) MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
            // The SQL is stored raw and parsed in context 1 after the whole data foundation is
            // imported.
            classifierMap.setOperation(expression);
        }

        if (classifier == null) {
            // No further action.
            return;
        }

        classifier.setDescription(description);
        classifier.setNativeId(id);

        // Only tables that produced a classifier are registered. Joins whose tables are missing
        // from this map are skipped, and alias linking relies on it as well.
        tablesMap.put(table, classifier);

        // Create columns.
        if (columns != null) {
            boolean createTableStructure = false;

            // Column information for an alias has to be taken from the aliased table.
            if (columns.isEmpty() && table instanceof AliasTable) {
                columns = ((AliasTable)table).getAliasedTable().getColumns();
                createTableStructure = true;
            }

            // Column positions start at 1 and follow the order in the data foundation. Alias
            // columns keep those positions even though they come from the aliased table.
            short index = 1;

            for (Iterator<Column> it = columns.iterator(); it.hasNext(); index++) {
                Column column = (Column) it.next();

                importDataFoundationColumn(column, (MIRClassifier) classifier, index, createTableStructure);
            }
        }

        // Create primary key if specified.
        if ((table instanceof DatabaseTable) && (virtualTable != null)) {
            PrimaryKey primaryKey = ((DatabaseTable)table).getPrimaryKey();

            if (primaryKey != null) {
                List<Column> columns2 = primaryKey.getColumns();

                if (!columns2.isEmpty()) {
                    MIRCandidateKey key = virtualTable.getPrimaryCandidateKey();

                    if (key == null) {
                        key = new MIRCandidateKey();
                        key.setUniqueKey(true);

                        virtualTable.addKey(key);
                        virtualTable.addPrimaryCandidateKey(key);
                    }

                    for (Iterator<Column> it = columns2.iterator(); it.hasNext();) {
                        Column column = it.next();
                        // The column map holds the physical class attribute, including for tables
                        // turned into views, so key columns resolve to the underlying class.
                        MIRAttribute attribute = (MIRAttribute) columnsMap.get(column);

                        if (attribute != null && !key.containsAttribute(attribute)) {
                            key.addAttribute(attribute);
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the package that represents a connection schema.
     *
     * @param mySchemaName Schema name
     * @param connection   Connection to retrieve the schema from
     * @return Schema package
     */
    public static MIRConnectionPackage getSchema(String mySchemaName, MIRStoreConnection connection) {
        // A missing schema is created and added to the connection, so this never returns null.
        MIRConnectionPackage cnxPackage = connection.getConnectionPackage(mySchemaName);
        if (cnxPackage == null) {
            cnxPackage = new MIRConnectionPackage();
            cnxPackage.setName(mySchemaName);
            connection.addConnectionPackage(cnxPackage);
        }
        return cnxPackage;
    }

    /**
     * Retrieve the connection that represents a catalog.
     * <p>
     * For a single-source universe, the catalog could be passed directly.
     * For a multi-source universe, the catalog must be an extended short name.
     *
     * @param myCatalogName   Catalog name
     * @return                MIRStoreConnection instance that represents the catalog; created if not found
     */
    private MIRStoreConnection getConnection(String myCatalogName) {
        // "_DFCATALOG_sales" is reduced to "sales" here, undoing the rewrite made by
        // preprocessExpression.
        if (myCatalogName != null && myCatalogName.startsWith(DATA_FEDERATOR_CATALOG)) {
            myCatalogName = myCatalogName.substring(DATA_FEDERATOR_CATALOG.length());
        }

        String name = myCatalogName;

        MIRStoreConnection connection = null;
        // An empty multiSourceConnections map means a single-source universe: the first store
        // connection of the model is used whatever catalog name is given. For multi-source
        // universes the lookup is by short name, and an unknown name gets a new, empty connection
        // added to the model, so this method never returns null.
        if (multiSourceConnections.isEmpty()) {
            // Single-source
            Iterator<MIRStoreConnection> storeConnections = model.getStoreConnectionIterator();

            if (storeConnections.hasNext()) {
                connection = storeConnections.next();
            }
        } else {
            connection = multiSourceConnections.get(name);
        }

        if (connection == null) {
            // connection not found, create a new one
            connection = new MIRStoreConnection();
            connection.setName(name);
            connection.setPhysicalName(name);

            model.addStoreConnectionUniqueName(connection);
        }

        return connection;
    }

    /**
     * Find a column by physical name.
     *
     * @param owner        Owner classifier
     * @param columnName        Name of the column to find
     * @return MIRFeature instance, or <code>null</code> if not found
     */
    public MIRFeature findColumn(MIRClassifier owner, String columnName) {
        Iterator<MIRFeature> iter = owner.getFeatureIterator();
        // The physical name must match exactly, with case; the first matching feature is returned.
        while (iter.hasNext()) {
            MIRFeature feature = iter.next();

            String name = MIRBridgeLib.getPhysicalName(feature);
            if (columnName.equals(name)) {
                return feature;
            }
        }
        return null;
    }

    /**
     * Create a column with default data type
     *
     * @param owner      MIR Class
     * @param columnName Name of the column to create
     * @return MIR column
     */
    public MIRAttribute createColumn(MIRClass owner, String columnName) {
        return createColumn(owner, columnName, getBaseType("undefined"));
    }

    /**
     * Create a column.
     *
     * @param virtualTable Table classifier
     * @param columnName Name of the column to create
     * @param dataType MIR Data type
     * @return MIR column
     */
    private MIRAttribute createColumn(MIRClass virtualTable, String columnName,
            MIRType dataType) {
        // An existing column with the same physical name is returned as is. Its data type and
        // optional flag are then left unchanged by this call.
        MIRAttribute rc = (MIRAttribute) findColumn(virtualTable, columnName);

        if (rc == null) {
            rc = new MIRAttribute();
            rc.setName(columnName);
            rc.setOptional(true);

            rc.setLineageOption(4096);
            virtualTable.addFeatureUniqueName(rc);

            rc.addType(dataType);
        }

        return rc;
    }

    /**
     * Create a column from a data foundation column.
     *
     * @param column  Column data object proxy
     * @param containerClassifier Classifier that represents the table
     * @param index Index of the column
     * @param createTableStructure Indicates whether the structure of the
     *            containerClassifier needs to be created
     */
    private void importDataFoundationColumn(Column column,
            MIRClassifier containerClassifier, short index,
            boolean createTableStructure) {
        String columnName = column.getName();
        String description = column.getDescription();
        String id = "";

        if (createTableStructure) {
            id = "";
        }

        int columnPosition = 1;

        boolean optional = column.isNullable();

        MIRType dataType = importDataFoundationDatatype(column.getDataType());

        MIRFeature rc = null;

        // Normally, a column can only be part of a table structure. However,
        // it could come through an alias table.

        if (containerClassifier instanceof MIRClass) {
            rc = createColumn((MIRClass) containerClassifier, columnName, dataType);

            ((MIRAttribute)rc).setOptional(optional);

            columnsMap.put(column, (MIRAttribute)rc);
        } else if (containerClassifier instanceof MIRAliasClassifier) {
            MIRAliasFeature aliasAttribute = new MIRAliasFeature();
            aliasAttribute.setName(columnName);
            aliasAttribute.addType(dataType);
            containerClassifier.addFeatureUniqueName(aliasAttribute);

            rc = aliasAttribute;
        } else if (containerClassifier instanceof MIRDimension) {
            MIRDimensionAttribute derivedColumn = new MIRDimensionAttribute();
            derivedColumn.setName(columnName);
            derivedColumn.setOptional(optional);
            derivedColumn.addType(dataType);

            containerClassifier.addFeatureUniqueName(derivedColumn);

            rc = derivedColumn;

            MIRClassifierMap classifierMap = (MIRClassifierMap) MIRBridgeLib.getDestinationOfClassifierMap(containerClassifier, true);
            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(derivedColumn, true);

            MIRClassifier srcClassifier = null;

            // Only the first source classifier is considered. For views built from tables with
            // calculated columns this is the class created for the physical table.
            if (classifierMap.getSourceClassifierCount() >= 1) {
                srcClassifier = (MIRClassifier) classifierMap.getSourceClassifierIterator().next();
            }

            // In a derived-table view, a database column gets a same-named column in the
            // underlying class and a lineage link to it. A calculated column has no such source
            // and is queued for expression parsing instead.
            if (column instanceof DatabaseColumn) {
                if (srcClassifier != null && srcClassifier instanceof MIRClass) {
                    MIRAttribute attribute = createColumn((MIRClass) srcClassifier, columnName, dataType);
                    attribute.setOptional(optional);
                    attribute.setPosition(index);

                    MIRBridgeLib.addSourceFeature(featureMap, attribute);

                    // The map points at the physical attribute rather than the view column, so
                    // primary keys of tables turned into views still find their columns.
                    columnsMap.put(column, attribute);
                }
            } else if (column instanceof CalculatedColumn) {
                featureMap.setOperation(((CalculatedColumn) column).getExpression());
                calculatedColumns.add(derivedColumn);
            }
        }

        if (rc == null) {
            return;
        }

        rc.setDescription(description);
        rc.setNativeId(id);
        // This position overrides the one set in the view-branch source attribute only for the
        // view column; both receive the same index.
        rc.setPosition(index);
    }

    /**
     * Create a MIR datatype for a data foundation datatype.
     *
     * @param dataType  Data type proxy from a data foundation object
     * @return          MIRType object
     */
    private MIRType importDataFoundationDatatype(SQLDataType dataType) {
        String nativeType = dataType.getName();

        // The native logical type is moved into the native data type and then cleared, so only the
        // native data type holds the source type name.
        MIRDerivedType type = columnDataTypeConverter.getImportType(nativeType, 0, 0, "");

        byte mirType = type.getDataType();
        String typeName = MIRBaseTypeList.getLogicalName(mirType);

        MIRBaseType baseType = getBaseType(typeName);

        type.setUserDefined(false);
        model.addType(type);
        type.addDerivedFromConcreteType(baseType);

        type.setNativeDataType(type.getNativeLogicalDataType());
        type.setNativeLogicalDataType("");

        return type;
    }

    /**
     * Create a MIR datatype for a business object datatype.
     *
     * @param dataType Data type proxy from a business object
     * @return MIRType object
     */
    private MIRType importBusinessLayerDatatype(DataType dataType) {
        String nativeType = dataType.getName();

        MIRDerivedType type = objectDataTypeConverter.getImportType(nativeType, 0, 0, "");

        byte mirType = type.getDataType();
        String typeName = MIRBaseTypeList.getLogicalName(mirType);

        MIRBaseType baseType = getBaseType(typeName);

        type.setUserDefined(false);
        model.addType(type);
        type.addDerivedFromConcreteType(baseType);

        type.setNativeDataType(type.getNativeLogicalDataType());
        type.setNativeLogicalDataType("");

        return type;
    }

    /**
     * Complain that a Business Objects object could not be found.
     * A message is displayed only if that object was not already reported
     * as unknown.
     * @param name Qualified name of the Business Objects object
     */
    public void complainObjectNotFound(String name) {
        // Each unknown name is reported only once per import.
        if (!unknownObjects.contains(name)) {
            unknownObjects.add(name);
            MBI_BOIDT.WRN_OBJECT_NOT_FOUND.log(name);
        }
    }

    /**
     * Get the base type for a given base type name.
     *
     * @param baseName  Name of the base type
     * @return          MIRBaseType instance
     */
    private MIRBaseType getBaseType(String baseName) {
        // Base types are cached by name, so each one is added to the model once.
        MIRBaseType type = baseTypes.get(baseName);

        if (type == null) {
            type = new MIRBaseType();

            type.setName(baseName);
            type.setDataType(MIRBaseTypeList.getDataTypeName(baseName));
            type.setPhysicalName(MIRBaseTypeList.getDataTypeName(baseName));

            model.addType(type);

            baseTypes.put(baseName, type);
        }

        return type;
    }

    /**
     * Decode the bridge options and put them in the corresponding instance fields.
     *
     * @param options
     * @throws MIRException
     */
    private void decodeOptions(BridgeOptions options) throws MIRException {
        bo_unxId = options.getValue(MBI_BOIDT.BP_UNX_ID);
        bo_unxFilePath = options.getValue(MBI_BOIDT.BP_FILE);

        bo_loginServer = options.getValue(MBI_BOIDT.BP_REPOSITORY_NAME, !bo_unxId.isEmpty());
        bo_loginAuthentication = options.getValue(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false);
        bo_loginUser = options.getValue(MBI_BOIDT.BP_REPOSITORY_USER_NAME, !bo_unxId.isEmpty());
        bo_loginPassword = options.getValue(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false);

        bo_joins = options.getBooleanValue(MBI_BOIDT.BP_IMPORT_JOINS);
        bo_hierarchies = options.getBooleanValue(MBI_BOIDT.BP_IMPORT_HIERARCHIES);

     }

    /**
     * Setup the bridge environment variables.
     *
     * Verify that the installation is correctly setup, check the arch, version, etc
     *
     * @throws MIRException if some verification failed
     */
    private void setupEnvironment() throws MIRException {
        this.tempDir = MIRSetup.getDefault().getTempDirectory();
        // The temporary directory must already exist; it is not created here.
        if (! this.tempDir.exists()) {
            throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(this.tempDir.getPath()));
        }

        String version = "";
        // The client version comes from the manifest of the archive that holds the enterprise
        // session class. A missing manifest or version attribute gives an empty version.
        Manifest manifest = BoIDTConfiguration.getManifest(IEnterpriseSession.class, MIRLogger.getLogger());
        if (manifest != null) {
            Attributes attr = manifest.getMainAttributes();
            if (attr != null) {
                version = attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
                if (version == null) {
                    version = "";
                }
            }
        }
        clientVersion = new Version(version);

        // Check the java architecture to identify whether it is a 64 bits VM
        boolean is64bit = false;
        String arch = ManagementFactory.getOperatingSystemMXBean().getArch();
        if (arch != null) {
            // Any architecture name containing "64", such as "amd64", counts as a 64-bit VM.
            is64bit = (arch.indexOf("64") >= 0);
        }

        if (is64bit &&  clientVersion.compareTo(Version.V1430) < 0) {
            // This is a 64 bits JVM with an older client version, warn the user.
            MBI_BOIDT.WRN_64BIT_JVM_DETECTED.log();
        }

        String binPath = System.getProperty("businessobjects.connectivity.directory");
        if (binPath == null || binPath.length() == 0) {
            MBI_BOIDT.WRN_WRONG_CONNECTIONSERVER_CONFIGURATION.log();
            if (binPath == null) {
                binPath = "";
            }
        }

        // An unset property ends as an empty path, which File.exists reports as missing, so the
        // import stops right after the warning.
        if (!new File(binPath).exists()) {
            throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(binPath));
        }

        this.metadataOrigin = generateMetadataOrigin();
    }

    /**
     * Initialize model's metadata origin
     * @param model Model to set metadata origin to
     */
    private void setMetadataOrigin(MIRModel model) {
        // One metadata origin object is shared. Each call overwrites its fields, so it describes
        // whichever model was passed last.
        this.metadataOrigin.setFormatName("UNX");
        this.metadataOrigin.setFormatVersion("14.0");

        if (model instanceof MIRDirectoryStructureModel) {
            this.metadataOrigin.setSource(bo_loginServer);
            this.metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__REPOSITORY);
        } else if (model instanceof MIRStoreModel) {
            // The source is the universe ID, which is empty for a file import.
            this.metadataOrigin.setSource(bo_unxId);
            this.metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__UNIVERSE);
        }

        model.addMetadataOrigin(this.metadataOrigin);
    }

    @Override
    public MIRStoreModel run(BridgeOptions theOptions) throws MIRException
    {
        // Decode option strings.
        decodeOptions(theOptions);

        // Setup environment variables.
        setupEnvironment();

        // Attempt to connect to the repository.
        if (login(theOptions)) {
            try {
                // The universe ID takes precedence over the file path. With both empty, nothing is
                // imported and the null model triggers the error below.
                if (!bo_unxId.isEmpty()) {
                    // Import with universe from repository.
                    IInfoObject foundUniverse = queryUniverseByID(bo_unxId);

                    if (foundUniverse == null) {
                        throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxId));
                    }

                    IDSLUniverse universe = (IDSLUniverse)foundUniverse;

                    MBI_BOIDT.FOUND_UNIVERSE.log(universe.getTitle(), bo_unxId);

                    importUniverseFromCMS(universe);
                } else if (!bo_unxFilePath.isEmpty()) {
                    // Import with universe file.
                    importUniverseFromFile(new File(bo_unxFilePath));
                }
            } finally {
                cleanup();
            }
        }

        cleanup();

        // The model is also null when login failed, since nothing was imported.
        if (model == null) {
            throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
        }

        // Delete extra packages created during the import.
        MIRBridgeLib.deleteEmptyDataPackages(model);

        return model;
    }

    @Override
    public boolean test(BridgeOptions theOptions) throws MIRException
    {
        boolean rc = true;

        // Parse option strings.
        decodeOptions(theOptions);

        // Setup environment variables.
        setupEnvironment();

        // Attempt to connect to the repository.
        if (login(theOptions)) {
            try {
                // An ID of "0" counts as no ID, so the test only checks that the file exists. An
                // empty file path passes after a successful login.
                if (bo_unxId != null && !bo_unxId.isEmpty() && !bo_unxId.equals("0")) {
                    // Find the root universe folder.
                    IInfoObject rootUniverseFdr = infoStoreUtil.queryRootUniverseFolder();

                    if (rootUniverseFdr == null) {
                        throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
                    }

                    // Find the universe by id.
                    IInfoObject foundUniverse = queryUniverseByID(bo_unxId);

                    if (foundUniverse == null) {
                        throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxId));
                    }

                    IDSLUniverse universe = (IDSLUniverse)foundUniverse;

                    MBI_BOIDT.FOUND_UNIVERSE.log(universe.getTitle(), bo_unxId);
                } else {
                    // Check if file can be accessed.
                    if (bo_unxFilePath != null && !bo_unxFilePath.isEmpty()) {
                        File unxFile = new File(bo_unxFilePath);

                        if (!unxFile.exists()) {
                            throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxFilePath));
                        }
                    }
                }
            } finally {
                cleanup();
            }
            // A successful login is enough for the test to pass once the checks above did not
            // throw.
            rc = true;
        } else {
            rc = false;
        }

        cleanup();

        return rc;
    }

    @Override
    public MIRDirectoryStructureModel browse(String path,
            BridgeOptions theOptions) throws MIRException {
        // Parse option strings.
        decodeOptions(theOptions);

        // Setup environment variables.
        setupEnvironment();

        // Attempt to connect to the repository.
        if (login(theOptions)) {
            try {
                // Find the root universe folder.
                IInfoObject rootUniverseFdr = infoStoreUtil.queryRootUniverseFolder();
                if (rootUniverseFdr == null) {
                     throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
                }

                Integer rootUniverseId = (Integer)rootUniverseFdr.getID();

                // Create directory structure.
                directoryStructure = new MIRDirectoryStructureModel();
                // This call throws if the cluster name is empty.
                directoryStructure.setName(enterpriseSession.getClusterName().substring(1));
                directoryStructure.setImportDate(MIRDate.getCurrentDate());
                directoryStructure.setType((byte) 1);

                setMetadataOrigin(directoryStructure);

                // Create Universe folder and work with it.
                rootUniverseFolder = new MIRFolder();
                rootUniverseFolder.setName("Universes");
                rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);

                directoryStructure.addFolderContent(rootUniverseFolder);

                folders.put(rootUniverseId, rootUniverseFolder);

                HashSet<Integer> rootIds = new HashSet<Integer>();
                rootIds.add(rootUniverseId);

                browseUniverseFolders(rootIds);

                // Create the universes inside the folders.
                List<IInfoObject> results = infoStoreUtil.queryAllDslUniverses();
                for (Iterator<IInfoObject> it = results.iterator(); it.hasNext();) {
                    IInfoObject f = (IInfoObject) it.next();

                    browseUniverse(f);
                }

                // Remove unused folders.
                MIRBridgeLib.stripUnusedFolders(directoryStructure);
            } finally {
                cleanup();
            }
        }

        cleanup();

        return directoryStructure;
    }

    /**
     * Compute checksum
     *
     * @param aModel MIR model.
     *
     * @return Checksum instance.
     */
    @Override
    public MixChecksum compute(MIRModel aModel) throws MIRException {
        DetailedChecksum cs = new DetailedChecksum();
        cs.compute(aModel);
        return cs;
    }
}
