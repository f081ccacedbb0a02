/*
 * Turns the wording from PositionalFileImportLiterals into bridge definitions: two options for the
 * input file and its encoding, and ten messages, each with a stable id and a severity level. The
 * text itself stays in the literals class; this class adds only ids, option types and levels.
 */
package MITI.messages.MIRPositionalFile;

import MITI.literals.PositionalFileImportLiterals;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The Fixed Width bridge text literals
 */
public class MBI_POSFILE {
   /**
    * Matches the collection name given in the PositionalFileImportLiterals constructor.
    */
   private static final String PREFIX = "PositionalFileImport";

   public static String prefix() {
      return PREFIX;
   }

   /**
    * Arguments run option id, option type, label, description, then default text; FILE marks this
    * as a file option.
    */
   public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionLiteral.BridgeOptionType.FILE, PositionalFileImportLiterals.BP_FILE_NAME, PositionalFileImportLiterals.BP_FILE_DESC, PositionalFileImportLiterals.BP_FILE_DEFAULT);

   /**
    * ENUMERATED takes its allowed values from the shared BLIB encoding list, and UTF-8 fills the
    * slot that BP_FILE uses for its default text.
    */
   public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral("Encoding", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, PositionalFileImportLiterals.BP_ENCODING_NAME, PositionalFileImportLiterals.BP_ENCODING_DESC, BLIB.BP_ENCODING_ENUM, BLIB.BP_ENCODING_ENUM_UTF_8);

   /**
    * Ids are MBI_POSFILE_ plus a letter matching the level (S status, F fatal, E error) and a
    * running four-digit number; the next free number is 0011.
    */
   public static final MessageLiteral PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE = new MessageLiteral("MBI_POSFILE_S0001", PositionalFileImportLiterals.PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE, MessageLiteral.MessageLevel.STATUS);
   /**
    * The only FATAL entry here; every other failure message in this class is at ERROR level.
    */
   public static final MessageLiteral FILE_IO_ERROR = new MessageLiteral("MBI_POSFILE_F0002", PositionalFileImportLiterals.FILE_IO_ERROR, MessageLiteral.MessageLevel.FATAL);
   public static final MessageLiteral COLUMN_NAME_IS_EMPTY = new MessageLiteral("MBI_POSFILE_E0003", PositionalFileImportLiterals.COLUMN_NAME_IS_EMPTY, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral OFFSET_LESS_THAN_ONE = new MessageLiteral("MBI_POSFILE_E0004", PositionalFileImportLiterals.OFFSET_LESS_THAN_ONE, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral OFFSET_IS_INCORRECT = new MessageLiteral("MBI_POSFILE_E0005", PositionalFileImportLiterals.OFFSET_IS_INCORRECT, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral OFFSET_IS_NOT_DEFINED = new MessageLiteral("MBI_POSFILE_E0006", PositionalFileImportLiterals.OFFSET_IS_NOT_DEFINED, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral OFFSET_MUST_BE_GREATER_THAN_PREVIOUS = new MessageLiteral("MBI_POSFILE_E0007", PositionalFileImportLiterals.OFFSET_MUST_BE_GREATER_THAN_PREVIOUS, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral ALL_ROWS_MUST_HAVE_OFFSETS = new MessageLiteral("MBI_POSFILE_E0008", PositionalFileImportLiterals.ALL_ROWS_MUST_HAVE_OFFSETS, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral WIDTH_IS_NOT_DEFINED = new MessageLiteral("MBI_POSFILE_E0009", PositionalFileImportLiterals.WIDTH_IS_NOT_DEFINED, MessageLiteral.MessageLevel.ERROR);
   public static final MessageLiteral ROW_MUST_NOT_HAVE_OFFSET = new MessageLiteral("MBI_POSFILE_E0010", PositionalFileImportLiterals.ROW_MUST_NOT_HAVE_OFFSET, MessageLiteral.MessageLevel.ERROR);
}
