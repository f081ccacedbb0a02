/*
 * Reads one XML model file into a MIRStoreModel in fixed passes driven by run. The passes are:
 * options, parsing and choice of tag table, model properties and target database, UDP definitions,
 * domains, entities and views with their columns, key groups, relationships, view lineage, and
 * last subject areas with their diagrams. Each imported type, classifier, column, key and
 * association is registered in byId under its file id, and later passes resolve references through
 * that map, so a pass can only link to objects an earlier pass created. UDP definitions fill udps
 * before any object sets its values, and keyRelationships, filled while key groups are read, lets
 * each relationship find its foreign keys. The XML helpers at the end compare tags by local name
 * and return empty lists or "" for absent elements, so most lookups on absent parts yield empty
 * values rather than exceptions.
 */
package MITI.bridges.ca.erwin9xml.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.ca.erwin9xml.Common.Erwin9Xml;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.datatypelib.MIRToolVersion;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.messages.MIRCaErwin9Xml.MBI_ER9;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.util.log.MIRLogger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The implementation of the erwin 9 XML import. The file is read through the tag table of Erwin9Xml
 * (MDD_9 for a root "ERwin", MDD_9_7 for "erwin"); tags are compared without their prefix. The form:
 * the root holds the UDP definitions (UDP_Definition_Groups, one group per owner type such as
 * Entity_Groups, each with Property_Type objects) and the Model. Every object is an element with "id"
 * and "name" attributes, its properties in a child "...Props" element, its owned objects in "..._Groups"
 * children and its UDP values in UDP_Instance_Groups (UDP_Instance, "name" the property type's name,
 * the text its value). References hold the id of the object they point to; a "..._Ref_Array" holds
 * "..._Ref" elements ordered by their "index" attribute. The model holds Domain_Groups, Entity_Groups
 * (entities with Attribute_Groups and Key_Group_Groups), View_Groups (views with their SQL and
 * columns), Relationship_Groups and Subject_Area_Groups (with their ER_Diagram_Groups). The codes the
 * file uses are the constants below.
 */
public class MIRCaErwin9XmlImport extends JavaBridge implements ModelImport
{
    /** Model_Type: a logical, a physical, or a logical and physical model. */
    public static final String MODEL_TYPE_LOGICAL = "1";
    public static final String MODEL_TYPE_PHYSICAL = "2";
    /**
     * Only MODEL_TYPE_LOGICAL and MODEL_TYPE_PHYSICAL get their own design level in run; this
     * code, like an empty or unknown one, gives level 0.
     */
    public static final String MODEL_TYPE_LOGICAL_PHYSICAL = "3";
    /** Relationship Type: identifying (the child's key holds the parent's) or non-identifying. */
    public static final String RELATIONSHIP_IDENTIFYING = "2";
    /**
     * importRelationship tests only for RELATIONSHIP_IDENTIFYING, so this code and any other give
     * a non-aggregate association whose parent multiplicity depends on Relationship_No_Nulls.
     */
    public static final String RELATIONSHIP_NON_IDENTIFYING = "7";
    /** Cardinality of the child end: a number n is exactly n. */
    public static final String CARDINALITY_ZERO_ONE_OR_MORE = "-1";
    public static final String CARDINALITY_ONE_OR_MORE = "-2";
    public static final String CARDINALITY_ZERO_OR_ONE = "-3";
    /** Null_Option_Type of a column (or a relationship's foreign key): nulls allowed, or not. */
    public static final String NULL_ALLOWED = "0";
    /**
     * Optionality tests compare against NOT_NULL alone, so an empty or unknown code means nulls
     * are allowed.
     */
    public static final String NOT_NULL = "1";
    /** Logical_Physical_View_Mode of a diagram. */
    public static final String VIEW_MODE_LOGICAL = "1";
    public static final String VIEW_MODE_PHYSICAL = "2";
    /** tag_Udp_Data_Type of a UDP definition; any other code is text. */
    public static final String UDP_INTEGER = "1";
    public static final String UDP_DATE = "3";
    public static final String UDP_REAL = "5";
    /**
     * A list UDP is typed SQL_VARCHAR and gets its comma-separated values as type values.
     */
    public static final String UDP_LIST = "6";

    private final MIRLogger log = MIRLogger.getLogger();

    /**
     * Set once by decodeOptions at the start of run and read by the later passes; the text options
     * are compared with option enum ids.
     */
    private String bo_file;
    private String bo_udps;
    private String bo_relationshipName;
    private String bo_columnOrder;
    private boolean bo_ownerSchemas;
    private String bo_diagrams;
    private boolean bo_moveEntities;

    /**
     * The tag table picked from the root element; every tag and attribute name below is read
     * through it, so no element lookup can happen before run sets it.
     */
    private Erwin9Xml x;
    private MIRStoreModel store;
    private MIRDesignPackage modelPackage;
    /**
     * 1 for a logical model, 2 for a physical one, 0 otherwise; it picks between logical and
     * physical data types and decides which diagrams count as the current view.
     */
    private byte designLevel;
    /**
     * Built from the matched database row; newType uses it for every domain and column type.
     */
    private MIRDataTypeConverter converter;
    /**
     * A later put under the same id replaces the earlier object; subject areas and diagrams are
     * not registered here.
     */
    private final Map<String, MIRElement> byId = new HashMap<>();
    /**
     * Keyed by upper-cased type text plus the domain id, so columns with the same text under the
     * same domain share one type.
     */
    private final Map<String, MIRType> types = new HashMap<>();
    /** The relationship each IF key group belongs to (its Relationship_Ref), by key group id. */
    private final Map<String, String> keyRelationships = new HashMap<>();
    /** The UDP definitions by owner group tag and name. */
    private final Map<String, Map<String, MIRPropertyType>> udps = new HashMap<>();

    /**
     * Must run first in run, since every later step reads these fields.
     */
    private void decodeOptions(BridgeOptions options) throws MIRException
    {
        bo_file             = options.getValue(MBI_ER9.BP_FILE, true);
        bo_udps             = options.getValue(MBI_ER9.BP_IMPORT_UDPS, false);
        bo_relationshipName = options.getValue(MBI_ER9.BP_IMPORT_RELATIONSHIP_NAME, false);
        bo_columnOrder      = options.getValue(MBI_ER9.BP_IMPORT_COLUMN_ORDER, false);
        bo_ownerSchemas     = options.getBooleanValue(MBI_ER9.BP_IMPORT_OWNER_SCHEMAS);
        bo_diagrams         = options.getValue(MBI_ER9.BP_IMPORT_DIAGRAMS, false);
        bo_moveEntities     = options.getBooleanValue(MBI_ER9.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS);
    }

    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException
    {
        decodeOptions(options);
        File file = new File(bo_file);
        // Checked before parsing, so a missing path or a directory gives the unable-to-open
        // message rather than a parser error.
        if (!file.isFile())
        {
            throw new MIRException(MBI_ER9.ERW9_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_file));
        }
        MBI_ER9.ERW9_I_PARSING_FILE.log(log, bo_file);
        Element root;
        try
        {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        }
        catch (Exception e)
        {
            // Any parser failure, I/O or malformed XML, is wrapped with the file name and the
            // parser's message.
            throw new MIRException(MBI_ER9.ERW9_I_XML_ERROR.getMessage(bo_file, e.getMessage()), e);
        }
        // The root's full tag, not its local name, is compared with the first entry of each tag
        // table; a root matching neither stops the import.
        if (root.getTagName().equals(Erwin9Xml.MDD_9[0]))
        {
            x = new Erwin9Xml(Erwin9Xml.MDD_9);
        }
        else if (root.getTagName().equals(Erwin9Xml.MDD_9_7[0]))
        {
            x = new Erwin9Xml(Erwin9Xml.MDD_9_7);
        }
        else
        {
            throw new MIRException(MBI_ER9.ERW9_I_BAD_ERWIN9HEADER_ERROR.getMessage(bo_file));
        }
        // The file version feeds both the log and findDatabase. An absent attribute gives "",
        // which toolVersion treats as the newest tool.
        String fileVersion = root.getAttribute(x.a_ERwin_FileVersion);
        MBI_ER9.ERW9_I_DETECTED_FILE_VERSION.log(log, fileVersion);
        // The model element is required; its props may be absent, in which case every text read
        // from them is "".
        Element model = child(root, x.e_EMX_Model);
        if (model == null)
        {
            throw new MIRException(MBI_ER9.ERW9_I_XML_ERROR.getMessage(bo_file, x.e_EMX_Model));
        }
        Element props = child(model, x.e_EMX_ModelProps);

        MBI_ER9.ERW9_I_CREATING_PACKAGE.log(log);
        store = new MIRStoreModel();
        store.setName(model.getAttribute(x.a_name));
        store.setNativeId(model.getAttribute(x.a_id));
        store.setAuthor(text(props, x.e_EMX_Author));
        store.setDescription(text(props, x.e_EMX_Definition));
        store.addMetadataOrigin(generateMetadataOrigin());
        String modelType = text(props, x.e_EMX_Model_Type);
        // Example: Model_Type "3" (logical and physical), an empty code, or any code other than
        // "1" and "2" gives level 0.
        designLevel = modelType.equals(MODEL_TYPE_LOGICAL) ? (byte) 1 : modelType.equals(MODEL_TYPE_PHYSICAL) ? (byte) 2 : (byte) 0;
        store.setDesignLevel(designLevel);
        // The database must be found before the converter is built, since every domain and column
        // type later depends on the converter.
        DatabaseMapping database = findDatabase(props, fileVersion);
        MBI_ER9.ERW9_I_DATABASE_DETECTED.log(log, database.TargetName);
        MIRDataTypeLib.setDataStore(store, database);
        converter = new MIRDataTypeConverter(database);
        modelPackage = new MIRDesignPackage();
        modelPackage.setName(store.getName());
        store.addDesignPackage(modelPackage);

        MBI_ER9.ERW9_I_CREATING_PROPERTYTYPES.log(log);
        // Definitions load before the first setUdps call, the model's own on the next line,
        // because setUdps reads only the udps map; with no definitions element, children returns
        // no groups.
        for (Element group : children(child(root, x.e_UDP_UDP_Definition_Groups), null))
        {
            importPropertyTypes(group);
        }
        setUdps(model, store, x.e_UDP_Model_Groups);

        MBI_ER9.ERW9_I_CREATING_TYPES.log(log);
        // All domains are created first and linked to their parents in a second pass, so a domain
        // may name a parent that appears later in the file.
        for (Element domain : members(model, x.e_EMX_Domain_Groups, x.e_EMX_Domain))
        {
            importDomain(domain);
        }
        for (Element domain : members(model, x.e_EMX_Domain_Groups, x.e_EMX_Domain))
        {
            MIRElement parent = byId.get(text(child(domain, x.e_EMX_DomainProps), x.e_EMX_Parent_Domain));
            // An absent or unknown Parent_Domain gives null, which fails the instanceof test and
            // leaves the domain without a parent.
            if (parent instanceof MIRDerivedType)
            {
                ((MIRDerivedType) byId.get(domain.getAttribute(x.a_id))).addDerivedFromConcreteType((MIRDerivedType) parent);
            }
        }

        MBI_ER9.ERW9_I_CREATING_ENTITIES.log(log);
        MBI_ER9.ERW9_I_CREATING_ATTRIBUTES.log(log);
        List<Element> entities = members(model, x.e_EMX_Entity_Groups, x.e_EMX_Entity);
        List<Element> views = members(model, x.e_EMX_View_Groups, x.e_EMX_View);
        // Entities and views both go into byId here, before keys, relationships and view lineage
        // look them up.
        for (Element entity : entities)
        {
            importClassifier(entity, new MIRClass(), x.e_EMX_EntityProps, x.e_UDP_Entity_Groups);
        }
        for (Element view : views)
        {
            MIRSQLViewEntity viewEntity = new MIRSQLViewEntity();
            Element viewProps = child(view, x.e_EMX_ViewProps);
            String sql = text(viewProps, x.e_EMX_View_User_Defined_SQL);
            // User-defined SQL wins; the generated SQL is used only when the user text is empty.
            viewEntity.setViewStatement(sql.isEmpty() ? text(viewProps, x.e_EMX_View_Generated_SQL) : sql);
            importClassifier(view, viewEntity, x.e_EMX_ViewProps, x.e_UDP_View_Groups);
        }

        MBI_ER9.ERW9_I_CREATING_KEYS.log(log);
        // Key groups need every entity's columns already in byId, because members refer to columns
        // by id.
        for (Element entity : entities)
        {
            for (Element keyGroup : members(entity, x.e_EMX_Key_Group_Groups, x.e_EMX_Key_Group))
            {
                importKeyGroup((MIRClass) byId.get(entity.getAttribute(x.a_id)), keyGroup);
            }
        }

        MBI_ER9.ERW9_I_CREATING_RELATIONSHIPS.log(log);
        // Relationships run after key groups because they read keyRelationships and the child's
        // foreign keys.
        for (Element relationship : members(model, x.e_EMX_Relationship_Groups, x.e_EMX_Relationship))
        {
            importRelationship(relationship);
        }

        MBI_ER9.ERW9_I_CREATING_TRANSFORMATIONS.log(log);
        // Lineage runs after all columns exist, since a view column may refer to a column of any
        // entity or view.
        for (Element view : views)
        {
            importViewSources(view);
        }

        MBI_ER9.ERW9_I_CREATING_DIAGRAMS.log(log);
        // Subject areas come last because they attach, move and draw objects that the earlier
        // passes registered.
        for (Element subjectArea : members(model, x.e_EMX_Subject_Area_Groups, x.e_EMX_Subject_Area))
        {
            importSubjectArea(subjectArea);
        }
        return store;
    }

    /**
     * The row of the import database mapping for the model's target server, version and minor
     * version, among the rows of the file's tool version; the first ODBC row when none fits.
     */
    private DatabaseMapping findDatabase(Element props, String fileVersion)
    {
        // Example: a file of version "9.8" whose Target_Server equals the version-11 rows'
        // TargetServer_Long, with version "11" and no minor, skips the row bounded 91..97 and
        // returns the one bounded 98..2020.
        String server = text(props, x.e_EMX_Target_Server);
        String version = text(props, x.e_EMX_Target_Server_Version);
        String minor = text(props, x.e_EMX_Target_Server_Minor_Version);
        MIRToolVersion tool = new MIRToolVersion(toolVersion(fileVersion));
        for (DatabaseMapping mapping : DatabaseMapping.targetDatabaseArray)
        {
            // All three codes are compared as decimal text after text trims them, so a leading
            // zero in the file prevents a match; the first row in table order that passes wins.
            if (String.valueOf(mapping.TargetServer_Long).equals(server) && String.valueOf(mapping.TargetVersion).equals(version)
                    && String.valueOf(mapping.TargetVersionMinor).equals(minor.isEmpty() ? "0" : minor)
                    && mapping.isSupportedByToolVersion(tool))
            {
                return mapping;
            }
        }
        MBI_ER9.ERW9_I_UNKNOWN_DATABASE.log(log, server, version);
        // Fallback: row 0, whose default-value array is null; the warning names the server and
        // version that found no row.
        return DatabaseMapping.targetDatabaseArray[0];
    }

    /**
     * The tool version of a file version as the mapping's ranges count it: "9.8" is 98, "2021.1" is
     * 2021; an unknown text is the latest.
     */
    static int toolVersion(String fileVersion)
    {
        // Example: "9.8" splits into "9" and "8" for 98; "9.64" uses only the first digit of its
        // minor part, giving 96; "9" alone gives 90.
        String[] parts = fileVersion.trim().split("\\.");
        try
        {
            int major = Integer.parseInt(parts[0]);
            // A major of 1000 or more is a year-style version and is returned unchanged, so
            // "2021.1" is 2021.
            if (major >= 1000)
            {
                return major;
            }
            return major * 10 + (parts.length > 1 && !parts[1].isEmpty() ? Integer.parseInt(parts[1].substring(0, 1)) : 0);
        }
        catch (NumberFormatException e)
        {
            // An empty or non-numeric text, or a minor part starting with a non-digit, lands here
            // and is treated as the newest tool version.
            MBI_ER9.ERW9_I_UNKNOWN_FILE_VERSION.log(MIRLogger.getLogger(), fileVersion);
            return DatabaseMapping.VERSION_2021;
        }
    }

    /** The element types of the objects that have UDPs: entities, attributes, domains, key groups, the model, relationships, subject areas, views. */
    private static final short[] UDP_OWNER_TYPES = { 13, 14, 5, 419, 2, 17, 9, 25 };

    /** The group tag of the UDP definitions of an element type (the scope of their property types); null for one the file has no group for. */
    public static String udpGroup(Erwin9Xml x, short elementType)
    {
        switch (elementType)
        {
            case 13: return x.e_UDP_Entity_Groups;
            case 14: return x.e_UDP_Attribute_Groups;
            case 5: return x.e_UDP_Domain_Groups;
            case 419: return x.e_UDP_Key_Group_Groups;
            case 2: return x.e_UDP_Model_Groups;
            case 17: return x.e_UDP_Relationship_Groups;
            case 9: return x.e_UDP_Subject_Area_Groups;
            case 25: return x.e_UDP_View_Groups;
            default: return null;
        }
    }

    private void importPropertyTypes(Element group)
    {
        // The group's local tag is both the key into udps and what setUdps later looks up through
        // local(ownerGroup).
        String owner = local(group.getTagName());
        short elementType = -1;
        // Every type in UDP_OWNER_TYPES has a case in udpGroup, so local never gets null here; the
        // loop keeps the last type whose group tag matches.
        for (short type : UDP_OWNER_TYPES)
        {
            elementType = local(udpGroup(x, type)).equals(owner) ? type : elementType;
        }
        // Groups for any other owner kind are skipped together with their definitions.
        if (elementType < 0)
        {
            return;
        }
        for (Element definition : children(group, x.e_UDP_Property_Type))
        {
            Element props = child(definition, x.e_UDP_Property_TypeProps);
            String dataType = text(props, x.e_UDP_Udp_Datatype);
            // IsLogical "false" gives level 2; otherwise IsPhysical "false" gives 1; otherwise 0.
            // A definition flagged as neither gives 2.
            byte level = text(props, x.e_UDP_IsLogical).equals("false") ? (byte) 2 : text(props, x.e_UDP_IsPhysical).equals("false") ? (byte) 1 : (byte) 0;
            // Integer, real and date codes get their SQL types; every other code, list included,
            // becomes SQL_VARCHAR, with the definition text and default value passed along.
            MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(store, elementType, definition.getAttribute(x.a_name), level, "",
                    text(props, x.e_UDP_Definition), dataType.equals(UDP_INTEGER) ? "SQL_INTEGER" : dataType.equals(UDP_REAL) ? "SQL_DOUBLE"
                            : dataType.equals(UDP_DATE) ? "SQL_DATE" : "SQL_VARCHAR", true, text(props, x.e_UDP_Udp_Default_Value));
            if (dataType.equals(UDP_LIST))
            {
                // Example: "High, Low" gives type values "High" at position 0 and "Low" at
                // position 1, each trimmed.
                for (String value : text(props, x.e_UDP_UdpValuesList).split(","))
                {
                    MIRTypeValue typeValue = new MIRTypeValue();
                    typeValue.setName(value.trim());
                    typeValue.setValue(value.trim());
                    typeValue.setPosition((short) propertyType.getTypeValueCount());
                    propertyType.addTypeValue(typeValue);
                }
            }
            // A later definition of the same name in the same group replaces the earlier one, and
            // insertion order is kept, which sets the order of UDP lines in descriptions.
            udps.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put(propertyType.getName(), propertyType);
        }
    }

    /**
     * The UDP values of an object, as the Import UDPs option says: as property values, in the
     * description, or both; the "migrate default values" choices give an object with no value the
     * definition's default.
     */
    private void setUdps(Element object, MIRElement element, String ownerGroup)
    {
        // UDP values by property type name; a name repeated on one object keeps its last value.
        Map<String, String> values = new LinkedHashMap<>();
        for (Element instance : members(object, x.e_EMX_UDP_Instance_Groups, x.e_EMX_UDP_Instance))
        {
            values.put(instance.getAttribute(x.a_name), instance.getTextContent().trim());
        }
        // Traced by option: as metadata gives no defaults, property values only; in description
        // gives defaults, description only; both gives defaults, property values and description;
        // any other value gives defaults and property values only.
        boolean migrate = !bo_udps.equals(MBI_ER9.BP_IMPORT_UDPS_ENUM_AS_METADATA.getId());
        boolean metadata = !bo_udps.equals(MBI_ER9.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES.getId());
        boolean description = bo_udps.equals(MBI_ER9.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES.getId())
                || bo_udps.equals(MBI_ER9.BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES.getId());
        // Appends to the description already set, so setUdps must run after the object's
        // definition; each UDP line is separated from the previous text by a newline.
        StringBuilder text = new StringBuilder(element.getDescription() == null ? "" : element.getDescription());
        // Walks the definitions, not the instances, so a value whose name has no definition in
        // this owner group is dropped.
        for (MIRPropertyType propertyType : udps.getOrDefault(local(ownerGroup), new HashMap<>()).values())
        {
            String value = values.get(propertyType.getName());
            // Example: with a migrating option and a definition "Status" whose default is "N", an
            // object without that UDP gets the value "N", shown as "Status: N" in the description.
            if (value == null && migrate && !propertyType.getInitialValue().isEmpty())
            {
                value = propertyType.getInitialValue();
            }
            if (value == null)
            {
                continue;
            }
            if (metadata)
            {
                MIRUdpLib.setPropertyValue(propertyType, value, element);
            }
            if (description)
            {
                text.append(text.length() > 0 ? "\n" : "").append(propertyType.getName()).append(": ").append(value);
            }
        }
        // Always written back, so an object without a description ends with "" rather than null.
        element.setDescription(text.toString());
    }

    private void importDomain(Element domain)
    {
        Element props = child(domain, x.e_EMX_DomainProps);
        // The domain's own data type becomes a type named after the domain and marked
        // user-defined, so columnType can return it for matching columns.
        MIRDerivedType type = newType(dataType(props));
        type.setName(domain.getAttribute(x.a_name));
        type.setNativeId(domain.getAttribute(x.a_id));
        type.setUserDefined(true);
        type.setDescription(text(props, x.e_EMX_Definition));
        store.addType(type);
        byId.put(domain.getAttribute(x.a_id), type);
        setUdps(domain, type, x.e_UDP_Domain_Groups);
    }

    /** The data type text of an object's props at the model's design level: the logical one for a logical model. */
    private String dataType(Element props)
    {
        String physical = text(props, x.e_EMX_Datatype);
        String logical = text(props, x.e_EMX_Logical_Datatype);
        // Example: a logical model with logical "String" and physical "varchar(20)" gives
        // "String", and a physical or mixed model gives "varchar(20)"; any model falls back to the
        // logical text when the physical one is empty.
        return designLevel == 1 && !logical.isEmpty() || physical.isEmpty() ? logical : physical;
    }

    private MIRDerivedType newType(String dataType)
    {
        MIRDataTypeLib.MIRParsedType parsed = MIRDataTypeLib.MIRParsedType.parseSqlType(dataType);
        return converter.getImportType(parsed.getTypeName(), parsed.getIntLength(), parsed.getIntScale(), parsed.getTypeName());
    }

    /** The type of a column: its domain where it has the domain's data type, else its own type (derived from its domain). */
    private MIRType columnType(String dataType, MIRElement domain)
    {
        // A column reuses its domain's type when it has no data type of its own or when its text
        // equals the domain's native logical data type, ignoring case.
        if (domain instanceof MIRDerivedType && (dataType.isEmpty() || dataType.equalsIgnoreCase(((MIRDerivedType) domain).getNativeLogicalDataType())))
        {
            return (MIRType) domain;
        }
        if (dataType.isEmpty())
        {
            // With no domain type to fall back on, an empty data type gives no type;
            // importClassifier logs that only for entity columns.
            return null;
        }
        // Example: "varchar(20)" under domain id "D1" has the key "VARCHAR(20)/D1", and with no
        // domain it is just "VARCHAR(20)".
        String key = dataType.toUpperCase() + (domain == null ? "" : "/" + ((MIRDerivedType) domain).getNativeId());
        MIRType type = types.get(key);
        // A new type is created, derived from the domain when there is one, and added to the store
        // only once per key.
        if (type == null)
        {
            MIRDerivedType derived = newType(dataType);
            if (domain instanceof MIRDerivedType)
            {
                derived.addDerivedFromConcreteType((MIRDerivedType) domain);
            }
            store.addType(derived);
            types.put(key, type = derived);
        }
        return type;
    }

    /** An entity (a class) or a view: its names, owner, columns in the order the option says, and UDPs. */
    private void importClassifier(Element object, MIRClassifier classifier, String propsTag, String udpGroup)
    {
        Element props = child(object, propsTag);
        classifier.setName(object.getAttribute(x.a_name));
        classifier.setNativeId(object.getAttribute(x.a_id));
        setNames(classifier, props);
        String owner = text(props, x.e_EMX_DB_Owner);
        MIRDesignPackage container = modelPackage;
        // Example: with owner schemas on, all objects with DB_Owner "sales" share one package
        // "sales" under the model package, created on first use and found again through
        // getNamespaceElement.
        if (bo_ownerSchemas && !owner.isEmpty())
        {
            container = (MIRDesignPackage) modelPackage.getNamespaceElement(owner);
            if (container == null)
            {
                container = new MIRDesignPackage();
                container.setName(owner);
                container.setPhysicalName(owner);
                modelPackage.addNamespaceElement(container);
            }
        }
        container.addNamespaceElementUniqueName(classifier);
        byId.put(classifier.getNativeId(), classifier);
        setUdps(object, classifier, udpGroup);
        String role = text(props, x.e_EMX_Dimensional_Notation_Role_Type);
        try
        {
            // An empty role gives 0; a non-numeric or out-of-byte-range role is logged and the
            // role is left unset.
            classifier.setDimensionalRole(role.isEmpty() ? 0 : Byte.parseByte(role));
        }
        catch (NumberFormatException e)
        {
            MBI_ER9.ERW9_I_INVALID_ENUMERATION.log(log, role, x.e_EMX_Dimensional_Notation_Role_Type);
        }

        List<Element> attributes = members(object, x.e_EMX_Attribute_Groups, x.e_EMX_Attribute);
        // The Physical option reads the physical order list, and any other value reads the column
        // order list.
        boolean physical = bo_columnOrder.equals(MBI_ER9.BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL.getId());
        List<String> columnOrder = refs(props, physical ? x.e_EMX_Physical_Order_List_Array : x.e_EMX_Column_Order_List_Array,
                physical ? x.e_EMX_Physical_Order_List : x.e_EMX_Column_Order_List);
        // Falls back to the attribute order list when the chosen list is empty or absent.
        List<String> order = columnOrder.isEmpty() ? refs(props, x.e_EMX_Attribute_Order_List_Array, x.e_EMX_Attribute_Order_List) : columnOrder;
        // position puts ids absent from the list after all listed ones, and List.sort is stable,
        // so unlisted columns keep file order, as do all columns when no list exists.
        attributes.sort((a, b) -> position(order, a) - position(order, b));
        for (Element attribute : attributes)
        {
            Element attributeProps = child(attribute, x.e_EMX_AttributeProps);
            MIRFeature feature = classifier instanceof MIRSQLViewEntity ? new MIRSQLViewAttribute() : new MIRAttribute();
            feature.setName(attribute.getAttribute(x.a_name));
            feature.setNativeId(attribute.getAttribute(x.a_id));
            setNames(feature, attributeProps);
            // Only a Null_Option of NOT_NULL makes the column required; an empty code leaves it
            // optional.
            feature.setOptional(!text(attributeProps, x.e_EMX_Null_Option).equals(NOT_NULL));
            // The position is the feature count before the add, giving 0, 1, 2… in sorted order.
            feature.setPosition((short) classifier.getFeatureCount());
            MIRType type = columnType(dataType(attributeProps), byId.get(text(attributeProps, x.e_EMX_Parent_Domain)));
            if (type != null)
            {
                feature.addType(type);
            }
            else if (!(feature instanceof MIRSQLViewAttribute))
            {
                MBI_ER9.ERW9_I_MISSING_TYPE.log(log, classifier.getName() + "." + feature.getName());
            }
            String name = feature.getName();
            // The clash is tested before the add so the log can show the file's name next to the
            // name read again after the add.
            boolean clash = classifier.getFeature(name) != null;
            classifier.addFeatureUniqueName(feature);
            if (clash)
            {
                MBI_ER9.DUPLICATE_NAMES.log(log, name, classifier.getName() + "." + attribute.getAttribute(x.a_id), feature.getName());
            }
            // Columns go into byId so key members, view lineage and diagram shapes can find them.
            byId.put(feature.getNativeId(), feature);
            setUdps(attribute, feature, x.e_UDP_Attribute_Groups);
        }
    }

    private static int position(List<String> order, Element element)
    {
        int position = order.indexOf(element.getAttribute("id"));
        // An id that is not in the list sorts as order.size(), after every listed id.
        return position < 0 ? order.size() : position;
    }

    /** Physical name, definition and design level (Is_Logical_Only, Is_Physical_Only) of an object. */
    private void setNames(MIRModelObject object, Element props)
    {
        String physicalName = text(props, x.e_EMX_Physical_Name);
        // The name must be set before this call, because it is the fallback for an empty
        // Physical_Name.
        object.setPhysicalName(physicalName.isEmpty() ? object.getName() : physicalName);
        object.setDescription(text(props, x.e_EMX_Definition));
        // Logical_Only wins when both flags are "true"; with neither flag the level is 0.
        object.setDesignLevel(text(props, x.e_EMX_Logical_Only).equals("true") ? (byte) 1 : text(props, x.e_EMX_Physical_Only).equals("true") ? (byte) 2 : (byte) 0);
    }

    /**
     * A key group: PK the primary key, AKn an alternate (unique) key, IFn the foreign key of a
     * relationship (joined to it by the relationship), IEn an inversion entry (a non-unique index).
     */
    private void importKeyGroup(MIRClass table, Element keyGroup)
    {
        Element props = child(keyGroup, x.e_EMX_Key_GroupProps);
        // Upper-cased so letter case does not matter. Example: "IE2" becomes an index, "IF1" a
        // foreign key, "AK1" a unique candidate key, and "PK" the primary key.
        String type = text(props, x.e_EMX_Key_Group_Type).toUpperCase();
        List<MIRAttribute> attributes = new ArrayList<>();
        for (Element member : members(keyGroup, x.e_EMX_Key_Group_Member_Groups, x.e_EMX_Key_Group_Member))
        {
            MIRElement attribute = byId.get(text(child(member, x.e_EMX_Key_Group_MemberProps), x.e_EMX_Attribute_Ref));
            // A member must resolve to a column of this same table; any other reference, or an
            // unknown one, is logged and left out of the key.
            if (attribute instanceof MIRAttribute && ((MIRAttribute) attribute).getClassifier() == table)
            {
                attributes.add((MIRAttribute) attribute);
            }
            else
            {
                MBI_ER9.ERW9_I_INVALID_ASSOCIATION.log(log, keyGroup.getAttribute(x.a_name), text(child(member, x.e_EMX_Key_Group_MemberProps), x.e_EMX_Attribute_Ref));
            }
        }
        MIRModelElement key;
        // IE is tested first; the other branch handles IF, PK and AK.
        if (type.startsWith("IE"))
        {
            MIRIndex index = new MIRIndex();
            for (MIRAttribute attribute : attributes)
            {
                MIRIndexMember member = new MIRIndexMember();
                member.setName(attribute.getName());
                member.setPosition((short) index.getIndexMemberCount());
                member.addAttribute(attribute);
                index.addIndexMember(member);
            }
            table.addIndex(index);
            key = index;
        }
        else
        {
            MIRKey mirKey;
            if (type.startsWith("IF"))
            {
                mirKey = new MIRForeignKey();
                // Maps the key group id to its Relationship_Ref so importRelationship can later
                // attach this key to that relationship's child role.
                keyRelationships.put(keyGroup.getAttribute(x.a_id), text(props, x.e_EMX_Relationship_Ref));
            }
            else if (type.equals("PK") || type.startsWith("AK"))
            {
                mirKey = new MIRCandidateKey();
                ((MIRCandidateKey) mirKey).setUniqueKey(true);
                // Only the exact code PK becomes the table's primary key; AK keys stay unique
                // candidate keys.
                if (type.equals("PK"))
                {
                    table.addPrimaryCandidateKey((MIRCandidateKey) mirKey);
                }
            }
            else
            {
                MBI_ER9.ERW9_I_UNRECOGNIZED_CODE.log(log, type, keyGroup.getAttribute(x.a_name));
                // An unknown code returns early, so the group is not added to the table, not put
                // in byId and gets no UDPs.
                return;
            }
            for (MIRAttribute attribute : attributes)
            {
                mirKey.addAttribute(attribute);
            }
            table.addKey(mirKey);
            key = mirKey;
        }
        key.setName(keyGroup.getAttribute(x.a_name));
        key.setNativeId(keyGroup.getAttribute(x.a_id));
        key.setNativeType(type);
        // setNames runs after setName because it falls back to that name for the physical name.
        setNames(key, props);
        byId.put(key.getNativeId(), key);
        setUdps(keyGroup, key, x.e_UDP_Key_Group_Groups);
    }

    /**
     * A relationship between two entities becomes an association: the parent's role is the source,
     * the child's role holds the foreign key (the child's IF key group that refers to the
     * relationship), which refers to the parent's primary key. An identifying relationship is an
     * aggregation. A relationship from an entity to a view says what the view reads.
     */
    private void importRelationship(Element relationship)
    {
        Element props = child(relationship, x.e_EMX_RelationshipProps);
        MIRElement parent = byId.get(text(props, x.e_EMX_Parent_Entity_Ref));
        MIRElement child = byId.get(text(props, x.e_EMX_Child_Entity_Ref));
        // A relationship from an entity or view to a view only records a source of the view and
        // makes no association.
        if (child instanceof MIRSQLViewEntity && parent instanceof MIRClassifier)
        {
            addViewSource((MIRSQLViewEntity) child, (MIRClassifier) parent);
            return;
        }
        // Both ends must be entities; anything else, including an unknown id, is logged and
        // skipped.
        if (!(parent instanceof MIRClass) || !(child instanceof MIRClass))
        {
            MBI_ER9.ERW9_I_INVALID_ASSOCIATION.log(log, relationship.getAttribute(x.a_name), text(props, x.e_EMX_Parent_Entity_Ref) + ", " + text(props, x.e_EMX_Child_Entity_Ref));
            return;
        }
        MIRAssociation association = new MIRAssociation();
        String name = relationship.getAttribute(x.a_name);
        String verbPhrase = text(props, x.e_EMX_Parent_To_Child_Verb_Phrase);
        // Example: parent Customer and child Order with no verb phrase give "Customer R Order"; a
        // phrase "places" gives "Customer places Order".
        if (bo_relationshipName.equals(MBI_ER9.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME.getId()) || name.isEmpty())
        {
            name = ((MIRClass) parent).getName() + " " + (verbPhrase.isEmpty() ? "R" : verbPhrase) + " " + ((MIRClass) child).getName();
        }
        association.setName(name);
        association.setNativeId(relationship.getAttribute(x.a_id));
        setNames(association, props);
        String type = text(props, x.e_EMX_Type);
        association.setAggregation(type.equals(RELATIONSHIP_IDENTIFYING));

        MIRAssociationRole parentRole = new MIRAssociationRole();
        parentRole.setName(verbPhrase);
        parentRole.setSource(true);
        // The parent end is "1" for an identifying relationship or a not-null foreign key, and
        // "0..1" otherwise.
        parentRole.setMultiplicity(type.equals(RELATIONSHIP_IDENTIFYING) || text(props, x.e_EMX_Relationship_No_Nulls).equals(NOT_NULL) ? "1" : "0..1");
        association.addAssociationRole(parentRole);
        parentRole.addAssociatedClass((MIRClass) parent);

        MIRAssociationRole childRole = new MIRAssociationRole();
        childRole.setName(text(props, x.e_EMX_Child_To_Parent_Verb_Phrase));
        String cardinality = text(props, x.e_EMX_Cardinality);
        // The code "-2" gives "1..*", "-3" gives "0..1", and "" or "-1" gives "0..*"; any other
        // code is a count used as is, so "3" gives "3".
        childRole.setMultiplicity(cardinality.equals(CARDINALITY_ONE_OR_MORE) ? "1..*" : cardinality.equals(CARDINALITY_ZERO_OR_ONE) ? "0..1"
                : cardinality.isEmpty() || cardinality.equals(CARDINALITY_ZERO_ONE_OR_MORE) ? "0..*" : cardinality);
        association.addAssociationRole(childRole);
        childRole.addAssociatedClass((MIRClass) child);

        for (MIRKey key : ((MIRClass) child).getKeys())
        {
            // A null association role keeps a key already bound to another relationship from being
            // bound twice, and the keyRelationships match picks only this relationship's IF
            // groups.
            if (key instanceof MIRForeignKey && ((MIRForeignKey) key).getAssociationRole() == null
                    && relationship.getAttribute(x.a_id).equals(keyRelationships.get(key.getNativeId())))
            {
                childRole.addForeignKey((MIRForeignKey) key);
                // When the parent has no primary key, the foreign key is attached without a
                // candidate key.
                if (((MIRClass) parent).getPrimaryCandidateKey() != null)
                {
                    ((MIRForeignKey) key).addCandidateKey(((MIRClass) parent).getPrimaryCandidateKey());
                }
            }
        }
        // Associations always go into the model package, never into an owner-schema package.
        modelPackage.addNamespaceElement(association);
        byId.put(association.getNativeId(), association);
        setUdps(relationship, association, x.e_UDP_Relationship_Groups);
    }

    private void addViewSource(MIRSQLViewEntity view, MIRClassifier source)
    {
        // One view association per source classifier: a second relationship or column from the
        // same source adds nothing.
        for (MIRSQLViewAssociation association : view.getDestinationOfSQLViewAssociations())
        {
            if (association.getSourceClassifier() == source)
            {
                return;
            }
        }
        MIRSQLViewAssociation association = new MIRSQLViewAssociation();
        association.setName(source.getName());
        association.addSourceClassifier(source);
        association.addDestinationSQLViewEntity(view);
        ((MIRDesignPackage) view.getNamespace()).addNamespaceElement(association);
    }

    /** The source columns of a view's columns (Parent_Attribute_Ref), as their lineage and the view's sources. */
    private void importViewSources(Element view)
    {
        // Relies on importClassifier having put each view in byId as a MIRSQLViewEntity and each
        // of its columns as a MIRSQLViewAttribute.
        MIRSQLViewEntity viewEntity = (MIRSQLViewEntity) byId.get(view.getAttribute(x.a_id));
        for (Element attribute : members(view, x.e_EMX_Attribute_Groups, x.e_EMX_Attribute))
        {
            Element props = child(attribute, x.e_EMX_AttributeProps);
            MIRSQLViewAttribute column = (MIRSQLViewAttribute) byId.get(attribute.getAttribute(x.a_id));
            MIRElement source = byId.get(text(props, x.e_EMX_Parent_Attribute_Ref));
            String expression = text(props, x.e_EMX_View_Expression);
            if (source instanceof MIRFeature)
            {
                column.addSourceFeature((MIRFeature) source);
                // A column typed by importClassifier keeps its type; only an untyped column takes
                // the type of its source column.
                if (column.getType() == null && ((MIRFeature) source).getType() != null)
                {
                    column.addType(((MIRFeature) source).getType());
                }
                MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(column, true), (MIRFeature) source);
                // The source column's classifier becomes a source of the view, at most once thanks
                // to addViewSource's check.
                addViewSource(viewEntity, ((MIRFeature) source).getClassifier());
            }
            if (!expression.isEmpty())
            {
                // The expression goes on the same feature map as the lineage, even when no source
                // column was found.
                MIRBridgeLib.getDestinationOfFeatureMap(column, true).setOperation(expression);
            }
        }
    }

    /**
     * A subject area: a package that holds (or, with Move entities to subject areas, owns) its
     * objects, and its diagrams as the Import diagrams option says.
     */
    private void importSubjectArea(Element subjectArea)
    {
        Element props = child(subjectArea, x.e_EMX_Subject_AreaProps);
        MIRDesignPackage area = new MIRDesignPackage();
        area.setName(subjectArea.getAttribute(x.a_name));
        area.setNativeId(subjectArea.getAttribute(x.a_id));
        area.setDescription(text(props, x.e_EMX_Definition));
        modelPackage.addNamespaceElementUniqueName(area);
        setUdps(subjectArea, area, x.e_UDP_Subject_Area_Groups);
        // User-attached ids come first, then auto-attached ones; refs returns a new list, so
        // adding to it is allowed.
        List<String> objects = refs(props, x.e_EMX_User_Attached_Objects_Array, x.e_EMX_User_Attached_Objects);
        objects.addAll(refs(props, x.e_EMX_Auto_Attached_Objects_Array, x.e_EMX_Auto_Attached_Objects));
        for (String id : objects)
        {
            MIRElement object = byId.get(id);
            // Unknown ids and objects that are not namespace elements are skipped.
            if (!(object instanceof MIRNamespaceElement))
            {
                continue;
            }
            MIRNamespaceElement element = (MIRNamespaceElement) object;
            // Example: with the move option on, an entity attached to areas A then B, still in the
            // model package and imported by none, moves into A; for B its namespace is A, so B
            // imports it. Objects in an owner-schema package are never moved.
            if (bo_moveEntities && element instanceof MIRClassifier && element.getNamespace() == modelPackage
                    && element.getImportedByPackageCount() == 0)
            {
                element.removeNamespace();
                area.addNamespaceElementUniqueName(element);
            }
            else if (element.getNamespace() != area)
            {
                area.addImportedNamespaceElement(element);
            }
        }
        if (bo_diagrams.equals(MBI_ER9.BP_IMPORT_DIAGRAMS_ENUM_NONE.getId()))
        {
            return;
        }
        // A mixed model (level 0) counts as logical here.
        String currentMode = designLevel == 2 ? VIEW_MODE_PHYSICAL : VIEW_MODE_LOGICAL;
        for (Element diagram : members(subjectArea, x.e_EMX_ER_Diagram_Groups, x.e_EMX_ER_Diagram))
        {
            String mode = text(child(diagram, x.e_EMX_ER_DiagramProps), x.e_EMX_Logical_Physical_View_Mode);
            // Under the current-view option, a diagram without a mode is kept; any other option
            // value keeps every diagram.
            if (bo_diagrams.equals(MBI_ER9.BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW.getId()) && !mode.isEmpty() && !mode.equals(currentMode))
            {
                continue;
            }
            MIRClassDiagram classDiagram = new MIRClassDiagram();
            classDiagram.setName(diagram.getAttribute(x.a_name));
            classDiagram.setNativeId(diagram.getAttribute(x.a_id));
            // A diagram without a mode, or with the logical mode, gets level 1.
            classDiagram.setDesignLevel(mode.equals(VIEW_MODE_PHYSICAL) ? (byte) 2 : (byte) 1);
            area.addDiagramUniqueName(classDiagram);
            for (Element shape : members(diagram, x.e_EMX_ER_Model_Shape_Groups, x.e_EMX_ER_Model_Shape))
            {
                MIRElement object = byId.get(text(child(shape, x.e_EMX_ER_Model_ShapeProps), x.e_EMX_Model_Object_Ref));
                // Shapes whose reference is unknown or not a model element are not added to the
                // diagram.
                if (object instanceof MIRModelElement)
                {
                    classDiagram.addModelElement((MIRModelElement) object);
                }
            }
        }
    }

    //============================================================================================
    // The XML: tags compared without their prefix
    //============================================================================================

    private static String local(String tag)
    {
        // Example: "EMX:Entity" gives "Entity"; a tag without a colon gives indexOf -1, so
        // substring(0) returns it whole.
        return tag.substring(tag.indexOf(':') + 1);
    }

    /** The child elements of an element with a tag (all of them for a null tag). */
    private static List<Element> children(Element parent, String tag)
    {
        List<Element> children = new ArrayList<>();
        // A null parent yields an empty list, so lookups chained through an absent element end in
        // "" from text rather than an exception.
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            // Both sides are compared by local name, so tags match whatever prefix the file uses.
            if (node instanceof Element && (tag == null || local(((Element) node).getTagName()).equals(local(tag))))
            {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static Element child(Element parent, String tag)
    {
        List<Element> children = children(parent, tag);
        // The first matching child in document order; null when there is none.
        return children.isEmpty() ? null : children.get(0);
    }

    /** The members of a group of an object: Entity_Groups/Entity of the model, for instance. */
    private static List<Element> members(Element object, String groupTag, String memberTag)
    {
        List<Element> members = new ArrayList<>();
        for (Element group : children(object, groupTag))
        {
            // Several groups with the same tag are merged in document order.
            members.addAll(children(group, memberTag));
        }
        return members;
    }

    /** The text of a property; "" when the object has none. */
    private static String text(Element props, String tag)
    {
        Element property = child(props, tag);
        // Trimmed, so surrounding whitespace in the file never affects the code comparisons made
        // on the result.
        return property == null ? "" : property.getTextContent().trim();
    }

    /** The ids of a reference array, ordered by their index. */
    private List<String> refs(Element props, String arrayTag, String refTag)
    {
        List<Element> refs = children(child(props, arrayTag), refTag);
        // Example: refs with index 2, 0 and 1 give their ids in the order 0, 1, 2.
        refs.sort((a, b) -> index(a) - index(b));
        List<String> ids = new ArrayList<>();
        for (Element ref : refs)
        {
            ids.add(ref.getTextContent().trim());
        }
        return ids;
    }

    private int index(Element ref)
    {
        try
        {
            return Integer.parseInt(ref.getAttribute(x.a_index));
        }
        catch (NumberFormatException e)
        {
            // A missing or non-numeric index sorts after every numbered ref.
            return Integer.MAX_VALUE;
        }
    }
}
