/*
 * Declares the five options and eight messages of a bridge that imports a directory of files, as
 * static constants built once when the class initializes. The options set the directory, the
 * credentials, and the include and exclude filters. The messages report progress and errors for
 * each file, warnings about a model source and a modification time, and the case where there is
 * nothing to import.
 */
package MITI.messages.MIRQlikView;

import MITI.literals.QlikViewFilesImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Options and messages of the QlikView files import bridge (MITI.bridges.qlikviewfiles.Import).
 */
public class MBI_QVF {

	/**
	 * prefix() returns this unchanged; the ids below start with MBI_QVF.
	 */
	private static final String PREFIX = "QlikViewFilesImport";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * The only DIRECTORY option in this document; most other bridges here take a FILE option
	 * instead.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral("Directory", BridgeOptionType.DIRECTORY, QlikViewFilesImportLiterals.BP_DIRECTORY_NAME, QlikViewFilesImportLiterals.BP_DIRECTORY_DESC, QlikViewFilesImportLiterals.BP_DIRECTORY_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User ID", BridgeOptionType.STRING, QlikViewFilesImportLiterals.BP_USER_NAME, QlikViewFilesImportLiterals.BP_USER_DESC, QlikViewFilesImportLiterals.BP_USER_DEFAULT);
	/**
	 * Typed PASSWORD, while the user id above is a plain STRING.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, QlikViewFilesImportLiterals.BP_PASSWORD_NAME, QlikViewFilesImportLiterals.BP_PASSWORD_DESC, QlikViewFilesImportLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * The include and exclude filters are plain STRING options, each with a literal default.
	 */
	public static final BridgeOptionLiteral BP_INCLUDE_FILTER = new BridgeOptionLiteral("Include filter", BridgeOptionType.STRING, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DESC, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DEFAULT);
	public static final BridgeOptionLiteral BP_EXCLUDE_FILTER = new BridgeOptionLiteral("Exclude filter", BridgeOptionType.STRING, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DESC, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DEFAULT);

	/**
	 * Ids pair a level letter (S for STATUS, E for ERROR, W for WARNING) with a number that rises
	 * by one per declaration; the next one would be 0009.
	 */
	public static final MessageLiteral IMPORTING_FILE = new MessageLiteral("MBI_QVF_S0001", QlikViewFilesImportLiterals.IMPORTING_FILE, MessageLevel.STATUS);
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_QVF_E0002", QlikViewFilesImportLiterals.EXCEPTION, MessageLevel.ERROR);
	public static final MessageLiteral FILE_IMPORT_ERROR = new MessageLiteral("MBI_QVF_E0003", QlikViewFilesImportLiterals.FILE_IMPORT_ERROR, MessageLevel.ERROR);
	public static final MessageLiteral PROCESSING_MODEL_SOURCE = new MessageLiteral("MBI_QVF_S0004", QlikViewFilesImportLiterals.PROCESSING_MODEL_SOURCE, MessageLevel.STATUS);
	/**
	 * Every message from W0005 to W0008 is a WARNING.
	 */
	public static final MessageLiteral MODEL_SOURCE_MISSING = new MessageLiteral("MBI_QVF_W0005", QlikViewFilesImportLiterals.MODEL_SOURCE_MISSING, MessageLevel.WARNING);
	public static final MessageLiteral MODIFICATION_TIME_MISSING = new MessageLiteral("MBI_QVF_W0006", QlikViewFilesImportLiterals.MODIFICATION_TIME_MISSING, MessageLevel.WARNING);
	public static final MessageLiteral MODEL_SOURCE_NOT_READABLE = new MessageLiteral("MBI_QVF_W0007", QlikViewFilesImportLiterals.MODEL_SOURCE_NOT_READABLE, MessageLevel.WARNING);
	public static final MessageLiteral NOTHIG_TO_IMPORT = new MessageLiteral("MBI_QVF_W0008", QlikViewFilesImportLiterals.NOTHIG_TO_IMPORT, MessageLevel.WARNING);
}
