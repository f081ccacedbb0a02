/*
 * Declares, as static constants, the two bridge options and the eighteen coded messages used when
 * importing spreadsheet and delimited-text files, so callers share one definition of each instead
 * of building their own. Each message pairs a code with its text from ExcelFileImportLiterals and
 * a severity level. Each option pairs a label and a type with name, description and default texts
 * from the same source. Nothing is computed beyond class initialization.
 */
package MITI.messages.MIRExcelFile;

import MITI.literals.ExcelFileImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

public class MBI_EXCL {

    /**
     * Returned by prefix(). Its value is the word ExcelFileImport, not the MBI_EXCL stem that
     * begins every message code below, so the two must not be swapped.
     */
    private static final String PREFIX = "ExcelFileImport";

    public static String prefix(){ return MBI_EXCL.PREFIX; }

    /*
    * bridge options
    * */
    public static final TextLiteralCollection.TextLiteral BP_HEADER_LINE_NUMBER_DEFAULT     = ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_DEFAULT;
    /**
     * Typed STRING although it names a row number, so its value travels as text. Its default is
     * the same literal exposed as BP_HEADER_LINE_NUMBER_DEFAULT just above, which keeps the public
     * default and the option's default identical.
     */
    public static final BridgeOptionLiteral BP_HEADER_LINE_NUMBER     = new BridgeOptionLiteral(
            "Header row number",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_NAME,
            ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_DESC,
            ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_DEFAULT
    );
    /**
     * Exposed separately so callers can read the default row count without going through the
     * option object below.
     */
    public static final TextLiteralCollection.TextLiteral BP_NUMBER_OF_ROWS_DEFAULT = ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_DEFAULT;
    /**
     * Also typed STRING and built the same way as the header option, with its default shared with
     * BP_NUMBER_OF_ROWS_DEFAULT.
     */
    public static final BridgeOptionLiteral BP_NUMBER_OF_ROWS         = new BridgeOptionLiteral(
            "Number of rows to read",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_NAME,
            ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_DESC,
            ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_DEFAULT
    );

    /*
    * messages
    * */

    /* INPUT-OUTPUT ERRORS */

    public static final MessageLiteral     MSG_FILE_IO_ERROR                           = new MessageLiteral(
            "MBI_EXCL_F0001",
            ExcelFileImportLiterals.MSG_FILE_IO_ERROR,
            MessageLiteral.MessageLevel.FATAL);

    public static final MessageLiteral     MSG_CSV_TXT_HEADER_IS_INVALID               = new MessageLiteral(
            "MBI_EXCL_F0002",
            ExcelFileImportLiterals.MSG_CSV_TXT_HEADER_IS_INVALID,
            MessageLiteral.MessageLevel.FATAL);

    /* STATUS MESSAGES */

    public static final MessageLiteral     MSG_COMMON_LOADING                          = new MessageLiteral(
            "MBI_EXCL_S0003",
            ExcelFileImportLiterals.MSG_COMMON_LOADING,
            MessageLiteral.MessageLevel.STATUS);

    /* INFO MESSAGES */

    // excel

    public static final MessageLiteral     MSG_EXCEL_SHEETS_COUNT                      = new MessageLiteral(
            "MBI_EXCL_I0004",
            ExcelFileImportLiterals.MSG_EXCEL_SHEETS_COUNT,
            MessageLiteral.MessageLevel.INFO);

    /**
     * Its counterpart is MSG_EXCEL_LOADING_SHEET_FINISHED (I0008). The column count and per-column
     * messages, I0006 and I0007, are declared between them.
     */
    public static final MessageLiteral     MSG_EXCEL_LOADING_SHEET_STARTED             = new MessageLiteral(
            "MBI_EXCL_I0005",
            ExcelFileImportLiterals.MSG_EXCEL_LOADING_SHEET_STARTED,
            MessageLiteral.MessageLevel.INFO);

    public static final MessageLiteral     MSG_EXCEL_COLUMNS_COUNT                     = new MessageLiteral(
            "MBI_EXCL_I0006",
            ExcelFileImportLiterals.MSG_EXCEL_COLUMNS_COUNT,
            MessageLiteral.MessageLevel.INFO);

    public static final MessageLiteral     MSG_EXCEL_LOADED_COLUMN                     = new MessageLiteral(
            "MBI_EXCL_I0007",
            ExcelFileImportLiterals.MSG_EXCEL_LOADED_COLUMN,
            MessageLiteral.MessageLevel.INFO);

    public static final MessageLiteral     MSG_EXCEL_LOADING_SHEET_FINISHED             = new MessageLiteral(
            "MBI_EXCL_I0008",
            ExcelFileImportLiterals.MSG_EXCEL_LOADING_SHEET_FINISHED           ,
            MessageLiteral.MessageLevel.INFO);

    // csv-txt

    public static final MessageLiteral     MSG_CSV_TXT_LOADING_STARTED             = new MessageLiteral(
            "MBI_EXCL_I0009",
            ExcelFileImportLiterals.MSG_CSV_TXT_LOADING_STARTED,
            MessageLiteral.MessageLevel.INFO);

    /**
     * Mirrors the Excel column messages, with the csv-txt group taking codes I0009 to I0012.
     */
    public static final MessageLiteral     MSG_CSV_TXT_COLUMNS_COUNT               = new MessageLiteral(
            "MBI_EXCL_I0010",
            ExcelFileImportLiterals.MSG_CSV_TXT_COLUMNS_COUNT,
            MessageLiteral.MessageLevel.INFO);

    public static final MessageLiteral     MSG_CSV_TXT_LOADED_COLUMN               = new MessageLiteral(
            "MBI_EXCL_I0011",
            ExcelFileImportLiterals.MSG_CSV_TXT_LOADED_COLUMN,
            MessageLiteral.MessageLevel.INFO);

    public static final MessageLiteral     MSG_CSV_TXT_LOADING_FINISHED             = new MessageLiteral(
            "MBI_EXCL_I0012",
            ExcelFileImportLiterals.MSG_CSV_TXT_LOADING_FINISHED,
            MessageLiteral.MessageLevel.INFO);

    /**
     * Declared among the info messages, but its level is FATAL, as its F0013 code shows.
     */
    public static final MessageLiteral     MSG_CSV_TXT_RECORD_IS_INVALID = new MessageLiteral(
            "MBI_EXCL_F0013",
            ExcelFileImportLiterals.MSG_CSV_TXT_RECORD_IS_INVALID,
            MessageLiteral.MessageLevel.FATAL);

    /**
     * Its level is STATUS, like S0015 below, rather than FATAL like the header error F0002.
     */
    public static final MessageLiteral     MSG_CSV_TXT_HEADER_DUBLICATE_NAMES = new MessageLiteral(
            "MBI_EXCL_S0014",
            ExcelFileImportLiterals.MSG_CSV_TXT_HEADER_DUBLICATE_NAMES,
            MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral     MSG_CSV_TXT_MISSING_HEADER_NAMES = new MessageLiteral(
            "MBI_EXCL_S0015",
            ExcelFileImportLiterals.MSG_CSV_TXT_MISSING_HEADER_NAMES,
            MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral     MSG_DIRECTORY_ERROR = new MessageLiteral(
            "MBI_EXCL_F0016",
            ExcelFileImportLiterals.MSG_DIRECTORY_ERROR,
            MessageLiteral.MessageLevel.FATAL);

    /**
     * Starts with ERR_ unlike its neighbours, but it is built the same way, and F0017 continues
     * the sequence.
     */
    public static final MessageLiteral     ERR_FILE_NAME_COLLISION = new MessageLiteral(
            "MBI_EXCL_F0017",
            ExcelFileImportLiterals.ERR_FILE_NAME_COLLISION,
            MessageLiteral.MessageLevel.FATAL);

    /**
     * The only WARNING in the class. The sequence ends at 0018, so a new message would take 0019
     * with the letter of its level.
     */
    public static final MessageLiteral     MSG_COLUMN_NAME_COLLISION = new MessageLiteral(
            "MBI_EXCL_W0018",
            ExcelFileImportLiterals.MSG_COLUMN_NAME_COLLISION,
            MessageLiteral.MessageLevel.WARNING);
}
