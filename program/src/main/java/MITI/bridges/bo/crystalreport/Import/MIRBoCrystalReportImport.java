/*
 * Imports one Crystal report into a MIRStoreModel, either from a file opened through an unmanaged
 * report application server or from a document in a BusinessObjects Enterprise repository looked
 * up by instance id. run reads the bridge options and configures the SDK. importModel logs in,
 * opens the document and hands it to one of the importDocument overloads, and logout always runs
 * afterwards. Each overload creates the model, a report and its folder, then imports tables,
 * connections and joins, fields and filters, subreports and the page layout, and finally parses
 * every stored expression. The order matters because later steps resolve names through maps filled
 * by earlier ones: tables by alias, per-report columns and fields by lowercased formula form, each
 * column's formula form, and subreports by name.
 */
package MITI.bridges.bo.crystalreport.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoInfoStoreUtil;
import MITI.bridges.bo.common.DatabaseMapping;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.proxy.remoteagent.ClientSDKOptions;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.CePropertyID;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.managedreports.IReportAppFactory;
import com.crystaldecisions.sdk.occa.report.application.DataDefController;
import com.crystaldecisions.sdk.occa.report.application.DatabaseController;
import com.crystaldecisions.sdk.occa.report.application.FilterController;
import com.crystaldecisions.sdk.occa.report.application.ISubreportClientDocument;
import com.crystaldecisions.sdk.occa.report.application.ReportAppSession;
import com.crystaldecisions.sdk.occa.report.application.ReportClientDocument;
import com.crystaldecisions.sdk.occa.report.application.ReportDefController;
import com.crystaldecisions.sdk.occa.report.application.SubreportController;
import com.crystaldecisions.sdk.occa.report.data.ConnectionInfoKind;
import com.crystaldecisions.sdk.occa.report.data.Database;
import com.crystaldecisions.sdk.occa.report.data.FieldKind;
import com.crystaldecisions.sdk.occa.report.data.FieldValueType;
import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.FilterItems;
import com.crystaldecisions.sdk.occa.report.data.FormulaSyntax;
import com.crystaldecisions.sdk.occa.report.data.Groups;
import com.crystaldecisions.sdk.occa.report.data.ICommandTable;
import com.crystaldecisions.sdk.occa.report.data.IConnectionInfo;
import com.crystaldecisions.sdk.occa.report.data.IDBField;
import com.crystaldecisions.sdk.occa.report.data.IDataDefinition;
import com.crystaldecisions.sdk.occa.report.data.IDatabase;
import com.crystaldecisions.sdk.occa.report.data.IField;
import com.crystaldecisions.sdk.occa.report.data.IFilter;
import com.crystaldecisions.sdk.occa.report.data.IFormulaField;
import com.crystaldecisions.sdk.occa.report.data.IParameterField;
import com.crystaldecisions.sdk.occa.report.data.IProcedure;
import com.crystaldecisions.sdk.occa.report.data.IRunningTotalField;
import com.crystaldecisions.sdk.occa.report.data.ITable;
import com.crystaldecisions.sdk.occa.report.data.ITableLink;
import com.crystaldecisions.sdk.occa.report.data.ParameterFieldType;
import com.crystaldecisions.sdk.occa.report.data.SummaryOperation;
import com.crystaldecisions.sdk.occa.report.data.TableJoinType;
import com.crystaldecisions.sdk.occa.report.data.TableLinks;
import com.crystaldecisions.sdk.occa.report.data.Tables;
import com.crystaldecisions.sdk.occa.report.data.Values;
import com.crystaldecisions.sdk.occa.report.definition.AreaSectionKind;
import com.crystaldecisions.sdk.occa.report.definition.Areas;
import com.crystaldecisions.sdk.occa.report.definition.IArea;
import com.crystaldecisions.sdk.occa.report.definition.IBlobFieldObject;
import com.crystaldecisions.sdk.occa.report.definition.IChartDefinition;
import com.crystaldecisions.sdk.occa.report.definition.IChartObject;
import com.crystaldecisions.sdk.occa.report.definition.IConditionFormula;
import com.crystaldecisions.sdk.occa.report.definition.ICrossTabObject;
import com.crystaldecisions.sdk.occa.report.definition.IFieldHeadingObject;
import com.crystaldecisions.sdk.occa.report.definition.IFieldObject;
import com.crystaldecisions.sdk.occa.report.definition.IObjectFormat;
import com.crystaldecisions.sdk.occa.report.definition.IReportDefinition;
import com.crystaldecisions.sdk.occa.report.definition.IReportObject;
import com.crystaldecisions.sdk.occa.report.definition.ISection;
import com.crystaldecisions.sdk.occa.report.definition.ISubreportObject;
import com.crystaldecisions.sdk.occa.report.definition.ITextObject;
import com.crystaldecisions.sdk.occa.report.definition.ObjectFormatConditionFormulaType;
import com.crystaldecisions.sdk.occa.report.definition.ObjectFormatConditionFormulas;
import com.crystaldecisions.sdk.occa.report.definition.ReportDefinition;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjects;
import com.crystaldecisions.sdk.occa.report.definition.Sections;
import com.crystaldecisions.sdk.occa.report.document.IReportDocument;
import com.crystaldecisions.sdk.occa.report.document.ISummaryInfo;
import com.crystaldecisions.sdk.occa.report.document.ReportDocument;
import com.crystaldecisions.sdk.occa.report.lib.IStrings;
import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;
import com.crystaldecisions.sdk.occa.report.lib.ReportObjectKind;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;
import com.crystaldecisions.sdk.occa.report.reportsource.IReportSource;
import com.crystaldecisions.sdk.occa.report.reportsource.IReportSourceFactory2;
import com.crystaldecisions.sdk.occa.report.reportsource.RequestContext;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.server.IServer;
import com.crystaldecisions.sdk.plugin.desktop.server.ServerState;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.crystaldecisions.xml.serialization.IXMLSerializable;
import com.crystaldecisions.xml.serialization.SaveOption;
import com.crystaldecisions.xml.serialization.XMLSerializationContext;
import com.crystaldecisions.xml.serialization.XMLWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * One instance holds all import state in its fields, and none of the shown methods clear the maps,
 * so they accumulate across calls on the same instance. run serves ModelImport, test serves
 * ModelTest and compute serves ModelChecksum. run and test both call configureEnvironment before
 * opening any session and both end with logout.
 */
public class MIRBoCrystalReportImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum {
	
	// predefined package, classes, tables ...
	private static final String FORMULA_FIELDS = "Formula Fields";
	/**
	 * "SQL Expression Fields" is the one data-set name that parseReportFields checks to send a
	 * report data set's expressions to the SQL parser instead of the Crystal formula parser.
	 */
	private static final String SQL_EXPRESSION_FIELDS = "SQL Expression Fields";
	private static final String GROUP_NAME_FIELDS = "Group Name Fields";
	private static final String RUNNING_TOTAL_FIELDS = "Running Total Fields";
	private static final String SPECIAL_FIELDS = "Special Fields";
	private static final String SUMMARY_FIELDS = "Summary Fields";
	
	// native type
	private static final String NATIVE_TYPE_CRYSTAL_REPORT = "Crystal Report";
	
	/**
	 * Native type of the proxy universe classes that createProxyFeature builds under the
	 * "Universes" design package.
	 */
	private static final String NATIVE_TYPE_CLASS = "Class";

	/**
	 * Given both to store connections that point at a universe and to the proxy package that
	 * createProxyFeature creates for each universe connection.
	 */
	private static final String NATIVE_TYPE_UNIVERSE = "Universe";
	
	/**
	 * The native types of report data sets reuse the data-set names. Every caller of
	 * getReportDataSet sets the native type to the same constant it used as the name, and
	 * parseReportFields later tests that native type.
	 */
	private static final String NATIVE_TYPE_FORMULA_FIELDS = FORMULA_FIELDS;
	
	private static final String NATIVE_TYPE_SQL_EXPRESSION_FIELDS = SQL_EXPRESSION_FIELDS;
	private static final String NATIVE_TYPE_GROUP_NAME_FIELDS = GROUP_NAME_FIELDS;
	private static final String NATIVE_TYPE_RUNNING_TOTAL_FIELDS = RUNNING_TOTAL_FIELDS;
	private static final String NATIVE_TYPE_SPECIAL_FIELDS = SPECIAL_FIELDS;
	private static final String NATIVE_TYPE_SUMMARY_FIELDS = SUMMARY_FIELDS;
	
	/**
	 * Native types of the query data sets made by importTable. parseReportFields skips any data
	 * set whose native type is the universe query value and parses the others as SQL.
	 */
	private static final String NATIVE_TYPE_SQL_QUERY = "SQL Query";
	private static final String NATIVE_TYPE_PROCEDURE_QUERY = "Procedure Query";
	private static final String NATIVE_TYPE_UNIVERSE_QUERY = "Universe Query";
	
	/**
	 * "Table" marks the physical classes that createTable puts into a connection schema. "Alias
	 * Table" marks the per-report alias classifier that importTable maps onto such a class.
	 */
	private static final String NATIVE_TYPE_TABLE = "Table";
	private static final String NATIVE_TYPE_ALIAS_TABLE = "Alias Table";
	
	/**
	 * Given to dimensions created for non-command tables on a multidimensional connection.
	 */
	private static final String NATIVE_TYPE_OLAP_DIMENSION = "Olap Dimension";
	
	/**
	 * Native type of the data set built for a procedure read through an XML ODBC connection.
	 */
	private static final String NATIVE_TYPE_XML_QUERY = "XML Query";
	
	// -------------------------------------------------------------------------------------
	
	// Java API for Business Objects access.
	private IEnterpriseSession enterpriseSession = null;
	// Version of BO enterprise. Retrieved at login.
	private Integer boEnterpriseVersion;
	/**
	 * Filled in at login and only written to the debug log.
	 */
	private String sessionCUID = "";
	
	// Our top level object.
	private IInfoStore iStore = null;
	/**
	 * Kept after login for the password-expiry check in initBoeSession.
	 */
	private IUserInfo userInfo = null;

	// An object to allow us to log messages.
	private MIRLogger log = MIRLogger.getLogger();

	/**
	 * Created only by initBoeSession once the InfoStore service is available. checkServers,
	 * lookupReportByID and the universe lookup in importConnection all go through it, so they need
	 * a logged-in repository session.
	 */
	private BoInfoStoreUtil infoStoreUtil = null;

	// The Report Application Session - entry point to the report engine (RAS) API.
	private ReportAppSession reportAppSession = null;

	// Options defining how to open a report document from BOE server.
	private int openDocumentOptions = 34078720;

	// The report document itself.
	private ReportClientDocument document = null;
	

	/**
	 * Built in initializeModel. importDatatype converts SDK field types through it, so no field
	 * may be imported before initializeModel has run for the current document.
	 */
	private MIRDataTypeConverter dataTypeConverter;

	// The main output for this bridge.
	private MIRStoreModel model = null;
	
	// Supporting datatype objects created lazily on demand.
	private HashMap<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/**
	 * Maps a table alias to the classifier importTable built for it, and importJoin looks both
	 * sides of a link up here. The map is shared by the main report and all its subreports and is
	 * keyed by alias alone, so a later table with the same alias replaces the earlier entry.
	 */
	private HashMap<String, MIRClassifier> tables = new HashMap<String, MIRClassifier>();
	/**
	 * Remembers the SDK connection info behind each store connection that importConnection
	 * created. A later table's connection can then be compared with it, and the existing store
	 * connection reused.
	 */
	private HashMap<MIRStoreConnection, IConnectionInfo> connectionsHashtable = new HashMap<MIRStoreConnection, IConnectionInfo>();
	/**
	 * Per report, the lowercased formula form of every registered report attribute or prompt
	 * answer. initializeReport creates the inner map, registerReportField fills it and
	 * lookupFieldByFormulaForm reads it.
	 */
	private HashMap<MIRReport, HashMap<String, MIRFeature>> report2fieldsHastable =
					new HashMap<MIRReport, HashMap<String, MIRFeature>>();
	/**
	 * Per report, the lowercased formula form of every column that importColumns created, filled
	 * by registerDBField and read by lookupColumnByFormulaForm. Database fields of the report
	 * resolve to these columns instead of becoming new attributes.
	 */
	private HashMap<MIRReport, HashMap<String, MIRFeature>> report2columnsHastable =
					new HashMap<MIRReport, HashMap<String, MIRFeature>>();

	/**
	 * Cache of universe models loaded from the universe directory, keyed by universe CUID. Only
	 * successful loads are stored, so a missing file is searched for again on every call.
	 */
	private HashMap<String, MIRStoreModel> universeXmiModelHashtable = new HashMap<String, MIRStoreModel>();

	/**
	 * Holds the data definition controller of each report opened as a ReportClientDocument, so
	 * that importReportAttribute can turn a formula form into an SDK field. Reports imported from
	 * an IReportDocument have no entry and fall back to parsing the formula form text.
	 */
	private HashMap<MIRReport, DataDefController> report2DataDefController = new HashMap<MIRReport, DataDefController>();

	/**
	 * Subreports by name, filled by importSubReport and read when the main layout reaches a
	 * subreport object. Subreports must therefore be imported before the main report's layout.
	 */
	private HashMap<String, MIRReport> reportsByNameHashtable = new HashMap<String, MIRReport>();

	// The stored expressions.
	private HashMap<MIRFeature, String> formulaHashtable = new HashMap<MIRFeature, String>();

	// Query to a reference to MIRStoreConnection mapping.
	private HashMap<MIRClassifier, MIRStoreConnection> queryConnectionMap = new HashMap<MIRClassifier, MIRStoreConnection>();

	// unknown identifiers
	private Set<String> unknownIdentifiers = new HashSet<String>();

	// Location on disk of the cached universe models.
	private String bo_Universes = "";
	/**
	 * Directory of cached universe models, stored as files named after the universe CUID with an
	 * .xml extension. run sets it from the options.
	 */
	private File bo_UniversesDirectory;
	
	/**
	 * When true, SDK objects are dumped through serialize, and filter texts and column
	 * dependencies are printed to standard output. Nothing in the shown code sets it.
	 */
	private boolean debug = false;
	
	// Database type of a crystal report (used for all queries).
	private static final String DB_TYPE_UNIVERSE = "Universes";
	/**
	 * Values of the QE_DatabaseType attribute compared by importConnection and getUniverseUID.
	 * Both XML values lead to a relational store type, "Olap" to a multidimensional one, and
	 * "Universes" to a universe connection when a universe UID is present.
	 */
	private static final String DB_TYPE_OLAP = "Olap";
	private static final String DB_TYPE_XML_V115 = "XML";
	private static final String DB_TYPE_XML_V120 = "XML and Web Services";
	
	// -------------------------------------------------------------------------------------------------------------
	
	/*
	  	Authenticate to Business Objects.
	 */
	private boolean initBoeSession(String server, String username, String password, String authentication) {
		// Maps the authentication option to the SDK's authentication name. An unrecognized mode is
		// logged and refused before any network call is made.
		String authType = "";

		if (authentication.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
			authType = "secEnterprise";
		else if (authentication.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
			authType = "secLDAP";
		else if (authentication.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
			authType = "secWinAD";
		else {
			MBI_BOCRST.ERR_WRONG_AUTH_METHOD.log(new Object[] { authentication });
			return false;
		}

		// Any SDK failure in the logon sequence is caught below, logged and turned into a false
		// result.
		try {
			// Get an instance of the session manager.
			ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();

			// Create the logon info object. Required so we can indicate our Client Type.
			IEnterpriseLogonInformation logonInfo = sessionMgr.createLogonInfo();
			logonInfo.setClientType("AQh6_xxu4yFLpp70Wn7id9w");

			// Create the session and connect to the server.
			enterpriseSession = sessionMgr.logonEx(username, password, server, authType, logonInfo);

			if (enterpriseSession == null)
				return false;

			// Remember any user information.
			userInfo = enterpriseSession.getUserInfo();

			// Get our top level object.
			iStore = (IInfoStore) enterpriseSession.getService("InfoStore");
			
			// Create our utility object to help us retrieve InfoObjects from the server.
			infoStoreUtil = new BoInfoStoreUtil(iStore, log);

			// Check for password expiration.
			long daysToExpiry = userInfo.getPasswordExpiry();
			// A password with zero days left is treated as expired and the login is refused. The
			// session field is already set at this point, so the caller's logout in its finally
			// block still logs it off.
			if (daysToExpiry == 0) {
				MBI_BOCRST.ERR_EXPIRED_PASSWORD.log(new Object[] {});
				return false;
			}

			// The version is kept only for the login success message that importModel and test
			// log.
			boEnterpriseVersion = new Integer(enterpriseSession.getEnterpriseVersion());
			sessionCUID = enterpriseSession.getSessionCUID();
			return true;

		}
		catch (SDKException e) {
			MBI_BOCRST.ERR_LOGIN_ERROR.log(e, new Object[] { e.toString() });
			return false;
		}
	}

	/*
	 	Tap into an existing RAS server (application server for reading Crystal reports without managed report (*.rpt)). 
	 */
	private boolean initUnmanagedRASServer(String repository) {
		// Sets up a report application session without a repository login. createService must come
		// first, then the server name is set, then the session is initialized. Each step logs its
		// exception and returns false, so a true result means all three succeeded and
		// importDocument(String) can bind documents to this server.
		reportAppSession = new ReportAppSession();

		try {
			// Must call createService first.
			reportAppSession.createService("com.crystaldecisions.sdk.occa.report.application.ReportClientDocument");
		}
		catch (InstantiationException e) {
			MBI_BOCRST.EXCEPTION.log(e, new Object[] { e.getMessage() });
			return false;
		}
		catch (IllegalAccessException e) {
			MBI_BOCRST.EXCEPTION.log(e, new Object[] { e.getMessage() });
			return false;
		}
		catch (ReportSDKException e) {
			MBI_BOCRST.EXCEPTION.log(e, new Object[] { e.getMessage() });
			return false;
		}
		catch (ClassNotFoundException e) {
			MBI_BOCRST.EXCEPTION.log(e, new Object[] { e.getMessage() });
			return false;
		}

		// The name of the machine that contains the report application server.
		try {
			// The repository argument is the host name of the report application server.
			reportAppSession.setReportAppServer(repository);
		}
		catch (ReportSDKException e) {
			MBI_BOCRST.EXCEPTION.log(e, new Object[] { e.getMessage() });
			return false;
		}

		try {
			reportAppSession.initialize();
			return true;
		}
		catch (ReportSDKException e) {
			MBI_BOCRST.EXCEPTION.log(e, new Object[] { e.getMessage() });
			return false;
		}
	}

	/*
	  Logs out of Business Objects server.
	*/
	private boolean logout() {
		// Close the report document.
		if (document != null) {
			// A failed close is ignored and the document is still dropped, so logout always
			// completes and always returns true.
			try {
				document.close();
			} catch (ReportSDKException e) {
				// ignore exception 
			}
			document = null;
		}
		iStore = null;
		userInfo = null;

		// Close our link to the report application server.
		if (reportAppSession != null) {
			// The report application session is only dropped; there is no explicit close call.
			reportAppSession = null;
		}

		// Log off the enterprise session.
		if (enterpriseSession != null) {
			enterpriseSession.logoff();
			enterpriseSession = null;
		}
		return true;
	}

	/*
	  Import a report document. Usually for files (*.rpt) without managed report.
	 */
	private void importDocument(String document_name) throws MIRException {
		document = new ReportClientDocument();

		try {
			document.setReportAppServer(reportAppSession.getReportAppServer());
		}
		catch (ReportSDKException e) {
			throw new MIRException(MBI_BOCRST.EXCEPTION.getMessage(new Object[] { e.getMessage() }), e);
		}

		try {
			document.open("rassdk://" + document_name, openDocumentOptions);
		}
		catch (ReportSDKException e) {
			throw new MIRException(MBI_BOCRST.EXCEPTION.getMessage(new Object[] { e.getMessage() }), e);
		}
		// The opened document is already in the field, so logout closes it. The rest of the import
		// is shared with the managed RAS path.
		importDocument(document);
	}

	/*
	  Check the report application servers.
	 */
	private void checkServers() {
		// Asks the InfoStore for servers matching "rptappserver" and checks each one. The defect
		// flag returned by checkServer is ignored, so a stopped server only produces a warning in
		// the log and the import goes on.
		String query = "rptappserver";
		for (IInfoObject infoObject : infoStoreUtil.queryServers(query)) {
			IServer server = (IServer) infoObject;
			// check for defects. It is not fatal. Just warning.
			checkServer(server);
		}
	}

	/*
	 * Check a server. It is not really a fatal error if the server is not working properly. 
	 */
	private boolean checkServer(IServer server) {
		// Logs a one-line description of the server, then marks it defective when it is not alive,
		// is currently disabled, or is not in the RUNNING state. An SDK error while reading the
		// server also counts as a defect.
		boolean defect = false;
		try
		{
			String serverKind = server.getServerKind();
			String name = server.getName();
			String friendlyName = server.getFriendlyName();
			String serverName = server.getServerName();
			int communicationProtocol = server.getCommunicationProtocol();
			boolean alive = server.isAlive();
			boolean disabled = server.isDisabled();
			boolean currentDisabledState = server.getCurrentDisabledState();
			ServerState state = server.getState();
			String currentCommandLine = server.getCurrentCommandLine();

			// Build readable message.
			String message = "Found server: " + "Kind=" + serverKind;
			message += ";" + "name=" + name + ";friendlyName=" + friendlyName + ";serverName=" + serverName;
			String status = "alive=" + alive + ";disabled=" + disabled;
			status += ";" + "currentDisabled=" + currentDisabledState + ";state=" + state;
			message += ";" + status;

			// Protocol code 1 is labelled DEFAULT and 2 SSL; any other value is shown as "?".
			switch (communicationProtocol) {
				case 1:
					message += ";" + "protocol=DEFAULT";
					break;
				case 2:
					message += ";" + "protocol=SSL";
					break;
				default:
					message += ";" + "protocol=?";
					break;
			}
			message += ";" + "commandLine=" + currentCommandLine;

			BLIB.DBG_DEBUG.log(new Object[] { message });

			// Example: alive=true, currentDisabled=false and state RUNNING leave defect false. The
			// same server with alive=false logs SERVER_NOT_RUNNING with its name and status text.
			if ((alive == false) || (currentDisabledState == true) || (state.equals(ServerState.RUNNING) == false))
				defect = true;

			if (defect) {
				// report a defect to log file
				MBI_BOCRST.SERVER_NOT_RUNNING.log(new Object[] { name, status });
			}
		}
		catch (SDKException e) {
			BLIB.DBG_DEBUG.log(new Object[] { e.toString() });
			defect = true;
		}
		return defect;
	}

	/*
	  Import a report document from managed repository. Usually with instance_id.
	 */
	private IInfoObject lookupReportByID(String instanceIdString) {
		// The id must be a decimal integer. "abc" fails parsing and is reported as an invalid
		// document id, and a numeric id with no matching Crystal report is reported the same way.
		// Both cases return null, which importModel and test check.
		final int UNINITIALIZED_INSTANCE_ID = -1;
		int instanceId = UNINITIALIZED_INSTANCE_ID;
		try {
			instanceId = Integer.parseInt(instanceIdString);
		}
		catch (NumberFormatException e) {
			MBI_BOCRST.ERR_INVALID_DOCUMENT_ID.log(new Object[] { instanceIdString });
			return null;
		}
		IInfoObject instance = infoStoreUtil.queryCrystalReport(instanceId);
		if (instance == null) {
			MBI_BOCRST.ERR_INVALID_DOCUMENT_ID.log(new Object[] { instanceIdString });
		}
		return instance;
	}

	/*
	  Import a report document.
	 */
	private boolean importDocument(IInfoObject infoObject) throws MIRException {
		IReportSourceFactory2 reportSourceFactory;
		// Opens a repository document and imports it, returning false when no report engine or
		// document could be obtained. The InfoObject's description, keywords and author are
		// applied to the model only after the import has created it.
		String docName = infoObject.getTitle();

		MBI_BOCRST.STS_FOUND_DOCUMENT.log(new Object[] { docName });

		// debugging: print the properties of the document
		boolean printProperties = false;

		// printProperties is a local false switch, so none of the property listings below run.
		IProperties processingInfoBag = infoObject.getProcessingInfo().properties();
		if (printProperties) {
			listProperties(processingInfoBag, "");
		}

		// This helps identify reports which operate against the original data source and not some substitute one.
		IProperties loginInfo = (IProperties) getProperty(processingInfoBag, "SI_LOGON_INFO");
		// SI_LOGON_INFO holds numbered entries SI_LOGON1 to SI_LOGONn, where n is SI_NUM_LOGONS;
		// with SI_NUM_LOGONS=2 the loop reads SI_LOGON1 and SI_LOGON2. The entries are only used
		// to log which report or subreport runs against an overridden server and database, and
		// they do not change the import.
		if (loginInfo != null) {
			if (printProperties) {
				listProperties(loginInfo, "");
			}

			Integer numLogons = (Integer) getProperty(loginInfo, "SI_NUM_LOGONS");
			for (Integer i = 1; i <= numLogons; i++) {
				IProperties logonInfo = (IProperties) getProperty(loginInfo, "SI_LOGON" + i);

				String subReportName = (String) getProperty(logonInfo, "SI_SUBREPORTNAME");

				Boolean useOriginalDatasource = (Boolean) getProperty(logonInfo, "SI_USE_ORIGINALDS");

				// If the connection info has been overridden...it doesn't help identify which table the report uses though.
				if ((useOriginalDatasource != null) && (useOriginalDatasource == false)) {
					// Only an explicit false for SI_USE_ORIGINALDS counts as overridden; a missing
					// value leaves the entry unlogged.
					String useServer = (String) getProperty(logonInfo, "SI_CUSTOM_SERVER");
					String useDatabase = (String) getProperty(logonInfo, "SI_CUSTOM_DB");

					if ((subReportName != null) && (subReportName.isEmpty() == false))
						BLIB.DBG_DEBUG.log(new Object[] {
						"The subreport '" + subReportName +
						"' uses overridden connection with server '" + useServer +
						"' and database '" + useDatabase + "'" });
					else
						BLIB.DBG_DEBUG.log(new Object[] {
						"The report uses overridden connection with server '" + useServer +
						"' and database '" + useDatabase + "'" });
				}
			}
		}

		// Get the InfoObject's properties.
		IProperties reportProperties = infoObject.properties();
		if (printProperties) {
			listProperties(reportProperties, "");
		}

		// Read now but applied at the end, because the model does not exist until an
		// importDocument overload calls initializeModel.
		String description = (String) getProperty(reportProperties, "SI_DESCRIPTION");
		String keywords = (String) getProperty(reportProperties, "SI_KEYWORD");
		String author = (String) getProperty(reportProperties, "SI_AUTHOR");

		IProperties crVersion = (IProperties) getProperty(reportProperties, "SI_CRVERSION");
		if (crVersion != null) {
			Integer major = (Integer) getProperty(crVersion, "SI_MAJOR");
			Integer minor = (Integer) getProperty(crVersion, "SI_MINOR");
			String letter = (String) getProperty(crVersion, "SI_LETTER");
			BLIB.DBG_DEBUG.log(new Object[] { "Detected report version " + major + "." + minor + letter });
		}

		// Open the document with the report engine matching the report engine type.
		Integer engineType = (Integer) getProperty(reportProperties, "SI_REPORT_ENGINE_TYPE");
		// A missing engine type, or the value 1, opens the document through the RAS report factory
		// and imports it as a ReportClientDocument with its controllers, filters and subreports.
		// Any other value goes through the PS report factory and a report source, which leads to
		// the reduced IReportDocument import.
		if ((engineType == null) || (engineType.equals(1))) {
			// Get a factory for opening a report document.
			IReportAppFactory reportAppFactory;
			try {
				reportAppFactory = (IReportAppFactory) enterpriseSession.getService("RASReportFactory");
			}
			catch (SDKException e) {
				MBI_BOCRST.ERR_INIT_REPORT_ENGINE.log(e, new Object[] { e.toString() });
				return false;
			}
			MBI_BOCRST.STS_OPENING_DOCUMENT.log(new Object[] { docName });
			// The document is stored in the field rather than in a local, so that logout closes
			// it.
			try {
				// Store the ReportClientDocument in 'document' instead of going through the ReportAppSession.
				document = reportAppFactory.openDocument(infoObject, openDocumentOptions, Locale.getDefault());
			}
			catch (SDKException e) {
				MBI_BOCRST.ERR_OPEN_DOCUMENT.log(e, new Object[] { e.toString() });
				return false;
			}
			MBI_BOCRST.STS_OPEN_DOC_SUCCESS.log(new Object[] { docName });

			importDocument(document);
		}
		else {
			// Use report source approach
			try {
				reportSourceFactory = (IReportSourceFactory2) enterpriseSession.getService("PSReportFactory");
			}
			catch (SDKException e) {
				MBI_BOCRST.ERR_INIT_REPORT_ENGINE.log(new Object[] { e.toString() });
				return false;
			}

			MBI_BOCRST.STS_OPENING_DOCUMENT.log(new Object[] { docName });
			IReportDocument reportDoc;
			try {
				RequestContext requestContext = new RequestContext();
				IReportSource reportSource = (IReportSource) reportSourceFactory.createReportSource(infoObject, Locale.getDefault());

				reportDoc = reportSource.getReportDocument(requestContext, null);
			}
			catch (ReportSDKException e) {
				MBI_BOCRST.ERR_OPEN_DOCUMENT.log(e, new Object[] { e.toString() });
				return false;
			}
			MBI_BOCRST.STS_OPEN_DOC_SUCCESS.log(new Object[] { docName });

			// The name comes from the InfoObject title, because the IReportDocument path has no
			// display-name call.
			importDocument(reportDoc, docName);
		}

		// Author and description from the repository only fill empty values, so values taken from
		// the document's summary info win. Keywords, when present, are written as the Keywords
		// property after any summary value.
		if (model.getAuthor().isEmpty() && (author != null) && (author.isEmpty() == false))
			model.setAuthor(author);

		if (model.getDescription().isEmpty() && (description != null) && (description.isEmpty() == false))
			model.setDescription(description);

		if ((keywords != null) && (keywords.isEmpty() == false))
			setModelProperty(model, model, "Keywords", keywords);

		return true;
	}

	/*
	  Find a readable name for a property ID.
	 */
	private String getPropertyName(IProperty property) {
		// Tries CePropertyID first and PropertyIDs second, prefixing the name with the class that
		// knew it. It returns null when neither knows the id, and is reached only when properties
		// are listed for debugging.
		String name = CePropertyID.idToName(property.getID());

		if (name != null)
			name = "CePropertyID." + name;

		if (name == null) {
			name = PropertyIDs.idToName(property.getID());

			if (name != null)
				name = "PropertyIDs." + name;
		}

		return name;
	}

	/**
	 * Returns the value of the property with the given id or name, or null when the bag has no
	 * such property. Callers cast the value to the type they expect.
	 */
	private Object getProperty(IProperties bag, Object propertyID) {
		IProperty property = bag.getProperty(propertyID);
		if (property == null) {
			return null;
		}
		else {
			return property.getValue();
		}
	}

	/**
	 * Prints every property of a bag, recursing into nested bags with four more spaces of indent
	 * per level. It is reached only through the debug switch in importDocument(IInfoObject).
	 */
	@SuppressWarnings("unchecked")
	private void listProperties(IProperties propBag, String indent) {
		// The bag's entries are viewed as raw map entries whose values are IProperty objects.
		Set<Map.Entry> props = (Set<Map.Entry>) (Set) propBag.entrySet();
		for (Map.Entry entry : props) {
			IProperty property = (IProperty) entry.getValue();
			listProperty(property, indent);
		}
	}

	/**
	 * Prints id, readable name and value on one line; a nested bag value is then listed below it.
	 */
	private void listProperty(IProperty property, String indent) {
		Integer propertyID = property.getID();
		Object value = property.getValue();

		System.out.println(indent + propertyID + "=" + getPropertyName(property) + "=" + value.toString());
		if (value instanceof IProperties) {
			listProperties((IProperties) value, indent + "    ");
		}
	}


	/*
	  Import a report document.
	 */
	private void importDocument(IReportDocument iReportDocument, String reportName) throws MIRException {
		// Imports a document opened as IReportDocument in the same order as the
		// ReportClientDocument path: model, summary info, report, database, fields, layout,
		// expressions. No data definition controller is registered here, and no filters or
		// subreports are read, so formula forms the maps cannot resolve go to
		// importReportAttributeByFormulaForm.
		if (debug) {
			serialize((ReportDocument) iReportDocument, reportName + "ReportDocument");
		}

		initializeModel(reportName);


		ISummaryInfo summaryInfo = iReportDocument.getSummaryInfo();
		if (summaryInfo != null) {
			importSummaryInfo(summaryInfo);
		}

		MIRReport mirReport = initializeReport(reportName, null);

		MBI_BOCRST.STS_IMPORTING_REPORT.log(new Object[] { reportName });
		IDatabase iDatabase = iReportDocument.getDatabase();
		importDatabase(iDatabase, mirReport);

		IDataDefinition iDataDefinition = iReportDocument.getDataDefinition();
		importReportFields(iDataDefinition, mirReport);

		IReportDefinition iReportDefinition = iReportDocument.getReportDefinition();
		importReportLayout(iReportDefinition, mirReport);

		parseReportFields(mirReport);
	}

	/**
	 * Fetches or creates a string (SQL_VARCHAR) user-defined property type named udpName for the
	 * element's type in the model, then stores the value on that element.
	 */
	private static void setModelProperty(MIRStoreModel model, MIRElement referencedElement, String udpName, String udpValue) {
		String type = "SQL_VARCHAR";
		MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, referencedElement.getElementType(), udpName, (byte) 0,
		"ALL", "", type, true);
		MIRUdpLib.setPropertyValue(propertyType, udpValue, referencedElement);
	}

	/**
	 * Copies the document summary into the model: title, subject and keywords as user-defined
	 * properties, author and comments into the model's own fields. It runs before
	 * importDocument(IInfoObject) applies repository values, which only fill fields left empty.
	 */
	private void importSummaryInfo(ISummaryInfo si) {
		String value;
		value = si.getTitle();
		setModelProperty(model, model, "Title", value);

		value = si.getSubject();
		setModelProperty(model, model, "Subject", value);

		value = si.getAuthor();
		model.setAuthor(value);

		value = si.getKeywords();
		setModelProperty(model, model, "Keywords", value);

		value = si.getComments();
		model.setComment(value);
	}

	/**
	 * Replaces the model field with a fresh report model and sets up the data type converter.
	 * Every importDocument overload calls it before creating any report, table or type.
	 */
	private void initializeModel(String modelName) throws MIRException {
		model = new MIRStoreModel();
		model.setName(modelName);
		model.setNativeType(NATIVE_TYPE_CRYSTAL_REPORT);
		model.setStoreType((byte) 4);

		// importModel completes this metadata origin with format and source after the import.
		MIRMetadataOrigin mironModel = generateMetadataOrigin();
		mironModel.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__CRYSTALREPORT);
		model.addMetadataOrigin(mironModel);

		// The converter maps the SDK field type codes that importDatatype passes in for this data
		// store version.
		MIRDataStoreVersion dsv = new MIRDataStoreVersion("BO CRYSTAL REPORTS", 14, 0, 0);
		this.dataTypeConverter = new MIRDataTypeConverter(dsv, "BO CRYSTAL REPORTS");
	}

	/**
	 * Creates the report and its folder. With no parent folder, the folder is named "Report" and
	 * added to the model; for a subreport it is named after the subreport and nested in the given
	 * folder. The report's field and column lookup maps are also created here, so every later
	 * register or lookup for the report needs this call first.
	 */
	private MIRReport initializeReport(String reportName, MIRDesignPackage mirReportFolder) {
		MIRDesignPackage mirParentFolder = new MIRDesignPackage();
		if (mirReportFolder == null) {
			mirParentFolder.setName("Report");
			mirParentFolder.setNativeType("Report Folder");
			mirParentFolder.setUserDefined(false);
			model.addDesignPackage(mirParentFolder);
		}
		else {
			mirParentFolder.setName(reportName);
			mirParentFolder.setNativeType("Report Folder");
			mirParentFolder.setUserDefined(false);
			mirReportFolder.addNamespaceElement(mirParentFolder);
		}

		MIRReport mirReport = new MIRReport();
		mirReport.setName(reportName);
		mirReport.setNativeType(NATIVE_TYPE_CRYSTAL_REPORT);
		mirParentFolder.addNamespaceElement(mirReport);

		HashMap<String, MIRFeature> report2fields = new HashMap<String, MIRFeature>();
		report2fieldsHastable.put(mirReport, report2fields);

		HashMap<String, MIRFeature> report2columns = new HashMap<String, MIRFeature>();
		report2columnsHastable.put(mirReport, report2columns);
		return mirReport;
	}

	/*
	  Import a report document.
	 */
	private void importDocument(ReportClientDocument doc) throws MIRException {

		// Imports a ReportClientDocument from either open path. A display name that cannot be read
		// leaves the name empty, and a controller the SDK fails to supply just skips that part.
		// The order is fixed: tables register their columns before fields look them up, subreports
		// are imported and named before the layout refers to them, and parsing comes last.
		String reportName = "";
		try {
			reportName = doc.displayName();
		}
		catch (ReportSDKException e) {
			// ignore exception
		}

		if (debug) {
			serialize(doc, reportName + "ReportClientDocument");
		}

		initializeModel(reportName);
		IReportDocument rptContent = null; // rpt content
		try {
			rptContent = doc.getReportDocument();

			if (debug) {
				serialize((ReportDocument) rptContent, reportName + "ReportDocument");
			}
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}

		ISummaryInfo summaryInfo = null;
		if (rptContent != null) {
			summaryInfo = rptContent.getSummaryInfo();
		}
		if (summaryInfo != null) {
			importSummaryInfo(summaryInfo);
		}


		MBI_BOCRST.STS_IMPORTING_REPORT.log(new Object[] { reportName });
		MIRReport mirReport = initializeReport(reportName, null);
		// The report's folder; importSubReport nests the subreport folders inside it.
		MIRDesignPackage mirPackage = (MIRDesignPackage) mirReport.getNamespace();

		// get database
		DatabaseController dbc = null;
		try {
			dbc = doc.getDatabaseController();
		}
		catch (ReportSDKException e) {
			// ignore exception
		}
		if (dbc != null) {
			IDatabase iDatabase = dbc.getDatabase();
			importDatabase(iDatabase, mirReport);
		}



		// data definitions
		DataDefController ddc = null;
		try {
			ddc = doc.getDataDefController();
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}
		if (ddc != null) {
			// Registered so that layout objects referring to a formula form can be resolved
			// through findFieldByFormulaForm.
			report2DataDefController.put(mirReport, ddc);

			IDataDefinition iDataDefinition = ddc.getDataDefinition();
			importReportFields(iDataDefinition, mirReport);

			if (debug) {
				IFilter filter = iDataDefinition.getRecordFilter();
				if (filter != null) {
					FilterItems items = filter.getFilterItems();
					for (int i = 0; i < items.size(); i++) {
						String text = items.getFilterItem(i).computeText();
						System.out.println(text);
					}
				}
			}

			// Each of the four filter controllers becomes a filter classifier named after its
			// kind, but only when its formula text is non-empty.
			FilterController fc;
			fc = ddc.getGroupFilterController();
			importFilters(fc, mirReport, "Group Filter");
			fc = ddc.getRecordFilterController();
			importFilters(fc, mirReport, "Record Filter");
			fc = ddc.getSavedDataFilterController();
			importFilters(fc, mirReport, "Saved Data Filter");
			fc = ddc.getViewTimeFilterController();
			importFilters(fc, mirReport, "View Time Filter");
		}

		// subreports
		SubreportController src = null;
		try {
			src = doc.getSubreportController();
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}
		// A subreport whose name list or document cannot be read is skipped without a message.
		if (src != null) {
			IStrings subreportNames = null;
			try {
				subreportNames = src.getSubreportNames();
			}
			catch (ReportSDKException e) {
				// ignore exception 
			}
			if (subreportNames != null) {
				for (int i = 0; i < subreportNames.size(); i++) {
					String subReportName = subreportNames.getString(i);
					ISubreportClientDocument subreport = null;
					try {
						subreport = src.getSubreport(subReportName);
					}
					catch (ReportSDKException e) {
						// ignore exception 
					}
					if (subreport != null) {
						importSubReport(subreport, subReportName, mirPackage);
					}
				}
			}
		}


		// the report definition  (layout and other things)
		ReportDefController rdc = null;
		try {
			rdc = doc.getReportDefController();
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}
		if (rdc != null) {
			IReportDefinition iReportDefinition = rdc.getReportDefinition();
			importReportLayout(iReportDefinition, mirReport);
		}

		// Parsing runs after the layout because text objects containing braces add formula
		// attributes while the layout is imported.
		parseReportFields(mirReport);
	}

	/*
	  Import the fields of a data definition.
	 */
	private void importReportFields(IDataDefinition iDataDefinition, MIRReport mirReport) {
		// Imports formula, parameter, result and summary fields and the condition field of each
		// group. A field listed more than once is created once, because importReportAttribute
		// returns the attribute already registered under that formula form. Database fields among
		// the result fields only resolve to existing columns.
		Fields field;

		field = iDataDefinition.getFormulaFields();
		importReportAttributes(field, mirReport);

		field = iDataDefinition.getParameterFields();
		importReportAttributes(field, mirReport);

		field = iDataDefinition.getResultFields();
		importReportAttributes(field, mirReport);

		field = iDataDefinition.getSummaryFields();
		importReportAttributes(field, mirReport);

		Groups groups = iDataDefinition.getGroups();
		for (int i = 0; (groups != null) && (i < groups.size()); i++) {
			IField field2 = groups.getGroup(i).getConditionField();
			importReportAttribute(field2, mirReport);
		}
	}

	/**
	 * Imports a subreport with the same steps as the main report, under its own folder and its own
	 * lookup maps, but without reading nested subreports. It is registered by name first, so the
	 * main report's layout can link its subreport object to this report's page.
	 */
	private void importSubReport(ISubreportClientDocument subreportDocument, String subreportName, MIRDesignPackage mirReportFolder)
	throws MIRException {
		MBI_BOCRST.STS_IMPORTING_SUBREPORT.log(new Object[] { subreportName });

		MIRReport mirReport = initializeReport(subreportName, mirReportFolder);
		reportsByNameHashtable.put(subreportName, mirReport);

		DatabaseController dbc = null;
		try {
			dbc = subreportDocument.getDatabaseController();
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}
		if (dbc != null) {
			IDatabase iDatabase = dbc.getDatabase();
			importDatabase(iDatabase, mirReport);
		}

		DataDefController ddc = null;
		try {
			ddc = subreportDocument.getDataDefController();
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}
		if (ddc != null) {
			report2DataDefController.put(mirReport, ddc);

			IDataDefinition iDataDefinition = ddc.getDataDefinition();
			importReportFields(iDataDefinition, mirReport);

			FilterController fc;

			fc = ddc.getGroupFilterController();
			importFilters(fc, mirReport, "Group Filter");

			fc = ddc.getRecordFilterController();
			importFilters(fc, mirReport, "Record Filter");

			fc = ddc.getSavedDataFilterController();
			importFilters(fc, mirReport, "Saved Data Filter");

			fc = ddc.getViewTimeFilterController();
			importFilters(fc, mirReport, "View Time Filter");
		}

		ReportDefController rdc = null;
		try {
			rdc = subreportDocument.getReportDefController();
		}
		catch (ReportSDKException e) {
			// ignore exception 
		}
		if (rdc != null) {
			IReportDefinition iReportDefinition = rdc.getReportDefinition();
			importReportLayout(iReportDefinition, mirReport);
		}

		parseReportFields(mirReport);
	}


	/*
	  Import the layout of a report.
	 */
	private void importReportLayout(IReportDefinition iReportDefinition, MIRReport mirReport) {
		// Creates one page per call, named after the report, with a single Body child at position
		// 1. The page position is the report's item count after adding, so the first page gets 1.
		// Each area of the definition is then attached to the page or to the body.
		MIRReportPage mirReportPage = new MIRReportPage();
		mirReportPage.setName(mirReport.getName());
		mirReport.addReportItem(mirReportPage);
		mirReportPage.setPosition((short) mirReport.getReportItemCount());

		MIRReportPageBody mirReportPageBody = new MIRReportPageBody();
		mirReportPage.addChildReportItem(mirReportPageBody);
		mirReportPageBody.setName("Body");
		mirReportPageBody.setPosition((short) 1);

		if (debug) {
			serialize((ReportDefinition) iReportDefinition, mirReport.getName() + "ReportDefinition");
		}

		Areas areas = iReportDefinition.getAreas();
		for (int i = 0; i < areas.size(); i++) {
			IArea iArea = areas.getArea(i);
			importReportArea(iArea, mirReportPage, mirReportPageBody, mirReport);
		}
	}

	/*
	  Import the database schema as used by a report.
	 */
	private void importDatabase(IDatabase iDatabase, MIRReport mirReport) {
		// Imports all tables before any link, because importJoin finds both sides in the alias map
		// and their columns by name. A link to a table that produced no classifier is skipped.
		MIRDesignPackage mirPackage = (MIRDesignPackage) mirReport.getNamespace();

		Tables tables = iDatabase.getTables();

		if (iDatabase instanceof Database) {
			Database dbDatabase = (Database) iDatabase;

			if (debug) {
				serialize(dbDatabase, mirPackage.getName() + "Database");
			}
		}
		for (int i = 0; i < tables.size(); i++) {
			ITable iTable = tables.getTable(i);
			importTable(iTable, mirPackage, mirReport);
		}

		TableLinks tableLinks = iDatabase.getTableLinks();
		for (int i = 0; i < tableLinks.size(); i++) {
			ITableLink iTableLink = tableLinks.getTableLink(i);
			importJoin(iTableLink, mirPackage);
		}
	}

	/*
	  Write the pure contents of an input XML structure into a file.
	  The intent of this misc debug method is to generate an output file for examination, but without any filtering - useful as a last result to understand a property, 
	  where no magic key names suggest themselves.
	 */
	private void serialize(IXMLSerializable doc, String name) {
		// Debug helper, used only when debug is set. It writes the object's XML form to <name>.xml
		// in the directory below, and any Throwable is logged and swallowed so the dump does not
		// stop the import.
		try {
			final String TEMPORARY_DIRECTORY = "F:\\Temp\\"; // Insert here any empty directory for generation of XML involving input model 
			String file = TEMPORARY_DIRECTORY + name + ".xml";
			FileOutputStream fos = new FileOutputStream(new File(file));
			SaveOption saveOption = new SaveOption();
			saveOption.setSkipWritingIdenticalObject(true);
			XMLWriter xmlwriter = new XMLWriter(fos, saveOption);
			XMLSerializationContext xmlserializationcontext = new XMLSerializationContext();
			xmlwriter.writeStartDocument();
			doc.save(xmlwriter, xmlserializationcontext);
			xmlwriter.writeEndDocument();
			xmlwriter.flush();
		}
		catch (Throwable t) {
			BLIB.DBG_DEBUG.log(t, new Object[] { t.toString() });
		}
	}

	/*
	  Gets the identifying Cuid of a repository connection.
	 */
	private String getRepositoryConnectionUID(IConnectionInfo connectionInfo) {
		// Only SQL-kind connections carry a repository connection CUID, read from the "Info Object
		// Cuid" attribute. Other kinds, or a missing attribute, give "".
		String result = "";
		ConnectionInfoKind kind = connectionInfo.getKind();
		PropertyBag bag = connectionInfo.getAttributes();
		if (kind == ConnectionInfoKind.SQL) {
			result = getProperty(bag, "Info Object Cuid");
		}
		return result;
	}

	/*
	  Gets the identifying Cuid of a universe connection.
	 */
	private String getUniverseUID(IConnectionInfo connectionInfo) {
		// Finds the universe a connection reads from. A CRQE connection whose database type is
		// "Universes" keeps its UID in the logon properties under InfoID, and a DSL connection
		// whose server type is "DSL" keeps it there under "Info Object Cuid". Any other
		// connection, or missing logon properties, returns "".
		ConnectionInfoKind kind = connectionInfo.getKind();
		PropertyBag bag = connectionInfo.getAttributes();

		String dbType = getProperty(bag, "QE_DatabaseType"); // Database Type Id
		String serverType = getProperty(bag, "Server Type");

		PropertyBag logonProps = (PropertyBag) bag.get("QE_LogonProperties");

		String universeUID = "";
		if ((kind == ConnectionInfoKind.CRQE) && (dbType.equals(DB_TYPE_UNIVERSE))) {
			if (logonProps != null) {
				universeUID = getProperty(logonProps, "InfoID");
			}
		}
		else if ((kind == ConnectionInfoKind.DSL) && (serverType.equals("DSL"))) {
			if (logonProps != null) {
				universeUID = getProperty(logonProps, "Info Object Cuid");
			}
		}
		return universeUID;
	}

	/**
	 * Returns "" for a missing key, so callers can use equals or toLowerCase on the result
	 * directly.
	 */
	private String getProperty(PropertyBag bag, String key) {
		String value = bag.getStringValue(key);
		if (value == null) {
			value = "";
		}
		return value;
	}

	/*
	  Import a connection info.
	 */
	@SuppressWarnings("unchecked")
	private MIRStoreConnection importConnection(IConnectionInfo connectionInfo) {
		// Finds or creates the store connection for a table's connection info. It returns null
		// when the connection names a universe that is missing from the repository, or a
		// "Universes" connection whose cached model is missing. importTable treats a null result
		// as a multidimensional location with no schema.
		MIRStoreConnection mirStoreConnection = null;

		ConnectionInfoKind kind = connectionInfo.getKind();
		PropertyBag bag = connectionInfo.getAttributes();

		String dbName = getProperty(bag, "QE_DatabaseName");
		String dbType = getProperty(bag, "QE_DatabaseType"); // Database Type Id
		String serverDescription = getProperty(bag, "QE_ServerDescription");
		String serverType = getProperty(bag, "Server Type");
		String serverName = getProperty(bag, "Server Name");
		// Lowercased so that the DLL comparisons below ignore case.
		String DLLName = getProperty(bag, "Database DLL").toLowerCase();

		String provider = "";
		PropertyBag logonProps = (PropertyBag) bag.get("QE_LogonProperties");
		if (logonProps != null) {
			// Lowercased so that, for example, a provider "SQLOLEDB.1" becomes "sqloledb.1" and
			// matches the startsWith tests below.
			provider = getProperty(logonProps, "Provider").toLowerCase();
		}

		String universeUID = getUniverseUID(connectionInfo);
		String repositoryConnectionUID = getRepositoryConnectionUID(connectionInfo);

		// see if we already have a connection that we can re-use
		for (MIRStoreConnection existingConn : (SortedSet<MIRStoreConnection>) (SortedSet) model.getStoreConnections()) {
			// An existing connection is reused when the SDK reports a match, or when both name the
			// same non-empty universe UID or the same non-empty repository connection UID. Two
			// tables reading the same universe therefore share one store connection.
			IConnectionInfo existingConnInfo = connectionsHashtable.get(existingConn);
			String existingUniverseUID = getUniverseUID(existingConnInfo);
			String existingRepositoryConnectionUID = getRepositoryConnectionUID(existingConnInfo);

			if (connectionInfo.isMatch(existingConnInfo, true) ||
							((universeUID != null) && (universeUID.isEmpty() == false) && universeUID.equals(existingUniverseUID)) ||
							((repositoryConnectionUID != null) && (repositoryConnectionUID.isEmpty() == false) &&
							repositoryConnectionUID.equals(existingRepositoryConnectionUID))) {
				mirStoreConnection = existingConn;
				break;
			}
		}

		if (mirStoreConnection == null) {

			String universeName = null;
			// When the universe is found, its title becomes the connection name below.
			if ((universeUID != null) && (universeUID.length() > 0)) {
				IInfoObject universeInfo = infoStoreUtil.queryUniverseByCUID(universeUID);
				if (universeInfo == null) {
					MBI_BOCRST.WRN_ERROR_IMPORTING_UNIVERSE.log(new Object[] { universeUID });
					return null;
				}

				universeName = universeInfo.getTitle();
				if (universeName != null)
					MBI_BOCRST.STS_IMPORTING_UNIVERSE.log(new Object[] { universeName });

				if ((findUniverseXmiModel(universeUID) == null) && (dbType.equals(DB_TYPE_UNIVERSE)))
					return null;
			}

			// store type: 0 = relational, 1 = multidimensional
			mirStoreConnection = new MIRStoreConnection();
			// Store type by connection kind. OLAP gives 1. CRQE gives 1 for "Olap", 0 for either
			// XML value, 0 for other database types, and 1 for "Universes" with the universe UID
			// as connection string. DSL with server type "DSL" and a universe UID gives 1. SQL
			// gives 0 and keeps any repository CUID as connection string. DBFile, metaData, query
			// and unknown give 0. A universe case without a UID sets nothing here.
			if (kind == ConnectionInfoKind.OLAP) {
				mirStoreConnection.setStoreType((byte) 1);
			}
			else if (kind == ConnectionInfoKind.CRQE) {
				if (dbType.equals(DB_TYPE_OLAP)) 
					mirStoreConnection.setStoreType((byte) 1);
				else if (dbType.equals(DB_TYPE_XML_V115) || dbType.equals(DB_TYPE_XML_V120))
					mirStoreConnection.setStoreType((byte) 0);
				else if (dbType.equals(DB_TYPE_UNIVERSE)) {
					if ((universeUID != null) && (universeUID.length() > 0)) {
						mirStoreConnection.setStoreType((byte) 1);
						mirStoreConnection.setConnection(universeUID);
						mirStoreConnection.setNativeType(NATIVE_TYPE_UNIVERSE);

					}
				}
				else
					mirStoreConnection.setStoreType((byte) 0);
			}
			else if (kind == ConnectionInfoKind.DSL) {
				if (serverType.equals("DSL")) {
					if ((universeUID != null) && (universeUID.length() > 0)) {
						mirStoreConnection.setStoreType((byte) 1);
						mirStoreConnection.setConnection(universeUID);
						mirStoreConnection.setNativeType(NATIVE_TYPE_UNIVERSE);
					}
				}
			}
			else if (kind == ConnectionInfoKind.SQL) {
				mirStoreConnection.setStoreType((byte) 0);
				if ((repositoryConnectionUID != null) && (repositoryConnectionUID.isEmpty() == false)) {
					mirStoreConnection.setConnection(repositoryConnectionUID);
				}
			}
			else if ((kind == ConnectionInfoKind.DBFile) ||
							(kind == ConnectionInfoKind.metaData) ||
							(kind == ConnectionInfoKind.query) ||
							(kind == ConnectionInfoKind.unknown)) {
				mirStoreConnection.setStoreType((byte) 0);
			}
			// Every attribute of the connection, nested bags included, is copied as a user-defined
			// property.
			importConnectionUDPs(bag, mirStoreConnection, "");

			// System type by database DLL. For the three ADO and DAO DLLs the provider decides: a
			// name starting with ibm gives DB2/UDB, msdaora or oraoledb.oracle gives ORACLE, and
			// any other provider, sqloledb included, gives MICROSOFT SQL SERVER. The managed
			// relational DLL maps its server type through DatabaseMapping and complains when the
			// type is unknown. Business views and unlisted DLLs get no system type.
			if (DLLName.equals("crdb_oracle.dll")) {
				mirStoreConnection.setSystemType("ORACLE");
			}
			else if (DLLName.equals("crdb_db2.dll")) {
				mirStoreConnection.setSystemType("DB2/UDB");
			}
			else if (DLLName.equals("crdb_ado.dll") ||
							DLLName.equals("crdb_adoplus.dll") ||
							DLLName.equals("crdb_dao.dll")) {
				if (provider.startsWith("ibm")) {
					mirStoreConnection.setSystemType("DB2/UDB");
				}
				else if (provider.startsWith("msdaora") || provider.startsWith("oraoledb.oracle")) {
					mirStoreConnection.setSystemType("ORACLE");
				}
				else if (provider.startsWith("sqloledb")) {
					mirStoreConnection.setSystemType("MICROSOFT SQL SERVER");
				}
				else {
					mirStoreConnection.setSystemType("MICROSOFT SQL SERVER");
				}
			}
			else if (DLLName.equals("crdb_xml.dll")) {
				mirStoreConnection.setSystemType("XML ODBC");
			}
			else if (DLLName.equals("crdb_odbc.dll")) {
				mirStoreConnection.setSystemType("ODBC");
			}
			else if (DLLName.equals("crdb_businessview.dll")) {
				// no system type for business views
			}
			else if (DLLName.equals("crdb_managedrelational.dll")) {
				DatabaseMapping databaseMapping = DatabaseMapping.findDatabaseMapping(serverType);
				if (databaseMapping != null) {
					mirStoreConnection.setSystemType(databaseMapping.getDataStoreType());
				}
				else {
					DatabaseMapping.complainUnknownDatabaseType(serverType);
				}
			}

			// Name priority: universe title, then universe UID, database name, server description
			// and server name. When all of them are empty, no name is set.
			if ((universeName != null) && (universeName.length() > 0)) {
				mirStoreConnection.setName(universeName);
			}
			else if ((universeUID != null) && (universeUID.length() > 0)) {
				mirStoreConnection.setName(universeUID);
			}
			else if ((dbName != null) && (dbName.length() > 0)) {
				mirStoreConnection.setName(dbName);
			}
			else if ((serverDescription != null) && (serverDescription.length() > 0)) {
				mirStoreConnection.setName(serverDescription);
			}
			else if ((serverName != null) && (serverName.length() > 0)) {
				mirStoreConnection.setName(serverName);
			}

			// Recording the SDK info lets the reuse loop above compare later connections with this
			// one.
			model.addStoreConnectionUniqueName(mirStoreConnection);
			connectionsHashtable.put(mirStoreConnection, connectionInfo);
		}

		return mirStoreConnection;
	}

	/*
	  Import a connection info udps.
	 */
	private void importConnectionUDPs(PropertyBag bag, MIRStoreConnection mirStoreConnection, String prefix) {
		// Walks the bag's property ids and skips empty ones. A nested bag recurses with its own
		// key as the prefix, so "Provider" inside "QE_LogonProperties" becomes
		// "QE_LogonProperties.Provider". The prefix is only the parent key, so a third level is
		// named after its direct parent alone.
		IStrings properties = bag.getPropertyIDs();

		for (int i = 0; i < properties.size(); i++) {
			String class_name = properties.getString(i);

			if ((class_name == null) || (class_name.length() == 0))
				continue;

			Object obj = bag.get(class_name);

			if (obj instanceof PropertyBag) {
				importConnectionUDPs((PropertyBag) obj, mirStoreConnection, class_name);
			}
			else {
				String value = bag.getStringValue(class_name);

				String name = class_name;
				if (prefix.isEmpty() == false)
					name = prefix + "." + class_name;

				// The property type is created even when the value is empty; only a non-empty
				// value is stored on the connection.
				MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, mirStoreConnection.getElementType(),
								name, (byte) 0, "Crystal", "", "SQL_VARCHAR",
								true);
				if ((value != null) && (value.length() > 0))
					MIRUdpLib.setPropertyValue(propertyType, value, mirStoreConnection);
			}
		}
	}

	/*
	  Import an XMI model.
	 */
	private MIRStoreModel findUniverseXmiModel(String universe_uid) {

		// Returns the cached universe model, or loads <universe directory>/<uid>.xml. Load errors
		// are swallowed and only a MIRModel result is cached, so a missing or unreadable file is
		// retried and logged again on each call. A null uid returns null.
		MIRStoreModel mirXMIModel = null;

		if (universe_uid != null) {
			mirXMIModel = universeXmiModelHashtable.get(universe_uid);
			if (mirXMIModel == null) {
				File xmi_model_file = new File(bo_UniversesDirectory, universe_uid + ".xml");

				BLIB.DBG_DEBUG.log(new Object[] { "Using cached universe xmi on disk: " + xmi_model_file.getPath() });

				MIRObject object = null;
				if (bo_UniversesDirectory.exists() && xmi_model_file.exists() && xmi_model_file.canRead()) {
					try {
						object = MIRMIXImport.load(xmi_model_file);
					}
					catch (MIRException e) {
						// Model not found.
					}
				}
				if ((object != null) && (object instanceof MIRModel)) {
					mirXMIModel = ((MIRStoreModel) object);
					universeXmiModelHashtable.put(universe_uid, mirXMIModel);
				}
				else {
					BLIB.DBG_DEBUG.log(new Object[] { "Could not load model: " + xmi_model_file.getPath() });
				}
			}
		}
		return mirXMIModel;
	}

	/*
	  Find the universe classes that contain an object of the given name.
	 */
	@SuppressWarnings("unchecked")
	private Collection<MIRDimension> findUniverseClassByObjectName(final MIRStoreModel model, String objectName) {
		// Collects every dimension (element type 87) imported by any data package of the universe
		// model that has a feature whose name equals objectName exactly, case included. A set is
		// returned because the same object name may sit in several classes; it is empty when none
		// match.
		Collection<MIRDimension> list = new HashSet<MIRDimension>();
		Iterator<MIRDataPackage> pkgIter = model.getDataPackageIterator();
		while (pkgIter.hasNext()) {
			MIRDataPackage pkg = pkgIter.next();

			Iterator<MIRNamespaceElement> iter = pkg.getImportedNamespaceElementIterator();

			while (iter.hasNext()) {
				MIRNamespaceElement ns_elt = iter.next();

				// 87: dimension
				if (ns_elt.getElementType() == 87) {
					MIRDimension dim = (MIRDimension) ns_elt;
					Iterator<MIRFeature> featureIter = dim.getFeatureIterator();
					while (featureIter.hasNext()) {
						MIRFeature feature = featureIter.next();

						// match the object name with the feature name
						if (feature.getName().compareTo(objectName) == 0) {
							list.add(dim);
							break;
						}
					}
				}
			}
		}

		return list;
	}

	/*
	  Find a class.
	 */
	@SuppressWarnings("unchecked")
	private Collection<MIRDimension> findUniverseClass(final MIRStoreModel model, String className) {
		// Same scan as findUniverseClassByObjectName, but it matches the dimension's own name,
		// case-sensitively, and returns every dimension with that name imported by any package.
		Collection<MIRDimension> list = new HashSet<MIRDimension>();
		Iterator<MIRDataPackage> pkgIter = model.getDataPackageIterator();
		while (pkgIter.hasNext()) {
			MIRDataPackage pkg = pkgIter.next();

			Iterator<MIRNamespaceElement> nsIter = pkg.getImportedNamespaceElementIterator();
			while (nsIter.hasNext()) {
				MIRNamespaceElement element2 = nsIter.next();

				// 87: dimension
				if (element2.getElementType() == 87) {
					MIRDimension dim = (MIRDimension) element2;
					if (dim.getName().equals(className)) {
						list.add(dim);
					}
				}
			}
		}

		return list;
	}


	/*
	  Associate a query with a connection.
	 */
	private void setQueryToConnectionReference(MIRClassifier mirDataSet, MIRStoreConnection mirStoreConnection) {
		// parseReportFields parses queries registered here with the expression database type
		// derived from this connection's data store.
		queryConnectionMap.put(mirDataSet, mirStoreConnection);
	}

	/*
	  Connection of a query.
	 */
	public MIRStoreConnection getQueryToConnectionReference(MIRClassifier mirDataSet) {
		// Returns null for a data set that was never registered; parseReportFields then parses its
		// SQL with database type 0 and no connection.
		MIRStoreConnection mirStoreConnection = queryConnectionMap.get(mirDataSet);
		return mirStoreConnection;
	}

	/*
	  Import a table.
	 */
	private void importTable(ITable iTable, MIRDesignPackage mirPackage, MIRReport mirReport) {
		// Builds the report-side classifier for one SDK table, registers it under its alias, maps
		// it to its source and imports its columns.
		String tableName = iTable.getName();
		String aliasName = iTable.getAlias();
		String description = iTable.getDescription();
		String qualifiedTableName = iTable.getQualifiedName();
		String schemaName = "";

		// The qualified name is cut after its last backslash and then split on dots.
		// "sales.dbo.Orders" gives schema "dbo"; "dbo.Orders" also gives "dbo", because the first
		// part is used when there is only one dot; "Orders" gives "". The catalog part is not used
		// further.
		int pos = qualifiedTableName.lastIndexOf('\\'); // identifier
		if (pos != -1)
			qualifiedTableName = qualifiedTableName.substring(pos + 1);

		int first = qualifiedTableName.indexOf('.');
		if (first != -1) {
			String catalogName = qualifiedTableName.substring(0, first);
			String schemaAndObject2 = qualifiedTableName.substring(first + 1, qualifiedTableName.length());
			if (schemaAndObject2.indexOf('.') != -1)
				schemaName = schemaAndObject2.substring(0, schemaAndObject2.indexOf('.'));
			else
				schemaName = catalogName;
		}

		// store type: 0 = relational, 1 = multidimensional
		short location = 1;
		// location keeps its default of 1 when importConnection returns null, so such a table
		// takes the multidimensional branch with no schema.
		MIRConnectionPackage mirSchema = null;
		IConnectionInfo iConnectionInfo = iTable.getConnectionInfo();
		MIRStoreConnection mirStoreConnection = importConnection(iConnectionInfo);
		MIRStoreModel xmiModel = null;
		if (mirStoreConnection != null) {
			location = (short) mirStoreConnection.getStoreType();
			// The schema with the empty name holds OLAP dimensions and is the universe package
			// that importColumns passes to createProxyFeature.
			mirSchema = getSchema(mirStoreConnection, "");
		}

		// The classifier of the report and the source classifier it is mapped from.
		MIRClassifier mirClassifier = null;
		MIRClassifier mirSourceClassifier = null;
		// Relational connections. A command table becomes an SQL Query data set whose classifier
		// map holds the command text. A procedure becomes a query data set mapped from a source
		// table (XML ODBC) or from the procedure's result set. Any other table becomes an alias
		// classifier mapped from a physical table in the parsed schema.
		if (location == 0) {
			if (iTable instanceof ICommandTable) {
				ICommandTable iCommandTable = (ICommandTable) iTable;
				String sqlQuery = iCommandTable.getCommandText();

				MIRDataSet mirDataSet = new MIRDataSet();
				mirDataSet.setName(aliasName);
				mirDataSet.setDescription(description);
				mirDataSet.setNativeType(NATIVE_TYPE_SQL_QUERY);
				// Keyed by alias so that importJoin can find the classifier by the link's alias
				// names.
				tables.put(aliasName, mirDataSet);
				mirPackage.addNamespaceElementUniqueName(mirDataSet);

				setQueryToConnectionReference(mirDataSet, mirStoreConnection);

				// The SQL kept as the map's operation is parsed later by the SQL parser in
				// parseReportFields.
				MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirDataSet, true);
				mirClassifierMap.setOperation(sqlQuery);
				mirClassifier = mirDataSet;

			}
			else if (iTable instanceof IProcedure) {
				// This branch records no query-to-connection reference, so parseReportFields
				// parses its map with database type 0 and no connection. The source table is
				// created in the connection's default schema under the procedure's name.
				if (mirStoreConnection.getSystemType().equals("XML ODBC")) {
					// Import an XML procedure as a query on a generated table.

					IProcedure iProcedure = (IProcedure) iTable;
					Fields parameters = iProcedure.getParameters();
					for (int i = 0; i < parameters.size(); i++) {
					}
					MIRDataSet mirDataSet = new MIRDataSet();
					mirDataSet.setName(aliasName);
					mirDataSet.setDescription(description);
					mirDataSet.setNativeType(NATIVE_TYPE_XML_QUERY);
					tables.put(aliasName, mirDataSet);
					mirPackage.addNamespaceElementUniqueName(mirDataSet);
					mirClassifier = mirDataSet;

					mirSourceClassifier = createTable(mirStoreConnection, "", tableName);
					MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirDataSet, true);
					MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirSourceClassifier);

				}
				else {
					IProcedure iProcedure = (IProcedure) iTable;
					Fields parameters = iProcedure.getParameters();
					for (int i = 0; i < parameters.size(); i++) {
					}
					MIRDataSet mirDataSet = new MIRDataSet();
					mirDataSet.setName(aliasName);
					mirDataSet.setDescription(description);
					mirDataSet.setNativeType(NATIVE_TYPE_PROCEDURE_QUERY);
					tables.put(aliasName, mirDataSet);
					mirPackage.addNamespaceElementUniqueName(mirDataSet);
					mirClassifier = mirDataSet;

					setQueryToConnectionReference(mirDataSet, mirStoreConnection);

					// The procedure and its result data set are created in the connection's
					// default schema, or reused when a stored procedure of that name already
					// exists there.
					mirSourceClassifier = createProcedure(mirStoreConnection, "", tableName);
					MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirDataSet, true);
					MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirSourceClassifier);
				}

			}
			else {
				MIRAliasClassifier mirAliasTable = new MIRAliasClassifier();
				mirAliasTable.setName(aliasName);
				mirAliasTable.setDescription(description);
				mirAliasTable.setNativeType(NATIVE_TYPE_ALIAS_TABLE);
				tables.put(aliasName, mirAliasTable);
				mirPackage.addNamespaceElementUniqueName(mirAliasTable);
				mirClassifier = mirAliasTable;

				MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirAliasTable, true);

				mirSourceClassifier = createTable(mirStoreConnection, schemaName, tableName);
				MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirSourceClassifier);
			}

		}
		else if (location == 1) {
			// Multidimensional or unresolved connections. A command table becomes a Universe Query
			// data set whose SQL is kept but never parsed, and its universe model is looked up for
			// column mapping. Other tables become OLAP dimensions only when a schema exists;
			// otherwise no classifier is built and no columns are imported.
			if (iTable instanceof ICommandTable) {
				ICommandTable iCommandTable = (ICommandTable) iTable;
				String sqlQuery = iCommandTable.getCommandText();

				MIRDataSet mirDataSet = new MIRDataSet();
				mirDataSet.setName(aliasName);
				mirDataSet.setDescription(description);
				mirDataSet.setNativeType(NATIVE_TYPE_UNIVERSE_QUERY);
				tables.put(aliasName, mirDataSet);
				mirPackage.addNamespaceElementUniqueName(mirDataSet);
				mirClassifier = mirDataSet;

				String universeUID = getUniverseUID(iConnectionInfo);
				if (mirStoreConnection != null) {
					setQueryToConnectionReference(mirDataSet, mirStoreConnection);
					if ((universeUID != null) && (universeUID.isEmpty() == false)) {
						xmiModel = findUniverseXmiModel(universeUID);
						if (xmiModel == null) {
							// The error names the universe UID, the table alias and the report,
							// and the import continues without universe mapping.
							MBI_BOCRST.ERR_UNIVERSE_NOT_FOUND.log(new Object[] { universeUID, aliasName, mirReport.getName() });
						}
					}
				}
				else {
					MBI_BOCRST.ERR_UNIVERSE_NOT_FOUND.log(new Object[] { universeUID, aliasName, mirReport.getName() });
				}

				MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirDataSet, true);
				mirClassifierMap.setOperation(sqlQuery);


			}
			else {
				if (mirSchema != null) {
					MIRDimension mirDimension = new MIRDimension();
					mirDimension.setName(aliasName);
					mirDimension.setDescription(description);
					mirDimension.setNativeType(NATIVE_TYPE_OLAP_DIMENSION);
					tables.put(aliasName, mirDimension);
					mirSchema.addNamespaceElementUniqueName(mirDimension);
					mirClassifier = mirDimension;
				}
			}
		}

		if (mirClassifier != null)
			importColumns(iTable, mirClassifier, mirSourceClassifier, mirReport, mirSchema, xmiModel);
	}

	/*
	  Database catalog.
	 */
	@SuppressWarnings("unchecked")
	private MIRStoreConnection getDatabaseCatalog(String catalogName) {
		// Returns the first model connection with exactly this name, or creates and adds one.
		// Connections made here are not recorded in connectionsHashtable.
		MIRStoreConnection mirStoreConnection = null;
		for (Iterator<MIRStoreConnection> iterator = model.getStoreConnections().iterator(); iterator.hasNext();) {
			MIRStoreConnection mirConnection = iterator.next();
			if (mirConnection.getName().equals(catalogName)) {
				mirStoreConnection = mirConnection;
				break;
			}
		}

		if (mirStoreConnection == null) {
			mirStoreConnection = new MIRStoreConnection();
			mirStoreConnection.setName(catalogName);
			model.addStoreConnection(mirStoreConnection);
		}
		return mirStoreConnection;
	}

	/*
	  The formal step: table -> class
	 */
	public MIRClass createTable(String catalogName, String schemaName, String tableName) {
		// An empty catalog name is replaced by a connection named "UNKNOWN".
		MIRClass mirTable = null;
		MIRStoreConnection databaseCatalog = null;
		if (!catalogName.isEmpty()) {
			databaseCatalog = getDatabaseCatalog(catalogName);
		}
		else {
			databaseCatalog = getDatabaseCatalog("UNKNOWN");
		}

		mirTable = createTable(databaseCatalog, schemaName, tableName);
		return mirTable;
	}

	/* 
	  The actual step: table -> class
	*/
	public MIRClass createTable(MIRStoreConnection connection, String schemaName, String tableName) {
		// Returns the class of that name already in the schema when one exists (element type 13),
		// so tables used by several reports share one physical class. Otherwise a persistent class
		// with native type Table is added.
		MIRConnectionPackage schema = getSchema(connection, schemaName);
		MIRNamespaceElement existingElement = schema.getNamespaceElement(tableName);
		// 13: class
		if ((existingElement != null) && (existingElement.getElementType() == 13))
			return (MIRClass) existingElement;

		MIRClass mirTable = new MIRClass();
		mirTable.setName(tableName);
		mirTable.setCppPersistent(true);
		mirTable.setCppClassType((byte) 0);
		mirTable.setNativeType(NATIVE_TYPE_TABLE);
		schema.addNamespaceElementUniqueName(mirTable);
		return mirTable;
	}

	/*
	  Get or create the result data set of a stored procedure.
	 */
	public MIRDataSet createProcedure(MIRStoreConnection connection, String schemaName, String procedureName) {
		// A stored procedure (element type 67) already in the schema contributes its result data
		// set. Otherwise a new procedure and a result data set of the same name are created.
		MIRDataSet mirDataSet = null;
		MIRConnectionPackage schema = getSchema(connection, schemaName);
		MIRNamespaceElement existingElement = schema.getNamespaceElement(procedureName);
		// 67: stored procedure
		if ((existingElement != null) && (existingElement.getElementType() == 67)) {
			mirDataSet = ((MIRStoredProcedure) existingElement).getResultDataSet();
		}
		else {
			MIRStoredProcedure mirStoredProcedure = new MIRStoredProcedure();
			mirStoredProcedure.setName(procedureName);
			schema.addNamespaceElementUniqueName(mirStoredProcedure);

			mirDataSet = new MIRDataSet();
			mirDataSet.setName(procedureName);
			mirStoredProcedure.addResultDataSet(mirDataSet);
		}
		return mirDataSet;
	}

	/*
	  Get or create a column of a table.
	 */
	public MIRAttribute createColumn(MIRClass mirTable, String columnName) {
		// Returns the existing attribute of that name, or appends a new optional one at the next
		// zero-based position with the "undefined" base type.
		MIRAttribute mirAttribute = (MIRAttribute) mirTable.getFeature(columnName);
		if (mirAttribute == null) {
			mirAttribute = new MIRAttribute();
			mirAttribute.setName(columnName);
			mirAttribute.setPosition((short) mirTable.getFeatureCount());
			mirAttribute.setOptional(true);
			mirAttribute.addType(getBaseType("undefined"));
			mirTable.addFeature(mirAttribute);
		}
		return mirAttribute;

	}

	/*
	  Import columns.
	 */
	@SuppressWarnings("unchecked")
	private void importColumns(ITable iTable, MIRClassifier mirTable, MIRClassifier mirDataSet, MIRReport mirReport,
					MIRConnectionPackage mirSchema, MIRStoreModel xmiModel) {
		// For each data field of the SDK table, creates the report column and records its formula
		// form. It then gives the column a type, registers it for formula lookups and, where
		// possible, maps it from a source column and from universe objects.
		MIRClassifierMap mirClassifierMap = null;
		// Query and alias classifiers get a classifier map in importTable; OLAP dimensions do not.
		if (mirTable.getDestinationOfClassifierMap() != null) {
			mirClassifierMap = mirTable.getDestinationOfClassifierMap();
		}

		Fields fields = iTable.getDataFields();
		for (int i = 0; i < fields.size(); i++) {
			IDBField dbField = (IDBField) fields.getField(i);
			String columnDescription = dbField.getDescription();
			String columnFormulaForm = dbField.getFormulaForm();
			String columnName = dbField.getName();
			String columnUniqueID = dbField.getUniqueID();


			// add column as attribute (13: class, 87: dimension, 106: data set, 101: alias classifier)
			MIRFeature mirColumn = null;
			// The column kind follows the classifier's element type: 13 (class) gives an
			// attribute, 87 (dimension) a dimension attribute, 106 (data set) a data attribute,
			// and 101 (alias classifier) an alias feature.
			if (mirTable.getElementType() == 13) {
				mirColumn = new MIRAttribute();
			}
			else if (mirTable.getElementType() == 87) {
				mirColumn = new MIRDimensionAttribute();
			}
			else if (mirTable.getElementType() == 106) {
				mirColumn = new MIRDataAttribute();
			}
			else if (mirTable.getElementType() == 101) {
				mirColumn = new MIRAliasFeature();
			}
			assert (mirColumn != null);

			mirColumn.setName(columnName);
			mirColumn.setPhysicalName(columnName);
			// importJoin builds its condition text from these stored formula forms.
			formulaHashtable.put(mirColumn, columnFormulaForm);
			// The position is the feature count before adding, so columns are numbered from zero
			// in field order.
			mirColumn.setPosition((short) mirTable.getFeatureCount());
			mirTable.addFeature(mirColumn);
			mirColumn.setDescription(columnDescription);
			if (mirColumn instanceof MIRStructuralFeature) {
				((MIRStructuralFeature) mirColumn).setOptional(true);
			}

			// The type comes from the SDK field. The column is then registered under its
			// lowercased formula form, so field lookups anywhere in the report resolve to it.
			importDatatype(dbField, mirColumn);

			// add the column as a lookup so we can access from anywhere else
			registerDBField(columnFormulaForm, mirColumn, mirReport);

			MIRFeature mirFeature = null;
			// The source classifier (physical table, procedure result set or XML table) gets a
			// column of the same name and type as the report column, unless it already has one.
			// Because createTable reuses classes, reports reading the same table in the same
			// schema share that physical column.
			if (mirDataSet != null) {
				mirFeature = mirDataSet.getFeature(columnName);
				if (mirFeature == null) {
					if (mirDataSet instanceof MIRClass) {
						mirFeature = new MIRAttribute();
					}
					else if (mirDataSet instanceof MIRDataSet) {
						mirFeature = new MIRDataAttribute();
					}
					mirFeature.setName(columnName);
					mirFeature.setPosition((short) mirDataSet.getFeatureCount());
					if (mirFeature instanceof MIRStructuralFeature) {
						((MIRStructuralFeature) mirFeature).setOptional(true);
					}
					mirFeature.addType(mirColumn.getType());
					mirDataSet.addFeature(mirFeature);
				}
			}

			MIRFeatureMap mirFeatureMap = null;
			if ((mirClassifierMap != null) && (mirFeature != null)) {
				mirFeatureMap = new MIRFeatureMap();
				mirClassifierMap.addFeatureMap(mirFeatureMap);
				// Feature-map positions are taken after adding, so they count from 1.
				mirFeatureMap.setPosition((short) mirClassifierMap.getFeatureMapCount());
				mirFeatureMap.addDestinationFeature(mirColumn);
				MIRBridgeLib.addSourceFeature(mirFeatureMap, mirFeature);
			}

			// Map the column to the universe objects it depends on.
			if (xmiModel != null) {
				// A column name like Customer\Name splits into the class "Customer" and the object
				// "Name", and the class is looked up by name. A name without a backslash is
				// matched against any class that holds an object of that name. Each class found
				// gets a proxy feature that becomes a source of a new feature map.
				int dot_pos = columnName.indexOf("\\");
				String featureName = "";
				Collection<MIRDimension> dimensions = null;
				if (dot_pos == -1) {
					featureName = columnName;
					dimensions = findUniverseClassByObjectName(xmiModel, columnName);
				}
				else {
					String class_name = columnName.substring(0, dot_pos);
					featureName = columnName.substring(dot_pos + 1);
					dimensions = findUniverseClass(xmiModel, class_name);
				}

				if (debug) {
					System.out.println("Field " + columnFormulaForm + " depends on ");

					for (MIRDimension dimension : dimensions) {
						System.out.println(mirSchema.getName() + "->" + dimension.getName() + "->" + featureName);
					}
				}

				assert mirClassifierMap != null;
				// The feature map is created even when no class matched, which leaves the column
				// with a map that has no source.
				mirFeatureMap = new MIRFeatureMap();
				mirClassifierMap.addFeatureMap(mirFeatureMap);
				mirFeatureMap.setPosition((short) mirClassifierMap.getFeatureMapCount());
				mirFeatureMap.addDestinationFeature(mirColumn);

				Iterator<MIRDimension> iter2 = dimensions.iterator();
				while (iter2.hasNext()) {
					MIRDimension dim = iter2.next();
					MIRFeature universeColumn = createProxyFeature(mirSchema, dim, featureName, mirColumn.getType());
					if (universeColumn != null) {
						// A proxy feature shared by several columns keeps the native id of the
						// last column mapped to it.
						universeColumn.setNativeId(columnUniqueID);

						MIRBridgeLib.addSourceClassifier(mirClassifierMap, universeColumn.getClassifier());
						MIRBridgeLib.addSourceFeature(mirFeatureMap, universeColumn);
					}
				}
			}
		}
	}

	/*
	  Get or create the proxy feature of a universe object.
	 */
	@SuppressWarnings("unchecked")
	private MIRFeature createProxyFeature(MIRConnectionPackage mirUniverse, MIRDimension mirBoUniverseClass,
					String featureName, MIRType mirType) {

		// Builds the proxy path from the Universes design package, to a package named after the
		// universe connection, to a dimension named after the universe class, to the feature. Each
		// level is created only when missing, so repeated calls reuse the same objects. It returns
		// null when the universe class has no feature with this name.
		MIRDesignPackage proxyPackage = model.getDesignPackage(DB_TYPE_UNIVERSE);
		if (proxyPackage == null) {
			proxyPackage = new MIRDesignPackage();
			proxyPackage.setName(DB_TYPE_UNIVERSE);
			proxyPackage.setUserDefined(false);
			proxyPackage.addStoreModel(model);
		}

		MIRDesignPackage proxySchema = (MIRDesignPackage) proxyPackage.getNamespaceElement(mirUniverse.getStoreConnection().getName());
		if (proxySchema == null) {
			proxySchema = new MIRDesignPackage();
			proxySchema.setName(mirUniverse.getStoreConnection().getName());
			proxySchema.setUserDefined(false);
			proxySchema.setNativeType(NATIVE_TYPE_UNIVERSE);
			proxySchema.addNamespace(proxyPackage);
		}

		MIRDimension mirUniverseClass = (MIRDimension) proxySchema.getNamespaceElement(mirBoUniverseClass.getName());
		if (mirUniverseClass == null) {
			mirUniverseClass = new MIRDimension();
			mirUniverseClass.setName(mirBoUniverseClass.getName());
			mirUniverseClass.setNativeType(NATIVE_TYPE_CLASS);
			mirUniverseClass.addNamespace(proxySchema);
			// The proxy class is also imported by the universe connection package, which ties it
			// to that connection.
			mirUniverseClass.addImportedByPackage(mirUniverse);
		}

		MIRFeature mirFeature = mirUniverseClass.getFeature(featureName);
		if (mirFeature == null) {
			MIRFeature mirBoUniverseAttr = mirBoUniverseClass.getFeature(featureName);
			if (mirBoUniverseAttr == null)
				return null;

			// 97: measure, 88: dimension attribute
			if (mirBoUniverseAttr.getElementType() == 97) {
				// A measure (element type 97) becomes a MIRMeasure and sets the proxy class's type
				// to 0. A dimension attribute (88) becomes a MIRDimensionAttribute. Either one
				// takes the report column's type.
				mirFeature = new MIRMeasure();
				mirUniverseClass.setType((byte) 0);
			}
			else if (mirBoUniverseAttr.getElementType() == 88) {
				mirFeature = new MIRDimensionAttribute();
			}
			assert (mirFeature != null);

			mirFeature.setName(featureName);
			mirFeature.setNativeType(mirBoUniverseAttr.getNativeType());
			mirFeature.addClassifier(mirUniverseClass);
			mirFeature.addType(mirType);
		}
		return mirFeature;
	}

	/*
	  Guess data type.
	 */
	private void importDatatype(IField iField, MIRFeature mirFeature) {
		// A null field, as used for dynamic text and formula-form-only attributes, falls back to
		// the unknown field type with length 0. A type is added only when the feature has none, so
		// the first import of a shared feature decides its type.
		int length = 0;
		FieldValueType type = FieldValueType.unknownField;
		if (iField != null) {
			length = iField.getLength();
			type = iField.getType();
		}
		if (mirFeature.getType() == null) {
			mirFeature.addType(importDatatype(type, length));
		}
	}

	private MIRType importDatatype(FieldValueType type, int length) {
		// The SDK type's numeric value, as a string, is looked up in the converter together with
		// the field length, and every call adds a new derived type to the model. That type is
		// derived from the shared base type of its logical name, and its native logical type is
		// moved into the native data type field. importModel calls factorizeTypes on the model
		// after the import.
		String dataTypeCode = Integer.toString(type.value());
		MIRDerivedType mirDerivedType = dataTypeConverter.getImportType(dataTypeCode, length, 0, "");
		mirDerivedType.setUserDefined(false);
		model.addType(mirDerivedType);

		mirDerivedType.addDerivedFromConcreteType(getBaseType(MIRBaseTypeList.getLogicalName(mirDerivedType.getDataType())));

		mirDerivedType.setNativeDataType(mirDerivedType.getNativeLogicalDataType());
		mirDerivedType.setNativeLogicalDataType("");

		return mirDerivedType;
	}

	/*
	  Get base data type.
	 */
	private MIRBaseType getBaseType(String name) {
		// One base type per name, cached so that all derived types and columns using that name
		// share it.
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

	/*
	  Import a table join.
	 */
	private void importJoin(ITableLink iTableLink, MIRDesignPackage mirPackage) {
		// Turns an SDK table link into a join between the two alias classifiers, with one
		// condition feature whose text pairs the link's fields.
		TableJoinType joinType = iTableLink.getJoinType();
		IStrings leftNames = iTableLink.getSourceFieldNames();
		IStrings rightNames = iTableLink.getTargetFieldNames();
		String leftAlias = iTableLink.getSourceTableAlias();
		String rightAlias = iTableLink.getTargetTableAlias();
		MIRClassifier leftTable = tables.get(leftAlias);
		MIRClassifier rightTable = tables.get(rightAlias);


		// A link is skipped when either alias has no classifier in the table map.
		if ((leftTable == null) || (rightTable == null)) {
			return;
		}

		// join type: 0 = inner, 1 = full outer, 2 = left outer, 3 = right outer
		String operation = "=";
		String leftCardinality = "1..*";
		String rightCardinality = "1..*";
		byte joinJoinNature = 0;

		if (joinType == TableJoinType.advance)
		{
			joinJoinNature = 0;
			operation = "=";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.equalJoin) {
			joinJoinNature = 0;
			operation = "=";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.greaterOrEqualJoin) {
			joinJoinNature = 0;
			operation = ">=";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.greaterThanJoin) {
			joinJoinNature = 0;
			operation = ">";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.leftOuterJoin)
		{
			joinJoinNature = 2;
			operation = "=";
			leftCardinality = "0..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.lessOrEqualJoin) {
			joinJoinNature = 0;
			operation = "<=";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.lessThanJoin) {
			joinJoinNature = 0;
			operation = "<";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.notEqualJoin) {
			joinJoinNature = 0;
			operation = "<>";
			leftCardinality = "1..*";
			rightCardinality = "1..*";
		}
		else if (joinType == TableJoinType.outerJoin) {
			joinJoinNature = 1;
			operation = "=";
			leftCardinality = "0..*";
			rightCardinality = "0..*";
		}
		else if (joinType == TableJoinType.rightOuterJoin) {
			joinJoinNature = 3;
			operation = "=";
			leftCardinality = "1..*";
			rightCardinality = "0..*";
		}


		// The join is named "leftAlias-rightAlias" and added to the report folder, where
		// parseReportFields finds it.
		MIRJoin mirJoin = new MIRJoin();
		mirJoin.setName(leftAlias + "-" + rightAlias);
		mirJoin.setType(joinJoinNature);
		mirJoin.setUserDefined(true);
		mirJoin.addNamespace(mirPackage);

		MIRJoinRole mirJoinRole = new MIRJoinRole();
		mirJoinRole.setLeft(true);
		mirJoinRole.setMultiplicity(leftCardinality);
		mirJoinRole.addJoin(mirJoin);
		mirJoinRole.addClassifier(leftTable);

		mirJoinRole = new MIRJoinRole();
		mirJoinRole.setLeft(false);
		mirJoinRole.setMultiplicity(rightCardinality);
		mirJoinRole.addJoin(mirJoin);
		mirJoinRole.addClassifier(rightTable);


		// The condition's feature map collects the paired columns, and the join's classifier map
		// lists both tables as sources.
		MIRCondition mirCondition = new MIRCondition();
		mirCondition.setName(mirJoin.getName()); 
		mirCondition.addClassifier(mirJoin);

		MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
		MIRBridgeLib.addSourceClassifier(mirClassifierMap, leftTable);
		MIRBridgeLib.addSourceClassifier(mirClassifierMap, rightTable);
		

		MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);

		String condition = "";
		int compare = 0;
		// Field names are paired by index up to the shorter list, and a pair is skipped when
		// either column is missing. For formula forms {A.x} and {B.y} with "=", the text becomes
		// {A.x}={B.y}; each further pair adds " AND " before its term.
		while ((compare < leftNames.size()) && (compare < rightNames.size())) {
			String leftName = leftNames.getString(compare);
			String rightName = rightNames.getString(compare);

			MIRFeature leftColumn = leftTable.getFeature(leftName);
			MIRFeature rightColumn = rightTable.getFeature(rightName);
			if ((leftColumn != null) && (rightColumn != null)) {
				if (condition.length() > 0)
				{
					condition += " AND ";
				}
				condition += formulaHashtable.get(leftColumn) + operation + formulaHashtable.get(rightColumn);

				MIRBridgeLib.addSourceFeature(mirFeatureMap, leftColumn);
				MIRBridgeLib.addSourceFeature(mirFeatureMap, rightColumn);

			}
			compare++;
		}
		// This text is parsed by the Crystal expression parser in parseReportFields.
		mirFeatureMap.setOperation(condition);
	}

	/*
	  Import a report area.
	 */
	private void importReportArea(IArea iArea, MIRReportPage mirPage, MIRReportPageBody mirPageBody, MIRReport mirReport) {
		// Areas are like header/footer/body.
		MIRReportItem mirAreaItem = null;

		// Report header and footer areas become the page header at position 0 and the page footer
		// at position 2, both under the page. Every other kind becomes a rectangle under the body,
		// positioned at the body's child count before adding; wholeReport is the exception and is
		// set to 0. Each section of the area is then imported beneath it.
		String areaName = iArea.getName();
		AreaSectionKind areaKind = iArea.getKind();
		MIRReportItem mirParentItem = null;
		int mirAreaPosition = 0;

		if (areaKind == AreaSectionKind.detail) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("detail");
			mirAreaPosition = mirPageBody.getChildReportItemCount();
			mirParentItem = mirPageBody;
		}
		else if (areaKind == AreaSectionKind.groupFooter) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("groupFooter");
			mirAreaPosition = mirPageBody.getChildReportItemCount();
			mirParentItem = mirPageBody;
		}
		else if (areaKind == AreaSectionKind.groupHeader) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("groupHeader");
			mirAreaPosition = mirPageBody.getChildReportItemCount();
			mirParentItem = mirPageBody;
		}
		else if (areaKind == AreaSectionKind.invalid) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("invalid");
			mirAreaPosition = mirPageBody.getChildReportItemCount();
			mirParentItem = mirPageBody;
		}
		else if (areaKind == AreaSectionKind.pageFooter) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("pageFooter");
			mirAreaPosition = mirPageBody.getChildReportItemCount();
			mirParentItem = mirPageBody;
		}
		else if (areaKind == AreaSectionKind.pageHeader) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("pageHeader");
			mirAreaPosition = mirPageBody.getChildReportItemCount();
			mirParentItem = mirPageBody;
		}
		else if (areaKind == AreaSectionKind.reportFooter) {
			mirAreaItem = new MIRReportPageFooter();
			mirAreaItem.setNativeType("reportFooter");
			mirAreaPosition = 2;
			mirParentItem = mirPage;
		}
		else if (areaKind == AreaSectionKind.reportHeader) {
			mirAreaItem = new MIRReportPageHeader();
			mirAreaItem.setNativeType("reportHeader");
			mirAreaPosition = 0;
			mirParentItem = mirPage;
		}
		else if (areaKind == AreaSectionKind.wholeReport) {
			mirAreaItem = new MIRReportRectangle();
			mirAreaItem.setNativeType("wholeReport");
			mirAreaPosition = 0;
			mirParentItem = mirPageBody;
		}
		assert (mirAreaItem != null);
		assert (mirParentItem != null);


		// add to report structure
		mirAreaItem.setName(areaName);
		mirParentItem.addChildReportItem(mirAreaItem);
		mirAreaItem.setPosition((short) mirAreaPosition);

		Sections sections = iArea.getSections();
		for (int i = 0; i < sections.size(); i++) {
			ISection iSection = (ISection) sections.getSection(i);
			importSection(iSection, mirAreaItem, mirReport);
		}
	}

	/*
	  Import a section.
	  The section is part of an area.
	 */
	private void importSection(ISection iSection, MIRReportItem mirAreaItem, MIRReport mirReport) {
		// Sections are like header/footer/body.
		MIRReportItem mirSection = null;

		// Each section becomes a rectangle that carries its kind as native type. Its position is
		// the area's child count after it is added, so sections count from 1.
		String sectionName = iSection.getName();
		AreaSectionKind sectionKind = iSection.getKind();

		if (sectionKind == AreaSectionKind.detail) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("detail");
		}
		else if (sectionKind == AreaSectionKind.groupFooter) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("groupFooter");
		}
		else if (sectionKind == AreaSectionKind.groupHeader) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("groupHeader");
		}
		else if (sectionKind == AreaSectionKind.invalid) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("invalid");
		}
		else if (sectionKind == AreaSectionKind.pageFooter) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("pageFooter");
		}
		else if (sectionKind == AreaSectionKind.pageHeader) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("pageHeader");
		}
		else if (sectionKind == AreaSectionKind.reportFooter) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("reportFooter");
		}
		else if (sectionKind == AreaSectionKind.reportHeader) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("reportHeader");
		}
		else if (sectionKind == AreaSectionKind.wholeReport) {
			mirSection = new MIRReportRectangle();
			mirSection.setNativeType("wholeReport");
		}
		assert (mirSection != null);

		mirSection.setName(sectionName);
		mirSection.addParentReportItem(mirAreaItem);
		mirSection.setPosition((short) mirAreaItem.getChildReportItemCount());

		ReportObjects objects = iSection.getReportObjects();
		for (int i = 0; i < objects.size(); i++) {
			IReportObject iReportObject = objects.getReportObject(i);
			importReportObject(iReportObject, mirSection, mirReport);
		}
	}

	/*
	  Connect a report field to its attribute, unless it is already connected.
	 */
	private void connectReportField(MIRReportField mirReportItem, MIRFeature mirReportAttribute) {
		// The first attribute attached to a report field stays, and a null attribute leaves the
		// field unlinked.
		if ((mirReportAttribute != null) && (mirReportItem.getFeature() == null))
			mirReportItem.addFeature(mirReportAttribute);
	}

	/*
	  Import a report objet.
	 */
	@SuppressWarnings("unchecked")
	private void importReportObject(IReportObject iReportObject, MIRReportItem mirReportItemArea, MIRReport mirReport) {
		// Creates one report item per SDK object under the section and links field-like objects to
		// their report attributes. Lines and invalid objects create nothing, and kinds not listed
		// below are skipped as well.
		MIRReportItem mirReportItem = null;

		String objectName = iReportObject.getName();
		ReportObjectKind objectKind = iReportObject.getKind();

		// A blob field is linked to the attribute found from its data source name.
		if (objectKind == ReportObjectKind.blobField) {
			IBlobFieldObject iBlobFieldObject = (IBlobFieldObject) iReportObject;

			mirReportItem = new MIRReportField();
			mirReportItem.setNativeType("blob field");

			MIRFeature mirReportAttribute = importReportAttribute(iBlobFieldObject.getDataSourceName(), mirReport);
			connectReportField((MIRReportField) mirReportItem, mirReportAttribute);

		}
		else if (objectKind == ReportObjectKind.box) {
			mirReportItem = new MIRReportRectangle();
			mirReportItem.setNativeType("box");
		}
		else if (objectKind == ReportObjectKind.chart) {
			// Chart condition fields go into a "Conditions" axis with role 1, and data fields into
			// a "Data" axis with role 2. Each becomes a report field named after its attribute,
			// positioned from 1.
			IChartObject iChartObject = (IChartObject) iReportObject;
			mirReportItem = new MIRReportChart();
			mirReportItem.setNativeType("chart");

			IChartDefinition iChartDefinition = iChartObject.getChartDefinition();
			Fields conditionFields = iChartDefinition.getConditionFields();
			if ((conditionFields != null) && (conditionFields.size() > 0)) {
				MIRReportAxis mirReportAxis = new MIRReportAxis();
				mirReportAxis.setName("Conditions");
				mirReportAxis.setRole((byte) 1);
				mirReportItem.addChildReportItem(mirReportAxis);
				mirReportAxis.setPosition((short) mirReportItem.getChildReportItemCount());

				for (int i = 0; i < conditionFields.size(); i++) {
					IField iField = conditionFields.getField(i);
					MIRReportField mirReportField = new MIRReportField();
					mirReportAxis.addChildReportItem(mirReportField);
					mirReportField.setPosition((short) mirReportAxis.getChildReportItemCount());

					MIRFeature mirReportAttribute = importReportAttribute(iField, mirReport);
					connectReportField(mirReportField, mirReportAttribute);
					if (mirReportAttribute != null)
						mirReportField.setName(mirReportAttribute.getName());
				}
			}

			Fields dataFields = iChartDefinition.getDataFields();
			if ((dataFields != null) && (dataFields.size() > 0)) {
				MIRReportAxis mirReportAxis = new MIRReportAxis();
				mirReportAxis.setName("Data");
				mirReportAxis.setRole((byte) 2);
				mirReportItem.addChildReportItem(mirReportAxis);
				mirReportAxis.setPosition((short) mirReportItem.getChildReportItemCount());

				for (int i = 0; i < dataFields.size(); i++) {
					IField iField = dataFields.getField(i);
					MIRReportField mirReportField = new MIRReportField();
					mirReportAxis.addChildReportItem(mirReportField);
					mirReportField.setPosition((short) mirReportAxis.getChildReportItemCount());

					MIRFeature mirReportAttribute = importReportAttribute(iField, mirReport);
					connectReportField(mirReportField, mirReportAttribute);
					if (mirReportAttribute != null)
						mirReportField.setName(mirReportAttribute.getName());
				}
			}
		}
		else if (objectKind == ReportObjectKind.crosstab) {
			// A crosstab becomes a matrix item; its definition is not read.
			ICrossTabObject iCrossTabObject = (ICrossTabObject) iReportObject;
			mirReportItem = new MIRReportMatrix();
			mirReportItem.setNativeType("crosstab");

			if (iCrossTabObject.getCrossTabDefinition() != null) {
			}
		}
		else if (objectKind == ReportObjectKind.field) {
			// A field resolved to an attribute gives a report field. One that cannot be resolved
			// becomes a text item holding its data source name, so the item is still kept.
			IFieldObject iFieldObject = (IFieldObject) iReportObject;
			String dataSourceName = iFieldObject.getDataSourceName();
			MIRFeature mirReportAttribute = importReportAttribute(dataSourceName, mirReport);
			if (mirReportAttribute != null) {
				mirReportItem = new MIRReportField();
				connectReportField((MIRReportField) mirReportItem, mirReportAttribute);
			}
			else
			{
				mirReportItem = new MIRReportText();
				((MIRReportText) mirReportItem).setValue(dataSourceName);
			}
			mirReportItem.setNativeType("field");
		}
		else if (objectKind == ReportObjectKind.fieldHeading) {
			IFieldHeadingObject iFieldHeadingObject = (IFieldHeadingObject) iReportObject;
			mirReportItem = new MIRReportText();
			mirReportItem.setNativeType("field heading");
			String fieldName = iFieldHeadingObject.getFieldObjectName();
			((MIRReportText) mirReportItem).setValue(fieldName);
		}
		else if (objectKind == ReportObjectKind.invalid) {
			return;
		}
		else if (objectKind == ReportObjectKind.line) {
			return;
		}
		else if (objectKind == ReportObjectKind.map) {
			mirReportItem = new MIRReportChart();
			mirReportItem.setNativeType("map");
		}
		else if (objectKind == ReportObjectKind.olapGrid) {
			mirReportItem = new MIRReportChart();
			mirReportItem.setNativeType("olap grid");
		}
		else if (objectKind == ReportObjectKind.picture) {
			mirReportItem = new MIRReportRectangle();
			mirReportItem.setNativeType("picture");
		}
		else if (objectKind == ReportObjectKind.subreport) {
			// The subreport object becomes a text item naming the subreport. It references that
			// subreport's first report item, its page, found through reportsByNameHashtable.
			ISubreportObject iSubreportObject = (ISubreportObject) iReportObject;
			mirReportItem = new MIRReportText();
			mirReportItem.setNativeType("subreport");

			String subreportName = iSubreportObject.getSubreportName();
			((MIRReportText) mirReportItem).setValue(subreportName);

			MIRReport mirSubReport = reportsByNameHashtable.get(subreportName);
			if (mirSubReport != null) {
				MIRReportPage mirReportPage = null;
				Iterator<MIRReportItem> iter = mirSubReport.getReportItemIterator();
				if (iter.hasNext()) {
					mirReportPage = (MIRReportPage) iter.next();
				}
				if (mirReportPage != null)
					mirReportItem.addReferencedReportItem(mirReportPage);
			}
		}
		else if (objectKind == ReportObjectKind.text) {
			ITextObject iTextObject = (ITextObject) iReportObject;
			String text = iTextObject.getText();

			MIRReportAttribute mirReportAttribute = null;
			// Text containing both braces, such as "Total: {@Amount}", becomes a Formula Fields
			// attribute whose expression is the whole text. Other text stays a plain text item.
			if (text.contains("{")&&text.contains("}")) {
				mirReportAttribute = importDynamicTextAttribute(objectName, text, mirReport);
			}

			if (mirReportAttribute != null) {
				mirReportItem = new MIRReportField();
				connectReportField((MIRReportField) mirReportItem, mirReportAttribute);
			}
			else {
				mirReportItem = new MIRReportText();
				mirReportItem.setNativeType("text");
				((MIRReportText) mirReportItem).setValue(text);
			}
		}

		// An unnamed report field takes its attribute's name.
		if (mirReportItem != null) {
			mirReportItem.setName(objectName);
			if ((mirReportItem instanceof MIRReportField) && ((objectName == null) || (objectName.isEmpty()))) {
				mirReportItem.setName(((MIRReportField) mirReportItem).getFeature().getName());
			}

			// The position is the parent's child count after adding.
			mirReportItem.addParentReportItem(mirReportItemArea);
			mirReportItem.setPosition((short) mirReportItemArea.getChildReportItemCount());

			// The tooltip goes into the description and the hyperlink into the comment, each with
			// its condition formula text appended.
			IObjectFormat objectFormat = iReportObject.getFormat();
			if (objectFormat != null) {
				mirReportItem.setDescription(getReportObjectToolTip(objectFormat));
				mirReportItem.setComment(getReportObjectHyperlink(objectFormat));
			}


		}
		else
			mirReportItem = mirReportItemArea;
	}

	/*
	  Import a text object that contains field references as a formula attribute.
	 */
	private MIRReportAttribute importDynamicTextAttribute(String objectName, String formulaForm, MIRReport mirReport) {
		// Always creates a new attribute in the report's Formula Fields data set, named after the
		// text object, with the whole text as its feature map operation for the Crystal parser. It
		// is not registered by formula form, and its type is the unknown field type.
		MIRClassifier mirDataSet = null;
		MIRReportAttribute mirReportAttribute;
		MIRFeatureMap mirFeatureMap;
		MIRClassifierMap mirClassifierMap;

		String fieldName = objectName;
		mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_FORMULA_FIELDS);
		mirDataSet.setNativeType(NATIVE_TYPE_FORMULA_FIELDS);
		String text = formulaForm;

		String nativeId = "formulaField";

		mirReportAttribute = new MIRReportAttribute();
		mirReportAttribute.setName(fieldName);
		mirReportAttribute.setNativeType(nativeId);
		mirReportAttribute.setOptional(true);
		mirReportAttribute.setPosition((short) mirDataSet.getFeatureCount());
		mirDataSet.addFeatureUniqueName(mirReportAttribute);

		// add column map to feature 
		mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirReportAttribute, true);
		mirClassifierMap = mirFeatureMap.getClassifierMap(); 
		mirFeatureMap.setOperation(text);
		// The map's position is the feature map count of its classifier map.
		mirFeatureMap.setPosition((short) mirClassifierMap.getFeatureMapCount());

		importDatatype(null, mirReportAttribute);

		return mirReportAttribute;
	}

	/*
	  Get tool tip text.
	 */
	private String getReportObjectToolTip(IObjectFormat objectFormat) {
		// The static tooltip is followed by the text of the tooltip condition formula, when there
		// is one, with nothing in between: a static "Sales" and formula text "x" give "Salesx".
		String textToolTip = objectFormat.getToolTipText();

		ObjectFormatConditionFormulas formulas = objectFormat.getConditionFormulas();
		if (formulas != null) {
			IConditionFormula formula = formulas.getFormula(ObjectFormatConditionFormulaType.toolTipText);
			if (formula != null) {
				String toolTipText = formula.getText();
				if (toolTipText != null) {
					textToolTip += toolTipText;
				}
			}
		}

		return textToolTip;
	}

	/*
	  Get hyperlink text.
	 */
	private String getReportObjectHyperlink(IObjectFormat objectFormat) {
		// Same concatenation as for the tooltip, using the hyperlink text and the hyperlink
		// condition formula.
		String hyperlinkText = objectFormat.getHyperlinkText();
		ObjectFormatConditionFormulas formulas = objectFormat.getConditionFormulas();
		if (formulas != null) {
			IConditionFormula formula = formulas.getFormula(ObjectFormatConditionFormulaType.hyperlink);
			if (formula != null) {
				String hyperlinkTextFormula = formula.getText();
				if (hyperlinkTextFormula != null) {
					hyperlinkText += hyperlinkTextFormula;
				}
			}
		}

		return hyperlinkText;
	}

	/*
	  Lookup field.
	 */
	public MIRFeature lookupFieldByFormulaForm(String formulaForm, MIRReport mirReport) {
		// Keys are lowercased on both register and lookup, so "{Orders.Amount}" and
		// "{orders.amount}" find the same attribute. The report's map must have been created by
		// initializeReport.
		MIRFeature mirFeature = null;
		HashMap<String, MIRFeature> formulaFieldHashtable = report2fieldsHastable.get(mirReport);
		mirFeature = formulaFieldHashtable.get(formulaForm.toLowerCase());
		return mirFeature;
	}

	/*
	  Register a report field by its formula form.
	 */
	private void registerReportField(String formulaForm, MIRFeature mirFeature, MIRReport mirReport) {
		// A later registration under the same lowercased formula form replaces the earlier one.
		HashMap<String, MIRFeature> hashtable = report2fieldsHastable.get(mirReport);
		hashtable.put(formulaForm.toLowerCase(), mirFeature);
	}

	/*
	  Find a feature by formula in hash table.
	 */
	public MIRFeature lookupColumnByFormulaForm(String formulaForm, MIRReport mirReport) {
		// Same lowercased matching as lookupFieldByFormulaForm, but over the report's columns.
		MIRFeature mirFeature = null;
		HashMap<String, MIRFeature> formulaFieldHashtable = report2columnsHastable.get(mirReport);
		mirFeature = formulaFieldHashtable.get(formulaForm.toLowerCase());
		return mirFeature;
	}

	/*
	  Register a database column by its formula form.
	 */
	private void registerDBField(String formulaForm, MIRFeature mirFeature, MIRReport mirReport) {
		// Called for every column in importColumns; when two columns of one report share a formula
		// form, the last one is kept.
		HashMap<String, MIRFeature> hashtable = report2columnsHastable.get(mirReport);
		hashtable.put(formulaForm.toLowerCase(), mirFeature);
	}

	/*
	  Report an unknown identifier once.
	 */
	public void complainObjectNotFound(String name) {
		// Each identifier is logged once per instance, compared without case, so "Amount" and
		// "AMOUNT" produce a single message.
		if (unknownIdentifiers.contains(name.toLowerCase()) == false) {
			unknownIdentifiers.add(name.toLowerCase());
			MBI_BOCRST.REFERENCE_NOT_FOUND.log(log, new Object[] { name });
		}
	}

	/*
	  Import an attribute.
	 */
	private MIRFeature importReportAttribute(String formulaForm, MIRReport mirReport) {
		// Resolution order: a registered report attribute, then a registered column, then an SDK
		// field found through the report's data definition controller, and finally an attribute
		// built from the formula form text alone.
		MIRFeature mirReportAttribute = null;

		// quickly check if already imported
		mirReportAttribute = lookupFieldByFormulaForm(formulaForm, mirReport);
		if (mirReportAttribute != null) {
			return mirReportAttribute;
		}

		mirReportAttribute = lookupColumnByFormulaForm(formulaForm, mirReport);
		if (mirReportAttribute != null) {
			return mirReportAttribute;
		}

		// not imported yet, look up the field first
		DataDefController ddc = report2DataDefController.get(mirReport);
		IField iField = null;
		if (ddc != null) {
			iField = ddc.findFieldByFormulaForm(formulaForm);
		}
		if (iField != null) {
			mirReportAttribute = importReportAttribute(iField, mirReport);
		}
		else {
			mirReportAttribute = importReportAttributeByFormulaForm(formulaForm, mirReport);
		}
		return mirReportAttribute;
	}

	/*
	  Import list of attributes.
	 */
	private void importReportAttributes(Fields fields, MIRReport mirReport) {
		// Fields are imported in list order; importReportAttribute handles duplicates.
		for (int i = 0; i < fields.size(); i++) {
			IField iField = fields.getField(i);
			importReportAttribute(iField, mirReport);
		}
	}

	/*
	  Import an attribute.
	 */
	private MIRFeature importReportAttribute(IField iField, MIRReport mirReport) {
		// Maps one SDK field to a report attribute in the report data set for its kind and
		// registers it by formula form. It returns the existing attribute when one is already
		// registered, and null for kinds and syntaxes it does not handle.
		MIRClassifier mirDataSet = null;
		MIRReportAttribute mirReportAttribute;
		MIRFeatureMap mirFeatureMap;
		MIRClassifierMap mirClassifierMap;

		String formulaForm = iField.getFormulaForm();
		String fieldName = "";

		FieldKind nKind = iField.getKind();
		String text = "";
		String nativeId = "";
		fieldName = iField.getName();

		// Database fields create nothing. They resolve to the column registered by importColumns,
		// or to null when no column has that formula form.
		if (nKind == FieldKind.DBField) {
			return lookupColumnByFormulaForm(formulaForm, mirReport);
		}
		else if (nKind == FieldKind.formulaField) {
			IFormulaField iFormulaField = (IFormulaField) iField;
			nativeId = "formulaField";
			// Basic and Crystal syntax formulas go to Formula Fields, and SQL syntax goes to SQL
			// Expression Fields. A formula with any other syntax gets no data set and returns
			// null.
			if (iFormulaField.getSyntax() == FormulaSyntax.basic) {
				mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_FORMULA_FIELDS);
				mirDataSet.setNativeType(NATIVE_TYPE_FORMULA_FIELDS);
				nativeId = "formulaField";
			}
			else if (iFormulaField.getSyntax() == FormulaSyntax.crystal) {
				mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_FORMULA_FIELDS);
				mirDataSet.setNativeType(NATIVE_TYPE_FORMULA_FIELDS);
				nativeId = "formulaField";
			}
			else if (iFormulaField.getSyntax() == FormulaSyntax.SQL) {
				mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_SQL_EXPRESSION_FIELDS);
				mirDataSet.setNativeType(NATIVE_TYPE_SQL_EXPRESSION_FIELDS);
				nativeId = "SQLExpressionField";
			}
			text = iFormulaField.getText();
		}
		else if (nKind == FieldKind.groupNameField) {
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_GROUP_NAME_FIELDS);
			mirDataSet.setNativeType(NATIVE_TYPE_GROUP_NAME_FIELDS);
			text = formulaForm;
			nativeId = "groupNameField";
		}
		else if (nKind == FieldKind.parameterField) {
			IParameterField iParameterField = (IParameterField) iField;
			// Parameters become prompts rather than data-set attributes.
			return importReportPrompt(iParameterField, mirReport);
		}
		else if (nKind == FieldKind.runningTotalField) {
			IRunningTotalField iRunningTotalField = (IRunningTotalField) iField;
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_RUNNING_TOTAL_FIELDS);
			mirDataSet.setNativeType(NATIVE_TYPE_RUNNING_TOTAL_FIELDS);

			nativeId = "runningTotalField";

			IField iSummarizedField = iRunningTotalField.getSummarizedField();
			SummaryOperation nSummaryOperation = iRunningTotalField.getOperation();
			IField iSecondarySummarizedField = iRunningTotalField.getSecondarySummarizedField();

			// A running total's expression is built from its summary operation and summarized
			// field: an operation text OP over {Orders.Amount} gives "OP({Orders.Amount})", and a
			// missing summarized field gives "OP()". The secondary summarized field is not used.
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(nSummaryOperation.toString());
			sBuffer.append("(");
			if (iSummarizedField != null)
				sBuffer.append(iSummarizedField.getFormulaForm());
			sBuffer.append(")");
			text = sBuffer.toString();
		}
		else if (nKind == FieldKind.specialField) {
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_SPECIAL_FIELDS);
			mirDataSet.setNativeType(NATIVE_TYPE_SPECIAL_FIELDS);
			text = formulaForm;
			nativeId = "specialField";
		}
		else if (nKind == FieldKind.summaryField) {
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_SUMMARY_FIELDS);
			mirDataSet.setNativeType(NATIVE_TYPE_SUMMARY_FIELDS);
			text = formulaForm;
			nativeId = "summaryField";
		}
		else
			nativeId = "";

		if (mirDataSet == null)
			return null;

		// An unnamed field is named after its native id, for example "summaryField".
		if ((fieldName == null) || (fieldName.length() == 0))
			fieldName = nativeId;

		// This check comes after the data set lookup, so the data set for the kind exists even
		// when the attribute is found here.
		MIRFeature existingFeature = lookupFieldByFormulaForm(formulaForm, mirReport);
		if (existingFeature != null)
			return existingFeature;

		mirReportAttribute = new MIRReportAttribute();
		mirReportAttribute.setName(fieldName);
		mirReportAttribute.setDescription(iField.getDescription());
		if (nKind != FieldKind.DBField)
			formulaHashtable.put(mirReportAttribute, formulaForm);
		mirReportAttribute.setNativeType(nativeId);
		if (((MIRFeature) mirReportAttribute) instanceof MIRStructuralFeature) {
			((MIRStructuralFeature) (MIRFeature) mirReportAttribute).setOptional(true);
		}
		// The position is the data set's feature count before adding.
		mirReportAttribute.setPosition((short) mirDataSet.getFeatureCount());
		mirDataSet.addFeatureUniqueName(mirReportAttribute);

		registerReportField(formulaForm, mirReportAttribute, mirReport);

		// The expression text is stored as the attribute's feature map operation and parsed later
		// in parseReportFields.
		mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirReportAttribute, true);
		mirClassifierMap = mirFeatureMap.getClassifierMap();
		mirFeatureMap.setOperation(text);
		mirFeatureMap.setPosition((short) mirClassifierMap.getFeatureMapCount());

		importDatatype(iField, mirReportAttribute);

		return mirReportAttribute;
	}

	/*
	  Import a report prompt.
	 */
	private MIRPromptAnswer importReportPrompt(IParameterField iParameterField, MIRReport mirReport) {
		// Gets or creates the prompt named after the parameter and sets it from the SDK field: the
		// first default value becomes the initial value, multi-value the multiple selection, null
		// allowance the optional flag, and the description the question. A repeated parameter name
		// reuses the prompt and overwrites these settings.
		String fieldName = iParameterField.getName();
		String formulaForm = iParameterField.getFormulaForm();

		MIRPromptAnswer mirPromptAnswer = getReportPrompt(mirReport, fieldName);
		MIRPrompt mirPrompt = (MIRPrompt) mirPromptAnswer.getClassifier();

		ParameterFieldType nParameterFieldType = iParameterField.getParameterType();
		String boText = "";
		IField iBrowseField = iParameterField.getBrowseField();
		// The browse field's formula form becomes the answer's feature map operation;
		// parseReportFields parses it only when it is non-empty.
		if (iBrowseField != null)
			boText = iBrowseField.getFormulaForm();
		boolean allowMultipleValues = iParameterField.getAllowMultiValue();
		boolean allowNullValue = iParameterField.getAllowNullValue();
		Values values = iParameterField.getDefaultValues();
		if ((values != null) && (values.size() > 0)) {
			String defaultValue = values.getValue(0).computeText();
			mirPromptAnswer.setInitialValue(defaultValue);
		}

		mirPrompt.setMultipleSelection(allowMultipleValues);
		mirPrompt.setNativeType(nParameterFieldType.toString());
		mirPromptAnswer.setOptional(allowNullValue);
		mirPrompt.setQuestion(iParameterField.getDescription());

		importDatatype(iParameterField, mirPromptAnswer);
		registerReportField(formulaForm, mirPromptAnswer, mirReport);


		MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirPromptAnswer, true);
		mirFeatureMap.setOperation(boText);

		return mirPromptAnswer;
	}

	/*
	  Import an attribute known only by its formula form.
	 */
	private MIRFeature importReportAttributeByFormulaForm(String formulaForm, MIRReport mirReport) {
		// Builds an attribute when only the formula form text is known, choosing the data set by
		// the text's prefix.
		MIRFeature mirReportAttribute = null;

		// quickly check if already imported
		mirReportAttribute = lookupFieldByFormulaForm(formulaForm, mirReport);
		if (mirReportAttribute != null) {
			return mirReportAttribute;
		}

		MIRClassifier mirDataSet = null;
		String nativeId = "";
		String fieldName = "";
		String text = "";

		if (formulaForm.startsWith("{#")) {
			// running totals
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_RUNNING_TOTAL_FIELDS);
			mirDataSet.setNativeType(NATIVE_TYPE_RUNNING_TOTAL_FIELDS);

			nativeId = "runningTotalField";
			// "{#RTotal0}" gives the name "RTotal0": the two leading characters and the closing
			// brace are cut off.
			fieldName = formulaForm.substring(2, formulaForm.length() - 1);
			text = formulaForm;

		}
		else if (formulaForm.startsWith("GroupName (")) {
			// group by
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_GROUP_NAME_FIELDS);
			mirDataSet.setNativeType(NATIVE_TYPE_GROUP_NAME_FIELDS);
			nativeId = "groupNameField";
			// "GroupName ({Orders.Region})" gives "Orders.Region": the first twelve characters, up
			// to and including the opening brace, and the closing "})" are cut off.
			fieldName = formulaForm.substring(12, formulaForm.length() - 2);
			text = formulaForm;
		}
		else if (formulaForm.startsWith("{")) {
			// DBFields using other class name or alias 
			BLIB.DBG_DEBUG.log(new Object[] { "Unsupported formula type: " + formulaForm });
			// Other braced forms are logged as unsupported and produce no attribute.
			return null;
		}
		else {
			// special fields
			mirDataSet = getReportDataSet(mirReport, NATIVE_TYPE_SPECIAL_FIELDS);
			// Anything without a leading brace, such as PageNumber, is taken as a special field
			// named by the whole text.
			mirDataSet.setNativeType(NATIVE_TYPE_SPECIAL_FIELDS);
			nativeId = "specialField";
			fieldName = formulaForm;
			text = formulaForm;
		}

		if (mirDataSet == null)
			return null;

		mirReportAttribute = new MIRReportAttribute();
		mirReportAttribute.setName(fieldName);
		formulaHashtable.put(mirReportAttribute, formulaForm);
		mirReportAttribute.setNativeType(nativeId);
		if (mirReportAttribute instanceof MIRStructuralFeature)
			((MIRStructuralFeature) mirReportAttribute).setOptional(true);
		mirReportAttribute.setPosition((short) mirDataSet.getFeatureCount());
		mirDataSet.addFeatureUniqueName(mirReportAttribute);

		registerReportField(formulaForm, mirReportAttribute, mirReport);

		MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirReportAttribute, true);
		MIRClassifierMap mirClassifierMap = mirFeatureMap.getClassifierMap();
		mirFeatureMap.setOperation(text);
		mirFeatureMap.setPosition((short) mirClassifierMap.getFeatureMapCount());

		importDatatype(null, mirReportAttribute);

		return mirReportAttribute;
	}

	/*
	  Get class for a report.
	 */
	private MIRReportDataSet getReportDataSet(MIRReport mirReport, String reportDataSetName) {
		// Finds the report's data set (element type 122) with exactly this name, or creates one
		// attached to the report. A new data set also gets a classifier map that names it both as
		// destination and as classifier.
		@SuppressWarnings("unchecked")
		Iterator<MIRClassifier> iter = mirReport.getClassifierIterator();
		while (iter.hasNext()) {
			MIRClassifier mirClassifier = iter.next();
			// 122: report data set
			if ((mirClassifier.getElementType() == 122) && mirClassifier.getName().equals(reportDataSetName))
				return (MIRReportDataSet) mirClassifier;
		}

		MIRReportDataSet newDataSet = new MIRReportDataSet();
		newDataSet.setName(reportDataSetName);
		newDataSet.addReport(mirReport);

		MIRClassifierMap newClassifierMap = new MIRClassifierMap();
		newClassifierMap.addDestinationClassifier(newDataSet);
		newClassifierMap.addClassifier(newDataSet);

		return newDataSet;
	}

	/*
	  Gets a report prompt.
	 */
	@SuppressWarnings("unchecked")
	public MIRPromptAnswer getReportPrompt(MIRReport mirReport, String promptName) {
		// Finds the report's prompt (element type 148) named promptName and returns its feature of
		// the same name. Otherwise it creates the prompt with one answer of that name and adds it
		// to the report.
		MIRPrompt mirPrompt = null;
		MIRPromptAnswer mirPromptAnswer = null;

		Iterator<MIRClassifier> iter = mirReport.getClassifierIterator();
		while (iter.hasNext()) {
			MIRClassifier mirClassifier = iter.next();
			// 148: prompt
			if ((mirClassifier.getElementType() == 148) && mirClassifier.getName().equals(promptName)) {
				mirPrompt = (MIRPrompt) mirClassifier;
				break;
			}
		}
		if (mirPrompt == null) {
			mirPrompt = new MIRPrompt();
			mirPrompt.setName(promptName);
			mirPromptAnswer = new MIRPromptAnswer();
			mirPromptAnswer.setName(promptName);
			mirPrompt.addFeature(mirPromptAnswer);
			mirReport.addClassifier(mirPrompt);
		}
		else
			mirPromptAnswer = (MIRPromptAnswer) mirPrompt.getFeature(promptName);

		return mirPromptAnswer;
	}

	/*
	  Get or create a schema of a connection.
	 */
	private MIRConnectionPackage getSchema(MIRStoreConnection mirStoreConnection, String schemaName) {
		// Gets or creates the connection package of that name. The empty name is the default
		// schema that importTable, createTable and createProcedure use when no schema is known.
		MIRConnectionPackage mirSchema = mirStoreConnection.getConnectionPackage(schemaName);
		if (mirSchema == null) {
			mirSchema = new MIRConnectionPackage();
			mirSchema.setName(schemaName);
			mirStoreConnection.addConnectionPackage(mirSchema);
		}
		return mirSchema;
	}

	/*
	  Import filters.
	 */
	private void importFilters(FilterController filters, MIRReport mirReport, String filterType) {
		// A null or empty formula creates nothing. Otherwise a filter named after its kind holds
		// one condition whose feature map operation is the formula text, parsed later by the
		// Crystal parser.
		String text = filters.getFormulaText();
		if ((text == null) || (text.length() <= 0))
			return;

		MIRFilter mirFilter = new MIRFilter();
		mirFilter.setName(filterType);
		mirFilter.setNativeType(filterType);

		MIRCondition mirCondition = new MIRCondition();
		mirCondition.setName(filterType);
		mirFilter.addFeature(mirCondition);

		mirReport.addClassifier(mirFilter);


		MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
		mirFeatureMap.setOperation(text);
	}

	/*
	  Parse report fields.
	 */
	@SuppressWarnings("unchecked")
	private void parseReportFields(MIRReport mirReport) throws MIRException {

		// Parses every expression stored for one report; both parsers receive this importer and
		// the report.
		MBI_BOCRST.RAS_I_PARSING_EXPRESSIONS.log(new Object[] { mirReport.getName() });

		CrystalExpressionParser crystalParser = new CrystalExpressionParser(log, this, mirReport);
		SQLExpressionParser sqlParser = new SQLExpressionParser(log, this, mirReport);

		// parse SQL query and procedure query
		for (MIRNamespaceElement element : (SortedSet<MIRNamespaceElement>) (SortedSet) mirReport.getNamespace().getNamespaceElements()) {
			// The report folder's query data sets are parsed as SQL, using the database type of
			// their connection's data store, or 0 when no connection was recorded; universe
			// queries are skipped. Join features are parsed as Crystal formulas. Subreport folders
			// nested here are not descended into, because importSubReport parses each subreport
			// itself.
			if (element instanceof MIRDataSet) {
				MIRDataSet mirDataSet = (MIRDataSet) element;
				if (mirDataSet.getNativeType().equals(NATIVE_TYPE_UNIVERSE_QUERY)) {
					// universe queries are not parsed
					continue;
				}

				MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirDataSet, true);
				MIRStoreConnection mirConnection = getQueryToConnectionReference(mirDataSet);

				int location = 0;
				if (mirConnection != null) {
					location = MIRExpressionAnalyzer.getExpressionDatabaseType(
									MIRDataTypeLib.getDataStore(mirConnection).getDataStoreType());
				}
				sqlParser.setDatabaseType(location);
				sqlParser.setConnection(mirConnection);

				sqlParser.parse(mirClassifierMap);

			}
			else if (element instanceof MIRJoin) {
				MIRJoin mirJoin = (MIRJoin) element;
				Iterator<MIRFeature> iter  = mirJoin.getFeatures().iterator();
				while (iter.hasNext()) {						
						  MIRFeature mirFeature = iter.next();
						  crystalParser.parse(MIRBridgeLib.getDestinationOfFeatureMap(mirFeature, true));

				}

			}
		}

		// report data sets, filters and prompts
		for (MIRClassifier mirClassifier : (SortedSet<MIRClassifier>) (SortedSet) mirReport.getClassifiers()) {
			// Report data sets are parsed feature by feature: SQL Expression Fields as SQL without
			// a connection, all others as Crystal formulas. Filter conditions are parsed as
			// Crystal formulas, and a prompt only when its browse-field text is non-empty.
			if (mirClassifier instanceof MIRReportDataSet) {
				MIRReportDataSet mirDataSet = (MIRReportDataSet) mirClassifier;

				boolean parseAsSQL = false;

				if (mirDataSet.getNativeType().equals(NATIVE_TYPE_SQL_EXPRESSION_FIELDS)) {
					parseAsSQL = true;
				}

				Iterator<MIRFeature> iter  = mirDataSet.getFeatures().iterator();
				while (iter.hasNext()) {						
						  MIRFeature mirFeature = iter.next();
						  MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirFeature, true);
						  if (parseAsSQL) {
								// Clearing the connection keeps the one left over from the query
								// loop out of SQL expression fields.
								sqlParser.setConnection(null);
								sqlParser.parse(mirFeatureMap);
							} else {
								crystalParser.parse(mirFeatureMap);

							}
				}
			}
			else if (mirClassifier instanceof MIRFilter) {
				MIRFilter mirFilter = (MIRFilter) mirClassifier;
				
				Iterator<MIRFeature> iter  = mirFilter.getFeatures().iterator();
				while (iter.hasNext()) {						
						  MIRFeature mirFeature = iter.next();
						  MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirFeature, true);
							crystalParser.parse(mirFeatureMap);
				}
			}
			else if (mirClassifier instanceof MIRPrompt) {
				MIRPrompt mirPrompt = (MIRPrompt) mirClassifier;
				String name = mirPrompt.getName();
				MIRPromptAnswer mirAnswer = (MIRPromptAnswer) mirPrompt.getFeature(name);
				MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirAnswer, true);
				if (!mirFeatureMap.getOperation().isEmpty()) {
					crystalParser.parse(mirFeatureMap);
				}
			}
		}
	}

	/*
	  Main method to convert the input source to a model.
	 */
	private MIRStoreModel importModel(String server, String username, String password, String authentication, String instanceIdString,
					String document_name) throws MIRException, Exception {

		// A file name takes precedence over an instance id; with neither, nothing is opened and
		// the model field stays as it was. logout runs in the finally block, so sessions are
		// closed whether the import succeeds or throws.
		try {
			// Read in a Crystal Reports document from disk
			if ((document_name != null) && (document_name.length() > 0)) {
				// "Guest" appears only in the login messages; no credentials are used on this
				// path.
				String repository = "Guest";

				if (initUnmanagedRASServer(server)) {
					MBI_BOCRST.STS_LOGIN_SUCCESS.log(new Object[] { repository, server });
					importDocument(document_name);
				} 
				else {
					MBI_BOCRST.ERR_LOGIN_FAILED.log(new Object[] { repository, server });
				}
			}
			// Document in BO repository
			else if ((instanceIdString != null) && (instanceIdString.length() > 0)) {
				if (initBoeSession(server, username, password, authentication)) {
					MBI_BOCRST.STS_LOGIN_SUCCESS_VERSION.log(new Object[] { username, server, boEnterpriseVersion.toString() });
					BLIB.DBG_DEBUG.log(new Object[] { "Session ID: " + this.sessionCUID });

					// BO reporting objects should be running (rptappserver)
					checkServers();

					IInfoObject iDocument = lookupReportByID(instanceIdString);
					if (iDocument != null) {
						importDocument(iDocument);
					}
				}
				else {
					MBI_BOCRST.ERR_LOGIN_FAILED.log(new Object[] { username, server });
				}
			}
		}
		finally {
			logout(); // guaranteed logout 
		}


		// Post-processing runs only when an importDocument overload has created a model. The
		// metadata origin gets the format "RPT" and either the file name or the instance id as its
		// source.
		MBI_BOCRST.RAS_I_POST_PROCESSING.log(new Object[] {});
		if (model != null) {
			MIRTypeLib.factorizeTypes(model);
			MIRBridgeLib.deleteEmptyDataPackages(model);

			MIRMetadataOrigin mironModel = model.getMetadataOrigin();
			mironModel.setFormatName("RPT");
			if ((document_name != null) && (document_name.length() > 0))
				mironModel.setSource(document_name);
			else
				mironModel.setSource(instanceIdString);
			mironModel.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__CRYSTALREPORT);
		}

		return model;
	}

	/*
	  Configure the client SDK of the report application server.
	 */
	private void configureEnvironment(String javaApiPath, String port) {
		
		// ras.config points the SDK at the API path before the client options are read from it.
		// The CORBA port, when given, goes into ooc.iiop.port. run and test call this before any
		// session is opened.
		System.setProperty("ras.config", javaApiPath);
		File clientSDKXMLFile = new File(javaApiPath, "clientSDKOptions.xml");
		
		MBI_BOCRST.DBG_LOADING_CLIENT_SDK_OPTIONS.log(new Object[] { clientSDKXMLFile.getAbsolutePath() });
		ClientSDKOptions.readClientSDKOptions();
		if (true) {
			Integer timeout = ClientSDKOptions.m_CORBARequestTimeout;
			MBI_BOCRST.DBG_TIMEOUT.log(new Object[] { timeout.toString() });
		}

		if ((port != null) && (port.length() > 0)) {
			// port used for CORBA (IIOP) communication
			System.setProperty("ooc.iiop.port", port);
		}

	}

	/*
	  Main interface entry point to bridge. 
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		// Reads the options and warns when the universe directory is missing, in which case
		// universe lookups later fail and are logged per connection; it then configures the SDK
		// and imports. Any Throwable from importModel is logged. If it struck after
		// initializeModel, the model field still holds the partly built model, and that model is
		// returned. Only a null model raises MIRException.
		String server = options.getValue(MBI_BOCRST.BP_REPOSITORY_NAME, false);
		String authentication = options.getValue(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		String username = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_NAME, false);
		String password = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD, false);
		String instanceIdString = options.getValue(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, false); // Instance Id field on Crystal Reports
		String filename = options.getValue(MBI_BOCRST.BP_FILE, false);
		bo_Universes = options.getValue(MBI_BOCRST.BP_UNIVERSE_DIRECTORY, false);
		bo_UniversesDirectory = new File(bo_Universes);

		if ((bo_Universes.isEmpty()) || !bo_UniversesDirectory.exists() || !bo_UniversesDirectory.isDirectory()) {
			MBI_BOCRST.ERR_UNIVERSE_DIRECTORY_NOT_FOUND.log(new Object[] { bo_Universes });
		}

		String javaApiPath = options.getValue(MBI_BOCRST.BP_JAVA_API_PATH, true); 
		String port = options.getValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT, false);
		configureEnvironment(javaApiPath, port);


		try {
			model = importModel(server, username, password, authentication, instanceIdString, filename);
		}
		catch (Throwable exception) {
			String message = exception.getMessage();
			if ((message == null) || (message.length() == 0)) {
				message = exception.toString();
			}
			MBI_BOCRST.EXCEPTION.log(exception, new Object[] { message });
		}

		if (model == null)
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage(new Object[] {}));

		return model;
	}
	
	/*
	  Test the connection to the server and the report reference.
	 */
	public boolean test(BridgeOptions options)  throws MIRException {
		// With the file option, only the report application server session is tested. With the
		// document id option, the repository login and the server check run; an id that is empty
		// or "0" passes without lookup, while any other id must find a report. With neither option
		// the result is false.
		String repository = options.getValue(MBI_BOCRST.BP_REPOSITORY_NAME, true);
		String authentication = options.getValue(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		String username = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_NAME, false);
		String password = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD, false);
		String reportReference = options.getValue(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, false);

		String javaApiPath = options.getValue(MBI_BOCRST.BP_JAVA_API_PATH, true); 	
		String port = options.getValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT, false);
		configureEnvironment(javaApiPath, port);
		
		boolean result  = false;
		try {
			if (options.hasOption(MBI_BOCRST.BP_FILE)) {
				String guestName = "Guest";
				if (initUnmanagedRASServer(repository)) {
					MBI_BOCRST.STS_LOGIN_SUCCESS.log(new Object[] { guestName, repository });
					result = true;
				} 
				else {
					MBI_BOCRST.ERR_LOGIN_FAILED.log(new Object[] { guestName, repository });
				}
			}
			else if (options.hasOption(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID)) {
				if (initBoeSession(repository, username, password, authentication)) {
					MBI_BOCRST.STS_LOGIN_SUCCESS_VERSION.log(new Object[] { username, repository, boEnterpriseVersion.toString() });
					BLIB.DBG_DEBUG.log(new Object[] { "Session ID: " + sessionCUID });
					checkServers();
					// the report reference, if given, must exist
					if ( reportReference.isEmpty() || reportReference.equals("0") ) {
						result = true;
					} 
					else {
						result = lookupReportByID(reportReference) != null ? true : false;
					}
				}
				else {
					MBI_BOCRST.ERR_LOGIN_FAILED.log(new Object[] { username, repository });
				}
			}
		}
		finally {
			logout(); // guaranteed logout 
		}
		return result;
	}

	/**
	 * Computes a detailed checksum over the whole given model.
	 */
	@Override
	public MixChecksum compute(MIRModel model) throws MIRException {
				DetailedChecksum checksum = new DetailedChecksum();
				checksum.compute(model);
				return checksum;
	}
}
