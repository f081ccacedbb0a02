/*
 * Holds the user-facing English texts of a repository import bridge as typed constants: parameter
 * labels, help texts, defaults and choice labels, plus progress, warning and error messages. One
 * private instance is stored in the static field COLLECTION. Every public constant is a
 * TextLiteral created through that instance with the qualified inner-class form COLLECTION.new, so
 * each literal is bound to the same enclosing collection object. The literals are built in source
 * order while the class initializes, right after COLLECTION. Texts containing {0}, {1} and so on
 * mark argument slots by index; texts without them are complete as written.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * A class storing string constants required by Norbevia Repository bridge.
 */
public class NorbeviaRepositoryCommonLiterals extends TextLiteralCollection
{
    // constructors
    //--------------------------------------------------------------------------

    private NorbeviaRepositoryCommonLiterals()
    {
        // The constructor is private, so the only instance is the one assigned to COLLECTION
        // below. The string passed to the base class is this collection's name and differs from
        // both the package path and the class name. Renaming or moving the class leaves it
        // unchanged unless it is edited as well.
        super("NorbeviaRepositoryCommon");
    }

    //--------------------------------------------------------------------------

    private static TextLiteralCollection COLLECTION = new NorbeviaRepositoryCommonLiterals();
    /**
     * COLLECTION is declared just above this first literal on purpose. Static fields initialize in
     * source order, so a literal moved above that declaration would run COLLECTION.new on null and
     * fail class initialization with an ExceptionInInitializerError. Each literal pairs a key,
     * which is the constant's name in lower case, with its English text. This text quotes the
     * parameter labels 'Content', 'Add dependent objects', 'Dispatcher URL' and 'Norbevia SDK
     * directory', so renaming those literals below leaves this help naming labels that no longer
     * exist.
     */
    public static final TextLiteral BRIDGE_SPEC_COGNOSREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrepository_import_description", "See bridge parameters for details on configuring this bridge.\n\nWARNING: In order to access the Norbevia Content Manager its web services must be fully operational,  which may involve networking proxy and firewall setup.  Make sure you first try connecting to 'http://localhost/c8/cm_tester.htm', or 'http://localhost:9300/p2pd/cm_tester.htm' in Norbevia 10.2, where localhost is substituted with the appropriate IP name and port,  a utility provided by Norbevia before attempting any use of this bridge.  Please read the 'Dispatcher URL' parameter documentation for more details, and contact your Norbevia administrator or Norbevia support, if necessary.  This bridge will not work if the cm_tester is not fully operational.\n\n\nFREQUENTLY ASKED QUESTIONS (FAQs)\nQ: Why are there multiple versions of a given package extracted from Content Manager?\n\nA: Any given Norbevia design model may be edited/updated in Norbevia Framework Manager (FM), and then published as a new version of an FM Package in Content Manager (CM).  The full Norbevia development life cycle process requires one to then migrate any related reports to use this new version of the FM package in CM.  If that migration is not completed for all such reports, some reports may still use an old version of a package, some old versions of a package may no longer be used (and therefore should be removed), and /or some new versions of a package may not be used yet by any version.   If so, multiple versions of a package might still be used by different reports and thus imported.\n\nQ: How can I extract only the latest version of a package from Content Manager?\n\nA: One may extract only the latest version of a package by selecting a single package in the 'Content' parameter (e.g. '/content/package[@name='GO Sales and Retailers']/model), and by setting the 'Add dependent objects' parameter to 'False'.  In such a case, only the latest version of that package will be extracted.\n\nIn addition, one may use the FM Package bridge, which imports only one package at a time.   In this case, only the latest version of that package will be imported.\n\nQ: If the import log shows warnings 'Could not get model reference for Report XXX', what does it mean?\n\nA: It is possible that repository report metadata may not have a valid reference to the report's or query's model.\nIt may help to open that report or query in Report or Query Studio and simply re-save it without making any changes.\nThat will update the metadata references in the repository. After re-saving, try to import the report or query in question again.\nIt is also possible that the model which the report or query is based upon is no longer accessible (i.e. got deleted, renamed etc.).\nIn this case try to have the report or the query fixed to refer to the correct model.\n\nQ: What Norbevia Java libraries are necessary at runtime?\n\nA: The bridge uses Java libraries located in folder: MIMB_HOME/java/NorbeviaRepository\nStarting with Norbevia version 10.2.x, the Java libraries are no longer mixed-version compatible: they must exactly match the Norbevia server version.\nIn case the default provided libraries do not work for your particular version of Norbevia server, you should replace them:\n* Download the 'IBM Norbevia Software Development Kit' software package from the IBM web site, and make sure to select the exact version matching your server (e.g. 11.0.5)\n* Install the Norbevia SDK software package on the machine running the bridge\n* Locate the Java libraries in the SDK, for example: /ibm/norbevia/sdk/sdk/java/lib\n* Configure the bridge parameter 'Norbevia SDK directory' to point to this directory path.\nStarting with Norbevia version 11.1, the Software Development Kit is now installed by default with Norbevia Analytics server.\n\nSUPPORT\n\nQ: How do I provide IBM Norbevia metadata to support team to reproduce an issue?\nA: You need to export your metadata from IBM Norbevia 8.4 or IBM Norbevia 10 server into a ZIP archive following these steps:\n1) Connect to the IBM Norbevia Connection using Web browser.\n2) Click 'Launch'->'IBM Norbevia Administration'.\n3) Click 'Configuration'.\n4) Click 'Content Administration'.\n5) Click on the 'New Export' icon. The New Export wizard appears.\n6) Type a unique name and an optional description and screen tip for the deployment specification. Select the folder where you want to save it and click Next.\n7) Choose whether to export the entire content store or to do a partial export of specific folders and directory content.\nNote: please avoid exporting the whole content store as generally it is not needed, and because restoring this type of export may erase the destination server content store.\nTo export specific folders and directory content, click Select public folders and directory content, and then click Next.\n8) In the Select the 'Public folders' content page, click Add.\n9) In the Select entries page, in the 'Available Entries' box, select the packages or folders that you want to export.\nYou can browse the 'Public Folders' hierarchy and choose the packages and folders you want.\nClick the right arrow button to move the selected items to the 'Selected entries' box, and click 'OK'.\n10) Under 'Options', select whether you want to include the report output versions (not required), run history (not required), and schedules (not required) and what to do with entries in case of a conflict. Click 'Next'.\n11) In the 'Select the directory content' page, select whether you want to export Norbevia groups and roles, distribution lists and contacts, and data sources and connections and what to do with the entries in case of a conflict. It is not required to export Norbevia groups and roles and distrtibution lists and contacts.\n12) Click Next.\n13) In the 'Specify the general options' page, select whether to include access permissions and references to namespaces other than IBM Norbevia, and who should own the entries after they are imported in the target environment.\nIt is highly recommended NOT to include access permissions and references to namespaces other than IBM Norbevia.\nIt is also recommended that Entry ownership is set to the user performing the import.\n14) Specify the Recording Level for the deployment history. Default is Basic. 'Trace' saves all deployment details but requires the most memory. Click Next\n15) In the Specify a deployment archive page, under Deployment archive, select an existing deployment archive from the list, or type a new name to create one.\nIf you are typing a new name for the deployment archive, IBM Norbevia recommends that you do not use spaces in the name.\nIf the name of the new deployment specification matches the name of an existing deployment archive, the characters _1, _2, _3, etc. are added to the end of the name.\n16) Click Next.\n17) Review the summary information and click 'Next'. If you want to change information, click 'Back' and follow the instructions.\n18) Once you are ready to export the archive, select the action you want:\nTo run now or later, click Save and run once and click Finish. Specify the time and date for the run. Then click Run. Review the run time and click OK.\nTo schedule at a recurring time, click Save and schedule and click Finish. Then, select frequency and start and end dates. Then click OK.\nTo save without scheduling or running, click Save only, and then click Finish.\n19) After you run the export, send the produced ZIP archive to support team. The export can result in a single ZIP file or a multi-volume ZIP archive\nThe exported archive is usually located on the server in 'C:\\Program Files\\cognos\\c8\\deployment' directory\nPlease read IBM Norbevia documentation for more details about exporting metadata from your version of Norbevia.");
    /**
     * The Version parameter gets this label, the description on the next line and seven choice
     * texts, starting with the auto-detect choice. No default text is declared for it in this
     * collection.
     */
    public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
    /**
     * The description lists no versions itself; the selectable versions are the BP_VERSION_ENUM_
     * literals that follow.
     */
    public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc", "Select the version of Norbevia server you want to import from.");
    /**
     * This pairs with DETECTED_VERSION and WRN_COULD_NOT_AUTO_DETECT_NORBEVIA_VERSION, whose texts
     * report what detection found or what version it fell back to.
     */
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT = COLLECTION.new TextLiteral("bp_version_enum_norbevia_auto_detect", "Auto detect");
    /**
     * Versions are declared from newest to oldest. The constant names carry version digits with
     * underscores where the text has dots, as in 8_4 for 8.4, and the lower-case key keeps those
     * underscores.
     */
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_11 = COLLECTION.new TextLiteral("bp_version_enum_norbevia_11", "Norbevia 11.x");
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_10 = COLLECTION.new TextLiteral("bp_version_enum_norbevia_10", "Norbevia 10.x");
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_8_4 = COLLECTION.new TextLiteral("bp_version_enum_norbevia_8_4", "Norbevia 8.4");
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_8_3 = COLLECTION.new TextLiteral("bp_version_enum_norbevia_8_3", "Norbevia 8.3");
    /**
     * This one choice covers a range, 8.1 to 8.2, as its text shows, while 8.3 and 8.4 each have a
     * choice of their own above it.
     */
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_8 = COLLECTION.new TextLiteral("bp_version_enum_norbevia_8", "Norbevia 8.1 to 8.2");
    /**
     * This is the last and oldest version choice. Its key ends in _1_x because the key mirrors the
     * constant name rather than the displayed text.
     */
    public static final TextLiteral BP_VERSION_ENUM_NORBEVIA_REPORTNET_1_X = COLLECTION.new TextLiteral("bp_version_enum_norbevia_reportnet_1_x", "Norbevia ReportNet 1.x");
    /**
     * This label is quoted in the bridge description. It also appears in lower case as 'dispatcher
     * URL' inside ERR_CONNECT_FAILED and ERR_MALFORMED_URL, so renaming it changes how those three
     * texts read together.
     */
    public static final TextLiteral BP_DISPATCHER_URL_NAME = COLLECTION.new TextLiteral("bp_dispatcher_url_name", "Dispatcher URL");
    /**
     * The description is a long multi-part help text split into paragraphs and numbered steps by
     * \n breaks. Its configuration example shows the same address that BP_DISPATCHER_URL_DEFAULT
     * holds, so the two need to change together if the default address changes.
     */
    public static final TextLiteral BP_DISPATCHER_URL_DESC = COLLECTION.new TextLiteral("bp_dispatcher_url_desc", "Enter the URI used by the Framework Manager, Metrics Designer or SDK to send requests to Norbevia.\n\nThis URI typically corresponds to the External dispatcher URI of one of the dispatchers in your installation.  It must use the real network host name or IP address instead of localhost.  If Framework Manager, Metrics Designer or SDK clients connect to Norbevia through an intermediary like a load balancer or proxy,  specify the host and port of the intermediary.   Norbevia must be able to locate a gateway or dispatcher running on a Web server that supports chunking and attachments to handle large volumes of data.  If there is no firewall between users and Norbevia, components use the default setting.  If there is a firewall, you must have access to at least one Web server that supports chunking outside of the firewall.  The http or https protocol prefix indicates if SSL is required.   You can find the real value in the Norbevia installation directory in configuration\\cogstartup.xml file.\n\nExample:\n<crn:parameter name='sdk'>\n<crn:value xsi:type='xsd:anyURI'>http://localhost:9300/p2pd/servlet/dispatch</crn:value>\n</crn:parameter>\n\nTo test the connection please first connect to the Norbevia Content Manager via a Web browser to make sure it is accessible from the client machine.  If Norbevia Content Manager is running and accessible, you will see a status page.   The state of the server must be 'running'.  Example of the test URL: http://localhost:9300/p2pd/servlet\n\nTo test if your authentication parameters work use the Web client based tool from Norbevia which allows one to verify the connection and authentication availability.   Sample URL is:\nfor version 8.x: http://localhost/c8/cm_tester.htm\nfor version 10.x: http://localhost:9300/p2pd/cm_tester.htm\nfor version 11.x: http://localhost:9300/p2pd/cm_tester.htm\n\n\nAccessing Norbevia via SSL/HTTPS.\n\nIn order to connect to Norbevia via SSL you need to import SSL certificate from Norbevia server onto the machine where MIMB is run.\nThe procedure below provides the necessary steps.\n1. Export SSL certificate from Norbevia server machine using ThirdPartyCertificateTool.\nOn the Norbevia server machine, go to <norbevia_install>/bin directory and find ThirdPartyCertificateTool.bat on Windows machine, or ThirdPartyCertificateTool.sh on UNIX.\n<norbevia_install> is the directory where Norbevia server is installed, e.g. for Norbevia 10 it would be C:\\Program Files\\ibm\\cognos\\c10.\nThe examples below are for Windows machine, for UNIX use equivalent commands.\n2. Run the tool to export certificate with the following command line:\nThirdPartyCertificateTool.bat -E -T -r cogcert.cer -k \"<norbevia_install>\\configuration\\signkeypair\\jCAKeystore\" -p password\nAs value for the password provide the password which is defined in Norbevia Configuration for 'Certificate Authority key store password'.\nIf you have not changed this value, the default is \"NoPassWordSet\" (without quotes).\nIf you can't remember the password you can do an export of your configuration (described in KB 1030350) and open the exported configuration file in an editor.\nSearch for 'certificateAuthorityKeyFilePassword' and you will find the value for this password.\nThe cogcert.cer will contain the certificate we need. So copy it over to the machine where MIMB is run.\n3. On the MIMB machine, using the java keytool, create a private keystore by importing the certificate exported above:\nkeytool -importcert -file cogcert.cer -alias Norbevia10 -keystore \"${MODEL_BRIDGE_HOME}\\jre\\lib\\security\\cognos\" -storepass norbevia\nWhen you are asked if you want to trust this certificate, confirm with 'yes'.\nThe new keystore will be created under \"${MODEL_BRIDGE_HOME}\\jre\\lib\\security\" and named norbevia.\nYou can import multiple certificates into that same keystore (e.g. from multiple servers), and even from different versions of Norbevia.\nJust give each new certificate a unique alias within that keystore.\n4. Now you should be able to run MIMB and connect to Norbevia via SSL.\n\n\nTesting HTTPS/SSL connections.\n\nConnectivity to Norbevia BI server can be tested with GUI-based Content Manager Browser diagnostic tool.\nThe tool is available for download from IBM site free of charge:\nhttps://www-304.ibm.com/connections/blogs/basupportlink/entry/ibm_norbevia_bi_content_manager_browser_diagnostic_tool2?lang=en_us\nThe tool provides detailed information about all objects and properties in the Content Manager database and can work over both secure and non-secure HTTP connections.\n\nHow to enable HTTPS/SSL in CM Browser.\na. Download the CM browser archive according to your machine version (32bit or 64bit) and extract it into a separate directory (for example, you can name the directory CM_Browser).\nb. In the CM_Browser directory find the file that reads like this: IBMNorbeviaBI_CMBrowser.ini\nc. Inside that file, below any existing lines, add 2 properties as follows - place each property on a new line:\n-Djavax.net.ssl.trustStore=<mimb_home>jre\\lib\\security\\cognos\n-Djavax.net.ssl.trustStorePassword=norbevia\n\nSee p.3 in the above description regarding the creation of the client certificate store.\nThe first added property should simply point to that store.\nd. Run IBMNorbeviaBI_CMBrowser.exe, click on the first yellow key icon and set up connection parameters for your Norbevia server:\nContent Manager URL, Namespace, Username and Password.\ne. When you are done press Login button to connect to the server.\nIf login is successful you will be able to browse the contents of the Content Manager database.\nIf login failed correct any errors reported by the tool and try again.\n\nMIMB uses a similar mechanism to enable HTTPS/SSL connectivity, so if the CM Browser connection succeeds then MIMB will likely to be able to connect as well.");
    /**
     * The default address equals the one in the BP_DISPATCHER_URL_DESC example and names the local
     * host. That description says the local host must be replaced by the real network host name or
     * IP address.
     */
    public static final TextLiteral BP_DISPATCHER_URL_DEFAULT = COLLECTION.new TextLiteral("bp_dispatcher_url_default", "http://localhost:9300/p2pd/servlet/dispatch");
    public static final TextLiteral BP_LOGIN_NAMESPACE_NAME = COLLECTION.new TextLiteral("bp_login_namespace_name", "Namespace");
    public static final TextLiteral BP_LOGIN_NAMESPACE_DESC = COLLECTION.new TextLiteral("bp_login_namespace_desc", "A namespace defines a collection of user accounts from an authentication provider.  See 'Authentication Providers' in the Norbevia ReportNet Installation and Configuration Guide.  Leave this parameter blank if Norbevia authentication has not been configured.");
    /**
     * The default is empty text, matching the namespace description's advice to leave the field
     * blank when authentication is not configured. The user and password defaults further down
     * follow the same pattern.
     */
    public static final TextLiteral BP_LOGIN_NAMESPACE_DEFAULT = COLLECTION.new TextLiteral("bp_login_namespace_default", "");
    /**
     * Login uses three parameters, Namespace, User and Password, declared here in that order.
     * ERR_LOGIN_DATA_INCOMPLETE names the same three labels in its text, so renaming a label
     * leaves that error naming the old one.
     */
    public static final TextLiteral BP_LOGIN_USER_NAME = COLLECTION.new TextLiteral("bp_login_user_name", "User");
    /**
     * The help lists five permission kinds and requires three of them, Read, Execute and Traverse,
     * on every imported entry. It also states that the two-permission advice in the server
     * documentation is not enough, and it splits into paragraphs with \n\n.
     */
    public static final TextLiteral BP_LOGIN_USER_DESC = COLLECTION.new TextLiteral("bp_login_user_desc", "Enter the username which the bridge will use to log in.  Be sure this user name has permissions to the objects you wish to import.  Leave blank if Norbevia authentication has not been configured.\n\nThis import bridge is warrantied to be read only and will never affect the IBM Norbevia contents. It is therefore safe to attempt the initial metadata harvesting  as 'Administrator' in order to ensure that the entire IBM Norbevia content is extracted without any access permission issue. Eventually, the administrator can set up a 'read only' user or group as defined below.\n\nIBM Norbevia has five types of permissions (Read, Execute, Traverse, Write and Set Policy) which may be assigned or restricted for a given user, group or role. Of these, it is necessary to assure that the userid has the three permissions (Read, Execute and Traverse) assigned for all entries (folders, reports, queries, analysis, packages, connections,etc.) which are included in the import. Such permissions are indeed 'read only' and will not make any changes to the Norbevia contents. Remember, many entries depend upon others, e.g., packages use connections, reports use packages, and so on.\n\nNote, the common recommendation in the IBM Norbevia documentation (Execute and Traverse) is not sufficient.\n\nData sources in IBM Norbevia can be secured against multiple namespaces. In some environments, the namespace used to secure the data source is not the primary namespace used for access to IBM Norbevia Connection. When the bridge tries to access an entry, such as a report, a query, or an analysis, that is associated with a data source secured against multiple namespaces, you must have specified a userid which has permissions for the required primary namespace.\n\nRefer to the IBM Norbevia documentation on permissions and security for more details.");
    public static final TextLiteral BP_LOGIN_USER_DEFAULT = COLLECTION.new TextLiteral("bp_login_user_default", "");
    public static final TextLiteral BP_LOGIN_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_login_password_name", "Password");
    /**
     * Like the namespace and user descriptions, this one tells the user to leave the field blank
     * when authentication is not configured, so all three login descriptions give the same advice.
     */
    public static final TextLiteral BP_LOGIN_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_login_password_desc", "Enter the password associated with the username which the bridge will use to log in.  Leave blank if Norbevia authentication has not been configured.");
    public static final TextLiteral BP_LOGIN_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_login_password_default", "");
    /**
     * The Model parameter takes one search path that must resolve to a single model object. Its
     * example ends in /model under a named package, the same shape the Content help uses to fetch
     * a package's latest model.
     */
    public static final TextLiteral BP_MODEL_NAME = COLLECTION.new TextLiteral("bp_model_name", "Model");
    public static final TextLiteral BP_MODEL_DESC = COLLECTION.new TextLiteral("bp_model_desc", "Model object search path. Path must specify a single model object.  Example:\n/content/package[@name='GO Data Warehouse']/model");
    public static final TextLiteral BP_MODEL_DEFAULT = COLLECTION.new TextLiteral("bp_model_default", "");
    /**
     * Folder representation has three choices, and BP_FOLDER_REPRESENTATION_DESC quotes their
     * texts Ignore, Flat and Hierarchical. That description names Ignore as the default, yet no
     * default literal is declared, so the default choice is not set anywhere in this collection.
     */
    public static final TextLiteral BP_FOLDER_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_folder_representation_name", "Folder representation");
    public static final TextLiteral BP_FOLDER_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_folder_representation_desc", "Specify how the folders from Norbevia Framework Manager should be represented.\n'Ignore' - The folders are ignored - this is the default selection.\n'Flat' - The folders are represented as Diagrams. Their hierarchy is not preserved.\n'Hierarchical' - The folders are represented as Diagrams and their hierarchy is preserved.");
    public static final TextLiteral BP_FOLDER_REPRESENTATION_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_folder_representation_enum_ignore", "Ignore");
    public static final TextLiteral BP_FOLDER_REPRESENTATION_ENUM_FLAT = COLLECTION.new TextLiteral("bp_folder_representation_enum_flat", "Flat");
    /**
     * According to the description, Flat and Hierarchical both turn folders into diagrams; only
     * Hierarchical keeps the folder nesting. Renaming any of these three texts desynchronizes the
     * quoted labels in the description.
     */
    public static final TextLiteral BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL = COLLECTION.new TextLiteral("bp_folder_representation_enum_hierarchical", "Hierarchical");
    /**
     * Only a label and a description exist for this parameter, with no default or choice literal.
     * The description states that reverse engineering the relationships is the default.
     */
    public static final TextLiteral BP_REVERSE_ENGINEER_RELATIONSHIPS_NAME = COLLECTION.new TextLiteral("bp_reverse_engineer_relationships_name", "Reverse engineer relationships");
    public static final TextLiteral BP_REVERSE_ENGINEER_RELATIONSHIPS_DESC = COLLECTION.new TextLiteral("bp_reverse_engineer_relationships_desc", "Specify whether the relationships between two dbQueries from Norbevia Framework Manager should be reverse engineered as referential integrity constraints.  The default is to reverse engineer such relationships.");
    /**
     * Tables design level has two choices, declared after the description with Physical first. The
     * description quotes both labels in single quotes and marks 'Physical' as the default, so
     * either text must be edited in both places.
     */
    public static final TextLiteral BP_TABLES_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral("bp_tables_design_level_name", "Tables design level");
    public static final TextLiteral BP_TABLES_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral("bp_tables_design_level_desc", "This option controls the design level of the imported tables.  It is particularly relevant when exporting metadata to a target tool, which supports two views of the model: a logical view and a physical view.  Some Data Modeling tools support this concept, where you can decide if a table appears both as a physical table and as a logical entity.  Some Business Intelligence tools also support this concept, where you can decide if a table appears both in the physical model and in the business view of the model.\n\n'Logical and physical' - If you would like the tables to appear both in the logical view and in the physical view of the model.\n\n'Physical' - If you would like tables to appear only in the physical view of the model (default).");
    public static final TextLiteral BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = COLLECTION.new TextLiteral("bp_tables_design_level_enum_physical", "Physical");
    public static final TextLiteral BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = COLLECTION.new TextLiteral("bp_tables_design_level_enum_logical_and_physical", "Logical and physical");
    /**
     * Only a label and a description exist for this parameter. The description's rule maps a
     * queryItem whose usage is attribute to a dimension attribute, and one whose usage is fact to
     * a measure.
     */
    public static final TextLiteral BP_IGNORE_USAGE_PROPERTY_NAME = COLLECTION.new TextLiteral("bp_ignore_usage_property_name", "Ignore usage property");
    public static final TextLiteral BP_IGNORE_USAGE_PROPERTY_DESC = COLLECTION.new TextLiteral("bp_ignore_usage_property_desc", "Specify whether the usage property of a queryItem should be used.  A queryItem of usage attribute will be represented as a dimension attribute.  A queryItem of usage fact will be represented as a measure.");
    /**
     * The Report parameter, like Model, expects one search path naming a single object. Its
     * example places the report directly under a named package.
     */
    public static final TextLiteral BP_REPORT_NAME = COLLECTION.new TextLiteral("bp_report_name", "Report");
    public static final TextLiteral BP_REPORT_DESC = COLLECTION.new TextLiteral("bp_report_desc", "Specify the search path to a single report object. Example:\n/content/package[@name='GO Data Warehouse']/report[@name='Current Assets']");
    public static final TextLiteral BP_REPORT_DEFAULT = COLLECTION.new TextLiteral("bp_report_default", "");
    /**
     * The label 'Content' is quoted by the bridge description when it explains how to extract only
     * the latest package version. A new label here needs the same change in that text.
     */
    public static final TextLiteral BP_REPOSITORY_SUBSET_NAME = COLLECTION.new TextLiteral("bp_repository_subset_name", "Content");
    /**
     * The description defines the list syntax. Paths are separated by ';', and any ';' or \ inside
     * one path is written as \; or \\. For example, the list text a;b\;c stands for two paths, a
     * and b;c.
     */
    public static final TextLiteral BP_REPOSITORY_SUBSET_DESC = COLLECTION.new TextLiteral("bp_repository_subset_desc", "Allows to reduce import scope to a set of objects smaller then the whole server content. The scope can be controlled by object type (e.g. Report) and location (e.g. Folder). The following object types are supported: Package, Folder, Model, Report, Query, Shortcut. The content string is a semicolon-separated list of individual Norbevia search paths used to retrieve objects from Norbevia.  See the Norbevia Documentation for full search path syntax.\nNote that search paths that are trying to retrieve everything under a certain folder or even content root, are inefficient and may run for long time or even cause errors on Norbevia server. It is recommended to use more specific search paths, like \"//*[@objectClass='query' or @objectClass='report' or @objectClass='model']\" instead of \"//*\".\nNote that all path items in the list have all ';' and '\\' characters replaced with '\\;' and '\\\\' respectively to make sure that these special characters will not interfere with the list parsing.\n\nModels may be retrieved using their package name.  In case of multiple published versions the latest will be imported (e.g. '/content/package[@name='GO Sales and Retailers']/model').\n\nReports may be retrieved using their complete search path. A report path can be found using the 'View the search path' link on the report properties page.\nUseful multi-query examples:\n'//report'  all reports\n'/content/package[@name='GO Sales and Retailers']//report' all reports in package");
    public static final TextLiteral BP_REPOSITORY_SUBSET_DEFAULT = COLLECTION.new TextLiteral("bp_repository_subset_default", "//*[@objectClass='query' or @objectClass='report' or @objectClass='model']");
    /**
     * Content browsing mode offers three choices. The description names 'All' as the default and
     * says it takes longest on large repositories. As with folder representation, no default
     * literal is declared for it.
     */
    public static final TextLiteral BP_CONTENT_BROWSING_MODE_NAME = COLLECTION.new TextLiteral("bp_content_browsing_mode_name", "Content browsing mode");
    public static final TextLiteral BP_CONTENT_BROWSING_MODE_DESC = COLLECTION.new TextLiteral("bp_content_browsing_mode_desc", "Specifies what will be retrieved when browsing for available content in the Norbevia repository.\n'Packages only' - The tree of Packages and Folders is retrieved. No reports are retrieved.\n'Connections only' - The list of Connections is retrieved.\n'All' - The tree of Packages, Folders, Queries and Reports is retrieved. This mode requires more time to complete on large repositories. This is the default.");
    public static final TextLiteral BP_CONTENT_BROWSING_MODE_ENUM_PACKAGES = COLLECTION.new TextLiteral("bp_content_browsing_mode_enum_packages", "Packages only");
    public static final TextLiteral BP_CONTENT_BROWSING_MODE_ENUM_CONNECTIONS = COLLECTION.new TextLiteral("bp_content_browsing_mode_enum_connections", "Connections only");
    /**
     * This choice and BP_ADD_DEPENDENT_OBJECTS_ENUM_ALL below show the same text 'All' but have
     * separate keys. They stay distinct constants even though they read the same.
     */
    public static final TextLiteral BP_CONTENT_BROWSING_MODE_ENUM_ALL = COLLECTION.new TextLiteral("bp_content_browsing_mode_enum_all", "All");
    /**
     * Add dependent objects has three choices, and the description explains each by quoting its
     * label. By that text, 'All' is the only choice that requires a complete scan of report
     * dependencies on the server.
     */
    public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_NAME = COLLECTION.new TextLiteral("bp_add_dependent_objects_name", "Add dependent objects");
    public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_DESC = COLLECTION.new TextLiteral("bp_add_dependent_objects_desc", "Add dependent objects to the initial selection of Norbevia objects defined in Content.\n'None' - Only the selected Norbevia objects are imported.\n'Packages referenced by selected reports' - When a report is selected, its source package is imported.\n'All' - When a report is selected, its source package is imported; and when a package is selected, its dependent reports are imported.  Note that this requires a complete scan of reports dependencies on the Norbevia server.");
    public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM_NONE = COLLECTION.new TextLiteral("bp_add_dependent_objects_enum_none", "None");
    public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM_PACKAGES = COLLECTION.new TextLiteral("bp_add_dependent_objects_enum_packages", "Packages referenced by selected reports");
    public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM_ALL = COLLECTION.new TextLiteral("bp_add_dependent_objects_enum_all", "All");
    /**
     * The default for this parameter is declared as BP_TRANSFORMER_CONFIG_DEFAULT, without FILE in
     * the name. Searching for a FILE_DEFAULT constant therefore finds nothing, although the key
     * still mirrors its own constant name.
     */
    public static final TextLiteral BP_TRANSFORMER_CONFIG_FILE_NAME = COLLECTION.new TextLiteral("bp_transformer_config_file_name", "Transformer import configuration");
    /**
     * The description embeds a sample XML configuration, with each element on its own line through
     * \n and attribute values delimited by escaped double quotes. The sample's root element
     * carries a default database and version, and each iqd element may override them for one query
     * definition.
     */
    public static final TextLiteral BP_TRANSFORMER_CONFIG_FILE_DESC = COLLECTION.new TextLiteral("bp_transformer_config_file_desc", "XML file that describes mappings between Norbevia Content Manager data sources and PowerPlay Transformer models.\nMultiple Content Manager data sources may refer to the same PowerCube which is generated from a signle Transformer model.\nThe bridge assumes 1:1 mapping between a PowerCube and the Transformer model.\nEach <Model> element corresponds to a single Transformer model (.mdl or pyj) file and lists all Content Manager data sources that refer to that model's PowerCube.\nOptionally it may list Impromptu Query Definition data sources (<iqd> child elements) that require specific database type other than the default.\nThe configuration file may have multiple <Model> elements.\n\nXML format example:\n\n<ImportConfiguration database=\"Teradata\" dbVersion=\"1.0.0\">\n<!-- database: specifies default database for Impromptu Query Definition (IQD) SQL statements-->\n<!-- dbVersion format: major version.minor version.release-->\n\n<Model path=\"some directory\\some model.mdl\">\n<!--Transformer model (.mdl or .pyj) -->\n<cmDataSource name=\"some Norbevia datasource name\" />\n<!-- List IQD data sources for databases other than default -->\n<iqd name=\"Customers\" database=\"Oracle\" dbVersion=\"11.1.0\"/>\n<iqd name=\"Products\" database=\"MS SQL Server\" dbVersion=\"8.0.0\"/>\n</Model>\n\n</ImportConfiguration>");
    public static final TextLiteral BP_TRANSFORMER_CONFIG_DEFAULT = COLLECTION.new TextLiteral("bp_transformer_config_default", "");
    /**
     * Only a label and a description exist for this parameter. The description warns that browsing
     * and importing personal folders may slow retrieval on some servers.
     */
    public static final TextLiteral BP_PERSONAL_FOLDERS_NAME = COLLECTION.new TextLiteral("bp_personal_folders_name", "Personal folders");
    public static final TextLiteral BP_PERSONAL_FOLDERS_DESC = COLLECTION.new TextLiteral("bp_personal_folders_desc", "Specify whether the personal folders, and the models and reports located in them should be browsed and imported.\nRetrieving metadata from personal folders may be slower on some servers.");
    /**
     * This label is quoted verbatim in the bridge description's answer about runtime Java
     * libraries. Changing it without editing that answer leaves the help pointing users at a
     * parameter name that no longer appears.
     */
    public static final TextLiteral BP_SDK_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_sdk_directory_name", "Norbevia SDK directory");
    /**
     * In the example path each backslash is written as \\ in the source, so the displayed text
     * shows single backslashes.
     */
    public static final TextLiteral BP_SDK_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_sdk_directory_desc", "Specify here the directory location of the Norbevia SDK where to load Java libraries from.\nFor example:\nC:\\Program Files\\ibm\\cognos\\sdk\\sdk\\java\\lib");
    public static final TextLiteral BP_SDK_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_sdk_directory_default", "");
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * Options follow a dash-and-letter form with an optional value. The description documents only
     * one option, -r, on the line after a \n break.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Specify miscellaneous options identified with a -letter and, if applicable, a value.\n-r to remove the report pages and their graphical structure");
    /**
     * Messages start here. Those without a {n} slot, like this one, take no arguments and read
     * exactly as written.
     */
    public static final TextLiteral MSG_CONNECTING = COLLECTION.new TextLiteral("msg_connecting", "Initializing Norbevia web services to access dispatcher URL...");
    public static final TextLiteral ERR_MALFORMED_URL = COLLECTION.new TextLiteral("err_malformed_url", "Specified dispatcher URL is malformed.");
    /**
     * The single slot receives the service exception text. ERR_GENERAL_EXCEPTION and
     * ERR_GENERIC_ERROR further down have the same one-slot shape.
     */
    public static final TextLiteral ERR_SERVICE_EXCEPTION = COLLECTION.new TextLiteral("err_service_exception", "General Norbevia web service exception: {0}");
    /**
     * The slot is the user name. When no user name is given, MSG_CONNECTING_AS_ANONYMOUS is the
     * matching text, and it takes no argument.
     */
    public static final TextLiteral MSG_LOGGING_IN = COLLECTION.new TextLiteral("msg_logging_in", "Connecting to Norbevia as '{0}' user ...");
    /**
     * The \n breaks put the advice on its own line and the server's message, slot {0}, on a final
     * line after the line ending in 'message:'.
     */
    public static final TextLiteral ERR_CONNECT_FAILED = COLLECTION.new TextLiteral("err_connect_failed", "Could not connect to Norbevia.\nPlease verify the specified version, dispatcher URL, namespace, username, password and runtime java libraries are correct.\nNorbevia message:\n{0}");
    public static final TextLiteral MSG_LOGON_SUCCESSFUL = COLLECTION.new TextLiteral("msg_logon_successful", "Logon is successful.");
    public static final TextLiteral MSG_IMPORTING_REPORT = COLLECTION.new TextLiteral("msg_importing_report", "Importing report {0}...");
    /**
     * The slot takes the search path being queried. MSG_FETCHING_COMPLETED then takes the elapsed
     * time as its only argument.
     */
    public static final TextLiteral MSG_FETCHING_MODELS = COLLECTION.new TextLiteral("msg_fetching_models", "Retrieving objects using search path '{0}'...");
    public static final TextLiteral MSG_FETCHING_COMPLETED = COLLECTION.new TextLiteral("msg_fetching_completed", "Retrieving completed in {0}.");
    public static final TextLiteral MSG_IMPORTING_MODEL = COLLECTION.new TextLiteral("msg_importing_model", "Importing model {0}...");
    /**
     * The slot is the name of the other bridge doing the import, shown in single quotes.
     */
    public static final TextLiteral MSG_IMPORTING_USING_OTHER_BRIDGE = COLLECTION.new TextLiteral("msg_importing_using_other_bridge", "Importing objects using '{0}' bridge...");
    public static final TextLiteral MSG_IMPORT_COMPLETED = COLLECTION.new TextLiteral("msg_import_completed", "Import is completed.");
    /**
     * This error and MSG_NO_OBJECTS_IN_SEARCH_PATH take the same single path, and the error adds
     * advice about path existence and access rights. ERR_NO_OBJECTS_FOUND takes no path and speaks
     * of all Content search paths at once.
     */
    public static final TextLiteral ERR_NO_OBJECTS_IN_SEARCH_PATH = COLLECTION.new TextLiteral("err_no_objects_in_search_path", "Could not find objects by the search path '{0}'. Please verify the path exists and the user has privileges to access it.");
    public static final TextLiteral ERR_NO_OBJECTS_FOUND = COLLECTION.new TextLiteral("err_no_objects_found", "Could not find any objects at the specified Content search path(s).");
    public static final TextLiteral ERR_GENERAL_EXCEPTION = COLLECTION.new TextLiteral("err_general_exception", "General error: {0}");
    public static final TextLiteral MSG_CONNECTING_AS_ANONYMOUS = COLLECTION.new TextLiteral("msg_connecting_as_anonymous", "Connecting to Norbevia as 'anonymous' because the username is not specified ...");
    /**
     * The slot is the content path of the failed query, quoted at the end of the advice text.
     */
    public static final TextLiteral ERR_QUERY_FAILED = COLLECTION.new TextLiteral("err_query_failed", "The query to Norbevia failed. Please verify content path syntax and access rights to objects: '{0}'");
    /**
     * MSG_IMPORTING_MODELS and MSG_IMPORTING_REPORTS each take one count.
     * MSG_IMPORTING_MODELS_AND_REPORTS further down takes both counts, models in {0} and reports
     * in {1}.
     */
    public static final TextLiteral MSG_IMPORTING_MODELS = COLLECTION.new TextLiteral("msg_importing_models", "Importing {0} model(s)...");
    public static final TextLiteral MSG_IMPORTING_REPORTS = COLLECTION.new TextLiteral("msg_importing_reports", "Importing {0} report(s)...");
    /**
     * Slot {0} is the kind of object and {1} its name. Arguments report and Sales produce Skipping
     * 'report' object 'Sales'.
     */
    public static final TextLiteral MSG_OBJECT_IGNORED = COLLECTION.new TextLiteral("msg_object_ignored", "Skipping '{0}' object '{1}'.");
    /**
     * Slot {0} is the object and {1} its search path. The other MSG_FOUND_ texts for package,
     * folder, shortcut, connection and dynamic cube data source take the path alone.
     */
    public static final TextLiteral MSG_FOUND_OBJECT = COLLECTION.new TextLiteral("msg_found_object", "Found object '{0}' with search path '{1}'.");
    public static final TextLiteral MSG_FOUND_PACKAGE = COLLECTION.new TextLiteral("msg_found_package", "Found package with search path '{0}'.");
    public static final TextLiteral MSG_FOUND_FOLDER = COLLECTION.new TextLiteral("msg_found_folder", "Found folder with search path '{0}'.");
    public static final TextLiteral MSG_FETCHING_REPOSITORY_STRUCTURE = COLLECTION.new TextLiteral("msg_fetching_repository_structure", "Retrieving directory structure...");
    public static final TextLiteral MSG_FETCHING_DEPENDENT_OBJECTS = COLLECTION.new TextLiteral("msg_fetching_dependent_objects", "Retrieving dependent objects...");
    public static final TextLiteral MSG_IMPORTING_MODELS_ONLY = COLLECTION.new TextLiteral("msg_importing_models_only", "Importing only models.");
    public static final TextLiteral MSG_IMPORTING_REPORTS_ONLY = COLLECTION.new TextLiteral("msg_importing_reports_only", "Importing only reports.");
    /**
     * The slot is the report name. The bridge description's FAQ quotes this warning with XXX in
     * place of the name, so rewording it leaves that answer describing a warning text that no
     * longer appears.
     */
    public static final TextLiteral WRN_REPORT_DOESNT_HAVE_MODEL_REF = COLLECTION.new TextLiteral("wrn_report_doesnt_have_model_ref", "Could not get model reference for Report '{0}'.");
    public static final TextLiteral STS_FETCHING_DISPATCHER_INFO = COLLECTION.new TextLiteral("sts_fetching_dispatcher_info", "Retrieving dispatcher details...");
    /**
     * The argument order is the reverse of reading order: {0} is the dispatcher location and {1}
     * the version. Arguments x and 11.1 read as version '11.1' dispatcher is at 'x'.
     */
    public static final TextLiteral STS_FOUND_DISPATCHER_VERSION = COLLECTION.new TextLiteral("sts_found_dispatcher_version", "Norbevia version '{1}' dispatcher is at '{0}'");
    /**
     * Takes no argument. The text names the specified URL and server access as the things to
     * check.
     */
    public static final TextLiteral WRN_COULD_NOT_FIND_DISPATCHER_INFO = COLLECTION.new TextLiteral("wrn_could_not_find_dispatcher_info", "Could not retrieve Norbevia dispatcher information. Please verify the specified URL and Norbevia server is accessible.");
    public static final TextLiteral ERR_CANNOT_GET_SPECIFICATION = COLLECTION.new TextLiteral("err_cannot_get_specification", "Cannot get Norbevia object specification for '{0}'");
    /**
     * Two counts, models in {0} and reports in {1}, placed in the sentence in that order.
     */
    public static final TextLiteral MSG_REPOSITORY_STRUCTURE_STATISTICS = COLLECTION.new TextLiteral("msg_repository_structure_statistics", "Norbevia content manager has {0} models and {1} reports.");
    public static final TextLiteral MSG_FOUND_SHORTCUT = COLLECTION.new TextLiteral("msg_found_shortcut", "Found shortcut with search path '{0}'.");
    public static final TextLiteral MSG_FOUND_CONNECTION = COLLECTION.new TextLiteral("msg_found_connection", "Found connection with search path '{0}'.");
    public static final TextLiteral MSG_FOUND_ROLAP_DATASOURCE = COLLECTION.new TextLiteral("msg_found_rolap_datasource", "Found Dynamic Cube Data Source with search path '{0}'.");
    /**
     * Per the text, {0} is the version chosen in the Version parameter and {1} the version
     * reported by the dispatcher.
     */
    public static final TextLiteral VERSION_MISMATCH = COLLECTION.new TextLiteral("version_mismatch", "Specified Norbevia version '{0}' may not work with the Norbevia dispatcher version '{1}'.");
    /**
     * Takes no argument. It points users to the same tester page that the bridge description asks
     * them to try first.
     */
    public static final TextLiteral ERR_GENERAL_COMMUNICATION_EXCEPTION = COLLECTION.new TextLiteral("err_general_communication_exception", "General error while calling Norbevia. Please verify that Norbevia dispatcher is available at the specified URL using Norbevia' cm_tester.htm tool.");
    /**
     * The slot is the object whose children could not be read in one pass. The text says retrieval
     * then proceeds incrementally.
     */
    public static final TextLiteral WRN_FETCHING_ALL_LEVELS_FAILED = COLLECTION.new TextLiteral("wrn_fetching_all_levels_failed", "Could not get all children of '{0}' object. Trying to children incrementally.");
    public static final TextLiteral MSG_NO_OBJECTS_IN_SEARCH_PATH = COLLECTION.new TextLiteral("msg_no_objects_in_search_path", "Could not find objects by search path '{0}'.");
    /**
     * Slot {0} is the report and {1} the substituted model taken from the same package.
     */
    public static final TextLiteral MSG_REPORT_DOESNT_HAS_OLD_MODEL_REF = COLLECTION.new TextLiteral("msg_report_doesnt_has_old_model_ref", "Report '{0}' refers to non existing model. Substituting with reference to the latest model from the same package: '{1}'");
    /**
     * Names the three login labels Namespace, User and Password, spelled exactly as the BP_LOGIN_
     * NAME literals spell them.
     */
    public static final TextLiteral ERR_LOGIN_DATA_INCOMPLETE = COLLECTION.new TextLiteral("err_login_data_incomplete", "Norbevia login information is not complete. Please make sure Namespace, User and Password parameters are specified.");
    /**
     * The slot is the search path. The text reports that the current object is skipped, not that
     * the whole import stops.
     */
    public static final TextLiteral ERR_CONTENT_NOT_FOUND = COLLECTION.new TextLiteral("err_content_not_found", "Could not find content object for search path {0}. Skipping current object.");
    public static final TextLiteral TOTAL_EXECUTION_TIME = COLLECTION.new TextLiteral("total_execution_time", "Total execution time: {0}");
    /**
     * Slot {0} is a duration and {1} a share printed before a literal percent sign. Arguments 2
     * min and 40 end the text with 2 min (40%).
     */
    public static final TextLiteral MIMB_EXECUTION_TIME = COLLECTION.new TextLiteral("mimb_execution_time", "MIMB execution time: {0} ({1}%)");
    /**
     * The slot is the connection name. The text reports that a missing object is created in its
     * place.
     */
    public static final TextLiteral ERR_CONNECTION_NOT_FOUND = COLLECTION.new TextLiteral("err_connection_not_found", "The data source connection '{0}' could not be found. Creating missing object.");
    /**
     * Three values in the order total, max, free, each placed after its own label.
     */
    public static final TextLiteral DBG_MEMORY_STATUS = COLLECTION.new TextLiteral("dbg_memory_status", "Memory status: total={0} max={1} free={2}.");
    /**
     * This text and ERR_NO_REPORT_FOUND each take the location of the object that could not be
     * imported.
     */
    public static final TextLiteral ERR_NO_MODEL_FOUND = COLLECTION.new TextLiteral("err_no_model_found", "Could not import model at '{0}'");
    public static final TextLiteral ERR_NO_REPORT_FOUND = COLLECTION.new TextLiteral("err_no_report_found", "Could not import report at '{0}'");
    public static final TextLiteral WRN_UNRECOGNIZED_DYN_SOURCE = COLLECTION.new TextLiteral("wrn_unrecognized_dyn_source", "Dynamic data source is not recognized: '{0}'");
    /**
     * Takes the configuration file path. ERR_MISSING_TRANSFORMER_CONFIG is the no-argument text
     * for when no file is given, and ERR_INVALID_TRANSFORMER_CONFIG_XML adds in {1} what the file
     * lacks.
     */
    public static final TextLiteral ERR_INVALID_TRANSFORMER_CONFIG = COLLECTION.new TextLiteral("err_invalid_transformer_config", "Invalid PowerPlay Transformer import configuration file: '{0}'");
    public static final TextLiteral ERR_MISSING_TRANSFORMER_CONFIG = COLLECTION.new TextLiteral("err_missing_transformer_config", "PowerPlay Transformer import configuration file is not specified.");
    /**
     * The slot is the path of the model file that could not be read.
     */
    public static final TextLiteral WRN_INVALID_TRANSFORMER_MODEL = COLLECTION.new TextLiteral("wrn_invalid_transformer_model", "Cannot read PowerPlay Transformer model file: '{0}'");
    public static final TextLiteral MSG_IMPORTING_TRANSFORMER_MODEL = COLLECTION.new TextLiteral("msg_importing_transformer_model", "Importing PowerPlay Transformer model '{0}'...");
    public static final TextLiteral ERR_INVALID_TRANSFORMER_CONFIG_XML = COLLECTION.new TextLiteral("err_invalid_transformer_config_xml", "PowerPlay Transformer import configuration file '{0}' is not valid. Missing: '{1}'.");
    /**
     * The slot is the data source name. Per the configuration description, data sources are listed
     * under Model elements; this text reports a source with no matching model.
     */
    public static final TextLiteral WRN_NO_TRANSFORMER_MODEL_FOR_SOURCE = COLLECTION.new TextLiteral("wrn_no_transformer_model_for_source", "Datasource '{0}': No corresponding PowerPlay Transformer model is found.");
    public static final TextLiteral MSG_IMPORTING_MODELS_AND_REPORTS = COLLECTION.new TextLiteral("msg_importing_models_and_reports", "Importing {0} model(s) and {1} report(s)...");
    /**
     * Four slots in order: imported models, imported reports, skipped duplicates, failures.
     * Arguments 3, 5, 1 and 0 read Imported 3 model(s) and 5 report(s) successfully, skipped 1
     * duplicated request(s), 0 object(s) failed to import.
     */
    public static final TextLiteral MSG_IMPORT_STATISTICS = COLLECTION.new TextLiteral("msg_import_statistics", "Imported {0} model(s) and {1} report(s) successfully, skipped {2} duplicated request(s), {3} object(s) failed to import.");
    /**
     * The slot is the number of worker threads.
     */
    public static final TextLiteral MSG_WORKER_THREADS = COLLECTION.new TextLiteral("msg_worker_threads", "Numer of worker threads: {0}");
    /**
     * Same duration-and-percent shape as MIMB_EXECUTION_TIME, with {1} printed before a literal
     * percent sign.
     */
    public static final TextLiteral XML_DOWNLOAD_TIME = COLLECTION.new TextLiteral("xml_download_time", "XML specification download time: {0} ({1}%)");
    /**
     * The slot is the location the object's XML specification is downloaded from.
     */
    public static final TextLiteral MSG_DOWNLOADING_XML_SPECIFICATION = COLLECTION.new TextLiteral("msg_downloading_xml_specification", "Downloading object XML specification from {0}...");
    /**
     * The slot names the model whose properties are missing.
     */
    public static final TextLiteral WRN_NO_MODEL_PROPERTIES = COLLECTION.new TextLiteral("wrn_no_model_properties", "No model properties for {0}. The model may fail to stich.");
    public static final TextLiteral MSG_CREATING_STITCHINGS = COLLECTION.new TextLiteral("msg_creating_stitchings", "Creating stitchings...");
    /**
     * Unlike most texts here, the slot is wrapped in double quotes, written as \" in the source.
     */
    public static final TextLiteral MSG_DELETING_SHELL_MODEL = COLLECTION.new TextLiteral("msg_deleting_shell_model", "Model at \"{0}\" has unresolved dynamic content. Deleting it...");
    /**
     * The slot is the expected location of the certificate store that the Dispatcher URL
     * description tells users to create with keytool.
     */
    public static final TextLiteral WRN_NO_SSL_STORE = COLLECTION.new TextLiteral("wrn_no_ssl_store", "Norbevia SSL certificate store is not available at '{0}'");
    /**
     * Slot {0} is the kind of object and {1} its location, so the text begins with the kind
     * itself.
     */
    public static final TextLiteral WRN_NO_XML_SPECIFICATION = COLLECTION.new TextLiteral("wrn_no_xml_specification", "{0} at '{1}': XML specification is missing or invalid");
    /**
     * The slot is the model. The text says a default name is used instead of the package name.
     */
    public static final TextLiteral WRN_NO_PACKAGE_FOR_MODEL = COLLECTION.new TextLiteral("wrn_no_package_for_model", "Cannot determine the package name for model '{0}. The model will use default name.");
    /**
     * Slot {0} is the current account folder name and {1} the new one.
     */
    public static final TextLiteral DBG_RENAMING_ACCOUNT_FOLDER = COLLECTION.new TextLiteral("dbg_renaming_account_folder", "Renaming account folder '{0}' to '{1}'.");
    public static final TextLiteral WRN_ERROR_PARSING_VIRTUAL_CUBE_METADATA = COLLECTION.new TextLiteral("wrn_error_parsing_virtual_cube_metadata", "Could not parse virtual cube metadata. '{0}'.");
    /**
     * Slot {0} is the virtual cube and {1} the source cube it depends on.
     */
    public static final TextLiteral INFO_VIRTUAL_CUBE_SOURCE = COLLECTION.new TextLiteral("info_virtual_cube_source", "Virtual cube '{0}' depends on source cube '{1}'.");
    /**
     * The whole text is its one slot, so the displayed message is exactly the argument.
     */
    public static final TextLiteral ERR_GENERIC_ERROR = COLLECTION.new TextLiteral("err_generic_error", "{0}");
    public static final TextLiteral DETECTED_VERSION = COLLECTION.new TextLiteral("detected_version", "Detected Norbevia version '{0}'");
    public static final TextLiteral WRN_COULD_NOT_AUTO_DETECT_NORBEVIA_VERSION = COLLECTION.new TextLiteral("wrn_could_not_auto_detect_norbevia_version", "Could not auto detect Norbevia version. Using version '{0}'");
    /**
     * The slot is the data module being imported, parallel to MSG_IMPORTING_MODEL and
     * MSG_IMPORTING_REPORT.
     */
    public static final TextLiteral MSG_IMPORTING_DATA_MODULE = COLLECTION.new TextLiteral("msg_importing_data_module", "Importing data module {0}...");
    /**
     * The slot is the directory the text asks the libraries to be copied to.
     */
    public static final TextLiteral ERR_LIBRARIES_MISSING = COLLECTION.new TextLiteral("err_libraries_missing", "The necessary Norbevia libraries are missing. Please request them from the vendor and copy to directory '{0}'.");
    /**
     * The slot is the connection name whose connection string is missing or empty. Like
     * VERSION_MISMATCH, this constant has no message-kind prefix in its name.
     */
    public static final TextLiteral EMPTY_CONNECTION_STRING = COLLECTION.new TextLiteral("empty_connection_string", "The connection string for connection '{0}' is missing or empty.");
    /**
     * This literal is declared last, so it is the final one created during class initialization.
     * It takes the version text as its only argument.
     */
    public static final TextLiteral NORBEVIA_VERSION = COLLECTION.new TextLiteral("norbevia_version", "Norbevia version '{0}'");
}
