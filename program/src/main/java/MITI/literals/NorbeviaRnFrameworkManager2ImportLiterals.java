/*
 * Defines the user-facing text for the IBM Norbevia Framework Manager import as constants of one
 * shared literal collection: the bridge description, the name, description, choice labels and
 * defaults of each import parameter, and log messages. Each constant is built with COLLECTION.new
 * TextLiteral, so it is an inner-class instance tied to the single collection object created
 * below. Texts may embed ${Collection.key} references to literals held elsewhere, and message
 * texts use numbered {n} placeholders for values supplied when the message is issued. The class
 * holds no other state or logic.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text for the IBM Norbevia Framework Manager import: the bridge description, parameter names,
 * descriptions and choice labels, and log messages. Each constant pairs a lowercase key with its
 * default text, so a key should stay unique within this class.
 */
public class NorbeviaRnFrameworkManager2ImportLiterals extends TextLiteralCollection {
    /**
     * The constructor is private, so the static field below is the only place an instance is made,
     * and every literal in this class belongs to that one collection.
     */
    private NorbeviaRnFrameworkManager2ImportLiterals() {
        // Hands the collection its name as a fixed string rather than one built from the class
        // name, so renaming the class does not change the name the collection is registered under.
        super("CognosRnFrameworkManager2Import");
    }
    
    /**
     * This field must stay above every TextLiteral constant, because static fields are initialised
     * in the order they appear. If it were moved below them, each COLLECTION.new TextLiteral call
     * would run while COLLECTION is still null and throw a NullPointerException during class
     * initialisation. The field is not final, but nothing in this class reassigns it.
     */
    private static TextLiteralCollection COLLECTION = new NorbeviaRnFrameworkManager2ImportLiterals();

	//
	// literal for BridgeDescription object's fields
	//
	
    // import bridge overall description
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
	"bridge_spec_cognosrnframeworkmanager2_import_description", 
	"The ${BridgeLib.import_bridge_name} imports IBM Norbevia Framework manager models in XML format.\n"+
	"\n"+	
	"${BridgeLib.bridge_spec_common_requirements_header}\n"+
	"n/a\n"+
	"\n"+
	"${BridgeLib.bridge_spec_common_faq_header}\n"+
	"n/a\n"+
	"\n"+
	"${BridgeLib.bridge_spec_common_limitations_header}\n"+
	"Norbevia expressions may use a norbevia proprietary macro language, the syntax of this language is not supported (parsed). Therefore lineage might be incomplete if any such macros are used.\n"+
	"\n"+
	"FrameworkManager allows defining models with many locales, and selecting one of them as the default locale.\n"+
	"Please note that the bridge only supports the default locale for unique identification of objects, and lineage tracing purpose.\n"+
	"If you create FM QuerySubjects with different names in different locales, only the name in default locale will be used to connect to reports' expressions.\n"+	
	"As requirement, FM models should be designed with a single locale, or your reports should match the default locale of their source FM model.\n"+
	"\n"+		
	"SUPPORT\n"+
	"\n"+
	"${BridgeLib.bridge_spec_common_support_header}\n"+
	"\n"+
	"Q: How do I provide IBM Norbevia Framework Manager metadata to support team to reproduce an issue?\n"+
	"A: If you have the Framework Manager project from which you published the package, please ZIP up that project and submit to support team.\n" +
	"If you do not have the Framework Manager project, you can export the IBM Norbevia package of interest and send the resulting archive to support team.\n" +
	"For more details on exporting IBM Norbevia server metadata please refer to IBM Norbevia documentation, or to the description of IBM Norbevia Content Manager import ${BridgeLib.import_bridge_name}.");


	//
	// literals for BridgeParameters object's fields
	//

	// File
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral(
	"bp_file_name",
	"File");
	
	// File description
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral(
	"bp_file_desc",
	"The ${BridgeLib.import_bridge_name} uses the native XML file from IBM Norbevia Framework Manager:\n"+
	"\n"+
	"Use the ellipsis (...) button to navigate to the project's directory you want to import and select the file 'model.xml'.");
	
	// File GUI default value
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
	"bp_file_default",
	"");
	
	// Folder representation
	public static final TextLiteral BP_FOLDER_REPRESENTATION_NAME = COLLECTION.new TextLiteral(
	"bp_folder_representation_name",
	"Folder representation");
	
	// Folder representation description
	public static final TextLiteral BP_FOLDER_REPRESENTATION_DESC = COLLECTION.new TextLiteral(
	"bp_folder_representation_desc",
	"Select how folders from IBM Norbevia Framework Manager should be represented.\n" +
	"'Ignore'\n" +
	"Folders are ignored.\n" +
	"\n" +
	"'Flat'\n" +
	"Folders are represented as Diagrams. Their hierarchy is not preserved.\n" +
	"\n" +
	"'Hierarchical'\n" +
	"Folders are represented as Diagrams and their hierarchy is preserved.");
	
	// Enum ignore (Folder representation) 
	public static final TextLiteral BP_FOLDER_REPRESENTATION_ENUM_IGNORE = COLLECTION.new TextLiteral(
	"bp_folder_representation_enum_ignore",
	"Ignore");
	
	// Enum flat
	public static final TextLiteral BP_FOLDER_REPRESENTATION_ENUM_FLAT = COLLECTION.new TextLiteral(
	"bp_folder_representation_enum_flat",
	"Flat");

	// Enum Hierarchical
	public static final TextLiteral BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL = COLLECTION.new TextLiteral(
	"bp_folder_representation_enum_hierarchical",
	"Hierarchical");
	
	// Package representation
	public static final TextLiteral BP_PACKAGE_REPRESENTATION_NAME = COLLECTION.new TextLiteral(
	"bp_package_representation_name",
	"Package representation");
	
	// Package representation description
	public static final TextLiteral BP_PACKAGE_REPRESENTATION_DESC = COLLECTION.new TextLiteral(
	"bp_package_representation_desc",
	"Select how the packages from IBM Norbevia Framework Manager should be represented.\n"+
	"'Ignore'\n"+
	"Ignore subject areas.\n"+
	"\n"+
	"'Subject Areas'\n"+
	"Represent packages as subject areas.\n"+
	"\n"+
	"'Model'\n"+
	"Represent the package as the model. (For published packages only)");
	
	// Enum Package representation Ignore
	public static final TextLiteral BP_PACKAGE_REPRESENTATION_ENUM_IGNORE = COLLECTION.new TextLiteral(
	"bp_package_representation_enum_ignore",
	"Ignore");

	// Enum Package representation Subject areas
	public static final TextLiteral BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS = COLLECTION.new TextLiteral(
	"bp_package_representation_enum_subject_areas",
	"Subject Areas");

	// Enum Package representation Model
	public static final TextLiteral BP_PACKAGE_REPRESENTATION_ENUM_MODEL = COLLECTION.new TextLiteral(
	"bp_package_representation_enum_model",
	"Model");
	
	// Tables design level
	public static final TextLiteral BP_TABLES_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral(
	"bp_tables_design_level_name",
	"Tables design level");
	
	// Tables design level description
	public static final TextLiteral BP_TABLES_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral(
	"bp_tables_design_level_desc",
	"This option controls the design level of the imported tables. It is particularly relevant when exporting metadata to a target tool which supports two views of the model: a logical view and a physical view. Some Data Modeling tools support this concept, where you can decide if a table appears both as a physical table and as a logical entity. Some Business Intelligence tools also support this concept, where you can decide if a table appears both in the physical model and in the business view of the model.\n" +
	"'Logical and physical'\n" +
	"The tables will appear both in the logical view and in the physical view of the model.\n" +
	"\n" +
	"'Physical'\n" +
	"The tables will appear only in the physical view of the model .");
	
	// Enum Tables design level Physical
	public static final TextLiteral BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = COLLECTION.new TextLiteral(
	"bp_tables_design_level_enum_physical",
	"Physical");
	
	// Enum Tables design level Logical and Physical
	public static final TextLiteral BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = COLLECTION.new TextLiteral(
	"bp_tables_design_level_enum_logical_and_physical",
	"Logical and physical");
	
	// Ignore usage property 
	public static final TextLiteral BP_IGNORE_USAGE_PROPERTY_NAME = COLLECTION.new TextLiteral(
	"bp_ignore_usage_property_name",
	"Ignore usage property");

	// Ignore usage property description
	public static final TextLiteral BP_IGNORE_USAGE_PROPERTY_DESC = COLLECTION.new TextLiteral(
	"bp_ignore_usage_property_desc",
	"Specify whether the usage property of a queryItem should be used.\n"+
	"\n"+
	"'True'\n"+
	"QueryItem of usage attribute will be represented as a dimension attribute, and a queryItem of usage fact will be represented as a measure.\n"+ 
	"\n"+
	"'False'\n"+
	"Ignore query items.");
	
	// Package repository path
	public static final TextLiteral BP_REPOSITORY_PACKAGE_PATH_NAME = COLLECTION.new TextLiteral(
	"bp_repository_package_path_name",
	"__Package repository path__");
	
	// Package repository path description
	public static final TextLiteral BP_REPOSITORY_PACKAGE_PATH_DESC = COLLECTION.new TextLiteral(
	"bp_repository_package_path_desc",
	"The path of the published package in the IBM Norbevia repository.");
	
	// Miscellaneous parameter category
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
	"bp_miscellaneous_name",
	"Miscellaneous");

	// Miscellaneous parameter category description
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
	"bp_miscellaneous_desc",
	"${BridgeLib.bp_misc_common_import_options}\n"+		
	"\n"+
	"IBM NORBEVIA FRAMEWORKMANAGER OPTIONS");
	
	// Miscellaneous parameter GUI default value
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
	"bp_miscellaneous_default",
	"");
	
	// Package repository path parameter GUI default value
	public static final TextLiteral BP_REPOSITORY_PACKAGE_PATH_DEFAULT = COLLECTION.new TextLiteral(
	"bp_repository_package_path_default",
	"");
	
	//
	// Messages
	//
	
	public static final TextLiteral COG_I_UNKNOWN_TAG = COLLECTION.new TextLiteral(
			"cog_i_unknown_tag",
	        "{0} : Skipping the unknown tag '{1}'");
			
	/**
	 * Takes two arguments in a fixed order: the type that was expected first, then the type
	 * actually found. Swapping them at a call site would print a reversed and misleading message.
	 */
	public static final TextLiteral COG_I_BAD_OBJECT_ON_STACK = COLLECTION.new TextLiteral(
			"cog_i_bad_object_on_stack",
	        "The object on the stack was expected to be of type '{0}' and found '{1}'.");
			
	/**
	 * A progress message with no placeholders, so it is issued without arguments.
	 */
	public static final TextLiteral COG_I_POST_PROCESSING = COLLECTION.new TextLiteral(
			"cog_i_post_processing",
	        "Post processing the imported model...");
			
	/**
	 * Argument {0} is the tag name and {1} is the context it appeared in. This differs from
	 * cog_i_unknown_tag, where {0} is a location prefix and the tag name is {1}, so callers must
	 * not reuse one argument order for both.
	 */
	public static final TextLiteral COG_I_UNSUPPORTED_CONTEXT = COLLECTION.new TextLiteral(
			"cog_i_unsupported_context",
	        "The tag '{0}' is unsupported in the context '{1}'");
	
	/**
	 * Unlike the messages around it, both the constant name and its key lack the cog_i_ prefix.
	 * The key string is the literal's identity within the collection, so it must stay unique here
	 * even if it is renamed to match the others. The single argument is the shortcut type, for
	 * example a value "X" yields "Unsupported shortcut type: X".
	 */
	public static final TextLiteral UNSUPPORTED_SHORTCUT_TYPE  = COLLECTION.new TextLiteral(
			"unsupported_shortcut_type",
	        "Unsupported shortcut type: {0}");
			
	/**
	 * Takes one argument, the name of the detected target database, which is placed between the
	 * quotes.
	 */
	public static final TextLiteral COG_I_DATABASE_DETECTED = COLLECTION.new TextLiteral(
			"cog_i_database_detected",
	        "Target database detected as '{0}'");

	/**
	 * Argument {0} names the kind of external source and {1} identifies it. For example, "catalog"
	 * and "Sales" would read "The model references a catalog: Sales". The fixed article "a" is
	 * part of the text, so {0} should be a singular noun phrase.
	 */
	public static final TextLiteral COG_I_EXTERNAL_SOURCE = COLLECTION.new TextLiteral(
			"cog_i_external_source",
	        "The model references a {0}: {1}");
	
	/**
	 * Argument {0} is the file that could not be opened and {1} is the text of the error that was
	 * raised.
	 */
	public static final TextLiteral COG_I_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral(
			"cog_i_unable_to_open_input_file",
	        "Unable to open '{0}'. The error is: '{1}'");
			
	/**
	 * Has no placeholders; the required root element name 'project' is written into the text
	 * itself, so the message must be edited if the expected root element ever changes.
	 */
	public static final TextLiteral COG_I_BAD_COGNOSHEADER_ERROR = COLLECTION.new TextLiteral(
			"cog_i_bad_cognosheader_error",
	        "The XML document root element should be 'project'.");
	
	/**
	 * The single argument is the list of detected locales, already formatted as one string, for
	 * example "en, fr" giving "Detected multiple locales: en, fr.". It relates to the locale
	 * limitation in the bridge description, where only the default locale is used to identify
	 * objects.
	 */
	public static final TextLiteral COG_I_MULTIPLE_LOCALES = COLLECTION.new TextLiteral(
			"cog_i_multiple_locales",
			"Detected multiple locales: {0}.");
	
	/**
	 * Pairs with cog_i_multiple_locales: the argument is the default locale the import will use
	 * for naming and matching objects, per the limitation stated in the bridge description.
	 */
	public static final TextLiteral COG_I_DEFAULT_LOCALE = COLLECTION.new TextLiteral(
			"cog_i_default_locale",
			"Importing according to default locale '{0}'.");
}
