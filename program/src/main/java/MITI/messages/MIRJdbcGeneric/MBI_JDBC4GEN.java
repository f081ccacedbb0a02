/*
 * Declares the connection, catalog, SQL and case-sensitivity options of a generic JDBC import as
 * static BridgeOptionLiteral constants, plus three MessageLiteral constants for a warning, an info
 * line and an error. Each option pairs a type with a name and a description from
 * JdbcGenericImportLiterals. Every option passes null as its default. The case-sensitivity option
 * is built from the two enumeration values declared just above it, so those values must be
 * initialized first. Callers read the constants directly and get the shared id prefix from
 * prefix().
 */
package MITI.messages.MIRJdbcGeneric;

import MITI.literals.JdbcGenericImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/** Options and messages of the generic JDBC import bridge; the shared ones are in MBI_JDBC4. */
public class MBI_JDBC4GEN {
	/**
	 * A compile-time constant that prefix() hands back unchanged; it is not derived from the class
	 * name MBI_JDBC4GEN.
	 */
	private static final String PREFIX = "JdbcImport";

	public static String prefix() {
		return PREFIX;
	}

	/**
	 * Driver class, URL, catalog and user are STRING options with null defaults, so no value is
	 * preset for any of them.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_CLASS = new BridgeOptionLiteral("Driver class", BridgeOptionType.STRING, JdbcGenericImportLiterals.BP_DRIVER_CLASS_NAME,
			JdbcGenericImportLiterals.BP_DRIVER_CLASS_DESC, null);

	public static final BridgeOptionLiteral BP_URL_JDBC = new BridgeOptionLiteral("URL", BridgeOptionType.STRING, JdbcGenericImportLiterals.BP_URL_JDBC_NAME,
			JdbcGenericImportLiterals.BP_URL_JDBC_DESC, null);

	public static final BridgeOptionLiteral BP_CATALOG_GENERIC = new BridgeOptionLiteral("Catalog", BridgeOptionType.STRING, JdbcGenericImportLiterals.BP_CATALOG_GENERIC_NAME,
			JdbcGenericImportLiterals.BP_CATALOG_GENERIC_DESC, null);

	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionType.STRING, JdbcGenericImportLiterals.BP_USER_NAME,
			JdbcGenericImportLiterals.BP_USER_DESC, null);

	/**
	 * The three SQL options below are free-text STRING options with a null default, like the
	 * connection options above.
	 */
	public static final BridgeOptionLiteral BP_VIEW_DEFINITION_EXTRACTING_SQL = new BridgeOptionLiteral("View definition SQL", BridgeOptionType.STRING,
			JdbcGenericImportLiterals.BP_VIEW_DEFINITION_EXTRACTING_SQL_NAME, JdbcGenericImportLiterals.BP_VIEW_DEFINITION_EXTRACTING_SQL_DESC, null);

	public static final BridgeOptionLiteral BP_SYNONYM_EXTRACTING_SQL = new BridgeOptionLiteral("Synonyms SQL", BridgeOptionType.STRING,
			JdbcGenericImportLiterals.BP_SYNONYM_EXTRACTING_SQL_NAME, JdbcGenericImportLiterals.BP_SYNONYM_EXTRACTING_SQL_DESC, null);

	public static final BridgeOptionLiteral BP_PROCEDURES_EXTRACTING_SQL = new BridgeOptionLiteral("Stored procedures SQL", BridgeOptionType.STRING,
			JdbcGenericImportLiterals.BP_PROCEDURES_EXTRACTING_SQL_NAME, JdbcGenericImportLiterals.BP_PROCEDURES_EXTRACTING_SQL_DESC, null);

	/**
	 * Static fields initialize in textual order, so these two values must stay above
	 * BP_IS_CASE_SENSITIVE_DATABASE; otherwise its enumeration array would hold null entries when
	 * it is built.
	 */
	public static final BridgeEnumerationLiteral BP_IS_CASE_SENSITIVE_VALUE = new BridgeEnumerationLiteral("Case sensitive", JdbcGenericImportLiterals.BP_IS_CASE_SENSITIVE_VALUE);

	public static final BridgeEnumerationLiteral BP_IS_CASE_INSENSITIVE_VALUE = new BridgeEnumerationLiteral("Case insensitive",
			JdbcGenericImportLiterals.BP_IS_CASE_INSENSITIVE_VALUE);

	/** No default: an empty value has the bridge ask the driver. */
	public static final BridgeOptionLiteral BP_IS_CASE_SENSITIVE_DATABASE = new BridgeOptionLiteral("Case sensitive", BridgeOptionType.ENUMERATED,
			JdbcGenericImportLiterals.BP_IS_CASE_SENSITIVE_DATABASE_NAME, JdbcGenericImportLiterals.BP_IS_CASE_SENSITIVE_DATABASE_DESC,
			new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_IS_CASE_SENSITIVE_VALUE, BP_IS_CASE_INSENSITIVE_VALUE }), null);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, JdbcGenericImportLiterals.BP_MISCELLANEOUS_NAME,
			JdbcGenericImportLiterals.BP_MISCELLANEOUS_DESC, null);

	public static final MessageLiteral ERR_BAD_SYSTEMTYPE = new MessageLiteral("MBI_JDBC4GEN_W0001", JdbcGenericImportLiterals.ERR_BAD_SYSTEMTYPE, MessageLevel.WARNING);

	public static final MessageLiteral INFO_FOUND_SCHEMAS = new MessageLiteral("MBI_JDBC4GEN_I0002", JdbcGenericImportLiterals.INFO_FOUND_SCHEMAS, MessageLevel.INFO);

	public static final MessageLiteral ERR_JDBCDRIVER = new MessageLiteral("MBI_JDBC4GEN_E0003", JdbcGenericImportLiterals.ERR_JDBCDRIVER, MessageLevel.ERROR);
}
