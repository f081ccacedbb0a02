/*
 * Builds, once when the class is loaded, the descriptors for one bridge's options and messages,
 * all held in public static final fields. Each enumeration value pairs a plain English string with
 * a text literal read from IbmRationalDataArchitectLiterals, and the values are gathered into a
 * BridgeOptionEnumerationLiteral array. An option descriptor combines a plain name, a
 * BridgeOptionType, name and description literals, and then either a default literal or an
 * enumeration together with its default member. Message descriptors pair an id string with a
 * literal and a MessageLevel. Because Java runs static initializers from top to bottom, every
 * value must be declared above the array or option that uses it.
 */
package MITI.messages.MIRIbmRationalDataArchitectCommon;

import MITI.literals.IbmRationalDataArchitectLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Has only static members and declares no constructor, so Java supplies a public no-argument one;
 * nothing here reads or changes instance state, and every field is assigned once during class
 * initialization.
 */
public class MBC_RDA {

	/**
	 * Private, so other classes read it only through prefix(); its text is the leading part of the
	 * imported class name IbmRationalDataArchitectLiterals, the source of every literal passed to
	 * the constructors below.
	 */
	private static final String PREFIX = "IbmRationalDataArchitect";

	/**
	 * Returns the same compile-time String constant on every call, with no computation, so the
	 * result never varies while the program runs.
	 */
	public static String prefix() {
		return PREFIX;
	}

	// Bridge option enumerations
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_LATEST = new BridgeEnumerationLiteral("Latest", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_LATEST);
	/**
	 * Version values run from newest to oldest, each as its own public constant so other code can
	 * name one release directly; the first constructor argument is the dotted version string, and
	 * a fix pack is written as a suffix, as in "7.0 FP3".
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1_3 = new BridgeEnumerationLiteral("9.1.3", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_3);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1_2 = new BridgeEnumerationLiteral("9.1.2", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_2);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1_1 = new BridgeEnumerationLiteral("9.1.1", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_1);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_9_1_0 = new BridgeEnumerationLiteral("9.1.0", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_9_1_0);
	/**
	 * The version list jumps from the 9.1 releases to 8.5.0 and then 8.1.0; only the releases
	 * listed here exist as values, and nothing between them is derived or filled in.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_8_5_0 = new BridgeEnumerationLiteral("8.5.0", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_8_5_0);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_8_1_0 = new BridgeEnumerationLiteral("8.1.0", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_8_1_0);
	/**
	 * Releases with a third version digit, such as 7.5.3, 7.5.2 and 7.5.0, each get their own
	 * value and their own literal key rather than sharing one for the whole 7.5 line.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_7_6_0 = new BridgeEnumerationLiteral("7.6.0", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_6_0);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_7_5_3 = new BridgeEnumerationLiteral("7.5.3", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_5_3);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_7_5_2 = new BridgeEnumerationLiteral("7.5.2", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_5_2);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_7_5_0 = new BridgeEnumerationLiteral("7.5.0", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_5_0);
	/**
	 * The fix-pack value is placed directly above plain 7.0, so the newest-first order holds
	 * inside a single release too; 6.1 FP1 and 6.1 below follow the same rule.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_7_0_FP3 = new BridgeEnumerationLiteral("7.0 FP3", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_0_FP3);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_7_0 = new BridgeEnumerationLiteral("7.0", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_7_0);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_6_1_FP1 = new BridgeEnumerationLiteral("6.1 FP1", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_6_1_FP1);
	/**
	 * 6.1 is the oldest entry and the last element of BP_VERSION_ENUM.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_6_1 = new BridgeEnumerationLiteral("6.1", IbmRationalDataArchitectLiterals.BP_VERSION_ENUM_6_1);
	/**
	 * Collects all 15 version values, with Latest first, in the order the enumeration holds them.
	 * A plain forward reference to a static field inside an initializer is a compile error in
	 * Java, so each element must be declared above this line, and a new value needs both a
	 * constant and an entry in this array. BP_VERSION below takes this array and Latest as its
	 * default member.
	 */
	public static final BridgeOptionEnumerationLiteral BP_VERSION_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_VERSION_ENUM_LATEST,
			BP_VERSION_ENUM_9_1_3, 
			BP_VERSION_ENUM_9_1_2, 
			BP_VERSION_ENUM_9_1_1, 
			BP_VERSION_ENUM_9_1_0, 
			BP_VERSION_ENUM_8_5_0, 
			BP_VERSION_ENUM_8_1_0, 
			BP_VERSION_ENUM_7_6_0, 
			BP_VERSION_ENUM_7_5_3, 
			BP_VERSION_ENUM_7_5_2, 
			BP_VERSION_ENUM_7_5_0, 
			BP_VERSION_ENUM_7_0_FP3, 
			BP_VERSION_ENUM_7_0, 
			BP_VERSION_ENUM_6_1_FP1, 
			BP_VERSION_ENUM_6_1 
	});
	
	// Bridge options
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral(
			"Version", 
			BridgeOptionType.ENUMERATED, 
			IbmRationalDataArchitectLiterals.BP_VERSION_NAME, 
			IbmRationalDataArchitectLiterals.BP_VERSION_DESC, 
			BP_VERSION_ENUM, 
			BP_VERSION_ENUM_LATEST
	);
	
	/**
	 * A FILE-typed option built with the five-argument constructor: after the name and description
	 * literals comes a default literal instead of an enumeration and a default member.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(
			"File", 
			BridgeOptionType.FILE, 
			IbmRationalDataArchitectLiterals.BP_FILE_NAME, 
			IbmRationalDataArchitectLiterals.BP_FILE_DESC, 
			IbmRationalDataArchitectLiterals.BP_FILE_DEFAULT
	);
	
	/**
	 * Typed DIRECTORY, like BP_INSTALLATION_DIRECTORY and BP_DIRECTORY below, so it holds a folder
	 * path rather than a file; each of the three has its own name, description and default
	 * literals, so changing one leaves the others as they are.
	 */
	public static final BridgeOptionLiteral BP_PROJECT = new BridgeOptionLiteral(
			"Project", 
			BridgeOptionType.DIRECTORY, 
			IbmRationalDataArchitectLiterals.BP_PROJECT_NAME, 
			IbmRationalDataArchitectLiterals.BP_PROJECT_DESC, 
			IbmRationalDataArchitectLiterals.BP_PROJECT_DEFAULT
	);

	/**
	 * The first argument is a phrase with a space, like "Base file name" below; the first
	 * arguments in this class are plain phrases, not identifier-style names.
	 */
	public static final BridgeOptionLiteral BP_INSTALLATION_DIRECTORY = new BridgeOptionLiteral(
			"Installation directory",
			BridgeOptionType.DIRECTORY,
			IbmRationalDataArchitectLiterals.BP_INSTALLATION_DIRECTORY_NAME,
			IbmRationalDataArchitectLiterals.BP_INSTALLATION_DIRECTORY_DESC,
			IbmRationalDataArchitectLiterals.BP_INSTALLATION_DIRECTORY_DEFAULT
	);
	
	/**
	 * Kept apart from BP_PROJECT and BP_INSTALLATION_DIRECTORY although all three share the
	 * DIRECTORY type; each reads a different default literal from
	 * IbmRationalDataArchitectLiterals.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(
			"Directory", 
			BridgeOptionType.DIRECTORY, 
			IbmRationalDataArchitectLiterals.BP_DIRECTORY_NAME, 
			IbmRationalDataArchitectLiterals.BP_DIRECTORY_DESC, 
			IbmRationalDataArchitectLiterals.BP_DIRECTORY_DEFAULT
	);
	
	/**
	 * The only STRING-typed option in this class, so its value is free text rather than a path or
	 * a choice from a list; its default, like the FILE and DIRECTORY defaults, is a literal rather
	 * than an enumeration member.
	 */
	public static final BridgeOptionLiteral BP_BASE_FILE_NAME = new BridgeOptionLiteral(
			"Base file name", 
			BridgeOptionType.STRING, 
			IbmRationalDataArchitectLiterals.BP_BASE_FILE_NAME_NAME, 
			IbmRationalDataArchitectLiterals.BP_BASE_FILE_NAME_DESC, 
			IbmRationalDataArchitectLiterals.BP_BASE_FILE_NAME_DEFAULT
	);
	
	/**
	 * Auto detect comes first among the design level values and is also the default member passed
	 * to BP_DESIGN_LEVEL, with the two fixed choices after it.
	 */
	public static final BridgeEnumerationLiteral BP_DESIGN_LEVEL_ENUM_AUTO_DETECT = new BridgeEnumerationLiteral("Auto detect", IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_ENUM_AUTO_DETECT);
	/**
	 * Physical only and Logical only are separate values with separate literals; with Auto detect
	 * they make up the three allowed settings of the design level option.
	 */
	public static final BridgeEnumerationLiteral BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = new BridgeEnumerationLiteral("Physical only", IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY);
	public static final BridgeEnumerationLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = new BridgeEnumerationLiteral("Logical only", IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY);
	/**
	 * Three entries; the comma after the last element is legal Java and adds no fourth, null
	 * element, so a value can be appended without editing the previous line.
	 */
	public static final BridgeOptionEnumerationLiteral BP_DESIGN_LEVEL_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_DESIGN_LEVEL_ENUM_AUTO_DETECT,
			BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY,
			BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY,
	});
	/**
	 * Uses the six-argument form: after the name and description literals come the whole
	 * enumeration and the member chosen by default. That default,
	 * BP_DESIGN_LEVEL_ENUM_AUTO_DETECT, is one of the array's three elements, so the default is
	 * always among the allowed values.
	 */
	public static final BridgeOptionLiteral BP_DESIGN_LEVEL = new BridgeOptionLiteral(
			"Design level", 
			BridgeOptionType.ENUMERATED, 
			IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_NAME,
			IbmRationalDataArchitectLiterals.BP_DESIGN_LEVEL_DESC,
			BP_DESIGN_LEVEL_ENUM, 
			BP_DESIGN_LEVEL_ENUM_AUTO_DETECT
	);
	
	/**
	 * Auto detect heads the target database values and is the default member of
	 * BP_TARGET_DATABASE. Its plain string is the same text as the design level's first value, but
	 * the two are separate objects built from different literal keys.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_AUTO_DETECT = new BridgeEnumerationLiteral("Auto detect", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_AUTO_DETECT);
	/**
	 * The vendor values come in groups: the IBM products first, then the generic JDBC entry, then
	 * the other vendors in alphabetical order, with each product's releases following one another
	 * by version.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_CLOUDSCAPE_5_1 = new BridgeEnumerationLiteral("IBM Cloudscape 5.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_CLOUDSCAPE_5_1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DERBY_10_0 = new BridgeEnumerationLiteral("IBM Derby 10.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DERBY_10_0);
	/**
	 * The plain DB2 values V8.1 through V10.5 are followed by separate iSeries and zSeries runs,
	 * so each platform has its own set of values rather than one value shared across platforms.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_1 = new BridgeEnumerationLiteral("IBM DB2 UDB V8.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_2 = new BridgeEnumerationLiteral("IBM DB2 UDB V8.2", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_2);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_1 = new BridgeEnumerationLiteral("IBM DB2 UDB V9.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_5 = new BridgeEnumerationLiteral("IBM DB2 UDB V9.5", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_5);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_7 = new BridgeEnumerationLiteral("IBM DB2 UDB V9.7", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_7);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_8 = new BridgeEnumerationLiteral("IBM DB2 UDB V9.8", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_8);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_1 = new BridgeEnumerationLiteral("IBM DB2 UDB V10.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_5 = new BridgeEnumerationLiteral("IBM DB2 UDB V10.5", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_5);
	/**
	 * iSeries releases are written in V-and-R form, such as V5R1 through V7R1, and each release
	 * has its own constant and literal.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R1 = new BridgeEnumerationLiteral("IBM DB2 UDB iSeries V5R1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R2 = new BridgeEnumerationLiteral("IBM DB2 UDB iSeries V5R2", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R2);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R3 = new BridgeEnumerationLiteral("IBM DB2 UDB iSeries V5R3", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R3);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R4 = new BridgeEnumerationLiteral("IBM DB2 UDB iSeries V5R4", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R4);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V6R1 = new BridgeEnumerationLiteral("IBM DB2 UDB iSeries V6R1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V6R1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V7R1 = new BridgeEnumerationLiteral("IBM DB2 UDB iSeries V7R1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V7R1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V7 = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V7", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V7);
	/**
	 * For zSeries V8 and V9 the values pair New-Function Mode with Compatibility Mode, while V10
	 * and V11 below pair it with Conversion Mode; each mode is a separate choice with its own
	 * literal, and the parentheses and hyphen are part of the plain string.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__NEW_FUNCTION_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V8 (New-Function Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__NEW_FUNCTION_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__COMPATIBILITY_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V8 (Compatibility Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__COMPATIBILITY_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__NEW_FUNCTION_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V9 (New-Function Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__NEW_FUNCTION_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__COMPATIBILITY_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V9 (Compatibility Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__COMPATIBILITY_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__NEW_FUNCTION_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V10 (New-Function Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__NEW_FUNCTION_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__CONVERSION_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V10 (Conversion Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__CONVERSION_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__NEW_FUNCTION_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V11 (New-Function Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__NEW_FUNCTION_MODE_);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__CONVERSION_MODE_ = new BridgeEnumerationLiteral("IBM DB2 UDB zSeries V11 (Conversion Mode)", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__CONVERSION_MODE_);
	/**
	 * The last value in the IBM block before the generic JDBC entry.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IBM_BIGINSIGHTS_21 = new BridgeEnumerationLiteral("IBM InfoSphere BigInsights 2.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_IBM_BIGINSIGHTS_21);
	/**
	 * Generic JDBC 1.0 sits between the IBM block and the INFORMIX entries and starts the
	 * alphabetical run of other vendors.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_GENERIC_JDBC_1_0 = new BridgeEnumerationLiteral("Generic JDBC 1.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_GENERIC_JDBC_1_0);
	/**
	 * INFORMIX releases 9.2 through 11.7 are seven separate values, each with its own literal key.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_2 = new BridgeEnumerationLiteral("INFORMIX SQL 9.2", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_2);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_3 = new BridgeEnumerationLiteral("INFORMIX SQL 9.3", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_3);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_4 = new BridgeEnumerationLiteral("INFORMIX SQL 9.4", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_4);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_10_0 = new BridgeEnumerationLiteral("INFORMIX SQL 10.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_10_0);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_1 = new BridgeEnumerationLiteral("INFORMIX SQL 11.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_5 = new BridgeEnumerationLiteral("INFORMIX SQL 11.5", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_5);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_7 = new BridgeEnumerationLiteral("INFORMIX SQL 11.7", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_7);
	/**
	 * Microsoft SQL Server values are named by year rather than by version number, from 2000
	 * through 2012.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2000 = new BridgeEnumerationLiteral("Microsoft SQL Server 2000", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2000);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2005 = new BridgeEnumerationLiteral("Microsoft SQL Server 2005", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2005);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2008 = new BridgeEnumerationLiteral("Microsoft SQL Server 2008", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2008);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2012 = new BridgeEnumerationLiteral("Microsoft SQL Server 2012", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2012);
	/**
	 * The Java field names spell MySQL in mixed case while the literal keys they read spell MYSQL;
	 * the two spellings are independent, so a text search for one will not find the other.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MySQL_4_0 = new BridgeEnumerationLiteral("MySQL 4.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_4_0);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MySQL_4_1 = new BridgeEnumerationLiteral("MySQL 4.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_4_1);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MySQL_5_0 = new BridgeEnumerationLiteral("MySQL 5.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_5_0);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MySQL_5_1 = new BridgeEnumerationLiteral("MySQL 5.1", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_MYSQL_5_1);
	/**
	 * Netezza values end in ".x" and so name a whole major release line rather than one exact
	 * release, as the Postgres, Teradata and one Sybase value do below.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_NETEZZA_6 = new BridgeEnumerationLiteral("Netezza 6.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_NETEZZA_6);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_NETEZZA_7 = new BridgeEnumerationLiteral("Netezza 7.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_NETEZZA_7);
	/**
	 * ORACLE values run from Version 7.3 through Version 11, with only 7.3 given a minor number.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_7_3 = new BridgeEnumerationLiteral("ORACLE Version 7.3", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_7_3);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_8 = new BridgeEnumerationLiteral("ORACLE Version 8", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_8);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_9 = new BridgeEnumerationLiteral("ORACLE Version 9", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_9);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_10 = new BridgeEnumerationLiteral("ORACLE Version 10", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_10);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_11 = new BridgeEnumerationLiteral("ORACLE Version 11", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_11);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_POSTGRES_8_X = new BridgeEnumerationLiteral("Postgres 8.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_POSTGRES_8_X);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_POSTGRES_9_X = new BridgeEnumerationLiteral("Postgres 9.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_POSTGRES_9_X);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_12_0 = new BridgeEnumerationLiteral("Sybase 12.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_12_0);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_12_5 = new BridgeEnumerationLiteral("Sybase 12.5", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_12_5);
	/**
	 * Sybase 12.x is a separate value beside 12.0 and 12.5, and Sybase 15.0 is kept apart from
	 * Sybase ASE 15.0; each has its own literal key.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_12_X = new BridgeEnumerationLiteral("Sybase 12.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_12_X);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_15_0 = new BridgeEnumerationLiteral("Sybase 15.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_15_0);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_0 = new BridgeEnumerationLiteral("Sybase ASE 15.0", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_0);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_5 = new BridgeEnumerationLiteral("Sybase ASE 15.5", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_5);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_7 = new BridgeEnumerationLiteral("Sybase ASE 15.7", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_7);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_2_X = new BridgeEnumerationLiteral("Teradata 2.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_2_X);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_12_X = new BridgeEnumerationLiteral("Teradata 12.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_12_X);
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_13_X = new BridgeEnumerationLiteral("Teradata 13.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_13_X);
	/**
	 * Teradata 14.x is the last target database value declared and the last element of
	 * BP_TARGET_DATABASE_ENUM.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TERADATA_14_X = new BridgeEnumerationLiteral("Teradata 14.x", IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_ENUM_TERADATA_14_X);
	/**
	 * Holds all 63 target database values in declaration order. This array, not the field list,
	 * fixes what the enumeration holds, so a new value needs both a constant above and an entry
	 * here; a constant left out of the array still exists as a field but is not part of this
	 * option's enumeration. The comma after the last element adds no extra element.
	 */
	public static final BridgeOptionEnumerationLiteral BP_TARGET_DATABASE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_TARGET_DATABASE_ENUM_AUTO_DETECT,
			BP_TARGET_DATABASE_ENUM_IBM_CLOUDSCAPE_5_1,
			BP_TARGET_DATABASE_ENUM_IBM_DERBY_10_0,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_1,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V8_2,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_1,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_5,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_7,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V9_8,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_1,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_V10_5,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R1,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R2,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R3,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V5R4,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V6R1,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ISERIES_V7R1,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V7,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__NEW_FUNCTION_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V8__COMPATIBILITY_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__NEW_FUNCTION_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V9__COMPATIBILITY_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__NEW_FUNCTION_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V10__CONVERSION_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__NEW_FUNCTION_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_DB2_UDB_ZSERIES_V11__CONVERSION_MODE_,
			BP_TARGET_DATABASE_ENUM_IBM_BIGINSIGHTS_21,
			BP_TARGET_DATABASE_ENUM_GENERIC_JDBC_1_0,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_2,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_3,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_9_4,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_10_0,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_1,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_5,
			BP_TARGET_DATABASE_ENUM_INFORMIX_SQL_11_7,
			BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2000,
			BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2005,
			BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2008,
			BP_TARGET_DATABASE_ENUM_MICROSOFT_SQL_SERVER_2012,
			BP_TARGET_DATABASE_ENUM_MySQL_4_0,
			BP_TARGET_DATABASE_ENUM_MySQL_4_1,
			BP_TARGET_DATABASE_ENUM_MySQL_5_0,
			BP_TARGET_DATABASE_ENUM_MySQL_5_1,
			BP_TARGET_DATABASE_ENUM_NETEZZA_6,
			BP_TARGET_DATABASE_ENUM_NETEZZA_7,
			BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_7_3,
			BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_8,
			BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_9,
			BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_10,
			BP_TARGET_DATABASE_ENUM_ORACLE_VERSION_11,
			BP_TARGET_DATABASE_ENUM_POSTGRES_8_X,
			BP_TARGET_DATABASE_ENUM_POSTGRES_9_X,
			BP_TARGET_DATABASE_ENUM_SYBASE_12_0,
			BP_TARGET_DATABASE_ENUM_SYBASE_12_5,
			BP_TARGET_DATABASE_ENUM_SYBASE_12_X,
			BP_TARGET_DATABASE_ENUM_SYBASE_15_0,
			BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_0,
			BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_5,
			BP_TARGET_DATABASE_ENUM_SYBASE_ASE_15_7,
			BP_TARGET_DATABASE_ENUM_TERADATA_2_X,
			BP_TARGET_DATABASE_ENUM_TERADATA_12_X,
			BP_TARGET_DATABASE_ENUM_TERADATA_13_X,
			BP_TARGET_DATABASE_ENUM_TERADATA_14_X,
	});
	/**
	 * Built in the same six-argument form as BP_DESIGN_LEVEL; its default member is Auto detect,
	 * the first of the 63 array elements, rather than any concrete database.
	 */
	public static final BridgeOptionLiteral BP_TARGET_DATABASE = new BridgeOptionLiteral(
			"Target database", 
			BridgeOptionType.ENUMERATED, 
			IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_NAME,
			IbmRationalDataArchitectLiterals.BP_TARGET_DATABASE_DESC,
			BP_TARGET_DATABASE_ENUM, 
			BP_TARGET_DATABASE_ENUM_AUTO_DETECT
	);
	
	/**
	 * Three choices for how dimensional diagrams are taken in: only dimensional, only relational,
	 * or both; each plain string is paired with its own literal from
	 * IbmRationalDataArchitectLiterals.
	 */
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_DIAGRAM_ENUM_DIMENSIONAL = new BridgeEnumerationLiteral("Dimensional diagrams only", IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_ENUM_DIMENSIONAL);
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_DIAGRAM_ENUM_RELATIONAL = new BridgeEnumerationLiteral("Relational diagrams only", IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_ENUM_RELATIONAL);
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_DIAGRAM_ENUM_BOTH = new BridgeEnumerationLiteral("Relational and dimensional", IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_ENUM_BOTH);
	/**
	 * Unlike the other enumerations in this class, the default is not the first element:
	 * BP_DIMENSIONAL_DIAGRAM below defaults to the last element, BP_DIMENSIONAL_DIAGRAM_ENUM_BOTH.
	 */
	public static final BridgeOptionEnumerationLiteral BP_DIMENSIONAL_DIAGRAM_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_DIMENSIONAL_DIAGRAM_ENUM_DIMENSIONAL,
			BP_DIMENSIONAL_DIAGRAM_ENUM_RELATIONAL,
			BP_DIMENSIONAL_DIAGRAM_ENUM_BOTH,
	});

	/**
	 * The option name "Import dimensional diagrams as" reads as a phrase completed by the chosen
	 * value; with the default member passed as the sixth argument it reads "Import dimensional
	 * diagrams as Relational and dimensional".
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_DIAGRAM = new BridgeOptionLiteral(
			"Import dimensional diagrams as", 
			BridgeOptionType.ENUMERATED,
			IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_NAME,
			IbmRationalDataArchitectLiterals.BP_DIMENSIONAL_DIAGRAM_DESC,
			BP_DIMENSIONAL_DIAGRAM_ENUM, 
			BP_DIMENSIONAL_DIAGRAM_ENUM_BOTH
	);
	
	// Bridge messages
	public static final MessageLiteral ERR_INVALID_FK = new MessageLiteral("MBC_RDA_W0001", IbmRationalDataArchitectLiterals.ERR_INVALID_FK, MessageLevel.WARNING);
	/**
	 * Each message pairs an id made of MBC_RDA_, a letter and four digits with a literal and a
	 * MessageLevel. In every id in this class the letter matches the level: S for STATUS, W for
	 * WARNING, E for ERROR, D for DEBUG. The entry just above, ERR_INVALID_FK, is at WARNING level
	 * with id W0001, and this one continues with S0002.
	 */
	public static final MessageLiteral STS_CREATING_PHYSICAL_MODEL = new MessageLiteral("MBC_RDA_S0002", IbmRationalDataArchitectLiterals.STS_CREATING_PHYSICAL_MODEL, MessageLevel.STATUS);
	/**
	 * Creating and saving the physical model have their own status messages, S0002 and S0003,
	 * matched later by S0024 and S0025 for the logical model.
	 */
	public static final MessageLiteral STS_SAVING_PHYSICAL_MODEL = new MessageLiteral("MBC_RDA_S0003", IbmRationalDataArchitectLiterals.STS_SAVING_PHYSICAL_MODEL, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_DATABASE = new MessageLiteral("MBC_RDA_S0004", IbmRationalDataArchitectLiterals.STS_CREATING_DATABASE, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_SCHEMA = new MessageLiteral("MBC_RDA_S0005", IbmRationalDataArchitectLiterals.STS_CREATING_SCHEMA, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_FOREIGN_KEYS = new MessageLiteral("MBC_RDA_S0006", IbmRationalDataArchitectLiterals.STS_CREATING_FOREIGN_KEYS, MessageLevel.STATUS);
	/**
	 * Two unknown-datatype errors, E0007 and E0008, each with its own literal; the trailing 2 is
	 * part of both the constant name and the literal key.
	 */
	public static final MessageLiteral ERR_UNKNOWN_DATATYPE = new MessageLiteral("MBC_RDA_E0007", IbmRationalDataArchitectLiterals.ERR_UNKNOWN_DATATYPE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_UNKNOWN_DATATYPE2 = new MessageLiteral("MBC_RDA_E0008", IbmRationalDataArchitectLiterals.ERR_UNKNOWN_DATATYPE2, MessageLevel.ERROR);
	/**
	 * Warnings about the database count: W0009 for many databases and W0010 for none, both at
	 * WARNING rather than ERROR level.
	 */
	public static final MessageLiteral WRN_MANY_DATABASES = new MessageLiteral("MBC_RDA_W0009", IbmRationalDataArchitectLiterals.WRN_MANY_DATABASES, MessageLevel.WARNING);
	public static final MessageLiteral WRN_NO_DATABASES = new MessageLiteral("MBC_RDA_W0010", IbmRationalDataArchitectLiterals.WRN_NO_DATABASES, MessageLevel.WARNING);
	/**
	 * E0011 through E0015 are consecutive errors for failing to create, in turn, a database, a
	 * schema, a table, a view and an alias.
	 */
	public static final MessageLiteral ERR_COULD_NOT_CREATE_DATABASE = new MessageLiteral("MBC_RDA_E0011", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_DATABASE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_CREATE_SCHEMA = new MessageLiteral("MBC_RDA_E0012", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_SCHEMA, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_CREATE_TABLE = new MessageLiteral("MBC_RDA_E0013", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_TABLE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_CREATE_VIEW = new MessageLiteral("MBC_RDA_E0014", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_VIEW, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_CREATE_ALIAS = new MessageLiteral("MBC_RDA_E0015", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_ALIAS, MessageLevel.ERROR);
	/**
	 * A warning, W0016, falls between creation errors; the four digits keep rising down the list
	 * whatever the letter, so no number is shared by two messages even across levels.
	 */
	public static final MessageLiteral WRN_COULD_NOT_DETECT_DBTYPE = new MessageLiteral("MBC_RDA_W0016", IbmRationalDataArchitectLiterals.WRN_COULD_NOT_DETECT_DBTYPE, MessageLevel.WARNING);
	public static final MessageLiteral ERR_COULD_NOT_CREATE_FILE = new MessageLiteral("MBC_RDA_E0017", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_FILE, MessageLevel.ERROR);
	/**
	 * S0018 to S0022 are consecutive status messages for tables and views, aliases, indices,
	 * operations and view dependencies, followed by S0023 for a diagram in a schema.
	 */
	public static final MessageLiteral STS_CREATING_TABLES_VIEWS = new MessageLiteral("MBC_RDA_S0018", IbmRationalDataArchitectLiterals.STS_CREATING_TABLES_VIEWS, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_ALIASES = new MessageLiteral("MBC_RDA_S0019", IbmRationalDataArchitectLiterals.STS_CREATING_ALIASES, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_INDICES = new MessageLiteral("MBC_RDA_S0020", IbmRationalDataArchitectLiterals.STS_CREATING_INDICES, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_OPERATIONS = new MessageLiteral("MBC_RDA_S0021", IbmRationalDataArchitectLiterals.STS_CREATING_OPERATIONS, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_VIEW_DEPENDENCIES = new MessageLiteral("MBC_RDA_S0022", IbmRationalDataArchitectLiterals.STS_CREATING_VIEW_DEPENDENCIES, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_DIAGRAM_IN_SCHEMA = new MessageLiteral("MBC_RDA_S0023", IbmRationalDataArchitectLiterals.STS_CREATING_DIAGRAM_IN_SCHEMA, MessageLevel.STATUS);
	/**
	 * The logical model's create and save status messages, S0024 and S0025, parallel S0002 and
	 * S0003 for the physical model.
	 */
	public static final MessageLiteral STS_CREATING_LOGICAL_MODEL = new MessageLiteral("MBC_RDA_S0024", IbmRationalDataArchitectLiterals.STS_CREATING_LOGICAL_MODEL, MessageLevel.STATUS);
	public static final MessageLiteral STS_SAVING_LOGICAL_MODEL = new MessageLiteral("MBC_RDA_S0025", IbmRationalDataArchitectLiterals.STS_SAVING_LOGICAL_MODEL, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_PACKAGE = new MessageLiteral("MBC_RDA_S0026", IbmRationalDataArchitectLiterals.STS_CREATING_PACKAGE, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_ENTITIES = new MessageLiteral("MBC_RDA_S0027", IbmRationalDataArchitectLiterals.STS_CREATING_ENTITIES, MessageLevel.STATUS);
	/**
	 * E0028 is the only error inside the S0024 to S0031 run of status messages for the logical
	 * model.
	 */
	public static final MessageLiteral ERR_COULD_NOT_CREATE_ENTITY = new MessageLiteral("MBC_RDA_E0028", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_ENTITY, MessageLevel.ERROR);
	public static final MessageLiteral STS_CREATING_RELATIONSHIPS = new MessageLiteral("MBC_RDA_S0029", IbmRationalDataArchitectLiterals.STS_CREATING_RELATIONSHIPS, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_DOMAINS = new MessageLiteral("MBC_RDA_S0030", IbmRationalDataArchitectLiterals.STS_CREATING_DOMAINS, MessageLevel.STATUS);
	public static final MessageLiteral STS_CREATING_DIAGRAM = new MessageLiteral("MBC_RDA_S0031", IbmRationalDataArchitectLiterals.STS_CREATING_DIAGRAM, MessageLevel.STATUS);
	/**
	 * W0032 to W0034 are three consecutive warnings, for a diagram with no layout, an explicit
	 * target database type, and a generalization loop.
	 */
	public static final MessageLiteral WRN_DIAGRAM_NO_LAYOUT = new MessageLiteral("MBC_RDA_W0032", IbmRationalDataArchitectLiterals.WRN_DIAGRAM_NO_LAYOUT, MessageLevel.WARNING);
	public static final MessageLiteral WRN_EXPLICIT_TARGET_DBTYPE = new MessageLiteral("MBC_RDA_W0033", IbmRationalDataArchitectLiterals.WRN_EXPLICIT_TARGET_DBTYPE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_GENERALIZATION_LOOP = new MessageLiteral("MBC_RDA_W0034", IbmRationalDataArchitectLiterals.WRN_GENERALIZATION_LOOP, MessageLevel.WARNING);
	public static final MessageLiteral RDA_I_POST_PROCESSING = new MessageLiteral("MBC_RDA_S0035", IbmRationalDataArchitectLiterals.RDA_I_POST_PROCESSING, MessageLevel.STATUS);
	/**
	 * Numbering resumes at E0041 after S0035; no constant in this class uses the numbers 0036 to
	 * 0040.
	 */
	public static final MessageLiteral ERR_UNKNOWN_FILE_EXTENSION = new MessageLiteral("MBC_RDA_E0041", IbmRationalDataArchitectLiterals.ERR_UNKNOWN_FILE_EXTENSION, MessageLevel.ERROR);
	/**
	 * E0042 and E0043 are separate mapping errors, one named for a primitive type and one for a
	 * type in general.
	 */
	public static final MessageLiteral ERR_NO_MAP_PRIMITIVE_TYPE = new MessageLiteral("MBC_RDA_E0042", IbmRationalDataArchitectLiterals.ERR_NO_MAP_PRIMITIVE_TYPE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_NO_MAP_TYPE = new MessageLiteral("MBC_RDA_E0043", IbmRationalDataArchitectLiterals.ERR_NO_MAP_TYPE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_EXCEPTION_OPENING_FILE = new MessageLiteral("MBC_RDA_E0044", IbmRationalDataArchitectLiterals.ERR_EXCEPTION_OPENING_FILE, MessageLevel.ERROR);
	/**
	 * E0045 to E0053 form one run of nine ERROR-level messages whose literals are named for index
	 * members, index schemas and columns, foreign key columns and tables, and check and unique
	 * constraints.
	 */
	public static final MessageLiteral ERR_INDEX_INCLUDED_MEMBERS = new MessageLiteral("MBC_RDA_E0045", IbmRationalDataArchitectLiterals.ERR_INDEX_INCLUDED_MEMBERS, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_INDEX_SCHEMA = new MessageLiteral("MBC_RDA_E0046", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_INDEX_SCHEMA, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_INDEX_COLUMN = new MessageLiteral("MBC_RDA_E0047", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_INDEX_COLUMN, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_FK_COLUMN = new MessageLiteral("MBC_RDA_E0048", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_FK_COLUMN, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_FK_REF_COLUMN = new MessageLiteral("MBC_RDA_E0049", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_FK_REF_COLUMN, MessageLevel.ERROR);
	public static final MessageLiteral ERR_FK_CONSTRAINT_INCONSISTENT = new MessageLiteral("MBC_RDA_E0050", IbmRationalDataArchitectLiterals.ERR_FK_CONSTRAINT_INCONSISTENT, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_CK = new MessageLiteral("MBC_RDA_E0051", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_CK, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE = new MessageLiteral("MBC_RDA_E0052", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_FK_TABLE = new MessageLiteral("MBC_RDA_E0053", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_FIND_FK_TABLE, MessageLevel.ERROR);
	/**
	 * W0054 and W0055 are the two warnings named for the database itself: unsupported, and of
	 * unknown version.
	 */
	public static final MessageLiteral WRN_UNSUPPORTED_DATABASE = new MessageLiteral("MBC_RDA_W0054", IbmRationalDataArchitectLiterals.WRN_UNSUPPORTED_DATABASE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_UNKNOWN_DATABASE_VERSION = new MessageLiteral("MBC_RDA_W0055", IbmRationalDataArchitectLiterals.WRN_UNKNOWN_DATABASE_VERSION, MessageLevel.WARNING);
	/**
	 * S0056 and S0057 start the importing status messages, which go on, after four errors and one
	 * warning, with S0063 to S0071.
	 */
	public static final MessageLiteral STS_IMPORTING_DATABASE = new MessageLiteral("MBC_RDA_S0056", IbmRationalDataArchitectLiterals.STS_IMPORTING_DATABASE, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_SCHEMA = new MessageLiteral("MBC_RDA_S0057", IbmRationalDataArchitectLiterals.STS_IMPORTING_SCHEMA, MessageLevel.STATUS);
	/**
	 * E0058 to E0061 are four consecutive errors named for distinct types and column datatypes,
	 * followed by the W0062 warning for a column with no datatype.
	 */
	public static final MessageLiteral ERR_DISTINCTTYPE_NO_DATATYPE = new MessageLiteral("MBC_RDA_E0058", IbmRationalDataArchitectLiterals.ERR_DISTINCTTYPE_NO_DATATYPE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_DISTINCTTYPE_NO_REPRESENTATION = new MessageLiteral("MBC_RDA_E0059", IbmRationalDataArchitectLiterals.ERR_DISTINCTTYPE_NO_REPRESENTATION, MessageLevel.ERROR);
	public static final MessageLiteral ERR_UNSUPPORTED_DATATYPE = new MessageLiteral("MBC_RDA_E0060", IbmRationalDataArchitectLiterals.ERR_UNSUPPORTED_DATATYPE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_CREATE_COLUMN_DATATYPE = new MessageLiteral("MBC_RDA_E0061", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_COLUMN_DATATYPE, MessageLevel.ERROR);
	public static final MessageLiteral WRN_COLUMN_NO_DATATYPE = new MessageLiteral("MBC_RDA_W0062", IbmRationalDataArchitectLiterals.WRN_COLUMN_NO_DATATYPE, MessageLevel.WARNING);
	/**
	 * S0063 to S0071 are nine consecutive status messages for importing tables and views, aliases,
	 * indices, foreign keys, triggers, procedures, view dependencies, diagrams and packages.
	 */
	public static final MessageLiteral STS_IMPORTING_TABLES_VIEWS = new MessageLiteral("MBC_RDA_S0063", IbmRationalDataArchitectLiterals.STS_IMPORTING_TABLES_VIEWS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_ALIASES = new MessageLiteral("MBC_RDA_S0064", IbmRationalDataArchitectLiterals.STS_IMPORTING_ALIASES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INDICES = new MessageLiteral("MBC_RDA_S0065", IbmRationalDataArchitectLiterals.STS_IMPORTING_INDICES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_FKS = new MessageLiteral("MBC_RDA_S0066", IbmRationalDataArchitectLiterals.STS_IMPORTING_FKS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_TRIGGERS = new MessageLiteral("MBC_RDA_S0067", IbmRationalDataArchitectLiterals.STS_IMPORTING_TRIGGERS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_PROCEDURES = new MessageLiteral("MBC_RDA_S0068", IbmRationalDataArchitectLiterals.STS_IMPORTING_PROCEDURES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_VIEW_DEPENDENCIES = new MessageLiteral("MBC_RDA_S0069", IbmRationalDataArchitectLiterals.STS_IMPORTING_VIEW_DEPENDENCIES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DIAGRAM = new MessageLiteral("MBC_RDA_S0070", IbmRationalDataArchitectLiterals.STS_IMPORTING_DIAGRAM, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_PACKAGE = new MessageLiteral("MBC_RDA_S0071", IbmRationalDataArchitectLiterals.STS_IMPORTING_PACKAGE, MessageLevel.STATUS);
	/**
	 * No constant uses 0072; S0073 to S0076 are status messages for processing domains,
	 * relationships, generalizations and datatypes.
	 */
	public static final MessageLiteral STS_PROCESSING_DOMAINS = new MessageLiteral("MBC_RDA_S0073", IbmRationalDataArchitectLiterals.STS_PROCESSING_DOMAINS, MessageLevel.STATUS);
	public static final MessageLiteral STS_PROCESSING_RELATIONSHIPS = new MessageLiteral("MBC_RDA_S0074", IbmRationalDataArchitectLiterals.STS_PROCESSING_RELATIONSHIPS, MessageLevel.STATUS);
	public static final MessageLiteral STS_PROCESSING_GENERALIZATIONS = new MessageLiteral("MBC_RDA_S0075", IbmRationalDataArchitectLiterals.STS_PROCESSING_GENERALIZATIONS, MessageLevel.STATUS);
	public static final MessageLiteral STS_PROCESSING_DATATYPES = new MessageLiteral("MBC_RDA_S0076", IbmRationalDataArchitectLiterals.STS_PROCESSING_DATATYPES, MessageLevel.STATUS);
	/**
	 * The loading messages are S0077, S0078 and S0080; no constant in this class uses 0079.
	 */
	public static final MessageLiteral STS_LOADING_FILE = new MessageLiteral("MBC_RDA_S0077", IbmRationalDataArchitectLiterals.STS_LOADING_FILE, MessageLevel.STATUS);
	public static final MessageLiteral STS_LOADING_SUBMODEL = new MessageLiteral("MBC_RDA_S0078", IbmRationalDataArchitectLiterals.STS_LOADING_SUBMODEL, MessageLevel.STATUS);
	public static final MessageLiteral STS_LOADING_SUBMODEL_DIAGRAM = new MessageLiteral("MBC_RDA_S0080", IbmRationalDataArchitectLiterals.STS_LOADING_SUBMODEL_DIAGRAM, MessageLevel.STATUS);
	/**
	 * E0082 and E0083 are errors named for creating a sequence and saving a file; the numbers 0081
	 * and 0084 are used by no constant here.
	 */
	public static final MessageLiteral ERR_COULD_NOT_CREATE_SEQUENCE = new MessageLiteral("MBC_RDA_E0082", IbmRationalDataArchitectLiterals.ERR_COULD_NOT_CREATE_SEQUENCE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_EXCEPTION_SAVING_FILE = new MessageLiteral("MBC_RDA_E0083", IbmRationalDataArchitectLiterals.ERR_EXCEPTION_SAVING_FILE, MessageLevel.ERROR);
	/**
	 * W0085 and W0086 are warnings, one for a view with no expression and one for an unknown
	 * logical model datatype.
	 */
	public static final MessageLiteral WRN_VIEW_WITH_NO_EXPRESSION = new MessageLiteral("MBC_RDA_W0085", IbmRationalDataArchitectLiterals.WRN_VIEW_WITH_NO_EXPRESSION, MessageLevel.WARNING);
	public static final MessageLiteral WRN_UNKNOWN_LDM_DATATYPE = new MessageLiteral("MBC_RDA_W0086", IbmRationalDataArchitectLiterals.WRN_UNKNOWN_LDM_DATATYPE, MessageLevel.WARNING);
	/**
	 * The constant name carries none of the ERR_, WRN_ or STS_ prefixes; its level is WARNING and
	 * its id W0087.
	 */
	public static final MessageLiteral COULD_NOT_ADD_OBJECT_TO_SCHEMA = new MessageLiteral("MBC_RDA_W0087", IbmRationalDataArchitectLiterals.COULD_NOT_ADD_OBJECT_TO_SCHEMA, MessageLevel.WARNING);
	/**
	 * W0088 and W0089 report an empty key and an empty index at WARNING level, not ERROR.
	 */
	public static final MessageLiteral WRN_EMPTY_KEY  = new MessageLiteral("MBC_RDA_W0088", IbmRationalDataArchitectLiterals.WRN_EMPTY_KEY, MessageLevel.WARNING);
	public static final MessageLiteral WRN_EMPTY_INDEX  = new MessageLiteral("MBC_RDA_W0089", IbmRationalDataArchitectLiterals.WRN_EMPTY_INDEX, MessageLevel.WARNING);
	public static final MessageLiteral WRN_CANNOT_RESOLVE_REFERENCE_TO_DOMAIN  = new MessageLiteral("MBC_RDA_W0090", IbmRationalDataArchitectLiterals.WRN_CANNOT_RESOLVE_REFERENCE_TO_DOMAIN, MessageLevel.WARNING);
	/**
	 * Set at DEBUG level, with D in its id, the only DEBUG-level message in the class; the level
	 * argument, not the constant name, decides this.
	 */
	public static final MessageLiteral WRN_CANNOT_READ_REFERENCES_FILE  = new MessageLiteral("MBC_RDA_D0091", IbmRationalDataArchitectLiterals.WRN_CANNOT_READ_REFERENCES_FILE, MessageLevel.DEBUG);
	/**
	 * W0092 to W0094 close the list as consecutive warnings, and 0094 is the highest number used
	 * in the class.
	 */
	public static final MessageLiteral WRN_INCORRECT_PROJECT_DIRECTORY  = new MessageLiteral("MBC_RDA_W0092", IbmRationalDataArchitectLiterals.WRN_INCORRECT_PROJECT_DIRECTORY, MessageLevel.WARNING);
	public static final MessageLiteral WRN_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY = new MessageLiteral("MBC_RDA_W0093", IbmRationalDataArchitectLiterals.WRN_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY, MessageLevel.WARNING);
	/**
	 * The last message, W0094; a message added after it would take the next unused number, with
	 * the letter matching its level as every id here does.
	 */
	public static final MessageLiteral WRN_CANNOT_CONNECT_ASSOCIATION_ROLE_TO_FK  = new MessageLiteral("MBC_RDA_W0094", IbmRationalDataArchitectLiterals.WRN_CANNOT_CONNECT_ASSOCIATION_ROLE_TO_FK, MessageLevel.WARNING);


}
