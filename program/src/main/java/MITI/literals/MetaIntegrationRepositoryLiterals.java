/*
 * Defines the English text for a repository bridge as one named collection of keyed literals. A
 * single private instance is built during class initialization under the collection name
 * "MetaIntegrationRepository". Every public constant is an inner TextLiteral bound to that
 * instance, pairing a lowercase lookup key with default text. The constants form name, description
 * and sometimes default groups for each bridge option, plus two error texts. The option and
 * message descriptors in MBC_MIRAPI reference them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MetaIntegrationRepositoryLiterals extends TextLiteralCollection {

    /**
     * Private, so COLLECTION is the only instance. The name passed to the superclass is the same
     * string that MBC_MIRAPI.prefix() returns.
     */
    private MetaIntegrationRepositoryLiterals() {
        super( "MetaIntegrationRepository" );
    }

    /**
     * Must stay declared above the literal fields. Static initializers run in source order, and
     * each COLLECTION.new needs a non-null outer instance. If this line moved below them, class
     * initialization would fail with a NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new MetaIntegrationRepositoryLiterals() ;

    /**
     * Every key in this class is its constant's name in lower case. For example,
     * BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT_DESCRIPTION maps to
     * "bridge_spec_metaintegrationrepository_import_description"; new constants should follow the
     * same pattern.
     */
    public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral( "bridge_spec_metaintegrationrepository_import_description" , "This bridge imports a metadata model stored in a Meta Integration Metadata Management repository server." ) ;
    public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral( "bridge_spec_metaintegrationrepository_export_description" , "This bridge publishes a metadata model into a Meta Integration Metadata Management repository server." ) ;
    /**
     * Options come as NAME and DESC pairs, most with a DEFAULT as well. BP_ADD_TO_CONFIGURATION
     * and BP_WAIT_FOR_OPERATION have no DEFAULT text here, because their descriptors take a
     * boolean default from MBCM instead.
     */
    public static final TextLiteral BP_ORIGINAL_FILE_NAME = COLLECTION.new TextLiteral( "bp_original_file_name" , "Attachment file(s)" ) ;
    public static final TextLiteral BP_ORIGINAL_FILE_DESC = COLLECTION.new TextLiteral( "bp_original_file_desc" , "File or directory to attach to the newly created version." ) ;
    /**
     * An empty default text, used here and for the content path, means the option starts blank.
     */
    public static final TextLiteral BP_ORIGINAL_FILE_DEFAULT = COLLECTION.new TextLiteral( "bp_original_file_default" , "" ) ;
    public static final TextLiteral BP_REPOSITORY_CONTENT_PATH_NAME = COLLECTION.new TextLiteral( "bp_repository_content_path_name" , "Repository content path" ) ;
    public static final TextLiteral BP_REPOSITORY_CONTENT_PATH_DESC = COLLECTION.new TextLiteral( "bp_repository_content_path_desc" , "MetaIntegration repository path for the model content storing the model. The last component of the path is used as the name of the model content." ) ;
    public static final TextLiteral BP_REPOSITORY_CONTENT_PATH_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_content_path_default" , "" ) ;
    public static final TextLiteral BP_REPOSITORY_CONFIGURATION_PATH_NAME = COLLECTION.new TextLiteral( "bp_repository_configuration_path_name" , "Repository configuration path" ) ;
    public static final TextLiteral BP_REPOSITORY_CONFIGURATION_PATH_DESC = COLLECTION.new TextLiteral( "bp_repository_configuration_path_desc" , "MetaIntegration repository configuration path to add the model to. If left empty, the new model will not be added to any configuration." ) ;
    /**
     * This is the only path option with a non-empty default.
     */
    public static final TextLiteral BP_REPOSITORY_CONFIGURATION_PATH_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_configuration_path_default" , "/Published" ) ;
    public static final TextLiteral BP_ADD_TO_CONFIGURATION_NAME = COLLECTION.new TextLiteral( "bp_add_to_configuration_name" , "Publish to configuration" ) ;
    public static final TextLiteral BP_ADD_TO_CONFIGURATION_DESC = COLLECTION.new TextLiteral( "bp_add_to_configuration_desc" , "MetaIntegration repository configuration path to add the model to. If left empty, new model will not be added to any configuration."  ) ;
    public static final TextLiteral BP_WAIT_FOR_OPERATION_NAME = COLLECTION.new TextLiteral( "bp_wait_for_operation_name" , "Wait for repository operation completion" ) ;
    public static final TextLiteral BP_WAIT_FOR_OPERATION_DESC = COLLECTION.new TextLiteral( "bp_wait_for_operation_desc" , "Wait for repository operation completion."  ) ;
    public static final TextLiteral BP_MIR_URL_NAME = COLLECTION.new TextLiteral( "bp_mir_url_name" , "Repository URL" ) ;
    public static final TextLiteral BP_MIR_URL_DESC = COLLECTION.new TextLiteral( "bp_mir_url_desc" , "MetaIntegration repository URL."  ) ;
    public static final TextLiteral BP_MIR_URL_DEFAULT = COLLECTION.new TextLiteral( "bp_mir_url_default" , "http://localhost:19980/MM" ) ;
    public static final TextLiteral BP_MIR_USER_NAME = COLLECTION.new TextLiteral( "bp_mir_user_name" , "Username" ) ;
    public static final TextLiteral BP_MIR_USER_DESC = COLLECTION.new TextLiteral( "bp_mir_user_desc" , "MetaIntegration repository username."  ) ;
    public static final TextLiteral BP_MIR_USER_DEFAULT = COLLECTION.new TextLiteral( "bp_mir_user_default" , "Administrator" ) ;
    public static final TextLiteral BP_MIR_PASSWORD_NAME = COLLECTION.new TextLiteral( "bp_mir_password_name" , "User password" ) ;
    public static final TextLiteral BP_MIR_PASSWORD_DESC = COLLECTION.new TextLiteral( "bp_mir_password_desc" , "MetaIntegration repository user password."  ) ;
    public static final TextLiteral BP_MIR_PASSWORD_DEFAULT = COLLECTION.new TextLiteral( "bp_mir_password_default" , "Administrator" ) ;

    /**
     * The single {0} placeholder takes one argument, the file that could not be found, when the
     * message is formatted.
     */
    public static final TextLiteral ERR_CANT_FIND_ATTACHMENT_FILE = COLLECTION.new TextLiteral( "err_cant_find_attachment_file" , "Cannot find attachment file: {0}" ) ;
    /**
     * Has no placeholder, so this message is formatted without arguments.
     */
    public static final TextLiteral ERR_NO_SRC_FILE_IN_ORIGIN = COLLECTION.new TextLiteral( "err_no_src_file_in_origin" , "The model metadata origin does not have source file path." ) ;
}
