/*
 * Defines the option labels, descriptions and choice labels of an XML model import, followed by
 * its progress, warning and error texts. Each constant is written over two lines, the type and
 * then the name with its initializer, and is made with COLLECTION.new, so COLLECTION has to be set
 * first. Several descriptions quote their choice labels word for word, so labels and descriptions
 * have to be kept in step by hand. The placeholders {0}, {1} and {2} are message arguments, in the
 * order given in each text.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The user-visible strings of the erwin 9 XML import bridge (options and messages of MBI_ER9).
 */
public class CaErwin9XmlImportLiterals extends TextLiteralCollection {

	/**
	 * Private constructor; the only instance is COLLECTION below, and every constant here is made
	 * on it.
	 */
	private CaErwin9XmlImportLiterals() {
		// The collection's name, which is the prefix a ${CaErwin9XmlImport.key} reference
		// elsewhere would use.
		super("CaErwin9XmlImport");
	}

	// Declared above every literal: each one is created with COLLECTION.new.
	private static TextLiteralCollection COLLECTION = new CaErwin9XmlImportLiterals();

	/**
	 * The File option has NAME, DESC and DEFAULT constants, the same pattern as the Miscellaneous
	 * option that ends the options.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");

	/**
	 * States the root element rule, with both accepted spellings. ERW9_I_BAD_ERWIN9HEADER_ERROR
	 * reports a file that breaks it and names the same two spellings.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The erwin XML file to import: a model saved as XML from erwin Data Modeler 9 or later (root element 'ERwin' or 'erwin').");

	public final static TextLiteralCollection.TextLiteral
		BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

	/**
	 * The first of four choice labels for the UDP option. The description below quotes each label
	 * in single quotes, so renaming a label here means editing that description too.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_UDPS_ENUM_AS_METADATA = COLLECTION.new TextLiteral("bp_import_udps_enum_as_metadata", "As metadata");

	/**
	 * The key has a double underscore where the label has a comma, as do the two keys that follow.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral("bp_import_udps_enum_as_metadata__migrate_default_values", "As metadata, migrate default values");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral("bp_import_udps_enum_in_description__migrate_default_values", "In description, migrate default values");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral("bp_import_udps_enum_both__migrate_default_values", "Both, migrate default values");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_UDPS_NAME = COLLECTION.new TextLiteral("bp_import_udps_name", "Import UDPs");

	/**
	 * Describes the four choices in their declaration order. Take a UDP whose default is N and an
	 * object that sets no value. 'As metadata' gives no value, 'As metadata, migrate default
	 * values' gives N, and the two description modes append the UDP name with N.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_UDPS_DESC = COLLECTION.new TextLiteral("bp_import_udps_desc", "How user-defined properties (UDPs) are imported:\n'As metadata': each UDP becomes a property of its object; a UDP with no value on an object takes no value.\n'As metadata, migrate default values': as above, and an object with no value for a UDP takes the UDP's default value.\n'In description, migrate default values': the UDP names and values (or defaults) are appended to the object's description.\n'Both, migrate default values': both of the above.");

	/**
	 * The two labels quoted in the relationship name description below; their key parts differ
	 * only after FROM.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME = COLLECTION.new TextLiteral("bp_import_relationship_name_enum_from_relationship_name", "From relationship name");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME = COLLECTION.new TextLiteral("bp_import_relationship_name_enum_from_derived_name", "From derived name");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_RELATIONSHIP_NAME_NAME = COLLECTION.new TextLiteral("bp_import_relationship_name_name", "Import relationship name");

	/**
	 * The quoted labels must match the two ENUM texts above exactly.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_RELATIONSHIP_NAME_DESC = COLLECTION.new TextLiteral("bp_import_relationship_name_desc", "Where a relationship takes its name from:\n'From relationship name': the relationship's own name (its foreign key constraint name).\n'From derived name': a name derived from the verb phrases and the parent and child entities.");

	/**
	 * A boolean option; the description gives its two values as 'True' and 'False'.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_NAME = COLLECTION.new TextLiteral("bp_move_entities_to_subject_areas_name", "Move entities to subject areas");

	/**
	 * Under True, an entity in two subject areas is not moved, because by this text only entities
	 * in exactly one subject area are moved.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_DESC = COLLECTION.new TextLiteral("bp_move_entities_to_subject_areas_desc", "'True': each entity that belongs to exactly one subject area is moved into that subject area's package.\n'False': entities stay in the model's package and subject areas only reference them.");

	/**
	 * The labels 'Column order' and 'Physical order' appear quoted in the description. The option
	 * NAME reads 'Import column order from', so each label completes that phrase.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN = COLLECTION.new TextLiteral("bp_import_column_order_enum_column", "Column order");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL = COLLECTION.new TextLiteral("bp_import_column_order_enum_physical", "Physical order");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_COLUMN_ORDER_NAME = COLLECTION.new TextLiteral("bp_import_column_order_name", "Import column order from");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_COLUMN_ORDER_DESC = COLLECTION.new TextLiteral("bp_import_column_order_desc", "The order in which the columns of a table are imported:\n'Column order': the order of the columns as shown in the diagram.\n'Physical order': the order in which the columns are created in the database.");

	/**
	 * A boolean option. Under True, tables owned by two different owners end up in two schema
	 * packages.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_OWNER_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_import_owner_schemas_name", "Import owner schemas");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_OWNER_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_import_owner_schemas_desc", "'True': the owner (schema name) of tables, views and other objects is imported as a schema package holding them.\n'False': owners are ignored and all objects stay in the model's package.");

	/**
	 * Three diagram choices. 'Current view' picks the logical or the physical diagrams according
	 * to the model's design level, whereas 'All' takes both.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_DIAGRAMS_ENUM_NONE = COLLECTION.new TextLiteral("bp_import_diagrams_enum_none", "None");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW = COLLECTION.new TextLiteral("bp_import_diagrams_enum_current_view", "Current view");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_DIAGRAMS_ENUM_ALL = COLLECTION.new TextLiteral("bp_import_diagrams_enum_all", "All");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_DIAGRAMS_NAME = COLLECTION.new TextLiteral("bp_import_diagrams_name", "Import diagrams");

	public final static TextLiteralCollection.TextLiteral
		BP_IMPORT_DIAGRAMS_DESC = COLLECTION.new TextLiteral("bp_import_diagrams_desc", "Which diagrams are imported:\n'None': no diagram.\n'Current view': the diagrams in the view (logical or physical) of the model's design level.\n'All': all diagrams, logical and physical.");

	public final static TextLiteralCollection.TextLiteral
		BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");

	/**
	 * Its example -m 4G is the same one OUT_OF_MEMORY gives, so a change of example belongs in
	 * both texts.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Miscellaneous options, given on the command line as option names and values, e.g. -m 4G for the bridge's memory.");

	public final static TextLiteralCollection.TextLiteral
		BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	/**
	 * Takes only the file as {0}, while the BridgeLib text for the same failure also takes the
	 * error as {1}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("erw9_i_unable_to_open_input_file", "Unable to open the input file: {0}");

	/**
	 * {0} is the file and {1} the error.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_XML_ERROR = COLLECTION.new TextLiteral("erw9_i_xml_error", "XML error in {0}: {1}");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_BAD_ERWIN9HEADER_ERROR = COLLECTION.new TextLiteral("erw9_i_bad_erwin9header_error", "The file {0} is not an erwin 9 XML file: its root element is neither 'ERwin' nor 'erwin'.");

	/**
	 * A progress text with the file as {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_PARSING_FILE = COLLECTION.new TextLiteral("erw9_i_parsing_file", "Parsing the file {0}");

	/**
	 * {0} is the version read from the file. The text reports a fallback to the latest known
	 * version rather than a failure.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_UNKNOWN_FILE_VERSION = COLLECTION.new TextLiteral("erw9_i_unknown_file_version", "Unknown file version {0}: the file is read as the latest known version.");

	/**
	 * Progress steps with no arguments, from packages to post processing. Their order here is only
	 * the order of declaration.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_PACKAGE = COLLECTION.new TextLiteral("erw9_i_creating_package", "Creating packages");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_DIAGRAMS = COLLECTION.new TextLiteral("erw9_i_creating_diagrams", "Creating diagrams");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_ENTITIES = COLLECTION.new TextLiteral("erw9_i_creating_entities", "Creating entities");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_RELATIONSHIPS = COLLECTION.new TextLiteral("erw9_i_creating_relationships", "Creating relationships");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_TYPES = COLLECTION.new TextLiteral("erw9_i_creating_types", "Creating types");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_ATTRIBUTES = COLLECTION.new TextLiteral("erw9_i_creating_attributes", "Creating attributes");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_KEYS = COLLECTION.new TextLiteral("erw9_i_creating_keys", "Creating keys");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_SEQUENCES = COLLECTION.new TextLiteral("erw9_i_creating_sequences", "Creating sequences");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_IMPORTING_GRAPHICAL_INFORMATION = COLLECTION.new TextLiteral("erw9_i_importing_graphical_information", "Importing graphical information");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_SCRIPTS = COLLECTION.new TextLiteral("erw9_i_creating_scripts", "Creating scripts");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_PROPERTYTYPES = COLLECTION.new TextLiteral("erw9_i_creating_propertytypes", "Creating property types");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_TRANSFORMATIONS = COLLECTION.new TextLiteral("erw9_i_creating_transformations", "Creating transformations");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_POST_PROCESSING = COLLECTION.new TextLiteral("erw9_i_post_processing", "Post processing");

	/**
	 * {0} is the object type and {1} the object. ERW9_I_INVALID_ASSOCIATION puts the object first.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_INVALID_OBJECT_TYPE = COLLECTION.new TextLiteral("erw9_i_invalid_object_type", "Invalid object type {0} for the object {1}.");

	/**
	 * {0} is the referring object and {1} the referenced one; the text says the reference is
	 * ignored.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_INVALID_ASSOCIATION = COLLECTION.new TextLiteral("erw9_i_invalid_association", "The object {0} refers to {1}, which was not found or has the wrong type: the reference is ignored.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_MISSING_TYPE = COLLECTION.new TextLiteral("erw9_i_missing_type", "The object {0} has no data type.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_UNRECOGNIZED_CODE = COLLECTION.new TextLiteral("erw9_i_unrecognized_code", "Unrecognized code {0} for {1}.");

	/**
	 * {0} is the property and {1} the object. By the text only the first value is kept, so values
	 * X then Y leave X.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_TOO_MANY_PROPERTY_VALUES = COLLECTION.new TextLiteral("erw9_i_too_many_property_values", "Too many values for the property {0} of {1}: only the first is kept.");

	/**
	 * {0} is the value and {1} the property.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_INVALID_ENUMERATION = COLLECTION.new TextLiteral("erw9_i_invalid_enumeration", "Invalid value {0} for the property {1}.");

	/**
	 * {0} is the database and {1} its version; the text says the model is then imported as ODBC.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_UNKNOWN_DATABASE = COLLECTION.new TextLiteral("erw9_i_unknown_database", "Unknown target database {0} version {1}: the model is imported as ODBC.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_SAVING_AS_XML = COLLECTION.new TextLiteral("erw9_i_saving_as_xml", "Saving the model {0} as XML");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_ERROR_WHEN_SAVING_AS_XML = COLLECTION.new TextLiteral("erw9_i_error_when_saving_as_xml", "Error when saving the model {0} as XML.");

	/**
	 * {0} is the data type and {1} the object that has it. ERW9_I_UNKNOWN_LOGICAL_DATATYPE below
	 * uses the same order for logical types.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_UNKNOWN_DATATYPE = COLLECTION.new TextLiteral("erw9_i_unknown_datatype", "Unknown data type {0} of {1}.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_DATABASE_DETECTED = COLLECTION.new TextLiteral("erw9_i_database_detected", "Target database: {0}");

	/**
	 * {0} is the version found; ERW9_I_UNKNOWN_FILE_VERSION is the text for a version that is not
	 * recognized.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_DETECTED_FILE_VERSION = COLLECTION.new TextLiteral("erw9_i_detected_file_version", "File version: {0}");

	/**
	 * {0} is the default value and {1} the object it belongs to.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_INVALID_SERVER_DEFAULT = COLLECTION.new TextLiteral("erw9_i_invalid_server_default", "Invalid server default value {0} of {1}.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_UNKNOWN_LOGICAL_DATATYPE = COLLECTION.new TextLiteral("erw9_i_unknown_logical_datatype", "Unknown logical data type {0} of {1}.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_WAS_NOT_SAVED_IN_CA_REPOSITORY = COLLECTION.new TextLiteral("erw9_was_not_saved_in_ca_repository", "The model {0} was not saved in the model repository.");

	/**
	 * Validation texts: the start text names the file as {0}, the valid result takes no argument,
	 * and the invalid result takes the reason as {0}.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_I_VALIDATING_XML = COLLECTION.new TextLiteral("erw9_i_validating_xml", "Validating the XML file {0}");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_GENERATED_XML_VALID = COLLECTION.new TextLiteral("erw9_i_generated_xml_valid", "The XML file is valid.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_GENERATED_XML_NOT_VALID = COLLECTION.new TextLiteral("erw9_i_generated_xml_not_valid", "The XML file is not valid: {0}");

	public final static TextLiteralCollection.TextLiteral
		ERW9_E_INVALID_ATTRIBUTE = COLLECTION.new TextLiteral("erw9_e_invalid_attribute", "Invalid attribute {0} of {1}.");

	/**
	 * {0} is a count, so 12 gives "Initialized 12 logical data types."
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_INITIALIZED_LOGICAL_TYPES = COLLECTION.new TextLiteral("erw9_initialized_logical_types", "Initialized {0} logical data types.");

	public final static TextLiteralCollection.TextLiteral
		COULD_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral("could_not_add_object_to_schema", "Could not add the object {0} to the schema {1}.");

	/**
	 * Takes three arguments in order: the clashing name, the object, and the new name that the
	 * caller passes as {2}.
	 */
	public final static TextLiteralCollection.TextLiteral
		DUPLICATE_NAMES = COLLECTION.new TextLiteral("duplicate_names", "Duplicate name {0}: the object {1} is renamed {2}.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_DATATYPE_SHOULD_BE_STRING = COLLECTION.new TextLiteral("erw9_i_datatype_should_be_string", "The data type of {0} should be a string type.");

	public final static TextLiteralCollection.TextLiteral
		ERW9_I_CREATING_DATA_SOURCES = COLLECTION.new TextLiteral("erw9_i_creating_data_sources", "Creating data sources");

	/**
	 * Points the user to the Miscellaneous option, with the same -m example as that option's
	 * description.
	 */
	public final static TextLiteralCollection.TextLiteral
		OUT_OF_MEMORY = COLLECTION.new TextLiteral("out_of_memory", "Out of memory: give the bridge more memory in the Miscellaneous option (e.g. -m 4G).");

	public final static TextLiteralCollection.TextLiteral
		WRN9_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY = COLLECTION.new TextLiteral("wrn9_oracle_external_table_missing_directory", "The Oracle external table {0} has no directory.");

	/**
	 * Installation detection uses three texts: this start text, a found text whose {0} is the bit
	 * width (for example 64), and a failure text.
	 */
	public final static TextLiteralCollection.TextLiteral
		DETECTING_INSTALLATION = COLLECTION.new TextLiteral("detecting_installation", "Detecting erwin Data Modeler installation...");

	public final static TextLiteralCollection.TextLiteral
		FOUND_INSTALLATION = COLLECTION.new TextLiteral("found_installation", "Found {0} bit version of erwin Data Modeler.");

	public final static TextLiteralCollection.TextLiteral
		CANNOT_DETECT_ERWIN_INSTALLATION = COLLECTION.new TextLiteral("cannot_detect_erwin_installation", "Could not detect erwin installation.");

	/**
	 * {0} is the foreign key attribute and {1} the relationship.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE = COLLECTION.new TextLiteral("erw9_fk_attribute_is_not_associated_to_ck_attribute", "The foreign key attribute {0} of the relationship {1} is not associated with an attribute of the parent key.");

	/**
	 * {0} is the entity and {1} the generalization it is already a subtype of; this is the last
	 * constant of the class.
	 */
	public final static TextLiteralCollection.TextLiteral
		ERW9_ENTITY_IS_ALREADY_SUBTYPE_OF_GENERALIZATION = COLLECTION.new TextLiteral("erw9_entity_is_already_subtype_of_generalization", "The entity {0} is already a subtype of the generalization {1}.");

}
