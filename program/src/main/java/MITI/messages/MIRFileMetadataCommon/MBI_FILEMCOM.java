/*
 * Declares the options and messages shared by the file import bridges as static constants, each
 * pairing a fixed key or ID with texts from FileMetadataCommonImportLiterals. Six options cover a
 * file path, a boolean switch and four string settings. Every one of them passes null as its last
 * argument, where the other option sets in this program pass a _DEFAULT literal. Message IDs are
 * MBI_FILEMCOM_ plus a level letter and a number that runs as one sequence, 0001 to 0018, across
 * levels.
 */
package MITI.messages.MIRFileMetadataCommon;

import MITI.literals.FileMetadataCommonImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The options and messages shared by the file import bridges.
 */
public class MBI_FILEMCOM {
    /**
     * Option-set key, which differs from the MBI_FILEMCOM stem used in the message IDs.
     */
    private static final String PREFIX = "FileMetadataCommonImport";
    /**
     * Exposes the private PREFIX unchanged.
     */
    public static String prefix() { return PREFIX; }

    /** Bridge Parameters */
    public static final BridgeOptionLiteral BP_FILE_PATH = new BridgeOptionLiteral("File",
            BridgeOptionLiteral.BridgeOptionType.FILE, FileMetadataCommonImportLiterals.BP_FILE_PATH_NAME,
            FileMetadataCommonImportLiterals.BP_FILE_PATH_DESC, null);
    /**
     * A BOOLEAN option built with the five-argument form and null. The boolean options of the Open
     * IGC export instead pass MBCM.BOOLEAN_ENUM and a value.
     */
    public static final BridgeOptionLiteral BP_SIMPLE_MODEL_NAME = new BridgeOptionLiteral("Simple model name",
            BridgeOptionLiteral.BridgeOptionType.BOOLEAN, FileMetadataCommonImportLiterals.BP_SIMPLE_MODEL_NAME_NAME,
            FileMetadataCommonImportLiterals.BP_SIMPLE_MODEL_NAME_DESC, null);
    /**
     * The include and exclude filters are two independent STRING options with their own texts;
     * nothing in this class ties one to the other.
     */
    public static final BridgeOptionLiteral BP_INCLUDE_FILTER = new BridgeOptionLiteral("Include filter",
            BridgeOptionLiteral.BridgeOptionType.STRING, FileMetadataCommonImportLiterals.BP_INCLUDE_FILTER_NAME,
            FileMetadataCommonImportLiterals.BP_INCLUDE_FILTER_DESC, null);
    public static final BridgeOptionLiteral BP_EXCLUDE_FILTER = new BridgeOptionLiteral("Exclude filter",
            BridgeOptionLiteral.BridgeOptionType.STRING, FileMetadataCommonImportLiterals.BP_EXCLUDE_FILTER_NAME,
            FileMetadataCommonImportLiterals.BP_EXCLUDE_FILTER_DESC, null);
    /**
     * The field name says filter while the key says "Partition directory"; the type is STRING, not
     * the DIRECTORY type used by other options in this program.
     */
    public static final BridgeOptionLiteral BP_PARTITION_FILTER = new BridgeOptionLiteral("Partition directory",
            BridgeOptionLiteral.BridgeOptionType.STRING, FileMetadataCommonImportLiterals.BP_PARTITION_FILTER_NAME,
            FileMetadataCommonImportLiterals.BP_PARTITION_FILTER_DESC, null);
    /**
     * STRING option keyed "Miscellaneous", built like the other options with null as its last
     * argument.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
            BridgeOptionLiteral.BridgeOptionType.STRING, FileMetadataCommonImportLiterals.BP_MISCELLANEOUS_NAME,
            FileMetadataCommonImportLiterals.BP_MISCELLANEOUS_DESC, null);

    /** Messages */
    public static final MessageLiteral MSG_STARTING_IMPORT = new MessageLiteral("MBI_FILEMCOM_S0001", FileMetadataCommonImportLiterals.MSG_STARTING_IMPORT, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_FILEMCOM_S0002", FileMetadataCommonImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS);
    /**
     * STATUS messages take S0001 to S0003. The connection-test failure that follows breaks that
     * run as an ERROR, E0004.
     */
    public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_FILEMCOM_S0003", FileMetadataCommonImportLiterals.MSG_CONNECTION_TEST_SUCCESSED, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_FILEMCOM_E0004", FileMetadataCommonImportLiterals.MSG_CONNECTION_TEST_FAILED, MessageLiteral.MessageLevel.ERROR);
    /**
     * INFO messages run unbroken from I0005 to I0012 and cover listing, processing, partition
     * detection and sampling.
     */
    public static final MessageLiteral MSG_LISTING_FILES = new MessageLiteral("MBI_FILEMCOM_I0005", FileMetadataCommonImportLiterals.MSG_LISTING_FILES, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_LISTED_DIRS = new MessageLiteral("MBI_FILEMCOM_I0006", FileMetadataCommonImportLiterals.MSG_LISTED_DIRS, MessageLiteral.MessageLevel.INFO);
    /**
     * The totals for directories and files are separate messages from their per-step counterparts,
     * MSG_LISTED_DIRS and MSG_PROCESSED_FILES, each with its own ID and text.
     */
    public static final MessageLiteral MSG_TOTALLY_LISTED_DIRS = new MessageLiteral("MBI_FILEMCOM_I0007", FileMetadataCommonImportLiterals.MSG_TOTALLY_LISTED_DIRS, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_PROCESSED_FILES = new MessageLiteral("MBI_FILEMCOM_I0008", FileMetadataCommonImportLiterals.MSG_PROCESSED_FILES, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_TOTALLY_PROCESSED_FILES = new MessageLiteral("MBI_FILEMCOM_I0009", FileMetadataCommonImportLiterals.MSG_TOTALLY_PROCESSED_FILES, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_STARTED_FILES_PROCESSING = new MessageLiteral("MBI_FILEMCOM_I0010", FileMetadataCommonImportLiterals.MSG_STARTED_FILES_PROCESSING, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_STARTED_PARTITION_DETECTION_ANALYSIS = new MessageLiteral("MBI_FILEMCOM_I0011", FileMetadataCommonImportLiterals.MSG_STARTED_PARTITION_DETECTION_ANALYSIS, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_PROVIDING_SAMPLING = new MessageLiteral("MBI_FILEMCOM_I0012", FileMetadataCommonImportLiterals.MSG_PROVIDING_SAMPLING, MessageLiteral.MessageLevel.INFO);
    /**
     * One of two WARNING messages here; the other is WRONG_FILE_FORMAT, W0018.
     */
    public static final MessageLiteral MSG_PROCESS_INTERRUPTED = new MessageLiteral("MBI_FILEMCOM_W0013", FileMetadataCommonImportLiterals.MSG_PROCESS_INTERRUPTED, MessageLiteral.MessageLevel.WARNING);
    /**
     * ERROR messages E0014 to E0017 follow in one run.
     */
    public static final MessageLiteral ERR_EXCEPTION = new MessageLiteral("MBI_FILEMCOM_E0014", FileMetadataCommonImportLiterals.ERR_EXCEPTION, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_INVALID_FORMAT = new MessageLiteral("MBI_FILEMCOM_E0015", FileMetadataCommonImportLiterals.ERR_INVALID_FORMAT, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_INVALID_PARAMETER_FORMAT = new MessageLiteral("MBI_FILEMCOM_E0016", FileMetadataCommonImportLiterals.ERR_INVALID_PARAMETER_FORMAT, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_PROFILER_FAILED = new MessageLiteral("MBI_FILEMCOM_E0017", FileMetadataCommonImportLiterals.ERR_PROFILER_FAILED, MessageLiteral.MessageLevel.ERROR);
    /**
     * Last message, W0018; a new message would take 0019 whatever its level.
     */
    public static final MessageLiteral WRONG_FILE_FORMAT = new MessageLiteral("MBI_FILEMCOM_W0018", FileMetadataCommonImportLiterals.WRONG_FILE_FORMAT, MessageLiteral.MessageLevel.WARNING);
}
