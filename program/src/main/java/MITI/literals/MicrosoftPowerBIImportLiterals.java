/*
 * Defines the user-facing text for a Power BI import feature as keyed text literals. It holds
 * three long descriptions of import variants (cloud service, on-premises report server, local
 * file), a label, help-text and default triple for each connection parameter, and progress,
 * warning and error messages with numbered placeholders. Every literal is created as an inner
 * TextLiteral of the single COLLECTION instance, so that instance must exist before any literal
 * field is built. No logic runs here beyond building these objects during class initialization,
 * and other code reads the public static fields.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Instances can only be made inside this class because the constructor is private. The one
 * instance made here is COLLECTION, and every literal field hangs off it.
 */
public class MicrosoftPowerBIImportLiterals extends TextLiteralCollection {

    /**
     * Kept private so callers reach the text only through the static fields and never build a
     * second collection of their own.
     */
    private MicrosoftPowerBIImportLiterals() {
        // Hands the fixed collection name to the TextLiteralCollection constructor. This name is
        // the only per-collection value this subclass supplies.
        super("MicrosoftPowerBIImport");
    }

    /**
     * Static fields initialize in textual order, so this line must stay above every TextLiteral
     * field. Each of them is created with COLLECTION.new, and a qualified inner-class creation on
     * a null outer reference throws NullPointerException during class initialization. Each key in
     * this file is its field name in lower case.
     */
    private static TextLiteralCollection COLLECTION = new MicrosoftPowerBIImportLiterals();

    // Additional translation text
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREPOWERBI_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
        /*KEY*/    "bridge_spec_microsoftazurepowerbi_import_description",
        /*TEXT*/   "This ${BridgeLib.import_bridge_name} imports Business Intelligence (BI) reporting metadata from Microsoft Power BI service hosted on the Microsoft Azure cloud.\n"+
                  "This ${BridgeLib.import_bridge_name} allows cataloging object types:\n" +
                  "* Workspaces (Groups)\n" +
                  "* Dashboards\n" +
                  "* PowerBI reports\n" +
                  "* DataSets\n" +
                  "* Gateways\n" +
                  "* DataSources\n\n" +
                  "${BridgeLib.bridge_spec_common_requirements_header}\n\n" +

                  "When connecting to the Power BI service hosted in Microsoft Azure cloud, the "+
                  "${BridgeLib.import_bridge_name} uses Azure Active Directory authentication.\n"+
                  "This bridge relies on the Microsoft Authentication Library (MSAL) in order to authenticate against Azure Active Directory.\n\n"+

                  "The following configuration steps are required for registering an application in the Azure global cloud.\n"+
                  "- Connect to the Azure management console: https://portal.azure.com/\n"+
                  "- Create or open the Azure Active Directory which corresponds to your organization.\n"+
                  "- On the App registrations page, create an application registration named 'MIMB' of type 'Native Client', and write down its Client ID (Application ID).\n"+
                  "- Make sure to add permission to the Power BI Service application, and grant necessary permissions.\n" +
                  "For example, you may grant 'Power BI Service' permissions: Dashboard.Read.All, Dataset.Read.All, Gateway.Read.All, Report.Read.All, Tenant.Read.All, Workspace.Read.All\n" +
                  "\n"+
                  "If you want to register the application in a Azure national sovereign cloud, you should follow similar steps using a different url for the Azure management console, matching your government cloud environment.\n" +
                  "For details please refer to: https://docs.microsoft.com/en-us/azure/active-directory/develop/authentication-national-cloud\n" +
                  "Please use the 'Azure environment' parameter to specify your government cloud environment. " +
                  "\n\n"+
                  "The ${BridgeLib.import_bridge_name} will use the Client ID (Application ID) information to connect to Azure, and obtain the authentication token.\n"+
                  "For more details:\n"+
                  "https://docs.microsoft.com/en-us/azure/active-directory/develop/active-directory-integrating-applications\n"+
                  "\n"+
                  "Alternatively, it is possible to register the application with Azure Active Directory using this page:\n"+
                  "https://dev.powerbi.com/apps\n" +
                  "Note that it may be necessary to grant consent for the specified permissions using the Azure management console.\n" +
                  "\n"+
                  "You may also use the Office 365 Admin Center to configure users, and the PoweBI subscription (license):\n"+
                  "https://admin.microsoft.com/\n"+
                  "\n"+
                  "There are two ways to authenticate against Azure Active Directory:\n"+
                  "- As a regular user: the login user is usually in the form of an email address. E.g.\n"+
                  "UserName@DirectoryName.onmicrosoft.com\n"+
                  "- As a Service Principal: the user name parameter should be left empty, and the Tenant ID must be provided.\n"+
                  "\n"+
                  "In June 2021, Microsoft introduced enhanced metadata scanning APIs, to allow retrieving DataSets table structure and PowerQuery mashup expressions.\n" +
                  "They are only available as part of the Admin APIs, and require additional configuration steps described below.\n"+
                  "\n"+
                  "For authenticating as Service Principal, you may configure additional permissions on this page:\n"+
                  "https://app.powerbi.com/admin-portal/tenantSettings\n"+
                  "- Developer settings / Allow service principals to use Power BI APIs\n"+
                  "- Admin API settings / Allow service principals to use read-only Power BI admin APIs\n"+
                  "- Admin API settings / Enhance admin APIs responses with detailed metadata (for Dataset Tables and Columns)\n"+
                  "- Admin API settings / Enhance admin APIs responses with DAX and mashup expressions (for Dataset lineage metadata)\n"+
                  "\n"+
                  "For using the Admin APIs, you need to:\n"+
                  "- when using Delegated permissions (Login as a signed-in user), the user needs to have PowerBI Admin Role.\n"+
                  "- when using Service Principal authentication, remove Power BI Roles given to the app (Tenant.ReadWrite.All, Tenant.Read.All), via the Azure Active Directory console.\n"+
                  "- configure the bridge with miscellaneous parameter: -admin\n"+
                  "For more details, please refer to: \n"+
                  "https://docs.microsoft.com/en-us/power-bi/admin/service-admin-metadata-scanning\n"+
                  "https://docs.microsoft.com/en-us/power-bi/admin/service-admin-metadata-scanning-setup\n"+
                  "https://docs.microsoft.com/en-us/power-bi/admin/read-only-apis-service-principal-authentication\n"+
                  "   \n"+
                  "${BridgeLib.bridge_spec_common_faq_header}\n"+
                  "- If you experience the error message below, you may need the administrator to grant consent. \n"+
                  "AADSTS65001: The user or administrator has not consented to use the application with ID '{client-id}' named 'MIMB'. Send an interactive authorization request for this user and resource.\n"+
                  "Ask the administrator to grant consent using a URL like: https://login.microsoftonline.com/{tenant-id}/adminconsent?client_id={client-id}\n"+
                  "For more details: https://docs.microsoft.com/en-us/azure/active-directory/manage-apps/grant-admin-consent\n"+
                  "\n"+
                  "${BridgeLib.bridge_spec_common_limitations_header}\n"+
                  "\n"+
                  "When using PowerBI Rest standard user APIs: \n"+
                  "- lineage metadata is only available at the model level or connection level, not at the table or column level.\n"+
                  "- PowerBI supports 6 types of datasets: 'Push', 'Streaming', 'PushStreaming', 'AzureAS', 'AsOnPrem' and dataset from uploaded PBIX files. \n" +
                  "- The structure of datasets (in term of tables and columns) is exposed only for 'Push' and 'PushStreaming' dataset types, due to API limitations.\n" +
                  "\n"+
                  "When using PowerBI Rest admin APIs: \n"+
                  "- Datasets table structure and PowerQuery mashup expressions may be retrieved.\n"+
                  "- Admin APIs limitations are documented here: https://docs.microsoft.com/en-us/power-bi/admin/service-admin-metadata-scanning\n"+
                  "\n"+
                  "The bridge relies on a PowerQuery M language parser to understand the lineage of each Table Query.\n" +
                  "Some concepts in the PowerQuery language may not be well supported:\n"+
                  "- not all functions are supported (data access functions, data manipulation functions)\n" +
                  "- complex queries that rely on sub-queries, parameters, or custom/lambda functions\n" +
                  "- queries that rely on third party scripts (R, Python languages)\n" +
                  "\n"+
                  "${BridgeLib.bridge_spec_common_support_header}"
    );

    /**
     * Report Server variant of the description. Like the cloud service text before it, it is one
     * concatenated string with \n line breaks and ${BridgeLib...} tokens, which stay unexpanded
     * here. The Java escape \\ yields a single back-slash in the domain login example. The FAQ
     * link line carries its own \n and then a second "\n" on the same source line, so the blank
     * line before the limitations header is still produced.
     */
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTPOWERBIREPORTSERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
        /*KEY*/    "bridge_spec_microsoftpowerbireportserver_import_description",
        /*TEXT*/   "This ${BridgeLib.import_bridge_name} imports Business Intelligence (BI) reporting metadata from Microsoft Power BI Report Server.\n"+
                  "This ${BridgeLib.import_bridge_name} allows cataloging object types:\n" +
                  "* Folders\n" +
                  "* PowerBI reports\n" +
                  "* Paginated reports in Report Definition Language (RDL)\n" +
                  "* DataSets\n" +
                  "* DataSources\n" +
                  "\n"+
                  "${BridgeLib.bridge_spec_common_requirements_header}\n"+
                  "When connecting to a Power BI Report Server in the local network, the ${BridgeLib.import_bridge_name} uses Windows authentication.\n" +
                  "For Microsoft Windows platform, the domain name can be encoded within the username by prefixing the domain name followed by a back-slash '\\' before the username. E.g.\n" +
                  "DomainName\\UserName\n"+
                  " \n"+
                  "${BridgeLib.bridge_spec_common_faq_header}\n"+
                  "How can I grant permissions for the import user?\n" +
                  "Edit the properties of the root folder, and grant permissions to the user.\n" +
                  "For details: https://docs.microsoft.com/en-us/sql/reporting-services/security/grant-user-access-to-a-report-server?view=sql-server-ver15\n" +                  "\n"+
                  "${BridgeLib.bridge_spec_common_limitations_header}\n"+
                  "The PowerBI ReportServer REST API allows downloading the PBIX files, but these files can be large, expose limited metadata and cannot be converted to the more readable PBIT (see PBIX file import bridge).  \n" +
                  "The PowerBI PBIX file format currently has no public SDK or API to allow inspecting the structure of the report, the tables it contains, and detailed lineage to sources.  The PowerBI Rest API only allow retrieving the name(s) of data connection(s) used by the report.  Lineage metadata is only available at the model level or connection level, not at the table or column level.\n" +
                  "\n"+
                  "${BridgeLib.bridge_spec_common_support_header}"
    );

    /**
     * File variant of the description, for PBIX and PBIT input. Its requirements and FAQ sections
     * hold the literal text n/a rather than being dropped, so the headers still appear in the same
     * order as the other two descriptions: requirements, FAQ, limitations, support. The list of
     * PowerQuery concepts that may not be well supported repeats the cloud service text word for
     * word, so an edit to one does not carry over to the other.
     */
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTPOWERBIFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            /*KEY*/    "bridge_spec_microsoftpowerbifile_import_description",
            /*TEXT*/   "This ${BridgeLib.import_bridge_name} imports Business Intelligence (BI) reporting metadata from Microsoft Power BI file in PBIX or PBIT format.\n"+
                      "PowerBI Desktop stores reports natively in PBIX format, and can convert them to PBIT Template format. \n" +
                      "\n"+
                      "${BridgeLib.bridge_spec_common_requirements_header}\n"+
                      "n/a\n"+
                      "\n"+
                      "${BridgeLib.bridge_spec_common_faq_header}\n"+
                      "n/a\n"+
                      "\n"+
                      "${BridgeLib.bridge_spec_common_limitations_header}\n"+
                      "The PBIX file format currently has no public SDK or API to allow inspecting the structure of the report, the tables it contains, and detailed lineage to sources.\n" +
                      "The PBIX file format usually does not expose the report Tabular Object Model (TOM) metadata definition.\n" +
                      "Recent versions do not expose metadata in readable format, and contain mostly binary data.\n" +
                      "As a result, the ${BridgeLib.import_bridge_name} cannot import some of the report metadata (e.g. calculated tables, columns, measures expressed in DAX language).\n\n" +
                      "The PBIT file format usually contains the report Tabular Object Model (TOM) metadata definition, leading to more complete report lineage.\n" +
                      "The PBIT file format may not contain the report Tabular Object Model (TOM) metadata definition when AnalysisServices is used as a source.\n" +
                      "Each Table Query in PowerQuery M language is written slightly differently in PBIT format than how they appear in the PowerBI Desktop tool.\n" +
                      "There is no public API to convert PBIX files into PBIT template format automatically.\n" +
                      "\n"+
                      "When parsing the Tabular Object Model (TOM), the ${BridgeLib.import_bridge_name} relies on a PowerQuery M language parser to understand the lineage of each Table Query.\n" +
                      "Some concepts in the PowerQuery language may not be well supported:\n"+
                      "- not all functions are supported (data access functions, data manipulation functions)\n" +
                      "- complex queries that rely on sub-queries, parameters, or custom/lambda functions\n" +
                      "- queries that rely on third party scripts (R, Python languages)\n" +
                      "\n"+
                      "The source metadata does not contain sufficient information about connections to allow stitching to AnalysisServices cubes. \n" +
                      "\n"+
                      "${BridgeLib.bridge_spec_common_support_header}"
    );

    // ----------------------------------------------------
    // BRIDGE_PARAMETER texts
    // ----------------------------------------------------
    public static final TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral(
         /*KEY*/    "bp_server_url_name",
         /*TEXT*/   "Server URL");
    /**
     * Each connection parameter below has three literals, with the suffixes _NAME (label), _DESC
     * (help text) and _DEFAULT (initial value). This help text and the default that follows belong
     * to the Server URL parameter, and this help text speaks only of the report server.
     */
    public static final TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral(
         /*KEY*/    "bp_server_url_desc",
         /*TEXT*/   "Enter the Report Server URL here.");
    /**
     * Most defaults in this file are empty text, but this one holds a full URL to a report path on
     * the local host with an explicit port.
     */
    public static final TextLiteral BP_SERVER_URL_DEFAULT = COLLECTION.new TextLiteral(
         /*KEY*/    "bp_server_url_default",
         /*TEXT*/   "http://localhost:80/Reports");

    /**
     * Label for the login user parameter. Its help text covers both the directory sign-in modes
     * and Windows domain login, so one parameter serves more than one variant.
     */
    public static final TextLiteral BP_LOGIN_USER_NAME = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_login_user_name",
        /*TEXT*/   "Login User");
    /**
     * The closing lines duplicate text in the cloud service description and in BP_TENANTID_DESC.
     * Any change to the service-principal wording needs making in all three places.
     */
    public static final TextLiteral BP_LOGIN_USER_DESC = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_login_user_desc",
        /*TEXT*/   "The username which the ${BridgeLib.import_bridge_name} will use to log in.\n" +
                   "This user name must have the necessary permissions to access the objects you wish to import.\n" +
                   "\n" +
                   "In case of Microsoft Azure PowerBI, there are two ways to authenticate against Azure Active Directory:\n" +
                   "- As a regular user: the login user is usually in the form of an email address. E.g.\n" +
                   "UserName@DirectoryName.onmicrosoft.com\n"+
                   "- As a Service Principal: the user name parameter should be left empty, and the Tenant ID must be provided."
    );
    /**
     * The default is a fixed account name rather than empty text. The help text above says
     * service-principal login needs this field left empty, so that user has to clear it.
     */
    public static final TextLiteral BP_LOGIN_USER_DEFAULT = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_login_user_default",
        /*TEXT*/   "Administrator");


    /**
     * Label for the password parameter. For service-principal login the help text reuses this same
     * field for the client secret, and this file has no separate secret parameter.
     */
    public static final TextLiteral BP_LOGIN_PASSWORD_NAME = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_login_password_name",
        /*TEXT*/   "Login password");
    /**
     * Mirrors the login user help text until its last line. There it maps the password to the
     * Client Secret for service-principal login instead of repeating the Tenant ID rule.
     */
    public static final TextLiteral BP_LOGIN_PASSWORD_DESC = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_login_password_desc",
        /*TEXT*/   "Enter the password associated with the username which the ${BridgeLib.import_bridge_name} will use to log in.\n" +
                   "\n" +
                   "In case of Microsoft Azure PowerBI, there are two ways to authenticate against Azure Active Directory:\n" +
                   "- As a regular user: the login user is usually in the form of an email address. E.g.\n" +
                   "UserName@DirectoryName.onmicrosoft.com\n"+
                   "- As a Service Principal: the password parameter corresponds to the Client Secret."
    );
    /**
     * Empty default, so no password is preset.
     */
    public static final TextLiteral BP_LOGIN_PASSWORD_DEFAULT = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_login_password_default",
        /*TEXT*/   ""
    );

    /**
     * Label for the Client ID parameter. The cloud service description says the import uses this
     * value to connect to Azure and obtain the authentication token.
     */
    public static final TextLiteral BP_CLIENTID_NAME = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_clientid_name",
        /*TEXT*/   "Client ID");
    /**
     * Short help text with no line breaks. The registration steps that produce the Client ID
     * appear only in the cloud service description.
     */
    public static final TextLiteral BP_CLIENTID_DESC = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_clientid_desc",
        /*TEXT*/   "Enter the Microsoft Azure Client ID for the application.");
    /**
     * Empty default, so there is no built-in application identifier. Users must supply the one
     * from their own registration, as the cloud service description lays out.
     */
    public static final TextLiteral BP_CLIENTID_DEFAULT = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_clientid_default",
        /*TEXT*/   "");

    /**
     * Label for the Tenant ID parameter. The help texts make it mandatory only for
     * service-principal login, where the user name is left empty.
     */
    public static final TextLiteral BP_TENANTID_NAME = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_tenantid_name",
        /*TEXT*/   "Tenant ID");
    /**
     * After a blank line, this repeats the two sign-in modes word for word from
     * BP_LOGIN_USER_DESC. That keeps the Tenant ID rule visible from either parameter.
     */
    public static final TextLiteral BP_TENANTID_DESC = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_tenantid_desc",
        /*TEXT*/   "Enter the Microsoft Azure ActiveDirectory Tenant ID.\n"+
                    "\n" +
                   "In case of Microsoft Azure PowerBI, there are two ways to authenticate against Azure Active Directory:\n" +
                   "- As a regular user: the login user is usually in the form of an email address. E.g.\n" +
                   "UserName@DirectoryName.onmicrosoft.com\n" +
                   "- As a Service Principal: the user name parameter should be left empty, and the Tenant ID must be provided."
    );
    /**
     * Empty default, which fits the regular-user mode, where the help text does not ask for a
     * tenant.
     */
    public static final TextLiteral BP_TENANTID_DEFAULT = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_tenantid_default",
        /*TEXT*/   ""
    );

    /**
     * Label for the Workspaces parameter, which narrows the import to chosen workspaces within the
     * tenant.
     */
    public static final TextLiteral BP_WORKSPACES_NAME = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_workspaces_name",
        /*TEXT*/   "Workspaces");
    /**
     * Help text limits the workspace selection step itself, noting that browsing the available
     * workspaces needs a pro or premium license.
     */
    public static final TextLiteral BP_WORKSPACES_DESC = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_workspaces_desc",
        /*TEXT*/   "This parameter allows selecting a subset of workspaces to import, rather than all possible metadata of the Azure ActiveDirectory tenant.\n" +
                   "It may be useful in case the tenant has numerous workspaces, if only some workspaces are of interest.\n" +
                   "Browsing available workspaces requires a pro or premium license."
    );
    /**
     * Empty default. Per the help text above, leaving the selection empty means all metadata of
     * the tenant rather than none.
     */
    public static final TextLiteral BP_WORKSPACES_DEFAULT = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_workspaces_default",
        /*TEXT*/   ""
    );

    /**
     * Label for the Azure environment parameter. The cloud service description points
     * sovereign-cloud users to it.
     */
    public static final TextLiteral BP_AZURE_ENVIRONMENT_NAME = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_azure_environment_name",
        /*TEXT*/   "Azure environment");
    /**
     * Lists GlobalCloud as the common choice plus five alternatives, each followed by its meaning
     * in parentheses. The runs of spaces after each name only align those columns in the displayed
     * text.
     */
    public static final TextLiteral BP_AZURE_ENVIRONMENT_DESC = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_azure_environment_desc",
        /*TEXT*/   "This parameter allows selecting the Azure cloud environment to connect to.\n" +
                    "Most users may use the public 'GlobalCloud'.\n" +
                    "Users who want to connect to a National (sovereign) cloud may specify other values such as: \n" +
                    "- ChinaCloud       (Microsoft Azure China operated by 21Vianet)\n"+
                    "- GermanyCloud     (Microsoft Azure Deutschland)\n"+
                    "- USGovCloud       (US Government Community Cloud (GCC))\n"+
                    "- USGovDoDL4Cloud  (US Government Community Cloud High (GCC High)) \n"+
                    "- USGovDoDL5Cloud  (US Government Department of Defense)"
    );
    /**
     * GlobalCloud is the public cloud named first in the help text above. Keep the two in step if
     * the names ever change.
     */
    public static final TextLiteral BP_AZURE_ENVIRONMENT_DEFAULT = COLLECTION.new TextLiteral(
        /*KEY*/    "bp_azure_environment_default",
        /*TEXT*/   "GlobalCloud"
    );

    /**
     * Label for the offline metadata directory parameter, which replaces a live server with
     * previously downloaded files.
     */
    public static final TextLiteral BP_OFFLINE_METADATA_PATH_NAME = COLLECTION.new TextLiteral(
             /*KEY*/    "bp_offline_metadata_path_name",
             /*TEXT*/   "Offline metadata directory");

    /**
     * Four sentences are joined without \n, and each piece after the first starts with a space so
     * the joined text reads correctly. The text states that the usual connection parameters are
     * ignored once this directory is set.
     */
    public static final TextLiteral BP_OFFLINE_METADATA_PATH_DESC = COLLECTION.new TextLiteral(
            /*KEY*/    "bp_offline_metadata_path_desc",
            /*TEXT*/   "In order to facilitate testing and reproducing the PowerBI metadata environment, when that environment is not installed locally," +
                          " this parameter allows importing metadata from files previously downloaded from the PowerBI server." +
                          " Specify in this parameter the directory path where the downloaded files are located."+
                          " No connection to the PowerBI server is needed in this case, the usual connection parameters are ignored.");

    /**
     * Empty default. Per the help text, the connection parameters only stop mattering once a
     * directory is entered.
     */
    public static final TextLiteral BP_OFFLINE_METADATA_PATH_DEFAULT = COLLECTION.new TextLiteral(
            /*KEY*/    "bp_offline_metadata_path_default",
            /*TEXT*/   "");

    /**
     * Label for the free-form options parameter.
     */
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
         /*KEY*/    "bp_miscellaneous_name",
         /*TEXT*/   "Miscellaneous");
    /**
     * Starts with the shared common import options token, then a block of three Power BI flags.
     * Each flag line is followed by a one-line explanation and a blank line, except the last,
     * which ends with a single \n. The -admin flag here is the one the cloud service description
     * tells users to set for the admin APIs, so renaming it means updating both texts.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
         /*KEY*/    "bp_miscellaneous_desc",
         /*TEXT*/   "${BridgeLib.bp_misc_common_import_options}\n\n"+

                    "MICROSOFT POWER BI OPTIONS \n\n"+

                    "-columns.notpropagated\n"+
                    "Do not propagate the columns discovered while parsing PowerQuery M script steps back to the source tables/files.\n\n"+

                    "-admin\n"+
                    "Allow using Power BI Azure service Admin APIs.\n\n"+

                    "-summarizePowerQuerySteps\n"+
                    "Allow summarizing PowerQuery data transformation steps, for direct source to target lineage relationships. \n");

    /**
     * Empty default, so none of the flags above is set unless the user enters it.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
         /*KEY*/    "bp_miscellaneous_default",
         /*TEXT*/   "");

    /**
     * Label for the single file parameter, matching the PBIX or PBIT file variant described above.
     */
    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral(
             /*KEY*/    "bp_file_name",
             /*TEXT*/   "File");
    /**
     * Help text names no format. The file variant description is where PBIX and PBIT are
     * explained.
     */
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral(
            /*KEY*/    "bp_file_desc",
            /*TEXT*/   "Select the PowerBI file to import.");
    /**
     * Empty default, so no file is preselected.
     */
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
            /*KEY*/    "bp_file_default",
            /*TEXT*/   "");

    // Error messages
    public static final TextLiteral ERROR_CONNECTING_TO_URL = COLLECTION.new TextLiteral(
        /*KEY*/    "error_connecting_to_url",
        /*TEXT*/   "Error connecting to URL {0} . {1} {2}");
    /**
     * Takes two arguments, the URL then a detail, while ERROR_CONNECTING_TO_URL just above takes
     * three (URL and two details). For example, arguments u and "bad reply" give "Error parsing
     * response from URL u . bad reply". The space-dot-space separator stays in the text even when
     * {1} is empty.
     */
    public static final TextLiteral ERROR_PARSING_RESPONSE_FROM_URL = COLLECTION.new TextLiteral(
        /*KEY*/    "error_parsing_response_from_url",
        /*TEXT*/   "Error parsing response from URL {0} . {1}");
    /**
     * Same argument order as the parse error above, URL first and detail second. For example, u
     * and "Forbidden" give "Error received from URL u . Forbidden".
     */
    public static final TextLiteral ERROR_RECEIVED_FROM_URL = COLLECTION.new TextLiteral(
        /*KEY*/    "error_received_from_url",
        /*TEXT*/   "Error received from URL {0} . {1}");
    /**
     * The whole text is one placeholder, so the resulting message is exactly the first argument
     * with nothing added around it.
     */
    public static final TextLiteral EXCEPTION = COLLECTION.new TextLiteral(
        /*KEY*/    "exception",
        /*TEXT*/   "{0}");

    // Information messages
    public static final TextLiteral CONNECTED_SERVER_VERSION = COLLECTION.new TextLiteral(
        /*KEY*/    "connected_server_version",
        /*TEXT*/   "Connected to {0} version {1}");

    /**
     * Like EXCEPTION, the text is only {0}, so the caller's message goes out unchanged.
     * CONNECTED_SERVER_VERSION above instead wraps two values: P and V give "Connected to P
     * version V".
     */
    public static final TextLiteral AZURE_AUTHENTICATION_LOG_MESSAGE = COLLECTION.new TextLiteral(
        /*KEY*/    "azure_authentication_log_message",
        /*TEXT*/   "{0}");
    /**
     * Fixed progress text with no placeholders, so it takes no arguments.
     */
    public static final TextLiteral AZURE_AUTHENTICATION = COLLECTION.new TextLiteral(
        /*KEY*/    "azure_authentication",
        /*TEXT*/   "Authenticating with Azure ActiveDirectory...");

    /**
     * A plain progress line with no arguments, like the plural "Importing ..." headings that
     * follow. The per-item forms below take a name in {0} and a second value in {1}.
     */
    public static final TextLiteral CONNECTING_TO_POWERBI_SERVICE = COLLECTION.new TextLiteral(
        /*KEY*/    "connecting_to_powerbi_service",
        /*TEXT*/   "Connecting to Power BI service...");

    /**
     * Heading with no arguments. IMPORTING_REPORT, further down, is the per-item form.
     */
    public static final TextLiteral IMPORTING_REPORTS = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_reports",
        /*TEXT*/   "Importing reports...");

    /**
     * Heading with no arguments. IMPORTING_DATASET is the per-item form.
     */
    public static final TextLiteral IMPORTING_DATASETS = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_datasets",
        /*TEXT*/   "Importing datasets...");

    /**
     * Per-item form, with {0} inside single quotes and {1} inside parentheses, so callers must
     * pass the two values in that order. IMPORTING_DATASET, IMPORTING_PAGINATED_REPORT,
     * IMPORTING_DASHBOARD and IMPORTING_GROUP share this same placeholder layout.
     */
    public static final TextLiteral IMPORTING_REPORT = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_report",
        /*TEXT*/   "Import Report '{0}' ({1})...");

    /**
     * Same two-argument layout as IMPORTING_REPORT, with the name first.
     */
    public static final TextLiteral IMPORTING_DATASET = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_dataset",
        /*TEXT*/   "Import Dataset '{0}' ({1})...");

    /**
     * Heading with no arguments. Its per-item IMPORTING_DASHBOARD is declared much later, after
     * the dataset error message.
     */
    public static final TextLiteral IMPORTING_DASHBOARDS = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_dashboards",
        /*TEXT*/   "Importing dashboards...");

    /**
     * One heading covers both gateways and datasources, and this file has no separate datasource
     * progress heading.
     */
    public static final TextLiteral IMPORTING_GATEWAYS_DATASOURCES = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_gateways_datasources",
        /*TEXT*/   "Importing gateways and datasources...");

    /**
     * Takes no arguments because the text names no workspace, unlike IMPORTING_GROUP next, which
     * quotes one.
     */
    public static final TextLiteral IMPORTING_DEFAULT_GROUP = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_default_group",
        /*TEXT*/   "Importing default Workspace...");

    /**
     * The displayed word is Workspace while the key and field say group. This matches the
     * "Workspaces (Groups)" pairing in the cloud service description.
     */
    public static final TextLiteral IMPORTING_GROUP = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_group",
        /*TEXT*/   "Importing Workspace '{0}' ({1})...");

    /**
     * The unsupported type name goes in {0}. UNKNOWN_DATASOURCE_DETAILS next carries the details
     * as a separate message rather than as extra arguments here.
     */
    public static final TextLiteral UNKNOWN_DATASOURCE_TYPE = COLLECTION.new TextLiteral(
        /*KEY*/    "unknown_datasource_type",
        /*TEXT*/   "Datasource type '{0}' is not supported");

    /**
     * Single-argument message whose whole variable part is {0}, placed after a fixed prefix.
     */
    public static final TextLiteral UNKNOWN_DATASOURCE_DETAILS = COLLECTION.new TextLiteral(
        /*KEY*/    "unknown_datasource_details",
        /*TEXT*/   "Datasource details: {0}");

    /**
     * First of four "Could not find" messages (table, hierarchy, level, column). Each takes the
     * missing name as its only argument, with no quoting.
     */
    public static final TextLiteral UNKNOWN_TABLE = COLLECTION.new TextLiteral(
        /*KEY*/    "unknown_table",
        /*TEXT*/   "Could not find table {0}");

    /**
     * Same one-argument shape as UNKNOWN_TABLE, for a hierarchy name.
     */
    public static final TextLiteral UNKNOWN_HIERARCHY = COLLECTION.new TextLiteral(
        /*KEY*/    "unknown_hierarchy",
        /*TEXT*/   "Could not find hierarchy {0}");

    /**
     * Same one-argument shape as UNKNOWN_TABLE, for a level name.
     */
    public static final TextLiteral UNKNOWN_LEVEL = COLLECTION.new TextLiteral(
        /*KEY*/    "unknown_level",
        /*TEXT*/   "Could not find level {0}");

    /**
     * Same one-argument shape as UNKNOWN_TABLE, for a column name.
     */
    public static final TextLiteral UNKNOWN_COLUMN = COLLECTION.new TextLiteral(
        /*KEY*/    "unknown_column",
        /*TEXT*/   "Could not find column {0}");

    /**
     * Takes only a page name in quotes and has no second value in parentheses, unlike the report
     * messages.
     */
    public static final TextLiteral IMPORTING_PAGE = COLLECTION.new TextLiteral(
             /*KEY*/    "importing_page",
             /*TEXT*/   "Importing page '{0}'...");

    /**
     * The detected file format value goes in {0}, inside single quotes.
     */
    public static final TextLiteral DETECTED_FILE_VERSION = COLLECTION.new TextLiteral(
             /*KEY*/    "detected_file_version",
             /*TEXT*/   "Detected file format version '{0}'");

    /**
     * Companion to DETECTED_FILE_VERSION for the desktop tool, also with one quoted argument.
     */
    public static final TextLiteral DETECTED_TOOL_VERSION = COLLECTION.new TextLiteral(
             /*KEY*/    "detected_tool_version",
             /*TEXT*/   "Detected Power BI Desktop version '{0}'");

    /**
     * Heading with no arguments. The per-item form follows directly.
     */
    public static final TextLiteral IMPORTING_PAGINATED_REPORTS = COLLECTION.new TextLiteral(
             /*KEY*/    "importing_paginated_reports",
             /*TEXT*/   "Importing paginated reports...");

    /**
     * Same two-argument layout as IMPORTING_REPORT, with the name first and the second value in
     * parentheses.
     */
    public static final TextLiteral IMPORTING_PAGINATED_REPORT = COLLECTION.new TextLiteral(
             /*KEY*/    "importing_paginated_report",
             /*TEXT*/   "Import Paginated Report '{0}' ({1})...");

    /**
     * Failure counterpart of IMPORTING_PAGINATED_REPORT, with the same two arguments in the same
     * order.
     */
    public static final TextLiteral ERROR_IMPORTING_PAGINATED_REPORT = COLLECTION.new TextLiteral(
        /*KEY*/    "error_importing_paginated_report",
                 /*TEXT*/   "Could not import paginated report '{0}' ({1})");

    /**
     * Takes three arguments: a quoted name, a second value in parentheses, and the size in
     * megabytes as {2}. The text states only the size, not the threshold behind the skip.
     */
    public static final TextLiteral WARN_SKIP_LARGE_MODEL_DOWNLOAD = COLLECTION.new TextLiteral(
            /*KEY*/    "warn_skip_large_model_download",
            /*TEXT*/   "Skipping '{0}' ({1}) because it is large ({2} MB)");

    /**
     * Failure counterpart of IMPORTING_DATASET, with the same argument order.
     */
    public static final TextLiteral ERROR_IMPORTING_DATASET = COLLECTION.new TextLiteral(
        /*KEY*/    "error_importing_dataset",
        /*TEXT*/   "Could not import Dataset '{0}' ({1})");

    /**
     * Per-item form of IMPORTING_DASHBOARDS, using the shared quoted-name-then-parentheses layout.
     */
    public static final TextLiteral IMPORTING_DASHBOARD = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_dashboard",
        /*TEXT*/   "Import Dashboard '{0}' ({1})...");

    /**
     * Heading with no arguments. IMPORTING_REPORT_MEASURE next is the per-item form.
     */
    public static final TextLiteral IMPORTING_REPORT_CALCULATIONS = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_report_calculations",
        /*TEXT*/   "Importing report calculations...");

    /**
     * Takes two arguments, the first in single quotes and the second in square brackets, written
     * with no space between them.
     */
    public static final TextLiteral IMPORTING_REPORT_MEASURE = COLLECTION.new TextLiteral(
        /*KEY*/    "importing_report_measure",
        /*TEXT*/   "Importing report measure '{0}'[{1}]");

    /**
     * Takes two arguments: {0} in parentheses, then the status. For example, s1 and Running give
     * "Workspace scan (s1) status: Running".
     */
    public static final TextLiteral ADMIN_SCAN_STATUS = COLLECTION.new TextLiteral(
        /*KEY*/    "admin_scan_status",
        /*TEXT*/   "Workspace scan ({0}) status: {1}");

    /**
     * Uses the same {0} as ADMIN_SCAN_STATUS, with the failure text in {1}. For example, s1 and
     * Timeout give "Workspace scan (s1) failed with exception: Timeout".
     */
    public static final TextLiteral ADMIN_SCAN_FAILED = COLLECTION.new TextLiteral(
        /*KEY*/    "admin_scan_failed",
        /*TEXT*/   "Workspace scan ({0}) failed with exception: {1}");

}
