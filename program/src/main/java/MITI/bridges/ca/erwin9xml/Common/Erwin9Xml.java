/*
 * Keeps one string per tag name of an XML vocabulary as public fields, filled by position from a
 * caller-supplied array rather than by name. The constructor reads the array with a single running
 * index, so the k-th declared field always receives the entry at index k. Field declaration order,
 * assignment order and array entry order therefore form one shared contract. MDD_9 and MDD_9_7 are
 * two tag lists in that order; building an instance from either gives fields carrying that list's
 * spellings. The two lists differ in the capitalisation of their first entry.
 */
package MITI.bridges.ca.erwin9xml.Common;

/**
 * Has no methods beyond the constructor and no instance state besides the fields. The constructor
 * assigns String references, not copies of characters, so instances built from the same array
 * share the same String objects but no other state. The fields stay public and non-final, so any
 * caller can replace a value after construction, and that change is seen by everyone holding the
 * same instance.
 */
public class Erwin9Xml {
    /**
     * Index 0, the root name. An instance built from MDD_9 and one built from MDD_9_7 differ here,
     * because the two first entries differ only in capitalisation. String.equals is
     * case-sensitive, so a comparison against this field matches only the spelling of the array
     * that built the instance.
     */
    public String e_ERwin;
    /**
     * Indices 1 and 2 receive "FileVersion" and "Format" from both lists. These two fields and the
     * root field come ahead of every group field, so the group names start at index 3.
     */
    public String a_ERwin_FileVersion;
    public String a_ERwin_Format;
    /**
     * Index 3 stores the colon-qualified "UDP:UDP_Definition_Groups", while the group names at
     * indices 4 to 19 are stored bare, for example "Attribute_Groups". Code that compares these
     * values with or without a qualifier has to treat this index apart from its neighbours.
     */
    public String e_UDP_UDP_Definition_Groups;
    /**
     * Each bare group name at indices 4 to 19 except "Model_Groups" appears a second time later,
     * for an e_EMX_ group field. For example, "Attribute_Groups" is stored here at index 4 and
     * again at index 101, and "Domain_Groups" is stored at index 7 and again at 125. After
     * construction such pairs hold equal strings, so mapping a value back to a single field cannot
     * tell them apart.
     */
    public String e_UDP_Attribute_Groups;
    public String e_UDP_Entity_Groups;
    public String e_UDP_Default_Groups;
    public String e_UDP_Domain_Groups;
    public String e_UDP_Key_Group_Groups;
    public String e_UDP_Model_Groups;
    /**
     * Index 10. Like its neighbours it depends only on its place in the declaration sequence.
     * Moving one of these group fields without moving its assignment and its array entries in step
     * would silently give it a neighbour's name.
     */
    public String e_UDP_Relationship_Groups;
    public String e_UDP_Subject_Area_Groups;
    public String e_UDP_Validation_Rule_Groups;
    public String e_UDP_Cached_View_Groups;
    public String e_UDP_Stored_Procedure_Groups;
    /**
     * Index 15 stores "View_Groups". The e_EMX_ view group field at index 256 stores the same
     * text, which is one of the repeated pairs described for index 4.
     */
    public String e_UDP_View_Groups;
    public String e_UDP_Synonym_Groups;
    public String e_UDP_Sequence_Groups;
    public String e_UDP_Trigger_Groups;
    public String e_UDP_Oracle_Directory_Groups;
    /**
     * Indices 20 and 21 receive "Property_Type" and "Property_TypeProps". This pairing of a name
     * with the same name plus Props recurs for most groups further down. Each such pair sits in
     * the same order in the fields, the assignments and both arrays.
     */
    public String e_UDP_Property_Type;
    public String e_UDP_Property_TypeProps;
    /**
     * Indices 22 to 24 store "Definition", "Name" and "Long_Id". The same three strings return at
     * indices 52, 41 and 42 for e_EMX_ fields. "Name" and "Long_Id" appear a third time at indices
     * 584 and 585 for the e_EM2_ fields, so several fields compare equal after construction from
     * either list.
     */
    public String e_UDP_Definition;
    public String e_UDP_Name;
    public String e_UDP_Long_Id;
    /**
     * Index 25 receives "Data_Type" with an upper-case T, although the field spells it Data_type.
     * The stored text comes only from the array, so field names are not a reliable guide to it.
     */
    public String e_UDP_Data_type;
    /**
     * Indices 26 to 35 receive entries that start with "tag_", from "tag_Is_Prefetch" to
     * "tag_Is_Scalar". The prefix exists only in the arrays, so comparing these fields with plain
     * names such as "Is_Prefetch" finds no match.
     */
    public String e_UDP_Is_PreFetch;
    public String e_UDP_Is_Locally_Defined;
    public String e_UDP_IsLogical;
    public String e_UDP_IsPhysical;
    public String e_UDP_Udp_Datatype;
    public String e_UDP_Udp_Default_Value;
    public String e_UDP_Udp_Owner_Type;
    public String e_UDP_UdpValuesList;
    public String e_UDP_Order;
    public String e_UDP_IsScalar;
    /**
     * Index 36 stores the qualified "EMX:Model". The entries that follow it are written bare even
     * though their fields keep the e_EMX_ prefix. This index is a convenient alignment check: with
     * MDD_9 any value other than "EMX:Model" here means the reads have shifted.
     */
    public String e_EMX_Model;
    public String e_EMX_Model_Type;
    public String e_EMX_Target_Server;
    public String e_EMX_Target_Server_Version;
    public String e_EMX_Target_Server_Minor_Version;
    /**
     * Index 41 stores "Name" and index 42 stores "Long_Id", equal to the values at indices 23 and
     * 24. Index 43 stores plain "Type".
     */
    public String e_EMX_Name;
    public String e_EMX_Long_Id;
    public String e_EMX_Type;
    public String e_EMX_Author;
    /**
     * Index 45 stores "DBMS_Major_Version", which does not follow the field name. Index 46,
     * "DBMS_Minor_Version", does follow its field, so the pair is spelled unevenly on the field
     * side only.
     */
    public String e_EMX_DBMS_Version;
    public String e_EMX_DBMS_Minor_Version;
    /**
     * Indices 47 and 48 show the array-before-element order used by most list pairs:
     * "Target_Server_And_Version_Array" comes before "Target_Server_And_Version". A few pairs run
     * the other way, for example at indices 163 and 164. In every case the field order copies the
     * array order.
     */
    public String e_EMX_Target_Server_And_Version_Array;
    public String e_EMX_Target_Server_And_Version;
    /**
     * Index 49 stores "Is_Dimensional". Several flag-like tags add an Is_ prefix that the field
     * name drops, for example "Is_Physical_Only" at index 74, "Is_Required" at 77 and
     * "Is_Clustered" at 110.
     */
    public String e_EMX_Dimensional;
    public String e_EMX_Logical_Notation_Type;
    public String e_EMX_Physical_Notation_Type;
    public String e_EMX_Definition;
    /**
     * Indices 53 to 62 cover notes, extended notes, the non-printable-character entry, comment,
     * text and the two property lists that close the model header. Each of these stores the field
     * name without its prefix, for example "Note_List_Array" at 53 and "ModelProps" at 62.
     */
    public String e_EMX_Note_List_Array;
    public String e_EMX_Note_List;
    public String e_EMX_Extended_Notes_Groups;
    public String e_EMX_Extended_Notes;
    public String e_EMX_Extended_NotesProps;
    public String e_EMX_HandleNonPrintableChar;
    public String e_EMX_Comment;
    public String e_EMX_Text;
    public String e_EMX_ModelEnvProps;
    public String e_EMX_ModelProps;
    /**
     * Index 63 stores "Attribute". It is followed directly by the five a_ fields, which the
     * constructor reads like any other field at the next consecutive indices.
     */
    public String e_EMX_Attribute;
    /**
     * Indices 64 to 68 store "id", "name", "Tool", "ReadOnly" and "Derived". The lower-case "name"
     * at 65 is a different string from "Name" at indices 23, 41 and 584, so equals treats them as
     * distinct even though they differ only in case.
     */
    public String a_id;
    public String a_name;
    public String a_Tool;
    public String a_ReadOnly;
    public String a_Derived;
    /**
     * Index 69 stores "AttributeProps". Indices 70 and 71 store the two
     * Prohibit_..._Constraint_Inheritance names, and indices 72 and 73 store "Physical_Name" and
     * "Constraint_Name", all matching their fields.
     */
    public String e_EMX_AttributeProps;
    public String e_EMX_Prohibit_Default_Constraint_Inheritance;
    public String e_EMX_Prohibit_Check_Constraint_Inheritance;
    public String e_EMX_Physical_Name;
    public String e_EMX_Constraint_Name;
    /**
     * Indices 74 and 75 store "Is_Physical_Only" and "Is_Logical_Only". The word order in the
     * stored text differs from the field names Physical_Only and Logical_Only.
     */
    public String e_EMX_Physical_Only;
    public String e_EMX_Logical_Only;
    /**
     * Index 76 stores "Null_Option_Type". Index 309, which belongs to e_EMX_Relationship_No_Nulls,
     * stores the same text, so the two fields hold equal strings even though their names share no
     * words.
     */
    public String e_EMX_Null_Option;
    public String e_EMX_Attribute_Required;
    public String e_EMX_System_Name;
    public String e_EMX_Label;
    public String e_EMX_Header;
    public String e_EMX_Display_Format_String;
    public String e_EMX_Display_Informat_Name;
    /**
     * Index 83 stores "Entity_Groups" again, after its first use at index 5. Indices 84 and 85
     * follow with "Entity" and "EntityProps".
     */
    public String e_EMX_Entity_Groups;
    public String e_EMX_Entity;
    public String e_EMX_EntityProps;
    /**
     * Indices 86 to 88 drop the UDP_ part of the field name and store "Initial_Row_Count",
     * "Max_Rows" and "Growth_By_Month". Indices 504 and 505 do keep a UDP_ part in their stored
     * text.
     */
    public String e_EMX_UDP_Initial_Row_Count;
    public String e_EMX_UDP_Max_Rows;
    public String e_EMX_UDP_Growth_By_Month;
    /**
     * Index 89 stores "Schema_Name", which is unlike the field name DB_Owner. Index 268 stores the
     * same text for e_EMX_Data_Source_Table_Schema_Name, so those two fields are another equal
     * pair.
     */
    public String e_EMX_DB_Owner;
    public String e_EMX_Dimensional_Notation_Role_Type;
    public String e_EMX_Dimensional_Notation_Update_Type;
    /**
     * Indices 92 to 97 turn the ..._Order_List names into ..._Order_Ref names. The stored text is
     * "Attributes_Order_Ref_Array" and "Attributes_Order_Ref", then
     * "Physical_Columns_Order_Ref_Array", "Physical_Columns_Order_Ref", "Columns_Order_Ref_Array"
     * and "Columns_Order_Ref". The word List in the field names has no counterpart in the stored
     * text.
     */
    public String e_EMX_Attribute_Order_List_Array;
    public String e_EMX_Attribute_Order_List;
    public String e_EMX_Physical_Order_List_Array;
    public String e_EMX_Physical_Order_List;
    public String e_EMX_Column_Order_List_Array;
    public String e_EMX_Column_Order_List;
    /**
     * Indices 98 and 99 store "Physical_Order" and "Column_Order", which match their fields. Index
     * 100 follows with the lower-case "index".
     */
    public String e_EMX_Physical_Order;
    public String e_EMX_Column_Order;
    public String a_index;
    /**
     * Indices 101 to 105 store "Attribute_Groups", "Key_Group_Groups", "Key_Group",
     * "Key_GroupProps" and "Key_Group_Type". The first two repeat names already stored at indices
     * 4 and 9.
     */
    public String e_EMX_Attribute_Groups;
    public String e_EMX_Key_Group_Groups;
    public String e_EMX_Key_Group;
    public String e_EMX_Key_GroupProps;
    public String e_EMX_Key_Group_Type;
    public String e_EMX_UDB_Percent_Free;
    public String e_EMX_Do_Not_Generate;
    public String e_EMX_Generate_As_Constraint;
    public String e_EMX_Is_Unique;
    public String e_EMX_Index_Clustered;
    /**
     * Indices 111 to 114 store the Member_Order_List fields as
     * "Key_Group_Members_Order_Ref_Array", "Key_Group_Members_Order_Ref",
     * "Index_Members_Order_Ref_Array" and "Index_Members_Order_Ref". The stored text uses a plural
     * Members and the Ref ending, neither of which appears in the field names.
     */
    public String e_EMX_Key_Group_Member_Order_List_Array;
    public String e_EMX_Key_Group_Member_Order_List;
    public String e_EMX_Index_Member_Order_List_Array;
    public String e_EMX_Index_Member_Order_List;
    /**
     * Indices 115 to 119 store the key group member group, its element and property names, then
     * "Attribute_Ref" and "Key_Group_Sort_Order", all matching their fields.
     */
    public String e_EMX_Key_Group_Member_Groups;
    public String e_EMX_Key_Group_Member;
    public String e_EMX_Key_Group_MemberProps;
    public String e_EMX_Attribute_Ref;
    public String e_EMX_Key_Group_Sort_Order;
    public String e_EMX_DB2_Index_Member_Sort_Order;
    /**
     * Index 121 stores "Key_Group_Member_Order", not a Position name. Index 124 stores
     * "Proxy_Short_Id" for the Non_Tx_Proxy_Object_Id field. In both cases the stored tag cannot
     * be inferred from the field name.
     */
    public String e_EMX_Key_Group_Position;
    public String e_EMX_Index_Member_Order;
    public String e_EMX_Parent_Key_Group_Member_Ref;
    public String e_EMX_Non_Tx_Proxy_Object_Id;
    public String e_EMX_Domain_Groups;
    public String e_EMX_Domain;
    public String e_EMX_DomainProps;
    /**
     * Indices 128 to 132 store "Built_In_Id" with a capital I, "Physical_Data_Type" for the
     * Datatype field, "Logical_Data_Type", "Parent_Domain_Ref" and
     * "Generate_As_User_Defined_Type".
     */
    public String e_EMX_Built_in_Id;
    public String e_EMX_Datatype;
    public String e_EMX_Logical_Datatype;
    public String e_EMX_Parent_Domain;
    public String e_EMX_Generate_As_Udd;
    /**
     * Indices 133 to 137 store the default group names and "Server_Value" and
     * "Generate_Using_Bind", which match their fields. Index 138 stores "Is_Not_Server_Side",
     * which differs from its field only by the capital S.
     */
    public String e_EMX_Default_Groups;
    public String e_EMX_Default;
    public String e_EMX_DefaultProps;
    public String e_EMX_Server_Value;
    public String e_EMX_Generate_Using_Bind;
    public String e_EMX_Is_Not_Server_side;
    /**
     * Indices 139 to 143 store the validation rule group, its element, its property name and the
     * min and max value names, all matching their fields.
     */
    public String e_EMX_Validation_Rule_Groups;
    public String e_EMX_Validation_Rule;
    public String e_EMX_Validation_RuleProps;
    public String e_EMX_Validation_Rule_Min_Value;
    public String e_EMX_Validation_Rule_Max_Value;
    /**
     * Index 144 stores "Invert_Expression" and index 145 stores "Quote_Value". Indices 149 and 150
     * store "Value_Display_Name" and "Object_Order", and index 154 stores "Default_Ref". The short
     * field names give little hint of the text they receive.
     */
    public String e_EMX_Validation_Rule_Not;
    public String e_EMX_Quote;
    public String e_EMX_Valid_Value_Groups;
    public String e_EMX_Valid_Value;
    public String e_EMX_Valid_ValueProps;
    public String e_EMX_Display;
    public String e_EMX_Order;
    /**
     * Indices 151 to 159 store the default and check constraint usage groups with their elements
     * and property names. The one exception is index 154, where the Default_Property field
     * receives "Default_Ref".
     */
    public String e_EMX_Default_Constraint_Usage_Groups;
    public String e_EMX_Default_Constraint_Usage;
    public String e_EMX_Default_Constraint_UsageProps;
    public String e_EMX_Default_Property;
    public String e_EMX_Check_Constraint_Usage_Groups;
    public String e_EMX_Check_Constraint_Usage;
    public String e_EMX_Check_Constraint_UsageProps;
    public String e_EMX_Validation_Rule_Ref;
    public String e_EMX_Parent_Check_Constraint_Usage_Ref;
    /**
     * Indices 160 to 162 store the subject area group, element and property names. Each is the
     * field name without its prefix.
     */
    public String e_EMX_Subject_Area_Groups;
    public String e_EMX_Subject_Area;
    public String e_EMX_Subject_AreaProps;
    /**
     * Indices 163 to 166 add _Ref to each name and put the element before its array:
     * "User_Attached_Objects_Ref", then "User_Attached_Objects_Ref_Array", and the same for the
     * auto-attached pair. This is the reverse of the usual array-first order.
     */
    public String e_EMX_User_Attached_Objects;
    public String e_EMX_User_Attached_Objects_Array;
    public String e_EMX_Auto_Attached_Objects;
    public String e_EMX_Auto_Attached_Objects_Array;
    /**
     * Index 167 stores "Referenced_Relationships_Ref_Array", which has no element field after it.
     * The next index starts the diagram group, so adding an element field here would need a new
     * entry at index 168 in both lists.
     */
    public String e_EMX_Referenced_Relationships_Array;
    /**
     * Indices 168 to 231 cover the diagram group and its display settings. In this run each stored
     * name is the field name without the e_EMX_ prefix, so here the field name predicts the stored
     * text.
     */
    public String e_EMX_ER_Diagram_Groups;
    public String e_EMX_ER_Diagram;
    public String e_EMX_ER_DiagramProps;
    public String e_EMX_Alignment_Grid_Spacing;
    public String e_EMX_Max_View_Expression_Display_Length;
    public String e_EMX_Max_Definition_Display_Length;
    public String e_EMX_Show_Migrated_Attributes;
    public String e_EMX_Display_DW_Icons;
    public String e_EMX_Display_Shadow;
    public String e_EMX_Shadow_Width;
    public String e_EMX_Shadow_Height;
    public String e_EMX_Selection_Grips_Color;
    public String e_EMX_Display_FK_Designator_Logical;
    public String e_EMX_Display_FK_Designator_Physical;
    public String e_EMX_Display_PK_Designator_Logical;
    public String e_EMX_Display_PK_Designator_Physical;
    public String e_EMX_Display_AK_Logical;
    public String e_EMX_Display_AK_Physical;
    public String e_EMX_Display_Level_Logical;
    public String e_EMX_Display_Level_Physical;
    public String e_EMX_Display_Relationships;
    public String e_EMX_Display_Relationship_Name_Logical;
    public String e_EMX_Display_Relationship_Name_Physical;
    public String e_EMX_Display_Rolenames;
    public String e_EMX_Display_Split_Relationship_Names;
    public String e_EMX_Display_Child_To_Parent_Verb_Phrase;
    public String e_EMX_Display_Parent_To_Child_Verb_Phrase;
    public String e_EMX_Display_Cardinality_Logical;
    public String e_EMX_Display_Cardinality_Physical;
    public String e_EMX_Display_Datatype_Logical;
    public String e_EMX_Display_Datatype_Physical;
    public String e_EMX_Display_Domain_Logical;
    public String e_EMX_Display_Domain_Physical;
    public String e_EMX_Display_Attribute_Null_Option;
    public String e_EMX_Display_Table_Column_Nulls;
    public String e_EMX_Display_Subtype_Discriminator_Logical;
    public String e_EMX_Display_Owner;
    public String e_EMX_User_Formatted_Name;
    public String e_EMX_User_Formatted_Physical_Name;
    public String e_EMX_Show_Background;
    public String e_EMX_Show_Callout;
    /**
     * Index 209 stores "Line_Orientation" and index 210 stores "Display_Lines_On_Top". Like the
     * rest of the display flags, they are held as strings; no conversion to boolean or number
     * happens in this class.
     */
    public String e_EMX_Line_Orientation;
    public String e_EMX_Display_Lines_On_Top;
    public String e_EMX_Display_Views;
    public String e_EMX_Display_View_Relationships;
    public String e_EMX_Display_View_Column_Data_Type;
    public String e_EMX_Display_View_Column_Null_Option;
    public String e_EMX_Display_View_Column_Expressions;
    public String e_EMX_Display_Ungenerated_Indexes;
    public String e_EMX_Display_Ungenerated_Relationships;
    public String e_EMX_Display_Ungenerated_Tables;
    public String e_EMX_Display_Ungenerated_Views;
    public String e_EMX_Display_Datatype_Using_Domain_Physical;
    public String e_EMX_Show_Attributes_As_Grid;
    public String e_EMX_Align_Grid_Color;
    /**
     * Indices 223 to 230 store the eight ER_Diagram_Fill_ settings in the order Color1, Color2,
     * Gradient_Slope, Gradient_Style, Moniker, Pattern_Style, Style and Transparency. Index 231
     * closes the run with "Logical_Physical_View_Mode".
     */
    public String e_EMX_ER_Diagram_Fill_Color1;
    public String e_EMX_ER_Diagram_Fill_Color2;
    public String e_EMX_ER_Diagram_Fill_Gradient_Slope;
    public String e_EMX_ER_Diagram_Fill_Gradient_Style;
    public String e_EMX_ER_Diagram_Fill_Moniker;
    public String e_EMX_ER_Diagram_Fill_Pattern_Style;
    public String e_EMX_ER_Diagram_Fill_Style;
    public String e_EMX_ER_Diagram_Fill_Transparency;
    public String e_EMX_Logical_Physical_View_Mode;
    /**
     * Indices 232 to 255 cover model shapes, shapes, annotations and connector points, and also
     * store the field name without its prefix. "Anchor_Point" and "Anchor_Point_2" occupy separate
     * indices, 248 and 249.
     */
    public String e_EMX_ER_Model_Shape_Groups;
    public String e_EMX_ER_Model_Shape;
    public String e_EMX_ER_Model_ShapeProps;
    public String e_EMX_Shape_Groups;
    public String e_EMX_Shape;
    public String e_EMX_ShapeProps;
    public String e_EMX_Shapes_Ref_Array;
    public String e_EMX_Shapes_Ref;
    public String e_EMX_Annotation_Groups;
    public String e_EMX_Annotation;
    public String e_EMX_AnnotationProps;
    public String e_EMX_Child_Shape_Ref;
    public String e_EMX_Parent_Shape_Ref;
    public String e_EMX_Parent_Connector_Point;
    public String e_EMX_Child_Connector_Point;
    public String e_EMX_Model_Object_Ref;
    public String e_EMX_Anchor_Point;
    public String e_EMX_Anchor_Point_2;
    public String e_EMX_Relationship_Parent_To_Child_Offset;
    public String e_EMX_Relationship_Child_To_Parent_Offset;
    public String e_EMX_Relationship_Parent_To_Child_Point;
    public String e_EMX_Relationship_Child_To_Parent_Point;
    public String e_EMX_Is_Connector;
    public String e_EMX_Fixed_Size_Point;
    /**
     * Indices 256 to 258 store "View_Groups", "View" and "ViewProps". The first repeats the text
     * already stored at index 15.
     */
    public String e_EMX_View_Groups;
    public String e_EMX_View;
    public String e_EMX_ViewProps;
    /**
     * Indices 259 to 267 describe data source objects and tables. Their stored names equal the
     * field names without the prefix, up to the table property name at index 267.
     */
    public String e_EMX_Data_Source_Object_Groups;
    public String e_EMX_Data_Source_Object;
    public String e_EMX_Data_Source_ObjectProps;
    public String e_EMX_Data_Source_DBMS_Type;
    public String e_EMX_Data_Source_DBMS_Version;
    public String e_EMX_Data_Source_Type;
    public String e_EMX_Data_Source_Table_Groups;
    public String e_EMX_Data_Source_Table;
    public String e_EMX_Data_Source_TableProps;
    /**
     * Index 268 breaks the data source pattern with "Schema_Name", the same text as index 89. A
     * map keyed by these values would keep one entry for both indices.
     */
    public String e_EMX_Data_Source_Table_Schema_Name;
    /**
     * Indices 269 to 274 store the data source column group, element and property names, then the
     * Data_Sources_Ref array and element, in that order. Index 275 stores "Data_Source_Comment".
     */
    public String e_EMX_Data_Source_Column_Groups;
    public String e_EMX_Data_Source_Column;
    public String e_EMX_Data_Source_ColumnProps;
    public String e_EMX_Data_Sources_Ref_Array;
    public String e_EMX_Data_Sources_Ref;
    public String e_EMX_Data_Source_Comment;
    public String e_EMX_Oracle_Directory_Groups;
    public String e_EMX_Oracle_Directory;
    public String e_EMX_Oracle_DirectoryProps;
    public String e_EMX_Dependent_Objects_Ref;
    /**
     * Index 279 stores "Path". Its neighbours at indices 275 to 285 are directory and location
     * groups whose stored text equals their field names without the prefix.
     */
    public String e_EMX_Path;
    public String e_EMX_Oracle_Location_Groups;
    public String e_EMX_Oracle_Location;
    public String e_EMX_Oracle_LocationProps;
    public String e_EMX_Oracle_Directory_Ref;
    public String e_EMX_Oracle_Data_Storage_Type;
    public String e_EMX_Data_Organization_Type;
    /**
     * Indices 286 to 289 store "Theme_Groups", "Theme", "ThemeProps" and "Theme_Ref", all matching
     * their fields.
     */
    public String e_EMX_Theme_Groups;
    public String e_EMX_Theme;
    public String e_EMX_ThemeProps;
    public String e_EMX_Theme_Ref;
    public String e_EMX_Cached_View_Groups;
    public String e_EMX_Cached_View;
    public String e_EMX_Cached_ViewProps;
    /**
     * Indices 293 to 298 store clause names. They are "Group_By_Clause", "Having_Clause",
     * "Order_By_Clause" and "Where_Clause", then "User_Defined_SQL" and plain "SQL" for the
     * generated SQL field. The View_ part of these field names is absent from all six.
     */
    public String e_EMX_View_Group_By;
    public String e_EMX_View_Having;
    public String e_EMX_View_Order_By;
    public String e_EMX_View_Where;
    public String e_EMX_View_User_Defined_SQL;
    public String e_EMX_View_Generated_SQL;
    public String e_EMX_Select_Type;
    public String e_EMX_View_Expression;
    public String e_EMX_Parent_Attribute_Ref;
    public String e_EMX_Parent_Relationship_Ref;
    /**
     * Indices 303 to 308 store the relationship group, element and property names, then
     * "Cardinality", "Cardinality_Value" and "Parent_Entity_Ref".
     */
    public String e_EMX_Relationship_Groups;
    public String e_EMX_Relationship;
    public String e_EMX_RelationshipProps;
    public String e_EMX_Cardinality;
    public String e_EMX_Cardinality_Value;
    public String e_EMX_Parent_Entity_Ref;
    /**
     * Index 309 stores "Null_Option_Type", between the parent and child entity references at 308
     * and 310. Indices 311 and 312 store "Relationship_Sequence" and "Alias_Name".
     */
    public String e_EMX_Relationship_No_Nulls;
    public String e_EMX_Child_Entity_Ref;
    public String e_EMX_Relationship_Sequence;
    public String e_EMX_Alias_Name;
    /**
     * Indices 313 to 316 store the stored procedure group, element and property names and
     * "Template_Code". Index 317 starts the trigger group.
     */
    public String e_EMX_Stored_Procedure_Groups;
    public String e_EMX_Stored_Procedure;
    public String e_EMX_Stored_ProcedureProps;
    public String e_EMX_Template_Code;
    public String e_EMX_Trigger_Groups;
    public String e_EMX_Trigger;
    public String e_EMX_TriggerProps;
    /**
     * Index 320 adds _Type and stores "Trigger_Fire_Type". Index 321 stores "Trigger_Body", which
     * matches its field.
     */
    public String e_EMX_Trigger_Fire;
    public String e_EMX_Trigger_Body;
    /**
     * Indices 322 and 323 are the third element-before-array pair: "Stored_Procedures_Ref", then
     * "Stored_Procedures_Ref_Array". The stored text adds _Ref, which the fields lack.
     */
    public String e_EMX_Stored_Procedures;
    public String e_EMX_Stored_Procedures_Array;
    public String e_EMX_Synonym_Groups;
    public String e_EMX_Synonym;
    public String e_EMX_SynonymProps;
    public String e_EMX_Remote_Object_Name;
    /**
     * Indices 324 to 327 store the synonym group, element and property names and
     * "Remote_Object_Name". Indices 328 to 330 store the subtype symbol group, element and
     * property names.
     */
    public String e_EMX_Subtype_Symbol_Groups;
    public String e_EMX_Subtype_Symbol;
    public String e_EMX_Subtype_SymbolProps;
    /**
     * Index 331 stores "Subtype_Discriminator_Ref". Indices 332 and 333 store
     * "Relationships_Ref_Array" and "Relationships_Ref", in array-first order.
     */
    public String e_EMX_Subtype_Discriminator;
    public String e_EMX_Relationships_Ref_Array;
    public String e_EMX_Relationships_Ref;
    /**
     * Indices 334 to 336 store "Z_Order_Ref_Array", "Z_Order_Ref" and
     * "Mid_Point_Of_Relationship_Point". The first two replace the field names' List with Ref, and
     * the third appends _Point.
     */
    public String e_EMX_Z_Order_List_Array;
    public String e_EMX_Z_Order_List;
    public String e_EMX_Mid_Point_Of_Relationship;
    public String e_EMX_Bend_Points_Array;
    /**
     * Index 338, "NullValue", sits between the bend point array at 337 and its element at 339, so
     * that array-element pair is not adjacent. Moving this field next to the other a_ fields would
     * shift both bend point indices and everything between.
     */
    public String a_NullValue;
    public String e_EMX_Bend_Points;
    public String e_EMX_Relationship_Ref;
    /**
     * Indices 341 to 343 store "Is_User_Controlled_Path", "Child_Connection_Position" and
     * "Parent_Connection_Position". For the last two, the field names use Side_Position instead.
     */
    public String e_EMX_User_Controlled_Path;
    public String e_EMX_Child_Side_Position;
    public String e_EMX_Parent_Side_Position;
    public String e_EMX_Key_Group_Ref;
    public String e_EMX_Child_To_Parent_Verb_Phrase;
    public String e_EMX_Parent_To_Child_Verb_Phrase;
    /**
     * Indices 347 to 352 drop the Relationship_ part. They store "Parent_Update_Rule",
     * "Parent_Delete_Rule" and "Parent_Insert_Rule", then the three Child_ rules in the same
     * update, delete, insert order.
     */
    public String e_EMX_Relationship_Parent_Update_Rule;
    public String e_EMX_Relationship_Parent_Delete_Rule;
    public String e_EMX_Relationship_Parent_Insert_Rule;
    public String e_EMX_Relationship_Child_Update_Rule;
    public String e_EMX_Relationship_Child_Delete_Rule;
    public String e_EMX_Relationship_Child_Insert_Rule;
    /**
     * Indices 353 and 354 store "Logical_Lead_Attribute_Ref" and "Physical_Lead_Attribute_Ref".
     * They are the last non-style entries before the style block.
     */
    public String e_EMX_Logical_Lead_Attribute_Ref;
    public String e_EMX_Physical_Lead_Attribute_Ref;
    /**
     * Indices 355 to 503 hold the style settings, grouped as general, entity, relationship,
     * subtype symbol, view, cached view and annotation. Each stored name is the field name without
     * e_EMX_. The general group at 355 to 370 sets the pattern of fill, outline, font and line
     * settings that later groups repeat in part.
     */
    public String e_EMX_General_Fill_Color1;
    public String e_EMX_General_Fill_Color2;
    public String e_EMX_General_Fill_Transparency;
    public String e_EMX_General_Outline_Style;
    public String e_EMX_General_Outline_Color;
    public String e_EMX_General_Outline_Width;
    public String e_EMX_General_Font_Moniker;
    public String e_EMX_General_Font_Name;
    public String e_EMX_General_Font_Size;
    public String e_EMX_General_Font_Color;
    public String e_EMX_General_Is_Font_Bold;
    public String e_EMX_General_Is_Font_Italic;
    public String e_EMX_General_Font_Strikethrough;
    public String e_EMX_General_Font_Underscore;
    public String e_EMX_General_Line_Color;
    public String e_EMX_General_Line_Width;
    /**
     * Indices 371 to 384 store the entity fill, outline and font settings. This group has no line
     * color or width entries, unlike the general group before it.
     */
    public String e_EMX_Entity_Fill_Color1;
    public String e_EMX_Entity_Fill_Color2;
    public String e_EMX_Entity_Fill_Transparency;
    public String e_EMX_Entity_Outline_Style;
    public String e_EMX_Entity_Outline_Color;
    public String e_EMX_Entity_Outline_Width;
    public String e_EMX_Entity_Font_Moniker;
    public String e_EMX_Entity_Font_Name;
    public String e_EMX_Entity_Font_Size;
    public String e_EMX_Entity_Font_Color;
    public String e_EMX_Entity_Is_Font_Bold;
    public String e_EMX_Entity_Is_Font_Italic;
    public String e_EMX_Entity_Font_Strikethrough;
    public String e_EMX_Entity_Font_Underscore;
    /**
     * Indices 385 to 390 list the entity owned-attribute fonts with bold and italic before
     * strikethrough and underscore. The foreign key group at 391 to 396 puts strikethrough and
     * underscore first. The arrays follow each group as written, so reordering one group to look
     * like the other would misplace four values.
     */
    public String e_EMX_Entity_Owned_Attribute_Font_Name;
    public String e_EMX_Entity_Owned_Attribute_Font_Size;
    public String e_EMX_Entity_Owned_Attribute_Is_Font_Bold;
    public String e_EMX_Entity_Owned_Attribute_Is_Font_Italic;
    public String e_EMX_Entity_Owned_Attribute_Font_Strikethrough;
    public String e_EMX_Entity_Owned_Attribute_Font_Underscore;
    public String e_EMX_Entity_FK_Attribute_Font_Name;
    public String e_EMX_Entity_FK_Attribute_Font_Size;
    public String e_EMX_Entity_FK_Attribute_Font_Strikethrough;
    public String e_EMX_Entity_FK_Attribute_Font_Underscore;
    public String e_EMX_Entity_FK_Attribute_Is_Font_Bold;
    public String e_EMX_Entity_FK_Attribute_Is_Font_Italic;
    public String e_EMX_Entity_Definition_Font_Name;
    public String e_EMX_Entity_Definition_Font_Size;
    public String e_EMX_Entity_Definition_Font_Strikethrough;
    public String e_EMX_Entity_Definition_Font_Underscore;
    public String e_EMX_Entity_Definition_Is_Font_Bold;
    public String e_EMX_Entity_Definition_Is_Font_Italic;
    /**
     * Indices 403 to 405 order the entity definition outline as color, width, style. The view
     * definition outline at 460 to 462 runs width, color, style. The arrays keep both orders
     * exactly as the fields declare them.
     */
    public String e_EMX_Entity_Definition_Outline_Color;
    public String e_EMX_Entity_Definition_Outline_Width;
    public String e_EMX_Entity_Definition_Outline_Style;
    public String e_EMX_Entity_Definition_Fill_Color1;
    public String e_EMX_Entity_Definition_Fill_Color2;
    public String e_EMX_Entity_Definition_Fill_Transparency;
    /**
     * Indices 409 to 419 store the relationship line and font settings. Index 410,
     * "Relationship_Line_Color_Inherited_From_Parent", has a counterpart for subtype symbols at
     * index 424.
     */
    public String e_EMX_Relationship_Line_Color;
    public String e_EMX_Relationship_Line_Color_Inherited_From_Parent;
    public String e_EMX_Relationship_Line_Width;
    public String e_EMX_Relationship_Font_Moniker;
    public String e_EMX_Relationship_Font_Name;
    public String e_EMX_Relationship_Font_Size;
    public String e_EMX_Relationship_Font_Color;
    public String e_EMX_Relationship_Is_Font_Bold;
    public String e_EMX_Relationship_Is_Font_Italic;
    public String e_EMX_Relationship_Font_Strikethrough;
    public String e_EMX_Relationship_Font_Underscore;
    /**
     * Indices 420 to 433 store the subtype symbol fill, line and font settings. Unlike the entity
     * group, this group includes line color and width.
     */
    public String e_EMX_Subtype_Symbol_Fill_Color1;
    public String e_EMX_Subtype_Symbol_Fill_Color2;
    public String e_EMX_Subtype_Symbol_Fill_Transparency;
    public String e_EMX_Subtype_Symbol_Line_Color;
    public String e_EMX_Subtype_Symbol_Line_Color_Inherited_From_Parent;
    public String e_EMX_Subtype_Symbol_Line_Width;
    public String e_EMX_Subtype_Symbol_Font_Moniker;
    public String e_EMX_Subtype_Symbol_Font_Name;
    public String e_EMX_Subtype_Symbol_Font_Size;
    public String e_EMX_Subtype_Symbol_Font_Color;
    public String e_EMX_Subtype_Symbol_Is_Font_Bold;
    public String e_EMX_Subtype_Symbol_Is_Font_Italic;
    public String e_EMX_Subtype_Symbol_Font_Strikethrough;
    public String e_EMX_Subtype_Symbol_Font_Underscore;
    /**
     * Indices 434 to 447 store the view fill, outline and font settings, in the same order as the
     * entity group at 371 to 384.
     */
    public String e_EMX_View_Fill_Color1;
    public String e_EMX_View_Fill_Color2;
    public String e_EMX_View_Fill_Transparency;
    public String e_EMX_View_Outline_Style;
    public String e_EMX_View_Outline_Color;
    public String e_EMX_View_Outline_Width;
    public String e_EMX_View_Font_Moniker;
    public String e_EMX_View_Font_Name;
    public String e_EMX_View_Font_Size;
    public String e_EMX_View_Font_Color;
    public String e_EMX_View_Is_Font_Bold;
    public String e_EMX_View_Is_Font_Italic;
    public String e_EMX_View_Font_Strikethrough;
    public String e_EMX_View_Font_Underscore;
    /**
     * Indices 448 to 453 store the view owned-attribute fonts in the foreign key order, with
     * strikethrough and underscore before bold and italic. They do not follow the entity
     * owned-attribute order at 385 to 390.
     */
    public String e_EMX_View_Owned_Attribute_Font_Name;
    public String e_EMX_View_Owned_Attribute_Font_Size;
    public String e_EMX_View_Owned_Attribute_Font_Strikethrough;
    public String e_EMX_View_Owned_Attribute_Font_Underscore;
    public String e_EMX_View_Owned_Attribute_Is_Font_Bold;
    public String e_EMX_View_Owned_Attribute_Is_Font_Italic;
    public String e_EMX_View_Definition_Font_Name;
    public String e_EMX_View_Definition_Font_Size;
    public String e_EMX_View_Definition_Font_Strikethrough;
    public String e_EMX_View_Definition_Font_Underscore;
    public String e_EMX_View_Definition_Is_Font_Bold;
    public String e_EMX_View_Definition_Is_Font_Italic;
    public String e_EMX_View_Definition_Outline_Width;
    public String e_EMX_View_Definition_Outline_Color;
    public String e_EMX_View_Definition_Outline_Style;
    public String e_EMX_View_Definition_Fill_Color1;
    public String e_EMX_View_Definition_Fill_Color2;
    public String e_EMX_View_Definition_Fill_Transparency;
    /**
     * Indices 466 to 485 store the cached view fill, outline and font settings, then its
     * definition outline and fill settings. The definition outline is in width, color, style
     * order, as for views.
     */
    public String e_EMX_Cached_View_Fill_Color1;
    public String e_EMX_Cached_View_Fill_Color2;
    public String e_EMX_Cached_View_Fill_Transparency;
    public String e_EMX_Cached_View_Outline_Style;
    public String e_EMX_Cached_View_Outline_Color;
    public String e_EMX_Cached_View_Outline_Width;
    public String e_EMX_Cached_View_Font_Moniker;
    public String e_EMX_Cached_View_Font_Name;
    public String e_EMX_Cached_View_Font_Size;
    public String e_EMX_Cached_View_Font_Color;
    public String e_EMX_Cached_View_Is_Font_Bold;
    public String e_EMX_Cached_View_Is_Font_Italic;
    public String e_EMX_Cached_View_Font_Strikethrough;
    public String e_EMX_Cached_View_Font_Underscore;
    public String e_EMX_Cached_View_Definition_Outline_Width;
    public String e_EMX_Cached_View_Definition_Outline_Color;
    public String e_EMX_Cached_View_Definition_Outline_Style;
    public String e_EMX_Cached_View_Definition_Fill_Color1;
    public String e_EMX_Cached_View_Definition_Fill_Color2;
    public String e_EMX_Cached_View_Definition_Fill_Transparency;
    /**
     * Indices 486 to 503 store the annotation settings. After the font settings, this group ends
     * with horizontal and vertical text alignment at 502 and 503.
     */
    public String e_EMX_Annotation_Fill_Color1;
    public String e_EMX_Annotation_Fill_Color2;
    public String e_EMX_Annotation_Fill_Transparency;
    public String e_EMX_Annotation_Outline_Style;
    public String e_EMX_Annotation_Outline_Color;
    public String e_EMX_Annotation_Outline_Width;
    public String e_EMX_Annotation_Line_Color;
    public String e_EMX_Annotation_Line_Width;
    public String e_EMX_Annotation_Font_Moniker;
    public String e_EMX_Annotation_Font_Name;
    public String e_EMX_Annotation_Font_Size;
    public String e_EMX_Annotation_Font_Color;
    public String e_EMX_Annotation_Is_Font_Bold;
    public String e_EMX_Annotation_Is_Font_Italic;
    public String e_EMX_Annotation_Font_Strikethrough;
    public String e_EMX_Annotation_Font_Underscore;
    public String e_EMX_Annotation_Text_Horizontal_Alignment;
    public String e_EMX_Annotation_Text_Vertical_Alignment;
    /**
     * Indices 504 and 505 store "UDP_Instance_Groups" and "UDP_Instance". These keep the UDP_ text
     * that indices 86 to 88 drop.
     */
    public String e_EMX_UDP_Instance_Groups;
    public String e_EMX_UDP_Instance;
    public String e_EMX_Compress_Values_Array;
    /**
     * Index 507 stores "Compress_Values", index 509 "Character_Case_Type", index 510
     * "Store_In_Uppercase" and index 511 "Display_Format_Ref". The last is easy to confuse with
     * index 512, "Display_Format_Groups", which does match its field.
     */
    public String e_EMX_Compress;
    public String e_EMX_Is_Column_Compressed;
    public String e_EMX_Char_Case;
    public String e_EMX_Upper_Case;
    public String e_EMX_Format;
    public String e_EMX_Display_Format_Groups;
    public String e_EMX_Display_Format;
    public String e_EMX_Display_FormatProps;
    public String e_EMX_Hide_in_Logical;
    public String e_EMX_Hide_in_Physical;
    public String e_EMX_Many_To_Many_Transform_Groups;
    public String e_EMX_Many_To_Many_Transform;
    public String e_EMX_Many_To_Many_TransformProps;
    /**
     * Indices 520 to 524 store "Many_To_Many_Association_Table_Ref", "Relationship_1_Ref",
     * "Relationship_2_Ref", "Scratch_Many_To_Many_Relationship_Ref" and
     * "Many_To_Many_Relationship_Ref" for the MTM fields. None of these stored strings contains
     * the text MTM.
     */
    public String e_EMX_MTM_Association_Table;
    public String e_EMX_MTM_Relationship_1;
    public String e_EMX_MTM_Relationship_2;
    public String e_EMX_Scratch_MTM_ManyToMany_Relationship;
    public String e_EMX_Many_To_Many_Relationship;
    /**
     * Indices 525 to 528 store "Target_Of_Transforms_Ref_Array", "Target_Of_Transforms_Ref" and
     * the two Source_Of_Transforms_Ref names, with a capital O and a plural Transforms. Indices
     * 529 to 532, the view object references, match their fields.
     */
    public String e_EMX_Target_of_Transform_Array;
    public String e_EMX_Target_of_Transform;
    public String e_EMX_Source_of_Transform_Array;
    public String e_EMX_Source_of_Transform;
    public String e_EMX_Source_View_Objects_Ref_Array;
    public String e_EMX_Source_View_Objects_Ref;
    public String e_EMX_Target_View_Objects_Ref_Array;
    public String e_EMX_Target_View_Objects_Ref;
    public String e_EMX_Oracle_Is_Public_Synonym;
    /**
     * Indices 533 to 542 store a public-synonym flag followed by the tablespace and physical
     * storage groups, their references and a usage type. Each is the field name without its
     * prefix.
     */
    public String e_EMX_Oracle_Tablespace_Groups;
    public String e_EMX_Oracle_Tablespace;
    public String e_EMX_Oracle_TablespaceProps;
    public String e_EMX_Oracle_Regular_Storage_Ref;
    public String e_EMX_Oracle_Physical_Storage_Groups;
    public String e_EMX_Oracle_Physical_Storage;
    public String e_EMX_Oracle_Physical_StorageProps;
    public String e_EMX_Oracle_Tablespace_Ref;
    public String e_EMX_Oracle_Tablespace_Usage_Type;
    /**
     * Indices 543 and 544 store "Discriminator_Attributes_Ref_Array" and
     * "Discriminator_Attributes_Ref", in array-first order.
     */
    public String e_EMX_Discriminator_Attributes_Ref_Array;
    public String e_EMX_Discriminator_Attributes_Ref;
    /**
     * Indices 545 to 547 store "Sequence_Groups", "Sequence" and "SequenceProps". The first
     * repeats the text at index 17.
     */
    public String e_EMX_Sequence_Groups;
    public String e_EMX_Sequence;
    public String e_EMX_SequenceProps;
    /**
     * Indices 548 to 558 hold the sequence settings. They store "Is_Min", "Is_Max", "Min_Value",
     * "Max_Value", "Cache_Identity_Column_Values", "Cache_Capacity", "Is_Cache_On",
     * "Increment_By", "Starting_Value", "Is_Cycle_On" and "Cycle_Options". Only three of these
     * match their field names.
     */
    public String e_EMX_Min_On;
    public String e_EMX_Max_On;
    public String e_EMX_Min_Val;
    public String e_EMX_Max_Val;
    public String e_EMX_Cache_Identity_Column_Values;
    public String e_EMX_Cache_Capacity;
    public String e_EMX_Cache_On;
    public String e_EMX_Increment;
    public String e_EMX_Initial;
    public String e_EMX_Cycle_On;
    public String e_EMX_Cycle_Options;
    /**
     * Indices 559 to 563 store the model source group, element and property names, then
     * "Source_Name" and "Source_Model_Long_Id", all matching their fields.
     */
    public String e_EMX_Model_Source_Groups;
    public String e_EMX_Model_Source;
    public String e_EMX_Model_SourceProps;
    public String e_EMX_Source_Name;
    public String e_EMX_Source_Model_Long_Id;
    /**
     * Indices 564 to 567 put both arrays before both elements: "Object_Map_Source_Long_Ids_Array",
     * "Object_Map_Target_Long_Ids_Array", then the Source and Target elements. As a result, each
     * array is two indices away from its own element.
     */
    public String e_EMX_Source_ID_in_Object_Map_Array;
    public String e_EMX_Target_ID_in_Object_Map_Array;
    public String e_EMX_Source_ID_in_Object_Map;
    public String e_EMX_Target_ID_in_Object_Map;
    /**
     * Indices 568 to 574 store a database group and a filegroup group with their elements,
     * property names and a filegroup reference. Each matches its field name without the prefix.
     */
    public String e_EMX_SQLServer_Database_Groups;
    public String e_EMX_SQLServer_Database;
    public String e_EMX_SQLServer_DatabaseProps;
    public String e_EMX_SQLServer_Filegroup_Groups;
    public String e_EMX_SQLServer_Filegroup;
    public String e_EMX_SQLServer_FilegroupProps;
    public String e_EMX_SQLServer_Filegroup_Ref;
    /**
     * Indices 575 to 580 store "Is_Identity_Column", "Starting_Value", "Increment_By",
     * "Is_Cycle_On", "Min_Value" and "Max_Value". The last five repeat the sequence entries at
     * indices 556, 555, 557, 550 and 551.
     */
    public String e_EMX_Generated_Identity;
    public String e_EMX_Generated_Starting_Value;
    public String e_EMX_Generated_Increment_By;
    public String e_EMX_Generated_Is_Cycle_On;
    public String e_EMX_Generated_Min_Value;
    public String e_EMX_Generated_Max_Value;
    /**
     * Index 581, "EM2:Model_Proxy_Object", is the third colon-qualified entry. Indices 582 to 585
     * follow with "Model_Proxy_ObjectProps", "Proxied_Object_Id", "Name" and "Long_Id".
     */
    public String e_EM2_Model_Proxy_Object;
    public String e_EM2_Model_Proxy_ObjectProps;
    public String e_EM2_Proxied_Object_Id;
    public String e_EM2_Name;
    public String e_EM2_Long_Id;
    /**
     * Indices 586 and 587 both store "Schema_Groups", once for the e_UDP_ field and once for the
     * e_EMX_ field. The same doubling occurs at 591 and 592 and at 601 and 602 for two later
     * database groups, each time with the e_UDP_ field first.
     */
    public String e_UDP_Schema_Groups;
    public String e_EMX_Schema_Groups;
    public String e_EMX_Schema;
    public String e_EMX_SchemaProps;
    public String e_EMX_Schema_Ref;
    /**
     * Indices 593 to 600 store a database group's element, property name and reference, then
     * character set type, partitioning expression, row control, "Is_Primary_Index" and
     * "Collation_Name". Each matches its field without the prefix.
     */
    public String e_UDP_Teradata_Database_Groups;
    public String e_EMX_Teradata_Database_Groups;
    public String e_EMX_Teradata_Database;
    public String e_EMX_Teradata_DatabaseProps;
    public String e_EMX_Teradata_Database_Ref;
    public String e_EMX_Teradata_Character_Set_Type;
    public String e_EMX_Teradata_Partitioning_Expression;
    public String e_EMX_Teradata_Row_Control;
    public String e_EMX_Is_Primary_Index;
    public String e_EMX_Collation_Name;
    /**
     * Indices 603 to 605 store the element, property name and reference for the last doubled
     * group. Each matches its field without the prefix.
     */
    public String e_UDP_Hive_Database_Groups;
    public String e_EMX_Hive_Database_Groups;
    public String e_EMX_Hive_Database;
    public String e_EMX_Hive_DatabaseProps;
    public String e_EMX_Hive_Database_Ref;
    /**
     * Indices 606 to 611 store "History_List_Array", "History_List", "Modification_Time",
     * "Modifier", "Status" and "Note_Importance", all matching their fields without the prefix.
     */
    public String e_EMX_History_List_Array;
    public String e_EMX_History_List;
    public String e_EMX_Modification_Time;
    public String e_EMX_Modifier;
    public String e_EMX_Status;
    public String e_EMX_Note_Importance;
    /**
     * Indices 612 to 615 drop the Entity_ part of the field names and store
     * "ADBL_Sort_Key_Column_Ref_Array", "ADBL_Sort_Key_Column_Ref", "RS_Dist_Key_Column_Ref_Array"
     * and "RS_Dist_Key_Column_Ref".
     */
    public String e_EMX_Entity_ADBL_Sort_Key_Column_Ref_Array;
    public String e_EMX_Entity_ADBL_Sort_Key_Column_Ref;
    public String e_EMX_Entity_RS_Dist_Key_Column_Ref_Array;
    public String e_EMX_Entity_RS_Dist_Key_Column_Ref;
    /**
     * Indices 616 to 625 store three groups, a database, a storage group and a second database,
     * with their elements, property names and a storage group reference. Each matches its field
     * name without the prefix.
     */
    public String e_EMX_DB2_Database_Groups;
    public String e_EMX_DB2_Database;
    public String e_EMX_DB2_DatabaseProps;
    public String e_EMX_DB2_Storage_Group_Ref;
    public String e_EMX_Storage_Group_Groups;
    public String e_EMX_Storage_Group;
    public String e_EMX_Storage_GroupProps;
    public String e_EMX_Oracle_Database_Groups;
    public String e_EMX_Oracle_Database;
    /**
     * Index 625 is the last field, and its entry is the last in each list. A field added after it
     * needs its own final assignment to be filled at all. That assignment would read values[626],
     * which throws ArrayIndexOutOfBoundsException unless both lists gain a final entry.
     */
    public String e_EMX_Oracle_DatabaseProps;
    
    /**
     * Fills the fields from values strictly by position, with no check on length or content. A
     * null array throws NullPointerException at the first read. An array shorter than 626 throws
     * ArrayIndexOutOfBoundsException at the first absent index, so no instance is produced.
     * Entries past index 625 are never read. A null entry simply leaves its field null.
     */
    public Erwin9Xml( String[] values) {
        // Serves as both the read index and the count of fields filled so far. Starting at 0 makes
        // the first declared field take the first entry, and after the final assignment it reaches
        // 626.
        int position = 0;
        // Post-increment reads values[0] and then advances position to 1, so each following line
        // takes the next entry without an index of its own. Inserting or deleting one line here
        // renumbers every read after it.
        e_ERwin = values[position++];
        // Worked example: if the "FileVersion" entry were removed from MDD_9, this field would
        // receive "Format" and the next field "UDP:UDP_Definition_Groups". Every later field would
        // get its predecessor's entry, and the last read would fall one past the end and throw.
        a_ERwin_FileVersion = values[position++];
        a_ERwin_Format = values[position++];
        // Reads index 3. From here to index 19, the reads follow the e_UDP_ group fields in
        // declaration order, one entry per line.
        e_UDP_UDP_Definition_Groups = values[position++];
        e_UDP_Attribute_Groups = values[position++];
        e_UDP_Entity_Groups = values[position++];
        e_UDP_Default_Groups = values[position++];
        e_UDP_Domain_Groups = values[position++];
        e_UDP_Key_Group_Groups = values[position++];
        e_UDP_Model_Groups = values[position++];
        e_UDP_Relationship_Groups = values[position++];
        e_UDP_Subject_Area_Groups = values[position++];
        e_UDP_Validation_Rule_Groups = values[position++];
        e_UDP_Cached_View_Groups = values[position++];
        e_UDP_Stored_Procedure_Groups = values[position++];
        e_UDP_View_Groups = values[position++];
        e_UDP_Synonym_Groups = values[position++];
        e_UDP_Sequence_Groups = values[position++];
        e_UDP_Trigger_Groups = values[position++];
        e_UDP_Oracle_Directory_Groups = values[position++];
        // Reads index 20. Swapping this line with the next would put "Property_TypeProps" into
        // e_UDP_Property_Type and the reverse without any error. All targets are String and
        // nothing compares a field with the name it was meant to get.
        e_UDP_Property_Type = values[position++];
        e_UDP_Property_TypeProps = values[position++];
        // Reads indices 22 to 24. Their values reappear at later reads, so two fields being equal
        // does not show that they were read from the same index.
        e_UDP_Definition = values[position++];
        e_UDP_Name = values[position++];
        e_UDP_Long_Id = values[position++];
        e_UDP_Data_type = values[position++];
        // Starts the ten reads at indices 26 to 35, the ones whose MDD_9 entries carry the tag_
        // prefix. They finish one step before the qualified entry at index 36.
        e_UDP_Is_PreFetch = values[position++];
        e_UDP_Is_Locally_Defined = values[position++];
        e_UDP_IsLogical = values[position++];
        e_UDP_IsPhysical = values[position++];
        e_UDP_Udp_Datatype = values[position++];
        e_UDP_Udp_Default_Value = values[position++];
        e_UDP_Udp_Owner_Type = values[position++];
        e_UDP_UdpValuesList = values[position++];
        e_UDP_Order = values[position++];
        e_UDP_IsScalar = values[position++];
        // Reads index 36. After new Erwin9Xml(MDD_9) this field should equal "EMX:Model"; any
        // other value means an insertion or deletion earlier in the sequence has shifted the
        // reads.
        e_EMX_Model = values[position++];
        e_EMX_Model_Type = values[position++];
        e_EMX_Target_Server = values[position++];
        e_EMX_Target_Server_Version = values[position++];
        e_EMX_Target_Server_Minor_Version = values[position++];
        e_EMX_Name = values[position++];
        e_EMX_Long_Id = values[position++];
        e_EMX_Type = values[position++];
        e_EMX_Author = values[position++];
        e_EMX_DBMS_Version = values[position++];
        e_EMX_DBMS_Minor_Version = values[position++];
        e_EMX_Target_Server_And_Version_Array = values[position++];
        e_EMX_Target_Server_And_Version = values[position++];
        e_EMX_Dimensional = values[position++];
        e_EMX_Logical_Notation_Type = values[position++];
        e_EMX_Physical_Notation_Type = values[position++];
        e_EMX_Definition = values[position++];
        e_EMX_Note_List_Array = values[position++];
        e_EMX_Note_List = values[position++];
        e_EMX_Extended_Notes_Groups = values[position++];
        e_EMX_Extended_Notes = values[position++];
        e_EMX_Extended_NotesProps = values[position++];
        e_EMX_HandleNonPrintableChar = values[position++];
        e_EMX_Comment = values[position++];
        e_EMX_Text = values[position++];
        e_EMX_ModelEnvProps = values[position++];
        e_EMX_ModelProps = values[position++];
        e_EMX_Attribute = values[position++];
        // Reads index 64, which gives "id" with MDD_9. The a_ fields here read consecutive indices
        // 64 to 68 exactly like the e_ fields, because the constructor draws no distinction
        // between field prefixes.
        a_id = values[position++];
        a_name = values[position++];
        a_Tool = values[position++];
        a_ReadOnly = values[position++];
        a_Derived = values[position++];
        e_EMX_AttributeProps = values[position++];
        e_EMX_Prohibit_Default_Constraint_Inheritance = values[position++];
        e_EMX_Prohibit_Check_Constraint_Inheritance = values[position++];
        e_EMX_Physical_Name = values[position++];
        e_EMX_Constraint_Name = values[position++];
        e_EMX_Physical_Only = values[position++];
        e_EMX_Logical_Only = values[position++];
        e_EMX_Null_Option = values[position++];
        e_EMX_Attribute_Required = values[position++];
        e_EMX_System_Name = values[position++];
        e_EMX_Label = values[position++];
        e_EMX_Header = values[position++];
        e_EMX_Display_Format_String = values[position++];
        e_EMX_Display_Informat_Name = values[position++];
        e_EMX_Entity_Groups = values[position++];
        e_EMX_Entity = values[position++];
        e_EMX_EntityProps = values[position++];
        e_EMX_UDP_Initial_Row_Count = values[position++];
        e_EMX_UDP_Max_Rows = values[position++];
        e_EMX_UDP_Growth_By_Month = values[position++];
        // Reads index 89, where MDD_9 holds "Schema_Name". Since index 268 holds the same text, a
        // value check at this index alone cannot tell whether the two reads have been exchanged.
        e_EMX_DB_Owner = values[position++];
        e_EMX_Dimensional_Notation_Role_Type = values[position++];
        e_EMX_Dimensional_Notation_Update_Type = values[position++];
        e_EMX_Attribute_Order_List_Array = values[position++];
        e_EMX_Attribute_Order_List = values[position++];
        e_EMX_Physical_Order_List_Array = values[position++];
        e_EMX_Physical_Order_List = values[position++];
        e_EMX_Column_Order_List_Array = values[position++];
        e_EMX_Column_Order_List = values[position++];
        e_EMX_Physical_Order = values[position++];
        e_EMX_Column_Order = values[position++];
        // Reads index 100, the lower-case "index" entry. Only this line's place in the sequence
        // ties the field to that entry; the field name plays no part.
        a_index = values[position++];
        e_EMX_Attribute_Groups = values[position++];
        e_EMX_Key_Group_Groups = values[position++];
        e_EMX_Key_Group = values[position++];
        e_EMX_Key_GroupProps = values[position++];
        e_EMX_Key_Group_Type = values[position++];
        e_EMX_UDB_Percent_Free = values[position++];
        e_EMX_Do_Not_Generate = values[position++];
        e_EMX_Generate_As_Constraint = values[position++];
        e_EMX_Is_Unique = values[position++];
        e_EMX_Index_Clustered = values[position++];
        e_EMX_Key_Group_Member_Order_List_Array = values[position++];
        e_EMX_Key_Group_Member_Order_List = values[position++];
        e_EMX_Index_Member_Order_List_Array = values[position++];
        e_EMX_Index_Member_Order_List = values[position++];
        e_EMX_Key_Group_Member_Groups = values[position++];
        e_EMX_Key_Group_Member = values[position++];
        e_EMX_Key_Group_MemberProps = values[position++];
        e_EMX_Attribute_Ref = values[position++];
        e_EMX_Key_Group_Sort_Order = values[position++];
        e_EMX_DB2_Index_Member_Sort_Order = values[position++];
        e_EMX_Key_Group_Position = values[position++];
        e_EMX_Index_Member_Order = values[position++];
        e_EMX_Parent_Key_Group_Member_Ref = values[position++];
        e_EMX_Non_Tx_Proxy_Object_Id = values[position++];
        e_EMX_Domain_Groups = values[position++];
        e_EMX_Domain = values[position++];
        e_EMX_DomainProps = values[position++];
        e_EMX_Built_in_Id = values[position++];
        e_EMX_Datatype = values[position++];
        e_EMX_Logical_Datatype = values[position++];
        e_EMX_Parent_Domain = values[position++];
        e_EMX_Generate_As_Udd = values[position++];
        e_EMX_Default_Groups = values[position++];
        e_EMX_Default = values[position++];
        e_EMX_DefaultProps = values[position++];
        e_EMX_Server_Value = values[position++];
        e_EMX_Generate_Using_Bind = values[position++];
        e_EMX_Is_Not_Server_side = values[position++];
        e_EMX_Validation_Rule_Groups = values[position++];
        e_EMX_Validation_Rule = values[position++];
        e_EMX_Validation_RuleProps = values[position++];
        e_EMX_Validation_Rule_Min_Value = values[position++];
        e_EMX_Validation_Rule_Max_Value = values[position++];
        e_EMX_Validation_Rule_Not = values[position++];
        e_EMX_Quote = values[position++];
        e_EMX_Valid_Value_Groups = values[position++];
        e_EMX_Valid_Value = values[position++];
        e_EMX_Valid_ValueProps = values[position++];
        e_EMX_Display = values[position++];
        e_EMX_Order = values[position++];
        e_EMX_Default_Constraint_Usage_Groups = values[position++];
        e_EMX_Default_Constraint_Usage = values[position++];
        e_EMX_Default_Constraint_UsageProps = values[position++];
        e_EMX_Default_Property = values[position++];
        e_EMX_Check_Constraint_Usage_Groups = values[position++];
        e_EMX_Check_Constraint_Usage = values[position++];
        e_EMX_Check_Constraint_UsageProps = values[position++];
        e_EMX_Validation_Rule_Ref = values[position++];
        e_EMX_Parent_Check_Constraint_Usage_Ref = values[position++];
        e_EMX_Subject_Area_Groups = values[position++];
        e_EMX_Subject_Area = values[position++];
        e_EMX_Subject_AreaProps = values[position++];
        // Reads indices 163 and 164, element before array, matching the lists. Swapping these two
        // lines to follow the array-first order used elsewhere would cross the two values, because
        // the lists still put the element first.
        e_EMX_User_Attached_Objects = values[position++];
        e_EMX_User_Attached_Objects_Array = values[position++];
        e_EMX_Auto_Attached_Objects = values[position++];
        e_EMX_Auto_Attached_Objects_Array = values[position++];
        e_EMX_Referenced_Relationships_Array = values[position++];
        // Starts the run at indices 168 to 231, whose entries are the field names without a
        // prefix. A misalignment here shows up as each field holding a name one position away from
        // its own.
        e_EMX_ER_Diagram_Groups = values[position++];
        e_EMX_ER_Diagram = values[position++];
        e_EMX_ER_DiagramProps = values[position++];
        e_EMX_Alignment_Grid_Spacing = values[position++];
        e_EMX_Max_View_Expression_Display_Length = values[position++];
        e_EMX_Max_Definition_Display_Length = values[position++];
        e_EMX_Show_Migrated_Attributes = values[position++];
        e_EMX_Display_DW_Icons = values[position++];
        e_EMX_Display_Shadow = values[position++];
        e_EMX_Shadow_Width = values[position++];
        e_EMX_Shadow_Height = values[position++];
        e_EMX_Selection_Grips_Color = values[position++];
        e_EMX_Display_FK_Designator_Logical = values[position++];
        e_EMX_Display_FK_Designator_Physical = values[position++];
        e_EMX_Display_PK_Designator_Logical = values[position++];
        e_EMX_Display_PK_Designator_Physical = values[position++];
        e_EMX_Display_AK_Logical = values[position++];
        e_EMX_Display_AK_Physical = values[position++];
        e_EMX_Display_Level_Logical = values[position++];
        e_EMX_Display_Level_Physical = values[position++];
        e_EMX_Display_Relationships = values[position++];
        e_EMX_Display_Relationship_Name_Logical = values[position++];
        e_EMX_Display_Relationship_Name_Physical = values[position++];
        e_EMX_Display_Rolenames = values[position++];
        e_EMX_Display_Split_Relationship_Names = values[position++];
        e_EMX_Display_Child_To_Parent_Verb_Phrase = values[position++];
        e_EMX_Display_Parent_To_Child_Verb_Phrase = values[position++];
        e_EMX_Display_Cardinality_Logical = values[position++];
        e_EMX_Display_Cardinality_Physical = values[position++];
        e_EMX_Display_Datatype_Logical = values[position++];
        e_EMX_Display_Datatype_Physical = values[position++];
        e_EMX_Display_Domain_Logical = values[position++];
        e_EMX_Display_Domain_Physical = values[position++];
        e_EMX_Display_Attribute_Null_Option = values[position++];
        e_EMX_Display_Table_Column_Nulls = values[position++];
        e_EMX_Display_Subtype_Discriminator_Logical = values[position++];
        e_EMX_Display_Owner = values[position++];
        e_EMX_User_Formatted_Name = values[position++];
        e_EMX_User_Formatted_Physical_Name = values[position++];
        e_EMX_Show_Background = values[position++];
        e_EMX_Show_Callout = values[position++];
        e_EMX_Line_Orientation = values[position++];
        e_EMX_Display_Lines_On_Top = values[position++];
        e_EMX_Display_Views = values[position++];
        e_EMX_Display_View_Relationships = values[position++];
        e_EMX_Display_View_Column_Data_Type = values[position++];
        e_EMX_Display_View_Column_Null_Option = values[position++];
        e_EMX_Display_View_Column_Expressions = values[position++];
        e_EMX_Display_Ungenerated_Indexes = values[position++];
        e_EMX_Display_Ungenerated_Relationships = values[position++];
        e_EMX_Display_Ungenerated_Tables = values[position++];
        e_EMX_Display_Ungenerated_Views = values[position++];
        e_EMX_Display_Datatype_Using_Domain_Physical = values[position++];
        e_EMX_Show_Attributes_As_Grid = values[position++];
        e_EMX_Align_Grid_Color = values[position++];
        e_EMX_ER_Diagram_Fill_Color1 = values[position++];
        e_EMX_ER_Diagram_Fill_Color2 = values[position++];
        e_EMX_ER_Diagram_Fill_Gradient_Slope = values[position++];
        e_EMX_ER_Diagram_Fill_Gradient_Style = values[position++];
        e_EMX_ER_Diagram_Fill_Moniker = values[position++];
        e_EMX_ER_Diagram_Fill_Pattern_Style = values[position++];
        e_EMX_ER_Diagram_Fill_Style = values[position++];
        e_EMX_ER_Diagram_Fill_Transparency = values[position++];
        e_EMX_Logical_Physical_View_Mode = values[position++];
        // Reads index 232, the first of the shape and annotation reads that run to index 255.
        e_EMX_ER_Model_Shape_Groups = values[position++];
        e_EMX_ER_Model_Shape = values[position++];
        e_EMX_ER_Model_ShapeProps = values[position++];
        e_EMX_Shape_Groups = values[position++];
        e_EMX_Shape = values[position++];
        e_EMX_ShapeProps = values[position++];
        e_EMX_Shapes_Ref_Array = values[position++];
        e_EMX_Shapes_Ref = values[position++];
        e_EMX_Annotation_Groups = values[position++];
        e_EMX_Annotation = values[position++];
        e_EMX_AnnotationProps = values[position++];
        e_EMX_Child_Shape_Ref = values[position++];
        e_EMX_Parent_Shape_Ref = values[position++];
        e_EMX_Parent_Connector_Point = values[position++];
        e_EMX_Child_Connector_Point = values[position++];
        e_EMX_Model_Object_Ref = values[position++];
        e_EMX_Anchor_Point = values[position++];
        e_EMX_Anchor_Point_2 = values[position++];
        e_EMX_Relationship_Parent_To_Child_Offset = values[position++];
        e_EMX_Relationship_Child_To_Parent_Offset = values[position++];
        e_EMX_Relationship_Parent_To_Child_Point = values[position++];
        e_EMX_Relationship_Child_To_Parent_Point = values[position++];
        e_EMX_Is_Connector = values[position++];
        e_EMX_Fixed_Size_Point = values[position++];
        e_EMX_View_Groups = values[position++];
        e_EMX_View = values[position++];
        e_EMX_ViewProps = values[position++];
        e_EMX_Data_Source_Object_Groups = values[position++];
        e_EMX_Data_Source_Object = values[position++];
        e_EMX_Data_Source_ObjectProps = values[position++];
        e_EMX_Data_Source_DBMS_Type = values[position++];
        e_EMX_Data_Source_DBMS_Version = values[position++];
        e_EMX_Data_Source_Type = values[position++];
        e_EMX_Data_Source_Table_Groups = values[position++];
        e_EMX_Data_Source_Table = values[position++];
        e_EMX_Data_Source_TableProps = values[position++];
        e_EMX_Data_Source_Table_Schema_Name = values[position++];
        e_EMX_Data_Source_Column_Groups = values[position++];
        e_EMX_Data_Source_Column = values[position++];
        e_EMX_Data_Source_ColumnProps = values[position++];
        e_EMX_Data_Sources_Ref_Array = values[position++];
        e_EMX_Data_Sources_Ref = values[position++];
        e_EMX_Data_Source_Comment = values[position++];
        e_EMX_Oracle_Directory_Groups = values[position++];
        e_EMX_Oracle_Directory = values[position++];
        e_EMX_Oracle_DirectoryProps = values[position++];
        e_EMX_Dependent_Objects_Ref = values[position++];
        e_EMX_Path = values[position++];
        e_EMX_Oracle_Location_Groups = values[position++];
        e_EMX_Oracle_Location = values[position++];
        e_EMX_Oracle_LocationProps = values[position++];
        e_EMX_Oracle_Directory_Ref = values[position++];
        e_EMX_Oracle_Data_Storage_Type = values[position++];
        e_EMX_Data_Organization_Type = values[position++];
        e_EMX_Theme_Groups = values[position++];
        e_EMX_Theme = values[position++];
        e_EMX_ThemeProps = values[position++];
        e_EMX_Theme_Ref = values[position++];
        e_EMX_Cached_View_Groups = values[position++];
        e_EMX_Cached_View = values[position++];
        e_EMX_Cached_ViewProps = values[position++];
        e_EMX_View_Group_By = values[position++];
        e_EMX_View_Having = values[position++];
        e_EMX_View_Order_By = values[position++];
        e_EMX_View_Where = values[position++];
        e_EMX_View_User_Defined_SQL = values[position++];
        // Reads index 298, which is plain "SQL" in MDD_9. Short, generic values like this are
        // where a shifted read is easiest to miss when inspecting an instance.
        e_EMX_View_Generated_SQL = values[position++];
        e_EMX_Select_Type = values[position++];
        e_EMX_View_Expression = values[position++];
        e_EMX_Parent_Attribute_Ref = values[position++];
        e_EMX_Parent_Relationship_Ref = values[position++];
        e_EMX_Relationship_Groups = values[position++];
        e_EMX_Relationship = values[position++];
        e_EMX_RelationshipProps = values[position++];
        e_EMX_Cardinality = values[position++];
        e_EMX_Cardinality_Value = values[position++];
        e_EMX_Parent_Entity_Ref = values[position++];
        // Reads index 309, between the entity references at 308 and 310. With MDD_9,
        // e_EMX_Relationship_No_Nulls.equals(e_EMX_Null_Option) is true after construction.
        e_EMX_Relationship_No_Nulls = values[position++];
        e_EMX_Child_Entity_Ref = values[position++];
        e_EMX_Relationship_Sequence = values[position++];
        e_EMX_Alias_Name = values[position++];
        e_EMX_Stored_Procedure_Groups = values[position++];
        e_EMX_Stored_Procedure = values[position++];
        e_EMX_Stored_ProcedureProps = values[position++];
        e_EMX_Template_Code = values[position++];
        e_EMX_Trigger_Groups = values[position++];
        e_EMX_Trigger = values[position++];
        e_EMX_TriggerProps = values[position++];
        e_EMX_Trigger_Fire = values[position++];
        e_EMX_Trigger_Body = values[position++];
        e_EMX_Stored_Procedures = values[position++];
        e_EMX_Stored_Procedures_Array = values[position++];
        e_EMX_Synonym_Groups = values[position++];
        e_EMX_Synonym = values[position++];
        e_EMX_SynonymProps = values[position++];
        e_EMX_Remote_Object_Name = values[position++];
        e_EMX_Subtype_Symbol_Groups = values[position++];
        e_EMX_Subtype_Symbol = values[position++];
        e_EMX_Subtype_SymbolProps = values[position++];
        e_EMX_Subtype_Discriminator = values[position++];
        e_EMX_Relationships_Ref_Array = values[position++];
        e_EMX_Relationships_Ref = values[position++];
        e_EMX_Z_Order_List_Array = values[position++];
        e_EMX_Z_Order_List = values[position++];
        e_EMX_Mid_Point_Of_Relationship = values[position++];
        // Reads indices 337, 338 and 339: the bend point array, then a_NullValue, then the bend
        // point element. These three lines must stay together in this order to keep both the pair
        // and the NullValue entry aligned.
        e_EMX_Bend_Points_Array = values[position++];
        a_NullValue = values[position++];
        e_EMX_Bend_Points = values[position++];
        e_EMX_Relationship_Ref = values[position++];
        e_EMX_User_Controlled_Path = values[position++];
        e_EMX_Child_Side_Position = values[position++];
        e_EMX_Parent_Side_Position = values[position++];
        e_EMX_Key_Group_Ref = values[position++];
        e_EMX_Child_To_Parent_Verb_Phrase = values[position++];
        e_EMX_Parent_To_Child_Verb_Phrase = values[position++];
        e_EMX_Relationship_Parent_Update_Rule = values[position++];
        e_EMX_Relationship_Parent_Delete_Rule = values[position++];
        e_EMX_Relationship_Parent_Insert_Rule = values[position++];
        e_EMX_Relationship_Child_Update_Rule = values[position++];
        e_EMX_Relationship_Child_Delete_Rule = values[position++];
        e_EMX_Relationship_Child_Insert_Rule = values[position++];
        e_EMX_Logical_Lead_Attribute_Ref = values[position++];
        e_EMX_Physical_Lead_Attribute_Ref = values[position++];
        // Starts the style reads, which run to index 503: 149 consecutive reads. A stray line
        // anywhere in this block misaligns every read after it, including all the database group
        // fields beyond index 503.
        e_EMX_General_Fill_Color1 = values[position++];
        e_EMX_General_Fill_Color2 = values[position++];
        e_EMX_General_Fill_Transparency = values[position++];
        e_EMX_General_Outline_Style = values[position++];
        e_EMX_General_Outline_Color = values[position++];
        e_EMX_General_Outline_Width = values[position++];
        e_EMX_General_Font_Moniker = values[position++];
        e_EMX_General_Font_Name = values[position++];
        e_EMX_General_Font_Size = values[position++];
        e_EMX_General_Font_Color = values[position++];
        e_EMX_General_Is_Font_Bold = values[position++];
        e_EMX_General_Is_Font_Italic = values[position++];
        e_EMX_General_Font_Strikethrough = values[position++];
        e_EMX_General_Font_Underscore = values[position++];
        e_EMX_General_Line_Color = values[position++];
        e_EMX_General_Line_Width = values[position++];
        e_EMX_Entity_Fill_Color1 = values[position++];
        e_EMX_Entity_Fill_Color2 = values[position++];
        e_EMX_Entity_Fill_Transparency = values[position++];
        e_EMX_Entity_Outline_Style = values[position++];
        e_EMX_Entity_Outline_Color = values[position++];
        e_EMX_Entity_Outline_Width = values[position++];
        e_EMX_Entity_Font_Moniker = values[position++];
        e_EMX_Entity_Font_Name = values[position++];
        e_EMX_Entity_Font_Size = values[position++];
        e_EMX_Entity_Font_Color = values[position++];
        e_EMX_Entity_Is_Font_Bold = values[position++];
        e_EMX_Entity_Is_Font_Italic = values[position++];
        e_EMX_Entity_Font_Strikethrough = values[position++];
        e_EMX_Entity_Font_Underscore = values[position++];
        // Reads indices 385 to 390 in owned-attribute order. The foreign key reads from index 391
        // use a different property order, and each block must follow its own entries.
        e_EMX_Entity_Owned_Attribute_Font_Name = values[position++];
        e_EMX_Entity_Owned_Attribute_Font_Size = values[position++];
        e_EMX_Entity_Owned_Attribute_Is_Font_Bold = values[position++];
        e_EMX_Entity_Owned_Attribute_Is_Font_Italic = values[position++];
        e_EMX_Entity_Owned_Attribute_Font_Strikethrough = values[position++];
        e_EMX_Entity_Owned_Attribute_Font_Underscore = values[position++];
        e_EMX_Entity_FK_Attribute_Font_Name = values[position++];
        e_EMX_Entity_FK_Attribute_Font_Size = values[position++];
        e_EMX_Entity_FK_Attribute_Font_Strikethrough = values[position++];
        e_EMX_Entity_FK_Attribute_Font_Underscore = values[position++];
        e_EMX_Entity_FK_Attribute_Is_Font_Bold = values[position++];
        e_EMX_Entity_FK_Attribute_Is_Font_Italic = values[position++];
        e_EMX_Entity_Definition_Font_Name = values[position++];
        e_EMX_Entity_Definition_Font_Size = values[position++];
        e_EMX_Entity_Definition_Font_Strikethrough = values[position++];
        e_EMX_Entity_Definition_Font_Underscore = values[position++];
        e_EMX_Entity_Definition_Is_Font_Bold = values[position++];
        e_EMX_Entity_Definition_Is_Font_Italic = values[position++];
        e_EMX_Entity_Definition_Outline_Color = values[position++];
        e_EMX_Entity_Definition_Outline_Width = values[position++];
        e_EMX_Entity_Definition_Outline_Style = values[position++];
        e_EMX_Entity_Definition_Fill_Color1 = values[position++];
        e_EMX_Entity_Definition_Fill_Color2 = values[position++];
        e_EMX_Entity_Definition_Fill_Transparency = values[position++];
        e_EMX_Relationship_Line_Color = values[position++];
        e_EMX_Relationship_Line_Color_Inherited_From_Parent = values[position++];
        e_EMX_Relationship_Line_Width = values[position++];
        e_EMX_Relationship_Font_Moniker = values[position++];
        e_EMX_Relationship_Font_Name = values[position++];
        e_EMX_Relationship_Font_Size = values[position++];
        e_EMX_Relationship_Font_Color = values[position++];
        e_EMX_Relationship_Is_Font_Bold = values[position++];
        e_EMX_Relationship_Is_Font_Italic = values[position++];
        e_EMX_Relationship_Font_Strikethrough = values[position++];
        e_EMX_Relationship_Font_Underscore = values[position++];
        e_EMX_Subtype_Symbol_Fill_Color1 = values[position++];
        e_EMX_Subtype_Symbol_Fill_Color2 = values[position++];
        e_EMX_Subtype_Symbol_Fill_Transparency = values[position++];
        e_EMX_Subtype_Symbol_Line_Color = values[position++];
        e_EMX_Subtype_Symbol_Line_Color_Inherited_From_Parent = values[position++];
        e_EMX_Subtype_Symbol_Line_Width = values[position++];
        e_EMX_Subtype_Symbol_Font_Moniker = values[position++];
        e_EMX_Subtype_Symbol_Font_Name = values[position++];
        e_EMX_Subtype_Symbol_Font_Size = values[position++];
        e_EMX_Subtype_Symbol_Font_Color = values[position++];
        e_EMX_Subtype_Symbol_Is_Font_Bold = values[position++];
        e_EMX_Subtype_Symbol_Is_Font_Italic = values[position++];
        e_EMX_Subtype_Symbol_Font_Strikethrough = values[position++];
        e_EMX_Subtype_Symbol_Font_Underscore = values[position++];
        e_EMX_View_Fill_Color1 = values[position++];
        e_EMX_View_Fill_Color2 = values[position++];
        e_EMX_View_Fill_Transparency = values[position++];
        e_EMX_View_Outline_Style = values[position++];
        e_EMX_View_Outline_Color = values[position++];
        e_EMX_View_Outline_Width = values[position++];
        e_EMX_View_Font_Moniker = values[position++];
        e_EMX_View_Font_Name = values[position++];
        e_EMX_View_Font_Size = values[position++];
        e_EMX_View_Font_Color = values[position++];
        e_EMX_View_Is_Font_Bold = values[position++];
        e_EMX_View_Is_Font_Italic = values[position++];
        e_EMX_View_Font_Strikethrough = values[position++];
        e_EMX_View_Font_Underscore = values[position++];
        e_EMX_View_Owned_Attribute_Font_Name = values[position++];
        e_EMX_View_Owned_Attribute_Font_Size = values[position++];
        e_EMX_View_Owned_Attribute_Font_Strikethrough = values[position++];
        e_EMX_View_Owned_Attribute_Font_Underscore = values[position++];
        e_EMX_View_Owned_Attribute_Is_Font_Bold = values[position++];
        e_EMX_View_Owned_Attribute_Is_Font_Italic = values[position++];
        e_EMX_View_Definition_Font_Name = values[position++];
        e_EMX_View_Definition_Font_Size = values[position++];
        e_EMX_View_Definition_Font_Strikethrough = values[position++];
        e_EMX_View_Definition_Font_Underscore = values[position++];
        e_EMX_View_Definition_Is_Font_Bold = values[position++];
        e_EMX_View_Definition_Is_Font_Italic = values[position++];
        e_EMX_View_Definition_Outline_Width = values[position++];
        e_EMX_View_Definition_Outline_Color = values[position++];
        e_EMX_View_Definition_Outline_Style = values[position++];
        e_EMX_View_Definition_Fill_Color1 = values[position++];
        e_EMX_View_Definition_Fill_Color2 = values[position++];
        e_EMX_View_Definition_Fill_Transparency = values[position++];
        e_EMX_Cached_View_Fill_Color1 = values[position++];
        e_EMX_Cached_View_Fill_Color2 = values[position++];
        e_EMX_Cached_View_Fill_Transparency = values[position++];
        e_EMX_Cached_View_Outline_Style = values[position++];
        e_EMX_Cached_View_Outline_Color = values[position++];
        e_EMX_Cached_View_Outline_Width = values[position++];
        e_EMX_Cached_View_Font_Moniker = values[position++];
        e_EMX_Cached_View_Font_Name = values[position++];
        e_EMX_Cached_View_Font_Size = values[position++];
        e_EMX_Cached_View_Font_Color = values[position++];
        e_EMX_Cached_View_Is_Font_Bold = values[position++];
        e_EMX_Cached_View_Is_Font_Italic = values[position++];
        e_EMX_Cached_View_Font_Strikethrough = values[position++];
        e_EMX_Cached_View_Font_Underscore = values[position++];
        e_EMX_Cached_View_Definition_Outline_Width = values[position++];
        e_EMX_Cached_View_Definition_Outline_Color = values[position++];
        e_EMX_Cached_View_Definition_Outline_Style = values[position++];
        e_EMX_Cached_View_Definition_Fill_Color1 = values[position++];
        e_EMX_Cached_View_Definition_Fill_Color2 = values[position++];
        e_EMX_Cached_View_Definition_Fill_Transparency = values[position++];
        e_EMX_Annotation_Fill_Color1 = values[position++];
        e_EMX_Annotation_Fill_Color2 = values[position++];
        e_EMX_Annotation_Fill_Transparency = values[position++];
        e_EMX_Annotation_Outline_Style = values[position++];
        e_EMX_Annotation_Outline_Color = values[position++];
        e_EMX_Annotation_Outline_Width = values[position++];
        e_EMX_Annotation_Line_Color = values[position++];
        e_EMX_Annotation_Line_Width = values[position++];
        e_EMX_Annotation_Font_Moniker = values[position++];
        e_EMX_Annotation_Font_Name = values[position++];
        e_EMX_Annotation_Font_Size = values[position++];
        e_EMX_Annotation_Font_Color = values[position++];
        e_EMX_Annotation_Is_Font_Bold = values[position++];
        e_EMX_Annotation_Is_Font_Italic = values[position++];
        e_EMX_Annotation_Font_Strikethrough = values[position++];
        e_EMX_Annotation_Font_Underscore = values[position++];
        e_EMX_Annotation_Text_Horizontal_Alignment = values[position++];
        e_EMX_Annotation_Text_Vertical_Alignment = values[position++];
        // Reads index 504, the first entry after the style block, which stores a UDP_ name. It is
        // a useful alignment check after the long run of style reads.
        e_EMX_UDP_Instance_Groups = values[position++];
        e_EMX_UDP_Instance = values[position++];
        e_EMX_Compress_Values_Array = values[position++];
        // Reads index 507, "Compress_Values" in MDD_9. Here the array entry comes before the
        // element entry, the reverse of how the field names end.
        e_EMX_Compress = values[position++];
        e_EMX_Is_Column_Compressed = values[position++];
        e_EMX_Char_Case = values[position++];
        e_EMX_Upper_Case = values[position++];
        e_EMX_Format = values[position++];
        e_EMX_Display_Format_Groups = values[position++];
        e_EMX_Display_Format = values[position++];
        e_EMX_Display_FormatProps = values[position++];
        e_EMX_Hide_in_Logical = values[position++];
        e_EMX_Hide_in_Physical = values[position++];
        e_EMX_Many_To_Many_Transform_Groups = values[position++];
        e_EMX_Many_To_Many_Transform = values[position++];
        e_EMX_Many_To_Many_TransformProps = values[position++];
        e_EMX_MTM_Association_Table = values[position++];
        e_EMX_MTM_Relationship_1 = values[position++];
        e_EMX_MTM_Relationship_2 = values[position++];
        e_EMX_Scratch_MTM_ManyToMany_Relationship = values[position++];
        e_EMX_Many_To_Many_Relationship = values[position++];
        e_EMX_Target_of_Transform_Array = values[position++];
        e_EMX_Target_of_Transform = values[position++];
        e_EMX_Source_of_Transform_Array = values[position++];
        e_EMX_Source_of_Transform = values[position++];
        e_EMX_Source_View_Objects_Ref_Array = values[position++];
        e_EMX_Source_View_Objects_Ref = values[position++];
        e_EMX_Target_View_Objects_Ref_Array = values[position++];
        e_EMX_Target_View_Objects_Ref = values[position++];
        e_EMX_Oracle_Is_Public_Synonym = values[position++];
        e_EMX_Oracle_Tablespace_Groups = values[position++];
        e_EMX_Oracle_Tablespace = values[position++];
        e_EMX_Oracle_TablespaceProps = values[position++];
        e_EMX_Oracle_Regular_Storage_Ref = values[position++];
        e_EMX_Oracle_Physical_Storage_Groups = values[position++];
        e_EMX_Oracle_Physical_Storage = values[position++];
        e_EMX_Oracle_Physical_StorageProps = values[position++];
        e_EMX_Oracle_Tablespace_Ref = values[position++];
        e_EMX_Oracle_Tablespace_Usage_Type = values[position++];
        e_EMX_Discriminator_Attributes_Ref_Array = values[position++];
        e_EMX_Discriminator_Attributes_Ref = values[position++];
        e_EMX_Sequence_Groups = values[position++];
        e_EMX_Sequence = values[position++];
        e_EMX_SequenceProps = values[position++];
        e_EMX_Min_On = values[position++];
        e_EMX_Max_On = values[position++];
        e_EMX_Min_Val = values[position++];
        e_EMX_Max_Val = values[position++];
        e_EMX_Cache_Identity_Column_Values = values[position++];
        e_EMX_Cache_Capacity = values[position++];
        e_EMX_Cache_On = values[position++];
        e_EMX_Increment = values[position++];
        e_EMX_Initial = values[position++];
        e_EMX_Cycle_On = values[position++];
        e_EMX_Cycle_Options = values[position++];
        e_EMX_Model_Source_Groups = values[position++];
        e_EMX_Model_Source = values[position++];
        e_EMX_Model_SourceProps = values[position++];
        e_EMX_Source_Name = values[position++];
        e_EMX_Source_Model_Long_Id = values[position++];
        // Reads indices 564 to 567, two arrays followed by two elements. Pairing each array with
        // its element here would also require exchanging entries 565 and 566 in both lists.
        e_EMX_Source_ID_in_Object_Map_Array = values[position++];
        e_EMX_Target_ID_in_Object_Map_Array = values[position++];
        e_EMX_Source_ID_in_Object_Map = values[position++];
        e_EMX_Target_ID_in_Object_Map = values[position++];
        e_EMX_SQLServer_Database_Groups = values[position++];
        e_EMX_SQLServer_Database = values[position++];
        e_EMX_SQLServer_DatabaseProps = values[position++];
        e_EMX_SQLServer_Filegroup_Groups = values[position++];
        e_EMX_SQLServer_Filegroup = values[position++];
        e_EMX_SQLServer_FilegroupProps = values[position++];
        e_EMX_SQLServer_Filegroup_Ref = values[position++];
        e_EMX_Generated_Identity = values[position++];
        // Reads index 576, "Starting_Value" in MDD_9, the same text as the sequence read at index
        // 556. The two fields are distinct reads that happen to receive equal strings.
        e_EMX_Generated_Starting_Value = values[position++];
        e_EMX_Generated_Increment_By = values[position++];
        e_EMX_Generated_Is_Cycle_On = values[position++];
        e_EMX_Generated_Min_Value = values[position++];
        e_EMX_Generated_Max_Value = values[position++];
        // Reads index 581. With MDD_9 this field should equal "EM2:Model_Proxy_Object", a third
        // alignment check alongside indices 0 and 36.
        e_EM2_Model_Proxy_Object = values[position++];
        e_EM2_Model_Proxy_ObjectProps = values[position++];
        e_EM2_Proxied_Object_Id = values[position++];
        e_EM2_Name = values[position++];
        e_EM2_Long_Id = values[position++];
        // Reads indices 586 and 587, whose entries are equal. Swapping these two lines alone would
        // change no value with either list, so value checks cannot detect that swap.
        e_UDP_Schema_Groups = values[position++];
        e_EMX_Schema_Groups = values[position++];
        e_EMX_Schema = values[position++];
        e_EMX_SchemaProps = values[position++];
        e_EMX_Schema_Ref = values[position++];
        e_UDP_Teradata_Database_Groups = values[position++];
        e_EMX_Teradata_Database_Groups = values[position++];
        e_EMX_Teradata_Database = values[position++];
        e_EMX_Teradata_DatabaseProps = values[position++];
        e_EMX_Teradata_Database_Ref = values[position++];
        e_EMX_Teradata_Character_Set_Type = values[position++];
        e_EMX_Teradata_Partitioning_Expression = values[position++];
        e_EMX_Teradata_Row_Control = values[position++];
        e_EMX_Is_Primary_Index = values[position++];
        e_EMX_Collation_Name = values[position++];
        e_UDP_Hive_Database_Groups = values[position++];
        e_EMX_Hive_Database_Groups = values[position++];
        e_EMX_Hive_Database = values[position++];
        e_EMX_Hive_DatabaseProps = values[position++];
        e_EMX_Hive_Database_Ref = values[position++];
        e_EMX_History_List_Array = values[position++];
        e_EMX_History_List = values[position++];
        e_EMX_Modification_Time = values[position++];
        e_EMX_Modifier = values[position++];
        e_EMX_Status = values[position++];
        e_EMX_Note_Importance = values[position++];
        e_EMX_Entity_ADBL_Sort_Key_Column_Ref_Array = values[position++];
        e_EMX_Entity_ADBL_Sort_Key_Column_Ref = values[position++];
        e_EMX_Entity_RS_Dist_Key_Column_Ref_Array = values[position++];
        e_EMX_Entity_RS_Dist_Key_Column_Ref = values[position++];
        e_EMX_DB2_Database_Groups = values[position++];
        e_EMX_DB2_Database = values[position++];
        e_EMX_DB2_DatabaseProps = values[position++];
        e_EMX_DB2_Storage_Group_Ref = values[position++];
        e_EMX_Storage_Group_Groups = values[position++];
        e_EMX_Storage_Group = values[position++];
        e_EMX_Storage_GroupProps = values[position++];
        e_EMX_Oracle_Database_Groups = values[position++];
        e_EMX_Oracle_Database = values[position++];
        // Reads index 625, the last read, and leaves position at 626. That makes 626 the smallest
        // array length the constructor accepts.
        e_EMX_Oracle_DatabaseProps = values[position++];
    }

    /** Tag names in the order the constructor reads them. */
    public final static String MDD_9[] = {
        "ERwin",
            "FileVersion",
            "Format",
            "UDP:UDP_Definition_Groups",
            "Attribute_Groups",
            "Entity_Groups",
            "Default_Groups",
            "Domain_Groups",
            "Key_Group_Groups",
            "Model_Groups",
            "Relationship_Groups",
            "Subject_Area_Groups",
            "Validation_Rule_Groups",
            "Cached_View_Groups",
            "Stored_Procedure_Groups",
            "View_Groups",
            "Synonym_Groups",
            "Sequence_Groups",
            "Trigger_Groups",
            "Oracle_Directory_Groups",
            "Property_Type",
            "Property_TypeProps",
            "Definition",
            "Name",
            "Long_Id",
            "Data_Type",
            "tag_Is_Prefetch",
            "tag_Is_Locally_Defined",
            "tag_Is_Logical",
            "tag_Is_Physical",
            "tag_Udp_Data_Type",
            "tag_Udp_Default_Value",
            "tag_Udp_Owner_Type",
            "tag_Udp_Values_List",
            "tag_Order",
            "tag_Is_Scalar",
            "EMX:Model",
            "Model_Type",
            "Target_Server",
            "Target_Server_Version",
            "Target_Server_Minor_Version",
            "Name",
            "Long_Id",
            "Type",
            "Author",
            "DBMS_Major_Version",
            "DBMS_Minor_Version",
            "Target_Server_And_Version_Array",
            "Target_Server_And_Version",
            "Is_Dimensional",
            "Logical_Notation_Type",
            "Physical_Notation_Type",
            "Definition",
            "Note_List_Array",
            "Note_List",
            "Extended_Notes_Groups",
            "Extended_Notes",
            "Extended_NotesProps",
            "HandleNonPrintableChar",
            "Comment",
            "Text",
            "ModelEnvProps",
            "ModelProps",
            "Attribute",
            "id",
            "name",
            "Tool",
            "ReadOnly",
            "Derived",
            "AttributeProps",
            "Prohibit_Default_Constraint_Inheritance",
            "Prohibit_Check_Constraint_Inheritance",
            "Physical_Name",
            "Constraint_Name",
            "Is_Physical_Only",
            "Is_Logical_Only",
            "Null_Option_Type",
            "Is_Required",
            "System_Name",
            "Label",
            "Header",
            "Display_Format_String",
            "Display_Informat_Name",
            "Entity_Groups",
            "Entity",
            "EntityProps",
            "Initial_Row_Count",
            "Max_Rows",
            "Growth_By_Month",
            "Schema_Name",
            "Dimensional_Notation_Role_Type",
            "Dimensional_Notation_Update_Type",
            "Attributes_Order_Ref_Array",
            "Attributes_Order_Ref",
            "Physical_Columns_Order_Ref_Array",
            "Physical_Columns_Order_Ref",
            "Columns_Order_Ref_Array",
            "Columns_Order_Ref",
            "Physical_Order",
            "Column_Order",
            "index",
            "Attribute_Groups",
            "Key_Group_Groups",
            "Key_Group",
            "Key_GroupProps",
            "Key_Group_Type",
            "UDB_Percent_Free",
            "Do_Not_Generate",
            "Generate_As_Constraint",
            "Is_Unique",
            "Is_Clustered",
            "Key_Group_Members_Order_Ref_Array",
            "Key_Group_Members_Order_Ref",
            "Index_Members_Order_Ref_Array",
            "Index_Members_Order_Ref",
            "Key_Group_Member_Groups",
            "Key_Group_Member",
            "Key_Group_MemberProps",
            "Attribute_Ref",
            "Key_Group_Sort_Order",
            "DB2_Index_Member_Sort_Order",
            "Key_Group_Member_Order",
            "Index_Member_Order",
            "Parent_Key_Group_Member_Ref",
            "Proxy_Short_Id",
            "Domain_Groups",
            "Domain",
            "DomainProps",
            "Built_In_Id",
            "Physical_Data_Type",
            "Logical_Data_Type",
            "Parent_Domain_Ref",
            "Generate_As_User_Defined_Type",
            "Default_Groups",
            "Default",
            "DefaultProps",
            "Server_Value",
            "Generate_Using_Bind",
            "Is_Not_Server_Side",
            "Validation_Rule_Groups",
            "Validation_Rule",
            "Validation_RuleProps",
            "Validation_Rule_Min_Value",
            "Validation_Rule_Max_Value",
            "Invert_Expression",
            "Quote_Value",
            "Valid_Value_Groups",
            "Valid_Value",
            "Valid_ValueProps",
            "Value_Display_Name",
            "Object_Order",
            "Default_Constraint_Usage_Groups",
            "Default_Constraint_Usage",
            "Default_Constraint_UsageProps",
            "Default_Ref",
            "Check_Constraint_Usage_Groups",
            "Check_Constraint_Usage",
            "Check_Constraint_UsageProps",
            "Validation_Rule_Ref",
            "Parent_Check_Constraint_Usage_Ref",
            "Subject_Area_Groups",
            "Subject_Area",
            "Subject_AreaProps",
            "User_Attached_Objects_Ref",
            "User_Attached_Objects_Ref_Array",
            "Auto_Attached_Objects_Ref",
            "Auto_Attached_Objects_Ref_Array",
            "Referenced_Relationships_Ref_Array",
            "ER_Diagram_Groups",
            "ER_Diagram",
            "ER_DiagramProps",
            "Alignment_Grid_Spacing",
            "Max_View_Expression_Display_Length",
            "Max_Definition_Display_Length",
            "Show_Migrated_Attributes",
            "Display_DW_Icons",
            "Display_Shadow",
            "Shadow_Width",
            "Shadow_Height",
            "Selection_Grips_Color",
            "Display_FK_Designator_Logical",
            "Display_FK_Designator_Physical",
            "Display_PK_Designator_Logical",
            "Display_PK_Designator_Physical",
            "Display_AK_Logical",
            "Display_AK_Physical",
            "Display_Level_Logical",
            "Display_Level_Physical",
            "Display_Relationships",
            "Display_Relationship_Name_Logical",
            "Display_Relationship_Name_Physical",
            "Display_Rolenames",
            "Display_Split_Relationship_Names",
            "Display_Child_To_Parent_Verb_Phrase",
            "Display_Parent_To_Child_Verb_Phrase",
            "Display_Cardinality_Logical",
            "Display_Cardinality_Physical",
            "Display_Datatype_Logical",
            "Display_Datatype_Physical",
            "Display_Domain_Logical",
            "Display_Domain_Physical",
            "Display_Attribute_Null_Option",
            "Display_Table_Column_Nulls",
            "Display_Subtype_Discriminator_Logical",
            "Display_Owner",
            "User_Formatted_Name",
            "User_Formatted_Physical_Name",
            "Show_Background",
            "Show_Callout",
            "Line_Orientation",
            "Display_Lines_On_Top",
            "Display_Views",
            "Display_View_Relationships",
            "Display_View_Column_Data_Type",
            "Display_View_Column_Null_Option",
            "Display_View_Column_Expressions",
            "Display_Ungenerated_Indexes",
            "Display_Ungenerated_Relationships",
            "Display_Ungenerated_Tables",
            "Display_Ungenerated_Views",
            "Display_Datatype_Using_Domain_Physical",
            "Show_Attributes_As_Grid",
            "Align_Grid_Color",
            "ER_Diagram_Fill_Color1",
            "ER_Diagram_Fill_Color2",
            "ER_Diagram_Fill_Gradient_Slope",
            "ER_Diagram_Fill_Gradient_Style",
            "ER_Diagram_Fill_Moniker",
            "ER_Diagram_Fill_Pattern_Style",
            "ER_Diagram_Fill_Style",
            "ER_Diagram_Fill_Transparency",
            "Logical_Physical_View_Mode",
            "ER_Model_Shape_Groups",
            "ER_Model_Shape",
            "ER_Model_ShapeProps",
            "Shape_Groups",
            "Shape",
            "ShapeProps",
            "Shapes_Ref_Array",
            "Shapes_Ref",
            "Annotation_Groups",
            "Annotation",
            "AnnotationProps",
            "Child_Shape_Ref",
            "Parent_Shape_Ref",
            "Parent_Connector_Point",
            "Child_Connector_Point",
            "Model_Object_Ref",
            "Anchor_Point",
            "Anchor_Point_2",
            "Relationship_Parent_To_Child_Offset",
            "Relationship_Child_To_Parent_Offset",
            "Relationship_Parent_To_Child_Point",
            "Relationship_Child_To_Parent_Point",
            "Is_Connector",
            "Fixed_Size_Point",
            "View_Groups",
            "View",
            "ViewProps",
            "Data_Source_Object_Groups",
            "Data_Source_Object",
            "Data_Source_ObjectProps",
            "Data_Source_DBMS_Type",
            "Data_Source_DBMS_Version",
            "Data_Source_Type",
            "Data_Source_Table_Groups",
            "Data_Source_Table",
            "Data_Source_TableProps",
            "Schema_Name",
            "Data_Source_Column_Groups",
            "Data_Source_Column",
            "Data_Source_ColumnProps",
            "Data_Sources_Ref_Array",
            "Data_Sources_Ref",
            "Data_Source_Comment",
            "Oracle_Directory_Groups",
            "Oracle_Directory",
            "Oracle_DirectoryProps",
            "Dependent_Objects_Ref",
            "Path",
            "Oracle_Location_Groups",
            "Oracle_Location",
            "Oracle_LocationProps",
            "Oracle_Directory_Ref",
            "Oracle_Data_Storage_Type",
            "Data_Organization_Type",
            "Theme_Groups",
            "Theme",
            "ThemeProps",
            "Theme_Ref",
            "Cached_View_Groups",
            "Cached_View",
            "Cached_ViewProps",
            "Group_By_Clause",
            "Having_Clause",
            "Order_By_Clause",
            "Where_Clause",
            "User_Defined_SQL",
            "SQL",
            "Select_Type",
            "View_Expression",
            "Parent_Attribute_Ref",
            "Parent_Relationship_Ref",
            "Relationship_Groups",
            "Relationship",
            "RelationshipProps",
            "Cardinality",
            "Cardinality_Value",
            "Parent_Entity_Ref",
            "Null_Option_Type",
            "Child_Entity_Ref",
            "Relationship_Sequence",
            "Alias_Name",
            "Stored_Procedure_Groups",
            "Stored_Procedure",
            "Stored_ProcedureProps",
            "Template_Code",
            "Trigger_Groups",
            "Trigger",
            "TriggerProps",
            "Trigger_Fire_Type",
            "Trigger_Body",
            "Stored_Procedures_Ref",
            "Stored_Procedures_Ref_Array",
            "Synonym_Groups",
            "Synonym",
            "SynonymProps",
            "Remote_Object_Name",
            "Subtype_Symbol_Groups",
            "Subtype_Symbol",
            "Subtype_SymbolProps",
            "Subtype_Discriminator_Ref",
            "Relationships_Ref_Array",
            "Relationships_Ref",
            "Z_Order_Ref_Array",
            "Z_Order_Ref",
            "Mid_Point_Of_Relationship_Point",
            "Bend_Points_Array",
            "NullValue",
            "Bend_Points",
            "Relationship_Ref",
            "Is_User_Controlled_Path",
            "Child_Connection_Position",
            "Parent_Connection_Position",
            "Key_Group_Ref",
            "Child_To_Parent_Verb_Phrase",
            "Parent_To_Child_Verb_Phrase",
            "Parent_Update_Rule",
            "Parent_Delete_Rule",
            "Parent_Insert_Rule",
            "Child_Update_Rule",
            "Child_Delete_Rule",
            "Child_Insert_Rule",
            "Logical_Lead_Attribute_Ref",
            "Physical_Lead_Attribute_Ref",
            "General_Fill_Color1",
            "General_Fill_Color2",
            "General_Fill_Transparency",
            "General_Outline_Style",
            "General_Outline_Color",
            "General_Outline_Width",
            "General_Font_Moniker",
            "General_Font_Name",
            "General_Font_Size",
            "General_Font_Color",
            "General_Is_Font_Bold",
            "General_Is_Font_Italic",
            "General_Font_Strikethrough",
            "General_Font_Underscore",
            "General_Line_Color",
            "General_Line_Width",
            "Entity_Fill_Color1",
            "Entity_Fill_Color2",
            "Entity_Fill_Transparency",
            "Entity_Outline_Style",
            "Entity_Outline_Color",
            "Entity_Outline_Width",
            "Entity_Font_Moniker",
            "Entity_Font_Name",
            "Entity_Font_Size",
            "Entity_Font_Color",
            "Entity_Is_Font_Bold",
            "Entity_Is_Font_Italic",
            "Entity_Font_Strikethrough",
            "Entity_Font_Underscore",
            "Entity_Owned_Attribute_Font_Name",
            "Entity_Owned_Attribute_Font_Size",
            "Entity_Owned_Attribute_Is_Font_Bold",
            "Entity_Owned_Attribute_Is_Font_Italic",
            "Entity_Owned_Attribute_Font_Strikethrough",
            "Entity_Owned_Attribute_Font_Underscore",
            "Entity_FK_Attribute_Font_Name",
            "Entity_FK_Attribute_Font_Size",
            "Entity_FK_Attribute_Font_Strikethrough",
            "Entity_FK_Attribute_Font_Underscore",
            "Entity_FK_Attribute_Is_Font_Bold",
            "Entity_FK_Attribute_Is_Font_Italic",
            "Entity_Definition_Font_Name",
            "Entity_Definition_Font_Size",
            "Entity_Definition_Font_Strikethrough",
            "Entity_Definition_Font_Underscore",
            "Entity_Definition_Is_Font_Bold",
            "Entity_Definition_Is_Font_Italic",
            "Entity_Definition_Outline_Color",
            "Entity_Definition_Outline_Width",
            "Entity_Definition_Outline_Style",
            "Entity_Definition_Fill_Color1",
            "Entity_Definition_Fill_Color2",
            "Entity_Definition_Fill_Transparency",
            "Relationship_Line_Color",
            "Relationship_Line_Color_Inherited_From_Parent",
            "Relationship_Line_Width",
            "Relationship_Font_Moniker",
            "Relationship_Font_Name",
            "Relationship_Font_Size",
            "Relationship_Font_Color",
            "Relationship_Is_Font_Bold",
            "Relationship_Is_Font_Italic",
            "Relationship_Font_Strikethrough",
            "Relationship_Font_Underscore",
            "Subtype_Symbol_Fill_Color1",
            "Subtype_Symbol_Fill_Color2",
            "Subtype_Symbol_Fill_Transparency",
            "Subtype_Symbol_Line_Color",
            "Subtype_Symbol_Line_Color_Inherited_From_Parent",
            "Subtype_Symbol_Line_Width",
            "Subtype_Symbol_Font_Moniker",
            "Subtype_Symbol_Font_Name",
            "Subtype_Symbol_Font_Size",
            "Subtype_Symbol_Font_Color",
            "Subtype_Symbol_Is_Font_Bold",
            "Subtype_Symbol_Is_Font_Italic",
            "Subtype_Symbol_Font_Strikethrough",
            "Subtype_Symbol_Font_Underscore",
            "View_Fill_Color1",
            "View_Fill_Color2",
            "View_Fill_Transparency",
            "View_Outline_Style",
            "View_Outline_Color",
            "View_Outline_Width",
            "View_Font_Moniker",
            "View_Font_Name",
            "View_Font_Size",
            "View_Font_Color",
            "View_Is_Font_Bold",
            "View_Is_Font_Italic",
            "View_Font_Strikethrough",
            "View_Font_Underscore",
            "View_Owned_Attribute_Font_Name",
            "View_Owned_Attribute_Font_Size",
            "View_Owned_Attribute_Font_Strikethrough",
            "View_Owned_Attribute_Font_Underscore",
            "View_Owned_Attribute_Is_Font_Bold",
            "View_Owned_Attribute_Is_Font_Italic",
            "View_Definition_Font_Name",
            "View_Definition_Font_Size",
            "View_Definition_Font_Strikethrough",
            "View_Definition_Font_Underscore",
            "View_Definition_Is_Font_Bold",
            "View_Definition_Is_Font_Italic",
            "View_Definition_Outline_Width",
            "View_Definition_Outline_Color",
            "View_Definition_Outline_Style",
            "View_Definition_Fill_Color1",
            "View_Definition_Fill_Color2",
            "View_Definition_Fill_Transparency",
            "Cached_View_Fill_Color1",
            "Cached_View_Fill_Color2",
            "Cached_View_Fill_Transparency",
            "Cached_View_Outline_Style",
            "Cached_View_Outline_Color",
            "Cached_View_Outline_Width",
            "Cached_View_Font_Moniker",
            "Cached_View_Font_Name",
            "Cached_View_Font_Size",
            "Cached_View_Font_Color",
            "Cached_View_Is_Font_Bold",
            "Cached_View_Is_Font_Italic",
            "Cached_View_Font_Strikethrough",
            "Cached_View_Font_Underscore",
            "Cached_View_Definition_Outline_Width",
            "Cached_View_Definition_Outline_Color",
            "Cached_View_Definition_Outline_Style",
            "Cached_View_Definition_Fill_Color1",
            "Cached_View_Definition_Fill_Color2",
            "Cached_View_Definition_Fill_Transparency",
            "Annotation_Fill_Color1",
            "Annotation_Fill_Color2",
            "Annotation_Fill_Transparency",
            "Annotation_Outline_Style",
            "Annotation_Outline_Color",
            "Annotation_Outline_Width",
            "Annotation_Line_Color",
            "Annotation_Line_Width",
            "Annotation_Font_Moniker",
            "Annotation_Font_Name",
            "Annotation_Font_Size",
            "Annotation_Font_Color",
            "Annotation_Is_Font_Bold",
            "Annotation_Is_Font_Italic",
            "Annotation_Font_Strikethrough",
            "Annotation_Font_Underscore",
            "Annotation_Text_Horizontal_Alignment",
            "Annotation_Text_Vertical_Alignment",
            "UDP_Instance_Groups",
            "UDP_Instance",
            "Compress_Values_Array",
            "Compress_Values",
            "Is_Column_Compressed",
            "Character_Case_Type",
            "Store_In_Uppercase",
            "Display_Format_Ref",
            "Display_Format_Groups",
            "Display_Format",
            "Display_FormatProps",
            "Hide_In_Logical",
            "Hide_In_Physical",
            "Many_To_Many_Transform_Groups",
            "Many_To_Many_Transform",
            "Many_To_Many_TransformProps",
            "Many_To_Many_Association_Table_Ref",
            "Relationship_1_Ref",
            "Relationship_2_Ref",
            "Scratch_Many_To_Many_Relationship_Ref",
            "Many_To_Many_Relationship_Ref",
            "Target_Of_Transforms_Ref_Array",
            "Target_Of_Transforms_Ref",
            "Source_Of_Transforms_Ref_Array",
            "Source_Of_Transforms_Ref",
            "Source_View_Objects_Ref_Array",
            "Source_View_Objects_Ref",
            "Target_View_Objects_Ref_Array",
            "Target_View_Objects_Ref",
            "Oracle_Is_Public_Synonym",
            "Oracle_Tablespace_Groups",
            "Oracle_Tablespace",
            "Oracle_TablespaceProps",
            "Oracle_Regular_Storage_Ref",
            "Oracle_Physical_Storage_Groups",
            "Oracle_Physical_Storage",
            "Oracle_Physical_StorageProps",
            "Oracle_Tablespace_Ref",
            "Oracle_Tablespace_Usage_Type",
            "Discriminator_Attributes_Ref_Array",
            "Discriminator_Attributes_Ref",
            "Sequence_Groups",
            "Sequence",
            "SequenceProps",
            "Is_Min",
            "Is_Max",
            "Min_Value",
            "Max_Value",
            "Cache_Identity_Column_Values",
            "Cache_Capacity",
            "Is_Cache_On",
            "Increment_By",
            "Starting_Value",
            "Is_Cycle_On",
            "Cycle_Options",
            "Model_Source_Groups",
            "Model_Source",
            "Model_SourceProps",
            "Source_Name",
            "Source_Model_Long_Id",
            "Object_Map_Source_Long_Ids_Array",
            "Object_Map_Target_Long_Ids_Array",
            "Object_Map_Source_Long_Ids",
            "Object_Map_Target_Long_Ids",
            "SQLServer_Database_Groups",
            "SQLServer_Database",
            "SQLServer_DatabaseProps",
            "SQLServer_Filegroup_Groups",
            "SQLServer_Filegroup",
            "SQLServer_FilegroupProps",
            "SQLServer_Filegroup_Ref",
            "Is_Identity_Column",
            "Starting_Value",
            "Increment_By",
            "Is_Cycle_On",
            "Min_Value",
            "Max_Value",
            "EM2:Model_Proxy_Object",
            "Model_Proxy_ObjectProps",
            "Proxied_Object_Id",
            "Name",
            "Long_Id",
            "Schema_Groups",
            "Schema_Groups",
            "Schema",
            "SchemaProps",
            "Schema_Ref",
            "Teradata_Database_Groups",
            "Teradata_Database_Groups",
            "Teradata_Database",
            "Teradata_DatabaseProps",
            "Teradata_Database_Ref",
            "Teradata_Character_Set_Type",
            "Teradata_Partitioning_Expression",
            "Teradata_Row_Control",
            "Is_Primary_Index",
            "Collation_Name",
            "Hive_Database_Groups",
            "Hive_Database_Groups",
            "Hive_Database",
            "Hive_DatabaseProps",
            "Hive_Database_Ref",
            "History_List_Array",
            "History_List",
            "Modification_Time",
            "Modifier",
            "Status",
            "Note_Importance",
            "ADBL_Sort_Key_Column_Ref_Array",
            "ADBL_Sort_Key_Column_Ref",
            "RS_Dist_Key_Column_Ref_Array",
            "RS_Dist_Key_Column_Ref",
            "DB2_Database_Groups",
            "DB2_Database",
            "DB2_DatabaseProps",
            "DB2_Storage_Group_Ref",
            "Storage_Group_Groups",
            "Storage_Group",
            "Storage_GroupProps",
            "Oracle_Database_Groups",
            "Oracle_Database",
            "Oracle_DatabaseProps"
    };

    
    /**
     * Second tag list for the constructor. The constructor reads it in the same field order as
     * MDD_9, so each entry must sit at the index of the field it names. Its first entry is the
     * lower-case root spelling, so an instance built from it differs from an MDD_9 instance in the
     * first field. final fixes only the array reference; an entry can still be reassigned. Because
     * the constructor copies entries when it runs, later writes do not reach existing instances.
     * An index added to one list needs the same index in the other.
     */
    public static final String MDD_9_7[] = {
    "erwin",
    "FileVersion",
    "Format",
    "UDP:UDP_Definition_Groups",
    "Attribute_Groups",
    "Entity_Groups",
    "Default_Groups",
    "Domain_Groups",
    "Key_Group_Groups",
    "Model_Groups",
    "Relationship_Groups",
    "Subject_Area_Groups",
    "Validation_Rule_Groups",
    "Cached_View_Groups",
    "Stored_Procedure_Groups",
    "View_Groups",
    "Synonym_Groups",
    "Sequence_Groups",
    "Trigger_Groups",
    "Oracle_Directory_Groups",
    "Property_Type",
    "Property_TypeProps",
    "Definition",
    "Name",
    "Long_Id",
    "Data_Type",
    "tag_Is_Prefetch",
    "tag_Is_Locally_Defined",
    "tag_Is_Logical",
    "tag_Is_Physical",
    "tag_Udp_Data_Type",
    "tag_Udp_Default_Value",
    "tag_Udp_Owner_Type",
    "tag_Udp_Values_List",
    "tag_Order",
    "tag_Is_Scalar",
    "EMX:Model",
    "Model_Type",
    "Target_Server",
    "Target_Server_Version",
    "Target_Server_Minor_Version",
    "Name",
    "Long_Id",
    "Type",
    "Author",
    "DBMS_Major_Version",
    "DBMS_Minor_Version",
    "Target_Server_And_Version_Array",
    "Target_Server_And_Version",
    "Is_Dimensional",
    "Logical_Notation_Type",
    "Physical_Notation_Type",
    "Definition",
    "Note_List_Array",
    "Note_List",
    "Extended_Notes_Groups",
    "Extended_Notes",
    "Extended_NotesProps",
    "HandleNonPrintableChar",
    "Comment",
    "Text",
    "ModelEnvProps",
    "ModelProps",
    "Attribute",
    "id",
    "name",
    "Tool",
    "ReadOnly",
    "Derived",
    "AttributeProps",
    "Prohibit_Default_Constraint_Inheritance",
    "Prohibit_Check_Constraint_Inheritance",
    "Physical_Name",
    "Constraint_Name",
    "Is_Physical_Only",
    "Is_Logical_Only",
    "Null_Option_Type",
    "Is_Required",
    "System_Name",
    "Label",
    "Header",
    "Display_Format_String",
    "Display_Informat_Name",
    "Entity_Groups",
    "Entity",
    "EntityProps",
    "Initial_Row_Count",
    "Max_Rows",
    "Growth_By_Month",
    "Schema_Name",
    "Dimensional_Notation_Role_Type",
    "Dimensional_Notation_Update_Type",
    "Attributes_Order_Ref_Array",
    "Attributes_Order_Ref",
    "Physical_Columns_Order_Ref_Array",
    "Physical_Columns_Order_Ref",
    "Columns_Order_Ref_Array",
    "Columns_Order_Ref",
    "Physical_Order",
    "Column_Order",
    "index",
    "Attribute_Groups",
    "Key_Group_Groups",
    "Key_Group",
    "Key_GroupProps",
    "Key_Group_Type",
    "UDB_Percent_Free",
    "Do_Not_Generate",
    "Generate_As_Constraint",
    "Is_Unique",
    "Is_Clustered",
    "Key_Group_Members_Order_Ref_Array",
    "Key_Group_Members_Order_Ref",
    "Index_Members_Order_Ref_Array",
    "Index_Members_Order_Ref",
    "Key_Group_Member_Groups",
    "Key_Group_Member",
    "Key_Group_MemberProps",
    "Attribute_Ref",
    "Key_Group_Sort_Order",
    "DB2_Index_Member_Sort_Order",
    "Key_Group_Member_Order",
    "Index_Member_Order",
    "Parent_Key_Group_Member_Ref",
    "Proxy_Short_Id",
    "Domain_Groups",
    "Domain",
    "DomainProps",
    "Built_In_Id",
    "Physical_Data_Type",
    "Logical_Data_Type",
    "Parent_Domain_Ref",
    "Generate_As_User_Defined_Type",
    "Default_Groups",
    "Default",
    "DefaultProps",
    "Server_Value",
    "Generate_Using_Bind",
    "Is_Not_Server_Side",
    "Validation_Rule_Groups",
    "Validation_Rule",
    "Validation_RuleProps",
    "Validation_Rule_Min_Value",
    "Validation_Rule_Max_Value",
    "Invert_Expression",
    "Quote_Value",
    "Valid_Value_Groups",
    "Valid_Value",
    "Valid_ValueProps",
    "Value_Display_Name",
    "Object_Order",
    "Default_Constraint_Usage_Groups",
    "Default_Constraint_Usage",
    "Default_Constraint_UsageProps",
    "Default_Ref",
    "Check_Constraint_Usage_Groups",
    "Check_Constraint_Usage",
    "Check_Constraint_UsageProps",
    "Validation_Rule_Ref",
    "Parent_Check_Constraint_Usage_Ref",
    "Subject_Area_Groups",
    "Subject_Area",
    "Subject_AreaProps",
    "User_Attached_Objects_Ref",
    "User_Attached_Objects_Ref_Array",
    "Auto_Attached_Objects_Ref",
    "Auto_Attached_Objects_Ref_Array",
    "Referenced_Relationships_Ref_Array",
    "ER_Diagram_Groups",
    "ER_Diagram",
    "ER_DiagramProps",
    "Alignment_Grid_Spacing",
    "Max_View_Expression_Display_Length",
    "Max_Definition_Display_Length",
    "Show_Migrated_Attributes",
    "Display_DW_Icons",
    "Display_Shadow",
    "Shadow_Width",
    "Shadow_Height",
    "Selection_Grips_Color",
    "Display_FK_Designator_Logical",
    "Display_FK_Designator_Physical",
    "Display_PK_Designator_Logical",
    "Display_PK_Designator_Physical",
    "Display_AK_Logical",
    "Display_AK_Physical",
    "Display_Level_Logical",
    "Display_Level_Physical",
    "Display_Relationships",
    "Display_Relationship_Name_Logical",
    "Display_Relationship_Name_Physical",
    "Display_Rolenames",
    "Display_Split_Relationship_Names",
    "Display_Child_To_Parent_Verb_Phrase",
    "Display_Parent_To_Child_Verb_Phrase",
    "Display_Cardinality_Logical",
    "Display_Cardinality_Physical",
    "Display_Datatype_Logical",
    "Display_Datatype_Physical",
    "Display_Domain_Logical",
    "Display_Domain_Physical",
    "Display_Attribute_Null_Option",
    "Display_Table_Column_Nulls",
    "Display_Subtype_Discriminator_Logical",
    "Display_Owner",
    "User_Formatted_Name",
    "User_Formatted_Physical_Name",
    "Show_Background",
    "Show_Callout",
    "Line_Orientation",
    "Display_Lines_On_Top",
    "Display_Views",
    "Display_View_Relationships",
    "Display_View_Column_Data_Type",
    "Display_View_Column_Null_Option",
    "Display_View_Column_Expressions",
    "Display_Ungenerated_Indexes",
    "Display_Ungenerated_Relationships",
    "Display_Ungenerated_Tables",
    "Display_Ungenerated_Views",
    "Display_Datatype_Using_Domain_Physical",
    "Show_Attributes_As_Grid",
    "Align_Grid_Color",
    "ER_Diagram_Fill_Color1",
    "ER_Diagram_Fill_Color2",
    "ER_Diagram_Fill_Gradient_Slope",
    "ER_Diagram_Fill_Gradient_Style",
    "ER_Diagram_Fill_Moniker",
    "ER_Diagram_Fill_Pattern_Style",
    "ER_Diagram_Fill_Style",
    "ER_Diagram_Fill_Transparency",
    "Logical_Physical_View_Mode",
    "ER_Model_Shape_Groups",
    "ER_Model_Shape",
    "ER_Model_ShapeProps",
    "Shape_Groups",
    "Shape",
    "ShapeProps",
    "Shapes_Ref_Array",
    "Shapes_Ref",
    "Annotation_Groups",
    "Annotation",
    "AnnotationProps",
    "Child_Shape_Ref",
    "Parent_Shape_Ref",
    "Parent_Connector_Point",
    "Child_Connector_Point",
    "Model_Object_Ref",
    "Anchor_Point",
    "Anchor_Point_2",
    "Relationship_Parent_To_Child_Offset",
    "Relationship_Child_To_Parent_Offset",
    "Relationship_Parent_To_Child_Point",
    "Relationship_Child_To_Parent_Point",
    "Is_Connector",
    "Fixed_Size_Point",
    "View_Groups",
    "View",
    "ViewProps",
    "Data_Source_Object_Groups",
    "Data_Source_Object",
    "Data_Source_ObjectProps",
    "Data_Source_DBMS_Type",
    "Data_Source_DBMS_Version",
    "Data_Source_Type",
    "Data_Source_Table_Groups",
    "Data_Source_Table",
    "Data_Source_TableProps",
    "Schema_Name",
    "Data_Source_Column_Groups",
    "Data_Source_Column",
    "Data_Source_ColumnProps",
    "Data_Sources_Ref_Array",
    "Data_Sources_Ref",
    "Data_Source_Comment",
    "Oracle_Directory_Groups",
    "Oracle_Directory",
    "Oracle_DirectoryProps",
    "Dependent_Objects_Ref",
    "Path",
    "Oracle_Location_Groups",
    "Oracle_Location",
    "Oracle_LocationProps",
    "Oracle_Directory_Ref",
    "Oracle_Data_Storage_Type",
    "Data_Organization_Type",
    "Theme_Groups",
    "Theme",
    "ThemeProps",
    "Theme_Ref",
    "Cached_View_Groups",
    "Cached_View",
    "Cached_ViewProps",
    "Group_By_Clause",
    "Having_Clause",
    "Order_By_Clause",
    "Where_Clause",
    "User_Defined_SQL",
    "SQL",
    "Select_Type",
    "View_Expression",
    "Parent_Attribute_Ref",
    "Parent_Relationship_Ref",
    "Relationship_Groups",
    "Relationship",
    "RelationshipProps",
    "Cardinality",
    "Cardinality_Value",
    "Parent_Entity_Ref",
    "Null_Option_Type",
    "Child_Entity_Ref",
    "Relationship_Sequence",
    "Alias_Name",
    "Stored_Procedure_Groups",
    "Stored_Procedure",
    "Stored_ProcedureProps",
    "Template_Code",
    "Trigger_Groups",
    "Trigger",
    "TriggerProps",
    "Trigger_Fire_Type",
    "Trigger_Body",
    "Stored_Procedures_Ref",
    "Stored_Procedures_Ref_Array",
    "Synonym_Groups",
    "Synonym",
    "SynonymProps",
    "Remote_Object_Name",
    "Subtype_Symbol_Groups",
    "Subtype_Symbol",
    "Subtype_SymbolProps",
    "Subtype_Discriminator_Ref",
    "Relationships_Ref_Array",
    "Relationships_Ref",
    "Z_Order_Ref_Array",
    "Z_Order_Ref",
    "Mid_Point_Of_Relationship_Point",
    "Bend_Points_Array",
    "NullValue",
    "Bend_Points",
    "Relationship_Ref",
    "Is_User_Controlled_Path",
    "Child_Connection_Position",
    "Parent_Connection_Position",
    "Key_Group_Ref",
    "Child_To_Parent_Verb_Phrase",
    "Parent_To_Child_Verb_Phrase",
    "Parent_Update_Rule",
    "Parent_Delete_Rule",
    "Parent_Insert_Rule",
    "Child_Update_Rule",
    "Child_Delete_Rule",
    "Child_Insert_Rule",
    "Logical_Lead_Attribute_Ref",
    "Physical_Lead_Attribute_Ref",
    "General_Fill_Color1",
    "General_Fill_Color2",
    "General_Fill_Transparency",
    "General_Outline_Style",
    "General_Outline_Color",
    "General_Outline_Width",
    "General_Font_Moniker",
    "General_Font_Name",
    "General_Font_Size",
    "General_Font_Color",
    "General_Is_Font_Bold",
    "General_Is_Font_Italic",
    "General_Font_Strikethrough",
    "General_Font_Underscore",
    "General_Line_Color",
    "General_Line_Width",
    "Entity_Fill_Color1",
    "Entity_Fill_Color2",
    "Entity_Fill_Transparency",
    "Entity_Outline_Style",
    "Entity_Outline_Color",
    "Entity_Outline_Width",
    "Entity_Font_Moniker",
    "Entity_Font_Name",
    "Entity_Font_Size",
    "Entity_Font_Color",
    "Entity_Is_Font_Bold",
    "Entity_Is_Font_Italic",
    "Entity_Font_Strikethrough",
    "Entity_Font_Underscore",
    "Entity_Owned_Attribute_Font_Name",
    "Entity_Owned_Attribute_Font_Size",
    "Entity_Owned_Attribute_Is_Font_Bold",
    "Entity_Owned_Attribute_Is_Font_Italic",
    "Entity_Owned_Attribute_Font_Strikethrough",
    "Entity_Owned_Attribute_Font_Underscore",
    "Entity_FK_Attribute_Font_Name",
    "Entity_FK_Attribute_Font_Size",
    "Entity_FK_Attribute_Font_Strikethrough",
    "Entity_FK_Attribute_Font_Underscore",
    "Entity_FK_Attribute_Is_Font_Bold",
    "Entity_FK_Attribute_Is_Font_Italic",
    "Entity_Definition_Font_Name",
    "Entity_Definition_Font_Size",
    "Entity_Definition_Font_Strikethrough",
    "Entity_Definition_Font_Underscore",
    "Entity_Definition_Is_Font_Bold",
    "Entity_Definition_Is_Font_Italic",
    "Entity_Definition_Outline_Color",
    "Entity_Definition_Outline_Width",
    "Entity_Definition_Outline_Style",
    "Entity_Definition_Fill_Color1",
    "Entity_Definition_Fill_Color2",
    "Entity_Definition_Fill_Transparency",
    "Relationship_Line_Color",
    "Relationship_Line_Color_Inherited_From_Parent",
    "Relationship_Line_Width",
    "Relationship_Font_Moniker",
    "Relationship_Font_Name",
    "Relationship_Font_Size",
    "Relationship_Font_Color",
    "Relationship_Is_Font_Bold",
    "Relationship_Is_Font_Italic",
    "Relationship_Font_Strikethrough",
    "Relationship_Font_Underscore",
    "Subtype_Symbol_Fill_Color1",
    "Subtype_Symbol_Fill_Color2",
    "Subtype_Symbol_Fill_Transparency",
    "Subtype_Symbol_Line_Color",
    "Subtype_Symbol_Line_Color_Inherited_From_Parent",
    "Subtype_Symbol_Line_Width",
    "Subtype_Symbol_Font_Moniker",
    "Subtype_Symbol_Font_Name",
    "Subtype_Symbol_Font_Size",
    "Subtype_Symbol_Font_Color",
    "Subtype_Symbol_Is_Font_Bold",
    "Subtype_Symbol_Is_Font_Italic",
    "Subtype_Symbol_Font_Strikethrough",
    "Subtype_Symbol_Font_Underscore",
    "View_Fill_Color1",
    "View_Fill_Color2",
    "View_Fill_Transparency",
    "View_Outline_Style",
    "View_Outline_Color",
    "View_Outline_Width",
    "View_Font_Moniker",
    "View_Font_Name",
    "View_Font_Size",
    "View_Font_Color",
    "View_Is_Font_Bold",
    "View_Is_Font_Italic",
    "View_Font_Strikethrough",
    "View_Font_Underscore",
    "View_Owned_Attribute_Font_Name",
    "View_Owned_Attribute_Font_Size",
    "View_Owned_Attribute_Font_Strikethrough",
    "View_Owned_Attribute_Font_Underscore",
    "View_Owned_Attribute_Is_Font_Bold",
    "View_Owned_Attribute_Is_Font_Italic",
    "View_Definition_Font_Name",
    "View_Definition_Font_Size",
    "View_Definition_Font_Strikethrough",
    "View_Definition_Font_Underscore",
    "View_Definition_Is_Font_Bold",
    "View_Definition_Is_Font_Italic",
    "View_Definition_Outline_Width",
    "View_Definition_Outline_Color",
    "View_Definition_Outline_Style",
    "View_Definition_Fill_Color1",
    "View_Definition_Fill_Color2",
    "View_Definition_Fill_Transparency",
    "Cached_View_Fill_Color1",
    "Cached_View_Fill_Color2",
    "Cached_View_Fill_Transparency",
    "Cached_View_Outline_Style",
    "Cached_View_Outline_Color",
    "Cached_View_Outline_Width",
    "Cached_View_Font_Moniker",
    "Cached_View_Font_Name",
    "Cached_View_Font_Size",
    "Cached_View_Font_Color",
    "Cached_View_Is_Font_Bold",
    "Cached_View_Is_Font_Italic",
    "Cached_View_Font_Strikethrough",
    "Cached_View_Font_Underscore",
    "Cached_View_Definition_Outline_Width",
    "Cached_View_Definition_Outline_Color",
    "Cached_View_Definition_Outline_Style",
    "Cached_View_Definition_Fill_Color1",
    "Cached_View_Definition_Fill_Color2",
    "Cached_View_Definition_Fill_Transparency",
    "Annotation_Fill_Color1",
    "Annotation_Fill_Color2",
    "Annotation_Fill_Transparency",
    "Annotation_Outline_Style",
    "Annotation_Outline_Color",
    "Annotation_Outline_Width",
    "Annotation_Line_Color",
    "Annotation_Line_Width",
    "Annotation_Font_Moniker",
    "Annotation_Font_Name",
    "Annotation_Font_Size",
    "Annotation_Font_Color",
    "Annotation_Is_Font_Bold",
    "Annotation_Is_Font_Italic",
    "Annotation_Font_Strikethrough",
    "Annotation_Font_Underscore",
    "Annotation_Text_Horizontal_Alignment",
    "Annotation_Text_Vertical_Alignment",
    "UDP_Instance_Groups",
    "UDP_Instance",
    "Compress_Values_Array",
    "Compress_Values",
    "Is_Column_Compressed",
    "Character_Case_Type",
    "Store_In_Uppercase",
    "Display_Format_Ref",
    "Display_Format_Groups",
    "Display_Format",
    "Display_FormatProps",
    "Hide_In_Logical",
    "Hide_In_Physical",
    "Many_To_Many_Transform_Groups",
    "Many_To_Many_Transform",
    "Many_To_Many_TransformProps",
    "Many_To_Many_Association_Table_Ref",
    "Relationship_1_Ref",
    "Relationship_2_Ref",
    "Scratch_Many_To_Many_Relationship_Ref",
    "Many_To_Many_Relationship_Ref",
    "Target_Of_Transforms_Ref_Array",
    "Target_Of_Transforms_Ref",
    "Source_Of_Transforms_Ref_Array",
    "Source_Of_Transforms_Ref",
    "Source_View_Objects_Ref_Array",
    "Source_View_Objects_Ref",
    "Target_View_Objects_Ref_Array",
    "Target_View_Objects_Ref",
    "Oracle_Is_Public_Synonym",
    "Oracle_Tablespace_Groups",
    "Oracle_Tablespace",
    "Oracle_TablespaceProps",
    "Oracle_Regular_Storage_Ref",
    "Oracle_Physical_Storage_Groups",
    "Oracle_Physical_Storage",
    "Oracle_Physical_StorageProps",
    "Oracle_Tablespace_Ref",
    "Oracle_Tablespace_Usage_Type",
    "Discriminator_Attributes_Ref_Array",
    "Discriminator_Attributes_Ref",
    "Sequence_Groups",
    "Sequence",
    "SequenceProps",
    "Is_Min",
    "Is_Max",
    "Min_Value",
    "Max_Value",
    "Cache_Identity_Column_Values",
    "Cache_Capacity",
    "Is_Cache_On",
    "Increment_By",
    "Starting_Value",
    "Is_Cycle_On",
    "Cycle_Options",
    "Model_Source_Groups",
    "Model_Source",
    "Model_SourceProps",
    "Source_Name",
    "Source_Model_Long_Id",
    "Object_Map_Source_Long_Ids_Array",
    "Object_Map_Target_Long_Ids_Array",
    "Object_Map_Source_Long_Ids",
    "Object_Map_Target_Long_Ids",
    "SQLServer_Database_Groups",
    "SQLServer_Database",
    "SQLServer_DatabaseProps",
    "SQLServer_Filegroup_Groups",
    "SQLServer_Filegroup",
    "SQLServer_FilegroupProps",
    "SQLServer_Filegroup_Ref",
    "Is_Identity_Column",
    "Starting_Value",
    "Increment_By",
    "Is_Cycle_On",
    "Min_Value",
    "Max_Value",
    "EM2:Model_Proxy_Object",
    "Model_Proxy_ObjectProps",
    "Proxied_Object_Id",
    "Name",
    "Long_Id",
    "Schema_Groups",
    "Schema_Groups",
    "Schema",
    "SchemaProps",
    "Schema_Ref",
    "Teradata_Database_Groups",
    "Teradata_Database_Groups",
    "Teradata_Database",
    "Teradata_DatabaseProps",
    "Teradata_Database_Ref",
    "Teradata_Character_Set_Type",
    "Teradata_Partitioning_Expression",
    "Teradata_Row_Control",
    "Is_Primary_Index",
    "Collation_Name",
    "Hive_Database_Groups",
    "Hive_Database_Groups",
    "Hive_Database",
    "Hive_DatabaseProps",
    "Hive_Database_Ref",
    "History_List_Array",
    "History_List",
    "Modification_Time",
    "Modifier",
    "Status",
    "Note_Importance",
    "ADBL_Sort_Key_Column_Ref_Array",
    "ADBL_Sort_Key_Column_Ref",
    "RS_Dist_Key_Column_Ref_Array",
    "RS_Dist_Key_Column_Ref",
    "DB2_Database_Groups",
    "DB2_Database",
    "DB2_DatabaseProps",
    "DB2_Storage_Group_Ref",
    "Storage_Group_Groups",
    "Storage_Group",
    "Storage_GroupProps",
    "Oracle_Database_Groups",
    "Oracle_Database",
    "Oracle_DatabaseProps"
    };
}
