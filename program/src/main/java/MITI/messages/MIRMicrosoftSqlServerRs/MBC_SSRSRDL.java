/*
 * Declares the report file and miscellaneous options and five messages of a report-definition
 * import bridge, with texts from MicrosoftSqlServerRsImportLiterals. Both options take their
 * defaults from that class, and prefix() returns the fixed prefix.
 */
package MITI.messages.MIRMicrosoftSqlServerRs;

import MITI.literals.MicrosoftSqlServerRsImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The options and messages of the SQL Server Reporting Services import bridge; their texts come
 * from MicrosoftSqlServerRsImportLiterals.
 */
public class MBC_SSRSRDL {
	private static final String PREFIX = "MicrosoftSqlServerRsImport";

	public static String prefix() {
		return PREFIX;
	}

	// Parameters of the bridge

	public static final BridgeOptionLiteral RS_FILE_I = new BridgeOptionLiteral("File", BridgeOptionLiteral.BridgeOptionType.FILE,
			MicrosoftSqlServerRsImportLiterals.BP_FILE_I_NAME, MicrosoftSqlServerRsImportLiterals.BP_FILE_I_DESC, MicrosoftSqlServerRsImportLiterals.BP_FILE_I_DEFAULT);
	/**
	 * A STRING option whose default comes from the literals class, like the file option above it.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING,
			MicrosoftSqlServerRsImportLiterals.BP_MISCELLANEOUS_NAME, MicrosoftSqlServerRsImportLiterals.BP_MISCELLANEOUS_DESC, MicrosoftSqlServerRsImportLiterals.BP_MISCELLANEOUS_DEFAULT);

	// Messages

	public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBC_SSRSRDL_S0001", MicrosoftSqlServerRsImportLiterals.MSG_PARSING_FILE, MessageLiteral.MessageLevel.STATUS);
	/**
	 * E0002 and E0003 are the two ERROR messages: one for a file that is not a report and one for
	 * an XML file error.
	 */
	public static final MessageLiteral ERR_NOT_REPORT_FILE = new MessageLiteral("MBC_SSRSRDL_E0002", MicrosoftSqlServerRsImportLiterals.ERR_NOT_REPORT_FILE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_XML_FILE = new MessageLiteral("MBC_SSRSRDL_E0003", MicrosoftSqlServerRsImportLiterals.ERR_XML_FILE, MessageLiteral.MessageLevel.ERROR);
	/**
	 * The last two messages are WARNINGs, W0004 and W0005, for a data source or data set that is
	 * not found.
	 */
	public static final MessageLiteral WRN_DATA_SOURCE_NOT_FOUND = new MessageLiteral("MBC_SSRSRDL_W0004", MicrosoftSqlServerRsImportLiterals.WRN_DATA_SOURCE_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_DATA_SET_NOT_FOUND = new MessageLiteral("MBC_SSRSRDL_W0005", MicrosoftSqlServerRsImportLiterals.WRN_DATA_SET_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
}
