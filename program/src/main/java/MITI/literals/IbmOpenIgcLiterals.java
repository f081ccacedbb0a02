/*
 * Collects the texts of the IBM Information Governance Catalog export under the collection name
 * IbmOpenIgc: parameter labels, help texts, empty defaults, the source tool choices, and the
 * progress and error messages. The private constructor and the static COLLECTION field give one
 * instance, and every literal is built as an inner object of it within a single field declaration.
 * The messages name the steps of the export in their wording: registering the asset bundle,
 * preparing asset and flow XML, exporting assets, creating data connections and exporting flows. A
 * dry run sends nothing to the server.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * IbmOpenIgc bridge text literal collection: the texts of the options and messages of MBC_IBMOPNIGC.
 */
public class IbmOpenIgcLiterals extends TextLiteralCollection {

	/**
	 * Constructor (hidden for SINGLETON)
	 */
	private IbmOpenIgcLiterals() {
		// Runs once, when COLLECTION is initialized, since no other code can call a private
		// constructor.
		super("IbmOpenIgc");
	}

	/**
	 * Singleton
	 */
	private static TextLiteralCollection COLLECTION = new IbmOpenIgcLiterals();
	/**
	 * All literals share one declaration, so they all have the same public final static modifiers,
	 * and its declarators initialize left to right after COLLECTION, which must stay above this
	 * declaration. The _DEFAULT texts are empty, giving no preset URL, user, password, mapping or
	 * directory. The four _ENUM_ texts are the choices for the source tool. DBG_MSG is only {0},
	 * so it passes its argument through whole. In the mapping example Sales=dbsrv:1521/ORCL,SALES,
	 * Sales is the connection, dbsrv the host, ORCL the database and SALES the schema.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL"),
		BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "The URL of the IBM Information Governance Catalog server, e.g. https://host:9443. The REST API is reached over https under /ibm/iis/igc-rest/v1/."),
		BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", ""),
		BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User"),
		BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user the server knows, who may register asset bundles and upload assets and flows."),
		BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", ""),
		BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password"),
		BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the user."),
		BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", ""),
		BP_SOURCE_TOOL_NAME = COLLECTION.new TextLiteral("bp_source_tool_name", "Source tool"),
		BP_SOURCE_TOOL_DESC = COLLECTION.new TextLiteral("bp_source_tool_desc", "The tool the data integration model comes from. Its asset bundle is registered on the server, and the assets are of its classes."),
		BP_SOURCE_TOOL_ENUM_MSEXCEL = COLLECTION.new TextLiteral("bp_source_tool_enum_msexcel", "Microsoft Excel"),
		BP_SOURCE_TOOL_ENUM_MSSSIS = COLLECTION.new TextLiteral("bp_source_tool_enum_msssis", "Microsoft SQL Server Integration Services"),
		BP_SOURCE_TOOL_ENUM_SQOOP = COLLECTION.new TextLiteral("bp_source_tool_enum_sqoop", "Apache Sqoop"),
		BP_SOURCE_TOOL_ENUM_OWB = COLLECTION.new TextLiteral("bp_source_tool_enum_owb", "Oracle Warehouse Builder"),
		BP_CONNECTION_MAPPING_NAME = COLLECTION.new TextLiteral("bp_connection_mapping_name", "Connection mapping"),
		BP_CONNECTION_MAPPING_DESC = COLLECTION.new TextLiteral("bp_connection_mapping_desc", "The hosts and databases of the model's connections, as entries separated by ';': CONNECTION=CONNECT STRING[,SCHEMA], e.g. Sales=dbsrv:1521/ORCL,SALES. The host and database are read from the connect string (host:port/database, or 'connect host to database'). A connection left out becomes a data connection asset of its own."),
		BP_CONNECTION_MAPPING_DEFAULT = COLLECTION.new TextLiteral("bp_connection_mapping_default", ""),
		BP_CONTROL_FLOWS_NAME = COLLECTION.new TextLiteral("bp_control_flows_name", "Include control flows"),
		BP_CONTROL_FLOWS_DESC = COLLECTION.new TextLiteral("bp_control_flows_desc", "True to make the control features of a mapping (conditions, lookups) sources of its flows too."),
		BP_DRY_RUN_NAME = COLLECTION.new TextLiteral("bp_dry_run_name", "Dry run"),
		BP_DRY_RUN_DESC = COLLECTION.new TextLiteral("bp_dry_run_desc", "True to build the assets and flows without sending anything to the server (with a debug directory, they are only written there)."),
		BP_DEBUG_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_debug_directory_name", "Debug directory"),
		BP_DEBUG_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_debug_directory_desc", "A directory where the asset bundle, the asset XML and the flow XML of each content are also written."),
		BP_DEBUG_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_debug_directory_default", ""),
		DBG_MSG = COLLECTION.new TextLiteral("dbg_msg", "{0}"),
		REQUEST_FAIL = COLLECTION.new TextLiteral("request_fail", "The IGC server did not accept the request {0}: {1}"),
		ERR_SERVER_REQUEST = COLLECTION.new TextLiteral("err_server_request", "The request to the IGC server {0} failed: {1}"),
		SUMMARY_MODEL_NOT_FOUND = COLLECTION.new TextLiteral("summary_model_not_found", "The model holds no data integration runtime content (with the lineage summary of its data flows) to export."),
		ERR_WRONG_CONNECTION_MAPPING = COLLECTION.new TextLiteral("err_wrong_connection_mapping", "The connection mapping entry '{0}' is not CONNECTION=CONNECT STRING[,SCHEMA]."),
		PROGRESS_PROCESSING = COLLECTION.new TextLiteral("progress_processing", "Processing {0} of {1}: {2}"),
		SAVE_FILE = COLLECTION.new TextLiteral("save_file", "Saving the file {0}"),
		PROCESS_ASSET_REG = COLLECTION.new TextLiteral("process_asset_reg", "Registering the asset bundle {0}"),
		PREPARE_XML = COLLECTION.new TextLiteral("prepare_xml", "Preparing the assets {0} and the flows {1}"),
		EXPORT_ASSETS = COLLECTION.new TextLiteral("export_assets", "Exporting the assets of {0}"),
		CREATE_DATA_CONNECTION = COLLECTION.new TextLiteral("create_data_connection", "Creating the data connection {0}"),
		EXPORT_FLOWS = COLLECTION.new TextLiteral("export_flows", "Exporting the flows of {0}"),
		STS_DRY_RUN = COLLECTION.new TextLiteral("sts_dry_run", "Dry run: nothing is sent to the server.");
}
