/*
 * Defines the user-facing text for the SSIS package import and export: the bridge descriptions,
 * the name and help text of each bridge parameter, and the progress, warning and error messages. A
 * single private instance of the collection is built first, and every public constant is then
 * created as an inner TextLiteral bound to that instance with a lowercase key and an English
 * default text. Callers read the constants directly. Message texts carry numbered slots such as
 * {0} and {1}, which the caller fills with values in that order.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds literals only. It has no behaviour of its own beyond what TextLiteralCollection provides,
 * and all its state lives in the static fields below.
 */
public class MicrosoftSqlServerIsLiterals extends TextLiteralCollection
{
    /**
     * The constructor is private, so the only instance ever created is the one assigned to
     * COLLECTION inside this class.
     */
    private MicrosoftSqlServerIsLiterals()
    {
        // Passes the collection name up to the superclass; the keys of every literal below are
        // grouped under it.
        super("MicrosoftSqlServerIs");
    }

    /**
     * Must stay declared above every literal, because static initializers run in source order and
     * each literal evaluates COLLECTION.new. If this line moved below them, COLLECTION would still
     * be null when the first literal was built, and class initialization would fail with a
     * NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerIsLiterals();

    /**
     * Import bridge description. The ${BridgeLib...} tokens are kept unexpanded in the text, and
     * the n/a lines fill the requirements and FAQ sections under the shared headers.
     */
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERIS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_microsoftsqlserveris_import_description",
            "The ${BridgeLib.import_bridge_name} imports SSIS Packages from a dtsx file.\n" +
                    "\n" +
                    "${BridgeLib.bridge_spec_common_requirements_header}\n" +
                    "n/a\n" +
                    " \n" +
                    "${BridgeLib.bridge_spec_common_faq_header}\n" +
                    "n/a\n" +
                    "\n" +
                    "${BridgeLib.bridge_spec_common_limitations_header}\n" +
                    "\n" +
                    "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Export description with the same section layout as the import one. Only the opening
     * paragraphs differ; the header tokens and the n/a placeholders match.
     */
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERIS_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_microsoftsqlserveris_export_description",
            "Exporting ETL objects into Microsoft Data Transformation Service formated package (dtsx).\n"
                    + "The export ${BridgeLib.export_bridge_name} isn't dependent on any Microsoft libraries and can be used on Linux systems. Supports exporting for Data Flow Task with most common Transformations.\n\n"
                    + "${BridgeLib.bridge_spec_common_requirements_header}\n"
                    + "n/a\n" +
                    " \n" +
                    "${BridgeLib.bridge_spec_common_faq_header}\n" +
                    "n/a\n" +
                    "\n" +
                    "${BridgeLib.bridge_spec_common_limitations_header}\n" +
                    "\n" +
                    "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Import and export each declare a parameter called "File" under separate keys, bp_file_i_*
     * and bp_file_e_*. Their help text can then differ, since one names the file to read and the
     * other the output path.
     */
    public static final TextLiteral BP_FILE_I_NAME = COLLECTION.new TextLiteral("bp_file_i_name", "File");
    /**
     * The help text requires connection-manager files to sit beside the package, matching the
     * lookup warned about in WRN_MISSING_EXTERNAL_CONNECTION.
     */
    public static final TextLiteral BP_FILE_I_DESC = COLLECTION.new TextLiteral("bp_file_i_desc",
            "Specify the DTSX file path to import from.\nAll depended external connection files with 'conmg' extension must be in the same directory.");
    /**
     * Default value for the import File parameter. The export side declares no matching default
     * literal.
     */
    public static final TextLiteral BP_FILE_I_DEFAULT = COLLECTION.new TextLiteral("bp_file_i_default", "");

    /**
     * Export-side File parameter name, shown with the same label as the import one.
     */
    public static final TextLiteral BP_FILE_E_NAME = COLLECTION.new TextLiteral("bp_file_e_name", "File");
    public static final TextLiteral BP_FILE_E_DESC = COLLECTION.new TextLiteral("bp_file_e_desc",
            "Specify the DTSX output file path.");

    /**
     * The directory parameter is the alternative to File. The help text tells the user to leave it
     * empty when File is used, so the two are not meant to be set together.
     */
    public static final TextLiteral BP_DIR_I_NAME = COLLECTION.new TextLiteral("bp_dir_i_name", "Directory");
    public static final TextLiteral BP_DIR_I_DESC = COLLECTION.new TextLiteral("bp_dir_i_desc",
            "Path to directory containing DTSX files to import. Leave it empty when using the 'File' parameter.\n"
                    + "All depended external connection files with 'conmg' extension must be in the same directory.");

    /**
     * Export-only parameter that names the configuration file written next to the package.
     * ERR_CANT_WRITE_CONFIG_FILE, WRN_OVERWRITE_CONFIG_FILE and MSG_WROTE_CONFIG_FILE report on
     * that write.
     */
    public static final TextLiteral BP_CONFIG_FILE_NAME = COLLECTION.new TextLiteral("bp_config_file_name", "Configuration file");
    public static final TextLiteral BP_CONFIG_FILE_DESC = COLLECTION.new TextLiteral("bp_config_file_desc",
            "Connection information for each schema will be written in this dtsConfig file. Edit this file before adding the output dtsx file to your project. \n"
                    + "Name this carefully - the output dtsx file will contain this configuration file name.");

    /**
     * Password for a protected package. It pairs with the decryption messages further down.
     */
    public static final TextLiteral BP_PACKAGE_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_package_password_name", "Password");
    public static final TextLiteral BP_PACKAGE_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_package_password_desc",
            "The value of the password for the protected package.");
    /**
     * The default is keyed bp_password_default, not bp_package_password_default, so the key breaks
     * the pattern used by the name and description keys above it.
     */
    public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");

    /**
     * Label for the parameter that points at the file of variable and parameter overrides.
     */
    public static final TextLiteral BP_VARIABLE_VALUES_FILE_NAME = COLLECTION.new TextLiteral("bp_variable_values_file_name", "Variable values file");
    /**
     * Help text that defines the override file syntax for users. It accepts NAMESPACE::name=value
     * lines, either at the root or under [context] headers of the form
     * [Project:project.]package[.task]. Within one context the last definition of a name wins, and
     * a [Package.Task] value beats a [Package] value. For example, with project_parameter_1 set at
     * the root, in [PackageName] and in [PackageName.TaskName], a task inside that package uses
     * the third value.
     */
    public static final TextLiteral BP_VARIABLE_VALUES_FILE_DESC = COLLECTION.new TextLiteral("bp_variable_values_file_desc",
        "MICROSOFT SQL SERVER IS CONFIGURATION OVERRIDE\n"
            + "File defines overrides for SSIS parameters and variables.\n"
            + "\n"
            + "Each definition consists of name and value pair(e.g. param_name=param_value_verride).\n"
            + "Each name should be prefixed with NAMESPACE. For example:\n"
            + "$Project::project_parameter_1=global_override_1\n"
            + "$Package::package_parameter_1=global_override_2\n"
            + "User::user_variable_1=global_override_3\n"
            + "System::system_variable_1=global_override_4\n"
            + "\n"
            + "Configuration pair can be set on ROOT(file beginning) or separated by CONTEXT([Project:project_name.]package_name[.task_name]). For example:\n"
            + "$Project::project_parameter_1=global_override_1 // ROOT override\n"
            + "[PackageName]\n"
            + "$Project::project_parameter_1=global_override_2 // package specific overrride\n"
            + "[PackageName.TaskName]\n"
            + "User::task_variable_1=global_override_3         // task specific override\n"
            + "\n"
            + "For multi-project import CONTEXT requires Project prefix. For example:\n"
            + "$Project::project_parameter_1=global_override_1 // ROOT, all projects override\n"
            + "[Project:Project_1]\n"
            + "$Project::project_parameter_1=global_override_2 // project \"Project_1\" specific overrride\n"
            + "[Project:Project_1.PackageName.TaskName]\n"
            + "$Project::project_parameter_1=global_override_3 // project \"Project_1\" package and task specific overrride\n"
            + "[Project:Project_2.PackageName]\n"
            + "$Project::project_parameter_1=global_override_4 // project \"Project_2\" package specific overrride\n"
            + "\n"
            + "Consider using the file when SSIS employs variables (without reasonable default values) in SQL statements. It should help with understanding lineage through SQL statements.\n"
            + "\n"
            + "When the same variable is defined multiple times in a context, the latest definition is used. However, when the same variable is defined in [Package] and [Package.Task] contexts the definition in the higher level context, [Package.Task] is used.\n"
            + "\n"
            + "Variable names are case sensitive. The file overrides default variable values if any defined in SSIS.");
    /**
     * Default for the override-file parameter, declared like the other *_DEFAULT literals.
     */
    public static final TextLiteral BP_VARIABLE_VALUES_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_variable_values_file_default", "");

    /**
     * The encoding applies only to SQL read from a file connection by an Execute SQL Task, as the
     * description states. It does not apply to the package file itself.
     */
    public static final TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral("bp_encoding_name", "Encoding");
    public static final TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral("bp_encoding_desc",
            "Specifies an encoding character set of the source file for 'Execute SQL Task' when property 'SQLSourceType' is set to 'File connection'.");

    /**
     * Boolean parameter label. Its True and False meanings are spelled out in the description on
     * the next constant.
     */
    public static final TextLiteral BP_TRANSFORMATION_SCRIPT_NAME = COLLECTION.new TextLiteral("bp_transformation_script_name", "Hide transformation scripts");
    /**
     * True wires every script input to every output. False routes inputs and outputs through
     * tables in a '_Script' database, so mappings can be defined between those tables.
     */
    public static final TextLiteral BP_TRANSFORMATION_SCRIPT_DESC = COLLECTION.new TextLiteral("bp_transformation_script_desc",
            "'True'\n"
                    + "Interconnect all inputs to all outputs in Transformation Scripts.\n\n"
                    + "'False'\n"
                    + "Enable specifying mappings between Transformation Script inputs and outputs externally. The inputs go to a table in '_Script' database and outputs come from a table in the database. One can specify mapping relationships between inputs and outputs by defining a mapping between their tables.");

    /**
     * Label for the free-form option string. Its accepted switches are documented in the next
     * literal.
     */
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * Documents the switches accepted in the Miscellaneous string. They are -s for script
     * mappings, -p for the decryption utility path, the -connection.* naming switches,
     * -environment for choosing the environment, and -cd for splitting or merging file
     * connections. For example, -cd a_con=orig_con:/a moves folder /a of orig_con into a new
     * connection called a_con. The -s text repeats the meaning of the False choice of the
     * transformation-script parameter.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
            "${BridgeLib.bp_misc_common_etl_import_options}\n\n"
                    + "MICROSOFT SQL SERVER IS OPTIONS\n"
                    + "-s enable specifying mappings between Transformation Script inputs and outputs externally. In this case, the inputs go to a table in '_Script_' database and outputs come from a table in the database. One can specify mapping relationships between inputs and outputs by defining a mapping between their tables.\n"
                    + "By default the ${BridgeLib.import_bridge_name} interconnect all inputs to all outputs in Transformation Scripts.\n\n"

                    + "-p <path to dtutil.exe>\n"
                    + "The dtutil.exe is a Microsoft utility that can decrypt protected files. It is only available for Windows. This utility is SQL Server version specific. When multiple versions of SQL Server are installed use the appropriate utility version.\n"
                    + "The import attempts to find and use dtutil.exe automatically by looking for the executable by the default location for different SQL Server versions starting from the latest. Utilize this option if the impoprt is unable to locate the dtutil.exe and reports an error. E.g.\n"
                    + "-p 'C:\\Program Files\\Microsoft SQL Server\\120\\DTS\\Binn\\dtutil.exe'\n\n"

                    + "-connection.fullyqualifiedname\n"
                    + "Prefixes connection names with {$project_name}:{$package_name}: tags. Helps to distinguish connections with same name in different packages.\n\n"
                    + "-connection.catalogname <boolean>\n"
                    + "Controls #{$catalog_name} suffix in relation database connection names. \n"
                    + "-connection.catalogname false\n\n"
                    + "-environment <string>\n"
                    + "Specify used Environment in format \"environment_folder\\environment_name\". Actual if environment variable used.\n"
                    + "  \n"
                    + "-cd <string>\n"
                    + "Split or merge file system connections by a directory path.\n"
                    + "Useful to split a connection into two or more root folders, that can be stitched to two or more file stores. To split the connection 'orig_con' into two connections: 'a_con' based upon the 'a' folder and the rest remains in the orig_con connection:\n"
                    + "-cd a_con=orig_con:/a\n\n"
                    + "To split the connection 'orig_con' into two connections: 'a_con\" based upon the 'root/a' folder:\n"
                    + "-cd a_con=orig_con:/root/a - \n\n"
                    + "Useful to merge several connections into one. To merge two connections 'C:' with a root folder 'R1' and 'B:'  with a root folder 'R2' into one connection 'C:' with two root folders - 'R1' and 'R2':\n"
                    + "-cd C:\\=B:\\");
    /**
     * Default for the Miscellaneous parameter, which completes the name, description and default
     * set.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

    /**
     * Output-file messages take one slot, {0}, which holds the file path.
     */
    public static final TextLiteral ERR_CANT_WRITE_FILE = COLLECTION.new TextLiteral("err_cant_write_file", "Can not write output file: {0}");
    public static final TextLiteral WRN_OVERWRITE_FILE = COLLECTION.new TextLiteral("wrn_overwrite_file", "The existing output file will be overwritten: {0}");

    /**
     * Configuration-file write messages cover failure, overwrite and success, each with the path
     * in {0}.
     */
    public static final TextLiteral ERR_CANT_WRITE_CONFIG_FILE = COLLECTION.new TextLiteral("err_cant_write_config_file", "Can not write configuration file: {0}");
    public static final TextLiteral WRN_OVERWRITE_CONFIG_FILE = COLLECTION.new TextLiteral("wrn_overwrite_config_file", "The existing configuration file will be overwritten: {0}");
    public static final TextLiteral MSG_WROTE_CONFIG_FILE = COLLECTION.new TextLiteral("msg_wrote_config_file", "Wrote configuration file: {0}");

    /**
     * Takes two slots: {0} is the connection name and {1} the count of parse errors. The ODBC
     * variant adds a note that the database type is ambiguous.
     */
    public static final TextLiteral MSG_PARSE_ERROR_ODBC = COLLECTION.new TextLiteral("msg_parse_error_odbc", "Connection '{0}' uses an ambiguous 'ODBC' database type. It encountered '{1}' expression parsing error(s).");
    public static final TextLiteral MSG_PARSE_ERROR = COLLECTION.new TextLiteral("msg_parse_error", "Connection '{0}' encountered {1} expression parsing errors.");
    /**
     * Progress messages for each package file and each package. Each takes the file or package
     * name in {0}.
     */
    public static final TextLiteral MSG_PARSING_FILE = COLLECTION.new TextLiteral("msg_parsing_file", "Parsing XML file '{0}'...");
    public static final TextLiteral MSG_PROCESSING_MODEL = COLLECTION.new TextLiteral("msg_processing_model", "Processing Package '{0}'...");
    /**
     * Reported when the file given in {0} is not recognised as a package XML document.
     */
    public static final TextLiteral ERR_NOT_SSIS_FILE = COLLECTION.new TextLiteral("err_not_ssis_file", "File '{0}' is not Microsoft SSIS XML");
    /**
     * DEBUG_MSG, ERROR_MSG and INFO_MSG are pass-through texts whose whole content is {0}. They
     * let callers log arbitrary text at a chosen level through this collection.
     */
    public static final TextLiteral DEBUG_MSG = COLLECTION.new TextLiteral("debug_msg", "{0}");
    public static final TextLiteral ERROR_MSG = COLLECTION.new TextLiteral("error_msg", "{0}");
    public static final TextLiteral MSG_PROCESSING_EXTERNAL_CONNECTION = COLLECTION.new TextLiteral("msg_processing_external_connection", "Loading external connection manager '{0}'...");

    /**
     * {0} is the name of the mandatory bridge parameter that was left unset.
     */
    public static final TextLiteral TOOL_INVALID_MANDATORY_OPTION = COLLECTION.new TextLiteral("tool_invalid_mandatory_option", "Mandatory bridge parameter '{0}' is not set");
    /**
     * Decryption messages. The first reports the encrypted file in {0}. The rest report, in turn,
     * that decryption needs Windows, that it failed, that the utility could not be found, that it
     * succeeded, and that the -p path is invalid.
     */
    public static final TextLiteral MSG_PROCESSING_ENCRYPTED_FILE = COLLECTION.new TextLiteral("msg_processing_encrypted_file", "The file {0} is encrypted.");
    public static final TextLiteral ERROR_DECRYPT_WINDOWS_ONLY = COLLECTION.new TextLiteral("error_decrypt_windows_only", "The source file {0} is encrypted. It can be decrypted on Windows only.");
    public static final TextLiteral ERROR_CAN_NOT_DECRYPT = COLLECTION.new TextLiteral("error_can_not_decrypt", "Can not decrypt the source file {0}. Please check tool's output in the log for details.");
    /**
     * This text and ERROR_CAN_NOT_DECRYPT_PATH_INVALID take no slots, so callers pass no arguments
     * to them.
     */
    public static final TextLiteral ERROR_CAN_NOT_DECRYPT_MISSING_UTIL = COLLECTION.new TextLiteral("error_can_not_decrypt_missing_util", "The dtutil.exe tool is not found in default locations. Please provide the path to dtutil.exe with -p option in the Miscellaneous parameter.");
    public static final TextLiteral DEBUG_DECRYPTED_FILE = COLLECTION.new TextLiteral("debug_decrypted_file", "The file {0} is decrypted successfully.");
    public static final TextLiteral ERROR_CAN_NOT_DECRYPT_PATH_INVALID = COLLECTION.new TextLiteral("error_can_not_decrypt_path_invalid", "The path to dtutil.exe specified by -p option in the Miscellaneous parameter is not valid.");
    /**
     * Explains a case of user-key encryption where only the encrypting user can decrypt. It has no
     * slot and is meant to follow a failed decryption.
     */
    public static final TextLiteral INFO_CAN_NOT_DECRYPT_WITHUSERKEY = COLLECTION.new TextLiteral("info_can_not_decrypt_withuserkey", "When a package is encrypted with the EncryptAllWithUserKey option, only the user who created/exported the package can decrypt it. Please run the application on behalf of the user who encrypted the package.");
    public static final TextLiteral INFO_MSG = COLLECTION.new TextLiteral("info_msg", "{0}");

    /**
     * {0} is the external connection name. The text points the user at the same directory rule
     * stated in the File and Directory help texts.
     */
    public static final TextLiteral WRN_MISSING_EXTERNAL_CONNECTION = COLLECTION.new TextLiteral("wrn_missing_external_connection", "External connection '{0}' is missing. Please make sure that all project files with '.conmgr' extension are in the same directory where the package is located.");
    public static final TextLiteral MSG_PROCESSING_PARAMS = COLLECTION.new TextLiteral("msg_processing_params", "Loading parameters '{0}'...");
    /**
     * Takes three slots in order: {0} is the connection name, {1} its id and {2} its refId.
     * WRN_CONNECTION_INVALID uses the same order.
     */
    public static final TextLiteral MSG_LOADING_CONNECTION = COLLECTION.new TextLiteral("msg_loading_connection", "Loading Connection '{0}' with id '{1}' and refId '{2}'...");
    public static final TextLiteral MSG_LOADING_PROJECT = COLLECTION.new TextLiteral("msg_loading_project", "Loading Project '{0}'");
    public static final TextLiteral WRN_FILEDESCRIPTOR_MISSING = COLLECTION.new TextLiteral("wrn_filedescriptor_missing", "File connection '{0}' with id '{1}' is missing format descriptor. Default was applied.");
    public static final TextLiteral WRN_UNSUPPORTED_DB_TYPE_IN_PARAMETERS = COLLECTION.new TextLiteral("wrn_unsupported_db_type_in_parameters", "Found unsupported database connection type in parameter '{0}': '{1}'.");
    /**
     * {0} lists the referenced packages and {1} names the place they are fetched from.
     */
    public static final TextLiteral MSG_LOADING_REFERENCES = COLLECTION.new TextLiteral("msg_loading_references", "Fetching referenced packages '{0}' from '{1}'...");

    /**
     * Override messages use {0} for the overridden name and {1} for the new value. Separate texts
     * distinguish overrides from the global file, the server and the environment.
     */
    public static final TextLiteral MSG_GLOBAL_OVERRIDE_APPLIED = COLLECTION.new TextLiteral("msg_global_override_applied", "Global configuration overrides '{0}' with new value '{1}'");
    public static final TextLiteral MSG_SERVER_OVERRIDE_APPLIED = COLLECTION.new TextLiteral("msg_server_override_applied", "Server configuration overrides '{0}' with new value '{1}'");
    /**
     * {0} is the server parameter and {1} the design value used in its place when no environment
     * is named.
     */
    public static final TextLiteral WRN_ENVIRONMENT_NAME_MISSING = COLLECTION.new TextLiteral("wrn_environment_name_missing", "Server parameter '{0}' references missing environment variable, please specify miscellaneous option '-environment ENV_NAME'. Using design value '{1}'.");
    /**
     * Takes three slots: {0} is the parameter, {1} the environment and {2} the design value used
     * when that environment has no override.
     */
    public static final TextLiteral WRN_ENVIRONMENT_OVERRIDE_MISSING = COLLECTION.new TextLiteral("wrn_environment_override_missing", "Can't find server parameter '{0}' override for environment '{1}'. Using design value '{2}'.");
    public static final TextLiteral MSG_ENVIRONMENT_OVERRIDE_APPLIED = COLLECTION.new TextLiteral("msg_environment_override_applied", "Environment configuration overrides '{0}' with new value '{1}'");
    public static final TextLiteral MSG_PARAMETER_OR_VARIABLE_USED = COLLECTION.new TextLiteral("msg_parameter_or_variable_used", "Used Parameters and Variables({0})");
    /**
     * {1} follows the quoted name with no separator, so the caller supplies any spacing or
     * wording. For example, {0}=Dev and {1}=" (only one found)" yields "Applied default
     * environment 'Dev' (only one found), please ...".
     */
    public static final TextLiteral WRN_ENVIRONMENT_AUTO_SELECTED = COLLECTION.new TextLiteral("wrn_environment_auto_selected", "Applied default environment '{0}'{1}, please specify miscellaneous option '-environment ENV_NAME'");
    /**
     * {0} is the expression name and {1} the expression text that failed to evaluate.
     */
    public static final TextLiteral MSG_EXPRESSION_EXECUTION_ERROR = COLLECTION.new TextLiteral("msg_expression_execution_error", "Expression execution error: expressionName '{0}', expression '{1}'");
    public static final TextLiteral MSG_DESIGN_VALUE_USED = COLLECTION.new TextLiteral("msg_design_value_used", "Using design value '{0}'");

    /**
     * Connection warnings. {0} is always the connection name. The second text adds the id and
     * refId that were judged invalid.
     */
    public static final TextLiteral WRN_CONNECTION_STRING_IS_EMPTY = COLLECTION.new TextLiteral("wrn_connection_string_is_empty", "Connection '{0}' ConnectionString is empty.");
    public static final TextLiteral WRN_CONNECTION_INVALID = COLLECTION.new TextLiteral("wrn_connection_invalid", "Connection '{0}' has invalid id '{1}' and/or refId '{2}'");

    /**
     * Takes no slots. The text states that expression evaluation is turned off after the script
     * engine fails to start.
     */
    public static final TextLiteral ERR_SCRIPT_ENGINE_INITIALIZATION_FAILED = COLLECTION.new TextLiteral("err_script_engine_initialization_failed", "Script engine initialization failed, expressions evaluation disabled.");
}
