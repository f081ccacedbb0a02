/*
 * Holds the user-facing text for one import bridge as named, keyed literals. These are a bridge
 * description, the labels, help text and starting values for its connection and scope parameters,
 * and the warning, debug and progress messages it reports. A single private instance, COLLECTION,
 * is built first under the collection name passed to the superclass. Each public constant is then
 * created as an inner TextLiteral bound to that instance, pairing a key with its default English
 * text. Every key is its constant's own name in lower case, so no two constants here share a key;
 * keep that pattern when adding literals.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclassing the base collection lets each literal below be created as an inner instance of it
 * through the qualified COLLECTION.new syntax; the class adds no methods of its own.
 */
public class OracleDataIntegratorImportLiterals extends TextLiteralCollection {
  /**
   * Private, so COLLECTION is the only instance, and other code reaches these texts only through
   * the static constants.
   */
  private OracleDataIntegratorImportLiterals() {
    // This string is the collection's own name; renaming it changes none of the keys, which are
    // the first argument of each constant below.
    super("OracleDataIntegratorImport");
  }
  /**
   * Must stay above every constant: static fields initialize in textual order. If this line moved
   * below a constant, COLLECTION would still be null when that constant's COLLECTION.new
   * TextLiteral(...) ran, and class initialization would fail with a NullPointerException. The
   * field is not final; each literal keeps the enclosing instance it was created with, so
   * reassigning COLLECTION later would not move existing literals to another collection.
   */
  private static TextLiteralCollection COLLECTION = new OracleDataIntegratorImportLiterals();


  /**
   * The bridge description is built by concatenating sections. Its section headings and the
   * bridge's own name come from ${BridgeLib....} references rather than literal wording, so that
   * text is not edited here. Path samples double each backslash because Java turns \\ into one \
   * in the string, and quoted status names use \" for the same reason. A single backslash before a
   * letter would be read as an escape sequence and would change or break the text.
   */
  public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR_IMPORT_DESCRIPTION
    = COLLECTION.new TextLiteral("bridge_spec_oracledataintegrator_import_description", "This ${BridgeLib.import_bridge_name} imports models and mappings from an Oracle Data Integrator work repository.\n\n"
      + "${BridgeLib.bridge_spec_common_requirements_header}\n"
      + "The ${BridgeLib.import_bridge_name} relies on the Oracle Data Integrator java API to import metadata.  Therefore, the Oracle Data Integrator tool must be properly installed and accessible from the machine executing this ${BridgeLib.import_bridge_name}.\n"
      + "This ${BridgeLib.import_bridge_name} does not supports odiref for ODI v12c.\n\n"
      + "${BridgeLib.bridge_spec_common_faq_header}\n"
      + "\n"
      + "Q: What are the configuration steps required for External Authentication (against an LDAP server) ?\n"
      + "A: Make sure the External Authentication mode is correctly configured for the ODI tool, then copy the files jps-config.xml and cwallet.sso to folder /MetaIntegration/bin/config/. "
      + "Templates of the jps-config.xml and cwallet.sso files are located in the ODI installation folder (/Oracle_ODI1/modules/oracle.jps_11.1.1/client_config).\n"
      + "Please refer to the Oracle documentation for details:\n"
      + "http://www.oracle.com/webfolder/technetwork/tutorials/obe/fmw/odi/odi_11g/odi_external_authentication/odi_external_authentication.htm\n"
      + "\n"
      + "Q: Why are there \"NOT_MAPPED_PHYSICALLY\" under Connections?\n"
      + "A: The 'NOT_MAPPED_PHYSICALLY' is a special name for a database schema in the situation when the Logical schema is not mapped to the Physical schema. "
      + "In this case, we can't create a physical database with the real name and use this default name.\n"
      + "\n"
      + "${BridgeLib.bridge_spec_common_limitations_header}\n"
      + "n/a\n\n"
      + "${BridgeLib.bridge_spec_common_support_header}\n"
      + "\n"
      + "Q: How do I provide metadata to the support team in order to reproduce an issue?\n"
      + "A: In order to reproduce an issue, a backup of both the master and work repositories must be created. Instructions are available as part of the ODI documentation:\n"
      + "- Backup Master Repository: http://docs.oracle.com/cd/E21764_01/integrate.1111/e12643/export_import.htm#autoId10\n"
      + "- Backup Work Repository: http://docs.oracle.com/cd/E21764_01/integrate.1111/e12643/export_import.htm#autoId12\n"
      + "\n"
      + "Q: How do I validate the ODI Home directory (Oracle Home path) ?\n"
      + "A: The directory structure depends from ODI version and contains many subfolders and many files, but we can check the directory structure using few files from list below:\n"
      + "\n"
      + "For ODI 11 the root folder contains at least that 23 folders and 170 files.\n"
      + "[Oracle Home path]\\modules\\oracle.jps_11.1.1\\jps-api.jar\n"
      + "[Oracle Home path]\\modules\\oracle.jdbc_11.1.1\\ojdbc6dms.jar\n"
      + "[Oracle Home path]\\modules\\oracle.idm_11.1.1\\identitystore.jar\n"
      + "[Oracle Home path]\\oracledi.sdk\\lib\\odi-core.jar\n"
      + "[Oracle Home path]\\setup\\manual\\oracledi-sdk\\oracle.odi-sdk-jse_11.1.1.jar\n"
      + "\n"
      + "For ODI 12.1.3 the root folder contains at least that 213 folders and 2461 files.\n"
      + "[Oracle Home path]\\odi\\sdk\\lib\\oracle.odi-sdk-jse_12.1.3.jar\n"
      + "[Oracle Home path]\\oracle_common\\modules\\oracle.security-api_12.1.3.jar\n"
      + "[Oracle Home path]\\oracle_common\\modules\\oracle.jps_12.1.3\\jps-api.jar\n"
      + "[Oracle Home path]\\oracle_common\\modules\\oracle.jdbc_12.1.0\\ojdbc6.jar\n"
      + "[Oracle Home path]\\oracle_common\\modules\\oracle.ldap_12.1.3\\ldapjclnt11.jar");


  /**
   * Parameter literals come in groups sharing a prefix: _NAME is the short label, _DESC the help
   * text and _DEFAULT the starting value. The driver class group is the first; its help asks for a
   * fully qualified class name, package included.
   */
  public static final TextLiteralCollection.TextLiteral BP_DRIVER_CLASS_NAME
    = COLLECTION.new TextLiteral("bp_driver_class_name", "Driver Name");

  public static final TextLiteralCollection.TextLiteral BP_DRIVER_CLASS_DESC
    = COLLECTION.new TextLiteral("bp_driver_class_desc", "Driver Name to connect to master repository database. The full name (including the package name) of the class should be specified, e.g.\n"
      + "\n"
      + "'Oracle'\n"
      + "oracle.jdbc.OracleDriver\n"
      + "\n"
      + "'SQLServer'\n"
      + "sun.jdbc.odbc.JdbcOdbcDriver\n"
      + "\n"
      + "'IBM DB2 8.1 Net driver'\n"
      + "COM.ibm.db2.jdbc.net.DB2Driver");

  /**
   * Same class name as the first example in BP_DRIVER_CLASS_DESC; edit both together so the help
   * keeps matching the default.
   */
  public static final TextLiteralCollection.TextLiteral BP_DRIVER_CLASS_DEFAULT
    = COLLECTION.new TextLiteral("bp_driver_class_default", "oracle.jdbc.OracleDriver");

  public static final TextLiteralCollection.TextLiteral BP_DRIVER_PATH_NAME
    = COLLECTION.new TextLiteral("bp_driver_path_name", "Driver path");

  /**
   * The help tells users to join several jar paths with semicolons in CLASSPATH style with no
   * spaces, e.g. a/x.jar;a/y.jar rather than a/x.jar ; a/y.jar.
   */
  public static final TextLiteralCollection.TextLiteral BP_DRIVER_PATH_DESC
    = COLLECTION.new TextLiteral("bp_driver_path_desc", "Driver Path to connect to the master repository database.\n"
      + "\n"
      + "When the driver uses multiple files and/or directories one can specify their paths using Java CLASSPATH format (semicolon-separated list), e.g.\n"
      + "\n"
      + "'Oracle'\n"
      + "<Drive Letter>/<Oracle Installation Directory>/app/oracle/product/11.2.0/dbhome_1/jdbc/lib/ojdbc6.jar\n"
      + "\n"
      + "'Teradata'\n"
      + "<driver_path>/tdgssconfig.jar;<driver_path>/tdgssjava.jar;<driver_path>/terajdbc4.jar \n"
      + "- Where driver_path is the path to these jar files and there NO SPACES around the semi-colons.\n"
      + "\n"
      + "'DB2'\n"
      + "<driver_path>/db2jcc.jar;<driver_path>/db2jcc_license_cu.jar\n"
      + "- Where driver_path is the path to these jar files and there NO SPACES around the semi-colons.\n"
      + "\n"
      + "'SyBase'\n"
      + "<driver_path>/jconn3d.jar;<driver_path>/jTDS3d.jar\n"
      + "- where driver_path is the path to these jar files and there NO SPACES around the semi-colons.");

  public static final TextLiteralCollection.TextLiteral BP_DRIVER_PATH_DEFAULT
    = COLLECTION.new TextLiteral("bp_driver_path_default", "");

  /**
   * The label reads as a home directory even though the constant name says SDK path; the help
   * below explains that the SDK is found inside it.
   */
  public static final TextLiteralCollection.TextLiteral BP_ODISDK_PATH_NAME
    = COLLECTION.new TextLiteral("bp_odisdk_path_name", "Oracle Home path");

  /**
   * After escaping, the path in this text reads \odi\sdk\lib. The help ties this directory to
   * version detection: the versioned SDK jar must be present under it.
   */
  public static final TextLiteralCollection.TextLiteral BP_ODISDK_PATH_DESC
    = COLLECTION.new TextLiteral("bp_odisdk_path_desc", "The Oracle home directory where ODI Studio and SDK are installed. The SDK is used to read the ODI metadata. The directory should have 'odi' and 'oracle_common' sub-directories. The \\odi\\sdk\\lib\\oracle.odi-sdk-jse_[VERSION].jar file must be present. It is used to identify the ODI version and load dependent libraries.");

  public static final TextLiteralCollection.TextLiteral BP_ODISDK_PATH_DEFAULT
    = COLLECTION.new TextLiteral("bp_odisdk_path_default", "");

  /**
   * The URL group follows the same NAME, DESC and DEFAULT pattern as the driver groups above.
   */
  public static final TextLiteralCollection.TextLiteral BP_URL_JDBC_NAME
    = COLLECTION.new TextLiteral("bp_url_jdbc_name", "URL");

  /**
   * The help lists one sample URL per driver label. Two entries share the same 'Oracle Thin'
   * label, one using host:port:SID and one using a descriptor form, so labels in this text are not
   * unique.
   */
  public static final TextLiteralCollection.TextLiteral BP_URL_JDBC_DESC
    = COLLECTION.new TextLiteral("bp_url_jdbc_desc", "Driver URL to connect to the master repository's database.\n"
      + "URL is driver and database dependent.\n"
      + " \n"
      + "'SQLServer'\n"
      + "jdbc:odbc:YOUR_DSN\n"
      + "\n"
      + "'IBM DB2 8.1 Net'\n"
      + "jdbc:db2://COMPUTER_NAME_OR_IP:6789/DATABASE_NAME\n"
      + "\n"
      + "'IBM DB2 8.1 App'\n"
      + "jdbc:db2:DATABASE_NAME\n"
      + "\n"
      + "'Oracle Thin'\n"
      + "jdbc:oracle:thin:@COMPUTER_NAME_OR_IP:1521:ORACLE_SID\n"
      + "\n"
      + "'Oracle Thin'\n"
      + "jdbc:oracle:thin:@(description=(address=(host=DATABASE_HOST)(protocol=tcp)(port=1521))(connect_data=(sid=SID)))\n"
      + "\n"
      + "'NCR Teradata'\n"
      + "jdbc:odbc:YOUR_DSN\n"
      + "- When using the TeraDriver (native driver), jdbc:odbc:<DB_Server_Name> \n"
      + "\n"
      + "'MS Access'\n"
      + "jdbc:odbc:YOUR_DSN");

  /**
   * A template rather than a working URL: hostname, port and sid are words for the user to
   * replace. Its form matches the first thin-driver sample in BP_URL_JDBC_DESC and the driver in
   * BP_DRIVER_CLASS_DEFAULT.
   */
  public static final TextLiteralCollection.TextLiteral BP_URL_JDBC_DEFAULT
    = COLLECTION.new TextLiteral("bp_url_jdbc_default", "jdbc:oracle:thin:@hostname:port:sid");

  /**
   * The master repository credentials use two groups, user and password, each with NAME, DESC and
   * DEFAULT.
   */
  public static final TextLiteralCollection.TextLiteral BP_USER_MASTER_NAME
    = COLLECTION.new TextLiteral("bp_user_master_name", "Master Repository User");

  public static final TextLiteralCollection.TextLiteral BP_USER_MASTER_DESC
    = COLLECTION.new TextLiteral("bp_user_master_desc", "User name used to connect to Master Repository's Database.");

  public static final TextLiteralCollection.TextLiteral BP_USER_MASTER_DEFAULT
    = COLLECTION.new TextLiteral("bp_user_master_default", "");

  /**
   * The password label and help refer back to the user from the group above, so keep their wording
   * consistent.
   */
  public static final TextLiteralCollection.TextLiteral BP_PASSWORD_MASTER_NAME
    = COLLECTION.new TextLiteral("bp_password_master_name", "Master Repository Password");

  public static final TextLiteralCollection.TextLiteral BP_PASSWORD_MASTER_DESC
    = COLLECTION.new TextLiteral("bp_password_master_desc", "Password for specified Master Repository Database User.");

  public static final TextLiteralCollection.TextLiteral BP_PASSWORD_MASTER_DEFAULT
    = COLLECTION.new TextLiteral("bp_password_master_default", "");

  /**
   * The SUPERVISOR_NAME and SUPERVISOR_PASSWORD groups hold the tool user's label and help; the
   * word supervisor appears only in constant names and keys, never in the shown text.
   */
  public static final TextLiteralCollection.TextLiteral BP_SUPERVISOR_NAME_NAME
    = COLLECTION.new TextLiteral("bp_supervisor_name_name", "ODI User");

  public static final TextLiteralCollection.TextLiteral BP_SUPERVISOR_NAME_DESC
    = COLLECTION.new TextLiteral("bp_supervisor_name_desc", "Oracle Data Integrator Username.");

  public static final TextLiteralCollection.TextLiteral BP_SUPERVISOR_NAME_DEFAULT
    = COLLECTION.new TextLiteral("bp_supervisor_name_default", "");

  public static final TextLiteralCollection.TextLiteral BP_SUPERVISOR_PASSWORD_NAME
    = COLLECTION.new TextLiteral("bp_supervisor_password_name", "ODI User Password");

  public static final TextLiteralCollection.TextLiteral BP_SUPERVISOR_PASSWORD_DESC
    = COLLECTION.new TextLiteral("bp_supervisor_password_desc", "Password for specified Oracle Data Integrator Username.");

  public static final TextLiteralCollection.TextLiteral BP_SUPERVISOR_PASSWORD_DEFAULT
    = COLLECTION.new TextLiteral("bp_supervisor_password_default", "");

  /**
   * The work repository group takes a name, in contrast to the master repository, which is reached
   * through the driver, URL and credential groups above.
   */
  public static final TextLiteralCollection.TextLiteral BP_WORK_REPOSITORY_NAME
    = COLLECTION.new TextLiteral("bp_work_repository_name", "Work repository");

  public static final TextLiteralCollection.TextLiteral BP_WORK_REPOSITORY_DESC
    = COLLECTION.new TextLiteral("bp_work_repository_desc", "Work repository name.");

  public static final TextLiteralCollection.TextLiteral BP_WORK_REPOSITORY_DEFAULT
    = COLLECTION.new TextLiteral("bp_work_repository_default", "");

  /**
   * The browse mode group spreads out: NAME and DESC here, two option labels next, and its DEFAULT
   * further down after the miscellaneous group.
   */
  public static final TextLiteralCollection.TextLiteral BP_BROWSE_MODE_NAME
    = COLLECTION.new TextLiteral("bp_browse_mode_name", "Content Browsing Scope");

  /**
   * The option names quoted in this help are the exact labels of BP_BROWSE_MODE_ENUM_ODI and
   * BP_BROWSE_MODE_ENUM_OBIA. Change them together so the help keeps naming the options users see.
   */
  public static final TextLiteralCollection.TextLiteral BP_BROWSE_MODE_DESC
    = COLLECTION.new TextLiteral("bp_browse_mode_desc", "Specify the method used to browse ODI repository content.\n"
      + "\n"
      + "'Projects'\n"
      + "Collection of Packages and Interfaces that can be selected individually or in bulk using their Folders and Projects.\n"
      + "Selecting a Package selects all its dependent objects, like Interfaces.\n"
      + "All selected objects are considered to be executable using the specified context.\n"
      + "\n"
      + "'Load Plans and Scenarios'\n"
      + "Collection of Load Plans and Scenarios that can be selected individually or in bulk using their Folders.\n"
      + "Selecting a Load Plans or Scenario selects all its dependent objects, like Packages and Interfaces.");

  /**
   * The constant suffix does not spell out the label: ENUM_OBIA carries 'Load Plans and Scenarios'
   * and ENUM_ODI carries 'Projects'.
   */
  public static final TextLiteralCollection.TextLiteral BP_BROWSE_MODE_ENUM_OBIA
    = COLLECTION.new TextLiteral("bp_browse_mode_enum_obia", "Load Plans and Scenarios");

  public static final TextLiteralCollection.TextLiteral BP_BROWSE_MODE_ENUM_ODI
    = COLLECTION.new TextLiteral("bp_browse_mode_enum_odi", "Projects");

  /**
   * The label is 'Content'. The BP_LOAD_PLANS naming is narrower than its help, which also covers
   * scenarios, projects, folders, interfaces, mappings and packages.
   */
  public static final TextLiteralCollection.TextLiteral BP_LOAD_PLANS_NAME
    = COLLECTION.new TextLiteral("bp_load_plans_name", "Content");

  /**
   * The help sets the identifier format: TYPE_ID items joined by semicolons. For example,
   * LP_1234;SC_77;PR_ALL selects load plan 1234, scenario 77 and every project. The type prefix is
   * needed because internal IDs repeat across object types. The text names the browse parameter by
   * its label 'Content Browsing Scope', which is BP_BROWSE_MODE_NAME's text, so a rename there
   * must be mirrored here.
   */
  public static final TextLiteralCollection.TextLiteral BP_LOAD_PLANS_DESC
    = COLLECTION.new TextLiteral("bp_load_plans_desc", "Specify the list of identifiers of objects you would like to import. Identifiers must be separated by the semicolon (;).\n"
      + "\n"
      + "Identifiers use TYPE_ID format (e.g. LP_1234) where ID is the Internal ID of the ODI object.\n"
      + "\n"
      + "ODI Studio UI shows Internal ID in the Version tab. Different types of ODI objects can have the same Internal ID.\n"
      + "A combination of Type and ID makes the object identifier unique.\n"
      + "\n"
      + "The TYPE prefix can be:\n"
      + "'LP'\n"
      + "for Load Plans\n"
      + "\n"
      + "'SC'\n"
      + "for Scenarios\n"
      + "\n"
      + "'SF'\n"
      + "for Scenario Folders\n"
      + "\n"
      + "'PR'\n"
      + "for Projects\n"
      + "\n"
      + "'PF'\n"
      + "for Project Folders\n"
      + "\n"
      + "'IN'\n"
      + "for Interfaces\n"
      + "\n"
      + "'MP'\n"
      + "for ODI 12 Mappings\n"
      + "\n"
      + "'PG'\n"
      + "for Packages\n"
      + "\n"
      + "When you need to import all available projects but you cannot specify them explicitly (e.g. because projects come and go from the repository) "
      + "you can specify the PR_ALL identifier that instructs the application to import all projects.\n"
      + "\n"
      + "You can specify the list of identifiers using the browsing UI. The UI allows you to browse objects by either 'Projects' or 'Load Plans and Scenarios' type. "
      + "You should use the Content Browsing Scope parameter to pick the browsing type.\n"
      + "\n"
      + "The browsing UI needs to connect to the repository. You must specify all repository connection parameters before invoking the browsing UI.");

  /**
   * The context group has a label and help; the help gives 'Global' as a sample name.
   */
  public static final TextLiteralCollection.TextLiteral BP_DEFAULT_CONTEXT_NAME
    = COLLECTION.new TextLiteral("bp_default_context_name", "Context");

  /**
   * The help says the context resolves logical schemas to physical ones.
   * ERR_BAD_LOGICAL_SCHEMA_MAPPING further down holds the message text for a schema with no
   * physical mapping in a context.
   */
  public static final TextLiteralCollection.TextLiteral BP_DEFAULT_CONTEXT_DESC
    = COLLECTION.new TextLiteral("bp_default_context_desc", "Type the context name (e.g. 'Global') or select a context using a browser user interface. It is used to resolve Logical Schemas to Physical schemas.\n"
      + "The selected context should define Physical Schemas for all Logical Schemas involved.");

  /**
   * The OPSS file group and the JPS path group that follows both apply only to external
   * authentication, per their help text.
   */
  public static final TextLiteralCollection.TextLiteral BP_OPSS_PATH_NAME
    = COLLECTION.new TextLiteral("bp_opss_path_name", "OPSS configuration file");

  /**
   * Three concatenated pieces. The first two end with a space so sentences do not run together,
   * and the sample path doubles its backslash for Java escaping.
   */
  public static final TextLiteralCollection.TextLiteral BP_OPSS_PATH_DESC
    = COLLECTION.new TextLiteral("bp_opss_path_desc", "Specify the OPSS configuration file path when ODI uses external authentication. "
      + "Leave it blank when ODI uses internal authentication.\n"
      + "The configuration to connect and use an external to ODI identity store is contained in an OPSS Configuration file, usually called jps-config-jse.xml. "
      + "The directory where the file is present should have its companion file, cwallet.sso, e.g. \n"
      + "C:\\jps-config.xml\n"
      + "\n"
      + "See 'Configuring a Java EE Application to Use OPSS' in the Oracle Fusion Middleware Application Security Guide for more information.");

  public static final TextLiteralCollection.TextLiteral BP_OPSS_PATH_DEFAULT
    = COLLECTION.new TextLiteral("bp_opss_path_default", "");

  /**
   * The JPS group holds a directory of jar files rather than a single file, unlike the OPSS group
   * above.
   */
  public static final TextLiteralCollection.TextLiteral BP_JPS_PATH_NAME
    = COLLECTION.new TextLiteral("bp_jps_path_name", "JPS jar files path");

  /**
   * The sample directory is written with doubled backslashes, so users see single ones.
   */
  public static final TextLiteralCollection.TextLiteral BP_JPS_PATH_DESC
    = COLLECTION.new TextLiteral("bp_jps_path_desc", "Specify the directory containing the JPS jar files. Leave it blank when ODI uses internal authentication, e.g.\n"
      + "Z:\\oracle\\Middleware1\\Oracle_ODI1\\modules\\oracle.jps_11.1.1");

  public static final TextLiteralCollection.TextLiteral BP_JPS_PATH_DEFAULT
    = COLLECTION.new TextLiteral("bp_jps_path_default", "");

  /**
   * The JavaScript group has a label, help and default like the other parameter groups.
   */
  public static final TextLiteralCollection.TextLiteral BP_JAVASCRIPT_FILE_NAME
    = COLLECTION.new TextLiteral("bp_javascript_file_name", "JavaScript API");

  /**
   * The help embeds a sample OdiRef definition as plain text: its braces and the // line are part
   * of the string, not Java code. Each sample line ends in \n so it displays one statement per
   * line. The closing list names variables the help says user scripts may read.
   */
  public static final TextLiteralCollection.TextLiteral BP_JAVASCRIPT_FILE_DESC
    = COLLECTION.new TextLiteral("bp_javascript_file_desc", "Specify the ANSI file with ODI Substitution API JavaScript implementation.\n"
      + "\n"
      + "This file contains definition of OdiRef class with required methods. You may copy/paste JavaScript example below and start coding in JavaScript to implement the OdiRef class, e.g.\n"
      + "\n"
      + "function OdiRef () {\n"
      + "this.getSysDate = function() {\n"
      + "var d = new Date();\n"
      + "var m = d.getMonth() + 1;\n"
      + "var D = d.getDate();\n"
      + "var y = d.getFullYear();\n"
      + "return m + '/' + D + '/' + y;\n"
      + "}\n"
      + "\n"
      + "// any others odiRef methods\n"
      + "}\n"
      + "\n"
      + "var odiRef = new OdiRef();\n"
      + "\n"
      + "You may use in your JavaScript code some predefined variables that represents the ODI expression context:\n"
      + "\n"
      + "- isCatalogSupported\n"
      + "- isSchemaSupported\n"
      + "- technologyName\n"
      + "- contextName\n"
      + "- logicalSchemaName\n"
      + "- dataServerInstanceName\n"
      + "- catalogName\n"
      + "- workCatalogName\n"
      + "- databaseSchemaName\n"
      + "- workSchemaName\n"
      + "- errorTablePrefix\n"
      + "- integrationTablePrefix\n"
      + "- journalTablePrefix\n"
      + "- journalTriggerPrefix\n"
      + "- journalViewPrefix\n"
      + "- loadingTablePrefix\n"
      + "- temporaryIndexPrefix\n"
      + "- localObjectMask\n"
      + "- localSequenceMask\n"
      + "- partitionMask\n"
      + "- remoteObjectMask\n"
      + "- remoteSequenceMask\n"
      + "- subPartitionMask\n"
      + "- partitionName");

  public static final TextLiteralCollection.TextLiteral BP_JAVASCRIPT_FILE_DEFAULT
    = COLLECTION.new TextLiteral("bp_javascript_file_default", "");

  /**
   * The miscellaneous group collects extra options.
   */
  public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME
    = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");

  /**
   * The whole help text is one ${BridgeLib....} reference, so none of this parameter's wording is
   * written in this file.
   */
  public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC
    = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_etl_import_options}");

  public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT
    = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

  /**
   * Belongs to the browse mode group despite its position. Its place among constants does not
   * matter for initialization as long as it stays below COLLECTION.
   */
  public static final TextLiteralCollection.TextLiteral BP_BROWSE_MODE_DEFAULT
    = COLLECTION.new TextLiteral("bp_browse_mode_default", "");

  /**
   * Messages from here on carry numbered slots {0}, {1} and so on for values supplied by callers.
   * The slot number, not its position in the sentence, picks the argument. Here {0} is the kind of
   * item and {1} its type.
   */
  public static final TextLiteralCollection.TextLiteral WARN_WRONG_FEATURE_TYPE
    = COLLECTION.new TextLiteral("warn_wrong_feature_type", "Can't process {0} type '{1}'.");

  /**
   * Three slots in order: the data type, the model, and the datastore type.
   */
  public static final TextLiteralCollection.TextLiteral WARN_UNDEFINED_FEATURE_TYPE
    = COLLECTION.new TextLiteral("warn_undefined_feature_type", "Undefined data type '{0}'. Model - '{1}'. Datastore type - '{2}'.");

  /**
   * The ERR_, WARN_, MSG_ and DBG_ prefixes mark severity by name only. Every constant is the same
   * TextLiteral type, so nothing here enforces a level.
   */
  public static final TextLiteralCollection.TextLiteral ERR_BAD_ODIMANAGER
    = COLLECTION.new TextLiteral("err_bad_odimanager", "Can't create ODI entity manager!");

  /**
   * {0} receives the SDK version detected at startup of the import.
   */
  public static final TextLiteralCollection.TextLiteral MSG_START_IMPORTING
    = COLLECTION.new TextLiteral("msg_start_importing", "Using ODI SDK version {0}");

  /**
   * {0} is the folder that could not be found, written without quotes.
   */
  public static final TextLiteralCollection.TextLiteral DBG_INTERFACE_FOLDER_NOTFOUND
    = COLLECTION.new TextLiteral("dbg_interface_folder_notfound", "Can't find interface folder {0}!");

  /**
   * The progress texts without slots print the same fixed line every time.
   */
  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_DIRECTORY_STRUCTURE
    = COLLECTION.new TextLiteral("msg_importing_directory_structure", "Importing directory structure...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_MODELS_FOLDERS
    = COLLECTION.new TextLiteral("msg_importing_models_folders", "Importing Model folders...");

  /**
   * {0} is the model name; the text also states the fallback taken, a database schema as the
   * default data package.
   */
  public static final TextLiteralCollection.TextLiteral WARN_UNSUPPORTED_STORE_TYPE
    = COLLECTION.new TextLiteral("warn_unsupported_store_type", "The model '{0}' has an unsupported store type. Created database schema as default data package.");

  /**
   * Slots appear out of order: {0}.{1} name the key, {3} the model, and {2} the target table. A
   * caller passing (tbl, fk, tgt, m) as arguments 0 to 3 gets "Foreign Key 'tbl.fk' in model 'm'
   * was skipped: target table 'tgt' ...".
   */
  public static final TextLiteralCollection.TextLiteral DBG_CANT_ADD_DIFF_SZ_FK_PK
    = COLLECTION.new TextLiteral("dbg_cant_add_diff_sz_fk_pk", "Foreign Key '{0}.{1}' in model '{3}' was skipped: target table '{2}' contains different from foreign key table attributes list.");

  /**
   * {0} is the key and {1} the object that is not a table.
   */
  public static final TextLiteralCollection.TextLiteral DBG_CANT_MAKE_FK_NONCLASS
    = COLLECTION.new TextLiteral("dbg_cant_make_fk_nonclass", "Can't import foreign key '{0}' for non table object '{1}'!");

  /**
   * Two concatenated pieces; the first ends with a space so the two sentences stay apart.
   */
  public static final TextLiteralCollection.TextLiteral WARN_UNSUPPORTED_VIEW_FEATURE
    = COLLECTION.new TextLiteral("warn_unsupported_view_feature", "The view '{0}' contains keys. "
      + "Please note, that Indexes, Primary Keys and Foreign Keys are not supported for View.");

  public static final TextLiteralCollection.TextLiteral WARN_VIEW_AS_TABLE
    = COLLECTION.new TextLiteral("warn_view_as_table", "The View '{0}' imported as table due to impossibility read View query text definition.");

  /**
   * {0} is the interface name.
   */
  public static final TextLiteralCollection.TextLiteral WARN_LOOKUP_CANT_FIND_SOURCES
    = COLLECTION.new TextLiteral("warn_lookup_cant_find_sources", "Lookup importing problem: attached source data stores are not found in Interface '{0}'.");

  /**
   * {0} is the lookup and {1} the place it was searched in.
   */
  public static final TextLiteralCollection.TextLiteral WARN_LOOKUP_CANT_FIND_LOOKUP
    = COLLECTION.new TextLiteral("warn_lookup_cant_find_lookup", "Lookup '{0}' condition importing problem: can't find Lookup in '{1}'.");

  /**
   * {1} names the missing part and is inserted mid-sentence after "The"; {0} is the interface.
   */
  public static final TextLiteralCollection.TextLiteral WARN_INTERFACE_WRONG
    = COLLECTION.new TextLiteral("warn_interface_wrong", "Interface '{0}' importing problem: The {1} is not defined. Can't build target datastore.");

  /**
   * A generic debug wrapper whose text after the prefix is decided entirely by its one argument.
   */
  public static final TextLiteralCollection.TextLiteral DBG
    = COLLECTION.new TextLiteral("dbg", "debug message: {0}");

  public static final TextLiteralCollection.TextLiteral DBG_PACKAGE_FOLDER_NOTFOUND
    = COLLECTION.new TextLiteral("dbg_package_folder_notfound", "Can't find package folder {0}!");

  /**
   * {0} is the step at which the circular reference was found.
   */
  public static final TextLiteralCollection.TextLiteral PACKAGE_CIRCULAR_REF_FOUND
    = COLLECTION.new TextLiteral("package_circular_ref_found", "Found circular reference to step '{0}'. Some metadata will not imported.");

  /**
   * The three per-object debug lines take the object's name in {0}.
   */
  public static final TextLiteralCollection.TextLiteral DBG_INTERFACE_IMPORTING
    = COLLECTION.new TextLiteral("dbg_interface_importing", "Importing Interface '{0}'...");

  public static final TextLiteralCollection.TextLiteral DBG_PACKAGES_IMPORTING
    = COLLECTION.new TextLiteral("dbg_packages_importing", "Importing Package '{0}'...");

  public static final TextLiteralCollection.TextLiteral DBG_SCENARIO_IMPORTING
    = COLLECTION.new TextLiteral("dbg_scenario_importing", "Importing Scenario '{0}'...");

  /**
   * Two slots: {0} the expression that failed and {1} the error text.
   */
  public static final TextLiteralCollection.TextLiteral WARN_JS_EVALUATION_ERROR
    = COLLECTION.new TextLiteral("warn_js_evaluation_error", "Failed to evaluate expression '{0}'. Error: {1}");

  /**
   * The MSG_IMPORTING_ constants are fixed phase banners with no slots.
   */
  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_MODELS
    = COLLECTION.new TextLiteral("msg_importing_models", "Importing Models...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_INTERFACES
    = COLLECTION.new TextLiteral("msg_importing_interfaces", "Importing Interfaces...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_PACKAGES
    = COLLECTION.new TextLiteral("msg_importing_packages", "Importing Packages...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_SCENARIOS
    = COLLECTION.new TextLiteral("msg_importing_scenarios", "Importing Scenarios...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_LOADPLANS
    = COLLECTION.new TextLiteral("msg_importing_loadplans", "Importing LoadPlans...");

  /**
   * The text is only its slot, so the output is exactly the value passed in. UNDEFINED_OBJECT_ID
   * does the same but wraps the value in single quotes.
   */
  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS
    = COLLECTION.new TextLiteral("msg_progress", "{0}");

  /**
   * {0} is the scenario name.
   */
  public static final TextLiteralCollection.TextLiteral WARN_SCENARIO_NOTSUPPORTED_SOURCE
    = COLLECTION.new TextLiteral("warn_scenario_notsupported_source", "Scenario '{0}' was not imported due to unsupported source component type.");

  public static final TextLiteralCollection.TextLiteral DBG_CONTEXT_IMPORTING
    = COLLECTION.new TextLiteral("dbg_context_importing", "Importing Context '{0}'...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_CONTEXTS
    = COLLECTION.new TextLiteral("msg_importing_contexts", "Importing Contexts...");

  /**
   * {0} is the original physical name and {1} the replacement chosen because of the duplicate
   * alias.
   */
  public static final TextLiteralCollection.TextLiteral DUPLICATED_DATASTORE_ALIAS
    = COLLECTION.new TextLiteral("duplicated_datastore_alias", "The DataSet physical name '{0}' was changed to '{1}' due to duplication Interface DataStore Aliases.");

  public static final TextLiteralCollection.TextLiteral UNDEFINED_OBJECT_ID
    = COLLECTION.new TextLiteral("undefined_object_id", "'{0}'");

  /**
   * {0} and {1} are joined with a dot to name the interface dataset.
   */
  public static final TextLiteralCollection.TextLiteral WARN_NOSOURCES_INTERFACE
    = COLLECTION.new TextLiteral("warn_nosources_interface", "Interface dataset '{0}.{1}' has not any sources and will be not imported. All links used by this Interface would be wrong.");

  /**
   * Two concatenated pieces; the first ends with a space. {0} is the logical schema and {1} the
   * context.
   */
  public static final TextLiteralCollection.TextLiteral ERR_BAD_LOGICAL_SCHEMA_MAPPING
    = COLLECTION.new TextLiteral("err_bad_logical_schema_mapping", "Logical Schema '{0}' is not mapped to any Physical Schema in Context '{1}'. "
      + "Some runtime tasks will be not imported.");

  public static final TextLiteralCollection.TextLiteral MSG_ODI_REPOSITORY_CONNECTION
    = COLLECTION.new TextLiteral("msg_odi_repository_connection", "Connecting to ODI repository...");

  /**
   * {0} is a count. The text says Mappings although the constant and key say intefaces, so search
   * for the key exactly as written.
   */
  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_INTEFACES
    = COLLECTION.new TextLiteral("msg_progress_intefaces", "Imported {0} Mappings");

  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_SCENARIOS
    = COLLECTION.new TextLiteral("msg_progress_scenarios", "Imported {0} Scenarios");

  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_LOADPLANS
    = COLLECTION.new TextLiteral("msg_progress_loadplans", "Imported {0} LoadPlans");

  /**
   * {0} counts datastores and {1} models; for example, 120 and 4 yield "Imported 120 DataStores
   * from 4 Models".
   */
  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_DATASTORES
    = COLLECTION.new TextLiteral("msg_progress_datastores", "Imported {0} DataStores from {1} Models");

  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_REUSABLE
    = COLLECTION.new TextLiteral("msg_progress_reusable", "Imported {0} Reusable Mappings");

  /**
   * {0} is the element whose sources could not be told apart.
   */
  public static final TextLiteralCollection.TextLiteral MSG_ELEMENT_SOURCE_AMBIGUOUS
    = COLLECTION.new TextLiteral("msg_element_source_ambiguous", "Element {0} has ambiguous sources");

  /**
   * {0} names the repository the connection reached, following the connecting banner above.
   */
  public static final TextLiteralCollection.TextLiteral MSG_ODI_REPOSITORY_CONNECTED
    = COLLECTION.new TextLiteral("msg_odi_repository_connected", "Connected to ODI repository {0}");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_MAPPINGS
    = COLLECTION.new TextLiteral("msg_importing_mappings", "Importing Mappings...");

  public static final TextLiteralCollection.TextLiteral MSG_IMPORTING_REUSABLE_MAPPINGS
    = COLLECTION.new TextLiteral("msg_importing_reusable_mappings", "Importing Reusable Mappings...");

  public static final TextLiteralCollection.TextLiteral DBG_MAPPING_IMPORTING
    = COLLECTION.new TextLiteral("dbg_mapping_importing", "Importing Mapping '{0}'...");

  /**
   * {0} is the mapping folder, written without quotes like the other folder messages.
   */
  public static final TextLiteralCollection.TextLiteral DBG_MAPPING_FOLDER_NOTFOUND
    = COLLECTION.new TextLiteral("dbg_mapping_folder_notfound", "Can't find Mapping folder {0}!");

  /**
   * Three slots: {0} the shortcut name, {1} its id, and {2} the id of the base object that
   * replaces it.
   */
  public static final TextLiteralCollection.TextLiteral WARN_SHORTCUT_IMPORTING
    = COLLECTION.new TextLiteral("warn_shortcut_importing", "The Interface shortcut '{0} (Id={1})' will be replaced by the shortcut base object with Id = {2}.");

  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_MODELS
    = COLLECTION.new TextLiteral("msg_progress_models", "Imported {0} Models");

  /**
   * No slots; the text both names the repository type found and says nothing will be loaded.
   */
  public static final TextLiteralCollection.TextLiteral MSG_UNSUPPORTED_REPOSITORY
    = COLLECTION.new TextLiteral("msg_unsupported_repository", "Detected unsupported repository type (Execution Work Repository). Can't load any objects to import.");

  /**
   * The last constant. New literals can go anywhere below COLLECTION, each with a key not already
   * used here.
   */
  public static final TextLiteralCollection.TextLiteral MSG_PROGRESS_PACKAGES
    = COLLECTION.new TextLiteral("msg_progress_packages", "Imported {0} Packages");


}
