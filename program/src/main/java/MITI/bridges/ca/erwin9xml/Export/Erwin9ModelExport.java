/*
 * Turns a store model into one erwin XML document, builds it in memory and then writes it to a
 * file as UTF-8. exportModel works in two phases. First it walks the design packages and database
 * schemas to collect the tables, views, associations and subject areas, builds relationships for
 * foreign keys that have none, and gives an id to each collected classifier and exported column.
 * Only then does it emit the XML, so the ids map can tell, during writing, whether an element is
 * part of the output. The writers share the out buffer and the depth counter through open, close,
 * prop and refs, which must be called in matching open/close pairs. The design level and target
 * database chosen at the start decide which objects, names and data types are written.
 */
package MITI.bridges.ca.erwin9xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin9xml.Common.Erwin9Xml;
import MITI.bridges.ca.erwin9xml.Import.MIRCaErwin9XmlImport;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.datatypelib.MIRToolVersion;
import MITI.messages.MIRCaErwin9Xml.MBE_ER9;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes a store model as erwin XML, in the form MIRCaErwin9XmlImport reads (its class comment), with
 * the tags of Erwin9Xml: MDD_9 up to version 9.6, MDD_9_7 from 9.7 on.
 */
public class Erwin9ModelExport
{
    /**
     * Receives the progress messages of exportModel; findDatabase logs to the global logger
     * instead.
     */
    private final MIRLogger log;
    /**
     * Tag and attribute names of the file format, picked in exportModel from the version code.
     */
    private Erwin9Xml x;
    /**
     * The document being built; it reaches the file only after the root end tag, so a failure
     * before that writes nothing.
     */
    private StringBuilder out;
    /**
     * Text repeated depth times after each line break; when empty, newLine writes no line breaks
     * at all.
     */
    private String indent;
    /**
     * Nesting level of the open elements: open raises it after a start tag and close lowers it
     * before an end tag, so each end tag lines up with its start tag.
     */
    private int depth;
    /**
     * 0 for logical and physical, 1 for logical only, 2 for physical only; exported compares each
     * object's own design level with these codes.
     */
    private byte designLevel;
    /**
     * The first design package of the store; classifiers owned directly by it get no DB_Owner
     * property.
     */
    private MIRDesignPackage modelPackage;
    /**
     * The target database row picked by findDatabase; its supportViews flag decides whether views
     * are collected.
     */
    private DatabaseMapping database;
    /**
     * Maps model types to target database types whenever writeDataType cannot keep the native type
     * text.
     */
    private MIRDataTypeConverter converter;
    /**
     * True when the model's data store type and the target's are equal, ignoring case; only then
     * does writeDataType keep each type's native text.
     */
    private boolean sameDataStore;
    private boolean dimensional;
    /**
     * Identity-keyed ids of the written elements, in the form "{elementType-n}". Besides supplying
     * references, a key's presence is how the writers tell that an element is written, which is
     * why classifiers and their exported columns get ids before any XML is produced.
     */
    private final Map<MIRElement, String> ids = new IdentityHashMap<>();
    /**
     * Filled in package order; written in this order, and searched by relate for the parent table.
     */
    private final List<MIRClass> tables = new ArrayList<>();
    private final List<MIRSQLViewEntity> views = new ArrayList<>();
    private final List<MIRAssociation> associations = new ArrayList<>();
    /**
     * Design packages that import elements or hold diagrams, each written as a subject area;
     * classifiers they own also get no DB_Owner.
     */
    private final List<MIRDesignPackage> subjectAreas = new ArrayList<>();

    public Erwin9ModelExport(MIRLogger log)
    {
        this.log = log;
    }

    /**
     * @param version the tool version code (Erwin9CommonExport)
     * @param designLevel the Design level option: "Logical & physical", "Logical only" or "Physical only"
     * @param targetDatabase the Target database option: a row's OptionName, or Auto Detect (the model's data store)
     * @param indentation the text that indents each level; none writes the file on one line
     */
    public void exportModel(MIRStoreModel store, int version, String designLevel, String targetDatabase, boolean dimensional, String indentation, File file) throws MIRException
    {
        // Version codes at or above VERSION_970 use the MDD_9_7 tag set, lower codes use MDD_9.
        x = new Erwin9Xml(version >= Erwin9CommonExport.VERSION_970 ? Erwin9Xml.MDD_9_7 : Erwin9Xml.MDD_9);
        // A null indentation counts as empty, which newLine turns into one-line output.
        indent = indentation == null ? "" : indentation;
        this.dimensional = dimensional;
        // Any value other than the two "only" option ids falls back to 0, logical and physical.
        this.designLevel = designLevel.equals(MBE_ER9.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY.getId()) ? (byte) 1
                : designLevel.equals(MBE_ER9.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY.getId()) ? (byte) 2 : (byte) 0;
        MBE_ER9.ERW9_E_DESIGN_LEVEL.log(log, designLevel);
        MIRDataStoreVersion dataStore = MIRDataTypeLib.getDataStore(store);
        database = findDatabase(dataStore, targetDatabase, new MIRToolVersion(version));
        MBE_ER9.ERW9_E_TARGET_DATABASE_DETECTED.log(log, database.OptionName);
        converter = new MIRDataTypeConverter(database);
        // Compared with the chosen row rather than the option, so Auto Detect of the model's own
        // data store keeps the native type texts.
        sameDataStore = dataStore.getDataStoreType().equalsIgnoreCase(database.getDataStoreType());
        // Design packages are collected before schemas, and the first one seen becomes
        // modelPackage.
        for (Iterator<MIRDesignPackage> it = store.getDesignPackageIterator(); it.hasNext();)
        {
            MIRDesignPackage designPackage = it.next();
            // Only the first package is kept; later iterations leave modelPackage as it is.
            modelPackage = modelPackage == null ? designPackage : modelPackage;
            collect(designPackage);
        }
        // Only data packages that are database schemas are collected; other data packages are
        // skipped.
        for (Iterator<MIRDataPackage> it = store.getDataPackageIterator(); it.hasNext();)
        {
            MIRDataPackage dataPackage = it.next();
            if (dataPackage instanceof MIRDatabaseSchema)
            {
                collect(dataPackage);
            }
        }
        // Each foreign key without an association role gets a relationship from relate, so a
        // schema made by a DDL or database import still has relationships; relate adds to
        // associations, not to tables, so this loop's list stays unchanged.
        for (MIRClass table : tables)
        {
            for (MIRKey key : table.getKeys())
            {
                if (key instanceof MIRForeignKey && ((MIRForeignKey) key).getAssociationRole() == null)
                {
                    relate((MIRForeignKey) key);
                }
            }
        }
        // Tables first, then views, each followed by its columns, so numbering starts here: the
        // first table gets number 1 and its exported columns 2, 3 and so on.
        List<MIRClassifier> classifiers = new ArrayList<>(tables);
        classifiers.addAll(views);
        for (MIRClassifier classifier : classifiers)
        {
            id(classifier);
            for (MIRFeature feature : classifier.getFeatureByPosition())
            {
                // Columns of the other design level get no id, which later also keeps them out of
                // key group members and diagram shapes.
                if (exported(feature))
                {
                    id(feature);
                }
            }
        }

        // The declaration is followed directly by the root tag; with an indentation, open puts the
        // root on a new line.
        out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // FileVersion comes from fileVersion, e.g. code 980 gives "9.8"; the Format attribute
        // repeats the root tag name, and the UDP, EMX and EM2 prefixes are declared for the nested
        // tags.
        open(x.e_ERwin, x.a_ERwin_FileVersion, fileVersion(version), x.a_ERwin_Format, x.e_ERwin,
                "xmlns:UDP", "urn:erwin9xml:UDP", "xmlns:EMX", "urn:erwin9xml:EMX", "xmlns:EM2", "urn:erwin9xml:EM2");
        MBE_ER9.ERW9_E_EXPORTING_UDP.log(log);
        // The UDP definitions go before the model element, which holds everything else.
        writeUdpDefinitions(store);
        object(x.e_EMX_Model, store);
        open(x.e_EMX_ModelProps);
        // The model type mirrors the design level option: 1 logical, 2 physical, 0 both.
        prop(x.e_EMX_Model_Type, this.designLevel == 1 ? MIRCaErwin9XmlImport.MODEL_TYPE_LOGICAL
                : this.designLevel == 2 ? MIRCaErwin9XmlImport.MODEL_TYPE_PHYSICAL : MIRCaErwin9XmlImport.MODEL_TYPE_LOGICAL_PHYSICAL);
        prop(x.e_EMX_Target_Server, String.valueOf(database.TargetServer_Long));
        prop(x.e_EMX_Target_Server_Version, String.valueOf(database.TargetVersion));
        prop(x.e_EMX_Target_Server_Minor_Version, String.valueOf(database.TargetVersionMinor));
        prop(x.e_EMX_Author, store.getAuthor());
        prop(x.e_EMX_Definition, store.getDescription());
        // Dimensional is written only when true.
        if (dimensional)
        {
            prop(x.e_EMX_Dimensional, "true");
        }
        close(x.e_EMX_ModelProps);
        writeUdpValues(store);

        MBE_ER9.ERW9_E_EXPORTING_TYPE.log(log);
        open(x.e_EMX_Domain_Groups);
        for (Iterator<MIRType> it = store.getTypeIterator(); it.hasNext();)
        {
            MIRType type = it.next();
            // Only user-defined derived types become domains; other types appear only as data type
            // texts of the columns.
            if (type instanceof MIRDerivedType && type.getUserDefined())
            {
                writeDomain((MIRDerivedType) type);
            }
        }
        close(x.e_EMX_Domain_Groups);

        MBE_ER9.ERW9_E_EXPORTING_CLASS.log(log);
        open(x.e_EMX_Entity_Groups);
        for (MIRClass table : tables)
        {
            writeClassifier(table, x.e_EMX_Entity, x.e_EMX_EntityProps);
        }
        close(x.e_EMX_Entity_Groups);
        MBE_ER9.ERW9_E_EXPORTING_VIEW.log(log);
        open(x.e_EMX_View_Groups);
        for (MIRSQLViewEntity view : views)
        {
            writeClassifier(view, x.e_EMX_View, x.e_EMX_ViewProps);
        }
        close(x.e_EMX_View_Groups);

        MBE_ER9.ERW9_E_EXPORTING_ASSOCIATION.log(log);
        open(x.e_EMX_Relationship_Groups);
        for (MIRAssociation association : associations)
        {
            writeRelationship(association);
        }
        // Views also get relationships: one from each written source classifier of a view
        // association to the view, carrying only an id, a name and the two entity refs.
        for (MIRSQLViewEntity view : views)
        {
            for (MIRSQLViewAssociation association : view.getDestinationOfSQLViewAssociations())
            {
                // A source that is not a collected table or view has no id and gives no
                // relationship.
                if (ids.containsKey(association.getSourceClassifier()))
                {
                    object(x.e_EMX_Relationship, association);
                    open(x.e_EMX_RelationshipProps);
                    prop(x.e_EMX_Parent_Entity_Ref, ids.get(association.getSourceClassifier()));
                    prop(x.e_EMX_Child_Entity_Ref, ids.get(view));
                    close(x.e_EMX_RelationshipProps);
                    close(x.e_EMX_Relationship);
                }
            }
        }
        close(x.e_EMX_Relationship_Groups);

        MBE_ER9.ERW9_E_EXPORTING_DIAGRAM.log(log);
        // Subject areas come last, after every table, view, domain and relationship has its id, so
        // their member and shape references can find them.
        open(x.e_EMX_Subject_Area_Groups);
        for (MIRDesignPackage area : subjectAreas)
        {
            writeSubjectArea(area);
        }
        close(x.e_EMX_Subject_Area_Groups);
        close(x.e_EMX_Model);
        close(x.e_ERwin);
        // The whole document is written in one call; an I/O failure is rethrown as a MIRException
        // naming the file.
        try
        {
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw new MIRException(MBE_ER9.ERW9_E_UNABLE_TO_OPEN_OUTPUT_FILE.getMessage(file.getPath()), e);
        }
    }

    /** The FileVersion of a version code: 980 is "9.8", 20211 is "2021.1". */
    static String fileVersion(int version)
    {
        // Codes under 1000 have three digits, hundreds for major and tens for minor, e.g. 980
        // gives 9 and 8 with the units digit dropped; larger codes put only the last digit after
        // the dot, e.g. 20211 gives 2021 and 1.
        return version < 1000 ? version / 100 + "." + version / 10 % 10 : version / 10 + "." + version % 10;
    }

    /**
     * The target database row: the one of that option name the tool version offers; for Auto
     * Detect, the row of the model's data store and version (else its latest version); the ODBC 3.0
     * row when the model's data store or the name is unknown.
     */
    static DatabaseMapping findDatabase(MIRDataStoreVersion dataStore, String targetDatabase, MIRToolVersion tool) throws MIRException
    {
        // Null, empty or the Auto Detect id all mean detection from the model's data store.
        boolean autoDetect = targetDatabase == null || targetDatabase.isEmpty() || targetDatabase.equals(MBE_ER9.BP_TARGET_DATABASE_ENUM_AUTO_DETECT.getId());
        DatabaseMapping found = null;
        DatabaseMapping odbc = null;
        boolean named = false;
        // Scans the rows once in array order; a named, supported row is returned as soon as it is
        // seen.
        for (DatabaseMapping mapping : DatabaseMapping.targetDatabaseArray)
        {
            // A row this tool version lacks is skipped but remembered if it has the asked name, so
            // asking for a database the version cannot target raises an error instead of falling
            // back to ODBC, unless a supported row of that name follows.
            if (!mapping.isSupportedByToolVersion(tool))
            {
                named |= mapping.OptionName.equals(targetDatabase);
                continue;
            }
            // The ODBC 3.0 row is kept as the fallback for when nothing matches.
            if (mapping.OptionName.equals(DatabaseMapping.ERDB_ODBC_3))
            {
                odbc = mapping;
            }
            if (!autoDetect && mapping.OptionName.equals(targetDatabase))
            {
                return mapping;
            }
            // Among rows of the model's data store type, a row whose major version equals the
            // model's is kept once reached; until then each later row replaces the previous one.
            // E.g. rows 10, 11, 12 and a model of 11 give 11; a model of 13 gives 12, the last row
            // of that type.
            if (autoDetect && mapping.getDataStoreType().equalsIgnoreCase(dataStore.getDataStoreType())
                    && (found == null || found.getMajorVersion() != dataStore.getMajorVersion()))
            {
                found = mapping;
            }
        }
        // Reached only when no supported row had the asked name.
        if (named)
        {
            throw new MIRException(MBE_ER9.ERW9_E_DATABASE_NOT_SUPPORTED.getMessage(targetDatabase));
        }
        // No row matched: the message names the model's data store for Auto Detect, else the asked
        // name, and the ODBC row is used.
        if (found == null)
        {
            MBE_ER9.ERW9_E_SET_DEFAULT_TARGET_DB.log(MIRLogger.getLogger(), autoDetect ? dataStore.toString() : targetDatabase, odbc.OptionName);
            return odbc;
        }
        MBE_ER9.ERW9_E_AUTODETECTED_DATABASE.log(MIRLogger.getLogger(), found.OptionName);
        return found;
    }

    /**
     * The objects of a package (a design package or a database schema) and its packages: tables,
     * views, relationships, and the design packages that are subject areas.
     */
    private void collect(MIRPackage aPackage)
    {
        // A design package counts as a subject area when it imports elements or has diagrams; it
        // is still walked for its own contents as well.
        if (aPackage instanceof MIRDesignPackage && (aPackage.getImportedNamespaceElementCount() > 0 || ((MIRDesignPackage) aPackage).getDiagramCount() > 0))
        {
            subjectAreas.add((MIRDesignPackage) aPackage);
        }
        // Elements of the other design level are skipped before the type tests, so a skipped
        // design package hides its whole subtree.
        for (MIRNamespaceElement element : aPackage.getNamespaceElements())
        {
            if (!exported(element))
            {
                continue;
            }
            // Only nested design packages are walked recursively; other nested packages are
            // neither walked nor collected.
            if (element instanceof MIRDesignPackage)
            {
                collect((MIRDesignPackage) element);
            }
            else if (element instanceof MIRClass)
            {
                tables.add((MIRClass) element);
            }
            else if (element instanceof MIRSQLViewEntity && database.supportViews)
            {
                views.add((MIRSQLViewEntity) element);
            }
            else if (element instanceof MIRAssociation)
            {
                associations.add((MIRAssociation) element);
            }
        }
    }

    /**
     * The relationship of a foreign key that has none (a database schema's, as a DDL or database
     * import makes it): from the table of the key it refers to, mandatory unless one of its
     * columns is optional, to its own table.
     */
    private void relate(MIRForeignKey key)
    {
        // A key without a candidate key gives a null parent, which tables never contains, so it is
        // skipped like a key that refers to a table not exported.
        MIRClass parent = key.getCandidateKey() == null ? null : key.getCandidateKey().getAssociatedClass();
        if (!tables.contains(parent))
        {
            return;
        }
        // One optional column makes the parent role "0..1", which writeRelationship turns into
        // NULL_ALLOWED; otherwise "1" gives NOT_NULL.
        boolean optional = false;
        for (MIRAttribute attribute : key.getAttributes())
        {
            optional |= attribute.getOptional();
        }
        // The association takes the key's name, so the relationship written for it shows the
        // foreign key name.
        MIRAssociation association = new MIRAssociation();
        association.setName(key.getName());
        MIRAssociationRole parentRole = new MIRAssociationRole();
        parentRole.setSource(true);
        parentRole.setMultiplicity(optional ? "0..1" : "1");
        association.addAssociationRole(parentRole);
        parentRole.addAssociatedClass(parent);
        MIRAssociationRole childRole = new MIRAssociationRole();
        childRole.setMultiplicity("0..*");
        association.addAssociationRole(childRole);
        childRole.addAssociatedClass(key.getAssociatedClass());
        // The child role carries the foreign key, which is what writeRelationship uses to tell the
        // child from the parent.
        childRole.addForeignKey(key);
        associations.add(association);
    }

    /** Whether an object is at the design level exported: a logical only one is not in a physical only model, and the other way round. */
    private boolean exported(MIRModelObject object)
    {
        // Level 0 on either side means both: in a physical-only export (2), an object of level 1
        // is dropped and one of level 0 or 2 is kept.
        return designLevel == 0 || object.getDesignLevel() == 0 || object.getDesignLevel() == designLevel;
    }

    /** Whether an association is written as a relationship: a collected binary one between two written classifiers. */
    private boolean written(MIRAssociation association)
    {
        // Copied to a list so the two roles can be read by index.
        List<MIRAssociationRole> roles = new ArrayList<>(association.getAssociationRoles());
        // The ids tests rely on exportModel's pre-pass having numbered the classifiers, so this
        // holds only during writing.
        return associations.contains(association) && roles.size() == 2
                && ids.containsKey(roles.get(0).getAssociatedClass()) && ids.containsKey(roles.get(1).getAssociatedClass());
    }

    private void writeDomain(MIRDerivedType domain)
    {
        object(x.e_EMX_Domain, domain);
        open(x.e_EMX_DomainProps);
        writeDataType(domain);
        // Only a user-defined parent domain is referenced; id gives it an id now if it has not
        // been written yet.
        if (domain.getDerivedFromConcreteType() instanceof MIRDerivedType && domain.getDerivedFromConcreteType().getUserDefined())
        {
            prop(x.e_EMX_Parent_Domain, id(domain.getDerivedFromConcreteType()));
        }
        prop(x.e_EMX_Definition, domain.getDescription());
        close(x.e_EMX_DomainProps);
        writeUdpValues(domain);
        close(x.e_EMX_Domain);
    }

    /** The data type of a type: its own text where the target is the model's data store, else the target's type. */
    private void writeDataType(MIRType type)
    {
        String text = type.getNativeLogicalDataType();
        // The native text is kept only when the data stores match and it is not empty; otherwise
        // the converter supplies the type.
        if (!sameDataStore || text == null || text.isEmpty())
        {
            try
            {
                ExportDataTypeInfo info = converter.getExportType(type);
                // Length and scale are added only where the target type has them and they are
                // positive: DECIMAL with length 10 and scale 2 gives "DECIMAL(10,2)", with scale 0
                // "DECIMAL(10)".
                text = info.getStoreDatatype() + (info.getHasLength() && type.getLength() > 0
                        ? "(" + type.getLength() + (info.getHasScale() && type.getScale() > 0 ? "," + type.getScale() : "") + ")" : "");
            }
            catch (MIRException e)
            {
                // A type the converter cannot map is written under its own name.
                text = type.getName();
            }
        }
        // A logical-only model gets no physical data type; the logical data type always gets the
        // same text.
        if (designLevel != 1)
        {
            prop(x.e_EMX_Datatype, text);
        }
        prop(x.e_EMX_Logical_Datatype, text);
    }

    /** An entity or a view, its columns in their order, and (for an entity) its key groups. */
    private void writeClassifier(MIRClassifier classifier, String tag, String propsTag)
    {
        object(tag, classifier);
        // Columns of the other design level are left out of both the order lists and the attribute
        // elements.
        List<MIRFeature> features = new ArrayList<>();
        for (MIRFeature feature : classifier.getFeatureByPosition())
        {
            if (exported(feature))
            {
                features.add(feature);
            }
        }
        // Sorting by position makes the order lists and the attribute elements follow column
        // order.
        features.sort((a, b) -> a.getPosition() - b.getPosition());
        open(propsTag);
        writeNames(classifier);
        // A classifier outside the first design package and outside every subject area gets its
        // package name as DB_Owner, e.g. a table from a database schema.
        if (classifier.getNamespace() != modelPackage && !subjectAreas.contains(classifier.getNamespace()))
        {
            prop(x.e_EMX_DB_Owner, classifier.getNamespace().getName());
        }
        if (classifier instanceof MIRSQLViewEntity)
        {
            prop(x.e_EMX_View_User_Defined_SQL, ((MIRSQLViewEntity) classifier).getViewStatement());
        }
        // A dimensional role of 0 writes nothing.
        if (dimensional && classifier.getDimensionalRole() != 0)
        {
            prop(x.e_EMX_Dimensional_Notation_Role_Type, String.valueOf(classifier.getDimensionalRole()));
        }
        // Each feature here got an id in exportModel's pre-pass, so the list holds no null.
        List<String> order = new ArrayList<>();
        for (MIRFeature feature : features)
        {
            order.add(ids.get(feature));
        }
        // The same ids fill both the physical order and the column order.
        refs(x.e_EMX_Physical_Order_List_Array, x.e_EMX_Physical_Order_List, order);
        refs(x.e_EMX_Column_Order_List_Array, x.e_EMX_Column_Order_List, order);
        close(propsTag);
        writeUdpValues(classifier);

        open(x.e_EMX_Attribute_Groups);
        for (MIRFeature feature : features)
        {
            writeAttribute(feature);
        }
        close(x.e_EMX_Attribute_Groups);
        // Only tables get key groups; views get none.
        if (classifier instanceof MIRClass)
        {
            writeKeyGroups((MIRClass) classifier);
        }
        close(tag);
    }

    private void writeAttribute(MIRFeature feature)
    {
        object(x.e_EMX_Attribute, feature);
        open(x.e_EMX_AttributeProps);
        writeNames(feature);
        MIRDerivedType domain = MIRBridgeLib.getDomain(feature);
        // View columns get neither a data type nor a null option.
        if (feature.getType() != null && !(feature instanceof MIRSQLViewAttribute))
        {
            writeDataType(feature.getType());
        }
        if (domain != null)
        {
            prop(x.e_EMX_Parent_Domain, id(domain));
        }
        if (!(feature instanceof MIRSQLViewAttribute))
        {
            prop(x.e_EMX_Null_Option, feature.getOptional() ? MIRCaErwin9XmlImport.NULL_ALLOWED : MIRCaErwin9XmlImport.NOT_NULL);
        }
        if (feature instanceof MIRAttribute)
        {
            // The first foreign key whose parent column and whose relationship are both written
            // supplies the parent refs; break keeps this to one pair when a column is in several
            // foreign keys.
            for (MIRKey key : ((MIRAttribute) feature).getKeys())
            {
                MIRAttribute parent = key instanceof MIRForeignKey ? MIRBridgeLib.findParentAttribute((MIRAttribute) feature, (MIRForeignKey) key) : null;
                if (parent != null && ids.containsKey(parent) && ((MIRForeignKey) key).getAssociationRole() != null
                        && written(((MIRForeignKey) key).getAssociationRole().getAssociation()))
                {
                    prop(x.e_EMX_Parent_Attribute_Ref, ids.get(parent));
                    prop(x.e_EMX_Parent_Relationship_Ref, id(((MIRForeignKey) key).getAssociationRole().getAssociation()));
                    break;
                }
            }
        }
        MIRFeatureMap map = feature.getDestinationOfFeatureMap();
        if (feature instanceof MIRSQLViewAttribute)
        {
            MIRFeature source = ((MIRSQLViewAttribute) feature).getSourceFeature();
            // Without a direct source feature, a feature map with exactly one source stands in for
            // it; with several sources no parent ref is written, but the map's operation still
            // becomes the view expression.
            source = source == null && map != null && map.getSourceFeatureCount() == 1 ? map.getSourceFeatures().first() : source;
            if (source != null && ids.containsKey(source))
            {
                prop(x.e_EMX_Parent_Attribute_Ref, ids.get(source));
            }
            if (map != null)
            {
                prop(x.e_EMX_View_Expression, map.getOperation());
            }
        }
        close(x.e_EMX_AttributeProps);
        writeUdpValues(feature);
        close(x.e_EMX_Attribute);
    }

    /** Physical name, definition and design level of an object. */
    private void writeNames(MIRModelObject object)
    {
        // Physical names are left out of logical-only models.
        if (designLevel != 1)
        {
            prop(x.e_EMX_Physical_Name, object.getPhysicalName());
        }
        prop(x.e_EMX_Definition, object.getDescription());
        // Only a model of both levels marks one-level objects, e.g. an object of level 1 gets
        // Logical_Only "true".
        if (designLevel == 0 && object.getDesignLevel() != 0)
        {
            prop(object.getDesignLevel() == 1 ? x.e_EMX_Logical_Only : x.e_EMX_Physical_Only, "true");
        }
    }

    /** The keys and indexes of a table: PK, AKn (unique), IEn (not unique, and indexes), IFn (foreign keys). */
    private void writeKeyGroups(MIRClass table)
    {
        // Separate counters number each kind from 1 in key order: a primary key, a unique key, a
        // non-unique key and two foreign keys give PK, AK1, IE1, IF1, IF2.
        int alternate = 0;
        int inversion = 0;
        int foreign = 0;
        open(x.e_EMX_Key_Group_Groups);
        for (MIRKey key : table.getKeys())
        {
            String type;
            // Foreign keys are tested first, so a foreign key is IF even when it is also the
            // primary candidate key.
            if (key instanceof MIRForeignKey)
            {
                type = "IF" + ++foreign;
            }
            else if (key == table.getPrimaryCandidateKey())
            {
                type = "PK";
            }
            else
            {
                // Any other key that is not a unique candidate key becomes an inversion entry.
                type = key instanceof MIRCandidateKey && ((MIRCandidateKey) key).getUniqueKey() ? "AK" + ++alternate : "IE" + ++inversion;
            }
            List<MIRModelObject> members = new ArrayList<>(key.getAttributes());
            writeKeyGroup(key, type, members, key instanceof MIRForeignKey && ((MIRForeignKey) key).getAssociationRole() != null
                    ? ((MIRForeignKey) key).getAssociationRole().getAssociation() : null);
        }
        // Indexes tied to a key are not written here; free-standing ones continue the IE
        // numbering, e.g. after IE1 the next index is IE2.
        for (MIRIndex index : table.getIndexes())
        {
            if (index.getKey() == null)
            {
                List<MIRModelObject> members = new ArrayList<>();
                for (MIRIndexMember member : index.getIndexMembers())
                {
                    members.add(member.getAttribute());
                }
                writeKeyGroup(index, "IE" + ++inversion, members, null);
            }
        }
        close(x.e_EMX_Key_Group_Groups);
    }

    private void writeKeyGroup(MIRModelElement key, String type, List<MIRModelObject> members, MIRAssociation relationship)
    {
        object(x.e_EMX_Key_Group, key);
        open(x.e_EMX_Key_GroupProps);
        prop(x.e_EMX_Key_Group_Type, type);
        // The ref is written only for a collected association, which includes those made by
        // relate.
        if (relationship != null && associations.contains(relationship))
        {
            prop(x.e_EMX_Relationship_Ref, id(relationship));
        }
        prop(x.e_EMX_Definition, key.getDescription());
        close(x.e_EMX_Key_GroupProps);
        open(x.e_EMX_Key_Group_Member_Groups);
        // Members without an id, such as columns of the other design level, are dropped by member.
        for (MIRModelObject member : members)
        {
            member(key, member, x.e_EMX_Key_Group_Member, x.e_EMX_Key_Group_MemberProps, x.e_EMX_Attribute_Ref);
        }
        close(x.e_EMX_Key_Group_Member_Groups);
        writeUdpValues(key);
        close(x.e_EMX_Key_Group);
    }

    /**
     * A binary association between two exported tables: the parent is the source role (or the
     * role without the foreign key), an aggregation is identifying.
     */
    private void writeRelationship(MIRAssociation association)
    {
        List<MIRAssociationRole> roles = new ArrayList<>(association.getAssociationRoles());
        // Associations with other than two roles, or with a role on a classifier that is not
        // written, are logged and skipped.
        if (roles.size() != 2 || !ids.containsKey(roles.get(0).getAssociatedClass()) || !ids.containsKey(roles.get(1).getAssociatedClass()))
        {
            MBE_ER9.ERW9_E_NON_BINARY_ASSOCIATION.log(log, association.getName());
            return;
        }
        // The first role is parent when the second holds the foreign key, or when neither does and
        // the first is the source; when only the first holds it, the second is parent.
        boolean firstIsParent = roles.get(1).getForeignKey() != null || roles.get(0).getForeignKey() == null && roles.get(0).getSource();
        MIRAssociationRole parent = roles.get(firstIsParent ? 0 : 1);
        MIRAssociationRole child = roles.get(firstIsParent ? 1 : 0);
        object(x.e_EMX_Relationship, association);
        open(x.e_EMX_RelationshipProps);
        writeNames(association);
        // An aggregation is identifying, any other association non-identifying.
        prop(x.e_EMX_Type, association.getAggregation() ? MIRCaErwin9XmlImport.RELATIONSHIP_IDENTIFYING : MIRCaErwin9XmlImport.RELATIONSHIP_NON_IDENTIFYING);
        prop(x.e_EMX_Parent_Entity_Ref, ids.get(parent.getAssociatedClass()));
        prop(x.e_EMX_Child_Entity_Ref, ids.get(child.getAssociatedClass()));
        // The child's multiplicity sets the cardinality: "1..*" one or more, "0..1" zero or one, a
        // plain count such as "3" as is, and anything else, e.g. "0..*", "*" or none, zero, one or
        // more.
        String multiplicity = child.getMultiplicity() == null ? "" : child.getMultiplicity().trim();
        prop(x.e_EMX_Cardinality, multiplicity.equals("1..*") ? MIRCaErwin9XmlImport.CARDINALITY_ONE_OR_MORE
                : multiplicity.equals("0..1") ? MIRCaErwin9XmlImport.CARDINALITY_ZERO_OR_ONE
                : multiplicity.matches("\\d+") ? multiplicity : MIRCaErwin9XmlImport.CARDINALITY_ZERO_ONE_OR_MORE);
        // Only a parent multiplicity of exactly "1" gives NOT_NULL; "0..1" or none allows nulls.
        prop(x.e_EMX_Relationship_No_Nulls, "1".equals(parent.getMultiplicity()) ? MIRCaErwin9XmlImport.NOT_NULL : MIRCaErwin9XmlImport.NULL_ALLOWED);
        // Role names become the verb phrases, the parent's name for parent to child.
        prop(x.e_EMX_Parent_To_Child_Verb_Phrase, parent.getName());
        prop(x.e_EMX_Child_To_Parent_Verb_Phrase, child.getName());
        close(x.e_EMX_RelationshipProps);
        writeUdpValues(association);
        close(x.e_EMX_Relationship);
    }

    /** A package that imports objects or holds diagrams: its objects, and its diagrams with a shape per object. */
    private void writeSubjectArea(MIRDesignPackage area)
    {
        object(x.e_EMX_Subject_Area, area);
        open(x.e_EMX_Subject_AreaProps);
        prop(x.e_EMX_Definition, area.getDescription());
        List<String> members = new ArrayList<>();
        // Members are imported elements that have an id, then owned classifiers that have one;
        // elements without ids are left out.
        for (MIRNamespaceElement element : area.getImportedNamespaceElements())
        {
            if (ids.containsKey(element))
            {
                members.add(ids.get(element));
            }
        }
        for (MIRNamespaceElement element : area.getNamespaceElements())
        {
            // Owned elements count only when they are classifiers, so owned associations are not
            // listed as members.
            if (ids.containsKey(element) && element instanceof MIRClassifier)
            {
                members.add(ids.get(element));
            }
        }
        refs(x.e_EMX_User_Attached_Objects_Array, x.e_EMX_User_Attached_Objects, members);
        close(x.e_EMX_Subject_AreaProps);
        writeUdpValues(area);
        open(x.e_EMX_ER_Diagram_Groups);
        for (MIRDiagram diagram : area.getDiagrams())
        {
            object(x.e_EMX_ER_Diagram, diagram);
            open(x.e_EMX_ER_DiagramProps);
            // A diagram of level 2 opens in physical view, any other in logical view.
            prop(x.e_EMX_Logical_Physical_View_Mode, diagram.getDesignLevel() == 2 ? MIRCaErwin9XmlImport.VIEW_MODE_PHYSICAL : MIRCaErwin9XmlImport.VIEW_MODE_LOGICAL);
            close(x.e_EMX_ER_DiagramProps);
            open(x.e_EMX_ER_Model_Shape_Groups);
            // Each diagram element with an id gets a shape; member skips the rest.
            for (Iterator<MIRModelElement> it = diagram.getModelElementIterator(); it.hasNext();)
            {
                member(diagram, it.next(), x.e_EMX_ER_Model_Shape, x.e_EMX_ER_Model_ShapeProps, x.e_EMX_Model_Object_Ref);
            }
            close(x.e_EMX_ER_Model_Shape_Groups);
            close(x.e_EMX_ER_Diagram);
        }
        close(x.e_EMX_ER_Diagram_Groups);
        close(x.e_EMX_Subject_Area);
    }

    /** A member of an owner (a key group's attribute, a diagram's shape): its object, with a reference to the element; none for an element not written. */
    private void member(MIRElement owner, MIRElement element, String tag, String propsTag, String refTag)
    {
        if (ids.containsKey(element))
        {
            // The member's id joins the owner's id and the element's id with a dot; the owner
            // already has an id, given by object just before the member loop.
            open(tag, x.a_id, ids.get(owner) + "." + ids.get(element), x.a_name, element.getName());
            open(propsTag);
            prop(refTag, ids.get(element));
            close(propsTag);
            close(tag);
        }
    }

    private void writeUdpDefinitions(MIRStoreModel store)
    {
        open(x.e_UDP_UDP_Definition_Groups);
        for (Iterator<MIRPropertyElementTypeScope> it = store.getPropertyElementTypeScopeIterator(); it.hasNext();)
        {
            MIRPropertyElementTypeScope scope = it.next();
            // Scopes that udpGroup maps to no group are skipped together with their property
            // types.
            String group = MIRCaErwin9XmlImport.udpGroup(x, scope.getScope());
            if (group == null)
            {
                continue;
            }
            open(group);
            for (Iterator<MIRPropertyType> types = scope.getPropertyTypeIterator(); types.hasNext();)
            {
                MIRPropertyType propertyType = types.next();
                object(x.e_UDP_Property_Type, propertyType);
                open(x.e_UDP_Property_TypeProps);
                prop(x.e_UDP_Definition, propertyType.getDescription());
                // A type with listed values is a list whatever its data type; SQL_INTEGER,
                // SQL_DOUBLE and SQL_DATE map to the integer, real and date codes, and any other
                // data type gets the literal code "2".
                String dataType = propertyType.getTypeValueCount() > 0 ? MIRCaErwin9XmlImport.UDP_LIST
                        : "SQL_INTEGER".equals(propertyType.getDataType()) ? MIRCaErwin9XmlImport.UDP_INTEGER
                        : "SQL_DOUBLE".equals(propertyType.getDataType()) ? MIRCaErwin9XmlImport.UDP_REAL
                        : "SQL_DATE".equals(propertyType.getDataType()) ? MIRCaErwin9XmlImport.UDP_DATE : "2";
                prop(x.e_UDP_Udp_Datatype, dataType);
                prop(x.e_UDP_Udp_Default_Value, propertyType.getInitialValue());
                StringBuilder values = new StringBuilder();
                for (Iterator<MIRTypeValue> typeValues = propertyType.getTypeValueIterator(); typeValues.hasNext();)
                {
                    // Values are joined with commas and no spaces, e.g. "A,B,C".
                    values.append(values.length() > 0 ? "," : "").append(typeValues.next().getValue());
                }
                prop(x.e_UDP_UdpValuesList, values.toString());
                // A logical-only (1) property type is marked not physical, a physical-only (2) one
                // not logical.
                if (propertyType.getDesignLevel() != 0)
                {
                    prop(propertyType.getDesignLevel() == 1 ? x.e_UDP_IsPhysical : x.e_UDP_IsLogical, "false");
                }
                close(x.e_UDP_Property_TypeProps);
                close(x.e_UDP_Property_Type);
            }
            close(group);
        }
        close(x.e_UDP_UDP_Definition_Groups);
    }

    private void writeUdpValues(MIRElement element)
    {
        // An element without property values gets no UDP group at all.
        if (element.getPropertyValueCount() == 0)
        {
            return;
        }
        open(x.e_EMX_UDP_Instance_Groups);
        for (MIRPropertyValue value : element.getPropertyValues())
        {
            newLine();
            // Built by hand rather than through prop so the name attribute fits and an empty value
            // still yields an element.
            out.append('<').append(x.e_EMX_UDP_Instance).append(' ').append(x.a_name).append("=\"").append(escape(value.getPropertyType().getName()))
                    .append("\">").append(escape(value.getValue())).append("</").append(x.e_EMX_UDP_Instance).append('>');
        }
        close(x.e_EMX_UDP_Instance_Groups);
    }

    //============================================================================================
    // The XML
    //============================================================================================

    private String id(MIRElement element)
    {
        // Ids are numbered by the map size at first request and entries are never removed, so
        // numbers are unique: with three ids given, the next element gets number 4.
        return ids.computeIfAbsent(element, e -> "{" + e.getElementType() + "-" + (ids.size() + 1) + "}");
    }

    /** Opens an object's element with its id and name. */
    private void object(String tag, MIRElement element)
    {
        open(tag, x.a_id, id(element), x.a_name, element.getName());
    }

    private void newLine()
    {
        // An empty indent writes nothing, keeping the whole document on one line.
        if (!indent.isEmpty())
        {
            out.append('\n');
            for (int i = 0; i < depth; i++)
            {
                out.append(indent);
            }
        }
    }

    /** Opens an element with attributes given as name, value pairs. */
    private void open(String tag, String... attributes)
    {
        newLine();
        out.append('<').append(tag);
        // Attributes come in name, value pairs; a trailing name without a value is ignored.
        for (int i = 0; i + 1 < attributes.length; i += 2)
        {
            out.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
        }
        out.append('>');
        depth++;
    }

    private void close(String tag)
    {
        // Lowered before newLine so the end tag is indented like its start tag.
        depth--;
        newLine();
        out.append("</").append(tag).append('>');
    }

    /** A property; none for an empty value. */
    private void prop(String tag, String value)
    {
        // Null or empty values write no element, so callers can pass optional texts directly.
        if (value != null && !value.isEmpty())
        {
            newLine();
            out.append('<').append(tag).append('>').append(escape(value)).append("</").append(tag).append('>');
        }
    }

    private void refs(String arrayTag, String refTag, List<String> refs)
    {
        // An empty list writes no array element.
        if (refs.isEmpty())
        {
            return;
        }
        open(arrayTag);
        for (int i = 0; i < refs.size(); i++)
        {
            newLine();
            // Index attributes start at 0 and follow list order.
            out.append('<').append(refTag).append(' ').append(x.a_index).append("=\"").append(i).append("\">").append(escape(refs.get(i))).append("</").append(refTag).append('>');
        }
        close(arrayTag);
    }

    private static String escape(String text)
    {
        // Ampersands are replaced first so the entities added by the later replacements are not
        // escaped again; null becomes an empty string.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
