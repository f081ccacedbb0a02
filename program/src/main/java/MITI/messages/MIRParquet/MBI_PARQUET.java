/*
 * Defines the Parquet import's constant option and message literals, each pairing a fixed
 * identifier with name, description or text taken from ParquetImportLiterals.
 */
package MITI.messages.MIRParquet;

import MITI.literals.ParquetImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

public class MBI_PARQUET
{
	private static final String PREFIX = "ParquetImport";
	/**
	 * Returns the fixed "ParquetImport" prefix; it reads no other state.
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Boolean bridge option whose choices come from MBCM.BOOLEAN_ENUM and whose default is the
	 * false value.
	 */
	public static final BridgeOptionLiteral PRM_LOAD_JARS = new BridgeOptionLiteral("Install Dependencies", BridgeOptionLiteral.BridgeOptionType.BOOLEAN, ParquetImportLiterals.BP_INSTALL_DEPENDENCIES_NAME, ParquetImportLiterals.BP_INSTALL_DEPENDENCIES_DESC, MBCM.BOOLEAN_ENUM,MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * Each message code is MBI_PARQUET_ plus a level letter and a running number; the letter
	 * matches the MessageLevel passed, S for STATUS here.
	 */
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_PARQUET_S0001", ParquetImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS);

	public static final MessageLiteral MSG_LODING_JARS = new MessageLiteral("MBI_PARQUET_S0002", ParquetImportLiterals.MSG_LODING_JARS, MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral MSG_TRYING_TO_LOAD = new MessageLiteral("MBI_PARQUET_S0003", ParquetImportLiterals.MSG_TRYING_TO_LOAD,MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral MSG_LOAD_SUCCESS = new MessageLiteral("MBI_PARQUET_S0004", ParquetImportLiterals.MSG_LOAD_SUCCESS, MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral MSG_FILE_ALREADY_EXSISTS = new MessageLiteral("MBI_PARQUET_S0005", ParquetImportLiterals.MSG_FILE_ALREADY_EXSISTS, MessageLiteral.MessageLevel.STATUS);

    /**
     * Uses W with WARNING level, continuing the same number sequence as the status codes.
     */
    public static final MessageLiteral MSG_COMPRESSED_FILE_LIMIT = new MessageLiteral("MBI_PARQUET_W0006", ParquetImportLiterals.MSG_COMPRESSED_FILE_LIMIT, MessageLiteral.MessageLevel.WARNING);

}
