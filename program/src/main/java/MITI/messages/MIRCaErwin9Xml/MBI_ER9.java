/*
 * Declares the fixed option definitions and message definitions for the import identified by the
 * prefix below, as public static constants with one accessor and no other behaviour. Each
 * enumerated option is built in three steps: separate BridgeEnumerationLiteral choices, a
 * BridgeOptionEnumerationLiteral that groups them in a set order, and a BridgeOptionLiteral of
 * type ENUMERATED that names the group and one member as its default. Boolean options reuse the
 * shared MBCM.BOOLEAN_ENUM group, while the file and string options take a default text instead of
 * a group. Message literals pair a code, a text from CaErwin9XmlImportLiterals and a severity
 * level. The only state is these constants, fixed once during class initialization in textual
 * order, which is why every piece is declared above the constant that uses it.
 */
package MITI.messages.MIRCaErwin9Xml;

import MITI.literals.CaErwin9XmlImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Every member is static, and the class declares no instance fields, so callers read the constants
 * straight off the class without creating an object.
 */
public class MBI_ER9
{
	/**
	 *	Prefix
	 */
	private final static String PREFIX						= "CaErwin9XmlImport";
	/**
	 * Returns the private PREFIX constant unchanged. Because the field is private, static and
	 * final, this accessor is the only way other code can read it, and it yields the same string
	 * on every call.
	 */
	public static String		prefix()					{return PREFIX;}	

// 1.	Bridge Options
// 1.1  Bridge Option JAVA Literals
// 1.1.1 File
	public static final BridgeOptionLiteral	BP_FILE	= new BridgeOptionLiteral("File", BridgeOptionType.FILE, CaErwin9XmlImportLiterals.BP_FILE_NAME, CaErwin9XmlImportLiterals.BP_FILE_DESC, 	 CaErwin9XmlImportLiterals.BP_FILE_DEFAULT);
	
	
// 1.1.2  Import user defined properties
	// 1.1.2.1 Import as
	public static final BridgeEnumerationLiteral	BP_IMPORT_UDPS_ENUM_AS_METADATA											= new BridgeEnumerationLiteral("As metadata"											, CaErwin9XmlImportLiterals.BP_IMPORT_UDPS_ENUM_AS_METADATA);
	/**
	 * Like the unnumbered literal just above, each UDP choice pairs a fixed English string with
	 * the matching text constant from CaErwin9XmlImportLiterals. Changing the text constant alters
	 * what that literal carries without touching this class.
	 */
	public static final BridgeEnumerationLiteral	BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES					= new BridgeEnumerationLiteral("As metadata, migrate default values"	, CaErwin9XmlImportLiterals.BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES);
	public static final BridgeEnumerationLiteral	BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES				= new BridgeEnumerationLiteral("In description, migrate default values"	, CaErwin9XmlImportLiterals.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES);
	public static final BridgeEnumerationLiteral	BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES						= new BridgeEnumerationLiteral("Both, migrate default values"			, CaErwin9XmlImportLiterals.BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES);
	
	/**
	 * The array fixes both which choices belong to the UDP option and their order: the two
	 * metadata variants come first, then the description variant, then the combined one.
	 * Reordering the array changes the order of choices without changing any literal.
	 */
	public static final BridgeOptionEnumerationLiteral BP_IMPORT_UDPS_ENUM = 	new BridgeOptionEnumerationLiteral ( new BridgeEnumerationLiteral[]{
																																							BP_IMPORT_UDPS_ENUM_AS_METADATA,
																																							BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES,
																																							BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES,
							 																																				BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES });

	/**
	 * Wires the four-choice group into an ENUMERATED option whose default is
	 * BP_IMPORT_UDPS_ENUM_AS_METADATA, the first entry of BP_IMPORT_UDPS_ENUM. The group is passed
	 * before the default, in the same argument positions used by the other enumerated options in
	 * this class.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_UDPS	= new BridgeOptionLiteral("Import UDPs"						, BridgeOptionType.ENUMERATED, CaErwin9XmlImportLiterals.BP_IMPORT_UDPS_NAME, CaErwin9XmlImportLiterals.BP_IMPORT_UDPS_DESC, BP_IMPORT_UDPS_ENUM, BP_IMPORT_UDPS_ENUM_AS_METADATA);
		
	// 1.1.2.2 Import relationship name
	public static final BridgeEnumerationLiteral	BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME					= new BridgeEnumerationLiteral("From relationship name"					, CaErwin9XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME);
	/**
	 * Second and last choice of the relationship-name option. It follows the same pairing of an
	 * English string with a CaErwin9XmlImportLiterals text as the choice above it.
	 */
	public static final BridgeEnumerationLiteral	BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME						= new BridgeEnumerationLiteral("From derived name"						, CaErwin9XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME);

	/**
	 * Groups the two relationship-name choices, the one taken from the relationship name first and
	 * the derived one second. The wide whitespace inside the initializer does not affect the
	 * array, which holds exactly these two elements.
	 */
	public final static BridgeOptionEnumerationLiteral BP_IMPORT_RELATIONSHIP_NAME_ENUM = 	new BridgeOptionEnumerationLiteral ( new BridgeEnumerationLiteral[]{ BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME,
																																																						   																	 				BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME
						 																																												});

	public static final BridgeOptionLiteral BP_IMPORT_RELATIONSHIP_NAME	= new BridgeOptionLiteral("Import relationship name"															, BridgeOptionType.ENUMERATED, CaErwin9XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_NAME, CaErwin9XmlImportLiterals.BP_IMPORT_RELATIONSHIP_NAME_DESC, BP_IMPORT_RELATIONSHIP_NAME_ENUM										 											, BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME);

	//	1.1.2.3	Move entities to Subject Areas
	public final static BridgeOptionLiteral BP_MOVE_ENTITIES_TO_SUBJECT_AREAS	= new BridgeOptionLiteral("Move entities to subject areas", BridgeOptionType.BOOLEAN, CaErwin9XmlImportLiterals.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_NAME, CaErwin9XmlImportLiterals.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	
	//	1.1.2.4. Import column order
	public static final BridgeEnumerationLiteral	BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN					= new BridgeEnumerationLiteral("Column order", CaErwin9XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN);
	/**
	 * Second choice of the column-order option. It is declared before the group on the next line
	 * for the same forward-reference reason as the other choices.
	 */
	public static final BridgeEnumerationLiteral	BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL				= new BridgeEnumerationLiteral("Physical order", CaErwin9XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL);
	/**
	 * Lists the column-based choice first and the physical one second. The group is built on one
	 * line, but its element order matters just as it does for the multi-line groups above.
	 */
	public static final BridgeOptionEnumerationLiteral BP_IMPORT_COLUMN_ORDER_ENUM = new BridgeOptionEnumerationLiteral ( new BridgeEnumerationLiteral[]{ BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN, BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL });
	/**
	 * The default here is BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL, the second of two entries. The
	 * default is not tied to a position in the group: UDPs and relationship name default to their
	 * first entry, this option to its last.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_COLUMN_ORDER	= new BridgeOptionLiteral("Import column order from", BridgeOptionType.ENUMERATED, CaErwin9XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_NAME, CaErwin9XmlImportLiterals.BP_IMPORT_COLUMN_ORDER_DESC, BP_IMPORT_COLUMN_ORDER_ENUM, BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL);
	
	
	//	1.1.2.5. Import owner schemas
	public final static BridgeOptionLiteral BP_IMPORT_OWNER_SCHEMAS	= new BridgeOptionLiteral("Import owner schemas", BridgeOptionType.BOOLEAN, CaErwin9XmlImportLiterals.BP_IMPORT_OWNER_SCHEMAS_NAME, CaErwin9XmlImportLiterals.BP_IMPORT_OWNER_SCHEMAS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_TRUE);



	//	1.1.3.2. Import Diagrams
	public final static BridgeEnumerationLiteral	BP_IMPORT_DIAGRAMS_ENUM_NONE					= new BridgeEnumerationLiteral("None", CaErwin9XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_NONE);
	public final static BridgeEnumerationLiteral BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW			= new BridgeEnumerationLiteral("Current view", CaErwin9XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW);
	/**
	 * Last diagrams choice. Like the two before it, it is declared public final static rather than
	 * public static final; the modifier order has no effect in Java.
	 */
	public final static BridgeEnumerationLiteral	BP_IMPORT_DIAGRAMS_ENUM_ALL						= new BridgeEnumerationLiteral("All", CaErwin9XmlImportLiterals.BP_IMPORT_DIAGRAMS_ENUM_ALL);

	/**
	 * Groups the three diagrams choices in the order None, Current view, All. Inserting a new
	 * choice requires editing this array as well as declaring its literal above.
	 */
	public final static BridgeOptionEnumerationLiteral BP_IMPORT_DIAGRAMS_ENUM = new BridgeOptionEnumerationLiteral ( new BridgeEnumerationLiteral[]{ BP_IMPORT_DIAGRAMS_ENUM_NONE, BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW, BP_IMPORT_DIAGRAMS_ENUM_ALL });
	/**
	 * Defaults to BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW, the middle of the three grouped entries,
	 * so neither extreme of the list is preselected.
	 */
	public final static BridgeOptionLiteral BP_IMPORT_DIAGRAMS							= new BridgeOptionLiteral("Import diagrams"	, BridgeOptionType.ENUMERATED, CaErwin9XmlImportLiterals.BP_IMPORT_DIAGRAMS_NAME, CaErwin9XmlImportLiterals.BP_IMPORT_DIAGRAMS_DESC, BP_IMPORT_DIAGRAMS_ENUM, BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW);

	// 1.1.4. Miscellaneous
	public final static BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",BridgeOptionType.STRING,CaErwin9XmlImportLiterals.BP_MISCELLANEOUS_NAME,CaErwin9XmlImportLiterals.BP_MISCELLANEOUS_DESC, CaErwin9XmlImportLiterals.BP_MISCELLANEOUS_DEFAULT);
	
/* --------------------------------------------------------------------------------------------------------------------------------- *
 * 1.2 Messages Literals 
 *--------------------------------------------------------------------------------------------------------------------------------- */	
	public final static MessageLiteral ERW9_I_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_ER9_F0002",CaErwin9XmlImportLiterals.ERW9_I_UNABLE_TO_OPEN_INPUT_FILE,MessageLevel.FATAL);
	public final static MessageLiteral ERW9_I_XML_ERROR = new MessageLiteral("MBI_ER9_F0003",CaErwin9XmlImportLiterals.ERW9_I_XML_ERROR,MessageLevel.FATAL);
	public final static MessageLiteral ERW9_I_BAD_ERWIN9HEADER_ERROR = new MessageLiteral("MBI_ER9_F0004",CaErwin9XmlImportLiterals.ERW9_I_BAD_ERWIN9HEADER_ERROR,MessageLevel.FATAL);
	/**
	 * STATUS literals carry S codes. From here through ERW9_I_POST_PROCESSING, every literal
	 * except one uses this level; the exception is ERW9_I_UNKNOWN_FILE_VERSION on the next line,
	 * which is a warning.
	 */
	public final static MessageLiteral ERW9_I_PARSING_FILE = new MessageLiteral("MBI_ER9_S0005",CaErwin9XmlImportLiterals.ERW9_I_PARSING_FILE,MessageLevel.STATUS);
	/**
	 * Code numbers rise through the list but leave gaps, here jumping from 0005 to 0007 and next
	 * to 0009. Each code appears once in this class, so a new message needs a number not already
	 * listed.
	 */
	public final static MessageLiteral ERW9_I_UNKNOWN_FILE_VERSION = new MessageLiteral("MBI_ER9_W0007",CaErwin9XmlImportLiterals.ERW9_I_UNKNOWN_FILE_VERSION,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_CREATING_PACKAGE = new MessageLiteral("MBI_ER9_S0009",CaErwin9XmlImportLiterals.ERW9_I_CREATING_PACKAGE,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_DIAGRAMS = new MessageLiteral("MBI_ER9_S0010",CaErwin9XmlImportLiterals.ERW9_I_CREATING_DIAGRAMS,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_ENTITIES = new MessageLiteral("MBI_ER9_S0011",CaErwin9XmlImportLiterals.ERW9_I_CREATING_ENTITIES,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_RELATIONSHIPS = new MessageLiteral("MBI_ER9_S0012",CaErwin9XmlImportLiterals.ERW9_I_CREATING_RELATIONSHIPS,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_TYPES = new MessageLiteral("MBI_ER9_S0013",CaErwin9XmlImportLiterals.ERW9_I_CREATING_TYPES,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_ATTRIBUTES = new MessageLiteral("MBI_ER9_S0014",CaErwin9XmlImportLiterals.ERW9_I_CREATING_ATTRIBUTES,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_KEYS = new MessageLiteral("MBI_ER9_S0015",CaErwin9XmlImportLiterals.ERW9_I_CREATING_KEYS,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_SEQUENCES = new MessageLiteral("MBI_ER9_S0016",CaErwin9XmlImportLiterals.ERW9_I_CREATING_SEQUENCES,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_IMPORTING_GRAPHICAL_INFORMATION = new MessageLiteral("MBI_ER9_S0017",CaErwin9XmlImportLiterals.ERW9_I_IMPORTING_GRAPHICAL_INFORMATION,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_SCRIPTS = new MessageLiteral("MBI_ER9_S0018",CaErwin9XmlImportLiterals.ERW9_I_CREATING_SCRIPTS,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_PROPERTYTYPES = new MessageLiteral("MBI_ER9_S0019",CaErwin9XmlImportLiterals.ERW9_I_CREATING_PROPERTYTYPES,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_CREATING_TRANSFORMATIONS = new MessageLiteral("MBI_ER9_S0020",CaErwin9XmlImportLiterals.ERW9_I_CREATING_TRANSFORMATIONS,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_POST_PROCESSING = new MessageLiteral("MBI_ER9_S0021",CaErwin9XmlImportLiterals.ERW9_I_POST_PROCESSING,MessageLevel.STATUS);
	/**
	 * Among the numbered lines, this is the second FATAL literal after the parse errors above. Its
	 * F0022 code continues the rising sequence that the STATUS block ended at 0021.
	 */
	public final static MessageLiteral ERW9_I_INVALID_OBJECT_TYPE = new MessageLiteral("MBI_ER9_F0022",CaErwin9XmlImportLiterals.ERW9_I_INVALID_OBJECT_TYPE,MessageLevel.FATAL);
	public final static MessageLiteral ERW9_I_INVALID_ASSOCIATION = new MessageLiteral("MBI_ER9_W0024",CaErwin9XmlImportLiterals.ERW9_I_INVALID_ASSOCIATION,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_MISSING_TYPE = new MessageLiteral("MBI_ER9_W0027",CaErwin9XmlImportLiterals.ERW9_I_MISSING_TYPE,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_UNRECOGNIZED_CODE = new MessageLiteral("MBI_ER9_W0030",CaErwin9XmlImportLiterals.ERW9_I_UNRECOGNIZED_CODE,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_TOO_MANY_PROPERTY_VALUES = new MessageLiteral("MBI_ER9_W0031",CaErwin9XmlImportLiterals.ERW9_I_TOO_MANY_PROPERTY_VALUES,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_INVALID_ENUMERATION = new MessageLiteral("MBI_ER9_W0033",CaErwin9XmlImportLiterals.ERW9_I_INVALID_ENUMERATION,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_UNKNOWN_DATABASE = new MessageLiteral("MBI_ER9_W0034",CaErwin9XmlImportLiterals.ERW9_I_UNKNOWN_DATABASE,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_SAVING_AS_XML = new MessageLiteral("MBI_ER9_S0037",CaErwin9XmlImportLiterals.ERW9_I_SAVING_AS_XML,MessageLevel.STATUS);
	public final static MessageLiteral ERW9_I_ERROR_WHEN_SAVING_AS_XML = new MessageLiteral("MBI_ER9_F0038",CaErwin9XmlImportLiterals.ERW9_I_ERROR_WHEN_SAVING_AS_XML,MessageLevel.FATAL);
	public final static MessageLiteral ERW9_I_UNKNOWN_DATATYPE = new MessageLiteral("MBI_ER9_W0039",CaErwin9XmlImportLiterals.ERW9_I_UNKNOWN_DATATYPE,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_DATABASE_DETECTED = new MessageLiteral("MBI_ER9_S0040",CaErwin9XmlImportLiterals.ERW9_I_DATABASE_DETECTED,MessageLevel.STATUS);
	/**
	 * This is the first INFO literal, coded I0041. ERW9_I_VALIDATING_XML and
	 * ERW9_I_GENERATED_XML_VALID below are the only other INFO literals.
	 */
	public final static MessageLiteral ERW9_I_DETECTED_FILE_VERSION = new MessageLiteral("MBI_ER9_I0041",CaErwin9XmlImportLiterals.ERW9_I_DETECTED_FILE_VERSION,MessageLevel.INFO);
	public final static MessageLiteral ERW9_I_INVALID_SERVER_DEFAULT = new MessageLiteral("MBI_ER9_W0042",CaErwin9XmlImportLiterals.ERW9_I_INVALID_SERVER_DEFAULT,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_UNKNOWN_LOGICAL_DATATYPE = new MessageLiteral("MBI_ER9_W0043",CaErwin9XmlImportLiterals.ERW9_I_UNKNOWN_LOGICAL_DATATYPE,MessageLevel.WARNING);
	/**
	 * The constant name drops the ERW9_I_ pattern of its neighbours, as do several later ones.
	 * Callers reach every message through the constant name, so the code, text and level stay
	 * independent of how the constant is named.
	 */
	public final static MessageLiteral ERW9_WAS_NOT_SAVED_IN_CA_REPOSITORY = new MessageLiteral("MBI_ER9_W0044",CaErwin9XmlImportLiterals.ERW9_WAS_NOT_SAVED_IN_CA_REPOSITORY,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_VALIDATING_XML = new MessageLiteral("MBI_ER9_I0045",CaErwin9XmlImportLiterals.ERW9_I_VALIDATING_XML,MessageLevel.INFO);
	public final static MessageLiteral ERW9_I_GENERATED_XML_VALID = new MessageLiteral("MBI_ER9_I0046",CaErwin9XmlImportLiterals.ERW9_I_GENERATED_XML_VALID,MessageLevel.INFO);
	/**
	 * ERROR level and an E code, in contrast to the INFO result just above. Which of the two a
	 * caller emits is decided outside this class.
	 */
	public final static MessageLiteral ERW9_I_GENERATED_XML_NOT_VALID = new MessageLiteral("MBI_ER9_E0047",CaErwin9XmlImportLiterals.ERW9_I_GENERATED_XML_NOT_VALID,MessageLevel.ERROR);
	public final static MessageLiteral ERW9_E_INVALID_ATTRIBUTE = new MessageLiteral("MBI_ER9_E0048",CaErwin9XmlImportLiterals.ERW9_E_INVALID_ATTRIBUTE,MessageLevel.ERROR);
	public final static MessageLiteral ERW9_INITIALIZED_LOGICAL_TYPES = new MessageLiteral("MBI_ER9_S0049",CaErwin9XmlImportLiterals.ERW9_INITIALIZED_LOGICAL_TYPES,MessageLevel.STATUS);
	public final static MessageLiteral COULD_NOT_ADD_OBJECT_TO_SCHEMA = new MessageLiteral("MBI_ER9_W0050",CaErwin9XmlImportLiterals.COULD_NOT_ADD_OBJECT_TO_SCHEMA,MessageLevel.WARNING);
	public final static MessageLiteral DUPLICATE_NAMES = new MessageLiteral("MBI_ER9_W0051",CaErwin9XmlImportLiterals.DUPLICATE_NAMES,MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_DATATYPE_SHOULD_BE_STRING = new MessageLiteral("MBI_ER9_W0052",CaErwin9XmlImportLiterals.ERW9_I_DATATYPE_SHOULD_BE_STRING, MessageLevel.WARNING);
	public final static MessageLiteral ERW9_I_CREATING_DATA_SOURCES = new MessageLiteral("MBI_ER9_S0053", CaErwin9XmlImportLiterals.ERW9_I_CREATING_DATA_SOURCES, MessageLevel.STATUS);
	/**
	 * Skips from 0053 to 0055 and uses an F code with FATAL level, keeping the letter-to-level
	 * rule across the gap.
	 */
	public final static MessageLiteral OUT_OF_MEMORY = new MessageLiteral("MBI_ER9_F0055", CaErwin9XmlImportLiterals.OUT_OF_MEMORY, MessageLevel.FATAL);
	public final static MessageLiteral WRN9_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY = new MessageLiteral("MBI_ER9_W0056", CaErwin9XmlImportLiterals.WRN9_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY, MessageLevel.WARNING);
	public final static MessageLiteral DETECTING_INSTALLATION = new MessageLiteral("MBI_ER9_S0057", CaErwin9XmlImportLiterals.DETECTING_INSTALLATION, MessageLevel.STATUS);
	public final static MessageLiteral FOUND_INSTALLATION = new MessageLiteral("MBI_ER9_S0058", CaErwin9XmlImportLiterals.FOUND_INSTALLATION, MessageLevel.STATUS);
	/**
	 * ERROR level with an E code. It sits between STATUS literals 0057 and 0058 before it and
	 * WARNING literals after it.
	 */
	public final static MessageLiteral CANNOT_DETECT_ERWIN_INSTALLATION = new MessageLiteral("MBI_ER9_E0059", CaErwin9XmlImportLiterals.CANNOT_DETECT_ERWIN_INSTALLATION, MessageLevel.ERROR);
	public final static MessageLiteral ERW9_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE = new MessageLiteral("MBI_ER9_W0060", CaErwin9XmlImportLiterals.ERW9_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE, MessageLevel.WARNING);
	/**
	 * Final literal, with the highest code, W0061. A message added after it would keep the
	 * ascending sequence by taking a later number and the letter that matches its level.
	 */
	public final static MessageLiteral ERW9_ENTITY_IS_ALREADY_SUBTYPE_OF_GENERALIZATION = new MessageLiteral("MBI_ER9_W0061", CaErwin9XmlImportLiterals.ERW9_ENTITY_IS_ALREADY_SUBTYPE_OF_GENERALIZATION, MessageLevel.WARNING);
}
