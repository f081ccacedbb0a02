/*
 * Holds the English text for the file-system import bridge as static TextLiteral constants. Each
 * constant is built as an inner instance of one shared collection named FileSystemImport and is
 * identified by a lowercase key plus its default text. Bridge parameters come as name, description
 * and default triples, and message texts carry one {0} argument slot. MBI_FILESYSM wraps these
 * constants into typed options and coded messages, so changing a key or text here changes what
 * those wrappers show.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The collection name passed to the superclass, FileSystemImport, is the same string MBI_FILESYSM
 * returns from prefix().
 */
public class FileSystemImportLiterals extends TextLiteralCollection {
    /** Literal collection constructed in "singleton" way */
    private FileSystemImportLiterals() { super("FileSystemImport"); };
    /**
     * Must stay declared above every literal: static fields initialize in textual order, and each
     * COLLECTION.new TextLiteral call below would throw NullPointerException if COLLECTION were
     * still null.
     */
    private static TextLiteralCollection COLLECTION = new FileSystemImportLiterals();

    /** "Bridge Specification" description */
    public static final TextLiteral BRIDGE_SPEC_FILESYSTEM_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_filesystem_import_description",
            "This ${BridgeLib.import_bridge_name} crawls a data lake implemented on a file system (on Linux or Windows) to detect (reverse engineer) metadata from all the files (for data catalog purpose).\n" +
            "This includes data sampling driven metadata discovery of the data structure (e.g. CSV table, JSON hierarchy) and data types (e.g. Integer, Date, String).\n\n" +
            "This ${BridgeLib.import_bridge_name} is designed to deal efficiently with file systems that have millions of files. As with any typical data lake deployment, the number of directory (partitions) and files keep growing, but this ${BridgeLib.import_bridge_name} assumes that the metadata structure of existing files does not change. "+
            "When this ${BridgeLib.import_bridge_name} encounters a new file (or partition) for the first time it examines their content and saves the discovered metadata in the cache. When this ${BridgeLib.import_bridge_name} encounters the file during another import session, it re-uses the file's metadata from the cache and does not open the file. It allows this ${BridgeLib.import_bridge_name} to perform re-imports (incremental harvesting) for update in a reasonable amount of time.\n" +
            "If this ${BridgeLib.import_bridge_name} " +
            "is used (outside the context of a data lake) with a small amount of files for which the metadata structure keeps changing, then use the -cache.clear option of the Miscellaneous parameter in order to systematically re-analyze each file on import.  \n\n"
            + "${FileMetadataCommonImport.bridge_spec_common_fs_description}");

    /** Bridge Parameter "Root directory" */
    public static final TextLiteral BP_ROOT_DIR_NAME = COLLECTION.new TextLiteral(
            "bp_root_dir_name", "Root directory");
    /**
     * This is the description part of the Root directory triple. The
     * ${BridgeLib.import_bridge_name} token has the same Collection.key form as the other
     * cross-collection references in this class.
     */
    public static final TextLiteral BP_ROOT_DIR_DESC = COLLECTION.new TextLiteral(
            "bp_root_dir_desc", "Enter the directory containing metadata files or specify it using browsing tool.\n"+
            "This ${BridgeLib.import_bridge_name} provides up to 5 levels of browsing depth.");
    public static final TextLiteral BP_ROOT_DIR_DEFAULT = COLLECTION.new TextLiteral(
            "bp_root_dir_default", "");

    /** Bridge Parameter local "Root directory" */
    public static final TextLiteral BP_LOCAL_ROOT_DIR_NAME = COLLECTION.new TextLiteral(
            "bp_local_root_dir_name", "Root directory");
    /**
     * The local variant has its own keys. Its display text matches the Root directory parameter
     * above, but MBI_FILESYSM binds it to a DIRECTORY option rather than a REPOSITORY_MODEL one.
     */
    public static final TextLiteral BP_LOCAL_ROOT_DIR_DESC = COLLECTION.new TextLiteral(
            "bp_local_root_dir_desc", "Enter the directory containing metadata files or specify it using a browsing tool.\n"+
            "This ${BridgeLib.import_bridge_name} provides up to 5 levels of browsing depth.  "
            );
    public static final TextLiteral BP_LOCAL_ROOT_DIR_DEFAULT = COLLECTION.new TextLiteral(
            "bp_local_root_dir_default", "");

    /** Bridge Parameter "Partition file number" */
    public static final TextLiteral BP_PARTITIONING_SAMPLE_SAIZE_NAME = COLLECTION.new TextLiteral(
            "bp_partitioning_sample_saize_name", "Partition file number");
    /**
     * MBI_FILESYSM declares the matching option NUMERIC, which fits this description's count of
     * files to scan.
     */
    public static final TextLiteral BP_PARTITIONING_SAMPLE_SAIZE_DESC = COLLECTION.new TextLiteral(
            "bp_partitioning_sample_saize_desc", "Number of files to scan during data-partitioning directories analyze.\n"+
            "This parameter doesn't work when 'Partition directories' parameter is specified.");
    public static final TextLiteral BP_PARTITIONING_SAMPLE_SAIZE_DEFAULT = COLLECTION.new TextLiteral(
            "bp_partitioning_sample_saize_default", "");

    /** Bridge Parameter "Miscellaneous" */
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
            "bp_miscellaneous_name", "Miscellaneous");
    /**
     * The whole description is one reference to FileMetadataCommonImport's text, so its wording
     * lives in that collection rather than here.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
            "bp_miscellaneous_desc", "${FileMetadataCommonImport.bp_miscellaneous_desc}");
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_miscellaneous_default", "");

    /** Message used for Log4j output */
    public static final TextLiteral LOG4J_MSG = COLLECTION.new TextLiteral(
            "log4j_msg", "{0}");

    /**
     * Each message text from here to the end takes one positional argument, {0}; here it is the
     * file type being skipped.
     */
    public static final TextLiteral FORMAT_DISABLED = COLLECTION.new TextLiteral(
            "format_disabled", "Skipping '{0}' file type processing as its libraries are missing in the download cache and the configuration specifies to skip downloading libraries");
    /**
     * {0} is the item that was ignored inside the partition; MBI_FILESYSM's
     * NON_JSON_FILE_IN_PARTITION warning uses this text.
     */
    public static final TextLiteral NON_JSON_FILE_IN_PARTITION = COLLECTION.new TextLiteral(
            "non_json_file_in_partition", "Ignored {0} in json partiton");
    /**
     * {0} is the rejected remote path, and the text points users to a mapped network drive
     * instead.
     */
    public static final TextLiteral WINDOWS_REMOTE_PATH_NOT_SUPPORTED = COLLECTION.new TextLiteral(
            "windows_remote_path_not_supported", "Windows remote paths like {0} are not supported. Please use network drive mapping instead. For more instructions, follow the https://support.microsoft.com/en-us/help/4026635/windows-map-a-network-drive.");
    /**
     * MBI_FILESYSM references this text under the constant FILED_TO_PROCESS_FILE with code
     * MBI_FILESYSM_E0001.
     */
    public static final TextLiteral FAILED_TO_PROCESS_FILE = COLLECTION.new TextLiteral(
            "failed_to_process_file", "Failed to process file {0}. See debug log for more instructions");
}
