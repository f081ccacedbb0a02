/*
 * Holds the English texts of the generic JDBC import bridge's options and messages as static
 * TextLiteral constants. Each constant is built on the single private collection instance from a
 * key, which in this file is always the constant's name in lower case, and a default text. Options
 * come as NAME and DESC pairs: a label and its help text. The ERR_ and INFO_ texts are messages
 * whose {0} placeholder takes an argument. Static fields initialize in the order they are written,
 * so the collection exists before any literal attaches to it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the options and messages of the generic JDBC import bridge (MBI_JDBC4GEN), written
 * from their names and uses.
 */
public class JdbcGenericImportLiterals extends TextLiteralCollection {

	private JdbcGenericImportLiterals() {
		// The prefix must stay equal to MBI_JDBC4GEN.PREFIX.
		super("JdbcImport");
	}

	/** The unique instance of the collection of literals; declared above the literals, which it builds. */
	private static TextLiteralCollection COLLECTION = new JdbcGenericImportLiterals();

	/**
	 * COLLECTION.new makes each literal an inner object of COLLECTION. If the COLLECTION
	 * declaration moved below this line, COLLECTION would still be null here and class
	 * initialization would fail with a NullPointerException.
	 */
	public static final TextLiteral BP_DRIVER_CLASS_NAME = COLLECTION.new TextLiteral("bp_driver_class_name", "Driver class");
	public static final TextLiteral BP_DRIVER_CLASS_DESC = COLLECTION.new TextLiteral("bp_driver_class_desc", "The class name of the JDBC driver, e.g. org.postgresql.Driver or org.h2.Driver.");
	public static final TextLiteral BP_URL_JDBC_NAME = COLLECTION.new TextLiteral("bp_url_jdbc_name", "URL");
	public static final TextLiteral BP_URL_JDBC_DESC = COLLECTION.new TextLiteral("bp_url_jdbc_desc", "The JDBC URL of the database, e.g. jdbc:postgresql://localhost:5432/sales.");
	public static final TextLiteral BP_CATALOG_GENERIC_NAME = COLLECTION.new TextLiteral("bp_catalog_generic_name", "Catalog");
	public static final TextLiteral BP_CATALOG_GENERIC_DESC = COLLECTION.new TextLiteral("bp_catalog_generic_desc", "The catalog (database) to import. When empty, the connection's current catalog is imported. For PostgreSQL it is added to the URL.");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The name of the database user; empty when the URL or the driver tells it.");
	public static final TextLiteral BP_VIEW_DEFINITION_EXTRACTING_SQL_NAME = COLLECTION.new TextLiteral("bp_view_definition_extracting_sql_name", "View definition SQL");
	/**
	 * The help text tells users that the query's shape is set by its column count: three columns
	 * are read as schema, view name and SQL, and four add the catalog in front. The user writes
	 * (?) where the list of imported schemas goes, as in the information_schema example.
	 */
	public static final TextLiteral BP_VIEW_DEFINITION_EXTRACTING_SQL_DESC = COLLECTION.new TextLiteral("bp_view_definition_extracting_sql_desc", "A query that returns the SQL of the views: schema, view name, SQL (or catalog, schema, view name, SQL). (?) stands for the list of the imported schemas, e.g. SELECT table_schema, table_name, view_definition FROM information_schema.views WHERE table_schema IN (?)");
	public static final TextLiteral BP_SYNONYM_EXTRACTING_SQL_NAME = COLLECTION.new TextLiteral("bp_synonym_extracting_sql_name", "Synonyms SQL");
	/**
	 * The synonyms query is described by position: the synonym's name, its owner, then the schema
	 * and name of the object it names, and a fifth column.
	 */
	public static final TextLiteral BP_SYNONYM_EXTRACTING_SQL_DESC = COLLECTION.new TextLiteral("bp_synonym_extracting_sql_desc", "A query that returns the synonyms: name, owner, schema and name of the object it names, and a fifth column. (?) stands for the list of the imported schemas.");
	public static final TextLiteral BP_PROCEDURES_EXTRACTING_SQL_NAME = COLLECTION.new TextLiteral("bp_procedures_extracting_sql_name", "Stored procedures SQL");
	/**
	 * This has the same three- or four-column shape as the view query, with code in place of view
	 * SQL, and the same (?) schema list.
	 */
	public static final TextLiteral BP_PROCEDURES_EXTRACTING_SQL_DESC = COLLECTION.new TextLiteral("bp_procedures_extracting_sql_desc", "A query that returns the code of the stored procedures: schema, name, code (or catalog, schema, name, code). (?) stands for the list of the imported schemas. Read when the stored procedure details ask for code.");
	/**
	 * This option's label and help text pair with the two value labels below, which name its two
	 * settings.
	 */
	public static final TextLiteral BP_IS_CASE_SENSITIVE_DATABASE_NAME = COLLECTION.new TextLiteral("bp_is_case_sensitive_database_name", "Case sensitive");
	public static final TextLiteral BP_IS_CASE_SENSITIVE_DATABASE_DESC = COLLECTION.new TextLiteral("bp_is_case_sensitive_database_desc", "Whether the database's names are case sensitive; when empty the bridge asks the driver.");
	public static final TextLiteral BP_IS_CASE_SENSITIVE_VALUE = COLLECTION.new TextLiteral("bp_is_case_sensitive_value", "Case sensitive");
	public static final TextLiteral BP_IS_CASE_INSENSITIVE_VALUE = COLLECTION.new TextLiteral("bp_is_case_insensitive_value", "Case insensitive");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Miscellaneous options: -table.types TABLE,VIEW,... (the table types read); data sampling: -dp.query-template, -dp.query-table-template (@schema, @table), -dp.query-column-template (@schema, @table, @column).");
	/**
	 * {0} takes the database product name; the text says the model's system type becomes JDBC for
	 * a product the bridge does not know.
	 */
	public static final TextLiteral ERR_BAD_SYSTEMTYPE = COLLECTION.new TextLiteral("err_bad_systemtype", "The database product '{0}' is not one the bridge knows; the model's system type is JDBC.");
	/**
	 * {0} takes the schemas that were found.
	 */
	public static final TextLiteral INFO_FOUND_SCHEMAS = COLLECTION.new TextLiteral("info_found_schemas", "Schemas found: {0}");
	/**
	 * This message has no placeholder, so it takes no arguments.
	 */
	public static final TextLiteral ERR_JDBCDRIVER = COLLECTION.new TextLiteral("err_jdbcdriver", "The JDBC driver failed to read the columns (ORA-01427); some columns are not imported.");
}
