/*
 * Holds the default English texts of the JDBC Netezza import bridge in one collection named
 * JdbcNetezzaImport: the bridge description, plus a display name, help text and default value for
 * the driver location, host, port, database, user and miscellaneous parameters, and a name and
 * help text for schema. Each public constant is an inner TextLiteral created through
 * COLLECTION.new, so it belongs to the single instance built by the private constructor. Each
 * literal pairs a lowercase lookup key with its default text, and that text may embed ${...}
 * references to other collections, such as ${BridgeLib.import_bridge_name}. Host defaults to
 * localhost and port to 5480, which the port help text says is ignored when Host holds a full JDBC
 * connection string.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text message literal collection for the JDBC Netezza import bridge local content.
 */
public class JdbcNetezzaImportLiterals
	extends TextLiteralCollection
{
	
	/**
	 * Private constructor.
	 */
	private JdbcNetezzaImportLiterals()
	{
		// Names the collection for the superclass, so every key below is registered under
		// JdbcNetezzaImport. The constructor is private, which means the static COLLECTION field
		// is the only instance. Static fields are initialized in source order, so COLLECTION must
		// stay declared above the literal constants. If a constant were moved above it,
		// COLLECTION.new would run while COLLECTION is still null, and class initialization would
		// fail with a NullPointerException. The schema entry has a name and help text but no
		// default literal. The miscellaneous help text is only a newline followed by a reference
		// to the common JDBC import's description.
		super("JdbcNetezzaImport");
	}

	/** The text literals collection instance. */
	private static TextLiteralCollection COLLECTION = new JdbcNetezzaImportLiterals();

    /** Text literal. */
    public static final TextLiteral BRIDGE_SPEC_JDBCNETEZZA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcnetezza_import_description", "This ${BridgeLib.import_bridge_name} uses a JDBC connection to a IBM Netezza database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures)to produce the data flow lineage.\n\nThis ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).  \n\n${BridgeLib.bridge_spec_common_requirements_header}\nSee the driver Location parameter for any JDBC driver requirements.\nSee the User parameter for any user permission requirements.\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");
    /** Text literal. */
    public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
    /** Text literal. */
    public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc", "The JDBC driver folder location where all found JAR files will be added to the CLASSPATH.\nThe IBM Netezza JDBC driver default location is: ${MODEL_BRIDGE_HOME}/java/Jdbc/netezza\n\nThe 'org.netezza.Driver' JDBC driver with the 'Netezza JDBC Driver' name is required.");
    /** Text literal. */
    public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default", "");
    /** Text literal. */
    public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
    /** Text literal. */
    public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host name used by JDBC to connect to the database server (localhost by default) e.g.\nMyDatabaseServer.com\n\nor its IP address, e.g.\n192.169.1.2\n\nor its full qualified JDBC connection string, e.g.\njdbc:netezza://COMPUTER_NAME_OR_IP:PORT/DBname");
    /** Text literal. */
    public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
    /** Text literal. */
    public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
    /** Text literal. */
    public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "The port used by JDBC to connect to the database server (5480 by default for IBM Netezza).\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port.");
    /** Text literal. */
    public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5480");
    /** Text literal. */
    public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
    /** Text literal. */
    public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "The name of the database instance to import.");
    /** Text literal. */
    public static final TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "");
    /** Text literal. */
    public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
    /** Text literal. */
    public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user name used by JDBC to connect to the database server.\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name.\n\nUSER PERMISSIONS\nAs with any other bridges, this ${BridgeLib.import_bridge_name} is warranted to be read only and only extracts metadata. Therefore the user of this ${BridgeLib.import_bridge_name} requires much less permissions than classic users needing to read/write data.\n\nHowever, this ${BridgeLib.import_bridge_name} needs a user with (read only) access to system tables in order to access advanced metadata such as the SQL of views or stored procedures which are not implemented in the metadata portion of the JDBC driver, therefore the Database Administrator (DBA) needs to be involved in order get the proper user with enough permissions.\n\nNote that there are no specific instructions as to what are the minimal set of permissions required as it varies from different database types and versions.  In order to ensure that this ${BridgeLib.import_bridge_name} is working properly, one must first import using this ${BridgeLib.import_bridge_name} with a FULL Sys Admin type username (all permissions), i.e., the same type of username that is used to create and maintain the DB. Once this ${BridgeLib.import_bridge_name} is working properly against a given DB, then the DBA may create a user with lesser privileges that still produce a successful result.\n\nIn case of the IBM Netezza database:\nGRANT LIST ON [database] TO [user];\nGRANT LIST ON [database].[schema].TABLE TO [user];\nGRANT LIST ON [database].[schema].VIEW TO [user];\nGRANT LIST ON [database].[schema].PROCEDURE TO [user];\nGRANT LIST ON [database].[schema].FUNCTION TO [user];\nGRANT LIST ON [database].[schema].SYNONYM TO [user];");
    /** Text literal. */
    public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
    /** Text literal. */
    public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name", "Schema");
    /** Text literal. */
    public static final TextLiteral BP_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_schema_desc", "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\nschema1; schema2\n\nAll user schemas are imported if that list is empty.\n\nAll system schemas (e.g. SysAdmin) and objects are ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n\nSchema name patterns using a SQL like expression syntax:\n\n- Inclusion syntax:\nusing '%, e.g.\nA%; %B; %C%; D\n- start with A or\n- end with B or\n- contain C or\n- equal D\n\n- Exclusion syntax:\nusing 'NOT\", e.g.\nA%; %B; NOT %SYS; NOT 'SYS%'\n- where (name like A% or name like %B)\n- and (name NOT like %SYS)\n- and (name NOT like 'SYS%')\n\n- Special characters:\nusing single quote, e.g.\nOneWord%; 'Two Words%'");
    /** Text literal. */
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /** Text literal. */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "\n${JdbcCommonImport.bp_miscellaneous_desc}");
    /** Text literal. */
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
}
