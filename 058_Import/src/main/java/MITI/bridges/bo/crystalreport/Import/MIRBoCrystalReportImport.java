package MITI.bridges.bo.crystalreport.Import;

import MITI.MIRException;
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
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.server.IServer;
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
 * This bridge imports reports from the Business Objects enterprise repository using the Crystal Reports SDK
 * It imports CrystalReports both server-side, using unmanagedRAS, and from a local file The main class
 * implements a javabridge.
 */
public class MIRBoCrystalReportImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum
{
    /** Constants for special field groups */
    private static final String FORMULA_FIELDS = "Formula Fields";
    private static final String SQL_EXPRESSION_FIELDS = "SQL Expression Fields";
    private static final String GROUP_NAME_FIELDS = "Group Name Fields";
    private static final String RUNNING_TOTAL_FIELDS = "Running Total Fields";
    private static final String SPECIAL_FIELDS = "Special Fields";
    private static final String SUMMARY_FIELDS = "Summary Fields";

    /** Constants use as table type defined in model */
    private static final String NATIVE_TYPE_CRYSTAL_REPORT = "Crystal Report";
    private static final String NATIVE_TYPE_CLASS = "Class";
    private static final String NATIVE_TYPE_UNIVERSE = "Universe";
    private static final String NATIVE_TYPE_FORMULA_FIELDS = FORMULA_FIELDS;
    private static final String NATIVE_TYPE_SQL_EXPRESSION_FIELDS = SQL_EXPRESSION_FIELDS;
    private static final String NATIVE_TYPE_GROUP_NAME_FIELDS = GROUP_NAME_FIELDS;
    private static final String NATIVE_TYPE_RUNNING_TOTAL_FIELDS = RUNNING_TOTAL_FIELDS;
    private static final String NATIVE_TYPE_SPECIAL_FIELDS = SPECIAL_FIELDS;
    private static final String NATIVE_TYPE_SUMMARY_FIELDS = SUMMARY_FIELDS;
    private static final String NATIVE_TYPE_SQL_QUERY = "SQL Query";
    private static final String NATIVE_TYPE_PROCEDURE_QUERY = "Procedure Query";
    private static final String NATIVE_TYPE_UNIVERSE_QUERY = "Universe Query";
    private static final String NATIVE_TYPE_TABLE = "Table";
    private static final String NATIVE_TYPE_ALIAS_TABLE = "Alias Table";
    private static final String NATIVE_TYPE_OLAP_DIMENSION = "Olap Dimension";
	private static final String NATIVE_TYPE_XML_QUERY = "XML Query";

    /**
     * store to hold the session to the infobject store We need to keep this session alive until the model is
     * transformed by the bridge or until the conversion aborts.
     */
    private IEnterpriseSession enterpriseSession = null;

    /**
     * store to hold the repository version number.
     */
    private Integer boEnterpriseVersion;

    /**
     * store to hold the session id.
     */
    private String sessionCUID = "";

    /**
     * store to hold the infostore service We need to keep this service alive until the model is transformed by
     * the bridge or until the conversion aborts.
     */
    private IInfoStore iStore = null;

    /**
     * report application stores information about the currently logged on user.
     */
    private IUserInfo userInfo = null;

    /**
     * a logging utility helper
     */
    private MIRLogger log = MIRLogger.getLogger();

    /**
     * a utility helper to query the repository
     */
    private BoInfoStoreUtil infoStoreUtil = null;

    /**
     * store to hold the session to the report application server.
     */
    private ReportAppSession reportAppSession = null;

    /**
     * options used when opening a report document
     */
    private int openDocumentOptions = 34078720;

    /**
     * store to hold the currently opened document its scope needs to be larger than the model transformation
     * because some of the bridges still need access to it
     */
    private ReportClientDocument document = null;

    /**
     * a storage for the transformed DataType locally we assume that we need to import only one data-source:
     * therefore we don't have to provide a mapping for them i.e., no storeUID scheme.
     */
    private MIRDataTypeConverter dataTypeConverter;

    /**
     * a reference to the model
     */
    private MIRStoreModel model = null;

    /**
     * hold native-type to unique base-type (undefined, char, date, integer, etc.).
     */
    private HashMap<String, MIRBaseType> baseTypes = new HashMap<>();

    /**
     * a map of the name to the classifier
     */
    private HashMap<String, MIRClassifier> tables = new HashMap<>();

    /**
     * holds a map from the store connection to the native connection info
     */
    private HashMap<MIRStoreConnection, IConnectionInfo> connectionsHashtable = new HashMap<>();

    /**
     * holds the mapping from the formulaForm to Field representation
     */
    private HashMap<MIRReport, HashMap<String, MIRFeature>> report2fieldsHastable = new HashMap<>();

    /**
     * holds the mapping from the formulaForm to column representation
     */
    private HashMap<MIRReport, HashMap<String, MIRFeature>> report2columnsHastable = new HashMap<>();

    /**
     * holds the universeXmi to datastore XMI mapping (to access universe structure).
     */
    private HashMap<String, MIRStoreModel> universeXmiModelHashtable = new HashMap<>();

    /**
     * holds report to it dateDefController
     */
    private HashMap<MIRReport, DataDefController> report2DataDefController = new HashMap<>();

    /**
     * holds the sub-reports by their name
     */
    private HashMap<String, MIRReport> reportsByNameHashtable = new HashMap<>();

    /**
     * holds the MIRFeature to its Formula representation
     */
    private HashMap<MIRFeature, String> formulaHashtable = new HashMap<>();

    /**
     * holds the classifier to connection
     */
    private HashMap<MIRClassifier, MIRStoreConnection> queryConnectionMap = new HashMap<>();
    
    /**
     * holds a set of unknown identifiers we already complained about the first trial
     */
    private Set<String> unknownIdentifiers = new HashSet<>();

    /** Universe Folder */
    private String bo_Universes = "";

    /** Universes Directory */
    private File bo_UniversesDirectory;

    /**
     * Flag whether to dump the xml-objects forthe debug case
     */
    private boolean debug = false;

	/**
	 * Constants for Database Type
	 */
	private static final String DB_TYPE_UNIVERSE = "Universes";
	private static final String DB_TYPE_OLAP = "Olap";
	private static final String DB_TYPE_XML_V115 = "XML";
	private static final String DB_TYPE_XML_V120 = "XML and Web Services";
	
    /**
     * Login to the crystal enterprise server with given credentials
     * 
     * @param serverName
     * @param user
     * @param password
     * @param authType
     * 
     */
    private boolean initBoeSession(String serverName, String user, String password, String authType)
    {
        String msg = ""; //$NON-NLS-1$
        String strAuthMode = ""; //$NON-NLS-1$

        // map the authentication mode onto the CMS authentication type
        if (authType.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
        {
            strAuthMode = "secEnterprise"; //$NON-NLS-1$
        }
        else if (authType.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
        {
            strAuthMode = "secLDAP"; //$NON-NLS-1$
        }
        else if (authType.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
        {
            strAuthMode = "secWinAD"; //$NON-NLS-1$
        }
        else
        {
            MBI_BOCRST.ERR_WRONG_AUTH_METHOD.log(authType);
            return (false);
        }

        // The three mode names are the CMS authentication identifiers for Enterprise, LDAP and
        // Windows AD logon.
        try
        {
            // connect and store the session
            this.enterpriseSession = CrystalEnterprise.getSessionMgr().logon(user, password, serverName, strAuthMode);


            // if the session was unavailable or logon failed, stop
            if (null == this.enterpriseSession)
            {
                // Without a session nothing else is set, so callers must check the result before
                // using the info store.
                return (false);
            }

            // keep the user info and the info store
            this.userInfo = this.enterpriseSession.getUserInfo();
            this.iStore =
                (IInfoStore) this.enterpriseSession.getService("InfoStore"); //$NON-NLS-1$
            this.infoStoreUtil = new BoInfoStoreUtil(this.iStore, this.log);

            // check password expiry
            if (this.userInfo.getPasswordExpiry() == 0)
            {
                // A password expiry of 0 counts as expired and stops the login.
                MBI_BOCRST.ERR_EXPIRED_PASSWORD.log();
                return (false);
            }

            // The version is used only in the login status message.
            this.boEnterpriseVersion = new Integer(this.enterpriseSession.getEnterpriseVersion());
        }
        catch (SDKException s)
        {
            MBI_BOCRST.ERR_LOGIN_ERROR.log(s, s.toString());
            return (false);
        }

        return (true);
    }

    /**
     * Login to the standalone server
     * 
     * @param serverName
     * 
     */
    @SuppressWarnings("deprecation")
    private boolean initUnmanagedRASServer(String serverName)
    {
        // set the connection attribute
        this.reportAppSession = new ReportAppSession();

        // The service is created first, then the server is assigned, then the session is
        // initialized. The first step that fails logs and returns false, and later steps are not
        // tried.
        try
        {
            this.reportAppSession.createService("com.crystaldecisions.sdk.occa.report.application.ReportClientDocument"); //$NON-NLS-1$
        }
        catch (InstantiationException e)
        {
            MBI_BOCRST.EXCEPTION.log(e, e.getMessage());
            return false;
        }
        catch (IllegalAccessException e)
        {
            MBI_BOCRST.EXCEPTION.log(e, e.getMessage());
            return false;
        }
        catch (ReportSDKException e)
        {
            MBI_BOCRST.EXCEPTION.log(e, e.getMessage());
            return false;
        }
        catch (ClassNotFoundException e)
        {
            MBI_BOCRST.EXCEPTION.log(e, e.getMessage());
            return false;
        }

        try
        {
            this.reportAppSession.setReportAppServer(serverName);
        }
        catch (ReportSDKException e)
        {
            MBI_BOCRST.EXCEPTION.log(e, e.getMessage());
            return false;
        }

        // connect and store the session
        try
        {
            this.reportAppSession.initialize();
        }
        catch (ReportSDKException e)
        {
            MBI_BOCRST.EXCEPTION.log(e, e.getMessage());
            return false;
        }
        return (true);
    }

    /**
     * Logout from Crystal Enterprise techincally this should not be possible until the model is transformed
     */
    private boolean logout()
    {
        // logout runs in the finally blocks of importModel and test, after all parsing is done.
        // Nothing may use the document after this point.
        if (null != this.document)
        {
            try
            {
                this.document.close();
            }
            catch (ReportSDKException e1)
            {
                // ignore at this point
            }
            this.document = null;
        }
        this.iStore = null;
        this.userInfo = null;
        if (null != this.reportAppSession)
        {
            this.reportAppSession = null;
        }
        if (null != this.enterpriseSession)
        {
            // close connection...
            this.enterpriseSession.logoff();
            this.enterpriseSession = null;
        }
        return (true);
    }

    /**
     * import from local file
     * 
     * @param fileName
     */
    private void importDocument(String fileName) throws MIRException
    {
        // Here is call to the report application server in non-managed mode
        this.document = new ReportClientDocument();

        try
        {
            // The document must be bound to the report application server from
            // initUnmanagedRASServer before it is opened.
            this.document.setReportAppServer(this.reportAppSession.getReportAppServer());
        }
        catch (ReportSDKException e1)
        {
            throw new MIRException(MBI_BOCRST.EXCEPTION.getMessage(e1.getMessage()), e1);
        }

        // Open report in remote report application server
        try
        {
            this.document.open("rassdk://" + fileName, this.openDocumentOptions); //$NON-NLS-1$
        }
        catch (ReportSDKException e1)
        {
            throw new MIRException(MBI_BOCRST.EXCEPTION.getMessage(e1.getMessage()), e1);
        }

        // parse the report document
        importDocument(this.document);

    }


    /**
     * retrieve all Servers
     */
    private void checkServers()
    {
        // The server checks only log; their result does not stop the import.
        for (IInfoObject obj : this.infoStoreUtil.queryServers("rptappserver")) //$NON-NLS-1$
        {
            IServer server = (IServer) obj;
            checkServer(server);
        }
    }


    /**
     * Verify that a boe-server is running
     * 
     * @param server
     * @return true if the server is not running or could not be checked
     */
    private boolean checkServer(IServer server)
    {
        boolean err = false;
        try
        {
            String kind = server.getServerKind();
            String name = server.getName();
            String friendlyName = server.getFriendlyName();
            String serverName = server.getServerName();
            int proto = server.getCommunicationProtocol();
            boolean alive = server.isAlive();
            boolean disabled = server.isDisabled();
            String text = "Found server: Kind=" + kind; //$NON-NLS-1$
            text += ";name=" + name + ";friendlyName=" + friendlyName + ";serverName=" + serverName; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            text += ";" + "alive=" + alive + ";disabled=" + disabled; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // Protocol 1 is logged as DEFAULT and 2 as SSL; any other value is logged as unknown.
            if (proto == 1)
            {
                text += ";protocol=DEFAULT"; //$NON-NLS-1$
            }
            else if (proto == 2)
            {
                text += ";protocol=SSL"; //$NON-NLS-1$
            }
            else
            {
                text += ";protocol=?"; //$NON-NLS-1$
            }
            BLIB.DBG_DEBUG.log(text);

            if (!alive || disabled)
            {
                err = true;
            }

            if (err)
            {
                MBI_BOCRST.SERVER_NOT_RUNNING.log(name, "alive=" + alive + ";disabled=" + disabled); //$NON-NLS-1$ //$NON-NLS-2$
            }

        }
        catch (SDKException e)
        {
            BLIB.DBG_DEBUG.log(e.toString());
            err = true;
        }

        return (err);
    }


    /**
     * retrieve CMS Entry for Crystal Report by its numeric ID
     * 
     * @param documentID
     */
    private IInfoObject lookupReportByID(String documentID)
    {
        IInfoObject res = null;

        // verify the supplied ID
        int id = -1;
        try
        {
            // The document ID must be numeric; anything else is logged as invalid and yields null.
            id = Integer.parseInt(documentID);
        }
        catch (NumberFormatException nfe)
        {
            MBI_BOCRST.ERR_INVALID_DOCUMENT_ID.log(documentID);
            return (res);
        }

        // lookup Object and check
        res = this.infoStoreUtil.queryCrystalReport(id);
        if (res == null)
        {
            MBI_BOCRST.ERR_INVALID_DOCUMENT_ID.log(documentID);
        }
        return (res);
    }

    /**
     * import crystal report
     * 
     * @param cmsDocEntry
     */
    private boolean importDocument(IInfoObject cmsDocEntry) throws MIRException
    {
        // extract all needed CMS infos
        String reportTitle = cmsDocEntry.getTitle();
        MBI_BOCRST.STS_FOUND_DOCUMENT.log(reportTitle);
        // Set this to true to print the CMS property trees to standard output.
        boolean printCMSInfo = false;

        // checking the type of datasource from CMS info
        IProperties properties = cmsDocEntry.getProcessingInfo().properties();
        if (printCMSInfo)
        {
            listProperties(properties, ""); //$NON-NLS-1$
        }
        properties = (IProperties) getProperty(properties, "SI_LOGON_INFO"); //$NON-NLS-1$
        if (properties != null)
        {
            if (printCMSInfo)
            {
                listProperties(properties, ""); //$NON-NLS-1$
            }
            Integer numLogons = (Integer) getProperty(properties, "SI_NUM_LOGONS"); //$NON-NLS-1$
            // Logon entries are numbered from 1, as "SI_LOGON1" to "SI_LOGON<n>".
            Integer i = 1;
            while (i <= numLogons)
            {
                IProperties logonProperties = (IProperties) getProperty(properties, "SI_LOGON" + i); //$NON-NLS-1$
                String reportName = (String) getProperty(logonProperties, "SI_SUBREPORTNAME"); //$NON-NLS-1$
                Boolean useOriginal = (Boolean) getProperty(logonProperties, "SI_USE_ORIGINALDS"); //$NON-NLS-1$
                // Overridden data sources are only logged. Nothing here applies them to the
                // import.
                if (useOriginal != null && useOriginal.equals(false))
                {
                    String server = (String) getProperty(logonProperties, "SI_CUSTOM_SERVER"); //$NON-NLS-1$
                    String database = (String) getProperty(logonProperties, "SI_CUSTOM_DB"); //$NON-NLS-1$
                    if (reportName != null && !reportName.isEmpty())
                    {
                        BLIB.DBG_DEBUG.log("The subreport '" + reportName + "' uses overridden connection with server '" + server + "' and database '" + database + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    }
                    else
                    {
                        BLIB.DBG_DEBUG.log("The report uses overridden connection with server '" + server + "' and database '" + database + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                }
                i++;
            }
        }
        properties = cmsDocEntry.properties();
        if (printCMSInfo)
        {
            listProperties(properties, ""); //$NON-NLS-1$
        }
        String description = (String) getProperty(properties, "SI_DESCRIPTION"); //$NON-NLS-1$
        String keyword = (String) getProperty(properties, "SI_KEYWORD"); //$NON-NLS-1$
        String author = (String) getProperty(properties, "SI_AUTHOR"); //$NON-NLS-1$
        IProperties crVersion = (IProperties) getProperty(properties, "SI_CRVERSION"); //$NON-NLS-1$
        if (crVersion != null)
        {
            Integer major = (Integer) getProperty(crVersion, "SI_MAJOR"); //$NON-NLS-1$
            Integer minor = (Integer) getProperty(crVersion, "SI_MINOR"); //$NON-NLS-1$
            String letter = (String) getProperty(crVersion, "SI_LETTER"); //$NON-NLS-1$
            BLIB.DBG_DEBUG.log("Detected report version " + major + "." + minor + letter); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        // a missing engine type or engine type 1 is opened as Crystal Report
        Integer engineType = (Integer) getProperty(properties, "SI_REPORT_ENGINE_TYPE"); //$NON-NLS-1$
        // Only a missing engine type or engine type 1 is opened; for any other engine type no
        // report document is imported.
        if (engineType == null || engineType.equals(1))
        {
            IReportAppFactory reportAppFactory = null;
            try
            {
                reportAppFactory = (IReportAppFactory) this.enterpriseSession.getService("RASReportFactory"); //$NON-NLS-1$
            }
            catch (SDKException e1)
            {
                MBI_BOCRST.ERR_INIT_REPORT_ENGINE.log(e1, e1.toString());
                return (false);
            }

            // open document
            MBI_BOCRST.STS_OPENING_DOCUMENT.log(reportTitle);
            try
            {
                this.document = reportAppFactory.openDocument(cmsDocEntry, this.openDocumentOptions, Locale.getDefault());
            }
            catch (SDKException e)
            {
                MBI_BOCRST.ERR_OPEN_DOCUMENT.log(e, e.toString());
                return (false);
            }
            MBI_BOCRST.STS_OPEN_DOC_SUCCESS.log(reportTitle);

            importDocument(this.document);
        }

        if (this.model == null)
        {
            return (false);
        }

        // CMS author and description only fill what the document summary left empty, because the
        // summary info has already been imported by this point.
        if (this.model.getAuthor().isEmpty() && author != null && !author.isEmpty())
        {
            this.model.setAuthor(author);
        }
        if (this.model.getDescription().isEmpty() && description != null && !description.isEmpty())
        {
            this.model.setDescription(description);
        }

        if (keyword != null && !keyword.isEmpty())
        {
            // The CMS keyword is written after the summary's Keywords property.
            setModelProperty(this.model, this.model, "Keywords", keyword); //$NON-NLS-1$
        }

        return (true);
    }

    /**
     * A Helper methods to get the CePropertyID and display its name from a IProperty
     * 
     * @param property
     * 
     */
    private String getPropertyName(IProperty property)
    {
        // try CE property IDs
        String propertyName = CePropertyID.idToName(property.getID());
        if (propertyName != null)
        {
            propertyName = "CePropertyID." + propertyName; //$NON-NLS-1$
        }

        // try Ps property IDs
        if (null == propertyName)
        {
            propertyName = PropertyIDs.idToName(property.getID());
            if (propertyName != null)
            {
                propertyName = "PropertyIDs." + propertyName; //$NON-NLS-1$
            }
        }
        return propertyName;
    }

    /**
     * A Helper methods to get the value of a property in a CMS object by the name of the property
     * 
     * @param container
     *            IProperties
     * @param name
     *            property key
     */
    private Object getProperty(IProperties container, Object name)
    {
        IProperty prop = container.getProperty(name);
        if (null == prop)
        {
            return null;
        }
        return prop.getValue();
    }

    /**
     * A Helper methods to produce a nice output for properties in IProperties
     * 
     * @param properties
     * @param prefix
     */
    private void listProperties(IProperties properties, String prefix)
    {
        @SuppressWarnings("rawtypes")
		Iterator it = properties.entrySet().iterator();
        while (it.hasNext())
        {
            @SuppressWarnings("rawtypes")
            Map.Entry pairs = (Map.Entry) it.next();
            listProperty((IProperty) pairs.getValue(), prefix);
        }
    }

    /**
     * A Helper methods to produce a nice output for property in IProperties
     * 
     * @param property
     * @param prefix
     */
    private void listProperty(IProperty property, String prefix)
    {
        // extract value
        Integer propertyID = property.getID();
        Object value = property.getValue();
        System.out.println(prefix + propertyID + "=" + getPropertyName(property) + "=" + value.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // check sub-properties
        if (value instanceof IProperties)
        {
            listProperties((IProperties) value, prefix + "    "); //$NON-NLS-1$
        }

    }

    /**
     * set a user defined property value on an element of the model
     * 
     * @param model
     * @param element
     * @param udpName
     * @param udpValue
     */
    private static void setModelProperty(MIRStoreModel model, MIRElement element, String udpName, String udpValue)
    {
        // Create the empty UDP
        MIRPropertyType udp =
            MIRUdpLib.fetchPropertyType(
                    model,
                    element.getElementType(),
                udpName,
                (byte) 0,
                "ALL", //$NON-NLS-1$
                "", //$NON-NLS-1$
                "SQL_VARCHAR", //$NON-NLS-1$
                true);

        // Assign value to the element
        MIRUdpLib.setPropertyValue(udp, udpValue, element);

    }

    /**
     * import the native metadata fields of the summary info section
     */
    private void importSummaryInfo(ISummaryInfo summaryInfo)
    {
        String title = summaryInfo.getTitle();
        setModelProperty(this.model, this.model, "Title", title); //$NON-NLS-1$
        String subject = summaryInfo.getSubject();
        setModelProperty(this.model, this.model, "Subject", subject); //$NON-NLS-1$
        String author = summaryInfo.getAuthor();
        this.model.setAuthor(author);
        String keywords = summaryInfo.getKeywords();
        setModelProperty(this.model, this.model, "Keywords", keywords); //$NON-NLS-1$
        String comment = summaryInfo.getComments();
        this.model.setComment(comment);
    }

    /**
     * Initialize a new report model
     * 
     */
    private void initializeModel(String name) throws MIRException
    {
        // new empty model
        this.model = new MIRStoreModel();
        this.model.setName(name);
        this.model.setNativeType(NATIVE_TYPE_CRYSTAL_REPORT);
        this.model.setStoreType((byte) 4);

        // create meta-data origin
        MIRMetadataOrigin origin = generateMetadataOrigin();
        origin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__CRYSTALREPORT);
        this.model.addMetadataOrigin(origin);

        // get data-type converter
        MIRDataStoreVersion importVersion = new MIRDataStoreVersion("BO CRYSTAL REPORTS", 11, 0, 0); //$NON-NLS-1$
        this.dataTypeConverter = new MIRDataTypeConverter(importVersion, "BO CRYSTAL REPORTS"); //$NON-NLS-1$
    }

    /**
     * Create a report instance
     * 
     */
    private MIRReport initializeReport(String reportName, MIRDesignPackage namespace)
    {
        // The main report gets a top-level "Report" folder; a subreport gets a folder named after
        // itself inside the parent's folder.
        MIRDesignPackage folder = new MIRDesignPackage();
        if (namespace == null)
        {
            folder.setName("Report"); //$NON-NLS-1$
            folder.setNativeType("Report Folder"); //$NON-NLS-1$
            folder.setUserDefined(false);
            this.model.addDesignPackage(folder);
        }
        else
        {
            folder.setName(reportName);
            folder.setNativeType("Report Folder"); //$NON-NLS-1$
            folder.setUserDefined(false);
            namespace.addNamespaceElement(folder);
        }

        // create the report entry in the document-package
        MIRReport report = new MIRReport();
        report.setName(reportName);
        report.setNativeType(NATIVE_TYPE_CRYSTAL_REPORT);
        folder.addNamespaceElement(report);

        // create new column and field maps, we use a map for each report instance to lookup column or field
        // facades of crystal
        HashMap<String, MIRFeature> fields = new HashMap<>();
        // The maps are kept per report, so the same formula form in a subreport resolves to that
        // subreport's own fields.
        report2fieldsHastable.put(report, fields);
        HashMap<String, MIRFeature> columns = new HashMap<>();
        report2columnsHastable.put(report, columns);

        return (report);
    }

    /**
     * Imports a crystal report from the ReportClientDocument
     * 
     * @param reportClientDocument
     */
    private void importDocument(ReportClientDocument reportClientDocument) throws MIRException
    {
        // document name
        String name = ""; //$NON-NLS-1$
        try
        {
            // If the display name cannot be read, the model and the report are both named with an
            // empty string.
            name = reportClientDocument.displayName();
        }
        catch (ReportSDKException e2)
        {
            // ignore yet?
        }

        // Dump ReportClientDocument!!!
        if (this.debug)
        {
            serialize(reportClientDocument, name + "ReportClientDocument"); //$NON-NLS-1$
        }

        // create new empty model
        initializeModel(name);

        // import the document metadata (summary page) of the ReportDocument
        IReportDocument reportDocument = null;
        try
        {
            reportDocument = reportClientDocument.getReportDocument();

            // Dump ReportDocument!!!
            if (this.debug)
            {
                serialize((ReportDocument) reportDocument, name + "ReportDocument"); //$NON-NLS-1$
            }
        }
        catch (ReportSDKException e1)
        {
            // ignore yet?
        }

        ISummaryInfo summaryInfo = null;
        if (null != reportDocument)
        {
            summaryInfo = reportDocument.getSummaryInfo();
        }
        if (null != summaryInfo)
        {
            // Summary info is imported first. The CMS path in importDocument(IInfoObject) later
            // fills author and description only if they are still empty.
            importSummaryInfo(summaryInfo);
        }

        // enter report
        MBI_BOCRST.STS_IMPORTING_REPORT.log(name);

        // initialize the report
        MIRReport report = initializeReport(name, null);
        MIRDesignPackage reportFolder = (MIRDesignPackage) report.getNamespace();

        // import the databases, tables and columns
        DatabaseController databaseController = null;
        try
        {
            databaseController = reportClientDocument.getDatabaseController();
        }
        catch (ReportSDKException e)
        {
            // ignore yet
        }
        // A missing controller is skipped, leaving that part of the report empty.
        if (databaseController != null)
        {
            IDatabase database = databaseController.getDatabase();
            importDatabase(database, report);
        }

        // import report fields
        DataDefController dataDefController = null;
        try
        {
            dataDefController = reportClientDocument.getDataDefController();
        }
        catch (ReportSDKException e)
        {
            // ignore yet
        }
        // The controller is remembered before fields and layout are imported, because formula-form
        // lookups made during layout import find Crystal fields through it.
        if (dataDefController != null)
        {

            // remember the DataDefControler
            this.report2DataDefController.put(report, dataDefController);

            IDataDefinition iDataDefinition = dataDefController.getDataDefinition();
            importReportFields(iDataDefinition, report);

            // print only filter items
            if (this.debug)
            {
                IFilter filter = iDataDefinition.getRecordFilter();
                if (filter != null)
                {
                    FilterItems filters = filter.getFilterItems();
                    for (int i = 0; i < filters.size(); i++)
                    {
                        String item = filters.getFilterItem(i).computeText();
                        System.out.println(item);
                    }
                }
            }

            // import the group and the record filter
            importFilters(dataDefController.getGroupFilterController(), report, "Group Filter"); //$NON-NLS-1$
            importFilters(dataDefController.getRecordFilterController(), report, "Record Filter"); //$NON-NLS-1$
        }

        // handle subreports
        SubreportController subreportController = null;
        try
        {
            subreportController = reportClientDocument.getSubreportController();
        }
        catch (ReportSDKException e)
        {
            // ignore yet
        }
        if (subreportController != null)
        {
            IStrings subreportNames = null;
            try
            {
                subreportNames = subreportController.getSubreportNames();
            }
            catch (ReportSDKException e)
            {
                // ignore yet
            }
            if (null != subreportNames)
            {
                for (int i = 0; i < subreportNames.size(); i++)
                {
                    String subreportName = subreportNames.getString(i);
                    ISubreportClientDocument subreport = null;
                    try
                    {
                        subreport = subreportController.getSubreport(subreportName);
                    }
                    catch (ReportSDKException e)
                    {
                        // ignore yet
                    }
                    if (null != subreport)
                    {
                        // Subreports are imported before the main layout, so the subreport objects
                        // in that layout can be linked by name.
                        importSubReport(subreport, subreportName, reportFolder);
                    }
                }
            }
        }

        // import report layout
        ReportDefController reportDefController = null;
        try
        {
            reportDefController = reportClientDocument.getReportDefController();
        }
        catch (ReportSDKException e)
        {
            // ignore yet
        }
        if (reportDefController != null)
        {
            IReportDefinition reportDefinition = reportDefController.getReportDefinition();
            // Layout comes after fields and subreports. Parsing follows last, so attributes
            // created during the layout import, such as dynamic text formulas, are parsed too.
            importReportLayout(reportDefinition, report);
        }

        // parse the SQL and formula expressions within the report
        parseReportFields(report);

    }

    /**
     * import fields of the report from the data definition
     * @param iDataDefinition
     * @param report
     */
    private void importReportFields(IDataDefinition iDataDefinition, MIRReport report)
    {
        importReportAttributes(iDataDefinition.getFormulaFields(), report);
        importReportAttributes(iDataDefinition.getParameterFields(), report);
        importReportAttributes(iDataDefinition.getResultFields(), report);
        importReportAttributes(iDataDefinition.getSummaryFields(), report);

        Groups groups = iDataDefinition.getGroups();
        // A data definition without groups is allowed. Each group's condition field is imported
        // like any other field.
        for (int i = 0; groups != null && i < groups.size(); i++)
        {
            importReportAttribute(groups.getGroup(i).getConditionField(), report);
        }
    }


    /**
     * import sub report
     * 
     * @param subreport
     * @param reportName
     * @param namespace
     */
    private void importSubReport(ISubreportClientDocument subreport, String reportName, MIRDesignPackage namespace) throws MIRException
    {
        // reportsByNameHashtable receives this report below, before its layout; the parent's
        // subreport objects look it up there by name.
        MBI_BOCRST.STS_IMPORTING_SUBREPORT.log(reportName);

        // initialize the report
        MIRReport report = initializeReport(reportName, namespace);

        // remember the sub-reports by the name we are using to look it up
        this.reportsByNameHashtable.put(reportName, report);

        // import the databases, tables and columns
        DatabaseController databaseController = null;
        databaseController = subreport.getDatabaseController();

        if (databaseController != null)
        {
            IDatabase database = databaseController.getDatabase();
            importDatabase(database, report);
        }

        // import the data definition
        DataDefController dataDefController = null;
        dataDefController = subreport.getDataDefController();

        if (dataDefController != null)
        {
            // remember the DataDefControler
            this.report2DataDefController.put(report, dataDefController);

            IDataDefinition iDataDefinition = dataDefController.getDataDefinition();
            importReportFields(iDataDefinition, report);

            // get my filters
            importFilters(dataDefController.getGroupFilterController(), report, "Group Filter"); //$NON-NLS-1$
            importFilters(dataDefController.getRecordFilterController(), report, "Record Filter"); //$NON-NLS-1$
        }

        // import report layout
        ReportDefController reportDefController = null;
        reportDefController = subreport.getReportDefController();

        if (reportDefController != null)
        {
            IReportDefinition reportDefinition = reportDefController.getReportDefinition();
            importReportLayout(reportDefinition, report);
        }

        // parse the SQL and formula expressions within the report
        parseReportFields(report);
    }

    /**
     * import layout from the report definition
     * @param reportDefinition
     * @param report
     */
    private void importReportLayout(IReportDefinition reportDefinition, MIRReport report)
    {
        // First create one top-level Page
        MIRReportPage topReportPage = new MIRReportPage();
        topReportPage.setName(report.getName());
        report.addReportItem(topReportPage);
        // The position is read after the page is added, so a report's single page gets position 1.
        topReportPage.setPosition((short) report.getReportItemCount());

        // Second create one body and add it to the page
        MIRReportPageBody reportPageBody = new MIRReportPageBody();
        topReportPage.addChildReportItem(reportPageBody);
        reportPageBody.setName("Body"); //$NON-NLS-1$
        // The body sits at 1, between the report header at 0 and the report footer at 2 that
        // importReportArea sets.
        reportPageBody.setPosition((short) 1);

        // Save to file for debugging purposes
        if (this.debug)
        {
            serialize((ReportDefinition) reportDefinition, report.getName() + "ReportDefinition"); //$NON-NLS-1$
        }

        Areas areas = reportDefinition.getAreas();
        for (int i = 0; i < areas.size(); i++)
        {
            IArea area = areas.getArea(i);
            importReportArea(area, topReportPage, reportPageBody, report);
        }

    }

    /**
     * import tables and table links of the database
     * @param database
     * @param report
     */
    private void importDatabase(IDatabase database, MIRReport report)
    {
        MIRDesignPackage reportFolder = (MIRDesignPackage) report.getNamespace();

        // get database tables
        Tables databaseTables = database.getTables();

        // Save to file for debugging purposes
        if (database instanceof Database && this.debug)
        {
            Database db = (Database) database;
            serialize(db, reportFolder.getName() + "Database"); //$NON-NLS-1$
        }

        // import all tables
        for (int i = 0; i < databaseTables.size(); i++)
        {
            ITable iTable = (ITable) databaseTables.getTable(i);
            importTable(iTable, reportFolder, report);
        }

        // import table links
        TableLinks databaseTableLinks = database.getTableLinks();

        // Links are imported after all tables because importJoin looks tables up by alias.
        for (int i = 0; i < databaseTableLinks.size(); i++)
        {
            ITableLink iTableLink = (ITableLink) databaseTableLinks.getTableLink(i);
            importJoin(iTableLink, reportFolder);
        }

    }

    /**
     * serialize a crystal object to an xml file for debugging
     * 
     * @param xmlSerializable
     * @param name
     */
    
    private void serialize(IXMLSerializable xmlSerializable, String name)
    {
        try
        {
            String fileName = "F:\\Temp\\" + name + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$
            File file = new File(fileName);
            FileOutputStream os = new FileOutputStream(file);

            SaveOption saveOption = new SaveOption();
            saveOption.setSkipWritingIdenticalObject(true);
            XMLWriter writer = new XMLWriter(os, saveOption);
            XMLSerializationContext ctx = new XMLSerializationContext();

            // write header
            writer.writeStartDocument();
            xmlSerializable.save(writer, ctx);
            writer.writeEndDocument();
            writer.flush();
        }
        catch (Throwable e)
        {
            BLIB.DBG_DEBUG.log(e, e.toString());
        }
    }

    /**
     * repository connection UID of a connection, currently always empty
     * @param iConnectionInfo
     * @return
     */
    private String getRepositoryConnectionUID(IConnectionInfo iConnectionInfo)
    {
        // Returns an empty string for every connection; importConnection treats an empty UID as no
        // UID.
        return ""; //$NON-NLS-1$
    }

    /**
     * extract the universe UID from the connection information of this custom SQL statement
     * 
     * @param iConnectionInfo
     */
    private String getUniverseUID(IConnectionInfo iConnectionInfo)
    {
        ConnectionInfoKind kindOfDatabase = iConnectionInfo.getKind();
        PropertyBag iConnectionInfoProperties = iConnectionInfo.getAttributes();
        String queryEngineDatabaseType = getProperty(iConnectionInfoProperties, "QE_DatabaseType"); //$NON-NLS-1$

        // check if this is from a universe
        String universe_uid = ""; //$NON-NLS-1$
        PropertyBag logonProperties = (PropertyBag) iConnectionInfoProperties.get("QE_LogonProperties"); //$NON-NLS-1$
        // Only query-engine connections of type "Universes" that carry logon properties have an
        // InfoID; every other connection gets an empty UID. getProperty never returns null, so the
        // equals call needs no null check.
        if (kindOfDatabase == ConnectionInfoKind.CRQE &&
            queryEngineDatabaseType.equals(DB_TYPE_UNIVERSE) &&
            logonProperties != null)
        {
            universe_uid = getProperty(logonProperties, "InfoID"); //$NON-NLS-1$
        }
        return universe_uid;
    }

    /**
     * extract the property from the iConnectionInfoProperties which are always the PropertyBag* classes
     * 
     * @param iConnectionInfoProperties
     * @param property
     */
    private String getProperty(PropertyBag iConnectionInfoProperties, String property)
    {
        // Callers rely on this empty-string default: they call equals and toLowerCase on the
        // result without a null check.
        String result = iConnectionInfoProperties.getStringValue(property);
        if (result == null)
        {
            result = ""; //$NON-NLS-1$
        }
        return (result);
    }

    /**
     * import the back-end connection to the datastore
     * 
     * @param iConnectionInfo
     */
    private MIRStoreConnection importConnection(IConnectionInfo iConnectionInfo)
    {
        // retrieve an existing connection
        MIRStoreConnection storeConnection = null;
        ConnectionInfoKind kindOfDatabase = iConnectionInfo.getKind();
        PropertyBag iConnectionInfoProperties = iConnectionInfo.getAttributes();
        String queryEngineDatabaseName = getProperty(iConnectionInfoProperties, "QE_DatabaseName"); //$NON-NLS-1$
        String queryEngineDatabaseType = getProperty(iConnectionInfoProperties, "QE_DatabaseType"); //$NON-NLS-1$
        String queryEngineDatabaseDescription = getProperty(iConnectionInfoProperties, "QE_ServerDescription"); //$NON-NLS-1$
        String serverName = getProperty(iConnectionInfoProperties, "Server Name"); //$NON-NLS-1$
        // Lower-cased so the DLL comparisons below ignore case; for example "CRDB_ORACLE.DLL"
        // still maps to ORACLE.
        String databaseDLLName = getProperty(iConnectionInfoProperties, "Database DLL").toLowerCase(); //$NON-NLS-1$
        String providerName = ""; //$NON-NLS-1$
        PropertyBag logonProperties = (PropertyBag) iConnectionInfoProperties.get("QE_LogonProperties"); //$NON-NLS-1$
        if (null != logonProperties)
        {
            providerName = getProperty(logonProperties, "Provider").toLowerCase(); //$NON-NLS-1$
        }
        String universe_uid = getUniverseUID(iConnectionInfo);
        String repositoryConnectionUID = getRepositoryConnectionUID(iConnectionInfo);

        // check the already-imported store connections for a match
        Iterator<MIRStoreConnection> it = ((SortedSet<MIRStoreConnection>) (SortedSet) this.model.getStoreConnections()).iterator();
        while (it.hasNext())
        {
            MIRStoreConnection candidate = it.next();
            // This method puts every store connection it creates into connectionsHashtable, and
            // that entry is what the candidate comparison reads.
            IConnectionInfo iCandidate = this.connectionsHashtable.get(candidate);
            String candidate_universe_uid = getUniverseUID(iCandidate);
            // A candidate is reused when the SDK reports the same connection parameters, or when
            // both carry the same non-empty universe UID or repository connection UID. Empty UIDs
            // never count as a match.
            String candidate_repositoryConnectionUID = getRepositoryConnectionUID(iCandidate);

            // same parameter set? or universe or repositoryconnection object?
            if (iConnectionInfo.isMatch(iCandidate, true) ||
                (universe_uid != null && !universe_uid.isEmpty() && universe_uid.equals(candidate_universe_uid)) ||
                (repositoryConnectionUID != null && !repositoryConnectionUID.isEmpty() && repositoryConnectionUID.equals(candidate_repositoryConnectionUID)))
            {
                // found one
                storeConnection = candidate;
                break;
            }
        }

        if (storeConnection == null)
        {
            String universe_name = null;

            // check if we should lookup the universe
            if (universe_uid != null && universe_uid.length() > 0)
            {
                // get cms entry for this universe, may give the universe name to us
                IInfoObject universeInfoObject = this.infoStoreUtil.queryUniverseByCUID(universe_uid);
                if (universeInfoObject == null)
                {
                    MBI_BOCRST.WRN_ERROR_IMPORTING_UNIVERSE.log(universe_uid);
                    // An unknown universe CUID also yields no connection, after a warning.
                    return (null);
                }

                // store universe name
                universe_name = universeInfoObject.getTitle();
                if (universe_name != null)
                {
                    MBI_BOCRST.STS_IMPORTING_UNIVERSE.log(universe_name);
                }

                // check if we have a universe structure imported
                MIRStoreModel universeModel = findUniverseXmiModel(universe_uid);
                // A connection of database type "Universes" is dropped when no universe structure
                // is cached on disk. The caller then imports its tables without a connection.
                if (universeModel == null)
                {
                    // a universe connection cannot be imported without its structure
                    if (queryEngineDatabaseType.equals(DB_TYPE_UNIVERSE))
                    {
                        return (null);
                    }
                }
            }

            // setup the new store connection
            storeConnection = new MIRStoreConnection();

            // store type 1 for external (OLAP, universe) and 0 for internal connections
            if (kindOfDatabase == ConnectionInfoKind.OLAP)
            {
                // Store type 1 marks connections that are resolved outside the report (OLAP and
                // universes), and 0 marks the internal datastore. importTable picks its branch
                // from this value.
                storeConnection.setStoreType((byte) 1);
            }
            else if (kindOfDatabase == ConnectionInfoKind.CRQE)
            {
                if (queryEngineDatabaseType.equals(DB_TYPE_OLAP))
                {
                    // a connection to a multi-dimensional result set
                    storeConnection.setStoreType((byte) 1);
                }
                else if (queryEngineDatabaseType.equals(DB_TYPE_XML_V115) ||
                    queryEngineDatabaseType.equals(DB_TYPE_XML_V120))
                {
                    // an xml connection, this is not a universe
                    storeConnection.setStoreType((byte) 0);
                }
                else if (queryEngineDatabaseType.equals(DB_TYPE_UNIVERSE))
                {
                    // A universe-typed connection without a UID gets no store type, connection
                    // string or native type here.
                    if (universe_uid != null && universe_uid.length() > 0)
                    {
                        storeConnection.setStoreType((byte) 1);
                        storeConnection.setConnection(universe_uid);
                        storeConnection.setNativeType(NATIVE_TYPE_UNIVERSE);
                    }
                }
                else
                {
                    // default all connections to the internal datastore
                    storeConnection.setStoreType((byte) 0);
                }
            }
            else if (kindOfDatabase == ConnectionInfoKind.SQL)
            {
                storeConnection.setStoreType((byte) 0);
                if (repositoryConnectionUID != null && !repositoryConnectionUID.isEmpty())
                {
                    storeConnection.setConnection(repositoryConnectionUID);
                }
            }
            else if (kindOfDatabase == ConnectionInfoKind.DBFile ||
                kindOfDatabase == ConnectionInfoKind.metaData ||
                kindOfDatabase == ConnectionInfoKind.query ||
                kindOfDatabase == ConnectionInfoKind.unknown)
            {
                // default all non-external/olap connections to the internal datastore
                storeConnection.setStoreType((byte) 0);
            }

            // store all UDP of the connectionInfoProperties
            importConnectionUDPs(iConnectionInfoProperties, storeConnection, ""); //$NON-NLS-1$

            // mapping of systemtype
            if (databaseDLLName.equals("crdb_oracle.dll")) //$NON-NLS-1$
            {
                storeConnection.setSystemType("ORACLE"); //$NON-NLS-1$
            }
            else if (databaseDLLName.equals("crdb_db2.dll")) //$NON-NLS-1$
            {
                storeConnection.setSystemType("DB2/UDB"); //$NON-NLS-1$
            }
            else if (databaseDLLName.equals("crdb_ado.dll") || //$NON-NLS-1$
                databaseDLLName.equals("crdb_adoplus.dll") || //$NON-NLS-1$
                databaseDLLName.equals("crdb_dao.dll")) //$NON-NLS-1$
            {
                // ADO, ADO.NET and DAO drivers are told apart by the lower-cased OLE DB provider
                // name. A provider that is not recognized, or is missing, falls back to Microsoft
                // SQL Server.
                if (providerName.startsWith("ibm")) //$NON-NLS-1$
                {
                    storeConnection.setSystemType("DB2/UDB"); //$NON-NLS-1$
                }
                else if (providerName.startsWith("msdaora") || //$NON-NLS-1$
                    providerName.startsWith("oraoledb.oracle")) //$NON-NLS-1$
                {
                    storeConnection.setSystemType("ORACLE"); //$NON-NLS-1$
                }
                else if (providerName.startsWith("sqloledb")) //$NON-NLS-1$
                {
                    storeConnection.setSystemType("MICROSOFT SQL SERVER"); //$NON-NLS-1$
                }
                else
                {
                    storeConnection.setSystemType("MICROSOFT SQL SERVER"); //$NON-NLS-1$
                }
            }
            else if (databaseDLLName.equals("crdb_xml.dll")) //$NON-NLS-1$
            {
                storeConnection.setSystemType("XML ODBC"); //$NON-NLS-1$
            }
            else if (databaseDLLName.equals("crdb_odbc.dll")) //$NON-NLS-1$
            {
                storeConnection.setSystemType("ODBC"); //$NON-NLS-1$
            }
            else if (databaseDLLName.equals("crdb_businessview.dll")) //$NON-NLS-1$
            {
                // no system type for business views
            }

            // give a name!
            if (universe_name != null && universe_name.length() > 0)
            {
                // Naming precedence is: universe title, universe CUID, query-engine database name,
                // server description, then server name. If all of these are empty, the connection
                // stays unnamed.
                storeConnection.setName(universe_name);
            }
            else if (universe_uid != null && universe_uid.length() > 0)
            {
                storeConnection.setName(universe_uid);
            }
            else if (queryEngineDatabaseName != null && queryEngineDatabaseName.length() > 0)
            {
                storeConnection.setName(queryEngineDatabaseName);
            }
            else if (queryEngineDatabaseDescription != null && queryEngineDatabaseDescription.length() > 0)
            {
                storeConnection.setName(queryEngineDatabaseDescription);
            }
            else if (serverName != null && serverName.length() > 0)
            {
                storeConnection.setName(serverName);
            }
            // The native connection info is remembered right after this, so later calls can
            // compare new connections against this one.
            this.model.addStoreConnectionUniqueName(storeConnection);

            // remember the iStoreConnection
            this.connectionsHashtable.put(storeConnection, iConnectionInfo);

        }

        return (storeConnection);
    }

    /**
     * import user defined properties into the store connection
     * @param storeConnectionProperties
     * @param storeConnection
     * @param propertyPrefix
     */
    private void importConnectionUDPs(PropertyBag storeConnectionProperties, MIRStoreConnection storeConnection, String propertyPrefix)
    {
        IStrings iStrings = storeConnectionProperties.getPropertyIDs();

        // A nested property bag recurses with its own property name as prefix, so "Provider"
        // inside "QE_LogonProperties" becomes the UDP "QE_LogonProperties.Provider". A bag nested
        // two levels deep gets only its immediate parent's name as prefix, not the full path.
        for (int i = 0; i < iStrings.size(); i++)
        {
            String propertyName = iStrings.getString(i);

            // prevent empty key error
            if (propertyName == null || propertyName.length() == 0)
            {
                continue;
            }

            Object object = storeConnectionProperties.get(propertyName);
            if (object instanceof PropertyBag)
            {
                importConnectionUDPs((PropertyBag) object, storeConnection, propertyName);
            }
            else
            {
                String propertyValue = storeConnectionProperties.getStringValue(propertyName);

                // now set it as a UDP property:
                String udpName = propertyName;
                if (!propertyPrefix.isEmpty())
                {
                    // prepend prefix if we have one
                    udpName = propertyPrefix + "." + propertyName; //$NON-NLS-1$
                }
                // The UDP type is fetched for every scalar property, so the property type exists
                // in the model even when this connection's value is empty. The value itself is set
                // only when it is non-empty.
                MIRPropertyType udp =
                    MIRUdpLib.fetchPropertyType(
                            this.model,
                            storeConnection.getElementType(),
                        udpName,
                        (byte) 0,
                        "Crystal", //$NON-NLS-1$
                        "", //$NON-NLS-1$
                        "SQL_VARCHAR",  //$NON-NLS-1$
                        true);

                // set the value onto our storeConnection
                if (propertyValue != null && propertyValue.length() > 0)
                {
                    MIRUdpLib.setPropertyValue(udp, propertyValue, storeConnection);
                }
            }

        }
    }

    /**
     * find and load (if already in a previous step serialized to disk) the universes referenced by crystal
     * reports
     * @param cuid find to find the universe by
     * @return the store model for the universe with the given cuid
     */
    private MIRStoreModel findUniverseXmiModel(String cuid)
    {
        MIRStoreModel universeModel = null;

        if (cuid != null)
        {
            // check if our cache has it
            universeModel = this.universeXmiModelHashtable.get(cuid);
            if (universeModel == null)
            {
                // check if that structure was already dumped to disk
                File universePath = new File(this.bo_UniversesDirectory, cuid + ".xml"); //$NON-NLS-1$
                // A universe structure is expected as "<CUID>.xml" directly in the universe
                // directory.
                BLIB.DBG_DEBUG.log("Using cached universe xmi on disk: " + universePath.getPath()); //$NON-NLS-1$

                // load model from xmi
                MIRObject tmpModel = null;
                // When the universe directory is missing, which run only logs, this check makes
                // every universe lookup return null.
                if (this.bo_UniversesDirectory.exists() && universePath.exists() && universePath.canRead())
                {
                    try
                    {
                        tmpModel = MIRMIXImport.load(universePath);
                    }
                    catch (MIRException e)
                    {
                        // ignore for the moment, we will complain later if tmpModel == null
                    }
                }
                // A failed load, or one that yields something other than a model, is logged and
                // not cached, so the next lookup for the same CUID reads the disk again. A
                // successful load stays cached for the rest of the run.
                if (tmpModel == null || !(tmpModel instanceof MIRModel))
                {
                    BLIB.DBG_DEBUG.log("Could not load model: " + universePath.getPath()); //$NON-NLS-1$
                }
                else
                {
                    universeModel = (MIRStoreModel) tmpModel;
                    this.universeXmiModelHashtable.put(cuid, universeModel);
                }
            }
        }
        return (universeModel);
    }


    /**
     * lookup universe classes which contain an object of the given name
     * @param model to look in
     * @param field field name
     * @return classes
     */
    private Collection<MIRDimension> findUniverseClassByObjectName(MIRStoreModel model, String field)
    {
        Collection<MIRDimension> universeClasses = new HashSet<>();

        Iterator<MIRDataPackage> packages = model.getDataPackageIterator();
        while (packages.hasNext())
        {
            MIRDataPackage nextPackage = packages.next();
            // Only elements imported into the data packages are searched; elements owned elsewhere
            // are not seen.
            Iterator<MIRNamespaceElement> importedElements = nextPackage.getImportedNamespaceElementIterator();
            while (importedElements.hasNext())
            {
                MIRNamespaceElement nextElement = importedElements.next();
                // element type of a dimension
                if (nextElement.getElementType() == 87)
                {
                    // check if this universe class has our field
                    MIRDimension universeBoClass = (MIRDimension) nextElement;
                    Iterator<MIRFeature> features = universeBoClass.getFeatureIterator();
                    while (features.hasNext())
                    {
                        MIRFeature feature = features.next();
                        // The match is exact and case-sensitive. The break adds each class at most
                        // once, even if it holds several features with that name.
                        if (feature.getName().compareTo(field) == 0)
                        {
                            universeClasses.add(universeBoClass);
                            break;
                        }
                    }
                }
            }
        }
        return (universeClasses);
    }

    /**
     * lookup universe classes by class name
     * @param model to look in
     * @param className
     * @return classes
     */
    private Collection<MIRDimension> findUniverseClass(MIRStoreModel model, String className)
    {
        Collection<MIRDimension> universeClasses = new HashSet<>();

        Iterator<MIRDataPackage> packages = model.getDataPackageIterator();
        while (packages.hasNext())
        {
            MIRDataPackage nextPackage = packages.next();
            Iterator<MIRNamespaceElement> importedElements = nextPackage.getImportedNamespaceElementIterator();
            while (importedElements.hasNext())
            {
                MIRNamespaceElement nextElement = importedElements.next();
                // element type of a dimension
                if (nextElement.getElementType() == 87)
                {
                    // The cast relies on element type 87 identifying a MIRDimension.
                    MIRDimension universeBoClass = (MIRDimension) nextElement;
                    // This is a case-sensitive comparison against the class part of a
                    // "Class\Object" field name.
                    if (universeBoClass.getName().equals(className))
                    {
                        universeClasses.add(universeBoClass);
                    }
                }
            }
        }
        return (universeClasses);
    }

    /**
     * we need to store the query to connection relationship while importing but we will resolve them later the
     * query to universe relationships are added to the queryConnectionMap
     * @param query
     * @param storeConnection
     */
    private void setQueryToConnectionReference(MIRClassifier query, MIRStoreConnection storeConnection)
    {
        // Only queries are registered here: SQL, procedure and universe queries.
        this.queryConnectionMap.put(query, storeConnection);
    }

    /**
     * Returns null for classifiers that were never registered, such as alias tables and OLAP
     * dimensions.
     */
    public MIRStoreConnection getQueryToConnectionReference(MIRClassifier query)
    {
        MIRStoreConnection connection = this.queryConnectionMap.get(query);
        return (connection);
    }

    /**
     * import a table of the report, this includes queries, procedures, tables and OLAP dimensions
     * @param iTable
     * @param namespace
     * @param report
     */
    private void importTable(ITable iTable, MIRDesignPackage namespace, MIRReport report)
    {
        String tableName = iTable.getName();
        String tableAlias = iTable.getAlias();
        String description = iTable.getDescription();
        String qualifiedTableName = iTable.getQualifiedName();

        // if the qualified name is prefixed with a path: extract the last part
        String schemaOfQualifiedTableName = ""; //$NON-NLS-1$
        // Example: the qualified name "C:\data\Sales.dbo.Orders" is first cut after its last
        // backslash, leaving "Sales.dbo.Orders".
        int lastPath = qualifiedTableName.lastIndexOf('\\');
        if (lastPath != -1)
        {
            qualifiedTableName = qualifiedTableName.substring(lastPath + 1);
        }

        // parse postfix sub-schema name (Two- or three-tier naming) at last too.
        int firstDot = qualifiedTableName.indexOf('.');
        // Continuing the example: "Sales.dbo.Orders" has its first dot at 5, so the prefix is
        // "Sales" and the rest is "dbo.Orders". The rest still holds a dot, so the schema becomes
        // "dbo". For "dbo.Orders" the rest "Orders" has no dot, so the prefix "dbo" becomes the
        // schema. A name without dots leaves the schema empty.
        if (firstDot != -1)
        {
            // yes, extract schema and table name
            String schemaOfSchemaName = qualifiedTableName.substring(0, firstDot);

            String postFix = qualifiedTableName.substring(firstDot + 1, qualifiedTableName.length());
            if (postFix.indexOf('.') != -1)
            {
                // assume it's a schema by table-name-notation
                schemaOfQualifiedTableName = postFix.substring(0, postFix.indexOf('.'));
            }
            else if (schemaOfSchemaName != null)
            {
                // extract database schema from qualified table name if the qualifier is only a two-notation
                schemaOfQualifiedTableName = schemaOfSchemaName;
            }
        }

        IConnectionInfo iConnectionInfo = iTable.getConnectionInfo();
        MIRStoreConnection storeConnection = importConnection(iConnectionInfo);
        // storeConnection can be null, if it cannot be imported, e.g. universe import of a converted report
        short storeType = 1;
        MIRConnectionPackage connectionDatabase = null;
        MIRStoreModel universeModel = null;
        // Without a store connection, storeType keeps its default of 1, so the table goes through
        // the external branch below. A command table then becomes a universe query and logs that
        // its universe was not found.
        if (storeConnection != null)
        {
            // Each connection's default package (empty name) holds its OLAP dimensions and anchors
            // the universe proxy classes.
            storeType = storeConnection.getStoreType();

            // find datatype provider
            connectionDatabase = getSchema(storeConnection, ""); //$NON-NLS-1$
        }

        // create empty MIRTable
        MIRNamespaceElement element = null; // the table or dimension element
        MIRNamespaceElement procedureTable = null; // the procedure table element
        // store type 0: internal connection
        if (storeType == 0)
        {
            if (iTable instanceof ICommandTable)
            {
                // command table which is retrieved by SQL query statement
                String commandText = ((ICommandTable) iTable).getCommandText();

                element = new MIRDataSet();
                ((MIRClassifier) element).setName(tableAlias);
                ((MIRClassifier) element).setDescription(description);
                ((MIRClassifier) element).setNativeType(NATIVE_TYPE_SQL_QUERY);
                // The tables map is shared by the main report and all subreports and keyed by
                // alias. A later table with the same alias replaces the earlier entry for join
                // lookups.
                this.tables.put(tableAlias, ((MIRClassifier) element));
                namespace.addNamespaceElementUniqueName(element);

                // remember for post-processing
                setQueryToConnectionReference(((MIRClassifier) element), storeConnection);

                // import SQL Query into classifierMap
                MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap((MIRClassifier) element, true);
                // The command SQL is kept as the classifier map's operation. parseReportFields
                // parses it later with the SQL parser, using the connection registered here.
                classifierMap.setOperation(commandText);
            }
			else if (iTable instanceof IProcedure)
            {
				// We expect XML Query here.
				if (storeConnection.getSystemType().equals("XML ODBC"))
				{
	                // procedure parameters are not resolved
	                Fields procedureParams = ((IProcedure) iTable).getParameters();
	                for (int i = 0; i < procedureParams.size(); i++)
	                {
	                }
	
					// create query for columns and remember mapping
					element = new MIRDataSet();
					((MIRClassifier) element).setName(tableAlias);
					((MIRClassifier) element).setDescription(description);
					((MIRClassifier) element).setNativeType(NATIVE_TYPE_XML_QUERY);
					this.tables.put(tableAlias, ((MIRClassifier) element));
					namespace.addNamespaceElementUniqueName(element);
	
					// examine result columns, create a procedureTable
					procedureTable = createTable(storeConnection, "", tableName); //$NON-NLS-1$
	
					// connect query in dataflow to result table
					MIRClassifierMap classifierMap =
							MIRBridgeLib.getDestinationOfClassifierMap(((MIRClassifier) element),true);
					MIRBridgeLib.addSourceClassifier(classifierMap, procedureTable);
				}
				else
				{
	                // procedure parameters are not resolved
	                Fields procedureParams = ((IProcedure) iTable).getParameters();
	                for (int i = 0; i < procedureParams.size(); i++)
	                {
	                }
	
					// create query for columns and remember mapping
					element = new MIRDataSet();
					((MIRClassifier) element).setName(tableAlias);
					((MIRClassifier) element).setDescription(description);
					((MIRClassifier) element).setNativeType(NATIVE_TYPE_PROCEDURE_QUERY);
					this.tables.put(tableAlias, ((MIRClassifier) element));
					namespace.addNamespaceElementUniqueName(element);
	
					// remember for post-processing
	                setQueryToConnectionReference( ((MIRClassifier) element), storeConnection );
	
					// examine result columns, create the procedure result set
					procedureTable = createProcedure(storeConnection, "", tableName); //$NON-NLS-1$
	
					// connect query in dataflow to result table
					MIRClassifierMap classifierMap =
							MIRBridgeLib.getDestinationOfClassifierMap(
									((MIRClassifier) element),true);
					MIRBridgeLib.addSourceClassifier(classifierMap, procedureTable);
				}
            }
            else
            {
                // classical SQL table
                element = new MIRAliasClassifier();
                ((MIRClassifier) element).setName(tableAlias);
                ((MIRClassifier) element).setDescription(description);
                ((MIRClassifier) element).setNativeType(NATIVE_TYPE_ALIAS_TABLE);
                this.tables.put(tableAlias, ((MIRClassifier) element));
                namespace.addNamespaceElementUniqueName(element);

                // set the source
                MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(((MIRClassifier) element),true);
                procedureTable = createTable(storeConnection, schemaOfQualifiedTableName, tableName);
                MIRBridgeLib.addSourceClassifier(classifierMap, procedureTable);
            }
        }
        // store type 1: external connection
        else if (storeType == 1)
        {
            if (iTable instanceof ICommandTable)
            {
                // command table which is retrieved by SQL query statement
                String commandText = ((ICommandTable) iTable).getCommandText();

                element = new MIRDataSet();
                ((MIRClassifier) element).setName(tableAlias);
                ((MIRClassifier) element).setDescription(description);
                ((MIRClassifier) element).setNativeType(NATIVE_TYPE_UNIVERSE_QUERY);
                this.tables.put(tableAlias, ((MIRClassifier) element));
                namespace.addNamespaceElementUniqueName(element);

                // remember for later-resolution:
                String universe_uid = getUniverseUID(iConnectionInfo);
                if (storeConnection != null)
                {
                    setQueryToConnectionReference(((MIRClassifier) element), storeConnection);
                    if (universe_uid != null && !universe_uid.isEmpty())
                    {
                        universeModel = findUniverseXmiModel(universe_uid);
                        if (universeModel == null)
                        {
                            MBI_BOCRST.ERR_UNIVERSE_NOT_FOUND.log(universe_uid, tableAlias, report.getName());
                        }
                    }
                }
                else
                {
                    MBI_BOCRST.ERR_UNIVERSE_NOT_FOUND.log(universe_uid, tableAlias, report.getName());
                }

                // import SQL Query into classifierMap
                MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(((MIRClassifier) element),true);
                // Universe query SQL is stored the same way, but parseReportFields skips universe
                // queries.
                classifierMap.setOperation(commandText);
            }
            else if (connectionDatabase != null)
            {
                // an OLAP table
                element = new MIRDimension();
                ((MIRClassifier) element).setName(tableAlias);
                ((MIRClassifier) element).setDescription(description);
                ((MIRClassifier) element).setNativeType(NATIVE_TYPE_OLAP_DIMENSION);
                this.tables.put(tableAlias, ((MIRClassifier) element));
                // OLAP dimensions go into the connection's default package rather than the report
                // folder, so the post-processing scan of the folder does not reach them.
                connectionDatabase.addNamespaceElementUniqueName(element);
            }
        }
        if (element == null)
        {
            return;
        }
        importColumns(iTable, (MIRClassifier) element, (MIRClassifier) procedureTable, report, connectionDatabase, universeModel);
    }

    /**
     * import the available database catalogues
     * @param catalogue database catalog name
     * @return a catalog as internal MIRStoreConnection
     */
    private MIRStoreConnection getDatabaseCatalog(String catalogue)
    {
        MIRStoreConnection databaseCatalog = null;
        Iterator<MIRStoreConnection> it = ((SortedSet<MIRStoreConnection>) (SortedSet) this.model.getStoreConnections()).iterator();
        while (it.hasNext())
        {
            // Catalogs are matched only by name, among all store connections of the model,
            // including those created by importConnection.
            MIRStoreConnection candidate = it.next();
            // found one
            if (candidate.getName().equals(catalogue))
            {
                databaseCatalog = candidate;
                break;
            }
        }

        if (databaseCatalog == null)
        {
            databaseCatalog = new MIRStoreConnection();
            databaseCatalog.setName(catalogue);
            this.model.addStoreConnection(databaseCatalog);
        }

        return (databaseCatalog);
    }

    /**
     * create a class or table to attach its attributes or if no store connection exists create both under the
     * internal datastore
     * @param databaseName
     * @param schemaName
     * @param tableName
     * @return
     */
    public MIRClass createTable(String databaseName, String schemaName, String tableName)
    {
        MIRStoreConnection storeConnection = null;
        // Tables without a database name are collected under a catalog named "UNKNOWN".
        if (!databaseName.isEmpty())
        {
            storeConnection = getDatabaseCatalog(databaseName);
        }
        else
        {
            storeConnection = getDatabaseCatalog("UNKNOWN"); //$NON-NLS-1$

        }
        return (createTable(storeConnection, schemaName, tableName));
    }

    /**
     * create a class or table to attach its attributes
     * @param storeConnection
     * @param schemaName
     * @param tableName
     * @return
     */
    public MIRClass createTable(MIRStoreConnection storeConnection, String schemaName, String tableName)
    {
        // connect to datatype provider or create it
        MIRConnectionPackage connectionDatabase = getSchema(storeConnection, schemaName);
        // An existing element with the same name is reused only if it is a class (element type
        // 13); anything else gets a new class beside it.
        MIRNamespaceElement tableElement = connectionDatabase.getNamespaceElement(tableName);

        // lookup a MIRTable or a MIRClass (element type 13 is a class)
        MIRClass mirtable = null;
        if (tableElement != null && tableElement.getElementType() == 13)
        {
            // return an existing table
            mirtable = (MIRClass) tableElement;
        }
        else
        {
            // create a new table
            mirtable = new MIRClass();
            mirtable.setName(tableName);
            mirtable.setCppPersistent(true);
            mirtable.setCppClassType((byte) 0);
            mirtable.setNativeType(NATIVE_TYPE_TABLE);
            connectionDatabase.addNamespaceElementUniqueName(mirtable);
        }

        return (mirtable);
    }

    /**
     * lookup a procedure result set or create it, if not existing
     * @param storeConnection
     * @param schemaName
     * @param procedureName
     * @return
     */
    public MIRDataSet createProcedure(MIRStoreConnection storeConnection, String schemaName, String procedureName)
    {
        // connect to datatype provider or create it
        MIRConnectionPackage connectionDatabase = getSchema(storeConnection, schemaName);
        MIRNamespaceElement tableElement = connectionDatabase.getNamespaceElement(procedureName);

        // lookup a stored procedure (element type 67)
        MIRDataSet mirdataset = null;
        // An existing stored procedure (element type 67) is reused together with its result set,
        // so repeated procedure tables share one result set.
        if (tableElement != null && tableElement.getElementType() == 67)
        {
            // return an existing table
            MIRStoredProcedure storedProcedure = (MIRStoredProcedure) tableElement;
            mirdataset = storedProcedure.getResultDataSet();
        }
        else
        {
            // create a new table
            MIRStoredProcedure storedProcedure = new MIRStoredProcedure();
            storedProcedure.setName(procedureName);
            connectionDatabase.addNamespaceElementUniqueName(storedProcedure);

            mirdataset = new MIRDataSet();
            mirdataset.setName(procedureName);
            storedProcedure.addResultDataSet(mirdataset);
        }

        return (mirdataset);
    }

    /**
     * create or retrieve a column of a table
     * @param mirTable
     * @param columnName
     * @return the column
     */
    public MIRAttribute createColumn(MIRClass mirTable, String columnName)
    {
        // An existing feature with this name is returned as it is.
        MIRAttribute onlyUsedColumn = (MIRAttribute) mirTable.getFeature(columnName);
        if (onlyUsedColumn == null)
        {
            onlyUsedColumn = new MIRAttribute();
            onlyUsedColumn.setName(columnName);
            // The position is the count before adding, so columns start at 0. A new column is
            // optional and typed "undefined" until something assigns it another type.
            onlyUsedColumn.setPosition((short) mirTable.getFeatureCount());
            onlyUsedColumn.setOptional(true);
            onlyUsedColumn.addType(getBaseType("undefined")); //$NON-NLS-1$
            mirTable.addFeature(onlyUsedColumn);
        }
        return (onlyUsedColumn);
    }

    /**
     * @param iTable
     * @param classifier
     * @param procedureTable
     * @param report
     * @param connectionDatabase
     * @param universeModel
     */
    private void importColumns(ITable iTable, MIRClassifier classifier, MIRClassifier procedureTable, MIRReport report, MIRConnectionPackage connectionDatabase, MIRStoreModel universeModel)
    {
        // Only queries and alias tables got a classifier map in importTable; for OLAP dimensions
        // this stays null.
        MIRClassifierMap classifierMap = null;
        if (classifier.getDestinationOfClassifierMap() != null)
        {
            classifierMap = classifier.getDestinationOfClassifierMap();
        }

        // add dataFields = columns
        Fields iDBfields = iTable.getDataFields();
        for (int i = 0; i < iDBfields.size(); i++)
        {
            IDBField iDBField = (IDBField) iDBfields.getField(i);

            // extract native attributes
            String description = iDBField.getDescription();
            String formulaForm = iDBField.getFormulaForm();
            String name = iDBField.getName();

            // create new column by element type: class (13), dimension (87), data set (106), alias classifier (101)
            MIRFeature feature = null;
            // The feature class follows the classifier built in importTable: alias tables get
            // alias features, queries get data attributes and OLAP dimensions get dimension
            // attributes. The assert checks that the classifier is one of these four kinds.
            if (classifier.getElementType() == 13)
            {
                feature = new MIRAttribute();
            }
            else if (classifier.getElementType() == 87)
            {
                feature = new MIRDimensionAttribute();
            }
            else if (classifier.getElementType() == 106)
            {
                feature = new MIRDataAttribute();
            }
            else if (classifier.getElementType() == 101)
            {
                feature = new MIRAliasFeature();
            }
            assert feature != null;
            feature.setName(name);
            feature.setPhysicalName(name); // mainly for SQL Expressions
            // importJoin later writes join conditions from the formula forms kept here, so every
            // imported column is entered.
            this.formulaHashtable.put(feature, formulaForm);
            // The position is the count before adding, so columns are numbered from 0.
            feature.setPosition((short) classifier.getFeatureCount());
            classifier.addFeature(feature);
            feature.setDescription(description);
            if (feature instanceof MIRStructuralFeature)
            {
                ((MIRStructuralFeature)feature).setOptional(true); // default for Crystal Reports
            }

            // importData type
            importDatatype(iDBField, feature);

            // something differs between mapped fields and names
            registerDBField(formulaForm, feature, report);
            MIRFeature targetFeature = null;
            // For procedure, XML and alias tables, the column with the same name is created on the
            // source table or result set if it is missing, and it shares this column's type.
            // Several report tables over one source therefore reuse its columns.
            if (procedureTable != null)
            {
                // expose it into the target class or data set
                targetFeature = procedureTable.getFeature(name);
                if (targetFeature == null)
                {
                    // create feature in table ... this works for dataSets too
                    if (procedureTable instanceof MIRClass)
                    {
                        targetFeature = new MIRAttribute();
                    }
                    else if (procedureTable instanceof MIRDataSet)
                    {
                        targetFeature = new MIRDataAttribute();
                    }
                    targetFeature.setName(name);
                    targetFeature.setPosition((short) procedureTable
                            .getFeatureCount());
                    if (targetFeature instanceof MIRStructuralFeature)
                    {
                        ((MIRStructuralFeature)targetFeature).setOptional(true); // default for Crystal Reports
                    }
                    targetFeature.addType(feature.getType());
                    procedureTable.addFeature(targetFeature);
                }
            }

            // mark features, eg. columns in classes, which are mapped to
            // source table columns
            if (classifierMap != null && targetFeature != null)
            {
                // A column is linked to its source column only when the table has a classifier map
                // and a source column exists.
                MIRFeatureMap fm = new MIRFeatureMap();
                classifierMap.addFeatureMap(fm);
                fm.setPosition((short) classifierMap.getFeatureMapCount());
                fm.addDestinationFeature(feature);

                // set source
                MIRBridgeLib.addSourceFeature(fm, targetFeature);
            }

            // if we have a universe structure, (as there is no information
            // about the dependent universe class in the SQL) we should mark
            // the column to be part of ALL of the universe
            if (universeModel != null)
            {
                // get attribute name
                String columnName = ""; //$NON-NLS-1$
                String className = ""; //$NON-NLS-1$
                Collection<MIRDimension> classes = null;
                // A universe field name may be "Class\Object": "Customer\City" looks up classes
                // named "Customer" and the column "City". A name without a backslash is matched
                // against the objects of every class, so the column can map to several classes.
                int columnPosition = name.indexOf("\\"); //$NON-NLS-1$
                if (columnPosition == -1)
                {
                    // try lookup by attribute name
                    columnName = name;
                    classes = findUniverseClassByObjectName(universeModel, name);
                }
                else
                {
                    // lookup the dependent universe classes
                    className = name.substring(0, columnPosition);
                    columnName = name.substring(columnPosition + 1);
                    classes = findUniverseClass(universeModel, className);
                }

                // remember column to table dependency and schema qualify
                if (this.debug)
                {
                    System.out.println("Field "+ formulaForm+" depends on ");
                    for(MIRDimension clazz : classes)
                    {
                        System.out.println(connectionDatabase.getName()+"->"+clazz.getName()+"->"+columnName);
                    }
                }

                // assign field to datasource field
                assert classifierMap != null;

                // This feature map is added even when no class matched, in which case it has a
                // destination but no source.
                MIRFeatureMap universeMapping = new MIRFeatureMap();
                classifierMap.addFeatureMap(universeMapping);
                universeMapping.setPosition((short) classifierMap
                        .getFeatureMapCount());
                universeMapping.addDestinationFeature(feature);

                // set source
                Iterator<MIRDimension> it = classes.iterator();
                while (it.hasNext())
                {
                    // Each matching universe class contributes a proxy column, and the proxy's
                    // class becomes an extra source classifier of the query's map.
                    MIRFeature proxyFeature = createProxyFeature(connectionDatabase, it.next(), columnName, feature.getType());
                    if (proxyFeature != null)
                    {
                        // set up classifier map for the proxy feature
                        MIRBridgeLib.addSourceClassifier(classifierMap, proxyFeature.getClassifier());
                        MIRBridgeLib.addSourceFeature(universeMapping, proxyFeature);
                    }
                }
            }

        }
    }

    /**
     * create a proxy class for a column which is used in a universe query directly from the data.
     * @param connectionDatabase schema name
     * @param mirUniverseDimension dimension object
     * @param columnName the name of the column
     * @param type that is used
     * @return
     */
    private MIRFeature createProxyFeature(MIRConnectionPackage connectionDatabase, MIRDimension mirUniverseDimension, String columnName, MIRType type)
    {
        // schema qualify "Universes::<UniverseName>::Class::Feature"
        MIRDesignPackage transatlanticUniverseModel = (MIRDesignPackage) this.model.getDesignPackage("Universes"); //$NON-NLS-1$
        // The "Universes" design package is looked up by name, so it is created once and shared by
        // all queries of the model.
        if (transatlanticUniverseModel == null)
        {
            transatlanticUniverseModel = new MIRDesignPackage();
            transatlanticUniverseModel.setName("Universes"); //$NON-NLS-1$
            transatlanticUniverseModel.setUserDefined(false);
            transatlanticUniverseModel.addStoreModel(this.model);
        }

        // build universe namespace under the current schema
        MIRDesignPackage universeNamespace =
                (MIRDesignPackage) transatlanticUniverseModel
                        .getNamespaceElement(connectionDatabase
                                .getStoreConnection().getName());
        // There is one namespace per store connection name, giving the path Universes::<connection
        // name>::<class>::<column>.
        if (universeNamespace == null)
        {
            universeNamespace = new MIRDesignPackage();
            universeNamespace.setName(connectionDatabase.getStoreConnection()
                    .getName());
            universeNamespace.setUserDefined(false);
            universeNamespace.setNativeType(NATIVE_TYPE_UNIVERSE);
            universeNamespace.addNamespace(transatlanticUniverseModel);
        }

        // get a (proxy) feature, i.e. create a proxy column in a proxy class?
        MIRDimension proxyUniverseDimension =
                (MIRDimension) universeNamespace
                        .getNamespaceElement(mirUniverseDimension.getName());
        if (proxyUniverseDimension == null)
        {
            proxyUniverseDimension = new MIRDimension();
            proxyUniverseDimension.setName(mirUniverseDimension.getName());
            proxyUniverseDimension.setNativeType(NATIVE_TYPE_CLASS);
            proxyUniverseDimension.addNamespace(universeNamespace);
            // Besides its universe namespace, the proxy class is linked as imported by the
            // connection's default package.
            proxyUniverseDimension.addImportedByPackage(connectionDatabase);
        }

        // search for it
        MIRFeature proxyFeature = (MIRFeature) proxyUniverseDimension.getFeature(columnName);
        if (proxyFeature == null)
        {
			MIRFeature origUniverseDimension = mirUniverseDimension.getFeature(columnName);
			if (origUniverseDimension == null)
			{
				return (null);
			}
			// element type 97 is a measure, 88 a dimension attribute
			if(origUniverseDimension.getElementType() == 97)
			{
				proxyFeature = new MIRMeasure();
				// Only a measure sets the proxy class's type to 0; a dimension attribute leaves
				// the type as it is.
				proxyUniverseDimension.setType((byte) 0);
			}
			else if(origUniverseDimension.getElementType() == 88)
			{
				proxyFeature = new MIRDimensionAttribute();
			}
			assert proxyFeature != null;
            proxyFeature.setName(columnName);
            proxyFeature.setNativeType(origUniverseDimension.getNativeType());
            proxyFeature.addClassifier(proxyUniverseDimension);
            // The proxy takes the report column's type, not the type of the universe object.
            proxyFeature.addType(type);
        }

        return (proxyFeature);
    }

    /**
     * import the data-type of the iDBField
     * @param iDBField
     * @param column
     */
    private void importDatatype(IField iDBField, MIRFeature column)
    {
        // create data-type provider
        int physicalLength = 0;
        FieldValueType physicalDataType = FieldValueType.unknownField;
        if (iDBField != null)
        {
            physicalLength = iDBField.getLength();
            physicalDataType = iDBField.getType();
        }
        // Only the first call sets a type, so a feature reached again later keeps the type it got
        // first.
        if (column.getType() == null)
        {
            MIRType convertedType = importDatatype(physicalDataType, physicalLength);
            column.addType(convertedType); // type is mandatory!
        }

    }

    /**
     * @param physicalDataTypeId
     * @param physicalLength
     * @return
     */
    private MIRType importDatatype(FieldValueType physicalDataTypeId, int physicalLength)
    {
        // The converter is keyed on the decimal string of the SDK's FieldValueType value, not on
        // its name.
        String physicalType = Integer.toString(physicalDataTypeId.value());

        // convert the type and add
        MIRDerivedType referenceType = this.dataTypeConverter.getImportType(physicalType, physicalLength, 0, ""); //$NON-NLS-1$
        referenceType.setUserDefined(false);

        // Each call adds a fresh derived type to the model, one per column. Unifying them is left
        // to the type factorization in post-processing.
        this.model.addType(referenceType);
        MIRBaseType baseType = getBaseType(MIRBaseTypeList.getLogicalName(referenceType.getDataType()));
        referenceType.addDerivedFromConcreteType(baseType);

        // The converter's native logical type is moved into the native data type and then cleared.
        referenceType.setNativeDataType(referenceType.getNativeLogicalDataType());
        referenceType.setNativeLogicalDataType(""); //$NON-NLS-1$

        return (referenceType);
    }

    /**
     * retrieve or create the base type
     * @param type base type like char, datetime
     * @return a primitive base-type.
     */
    private MIRBaseType getBaseType(String type)
    {
        // Base types are cached by name for the single model this bridge instance builds, so each
        // primitive type is added to the model once.
        MIRBaseType result = this.baseTypes.get(type);
        if (result == null)
        {
            result = new MIRBaseType();
            result.setName(type);
            result.setDataType(MIRBaseTypeList.getDataTypeName(type));
            result.setPhysicalName(MIRBaseTypeList.getDataTypeName(type));
            this.model.addType(result);
            this.baseTypes.put(type, result);
        }
        return (result);
    }

    /**
     * import the join
     * @param iTableLink
     * @param namespace
     */
    private void importJoin(ITableLink iTableLink, MIRDesignPackage namespace)
    {

        // Read In Join Parameters
        TableJoinType joinType = iTableLink.getJoinType();
        IStrings sourceFieldNames = iTableLink.getSourceFieldNames();
        IStrings destinationFieldNames = iTableLink.getTargetFieldNames();
        String sourceTableAlias = iTableLink.getSourceTableAlias();
        String destinationTableAlias = iTableLink.getTargetTableAlias();

        // Retrieve formerly created MIR Table/Class
        MIRClassifier sourceMirTable = this.tables.get(sourceTableAlias);
        MIRClassifier destinationMirTable = this.tables.get(destinationTableAlias);
        // A link whose tables were not imported produces no join.
        if (sourceMirTable == null || destinationMirTable == null)
        {
            return;
        }

        int type;
        String comparison;
        String sourceMultiplicity;
        // Multiplicity "0..*" goes to the source for left outer joins, to the destination for
        // right outer joins, and to both for full outer joins. Advance joins and unknown kinds are
        // mapped to an inner equi-join.
        String destinationMultiplicity;

        // Compute Join Type: 0 inner, 1 outer, 2 left, 3 right
        if (joinType == TableJoinType.advance)
        {
            type = 0;
            comparison = "="; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.equalJoin)
        {
            type = 0;
            comparison = "="; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.greaterOrEqualJoin)
        {
            type = 0;
            comparison = ">="; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.greaterThanJoin)
        {
            type = 0;
            comparison = ">"; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.leftOuterJoin)
        {
            type = 2;
            comparison = "="; //$NON-NLS-1$
            sourceMultiplicity = "0..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.lessOrEqualJoin)
        {
            type = 0;
            comparison = "<="; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.lessThanJoin)
        {
            type = 0;
            comparison = "<"; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.notEqualJoin)
        {
            type = 0;
            comparison = "<>"; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.outerJoin)
        {
            type = 1;
            comparison = "="; //$NON-NLS-1$
            sourceMultiplicity = "0..*"; //$NON-NLS-1$
            destinationMultiplicity = "0..*"; //$NON-NLS-1$
        }
        else if (joinType == TableJoinType.rightOuterJoin)
        {
            type = 3;
            comparison = "="; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "0..*"; //$NON-NLS-1$
        }
        else
        {
            type = 0;
            comparison = "="; //$NON-NLS-1$
            sourceMultiplicity = "1..*"; //$NON-NLS-1$
            destinationMultiplicity = "1..*"; //$NON-NLS-1$
        }

        // Create MIR Join
        MIRJoin join = new MIRJoin();
        // Join names are "<source alias>-<target alias>", for example "Orders-Customers". The join
        // is placed in the report folder, where parseReportFields finds it.
        join.setName(sourceTableAlias + "-" + destinationTableAlias); //$NON-NLS-1$
        join.setType((byte) type);
        join.setUserDefined(true);
        join.addNamespace(namespace);

        // Create MIR Join Role1 and (source)classifier
        MIRJoinRole role1 = new MIRJoinRole();
        role1.setLeft(true);
        role1.setMultiplicity(sourceMultiplicity);
        role1.addJoin(join);
        role1.addClassifier(sourceMirTable);

        // Create MIR Join Role2 and (destination)classifier
        MIRJoinRole role2 = new MIRJoinRole();
        role2.setLeft(false);
        role2.setMultiplicity(destinationMultiplicity);
        role2.addJoin(join);
        role2.addClassifier(destinationMirTable);

        // Create Condition
        MIRCondition condition = new MIRCondition();
        condition.setName(join.getName());
        // The condition becomes the join's feature. parseReportFields reaches it through the
        // join's features and parses it with the Crystal parser.
        condition.addClassifier(join);

        MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(join, true);
        MIRBridgeLib.addSourceClassifier(classifierMap, sourceMirTable);
        MIRBridgeLib.addSourceClassifier(classifierMap, destinationMirTable);

        MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
        String operation = ""; //$NON-NLS-1$
        // Source and target field names are paired by index up to the length of the shorter list,
        // and pairs whose columns are not found are skipped. Two pairs give, for example,
        // "{A.ID}={B.ID} AND {A.Code}={B.Code}", using the formula forms kept in formulaHashtable.
        for (int idx = 0; idx < sourceFieldNames.size() && idx < destinationFieldNames.size(); idx++)
        {
            // Source Join Column
            String sourceFieldName = sourceFieldNames.getString(idx);
            String destinationFieldName = destinationFieldNames.getString(idx);

            MIRFeature sourceMirColumn = sourceMirTable.getFeature(sourceFieldName);
            MIRFeature destinationMirColumn = destinationMirTable.getFeature(destinationFieldName);

            if (sourceMirColumn == null || destinationMirColumn == null)
            {
                continue;
            }

            if (operation.length() > 0)
            {
                operation += " AND "; //$NON-NLS-1$
            }
            operation += this.formulaHashtable.get(sourceMirColumn) + comparison + this.formulaHashtable.get(destinationMirColumn);

            // add reference map into feature map of join condition
            MIRBridgeLib.addSourceFeature(featureMap, sourceMirColumn);
            MIRBridgeLib.addSourceFeature(featureMap, destinationMirColumn);

        }

        featureMap.setOperation(operation);
    }


    /**
     * import the report areas
     * @param iArea area of the report
     * @param reportPage top-level report
     * @param reportPageBody body for the others
     * @param report
     */
    private void importReportArea(IArea iArea, MIRReportPage reportPage, MIRReportPageBody reportPageBody, MIRReport report)
    {
        // Retrieve IArea properties
        AreaSectionKind areaSectionKind = iArea.getKind();
        String name = iArea.getName();

        // Create one layout item
        MIRReportItem layoutItem = null;
        MIRReportItem parentLayoutItem = null;
        int position = 0;

        // Every area kind except report header and footer becomes a rectangle in the body,
        // positioned by the body's child count at that moment, so areas keep their SDK order. A
        // whole-report area is always put at position 0.
        if (areaSectionKind == AreaSectionKind.detail)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("detail"); //$NON-NLS-1$

            position = reportPageBody.getChildReportItemCount();
            parentLayoutItem = reportPageBody;
        }
        else if (areaSectionKind == AreaSectionKind.groupFooter)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("groupFooter"); //$NON-NLS-1$

            position = reportPageBody.getChildReportItemCount();
            parentLayoutItem = reportPageBody;
        }
        else if (areaSectionKind == AreaSectionKind.groupHeader)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("groupHeader"); //$NON-NLS-1$

            position = reportPageBody.getChildReportItemCount();
            parentLayoutItem = reportPageBody;
        }
        else if (areaSectionKind == AreaSectionKind.invalid)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("invalid"); //$NON-NLS-1$

            position = reportPageBody.getChildReportItemCount();
            parentLayoutItem = reportPageBody;
        }
        else if (areaSectionKind == AreaSectionKind.pageFooter)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("pageFooter"); //$NON-NLS-1$

            position = reportPageBody.getChildReportItemCount();
            parentLayoutItem = reportPageBody;
        }
        else if (areaSectionKind == AreaSectionKind.pageHeader)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("pageHeader"); //$NON-NLS-1$

            position = reportPageBody.getChildReportItemCount();
            parentLayoutItem = reportPageBody;
        }
        else if (areaSectionKind == AreaSectionKind.reportFooter)
        {
            // Report header and footer hang directly off the page, at fixed positions 0 and 2
            // around the body's 1.
            layoutItem = new MIRReportPageFooter();
            layoutItem.setNativeType("reportFooter"); //$NON-NLS-1$

            // last page item
            position = 2;
            parentLayoutItem = reportPage;
        }
        else if (areaSectionKind == AreaSectionKind.reportHeader)
        {
            layoutItem = new MIRReportPageHeader();
            layoutItem.setNativeType("reportHeader"); //$NON-NLS-1$

            // first page item
            position = 0;
            parentLayoutItem = reportPage;
        }
        else if (areaSectionKind == AreaSectionKind.wholeReport)
        {
            layoutItem = new MIRReportRectangle();
            layoutItem.setNativeType("wholeReport"); //$NON-NLS-1$

            position = 0;
            parentLayoutItem = reportPageBody;
        }

        assert layoutItem != null;
        assert parentLayoutItem != null;

        // set common properties
        layoutItem.setName(name);
        parentLayoutItem.addChildReportItem(layoutItem);
        layoutItem.setPosition((short) position);

        // For each Area iterate over sections
        Sections iSections = iArea.getSections();
        for (int idx = 0; idx < iSections.size(); idx++)
        {
            ISection iSection = iSections.getSection(idx);
            importSection(iSection, layoutItem, report);
        }
    }

    /**
     * import the report section
     * @param iSection
     * @param layoutItem
     * @param report
     */
    private void importSection(ISection iSection, MIRReportItem layoutItem, MIRReport report)
    {
        MIRReportItem childLayoutItem = null;

        String name = iSection.getName();
        AreaSectionKind sectionKind = iSection.getKind();
        if (sectionKind == AreaSectionKind.detail)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("detail"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.groupFooter)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("groupFooter"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.groupHeader)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("groupHeader"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.invalid)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("invalid"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.pageFooter)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("pageFooter"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.pageHeader)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("pageHeader"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.reportFooter)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("reportFooter"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.reportHeader)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("reportHeader"); //$NON-NLS-1$
        }
        else if (sectionKind == AreaSectionKind.wholeReport)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("wholeReport"); //$NON-NLS-1$
        }

        assert childLayoutItem != null;

        // set common properties
        childLayoutItem.setName(name);
        childLayoutItem.addParentReportItem(layoutItem);
        // The position is read after the section is attached, so sections count from 1 within
        // their area.
        childLayoutItem.setPosition((short) layoutItem.getChildReportItemCount());

        // import report object into reportItems
        ReportObjects reportObjects = iSection.getReportObjects();
        for (int idx = 0; idx < reportObjects.size(); idx++)
        {
            IReportObject reportObject = reportObjects.getReportObject(idx);
            importReportObject(reportObject, childLayoutItem, report);
        }
    }


    /**
     * connect a field of the MIR to a field of the Crystal Report
     * @param reportField
     * @param reportField2feature
     */
    private void connectReportField(MIRReportField reportField, MIRFeature reportField2feature)
    {
        // Only the first bound feature is kept, and a null feature leaves the field unbound.
        if (reportField2feature != null && reportField.getFeature() == null)
        {
            reportField.addFeature(reportField2feature);
        }
    }

    /**
     * connect the MIR report item to a crystal report object
     * @param reportObject
     * @param layoutItem
     * @param report
     */
    private void importReportObject(IReportObject reportObject, MIRReportItem layoutItem, MIRReport report)
    {
        // MIR Object
        MIRReportItem childLayoutItem = null;

        // Retrieve ReportObject properties
        String name = reportObject.getName();
        ReportObjectKind kind = reportObject.getKind();

        if (kind == ReportObjectKind.blobField)
        {
            IBlobFieldObject iBlobFieldObject = (IBlobFieldObject) reportObject;
            childLayoutItem = new MIRReportField();
            childLayoutItem.setNativeType("blob field"); //$NON-NLS-1$

            MIRFeature reportField2feature = importReportAttribute(iBlobFieldObject.getDataSourceName(), report);
            connectReportField((MIRReportField) childLayoutItem, reportField2feature);
        }
        else if (kind == ReportObjectKind.box)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("box"); //$NON-NLS-1$
        }
        else if (kind == ReportObjectKind.chart)
        {
            IChartObject iChartObject = (IChartObject) reportObject;
            childLayoutItem = new MIRReportChart();
            childLayoutItem.setNativeType("chart"); //$NON-NLS-1$

            // Condition Fields
            IChartDefinition chartDefinition = iChartObject.getChartDefinition();
            Fields conditionFields = chartDefinition.getConditionFields();
            if (conditionFields != null && conditionFields.size() > 0)
            {
                MIRReportAxis reportPartition = new MIRReportAxis();
                reportPartition.setName("Conditions"); //$NON-NLS-1$
                // axis role 1: condition
                reportPartition.setRole((byte) 1);
                childLayoutItem.addChildReportItem(reportPartition);
                // Axis positions count from 1 among the chart's children, and conditions come
                // before data when both exist.
                reportPartition.setPosition((short) childLayoutItem.getChildReportItemCount());

                // Iterate Report Values
                for (int typeIdx = 0; typeIdx < conditionFields.size(); typeIdx++)
                {
                    // Retrieve Configured Value
                    IField conditionField = conditionFields.getField(typeIdx);

                    MIRReportField reportField = new MIRReportField();
                    reportPartition.addChildReportItem(reportField);
                    // Fields within an axis count from 1 in the same way and follow the SDK field
                    // order.
                    reportField.setPosition((short) reportPartition.getChildReportItemCount());

                    MIRFeature reportField2feature =
                        importReportAttribute(
                                conditionField, report);
                    connectReportField(reportField, reportField2feature);
                    if (reportField2feature != null)
                    {
                        reportField.setName(reportField2feature.getName());
                    }
                }
            }

            // Data Fields
            Fields dataFields = chartDefinition.getDataFields();
            if (dataFields != null && dataFields.size() > 0)
            {
                MIRReportAxis reportMeasure = new MIRReportAxis();
                reportMeasure.setName("Data"); //$NON-NLS-1$
                // axis role 2: data
                reportMeasure.setRole((byte) 2);
                childLayoutItem.addChildReportItem(reportMeasure);
                reportMeasure.setPosition((short) childLayoutItem.getChildReportItemCount());

                // Iterate Report Measures
                for (int measureIdx = 0; measureIdx < dataFields.size(); measureIdx++)
                {
                    // Retrieve Configured Measure
                    IField dataField = dataFields.getField(measureIdx);

                    MIRReportField measureField = new MIRReportField();
                    reportMeasure.addChildReportItem(measureField);
                    measureField.setPosition((short) reportMeasure.getChildReportItemCount());

                    MIRFeature measureField2feature =
                        importReportAttribute(
                                dataField, report);
                    connectReportField(measureField, measureField2feature);
                    if (measureField2feature != null)
                    {
                        measureField.setName(measureField2feature.getName());
                    }
                }
            }
        }
        else if (kind == ReportObjectKind.crosstab)
        {
            childLayoutItem = new MIRReportMatrix();
            childLayoutItem.setNativeType("crosstab"); //$NON-NLS-1$
        }
        else if (kind == ReportObjectKind.field)
        {
            IFieldObject iFieldObject = (IFieldObject) reportObject;
            String dataSourceName = iFieldObject.getDataSourceName();
            MIRFeature reportField2feature = importReportAttribute(dataSourceName, report);
            // A field that resolves to no feature is kept as plain text holding the data source
            // name, so the layout still shows it.
            if (reportField2feature != null)
            {
				childLayoutItem = new MIRReportField();
				connectReportField((MIRReportField) childLayoutItem, reportField2feature);
            }
            else
            {
				childLayoutItem = new MIRReportText();
				((MIRReportText) childLayoutItem).setValue(dataSourceName);
            }
            childLayoutItem.setNativeType("field"); //$NON-NLS-1$
        }
        else if (kind == ReportObjectKind.fieldHeading)
        {
            IFieldHeadingObject iFieldHeadingObject = (IFieldHeadingObject) reportObject;
            childLayoutItem = new MIRReportText();
            childLayoutItem.setNativeType("field heading"); //$NON-NLS-1$

            // Retrieve text from field object
            String dataSourceName = iFieldHeadingObject.getFieldObjectName();
            ((MIRReportText) childLayoutItem).setValue(dataSourceName);
        }
        else if (kind == ReportObjectKind.invalid)
        {
            // not imported
        }
        else if (kind == ReportObjectKind.line)
        {
            // not imported
        }
        else if (kind == ReportObjectKind.map)
        {
            childLayoutItem = new MIRReportChart();
            childLayoutItem.setNativeType("map"); //$NON-NLS-1$
        }
        else if (kind == ReportObjectKind.olapGrid)
        {
            childLayoutItem = new MIRReportChart();
            childLayoutItem.setNativeType("olap grid"); //$NON-NLS-1$
        }
        else if (kind == ReportObjectKind.picture)
        {
            childLayoutItem = new MIRReportRectangle();
            childLayoutItem.setNativeType("picture"); //$NON-NLS-1$
        }
        else if (kind == ReportObjectKind.subreport)
        {
            // accessing the subreport object is only possible by reference
            ISubreportObject subreportObject = (ISubreportObject) reportObject;

            childLayoutItem = new MIRReportText();
            childLayoutItem.setNativeType("subreport"); //$NON-NLS-1$

            // Retrieve text from text object
            String subreportName = subreportObject.getSubreportName();
            ((MIRReportText) childLayoutItem).setValue(subreportName);

            // retrieve the referenced report by name
            MIRReport subreport = this.reportsByNameHashtable.get(subreportName);
            // Subreports are imported before the main layout, which is what lets this name lookup
            // find them.
            if (subreport != null)
            {
                // get the first report page
                Iterator<MIRReportItem> layoutItems = subreport.getReportItemIterator();
                MIRReportPage subreportPage = null;
                if (layoutItems.hasNext())
                {
                    // The cast relies on the first report item of a subreport being the page that
                    // importReportLayout creates.
                    subreportPage = (MIRReportPage) layoutItems.next();
                }
                if (null != subreportPage)
                {
                    childLayoutItem.addReferencedReportItem(subreportPage);
                }
            }
        }
        else if (kind == ReportObjectKind.text)
        {
            ITextObject iTextObject = (ITextObject) reportObject;

            // extract for dynamic printed fields
            String injectionField = iTextObject.getText();

            // check if the text contains a field reference
            MIRReportAttribute textReportField2feature = null;
            // Text containing both braces, such as "Total: {Orders.Amount}", is treated as a
            // formula over fields, and the whole text becomes the attribute's expression.
            if (injectionField.contains("{") && injectionField.contains("}")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // this is dynamic binding, find the expression
                textReportField2feature = importDynamicTextAttribute(name, injectionField, report);
            }

            if (textReportField2feature != null)
            {
                // create new field object and import attribute
                childLayoutItem = new MIRReportField();
                connectReportField((MIRReportField) childLayoutItem, textReportField2feature);
            }
            else
            {
                // create native text field only
                childLayoutItem = new MIRReportText();
                childLayoutItem.setNativeType("text"); //$NON-NLS-1$

                // extract text from text object
                ((MIRReportText) childLayoutItem).setValue(injectionField);
            }
        }
        
        if (childLayoutItem != null)
        {
            // attach newly created child layout item
            wireframeReportItem(name, childLayoutItem, layoutItem, reportObject);
        }
    }

    /**
     * set common properties of the report items
     * @param name
     * @param childLayoutItem
     * @param layoutItem
     * @param reportObject
     */
    private void wireframeReportItem(String name, MIRReportItem childLayoutItem, MIRReportItem layoutItem, IReportObject reportObject)
    {
        if (childLayoutItem != null)
        {
            // Add to report
            childLayoutItem.setName(name);

            // default an empty name to the referenced feature of a field
            if (childLayoutItem instanceof MIRReportField && (
                    name == null || name.isEmpty()))
            {
                // An unnamed field item takes the name of its bound feature, which requires
                // connectReportField to have bound one.
                childLayoutItem.setName(((MIRReportField) childLayoutItem).getFeature().getName());
            }

            childLayoutItem.addParentReportItem(layoutItem);
            // The position is read after attaching, so items count from 1 within their parent.
            childLayoutItem.setPosition((short) layoutItem.getChildReportItemCount());


            // The tooltip goes into the description and the hyperlink into the comment.
            IObjectFormat objectFormat = reportObject.getFormat();
            if (objectFormat != null)
            {
                // tooltip
                childLayoutItem.setDescription(getReportObjectToolTip(objectFormat));
                // hyperlink
                childLayoutItem.setComment(getReportObjectHyperlink(objectFormat));

            }
        }
    }

    /**
     * create a formula attribute for a text with field references, its expression is kept in the feature map
     * @param name name of the report item to be created
     * @param injectionField text containing the field references
     * @param report
     * @return the attribute representing the crystal attribute
     */
    private MIRReportAttribute importDynamicTextAttribute(String name, String injectionField, MIRReport report)
    {
    	// Dynamic text attributes go into the report's formula field data set. They are not
    	// registered by formula form, so every dynamic text object gets an attribute of its own.
    	MIRReportDataSet dataSet = getReportDataSet(report, FORMULA_FIELDS);
    	dataSet.setNativeType(NATIVE_TYPE_FORMULA_FIELDS);
    	
    	// Create Formula Field in Report Dataset
    	String nativeType = "formulaField"; //$NON-NLS-1$
    	MIRReportAttribute feature = new MIRReportAttribute();
    	feature.setName(name);
    	feature.setNativeType(nativeType);
    	feature.setOptional(true);
    	// The position is the count before adding, so attributes are numbered from 0.
    	feature.setPosition((short) dataSet.getFeatureCount());
    	dataSet.addFeatureUniqueName(feature);
    	
    	// Setup Feature map 
    	MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
    	MIRClassifierMap classifierMap = featureMap.getClassifierMap();
    	
    	// Setup feature map content
    	featureMap.setOperation(injectionField);
    	featureMap.setPosition((short) classifierMap.getFeatureMapCount());
    	
    	// Setup data type
    	importDatatype(null, feature);
    	
    	return feature;
	}


    /**
     * retrieve the tool-tip for a crystal report item from the format
     * @param objectFormat
     * @return
     */
    private String getReportObjectToolTip(IObjectFormat objectFormat)
    {
        // The static tooltip and its condition formula are joined with no separator; "Sales" and
        // "{Orders.Region}" give "Sales{Orders.Region}".
        String remember = objectFormat.getToolTipText();

        // expand it by the condition formula
        ObjectFormatConditionFormulas objectFormatConditionFormulas = objectFormat.getConditionFormulas();
        if (objectFormatConditionFormulas != null)
        {
            IConditionFormula objektFormat = objectFormatConditionFormulas.getFormula(ObjectFormatConditionFormulaType.toolTipText);
            if (objektFormat != null)
            {
                String text = objektFormat.getText();
                if (text != null)
                {
                    remember += text;
                }
            }
        }
        return remember;
    }


    /**
     * extract the hypelink from a Crystal Report field
     * @param objectFormat
     * @return
     */
    private String getReportObjectHyperlink(IObjectFormat objectFormat)
    {
        // The hyperlink text and its condition formula are joined the same way as the tooltip.
        String remember = objectFormat.getHyperlinkText();

        // expand it by the condition formula
        ObjectFormatConditionFormulas objectFormatConditionFormulas = objectFormat.getConditionFormulas();
        if (objectFormatConditionFormulas != null)
        {
            IConditionFormula objektFormat = objectFormatConditionFormulas.getFormula(ObjectFormatConditionFormulaType.hyperlink);
            if (objektFormat != null)
            {
                String text = objektFormat.getText();
                if (text != null)
                {
                    remember += text;
                }
            }
        }
        return remember;
    }


	/**
	 * lookup a report field by its formula form
	 * @param formulaForm
	 * @param report
	 * @return
	 */
	public MIRFeature lookupFieldByFormulaForm(String formulaForm, MIRReport report)
	{
		HashMap<String,MIRFeature> reportMap = this.report2fieldsHastable.get(report);
		// registerReportField stores keys lower-cased, so lookups ignore case: "{Orders.Amount}"
		// and "{orders.amount}" find the same feature. The report must have been set up by
		// initializeReport, which creates its map.
		MIRFeature feature = reportMap.get(formulaForm.toLowerCase());
		return feature;
	}


	/**
	 * map a field crystal represents by its formula form
	 * @param formulaForm
	 * @param facade
	 * @param report report context
	 */
	private void registerReportField(String formulaForm, MIRFeature facade, MIRReport report)
	{
		// each formula-form must map onto
		report2fieldsHastable.get(report).put(formulaForm.toLowerCase(), facade);
	}


	/**
	 * lookup the column of the database by its formula form
	 * @param formulaForm
	 * @param report
	 * @return
	 */
	public MIRFeature lookupColumnByFormulaForm(String formulaForm, MIRReport report)
	{
		HashMap<String,MIRFeature> reportMap = this.report2columnsHastable.get(report);
		// registerDBField lower-cases in the same way, so a column registered as "{Orders.ID}" is
		// found by "{orders.id}".
		MIRFeature feature = reportMap.get(formulaForm.toLowerCase());
		return feature;
	}


	/**
	 * mapping a column of a database to a facade
	 * @param formulaForm
	 * @param facade
	 * @param report report context
	 */
	private void registerDBField(String formulaForm, MIRFeature facade, MIRReport report)
	{
		// each formula-form must map onto
		this.report2columnsHastable.get(report).put(formulaForm.toLowerCase(), facade);
	}



	/**
	 * writes an error-log message which this object is missing
	 * @param originalFormulaForm
	 */
	public void complainObjectNotFound(String originalFormulaForm)
	{
		// The set holds lower-cased forms, so each unknown reference is logged once per bridge
		// run, whatever its case and whichever report uses it.
		if (!this.unknownIdentifiers.contains(originalFormulaForm.toLowerCase()))
		{
			this.unknownIdentifiers.add(originalFormulaForm.toLowerCase());
			MBI_BOCRST.REFERENCE_NOT_FOUND.log(this.log, originalFormulaForm);
		}
	}


	/**
	 * import the attribute for a formula form
	 * @param formulaForm
	 * @param report
	 */
	private MIRFeature importReportAttribute(String formulaForm, MIRReport report)
	{

		// Resolution order is: fields already created for this report, then registered database
		// columns, then the field found through the Crystal data definition, and only then a guess
		// from the formula syntax. Changing the order changes which feature a layout object binds
		// to.
		MIRFeature feature = lookupFieldByFormulaForm(formulaForm, report);
		if (feature == null)
		{
			feature = lookupColumnByFormulaForm(formulaForm, report);
		}
		if (feature == null)
		{
			DataDefController dataDefController = this.report2DataDefController.get(report);
			IField field = null;
			if (dataDefController != null)
			{
				// This uses the controller remembered by importDocument or importSubReport. A
				// report without one goes straight to the syntax-based import.
				field = dataDefController.findFieldByFormulaForm(formulaForm);
			}

			if (field != null)
			{
				// we use the Crystal Report Api
				feature = importReportAttribute(field, report);
			}
			else
			{
				// only for this formula form
				feature = importReportAttributeByFormulaForm(formulaForm, report);
			}
		}
		return feature;
	}


	/**
	 * simply import the report attributes for all fields
	 * @param iReportFields
	 * @param report
	 */
	private void importReportAttributes(Fields iReportFields, MIRReport report)
	{
		for (int i = 0; i < iReportFields.size(); i++)
		{
			IField iReportField = iReportFields.getField(i);
			importReportAttribute(iReportField, report);
		}
	}

	/**
	 * import a report field as attribute of a report data set, its expression is kept in the feature map
	 * @param iReportField
	 * @param report
	 */
	private MIRFeature importReportAttribute(IField iReportField, MIRReport report)
	{
		String formulaForm = iReportField.getFormulaForm();

		MIRClassifier translationDataSet = null;
		String nativeType = ""; //$NON-NLS-1$
		String text = ""; //$NON-NLS-1$

		// extract the referenced feature
		FieldKind fieldKind = iReportField.getKind();

		// extract from field names
		String name = iReportField.getName();

		// Database fields are never created here. They must have been registered by importColumns,
		// otherwise null is returned.
		if (fieldKind == FieldKind.DBField)
		{
			// lookup column
			return (lookupColumnByFormulaForm(formulaForm, report));
		}
		else if (fieldKind == FieldKind.formulaField)
		{
			IFormulaField formulaField = (IFormulaField) iReportField;

			// by syntax
			nativeType = "formulaField"; //$NON-NLS-1$
			FormulaSyntax formulaSyntax = formulaField.getSyntax();

			// Basic and Crystal syntax formulas share the formula field data set. SQL expressions
			// get their own set, which parseReportFields hands to the SQL parser. Any other syntax
			// leaves the data set null.
			if (formulaSyntax == FormulaSyntax.basic)
			{
				translationDataSet = getReportDataSet(report, FORMULA_FIELDS);
				translationDataSet.setNativeType(NATIVE_TYPE_FORMULA_FIELDS);
				nativeType = "formulaField"; //$NON-NLS-1$
			}
			else if (formulaSyntax == FormulaSyntax.crystal)
			{
				translationDataSet = getReportDataSet(report, FORMULA_FIELDS);
				translationDataSet.setNativeType(NATIVE_TYPE_FORMULA_FIELDS);
				nativeType = "formulaField"; //$NON-NLS-1$
			}
			else if (formulaSyntax == FormulaSyntax.SQL)
			{
				translationDataSet = getReportDataSet(report, SQL_EXPRESSION_FIELDS);
				translationDataSet.setNativeType(NATIVE_TYPE_SQL_EXPRESSION_FIELDS);
				nativeType = "SQLExpressionField"; //$NON-NLS-1$
			}

			text = formulaField.getText();
		}
		else if (fieldKind == FieldKind.groupNameField)
		{
			translationDataSet = getReportDataSet(report, GROUP_NAME_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_GROUP_NAME_FIELDS);
			nativeType = "groupNameField"; //$NON-NLS-1$

			text = formulaForm;
		}
		else if (fieldKind == FieldKind.parameterField)
		{
			// get as IParameterField
			return(importReportPrompt((IParameterField) iReportField, report));

		}
		else if (fieldKind == FieldKind.runningTotalField)
		{
			IRunningTotalField runningTotalField = (IRunningTotalField) iReportField;

			translationDataSet = getReportDataSet(report, RUNNING_TOTAL_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_RUNNING_TOTAL_FIELDS);
			nativeType = "runningTotalField"; //$NON-NLS-1$

			IField field = runningTotalField.getSummarizedField();
			SummaryOperation operation = runningTotalField.getOperation();

			// build "operation(summarized field)"
			StringBuffer buffer = new StringBuffer();
			// The expression is the operation's string form followed by the summarized field's
			// formula form in parentheses. Without a summarized field the parentheses stay empty.
			buffer.append(operation.toString());
			buffer.append("("); //$NON-NLS-1$
			if (field != null)
			{
				buffer.append(field.getFormulaForm());
			}
			buffer.append(")"); //$NON-NLS-1$
			text = buffer.toString();

		}
		else if (fieldKind == FieldKind.specialField)
		{
			translationDataSet = getReportDataSet(report, SPECIAL_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_SPECIAL_FIELDS);
			nativeType = "specialField"; //$NON-NLS-1$

			text = formulaForm;
		}
		else if (fieldKind == FieldKind.summaryField)
		{
			translationDataSet = getReportDataSet(report, SUMMARY_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_SUMMARY_FIELDS);
			nativeType = "summaryField"; //$NON-NLS-1$

			text = formulaForm;
		}
		// Kinds not handled above, and formulas of another syntax, produce no feature.
		if (translationDataSet == null)
		{
			return (null);
		}

		// found a valid type and non-error, create and add
		if (name == null || name.length() == 0)
		{
			// An unnamed field is named after its native type, for example "summaryField".
			name = nativeType;
		}

		// A field already imported under the same formula form is returned instead of creating a
		// second attribute. This check runs after the kind analysis, so the data set may already
		// have been created.
		MIRFeature reportField2feature = lookupFieldByFormulaForm(formulaForm, report);
		if (reportField2feature != null)
		{
			// we have that field already
			return (reportField2feature);
		}

		reportField2feature = new MIRReportAttribute();
		reportField2feature.setName(name);
		reportField2feature.setDescription(iReportField.getDescription());

        if (fieldKind != FieldKind.DBField)
        {
            // store the original expression
            this.formulaHashtable.put(reportField2feature, formulaForm);
        }

        reportField2feature.setNativeType(nativeType);
        if (reportField2feature instanceof MIRStructuralFeature)
        {
            ((MIRStructuralFeature) reportField2feature).setOptional(true); // default for
                                                                            // Crystal
                                                                            // Reports
        }
		// The position is the count before adding, so attributes are numbered from 0 within their
		// data set.
		reportField2feature.setPosition((short) translationDataSet.getFeatureCount());
		translationDataSet.addFeatureUniqueName(reportField2feature);

		// remember mapping to restore it
		registerReportField(formulaForm, reportField2feature, report);

		// connect to formula and connect map step
		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(reportField2feature, true);
		MIRClassifierMap classifierMap = featureMap.getClassifierMap();
		// This operation is what parseReportFields parses: the formula text for formula fields,
		// the built expression for running totals, and the formula form for group name, special
		// and summary fields.
		featureMap.setOperation(text);
		featureMap.setPosition((short) classifierMap.getFeatureMapCount());

        // The type comes from the SDK field's value type and length.
        importDatatype(iReportField, reportField2feature);

		return (reportField2feature);
	}

	/**
	 * import the prompt from the parameter field of the Crystal Report
	 * @param iParameterField extracted from the dataController
	 * @param report
	 * @return the prompt answer
	 */
	private MIRPromptAnswer importReportPrompt(IParameterField iParameterField, MIRReport report)
	{
		MIRPromptAnswer featureResult;

		// Extract Report Attribute from Parameter Field
		String name = iParameterField.getName();
		String formulaForm = iParameterField.getFormulaForm();

		// create matching MIR Prompt tag
		MIRPromptAnswer featureAnswer = getReportPrompt(report, name);
		// Prompts are looked up by name, so a parameter seen twice reuses one prompt and one
		// answer.
		featureResult = featureAnswer;
		MIRPrompt reportPrompt = (MIRPrompt) featureAnswer.getClassifier();

		// Choice
		ParameterFieldType parameterType = iParameterField.getParameterType();
		IField iBrowseField = iParameterField.getBrowseField();
		String browseFormulaForm = ""; //$NON-NLS-1$
		if (iBrowseField != null)
		{
			browseFormulaForm = iBrowseField.getFormulaForm();
		}

		// Default
		boolean allowMultiValue = iParameterField.getAllowMultiValue();
		boolean allowNullValue = iParameterField.getAllowNullValue();
		Values defaultValues = iParameterField.getDefaultValues();
		if (defaultValues != null && defaultValues.size() > 0)
		{
			// Only the first default value becomes the initial value.
			featureAnswer.setInitialValue(defaultValues.getValue(0)
					.computeText());
		}

		// Apply basic properties to the MIR
		reportPrompt.setMultipleSelection(allowMultiValue);
		// The SDK parameter type's string form becomes the prompt's native type.
		reportPrompt.setNativeType(parameterType.toString());

		// The answer is optional exactly when the parameter accepts null.
		featureAnswer.setOptional(allowNullValue);

		// Apply translated attribute to the MIR
		reportPrompt.setQuestion(iParameterField.getDescription());

		// set type of prompt answer
		importDatatype(iParameterField, featureAnswer);

		// attach to source feature
		registerReportField(formulaForm, featureAnswer, report);
		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(featureAnswer, true);
		// The browse field's formula form becomes the answer's expression. Without a browse field
		// it is empty, and parseReportFields skips it.
		featureMap.setOperation(browseFormulaForm);
		return (featureResult);
	}

	/**
	 * import an attribute without the CR field API, based on the syntax of its formula form
	 * @param formulaForm
	 * @param report
	 */
	private MIRFeature importReportAttributeByFormulaForm(String formulaForm, MIRReport report)
	{

		MIRFeature feature = lookupFieldByFormulaForm(formulaForm, report);
		if (null != feature)
		{
			return (feature);
		}

		// distribute the field by the syntax of the formula form
		MIRClassifier translationDataSet = null;
		String nativeType = ""; //$NON-NLS-1$

		String name = ""; //$NON-NLS-1$
		// This "{#" test must come before the generic brace test below, because every running
		// total form also starts with "{".
		if (formulaForm.startsWith("{#")) //$NON-NLS-1$
		{
			// this is an {#name}
			translationDataSet = getReportDataSet(report, RUNNING_TOTAL_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_RUNNING_TOTAL_FIELDS);
			nativeType = "runningTotalField"; //$NON-NLS-1$
			// For a running total form such as "{#Total}", the name lies between the two-character
			// "{#" prefix and the closing brace, which gives "Total".
			name = formulaForm.substring(2, formulaForm.length() - 1);
		}
		else if (formulaForm.startsWith("GroupName (")) //$NON-NLS-1$
		{
			translationDataSet = getReportDataSet(report, GROUP_NAME_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_GROUP_NAME_FIELDS);
			nativeType = "groupNameField"; //$NON-NLS-1$
			// "GroupName (" is eleven characters and is followed by "{". Starting at index 12 and
			// dropping the last two characters strips "{" and "})", so "GroupName
			// ({Orders.Region})" gives "Orders.Region". Forms that do not have exactly this shape
			// do not fit the slicing.
			name = formulaForm.substring(12, formulaForm.length() - 2);
		}
		else if (!formulaForm.startsWith("{")) //$NON-NLS-1$
		{
			// Any form that does not open with a brace, such as a bare special field keyword, is
			// taken as a special field and keeps the whole form as its name.
			translationDataSet = getReportDataSet(report, SPECIAL_FIELDS);
			translationDataSet.setNativeType(NATIVE_TYPE_SPECIAL_FIELDS);
			nativeType = "specialField"; //$NON-NLS-1$
			name = formulaForm;
		}
		else
		{
			// A braced form that is neither a running total nor resolved earlier leaves the data
			// set unset, so the method returns null and the caller gets no feature.
			BLIB.DBG_DEBUG.log("Unsupported formula type: " + formulaForm); //$NON-NLS-1$
		}

		// Check whether we have a type of fields
		if (translationDataSet == null)
		{
			return (null);
		}

		// found a valid type and non-error, create and add
		feature = new MIRReportAttribute();
		feature.setName(name);
		this.formulaHashtable.put(feature, formulaForm);
		feature.setNativeType(nativeType);
        if (feature instanceof MIRStructuralFeature)
        {
            ((MIRStructuralFeature) feature).setOptional(true); // default for Crystal Reports
        }
		feature.setPosition((short) translationDataSet.getFeatureCount());
		translationDataSet.addFeatureUniqueName(feature);

		// remember for later
		registerReportField(formulaForm, feature, report);

		// connect to target map
		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
		MIRClassifierMap classifierMap = featureMap.getClassifierMap();

		// operate
		featureMap.setOperation(formulaForm);
		featureMap.setPosition((short) classifierMap.getFeatureMapCount());

        // propagate a (undefined) since we don't know
        // the type of the cr.field
        importDatatype(null, feature);
        return (feature);
	}

	/**
	 * get the report data set
	 * @param report
	 * @param name
	 * @return
	 */
	private MIRReportDataSet getReportDataSet(MIRReport report, String name)
	{
		Iterator<MIRClassifier> classifier = report.getClassifierIterator();
		while (classifier.hasNext())
		{
			// A set is reused only when it has element type 122, which the cast relies on, and
			// exactly this name; so there is one set per field group and report.
			MIRClassifier nextClassifier = classifier.next();
			// element type of a report data set
			if (nextClassifier.getElementType() == 122 &&
				nextClassifier.getName().equals(name))
			{
				return ((MIRReportDataSet) nextClassifier);
			}
		}

		// create a new data set
		MIRReportDataSet dataSet = new MIRReportDataSet();
		dataSet.setName(name);
        // A new data set gets its own classifier map, with the set as both destination and source.
        // Feature maps added later count their positions against it.
        dataSet.addReport(report);

		// add simple structure mapping
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.addDestinationClassifier(dataSet);
		classifierMap.addClassifier(dataSet);
		return (dataSet);
	}

	/**
	 * @param report
	 * @param promptName
	 * @return
	 */
	public MIRPromptAnswer getReportPrompt(MIRReport report, String promptName)
	{
		MIRPrompt reportPrompt = null;

		MIRPromptAnswer featureAttribute = null;
		Iterator<MIRClassifier> classifier = report.getClassifierIterator();
		while (classifier.hasNext())
		{
			// Only element type 148 is taken as a prompt, which the cast below relies on.
			MIRClassifier nextClassifier = classifier.next();
			// element type of a prompt
			if (nextClassifier.getElementType() == 148 &&
				nextClassifier.getName().equals(promptName))
			{
				reportPrompt = (MIRPrompt) nextClassifier;
				break;
			}
		}
		if (reportPrompt == null)
		{
			// create a new report prompt
			MIRPrompt prompt = new MIRPrompt();
			prompt.setName(promptName);

			// create answer tag
			featureAttribute = new MIRPromptAnswer();
			featureAttribute.setName(promptName);
			// The answer shares the prompt's name, and parseReportFields finds it by that name.
			prompt.addFeature(featureAttribute);

			// attach prompt
			report.addClassifier(prompt);
		}
		else
		{
			// retrieve prompt answer
			featureAttribute = (MIRPromptAnswer) reportPrompt.getFeature(promptName);
		}
		return (featureAttribute);
	}

	/**
	 * retrieve or create the connection package of the given name
	 * @param storeConnection connection
	 * @param databaseName schemaName
	 * @return MIRConnectionPackage, a database within the store-connection
	 */
	private MIRConnectionPackage getSchema(MIRStoreConnection storeConnection, String databaseName)
	{
		// An empty name selects the connection's default package, which is created on first use.
		MIRConnectionPackage database = storeConnection.getConnectionPackage(databaseName);
		if (database == null)
		{
			// create new database
			database = new MIRConnectionPackage();
			database.setName(databaseName);
			storeConnection.addConnectionPackage(database);
		}
		return (database);
	}

	/**
	 * import a filter of the report as condition of a MIRFilter, the headline is the name of the filter
	 * @param filter
	 * @param report
	 * @param headline
	 */
	@SuppressWarnings("deprecation")
    private void importFilters(FilterController filter, MIRReport report, String headline)
	{
		// get the filter expression
		String expression = filter.getFormulaText();
		// A filter is created only when the controller has formula text, giving one MIRFilter per
		// headline and report.
		if (expression != null && expression.length() > 0)
		{
			// create the data-set
			MIRFilter dataSet = new MIRFilter();
			dataSet.setName(headline);
			dataSet.setNativeType(headline);

			// create condition
			MIRCondition condition = new MIRCondition();
			condition.setName(headline);
			dataSet.addFeature(condition);

			// add data-set
			report.addClassifier(dataSet);
			// add the data binding and assign raw data.source
			MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
			featureMap.setOperation(expression);
		}
	}

	/**
	 * post-processing: parse the SQL and formula expressions of the queries, joins, fields, filters and
	 * prompts of the report
	 * @param report the current report
	 */
	private void parseReportFields(MIRReport report) throws MIRException
	{
		// parse expressions of the report
		MBI_BOCRST.RAS_I_PARSING_EXPRESSIONS.log(report.getName());

		// create parser
		CrystalExpressionParser crystalParser = new CrystalExpressionParser(this.log, this, report);
		SQLExpressionParser sqlParser = new SQLExpressionParser(this.log, this, report);

		// parse the SQL or olap tables
		Iterator<MIRNamespaceElement> namespaces = ((SortedSet<MIRNamespaceElement>) (SortedSet) report.getNamespace().getNamespaceElements()).iterator();
		// Only the namespace elements of this report's folder are scanned: its SQL, procedure and
		// XML queries and its joins.
		while (namespaces.hasNext())
		{
			// Parser all expressions on table imports
			MIRNamespaceElement namespaceElement = namespaces.next();
			if (namespaceElement instanceof MIRDataSet)
			{
				MIRDataSet dataSet = (MIRDataSet) namespaceElement;
				if (dataSet.getNativeType().equals(NATIVE_TYPE_UNIVERSE_QUERY))
				{
					// universe queries are not parsed
					continue;
				}

				MIRClassifierMap direction = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);

				// lookup the store connection type
				MIRStoreConnection connection = this.queryConnectionMap.get(dataSet);

				// lookup the expression database type of the connection
				int databaseType = 0;
				// Without a registered connection the database type stays 0 and the SQL parser
				// gets a null connection.
				if (connection != null)
				{
					databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore(connection).getDataStoreType());
				}

				sqlParser.setDatabaseType(databaseType);
				sqlParser.setConnection(connection);
				sqlParser.parse(direction);
			}
			else if (((Object) namespaceElement) instanceof MIRJoin)
			{
				MIRJoin join = (MIRJoin) (Object) namespaceElement;

				// we always use crystal reports syntax to compute the joins
				Iterator<MIRFeature> features = ((SortedSet<MIRFeature>) (SortedSet) join.getFeatures()).iterator();
				while (features.hasNext())
				{
					MIRFeature feature = features.next();
					crystalParser.parse(MIRBridgeLib.getDestinationOfFeatureMap(feature, true));
				}
			}
		}

		Iterator<MIRClassifier> classifiers = ((SortedSet<MIRClassifier>) (SortedSet) report.getClassifiers()).iterator();
		while (classifiers.hasNext())
		{
			// Parser all expressions on formulas
			MIRClassifier classifier = classifiers.next();
			if (classifier instanceof MIRReportDataSet)
			{
				// use the type of the declaring classifier to determine the language (sql, crystal,)
				MIRReportDataSet dataSet = (MIRReportDataSet) classifier;
				// Only SQL expression fields use the SQL parser; all other report data sets are
				// parsed in Crystal syntax.
				boolean sql = dataSet.getNativeType().equals(NATIVE_TYPE_SQL_EXPRESSION_FIELDS);

				Iterator<MIRFeature> features = ((SortedSet<MIRFeature>) (SortedSet) dataSet.getFeatures()).iterator();
				while (features.hasNext())
				{
					MIRFeature feature = features.next();
					MIRFeatureMap sourceOfFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
					if (sql)
					{
						// we don't know/lookup the connection for the sql
						sqlParser.setConnection(null);
						sqlParser.parse(sourceOfFeatureMap);
					}
					else
					{
						crystalParser.parse(sourceOfFeatureMap);
					}
				}
			}
			else if (classifier instanceof MIRFilter)
			{
				// use the crystal parser for that
				MIRFilter dataSet = (MIRFilter) classifier;
				Iterator<MIRFeature> features = ((SortedSet<MIRFeature>) (SortedSet) dataSet.getFeatures()).iterator();
				while (features.hasNext())
				{
					MIRFeature feature = features.next();

					MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
					crystalParser.parse(featureMap);
				}
			}
			else if (classifier instanceof MIRPrompt)
			{
				// use the crystal parser for that
				MIRPrompt prompt = (MIRPrompt) classifier;

				// parse the expression of the prompt answer
				MIRPromptAnswer feature = (MIRPromptAnswer) prompt.getFeature(prompt.getName());
				// A prompt without a browse field carries an empty operation, and that operation
				// is not parsed.
				MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);

				// only if expression exists
				if (!featureMap.getOperation().isEmpty())
				{
					crystalParser.parse(featureMap);
				}
			}
		}
	}




	/**
	 * Import a model from a file through the report application server or from a CR Enterprise Server
	 * @param serverName
	 * @param loginAs
	 * @param passWord
	 * @param authentication
	 * @param docID
	 * @param fileName
	 */
	private MIRStoreModel importModel(String serverName, String loginAs, String passWord, String authentication, String docID, String fileName) throws MIRException, Exception
	{
		try
		{
			// A file name takes precedence over a document ID. With neither, nothing is imported
			// and the model stays null.
			if (fileName != null && fileName.length() > 0)
			{
				// import from file
				String username = "Guest"; //$NON-NLS-1$
				// File imports use an unmanaged report application server without a login; "Guest"
				// appears only in the status messages.
				if (initUnmanagedRASServer(serverName))
				{
					MBI_BOCRST.STS_LOGIN_SUCCESS.log(username,serverName);
					importDocument(fileName);
				}
				else
				{
					MBI_BOCRST.ERR_LOGIN_FAILED.log(username,serverName);
				}

			}
			else if (docID != null && docID.length() > 0)
			{
				// import from server
				if (initBoeSession(serverName, loginAs, passWord, authentication))
				{
					// boEnterpriseVersion is set by initBoeSession when the login succeeds.
					MBI_BOCRST.STS_LOGIN_SUCCESS_VERSION.log(loginAs,serverName, this.boEnterpriseVersion.toString());
					BLIB.DBG_DEBUG.log("Session ID: " + this.sessionCUID); //$NON-NLS-1$


					// check all servers
					checkServers();

					// retrieve report
					IInfoObject ioi = lookupReportByID(docID);
					if (ioi != null)
					{
						importDocument(ioi);
					}

				}
				else
				{
					MBI_BOCRST.ERR_LOGIN_FAILED.log(loginAs,serverName);
				}
			}
		}
		finally
		{
			// shutdown the IStore and the RAS server session
			logout();
		}


		// post-processing,
		MBI_BOCRST.RAS_I_POST_PROCESSING.log();

		// Post-processing runs after logout and only touches the in-memory model.
		if (this.model != null)
		{
			// unify type-references and datatypes
			MIRTypeLib.factorizeTypes(this.model);

			// remove all empty data-packages
			MIRBridgeLib.deleteEmptyDataPackages(this.model);

			// post-processing,
			MIRMetadataOrigin metadata = this.model.getMetadataOrigin();
			// The source records the file name for file imports and the CMS document ID otherwise.
			metadata.setFormatName("RPT"); //$NON-NLS-1$
			if (fileName != null && fileName.length() > 0)
			{
				metadata.setSource(fileName);
			}
			else
			{
				metadata.setSource(docID);
			}
			metadata.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__CRYSTALREPORT);
		}

		return this.model;
	}


	/**
	 * ras.config must be set before readClientSDKOptions, so that clientSDKOptions.xml is read
	 * from the Java API path. The CORBA port property is set only when a port is given.
	 */
	private void configureEnvironment(String javaPath, String corbaPort)
	{
		// the clientSDKOptions.xml is read from the Java API path
		System.setProperty("ras.config", javaPath); //$NON-NLS-1$
		File nc = new File(javaPath, "clientSDKOptions.xml"); //$NON-NLS-1$
		MBI_BOCRST.DBG_LOADING_CLIENT_SDK_OPTIONS.log(nc.getAbsolutePath());
		ClientSDKOptions.readClientSDKOptions();
		if (ClientSDKOptions.m_Initialized)
		{
			Integer l = ClientSDKOptions.m_CORBARequestTimeout;
			MBI_BOCRST.DBG_TIMEOUT.log(l.toString());
		}

		// change port?
		if (corbaPort != null && corbaPort.length() > 0)
		{
			System.setProperty("ooc.iiop.port", corbaPort); //$NON-NLS-1$
		}
	}

	/**
	 * Standard Entry point of the MIRBridge
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		// Extract bridge parameters from options
		String repositoryName = options.getValue(MBI_BOCRST.BP_REPOSITORY_NAME, false);
		String authType = options.getValue(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		String userName = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_NAME, false);
		String passWord = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD, false);
		String docID = options.getValue(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, false);
		String fileName = options.getValue(MBI_BOCRST.BP_FILE, false);
		this.bo_Universes = options.getValue(MBI_BOCRST.BP_UNIVERSE_DIRECTORY, false);

		// check universe directory
		this.bo_UniversesDirectory = new File(this.bo_Universes);
		// A missing universe directory is only logged. The import continues, and every universe
		// lookup then comes back empty.
		if (this.bo_Universes.isEmpty() || !this.bo_UniversesDirectory.exists() || !this.bo_UniversesDirectory.isDirectory())
		{
			MBI_BOCRST.ERR_UNIVERSE_DIRECTORY_NOT_FOUND.log(this.bo_Universes);
		}

		// configure the CR SDK environment: clientSDKOptions.xml
		configureEnvironment(options.getValue(MBI_BOCRST.BP_JAVA_API_PATH, true),
		                     options.getValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT, false));

		try
		{
			// import the model
			this.model = importModel(repositoryName, userName, passWord, authType, docID, fileName);
		}
		catch (Throwable t)
		{
			// this.model is already set by initializeModel during the import, so an exception
			// after that point still leaves the partly built model to be returned below. Only a
			// run that never created a model ends in an MIRException.
			String message = t.getMessage();
			if (message == null || message.length() == 0)
			{
				message = t.toString();
			}
			MBI_BOCRST.EXCEPTION.log(t, message);
		}

		// assert no null model!!!
		if (this.model == null)
		{
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
		}

		return this.model;
	}

	public boolean test(BridgeOptions options) throws MIRException
	{
		boolean success = false;

		// Extract bridge parameters from options
		String serverName = options.getValue(MBI_BOCRST.BP_REPOSITORY_NAME, true);
		String authType = options.getValue(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		String userName = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_NAME, false);
		String passWord = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD, false);
		String appID = options.getValue(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, false);

		// configure the CR SDK environment: clientSDKOptions.xml
		configureEnvironment(options.getValue(MBI_BOCRST.BP_JAVA_API_PATH, true),
		                     options.getValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT, false));

		// extract report from boe repository
		IInfoObject ioi = null;
		try
		{
			// test chooses its mode by which option is present, not by a non-empty value as
			// importModel does.
			if (options.hasOption(MBI_BOCRST.BP_FILE))
			{
				String username = "Guest"; //$NON-NLS-1$

				if (initUnmanagedRASServer(serverName))
				{
					MBI_BOCRST.STS_LOGIN_SUCCESS.log(username,serverName);
					success = true;
				}
				else
				{
					MBI_BOCRST.ERR_LOGIN_FAILED.log(username,serverName);
					success = false;
				}
			}
			else if (options.hasOption(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID))
			{
				if (initBoeSession(serverName, userName, passWord, authType))
				{
					MBI_BOCRST.STS_LOGIN_SUCCESS_VERSION.log(userName,serverName, this.boEnterpriseVersion.toString());
					BLIB.DBG_DEBUG.log("Session ID: " + this.sessionCUID); //$NON-NLS-1$

					// check all servers
					checkServers();

					// An empty ID or "0" tests the login only.
					if (appID.isEmpty() || appID.equals("0")) //$NON-NLS-1$
					{
						// we don't have any report ID
						success = true;
					}
					else
					{
						// retrieve report
						ioi = lookupReportByID(appID);
						success = (ioi != null);
					}

				}
				else
				{
					MBI_BOCRST.ERR_LOGIN_FAILED.log(userName,serverName);
					success = false;
				}
			}

		}
		finally
		{
			// shutdown the IStore and the RAS server session
			logout();
		}
		return success;
	}

	public MixChecksum compute(MIRModel model) throws MIRException
	{
		// The checksum is computed over the whole model.
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(model);
		return checksum;
	}



}
