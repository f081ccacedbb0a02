/*
 * Declares the user-facing texts of the Apache Sqoop script import bridge as one collection of
 * keyed literals. A private constructor builds one shared instance under the name
 * "ApacheSqoopImport". Every constant is created as an inner TextLiteral of that instance and
 * pairs a lowercase key with default English text. Message texts carry indexed placeholders such
 * as {0} that are filled in order with the values passed when the message is produced.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
* Text literals of the Apache Sqoop import bridge
*/
public class ApacheSqoopImportLiterals extends TextLiteralCollection {
    
    /**
     * Private, so the static COLLECTION below is the only instance and all literals attach to it.
     */
    private ApacheSqoopImportLiterals() {
        super("ApacheSqoopImport");
    }
    
    /**
     * Must stay above every TextLiteral field: static initializers run in textual order, so a
     * literal declared earlier would see COLLECTION as null and fail with a NullPointerException
     * when the class loads.
     */
    private static TextLiteralCollection COLLECTION = new ApacheSqoopImportLiterals();
    
public static final TextLiteral BRIDGE_SPEC_APACHESQOOP_IMPORT_DESCRIPTION   = COLLECTION.new TextLiteral("bridge_spec_apachesqoop_import_description", "IMPORTING FROM APACHE SQOOP SCRIPTS");

/**
 * Name, description and default literals for one parameter follow the BP_<PARAMETER>_NAME, _DESC
 * and _DEFAULT pattern, and the keys follow the same pattern in lowercase.
 */
public static final TextLiteral BP_SCRIPT_DIR_PATH_NAME                   = COLLECTION.new TextLiteral("bp_script_dir_path_name", "Directory");
public static final TextLiteral BP_SCRIPT_DIR_PATH_DESC                   = COLLECTION.new TextLiteral("bp_script_dir_path_desc", "Select a directory that contains Sqoop scripts to import");
public static final TextLiteral BP_SCRIPT_DIR_PATH_DEFAULT                = COLLECTION.new TextLiteral("bp_script_dir_path_default", "");

public static final TextLiteral BP_SCRIPT_FILE_FILTER_NAME                = COLLECTION.new TextLiteral("bp_script_file_filter_name", "File Filter");
/**
 * Java escaping halves the backslashes, so the user sees '.*\.sql' and '-\.tar\.gz', and the
 * embedded \" becomes a plain double quote around my file.sql.
 */
public static final TextLiteral BP_SCRIPT_FILE_FILTER_DESC                = COLLECTION.new TextLiteral("bp_script_file_filter_desc", "Specify a search filter for files. Use regular expressions in java format if needed (e.g. '.*\\.sql'). Multiple conditions can be defined by using a space as a separator (e.g. 'file1 file2'). The condition must be escaped with double quotes if it contains any spaces inside (e.g. \"my file.sql\"). Negation can be defined with the preceeding dash character (e.g. '-\\.tar\\.gz').");
public static final TextLiteral BP_SCRIPT_FILE_FILTER_DEFAULT             = COLLECTION.new TextLiteral("bp_script_file_filter_default", "");

public static final TextLiteral BP_MISCELLANEOUS_NAME                     = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
/**
 * Each \n is a line break in the shown help, and c:\\values.txt appears as c:\values.txt; the -p
 * example turns table 'country' under '/user/cloudera' into '/user/cloudera/country'.
 */
public static final TextLiteral BP_MISCELLANEOUS_DESC                     = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Specify miscellaneous options identified with a -letter and value.\n\nFor example, -s c:\\values.txt -e UTF-16\nor\n-p /user/cloudera\n\n-s: path to a file that resolves Shell parameters. This parameter can be used to define a path to the key/value pair file that will be used to preprocess the script files and replace Shell parameters with the actual values. The file must have the following format:\nkey1:value1\nkey2:value2\n-e: encoding. This value will be used to load text from the specified script files. By default, UTF-8 will be used. Here are some other possible values: UTF-16, UTF-16BE, US-ASCII.\n-p: HDFS parent for table destination. The value will be used to form target directory path when Sqoop arguments --target-dir and --warehouse-dir are not specified.\nFor example, if imported table is 'country' and the parameter is '-p /user/cloudera' then target directory will be '/user/cloudera/country'\n-pppd. enables the DI/ETL post-processor processing of DI/ETL designs in order to create the design connections and connection data sets.");

/**
 * {0} receives the directory text, which can be empty when no directory was entered.
 */
public static final TextLiteral ERR_MISSING_REQUIRED_DIRECTORY            = COLLECTION.new TextLiteral("err_missing_required_directory", "Could not find required directory: {0}");
/**
 * {0} is the rejected encoding name.
 */
public static final TextLiteral WRN_UNSUPPORTED_ENCODING                  = COLLECTION.new TextLiteral("wrn_unsupported_encoding", "Encoding '{0}' is not supported. Default value 'UTF-8' will be used instead.");
public static final TextLiteral ERR_FAILED_LOAD_FILE                      = COLLECTION.new TextLiteral("err_failed_load_file", "Failed to access/read file: '{0}'");
public static final TextLiteral ERR_FILE_CORRUPTED                        = COLLECTION.new TextLiteral("err_file_corrupted", "File '{0}' is either corrupted or not supported.");
/**
 * Holds only the error detail in {0}, so it is shown together with the file name message above it.
 */
public static final TextLiteral DBG_FILE_CORRUPTED                        = COLLECTION.new TextLiteral("dbg_file_corrupted", "Error: '{0}'.");

public static final TextLiteral DBG_SUBSTITUTIONS                         = COLLECTION.new TextLiteral("dbg_substitutions", "The following substitutions took place: '{0}'");
public static final TextLiteral DBG_PROCESSING_FILE                       = COLLECTION.new TextLiteral("dbg_processing_file", "Processing file '{0}'...");
public static final TextLiteral STS_PROCESSING_DIRECTORY                  = COLLECTION.new TextLiteral("sts_processing_directory", "Processing directory '{0}'...");
public static final TextLiteral STS_PARSING_OPERATIONS                    = COLLECTION.new TextLiteral("sts_parsing_operations", "Loaded {0} script files. Parsing operations...");
/**
 * Two placeholders in order: {0} is the tool name, {1} is the script.
 */
public static final TextLiteral WRN_UNSUPPORTED_TOOL                      = COLLECTION.new TextLiteral("wrn_unsupported_tool", "The Sqoop tool '{0}' is not supported. Script '{1}'");
public static final TextLiteral WRN_WAREHOUSE_NOT_SPECIFIED               = COLLECTION.new TextLiteral("wrn_warehouse_not_specified", "HDFS parent for table destination not specified. Table '{0}'. Script '{1}'");
/**
 * Three placeholders in order: the argument, the tool that received it, then the script.
 */
public static final TextLiteral WRN_UNSUPPORTED_ARGUMENT                  = COLLECTION.new TextLiteral("wrn_unsupported_argument", "The Sqoop argument '{0}' is not supported in tool '{1}'. Script '{2}' is invalid");

}
