/*
 * Holds the fixed strings and numbers that the importer's classes compare against: design-object
 * category names, group and port direction values, transformation type tags, key kinds, yes/no
 * spellings, nullability markers, and XML attribute and element names. The class has no methods
 * and no state. Each field is a static final compile-time constant, so javac copies its value into
 * every class that uses it, and a changed value only reaches those classes once they are
 * recompiled. Some strings repeat under different names: "OUTPUT" and "INPUT" serve both groups
 * and ports, and "type" serves both type and data type. A compared value therefore cannot show
 * which constant it came from.
 */
package MITI.bridges.Informatica.Developer.Import;

/**
 * Class to hold constants
 * 
 */
public class Constants {
	// Udp bridge flat file usage
	static final String UDP_BRIDGE_FLAT_FILE_USAGE = "FlatFile Metadata";

	// DBType flat file
	static final String DB_TYPE_FLAT_FILE = "Flat File";
	// 100 mb strings
	static final int MAX_STRING_LEN = 1024 * 1024 * 100;

	/**
	 * Category names for kinds of design objects, all distinct and mixed case. "LogicalDataObject"
	 * is written as one word with no separator, so any text it is compared with must use that
	 * exact spelling.
	 */
	static final String OBJECT_NAME_TRANSFORMATIONS = "Transformations";
	static final String OBJECT_NAME_MAPPLET = "Mapplet";
	static final String OBJECT_NAME_MAPPING = "Mapping";
	static final String OBJECT_NAME_FOLDER = "Folder";
	static final String OBJECT_NAME_PROJECT = "Project";
	static final String OBJECT_NAME_LOGICAL_DATA_OBJECT = "LogicalDataObject";

	/**
	 * Fixed store name kept as one string containing spaces; it is not split or built from parts
	 * anywhere in this class.
	 */
	static final String INTERNAL_STORE = "Internal PowerCenter Repository Store";

	static final String PROPERTY_USAGE_INFA = "INFA";

	/**
	 * A bare file name with no directory part, so where it points depends on the path it is later
	 * combined with.
	 */
	static final String DEFAULT_PARAMETERS_FILE = "parameters.prm";

	static final String FILEDIRECTORY_PARAMETERS = "FILEDIRECTORY PARAMETERS";

	// Group type values
	static final String GROUP_TYPE_OUTPUT = "OUTPUT";

	/**
	 * The group direction values are spelled exactly like the port direction values below, so
	 * "INPUT" equals both GROUP_TYPE_INPUT and PORT_TYPE_INPUT; only the field a caller picks
	 * tells a group check from a port check.
	 */
	static final String GROUP_TYPE_INPUT = "INPUT";

	static final String GROUP_TYPE_DEFAULT = "DEFAULT";

	/**
	 * Same string as GROUP_TYPE_OUTPUT; changing one without the other would make group and port
	 * comparisons disagree on the same text.
	 */
	static final String PORT_TYPE_OUTPUT = "OUTPUT";

	// Primary group field port Type Values
	static final String PORT_TYPE_INPUT = "INPUT";

	/**
	 * The value contains a space ("LOCAL VARIABLE"), unlike the other port types, so it must be
	 * matched with the space in place.
	 */
	static final String PORT_TYPE_LOCAL_VARIABLE = "LOCAL VARIABLE";

	static final String PORT_TYPE_LOOKUP = "LOOKUP";

	static final String PORT_TYPE_RETURN = "RETURN";

	static final String PORT_TYPE_MASTER = "MASTER";

	static final String SOURCE_FIELD_TYPE_GRPITEM = "GRPITEM";

	/**
	 * CURRVAL and NEXTVAL are port names rather than port types, so they are meant to be matched
	 * against a port's name, not its direction.
	 */
	static final String PORT_NAME_SEQUENCE_CURRVAL = "CURRVAL";

	static final String PORT_NAME_SEQUENCE_NEXTVAL = "NEXTVAL";

	// Transformation types
	// ExpressionTransformation
	static final String TRANSFORMATION_TYPE_EXPRESSION = "ExpressionTx";
	// JoinerTransformation
	static final String TRANSFORMATION_TYPE_JOINER = "JoinerTx";
	// AggregatorTransformation
	static final String TRANSFORMATION_TYPE_AGGREGATOR = "AggregatorTx";
	// FilterTransformation
	static final String TRANSFORMATION_TYPE_FILTER = "FilterTx";
	// RouterTransformation
	static final String TRANSFORMATION_TYPE_ROUTER = "RouterTx";
	// NormalizerTransformation
	static final String TRANSFORMATION_TYPE_NORMALIZER = "NormalizerTx";
	// SourceTransformation
	static final String TRANSFORMATION_TYPE_SOURCE = "SourceTx";
	// TargetTransformation
	static final String TRANSFORMATION_TYPE_TARGET = "TargetTx";

	// LookupTransformation
	static final String TRANSFORMATION_TYPE_LOOKUP = "LookupTx";

	// SequenceTransformation
	static final String TRANSFORMATION_TYPE_SEQUENCE = "SequenceTx";
	// updateStrategyTransformation
	static final String TRANSFORMATION_TYPE_UPDATE_STRATEGY = "UpdateStrategyTx";
	// rank transformation
	static final String TRANSFORMATION_TYPE_RANK = "RankTx";
	// sorter transformation
	static final String TRANSFORMATION_TYPE_SORTER = "SorterTx";
	// sql transformation
	static final String TRANSFORMATION_TYPE_SQL = "SqlTx";

	// Informatica Data Masking Tranformation
	static final String TRANSFORMATION_TYPE_DATAMASKING = "IDMTx";

	// union transformation
	static final String TRANSFORMATION_TYPE_UNION = "UnionTx";
	// Mapplet transformation Input
	static final String TRANSFORMATION_TYPE_INPUT = "MappletInputTx";
	// Mapplet transformation Output
	static final String TRANSFORMATION_TYPE_OUTPUT = "MappletOutputTx";
	// Mapplet transformation
	static final String TRANSFORMATION_TYPE_MAPPLET = "MappletTx";

	/**
	 * Every transformation tag in this class ends in "Tx". The key generator entry further down
	 * has the value "GroupTx", and the external call entry is named without TYPE_, so a search by
	 * field name or by value pattern can miss them.
	 */
	static final String TRANSFORMATION_TYPE_CUSTOMDATA = "CustomDataTx";
	// Java transformations
	static final String TRANSFORMATION_TYPE_JAVA = "JavaTx";
	// Exception transformation
	static final String TRANSFORMATION_TYPE_EXCEPTION = "ExceptionTx";
	// window Transformation
	static final String TRANSFORMATION_TYPE_WINDOW = "WindowTx";
	// Weight based Analyser Transformation
	static final String TRANSFORMATION_TYPE_WEIGHTBASEDANALYSER = "WeightBasedAnalyserTx";
	// Token Standardiser Transformation
	static final String TRANSFORMATION_TYPE_TOKENSTANDARDISER = "TokenStandardiserTx";
	// Labeler Transformation
	static final String TRANSFORMATION_TYPE_LABELER = "LabelerTx";
	// CaseConverter Transformation
	static final String TRANSFORMATION_TYPE_CASECONVERTER = "CaseConverterTx";
	// String Distance Transformation
	static final String TRANSFORMATION_TYPE_STRINGDISTANCE = "StringDistanceTx";
	// Consolidation Transformation
	static final String TRANSFORMATION_TYPE_CONSOLIDATION = "ConsolidationTx";
	// KeyGenerator Transformation
	static final String TRANSFORMATION_TYPE_KEYGEN = "GroupTx";
	// ExternalCall Transformation
	static final String TRANSFORMATION_EXTERNALCALL = "ExternalCallTx";
	// Merge Transformation
	static final String TRANSFORMATION_TYPE_MERGE = "MergeTx";

	/**
	 * Numeric key kinds 0, 1 and 2. There is no single number for a column that is both primary
	 * and foreign, while the string labels below do include "PRIMARY/FOREIGN KEY".
	 */
	static final int KEY_TYPE_NONE = 0;

	static final int KEY_TYPE_PRIMARY = 1;

	static final int KEY_TYPE_FOREIGN = 2;

	/**
	 * Key labels as whole strings with slashes and spaces, for example "PRIMARY/GENERATED KEY".
	 * They are distinct from one another and unrelated to the numeric KEY_TYPE values above.
	 */
	static final String KEY_TYPE_PRIMARY_GENERATED_KEY = "PRIMARY/GENERATED KEY";

	static final String KEY_TYPE_NOT_KEY = "NOT A KEY";

	static final String KEY_TYPE_PRIMARY_KEY = "PRIMARY KEY";

	static final String KEY_TYPE_FOREIGN_KEY = "FOREIGN KEY";

	static final String KEY_TYPE_PRIMARY_FOREIGN_KEY = "PRIMARY/FOREIGN KEY";

	static final String KEY_TYPE_PEOPLESOFT_KEY = "PEOPLESOFT KEY";

	// Boolean values

	static final String BOOLEAN_YES = "YES";
	/**
	 * The true/false meaning has three spellings: YES/NO, TRUE/FALSE and "1"/"0". A check that
	 * must accept all of them has to test each pair, and the word forms are uppercase.
	 */
	static final String BOOLEAN_NO = "NO";
	static final String BOOLEAN_TRUE = "TRUE";
	static final String BOOLEAN_FALSE = "FALSE";
	static final String BOOLEAN_LOGICAL_TRUE = "1";
	static final String BOOLEAN_LOGICAL_FALSE = "0";

	// Nullable field types

	static final String NULLABLE_TYPE_NULL = "NULL";

	/**
	 * Nullability markers are the two uppercase words "NULL" and "NOTNULL", with no space in the
	 * second.
	 */
	static final String NULLABLE_TYPE_NOTNULL = "NOTNULL";

	// Name attribute
	public static final String a_ALL_NAME = "name";

	// physicalName attribute
	public static final String a_ALL_PHYSICALNAME = "physicalName";

	// Body attribute
	static final String a_ALL_BODY = "body";

	// Type attribute
	static final String a_ALL_TYPE = "type";

	// DataType attribute
	static final String a_ALL_DATATYPE = "type";

	// Precision attribute
	static final String a_ALL_PRECISION = "precision";

	// Scale attribute
	static final String a_ALL_SCALE = "scale";

	// DefaultValue attribute
	static final String a_ALL_DEFAULTVALUE = "defaults";

	// Transformation attribute
	static final String a_ALL_TRANSFORATION = "transformation";

	// Expression attribute
	static final String a_ALL_EXPRESSION = "expression";

	// SortedInput attribute
	static final String a_ALL_SORTEDINPUT = "sortedInput";

	/**
	 * Public, like several attribute and element names here, so classes outside this package can
	 * use it. Fields without a modifier are reachable only from this package.
	 */
	public static final String a_ALL_FEATURE = "feature";

	public static final String A_ALL_COLUMN = "column";

	public static final String A_ALL_RECORDINSTANCE = "recordInstance";

	public static final String a_ALL_RECORD = "record";

	public static final String a_ALL_STRUCTURALFEATURE = "structuralFeature";

	static final String a_ALL_MAPPLET = "mapplet";

	static final String a_ALL_MAPPING = "mapping";

	static final String a_ALL_CONDITION = "condition";

	static final String a_ALL_DSO = "dso";

	static final String a_ALL_FIELDTYPE = "fieldType";

	static final String a_ALL_SRCREF = "srcRef";

	static final String a_ALL_TABLEDEFINITIONS = "tableDefinitions";

	static final String a_TRANSFORMFIELD_ISSORTKEY = "sortKey";

	static final String a_TRANSFORMFIELD_ASCENDING = "ascending";

	static final String a_TRANSFORMFIELD_INPUT = "input";

	static final String a_TRANSFORMFIELD_OUTPUT = "output";

	static final String a_TRANSFORMFIELD_VARIABLE = "variable";

	public static final String a_TRANSFORMFIELD_CONNECTIONNAME = "connectionName";

	/**
	 * "imx:id" carries its namespace prefix, so it matches only the qualified attribute name. It
	 * is public, while the matching idref constant below has package access only.
	 */
	public static final String a_IMX_ID = "imx:id";

	static final String a_IMX_IDREF = "imx:idref";

	/**
	 * The standard XML Schema instance attribute that names an element's concrete type, given here
	 * in its prefixed form.
	 */
	public static final String a_XSI_TYPE = "xsi:type";

	/**
	 * The e_g values all begin with a lowercase letter and are mostly plural, such as
	 * "transformations", "ports" and "columnToInterfaceMap".
	 */
	static final String e_gTRANSFORMATIONS = "transformations";

	static final String e_gANNOTATIONS = "annotations";

	static final String e_gCONTENTS = "contents";

	public static final String e_gDEFAULTCONFIGS = "defaultConfigs";

	public static final String e_gFEATURES = "features";

	public static final String e_gOWNEDCAPABILITYTYPES = "ownedCapabilityTypes";

	public static final String e_gRELATIONALFIELDS = "relationalFields";

	public static final String e_gCOLUMNS = "columns";

	static final String e_gTASKINSTANCES = "taskInstances";

	static final String e_gCOLUMNTOINTERFACEMAP = "columnToInterfaceMap";

	static final String e_gFILEDEFINITIONS = "fileDefinitions";

	static final String e_gPORTS = "ports";

	/**
	 * The e_ values mostly begin with a capital letter ("Column", "TaskInstance"), except
	 * "anonymousDso" and "anonymousTask".
	 */
	public static final String e_DSORUNTIMECONFIG = "DSORuntimeConfig";

	static final String e_ABSTRACTTRANSFORMATION = "AbstractTransformation";

	static final String e_ANNOTATION = "Annotation";

	static final String e_IOBJECT = "IObject";

	static final String e_ANONYMOUSDSO = "anonymousDso";

	public static final String e_STRUCTURALFEATURE = "StructuralFeature";

	public static final String e_COMPLEXTYPE = "ComplexType";

	public static final String e_RELATIONALFIELD = "RelationalField";

	public static final String e_COLUMN = "Column";

	static final String e_FLATBYTECOLUMN = "FlatByteColumn";

	static final String e_TASKINSTANCE = "TaskInstance";

	static final String e_ANONYMOUSTASK = "anonymousTask";

	static final String e_COLUMNFEATURE = "ColumnFeature";

	static final String e_FLATBYTEDEFINITION = "FlatByteDefinition";

	public static final String e_INSTANCE = "Instance";

	/**
	 * Unlike the other e_ values, these two carry a namespace prefix ("project:", "folder:"), so
	 * they match only the prefixed form.
	 */
	static final String e_PROJECT = "project:Project";
	static final String e_FOLDER = "folder:Folder";
}
