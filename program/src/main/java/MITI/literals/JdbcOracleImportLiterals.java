/*
 * Holds the user-facing text of the Oracle JDBC import bridge: its description, the display name,
 * help text and default value of each bridge parameter, and one warning message. Every constant is
 * a TextLiteral created through the single COLLECTION instance, which pairs a lookup key with
 * default English text under the collection name JdbcOracleImport. Parameters follow a NAME, DESC
 * and optional DEFAULT naming pattern that shares one key stem. Texts may embed ${Collection.key}
 * references to literals of other collections, and the warning holds a {0} positional slot.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** Literals : JdbcOracleImportLiterals. */
public class JdbcOracleImportLiterals extends TextLiteralCollection {
    /**
     * Private, so the instance held in COLLECTION is the only one; the string passed to the
     * superclass names the collection.
     */
    private JdbcOracleImportLiterals() { super("JdbcOracleImport"); }
    /**
     * Must stay above every literal. Static fields initialize in textual order, and each
     * COLLECTION.new below needs a non-null outer instance, otherwise class initialization fails
     * with a NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new JdbcOracleImportLiterals();


    /**
     * Bridge description shown to users; the first argument is the lookup key and the second is
     * the default text. The ${BridgeLib...} markers name literals of another collection for the
     * bridge name and the common section headers, and the text sends readers to the driver
     * location and User help for requirements.
     */
    public static final TextLiteral BRIDGE_SPEC_JDBCORACLE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcoracle_import_description", "This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Oracle database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures)to produce the data flow lineage.\n\nThis ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).\n\n${BridgeLib.bridge_spec_common_requirements_header}\nSee the driver Location parameter for any JDBC driver requirements.\nSee the User parameter for any user permission requirements.\n\n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\nImportant note about Cursors:\nImporting the metadata structure of a database is a highly recursive activity that is an unusual type of access for a database. Hence, most Oracle databases are not tuned for this type of access. The result is often a message like:\nORA-01000: maximum open cursors exceeded\nThe recommended solution is to contact the Oracle DBA and request an increase in the setting for open_cursors in init.ora.\n\n${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Driver location parameter; its help says every JAR found in the chosen folder is added to
     * the classpath and names the required driver class.
     */
    public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
    public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc", "The JDBC driver folder location where all found JAR files will be added to the CLASSPATH.\nThe Oracle JDBC driver default location is: ${MODEL_BRIDGE_HOME}/java/Jdbc/oracle\n\nThe 'oracle.jdbc.driver.OracleDriver' JDBC driver with the 'Oracle JDBC driver' name is required.\n\n \nJDBC DRIVER DETAILS\n- driver name: Oracle Database 12c Release 1 JDBC Drive (oracle.jdbc.driver.OracleDriver)\n- driver version / build: 12c / 12.1.0.2.0\n- file name: ojdbc7.jar (3,698,857 bytes)\n- file location: ${MODEL_BRIDGE_HOME}/java/Jdbc/oracle");
    public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default", "");
    public static final TextLiteral BP_ORACLE_HOST_NAME = COLLECTION.new TextLiteral("bp_oracle_host_name", "Host");
    /**
     * Host accepts a plain host name, an IP address or a complete JDBC connection string, as this
     * help text shows with one example of each.
     */
    public static final TextLiteral BP_ORACLE_HOST_DESC = COLLECTION.new TextLiteral("bp_oracle_host_desc", "The host name used by JDBC to connect to the database server (localhost by default) e.g.\nMyDatabaseServer.com\n\nor its IP address, e.g.\n192.169.1.2\n\nor its fully qualified JDBC connection string, e.g.\njdbc:oracle:thin:@(DESCRIPTION=(LOAD_BALANCE=on)(ADDRESS=(PROTOCOL=TCP)(HOST=oracleserver1)(PORT=1521))(ADDRESS=(PROTOCOL=TCP)(HOST=oracleserver2)(PORT=1521))(ADDRESS=(PROTOCOL=TCP)(HOST=oracleserver3)(PORT=1521))(CONNECT_DATA=(SERVICE_NAME=orcl)))");
    public static final TextLiteral BP_ORACLE_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_oracle_host_default", "localhost");
    public static final TextLiteral BP_ORACLE_PORT_NAME = COLLECTION.new TextLiteral("bp_oracle_port_name", "Port");
    /**
     * The port help notes that the value is ignored when the host is a full connection string that
     * already carries the port.
     */
    public static final TextLiteral BP_ORACLE_PORT_DESC = COLLECTION.new TextLiteral("bp_oracle_port_desc", "The port used by JDBC to connect to the database server (1521 by default for Oracle).\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port.");
    /**
     * The default port is held as text, like every literal here, so any numeric use must parse it.
     */
    public static final TextLiteral BP_ORACLE_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_oracle_port_default", "1521");
    /**
     * Service has a name and help text but, unlike host and port, no DEFAULT literal in this
     * collection.
     */
    public static final TextLiteral BP_ORACLE_SERVICE_NAME = COLLECTION.new TextLiteral("bp_oracle_service_name", "Service");
    public static final TextLiteral BP_ORACLE_SERVICE_DESC = COLLECTION.new TextLiteral("bp_oracle_service_desc", "The Oracle service name used by JDBC to connect to the database server.");
    public static final TextLiteral BP_ORACLE_USER_NAME = COLLECTION.new TextLiteral("bp_oracle_user_name", "User");
    /**
     * The user help doubles as the permission guide. It asks for create session plus the
     * catalog-select role, or else a select grant on each listed system view, and it recommends
     * testing first with a full administrator account before narrowing privileges.
     */
    public static final TextLiteral BP_ORACLE_USER_DESC = COLLECTION.new TextLiteral("bp_oracle_user_desc", "The user name used by JDBC to connect to the database server.\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name.\n\nUSER PERMISSIONS\nAs with any other bridges, this ${BridgeLib.import_bridge_name} is warranted to be read only and only extracts metadata. Therefore the user of this ${BridgeLib.import_bridge_name} requires much less permissions than classic users needing to read/write data.\n\nHowever, this ${BridgeLib.import_bridge_name} needs a user with (read only) access to system tables in order to access advanced metadata such as the SQL of views or stored procedures which are not implemented in the metadata portion of the JDBC driver, therefore the Database Administrator (DBA) needs to be involved in order get the proper user with enough permissions.\n\nNote that there are no specific instructions as to what are the minimal set of permissions required as it varies from different database types and versions.  In order to ensure that this ${BridgeLib.import_bridge_name} is working properly, one must first import using this ${BridgeLib.import_bridge_name} with a FULL Sys Admin type username (all permissions), i.e., the same type of username that is used to create and maintain the DB. Once this ${BridgeLib.import_bridge_name} is working properly against a given DB, then the DBA may create a user with lesser privileges that still produce a successful result.\n\nIn case of the Oracle database:\nThe user should have permission to create a session as well as role SELECT_CATALOG_ROLE assigned.\nAlternatively, the user may have SELECT permission granted for every individual system table that this ${BridgeLib.import_bridge_name} queries metadata from:\ngrant create session to [user];\ngrant select on all_users to [user];\ngrant select on dba_objects to [user];\ngrant select on dba_tab_comments to [user];\ngrant select on dba_external_locations to [user];\ngrant select on dba_directories to [user];\ngrant select on dba_mviews to [user];\ngrant select on dba_clu_columns to [user];\ngrant select on dba_tab_columns to [user];\ngrant select on dba_col_comments to [user];\ngrant select on dba_constraints to [user];\ngrant select on dba_cons_columns to [user];\ngrant select on dba_indexes to [user];\ngrant select on dba_ind_columns to [user];\ngrant select on dba_procedures to [user];\ngrant select on dba_synonyms to [user];\ngrant select on dba_views to [user];\ngrant select on dba_source to [user];\ngrant select on dba_triggers to [user];\ngrant select on dba_arguments to [user];\ngrant select on dba_sequences to [user];\ngrant select on dba_dependencies to [user];\ngrant select on V_$INSTANCE to [user];\ngrant select on v_$database to [user];");
    /**
     * Unlike its neighbours, this default is named without the ORACLE_ infix, so references must
     * use the name as it stands.
     */
    public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
    public static final TextLiteral BP_ORACLE_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_oracle_schema_name", "Schema");
    /**
     * Schema filter help. Entries are separated by semicolons, a leading or trailing % makes a
     * LIKE pattern, and a NOT prefix turns an entry into an exclusion ANDed with the inclusions.
     * Single quotes protect spaces, and regular expressions go through REGEXP_LIKE. The text also
     * lists the schema names treated as internal and points to the -s miscellaneous option for
     * including system schemas.
     */
    public static final TextLiteral BP_ORACLE_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_oracle_schema_desc", "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\nschema1; schema2\n\nAll user schemas are imported if that list is empty.\n\nAll system schemas (e.g. SysAdmin) and objects are ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n\nSchema name patterns using a SQL like expression syntax:\n\n- Inclusion syntax:\nusing '%, e.g.\nA%; %B; %C%; D\n- start with A or\n- end with B or\n- contain C or\n- equal D\n\n- Exclusion syntax:\nusing 'NOT\", e.g.\nA%; %B; NOT %SYS; NOT 'SYS%'\n- where (name like A% or name like %B)\n- and (name NOT like %SYS)\n- and (name NOT like 'SYS%')\n\n- Special characters:\nusing single quote, e.g.\nOneWord%; 'Two Words%'\n\nIn addition, schema names can be filtered using the regular expressions syntax supported by the Oracle's REGEXP_LIKE() function. The '^Ste(v|ph)en$' pattern returns schemas with a name of Steven or Stephen\n(where name begins with Ste and ends with en and in between is either v or ph).\nHere is an example using the regular expression filter REGEXP_LIKE:\n'^Ste(v|ph)en$'.\nIt contributes to the following SQL filter:\n\"WHERE REGEXP_LIKE (name, '^Ste(v|ph)en$'\"\nSystem users (e.g. SYS) and all objects they own are ignored by default.\nOracle 12c depicts with Y in DBA_USERS.ORACLE_MAINTAINED users that it manages (system/internal schemas).\nOracle 10g and 11g define a list of all system users in http://docs.oracle.com/cd/E11882_01/server.112/e10575/tdpsg_user_accounts.htm#TDPSG20030.\nSee Predefined Administrative and Predefined Non-Administrative User Accounts, but not Predefined Sample Schema User Accounts.\n\nA schema is 'internal' when it uses 'SYSTEM' or 'SYSAUX' default tablespaces or has a name in the list:\n'ANONYMOUS','BI','CTXSYS','DBSNMP','DIP','DMSYS','EXFSYS','LBACSYS','MDDATA','MDSYS','MGMT_VIEW','ODM','ODM_MTR','OLAPSYS','ORDPLUGINS','ORDSYS','OUTLN','OWBRT_SYS','OASPUBLIC','OLAPSYS','PM','REP_OWNER','SI_INFORMTN_SCHEMA','SYS','SYSMAN','SYSTEM','TRACESRV','TSMSYS','WMSYS','WEBSYS','WK_PROXY','WKSYS','WK_TEST','XDB','FLOWS_FILES','WKSYS','WKPROXY','OWBSYS','XS$NULL','WK_TEST','ORACLE_OCM','SH','OE','IX','SPATIAL_CSW_ADMIN_USR','SPATIAL_WFS_ADMIN_USR','APEX_PUBLIC_USER','HR','TECP_SYS','SYSBACKUP','SYSKM','AUDSYS','OJVMSYS'\n\nThe above list includes demo or system schemas that come with the database and not usually created by users.   When you need to import a schema in the list or define the list manually you can use an exclusion pattern.");
    public static final TextLiteral BP_ORACLE_TABLES_NAME = COLLECTION.new TextLiteral("bp_oracle_tables_name", "Tables and views");
    /**
     * The table and view filter help uses the same pattern syntax as the schema filter, without
     * the internal-schema list; the -package.filter option in the Miscellaneous help refers back
     * to this syntax.
     */
    public static final TextLiteral BP_ORACLE_TABLES_DESC = COLLECTION.new TextLiteral("bp_oracle_tables_desc", "The subset of tables to import expressed as a semicolon separated list of tables, e.g.\ntable1; table2\n\nAll user tables are imported if that list is empty.\n\nAll system tables (e.g. SysAdmin) and objects are ignored by default. If system tables are needed, use the Miscellaneous parameter option -s.\n\nTable name patterns using a SQL like expression syntax:\n\n- Inclusion syntax:\nusing '%, e.g.\nA%; %B; %C%; D\n- start with A or\n- end with B or\n- contain C or\n- equal D\n\n- Exclusion syntax:\nusing 'NOT\", e.g.\nA%; %B; NOT %SYS; NOT 'SYS%'\n- where (name like A% or name like %B)\n- and (name NOT like %SYS)\n- and (name NOT like 'SYS%')\n\n- Special characters:\nusing single quote, e.g.\n OneWord%; 'Two Words%'\n\nIn addition, table names can be filtered using regular expressions syntax supported by the Oracle's REGEXP_LIKE() function. The '^Ste(v|ph)en$' pattern\nreturns tables with a name of 'Steven' or 'Stephen' (where name begins with Ste and ends with en and in between is either v or ph).\nHere is an example of regular expression filter REGEXP_LIKE '^Ste(v|ph)en$'.\nIt contributes to the following SQL filter: \"WHERE REGEXP_LIKE (name, '^Ste(v|ph)en$'\"");
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * The Miscellaneous help starts with the shared JDBC option text, pulled in by reference, and
     * then lists the Oracle options. These cover synonym lookup over database links, using the
     * database name as the instance name on clustered databases, package name filtering and
     * cleanup, and -sys.prefix, which removes or replaces the system schema qualifier in metadata
     * queries.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "\n${JdbcCommonImport.bp_miscellaneous_desc}\n\nORACLE DATABASE OPTIONS\n\n-sl\nImport synonym features over dblinks by running an additional data query (may require additional import time and user permisions to access referenced objects).\n\n-v$instance.instance_name \nUse database name as instance name (applicable for Oracle Real Application Clusters (RAC) databases)\n\n-package.filter \nDatabase package name filter that uses the same syntax as the \"Tables and views\" parameter.\n\n-package.cleanup\nCleanup package code after parsing to optimize memory utilization.\n\n-sys.prefix \nRemoves System schema names from metadata queries or replaces them with a user provided prefix. E.g.\n-sys.prefix         // SELECT * FROM dba_objects  \n-sys.prefix meta_   // SELECT * FROM meta_dba_objects\n-sys.prefix        // SELECT * FROM sys.dba_objects");
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

    /**
     * Warning text for a view or materialized view whose SQL text was not extracted; {0} is the
     * positional slot for the statement, and the text advises granting select_catalog_role to the
     * user.
     */
    public static final TextLiteral WRN_LONG_VIEW_NOT_EXTRACTED = COLLECTION.new TextLiteral("wrn_long_view_not_extracted", "Sql text of view/materialized view isn't extracted. select_catalog_role should be granted to the user. Statement: '{0}'");
}
