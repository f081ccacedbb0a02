/*
 * Defines the user-facing text for an Atlas lineage import bridge as constants in a single
 * text-literal collection. The collection holds the bridge description, each parameter's display
 * name, help text and default value, the lineage-direction choice labels, and error and status
 * messages. One private instance is created first, and every constant is then built as an inner
 * TextLiteral of that instance from a lookup key and its English text. Texts embed ${BridgeLib.…}
 * references to shared entries and numbered slots such as {0} for values supplied at run time. No
 * logic runs here; callers only read the static constants.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The serial warning arises only for serializable classes, so the superclass chain is
 * serializable; this class declares no serialVersionUID and silences that warning instead.
 */
@SuppressWarnings("serial")
public class AtlasImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the instance stored in COLLECTION is the only one; "AtlasImport" is handed to
	 * the superclass as this collection's identifier.
	 */
	private AtlasImportLiterals() {super("AtlasImport");}
	
	/**
	 * Must stay declared above every TextLiteral field. Static initializers run in textual order,
	 * and a qualified creation such as COLLECTION.new TextLiteral(...) throws NullPointerException
	 * if COLLECTION is still null, which would make the whole class fail to initialize.
	 */
	private static TextLiteralCollection COLLECTION = new AtlasImportLiterals();
	
    // Bridge metadata
	public final static TextLiteral BRIDGE_SPEC_APACHEATLAS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apacheatlas_import_description", "Atlas repositories contain the Hadoop data store definitions of HDFS files and HIVE tables, as well as the data flow lineage of operations between them.\n" + 
            "Atlas repositories determine such data flow lineage from the execution log of various technologies (Map/Reduce, Pig, Impala, etc) produced by various applications, ingestion framework /ETL /DI jobs.\n" + 
            "The purpose of this Atlas import ${BridgeLib.import_bridge_name} is NOT to extract the data store definitions, instead use the HIVE and HDFS import bridges for that purpose.\n" + 
            "However, the purpose of this Atlas import ${BridgeLib.import_bridge_name} is to extract the data flow lineage (DI processes) between previously imported HDFS and HIVE data stores.\n" + 
            "Note that the dedicated HiveQL or Spark import bridges should be preferred in order to get better detailed feature/column level lineage with correlation to the original scripts.\n" + 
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
     * Carries the same text as the description above but under its own key. A wording change made
     * to one is not carried over to the other.
     */
    public final static TextLiteral BRIDGE_SPEC_HORTONWORKSATLAS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_hortonworksatlas_import_description", "Atlas repositories contain the Hadoop data store definitions of HDFS files and HIVE tables, as well as the data flow lineage of operations between them.\n" + 
            "Atlas repositories determine such data flow lineage from the execution log of various technologies (Map/Reduce, Pig, Impala, etc) produced by various applications, ingestion framework /ETL /DI jobs.\n" + 
            "The purpose of this Atlas import ${BridgeLib.import_bridge_name} is NOT to extract the data store definitions, instead use the HIVE and HDFS import bridges for that purpose.\n" + 
            "However, the purpose of this Atlas import ${BridgeLib.import_bridge_name} is to extract the data flow lineage (DI processes) between previously imported HDFS and HIVE data stores.\n" + 
            "Note that the dedicated HiveQL or Spark import bridges should be preferred in order to get better detailed feature/column level lineage with correlation to the original scripts.\n" + 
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

	// Bridge parameters names and descriptions
    public final static TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
    /**
     * The sample address appears only in the help text. The default below is empty, so no server
     * address is filled in for the user.
     */
    public final static TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "URL of the metadata server.\n" + 
            "e.g. http://localhost:21000/");
    /**
     * An empty default leaves the URL field blank until the user enters one.
     */
    public final static TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "");

    /**
     * Each parameter follows the same pattern: a display name, a description and, for some, a
     * default. Every key string is its field name in lower case, e.g. BP_LOGIN_NAME uses
     * "bp_login_name", so renaming a field and its key together keeps that pairing intact.
     */
    public final static TextLiteral BP_LOGIN_NAME = COLLECTION.new TextLiteral("bp_login_name", "Login");
    public final static TextLiteral BP_LOGIN_DESC = COLLECTION.new TextLiteral("bp_login_desc", "Name of the user account used to connect to metadata server");
    public final static TextLiteral BP_LOGIN_DEFAULT = COLLECTION.new TextLiteral("bp_login_default", "demo_user");

    public final static TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
    public final static TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "Password for the user account used to connect to metadata server.");
    /**
     * The default text is shown literally in the password field until the user replaces it.
     */
    public final static TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "<password>");
    
    /**
     * The Kerberos parameters have a name and a description but no default literal, unlike login
     * and password.
     */
    public final static TextLiteral BP_KRB5_NAME = COLLECTION.new TextLiteral("bp_krb5_name", "Kerberos configuration file");
    public final static TextLiteral BP_KRB5_DESC = COLLECTION.new TextLiteral("bp_krb5_desc", "Path to kerberos krb5 config file (usually krb5.ini or krb5.conf with correct configuration inside)\n" + 
    		"e.g. /etc/krb5/krb5.conf");

    public final static TextLiteral BP_LOGIN_CONF_NAME = COLLECTION.new TextLiteral("bp_login_conf_name", "Kerberos login.conf file");
    /**
     * The help shows a JAAS-style entry for the JDK Kerberos login module, with one directive per
     * line. The keytab path and principal must be set by the user in that file.
     */
    public final static TextLiteral BP_LOGIN_CONF_DESC = COLLECTION.new TextLiteral("bp_login_conf_desc", "Path to login.conf with correct keytab file path and principal name. F.e:\n" + 
    		"client {\n" + 
    		"com.sun.security.auth.module.Krb5LoginModule required\n" + 
    		"useKeyTab=true\n" + 
    		"storeKey=true\n" + 
    		"keyTab=/path/to/userKeytab\n" + 
    		"principal='userName';\n" + 
    		"};");
    
    /**
     * The asset types selected here widen the import beyond assets that take part in processes.
     */
    public final static TextLiteral BP_ASSETS_NAME = COLLECTION.new TextLiteral("bp_assets_name", "Assets");
    /**
     * The help lists the accepted asset type tokens and shows them comma-separated. For example,
     * "hive,file" selects the hive and file types, in addition to the process metadata.
     */
    public final static TextLiteral BP_ASSETS_DESC = COLLECTION.new TextLiteral("bp_assets_desc", "By default, the bridge only imports assets which participate in data processes.  When you need to import assets that do not participate in any process you can use the \u201cAssets\u201d ${BridgeLib.import_bridge_name} parameter. This parameter allows you to specify a list of asset types to import. You may instruct this ${BridgeLib.import_bridge_name} to import the process metadata and import particular asset types only.\n" + 
        	"Here is the list of supported asset types:\n" + 
    		"-file\n" + 
    		"-hive\n" + 
    		"-sqoop\n" + 
    		"-storm(including jms and kafka topics)\n" + 
    		"-falcon\n" + 
    		"-term(including categories)\n" + 
    		"   \n" + 
    		"e.g. hive,file");
    
    public final static TextLiteral BP_PROCESS_TYPE_NAME = COLLECTION.new TextLiteral("bp_process_type_name", "Processes");
    /**
     * The help promises three cases: an empty value imports every listed process type, 'none'
     * imports no processes, and a list such as "hive, sqoop" limits the import to those two types.
     */
    public final static TextLiteral BP_PROCESS_TYPE_DESC = COLLECTION.new TextLiteral("bp_process_type_desc", "You can limit process types this ${BridgeLib.import_bridge_name} should import using the 'Processes' ${BridgeLib.import_bridge_name} parameter.\n" + 
     		"Here is the list of supported process types:\n" + 
    		"-hive\n" + 
    		"-sqoop\n" + 
    		"-storm\n" + 
    		"-falcon\n" + 
    		"\n" +
    		"This ${BridgeLib.import_bridge_name} import all supported process types when the parameter value is empty (default).\n" +
    		"You can type 'none' parameter value to not import any processes.\n" +
    		"e.g. hive, sqoop");
    		
    /**
     * No default literal is declared; the help names 'true' as the value that loads every column
     * of the assets in the lineage.
     */
    public final static TextLiteral BP_LOAD_COLUMNS_NAME = COLLECTION.new TextLiteral("bp_load_columns_name", "Load columns");
    public final static TextLiteral BP_LOAD_COLUMNS_DESC = COLLECTION.new TextLiteral("bp_load_columns_desc", "Set this option to 'true' if You want to load all columns to assets that take part in processes lineage.");
    
    /**
     * The lineage direction is chosen from the three labels declared below.
     */
    public final static TextLiteral BP_LINEAGE_DIRECTION_NAME = COLLECTION.new TextLiteral("bp_lineage_direction_name", "Lineage direction");
    public final static TextLiteral BP_LINEAGE_DIRECTION_DESC = COLLECTION.new TextLiteral("bp_lineage_direction_desc", "Use this parameter to set lineage extract direction");
    /**
     * Each label's key ends in its choice (both, input, output), which ties the displayed word to
     * the choice it selects.
     */
    public final static TextLiteral BP_LINEAGE_DIRECTION_ENUM_BOTH = COLLECTION.new TextLiteral("bp_lineage_direction_enum_both", "Both");
    public final static TextLiteral BP_LINEAGE_DIRECTION_ENUM_INPUT = COLLECTION.new TextLiteral("bp_lineage_direction_enum_input", "Input");
    public final static TextLiteral BP_LINEAGE_DIRECTION_ENUM_OUTPUT = COLLECTION.new TextLiteral("bp_lineage_direction_enum_output", "Output");
    
    /**
     * The filter picks the start entities from which lineage is built, so a narrower query means
     * fewer entities to fetch.
     */
    public final static TextLiteral BP_ENTITIES_QUERY_NAME = COLLECTION.new TextLiteral("bp_entities_query_name", "Entities filter");
    /**
     * The help gives three sample queries, covering a qualified name, a wildcard path and a DSL
     * where-clause. It states that full-text mode fixes the entity type to DataSet.
     */
    public final static TextLiteral BP_ENTITIES_QUERY_DESC = COLLECTION.new TextLiteral("bp_entities_query_desc", "Bridge will import and build lineage using start entities set, filtered by this parameter. The query syntax is exactly the same as in Atlas search ui.\n" +
     	"It is allowed to use basic full-text and advanced DSL mode. Entity type will be set to 'DataSet' when full-text mode is used\n" +
    	"Some queries examples:\n" +
    	"schemaname.tablename\n" +
    	"hdfs://quickstart.cloudera:8020/user/hive/warehouse/customers*\n" +
    	"hive_table where name='test'\n" +
    	"\n" +
     	"To make import faster, please provide as precise as possible query and check filtered entities count in Atlas ui before import.  ");
    
    /**
     * These options are typed as free text and cover both repository handling and Atlas fetching.
     */
    public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * The help opens with the shared ETL options entry, then documents each option with its
     * argument form and an example. For instance, "-threads.count 5" asks for five threads for API
     * requests, and "-connection.timeout 20" matches the stated default of 20 seconds.
     */
    public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_etl_import_options}\n" + 
    		"\n" + 
    		"REPOSITORY OPTIONS\n" + 
    		"-restore.dir <backup directory path>\n" + 
    		"Specify the backup directory to be restorted, e.g.\n" + 
    		"-restore.dir  C:\\test\\restoreDir\n" + 
    		"\n" + 
    		"-connection.timeout <number of seconds>\n" + 
    		"Specify a connection time out (by default 20), e.g:\n" + 
    		"-connection.timeout 20\n" + 
    		"\n" + 
    		"-threads.count <number>\n" + 
    		"Sets the number of threads to use while performing requests to API, e.g.\n" + 
    		"-threads.count 5\n" + 
    		"\n" + 
    		"-cs <comma separated list of connections>\n" + 
    		"Creates Schemas per Connection, e.g.\n" + 
    		"-cs * (create a separate connection for each schema in each connection)\n" + 
    		"-cs c1, c2  (create separate connections for each schema in connections c1 and c2)\n" + 
    		"-cs app1=c.s1 (create a connection named app1 for the schema s1 in the connection c)\n" +    		
    		"\n" +    		
    		"ATLAS OPTIONS\n" +
    		"-entities.limit <max number of entities>\n" +
    		"Specify the maximum number of entities to fetch per filtering by Entities filter parameter value, e.g.\n" +
    		"-entities.limit 1000\n" +
    		
    		"-request.limit <number of entities per one request>\n" + 
    		"Specify the number of entities to fetch per one offset request filtering by Entities filter parameter value, e.g.\n" + 
    		"-request.limit 1000\n" +
    		"Unlimited by default (or limited by Atlas server configurations).\n" +
    		
    		"-hive.support.quoted.identifiers <identifiers>\n" + 
    		"Default is none, sets this option to enable regex-based column specification, e.g.\n" + 
    		"-hive.support.quoted.identifiers none\n" +
       		
    		"\n" +
    		"-ignore.deleted\n" + 
    		"Use this option to disable loading of deleted entities");    		    
    
    /**
     * With an empty default, no miscellaneous options apply unless the user types some.
     */
    public final static TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

    // Bridge messages
    public final static TextLiteral ERR_INCORRECT_PARAM = COLLECTION.new TextLiteral("err_incorrect_param", "Incorect {0} parameter. Please see parameter info for more details.");	// to show problems with parameters
    /**
     * Messages prefixed ERR_ report failures and those prefixed ST_ report progress. Each
     * {0}-style slot must receive an argument from the caller.
     */
    public final static TextLiteral ERR_EMPTY_RESPONSE = COLLECTION.new TextLiteral("err_empty_response", "Empty api response for {0} loading.");
    /**
     * Slot {0} receives the server address. The text ends with a colon that introduces the error
     * detail reported after it.
     */
    public final static TextLiteral ERR_WRONG_RESPONSE = COLLECTION.new TextLiteral("err_wrong_response", "Failed to connect to server at '{0}' using the provided Login and Password. Please review and correct the following error:");
    /**
     * Slot {0} names the process whose parsing failed.
     */
    public final static TextLiteral ERR_PROCESS_BUILDING = COLLECTION.new TextLiteral("err_process_building", "Error occurred while parsing process {0}");
    /**
     * Paired with the restore message below; slot {0} in each receives the backup file path.
     */
    public final static TextLiteral ERR_WRITING_TO_BACKUP_FILE = COLLECTION.new TextLiteral("err_writing_to_backup_file", "Error writting to backup file {0}");
    public final static TextLiteral ERR_RESTORING_TEMP_FILE = COLLECTION.new TextLiteral("err_restoring_temp_file", "Error restoring from backup file {0}");
    /**
     * Status counterpart of the write error above, reporting where the backup data was saved.
     */
    public final static TextLiteral ST_STORED_BC = COLLECTION.new TextLiteral("st_stored_bc", "Saved backup data to {0}");
    public final static TextLiteral ST_LOADED = COLLECTION.new TextLiteral("st_loaded", "Loaded {0}");
    /**
     * Slot {0} holds the overall result reported at the end of an import.
     */
    public final static TextLiteral ST_IMPORTED_TOTALLY = COLLECTION.new TextLiteral("st_imported_totally", "Totally imported {0}");
    /**
     * Slot {0} receives the backup directory or file being read back.
     */
    public final static TextLiteral ST_RESTORING_BC = COLLECTION.new TextLiteral("st_restoring_bc", "Restoring backup data from {0}");
    /**
     * Takes three slots, filled in order: {0} is the source, {1} the target and {2} any trailing
     * detail. A caller that supplies fewer values leaves a slot unfilled.
     */
    public final static TextLiteral ST_IMPORTING_FROM = COLLECTION.new TextLiteral("st_importing_from", "Importing from {0} to {1} {2}");
    /**
     * Slot {0} receives the version reported by the metadata server once connected.
     */
    public final static TextLiteral ST_TOOL_VERSION = COLLECTION.new TextLiteral("st_tool_version", "Connected to metadata server. Version:{0}");
    /**
     * A general progress line in which {0} names what is being imported.
     */
    public final static TextLiteral ST_IMPORTING = COLLECTION.new TextLiteral("st_importing", "Importing {0}");
}
