package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text literals collection for the flat file import.
 */
public class FlatFileImportLiterals extends TextLiteralCollection {
    /**
     * Private construct
     */
    private FlatFileImportLiterals() {
        // The literal fields below are built with COLLECTION.new, so COLLECTION must stay declared
        // above them. Static fields initialise in source order, and moving it lower would leave it
        // null while those literals are created. The description literal reaches another
        // collection's text in the ${Name.key} form, where Name is a name like the one passed
        // here.
        super("FlatFileImport");
    }

    /**
     * Singleton instance holder
     */
    private static TextLiteralCollection COLLECTION = new FlatFileImportLiterals();

    /**
     * Bridge specification description
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_FLATFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_flatfile_import_description",
            "${FileMetadataCommonImport.common_fs_delimited_description} ");

    /**
     * Bridge property name
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral(
            "bp_encoding_name", "Encoding");

    /**
     * Bridge property description
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral(
            "bp_encoding_desc",
            "The character set encoding files use.\n" + "FYI: The default on Windows is 'Western European (Windows-1252)' and " +
                    "'Western European (ISO-8859-1)' on other platforms.\n" +
                    "When empty the local of the machine reading the file is used.");

    /**
     * Bridge property default value
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_DEFAULT = COLLECTION.new TextLiteral(
            "bp_encoding_default", "windows-1252");

    /**
     * Bridge property name
     */
    public static final TextLiteralCollection.TextLiteral BP_DELIMITER_NAME = COLLECTION.new TextLiteral(
            "bp_delimiter_name", "Delimiter");

    /**
     * Bridge property description
     */
    public static final TextLiteralCollection.TextLiteral BP_DELIMITER_DESC = COLLECTION.new TextLiteral(
            "bp_delimiter_desc", "By default, the delimiter is determined automatically. Use this parameter for special" +
            " cases when it's needed.");

    /**
     * Bridge property default value
     */
    public static final TextLiteralCollection.TextLiteral BP_DELIMITER_DEFAULT = COLLECTION.new TextLiteral(
            "bp_delimiter_default", "");

    /**
     * Bridge property name
     */
    public static final TextLiteralCollection.TextLiteral BP_TOP_SKIP_ROWS_NAME = COLLECTION.new TextLiteral(
            "bp_top_skip_rows_name", "Top rows to skip");

    /**
     * Bridge property description
     */
    public static final TextLiteralCollection.TextLiteral BP_TOP_SKIP_ROWS_DESC = COLLECTION.new TextLiteral(
            "bp_top_skip_rows_desc", "Number of rows to skip from top");

    /**
     * Bridge property default value
     */
    public static final TextLiteralCollection.TextLiteral BP_TOP_SKIP_ROWS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_top_skip_rows_default", "");
    
    /**
     * Bridge property name
     */
    public static final TextLiteralCollection.TextLiteral BP_BOTTOM_SKIP_ROWS_NAME = COLLECTION.new TextLiteral(
            "bp_bottom_skip_rows_name", "Bottom rows to skip");

    /**
     * Bridge property description
     */
    public static final TextLiteralCollection.TextLiteral BP_BOTTOM_SKIP_ROWS_DESC = COLLECTION.new TextLiteral(
            "bp_bottom_skip_rows_desc", "Number of rows to skip to end of file");

    /**
     * Bridge property default value
     */
    public static final TextLiteralCollection.TextLiteral BP_BOTTOM_SKIP_ROWS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_bottom_skip_rows_default", "");

    /**
     * Exception File IO(hard disk or other media) error
     */
    public static final TextLiteralCollection.TextLiteral MSG_FILE_IO_ERROR = COLLECTION.new TextLiteral(
            "msg_file_io_error", "File input/output error. File: '{0}'. Exception: '{1}'.");

    /**
     * Exception CSV/TXT header is invalid.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_HEADER_IS_INVALID = COLLECTION.new TextLiteral(
            "msg_csv_txt_header_is_invalid",
            "csv/txt file header is invalid. File: '{0}'.");

    /**
     * Logging Common bridge import loading metadata
     */
    public static final TextLiteralCollection.TextLiteral MSG_COMMON_LOADING = COLLECTION.new TextLiteral(
            "msg_common_loading", "Loading metadata from file: '{0}'.");

    /**
     * Logging Excel bridge import sheets count
     */
    public static final TextLiteralCollection.TextLiteral MSG_EXCEL_SHEETS_COUNT = COLLECTION.new TextLiteral(
            "msg_excel_sheets_count", "Found '{0}' sheets.");

    /**
     * Logging Excel bridge import loading sheet started.
     */
    public static final TextLiteralCollection.TextLiteral MSG_EXCEL_LOADING_SHEET_STARTED = COLLECTION.new TextLiteral(
            "msg_excel_loading_sheet_started", "Loading sheet '{0}' started.");

    /**
     * Logging Excel bridge import sheet columns number.
     */
    public static final TextLiteralCollection.TextLiteral MSG_EXCEL_COLUMNS_COUNT = COLLECTION.new TextLiteral(
            "msg_excel_columns_count", "Found '{0}' columns.");

    /**
     * Logging Excel bridge import sheet loaded column.
     */
    public static final TextLiteralCollection.TextLiteral MSG_EXCEL_LOADED_COLUMN = COLLECTION.new TextLiteral(
            "msg_excel_loaded_column", "Loaded column '{0}' with type '{1}'.");

    /**
     * Logging Excel bridge import loading sheet finished
     */
    public static final TextLiteralCollection.TextLiteral MSG_EXCEL_LOADING_SHEET_FINISHED = COLLECTION.new TextLiteral(
            "msg_excel_loading_sheet_finished", "Loading sheet '{0}' finished.");

    /**
     * Logging csv bridge import loading csv started.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_LOADING_STARTED = COLLECTION.new TextLiteral(
            "msg_csv_txt_loading_started", "Loading csv/txt '{0}' started.");

    /**
     * Logging csv bridge import columns number.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_COLUMNS_COUNT = COLLECTION.new TextLiteral(
            "msg_csv_txt_columns_count", "Found '{0}' columns.");

    /**
     * Logging csv bridge import column loaded.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_LOADED_COLUMN = COLLECTION.new TextLiteral(
            "msg_csv_txt_loaded_column", "Loaded column '{0}' with type '{1}'.");

    /**
     * Logging csv bridge import loading csv finished.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_LOADING_FINISHED = COLLECTION.new TextLiteral(
            "msg_csv_txt_loading_finished", "Loading csv/txt '{0}' finished.");

    /**
     * Logging csv bridge import invalid record.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_RECORD_IS_INVALID = COLLECTION.new TextLiteral(
            "msg_csv_txt_record_is_invalid", "File '{0}' has invalid record.");

    /**
     * Logging txt/csv bridge import invalid name.
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_HEADER_DUBLICATE_NAMES = COLLECTION.new TextLiteral(
            "msg_csv_txt_header_dublicate_names", "csv/txt file header contains " +
            "dublicate names. They were changed. File: '{0}'.");

    /**
     * Logging txt/csv warning before import missing header names in file
     */
    public static final TextLiteralCollection.TextLiteral MSG_CSV_TXT_MISSING_HEADER_NAMES = COLLECTION.new TextLiteral(
            "msg_csv_txt_missing_header_names", "Number of headers of csv/txt file " +
            "is less then number of fields in records. Headers were added. File: '{0}'.");

    /**
     * Logging The directory entered is a file in fact.
     */
    public static final TextLiteralCollection.TextLiteral MSG_DIRECTORY_ERROR = COLLECTION.new TextLiteral(
            "msg_directory_error", "The directory entered is a file in fact. File: '{0}'.");

    /**
     * Logging There is a collision between two flat files in the same directory
     */
    public static final TextLiteralCollection.TextLiteral ERR_FILE_NAME_COLLISION = COLLECTION.new TextLiteral(
            "err_file_name_collision", "There already exists flat file '{1}' in the parent directory '{0}'");

    /**
     * Logging There is a collision between two columns in the same flat file
     */
    public static final TextLiteralCollection.TextLiteral MSG_COLUMN_NAME_COLLISION = COLLECTION.new TextLiteral(
            "msg_column_name_collision", "There already exists column '{1}' in the file '{0}'");



}
