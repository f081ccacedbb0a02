/*
 * Declares the fixed set of option descriptors and coded messages for the MBI_ODI import, as
 * public static constants that callers read directly. Each option is a BridgeOptionLiteral that
 * pairs a fixed English string and a BridgeOptionType with a name, description and default from
 * OracleDataIntegratorImportLiterals. Each message is a MessageLiteral that pairs a code string
 * with a text from the same literals class and a MessageLevel. All constants are built once, in
 * textual order, when the class initializes, and there is no mutable state.
 */
package MITI.messages.MIROracleDataIntegrator;

import MITI.literals.OracleDataIntegratorImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;
import MITI.util.text.TextLiteralCollection.TextLiteral;

/**
 * Holds only static members and no instance state, so callers use the fields and prefix() through
 * the class name without creating an instance.
 */
public class MBI_ODI
{

	 /**
	  * The message codes declared below are written as their own literal strings starting with
	  * "MBI_ODI_" and are not built from this constant.
	  */
	 private static final String PREFIX = "OracleDataIntegratorImport";

	 /**
	 * Prefix used by all messages
	 *
	 * @return the string consisting of prefix
	 */
	 public static String prefix()
	 {
		// Returns the same interned constant on every call, so the result can be compared by
		// reference as well as with equals.
		return PREFIX;
	 }

	 	// Bridge Parameters
	 public static final TextLiteral BP_DRIVER_CLASS_DEFAULT = OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_DEFAULT;
	 /**
	  * Reads its default from the same literals field that BP_DRIVER_CLASS_DEFAULT holds just
	  * above, so the exposed default and the option's default are one object.
	  */
	 public static final BridgeOptionLiteral BP_DRIVER_CLASS = new BridgeOptionLiteral( "Driver Name", BridgeOptionType.STRING, OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_NAME, OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_DESC, OracleDataIntegratorImportLiterals.BP_DRIVER_CLASS_DEFAULT );
	 /**
	  * FILE typed, unlike BP_DRIVER_CLASS, which is a plain STRING; both take their defaults from
	  * the literals class.
	  */
	 public static final BridgeOptionLiteral BP_DRIVER_PATH = new BridgeOptionLiteral( "Driver path", BridgeOptionType.FILE, OracleDataIntegratorImportLiterals.BP_DRIVER_PATH_NAME, OracleDataIntegratorImportLiterals.BP_DRIVER_PATH_DESC, OracleDataIntegratorImportLiterals.BP_DRIVER_PATH_DEFAULT );

	 /**
	  * DIRECTORY typed, so the value names a folder rather than a single file as in
	  * BP_DRIVER_PATH.
	  */
	 public static final BridgeOptionLiteral BP_ODISDK_PATH = new BridgeOptionLiteral( "Oracle Home path", BridgeOptionType.DIRECTORY, OracleDataIntegratorImportLiterals.BP_ODISDK_PATH_NAME, OracleDataIntegratorImportLiterals.BP_ODISDK_PATH_DESC, OracleDataIntegratorImportLiterals.BP_ODISDK_PATH_DEFAULT );

	 /**
	  * Exposed separately, like BP_DRIVER_CLASS_DEFAULT, and it is the same literal that
	  * BP_URL_JDBC receives as its default on the next line.
	  */
	 public static final TextLiteral BP_URL_JDBC_DEFAULT = OracleDataIntegratorImportLiterals.BP_URL_JDBC_DEFAULT;
	 /**
	  * STRING typed; the value is not checked as a URL by anything in this class.
	  */
	 public static final BridgeOptionLiteral BP_URL_JDBC = new BridgeOptionLiteral( "URL", BridgeOptionType.STRING, OracleDataIntegratorImportLiterals.BP_URL_JDBC_NAME, OracleDataIntegratorImportLiterals.BP_URL_JDBC_DESC, OracleDataIntegratorImportLiterals.BP_URL_JDBC_DEFAULT );

	 /**
	  * The user name and its password below form a pair: a STRING option and a PASSWORD option,
	  * each with its own name, description and default literal.
	  */
	 public static final BridgeOptionLiteral BP_USER_MASTER = new BridgeOptionLiteral( "Master Repository User", BridgeOptionType.STRING, OracleDataIntegratorImportLiterals.BP_USER_MASTER_NAME, OracleDataIntegratorImportLiterals.BP_USER_MASTER_DESC, OracleDataIntegratorImportLiterals.BP_USER_MASTER_DEFAULT );

	 /**
	  * PASSWORD is the type that separates this option from the STRING user option above, though
	  * both are built through the same five-argument constructor.
	  */
	 public static final BridgeOptionLiteral BP_PASSWORD_MASTER = new BridgeOptionLiteral( "Master Repository Password", BridgeOptionType.PASSWORD, OracleDataIntegratorImportLiterals.BP_PASSWORD_MASTER_NAME, OracleDataIntegratorImportLiterals.BP_PASSWORD_MASTER_DESC, OracleDataIntegratorImportLiterals.BP_PASSWORD_MASTER_DEFAULT );

	 /**
	  * A second user and password pair, separate from the master repository pair above, with its
	  * own literals.
	  */
	 public static final BridgeOptionLiteral BP_SUPERVISOR_NAME = new BridgeOptionLiteral( "ODI User", BridgeOptionType.STRING, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_NAME_NAME, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_NAME_DESC, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_NAME_DEFAULT );

	 /**
	  * Uses the PASSWORD type just as BP_PASSWORD_MASTER does.
	  */
	 public static final BridgeOptionLiteral BP_SUPERVISOR_PASSWORD = new BridgeOptionLiteral( "ODI User Password", BridgeOptionType.PASSWORD, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_PASSWORD_NAME, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_PASSWORD_DESC, OracleDataIntegratorImportLiterals.BP_SUPERVISOR_PASSWORD_DEFAULT );

	 /**
	  * REPOSITORY_MODEL typed, like BP_DEFAULT_CONTEXT, but this one takes a default from the
	  * literals class while the context option passes null.
	  */
	 public static final BridgeOptionLiteral BP_WORK_REPOSITORY = new BridgeOptionLiteral( "Work repository", BridgeOptionType.REPOSITORY_MODEL, OracleDataIntegratorImportLiterals.BP_WORK_REPOSITORY_NAME, OracleDataIntegratorImportLiterals.BP_WORK_REPOSITORY_DESC, OracleDataIntegratorImportLiterals.BP_WORK_REPOSITORY_DEFAULT );

	 /**
	  * First of the two choices for BP_BROWSE_MODE, and also the one passed as that option's
	  * default.
	  */
	 public static final BridgeEnumerationLiteral BP_BROWSE_MODE_OBIA = new BridgeEnumerationLiteral("Load Plans and Scenarios", OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_ENUM_OBIA );
	 /**
	  * Second choice for BP_BROWSE_MODE; only the order inside the array below ties it to the
	  * first.
	  */
	 public static final BridgeEnumerationLiteral BP_BROWSE_MODE_ODI = new BridgeEnumerationLiteral( "Projects", OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_ENUM_ODI );
	 /**
	  * Both choices must be declared above this line: a simple-name reference to a static field
	  * declared later is an illegal forward reference and would not compile. The array order puts
	  * BP_BROWSE_MODE_OBIA first and BP_BROWSE_MODE_ODI second.
	  */
	 public static final BridgeOptionEnumerationLiteral BP_BROWSE_MODE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_BROWSE_MODE_OBIA, BP_BROWSE_MODE_ODI} );
	 /**
	  * Uses the six-argument constructor, passing the enumeration built above and
	  * BP_BROWSE_MODE_OBIA as default instead of a default from the literals class; this line must
	  * come after both, for the same forward-reference rule.
	  */
	 public static final BridgeOptionLiteral BP_BROWSE_MODE = new BridgeOptionLiteral("Content Browsing Scope", BridgeOptionType.ENUMERATED, OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_NAME, OracleDataIntegratorImportLiterals.BP_BROWSE_MODE_DESC, BP_BROWSE_MODE_ENUM, BP_BROWSE_MODE_OBIA );

	 /**
	  * Passes null as the default rather than a literal from the literals class, unlike most
	  * options here; the REPOSITORY_SUBSET type is used only by this option.
	  */
	 public static final BridgeOptionLiteral BP_LOAD_PLANS = new BridgeOptionLiteral( "Content", BridgeOptionType.REPOSITORY_SUBSET, OracleDataIntegratorImportLiterals.BP_LOAD_PLANS_NAME, OracleDataIntegratorImportLiterals.BP_LOAD_PLANS_DESC, null );


	 /**
	  * Also passes null as its default, the only other option besides BP_LOAD_PLANS that does.
	  */
	 public static final BridgeOptionLiteral BP_DEFAULT_CONTEXT = new BridgeOptionLiteral( "Context", BridgeOptionType.REPOSITORY_MODEL, OracleDataIntegratorImportLiterals.BP_DEFAULT_CONTEXT_NAME, OracleDataIntegratorImportLiterals.BP_DEFAULT_CONTEXT_DESC, null );

	 /**
	  * FILE typed with a default from the literals class, like BP_DRIVER_PATH.
	  */
	 public static final BridgeOptionLiteral BP_OPSS_PATH = new BridgeOptionLiteral( "OPSS configuration file", BridgeOptionType.FILE, OracleDataIntegratorImportLiterals.BP_OPSS_PATH_NAME, OracleDataIntegratorImportLiterals.BP_OPSS_PATH_DESC, OracleDataIntegratorImportLiterals.BP_OPSS_PATH_DEFAULT );

	 /**
	  * DIRECTORY typed, like BP_ODISDK_PATH.
	  */
	 public static final BridgeOptionLiteral BP_JPS_PATH = new BridgeOptionLiteral( "JPS jar files path", BridgeOptionType.DIRECTORY, OracleDataIntegratorImportLiterals.BP_JPS_PATH_NAME, OracleDataIntegratorImportLiterals.BP_JPS_PATH_DESC, OracleDataIntegratorImportLiterals.BP_JPS_PATH_DEFAULT );

	 /**
	  * FILE typed; this class holds only the option, with a default from the literals class.
	  */
	 public static final BridgeOptionLiteral BP_JAVASCRIPT_FILE = new BridgeOptionLiteral( "JavaScript API", BridgeOptionType.FILE, OracleDataIntegratorImportLiterals.BP_JAVASCRIPT_FILE_NAME, OracleDataIntegratorImportLiterals.BP_JAVASCRIPT_FILE_DESC, OracleDataIntegratorImportLiterals.BP_JAVASCRIPT_FILE_DEFAULT );

	 /**
	  * A free STRING option with a default from the literals class; any parsing of its content
	  * happens outside this class.
	  */
	 public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral( "Miscellaneous", BridgeOptionType.STRING, OracleDataIntegratorImportLiterals.BP_MISCELLANEOUS_NAME, OracleDataIntegratorImportLiterals.BP_MISCELLANEOUS_DESC, OracleDataIntegratorImportLiterals.BP_MISCELLANEOUS_DEFAULT );

	 /**
	  * 	Messages
	 */
	 public static final MessageLiteral WARN_WRONG_FEATURE_TYPE = new MessageLiteral( "MBI_ODI_W0082", OracleDataIntegratorImportLiterals.WARN_WRONG_FEATURE_TYPE, MessageLevel.WARNING );

	 public static final MessageLiteral WARN_UNDEFINED_FEATURE_TYPE = new MessageLiteral( "MBI_ODI_W0084", OracleDataIntegratorImportLiterals.WARN_UNDEFINED_FEATURE_TYPE, MessageLevel.WARNING );

	 /**
	  * The first ERROR level message; the only other ERROR one is ERR_BAD_LOGICAL_SCHEMA_MAPPING.
	  */
	 public static final MessageLiteral ERR_BAD_ODIMANAGER = new MessageLiteral( "MBI_ODI_E0085", OracleDataIntegratorImportLiterals.ERR_BAD_ODIMANAGER, MessageLevel.ERROR );

	 /**
	  * STATUS messages carry the letter S in their codes, as here with 0100.
	  */
	 public static final MessageLiteral MSG_START_IMPORTING = new MessageLiteral( "MBI_ODI_S0100", OracleDataIntegratorImportLiterals.MSG_START_IMPORTING, MessageLevel.STATUS );

	 /**
	  * DEBUG level, marked by the letter D in code 0101.
	  */
	 public static final MessageLiteral DBG_INTERFACE_FOLDER_NOTFOUND = new MessageLiteral( "MBI_ODI_D0101", OracleDataIntegratorImportLiterals.DBG_INTERFACE_FOLDER_NOTFOUND, MessageLevel.DEBUG );

	 public static final MessageLiteral MSG_IMPORTING_DIRECTORY_STRUCTURE = new MessageLiteral( "MBI_ODI_S0102", OracleDataIntegratorImportLiterals.MSG_IMPORTING_DIRECTORY_STRUCTURE, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_MODELS_FOLDERS = new MessageLiteral( "MBI_ODI_S0103", OracleDataIntegratorImportLiterals.MSG_IMPORTING_MODELS_FOLDERS, MessageLevel.STATUS );

	 public static final MessageLiteral WARN_UNSUPPORTED_STORE_TYPE = new MessageLiteral( "MBI_ODI_W0105", OracleDataIntegratorImportLiterals.WARN_UNSUPPORTED_STORE_TYPE, MessageLevel.WARNING );

	 public static final MessageLiteral DBG_CANT_ADD_DIFF_SZ_FK_PK = new MessageLiteral( "MBI_ODI_D0107", OracleDataIntegratorImportLiterals.DBG_CANT_ADD_DIFF_SZ_FK_PK, MessageLevel.DEBUG );

	 public static final MessageLiteral DBG_CANT_MAKE_FK_NONCLASS = new MessageLiteral( "MBI_ODI_D0111", OracleDataIntegratorImportLiterals.DBG_CANT_MAKE_FK_NONCLASS, MessageLevel.DEBUG );

	 /**
	  * Despite the WARN_ prefix in its name, the code D0115 and the level are both DEBUG, so it is
	  * reported at debug level, not as a warning.
	  */
	 public static final MessageLiteral WARN_UNSUPPORTED_VIEW_FEATURE = new MessageLiteral( "MBI_ODI_D0115", OracleDataIntegratorImportLiterals.WARN_UNSUPPORTED_VIEW_FEATURE, MessageLevel.DEBUG );

	 /**
	  * Also named WARN_ but declared with code D0116 and DEBUG level.
	  */
	 public static final MessageLiteral WARN_VIEW_AS_TABLE = new MessageLiteral( "MBI_ODI_D0116", OracleDataIntegratorImportLiterals.WARN_VIEW_AS_TABLE, MessageLevel.DEBUG );

	 public static final MessageLiteral WARN_LOOKUP_CANT_FIND_SOURCES = new MessageLiteral( "MBI_ODI_W0117", OracleDataIntegratorImportLiterals.WARN_LOOKUP_CANT_FIND_SOURCES, MessageLevel.WARNING );

	 public static final MessageLiteral WARN_LOOKUP_CANT_FIND_LOOKUP = new MessageLiteral( "MBI_ODI_W0118", OracleDataIntegratorImportLiterals.WARN_LOOKUP_CANT_FIND_LOOKUP, MessageLevel.WARNING );

	 public static final MessageLiteral WARN_INTERFACE_WRONG = new MessageLiteral( "MBI_ODI_W0119", OracleDataIntegratorImportLiterals.WARN_INTERFACE_WRONG, MessageLevel.WARNING );

	 /**
	  * A general DEBUG message whose text comes from the literals field of the same name.
	  */
	 public static final MessageLiteral DBG = new MessageLiteral( "MBI_ODI_D0120", OracleDataIntegratorImportLiterals.DBG, MessageLevel.DEBUG );

	 public static final MessageLiteral DBG_PACKAGE_FOLDER_NOTFOUND = new MessageLiteral( "MBI_ODI_D0122", OracleDataIntegratorImportLiterals.DBG_PACKAGE_FOLDER_NOTFOUND, MessageLevel.DEBUG );

	 /**
	  * Has no level prefix in its name; code W0123 and the WARNING level are what make it a
	  * warning.
	  */
	 public static final MessageLiteral PACKAGE_CIRCULAR_REF_FOUND = new MessageLiteral( "MBI_ODI_W0123", OracleDataIntegratorImportLiterals.PACKAGE_CIRCULAR_REF_FOUND, MessageLevel.WARNING );

	 public static final MessageLiteral DBG_INTERFACE_IMPORTING = new MessageLiteral( "MBI_ODI_D0125", OracleDataIntegratorImportLiterals.DBG_INTERFACE_IMPORTING, MessageLevel.DEBUG );

	 public static final MessageLiteral DBG_PACKAGES_IMPORTING = new MessageLiteral( "MBI_ODI_D0126", OracleDataIntegratorImportLiterals.DBG_PACKAGES_IMPORTING, MessageLevel.DEBUG );

	 public static final MessageLiteral DBG_SCENARIO_IMPORTING = new MessageLiteral( "MBI_ODI_D0127", OracleDataIntegratorImportLiterals.DBG_SCENARIO_IMPORTING, MessageLevel.DEBUG );

	 public static final MessageLiteral WARN_JS_EVALUATION_ERROR = new MessageLiteral( "MBI_ODI_W0130", OracleDataIntegratorImportLiterals.WARN_JS_EVALUATION_ERROR, MessageLevel.WARNING );

	 public static final MessageLiteral MSG_IMPORTING_MODELS = new MessageLiteral( "MBI_ODI_S0131", OracleDataIntegratorImportLiterals.MSG_IMPORTING_MODELS, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_INTERFACES = new MessageLiteral( "MBI_ODI_S0135", OracleDataIntegratorImportLiterals.MSG_IMPORTING_INTERFACES, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_PACKAGES = new MessageLiteral( "MBI_ODI_S0136", OracleDataIntegratorImportLiterals.MSG_IMPORTING_PACKAGES, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_SCENARIOS = new MessageLiteral( "MBI_ODI_S0137", OracleDataIntegratorImportLiterals.MSG_IMPORTING_SCENARIOS, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_LOADPLANS = new MessageLiteral( "MBI_ODI_S0138", OracleDataIntegratorImportLiterals.MSG_IMPORTING_LOADPLANS, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_PROGRESS = new MessageLiteral( "MBI_ODI_I0139", OracleDataIntegratorImportLiterals.MSG_PROGRESS, MessageLevel.INFO );

	 public static final MessageLiteral WARN_SCENARIO_NOTSUPPORTED_SOURCE = new MessageLiteral( "MBI_ODI_W0140", OracleDataIntegratorImportLiterals.WARN_SCENARIO_NOTSUPPORTED_SOURCE, MessageLevel.WARNING );

	 public static final MessageLiteral DBG_CONTEXT_IMPORTING = new MessageLiteral( "MBI_ODI_D0143", OracleDataIntegratorImportLiterals.DBG_CONTEXT_IMPORTING, MessageLevel.DEBUG );

	 /**
	  * Named MSG_ like the STATUS messages but declared with code D0144 and DEBUG level.
	  */
	 public static final MessageLiteral MSG_IMPORTING_CONTEXTS = new MessageLiteral( "MBI_ODI_D0144", OracleDataIntegratorImportLiterals.MSG_IMPORTING_CONTEXTS, MessageLevel.DEBUG );

	 /**
	  * Named without a level prefix; the code W0146 and the WARNING level decide how it is
	  * reported, and UNDEFINED_OBJECT_ID below is declared the same way.
	  */
	 public static final MessageLiteral DUPLICATED_DATASTORE_ALIAS = new MessageLiteral( "MBI_ODI_W0146", OracleDataIntegratorImportLiterals.DUPLICATED_DATASTORE_ALIAS, MessageLevel.WARNING );

	 /**
	  * WARNING level with code W0147.
	  */
	 public static final MessageLiteral UNDEFINED_OBJECT_ID = new MessageLiteral( "MBI_ODI_W0147", OracleDataIntegratorImportLiterals.UNDEFINED_OBJECT_ID, MessageLevel.WARNING );

	 public static final MessageLiteral WARN_NOSOURCES_INTERFACE = new MessageLiteral( "MBI_ODI_W0148", OracleDataIntegratorImportLiterals.WARN_NOSOURCES_INTERFACE, MessageLevel.WARNING );

	 /**
	  * ERROR level with code E0149, the second of the two ERROR messages.
	  */
	 public static final MessageLiteral ERR_BAD_LOGICAL_SCHEMA_MAPPING = new MessageLiteral( "MBI_ODI_E0149", OracleDataIntegratorImportLiterals.ERR_BAD_LOGICAL_SCHEMA_MAPPING, MessageLevel.ERROR );

	 /**
	  * STATUS message; MSG_ODI_REPOSITORY_CONNECTED further down uses the next code in the S
	  * series after the progress messages.
	  */
	 public static final MessageLiteral MSG_ODI_REPOSITORY_CONNECTION = new MessageLiteral( "MBI_ODI_S0151", OracleDataIntegratorImportLiterals.MSG_ODI_REPOSITORY_CONNECTION, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_PROGRESS_INTEFACES = new MessageLiteral( "MBI_ODI_S0152", OracleDataIntegratorImportLiterals.MSG_PROGRESS_INTEFACES, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_PROGRESS_SCENARIOS = new MessageLiteral( "MBI_ODI_S0154", OracleDataIntegratorImportLiterals.MSG_PROGRESS_SCENARIOS, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_PROGRESS_LOADPLANS = new MessageLiteral( "MBI_ODI_S0155", OracleDataIntegratorImportLiterals.MSG_PROGRESS_LOADPLANS, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_PROGRESS_DATASTORES = new MessageLiteral( "MBI_ODI_S0156", OracleDataIntegratorImportLiterals.MSG_PROGRESS_DATASTORES, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_PROGRESS_REUSABLE = new MessageLiteral( "MBI_ODI_S0157", OracleDataIntegratorImportLiterals.MSG_PROGRESS_REUSABLE, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_ELEMENT_SOURCE_AMBIGUOUS = new MessageLiteral( "MBI_ODI_W0158", OracleDataIntegratorImportLiterals.MSG_ELEMENT_SOURCE_AMBIGUOUS, MessageLevel.WARNING );

	 /**
	  * STATUS code 0159, the other half of the connection pair with MSG_ODI_REPOSITORY_CONNECTION.
	  */
	 public static final MessageLiteral MSG_ODI_REPOSITORY_CONNECTED = new MessageLiteral( "MBI_ODI_S0159", OracleDataIntegratorImportLiterals.MSG_ODI_REPOSITORY_CONNECTED, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_MAPPINGS = new MessageLiteral( "MBI_ODI_S0162", OracleDataIntegratorImportLiterals.MSG_IMPORTING_MAPPINGS, MessageLevel.STATUS );

	 public static final MessageLiteral MSG_IMPORTING_REUSABLE_MAPPINGS = new MessageLiteral( "MBI_ODI_S0163", OracleDataIntegratorImportLiterals.MSG_IMPORTING_REUSABLE_MAPPINGS, MessageLevel.STATUS );

	 public static final MessageLiteral DBG_MAPPING_IMPORTING = new MessageLiteral( "MBI_ODI_D0164", OracleDataIntegratorImportLiterals.DBG_MAPPING_IMPORTING, MessageLevel.DEBUG );

	 public static final MessageLiteral DBG_MAPPING_FOLDER_NOTFOUND = new MessageLiteral( "MBI_ODI_D0167", OracleDataIntegratorImportLiterals.DBG_MAPPING_FOLDER_NOTFOUND, MessageLevel.DEBUG );

	 public static final MessageLiteral WARN_SHORTCUT_IMPORTING = new MessageLiteral( "MBI_ODI_W0168", OracleDataIntegratorImportLiterals.WARN_SHORTCUT_IMPORTING, MessageLevel.WARNING );

	 public static final MessageLiteral MSG_PROGRESS_MODELS = new MessageLiteral( "MBI_ODI_S0169", OracleDataIntegratorImportLiterals.MSG_PROGRESS_MODELS, MessageLevel.STATUS );

	 /**
	  * The only FATAL level message, matching the letter F in code 0170, even though its name
	  * starts with MSG_.
	  */
	 public static final MessageLiteral MSG_UNSUPPORTED_REPOSITORY = new MessageLiteral( "MBI_ODI_F0170", OracleDataIntegratorImportLiterals.MSG_UNSUPPORTED_REPOSITORY, MessageLevel.FATAL );

	 /**
	  * Holds the highest number in use, 0171, with STATUS level.
	  */
	 public static final MessageLiteral MSG_PROGRESS_PACKAGES = new MessageLiteral( "MBI_ODI_S0171", OracleDataIntegratorImportLiterals.MSG_PROGRESS_PACKAGES, MessageLevel.STATUS );


}
