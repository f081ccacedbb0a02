/*
 * Holds the display texts of one bridge's options and messages as named constants, each pairing a
 * lower-case key with an English text. The private constructor and the COLLECTION field make this
 * class its own single instance. Every constant is built with COLLECTION.new TextLiteral(key,
 * text), so each literal is an inner object bound to that one instance. Java creates them during
 * static initialization in declaration order. Constants starting with BP_ describe options through
 * _ENUM_, _NAME, _DESC and _DEFAULT texts, while ERR_, WRN_ and STS_ constants hold messages whose
 * numbered placeholders such as {0} mark the values to fill in.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * IbmRationalDataArchitect bridges text literal collection: the texts of the options and messages of MBC_RDA.
 */
public class IbmRationalDataArchitectLiterals extends TextLiteralCollection {

	/**
	 * Constructor (hidden for SINGLETON)
	 */
	private IbmRationalDataArchitectLiterals() {
		// Passes the collection's name to the superclass; since the constructor is private, only
		// the COLLECTION initializer below creates an instance.
		super("IbmRationalDataArchitect");
	}

	/**
	 * Singleton
	 */
	private static TextLiteralCollection COLLECTION = new IbmRationalDataArchitectLiterals();

	/**
	 * COLLECTION is declared above every literal, so static initialization assigns it before any
	 * "COLLECTION.new" runs; moving it below them would make these initializers dereference null
	 * and throw a NullPointerException while the class loads. The version choices start with
	 * Latest and then run from newest to oldest, so a new release belongs directly under this
	 * entry.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_LATEST = COLLECTION.new TextLiteral("bp_version_enum_latest", "Latest");

	/**
	 * The key is the field name in lower case, and dots in the shown version become underscores,
	 * so 9.1.3 gives bp_version_enum_9_1_3. A new entry should follow the same pattern.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_9_1_3 = COLLECTION.new TextLiteral("bp_version_enum_9_1_3", "9.1.3");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_9_1_2 = COLLECTION.new TextLiteral("bp_version_enum_9_1_2", "9.1.2");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_9_1_1 = COLLECTION.new TextLiteral("bp_version_enum_9_1_1", "9.1.1");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_9_1_0 = COLLECTION.new TextLiteral("bp_version_enum_9_1_0", "9.1.0");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_8_5_0 = COLLECTION.new TextLiteral("bp_version_enum_8_5_0", "8.5.0");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_8_1_0 = COLLECTION.new TextLiteral("bp_version_enum_8_1_0", "8.1.0");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_7_6_0 = COLLECTION.new TextLiteral("bp_version_enum_7_6_0", "7.6.0");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_7_5_3 = COLLECTION.new TextLiteral("bp_version_enum_7_5_3", "7.5.3");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_7_5_2 = COLLECTION.new TextLiteral("bp_version_enum_7_5_2", "7.5.2");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_7_5_0 = COLLECTION.new TextLiteral("bp_version_enum_7_5_0", "7.5.0");

	/**
	 * The text has a space and upper-case letters, but the key keeps the lower-case fp3 suffix of
	 * the field name.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_7_0_FP3 = COLLECTION.new TextLiteral("bp_version_enum_7_0_fp3", "7.0 FP3");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_7_0 = COLLECTION.new TextLiteral("bp_version_enum_7_0", "7.0");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_6_1_FP1 = COLLECTION.new TextLiteral("bp_version_enum_6_1_fp1", "6.1 FP1");

	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_ENUM_6_1 = COLLECTION.new TextLiteral("bp_version_enum_6_1", "6.1");

	/**
	 * The label of the version option comes after its choices; each choice option in this class
	 * keeps that order of _ENUM_ entries, then _NAME, then _DESC.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");

	/**
	 * This help text names the Latest choice by its shown text, so renaming the text of
	 * BP_VERSION_ENUM_LATEST means editing this sentence as well.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc", "The version of Data Architect that wrote (import) or will read (export) the model files. Latest stands for the newest version listed.");

	/**
	 * The file option has the full trio of label, help text and default, unlike the choice options
	 * above, which have no _DEFAULT literal.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");

	/**
	 * The three extensions listed here are the same three that ERR_UNKNOWN_FILE_EXTENSION quotes,
	 * so a change to the accepted file kinds should reach both texts.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The model file to import: a physical data model (.dbm), a logical data model (.ldm) or a domain model (.ddm).");

	/**
	 * Like every _DEFAULT literal in this class, the text is empty.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

	public final static TextLiteralCollection.TextLiteral
		BP_PROJECT_NAME = COLLECTION.new TextLiteral("bp_project_name", "Project");

	/**
	 * The fallback described here, the directory of the model file, is also what
	 * WRN_INCORRECT_PROJECT_DIRECTORY announces, so the two texts should stay in agreement.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_PROJECT_DESC = COLLECTION.new TextLiteral("bp_project_desc", "The project directory of the model file, where the models that it refers to (such as a domain model) are found. By default, the directory of the model file.");

	/**
	 * Empty default text, matching the other _DEFAULT entries.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_PROJECT_DEFAULT = COLLECTION.new TextLiteral("bp_project_default", "");

	public final static TextLiteralCollection.TextLiteral
		BP_INSTALLATION_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_installation_directory_name", "Installation directory");

	/**
	 * Help text for the installation directory option, whose label sits just above and whose empty
	 * default follows.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_INSTALLATION_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_installation_directory_desc", "The installation directory of Data Architect, which holds the eclipse plugins folder whose model plugins the bridge loads.");

	public final static TextLiteralCollection.TextLiteral
		BP_INSTALLATION_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_installation_directory_default", "");

	/**
	 * This option and the base file name option describe files being written, while the file and
	 * project options above describe the file being read.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name", "Directory");

	public final static TextLiteralCollection.TextLiteral
		BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc", "The directory where the model files are written.");

	public final static TextLiteralCollection.TextLiteral
		BP_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_directory_default", "");

	public final static TextLiteralCollection.TextLiteral
		BP_BASE_FILE_NAME_NAME = COLLECTION.new TextLiteral("bp_base_file_name_name", "Base file name");

	/**
	 * The help text says the name carries no extension and falls back to the model's name.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_BASE_FILE_NAME_DESC = COLLECTION.new TextLiteral("bp_base_file_name_desc", "The base name of the model files written (without extension). By default, the name of the model.");

	public final static TextLiteralCollection.TextLiteral
		BP_BASE_FILE_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_base_file_name_default", "");

	/**
	 * The text Auto detect is also used by BP_TARGET_DATABASE_ENUM_AUTO_DETECT, but the two keys
	 * are distinct, so either text can change without touching the other.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_DESIGN_LEVEL_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral("bp_design_level_enum_auto_detect", "Auto detect");

	public final static TextLiteralCollection.TextLiteral
		BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = COLLECTION.new TextLiteral("bp_design_level_enum_physical_only", "Physical only");

	public final static TextLiteralCollection.TextLiteral
		BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = COLLECTION.new TextLiteral("bp_design_level_enum_logical_only", "Logical only");

	public final static TextLiteralCollection.TextLiteral
		BP_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral("bp_design_level_name", "Design level");

	/**
	 * This help text explains each design level choice by its shown text, so renaming one of the
	 * three choices above calls for matching edits here.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral("bp_design_level_desc", "Which models to write: Auto detect writes the physical model of a physical model and the logical model of a logical one; Physical only a physical data model (.dbm); Logical only a logical data model (.ldm).");

	/**
	 * The target database choices start with Auto detect and then group by product, with versions
	 * ascending inside each group. That is the reverse of the newest-first order of the version
	 * choices.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral("bp_target_database_enum_auto_detect", "Auto detect");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_CLOUDSCAPE_5_1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_cloudscape_5_1", "IBM Cloudscape 5.1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DERBY_10_0 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_derby_10_0", "IBM Derby 10.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v8_1", "IBM DB2 UDB V8.1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_2 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v8_2", "IBM DB2 UDB V8.2");

	/**
	 * Dotted versions turn into underscores after a lower-case v, so V9.1 gives the key suffix
	 * v9_1.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v9_1", "IBM DB2 UDB V9.1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_5 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v9_5", "IBM DB2 UDB V9.5");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_7 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v9_7", "IBM DB2 UDB V9.7");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_8 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v9_8", "IBM DB2 UDB V9.8");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v10_1", "IBM DB2 UDB V10.1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_5 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_v10_5", "IBM DB2 UDB V10.5");

	/**
	 * Release codes such as V5R1 keep their letters in the key, lower-cased, as v5r1.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_iseries_v5r1", "IBM DB2 UDB iSeries V5R1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R2 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_iseries_v5r2", "IBM DB2 UDB iSeries V5R2");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R3 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_iseries_v5r3", "IBM DB2 UDB iSeries V5R3");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R4 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_iseries_v5r4", "IBM DB2 UDB iSeries V5R4");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V6R1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_iseries_v6r1", "IBM DB2 UDB iSeries V6R1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V7R1 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_iseries_v7r1", "IBM DB2 UDB iSeries V7R1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V7 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v7", "IBM DB2 UDB zSeries V7");

	/**
	 * The key has a double underscore where the text has " (" and a trailing underscore for ")".
	 * Keys are matched as whole strings, so these underscores must be kept exactly.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__NEW_FUNCTION_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v8__new_function_mode_", "IBM DB2 UDB zSeries V8 (New-Function Mode)");

	/**
	 * Compatibility Mode gets its own key beside New-Function Mode, so the two modes of one
	 * version are separate choices.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__COMPATIBILITY_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v8__compatibility_mode_", "IBM DB2 UDB zSeries V8 (Compatibility Mode)");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__NEW_FUNCTION_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v9__new_function_mode_", "IBM DB2 UDB zSeries V9 (New-Function Mode)");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__COMPATIBILITY_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v9__compatibility_mode_", "IBM DB2 UDB zSeries V9 (Compatibility Mode)");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__NEW_FUNCTION_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v10__new_function_mode_", "IBM DB2 UDB zSeries V10 (New-Function Mode)");

	/**
	 * From version 10 the second mode is Conversion Mode rather than Compatibility Mode, and the
	 * key suffix follows the text word for word.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__CONVERSION_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v10__conversion_mode_", "IBM DB2 UDB zSeries V10 (Conversion Mode)");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__NEW_FUNCTION_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v11__new_function_mode_", "IBM DB2 UDB zSeries V11 (New-Function Mode)");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__CONVERSION_MODE_ = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_db2_udb_zseries_v11__conversion_mode_", "IBM DB2 UDB zSeries V11 (Conversion Mode)");

	/**
	 * The key ends in _21 while the text shows the version as 2.1, so keys cannot always be
	 * rebuilt from the text and must be copied as written.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_IBM_BIGINSIGHTS_21 = COLLECTION.new TextLiteral("bp_target_database_enum_ibm_biginsights_21", "IBM InfoSphere BigInsights 2.1");

	/**
	 * A vendor-neutral choice placed among the product groups; its key keeps the version as 1_0.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_GENERIC_JDBC_1_0 = COLLECTION.new TextLiteral("bp_target_database_enum_generic_jdbc_1_0", "Generic JDBC 1.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_2 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_9_2", "INFORMIX SQL 9.2");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_3 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_9_3", "INFORMIX SQL 9.3");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_4 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_9_4", "INFORMIX SQL 9.4");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_10_0 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_10_0", "INFORMIX SQL 10.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_1 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_11_1", "INFORMIX SQL 11.1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_5 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_11_5", "INFORMIX SQL 11.5");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_7 = COLLECTION.new TextLiteral("bp_target_database_enum_informix_sql_11_7", "INFORMIX SQL 11.7");

	/**
	 * These four choices are keyed by release year rather than by a dotted version.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2000 = COLLECTION.new TextLiteral("bp_target_database_enum_microsoft_sql_server_2000", "Microsoft SQL Server 2000");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2005 = COLLECTION.new TextLiteral("bp_target_database_enum_microsoft_sql_server_2005", "Microsoft SQL Server 2005");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2008 = COLLECTION.new TextLiteral("bp_target_database_enum_microsoft_sql_server_2008", "Microsoft SQL Server 2008");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2012 = COLLECTION.new TextLiteral("bp_target_database_enum_microsoft_sql_server_2012", "Microsoft SQL Server 2012");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MYSQL_4_0 = COLLECTION.new TextLiteral("bp_target_database_enum_mysql_4_0", "MySQL 4.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MYSQL_4_1 = COLLECTION.new TextLiteral("bp_target_database_enum_mysql_4_1", "MySQL 4.1");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MYSQL_5_0 = COLLECTION.new TextLiteral("bp_target_database_enum_mysql_5_0", "MySQL 5.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_MYSQL_5_1 = COLLECTION.new TextLiteral("bp_target_database_enum_mysql_5_1", "MySQL 5.1");

	/**
	 * The text shows a wildcard version such as 6.x, but the key ends only in the major number, as
	 * in netezza_6.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_NETEZZA_6 = COLLECTION.new TextLiteral("bp_target_database_enum_netezza_6", "Netezza 6.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_NETEZZA_7 = COLLECTION.new TextLiteral("bp_target_database_enum_netezza_7", "Netezza 7.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_7_3 = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_version_7_3", "ORACLE Version 7.3");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_8 = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_version_8", "ORACLE Version 8");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_9 = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_version_9", "ORACLE Version 9");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_10 = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_version_10", "ORACLE Version 10");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_11 = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_version_11", "ORACLE Version 11");

	/**
	 * Here, unlike the entries above, the key keeps the x of the text, as in postgres_8_x.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_POSTGRES_8_X = COLLECTION.new TextLiteral("bp_target_database_enum_postgres_8_x", "Postgres 8.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_POSTGRES_9_X = COLLECTION.new TextLiteral("bp_target_database_enum_postgres_9_x", "Postgres 9.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_12_0 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_12_0", "Sybase 12.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_12_5 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_12_5", "Sybase 12.5");

	/**
	 * A 12.x entry sits beside 12.0 and 12.5 under its own key, so all three appear as separate
	 * choices.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_12_X = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_12_x", "Sybase 12.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_15_0 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_15_0", "Sybase 15.0");

	/**
	 * These later versions carry an extra word in both text and key, making them distinct from the
	 * plain sybase_15_0 entry above.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_0 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_ase_15_0", "Sybase ASE 15.0");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_5 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_ase_15_5", "Sybase ASE 15.5");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_7 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_ase_15_7", "Sybase ASE 15.7");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_TERADATA_2_X = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_2_x", "Teradata 2.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_TERADATA_12_X = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_12_x", "Teradata 12.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_TERADATA_13_X = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_13_x", "Teradata 13.x");

	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_ENUM_TERADATA_14_X = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_14_x", "Teradata 14.x");

	/**
	 * The label of the target database option follows its whole list of choices.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_NAME = COLLECTION.new TextLiteral("bp_target_database_name", "Target database");

	/**
	 * The Auto detect behaviour described here relates to WRN_COULD_NOT_DETECT_DBTYPE and
	 * WRN_EXPLICIT_TARGET_DBTYPE, which report the database picked when detection fails or when an
	 * explicit choice overrides the model.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_TARGET_DATABASE_DESC = COLLECTION.new TextLiteral("bp_target_database_desc", "The database of the physical data model written. Auto detect takes the database of the source model.");

	/**
	 * The key suffix names the diagram kind in one word, while the text spells out the choice, so
	 * the key is not a lower-cased copy of the text.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_DIMENSIONAL_DIAGRAM_ENUM_DIMENSIONAL = COLLECTION.new TextLiteral("bp_dimensional_diagram_enum_dimensional", "Dimensional diagrams only");

	public final static TextLiteralCollection.TextLiteral
		BP_DIMENSIONAL_DIAGRAM_ENUM_RELATIONAL = COLLECTION.new TextLiteral("bp_dimensional_diagram_enum_relational", "Relational diagrams only");

	/**
	 * The third choice covers both diagram kinds; its key ends in both.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_DIMENSIONAL_DIAGRAM_ENUM_BOTH = COLLECTION.new TextLiteral("bp_dimensional_diagram_enum_both", "Relational and dimensional");

	/**
	 * The label reads as the start of a phrase that the chosen text completes. This option has no
	 * _DEFAULT literal.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_DIMENSIONAL_DIAGRAM_NAME = COLLECTION.new TextLiteral("bp_dimensional_diagram_name", "Import dimensional diagrams as");

	public final static TextLiteralCollection.TextLiteral
		BP_DIMENSIONAL_DIAGRAM_DESC = COLLECTION.new TextLiteral("bp_dimensional_diagram_desc", "How the diagrams of a dimensional model are imported.");

	/**
	 * The option texts end here and the messages begin. In this text {0} is the foreign key and
	 * {1} the object it belongs to.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_INVALID_FK = COLLECTION.new TextLiteral("err_invalid_fk", "The foreign key {0} of {1} is not valid and is ignored.");

	/**
	 * STS_ texts read as progress steps; this one has a single placeholder for the model's name.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_PHYSICAL_MODEL = COLLECTION.new TextLiteral("sts_creating_physical_model", "Creating the physical data model {0}");

	/**
	 * {0} here is where the model is saved, as the word "to" shows.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_SAVING_PHYSICAL_MODEL = COLLECTION.new TextLiteral("sts_saving_physical_model", "Saving the physical data model to {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_DATABASE = COLLECTION.new TextLiteral("sts_creating_database", "Creating the database {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_SCHEMA = COLLECTION.new TextLiteral("sts_creating_schema", "Creating the schema {0}");

	/**
	 * Holds no placeholder, so no value is filled in.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_FOREIGN_KEYS = COLLECTION.new TextLiteral("sts_creating_foreign_keys", "Creating the foreign keys");

	/**
	 * Has one placeholder for the type, whereas ERR_UNKNOWN_DATATYPE2 below also names, in {1},
	 * the element that uses it.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_UNKNOWN_DATATYPE = COLLECTION.new TextLiteral("err_unknown_datatype", "Unknown data type {0}.");

	/**
	 * Two placeholders: {0} the unknown type and {1} the element that carries it.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_UNKNOWN_DATATYPE2 = COLLECTION.new TextLiteral("err_unknown_datatype2", "Unknown data type {0} of {1}.");

	/**
	 * {0} is the one database that is kept; per the text, the others are not read.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_MANY_DATABASES = COLLECTION.new TextLiteral("wrn_many_databases", "The model holds several databases: only {0} is read.");

	/**
	 * Has no placeholder; it is the zero-database counterpart of WRN_MANY_DATABASES.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_NO_DATABASES = COLLECTION.new TextLiteral("wrn_no_databases", "The model holds no database.");

	/**
	 * Start of a family of failure texts, through ERR_COULD_NOT_CREATE_ALIAS, that each take only
	 * the name of the object in {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_DATABASE = COLLECTION.new TextLiteral("err_could_not_create_database", "Could not create the database {0}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_SCHEMA = COLLECTION.new TextLiteral("err_could_not_create_schema", "Could not create the schema {0}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_TABLE = COLLECTION.new TextLiteral("err_could_not_create_table", "Could not create the table {0}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_VIEW = COLLECTION.new TextLiteral("err_could_not_create_view", "Could not create the view {0}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_ALIAS = COLLECTION.new TextLiteral("err_could_not_create_alias", "Could not create the alias {0}.");

	/**
	 * {0} is the database chosen in place of a detected one.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_COULD_NOT_DETECT_DBTYPE = COLLECTION.new TextLiteral("wrn_could_not_detect_dbtype", "Could not detect the database of the model: {0} is used.");

	/**
	 * Two placeholders: {0} the file and {1} a text after the colon giving the cause.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_FILE = COLLECTION.new TextLiteral("err_could_not_create_file", "Could not create the file {0}: {1}");

	/**
	 * Progress steps without placeholders, from here through STS_CREATING_VIEW_DEPENDENCIES.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_TABLES_VIEWS = COLLECTION.new TextLiteral("sts_creating_tables_views", "Creating the tables and views");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_ALIASES = COLLECTION.new TextLiteral("sts_creating_aliases", "Creating the aliases");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_INDICES = COLLECTION.new TextLiteral("sts_creating_indices", "Creating the indexes");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_OPERATIONS = COLLECTION.new TextLiteral("sts_creating_operations", "Creating the operations");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_VIEW_DEPENDENCIES = COLLECTION.new TextLiteral("sts_creating_view_dependencies", "Creating the view dependencies");

	/**
	 * Two placeholders: {0} the diagram and {1} the schema that holds it, unlike
	 * STS_CREATING_DIAGRAM below, which names only the diagram.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_DIAGRAM_IN_SCHEMA = COLLECTION.new TextLiteral("sts_creating_diagram_in_schema", "Creating the diagram {0} in the schema {1}");

	/**
	 * Logical-model counterparts of the physical-model create and save texts above, with the same
	 * placeholder use.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_LOGICAL_MODEL = COLLECTION.new TextLiteral("sts_creating_logical_model", "Creating the logical data model {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_SAVING_LOGICAL_MODEL = COLLECTION.new TextLiteral("sts_saving_logical_model", "Saving the logical data model to {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_PACKAGE = COLLECTION.new TextLiteral("sts_creating_package", "Creating the package {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_ENTITIES = COLLECTION.new TextLiteral("sts_creating_entities", "Creating the entities");

	/**
	 * The entity counterpart of the could-not-create texts, again with one name in {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_ENTITY = COLLECTION.new TextLiteral("err_could_not_create_entity", "Could not create the entity {0}.");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_RELATIONSHIPS = COLLECTION.new TextLiteral("sts_creating_relationships", "Creating the relationships");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_DOMAINS = COLLECTION.new TextLiteral("sts_creating_domains", "Creating the domains");

	public final static TextLiteralCollection.TextLiteral
		STS_CREATING_DIAGRAM = COLLECTION.new TextLiteral("sts_creating_diagram", "Creating the diagram {0}");

	/**
	 * The text states how the diagram's objects are placed when no layout exists.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_DIAGRAM_NO_LAYOUT = COLLECTION.new TextLiteral("wrn_diagram_no_layout", "The diagram {0} has no layout: its objects are placed in a grid.");

	/**
	 * Two placeholders: {0} the target database chosen as an option and {1} the database recorded
	 * in the model.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_EXPLICIT_TARGET_DBTYPE = COLLECTION.new TextLiteral("wrn_explicit_target_dbtype", "The target database {0} is used instead of the database of the model {1}.");

	/**
	 * {0} is the element whose generalization closes a loop; the text says that generalization is
	 * ignored.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_GENERALIZATION_LOOP = COLLECTION.new TextLiteral("wrn_generalization_loop", "The generalization of {0} makes a loop and is ignored.");

	/**
	 * Unlike the other progress texts, this one uses an RDA_I_ prefix, and its key follows that
	 * prefix.
	 */
	public final static TextLiteralCollection.TextLiteral
		RDA_I_POST_PROCESSING = COLLECTION.new TextLiteral("rda_i_post_processing", "Post-processing the model");

	/**
	 * The three extensions quoted here match those in BP_FILE_DESC; {0} is the file name.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_UNKNOWN_FILE_EXTENSION = COLLECTION.new TextLiteral("err_unknown_file_extension", "Unknown file extension of {0}: expected .dbm, .ldm or .ddm.");

	/**
	 * ERR_NO_MAP_PRIMITIVE_TYPE and ERR_NO_MAP_TYPE differ only in whether the missing mapping is
	 * to a primitive type; both take the data type in {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_NO_MAP_PRIMITIVE_TYPE = COLLECTION.new TextLiteral("err_no_map_primitive_type", "No primitive type maps the data type {0}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_NO_MAP_TYPE = COLLECTION.new TextLiteral("err_no_map_type", "No type maps the data type {0}.");

	/**
	 * Two placeholders: {0} the file and {1} the cause, the same shape as
	 * ERR_EXCEPTION_SAVING_FILE.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_EXCEPTION_OPENING_FILE = COLLECTION.new TextLiteral("err_exception_opening_file", "Cannot open the model file {0}: {1}");

	/**
	 * Start of the index and key lookup failures; each names the index, key or constraint
	 * involved.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_INDEX_INCLUDED_MEMBERS = COLLECTION.new TextLiteral("err_index_included_members", "The included members of the index {0} cannot be read.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_INDEX_SCHEMA = COLLECTION.new TextLiteral("err_could_not_find_index_schema", "Could not find the schema of the index {0}.");

	/**
	 * {0} is the column and {1} the index; the two foreign key column texts below use the same
	 * order, with the foreign key in {1}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_INDEX_COLUMN = COLLECTION.new TextLiteral("err_could_not_find_index_column", "Could not find the column {0} of the index {1}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_FK_COLUMN = COLLECTION.new TextLiteral("err_could_not_find_fk_column", "Could not find the column {0} of the foreign key {1}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_FK_REF_COLUMN = COLLECTION.new TextLiteral("err_could_not_find_fk_ref_column", "Could not find the referenced column {0} of the foreign key {1}.");

	/**
	 * Reports a column-count mismatch between a foreign key and the key it refers to; only the
	 * foreign key appears in {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_FK_CONSTRAINT_INCONSISTENT = COLLECTION.new TextLiteral("err_fk_constraint_inconsistent", "The foreign key {0} does not have as many columns as the key it refers to.");

	/**
	 * In this key, ck stands for the key that the foreign key refers to, as the text says.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_CK = COLLECTION.new TextLiteral("err_could_not_find_ck", "Could not find the key that the foreign key {0} refers to.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE = COLLECTION.new TextLiteral("err_could_not_find_unique_constraint_table", "Could not find the table of the unique constraint {0}.");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_FIND_FK_TABLE = COLLECTION.new TextLiteral("err_could_not_find_fk_table", "Could not find the table that the foreign key {0} refers to.");

	/**
	 * {0} is the database; the text says its types are read as SQL types.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_UNSUPPORTED_DATABASE = COLLECTION.new TextLiteral("wrn_unsupported_database", "The database {0} is not one whose data types are known: they are read as SQL types.");

	/**
	 * The text shows {1} before {0}: {0} is the database and {1} its version, so the values are
	 * numbered by role, not by where they appear in the sentence.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_UNKNOWN_DATABASE_VERSION = COLLECTION.new TextLiteral("wrn_unknown_database_version", "Unknown version {1} of the database {0}.");

	/**
	 * Import progress steps; the database and schema texts take a name in {0}, while the steps
	 * from STS_IMPORTING_TABLES_VIEWS to STS_IMPORTING_VIEW_DEPENDENCIES take none.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_DATABASE = COLLECTION.new TextLiteral("sts_importing_database", "Importing the database {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_SCHEMA = COLLECTION.new TextLiteral("sts_importing_schema", "Importing the schema {0}");

	/**
	 * ERR_DISTINCTTYPE_NO_DATATYPE and ERR_DISTINCTTYPE_NO_REPRESENTATION each take the distinct
	 * type's name in {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_DISTINCTTYPE_NO_DATATYPE = COLLECTION.new TextLiteral("err_distincttype_no_datatype", "The distinct type {0} has no data type.");

	public final static TextLiteralCollection.TextLiteral
		ERR_DISTINCTTYPE_NO_REPRESENTATION = COLLECTION.new TextLiteral("err_distincttype_no_representation", "The distinct type {0} has no representation.");

	public final static TextLiteralCollection.TextLiteral
		ERR_UNSUPPORTED_DATATYPE = COLLECTION.new TextLiteral("err_unsupported_datatype", "The data type {0} is not supported.");

	/**
	 * {0} is the column whose data type could not be created, as opposed to
	 * WRN_COLUMN_NO_DATATYPE, where the column has none at all.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_COLUMN_DATATYPE = COLLECTION.new TextLiteral("err_could_not_create_column_datatype", "Could not create the data type of the column {0}.");

	public final static TextLiteralCollection.TextLiteral
		WRN_COLUMN_NO_DATATYPE = COLLECTION.new TextLiteral("wrn_column_no_datatype", "The column {0} has no data type.");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_TABLES_VIEWS = COLLECTION.new TextLiteral("sts_importing_tables_views", "Importing the tables and views");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_ALIASES = COLLECTION.new TextLiteral("sts_importing_aliases", "Importing the aliases");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_INDICES = COLLECTION.new TextLiteral("sts_importing_indices", "Importing the indexes");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_FKS = COLLECTION.new TextLiteral("sts_importing_fks", "Importing the foreign keys");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_TRIGGERS = COLLECTION.new TextLiteral("sts_importing_triggers", "Importing the triggers");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_PROCEDURES = COLLECTION.new TextLiteral("sts_importing_procedures", "Importing the procedures");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_VIEW_DEPENDENCIES = COLLECTION.new TextLiteral("sts_importing_view_dependencies", "Importing the view dependencies");

	/**
	 * Unlike STS_CREATING_DIAGRAM_IN_SCHEMA, the import texts for a diagram or package name only
	 * that object in {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_DIAGRAM = COLLECTION.new TextLiteral("sts_importing_diagram", "Importing the diagram {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_IMPORTING_PACKAGE = COLLECTION.new TextLiteral("sts_importing_package", "Importing the package {0}");

	/**
	 * Processing steps without placeholders, from here through STS_PROCESSING_DATATYPES.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_PROCESSING_DOMAINS = COLLECTION.new TextLiteral("sts_processing_domains", "Processing the domains");

	public final static TextLiteralCollection.TextLiteral
		STS_PROCESSING_RELATIONSHIPS = COLLECTION.new TextLiteral("sts_processing_relationships", "Processing the relationships");

	public final static TextLiteralCollection.TextLiteral
		STS_PROCESSING_GENERALIZATIONS = COLLECTION.new TextLiteral("sts_processing_generalizations", "Processing the generalizations");

	public final static TextLiteralCollection.TextLiteral
		STS_PROCESSING_DATATYPES = COLLECTION.new TextLiteral("sts_processing_datatypes", "Processing the data types");

	/**
	 * Loading steps: {0} is the file, or the model or diagram model that it refers to.
	 */
	public final static TextLiteralCollection.TextLiteral
		STS_LOADING_FILE = COLLECTION.new TextLiteral("sts_loading_file", "Loading the file {0}");

	public final static TextLiteralCollection.TextLiteral
		STS_LOADING_SUBMODEL = COLLECTION.new TextLiteral("sts_loading_submodel", "Loading the model {0} that the file refers to");

	public final static TextLiteralCollection.TextLiteral
		STS_LOADING_SUBMODEL_DIAGRAM = COLLECTION.new TextLiteral("sts_loading_submodel_diagram", "Loading the diagram model {0}");

	public final static TextLiteralCollection.TextLiteral
		ERR_COULD_NOT_CREATE_SEQUENCE = COLLECTION.new TextLiteral("err_could_not_create_sequence", "Could not create the sequence {0}.");

	/**
	 * Two placeholders: {0} the file and {1} the cause.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERR_EXCEPTION_SAVING_FILE = COLLECTION.new TextLiteral("err_exception_saving_file", "Cannot save the model file {0}: {1}");

	public final static TextLiteralCollection.TextLiteral
		WRN_VIEW_WITH_NO_EXPRESSION = COLLECTION.new TextLiteral("wrn_view_with_no_expression", "The view {0} has no query expression.");

	/**
	 * Two placeholders: {0} the unknown logical type and {1} the type written instead.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_UNKNOWN_LDM_DATATYPE = COLLECTION.new TextLiteral("wrn_unknown_ldm_datatype", "Unknown logical data type {0}: it is written as {1}.");

	/**
	 * This key has no ERR_ or WRN_ prefix; its text takes the object in {0} and the schema in {1}.
	 */
	public final static TextLiteralCollection.TextLiteral
		COULD_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral("could_not_add_object_to_schema", "Could not add {0} to the schema {1}.");

	/**
	 * WRN_EMPTY_KEY and WRN_EMPTY_INDEX cover a key or index without columns; per the text, both
	 * are ignored.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_EMPTY_KEY = COLLECTION.new TextLiteral("wrn_empty_key", "The key {0} has no columns and is ignored.");

	public final static TextLiteralCollection.TextLiteral
		WRN_EMPTY_INDEX = COLLECTION.new TextLiteral("wrn_empty_index", "The index {0} has no columns and is ignored.");

	/**
	 * Two placeholders: {0} the element holding the reference and {1} the domain that cannot be
	 * resolved.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_CANNOT_RESOLVE_REFERENCE_TO_DOMAIN = COLLECTION.new TextLiteral("wrn_cannot_resolve_reference_to_domain", "Cannot resolve the reference of {0} to the domain {1}.");

	public final static TextLiteralCollection.TextLiteral
		WRN_CANNOT_READ_REFERENCES_FILE = COLLECTION.new TextLiteral("wrn_cannot_read_references_file", "Cannot read the references file {0}.");

	/**
	 * {0} is the project directory given; the text says the directory of the model file is used
	 * instead, as BP_PROJECT_DESC describes.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_INCORRECT_PROJECT_DIRECTORY = COLLECTION.new TextLiteral("wrn_incorrect_project_directory", "The project directory {0} is not a directory: the directory of the model file is used.");

	/**
	 * {0} is the external table that lacks a directory.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY = COLLECTION.new TextLiteral("wrn_oracle_external_table_missing_directory", "The Oracle external table {0} has no directory.");

	/**
	 * {0} is the relationship role that cannot be joined to a foreign key.
	 */
	public final static TextLiteralCollection.TextLiteral
		WRN_CANNOT_CONNECT_ASSOCIATION_ROLE_TO_FK = COLLECTION.new TextLiteral("wrn_cannot_connect_association_role_to_fk", "Cannot join the relationship role {0} to a foreign key.");
}
