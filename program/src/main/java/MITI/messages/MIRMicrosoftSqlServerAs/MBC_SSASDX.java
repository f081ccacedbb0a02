/*
 * Holds the fixed, static catalog of bridge parameters and log messages for this bridge; the class
 * has no instance state and no methods beyond a prefix accessor. Each option pairs an internal key
 * and a BridgeOptionType with a name, description and default taken from
 * MicrosoftSqlServerAsLiterals. Each message pairs a unique code with text from the same literals
 * class and a MessageLevel. Callers read these constants directly, so their values are fixed once
 * the class is initialized.
 */
package MITI.messages.MIRMicrosoftSqlServerAs;

import MITI.literals.MicrosoftSqlServerAsLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

public class MBC_SSASDX
{
    /**
     * Fixed string returned by prefix(); it is not used to build the message codes below, which
     * spell out their own MBC_SSASDX part.
     */
    private static final String PREFIX = "MicrosoftSqlServerAs";

    /**
     * Returns the constant as is, with no computation or state.
     */
    public static String prefix()
    {
        return PREFIX;
    }

    /*
     * Common bridge parameters
     */
    public static final BridgeOptionLiteral BP_FILE_I = new BridgeOptionLiteral("File",
        BridgeOptionLiteral.BridgeOptionType.FILE, MicrosoftSqlServerAsLiterals.BP_FILE_I_NAME, MicrosoftSqlServerAsLiterals.BP_FILE_I_DESC, MicrosoftSqlServerAsLiterals.BP_FILE_I_DEFAULT);
    /**
     * Same pattern as the file option but typed DIRECTORY; its default is taken from the same
     * literal as BP_FILE_I's default, so changing that literal changes both options.
     */
    public static final BridgeOptionLiteral BP_DIR_I = new BridgeOptionLiteral("Directory",
        BridgeOptionLiteral.BridgeOptionType.DIRECTORY, MicrosoftSqlServerAsLiterals.BP_DIR_I_NAME, MicrosoftSqlServerAsLiterals.BP_DIR_I_DESC, MicrosoftSqlServerAsLiterals.BP_FILE_I_DEFAULT);
    /**
     * Free-form STRING option with a null default, unlike the two path options, so readers of this
     * option must handle the case where no value was given.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
        BridgeOptionLiteral.BridgeOptionType.STRING, MicrosoftSqlServerAsLiterals.BP_MISCELLANEOUS_NAME, MicrosoftSqlServerAsLiterals.BP_MISCELLANEOUS_DESC, null);

    /*
     * MBC_SSASDX Messages
     */
    public static final MessageLiteral MSG_WROTE_CONFIG_FILE = new MessageLiteral("MBC_SSASDX_S0005",
        MicrosoftSqlServerAsLiterals.MSG_WROTE_CONFIG_FILE, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_PARSE_ERROR_ODBC = new MessageLiteral("MBC_SSASDX_E0007",
        MicrosoftSqlServerAsLiterals.MSG_PARSE_ERROR_ODBC, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral MSG_PARSE_ERROR = new MessageLiteral("MBC_SSASDX_E0008",
        MicrosoftSqlServerAsLiterals.MSG_PARSE_ERROR, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBC_SSASDX_S0010",
        MicrosoftSqlServerAsLiterals.MSG_PARSING_FILE, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_PROCESSING_MODEL = new MessageLiteral("MBC_SSASDX_S0011",
        MicrosoftSqlServerAsLiterals.MSG_PROCESSING_MODEL, MessageLiteral.MessageLevel.STATUS);
    /**
     * The only FATAL entry in the catalog, unlike the ERROR ones around it.
     */
    public static final MessageLiteral ERR_NOT_SSAS_FILE = new MessageLiteral("MBC_SSASDX_F0012",
        MicrosoftSqlServerAsLiterals.ERR_NOT_SSAS_FILE, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral DEBUG_MSG = new MessageLiteral("MBC_SSASDX_D0013",
        MicrosoftSqlServerAsLiterals.DEBUG_MSG, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral ERROR_MSG = new MessageLiteral("MBC_SSASDX_E0015",
        MicrosoftSqlServerAsLiterals.ERROR_MSG, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral TOOL_INVALID_MANDATORY_OPTION = new MessageLiteral("MBC_SSASDX_E0017",
        MicrosoftSqlServerAsLiterals.TOOL_INVALID_MANDATORY_OPTION, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral INFO_MSG = new MessageLiteral("MBC_SSASDX_I0025",
        MicrosoftSqlServerAsLiterals.INFO_MSG, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral WRN_MISSING_EXTERNAL_CONNECTION = new MessageLiteral("MBC_SSASDX_W0026",
        MicrosoftSqlServerAsLiterals.WRN_MISSING_EXTERNAL_CONNECTION, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral MSG_PROCESSING_TABLE = new MessageLiteral("MBC_SSASDX_S0027",
        MicrosoftSqlServerAsLiterals.MSG_PROCESSING_TABLE, MessageLiteral.MessageLevel.STATUS);
    /**
     * Its number 0027 is also used by MSG_PROCESSING_TABLE (S0027), so codes stay distinct only
     * through their level letter; use the full code, not the number alone, when looking a message
     * up.
     */
    public static final MessageLiteral WRN_EXPRESSION_PARSING_ERROR = new MessageLiteral("MBC_SSASDX_W0027",
        MicrosoftSqlServerAsLiterals.WRN_EXPRESSION_PARSING_ERROR, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral DBG_EXPRESSION_PARSING_ERROR_DETAILED = new MessageLiteral("MBC_SSASDX_D0028",
        MicrosoftSqlServerAsLiterals.DBG_EXPRESSION_PARSING_ERROR_DETAILED, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral DBG_EXPRESSION_UNRECOGNIZED_STMT = new MessageLiteral("MBC_SSASDX_D0029",
        MicrosoftSqlServerAsLiterals.DBG_EXPRESSION_UNRECOGNIZED_STMT, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral INF_COMPATIBILITY_LEVEL = new MessageLiteral("MBC_SSASDX_I0030",
        MicrosoftSqlServerAsLiterals.INF_COMPATIBILITY_LEVEL, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral WRN_CANNOT_RETRIEVE_FILE_PATH = new MessageLiteral("MBC_SSASDX_W0031", 
        MicrosoftSqlServerAsLiterals.WRN_CANNOT_RETRIEVE_FILE_PATH, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral ERROR_PROCESSING_POWERQUERY_STATEMENT = new MessageLiteral("MBC_SSASDX_E0032", 
        MicrosoftSqlServerAsLiterals.ERROR_PROCESSING_POWERQUERY_STATEMENT, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral INFO_MULTIPLE_PARTITIONS = new MessageLiteral("MBC_SSASDX_I0033", 
        MicrosoftSqlServerAsLiterals.INFO_MULTIPLE_PARTITIONS, MessageLiteral.MessageLevel.INFO);
    /**
     * Despite lacking a WRN_ prefix in its field name, this entry is logged at WARNING level, as
     * its W0034 code shows; the level comes from the MessageLevel argument, not the field name.
     */
    public static final MessageLiteral UNKNOWN_OLEDB_PROVIDER = new MessageLiteral("MBC_SSASDX_W0034", 
        MicrosoftSqlServerAsLiterals.UNKNOWN_OLEDB_PROVIDER, MessageLiteral.MessageLevel.WARNING);    
    

}
