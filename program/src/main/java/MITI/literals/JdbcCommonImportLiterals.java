/*
 * Declares the English texts shared by the JDBC import bridges. These are the labels, descriptions
 * and defaults of the connection, filter and content options, plus the many progress, warning and
 * error messages of an import. As their texts name them, the messages come in groups: loading each
 * kind of object, in start, per-schema and finished steps; creating the model's objects; and
 * reporting counts, driver and database details and problems. Every literal is built by the single
 * COLLECTION instance, which the private constructor keeps unique, and each key is its constant's
 * name in lower case.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the options and messages shared by the JDBC import bridges (MBI_JDBC4), written
 * from their names and uses.
 */
public class JdbcCommonImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the COLLECTION field is the only instance. The Athena collection refers to a
	 * text here through this prefix, in its ${JdbcCommonImport.bp_miscellaneous_desc} text.
	 */
	private JdbcCommonImportLiterals() {
		// The prefix must stay equal to MBI_JDBC4.PREFIX.
		super("JdbcCommonImport");
	}

	/** The unique instance of the collection of literals; declared above the literals, which it builds. */
	private static TextLiteralCollection COLLECTION = new JdbcCommonImportLiterals();

	/**
	 * User and password each have a _NAME, _DESC and _DEFAULT literal.
	 */
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The name of the database user the bridge connects as.");
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the database user.");
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");
	/**
	 * The catalog and schema defaults are named _JDBC_DEFAULT, not _GENERIC_DEFAULT like their
	 * names and descriptions, so look them up under those names.
	 */
	public static final TextLiteral BP_CATALOG_GENERIC_NAME = COLLECTION.new TextLiteral("bp_catalog_generic_name", "Catalog");
	public static final TextLiteral BP_CATALOG_GENERIC_DESC = COLLECTION.new TextLiteral("bp_catalog_generic_desc", "The catalog (database) to import. When empty, the connection's current catalog is imported.");
	public static final TextLiteral BP_CATALOG_JDBC_DEFAULT = COLLECTION.new TextLiteral("bp_catalog_jdbc_default", "");
	public static final TextLiteral BP_SCHEMA_GENERIC_NAME = COLLECTION.new TextLiteral("bp_schema_generic_name", "Schema");
	/**
	 * As the text puts it, a value such as SALES;HR%;NOT HR_TMP lists a name, a % pattern and a
	 * name to leave out, separated by semicolons. A name with blanks goes in single quotes.
	 */
	public static final TextLiteral BP_SCHEMA_GENERIC_DESC = COLLECTION.new TextLiteral("bp_schema_generic_desc", "The schemas to import, as a filter: names or patterns with % separated by semicolons, a name in single quotes where it holds blanks, NOT before a name to leave it out. When empty, every schema is imported.");
	public static final TextLiteral BP_SCHEMA_JDBC_DEFAULT = COLLECTION.new TextLiteral("bp_schema_jdbc_default", "");
	public static final TextLiteral BP_IMPORT_STORED_PROCEDURES_NAME = COLLECTION.new TextLiteral("bp_import_stored_procedures_name", "Import stored procedures");
	public static final TextLiteral BP_IMPORT_STORED_PROCEDURES_DESC = COLLECTION.new TextLiteral("bp_import_stored_procedures_desc", "Imports the stored procedures and functions with their arguments.");
	/**
	 * Four levels, each one adding to the one before: none, signature, code with signature, and
	 * lineage with code and signature, as their texts say.
	 */
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_NONE = COLLECTION.new TextLiteral("bp_import_enum_item_none", "None: no stored procedures");
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE = COLLECTION.new TextLiteral("bp_import_enum_item_signature", "Signature: the procedures and their arguments");
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE = COLLECTION.new TextLiteral("bp_import_enum_item_signature_code", "Code, signature: also the procedures' code");
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_LINEAGE = COLLECTION.new TextLiteral("bp_import_enum_item_signature_code_lineage", "Lineage, code, signature: also the lineage the code tells");
	/**
	 * The description lists the same four levels as the items above.
	 */
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_NAME = COLLECTION.new TextLiteral("bp_stored_procedure_details_name", "Stored procedure details");
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_DESC = COLLECTION.new TextLiteral("bp_stored_procedure_details_desc", "How much of the stored procedures is imported: none, their signature, their code too, or the lineage of their code too.");
	/**
	 * The _NOLINEAGE items repeat the texts of the first three levels under keys of their own and
	 * leave out lineage. The two NOLINEAGE option literals below describe only those three levels.
	 */
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_NONE_NOLINEAGE = COLLECTION.new TextLiteral("bp_import_enum_item_none_nolineage", "None: no stored procedures");
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_NOLINEAGE = COLLECTION.new TextLiteral("bp_import_enum_item_signature_nolineage", "Signature: the procedures and their arguments");
	public static final TextLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_NOLINEAGE = COLLECTION.new TextLiteral("bp_import_enum_item_signature_code_nolineage", "Code, signature: also the procedures' code");
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_NAME = COLLECTION.new TextLiteral("bp_stored_procedure_details_nolineage_name", "Stored procedure details");
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_DESC = COLLECTION.new TextLiteral("bp_stored_procedure_details_nolineage_desc", "How much of the stored procedures is imported: none, their signature, or their code too.");
	/**
	 * The index and key options each have a name and a description only.
	 */
	public static final TextLiteral BP_IMPORT_INDEXES_NAME = COLLECTION.new TextLiteral("bp_import_indexes_name", "Import indexes");
	public static final TextLiteral BP_IMPORT_INDEXES_DESC = COLLECTION.new TextLiteral("bp_import_indexes_desc", "Imports the indexes of the tables.");
	public static final TextLiteral BP_IMPORT_KEYS_NAME = COLLECTION.new TextLiteral("bp_import_keys_name", "Import keys");
	public static final TextLiteral BP_IMPORT_KEYS_DESC = COLLECTION.new TextLiteral("bp_import_keys_desc", "Imports the primary, unique and foreign keys.");
	/**
	 * The tables filter uses the same names, % patterns, semicolons and NOT as the schema filter,
	 * but its text does not mention quoting names that hold blanks.
	 */
	public static final TextLiteral BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "Tables, Views");
	public static final TextLiteral BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc", "The tables and views to import, as a filter: names or patterns with % separated by semicolons, NOT before a name to leave it out. When empty, every table and view is imported.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The description names the options the miscellaneous value may hold, each starting with a
	 * dash: -java.memory, the -dp. data profiling options, and -backup or -restore with a folder.
	 * With -restore, the saved backup is imported instead of the database.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Miscellaneous options, each one starting with a dash: e.g. -java.memory 2G, the data profiling options (-dp.query-template ...), -backup <folder> to save the metadata an import loads in the folder, or -restore <folder> to import that backup instead of the database.");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	/**
	 * Connection and driver failures: {0} is the cause here. In the driver message {0} is the
	 * driver and {1} the cause.
	 */
	public static final TextLiteral MSG_CONNECTION_FAILED = COLLECTION.new TextLiteral("msg_connection_failed", "Cannot connect to the database: {0}");
	public static final TextLiteral MSG_LOAD_DRIVER_FAILED = COLLECTION.new TextLiteral("msg_load_driver_failed", "Cannot load the JDBC driver '{0}': {1}");
	/**
	 * {0} is the name that several procedures share.
	 */
	public static final TextLiteral MSG_DUPLICATE_PROC_NAMES = COLLECTION.new TextLiteral("msg_duplicate_proc_names", "Several procedures are named '{0}'; the duplicates are left out.");
	public static final TextLiteral DBG_CONNECTED = COLLECTION.new TextLiteral("dbg_connected", "Connected.");
	public static final TextLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = COLLECTION.new TextLiteral("msg_schemas_list_load_failed", "Cannot load the list of schemas: {0}");
	public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "The connection test failed: {0}");
	/**
	 * Outcome of a connection test: MSG_CONNECTION_TEST_FAILED carries the cause as {0}, while
	 * this text takes no argument.
	 */
	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "The connection test succeeded.");
	public static final TextLiteral MSG_OPERATIONS_LIST_LOAD_FAILED = COLLECTION.new TextLiteral("msg_operations_list_load_failed", "Cannot load the list of operations: {0}");
	public static final TextLiteral MSG_LOADING_SCHEMAS = COLLECTION.new TextLiteral("msg_loading_schemas", "Loading schemas...");
	/**
	 * Each MSG_START_LOADING_ text here and below has a per-schema MSG_LOADING_ partner further
	 * down, which takes the schema as {0}. Each also has a MSG_FINISHED_LOADING_ partner, which
	 * takes a count as {0}; only the finished text for properties takes none.
	 */
	public static final TextLiteral MSG_START_LOADING_CLASSIFIERS = COLLECTION.new TextLiteral("msg_start_loading_classifiers", "Loading tables and views...");
	public static final TextLiteral MSG_START_LOADING_PROCEDURES = COLLECTION.new TextLiteral("msg_start_loading_procedures", "Loading stored procedures...");
	public static final TextLiteral MSG_START_LOADING_FEATURES = COLLECTION.new TextLiteral("msg_start_loading_features", "Loading columns...");
	public static final TextLiteral MSG_START_LOADING_ARGUMENTS = COLLECTION.new TextLiteral("msg_start_loading_arguments", "Loading stored procedure arguments...");
	public static final TextLiteral MSG_START_LOADING_PK = COLLECTION.new TextLiteral("msg_start_loading_pk", "Loading primary keys...");
	public static final TextLiteral MSG_START_LOADING_FK = COLLECTION.new TextLiteral("msg_start_loading_fk", "Loading foreign keys...");
	public static final TextLiteral MSG_START_LOADING_INDEXES = COLLECTION.new TextLiteral("msg_start_loading_indexes", "Loading indexes...");
	public static final TextLiteral MSG_START_LOADING_SYNONYMS = COLLECTION.new TextLiteral("msg_start_loading_synonyms", "Loading synonyms...");
	/**
	 * None of the MSG_SET_ and MSG_CREATING_ texts from here to the synonyms one takes an
	 * argument.
	 */
	public static final TextLiteral MSG_SET_MODELPROP = COLLECTION.new TextLiteral("msg_set_modelprop", "Setting the model properties...");
	public static final TextLiteral MSG_CREATING_METAORIGIN = COLLECTION.new TextLiteral("msg_creating_metaorigin", "Creating the metadata origin...");
	public static final TextLiteral MSG_CREATING_CLASSFIERS = COLLECTION.new TextLiteral("msg_creating_classfiers", "Creating tables and views...");
	public static final TextLiteral MSG_CREATING_FEATURES = COLLECTION.new TextLiteral("msg_creating_features", "Creating columns...");
	public static final TextLiteral MSG_CREATING_PK = COLLECTION.new TextLiteral("msg_creating_pk", "Creating primary keys...");
	public static final TextLiteral MSG_CREATING_INDEXES = COLLECTION.new TextLiteral("msg_creating_indexes", "Creating indexes...");
	public static final TextLiteral MSG_CREATING_FK = COLLECTION.new TextLiteral("msg_creating_fk", "Creating foreign keys...");
	public static final TextLiteral MSG_CREATING_PROCEDURES = COLLECTION.new TextLiteral("msg_creating_procedures", "Creating stored procedures...");
	public static final TextLiteral MSG_CREATING_ARGUMENTS = COLLECTION.new TextLiteral("msg_creating_arguments", "Creating stored procedure arguments...");
	public static final TextLiteral MSG_CREATING_SYNONYMS = COLLECTION.new TextLiteral("msg_creating_synonyms", "Creating synonyms...");
	public static final TextLiteral MSG_LOADING_METADATA_FROM_DBMS = COLLECTION.new TextLiteral("msg_loading_metadata_from_dbms", "Loading metadata from the database...");
	public static final TextLiteral WRN_EMPTY_DATASCHEMA = COLLECTION.new TextLiteral("wrn_empty_dataschema", "The schema '{0}' holds no objects.");
	/**
	 * {0} is the SQL error text.
	 */
	public static final TextLiteral SQL_EXCEPTION = COLLECTION.new TextLiteral("sql_exception", "SQL error: {0}");
	public static final TextLiteral MSG_START_LOADING_STATEMENT = COLLECTION.new TextLiteral("msg_start_loading_statement", "Loading view and procedure SQL...");
	public static final TextLiteral MSG_CREATING_STATEMENT = COLLECTION.new TextLiteral("msg_creating_statement", "Creating view and procedure SQL...");
	/**
	 * The not-found warnings put the missing object as {0} and the object that refers to it as
	 * {1}, e.g. the schema '{0}' of procedure '{1}'. WRN_ARG_NONAME takes only the procedure.
	 */
	public static final TextLiteral WRN_PROC_SCHEMA_NF = COLLECTION.new TextLiteral("wrn_proc_schema_nf", "The schema '{0}' of procedure '{1}' was not found.");
	public static final TextLiteral WRN_PROC_CLASSIFIER_NF = COLLECTION.new TextLiteral("wrn_proc_classifier_nf", "The table '{0}' of procedure '{1}' was not found.");
	public static final TextLiteral WRN_ARG_PROC_NF = COLLECTION.new TextLiteral("wrn_arg_proc_nf", "The procedure '{0}' of argument '{1}' was not found.");
	public static final TextLiteral WRN_ARG_NONAME = COLLECTION.new TextLiteral("wrn_arg_noname", "An argument of procedure '{0}' has no name.");
	public static final TextLiteral WRN_ALIAS_SCHEMA_NF = COLLECTION.new TextLiteral("wrn_alias_schema_nf", "The schema '{0}' of synonym '{1}' was not found.");
	/**
	 * {0} is the repeated name and {1} the object in which it is repeated.
	 */
	public static final TextLiteral ERR_NAME_COLLISION = COLLECTION.new TextLiteral("err_name_collision", "The name '{0}' is used twice in '{1}'.");
	public static final TextLiteral ERR_SYNONYM_LOOP = COLLECTION.new TextLiteral("err_synonym_loop", "The synonym '{0}' refers to itself through other synonyms.");
	/**
	 * Here the order is reversed: {0} is the synonym and {1} the object it points to, which the
	 * text prints first.
	 */
	public static final TextLiteral SYNONYM_NOREF = COLLECTION.new TextLiteral("synonym_noref", "The object '{1}' of synonym '{0}' was not found.");
	/**
	 * Five placeholders: {0} and {1} are printed side by side, {2}.{3} form the version, and {4}
	 * is the class. For example, 4 and 2 as {2} and {3} give version 4.2.
	 */
	public static final TextLiteral MSG_DRIVER_INFO = COLLECTION.new TextLiteral("msg_driver_info", "Driver: {0} {1} (version {2}.{3}), class {4}.");
	/**
	 * {0} is the object that was read twice; the text says the second copy is left out.
	 */
	public static final TextLiteral WRN_DUPLICATE_ENTRY = COLLECTION.new TextLiteral("wrn_duplicate_entry", "The object '{0}' was read twice; the second one is left out.");
	public static final TextLiteral WARN_BAD_SCHEMA_FILTER = COLLECTION.new TextLiteral("warn_bad_schema_filter", "The schema filter '{0}' is not valid.");
	public static final TextLiteral MSG_START_LOADING_TRIGGERS = COLLECTION.new TextLiteral("msg_start_loading_triggers", "Loading triggers...");
	public static final TextLiteral MSG_CREATING_TRIGGERS = COLLECTION.new TextLiteral("msg_creating_triggers", "Creating triggers...");
	/**
	 * Trigger warnings follow the not-found layout above: the schema or table as {0} and the
	 * trigger as {1}.
	 */
	public static final TextLiteral WRN_TRIGG_SCHEMA_NF = COLLECTION.new TextLiteral("wrn_trigg_schema_nf", "The schema '{0}' of trigger '{1}' was not found.");
	public static final TextLiteral WRN_TRIGG_CLASSIFIER_NF = COLLECTION.new TextLiteral("wrn_trigg_classifier_nf", "The table '{0}' of trigger '{1}' was not found.");
	public static final TextLiteral MSG_START_LOADING_SEQUENCES = COLLECTION.new TextLiteral("msg_start_loading_sequences", "Loading sequences...");
	public static final TextLiteral MSG_CREATING_SEQUENCES = COLLECTION.new TextLiteral("msg_creating_sequences", "Creating sequences...");
	/**
	 * WRN_BAD_USER_SCHEMA_NAME names one schema from the filter that the database lacks.
	 * ERR_BAD_SCHEMA_FILTER and MSG_SCHEMES_FILTER_DOESNT_MATCH report, per their texts, a filter
	 * that matches no schema at all.
	 */
	public static final TextLiteral WRN_BAD_USER_SCHEMA_NAME = COLLECTION.new TextLiteral("wrn_bad_user_schema_name", "The schema '{0}' named in the schema filter does not exist in the database.");
	public static final TextLiteral WRN_NO_AVAILABLE_SCHEMES = COLLECTION.new TextLiteral("wrn_no_available_schemes", "The database has no schema the user can read.");
	public static final TextLiteral ERR_BAD_SCHEMA_FILTER = COLLECTION.new TextLiteral("err_bad_schema_filter", "No schema of the database matches the schema filter: {0}");
	/**
	 * {0}.{1} is the lowest supported version and {2}.{3} the database's. With 9, 2, 8 and 1 the
	 * text reads: supports version 9.2 and later; the database is version 8.1.
	 */
	public static final TextLiteral WRN_UNSUPPORTED_MINVERSION = COLLECTION.new TextLiteral("wrn_unsupported_minversion", "The bridge supports version {0}.{1} and later; the database is version {2}.{3}.");
	public static final TextLiteral WRN_SYNONYM_NAME_IS_DUPLICATE = COLLECTION.new TextLiteral("wrn_synonym_name_is_duplicate", "The synonym name '{0}' is used twice.");
	/**
	 * The per-schema load texts take the schema as {0}, and their finished partners take a count
	 * as {0}. For keys and indexes, that count is of key columns, foreign key columns and index
	 * members, not of whole keys or indexes.
	 */
	public static final TextLiteral MSG_LOADING_CLASSIFIERS = COLLECTION.new TextLiteral("msg_loading_classifiers", "Loading tables and views of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_CLASSIFIERS = COLLECTION.new TextLiteral("msg_finished_loading_classifiers", "Loaded {0} tables and views.");
	public static final TextLiteral MSG_LOADING_FEATURES = COLLECTION.new TextLiteral("msg_loading_features", "Loading columns of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_FEATURES = COLLECTION.new TextLiteral("msg_finished_loading_features", "Loaded {0} columns.");
	public static final TextLiteral MSG_LOADING_PROCEDURES = COLLECTION.new TextLiteral("msg_loading_procedures", "Loading stored procedures of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_PROCEDURES = COLLECTION.new TextLiteral("msg_finished_loading_procedures", "Loaded {0} stored procedures.");
	public static final TextLiteral MSG_LOADING_ARGUMENTS = COLLECTION.new TextLiteral("msg_loading_arguments", "Loading arguments of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_ARGUMENTS = COLLECTION.new TextLiteral("msg_finished_loading_arguments", "Loaded {0} arguments.");
	public static final TextLiteral MSG_LOADING_TRIGGERS = COLLECTION.new TextLiteral("msg_loading_triggers", "Loading triggers of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_TRIGGERS = COLLECTION.new TextLiteral("msg_finished_loading_triggers", "Loaded {0} triggers.");
	public static final TextLiteral MSG_LOADING_PK = COLLECTION.new TextLiteral("msg_loading_pk", "Loading primary keys of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_PK = COLLECTION.new TextLiteral("msg_finished_loading_pk", "Loaded {0} key columns.");
	public static final TextLiteral MSG_LOADING_FK = COLLECTION.new TextLiteral("msg_loading_fk", "Loading foreign keys of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_FK = COLLECTION.new TextLiteral("msg_finished_loading_fk", "Loaded {0} foreign key columns.");
	public static final TextLiteral MSG_LOADING_INDEXES = COLLECTION.new TextLiteral("msg_loading_indexes", "Loading indexes of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_INDEXES = COLLECTION.new TextLiteral("msg_finished_loading_indexes", "Loaded {0} index members.");
	public static final TextLiteral MSG_LOADING_SYNONYMS = COLLECTION.new TextLiteral("msg_loading_synonyms", "Loading synonyms of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_SYNONYMS = COLLECTION.new TextLiteral("msg_finished_loading_synonyms", "Loaded {0} synonyms.");
	public static final TextLiteral MSG_LOADING_STATEMENT = COLLECTION.new TextLiteral("msg_loading_statement", "Loading SQL of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_STATEMENT = COLLECTION.new TextLiteral("msg_finished_loading_statement", "Loaded {0} SQL texts.");
	public static final TextLiteral MSG_LOADING_SEQUENCES = COLLECTION.new TextLiteral("msg_loading_sequences", "Loading sequences of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_SEQUENCES = COLLECTION.new TextLiteral("msg_finished_loading_sequences", "Loaded {0} sequences.");
	public static final TextLiteral MSG_START_LOADING_PROPERTIES = COLLECTION.new TextLiteral("msg_start_loading_properties", "Loading database properties...");
	public static final TextLiteral MSG_LOADING_PROPERTIES = COLLECTION.new TextLiteral("msg_loading_properties", "Loading properties of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_PROPERTIES = COLLECTION.new TextLiteral("msg_finished_loading_properties", "Loaded the database properties.");
	/**
	 * Four counts, in this order: {0} schemas, {1} tables and views, {2} columns and {3}
	 * procedures.
	 */
	public static final TextLiteral MSG_METADATA_LOADED = COLLECTION.new TextLiteral("msg_metadata_loaded", "Metadata loaded: {0} schemas, {1} tables and views, {2} columns, {3} procedures.");
	public static final TextLiteral MSG_CREATING_SCHEMES = COLLECTION.new TextLiteral("msg_creating_schemes", "Creating schemas...");
	public static final TextLiteral MSG_CREATING_CONSTRAINTS = COLLECTION.new TextLiteral("msg_creating_constraints", "Creating constraints...");
	/**
	 * {0} is the name used twice and {1} the name the second object gets instead.
	 */
	public static final TextLiteral DBG_NAME_COLLISION_RESOLVED = COLLECTION.new TextLiteral("dbg_name_collision_resolved", "The name '{0}' is used twice; the second object is named '{1}'.");
	/**
	 * Same version layout as MSG_DRIVER_INFO, without the class: {0} {1}, then {2}.{3}.
	 */
	public static final TextLiteral MSG_DATABASE_INFO = COLLECTION.new TextLiteral("msg_database_info", "Database: {0} {1} (version {2}.{3}).");
	/**
	 * {0} is the table the user may not read.
	 */
	public static final TextLiteral ERR_INSUFFICIENT_TABLE_PRIVILEGIES = COLLECTION.new TextLiteral("err_insufficient_table_privilegies", "The user has not the privileges to read the table '{0}'.");
	/**
	 * {0} is how many warnings were not shown and {1} a warning text they resemble. For example,
	 * 12 as {0} gives a text starting "12 more warnings like".
	 */
	public static final TextLiteral WRN_SUPPRESSED_SUMMARY = COLLECTION.new TextLiteral("wrn_suppressed_summary", "{0} more warnings like '{1}' were not shown.");
	public static final TextLiteral MSG_SCHEMES_FILTER_DOESNT_MATCH = COLLECTION.new TextLiteral("msg_schemes_filter_doesnt_match", "The schema filter matches no schema: {0}");
	/**
	 * {0} is the driver and {1} the URL that the driver does not accept.
	 */
	public static final TextLiteral MSG_VALIDATE_DRIVER_FAILED = COLLECTION.new TextLiteral("msg_validate_driver_failed", "The JDBC driver '{0}' does not accept the URL '{1}'.");
	/**
	 * {0} is the foreign key and {1} the table in which no key it refers to was found.
	 */
	public static final TextLiteral WRN_FOREIGNKEY_WITHOUT_CANDIDATEKEY = COLLECTION.new TextLiteral("wrn_foreignkey_without_candidatekey", "The foreign key '{0}' refers to no key of table '{1}'.");
	public static final TextLiteral ERR_METADATA_ISNT_ACCESSIBLE = COLLECTION.new TextLiteral("err_metadata_isnt_accessible", "The database metadata is not accessible: {0}");
	/**
	 * {0} is the number of errors the import ended with.
	 */
	public static final TextLiteral ERR_MULTIPLE_IMPORT_ERRORS = COLLECTION.new TextLiteral("err_multiple_import_errors", "The import ended with {0} errors.");
	/**
	 * {0} is the table that has no columns.
	 */
	public static final TextLiteral ERR_NO_FEATURES = COLLECTION.new TextLiteral("err_no_features", "The table '{0}' has no columns.");
	public static final TextLiteral ERR_SQL_QUERY_FAILED = COLLECTION.new TextLiteral("err_sql_query_failed", "The query failed: {0}");
	/**
	 * Data profiling and data sampling failures each take the cause as {0}.
	 */
	public static final TextLiteral ERR_PROFILER_FAILED = COLLECTION.new TextLiteral("err_profiler_failed", "Data profiling failed: {0}");
	public static final TextLiteral ERR_PROFILER_SAMPLES_FAILED = COLLECTION.new TextLiteral("err_profiler_samples_failed", "Data sampling failed: {0}");
	/**
	 * Object loading follows the same start, per-schema and finished pattern as the loads above.
	 */
	public static final TextLiteral MSG_START_LOADING_OBJECTS = COLLECTION.new TextLiteral("msg_start_loading_objects", "Loading objects...");
	public static final TextLiteral MSG_LOADING_OBJECTS = COLLECTION.new TextLiteral("msg_loading_objects", "Loading objects of schema '{0}'...");
	public static final TextLiteral MSG_FINISHED_LOADING_OBJECTS = COLLECTION.new TextLiteral("msg_finished_loading_objects", "Loaded {0} objects.");
	/**
	 * The INCR_ texts each take the schema as {0} and tell whether it has changed since the last
	 * import or is being loaded.
	 */
	public static final TextLiteral INCR_SCHEMA_NO_CHANGES = COLLECTION.new TextLiteral("incr_schema_no_changes", "The schema '{0}' has not changed since the last import.");
	public static final TextLiteral INCR_SCHEMA_CHANGES = COLLECTION.new TextLiteral("incr_schema_changes", "The schema '{0}' has changed since the last import.");
	public static final TextLiteral INCR_SCHEMA_LOADING = COLLECTION.new TextLiteral("incr_schema_loading", "Loading the schema '{0}'...");
	/**
	 * {0} is the model and {1} the cause of the failure.
	 */
	public static final TextLiteral ERR_FAILED_IMPORT_MODEL = COLLECTION.new TextLiteral("err_failed_import_model", "The import of the model '{0}' failed: {1}");
	/**
	 * These texts pair with the -backup and -restore options named in BP_MISCELLANEOUS_DESC: {0}
	 * is the backup and {1} the cause.
	 */
	public static final TextLiteral ERR_BACKUP_FAILED = COLLECTION.new TextLiteral("err_backup_failed", "Cannot write the backup '{0}': {1}");
	public static final TextLiteral ERR_RESTORE_FAILED = COLLECTION.new TextLiteral("err_restore_failed", "Cannot read the backup '{0}': {1}");
}
