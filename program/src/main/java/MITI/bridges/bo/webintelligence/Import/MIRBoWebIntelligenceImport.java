/*
 * Imports one Web Intelligence document from a BO Enterprise server into a store model, and also
 * tests the login and computes a model checksum. run reads the bridge options, loads an optional
 * connection list and calls importModel. importModel logs into an Enterprise session, checks the
 * relevant servers, and picks the RESTful Web Service import or the REBEAN import from the bridge
 * version string. After a document is imported, processTraceability fills two feature lookup maps
 * and parses SQL, variable and formula expressions. The session is then logged out and unmapped
 * universe objects are pruned from the in-memory model. Session handles, the chosen importer and
 * the model live in fields, so login must come before the importers are used and logout clears
 * them.
 */
package MITI.bridges.bo.webintelligence.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoInfoStoreUtil;
import MITI.bridges.bo.common.ConnectionList;
import MITI.bridges.bo.webintelligence.Import.Rebean.WebIntelligenceRebeanImport;
import MITI.bridges.bo.webintelligence.Import.Restful.WebIntelligenceRestfulImport;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import com.businessobjects.sdk.plugin.desktop.restwebservice.IRestWebService;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.server.IServer;
import com.crystaldecisions.sdk.plugin.desktop.server.ServerState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One instance keeps per-run state in fields; logout clears the session and importer fields but
 * leaves the model, lookup maps and connection list as they are.
 */
public class MIRBoWebIntelligenceImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum
{
	// BO session
	private IEnterpriseSession enterpriseSession = null;
	/**
	 * InfoStore service taken from the session in login; it is wrapped by infoStoreUtil, which
	 * every server and document query goes through.
	 */
	private IInfoStore iStore = null;
	private IUserInfo userInfo = null;
	private Integer boEnterpriseVersion;
	/**
	 * Filled by login and only written to the debug log after a successful login.
	 */
	private String sessionCUID = "";
	/**
	 * Created only after a successful login, so checkServers, lookupReportByID and
	 * getWebiDocDataProviders must not run before it exists.
	 */
	private BoInfoStoreUtil infoStoreUtil = null;
	
	/**
	 * Result of the import; processTraceability reads this field, so each importer's result is
	 * assigned here before traceability runs.
	 */
	private MIRStoreModel model = null;
	/**
	 * Version id from the bridge options, set by run and test before canUseRestfulImport compares
	 * it.
	 */
	private String bridgeVersion;
	
	// import
	private WebIntelligenceRestfulImport restfulImport = null;
	/**
	 * Stays null unless checkServers finds a RESTful Web Service object; restfulLogin then derives
	 * it from the CMS name instead.
	 */
	private String restfulWebServiceURL = null;
	/**
	 * Serialized Enterprise session from login, handed to the RESTful import so that it logs in
	 * with the existing session rather than with the password.
	 */
	private String enterpriseSessionString = null;
	/**
	 * Filled from the optional connections list file in run and passed to the RESTful importer.
	 */
	private ConnectionList connectionList = new ConnectionList();
	/**
	 * Data providers read from the document's SI_WEBI_DOC_PROPERTIES and passed to the RESTful
	 * import; null until a document is found.
	 */
	private List<WebiDocDataProvider> webiDocDataProviders = null;
	
	// import when restful import is not used
	private WebIntelligenceRebeanImport rebeanImport = null;
	
// ------------------------------
// Model helper methods
// ------------------------------

	public static void setDataProviderSQL(MIRStoreModel model, MIRDataSet store, String sql)
	{
		// Stores the statement as the "SQL Statement" property of the data set through
		// setModelProperty.
		setModelProperty(model, store, "SQL Statement", sql);
	}

	public static void setDataProviderAllowDuplicateRows(MIRStoreModel model, MIRDataSet store, boolean allowed)
	{
		// The flag is stored as the string "Yes" or "No", not as a boolean.
		setModelProperty(model, store, "Retrieve duplicate rows", allowed ? "Yes" : "No");
	}

	/**
	 * Fetches the property type keyed by the element's type, the property name and the model's
	 * design level, typed SQL_VARCHAR, then sets the value on the element; both helpers above
	 * write through this path.
	 */
	public static void setModelProperty(MIRStoreModel model, MIRElement element, String name, String value)
	{
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, element.getElementType(), name, model.getDesignLevel(), "ALL", "",
				"SQL_VARCHAR", true), value, element);
	}

	/**
	 * Linear scan of the sorted features; the first whose position equals the argument wins, and
	 * null comes back when none does, e.g. position 3 on a classifier whose features sit at 0 to
	 * 2.
	 */
	public static MIRFeature getFeatureByPosition(MIRClassifier classifier, short position)
	{
		SortedSet<MIRFeature> features = classifier.getFeatures();
		for (MIRFeature feature : features)
		{
			if (feature.getPosition() == position)
			{
				return feature;
			}
		}
		return null;
	}

	/**
	 * Compares physical names ignoring case, so "Sales" matches a feature named "SALES"; the first
	 * match wins and null means not found. createColumn relies on this to avoid duplicate columns.
	 */
	public static MIRFeature getFeatureByName(MIRClassifier classifier, String name)
	{
		SortedSet<MIRFeature> features = classifier.getFeatures();
		for (MIRFeature feature : features)
		{
			if (MIRBridgeLib.getPhysicalName(feature).equalsIgnoreCase(name))
			{
				return feature;
			}
		}
		return null;
	}

// ------------------------------
// Enterprise session
// ------------------------------
	
	// translate login parameters into Enterprise SDK parameters
	private String getServerAuthMethod(String authModeParam)
	{
		// Maps the mode parameter id to an Enterprise SDK method name; any other id yields null,
		// which login and restfulLogin both treat as a failed login.
		String result = null;
		
		if (authModeParam.equals(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
		{
			result = "secEnterprise";
		}
		else if (authModeParam.equals(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
		{
			result = "secLDAP";
		}
		else if (authModeParam.equals(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
		{
			result = "secWinAD";
		}

		return result;
	}

	// login to Enterprise session
	private boolean login(String ccmsName, String user, String password, String authMode)
	{
		// translate parameter
		String authMethod = getServerAuthMethod(authMode);
		// An unrecognised mode stops here before any server call is made.
		if (authMethod == null)
		{
			MBI_BOWEB.ERR_WRONG_AUTH_METHOD.log(authMode);
			return false;
		}

		try
		{
			// get session manager
			ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();
			
			// request Enterprise logon with the bridge client type
			IEnterpriseLogonInformation logonInformation = sessionMgr.createLogonInfo();
			logonInformation.setClientType("AVIDtyVgkkRGsYRNac8iUM0");
			// Assigning the field here lets the expired-password branch below end this session
			// through logout.
			enterpriseSession = sessionMgr.logonEx(user, password, ccmsName, authMethod, logonInformation);
			
			if (enterpriseSession == null)
			{
				return false;
			}
			
			// get session information
			userInfo = enterpriseSession.getUserInfo();
			
			// get information store
			iStore = (IInfoStore) enterpriseSession.getService("InfoStore");

			// check password expiration
			if (userInfo.getPasswordExpiry() == 0)
			{
				// A password expiry value of zero is taken as expired; the session just opened is
				// closed again before returning false.
				MBI_BOWEB.ERR_EXPIRED_PASSWORD.log();
				logout();
				return false;
			}

			// get remaining session parameters
			boEnterpriseVersion = new Integer(enterpriseSession.getEnterpriseVersion());
			// Version and session id are read only after the password check passes; importModel
			// and test print boEnterpriseVersion only on success.
			sessionCUID = enterpriseSession.getSessionCUID();
			
			// get serialized session, may be used by different objects / components
			enterpriseSessionString = enterpriseSession.getSerializedSession();
			
			// Success leaves enterpriseSession, userInfo, iStore and the serialized session set
			// for the importers.
			return true;
		}
		catch (SDKException exception)
		{
			MBI_BOWEB.ERR_LOGIN_ERROR.log(exception, exception.toString());
			return false;
		}
	}

	// ----------------------------------------------
	// RESTful Web Service
	// ----------------------------------------------

	private boolean restfulLogin(String ccmsName, String user, String password, String authMode)
	{
		// Does nothing and returns false unless importModel or test has already created the
		// RESTful importer.
		if (restfulImport != null)
		{
			String msg = String.format("Detected BO server version %d, try to login to RESTful Web Service", boEnterpriseVersion);
			BLIB.DBG_DEBUG.log(msg);
			
			// translate authentication method
			String authMethod = getServerAuthMethod(authMode);
			if (authMethod == null)
			{
				MBI_BOWEB.ERR_WRONG_AUTH_METHOD.log(authMode);
				return false;
			}
			
			// login Restful Web Service
			try
			{
				// checkServers runs before this and may already have set the URL from the server's
				// RESTful Web Service object.
				if (restfulWebServiceURL == null)
				{
					// no URL found on the server, derive it from the CMS name with port 6405
					int index = ccmsName.indexOf(":");
					if (index == -1)
					{
						restfulWebServiceURL = ccmsName;
					}
					else
					{
						// The port after the colon is replaced, e.g. "host:6400" becomes
						// "host:6405"; a name with no colon is used unchanged.
						restfulWebServiceURL = ccmsName.substring(0, index) + ":6405";
					}
				}
				
				// Only the URL and the serialized Enterprise session are passed; user and password
				// serve here only to check the authentication mode above.
				restfulImport.login(restfulWebServiceURL, enterpriseSessionString);
				return true;
			}
			catch (MIRException exception)
			{
				MBI_BOWEB.ERR_LOGIN_ERROR.log(exception, exception.getMessage());
				return false;
			}
		}
		return false;
	}

	// ----------------------------------------------
	// Servers
	// ----------------------------------------------

	// Find servers in InfoStore object list whose title ends with the suffix, return list of IServer objects
	private List<IServer> findServersBySuffix(List<IInfoObject> infoObjects, String suffix)
	{
		// Titles are matched by case-sensitive suffix; a null list yields an empty list, never
		// null. Each match is cast to IServer, so the query must return server objects.
		List<IServer> servers = new ArrayList<IServer>();
		if (infoObjects != null)
		{
			for (IInfoObject infoObject : infoObjects)
			{
				String name = infoObject.getTitle();
				if (name.endsWith(suffix))
				{
					servers.add((IServer) infoObject);
				}
			}
		}
		
		return servers;
	}
	
	// check if a class exists, used to access beans like RestWebService only when their binaries are available
	private boolean classExists(String className)
	{
		// Class.forName also initialises the class; only ClassNotFoundException counts as absence.
		try
		{
			Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Checks both server kinds and logs their state, then looks up the RESTful Web Service URL.
	 * Problems are only logged and never stop the import, but the URL it may set is read later by
	 * restfulLogin, so this must run first.
	 */
	private void checkServers()
	{
		// --------------------------------
		// check Web Intelligence Processing Server if it is running
		
		// check server kind
		String serverSuffix = "WebIntelligenceProcessingServer";
		List<IInfoObject> infoObjects = infoStoreUtil.queryServers("webiserver");
		List<IServer> servers = findServersBySuffix(infoObjects, serverSuffix);
		if ((servers == null) || servers.isEmpty())
		{
			MBI_BOWEB.NO_SERVER_FOUND.log(serverSuffix);
		}
		else
		{
			for (IServer server : servers)
			{
				checkServer(server);
			}
		}

		// --------------------------------
		// check Web Application Container Server if it is running

		// check server kind
		serverSuffix = "WebApplicationContainerServer";
		infoObjects = infoStoreUtil.queryServers("pjs");
		servers = findServersBySuffix(infoObjects, serverSuffix);
		if ((servers == null) || servers.isEmpty())
		{
			MBI_BOWEB.NO_SERVER_FOUND.log(serverSuffix);
		}
		else
		{
			for (IServer server : servers)
			{
				checkServer(server);
			}
		}
		
		// --------------------------------
		// check if Restful Web Service exists
		
		if (canUseRestfulImport(bridgeVersion))
		{
			// try to use IRestWebService bean only if external libraries are available:
			String className1 = "com.businessobjects.sdk.plugin.desktop.restwebservice.IRestWebService";
			String className2 = "com.businessobjects.sdk.plugin.desktop.restwebservice.internal.RestWebService";
			// Both the interface and its implementation must load; otherwise the IRestWebService
			// check below is skipped and the URL stays null.
			if (classExists(className1) && classExists(className2))
			{
				// query Restful Web Service
				IInfoObject restfulWebService = infoStoreUtil.queryRestWebServiceApplication();
				// The instanceof test also filters out a null result from the query.
				if (restfulWebService instanceof IRestWebService)
				{
					try
					{
						IRestWebService restObject = (IRestWebService)restfulWebService;
						restfulWebServiceURL = restObject.getURL();
						String msg = String.format("Found Restful Web Service: '%s'", restfulWebServiceURL);
						BLIB.DBG_DEBUG.log(msg);
					}
					catch (SDKException e)
					{
						BLIB.DBG_DEBUG.log(e.toString());
					}
				}
			}	
		}
	}

	/**
	 * Builds one debug line from the server's properties and returns true when the server is not
	 * running fine or its properties could not be read.
	 */
	private boolean checkServer(IServer server)
	{
		boolean serverProblem = false;
		
		try
		{
			String serverKind = server.getServerKind();
			String serverName = server.getName();
			String serverFriendlyname = server.getFriendlyName();
			String serverServerName = server.getServerName();
			int communicationProtocol = server.getCommunicationProtocol();
			boolean alive = server.isAlive();
			boolean disabled = server.isDisabled();
			boolean disabledCurrent = server.getCurrentDisabledState();
			ServerState serverState = server.getState();
			String currentCommandLine = server.getCurrentCommandLine();
			
			// server running state
			String stateMsg = "alive=" + alive;
			stateMsg += ";disabled=" + disabled;
			stateMsg += ";currentDisabled=" + disabledCurrent;
			stateMsg += ";state=" + serverState;
			
			// (just for information) report server information
			String msg = "Found server: Kind=" + serverKind;
			msg += ";name=" + serverName;
			msg += ";friendlyName=" + serverFriendlyname;
			msg += ";serverName=" + serverServerName;
			msg += ";" + stateMsg;
			if (communicationProtocol == 1)
			{
				// default protocol
				msg += ";protocol=DEFAULT";
			}
			else if (communicationProtocol == 2)
			{
				// SSL protocol
				msg += ";protocol=SSL";
			}
			else
			{
				msg += ";protocol=?";
			}
			msg += ";commandLine=" + currentCommandLine;
			BLIB.DBG_DEBUG.log(msg);
			
			// check if the server is running fine
			if (!alive || disabledCurrent || !(serverState.equals(ServerState.RUNNING)))
			{
				// A server is faulty when it is not alive, currently disabled, or in any state
				// other than RUNNING; the configured disabled flag is only logged.
				serverProblem = true;
			}
			
			if (serverProblem)
			{
				// display server state if it is not running fine
				MBI_BOWEB.SERVER_NOT_RUNNING.log(serverName, stateMsg);
			}					
		}
		catch (SDKException sdkEx)
		{
			BLIB.DBG_DEBUG.log(sdkEx.toString());
			serverProblem = true;
		}
		return serverProblem;
	}
	
	// ----------------------------------------------
	// Logout
	// ----------------------------------------------

	private boolean logout()
	{
		// Ends the RESTful login, the REBEAN engine and the Enterprise session in that order,
		// nulling each field, so a second call, as in test, does nothing more.
		if (restfulImport != null)
		{
			restfulImport.logout();
			restfulImport = null;
		}
		if (rebeanImport != null)
		{
			rebeanImport.shutdown();
			rebeanImport = null;
		}
		if (enterpriseSession != null)
		{
			enterpriseSession.logoff();
			enterpriseSession = null;
		}
		return true;
	}

// ------------------------------
// Importing
// ------------------------------
	
	// lookup document ID = SI_ID
	private IInfoObject lookupReportByID(String boDocID)
	{
		// Document ids are numeric SI_ID values; text such as "12a" fails parsing and is logged as
		// an invalid id, just like an id with no matching document.
		int id = -1;
		try
		{
			id = Integer.parseInt(boDocID);
		}
		catch (NumberFormatException nfe)
		{
			MBI_BOWEB.ERR_INVALID_DOCUMENT_ID.log(boDocID);
			return null;
		}
		
		// query document by ID
		IInfoObject infoObject = infoStoreUtil.queryWebiDocumentByID(id);
		if (infoObject == null)
		{
			MBI_BOWEB.ERR_INVALID_DOCUMENT_ID.log(boDocID);
			return null;
		}
		return infoObject;
	}
	
	/**
	 * Returns an empty list, never null, when the property is missing, empty or cannot be parsed;
	 * otherwise one entry per WEBI_DP element in document order.
	 */
	private List<WebiDocDataProvider> getWebiDocDataProviders(IInfoObject infoObject)
	{
		List<WebiDocDataProvider> dataproviders = new ArrayList<WebiDocDataProvider>();

		String docProperties = (String) infoStoreUtil.getProperty(infoObject, "SI_WEBI_DOC_PROPERTIES");
		if ((docProperties != null) && !docProperties.isEmpty())
		{
			String msg = "SI_WEBI_DOC_PROPERTIES = " + docProperties;
			BLIB.DBG_DEBUG.log(msg);

			try
			{
				// parse XML property
				MIRDOM document = new MIRDOM(MIRLogger.getLogger());
				MIRDOMElement propElement = document.parseString(docProperties);
				// Only a root element named WEBI_DOC_PROPS is read; any other root leaves the list
				// empty.
				if ((propElement != null) && (propElement.getTagName().equals("WEBI_DOC_PROPS")))
				{
					List<MIRDOMElement> dpElements = propElement.getElements("WEBI_DP");
					for (MIRDOMElement dpElement : dpElements)
					{
						// prepare data provider and add it to the list
						String dpId = dpElement.getAttribute("DPID");
						String dpName = dpElement.getAttribute("DPNAME");
						String dsId = dpElement.getAttribute("DSID");
						String dsName = dpElement.getAttribute("DSNAME");
						
						// Each entry keeps the provider id and name and its data source id and
						// name as read from the XML attributes.
						dataproviders.add(new WebiDocDataProvider(dpId, dpName, dsId, dsName));
					}
				}
			}
			catch (MIRException exception)
			{
				MBI_BOWEB.ERR_PARSING_PROPERTY_XML.log(exception, "SI_WEBI_DOC_PROPERTIES", docProperties, exception.getMessage());
			}
		}
		return dataproviders;
	}
	
	/**
	 * Runs the whole import for one document and returns the model field, which stays unset if
	 * login fails or no importer yields a model; importer exceptions propagate to run after
	 * logout.
	 */
	private MIRStoreModel importModel(String ccmsName, String user, String password, String authenticationMode, String boDocID, String intendedLocale) throws MIRException
	{
		// login to enterprise session
		boolean loginResult = login(ccmsName, user, password, authenticationMode);
		if (!loginResult)
		{
			MBI_BOWEB.ERR_LOGIN_FAILED.log(user, ccmsName);
		}
		else
		{
			MBI_BOWEB.STS_LOGIN_SUCCESS.log(user, ccmsName, boEnterpriseVersion.toString());
			String msg = "Session ID: " + sessionCUID;
			BLIB.DBG_DEBUG.log(msg);
			// infoStoreUtil must exist before checkServers and the document lookup below use it.
			infoStoreUtil = new BoInfoStoreUtil(iStore, MIRLogger.getLogger());

			// check Web Intelligence and Web Application Container Server configurations
			checkServers();
			
			// Exactly one importer is created, so in REBEAN mode the RESTful branch below is
			// skipped and in RESTful mode the REBEAN branch is.
			if (canUseRestfulImport(bridgeVersion))
			{
				// uses Restful Web Service
				restfulImport = new WebIntelligenceRestfulImport(this, connectionList);
			}
			else
			{
				// earlier versions - use REBEAN API to retrieve information about model
				rebeanImport = new WebIntelligenceRebeanImport(this, infoStoreUtil);
			}
			
			try
			{
				// query document ID - SI_ID
				IInfoObject infoObject = lookupReportByID(boDocID);
				if (infoObject != null)
				{
					// get document properties
					webiDocDataProviders = getWebiDocDataProviders(infoObject);
					// getWebiDocDataProviders never returns null, so this loop only logs each
					// provider with its data source.
					if (webiDocDataProviders != null)
					{
						for (WebiDocDataProvider dataprovider : webiDocDataProviders)
						{
							MBI_BOWEB.DATAPROVIDER_DATASOURCE.log(dataprovider.getName(), dataprovider.getId(), dataprovider.getDataSourceName(), dataprovider.getDataSourceId());
						}
					}
				}
				
				// The RESTful login still runs when the document lookup failed; importDocument
				// then gets the id and a null provider list.
				if (restfulImport != null)
				{
					boolean restLoginResult = restfulLogin(ccmsName, user, password, authenticationMode);
					if (!restLoginResult)
					{
						MBI_BOWEB.ERR_LOGIN_FAILED.log(user, ccmsName);
					}
					else
					{
						// import report document
						model = restfulImport.importDocument(boDocID, webiDocDataProviders);
						if (model != null)
						{
							processTraceability();
						}
					}
				}
				
				// The REBEAN import runs only when no model exists yet, the REBEAN importer was
				// created, and the document was found, since it needs the info object.
				if ((model == null) && (rebeanImport != null) && (infoObject != null))
				{
					model = rebeanImport.importDocument(enterpriseSession, infoObject, intendedLocale);
					if (model != null)
					{
						processTraceability();
					}
				}
			}
			finally
			{
				// logout from the session
				logout();
			}
		}
		
// ---------------------
// Post processing

		MBI_BOWEB.WI_I_POST_PROCESSING.log();

		// Post-processing works on the in-memory model after logout and is skipped when nothing
		// was imported.
		if (model != null)
		{
			// Process data providers:
			// -----------------------
			
			// 1) Removed unused objects from Universe:
			
			removeUniverseObjects(model);
			
			// 2) Process Variables and Formulas:
			
			// Factorize types and post process Formulas dataset
			MIRTypeLib.factorizeTypes(model);
			// Types are factorized before the Formulas data set is post-processed.
			MIRReportingLib.postProcessReportFields(model, MIRLogger.getLogger(), "Formulas");
	
			// Main metadata:
			// -----------------------
	
			MIRMetadataOrigin origin = model.getMetadataOrigin();
			// Records the format, the source document id and the profile on the model's metadata
			// origin.
			origin.setFormatName("WID");
			origin.setSource(boDocID);
			origin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__WEBINTELLIGENCE);
		}

		return model;
	}

// ------------------------------
// Process report foundation (data providers, variables, formulas)
// ------------------------------

	private void processTraceability() throws MIRException
	{
		// Prepare lookup: features of Variables, Merged Dimensions and Data Providers datasets
	
		// report datasets
		ObjectCollector visitor = new ObjectCollector(new short[]
		{
			122
		});
		// Collects every object of element type 122 in the model; they are then handled as report
		// data sets.
		model.depthTraversal(visitor);
		MIRReportDataSet variables = null;
		MIRReportDataSet formulas = null;
		
		Set<MIRReportDataSet> reportDatasets = visitor.getObjects();
		for (MIRReportDataSet reportDataset : reportDatasets)
		{
			// Formulas is only remembered for parsing and never added to the lookup maps;
			// Variables is remembered and falls through to the feature loop, as does Merged
			// Dimensions; every other report data set is skipped.
			if (reportDataset.getName().equals("Formulas"))
			{
				formulas = reportDataset;
				continue;
			}
			else if (reportDataset.getName().equals("Variables"))
			{
				variables = reportDataset;
			}
			else if (!reportDataset.getName().equals("Merged Dimensions"))
			{
				continue;
			}
			SortedSet<MIRFeature> features = reportDataset.getFeatures();
			for (MIRFeature feature : features)
			{
				prepareForLookup(feature);
			}
		}
	
		// datasets
		visitor = new ObjectCollector(new short[]
		{
			106
		});
		model.depthTraversal(visitor);
		// Second pass over element type 106: features of data sets with native type "Data
		// Provider" are added after the report data sets, so on a name clash they replace the
		// earlier map entry.
		Set<MIRDataSet> datasets = visitor.getObjects();
		for (MIRDataSet dataset : datasets)
		{
			if (dataset.getNativeType().equals("Data Provider"))
			{
				SortedSet<MIRFeature> features = dataset.getFeatures();
				for (MIRFeature feature : features)
				{
					prepareForLookup(feature);
				}
			}
		}
		
		// prepare expression parser for V and F
		
		MBI_BOWEB.WI_I_PARSING_EXPRESSIONS.log(MIRLogger.getLogger());
		
		// create expression parser for Variables and Formulas
		ExpressionParser parser = new ExpressionParser(MIRLogger.getLogger(), this);
		
		// parse SQL datastores, match objects from SQL statements with columns in Datasets
		
		if (restfulImport != null)
		{
			// Each SQL data provider classifier is paired with its data server; a null map leaves
			// nothing to parse.
			Map<MIRClassifier, MIRStoreConnection> sqlDataProviders = restfulImport.getSqlDataProviders();
			if (sqlDataProviders != null)
			{
				Set<MIRClassifier> stores = sqlDataProviders.keySet();
				for (MIRClassifier store : stores)
				{
					// each store is data provider with SQL statement
					
					MIRStoreConnection dataserver = sqlDataProviders.get(store);
					String systemType = dataserver.getSystemType();
					
					// dest side (part of query)
					final MIRClassifierMap dstMap = MIRBridgeLib.getDestinationOfClassifierMap(store, true);
					
					// Only stores whose destination classifier map has a non-empty operation are
					// parsed, with the expression database type derived from the server's system
					// type.
					if (!dstMap.getOperation().isEmpty())
					{
						SQLExpressionParser sqlParser = new SQLExpressionParser(MIRLogger.getLogger(), this, dataserver);
						sqlParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(systemType));
						sqlParser.parse(dstMap);
					}
				}
			}
		}

		// parse Variables and Formulas
		
		if (variables != null)
		{
			// Both lookup maps are already filled here; each variable's, then each formula's,
			// destination feature map is parsed in set order.
			SortedSet<MIRFeature> features = variables.getFeatures();
			for (MIRFeature feature : features)
			{
				final MIRFeatureMap dstMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
				parser.parse(dstMap);
			}
		}
		if (formulas != null)
		{
			SortedSet<MIRFeature> features = formulas.getFeatures();
			for (MIRFeature feature : features)
			{
				final MIRFeatureMap dstMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
				parser.parse(dstMap);
			}
		}
	}
	
	// --- Post processing: remove unused universe objects from data providers (e.g. no connection to Report Foundation / visible objects) ---
	private void removeUniverseObjects(MIRModel model)
	{
		// get references for logical objects from Universe
		TreeSet<MIRModelElement> elements = new TreeSet<MIRModelElement>();
		// Scans every package of each connection whose native type is "Universe".
		for (Iterator<MIRStoreConnection> iter = model.getStoreConnectionIterator(); iter.hasNext();)
		{
			MIRStoreConnection datasource = iter.next();
			if (datasource.getNativeType().equals("Universe"))
			{
				for (Iterator<MIRConnectionPackage> cpIter = datasource.getConnectionPackageIterator(); cpIter.hasNext();)
				{
					for (Iterator<MIRNamespaceElement> neIter = cpIter.next().getNamespaceElementIterator(); neIter.hasNext();)
					{
						MIRNamespaceElement namespaceElement = neIter.next();
						// Only classifier namespace elements from "Universe" connections are
						// gathered.
						if (namespaceElement instanceof MIRClassifier)
						{
							elements.add(namespaceElement);
						}
					}
				}
			}
		}
		
		// mark unused tables and columns
		TreeSet<MIRModelElement> toBeDeleted = new TreeSet<MIRModelElement>();
		for (MIRModelElement element : elements)
		{
			// Only elements of types 87 and 89 are checked, and they are cast to MIRClassifier.
			if (element.getElementType() == 87 || element.getElementType() == 89)
			{
				MIRClassifier clazz = (MIRClassifier) element;
				boolean isUsed = false;
				for (Iterator<MIRFeature> iter = clazz.getFeatureIterator(); iter.hasNext();)
				{
					MIRFeature feature = iter.next();
					Iterator<MIRFeatureMap> maps = feature.getSourceOfFeatureMapIterator();
					// A feature counts as used when it is the source of at least one feature map;
					// only the first map is fetched because its presence is all that matters.
					final MIRFeatureMap dstMap = maps.hasNext() ? maps.next() : null;
					if (dstMap == null)
					{
						// column is not mapped - remove it
						toBeDeleted.add(feature);
					}
					else
					{
						isUsed = true;
					}
				}
				// A classifier with no mapped feature, including one with no features at all, is
				// marked too; its unmapped features are already in the set.
				if (!isUsed)
				{
					// table is not mapped - remove it
					toBeDeleted.add(clazz);
				}
			}
		}
		
		// delete objects
		Iterator<MIRModelElement> iter = toBeDeleted.iterator();
		// Deletion happens only after marking, so no model collection changes while it is being
		// iterated.
		while (iter.hasNext())
		{
			MIRModelObject object = iter.next();
			object.delete();
		}

		toBeDeleted.clear();
		elements.clear();
	}

// ------------------------------
// Lookup features in report foundation
// ------------------------------

	private Map<String, MIRFeature> featuresByName = new TreeMap<String, MIRFeature>();
	/**
	 * Both maps are filled by prepareForLookup and read by lookupFeature; keys are exact,
	 * case-sensitive names, and a later feature with the same key replaces the earlier one.
	 */
	private Map<String, MIRFeature> featuresByQualifiedName = new TreeMap<String, MIRFeature>();

	// Note: lookupFeature can return features from Variables, Merged Dimensions or Data Provider datasets

	public MIRFeature lookupFeature(String name, boolean qualified)
	{
		// Returns null for a name absent from the chosen map; qualified names of data provider
		// attributes are the classifier name, a dot and the feature name.
		if (qualified)
		{
			return featuresByQualifiedName.get(name);
		}
		
		return featuresByName.get(name);
	}
	
// ------------------------------
// Prepare objects for parsing
// ------------------------------

	public MIRClassifier createTable(MIRStoreConnection store, String packageName, String tableName)
	{
		// Package and table are both found by case-insensitive name and created when absent, so
		// repeated calls with the same names return the same table.
		MIRConnectionPackage pacakge = null;
		
		// check packages
		SortedSet<MIRConnectionPackage> cpList = store.getConnectionPackages();
		for (MIRConnectionPackage pac : cpList)
		{
			if (packageName.equalsIgnoreCase(pac.getName()))
			{
				pacakge = pac;
				break;
			}
		}
		
		// create package if it is not found
		if (pacakge == null)
		{
			pacakge = new MIRConnectionPackage();
			pacakge.setName(packageName);
			store.addConnectionPackageUniqueName(pacakge);
		}
		
		// check tables
		MIRClassifier table = null;
		SortedSet<MIRNamespaceElement> tables = pacakge.getNamespaceElements();
		for (MIRNamespaceElement tab : tables)
		{
			if (tableName.equalsIgnoreCase(tab.getName()) && (tab instanceof MIRClassifier))
			{
				table = (MIRClassifier) tab;
				break;
			}
		}
		
		// create logical table if it is not found
		if (table == null)
		{
			// New tables are plain MIRClass objects added to the found or newly created package.
			table = new MIRClass();
			table.setName(tableName);
			pacakge.addNamespaceElementUniqueName(table);
		}
		return table;
	}
	
	/**
	 * Returns an existing feature matched by physical name ignoring case, or a new attribute added
	 * to the table.
	 */
	public MIRFeature createColumn(MIRClassifier table, String columnName)
	{
		// check columns
		MIRFeature column = getFeatureByName(table, columnName);

		// create column if it is not found
		if (column == null)
		{
			column = new MIRAttribute();
			column.setName(columnName);
			table.addFeature(column);
			// New columns get the root model's "undefined" base type, so the table must already
			// belong to a model.
			column.addType(MIRTypeLib.getBaseType(table.getRootModel(), "undefined"));
		}
		return column;
	}
	
	/**
	 * Registers a feature under its plain name and a qualified name chosen by element type, e.g.
	 * feature "Revenue" in classifier "Query 1" is keyed "Query 1.Revenue" for type 105 and
	 * "Revenue" for type 120.
	 */
	private void prepareForLookup(MIRFeature feature)
	{
		String featureName = feature.getName();
		String classifierName = feature.getClassifier().getName();
		String qualifiedName = "";

		featuresByName.put(featureName, feature);

		// dimensional feature
		if (feature.getElementType() == 120)
		{
			qualifiedName = featureName;
		}
		// attribute (data providers)
		else if (feature.getElementType() == 105)
		{
			qualifiedName = classifierName + "." + featureName;
		}
		
		// Features of any other element type keep the initial qualified value, so they all share
		// one key and only the last one stays.
		featuresByQualifiedName.put(qualifiedName, feature);
	}

// ------------------------------
// Bridge method
// ------------------------------

	// - 14.0.6 (or 14.1.*) and higher use the Restful Web Service
	// - lower versions use the REBEAN BO SDK

	private boolean canUseRestfulImport(String version)
	{
		// Compares version ids as strings, lexicographically, against the ids for 14.0.6 and 14.1;
		// either comparison at or above zero selects the RESTful path.
		if ((version.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_0_6.getId()) >= 0) || (version.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_1.getId()) >= 0))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Any Throwable from the import is logged, not rethrown; a null model then becomes one generic
	 * import error.
	 */
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		// get bridge parameters values
		String ccmsName = options.getValue(MBI_BOWEB.BP_REPOSITORY_NAME, true);
		String user = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_NAME, true);
		String password = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD, false);
		String authenticationMode = options.getValue(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE, true);
		String intendedLocale = options.getValue(MBI_BOWEB.BP_WEBINTELLIGENCE_LOCALE, false);
		String boDocID = options.getValue(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID, true);
		String connectionsListFileName = options.getValue(BLIB.BP_CONNECTIONS_LIST, false);

		// The connections list is optional; a name with no existing file leaves the list empty.
		File file = new File(connectionsListFileName);
		if (file.exists())
		{
			connectionList.loadFromFile(file);
		}

		// get bridge executor parameters values
		String version = options.getValue(MBI_BOWEB.BP_VERSION, true);
		// The version must be stored before importModel, which reads it through
		// canUseRestfulImport.
		this.bridgeVersion = version;

		try
		{
			// import model (login to enterprise)
			model = importModel(ccmsName, user, password, authenticationMode, boDocID, intendedLocale);
		}
		catch (Throwable t)
		{
			// catch all errors and log them
			MBI_BOWEB.EXCEPTION.log(t, t.getMessage());
		}
		
		// check result
		if (model == null)
		{
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
		}
		return model;
	}

	/**
	 * Follows the same login and importer choice as importModel but imports nothing; true only
	 * when the Enterprise login and the chosen second step both succeed.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// get bridge parameters values
		String ccmsName = options.getValue(MBI_BOWEB.BP_REPOSITORY_NAME, true);
		String user = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_NAME, true);
		String password = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD, false);
		String authenticationMode = options.getValue(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE, true);

		// get bridge executor parameters values
		String version = options.getValue(MBI_BOWEB.BP_VERSION, true);
		this.bridgeVersion = version;

		boolean testResult = false;
		
		// login to information store
		testResult = login(ccmsName, user, password, authenticationMode);

		if (!testResult)
		{
			MBI_BOWEB.ERR_LOGIN_FAILED.log(user, ccmsName);
		}
		else
		{
			MBI_BOWEB.STS_LOGIN_SUCCESS.log(user, ccmsName, boEnterpriseVersion.toString());
			String msg = "Session ID: " + sessionCUID;
			BLIB.DBG_DEBUG.log(msg);
			infoStoreUtil = new BoInfoStoreUtil(iStore, MIRLogger.getLogger());
	
			// check Web Intelligence and Web Application Container Server configurations
			checkServers();
			
			if (canUseRestfulImport(bridgeVersion))
			{
				// uses Restful Web Service
				restfulImport = new WebIntelligenceRestfulImport(this, connectionList);
			}
			else
			{
				// earlier versions - use REBEAN API to retrieve information about model
				rebeanImport = new WebIntelligenceRebeanImport(this, infoStoreUtil);
			}
			
			try
			{
				// In REBEAN mode the report engine is created from the Enterprise session; in
				// RESTful mode the RESTful login must succeed.
				if (restfulImport == null)
				{
					// create/reset report engine for import (use login of enterprise session)
					testResult = rebeanImport.initReportEngine(enterpriseSession, true);
				}
				else
				{
					// login to restful session
					testResult = restfulLogin(ccmsName, user, password, authenticationMode);
					if (!testResult)
					{
						MBI_BOWEB.ERR_LOGIN_FAILED.log(user, ccmsName);
					}
				}
			}
			finally
			{
				// logout from the enterprise session
				logout();
			}
		}

		// logout from information store
		logout();
		// Logout has run at least once by now; the second call matters only when login failed
		// after opening a session, and otherwise does nothing.
		return testResult;
	}

	// compute checksum
	@Override
	public MixChecksum compute(MIRModel model) throws MIRException
	{
		// Computes a detailed checksum over the whole given model, independent of any session
		// state.
		final DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(model);
		return checksum;
	}
}
