/*
 * Holds the constant catalog for the Microsoft Excel import bridge. It defines three
 * BridgeOptionLiteral objects that describe the options a user can set, and a run of
 * MessageLiteral objects. Each MessageLiteral pairs a fixed message id with text from
 * MicrosoftExcelImportLiterals and a severity level. Every member is static and final, so all of
 * them are built once, in declaration order, when the class initializes, and none changes
 * afterwards. No call order is required, and prefix() only hands back a fixed catalog prefix.
 */
package MITI.messages.MIRMicrosoftExcel;

import MITI.literals.MicrosoftExcelImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * Message Catalog Definitions
 */
public class MBI_EXCL {
    /**
     * Private, so the only way to read it is through prefix(). As a static final String
     * initialized from a literal, it is a compile-time constant that cannot change at runtime.
     */
    private static final String PREFIX = "MicrosoftExcelImport";
    /**
     * Returns the same constant string on every call, with no computation and no state read.
     */
    public static String prefix() {
        return PREFIX;
    }

    /*
     * Bridge (option) name Constants
     */

    public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File",
            BridgeOptionLiteral.BridgeOptionType.FILE,
            MicrosoftExcelImportLiterals.BP_FILE_NAME, MicrosoftExcelImportLiterals.BP_FILE_DESC, null);
    /**
     * Unlike the two FILE-typed options, this one is STRING-typed. It is also the only option here
     * whose last constructor argument is a real default, taken from
     * MicrosoftExcelImportLiterals.BP_MISCELLANEOUS_DEFAULT rather than null.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            MicrosoftExcelImportLiterals.BP_MISCELLANEOUS_NAME, MicrosoftExcelImportLiterals.BP_MISCELLANEOUS_DESC,
            MicrosoftExcelImportLiterals.BP_MISCELLANEOUS_DEFAULT);
    /**
     * Has the same shape as BP_FILE: FILE type, name and description from the literals class, and
     * null as the last argument, so no default is passed. Its first argument, From add-in, is the
     * only one of the three that contains a space.
     */
    public static final BridgeOptionLiteral BP_ADD_IN = new BridgeOptionLiteral("From add-in",
            BridgeOptionLiteral.BridgeOptionType.FILE,
            MicrosoftExcelImportLiterals.BP_ADD_IN_NAME, MicrosoftExcelImportLiterals.BP_ADD_IN_DESC, null);

/*
     * Message Definitions
     */
    public static final MessageLiteral STS_PROCESSING_MODEL = new MessageLiteral("MBI_EXCL_S0003",
            MicrosoftExcelImportLiterals.STS_PROCESSING_MODEL, MessageLiteral.MessageLevel.STATUS);
    /**
     * Each message id is MBI_EXCL_ followed by a level letter and four digits, and the letter
     * matches the MessageLevel passed with it: S with STATUS, E with ERROR, W with WARNING and F
     * with FATAL. Here, for example, E0005 is paired with ERROR. Keep the two in step when adding
     * or changing an entry.
     */
    public static final MessageLiteral ERR_UNK_SYSTEMTYPE = new MessageLiteral("MBI_EXCL_E0005",
            MicrosoftExcelImportLiterals.ERR_UNK_SYSTEMTYPE, MessageLiteral.MessageLevel.ERROR);
    /**
     * The four-digit numbers rise in declaration order across the whole list, whatever the level.
     * For example, E0005 is followed by W0006 and then S0007, so the number alone does not group
     * entries by severity.
     */
    public static final MessageLiteral WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA = new MessageLiteral("MBI_EXCL_W0006",
            MicrosoftExcelImportLiterals.WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA, MessageLiteral.MessageLevel.WARNING);
    /**
     * Forms a status pair with STS_PROCESSING_MODEL above, which is S0003. Both pass
     * MessageLevel.STATUS.
     */
    public static final MessageLiteral STS_PROCESSING_MODEL_COMPLETED = new MessageLiteral("MBI_EXCL_S0007",
            MicrosoftExcelImportLiterals.STS_PROCESSING_MODEL_COMPLETED, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral WRN_FILE_CANT_KEY = new MessageLiteral("MBI_EXCL_W0008",
            MicrosoftExcelImportLiterals.WRN_FILE_CANT_KEY, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_CNSTRNT_DEFINED = new MessageLiteral("MBI_EXCL_E0009",
            MicrosoftExcelImportLiterals.WRN_CNSTRNT_DEFINED, MessageLiteral.MessageLevel.ERROR);
    /**
     * The text comes from the constant of the same name in MicrosoftExcelImportLiterals. The field
     * name, the id and the literal reference are the three places to keep aligned when editing an
     * entry.
     */
    public static final MessageLiteral ERR_CNSTRNT_NOTONE = new MessageLiteral("MBI_EXCL_E0010",
            MicrosoftExcelImportLiterals.ERR_CNSTRNT_NOTONE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_ENUM_CON_NOTFOUND = new MessageLiteral("MBI_EXCL_E0011",
            MicrosoftExcelImportLiterals.ERR_ENUM_CON_NOTFOUND, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_RULE_ENUM_VAL_SAMENAME = new MessageLiteral("MBI_EXCL_W0012",
            MicrosoftExcelImportLiterals.WRN_RULE_ENUM_VAL_SAMENAME, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral ERR_RULE_ENUM_VAL_CONFLICT = new MessageLiteral("MBI_EXCL_E0013",
            MicrosoftExcelImportLiterals.ERR_RULE_ENUM_VAL_CONFLICT, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0014 and E0015 are the two index entries, and both are ERROR level.
     */
    public static final MessageLiteral ERR_INDEX_CANT_ADD_MEM = new MessageLiteral("MBI_EXCL_E0014",
            MicrosoftExcelImportLiterals.ERR_INDEX_CANT_ADD_MEM, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_INDEX_NUMASC_BAD = new MessageLiteral("MBI_EXCL_E0015",
            MicrosoftExcelImportLiterals.ERR_INDEX_NUMASC_BAD, MessageLiteral.MessageLevel.ERROR);
    /**
     * The only ERROR entry whose field name lacks the ERR_ prefix. Its id, E0016, still follows
     * the shared numbering.
     */
    public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_EXCL_E0016",
            MicrosoftExcelImportLiterals.EXCEPTION, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_REL_NO_CARD_FOR_GEN = new MessageLiteral("MBI_EXCL_W0017",
            MicrosoftExcelImportLiterals.WRN_REL_NO_CARD_FOR_GEN, MessageLiteral.MessageLevel.WARNING);
    /**
     * E0018 and E0019 are the ERROR-level source and target cardinality entries. W0020 and W0021
     * below are the WARNING-level source and target counterparts.
     */
    public static final MessageLiteral ERR_REL_SRC_CARD_T_BAD = new MessageLiteral("MBI_EXCL_E0018",
            MicrosoftExcelImportLiterals.ERR_REL_SRC_CARD_T_BAD, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_REL_TGT_CARD_S_BAD = new MessageLiteral("MBI_EXCL_E0019",
            MicrosoftExcelImportLiterals.ERR_REL_TGT_CARD_S_BAD, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_REL_SRC_CARD_BAD = new MessageLiteral("MBI_EXCL_W0020",
            MicrosoftExcelImportLiterals.WRN_REL_SRC_CARD_BAD, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_REL_TGT_CARD_BAD = new MessageLiteral("MBI_EXCL_W0021",
            MicrosoftExcelImportLiterals.WRN_REL_TGT_CARD_BAD, MessageLiteral.MessageLevel.WARNING);
    /**
     * Paired by name with ERR_CNSTRNT_NOTONE (E0010), and like it uses the ERROR level.
     */
    public static final MessageLiteral ERR_CNSTRNT_N_NOTFOUND = new MessageLiteral("MBI_EXCL_E0022",
            MicrosoftExcelImportLiterals.ERR_CNSTRNT_N_NOTFOUND, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_REL_DSCRIM_ATTR_MISSING = new MessageLiteral("MBI_EXCL_E0023",
            MicrosoftExcelImportLiterals.ERR_REL_DSCRIM_ATTR_MISSING, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0024 and E0025 cover dimensional role type and dimensional type, and both use the ERROR
     * level.
     */
    public static final MessageLiteral ERR_BAD_DIMENSIONAL_ROLE_TYPE = new MessageLiteral("MBI_EXCL_E0024",
            MicrosoftExcelImportLiterals.ERR_BAD_DIMENSIONAL_ROLE_TYPE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_BAD_DIMENSIONAL_TYPE = new MessageLiteral("MBI_EXCL_E0025",
            MicrosoftExcelImportLiterals.ERR_BAD_DIMENSIONAL_TYPE, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0026 and E0027 are the two user-defined-property entries, both ERROR level.
     */
    public static final MessageLiteral ERR_UDP_NO_NAME = new MessageLiteral("MBI_EXCL_E0026",
            MicrosoftExcelImportLiterals.ERR_UDP_NO_NAME, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_UDP_BAD_TOKEN = new MessageLiteral("MBI_EXCL_E0027",
            MicrosoftExcelImportLiterals.ERR_UDP_BAD_TOKEN, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_UNRECOGNIZED_JOIN_TYPE = new MessageLiteral("MBI_EXCL_E0028",
            MicrosoftExcelImportLiterals.ERR_UNRECOGNIZED_JOIN_TYPE, MessageLiteral.MessageLevel.ERROR);
    /**
     * The field name starts with MSG_, but the id uses S and the level is STATUS. This entry and
     * MSG_PROCESSING_MAPPING_PACKAGES therefore belong with the status messages rather than
     * forming a level of their own.
     */
    public static final MessageLiteral MSG_PROCESSING_SOURCE_PACKAGES = new MessageLiteral("MBI_EXCL_S0029",
            MicrosoftExcelImportLiterals.MSG_PROCESSING_SOURCE_PACKAGES, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_PROCESSING_MAPPING_PACKAGES = new MessageLiteral("MBI_EXCL_S0030",
            MicrosoftExcelImportLiterals.MSG_PROCESSING_MAPPING_PACKAGES, MessageLiteral.MessageLevel.STATUS);
    /**
     * E0031 through E0033 deal with joins. Only the one-column case, W0033, is a warning; the
     * other two are errors.
     */
    public static final MessageLiteral ERR_JOINS_NOSELF = new MessageLiteral("MBI_EXCL_E0031",
            MicrosoftExcelImportLiterals.ERR_JOINS_NOSELF, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_JOIN_SKIPPED = new MessageLiteral("MBI_EXCL_E0032",
            MicrosoftExcelImportLiterals.ERR_JOIN_SKIPPED, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_CANT_JOIN_ONE_COLUMN = new MessageLiteral("MBI_EXCL_W0033",
            MicrosoftExcelImportLiterals.WRN_CANT_JOIN_ONE_COLUMN, MessageLiteral.MessageLevel.WARNING);
    /**
     * E0034 and E0035 are the ERROR-level metadata version entries. WRN_PREVIOUS_METADATA_VERSION
     * (W0063) further down is their WARNING-level companion.
     */
    public static final MessageLiteral ERR_OLD_METADATA_VERSION = new MessageLiteral("MBI_EXCL_E0034",
            MicrosoftExcelImportLiterals.ERR_OLD_METADATA_VERSION, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_UNKNOWN_METADATA_VERSION = new MessageLiteral("MBI_EXCL_E0035",
            MicrosoftExcelImportLiterals.ERR_UNKNOWN_METADATA_VERSION, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_NO_MODEL_PAGE = new MessageLiteral("MBI_EXCL_E0036",
            MicrosoftExcelImportLiterals.ERR_NO_MODEL_PAGE, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0037 and E0038 form a source and target pair for rule packages.
     */
    public static final MessageLiteral ERR_RULE_BAD_SRC_PACKAGE = new MessageLiteral("MBI_EXCL_E0037",
            MicrosoftExcelImportLiterals.ERR_RULE_BAD_SRC_PACKAGE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_BAD_TGT_PACKAGE = new MessageLiteral("MBI_EXCL_E0038",
            MicrosoftExcelImportLiterals.ERR_RULE_BAD_TGT_PACKAGE, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0039 through E0051 are all rule errors. Result and parameter entries come in matched sets,
     * such as E0042 and E0044 for a missing type and E0043 and E0045 for an unknown data type.
     */
    public static final MessageLiteral ERR_RULE_RESULT_BAD_BOOLEAN = new MessageLiteral("MBI_EXCL_E0039",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_BAD_BOOLEAN, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_RESULT_NO_END_PARENTHESIS = new MessageLiteral("MBI_EXCL_E0040",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_NO_END_PARENTHESIS, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_IN_BAD_BOOLEAN = new MessageLiteral("MBI_EXCL_E0041",
            MicrosoftExcelImportLiterals.ERR_RULE_IN_BAD_BOOLEAN, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_PARAMETER_NO_TYPE = new MessageLiteral("MBI_EXCL_E0042",
            MicrosoftExcelImportLiterals.ERR_RULE_PARAMETER_NO_TYPE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_PARAMETER_UNKNOWN_DATATYPE = new MessageLiteral("MBI_EXCL_E0043",
            MicrosoftExcelImportLiterals.ERR_RULE_PARAMETER_UNKNOWN_DATATYPE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_RESULT_NO_TYPE = new MessageLiteral("MBI_EXCL_E0044",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_NO_TYPE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_RESULT_UNKNOWN_DATATYPE = new MessageLiteral("MBI_EXCL_E0045",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_UNKNOWN_DATATYPE, MessageLiteral.MessageLevel.ERROR);
    /**
     * The three parameter NO_NAME entries (E0046 to E0048) mirror the three result entries (E0049
     * to E0051) in the same order: data type and value, data type only, then value only.
     */
    public static final MessageLiteral ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE_AND_VALUE = new MessageLiteral("MBI_EXCL_E0046",
            MicrosoftExcelImportLiterals.ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE_AND_VALUE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE = new MessageLiteral("MBI_EXCL_E0047",
            MicrosoftExcelImportLiterals.ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_PARAMETER_NO_NAME_HAS_VALUE = new MessageLiteral("MBI_EXCL_E0048",
            MicrosoftExcelImportLiterals.ERR_RULE_PARAMETER_NO_NAME_HAS_VALUE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE_AND_VALUE = new MessageLiteral("MBI_EXCL_E0049",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE_AND_VALUE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE = new MessageLiteral("MBI_EXCL_E0050",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_RULE_RESULT_NO_NAME_HAS_VALUE = new MessageLiteral("MBI_EXCL_E0051",
            MicrosoftExcelImportLiterals.ERR_RULE_RESULT_NO_NAME_HAS_VALUE, MessageLiteral.MessageLevel.ERROR);
    /**
     * E0052 and E0054 share the SKIPPED suffix with ERR_JOIN_SKIPPED (E0032), and all three are
     * ERROR level.
     */
    public static final MessageLiteral ERR_LOOKUP_SKIPPED = new MessageLiteral("MBI_EXCL_E0052",
            MicrosoftExcelImportLiterals.ERR_LOOKUP_SKIPPED, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_LOOKUP_ISAJOIN = new MessageLiteral("MBI_EXCL_E0053",
            MicrosoftExcelImportLiterals.ERR_LOOKUP_ISAJOIN, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_FILTER_SKIPPED = new MessageLiteral("MBI_EXCL_E0054",
            MicrosoftExcelImportLiterals.ERR_FILTER_SKIPPED, MessageLiteral.MessageLevel.ERROR);
    /**
     * Relates by name to WRN_MAPPING_MODEL_HAVE_ONE_TARGET_TABLE (W0064). This one is an ERROR and
     * that one a WARNING.
     */
    public static final MessageLiteral ERR_SEVERAL_TARGET_TABLE = new MessageLiteral("MBI_EXCL_E0055",
            MicrosoftExcelImportLiterals.ERR_SEVERAL_TARGET_TABLE, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_WRONG_FORMAT = new MessageLiteral("MBI_EXCL_E0056",
            MicrosoftExcelImportLiterals.ERR_WRONG_FORMAT, MessageLiteral.MessageLevel.ERROR);
    /**
     * The only FATAL entry in the catalog, and so the only id with the F letter.
     */
    public static final MessageLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_EXCL_F0057",
            MicrosoftExcelImportLiterals.FTL_UNABLE_TO_OPEN_INPUT_FILE, MessageLiteral.MessageLevel.FATAL);
    /**
     * Every entry from here to the end is a warning, numbered W0058 through W0066 in order.
     */
    public static final MessageLiteral WRN_RENAME_OBJECT = new MessageLiteral("MBI_EXCL_W0058",
        MicrosoftExcelImportLiterals.WRN_RENAME_OBJECT, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_COULD_NOT_ADD_THE_SAME_ATTRIBUTE_TO_FOREIGN_KEY = new MessageLiteral("MBI_EXCL_W0059",
        MicrosoftExcelImportLiterals.WRN_COULD_NOT_ADD_THE_SAME_ATTRIBUTE_TO_FOREIGN_KEY, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_UNSUPPORTED_FILE_MODEL = new MessageLiteral("MBI_EXCL_W0060",
        MicrosoftExcelImportLiterals.WRN_UNSUPPORTED_FILE_MODEL, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_UNKNOWN_DATA_STORE_TYPE = new MessageLiteral("MBI_EXCL_W0061",
        MicrosoftExcelImportLiterals.WRN_UNKNOWN_DATA_STORE_TYPE, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_DEPRECATED_MODEL_TYPE = new MessageLiteral("MBI_EXCL_W0062",
        MicrosoftExcelImportLiterals.WRN_DEPRECATED_MODEL_TYPE, MessageLiteral.MessageLevel.WARNING);
    /**
     * Fills the WARNING slot beside the two metadata version errors E0034 and E0035.
     */
    public static final MessageLiteral WRN_PREVIOUS_METADATA_VERSION = new MessageLiteral("MBI_EXCL_W0063",
        MicrosoftExcelImportLiterals.WRN_PREVIOUS_METADATA_VERSION, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_MAPPING_MODEL_HAVE_ONE_TARGET_TABLE = new MessageLiteral("MBI_EXCL_W0064",
        MicrosoftExcelImportLiterals.WRN_MAPPING_MODEL_HAVE_ONE_TARGET_TABLE, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_EMPTY_MAPPING_NAME = new MessageLiteral("MBI_EXCL_W0065",
        MicrosoftExcelImportLiterals.WRN_EMPTY_MAPPING_NAME, MessageLiteral.MessageLevel.WARNING);
    /**
     * The last entry and the highest number. Its constructor call breaks the line in a different
     * place from the others but passes the same three arguments in the same order: id, literal
     * text, level.
     */
    public static final MessageLiteral WRN_COLUMN_WAS_NOT_DEFINED = new MessageLiteral(
        "MBI_EXCL_W0066", MicrosoftExcelImportLiterals.WRN_COLUMN_WAS_NOT_DEFINED, MessageLiteral.MessageLevel.WARNING);
}
