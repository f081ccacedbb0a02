/*
 * Holds the user-facing text for one storage import bridge as a fixed set of keyed literals: the
 * bridge description, a name, description and default for each connection parameter, and event and
 * fatal messages. Each literal is created through the single shared collection instance, so all of
 * them belong to the same named collection set up by the superclass. Several texts embed
 * ${Collection.key} references to literals kept in other collections instead of copying their
 * wording, and the debug message holds a {0} argument slot.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Adds only static literal fields to the shared literal collection type and defines no instance
 * methods, so any lookup or formatting of these texts comes from the superclass.
 */
public class MicrosoftAzureDataLakeStorageLiterals extends TextLiteralCollection
{
    /**
     * Private so that no code outside the class can build a second collection; the only instance
     * is the static one created below.
     */
    private MicrosoftAzureDataLakeStorageLiterals()
    {
        super("MicrosoftAzureDataLakeStorage");
    }

    /**
     * Must stay above every literal field. Static fields are initialised in textual order, so
     * moving it below them would leave it null when the first COLLECTION.new TextLiteral runs and
     * would fail class loading.
     */
    private static TextLiteralCollection COLLECTION = new MicrosoftAzureDataLakeStorageLiterals();

    //---bridge spec---
    public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREDATALAKESTORAGE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_microsoftazuredatalakestorage_import_description",
            "This ${BridgeLib.import_bridge_name} crawls a data lake implemented on the Microsoft Azure Data Lake Storage Service to detect (reverse engineer) metadata from all the files (for data catalog purpose).\n" +
            "This includes data sampling driven metadata discovery of the data structure (e.g. CSV table, JSON hierarchy) and data types (e.g. Integer, Date, String).\n" +
            "\n" +
            "${BridgeLib.bridge_spec_common_faq_header}\n" +
            "Q: For my virtual machine, what should I replace for the \"System assigned managed identity\"?\n" +
            "A: You should replace the Client-ID with an Aplication-ID from the automatically created enterprise application.\n" +
            "\n" + 
            "${BridgeLib.bridge_spec_common_limitations_header}\n" +
            "\n" +
            "${BridgeLib.bridge_spec_common_support_header}\n" +
            " \n" +
            "${FileMetadataCommonImport.bridge_spec_common_fs_description}"
    );

    //---blueprints---
    public static final TextLiteral BP_STORAGE_ACCOUNT_NAME = COLLECTION.new TextLiteral(
    		"bp_storage_account_name",
    		"Data Lake Storage Account"
    );
    /**
     * Completes the first parameter's group. Each parameter in this block has _NAME, _DESC and
     * _DEFAULT fields, and each key string is the field name in lower case, so a new parameter
     * needs all three with keys built the same way.
     */
    public static final TextLiteral BP_STORAGE_ACCOUNT_DESC = COLLECTION.new TextLiteral(
    		"bp_storage_account_desc",
    		"An Azure Data Lake Storage account provides a unique namespace in the cloud to store and access your data objects in Azure Data Lake Storage."
    );
    public static final TextLiteral BP_STORAGE_ACCOUNT_DEFAULT = COLLECTION.new TextLiteral(
            "bp_storage_account_default",
            ""
    );
    /**
     * A second account parameter for Gen2 sits beside the first one with its own keys, so each can
     * be labelled and described independently.
     */
    public static final TextLiteral BP_STORAGE_ACCOUNT_GEN2_NAME = COLLECTION.new TextLiteral(
            "bp_storage_account_gen2_name",
            "Data Lake Storage Gen2 Account"
    );
    public static final TextLiteral BP_STORAGE_ACCOUNT_GEN2_DESC = COLLECTION.new TextLiteral(
            "bp_storage_account_gen2_desc",
            "The name given to your storage account during creation. An Azure Data Lake Storage Gen2 Account Name provides a unique namespace in the cloud to store and access your data objects."
    );
    public static final TextLiteral BP_STORAGE_ACCOUNT_GEN2_DEFAULT = COLLECTION.new TextLiteral(
            "bp_storage_account_gen2_default",
            ""
    );
    public static final TextLiteral BP_FILE_SYSTEM_NAME = COLLECTION.new TextLiteral(
            "bp_file_system_name",
            "File System"
    );
    /**
     * The example in this text shows several containers in the comma-separated form, with a space
     * after each comma.
     */
    public static final TextLiteral BP_FILE_SYSTEM_DESC = COLLECTION.new TextLiteral(
            "bp_file_system_desc",
            "The parent location that holds the files and folders. This is the same as Containers in the Azure Storage Blobs service. You may specify more than one container, separated by commas, e.g.\n" +
            "fs1, fs2, fs3"
    );
    public static final TextLiteral BP_FILE_SYSTEM_DEFAULT = COLLECTION.new TextLiteral(
            "bp_file_system_default",
            ""
    );
    public static final TextLiteral BP_CLIENT_ID_NAME = COLLECTION.new TextLiteral(
            "bp_client_id_name",
            "Client ID"
    );
    /**
     * Client ID, client key and token endpoint make up the credential-grant group. Their
     * descriptions use generic wording about clients, grants and token endpoints rather than
     * storage-specific setup steps.
     */
    public static final TextLiteral BP_CLIENT_ID_DESC = COLLECTION.new TextLiteral(
            "bp_client_id_desc",
            "A unique string representing the registration " +
            " information provided by the client. The client identifier is not a " +
            " secret; it is exposed to the resource owner and MUST NOT be used " +
            "alone for client authentication. The client identifier is unique to the " +
            "authorization server."
    );
    public static final TextLiteral BP_CLIENT_ID_DEFAULT = COLLECTION.new TextLiteral(
            "bp_client_id_default",
            ""
    );
    public static final TextLiteral BP_CLIENT_KEY_NAME = COLLECTION.new TextLiteral(
            "bp_client_key_name",
            "Client key"
    );
    public static final TextLiteral BP_CLIENT_KEY_DESC = COLLECTION.new TextLiteral(
            "bp_client_key_desc",
            "The client credentials (or other forms of client authentication) can be used as an authorization grant when the authorization scope " +
            "is limited to the protected resources under the control of the client, or " +
            "to protected resources previously arranged with the authorization " +
            "server. Client credentials are used as an authorization grant  " + 
            "typically when the client is acting on its own behalf (the client is " +
            "also the resource owner) or is requesting access to protected " +
            "resources based on an authorization previously arranged with the " +
            "authorization server."
    );
    public static final TextLiteral BP_CLIENT_KEY_DEFAULT = COLLECTION.new TextLiteral(
            "bp_client_key_default",
            ""
    );
    public static final TextLiteral BP_TOKEN_ENDPOINT_NAME = COLLECTION.new TextLiteral(
            "bp_token_endpoint_name",
            "Token endpoint"
    );
    public static final TextLiteral BP_TOKEN_ENDPOINT_DESC = COLLECTION.new TextLiteral(
            "bp_token_endpoint_desc",
            "The token endpoint is used by the client to obtain an " +
            "access token by presenting its authorization grant or refresh " +
            "token. The token endpoint is used with every authorization " +
            "grant except for the implicit grant type (since an access token " +
            "is issued directly)."
    );
    public static final TextLiteral BP_TOKEN_ENDPOINT_DEFAULT = COLLECTION.new TextLiteral(
            "bp_token_endpoint_default",
            ""
    );
    public static final TextLiteral BP_ROOT_DIR_NAME = COLLECTION.new TextLiteral(
            "bp_root_dir_name",
            "Root directory"
    );
    /**
     * Besides the prose, this description gives the address pattern users must follow: scheme abfs
     * or abfss, then file system, account name and path. The fatal message for a wrongly formatted
     * root directory at the end of this class refers users back to this documentation.
     */
    public static final TextLiteral BP_ROOT_DIR_DESC = COLLECTION.new TextLiteral(
            "bp_root_dir_desc",
            "Set directory containing metadata files or specify it using browsing tool. "
            + "Bridge provides up to 5 levels of browsing depth, e.g.\n"
            + "abfs[s]://<file_system>@<account_name>.dfs.core.windows.net/<path>/<file_name>"
    );
    public static final TextLiteral BP_ROOT_DIR_DEFAULT = COLLECTION.new TextLiteral(
            "bp_root_dir_default",
            ""
    );
    /**
     * One parameter accepts three different credential kinds, and its label lists all three so
     * users know the field takes any one of them.
     */
    public static final TextLiteral BP_ACCESS_KEY_NAME = COLLECTION.new TextLiteral(
    		"bp_access_key_name",
    		"Access key, SAS token, or MSI Tenant-ID/Client-ID"
    );
    /**
     * Tells users to supply only one method and shows the shape of each: a plain key, a token that
     * starts with a question mark, or two IDs joined by a slash. The closing note repeats the
     * managed-identity advice from the FAQ in the bridge description, so a change to one wording
     * should also be made in the other.
     */
    public static final TextLiteral BP_ACCESS_KEY_DESC = COLLECTION.new TextLiteral(
    		"bp_access_key_desc",
    		"Use (only) one of the following 3 authentication methods:\n" +
            "\n" +
            "(1) Access key, e.g.\n" +
            "YOUR_ACCESS_KEY\n" +
            " \n" +
            "(2) Shared access signature (SAS) token, e.g.\n" +
            "?sv=2015-12-11&ss=bfqt&srt=sco&sp=rwdlazxpx&se=2040-10-01T19:16:45Z&st=2020-10-01T11:16:35Z&spr=https&sig=YOUR_SIGNATURE\n" +
            " \n" +
            "(3) Managed Service Identity (MSI) Tenant-ID/Client-ID combination to authenticate with the Azure storage account.\n" +
            "MSI authentication only works for an Azure VM which has a properly configured Managed Identity.\n" +
            "Note the slash separating the tenant ID and client ID, e.g.\n" +
            "00000000-0000-0000-0000-000000000000/00000000-0000-0000-0000-000000000000\n" +
            "\n" +
            "Note: For \"System assigned managed identity\" you should replace the Client-ID with an Aplication-ID from the automatically created enterprise application for this virtual machine."
    );
    public static final TextLiteral BP_ACCESS_KEY_DEFAULT = COLLECTION.new TextLiteral(
        "bp_access_key_default",
        ""
    );
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
    		"bp_miscellaneous_name",
    		"Miscellaneous"
    );
    /**
     * Starts with the shared miscellaneous text from the common file import collection, then
     * appends the one option specific to this bridge, -s, which imports system objects that are
     * skipped by default. The concatenation is evaluated once, when the class initialises.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
    		"bp_miscellaneous_desc",
    		"${FileMetadataCommonImport.bp_miscellaneous_desc}" +
            "\n" +
            "\n" +
            "MICROSOFT AZURE DATA LAKE STORAGE OPTIONS\n" +
    		"-s " + "\n" +
            "Import system objects that are skipped by default."
    );
    /**
     * This is the last parameter default. The literals that follow use the msg_ and fatal_ key
     * prefixes instead of bp_, which separates runtime messages from parameter documentation.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_miscellaneous_default",
            ""
    ); 
       
    //---event messages---
    public static final TextLiteral MSG_DBG = COLLECTION.new TextLiteral(
    		"msg_dbg",
    		"{0}"
    );



    //---fatal event messages---
    public static final TextLiteral FATAL_WRONG_ROOT_DIR_FORMAT = COLLECTION.new TextLiteral(
            "fatal_wrong_root_dir_format",
            "The 'Root directory' parameter value does not follow the required value format specified in the parameter documentation. Please update the value accordingly and try again."
    );
}
