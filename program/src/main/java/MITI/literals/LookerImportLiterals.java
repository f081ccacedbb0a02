/*
 * Holds the user-facing texts for a BI-server import bridge: the documentation body, the name,
 * description and default of each bridge parameter, and the progress and error messages. A single
 * private instance, COLLECTION, is built first. Each public TextLiteral constant is then created
 * as an inner object bound to COLLECTION, with a lookup key and a default text. Texts may embed
 * ${...} references to other collections and numbered slots such as {0}.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extending the shared collection type makes its inner TextLiteral class usable here without
 * qualification, so each constant can be created through the COLLECTION instance.
 */
public class LookerImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the only instance is the one assigned to COLLECTION.
	 */
	private LookerImportLiterals() {
		// Passes the fixed collection name to the parent constructor, and every literal below
		// belongs to this one collection.
		super("LookerImport");
	}
	
	/**
	 * This must stay above every literal, because each literal is created with COLLECTION.new and
	 * Java runs static initializers top to bottom. A literal declared above this line would find
	 * COLLECTION still null and throw NullPointerException when the class loads.
	 */
	private static TextLiteralCollection COLLECTION = new LookerImportLiterals();

	// Texts for the documentation pane :
	public static final TextLiteral BRIDGE_SPEC_LOOKER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_looker_import_description",

			"This ${BridgeLib.import_bridge_name} imports metadata from a Looker server, including database connections, LookML Models, and associated reports (Looks and Dashboards).\n"
					+ "\n"
					+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
					+ "Looker API3 key is required in order to login and use the Looker Restful API.\n"
					+ "Please use the Looker Admin console to configure an API3 key on a user account.\n"
					+ "The API3 key consists in a public client_id and a private client_secret (OAuth2 authentication pattern).\n"
					+ "* Select a user in the 'Users' section of the 'Admin' panel\n"
					+ "* In the section 'API3 Keys' choose 'Edit Keys'\n"
					+ "The 'Client ID' and 'Client Secret' values are displayed https://docs.looker.com/reference/api-and-integration/api-auth\n"
					+ "https://docs.looker.com/admin-options/settings/users#api3_keys\n"
					+ "You can test that the API key is configured correctly by performing a login on this page:\n"
					+ "https://server:19999/api-docs/index.html\n"
					+ "Looker versions 3.4+ expose the Restful API on default port is 19999.\n"
					+ "Please use the Looker Admin console to check your API port.\n"
					+ "https://docs.looker.com/reference/api-and-integration/api-troubleshooting\n"
					+ "\n"
					+ "You may use this URL in a web browser, to check the API availability and version(s) number(s):\n"
					+ "https://server:19999/versions\n"
					+ " \n"
					+ "${BridgeLib.bridge_spec_common_faq_header}\n" 
					+ "n/a\n"
					+ "\n" 
					+ "${BridgeLib.bridge_spec_common_limitations_header}\n" 
					+ "Looker models may use Derived Tables in order to cache and precompute data from the database.\n"
					+ "The Looker API currently doesn't expose detailed DerivedTable metadata.  \n"
					+ "\n" 
					+ "The Looker API has limited support for Views that are not included in Explores.\n"
					+ "\n"
					+ "${BridgeLib.bridge_spec_common_support_header}\n" 
					+ " \n" 
					+ "Q: How do I provide metadata to the support team to reproduce an issue?\n"
					+ "A: Configure the ${BridgeLib.import_bridge_name} parameter 'Incremental import=False' "
						+ "and configure the ${BridgeLib.import_bridge_name} 'Miscellaneous' parameter to save metadata as files into a local directory.\n"
					+ "Compress the resulting files in a ZIP archive and send to the support team.");

	// Texts for the bridge parameter pane :
	public static final TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_server_url_name","Server API URL");
	/**
	 * The description states the default port and that HTTPS is required, so it should stay
	 * consistent with the default URL on the next entry.
	 */
	public static final TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_server_url_desc","Enter the Looker API URL here.\n"
			+ "The default port for API requests is port 19999.\n"
			+ "All Looker API endpoints require an HTTPS connection." );
	/**
	 * The default points at the local host on the same port the description names, so the port
	 * appears in two texts and both must change together.
	 */
	public static final TextLiteral BP_SERVER_URL_DEFAULT = COLLECTION.new TextLiteral("bp_server_url_default","https://localhost:19999/" );
	
	/**
	 * Each parameter uses the same three-literal pattern of display name, description and default,
	 * with keys sharing a prefix and ending in _name, _desc and _default.
	 */
	public static final TextLiteral BP_LOGIN_USER_NAME = COLLECTION.new TextLiteral("bp_login_user_name","Login User");
	/**
	 * The login user is described as the OAuth client ID, pairing with the client secret in the
	 * password description and with the key pair explained in the documentation text.
	 */
	public static final TextLiteral BP_LOGIN_USER_DESC = COLLECTION.new TextLiteral("bp_login_user_desc",

			"Enter the username which the ${BridgeLib.import_bridge_name} will use to log in. Be sure this user name has necessary permissions to access the objects you wish to import. \n"
					+ "This corresponds to the Client ID for an OAuth authentication method.");
	public static final TextLiteral BP_LOGIN_USER_DEFAULT = COLLECTION.new TextLiteral("bp_login_user_default","");

	public static final TextLiteral BP_LOGIN_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_login_password_name","Login password");
	/**
	 * The password is described as the client secret half of the same key pair whose client ID is
	 * entered as the login user.
	 */
	public static final TextLiteral BP_LOGIN_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_login_password_desc",

			"Enter the password associated with the username which the ${BridgeLib.import_bridge_name} will use to log in.\n"
					+ "This corresponds to the Client secret for an OAuth authentication method.");
	public static final TextLiteral BP_LOGIN_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_login_password_default","");

	public static final TextLiteral BP_PROJECT_SUBSET_NAME = COLLECTION.new TextLiteral("bp_project_subset_name","Project filter");
	/**
	 * The description tells users to separate several projects with a semicolon, so whatever reads
	 * this value has to split on that same character.
	 */
	public static final TextLiteral BP_PROJECT_SUBSET_DESC = COLLECTION.new TextLiteral("bp_project_subset_desc",

			"This option is used to select looks and dashboards by their parent project.\n"
					+ "\n"
					+ "You can specify here multiple projects, separated by semicolon (;) character.");
	public static final TextLiteral BP_PROJECT_SUBSET_DEFAULT = COLLECTION.new TextLiteral("bp_project_subset_default","");

	public static final TextLiteral BP_OFFLINE_METADATA_PATH_NAME = COLLECTION.new TextLiteral("bp_offline_metadata_path_name","Offline metadata directory");
	/**
	 * The description says that setting this directory makes the import read saved files, ignoring
	 * the server URL and login parameters.
	 */
	public static final TextLiteral BP_OFFLINE_METADATA_PATH_DESC = COLLECTION.new TextLiteral("bp_offline_metadata_path_desc",

			"In order to facilitate testing and reproducing Looker metadata environment, when that environment is not installed locally, this parameter allows importing metadata from files previously downloaded from the Looker server.  Specify in this parameter the directory path where the downloaded files are located.  No connection to the Looker server is needed in this case, the usual connection parameters are ignored."
		);
	public static final TextLiteral BP_OFFLINE_METADATA_PATH_DEFAULT = COLLECTION.new TextLiteral("bp_offline_metadata_path_default","");

	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name","Miscellaneous");
	/**
	 * The description is a reference to a shared text in BridgeLib rather than local wording, so
	 * edits belong in that collection.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc","${BridgeLib.bp_misc_common_import_options}");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default","");

	/**
	 * This message has three slots: {0} is the URL, followed by two trailing parts. The two URL
	 * messages that follow have only two slots, {0} for the URL and {1} for the detail.
	 */
	public static final TextLiteral ERROR_CONNECTING_TO_URL = COLLECTION.new TextLiteral("error_connecting_to_url","Error connecting to URL {0} . {1} {2}");
	public static final TextLiteral ERROR_PARSING_RESPONSE_FROM_URL = COLLECTION.new TextLiteral("error_parsing_response_from_url","Error parsing response from URL {0} . {1}");
	public static final TextLiteral ERROR_RECEIVED_FROM_URL = COLLECTION.new TextLiteral("error_received_from_url","Error received from URL {0} . {1}");
	/**
	 * Consists only of slot {0}, so the rendered message is exactly the single value supplied.
	 */
	public static final TextLiteral EXCEPTION = COLLECTION.new TextLiteral("exception","{0}");
	/**
	 * {0} receives the server version and {1} the API version, which appears in parentheses.
	 */
	public static final TextLiteral CONNECTED_SERVER_VERSION = COLLECTION.new TextLiteral("connected_server_version","Detected Looker server version {0} (api version {1})");
	
	public static final TextLiteral CONNECTING_TO_LOOKER = COLLECTION.new TextLiteral("connecting_to_looker","Connecting to Looker...");
	/**
	 * {0} is the item name and {1} follows in parentheses. The dashboard, error and missing-query
	 * or missing-model messages below use the same two-slot shape.
	 */
	public static final TextLiteral IMPORTING_LOOK = COLLECTION.new TextLiteral("importing_look","Importing Look '{0}' ({1})...");
	public static final TextLiteral IMPORTING_DASHBOARD = COLLECTION.new TextLiteral("importing_dashboard","Importing Dashboard '{0}' ({1})...");
	public static final TextLiteral LOOK_MODEL_ERROR = COLLECTION.new TextLiteral("look_model_error","An error occurred while importing Look '{0}'. ({1})");
	public static final TextLiteral DASHBOARD_MODEL_ERROR = COLLECTION.new TextLiteral("dashboard_model_error","An error occurred while importing Dashboard '{0}'. ({1})");
	public static final TextLiteral IMPORTING_DASHBOARDS = COLLECTION.new TextLiteral("importing_dashboards","Importing Dashboards...");
	/**
	 * Takes the dialect text in {0}. A separate literal with its own key, further down, covers an
	 * unknown dialect type.
	 */
	public static final TextLiteral UNKNOWN_CONNECTION_DIALECT = COLLECTION.new TextLiteral("unknown_connection_dialect","Connection dialect '{0}' is not supported");
	public static final TextLiteral NO_QUERY_FOR_LOOK = COLLECTION.new TextLiteral("no_query_for_look","Could not find the Query for Look '{0}' ({1})");
	public static final TextLiteral NO_MODEL_FOR_LOOK = COLLECTION.new TextLiteral("no_model_for_look","Could not find the LookML Model for Look '{0}' ({1})");
	public static final TextLiteral CONNECTION_NOT_FOUND = COLLECTION.new TextLiteral("connection_not_found","Could not find Connection '{0}'");
	public static final TextLiteral UNKNOWN_CONNECTION_DIALECT_TYPE = COLLECTION.new TextLiteral("unknown_connection_dialect_type","Unknown connection dialect type '{0}'.");
	public static final TextLiteral MODEL_NOT_FOUND = COLLECTION.new TextLiteral("model_not_found","Could not find LookML Model '{0}'");
	/**
	 * Slot order matters here: {0} is the explore and {1} is the model expected to contain it.
	 */
	public static final TextLiteral EXPLORE_NOT_FOUND = COLLECTION.new TextLiteral("explore_not_found","Could not find Explore '{0}' in LookML Model '{1}'");
	public static final TextLiteral PROJECT_NOT_FOUND = COLLECTION.new TextLiteral("project_not_found","Could not find Project '{0}'");
	public static final TextLiteral NO_MODEL_FOR_DASHBOARD = COLLECTION.new TextLiteral("no_model_for_dashboard","Could not find the LookML Model for Dashboard '{0}' ({1})");
	public static final TextLiteral IMPORTING_LOOKS = COLLECTION.new TextLiteral("importing_looks","Importing Looks...");
	public static final TextLiteral IMPORTING_MODELS = COLLECTION.new TextLiteral("importing_models","Importing LookML Models...");
	public static final TextLiteral IMPORTING_MODEL = COLLECTION.new TextLiteral("importing_model","Import LookML Model '{0}'...");
	/**
	 * Unlike the look and dashboard error messages, this one has a single slot, holding the model
	 * name.
	 */
	public static final TextLiteral MODEL_ERROR = COLLECTION.new TextLiteral("model_error","An error occurred while importing LookML Model '{0}'.");
	/**
	 * The three summary messages share one shape: {0} is the success count and {1} is the failure
	 * count.
	 */
	public static final TextLiteral IMPORTED_MODELS = COLLECTION.new TextLiteral("imported_models","Imported {0} LookML Model(s) successfully. {1} failed.");
	/**
	 * For example, with 5 and 1 supplied this renders as "Imported 5 Look(s) successfully. 1
	 * failed.", where the "(s)" in the text covers both singular and plural.
	 */
	public static final TextLiteral IMPORTED_LOOKS = COLLECTION.new TextLiteral("imported_looks","Imported {0} Look(s) successfully. {1} failed.");
	public static final TextLiteral IMPORTED_DASHBOARDS = COLLECTION.new TextLiteral("imported_dashboards","Imported {0} Dashboard(s) successfully. {1} failed.");
	/**
	 * {0} names the dashboard and {1} carries the failure detail after the colon.
	 */
	public static final TextLiteral ERROR_IMPORTING_DASHBOARD = COLLECTION.new TextLiteral("error_importing_dashboard","Error importing Dashboard '{0}': {1}");
	public static final TextLiteral IMPORTING_VIEW = COLLECTION.new TextLiteral("importing_view","Import View '{0}'...");
	public static final TextLiteral PARSING_EXPRESSIONS = COLLECTION.new TextLiteral("parsing_expressions","Parsing expressions...");
	/**
	 * {0} identifies the query and {1} holds the detail of why its SQL could not be retrieved.
	 */
	public static final TextLiteral ERROR_RETRIEVING_QUERY_SQL = COLLECTION.new TextLiteral("error_retrieving_query_sql","Error retrieving SQL for Query '{0}': {1}");
	public static final TextLiteral IMPORTING_QUERY = COLLECTION.new TextLiteral("importing_query","Importing Query '{0}'...");
	/**
	 * {0} is the explore and {1} appears in parentheses after it.
	 */
	public static final TextLiteral IMPORTING_EXPLORE = COLLECTION.new TextLiteral("importing_explore","Importing Explore '{0}' ({1})...");
	/**
	 * Takes only the view name in {0} and reports that the view has no source table definition.
	 */
	public static final TextLiteral IMPORTING_VIEW_NO_SOURCE_TABLE = COLLECTION.new TextLiteral("importing_view_no_source_table","The View '{0}' is missing its source table definition");

}
