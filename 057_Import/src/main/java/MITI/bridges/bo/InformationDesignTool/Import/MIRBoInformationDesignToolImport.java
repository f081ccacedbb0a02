/*
 * Imports a universe built with the information design tool into a MIR store model. The same class
 * also tests connection settings, browses the repository's universe folders into a directory
 * structure, and computes model checksums. run decodes options, prepares the environment and logs
 * in, then reads the universe either from the repository by numeric ID or from a local .unx or
 * .blx file. It opens the business layer, data foundation and connections through the semantic
 * layer SDK and turns them into MIR packages, dimensions, tables, joins and prompts. Import state
 * lives in instance fields: maps from SDK objects to MIR elements, sets of derived, alias and
 * calculated items, and lookup maps exposed through public methods such as findTable, createTable,
 * findColumn and getFeatureByQualifiedName, while the ExpressionParser is built with a reference
 * to this bridge. Expressions are parsed only after both layers are imported, and sessions and
 * open resources are released in finally blocks.
 */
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
import MITI.sdk.MIRElement;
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
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.DateUtil;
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
import com.sap.sl.sdk.authoring.businesslayer.BusinessFilter;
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
import com.sap.sl.sdk.authoring.commons.CustomProperty;
import com.sap.sl.sdk.authoring.commons.Customizable;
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
import com.sap.sl.sdk.authoring.datafoundation.Answer;
import com.sap.sl.sdk.authoring.datafoundation.CalculatedColumn;
import com.sap.sl.sdk.authoring.datafoundation.Cardinality;
import com.sap.sl.sdk.authoring.datafoundation.Column;
import com.sap.sl.sdk.authoring.datafoundation.Context;
import com.sap.sl.sdk.authoring.datafoundation.DataFederatorSourceInfo;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseColumn;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseTable;
import com.sap.sl.sdk.authoring.datafoundation.DateValue;
import com.sap.sl.sdk.authoring.datafoundation.DerivedTable;
import com.sap.sl.sdk.authoring.datafoundation.FlatValue;
import com.sap.sl.sdk.authoring.datafoundation.HierarchicalValue;
import com.sap.sl.sdk.authoring.datafoundation.IntervalAnswer;
import com.sap.sl.sdk.authoring.datafoundation.Join;
import com.sap.sl.sdk.authoring.datafoundation.LovParameterDataType;
import com.sap.sl.sdk.authoring.datafoundation.MonoSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.MultiSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.MultipleValueAnswer;
import com.sap.sl.sdk.authoring.datafoundation.NumericValue;
import com.sap.sl.sdk.authoring.datafoundation.OuterType;
import com.sap.sl.sdk.authoring.datafoundation.Parameter;
import com.sap.sl.sdk.authoring.datafoundation.PrimaryKey;
import com.sap.sl.sdk.authoring.datafoundation.SQLDataType;
import com.sap.sl.sdk.authoring.datafoundation.SQLJoin;
import com.sap.sl.sdk.authoring.datafoundation.SingleValueAnswer;
import com.sap.sl.sdk.authoring.datafoundation.StaticLovColumn;
import com.sap.sl.sdk.authoring.datafoundation.StringValue;
import com.sap.sl.sdk.authoring.datafoundation.Table;
import com.sap.sl.sdk.authoring.datafoundation.TypedValue;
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
 * No method here ever clears the maps and sets filled during an import. Each run, test or browse
 * therefore builds on whatever an earlier call on the same instance left behind.
 */
public class MIRBoInformationDesignToolImport extends JavaBridge implements ModelImport, ModelTest, Browse, ModelChecksum {
	/**
	 * Bridge option identifiers
	 */
	public static final String OptionLoginServer = MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId();
	public static final String OptionLoginMethod = MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId();
	public static final String OptionLoginUser = MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId();
	public static final String OptionLoginPassword = MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId();
	public static final String OptionUnxId = MBI_BOIDT.BP_UNX_ID.getParameterId();
	public static final String OptionUnxFile = MBI_BOIDT.BP_FILE.getParameterId();
	public static final String OptionJoins = MBI_BOIDT.BP_IMPORT_JOINS.getParameterId();
	public static final String OptionHierarchies = MBI_BOIDT.BP_IMPORT_HIERARCHIES.getParameterId();
	/**
	 * The import option values
	 */
	private String bo_loginServer = "";
	private String bo_loginUser = "";
	private String bo_loginPassword = "";
	private String bo_loginAuthentication = "";
	private String bo_unxId = "";
	private String bo_unxFilePath = "";
	/**
	 * Both flags come from boolean options. bo_joins decides whether importDataFoundation imports
	 * joins and contexts at all.
	 */
	private boolean bo_joins = false;
	private boolean bo_hierarchies = false;
	/**
	 * The temporary directory, where all the temporary files reside
	 */
	private File tempDir = null;
	/**
	 * If directory structure is requested, it is returned here
	 */
	private MIRDirectoryStructureModel directoryStructure = null;
	/**
	 * The root universe folder
	 */
	private MIRFolder rootUniverseFolder = null;
	/**
	 * The universe model being built. It stays null until an import starts, and run raises an
	 * import error if it is still null at the end.
	 */
	private MIRStoreModel model = null;
	/**
	 * Created once in setupEnvironment. setMetadataOrigin then fills this same instance for
	 * whichever model is being produced.
	 */
	private MIRMetadataOrigin metadataOrigin;
	/**
	 * Both converters are built in importUniverse: one for data foundation column type names, one
	 * for business layer object type names. Both must exist before any table or object type is
	 * imported.
	 */
	private MIRDataTypeConverter columnDataTypeConverter = null;
	private MIRDataTypeConverter objectDataTypeConverter = null;
	/**
	 * Receives every dimension and filter as an imported namespace element. importUniverse walks
	 * it afterwards to parse object expressions.
	 */
	private MIROlapSchema olapSchema = null;
	/**
	 * A map from nativeId to folder instances
	 */
	private Map<Integer, MIRFolder> folders = new HashMap<Integer, MIRFolder>();
	/**
	 * A map from base type names to base types
	 */
	private Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/**
	 * A package that holds all tables imported from the data foundation
	 */
	private MIRDesignPackage schemaPackage = null;
	/**
	 * A package that holds tables found during expression analysis that are not
	 * defined in the data foundation
	 */
	private MIRDesignPackage theSchemaInferredPackage = null;
	/**
	 * The BO SL SDK context
	 */
	private SlContext sdkContext;
	/**
	 * The BO session
	 */
	private IEnterpriseSession enterpriseSession = null;
	/**
	 * Taken from the enterprise session in login. iStore backs the BoInfoStoreUtil used for every
	 * repository query.
	 */
	private IInfoStore iStore = null;
	private IUserInfo userInfo = null;
	/**
	 * Read from the jar manifest in setupEnvironment and used only for the 64-bit JVM warning
	 * there.
	 */
	private Version clientVersion = null;
	private String boEnterpriseVersion = "";
	
	/**
	 * BO SL SDK resource services
	 */
	private CmsResourceService cmsResourceService = null;
	/**
	 * Obtained in login whether or not a repository session exists. It loads and closes local
	 * business layer, data foundation and connection files.
	 */
	private LocalResourceService localResourceService = null;
	/**
	 * Currently opened business layer. This is opened during the import.
	 */
	private BusinessLayer businessLayer = null;
	/**
	 * Currently opened data foundation. This is opened during the import.
	 */
	private DataFoundation dataFoundation = null;
	/**
	 * Utility class for accessing BO InfoStore
	 */
	private BoInfoStoreUtil infoStoreUtil = null;
	/**
	 * Maps data foundation tables to MIR classifiers
	 */
	private Map<Table, MIRClassifier> tablesMap = new HashMap<Table, MIRClassifier>();
	/**
	 * Maps data foundation columns to MIR features
	 */
	private Map<Column, MIRAttribute> columnsMap = new HashMap<Column, MIRAttribute>();
	/**
	 * Maps joins to MIR joins
	 */
	private Map<String, MIRJoin> joinMap = new HashMap<String, MIRJoin>();
	/**
	 * Maps business layer objects to MIR classifiers
	 */
	private Map<BlItem, MIRClassifier> itemMap = new HashMap<BlItem, MIRClassifier>();
	/**
	 * Maps business layer dimensions to MIR dimension attributes
	 */
	private Map<Dimension, MIRDimensionAttribute> dimensionMap = new HashMap<Dimension, MIRDimensionAttribute>();
	/**
	 * Data federator catalog concrete connections map
	 */
	private Map<String, MIRStoreConnection> multiSourceConnections = new HashMap<String, MIRStoreConnection>();
	/**
	 * Universal expression analyzer
	 */
	private ExpressionParser expressionParser = new ExpressionParser(MIRLogger.getLogger(), this);
	/**
	 * Names of objects already reported as not found
	 */
	private Set<String> unknownObjects = new HashSet<String>(); // for reporting purposes only
	/**
	 * Maps imported objects by qualified name
	 */
	private Map<String, MIRFeature> objectsByQualifiedName = new HashMap<String, MIRFeature>();
	/**
	 * List of imported universe parameters / prompts
	 */
	private Map<String, MIRPromptAnswer> parametersByName = new HashMap<String, MIRPromptAnswer>();
	/**
	 * Constants
	 */
	private static final String NATIVE_TYPE_UNIVERSE_FOLDER = "Universe Folder";
	//
	private static final String NATIVE_TYPE_TABLE = "Table";
	/**
	 * Native type labels for the three kinds of data foundation classifier, made by createTable,
	 * createAliasTable and createViewTable.
	 */
	private static final String NATIVE_TYPE_ALIAS_TABLE = "Alias Table";
	private static final String NATIVE_TYPE_DERIVED_TABLE = "Derived Table";
	//
	private static final String CATALOG_PREFIX = "@catalog(";
	private static final String CATALOG_SUFFIX = ")";
	private static final String DATA_FEDERATOR_CATALOG = "_DFCATALOG_";
    /**
     * Imported derived tables
     */
    private Set<MIRDimension> derivedTables = new HashSet<MIRDimension>();
    /**
     * Imported alias tables
     */
    private Set<MIRAliasClassifier> aliasTables = new HashSet<MIRAliasClassifier>();
    /**
     * All the fields that are calculated. We need to resolve their operations
     * after all the columns are imported.
     */
    private Set<MIRDimensionAttribute> calculatedColumns = new HashSet<MIRDimensionAttribute>();
    //
    private Set<MIRCondition> sqlFilters = new HashSet<MIRCondition>();
	/**
	 * Map of objects by identifier
	 */
	private Map<String,MIRFeature>businessFeatureByNativeId = new HashMap<String, MIRFeature>();
	/**
	 * Initializes a session to the BO repository
	 *
	 * @return Returns IEnterpriseSession if login was successful
	 */
	private IEnterpriseSession createSession() {
		IEnterpriseSession session = null;
		String authType = "";
		// Maps the authentication option to the SDK's secEnterprise, secLDAP or secWinAD name. Any
		// other value logs an error and returns null before the server is contacted.
		if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId())) {
			authType = "secEnterprise";
		} else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId())) {
			authType = "secLDAP";
		} else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId())) {
			authType = "secWinAD";
		} else {
			MBI_BOIDT.ERR_WRONG_AUTH_METHOD.log(bo_loginAuthentication);
			return null;
		}
		// login and connect to BO repository
		try {
			// actual login
			ISessionMgr mgr = CrystalEnterprise.getSessionMgr();
			// pack enterprise context parameter
			IEnterpriseLogonInformation logonInfo = mgr.createLogonInfo();
			logonInfo.setClientType("AX4dbFdA8k9AhSFoRJN9An4");
			// An SDKException is logged and leaves session null, so the null check below reports a
			// thrown error and a null result alike.
			session = mgr.logonEx(bo_loginUser, bo_loginPassword, bo_loginServer, authType, logonInfo);
		} catch (SDKException e) {
			MBI_BOIDT.ERR_LOGIN_ERROR.log(e, e.toString());
		}
		// login succeeded?
		if (session == null) {
			MBI_BOIDT.ERR_LOGIN_FAILED.log(bo_loginUser, bo_loginServer);
		}
		return session;
	}
	/**
	 * Login to the BO repository
	 *
	 * @return returns true if login was successful
	 */
	private boolean login(BridgeOptions options) {
		// create session context
		sdkContext = SlContext.create();
		// This can be performed a) for a universe stored in the repository, or b) for a local file when repository login data is given
		if (options.hasOption(MBI_BOIDT.BP_UNX_ID)) {
			// A) browsing and importing is performed from the repository
			enterpriseSession = createSession();
			// A universe ID needs a repository session, so a failed logon ends login here. In the
			// local-file case below, a failed logon is not checked and the import continues with
			// local services only.
			if (enterpriseSession == null) {
				return false;
			}
		} else if (options.hasOption(MBI_BOIDT.BP_FILE) && bo_loginUser != null && bo_loginUser.length() > 0 && bo_loginServer != null && bo_loginServer.length() > 0) {
			// B) a local file, with repository login data
			enterpriseSession = createSession();
		}
		// If there is an IEnterpriseSession, the CMS resource service is
		// initialized as well.
		if (enterpriseSession != null) {
			String cuid = "";
			try {
				// get user information
				userInfo = enterpriseSession.getUserInfo();
				// get the Info Store, used for opening universes stored on a CMS
				iStore = (IInfoStore) enterpriseSession.getService("InfoStore");
				// initialize info store
				infoStoreUtil = new BoInfoStoreUtil(iStore, MIRLogger.getLogger());
				// open CMS Resource Services
				CmsSessionService cmsSession = (CmsSessionService) sdkContext.getService(CmsSessionService.class);
				// The enterprise session is handed to the CMS session service before the CMS
				// resource service is fetched from the same SDK context.
				cmsSession.setSession(enterpriseSession);
				cmsResourceService = (CmsResourceService) sdkContext.getService(CmsResourceService.class);
				// check for expired password
				if (userInfo.getPasswordExpiry() == 0) {
					// A password expiry of zero is treated as expired and fails login.
					// cmsResourceService is already set by then, and cleanup still logs the
					// session off.
					MBI_BOIDT.ERR_EXPIRED_PASSWORD.log();
					return false;
				}
				// Get the version of the server we are connecting to
				boEnterpriseVersion = enterpriseSession.getEnterpriseVersionEx().toString();
				// Get the session CUID
				cuid = enterpriseSession.getSessionCUID();
			} catch (SDKException e) {
				MBI_BOIDT.ERR_LOGIN_ERROR.log(e, e.toString());
				return false;
			}
			//
			MBI_BOIDT.STS_LOGIN_SUCCESS.log(bo_loginUser, bo_loginServer, boEnterpriseVersion);
			BLIB.DBG_DEBUG.log("Session ID: "+cuid);
		}
		// There is always LocalResourceService, that helps us process local data foundations, business layers and connections
		localResourceService = (LocalResourceService) sdkContext.getService(LocalResourceService.class);
		//
		return true;
	}
	
	/**
	 * Closes all open resources. Currently these are the Data
	 * Foundation and the Business Layer
	 */
	private void closeResources() {
		// Release Data Foundation
		if (dataFoundation != null) {
			// Both resources were loaded through localResourceService, so they are closed there.
			// The fields are nulled, so a second call does nothing. Connections are closed where
			// they are opened, not here.
			if (localResourceService != null){
				localResourceService.close(dataFoundation);
			}
			dataFoundation = null;
		}
		// Release Business Layer
		if (businessLayer != null) {
			if (localResourceService != null){
				localResourceService.close(businessLayer);
			}
			businessLayer = null;
		}
	}
	
	/**
	 * Deletes all temporary files
	 *
	 * @param fileName
	 *            the file name containing the full path to all temporary files
	 *            (typically *.unx, *.dfx, ...)
	 */
	private void deleteTemporaryFiles(String fileName) {
		if (fileName != null) {
			// Deletes every entry directly inside the directory holding fileName, then the
			// directory itself. File.delete does not remove non-empty subdirectories, so those and
			// their parent would remain. Callers pass only copies made by retrieveUniverse or
			// retrieveUniverseFile, never a .blx opened in place. A null name or a missing file
			// does nothing.
			File file = new File(fileName);
			if (file.exists()) {
				File dir = file.getParentFile();
				File[] files = dir.listFiles();
				for (File f : files) {
					f.delete();
				}
				dir.delete();
			}
		}
	}
	/**
	 * Logoffs session and clears resources.
	 */
	private void cleanup() {
		// Logs off and closes the SDK context, nulling both. Calling cleanup again, as run, test
		// and browse do after their finally blocks, has no further effect.
		if (enterpriseSession != null) {
			enterpriseSession.logoff();
			enterpriseSession = null;
		}
		// Close the context
		if (sdkContext != null) {
			sdkContext.close();
			sdkContext = null;
		}
	}

	/**
	 * Browses all universes in the repository, using their nativeId
	 *
	 * @return IInfoObject with this ID, or null if not found
	 */
	private IInfoObject queryUniverseByID(String nativeId) {
		int id = -1;
		// Retrieve universe object by ID
		try {
			// A non-numeric ID such as "abc" logs an error and yields null, which callers report
			// as universe not found.
			id = Integer.parseInt(nativeId);
		} catch (NumberFormatException e) {
			MBI_BOIDT.ERR_INVALID_UNX_ID.log(nativeId);
			return null;
		}

		return infoStoreUtil.queryUniverseByID(id);
	}

	private boolean isDerivedFromRootObject(IInfoObject object, HashMap<Integer, IInfoObject> objects, HashSet<Integer> ids) {
		// Walks up the parent chain through the objects map. It returns true as soon as the object
		// itself or its parent is a root ID, and false once a parent is not among the listed
		// objects.
		if (ids.contains(object.getID()) || ids.contains(object.getParentID())) {
			return true;
		}
		IInfoObject parentObject = objects.get(object.getParentID());
		if (parentObject != null) {
			return isDerivedFromRootObject(parentObject, objects, ids);
		}
		return false;
	}

	private HashSet<IInfoObject> filterInfoObjectsByRoots(List<IInfoObject> objects, HashSet<Integer> ids) {
		// Indexes all objects by ID so the upward walk can find parents. Example with roots {R}: A
		// under R and B under A are kept, while C, whose parent X is not in the list, is dropped.
		HashMap<Integer, IInfoObject> map = new HashMap<Integer, IInfoObject>();
		for (IInfoObject obj : objects) {
			map.put(obj.getID(), obj);
		}

		HashSet<IInfoObject> results = new HashSet<IInfoObject>();
		for (IInfoObject obj : objects) {
			if (isDerivedFromRootObject(obj, map, ids)) {
				results.add(obj);
			}
		}
		return results;
	}

	/**
	 * Browses all DSL universe folders and loads them in a datastructure
	 * this can be used when importing a universe
	 */
	private void browseUniverseFolders(HashSet<Integer> ids) {
		// Browse all DSL Universe Folders
		HashSet<IInfoObject> uniFolders = filterInfoObjectsByRoots(infoStoreUtil.queryAllApplicationFolders(),ids);
		boolean redo;
		// Passes repeat until none finds an unmapped parent. A kept folder's parent is either the
		// root, mapped before this call, or another kept folder, so each pass maps at least one
		// more level. A child listed before its parent is skipped on the first pass and mapped on
		// the second.
		do {
			redo = false;
			for (IInfoObject io : uniFolders) {
				int folderId = io.getID();
				MIRFolder mirFolder = folders.get(folderId);
				if (mirFolder != null) continue; // already browsed
				int folderParent = io.getParentID();
				MIRFolder mirFolderParent = folders.get(folderParent);
				if (mirFolderParent == null) {
					// not processed yet or the parent folder is out of scope
					redo = true;
					continue;
				}
				browseFolder((IFolder) io, mirFolderParent);
			}
		} while (redo);
	}

	private void addDirectoryContent(MIRFolder folder, MIRStoreContent content) {
		folder.addFolderContentUniqueName(content);
	}
	
	/**
	 * Processes a single folder
	 *
	 * @param folder
	 *            the folder to be processed
	 */
	private MIRFolder browseFolder(IFolder folder, MIRFolder f) {
		// Registers the new MIR folder under the repository folder ID before returning. That entry
		// is what lets later passes of browseUniverseFolders attach the folder's children.
		Integer folderId = new Integer(folder.getID());
		BLIB.DBG_DEBUG.log("Browsing folder " + folderId.toString() + " '" + folder.getTitle() + "'");
		MIRFolder mirFolder = new MIRFolder();
		mirFolder.setName(folder.getTitle());
		mirFolder.setDescription(folder.getDescription());
		mirFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
		folders.put(folderId, mirFolder);
		f.addFolderContentUniqueName(mirFolder);
		return mirFolder;
	}

	/**
	 * Processes a single universe
	 *
	 * @param dsl
	 *            DSL universe to be browsed
	 */
	private void browseUniverse(IInfoObject dsl) {
		// Universe title
		String name = dsl.getTitle();
		// Universe description
		String desc = dsl.getDescription();
		// Universe ID
		Integer id = new Integer(dsl.getID());
		// Universe parent folder ID
		int parentId = dsl.getParentID();
		// A universe whose parent folder was not mapped is placed in the root universe folder.
		MIRFolder folder = folders.get(new Integer(parentId));
		if (folder == null) {
			// The universe is not in any folder
			folder = rootUniverseFolder;
		}
		// Universe CUID
		String cuid = null;
		// A CUID failure only affects the debug line below.
		try {
			// Universe CUID
			cuid = dsl.getCUID();
		} catch (SDKException e) {
			// ignore
		}
		// Show debug info
		BLIB.DBG_DEBUG.log("Browsing universe " + id.toString() + " " + cuid + " '" + name + "'");
		// Create new Universe instance
		MIRStoreContent mirUniverse = new MIRStoreContent();
		mirUniverse.setName(name);
		mirUniverse.setDescription(desc);
		mirUniverse.setNativeId(id.toString());
		mirUniverse.setNativeType("Universe (information design tool)");
		addDirectoryContent(folder, mirUniverse);
		// Last update or creation date
		Date modification = (Date) infoStoreUtil.getProperty(dsl, "SI_CREATION_TIME");
		Date access = (Date) infoStoreUtil.getProperty(dsl, "SI_UPDATE_TS");
		if (access != null) {
			mirUniverse.setLastModificationTime(new MIRDate(access));
		} else if (modification != null) {
			mirUniverse.setLastModificationTime(new MIRDate(modification));
		} else {
			mirUniverse.setLastModificationTime(MIRDate.getCurrentDate());
		}
	}

	/**
	 * Retreives universe from the repository and copies it to the temporary
	 * location
	 *
	 * @param universePath
	 *            the universe path
	 * @param tempDir
	 *            the temporary directory to which the universe is to be copied
	 * @return returns path to the universe file
	 * @throws MIRException
	 *             thrown in case of error
	 */
	private String retrieveUniverse(String universePath, String tempDir) throws MIRException {
		MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(universePath);
		String ret = null;
		try {
			// Copies the universe at a repository path such as /Universes/Finance/Sales into
			// tempDir and returns the local file path. Every exception is wrapped in a
			// MIRException carrying its text.
			ret = cmsResourceService.retrieveUniverse(universePath, tempDir, true);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		}
		return ret;
	}

	/**
	 * Copies file to the temporary directory.
	 *
	 * @param file
	 *            the file to be copied
	 * @param tempDir
	 *            the temporary directory to which the file is to be copied
	 * @return returns path to the new file
	 * @throws MIRException
	 *             thrown in case of error
	 */
	private String retrieveUniverseFile(File file, String tempDir) throws MIRException {
		MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(file.getPath());
		String ret = "";
		try {
			// Works on a copy placed in tempDir. importUniverseFromFile later deletes that copy's
			// directory, not the original file.
			ret = localResourceService.retrieve(file.getPath(), tempDir);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		}
		return ret;
	}

	/**
	 * Imports single universe from the DSL model
	 *
	 * @param universe
	 *            DSL universe to be imported
	 * @throws MIRException
	 *             thrown in case of error
	 */
	private void importUniverseFromCMS(IDSLUniverse universe) throws MIRException {
		// Get the root universe folder
		IInfoObject rootFld = infoStoreUtil.queryRootUniverseFolder();
		// The root folder's ID seeds the folder map, so browseUniverseFolders can attach every
		// application folder below it.
		if (rootFld == null) {
			throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
		}
		int nativeId = rootFld.getID();
		rootUniverseFolder = new MIRFolder();
		rootUniverseFolder.setName("Universes");
		rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
		// Update nativeId map
		folders.put(nativeId, rootUniverseFolder);
		// Process all universe folders
		HashSet<Integer> rootFolders = new HashSet<Integer>();
		rootFolders.add(nativeId);
		browseUniverseFolders(rootFolders);
		// Find proper native Universe folder
		String fullPath = universe.getTitle();
		nativeId = universe.getParentID();
		MIRFolder folder = folders.get(nativeId);
		// Builds the repository path by walking up parent MIR folders until getFolder returns
		// null. Example: universe Sales in folder Finance under the root gives
		// Universes/Finance/Sales, then /Universes/Finance/Sales.
		while (folder != null) {
			fullPath = folder.getName() + "/" + fullPath;
			folder = folder.getFolder();
		}
		String universePath = "/" + fullPath;
		model = new MIRStoreModel();
		model.setName(universe.getTitle());
		model.setDescription(universe.getDescription());
		model.setStoreType((byte) 1);
		try {
			// The CUID becomes the model's native ID. If it cannot be read, the native ID stays
			// unset.
			model.setNativeId(universe.getCUID());
		} catch (SDKException e) {
			// ignore
		}
		model.setNativeType("Universe");
		setMetadataOrigin(model);
		// Retrieve and open the universe
		String tmpFile = null;
		// If retrieval throws, tmpFile stays null and deleteTemporaryFiles does nothing. Resources
		// opened by importUniverse are closed either way.
		try {
			// Process universe
			tmpFile = retrieveUniverse(universePath, tempDir.getAbsolutePath());
			importUniverse(tmpFile);
		} finally {
			// Release all open resources
			closeResources();
			// Delete all the temporary files
			deleteTemporaryFiles(tmpFile);
		}
	}

	/**
	 * Imports single universe from local file
	 *
	 * @param file
	 *            the universe file (.unx, .blx or .dfx)
	 * @throws MIRException
	 */
	private void importUniverseFromFile(File file) throws MIRException {
		// The universe can be *.unx, or *.blx
		// Check if file exists
		if (!file.exists()) {
			// A missing file fails before any model is created.
			throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(file.getPath()));
		}
		model = new MIRStoreModel();
		model.setName(file.getName());
		model.setStoreType((byte) 1);
		model.setNativeType("Universe");
		setMetadataOrigin(model);
		String fname = file.getName().toLowerCase();
		// The lower-cased extension picks the path. A .unx is copied to tempDir and the copy is
		// removed afterwards. A .blx is opened in place and no files are deleted.
		if (fname.endsWith(".unx")) {
			// Retrieve and open the universe
			String tmpFile = null;
			try {
				// Process universe
				tmpFile = retrieveUniverseFile(file, tempDir.getAbsolutePath());
				importUniverse(tmpFile);
			} finally {
				// Release all open resources
				closeResources();
				// Delete all the temporary files
				deleteTemporaryFiles(tmpFile);
			}
		} else if (fname.endsWith(".blx")) {
			try {
				importUniverse(file.getAbsolutePath());
			} finally {
				// Release all open resources
				closeResources();
			}
		} else if (fname.endsWith(".dfx")) {
		}
	}

	/**
	 * Imports a universe model from local file
	 *
	 * @param path
	 *            the full path name
	 * @throws MIRException
	 *             thrown in case of error
	 */
	private void importUniverse(String path) throws MIRException {
		// Order matters here. The business layer is imported before the data foundation, and both
		// come before any expression parsing, because parsing and parameter dependencies look
		// things up in the maps both imports fill.
		businessLayer = openBusinessLayer(path);
		olapSchema = new MIROlapSchema();
		olapSchema.setNativeType("Universe");
		model.addDataPackage(olapSchema);
		// The two store versions differ only in store name, column types versus object types. The
		// model itself is tagged with the object type store.
		MIRDataStoreVersion columnDataStoreVersion = new MIRDataStoreVersion("BO INFORMATION DESIGN TOOL.COLUMN TYPES", 14, 0, 0);
		MIRDataStoreVersion objectDataStoreVersion = new MIRDataStoreVersion("BO INFORMATION DESIGN TOOL.OBJECT TYPES", 14, 0, 0);
		columnDataTypeConverter = new MIRDataTypeConverter(columnDataStoreVersion, "BO INFORMATION DESIGN TOOL");
		objectDataTypeConverter = new MIRDataTypeConverter(objectDataStoreVersion, "BO INFORMATION DESIGN TOOL");
		MIRDataTypeLib.setDataStore(model, objectDataStoreVersion);
		MBI_BOIDT.STS_IMPORTING_BUSINESSLAYER.log();
		importBusinessLayer(businessLayer);
		// Two types of data foundations can be found, single source and
		// multi source
		if (businessLayer instanceof RelationalBusinessLayer) {
			dataFoundation = openDataFoundation(((RelationalBusinessLayer) businessLayer).getDataFoundationPath());
			// Retrieve the datafoundation database type
			if (dataFoundation instanceof MonoSourceDataFoundation) {
				// A single-source data foundation has one connection, and its system type sets the
				// expression parser's database type.
				Connection conn = openConnection(((MonoSourceDataFoundation) dataFoundation).getConnectionPath());
				if (conn != null) {
					MIRStoreConnection mirDbc = importConnection(conn);
					String oleDbExpressionType = mirDbc.getSystemType();
					expressionParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(oleDbExpressionType));
					localResourceService.close(conn);
				}
			} else if (dataFoundation instanceof MultiSourceDataFoundation) {
				List<DataFederatorSourceInfo> lst = ((MultiSourceDataFoundation) dataFoundation).getSourceInfos();
				// Each source is registered by short name in multiSourceConnections, which
				// switches getConnection to catalog-name lookup. Every opened source also resets
				// the parser's database type, so the last one opened is the one in effect.
				for (DataFederatorSourceInfo dfo : lst) {
					String dfName = dfo.getShortName();
					Connection conn = openConnection(dfo.getConnectionPath());
					if (conn != null) {
						MIRStoreConnection mirDbc = importConnection(conn);
						String oleDbExpressionType = mirDbc.getSystemType();
						expressionParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(oleDbExpressionType));
						localResourceService.close(conn);
						multiSourceConnections.put(dfName, mirDbc);
					}
				}
			}
			MBI_BOIDT.STS_IMPORTING_DATAFOUNDATION.log();
			importDataFoundation(dataFoundation);
		} else if (businessLayer instanceof OlapBusinessLayer) {
			// Importing the connection is enough for OLAP business layer
			Connection conn = openConnection(((OlapBusinessLayer) businessLayer).getConnectionPath());
			if (conn != null) {
				importConnection(conn);
				localResourceService.close(conn);
			}
		}
		// Walk dimension attributes and parse their operations
		MBI_BOIDT.STS_PARSING_EXPRESSIONS.log();
		// Only dimensions (element type 87) are parsed in this loop. Filters in the same list are
		// handled through sqlFilters below.
		Iterator<MIRNamespaceElement> it = olapSchema.getImportedNamespaceElements().iterator();
		while (it.hasNext()) {
			MIRNamespaceElement elt = it.next();
			int type = elt.getElementType();
			switch (type) {
			case 87: // dimension
				MIRDimension dim = (MIRDimension) elt;
				Iterator<MIRFeature> it2 = dim.getFeatures().iterator();
				while (it2.hasNext()) {
					MIRFeature feat = it2.next();
					MIRFeatureMap fm = feat.getDestinationOfFeatureMap();
					// Each object expression is parsed with @catalog tokens rewritten, then the
					// original text is put back. The model keeps the expression as written, while
					// the parser sees the rewritten form.
					String expr = fm.getOperation();
					fm.setOperation(this.preprocessExpression(expr));
					// Context 0 is used for column-level expressions here and context 1 for
					// derived table definitions below.
					expressionParser.context = 0;
					expressionParser.parse(fm);
					// restore original expression
					fm.setOperation(expr);
				}
				break;
			}
		}
		// Parsing SQL filter
		for (MIRCondition mirCond:sqlFilters){
			MIRFeatureMap fm = mirCond.getDestinationOfFeatureMap();
			String expr = fm.getOperation();
			fm.setOperation(this.preprocessExpression(expr));
			expressionParser.context = 0;
			expressionParser.parse(fm);
			// restore original expression
			fm.setOperation(expr);
		}
		
		// Walk data foundation derived tables and parse their definition
		for (MIRDimension mirDim:derivedTables){
			MIRClassifierMap destCm = mirDim.getDestinationOfClassifierMap();
			// Derived table SQL is parsed from the classifier map with context 1 and without
			// catalog rewriting.
			expressionParser.context = 1;
			expressionParser.parse(destCm);
		}
		// Walk calculated columns and parse their definition
		for (MIRDimensionAttribute mirDimAtt:calculatedColumns){
			MIRFeatureMap fm = mirDimAtt.getDestinationOfFeatureMap();
			String expr = fm.getOperation();
			// Calculated columns with an empty expression are skipped. The rest are parsed as
			// stored, with no @catalog rewriting and no restore step.
			if (!expr.isEmpty()){
				expressionParser.context = 0;
				expressionParser.parse(fm);
			}
		}
		for (MIRJoin join:joinMap.values()){
			Iterator<MIRFeature>itFeat = join.getFeatures().iterator();
			while (itFeat.hasNext()){
				MIRFeature feat = itFeat.next();
				MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(feat, true);
				String expr = fm.getOperation();
				fm.setOperation(this.preprocessExpression(expr));
				expressionParser.context = 0;
				// Each join condition is parsed with joinContext set to its join. findTable, when
				// given a join, searches that join's role classifiers first.
				expressionParser.joinContext = join;
				expressionParser.parse(fm);
				// restore original expression
				fm.setOperation(expr);
			}
		}
		//
		new JoinProcessor(model).run();
		MIRTypeLib.factorizeTypes(model);
	}
	/**
	 * This method removes the escape characters from the input string
	 *
	 * @param input
	 *            the potentially escaped string
	 * @return the unescaped string
	 */
	public static String removeEscapeCharacters(String input) {
		// Here we handle 3 escape sequences: §( §) §§
		String ret = input.replace("\u00a7(", "(").replace("\u00a7)", ")").replace("\u00a7\u00a7", "\u00a7");
		return ret;
	}

	private String preprocessExpression(String expr) {
		// Replaces each @catalog(...) token with _DFCATALOG_ followed by the name returned by
		// MIRBridgeLib.removeQuotes. String.replace changes every copy of the same token at once,
		// and the loop repeats until no token is found. Example: "@catalog(SRC).dbo.T" becomes
		// _DFCATALOG_ plus the unquoted SRC, then ".dbo.T".
		String newExpr = new String(expr);
		String catalog = detectCatalogToken(newExpr);
		while (catalog != null) {
			String catalogName = MIRBridgeLib.removeQuotes(catalog);
			String token = CATALOG_PREFIX+catalog+CATALOG_SUFFIX;
			newExpr = newExpr.replace(token, DATA_FEDERATOR_CATALOG+catalogName);
			catalog = detectCatalogToken(newExpr);
		}
		return newExpr;
	}

	private String detectCatalogToken(String expr) {
		// Returns the text between the first "@catalog(" and the first ")" after it, or null when
		// either is missing. For "x @catalog(SRC).T" it returns SRC.
		int startPos = expr.indexOf(CATALOG_PREFIX, 0);
		if (startPos != -1) {
			int endPos = expr.indexOf(CATALOG_SUFFIX, startPos + 1);
			if (endPos != -1) {
				return expr.substring(startPos + CATALOG_PREFIX.length(), endPos);
			}
		}
		return null;
	}

	/**
	 * Opens single locally stored business layer
	 *
	 * @param file
	 *            name and path to the local business layer file
	 * @return returns a BusinessLayer instance if the file was opened
	 * @throws MIRException
	 *             thrown in case of error
	 */
	private BusinessLayer openBusinessLayer(String file) throws MIRException {
		// open business layer
        MBI_BOIDT.STS_OPENING_BUSINESSLAYER.log();
        SlResource resource = null;
        BusinessLayer bl = null;

        File blFile = new File(file);
        // A missing path is an error. A loaded resource of another type also raises a
        // MIRException, with an empty detail.
        if (!blFile.exists()) {
            throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(file));
        }

        try {
            resource = localResourceService.load(file);
        } catch (SlException e) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(e.toString()), e);
        } catch (Exception e) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(e.toString()), e);
        }

        if (resource != null && resource instanceof BusinessLayer) {
            // Resource successfully loaded as BusinessLayer
            bl = (BusinessLayer) resource;
            return bl;
        } else {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(""));
        }
	}
	/**
	 * Opens single locally stored data foundation
	 *
	 * @param file
	 *            name and path to the local data foundation file
	 * @return returns a DataFoundation instance if the file was opened
	 * @throws MIRException
	 *             thrown in case of error
	 */
	private DataFoundation openDataFoundation(String file) throws MIRException {
		MBI_BOIDT.STS_OPENING_DATAFOUNDATION.log();
        SlResource resource = null;
        DataFoundation df = null;
        File dfFile = new File(file);
        // Same contract as openBusinessLayer: a missing file or a wrong resource type throws. The
        // path comes from the relational business layer.
        if (!dfFile.exists()) {
            throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(file));
        }

        try {
            resource = localResourceService.load(file);
        } catch (SlException e) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(e.toString()), e);
        } catch (Exception e) {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(e.toString()), e);
        }

        if (resource != null && resource instanceof DataFoundation) {
            // Resource successfully loaded as DataFoundation
            df = (DataFoundation) resource;
            return df;
        } else {
            throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(""));
        }
	}
	/**
	 * Opens single locally stored connection
	 *
	 * @param file
	 *            name and path to the local connection file
	 * @return returns a Connection instance if the file was opened, otherwise
	 *         null
	 */
	private Connection openConnection(String file) {
		MBI_BOIDT.STS_OPENING_CONNECTION.log();
		Connection conn = null;
		File connFile = new File(file);
		// Unlike the business layer and data foundation, a missing connection file only logs a
		// warning and the load is still attempted. Any failure or wrong type yields null, which
		// callers skip.
		if (!connFile.exists()) {
			BLIB.WRN_FILE_NOT_FOUND.log(file);
		}
		SlResource resource;
		try {
			resource = localResourceService.load(file);
		} catch (SlException e) {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(e, e.toString());
            return null;
        } catch (Exception e) {
        	MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(e, e.toString());
        	return null;
        }
        if (resource != null && resource instanceof Connection) {
            // Resource successfully loaded as Connection
            conn = (Connection) resource;
            return conn;
        } else {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log("");
            return null;
        }
	}
	/**
	 * Imports single connections from local data source
	 *
	 * @param dbc
	 *            the universe connection
	 */
	private MIRStoreConnection importConnection(Connection dbc) {
		MIRStoreConnection ret = null;
		String connName = dbc.getName();
		MBI_BOIDT.STS_IMPORTING_CONNECTION.log(connName);
		// Shortcuts are resolved to their repository connection when possible, and database
		// connections are read directly. Any other connection type returns null. Both a null
		// result and an empty system type log that the connection type could not be found.
		if (dbc instanceof ConnectionShortcut) {
			ret = importConnectionShortcut((ConnectionShortcut)dbc);
		} else if (dbc instanceof DatabaseConnection) {
			ret = importConnectionDatabase((DatabaseConnection)dbc);
		}
		if (ret == null || isEmpty(ret.getSystemType())) {
			MBI_BOIDT.CANNOT_RETRIEVE_CONNECTION_TYPE.log();
		}
		return ret;
	}

	private MIRStoreConnection importConnectionShortcut(ConnectionShortcut conn) {
		String connName = conn.getName();
		String connDesc = conn.getDescription();
		String connPath = conn.getPath();
		MIRStoreConnection ret = null;
		MBI_BOIDT.STS_RESOLVING_CONNECTION_SHORTCUT.log(connPath);
		// try to load the source connection
		if (cmsResourceService != null) {
			DatabaseConnection connProfile = null;
			try {
	            connProfile = cmsResourceService.loadConnection(connPath);
	            if (connProfile == null) {
					MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(connPath, "");
	            } else{
	            	ret = importConnectionDatabase(connProfile);
	            }
			} catch (SlException e) {
				MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, connPath, e.getMessage());
			} catch (NestedException ee) {
				MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(ee, connPath, ee.getMessage());
			} finally {
				// release source connection
				if (connProfile != null) {
					cmsResourceService.close(connProfile);
				}
			}
		} else {
			MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS.log(connPath);
		}
		// When resolution failed for any reason, a placeholder connection is added instead. It
		// carries only the shortcut's name and description and a store type chosen by shortcut
		// kind.
		if (ret == null){
			ret = new MIRStoreConnection();
			ret.setName(connName);
			ret.setDescription(connDesc);
			ret.setConnection(connName);
			//
			if (conn instanceof DataFederatorConnectionShortcut) {
				ret.setStoreType((byte)0);
			} else if (conn instanceof OlapConnectionShortcut) {
				ret.setStoreType((byte)1);
			} else if (conn instanceof RelationalConnectionShortcut) {
				ret.setStoreType((byte)0);
			}
			model.addStoreConnectionUniqueName(ret);
		}
		return ret;
	}
	/**
	 * Utility method for checking whether the string is null or empty
	 * 
	 * @param input
	 * @return
	 */
	private boolean isEmpty(String input) {
		return (input == null || input.length() == 0);
	}
	
	private String getConnectionParameter(DatabaseConnection conn, String ctrlValue) {
		List<ConnectionParameter> params = conn.getParameters();
		if (params != null) {
			Iterator<ConnectionParameter> itCPs = params.iterator();
			while (itCPs.hasNext()) {
				ConnectionParameter cp = itCPs.next();
				String paramName = cp.getName();
				// The PASSWORD parameter is never read or returned. The first parameter whose name
				// equals ctrlValue wins, and null means not present.
				if (paramName.equals("PASSWORD")) {
					continue;
				}
				String paramValue = cp.getValue();
				if (paramName.equals(ctrlValue)) {
					return paramValue;
				}
			}
		}
		return null;
	}

	private MIRStoreConnection importConnectionDatabase(DatabaseConnection conn) {
		String connName = conn.getName();
		String connDesc = conn.getDescription();
		//
		String networkLayer = getConnectionParameter(conn, "NETWORK_LAYER");
		String type = getConnectionParameter(conn, "DBMS");
		String datasource = getConnectionParameter(conn, "DATASOURCE");
		String database = getConnectionParameter(conn, "DATABASE");
		// create a connection with that source, then set its target parameters
		MIRStoreConnection ret = new MIRStoreConnection();
		ret.setName(connName);
		ret.setDescription(connDesc);
		ret.setConnection(connName);
		DatabaseMapping dbMapping = null; 
		// The DBMS parameter is tried first, and NETWORK_LAYER is consulted only if that gives no
		// mapping. Unknown values are reported, and with no mapping the connection gets no data
		// store.
		if (!isEmpty(type)) {
			dbMapping = DatabaseMapping.findDatabaseMapping(type);
			if (dbMapping == null) {
				DatabaseMapping.complainUnknownDatabaseType(type);
			}
		}
		if (dbMapping == null && !isEmpty(networkLayer)) {
			dbMapping = DatabaseMapping.findNetworkLayer(networkLayer);
			if (dbMapping == null) {
				DatabaseMapping.complainUnknownNetworkLayer(networkLayer);
			}
		}
		if (dbMapping != null) {
			// capture proper data type store
			MIRDataTypeLib.setDataStore(ret, dbMapping);
		}
		// DATABASE becomes the physical name, and DATASOURCE is stored as a user-defined
		// DataSource property.
		if (!isEmpty(database)) {
			ret.setPhysicalName(database);
		}
		if(!isEmpty(datasource)){
			MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, (short) 216, "DataSource", (byte) 0, "BI", "", "SQL_VARCHAR", true, "");
			MIRUdpLib.setPropertyValue(pt, datasource, ret);
		}
		// The store type follows the connection subtype, with the same values
		// importConnectionShortcut uses for placeholders.
		if (conn instanceof DataFederatorConnection) {
			ret.setStoreType((byte)0);
		} else if (conn instanceof OlapConnection) {
			ret.setStoreType((byte)1);
		} else if (conn instanceof RelationalConnection) {
			ret.setStoreType((byte)0);
		}
		model.addStoreConnectionUniqueName(ret);
		return ret;
	}
	/**
	 * Imports single business layer
	 *
	 * @param bl
	 *            business layer
	 */
	private void importBusinessLayer(BusinessLayer bl) {
		String name = bl.getName();
		String desc = bl.getDescription();
		RootFolder root = bl.getRootFolder();
		// The business layer becomes a user-defined design package. Folders are imported first, so
		// views find folder classifiers in itemMap and parameters can resolve dependent objects by
		// native ID.
		MIRDesignPackage mirdp = new MIRDesignPackage();
		mirdp.setName(name);
		mirdp.setDescription(desc);
		mirdp.setNativeType("Business Layer");
		mirdp.setUserDefined(true);
		model.addDesignPackage(mirdp);
		importCustomProperties(bl, mirdp);
		// Root folder content goes straight into the business layer package, with an empty path
		// and no inherited hiding.
		importBusinessLayerFolder(root, mirdp, "", false);
		if (bo_hierarchies) {
			// TODO Find Hierachies and import them
		}
		// Import business layer views
		List<BusinessLayerView> views = bl.getBusinessLayerViews();
		if (views != null){
			for (BusinessLayerView view:views){
				importBusinessLayerView(view, mirdp);
			}
		}
		// Import parameters for business layer
		List<Parameter> mirPrompts = bl.getParameters();
		if (mirPrompts != null && !mirPrompts.isEmpty()){
			MIRDesignPackage mirPromptsPkg = getParametersPackage();
			for (Parameter mirPrompt:mirPrompts){
				importDataFoundationParameter(mirPrompt, mirPromptsPkg);
			}
		}
	}

	private void importBusinessLayerView(BusinessLayerView view, MIRDesignPackage mirdp){
		String name = view.getName();
		String desc = view.getDescription();
		String path = "";
		String nativeId = view.getIdentifier();
		MIRClassDiagram mirDiag = new MIRClassDiagram();
		mirDiag.setName(name);
		mirDiag.setDescription(desc);
		mirDiag.setNativeId(nativeId);
		mirdp.addDiagram(mirDiag);
		//
		List<BlItem> items = view.getObjects();
		if (items != null){
			for (BlItem item:items){
				// Only folders that became dimensions are in itemMap. Folders without direct
				// business objects, and non-folder items, are left out of the diagram.
				if (item instanceof Folder){
					MIRClassifier clsf = (MIRClassifier)itemMap.get(item);
					if (clsf != null){
						mirDiag.addModelElement(clsf);
					}
				}
			}
		}
	}
	/**
	 * Turns a folder holding subfolders or filters into a plain design package. The package gets
	 * no native ID and is not registered with the OLAP schema.
	 */
	private MIRDesignPackage createPackage(Folder fld, MIRDesignPackage mirdp) {
		String name = fld.getName();
		String desc = fld.getDescription();
		ItemState state = fld.getState();
		MIRDesignPackage mirPkg = new MIRDesignPackage();
		mirPkg.setName(name);
		mirPkg.setDescription(desc);
		mirPkg.setUserDefined(true);
		mirPkg.setNativeType("Class");
		if (state.equals(ItemState.HIDDEN)) {
		}
		mirdp.addNamespaceElementUniqueName(mirPkg);
		//
		importCustomProperties(fld, mirPkg);
		return mirPkg;
	}

	/**
	 * Turns a folder holding business objects into a dimension, registered both in its package and
	 * in olapSchema so importUniverse parses its features. A root folder takes the business
	 * layer's name and description. hide is the inherited flag, and the folder's own HIDDEN state
	 * is OR-ed with it.
	 */
	private MIRDimension createDimension(Folder fld, MIRDesignPackage mirdp, boolean hide){
		String name = fld.getName();
		String desc = fld.getDescription();
		String nativeId = fld.getIdentifier();
		ItemState state = fld.getState();
		if(fld instanceof RootFolder){
			RootFolder rootFld = (RootFolder)fld;
			name = rootFld.getBusinessLayer().getName();
			desc = rootFld.getBusinessLayer().getDescription();
		}
		MIRDimension mirDim = new MIRDimension();
		mirDim.setName(name);
		mirDim.setDescription(desc);
		mirDim.setUserDefined(true);
		mirDim.setNativeId(nativeId);
		mirDim.setNativeType("Class");
		mirDim.setHide(state.equals(ItemState.HIDDEN) || hide);
		mirdp.addNamespaceElementUniqueName(mirDim);
		olapSchema.addImportedNamespaceElementUniqueName(mirDim);
		//
		importCustomProperties(fld, mirDim);
		return mirDim;
	}
	/**
	 * This check and the two after it look only at direct children, and a null child list counts
	 * as none.
	 */
	private boolean containsBusinessObjects(Folder fld){
		List<BlItem> items = fld.getChildren();
		if (items != null){
			for (BlItem item:items){
				if (item instanceof BusinessObject){
					return true;
				}
			}
		}
		return false;
	}
	private boolean containsSubFolders(Folder fld){
		List<BlItem> items = fld.getChildren();
		if (items != null){
			for (BlItem item:items){
				if (item instanceof Folder){
					return true;
				}
			}
		}
		return false;
	}
	private boolean containsFilters(Folder fld){
		List<BlItem> items = fld.getChildren();
		if (items != null){
			for (BlItem item:items){
				if (item instanceof NativeRelationalFilter){
					return true;
				}
				if (item instanceof BusinessFilter){
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	/**
	 * Decides where a folder's content goes. A folder with objects and a subfolder gets a package
	 * (because of the subfolder) holding a dimension (because of the objects). A folder with only
	 * objects adds a dimension to its parent's package. The root folder never creates a package.
	 */
	private void importBusinessLayerFolder(Folder fld, MIRDesignPackage mirdp, String path, boolean inherit) {
		MIRClassifier clsf = null;
		MIRDimension mirDim = null;
		MIRDesignPackage mirChldDP = null;
		// A hidden folder hides everything beneath it: its flag is OR-ed with the inherited one
		// for all children.
		boolean hideFolder = fld.getState().equals(ItemState.HIDDEN);
		if (fld instanceof RootFolder){
			mirChldDP = mirdp;
		}else if (containsSubFolders(fld) || containsFilters(fld)){
			mirChldDP = createPackage(fld, mirdp);
		} else {
			mirChldDP = mirdp;
		}
		if (containsBusinessObjects(fld)){
			mirDim = createDimension(fld, mirChldDP, inherit);
			itemMap.put(fld, mirDim);
		}
		// Builds the prefix for keys in objectsByQualifiedName. The root gives "", folder Sales
		// gives Sales\, and its subfolder Orders gives Sales\Orders\, so object Revenue there is
		// keyed Sales\Orders\Revenue.
		String newPath = "";
		if(fld instanceof RootFolder){
			newPath = "";
		}else{
			if (path.isEmpty()){
				newPath = fld.getName()+"\\";
			}else{
				newPath = path+fld.getName()+"\\";
			}
		}
		List<BlItem> items = fld.getChildren();
		if (items != null) {
			for (BlItem item : items) {
				// Children receive this folder's dimension, which is null when the folder has no
				// direct business objects.
				importBusinessLayerItem(item, fld, mirChldDP, mirDim, newPath, hideFolder || inherit);
			}
		}
	}

	/**
	 * Each custom property key becomes a USER property type fetched by element type and key, so
	 * the same key on two elements of one type shares a property type. The value is attached to
	 * the element.
	 */
	private void importCustomProperties(Customizable c, MIRElement elt) {
		List<CustomProperty> lst = c.getCustomProperties();
		Iterator<CustomProperty> it = lst.iterator();
		while (it.hasNext()) {
			CustomProperty cp = it.next();
			String name = cp.getKey();
			String value = cp.getValue();
			// Create/Retrieve user defined property type
			MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, elt.getElementType(), name, (byte) 0, "USER", "", "SQL_VARCHAR", true, "");
			// Attach value to Reference element
			MIRUdpLib.setPropertyValue(udp, value, elt);
		}
	}

	/**
	 * Builds one MIR feature for a business object. The SELECT text becomes the feature map's
	 * operation, parsed later by importUniverse. A non-empty WHERE is stored as a WhereClause
	 * property on that map. Non-relational bindings leave both empty.
	 */
	private MIRStructuralFeature importBusinessLayerObject(BusinessObject bo, MIRDimension mirdp, MIRStructuralFeature parent, String path, boolean hideParent) {
		String name = bo.getName();
		String desc = bo.getDescription();
		String nativeId = bo.getIdentifier();
		ItemState state = bo.getState();
		//
		/*
		 * Universe Objects and Dimensions have a SELECT and a WHERE clause that
		 * need to be imported
		 */
		Binding binding = bo.getBinding();
		String select = "";
		String where = "";
		if (binding instanceof RelationalBinding) {
			RelationalBinding relBind = (RelationalBinding) binding;
			select = relBind.getSelect();
			where = relBind.getWhere();
		}
		//
		DataType type = bo.getDataType();
		MIRType mirType;
		// A missing data type maps to the undefined base type. For measures, the number type set
		// below replaces whatever type the object declares.
		if (type == null) {
			mirType = (MIRType) getBaseType("undefined");
		} else {
			// Import data type
			mirType = importBusinessLayerDatatype(type);
		}
		//
		MIRFeature mirf = null;
		// Dimensions are remembered in dimensionMap. Attributes become details, linked to the
		// parent only when it is a dimension attribute. Other business object kinds produce no
		// feature, and null is returned.
		if ((bo instanceof Dimension) || (bo instanceof Attribute)) {
			MIRDimensionAttribute mirAtt = new MIRDimensionAttribute();
			if (bo instanceof Dimension) {
				mirAtt.setNativeType("Dimension");
				dimensionMap.put((Dimension) bo, mirAtt);
			} else {
				mirAtt.setNativeType("Detail");				
				if (parent != null && parent instanceof MIRDimensionAttribute){
					((MIRDimensionAttribute) parent).addDescriptiveDimensionAttribute(mirAtt);					
				}
			}
			mirAtt.setOptional(true);
			mirAtt.setHide(state.equals(ItemState.HIDDEN) || hideParent);
			mirf = mirAtt;
		} else if (bo instanceof Measure) {
			Measure measure = (Measure) bo;
			// Retrieve correct aggregation function
			byte aggregationFunction = convertAggregationFunction(measure);
			MIRMeasure mirMeas = new MIRMeasure();
			mirMeas.setOptional(true);
			mirMeas.setNativeType("Measure");
			mirMeas.setHide(state.equals(ItemState.HIDDEN) || hideParent);
			mirMeas.setDefaultAggregation(aggregationFunction);
			mirf = mirMeas;
			//
			mirType = (MIRType) getBaseType("number");
		}
		// Add feature to package
		if (mirf != null) {
			mirf.setName(name);
			mirf.setDescription(desc);
			mirf.setNativeId(nativeId);
			businessFeatureByNativeId.put(nativeId, mirf);
			mirdp.addFeatureUniqueName(mirf);
			// Position is the feature count after adding, so the first object in a dimension gets
			// 1 and the second gets 2.
			mirf.setPosition((short) mirdp.getFeatureCount());
			// Import data type
			mirf.addType(mirType);
			objectsByQualifiedName.put(path+name, mirf);
			// Add all appropriate maps
			MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(mirf, true);
			// Copy over SELECT expression
			fm.setOperation(select);
			// Copy over WHERE clause expression
			if (!where.isEmpty()) {
				MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, (short) 78, "WhereClause", (byte) 0, "BI", "", "SQL_VARCHAR", true);
				MIRUdpLib.setPropertyValue(udp, where, fm);
			}
			importCustomProperties(bo, mirf);
		}
		return (MIRStructuralFeature) mirf;
	}

	/**
	 * Maps projection functions to the aggregation codes stored on measures. DELEGATED, FIRST and
	 * LAST share the code used for NONE.
	 */
	private static final Map<ProjectionFunction, Byte> functions = new HashMap<ProjectionFunction, Byte>();
	static {
		functions.put(ProjectionFunction.AVERAGE, (byte) 1);
		functions.put(ProjectionFunction.COUNT, (byte) 2);
		functions.put(ProjectionFunction.DELEGATED, (byte) 7);
		functions.put(ProjectionFunction.FIRST, (byte) 7);
		functions.put(ProjectionFunction.LAST, (byte) 7);
		functions.put(ProjectionFunction.MAX, (byte) 4);
		functions.put(ProjectionFunction.MIN, (byte) 3);
		functions.put(ProjectionFunction.NONE, (byte) 7); // no default aggregation
		functions.put(ProjectionFunction.SUM, (byte) 0);
	}

	/**
	 * Looks the measure's projection function up in functions. A SUM measure, for example, gets 0.
	 */
	private byte convertAggregationFunction(Measure measure) {
		byte ret = 0;
		ProjectionFunction function = measure.getProjectionFunction();
		ret = functions.get(function);
		return ret;
	}
	/**
	 * Retrieve a feature from nativeId
	 * @param nativeId
	 * @return MIRFeature
	 */
	public MIRFeature getBusinessFeatureByNativeId(String nativeId){
		// Returns null for IDs that were not imported, including objects that produced no feature.
		return this.businessFeatureByNativeId.get(nativeId);
	}
	
	/**
	 * Keys are the folder path plus the object or filter name, built as in
	 * importBusinessLayerFolder.
	 */
	public MIRFeature getFeatureByQualifiedName(String qualifiedName){
		return this.objectsByQualifiedName.get(qualifiedName);
	}

	private void importBusinessLayerItem(BlItem item, Folder fld, MIRDesignPackage mirdp, MIRDimension parent, String path, boolean inheritedHide) {
		// Dispatches by item kind. A business object that is also a container has its direct
		// business object children imported into the same dimension, each with the container's
		// feature as parent. Deeper nesting is not followed here.
		if (item instanceof Folder) {
			importBusinessLayerFolder((Folder) item, mirdp,path,inheritedHide);
		} else if (item instanceof BusinessObject) {
			MIRStructuralFeature mirAtt1 = importBusinessLayerObject((BusinessObject) item, parent, null, path, inheritedHide);
			// For non-leaf object
			if (item instanceof BlContainer) {
				// Import Details
				List<BlItem> items = ((BlContainer) item).getChildren();
				if (items != null)
				{
					for (BlItem item2 : items) {
						if (item2 instanceof BusinessObject) {
							importBusinessLayerObject((BusinessObject) item2, parent, mirAtt1, path, inheritedHide);
						}
					}
				}
			}
		} else if (item instanceof NativeRelationalFilter) {
			importBusinessLayerFilter((NativeRelationalFilter) item, fld, mirdp, path, inheritedHide);
		} else if  (item instanceof BusinessFilter) {
			importBusinessLayerFilter((BusinessFilter) item, fld, mirdp, path, inheritedHide);
		}
	}

	/**
	 * A native relational filter becomes a MIRFilter with one condition. Its WHERE text is the
	 * condition's operation, and the condition is queued in sqlFilters for parsing after import.
	 * The physical name is folder name, backslash, filter name, for example Sales\Recent.
	 */
	private void importBusinessLayerFilter(NativeRelationalFilter filter, Folder fld, MIRDesignPackage mirdp, String path, boolean hide) {
		String name = filter.getName();
		String desc = filter.getDescription();
		String nativeId = filter.getIdentifier();
		boolean mandatory = filter.isMandatory();		
		RelationalBinding bind = filter.getBinding();
		ItemState state = filter.getState();
		//
		MIRFilter mirFilter = new MIRFilter();
		mirFilter.setName(name);
		mirFilter.setPhysicalName(fld.getName()+"\\"+name);
		mirFilter.setDescription(desc);
		mirFilter.setNativeId(nativeId);
		mirFilter.setHide(state.equals(ItemState.HIDDEN) || hide);
		mirdp.addNamespaceElementUniqueName(mirFilter);
		olapSchema.addImportedNamespaceElementUniqueName(mirFilter);
		//
		importCustomProperties(filter, mirFilter);
		MIRCondition mirCond = new MIRCondition();
		mirCond.setName(name);
		// A mandatory filter gives a non-optional condition.
		mirCond.setOptional(!mandatory);
		mirFilter.addFeature(mirCond);
		businessFeatureByNativeId.put(nativeId, mirCond);
		objectsByQualifiedName.put(path+name, mirCond);
		String where = bind.getWhere();
		MIRFeatureMap mirFM  = MIRBridgeLib.getDestinationOfFeatureMap(mirCond, true);
		mirFM.setOperation(where);
		//
		sqlFilters.add(mirCond);
	}
	/**
	 * Business filters are registered the same way, but they carry no expression and are not
	 * queued for parsing.
	 */
	private void importBusinessLayerFilter(BusinessFilter filter, Folder fld, MIRDesignPackage mirdp, String path, boolean hide) {
		String name = filter.getName();
		String desc = filter.getDescription();
		String nativeId = filter.getIdentifier();
		boolean mandatory = filter.isMandatory();		
		ItemState state = filter.getState();
		//
		MIRFilter mirFilter = new MIRFilter();
		mirFilter.setName(name);
		mirFilter.setPhysicalName(fld.getName()+"\\"+name);
		mirFilter.setDescription(desc);
		mirFilter.setNativeId(nativeId);
		mirFilter.setHide(state.equals(ItemState.HIDDEN) || hide);
		mirdp.addNamespaceElementUniqueName(mirFilter);
		olapSchema.addImportedNamespaceElementUniqueName(mirFilter);
		//
		importCustomProperties(filter, mirFilter);
		MIRCondition mirCond = new MIRCondition();
		mirCond.setName(name);
		mirCond.setOptional(!mandatory);
		mirFilter.addFeature(mirCond);
		businessFeatureByNativeId.put(nativeId, mirCond);
		objectsByQualifiedName.put(path+name, mirCond);
	}

	/**
	 * Creates the Schema package, then imports every table before mapping aliases, because an
	 * alias may precede its aliased table in the list. Joins and contexts are imported only when
	 * the joins option is on, joins first, since contexts find them by expression text. Parameters
	 * go into the shared Parameters package.
	 */
	private void importDataFoundation(DataFoundation dfo) {
		String desc = dfo.getDescription();
		schemaPackage = new MIRDesignPackage();
		schemaPackage.setName("Schema");
		schemaPackage.setDescription(desc);
		schemaPackage.setUserDefined(false);
		schemaPackage.setNativeType("Data Foundation");
		model.addDesignPackageUniqueName(schemaPackage);
		importCustomProperties(dfo, schemaPackage);
		List<Table> lstTable = dfo.getTables();
		if (lstTable != null) {
			Iterator<Table> it2 = lstTable.iterator();
			while (it2.hasNext()) {
				Table table = it2.next();
				importDataFoundationTable(table);
			}
			// Step2: map alias tables to their aliased tables
	        Iterator<Table> it3 = lstTable.iterator();
	        while (it3.hasNext()) {
	            Table table = it3.next();
	            if (table instanceof AliasTable) {
	                AliasTable aliasTable = (AliasTable) table;
	                Table aliasedTable = (Table) aliasTable.getAliasedTable();
	                // Alias features are matched to the aliased table's features by name. An alias
	                // without a mapped target, or a feature with no same-named counterpart, gets
	                // no mapping.
	                MIRAliasClassifier mirAliasClsf = (MIRAliasClassifier) tablesMap.get(aliasTable);
	                MIRClassifier mirAliasedClsf = (MIRClassifier) tablesMap.get(aliasedTable);

	                if (mirAliasClsf != null && mirAliasedClsf != null) {
	                    MIRClassifierMap mirClsfMap = MIRBridgeLib.getDestinationOfClassifierMap(mirAliasClsf, true);
	                    MIRBridgeLib.addSourceClassifier(mirClsfMap, mirAliasedClsf);

	                    Iterator<MIRFeature> it5 = mirAliasClsf.getFeatureIterator();
	                    while (it5.hasNext()) {
	                        MIRAliasFeature mirAliasFeat = (MIRAliasFeature) it5.next();
	                        String mirFeatName = mirAliasFeat.getName();
	                        MIRFeature mirFeat = mirAliasedClsf.getFeature(mirFeatName);
	                        if (mirFeat != null) {
	                        	MIRFeatureMap mirFeatMap = MIRBridgeLib.getDestinationOfFeatureMap(mirAliasFeat, true);
	                            MIRBridgeLib.addSourceFeature(mirFeatMap, mirFeat);
	                        }
	                    }
	                }
	            }
	        }
		}
		if (bo_joins) {
			List<Join> lstJoin = dfo.getJoins();
			if (lstJoin != null) {
				Iterator<Join> it3 = lstJoin.iterator();
				while (it3.hasNext()) {
					Join join = it3.next();
					importDataFoundationJoin(join);
				}
			}
			List<Context> lstCtx = dfo.getContexts();
			if (lstCtx != null && !lstCtx.isEmpty()) {
				MIRDesignPackage mirCtxDes = new MIRDesignPackage();
				mirCtxDes.setName("Contexts");
				mirCtxDes.setUserDefined(false);
				model.addDesignPackage(mirCtxDes);
				Iterator<Context> it4 = lstCtx.iterator();
				while (it4.hasNext()) {
					Context ctx = it4.next();
					importDataFoundationContext(ctx, mirCtxDes);
				}
			}
		}
		// Import Parameters
		List<Parameter> params = dfo.getParameters();
		if (params != null && !params.isEmpty()){
			MIRDesignPackage paramsPkg = getParametersPackage();
			for (Parameter osParam:params){
				importDataFoundationParameter(osParam, paramsPkg);
			}
		}
	}
	
	private static final String PARAMETERS_PACKAGE_NAME = "Parameters"; // Parameters package
	
	/**
	 * Looks the package up by name on the model each time. Business layer and data foundation
	 * parameters therefore share one package, created on first use.
	 */
	private MIRDesignPackage getParametersPackage(){
		MIRDesignPackage prmPkg = this.model.getDesignPackage(PARAMETERS_PACKAGE_NAME);
		if (prmPkg == null){
			prmPkg = new MIRDesignPackage();
			prmPkg.setName(PARAMETERS_PACKAGE_NAME);
			prmPkg.setUserDefined(false);
			this.model.addDesignPackage(prmPkg);
		}
		return prmPkg;
	}
	
	/**
	 * Get parameter by name
	 * @param name parameter name
	 * @return MIRPromptAnswer if found, otherwise null
	 */
	public MIRPromptAnswer getParameter(String name){
		// Keys are parameter names, so a later parameter with the same name replaces the earlier
		// answer.
		return this.parametersByName.get(name);
	}
	
	
	/**
	 * Turns a parameter into a MIRPrompt holding one MIRPromptAnswer. The answer's source is the
	 * business object behind the parameter's list of values, looked up by native ID among objects
	 * already imported. A static LOV column, or an object not yet imported, leaves the dependency
	 * null. The answer type follows the LOV data type, and the default answer becomes the initial
	 * value text.
	 */
	private void importDataFoundationParameter(Parameter osParam, MIRDesignPackage mirDP) {
		String name = osParam.getName();
		String desc = osParam.getDescription();
		String nativeId = osParam.getIdentifier();
		String question = osParam.getPromptText();
		boolean isMultiple = osParam.isMultipleValuesAllowed();
		//
        MIRFeature dependency = null;
        // Adds the dependency to associated LOV Object
        Object or = osParam.getAssociatedLov();
        if (!(or instanceof StaticLovColumn)){
        	if ((or instanceof BusinessObject)){
        		String objectNativeId = ((BusinessObject)or).getIdentifier();
        		dependency = businessFeatureByNativeId.get(objectNativeId);
        	}
        }
		//
		MIRPrompt mirParam = new MIRPrompt();
		mirParam.setName(name);
		mirParam.setDescription(desc);
		mirParam.setNativeId(nativeId);
		mirParam.setQuestion(question);
		mirParam.setMultipleSelection(isMultiple);
		importCustomProperties(osParam, mirParam);
		// Add the prompt to the parameters package
		mirDP.addNamespaceElementUniqueName(mirParam);
		//
		MIRPromptAnswer mirAnswer = new MIRPromptAnswer();
		mirAnswer.setName(name);
		mirParam.addFeature(mirAnswer);
		parametersByName.put(name, mirAnswer);
		MIRFeatureMap fMap = MIRBridgeLib.getDestinationOfFeatureMap(mirAnswer, true);
		MIRBridgeLib.addSourceFeature(fMap, dependency);
		MIRType pType = null;
		// Document parameter type
		LovParameterDataType paramType = osParam.getDataType();
		if (paramType.equals(LovParameterDataType.DATE)) {
			pType = getBaseType("datetime");
		} else if (paramType.equals(LovParameterDataType.NUMERIC)) {
			pType = getBaseType("number");
		} else if (paramType.equals(LovParameterDataType.STRING)) {
			pType = getBaseType("text");
		} else {
			pType = getBaseType("undefined");
		}
		mirAnswer.addType(pType);
		//
		Answer answer = osParam.getDefaultAnswer();
		// Interval defaults become "[low, high]", so numeric 1 and 5 give "[1.0, 5.0]". Multiple
		// values are joined with "; ". Any other answer kind leaves no initial value.
		if (answer instanceof IntervalAnswer) {
			String lowAnswer;
			String highAnswer;
			TypedValue val = ((IntervalAnswer) answer).getLowValue();
			lowAnswer = this.importDataFoundationPromptValue(val);
			val = ((IntervalAnswer) answer).getHighValue();
			highAnswer = this.importDataFoundationPromptValue(val);
			//
			StringBuffer defValue = new StringBuffer();
			defValue.append("[");
			defValue.append(lowAnswer);
			defValue.append(", ");
			defValue.append(highAnswer);
			defValue.append("]");
			mirAnswer.setInitialValue(defValue.toString());
		} else if (answer instanceof MultipleValueAnswer) {
			mirAnswer.setInitialValue(this.importDataFoundationPromptValues(((MultipleValueAnswer) answer).getValues()));
		} else if (answer instanceof SingleValueAnswer) {
			mirAnswer.setInitialValue(this.importDataFoundationPromptValue(((SingleValueAnswer) answer).getValue()));
		}
	}
	
	/**
	 * Joins formatted values with "; " and no trailing separator: A, B, C gives "A; B; C". A null
	 * or empty list gives "".
	 */
	private <T extends TypedValue> String importDataFoundationPromptValues(List<T> values) {
		StringBuffer ret = new StringBuffer();
		if (values != null && !values.isEmpty()){
			for (int i=0;i<values.size();i++){
				ret.append(this.importDataFoundationPromptValue(values.get(i)));
				if (i<values.size()-1){
					ret.append("; ");
				}
			}
		}
		return ret.toString();
	}
	
	/**
	 * Dates use DateUtil's locale format, numbers use Double.toString (3 gives "3.0"), and strings
	 * are taken as is. Hierarchical values are flattened through importDataFoundationPromptValues,
	 * and any other kind gives "".
	 */
	private String importDataFoundationPromptValue(TypedValue val) {
		String ret = "";
		
	    if (val instanceof FlatValue) {
	        if (val instanceof DateValue) {
	            ret = DateUtil.formatLocaleDate(((DateValue) val).getValue().getTime());
	        } else if (val instanceof NumericValue) {
	            double numericValue = ((NumericValue) val).getValue();
	            ret = Double.valueOf(numericValue).toString();
	        } else if (val instanceof StringValue) {
	            ret = ((StringValue) val).getValue();
	        }
	    } else if (val instanceof HierarchicalValue) {
	        HierarchicalValue hv = (HierarchicalValue) val;
	        ret = this.importDataFoundationPromptValues(hv.getFlatValues());
	    }
	    
		return ret;
	}
	
	// The biggest problem of this method is, that Context identifies its joins just by
	// comparing expression from the SQL string.
	private void importDataFoundationContext(Context ctx, MIRDesignPackage mirDP){
		String name = ctx.getName();
		String desc = ctx.getDescription();
		String nativeId = ctx.getIdentifier();
		//
		List<Join>lstJoins = ctx.getIncludedJoins();
		// A context becomes a join group. Only SQL joins whose expression text exactly matches a
		// key in joinMap are added, each once. A null join list creates no group, while an empty
		// one creates an empty group.
		if (lstJoins != null){
			MIRJoinGroup jGroup = new MIRJoinGroup();
			jGroup.setName(name);
			jGroup.setDescription(desc);
			jGroup.setNativeId(nativeId);
			mirDP.addNamespaceElementUniqueName(jGroup);
			for (Join join:lstJoins){
				MIRJoin mirJoin = null;
				if (join instanceof SQLJoin){
					String joinStr = ((SQLJoin)join).getExpression();
					mirJoin = (MIRJoin)joinMap.get(joinStr);
				}
				if (mirJoin != null){
					if (!jGroup.containsJoin(mirJoin)){
						jGroup.addJoin(mirJoin);
					}
				}
			}
		}		
	}

	/**
	 * Turns an SQL join between two imported tables into a MIRJoin with left and right roles and
	 * one condition, whose operation is the join expression. Joins of other kinds, or whose tables
	 * were not imported, are skipped. The join is stored in joinMap under its expression text,
	 * where contexts and the parsing pass in importUniverse find it.
	 */
	private void importDataFoundationJoin(Join join) {
		if (join instanceof SQLJoin) {
			SQLJoin sqlJoin = (SQLJoin) join;
			Cardinality card = sqlJoin.getCardinality();
			String expression = sqlJoin.getExpression();
			Table leftTable = sqlJoin.getLeftTable();
			Table rightTable = sqlJoin.getRightTable();
			OuterType outer = sqlJoin.getOuterType();
			boolean isShortcut = sqlJoin.isShortcut();
			String nativeId = "";
			// Retrieve MIR classifiers for left and right table
			MIRClassifier clsf1 = (MIRClassifier) tablesMap.get(leftTable);
			MIRClassifier clsf2 = (MIRClassifier) tablesMap.get(rightTable);
			if (clsf1 == null || clsf2 == null) {
				return;
			}
			MIRJoin mirJoin = new MIRJoin();
			// The native ID stays empty; joins are keyed by expression text instead.
			mirJoin.setNativeId(nativeId);
			schemaPackage.addNamespaceElementUniqueName(mirJoin);
			// Create left and right roles
			MIRJoinRole leftRole = new MIRJoinRole();
			MIRJoinRole rightRole = new MIRJoinRole();
			//
			mirJoin.addJoinRole(leftRole);
			mirJoin.addJoinRole(rightRole);
			//
			leftRole.setLeft(true);
			rightRole.setLeft(false);
			leftRole.addClassifier(clsf1);
			rightRole.addClassifier(clsf2);
			// Create join condition
			MIRCondition mirCond = new MIRCondition();
			mirCond.setName("Condition");
			mirJoin.addFeature(mirCond);
			// Document condition
			MIRClassifierMap mirClsfMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
			MIRFeatureMap mirFeatMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCond, true);
			MIRBridgeLib.addSourceClassifier(mirClsfMap, clsf1);
			MIRBridgeLib.addSourceClassifier(mirClsfMap, clsf2);
			mirFeatMap.setOperation(expression);
			// Add IsShortcut property to the join
			MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, (short) 92, "IsShortcut", (byte) 0, "BI", "", "SQL_BOOLEAN", true);
			if (isShortcut) {
				MIRUdpLib.setPropertyValue(pt, "Yes", mirJoin);
			} else {
				MIRUdpLib.setPropertyValue(pt, "No", mirJoin);
			}
			// Setup the join type
			int minLeft = 1;
			int maxLeft = MIRBridgeLib.CARD_N;
			int minRight = 1;
			int maxRight = MIRBridgeLib.CARD_N;
			int joinType = 0;
			if (outer.equals(OuterType.OUTER_FULL)) {
				joinType = 1;
				minRight = 0;
				maxRight = MIRBridgeLib.CARD_N;
				minLeft = 0;
				maxLeft = MIRBridgeLib.CARD_N;
			} else if (outer.equals(OuterType.OUTER_LEFT)) {
				joinType = 2;
				minRight = 1;
				maxRight = MIRBridgeLib.CARD_N;
				minLeft = 0;
				maxLeft = MIRBridgeLib.CARD_N;
			} else if (outer.equals(OuterType.OUTER_RIGHT)) {
				joinType = 3;
				minRight = 0;
				maxRight = MIRBridgeLib.CARD_N;
				minLeft = 1;
				maxLeft = MIRBridgeLib.CARD_N;
			} else if (outer.equals(OuterType.OUTER_NONE)) {
				joinType = 0;
				minRight = 1;
				maxRight = MIRBridgeLib.CARD_N;
				minLeft = 1;
				maxLeft = MIRBridgeLib.CARD_N;
			}
			mirJoin.setType((byte) joinType);
			// Setup the link cardinality
			if (card.equals(Cardinality.C1_1)) {
				maxRight = 1;
				maxLeft = 1;
			} else if (card.equals(Cardinality.C1_N)) {
				maxRight = MIRBridgeLib.CARD_N;
				maxLeft = 1;
			} else if (card.equals(Cardinality.CN_1)) {
				maxRight = 1;
				maxLeft = MIRBridgeLib.CARD_N;
			} else if (card.equals(Cardinality.CN_N)) {
				maxRight = MIRBridgeLib.CARD_N;
				maxLeft = MIRBridgeLib.CARD_N;
			} else if (card.equals(Cardinality.CUNKNOWN)) {
				maxRight = MIRBridgeLib.CARD_N;
				maxLeft = MIRBridgeLib.CARD_N;
			}
			// Document join multiplicities
			leftRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(minLeft, maxLeft));
			rightRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(minRight, maxRight));
			//
			joinMap.put(expression, mirJoin);
		}
	}

	private boolean containsCalculatedColumns(Table table) {
		// Alias tables are never split into a table and a view, even when their aliased table has
		// calculated columns.
		if (table instanceof AliasTable) {
			return false;
		}
		List<Column> cols = table.getColumns();
		if (cols != null) {
			Iterator<Column> it = cols.iterator();
			while (it.hasNext()) {
				Column col = it.next();
				if (col instanceof CalculatedColumn) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first classifier whose physical name equals name exactly (case matters), or
	 * null. Non-classifiers are skipped.
	 */
	private MIRClassifier findClassifierByName(Iterator<? extends MIRNamespaceElement> it, String name) {
		while (it.hasNext()) {
			MIRNamespaceElement elt = it.next();
			if (elt instanceof MIRClassifier) {
				if (name.equals(MIRBridgeLib.getPhysicalName(elt))) {
					return (MIRClassifier) elt;
				}
			}
		}
		return null;
	}

	/**
	 * Resolves a table reference in three steps. First it checks the given join's roles, matching
	 * the name and, when a schema is given, the package name, both ignoring case. Next, for
	 * unqualified names only, it checks derived tables, then alias tables. Last it searches the
	 * schema package under the catalog's connection, which getConnection and getSchema create if
	 * missing.
	 */
	public MIRClassifier findTable(MIRJoin mirJoin, String catalog, String schema, String tableName) {
		// First browse roles in join
		MIRClassifier clsf = null;
		if (mirJoin != null){
			Iterator<MIRJoinRole> it = mirJoin.getJoinRoles().iterator();
			while (it.hasNext()) {
				MIRJoinRole role = it.next();
				MIRClassifier clsfRole = role.getClassifier();
				String clsfRoleName = MIRBridgeLib.getPhysicalName(clsfRole);
				String clsfRoleQualifier = "";
				if(clsfRole.getDataPackage() != null){
					clsfRoleQualifier = MIRBridgeLib.getPhysicalName(clsfRole.getDataPackage());
				}
				if (schema.isEmpty()) {
					if (tableName.equalsIgnoreCase(clsfRoleName)) {
						clsf = clsfRole;
						break;
					}
				} else {
					if (tableName.equalsIgnoreCase(clsfRoleName) && schema.equalsIgnoreCase(clsfRoleQualifier)) {
						clsf = clsfRole;
						break;
					}
				}
			}
		}
		// Try finding classifier among derived and alias tables
		if (clsf == null) {
			if (catalog.isEmpty() && schema.isEmpty()) {
				clsf = findClassifierByName(derivedTables.iterator(), tableName);
				if (clsf == null){
					clsf = findClassifierByName(aliasTables.iterator(), tableName);
				}
			}
		}
		if (clsf == null){
			MIRConnectionPackage mirCnnPkg = getSchema(schema, getConnection(catalog));
			Iterator<? extends MIRNamespaceElement> it = mirCnnPkg.getAllNamespaceElementIterator();
			clsf = findClassifierByName(it,tableName);
		}
		//
		return clsf;
	}
	/**
	 * to decide whether the class was defined by the user
	 * the class is defined by user if it is not located in folder created during the import to hold the undefined class 
	 * @param mirc the MIRClass to verify
	 * @return
	 */
	public boolean isTableDefined(MIRClass mirc){
		// Classes in the Discovered Tables package count as not defined, and every other class
		// counts as defined.
		if ((this.theSchemaInferredPackage != null) && (this.theSchemaInferredPackage == mirc.getNamespace()))
			return false;
		return true;
	}
	
	/**
	 * Creates or reuses a class in the schema of the catalog's connection. New classes go to the
	 * Discovered Tables package.
	 */
	public MIRClass createTable(String catalog, String schema, String tableName) {
		// Get MIR Schema package
		MIRConnectionPackage mirCnnPkg = this.getSchema(schema, getConnection(catalog));
		return this.createTable(mirCnnPkg, tableName, false);
	}
	/**
	 * Reuses a class already imported into the connection package under the same physical name.
	 * Otherwise it creates one: in Schema when parseschemaPackage is true, or in Discovered Tables
	 * (created under Schema on first use) when false. Either way, the new class is registered as
	 * imported by the connection package.
	 */
	private MIRClass createTable(MIRConnectionPackage mirCnnPkg, String tableName, boolean parseschemaPackage){
		MIRClass mirTable = null;
		MIRClassifier clsf = findClassifierByName(mirCnnPkg.getAllNamespaceElementIterator(), tableName);
		if (clsf != null) {
			if (clsf.getElementType() == 13) { // class
				mirTable = (MIRClass) clsf;
			}
		}
		if (mirTable == null) {
			mirTable = new MIRClass();
			mirTable.setName(tableName);
			mirTable.setNativeType(NATIVE_TYPE_TABLE);
			mirTable.setCppClassType((byte) 0);
			mirTable.setCppPersistent(true);
			mirTable.setDesignLevel((byte) 0);
			mirTable.setLineageOption(4096);								
			if (parseschemaPackage){
				schemaPackage.addNamespaceElementUniqueName(mirTable);
			}
			else{
				// create a special folder to hold classes not defined in the data foundation
				if (theSchemaInferredPackage == null){
					theSchemaInferredPackage = new MIRDesignPackage();
					theSchemaInferredPackage.setName("Discovered Tables");
					theSchemaInferredPackage.setNativeType("Discovered Tables");
					theSchemaInferredPackage.setUserDefined(false);
					schemaPackage.addNamespaceElement(theSchemaInferredPackage);
				}
				theSchemaInferredPackage.addNamespaceElementUniqueName(mirTable);
			}
			mirCnnPkg.addImportedNamespaceElementUniqueName(mirTable);
		}
		return mirTable;
	}

	/**
	 * Alias classifiers are also kept in aliasTables, where findTable resolves unqualified alias
	 * names.
	 */
	private MIRAliasClassifier createAliasTable(String a_name) {
		MIRAliasClassifier mirATable = new MIRAliasClassifier();
		mirATable.setName(a_name);
		mirATable.setNativeType(NATIVE_TYPE_ALIAS_TABLE);
		this.aliasTables.add(mirATable);
		schemaPackage.addNamespaceElementUniqueName(mirATable);

		return mirATable;
	}

	/**
	 * View dimensions stand for derived tables and for tables with calculated columns. They are
	 * kept in derivedTables for findTable and for the derived table parsing pass.
	 */
	private MIRDimension createViewTable(String name) {
		MIRDimension mirVTable = new MIRDimension();
		mirVTable.setName(name);
		mirVTable.setType((byte) 3);
		mirVTable.setNativeType(NATIVE_TYPE_DERIVED_TABLE);
		this.derivedTables.add(mirVTable);
		schemaPackage.addNamespaceElementUniqueName(mirVTable);
		return mirVTable;
	}

	/**
	 * Maps one data foundation table to a classifier and imports its columns and primary key. A
	 * database table becomes a class under its owner schema and qualifier connection; with
	 * calculated columns it becomes a class plus a view dimension that takes the class as source.
	 * Alias tables with a target become alias classifiers, and derived tables become views whose
	 * operation is the SQL expression. Other tables, and alias tables without a target, are not
	 * imported.
	 */
	private void importDataFoundationTable(Table table) {
		// Retrieve the table object
		String name = table.getName();
		String desc = table.getDescription();
		String path = "";
		String nativeId = table.getIdentifier();
		boolean calculates = containsCalculatedColumns(table);
		MIRClassifier clsf = null;
		MIRClass clsTable = null;
		//
		List<Column> columns = table.getColumns();
		String connection = "";
		String schema = "";
		if(table instanceof DatabaseTable){
			DatabaseTable dbTable = (DatabaseTable) table;
			schema = dbTable.getOwner();
			connection = dbTable.getQualifier();
			// A null owner or qualifier becomes an empty string. In single-source mode an empty
			// qualifier still resolves to the model's first connection in getConnection.
			if(schema == null){
				schema = "";
			}
			if(connection == null){
				connection = "";
			}
			MIRStoreConnection mirConnection = this.getConnection(connection);
            if(mirConnection != null){
            	MIRConnectionPackage mirCnnPkg = getSchema(schema, mirConnection);
            	// With calculated columns, the class goes to Discovered Tables and the view to
            	// Schema, so isTableDefined reports that class as not defined.
            	if (!calculates) {
        			// Create table
        			clsf = clsTable = createTable(mirCnnPkg, name, true);
        		} else {
        			// A table with calculated columns will have 2 instances: TABLE and VIEW
        			clsTable = createTable(mirCnnPkg, name, false);
        			// Create view
        			clsf = createViewTable(name);
        			// Document VIEW from TABLE
        			MIRClassifierMap mirVM = MIRBridgeLib.getDestinationOfClassifierMap(clsf, true);
        			MIRBridgeLib.addSourceClassifier(mirVM, clsTable);
        		}
            }
		} else if (table instanceof AliasTable){
			if (((AliasTable)table).getAliasedTable() != null){
				clsf = createAliasTable(name);
			} else {
				MBI_BOIDT.WRN_INVALID_ALIAS_TABLE.log(name);
			}
		} else if (table instanceof DerivedTable){
			String maxdbSQL = ((DerivedTable)table).getExpression();
			clsf = createViewTable(name);
			MIRClassifierMap mirVM = MIRBridgeLib.getDestinationOfClassifierMap(clsf, true);
			mirVM.setOperation(maxdbSQL);
		}
		if (clsf == null)
			return;
		// Only created classifiers get a description, native ID, tablesMap entry and columns. Join
		// and alias mapping later find them through tablesMap.
		clsf.setDescription(desc);
		clsf.setNativeId(nativeId);
		tablesMap.put(table, clsf);
		// Create column details
		boolean inherit = false;
		if (columns != null) {
			// In case of Alias Table, add columns from Aliased Table
			if (columns.isEmpty() && table instanceof AliasTable) {
				columns = ((AliasTable)table).getAliasedTable().getColumns();
				inherit = true;
			}
			Iterator<Column> it = columns.iterator();
			// Column positions count from 1 in list order.
			short i = 1;
			while (it.hasNext()) {
				Column column = it.next();
				importDataFoundationColumn(column, clsf, i++, inherit);
			}
		}

		// Import primary key only for DatabaseTable (Alias table primary key is
		// document by mapping to this field)
		if (table instanceof DatabaseTable) {			
			DatabaseTable dbTable = (DatabaseTable) table;
			// clsTable is set for both plain and calculated database tables, and columnsMap maps
			// each key column to the class attribute in both cases, so the candidate key is built
			// on the class. Columns already in the key are not added twice.
			if (clsTable != null){	
				PrimaryKey pk = dbTable.getPrimaryKey();
				if (pk != null) {
					List<Column> pkColumns = pk.getColumns();
					if (!pkColumns.isEmpty()) {
						MIRAttribute mirAtt;
						// Recover primary candidate key
						MIRCandidateKey mirCndKey = clsTable.getPrimaryCandidateKey();
						if (mirCndKey == null) {
							// Create new candidate key
							mirCndKey = new MIRCandidateKey();
							mirCndKey.setUniqueKey(true);
							clsTable.addKey(mirCndKey);
							clsTable.addPrimaryCandidateKey(mirCndKey);
						}
						//
						Iterator<Column> it = pkColumns.iterator();
						while (it.hasNext()) {
							Column column = it.next();
							mirAtt = (MIRAttribute) columnsMap.get(column);
							if (mirAtt != null && !mirCndKey.containsAttribute(mirAtt)) {
								mirCndKey.addAttribute(mirAtt);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the connection package with the given name, creating and attaching it on first
	 * request. A table with an empty owner therefore gets a package named "".
	 */
	public static MIRConnectionPackage getSchema(String schemaName, MIRStoreConnection mirCnn){
		MIRConnectionPackage mirCnnPkg = mirCnn.getConnectionPackage(schemaName);
		if (mirCnnPkg == null){
			mirCnnPkg = new MIRConnectionPackage();
			mirCnnPkg.setName(schemaName);
			mirCnn.addConnectionPackage(mirCnnPkg);			
		}
		return mirCnnPkg;
	}
	/**
	 * Return connection that match the given name
	 * To be able o manage single source connections, also return the default connection if there is one, 
	 * at a time we have found multi source connections from data foundation, 
	 * and returned the default only if we have to manage an invalid name of catalog on a token
	 * @param connectionName
	 * @return MIRStoreConnection
	 */
	private MIRStoreConnection getConnection(String connectionName){
		// With no multi-source connections, returns the model's first store connection whatever
		// name is asked for. In multi-source mode it looks up the catalog name after stripping a
		// _DFCATALOG_ prefix, so "_DFCATALOG_SRC" looks up "SRC". When nothing is found, a new
		// connection named after the catalog is added to the model, so the result is never null.
		MIRStoreConnection mirConnection = null;
		// make sure to find the catalog name
		if (connectionName != null && connectionName.startsWith(DATA_FEDERATOR_CATALOG)){
			connectionName = connectionName.substring(DATA_FEDERATOR_CATALOG.length());
		}
		if(this.multiSourceConnections.isEmpty()){
			//first look for target connection
			Iterator<MIRStoreConnection> itStoreConnections = this.model.getStoreConnectionIterator();
			if(itStoreConnections.hasNext()){
				mirConnection =itStoreConnections.next();
			}
		}else{
			mirConnection = this.multiSourceConnections.get(connectionName);
		}
		if (mirConnection == null){
			mirConnection = new MIRStoreConnection();
			mirConnection.setName(connectionName);
			mirConnection.setPhysicalName(connectionName);
			this.model.addStoreConnectionUniqueName(mirConnection);
		}
		return mirConnection;		
	}
	

	
	/**
	 * Matches the physical name exactly, case included, and returns null when the classifier has
	 * no such feature.
	 */
	public MIRFeature findColumn(MIRClassifier mirTable, String columnName){
		MIRFeature mirFeat = null;
		Iterator<MIRFeature> itFeat = mirTable.getFeatures().iterator();
		while (itFeat.hasNext()){
			mirFeat = itFeat.next();
			String featName = MIRBridgeLib.getPhysicalName(mirFeat);
			if (columnName.equals(featName)){
				return mirFeat;
			}
		}
		return null;
	}
	/**
	 * For columns known only from expressions, typed as undefined.
	 */
	public MIRAttribute createColumn(MIRClass mirTable, String columnName){
		return this.createColumn(mirTable, columnName, (MIRType) this.getBaseType("undefined"));
	}
	/**
	 * Reuses a same-named column, keeping its existing type. Only a new column gets baseType.
	 */
	private MIRAttribute createColumn(MIRClass mirTable, String columnName, MIRType baseType){
		MIRAttribute mirAtt = (MIRAttribute)findColumn(mirTable, columnName);
		if(mirAtt == null){
			mirAtt = new MIRAttribute();
			mirAtt.setName(columnName);
			mirAtt.setOptional(true);
			mirAtt.setLineageOption(4096);
			mirTable.addFeatureUniqueName(mirAtt);
			mirAtt.addType(baseType);
		}
		return mirAtt;
	}

	/**
	 * Adds one column to the classifier made for its table: an attribute on a class, an alias
	 * feature on an alias classifier, or a dimension attribute on a view. In a view, a database
	 * column is also created on the source class and mapped to it, while a calculated column keeps
	 * its expression and is queued for parsing. Description, native ID and position are set last.
	 */
	private void importDataFoundationColumn(Column column, MIRClassifier clsf, short position, boolean inherit) {
		// Retrieve column object
		String name = column.getName();
		String desc = column.getDescription();
		String path = "";
		String nativeId = column.getIdentifier();
		if (inherit)
			nativeId = "";
		boolean nullable = column.isNullable();
		
		MIRType baseType = importDataFoundationDatatype(column.getDataType());
		// Create column
		MIRFeature mirFeat = null;
		// For a class, the column's nullable flag sets optional even when createColumn reused an
		// existing attribute.
		if (clsf instanceof MIRClass) {
			mirFeat = createColumn((MIRClass)clsf,name, baseType);
			((MIRAttribute) mirFeat).setOptional(nullable);
			columnsMap.put(column, (MIRAttribute)mirFeat);
		} else if (clsf instanceof MIRAliasClassifier) {
			MIRAliasFeature mirAlias = new MIRAliasFeature();
			mirAlias.setName(name);
			mirAlias.addType(baseType);
			clsf.addFeatureUniqueName(mirAlias);
			mirFeat = mirAlias;
		} else if (clsf instanceof MIRDimension) {
			MIRDimensionAttribute mirAtt = new MIRDimensionAttribute();
			mirAtt.setName(name);
			mirAtt.setOptional(nullable);
			mirAtt.addType(baseType);
			clsf.addFeatureUniqueName(mirAtt);
			mirFeat = mirAtt;
			//
			MIRClassifierMap clsfMap = MIRBridgeLib.getDestinationOfClassifierMap(clsf, true);
			MIRFeatureMap featMap = MIRBridgeLib.getDestinationOfFeatureMap(mirAtt, true);
			MIRClassifier sourceClsf = null;
			// The view's source is the class added by importDataFoundationTable. Derived table
			// views have no source class at this point, so their database columns get no mapping.
			if (clsfMap.getSourceClassifierCount() >= 1){
				sourceClsf = (MIRClassifier) clsfMap.getSourceClassifierIterator().next();
			}
			if(column instanceof DatabaseColumn){
				if(sourceClsf != null && sourceClsf instanceof MIRClass){
					MIRAttribute classFeat = createColumn((MIRClass)sourceClsf, name, baseType);
					classFeat.setOptional(nullable);
		            classFeat.setPosition(position);
					MIRBridgeLib.addSourceFeature(featMap, classFeat);
					columnsMap.put(column, (MIRAttribute)classFeat);
				}
			} else if(column instanceof CalculatedColumn){
				// Add column to calculated columns
				calculatedColumns.add((MIRDimensionAttribute)mirAtt);
				featMap.setOperation(((CalculatedColumn)column).getExpression());
			}
		}
		//
        if (mirFeat == null)
            return;
		mirFeat.setDescription(desc);
		mirFeat.setNativeId(nativeId);
		mirFeat.setPosition(position);
	}

	/**
	 * Converts the SQL type name through the column converter into a derived type, with length and
	 * scale passed as 0. The type is added to the model and derived from the cached base type for
	 * its logical name. The converter's native logical name is then moved into the native data
	 * type field.
	 */
	private MIRType importDataFoundationDatatype(SQLDataType type) {
		MIRType mirType;
		// Import data type
		String typeName = type.getName();
		MIRDerivedType mirDType = columnDataTypeConverter.getImportType(typeName, 0, 0, "");
		String mirBaseTypeName = MIRBaseTypeList.getLogicalName(mirDType.getDataType());
		
		MIRBaseType mirBaseType = getBaseType(mirBaseTypeName);
		mirType = mirDType;
		mirDType.setUserDefined(false);
		model.addType(mirDType);
		mirDType.addDerivedFromConcreteType(mirBaseType);
		mirDType.setNativeDataType(mirDType.getNativeLogicalDataType());
		mirDType.setNativeLogicalDataType("");
		return mirType;
	}
	/**
	 * Same conversion as for columns, but through the object type converter, for business layer
	 * data types.
	 */
	private MIRType importBusinessLayerDatatype(DataType type) {
		MIRType mirType;
		// Import data type
		String typeName = type.getName();
		MIRDerivedType mirDType = objectDataTypeConverter.getImportType(typeName, 0, 0, "");
		String mirBaseTypeName = MIRBaseTypeList.getLogicalName(mirDType.getDataType());		
		MIRBaseType mirBaseType = getBaseType(mirBaseTypeName);
		mirType = mirDType;
		mirDType.setUserDefined(false);
		model.addType(mirDType);
		mirDType.addDerivedFromConcreteType(mirBaseType);
		mirDType.setNativeDataType(mirDType.getNativeLogicalDataType());
		mirDType.setNativeLogicalDataType("");
		return mirType;
	}
	public void complainObjectNotFound(String objectName){
		// Warns once per name, so repeated lookups of the same missing object stay silent.
		if (!unknownObjects.contains(objectName)){
			this.unknownObjects.add(objectName);
			MBI_BOIDT.WRN_OBJECT_NOT_FOUND.log(objectName);
		}
	}

	private MIRBaseType getBaseType(String name) {
		// Caches base types by logical name, so each name yields one MIRBaseType per model; every
		// measure, for example, shares one number type.
		MIRBaseType mirBaseType = baseTypes.get(name);
		if (mirBaseType == null) {
			mirBaseType = new MIRBaseType();
			mirBaseType.setName(name);
			mirBaseType.setDataType(MIRBaseTypeList.getDataTypeName(name));
			mirBaseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(name));
			model.addType(mirBaseType);
			baseTypes.put(name, mirBaseType);
		}
		return mirBaseType;
	}

	private void decodeOptions(BridgeOptions opt) throws MIRException {
		bo_unxId = opt.getValue(MBI_BOIDT.BP_UNX_ID);
		bo_unxFilePath = opt.getValue(MBI_BOIDT.BP_FILE);
		// Server and user are read with the second argument true only when a universe ID was
		// given. Authentication mode and password are always read with false.
		bo_loginServer = opt.getValue(MBI_BOIDT.BP_REPOSITORY_NAME, !bo_unxId.isEmpty());
		bo_loginAuthentication = opt.getValue(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		bo_loginUser = opt.getValue(MBI_BOIDT.BP_REPOSITORY_USER_NAME, !bo_unxId.isEmpty());
		bo_loginPassword = opt.getValue(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false);
		bo_joins = opt.getBooleanValue(MBI_BOIDT.BP_IMPORT_JOINS);
		bo_hierarchies = opt.getBooleanValue(MBI_BOIDT.BP_IMPORT_HIERARCHIES);
	}

	/**
	 * Sets up the execution environment
	 *
	 * @throws MIRException
	 */
	private void setupEnvironment() throws MIRException {
		tempDir = MIRSetup.getDefault().getTempDirectory();
		if (!tempDir.exists()) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(tempDir.getPath()));
		}
		// set client SDK version
		String sClientVersion = "";
		// The client version comes from the implementation version in the manifest found for
		// IEnterpriseSession's class. If none is found, the version is built from an empty string.
		Manifest info = BoIDTConfiguration.getManifest(IEnterpriseSession.class, MIRLogger.getLogger());
		if (info != null) {
			Attributes attr = info.getMainAttributes();
			if (attr != null) {
				sClientVersion = attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
				if (sClientVersion == null) {
					sClientVersion = "";
				}
			}
		}
		clientVersion = new Version(sClientVersion);
		boolean b64 = false;
		// A JVM architecture name containing 64, together with a client version below V1430, only
		// logs a warning and the run continues.
		String sVal = ManagementFactory.getOperatingSystemMXBean().getArch();
		if (sVal != null) {
			b64 = sVal.indexOf("64") >= 0;
		}
		if (b64 && (clientVersion.compareTo(Version.V1430) < 0)) {
			MBI_BOIDT.WRN_64BIT_JVM_DETECTED.log();
		}
		// Check if the connection server directory is set correctly
		String connectivityDir = System.getProperty("businessobjects.connectivity.directory");
		if (connectivityDir == null || connectivityDir.length() == 0) {
			throw new MIRException(MBI_BOIDT.WRN_WRONG_CONNECTIONSERVER_CONFIGURATION.getMessage());
		}
		File connDir = new File(connectivityDir);
		if (!connDir.exists()) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(connectivityDir));
		}
		//
		this.metadataOrigin = generateMetadataOrigin();
	}

	/**
	 * Sets the metadata origin of the given model
	 */
	private void setMetadataOrigin(MIRModel model) {
		// Changes the shared metadataOrigin and attaches it to the model. A directory structure
		// gets the server as source and the repository profile; a store model gets the universe ID
		// and the universe profile.
		metadataOrigin.setFormatName("UNX");
		metadataOrigin.setFormatVersion("14.0");
		if (model instanceof MIRDirectoryStructureModel) {
			metadataOrigin.setSource(bo_loginServer);
			metadataOrigin
					.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__REPOSITORY);
		} else if (model instanceof MIRStoreModel) {
			metadataOrigin.setSource(bo_unxId);
			metadataOrigin
					.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__UNIVERSE);
		}
		model.addMetadataOrigin(metadataOrigin);
	}

	public MIRStoreModel run(BridgeOptions opt) throws MIRException {
		// Options must be decoded before setupEnvironment and login, which read them.
		decodeOptions(opt);
		setupEnvironment();
		if (login(opt)) {
			try {
				// A universe ID takes precedence over a file path. With neither, nothing is
				// imported and the null model raises an import error below.
				if (!bo_unxId.isEmpty()) {
					IInfoObject dsl = queryUniverseByID(bo_unxId);
					if (dsl == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxId));
					}
					IDSLUniverse universe = (IDSLUniverse) dsl;
					MBI_BOIDT.FOUND_UNIVERSE.log(universe.getTitle(), bo_unxId);
					// Import the universe
					importUniverseFromCMS(universe);
				} else if (!bo_unxFilePath.isEmpty()) {
					importUniverseFromFile(new File(bo_unxFilePath));
				}
			} finally {
				// Logoff
				cleanup();
			}
		}
		// A repeated cleanup does nothing more, since cleanup nulls what it releases. A failed
		// login reaches this point with model still null.
		cleanup();
		// Check model instance
		if (model == null) {
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
		}
		// delete empty data packages
		MIRBridgeLib.deleteEmptyDataPackages(model);
		return model;
	}

	public boolean test(BridgeOptions opt) throws MIRException {
		decodeOptions(opt);
		setupEnvironment();
		boolean ret = true;
		// A failed login returns false; any other problem throws instead.
		if (!login(opt)) {
			ret = false;
		} else {
			try {
				// An ID of "0" counts as no ID, so the file path is checked instead. For an ID,
				// the root folder query acts as a login check before the universe lookup. For a
				// file, only its existence is checked and nothing is opened.
				if (bo_unxId != null && !bo_unxId.isEmpty() && !bo_unxId.equals("0")) {
					// Verify login
					if (infoStoreUtil.queryRootUniverseFolder() == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
					}
					// Retrieve universe object by ID
					IInfoObject dsl = queryUniverseByID(bo_unxId);
					if (dsl == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxId));
					}
					IDSLUniverse universe = (IDSLUniverse) dsl;
					MBI_BOIDT.FOUND_UNIVERSE.log(universe.getTitle(), bo_unxId);
				} else if (bo_unxFilePath != null && !bo_unxFilePath.isEmpty()) {
					// Check if file exists
					File universe = new File(bo_unxFilePath);
					if (!universe.exists()) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxFilePath));
					}
				}
			} finally {
				// Logoff
				cleanup();
			}
		}

		cleanup();

		return ret;
	}

	/**
	 * Browses the BO repository and returns single directory structure
	 *
	 * @param server
	 *            BO cluster to be browsed
	 * @param opt
	 *            the MIRBridgeOptions instance
	 * @throws MIRException
	 *             thrown in case of error
	 */
	public MIRDirectoryStructureModel browse(String server, BridgeOptions opt)
			throws MIRException {
		// setup different import options
		decodeOptions(opt);
		// setup environment
		setupEnvironment();
		// Connect to repository
		if (login(opt)) {
			try {
				// Get the root universe folder
				IInfoObject rootFld = infoStoreUtil.queryRootUniverseFolder();
				// Builds a directory model. The root folder is seeded, the application folders
				// beneath it are mapped, and each universe is attached to its folder, or to the
				// root when its folder was not mapped.
				if (rootFld == null) {
					throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
				}

				int nativeId = rootFld.getID();
				// Initialize universe structure
				directoryStructure = new MIRDirectoryStructureModel();
				// The cluster name is used without its first character.
				directoryStructure.setName(enterpriseSession.getClusterName().substring(1));
				directoryStructure.setImportDate(MIRDate.getCurrentDate());
				directoryStructure.setType((byte) 1);
				// Set the lineage for this type of model
				setMetadataOrigin(directoryStructure);
				//
				rootUniverseFolder = new MIRFolder();
				rootUniverseFolder.setName("Universes");
				rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
				directoryStructure.addFolderContent(rootUniverseFolder);

				// Update nativeId map
				folders.put(nativeId, rootUniverseFolder);

				// Process all universe folders
				HashSet<Integer> rootFolders = new HashSet<Integer>();
				rootFolders.add(nativeId);
				browseUniverseFolders(rootFolders);

				// Process all universes
				for (IInfoObject dsluniverse : infoStoreUtil.queryAllDslUniverses()) {
					browseUniverse(dsluniverse);
				}
				
				// Runs only after every universe has been attached.
				MIRBridgeLib.stripUnusedFolders(directoryStructure);
				
			} finally {
				// Cleanup session resources
				cleanup();
			}
		}
		//
		cleanup();
		// Null when login failed, since directoryStructure is set only after a successful login.
		return directoryStructure;
	}
	/**
	 * Computes the checksum of the model
	 */
	@Override
	public MixChecksum compute(MIRModel input) throws MIRException {
		// The checksum depends only on the input model; the bridge's own fields play no part.
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(input);
		return checksum;
	}	
}
