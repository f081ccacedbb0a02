/*
 * Defines, as public static constants, the options and log messages for an Apache Sqoop import
 * bridge. Each of the three bridge options pairs a label and a value type with a name, description
 * and default taken from ApacheSqoopImportLiterals. Each message pairs a code with text from the
 * same literals class and a severity level. None of these fields change after the class loads, so
 * they can be read in any order.
 */
package MITI.messages.MIRApacheSqoop;

import MITI.literals.ApacheSqoopImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class MBI_SQOOP {
	
	/**
	 * This field is private, so callers reach it through prefix(), which returns the same string.
	 */
	private static final String PREFIX = "ApacheSqoopImport";
	
	public static String prefix() { return PREFIX; }
		
	// Bridge option names
	public static final BridgeOptionLiteral BP_SCRIPT_DIR_PATH = new BridgeOptionLiteral("Directory", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, ApacheSqoopImportLiterals.BP_SCRIPT_DIR_PATH_NAME, ApacheSqoopImportLiterals.BP_SCRIPT_DIR_PATH_DESC, ApacheSqoopImportLiterals.BP_SCRIPT_DIR_PATH_DEFAULT);
	/**
	 * The file filter is a STRING option, while the directory path above it is typed DIRECTORY.
	 */
	public static final BridgeOptionLiteral BP_SCRIPT_FILE_FILTER = new BridgeOptionLiteral("File Filter", BridgeOptionLiteral.BridgeOptionType.STRING, ApacheSqoopImportLiterals.BP_SCRIPT_FILE_FILTER_NAME, ApacheSqoopImportLiterals.BP_SCRIPT_FILE_FILTER_DESC, ApacheSqoopImportLiterals.BP_SCRIPT_FILE_FILTER_DEFAULT);
	/**
	 * Passes null where the other two options pass a default from the literals class, so this
	 * option has no default value.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, ApacheSqoopImportLiterals.BP_MISCELLANEOUS_NAME, ApacheSqoopImportLiterals.BP_MISCELLANEOUS_DESC, null);

	// Log messages
	public static final MessageLiteral ERR_MISSING_REQUIRED_DIRECTORY = new MessageLiteral("MBI_SQOOP_E0001", ApacheSqoopImportLiterals.ERR_MISSING_REQUIRED_DIRECTORY, MessageLiteral.MessageLevel.ERROR);	
	/**
	 * The letter after MBI_SQOOP_ in each code matches the level argument: E for ERROR, W for
	 * WARNING, D for DEBUG and S for STATUS. Keep the two aligned when adding a message.
	 */
	public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_SQOOP_W0002", ApacheSqoopImportLiterals.WRN_UNSUPPORTED_ENCODING, MessageLiteral.MessageLevel.WARNING);	
	public static final MessageLiteral ERR_FAILED_LOAD_FILE = new MessageLiteral("MBI_SQOOP_E0004", ApacheSqoopImportLiterals.ERR_FAILED_LOAD_FILE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_FILE_CORRUPTED = new MessageLiteral("MBI_SQOOP_E0005", ApacheSqoopImportLiterals.ERR_FILE_CORRUPTED, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Reports file corruption at DEBUG level under its own code D0006, alongside the ERROR-level
	 * ERR_FILE_CORRUPTED.
	 */
	public static final MessageLiteral DBG_FILE_CORRUPTED = new MessageLiteral("MBI_SQOOP_D0006", ApacheSqoopImportLiterals.DBG_FILE_CORRUPTED, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SUBSTITUTIONS = new MessageLiteral("MBI_SQOOP_D0007", ApacheSqoopImportLiterals.DBG_SUBSTITUTIONS, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_PROCESSING_FILE = new MessageLiteral("MBI_SQOOP_D0008", ApacheSqoopImportLiterals.DBG_PROCESSING_FILE, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral STS_PROCESSING_DIRECTORY = new MessageLiteral("MBI_SQOOP_S0009", ApacheSqoopImportLiterals.STS_PROCESSING_DIRECTORY, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_PARSING_OPERATIONS = new MessageLiteral("MBI_SQOOP_S0010", ApacheSqoopImportLiterals.STS_PARSING_OPERATIONS, MessageLiteral.MessageLevel.STATUS);
	
    /**
     * Numbering runs across all levels rather than per level, so these warnings continue from
     * S0010 as W0011 to W0013.
     */
    public static final MessageLiteral WRN_UNSUPPORTED_TOOL = new MessageLiteral("MBI_SQOOP_W0011", ApacheSqoopImportLiterals.WRN_UNSUPPORTED_TOOL, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_WAREHOUSE_NOT_SPECIFIED = new MessageLiteral("MBI_SQOOP_W0012", ApacheSqoopImportLiterals.WRN_WAREHOUSE_NOT_SPECIFIED, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_UNSUPPORTED_ARGUMENT = new MessageLiteral("MBI_SQOOP_W0013", ApacheSqoopImportLiterals.WRN_UNSUPPORTED_ARGUMENT, MessageLiteral.MessageLevel.WARNING);
	
}
