/*
 * Declares, as constants, the option texts of the HDFS import bridge. Each text is built against
 * one shared collection under a lowercase key that mirrors the constant's name. Most options come
 * as a name, description and default triple; the principal, username and key provider options have
 * no default literal.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text literals of the Apache HDFS import bridge (collection "ApacheHDFS"): the names,
 * descriptions and default values of its options (MBI_HDFS).
 */
public class ApacheHDFSLiterals extends TextLiteralCollection {
	/**
	 * Private so that the only instance is the one built for COLLECTION; the string passed up is
	 * the collection's name.
	 */
	private ApacheHDFSLiterals()
		{ super("ApacheHDFS"); }

	/**
	 * Must stay above the literals. Static fields initialize in textual order and each
	 * COLLECTION.new needs a non-null outer instance, so declaring it later would throw a
	 * NullPointerException while the class loads.
	 */
	private static TextLiteralCollection COLLECTION = new ApacheHDFSLiterals();

	public final static TextLiteral BP_HADOOP_DRIVER_DIR_NAME = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_name", "Hadoop client location");
	/**
	 * The text states that an empty folder means the libraries that come with the bridge, which
	 * matches the empty default declared just after it.
	 */
	public final static TextLiteral BP_HADOOP_DRIVER_DIR_DESC = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_desc",
			"The folder of the Hadoop client libraries (jar files); empty for the libraries that come with the bridge.");
	public final static TextLiteral BP_HADOOP_DRIVER_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_default", "");

	public final static TextLiteral BP_HADOOP_HADOOP_SERVER_NAME = COLLECTION.new TextLiteral("bp_hadoop_hadoop_server_name", "NameNode URI");
	/**
	 * The text says that either this URI or the configuration files directory must be given; both
	 * defaults are empty, so neither is chosen here.
	 */
	public final static TextLiteral BP_HADOOP_HADOOP_SERVER_DESC = COLLECTION.new TextLiteral("bp_hadoop_hadoop_server_desc",
			"The URI of the HDFS NameNode, e.g. hdfs://namenode:8020. Either it or the configuration files directory must be given.");
	public final static TextLiteral BP_HADOOP_HADOOP_SERVER_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_hadoop_server_default", "");

	public final static TextLiteral BP_HDFS_CONFIG_DIR_NAME = COLLECTION.new TextLiteral("bp_hdfs_config_dir_name", "Configuration files directory");
	public final static TextLiteral BP_HDFS_CONFIG_DIR_DESC = COLLECTION.new TextLiteral("bp_hdfs_config_dir_desc",
			"The folder holding the cluster's core-site.xml and hdfs-site.xml.");
	public final static TextLiteral BP_HDFS_CONFIG_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hdfs_config_dir_default", "");

	public final static TextLiteral BP_KERBEROS_KEYTAB_FILE_NAME = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_name", "Keytab file");
	public final static TextLiteral BP_KERBEROS_KEYTAB_FILE_DESC = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_desc",
			"The Kerberos keytab file of the principal, on a cluster that uses Kerberos authentication.");
	public final static TextLiteral BP_KERBEROS_KEYTAB_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_default", "");

	/**
	 * Unlike the options above, this option and the two that follow declare only a name and a
	 * description, with no default literal.
	 */
	public final static TextLiteral BP_KERBEROS_USER_NAME = COLLECTION.new TextLiteral("bp_kerberos_user_name", "Principal");
	public final static TextLiteral BP_KERBEROS_USER_DESC = COLLECTION.new TextLiteral("bp_kerberos_user_desc",
			"The Kerberos principal that logs in with the keytab file, e.g. user@EXAMPLE.COM.");

	public final static TextLiteral BP_KERBEROS_USER_PROXY_NAME = COLLECTION.new TextLiteral("bp_kerberos_user_proxy_name", "Username");
	public final static TextLiteral BP_KERBEROS_USER_PROXY_DESC = COLLECTION.new TextLiteral("bp_kerberos_user_proxy_desc",
			"The user the files are read as; empty for the user of the bridge's process (or the principal).");

	public final static TextLiteral BP_ENCRYPT_KEY_NAME = COLLECTION.new TextLiteral("bp_encrypt_key_name", "HDFS encryption key provider (KMS)");
	public final static TextLiteral BP_ENCRYPT_KEY_DESC = COLLECTION.new TextLiteral("bp_encrypt_key_desc",
			"The URI of the key provider of encrypted zones, e.g. kms://http@kms-host:9600/kms.");

	public final static TextLiteral BP_HDFS_ROOT_FOLDER_NAME = COLLECTION.new TextLiteral("bp_hdfs_root_folder_name", "Root directories");
	public final static TextLiteral BP_HDFS_ROOT_FOLDER_DESC = COLLECTION.new TextLiteral("bp_hdfs_root_folder_desc",
			"The folders of the file system to import.");
	/**
	 * The root folder is the only option here with a non-empty default: the file system root.
	 */
	public final static TextLiteral BP_HDFS_ROOT_FOLDER_DEFAULT = COLLECTION.new TextLiteral("bp_hdfs_root_folder_default", "/");

	public final static TextLiteral BP_HADOOP_PROPERTIES_NAME = COLLECTION.new TextLiteral("bp_hadoop_properties_name", "Hadoop properties");
	public final static TextLiteral BP_HADOOP_PROPERTIES_DESC = COLLECTION.new TextLiteral("bp_hadoop_properties_desc",
			"Hadoop configuration properties as name=value pairs.");
	public final static TextLiteral BP_HADOOP_PROPERTIES_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_properties_default", "");

	public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text is a ${FileMetadataCommonImport.bp_miscellaneous_desc} reference to a key of
	 * another collection instead of a written description.
	 */
	public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${FileMetadataCommonImport.bp_miscellaneous_desc}");
	public final static TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
}
