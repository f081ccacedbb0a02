/*
 * Holds the English text used by a SQL DDL script import: a long description per script dialect,
 * the name and help text of each import parameter, and runtime error, warning, message and debug
 * strings. When the class loads, it builds one private instance, COLLECTION. Each public constant
 * is then created with COLLECTION.new TextLiteral(key, text), which ties every literal to that
 * instance. Each key is the constant's own name in lower case, so a new entry should keep that
 * pattern. Nothing here fills in text: the ${...} and {0} tokens stay in the strings exactly as
 * written, for whatever code reads the literals.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Stops the compiler from reporting unused members in this class. Apart from COLLECTION and the
 * constructor, no member here is read inside the class itself; the public constants are only
 * reached from outside.
 */
@SuppressWarnings("unused")
public class DdlScriptImportLiterals extends TextLiteralCollection {
    /**
     * Private, so the one instance is the one built for COLLECTION below. Other code gets the
     * texts through the static constants and never constructs this class.
     */
    private DdlScriptImportLiterals() {
        // Passes this collection's name to the base class. The $NON-NLS-n$ markers here and below
        // are plain comments and change nothing at run time.
        super("DdlScriptImport"); // $NON-NLS-1$
    }

    /**
     * This must stay declared above every literal. Static fields initialize in textual order, so
     * each COLLECTION.new TextLiteral(...) below needs COLLECTION to be set already. If it were
     * moved after them, COLLECTION would still be null when those initializers run. The qualified
     * creation would then throw a NullPointerException and class initialization would fail.
     */
    private static TextLiteralCollection COLLECTION = new DdlScriptImportLiterals();

    // --- Bridge Specification
    public final static TextLiteral BRIDGE_SPEC_DDLSCRIPT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscript_import_description", // $NON-NLS-1$
            "This ${BridgeLib.import_bridge_name} parses a directory of " + //$NON-NLS-1$
            "database SQL Data Definition Language (SQL DDL) " + //$NON-NLS-1$
            "scripts to extract all its metadata " + //$NON-NLS-1$
            "(e.g. Schemas, Tables, Columns, Data Types.)" + //$NON-NLS-1$
            " " + //$NON-NLS-1$
            "and " + //$NON-NLS-1$
            "parse any SQL (e.g. Views, Stored Procedures)" + //$NON-NLS-1$
            " to produce the data flow lineage." + //$NON-NLS-1$
            " " + //$NON-NLS-1$
            "\n\n"+"${BridgeLib.bridge_spec_common_requirements_header}\n"+"- DDL vs JDBC:\n"+
                "This ${BridgeLib.import_bridge_name} parses the SQL DDL statements creating schema, tables, views, stored procedures, etc. "+
                        "(which are usually compiled in the database). Such SQL DDL scripts may be incomplete, and may not be in sync with the actual database. "+
                        "Therefore, always prefer the ${BridgeLib.import_bridge_name} importing metadata from the live database via JDBC, "+
                        "instead of this ${BridgeLib.import_bridge_name} parsing SQL DDL (see limitations below).\n\n"+
                "- DDL vs DML:\n"+
                "This ${BridgeLib.import_bridge_name} only parses the SQL Data Definition Language(DDL) statements creating "+
                "schema, tables, views, stored procedures, etc., therefore creating a data model of the database. If the SQL scripts also "+
                "contain statements to insert, update, delete data in tables, then "+
                "you must use the ${BridgeLib.import_bridge_name} importing from the full SQL Data Manipulation Language (DML) "+
                "which creates a Data Integration (DI/ETL/ELT) model. \n\n"+
            "${BridgeLib.bridge_spec_common_faq_header}\n"+
                "n/a\n\n"+
            "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
            "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Hive version of the general description above it. Here the DDL vs JDBC and DDL vs DML
     * sections come first, and then the requirements header, followed by n/a. The FAQ answer names
     * '${MODEL_BRIDGE_HOME}/bin/hive_generate_ddl.sh', and Java keeps that token as literal text
     * like the ${BridgeLib...} ones. Declared public static final rather than public final static;
     * the modifier order has no effect.
     */
    public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTHIVEQL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscripthiveql_import_description", // $NON-NLS-1$
            "This ${BridgeLib.import_bridge_name} parses a directory of " + //$NON-NLS-1$
            "HIVE SQL Data Definition Language (SQL DDL) " + //$NON-NLS-1$
            "scripts to extract all its metadata " + //$NON-NLS-1$
            "(e.g. Schemas, Tables, Columns, Data Types.)" + //$NON-NLS-1$
            " " + //$NON-NLS-1$
            "and " + //$NON-NLS-1$
            "parse any SQL (e.g. Views, Stored Procedures)" + //$NON-NLS-1$
            " to produce the data flow lineage." + //$NON-NLS-1$
            " " + //$NON-NLS-1$
            "\n\n" +

            "- DDL vs JDBC:\n" +
            "This ${BridgeLib.import_bridge_name} parses the SQL DDL statements creating schema, tables, views, stored procedures, etc. " +
            "(which are usually compiled in the database). Such SQL DDL scripts may be incomplete, and may not be in sync with the actual database. " +
            "Therefore, always prefer the ${BridgeLib.import_bridge_name} importing metadata from the live database via JDBC, " +
            "instead of this ${BridgeLib.import_bridge_name} parsing SQL DDL (see limitations below).\n\n" +

            "- DDL vs DML:\n" +
            "This ${BridgeLib.import_bridge_name} only parses the SQL Data Definition Language(DDL) statements creating " +
            "schema, tables, views, stored procedures, etc., therefore creating a data model of the database. If the SQL scripts also " +
            "contain statements to insert, update, delete data in tables, then " +
            "you must use the ${BridgeLib.import_bridge_name} importing from the full SQL Data Manipulation Language (DML) " +
            "which creates a Data Integration (DI/ETL/ELT) model. \n\n" +

            "${BridgeLib.bridge_spec_common_requirements_header}\n" +
            "n/a\n\n" +

            "${BridgeLib.bridge_spec_common_faq_header}\n" +
            "Q:  How do I obtain DDL from a Hadoop Hive server?\n" +
            "A:  Please use the utility provided at '${MODEL_BRIDGE_HOME}/bin/hive_generate_ddl.sh'. Place this utility on the hive cluster (should not matter where).  " +
            "    Once there, remotely connect with a bash shell and execute the utility.  " +
            "It will extract the DDL from all the schemas in the cluster into a file name 'tables.hql'. You may also pass a list of schemas to extract," +
            "    as the first parameter of the utility.\n\n" +

            "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
            "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Oracle version. The requirements header comes before the DDL vs JDBC and DDL vs DML
     * sections, then the FAQ (n/a), limitations and support headers. Every operand of the + chain
     * is a string literal, so Java folds the chain into one compile-time constant and splitting it
     * across lines costs nothing at run time. The trailing spaces on the pieces matter. For
     * example, "parses a directory of " + "Oracle SQL ..." reads "of Oracle"; without the space it
     * would become "ofOracle".
     */
    public final static TextLiteral BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptoracle_import_description",
            "This ${BridgeLib.import_bridge_name} parses a directory of " +
            "Oracle SQL Data Definition Language (SQL DDL) " +
            "scripts to extract all its metadata " +
            "(e.g. Schemas, Tables, Columns, Data Types.)" +
            " " +
            "and " +
            "parse any SQL (e.g. Views, Stored Procedures)" +
            " to produce the data flow lineage. " +
            "\n\n" +

            "${BridgeLib.bridge_spec_common_requirements_header}\n" +
            "- DDL vs JDBC:\n" +
            "This ${BridgeLib.import_bridge_name} parses the SQL DDL statements creating schema, tables, views, stored procedures, etc. " +
            "(which are usually compiled in the database). Such SQL DDL scripts may be incomplete, and may not be in sync with the actual database. " +
            "Therefore, always prefer the ${BridgeLib.import_bridge_name} importing metadata from the live database via JDBC, " +
            "instead of this ${BridgeLib.import_bridge_name} parsing SQL DDL (see limitations below).\n\n" +
            "- DDL vs DML:\n" +
            "This ${BridgeLib.import_bridge_name} only parses the SQL Data Definition Language(DDL) statements creating " +
            "schema, tables, views, stored procedures, etc., therefore creating a data model of the database. If the SQL scripts also " +
            "contain statements to insert, update, delete data in tables, then you must use the ${BridgeLib.import_bridge_name} " +
            "importing from the full SQL Data Manipulation Language (DML) which creates a Data Integration (DI/ETL/ELT) model. \n\n" +

            "${BridgeLib.bridge_spec_common_faq_header}\n" +
            "n/a\n\n" +

            "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
            "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * SQL Server version, with the same section order as the Oracle text: requirements header, the
     * two DDL comparison sections, then the FAQ, limitations and support headers. Each $NON-NLS-1$
     * marker sits between pieces of the + chain as a line comment, so none of them becomes part of
     * the string.
     */
    public final static TextLiteral BRIDGE_SPEC_DDLSCRIPTSQLSERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptsqlserver_import_description", // $NON-NLS-1$
            "This ${BridgeLib.import_bridge_name} parses a directory of " + //$NON-NLS-1$
            "SQL Server SQL Data Definition Language (SQL DDL) " + //$NON-NLS-1$
            "scripts to extract all its metadata " + //$NON-NLS-1$
            "(e.g. Schemas, Tables, Columns, Data Types.)" + //$NON-NLS-1$
            " " + //$NON-NLS-1$
            "and " + //$NON-NLS-1$
            "parse any SQL (e.g. Views, Stored Procedures)" + //$NON-NLS-1$
            " to produce the data flow lineage. " + //$NON-NLS-1$
            "\n\n" +

            "${BridgeLib.bridge_spec_common_requirements_header}\n" +
            "- DDL vs JDBC:\n" +
            "This ${BridgeLib.import_bridge_name} parses the SQL DDL statements creating schema, tables, views, stored procedures, etc. " +
            "(which are usually compiled in the database). Such SQL DDL scripts may be incomplete, and may not be in sync with the actual database. " +
            "Therefore, always prefer the ${BridgeLib.import_bridge_name} importing metadata from the live database via JDBC, " +
            "instead of this ${BridgeLib.import_bridge_name} parsing SQL DDL (see limitations below).\n\n" +

            "- DDL vs DML:\n" +
            "This ${BridgeLib.import_bridge_name} only parses the SQL Data Definition Language(DDL) statements creating " +
            "schema, tables, views, stored procedures, etc., therefore creating a data model of the database. If the SQL scripts also " +
            "contain statements to insert, update, delete data in tables, then you must use the ${BridgeLib.import_bridge_name} " +
            "importing from the full SQL Data Manipulation Language (DML) which creates a Data Integration (DI/ETL/ELT) model. \n\n" +

            "${BridgeLib.bridge_spec_common_faq_header}\n" +
            "Q:  How do I obtain DDL from a Hadoop Hive server?\n" +
            "A:  Please use the utility provided at '${MODEL_BRIDGE_HOME}/bin/hive_generate_ddl.sh'. Place this utility on the hive cluster (should not matter where).  " +
            "    Once there, remotely connect with a bash shell and execute the utility.  " +
            "It will extract the DDL from all the schemas in the cluster into a file name 'tables.hql'. You may also pass a list of schemas to extract," +
            "    as the first parameter of the utility.\n\n" +

            "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
            "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Teradata version, laid out like the Oracle one with an n/a FAQ. After the limitations header
     * come only "\n\n" and then the support header, so the limitations section carries nothing but
     * its header token.
     */
    public final static TextLiteral BRIDGE_SPEC_DDLSCRIPTTERADATA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptteradata_import_description",
            "This ${BridgeLib.import_bridge_name} parses a directory of " +
            "Teradata SQL Data Definition Language (SQL DDL) " +
            "scripts to extract all its metadata " +
            "(e.g. Schemas, Tables, Columns, Data Types.)" +
            " " +
            "and " +
            "parse any SQL (e.g. Views, Stored Procedures)" +
            " to produce the data flow lineage. " +
            "\n\n" +

            "${BridgeLib.bridge_spec_common_requirements_header}\n" +
            "- DDL vs JDBC:\n" +
            "This ${BridgeLib.import_bridge_name} parses the SQL DDL statements creating schema, tables, views, stored procedures, etc. " +
            "(which are usually compiled in the database). Such SQL DDL scripts may be incomplete, and may not be in sync with the actual database. " +
            "Therefore, always prefer the ${BridgeLib.import_bridge_name} importing metadata from the live database via JDBC, " +
            "instead of this ${BridgeLib.import_bridge_name} parsing SQL DDL (see limitations below).\n\n" +
            "- DDL vs DML:\n" +
            "This ${BridgeLib.import_bridge_name} only parses the SQL Data Definition Language(DDL) statements creating " +
            "schema, tables, views, stored procedures, etc., therefore creating a data model of the database. If the SQL scripts also " +
            "contain statements to insert, update, delete data in tables, then " +
            "you must use the ${BridgeLib.import_bridge_name} importing from the full SQL Data Manipulation Language (DML) " +
            "which creates a Data Integration (DI/ETL/ELT) model. \n\n" +

            "${BridgeLib.bridge_spec_common_faq_header}\n" +
            "n/a\n\n" +

            "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
            "${BridgeLib.bridge_spec_common_support_header}");

    /**
     * Parameter texts from here on come as _NAME/_DESC pairs, sometimes with a _DEFAULT, all under
     * a shared bp_ key prefix. This pair covers the parameter that takes the directory of scripts.
     * Two NLS markers appear because this line holds two string literals, the key and the text.
     */
    public final static TextLiteral BP_DDL_FILE_NAME = COLLECTION.new TextLiteral("bp_ddl_file_name", "File"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Help text matching the label above. Both share the bp_ddl_file_ key prefix, so a renamed key
     * has to be changed in both.
     */
    public final static TextLiteral BP_DDL_FILE_DESC = COLLECTION.new TextLiteral("bp_ddl_file_desc", "The directory of database SQL DDL scripts to import."); // $NON-NLS-1$ // $NON-NLS-2$

    /**
     * Label and help text for choosing which SQL dialect the scripts are written in. The choices
     * themselves are the bp_language_enum_ literals below.
     */
    public final static TextLiteral BP_LANGUAGE_NAME = COLLECTION.new TextLiteral("bp_language_name", "Script language"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Its help text talks about "the database SQL DDL scripts", the same wording as the file
     * parameter's description.
     */
    public final static TextLiteral BP_LANGUAGE_DESC = COLLECTION.new TextLiteral("bp_language_desc", "The language of the database SQL DDL scripts to import."); // $NON-NLS-1$ // $NON-NLS-2$

    /**
     * Display labels for the five dialect choices: Hive, Oracle, PostgreSQL, SQLServer and
     * Teradata. Another choice would follow the same bp_language_enum_ key pattern.
     */
    public final static TextLiteral BP_LANGUAGE_ENUM_HIVE = COLLECTION.new TextLiteral("bp_language_enum_hive", "Hive"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Oracle choice. Its label text matches the dialect named in the Oracle description above.
     */
    public final static TextLiteral BP_LANGUAGE_ENUM_ORACLE = COLLECTION.new TextLiteral("bp_language_enum_oracle", "Oracle"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * PostgreSQL choice. Among the long descriptions above, none is named for PostgreSQL.
     */
    public final static TextLiteral BP_LANGUAGE_ENUM_POSTGRESQL = COLLECTION.new TextLiteral("bp_language_enum_postgresql", "PostgreSQL"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * The label is written "SQLServer" with no space, unlike "SQL Server" inside its long
     * description.
     */
    public final static TextLiteral BP_LANGUAGE_ENUM_SQLSERVER = COLLECTION.new TextLiteral("bp_language_enum_sqlserver", "SQLServer"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Teradata choice, last in the list.
     */
    public final static TextLiteral BP_LANGUAGE_ENUM_TERADATA = COLLECTION.new TextLiteral("bp_language_enum_teradata", "Teradata"); // $NON-NLS-1$ // $NON-NLS-2$

    /**
     * Label and help text for the schema name given to objects written without a schema qualifier.
     * A _DEFAULT literal follows under the same bp_default_schema_ prefix.
     */
    public final static TextLiteral BP_DEFAULT_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_default_schema_name", "Default schema"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Help text only. This class holds no logic that applies the default schema.
     */
    public final static TextLiteral BP_DEFAULT_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_default_schema_desc", "The default schema name to be used for the objects that don't have a schema qualifier defined."); // $NON-NLS-1$ // $NON-NLS-2$
    public final static TextLiteral BP_DEFAULT_SCHEMA_DEFAULT = COLLECTION.new TextLiteral("bp_default_schema_default", ""); // $NON-NLS-1$ // $NON-NLS-2$

    /**
     * Label and help text for the parameter that limits which tables and views are imported.
     */
    public final static TextLiteral BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "Tables, Views"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Describes a semicolon-separated pattern list. For example, per this text, "A%; %B; NOT %SYS"
     * keeps names starting with A or ending with B, minus those ending in SYS. In Java source, \'
     * is just a single quote, so the last example reads ' OneWord%; 'Two Words%'' with a leading
     * space. Newlines here are written as \n inside the pieces, not taken from the source line
     * breaks.
     */
    public final static TextLiteral BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc", // $NON-NLS-1$
            "The subset of tables to import expressed as a semicolon separated list of tables, e.g.\n" + //$NON-NLS-1$
            "table1; table2\n\n" + //$NON-NLS-1$
            "All user tables are imported if that list is empty.\n\n" + //$NON-NLS-1$
            "All system tables (e.g. SysAdmin) and objects are ignored by default. " +
                    "If system tables are needed, use the Miscellaneous parameter option -s.\n\n" +
            "Table name patterns using a SQL like expression syntax:\n\n" +

            "- Inclusion syntax:\n" +
            "using '%, e.g.\n" +
            "A%; %B; %C%; D\n" +
            "- start with A or\n" +
            "- end with B or\n" +
            "- contain C or\n" +
            "- equal D\n\n" +

            "- Exclusion syntax:\n" +
            "using 'NOT\", e.g.\n" +
            "A%; %B; NOT %SYS; NOT \'SYS%\'\n" +
            "- where (name like A% or name like %B)\n" +
            "- and (name NOT like %SYS)\n" +
            "- and (name NOT like \'SYS%\')\n\n" +

            "- Special characters:\n" +
            "using single quote, e.g.\n" +
            " OneWord%; \'Two Words%\'");

    /**
     * Label and help text for the parameter that limits which schemas are imported, built the same
     * way as the tables pair.
     */
    public final static TextLiteral BP_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_schemas_name", "Schemas"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Same wording as the tables description with "schema" in place of "table". The only other
     * textual difference is that the last example line here has no leading space before OneWord%.
     */
    public final static TextLiteral BP_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_schemas_desc", // $NON-NLS-1$
            "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\n" + //$NON-NLS-1$
            "schema1; schema2\n\n" + //$NON-NLS-1$
            "All user schemas are imported if that list is empty.\n\n" + //$NON-NLS-1$
            "All system schemas (e.g. SysAdmin) and objects are " +
            "ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n\n" +
            "Schema name patterns using a SQL like expression syntax:\n\n" +

            "- Inclusion syntax:\n" +
            "using '%, e.g.\n" +
            "A%; %B; %C%; D\n" +
            "- start with A or\n" +
            "- end with B or\n" +
            "- contain C or\n" +
            "- equal D\n\n" +

            "- Exclusion syntax:\n" +
            "using 'NOT\", e.g.\n" +
            "A%; %B; NOT %SYS; NOT \'SYS%\'\n" +
            "- where (name like A% or name like %B)\n" +
            "- and (name NOT like %SYS)\n" +
            "- and (name NOT like \'SYS%\')\n\n" +

            "- Special characters:\n" +
            "using single quote, e.g.\n" +
            "OneWord%; \'Two Words%\'");
    /**
     * Completes the schemas triple, with a _DEFAULT under the same bp_schemas_ prefix as the
     * default schema parameter.
     */
    public final static TextLiteral BP_SCHEMAS_DEFAULT = COLLECTION.new TextLiteral("bp_schemas_default", ""); // $NON-NLS-1$

    // --- Miscellaneous Bridge Parameter
    public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous"); // $NON-NLS-1$ // $NON-NLS-2$
    /**
     * Starts with three ${BridgeLib...} tokens kept as they are, then lists the -s, -e and -p
     * options. Java escapes halve the backslashes: the source "\\:key3withcolon:value3" becomes
     * the text \:key3withcolon:value3, matching the rule that a colon in a key must be escaped
     * with '\'. Likewise \"key 2\" becomes "key 2" in double quotes. The -e text names UTF-8 as
     * the default, as does the unsupported-encoding warning below.
     */
    public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", // $NON-NLS-1$
            "${BridgeLib.bp_misc_common_intro}\n\n"+

            "${BridgeLib.bp_misc_common_general_header}\n"+
            "${BridgeLib.bp_misc_common_java}\n\n"+

            "SQL DDL OPTIONS\n" +
            "-s <pathname>\n" +
            "Path to the key/value pair file that will be used to preprocess the script files and replace shell parameters with the actual values. " +
                    "The path can be escaped with double quotes if it contains spaces or any special characters. " +
                    "The colon character (:) must be escaped with '\\' if it is part of a parameter name. " +
                    "The file (referred to by the pathname) must have the following format:\n" +
                    "key1:value1\n"+
                    "\"key 2\":value2\n"+
                    "\\:key3withcolon:value3\n"+
                    "E.g.\n"+
                    "-s J:\\MIMB\\map_of_shell_parameters.txt\n\n" +
            "-e <encoding>\n" +
            "This value will be used to load text from the specified script files. By default, UTF-8 will be used. E.g. \n"+
                 "-e UTF-16\n"+
                 "-e UTF-16BE\n"+
                 "-e US-ASCII\n"+
                 "-e ISO-8859-1\n\n"+
            "-p <warehouse path>\n" +
            "Warehouse path. /user/hive/warehouse by default. E.g.\n" +
                    "-p /user/hive/temp");

    // --- Runtime Errors
    public final static TextLiteral ERR_MISSING_REQUIRED_FILE = COLLECTION.new TextLiteral("err_missing_required_file", // $NON-NLS-1$
            "Could not find required file: {0}"); // $NON-NLS-1$
    /**
     * Each runtime text from the missing-file error down to the debug message carries exactly one
     * {0} slot. Java leaves it as plain characters; this one wraps it in single quotes, unlike the
     * missing-file error just above.
     */
    public final static TextLiteral ERR_FAILED_LOAD_FILE = COLLECTION.new TextLiteral("err_failed_load_file", // $NON-NLS-1$
            "Failed to access/read file: '{0}'"); // $NON-NLS-1$
    // --- Runtime Warnings
    public final static TextLiteral WRN_UNSUPPORTED_ENCODING = COLLECTION.new TextLiteral("wrn_unsupported_encoding", // $NON-NLS-1$
            "Encoding '{0}' is not supported. Default value 'UTF-8' will be used instead."); // $NON-NLS-1$

    // --- Runtime Messages
    public final static TextLiteral MSG_LOADING_METADATA_START = COLLECTION.new TextLiteral("msg_loading_metadata_start", // $NON-NLS-1$
            "Loading metadata from file '{0}' started."); // $NON-NLS-1$

    /**
     * Text for a path that is a directory. Like its neighbours, it has one quoted {0} slot and a
     * lower-case key matching the constant name.
     */
    public final static TextLiteral ERR_FILE_IS_DIR = COLLECTION.new TextLiteral("err_file_is_dir", // $NON-NLS-1$
            "It is directory '{0}'"); // $NON-NLS-1$
    /**
     * Text for a system file, with the same single quoted {0} slot as the directory error above.
     */
    public final static TextLiteral ERR_FILE_IS_SYSTEM = COLLECTION.new TextLiteral("err_file_is_system", // $NON-NLS-1$
            "The file is system '{0}'"); // $NON-NLS-1$

    // --- Runtime Debugs
    public final static TextLiteral DBG_SUBSTITUTIONS = COLLECTION.new TextLiteral("dbg_substitutions", // $NON-NLS-1$
            "The following substitutions took place: '{0}'"); // $NON-NLS-1$

}
