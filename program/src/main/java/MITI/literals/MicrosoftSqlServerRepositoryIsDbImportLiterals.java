/*
 * Defines the user-facing text for a SQL Server SSIS catalog import bridge: its spec description,
 * its parameter labels, help text and defaults, and its progress and error messages. Each text is
 * a public static TextLiteral built as an inner-class instance of one shared collection object,
 * from a lookup key and a default English text. Every key is the lowercased form of its field's
 * name, so the field name alone tells which key it registers. Static initializers run in textual
 * order, so the shared collection must exist before any literal field is built.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclass of TextLiteralCollection that only declares constants; callers use the static fields
 * and never build an instance themselves.
 */
public class MicrosoftSqlServerRepositoryIsDbImportLiterals extends TextLiteralCollection {
    /**
     * Private, so the single instance is the one created for COLLECTION below; the fixed name
     * string passed to super is the same for every literal in this class.
     */
    private MicrosoftSqlServerRepositoryIsDbImportLiterals() {
        super("MicrosoftSqlServerRepositoryIsDbImport");
    }

    /**
     * Must stay declared above every TextLiteral field: the field initializers dereference
     * COLLECTION with COLLECTION.new, and moving it below them would leave it null when they run
     * and fail class initialization with a NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerRepositoryIsDbImportLiterals();

    /**
     * Text holds ${BridgeLib.…} tokens in place of section headers, each on its own line; the
     * limitations and support headers carry their newlines in front of them, which keeps a blank
     * line between sections.
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYISDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrepositoryisdb_import_description", "The bridge imports Packages from a corresponding SQL Server SSIS Catalog using a JDBC connection.\n\n" +
        "${BridgeLib.bridge_spec_common_requirements_header}\n" +
        "n/a\n" +
        " \n" +
        "${BridgeLib.bridge_spec_common_faq_header}\n"+
        "n/a\n"+
        "\n${BridgeLib.bridge_spec_common_limitations_header}" +
        "\n\n${BridgeLib.bridge_spec_common_support_header}");
    /**
     * Host, user, password and database each come as a NAME, DESC and DEFAULT triple sharing the
     * bp_<param>_ key prefix; the host default is localhost and the database default is SSISDB.
     */
    public static final TextLiteralCollection.TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
    public static final TextLiteralCollection.TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "Host name or IP address where SQL Server Catalog is stored.");
    public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
    public static final TextLiteralCollection.TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
    /**
     * Concatenated with \n\n between paragraphs and single \n before each "- " line, so the
     * permission list renders as separate bullet lines.
     */
    public static final TextLiteralCollection.TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The database username on whose behalf the connection is being made.\n\n"+
            "The SISS DB bridge connects directly to the SQL Server repository database. Thus, this user is a database user, not part of the integrated SSIS permissions.\n\n"+
            "You should grant the following database permissions to this user:\n"+
            "- Server Roles: public for Connect access\n"+
            "- Database Membership: db_reader, ssis_admin.\n\n"+
            "Note, the ssis_admin membership is required for accessing internal stored procedures to extract packages." );
    public static final TextLiteralCollection.TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
    public static final TextLiteralCollection.TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
    public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The database user's password on whose behalf the connection is being made.");
    public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME = COLLECTION.new TextLiteral("bp_repository_name", "Database");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_DESC = COLLECTION.new TextLiteral("bp_repository_desc", "The name of the database.");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_DEFAULT = COLLECTION.new TextLiteral("bp_repository_default", "SSISDB");
    /**
     * The folder filter has only a NAME and DESC literal, with no matching
     * bp_folder_filter_default.
     */
    public static final TextLiteralCollection.TextLiteral BP_FOLDER_FILTER_NAME = COLLECTION.new TextLiteral("bp_folder_filter_name", "Browse Folder Filter");
    public static final TextLiteralCollection.TextLiteral BP_FOLDER_FILTER_DESC = COLLECTION.new TextLiteral("bp_folder_filter_desc", "Enter the name of the 'filter' folders in the SQL Server Integration Service catalog. Use this parameter if you need to limit the scope of repository structure browsing. If specifified, the bridge will only look in these folders for metadata browser.");
    /**
     * Key and field use "project_i" while the displayed label reads "Packages"; the key must stay
     * bp_project_i_name to match the field-name convention.
     */
    public static final TextLiteralCollection.TextLiteral BP_PROJECT_I_NAME = COLLECTION.new TextLiteral("bp_project_i_name", "Packages");
    public static final TextLiteralCollection.TextLiteral BP_PROJECT_I_DESC = COLLECTION.new TextLiteral("bp_project_i_desc", "SQL Server Integration Service package names to be processing.");
    public static final TextLiteralCollection.TextLiteral BP_PROJECT_I_DEFAULT = COLLECTION.new TextLiteral("bp_project_i_default", "");
    /**
     * Shows the same label text, "Password", as BP_PASSWORD_NAME, but under its own key
     * bp_package_password_name, so the two can be looked up and changed independently.
     */
    public static final TextLiteralCollection.TextLiteral BP_PACKAGE_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_package_password_name", "Password");
    public static final TextLiteralCollection.TextLiteral BP_PACKAGE_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_package_password_desc", "The value of the password for the protected package.");
    public static final TextLiteralCollection.TextLiteral BP_VARIABLE_VALUES_FILE_NAME = COLLECTION.new TextLiteral("bp_variable_values_file_name", "Variable values file");
    /**
     * The "// ROOT override" and similar fragments are part of the string, not Java comments, and
     * appear in the help text as written; "\"" yields the literal quotes around project names such
     * as "Project_1".
     */
    public static final TextLiteralCollection.TextLiteral BP_VARIABLE_VALUES_FILE_DESC = COLLECTION.new TextLiteral("bp_variable_values_file_desc", "MICROSOFT SQL SERVER IS CONFIGURATION OVERRIDE" +
        "\nFile defines overrides for SSIS parameters and variables.\n" +
        "\nEach definition consists of name and value pair(e.g. param_name=param_value_verride)." +
        "\nEach name should be prefixed with NAMESPACE. For example:" +
        "\n$Project::project_parameter_1=global_override_1" +
        "\n$Package::package_parameter_1=global_override_2" +
        "\nUser::user_variable_1=global_override_3" +
        "\nSystem::system_variable_1=global_override_4" +
        "\n" +
        "\nConfiguration pair can be set on ROOT(file beginning) or separated by CONTEXT([Project:project_name.]package_name[.task_name]). For example:" +
        "\n$Project::project_parameter_1=global_override_1 // ROOT override" +
        "\n[PackageName]" +
        "\n$Project::project_parameter_1=global_override_2 // package specific overrride" +
        "\n[PackageName.TaskName]" +
        "\nUser::task_variable_1=global_override_3         // task specific override" +
        "\n" +
        "\nFor multi-project import CONTEXT requires Project prefix. For example:" +
        "\n$Project::project_parameter_1=global_override_1 // ROOT, all projects override" +
        "\n[Project:Project_1]" +
        "\n$Project::project_parameter_1=global_override_2 // project \"Project_1\" specific overrride" +
        "\n[Project:Project_1.PackageName.TaskName]" +
        "\n$Project::project_parameter_1=global_override_3 // project \"Project_1\" package and task specific overrride" +
        "\n[Project:Project_2.PackageName]" +
        "\n$Project::project_parameter_1=global_override_4 // project \"Project_2\" package specific overrride" +
        "\n" +
        "\nConsider using the file when SSIS employs variables (without reasonable default values) in SQL statements. " +
        "It should help with understanding lineage through SQL statements." +
        "\n" +
        "\nWhen the same variable is defined multiple times in a context, the latest definition is used. However, when the same variable is defined in [Package] " +
        "and [Package.Task] contexts the definition in the higher level context, [Package.Task] is used." +
        "\n" +
        "\nVariable names are case sensitive. The file overrides default variable values if any defined in SSIS.");

    /**
     * Follows the NAME, DESC, DEFAULT triple pattern, completing the variable values file
     * parameter.
     */
    public static final TextLiteralCollection.TextLiteral BP_VARIABLE_VALUES_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_variable_values_file_default", "");
    public static final TextLiteralCollection.TextLiteral BP_TRANSFORMATION_SCRIPT_NAME = COLLECTION.new TextLiteral("bp_transformation_script_name", "Hide transformation scripts");
    /**
     * Starts with a space before 'True'; the two options are separated by a blank line made by the
     * \n\n after the first paragraph.
     */
    public static final TextLiteralCollection.TextLiteral BP_TRANSFORMATION_SCRIPT_DESC = COLLECTION.new TextLiteral("bp_transformation_script_desc", " 'True'\n" +
        "Interconnect all inputs to all outputs in Transformation Scripts.\n\n" +
        "'False'\n" +
        "Enable specifying mappings between Transformation Script inputs and outputs externally. The inputs go to a table in '_Script' database and outputs come from " +
        "a table in the database. One can specify mapping relationships " +
        "between inputs and outputs by defining a mapping between their tables.");

    public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * Opens with a ${BridgeLib.bp_misc_common_import_options} token, then the bridge's own
     * options, each option name on its own line followed by its text. In Java source "\\" is one
     * backslash, so the help shows environment_folder\environment_name and -cd C:\=B:\.
     */
    public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\n"+
        "MICROSOFT SQL SERVER IS DATABASE OPTIONS\n"+
        "-c \n" +
        "The limit of dtsx packages cache received from the server. This option affects limit if 'Browse Folder Filter' option is empty. By default the bridge imports all packages.\n\n"+
        "-s \n"+
        "Enable specifying mappings between Transformation Script inputs and outputs externally. "+
        "In this case, the inputs go to a table in '_Script_' database and outputs come from a table in the database. "+
        "One can specify mapping relationships between inputs and outputs by defining a mapping between their tables.\n"+
        "By default the bridge interconnect all inputs to all outputs in Transformation Scripts.\n\n"+
        "-connection.fullyqualifiedname\n"+
        "Prefixes connection names with {$project_name}:{$package_name}: tags. Helps to distinguish connections with same name in different packages.\n\n"+
        "-connection.catalogname <boolean>\n"+
        "Controls #{$catalog_name} suffix in relation database connection names. \n"+
        "-connection.catalogname false\n\n"+
        "-environment <string>\n"+
        "Specify used Environment in format \"environment_folder\\environment_name\". Actual if environment variable used.\n\n"+
        "-cd <string>\n"+
        "Split or merge file system connections by a directory path.\n" +
            "Useful to split a connection into two or more root folders, that can be stitched to two or more file stores. "+
        "To split the connection 'orig_con' into two connections: 'a_con' based upon the 'a' folder "+
        "and the rest remains in the orig_con connection:\n" +
            "-cd a_con=orig_con:/a\n"+
        "\n"+
        "To split the connection 'orig_con' into two connections: 'a_con\" based upon the 'root/a' folder:\n"+
        "-cd a_con=orig_con:/root/a - \n"+
        "\n"+
        "Useful to merge several connections into one. To merge two connections 'C:' with a root folder 'R1' and 'B:'" +
            "  with a root folder 'R2' into one connection 'C:' with two root folders - 'R1' and 'R2':\n"+
        "-cd C:\\=B:\\");
    /**
     * Closes the Miscellaneous triple; the Encoding parameter that follows has only NAME and DESC
     * literals.
     */
    public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

    public static final TextLiteralCollection.TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral("bp_encoding_name", "Encoding");
    /**
     * Applies only to 'Execute SQL Task' when SQLSourceType is 'File connection', as the
     * description text states.
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral("bp_encoding_desc", "Specifies an encoding character set of the source file for 'Execute SQL Task' when property 'SQLSourceType' is set to 'File connection'.");



    /**
     * Messages from here on use {0}-style positional slots; for example, MSG_EXPORTING_PACKAGE
     * with the argument Load reads "Extracting package 'Load'" once the slot is filled.
     */
    public static final TextLiteralCollection.TextLiteral MSG_EXPORTING_PACKAGE = COLLECTION.new TextLiteral("msg_exporting_package", "Extracting package '{0}'");
    public static final TextLiteralCollection.TextLiteral MSG_EXPORT_FOLDER = COLLECTION.new TextLiteral("msg_export_folder", "Export children of folder: '{0}'");
    public static final TextLiteralCollection.TextLiteral MSG_CONNECTING = COLLECTION.new TextLiteral("msg_connecting", "Connecting to: {0}");
    public static final TextLiteralCollection.TextLiteral MSG_CONNECTED = COLLECTION.new TextLiteral("msg_connected", "Connected to the SSIS catalog.");
    /**
     * Takes a single {0} slot for the failure detail, in the same pattern as MSG_CONNECTING's
     * target.
     */
    public static final TextLiteralCollection.TextLiteral ERR_CONNECTION_FAILED = COLLECTION.new TextLiteral("err_connection_failed", "Failed to connect to the SSIS catalog: {0}");
    public static final TextLiteralCollection.TextLiteral MSG_GETPROJECT = COLLECTION.new TextLiteral("msg_getproject", "Exporting project '{0}'...");
    public static final TextLiteralCollection.TextLiteral MSG_GETREPOSITORY = COLLECTION.new TextLiteral("msg_getrepository", "Analyzing the catalog strucutre...");
    public static final TextLiteralCollection.TextLiteral MSG_EXPORT_COMPLETE = COLLECTION.new TextLiteral("msg_export_complete", "Export from SSIS catalog completed successfully.");
    public static final TextLiteralCollection.TextLiteral MSG_FOLDER_NOTFOUND = COLLECTION.new TextLiteral("msg_folder_notfound", "Folder '{0}' not found. Skipped...");
    /**
     * Has no slots; it points the user to the -c option, which the Miscellaneous help text
     * documents as the package cache limit.
     */
    public static final TextLiteralCollection.TextLiteral MSG_LIMIT_REACHED = COLLECTION.new TextLiteral("msg_limit_reached", "The packages number limit is reached. Please use '-c' option to increase the limit if need.");
    public static final TextLiteralCollection.TextLiteral ERROR_LOAD_PROJECT = COLLECTION.new TextLiteral("error_load_project", "Failed to load the project '{0}'");
	/**
	 * Two slots filled by position: {0} is the object kind, printed bare, and {1} is the name,
	 * printed in quotes, so the arguments table and MyTable read "Extracting table 'MyTable'".
	 */
	public static final TextLiteralCollection.TextLiteral MSG_EXPORTING_OBJECT = COLLECTION.new TextLiteral("msg_exporting_object", "Extracting {0} '{1}'");
	/**
	 * The parameter's name goes in {0} and its value in {1}, both printed in single quotes.
	 */
	public static final TextLiteralCollection.TextLiteral MSG_EXPORTING_PARAMETER = COLLECTION.new TextLiteral("msg_exporting_parameter", "Extracting parameter '{0}' with value '{1}'");
}
