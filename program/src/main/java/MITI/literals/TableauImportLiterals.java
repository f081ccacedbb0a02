/*
 * Builds one text collection, named by the key passed to its superclass, and hangs every option
 * label, option description and log message of a workbook and data source import on it as public
 * constants. Each constant is made with the qualified inner-class form COLLECTION.new
 * TextLiteral(key, text), which ties every literal to that single instance. Java runs static
 * initializers in textual order, so the instance must exist before the first literal is built. The
 * class has no methods of its own, and its private constructor means no code outside it can create
 * another instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Texts of the Tableau import bridge's options and messages (MITI.messages.MIRTableau.MBI_TABLEAU).
 */
public class TableauImportLiterals extends TextLiteralCollection {

	/**
	 * The constructor is private, so the static field below holds the only instance. The string
	 * passed up is the collection's name, and the literals are filed under it.
	 */
	private TableauImportLiterals() {
		super("TableauImport");
	}

	/** The unique instance; declared before the literals, which it initializes. */
	private static TextLiteralCollection COLLECTION = new TableauImportLiterals();

	/**
	 * If the COLLECTION field were moved below this line, it would still be null here. The
	 * qualified creation would then throw NullPointerException, and class initialization would
	 * fail with ExceptionInInitializerError. Each key is its constant's name in lower case, and
	 * the second argument is the default English text.
	 */
	public static final TextLiteral BP_DATA_PATH_NAME = COLLECTION.new TextLiteral("bp_data_path_name", "File");
	/**
	 * Per this text, leaving the file empty selects the server import. The server, site, user and
	 * password literals below describe that other path.
	 */
	public static final TextLiteral BP_DATA_PATH_DESC = COLLECTION.new TextLiteral("bp_data_path_desc", "The Tableau workbook (.twb, .twbx) or data source (.tds, .tdsx) file to import. Leave it empty to import from a Tableau server.");
	public static final TextLiteral BP_SERVER_NAME = COLLECTION.new TextLiteral("bp_server_name", "Server URL");
	public static final TextLiteral BP_SERVER_DESC = COLLECTION.new TextLiteral("bp_server_desc", "The URL of the Tableau server, such as http://localhost:8000.");
	/**
	 * The default server value is its own literal, apart from the description. The example in the
	 * description and this default are two strings, so a change to one must be copied to the
	 * other.
	 */
	public static final TextLiteral BP_SERVER_DEFAULT = COLLECTION.new TextLiteral("bp_server_default", "http://localhost:8000");
	public static final TextLiteral BP_SITE_NAME = COLLECTION.new TextLiteral("bp_site_name", "Site");
	/**
	 * Per this text, an empty value selects the default site, so an empty value is valid input,
	 * not an absent one.
	 */
	public static final TextLiteral BP_SITE_DESC = COLLECTION.new TextLiteral("bp_site_desc", "The content URL of the site to import; empty for the default site.");
	public static final TextLiteral BP_USERNAME_NAME = COLLECTION.new TextLiteral("bp_username_name", "User name");
	public static final TextLiteral BP_USERNAME_DESC = COLLECTION.new TextLiteral("bp_username_desc", "The name of the user who signs in to the Tableau server.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the user who signs in to the Tableau server.");
	/**
	 * The include list and the exclude list below both take paths. An empty include list stands
	 * for all projects, workbooks and data sources.
	 */
	public static final TextLiteral BP_SERVER_SUBSET_NAME = COLLECTION.new TextLiteral("bp_server_subset_name", "Repository objects");
	public static final TextLiteral BP_SERVER_SUBSET_DESC = COLLECTION.new TextLiteral("bp_server_subset_desc", "The projects, workbooks and data sources to import, by path; empty for all of them.");
	public static final TextLiteral BP_SERVER_XSUBSET_NAME = COLLECTION.new TextLiteral("bp_server_xsubset_name", "Exclude repository objects");
	public static final TextLiteral BP_SERVER_XSUBSET_DESC = COLLECTION.new TextLiteral("bp_server_xsubset_desc", "The projects, workbooks and data sources to leave out, by path.");
	/**
	 * The two Miscellaneous options have the same display text but different keys, one for the
	 * server import and one for extract reading. Lookups must go by key, since the label alone
	 * cannot tell them apart.
	 */
	public static final TextLiteral BP_SERVER_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_server_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_SERVER_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_server_miscellaneous_desc", "Miscellaneous options of the server import, given as -option value.");
	public static final TextLiteral BP_EXTRACT_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_extract_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_EXTRACT_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_extract_miscellaneous_desc", "Miscellaneous options of the extract reading, given as -option value.");
	/**
	 * Label and description for the directory of the extract libraries, used when reading and
	 * profiling extract data. The WRN_EXTRACT_DP_ texts below report on that profiling.
	 */
	public static final TextLiteral BP_EXTRACT_API_PATH_NAME = COLLECTION.new TextLiteral("bp_extract_api_path_name", "Tableau SDK library path");
	public static final TextLiteral BP_EXTRACT_API_PATH_DESC = COLLECTION.new TextLiteral("bp_extract_api_path_desc", "The directory of the Tableau extract API libraries, used to read and profile the data of extracts.");
	/**
	 * Status texts start here. The {0} and {1} markers are positional placeholders, so a caller
	 * must pass its arguments in that order. Here {0} is the file being parsed.
	 */
	public static final TextLiteral STS_PARSING_FILE = COLLECTION.new TextLiteral("sts_parsing_file", "Parsing the file '{0}'...");
	/**
	 * {0} is the server and {1} the user name. The password does not appear in the text.
	 */
	public static final TextLiteral STS_SERVER_LOGIN = COLLECTION.new TextLiteral("sts_server_login", "Signing in to the server '{0}' as '{1}'...");
	public static final TextLiteral STS_SERVER_READWORKBOOKS = COLLECTION.new TextLiteral("sts_server_readworkbooks", "Reading the workbooks of the server...");
	/**
	 * {0} receives the number of workbooks found, so with 12 found the line reads "12 workbooks
	 * were found." The wording stays plural even for one.
	 */
	public static final TextLiteral STS_SERVER_WORKBOOKS_DETECTED = COLLECTION.new TextLiteral("sts_server_workbooks_detected", "{0} workbooks were found.");
	public static final TextLiteral STS_SERVER_DOWNLOAD_WORKBOOK = COLLECTION.new TextLiteral("sts_server_download_workbook", "Downloading the workbook '{0}'...");
	/**
	 * {0} names the package and {1} its size in bytes. A 2048-byte package, for example, prints
	 * "(2048 bytes)".
	 */
	public static final TextLiteral STS_SERVER_DOWNLOAD_PACKAGE_DETAILS = COLLECTION.new TextLiteral("sts_server_download_package_details", "Downloaded the package '{0}' ({1} bytes).");
	public static final TextLiteral STS_SERVER_IMPORT_MODEL = COLLECTION.new TextLiteral("sts_server_import_model", "Importing the model '{0}'...");
	public static final TextLiteral STS_SERVER_READDATASOURCES = COLLECTION.new TextLiteral("sts_server_readdatasources", "Reading the data sources of the server...");
	public static final TextLiteral STS_SERVER_DATASOURCES_DETECTED = COLLECTION.new TextLiteral("sts_server_datasources_detected", "{0} data sources were found.");
	public static final TextLiteral STS_SERVER_DOWNLOAD_DATASOURCE = COLLECTION.new TextLiteral("sts_server_download_datasource", "Downloading the data source '{0}'...");
	/**
	 * Used when a workbook changed since the last import and is fetched again. The data-source
	 * text that follows works the same way, and STS_IMPORT_FROM_CACHE covers the unchanged case.
	 */
	public static final TextLiteral STS_SERVER_REDOWNLOAD_WORKBOOK = COLLECTION.new TextLiteral("sts_server_redownload_workbook", "The workbook '{0}' changed since the last import; downloading it again...");
	public static final TextLiteral STS_SERVER_REDOWNLOAD_DATASOURCE = COLLECTION.new TextLiteral("sts_server_redownload_datasource", "The data source '{0}' changed since the last import; downloading it again...");
	public static final TextLiteral STS_SERVER_READDATACONNECTIONS = COLLECTION.new TextLiteral("sts_server_readdataconnections", "Reading the data connections of '{0}'...");
	public static final TextLiteral STS_IMPORT_FROM_CACHE = COLLECTION.new TextLiteral("sts_import_from_cache", "Importing '{0}' from the cache.");
	public static final TextLiteral STS_OVERRIDE_REPO_OBJECTS = COLLECTION.new TextLiteral("sts_override_repo_objects", "The repository objects are taken from '{0}'.");
	public static final TextLiteral STS_EXTRACT = COLLECTION.new TextLiteral("sts_extract", "Reading the extract '{0}'...");
	public static final TextLiteral STS_STATISTICS = COLLECTION.new TextLiteral("sts_statistics", "Statistics: {0}");
	public static final TextLiteral STS_CONNECTIONS = COLLECTION.new TextLiteral("sts_connections", "Connections: {0}");
	public static final TextLiteral STS_SERVER_READPROJECTS = COLLECTION.new TextLiteral("sts_server_readprojects", "Reading the projects of the server...");
	/**
	 * {0} is the server version and {1} the REST API version. Swapping the arguments swaps the two
	 * values in the text.
	 */
	public static final TextLiteral STS_VERSION = COLLECTION.new TextLiteral("sts_version", "Server version: {0}, REST API version: {1}.");
	/**
	 * Debug texts start here. {0} is the item and {1} the object it has already been added to.
	 */
	public static final TextLiteral DBG_CANNOT_ADD_TWICE = COLLECTION.new TextLiteral("dbg_cannot_add_twice", "'{0}' is already added to '{1}'.");
	public static final TextLiteral DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF = COLLECTION.new TextLiteral("dbg_join_cannot_add_reference_on_itself", "The join '{0}' refers to its own table; the reference is skipped.");
	public static final TextLiteral DBG_SERVER_WORKBOOKS_READ = COLLECTION.new TextLiteral("dbg_server_workbooks_read", "Workbook read: {0}");
	public static final TextLiteral DBG_SERVER_DATASOURCES_READ = COLLECTION.new TextLiteral("dbg_server_datasources_read", "Data source read: {0}");
	/**
	 * Both last-update-date texts, for workbooks and for data sources, take the object name as {0}
	 * and the failure reason as {1}.
	 */
	public static final TextLiteral DBG_SERVER_WORKBOOK_CANNOT_READ_LASTUPDATEDATE = COLLECTION.new TextLiteral("dbg_server_workbook_cannot_read_lastupdatedate", "The last update date of the workbook '{0}' could not be read: {1}");
	public static final TextLiteral DBG_SERVER_DATASOURCE_CANNOT_READ_LASTUPDATEDATE = COLLECTION.new TextLiteral("dbg_server_datasource_cannot_read_lastupdatedate", "The last update date of the data source '{0}' could not be read: {1}");
	public static final TextLiteral DBG_SERVER_DOWNLOAD_PACKAGE_PRINT_SIZE = COLLECTION.new TextLiteral("dbg_server_download_package_print_size", "Downloaded {0} bytes.");
	public static final TextLiteral DBG_SERVER_DATACONNECTIONS_READ = COLLECTION.new TextLiteral("dbg_server_dataconnections_read", "Data connection read: {0}");
	public static final TextLiteral DBG_CONNECTION_WRITE_BEGIN = COLLECTION.new TextLiteral("dbg_connection_write_begin", "Writing the connections to '{0}'.");
	public static final TextLiteral DBG_CONNECTION_FILE_LINE = COLLECTION.new TextLiteral("dbg_connection_file_line", "Connection: {0}");
	public static final TextLiteral DBG_CONNECTION_READ_BEGIN = COLLECTION.new TextLiteral("dbg_connection_read_begin", "Reading the connections from '{0}'.");
	public static final TextLiteral DBG_CONNECTION_CANNOT_READ = COLLECTION.new TextLiteral("dbg_connection_cannot_read", "The connections could not be read from '{0}': {1}");
	public static final TextLiteral DBG_CONNECTION_CANNOT_WRITE = COLLECTION.new TextLiteral("dbg_connection_cannot_write", "The connections could not be written to '{0}': {1}");
	public static final TextLiteral DBG_WORKBOOK_RECONNECT = COLLECTION.new TextLiteral("dbg_workbook_reconnect", "Connecting the workbook '{0}' again to '{1}'.");
	public static final TextLiteral DBG_WORKBOOK_CONNECT = COLLECTION.new TextLiteral("dbg_workbook_connect", "Connecting the workbook '{0}' to '{1}'.");
	public static final TextLiteral DBG_EXPIRE = COLLECTION.new TextLiteral("dbg_expire", "'{0}' expired in the cache.");
	public static final TextLiteral DBG_PROCESSING_FILE = COLLECTION.new TextLiteral("dbg_processing_file", "Processing the file '{0}'.");
	public static final TextLiteral DBG_PARSING_DIMENSIONS = COLLECTION.new TextLiteral("dbg_parsing_dimensions", "Parsing the dimensions of '{0}'.");
	public static final TextLiteral DBG_SERVER_REST_IDENTIFIED = COLLECTION.new TextLiteral("dbg_server_rest_identified", "The server answers the REST API version {0}.");
	public static final TextLiteral DBG_SERVER_FILE = COLLECTION.new TextLiteral("dbg_server_file", "Server file: {0}");
	public static final TextLiteral DBG_SERVER_FILE_UNDEFINED = COLLECTION.new TextLiteral("dbg_server_file_undefined", "The server file of '{0}' is not defined.");
	/**
	 * The whole text is {0}, so the caller's argument is shown as it stands. ERR_GENERIC_ERROR
	 * below works the same way for errors.
	 */
	public static final TextLiteral DBG_GENERAL = COLLECTION.new TextLiteral("dbg_general", "{0}");
	public static final TextLiteral DBG_SERVER_PROJECTS_READ = COLLECTION.new TextLiteral("dbg_server_projects_read", "Project read: {0}");
	public static final TextLiteral DBG_SERVER_QUERY_VIEWS = COLLECTION.new TextLiteral("dbg_server_query_views", "Querying the views of the workbook '{0}'.");
	public static final TextLiteral DBG_SERVER_DOWNLOAD_PREVIEWS = COLLECTION.new TextLiteral("dbg_server_download_previews", "Downloading the previews of '{0}'.");
	public static final TextLiteral DBG_DUPLICATE_REPORTITEM = COLLECTION.new TextLiteral("dbg_duplicate_reportitem", "The report item '{0}' is a duplicate and is skipped.");
	public static final TextLiteral DBG_UNPACK_PACKAGE = COLLECTION.new TextLiteral("dbg_unpack_package", "Unpacking the package '{0}' into '{1}'.");
	public static final TextLiteral DBG_SERVER_DOWNLOADED_PACKAGE_DETAILS = COLLECTION.new TextLiteral("dbg_server_downloaded_package_details", "Downloaded package: {0}");
	public static final TextLiteral DBG_SERVER_DATASOURCES_TEMPLATE = COLLECTION.new TextLiteral("dbg_server_datasources_template", "Data sources request: {0}");
	public static final TextLiteral DBG_SERVER_DATASOURCES_DOWNLOADING = COLLECTION.new TextLiteral("dbg_server_datasources_downloading", "Downloading the data sources: {0}");
	public static final TextLiteral DBG_SERVER_WORKBOOKS_DOWNLOADING = COLLECTION.new TextLiteral("dbg_server_workbooks_downloading", "Downloading the workbooks: {0}");
	public static final TextLiteral DBG_SERVER_PROCESSING_CACHE = COLLECTION.new TextLiteral("dbg_server_processing_cache", "Processing the cache '{0}'.");
	public static final TextLiteral DBG_SERVER_PROJECTS_TEMPLATE = COLLECTION.new TextLiteral("dbg_server_projects_template", "Projects request: {0}");
	/**
	 * Warning texts start here. Per this text, an unknown join type is treated as an inner join.
	 * The literal only reports that choice; it does not make it.
	 */
	public static final TextLiteral WRN_UNKNOWN_JOIN_TYPE = COLLECTION.new TextLiteral("wrn_unknown_join_type", "The join type '{0}' is unknown; an inner join is assumed.");
	public static final TextLiteral WRN_INCOMPLETE_COLUMN_NAME = COLLECTION.new TextLiteral("wrn_incomplete_column_name", "The column name '{0}' is incomplete.");
	public static final TextLiteral WRN_CANNOT_FIND_TABLE_FOR_COLUMN = COLLECTION.new TextLiteral("wrn_cannot_find_table_for_column", "The table of the column '{0}' was not found.");
	/**
	 * This DBG_ constant sits among the warnings. The prefix only shapes the key, because nothing
	 * in this class assigns a level to a text.
	 */
	public static final TextLiteral DBG_CANNOT_FIND_CONTAINERTABLE_FOR_COLUMN = COLLECTION.new TextLiteral("dbg_cannot_find_containertable_for_column", "The table that contains the column '{0}' was not found.");
	public static final TextLiteral WRN_SERVER_EMPTY_REPOSITORYURL = COLLECTION.new TextLiteral("wrn_server_empty_repositoryurl", "The repository URL of '{0}' is empty.");
	public static final TextLiteral WRN_NOT_SUPPORTED_DATASOURCE = COLLECTION.new TextLiteral("wrn_not_supported_datasource", "The data source '{0}' of class '{1}' is not supported.");
	public static final TextLiteral WRN_CANNOT_FIND_DATASOURCE = COLLECTION.new TextLiteral("wrn_cannot_find_datasource", "The data source '{0}' was not found.");
	public static final TextLiteral WRN_SERVER_CANNOT_PROCESS_DATACONNECTIONS = COLLECTION.new TextLiteral("wrn_server_cannot_process_dataconnections", "The data connections of '{0}' could not be processed: {1}");
	public static final TextLiteral WRN_CANNOT_FIND_WORKBOOK = COLLECTION.new TextLiteral("wrn_cannot_find_workbook", "The workbook '{0}' was not found.");
	public static final TextLiteral WRN_CANNOT_FIND_COLUMN_FOR_FILTER = COLLECTION.new TextLiteral("wrn_cannot_find_column_for_filter", "The column of the filter '{0}' was not found.");
	public static final TextLiteral WRN_CANNOT_QUERY_USERS = COLLECTION.new TextLiteral("wrn_cannot_query_users", "The users of the site could not be queried: {0}");
	/**
	 * {0} is the name the two projects share, and {1} the name given to the second one.
	 */
	public static final TextLiteral WRN_NAMECOLLISSION_PROJECT = COLLECTION.new TextLiteral("wrn_namecollission_project", "Two projects are named '{0}'; the second is renamed '{1}'.");
	/**
	 * The four WRN_EXTRACT_DP_ texts cover data profiling of extracts. In the unsupported-type
	 * text the type comes first as {0} and the column second as {1}.
	 */
	public static final TextLiteral WRN_EXTRACT_DP_CANNOT_FIND_DATASOURCE = COLLECTION.new TextLiteral("wrn_extract_dp_cannot_find_datasource", "Data profiling: the data source of the extract '{0}' was not found.");
	public static final TextLiteral WRN_EXTRACT_DP_CANNOT_FIND_TABLE = COLLECTION.new TextLiteral("wrn_extract_dp_cannot_find_table", "Data profiling: the table '{0}' was not found in the extract.");
	public static final TextLiteral WRN_EXTRACT_DP_USUPPORTED_TYPE = COLLECTION.new TextLiteral("wrn_extract_dp_usupported_type", "Data profiling: the type '{0}' of the column '{1}' is not supported.");
	public static final TextLiteral WRN_EXTRACT_DP_FAILED_PROFILE_TABLE = COLLECTION.new TextLiteral("wrn_extract_dp_failed_profile_table", "Data profiling of the table '{0}' failed: {1}");
	/**
	 * Error texts start here. Several of them take the object name as {0} and the cause as {1}.
	 */
	public static final TextLiteral ERR_UNSUPPORTED_FILE_TYPE = COLLECTION.new TextLiteral("err_unsupported_file_type", "The file '{0}' is not a Tableau workbook or data source.");
	public static final TextLiteral ERR_GENERIC_ERROR = COLLECTION.new TextLiteral("err_generic_error", "{0}");
	public static final TextLiteral ERR_ERROR_IMPORTING_MODEL = COLLECTION.new TextLiteral("err_error_importing_model", "The model '{0}' could not be imported: {1}");
	public static final TextLiteral ERR_ERROR_IMPORTING_WORKBOOK = COLLECTION.new TextLiteral("err_error_importing_workbook", "The workbook '{0}' could not be imported: {1}");
	public static final TextLiteral ERR_ERROR_IMPORTING_DATASOURCE = COLLECTION.new TextLiteral("err_error_importing_datasource", "The data source '{0}' could not be imported: {1}");
	public static final TextLiteral ERR_ERROR_DOWNLOADING_WORKBOOK = COLLECTION.new TextLiteral("err_error_downloading_workbook", "The workbook '{0}' could not be downloaded: {1}");
	public static final TextLiteral ERR_ERROR_DOWNLOADING_DATASOURCE = COLLECTION.new TextLiteral("err_error_downloading_datasource", "The data source '{0}' could not be downloaded: {1}");
	public static final TextLiteral ERR_SITE = COLLECTION.new TextLiteral("err_site", "The site '{0}' was not found on the server.");
	public static final TextLiteral ERR_CACHE_CORRUPTED = COLLECTION.new TextLiteral("err_cache_corrupted", "The cache '{0}' is corrupted; clear it and import again.");
	public static final TextLiteral ERR_PARSE_WORKBOOK = COLLECTION.new TextLiteral("err_parse_workbook", "The workbook '{0}' could not be parsed: {1}");
	public static final TextLiteral ERR_SERVER = COLLECTION.new TextLiteral("err_server", "The server answered with an error: {0}");
	/**
	 * This is the last literal. A new one added at the end still comes after COLLECTION, so
	 * initialization order stays valid.
	 */
	public static final TextLiteral WRN_DANGLING_WORKBOOK = COLLECTION.new TextLiteral("wrn_dangling_workbook", "The workbook '{0}' refers to a data source that is not on the server.");
}
