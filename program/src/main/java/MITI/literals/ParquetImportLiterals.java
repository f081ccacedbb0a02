/*
 * Holds the Parquet import texts as TextLiteral constants in a collection named "ParquetImport": a
 * key plus default text, with {0} marking a value filled in when the message is built. COLLECTION
 * is declared before the literals, so static initialisation creates it before it is used as the
 * enclosing instance for each TextLiteral.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

@SuppressWarnings("javadoc")
public class ParquetImportLiterals extends TextLiteralCollection {
	private ParquetImportLiterals() { super("ParquetImport"); }
	private static TextLiteralCollection  COLLECTION = new ParquetImportLiterals();
	
	/**
	 * The text opens with a ${...} reference to a literal of the FileMetadataCommonImport
	 * collection.
	 */
	public final static TextLiteral BRIDGE_SPEC_PARQUET_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_parquet_import_description" ,
			"${FileMetadataCommonImport.common_fs_parquet_description}\n\n" +
			"Please refer to the individual parameter's tool tips for more detailed examples."
	);
	public final static TextLiteral BP_INSTALL_DEPENDENCIES_NAME = COLLECTION.new TextLiteral("bp_install_dependencies_name", "Install Dependencies");
	public final static TextLiteral BP_INSTALL_DEPENDENCIES_DESC = COLLECTION.new TextLiteral("bp_install_dependencies_desc", "Set this option to 'true' if You want to load all required JAR files automatically.");
	
	public final static TextLiteral MSG_TEST_EXECUTED 			= COLLECTION.new TextLiteral("msg_test_executed", 	"Testing the connection");
	public final static TextLiteral MSG_LODING_JARS				= COLLECTION.new TextLiteral("msg_loding_jars", 	"Loading JAR files...");
	public final static TextLiteral MSG_TRYING_TO_LOAD			= COLLECTION.new TextLiteral("msg_trying_to_load", "Trying to Load {0}...");
	public final static TextLiteral MSG_LOAD_SUCCESS			= COLLECTION.new TextLiteral("msg_load_success", 	"Success.");
	public final static TextLiteral MSG_FILE_ALREADY_EXSISTS	= COLLECTION.new TextLiteral("msg_file_already_exsists", 	"Already exists.");
	/**
	 * {0} takes the path of the file whose content was skipped.
	 */
	public final static TextLiteral MSG_COMPRESSED_FILE_LIMIT = COLLECTION.new TextLiteral("msg_compressed_file_limit", 	"Ignored content of {0} in reason of exceeding the compressed files capacity limit.");
}
