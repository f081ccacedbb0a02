/*
 * Binds the file-system import literals to typed bridge options and to coded messages with a
 * severity level. Each BridgeOptionLiteral pairs a fixed option label and a BridgeOptionType with
 * the name, description and default literals from FileSystemImportLiterals. Each MessageLiteral
 * pairs a code string with one literal text and a MessageLevel.
 */
package MITI.messages.MIRFileSystem;

import MITI.literals.FileSystemImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

public class MBI_FILESYSM {
    /**
     * This equals the collection name FileSystemImportLiterals passes to its superclass, so both
     * sides use the same FileSystemImport string.
     */
    private static final String PREFIX = "FileSystemImport";
    public static String prefix() { return PREFIX; }

    /** Bridge Parameters */
    public static final BridgeOptionLiteral BP_ROOT_DIR = new BridgeOptionLiteral("Root directory",
            BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, FileSystemImportLiterals.BP_ROOT_DIR_NAME,
            FileSystemImportLiterals.BP_ROOT_DIR_DESC, FileSystemImportLiterals.BP_ROOT_DIR_DEFAULT);

    /**
     * This shares the label Root directory with BP_ROOT_DIR; only the DIRECTORY type and the local
     * literal keys tell the two apart.
     */
    public static final BridgeOptionLiteral BP_LOCAL_ROOT_DIR = new BridgeOptionLiteral("Root directory",
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY, FileSystemImportLiterals.BP_LOCAL_ROOT_DIR_NAME,
            FileSystemImportLiterals.BP_LOCAL_ROOT_DIR_DESC, FileSystemImportLiterals.BP_LOCAL_ROOT_DIR_DEFAULT);

    /**
     * Declared NUMERIC, matching the description's count of files to scan.
     */
    public static final BridgeOptionLiteral BP_PARTITIONING_SAMPLE_SAIZE = new BridgeOptionLiteral("Partition file number",
            BridgeOptionLiteral.BridgeOptionType.NUMERIC, FileSystemImportLiterals.BP_PARTITIONING_SAMPLE_SAIZE_NAME,
            FileSystemImportLiterals.BP_PARTITIONING_SAMPLE_SAIZE_DESC, FileSystemImportLiterals.BP_PARTITIONING_SAMPLE_SAIZE_DEFAULT);

    /** Messages (Messaging) */
    public static final MessageLiteral LOG4J_MSG = new MessageLiteral("MBI_FILESYSM_I0001",
            FileSystemImportLiterals.LOG4J_MSG, MessageLiteral.MessageLevel.INFO);

    /**
     * The message takes the file type name as {0}, from the FORMAT_DISABLED text.
     */
    public static final MessageLiteral FORMAT_DISABLED = new MessageLiteral("MBI_FILESYSM_W0002",
            FileSystemImportLiterals.FORMAT_DISABLED, MessageLiteral.MessageLevel.WARNING);

    public static final MessageLiteral FILED_TO_PROCESS_FILE = new MessageLiteral("MBI_FILESYSM_E0001",
            FileSystemImportLiterals.FAILED_TO_PROCESS_FILE, MessageLiteral.MessageLevel.ERROR);

    public static final MessageLiteral NON_JSON_FILE_IN_PARTITION = new MessageLiteral("MBI_FILESYSM_W0003",
            FileSystemImportLiterals.NON_JSON_FILE_IN_PARTITION, MessageLiteral.MessageLevel.WARNING);

    public static final MessageLiteral WINDOWS_REMOTE_PATH_NOT_SUPPORTED = new MessageLiteral("MBI_FILESYSM_W0004",
            FileSystemImportLiterals.WINDOWS_REMOTE_PATH_NOT_SUPPORTED, MessageLiteral.MessageLevel.ERROR);

    /**
     * It is declared last, but like the rest it is a plain static field that depends only on
     * FileSystemImportLiterals, so its position does not affect initialization. The STRING type
     * holds free-form options whose description comes from FileMetadataCommonImport.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
            BridgeOptionLiteral.BridgeOptionType.STRING, FileSystemImportLiterals.BP_MISCELLANEOUS_NAME,
            FileSystemImportLiterals.BP_MISCELLANEOUS_DESC, FileSystemImportLiterals.BP_MISCELLANEOUS_DEFAULT);
}
