/*
 * Defines the shared constants for a flat-file import: a text prefix, four configurable bridge
 * options, and a catalogue of message literals, each with a fixed identifier and a severity level.
 * All user-facing text comes from FlatFileImportLiterals, so this class only binds each piece of
 * text to an identifier, an option type or message level, and a default. Every member is static
 * and final, so callers read them directly without creating an instance.
 */
package MITI.messages.MIRFlatFile;

import MITI.literals.FlatFileImportLiterals;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

public class MBI_FLAT {

    /**
     * Read through prefix(); being final, the value stays fixed for the life of the program.
     */
    private static final String PREFIX = "FlatFileImport";
    public static String prefix(){ return PREFIX; }


    /**
     * A standalone text literal: BP_ENCODING below takes its default from BLIB's UTF-8 entry, not
     * from this field.
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_DEFAULT= FlatFileImportLiterals.BP_ENCODING_DEFAULT;

    /**
     * Enumerated option whose allowed values are BLIB.BP_ENCODING_ENUM and whose default is that
     * list's UTF-8 entry.
     */
    public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral("Encoding", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, FlatFileImportLiterals.BP_ENCODING_NAME, FlatFileImportLiterals.BP_ENCODING_DESC, BLIB.BP_ENCODING_ENUM, BLIB.BP_ENCODING_ENUM_UTF_8);
    /**
     * The delimiter and both skip-row options are typed STRING and take their defaults from
     * FlatFileImportLiterals rather than from an enumeration.
     */
    public static final BridgeOptionLiteral BP_DELIMITER = new BridgeOptionLiteral("Delimiter", BridgeOptionLiteral.BridgeOptionType.STRING, FlatFileImportLiterals.BP_DELIMITER_NAME, FlatFileImportLiterals.BP_DELIMITER_DESC, FlatFileImportLiterals.BP_DELIMITER_DEFAULT) ;
    public static final BridgeOptionLiteral BP_TOP_SKIP_ROWS = new BridgeOptionLiteral("Top rows to skip", BridgeOptionLiteral.BridgeOptionType.STRING, FlatFileImportLiterals.BP_TOP_SKIP_ROWS_NAME, FlatFileImportLiterals.BP_TOP_SKIP_ROWS_DESC, FlatFileImportLiterals.BP_TOP_SKIP_ROWS_DEFAULT);
    public static final BridgeOptionLiteral BP_BOTTOM_SKIP_ROWS = new BridgeOptionLiteral("Bottom rows to skip", BridgeOptionLiteral.BridgeOptionType.STRING, FlatFileImportLiterals.BP_BOTTOM_SKIP_ROWS_NAME, FlatFileImportLiterals.BP_BOTTOM_SKIP_ROWS_DESC, FlatFileImportLiterals.BP_BOTTOM_SKIP_ROWS_DEFAULT);


    public static final MessageLiteral MSG_FILE_IO_ERROR = new MessageLiteral("MBI_FLAT_F0001", FlatFileImportLiterals.MSG_FILE_IO_ERROR, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_CSV_TXT_HEADER_IS_INVALID = new MessageLiteral("MBI_FLAT_F0002", FlatFileImportLiterals.MSG_CSV_TXT_HEADER_IS_INVALID, MessageLiteral.MessageLevel.FATAL);

    /**
     * Numbers follow declaration order, not level, so this STATUS message sits between the fatal
     * errors and the Excel info messages.
     */
    public static final MessageLiteral MSG_COMMON_LOADING = new MessageLiteral("MBI_FLAT_S0003", FlatFileImportLiterals.MSG_COMMON_LOADING, MessageLiteral.MessageLevel.STATUS);

    /**
     * The five Excel info messages take consecutive numbers I0004 to I0008.
     */
    public static final MessageLiteral MSG_EXCEL_SHEETS_COUNT = new MessageLiteral("MBI_FLAT_I0004", FlatFileImportLiterals.MSG_EXCEL_SHEETS_COUNT, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_EXCEL_LOADING_SHEET_STARTED = new MessageLiteral("MBI_FLAT_I0005", FlatFileImportLiterals.MSG_EXCEL_LOADING_SHEET_STARTED, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_EXCEL_COLUMNS_COUNT = new MessageLiteral("MBI_FLAT_I0006", FlatFileImportLiterals.MSG_EXCEL_COLUMNS_COUNT, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_EXCEL_LOADED_COLUMN = new MessageLiteral("MBI_FLAT_I0007", FlatFileImportLiterals.MSG_EXCEL_LOADED_COLUMN, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_EXCEL_LOADING_SHEET_FINISHED = new MessageLiteral("MBI_FLAT_I0008", FlatFileImportLiterals.MSG_EXCEL_LOADING_SHEET_FINISHED, MessageLiteral.MessageLevel.INFO);


    /**
     * The CSV/text info messages continue the sequence at I0009 to I0012.
     */
    public static final MessageLiteral MSG_CSV_TXT_LOADING_STARTED = new MessageLiteral("MBI_FLAT_I0009", FlatFileImportLiterals.MSG_CSV_TXT_LOADING_STARTED, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_CSV_TXT_COLUMNS_COUNT = new MessageLiteral("MBI_FLAT_I0010", FlatFileImportLiterals.MSG_CSV_TXT_COLUMNS_COUNT, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_CSV_TXT_LOADED_COLUMN = new MessageLiteral("MBI_FLAT_I0011", FlatFileImportLiterals.MSG_CSV_TXT_LOADED_COLUMN, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_CSV_TXT_LOADING_FINISHED = new MessageLiteral("MBI_FLAT_I0012", FlatFileImportLiterals.MSG_CSV_TXT_LOADING_FINISHED, MessageLiteral.MessageLevel.INFO);
    /**
     * The only DEBUG-level message, hence the D in its identifier.
     */
    public static final MessageLiteral MSG_CSV_TXT_RECORD_IS_INVALID  = new MessageLiteral("MBI_FLAT_D0013", FlatFileImportLiterals.MSG_CSV_TXT_RECORD_IS_INVALID, MessageLiteral.MessageLevel.DEBUG);

    /**
     * Header messages at STATUS level, S0014 and S0015, unlike the FATAL header message F0002.
     */
    public static final MessageLiteral MSG_CSV_TXT_HEADER_DUBLICATE_NAMES = new MessageLiteral("MBI_FLAT_S0014",    FlatFileImportLiterals.MSG_CSV_TXT_HEADER_DUBLICATE_NAMES, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CSV_TXT_MISSING_HEADER_NAMES   = new MessageLiteral("MBI_FLAT_S0015", FlatFileImportLiterals.MSG_CSV_TXT_MISSING_HEADER_NAMES, MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral MSG_DIRECTORY_ERROR = new MessageLiteral("MBI_FLAT_F0016", FlatFileImportLiterals.MSG_DIRECTORY_ERROR, MessageLiteral.MessageLevel.FATAL);

    /**
     * Uses an ERR_ prefix instead of MSG_, but keeps the same identifier scheme and FATAL level.
     */
    public static final MessageLiteral ERR_FILE_NAME_COLLISION = new MessageLiteral("MBI_FLAT_F0017", FlatFileImportLiterals.ERR_FILE_NAME_COLLISION, MessageLiteral.MessageLevel.FATAL);


    /**
     * The only WARNING-level message and the highest number in use, W0018.
     */
    public static final MessageLiteral MSG_COLUMN_NAME_COLLISION   = new MessageLiteral("MBI_FLAT_W0018", FlatFileImportLiterals.MSG_COLUMN_NAME_COLLISION, MessageLiteral.MessageLevel.WARNING);



}
