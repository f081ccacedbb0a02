/*
 * Declares, as static constants, the ten configuration options an HDFS bridge offers. Each is a
 * BridgeOptionLiteral built from a display label, a value type, and a name, description and
 * default taken from ApacheHDFSLiterals. The two location options, for the Hadoop client and the
 * configuration files, are typed DIRECTORY, and the other eight are STRING. Three options
 * (principal, username and encryption key provider) pass null as their default. The driver
 * directory, NameNode URI and root directories also expose their default on its own as a
 * TextLiteral constant. No state changes after class initialization, and no call order is needed
 * beyond reading the constants.
 */
package MITI.messages.MIRApacheHDFS;

import MITI.literals.ApacheHDFSLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.TextLiteralCollection.TextLiteral;

/**
 * Holds only static members, created once and in declaration order when the class is first
 * initialized. Each option reads its strings straight from ApacheHDFSLiterals rather than from the
 * *_DEFAULT constants declared here.
 */
public class MBI_HDFS {

	/**
	 * Fixed identifier for this group of options, readable only through prefix().
	 */
	private static final String PREFIX = "ApacheHDFS";

	/**
	 * Returns the same constant string on every call, with no computation or side effect.
	 */
	public static String prefix()  { return(PREFIX); }

	//-------------------------------------------------------------------------
	// Bridge property: BP_HADOOP_DRIVER_DIR
	//-------------------------------------------------------------------------

	public static final TextLiteral BP_HADOOP_DRIVER_DIR_DEFAULT = ApacheHDFSLiterals.BP_HADOOP_DRIVER_DIR_DEFAULT;

	/**
	 * Directory-typed option whose default is the same literal exposed as
	 * BP_HADOOP_DRIVER_DIR_DEFAULT, since both fields read one ApacheHDFSLiterals field. Changing
	 * the default there changes both at once.
	 */
	public static final BridgeOptionLiteral BP_HADOOP_DRIVER_DIR =
			new BridgeOptionLiteral
				(
					/* text         */	"Hadoop client location",
					/* type         */	BridgeOptionType.DIRECTORY,
					/* name         */	ApacheHDFSLiterals.BP_HADOOP_DRIVER_DIR_NAME,
					/* description  */	ApacheHDFSLiterals.BP_HADOOP_DRIVER_DIR_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_HADOOP_DRIVER_DIR_DEFAULT
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_HADOOP_HADOOP_SERVER
	//-------------------------------------------------------------------------

	public static final TextLiteral BP_HADOOP_HADOOP_SERVER_DEFAULT = ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_DEFAULT;

	/**
	 * String-typed option whose default also comes from the literal behind
	 * BP_HADOOP_HADOOP_SERVER_DEFAULT, so the two stay equal without extra code. The STRING type
	 * here is the only format information this class gives for the URI.
	 */
	public static final BridgeOptionLiteral BP_HADOOP_HADOOP_SERVER =
			new BridgeOptionLiteral
				(
					/* text         */	"NameNode URI",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_NAME,
					/* description  */	ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_HADOOP_HADOOP_SERVER_DEFAULT
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_HDFS_CONFIG_DIR
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_HDFS_CONFIG_DIR =
			new BridgeOptionLiteral
				(
					/* text         */	"Configuration files directory",
					/* type         */	BridgeOptionType.DIRECTORY,
					/* name         */	ApacheHDFSLiterals.BP_HDFS_CONFIG_DIR_NAME,
					/* description  */	ApacheHDFSLiterals.BP_HDFS_CONFIG_DIR_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_HDFS_CONFIG_DIR_DEFAULT
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_KERBEROS_KEYTAB_FILE
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_KERBEROS_KEYTAB_FILE =
			new BridgeOptionLiteral
				(
					/* text         */	"Keytab file",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_KERBEROS_KEYTAB_FILE_NAME,
					/* description  */	ApacheHDFSLiterals.BP_KERBEROS_KEYTAB_FILE_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_KERBEROS_KEYTAB_FILE_DEFAULT
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_KERBEROS_USER
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_KERBEROS_USER =
			new BridgeOptionLiteral
				(
					/* text         */	"Principal",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_KERBEROS_USER_NAME,
					/* description  */	ApacheHDFSLiterals.BP_KERBEROS_USER_DESC,
					/* default value*/	null
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_KERBEROS_USER_PROXY
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_KERBEROS_USER_PROXY =
			new BridgeOptionLiteral
				(
					/* text         */	"Username",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_KERBEROS_USER_PROXY_NAME,
					/* description  */	ApacheHDFSLiterals.BP_KERBEROS_USER_PROXY_DESC,
					/* default value*/	null
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_ENCRYPT_KEY
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_ENCRYPT_KEY =
			new BridgeOptionLiteral
				(
					/* text         */	"HDFS encryption key provider (KMS)",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_ENCRYPT_KEY_NAME,
					/* description  */	ApacheHDFSLiterals.BP_ENCRYPT_KEY_DESC,
					/* default value*/	null
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_HDFS_ROOT_FOLDER
	//-------------------------------------------------------------------------

	public static final TextLiteral BP_HDFS_ROOT_FOLDER_DEFAULT = ApacheHDFSLiterals.BP_HDFS_ROOT_FOLDER_DEFAULT;

	/**
	 * The label speaks of directories in the plural, yet the option holds one STRING value, and
	 * how several entries are written inside it is not fixed in this class. Its default again
	 * matches BP_HDFS_ROOT_FOLDER_DEFAULT, because both read the same ApacheHDFSLiterals field.
	 */
	public static final BridgeOptionLiteral BP_HDFS_ROOT_FOLDER =
			new BridgeOptionLiteral
				(
					/* text         */	"Root directories",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_HDFS_ROOT_FOLDER_NAME,
					/* description  */	ApacheHDFSLiterals.BP_HDFS_ROOT_FOLDER_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_HDFS_ROOT_FOLDER_DEFAULT
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_HADOOP_PROPERTIES
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_HADOOP_PROPERTIES =
			new BridgeOptionLiteral
				(
					/* text         */	"Hadoop properties",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_HADOOP_PROPERTIES_NAME,
					/* description  */	ApacheHDFSLiterals.BP_HADOOP_PROPERTIES_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_HADOOP_PROPERTIES_DEFAULT
				);

	//-------------------------------------------------------------------------
	// Bridge property: BP_MISCELLANEOUS
	//-------------------------------------------------------------------------

	public static final BridgeOptionLiteral BP_MISCELLANEOUS =
			new BridgeOptionLiteral
				(
					/* text         */	"Miscellaneous",
					/* type         */	BridgeOptionType.STRING,
					/* name         */	ApacheHDFSLiterals.BP_MISCELLANEOUS_NAME,
					/* description  */	ApacheHDFSLiterals.BP_MISCELLANEOUS_DESC,
					/* default value*/	ApacheHDFSLiterals.BP_MISCELLANEOUS_DEFAULT
				);

}
