/*
 * Declares the option descriptors and log messages of one model import bridge as static constants,
 * built once when the class initializes. Each constant pairs an id with a text constant from the
 * matching literals class. Each of the three enumerated options is built from value objects
 * declared just above it. The boolean option reuses the shared true/false enumeration in MBCM.
 * MBI_CFM1 reads seven of these fields by name and exposes the same objects, so renaming or
 * removing one of them breaks that class too.
 */
package MITI.messages.MIRNorbeviaRnFrameworkManager2;

import MITI.literals.NorbeviaRnFrameworkManager2ImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Options and messages of the Framework Manager model import bridge (on the pattern of MBE_CFM2,
 * the export's).
 */
public class MBI_CFM2 {

	/**
	 * The message ids below start with MBI_CFM2, not with this string. prefix() returns it
	 * unchanged, and nothing in this class builds an id from it.
	 */
	private static final String PREFIX = "CognosRnFrameworkManager2Import";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * Options that take a free value use the five-argument form, whose last argument is the
	 * default literal; this one is typed FILE.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionType.FILE, NorbeviaRnFrameworkManager2ImportLiterals.BP_FILE_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_FILE_DESC, NorbeviaRnFrameworkManager2ImportLiterals.BP_FILE_DEFAULT);
	/**
	 * Each value object pairs a key string with a literal. A new value only becomes one of the
	 * option's choices once it is also passed to the enumeration in BP_FOLDER_REPRESENTATION.
	 */
	public static final BridgeEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM_IGNORE = new BridgeEnumerationLiteral("Ignore", NorbeviaRnFrameworkManager2ImportLiterals.BP_FOLDER_REPRESENTATION_ENUM_IGNORE);
	public static final BridgeEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM_FLAT = new BridgeEnumerationLiteral("Flat", NorbeviaRnFrameworkManager2ImportLiterals.BP_FOLDER_REPRESENTATION_ENUM_FLAT);
	public static final BridgeEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL = new BridgeEnumerationLiteral("Hierarchical", NorbeviaRnFrameworkManager2ImportLiterals.BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL);
	/**
	 * Enumerated options take the allowed values in order and then the default, here Ignore, the
	 * same object listed first. The values must be declared above this line, because a forward
	 * reference in a static initializer does not compile.
	 */
	public static final BridgeOptionLiteral BP_FOLDER_REPRESENTATION = new BridgeOptionLiteral("Folder Representation", BridgeOptionType.ENUMERATED, NorbeviaRnFrameworkManager2ImportLiterals.BP_FOLDER_REPRESENTATION_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_FOLDER_REPRESENTATION_DESC,
			new BridgeOptionEnumerationLiteral(BP_FOLDER_REPRESENTATION_ENUM_IGNORE, BP_FOLDER_REPRESENTATION_ENUM_FLAT, BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL), BP_FOLDER_REPRESENTATION_ENUM_IGNORE);
	/**
	 * This Ignore object is separate from the folder one and has its own literal, so the two
	 * options never share a value instance.
	 */
	public static final BridgeEnumerationLiteral BP_PACKAGE_REPRESENTATION_ENUM_IGNORE = new BridgeEnumerationLiteral("Ignore", NorbeviaRnFrameworkManager2ImportLiterals.BP_PACKAGE_REPRESENTATION_ENUM_IGNORE);
	public static final BridgeEnumerationLiteral BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS = new BridgeEnumerationLiteral("Subject Areas", NorbeviaRnFrameworkManager2ImportLiterals.BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS);
	public static final BridgeEnumerationLiteral BP_PACKAGE_REPRESENTATION_ENUM_MODEL = new BridgeEnumerationLiteral("Model", NorbeviaRnFrameworkManager2ImportLiterals.BP_PACKAGE_REPRESENTATION_ENUM_MODEL);
	/**
	 * Lists Ignore, Subject Areas and Model, and defaults to Ignore, the same object listed first.
	 */
	public static final BridgeOptionLiteral BP_PACKAGE_REPRESENTATION = new BridgeOptionLiteral("Package Representation", BridgeOptionType.ENUMERATED, NorbeviaRnFrameworkManager2ImportLiterals.BP_PACKAGE_REPRESENTATION_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_PACKAGE_REPRESENTATION_DESC,
			new BridgeOptionEnumerationLiteral(BP_PACKAGE_REPRESENTATION_ENUM_IGNORE, BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS, BP_PACKAGE_REPRESENTATION_ENUM_MODEL), BP_PACKAGE_REPRESENTATION_ENUM_IGNORE);
	public static final BridgeEnumerationLiteral BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = new BridgeEnumerationLiteral("Physical", NorbeviaRnFrameworkManager2ImportLiterals.BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL);
	public static final BridgeEnumerationLiteral BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = new BridgeEnumerationLiteral("Logical and physical", NorbeviaRnFrameworkManager2ImportLiterals.BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL);
	/**
	 * The only two-value enumeration in this class, defaulting to Physical. MBI_CFM1 also exposes
	 * the Physical value object.
	 */
	public static final BridgeOptionLiteral BP_TABLES_DESIGN_LEVEL = new BridgeOptionLiteral("Tables design level", BridgeOptionType.ENUMERATED, NorbeviaRnFrameworkManager2ImportLiterals.BP_TABLES_DESIGN_LEVEL_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_TABLES_DESIGN_LEVEL_DESC,
			new BridgeOptionEnumerationLiteral(BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL, BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL), BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL);
	/**
	 * Boolean options take the shared MBCM enumeration followed by one of its values as the
	 * default; this one starts as false.
	 */
	public static final BridgeOptionLiteral BP_IGNORE_USAGE_PROPERTY = new BridgeOptionLiteral("Ignore usage property", BridgeOptionType.BOOLEAN, NorbeviaRnFrameworkManager2ImportLiterals.BP_IGNORE_USAGE_PROPERTY_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_IGNORE_USAGE_PROPERTY_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	/**
	 * Neither this option nor BP_MISCELLANEOUS below is exposed through MBI_CFM1, unlike the five
	 * options above.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_PACKAGE_PATH = new BridgeOptionLiteral("Repository package path", BridgeOptionType.STRING, NorbeviaRnFrameworkManager2ImportLiterals.BP_REPOSITORY_PACKAGE_PATH_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_REPOSITORY_PACKAGE_PATH_DESC, NorbeviaRnFrameworkManager2ImportLiterals.BP_REPOSITORY_PACKAGE_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, NorbeviaRnFrameworkManager2ImportLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRnFrameworkManager2ImportLiterals.BP_MISCELLANEOUS_DESC, NorbeviaRnFrameworkManager2ImportLiterals.BP_MISCELLANEOUS_DEFAULT);

	public static final MessageLiteral COG_I_UNKNOWN_TAG = new MessageLiteral("MBI_CFM2_I0001", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_UNKNOWN_TAG, MessageLevel.INFO);
	public static final MessageLiteral COG_I_BAD_OBJECT_ON_STACK = new MessageLiteral("MBI_CFM2_I0002", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_BAD_OBJECT_ON_STACK, MessageLevel.INFO);
	/**
	 * The level comes from the third argument, not from the name: this one is STATUS, which
	 * matches the S in its id.
	 */
	public static final MessageLiteral COG_I_POST_PROCESSING = new MessageLiteral("MBI_CFM2_S0003", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_POST_PROCESSING, MessageLevel.STATUS);
	public static final MessageLiteral COG_I_UNSUPPORTED_CONTEXT = new MessageLiteral("MBI_CFM2_I0004", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_UNSUPPORTED_CONTEXT, MessageLevel.INFO);
	public static final MessageLiteral UNSUPPORTED_SHORTCUT_TYPE = new MessageLiteral("MBI_CFM2_W0005", NorbeviaRnFrameworkManager2ImportLiterals.UNSUPPORTED_SHORTCUT_TYPE, MessageLevel.WARNING);
	public static final MessageLiteral COG_I_DATABASE_DETECTED = new MessageLiteral("MBI_CFM2_I0006", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_DATABASE_DETECTED, MessageLevel.INFO);
	public static final MessageLiteral COG_I_EXTERNAL_SOURCE = new MessageLiteral("MBI_CFM2_I0007", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_EXTERNAL_SOURCE, MessageLevel.INFO);
	/**
	 * E0008 and E0009 are the only ERROR messages in this class; the others report at INFO, STATUS
	 * or WARNING level.
	 */
	public static final MessageLiteral COG_I_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_CFM2_E0008", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_UNABLE_TO_OPEN_INPUT_FILE, MessageLevel.ERROR);
	public static final MessageLiteral COG_I_BAD_COGNOSHEADER_ERROR = new MessageLiteral("MBI_CFM2_E0009", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_BAD_COGNOSHEADER_ERROR, MessageLevel.ERROR);
	public static final MessageLiteral COG_I_MULTIPLE_LOCALES = new MessageLiteral("MBI_CFM2_I0010", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_MULTIPLE_LOCALES, MessageLevel.INFO);
	public static final MessageLiteral COG_I_DEFAULT_LOCALE = new MessageLiteral("MBI_CFM2_I0011", NorbeviaRnFrameworkManager2ImportLiterals.COG_I_DEFAULT_LOCALE, MessageLevel.INFO);
}
