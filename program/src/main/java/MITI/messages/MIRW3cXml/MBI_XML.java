/*
 * Binds the XML import bridge's File parameter and its messages to texts from
 * W3cXmlImportLiterals. The File option is of FILE type, with a name, a description and an empty
 * default, and each message gets an id and a level.
 */
package MITI.messages.MIRW3cXml;

import MITI.literals.W3cXmlImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * Messages for the XML Import Bridge
 */

public class  MBI_XML {
     
    /**
     * Returned by prefix(); it is the same name given to the W3cXmlImportLiterals collection.
     */
    private static final String PREFIX = "W3cXmlImport";
    public static String prefix() { return PREFIX; }

    // Bridge Parameters
    public static final BridgeOptionLiteral BP_FILE =                           new BridgeOptionLiteral(
                                                                                                        "File", BridgeOptionLiteral.BridgeOptionType.FILE, W3cXmlImportLiterals.BP_FILE_NAME, W3cXmlImportLiterals.BP_FILE_DESC,
                                                                                                        W3cXmlImportLiterals.BP_FILE_DEFAULT);

    // @formatter:off
    public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE =               new MessageLiteral( "MBI_XML_F0001", W3cXmlImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, MessageLiteral.MessageLevel.FATAL );
    /**
     * The letter after MBI_XML_ matches the level here: F goes with FATAL and S with STATUS.
     */
    public static final MessageLiteral ERR_GENERAL_EXCEPTION =                   new MessageLiteral( "MBI_XML_F0002", W3cXmlImportLiterals.ERR_GENERAL_EXCEPTION, MessageLiteral.MessageLevel.FATAL );
    public static final MessageLiteral PARSING_XML_FILE =                        new MessageLiteral( "MBI_XML_S0003", W3cXmlImportLiterals.PARSING_XML_FILE, MessageLiteral.MessageLevel.STATUS );
    //@formatter:on

}
