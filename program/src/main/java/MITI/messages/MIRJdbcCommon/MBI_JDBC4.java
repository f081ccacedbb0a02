/*
 * Declares, as static constants, the options a JDBC-based import exposes and the coded messages it
 * reports. The options cover credentials, catalog and schema, which kinds of objects to import,
 * and table and miscellaneous filters. Each option or message takes its display text from
 * JdbcCommonImportLiterals. An option pairs that text with a BridgeOptionType and a default, and a
 * message pairs it with a code string and a MessageLevel. Enumerated options are built from item
 * literals declared above them, since static fields initialize in textual order. Nothing here is
 * reassigned after class initialization, so callers only read the fields and prefix().
 */
package MITI.messages.MIRJdbcCommon;

import MITI.literals.JdbcCommonImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Every member is static and no shown code creates an instance, so the class serves purely as a
 * holder of constants reached by qualified name.
 */
public class MBI_JDBC4 {
	/**
	 * Private, so the prefix value can only be read through prefix() and cannot be reassigned from
	 * outside.
	 */
	private static final String PREFIX = "JdbcCommonImport";

	/**
	 * Returns the same interned String literal on every call; it has no side effects and needs no
	 * initialization order beyond class loading.
	 */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * Plain STRING option built with the five-argument form: a literal string, the type, then
	 * name, description and default all taken from JdbcCommonImportLiterals, with no enumeration
	 * of allowed values.
	 */
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionType.STRING, JdbcCommonImportLiterals.BP_USER_NAME,
			JdbcCommonImportLiterals.BP_USER_DESC, JdbcCommonImportLiterals.BP_USER_DEFAULT);

	/**
	 * Uses BridgeOptionType.PASSWORD rather than STRING, which is the only thing setting it apart
	 * from BP_USER in this declaration; its default comes from BP_PASSWORD_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, JdbcCommonImportLiterals.BP_PASSWORD_NAME,
			JdbcCommonImportLiterals.BP_PASSWORD_DESC, JdbcCommonImportLiterals.BP_PASSWORD_DEFAULT);

	/**
	 * The name and description come from the GENERIC literals while the default comes from
	 * BP_CATALOG_JDBC_DEFAULT, so changing the default means editing the JDBC literal, not a
	 * GENERIC one.
	 */
	public static final BridgeOptionLiteral BP_CATALOG_GENERIC = new BridgeOptionLiteral("Catalog", BridgeOptionType.STRING, JdbcCommonImportLiterals.BP_CATALOG_GENERIC_NAME,
			JdbcCommonImportLiterals.BP_CATALOG_GENERIC_DESC, JdbcCommonImportLiterals.BP_CATALOG_JDBC_DEFAULT);

	/**
	 * Follows the same split as the catalog option: GENERIC name and description, default from
	 * BP_SCHEMA_JDBC_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_SCHEMA_GENERIC = new BridgeOptionLiteral("Schema", BridgeOptionType.STRING, JdbcCommonImportLiterals.BP_SCHEMA_GENERIC_NAME,
			JdbcCommonImportLiterals.BP_SCHEMA_GENERIC_DESC, JdbcCommonImportLiterals.BP_SCHEMA_JDBC_DEFAULT);

	/**
	 * BOOLEAN options use the six-argument form, where the extra argument is the set of allowed
	 * values (MBCM.BOOLEAN_ENUM) and the default is MBCM.BOOLEAN_ENUM_VALUE_FALSE, so stored
	 * procedures are not imported unless the option is set.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_STORED_PROCEDURES = new BridgeOptionLiteral("Import stored procedures", BridgeOptionType.BOOLEAN,
			JdbcCommonImportLiterals.BP_IMPORT_STORED_PROCEDURES_NAME, JdbcCommonImportLiterals.BP_IMPORT_STORED_PROCEDURES_DESC, MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * Enumeration items use a two-argument form: a literal string and the item text from
	 * JdbcCommonImportLiterals. This item and the next three make up the list that includes a
	 * lineage level.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_NONE = new BridgeEnumerationLiteral("None", JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_NONE);

	/**
	 * Second item of the lineage-capable list; BP_STORED_PROCEDURE_DETAILS uses this same object
	 * as its default.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE = new BridgeEnumerationLiteral("Signature",
			JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_SIGNATURE);

	/**
	 * Third item, whose literal string "Code, signature" names both parts it covers.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE = new BridgeEnumerationLiteral("Code, signature",
			JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE);

	/**
	 * Fourth and last item, the only one in this group whose literal string mentions lineage.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_LINEAGE = new BridgeEnumerationLiteral("Lineage, code, signature",
			JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_LINEAGE);

	/**
	 * Array order runs None, Signature, Code plus signature, Lineage plus code plus signature,
	 * each adding one part to the one before. The list must stay after its four items and before
	 * BP_STORED_PROCEDURE_DETAILS, because in Java a simple-name reference to a static field
	 * declared later is an illegal forward reference and would not compile.
	 */
	public static final BridgeOptionEnumerationLiteral BP_IMPORT_ENUM_SIGNATURE_CODE_LINEAGE = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_IMPORT_ENUM_ITEM_NONE,
			BP_IMPORT_ENUM_ITEM_SIGNATURE, BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE, BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_LINEAGE });

	/**
	 * ENUMERATED option whose allowed values are the four-item list above. Its default is
	 * BP_IMPORT_ENUM_ITEM_SIGNATURE, the same object held at index 1 of that list, not a separate
	 * item with equal text.
	 */
	public static final BridgeOptionLiteral BP_STORED_PROCEDURE_DETAILS = new BridgeOptionLiteral("Stored procedure details", BridgeOptionType.ENUMERATED,
			JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_NAME, JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_DESC, BP_IMPORT_ENUM_SIGNATURE_CODE_LINEAGE,
			BP_IMPORT_ENUM_ITEM_SIGNATURE);

	/**
	 * Starts a second, separate set of item objects. They reuse the literal strings "None",
	 * "Signature" and "Code, signature" but take their text from the _NOLINEAGE literals, so the
	 * two lists share no item objects.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_NONE_NOLINEAGE = new BridgeEnumerationLiteral("None",
			JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_NONE_NOLINEAGE);

	/**
	 * Shares the literal string "Signature" with BP_IMPORT_ENUM_ITEM_SIGNATURE, but it is a
	 * distinct object, and it is the one BP_STORED_PROCEDURE_DETAILS_NOLINEAGE uses as its
	 * default.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_NOLINEAGE = new BridgeEnumerationLiteral("Signature",
			JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_SIGNATURE_NOLINEAGE);

	/**
	 * Last item of the reduced set, so "Code, signature" is the highest detail level the NOLINEAGE
	 * option can offer.
	 */
	public static final BridgeEnumerationLiteral BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_NOLINEAGE = new BridgeEnumerationLiteral("Code, signature",
			JdbcCommonImportLiterals.BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_NOLINEAGE);

	/**
	 * Holds only three items, with no counterpart of the lineage item, so an option built on it
	 * offers no lineage level.
	 */
	public static final BridgeOptionEnumerationLiteral BP_IMPORT_ENUM_SIGNATURE_CODE_NOLINEAGE = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_IMPORT_ENUM_ITEM_NONE_NOLINEAGE,
			BP_IMPORT_ENUM_ITEM_SIGNATURE_NOLINEAGE, BP_IMPORT_ENUM_ITEM_SIGNATURE_CODE_NOLINEAGE });

	/**
	 * Has the same literal string "Stored procedure details" as BP_STORED_PROCEDURE_DETAILS but
	 * its own NOLINEAGE name and description literals. It uses the three-item list, and its
	 * default is the NOLINEAGE Signature item, which keeps the default inside its own list.
	 */
	public static final BridgeOptionLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE = new BridgeOptionLiteral("Stored procedure details", BridgeOptionType.ENUMERATED,
			JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_NAME, JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_DESC,
			BP_IMPORT_ENUM_SIGNATURE_CODE_NOLINEAGE, BP_IMPORT_ENUM_ITEM_SIGNATURE_NOLINEAGE);

	/**
	 * Boolean option with the same allowed values and false default as the stored procedure
	 * switch.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_INDEXES = new BridgeOptionLiteral("Import indexes", BridgeOptionType.BOOLEAN, JdbcCommonImportLiterals.BP_IMPORT_INDEXES_NAME,
			JdbcCommonImportLiterals.BP_IMPORT_INDEXES_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * Boolean option defaulting to MBCM.BOOLEAN_ENUM_VALUE_FALSE, like BP_IMPORT_INDEXES.
	 */
	public static final  BridgeOptionLiteral BP_IMPORT_KEYS = new BridgeOptionLiteral("Import keys", BridgeOptionType.BOOLEAN, JdbcCommonImportLiterals.BP_IMPORT_KEYS_NAME,
			JdbcCommonImportLiterals.BP_IMPORT_KEYS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * The only option in this class whose default is the null literal instead of a
	 * JdbcCommonImportLiterals value; how a null default is treated is up to BridgeOptionLiteral.
	 * Its literal string "Tables, Views" contains a comma.
	 */
	public static final   BridgeOptionLiteral BP_TABLES = new BridgeOptionLiteral("Tables, Views" , BridgeOptionType.STRING, JdbcCommonImportLiterals.BP_TABLES_NAME,
			JdbcCommonImportLiterals.BP_TABLES_DESC , null);

	/**
	 * STRING option whose default comes from BP_MISCELLANEOUS_DEFAULT, unlike BP_TABLES just
	 * above.
	 */
	public static final  BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous" , BridgeOptionType.STRING,
			JdbcCommonImportLiterals.BP_MISCELLANEOUS_NAME, JdbcCommonImportLiterals.BP_MISCELLANEOUS_DESC, JdbcCommonImportLiterals.BP_MISCELLANEOUS_DEFAULT );

	/**
	 * Messages use a three-argument form: a code string, text from JdbcCommonImportLiterals, and a
	 * MessageLevel. In this code, "MBI_JDBC4_F0002", the letter before the digits reads F
	 * alongside the FATAL level, just as E goes with ERROR in the next entry.
	 */
	public static final    MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("MBI_JDBC4_F0002",
			JdbcCommonImportLiterals.MSG_CONNECTION_FAILED, MessageLevel.FATAL);

	/**
	 * ERROR rather than FATAL, unlike the connection failure above.
	 */
	public static final    MessageLiteral MSG_LOAD_DRIVER_FAILED = new MessageLiteral("MBI_JDBC4_E0014",
			JdbcCommonImportLiterals.MSG_LOAD_DRIVER_FAILED, MessageLevel.ERROR);

	/**
	 * WARNING level, coded W0035.
	 */
	public static final    MessageLiteral MSG_DUPLICATE_PROC_NAMES = new MessageLiteral("MBI_JDBC4_W0035",
			JdbcCommonImportLiterals.MSG_DUPLICATE_PROC_NAMES, MessageLevel.WARNING);

	/**
	 * DEBUG level, matching the D in its code.
	 */
	public static final   MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_JDBC4_D0050",
			JdbcCommonImportLiterals.DBG_CONNECTED, MessageLevel.DEBUG);

	/**
	 * This code and the three that follow run F0115, F0116, S0117, F0118. Three of them are FATAL,
	 * and S0117 is the STATUS message between them.
	 */
	public static final   MessageLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageLiteral("MBI_JDBC4_F0115",
			JdbcCommonImportLiterals.MSG_SCHEMAS_LIST_LOAD_FAILED, MessageLevel.FATAL);

	public static final   MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_JDBC4_F0116",
			JdbcCommonImportLiterals.MSG_CONNECTION_TEST_FAILED, MessageLevel.FATAL);

	/**
	 * STATUS level, the only non-FATAL entry among codes 0115 to 0118.
	 */
	public static final   MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_JDBC4_S0117",
			JdbcCommonImportLiterals.MSG_TEST_EXECUTED, MessageLevel.STATUS);

	public static final   MessageLiteral MSG_OPERATIONS_LIST_LOAD_FAILED = new MessageLiteral("MBI_JDBC4_F0118",
			JdbcCommonImportLiterals.MSG_OPERATIONS_LIST_LOAD_FAILED, MessageLevel.FATAL);

	/**
	 * Opens an INFO block with consecutive codes I0201 to I0209, one per object kind: schemas,
	 * classifiers, procedures, features, arguments, primary keys, foreign keys, indexes and
	 * synonyms.
	 */
	public static final  MessageLiteral MSG_LOADING_SCHEMAS = new MessageLiteral("MBI_JDBC4_I0201",
			JdbcCommonImportLiterals.MSG_LOADING_SCHEMAS, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_CLASSIFIERS = new MessageLiteral("MBI_JDBC4_I0202",
			JdbcCommonImportLiterals.MSG_START_LOADING_CLASSIFIERS, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_PROCEDURES = new MessageLiteral("MBI_JDBC4_I0203",
			JdbcCommonImportLiterals.MSG_START_LOADING_PROCEDURES, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_FEATURES = new MessageLiteral("MBI_JDBC4_I0204",
			JdbcCommonImportLiterals.MSG_START_LOADING_FEATURES, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_ARGUMENTS = new MessageLiteral("MBI_JDBC4_I0205",
			JdbcCommonImportLiterals.MSG_START_LOADING_ARGUMENTS, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_PK = new MessageLiteral("MBI_JDBC4_I0206",
			JdbcCommonImportLiterals.MSG_START_LOADING_PK, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_FK = new MessageLiteral("MBI_JDBC4_I0207",
			JdbcCommonImportLiterals.MSG_START_LOADING_FK, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_INDEXES = new MessageLiteral("MBI_JDBC4_I0208",
			JdbcCommonImportLiterals.MSG_START_LOADING_INDEXES, MessageLevel.INFO);

	public static final  MessageLiteral MSG_START_LOADING_SYNONYMS = new MessageLiteral("MBI_JDBC4_I0209",
			JdbcCommonImportLiterals.MSG_START_LOADING_SYNONYMS, MessageLevel.INFO);

	/**
	 * STATUS level, coded S0210, placed between the I0209 and I0211 INFO entries.
	 */
	public static final   MessageLiteral MSG_SET_MODELPROP = new MessageLiteral("MBI_JDBC4_S0210",
			JdbcCommonImportLiterals.MSG_SET_MODELPROP, MessageLevel.STATUS);

	/**
	 * Second INFO block, I0211 to I0219, with one creation message per object kind, in an order
	 * close to but not the same as the loading block above.
	 */
	public static final  MessageLiteral MSG_CREATING_METAORIGIN = new MessageLiteral("MBI_JDBC4_I0211",
			JdbcCommonImportLiterals.MSG_CREATING_METAORIGIN, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_CLASSFIERS = new MessageLiteral("MBI_JDBC4_I0212",
			JdbcCommonImportLiterals.MSG_CREATING_CLASSFIERS, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_FEATURES = new MessageLiteral("MBI_JDBC4_I0213",
			JdbcCommonImportLiterals.MSG_CREATING_FEATURES, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_PK = new MessageLiteral("MBI_JDBC4_I0214",
			JdbcCommonImportLiterals.MSG_CREATING_PK, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_INDEXES = new MessageLiteral("MBI_JDBC4_I0215",
			JdbcCommonImportLiterals.MSG_CREATING_INDEXES, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_FK = new MessageLiteral("MBI_JDBC4_I0216",
			JdbcCommonImportLiterals.MSG_CREATING_FK, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_PROCEDURES = new MessageLiteral("MBI_JDBC4_I0217",
			JdbcCommonImportLiterals.MSG_CREATING_PROCEDURES, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_ARGUMENTS = new MessageLiteral("MBI_JDBC4_I0218",
			JdbcCommonImportLiterals.MSG_CREATING_ARGUMENTS, MessageLevel.INFO);

	public static final  MessageLiteral MSG_CREATING_SYNONYMS = new MessageLiteral("MBI_JDBC4_I0219",
			JdbcCommonImportLiterals.MSG_CREATING_SYNONYMS, MessageLevel.INFO);

	/**
	 * STATUS level, coded S0221.
	 */
	public static final   MessageLiteral MSG_LOADING_METADATA_FROM_DBMS = new MessageLiteral("MBI_JDBC4_S0221",
			JdbcCommonImportLiterals.MSG_LOADING_METADATA_FROM_DBMS, MessageLevel.STATUS);

	/**
	 * WARNING level, coded W0222.
	 */
	public static final   MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_JDBC4_W0222",
			JdbcCommonImportLiterals.WRN_EMPTY_DATASCHEMA, MessageLevel.WARNING);

	/**
	 * Despite the exception wording of its name, this entry is logged at DEBUG level.
	 */
	public static final   MessageLiteral SQL_EXCEPTION = new MessageLiteral("MBI_JDBC4_D0223",
			JdbcCommonImportLiterals.SQL_EXCEPTION, MessageLevel.DEBUG);

	/**
	 * Statement loading and creation get codes I0224 and I0225, apart from the 0201 and 0211
	 * blocks.
	 */
	public static final   MessageLiteral MSG_START_LOADING_STATEMENT = new MessageLiteral("MBI_JDBC4_I0224",
			JdbcCommonImportLiterals.MSG_START_LOADING_STATEMENT, MessageLevel.INFO);

	public static final   MessageLiteral MSG_CREATING_STATEMENT = new MessageLiteral("MBI_JDBC4_I0225",
			JdbcCommonImportLiterals.MSG_CREATING_STATEMENT, MessageLevel.INFO);

	/**
	 * WARNING level, while the similarly named WRN_PROC_CLASSIFIER_NF below is DEBUG.
	 */
	public static final    MessageLiteral WRN_PROC_SCHEMA_NF = new MessageLiteral("MBI_JDBC4_W0226",
			JdbcCommonImportLiterals.WRN_PROC_SCHEMA_NF, MessageLevel.WARNING);

	/**
	 * Named with WRN_ but built with MessageLevel.DEBUG and a D code, so the level, not the name,
	 * sets its severity.
	 */
	public static final    MessageLiteral WRN_PROC_CLASSIFIER_NF = new MessageLiteral("MBI_JDBC4_D0227",
			JdbcCommonImportLiterals.WRN_PROC_CLASSIFIER_NF, MessageLevel.DEBUG);

	/**
	 * DEBUG level despite the WRN_ prefix, as with the entries around it.
	 */
	public static final    MessageLiteral WRN_ARG_PROC_NF = new MessageLiteral("MBI_JDBC4_D0228",
			JdbcCommonImportLiterals.WRN_ARG_PROC_NF, MessageLevel.DEBUG);

	/**
	 * DEBUG level, coded D0229.
	 */
	public static final   MessageLiteral WRN_ARG_NONAME = new MessageLiteral("MBI_JDBC4_D0229",
			JdbcCommonImportLiterals.WRN_ARG_NONAME, MessageLevel.DEBUG);

	/**
	 * DEBUG level, coded D0230.
	 */
	public static final   MessageLiteral WRN_ALIAS_SCHEMA_NF = new MessageLiteral("MBI_JDBC4_D0230",
			JdbcCommonImportLiterals.WRN_ALIAS_SCHEMA_NF, MessageLevel.DEBUG);

	/**
	 * FATAL level, unlike the other collision entry, DBG_NAME_COLLISION_RESOLVED, which is STATUS.
	 */
	public static final   MessageLiteral ERR_NAME_COLLISION = new MessageLiteral("MBI_JDBC4_F0232",
			JdbcCommonImportLiterals.ERR_NAME_COLLISION, MessageLevel.FATAL);

	/**
	 * Named ERR_ but built at DEBUG level with a D code.
	 */
	public static final   MessageLiteral ERR_SYNONYM_LOOP = new MessageLiteral("MBI_JDBC4_D0233",
			JdbcCommonImportLiterals.ERR_SYNONYM_LOOP, MessageLevel.DEBUG);

	/**
	 * DEBUG level, coded D0234.
	 */
	public static final   MessageLiteral  SYNONYM_NOREF = new MessageLiteral("MBI_JDBC4_D0234",
			JdbcCommonImportLiterals.SYNONYM_NOREF, MessageLevel.DEBUG);

	/**
	 * INFO level, coded I0235.
	 */
	public static final   MessageLiteral MSG_DRIVER_INFO = new MessageLiteral("MBI_JDBC4_I0235",
			JdbcCommonImportLiterals.MSG_DRIVER_INFO, MessageLevel.INFO);

	/**
	 * WARNING level, coded W0236.
	 */
	public static final   MessageLiteral WRN_DUPLICATE_ENTRY = new MessageLiteral("MBI_JDBC4_W0236",
			JdbcCommonImportLiterals.WRN_DUPLICATE_ENTRY, MessageLevel.WARNING);

	/**
	 * Both this WARN_ entry and ERR_BAD_SCHEMA_FILTER further down are WARNING level, with codes
	 * W0239 and W0249.
	 */
	public static final   MessageLiteral WARN_BAD_SCHEMA_FILTER = new MessageLiteral("MBI_JDBC4_W0239",
			JdbcCommonImportLiterals.WARN_BAD_SCHEMA_FILTER, MessageLevel.WARNING);

	/**
	 * Trigger messages use codes I0240 and I0241, with two WARNING entries after them.
	 */
	public static final   MessageLiteral MSG_START_LOADING_TRIGGERS = new MessageLiteral("MBI_JDBC4_I0240",
			JdbcCommonImportLiterals.MSG_START_LOADING_TRIGGERS, MessageLevel.INFO);

	public static final   MessageLiteral MSG_CREATING_TRIGGERS = new MessageLiteral("MBI_JDBC4_I0241",
			JdbcCommonImportLiterals.MSG_CREATING_TRIGGERS, MessageLevel.INFO);

	/**
	 * WARNING level, as is the classifier variant on the next entry, unlike the DEBUG procedure
	 * counterpart.
	 */
	public static final   MessageLiteral WRN_TRIGG_SCHEMA_NF = new MessageLiteral("MBI_JDBC4_W0242",
			JdbcCommonImportLiterals.WRN_TRIGG_SCHEMA_NF, MessageLevel.WARNING);

	public static final   MessageLiteral WRN_TRIGG_CLASSIFIER_NF = new MessageLiteral("MBI_JDBC4_W0243",
			JdbcCommonImportLiterals.WRN_TRIGG_CLASSIFIER_NF, MessageLevel.WARNING);

	/**
	 * Sequence messages take codes I0245 and I0246.
	 */
	public static final   MessageLiteral MSG_START_LOADING_SEQUENCES = new MessageLiteral("MBI_JDBC4_I0245",
			JdbcCommonImportLiterals.MSG_START_LOADING_SEQUENCES, MessageLevel.INFO);

	public static final   MessageLiteral MSG_CREATING_SEQUENCES = new MessageLiteral("MBI_JDBC4_I0246",
			JdbcCommonImportLiterals.MSG_CREATING_SEQUENCES, MessageLevel.INFO);

	/**
	 * Named WRN_ but built at ERROR level with an E code.
	 */
	public static final   MessageLiteral WRN_BAD_USER_SCHEMA_NAME = new MessageLiteral("MBI_JDBC4_E0247",
			JdbcCommonImportLiterals.WRN_BAD_USER_SCHEMA_NAME, MessageLevel.ERROR);

	/**
	 * WARNING level, coded W0248.
	 */
	public static final   MessageLiteral WRN_NO_AVAILABLE_SCHEMES = new MessageLiteral("MBI_JDBC4_W0248",
			JdbcCommonImportLiterals.WRN_NO_AVAILABLE_SCHEMES, MessageLevel.WARNING);

	/**
	 * Named ERR_ but built at WARNING level with a W code.
	 */
	public static final   MessageLiteral ERR_BAD_SCHEMA_FILTER = new MessageLiteral("MBI_JDBC4_W0249",
			JdbcCommonImportLiterals.ERR_BAD_SCHEMA_FILTER, MessageLevel.WARNING);

	/**
	 * WARNING level, coded W0250.
	 */
	public static final   MessageLiteral WRN_UNSUPPORTED_MINVERSION = new MessageLiteral("MBI_JDBC4_W0250",
			JdbcCommonImportLiterals.WRN_UNSUPPORTED_MINVERSION,  MessageLevel.WARNING);

	/**
	 * DEBUG level despite the WRN_ prefix, coded D0251.
	 */
	public static final   MessageLiteral WRN_SYNONYM_NAME_IS_DUPLICATE = new   MessageLiteral("MBI_JDBC4_D0251",
			JdbcCommonImportLiterals.WRN_SYNONYM_NAME_IS_DUPLICATE, MessageLevel.DEBUG);

	/**
	 * From I0252 to I0273 the codes come in pairs by object kind: an even code for the loading
	 * message and the next odd code for its finished counterpart, for example I0252 with I0253 for
	 * classifiers and I0272 with I0273 for sequences.
	 */
	public static final  MessageLiteral MSG_LOADING_CLASSIFIERS  = new MessageLiteral("MBI_JDBC4_I0252",
			JdbcCommonImportLiterals.MSG_LOADING_CLASSIFIERS, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_CLASSIFIERS = new MessageLiteral("MBI_JDBC4_I0253",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_CLASSIFIERS, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_FEATURES = new MessageLiteral("MBI_JDBC4_I0254",
			JdbcCommonImportLiterals.MSG_LOADING_FEATURES, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_FEATURES = new MessageLiteral("MBI_JDBC4_I0255",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_FEATURES, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_PROCEDURES = new MessageLiteral("MBI_JDBC4_I0256",
			JdbcCommonImportLiterals.MSG_LOADING_PROCEDURES, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_PROCEDURES = new MessageLiteral("MBI_JDBC4_I0257",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_PROCEDURES, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_ARGUMENTS = new MessageLiteral("MBI_JDBC4_I0258",
			JdbcCommonImportLiterals.MSG_LOADING_ARGUMENTS, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_ARGUMENTS = new MessageLiteral("MBI_JDBC4_I0259",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_ARGUMENTS, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_TRIGGERS = new MessageLiteral("MBI_JDBC4_I0260",
			JdbcCommonImportLiterals.MSG_LOADING_TRIGGERS, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_TRIGGERS = new MessageLiteral("MBI_JDBC4_I0261",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_TRIGGERS, MessageLevel.INFO);

	/**
	 * Primary keys take I0262 and I0263 within the same even and odd pattern.
	 */
	public static final MessageLiteral MSG_LOADING_PK = new MessageLiteral("MBI_JDBC4_I0262",
			JdbcCommonImportLiterals.MSG_LOADING_PK, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_PK = new MessageLiteral("MBI_JDBC4_I0263",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_PK, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_FK = new MessageLiteral("MBI_JDBC4_I0264",
			JdbcCommonImportLiterals.MSG_LOADING_FK, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_FK = new MessageLiteral("MBI_JDBC4_I0265",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_FK, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_INDEXES = new MessageLiteral("MBI_JDBC4_I0266",
			JdbcCommonImportLiterals.MSG_LOADING_INDEXES, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_INDEXES = new MessageLiteral("MBI_JDBC4_I0267",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_INDEXES, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_SYNONYMS = new MessageLiteral("MBI_JDBC4_I0268",
			JdbcCommonImportLiterals.MSG_LOADING_SYNONYMS, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_SYNONYMS = new MessageLiteral("MBI_JDBC4_I0269",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_SYNONYMS, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_STATEMENT = new MessageLiteral("MBI_JDBC4_I0270",
			JdbcCommonImportLiterals.MSG_LOADING_STATEMENT, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_STATEMENT = new MessageLiteral("MBI_JDBC4_I0271",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_STATEMENT, MessageLevel.INFO);

	/**
	 * Sequences close the paired block with I0272 and I0273.
	 */
	public static final MessageLiteral MSG_LOADING_SEQUENCES = new MessageLiteral("MBI_JDBC4_I0272",
			JdbcCommonImportLiterals.MSG_LOADING_SEQUENCES, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_SEQUENCES = new MessageLiteral("MBI_JDBC4_I0273",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_SEQUENCES, MessageLevel.INFO);

	/**
	 * Properties get three codes, I0274 to I0276, adding a start message to the loading and
	 * finished pair.
	 */
	public static final MessageLiteral MSG_START_LOADING_PROPERTIES = new MessageLiteral("MBI_JDBC4_I0274",
			JdbcCommonImportLiterals.MSG_START_LOADING_PROPERTIES, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_PROPERTIES = new MessageLiteral("MBI_JDBC4_I0275",
			JdbcCommonImportLiterals.MSG_LOADING_PROPERTIES, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_PROPERTIES = new MessageLiteral("MBI_JDBC4_I0276",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_PROPERTIES, MessageLevel.INFO);

	/**
	 * INFO level, coded I0280.
	 */
	public static final MessageLiteral MSG_METADATA_LOADED = new MessageLiteral("MBI_JDBC4_I0280",
			JdbcCommonImportLiterals.MSG_METADATA_LOADED, MessageLevel.INFO);

	/**
	 * INFO level, coded I0281.
	 */
	public static final MessageLiteral MSG_CREATING_SCHEMES = new MessageLiteral("MBI_JDBC4_I0281",
			JdbcCommonImportLiterals.MSG_CREATING_SCHEMES, MessageLevel.INFO);

	/**
	 * INFO level, coded I0282.
	 */
	public static final MessageLiteral MSG_CREATING_CONSTRAINTS = new MessageLiteral("MBI_JDBC4_I0282",
			JdbcCommonImportLiterals.MSG_CREATING_CONSTRAINTS, MessageLevel.INFO);

	/**
	 * Named DBG_ but built at STATUS level with an S code, not DEBUG.
	 */
	public static final MessageLiteral DBG_NAME_COLLISION_RESOLVED = new MessageLiteral("MBI_JDBC4_S0283",
			JdbcCommonImportLiterals.DBG_NAME_COLLISION_RESOLVED, MessageLevel.STATUS);

	/**
	 * INFO level, coded I0284.
	 */
	public static final MessageLiteral MSG_DATABASE_INFO = new MessageLiteral("MBI_JDBC4_I0284",
			JdbcCommonImportLiterals.MSG_DATABASE_INFO, MessageLevel.INFO);

	/**
	 * ERROR level, coded E0286.
	 */
	public static final MessageLiteral ERR_INSUFFICIENT_TABLE_PRIVILEGIES = new MessageLiteral("MBI_JDBC4_E0286",
			JdbcCommonImportLiterals.ERR_INSUFFICIENT_TABLE_PRIVILEGIES, MessageLevel.ERROR);

	/**
	 * WARNING level, coded W0287.
	 */
	public static final MessageLiteral WRN_SUPPRESSED_SUMMARY = new MessageLiteral("MBI_JDBC4_W0287",
			JdbcCommonImportLiterals.WRN_SUPPRESSED_SUMMARY, MessageLevel.WARNING);

	/**
	 * ERROR level, while the related filter entries above are WARNING.
	 */
	public static final MessageLiteral MSG_SCHEMES_FILTER_DOESNT_MATCH = new MessageLiteral("MBI_JDBC4_E0288",
			JdbcCommonImportLiterals.MSG_SCHEMES_FILTER_DOESNT_MATCH, MessageLevel.ERROR);

	/**
	 * WARNING level, while MSG_LOAD_DRIVER_FAILED is ERROR.
	 */
	public static final MessageLiteral MSG_VALIDATE_DRIVER_FAILED = new MessageLiteral("MBI_JDBC4_W0289",
			JdbcCommonImportLiterals.MSG_VALIDATE_DRIVER_FAILED, MessageLevel.WARNING);

	/**
	 * WARNING level, coded W0290.
	 */
	public static final MessageLiteral WRN_FOREIGNKEY_WITHOUT_CANDIDATEKEY = new MessageLiteral("MBI_JDBC4_W0290",
			JdbcCommonImportLiterals.WRN_FOREIGNKEY_WITHOUT_CANDIDATEKEY, MessageLevel.WARNING);

	/**
	 * Codes E0291 to E0296 in this stretch are all ERROR level.
	 */
	public static final MessageLiteral ERR_METADATA_ISNT_ACCESSIBLE = new MessageLiteral("MBI_JDBC4_E0291",
			JdbcCommonImportLiterals.ERR_METADATA_ISNT_ACCESSIBLE, MessageLevel.ERROR);

	public static final MessageLiteral ERR_MULTIPLE_IMPORT_ERRORS = new MessageLiteral("MBI_JDBC4_E0292",
			JdbcCommonImportLiterals.ERR_MULTIPLE_IMPORT_ERRORS, MessageLevel.ERROR);

	public static final MessageLiteral ERR_NO_FEATURES = new MessageLiteral("MBI_JDBC4_E0293",
			JdbcCommonImportLiterals.ERR_NO_FEATURES, MessageLevel.ERROR);

	public static final MessageLiteral ERR_SQL_QUERY_FAILED = new MessageLiteral("MBI_JDBC4_E0294",
			JdbcCommonImportLiterals.ERR_SQL_QUERY_FAILED, MessageLevel.ERROR);

	public static final MessageLiteral ERR_PROFILER_FAILED = new MessageLiteral("MBI_JDBC4_E0295",
			JdbcCommonImportLiterals.ERR_PROFILER_FAILED, MessageLevel.ERROR);

	public static final MessageLiteral ERR_PROFILER_SAMPLES_FAILED = new MessageLiteral("MBI_JDBC4_E0296",
			JdbcCommonImportLiterals.ERR_PROFILER_SAMPLES_FAILED, MessageLevel.ERROR);

	/**
	 * Object loading again uses a start, loading and finished trio, with codes I0300 to I0302.
	 */
	public static final MessageLiteral MSG_START_LOADING_OBJECTS = new MessageLiteral("MBI_JDBC4_I0300",
			JdbcCommonImportLiterals.MSG_START_LOADING_OBJECTS, MessageLevel.INFO);

	public static final MessageLiteral MSG_LOADING_OBJECTS = new MessageLiteral("MBI_JDBC4_I0301",
			JdbcCommonImportLiterals.MSG_LOADING_OBJECTS, MessageLevel.INFO);

	public static final MessageLiteral MSG_FINISHED_LOADING_OBJECTS = new MessageLiteral("MBI_JDBC4_I0302",
			JdbcCommonImportLiterals.MSG_FINISHED_LOADING_OBJECTS, MessageLevel.INFO);

	/**
	 * This entry and the next two carry STATUS level with codes S0303 to S0305.
	 */
	public static final MessageLiteral INCR_SCHEMA_NO_CHANGES = new MessageLiteral("MBI_JDBC4_S0303",
			JdbcCommonImportLiterals.INCR_SCHEMA_NO_CHANGES, MessageLevel.STATUS);

	public static final MessageLiteral INCR_SCHEMA_CHANGES = new MessageLiteral("MBI_JDBC4_S0304",
			JdbcCommonImportLiterals.INCR_SCHEMA_CHANGES, MessageLevel.STATUS);

	public static final MessageLiteral INCR_SCHEMA_LOADING = new MessageLiteral("MBI_JDBC4_S0305",
			JdbcCommonImportLiterals.INCR_SCHEMA_LOADING, MessageLevel.STATUS);

	/**
	 * ERROR level; its text comes from ERR_FAILED_IMPORT_MODEL, whose name differs from this
	 * field's.
	 */
	public static final MessageLiteral ERR_MODEL_LOADING = new MessageLiteral("MBI_JDBC4_S0305",
			JdbcCommonImportLiterals.ERR_FAILED_IMPORT_MODEL, MessageLevel.ERROR);

	/**
	 * ERROR level, coded E0306, with the next entry taking E0307.
	 */
	public static final MessageLiteral ERR_BACKUP_FAILED = new MessageLiteral("MBI_JDBC4_E0306",
			JdbcCommonImportLiterals.ERR_BACKUP_FAILED, MessageLevel.ERROR);

	public static final MessageLiteral ERR_RESTORE_FAILED = new MessageLiteral("MBI_JDBC4_E0307",
			JdbcCommonImportLiterals.ERR_RESTORE_FAILED, MessageLevel.ERROR);
}
