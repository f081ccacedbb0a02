/*
 * Holds the user-facing text of the DDL script export bridge in one collection named
 * DdlScriptExport. It covers per-database bridge descriptions, parameter names and descriptions,
 * and error, warning and progress messages. Each constant is an inner TextLiteral created on
 * COLLECTION with a lookup key and default text. ${BridgeLib.…} placeholders refer to literals of
 * another collection, and {0} marks a message argument. Because the constructor is private,
 * COLLECTION is the only instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Literals for DDL Script export bridge.
 */
public class DdlScriptExportLiterals extends TextLiteralCollection
{
  /** Constructor */
  private DdlScriptExportLiterals()
  {
    // The name passed to the superclass identifies this collection; other collections'
    // placeholders use such names as prefixes, like BridgeLib here.
    super("DdlScriptExport");
  }

  /**
   * Static fields initialise in textual order, so COLLECTION must stay above every literal. Moved
   * below them, each COLLECTION.new would run on a null reference and class loading would fail.
   */
  private static TextLiteralCollection COLLECTION = new DdlScriptExportLiterals();

  // bridge specifications
  public static final TextLiteral BRIDGE_SPEC_DDL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddl_export_description", 
    "This ${BridgeLib.import_bridge_name} generates SQL DDL.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");
  /**
   * Every description follows one template: an opening sentence naming the target database, then
   * the requirements, FAQ, limitations and support headers from BridgeLib, with n/a under
   * requirements and FAQ.
   */
  public static final TextLiteral BRIDGE_SPEC_DDLHIVEQL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlhiveql_export_description", 
    "This ${BridgeLib.import_bridge_name} generates HiveQL DDL for the HIVE database.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");
  public static final TextLiteral BRIDGE_SPEC_DDLMICROSOFTSQLSERVER_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlmicrosoftsqlserver_export_description", 
    "This ${BridgeLib.import_bridge_name} generates SQL DDL for the Microsoft SQL Server database.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");
  public static final TextLiteral BRIDGE_SPEC_DDLMYSQL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlmysql_export_description", 
    "This ${BridgeLib.import_bridge_name} generates SQL DDL for the MySQL database.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");
  public static final TextLiteral BRIDGE_SPEC_DDLORACLE_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddloracle_export_description", 
    "This ${BridgeLib.import_bridge_name} generates SQL DDL for the Oracle database.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");
  public static final TextLiteral BRIDGE_SPEC_DDLPOSTGRESQL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlpostgresql_export_description", 
    "This ${BridgeLib.import_bridge_name} generates SQL DDL for the PostgreSQL database.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");
  public static final TextLiteral BRIDGE_SPEC_DDLTERADATA_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlteradata_export_description", 
    "This ${BridgeLib.import_bridge_name} generates SQL DDL for the Teradata database.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n" + 
    " \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    "${BridgeLib.bridge_spec_common_support_header}");

  // bridge parameters
  public static final TextLiteral BP_DDL_FILE_NAME = COLLECTION.new TextLiteral("bp_ddl_file_name",
    "File");
  /**
   * This description names only the .sql and .ddl extensions.
   */
  public static final TextLiteral BP_DDL_FILE_DESC = COLLECTION.new TextLiteral("bp_ddl_file_desc",
    "The generated SQL DDL file which must have a '.sql' or '.ddl' extension.");
  
  /**
   * Script language parameter; its enumerated choices follow, one per supported target database.
   */
  public static final TextLiteral BP_LANGUAGE_NAME = COLLECTION.new TextLiteral("bp_language_name", 
    "Script language");
  public static final TextLiteral BP_LANGUAGE_DESC = COLLECTION.new TextLiteral("bp_language_desc", 
    "The generated SQL DDL database language");
  /**
   * There are six language choices: Oracle, Hive, Teradata, SQLServer, PostgreSQL and MySQL, each
   * with a description literal above.
   */
  public static final TextLiteral BP_LANGUAGE_ENUM_ORACLE = COLLECTION.new TextLiteral("bp_language_enum_oracle", 
    "Oracle");
  public static final TextLiteral BP_LANGUAGE_ENUM_HIVE = COLLECTION.new TextLiteral("bp_language_enum_hive", 
    "Hive");
  public static final TextLiteral BP_LANGUAGE_ENUM_TERADATA = COLLECTION.new TextLiteral("bp_language_enum_teradata", 
    "Teradata");
  public static final TextLiteral BP_LANGUAGE_ENUM_SQLSERVER = COLLECTION.new TextLiteral("bp_language_enum_sqlserver", 
    "SQLServer");
  public static final TextLiteral BP_LANGUAGE_ENUM_POSTGRESQL = COLLECTION.new TextLiteral("bp_language_enum_postgresql", 
    "PostgreSQL");
  public static final TextLiteral BP_LANGUAGE_ENUM_MYSQL = COLLECTION.new TextLiteral("bp_language_enum_mysql", 
    "MySQL");
  public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name",
    "Miscellaneous");
  /**
   * Documents two options: -e for the text encoding, UTF-8 by default, and -p for the warehouse
   * path, /user/hive/warehouse by default. Each comes with examples.
   */
  public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
    "${BridgeLib.bp_misc_common_intro}\n\n${BridgeLib.bp_misc_common_general_header}\n\n-e <encoding>\n" +
    "This value will be used to load text from the specified script files. " +
    "By default, UTF-8 will be used. E.g. \n-e UTF-16\n-e UTF-16BE\n-e US-ASCII\n-e ISO-8859-1\n\n" +
    "-p <warehouse path>\nWarehouse path. /user/hive/warehouse by default. E.g.\n-p /user/hive/temp");

  // errors
  public static final TextLiteral ERR_MISSING_REQUIRED_FILE = COLLECTION.new TextLiteral("err_missing_required_file",
    "Could not find required file: {0}");
  
  /**
   * {0} is the file that could not be written.
   */
  public static final TextLiteral ERR_FAILED_WRITE_FILE = COLLECTION.new TextLiteral("err_failed_write_file", 
    "Failed to write to file: '{0}'");
  
  /**
   * Pairs with the -e option: {0} is the rejected encoding name, and the text states the UTF-8
   * fallback.
   */
  public static final TextLiteral WRN_UNSUPPORTED_ENCODING = COLLECTION.new TextLiteral("wrn_unsupported_encoding", 
    "Encoding '{0}' is not supported. Default value 'UTF-8' will be used instead.");
  
  /**
   * Progress message; {0} is the file being loaded.
   */
  public static final TextLiteral MSG_LOADING_METADATA_START = COLLECTION.new TextLiteral("msg_loading_metadata_start",
    "Loading metadata from file '{0}' started.");

  /**
   * Error for a path that names a directory; {0} is that path.
   */
  public static final TextLiteral ERR_FILE_IS_DIR = COLLECTION.new TextLiteral("err_file_is_dir",
    "It is directory '{0}'");
  
  /**
   * Error for a path that names a system file; {0} is that path.
   */
  public static final TextLiteral ERR_FILE_IS_SYSTEM = COLLECTION.new TextLiteral("err_file_is_system",
    "The file is system '{0}'");
}
