/*
 * Holds, as static constants, the options this OracleWarehouseBuilderOmb bridge accepts and the
 * messages it can report, pairing each with its text from OracleWarehouseBuilderOmbLiterals. Each
 * option is a BridgeOptionLiteral built from a key, a type, a name literal and a description
 * literal, followed by either a default text literal or an enumeration plus a default member.
 * Enumerated options first build BridgeEnumerationLiteral members and wrap them in a
 * BridgeOptionEnumerationLiteral. Each message is a MessageLiteral keyed by an ID and a level. All
 * fields are set once, in declaration order, when the class loads, and none is reassigned.
 */
package MITI.messages.MIROracleWarehouseBuilderOmb;

import MITI.literals.OracleWarehouseBuilderOmbLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Every member is static and there is no instance state, so callers read the fields directly and
 * never need an instance.
 */
public class MBC_OWB {
	/**
	 * The text equals the last package segment and the stem of OracleWarehouseBuilderOmbLiterals,
	 * and prefix() returns it unchanged.
	 */
	private static final String PREFIX = "OracleWarehouseBuilderOmb";
	public static String prefix ( ) { return PREFIX; }

	/**
	 * Re-exposes the same literal object that BP_HOST receives as its default, so the constant and
	 * the option's default are one instance. BP_PORT_DEFAULT and BP_SERVICE_DEFAULT follow the
	 * same pattern; the other options here get no separate default constant.
	 */
	public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT = OracleWarehouseBuilderOmbLiterals.BP_HOST_DEFAULT;
	/**
	 * The first constructor argument is the option key, the next two literals give its name and
	 * description, and the last gives the default. This five-argument form is used for every
	 * option typed STRING, NUMERIC, PASSWORD, DIRECTORY or REPOSITORY_MODEL.
	 */
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral("Host",BridgeOptionLiteral.BridgeOptionType.STRING, OracleWarehouseBuilderOmbLiterals.BP_HOST_NAME, OracleWarehouseBuilderOmbLiterals.BP_HOST_DESC,OracleWarehouseBuilderOmbLiterals.BP_HOST_DEFAULT);

	public static final TextLiteralCollection.TextLiteral BP_PORT_DEFAULT = OracleWarehouseBuilderOmbLiterals.BP_PORT_DEFAULT;
	/**
	 * Although the option is typed NUMERIC, its default is still a text literal, the same kind of
	 * value the STRING options receive.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral("Port",BridgeOptionLiteral.BridgeOptionType.NUMERIC,OracleWarehouseBuilderOmbLiterals.BP_PORT_NAME,OracleWarehouseBuilderOmbLiterals.BP_PORT_DESC,OracleWarehouseBuilderOmbLiterals.BP_PORT_DEFAULT);

	public static final TextLiteralCollection.TextLiteral BP_SERVICE_DEFAULT = OracleWarehouseBuilderOmbLiterals.BP_SERVICE_DEFAULT;
	public static final BridgeOptionLiteral BP_SERVICE = new BridgeOptionLiteral("Service",BridgeOptionLiteral.BridgeOptionType.STRING, OracleWarehouseBuilderOmbLiterals.BP_SERVICE_NAME, OracleWarehouseBuilderOmbLiterals.BP_SERVICE_DESC,OracleWarehouseBuilderOmbLiterals.BP_SERVICE_DEFAULT);

	/**
	 * Unlike host, port and service, the repository default is passed straight from the literals
	 * class with no constant of its own here.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY = new BridgeOptionLiteral("Repository",BridgeOptionLiteral.BridgeOptionType.STRING,OracleWarehouseBuilderOmbLiterals.BP_REPOSITORY_NAME,OracleWarehouseBuilderOmbLiterals.BP_REPOSITORY_DESC,OracleWarehouseBuilderOmbLiterals.BP_REPOSITORY_DEFAULT);
	/**
	 * BP_PROJECT_I and BP_PROJECT_E both use the key "Project" and the REPOSITORY_MODEL type. They
	 * differ only in their name, description and default literals, so the key alone does not tell
	 * them apart.
	 */
	public static final BridgeOptionLiteral BP_PROJECT_I = new BridgeOptionLiteral("Project",BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_I_NAME,OracleWarehouseBuilderOmbLiterals.BP_PROJECT_I_DESC,OracleWarehouseBuilderOmbLiterals.BP_PROJECT_I_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User",BridgeOptionLiteral.BridgeOptionType.STRING,OracleWarehouseBuilderOmbLiterals.BP_USER_NAME,OracleWarehouseBuilderOmbLiterals.BP_USER_DESC,OracleWarehouseBuilderOmbLiterals.BP_USER_DEFAULT);
	/**
	 * The PASSWORD type is the only difference from how BP_USER is built. Its name, description
	 * and default come from the literals class in the same way.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password",BridgeOptionLiteral.BridgeOptionType.PASSWORD,OracleWarehouseBuilderOmbLiterals.BP_PASSWORD_NAME,OracleWarehouseBuilderOmbLiterals.BP_PASSWORD_DESC,OracleWarehouseBuilderOmbLiterals.BP_PASSWORD_DEFAULT);

	/**
	 * The option is typed DIRECTORY rather than STRING. The key "OWB Home Path" contains spaces,
	 * as several other keys here do.
	 */
	public static final BridgeOptionLiteral BP_OWB_HOME_PATH = new BridgeOptionLiteral("OWB Home Path",BridgeOptionLiteral.BridgeOptionType.DIRECTORY,OracleWarehouseBuilderOmbLiterals.BP_OWB_HOME_PATH_NAME,OracleWarehouseBuilderOmbLiterals.BP_OWB_HOME_PATH_DESC,OracleWarehouseBuilderOmbLiterals.BP_OWB_HOME_PATH_DEFAULT);

	public static final BridgeOptionLiteral BP_PROJECT_E = new BridgeOptionLiteral("Project",BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, OracleWarehouseBuilderOmbLiterals.BP_PROJECT_E_NAME,OracleWarehouseBuilderOmbLiterals.BP_PROJECT_E_DESC,OracleWarehouseBuilderOmbLiterals.BP_PROJECT_E_DEFAULT);

	/**
	 * Boolean options use the six-argument form: the shared MBCM.BOOLEAN_ENUM supplies the allowed
	 * values and the last argument picks the default. Here the default is false, so the option
	 * reads false unless it is set.
	 */
	public static final BridgeOptionLiteral BP_OVERRIDE = new BridgeOptionLiteral("Override",BridgeOptionLiteral.BridgeOptionType.BOOLEAN,OracleWarehouseBuilderOmbLiterals.BP_OVERRIDE_NAME,OracleWarehouseBuilderOmbLiterals.BP_OVERRIDE_DESC,MBCM.BOOLEAN_ENUM,MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * The first argument of each member is its key and the second is its text. The four members
	 * must be declared above BP_DIMENSIONAL_MODELING_DETECTION_ENUM because static fields
	 * initialize in textual order. Moving one below would cause an illegal forward reference, or a
	 * null array entry if the reference were qualified with the class name.
	 */
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL = new BridgeEnumerationLiteral("As defined by source model",OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL);
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA = new BridgeEnumerationLiteral("Autodetect from relational schema",OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA);
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS = new BridgeEnumerationLiteral("Manually specified Facts and Dimensions",OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS);
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED = new BridgeEnumerationLiteral("Disabled",OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED);
	/**
	 * The array fixes the members' order: as defined by source model, autodetect, manually
	 * specified, then disabled.
	 */
	public static final BridgeOptionEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL,BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA,BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS,BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED});
	/**
	 * This ENUMERATED option spans the four members above and defaults to the Disabled member. The
	 * default is passed as the same object that appears in the array.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_MODELING_DETECTION = new BridgeOptionLiteral("Dimensional modeling detection",BridgeOptionLiteral.BridgeOptionType.ENUMERATED,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_NAME,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DESC,BP_DIMENSIONAL_MODELING_DETECTION_ENUM,BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED);
	/**
	 * Fact tables are given as one STRING value, while the dimension-tables option below is
	 * BOOLEAN. Neither option is built from BP_DIMENSIONAL_MODELING_DETECTION, and nothing in this
	 * class links them.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES = new BridgeOptionLiteral("Dimensional modeling detection Fact tables",BridgeOptionLiteral.BridgeOptionType.STRING,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT);
	/**
	 * Reuses MBCM.BOOLEAN_ENUM as BP_OVERRIDE does, but defaults to BOOLEAN_ENUM_VALUE_TRUE.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES = new BridgeOptionLiteral("Dimensional modeling detection Dimension tables",BridgeOptionLiteral.BridgeOptionType.BOOLEAN,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME,OracleWarehouseBuilderOmbLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC,MBCM.BOOLEAN_ENUM,MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	/**
	 * Another BOOLEAN option on MBCM.BOOLEAN_ENUM, defaulting to true like the dimension-tables
	 * option.
	 */
	public static final BridgeOptionLiteral BP_VERBOSITY = new BridgeOptionLiteral("Verbosity",BridgeOptionLiteral.BridgeOptionType.BOOLEAN,OracleWarehouseBuilderOmbLiterals.BP_VERBOSITY_NAME,OracleWarehouseBuilderOmbLiterals.BP_VERBOSITY_DESC,MBCM.BOOLEAN_ENUM,MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	public static final MessageLiteral DEBUG_MSG = new MessageLiteral("MBC_OWB_D0001",OracleWarehouseBuilderOmbLiterals.DEBUG_MSG, MessageLiteral.MessageLevel.DEBUG);
	/**
	 * The numbers rise through the class but are not contiguous (0001, 0005, 0006, and so on).
	 * Every ID here is distinct, so a new message needs a number that is not yet used.
	 */
	public static final MessageLiteral MSG_ID_WRONG_OMB_BOOL_VALUE = new MessageLiteral("MBC_OWB_W0005",OracleWarehouseBuilderOmbLiterals.MSG_ID_WRONG_OMB_BOOL_VALUE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_WRONG_OMB_INT_VALUE = new MessageLiteral("MBC_OWB_W0006",OracleWarehouseBuilderOmbLiterals.MSG_ID_WRONG_OMB_INT_VALUE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_CONNECTION = new MessageLiteral("MBC_OWB_S0007",OracleWarehouseBuilderOmbLiterals.MSG_ID_CONNECTION, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral MSG_ID_ENGINE_CONNECTED = new MessageLiteral("MBC_OWB_S0008",OracleWarehouseBuilderOmbLiterals.MSG_ID_ENGINE_CONNECTED, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral MSG_ID_ENGINE_DISCONNECTED = new MessageLiteral("MBC_OWB_S0009",OracleWarehouseBuilderOmbLiterals.MSG_ID_ENGINE_DISCONNECTED, MessageLiteral.MessageLevel.STATUS);
	/**
	 * From here to MSG_ID_WRONG_PARAM every message is FATAL, and the IDs run 0011, 0012, 0013,
	 * 0015, 0016.
	 */
	public static final MessageLiteral MSG_ID_CANNOT_EXEC_OMB_COMMAND = new MessageLiteral("MBC_OWB_F0011",OracleWarehouseBuilderOmbLiterals.MSG_ID_CANNOT_EXEC_OMB_COMMAND, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral MSG_ID_PROJECT_NOT_FOUND = new MessageLiteral("MBC_OWB_F0012",OracleWarehouseBuilderOmbLiterals.MSG_ID_PROJECT_NOT_FOUND, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral MSG_ID_ENGINE_CONNECT_FAIL = new MessageLiteral("MBC_OWB_F0013",OracleWarehouseBuilderOmbLiterals.MSG_ID_ENGINE_CONNECT_FAIL, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral MSG_ID_UNDEF_PARAM = new MessageLiteral("MBC_OWB_F0015",OracleWarehouseBuilderOmbLiterals.MSG_ID_UNDEF_PARAM, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral MSG_ID_WRONG_PARAM = new MessageLiteral("MBC_OWB_F0016",OracleWarehouseBuilderOmbLiterals.MSG_ID_WRONG_PARAM, MessageLiteral.MessageLevel.FATAL);
	/**
	 * All six name checks (empty, illegal character, reserved word, too long, cannot adjust, not
	 * unique) report at WARNING level, with IDs 0017 through 0022 in that order.
	 */
	public static final MessageLiteral MSG_ID_NAME_EMPTY = new MessageLiteral("MBC_OWB_W0017",OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_EMPTY, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_NAME_ILLEGAL_CHAR = new MessageLiteral("MBC_OWB_W0018",OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_ILLEGAL_CHAR, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_NAME_RESERVED_WORD = new MessageLiteral("MBC_OWB_W0019",OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_RESERVED_WORD, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_NAME_TOO_LONG = new MessageLiteral("MBC_OWB_W0020",OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_TOO_LONG, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_NAME_CANNOT_ADJUST = new MessageLiteral("MBC_OWB_W0021",OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_CANNOT_ADJUST, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_NAME_NOT_UNIQUE = new MessageLiteral("MBC_OWB_W0022",OracleWarehouseBuilderOmbLiterals.MSG_ID_NAME_NOT_UNIQUE, MessageLiteral.MessageLevel.WARNING);
	/**
	 * The description messages are also WARNING level, and their IDs skip 0023.
	 */
	public static final MessageLiteral MSG_ID_DESC_ILLEGAL_CHAR = new MessageLiteral("MBC_OWB_W0024",OracleWarehouseBuilderOmbLiterals.MSG_ID_DESC_ILLEGAL_CHAR, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_DESC_TOO_LONG = new MessageLiteral("MBC_OWB_W0025",OracleWarehouseBuilderOmbLiterals.MSG_ID_DESC_TOO_LONG, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_OBJECT_IS_SKIPPED = new MessageLiteral("MBC_OWB_W0026",OracleWarehouseBuilderOmbLiterals.MSG_ID_OBJECT_IS_SKIPPED, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_OBJECT_HAS_WARNING = new MessageLiteral("MBC_OWB_W0027",OracleWarehouseBuilderOmbLiterals.MSG_ID_OBJECT_HAS_WARNING, MessageLiteral.MessageLevel.WARNING);
	/**
	 * These STATUS messages, 0028 and 0035, sit among warnings. The letter in the ID, not the
	 * field's position, shows the level.
	 */
	public static final MessageLiteral MSG_ID_START_RETRIEVING = new MessageLiteral("MBC_OWB_S0028",OracleWarehouseBuilderOmbLiterals.MSG_ID_START_RETRIEVING, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral MSG_ID_FINISH_PROCESSING = new MessageLiteral("MBC_OWB_S0035",OracleWarehouseBuilderOmbLiterals.MSG_ID_FINISH_PROCESSING, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral MSG_ID_CANNOT_RETRIVE = new MessageLiteral("MBC_OWB_W0038",OracleWarehouseBuilderOmbLiterals.MSG_ID_CANNOT_RETRIVE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_PROCESS_STAGE = new MessageLiteral("MBC_OWB_I0040",OracleWarehouseBuilderOmbLiterals.MSG_ID_PROCESS_STAGE, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral MSG_ID_PROCESS_COMMIT = new MessageLiteral("MBC_OWB_I0041",OracleWarehouseBuilderOmbLiterals.MSG_ID_PROCESS_COMMIT, MessageLiteral.MessageLevel.INFO);
	/**
	 * This is the only ERROR-level message in the class, hence the E in MBC_OWB_E0042.
	 */
	public static final MessageLiteral MSG_ID_CANNOT_PROCESS_OBJECT = new MessageLiteral("MBC_OWB_E0042",OracleWarehouseBuilderOmbLiterals.MSG_ID_CANNOT_PROCESS_OBJECT, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral MSG_ID_PROCESSED_WITH_MSG = new MessageLiteral("MBC_OWB_W0044",OracleWarehouseBuilderOmbLiterals.MSG_ID_PROCESSED_WITH_MSG, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_ID_CYCLIC_REF_LIST = new MessageLiteral("MBC_OWB_W0046",OracleWarehouseBuilderOmbLiterals.MSG_ID_CYCLIC_REF_LIST, MessageLiteral.MessageLevel.WARNING);
	/**
	 * GENERAL_ERROR is FATAL and GENERAL_MESSAGE is INFO. Their field names drop the MSG_ID_
	 * prefix used above, but their IDs follow the same letter rule.
	 */
	public static final MessageLiteral GENERAL_ERROR = new MessageLiteral("MBC_OWB_F0047",OracleWarehouseBuilderOmbLiterals.GENERAL_ERROR,MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral GENERAL_MESSAGE = new MessageLiteral("MBC_OWB_I0048",OracleWarehouseBuilderOmbLiterals.GENERAL_MESSAGE,MessageLiteral.MessageLevel.INFO);

	/**
	 * A WARNING whose ID, 0051, continues the rising sequence after 0048.
	 */
	public static final MessageLiteral MSG_ID_SKIP_LOGICAL = new MessageLiteral("MBC_OWB_W0051",OracleWarehouseBuilderOmbLiterals.MSG_ID_SKIP_LOGICAL, MessageLiteral.MessageLevel.WARNING);

        /**
         * The version members use keys of the form "OWB_..." rather than readable phrases like the
         * dimensional-modeling members. Like those members, they must be declared before the
         * enumeration that lists them.
         */
        public static final BridgeEnumerationLiteral BP_OWB_VERSION_ENUM_AUTO = new BridgeEnumerationLiteral("OWB_AUTO",OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_ENUM_AUTO);
        public static final BridgeEnumerationLiteral BP_OWB_VERSION_ENUM_11_1 = new BridgeEnumerationLiteral("OWB_11_1",OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_ENUM_11_1);
        public static final BridgeEnumerationLiteral BP_OWB_VERSION_ENUM_11_2 = new BridgeEnumerationLiteral("OWB_11_2",OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_ENUM_11_2);
        /**
         * The listing order puts AUTO first, ahead of the two fixed versions.
         */
        public static final BridgeOptionEnumerationLiteral BP_OWB_VERSION_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_OWB_VERSION_ENUM_AUTO,BP_OWB_VERSION_ENUM_11_1,BP_OWB_VERSION_ENUM_11_2});
        /**
         * This ENUMERATED option spans the three members above and defaults to
         * BP_OWB_VERSION_ENUM_AUTO. It is built with the same six-argument form as
         * BP_DIMENSIONAL_MODELING_DETECTION.
         */
        public static final BridgeOptionLiteral BP_OWB_VERSION_MODE = new BridgeOptionLiteral("OWB Version",BridgeOptionLiteral.BridgeOptionType.ENUMERATED,OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_MODE_NAME,OracleWarehouseBuilderOmbLiterals.BP_OWB_VERSION_MODE_DESC,BP_OWB_VERSION_ENUM,BP_OWB_VERSION_ENUM_AUTO);

	/**
	 * This message is INFO level, while the next one, about failing to detect the version, is
	 * FATAL. Both IDs keep the letter rule.
	 */
	public static final MessageLiteral MSG_OWB_VERSION = new MessageLiteral("MBC_OWB_I0061",OracleWarehouseBuilderOmbLiterals.MSG_OWB_VERSION, MessageLiteral.MessageLevel.INFO);
        /**
         * FATAL, with ID 0071, the highest number in the class.
         */
        public static final MessageLiteral MSG_CAN_NOT_DETECT_OWB_VERSION = new MessageLiteral("MBC_OWB_F0071",OracleWarehouseBuilderOmbLiterals.MSG_CAN_NOT_DETECT_OWB_VERSION, MessageLiteral.MessageLevel.FATAL);
    

}
