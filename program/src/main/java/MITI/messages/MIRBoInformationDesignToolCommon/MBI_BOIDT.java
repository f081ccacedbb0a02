/*
 * Declares, as static constants, the options and coded log messages of an import bridge, taking
 * every display text from BoInformationDesignToolImportLiterals. Each enumerated option is built
 * in three steps. First come single BridgeEnumerationLiteral choices, then a
 * BridgeOptionEnumerationLiteral that groups them in display order, then a BridgeOptionLiteral
 * that binds the group, its name and description texts, and one choice as its default. Boolean
 * options skip the first two steps and reuse the shared MBCM.BOOLEAN_ENUM with one of its true or
 * false values. Nothing is reassigned after class initialization, so callers only read these
 * fields.
 */
package MITI.messages.MIRBoInformationDesignToolCommon;

import MITI.literals.BoInformationDesignToolImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Holds only static members and no instance state. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance exposes nothing that the class itself does not.
 */
public class MBI_BOIDT
{
	/**
	 * Fixed string returned by prefix(). It is final and private, and nothing here reassigns it,
	 * so every call to prefix() yields this same value.
	 */
	private static final String PREFIX = "BoInformationDesignToolImport";
	
	/**
	 * Gives read access to PREFIX while the field itself stays private. There are no parameters
	 * and no branches, so the result never varies between calls.
	 */
	public static String prefix()
	{
		return PREFIX;
	}
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_REPOSITORY_NAME = 
		new BridgeOptionLiteral(
			"System",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_NAME_NAME, 
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_NAME_DESC,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	
	/* BridgeOptionEnumerationLiteral Enum Body */
	/* BridgeOptionEnumerationLiteral Enum */
	/* BridgeEnumerationLiteral Enum */
	public final static BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = 
		new BridgeEnumerationLiteral(
			"Enterprise",
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	
	
	/**
	 * Second of the three authentication choices. The listed order comes from the array in
	 * BP_REPOSITORY_AUTHENTICATION_MODE_ENUM, not from where each choice is declared, so
	 * reordering these fields alone does not change that order.
	 */
	public final static BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = 
		new BridgeEnumerationLiteral(
			"LDAP",
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	
	
	/**
	 * Last authentication choice. Like the others, it pairs a plain string with a text literal,
	 * and it is not the default: BP_REPOSITORY_AUTHENTICATION_MODE names the Enterprise choice as
	 * its default value.
	 */
	public final static BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = 
		new BridgeEnumerationLiteral(
			"Windows AD",
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	
	
	/**
	 * Groups the authentication choices as Enterprise, LDAP, Windows AD. Java runs static
	 * initializers in textual order, and a simple-name reference to a static field declared
	 * further down is an illegal forward reference. So the choices must stay above this array, and
	 * this array above the option that uses it.
	 */
	public final static BridgeOptionEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM = 
		new BridgeOptionEnumerationLiteral(
			new BridgeEnumerationLiteral[]
			{
				BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE,
				BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP,
				BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD
			});
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = 
		new BridgeOptionLiteral(
			"Authentication mode",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, 
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC,
			BP_REPOSITORY_AUTHENTICATION_MODE_ENUM, 
			BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	
	/**
	 * Exposes the same TextLiteral reference that is passed as the default to
	 * BP_REPOSITORY_USER_NAME just below. The string, password, repository-model and file options
	 * all use the five-argument constructor, which ends in a default literal. The enumerated and
	 * boolean options use the six-argument form, which ends in a group and one choice from it.
	 */
	public final static TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT = BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT;

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_REPOSITORY_USER_NAME = 
		new BridgeOptionLiteral(
			"User name",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_NAME_NAME, 
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_NAME_DESC,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = 
		new BridgeOptionLiteral(
			"Password",
			BridgeOptionLiteral.BridgeOptionType.PASSWORD,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, 
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC,
			BoInformationDesignToolImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_UNX_ID = 
		new BridgeOptionLiteral(
			"Universe ID",
			BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL,
			BoInformationDesignToolImportLiterals.BP_UNX_ID_NAME, 
			BoInformationDesignToolImportLiterals.BP_UNX_ID_DESC,
			BoInformationDesignToolImportLiterals.BP_UNX_ID_DEFAULT);

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_FILE = 
		new BridgeOptionLiteral(
			"File",
			BridgeOptionLiteral.BridgeOptionType.FILE,
			BoInformationDesignToolImportLiterals.BP_FILE_NAME, 
			BoInformationDesignToolImportLiterals.BP_FILE_DESC,
			BoInformationDesignToolImportLiterals.BP_FILE_DEFAULT);
	/* BridgeOptionEnumerationLiteral Enum Body */
	/* BridgeOptionEnumerationLiteral Enum */
	/* BridgeEnumerationLiteral Enum */
	public final static BridgeEnumerationLiteral BP_TABLE_DESIGN_LEVEL_ENUM_PHYSICAL = 
		new BridgeEnumerationLiteral(
			"Physical",
			BoInformationDesignToolImportLiterals.BP_TABLE_DESIGN_LEVEL_ENUM_PHYSICAL);
	
	
	/**
	 * Second table design level choice. The option below names Physical as its default, not this
	 * choice.
	 */
	public final static BridgeEnumerationLiteral BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = 
		new BridgeEnumerationLiteral(
			"Logical and physical",
			BoInformationDesignToolImportLiterals.BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL);
	
	
	/**
	 * Two-choice group, Physical then Logical and physical. The default passed to
	 * BP_TABLE_DESIGN_LEVEL is the first entry and a member of this array. Every enumerated option
	 * here takes its default from its own group in the same way. The boolean option right after
	 * reuses MBCM.BOOLEAN_ENUM and defaults to false.
	 */
	public final static BridgeOptionEnumerationLiteral BP_TABLE_DESIGN_LEVEL_ENUM = 
		new BridgeOptionEnumerationLiteral(
			new BridgeEnumerationLiteral[]
			{
				BP_TABLE_DESIGN_LEVEL_ENUM_PHYSICAL,
				BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL
			});
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_TABLE_DESIGN_LEVEL = 
		new BridgeOptionLiteral(
			"Table design level",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			BoInformationDesignToolImportLiterals.BP_TABLE_DESIGN_LEVEL_NAME, 
			BoInformationDesignToolImportLiterals.BP_TABLE_DESIGN_LEVEL_DESC,
			BP_TABLE_DESIGN_LEVEL_ENUM, 
			BP_TABLE_DESIGN_LEVEL_ENUM_PHYSICAL);
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_TRANSFORM_JOINS_TO_FOREIGN_KEYS = 
		new BridgeOptionLiteral(
			"Transform Joins to Foreign Keys",
			BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
			BoInformationDesignToolImportLiterals.BP_TRANSFORM_JOINS_TO_FOREIGN_KEYS_NAME, 
			BoInformationDesignToolImportLiterals.BP_TRANSFORM_JOINS_TO_FOREIGN_KEYS_DESC,
			MBCM.BOOLEAN_ENUM, 
			MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	
	/* BridgeOptionEnumerationLiteral Enum Body */
	/* BridgeOptionEnumerationLiteral Enum */
	/* BridgeEnumerationLiteral Enum */
	public final static BridgeEnumerationLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE = 
		new BridgeEnumerationLiteral(
			"As a flat structure",
			BoInformationDesignToolImportLiterals.BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE);
	
	
	/**
	 * Middle class representation choice, placed between the flat and full tree choices in the
	 * group array below.
	 */
	public final static BridgeEnumerationLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_SIMPLIFIED_TREE_STRUCTURE = 
		new BridgeEnumerationLiteral(
			"As a simplified tree structure",
			BoInformationDesignToolImportLiterals.BP_CLASS_REPRESENTATION_ENUM_AS_A_SIMPLIFIED_TREE_STRUCTURE);
	
	
	/**
	 * Third class representation choice. In this file, none of the three choices is referenced by
	 * any option other than BP_CLASS_REPRESENTATION.
	 */
	public final static BridgeEnumerationLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_FULL_TREE_STRUCTURE = 
		new BridgeEnumerationLiteral(
			"As a full tree structure",
			BoInformationDesignToolImportLiterals.BP_CLASS_REPRESENTATION_ENUM_AS_A_FULL_TREE_STRUCTURE);
	
	
	/**
	 * Orders the class representation choices as flat, simplified tree, full tree.
	 * BP_CLASS_REPRESENTATION defaults to the first of these, the flat structure. The boolean
	 * list-of-values option that follows reuses MBCM.BOOLEAN_ENUM and defaults to false.
	 */
	public final static BridgeOptionEnumerationLiteral BP_CLASS_REPRESENTATION_ENUM = 
		new BridgeOptionEnumerationLiteral(
			new BridgeEnumerationLiteral[]
			{
				BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE,
				BP_CLASS_REPRESENTATION_ENUM_AS_A_SIMPLIFIED_TREE_STRUCTURE,
				BP_CLASS_REPRESENTATION_ENUM_AS_A_FULL_TREE_STRUCTURE
			});
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_CLASS_REPRESENTATION = 
		new BridgeOptionLiteral(
			"Class representation",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			BoInformationDesignToolImportLiterals.BP_CLASS_REPRESENTATION_NAME, 
			BoInformationDesignToolImportLiterals.BP_CLASS_REPRESENTATION_DESC,
			BP_CLASS_REPRESENTATION_ENUM, 
			BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE);
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_INCLUDE_LIST_OF_VALUES = 
		new BridgeOptionLiteral(
			"Include List of Values",
			BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
			BoInformationDesignToolImportLiterals.BP_INCLUDE_LIST_OF_VALUES_NAME, 
			BoInformationDesignToolImportLiterals.BP_INCLUDE_LIST_OF_VALUES_DESC,
			MBCM.BOOLEAN_ENUM, 
			MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	
	/* BridgeOptionEnumerationLiteral Enum Body */
	/* BridgeOptionEnumerationLiteral Enum */
	/* BridgeEnumerationLiteral Enum */
	public final static BridgeEnumerationLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_DISABLED = 
		new BridgeEnumerationLiteral(
			"Disabled",
			BoInformationDesignToolImportLiterals.BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_DISABLED);
	
	
	/**
	 * One of two enabled variants. The option below defaults to the Disabled choice, so neither
	 * enabled variant is the default.
	 */
	public final static BridgeEnumerationLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED = 
		new BridgeEnumerationLiteral(
			"Enabled",
			BoInformationDesignToolImportLiterals.BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED);
	
	
	/**
	 * Third dimensional properties choice and the last entry of the group array below. Its text
	 * literal in BoInformationDesignToolImportLiterals carries the same name as this field.
	 */
	public final static BridgeEnumerationLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED__PRESERVE_NAMES_ = 
		new BridgeEnumerationLiteral(
			"Enabled (preserve names)",
			BoInformationDesignToolImportLiterals.BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED__PRESERVE_NAMES_);
	
	
	/**
	 * Groups the dimensional properties choices as Disabled, Enabled, Enabled (preserve names).
	 * The option defaults to Disabled, the first entry. The two boolean options after it, for
	 * joins and hierarchies, differ from the earlier booleans by defaulting to true.
	 */
	public final static BridgeOptionEnumerationLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM = 
		new BridgeOptionEnumerationLiteral(
			new BridgeEnumerationLiteral[]
			{
				BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_DISABLED,
				BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED,
				BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED__PRESERVE_NAMES_
			});
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION = 
		new BridgeOptionLiteral(
			"Dimensional properties transformation",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			BoInformationDesignToolImportLiterals.BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_NAME, 
			BoInformationDesignToolImportLiterals.BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_DESC,
			BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM, 
			BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_DISABLED);
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_IMPORT_JOINS = 
		new BridgeOptionLiteral(
			"Import joins",
			BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
			BoInformationDesignToolImportLiterals.BP_IMPORT_JOINS_NAME, 
			BoInformationDesignToolImportLiterals.BP_IMPORT_JOINS_DESC,
			MBCM.BOOLEAN_ENUM, 
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);
	

	/* BridgeOptionLiteral */
	public final static BridgeOptionLiteral BP_IMPORT_HIERARCHIES = 
		new BridgeOptionLiteral(
			"Import hierarchies",
			BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
			BoInformationDesignToolImportLiterals.BP_IMPORT_HIERARCHIES_NAME, 
			BoInformationDesignToolImportLiterals.BP_IMPORT_HIERARCHIES_DESC,
			MBCM.BOOLEAN_ENUM, 
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);
	

   /* MessageLiteral */
	public final static MessageLiteral ERR_QUERY_FAILED = 
		new MessageLiteral("MBI_BOIDT_E0001", 
			BoInformationDesignToolImportLiterals.ERR_QUERY_FAILED, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER = 
		new MessageLiteral("MBI_BOIDT_F0002", 
			BoInformationDesignToolImportLiterals.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER, 
			MessageLiteral.MessageLevel.FATAL);
	
   /* MessageLiteral */
	public final static MessageLiteral FOUND_UNIVERSE = 
		new MessageLiteral("MBI_BOIDT_S0003", 
			BoInformationDesignToolImportLiterals.FOUND_UNIVERSE, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral COULD_NOT_FIND_UNIVERSE = 
		new MessageLiteral("MBI_BOIDT_F0004", 
			BoInformationDesignToolImportLiterals.COULD_NOT_FIND_UNIVERSE, 
			MessageLiteral.MessageLevel.FATAL);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_INVALID_UNX_ID = 
		new MessageLiteral("MBI_BOIDT_E0005", 
			BoInformationDesignToolImportLiterals.ERR_INVALID_UNX_ID, 
			MessageLiteral.MessageLevel.ERROR);
	
	// Installation errors
	
   /* MessageLiteral */
	public final static MessageLiteral COULD_NOT_DETECT_BO_INSTALLATION = 
		new MessageLiteral("MBI_BOIDT_E0006", 
			BoInformationDesignToolImportLiterals.COULD_NOT_DETECT_BO_INSTALLATION, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral COULD_NOT_DETECT_BO_VERSION = 
		new MessageLiteral("MBI_BOIDT_W0007", 
			BoInformationDesignToolImportLiterals.COULD_NOT_DETECT_BO_VERSION, 
			MessageLiteral.MessageLevel.WARNING);
	
   /* MessageLiteral */
	public final static MessageLiteral DETECTED_BO_VERSION = 
		new MessageLiteral("MBI_BOIDT_S0008", 
			BoInformationDesignToolImportLiterals.DETECTED_BO_VERSION, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral UNSUPPORTED_BO_VERSION = 
		new MessageLiteral("MBI_BOIDT_E0009", 
			BoInformationDesignToolImportLiterals.UNSUPPORTED_BO_VERSION, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_WRONG_AUTH_METHOD = 
		new MessageLiteral("MBI_BOIDT_E0010", 
			BoInformationDesignToolImportLiterals.ERR_WRONG_AUTH_METHOD, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_LOGIN_ERROR = 
		new MessageLiteral("MBI_BOIDT_E0011", 
			BoInformationDesignToolImportLiterals.ERR_LOGIN_ERROR, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_EXPIRED_PASSWORD = 
		new MessageLiteral("MBI_BOIDT_E0012", 
			BoInformationDesignToolImportLiterals.ERR_EXPIRED_PASSWORD, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_LOGIN_FAILED = 
		new MessageLiteral("MBI_BOIDT_E0013", 
			BoInformationDesignToolImportLiterals.ERR_LOGIN_FAILED, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_LOGIN_SUCCESS = 
		new MessageLiteral("MBI_BOIDT_S0014", 
			BoInformationDesignToolImportLiterals.STS_LOGIN_SUCCESS, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_RETRIEVING_UNIVERSE = 
		new MessageLiteral("MBI_BOIDT_S0015", 
			BoInformationDesignToolImportLiterals.STS_RETRIEVING_UNIVERSE, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_COULD_NOT_RETRIEVE_UNIVERSE = 
		new MessageLiteral("MBI_BOIDT_E0016", 
			BoInformationDesignToolImportLiterals.ERR_COULD_NOT_RETRIEVE_UNIVERSE, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_OPENING_BUSINESSLAYER = 
		new MessageLiteral("MBI_BOIDT_S0017", 
			BoInformationDesignToolImportLiterals.STS_OPENING_BUSINESSLAYER, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_COULD_NOT_OPEN_BUSINESSLAYER = 
		new MessageLiteral("MBI_BOIDT_E0018", 
			BoInformationDesignToolImportLiterals.ERR_COULD_NOT_OPEN_BUSINESSLAYER, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_IMPORTING_BUSINESSLAYER = 
		new MessageLiteral("MBI_BOIDT_S0019", 
			BoInformationDesignToolImportLiterals.STS_IMPORTING_BUSINESSLAYER, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_OPENING_DATAFOUNDATION = 
		new MessageLiteral("MBI_BOIDT_S0020", 
			BoInformationDesignToolImportLiterals.STS_OPENING_DATAFOUNDATION, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_COULD_NOT_OPEN_DATAFOUNDATION = 
		new MessageLiteral("MBI_BOIDT_E0021", 
			BoInformationDesignToolImportLiterals.ERR_COULD_NOT_OPEN_DATAFOUNDATION, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_IMPORTING_DATAFOUNDATION = 
		new MessageLiteral("MBI_BOIDT_S0022", 
			BoInformationDesignToolImportLiterals.STS_IMPORTING_DATAFOUNDATION, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_OPENING_CONNECTION = 
		new MessageLiteral("MBI_BOIDT_S0023", 
			BoInformationDesignToolImportLiterals.STS_OPENING_CONNECTION, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral ERR_COULD_NOT_OPEN_CONNECTION = 
		new MessageLiteral("MBI_BOIDT_E0024", 
			BoInformationDesignToolImportLiterals.ERR_COULD_NOT_OPEN_CONNECTION, 
			MessageLiteral.MessageLevel.ERROR);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_IMPORTING_CONNECTION = 
		new MessageLiteral("MBI_BOIDT_S0025", 
			BoInformationDesignToolImportLiterals.STS_IMPORTING_CONNECTION, 
			MessageLiteral.MessageLevel.STATUS);
	
   /* MessageLiteral */
	public final static MessageLiteral STS_PARSING_EXPRESSIONS = 
		new MessageLiteral("MBI_BOIDT_S0026", 
			BoInformationDesignToolImportLiterals.STS_PARSING_EXPRESSIONS, 
			MessageLiteral.MessageLevel.STATUS);
	
	
   /* MessageLiteral */
	public final static MessageLiteral WRN_OBJECT_NOT_FOUND = 
		new MessageLiteral("MBI_BOIDT_W0027", 
			BoInformationDesignToolImportLiterals.WRN_OBJECT_NOT_FOUND, 
			MessageLiteral.MessageLevel.WARNING);
	
	

	public final static MessageLiteral WRN_CONNECTION_TYPE_UNKNOWN = 
			new MessageLiteral("MBI_BOIDT_W0028", 
				BoInformationDesignToolImportLiterals.WRN_CONNECTION_TYPE_UNKNOWN, 
				MessageLiteral.MessageLevel.WARNING);
	

	/**
	 * Identifier W0029 pairs with the WARNING level. Changing the level without changing the
	 * letter would break the letter-to-level match that every message here keeps.
	 */
	public final static MessageLiteral WRN_64BIT_JVM_DETECTED = 
			new MessageLiteral("MBI_BOIDT_W0029", 
				BoInformationDesignToolImportLiterals.WRN_64BIT_JVM_DETECTED, 
				MessageLiteral.MessageLevel.WARNING);
	

	/**
	 * Warning W0030. As with every message in this file, its text comes from the literals class,
	 * so only the identifier and the level are fixed here.
	 */
	public final static MessageLiteral WRN_WRONG_CONNECTIONSERVER_CONFIGURATION = 
			new MessageLiteral("MBI_BOIDT_W0030", 
				BoInformationDesignToolImportLiterals.WRN_WRONG_CONNECTIONSERVER_CONFIGURATION, 
				MessageLiteral.MessageLevel.WARNING);
	

	/**
	 * The only STATUS message between W0028 and W0035, and its S letter matches that level. All of
	 * its neighbours in this block are warnings.
	 */
	public final static MessageLiteral STS_RESOLVING_CONNECTION_SHORTCUT = 
			new MessageLiteral("MBI_BOIDT_S0031", 
				BoInformationDesignToolImportLiterals.STS_RESOLVING_CONNECTION_SHORTCUT, 
				MessageLiteral.MessageLevel.STATUS);
	

	/**
	 * Warning W0032. The next field, W0033, is a separate message for the same unresolved shortcut
	 * case and carries its own identifier and text literal.
	 */
	public final static MessageLiteral WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT = 
			new MessageLiteral("MBI_BOIDT_W0032", 
				BoInformationDesignToolImportLiterals.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT, 
				MessageLiteral.MessageLevel.WARNING);
	
	/**
	 * Differs from WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT in both identifier and literal, so the
	 * two messages are not interchangeable even though both are warnings.
	 */
	public final static MessageLiteral WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS = 
			new MessageLiteral("MBI_BOIDT_W0033", 
				BoInformationDesignToolImportLiterals.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS, 
				MessageLiteral.MessageLevel.WARNING);
	

	/**
	 * Has no WRN_ name prefix, unlike the warnings around it, yet its level is WARNING and its
	 * identifier uses W. The field name is therefore no guide to the level; the MessageLevel
	 * argument is.
	 */
	public final static MessageLiteral CANNOT_RETRIEVE_CONNECTION_TYPE = 
			new MessageLiteral("MBI_BOIDT_W0034", 
				BoInformationDesignToolImportLiterals.CANNOT_RETRIEVE_CONNECTION_TYPE, 
				MessageLiteral.MessageLevel.WARNING);

	

	/**
	 * Warning W0035, the last of the block without comment markers. It is followed by I0036, the
	 * only INFO-level message in the file.
	 */
	public final static MessageLiteral WRN_EXPRESSION_PARSING_ERROR = 
			new MessageLiteral("MBI_BOIDT_W0035", 
				BoInformationDesignToolImportLiterals.WRN_EXPRESSION_PARSING_ERROR, 
				MessageLiteral.MessageLevel.WARNING);
	
   /* MessageLiteral */
	public final static MessageLiteral REFERENCE_TO_CORE_UNIVERSE = 
		new MessageLiteral("MBI_BOIDT_I0036", 
			BoInformationDesignToolImportLiterals.REFERENCE_TO_CORE_UNIVERSE, 
			MessageLiteral.MessageLevel.INFO);
	
   

    
	/**
	 * Carries the highest identifier in the file, W0037. A message appended after it would take
	 * 0038 to keep the sequence unbroken, with the letter chosen to match its level.
	 */
	public final static MessageLiteral WRN_INVALID_ALIAS_TABLE = 
		new MessageLiteral("MBI_BOIDT_W0037", 
			BoInformationDesignToolImportLiterals.WRN_INVALID_ALIAS_TABLE, 
			MessageLiteral.MessageLevel.WARNING);
	
}
