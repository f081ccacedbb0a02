/*
 * Holds the fixed user-facing texts for one bridge. These are long import and export help texts,
 * label, description and default entries for its connection and mapping settings, choice labels
 * for its option lists, and log and error templates with numbered slots. Every entry is a public
 * static final TextLiteral created through the single private instance COLLECTION, under a
 * lower-case key equal to its constant's name. The class has no methods of its own: callers read
 * the constants, and each literal stays bound to the shared instance. The entries are built in
 * declaration order during class initialization, so COLLECTION has to be declared above all of
 * them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OracleWarehouseBuilderOmbLiterals extends TextLiteralCollection{
	
	/**
	 * Private, so the COLLECTION field below is the only instance; the fixed collection name is
	 * handed to the parent constructor unchanged.
	 */
	private OracleWarehouseBuilderOmbLiterals() {
		super("OracleWarehouseBuilderOmb");
	}

	/**
	 * Static initializers run top to bottom, and every constant below evaluates COLLECTION.new,
	 * which needs a non-null outer instance. Moved under any constant, this field would still be
	 * null when that constant's initializer runs, and class initialization would fail with a
	 * NullPointerException. The field is not final, so assigning it later would not move literals
	 * already bound to the first instance.
	 */
	private static TextLiteralCollection COLLECTION = new OracleWarehouseBuilderOmbLiterals();

	
	 /**
	  * The doubled backslashes yield single backslashes in the text, and the ${...} and %...%
	  * parts are plain characters in this string. The JAR list and copy step are repeated word for
	  * word in the export text below, so an edit to one should be made to both.
	  */
	 public static final TextLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT_DESCRIPTION = COLLECTION
	 .new TextLiteral("bridge_spec_oraclewarehousebuilderomb_import_description",
	 "This bridge requires a working installation of Oracle Warehouse Builder in order to interface with its API. Please ensure that you are able to open OWB and view the metadata objects you are trying to import.\n\nFor OWB v. 11.3, please be sure to follow these steps:"
	 + "\n\n1.  Copy the following .JAR files from: ${MODEL_BRIDGE_HOME}\\java\\ to %OWB_HOME%\\owb\\lib\\ext\\"
	 + "\nMIR.jar"
	 + "\nMIRBridgeConstants.jar"
	 + "\nMIREtlBridgeLib.jar"
	 + "\nMIRExpressionLib.jar"
	 + "\nMIRModelBridge.jar"
	 + "\nOracleWarehouseBuilderOmb.jar"
	 + "\nMIRStitchingUtil.jar"
	 + "\nMIRSummaryUtil.jar"
	 + "\nMIRUtil.jar"
	 + "\n"
	 + "\n2.  Copy the ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\OracleWarehouseBuilderOmb\\mimbexec.bat file into the same OWB directory."
	 + "\n"
	 + "\n"
	 + "\nSUPPORT"
	 + "\nQ: How do I provide metadata to the support team in order to reproduce an issue?"
	 + "\nA: In order to reproduce an issue, an export of the source metadata must be provided. Please see http://docs.oracle.com/cd/E11882_01/owb.112/e17130/change_mgmt.htm#WBINS12000 for details.");
	 /**
	  * Carries the same setup steps as the import text, with a single line break before the steps
	  * and no support section, so the two texts differ only in those parts.
	  */
	 public static final TextLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_EXPORT_DESCRIPTION = COLLECTION
	 .new TextLiteral("bridge_spec_oraclewarehousebuilderomb_export_description",
	 "This bridge requires a working installation of Oracle Warehouse Builder in order to interface with its API. Please ensure that you are able to open OWB and view the metadata objects you are trying to import.\nFor OWB v. 11.3, please be sure to follow these steps:"
	 + "\n"
	 + "\n1.  Copy the following .JAR files from: ${MODEL_BRIDGE_HOME}\\java\\ to %OWB_HOME%\\owb\\lib\\ext\\"
	 + "\nMIR.jar"
	 + "\nMIRBridgeConstants.jar"
	 + "\nMIREtlBridgeLib.jar"
	 + "\nMIRExpressionLib.jar"
	 + "\nMIRModelBridge.jar"
	 + "\nOracleWarehouseBuilderOmb.jar"
	 + "\nMIRStitchingUtil.jar"
	 + "\nMIRSummaryUtil.jar"
	 + "\nMIRUtil.jar"
	 + "\n"
	 + "\n2.  Copy the ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\OracleWarehouseBuilderOmb\\mimbexec.bat file into the same OWB directory.");
 
	/**
	 * Settings come as groups of a label (NAME), a help text (DESC) and an initial value
	 * (DEFAULT), each with its own key suffix.
	 */
	public static final TextLiteral BP_HOST_NAME = COLLECTION
			.new TextLiteral("bp_host_name",
					"Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION
			.new TextLiteral("bp_host_desc",
					"Enter the host name or IP address where the Oracle Warehouse Builder repository server is running.");
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION
			.new TextLiteral("bp_host_default",
					"localhost");
	
	public static final TextLiteral BP_PORT_NAME = COLLECTION
			.new TextLiteral("bp_port_name",
					"Port");
	/**
	 * The number quoted in this help text is the same as the default below, so changing one
	 * without the other leaves the help text out of step.
	 */
	public static final TextLiteral BP_PORT_DESC = COLLECTION
			.new TextLiteral("bp_port_desc",
					"Enter the Oracle Warehouse Builder service port number. The defult value is 1521.");
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION
			.new TextLiteral("bp_port_default",
					"1521");
	

	public static final TextLiteral BP_SERVICE_NAME = COLLECTION
			.new TextLiteral("bp_service_name",
					"Service");
	public static final TextLiteral BP_SERVICE_DESC = COLLECTION
			.new TextLiteral("bp_service_desc",
					"Enter the Oracle Warehouse Builder service name.");
	public static final TextLiteral BP_SERVICE_DEFAULT = COLLECTION
			.new TextLiteral("bp_service_default",
					"orcl");

	
	public static final TextLiteral BP_REPOSITORY_NAME = COLLECTION
			.new TextLiteral("bp_repository_name",
					"Repository");
	public static final TextLiteral BP_REPOSITORY_DESC = COLLECTION
			.new TextLiteral("bp_repository_desc",
					"Enter the Oracle Warehouse Builder Repository name. If this value is omitted the default repository will be used.");
	public static final TextLiteral BP_REPOSITORY_DEFAULT = COLLECTION
			.new TextLiteral("bp_repository_default",
					"");
	/**
	 * This project entry and the one with the E suffix further down share the label "Project" but
	 * have separate keys and help texts, so each can be reworded on its own.
	 */
	public static final TextLiteral BP_PROJECT_I_NAME = COLLECTION
			.new TextLiteral("bp_project_i_name",
					"Project");
	public static final TextLiteral BP_PROJECT_I_DESC = COLLECTION
			.new TextLiteral("bp_project_i_desc",
					"Enter the Oracle Warehouse Builder Project name you wish to import.");
	public static final TextLiteral BP_PROJECT_I_DEFAULT = COLLECTION
			.new TextLiteral("bp_project_i_default",
					"");
	public static final TextLiteral BP_USER_NAME = COLLECTION
			.new TextLiteral("bp_user_name",
					"User");
	public static final TextLiteral BP_USER_DESC = COLLECTION
			.new TextLiteral("bp_user_desc",
					"Enter the database user name on whose behalf the connection is being made. Please ensure that you are able to open OWB and view the metadata objects you are trying to import with this username.");
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION
			.new TextLiteral("bp_user_default",
					"");

	/**
	 * The password label and help text follow the same group pattern as the user entries above.
	 */
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION
			.new TextLiteral("bp_password_name",
					"Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION
			.new TextLiteral("bp_password_desc",
					"Enter the password associated with the database username on whose behalf the connection is being made.");
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION
			.new TextLiteral("bp_password_default",
					"");	
	public static final TextLiteral BP_OWB_HOME_PATH_NAME = COLLECTION
			.new TextLiteral("bp_owb_home_path_name",
					"OWB Home Path");
	/**
	 * The help text embeds its own line breaks and sample paths; each doubled backslash prints as
	 * one.
	 */
	public static final TextLiteral BP_OWB_HOME_PATH_DESC = COLLECTION
			.new TextLiteral("bp_owb_home_path_desc",
					"Enter the path to the Oracle Warehouse Builder home directory.\nAttention !!!\nThe directories are different for OWB 10g and OWB 11g.\nAs usual it is:\nFor OWB 10g:  C:\\OraHome_1\nFor OWB 11g:  C:\\product\\11.1.0\\db_1");
	public static final TextLiteral BP_OWB_HOME_PATH_DEFAULT = COLLECTION
			.new TextLiteral("bp_owb_home_path_default",
					"");

	public static final TextLiteral BP_PROJECT_E_NAME = COLLECTION
			.new TextLiteral("bp_project_e_name",
					"Project");
	public static final TextLiteral BP_PROJECT_E_DESC = COLLECTION
			.new TextLiteral("bp_project_e_desc",
					"Oracle Warehouse Builder Project name to be processing.");
	public static final TextLiteral BP_PROJECT_E_DEFAULT = COLLECTION
			.new TextLiteral("bp_project_e_default",
					"");

	/**
	 * Only a label and a help text are defined for this setting here, with no DEFAULT constant.
	 */
	public static final TextLiteral BP_OVERRIDE_NAME = COLLECTION
			.new TextLiteral("bp_override_name",
					"Override");
	public static final TextLiteral BP_OVERRIDE_DESC = COLLECTION
			.new TextLiteral("bp_override_desc",
					"Override the OWB project if already exists in repository");


				
	/**
	 * This setting likewise has only a label and a help text here; its choices are listed as
	 * separate constants.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_NAME = COLLECTION
			.new TextLiteral("bp_dimensional_modeling_detection_name",
					"Dimensional modeling detection");

	/**
	 * The four quoted choice names in this text must match the choice labels declared just below
	 * character for character. Renaming a choice therefore means editing both places, or the help
	 * will name options the user cannot see.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DESC = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_desc",
					"Select method the bridge will use to infer how tables are to be converted into BI facts and dimensions."
							+ "\n\nThis bridge can use the dimensional role that has been specified for each table (fact, dimension, outrigger) to infer how those tables are converted into BI facts and dimensions when forward-engineering a data model created in a data modeling, or ETL tool, and forward-engineer to an OLAP/BI model. This parameter controls how the table's dimensional role (fact, dimension, outrigger) is to be determined. The bridge may make such a determination, even if the source model did not specify tables dimensional role."
							+ "\n\n'As defined by source model' - Determine dimensional role only as defined in the source model."
							+ "\n\n'Autodetect from relational schema' - Determine dimensional role of fact and dimension tables based on foreign keys.  This algorithm determines a table to be a:"
							+ "\nfact table - if the table has only incoming foreign keys"
							+ "\ndemension table - if the table has with no foreign key relationships to any other tables"
							+"\ndimension table or outrigger table - if the table has outgoing foreign keys and depending on the minimum distance (number of foreign key relationships) to a fact table"
							+ "\n\n'Manually specified Facts and Dimensions' - Manually specify the fact and dimension tables."
							+ "\n\n'Disabled' - No forward engineering to OLAP occurs."
							);
	/**
	 * The four choice labels appear in the same order in which the help text above lists them.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_enum_as_defined_by_source_model",
					"As defined by source model");

	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_enum_autodetect_from_relational_schema",
					"Autodetect from relational schema");

	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_enum_manually_specified_facts_and_dimensions",
					"Manually specified Facts and Dimensions");
	
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_enum_disabled",
					"Disabled");

	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_fact_tables_name",
					"Dimensional modeling detection Fact tables");

	/**
	 * The help text asks for names separated by semicolons, so its own sample value names two
	 * tables: one with a schema prefix and one without.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_fact_tables_desc",
					"Enter a semi-colon separated list of tables to be represented as fact tables."
							+ "\n\nThis bridge can use the dimensional role that has been specified for each table (fact, dimension) to infer how those tables are converted into BI facts and dimensions when forward-engineering a data model created in a data modeling, or ETL tool, and forward-engineer to an OLAP/BI model. This parameter manually controls how the tables are assigned the fact dimensional role. For example:  dbo.Fact1; Fact2");

	/**
	 * Default text for the fact-table list, completing the label, help and default group for that
	 * setting.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_fact_tables_default",
					"");

	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_dimension_tables_name",
					"Dimensional modeling detection Dimension tables");
	
	/**
	 * The help text names the fact-table setting by the exact label declared above, so that label
	 * and this text have to change together.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC = COLLECTION
			.new TextLiteral(
					"bp_dimensional_modeling_detection_dimension_tables_desc",
					"Specify whether the bridge should assume that all tables are dimensions."
							+ "  'True' - Assume that all tables are dimensions"
							+ "\n'False' - Use the dimensional role specified on each table, if any."
							+ "\n\nThe behavior of this option can be combined with the 'Dimensional modeling detection Fact tables' option, so that some tables are handled as facts and the others as dimensions.");
	
	/**
	 * Label and help text for the verbosity switch, whose help lists the False and True choices.
	 */
	public static final TextLiteral BP_VERBOSITY_NAME = COLLECTION
			.new TextLiteral("bp_verbosity_name", "Verbosity");

	public static final TextLiteral BP_VERBOSITY_DESC = COLLECTION
			.new TextLiteral(
					"bp_verbosity_desc",
					"Specify whether the bridge should use high level verbosity during the dimensional modeling forward engineering process."
							+  "\n'False' - Use normal verbosity."
							+ "\n'True' - Additionalff information is printed in the log.");
	

	/**
	 * Label and help for the version choice; the three option labels follow.
	 */
	public static final TextLiteral BP_OWB_VERSION_MODE_NAME = COLLECTION
			.new TextLiteral(
					"bp_owb_version_mode_name",
					"OWB Version");
	
	public static final TextLiteral BP_OWB_VERSION_MODE_DESC = COLLECTION
			.new TextLiteral(
					"bp_owb_version_mode_desc",
					"Specifies the version of OWB.");	
	
	public static final TextLiteral BP_OWB_VERSION_ENUM_AUTO = COLLECTION
			.new TextLiteral(
					"bp_owb_version_enum_auto",
					"Auto detect");

	/**
	 * The key ends in 11_1, but its label covers a range of releases, so the key alone does not
	 * give the full range shown to the user.
	 */
	public static final TextLiteral BP_OWB_VERSION_ENUM_11_1 = COLLECTION
			.new TextLiteral(
					"bp_owb_version_enum_11_1",
					"10g* up to 11gR1");
	
	public static final TextLiteral BP_OWB_VERSION_ENUM_11_2 = COLLECTION
			.new TextLiteral(
					"bp_owb_version_enum_11_2",
					"11gR2");

	
	/**
	 * The whole message is the single slot, so whatever text the caller passes in becomes the
	 * message under this key.
	 */
	public static final TextLiteral DEBUG_MSG = COLLECTION.new TextLiteral(
			"debug_msg",
			"{0}");

	/**
	 * Each of these two templates puts the rejected raw string inside quotes, which makes an empty
	 * or space-only value visible in the log.
	 */
	public static final TextLiteral MSG_ID_WRONG_OMB_BOOL_VALUE = COLLECTION.new TextLiteral(
			"msg_id_wrong_omb_bool_value",
			"Wrong OMB bool string value: \"{0}\"");

	public static final TextLiteral MSG_ID_WRONG_OMB_INT_VALUE = COLLECTION.new TextLiteral(
			"msg_id_wrong_omb_int_value",
			"Wrong OMB int string value: \"{0}\"");

	/**
	 * This and the next two entries are fixed texts with no slots, covering the steps of
	 * connecting and disconnecting.
	 */
	public static final TextLiteral MSG_ID_CONNECTION = COLLECTION.new TextLiteral(
			"msg_id_connection",
			"Connect to OWB repository");

	public static final TextLiteral MSG_ID_ENGINE_CONNECTED = COLLECTION
			.new TextLiteral("msg_id_engine_connected",
					"OWB repository connected");

	public static final TextLiteral MSG_ID_ENGINE_DISCONNECTED = COLLECTION
			.new TextLiteral("msg_id_engine_disconnected",
					"OWB repository disconnected");

	/**
	 * The slot takes the command text that could not be run.
	 */
	public static final TextLiteral MSG_ID_CANNOT_EXEC_OMB_COMMAND = COLLECTION
			.new TextLiteral("msg_id_cannot_exec_omb_command",
					"Can not excute OMB command \"{0}\"");

	/**
	 * Two slots: the first is the requested project name and the second the projects found. For
	 * example, "A" and "B, C" read: Project "A" not found. There are "B, C".
	 */
	public static final TextLiteral MSG_ID_PROJECT_NOT_FOUND = COLLECTION
			.new TextLiteral("msg_id_project_not_found",
					"Project \"{0}\" not found. There are \"{1}\"");

	/**
	 * The only slot takes the connection string that was used.
	 */
	public static final TextLiteral MSG_ID_ENGINE_CONNECT_FAIL = COLLECTION
			.new TextLiteral("msg_id_engine_connect_fail",
					"Connection string: \"{0}\"");

	public static final TextLiteral MSG_ID_UNDEF_PARAM = COLLECTION
			.new TextLiteral("msg_id_undef_param",
					"Undefined parameter \"{0}\"");

	/**
	 * Slot order is parameter name first and value second; passing them the other way round swaps
	 * them in the log.
	 */
	public static final TextLiteral MSG_ID_WRONG_PARAM = COLLECTION
			.new TextLiteral("msg_id_wrong_param",
					"Wrong parameter \"{0}\" value \"{1}\"");

	/**
	 * The first slot names the kind of object and the second the name used in place of the empty
	 * one.
	 */
	public static final TextLiteral MSG_ID_NAME_EMPTY = COLLECTION
			.new TextLiteral("msg_id_name_empty",
					"The {0} name is empty. Default name will be used  \"{1}\"");

	/**
	 * The first slot takes the name as given and the second the adjusted name. The text says later
	 * messages are suppressed, but nothing in this class does that.
	 */
	public static final TextLiteral MSG_ID_NAME_ILLEGAL_CHAR = COLLECTION
			.new TextLiteral(
					"msg_id_name_illegal_char",
					"The name: \"{0}\" contains illegal characters. The name has been adjusted to be \"{1}\". Further messages are suppressed.");

	public static final TextLiteral MSG_ID_NAME_RESERVED_WORD = COLLECTION
			.new TextLiteral(
					"msg_id_name_reserved_word",
					"The name \"{0}\" is OWB reserved word. The suffix \"{1}\" will be added. Further messages are suppressed.");

	/**
	 * With a slot value of ORDERS_HISTORY_ARCHIVE_TABLE and a length of 20, the text reads: Name
	 * too long "ORDERS_HISTORY_ARCHIVE_TABLE". Max name length "20".
	 */
	public static final TextLiteral MSG_ID_NAME_TOO_LONG = COLLECTION
			.new TextLiteral(
					"msg_id_name_too_long",
					"Name too long \"{0}\". Max name length \"{1}\". The name will be truncated. Further messages are suppressed.");

	public static final TextLiteral MSG_ID_NAME_CANNOT_ADJUST = COLLECTION
			.new TextLiteral("msg_id_name_cannot_adjust",
					"Can not adjust name \"{0}\". Further messages are suppressed.");

	/**
	 * The first slot takes the clashing name and the second the name put in its place.
	 */
	public static final TextLiteral MSG_ID_NAME_NOT_UNIQUE = COLLECTION
			.new TextLiteral("msg_id_name_not_unique",
					"The name \"{0}\" is not unique. Substituent name \"{1}\"");

	/**
	 * The first slot takes the description as given and the second the text after replacement.
	 */
	public static final TextLiteral MSG_ID_DESC_ILLEGAL_CHAR = COLLECTION
			.new TextLiteral(
					"msg_id_desc_illegal_char",
					"The description \"{0}\" contains illegal characters. Illegal characters have been replaced \"{1}\"");

	/**
	 * The first slot takes the description and the second the maximum length.
	 */
	public static final TextLiteral MSG_ID_DESC_TOO_LONG = COLLECTION
			.new TextLiteral(
					"msg_id_desc_too_long",
					"Description \"{0}\" too long. Max description length \"{1}\". The description will be truncated");

	/**
	 * In this template and the next, the first slot names the object and the second adds the
	 * reason or message after it.
	 */
	public static final TextLiteral MSG_ID_OBJECT_IS_SKIPPED = COLLECTION
			.new TextLiteral("msg_id_object_is_skipped",
					"The {0} is skipped. {1}");

	public static final TextLiteral MSG_ID_OBJECT_HAS_WARNING = COLLECTION
			.new TextLiteral("msg_id_object_has_warning",
					"The {0} is processed with message: {1}");

	/**
	 * Start and end markers have no slots and read the same on every run.
	 */
	public static final TextLiteral MSG_ID_START_RETRIEVING = COLLECTION
			.new TextLiteral("msg_id_start_retrieving", "Retrieving started");

	public static final TextLiteral MSG_ID_FINISH_PROCESSING = COLLECTION
			.new TextLiteral("msg_id_finish_processing", "Processing completed");

	/**
	 * The first slot takes the kind of object and the second its quoted name.
	 */
	public static final TextLiteral MSG_ID_CANNOT_RETRIVE = COLLECTION
			.new TextLiteral("msg_id_cannot_retrive",
					"Can not retrive {0} \"{1}\"");

	/**
	 * The first slot takes the pass number and the second a count. For example, 2 and 150 read:
	 * Pass 2 completed. Processed: 150 node(s).
	 */
	public static final TextLiteral MSG_ID_PROCESS_STAGE = COLLECTION
			.new TextLiteral("msg_id_process_stage",
					"Pass {0} completed. Processed: {1} node(s)");

	/**
	 * The slot takes the project name being committed.
	 */
	public static final TextLiteral MSG_ID_PROCESS_COMMIT = COLLECTION
			.new TextLiteral("msg_id_process_commit",
					"Commit project \"{0}\"");

	public static final TextLiteral MSG_ID_CANNOT_PROCESS_OBJECT = COLLECTION
			.new TextLiteral("msg_id_cannot_process_object",
					"Can not process object \"{0}\"");

	/**
	 * This entry and the next are fixed headings with no slots.
	 */
	public static final TextLiteral MSG_ID_PROCESSED_WITH_MSG = COLLECTION
			.new TextLiteral(
					"msg_id_processed_with_msg",
					"There is a list of classes which has processing messages.");

	public static final TextLiteral MSG_ID_CYCLIC_REF_LIST = COLLECTION
			.new TextLiteral("msg_id_cyclic_ref_list",
					"There is cyclic references list");

	/**
	 * Same single-slot text as the debug and general message entries; only the key differs, so
	 * callers tell them apart by key.
	 */
	public static final TextLiteral GENERAL_ERROR = COLLECTION.new TextLiteral(
			"general_error",
			"{0}");

	public static final TextLiteral GENERAL_MESSAGE = COLLECTION
			.new TextLiteral("general_message",
					"{0}");
	
	/**
	 * The slot takes the name of the object that was not exported.
	 */
	public static final TextLiteral MSG_ID_SKIP_LOGICAL = COLLECTION
			.new TextLiteral("msg_id_skip_logical",
					"The \"{0}\" is not exportable. Skipped.");
	
	
	/**
	 * The slot takes the detected version text.
	 */
	public static final TextLiteral MSG_OWB_VERSION = COLLECTION
		.new TextLiteral("msg_owb_version",
				"OWB version \"{0}\"");
	
	/**
	 * The text asks the user to set the version explicitly, which the OWB Version setting above
	 * offers through its non-auto choices.
	 */
	public static final TextLiteral MSG_CAN_NOT_DETECT_OWB_VERSION = COLLECTION
			.new TextLiteral("msg_can_not_detect_owb_version",
					"Cant not detect OWB version. Specify version explicitly");
	
}
