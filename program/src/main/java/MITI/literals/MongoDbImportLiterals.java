/*
 * Holds the display texts for a MongoDB import bridge. A single private instance of the collection
 * is built first, and every public constant is then created as a TextLiteral bound to that
 * instance, pairing a lowercase key with the text to show. Most constants come in groups for one
 * bridge parameter: a name, a description and often a default. A few message texts with numbered
 * slots close the list. The order of the static fields matters, because the collection instance
 * must exist before the first literal is built from it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

//=====================================================================================================================
public class MongoDbImportLiterals extends TextLiteralCollection
{
	//-----------------------------------------------------------------------------------------------------------------
	private MongoDbImportLiterals()
	{
		// The constructor is private, so the instance stored in COLLECTION is the only one, and
		// every TextLiteral below is bound to it through the qualified COLLECTION.new form.
		super("MongoDbImport");
	}
	//-----------------------------------------------------------------------------------------------------------------
	private static TextLiteralCollection COLLECTION  = new MongoDbImportLiterals();
	//-----------------------------------------------------------------------------------------------------------------
	public static final TextLiteral BRIDGE_SPEC_MONGODB_IMPORT_DESCRIPTION       = COLLECTION.new TextLiteral("bridge_spec_mongodb_import_description","This ${BridgeLib.import_bridge_name} establishes a connection to the MongoDB server using native Java driver in order to extract the physical metadata. \n\n${BridgeLib.bridge_spec_common_requirements_header}\n" +
			"Bridge will assign a data type for each JSON attribute according to following samples:\n"       +
			"'_id'\n"                                                                                        +
			"{ \"$oid\": \"50a9c951300493f64fbffdb6\" } STRING (SQL_VARCHAR)\n\n"                            +
			"'dateExample'\n"                                                                                +
			"{ \"$date\" : \"2014-01-01T05:00:00.000Z\"} DATE_8 (SQL_DATE)\n\n"                              +
			"'isoDateExample'\n"                                                                                +
			"{ \"$date\" : 1491461103897 } DATE_8 (SQL_DATE)\n\n"                                            +
			"'timestampExample'\n"                                                                           +
			"{ \"$timestamp\" : { \"t\" : 1412180887, \"i\" : 1 } } TIMESTAMP (SQL_TIMESTAMP)\n\n"          +
			"'stringDateExample'\n"                                                                          +
			"\"Thu Apr 06 2017 09:41:51 GMT+0300 (FLE Standard Time)\" STRING (SQL_VARCHAR)\n\n"             +
			"'numberLongExample'\n"                                                                          +
			"{ \"$numberLong\": \"7494814965\" } LONG_8 (SQL_BIGINT)\n\n"                                    +
			"'booleanSample'\n"                                                                              +
			"true BOOLEAN_1 (SQL_BOOLEAN)\n\n"                                                               +
			"'stringSample'\n"                                                                               +
			"\"some text\" STRING (SQL_VARCHAR)\n\n"                                                         +
			"'expNumberSample'\n"                                                                            +
			"2.99792458e8 DOUBLE_10_5 (SQL_DOUBLE)\n\n"                                                      +
			"'smallNumberSample'\n"                                                                          +
			"-1 LONG_8 (SQL_BIGINT)\n\n"                                                                     +
			"'numberSample'\n"                                                                               +
			"3 LONG_8 (SQL_BIGINT)\n\n"                                                                      +
			"'floatSample'\n"                                                                                +
			"3.141592653589793238462643383279 DOUBLE_10_5 (SQL_DOUBLE)\n\n"                                  +
			"'rfc7493bignumber'\n"                                                                           +
			"\"9007199254740992\" STRING (SQL_VARCHAR)\n\n"                                                  +
			"'expStringSample'\n"                                                                            +
			"\"2.99792458e8\" STRING (SQL_VARCHAR)\n\n"                                                      +
			"'arraySample'\n"                                                                                +
			"[1, 2, 3] array (SQL_ARRAY)\n\n"                                                                +
			"'objectEmptySample'\n"                                                                          +
			"{} STRING (SQL_VARCHAR)\n\n"                                                                    +
			"'nullSample'\n"                                                                                 +
			"null undefined\n\n"                                                                             +
			"'nullStringSample'\n"                                                                           +
			"\"null\" STRING (SQL_VARCHAR)\n"                                                                +
			" \n"                                                                                            +
			"${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n"                                            +
			"${BridgeLib.bridge_spec_common_limitations_header}\n\n"                                         +
			"${BridgeLib.bridge_spec_common_support_header}");
	//-----------------------------------------------------------------------------------------------------------------
	public static final TextLiteral BP_JAVA_DRIVER_DIR_NAME							 = COLLECTION.new TextLiteral ("bp_java_driver_dir_name","Java library directory");
	/**
	 * Java runs static initializers in textual order, so COLLECTION is assigned before this and
	 * every later COLLECTION.new TextLiteral expression runs. Moving a literal above that field
	 * would make its qualified creation throw a NullPointerException while the class initializes.
	 * Each literal takes a key, which here repeats the constant name in lowercase, and then its
	 * text.
	 */
	public static final TextLiteral BP_JAVA_DRIVER_DIR_DESC							 = COLLECTION.new TextLiteral ("bp_java_driver_dir_desc","Location of MongoDB Java driver and related libraries.\n\nBridge requires mongo-java-driver-3.2.2.jar\n\nThis jar can be downloaded from:\nhttp://mongodb.github.io/mongo-java-driver/?_ga=1.91573146.1222805892.1458251338");
	/**
	 * The default for the Java library directory is an empty string, so no location is preset for
	 * this parameter.
	 */
	public static final TextLiteral BP_JAVA_DRIVER_DIR_DEFAULT			       	 = COLLECTION.new TextLiteral ("bp_java_driver_dir_default","");

	/**
	 * Host parameter group. Its description says that several server addresses may be given,
	 * separated by commas, each with an optional colon and port. Its default,
	 * BP_MONGODB_URL_DEFAULT, is declared much further down, apart from the name and description.
	 */
	public static final TextLiteral BP_MONGODB_URL_NAME								 = COLLECTION.new TextLiteral ("bp_mongodb_url_name","Host");
	public static final TextLiteral BP_MONGODB_URL_DESC								 = COLLECTION.new TextLiteral ("bp_mongodb_url_desc","Server URIs separated by commas. If port is not specified with a colon the default port assumed.\n\n- Examples: \n lolly.jess:3999,lolly-backup\n localhost:8887");
	/**
	 * Driver version choice. The three enum literals that follow hold the selectable versions as
	 * plain text, and BP_DRIVER_DEFAULT further down supplies this group's default text.
	 */
	public static final TextLiteral BP_DRIVER_VERS_NAME		        		     = COLLECTION.new TextLiteral ("bp_driver_vers_name","Driver version");
	public static final TextLiteral BP_DRIVER_VERS_DESC		      		         = COLLECTION.new TextLiteral ("bp_driver_vers_desc","Choose driver version according to database server requirements.");
	/**
	 * Enum texts are ordinary literals. Adding a version means adding one more constant with its
	 * own key in the same pattern.
	 */
	public static final TextLiteral BP_DRIVER_ENUM_312                            = COLLECTION.new TextLiteral ("bp_driver_enum_312", "3.12.3");
	public static final TextLiteral BP_DRIVER_ENUM_363                            = COLLECTION.new TextLiteral ("bp_driver_enum_363", "3.6.3");
	public static final TextLiteral BP_DRIVER_ENUM_320                            = COLLECTION.new TextLiteral ("bp_driver_enum_320", "3.2.0");

	/**
	 * Authentication mode choice with two enum literals. BP_AUTH_MODE_DEFAULT, declared near the
	 * end, holds the text "None", which is the same text as BP_AUTH_MODE_ENUM_NONE below, so the
	 * default lines up with the first option.
	 */
	public static final TextLiteral BP_AUTH_MODE_NAME 							     = COLLECTION.new TextLiteral ("bp_auth_mode_name","Authentication Mode");
	public static final TextLiteral BP_AUTH_MODE_DESC 							     = COLLECTION.new TextLiteral ("bp_auth_mode_desc","Specify Authentication Mode.");
	public static final TextLiteral BP_AUTH_MODE_ENUM_NONE        				     = COLLECTION.new TextLiteral ("bp_auth_mode_enum_none", "None");
	/**
	 * The basic mode's text names the two mechanisms it covers in one option. These texts are only
	 * labels; choosing between the mechanisms is not done here.
	 */
	public static final TextLiteral BP_AUTH_MODE_ENUM_BASIC       				     = COLLECTION.new TextLiteral ("bp_auth_mode_enum_basic", "Basic (MONGODB-CR or SCRAM-SHA-1)");

	/**
	 * Authentication database group. Unlike most groups, its default is not empty: it is the text
	 * "admin".
	 */
	public static final TextLiteral BP_MONGODB_AUTHDATABASE_NAME  				     = COLLECTION.new TextLiteral ("bp_mongodb_authdatabase_name","Authentication database");
	public static final TextLiteral BP_MONGODB_AUTHDATABASE_DESC  				     = COLLECTION.new TextLiteral ("bp_mongodb_authdatabase_desc","Specify user authentication database.");
	public static final TextLiteral BP_MONGODB_AUTHDATABASE_DEFAULT               = COLLECTION.new TextLiteral ("bp_mongodb_authdatabase_default","admin");
	                                               						     
	/**
	 * Databases parameter. Its description sets the input rule: names separated by semicolons, and
	 * an empty list means every accessible database.
	 */
	public static final TextLiteral BP_MONGODB_DATABASE_NAME     				     = COLLECTION.new TextLiteral ("bp_mongodb_database_name","Databases");
	public static final TextLiteral BP_MONGODB_DATABASE_DESC     				     = COLLECTION.new TextLiteral ("bp_mongodb_database_desc","Specify a list of MongoDB databases to be imported.\n\nThe list can have one or more database names separated by semicolons,\ne.g. database1; database2\nWhen the list is empty - all accessible databases are imported.");
	/**
	 * The default is an empty string. Under the rule stated in the description above, that means
	 * all accessible databases unless the user lists some.
	 */
	public static final TextLiteral BP_MONGODB_DATABASE_DEFAULT                   = COLLECTION.new TextLiteral ("bp_mongodb_database_default","");
	                                              
	/**
	 * Collections filter. Its description defines a LIKE-style syntax: inclusion patterns are
	 * combined with OR, and NOT patterns are combined with AND. For example, with "A%; %B; NOT
	 * %SYS" a collection named ASYS matches A% but is dropped by NOT %SYS, while ALPHA is kept.
	 */
	public static final TextLiteral BP_MONGODB_COLLECTIONS_NAME                   = COLLECTION.new TextLiteral ("bp_mongodb_collections_name","Collections");
	public static final TextLiteral BP_MONGODB_COLLECTIONS_DESC                   = COLLECTION.new TextLiteral ("bp_mongodb_collections_desc","The subset of collections to import expressed as a semicolon separated list of collections, e.g.\ncollection1; collection2\n\nAll Collections are imported if that list is empty.\n\nCollection name patterns using a SQL like expression syntax:\n\n- Inclusion syntax:\nusing '%, e.g.\nA%; %B; %C%; D\n- start with A or\n- end with B or\n- contain C or\n- equal D\n\n- Exclusion syntax:\nusing 'NOT\", e.g.\nA%; %B; NOT %SYS; NOT 'SYS%'\n- where (name like A% or name like %B)\n- and (name NOT like %SYS)\n- and (name NOT like 'SYS%')\n\n- Special characters:\nusing single quote, e.g.\nOneWord%; 'Two Words%'");
	/**
	 * Empty default. As the description states, an empty collection list means all collections are
	 * imported.
	 */
	public static final TextLiteral BP_MONGODB_COLLECTIONS_DEFAULT       		     = COLLECTION.new TextLiteral ("bp_mongodb_collections_default","");
	                                              
    /**
     * Miscellaneous parameter. Its description begins with a ${BridgeLib...} marker embedded in
     * the string and then lists the -zip, -hadoop and -mask options. The SSL description further
     * down also points users here for its -j option.
     */
    public static final TextLiteral BP_MONGODB_MISCELLANEOUS_NAME                 = COLLECTION.new TextLiteral ("bp_mongodb_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MONGODB_MISCELLANEOUS_DESC                 = COLLECTION.new TextLiteral ("bp_mongodb_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\nMONGODB OPTIONS  \n-zip <filepath>\nFolder to store MongoDb documents as Json files.\n\n-hadoop\nkey1=val1;key2=val2 to manualy set hadoop configuration options.\n\n-mask\nUse it when do not want to provide data values, but metadata only.");
	/**
	 * The Miscellaneous default is an empty string, so no extra options are preset.
	 */
	public static final TextLiteral BP_MONGODB_MISCELLANEOUS_DEFAULT              = COLLECTION.new TextLiteral ("bp_mongodb_miscellaneous_default", "");

	/**
	 * User parameter. It has only a name and a description and no default literal. Its description
	 * says that leaving it unset means an anonymous connection.
	 */
	public static final TextLiteral BP_MONGODB_USER_NAME          				     = COLLECTION.new TextLiteral ("bp_mongodb_user_name","User");
	public static final TextLiteral BP_MONGODB_USER_DESC          				     = COLLECTION.new TextLiteral ("bp_mongodb_user_desc","The MongoDB user name on whose behalf the connection is being made.\nIf not specified, anonymous will be used.");

	/**
	 * Port group. The default is stored as the text "27017", like every other literal here, not as
	 * a number.
	 */
	public static final TextLiteral BP_MONGODB_PORT_NAME          				     = COLLECTION.new TextLiteral ("bp_mongodb_port_name", "Port");
	public static final TextLiteral BP_MONGODB_PORT_DESC          				     = COLLECTION.new TextLiteral ("bp_mongodb_port_desc", "MongoDB service port.");
	public static final TextLiteral BP_MONGODB_PORT_DEFAULT       				     = COLLECTION.new TextLiteral ("bp_mongodb_port_default", "27017");

	/**
	 * The sample document count has no default literal in this collection. Only its name and
	 * description are defined.
	 */
	public static final TextLiteral BP_MONGODB_SAMPLE_DOCUMENTS_NAME 				 = COLLECTION.new TextLiteral ("bp_mongodb_sample_documents_name", "Number of sample documents");
	public static final TextLiteral BP_MONGODB_SAMPLE_DOCUMENTS_DESC 				 = COLLECTION.new TextLiteral ("bp_mongodb_sample_documents_desc", "Number of sample documents to be analyzed."); 

	/**
	 * Password parameter. Like the user group, it defines a name and a description but no default.
	 */
	public static final TextLiteral BP_PASSWORD_NAME      						     = COLLECTION.new TextLiteral ("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC      						     = COLLECTION.new TextLiteral ("bp_password_desc", "The MongoDB user's password on whose behalf the connection is being made.");

	/**
	 * A second driver-location group, beside the Java library directory group at the top. Each
	 * uses its own keys, so both can be looked up independently.
	 */
	public static final TextLiteral BP_MONGODB_DRIVER_DIR_NAME                    = COLLECTION.new TextLiteral ("bp_mongodb_driver_dir_name", "MongoDB driver location");
	public static final TextLiteral BP_MONGODB_DRIVER_DIR_DESC                    = COLLECTION.new TextLiteral ("bp_mongodb_driver_dir_desc", "A directory containing the JAR files neccessary to access MongoDB.");
	public static final TextLiteral BP_MONGODB_DRIVER_DIR_DEFAULT                 = COLLECTION.new TextLiteral ("bp_mongodb_driver_dir_default", "???");

	/**
	 * SSL switch, with no default literal. Its description states that the bridge accepts any
	 * server certificate, and that stricter validation needs JVM system properties passed with -j
	 * in the Miscellaneous parameter.
	 */
	public static final TextLiteral BP_USE_SSL_NAME       						     = COLLECTION.new TextLiteral ("bp_use_ssl_name", "Use SSL protocol to connect");
	public static final TextLiteral BP_USE_SSL_DESC       						     = COLLECTION.new TextLiteral ("bp_use_ssl_desc", "Set this parameter to True when the MongoDB server uses TLS/SSL to encrypt MongoDB's network traffic.\n\nMongoDB uses SSL to encrypt connections between the server and clients. It does not use it for authenticating and authorizing clients. It is the responsibility of the server to employ a valid certificate. The ${BridgeLib.import_bridge_name} accepts any server SSL certificate.\n\nIf you need to ensure that the ${BridgeLib.import_bridge_name} is able to validate the SSL certificate presented by the server you need to set several JVM system properties using the -j option in the Miscellaneous parameter according to:\nhttp://mongodb.github.io/mongo-java-driver/3.0/driver/reference/connecting/ssl/");

	/**
	 * Defaults for the host, driver version and authentication mode are gathered here, apart from
	 * their name and description literals. They are linked to their groups only by their constant
	 * and key names.
	 */
	public static final TextLiteral BP_MONGODB_URL_DEFAULT         			         = COLLECTION.new TextLiteral ("bp_mongodb_url_default", "jdbc:hive2://hostname:portNumber/");
	/**
	 * The driver version default is the text "None".
	 */
	public static final TextLiteral BP_DRIVER_DEFAULT                                = COLLECTION.new TextLiteral ("bp_driver_default", "None");
	public static final TextLiteral BP_AUTH_MODE_DEFAULT                             = COLLECTION.new TextLiteral ("bp_auth_mode_default", "None");	

	/**
	 * Connection failure message with two numbered slots: by its wording, {0} takes the URL and
	 * {1} the failure text, so callers must supply the arguments in that order.
	 */
	public static final TextLiteral MSG_CONNECTION_FAILED 						     = COLLECTION.new TextLiteral ("msg_connection_failed", "Connection to the MongoDB (with URL {0}) failed: {1}");
	/**
	 * Debug message with one slot, {0}, for the server the connection reached.
	 */
	public static final TextLiteral DBG_CONNECTED 								     = COLLECTION.new TextLiteral ("dbg_connected", "Connected to the MongoDB server '{0}'.");
	/**
	 * One slot, {0}, names the kind of list that could not be loaded, so the same text serves for
	 * more than one kind of list.
	 */
	public static final TextLiteral MSG_SCHEMAS_LIST_LOAD_FAILED                     = COLLECTION.new TextLiteral ("msg_schemas_list_load_failed", "Could not load {0} list.");
}
//=====================================================================================================================
