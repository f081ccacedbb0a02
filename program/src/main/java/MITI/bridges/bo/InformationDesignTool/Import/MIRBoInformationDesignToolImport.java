/*
 * Imports an SAP BusinessObjects Information Design Tool universe into a MIRStoreModel, taking it
 * either from a CMS repository by numeric id or from a local .unx or .blx file; it also tests the
 * connection settings and browses the repository's universe folders. The run, test and browse
 * entry points each decode the options, check the environment and log in, and they call cleanup
 * once login has been tried. importUniverse reads the business layer first and then the data
 * foundation with its connections. Both steps fill shared lookup maps (tables, columns, joins,
 * business objects by native id and by folder path, parameters). Only after both layers are
 * imported are the stored SQL and filter expressions parsed, by parsers that are given this
 * instance, whose public find, create and get methods are the lookups offered to them. Join
 * resolution and type factorization run last, on the finished model.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.BiBridgeLib.JoinProcessor;
import MITI.MIRException;
import MITI.bridges.bo.InformationDesignTool.common.BoIDTConfiguration;
import MITI.bridges.bo.common.BoInfoStoreUtil;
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
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRProjection;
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
import com.sap.sl.sdk.authoring.businesslayer.NavigationPath;
import com.sap.sl.sdk.authoring.businesslayer.OlapBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.ProjectionFunction;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBinding;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.RootFolder;
import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.commons.BlItemInheritedData;
import com.sap.sl.sdk.authoring.commons.CustomProperty;
import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.Inheritable;
import com.sap.sl.sdk.authoring.commons.InheritedData;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.commons.UniverseReference;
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
import com.sap.sl.sdk.authoring.datafoundation.DataFoundationView;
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
import com.sap.sl.sdk.authoring.datafoundation.TableState;
import com.sap.sl.sdk.authoring.datafoundation.TableView;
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
 * One instance carries all per-import state in the fields below; the maps are filled during a run
 * and nothing in this class clears them.
 */
public class MIRBoInformationDesignToolImport extends JavaBridge implements ModelImport, ModelTest, Browse, ModelChecksum {
	// COMMON PARAMETERS
	//
	public static final String OptionLoginServer = MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId();
	/**
	 * Public option ids, each taken from the matching MBI_BOIDT parameter definition;
	 * decodeOptions reads the same definitions directly.
	 */
	public static final String OptionLoginMethod = MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId();
	public static final String OptionLoginUser = MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId();
	public static final String OptionLoginPassword = MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId();
	public static final String OptionUnxId = MBI_BOIDT.BP_UNX_ID.getParameterId();

	// Import PARAMETERS
	//
	public static final String OptionUnxFile = MBI_BOIDT.BP_FILE.getParameterId();
	/**
	 * Import-only switches; their boolean values end up in bo_joins and bo_hierarchies.
	 */
	public static final String OptionJoins = MBI_BOIDT.BP_IMPORT_JOINS.getParameterId();
	public static final String OptionHierarchies = MBI_BOIDT.BP_IMPORT_HIERARCHIES.getParameterId();

	// command Line options values
	private String bo_loginServer = "";
	/**
	 * Login settings start empty and are overwritten by decodeOptions; login opens a session for a
	 * file import only when both user and server are non-empty.
	 */
	private String bo_loginUser = "";
	private String bo_loginPassword = "";
	private String bo_loginAuthentication = "";
	/**
	 * bo_unxId and bo_unxFilePath select the source; run and test check the id first, so a
	 * non-empty id wins over a file path.
	 */
	private String bo_unxId = "";
	private String bo_unxFilePath = "";
	/**
	 * Both flags default to off, so joins, contexts and custom navigation paths are skipped unless
	 * the options enable them.
	 */
	private boolean bo_joins = false;
	private boolean bo_hierarchies = false;

	// other properties
	private File tempDir = null;
	/**
	 * Only browse fills directoryStructure and only run fills model; run treats a model that is
	 * still null at the end as an import error.
	 */
	private MIRDirectoryStructureModel directoryStructure = null;
	/**
	 * Root of the folder tree, registered in folders under the CMS root universe folder id;
	 * browseUniverse falls back to it when a universe's parent folder is not mapped.
	 */
	private MIRFolder rootUniverseFolder = null;
	private MIRStoreModel model = null;
	/**
	 * A single origin object, reused by setMetadataOrigin for whichever model is being built.
	 */
	private MIRMetadataOrigin metadataOrigin;
	/**
	 * Separate converters for data foundation column types and business layer object types, both
	 * created in importUniverse before any table or object is imported.
	 */
	private MIRDataTypeConverter columnDataTypeConverter = null;
	private MIRDataTypeConverter objectDataTypeConverter = null;
	/**
	 * Receives every business layer dimension and filter; importUniverse later walks its imported
	 * elements to parse the dimension feature expressions.
	 */
	private MIROlapSchema olapSchema = null;
	/**
	 * CMS folder id to MIRFolder; browseUniverseFolders uses it both to skip folders already
	 * placed and to find parents, and importUniverseFromCMS climbs the result to build the
	 * universe path.
	 */
	private Map<Integer, MIRFolder> folders = new HashMap<Integer, MIRFolder>();

	// cache of base types by logical name
	private Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/**
	 * The data foundation package named 'Schema', created in importDataFoundation; createTable,
	 * createAliasTable, createViewTable and importDataFoundationJoin all add elements to it, so it
	 * must exist before they run.
	 */
	private MIRDesignPackage schemaPackage = null;
	/**
	 * Created on first use by createTable for tables that are referenced but not declared in the
	 * universe; isTableDefined tests membership in it.
	 */
	private MIRDesignPackage theSchemaInferredPackage = null;
	/**
	 * Created in login and closed in cleanup; the CMS and local resource services both come from
	 * it.
	 */
	private SlContext sdkContext;
	private IEnterpriseSession enterpriseSession = null;
	private IInfoStore iStore = null;
	private IUserInfo userInfo = null;
	private Version clientVersion = null;
	private String boEnterpriseVersion = "";
	/**
	 * Set only when a CMS session exists; importConnectionShortcut tests it for null to decide
	 * whether a shortcut can be resolved.
	 */
	private CmsResourceService cmsResourceService = null;
	/**
	 * Loads every business layer, data foundation and connection resource, and closeResources uses
	 * it to close them.
	 */
	private LocalResourceService localResourceService = null;
	private BusinessLayer businessLayer = null;
	private DataFoundation dataFoundation = null;
	private BoInfoStoreUtil infoStoreUtil = null;
	/**
	 * Source table to imported classifier; alias resolution, joins, diagrams and primary keys all
	 * look tables up here, so a table with no entry is left out of all of them.
	 */
	private Map<Table, MIRClassifier> tablesMap = new HashMap<Table, MIRClassifier>();
	/**
	 * Data foundation column to the physical MIRAttribute that represents it, read when primary
	 * key columns are attached.
	 */
	private Map<Column, MIRAttribute> columnsMap = new HashMap<Column, MIRAttribute>();
	/**
	 * Joins keyed by their SQL expression text, not by identifier; contexts find their joins by
	 * the same text, and a later join with identical text replaces the earlier entry.
	 */
	private Map<String, MIRJoin> joinMap = new HashMap<String, MIRJoin>();
	/**
	 * Business layer folder to the MIRDimension created for it, read when a business layer view
	 * puts folders on its diagram.
	 */
	private Map<BlItem, MIRClassifier> itemMap = new HashMap<BlItem, MIRClassifier>();
	/**
	 * Business layer dimension to its MIRDimensionAttribute, read when navigation paths are turned
	 * into drill path levels.
	 */
	private Map<Dimension, MIRDimensionAttribute> dimensionMap = new HashMap<Dimension, MIRDimensionAttribute>();
	/**
	 * Multi-source data foundations only: source short name to store connection. getConnection
	 * switches to lookups here as soon as the map holds any entry.
	 */
	private Map<String, MIRStoreConnection> multiSourceConnections = new HashMap<String, MIRStoreConnection>();
	/**
	 * Shared SQL expression parser; importUniverse sets its context, and for joins its
	 * joinContext, before each parse call.
	 */
	private ExpressionParser expressionParser = new ExpressionParser(MIRLogger.getLogger(), this);
	/**
	 * Qualified names already reported by complainObjectNotFound, so each missing object is logged
	 * once.
	 */
	private Set<String> unknownObjects = new HashSet<String>();
	/**
	 * Key is the backslash-separated path of the enclosing folders followed by the object name,
	 * for example 'Customer\City'.
	 */
	private Map<String, MIRFeature> objectsByQualifiedName = new HashMap<String, MIRFeature>();
	/**
	 * Prompt answers by parameter name; a later parameter with the same name replaces the earlier
	 * entry.
	 */
	private Map<String, MIRPromptAnswer> parametersByName = new HashMap<String, MIRPromptAnswer>();
	/**
	 * Views (derived tables and tables with calculated columns) and alias tables; findTable
	 * searches both sets by physical name when no connection and no qualifier are given.
	 */
	private Set<MIRDimension> derivedTables = new HashSet<MIRDimension>();
	private Set<MIRAliasClassifier> aliasTables = new HashSet<MIRAliasClassifier>();
	/**
	 * Dimension attributes of calculated columns, parsed after the import using their stored
	 * expression.
	 */
	private Set<MIRDimensionAttribute> calculatedColumns = new HashSet<MIRDimensionAttribute>();
	/**
	 * Conditions of native SQL filters and of business filters are kept apart because
	 * importUniverse sends them to different parsers.
	 */
	private Set<MIRCondition> sqlFilters = new HashSet<MIRCondition>();
	private Set<MIRCondition> businessFilters = new HashSet<MIRCondition>();
	/**
	 * Native identifier of business objects and filter conditions to their features; prompts use
	 * it to resolve a list of values that is a business object.
	 */
	private Map<String, MIRFeature> businessFeatureByNativeId = new HashMap<String, MIRFeature>();

	/**
	 * Native type labels written onto imported folders and tables.
	 */
	private static final String NATIVE_TYPE_UNIVERSE_FOLDER = "Universe Folder";
	private static final String NATIVE_TYPE_TABLE = "Table";
	private static final String NATIVE_TYPE_ALIAS_TABLE = "Alias Table";
	private static final String NATIVE_TYPE_DERIVED_TABLE = "Derived Table";

	private static final String CATALOG_PREFIX = "@catalog(";
	private static final String CATALOG_SUFFIX = ")";
	private static final String DATA_FEDERATOR_CATALOG = "_DFCATALOG_";

	// creates a session based on input properties method returns null if sessions
	// could not be created
	private IEnterpriseSession createSession() {
		// Each supported authentication mode id is mapped to the SDK authentication name; any
		// other value is logged and no logon is attempted.
		IEnterpriseSession session = null;
		String authentication = "";

		if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId())) {
			authentication = "secEnterprise";
		} else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId())) {
			authentication = "secLDAP";
		} else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId())) {
			authentication = "secWinAD";
		} else {
			MBI_BOIDT.ERR_WRONG_AUTH_METHOD.log(bo_loginAuthentication);
			return null;
		}

		try {
			ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();
			IEnterpriseLogonInformation bio = sessionMgr.createLogonInfo();
			// Specify the client type of this session
			bio.setClientType("AX4dbFdA8k9AhSFoRJN9An4");
			// A logon exception is caught and logged and leaves session null, so the caller gets
			// the same null result as for an unsupported mode.
			session = sessionMgr.logonEx(bo_loginUser, bo_loginPassword, bo_loginServer, authentication, bio);
		} catch (SDKException e) {
			MBI_BOIDT.ERR_LOGIN_ERROR.log(e, e.toString());
		}

		// Reached with null only after a logon exception, because an unsupported mode has already
		// returned.
		if (session == null)
			MBI_BOIDT.ERR_LOGIN_FAILED.log(bo_loginUser, bo_loginServer);

		return session;
	}

	// login to the Business Objects repository method returns true is login
	// ok false otherwise
	private boolean login(BridgeOptions options) {
		// create IDP SDK context
		sdkContext = SlContext.create();

		// create BO session only for remote import
		if (options.hasOption(MBI_BOIDT.BP_UNX_ID)) {
			// create session only if import from repository
			this.enterpriseSession = createSession();
			// A repository import cannot continue without a session, so login fails here; for a
			// file import the session is optional and its absence is not an error.
			if (this.enterpriseSession == null)
				return false;
		} else if (options.hasOption(MBI_BOIDT.BP_FILE)) {
			// create session with CMS to access resources (e.g. connection shortcut)
			// --> only if repository name and user name have been provided
			if (bo_loginUser != null && bo_loginUser.length() > 0 && bo_loginServer != null
					&& bo_loginServer.length() > 0) {
				this.enterpriseSession = createSession();
			}
		}
		String lastBoSessionId = "";
		// Session-dependent services are set up only when a session exists; otherwise
		// cmsResourceService, iStore and infoStoreUtil stay null.
		if (this.enterpriseSession != null) {
			try {
				this.userInfo = this.enterpriseSession.getUserInfo();
				this.iStore = (IInfoStore) this.enterpriseSession.getService("InfoStore");
				this.infoStoreUtil = new BoInfoStoreUtil(this.iStore, MIRLogger.getLogger());
				((CmsSessionService) this.sdkContext.getService(CmsSessionService.class))
						.setSession(this.enterpriseSession);
				// The CMS session is handed to the CmsSessionService first; the resource service
				// obtained here is then used to retrieve universes and resolve connection
				// shortcuts.
				this.cmsResourceService = this.sdkContext.getService(CmsResourceService.class);

				// A password expiry value of 0 fails the login even though a session is open;
				// cleanup still logs that session off.
				if (userInfo.getPasswordExpiry() == 0) {
					MBI_BOIDT.ERR_EXPIRED_PASSWORD.log();
					return false;
				}

				this.boEnterpriseVersion = this.enterpriseSession.getEnterpriseVersionEx().toString();
				lastBoSessionId = this.enterpriseSession.getSessionCUID();
			} catch (SDKException e) {
				MBI_BOIDT.ERR_LOGIN_ERROR.log(e, e.toString());
				return false;
			}

			MBI_BOIDT.STS_LOGIN_SUCCESS.log(bo_loginUser, bo_loginServer, this.boEnterpriseVersion);
			BLIB.DBG_DEBUG.log("Session ID: " + lastBoSessionId);
		}
		// The local resource service is needed in both modes, because even a CMS universe is
		// opened from its retrieved local copy.
		this.localResourceService = this.sdkContext.getService(LocalResourceService.class);
		return true;
	}

	// close open resources
	private void closeResources() {
		// close open resources
		if (dataFoundation != null) {
			// The null checks let the import methods' finally blocks call this whether or not the
			// layer or foundation was opened; connections are closed earlier, right after they are
			// imported.
			if (localResourceService != null)
				localResourceService.close(dataFoundation);
			dataFoundation = null;
		}

		if (businessLayer != null) {
			if (localResourceService != null)
				localResourceService.close(businessLayer);
			businessLayer = null;
		}
	}

	// delete temporary files from temporary directory
	private void deleteTemporaryFiles(String temporaryPath) {
		// Removes the whole directory that contains the retrieved file: its entries are deleted
		// first, because File.delete removes only empty directories. A null path or a file that no
		// longer exists does nothing.
		if (temporaryPath != null) {
			File tempFile = new File(temporaryPath);
			if (tempFile.exists()) {
				File tempDir = tempFile.getParentFile();
				for (File f : tempDir.listFiles()) {
					f.delete();
				}
				tempDir.delete();
			}
		}
	}

	// clean up resources and session
	private void cleanup() {
		// close open session
		if (this.enterpriseSession != null) {
			// Fields are nulled once released, so the second call that run, test and browse make
			// after their finally blocks does nothing.
			this.enterpriseSession.logoff();
			this.enterpriseSession = null;
		}

		if (sdkContext != null) {
			sdkContext.close();
			sdkContext = null;
		}
	}

	// query for universe by ID
	private IInfoObject queryUniverseByID(String unxId) {
		int id = -1;

		try {
			// The id must be a decimal integer: '1234' is queried, while '12a' logs an invalid id
			// and returns null, which callers report as a universe not found.
			id = Integer.parseInt(unxId);
		} catch (NumberFormatException e) {
			MBI_BOIDT.ERR_INVALID_UNX_ID.log(unxId);
			return null;
		}

		return this.infoStoreUtil.queryUniverseByID(id);
	}

	private boolean isDerivedFromRootObject(IInfoObject object, HashMap<Integer, IInfoObject> folderMap,
			HashSet<Integer> rootIdSet) {
		// test whether parent id or id is a root
		if (rootIdSet.contains(object.getID()) || rootIdSet.contains(object.getParentID())) {
			return true;
		} else {
			// recursively test whether parent id is itself a sub folder of a root folder
			IInfoObject parent = folderMap.get(object.getParentID());
			if (parent != null)
				return isDerivedFromRootObject(parent, folderMap, rootIdSet);
			else
				return false;
		}
	}

	// filter the set of info store objects and keep only items that derive from one
	// of the root object ids
	private HashSet<IInfoObject> filterInfoObjectsByRoots(List<IInfoObject> objectList, HashSet<Integer> rootIdSet) {
		// All objects are indexed by id first, so the ancestor walk can follow parents that appear
		// later in the list.
		HashMap<Integer, IInfoObject> objectMap = new HashMap<Integer, IInfoObject>();

		for (IInfoObject object : objectList) {
			objectMap.put(object.getID(), object);
		}

		HashSet<IInfoObject> folderSet = new HashSet<IInfoObject>();

		for (IInfoObject object : objectList) {
			if (isDerivedFromRootObject(object, objectMap, rootIdSet)) {
				folderSet.add(object);
			}
		}
		return folderSet;
	}

	// traverse all folders in the Business Objects repository and build the folder
	// structure map (ID, MIRFolder)
	private void browseUniverseFolders(HashSet<Integer> rootUniverseFolderIDs) {
		boolean orphanFolder = true;

		// The filter keeps only folders whose ancestor chain reaches a root that is already in
		// folders, so each pass below can place at least one more folder and the loop ends.
		HashSet<IInfoObject> folderSet = filterInfoObjectsByRoots(infoStoreUtil.queryAllApplicationFolders(),
				rootUniverseFolderIDs);

		// iterate until no more folders can be processed
		while (orphanFolder) {
			orphanFolder = false;
			// A folder whose parent is not mapped yet is deferred and orphanFolder forces another
			// pass; folders added earlier in the same pass can already serve as parents.
			for (IInfoObject object : folderSet) {
				// skip objects that are already in the map
				if (folders.get(object.getID()) != null)
					continue;

				// find the parent folder in the map
				MIRFolder folder = folders.get(object.getParentID());

				if (folder != null) {
					// found the parent folder and thus add this folder
					browseFolder((IFolder) object, folder);
				} else {
					orphanFolder = true;
				}
			}
		}
	}

	// add MIRStoreContent to a MIRFolder
	private void addDirectoryContent(MIRFolder folder, MIRStoreContent content) {
		folder.addFolderContentUniqueName(content);
	}

	// build an MIRFolder and add it to the working catalog browse structure
	private MIRFolder browseFolder(IFolder folderInfo, MIRFolder rootFolder) {
		// The folder is registered under its CMS id before returning, so later folders and
		// universes can find it as their parent.
		Integer id = new Integer(folderInfo.getID());

		BLIB.DBG_DEBUG.log("Browsing folder " + id.toString() + " '" + folderInfo.getTitle() + "'");

		MIRFolder folder = new MIRFolder();
		folder.setName(folderInfo.getTitle());
		folder.setDescription(folderInfo.getDescription());
		folder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);

		folders.put(id, folder);
		// This attaches the folder under its parent; importUniverseFromCMS later climbs this link
		// with getFolder to build a universe path.
		rootFolder.addFolderContentUniqueName(folder);

		return folder;
	}

	// build an MIRStoreContent for Universe and add it to the working catalog
	private void browseUniverse(IInfoObject dslInfoObject) {
		String title = dslInfoObject.getTitle();
		String description = dslInfoObject.getDescription();
		Integer id = new Integer(dslInfoObject.getID());
		// find the parent folder in the map, fall back to the root universe folder
		Integer folderCUID = new Integer(dslInfoObject.getParentID());
		// Universes whose parent folder was filtered out or not found are listed under the root
		// universe folder.
		MIRFolder folder = folders.get(folderCUID);
		if (folder == null) {
			folder = rootUniverseFolder;
		}

		// the CUID may not be available
		String CUID = null;
		// A failing CUID lookup is ignored and only leaves the CUID null in the debug message; the
		// native id uses the numeric id.
		try {
			CUID = dslInfoObject.getCUID();
		} catch (SDKException e) {
		}

		BLIB.DBG_DEBUG.log("Browsing universe " + id.toString() + " " + CUID + " '" + title + "'");
		MIRStoreContent content = new MIRStoreContent();
		content.setName(title);
		content.setDescription(description);
		content.setNativeId(id.toString());
		content.setNativeType("Universe (information design tool)");

		addDirectoryContent(folder, content);

		Date creationTime = (Date) infoStoreUtil.getProperty(dslInfoObject, "SI_CREATION_TIME");
		Date updateTs = (Date) infoStoreUtil.getProperty(dslInfoObject, "SI_UPDATE_TS");
		// The modification time prefers the update timestamp, then the creation time, then the
		// current date.
		if (updateTs != null) {
			content.setLastModificationTime(new MIRDate(updateTs));
		} else if (creationTime != null) {
			content.setLastModificationTime(new MIRDate(creationTime));
		} else {
			MIRDate date = MIRDate.getCurrentDate();
			content.setLastModificationTime(date);
		}
	}

	// retrieve Universe file from CMS
	private String retrieveUniverse(final String universePath, String temporaryDir) throws MIRException {
		String temporaryPath = null;

		MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(universePath);
		try {
			// Returns the local path of the retrieved universe inside temporaryDir; any failure
			// becomes a MIRException that carries the SDK message and stops the import.
			temporaryPath = this.cmsResourceService.retrieveUniverse(universePath, temporaryDir, true);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		}

		return temporaryPath;
	}

	private String retrieveUniverseFile(File universeFile, final String temporaryDir) throws MIRException {
		String temporaryPath = null;

		temporaryPath = "";

		MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(universeFile.getPath());
		try {
			// Retrieves the local .unx into temporaryDir through the local resource service and
			// returns the path that importUniverse opens as a business layer.
			temporaryPath = this.localResourceService.retrieve(universeFile.getPath(), temporaryDir);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(e.toString()), e);
		}

		return temporaryPath;
	}

	// import Universe from the Information Design Tool repository
	private void importUniverseFromCMS(IDSLUniverse unvInfoObj) throws MIRException {
		String universePath = "";
		String temporaryPath = null;
		// The folder tree is rebuilt here, as in browse, because the universe's repository path is
		// derived from its chain of parent folders.
		IInfoObject rootFolder = infoStoreUtil.queryRootUniverseFolder();

		if (rootFolder == null) {
			throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
		}
		Integer id = rootFolder.getID();
		rootUniverseFolder = new MIRFolder();
		rootUniverseFolder.setName("Universes");
		rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
		folders.put(id, rootUniverseFolder);

		HashSet<Integer> rootUniverseFolderIDs = new HashSet<Integer>();
		rootUniverseFolderIDs.add(id);
		browseUniverseFolders(rootUniverseFolderIDs);

		String folderName = unvInfoObj.getTitle();
		Integer folderId = unvInfoObj.getParentID();
		// Path example: universe 'Sales' whose parent is folder 'Finance' under the root folder
		// 'Universes' gives 'Finance/Sales', then 'Universes/Finance/Sales', and finally
		// '/Universes/Finance/Sales' once getFolder yields null.
		MIRFolder folder = folders.get(folderId);
		while (folder != null) {
			folderName = folder.getName() + "/" + folderName;
			folder = folder.getFolder();
		}
		universePath = "/" + folderName;

		model = new MIRStoreModel();
		model.setName(unvInfoObj.getTitle());
		model.setDescription(unvInfoObj.getDescription());
		model.setStoreType((byte) 1);
		// If the CUID cannot be read, the native id is left unset.
		try {
			model.setNativeId(unvInfoObj.getCUID());
		} catch (SDKException e) {
		}
		model.setNativeType("Universe");
		setMetadataOrigin(model);

		// The finally block closes the opened layer and foundation and removes the retrieved copy
		// even when the import throws; if retrieval itself failed, temporaryPath is still null and
		// nothing is deleted.
		try {
			// retrieve the universe into the temporary directory and import it
			temporaryPath = retrieveUniverse(universePath, tempDir.getAbsolutePath());
			importUniverse(temporaryPath);
		} finally {
			closeResources();
			deleteTemporaryFiles(temporaryPath);
		}
	}

	// import Universe from file (UNX or BLX)
	private void importUniverseFromFile(File universeFile) throws MIRException {
		// The model is named after the file, and the lower-cased file name decides how the file is
		// opened.
		if (!universeFile.exists()) {
			throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(universeFile.getPath()));
		}
		model = new MIRStoreModel();
		model.setName(universeFile.getName());
		model.setStoreType((byte) 1);
		model.setNativeType("Universe");
		setMetadataOrigin(model);

		String extension = universeFile.getName().toLowerCase();
		// A .unx archive is first retrieved into the temporary directory and removed afterwards,
		// while a .blx is opened in place, so only its resources are closed.
		if (extension.endsWith(".unx")) {
			String temporaryPath = null;

			try {
				temporaryPath = retrieveUniverseFile(universeFile, tempDir.getAbsolutePath());
				importUniverse(temporaryPath);
			} finally {
				closeResources();
				deleteTemporaryFiles(temporaryPath);
			}
		} else if (extension.endsWith(".blx")) {
			try {
				importUniverse(universeFile.getAbsolutePath());
			} finally {
				closeResources();
			}
		} else if (extension.endsWith(".dfx")) {

		}
	}

	// import a BO Universe (BLX file)
	private void importUniverse(String blxFilePathname) throws MIRException {
		businessLayer = openBusinessLayer(blxFilePathname);

		// Core universe references are only logged; the referenced universes are not imported.
		List<UniverseReference> references = businessLayer.getCoreUniverseReferences();
		if (references != null) {
			for (Iterator<UniverseReference> i = references.iterator(); i.hasNext();) {
				UniverseReference reference = i.next();
				String referenceName = reference.getPath();

				MBI_BOIDT.REFERENCE_TO_CORE_UNIVERSE.log(referenceName);
			}
		}

		// All business layer dimensions and filters are added to this schema, and the parsing loop
		// below walks it.
		olapSchema = new MIROlapSchema();
		olapSchema.setNativeType("Universe");
		model.addDataPackage(olapSchema);

		// create native type converter and set type store
		MIRDataStoreVersion columnVersion = new MIRDataStoreVersion(
				"BO INFORMATION DESIGN TOOL.COLUMN TYPES", 14, 0, 0);
		// Both converters use the same product name and version 14.0.0 but different type stores;
		// the model itself is bound to the object type store.
		MIRDataStoreVersion objectVersion = new MIRDataStoreVersion(
				"BO INFORMATION DESIGN TOOL.OBJECT TYPES", 14, 0, 0);
		this.columnDataTypeConverter = new MIRDataTypeConverter(columnVersion,
				"BO INFORMATION DESIGN TOOL");
		this.objectDataTypeConverter = new MIRDataTypeConverter(objectVersion,
				"BO INFORMATION DESIGN TOOL");
		MIRDataTypeLib.setDataStore(model, objectVersion);

		// import business layer
		MBI_BOIDT.STS_IMPORTING_BUSINESSLAYER.log();
		// The business layer goes first: it fills businessFeatureByNativeId and
		// objectsByQualifiedName, which the parsers and the prompt import need, and it does not
		// depend on any tables.
		importBusinessLayer(businessLayer);

		// import data foundation
		Connection connection = null;

		// Connections are imported before the data foundation because importDataFoundationTable
		// finds each table's store connection through getConnection, which reads the model's
		// connections or multiSourceConnections and otherwise creates a bare one.
		if (businessLayer instanceof RelationalBusinessLayer) {
			dataFoundation = openDataFoundation(((RelationalBusinessLayer) businessLayer).getDataFoundationPath());
			if (dataFoundation instanceof MonoSourceDataFoundation) {
				connection = openConnection(((MonoSourceDataFoundation) dataFoundation).getConnectionPath());
				if (connection != null) {
					MIRStoreConnection storeConn = importConnection(connection);
					String systemType = storeConn.getSystemType();
					// The parser's database type follows the connection's system type; in a
					// multi-source foundation it is set once per source, so the last source opened
					// decides it.
					expressionParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(systemType));
					localResourceService.close(connection);
				}
			} else if (dataFoundation instanceof MultiSourceDataFoundation) {
				for (DataFederatorSourceInfo sourceInfo : (List<DataFederatorSourceInfo>) (List) ((MultiSourceDataFoundation) dataFoundation)
						.getSourceInfos()) {
					String shortName = sourceInfo.getShortName();
					connection = openConnection(sourceInfo.getConnectionPath());
					if (connection != null) {
						MIRStoreConnection storeConn = importConnection(connection);
						String systemType = storeConn.getSystemType();
						expressionParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(systemType));
						localResourceService.close(connection);
						// getConnection looks entries up by a table qualifier or @catalog name,
						// with any _DFCATALOG_ prefix removed.
						this.multiSourceConnections.put(shortName, storeConn);
					}
				}
			}
			MBI_BOIDT.STS_IMPORTING_DATAFOUNDATION.log();
			importDataFoundation(dataFoundation);
		} else if (businessLayer instanceof OlapBusinessLayer) {
			// OLAP layers have no data foundation; only their connection is imported and no tables
			// are created.
			connection = openConnection(((OlapBusinessLayer) businessLayer).getConnectionPath());
			if (connection != null) {
				importConnection(connection);
				localResourceService.close(connection);
			}
		}

		MBI_BOIDT.STS_PARSING_EXPRESSIONS.log();
		// Expressions are parsed only after both layers exist, so references to business objects,
		// tables and columns can all be found. Only elements of element type 87 are cast to
		// MIRDimension here, and each of their features' operations is parsed.
		for (MIRNamespaceElement element : (SortedSet<MIRNamespaceElement>) (SortedSet) olapSchema.getImportedNamespaceElements()) {
			if (element.getElementType() == 87) {
				MIRDimension dim = (MIRDimension) element;
				for (MIRFeature uneFeature : (SortedSet<MIRFeature>) (SortedSet) dim.getFeatures()) {
					MIRFeatureMap _fm = uneFeature.getDestinationOfFeatureMap();
					String op = _fm.getOperation();
					// parse the expression with catalog tokens replaced, then restore it
					_fm.setOperation(preprocessExpression(op));
					// Context 0 is used for every feature, filter, calculated column and join
					// expression; only derived table queries are parsed with context 1.
					expressionParser.context = 0;
					expressionParser.parse(_fm);
					// Restoring the text keeps the original @catalog form in the model; only the
					// parser sees the rewritten form.
					_fm.setOperation(op);
				}
			}
		}

		for (MIRCondition condition : this.sqlFilters) {
			MIRFeatureMap fm = condition.getDestinationOfFeatureMap();
			String where = fm.getOperation();
			fm.setOperation(preprocessExpression(where));
			this.expressionParser.context = 0;
			this.expressionParser.parse(fm);
			fm.setOperation(where);
		}

		// Business filter expressions go through a separate XML expression parser and are not
		// preprocessed for catalog tokens.
		XmlExpressionParser xmlExpressionParser = new XmlExpressionParser(MIRLogger.getLogger(), this);

		for (MIRCondition condition : this.businessFilters) {
			xmlExpressionParser.parse(condition);
		}

		// Views parse their classifier map operation (for derived tables, the query set by
		// importDataFoundationTable) without catalog preprocessing.
		for (MIRDimension tbl : this.derivedTables) {
			MIRClassifierMap cm = tbl.getDestinationOfClassifierMap();
			this.expressionParser.context = 1;
			this.expressionParser.parse(cm);
		}

		for (MIRDimensionAttribute dca : this.calculatedColumns) {
			MIRFeatureMap fm = dca.getDestinationOfFeatureMap();
			// Calculated columns with an empty expression are skipped; the others are parsed as
			// stored, without catalog preprocessing.
			if (!fm.getOperation().isEmpty()) {
				this.expressionParser.context = 0;
				this.expressionParser.parse(fm);
			}
		}

		// parse joins expressions
		for (MIRJoin join : joinMap.values()) {
			for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) join.getFeatures()) {
				MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
				String where = fm.getOperation();
				fm.setOperation(preprocessExpression(where));
				this.expressionParser.context = 0;
				// The current join is handed to the parser; findTable, when given a join, matches
				// against that join's role tables before any other lookup.
				this.expressionParser.joinContext = join;
				this.expressionParser.parse(fm);
				fm.setOperation(where);
			}
		}
		
		// Resolve Joins

		JoinProcessor jp = new JoinProcessor(model);
		// JoinProcessor runs on the whole model once every join condition has been parsed, and
		// type factorization comes last so that it sees every type added by columns, objects and
		// parsers.
		jp.run();

		MIRTypeLib.factorizeTypes(model);
	}

	/**
	 * Undoes the '§' escaping: 'f§(a§)' becomes 'f(a)' and '§§' becomes '§'; the doubled form is
	 * replaced after the escaped parentheses.
	 */
	public static String removeEscapeCharacters(String expression) {
		return expression.replace("§(", "(").replace("§)", ")").replace("§§", "§");
	}

	// replace every @catalog(name) token by the data federator catalog prefix
	// followed by the unquoted name
	private String preprocessExpression(String expression) {
		// Each pass replaces every occurrence of the first token found, then searches again.
		// Example: 'x = @catalog(src1).dbo.T' yields the token 'src1' and, if removeQuotes returns
		// it unchanged, becomes 'x = _DFCATALOG_src1.dbo.T'.
		String exp = new String(expression);
		String catalog = detectCatalogToken(exp);

		while (catalog != null) {
			// The text to replace is built from the raw token, so it matches the expression as
			// written, while the inserted name is the result of removeQuotes.
			String replace = MIRBridgeLib.removeQuotes(catalog);
			exp = exp.replace(CATALOG_PREFIX + catalog + CATALOG_SUFFIX, DATA_FEDERATOR_CATALOG + replace);
			catalog = detectCatalogToken(exp);
		}
		return exp;
	}

	private String detectCatalogToken(String exp) {
		// The token ends at the first ')' after the prefix, so '@catalog(a)b)' yields 'a'. The
		// method returns null when there is no prefix or no closing parenthesis.
		int begin = exp.indexOf(CATALOG_PREFIX, 0);
		if (begin != -1) {
			int end = exp.indexOf(CATALOG_SUFFIX, begin + 1);
			if (end != -1) {
				String token = exp.substring(begin + CATALOG_PREFIX.length(), end);
				return token;
			}
		}
		return null;
	}

	// open business layer ID
	private BusinessLayer openBusinessLayer(String blxFilePathname) throws MIRException {
		BusinessLayer businessLayer = null;

		MBI_BOIDT.STS_OPENING_BUSINESSLAYER.log();
		File blxFile = new File(blxFilePathname);

		// A missing file is reported before loading, and a load that fails or returns something
		// other than a BusinessLayer becomes a MIRException, so callers get either a usable layer
		// or an exception, never null.
		if (!blxFile.exists()) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(blxFilePathname));
		}

		SlResource resource;
		try {
			resource = localResourceService.load(blxFilePathname);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(e.toString()), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(e.toString()), e);
		}

		if (resource != null && resource instanceof BusinessLayer) {
			businessLayer = (BusinessLayer) resource;
		} else {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(""));
		}

		return businessLayer;
	}

	// open data foundation
	private DataFoundation openDataFoundation(String dfxFilePathname) throws MIRException {
		DataFoundation dataFoundation = null;

		MBI_BOIDT.STS_OPENING_DATAFOUNDATION.log();
		File dfxFile = new File(dfxFilePathname);

		// Same contract as openBusinessLayer: the path given by the business layer must exist and
		// load as a DataFoundation, otherwise the import stops with a MIRException.
		if (!dfxFile.exists()) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(dfxFilePathname));
		}

		SlResource resource;
		try {
			resource = localResourceService.load(dfxFilePathname);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(e.toString()), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(e.toString()), e);
		}

		if (resource != null && resource instanceof DataFoundation) {
			dataFoundation = (DataFoundation) resource;
		} else {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(""));
		}

		return dataFoundation;
	}

	// open connection
	private Connection openConnection(String cnxFilePathname) {
		Connection connection = null;

		// Unlike the layer and the foundation, connection problems are only logged: a missing file
		// gives a warning and loading is still tried, and any failure returns null so
		// importUniverse skips that connection.
		MBI_BOIDT.STS_OPENING_CONNECTION.log();
		try {
			// log warning if file cannot be found
			File cnxFile = new File(cnxFilePathname);
			if (!cnxFile.exists()) {
				BLIB.WRN_FILE_NOT_FOUND.log(cnxFilePathname);
			}

			SlResource resource = localResourceService.load(cnxFilePathname);
			if (resource != null && resource instanceof Connection) {
				connection = (Connection) resource;
			} else {
				MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log("");
			}
		} catch (SlException e) {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(e, e.toString());
		} catch (Exception e) {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(e, e.toString());
		}
		return connection;
	}

	// import connection
	private MIRStoreConnection importConnection(Connection connection) {
		MIRStoreConnection storeConnection = null;
		String connName = connection.getName();

		MBI_BOIDT.STS_IMPORTING_CONNECTION.log(connName);
		// Shortcuts are resolved through the CMS when possible, and plain database connections are
		// read from their parameters. Any other kind yields null, which is logged the same way as
		// an empty system type.
		if (connection instanceof ConnectionShortcut) {
			storeConnection = importConnectionShortcut((ConnectionShortcut) connection);
		} else if (connection instanceof DatabaseConnection) {
			storeConnection = importConnectionDatabase((DatabaseConnection) connection);
		}
		if (storeConnection == null || isEmpty(storeConnection.getSystemType()))
			MBI_BOIDT.CANNOT_RETRIEVE_CONNECTION_TYPE.log();

		return storeConnection;
	}

	// import shortcut connection
	private MIRStoreConnection importConnectionShortcut(ConnectionShortcut cnxShortcut) {
		MIRStoreConnection storeConnection = null;
		String connName = cnxShortcut.getName();
		String connDesc = cnxShortcut.getDescription();
		String connPath = cnxShortcut.getPath();

		MBI_BOIDT.STS_RESOLVING_CONNECTION_SHORTCUT.log(connPath);

		// resolve the shortcut only if we have a cms service
		if (cmsResourceService != null) {
			DatabaseConnection connection = null;
			try {
				// loadConnection may return null or throw; both cases log a warning and fall
				// through to the fallback below, and a loaded connection is closed in finally once
				// its data has been copied.
				connection = cmsResourceService.loadConnection(connPath);

				if (connection == null) {
					MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(connPath, "");
					// fall back to creating the connection shortcut connection
				} else {
					storeConnection = importConnectionDatabase(connection);
				}
			} catch (SlException e) {
				MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, connPath, e.getMessage());
			} catch (NestedException e) {
				MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, connPath, e.getMessage());
			} finally {
				if (connection != null)
					cmsResourceService.close(connection);
			}
		} else {
			MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS.log(connPath);
		}

		// in case we cannot resolve the connection shortcut we create a simple store
		// connection from the connection shortcut.
		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(connName);
			storeConnection.setDescription(connDesc);
			storeConnection.setConnection(connName);
			// Data federator and relational shortcuts get store type 0 and OLAP shortcuts get 1,
			// matching importConnectionDatabase; no system type or data store is set on this
			// fallback.
			if (cnxShortcut instanceof DataFederatorConnectionShortcut) {
				storeConnection.setStoreType((byte) 0);
			} else if (cnxShortcut instanceof OlapConnectionShortcut) {
				storeConnection.setStoreType((byte) 1);
			} else if (cnxShortcut instanceof RelationalConnectionShortcut) {
				storeConnection.setStoreType((byte) 0);
			}
			this.model.addStoreConnectionUniqueName(storeConnection);
		}
		return storeConnection;
	}

	private boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private String getConnectionParameter(DatabaseConnection cnx, String parameterName) {
		// Returns the value of the first parameter whose name equals parameterName, or null if
		// there is none; parameters named 'PASSWORD' are skipped before their value is read.
		List<ConnectionParameter> params = cnx.getParameters();

		if (params != null) {
			for (ConnectionParameter param : params) {
				String name = param.getName();

				if (name.equals("PASSWORD"))
					continue;

				String value = param.getValue();
				if (name.equals(parameterName))
					return value;
			}
		}

		return null;
	}

	// build a store connection from a database connection
	private MIRStoreConnection importConnectionDatabase(DatabaseConnection cnx) {
		String connName = cnx.getName();
		String connDesc = cnx.getDescription();

		// Four parameters drive the result: DBMS and NETWORK_LAYER choose the database mapping,
		// DATABASE becomes the physical name, and DATASOURCE becomes a property.
		String networkLayer = getConnectionParameter(cnx, "NETWORK_LAYER");
		String dbmsName = getConnectionParameter(cnx, "DBMS");
		String dataSource = getConnectionParameter(cnx, "DATASOURCE");
		String databaseName = getConnectionParameter(cnx, "DATABASE");

		MIRStoreConnection storeConnection = new MIRStoreConnection();
		storeConnection.setName(connName);
		storeConnection.setDescription(connDesc);
		storeConnection.setConnection(connName);

		DatabaseMapping mapping = null;

		// The DBMS name is tried first, and the network layer is consulted only when no DBMS
		// mapping was found, so an unknown DBMS with a known network layer logs a complaint and
		// still gets a mapping.
		if (!isEmpty(dbmsName)) {
			mapping = DatabaseMapping.findDatabaseMapping(dbmsName);

			if (mapping == null) {
				DatabaseMapping.complainUnknownDatabaseType(dbmsName);
			}
		}

		if (mapping == null && !isEmpty(networkLayer)) {
			mapping = DatabaseMapping.findNetworkLayer(networkLayer);

			if (mapping == null) {
				DatabaseMapping.complainUnknownNetworkLayer(networkLayer);
			}
		}

		// Without any mapping the connection gets no data store.
		if (mapping != null)
			MIRDataTypeLib.setDataStore(storeConnection, mapping);

		if (!isEmpty(databaseName))
			storeConnection.setPhysicalName(databaseName);

		// The DataSource property type is fetched from the model, and the value is set on this
		// connection only when it is non-empty.
		if (!isEmpty(dataSource))
			MIRUdpLib.setPropertyValue(
					MIRUdpLib.fetchPropertyType(this.model, (short) 216, "DataSource", (byte) 0,
							"BI", "", "SQL_VARCHAR", true, ""),
					dataSource, storeConnection);

		// set store type from the connection kind
		if (cnx instanceof DataFederatorConnection) {
			storeConnection.setStoreType((byte) 0);
		} else if (cnx instanceof OlapConnection) {
			storeConnection.setStoreType((byte) 1);
		} else if (cnx instanceof RelationalConnection) {
			storeConnection.setStoreType((byte) 0);
		}

		// It becomes one of the model's store connections, which getConnection can return for
		// single-source foundations.
		this.model.addStoreConnectionUniqueName(storeConnection);
		return storeConnection;
	}

	private void importBusinessLayer(BusinessLayer businessLayer) {
		String name = businessLayer.getName(); // get displayed name
		String description = businessLayer.getDescription(); // get business view description
		RootFolder rootFolder = businessLayer.getRootFolder();

		// create design package for business layer
		MIRDesignPackage mirDesPackage = new MIRDesignPackage();
		mirDesPackage.setName(name);
		mirDesPackage.setDescription(description);
		mirDesPackage.setNativeType("Business Layer");
		mirDesPackage.setUserDefined(true);
		// The business layer package holds the layer's custom properties and, through
		// importBusinessLayerFolder with an empty path, the root folder's contents.
		model.addDesignPackage(mirDesPackage);

		importCustomProperties(businessLayer, mirDesPackage);
		// import business view folders, objects and filters
		importBusinessLayerFolder(rootFolder, mirDesPackage, "", false);

		// import navigation paths (if flag is on)
		if (this.bo_hierarchies) {
			// Navigation paths are read only when hierarchy import is on; the 'Custom Hierarchies'
			// package is created only for a non-empty list, and only then does the loop below have
			// paths to import.
			List<NavigationPath> navigationPaths = businessLayer.getCustomNavigationPaths();
			MIRDesignPackage hierarchiesPackage = null;

			if (navigationPaths != null) {
				if (!navigationPaths.isEmpty()) {
					// create hierarchies package
					hierarchiesPackage = new MIRDesignPackage();
					hierarchiesPackage.setName("Custom Hierarchies");
					hierarchiesPackage.setUserDefined(false);
					hierarchiesPackage.setDesignLevel((byte) 1);
					model.addDesignPackage(hierarchiesPackage);
				}

				// import navigation paths
				for (Iterator<NavigationPath> i = navigationPaths.iterator(); i.hasNext();) {
					NavigationPath path = i.next();

					importBusinessLayerNavigationPath(path, hierarchiesPackage);
				}
			}
		}

		// import business layer views
		List<BusinessLayerView> businessLayerViews = businessLayer.getBusinessLayerViews();
		// Views are imported after all folders, so itemMap already holds every folder that
		// produced a dimension.
		if (businessLayerViews != null) {
			for (BusinessLayerView businessLayerView : businessLayerViews) {
				importBusinessLayerView(businessLayerView, mirDesPackage);
			}
		}

		// import business layer prompts
		List<Parameter> parameters = businessLayer.getParameters();
		// Layer parameters share the 'Parameters' package with data foundation parameters; they
		// are imported after the folders so a list of values can be matched to an already imported
		// business object.
		if (parameters != null && !parameters.isEmpty()) {
			MIRDesignPackage promptsDesPackage = getParametersPackage();

			for (Parameter parameter : parameters) {
				importDataFoundationParameter(parameter, promptsDesPackage);
			}
		}
	}

	// import a navigation path as a drill path: one level per dimension, linked by
	// level associations in path order
	private void importBusinessLayerNavigationPath(NavigationPath navigationPath, MIRDesignPackage hierarchiesPackage) {
		String name = navigationPath.getName();
		String description = navigationPath.getDescription();
		MIRDrillPath drillPath = new MIRDrillPath();
		drillPath.setName(name);
		drillPath.setDescription(description);
		hierarchiesPackage.addNamespaceElementUniqueName(drillPath);

		List<Dimension> dimensions = navigationPath.getDimensions();
		if (dimensions != null) {
			// topDrillPathLevelAssociation holds the association created for the previous
			// dimension: the first one becomes the path's top, each later one is linked to its
			// predecessor's level, and the last one becomes the bottom.
			int position = 0;
			MIRDrillPathLevelAssociation topDrillPathLevelAssociation = null;

			for (Iterator<Dimension> i = dimensions.iterator(); i.hasNext();) {
				Dimension dim = i.next();
				// Each dimension is looked up in dimensionMap, which the business layer folders
				// filled; findLevel then reads the attribute's name and classifier.
				MIRDimensionAttribute dim_att = dimensionMap.get(dim);
				MIRLevel level = findLevel(dim_att);

				if (level != null) {
					MIRDrillPathLevelAssociation drillPathLevelAssociation = new MIRDrillPathLevelAssociation();
					drillPathLevelAssociation.setName(name);
					drillPathLevelAssociation.setDescription(description);
					// Positions count only the dimensions that produced a level: for dimensions A,
					// B and C the associations get 0, 1 and 2.
					drillPathLevelAssociation.setPosition((short) position++);
					drillPathLevelAssociation.addDrillPath(drillPath);
					drillPathLevelAssociation.addLevel(level);

					// Linking goes through fetchLevelAssociation, so a parent-child level pair
					// used by several paths is represented once.
					if (topDrillPathLevelAssociation != null)
						topDrillPathLevelAssociation
								.addLevelAssociation(fetchLevelAssociation(topDrillPathLevelAssociation.getLevel(), level));

					if (topDrillPathLevelAssociation == null)
						drillPath.addTopDrillPathLevelAssociation(drillPathLevelAssociation);

					topDrillPathLevelAssociation = drillPathLevelAssociation;
				}
			}

			if (topDrillPathLevelAssociation != null)
				drillPath.addBottomDrillPathLevelAssociation(topDrillPathLevelAssociation);

			// A path whose dimensions produced no association is deleted.
			if (drillPath.getDrillPathLevelAssociationCount() == 0)
				drillPath.delete();
		}
	}

	private static MIRLevelAssociation fetchLevelAssociation(MIRLevel parent, MIRLevel child) {
		// Reuses an existing association from parent to this exact child level (identity
		// comparison); otherwise it creates a new one linked to both levels.
		for (MIRLevelAssociation levelAssoc : (SortedSet<MIRLevelAssociation>) (SortedSet) parent
				.getParentOfLevelAssociations()) {
			if (levelAssoc.getChildLevel() == child)
				return levelAssoc;
		}

		MIRLevelAssociation levelAssociation = new MIRLevelAssociation();
		levelAssociation.addParentLevel(parent);
		levelAssociation.addChildLevel(child);
		return levelAssociation;
	}

	private MIRLevel findLevel(MIRDimensionAttribute dim_att) {
		// Levels are found by attribute name within the attribute's dimension. A new level gets a
		// level attribute of the same name pointing back to the dimension attribute, so a second
		// path through the same dimension attribute reuses it.
		String levelName = dim_att.getName();
		MIRDimension dimension = (MIRDimension) dim_att.getClassifier();

		MIRLevel level = dimension.getLevel(levelName);
		if (level == null) {
			level = new MIRLevel();
			level.setName(levelName);
			level.addDimension(dimension);

			MIRLevelAttribute levelAttribute = new MIRLevelAttribute();
			levelAttribute.setName(levelName);
			levelAttribute.addClassifier(level);
			levelAttribute.addDimensionAttribute(dim_att);
		}
		return level;
	}

	private void importBusinessLayerView(BusinessLayerView businessLayerView, MIRDesignPackage mirDesPackage) {
		String name = businessLayerView.getName();
		String description = businessLayerView.getDescription();
		String type = "";
		String nativeId = businessLayerView.getIdentifier();

		MIRClassDiagram diagram = new MIRClassDiagram();
		diagram.setName(name);
		diagram.setDescription(description);
		diagram.setNativeId(nativeId);
		mirDesPackage.addDiagram(diagram);

		// Only folders are placed on the diagram, and only those that produced a dimension in
		// itemMap; business objects listed in the view are not added one by one.
		List<BlItem> objects = businessLayerView.getObjects();
		if (objects != null) {
			for (BlItem obj : objects) {
				if (obj instanceof Folder) {
					MIRClassifier classifier = itemMap.get(obj);
					if (classifier != null)
						diagram.addModelElement(classifier);
				}
			}
		}
	}

	private MIRDesignPackage createPackage(Folder folder, MIRDesignPackage mirDesPackage) {
		String fName = folder.getName();
		String fDescription = folder.getDescription();
		ItemState fState = folder.getState();

		// Packages are made only for non-root folders that contain subfolders or filters, named
		// after the folder and marked with native type 'Class'.
		MIRDesignPackage subPackage = new MIRDesignPackage();
		subPackage.setName(fName);
		subPackage.setDescription(fDescription);
		subPackage.setUserDefined(true);
		subPackage.setNativeType("Class");

		if (fState.equals(ItemState.HIDDEN)) {

		}

		mirDesPackage.addNamespaceElementUniqueName(subPackage);
		importCustomProperties(folder, subPackage);
		importInheritable(folder, subPackage);
		return subPackage;
	}

	private MIRDimension createDimension(Folder folder, MIRDesignPackage mirDesPackage, boolean forceHide) {
		String dimension_name = folder.getName();
		String dimension_description = folder.getDescription();
		String dimension_nativeId = folder.getIdentifier();
		ItemState fState = folder.getState();

		if (folder instanceof RootFolder) { // use the business layer name for the root folder

			dimension_name = ((RootFolder) folder).getBusinessLayer().getName();
			dimension_description = ((RootFolder) folder).getBusinessLayer().getDescription();
		}

		MIRDimension mirDimension = new MIRDimension();
		mirDimension.setName(dimension_name);
		mirDimension.setDescription(dimension_description);
		mirDimension.setUserDefined(true);
		mirDimension.setNativeId(dimension_nativeId);
		mirDimension.setNativeType("Class");
		// Hidden when the folder is hidden or an ancestor was, as passed down through forceHide.
		mirDimension.setHide(fState.equals(ItemState.HIDDEN) || forceHide);

		mirDesPackage.addNamespaceElementUniqueName(mirDimension);
		// Registered in its package and in the OLAP schema; the schema membership is what
		// importUniverse walks to parse the features' expressions.
		olapSchema.addImportedNamespaceElementUniqueName(mirDimension);
		importCustomProperties(folder, mirDimension);
		return mirDimension;
	}

	private boolean containsBusinessObjects(Folder folder) {
		// These checks look at direct children only; nested folders are examined when they are
		// imported in turn.
		List<BlItem> children = folder.getChildren();
		if (children != null) {
			for (Iterator<BlItem> i = children.iterator(); i.hasNext();) {
				BlItem item = i.next();
				if (item instanceof BusinessObject)
					return true;
			}
		}
		return false;
	}

	private boolean containsSubFolders(Folder folder) {
		List<BlItem> children = folder.getChildren();
		if (children != null) {
			for (Iterator<BlItem> i = children.iterator(); i.hasNext();) {
				BlItem item = i.next();
				if (item instanceof Folder)
					return true;
			}
		}
		return false;
	}

	private boolean containsFilters(Folder folder) {
		// Native SQL filters and business filters both count, since either one makes
		// importBusinessLayerFolder give the folder its own package.
		List<BlItem> children = folder.getChildren();
		if (children != null) {
			for (Iterator<BlItem> i = children.iterator(); i.hasNext();) {
				BlItem item = i.next();
				if (item instanceof NativeRelationalFilter)
					return true;
				if (item instanceof BusinessFilter)
					return true;
			}
		}
		return false;
	}

	// import business layer folder:
	// store objects, filters and folders found in the current folder in a new
	// design package
	private void importBusinessLayerFolder(Folder folder, MIRDesignPackage parentPackage, String parentPath,
			boolean forceHideDimension) {
		MIRDimension mirDimension = null;
		MIRDesignPackage mirDesPackage = null;
		ItemState folderState = folder.getState();
		// Hiding is inherited: once a folder is hidden, every folder, object and filter below it
		// is imported hidden.
		boolean hide = forceHideDimension || folderState.equals(ItemState.HIDDEN);

		// A folder holding only business objects adds no package level, and its dimension goes
		// into the parent package; only folders with subfolders or filters get their own package.
		if ((folder instanceof RootFolder) // folder is the root folder
				|| !(containsSubFolders(folder) || containsFilters(folder))) {
			mirDesPackage = parentPackage; // just import the folders contents in the already created design package
		} else {
			mirDesPackage = createPackage(folder, parentPackage);
		}

		// Every business object child is imported into this dimension, so mirDimension is non-null
		// whenever importBusinessLayerObject is reached for this folder.
		if (containsBusinessObjects(folder)) {
			mirDimension = createDimension(folder, mirDesPackage, hide);
			itemMap.put(folder, mirDimension);
		}

		// Qualified-name prefix: the root contributes nothing, folder 'Customer' gives
		// 'Customer\', and its subfolder 'Address' gives 'Customer\Address\', so an object 'City'
		// there is registered as 'Customer\Address\City'.
		String fPath = "";
		if (folder instanceof RootFolder) {
			fPath = "";
		} else if (parentPath.isEmpty()) {
			fPath = folder.getName() + "\\";
		} else {
			fPath = parentPath + folder.getName() + "\\";
		}

		List<BlItem> children = folder.getChildren();
		if (children != null) {
			for (BlItem item : children) {
				importBusinessLayerItem(item, folder, mirDesPackage, mirDimension, fPath, hide);
			}
		}
	}

	private void importCustomProperties(Customizable customizable, MIRElement element) {
		// Each key and value pair is stored as a property value on the element, with the property
		// type fetched from the model for the element's type and that key.
		for (CustomProperty customProperty : (List<CustomProperty>) (List) customizable.getCustomProperties()) {
			String key = customProperty.getKey();
			String value = customProperty.getValue();
			MIRUdpLib.setPropertyValue(
					MIRUdpLib.fetchPropertyType(this.model, element.getElementType(), key,
							(byte) 0, "USER", "",
							"SQL_VARCHAR", true, ""),
					value, element);
		}
	}

	// import business layer object
	private MIRStructuralFeature importBusinessLayerObject(BusinessObject object, MIRDimension mirDimension,
			MIRStructuralFeature parent, String parentPath, boolean forceHide) {
		String objName = object.getName();
		String objDescription = object.getDescription();
		String nativeId = object.getIdentifier();
		ItemState objState = object.getState();

		// Only relational bindings supply select and where texts; other bindings leave both empty,
		// which gives an empty operation.
		Binding binding = object.getBinding();
		String select = ""; // select
		String where = ""; // where
		if (binding instanceof RelationalBinding) {
			RelationalBinding relBinding = (RelationalBinding) binding;
			select = relBinding.getSelect();
			where = relBinding.getWhere();
		}

		DataType datatype = object.getDataType();
		MIRType colType;
		// Objects without a data type get the 'undefined' base type; below, measures are switched
		// to 'number' whatever type they declare.
		if (datatype == null) {
			colType = getBaseType("undefined");
		} else {
			colType = importBusinessLayerDatatype(datatype);
		}

		MIRFeature mirFeature = null;

		// Dimensions and attributes become dimension attributes (native types 'Dimension' and
		// 'Detail') and measures become measures; any other business object yields no feature, and
		// nothing is registered for it.
		if (object instanceof Dimension || object instanceof Attribute) {
			MIRDimensionAttribute mirDimensionAttribute = new MIRDimensionAttribute();
			if (object instanceof Dimension) {
				mirDimensionAttribute.setNativeType("Dimension");
				// Only dimensions go into dimensionMap, because navigation paths list dimensions.
				dimensionMap.put((Dimension) object, mirDimensionAttribute);
			} else {
				mirDimensionAttribute.setNativeType("Detail");
				// A detail is linked to a parent only when it was imported as the child of an
				// object that produced a dimension attribute; top-level attributes have no parent.
				if (parent != null && parent instanceof MIRDimensionAttribute) {
					MIRDimensionAttribute parentDimensionAttribute = (MIRDimensionAttribute) parent;
					parentDimensionAttribute.addDescriptiveDimensionAttribute(mirDimensionAttribute);
				}
			}
			mirDimensionAttribute.setOptional(true);
			mirDimensionAttribute.setHide(objState.equals(ItemState.HIDDEN) || forceHide);
			mirFeature = mirDimensionAttribute;

		} else if (object instanceof Measure) {
			byte aggregationFunction = convertAggregationFunction((Measure) object);
			MIRMeasure mirMeasure = new MIRMeasure();
			mirMeasure.setOptional(true);
			mirMeasure.setNativeType("Measure");
			mirMeasure.setHide(objState.equals(ItemState.HIDDEN) || forceHide);
			mirMeasure.setDefaultAggregation(aggregationFunction);
			mirFeature = mirMeasure;

			colType = getBaseType("number");
		}

		if (mirFeature != null) {
			mirFeature.setName(objName);
			mirFeature.setDescription(objDescription);
			mirFeature.setNativeId(nativeId);
			// Registered by native id and by qualified name; for duplicate ids or paths the last
			// object imported is kept.
			businessFeatureByNativeId.put(nativeId, mirFeature);
			mirDimension.addFeatureUniqueName(mirFeature);
			// The position is the feature count after adding, so the first object in a dimension
			// gets 1 and the second gets 2.
			mirFeature.setPosition((short) mirDimension.getFeatureCount());
			mirFeature.addType(colType);
			objectsByQualifiedName.put(parentPath + objName, mirFeature);

			MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(mirFeature, true);
			fm.setOperation(select);
			// A non-empty where clause is attached to the feature map as a 'WhereClause' property,
			// while the select text is the operation itself.
			if (!where.isEmpty()) {
				MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(this.model,
						(short) 78, "WhereClause",
						(byte) 0, "BI", "",
						"SQL_VARCHAR", true), where, fm);
			}
			importCustomProperties(object, mirFeature);
			importInheritable(object, mirFeature);
		}
		// Returns null for business objects that are neither dimensions nor details (a measure is a
		// derived feature). Their children are then imported with no parent.
		return mirFeature instanceof MIRStructuralFeature ? (MIRStructuralFeature) mirFeature : null;
	}

	/**
	 * Maps each projection function to the aggregation byte stored on the measure; DELEGATED,
	 * FIRST, LAST and NONE all map to 7.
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
		functions.put(ProjectionFunction.NONE, (byte) 7);
		functions.put(ProjectionFunction.SUM, (byte) 0);
	}

	private byte convertAggregationFunction(Measure measure) {
		byte fun = 0;

		Byte search = 0;
		ProjectionFunction function = measure.getProjectionFunction();

		// Looks the measure's function up in the table; for example MAX gives 4 and SUM gives 0.
		search = functions.get(function);
		fun = search.byteValue();

		return fun;
	}

	/**
	 * Lookup over the features and filter conditions registered by native identifier during the
	 * business layer import.
	 */
	public MIRFeature getBusinessFeatureByNativeId(String id) {
		return this.businessFeatureByNativeId.get(id);
	}

	/**
	 * Keys have the form built in importBusinessLayerFolder, for example 'Customer\City'; an
	 * unknown name returns null.
	 */
	public MIRFeature getFeatureByQualifiedName(String qualifiedName) {
		return this.objectsByQualifiedName.get(qualifiedName);
	}

	private void importBusinessLayerItem(BlItem item, Folder folder, MIRDesignPackage mirDesPackage,
			MIRDimension mirDimension, String parentPath, boolean forceHide) {
		// Subfolders recurse with this folder's path and hide flag, and filters go into the
		// current package, not into the folder's dimension.
		if (item instanceof Folder) {
			importBusinessLayerFolder((Folder) item, mirDesPackage, parentPath, forceHide);
		} else if (item instanceof BusinessObject) {
			MIRStructuralFeature dimAtt = importBusinessLayerObject((BusinessObject) item, mirDimension, null,
					parentPath, forceHide);
			// Children of a container object go into the same dimension with the same path, so
			// their names are not qualified by the parent object; the returned feature becomes
			// their parent, and it is null for measures.
			if (item instanceof BlContainer) {
				List<BlItem> children = ((BlContainer) item).getChildren();
				if (children != null) {
					for (BlItem child : children) {
						if (child instanceof BusinessObject) {
							importBusinessLayerObject((BusinessObject) child, mirDimension, dimAtt, parentPath,
									forceHide);
						}
					}
				}
			}
		} else if (item instanceof NativeRelationalFilter) {
			importBusinessLayerFilter((NativeRelationalFilter) item, folder, mirDesPackage, parentPath, forceHide);
		} else if (item instanceof BusinessFilter) {
			importBusinessLayerFilter((BusinessFilter) item, folder, mirDesPackage, parentPath, forceHide);
		}
	}

	private void importBusinessLayerFilter(NativeRelationalFilter filter, Folder folder, MIRDesignPackage mirDesPackage,
			String parentPath, boolean forceHide) {
		// Produces a MIRFilter in the current package and in the OLAP schema, holding one
		// condition that is optional unless the filter is mandatory.
		String name = filter.getName();
		String description = filter.getDescription();
		String nativeId = filter.getIdentifier();
		boolean mandatory = filter.isMandatory();
		RelationalBinding binding = filter.getBinding();
		ItemState itemState = filter.getState();

		MIRFilter mirFilter = new MIRFilter();
		mirFilter.setName(name);
		// The physical name joins the immediate folder name and the filter name with a backslash,
		// while the qualified name uses the full folder path.
		mirFilter.setPhysicalName(folder.getName() + "\\" + name);
		mirFilter.setDescription(description);
		mirFilter.setNativeId(nativeId);
		mirFilter.setHide(itemState.equals(ItemState.HIDDEN) || forceHide);

		mirDesPackage.addNamespaceElementUniqueName(mirFilter);
		olapSchema.addImportedNamespaceElementUniqueName(mirFilter);
		importCustomProperties(filter, mirFilter);
		importInheritable(filter, mirFilter);

		MIRCondition condition = new MIRCondition();
		condition.setName(name);
		condition.setOptional(!mandatory);
		mirFilter.addFeature(condition);
		this.businessFeatureByNativeId.put(nativeId, condition);
		this.objectsByQualifiedName.put(parentPath + name, condition);

		// The where text becomes the condition's operation, and the condition is queued in
		// sqlFilters for SQL parsing after the import.
		String where = binding.getWhere();
		MIRBridgeLib.getDestinationOfFeatureMap(condition, true).setOperation(where);
		this.sqlFilters.add(condition);
	}

	private void importBusinessLayerFilter(BusinessFilter filter, Folder folder, MIRDesignPackage mirDesPackage,
			String parentPath, boolean forceHide) {
		// Same structure as the native filter import; only the source of the expression and the
		// queue it joins differ.
		String name = filter.getName();
		String description = filter.getDescription();
		String nativeId = filter.getIdentifier();
		boolean mandatory = filter.isMandatory();
		ItemState itemState = filter.getState();

		MIRFilter mirFilter = new MIRFilter();
		mirFilter.setName(name);
		mirFilter.setPhysicalName(folder.getName() + "\\" + name);
		mirFilter.setDescription(description);
		mirFilter.setNativeId(nativeId);
		mirFilter.setHide(itemState.equals(ItemState.HIDDEN) || forceHide);

		mirDesPackage.addNamespaceElementUniqueName(mirFilter);
		olapSchema.addImportedNamespaceElementUniqueName(mirFilter);
		importCustomProperties(filter, mirFilter);
		importInheritable(filter, mirFilter);

		MIRCondition condition = new MIRCondition();
		condition.setName(name);
		condition.setOptional(!mandatory);
		mirFilter.addFeature(condition);
		this.businessFeatureByNativeId.put(nativeId, condition);
		this.objectsByQualifiedName.put(parentPath + name, condition);

		// The business filter's expression is stored unparsed and queued in businessFilters for
		// the XML expression parser.
		String expression = filter.getExpression();
		MIRBridgeLib.getDestinationOfFeatureMap(condition, true).setOperation(expression);
		this.businessFilters.add(condition);
	}

	// import data foundation
	private void importDataFoundation(DataFoundation dataFoundation) {
		String description = dataFoundation.getDescription();

		// create design package for data foundation
		schemaPackage = new MIRDesignPackage();
		schemaPackage.setName("Schema");
		schemaPackage.setDescription(description);
		schemaPackage.setUserDefined(false);
		schemaPackage.setNativeType("Data Foundation");
		model.addDesignPackageUniqueName(schemaPackage);

		importCustomProperties(dataFoundation, schemaPackage);

		// import tables and columns
		List<Table> tables = dataFoundation.getTables();
		// Two passes: all tables are created first, so an alias can point to an aliased table that
		// appears later in the list.
		if (tables != null) {
			// create tables and columns
			for (Iterator<Table> i = tables.iterator(); i.hasNext();) {
				Table table = i.next();

				importDataFoundationTable(table);
			}
			// create alias table source relations afterwards
			for (Iterator<Table> i = tables.iterator(); i.hasNext();) {
				Table table = i.next();

				if (table instanceof AliasTable) {
					AliasTable aliasTable = (AliasTable) table;
					Table aliasedTable = aliasTable.getAliasedTable();
					MIRAliasClassifier classifier = (MIRAliasClassifier) tablesMap.get(aliasTable);
					MIRClassifier aliasedClassifer = tablesMap.get(aliasedTable);

					// An alias skipped during creation, or one whose aliased table was skipped,
					// has no map entry and gets no source link.
					if (classifier != null && aliasedClassifer != null) {
						MIRClassifierMap cm = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
						MIRBridgeLib.addSourceClassifier(cm, aliasedClassifer);

						// map each alias feature to the aliased table feature of the same name
						for (Iterator<MIRFeature> itp = classifier.getFeatureIterator(); itp.hasNext();) {
							MIRAliasFeature fp = (MIRAliasFeature) itp.next();
							// Features are matched by name, so alias columns whose names differ
							// from the aliased table's get no source feature.
							MIRFeature f = aliasedClassifer.getFeature(fp.getName());

							if (f != null) {
								MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(fp, true);
								MIRBridgeLib.addSourceFeature(fm, f);
							}
						}
					}
				}
			}
		}

		// import joins
		if (this.bo_joins) {
			// Joins and contexts are imported only with the joins option; contexts come after
			// joins because they find their joins in joinMap.
			List<Join> joins = dataFoundation.getJoins();
			if (joins != null) {
				for (Iterator<Join> i = joins.iterator(); i.hasNext();) {
					Join join = i.next();

					importDataFoundationJoin(join);
				}
			}
			// import contexts
			List<Context> contexts = dataFoundation.getContexts();
			if (contexts != null && !contexts.isEmpty()) {
				MIRDesignPackage contextsPackage = new MIRDesignPackage();
				contextsPackage.setName("Contexts");
				contextsPackage.setUserDefined(false);
				model.addDesignPackage(contextsPackage);

				for (Iterator<Context> i = contexts.iterator(); i.hasNext();) {
					Context context = i.next();

					importDataFoundationContext(context, contextsPackage);
				}
			}
		}
		// import data foundation diagrams
		DataFoundationView masterView = dataFoundation.getMasterView();
		// Views come after tables and joins: projections need tablesMap, and each view adds the
		// joins whose tables it shows.
		if (masterView != null) {
			importDataFoundationView(masterView, schemaPackage, true);
		}

		List<DataFoundationView> dataFoundationViews = dataFoundation.getDataFoundationViews();
		if (dataFoundationViews != null) {
			for (DataFoundationView dataFoundationView : dataFoundationViews) {
				importDataFoundationView(dataFoundationView, schemaPackage, false);
			}
		}

		// import data foundation prompts
		List<Parameter> parameters = dataFoundation.getParameters();
		// Foundation parameters go into the same package as the business layer parameters imported
		// earlier.
		if (parameters != null && !parameters.isEmpty()) {
			MIRDesignPackage promptsDesPackage = getParametersPackage();

			for (Parameter parameter : parameters) {
				importDataFoundationParameter(parameter, promptsDesPackage);
			}
		}
	}

	private MIRDesignPackage getParametersPackage() {
		// Find-or-create by name, so both layers share a single 'Parameters' package.
		MIRDesignPackage promptsDesPackage = this.model.getDesignPackage(PARAMETERS_PACKAGE_NAME);
		if (promptsDesPackage == null) {
			promptsDesPackage = new MIRDesignPackage();
			promptsDesPackage.setName(PARAMETERS_PACKAGE_NAME);
			promptsDesPackage.setUserDefined(false);
			this.model.addDesignPackage(promptsDesPackage);
		}
		return promptsDesPackage;
	}

	/**
	 * Answers by unqualified parameter name, as registered by importDataFoundationParameter.
	 */
	public MIRPromptAnswer getParameter(String name) {
		return this.parametersByName.get(name);
	}

	private static final String PARAMETERS_PACKAGE_NAME = "Parameters";

	// import a parameter as a prompt with its answer and default values if any
	private void importDataFoundationParameter(Parameter prompt, MIRDesignPackage parent) {
		String dsName = prompt.getName();
		String dsDescription = prompt.getDescription();
		String nativeId = prompt.getIdentifier();
		String dsInfo = prompt.getPromptText();
		boolean dsMultiSelect = prompt.isMultipleValuesAllowed();

		// A list of values that is a business object is resolved by identifier to its imported
		// feature; static lists and objects not found leave associatedLov null.
		Object o = prompt.getAssociatedLov();
		MIRFeature associatedLov = null;
		if (o instanceof StaticLovColumn) {
		} else if (o instanceof BusinessObject) {
			String lovId = ((BusinessObject) o).getIdentifier();
			associatedLov = this.businessFeatureByNativeId.get(lovId);
		}

		MIRPrompt mirPrompt = new MIRPrompt();
		mirPrompt.setName(dsName);
		mirPrompt.setDescription(dsDescription);
		mirPrompt.setNativeId(nativeId);
		mirPrompt.setQuestion(dsInfo);
		mirPrompt.setMultipleSelection(dsMultiSelect);
		importCustomProperties(prompt, mirPrompt);

		parent.addNamespaceElementUniqueName(mirPrompt);
		importInheritable(prompt, mirPrompt);

		MIRPromptAnswer answer = new MIRPromptAnswer();
		answer.setName(dsName);
		mirPrompt.addFeature(answer);

		// Registered by name before its type and defaults are set, replacing any earlier parameter
		// of that name.
		this.parametersByName.put(dsName, answer);
		MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(answer, true);
		MIRBridgeLib.addSourceFeature(fm, associatedLov);

		MIRBaseType colType = null;
		LovParameterDataType datatype = prompt.getDataType();
		// DATE, NUMERIC and STRING map to the 'datetime', 'number' and 'text' base types; any
		// other type gets 'undefined'.
		if (datatype.equals(LovParameterDataType.DATE)) {
			colType = getBaseType("datetime");
		} else if (datatype.equals(LovParameterDataType.NUMERIC)) {
			colType = getBaseType("number");
		} else if (datatype.equals(LovParameterDataType.STRING)) {
			colType = getBaseType("text");
		} else {
			colType = getBaseType("undefined");
		}

		answer.addType(colType);
		Answer defaultAnswer = prompt.getDefaultAnswer();
		// Default answers become the initial value text: an interval from 1 to 10 gives '[1.0,
		// 10.0]', a multiple answer of 'A' and 'B' gives 'A; B', and a single value gives its own
		// text.
		if (defaultAnswer instanceof IntervalAnswer) {
			TypedValue typedLow = ((IntervalAnswer) defaultAnswer).getLowValue();
			TypedValue typedHigh = ((IntervalAnswer) defaultAnswer).getHighValue();
			String strLow = importDataFoundationPromptValue(typedLow);
			String strHigh = importDataFoundationPromptValue(typedHigh);
			StringBuffer buffer = new StringBuffer();
			buffer.append("[").append(strLow).append(", ").append(strHigh).append("]");
			answer.setInitialValue(buffer.toString());
		} else if (defaultAnswer instanceof MultipleValueAnswer) {
			answer.setInitialValue(importDataFoundationPromptValues(((MultipleValueAnswer) defaultAnswer).getValues()));
		} else if (defaultAnswer instanceof SingleValueAnswer) {
			TypedValue value = ((SingleValueAnswer) defaultAnswer).getValue();
			answer.setInitialValue(importDataFoundationPromptValue(value));
		}
	}

	private <T extends TypedValue> String importDataFoundationPromptValues(List<T> values) {
		// Joins the formatted values with '; ' and no trailing separator; a null or empty list
		// gives an empty string.
		StringBuffer buffer = new StringBuffer();
		if (values != null && !values.isEmpty()) {
			for (int i = 0; i < values.size(); i++) {
				buffer.append(importDataFoundationPromptValue(values.get(i)));
				if (i < values.size() - 1)
					buffer.append("; ");
			}
		}
		return buffer.toString();
	}

	private String importDataFoundationPromptValue(TypedValue typedValue) {
		String value = "";
		// Flat values are formatted by kind: dates through DateUtil.formatLocaleDate, numbers
		// through Double.toString so 5 becomes '5.0', and strings as they are. Hierarchical values
		// are flattened with '; ', and other kinds give an empty string.
		if ((Object) typedValue instanceof FlatValue) {
			if (typedValue instanceof DateValue) {
				value = DateUtil.formatLocaleDate(((DateValue) typedValue).getValue().getTime());
			} else if (typedValue instanceof NumericValue) {
				value = (Double.valueOf(((NumericValue) typedValue).getValue())).toString();
			} else if (typedValue instanceof StringValue) {
				value = ((StringValue) typedValue).getValue();
			}
		} else if (typedValue instanceof HierarchicalValue) {
			value = importDataFoundationPromptValues(((HierarchicalValue) typedValue).getFlatValues());
		}
		return value;
	}

	// inherited data is read but not imported
	private void importInheritable(Inheritable inheritable, MIRElement element) {
		InheritedData inheritedData = inheritable.getInheritedData();
		if (inheritedData != null) {
			inheritedData.getCoreReference();
			inheritedData.getCoreItemIdentifier();
			if (inheritedData instanceof BlItemInheritedData) {
				((BlItemInheritedData) inheritedData).isStatusOverloaded();
			}
		}
	}

	// import data foundation context as a join group of its included joins
	private void importDataFoundationContext(Context context, MIRDesignPackage parent) {
		String name = context.getName();
		String description = context.getDescription();
		String nativeId = context.getIdentifier();
		// A context becomes a join group even when it lists no joins; only a null list skips it.
		List<Join> includedJoins = context.getIncludedJoins();
		if (includedJoins != null) {
			MIRJoinGroup group = new MIRJoinGroup();
			group.setName(name);
			group.setDescription(description);
			group.setNativeId(nativeId);
			parent.addNamespaceElementUniqueName(group);

			for (Join join : includedJoins) {
				MIRJoin mirJoin = null;
				// Only SQL joins can be matched, and only through their expression text, which is
				// the key of joinMap; a join that was skipped during import is not added.
				if (join instanceof SQLJoin) {
					String expression = ((SQLJoin) join).getExpression();
					mirJoin = this.joinMap.get(expression);
				}

				if (mirJoin != null) {
					// containsJoin avoids adding the same MIRJoin twice when two listed joins
					// share the same expression text.
					if (!group.containsJoin(mirJoin))
						group.addJoin(mirJoin);
				}
			}
		}
	}

	private void importDataFoundationJoin(Join join) {
		if (join instanceof SQLJoin) {
			SQLJoin sqlJoin = (SQLJoin) join;

			Cardinality cardinality = sqlJoin.getCardinality();
			String expression = sqlJoin.getExpression();
			Table leftTable = sqlJoin.getLeftTable();
			Table rightTable = sqlJoin.getRightTable();
			OuterType outerType = sqlJoin.getOuterType();
			boolean shortCut = sqlJoin.isShortcut();
			String alias = "";

			String id = sqlJoin.getIdentifier();
			// Both tables must have been imported; otherwise the join is dropped and contexts
			// cannot refer to it.
			MIRClassifier leftClassifier = tablesMap.get(leftTable);
			MIRClassifier rightClassifier = tablesMap.get(rightTable);
			if (leftClassifier == null || rightClassifier == null)
				return;

			MIRJoin mirJoin = new MIRJoin();
			mirJoin.setNativeId(id);
			schemaPackage.addNamespaceElementUniqueName(mirJoin);

			MIRJoinRole leftRole = new MIRJoinRole();
			MIRJoinRole rightRole = new MIRJoinRole();
			mirJoin.addJoinRole(leftRole);
			mirJoin.addJoinRole(rightRole);
			leftRole.setLeft(true);
			rightRole.setLeft(false);
			leftRole.addClassifier(leftClassifier);
			rightRole.addClassifier(rightClassifier);
			importInheritable(join,mirJoin);

			// The join condition is a single feature named 'Condition' whose operation holds the
			// SQL expression, parsed later in importUniverse.
			MIRCondition condition = new MIRCondition();
			condition.setName("Condition");
			mirJoin.addFeature(condition);

			MIRClassifierMap cm = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
			MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);

			// Both tables become sources of the join's classifier map, the left table first.
			MIRBridgeLib.addSourceClassifier(cm, leftClassifier);
			MIRBridgeLib.addSourceClassifier(cm, rightClassifier);
			fm.setOperation(expression);

			MIRPropertyType pt = MIRUdpLib.fetchPropertyType(this.model,
					(short) 92, "IsShortcut", (byte) 0,
					"BI", "", "SQL_BOOLEAN", true);
			// IsShortcut is stored as 'Yes' or 'No' on every imported join.
			if (shortCut) {
				MIRUdpLib.setPropertyValue(pt, "Yes", mirJoin);
			} else {
				MIRUdpLib.setPropertyValue(pt, "No", mirJoin);
			}

			// by default inner join with many-to-many cardinality
			int leftMin = 1, leftMax = MIRBridgeLib.CARD_N;
			int rightMin = 1, rightMax = MIRBridgeLib.CARD_N;
			int assoc = 0;

			// The outer type sets the join type byte and the minimum multiplicities: full gives
			// type 1 with both minima 0, left gives 2 with the left minimum 0, right gives 3 with
			// the right minimum 0, and no outer join gives 0 with both minima 1.
			if (outerType.equals(OuterType.OUTER_FULL)) {
				assoc = 1;
				leftMin = 0;
				rightMin = 0;
			} else if (outerType.equals(OuterType.OUTER_LEFT)) {
				assoc = 2;
				leftMin = 0;
				rightMin = 1;
			} else if (outerType.equals(OuterType.OUTER_RIGHT)) {
				assoc = 3;
				leftMin = 1;
				rightMin = 0;
			} else if (outerType.equals(OuterType.OUTER_NONE)) {
				assoc = 0;
				leftMin = 1;
				rightMin = 1;
			}
			mirJoin.setType((byte) assoc);

			// Cardinality sets the maxima, and unknown is treated as many-to-many. Example: a left
			// outer 1-to-N join gets left multiplicity 0..1 and right multiplicity 1..N.
			if (cardinality.equals(Cardinality.C1_1)) {
				leftMax = 1;
				rightMax = 1;
			} else if (cardinality.equals(Cardinality.C1_N)) {
				leftMax = 1;
				rightMax = MIRBridgeLib.CARD_N;
			} else if (cardinality.equals(Cardinality.CN_1)) {
				leftMax = MIRBridgeLib.CARD_N;
				rightMax = 1;
			} else if (cardinality.equals(Cardinality.CN_N)) {
				leftMax = MIRBridgeLib.CARD_N;
				rightMax = MIRBridgeLib.CARD_N;
			} else if (cardinality.equals(Cardinality.CUNKNOWN)) {
				leftMax = MIRBridgeLib.CARD_N;
				rightMax = MIRBridgeLib.CARD_N;
			}

			leftRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(leftMin, leftMax));
			rightRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(rightMin, rightMax));

			this.joinMap.put(expression, mirJoin);
		}
	}

	// import data foundation view
	private void importDataFoundationView(DataFoundationView dataFoundationView, MIRDesignPackage parent,
			boolean isMaster) {
		String name = dataFoundationView.getName();
		String description = dataFoundationView.getDescription();

		MIRClassDiagram diagram = new MIRClassDiagram();
		// Unnamed views are called 'Master' for the master view and 'View' otherwise; the master
		// view also becomes the package's default diagram.
		if (name == null || name.isEmpty()) {
			if (isMaster)
				name = "Master";
			else
				name = "View";
		}
		diagram.setName(name);
		diagram.setDescription(description);
		diagram.setNotation((byte) 1);
		parent.addDiagramUniqueName(diagram);

		if (isMaster)
			parent.addDefaultDiagram(diagram);

		List<TableView> tableViews = dataFoundationView.getTableViews();
		if (tableViews != null) {
			for (TableView tableView : tableViews) {
				Table table = tableView.getTable();
				int numColumns = table.getColumns().size();
				int x = tableView.getX();
				int y = tableView.getY();
				int width = tableView.getWidth();
				int height = 0;

				// Height is estimated from the column count: an expanded table with 5 columns gets
				// 5 * 18 + 21 = 111, a collapsed one only the 21-pixel caption, and any other
				// state keeps height 0.
				int rowHeight = 18;
				int captionHeight = 21;
				int displayOptions = 0;

				TableState tableState = tableView.getTableState();
				if (tableState == TableState.EXPANDED) {
					// Display options are OR-ed flags: expanded gives 4|8|0x10|0x20 = 0x3C,
					// joins-only leaves out 0x10 for 0x2C, and collapsed keeps 0.
					displayOptions |= 4;
					displayOptions |= 8;
					displayOptions |= 0x10;
					displayOptions |= 0x20;
					height = numColumns * rowHeight + captionHeight;
				} else if (tableState == TableState.JOINS_ONLY) {
					displayOptions |= 4;
					displayOptions |= 8;
					displayOptions |= 0x20;
					height = numColumns * rowHeight + captionHeight;
				} else if (tableState == TableState.COLLAPSED) {
					height = captionHeight;
				}

				// find classifier for the table
				MIRClassifier classifier = tablesMap.get(table);
				if (classifier != null) {
					MIRProjection pr = MIRBridgeLib.getPresentationElement(classifier, diagram);

					// A table already projected on this diagram is left as it is. The projection
					// stores the centre: x=100, width=120, y=50 and height=111 give (160, 105),
					// using integer division.
					if (pr == null) {
						pr = new MIRProjection();
						pr.setX(x + width / 2);
						pr.setY(y + height / 2);
						pr.setWidth(width);
						pr.setHeight(height);
						pr.setAutoSize(true);
						pr.setDisplayOptions(displayOptions);
						pr.setFontName("Tahoma");
						pr.setFontSize(8);
						pr.setFontColor(0);
						pr.setBackgroundColor(0xDDDDDD);
						pr.addDiagram(diagram);
						pr.addSubjectModelObject(classifier);

						diagram.addModelElement(classifier);
					}
				}
			}

			// import joins of the diagram
			for (MIRJoin join : joinMap.values()) {
				// A join is placed only when all its role tables are on this diagram, so views
				// must be imported after joinMap is filled.
				if (isJoinOnDiagram(join, diagram))
					diagram.addModelElement(join);
			}
		}
	}

	private boolean isJoinOnDiagram(MIRJoin join, MIRClassDiagram diagram) {
		// Starts as true and turns false at the first role table that is not on the diagram; a
		// join with no roles counts as being on the diagram.
		boolean joinOnDiagram = true;
		for (MIRJoinRole role : (SortedSet<MIRJoinRole>) (SortedSet) join.getJoinRoles()) {
			MIRClassifier classifier = role.getClassifier();

			if (!diagram.containsModelElement(classifier)) {
				joinOnDiagram = false;
				break;
			}
		}
		return joinOnDiagram;
	}

	private boolean containsCalculatedColumns(Table table) {
		// Alias tables never count as having calculated columns; for other tables, a single
		// CalculatedColumn makes importDataFoundationTable build a view.
		if (table instanceof AliasTable)
			return false;

		List<Column> columns = table.getColumns();
		if (columns != null) {
			for (Iterator<Column> i = columns.iterator(); i.hasNext();) {
				Object object = (Object) i.next();

				if (object instanceof CalculatedColumn)
					return true;
			}
		}
		return false;
	}

	private MIRClassifier findClassifierByName(Iterator<? extends MIRNamespaceElement> iterator, String name) {
		// Returns the first classifier whose physical name equals name exactly (case-sensitive);
		// other elements are skipped, and null means no match.
		while (iterator.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) iterator.next();
			if (element instanceof MIRClassifier) {
				if (name.equals(MIRBridgeLib.getPhysicalName(element))) {
					return (MIRClassifier) element;
				}
			}
		}
		return null;
	}

	public static MIRConnectionPackage getSchema(String qualifier, MIRStoreConnection dbConn) {
		// Find-or-create: the connection package named qualifier is added to dbConn when it is
		// missing, so callers always get a package.
		MIRConnectionPackage pkg = dbConn.getConnectionPackage(qualifier);
		if (pkg == null) {
			pkg = new MIRConnectionPackage();
			pkg.setName(qualifier);
			dbConn.addConnectionPackage(pkg);
		}
		return pkg;
	}

	public MIRClassifier findTable(MIRJoin join, String dbConn, String qualifier, String tableName) {
		// Search order: first the tables of the given join, matched case-insensitively on name
		// and, when a qualifier is given, on the data package name; then derived and alias tables,
		// only when neither a connection nor a qualifier is given; finally the connection's
		// package, which getConnection and getSchema create if needed.
		MIRClassifier classifier = null;
		// search first in the join contexts
		if (join != null) {
			for (MIRJoinRole role : (SortedSet<MIRJoinRole>) (SortedSet) join.getJoinRoles()) {
				MIRClassifier classi = role.getClassifier();
				String nm = MIRBridgeLib.getPhysicalName(classi);
				String dp = "";
				if (classi.getDataPackage() != null) {
					dp = MIRBridgeLib.getPhysicalName(classi.getDataPackage());
				}
				if (qualifier.isEmpty()) {
					if (tableName.equalsIgnoreCase(nm)) {
						classifier = classi;
						break;
					}
				} else if (tableName.equalsIgnoreCase(nm) && qualifier.equalsIgnoreCase(dp)) {
					classifier = classi;
					break;
				}
			}
		}
		if (classifier == null && dbConn.isEmpty() && qualifier.isEmpty()) {
			// is derived table ?
			classifier = findClassifierByName(derivedTables.iterator(), tableName);
			// is alias table
			if (classifier == null)
				classifier = findClassifierByName(aliasTables.iterator(), tableName);
		}
		
		if (classifier == null) {
			MIRConnectionPackage pkg = getSchema(qualifier, this.getConnection(dbConn));
			classifier = findClassifierByName(pkg.getAllNamespaceElementIterator(), tableName);
		}
		return classifier;
	}

	public boolean isTableDefined(MIRClass table) {
		// tables of the discovered tables package are not defined in the universe
		if (theSchemaInferredPackage != null && theSchemaInferredPackage == table.getNamespace())
			return false;
		return true;
	}

	public MIRClass createTable(String dbConn, String qualifier, String tableName) {
		// Used for tables found while parsing: a new table is placed in 'Discovered Tables',
		// unless the connection package already has a class of that name, which is then returned
		// wherever it lives.
		MIRStoreConnection conn = this.getConnection(dbConn);
		MIRConnectionPackage pkg = getSchema(qualifier, conn);
		return createTable(pkg, tableName, false);
	}

	private MIRClass createTable(MIRConnectionPackage pkg, String tbl, boolean isSchemaDefined) {

		// Only an existing element of element type 13 is reused; an element of another type with
		// the same name leads to a new MIRClass.
		MIRClassifier c = findClassifierByName(pkg.getAllNamespaceElementIterator(), tbl);
		MIRClass theTable = null;
		if (c != null && c.getElementType() == 13)
			theTable = (MIRClass) c;
		if (theTable == null) {
			theTable = new MIRClass();
			theTable.setName(tbl);
			theTable.setNativeType(NATIVE_TYPE_TABLE);
			theTable.setCppClassType((byte) 0);
			theTable.setCppPersistent(true);
			theTable.setDesignLevel((byte) 0);
			theTable.setLineageOption(4096);
			// A table declared in the universe goes straight into the schema package; otherwise it
			// goes into 'Discovered Tables', which is created inside the schema package on first
			// use and which isTableDefined uses to tell the two apart.
			if (isSchemaDefined)
				schemaPackage.addNamespaceElementUniqueName(theTable);
			else {
				if (theSchemaInferredPackage == null) {
					theSchemaInferredPackage = new MIRDesignPackage();
					theSchemaInferredPackage.setName(
							"Discovered Tables");
					theSchemaInferredPackage.setNativeType(
							"Discovered Tables");
					theSchemaInferredPackage.setUserDefined(false);
					schemaPackage.addNamespaceElement(theSchemaInferredPackage);
				}
				theSchemaInferredPackage.addNamespaceElementUniqueName(theTable);
			}
			// In both cases the table is also imported into the connection package, which is where
			// findTable and later calls look it up by name.
			pkg.addImportedNamespaceElementUniqueName(theTable);
		}
		return theTable;
	}

	private MIRAliasClassifier createAliasTable(String name) {
		// Alias and view tables are recorded in aliasTables or derivedTables so findTable can find
		// them without a connection.
		MIRAliasClassifier aliasTable = new MIRAliasClassifier();
		aliasTable.setName(name);
		aliasTable.setNativeType(NATIVE_TYPE_ALIAS_TABLE);
		aliasTables.add(aliasTable);
		schemaPackage.addNamespaceElementUniqueName(aliasTable);
		return aliasTable;
	}

	private MIRDimension createViewTable(String name) {
		MIRDimension viewTable = new MIRDimension();
		viewTable.setName(name);
		// Views are MIRDimensions with type 3; they serve both derived tables and tables with
		// calculated columns.
		viewTable.setType((byte) 3);
		viewTable.setNativeType(NATIVE_TYPE_DERIVED_TABLE);
		derivedTables.add(viewTable);
		schemaPackage.addNamespaceElementUniqueName(viewTable);
		return viewTable;
	}

	// import data foundation table
	private void importDataFoundationTable(Table table) {
		String name = table.getName();
		String description = table.getDescription();
		String type = "";
		String nativeId = table.getIdentifier();
		// Each table gets at most one classifier: a database table becomes a class, or a view over
		// the class when it has calculated columns; an alias becomes an alias classifier; a
		// derived table becomes a view that holds its SQL.
		boolean containsCalculatedColumns = containsCalculatedColumns(table);
		List<Column> columns = table.getColumns();
		MIRClassifier classifier = null;
		String dbConn = "";
		String qualifier = "";
		MIRClass databaseTable = null;

		if (table instanceof DatabaseTable) {
			DatabaseTable dbTable = (DatabaseTable) table;
			String owner = dbTable.getOwner();
			// The qualifier picks the store connection and the owner picks the connection package;
			// null values become empty strings.
			qualifier = dbTable.getQualifier();

			if (owner == null)
				owner = "";
			if (qualifier == null)
				qualifier = "";

			// getConnection creates a connection when none matches, so a database table always
			// gets one.
			MIRStoreConnection dbConnection = getConnection(qualifier);
			if (dbConnection != null) {
				MIRConnectionPackage pkg = getSchema(owner, dbConnection);
				if (!containsCalculatedColumns) {
					// attach database table to table
					databaseTable = createTable(pkg, name, true); // may already exist yet not defined in a BO Universe
					classifier = databaseTable;
				} else {
					// tables with calculated columns are imported as a view on the database table
					databaseTable = createTable(pkg, name, false); // may already exist yet not defined in a BO Universe
					// The view takes the table's name, while the physical table is created with
					// isSchemaDefined false and so lands in 'Discovered Tables'.
					classifier = createViewTable(name);
					MIRClassifierMap cm = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
					MIRBridgeLib.addSourceClassifier(cm, databaseTable);
				}
			}
		} else if (table instanceof AliasTable) {
			AliasTable aliasTable = (AliasTable) table;
			Table aliasedTable = aliasTable.getAliasedTable();

			// An alias whose aliased table is missing only produces a warning; the table gets no
			// classifier and is skipped.
			if (aliasedTable == null) {
				MBI_BOIDT.WRN_INVALID_ALIAS_TABLE.log(name);
			} else {
				classifier = createAliasTable(name);
			}
		} else if (table instanceof DerivedTable) {
			DerivedTable derivedTable = (DerivedTable) table;
			String expression = derivedTable.getExpression();

			classifier = createViewTable(name);
			MIRClassifierMap cm = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
			// The derived table's SQL is kept as the classifier map operation and parsed later
			// with context 1.
			cm.setOperation(expression);
		}

		// Tables that produced no classifier never enter tablesMap, so their columns, joins and
		// diagram entries are all skipped.
		if (classifier == null)
			return;

		classifier.setDescription(description);
		classifier.setNativeId(nativeId);
		tablesMap.put(table, classifier);
		importInheritable(table, classifier);
		boolean atbColumns = false;

		// import table columns
		if (columns != null) {
			// An alias with no columns of its own takes the aliased table's columns, and
			// atbColumns then clears those columns' native ids.
			if (columns.isEmpty() && (table instanceof AliasTable)) {
				columns = ((AliasTable) table).getAliasedTable().getColumns(); // import columns of aliased table
				atbColumns = true;
			}

			// Column positions start at 1, in the order the columns are listed.
			short posCl = 1;
			for (Column column : columns) {
				importDataFoundationColumn(column, classifier, posCl++, atbColumns);
			}
		}

		// import primary key of the database table
		if (table instanceof DatabaseTable && databaseTable != null) {
			// The key goes on the physical class, even when the table was imported as a view. Its
			// columns are found in columnsMap, which holds the physical attributes created by
			// importDataFoundationColumn, and an existing primary key is extended without
			// duplicating columns.
			PrimaryKey primaryKey = ((DatabaseTable) table).getPrimaryKey();

			if (primaryKey != null) {
				List<Column> pkColumns = primaryKey.getColumns();
				if (!pkColumns.isEmpty()) {
					MIRCandidateKey pk = databaseTable.getPrimaryCandidateKey();
					if (pk == null) {
						pk = new MIRCandidateKey();
						pk.setUniqueKey(true);
						databaseTable.addKey(pk);
						databaseTable.addPrimaryCandidateKey(pk);
					}
					for (Column pkColumn : pkColumns) {
						MIRAttribute column = columnsMap.get(pkColumn);
						if (column != null && !pk.containsAttribute(column)) {
							pk.addAttribute(column);
						}
					}
				}
			}
		}
	}

	private MIRStoreConnection getConnection(String catalog) {
		// Strips the federation prefix added by preprocessExpression, so '_DFCATALOG_src1' looks
		// up 'src1'.
		if (catalog != null && catalog.startsWith(DATA_FEDERATOR_CATALOG))
			catalog = catalog.substring(DATA_FEDERATOR_CATALOG.length());
		
		MIRStoreConnection dbConnection = null;
		// single source: use the first store connection of the model
		if (this.multiSourceConnections.isEmpty()) {

			Iterator<MIRStoreConnection> iterator = model.getStoreConnectionIterator();
			if (iterator.hasNext()) {
				dbConnection = iterator.next();
			}
		} else {
			// With several sources, a name that is not a source short name matches none of the
			// existing connections.
			dbConnection = this.multiSourceConnections.get(catalog);
		}

		// A missing connection is created under the catalog name and added to the model; for a
		// single source this happens only when the model has no store connection yet.
		if (dbConnection == null) {
			dbConnection = new MIRStoreConnection();
			dbConnection.setName(catalog);
			dbConnection.setPhysicalName(catalog);
			model.addStoreConnectionUniqueName(dbConnection);
		}
		return dbConnection;
	}

	public MIRFeature findColumn(MIRClassifier classifier, String physicalName) {
		// Exact, case-sensitive match on physical name; the first matching feature wins, and null
		// means none.
		for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures()) {
			if (physicalName.equals(MIRBridgeLib.getPhysicalName(feature)))
				return feature;
		}
		return null;
	}

	public MIRAttribute createColumn(MIRClass table, String columnName) {
		// Columns created during parsing get the 'undefined' base type.
		return createColumn(table, columnName, getBaseType("undefined"));
	}

	private MIRAttribute createColumn(MIRClass table, String columnName, MIRType type) {
		// Find-or-create: an existing column with that physical name is returned unchanged, so its
		// type is not updated.
		MIRAttribute column = (MIRAttribute) findColumn(table, columnName);
		if (column == null) {
			column = new MIRAttribute();
			column.setName(columnName);
			column.setOptional(true);
			column.setLineageOption(4096);
			table.addFeatureUniqueName(column);
			column.addType(type);
		}
		return column;
	}

	// import a column; columns taken from an aliased table get no native id
	private void importDataFoundationColumn(Column columnInfo, MIRClassifier classifier, short position,
			boolean fromAliasTable) {
		String name = columnInfo.getName();
		String description = columnInfo.getDescription();
		String type = "";
		String nativeId = columnInfo.getIdentifier();
		if (fromAliasTable) {
			nativeId = "";
		}
		int scale = 1;
		boolean isNullable = columnInfo.isNullable();

		MIRType colType = importDataFoundationDatatype(columnInfo.getDataType());
		MIRFeature colFeature = null;

		// The kind of column follows the classifier: a class gets or reuses a physical attribute,
		// an alias gets an alias feature, and a view gets a dimension attribute.
		if (classifier instanceof MIRClass) {
			colFeature = createColumn((MIRClass) classifier, name, colType);
			((MIRAttribute) colFeature).setOptional(isNullable);
			// Only physical attributes enter columnsMap, because the primary key step needs
			// attributes of the class.
			columnsMap.put(columnInfo, (MIRAttribute) colFeature);
		} else if (classifier instanceof MIRAliasClassifier) {
			MIRAliasFeature aliasFeature = new MIRAliasFeature();
			aliasFeature.setName(name);
			aliasFeature.addType(colType);
			classifier.addFeatureUniqueName(aliasFeature);
			colFeature = aliasFeature;
		} else if (classifier instanceof MIRDimension) {
			MIRDimensionAttribute dimAtt = new MIRDimensionAttribute();
			dimAtt.setName(name);
			dimAtt.setOptional(isNullable);
			dimAtt.addType(colType);
			classifier.addFeatureUniqueName(dimAtt);
			colFeature = dimAtt;

			MIRClassifierMap cm = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
			MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(dimAtt, true);

			MIRClassifier sClassifier = null;
			// For a view over a database table, the first source classifier is that table; derived
			// tables have no source, so their database columns get no physical counterpart.
			if (cm.getSourceClassifierCount() >= 1) {
				sClassifier = cm.getSourceClassifierIterator().next();
			}

			if (columnInfo instanceof DatabaseColumn) {
				if (sClassifier != null && sClassifier instanceof MIRClass) {
					// The database column is mirrored on the source class and mapped as the source
					// of the view attribute; columnsMap points at this physical column, so primary
					// keys land on the class.
					MIRAttribute column = createColumn((MIRClass) sClassifier, name, colType);
					column.setOptional(isNullable);
					column.setPosition(position);
					MIRBridgeLib.addSourceFeature(fm, column);
					columnsMap.put(columnInfo, column);
				}
			} else if (columnInfo instanceof CalculatedColumn) {
				// Calculated columns keep their expression as the map operation and are queued for
				// parsing after the import.
				this.calculatedColumns.add(dimAtt);
				fm.setOperation(((CalculatedColumn) columnInfo).getExpression());
			}
		}

		// A feature is made only for classes, aliases and views; for any other classifier the
		// column is ignored.
		if (colFeature == null)
			return;

		colFeature.setDescription(description);
		colFeature.setNativeId(nativeId);
		colFeature.setPosition(position);
	}

	private MIRType importDataFoundationDatatype(SQLDataType dftDatatype) {
		// The converter maps the native type name to a derived type whose base is the cached base
		// type of the same logical name; the native logical name is moved into the native data
		// type field and then cleared.
		String nativeDataType = dftDatatype.getName();

		// retrieve derived type corresponding to native name
		MIRDerivedType derivedType = columnDataTypeConverter.getImportType(nativeDataType, 0, 0, "");
		String baseTypeName = MIRBaseTypeList.getLogicalName(derivedType.getDataType());
		MIRBaseType baseType = getBaseType(baseTypeName);
		derivedType.setUserDefined(false);
		model.addType(derivedType);
		derivedType.addDerivedFromConcreteType(baseType);
		derivedType.setNativeDataType(derivedType.getNativeLogicalDataType());
		derivedType.setNativeLogicalDataType("");
		return derivedType;
	}

	private MIRType importBusinessLayerDatatype(DataType blDatatype) {
		// Same steps as importDataFoundationDatatype, but with the object type converter, since
		// business layer types come from a different type store.
		String nativeDataType = blDatatype.getName();

		// retrieve derived type corresponding to native name
		MIRDerivedType derivedType = objectDataTypeConverter.getImportType(nativeDataType, 0, 0, "");
		String baseTypeName = MIRBaseTypeList.getLogicalName(derivedType.getDataType());
		MIRBaseType baseType = getBaseType(baseTypeName);
		derivedType.setUserDefined(false);
		model.addType(derivedType);
		derivedType.addDerivedFromConcreteType(baseType);
		derivedType.setNativeDataType(derivedType.getNativeLogicalDataType());
		derivedType.setNativeLogicalDataType("");
		return derivedType;
	}

	// log warning if an expression contains objects not found in the model
	public void complainObjectNotFound(String qualifiedName) {
		// Warns once per qualified name, however many expressions refer to it.
		if (!unknownObjects.contains(qualifiedName)) {
			unknownObjects.add(qualifiedName);
			MBI_BOIDT.WRN_OBJECT_NOT_FOUND.log(qualifiedName);
		}
	}

	// get base type
	private MIRBaseType getBaseType(String logicalName) {
		// One base type per logical name for each instance: the first request creates it and adds
		// it to the model, and later requests reuse it, so all 'number' measures share one base
		// type.
		MIRBaseType baseType = baseTypes.get(logicalName);

		if (baseType == null) {
			baseType = new MIRBaseType();
			baseType.setName(logicalName);
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(logicalName));
			baseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(logicalName));

			model.addType(baseType);
			baseTypes.put(logicalName, baseType);
		}
		return baseType;
	}

	private void decodeOptions(BridgeOptions options) throws MIRException {
		this.bo_unxId = options.getValue(MBI_BOIDT.BP_UNX_ID);
		this.bo_unxFilePath = options.getValue(MBI_BOIDT.BP_FILE);

		// The second argument is true for server and user only when a universe id is given; the
		// authentication mode and the password always pass false.
		this.bo_loginServer = options.getValue(MBI_BOIDT.BP_REPOSITORY_NAME, !this.bo_unxId.isEmpty());
		this.bo_loginAuthentication = options.getValue(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		this.bo_loginUser = options.getValue(MBI_BOIDT.BP_REPOSITORY_USER_NAME, !this.bo_unxId.isEmpty());
		this.bo_loginPassword = options.getValue(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false);

		this.bo_joins = options.getBooleanValue(MBI_BOIDT.BP_IMPORT_JOINS);
		this.bo_hierarchies = options.getBooleanValue(MBI_BOIDT.BP_IMPORT_HIERARCHIES);
	}

	private void setupEnvironment() throws MIRException {
		// check if temp directory exists and get path
		tempDir = MIRSetup.getDefault().getTempDirectory();
		if (!tempDir.exists()) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(tempDir.getPath()));
		}

		boolean is64BitArch = false;
		String version = "";
		// The client version comes from the Implementation-Version of the manifest found for
		// IEnterpriseSession; a missing manifest or attribute gives an empty version string.
		Manifest manifest = BoIDTConfiguration.getManifest(IEnterpriseSession.class, MIRLogger.getLogger());
		if (manifest != null) {
			Attributes attributes = manifest.getMainAttributes();
			if (attributes != null) {
				version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
				if (version == null)
					version = "";
			}
		}
		this.clientVersion = new Version(version);

		// Any architecture name containing '64' counts as 64-bit; with such a JVM and a client
		// version below V1430 a warning is logged.
		String arch = ManagementFactory.getOperatingSystemMXBean().getArch();
		if (arch != null) {
			is64BitArch = arch.indexOf("64") >= 0;
		}
		if (is64BitArch && this.clientVersion.compareTo(Version.V1430) < 0) {
			MBI_BOIDT.WRN_64BIT_JVM_DETECTED.log();
		}

		// check the connection server configuration
		String path = System.getProperty("businessobjects.connectivity.directory");
		// A missing or empty connectivity directory only logs a warning, but a path that is set
		// and does not exist aborts with an exception.
		if (path == null || path.length() == 0) {
			MBI_BOIDT.WRN_WRONG_CONNECTIONSERVER_CONFIGURATION.log();
		}
		if (path != null) {
			File authzFile = new File(path);
			if (!authzFile.exists()) {
				throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(path));
			}
		}

		this.metadataOrigin = generateMetadataOrigin();
	}

	private void setMetadataOrigin(MIRModel model) {
		// The single origin object is updated and attached: a directory structure model gets the
		// repository server as its source, and a store model gets the universe id.
		this.metadataOrigin.setFormatName("UNX");
		this.metadataOrigin.setFormatVersion("14.0");
		if (model instanceof MIRDirectoryStructureModel) {
			this.metadataOrigin.setSource(this.bo_loginServer);
			this.metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__REPOSITORY);
		} else if (model instanceof MIRStoreModel) {
			this.metadataOrigin.setSource(this.bo_unxId);
			this.metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__UNIVERSE);
		}
		model.addMetadataOrigin(this.metadataOrigin);
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		// Options and environment are checked before login, so failures there throw before any
		// session exists.
		decodeOptions(options);
		setupEnvironment();

		// A failed login is not an exception here: model stays null and the error is raised below.
		if (login(options)) {
			try {
				IInfoObject iObj = null;
				// A non-empty universe id takes precedence over a file path; with neither, nothing
				// is imported and the null model is reported as an error.
				if (!this.bo_unxId.isEmpty()) {
					iObj = queryUniverseByID(this.bo_unxId);

					if (iObj == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(this.bo_unxId));
					} else {
						IDSLUniverse universe = (IDSLUniverse) iObj;
						MBI_BOIDT.FOUND_UNIVERSE.log(universe.getTitle(), this.bo_unxId);
						importUniverseFromCMS(universe);
					}
				} else if (!this.bo_unxFilePath.isEmpty()) {
					importUniverseFromFile(new File(this.bo_unxFilePath));
				}
			} finally {
				cleanup();
			}
		}
		cleanup();

		if (model == null) {
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
		}
		// Empty data packages are removed before the model is returned.
		MIRBridgeLib.deleteEmptyDataPackages(model);
		return model;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		boolean successful = true;

		decodeOptions(options);
		setupEnvironment();

		if (!login(options)) {
			// Only a failed login yields false; a missing root folder, universe or file throws
			// instead.
			successful = false;
		} else {
			try {
				// Universe id '0' is treated like no id. A repository check needs the root
				// universe folder and the universe; a file check needs the file to exist; nothing
				// is imported.
				if (bo_unxId != null && !bo_unxId.isEmpty() && !bo_unxId.equals("0")) {
					IInfoObject rootFolder = infoStoreUtil.queryRootUniverseFolder();

					if (rootFolder == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
					}

					IInfoObject obj = queryUniverseByID(bo_unxId);
					if (obj == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxId));
					} else {
						IDSLUniverse unvInfoObj = (IDSLUniverse) obj;
						MBI_BOIDT.FOUND_UNIVERSE.log(unvInfoObj.getTitle(), bo_unxId);
					}
				} else if (bo_unxFilePath != null && !bo_unxFilePath.isEmpty()) {
					File universeFile = new File(bo_unxFilePath);
					if (!universeFile.exists()) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(bo_unxFilePath));
					}
				}
			} finally {
				cleanup();
			}
		}
		cleanup();

		return successful;
	}

	@Override
	public MIRDirectoryStructureModel browse(String catalogue, BridgeOptions options) throws MIRException {
		decodeOptions(options);
		setupEnvironment();

		if (login(options)) {
			try {
				// Builds a directory structure of every universe under the root universe folder,
				// using the same folder traversal as the CMS import.
				IInfoObject rootFolder = infoStoreUtil.queryRootUniverseFolder();

				if (rootFolder == null) {
					throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage());
				}
				Integer rootFolderID = rootFolder.getID();

				directoryStructure = new MIRDirectoryStructureModel();
				// The model name is the cluster name without its first character.
				directoryStructure.setName(enterpriseSession.getClusterName().substring(1));
				directoryStructure.setImportDate(MIRDate.getCurrentDate());
				directoryStructure.setType((byte) 1);
				setMetadataOrigin(directoryStructure);

				rootUniverseFolder = new MIRFolder();
				rootUniverseFolder.setName("Universes");
				rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);
				directoryStructure.addFolderContent(rootUniverseFolder);
				folders.put(rootFolderID, rootUniverseFolder);

				HashSet<Integer> rootUniverseFolderIDs = new HashSet<Integer>();
				rootUniverseFolderIDs.add(rootFolderID);
				browseUniverseFolders(rootUniverseFolderIDs);

				// Each universe goes into its parent folder or the root folder, and folders left
				// without content are stripped afterwards.
				for (IInfoObject object : infoStoreUtil.queryAllDslUniverses()) {
					browseUniverse(object);
				}
				MIRBridgeLib.stripUnusedFolders(directoryStructure);
			} finally {
				cleanup();
			}
		}
		cleanup();

		return directoryStructure;
	}

	@Override
	public MixChecksum compute(MIRModel model) throws MIRException {
		// The checksum is computed by DetailedChecksum over the whole model passed in; none of
		// this instance's import state is used.
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(model);

		return checksum;
	}
}
