/*
 * Imports a models sheet of an Excel workbook into MIR store models. Each row can describe a
 * model, schema, package path, entity, attribute, keys, indexes and data type. Blank leading cells
 * in repeating columns take the previous row's values. importSheet reads each row with readRow and
 * passes it down createModel, createSchema, createEntity (directly or through createPackages),
 * createFeature and createDataType. createModel sets the shared per-row fields (currentModel,
 * schemaName, systemType, isFileModel, isDatabaseModel) and must run before the later steps read
 * them. Parent domains are linked by postProcessDomains once all rows are read.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimensionalRoleType;
import MITI.sdk.MIRDimensionalType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.MIRXmlSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Keeps the model being filled in currentModel across rows, so consecutive rows that resolve to
 * the same model add to it. The per-row fields below are overwritten by createModel before the
 * schema, entity and feature steps read them.
 */
public class ModelsSheetImport extends GeneralSheetImport {

    /**
     * Counts consecutive rows that isImportableRow rejects. Any importable row resets it to zero,
     * and importSheet stops when it reaches 10000.
     */
    private int emptyRowsCount = 0;
    /**
     * Model built by the last row. createModel runs model setup (native type, store type, data
     * store, domain preprocessing) only when the model returned for a row differs from this one.
     */
    private MIRStoreModel currentModel = null;

    /**
     * True when the current model is not a file or _logical_ model, has a schema name and has a
     * blank first package level. Its entities are then added straight to the schema instead of
     * through design packages, and names come only from the Entity_Name and Attribute_Name
     * columns.
     */
    private boolean isDatabaseModel = false;

    /**
     * Replaced on each model change from the connection's data store type. It converts Data_Type
     * text and decides the schema kind, so it must be set before createSchema runs.
     */
    private MIRDataTypeConverter dataTypeConverter;

    /**
     * Raw Model_Type spellings already warned as deprecated. The check is case-sensitive, so 'csv'
     * and 'Csv' each warn once.
     */
    private ArrayList<String> deprecatedFileModelTypes = new ArrayList<String>();
    /**
     * File model types already warned as unsupported, so each distinct type warns once per import.
     */
    private ArrayList<String> unsupportedFileModelTypes = new ArrayList<String>();
    /**
     * Row values keyed by caption in headline order, filled by readRow. previousRowOfValues keeps
     * the row before, used to inherit repeating values and to decide whether an entity description
     * line is new.
     */
    private LinkedHashMap<String,String> currentRowOfValues = null;
    private LinkedHashMap<String,String> previousRowOfValues = null;
    
    /**
     * Per-row values set in createModel: the schema name after checkSchemaName, the Model_Type
     * after deprecated spellings are mapped, and whether that type is one of the three file kinds.
     */
    private String schemaName;
    private String systemType;
    private boolean isFileModel;
    /**
     * Marker that makes a subject-area token name a class diagram instead of a subject-area
     * package.
     */
    private static final String STR_DIAGRAM = "(diagram)";
    
    public ModelsSheetImport(Workbook workbook, Sheet sheet) throws Exception {
        super(workbook, sheet, 2);
    }

    /**
     * Sheets without a Model_Name column are skipped entirely. The loop's only exit is 10000
     * consecutive non-importable rows, so blank gaps shorter than that do not end the import.
     * Domains are linked only after all rows are in.
     */
    public void importSheet() throws Exception {
        
        if ( headline.get("Model_Name") == null ) // column "Model_Name" is not found
            return;
        
        while (true) {

            setNextCurrentRow();

            if (!isImportableRow()) {
                emptyRowsCount++;
                if (emptyRowsCount == 10000)
                    break;
            } else {
                emptyRowsCount = 0;
                // readRow must come first: it moves currentRowOfValues into previousRowOfValues
                // and fills the inherited values that createModel and its callees read.
                readRow();
                createModel(currentRowOfValues);
            }
        }
        postProcessDomains();
    }

    /**
     * Resolves the row's model from Model_Name, Schema_Name and Model_Type, sets up the model when
     * it changes, then hands the row to createSchema. A row stops here with nothing created when
     * Model_Name is empty, the file type is unsupported, no model is returned or its data store is
     * unknown.
     */
    @Override
    protected void createModel(LinkedHashMap<String,String> rowMap) throws Exception {

        String modelName = rowMap.get("Model_Name");
        if (modelName == null || modelName.isEmpty()) {
            return;
        }

        schemaName = checkSchemaName(getRowValue(rowMap,"Schema_Name"));
        // The model name is mapped to a merge name and then, together with the schema, to the
        // connection name passed to the inherited createModel lookup.
        String mergeName = MIRConnectionManager.getInstance().getMergeName(modelName);
        String connectionName = MIRConnectionManager.getInstance().getConnectionName(mergeName, schemaName);

        MIRStoreModel newModel = null;

        systemType = getRowValue(rowMap,"Model_Type");
        // Deprecated spellings match case-insensitively and are mapped to the three file kinds;
        // the MIRStoreType name of code 2 is treated like 'FILE delimited'. Later checks use
        // equals, so only the mapped names count as file models.
        if (systemType.equalsIgnoreCase(MIRStoreType.toString((byte) 2)) || systemType.equalsIgnoreCase("FILE delimited") || systemType.equalsIgnoreCase("Csv")) {
            if (!deprecatedFileModelTypes.contains(systemType)) {
                MBI_EXCL.WRN_DEPRECATED_MODEL_TYPE.log(systemType, "Delimited file");
                deprecatedFileModelTypes.add(systemType);
            }
            systemType = "Delimited file";
        } else if (systemType.equalsIgnoreCase("FILE positional")) {
            if (!deprecatedFileModelTypes.contains(systemType)) {
                MBI_EXCL.WRN_DEPRECATED_MODEL_TYPE.log(systemType, "Fixed Width file");
                deprecatedFileModelTypes.add(systemType);
            }
            systemType = "Fixed Width file";
        } else if (systemType.equalsIgnoreCase("Hierarchical")) {
            if (!deprecatedFileModelTypes.contains(systemType)) {
                MBI_EXCL.WRN_DEPRECATED_MODEL_TYPE.log(systemType, "Hierarchical file");
                deprecatedFileModelTypes.add(systemType);
            }
            systemType = "Hierarchical file";
        }
        
        isFileModel = isFileType();

        if (isFileModel) {

            String entityName = getRowValue(rowMap,"Entity_Name");

            // When getModelType() returns 1, only delimited and fixed-width files are imported,
            // and every row must share the first file model's connection name. Rows for another
            // connection are dropped without a message.
            if (getModelType() == 1) {
                if (!systemType.equals("Delimited file") && !systemType.equals("Fixed Width file")) {
                    if (!unsupportedFileModelTypes.contains(systemType)) {
                        MBI_EXCL.WRN_UNSUPPORTED_FILE_MODEL.log(systemType);
                        unsupportedFileModelTypes.add(systemType);
                    }
                    return;
                }

                if (currentModel != null && !MIRBridgeLib.getPhysicalName(currentModel).equals(connectionName)) {
                    return;
                }

                newModel = (MIRStoreModel) createModel(connectionName, (short) 1, schemaName, entityName );
            } else {
                // Otherwise each entity gets its own model name built from connection, schema and
                // entity. The separator is picked by Common.findSeparator, with backslash passed
                // as the default.
                char sep = Common.findSeparator(Arrays.asList(connectionName, schemaName, entityName), '\\');
                connectionName = buildFileModelPhysicalName(connectionName, schemaName, entityName, sep);
                newModel = (MIRStoreModel) createModel(connectionName, (short) 1, schemaName, entityName );
            }
        } else {
            newModel = (MIRStoreModel) createModel(connectionName, (short) 1);
        }

        if (newModel == null) {
            return;
        }

        // Setup runs only on a model change, so rows that resolve to the same model reuse the
        // converter, store type and isDatabaseModel decided by its first row.
        if (currentModel != newModel) {
            currentModel = newModel;

            String dataStoreTypeName;
            if (isFileModel) {
                if (systemType.equals("Hierarchical file")) {
                    currentModel.setNativeType("Hierarchical");
                } else if (systemType.equals("Delimited file")) {
                    currentModel.setNativeType("Delimited");
                } else if (systemType.equals("Fixed Width file")) {
                    currentModel.setNativeType("Positional");
                }
                // All file kinds share store type 2 and the data store type name 'FILE'. The
                // _logical_ type gets store type 0 and design level 0; other types get store type
                // 0 and use the Model_Type text as data store type name.
                currentModel.setStoreType((byte) 2);
                dataStoreTypeName = "FILE";
            } else if (systemType.equals("_logical_")) {
                currentModel.setNativeType("LogicalModel");
                currentModel.setStoreType((byte) 0);
                currentModel.setDesignLevel((byte) 0);
                dataStoreTypeName = systemType;
            } else {
                currentModel.setNativeType("PhysicalModel");
                currentModel.setStoreType((byte) 0);
                dataStoreTypeName = systemType;
            }

            // The converter depends on the connection's resolved type. If its target data store is
            // missing or invalid, ERR_UNK_SYSTEMTYPE is logged with getCurrentRow() plus one and
            // the row stops before createSchema.
            dataTypeConverter = GeneralSheetImport.getDataTypeConverter(MIRConnectionManager.getInstance().getType(connectionName, dataStoreTypeName));
            MIRDataStoreVersion importDatastoreVersion = dataTypeConverter.getTargetDataStore();
            if (importDatastoreVersion != null && importDatastoreVersion.isValid()) {
                MIRDataTypeLib.setDataStore(currentModel, importDatastoreVersion);
            } else {
                MBI_EXCL.ERR_UNK_SYSTEMTYPE.log(Integer.valueOf(getCurrentRow() + 1), connectionName, systemType);
                return;
            }

            // Derived types already in the model are reconverted with the new converter before
            // this and later rows add types.
            preProcessDomains(currentModel);

            // A non-blank first package level keeps even a physical model with a schema on the
            // package path.
            String packageLevel = getRowValue(rowMap,getFirstCaption("Package_Level_"));

            if ( !isFileModel && !systemType.equals("_logical_") &&
                    packageLevel.trim().isEmpty() && !schemaName.isEmpty()) {
                isDatabaseModel = true;
            } else {
                isDatabaseModel = false;
            }

            setMappingTabOnly(false);
        }

        createSchema(rowMap);
    }

    /**
     * Finds the schema by name on the current model or creates it on first use. The kind depends
     * on the model: a database schema for store type 0 unless the target data store is XML, an XML
     * schema when the system type contains 'XML', otherwise a file directory. For example, all
     * rows of a physical model with schema 'dbo' share one MIRDatabaseSchema named 'dbo'.
     */
    private void createSchema(LinkedHashMap<String,String> rowMap) throws Exception {
        MIRDataPackage aSchema = currentModel.getDataPackage(schemaName);
        if (aSchema == null) {
            if (currentModel.getStoreType() == 0 && !isXML(dataTypeConverter.getTargetDataStore())) {
                aSchema = new MIRDatabaseSchema();
            } else if (currentModel.getSystemType().indexOf("XML") > -1) {
                aSchema = new MIRXmlSchema();
            } else { // File Models
                aSchema = new MIRFileDirectory();
            }
            aSchema.setName(schemaName);
            aSchema.setPhysicalName(schemaName);
            currentModel.addDataPackage(aSchema);
        }

        // Database models attach entities directly to the schema with no package; all others go
        // through the package path and subject areas.
        if (isDatabaseModel) {
            createEntity(rowMap, aSchema, null);
        } else {
            createPackages(rowMap, aSchema);
        }
    }

    /**
     * Walks the Package_Level_ columns to the package that will own the row's entity. The first
     * level is a top-level design package of the model, and each later non-empty level is a child
     * of the previous one, in row map order. Example: levels 'Sales', '', 'Orders' put the entity
     * in Sales/Orders, because blank levels are skipped rather than ending the path.
     */
    private void createPackages(LinkedHashMap<String,String> rowMap, MIRDataPackage aSchema) throws Exception {

        String firstPackageLevel = getFirstCaption("Package_Level_");
        String packOfClassesBusinessName = getRowValue(rowMap,firstPackageLevel);

        MIRDesignPackage packOfClasses;
        // A blank first level, or any file model, uses one root package named after the model's
        // physical name, and the later levels are ignored.
        if (packOfClassesBusinessName.trim().isEmpty() || isFileModel) {
            packOfClasses = getRootPackage(MIRBridgeLib.getPhysicalName(currentModel), currentModel);
        } else {
            packOfClasses = currentModel.getDesignPackage(packOfClassesBusinessName);
            if (packOfClasses == null) {
                packOfClasses = createPackage(packOfClassesBusinessName);
                currentModel.addDesignPackage(packOfClasses);
            }

            // Row map keys follow headline order, so levels nest in the order readHeadline added
            // them.
            Iterator<Map.Entry<String,String>> rowIt = rowMap.entrySet().iterator();
            while (rowIt.hasNext()) {
                Map.Entry<String,String> entry = rowIt.next();

                String caption = entry.getKey();
                if (caption.startsWith("Package_Level_") && !caption.equals(firstPackageLevel)) {
                    String subPackBusinessName = entry.getValue();
                    if (!subPackBusinessName.isEmpty()) {
                        packOfClasses = getPackage(subPackBusinessName, packOfClasses);
                    }
                }
            }
        }

        // createEntity runs for every row, repeated entities included, because it also adds the
        // row's attribute. The class is added to the package only if absent, and then linked to
        // its subject areas.
        MIRClassifier newClass = createEntity(rowMap,aSchema, packOfClasses);

        if (newClass != null) {
            if (!packOfClasses.containsNamespaceElement(newClass)) {
                packOfClasses.addNamespaceElementUniqueName(newClass);
            }

            createSubjAreas(rowMap,packOfClasses,newClass);
        }
    }

    /**
     * Finds or creates the model-level package with the given name; new ones are added through
     * addDesignPackageUniqueName.
     */
    private MIRDesignPackage getRootPackage(String packOfClassesPhysicalName, MIRStoreModel mainModel) {
        MIRDesignPackage packOfClasses = mainModel.getDesignPackage(packOfClassesPhysicalName);
        if (packOfClasses == null) {
            packOfClasses = createPackage(packOfClassesPhysicalName);
            mainModel.addDesignPackageUniqueName(packOfClasses);
        }

        return packOfClasses;
    }

    /**
     * Returns the child package of pkg with this name. If the name is free, or taken by an element
     * whose type code is not 9, a new package is created and added through
     * addNamespaceElementUniqueName.
     */
    private MIRDesignPackage getPackage(String packageName, MIRDesignPackage pkg) {

        MIRNamespaceElement ne = pkg.getNamespaceElement(packageName);
        if (ne == null || ne.getElementType() != 9) {
            ne = createPackage(packageName);
            pkg.addNamespaceElementUniqueName(ne);
        }

        return (MIRDesignPackage) ne;
    }

    /**
     * Name and physical name are the same text. Only 'Logical View' and '<Logical View>' are
     * marked as not user defined.
     */
    private MIRDesignPackage createPackage(String packageName) {
        MIRDesignPackage pkg = new MIRDesignPackage();
        pkg.setName(packageName);
        pkg.setPhysicalName(packageName);
        pkg.setUserDefined(!packageName.equals("Logical View") && !packageName.equals("<Logical View>"));
        return pkg;
    }

    /**
     * Finds the row's entity or creates it, then always passes the row to createFeature. Database
     * and file models take the business name from Entity_Name and the description from
     * Entity_Comment; other models read business name, physical name, description and comment from
     * four columns. Returns null, adding nothing, when both names are empty.
     */
    private MIRClassifier createEntity(LinkedHashMap<String,String> rowMap, MIRDataPackage aSchema, MIRDesignPackage targetPackage) throws Exception {

        String classBusinessName;
        String classPhysicalName;
        String classDescription;
        String classComment;

        if (isDatabaseModel || isFileModel) {
            classBusinessName = getRowValue(rowMap,"Entity_Name");
            classPhysicalName = "";
            classDescription = getRowValue(rowMap,"Entity_Comment");
            classComment = "";
        } else {
            classBusinessName = getRowValue(rowMap,"Entity_Business_Name");
            classPhysicalName = getRowValue(rowMap,"Entity_Name");
            classDescription = getRowValue(rowMap,"Entity_Description");
            classComment = getRowValue(rowMap,"Entity_Comment");
        }

        MIRClassifier currentClass;

        if (classBusinessName.isEmpty() && classPhysicalName.isEmpty()) {
            return null;
        }

        // The lookup is limited to targetPackage when one is given, so the same entity name in two
        // packages gives two classes.
        currentClass = findClassifier(aSchema, classBusinessName, classPhysicalName, targetPackage);

        if (currentClass == null) {

            // A new entity becomes an SQL view entity when Entity_View_SQL has text. The text 'SQL
            // View statement is not defined.' still makes a view but leaves its statement unset.
            String entityViewSql = getRowValue(rowMap,"Entity_View_SQL");
            byte classDesignLevel = computesDesignLevel(getRowValue(rowMap,"Entity_Design_Level"));

            if (!entityViewSql.isEmpty()) {
                currentClass = new MIRSQLViewEntity();
                if (!entityViewSql.equals("SQL View statement is not defined.")) {
                    ((MIRSQLViewEntity) currentClass).setViewStatement(entityViewSql);
                    ((MIRSQLViewEntity) currentClass).setViewType((byte) 0);
                }
            } else {
                MIRClass clazz = new MIRClass();
                clazz.setCppClassType((byte) 0);

                // Design level 1 makes the class non-persistent; any other computed level makes it
                // persistent.
                if (classDesignLevel == 1) {
                    clazz.setCppPersistent(false);
                } else {
                    clazz.setCppPersistent(true);
                }
                currentClass = clazz;
            }

            currentClass.setName(classBusinessName);
            currentClass.setPhysicalName(classPhysicalName);
            currentClass.setDescription(classDescription);
            currentClass.setComment(classComment);

            // File models keep the classifier's default design level.
            if (!isFileModel) {
                currentClass.setDesignLevel(classDesignLevel);
            }

            // The business name is also kept in user data, where findClassifier reads it when
            // matching later rows.
            ObjectUserData classUserData = getObjectUserData(currentClass);
            classUserData.businessName = classBusinessName;

            // UDPs and dimensional settings come only from the row that creates the entity; later
            // rows for the same entity do not change them.
            createUDP(rowMap,currentModel,currentClass,"Entity_UDP_");
            
            setDimensionalProperties(rowMap, currentClass);
            
            addSchema(aSchema, currentClass);
        } else {
            
            // if it is the same entity, append the description (and comment) from the following lines
            if (isDatabaseModel || isFileModel) {
                // A row for an existing entity appends its description, after a space, only when
                // it differs from the previous row's value. Example: Entity_Comment rows
                // 'Customer', 'master', then an inherited 'master' give 'Customer master'; the
                // third row adds nothing.
                if (previousRowOfValues != null && !classDescription.isEmpty() && !classDescription.equals(previousRowOfValues.get("Entity_Comment"))) {
                    classDescription = currentClass.getDescription() + " " + classDescription;
                    currentClass.setDescription(classDescription);
                }
            } else {
                // Other models do the same for Entity_Description and Entity_Comment separately,
                // each compared with the same column of the previous row.
                if (!classDescription.isEmpty()) {
                    if ( previousRowOfValues != null && !classDescription.equals(previousRowOfValues.get("Entity_Description"))) {
                        classDescription = currentClass.getDescription() + " " + classDescription;
                        currentClass.setDescription(classDescription);
                    }
                }

                if (!classComment.isEmpty()) {
                    if (previousRowOfValues != null && !classComment.equals(previousRowOfValues.get("Entity_Comment"))){
                        classComment = currentClass.getComment() + " " + classComment;
                        currentClass.setComment(classComment);
                    }
                }
            }
        }

        // Runs for new and existing entities alike, so each row can add one attribute.
        createFeature(rowMap,currentClass);
        return currentClass;
    }
    
    /**
     * Parses Entity_Dimensional_Role and Entity_Dimensional_Type. Blank values are skipped, and
     * values that parse to -1 log an error listing the accepted names. The role is applied to
     * classes and SQL view entities, the type to classes only.
     */
    private void setDimensionalProperties(LinkedHashMap<String,String> rowMap, MIRClassifier currentClass) {
        String tmpValue;

        tmpValue = getRowValue(rowMap,"Entity_Dimensional_Role").trim();
        String dimensionalRoleTypeStr = tmpValue;
        tmpValue = getRowValue(rowMap,"Entity_Dimensional_Type").trim();
        String dimensionalTypeStr = tmpValue;
        
        if (!dimensionalRoleTypeStr.isEmpty()) {
            byte dimensionalRole = MIRDimensionalRoleType.parseString(dimensionalRoleTypeStr);
            if (dimensionalRole != -1) {
                if (currentClass instanceof MIRClass) {
                    ((MIRClass) currentClass).setDimensionalRole(dimensionalRole);
                } else if (currentClass instanceof MIRSQLViewEntity) {
                    ((MIRSQLViewEntity) currentClass).setDimensionalRole(dimensionalRole);
                }
            } else {
                // The accepted names are built from role codes 0 to 5, joined with ', '.
                String allowedValues = MIRDimensionalRoleType.toString((byte) 0);
                for (int i = 1; i <= 5; i++) {
                    allowedValues += (", " + MIRDimensionalRoleType.toString((byte) i));
                }
                MBI_EXCL.ERR_BAD_DIMENSIONAL_ROLE_TYPE.log(getCellAddress("Entity_Dimensional_Role"), MIRBridgeLib.getPhysicalName(currentClass),
                        dimensionalRoleTypeStr, allowedValues);
            }
        }
        if (!dimensionalTypeStr.isEmpty()) {
            byte dimensionalType = MIRDimensionalType.parseString(dimensionalTypeStr);
            if (dimensionalType != -1) {
                if (currentClass instanceof MIRClass) {
                    ((MIRClass) currentClass).setDimensionalType(dimensionalType);
                }
            } else {
                // Type names come from codes 0 to 3; the name of code 0 is also passed as a
                // separate log argument.
                String allowedValues = MIRDimensionalType.toString((byte) 0);
                for (int i = 1; i <= 3; i++) {
                    allowedValues += (", " + MIRDimensionalType.toString((byte) i));
                }
                MBI_EXCL.ERR_BAD_DIMENSIONAL_TYPE.log(getCellAddress("Entity_Dimensional_Type"),
                        MIRBridgeLib.getPhysicalName(currentClass), dimensionalTypeStr, allowedValues, MIRDimensionalType.toString((byte) 0));
            }
        }
    }

    /**
     * Splits Subject_Area_All_no_filter on commas; StringTokenizer drops empty tokens, so 'A,,B'
     * gives two names. Each trimmed name either adds the class to a diagram of packOfClasses or
     * imports it into a subject-area package under packOfClasses, in both cases only once.
     */
    private void createSubjAreas(LinkedHashMap<String,String> rowMap, MIRDesignPackage packOfClasses, MIRClassifier newClass) {
        String subjectNames = getRowValue(rowMap,"Subject_Area_All_no_filter");

        StringTokenizer st = new StringTokenizer(subjectNames, ",");
        while (st.hasMoreTokens()) {
            MIRDesignPackage subjArea = null;
            String subjAreaName = st.nextToken();
            subjAreaName = subjAreaName.trim();
            // Any token containing '(diagram)' names a diagram. Example: 'Overview(diagram)' adds
            // the class to the diagram 'Overview'.
            if (isDiagram(subjAreaName) ) {
                MIRClassDiagram diagram = getDiagram(packOfClasses, subjAreaName);
                if (!diagram.containsModelElement(newClass)) {
                    diagram.addModelElement(newClass);
                }
            } else {
                // A new name creates a subject-area package and an existing package is reused. A
                // same-named element of another type leaves the token without effect.
                MIRNamespaceElement namespaceElement = packOfClasses.getNamespaceElement(subjAreaName);
                if (namespaceElement == null) {
                    subjArea = createPackage(subjAreaName);
                    packOfClasses.addNamespaceElement(subjArea);
                } else if (namespaceElement.getElementType() == 9) {
                    subjArea = (MIRDesignPackage) namespaceElement;
                }
                if (subjArea != null) {
                    if (!subjArea.containsImportedNamespaceElement(newClass)) {
                        subjArea.addImportedNamespaceElement(newClass);
                    }
                }
            }
        }
    }
    
    /**
     * The marker may appear anywhere in the name, not only at its end.
     */
    private boolean isDiagram(String subjAreaName) {
        if (subjAreaName.indexOf(STR_DIAGRAM) > -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes only the marker text, without trimming, so 'Sales (diagram)' looks up 'Sales ' with
     * its trailing space. A diagram created here with the name '<Main Subject Area>' becomes the
     * package's default; an existing diagram is returned unchanged.
     */
    private MIRClassDiagram getDiagram(MIRDesignPackage packOfClasses, String subjAreaName) {
        subjAreaName = subjAreaName.replace(STR_DIAGRAM, "");
        MIRClassDiagram diagram = (MIRClassDiagram) packOfClasses.getDiagram(subjAreaName);
        if (diagram == null) {
            diagram = new MIRClassDiagram();
            diagram.setName(subjAreaName);
            packOfClasses.addDiagram(diagram);
            if ( diagram.getName().equals("<Main Subject Area>")) {
                diagram.addDefaultOfDesignPackage(packOfClasses);
            }
        }
        return diagram;
    }

    /**
     * Adds the row's attribute to the classifier unless one with the same business name exists,
     * then always calls createDataType for the feature found or created. Database and file models
     * use Attribute_Name as business name and Attribute_Comment as description. An empty business
     * name falls back to the physical name, and a row with neither adds no attribute and no data
     * type.
     */
    private void createFeature(LinkedHashMap<String,String> rowMap,MIRClassifier classifier) throws Exception {

        String attributeBusinessName;
        String attributeName;
        String attributeDescription;
        String attributeComment;

        if (isDatabaseModel || isFileModel) {
            attributeBusinessName = getRowValue(rowMap,"Attribute_Name");
            attributeName = "";
            attributeDescription = getRowValue(rowMap,"Attribute_Comment");
            attributeComment = "";
        } else {
            attributeBusinessName = getRowValue(rowMap,"Attribute_Business_Name");
            attributeName = getRowValue(rowMap,"Attribute_Name");
            attributeDescription = getRowValue(rowMap,"Attribute_Description");
            attributeComment = getRowValue(rowMap,"Attribute_Comment");
        }

        if (attributeBusinessName.isEmpty()) {
            attributeBusinessName = attributeName;
        }

        if (attributeBusinessName.isEmpty()) {
            return;
        }

        // Matching is by business name only. A repeated attribute row adds no second feature but
        // can still give the existing one a type if it has none.
        MIRFeature feature = classifier.getFeature(attributeBusinessName);
        if (feature == null) {
            String attributePosition = getRowValue(rowMap,"Attribute_Position");
            String attributeOptional = getRowValue(rowMap,"Attribute_Is_Optional");
            String attributeInitialValue = getRowValue(rowMap,"Attribute_Initial_Value");
            byte attributeDesignLevel = computesDesignLevel(getRowValue(rowMap,"Attribute_Design_Level"));
            // Constraint captions come from the headline, not from the row. associateConstraint
            // receives all of them, and is called only when at least one exists.
            ArrayList<String> constraintNames = getCaptionsArray("Constraint_");

            MIRStructuralFeature struct;

            // Classifiers of type code 13 or 209 get plain attributes and code 25 gets SQL view
            // attributes. Any other classifier gets no attribute and no data type from this row.
            if ( classifier.isInstanceOf((short) 13) || classifier.isInstanceOf((short) 209) ) {

                struct = new MIRAttribute();

                // An attribute named '*' in either name column gets lineage option 256.
                if (attributeBusinessName.equals("*") || attributeName.equals("*")) {
                    struct.setLineageOptions(256);
                }
            } else if ( classifier.isInstanceOf((short) 25) ) {
                struct = new MIRSQLViewAttribute();
            } else {
                return;
            }

            struct.setName(attributeBusinessName);
            struct.setPhysicalName(attributeName);
            struct.setDescription(attributeDescription);
            struct.setComment(attributeComment);
            struct.setInitialValue(attributeInitialValue);

            if (!isFileModel) {
                struct.setDesignLevel(attributeDesignLevel);
            }

            if (systemType.equals("Delimited file") || systemType.equals("Fixed Width file")) {
                struct.setNativeType("Field");
            }

            // Delimited and fixed-width fields keep the default position unless Attribute_Position
            // parses as a short; other models default to feature count plus one. Example: a class
            // with 3 features and a blank or non-numeric position such as '4.0' gives position 4.
            // Values above 32767 also fail to parse and keep the default.
            if (systemType.equals("Delimited file") || systemType.equals("Fixed Width file")) {
                if (!attributePosition.isEmpty()) {
                    try {
                        short position = Short.parseShort(attributePosition);
                        struct.setPosition(position);
                    } catch (NumberFormatException nfe) {
                    }
                }
            } else {
                short position = (short)(classifier.getFeatureCount() + 1);
                if (!attributePosition.isEmpty()) {
                    try {
                        position = Short.parseShort(attributePosition);
                    } catch (NumberFormatException nfe) {
                    }
                }
                struct.setPosition(position);
            }
            // A blank Attribute_Is_Optional leaves the attribute optional; any other text goes to
            // convertStringToBoolean with true as its default.
            boolean optional = true;
            if (!attributeOptional.isEmpty()) {
                optional = convertStringToBoolean(attributeOptional, true);
            }
            struct.setOptional(optional);
            // The feature is added before UDPs, constraints, keys and indexes, which all refer to
            // it.
            classifier.addFeature(struct);
            
            createUDP(rowMap,currentModel,struct,"Attribute_UDP_");

            if (constraintNames.size() > 0) {
                associateConstraint(currentModel, null, struct, rowMap, constraintNames);
            }

            // Keys and indexes apply only to features of type code 14. The assertion expects such
            // features only on classifiers of code 13 or 209.
            if (struct.isInstanceOf((short) 14)) {
                
                assert( classifier.isInstanceOf((short) 13) || classifier.isInstanceOf((short) 209) );
                
                MIRAttribute attr = (MIRAttribute) struct;
                // Cleared when a key is given on a classifier that is not code 13. That stops the
                // inversion key and index loops, but the alternate key loop still runs and can
                // warn a second time.
                boolean createKeyAndIndex = true;
                
                String primaryKey = getRowValue(rowMap,"Primary_Key");
                // A primary key value names the key. createKey returns the existing key of the
                // same scope and name, or null on a name clash, in which case the attribute joins
                // no key.
                if (!primaryKey.isEmpty()) {
                    if ( !classifier.isInstanceOf((short) 13)) {
                        MBI_EXCL.WRN_FILE_CANT_KEY.log(getCellAddress("Attribute_Business_Name"));
                        createKeyAndIndex = false;
                    } else {
                        
                        MIRCandidateKey aKey = createKey((MIRClass) classifier, "Primary_Key", primaryKey);
                        if ( aKey != null ) {
                            aKey.addAttribute(attr);
                        }
                    }
                }
                
                // Each non-empty Alternate_Key_n column adds the attribute to the key it names,
                // scoped by caption. 'AK1' in Alternate_Key_1 and then in Alternate_Key_2 counts
                // as a name clash, so the second gets null.
                ArrayList<String> alternateKeyCaptions = getCaptionsArray("Alternate_Key_");
                for (int i = 0; i < alternateKeyCaptions.size(); ++i) {
                    String captionName = alternateKeyCaptions.get(i);
                    String alternateKeyName = getRowValue(rowMap,captionName);
                    if (!alternateKeyName.isEmpty()) {
                        if (!classifier.isInstanceOf((short) 13)) {
                            MBI_EXCL.WRN_FILE_CANT_KEY.log(getCellAddress("Attribute_Business_Name"));
                            createKeyAndIndex = false;
                            break;
                        } else {
                            MIRCandidateKey key = createKey((MIRClass) classifier, captionName, alternateKeyName);
                            if ( key != null ) {
                                key.addAttribute(attr);
                            }
                        }
                    }
                }
                
                // Inversion keys follow the same rules, but stop without a warning at a classifier
                // that is not code 13.
                ArrayList<String> inversionKeyCaptions = getCaptionsArray("Inversion_Key_");
                for (int i = 0; createKeyAndIndex && i < inversionKeyCaptions.size(); ++i) {
                    String captionName = inversionKeyCaptions.get(i);
                    String inversionKeyName = getRowValue(rowMap,captionName);
                    if (!inversionKeyName.isEmpty()) {
                        if ( !classifier.isInstanceOf((short) 13)) {
                            break;
                        } else {
                            MIRCandidateKey key = createKey((MIRClass) classifier, captionName, inversionKeyName);
                            if ( key != null ) {
                                key.addAttribute(attr);
                            }
                        }
                    }
                }
                
                // Each non-empty Index_n value is split into name, position and sort order. A
                // value that cannot be split skips only that column. createIndex returns null on
                // name clashes, and the attribute is then left out of that index.
                ArrayList<String> indexCaptions = getCaptionsArray("Index_");
                for (int i = 0; createKeyAndIndex && i < indexCaptions.size(); ++i) {
                    String captionName = indexCaptions.get(i);
                    String indexName = getRowValue(rowMap,captionName).trim();
                    if (!indexName.isEmpty()) {
                        if (!classifier.isInstanceOf((short) 13)) {
                            break;
                        } else {
                            IndexProperties ip = new IndexProperties();

                            if (!splitIndexName(captionName, indexName, ip)) {
                                continue;
                            }

                            MIRIndex combinedIndex = createIndex((MIRClass) classifier, captionName, ip.indexName);

                            if (combinedIndex != null) {
                                // Each attribute becomes its own member, carrying the parsed
                                // position and sort order, both 0 when the value gave none.
                                MIRIndexMember combinedMember = new MIRIndexMember();
                                combinedMember.setName(attr.getName());
                                combinedMember.addAttribute(attr);
                                combinedMember.setPosition(ip.indexPosition);
                                combinedMember.setSortOrder(ip.indexSortOrder);
                                // If the index rejects the member, an error reports row plus one,
                                // the 1-based index column, index name, attribute and position,
                                // and the member is deleted.
                                try {
                                    combinedIndex.addIndexMember(combinedMember);
                                } catch (Exception e) {
                                    MBI_EXCL.ERR_INDEX_CANT_ADD_MEM.log(Integer.valueOf(getCurrentRow() + 1),
                                            Integer.valueOf(i + 1), ip.indexName, MIRBridgeLib.getPhysicalName(struct), Short.valueOf(ip.indexPosition));
                                    combinedMember.delete();
                                }
                            }
                        }
                    }
                }
            }

            feature = struct;
        }

        createDataType(rowMap,feature);
    }
    
    /**
     * Builds a fallback type name from type, length and scale. Example: 'VARCHAR', '20', '' gives
     * 'VARCHAR__20_'.
     */
    private String setDataTypeName(String dataType, String length, String scale) {
        return dataType + "__" + length + "_" + scale;
    }

    /**
     * Gives the feature a derived type built from the data type columns, reusing a model type with
     * the same names. Nothing is done when the feature already has a type. Features of code 26 are
     * also skipped when every data type column is blank and length and scale are blank or '0'.
     */
    private void createDataType(LinkedHashMap<String,String> rowMap, MIRFeature currentAttr) {

        String dataTypeBusinessName;
        String dataTypeName;

        if (isDatabaseModel || isFileModel) {
            dataTypeBusinessName = getRowValue(rowMap,"Data_Type_Name");
            dataTypeName = "";
        } else {
            dataTypeBusinessName = getRowValue(rowMap,"Data_Type_Business_Name");
            dataTypeName = getRowValue(rowMap,"Data_Type_Name");
        }

        String dataType = getRowValue(rowMap,"Data_Type").trim();
        String dataTypeNativeName = getRowValue(rowMap,"Data_Type_Native_Name").trim();
        String dataTypeNativeLogicalName = getRowValue(rowMap,"Data_Type_Native_Business_Name");
        String dataTypeLength = getRowValue(rowMap,"Data_Type_Length");
        String dataTypeScale = getRowValue(rowMap,"Data_Type_Scale");

        if (!currentAttr.isInstanceOf((short) 26) || !dataTypeBusinessName.isEmpty() || !dataTypeName.isEmpty()
                || !dataType.isEmpty() || !dataTypeNativeName.isEmpty() || !dataTypeNativeLogicalName.isEmpty() || 
                (!dataTypeLength.isEmpty() && !dataTypeLength.equals("0")) || 
                (!dataTypeScale.isEmpty() && !dataTypeScale.equals("0"))) {
            
            // Name fallback order: business name, then physical name, then a name built from
            // Data_Type, then one built from the native name. If all are blank and length is '10',
            // the name becomes '__10_'.
            if (dataTypeBusinessName.isEmpty()) {
                dataTypeBusinessName = dataTypeName;
            }

            if (dataTypeBusinessName.isEmpty() && !dataType.isEmpty()) {
                dataTypeBusinessName = setDataTypeName(dataType, dataTypeLength, dataTypeScale);
            }

            if (dataTypeBusinessName.isEmpty()) {
                dataTypeBusinessName = setDataTypeName(dataTypeNativeName, dataTypeLength, dataTypeScale);
            }

            if (currentAttr.getType() == null) {

                // Types are shared per model. A match from Common.getType on these names is reused
                // as is, so length and scale on later rows with the same names do not change it.
                MIRDerivedType derivedType = (MIRDerivedType) Common.getType(currentModel, dataTypeBusinessName, dataTypeName, (short) 5);
                if (derivedType == null) {
                    derivedType = new MIRDerivedType();
                    derivedType.setName(dataTypeBusinessName);
                    derivedType.setPhysicalName(dataTypeName);
                    
                    // The converted name is stored as both data type and native type. The native
                    // data type prefers the native name column, then the raw Data_Type, then the
                    // converted name.
                    String importType = convertDataTypeName(dataTypeConverter,dataType);
                    
                    derivedType.setDataType(importType);
                    derivedType.setNativeType(importType);

                    if (!dataTypeNativeName.isEmpty()) {
                        derivedType.setNativeDataType(dataTypeNativeName);
                    } else {
                        if ( !dataType.isEmpty() ) {
                            derivedType.setNativeDataType(dataType);
                        } else {
                            derivedType.setNativeDataType(importType);
                        }
                    }
                    
                    try {
                        // Only the exact text 'max' with the converted type SQL_VARCHAR maps to
                        // length -1. Other non-numeric length or scale text leaves the value
                        // unset.
                        if ( dataTypeLength.equals("max") && importType.equals("SQL_VARCHAR") ) {
                            derivedType.setLength(-1);
                        } else {
                            int javaDataTypeLength = Integer.parseInt(dataTypeLength);
                            derivedType.setLength(javaDataTypeLength);
                        }
                    } catch (NumberFormatException nfe) {
                    }

                    try {
                        int javaDataTypeScale = Integer.parseInt(dataTypeScale);
                        derivedType.setScale(javaDataTypeScale);
                    } catch (NumberFormatException nfe) {
                    }
                    
                    derivedType.setNativeLogicalDataType(dataTypeNativeLogicalName);

                    MIRDerivedType baseDt = derivedType;

                    // A new type gets a base type from the logical name of its converted type;
                    // postProcessDomains later gives base types only to types still without one.
                    if (baseDt.getDerivedFromConcreteType() == null) {
                        String baseDataType = MIRBaseTypeList.getLogicalName(importType);
                        baseDt.addDerivedFromConcreteType(getBaseType(currentModel, baseDataType));
                    }
                    
                    currentModel.addType(derivedType);
                }

                currentAttr.addType(derivedType);
            }
        }
    } 
    
    /**
     * Result of splitIndexName. Sort order 0 means neither Asc nor Desc was found, and position
     * stays 0 when none is given or it fails to parse.
     */
    private class IndexProperties {
        protected String indexName = null;
        protected short indexPosition = 0;
        protected byte indexSortOrder = 0;
    }

    /**
     * Each Index_n column owns at most one index per class, recorded as scope in the index's user
     * data. An index of the same caption is returned only when its name matches exactly. A
     * different name in that column, or a name already used by another column, gives null.
     * Example: Index_1 'IX_A' on two attributes reuses one index, while a later Index_2 'IX_A'
     * returns null.
     */
    private MIRIndex createIndex(MIRClass currentClass, String captionName, String indexName) {
        Iterator<MIRIndex> indexIt = currentClass.getIndexIterator();
        while (indexIt.hasNext()) {
            MIRIndex index = indexIt.next();

            String existingName = MIRBridgeLib.getPhysicalName(index);
            ObjectUserData userData = getObjectUserData(index);

            if (userData.scope.equals(captionName)) {
                if (existingName.equals(indexName)) {
                    return index;
                } else {
                    return null;
                }
            }

            if (existingName.equals(indexName)) {
                return null;
            }
        }

        MIRIndex index = new MIRIndex();
        ObjectUserData userData = getObjectUserData(index);
        userData.scope = captionName;
        index.setName(indexName);
        currentClass.addIndex(index);
        return index;
    }

    /**
     * Parses an index cell such as 'IX_CUST (2, Desc)' into name 'IX_CUST', position 2 and sort
     * order 2. Trailing ')' and spaces are stripped, and a trailing Asc or Desc in any case sets
     * the sort order. If the value contains '(' and ended with ')', the digits before the sort
     * word form the position. Returns false after logging an error when brackets hold no digits,
     * as in 'IX (Asc)'.
     */
    private boolean splitIndexName(String columnName, String currentIndexCaption, IndexProperties ip) throws Exception {
        String captionValue = currentIndexCaption.trim();
        int length = captionValue.length();
        boolean hasCloseBracket = false;

        // Skip trailing spaces and closing brackets; length ends at the last remaining character
        while (--length >= 0) {
            char ch = captionValue.charAt(length);
            if (ch == ' ') {
                continue;
            }
            if (ch != ')') {
                break;
            }
            hasCloseBracket = true;
        }
        // length now indexes the last kept character, so this keeps text up to and including it;
        // 'IX_CUST (2, Desc)' becomes 'IX_CUST (2, Desc'.
        String captionValueWithSpaceTrimmedRight = captionValue.substring(0, length + 1);

        // Case is ignored, and length moves back by the suffix length to the character just before
        // the sort word.
        if (captionValueWithSpaceTrimmedRight.toLowerCase().endsWith("Asc".toLowerCase())) {
            length -= "Asc".length();
            ip.indexSortOrder = 1;
        } else if (captionValueWithSpaceTrimmedRight.toLowerCase().endsWith("Desc".toLowerCase())) {
            length -= "Desc".length();
            ip.indexSortOrder = 2;
        }

        // Separators between the position and the sort word are skipped, such as ', ' in '(2,
        // Desc'.
        if (ip.indexSortOrder != 0) { // Ascending or Descending is present
            while (length > -1) {
                char ch = captionValueWithSpaceTrimmedRight.charAt(length);
                if (ch == ' ' || ch == ',') {
                    length--;
                } else {
                    break;
                }
            }
        }

        // Digits are read backwards from length; if none are found, the value is rejected.
        if (captionValueWithSpaceTrimmedRight.indexOf("(", 0) > -1 && hasCloseBracket) { // We have to look for position integer value
            int tmpLength = length;
            while (tmpLength >= 0) {
                char ch = captionValueWithSpaceTrimmedRight.charAt(tmpLength);
                if (('0' > ch) || (ch > '9')) {
                    break;
                }
                tmpLength--;
            }
            if (tmpLength == length) { // We did not see any numbers
                MBI_EXCL.ERR_INDEX_NUMASC_BAD.log(
                        getCellAddress("Attribute_Business_Name"),
                        columnName,
                        captionValueWithSpaceTrimmedRight);
                return false;
            }

            try {
                // A position too large for a short fails to parse and leaves the position at 0,
                // while the name is still taken.
                String indexPositionStr = captionValueWithSpaceTrimmedRight.substring(tmpLength + 1, length + 1);
                ip.indexPosition = Short.parseShort(indexPositionStr);
            } catch (NumberFormatException nfe) {
                // Ignore conversion errors
            }

            // The spaces, commas and '(' before the digits are skipped, so the name ends at its
            // own last character. A value with nothing before the bracket gets an empty name.
            length = tmpLength;

            while (length > -1) {
                char ch = captionValueWithSpaceTrimmedRight.charAt(length);
                if (ch == ' ' || ch == ',' || ch == '(') {
                    length--;
                } else {
                    break;
                }
            }

            if (length < 0) {
                ip.indexName = "";
            } else {
                ip.indexName = captionValueWithSpaceTrimmedRight.substring(0, length + 1);
            }
        } else { // No Position value, so ordinary index caption
            // Without brackets, the whole value left after removing trailing spaces and ')' is the
            // name, and any sort order found above is kept.
            ip.indexName = captionValueWithSpaceTrimmedRight;
        }

        return true;
    }

    /**
     * Follows the same scope rules as createIndex, but names compare case-insensitively. A key
     * with this caption scope is returned when the names match and null otherwise, and a name
     * already used by another scope gives null. Keys that are not candidate keys are ignored.
     */
    private MIRCandidateKey createKey(MIRClass currentClass, String scope, String keyName) {

        Iterator<MIRKey> keysIt = currentClass.getKeyIterator();
        while (keysIt.hasNext()) {

            MIRKey mirKey = keysIt.next();
            if (!(mirKey instanceof MIRCandidateKey)) {
                continue;
            }

            MIRCandidateKey currentKey = (MIRCandidateKey) mirKey;
            ObjectUserData userData = getObjectUserData(currentKey);

            String existingScope = userData.scope;
            String existingName = MIRBridgeLib.getPhysicalName(currentKey);

            boolean keyNamesAreIdentical = existingName.equalsIgnoreCase(keyName);
            if (existingScope.equals(scope)) {
                if (keyNamesAreIdentical) {
                    return currentKey;
                } else {
                    return null;
                }
            }

            if (keyNamesAreIdentical) {
                return null;
            }
        }

        // A new key records its caption as scope in user data, which later calls compare against.
        MIRCandidateKey candidateKey = new MIRCandidateKey();
        ObjectUserData userData = getObjectUserData(candidateKey);
        userData.scope = scope;

        boolean uniqueKey = false; // by default all types of keys, except for PK and AK are inversion keys
        if (scope.equals("Primary_Key") || scope.startsWith("Alternate_Key_")) {
            uniqueKey = true;
        }

        candidateKey.setUniqueKey(uniqueKey);
        candidateKey.setName(keyName);

        // A primary key is registered both as the class's primary candidate key and in its key
        // list.
        if (scope.equals("Primary_Key")) {
            currentClass.addPrimaryCandidateKey(candidateKey);
        }

        currentClass.addKey(candidateKey);

        return candidateKey;
    }

    /**
     * Database models own their entities in the schema; other models only import them there, their
     * owner being the design package chosen in createPackages.
     */
    private void addSchema(MIRDataPackage aSchema, MIRNamespaceElement currentClass) {
        if (currentClass == null || aSchema == null) {
            return;
        }
        try {
            if (isDatabaseModel ) {
                aSchema.addNamespaceElement(currentClass);
            } else {
                aSchema.addImportedNamespaceElement(currentClass);
            }
        } catch (Exception e) {
            // Could not add entity to schema: warn once per schema and entity
            String classPhysicalName = MIRBridgeLib.getPhysicalName(currentClass);
            String physicalSchemaName = MIRBridgeLib.getPhysicalName(aSchema);
            ObjectUserData userData = getObjectUserData(currentModel);

            ArrayList<String> schemaContainsObjectsWithNames = userData.schemaContainsObjectsWithNames;
            // Example key: schema 'dbo' and class 'Orders' give 'dbo_Orders', stored in the
            // model's user data.
            String schemaToClassName = physicalSchemaName + '_' + classPhysicalName;
            if (!schemaContainsObjectsWithNames.contains(schemaToClassName)) {
                schemaContainsObjectsWithNames.add(schemaToClassName);
                MBI_EXCL.WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA.log(classPhysicalName, physicalSchemaName);
            }
        }

    }

    /**
     * Searches the schema's imported elements before its owned ones, so entities are found for
     * both database and package-based models.
     */
    private MIRClassifier findClassifier(MIRDataPackage aSchema, String classBusinessName, String classPhysicalName, MIRDesignPackage packOfClasses) {
        MIRClassifier classifier = findClassifier(aSchema.getImportedNamespaceElementIterator(), classBusinessName, classPhysicalName, packOfClasses);
        if ( classifier == null ) {
            classifier = findClassifier(aSchema.getNamespaceElementIterator() , classBusinessName, classPhysicalName, packOfClasses );
        }
        return classifier;
    }
    
    /**
     * Matches only elements of type code 75 and, when a package is given, only those inside it.
     * The logical name is the stored business name or, if that is empty, the element's name. With
     * an empty physical name only the logical name is compared; otherwise both names must match
     * exactly.
     */
    private MIRClassifier findClassifier(Iterator<MIRNamespaceElement> classifierIterator, String classBusinessName, String classPhysicalName, MIRDesignPackage packOfClasses) {
        while (classifierIterator.hasNext()) {
            MIRNamespaceElement namespaceElement = classifierIterator.next();

            if (!namespaceElement.isInstanceOf((short) 75)) {
                continue;
            }
            
            MIRClassifier classifier = (MIRClassifier) namespaceElement;

            MIRNamespace  namespace = classifier.getNamespace();
            if (packOfClasses != null && namespace != packOfClasses) {
                continue;
            }

            String classifierLogicalName = getObjectUserData(classifier).businessName;
            if (classifierLogicalName.isEmpty()) {
                classifierLogicalName = classifier.getName();
            }
            
            String classifierPhysicalName = "";
            if (classPhysicalName.isEmpty()) {
                // So just check inLogicalName
                if (classifierLogicalName.equals(classBusinessName)) {
                    return classifier;
                } else {
                    continue;
                }
            }

            classifierPhysicalName = MIRBridgeLib.getPhysicalName(classifier);
            if (classifierLogicalName.equals(classBusinessName) && classifierPhysicalName.equals(classPhysicalName)) {
                return classifier;
            }
         }
        return null;
    }
    
    /**
     * Reconverts the data type of every derived type already in the model with the current
     * converter. A length of -1 is kept only for SQL_VARCHAR, where createDataType uses it for
     * 'max'; other types get length 0.
     */
    private void preProcessDomains(MIRStoreModel currentModel) {
        Iterator<MIRType> typesIterator = currentModel.getTypeIterator();
        while (typesIterator.hasNext()) {
            MIRType type = typesIterator.next();
            if (type.getElementType() == 5) {

                MIRDerivedType derivedType = (MIRDerivedType) type;

                String dType = convertDataTypeName(dataTypeConverter,derivedType.getDataType());
                derivedType.setDataType(dType);
                derivedType.setNativeType(dType);

                if (derivedType.getLength() == -1 && !dType.equals("SQL_VARCHAR")) {
                    derivedType.setLength(0);
                }
            }
        }
    }

    /**
     * Runs once after all rows. For each model of element type 2 returned by getModels(1), each
     * derived type is linked to the parent domain named by getParentDomainName, skipping links to
     * itself. A second pass gives each type still without a parent a base type from its data
     * type's logical name. Collecting the types first keeps that fallback from running before all
     * parent links are in place.
     */
    private void postProcessDomains() {

        ArrayList<MIRModel> logicalModels = GeneralSheetImport.getModels((short) 1);
        for (MIRModel model : logicalModels) {
            if (model.getElementType() != 2) {
                continue;
            }

            MIRStoreModel currentModel = (MIRStoreModel) model;
            ArrayList<MIRDerivedType> derivedTypes = new ArrayList<MIRDerivedType>(10);

            Iterator<MIRType> typesIterator = currentModel.getTypeIterator();
            while (typesIterator.hasNext()) {
                MIRType type = typesIterator.next();
                if (type.getElementType() != 5) {
                    continue;
                }

                MIRDerivedType derivedType = (MIRDerivedType) type;
                derivedTypes.add(derivedType);

                // Example key: model 'Sales' and type physical name 'Amount' give 'Sales.Amount'.
                String parentTypeName = getParentDomainName(currentModel.getName() + '.' + derivedType.getPhysicalName());
                if (parentTypeName != null && !parentTypeName.isEmpty()) {
                    MIRDerivedType parent = (MIRDerivedType) Common.getType(currentModel, "", parentTypeName, (short) 5);
                    if (parent != null && parent != derivedType) {
                        derivedType.addDerivedFromConcreteType(parent);
                    }
                }
            }

            for (int i = 0; i < derivedTypes.size(); ++i) {

                MIRDerivedType derivedType = derivedTypes.get(i);

                if (derivedType.getDerivedFromConcreteType() == null) {
                    MIRDerivedType dt = derivedType;
                    String baseDataType = MIRBaseTypeList.getLogicalName(dt.getDataType());
                    dt.addDerivedFromConcreteType(getBaseType(currentModel, baseDataType));
                }
            }
        }
    }

    /**
     * Only the mapped names set in createModel count, compared case-sensitively.
     */
    private boolean isFileType() {
        if (systemType.equals("Delimited file")  ||
            systemType.equals("Fixed Width file") ||
            systemType.equals("Hierarchical file")) {

            return true;
        }
        return false;
    }


    /**
     * Pairs a caption or caption prefix with whether blank cells under it inherit the previous
     * row's value.
     */
    private static class PropertyDefinition {
        PropertyDefinition(String captionName, boolean isRepeating) {
            this.captionName = captionName;
            this.isRepeating = isRepeating;
        }

        String captionName = null;
        boolean isRepeating = false;
    }

    /**
     * Order matters twice: readHeadline adds columns in this order, and getPropertyDefinition
     * returns the first prefix match, so 'Data_Type_Length' resolves to the 'Data_Type' entry.
     * Model, package, schema and entity columns repeat; attribute, key, index and data type
     * columns do not.
     */
    private static PropertyDefinition[] propertyDefinitions = {
            new PropertyDefinition("Model_Name",                        true),
            new PropertyDefinition("Model_Type",                        true),
            new PropertyDefinition("Package_Level_",                    true),
            new PropertyDefinition("Schema_Name",                       true),
            new PropertyDefinition("Entity_Name",                       true),
            new PropertyDefinition("Subject_Area_All_no_filter",        true),
            new PropertyDefinition("Entity_Design_Level",               true),
            new PropertyDefinition("Entity_View_SQL",                   true),
            new PropertyDefinition("Entity_Business_Name",              true),
            new PropertyDefinition("Entity_Description",                true),
            new PropertyDefinition("Entity_Comment",                    true),
            new PropertyDefinition("Entity_Dimensional_Role",           true),
            new PropertyDefinition("Entity_Dimensional_Type",           true),
            new PropertyDefinition("Entity_UDP_",                       true),
            new PropertyDefinition("Attribute_Name",                    false),
            new PropertyDefinition("Attribute_Business_Name",           false),
            new PropertyDefinition("Attribute_Description",             false),
            new PropertyDefinition("Attribute_Comment",                 false),
            new PropertyDefinition("Attribute_Position",                false),
            new PropertyDefinition("Attribute_UDP_",                    false),
            new PropertyDefinition("Primary_Key",                       false),
            new PropertyDefinition("Alternate_Key_",                    false),
            new PropertyDefinition("Inversion_Key_",                    false),
            new PropertyDefinition("Index_",                            false),
            new PropertyDefinition("Attribute_Is_Optional",             false),
            new PropertyDefinition("Attribute_Initial_Value",           false),
            new PropertyDefinition("Attribute_Design_Level",            false),
            new PropertyDefinition("Constraint_",                       false),
            new PropertyDefinition("Data_Type_Name",                    false),
            new PropertyDefinition("Data_Type_Business_Name",           false),
            new PropertyDefinition("Data_Type",                         false),
            new PropertyDefinition("Data_Type_Native_Name",             false),
            new PropertyDefinition("Data_Type_Native_Business_Name",    false),
            new PropertyDefinition("Data_Type_Length",                  false),
            new PropertyDefinition("Data_Type_Scale",                   false)
    };

    /**
     * Returns the first definition whose caption is a prefix of the given one, so a numbered
     * caption like 'Package_Level_2' matches 'Package_Level_'. Returns null when nothing matches.
     */
    private PropertyDefinition getPropertyDefinition(String caption) {
        for (int i = 0; i < propertyDefinitions.length; ++i) {
            if (caption.startsWith(propertyDefinitions[i].captionName)) {
                return propertyDefinitions[i];
            }
        }
        return null;
    }

    private boolean isRepeatingValue(String caption) {
        PropertyDefinition def = getPropertyDefinition(caption);
        if (def != null && def.isRepeating)
            return true;
        return false;
    }

    /**
     * A row counts as importable when any headline column other than Model_Type gives a non-null
     * cell string. A row whose only non-null cell is Model_Type is treated as empty.
     */
    protected boolean isImportableRow() {
        Iterator<Map.Entry<String,Integer>> headlineIt = headline.entrySet().iterator();
        while (headlineIt.hasNext()) {
            Map.Entry pair = (Map.Entry)headlineIt.next();
            String caption = (String) pair.getKey();
            if (caption.equals("Model_Type"))
                continue;
            
            int columnIndex = (Integer) pair.getValue();

            String cellStr = getCellValueAsString(getCurrentRow(), columnIndex);
            if ( cellStr != null )
                return true;
        }

        return false;
    }

    /**
     * Numbered captions are tried from 1 upward and stop at the first number addColumnToHeadline
     * rejects. With Index_1, Index_2 and Index_4 present, only the first two are read.
     */
    protected void readHeadline() {

        for (int i = 0; i < propertyDefinitions.length; ++i) {
            String captionName = propertyDefinitions[i].captionName;

            // add numbered captions that start with the same string
            if (captionName.equals("Package_Level_") || captionName.equals("Entity_UDP_") ||
                    captionName.equals("Attribute_UDP_") || captionName.equals("Alternate_Key_") ||
                    captionName.equals("Inversion_Key_") || captionName.equals("Index_") ||
                    captionName.equals("Constraint_"))
            {
                int sequenceNumber = 1;
                while (addColumnToHeadline(captionName + sequenceNumber++)) {
                }
            } else {
                // add simple captions
                addColumnToHeadline(captionName);
            }
        }
    }

    /**
     * Builds the row map in headline order. A blank cell takes the previous row's value only if
     * its caption repeats and no earlier column in this row had a value; after the first non-blank
     * cell, blanks become empty strings. Example: a row filling only Attribute_Name inherits the
     * model, schema and entity columns, while a row starting a new Entity_Name inherits the model
     * columns before it but not the entity columns after it.
     */
    protected void readRow() {

        // Must come before the new map is built, so createEntity can compare this row's
        // descriptions with the previous row's.
        previousRowOfValues = currentRowOfValues;
        boolean lineIsBlank = true;

        currentRowOfValues = new LinkedHashMap<String,String>();
        Iterator<Map.Entry<String,Integer>> headlineIt = headline.entrySet().iterator();
        while (headlineIt.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry pair = (Map.Entry) headlineIt.next();
            String caption = (String) pair.getKey();
            int columnIndex = (Integer) pair.getValue();

            String value = getCellValueAsString(getCurrentRow(), columnIndex);
            if (value != null && !value.isEmpty()) {
                lineIsBlank = false;
            } else if (lineIsBlank && previousRowOfValues != null && isRepeatingValue(caption)) {
                value = previousRowOfValues.get(caption);
            } else {
                value = "";
            }

            currentRowOfValues.put(caption, value);
        }
    }
}
