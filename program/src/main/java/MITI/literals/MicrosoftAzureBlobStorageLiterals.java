/*
 * Holds the bridge's user-facing text as keyed literals in one collection named
 * "MicrosoftAzureBlobStorage": bridge description, parameter names, descriptions and defaults, and
 * log and error messages. Each constant is made through the single COLLECTION instance with a
 * lookup key and its default English text. Texts may hold ${Collection.key} references to literals
 * kept in other collections and {0}, {1} positional arguments. MBI_MSAZBLOB wraps these constants
 * into option and message descriptors.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** Literals used by the Microsoft Azure blob storage bridge. */
public class MicrosoftAzureBlobStorageLiterals extends TextLiteralCollection {
    /**
     * Private so that COLLECTION is the only instance; the name given to super is the same string
     * that MBI_MSAZBLOB.PREFIX holds.
     */
    private MicrosoftAzureBlobStorageLiterals() {
        super("MicrosoftAzureBlobStorage");
    }

    /**
     * Must stay above every literal field, because static fields initialise in textual order. Each
     * "COLLECTION.new TextLiteral" below needs this outer instance to be non-null, and a qualified
     * inner-class creation on null throws NullPointerException during class initialisation.
     */
    private static TextLiteralCollection COLLECTION = new MicrosoftAzureBlobStorageLiterals();

    // Bridge Specification
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREBLOBSTORAGE_IMPORT_DESCRIPTION =
            COLLECTION.new TextLiteral(
                    "bridge_spec_microsoftazureblobstorage_import_description",
                    "This ${BridgeLib.import_bridge_name} crawls a data lake implemented on the " +
                    "Microsoft Azure Blob Storage Service to detect (reverse engineer) metadata from all the files (for " +
                    "data catalog purpose).\n" +
                    "This includes data sampling driven metadata discovery of the data structure " +
                    "(e.g. CSV table, JSON hierarchy) and data types (e.g. Integer, Date, String).\n" +
                    "\n" +
                    "${FileMetadataCommonImport.bridge_spec_common_fs_description}");

    // Bridge Parameters
    public static final TextLiteral BP_ROOT_DIR_NAME =
            COLLECTION.new TextLiteral(
                    "bp_root_dir_name",
                    "Root directory");

    /**
     * The wasbs example in this text is the format that FATAL_WRONG_ROOT_DIR_FORMAT and
     * INFO_WRONG_ROOT_DIR_FORMAT point the user back to. The "\n\n" piece adds two blank lines
     * after the first sentence.
     */
    public static final TextLiteral BP_ROOT_DIR_DESC =
            COLLECTION.new TextLiteral(
                    "bp_root_dir_desc",
                    "Set directory containing metadata files or specify it using browsing tool.\n" +
                            "\n\n" +
                            "Bridge uses only wasbs protocol to load files.\n" +
                            "f.e. wasbs://container_01@user.blob.core.windows.net/Folder_01/Samples");

    /**
     * Empty text, so the root directory has no preset value and the user must supply one.
     */
    public static final TextLiteral BP_ROOT_DIR_DEFAULT =
            COLLECTION.new TextLiteral(
                    "bp_root_dir_default",
                    "");

    /**
     * Plain string parameter; MBI_MSAZBLOB gives it the STRING option type.
     */
    public static final TextLiteral BP_REGION_NAME =
            COLLECTION.new TextLiteral(
                    "bp_region_name",
                    "Region");

    public static final TextLiteral BP_REGION_DESC =
            COLLECTION.new TextLiteral(
                    "bp_region_desc",
                    "Specify region to browse buckets.");

    /**
     * Like the other *_DEFAULT literals, it is an empty string, so the option starts with no
     * value.
     */
    public static final TextLiteral BP_REGION_DEFAULT =
            COLLECTION.new TextLiteral(
                    "bp_region_default",
                    "");

    public static final TextLiteral BP_STORAGE_ACCOUNT_NAME =
            COLLECTION.new TextLiteral(
                    "bp_storage_account_name",
                    "Storage account");

    /**
     * The description is a fixed explanation with no placeholders.
     */
    public static final TextLiteral BP_STORAGE_ACCOUNT_DESC =
            COLLECTION.new TextLiteral(
                    "bp_storage_account_desc",
                    "An Azure storage account provides a unique namespace in the cloud to store and access your data objects in Azure Storage.");

    public static final TextLiteral BP_STORAGE_ACCOUNT_DEFAULT =
            COLLECTION.new TextLiteral(
                    "bp_storage_account_default",
                    "");

    public static final TextLiteral BP_ACCESS_KEY_NAME =
            COLLECTION.new TextLiteral(
                    "bp_access_key_name",
                    "Access key, SAS token ");

    /**
     * The sample values in this text only illustrate the shape of each credential kind. The
     * literal is only the help text for BP_ACCESS_KEY, which MBI_MSAZBLOB declares with the
     * PASSWORD option type.
     */
    public static final TextLiteral BP_ACCESS_KEY_DESC =
            COLLECTION.new TextLiteral(
                    "bp_access_key_desc",
                    "Use (only) one of the following 3 authentication methods:" +
                    "\n\n" +
                    "(1) Access key, e.g.\n" +
                    "CHooPyc1B2ec4WAYcC8o/Yw6kxEyXGx6QhOXw7sABH2GbK6bpgJb7BT73dneQiW9jlQzxDssbkWycSMIeZIVfA=\n" +
                    " \n" +
                    "(2) Shared access signature (SAS) token, e.g.\n" +
                    "?sv=2015-12-11&ss=bfqt&srt=sco&sp=rwdlazxpx&se=2040-10-01T19:16:45Z&st=2020-10-01T11:16:35Z&spr=https&sig=PUDjdH3wZ2NqO49pNJIex5sIz9OKMBSE77b4pbKWXxI%3D\n" +
                    " \n" +
                    "Note: For a while this bridge does not support the Managed Security Identity (MSI) authentication method"
                    );

    public static final TextLiteral BP_ACCESS_KEY_DEFAULT =
            COLLECTION.new TextLiteral(
                    "bp_access_key_default",
                    "");

    public static final TextLiteral BP_MISCELLANEOUS_NAME =
            COLLECTION.new TextLiteral(
                    "bp_miscellaneous_name",
                    "Miscellaneous");

    /**
     * Starts with the shared miscellaneous help from the FileMetadataCommonImport collection. It
     * then appends a section for the single bridge-specific "-s" flag, so both option sets appear
     * in one description.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC =
            COLLECTION.new TextLiteral(
                    "bp_miscellaneous_desc",
                    "${FileMetadataCommonImport.bp_miscellaneous_desc}" +
                    "\n\nMICROSOFT AZURE BLOB STORAGE OPTIONS\n" +
                    "-s \n" +
                    "Import system objects that are skipped by default.");


    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT =
            COLLECTION.new TextLiteral(
                    "bp_miscellaneous_default",
                    "");

    /**
     * The whole text is the single argument {0}, so callers can log any preformatted string at
     * debug level through MBI_MSAZBLOB.MSG_DBG.
     */
    public static final TextLiteral MSG_DBG =
            COLLECTION.new TextLiteral(
                    "msg_dbg",
                    "{0}");

    /**
     * {0} takes the container name for the status line.
     */
    public static final TextLiteral BP_LISTED_CONTAINER =
            COLLECTION.new TextLiteral(
                    "bp_listed_container",
                    "List {0} container.");
    /**
     * {0} is the rejected Root directory value, echoed back to the user.
     */
    public static final TextLiteral FATAL_WRONG_ROOT_DIR_FORMAT =
            COLLECTION.new TextLiteral(
                    "fatal_wrong_root_dir_format",
                    "The 'Root directory' parameter value '{0}' does not follow the required value format " +
                            "specified in the parameter documentation. " +
                            "Please update the value accordingly and try again.");

    public static final TextLiteral FATAL_CONTAINER_DOES_NOT_EXIST =
            COLLECTION.new TextLiteral(
                    "fatal_container_does_not_exist",
                    "Container specified in the 'Root directory' parameter: '{0}' does not exist.");
    /**
     * Takes two arguments: {0} is the path part that was not found, {1} the full Root directory
     * value it came from.
     */
    public static final TextLiteral FATAL_PATH_DOES_NOT_EXIST =
            COLLECTION.new TextLiteral(
                    "fatal_path_does_not_exist",
                    "The path: '{0}' specified in the 'Root directory' parameter: '{1}' does not exist.");
    /**
     * Same wording as FATAL_WRONG_ROOT_DIR_FORMAT but with no {0}, so it needs no arguments.
     */
    public static final TextLiteral INFO_WRONG_ROOT_DIR_FORMAT =
            COLLECTION.new TextLiteral(
                    "info_wrong_root_dir_format",
                    "The 'Root directory' parameter value does not follow the required value format " +
                            "specified in the parameter documentation. " +
                            "Please update the value accordingly and try again.");
    /**
     * {0} names the authentication method chosen, for example access key or SAS token.
     */
    public static final TextLiteral INFO_AUTH_TYPE =
            COLLECTION.new TextLiteral(
                    "info_auth_type",
                    "Use authentication: '{0}'.");
}
