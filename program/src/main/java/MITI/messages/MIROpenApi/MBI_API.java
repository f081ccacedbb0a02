package MITI.messages.MIROpenApi;

import MITI.literals.OpenApiImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The {@link MBI_API} class encapsulates the messages and options of the
 * OpenAPI importer bridge.
 *
 */
public class MBI_API {
	
	/**
	 * Returns the prefix for the bridge.
	 * 
	 * @return the prefix of the bridge.
	 */
	public static String prefix() { return PREFIX; }
	
	/** The prefix for the literals and messages of the bridge. */
	private static final String PREFIX = "OpenApiImport";
	
	// Parameters of the bridge

	/** Option literals for the parameters of the bridge. */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionLiteral.BridgeOptionType.FILE, OpenApiImportLiterals.BP_FILE_NAME, OpenApiImportLiterals.BP_FILE_DESC, OpenApiImportLiterals.BP_FILE_DEFAULT);
	/**
	 * These two options are the keys that getParameters registers and ImportOptions reads.
	 * Miscellaneous is a plain STRING, and arguments such as -inline are only picked out of it by
	 * Exec.getMiscellaneousArguments. Renaming "File" or "Miscellaneous" changes the option names
	 * the bridge is called with.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, OpenApiImportLiterals.BP_MISCELLANEOUS_NAME, OpenApiImportLiterals.BP_MISCELLANEOUS_DESC, OpenApiImportLiterals.BP_MISCELLANEOUS_DEFAULT);
	
	// messages

	/** Fatal message when the input file cannot be opened. */
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE	= new MessageLiteral("MBI_API_F0001", OpenApiImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, MessageLiteral.MessageLevel.FATAL);
	/** Fatal message for a JSON parsing error. */
	public static final MessageLiteral JSON_ERROR	= new MessageLiteral("MBI_API_F0002", OpenApiImportLiterals.JSON_ERROR, MessageLiteral.MessageLevel.FATAL);	
	/** Status message while parsing the JSON file. */
	public static final MessageLiteral PARSING_FILE = new MessageLiteral("MBI_API_S0003", OpenApiImportLiterals.PARSING_FILE, MessageLiteral.MessageLevel.STATUS);
	/** Warning message for a non-unique enumeration value. */
	public static final MessageLiteral INVALID_ENUMERATION = new MessageLiteral("MBI_API_W0004", OpenApiImportLiterals.INVALID_ENUMERATION, MessageLiteral.MessageLevel.WARNING);
}
