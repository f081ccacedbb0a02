/*
 * Holds the fixed user-facing text of the ODI export bridge as named constants: one long bridge
 * description, a label, help text and default for each connection parameter, and log message
 * templates. A single private instance, built with the collection name
 * "OracleDataIntegratorExport", is stored in COLLECTION, and every constant is created through
 * COLLECTION.new TextLiteral(key, text), so each literal belongs to that one collection. Each key
 * is the field name in lower case, and the second argument is the text itself. Message texts carry
 * numbered placeholders such as {0} and {1}. All of this is built during static initialization of
 * the class.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** Contains the Literal Strings used in the Oracle Data Integrator Export bridge. */
@SuppressWarnings("javadoc")
public class OracleDataIntegratorExportLiterals extends
    MITI.util.text.TextLiteralCollection
  {
  /**
   * Private, so the only instance is the one assigned to COLLECTION; other code reaches the text
   * through the static constants instead of building new collections.
   */
  private OracleDataIntegratorExportLiterals()
    {
    super("OracleDataIntegratorExport");
    }


  ////////////////////////////////////////////////////// Fields

  private static TextLiteralCollection COLLECTION = new
    OracleDataIntegratorExportLiterals();
  /**
   * Static fields initialize in textual order, so COLLECTION must stay declared above this and
   * every other constant; moved below them, it would still be null when COLLECTION.new TextLiteral
   * runs, and class initialization would fail with a NullPointerException wrapped in an
   * ExceptionInInitializerError. The description is one string joined with + from many pieces,
   * where each \n is a line break and \n\n leaves a blank line between the REQUIREMENTS,
   * FREQUENTLY ASKED QUESTIONS, LIMITATIONS and SUPPORT sections.
   */
  public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR_EXPORT_DESCRIPTION
    = COLLECTION.new TextLiteral("bridge_spec_oracledataintegrator_export_description",
    "Exports metadata models and mappings (interfaces) to a directory of ODI XML files.\n" +
      "\n" +
      "REQUIREMENTS\n" +
      "Import the directory into ODI as a 'Work Repository' in an existing ODI topology.  " +
      " All technology schemas, listed in this bridge's log messages, must already exist in the ODI topology before importing, " +
      "and they are assumed to be connected to data servers through the context 'GLOBAL'.\n" +
      "\n" +
      "After importing, for each model for which the 'GLOBAL' " +
      "context is not appropriate,  open the model in ODI and correct its " +
      "reverse-context value. If you import interfaces, you must visit each interface to set the context for each source and target table previously referenced.  " +
      " This can take a lot of effort, so if you are transferring mappings it's best to use the context 'GLOBAL' in your topology.\n" +
      "\n" +
      "Mappings become Projects in ODI, and will need Load and/or Integration knowledge modules (LKMs and IKMs). " +
      "To add these, first look into the mappings to see what technologies it uses.   " +
      "Then right-click on the ODI project and choose Import > Knowledge Modules.  " +
      " Many are provided in the OraHome\\\\oracledi\\\\impexp directory in the ODI installation.  See also the ODI Users Guide.\n" +
      "\n" +
      "ODI requires many names be 35 characters or less. Long " +
      "names are shortened first by removing vowels from the end, " +
      "then if still too long, keeping the last 35 characters. " +
      "Other fields have length limits as well.\n" +
      "\n" +
      "FREQUENTLY ASKED QUESTIONS\n" +
      "n/a\n" +
      "\n" +
      "LIMITATIONS\n" +
      "Refer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n" +
      "\n" +
      "SUPPORT\n" +
      "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n" +
      "\n" +
      "Q: How do I provide metadata to the support team in order to reproduce an issue?\n" +
      "A: In order to reproduce an issue, a backup of both the master and work repositories must be created. Instructions are available as part of the ODI documentation:\n" +
      "- Backup Master Repository: http://docs.oracle.com/cd/E21764_01/integrate.1111/e12643/export_import.htm#autoId10\n" +
      "- Backup Work Repository: http://docs.oracle.com/cd/E21764_01/integrate.1111/e12643/export_import.htm#autoId12");


  // parameter names and defaults
  public static final TextLiteral BP_DRIVER_CLASS_NAME
    = COLLECTION.new TextLiteral("bp_driver_class_name",
          "Driver name");
  /**
   * The help text lists example driver class names per database, separated by \n\n; it is plain
   * text and nothing in this class checks it against BP_DRIVER_CLASS_DEFAULT.
   */
  public static final TextLiteral BP_DRIVER_CLASS_DESC
    = COLLECTION.new TextLiteral("bp_driver_class_desc",
          "The name of the java class that implements the JDBC driver interface.\n\nThe full name (including the package name) of the class must be specified.\n\nYou may copy and paste the following examples:\n\nSQLServer:  sun.jdbc.odbc.JdbcOdbcDriver\nIBM DB2 8.1 Net driver:  COM.ibm.db2.jdbc.net.DB2Driver\nIBM DB2 8.1 App driver:  COM.ibm.db2.jdbc.app.DB2Driver\nOracle 11: oracle.jdbc.OracleDriver\nNCR Teradata:  sun.jdbc.odbc.JdbcOdbcDriver, or com.ncr.teradata.TeraDriver if you are intending to import views");
  /**
   * The default driver class is the same class given as the Oracle 11 example in
   * BP_DRIVER_CLASS_DESC, and it pairs with the thin-driver URL template in BP_URL_JDBC_DEFAULT.
   */
  public static final TextLiteral BP_DRIVER_CLASS_DEFAULT
    = COLLECTION.new TextLiteral("bp_driver_class_default",
          "oracle.jdbc.OracleDriver");

  /**
   * Each parameter has a _NAME, _DESC and _DEFAULT triple whose keys differ only in that suffix;
   * when adding or renaming a parameter, keep all three keys in step with the field names.
   */
  public static final TextLiteral BP_DRIVER_PATH_NAME
    = COLLECTION.new TextLiteral("bp_driver_path_name",
          "Driver path");
  /**
   * The text describes a semicolon-separated classpath; each \\ in the Windows example is a single
   * backslash character in the stored text.
   */
  public static final TextLiteral BP_DRIVER_PATH_DESC
    = COLLECTION.new TextLiteral("bp_driver_path_desc",
          "Specify the Java CLASSPATH for the Jdbc driver used to connect to the DB.\n\nIts format is a semicolon-separated list of directories, JAR archives, or ZIP archives which must contain the class specified in the 'driver class' parameter.\n\nIf the bridge bridge returns a LOAD_DRIVER_FAILED error, you must fill this value.\n\nThis option is specially useful when executing the bridge on a remote server where the user cannot change the CLASSPATH environment variable.  This option value is appended to the application CLASSPATH.\n\nYou may copy and paste the following examples:\n\nOracle 9 Thin:  C:\\Oracle\\ora9\\jdbc\\lib\\classes12.zip\n\nNCR Teradata:<driver_path>/tdgssconfig.jar;<driver_path>/tdgssjava.jar;<driver_path>/terajdbc4.jar where driver_path is the path to these jar files and there NO SPACES around the semi-colons.\n\nDB2:<driver_path>/db2jcc.jar;<driver_path>/db2jcc_license_cu.jar; where driver_path is the path to these jar files and there NO SPACES around the semi-colons.\n\nSyBase:<driver_path>/jconn3d.jar;<driver_path>/jTDS3d.jar; where driver_path is the path to these jar files and there NO SPACES around the semi-colons.");
  /**
   * The default is empty text, as are the defaults for the SDK path, repository users, passwords,
   * work repository and supervisor below.
   */
  public static final TextLiteral BP_DRIVER_PATH_DEFAULT
    = COLLECTION.new TextLiteral("bp_driver_path_default",
          "");
  
  /**
   * Label, help text and empty default for the folder holding the ODI jars, following the same
   * triple pattern as the driver settings.
   */
  public static final TextLiteral BP_ODISDK_PATH_NAME
  = COLLECTION.new TextLiteral("bp_odisdk_path_name",
        "ODI SDK path");
    public static final TextLiteral BP_ODISDK_PATH_DESC
      = COLLECTION.new TextLiteral("bp_odisdk_path_desc",
            "Specify ODI SDK folder where ODI jars are installed that implement ODI API.");
    public static final TextLiteral BP_ODISDK_PATH_DEFAULT
      = COLLECTION.new TextLiteral("bp_odisdk_path_default",
            "");

  public static final TextLiteral BP_URL_JDBC_NAME
    = COLLECTION.new TextLiteral("bp_url_jdbc_name",
          "URL");
  public static final TextLiteral BP_URL_JDBC_DESC
    = COLLECTION.new TextLiteral("bp_url_jdbc_desc",
          "A JDBC database connection URL has the following syntax:\n\njdbc:URLSubProtocol:URLSubName\n\nThis value is driver dependent and database dependent.\n\nExamples:\n\nSQLServer:      jdbc:odbc:YOUR_DSN\nIBM DB2 8.1 Net:  jdbc:db2://COMPUTER_NAME_OR_IP:6789/DATABASE_NAME\nIBM DB2 8.1 App:  jdbc:db2:DATABASE_NAME\nOracle Thin:  jdbc:oracle:thin:@COMPUTER_NAME_OR_IP:1521:ORACLE_SID\nOracle Thin:  jdbc:oracle:thin:@(description=(address=(host=DATABASE_HOST)(protocol=tcp)(port=1521))(connect_data=(sid=SID)))\nNCR Teradata:  jdbc:odbc:YOUR_DSN, or when using the TeraDriver (native driver):  jdbc:odbc:<DB_Server_Name>\nMS Access:  jdbc:odbc:YOUR_DSN");
  /**
   * The default is a template in which hostname, port and sid are literal words meant to be
   * replaced, so it is not a working URL as it stands.
   */
  public static final TextLiteral BP_URL_JDBC_DEFAULT
    = COLLECTION.new TextLiteral("bp_url_jdbc_default",
          "jdbc:oracle:thin:@hostname:port:sid");


  /**
   * From here on come the master repository user and password, the work repository name, and the
   * supervisor user and password, each as its own triple.
   */
  public static final TextLiteral BP_USER_MASTER_NAME
    = COLLECTION.new TextLiteral("bp_user_master_name",
          "Master Repository user");
  public static final TextLiteral BP_USER_MASTER_DESC
    = COLLECTION.new TextLiteral("bp_user_master_desc",
          "The master repository user name.");
  public static final TextLiteral BP_USER_MASTER_DEFAULT
    = COLLECTION.new TextLiteral("bp_user_master_default",
          "");

  public static final TextLiteral BP_PASSWORD_MASTER_NAME
    = COLLECTION.new TextLiteral("bp_password_master_name",
          "Master Repository password");
  /**
   * Only the label and help text for the password are held here; its default, like the others, is
   * empty text.
   */
  public static final TextLiteral BP_PASSWORD_MASTER_DESC
    = COLLECTION.new TextLiteral("bp_password_master_desc",
          "The master repository user's password.");
  public static final TextLiteral BP_PASSWORD_MASTER_DEFAULT
    = COLLECTION.new TextLiteral("bp_password_master_default",
          "");
  
  public static final TextLiteral BP_WORK_REPOSITORY_NAME
  = COLLECTION.new TextLiteral("bp_work_repository_name",
        "Work repository");
    public static final TextLiteral BP_WORK_REPOSITORY_DESC
      = COLLECTION.new TextLiteral("bp_work_repository_desc",
            "Work repository name.");
    public static final TextLiteral BP_WORK_REPOSITORY_DEFAULT
      = COLLECTION.new TextLiteral("bp_work_repository_default",
            "");
    
  /**
   * The key repeats "name" because the parameter stem is supervisor_name and the suffix _name
   * marks its label; the DESC and DEFAULT keys share that stem.
   */
  public static final TextLiteral BP_SUPERVISOR_NAME_NAME
  = COLLECTION.new TextLiteral("bp_supervisor_name_name",
          "Supervisor");
  public static final TextLiteral BP_SUPERVISOR_NAME_DESC
    = COLLECTION.new TextLiteral("bp_supervisor_name_desc",
          "The supervisor user name.");
  public static final TextLiteral BP_SUPERVISOR_NAME_DEFAULT
    = COLLECTION.new TextLiteral("bp_supervisor_name_default",
            "");

  public static final TextLiteral BP_SUPERVISOR_PASSWORD_NAME
  = COLLECTION.new TextLiteral("bp_supervisor_password_name",
          "Supervisor password");
  public static final TextLiteral BP_SUPERVISOR_PASSWORD_DESC
  = COLLECTION.new TextLiteral("bp_supervisor_password_desc",
          "The Supervisor user's password.");
  public static final TextLiteral BP_SUPERVISOR_PASSWORD_DEFAULT
  = COLLECTION.new TextLiteral("bp_supervisor_password_default",
          "");
  
  // messages
  public static final TextLiteral MSG_START_EXPORTING
    = COLLECTION.new TextLiteral("msg_start_exporting",
          "Start exporting metadata via ODI JAVA API. Bridge version is 2.3.0");
  /**
   * Takes one argument, the error description, which appears at {0} between single quotes.
   */
  public static final TextLiteral ERR_EXPORT_FAILED
    = COLLECTION.new TextLiteral("err_export_failed",
          "Oracle Data Integrator Export failed. Error description '{0}'");
  /**
   * Two arguments: {0} is the datastore type that is refused and {1} follows "skipping:".
   */
  public static final TextLiteral WARN_UNKNOWN_DATASTORE_TYPE
    = COLLECTION.new TextLiteral("warn_unknown_datastore_type",
          "ODI does not accept datastore type '{0}' - skipping: {1}");
  /**
   * {0} and {1} are printed joined by a dot inside the quotes, so the two arguments appear as one
   * dotted name.
   */
  public static final TextLiteral WARN_CANT_ADD_FK_NONPK
    = COLLECTION.new TextLiteral("warn_cant_add_fk_nonpk",
          "Foreign Key '{0}.{1}' was skipped: target table doesn't contain Primary Key.");
  /**
   * Three arguments: the two dotted parts as in WARN_CANT_ADD_FK_NONPK, plus {2} for the target
   * table.
   */
  public static final TextLiteral WARN_CANT_ADD_DIFF_SZ_FK_PK
    = COLLECTION.new TextLiteral("warn_cant_add_diff_sz_fk_pk",
          "Foreign Key '{0}.{1}' was skipped: target table '{2}' contains different from foreign key table attributes list.");
  public static final TextLiteral DBG_CANT_GET_COLUMNS
    = COLLECTION.new TextLiteral("dbg_cant_get_columns",
          "Exporting foreign key '{0}' error: undefined column '{1}' within datastore '{2}'.");
  /**
   * Placeholder numbers are independent of their order in the text: {2}, the table, appears before
   * {1}, the attribute. With arguments ("FK1", "COL_A", "ORDERS") the text reads "foreign key
   * 'FK1' in table 'ORDERS' error: FK attribute 'COL_A' refers to unknown parent PK attribute."
   */
  public static final TextLiteral DBG_CANT_FK_PARENT
    = COLLECTION.new TextLiteral("dbg_cant_fk_parent",
          "Exporting foreign key '{0}' in table '{2}' error: FK attribute '{1}' refers to unknown parent PK attribute.");
  /**
   * {0} is the number of database tables; MSG_EXPORTING_FILES and MSG_EXPORTING_DBVIEWS use {0}
   * the same way for flat files and views.
   */
  public static final TextLiteral MSG_EXPORTING_DBTABLES
    = COLLECTION.new TextLiteral("msg_exporting_dbtables",
          "Exporting datastores, primary keys and indexes for {0} database tables.");
  public static final TextLiteral MSG_EXPORTING_FK
    = COLLECTION.new TextLiteral("msg_exporting_fk",
          "Exporting foreign keys.");
  public static final TextLiteral MSG_EXPORTING_FILES
    = COLLECTION.new TextLiteral("msg_exporting_files",
          "Exporting datastores for {0} flat files.");
  public static final TextLiteral MSG_EXPORTING_DBVIEWS
    = COLLECTION.new TextLiteral("msg_exporting_dbviews",
          "Exporting datastores for {0} database views.");
  /**
   * Near twin of WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE; this one blames ODI for the unsupported
   * system type, the other blames the bridge, so pick whichever matches where the limit comes
   * from.
   */
  public static final TextLiteral WARN_UNSUPPORTED_SYSTEM_TYPE
    = COLLECTION.new TextLiteral("warn_unsupported_system_type",
          "Datastore '{0}' was skipped: the datastore system type '{1}' is not supported by ODI.");
  public static final TextLiteral DBG_WRONG_DATATYPE_CODE
    = COLLECTION.new TextLiteral("dbg_wrong_datatype_code",
          "Column '{0}.{1}' has a unsupported data type code '{2}'.");
  /**
   * Same three arguments as DBG_WRONG_DATATYPE_CODE, table, column and type code, but reports that
   * the code was replaced by CHAR rather than only flagged.
   */
  public static final TextLiteral DBG_DATATYPE_CHANGED
    = COLLECTION.new TextLiteral("dbg_datatype_changed",
          "Column '{0}.{1}' exporting: data type code '{2}' was changed to 'CHAR'.");
  /**
   * Five arguments, with {0} and {1} each used twice, so one value fills both places. With
   * ("datastore", "name", "OLD", "NEW", "35") it reads "The datastore name was changed from 'OLD'
   * to 'NEW' accordingly of ODI rules (Maximum datastore name length must be less than 35
   * symbols)."
   */
  public static final TextLiteral WARN_TEXT_CONSTANT_CHANGED
    = COLLECTION.new TextLiteral("warn_text_constant_changed",
          "The {0} {1} was changed from '{2}' to '{3}' accordingly of ODI rules " +
          "(Maximum {0} {1} length must be less than {4} symbols).");
  public static final TextLiteral DBG_UNDEFINED_PK_DATASTORE
    = COLLECTION.new TextLiteral("dbg_undefined_pk_datastore",
          "Exporting foreign key '{0}' error: FK refers to unknown PK datastore {1}.");
  /**
   * A generic template: {0} is the message, followed by a period, and {1} is shown in quotes after
   * SOURCE:.
   */
  public static final TextLiteral DBG
    = COLLECTION.new TextLiteral("dbg",
          "{0}. SOURCE: '{1}'");
  /**
   * Same two arguments as WARN_UNSUPPORTED_SYSTEM_TYPE, the datastore and its system type,
   * differing only in the final words.
   */
  public static final TextLiteral WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE
    = COLLECTION.new TextLiteral("warn_bridge_unsupported_system_type",
          "Datastore '{0}' was skipped: the datastore system type '{1}' is not supported by bridge.");
  }
