/*
 * Defines the shared wording of the file import bridges as one collection. It covers a description
 * of the import as a whole and of several file formats, the label and help text of each common
 * parameter, and the progress, error and status messages of an import. Every literal is an inner
 * object of the single COLLECTION instance, which is created through the private constructor.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text literals shared by the file import bridges (the file system, object store and file format
 * bridges), held in one collection named "FileMetadataCommonImport" that their own literals refer to
 * as ${FileMetadataCommonImport.key}.
 */
public class FileMetadataCommonImportLiterals extends TextLiteralCollection {
    /**
     * Private, so COLLECTION below holds the only instance.
     */
    private FileMetadataCommonImportLiterals() { super("FileMetadataCommonImport"); }

    /** Declared above every literal built with COLLECTION.new (static fields initialise in order). */
    private static TextLiteralCollection COLLECTION = new FileMetadataCommonImportLiterals();

    /**
     * Describes the import as a whole: each file goes to a bridge by its type. The folder example
     * shows the name=value levels that mark a partitioned folder.
     */
    public static final TextLiteral BRIDGE_SPEC_COMMON_FS_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_common_fs_description",
            "Each file is read by the bridge of its format: delimited files (CSV, TSV, PSV, SSV, TXT), JSON, Avro, Parquet, ORC, Excel, XML, fixed width and COBOL copybook files. "
            + "A file of another type is kept as a non-structural file. Folders of files of one layout named like year=2024/month=01 are partitions: their files are merged into one model.");
    /**
     * Only the delimited, JSON, COBOL copybook and fixed width formats get a description of their
     * own here; Avro, Parquet, ORC, Excel and XML, named in the overall text, do not.
     */
    public static final TextLiteral COMMON_FS_DELIMITED_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_delimited_description",
            "Imports a delimited file (CSV, TSV, PSV, SSV, TXT): the delimiter is detected from the first lines, the header row (when there is one) names the columns, and the data types are detected from the first rows.");
    public static final TextLiteral COMMON_FS_JSON_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_json_description",
            "Imports a JSON file: nested objects become classes, arrays of objects become array element classes, and the data types are detected from the values.");
    public static final TextLiteral COMMON_FS_COPYBOOK_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_copybook_description",
            "Imports a COBOL copybook or COBOL File Description (levels 01 to 49 and 77, PICTURE, USAGE, OCCURS, REDEFINES, FILLER) as a physical hierarchical model or as a logical data model.");
    public static final TextLiteral COMMON_FS_FIXED_WIDTH_DESCRIPTION = COLLECTION.new TextLiteral("common_fs_fixed_width_description",
            "Imports a fixed width file described by its fixed_width_file_definition file.");

    /**
     * Each parameter has a _NAME literal for its label and a _DESC literal for its help text; none
     * of them has a _DEFAULT literal in this collection.
     */
    public static final TextLiteral BP_FILE_PATH_NAME = COLLECTION.new TextLiteral("bp_file_path_name", "File");
    public static final TextLiteral BP_FILE_PATH_DESC = COLLECTION.new TextLiteral("bp_file_path_desc", "The file to import.");
    public static final TextLiteral BP_SIMPLE_MODEL_NAME_NAME = COLLECTION.new TextLiteral("bp_simple_model_name_name", "Simple model name");
    /**
     * The parameter is a boolean, so the help text explains both values.
     */
    public static final TextLiteral BP_SIMPLE_MODEL_NAME_DESC = COLLECTION.new TextLiteral("bp_simple_model_name_desc",
            "True: the model is named after the file name; False: after the file path.");
    public static final TextLiteral BP_INCLUDE_FILTER_NAME = COLLECTION.new TextLiteral("bp_include_filter_name", "Include filter");
    public static final TextLiteral BP_INCLUDE_FILTER_DESC = COLLECTION.new TextLiteral("bp_include_filter_desc",
            "Comma separated patterns of the files and folders to import, relative to the root directory (* any name part, ** any folders). "
            + "For example: *.csv, sales/**. When empty, every file is imported.");
    public static final TextLiteral BP_EXCLUDE_FILTER_NAME = COLLECTION.new TextLiteral("bp_exclude_filter_name", "Exclude filter");
    public static final TextLiteral BP_EXCLUDE_FILTER_DESC = COLLECTION.new TextLiteral("bp_exclude_filter_desc",
            "Comma separated patterns of the files and folders to skip, in the form of the include filter. For example: *.tmp, archive");
    public static final TextLiteral BP_PARTITION_FILTER_NAME = COLLECTION.new TextLiteral("bp_partition_filter_name", "Partition directory");
    public static final TextLiteral BP_PARTITION_FILTER_DESC = COLLECTION.new TextLiteral("bp_partition_filter_desc",
            "Comma separated patterns of folders whose files are partitions of one data set, relative to the root directory, each with the pattern of its files "
            + "after a colon. For example: sales/*:*.csv. When empty, partitioned folders are detected.");
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * One parameter carries many options as a single string, one per line joined with \n. The
     * defaults quoted in it (4 threads, 1000 profiling rows, 10 sampling rows) are only text here
     * and set nothing.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
            "Miscellaneous options:\n"
            + "-cache.clear: analyzes every file again instead of taking its model from the cache.\n"
            + "-partitions.file.number N: analyzes N files of each partitioned folder.\n"
            + "-partitions.autodetect.disable: detects no partitioned folder.\n"
            + "-path.substitute FROM=TO: the models name their source with FROM replaced by TO.\n"
            + "-hadoop NAME=VALUE ...: Hadoop configuration options.\n"
            + "-threads.count N: the number of threads listing folders and reading files (default 4).\n"
            + "-processing.max.time S, -processing.max.files N: stops reading files after S seconds or N files.\n"
            + "-delimited.top_rows_skip N, -delimited.no_header, -delimited.extra_separators LIST: options of delimited files.\n"
            + "-dp: profiles the data of the files; -dp.profiling.rows N (default 1000) and -dp.sampling.rows N (default 10).");

    /**
     * Progress messages follow; the placeholders take counts or paths in the order the wording
     * shows.
     */
    public static final TextLiteral MSG_STARTING_IMPORT = COLLECTION.new TextLiteral("msg_starting_import", "Starting the import.");
    public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection.");
    public static final TextLiteral MSG_CONNECTION_TEST_SUCCESSED = COLLECTION.new TextLiteral("msg_connection_test_successed", "The connection test succeeded.");
    /**
     * The wording names an unreadable root directory as the cause of the failure.
     */
    public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "The connection test failed: the root directory cannot be read.");
    public static final TextLiteral MSG_LISTING_FILES = COLLECTION.new TextLiteral("msg_listing_files", "Listing the files of {0}.");
    /**
     * With 120 files found in 8 folders, this reads: Listed 120 files in 8 directories.
     */
    public static final TextLiteral MSG_LISTED_DIRS = COLLECTION.new TextLiteral("msg_listed_dirs", "Listed {0} files in {1} directories.");
    public static final TextLiteral MSG_TOTALLY_LISTED_DIRS = COLLECTION.new TextLiteral("msg_totally_listed_dirs", "Listed {0} directories.");
    /**
     * {0} is the number done and {1} the total, for example Processed 40 of 200 files.
     */
    public static final TextLiteral MSG_PROCESSED_FILES = COLLECTION.new TextLiteral("msg_processed_files", "Processed {0} of {1} files.");
    public static final TextLiteral MSG_TOTALLY_PROCESSED_FILES = COLLECTION.new TextLiteral("msg_totally_processed_files", "Processed {0} files.");
    public static final TextLiteral MSG_STARTED_FILES_PROCESSING = COLLECTION.new TextLiteral("msg_started_files_processing", "Reading the files.");
    public static final TextLiteral MSG_STARTED_PARTITION_DETECTION_ANALYSIS = COLLECTION.new TextLiteral("msg_started_partition_detection_analysis", "Merging the partitioned folders.");
    public static final TextLiteral MSG_PROVIDING_SAMPLING = COLLECTION.new TextLiteral("msg_providing_sampling", "Sampling the files of the partitioned folders.");
    /**
     * Matches the -processing.max.time and -processing.max.files options of the miscellaneous
     * parameter.
     */
    public static final TextLiteral MSG_PROCESS_INTERRUPTED = COLLECTION.new TextLiteral("msg_process_interrupted", "The time or file count limit is reached: the other files are not read.");
    /**
     * Each ERR_ message takes the failure, the file or the parameter as {0}.
     */
    public static final TextLiteral ERR_EXCEPTION = COLLECTION.new TextLiteral("err_exception", "The import failed: {0}");
    public static final TextLiteral ERR_INVALID_FORMAT = COLLECTION.new TextLiteral("err_invalid_format", "The file {0} is not in the format of this bridge.");
    public static final TextLiteral ERR_INVALID_PARAMETER_FORMAT = COLLECTION.new TextLiteral("err_invalid_parameter_format", "The value of the parameter {0} is not valid.");
    public static final TextLiteral ERR_PROFILER_FAILED = COLLECTION.new TextLiteral("err_profiler_failed", "The data profiling of {0} failed.");
    /**
     * {0} is the file and {1} the expected format name, for example The file a.txt is not a JSON
     * file.
     */
    public static final TextLiteral WRONG_FILE_FORMAT = COLLECTION.new TextLiteral("wrong_file_format", "The file {0} is not a {1} file.");
}
