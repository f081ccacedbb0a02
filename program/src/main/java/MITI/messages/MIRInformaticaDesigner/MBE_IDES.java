/*
 * Defines the export side's option and message literals. First come seven version choices, then
 * the enumeration that groups them, then four option descriptors and three coded messages, with
 * all text taken from InformaticaDeveloperExportLiterals. Every field is public static final and
 * is built during class initialization in the order written. Later fields read earlier ones, so
 * the declaration order must stay as it is.
 */
package MITI.messages.MIRInformaticaDesigner;

import MITI.literals.InformaticaDeveloperExportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * This class contains the literals used to populate the descriptions of the messages, parameters, and options for the
 * Informatica Developer export bridge.
 *
 */
public class MBE_IDES {

    /** A standard prefix used in front of all keys to ensure uniqueness. */
    private static final String PREFIX = "InformaticaDeveloperExport";

    /** @return a unique, fixed prefix for all BridgeIdentifierLiteral IDs. */
    public static String prefix() {
        // Returns "InformaticaDeveloperExport", which differs from the import class's
        // "InformaticaDeveloperImport", so identifiers built from the two prefixes cannot collide.
        return PREFIX;
    }

    // Parameter descriptions:
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_LATEST = new BridgeEnumerationLiteral("Latest",
            InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_LATEST);

    /**
     * Each version entry pairs a fixed version string with its text from
     * InformaticaDeveloperExportLiterals. The entries must be declared above BP_VERSION_ENUM,
     * which reads them.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_10_1 = new BridgeEnumerationLiteral("10.1",
            InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_10_1);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_10_0 = new BridgeEnumerationLiteral("10.0",
            InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_10_0);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_6 = new BridgeEnumerationLiteral("9.6",
            InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_9_6);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_5 = new BridgeEnumerationLiteral("9.5",
        InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_9_5);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1 = new BridgeEnumerationLiteral("9.1",
        InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_9_1);

    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_0 = new BridgeEnumerationLiteral("9.0",
        InformaticaDeveloperExportLiterals.BP_VERSION_ENUM_9_0);

    /**
     * The array lists the entries newest first. It uses qualified names (MBE_IDES.X), which still
     * compile if this field is moved above the entries, but the array would then be filled with
     * nulls during initialization.
     */
    public static final BridgeOptionEnumerationLiteral BP_VERSION_ENUM = new BridgeOptionEnumerationLiteral(

            new BridgeEnumerationLiteral[] {
                    MBE_IDES.BP_VERSION_ENUM_LATEST,
                    MBE_IDES.BP_VERSION_ENUM_10_1,
                    MBE_IDES.BP_VERSION_ENUM_10_0,
                    MBE_IDES.BP_VERSION_ENUM_9_6,
                    MBE_IDES.BP_VERSION_ENUM_9_5,                    
                    MBE_IDES.BP_VERSION_ENUM_9_1,
                    MBE_IDES.BP_VERSION_ENUM_9_0
            });


    /**
     * Refers to BP_VERSION_ENUM and BP_VERSION_ENUM_LATEST by simple name. Java accepts that only
     * because both are declared above, so moving this field up stops compilation.
     */
    public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral("Version",
            BridgeOptionLiteral.BridgeOptionType.ENUMERATED, InformaticaDeveloperExportLiterals.BP_VERSION_NAME,
            InformaticaDeveloperExportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM, BP_VERSION_ENUM_LATEST);

    /**
     * The three remaining options differ in their BridgeOptionType: FILE, DIRECTORY and STRING.
     * Each takes its name, description and default from the export literals class.
     */
    public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File",
            BridgeOptionLiteral.BridgeOptionType.FILE, InformaticaDeveloperExportLiterals.BP_FILE_NAME,
            InformaticaDeveloperExportLiterals.BP_FILE_DESC,
            InformaticaDeveloperExportLiterals.BP_FILE_DEFAULT);

    public static final BridgeOptionLiteral BP_INSTALL_DIRECTORY = new BridgeOptionLiteral("Installation directory",
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
            InformaticaDeveloperExportLiterals.BP_INSTALL_DIRECTORY_NAME,
            InformaticaDeveloperExportLiterals.BP_INSTALL_DIRECTORY_DESC,
            InformaticaDeveloperExportLiterals.BP_INSTALL_DIRECTORY_DEFAULT);

    /**
     * The export side passes a default from the literals class here, whereas the import class
     * passes null for its Miscellaneous option.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            InformaticaDeveloperExportLiterals.BP_MISCELLANEOUS_NAME,
            InformaticaDeveloperExportLiterals.BP_MISCELLANEOUS_DESC,
            InformaticaDeveloperExportLiterals.BP_MISCELLANEOUS_DEFAULT);

    // Status, error, and other messages:

    public static final MessageLiteral STS_EXPORTING = new MessageLiteral("MBE_IDES_S0001",
            InformaticaDeveloperExportLiterals.STS_EXPORTING, MessageLiteral.MessageLevel.STATUS);

    /**
     * Message codes carry this class's MBE_IDES prefix, a letter matching the level (S for STATUS,
     * F for FATAL) and a serial number: 0001 and 0002 are status messages, 0003 is fatal.
     */
    public static final MessageLiteral STS_WRITING_EXPORT_FILE = new MessageLiteral("MBE_IDES_S0002",
            InformaticaDeveloperExportLiterals.STS_WRITING_EXPORT_FILE, MessageLiteral.MessageLevel.STATUS);

    public static final MessageLiteral ERROR_WRITING_EXPORT_FILE = new MessageLiteral("MBE_IDES_F0003",
            InformaticaDeveloperExportLiterals.ERROR_WRITING_EXPORT_FILE, MessageLiteral.MessageLevel.FATAL);

}
