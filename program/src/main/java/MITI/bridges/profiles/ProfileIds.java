/*
 * Declares the integer profile ids as named constants with no behaviour. The ids run from 1 to 68,
 * one constant each, with no gaps and no repeats. The class is final and has a private
 * constructor, so it is used only through its static fields.
 */
package MITI.bridges.profiles;

/**
 * Ids of the MIR profiles: a model's metadata origin names the profile that describes it by one
 * of these ids. The profiles themselves (names, entities) are in MITI/sdk/profiles/profiles.xml,
 * which lists each id below.
 */
public final class ProfileIds {

	/**
	 * Each value is the id a metadata origin carries, so changing a number changes which profile
	 * the origins that use it name.
	 */
	public static final int META_INTEGRATION = 1;
	/**
	 * In each name a double underscore splits the leading part from the kind of object, and single
	 * underscores join words within a part; id 1 alone has no second part.
	 */
	public static final int META_INTEGRATION__GLOSSARY = 2;
	public static final int META_INTEGRATION__DATA_MAPPING = 3;
	/**
	 * Here the leading part itself runs over several words, up to the double underscore before
	 * DATA_STORE.
	 */
	public static final int META_INTEGRATION_ETL_SUMMARY__DATA_STORE = 4;
	public static final int DATA_MODELING__BUSINESS = 5;
	/**
	 * Ids 1 to 5 come first; from 6 on, the constants run in alphabetical order of their leading
	 * part.
	 */
	public static final int ATLAS__REPOSITORY = 6;
	/**
	 * Kinds sharing one leading part take consecutive ids, as 6 and 7 do here, so each group reads
	 * as a range.
	 */
	public static final int ATLAS__DI_MODEL = 7;
	public static final int CASSANDRA__BROWSING = 8;
	public static final int CASSANDRA__DATABASE = 9;
	public static final int CA_ERWIN_DATA_MODELER__MART = 10;
	public static final int CA_ERWIN_DATA_MODELER__MODEL = 11;
	public static final int COSMOSDB__BROWSING = 12;
	public static final int EMBARCADERO_ER_STUDIO__REPOSITORY = 13;
	public static final int EMBARCADERO_ER_STUDIO__DIAGRAM = 14;
	public static final int EMBARCADERO_ER_STUDIO__FLAT_FILE_MODEL = 15;
	public static final int EMBARCADERO_ER_STUDIO__LOGICAL_MODEL = 16;
	public static final int EMBARCADERO_ER_STUDIO__PHYSICAL_MODEL = 17;
	/**
	 * Three kinds under one leading part, taking ids 18 to 20.
	 */
	public static final int FILE_SYSTEM__DIRECTORY = 18;
	public static final int FILE_SYSTEM__FILE = 19;
	public static final int FILE_SYSTEM__JSON_DATABASE = 20;
	public static final int LOOKER__SERVER = 21;
	public static final int LOOKER__CONNECTION = 22;
	public static final int LOOKER__DASHBOARD = 23;
	public static final int LOOKER__LOOK = 24;
	/**
	 * The kinds within a group are not sorted by name; only the leading parts follow alphabetical
	 * order.
	 */
	public static final int MICROSOFT_AZURE_DATA_FACTORY__REPOSITORY = 25;
	public static final int MICROSOFT_AZURE_DATA_FACTORY__PIPELINE = 26;
	public static final int MICROSOFT_AZURE_DATA_FACTORY__DATAFLOW = 27;
	public static final int MICROSOFT_AZURE_DATA_FACTORY__TRIGGER = 28;
	public static final int MICROSOFT_SQL_SERVER_ASRS__DATASET = 29;
	public static final int MICROSOFT_SQL_SERVER_ASRS__REPORTING_SERVICES = 30;
	public static final int MICROSOFT_SQL_SERVER_ASRS__TABULAR_MODEL = 31;
	public static final int MICROSTRATEGY__PROJECT = 32;
	public static final int MONGODB__BROWSING = 33;
	public static final int NORBEVIA_BI_REPORTING__FRAMEWORKMANAGER = 34;
	public static final int OPENAPI__API = 35;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__WEB_CATALOG = 36;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__ANSWERS_REPORT = 37;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__CONNECTION = 38;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__DASHBOARD_PROMPT = 39;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__KPI = 40;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__XSA_CONNECTION = 41;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION = 42;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE = 43;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_CONTEXT = 44;
	public static final int ORACLE_DATA_INTEGRATOR__LOADPLAN = 45;
	public static final int ORACLE_DATA_INTEGRATOR__MAPPING = 46;
	public static final int ORACLE_DATA_INTEGRATOR__PACKAGE = 47;
	public static final int ORACLE_DATA_INTEGRATOR__REUSABLE_MAPPING = 48;
	public static final int ORACLE_DATA_INTEGRATOR__SCENARIO = 49;
	public static final int ORACLE_DATA_MODELER__DESIGN = 50;
	public static final int ORACLE_DATA_MODELER__LOGICAL_MODEL = 51;
	public static final int ORACLE_DATA_MODELER__RELATIONAL_MODEL = 52;
	public static final int QLIKVIEW__APPLICATION = 53;
	public static final int QLIKVIEW__CONNECTION = 54;
	public static final int RDBMS_RELATIONAL_DATABASE__BROWSING = 55;
	public static final int RDBMS_RELATIONAL_DATABASE__DATABASE = 56;
	public static final int SAP_BUSINESSOBJECTS__REPOSITORY = 57;
	public static final int SAP_BUSINESSOBJECTS__UNIVERSE = 58;
	public static final int SAP_BUSINESSOBJECTS__CRYSTALREPORT = 59;
	public static final int SAP_BUSINESSOBJECTS__WEBINTELLIGENCE = 60;
	public static final int SAP_ERP_CENTRAL_COMPONENT__SAP_ECC_BROWSE = 61;
	public static final int SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT = 62;
	public static final int SQLSCRIPT__DIRECTORY = 63;
	public static final int SQLSCRIPT__SQLSCRIPT = 64;
	public static final int SYBASE_POWERDESIGNER__CONCEPTUAL_DATA_MODEL = 65;
	public static final int SYBASE_POWERDESIGNER__LOGICAL_DATA_MODEL = 66;
	public static final int SYBASE_POWERDESIGNER__PHYSICAL_DATA_MODEL = 67;
	/**
	 * 68 is the highest id in use, so the next free id is 69.
	 */
	public static final int TABLEAU__TABLEAUDIRECTORY = 68;

	/**
	 * Private and empty, so no instance can be made; because the class is final, nothing can
	 * extend it either.
	 */
	private ProfileIds() {
	}
}
