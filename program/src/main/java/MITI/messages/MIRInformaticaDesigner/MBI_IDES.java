/*
 * Defines the import side's option and message literals: seven version choices, their enumeration,
 * four option descriptors and eleven coded messages. All text comes from
 * InformaticaDeveloperImportLiterals. The fields are public static final and are built in
 * declaration order during class initialization. The enumeration and the Version option read
 * fields declared above them, so that order must be kept.
 */
package MITI.messages.MIRInformaticaDesigner;

import MITI.literals.InformaticaDeveloperImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * This class contains the literals used to populate the descriptions of the messages, parameters, and options for the
 * Informatica Developer bridge.
 * 
 */
public class MBI_IDES {

    /** A standard prefix used in front of all keys to ensure uniqueness. */
    private static final String PREFIX = "InformaticaDeveloperImport";

    /** @return a unique, fixed prefix for all BridgeIdentifierLiteral IDs. */
    public static String prefix() {
        // Returns "InformaticaDeveloperImport", distinct from the export class's prefix, so the
        // two sets of identifiers stay apart.
        return PREFIX;
    }

    // Parameter descriptions:

     // Enumerations.
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_LATEST = new BridgeEnumerationLiteral("Latest",
            InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_LATEST);

    /**
     * Each entry pairs a version string with its import-side text, and each must stay above
     * BP_VERSION_ENUM, which collects them.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_10_1 = new BridgeEnumerationLiteral("10.1",
            InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_10_1);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_10_0 = new BridgeEnumerationLiteral("10.0",
            InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_10_0);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_6 = new BridgeEnumerationLiteral("9.6",
            InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_9_6);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_5 = new BridgeEnumerationLiteral("9.5",
        InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_9_5);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1 = new BridgeEnumerationLiteral("9.1",
        InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_9_1);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_0 = new BridgeEnumerationLiteral("9.0",
        InformaticaDeveloperImportLiterals.BP_VERSION_ENUM_9_0);

    /**
     * The seven entries are listed newest first, through qualified names. Those names would still
     * compile if this field were moved above the entries, but the array would then hold nulls.
     */
    public static final BridgeOptionEnumerationLiteral BP_VERSION_ENUM = new BridgeOptionEnumerationLiteral(

            new BridgeEnumerationLiteral[] {
                    MBI_IDES.BP_VERSION_ENUM_LATEST,
                    MBI_IDES.BP_VERSION_ENUM_10_1,
                    MBI_IDES.BP_VERSION_ENUM_10_0,
                    MBI_IDES.BP_VERSION_ENUM_9_6,
                    MBI_IDES.BP_VERSION_ENUM_9_5,
                    MBI_IDES.BP_VERSION_ENUM_9_1,
                    MBI_IDES.BP_VERSION_ENUM_9_0
            });

    // Options.
    public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral("Version",
            BridgeOptionLiteral.BridgeOptionType.ENUMERATED, InformaticaDeveloperImportLiterals.BP_VERSION_NAME,
            InformaticaDeveloperImportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM, BP_VERSION_ENUM_LATEST);

    /**
     * The File, Installation directory and Miscellaneous options are typed FILE, DIRECTORY and
     * STRING, and take their names and descriptions from the import literals class.
     */
    public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File",
            BridgeOptionLiteral.BridgeOptionType.FILE, InformaticaDeveloperImportLiterals.BP_FILE_NAME,
            InformaticaDeveloperImportLiterals.BP_FILE_DESC,
            InformaticaDeveloperImportLiterals.BP_FILE_DEFAULT);

    public static final BridgeOptionLiteral BP_INSTALL_DIRECTORY = new BridgeOptionLiteral("Installation directory",
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
            InformaticaDeveloperImportLiterals.BP_INSTALL_DIRECTORY_NAME,
            InformaticaDeveloperImportLiterals.BP_INSTALL_DIRECTORY_DESC,
            InformaticaDeveloperImportLiterals.BP_INSTALL_DIRECTORY_DEFAULT);

    /**
     * No default is passed for Miscellaneous (null), whereas the export class passes one from its
     * literals.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            InformaticaDeveloperImportLiterals.BP_MISCELLANEOUS_NAME,
            InformaticaDeveloperImportLiterals.BP_MISCELLANEOUS_DESC,
            null);

    // Messages:
    public static final MessageLiteral FILE_FORMAT_ERROR = new MessageLiteral("MBI_IDES_F0001",
            InformaticaDeveloperImportLiterals.FILE_FORMAT_ERROR, MessageLiteral.MessageLevel.FATAL);

    /**
     * Codes are MBI_IDES_ plus a letter and a serial. The serials run from 0001 to 0013 with no
     * 0005.
     */
    public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBI_IDES_S0002",
            InformaticaDeveloperImportLiterals.MSG_PARSING_FILE, MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral ERROR_PARSING_FILE = new MessageLiteral("MBI_IDES_F0003",
            InformaticaDeveloperImportLiterals.ERROR_PARSING_FILE, MessageLiteral.MessageLevel.FATAL);

    public static final MessageLiteral MSG_IMPORTING_MODEL = new MessageLiteral("MBI_IDES_S0004",
            InformaticaDeveloperImportLiterals.MSG_IMPORTING_MODEL, MessageLiteral.MessageLevel.STATUS);

    /**
     * Fatal level, like codes 0001 and 0003; all three use F in the code.
     */
    public static final MessageLiteral COULD_NOT_FIND_DATA_MODEL = new MessageLiteral("MBI_IDES_F0006",
            InformaticaDeveloperImportLiterals.COULD_NOT_FIND_DATA_MODEL, MessageLiteral.MessageLevel.FATAL);

    /**
     * The W letter matches the WARNING level here. Codes 0012 and 0013 below are also warnings but
     * carry S, so the letter alone does not give the level.
     */
    public static final MessageLiteral WRN_UNSUPPORTED_TRANSFORMATION_TYPE = new MessageLiteral("MBI_IDES_W0007",
            InformaticaDeveloperImportLiterals.WRN_UNSUPPORTED_TRANSFORMATION_TYPE, MessageLiteral.MessageLevel.WARNING);

    /**
     * Error-level messages use E: 0008 for the ODBC case and 0009 for the general parse error.
     */
    public static final MessageLiteral MSG_PARSE_ERROR_ODBC = new MessageLiteral("MBI_IDES_E0008",
            InformaticaDeveloperImportLiterals.MSG_PARSE_ERROR_ODBC, MessageLiteral.MessageLevel.ERROR);

    public static final MessageLiteral MSG_PARSE_ERROR = new MessageLiteral("MBI_IDES_E0009",
            InformaticaDeveloperImportLiterals.MSG_PARSE_ERROR, MessageLiteral.MessageLevel.ERROR);

    /**
     * The only debug-level message in this class, marked D in its code.
     */
    public static final MessageLiteral MSG_PROCESSING_TRANSFORMATION = new MessageLiteral("MBI_IDES_D0010",
            InformaticaDeveloperImportLiterals.MSG_PROCESSING_TRANSFORMATION, MessageLiteral.MessageLevel.DEBUG);

    public static final MessageLiteral MSG_IMPORTING_MAPPING = new MessageLiteral("MBI_IDES_S0011",
            InformaticaDeveloperImportLiterals.MSG_IMPORTING_MAPPING, MessageLiteral.MessageLevel.STATUS);

    /**
     * Warning level with S in its code; the level field, not the code letter, sets its severity.
     */
    public static final MessageLiteral WRN_UNSUPPORTED_OBJECT =  new MessageLiteral("MBI_IDES_S0012",
            InformaticaDeveloperImportLiterals.WRN_UNSUPPORTED_OBJECT, MessageLiteral.MessageLevel.WARNING);

    public static final MessageLiteral WRN_MESSAGE =  new MessageLiteral("MBI_IDES_S0013",
            InformaticaDeveloperImportLiterals.WRN_MESSAGE, MessageLiteral.MessageLevel.WARNING);

}
