/*
 * Defines the fixed English text for a Web Intelligence document import: the long bridge
 * description, the name, help text, default and choice labels of each bridge parameter, and the
 * error, information and status messages of the import library. Each text is a TextLiteral bound
 * to the one collection instance created here, and each pairs a lower-case key with its English
 * text. Texts may embed ${...} references to literals of another collection, and numbered markers
 * such as {0} that stand for values supplied where the message is used. Static initialization
 * creates every entry in one pass, in textual order, right after the collection itself.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds no behavior of its own. It is the named container whose single instance owns every literal
 * below, and other code reaches the texts only through the public static fields.
 */
public class BoWebIntelligenceImportLiterals extends TextLiteralCollection
{
  /**
   * Private so that COLLECTION is the only instance. The string passed up is the collection's
   * name, which every literal created through that instance shares.
   */
  private BoWebIntelligenceImportLiterals() {super("BoWebIntelligenceImport");}

  /**
   * Must stay declared above every literal field. Static initializers run in textual order, so
   * each COLLECTION.new expression below would throw a NullPointerException if COLLECTION were
   * still null when it ran.
   */
  private static TextLiteralCollection COLLECTION = new BoWebIntelligenceImportLiterals();


  /**
   * The long bridge description is built by joining many string pieces when the class loads, with
   * \n line breaks embedded in the text. The ${BridgeLib...} tokens point at literals of another
   * collection, so the section headers and the bridge name are not repeated here. The text covers
   * the Java 8 requirement, which SDK is used for each server version, the servers that must run,
   * host name resolution and support questions.
   */
  public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT_DESCRIPTION =
          COLLECTION.new TextLiteral("bridge_spec_bowebintelligence_import_description",
      "This ${BridgeLib.import_bridge_name} requires SAP BusinessObjects SDKs and a specific Java JRE as explained below.\n" +
      "\n" +
      "${BridgeLib.bridge_spec_common_requirements_header}\n" +
      "JAVA REQUIREMENTS\n" +
      "BusinessObjects supports Java 8 only and is not compatible with any version of OpenJDK which may be the default JRE.\n" +
      "Use the Miscellaneous parameter to point to a Java Environment supported by BusinessObjects.\n" +
      "\n" +
      "BUSINESS OBJECTS SDK REQUIREMENTS\n" +
      "The ${BridgeLib.import_bridge_name} relies on the SAP BusinessObjects WebIntelligence Java API to import reporting metadata.  Therefore, the SAP BusinessObjects WebIntelligence API must be available on the machine executing this ${BridgeLib.import_bridge_name}.\n" +
      "\n" +
      "For XI versions 4.0 SP6 and newer, this bridges uses the WebIntelligence RESTful Web Service SDK.\n" +
      "For XI versions 4.0 up to SP5, this ${BridgeLib.import_bridge_name} uses the deprecated WebIntelligence Report Engine (Rebean) SDK, which provides limited metadata.\n" +
      "For XI versions up to 3.x, this ${BridgeLib.import_bridge_name} uses the WebIntelligence Report Engine (Rebean) SDK.\n" +
      "\n" +
      "To ensure the API is correctly installed and working, there must be a BusinessObjects client installation on this machine that is able to connect to the server.\n" +
      "\n" +
      "There is a tool available from SAP BusinessObjects which can test for some connectivity issues.  Go to Start -> All Programs -> Business Objects XI -> Diagnostic Tool.  You must login with the same credentials as you use with the MIMB ${BridgeLib.import_bridge_name}.  Then go to the menu Tests -> Run All Tests.  You should see that all tests 'Pass'.\n" +
      "\n" +
      "In addition, one may customize the configuration file used to control what tests are performed.  It is located at C:\\Program Files (x86)\\Business Objects\\common\\4.0\\java\\lib\\TestClasses.xml in the default SAP BusinessObjects client installation.\n" +
      "\n" +
      "If any of these tests fail, please contact the local SAP BusinessObjects Administrator to resolve these issues.  Please refer to Chapter 5, 'Working with Firewalls' in the SAP BusinessObjects Administration Guide.\n" +
      "\n" +
      "At runtime, the ${BridgeLib.import_bridge_name} requires the following SAP BusinessObjects 'servers' to be started and enabled on the SAP BusinessObjects environment:\n" +
      "- for WebIntelligence Report Engine (Rebean) SDK: WebIntelligenceProcessingServer\n" +
      "- for WebIntelligence RESTful Web Service SDK: WebApplicationContainerServer (applicable for version XI R4.x)\n" +
      "\n" +
      "Use the Central Management Console web application to check:\n" +
          "- Under the 'Servers' menu: the above servers are available and running correctly\n" +
          "- Under the 'Applications' menu: the 'RESTful Web Service' is available, it may not be installed by default.\n" +
          "\n" +
      "The BusinessObjects BI Platform SDK is based on CORBA technology.\n" +
      "When connecting to a remote server, the CORBA networking layer performs a bi-directional resolution of the server name/address.\n" +
      "Therefore, it is necessary to ensure that the specified server name/address can be resolved in the client environment.\n" +
      "The name resolution is usually successful when the client and server are part of the same enterprise network.\n" +
      "However when connecting from a client network to a server in a different network (for example Amazon AWS),\n" +
      "it may be necessary to configure an entry in the local host file (C:\\Windows\\System32\\drivers\\etc\\hosts) like so:\n" +
      "1.2.3.4   servername\n" +
      "\n" +
      "${BridgeLib.bridge_spec_common_faq_header}\n" +
      "n/a\n" +
      "\n" +
      "${BridgeLib.bridge_spec_common_limitations_header}\n" +
      "\n" +
      "${BridgeLib.bridge_spec_common_support_header}\n" +
      "Q: How do I provide information to help the support team reproduce an issue?\n" +
      "A: " +
        " - For BusinessObjects 11.x and 12.x (XI), create a Business Intelligence Archive file (*.BIAR) using the BusinessObjects Import Wizard utility (ImportWiz.exe) and include the document in it.\n"+
        "- for BusinessObjects 14.x (XI R4): using the Lifecycle Management Console, create a promotion job that has the required Infoobjects in it. Export the job as BIAR file.  Below is the outline (for more details please see \"Lifecycle management console for SAP BusinessObjects Business Intelligence platform 4.0 User Guide\"):\n"+
        "1. Log into the lifecycle management console application. By default, you will be taken to the \"Promotion Jobs\" page.\n"+
        "2. Select New Job.\n"+
        "3. Enter the name, description, and keywords for the job in the appropriate fields.\n"+
        "4. In the \"Save Job in\" field, browse and select the repository folder where you want to save the job.\n"+
        "5. From the Source drop-down list, select the current system.\nIf the name of the current system is not listed, select the Login to a new CMS option. A new window is launched. Enter the name of the current system along with the username and password.\n"+
        "6. In the Destination drop-down list, select \"Output to LCMBIAR File\".\n"+
        "7. Click Create. A new job is created and stored in the CMS repository of the current system.\n"+
        "8. Add Infoobjects to the Job (including universes and connections of interest). You can also use the Manage Dependencies option to include the dependents of the selected Infoobjects.\n"+
        "9. Once done adding Infoobjects to the job, click Promote. The \"Promote\" window appears.\n"+
        "10.Click Export. You can choose to save the resulting BIAR file to a File System or an FTP location.\n"+
        "Send the BIAR file to the support team.\n"+
        "\n" +
      "Q: Is there a way to test that the WebIntelligence RESTful Web Service is working correctly?\n" +
      "A: It is possible to test the BusinessObjects 14.x (XI R4) WebIntelligence RESTful Web Service by connecting to the following URLs:\n" +
      "Login API: http://boserver:6405/biprws/logon/long\n" +
      "InfoStore API: http://boserver:6405/biprws/infostore/12345\n" +
      "About API: http://boserver:6405/biprws/raylight/v1/about\n" +
      "\n" +
      "The developer documentation is available at:\n" +
      "http://help.sap.com/businessobject/product_guides/boexir4/en/xi4sp9_webi_restful_ws_en.pdf\n" +
      "The Curl command line utility allows automating such API calls as command line scripts:\n" +
      "http://curl.haxx.se/"
  );




  //--------------------------------------------------
  //
  //  BRIDGE PARAMETERS
  //

  public static final TextLiteralCollection.TextLiteral BP_VERSION_NAME =
      COLLECTION.new TextLiteral("bp_version_name", "Version");

  /**
   * Help text for the version choice. Each paragraph maps a server release to one of the enum
   * labels that follow, so adding or renaming a label means keeping this text in step. Per the
   * bridge description, 14.0.6 and later use the RESTful service, while 14.0 and earlier use the
   * Report Engine SDK.
   */
  public static final TextLiteralCollection.TextLiteral BP_VERSION_DESC =
      COLLECTION.new TextLiteral("bp_version_desc",
      "Select the version of BusinessObjects you want to connect to. This software version must be installed on the computer running this ${BridgeLib.import_bridge_name}.\n" +
      "\n" +
      "For all 14.3 (XI R4.3) Service Packs, select 14.3 as version.\n" +
      "\n" +
      "For all 14.2 (XI R4.2) Service Packs, select 14.2 as version.\n" +
      "\n" +
      "For all 14.1 (XI R4.1) Service Packs, select 14.1 as version.\n" +
      "\n" +
      "For 14.0 (XI R4.0) Service Pack 6 and above, select 14.0.6 as version.\n" +
      "\n" +
      "For 14.0 (XI R4.0) up to Service Pack 5, select 14.0 as version.\n" +
      "\n" +
      "For all 14.0 (XI R4) Service Packs, select 14.0 as version.\n" +
      "\n" +
      "For all 12.1 (XI R3.1) Service Packs, select 12.1 as version.\n" +
      "\n" +
      "For all 11.5 (XI R2) Service Packs, select 11.5 as version.\n" +
      "\n" +
      "For all 11.0 (XI) Service Packs, select 11.0 as version.");

  /**
   * Choice labels for the version parameter run from newest to oldest. Each key ends with the
   * version digits joined by underscores; for example, 14.0.6 gives the suffix 14_0_6.
   */
  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_14_3 =
      COLLECTION.new TextLiteral("bp_version_enum_14_3", "14.3 (XI R4.3)");

  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_14_2 =
      COLLECTION.new TextLiteral("bp_version_enum_14_2", "14.2 (XI R4.2)");

  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_14_1 =
      COLLECTION.new TextLiteral("bp_version_enum_14_1", "14.1 (XI R4.1)");

  /**
   * The 4.0 release is split in two at Service Pack 6. This label covers SP6 and later, and the
   * next one covers SP5 and earlier, matching the split between the two SDKs in the bridge
   * description.
   */
  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_14_0_6 =
      COLLECTION.new TextLiteral("bp_version_enum_14_0_6", "14.0.6 (XI R4.0 SP6 and above)");

  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_14_0 =
      COLLECTION.new TextLiteral("bp_version_enum_14_0", "14.0 (XI R4.0 up to SP5)");

  /**
   * Each label carries the internal number followed by the release name in parentheses; for
   * example, 12.1 is shown with XI R3.1.
   */
  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_12_1 =
      COLLECTION.new TextLiteral("bp_version_enum_12_1", "12.1 (XI R3.1)");

  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_12_0 =
      COLLECTION.new TextLiteral("bp_version_enum_12_0", "12.0 (XI R3)");

  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_11_5 =
      COLLECTION.new TextLiteral("bp_version_enum_11_5", "11.5 (XI R2)");

  public static final TextLiteralCollection.TextLiteral BP_VERSION_ENUM_11_0 =
      COLLECTION.new TextLiteral("bp_version_enum_11_0", "11.0 (XI)");

  /**
   * Name of the parameter for the directory that holds the client JAR libraries. Its description
   * and default follow with the same key prefix.
   */
  public static final TextLiteralCollection.TextLiteral BP_JAVA_API_PATH_NAME =
      COLLECTION.new TextLiteral("bp_java_api_path_name", "Java API path");

  /**
   * Lists one typical Windows directory per major version. The backslashes are doubled because
   * they are Java string escapes, so the shown text has single ones.
   */
  public static final TextLiteralCollection.TextLiteral BP_JAVA_API_PATH_DESC =
      COLLECTION.new TextLiteral("bp_java_api_path_desc",
      "The ${BridgeLib.import_bridge_name} reads metadata from the BusinessObjects Enterprise Server using BusinessObjects remote access Java JAR libraries.\n" +
      "\n" +
      "Specify in this parameter the directory path where the JAR libraries are located.\n" +
      "The client installation usually provides the libraries in the following directory:\n" +
      "\n" +
      "For BusinessObjects 14.x:\n" +
      "C:\\Program Files\\SAP BusinessObjects\\SAP BusinessObjects Enterprise XI 4.0\\java\\lib\n" +
      "\n" +
      "For BusinessObjects 12.0 and 12.1:\n" +
      "C:\\Program Files\\Business Objects\\common\\4.0\\java\\lib\n" +
      "\n" +
      "For BusinessObjects 11.5:\n" +
      "C:\\Program Files\\Business Objects\\common\\3.5\\java\\lib\n" +
      "\n" +
      "For BusinessObjects 11.0:\n" +
      "C:\\Program Files\\Common Files\\Business Objects\\3.0\\java\\lib");

  /**
   * Default text of the JAR path parameter, tied to the name and description above by the shared
   * key prefix bp_java_api_path.
   */
  public static final TextLiteralCollection.TextLiteral BP_JAVA_API_PATH_DEFAULT =
      COLLECTION.new TextLiteral("bp_java_api_path_default", "");

  /**
   * The displayed label is System, while the field and key call it repository name. The help text
   * that follows describes the value as the Central Management Server host.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_NAME =
      COLLECTION.new TextLiteral("bp_repository_name_name", "System");

  /**
   * The help text gives 6400 as the default login port and ends with localhost as a sample value.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DESC =
      COLLECTION.new TextLiteral("bp_repository_name_desc",
       "Enter the name of the BusinessObjects repository to login to.\n" +
       "\n" +
       "For BusinessObjects version 11.x and 12.x (XI), it is the name of the Central Management Server. This server will be used to login, by default on port 6400. E.g.\n" +
       "localhost");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DEFAULT =
      COLLECTION.new TextLiteral("bp_repository_name_default", "");

  /**
   * The authentication mode parameter comes as a name, a help text and three choice labels.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME =
      COLLECTION.new TextLiteral("bp_repository_authentication_mode_name", "Authentication mode");

  /**
   * Besides the three modes, the help text shows the JVM options line for the Windows AD case. The
   * Windows paths inside it have doubled backslashes as Java escapes.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC =
          COLLECTION.new TextLiteral("bp_repository_authentication_mode_desc",
      "The login authentication mode to be performed.\n" +
      "\n" +
      "'Enterprise'\n" +
      "BusinessObjects Enterprise login.\n" +
      "\n" +
      "'LDAP'\n" +
      "Login using an LDAP server.\n" +
      "\n" +
      "'Windows AD'\n" +
      "Login using a Windows Active Directory server.\n" +
      "\n" +
      "Note: Windows AD authentication can be configured using Kerberos configuration files.\n" +
      "Update the file $MetaIntegration/conf/conf.properties to specify the Java virtual machine parameters:\n" +
      "M_JAVA_OPTIONS=-Djava.security.auth.login.config=C:\\Windows\\bscLogin.conf -Djava.security.krb5.conf=C:\\Windows\\krb5.ini\n" +
      "\n" +
      "For details, see SAP Note 1621106:\n" +
      "http://service.sap.com/sap/support/notes/1621106");

  /**
   * Each choice label matches the quoted mode name in the help text above, for example Enterprise.
   * The labels follow the order in which the help text lists them.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE =
      COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_enterprise", "Enterprise");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP =
      COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_ldap", "LDAP");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD =
      COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_windows_ad", "Windows AD");

  /**
   * User name parameter. Its description and the password description share the same second
   * sentence about logging into the Central Management Server.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_NAME =
      COLLECTION.new TextLiteral("bp_repository_user_name_name", "User name");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DESC =
      COLLECTION.new TextLiteral("bp_repository_user_name_desc",
      "Enter the user name.\n" +
      "BusinessObjects Web Intelligence requires the user to identify himself/herself by logging into the Central Management Server.");

  /**
   * Unlike the other parameter defaults here, this one supplies an actual user name,
   * Administrator.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT =
      COLLECTION.new TextLiteral("bp_repository_user_name_default", "Administrator");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME =
      COLLECTION.new TextLiteral("bp_repository_user_password_name", "Password");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC =
      COLLECTION.new TextLiteral("bp_repository_user_password_desc",
      "Enter the user password.\n" +
      "BusinessObjects Web Intelligence requires the user to identify himself/herself by logging into the Central Management Server.");

  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT =
      COLLECTION.new TextLiteral("bp_repository_user_password_default", "");

  /**
   * Document ID parameter. The help text asks for the ID number of the document to retrieve, and
   * ERR_INVALID_DOCUMENT_ID further down reports a rejected value.
   */
  public static final TextLiteralCollection.TextLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID_NAME =
      COLLECTION.new TextLiteral("bp_webintelligence_document_id_name", "WebIntelligence Document ID");

  public static final TextLiteralCollection.TextLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID_DESC =
      COLLECTION.new TextLiteral("bp_webintelligence_document_id_desc", "Specify here the ID number of the Web Intelligence document to retrieve.");

  public static final TextLiteralCollection.TextLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID_DEFAULT =
      COLLECTION.new TextLiteral("bp_webintelligence_document_id_default", "");

  /**
   * Locale parameter. The help text gives de_AT and en_US as examples of the language_COUNTRY form
   * to type.
   */
  public static final TextLiteralCollection.TextLiteral BP_WEBINTELLIGENCE_LOCALE_NAME =
      COLLECTION.new TextLiteral("bp_webintelligence_locale_name", "WebIntelligence locale");

  public static final TextLiteralCollection.TextLiteral BP_WEBINTELLIGENCE_LOCALE_DESC =
      COLLECTION.new TextLiteral("bp_webintelligence_locale_desc",
      "BusinessObjects Web Intelligence can display metadata object names in different languages, based on a locale.\n" +
      "You can control which language to use to import the document by typing the desired locale in this parameter.\n" +
      "For example, if the universe the document depends on was originally designed in German (de_AT),  and later translated with the Translation Manager tool into English (en_US),  you can specify either of these locales to import the document in the preferred language.");

  public static final TextLiteralCollection.TextLiteral BP_WEBINTELLIGENCE_LOCALE_DEFAULT =
      COLLECTION.new TextLiteral("bp_webintelligence_locale_default", "");




  //--------------------------------------------------
  //
  //  IMPORT LIBRARY
  //

  //--------------
  //  Errors

  public static final TextLiteralCollection.TextLiteral ERR_QUERY_FAILED                        = COLLECTION.new TextLiteral("err_query_failed"                       , "The query execution failed {0}: {1}");

  //--------------
  //  Info's

  public static final TextLiteralCollection.TextLiteral WI_I_POST_PROCESSING                    = COLLECTION.new TextLiteral("wi_i_post_processing"                  , "Post-processing the imported document...");
  /**
   * Information texts carry no markers, so they read the same every time they are shown.
   */
  public static final TextLiteralCollection.TextLiteral WI_I_PARSING_EXPRESSIONS                = COLLECTION.new TextLiteral("wi_i_parsing_expressions"               , "Parsing expressions...");

  //--------------
  //  Statuses

  public static final TextLiteralCollection.TextLiteral DETECTED_BO_JAVA_SDK                    = COLLECTION.new TextLiteral("detected_bo_java_sdk"       , "Detected BusinessObjects Java API path: {0}");
  /**
   * Status and error texts for detection, login, document opening and parsing follow. In every
   * entry of this class, the key is the field name in lower case.
   */
  public static final TextLiteralCollection.TextLiteral COULD_NOT_DETECT_BO_INSTALLATION         = COLLECTION.new TextLiteral("could_not_detect_bo_installation" , "Could not detect BusinessObjects installation. Please verify the BusinessObjects client software is correctly installed.");
  /**
   * {0} stands for the authentication method that was refused.
   */
  public static final TextLiteralCollection.TextLiteral ERR_WRONG_AUTH_METHOD                   = COLLECTION.new TextLiteral("err_wrong_auth_method"               , "Login failed: the authentication method {0} is not supported");
  /**
   * No markers, so the message is fixed.
   */
  public static final TextLiteralCollection.TextLiteral ERR_EXPIRED_PASSWORD                    = COLLECTION.new TextLiteral("err_expired_password"                , "Login failed: password is expired");
  /**
   * Two markers, in the order the sentence reads: {0} is the user and {1} is the server.
   */
  public static final TextLiteralCollection.TextLiteral ERR_LOGIN_FAILED                        = COLLECTION.new TextLiteral("err_login_failed"                    , "Failed to login as {0} on server {1}");
  /**
   * Three markers, in the order user, server, version. With Administrator, localhost and 14.2 the
   * text reads: Successfully logged in as Administrator on server localhost  (version 14.2).
   */
  public static final TextLiteralCollection.TextLiteral STS_LOGIN_SUCCESS                       = COLLECTION.new TextLiteral("sts_login_success"                   , "Successfully logged in as {0} on server {1}  (version {2})");
  /**
   * {0} carries the cause of the Report Engine start failure.
   */
  public static final TextLiteralCollection.TextLiteral ERR_INIT_REPORT_ENGINE                  = COLLECTION.new TextLiteral("err_init_report_engine"              , "Failed to initialize ReportEngine: {0}");
  public static final TextLiteralCollection.TextLiteral STS_OPEN_DOC_SUCCESS                    = COLLECTION.new TextLiteral("sts_open_doc_success"                , "Successfully openned document: '{0}'");
  /**
   * Progress messages name the item in quotes and end with three dots. The next entry and
   * STS_IMPORTING_REPORT follow the same form.
   */
  public static final TextLiteralCollection.TextLiteral STS_IMPORTING_UNIVERSE                  = COLLECTION.new TextLiteral("sts_importing_universe"              , "Importing reference to universe '{0}'...");
  public static final TextLiteralCollection.TextLiteral STS_IMPORTING_DATAPROVIDER              = COLLECTION.new TextLiteral("sts_importing_dataprovider"          , "Importing data provider '{0}'...");
  /**
   * The whole text is the single marker, so the message is exactly the value supplied for {0}.
   * EXCEPTION below has the same form.
   */
  public static final TextLiteralCollection.TextLiteral ERR_LOGIN_ERROR                         = COLLECTION.new TextLiteral("err_login_error"                     , "{0}");
  /**
   * Three markers: {0} is the universe, {1} is the data provider, and {2} comes after the sentence
   * for further detail.
   */
  public static final TextLiteralCollection.TextLiteral ERR_ERROR_IMPORTING_UNIVERSE            = COLLECTION.new TextLiteral("err_error_importing_universe"        , "Could not import reference to universe '{0}' for Data Provider '{1}'. {2}");
  /**
   * {0} is the document and {1} is the reason it could not be opened.
   */
  public static final TextLiteralCollection.TextLiteral ERR_OPEN_DOCUMENT                       = COLLECTION.new TextLiteral("err_open_document"                   , "Failed to open document '{0}': {1}");
  public static final TextLiteralCollection.TextLiteral ERR_INVALID_DOCUMENT_ID                 = COLLECTION.new TextLiteral("err_invalid_document_id"             , "Invalid document ID: {0}");
  public static final TextLiteralCollection.TextLiteral EXCEPTION                               = COLLECTION.new TextLiteral("exception"                           , "{0}");
  /**
   * {0} names the server and {1} gives the detail after the colon.
   */
  public static final TextLiteralCollection.TextLiteral SERVER_NOT_RUNNING                      = COLLECTION.new TextLiteral("server_not_running"                  , "The server '{0}' may not be running correctly: {1}");
  public static final TextLiteralCollection.TextLiteral NO_DATASOURCE_DETAILS                   = COLLECTION.new TextLiteral("no_datasource_details"               , "Unable to retrieve details about data source '{0}' of Data Provider '{1}'");
  /**
   * {0} is a server type, quoted in the message.
   */
  public static final TextLiteralCollection.TextLiteral NO_SERVER_FOUND                         = COLLECTION.new TextLiteral("no_server_found"                     , "Could not find any servers of type '{0}'");
  /**
   * {0} is the data provider and {1} is the document it belongs to.
   */
  public static final TextLiteralCollection.TextLiteral DATAPROVIDER_PARSE_FAILED               = COLLECTION.new TextLiteral("dataprovider_parse_failed"           , "Failed to parse data provider '{0}' for document '{1}'");
  /**
   * Three markers: column, data provider and query. The next entry is the same message without the
   * query.
   */
  public static final TextLiteralCollection.TextLiteral DATA_PROVIDER_COLUMN_NOT_FOUND_FOR_QUERY= COLLECTION.new TextLiteral("data_provider_column_not_found_for_query"  , "Unable to retrieve Column '{0}' of DataProvider '{1}' for query '{2}'");
  public static final TextLiteralCollection.TextLiteral DATA_PROVIDER_COLUMN_NOT_FOUND          = COLLECTION.new TextLiteral("data_provider_column_not_found"      , "Unable to retrieve Column '{0}' of DataProvider '{1}'");
  /**
   * The pattern '{0}[{1}]' prints the data provider with the second value in brackets directly
   * after it; values Sales and 2 give Sales[2].
   */
  public static final TextLiteralCollection.TextLiteral DATA_PROVIDER_COLUMN_WRONG_ORDER        = COLLECTION.new TextLiteral("data_provider_column_wrong_order"    , "Data source objects order for data provider '{0}[{1}]' does not match any query. The lineage may be incorrect.");
  public static final TextLiteralCollection.TextLiteral CANNOT_RETRIEVE_REPORT_LAYOUT_SPECIFICATION= COLLECTION.new TextLiteral("cannot_retrieve_report_layout_specification"  , "Could not retrieve report '{0}' layout specification.");
  public static final TextLiteralCollection.TextLiteral STS_IMPORTING_REPORT                    = COLLECTION.new TextLiteral("sts_importing_report"                , "Importing report '{0}'...");
  /**
   * Only the parse failure on the next line carries a second marker, for the cause; this one names
   * the document alone.
   */
  public static final TextLiteralCollection.TextLiteral CANNOT_RETRIEVE_DATA_PROVIDERS          = COLLECTION.new TextLiteral("cannot_retrieve_data_providers"      , "Unable to retrieve data providers for document {0}");
  public static final TextLiteralCollection.TextLiteral CANNOT_PARSE_DATA_PROVIDERS             = COLLECTION.new TextLiteral("cannot_parse_data_providers"         , "Unable to parse data providers for document {0}: {1}");
  /**
   * {0} is the version found on the server.
   */
  public static final TextLiteralCollection.TextLiteral DETECTED_SERVER_VERSION                 = COLLECTION.new TextLiteral("detected_server_version"             , "Detected server version {0}");
  /**
   * Four markers form two name-and-detail pairs: {0} with {1} in parentheses for the data
   * provider, then {2} with {3} for what it depends on.
   */
  public static final TextLiteralCollection.TextLiteral DATAPROVIDER_DATASOURCE                 = COLLECTION.new TextLiteral("dataprovider_datasource"             , "Data provider '{0}' ({1}) depends on '{2}' ({3})");
  /**
   * {0} is the property name, {1} is its XML content and {2} is the parsing error.
   */
  public static final TextLiteralCollection.TextLiteral ERR_PARSING_PROPERTY_XML                = COLLECTION.new TextLiteral("err_parsing_property_xml"            , "Error parsing property '{0}' xml content '{1}': {2}");




}
