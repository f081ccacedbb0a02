/*
 * Holds the user-facing text for one export bridge: its help description, the name, description,
 * default and choice labels of each parameter, and the progress, warning and error messages it
 * reports. A single private instance of the class is the enclosing collection, and every public
 * constant is an inner TextLiteral built against it from a lookup key and its English text. The
 * constants are created during class initialization, in the order they are written, after that
 * instance exists. Several texts contain ${...} references or numbered {0} slots, and nothing in
 * this class expands or fills them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclassing the base collection is what lets each constant be created with COLLECTION as the
 * outer instance of the inner TextLiteral class; the class adds no methods, only the constructor
 * and the constants.
 */
public class CaErwin9XmlExportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the instance stored in COLLECTION is the only one; other code reaches the texts
	 * through the static constants rather than by building a new collection.
	 */
	private CaErwin9XmlExportLiterals() {
		// Passes the collection name to the base class; every constant below shares this one
		// instance and so this one name.
		super("CaErwin9XmlExport");
	}
	
	/**
	 * Must stay above every constant: static fields initialize top to bottom, and each
	 * COLLECTION.new TextLiteral needs this instance to exist already; moving the line below a
	 * constant that uses it is a forward reference the compiler rejects. It is typed as the base
	 * class because that is all the constants need.
	 */
	private static TextLiteralCollection COLLECTION = new CaErwin9XmlExportLiterals();
	
	/**
	 * Main help text for the bridge. The pieces are string literals joined with +, so the compiler
	 * folds them into one constant string; "\n\n" pairs separate its sections (requirements,
	 * Windows user, COM API, questions, limitations, support). Every ${...} reference in it is
	 * kept verbatim here. When editing, keep a leading or trailing space where two pieces meet, or
	 * the words on either side run together.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BRIDGE_SPEC_CAERWIN9XML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_caerwin9xml_export_description",
			//Original English text: 
			"The ${BridgeLib.export_bridge_name} generates an erwin XML file.\n"
			+ "\n"
			+ "REQUIREMENTS\n"
			+ "ERWIN NATIVE FORMAT (.erwin):\n"
			+ "The ${BridgeLib.export_bridge_name} requires the erwin Data Modeler COM/OLE API to export erwin metadata files.\n"
			+ "Erwin Data Modeler must be properly installed with a valid license on the machine executing this bridge.\n"
			+ "Starting with Erwin Data Modeler 9.8 / 2021 R1, Erwin requires the user to re-confirm the license in the UI "
			+ " if the tool has not been used for more than 72 hours.\n"
			+ "In order to avoid this inconvenience, Erwin Data Modeler should be installed through the 'Offline Activation' email process "
			+ " which is available only on a node locked license.\n"
			+ "\n"
			+ "ERWIN WINDOWS USER:\n"
			+ "The ${BridgeLib.export_bridge_name} must run on behalf of the Windows user that can run the erwin software.\n"
			+ "If the ${BridgeLib.export_bridge_name} is running as part of a Windows desktop application, then you must log on windows with that user.\n"
			+ "If the ${BridgeLib.export_bridge_name} is running as part of a Windows service, then go to the Windows services and click on "
			+ "the 'Properties' menu of such service, go to the 'Log On' tab, "
			+ " select 'This account' and specify the same user name and password used as Windows session when using erwin, and restart the Windows service.\n"
			+ "\n"
			+ "ERWIN WINDOWS COM API:\n"
			+ "The ${BridgeLib.export_bridge_name} uses the Erwin Windows COM API via simple scripts (ErwinApi.js and ErwinXml.js).\n"
			+ "If these scripts are not working properly, contact Erwin support to debug the issue (which may require re-installing erwin).\n"
			+ "The scripts can be tested as follows:\n"
			+ "cscript.exe //E:jscript //Nologo .\\conf\\MIRModelBridgeTemplate\\ERwin\\ERwinApi.js -version 9 -GetVersion\n"
			+ "cscript.exe //E:jscript //Nologo .\\conf\\MIRModelBridgeTemplate\\ERwin\\ERwinXml.js -version 9 -from eMovies.xml -to eMovies.erwin -log eMoviesLog.txt\n"
			+ "\n"
			+ "FREQUENTLY ASKED QUESTIONS\n"
			+ "n/a\n"
			+ "\n"
			+ "LIMITATIONS\n"
			+ "Refer to the current general known limitations at http://vendor.example/KnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n"
			+ "\n"
			+ "SUPPORT\n"
			+ "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6"); 
	
	
	/**
	 * Start of the parameter texts. Each parameter has a BP_<PARAMETER>_NAME label and a
	 * BP_<PARAMETER>_DESC description, and some also have a _DEFAULT text or a set of _ENUM_
	 * choice labels with the same prefix; this one labels the output file parameter.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_FILE_NAME = COLLECTION.new TextLiteral(
			"bp_file_name",
			//Original English text: 
			"File");
			
	/**
	 * Tells the user that the extension of the file name they enter selects between XML and native
	 * binary output, then gives numbered steps for opening the XML result; each step ends with
	 * "\n" so that each shows on its own line.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_FILE_DESC = COLLECTION.new TextLiteral(
			"bp_file_desc",
			//Original English text: 
			"Generates either an .XML or .erwin (native erwin) file.\n"
			+ "Determines which format based upon the extension of the file name in this ${BridgeLib.export_bridge_name} parameter.\n"
			+ "\n"
			+ "In order to load the converted .XML model in erwin:\n"
			+ "\n"
			+ "1. Select 'Open' from the File menu.\n"
			+ "2. In the 'List files of type' list box select XML Files (*.xml).\n"
			+ "3. Navigate to the file directory.\n"
			+ "4. Locate the file you want to open.\n"
			+ "5. Click 'Open'.");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
			"bp_file_default",
			//Original English text: 
			"");
	
	
	/**
	 * Label of the parameter that picks which tool release the output targets; its choices are the
	 * BP_VERSION_ENUM constants below.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_NAME = COLLECTION.new TextLiteral(
			"bp_version_name",
			//Original English text: 
			"Version");


	/**
	 * Draws the rule the user must know: binary output needs the chosen release installed on this
	 * machine, while XML output can target any listed release for use on this or another machine.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_DESC = COLLECTION.new TextLiteral(
			"bp_version_desc",
			//Original English text: 
			"The version of erwin to generate the data model for.\n"
			+ "\n"
			+ "When generating an erwin binary file (*.erwin), this version of the software must be installed locally.\n"
			+ "\n"
			+ "When generating an erwin xml file (*.xml), any version can be generated for use on the local or a remote computer.");
	
	
	/**
	 * First of the version choices. It has the same English text as the target database Auto
	 * Detect choice, but a separate key, so each parameter's wording can be translated
	 * independently. The numbered choices after it are declared in descending order of their
	 * labels.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral(
			"bp_version_enum_auto_detect",
			//Original English text: 
			"Auto Detect");
	
	
	/**
	 * Each version key is the prefix bp_version_enum_ plus the label in lower case, with spaces
	 * and dots written as underscores; this label, for example, gives the key ending 2021_r1.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_2021_R1 = COLLECTION.new TextLiteral(
			"bp_version_enum_2021_r1",
			//Original English text: 
			"2021 R1");

	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_2020_R1 = COLLECTION.new TextLiteral(
			"bp_version_enum_2020_r1",
			//Original English text: 
			"2020 R1");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_2019_R2 = COLLECTION.new TextLiteral(
			"bp_version_enum_2019_r2",
			//Original English text: 
			"2019 R2");
		
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_2019 = COLLECTION.new TextLiteral(
			"bp_version_enum_2019",
			//Original English text: 
			"2019");
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_2018 = COLLECTION.new TextLiteral(
			"bp_version_enum_2018",
			//Original English text: 
			"2018"); 
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_8 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_8",
			//Original English text: 
			"9.8");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_7 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_7",
			//Original English text: 
			"9.7");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_6 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_6",
			//Original English text: 
			"9.6");
	
	
	/**
	 * The three-part label maps to three underscore-separated parts in the key, which keeps it
	 * distinct from the two-part key of the next choice.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_5_2 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_5_2",
			//Original English text: 
			"9.5.2");                                           
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_5 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_5",
			//Original English text: 
			"9.5");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_2 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_2",
			//Original English text: 
			"9.2");

	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_1 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_1",
			//Original English text: 
			"9.1");
	
	/**
	 * Last and lowest of the version choices.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VERSION_ENUM_9_0 = COLLECTION.new TextLiteral(
			"bp_version_enum_9_0",
			//Original English text: 
			"9.0");	                                
	
	
	
	/**
	 * Label of the parameter that chooses whether a logical model, a physical model or both are
	 * exported; its three choices follow its description.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral(
			"bp_design_level_name",
			//Original English text: 
			"Design level");
	
	
	/**
	 * The three quoted option names in this description match the English texts of the three
	 * BP_DESIGN_LEVEL_ENUM constants below word for word; if a choice label changes, the matching
	 * line here needs the same change.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral(
			"bp_design_level_desc",
			//Original English text: 
			"Design level of the data model to export:\n"
			+ "\n"
			+ "'Logical only'\n"
			+ "Generate a logical data model.\n"
			+ "\n"
			+ "'Physical only'\n"
			+ "Generate a physical data model.\n"
			+ "\n"
			+ "'Logical & physical'\n"
			+ "Generate a logical and physical data model.");
	
	
	/**
	 * Choice that exports both levels; the description lists it last, while it is declared first
	 * here.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL = COLLECTION.new TextLiteral(
			"bp_design_level_enum_logical___physical",
			//Original English text: 
			"Logical & physical");


	/**
	 * Choice that exports the logical level alone.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = COLLECTION.new TextLiteral(
			"bp_design_level_enum_logical_only",
			//Original English text: 
			"Logical only");
	

	/**
	 * Choice that exports the physical level alone.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = COLLECTION.new TextLiteral(
			"bp_design_level_enum_physical_only",
			//Original English text: 
			"Physical only");

	
	/**
	 * Label of the parameter that names the database the physical model is generated for; its
	 * choices are the BP_TARGET_DATABASE_ENUM constants below.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_NAME = COLLECTION.new TextLiteral(
			"bp_target_database_name",
			//Original English text: 
			"Target database");
	
	
	/**
	 * The quoted 'Auto Detect' here matches the English text of the first target database choice,
	 * which lets the user tie the description to that option.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_DESC = COLLECTION.new TextLiteral(
			"bp_target_database_desc",
			//Original English text: 
			"The target database. 'Auto Detect' will attempt to auto-detect the target database from the originating model.");
	
	
	/**
	 * Mirrors the version Auto Detect choice but has its own key, so the two can be translated
	 * separately.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral(
			"bp_target_database_enum_auto_detect",
			//Original English text: 
			"Auto Detect");


	/**
	 * First of the named database choices. They are grouped by database family with the families
	 * in alphabetical order, and within a family the releases rise; where a family has an
	 * unnumbered choice, it follows the numbered ones.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X_7_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_db2_for_i_5_x_6_x_7_x",
			//Original English text: 
			"DB2 for i 5.x/6.x/7.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_for_luw_9_1",
			//Original English text: 
			"DB2 for LUW 9.1");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_for_luw_9_5",
			//Original English text: 
			"DB2 for LUW 9.5");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_for_luw_9_7",
			//Original English text: 
			"DB2 for LUW 9.7");

	
	/**
	 * Highest release of this family's second group; the group that follows begins again at a
	 * lower release number.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_11_1 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_for_luw_11_1",
			//Original English text: 
			"DB2 for LUW 11.1");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_ZOS_8_1 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_zos_8_1",
			//Original English text: 
			"DB2 for z/OS 8.1");
	
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_ZOS_9_1 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_zos_9_1",
			//Original English text: 
			"DB2 for z/OS 9.1");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_DB2_ZOS_12 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_db2_zos_12",
			//Original English text: 
			"DB2 for z/OS 12");
	
	
	/**
	 * A family with a single release choice.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_HIVE_2_1_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_hive_2_1_x",
			//Original English text: 
			"Hive 2.1.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_INFORMIX_9_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_informix_9_x",
			//Original English text: 
			"Informix 9.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_MYSQL_5_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_mysql_5_x",
			//Original English text: 
			"MySQL 5.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_MYSQL_8_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_mysql_8_x",
			//Original English text: 
			"MySQL 8.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_NETEZZA_7_2 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_netezza_7_2",
			//Original English text: 
			"Netezza 7.2");
	
	
	/**
	 * The two protocol levels are listed lowest first, like the numbered releases of the other
	 * families.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ODBC_2_0 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_odbc_2_0",
			//Original English text: 
			"ODBC 2.0");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ODBC_3_0 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_odbc_3_0",
			//Original English text: 
			"ODBC 3.0");
			
	
	/**
	 * Start of a family whose later releases add a letter suffix to the number; the keys keep that
	 * suffix in lower case.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ORACLE_10_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_oracle_10_x",
			//Original English text: 
			"Oracle 10.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ORACLE_11_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_oracle_11_x",
			//Original English text: 
			"Oracle 11.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ORACLE_12C_R2 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_oracle_12c_r2",
			//Original English text: 
			"Oracle 12c r2");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ORACLE_18C = COLLECTION.new TextLiteral(
			"bp_target_database_enum_oracle_18c",
			//Original English text: 
			"Oracle 18c");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_ORACLE_19C = COLLECTION.new TextLiteral(
			"bp_target_database_enum_oracle_19c",
			//Original English text: 
			"Oracle 19c");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_POSTGRESQL_9_6 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_postgresql_9_6",
			//Original English text: 
			"PostgreSQL 9.6");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_PROGRESS_9_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_progress_9_x",
			//Original English text: 
			"Progress 9.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_REDSHIFT_1_0 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_redshift_1_0",
			//Original English text: 
			"Redshift 1.0");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SAS = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sas",
			//Original English text: 
			"SAS");
	

	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SNOWFLAKE = COLLECTION.new TextLiteral(
			"bp_target_database_enum_Snowflake",
			//Original English text: 
			"Snowflake"); 
	
	 
	/**
	 * Start of the longest family; its labels use release years, declared in ascending order.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2000",
			//Original English text: 
			"SQL Server 2000");
	 
	 
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2005",
			//Original English text: 
			"SQL Server 2005");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2008",
			//Original English text: 
			"SQL Server 2008");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2012 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2012",
			//Original English text: 
			"SQL Server 2012");
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2014 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2014",
			//Original English text: 
			"SQL Server 2014");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2016 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2016",
			//Original English text: 
			"SQL Server 2016");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_SERVER_2019 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_server_2019",
			//Original English text: 
			"SQL Server 2019");
	
	
	/**
	 * Unnumbered choice placed after the numbered releases of the preceding family.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SQL_AZURE = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sql_azure",
			//Original English text: 
			"SQL Azure");
	 
	 
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SYBASE_12_5 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sybase_12_5",
			//Original English text: 
			"Sybase 12.5");

	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SYBASE_15 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sybase_15",
			//Original English text: 
			"Sybase 15");
	
	
	/**
	 * A second group of the same family, again in ascending order after the first group.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sybase_iq_12_x",
			//Original English text: 
			"Sybase IQ 12.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_SYBASE_IQ_15_X = COLLECTION.new TextLiteral(
			"bp_target_database_enum_sybase_iq_15_x",
			//Original English text: 
			"Sybase IQ 15.x");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_TERADATA_2_6 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_teradata_2_6",
			//Original English text: 
			"Teradata 2.6");

	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_TERADATA_12 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_teradata_12",
			//Original English text: 
			"Teradata 12");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_TERADATA_13 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_teradata_13",
			//Original English text: 
			"Teradata 13");
	
	
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_TERADATA_1410 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_teradata_1410",
			//Original English text: 
			"Teradata 14.10");
	
	
	/**
	 * Last of the target database choices.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_TARGET_DATABASE_ENUM_TERADATA_15 = COLLECTION.new TextLiteral(
			"bp_target_database_enum_teradata_15",
			//Original English text: 
			"Teradata 15");

	
	/**
	 * Label of an on/off style parameter; unlike most parameters here it has no _DEFAULT or _ENUM
	 * texts in this collection.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_EXPORT_DIMENSIONAL_PROPERTIES_NAME = COLLECTION.new TextLiteral(
			"bp_export_dimensional_properties_name",
			//Original English text: 
			"Export dimensional properties");
	
	
	/**
	 * Spells out what enabling the parameter exports: each table's dimensional role (three kinds)
	 * and its dimensional type (fixed or slowly changing).
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_EXPORT_DIMENSIONAL_PROPERTIES_DESC = COLLECTION.new TextLiteral(
			"bp_export_dimensional_properties_desc",
			//Original English text: 
			"Enables the dimensional modeling features for this model and exports the dimensional role (fact, dimension, outrigger) and dimensional type (fixed vs slowly changing) of the tables.");                    
	
	
	/**
	 * The doubled underscores in the constant name and key stand where the parenthesis characters
	 * of the label are.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_XML_INDENTATION__PRETTY_PRINTING__NAME = COLLECTION.new TextLiteral(
			"bp_xml_indentation__pretty_printing__name",
			//Original English text: 
			"XML Indentation (pretty printing)");
	
	/**
	 * Describes three indentation styles, each as a quoted name on one line and its effect on the
	 * next; no choice constants for these styles exist in this collection.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_XML_INDENTATION__PRETTY_PRINTING__DESC = COLLECTION.new TextLiteral(
			"bp_xml_indentation__pretty_printing__desc",
			//Original English text: 
			"Controls the pretty printing of XML, for the purpose of opening the generated file in a text editor. E.g.\n"
			+ "\n"
			+ "'space characters'\n"
			+ "Several space characters as indentation.\n"
			+ "\n"
			+ "'tab key'\n"
			+ "Tab character as indentation.\n"
			+ "\n"
			+ "'empty'\n"
			+ "No indentation which leads to a more compact file.");
	
	
	/**
	 * Default text for the indentation parameter, defined like the other _DEFAULT constants.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_XML_INDENTATION__PRETTY_PRINTING__DEFAULT = COLLECTION.new TextLiteral(
			"bp_xml_indentation__pretty_printing__default",
			//Original English text: 
			"");
	
	
	/**
	 * Label of the parameter that decides whether the erwin API validates the XML before
	 * converting it.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VALIDATE_XML_NAME = COLLECTION.new TextLiteral(
			"bp_validate_xml_name",
			//Original English text: 
			"Validate XML");


	/**
	 * States the rule that validation only takes place on the way to binary output: with 'True'
	 * the API validates and then converts, with 'False' it only converts, and for XML-only output
	 * nothing is validated.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_VALIDATE_XML_DESC = COLLECTION.new TextLiteral(
			"bp_validate_xml_desc",
			//Original English text: 
			"Validate the generated XML before it is converted to the *.erwin binary format:\n"
			+ "\n"
			+ "'True'\n"
			+ "Call the erwin API to validate the generated XML and then convert it to the *.erwin binary format\n"
			+ "\n"
			+ "'False'\n"
			+ "Call the erwin API to only convert the generated XML to the *.erwin binary format\n"
			+ "\n"
			+ "When generating an erwin XML file only, no validation is performed.");
	
	
	/**
	 * Label of the free-form options parameter.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
			"bp_miscellaneous_name",
			//Original English text: 
			"Miscellaneous");
	

	/**
	 * The whole description is a single ${...} reference, so its wording comes from the literal
	 * that reference names rather than from this class.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
			"bp_miscellaneous_desc",
			//Original English text: 
			"${BridgeLib.bp_misc_common_export_options}"); 
	
	/**
	 * Default text for the options parameter, defined like the other _DEFAULT constants.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
			"bp_miscellaneous_default",
			//Original English text: 
			"");

	
	/**
	 * Start of the messages. The quoted slot {0} takes the output file path the bridge could not
	 * open or create.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_UNABLE_TO_OPEN_OUTPUT_FILE = COLLECTION.new TextLiteral(
			"erw9_e_unable_to_open_output_file",
			//Original English text: 
			"Unable to open or create the output file '{0}'");
	
	
	/**
	 * Variant of the error log message that carries a slot for where the details are, while
	 * ERW9_E_ERROR_LOG_FILE below has none.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_ERROR_LOG_FILE2 = COLLECTION.new TextLiteral(
			"erw9_e_error_log_file2",
			//Original English text: 
			"For details see {0}");


	/**
	 * Progress messages follow, one for each kind of element exported (entities, types, diagrams,
	 * associations, generalizations, user defined properties, stored procedures, views); none of
	 * them has a slot.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_CLASS = COLLECTION.new TextLiteral(
			"erw9_e_exporting_class",
			//Original English text: 
			"Exporting Entities ...");


	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_TYPE = COLLECTION.new TextLiteral(
			"erw9_e_exporting_type",
			//Original English text: 
			"Exporting Types ...");


	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_DIAGRAM = COLLECTION.new TextLiteral(
			"erw9_e_exporting_diagram",
			//Original English text: 
			"Exporting Diagrams ...");
	
	
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_ASSOCIATION = COLLECTION.new TextLiteral(
			"erw9_e_exporting_association",
			//Original English text: 
			"Exporting Associations...");


	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_GENERALIZATION = COLLECTION.new TextLiteral(
			"erw9_e_exporting_generalization",
			//Original English text: 
			"Exporting Generalizations ...");
	
	
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_UDP = COLLECTION.new TextLiteral(
			"erw9_e_exporting_udp",
			//Original English text: 
			"Exporting User Defined Properties ...");


	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_STORED_PROCEDURE = COLLECTION.new TextLiteral(
			"erw9_e_exporting_stored_procedure",
			//Original English text: 
			"Exporting Stored Procedures ...");
	

	/**
	 * Slot {0} takes the name of the target database being used.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_TARGET_DATABASE_DETECTED = COLLECTION.new TextLiteral(
			"erw9_e_target_database_detected",
			//Original English text: 
			"Using '{0}' as target database");
	
	
	/**
	 * Slot {0} takes the design level being exported, the same three levels as the design level
	 * parameter.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_DESIGN_LEVEL = COLLECTION.new TextLiteral(
			"erw9_e_design_level",
			//Original English text: 
			"Exporting {0} information");
	

	/**
	 * Slot {0} takes what is transformed during the export.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_TRANSFORM_LEVEL = COLLECTION.new TextLiteral(
			"erw9_e_transform_level",
			//Original English text: 
			"Transform {0} during export");

	
	/**
	 * Reports an association that is left out of the output because it is not binary; slot {0}
	 * takes the association's name.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_NON_BINARY_ASSOCIATION = COLLECTION.new TextLiteral(
			"erw9_e_non_binary_association",
			//Original English text: 
			"Non binary Association not supported: skipping Association '{0}'");
	
	
	/**
	 * Reports a generalization that is left out because it has more than one supertype; slot {0}
	 * takes its name.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_TOO_MANY_SUPERTYPES = COLLECTION.new TextLiteral(
			"erw9_e_too_many_supertypes",
			//Original English text: 
			"Generalization with multiple supertypes not supported: skipping Generalization '{0}'");


	/**
	 * Progress message for views; unlike most of the others it has no space before the ellipsis.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_EXPORTING_VIEW = COLLECTION.new TextLiteral(
			"erw9_e_exporting_view",
			//Original English text: 
			"Exporting Views...");
	
	
	/**
	 * Slot {0} takes the schema the XML is checked against; this message comes before one of the
	 * two result messages below.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_VALIDATING_XML = COLLECTION.new TextLiteral(
			"erw9_e_validating_xml",
			//Original English text: 
			"Validating the XML file with schema '{0}'...");


	/**
	 * The two possible results of the validation step, valid here and not valid next; neither has
	 * a slot.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_GENERATED_XML_VALID = COLLECTION.new TextLiteral(
			"erw9_e_generated_xml_valid",
			//Original English text: 
			"The XML file is valid");
	

	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_GENERATED_XML_NOT_VALID = COLLECTION.new TextLiteral(
			"erw9_e_generated_xml_not_valid",
			//Original English text: 
			"The XML file is not valid");

	
	/**
	 * Two slots in a fixed order: {0} takes the error code and {1} the message text, so arguments
	 * supplied in the other order would swap them in the output.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_UNABLE_TO_START_CONVERTER = COLLECTION.new TextLiteral(
			"erw9_e_unable_to_start_converter",
			//Original English text: 
			"Unable to save the model in erwin format. Error code={0}. Message: {1}");
	
	
	/**
	 * Progress message for the XML-to-binary conversion; its key says loading while its text says
	 * converting.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_LOADING_XML = COLLECTION.new TextLiteral(
			"erw9_e_loading_xml",
			//Original English text: 
			"Converting XML to erwin format...");
	

	/**
	 * Conversion failure message without details; the slot-bearing
	 * ERW9_E_UNABLE_TO_START_CONVERTER above carries the code and message instead.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_ERROR_WHEN_LOADING_XML = COLLECTION.new TextLiteral(
			"erw9_e_error_when_loading_xml",
			//Original English text: 
			"An error occured when saving as erwin format");


	/**
	 * Same error log notice as ERW9_E_ERROR_LOG_FILE2 but with no slot for the log's location.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_ERROR_LOG_FILE= COLLECTION.new TextLiteral(
			"erw9_e_error_log_file",
			//Original English text: 
			"An error log has been created.");
	
	/**
	 * Two slots, {0} and {1}, take the two table names between which a foreign key loop was found;
	 * the message warns that the output may not open properly.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW_E_LOOP_FOUND= COLLECTION.new TextLiteral(
			"erw_e_loop_found",
			//Original English text: 
			"A foreign key loop is detected between tables '{0}' and '{1}' and the export result may not be able to be properly opened");
	
	
	/**
	 * Slot {0} takes the generalization's name and {1} the child entity where the loop was found.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW_E_LOOP_GENERALIZATION= COLLECTION.new TextLiteral(
			"erw_e_loop_generalization",
			//Original English text: 
			"A loop in the Generalization '{0}' with child Entity '{1}' has been detected, and the export result may not be able to be properly opened");
	
	/**
	 * Slot {0} takes the database name that was not recognized and {1} the one used in its place.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_SET_DEFAULT_TARGET_DB= COLLECTION.new TextLiteral(
			"erw9_e_set_default_target_db",
			//Original English text: 
			"Could not understand database '{0}'. Setting target database to '{1}'");


	public final static TextLiteralCollection.TextLiteral 
		ERW9_INITIALIZED_LOGICAL_TYPES = COLLECTION.new TextLiteral(
			"erw9_initialized_logical_types",
			//Original English text: 
			"Initialized logical datatypes");


	/**
	 * Slot {0} takes the database found by auto-detection, the case selected by the Auto Detect
	 * choice.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_AUTODETECTED_DATABASE = COLLECTION.new TextLiteral(
			"erw9_e_autodetected_database",
			//Original English text: 
			"Auto-detected database '{0}'");
	
	
	/**
	 * Slot {0} takes a database that the chosen tool release does not support; the text tells the
	 * user to change either the database or the release parameter.
	 */
	public final static TextLiteralCollection.TextLiteral 
		ERW9_E_DATABASE_NOT_SUPPORTED = COLLECTION.new TextLiteral(
			"erw9_e_database_not_supported",
			//Original English text: 
			"Database '{0}' is not supported by selected tool version. Please pick another database or select another tool version");
	

	/**
	 * Slot {0} takes the API version that was found, which then sets the output format.
	 */
	public final static TextLiteralCollection.TextLiteral 
		STARTED_ERWIN = COLLECTION.new TextLiteral(
			"started_erwin",
			//Original English text: 
			"Found erwin Data Modeler API version {0}, exporting to this format.");
	

	/**
	 * Slot {0} takes the version assumed when detection fails, so the export goes on instead of
	 * stopping.
	 */
	public final static TextLiteralCollection.TextLiteral 
		CANNOT_DETECT_ERWIN_VERSION = COLLECTION.new TextLiteral(
			"cannot_detect_erwin_version",
			//Original English text: 
			"Could not detect erwin version. erwin may not be installed correctly. Assuming version '{0}'");

	/**
	 * Detection failure with no slot and no fallback stated in the text.
	 */
	public final static TextLiteralCollection.TextLiteral 
		CANNOT_DETECT_ERWIN_INSTALLATION = COLLECTION.new TextLiteral(
			"cannot_detect_erwin_installation",
			//Original English text: 
			"Could not detect erwin installation.");


	/**
	 * The whole text is the single slot, so the output is just the argument: given the text Disk
	 * full as {0}, the message reads Disk full, unchanged.
	 */
	public final static TextLiteralCollection.TextLiteral 
		BUFFERED_ERROR = COLLECTION.new TextLiteral(
			"buffered_error",
			//Original English text: 
			"{0}");


	/**
	 * Progress message shown while the bridge looks for the tool's installation.
	 */
	public final static TextLiteralCollection.TextLiteral 
		DETECTING_INSTALLATION = COLLECTION.new TextLiteral(
			"detecting_installation",
			//Original English text: 
			"Detecting erwin Data Modeler installation...");


	/**
	 * Slot {0} takes the bit width of the installation that was found.
	 */
	public final static TextLiteralCollection.TextLiteral 
		FOUND_INSTALLATION = COLLECTION.new TextLiteral(
			"found_installation",
			//Original English text: 
			"Found {0} bit version of erwin Data Modeler.");

	
}
