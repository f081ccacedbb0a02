/*
 * Holds the texts of the Qlik Sense server import. Its parameters are the Engine API URL, client
 * certificate and password, user directory and user for reaching the server; the log and QVD
 * folders that trace the apps' sources; the stream and app filters; and the miscellaneous options.
 * Progress and error messages follow. Each parameter is a NAME, DESC and DEFAULT triple, and all
 * constants are made through the one private COLLECTION instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Texts of the Qlik Sense server import bridge's options and messages (MITI.messages.MIRQlikSenseServer.MBI_QSS).
 */
public class QlikSenseServerImportLiterals extends TextLiteralCollection {

	/**
	 * The private constructor keeps COLLECTION the only instance.
	 */
	private QlikSenseServerImportLiterals() {
		super("QlikSenseServerImport");
	}

	/** The unique instance; declared before the literals, which it initializes. */
	private static TextLiteralCollection COLLECTION = new QlikSenseServerImportLiterals();

	/**
	 * The executed scripts in this folder's logs give the exact sources of the apps' tables.
	 */
	public static final TextLiteral BP_QLIKSENSE_LOG_LOCATION_NAME = COLLECTION.new TextLiteral("bp_qliksense_log_location_name", "Log folder");
	public static final TextLiteral BP_QLIKSENSE_LOG_LOCATION_DESC = COLLECTION.new TextLiteral("bp_qliksense_log_location_desc", "The folder of the Qlik Sense server's script logs, whose executed scripts give the exact sources of the apps' tables.");
	public static final TextLiteral BP_QLIKSENSE_LOG_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_qliksense_log_location_default", "");
	public static final TextLiteral BP_QLIKSENSE_QVD_LOCATION_NAME = COLLECTION.new TextLiteral("bp_qliksense_qvd_location_name", "QVD folder");
	public static final TextLiteral BP_QLIKSENSE_QVD_LOCATION_DESC = COLLECTION.new TextLiteral("bp_qliksense_qvd_location_desc", "The folder of the QlikView data files (QVD) that the apps load or store.");
	public static final TextLiteral BP_QLIKSENSE_QVD_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_qliksense_qvd_location_default", "");
	public static final TextLiteral BP_QLIKSENSE_CERTIFICATE_LOCATION_NAME = COLLECTION.new TextLiteral("bp_qliksense_certificate_location_name", "Certificate");
	/**
	 * The PFX certificate is opened with the password of BP_CERTIFICATE_PASSWORD below.
	 */
	public static final TextLiteral BP_QLIKSENSE_CERTIFICATE_LOCATION_DESC = COLLECTION.new TextLiteral("bp_qliksense_certificate_location_desc", "The client certificate file (PFX) exported from the Qlik Sense server, with which the bridge connects to the Engine API.");
	public static final TextLiteral BP_QLIKSENSE_CERTIFICATE_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_qliksense_certificate_location_default", "");
	public static final TextLiteral BP_CERTIFICATE_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_certificate_password_name", "Certificate password");
	public static final TextLiteral BP_CERTIFICATE_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_certificate_password_desc", "The password of the client certificate file.");
	public static final TextLiteral BP_CERTIFICATE_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_certificate_password_default", "");
	public static final TextLiteral BP_QLIKSENSE_ENGINE_API_URL_NAME = COLLECTION.new TextLiteral("bp_qliksense_engine_api_url_name", "Engine API URL");
	public static final TextLiteral BP_QLIKSENSE_ENGINE_API_URL_DESC = COLLECTION.new TextLiteral("bp_qliksense_engine_api_url_desc", "The URL of the Qlik Sense Engine API, e.g. wss://server:4747/app/");
	/**
	 * One of the few non-empty defaults: a secure WebSocket (wss) URL on port 4747 of localhost,
	 * ending in /app/.
	 */
	public static final TextLiteral BP_QLIKSENSE_ENGINE_API_URL_DEFAULT = COLLECTION.new TextLiteral("bp_qliksense_engine_api_url_default", "wss://localhost:4747/app/");
	public static final TextLiteral BP_USER_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_user_directory_name", "User directory");
	public static final TextLiteral BP_USER_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_user_directory_desc", "The user directory of the user the bridge connects as.");
	/**
	 * The default user directory is INTERNAL rather than empty.
	 */
	public static final TextLiteral BP_USER_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_user_directory_default", "INTERNAL");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user the bridge connects as; it must be allowed to read the apps to import.");
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
	/**
	 * Shown as "Miscellaneous" although its constants are named BP_CUSTOMIZATION_.
	 */
	public static final TextLiteral BP_CUSTOMIZATION_NAME = COLLECTION.new TextLiteral("bp_customization_name", "Miscellaneous");
	/**
	 * The description is a ${BridgeLib.bp_misc_common_import_options} reference, not literal
	 * wording.
	 */
	public static final TextLiteral BP_CUSTOMIZATION_DESC = COLLECTION.new TextLiteral("bp_customization_desc", "${BridgeLib.bp_misc_common_import_options}");
	public static final TextLiteral BP_CUSTOMIZATION_DEFAULT = COLLECTION.new TextLiteral("bp_customization_default", "");
	/**
	 * Both filters treat empty as all: empty streams select every stream, and empty apps select
	 * every app of the selected streams.
	 */
	public static final TextLiteral BP_APP_NAME = COLLECTION.new TextLiteral("bp_app_name", "Applications");
	public static final TextLiteral BP_APP_DESC = COLLECTION.new TextLiteral("bp_app_desc", "The apps to import; empty for all the apps of the selected streams.");
	public static final TextLiteral BP_APP_DEFAULT = COLLECTION.new TextLiteral("bp_app_default", "");
	public static final TextLiteral BP_STREAMS_NAME = COLLECTION.new TextLiteral("bp_streams_name", "Streams");
	public static final TextLiteral BP_STREAMS_DESC = COLLECTION.new TextLiteral("bp_streams_desc", "The streams whose apps are imported; empty for all streams.");
	public static final TextLiteral BP_STREAMS_DEFAULT = COLLECTION.new TextLiteral("bp_streams_default", "");
	/**
	 * {0} is the app.
	 */
	public static final TextLiteral IMPORTING_FILE = COLLECTION.new TextLiteral("importing_file", "Importing app '{0}' ...");
	/**
	 * {0} carries the whole message text.
	 */
	public static final TextLiteral EXCEPTION = COLLECTION.new TextLiteral("exception", "{0}");
	public static final TextLiteral FILE_IMPORT_ERROR = COLLECTION.new TextLiteral("file_import_error", "An error occurred while importing app '{0}'");
	/**
	 * {0} is the app and {1} the source. MODEL_SOURCE_MISSING and MODEL_SOURCE_NOT_READABLE give
	 * the two reasons a dependency is not processed: the source was not imported, or it is not
	 * accessible.
	 */
	public static final TextLiteral PROCESSING_MODEL_SOURCE = COLLECTION.new TextLiteral("processing_model_source", "Processing app '{0}' dependency on source '{1}'");
	public static final TextLiteral MODEL_SOURCE_MISSING = COLLECTION.new TextLiteral("model_source_missing", "Could not process the dependency because the source '{0}' was not imported");
	/**
	 * {0} is the app whose last modification time could not be read.
	 */
	public static final TextLiteral MODIFICATION_TIME_MISSING = COLLECTION.new TextLiteral("modification_time_missing", "Could not retrieve last modification time for app '{0}'");
	public static final TextLiteral MODEL_SOURCE_NOT_READABLE = COLLECTION.new TextLiteral("model_source_not_readable", "Could not process the dependency because the source '{0}' is not accessible");
	public static final TextLiteral NOTHIG_TO_IMPORT = COLLECTION.new TextLiteral("nothig_to_import", "There are no Qlik Sense apps to import on the server.");
	/**
	 * {0} is the Engine API URL and {1} the error.
	 */
	public static final TextLiteral CANNOT_CONNECT = COLLECTION.new TextLiteral("cannot_connect", "Cannot connect to the Qlik Sense Engine API at '{0}': {1}");
	public static final TextLiteral MSG_LOADING_DRIVERS = COLLECTION.new TextLiteral("msg_loading_drivers", "Loading the drivers...");
}
