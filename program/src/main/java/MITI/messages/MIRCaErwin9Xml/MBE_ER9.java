/*
 * Builds, once at class initialization, a set of constant definitions for an ERwin 9 XML export:
 * export options, each with a key, a type, a name and description text from
 * CaErwin9XmlExportLiterals, and a default, plus a catalog of coded messages with severities. The
 * enumerated options are built in three layers: single value literals first, then a
 * BridgeOptionEnumerationLiteral that groups them in order, then the BridgeOptionLiteral that
 * takes the group and one of its members as default. Static initializers run top to bottom, so
 * each layer must be declared below the one it uses. All shared state is static final, and
 * prefix() is the only method.
 */
package MITI.messages.MIRCaErwin9Xml;

import static MITI.messages.MIRModelBridge.MBCM.BOOLEAN_ENUM;
import static MITI.messages.MIRModelBridge.MBCM.BOOLEAN_ENUM_VALUE_FALSE;
import static MITI.messages.MIRModelBridge.MBCM.BOOLEAN_ENUM_VALUE_TRUE;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.BOOLEAN;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.ENUMERATED;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.FILE;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.STRING;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CaErwin9XmlExportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Holds only public static final constants and one static accessor; nothing here keeps mutable
 * state, so any thread can read the fields once the class is initialized.
 */
public class MBE_ER9 {

	/**
	 * The string is the same as the stem of CaErwin9XmlExportLiterals, the class that supplies
	 * every text used below.
	 */
	private static final String PREFIX = "CaErwin9XmlExport";
	/**
	 * Returns the fixed PREFIX value; nothing in this class reads it, so any use of it is in the
	 * callers.
	 */
	public static String prefix() { return PREFIX; }

	
	/**
	 * Uses the five-argument constructor form: key, FILE type, name text, description text and a
	 * default taken from CaErwin9XmlExportLiterals rather than from an enumeration. The key string
	 * "File" is the first argument and is separate from the displayed name text.
	 */
	public static final BridgeOptionLiteral BP_FILE										= new BridgeOptionLiteral("File", FILE, CaErwin9XmlExportLiterals.BP_FILE_NAME, CaErwin9XmlExportLiterals.BP_FILE_DESC, CaErwin9XmlExportLiterals.BP_FILE_DEFAULT);
	
	/**
	 * The field name lacks the ENUM_ part that every other version value has; refer to it by this
	 * exact name. It is listed first in BP_VERSION_ENUM and is also the default of BP_VERSION.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_AUTO_DETECT = new BridgeEnumerationLiteral("Auto Detect", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_AUTO_DETECT );
	/**
	 * Each value literal pairs a fixed key string with a text from CaErwin9XmlExportLiterals. The
	 * key strings of the version values differ from one another, and so do the literal fields they
	 * refer to.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_2021_R1 = new BridgeEnumerationLiteral("2021 R1", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_2021_R1 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_2020_R1 = new BridgeEnumerationLiteral("2020 R1", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_2020_R1 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_2019_R2 = new BridgeEnumerationLiteral("2019 R2", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_2019_R2 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_2019 = new BridgeEnumerationLiteral("2019", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_2019 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_2018 = new BridgeEnumerationLiteral("2018", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_2018 );
	/**
	 * After the year-named releases the keys switch to dotted numbers, with 9.8 as the newest. In
	 * BP_VERSION_ENUM these values follow the year-named ones, keeping the list in
	 * newest-to-oldest order after Auto Detect.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_8 = new BridgeEnumerationLiteral("9.8", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_8 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_7 = new BridgeEnumerationLiteral("9.7", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_7 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_6 = new BridgeEnumerationLiteral("9.6", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_6 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_5_2 = new BridgeEnumerationLiteral("9.5.2", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_5_2 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_5 = new BridgeEnumerationLiteral("9.5", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_5 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_2 = new BridgeEnumerationLiteral("9.2", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_2 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1 = new BridgeEnumerationLiteral("9.1", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_1 );
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_0 = new BridgeEnumerationLiteral("9.0", CaErwin9XmlExportLiterals.BP_VERSION_ENUM_9_0 );
	/**
	 * The order of the arguments sets the order of the allowed values: Auto Detect, then versions
	 * from 2021 R1 down to 9.0. A new version literal has no effect on the option until it is also
	 * added to this argument list. Because it is added by simple name, it must be declared above
	 * this line, or the compiler rejects the illegal forward reference.
	 */
	public static final BridgeOptionEnumerationLiteral BP_VERSION_ENUM = new BridgeOptionEnumerationLiteral(
																				BP_VERSION_AUTO_DETECT,
																				BP_VERSION_ENUM_2021_R1,
																				BP_VERSION_ENUM_2020_R1,
																				BP_VERSION_ENUM_2019_R2,
																				BP_VERSION_ENUM_2019,
																				BP_VERSION_ENUM_2018,
																				BP_VERSION_ENUM_9_8,
																				BP_VERSION_ENUM_9_7,
																				BP_VERSION_ENUM_9_6,
																				BP_VERSION_ENUM_9_5_2,
																				BP_VERSION_ENUM_9_5,
																				BP_VERSION_ENUM_9_2,
																				BP_VERSION_ENUM_9_1,
																				BP_VERSION_ENUM_9_0);
	/**
	 * Uses the six-argument enumerated form: key, ENUMERATED, name text, description text, the
	 * value group, and the default. The default BP_VERSION_AUTO_DETECT is one of the values in
	 * BP_VERSION_ENUM. Keep the default inside the group whenever either one is changed.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral("Version", ENUMERATED, CaErwin9XmlExportLiterals.BP_VERSION_NAME, CaErwin9XmlExportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM, BP_VERSION_AUTO_DETECT);

	/**
	 * The triple underscore in the field name stands for the "&" in the key "Logical & physical".
	 * This value is the default of BP_DESIGN_LEVEL.
	 */
	public static final BridgeEnumerationLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL = new BridgeEnumerationLiteral("Logical & physical", CaErwin9XmlExportLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL );
	public static final BridgeEnumerationLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = new BridgeEnumerationLiteral("Logical only", CaErwin9XmlExportLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY );
	public static final BridgeEnumerationLiteral BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = new BridgeEnumerationLiteral("Physical only", CaErwin9XmlExportLiterals.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY );
	/**
	 * Three values, in this order: logical and physical together, logical only, physical only.
	 */
	public static final BridgeOptionEnumerationLiteral BP_DESIGN_LEVEL_ENUM = new BridgeOptionEnumerationLiteral(BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL
																											, BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY
																											, BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY);
	/**
	 * Defaults to BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL, the first entry of
	 * BP_DESIGN_LEVEL_ENUM.
	 */
	public static final BridgeOptionLiteral BP_DESIGN_LEVEL = new BridgeOptionLiteral("Design level", ENUMERATED, CaErwin9XmlExportLiterals.BP_DESIGN_LEVEL_NAME, CaErwin9XmlExportLiterals.BP_DESIGN_LEVEL_DESC, BP_DESIGN_LEVEL_ENUM, BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL);

	/**
	 * Listed first in BP_TARGET_DATABASE_ENUM and passed as the default of BP_TARGET_DATABASE.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_AUTO_DETECT = new BridgeEnumerationLiteral("Auto Detect", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_AUTO_DETECT );
	/**
	 * The key "DB2 for i 5.x/6.x/7.x" covers three release lines in one value. The field name
	 * repeats DB2, and it is used exactly as written in the group below.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X_7_X = new BridgeEnumerationLiteral("DB2 for i 5.x/6.x/7.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X_7_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1 = new BridgeEnumerationLiteral("DB2 for LUW 9.1", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5 = new BridgeEnumerationLiteral("DB2 for LUW 9.5", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5 );
	/**
	 * The field name spells "for" in lower case, unlike its neighbours, but it refers to the
	 * all-upper-case literal BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7. A search for either spelling
	 * alone misses the other.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_for_LUW_9_7 = new BridgeEnumerationLiteral("DB2 for LUW 9.7", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_11_1 = new BridgeEnumerationLiteral("DB2 for LUW 11.1", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_11_1 );
	/**
	 * The field names use "zOS" while the referenced literals use "ZOS"; the keys are written
	 * "z/OS". All three forms name the same values.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_zOS_8_1 = new BridgeEnumerationLiteral("DB2 for z/OS 8.1", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_ZOS_8_1 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_zOS_9_1 = new BridgeEnumerationLiteral("DB2 for z/OS 9.1", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_ZOS_9_1 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB2_zOS_12 = new BridgeEnumerationLiteral("DB2 for z/OS 12", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_DB2_ZOS_12 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_HIVE_2_1_X = new BridgeEnumerationLiteral("Hive 2.1.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_HIVE_2_1_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_9_X = new BridgeEnumerationLiteral("Informix 9.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_9_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MYSQL_5_X = new BridgeEnumerationLiteral("MySQL 5.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_5_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MYSQL_8_X = new BridgeEnumerationLiteral("MySQL 8.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_8_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_NETEZZA_7_2 = new BridgeEnumerationLiteral("Netezza 7.2", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_NETEZZA_7_2 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ODBC_2_0 = new BridgeEnumerationLiteral("ODBC 2.0", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ODBC_2_0 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ODBC_3_0 = new BridgeEnumerationLiteral("ODBC 3.0", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ODBC_3_0 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_10_X = new BridgeEnumerationLiteral("Oracle 10.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_10_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_11_X = new BridgeEnumerationLiteral("Oracle 11.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_11_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_12C_R2 = new BridgeEnumerationLiteral("Oracle 12c r2", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_12C_R2 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_18C = new BridgeEnumerationLiteral("Oracle 18c", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_18C );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_19C = new BridgeEnumerationLiteral("Oracle 19c", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_19C );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_POSTGRESQL_9_6 = new BridgeEnumerationLiteral("PostgreSQL 9.6", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_POSTGRESQL_9_6 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_PROGRESS_9_X = new BridgeEnumerationLiteral("Progress 9.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_PROGRESS_9_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_REDSHIFT_1_0 = new BridgeEnumerationLiteral("Redshift 1.0", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_REDSHIFT_1_0 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SAS = new BridgeEnumerationLiteral("SAS", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SAS );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SNOWFLAKE = new BridgeEnumerationLiteral("Snowflake", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SNOWFLAKE );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000 = new BridgeEnumerationLiteral("SQL Server 2000", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005 = new BridgeEnumerationLiteral("SQL Server 2005", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008 = new BridgeEnumerationLiteral("SQL Server 2008", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2012 = new BridgeEnumerationLiteral("SQL Server 2012", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2012 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2014 = new BridgeEnumerationLiteral("SQL Server 2014", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2014 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2016 = new BridgeEnumerationLiteral("SQL Server 2016", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2016 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2019 = new BridgeEnumerationLiteral("SQL Server 2019", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_SERVER_2019 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SQL_AZURE = new BridgeEnumerationLiteral("SQL Azure", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SQL_AZURE );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_12_5 = new BridgeEnumerationLiteral("Sybase 12.5", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_12_5 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_15 = new BridgeEnumerationLiteral("Sybase 15", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_15 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X = new BridgeEnumerationLiteral("Sybase IQ 12.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_IQ_15_X = new BridgeEnumerationLiteral("Sybase IQ 15.x", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_IQ_15_X );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_2_6 = new BridgeEnumerationLiteral("Teradata 2.6", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_2_6 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_12 = new BridgeEnumerationLiteral("Teradata 12", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_12 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_13 = new BridgeEnumerationLiteral("Teradata 13", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_13 );
	/**
	 * The key is "Teradata 14.10", while the field and literal names drop the dot and read 1410.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_1410 = new BridgeEnumerationLiteral("Teradata 14.10", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_1410 );
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_15 = new BridgeEnumerationLiteral("Teradata 15", CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_15 );
	/**
	 * The order here is the order of the allowed values: Auto Detect first, then the databases
	 * grouped by vendor. Every value literal declared above appears once in this list. A database
	 * literal left out of the argument list is not one of the option's values, even though it is
	 * declared.
	 */
	public static final BridgeOptionEnumerationLiteral BP_TARGET_DATABASE_ENUM = new BridgeOptionEnumerationLiteral(
																										BP_TARGET_DATABASE_ENUM_AUTO_DETECT,
																										BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X_7_X,
																										BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1,
																										BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5,
																										BP_TARGET_DATABASE_ENUM_DB2_for_LUW_9_7,
																										BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_11_1,
																										BP_TARGET_DATABASE_ENUM_DB2_zOS_8_1,
																										BP_TARGET_DATABASE_ENUM_DB2_zOS_9_1,
																										BP_TARGET_DATABASE_ENUM_DB2_zOS_12,
																										BP_TARGET_DATABASE_ENUM_HIVE_2_1_X,
																										BP_TARGET_DATABASE_ENUM_INFORMIX_9_X,
																										BP_TARGET_DATABASE_ENUM_MYSQL_5_X,
																										BP_TARGET_DATABASE_ENUM_MYSQL_8_X,
																										BP_TARGET_DATABASE_ENUM_NETEZZA_7_2,
																										BP_TARGET_DATABASE_ENUM_ODBC_2_0,
																										BP_TARGET_DATABASE_ENUM_ODBC_3_0,
																										BP_TARGET_DATABASE_ENUM_ORACLE_10_X,
																										BP_TARGET_DATABASE_ENUM_ORACLE_11_X,
																										BP_TARGET_DATABASE_ENUM_ORACLE_12C_R2,
																										BP_TARGET_DATABASE_ENUM_ORACLE_18C,
																										BP_TARGET_DATABASE_ENUM_ORACLE_19C,
																										BP_TARGET_DATABASE_ENUM_POSTGRESQL_9_6,
																										BP_TARGET_DATABASE_ENUM_PROGRESS_9_X,
																										BP_TARGET_DATABASE_ENUM_REDSHIFT_1_0,
																										BP_TARGET_DATABASE_ENUM_SAS,
																										BP_TARGET_DATABASE_ENUM_SNOWFLAKE,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2012,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2014,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2016,
																										BP_TARGET_DATABASE_ENUM_SQL_SERVER_2019,
																										BP_TARGET_DATABASE_ENUM_SQL_AZURE,
																										BP_TARGET_DATABASE_ENUM_SYBASE_12_5,
																										BP_TARGET_DATABASE_ENUM_SYBASE_15,
																										BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X,
																										BP_TARGET_DATABASE_ENUM_SYBASE_IQ_15_X,
																										BP_TARGET_DATABASE_ENUM_TERADATA_2_6,
																										BP_TARGET_DATABASE_ENUM_TERADATA_12,
																										BP_TARGET_DATABASE_ENUM_TERADATA_13,
																										BP_TARGET_DATABASE_ENUM_TERADATA_1410,
																										BP_TARGET_DATABASE_ENUM_TERADATA_15);
	/**
	 * Same six-argument enumerated form as BP_VERSION, with Auto Detect as the default. Its group,
	 * BP_TARGET_DATABASE_ENUM, is declared just above as initialization order requires.
	 */
	public static final BridgeOptionLiteral BP_TARGET_DATABASE = new BridgeOptionLiteral("Target database", ENUMERATED, CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_NAME, CaErwin9XmlExportLiterals.BP_TARGET_DATABASE_DESC, BP_TARGET_DATABASE_ENUM, BP_TARGET_DATABASE_ENUM_AUTO_DETECT);

	/**
	 * Boolean options reuse the shared BOOLEAN_ENUM value group from MBCM instead of a group of
	 * their own. This one defaults to BOOLEAN_ENUM_VALUE_FALSE.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES = new BridgeOptionLiteral("Export dimensional properties", BOOLEAN, CaErwin9XmlExportLiterals.BP_EXPORT_DIMENSIONAL_PROPERTIES_NAME, CaErwin9XmlExportLiterals.BP_EXPORT_DIMENSIONAL_PROPERTIES_DESC, BOOLEAN_ENUM, BOOLEAN_ENUM_VALUE_FALSE);
	/**
	 * A STRING option, so the last argument is a default from CaErwin9XmlExportLiterals rather
	 * than a value group. The double underscores in the field name stand for the parentheses in
	 * the key "XML Indentation (pretty printing)".
	 */
	public static final BridgeOptionLiteral BP_XML_INDENTATION__PRETTY_PRINTING_ = new BridgeOptionLiteral("XML Indentation (pretty printing)", STRING, CaErwin9XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__NAME, CaErwin9XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DESC, CaErwin9XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DEFAULT);
	/**
	 * Unlike BP_EXPORT_DIMENSIONAL_PROPERTIES, this boolean defaults to BOOLEAN_ENUM_VALUE_TRUE.
	 */
	public static final BridgeOptionLiteral BP_VALIDATE_XML = new BridgeOptionLiteral("Validate XML", BOOLEAN, CaErwin9XmlExportLiterals.BP_VALIDATE_XML_NAME, CaErwin9XmlExportLiterals.BP_VALIDATE_XML_DESC, BOOLEAN_ENUM, BOOLEAN_ENUM_VALUE_TRUE);
	/**
	 * A free-form STRING option whose default also comes from CaErwin9XmlExportLiterals; nothing
	 * in this class gives its content any structure.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", STRING, CaErwin9XmlExportLiterals.BP_MISCELLANEOUS_NAME, CaErwin9XmlExportLiterals.BP_MISCELLANEOUS_DESC, CaErwin9XmlExportLiterals.BP_MISCELLANEOUS_DEFAULT);

	public static final MessageLiteral ERW9_E_UNABLE_TO_OPEN_OUTPUT_FILE = new MessageLiteral		( "MBE_ER9_F0001"
																									, CaErwin9XmlExportLiterals.ERW9_E_UNABLE_TO_OPEN_OUTPUT_FILE
																									, FATAL);
	/**
	 * The E in the field name does not set the severity. The third argument does, and this message
	 * is a WARNING (W0002), as are several other ERW9_E_ fields.
	 */
	public static final MessageLiteral ERW9_E_ERROR_LOG_FILE2 = new MessageLiteral                  ( "MBE_ER9_W0002", CaErwin9XmlExportLiterals.ERW9_E_ERROR_LOG_FILE2, WARNING );
	/**
	 * S0004 through S0010 are STATUS messages with consecutive numbers. Judging by their field
	 * names, they cover the kinds of model element being exported.
	 */
	public static final MessageLiteral ERW9_E_EXPORTING_CLASS = new MessageLiteral                  ( "MBE_ER9_S0004", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_CLASS, STATUS );
	public static final MessageLiteral ERW9_E_EXPORTING_TYPE = new MessageLiteral                   ( "MBE_ER9_S0005", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_TYPE, STATUS );
	public static final MessageLiteral ERW9_E_EXPORTING_DIAGRAM = new MessageLiteral                ( "MBE_ER9_S0006", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_DIAGRAM, STATUS );
	public static final MessageLiteral ERW9_E_EXPORTING_ASSOCIATION = new MessageLiteral            ( "MBE_ER9_S0007", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_ASSOCIATION, STATUS );
	public static final MessageLiteral ERW9_E_EXPORTING_GENERALIZATION = new MessageLiteral 		( "MBE_ER9_S0008", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_GENERALIZATION, STATUS );
	public static final MessageLiteral ERW9_E_EXPORTING_UDP = new MessageLiteral                  ( "MBE_ER9_S0009", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_UDP, STATUS );
	public static final MessageLiteral ERW9_E_EXPORTING_STORED_PROCEDURE = new MessageLiteral		( "MBE_ER9_S0010", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_STORED_PROCEDURE, STATUS );
	/**
	 * The numbering jumps here from 0010 to 0012. Codes only need to stay unique within this
	 * class, and the highest in use is 0038, so a new message should take a number above it.
	 */
	public static final MessageLiteral ERW9_E_TARGET_DATABASE_DETECTED = new MessageLiteral		( "MBE_ER9_S0012", CaErwin9XmlExportLiterals.ERW9_E_TARGET_DATABASE_DETECTED, STATUS );
	public static final MessageLiteral ERW9_E_DESIGN_LEVEL  = new MessageLiteral					( "MBE_ER9_S0013", CaErwin9XmlExportLiterals.ERW9_E_DESIGN_LEVEL, STATUS );
	public static final MessageLiteral ERW9_E_TRANSFORM_LEVEL = new MessageLiteral					( "MBE_ER9_S0014", CaErwin9XmlExportLiterals.ERW9_E_TRANSFORM_LEVEL, STATUS );
	/**
	 * W0015 and W0016 are WARNING level, not FATAL or ERROR. Judging by their names, these cases
	 * are reported as warnings rather than halting the export.
	 */
	public static final MessageLiteral ERW9_E_NON_BINARY_ASSOCIATION = new MessageLiteral			( "MBE_ER9_W0015", CaErwin9XmlExportLiterals.ERW9_E_NON_BINARY_ASSOCIATION, WARNING );
	public static final MessageLiteral ERW9_E_TOO_MANY_SUPERTYPES = new MessageLiteral				( "MBE_ER9_W0016", CaErwin9XmlExportLiterals.ERW9_E_TOO_MANY_SUPERTYPES, WARNING );
	public static final MessageLiteral ERW9_E_EXPORTING_VIEW = new MessageLiteral                   ( "MBE_ER9_S0018", CaErwin9XmlExportLiterals.ERW9_E_EXPORTING_VIEW, STATUS );
	/**
	 * I0019 and I0020 are the only INFO messages in this class. Their ERROR counterpart is E0021
	 * on the next lines but one.
	 */
	public static final MessageLiteral ERW9_E_VALIDATING_XML = new MessageLiteral                   ( "MBE_ER9_I0019", CaErwin9XmlExportLiterals.ERW9_E_VALIDATING_XML, INFO );
	public static final MessageLiteral ERW9_E_GENERATED_XML_VALID = new MessageLiteral              ( "MBE_ER9_I0020", CaErwin9XmlExportLiterals.ERW9_E_GENERATED_XML_VALID, INFO );
	/**
	 * Uses the statically imported ERROR, while E0035 and E0036 below write MessageLevel.ERROR in
	 * full; both refer to the same level.
	 */
	public static final MessageLiteral ERW9_E_GENERATED_XML_NOT_VALID = new MessageLiteral          ( "MBE_ER9_E0021", CaErwin9XmlExportLiterals.ERW9_E_GENERATED_XML_NOT_VALID, ERROR );
	/**
	 * F0022, like F0001, F0024 and F0031, is FATAL, the highest level used in this class.
	 */
	public static final MessageLiteral ERW9_E_UNABLE_TO_START_CONVERTER = new MessageLiteral        ( "MBE_ER9_F0022", CaErwin9XmlExportLiterals.ERW9_E_UNABLE_TO_START_CONVERTER, FATAL );
	public static final MessageLiteral ERW9_E_LOADING_XML = new MessageLiteral                      ( "MBE_ER9_S0023", CaErwin9XmlExportLiterals.ERW9_E_LOADING_XML, STATUS );
	/**
	 * Pairs with S0023 just above: the STATUS message and this FATAL one share the loading subject
	 * in their names.
	 */
	public static final MessageLiteral ERW9_E_ERROR_WHEN_LOADING_XML = new MessageLiteral			( "MBE_ER9_F0024", CaErwin9XmlExportLiterals.ERW9_E_ERROR_WHEN_LOADING_XML, FATAL );
	/**
	 * W0025 has the same name stem as ERW9_E_ERROR_LOG_FILE2 (W0002) and the same WARNING level,
	 * but it is a separate code and a separate text.
	 */
	public static final MessageLiteral ERW9_E_ERROR_LOG_FILE = new MessageLiteral                   ( "MBE_ER9_W0025", CaErwin9XmlExportLiterals.ERW9_E_ERROR_LOG_FILE, WARNING );
	/**
	 * These two fields start with ERW_ rather than ERW9_, but their codes still use the MBE_ER9_
	 * prefix (W0026 and W0027). Use the field names as written.
	 */
	public static final MessageLiteral ERW_E_LOOP_FOUND = new MessageLiteral				         ( "MBE_ER9_W0026", CaErwin9XmlExportLiterals.ERW_E_LOOP_FOUND, WARNING );
	public static final MessageLiteral ERW_E_LOOP_GENERALIZATION = new MessageLiteral               ( "MBE_ER9_W0027", CaErwin9XmlExportLiterals.ERW_E_LOOP_GENERALIZATION, WARNING );
	/**
	 * W0028 is a warning rather than a failure, which fits its name: setting a default target
	 * database rather than stopping.
	 */
	public static final MessageLiteral ERW9_E_SET_DEFAULT_TARGET_DB = new MessageLiteral            ( "MBE_ER9_W0028", CaErwin9XmlExportLiterals.ERW9_E_SET_DEFAULT_TARGET_DB, WARNING );
	public static final MessageLiteral ERW9_INITIALIZED_LOGICAL_TYPES = new MessageLiteral          ( "MBE_ER9_S0029", CaErwin9XmlExportLiterals.ERW9_INITIALIZED_LOGICAL_TYPES, STATUS );
	/**
	 * S0030 is STATUS level. The FATAL code F0031 follows it directly, and only the level
	 * separates the two kinds of outcome.
	 */
	public static final MessageLiteral ERW9_E_AUTODETECTED_DATABASE = new MessageLiteral            ( "MBE_ER9_S0030", CaErwin9XmlExportLiterals.ERW9_E_AUTODETECTED_DATABASE, STATUS );
	/**
	 * F0031 is FATAL, so it sits at the same level as the output-file and converter failures
	 * above.
	 */
	public static final MessageLiteral ERW9_E_DATABASE_NOT_SUPPORTED = new MessageLiteral           ( "MBE_ER9_F0031", CaErwin9XmlExportLiterals.ERW9_E_DATABASE_NOT_SUPPORTED, FATAL );
	/**
	 * The field names from here on have no ERW9_ prefix, but the codes keep MBE_ER9_ and continue
	 * the numbering at 0033.
	 */
	public static final MessageLiteral STARTED_ERWIN = new MessageLiteral    						( "MBE_ER9_S0033", CaErwin9XmlExportLiterals.STARTED_ERWIN, STATUS );
	/**
	 * W0034 is a WARNING, while the related CANNOT_DETECT_ERWIN_INSTALLATION on the next line is
	 * ERROR level.
	 */
	public static final MessageLiteral CANNOT_DETECT_ERWIN_VERSION = new MessageLiteral				( "MBE_ER9_W0034", CaErwin9XmlExportLiterals.CANNOT_DETECT_ERWIN_VERSION, WARNING );
	/**
	 * E0035 and E0036 are the only messages that write the severity as MessageLevel.ERROR.
	 */
	public static final MessageLiteral CANNOT_DETECT_ERWIN_INSTALLATION = new MessageLiteral         ( "MBE_ER9_E0035", CaErwin9XmlExportLiterals.CANNOT_DETECT_ERWIN_INSTALLATION, MessageLevel.ERROR );
	/**
	 * An ERROR-level message, code E0036. Its name points to errors that were gathered first and
	 * reported later, but this class only defines the message.
	 */
	public static final MessageLiteral BUFFERED_ERROR = new MessageLiteral    						( "MBE_ER9_E0036", CaErwin9XmlExportLiterals.BUFFERED_ERROR, MessageLevel.ERROR );
	/**
	 * S0037 and S0038 are STATUS messages. Going by their names, the first is for starting a
	 * search for an installation and the second for its result.
	 */
	public static final MessageLiteral DETECTING_INSTALLATION = new MessageLiteral    				( "MBE_ER9_S0037", CaErwin9XmlExportLiterals.DETECTING_INSTALLATION, STATUS );
	/**
	 * F0038 is not used; this message is STATUS level with code S0038, the highest number in use.
	 * It is the last constant initialized in this class.
	 */
	public static final MessageLiteral FOUND_INSTALLATION = new MessageLiteral    					( "MBE_ER9_S0038", CaErwin9XmlExportLiterals.FOUND_INSTALLATION, STATUS );
}
