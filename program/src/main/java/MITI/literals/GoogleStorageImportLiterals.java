/*
 * Defines the English text for the Google Storage import bridge as keyed entries of one
 * text-literal collection named GoogleStorageImport. The entries are the bridge description, the
 * name, description and default of three parameters (root directory, key file path and
 * miscellaneous options), and one status message. Each entry is an inner TextLiteral of the single
 * COLLECTION instance and pairs a lowercase key with its default text. Several texts pull in
 * shared wording through ${Collection.key} references.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class GoogleStorageImportLiterals extends TextLiteralCollection
{
	/**
	 * Private so the static COLLECTION below is the only instance; the name passed up equals the
	 * PREFIX returned by MBI_GOOGLESTORAGE.
	 */
	private GoogleStorageImportLiterals()
	{
		super("GoogleStorageImport");
	}
	
	/**
	 * Must stay above every TextLiteral field: static fields initialize in textual order, so if it
	 * moved below them it would still be null when COLLECTION.new runs, and class initialization
	 * would fail with a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new GoogleStorageImportLiterals();
	

    public static final TextLiteral BRIDGE_SPEC_GOOGLESTORAGE_IMPORT_DESCRIPTION = 
            COLLECTION.new TextLiteral(
                "bridge_spec_googlestorage_import_description",
                "This ${BridgeLib.import_bridge_name} crawls a data lake implemented on the Google storage to detect"
                + " (reverse engineer) metadata from all the files (for data catalog purpose)."
                + "\nThis includes data sampling driven metadata discovery of the data structure (e.g. CSV table, JSON hierarchy) and data types (e.g. Integer, Date, String).\n\n"
                + "${FileMetadataCommonImport.bridge_spec_common_fs_description}");
    
    public static final TextLiteral BP_ROOT_DIR_NAME = COLLECTION.new TextLiteral("bp_root_dir_name",
            "Root directory");
    public static final TextLiteral BP_ROOT_DIR_DESC = COLLECTION.new TextLiteral(
                "bp_root_dir_desc", "Set directory containing metadata files or specify it using browsing tool. Bridge provides up to 5 levels of browsing depth.\n\nSpecify * symbol to import from all available buckets related to specified credentials\n\nBridge uses only gs protocol to load files.\nf.e. gs://bucket/dir1/dir2");
    public static final TextLiteral BP_ROOT_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_root_dir_default",
            "");

	public static final TextLiteral BP_KEY_FILE_NAME = COLLECTION.new TextLiteral("bp_key_file_name",
			"Keyfile path");
	public static final TextLiteral BP_KEY_FILE_DESC = COLLECTION.new TextLiteral(
				"bp_key_file_desc", "Path to keyfile");
	public static final TextLiteral BP_KEY_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_key_file_default",
			"");
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name",
			"Miscellaneous");
	/**
	 * Appends the Google Storage -s option to the shared miscellaneous wording that the reference
	 * pulls in.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${FileMetadataCommonImport.bp_miscellaneous_desc}\n\n" + 
			"GOOGLE STORAGE OPTIONS\n"
		    + "-s\n"
		    + "Import system objects that are skipped by default.");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default",
			"");
	
	
	public static final TextLiteral MSG_LISTED_BUCKET = COLLECTION.new TextLiteral("msg_listed_bucket",
			"Listed {0} bucket."); 

}
