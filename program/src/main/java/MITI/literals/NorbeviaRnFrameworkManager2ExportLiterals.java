/*
 * Declares, as public static TextLiteral constants, the fixed English texts of an export bridge,
 * and builds each of them through the one shared collection object. The constants are grouped per
 * setting. _NAME holds the setting's label, _DESC its help text, _ENUM_x one choice label and
 * _DEFAULT a preset value. A closing block of COG_E_ messages follows, some with numbered
 * placeholders. Java creates the constants in source order while the class initializes, which is
 * why the private collection field sits above them. Beyond creating these objects the class holds
 * no logic.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds every user-visible text of the Norbevia Framework Manager export bridge: parameter names,
 * descriptions, defaults, choice labels and log messages. Each constant is an inner TextLiteral
 * bound to the single COLLECTION instance. Its key is the constant name in lower case, for example
 * BP_FILE_NAME is keyed "bp_file_name". Keep the key and the name in step when adding or renaming
 * an entry.
 */
public class NorbeviaRnFrameworkManager2ExportLiterals extends TextLiteralCollection
{
   //=========================================================================
   // Constructors
   //=========================================================================
   private NorbeviaRnFrameworkManager2ExportLiterals()
   {
      // The constructor is private, so COLLECTION below is the only instance this class creates.
      // The string passed to TextLiteralCollection is a fixed literal that does not follow the
      // class name. Renaming this class leaves it unchanged, and editing it changes what the
      // superclass receives for the one object that every literal here is bound to.
      super("CognosRnFrameworkManager2Export");
   }

   //=========================================================================
   // Class Attributes
   //=========================================================================
   private static TextLiteralCollection COLLECTION = new NorbeviaRnFrameworkManager2ExportLiterals();
   
   /**
    * Static fields initialize top to bottom, so COLLECTION is already set when this first
    * COLLECTION.new TextLiteral runs. If the COLLECTION field were moved below any constant, that
    * qualified creation would run with a null outer instance and throw NullPointerException while
    * the class loads. The text is one string whose sections REQUIREMENTS, FREQUENTLY ASKED
    * QUESTIONS, LIMITATIONS and SUPPORT are split by blank lines written as \n\n, with a single \n
    * after each heading.
    */
   public final static TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnframeworkmanager2_export_description","This bridge converts a metadata model into an IBM Norbevia Framework Manager model.\nREQUIREMENTS\nn/a\n\nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/KnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nSUPPORT\nProvide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");
   /**
    * The File setting has only name, help and default entries and no _ENUM_ choices, because it
    * takes a typed value rather than a pick from a list.
    */
   public final static TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name","File");
   /**
    * The two numbered steps are separated by \n\n inside the string itself, so the line layout of
    * this help text lives in the literal. The file name it quotes is plain text, not read from any
    * other entry.
    */
   public final static TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc","The bridge uses the native XML file from IBM Norbevia Framework Manager:\n\n1. Create a new project in IBM Norbevia Framework Manager.\n\n2. Navigate to the project's directory and export in the 'model.xml' file.");
   /**
    * Like the three dataSource defaults further down, this default holds no text. The four
    * namespace-name defaults near the end hold preset names instead.
    */
   public final static TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default","");
   /**
    * Every key of the version group starts with "bp_norbevia_8_fm_version", even for the 10.x
    * choices. Renaming this prefix changes the key of every entry from here to line 36.
    */
   public final static TextLiteral BP_NORBEVIA_8_FM_VERSION_NAME = COLLECTION.new TextLiteral("bp_norbevia_8_fm_version_name","IBM Norbevia FM Version");
   /**
    * The name and description keys take their prefix from their own constant names. The ten choice
    * constants that follow carry a different word after bp_, so their keys do too. A key built as
    * the name entry's prefix plus _enum_ therefore matches none of the choice keys.
    */
   public final static TextLiteral BP_NORBEVIA_8_FM_VERSION_DESC = COLLECTION.new TextLiteral("bp_norbevia_8_fm_version_desc","The version of IBM Norbevia Framework Manager.");
   /**
    * The ten version choices run with release numbers descending, and their XML versions never
    * rise down the list: 60.3, 60.2, 60.2, 60.1, 60.0, 59.0, 58.2, 58.1, 58.0, 57.0. In each
    * constant name the label's " - " becomes three underscores and each dot one underscore. For
    * example, "10.2 - XML v60.3" appears as 10_2___XML_V60_3, and the key is that whole name
    * lower-cased.
    */
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_2___XML_V60_3 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_10_2___xml_v60_3","IBM Norbevia 10.2 - XML v60.3");
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_1___XML_V60_2 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_10_1___xml_v60_2","IBM Norbevia 10.1 - XML v60.2");
   /**
    * Norbevia 10.1 and 8.5 share XML v60.2, and on lines 31 and 32 two 8.3 entries differ only by
    * XML version. Each label and key is still unique, so neither the product version nor the XML
    * version alone identifies an entry.
    */
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_5___XML_V60_2 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_5___xml_v60_2","IBM Norbevia 8.5 - XML v60.2");
   /**
    * v60.1 belongs to this choice alone, whereas v60.2 is shared by two choices. The label-to-name
    * rule still gives 8_4___XML_V60_1 here.
    */
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_4___XML_V60_1 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_4___xml_v60_1","IBM Norbevia 8.4 - XML v60.1");
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V60_0 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_3___xml_v60_0","IBM Norbevia 8.3 - XML v60.0");
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V59_0 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_3___xml_v59_0","IBM Norbevia 8.3 - XML v59.0");
   /**
    * From here to the end of the group, the labels put a GUI build number between the release and
    * the XML version. Every dot of that build number becomes an underscore in the constant name,
    * so v8.2.2044.0 yields V8_2_2044_0 ahead of ___XML_V58_2. A label edit that changes the build
    * number has to be mirrored in both the constant name and the key, or they fall out of step.
    */
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_2_RTM_FM_GUI_V8_2_2044_0___XML_V58_2 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_2_rtm_fm_gui_v8_2_2044_0___xml_v58_2","IBM Norbevia 8.2 RTM FM GUI v8.2.2044.0 - XML v58.2");
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR2_FM_GUI_V2_0_1884_0___XML_V58_1 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_1_mr2_fm_gui_v2_0_1884_0___xml_v58_1","IBM Norbevia 8.1 MR2 FM GUI v2.0.1884.0 - XML v58.1");
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR1_FM_GUI_V2_0_1440_0___XML_V58_0 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_1_mr1_fm_gui_v2_0_1440_0___xml_v58_0","IBM Norbevia 8.1 MR1 FM GUI v2.0.1440.0 - XML v58.0");
   /**
    * This is the last version choice and carries the lowest XML version, v57.0. A newer release
    * belongs at the top of the group to keep the descending order.
    */
   public final static TextLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_RTM_FM_GUI_V2_0_1124_0___XML_V57_0 = COLLECTION.new TextLiteral("bp_cognos_8_fm_version_enum_cognos_8_1_rtm_fm_gui_v2_0_1124_0___xml_v57_0","IBM Norbevia 8.1 RTM FM GUI v2.0.1124.0 - XML v57.0");
   /**
    * The Logical/Physical setting has three choices. Its help text quotes each choice label in
    * single quotes, but those words are plain text and are not read from the _ENUM_ entries.
    * Renaming a choice label therefore needs the same edit in the help string.
    */
   public final static TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_logical_physical_representation_name","Logical/Physical representation");
   /**
    * The quoted choices appear in the same order as the _ENUM_ entries below: Integrated,
    * Separated, Separated (verbose). Each is followed by \n and a one-line explanation, with \n\n
    * between choices.
    */
   public final static TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_logical_physical_representation_desc","The chosen representation of logical and physical information in IBM Norbevia Framework Manager.\n\n'Integrated'\nLogical and physical objects are represented as one object in IBM Norbevia Framework Manager.\n\n'Separated'\nLogical and physical objects are represented as two related objects in IBM Norbevia Framework Manager.\n\n'Separated (verbose)'\nLogical and physical objects are represented as two distinct objects in IBM Norbevia Framework Manager.");
   /**
    * The label "Integrated" is used again by
    * BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_INTEGRATED, and "Separated" likewise. Labels
    * repeat across settings while the keys all differ, so code that must tell the two settings
    * apart has to go by constant or key, not by the shown text.
    */
   public final static TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_INTEGRATED = COLLECTION.new TextLiteral("bp_logical_physical_representation_enum_integrated","Integrated");
   public final static TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED = COLLECTION.new TextLiteral("bp_logical_physical_representation_enum_separated","Separated");
   /**
    * The key ends in _separated_verbose with no parentheses or space, because keys come from the
    * constant name and not from the label "Separated (verbose)".
    */
   public final static TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED_VERBOSE = COLLECTION.new TextLiteral("bp_logical_physical_representation_enum_separated_verbose","Separated (verbose)");
   /**
    * This setting offers two choices, Integrated and Separated, with no verbose variant and no
    * _DEFAULT entry in this class.
    */
   public final static TextLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_dimensional_logical_representation_name","Dimensional/Logical representation");
   public final static TextLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_dimensional_logical_representation_desc","The chosen representation of dimensional information in IBM Norbevia Framework Manager.\n\n'Integrated'\nDimensional objects are represented as one dimensional object in IBM Norbevia Framework Manager.\n\n'Separated'\nDimensional objects are represented as one dimensional and one logical object in IBM Norbevia Framework Manager.");
   public final static TextLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_INTEGRATED = COLLECTION.new TextLiteral("bp_dimensional_logical_representation_enum_integrated","Integrated");
   public final static TextLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_SEPARATED = COLLECTION.new TextLiteral("bp_dimensional_logical_representation_enum_separated","Separated");
   /**
    * The Diagram setting has four choices. Its help text names a default of both Namespaces and
    * Packages, but this class holds no _DEFAULT entry for it, so that sentence is wording only and
    * holds no value.
    */
   public final static TextLiteral BP_DIAGRAM_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_diagram_representation_name","Diagram representation");
   /**
    * The text ends with two recommended values that quote 'As Packages' and 'Both' a second time
    * in the same string. Renaming either choice label means editing both places in this one
    * literal.
    */
   public final static TextLiteral BP_DIAGRAM_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_diagram_representation_desc","The chosen representation of Diagrams in IBM Norbevia Framework Manager.\n\n'None'\nDiagrams are ignored.\n\n'As Namespaces'\nDiagrams are represented as Namespaces only to IBM Norbevia Framework Manager.\n\n'As Packages'\nDiagrams are represented as Packages only to IBM Norbevia Framework Manager.\n\n'Both'\nDiagrams are represented both as Namespaces and as Packages to IBM Norbevia Framework Manager.\n\nThe default is to represent Diagrams as both Namespaces and Packages.\n\nThe recommended values are:\n'As Packages'\nWhen migrating metadata from a business intelligence design tool\n\n'Both'\nWhen migrating metadata from a data modeling tool");
   public final static TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_NONE = COLLECTION.new TextLiteral("bp_diagram_representation_enum_none","None");
   public final static TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_AS_NAMESPACES = COLLECTION.new TextLiteral("bp_diagram_representation_enum_as_namespaces","As Namespaces");
   public final static TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_AS_PACKAGES = COLLECTION.new TextLiteral("bp_diagram_representation_enum_as_packages","As Packages");
   /**
    * The label "Both" here matches the fourth quoted choice in the help text above, which
    * describes it as Namespaces and Packages together.
    */
   public final static TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_BOTH = COLLECTION.new TextLiteral("bp_diagram_representation_enum_both","Both");
   /**
    * The Namespace hierarchy setting has five choices. Its help text lists them in the same order
    * as the entries: None, Dimensional level only, Logical level only, Physical level only, All.
    */
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_NAME = COLLECTION.new TextLiteral("bp_namespace_hierarchy_name","Namespace hierarchy");
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_DESC = COLLECTION.new TextLiteral("bp_namespace_hierarchy_desc","Specify how Packages are represented in IBM Norbevia Framework Manager. The CWM/UML (Common Warehouse Metadata/ Unified Modeling Language) notion of package is represented as namespace in IBM Norbevia Framework Manager.\n\n'None'\nThe hierarchy of Packages is lost.\n\n'Dimensional level only'\nThe hierarchy of Packages is kept in the dimensional Namespace only.\n\n'Logical level only'\nThe hierarchy of Packages is kept in the logical Namespace only.\n\n'Physical level only'\nThe hierarchy of Packages is kept in the physical Namespace only.\n\n'All'\nThe hierarchy of Packages is kept in all the Namespaces.");
   /**
    * The label "None" also belongs to BP_DIAGRAM_REPRESENTATION_ENUM_NONE. The keys still differ
    * (_namespace_hierarchy_enum_none versus _diagram_representation_enum_none).
    */
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_NONE = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_none","None");
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_DIMENSIONAL_LEVEL_ONLY = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_dimensional_level_only","Dimensional level only");
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_LOGICAL_LEVEL_ONLY = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_logical_level_only","Logical level only");
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_PHYSICAL_LEVEL_ONLY = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_physical_level_only","Physical level only");
   public final static TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_ALL = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_all","All");
   /**
    * The Logical only classes setting has two choices, Ignore and Show, and no _DEFAULT entry.
    */
   public final static TextLiteral BP_LOGICAL_ONLY_CLASSES_NAME = COLLECTION.new TextLiteral("bp_logical_only_classes_name","Logical only classes");
   public final static TextLiteral BP_LOGICAL_ONLY_CLASSES_DESC = COLLECTION.new TextLiteral("bp_logical_only_classes_desc","Specify whether the logical only Classes should be represented in IBM Norbevia Framework Manager.\n\n'Ignore'\nLogical only Classes are ignored.\n\n'Show'\nLogical only Classes are shown along with all their Attributes.");
   public final static TextLiteral BP_LOGICAL_ONLY_CLASSES_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_logical_only_classes_enum_ignore","Ignore");
   public final static TextLiteral BP_LOGICAL_ONLY_CLASSES_ENUM_SHOW = COLLECTION.new TextLiteral("bp_logical_only_classes_enum_show","Show");
   public final static TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_NAME = COLLECTION.new TextLiteral("bp_logical_only_attributes_name","Logical only attributes");
   /**
    * This help text refers to the classes setting by its shown label 'Logical only classes', which
    * is the text of BP_LOGICAL_ONLY_CLASSES_NAME. If that label is renamed, this reference must be
    * edited with it, since nothing links the two strings.
    */
   public final static TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_DESC = COLLECTION.new TextLiteral("bp_logical_only_attributes_desc","Specify whether the logical only Attributes should be represented in IBM Norbevia Framework Manager. Note that this option does not affect logical only Attributes in a logical only Class (see option 'Logical only classes').\n\n'Drop'\nLogical information of a Class is not shown if it contains a logical only Attribute.\n\n'Ignore'\nLogical only Attributes are ignored.\n\n'Show'\nLogical only Attributes are shown.");
   /**
    * There are three choices here: Drop, Ignore and Show. Ignore and Show repeat the labels of the
    * two class choices above, while the keys stay apart through _attributes_enum_ versus
    * _classes_enum_.
    */
   public final static TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_DROP = COLLECTION.new TextLiteral("bp_logical_only_attributes_enum_drop","Drop");
   public final static TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_logical_only_attributes_enum_ignore","Ignore");
   public final static TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_SHOW = COLLECTION.new TextLiteral("bp_logical_only_attributes_enum_show","Show");
   /**
    * The four choices for unreferenced dimension attributes appear here in the same order as the
    * help text lists them. The two middle choices are complements: Show join keeps only attributes
    * in a join, and Ignore join drops only those.
    */
   public final static TextLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_NAME = COLLECTION.new TextLiteral("bp_unreferenced_dimension_attributes_name","Unreferenced dimension attributes");
   /**
    * The help text gives its own definition of "unreferenced" (in no level and referenced by no
    * other dimension attribute) before listing the choices. Each choice label is quoted again in
    * single quotes.
    */
   public final static TextLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_DESC = COLLECTION.new TextLiteral("bp_unreferenced_dimension_attributes_desc","Specify how to represent unreferenced dimension attributes (i.e. the ones that do not participate in a level and are not referenced by any other dimension attribute).\n\nThe option allows to discriminate against the unreferenced dimension attributes that participate in a join as the joins are all represented in the physical layer and not in the dimensional layer.\n\n'Show all'\nAll unreferenced dimension attributes are shown.\n\n'Show join'\nOnly unreferenced dimension attributes partitipating in a join are shown.\n\n'Ignore join'\nOnly unreferenced dimension attributes partitipating in a join are ignored.\n\n'Ignore all'\nAll unreferenced dimension attributes are ignored.");
   public final static TextLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_ALL = COLLECTION.new TextLiteral("bp_unreferenced_dimension_attributes_enum_show_all","Show all");
   public final static TextLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_JOIN = COLLECTION.new TextLiteral("bp_unreferenced_dimension_attributes_enum_show_join","Show join");
   public final static TextLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_JOIN = COLLECTION.new TextLiteral("bp_unreferenced_dimension_attributes_enum_ignore_join","Ignore join");
   public final static TextLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_ALL = COLLECTION.new TextLiteral("bp_unreferenced_dimension_attributes_enum_ignore_all","Ignore all");
   /**
    * This setting has two choices. The label "ModelQuery" is one word with an inner capital, while
    * the key splits it as _model_query, because keys follow the constant name and not the label.
    */
   public final static TextLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_dimension_without_dimensional_information_name","Dimensions without dimensional information representation");
   public final static TextLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_dimension_without_dimensional_information_desc","Specify how to represent dimensions that do not contain any dimensional information (hierarchy or level) in IBM Norbevia Framework Manager.\n\n'Dimension'\nCreate a dimension and a default hierarchy and level.\n\n'ModelQuery'\nCreate a modelQuery.");
   public final static TextLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_DIMENSION = COLLECTION.new TextLiteral("bp_dimension_without_dimensional_information_enum_dimension","Dimension");
   public final static TextLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_MODEL_QUERY = COLLECTION.new TextLiteral("bp_dimension_without_dimensional_information_enum_model_query","ModelQuery");
   /**
    * Create cubes here, and Populate screentip below, have only name and description entries, with
    * no _ENUM_ choices and no _DEFAULT text in this class.
    */
   public final static TextLiteral BP_CREATE_CUBES_NAME = COLLECTION.new TextLiteral("bp_create_cubes_name","Create cubes");
   public final static TextLiteral BP_CREATE_CUBES_DESC = COLLECTION.new TextLiteral("bp_create_cubes_desc","Specify whether the bridge should create cubes in IBM Norbevia Framework Manager.  The cubes will be represented as a namespace containing all the necessary information from the fact dimension, the dimensions and the joins necessary to build it.");
   /**
    * Like the cubes text, the screentip help text has two spaces after its first sentence. These
    * are literal characters in the string.
    */
   public final static TextLiteral BP_POPULATE_SCREENTIP_NAME = COLLECTION.new TextLiteral("bp_populate_screentip_name","Populate screentip");
   public final static TextLiteral BP_POPULATE_SCREENTIP_DESC = COLLECTION.new TextLiteral("bp_populate_screentip_desc","Specify whether the bridge should duplicate the description field into the screenTip field.  This option allows to see the description field as a screentip in IBM Norbevia Query Studio or IBM Norbevia Report Studio.");
   /**
    * The key bp_datasource_name_name ends in _name twice because the setting's own name contains
    * "name" and the _NAME suffix is then added. The same doubling gives bp_datasource_name_desc
    * and bp_datasource_name_default for the next two entries.
    */
   public final static TextLiteral BP_DATASOURCE_NAME_NAME = COLLECTION.new TextLiteral("bp_datasource_name_name","DataSource name");
   public final static TextLiteral BP_DATASOURCE_NAME_DESC = COLLECTION.new TextLiteral("bp_datasource_name_desc","The name of the dataSource in Content Manager.");
   public final static TextLiteral BP_DATASOURCE_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_datasource_name_default","");
   /**
    * The catalog and schema settings follow the same name, help and default triple as the
    * dataSource name above. Their help texts tie them to that setting by the words "for the
    * specified dataSource" only.
    */
   public final static TextLiteral BP_DATASOURCE_DEFAULT_CATALOG_NAME_NAME = COLLECTION.new TextLiteral("bp_datasource_default_catalog_name_name","DataSource default catalog name");
   public final static TextLiteral BP_DATASOURCE_DEFAULT_CATALOG_NAME_DESC = COLLECTION.new TextLiteral("bp_datasource_default_catalog_name_desc","The name of the default catalog for the specified dataSource in Content Manager.");
   public final static TextLiteral BP_DATASOURCE_DEFAULT_CATALOG_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_datasource_default_catalog_name_default","");
   public final static TextLiteral BP_DATASOURCE_DEFAULT_SCHEMA_NAME_NAME = COLLECTION.new TextLiteral("bp_datasource_default_schema_name_name","DataSource default schema name");
   public final static TextLiteral BP_DATASOURCE_DEFAULT_SCHEMA_NAME_DESC = COLLECTION.new TextLiteral("bp_datasource_default_schema_name_desc","The name of the default schema for the specified dataSource in Content Manager.");
   public final static TextLiteral BP_DATASOURCE_DEFAULT_SCHEMA_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_datasource_default_schema_name_default","");
   /**
    * The Target DataBase setting has 21 choices: Auto Detect first, then twenty short codes. For
    * each code, the label is the suffix of the constant name and the key is the name lower-cased.
    * For example, BP_TARGET_DATABASE_ENUM_O6 has the label "O6" and the key
    * bp_target_database_enum_o6.
    */
   public final static TextLiteral BP_TARGET_DATABASE_NAME = COLLECTION.new TextLiteral("bp_target_database_name","Target DataBase");
   /**
    * The help text quotes 'Auto Detect', the label of the next entry. That entry is the only
    * choice in this group whose label differs from its constant-name suffix (AUTO_DETECT).
    */
   public final static TextLiteral BP_TARGET_DATABASE_DESC = COLLECTION.new TextLiteral("bp_target_database_desc","Specify the target database type. 'Auto Detect' means that the bridge will try to auto-detect the target database from the source model.");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral("bp_target_database_enum_auto_detect","Auto Detect");
   /**
    * The codes are not declared in alphabetical order. O6 sits between OL and OD, and S4 between
    * SB and SD, so a new code's place here is a plain declaration choice.
    */
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_CT = COLLECTION.new TextLiteral("bp_target_database_enum_ct","CT");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_D2 = COLLECTION.new TextLiteral("bp_target_database_enum_d2","D2");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_DB = COLLECTION.new TextLiteral("bp_target_database_enum_db","DB");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_IB = COLLECTION.new TextLiteral("bp_target_database_enum_ib","IB");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_IF = COLLECTION.new TextLiteral("bp_target_database_enum_if","IF");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_IG = COLLECTION.new TextLiteral("bp_target_database_enum_ig","IG");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_MS = COLLECTION.new TextLiteral("bp_target_database_enum_ms","MS");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_OL = COLLECTION.new TextLiteral("bp_target_database_enum_ol","OL");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_O6 = COLLECTION.new TextLiteral("bp_target_database_enum_o6","O6");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_OD = COLLECTION.new TextLiteral("bp_target_database_enum_od","OD");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_OR = COLLECTION.new TextLiteral("bp_target_database_enum_or","OR");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_RB = COLLECTION.new TextLiteral("bp_target_database_enum_rb","RB");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_SB = COLLECTION.new TextLiteral("bp_target_database_enum_sb","SB");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_S4 = COLLECTION.new TextLiteral("bp_target_database_enum_s4","S4");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_SD = COLLECTION.new TextLiteral("bp_target_database_enum_sd","SD");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_SS = COLLECTION.new TextLiteral("bp_target_database_enum_ss","SS");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_ST = COLLECTION.new TextLiteral("bp_target_database_enum_st","ST");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_SY = COLLECTION.new TextLiteral("bp_target_database_enum_sy","SY");
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_TD = COLLECTION.new TextLiteral("bp_target_database_enum_td","TD");
   /**
    * DMS is the only three-letter code in the group and the last entry of it.
    */
   public final static TextLiteral BP_TARGET_DATABASE_ENUM_DMS = COLLECTION.new TextLiteral("bp_target_database_enum_dms","DMS");
   /**
    * The Model locale setting has 94 choices across 23 languages. Each label is a lower-case
    * language code, optionally followed by a hyphen and a lower-case region, as in "en-us". The
    * constant and key use an underscore in place of the hyphen, as in bp_model_locale_enum_en_us.
    */
   public final static TextLiteral BP_MODEL_LOCALE_NAME = COLLECTION.new TextLiteral("bp_model_locale_name","Model locale");
   public final static TextLiteral BP_MODEL_LOCALE_DESC = COLLECTION.new TextLiteral("bp_model_locale_desc","The locale that should be used to generate the model.");
   /**
    * The entries are sorted alphabetically by label. Each language's bare code comes directly
    * before its regional variants: cs then cs-cz, da then da-dk, and so on. Every language listed
    * has a bare entry, so a new locale should go in its sorted place next to its language's bare
    * code.
    */
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_CS = COLLECTION.new TextLiteral("bp_model_locale_enum_cs","cs");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_CS_CZ = COLLECTION.new TextLiteral("bp_model_locale_enum_cs_cz","cs-cz");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DA = COLLECTION.new TextLiteral("bp_model_locale_enum_da","da");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DA_DK = COLLECTION.new TextLiteral("bp_model_locale_enum_da_dk","da-dk");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DE = COLLECTION.new TextLiteral("bp_model_locale_enum_de","de");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DE_AT = COLLECTION.new TextLiteral("bp_model_locale_enum_de_at","de-at");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DE_CH = COLLECTION.new TextLiteral("bp_model_locale_enum_de_ch","de-ch");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DE_DE = COLLECTION.new TextLiteral("bp_model_locale_enum_de_de","de-de");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_DE_LU = COLLECTION.new TextLiteral("bp_model_locale_enum_de_lu","de-lu");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EL = COLLECTION.new TextLiteral("bp_model_locale_enum_el","el");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EL_GR = COLLECTION.new TextLiteral("bp_model_locale_enum_el_gr","el-gr");
   /**
    * English is the bare "en" followed by fourteen regions, en-au through en-zw, in alphabetical
    * order.
    */
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN = COLLECTION.new TextLiteral("bp_model_locale_enum_en","en");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_AU = COLLECTION.new TextLiteral("bp_model_locale_enum_en_au","en-au");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_BE = COLLECTION.new TextLiteral("bp_model_locale_enum_en_be","en-be");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_BW = COLLECTION.new TextLiteral("bp_model_locale_enum_en_bw","en-bw");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_CA = COLLECTION.new TextLiteral("bp_model_locale_enum_en_ca","en-ca");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_GB = COLLECTION.new TextLiteral("bp_model_locale_enum_en_gb","en-gb");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_HK = COLLECTION.new TextLiteral("bp_model_locale_enum_en_hk","en-hk");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_IE = COLLECTION.new TextLiteral("bp_model_locale_enum_en_ie","en-ie");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_IN = COLLECTION.new TextLiteral("bp_model_locale_enum_en_in","en-in");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_NZ = COLLECTION.new TextLiteral("bp_model_locale_enum_en_nz","en-nz");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_PH = COLLECTION.new TextLiteral("bp_model_locale_enum_en_ph","en-ph");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_SG = COLLECTION.new TextLiteral("bp_model_locale_enum_en_sg","en-sg");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_US = COLLECTION.new TextLiteral("bp_model_locale_enum_en_us","en-us");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_ZA = COLLECTION.new TextLiteral("bp_model_locale_enum_en_za","en-za");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_EN_ZW = COLLECTION.new TextLiteral("bp_model_locale_enum_en_zw","en-zw");
   /**
    * Spanish is the largest group: the bare "es" plus twenty regions, es-ar through es-ve,
    * including es-us.
    */
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES = COLLECTION.new TextLiteral("bp_model_locale_enum_es","es");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_AR = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ar","es-ar");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_BO = COLLECTION.new TextLiteral("bp_model_locale_enum_es_bo","es-bo");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_CL = COLLECTION.new TextLiteral("bp_model_locale_enum_es_cl","es-cl");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_CO = COLLECTION.new TextLiteral("bp_model_locale_enum_es_co","es-co");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_CR = COLLECTION.new TextLiteral("bp_model_locale_enum_es_cr","es-cr");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_DO = COLLECTION.new TextLiteral("bp_model_locale_enum_es_do","es-do");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_EC = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ec","es-ec");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_ES = COLLECTION.new TextLiteral("bp_model_locale_enum_es_es","es-es");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_GT = COLLECTION.new TextLiteral("bp_model_locale_enum_es_gt","es-gt");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_HN = COLLECTION.new TextLiteral("bp_model_locale_enum_es_hn","es-hn");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_MX = COLLECTION.new TextLiteral("bp_model_locale_enum_es_mx","es-mx");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_NI = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ni","es-ni");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_PA = COLLECTION.new TextLiteral("bp_model_locale_enum_es_pa","es-pa");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_PE = COLLECTION.new TextLiteral("bp_model_locale_enum_es_pe","es-pe");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_PR = COLLECTION.new TextLiteral("bp_model_locale_enum_es_pr","es-pr");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_PY = COLLECTION.new TextLiteral("bp_model_locale_enum_es_py","es-py");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_SV = COLLECTION.new TextLiteral("bp_model_locale_enum_es_sv","es-sv");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_US = COLLECTION.new TextLiteral("bp_model_locale_enum_es_us","es-us");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_UY = COLLECTION.new TextLiteral("bp_model_locale_enum_es_uy","es-uy");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ES_VE = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ve","es-ve");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FI = COLLECTION.new TextLiteral("bp_model_locale_enum_fi","fi");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FI_FI = COLLECTION.new TextLiteral("bp_model_locale_enum_fi_fi","fi-fi");
   /**
    * French has the bare "fr" and five regions, fr-be, fr-ca, fr-ch, fr-fr and fr-lu.
    */
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FR = COLLECTION.new TextLiteral("bp_model_locale_enum_fr","fr");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FR_BE = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_be","fr-be");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FR_CA = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_ca","fr-ca");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FR_CH = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_ch","fr-ch");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FR_FR = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_fr","fr-fr");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_FR_LU = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_lu","fr-lu");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_HI = COLLECTION.new TextLiteral("bp_model_locale_enum_hi","hi");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_HI_IN = COLLECTION.new TextLiteral("bp_model_locale_enum_hi_in","hi-in");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_HU = COLLECTION.new TextLiteral("bp_model_locale_enum_hu","hu");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_HU_HU = COLLECTION.new TextLiteral("bp_model_locale_enum_hu_hu","hu-hu");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_IT = COLLECTION.new TextLiteral("bp_model_locale_enum_it","it");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_IT_CH = COLLECTION.new TextLiteral("bp_model_locale_enum_it_ch","it-ch");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_IT_IT = COLLECTION.new TextLiteral("bp_model_locale_enum_it_it","it-it");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_JA = COLLECTION.new TextLiteral("bp_model_locale_enum_ja","ja");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_JA_JP = COLLECTION.new TextLiteral("bp_model_locale_enum_ja_jp","ja-jp");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_KO = COLLECTION.new TextLiteral("bp_model_locale_enum_ko","ko");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_KO_KR = COLLECTION.new TextLiteral("bp_model_locale_enum_ko_kr","ko-kr");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_NL = COLLECTION.new TextLiteral("bp_model_locale_enum_nl","nl");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_NL_BE = COLLECTION.new TextLiteral("bp_model_locale_enum_nl_be","nl-be");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_NL_NL = COLLECTION.new TextLiteral("bp_model_locale_enum_nl_nl","nl-nl");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_NO = COLLECTION.new TextLiteral("bp_model_locale_enum_no","no");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_NO_NO = COLLECTION.new TextLiteral("bp_model_locale_enum_no_no","no-no");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_PL = COLLECTION.new TextLiteral("bp_model_locale_enum_pl","pl");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_PL_PL = COLLECTION.new TextLiteral("bp_model_locale_enum_pl_pl","pl-pl");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_PT = COLLECTION.new TextLiteral("bp_model_locale_enum_pt","pt");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_PT_BR = COLLECTION.new TextLiteral("bp_model_locale_enum_pt_br","pt-br");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_PT_PT = COLLECTION.new TextLiteral("bp_model_locale_enum_pt_pt","pt-pt");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_RO = COLLECTION.new TextLiteral("bp_model_locale_enum_ro","ro");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_RO_RO = COLLECTION.new TextLiteral("bp_model_locale_enum_ro_ro","ro-ro");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_RU = COLLECTION.new TextLiteral("bp_model_locale_enum_ru","ru");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_RU_RU = COLLECTION.new TextLiteral("bp_model_locale_enum_ru_ru","ru-ru");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_RU_UA = COLLECTION.new TextLiteral("bp_model_locale_enum_ru_ua","ru-ua");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_SK = COLLECTION.new TextLiteral("bp_model_locale_enum_sk","sk");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_SK_SK = COLLECTION.new TextLiteral("bp_model_locale_enum_sk_sk","sk-sk");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_SV = COLLECTION.new TextLiteral("bp_model_locale_enum_sv","sv");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_SV_FI = COLLECTION.new TextLiteral("bp_model_locale_enum_sv_fi","sv-fi");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_SV_SE = COLLECTION.new TextLiteral("bp_model_locale_enum_sv_se","sv-se");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_TR = COLLECTION.new TextLiteral("bp_model_locale_enum_tr","tr");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_TR_TR = COLLECTION.new TextLiteral("bp_model_locale_enum_tr_tr","tr-tr");
   /**
    * Chinese ends the locale group with the bare "zh" and five regions: cn, hk, mo, sg and tw.
    */
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ZH = COLLECTION.new TextLiteral("bp_model_locale_enum_zh","zh");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ZH_CN = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_cn","zh-cn");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ZH_HK = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_hk","zh-hk");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ZH_MO = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_mo","zh-mo");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ZH_SG = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_sg","zh-sg");
   public final static TextLiteral BP_MODEL_LOCALE_ENUM_ZH_TW = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_tw","zh-tw");
   /**
    * Four namespace-name settings follow, each as a name, help and default triple. Their defaults
    * are "Logical Model", "Physical Model", "Subject Area" and "Dimensional Model". These defaults
    * hold text, unlike the File and dataSource defaults.
    */
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_logical_information_name","Name of the namespace containing the logical information");
   /**
    * The four help texts share one sentence pattern and differ only in the kind of information
    * named at the end. A wording change to one should usually be repeated in the other three.
    */
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_logical_information_desc","Type in the desired name for the namespace that will contain the logical information.");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_logical_information_default","Logical Model");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_physical_information_name","Name of the namespace containing the physical information");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_physical_information_desc","Type in the desired name for the namespace that will contain the physical information.");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_physical_information_default","Physical Model");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_subject_areas_name","Name of the namespace containing the subject areas");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_subject_areas_desc","Type in the desired name for the namespace that will contain the subject areas.");
   /**
    * The subject areas default is the singular "Subject Area", while the other three defaults end
    * in "Model".
    */
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_subject_areas_default","Subject Area");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_dimensional_information_name","Name of the namespace containing the dimensional information");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_dimensional_information_desc","Type in the desired name for the namespace that will contain the dimensional information.");
   public final static TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_dimensional_information_default","Dimensional Model");
   /**
    * The setting's own label, "Logical Attribute Order", is the same text as the label of its
    * first choice, ENUM_LOGICAL_ORDER. The quoted 'Logical Attribute Order' in the help text
    * therefore names the choice, not the setting.
    */
   public final static TextLiteral BP_LOGICAL_ATTRIBUTE_ORDER_NAME = COLLECTION.new TextLiteral("bp_logical_attribute_order_name","Logical Attribute Order");
   /**
    * The help text puts a single \n after its opening line but \n\n between the two choices. The
    * second quoted label is followed by a space before its \n.
    */
   public final static TextLiteral BP_LOGICAL_ATTRIBUTE_ORDER_DESC = COLLECTION.new TextLiteral("bp_logical_attribute_order_desc","Determines the order of the logical attributes:\n'Logical Attribute Order'\nMatching the entity's attribute order of the source logical data model if available.\n\n'Physical Column Order' \nMatching the table's column order of the created DB query items");
   /**
    * The key ends in _enum_logical_order because it comes from the constant name. The label adds
    * the word "Attribute", so label and key do not match word for word.
    */
   public final static TextLiteral BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_LOGICAL_ORDER = COLLECTION.new TextLiteral("bp_logical_attribute_order_enum_logical_order","Logical Attribute Order");
   public final static TextLiteral BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_PHYSICAL_ORDER = COLLECTION.new TextLiteral("bp_logical_attribute_order_enum_physical_order","Physical Column Order");
   /**
    * From here on, all entries are messages keyed with the cog_e_ prefix, including the plain
    * progress text below. Placeholders are written {0}, {1} and {2} in the text. This one has a
    * single {0}, which the wording ties to the output file that could not be opened or created.
    */
   public final static TextLiteral COG_E_UNABLE_TO_OPEN_OUTPUT_FILE = COLLECTION.new TextLiteral("cog_e_unable_to_open_output_file","Unable to open or create output file '{0}'");
   /**
    * This text has no placeholder. The same holds for COG_E_MULTIPLE_CATALOGS_DETECTED.
    */
   public final static TextLiteral COG_E_EXPORTING = COLLECTION.new TextLiteral("cog_e_exporting","Processing ...");
   /**
    * The {0} sits inside "Skipping Generalization '{0}'", so it names the generalization being
    * skipped. The reason, multiple supertypes, comes first in the text.
    */
   public final static TextLiteral COG_E_TOO_MANY_SUPERTYPES = COLLECTION.new TextLiteral("cog_e_too_many_supertypes","Generalization with multiple supertypes not supported ... Skipping Generalization '{0}'...");
   /**
    * The single {0} names the database name that is used in place of the one not supplied.
    */
   public final static TextLiteral COG_E_EMPTY_DB_NAME = COLLECTION.new TextLiteral("cog_e_empty_db_name","No database name was provided. Using '{0}' as target database name.");
   /**
    * The single {0} names the database type. The wording does not say whether the type came from
    * the Auto Detect choice or from a chosen code.
    */
   public final static TextLiteral COG_E_TARGET_DATABASE_DETECTED = COLLECTION.new TextLiteral("cog_e_target_database_detected","Using '{0}' as target database type.");
   /**
    * This text has no placeholder. It speaks of connections, while the constant and key speak of
    * catalogs.
    */
   public final static TextLiteral COG_E_MULTIPLE_CATALOGS_DETECTED = COLLECTION.new TextLiteral("cog_e_multiple_catalogs_detected","This bridge does not support multiple connections. The source model has multiple connections.");
   /**
    * There are two placeholders. {0} names the dimension, and {1} names the hierarchy used because
    * no default one was found.
    */
   public final static TextLiteral COG_E_MISSING_DEFAULT_HIERARCHY = COLLECTION.new TextLiteral("cog_e_missing_default_hierarchy","No default hierarchy found for dimension '{0}': using '{1}'");
   /**
    * {0} names the level whose key holds too many attributes, and {1} names the attribute taken as
    * business key.
    */
   public final static TextLiteral COG_E_TOO_MANY_LEVEL_KEY_ATTRIBUTES = COLLECTION.new TextLiteral("cog_e_too_many_level_key_attributes","Too many level attributes in the key of level '{0}'. Using '{1}' as business key.");
   /**
    * This message has three placeholders, the most of any entry here: {0} is the original caption,
    * {1} the level and {2} the new caption. The level is {1} here but {0} in the level-key message
    * above, so the argument order differs between the two.
    */
   public final static TextLiteral COG_E_LEVEL_CAPTION_NOT_STRING = COLLECTION.new TextLiteral("cog_e_level_caption_not_string","Member caption '{0}' of the level '{1}' is not of type string. Creating a new member caption '{2}'");
}
