/*
 * Builds the Google Storage bridge's three parameter definitions and one status message from the
 * literals in GoogleStorageImportLiterals. Each parameter binds a label, a BridgeOptionType (FILE
 * for the key file, REPOSITORY_MODEL for the root directory, STRING for miscellaneous options) and
 * its name, description and default literals.
 */
package MITI.messages.MIRGoogleStorage;

import MITI.literals.GoogleStorageImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * Holds only static members; MSG_LISTED_BUCKET pairs the id MBI_GoogleStorage_S0001 and the STATUS
 * level with text whose {0} slot takes one argument.
 */
public class MBI_GOOGLESTORAGE {
	
	/**
	 * Import prefix.
	 */
	private static final String PREFIX = "GoogleStorageImport";
	
	/**
	 * Returns the same string that the literal collection is constructed with.
	 */
	public static String prefix() {
		return PREFIX;
	}
	
	/**
	 * 'Path to keyfile' of 'Google Storage'.<br>
	 */	
	public static BridgeOptionLiteral BP_KEYFILE_PATH =
		new BridgeOptionLiteral("Key file path", BridgeOptionLiteral.BridgeOptionType.FILE,
				GoogleStorageImportLiterals.BP_KEY_FILE_NAME,
				GoogleStorageImportLiterals.BP_KEY_FILE_DESC,
				GoogleStorageImportLiterals.BP_KEY_FILE_DEFAULT);
	
	
	/**
	 * 'Root dir' of 'Google Storage'.<br>
	 */	
	public static final BridgeOptionLiteral BP_ROOT_DIR =
		new BridgeOptionLiteral("Root directory", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL,
				GoogleStorageImportLiterals.BP_ROOT_DIR_NAME,
				GoogleStorageImportLiterals.BP_ROOT_DIR_DESC,
				GoogleStorageImportLiterals.BP_ROOT_DIR_DEFAULT);
	
	/**
	 * 'Miscellaneous' of 'Google Storage'.<br>
	 */		
	public static final BridgeOptionLiteral BP_MISCELLANEOUS =
			new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING,
					GoogleStorageImportLiterals.BP_MISCELLANEOUS_NAME,
					GoogleStorageImportLiterals.BP_MISCELLANEOUS_DESC,
					GoogleStorageImportLiterals.BP_MISCELLANEOUS_DEFAULT);
	
	/**
	 * Message that notifies user that such bucket was detected for specified credentials. 
	 */
	public static final MessageLiteral MSG_LISTED_BUCKET =
			new MessageLiteral("MBI_GoogleStorage_S0001", GoogleStorageImportLiterals.MSG_LISTED_BUCKET,
					MessageLiteral.MessageLevel.STATUS);
	
}
