/*
 * Turns the repository bridge's text literals into typed option descriptors and error messages.
 * Each BridgeOptionLiteral pairs an identifier string with an option type (file, repository model,
 * boolean, string or password) and with the name, description and default literals from
 * MetaIntegrationRepositoryLiterals. Because of this, touching any field here first initializes
 * that class. Boolean options take their allowed values and default from MBCM rather than from a
 * literal. Some default literals are re-exported as fields, so callers can read them without the
 * literals class.
 */
package MITI.messages.MIRMetaIntegrationRepository;

import MITI.literals.MetaIntegrationRepositoryLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;
import MITI.util.text.TextLiteralCollection;

public class MBC_MIRAPI {

    /**
     * Same string as the collection name passed to the superclass in
     * MetaIntegrationRepositoryLiterals.
     */
    private static final String PREFIX = "MetaIntegrationRepository" ;

    public static String prefix() { return PREFIX ; }

    /**
     * For every option here, the first argument repeats the English name text of its NAME literal.
     * For example, "Attachment file(s)" matches BP_ORIGINAL_FILE_NAME.
     */
    public static final BridgeOptionLiteral   BP_ORIGINAL_FILE = new BridgeOptionLiteral( "Attachment file(s)" , BridgeOptionType.FILE , MetaIntegrationRepositoryLiterals.BP_ORIGINAL_FILE_NAME , MetaIntegrationRepositoryLiterals.BP_ORIGINAL_FILE_DESC , MetaIntegrationRepositoryLiterals.BP_ORIGINAL_FILE_DEFAULT ) ;
    /**
     * The content path and the configuration path both use REPOSITORY_MODEL rather than STRING.
     * The content path's default literal is empty.
     */
    public static final BridgeOptionLiteral   BP_REPOSITORY_CONTENT_PATH = new BridgeOptionLiteral( "Repository content path" , BridgeOptionType.REPOSITORY_MODEL , MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONTENT_PATH_NAME , MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONTENT_PATH_DESC , MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONTENT_PATH_DEFAULT ) ;
    /**
     * An alias of the same TextLiteral object, not a copy. BP_REPOSITORY_CONFIGURATION_PATH below
     * also uses it as its default.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_CONFIGURATION_PATH_DEFAULT = MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONFIGURATION_PATH_DEFAULT;
    public static final BridgeOptionLiteral   BP_REPOSITORY_CONFIGURATION_PATH = new BridgeOptionLiteral( "Repository configuration path" , BridgeOptionType.REPOSITORY_MODEL , MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONFIGURATION_PATH_NAME , MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONFIGURATION_PATH_DESC , MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONFIGURATION_PATH_DEFAULT ) ;
    /**
     * Uses the six-argument constructor: MBCM.BOOLEAN_ENUM supplies the allowed values and
     * BOOLEAN_ENUM_VALUE_TRUE the default, so the option starts as true.
     */
    public static final BridgeOptionLiteral   BP_ADD_TO_CONFIGURATION = new BridgeOptionLiteral( "Publish to configuration" , BridgeOptionType.BOOLEAN , MetaIntegrationRepositoryLiterals.BP_ADD_TO_CONFIGURATION_NAME , MetaIntegrationRepositoryLiterals.BP_ADD_TO_CONFIGURATION_DESC , MBCM.BOOLEAN_ENUM , MBCM.BOOLEAN_ENUM_VALUE_TRUE ) ;
    /**
     * Built the same way as BP_ADD_TO_CONFIGURATION and also defaults to true.
     */
    public static final BridgeOptionLiteral   BP_WAIT_FOR_OPERATION = new BridgeOptionLiteral( "Wait for repository operation completion" , BridgeOptionType.BOOLEAN , MetaIntegrationRepositoryLiterals.BP_WAIT_FOR_OPERATION_NAME , MetaIntegrationRepositoryLiterals.BP_WAIT_FOR_OPERATION_DESC , MBCM.BOOLEAN_ENUM , MBCM.BOOLEAN_ENUM_VALUE_TRUE ) ;
    public static final TextLiteralCollection.TextLiteral BP_MIR_URL_DEFAULT = MetaIntegrationRepositoryLiterals.BP_MIR_URL_DEFAULT;
    public static final BridgeOptionLiteral   BP_MIR_URL = new BridgeOptionLiteral( "Repository URL" , BridgeOptionType.STRING , MetaIntegrationRepositoryLiterals.BP_MIR_URL_NAME , MetaIntegrationRepositoryLiterals.BP_MIR_URL_DESC , MetaIntegrationRepositoryLiterals.BP_MIR_URL_DEFAULT ) ;
    public static final TextLiteralCollection.TextLiteral BP_MIR_USER_DEFAULT = MetaIntegrationRepositoryLiterals.BP_MIR_USER_DEFAULT;
    public static final BridgeOptionLiteral   BP_MIR_USER = new BridgeOptionLiteral( "Username" , BridgeOptionType.STRING , MetaIntegrationRepositoryLiterals.BP_MIR_USER_NAME , MetaIntegrationRepositoryLiterals.BP_MIR_USER_DESC , MetaIntegrationRepositoryLiterals.BP_MIR_USER_DEFAULT ) ;
    public static final TextLiteralCollection.TextLiteral BP_MIR_PASSWORD_DEFAULT = MetaIntegrationRepositoryLiterals.BP_MIR_PASSWORD_DEFAULT;
    /**
     * The PASSWORD type sets this option apart from the STRING-typed URL and user options. Its
     * default literal is the one re-exported as BP_MIR_PASSWORD_DEFAULT.
     */
    public static final BridgeOptionLiteral   BP_MIR_PASSWORD = new BridgeOptionLiteral( "User password" , BridgeOptionType.PASSWORD , MetaIntegrationRepositoryLiterals.BP_MIR_PASSWORD_NAME , MetaIntegrationRepositoryLiterals.BP_MIR_PASSWORD_DESC , MetaIntegrationRepositoryLiterals.BP_MIR_PASSWORD_DEFAULT ) ;

    /**
     * Each message pairs a fixed id with a text literal and the ERROR level. The id is separate
     * from the text key, so the wording can change while the id stays the same.
     */
    public static final MessageLiteral ERR_CANT_FIND_ATTACHMENT_FILE = new MessageLiteral( "MBC_MIRAPI_E0004" , MetaIntegrationRepositoryLiterals.ERR_CANT_FIND_ATTACHMENT_FILE , MessageLevel.ERROR ) ;
    public static final MessageLiteral ERR_NO_SRC_FILE_IN_ORIGIN = new MessageLiteral( "MBC_MIRAPI_E0006" , MetaIntegrationRepositoryLiterals.ERR_NO_SRC_FILE_IN_ORIGIN , MessageLevel.ERROR ) ;
}
