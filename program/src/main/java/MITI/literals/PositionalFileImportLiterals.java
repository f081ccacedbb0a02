/*
 * Holds the default English wording for the fixed width file import: one collection instance named
 * PositionalFileImport and one public constant per option label, option description and message,
 * each pairing a lookup key with its default text. The constants carry no behaviour of their own.
 * MBI_POSFILE wraps them with message ids, severity levels and option types.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Contains readable text used by the PositionalFile bridge.
 *
 */
public class PositionalFileImportLiterals extends TextLiteralCollection {

   /**
    * Private, so COLLECTION is the only instance; the name passed up is the same string that
    * MBI_POSFILE.prefix() returns.
    */
   private PositionalFileImportLiterals() {
      super("PositionalFileImport");
   }

   /**
    * Must stay declared above every constant: static fields initialise in textual order, and each
    * qualified COLLECTION.new TextLiteral needs this instance as its enclosing object, so moving
    * it lower would leave it null and class loading would fail with a NullPointerException.
    */
   private static TextLiteralCollection COLLECTION = new PositionalFileImportLiterals();

   /**
    * The default text is a ${...} reference rather than wording of its own.
    */
   public static final TextLiteral BRIDGE_SPEC_POSITIONALFILE_IMPORT_DESCRIPTION =
         COLLECTION.new TextLiteral("bridge_spec_positionalfile_import_description", "${FileMetadataCommonImport.common_fs_fixed_width_description}");

   // comand line options
   public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
   public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The bridge uses the fixed_width_file_definition file as input.");
   public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

   // common options
   public static final TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral("bp_encoding_name", "Encoding");
   public static final TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral("bp_encoding_desc", "Specifies the character set encoding of the model to be imported.\nIf there are multiple choices for a language, the actual encoding will be indicated between parentheses.");

   // messages
   public static final TextLiteral PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE = COLLECTION.new TextLiteral("parsing_fixed_width_file_definition_file", "Parsing the fixed_width_file_definition file...");
   /**
    * Placeholders are filled by position: {0} takes the file and {1} the exception, so arguments
    * must be given in that order.
    */
   public static final TextLiteral FILE_IO_ERROR = COLLECTION.new TextLiteral("file_io_error", "File input/output error. File: '{0}'. Exception: '{1}'.");
   public static final TextLiteral COLUMN_NAME_IS_EMPTY = COLLECTION.new TextLiteral("column_name_is_empty", "Row {0}: 'Column Name' is empty.");
   public static final TextLiteral OFFSET_LESS_THAN_ONE = COLLECTION.new TextLiteral("offset_less_than_one", "Row {0}: The offset '{1}' must be greater than or equal to '0'.");
   public static final TextLiteral OFFSET_IS_INCORRECT = COLLECTION.new TextLiteral("offset_is_incorrect", "Row {0}: The offset '{1}' is incorrect.");
   public static final TextLiteral OFFSET_IS_NOT_DEFINED = COLLECTION.new TextLiteral("offset_is_not_defined", "The row '{0}' doesn't have a offset.");
   /**
    * Takes three arguments: the row, its offset and the earlier offset it failed to exceed; row 3
    * with offset 10 after 12 reads "Row 3: The offset '10' must be greater than previous offset
    * '12'."
    */
   public static final TextLiteral OFFSET_MUST_BE_GREATER_THAN_PREVIOUS = COLLECTION.new TextLiteral("offset_must_be_greater_than_previous", "Row {0}: The offset '{1}' must be greater than previous offset '{2}'.");
   /**
    * Together with ROW_MUST_NOT_HAVE_OFFSET, this wording states that offsets are all-or-nothing
    * across rows; here {0} is the row itself, with no "Row" prefix.
    */
   public static final TextLiteral ALL_ROWS_MUST_HAVE_OFFSETS = COLLECTION.new TextLiteral("all_rows_must_have_offsets", "The row '{0}' doesn't have a offset. All rows must have offsets if at least one row contains.");
   public static final TextLiteral WIDTH_IS_NOT_DEFINED = COLLECTION.new TextLiteral("width_is_not_defined", "The row '{0}' doesn't have a width.");
   public static final TextLiteral ROW_MUST_NOT_HAVE_OFFSET = COLLECTION.new TextLiteral("row_must_not_have_offset", "The row '{0}' must not have a offset because previous row doesn't have.");
}
