/*
 * Holds the texts of an import that logs in to Oracle BI Presentation Services, browses the web
 * catalog folders, downloads and imports dashboard pages and reports, and matches the server's
 * subject areas against an RPD exported as XML. The constants follow that run in order. First come
 * the server URL, login and subset parameters. Then come messages for login, folder browsing, RPD
 * import and caching, and dashboard and report progress with their counts. Timing messages close
 * the list.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** Text literals of the "OracleBIEEImport" collection: the OBIEE server import (MITI.bridges.oracle.biee.Import), which reads the web catalog of a Presentation Services server over SOAP. */
public class OracleBIEEImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the COLLECTION field below holds the only instance.
	 */
	private OracleBIEEImportLiterals() {
		super("OracleBIEEImport");
	}

	// must stay above every TextLiteral field: they are created with COLLECTION.new
	private static TextLiteralCollection COLLECTION = new OracleBIEEImportLiterals();

	/**
	 * The RPD must be given as XML; WARN_NON_XML_RPD is the text for an RPD file that is not .xml.
	 */
	public final static TextLiteral BRIDGE_SPEC_ORACLEBIEE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebiee_import_description", "This bridge imports the dashboards and reports of an Oracle Business Intelligence Enterprise Edition server's web catalog, through its Presentation Services web services, with the repository (RPD, exported as XML) they read, and stitches the reports to its subject areas.");

	public final static TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_server_url_name", "Server URL");
	/**
	 * An https URL also depends on the trust store under <java.home>/lib/security;
	 * WRN_NO_SSL_STORE is the text for a store that is missing or unreadable.
	 */
	public final static TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_server_url_desc", "Type the URL of the Oracle BI Presentation Services web server, e.g. http://localhost:9704/analytics/saw.dll (an https URL uses the trust store <java.home>/lib/security/obiee).");
	public final static TextLiteral BP_SERVER_URL_DEFAULT = COLLECTION.new TextLiteral("bp_server_url_default", "");
	public final static TextLiteral BP_LOGIN_USER_NAME = COLLECTION.new TextLiteral("bp_login_user_name", "Login User");
	public final static TextLiteral BP_LOGIN_USER_DESC = COLLECTION.new TextLiteral("bp_login_user_desc", "Type the user name to log in to the Oracle BI Presentation Services with.");
	public final static TextLiteral BP_LOGIN_USER_DEFAULT = COLLECTION.new TextLiteral("bp_login_user_default", "");
	public final static TextLiteral BP_LOGIN_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_login_password_name", "Login Password");
	public final static TextLiteral BP_LOGIN_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_login_password_desc", "Type the password of the login user.");
	public final static TextLiteral BP_LOGIN_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_login_password_default", "");
	public final static TextLiteral BP_REPOSITORY_SUBSET_NAME = COLLECTION.new TextLiteral("bp_repository_subset_name", "Repository subset");
	/**
	 * The value is a semicolon-separated list of catalog paths. The example names two subtrees,
	 * /shared/Sales and /shared/Marketing/Campaigns, and an empty value selects the whole catalog.
	 */
	public final static TextLiteral BP_REPOSITORY_SUBSET_DESC = COLLECTION.new TextLiteral("bp_repository_subset_desc", "Type the web catalog paths of the folders, dashboards and reports to import, separated by a semicolon (e.g. /shared/Sales;/shared/Marketing/Campaigns). When empty, the whole catalog is imported.");
	public final static TextLiteral BP_REPOSITORY_SUBSET_DEFAULT = COLLECTION.new TextLiteral("bp_repository_subset_default", "");
	/**
	 * {0} is the user and {1} the server URL, in the same order in the progress, success and
	 * failure texts.
	 */
	public final static TextLiteral STS_LOGIN_IN_PROGRESS = COLLECTION.new TextLiteral("sts_login_in_progress", "Logging in as user '{0}' to '{1}'...");
	public final static TextLiteral STS_LOGIN_SUCCESS = COLLECTION.new TextLiteral("sts_login_success", "Logged in as user '{0}' to '{1}'.");
	public final static TextLiteral ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "Unable to log in as user '{0}' to '{1}'.");
	/**
	 * {0} is the reason the server gave for refusing the login.
	 */
	public final static TextLiteral ERR_LOGIN_REFUSED = COLLECTION.new TextLiteral("err_login_refused", "The server refused the login: {0}");
	/**
	 * {0} is the number of worker threads.
	 */
	public final static TextLiteral MSG_NUM_WORKER_THREADS = COLLECTION.new TextLiteral("msg_num_worker_threads", "Using {0} worker threads.");
	public final static TextLiteral STS_IMPORTING_FOLDER_STRUCTURE = COLLECTION.new TextLiteral("sts_importing_folder_structure", "Importing the web catalog folder structure...");
	/**
	 * {0} is the folder path and {1} the error.
	 */
	public final static TextLiteral ERR_BROWSING_FOLDER = COLLECTION.new TextLiteral("err_browsing_folder", "Unable to browse the web catalog folder '{0}': {1}");
	public final static TextLiteral OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("object_not_found", "The web catalog object '{0}' was not found.");
	/**
	 * {0} is the RPD. MSG_USING_CACHED_RPD and MSG_NON_CACHED_RPD tell whether a cached model was
	 * reused or the RPD was imported anew, and ERR_RETRIEVING_RPD is the text for a failed read
	 * from the cache.
	 */
	public final static TextLiteral STS_IMPORTING_MODEL = COLLECTION.new TextLiteral("sts_importing_model", "Importing the RPD model '{0}'...");
	public final static TextLiteral ERR_RETRIEVING_RPD = COLLECTION.new TextLiteral("err_retrieving_rpd", "Unable to retrieve the RPD model '{0}' from the cache.");
	public final static TextLiteral MSG_USING_CACHED_RPD = COLLECTION.new TextLiteral("msg_using_cached_rpd", "Using the cached model of the RPD '{0}'.");
	public final static TextLiteral MSG_NON_CACHED_RPD = COLLECTION.new TextLiteral("msg_non_cached_rpd", "Imported the RPD '{0}'.");
	public final static TextLiteral ERR_ERROR_IMPORTING_MODEL = COLLECTION.new TextLiteral("err_error_importing_model", "Error while importing the model '{0}': {1}");
	public final static TextLiteral ERR_NO_OBISERVER_IMPORTED = COLLECTION.new TextLiteral("err_no_obiserver_imported", "The RPD model could not be imported.");
	/**
	 * The two warnings check subject areas both ways, RPD against server and server against RPD;
	 * ERR_RPD_MISMATCH states the server-against-RPD case as an error.
	 */
	public final static TextLiteral WRN_SUBJECT_AREA_NOT_FOUND_ON_SERVER = COLLECTION.new TextLiteral("wrn_subject_area_not_found_on_server", "The RPD subject area '{0}' was not found on the server.");
	public final static TextLiteral WRN_SUBJECT_AREA_NOT_FOUND_IN_RPD = COLLECTION.new TextLiteral("wrn_subject_area_not_found_in_rpd", "The server subject area '{0}' was not found in the RPD.");
	public final static TextLiteral ERR_RPD_MISMATCH = COLLECTION.new TextLiteral("err_rpd_mismatch", "The RPD file does not match the repository of the server: some subject areas of the server are not in the RPD.");
	public final static TextLiteral INFO_DASHBOARD_DEPENDENCIES = COLLECTION.new TextLiteral("info_dashboard_dependencies", "Processing the dashboard pages that other dashboard pages refer to...");
	/**
	 * Dashboard pages go through two phases, download and then import, and each phase reports its
	 * own page count {0}.
	 */
	public final static TextLiteral STS_DOWNLOADING_DASHBOARDS = COLLECTION.new TextLiteral("sts_downloading_dashboards", "Downloading {0} dashboard pages...");
	public final static TextLiteral STS_IMPORTING_DASHBOARDS = COLLECTION.new TextLiteral("sts_importing_dashboards", "Importing {0} dashboard pages...");
	public final static TextLiteral STS_IMPORTING_DASHBOARD_PAGE = COLLECTION.new TextLiteral("sts_importing_dashboard_page", "Importing the dashboard page '{0}'...");
	public final static TextLiteral WARN_PARSING_DASHBOARD_PAGE = COLLECTION.new TextLiteral("warn_parsing_dashboard_page", "Unable to parse the dashboard page '{0}'.");
	public final static TextLiteral MSG_NO_DASHBOARD_PAGE_XML = COLLECTION.new TextLiteral("msg_no_dashboard_page_xml", "The XML of the dashboard page '{0}' could not be downloaded.");
	/**
	 * {0} is the referring page and {1} the catalog object it refers to.
	 */
	public final static TextLiteral MSG_NO_DASHBOARD_PAGE_REF_CONTENT = COLLECTION.new TextLiteral("msg_no_dashboard_page_ref_content", "The dashboard page '{0}' refers to '{1}', which was not found in the web catalog.");
	/**
	 * {0}, {1} and {2} are the imported, failed and skipped page counts; INFO_IMPORTED_REPORTS has
	 * only imported and failed counts.
	 */
	public final static TextLiteral INFO_IMPORTED_DASHBOARDS = COLLECTION.new TextLiteral("info_imported_dashboards", "Dashboard pages: {0} imported, {1} failed, {2} skipped.");
	public final static TextLiteral STS_DOWNLOADING_REPORTS = COLLECTION.new TextLiteral("sts_downloading_reports", "Downloading {0} reports...");
	public final static TextLiteral STS_IMPORTING_REPORTS = COLLECTION.new TextLiteral("sts_importing_reports", "Importing {0} reports...");
	public final static TextLiteral STS_IMPORTING_REPORT = COLLECTION.new TextLiteral("sts_importing_report", "Importing the report '{0}'...");
	public final static TextLiteral ERR_IMPORTING_REPORT = COLLECTION.new TextLiteral("err_importing_report", "Unable to import the report '{0}'.");
	public final static TextLiteral INFO_IMPORTED_REPORTS = COLLECTION.new TextLiteral("info_imported_reports", "Reports: {0} imported, {1} failed.");
	/**
	 * {0} names the kind of catalog object and {1} the object itself.
	 */
	public final static TextLiteral ERROR_GETTING_ITEM_XML = COLLECTION.new TextLiteral("error_getting_item_xml", "The server returned no XML for the {0} '{1}'.");
	/**
	 * Takes the same two placeholders as ERROR_GETTING_ITEM_XML; the text says only the first of
	 * the returned objects is used.
	 */
	public final static TextLiteral MULTIPLE_OBJECTS_RETURNED = COLLECTION.new TextLiteral("multiple_objects_returned", "The server returned several objects for the {0} '{1}'; the first is used.");
	public final static TextLiteral ERR_ERROR_RETRIEVING_REPORT = COLLECTION.new TextLiteral("err_error_retrieving_report", "Unable to retrieve the report '{0}': {1}");
	public final static TextLiteral ERROR_RETRIEVING_DASHBOARD_PAGE = COLLECTION.new TextLiteral("error_retrieving_dashboard_page", "Unable to retrieve the dashboard page '{0}': {1}");
	public final static TextLiteral WARN_NON_XML_RPD = COLLECTION.new TextLiteral("warn_non_xml_rpd", "The RPD file is not an .xml file: give the RPD exported as XML.");
	/**
	 * {0} is the trust store path.
	 */
	public final static TextLiteral WRN_NO_SSL_STORE = COLLECTION.new TextLiteral("wrn_no_ssl_store", "The SSL trust store '{0}' was not found or can't be read.");
	/**
	 * {0} carries the whole message text.
	 */
	public final static TextLiteral ERR_GENERIC_ERROR = COLLECTION.new TextLiteral("err_generic_error", "{0}");
	public final static TextLiteral MSG_IMPORT_ELAPSED_TIME = COLLECTION.new TextLiteral("msg_import_elapsed_time", "Import time: {0}.");
	/**
	 * {0} is a duration and {1} a percentage, for example "Browse time: 2 min (25%)."; the
	 * download and report import texts have the same form.
	 */
	public final static TextLiteral MSG_BROWSE_TIME = COLLECTION.new TextLiteral("msg_browse_time", "Browse time: {0} ({1}%).");
	public final static TextLiteral MSG_DOWNLOAD_TIME = COLLECTION.new TextLiteral("msg_download_time", "Download time: {0} ({1}%).");
	public final static TextLiteral MSG_MIMB_TIME = COLLECTION.new TextLiteral("msg_mimb_time", "Report import time: {0} ({1}%).");
}
