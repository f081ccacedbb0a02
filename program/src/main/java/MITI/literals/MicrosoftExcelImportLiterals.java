/*
 * Defines the text table for the Microsoft Excel import, made up of one description text,
 * parameter names and descriptions, and status, warning and error messages. A single private
 * instance named "MicrosoftExcelImport" owns every entry, and each public constant is a
 * TextLiteral created from a lookup key and a default English text. Class initialization runs in
 * source order: COLLECTION is built first, then the static block creates each literal through
 * COLLECTION.new, which binds the inner TextLiteral to that instance. Callers only read the
 * constants. The texts keep their numbered {n} placeholders and ${...} references exactly as
 * written here.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extends TextLiteralCollection, so the unqualified TextLiteral used below is that class's
 * inherited member type. That member type is an inner class, which is why each literal needs an
 * enclosing instance (COLLECTION) to be created.
 */
public class MicrosoftExcelImportLiterals extends TextLiteralCollection
{
	/**
	 * The constructor is private, so COLLECTION is the only instance this class creates. Every
	 * literal below is tied to that instance.
	 */
	private MicrosoftExcelImportLiterals()
	{
		// Passes the collection name up to the superclass. It is the one piece of identity that
		// sets this collection apart from other TextLiteralCollection subclasses.
		super("MicrosoftExcelImport");
	}

	/**
	 * This field must stay above the static block. Static initializers run in textual order, and
	 * if it were moved below, COLLECTION would still be null when the block runs. Each
	 * COLLECTION.new would then throw, and the class would fail to initialize.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftExcelImportLiterals();

	/**
	 * Declared as a blank final and assigned only in the static block. The compiler rejects the
	 * class if any such constant is left unassigned there or assigned twice, so each new
	 * declaration needs exactly one matching line in the block.
	 */
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT_DESCRIPTION;

	/**
	 * These name/description pairs hold text for the bridge's parameters: the File parameter, the
	 * Miscellaneous parameter and the From add-in parameter. Miscellaneous also has a
	 * default-value entry.
	 */
	public static final TextLiteral BP_FILE_NAME;
	public static final TextLiteral BP_FILE_DESC;
	public static final TextLiteral BP_MISCELLANEOUS_NAME;
	public static final TextLiteral BP_MISCELLANEOUS_DESC;
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT;
	public static final TextLiteral BP_ADD_IN_NAME;
	public static final TextLiteral BP_ADD_IN_DESC;

	/**
	 * Message constants, declared in the same order as they are assigned in the static block. The
	 * prefix on each name matches the prefix of its lower-case key.
	 */
	public static final TextLiteral STS_PROCESSING_MODEL;
	public static final TextLiteral ERR_UNK_SYSTEMTYPE;
	public static final TextLiteral WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA;
	public static final TextLiteral STS_PROCESSING_MODEL_COMPLETED;
	public static final TextLiteral WRN_FILE_CANT_KEY;
	public static final TextLiteral WRN_CNSTRNT_DEFINED;
	public static final TextLiteral ERR_CNSTRNT_NOTONE;
	public static final TextLiteral ERR_ENUM_CON_NOTFOUND;
	public static final TextLiteral WRN_RULE_ENUM_VAL_SAMENAME;
	public static final TextLiteral ERR_RULE_ENUM_VAL_CONFLICT;
	public static final TextLiteral ERR_INDEX_CANT_ADD_MEM;
	public static final TextLiteral ERR_INDEX_NUMASC_BAD;
	public static final TextLiteral EXCEPTION;
	public static final TextLiteral WRN_REL_NO_CARD_FOR_GEN;
	public static final TextLiteral ERR_REL_SRC_CARD_T_BAD;
	public static final TextLiteral ERR_REL_TGT_CARD_S_BAD;
	public static final TextLiteral WRN_REL_SRC_CARD_BAD;
	public static final TextLiteral WRN_REL_TGT_CARD_BAD;
	public static final TextLiteral ERR_CNSTRNT_N_NOTFOUND;
	public static final TextLiteral ERR_REL_DSCRIM_ATTR_MISSING;
	public static final TextLiteral ERR_BAD_DIMENSIONAL_ROLE_TYPE;
	public static final TextLiteral ERR_BAD_DIMENSIONAL_TYPE;
	public static final TextLiteral ERR_UDP_NO_NAME;
	public static final TextLiteral ERR_UDP_BAD_TOKEN;

	/**
	 * Join-related messages and progress messages for the source and mapping passes start here.
	 * ERR_UNRECOGNIZED_JOIN_TYPE sits with this group and not with the relationship and UDP errors
	 * above.
	 */
	public static final TextLiteral ERR_UNRECOGNIZED_JOIN_TYPE;
	public static final TextLiteral MSG_PROCESSING_SOURCE_PACKAGES;

	public static final TextLiteral MSG_PROCESSING_MAPPING_PACKAGES;

	public static final TextLiteral ERR_JOINS_NOSELF;
	public static final TextLiteral ERR_JOIN_SKIPPED;

	public static final TextLiteral WRN_CANT_JOIN_ONE_COLUMN;
	public static final TextLiteral ERR_OLD_METADATA_VERSION;
	public static final TextLiteral ERR_UNKNOWN_METADATA_VERSION;
	public static final TextLiteral ERR_NO_MODEL_PAGE;
	public static final TextLiteral ERR_RULE_BAD_SRC_PACKAGE;
	public static final TextLiteral ERR_RULE_BAD_TGT_PACKAGE;
	public static final TextLiteral ERR_RULE_RESULT_BAD_BOOLEAN;
	public static final TextLiteral ERR_RULE_RESULT_NO_END_PARENTHESIS;
	public static final TextLiteral ERR_RULE_IN_BAD_BOOLEAN;
	public static final TextLiteral ERR_RULE_PARAMETER_NO_TYPE;
	public static final TextLiteral ERR_RULE_PARAMETER_UNKNOWN_DATATYPE;
	public static final TextLiteral ERR_RULE_RESULT_NO_TYPE;
	public static final TextLiteral ERR_RULE_RESULT_UNKNOWN_DATATYPE;

	public static final TextLiteral ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE_AND_VALUE;
	public static final TextLiteral ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE;
	public static final TextLiteral ERR_RULE_PARAMETER_NO_NAME_HAS_VALUE;
	public static final TextLiteral ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE_AND_VALUE;
	public static final TextLiteral ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE;
	public static final TextLiteral ERR_RULE_RESULT_NO_NAME_HAS_VALUE;
	public static final TextLiteral ERR_LOOKUP_SKIPPED;
	public static final TextLiteral ERR_LOOKUP_ISAJOIN;
	public static final TextLiteral ERR_FILTER_SKIPPED;
	public static final TextLiteral ERR_SEVERAL_TARGET_TABLE;
	public static final TextLiteral ERR_WRONG_FORMAT;

	public static final TextLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE;

	public static final TextLiteral WRN_RENAME_OBJECT;
	public static final TextLiteral WRN_COULD_NOT_ADD_THE_SAME_ATTRIBUTE_TO_FOREIGN_KEY;

	public static final TextLiteral WRN_UNSUPPORTED_FILE_MODEL;
	public static final TextLiteral WRN_UNKNOWN_DATA_STORE_TYPE;
	public static final TextLiteral WRN_DEPRECATED_MODEL_TYPE;
	public static final TextLiteral WRN_PREVIOUS_METADATA_VERSION;
	public static final TextLiteral WRN_MAPPING_MODEL_HAVE_ONE_TARGET_TABLE;
	public static final TextLiteral WRN_EMPTY_MAPPING_NAME;

	public static final TextLiteral WRN_COLUMN_WAS_NOT_DEFINED;

	/**
	 * Assigns every blank-final literal exactly once. Each key in this block is its field's name
	 * in lower case, so keep that pattern when adding an entry. Any exception thrown here would
	 * surface as an error from class initialization.
	 */
	static
	{
		// The long help text is one expression of + joined string literals, so it is a single
		// compile-time constant. A "\n\n" pair ends each paragraph and a single "\n" ends a list
		// line. Doubled backslashes produce the single backslashes of the Windows-style folder
		// paths, and \" inside the text produces literal quote marks. The ${BridgeLib...} and
		// ${MODEL_BRIDGE_HOME} tokens are left unexpanded in this class.
		BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftexcel_import_description",
				"The purpose of this ${BridgeLib.import_bridge_name} is to import metadata from technologies / tools for which no existing ${BridgeLib.import_bridge_name} is available: such as legacy data store or ETL tools, or hand written ETL jobs written in an unsupported language. \n\n"
				+ "This ${BridgeLib.import_bridge_name} imports the metadata representing physical data stores, logical data models, and/or data mappings expressed in Microsoft Office Excel spreadsheets based on a standard Metadata Excel Format which uses multiple tabs (sheets) to represent different metamodel aspects:\n"
				+ "- Data Modeling tabs: Models, Packages, Relationships, Domains, Constraints, Enumerations.\n"
				+ "- Data Mappings tabs: Mappings, Joins, Filters, Lookups, Rules.\n\n"
				+ "This ${BridgeLib.import_bridge_name} imports metadata as:\n"
				+ "- a data mapping / data integration model if it contains any Mappings,\n"
				+ "- a logical/physical data model if it contains any Packages,\n"
				+ "- a physical data store (e.g. Oracle) otherwise.\n\n"
				+ "A Metadata Excel Format add-in creates a new 'Metadata' menu in the Excel ribbon to help navigate and manage spreadsheets which are designed using the standard format. These functions include:\n"
				+ "- Inserting new worksheets in the 'Standard' format\n"
				+ "- Show and hide functions to control which columns are displayed\n"
				+ "- Annotation, formatting and validation of entries on a worksheet\n\n"
				+ "The best way to learn, the standard Metadata Excel Format is to learn from examples exported from previously imported databases, data models, or data integration jobs.\n"
				+ "However, note that the Metadata Excel Format was not designed (and therefore does not support) export, edit, and import round-trip. In other words, this ${BridgeLib.import_bridge_name} imports metadata as an onboarding technology, while its matching ${BridgeLib.import_bridge_name} to export is a metadata as reporting (e.g. summarizing lineage of complex DI/ETL jobs).\n\n"
				+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
				+ "The file must comply to the standard Metadata Excel Format which is:\n"
				+ "- based on an Excel template called Standard-Blank.xlsx \n"
				+ "- supported/enforced by an Excel 'Add-In' called Standard-Addin.xlam\n"
				+ "both located in ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\MIRMicrosoftExcel\n\n"
				+ "Follow Microsoft Excel documentation about installing add-ins in Excel.\n\n"
				+ "${BridgeLib.bridge_spec_common_faq_header}\n"
				+ "Q: Why are Business Name and Business Description not imported\n"
				+ "A: When the Metadata Excel Format file does NOT contain any data mappings or data modeling packages, the metadata is imported as a physical data store (e.g. Oracle Database) for which the metamodel does not contain (and therefore ignore) any business names and business descriptions.\n"
				+ "Note in this case of RDBMS that any SQL Comments (which can be used to document any tables or columns in the DDL) will be imported as Comment (itself not related to any other concept of User Comment / Feedback).\n\n"
				+ "Q: How does the ${BridgeLib.import_bridge_name} handle 'implicit joins'?\n"
				+ "A: When a transformation is defined that requires the joining of two or more tables, a join should be specified on a 'Joins' type worksheet. If there are no entries on any 'Joins' type worksheet or if there are no worksheets of that type, then the ${BridgeLib.import_bridge_name} will attempt to generate the corresponding join specifications required. In many cases, the ${BridgeLib.import_bridge_name} will not have sufficient information to create the correct join and will instead generate a proposed join that must be corrected in the export tool.\n\n"
				+ "On the other hand, if there are any entries (join specifications) on any 'Joins' type worksheets, the ${BridgeLib.import_bridge_name} assumes that all joins are fully specified.\n\n"
				+ "Q: Why do I see errors such as 'Table not found', 'Schema not found', or 'Model not found'.\n"
				+ "A: These and other errors can be avoided by using the 'Add-In's Validation' operation. This catches most errors and positions the cursor to the first error cell. The cell is turned red and a specific error message is added as a cell comment.\n\n"
				+ "Q: How do I create an XLSX file with an Excel version earlier than 2007?\n"
				+ "A: From the Microsoft Download center, install the 'Microsoft Office Compatibility Pack for Word, Excel, and PowerPoint File Formats'. It supports Office XP and 2003.\n\n"
				+ "Q: How do I resolve an 'Out of Memory' error message in the log?\n"
				+ "A: By default the ${BridgeLib.import_bridge_name} allocates 512 MB of memory.  For large models, you can increase this amount, as well as switch to a 64-bit Java Virtual Machine if you require more than 2GB.  Update the configuration file $MetaIntegration/conf/conf.properties with appropriate -Xmx parameter for a 64-bit JVM, for example:\n"
				+ "M_JAVA_HOME=..\\jre\n"
				+ "M_JAVA_OPTIONS=-Xmx2G\n\n"
				+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
				+ "Productivity tools, such as spreadsheet editing tools, are commonly used to capture, document or publish physical, logical, and business metadata throughout the industry. A tool like Microsoft Office Excel is an especially common choice as it is nearly always available. It is understood by and familiar to business users, offers simple copy and paste compatibility with other Office applications, and conveniences such as spelling correction. Microsoft Excel import and export capabilities are provided to leverage these advantages.\n\n"
				+ "1. All metadata source spreadsheets must be defined in the Standard format, as this is the only format directly supported. To accommodate a legacy migration activity involving a very large number of existing spreadsheets, the format expected by the ${BridgeLib.import_bridge_name} is not hard coded but rather defined by 'Blank' spreadsheets specifying how each spreadsheet cell relates to a neutral repository metamodel. This flexibility is available only as a specific customized ${BridgeLib.import_bridge_name} which may be provided through consulting services.\n\n"
				+ "2. While both import (reading from spreadsheet) and export (writing to spreadsheet) capabilities are offered, they are not designed to support round-trip re-engineering. For example, one may forward engineer the mapping requirements into a DI/ETL tool for design, but the purpose of exporting from that DI/ETL tool back to Excel is to provide a mapping lineage summary independent of all internal multiple complex transformations and not to re-engineer the design and re-import.\n\n"
				+ "3. Data Design and Architecture tool models may support round-trip type editing within Excel, to take advantage of the spell-checking, column and row based copy and paste, and other conveniences inherent to a spreadsheet environment. In this case, one should export to a spreadsheet, make the edits and then re-import into the original design tool, leveraging the compare and merge facilities provided with the receiving tool.\n\n"
				+ "4. New source or target data stores may be exported to an existing spreadsheet. However, no merge or update features are offered at this time. Also, when importing an Excel spreadsheet into a DI/ETL tool, the receiving tool is responsible for integrating/merging the models and mappings within its existing versions.\n\n"
				+ "5. Specific assumptions and limitations are provided for each pre-defined format in the appropriate ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\MIRMicrosoftExcel\\*-Blank.xlsx file\n\n"
				+ "6. Using a spreadsheet to manage metadata may have limitations in some cases. There are no actual limits for any information represented as rows in the spreadsheet, for example there are no  limits in the number of entities/tables per model, or the number of attributes/columns per entity/table. However, there are some limitations for any information represented as columns for  usability reasons. For example, the nesting of packages within a model, the number of PK/FK/AK keys a given attribute/column can be involved in, or more importantly the number of custom UDP  allocated to an entity/table, attribute/column, or data type.\n\n"
				+ "7. Flat file type supports Delimited or Fixed Width flat files. Fixed Width files use the Position attribute to set 'absolute number of characters from the beginning of the row' for each of their fields/columns. Delimited files use the Position attribute to depict the order of their fields/columns.\n\n"
				+ "8. With respect to Comments vs. Descriptions:\n"
				+ "A physical data model has a \"Comment\" on a table which ends up been generated as SQL Comment in the DDL.\n"
				+ "A logical data model has a \"Description\" on an entity. That logical entity may be associated to a physical table if the model is both Logical/Physical, but a Physical only data model cannot have a description and a comment by design.\n"
				+ "Therefore, when an Entity / Table / Record / View / File has a Design Level of a Logical/physical, you may see both a (physical) comment, and separately a (logical) description.\n"
				+ "However, when an Entity / Table / Record / View / File has a Design Level of a Physical only, then it can have only one description taken from (physical) comment, or (logical) description if present (in such case the physical comment is ignored).\n\n"

				+ "${BridgeLib.bridge_spec_common_support_header}");

		// This short text is the display name paired with BP_FILE_DESC below.
		BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
		// The text tells users the File parameter names the XLSX metadata import spreadsheet and
		// points them to the sample blank files. The folder path uses doubled backslashes and ends
		// with one, so the rendered path ends in a separator.
		BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
				"This ${BridgeLib.import_bridge_name} reads an Excel spreadsheet in XLSX format and creates a model from its textual information. The \"File\" parameter should contain the name of this first spreadsheet, generally referred to as the \"metadata import spreadsheet.\"\n\n"
				+ "This metadata import spreadsheet MUST be formatted to match the blank spreadsheet.\n"
				+ "Please find samples of these metadata import spreadsheets in ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\MIRMicrosoftExcel\\BlankFiles\\. Using these files as guides, you may simply create a metadata import spreadsheet with your own model information that matches these examples."
		);

		// Display name of the Miscellaneous parameter. Its description and default follow on the
		// next two lines.
		BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
		// The whole description is one ${BridgeLib...} reference and no local text, so the text
		// shown to users comes from whatever that reference resolves to.
		BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_etl_import_options}");
		// The default is given as an empty text, unlike the other entries, which carry visible
		// wording.
		BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

		// Display name of the From add-in parameter. Its description is given as an empty text on
		// the next line.
		BP_ADD_IN_NAME = COLLECTION.new TextLiteral("bp_add_in_name", "From add-in");
		BP_ADD_IN_DESC = COLLECTION.new TextLiteral("bp_add_in_desc", "");

		// A status text with no placeholders, so callers supply no values.
		STS_PROCESSING_MODEL = COLLECTION.new TextLiteral("sts_processing_model", "Beginning processing...");
		// The placeholders are out of order in the text: {0} is the row, {2} is the unrecognized
		// system type and {1} is the data store. The value for the data store must be supplied in
		// position 1 even though it is printed last.
		ERR_UNK_SYSTEMTYPE = COLLECTION.new TextLiteral("err_unk_systemtype", "[Row {0}] System type '{2}' is unrecognized for data store: {1}");
		// {0} is the object that could not be added and {1} is the owner schema that already holds
		// an object with that name.
		WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral("wrn_could_not_add_object_to_schema", "Could not add '{0}' to owner schema '{1}' because it already contains an object with the same name.");
		// {0} is the model name printed when processing ends. It pairs with STS_PROCESSING_MODEL
		// above.
		STS_PROCESSING_MODEL_COMPLETED = COLLECTION.new TextLiteral("sts_processing_model_completed", "Completed processing model '{0}'.");
		// {0} is the only placeholder. It comes before the colon, as the location prefix does in
		// most messages below.
		WRN_FILE_CANT_KEY = COLLECTION.new TextLiteral("wrn_file_cant_key", "{0}: Keys and Indexes are only allowed on Tables, not on Files or Views");
		// Three values: {0} is the location, {1} is the constraint name and {2} is where it was
		// first defined.
		WRN_CNSTRNT_DEFINED = COLLECTION.new TextLiteral("wrn_cnstrnt_defined", "{0}: The constraint {1} is already defined, at: {2}");
		// {1} is a count of the values found, and the text names five alternatives of which
		// exactly one must be set. For example, with 2 supplied for {1} and a row that set both a
		// default and min+max, the message reads "2 values were defined of constraint ...".
		ERR_CNSTRNT_NOTONE = COLLECTION.new TextLiteral("err_cnstrnt_notone", "{0}: {1} values were defined of constraint {2}.  Set exactly one of (default, min+max, enum, logical formula, physical formula).");
		// Four values: {0} is the location, {1} is the missing constraint, and {2}/{3} print as
		// the slash-separated pair of the enumerated type being skipped.
		ERR_ENUM_CON_NOTFOUND = COLLECTION.new TextLiteral("err_enum_con_notfound", "{0}: The constraint '{1}' is not defined, skipping the enumerated type: {2}/{3}");
		// {1}/{2} is the name/value pair that exactly repeats an earlier one. This text says the
		// pair is ignored, while the next entry covers the same name with a different value.
		WRN_RULE_ENUM_VAL_SAMENAME = COLLECTION.new TextLiteral("wrn_rule_enum_val_samename", "{0}: Enumerated type name/value pair '{1}/{2}' duplicates a previous pair and will be ignored.");
		// {3} is the value already held under that name, so the user can compare it with the new
		// value in {2}.
		ERR_RULE_ENUM_VAL_CONFLICT = COLLECTION.new TextLiteral("err_rule_enum_val_conflict", "{0}: Enumerated type name/value pair '{1}/{2}' can't be added because one with that name already exists with value: {3}");
		// This message uses five placeholders, {0} to {4}. Callers must supply all five, or the
		// trailing ones stay unfilled.
		ERR_INDEX_CANT_ADD_MEM = COLLECTION.new TextLiteral("err_index_cant_add_mem", "{0}: For index {1}, '{2}', can not add {3} as member {4}- perhaps it has already been added?");
		// {2} is the raw text that failed to parse. The message expects a name, a number and an
		// optional Asc or Desc.
		ERR_INDEX_NUMASC_BAD = COLLECTION.new TextLiteral("err_index_numasc_bad", "{0}: For {1}, expect a name, number and optional Asc or Desc, not: {2}");
		// The entire text is the one value supplied for {0}, so the message is whatever that value
		// reads.
		EXCEPTION = COLLECTION.new TextLiteral("exception", "{0}");
		// {0} is the only value. The text says generalization roles take a blank cardinality.
		WRN_REL_NO_CARD_FOR_GEN = COLLECTION.new TextLiteral("wrn_rel_no_card_for_gen", "{0}: Cardinality should be blank for generalization roles.");
		// Paired with the next entry: a source cardinality may end with "(T)" and a target
		// cardinality with "(S)". {1} is the text that was rejected.
		ERR_REL_SRC_CARD_T_BAD = COLLECTION.new TextLiteral("err_rel_src_card_t_bad", "{0}: Only '(T)' is allowed after a source role cardinality, to designate both roles are targets: {1}");
		ERR_REL_TGT_CARD_S_BAD = COLLECTION.new TextLiteral("err_rel_tgt_card_s_bad", "{0}: Only '(S)' is allowed after a target role cardinality, to designate both roles are sources: {1}");
		// The source and target forms differ only in the role and the allowed suffix. Both list
		// the accepted shapes #, #..#, #..* and *. For example, "1..*(T)" fits the source form and
		// "0..1(S)" fits the target form.
		WRN_REL_SRC_CARD_BAD = COLLECTION.new TextLiteral("wrn_rel_src_card_bad", "{0}: The source role cardinality has incorrect syntax, use a number #, #..#, #..*, or *, optionally followed by (T) : {1}");
		WRN_REL_TGT_CARD_BAD = COLLECTION.new TextLiteral("wrn_rel_tgt_card_bad", "{0}: The target role cardinality has incorrect syntax, use a number #, #..#, #..*, or *, optionally followed by (S) : {1}");
		// {1} is the referenced constraint name and {2} is the text that referenced it. The
		// missing definition is expected on a Constraints sheet.
		ERR_CNSTRNT_N_NOTFOUND = COLLECTION.new TextLiteral("err_cnstrnt_n_notfound", "{0}: Referenced Constraint {1} wasn't defined on a Constraints sheet: {2}");
		// {1} is the discriminator's number, printed after a "#", and {2} is the attribute that
		// was not found in the class.
		ERR_REL_DSCRIM_ATTR_MISSING = COLLECTION.new TextLiteral("err_rel_dscrim_attr_missing", "{0}: For discriminator #{1}, in the class, the attribute was not found: {2}");
		// {3} lists the accepted role types. This text reports the bad value and names no
		// replacement, unlike the next entry.
		ERR_BAD_DIMENSIONAL_ROLE_TYPE = COLLECTION.new TextLiteral("err_bad_dimensional_role_type", "{0} For class: {1}, Bad dimensional role type {2}, not one of: {3}");
		// It adds a fifth value, {4}, which is the dimensional type used in place of the bad one
		// in {2}.
		ERR_BAD_DIMENSIONAL_TYPE = COLLECTION.new TextLiteral("err_bad_dimensional_type", "{0} For class: {1}, Bad dimensional type {2}, not one of: {3}; will use: {4}");
		// {0} is the UDP header that has nothing before its opening parenthesis.
		ERR_UDP_NO_NAME = COLLECTION.new TextLiteral("err_udp_no_name", "UDP header lacks a name before the parentheses: {0}");
		// {0} is the unrecognized text and {1} is the UDP name. The message lists the tokens it
		// accepts and states Logical and Text as the defaults.
		ERR_UDP_BAD_TOKEN = COLLECTION.new TextLiteral("err_udp_bad_token", "Bad text '{0}' found in attributes of UDP '{1}'. Logical, Text is default, use (P|LP Enum|Num|Date|Bool)");

		// {1} is the join type assumed in place of the unrecognized {0}, so the message reports
		// both the input and the fallback.
		ERR_UNRECOGNIZED_JOIN_TYPE = COLLECTION.new TextLiteral("err_unrecognized_join_type", "Unrecognized join type: '{0}'. Assuming '{1}'.");
		// These two progress texts take no values. One names the source data packages and the next
		// names the mapping packages.
		MSG_PROCESSING_SOURCE_PACKAGES = COLLECTION.new TextLiteral("msg_processing_source_packages", "Processing source data packages...");

		MSG_PROCESSING_MAPPING_PACKAGES = COLLECTION.new TextLiteral("msg_processing_mapping_packages", "Processing mapping packages...");

		// {1} is the table that a join referred to on both sides.
		ERR_JOINS_NOSELF = COLLECTION.new TextLiteral("err_joins_noself", "{0}: Self joins are not allowed (table: {1})");
		// {0} is the line whose join definition is dropped. The text points back to an earlier
		// message about the attribute or column that was not found.
		ERR_JOIN_SKIPPED = COLLECTION.new TextLiteral("err_join_skipped", "Join definition on line '{0}' is being discarded due to above attribute/column not being found.");

		// The text says that when one side of a join names no column, the other side's column is
		// ignored too.
		WRN_CANT_JOIN_ONE_COLUMN = COLLECTION.new TextLiteral("wrn_cant_join_one_column", "{0}: In the join, one column was not specified. The other column will be ignored.");
		// {0} is the workbook version read from the file, reported as too old to be supported.
		ERR_OLD_METADATA_VERSION = COLLECTION.new TextLiteral("err_old_metadata_version", "The workbook is an old version '{0}'. This version is not supported.");
		// {0} is the version read, {1} is the version to create, and {2} is printed after the
		// final colon.
		ERR_UNKNOWN_METADATA_VERSION = COLLECTION.new TextLiteral("err_unknown_metadata_version", "The workbook is an unknown version '{0}'. Create a new (version {1}) workbook with Excel and the metadata add-in: {2}");
		// {0} and {1} are the two page names offered as alternatives, and {2} follows the final
		// colon, matching the shape of the entry above.
		ERR_NO_MODEL_PAGE = COLLECTION.new TextLiteral("err_no_model_page",
				"No Models or Mappings page exists in the workbook. Create a {0} or {1} page or a new workbook with Excel and the metadata add-in: {2}");
		// This entry and the next differ only in source versus target. {1} is the rule that is
		// dropped and {2} is the data store that was never defined.
		ERR_RULE_BAD_SRC_PACKAGE = COLLECTION.new TextLiteral("err_rule_bad_src_package", "{0}: Discarding rule {1}. The source data store '{2}' was not defined.");
		ERR_RULE_BAD_TGT_PACKAGE = COLLECTION.new TextLiteral("err_rule_bad_tgt_package", "{0}: Discarding rule {1}. The target data store '{2}' was not defined.");
		// {2} is the value that is neither True nor False. {1} identifies which result it belongs
		// to.
		ERR_RULE_RESULT_BAD_BOOLEAN = COLLECTION.new TextLiteral("err_rule_result_bad_boolean", "{0}: Boolean result {1} value should be True or False: {2}.");
		// {2} is the custom expression that has no closing ")".
		ERR_RULE_RESULT_NO_END_PARENTHESIS = COLLECTION.new TextLiteral("err_rule_result_no_end_parenthesis", "{0}: Result {1} value- the custom expression lacks a closing parenthesis ')': {2}");
		// Only {0} and {1} are used. The text lists true, false or an expression as the accepted
		// forms.
		ERR_RULE_IN_BAD_BOOLEAN = COLLECTION.new TextLiteral("err_rule_in_bad_boolean", "{0}: Input parameter {1}: a boolean condition must be true, false or an expression.");
		// The following four entries follow the same pattern. {0} is the location, {1} is the rule
		// and the last index holds the parameter or result; the unknown-datatype forms put the bad
		// type in {2}.
		ERR_RULE_PARAMETER_NO_TYPE = COLLECTION.new TextLiteral("err_rule_parameter_no_type", "{0}, Rule {1}: No data type specified for parameter {2}.");
		ERR_RULE_PARAMETER_UNKNOWN_DATATYPE = COLLECTION.new TextLiteral("err_rule_parameter_unknown_datatype", "{0}, Rule {1}: DataType '{2}' for parameter {3} is not understood.");
		ERR_RULE_RESULT_NO_TYPE = COLLECTION.new TextLiteral("err_rule_result_no_type", "{0}, Rule {1}: no data type specified for result {2}.");
		ERR_RULE_RESULT_UNKNOWN_DATATYPE = COLLECTION.new TextLiteral("err_rule_result_unknown_datatype", "{0}, Rule {1}: DataType '{2}' for result {3} is not understood.");

		// In the following six entries, a parameter or result with no name reports whichever of
		// data type and value it does have. The combined form uses {3} for the type and {4} for
		// the value, and each single form puts its one item in {3}.
		ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE_AND_VALUE = COLLECTION.new TextLiteral("err_rule_parameter_no_name_has_data_type_and_value", "{0}, Rule {1}: Parameter {2} has no name, but has a data type '{3}' and a value '{4}'");
		ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE = COLLECTION.new TextLiteral("err_rule_parameter_no_name_has_data_type", "{0}, Rule {1}: Parameter {2} has no name, but has a data type: {3}");
		ERR_RULE_PARAMETER_NO_NAME_HAS_VALUE = COLLECTION.new TextLiteral("err_rule_parameter_no_name_has_value", "{0}, Rule {1}: Parameter {2} has no name, but has a value: {3}");
		ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE_AND_VALUE = COLLECTION.new TextLiteral("err_rule_result_no_name_has_data_type_and_value", "{0}, Rule {1}: Result {2} has no name, but has a data type '{3}' and a value '{4}'");
		ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE = COLLECTION.new TextLiteral("err_rule_result_no_name_has_data_type", "{0}, Rule {1}: Result {2} has no name, but has a data type: {3}");
		ERR_RULE_RESULT_NO_NAME_HAS_VALUE = COLLECTION.new TextLiteral("err_rule_result_no_name_has_value", "{0}, Rule {1}: Result {2} has no name, but has a value: {3}");

		// {0} is the line of the lookup that is dropped because its table was not found.
		ERR_LOOKUP_SKIPPED = COLLECTION.new TextLiteral("err_lookup_skipped", "Lookup definition on line '{0}' is being discarded due to table not being found.");
		// {0} is the row and {1} is the table that already has a join, which rules out a lookup
		// from it.
		ERR_LOOKUP_ISAJOIN = COLLECTION.new TextLiteral("err_lookup_isajoin", "Row {0}: Lookup from '{1}' is not allowed- a join on this table already exists.");
		// This filter message has the same shape as the lookup one above, with {0} as the line
		// that is dropped.
		ERR_FILTER_SKIPPED = COLLECTION.new TextLiteral("err_filter_skipped", "Filter definition on line '{0}' is being discarded due to table not being found.");
		// {1} is the physical mapping model that was given more than one target table.
		ERR_SEVERAL_TARGET_TABLE = COLLECTION.new TextLiteral("err_several_target_table",
				"{0}: The physical mapping model '{1}' can not have more than one the target table.");
		// A fixed text with no placeholders.
		ERR_WRONG_FORMAT = COLLECTION.new TextLiteral("err_wrong_format", "The format of this version is wrong.");

		// {0} is the file that could not be opened and {1} is the error text, each printed inside
		// quotes.
		FTL_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("ftl_unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");

		// {0} and {2} are kinds of object and {1} is the name. For example, with values table,
		// Customer and view, it reads "The table 'Customer' is renamed: a view with the same name
		// already exists".
		WRN_RENAME_OBJECT = COLLECTION.new TextLiteral("wrn_rename_object", "The {0} '{1}' is renamed: a {2} with the same name already exists");
		// {1} is the attribute and {2} is the foreign key it was already added to.
		WRN_COULD_NOT_ADD_THE_SAME_ATTRIBUTE_TO_FOREIGN_KEY = COLLECTION.new TextLiteral("wrn_could_not_add_the_same_attribute_to_foreign_key",
				"{0}: Could not add the same Attribute '{1}' to Foreign Key '{2}'.");

		// {0} is the file model kind reported as unsupported.
		WRN_UNSUPPORTED_FILE_MODEL = COLLECTION.new TextLiteral("wrn_unsupported_file_model", "The {0} file model is not supported.");
		// {1} is the data store type used in place of the undetected {0}.
		WRN_UNKNOWN_DATA_STORE_TYPE = COLLECTION.new TextLiteral("wrn_unknown_data_store_type", "Could not detect data store type '{0}'; using '{1}' instead");
		// {1} appears twice and prints the same value in both places. With 'X' supplied for {1},
		// both the suggested type and the type actually imported read 'X'.
		WRN_DEPRECATED_MODEL_TYPE = COLLECTION.new TextLiteral("wrn_deprecated_model_type", "Model type '{0}' is deprecated. Please change it to '{1}' but still import the files as '{1}'.");
		// {0} is the workbook version reported as a previous one. This is a warning, unlike the
		// unsupported-version error above.
		WRN_PREVIOUS_METADATA_VERSION = COLLECTION.new TextLiteral("wrn_previous_metadata_version", "The workbook is an previous version '{0}'.");
		// {0} is the mapping model that already holds a target table and {1} is the newly created
		// model.
		WRN_MAPPING_MODEL_HAVE_ONE_TARGET_TABLE = COLLECTION.new TextLiteral("wrn_mapping_model_have_one_target_table",
				"Mapping model '{0}' already have one target table. Creating a new mapping model '{1}'.");
		// A fixed text with no placeholders.
		WRN_EMPTY_MAPPING_NAME = COLLECTION.new TextLiteral("wrn_empty_mapping_name", "The mapping name was not defined.");

		// {1} is the column and {2} is the qualified catalog.schema.table name in which the column
		// was expected on the Models sheet.
		WRN_COLUMN_WAS_NOT_DEFINED = COLLECTION.new TextLiteral("wrn_column_was_not_defined",
				"{0}: The column '{1}' was not defined on Models sheet in catalog.schema.table '{2}'.");

	}

}
