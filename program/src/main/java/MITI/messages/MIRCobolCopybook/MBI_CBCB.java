/*
 * Declares, as static constants, the options and messages of a COBOL copybook import. Each option
 * pairs a key string with a value type, a name and description from CobolCopybookImportLiterals,
 * and a default. Each message pairs an identifier with a text from the same class and a severity.
 * Every member is static, so the class holds no per-instance state; callers read the constants
 * directly and call prefix() for the shared name stem.
 */
package MITI.messages.MIRCobolCopybook;

import MITI.literals.CobolCopybookImportLiterals;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;

/**
 * Has only static members, so nothing here needs an instance.
 */
public class MBI_CBCB
{
	/**
	 * PREFIX is a compile-time constant string, so this accessor returns it even though the field
	 * is declared after the method.
	 */
	public	static	String	prefix() { return( PREFIX ); }
	private	static	final	String	PREFIX	="CobolCopybookImport";
	
	/**
	 * Like the Miscellaneous option, this option takes its default from the literals class rather
	 * than from an enumeration value.
	 */
	public	static	final	BridgeOptionLiteral	BP_FILE																						=new BridgeOptionLiteral( "File", BridgeOptionType.FILE, CobolCopybookImportLiterals.BP_FILE_NAME, CobolCopybookImportLiterals.BP_FILE_DESC, CobolCopybookImportLiterals.BP_FILE_DEFAULT );
	/**
	 * Every boolean option takes MBCM.BOOLEAN_ENUM as its value set and defaults to its false
	 * value, here and in the two boolean options that follow.
	 */
	public	static	final	BridgeOptionLiteral	BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE												=new BridgeOptionLiteral( "Run COBOL copybook parser in verbose mode", BridgeOptionType.BOOLEAN, CobolCopybookImportLiterals.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_NAME, CobolCopybookImportLiterals.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE );
	public	static	final	BridgeOptionLiteral	BP_EXPAND_MULTIPLY_OCCURING_RECORDS																		=new BridgeOptionLiteral( "Expand multiply occuring records", BridgeOptionType.BOOLEAN, CobolCopybookImportLiterals.BP_EXPAND_MULTIPLY_OCCURING_RECORDS_NAME, CobolCopybookImportLiterals.BP_EXPAND_MULTIPLY_OCCURING_RECORDS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE );
	/**
	 * Enumerated option whose values come from BLIB's shared encoding enumeration, with the UTF-8
	 * member as its default.
	 */
	public	static	final	BridgeOptionLiteral	BP_ENCODING																								=new BridgeOptionLiteral( "Encoding", BridgeOptionType.ENUMERATED, CobolCopybookImportLiterals.BP_ENCODING_NAME, CobolCopybookImportLiterals.BP_ENCODING_DESC, BLIB.BP_ENCODING_ENUM, BLIB.BP_ENCODING_ENUM_UTF_8 );
	
	/**
	 * Static fields initialize in textual order, so these two values must be declared before the
	 * enumeration that lists them; if they were moved below it, its array would hold nulls.
	 */
	public	static	final	BridgeEnumerationLiteral	BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL						=new BridgeEnumerationLiteral( "Physical hierarchical model", CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL );
	public	static	final	BridgeEnumerationLiteral	BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL								=new BridgeEnumerationLiteral( "Logical data model", CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL );
	/**
	 * Must come before the option that uses it as its value set, for the same initialization-order
	 * reason.
	 */
	public	static	final	BridgeOptionEnumerationLiteral	BP_IMPORT_MODEL_AS_ENUM													=new BridgeOptionEnumerationLiteral( new BridgeEnumerationLiteral[] { BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL, BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL } );
	/**
	 * Defaults to the physical hierarchical model, which is the first value in the enumeration
	 * passed here.
	 */
	public	static	final	BridgeOptionLiteral	BP_IMPORT_MODEL_AS																						=new BridgeOptionLiteral( "Import model as", BridgeOptionType.ENUMERATED, CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_NAME, CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_DESC, BP_IMPORT_MODEL_AS_ENUM, BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL );
	
	public	static	final	BridgeOptionLiteral	BP_IMPORT_FILLERS																						=new BridgeOptionLiteral( "Import fillers", BridgeOptionType.BOOLEAN, CobolCopybookImportLiterals.BP_IMPORT_FILLERS_NAME, CobolCopybookImportLiterals.BP_IMPORT_FILLERS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE );
	
	/**
	 * Free-text STRING option whose default also comes from the literals class.
	 */
	public	static	final	BridgeOptionLiteral	BP_MISCELLANEOUS																						=new BridgeOptionLiteral( "Miscellaneous", BridgeOptionType.STRING, CobolCopybookImportLiterals.BP_MISCELLANEOUS_NAME, CobolCopybookImportLiterals.BP_MISCELLANEOUS_DESC, CobolCopybookImportLiterals.BP_MISCELLANEOUS_DEFAULT );
	
	/**
	 * The letter after the prefix in each message identifier matches the message's level: S for
	 * STATUS, F for FATAL, W for WARNING and E for ERROR. New messages should keep this pattern.
	 */
	public	static	final	MessageLiteral	MSG_PROCESSING_MODEL																							=new MessageLiteral( "MBI_CBCB_S0002", CobolCopybookImportLiterals.MSG_PROCESSING_MODEL, MessageLiteral.MessageLevel.STATUS );
	public	static	final	MessageLiteral	MSG_PROCESSING_MODEL_COMPLETED																					=new MessageLiteral( "MBI_CBCB_S0003", CobolCopybookImportLiterals.MSG_PROCESSING_MODEL_COMPLETED, MessageLiteral.MessageLevel.STATUS );
	public	static	final	MessageLiteral	EX_CORRUPTED_PARSER_OUTPUT																						=new MessageLiteral( "MBI_CBCB_F0005", CobolCopybookImportLiterals.EX_CORRUPTED_PARSER_OUTPUT, MessageLiteral.MessageLevel.FATAL );
	public	static	final	MessageLiteral	WRN_DUPLICATE_ATTRIBUTE_NAME																					=new MessageLiteral( "MBI_CBCB_W0006", CobolCopybookImportLiterals.WRN_DUPLICATE_ATTRIBUTE_NAME, MessageLiteral.MessageLevel.WARNING );
	/**
	 * Logged at ERROR level, as the E in its identifier shows.
	 */
	public	static	final	MessageLiteral	MSG_LOG_LINE																													=new MessageLiteral( "MBI_CBCB_E0007", CobolCopybookImportLiterals.MSG_LOG_LINE, MessageLiteral.MessageLevel.ERROR );
	public	static	final	MessageLiteral	MSG_COBOL_PARSER_LOG																									=new MessageLiteral( "MBI_CBCB_E0008", CobolCopybookImportLiterals.MSG_COBOL_PARSER_LOG, MessageLiteral.MessageLevel.ERROR );
	public	static	final	MessageLiteral	ERR_FAILED_TO_PARSE_COPYBOOK																							=new MessageLiteral( "MBI_CBCB_E0010", CobolCopybookImportLiterals.ERR_FAILED_TO_PARSE_COPYBOOK, MessageLiteral.MessageLevel.ERROR );
	public	static	final	MessageLiteral	EX_CANNOT_DECODE_PARSER_MESSAGE																					=new MessageLiteral( "MBI_CBCB_E0014", CobolCopybookImportLiterals.EX_CANNOT_DECODE_PARSER_MESSAGE, MessageLiteral.MessageLevel.ERROR );
	/**
	 * Warning message about table names, alongside the attribute-name warning above, with the W
	 * identifier letter that matches its level.
	 */
	public	static	final	MessageLiteral	WRN_DUPLICATE_TABLE_NAME																					=new MessageLiteral( "MBI_CBCB_W0015", CobolCopybookImportLiterals.WRN_DUPLICATE_TABLE_NAME, MessageLiteral.MessageLevel.WARNING );
}
