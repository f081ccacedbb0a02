/*
 * Declares, against one shared collection, every user-visible text of the Crystal Reports import.
 * These are the bridge description, the option names, descriptions and defaults, the labels of the
 * authentication modes, and the messages with their positional {0}, {1}, {2} placeholders. Each
 * constant is built once when the class loads and is keyed by a lowercase form of its name.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the Crystal Reports import: its specification, its options and its messages.
 */
public class BoCrystalReportImportLiterals extends TextLiteralCollection
{
  /**
   * Private so that the single instance is the one assigned to COLLECTION; the string is the
   * collection's name.
   */
  private BoCrystalReportImportLiterals() {super("BoCrystalReportImport");}

  /**
   * Has to stay above the literals. Static initializers run top to bottom, and creating a
   * TextLiteral while COLLECTION is still null would throw a NullPointerException.
   */
  private static TextLiteralCollection COLLECTION = new BoCrystalReportImportLiterals();

  /**
   * The description names the two ways a report is read: a report file through a Report
   * Application Server, or a repository report by its id. The File, System and Report ID options
   * below select between them.
   */
  public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_BOCRYSTALREPORT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_bocrystalreport_import_description", "Imports a Crystal Reports report: its layout (areas, sections and their objects), its fields (database, formula, SQL expression, group name, running total, special and summary fields), its parameters as prompts, its record and group filters, its subreports, and the database tables, columns, procedures, commands and joins it reads, with the lineage of each field through its formula.\n\nThe report is read either from a report file (.rpt) through a Report Application Server, or from the BusinessObjects platform repository (CMS) by its id.");
  public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
  /**
   * The text ties an empty File to a repository import by id; the default below is empty.
   */
  public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The report file (.rpt) to import through the Report Application Server named in 'System'. Leave empty to import a report of the repository by its id.");
  public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_name_name", "System");
  /**
   * The one System option names either server, depending on whether a file is given; the example
   * shows the host:port form.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_name_desc", "The Report Application Server that opens a report file, or the BusinessObjects platform repository (CMS) that holds the report: host name and port, e.g. 'boserver:6400'.");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_name_default", "");
  /**
   * No default literal is declared for the authentication mode; its three choices are the labels
   * further down.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME = COLLECTION.new TextLiteral("bp_repository_authentication_mode_name", "Authentication mode");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC = COLLECTION.new TextLiteral("bp_repository_authentication_mode_desc", "The authentication mode of the repository user: Enterprise, LDAP or Windows AD.");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_user_name_name", "User name");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_user_name_desc", "The repository user name.");
  /**
   * The only option in this class with a non-empty default: the user name Administrator.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_name_default", "Administrator");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_name", "Password");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_desc", "The repository user password.");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_password_default", "");
  /**
   * Used for the repository way of reading a report; the text calls it the SI_ID of the report.
   */
  public static final TextLiteralCollection.TextLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID_NAME = COLLECTION.new TextLiteral("bp_crystal_report_document_id_name", "Report ID");
  public static final TextLiteralCollection.TextLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID_DESC = COLLECTION.new TextLiteral("bp_crystal_report_document_id_desc", "The id (SI_ID) of the Crystal report in the repository.");
  public static final TextLiteralCollection.TextLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID_DEFAULT = COLLECTION.new TextLiteral("bp_crystal_report_document_id_default", "");
  public static final TextLiteralCollection.TextLiteral BP_JAVA_API_PATH_NAME = COLLECTION.new TextLiteral("bp_java_api_path_name", "Java API path");
  /**
   * Per its text, this directory also holds the client options file, whose loading
   * DBG_LOADING_CLIENT_SDK_OPTIONS reports.
   */
  public static final TextLiteralCollection.TextLiteral BP_JAVA_API_PATH_DESC = COLLECTION.new TextLiteral("bp_java_api_path_desc", "The directory of the Crystal Reports Java libraries and of their client options file clientSDKOptions.xml.");
  public static final TextLiteralCollection.TextLiteral BP_JAVA_API_PATH_DEFAULT = COLLECTION.new TextLiteral("bp_java_api_path_default", "");
  public static final TextLiteralCollection.TextLiteral BP_CRYSTAL_CORBA_PORT_NAME = COLLECTION.new TextLiteral("bp_crystal_corba_port_name", "CORBA port");
  /**
   * An empty port is described as any port, which matches the empty default.
   */
  public static final TextLiteralCollection.TextLiteral BP_CRYSTAL_CORBA_PORT_DESC = COLLECTION.new TextLiteral("bp_crystal_corba_port_desc", "The local port of the CORBA (IIOP) communication with the servers; empty for any port.");
  public static final TextLiteralCollection.TextLiteral BP_CRYSTAL_CORBA_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_crystal_corba_port_default", "");
  public static final TextLiteralCollection.TextLiteral BP_UNIVERSE_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_universe_directory_name", "Universe directory");
  /**
   * Per the text, model files are named after the universe id. Without this directory, fields on
   * universes stay unlinked, as ERR_UNIVERSE_DIRECTORY_NOT_FOUND says.
   */
  public static final TextLiteralCollection.TextLiteral BP_UNIVERSE_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_universe_directory_desc", "The directory of the universe models (one model file per universe, named after its id) that the report fields read, so that fields on a universe are linked to its objects.");
  public static final TextLiteralCollection.TextLiteral BP_UNIVERSE_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_universe_directory_default", "");
  /**
   * Labels of the three authentication choices, in the order the mode description lists them.
   */
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_enterprise", "Enterprise");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_ldap", "LDAP");
  public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_windows_ad", "Windows AD");
  /**
   * {0} is the authentication method that was asked for.
   */
  public static final TextLiteralCollection.TextLiteral ERR_WRONG_AUTH_METHOD = COLLECTION.new TextLiteral("err_wrong_auth_method", "Login failed: the authentication method {0} is not supported");
  /**
   * Its whole text is the argument, so the caller supplies the complete message.
   */
  public static final TextLiteralCollection.TextLiteral ERR_LOGIN_ERROR = COLLECTION.new TextLiteral("err_login_error", "{0}");
  /**
   * The arguments are the user name, then the server.
   */
  public static final TextLiteralCollection.TextLiteral ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "Failed to login as {0} on server {1}");
  public static final TextLiteralCollection.TextLiteral ERR_EXPIRED_PASSWORD = COLLECTION.new TextLiteral("err_expired_password", "Login failed: password is expired");
  public static final TextLiteralCollection.TextLiteral STS_LOGIN_SUCCESS = COLLECTION.new TextLiteral("sts_login_success", "Successfully logged in as {0} on server {1}");
  /**
   * Same as the success message above, with a third argument for the server version.
   */
  public static final TextLiteralCollection.TextLiteral STS_LOGIN_SUCCESS_VERSION = COLLECTION.new TextLiteral("sts_login_success_version", "Successfully logged in as {0} on server {1} (version {2})");
  /**
   * The arguments are the server, then the reason it may not be running.
   */
  public static final TextLiteralCollection.TextLiteral SERVER_NOT_RUNNING = COLLECTION.new TextLiteral("server_not_running", "The server '{0}' may not be running correctly: {1}");
  public static final TextLiteralCollection.TextLiteral ERR_INVALID_DOCUMENT_ID = COLLECTION.new TextLiteral("err_invalid_document_id", "Invalid report ID: {0}");
  public static final TextLiteralCollection.TextLiteral STS_FOUND_DOCUMENT = COLLECTION.new TextLiteral("sts_found_document", "Found the report '{0}'");
  public static final TextLiteralCollection.TextLiteral ERR_INIT_REPORT_ENGINE = COLLECTION.new TextLiteral("err_init_report_engine", "Failed to initialize the report engine: {0}");
  public static final TextLiteralCollection.TextLiteral STS_OPENING_DOCUMENT = COLLECTION.new TextLiteral("sts_opening_document", "Opening the report '{0}'...");
  public static final TextLiteralCollection.TextLiteral ERR_OPEN_DOCUMENT = COLLECTION.new TextLiteral("err_open_document", "Failed to open the report: {0}");
  public static final TextLiteralCollection.TextLiteral STS_OPEN_DOC_SUCCESS = COLLECTION.new TextLiteral("sts_open_doc_success", "Successfully opened the report '{0}'");
  public static final TextLiteralCollection.TextLiteral STS_IMPORTING_REPORT = COLLECTION.new TextLiteral("sts_importing_report", "Importing the report '{0}'...");
  /**
   * Status lines for a subreport and for a universe reference; each takes a name as its only
   * argument.
   */
  public static final TextLiteralCollection.TextLiteral STS_IMPORTING_SUBREPORT = COLLECTION.new TextLiteral("sts_importing_subreport", "Importing the subreport '{0}'...");
  public static final TextLiteralCollection.TextLiteral STS_IMPORTING_UNIVERSE = COLLECTION.new TextLiteral("sts_importing_universe", "Importing the reference to the universe '{0}'...");
  /**
   * Raised when the universe is missing from the repository. The next message is about its model
   * file instead, and takes the universe, the table that reads it and the report.
   */
  public static final TextLiteralCollection.TextLiteral WRN_ERROR_IMPORTING_UNIVERSE = COLLECTION.new TextLiteral("wrn_error_importing_universe", "Could not find the universe '{0}' in the repository");
  public static final TextLiteralCollection.TextLiteral ERR_UNIVERSE_NOT_FOUND = COLLECTION.new TextLiteral("err_universe_not_found", "Could not find the model of the universe '{0}' that the table '{1}' of the report '{2}' reads");
  public static final TextLiteralCollection.TextLiteral ERR_UNIVERSE_DIRECTORY_NOT_FOUND = COLLECTION.new TextLiteral("err_universe_directory_not_found", "The universe directory '{0}' was not found: the fields on universes are not linked to their objects");
  /**
   * {0} is the reference text that was left unresolved.
   */
  public static final TextLiteralCollection.TextLiteral REFERENCE_NOT_FOUND = COLLECTION.new TextLiteral("reference_not_found", "The reference '{0}' could not be resolved");
  /**
   * Progress messages of the parsing and post-processing phases; only the first takes an argument,
   * the report name.
   */
  public static final TextLiteralCollection.TextLiteral RAS_I_PARSING_EXPRESSIONS = COLLECTION.new TextLiteral("ras_i_parsing_expressions", "Parsing the expressions of the report '{0}'...");
  public static final TextLiteralCollection.TextLiteral RAS_I_POST_PROCESSING = COLLECTION.new TextLiteral("ras_i_post_processing", "Post-processing the imported report...");
  public static final TextLiteralCollection.TextLiteral DBG_LOADING_CLIENT_SDK_OPTIONS = COLLECTION.new TextLiteral("dbg_loading_client_sdk_options", "Loading the client options {0}");
  /**
   * {0} is the timeout value.
   */
  public static final TextLiteralCollection.TextLiteral DBG_TIMEOUT = COLLECTION.new TextLiteral("dbg_timeout", "Request timeout: {0}");
  /**
   * Its text is just the argument, so the message is passed through unchanged.
   */
  public static final TextLiteralCollection.TextLiteral EXCEPTION = COLLECTION.new TextLiteral("exception", "{0}");
}
