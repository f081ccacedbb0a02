/*
 * Declares the ExcelFileImport collection of text literals: the names, descriptions and defaults
 * of the Excel import options, plus log message templates. Each constant pairs a lookup key with
 * default text and is created through the single collection instance, so every literal belongs to
 * it. Message templates carry positional placeholders {0} and {1}, filled in order by the caller.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ExcelFileImportLiterals extends TextLiteralCollection {
    /**
     * The private constructor leaves the static COLLECTION as the only instance; the constants
     * below bind to it through COLLECTION.new.
     */
    private ExcelFileImportLiterals() { super("ExcelFileImport"); }
    /**
     * It must stay above the constants, because static fields initialize in textual order and each
     * literal is built through this instance.
     */
    private static TextLiteralCollection COLLECTION = new ExcelFileImportLiterals();

    /**
     * The default text is a ${FileMetadataCommonImport.common_fs_excel_description} reference to a
     * key in another collection, not literal wording.
     */
    public static final TextLiteral BRIDGE_SPEC_EXCELFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_excelfile_import_description",
            "${FileMetadataCommonImport.common_fs_excel_description}");

    public static final TextLiteral BP_HEADER_LINE_NUMBER_NAME = COLLECTION.new TextLiteral(
            "bp_header_line_number_name",
            "Header row number");

    public static final TextLiteral BP_HEADER_LINE_NUMBER_DESC = COLLECTION.new TextLiteral(
            "bp_header_line_number_desc",
            "\nThe row number that contains the file header describing its field names.\n" +
                    "When empty the header is assumed to be in the first row.");

    /**
     * With this default of 1, FileProcessorExcel passes 1 as ExcelReader's headerLineNum. On a
     * sheet starting at row 0, headers are then read from row 0 and data from row 1.
     */
    public static final TextLiteral BP_HEADER_LINE_NUMBER_DEFAULT = COLLECTION.new TextLiteral(
            "bp_header_line_number_default",
            "1");

    public static final TextLiteral BP_NUMBER_OF_ROWS_NAME = COLLECTION.new TextLiteral(
            "bp_number_of_rows_name",
            "Number of rows to read");

    public static final TextLiteral BP_NUMBER_OF_ROWS_DESC = COLLECTION.new TextLiteral(
            "bp_number_of_rows_desc",
            "\nThe maximum number of rows to sample from files.  The rows are used to identify file format details, like field data types.");

    /**
     * This default becomes ExcelReader's rowsToRead, which caps the rows sampled per sheet at
     * 1000.
     */
    public static final TextLiteral BP_NUMBER_OF_ROWS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_number_of_rows_default",
            "1000");

    //################################################### Log Messages
    public static final TextLiteral MSG_FILE_IO_ERROR = COLLECTION.new TextLiteral(
            "msg_file_io_error",
            "File input/output error. File: '{0}'. Exception: '{1}'.");

    /**
     * The csv/txt messages are also kept in this Excel collection and use the same {0} file
     * placeholder.
     */
    public static final TextLiteral MSG_CSV_TXT_HEADER_IS_INVALID = COLLECTION.new TextLiteral(
            "msg_csv_txt_header_is_invalid",
            "csv/txt file header is invalid. File: '{0}'.");

    public static final TextLiteral MSG_COMMON_LOADING = COLLECTION.new TextLiteral(
            "msg_common_loading",
            "Loading metadata from file: '{0}'.");

    public static final TextLiteral MSG_EXCEL_SHEETS_COUNT = COLLECTION.new TextLiteral(
            "msg_excel_sheets_count",
            "Found '{0}' sheets.");

    public static final TextLiteral MSG_EXCEL_LOADING_SHEET_STARTED = COLLECTION.new TextLiteral(
            "msg_excel_loading_sheet_started",
            "Loading sheet '{0}' started.");

    public static final TextLiteral MSG_EXCEL_COLUMNS_COUNT = COLLECTION.new TextLiteral(
            "msg_excel_columns_count",
            "Found '{0}' columns.");

    public static final TextLiteral MSG_EXCEL_LOADED_COLUMN = COLLECTION.new TextLiteral(
            "msg_excel_loaded_column",
            "Loaded column '{0}' with type '{1}'.");

    public static final TextLiteral MSG_EXCEL_LOADING_SHEET_FINISHED = COLLECTION.new TextLiteral(
            "msg_excel_loading_sheet_finished",
            "Loading sheet '{0}' finished.");

    public static final TextLiteral MSG_CSV_TXT_LOADING_STARTED = COLLECTION.new TextLiteral(
            "msg_csv_txt_loading_started",
            "Loading csv/txt '{0}' started.");

    public static final TextLiteral MSG_CSV_TXT_COLUMNS_COUNT = COLLECTION.new TextLiteral(
            "msg_csv_txt_columns_count",
            "Found '{0}' columns.");

    public static final TextLiteral MSG_CSV_TXT_LOADED_COLUMN = COLLECTION.new TextLiteral(
            "msg_csv_txt_loaded_column",
            "Loaded column '{0}' with type '{1}'.");

    public static final TextLiteral MSG_CSV_TXT_LOADING_FINISHED = COLLECTION.new TextLiteral(
            "msg_csv_txt_loading_finished",
            "Loading csv/txt '{0}' finished.");

    public static final TextLiteral MSG_CSV_TXT_RECORD_IS_INVALID = COLLECTION.new TextLiteral(
            "msg_csv_txt_record_is_invalid",
            "A record of csv/txt file is invalid. File '{0}' can not be imported.");

    public static final TextLiteral MSG_CSV_TXT_HEADER_DUBLICATE_NAMES = COLLECTION.new TextLiteral(
            "msg_csv_txt_header_dublicate_names",
            "csv/txt file header contains dublicate names. They were changed. File: '{0}'.");

    public static final TextLiteral MSG_CSV_TXT_MISSING_HEADER_NAMES = COLLECTION.new TextLiteral(
            "msg_csv_txt_missing_header_names",
            "Number of headers of csv/txt file is less then number of fields in records. Headers were added. File: '{0}'.");

    public static final TextLiteral MSG_DIRECTORY_ERROR = COLLECTION.new TextLiteral(
            "msg_directory_error",
            "The file entered is a directory in fact. File: '{0}'.");

    /**
     * The text uses {1}, the file name, before {0}, the parent directory, so argument order
     * differs from reading order.
     */
    public static final TextLiteral ERR_FILE_NAME_COLLISION = COLLECTION.new TextLiteral(
            "err_file_name_collision",
            "There already exists flat file '{1}' in the parent directory '{0}'");

    /**
     * Here {0} is the file and {1} the colliding column name, the reverse of the order used in the
     * message above.
     */
    public static final TextLiteral MSG_COLUMN_NAME_COLLISION = COLLECTION.new TextLiteral(
            "msg_column_name_collision",
            "There already exists column '{1}' in the file '{0}'");
}
