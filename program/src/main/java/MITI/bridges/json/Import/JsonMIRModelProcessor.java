package MITI.bridges.json.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.json.Import.dataquality.JsonDataProfiler;
import MITI.bridges.json.Import.metadata.DbType;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.io.IOException;
import java.util.Iterator;
import java.util.Optional;
import java.util.Stack;

/**
 * Builds the MIR store model from parser callbacks. The model is created in the constructor, so
 * getModel is never null afterwards.
 */
public class JsonMIRModelProcessor {
    private MIRStoreModel model;

    private final String filePath;

    private String parentFolder;
    private String fileName;

    private JsonImport bridge;

    private MIRDataTypeConverter typeConverter;

    public enum NativeType {
        ArrayField("Array Field"), ArrayObject("Array Object"), Json("Json"), Field("Field"), Object("Object");

        /**
         * String written into the MIR native type of the elements this processor creates.
         */
        public final String v;

        NativeType(String _value) {
            this.v = _value;
        }
    }

    JsonDataProfiler dataProfiler = null;

    private MIRClassifier rootClassifier;

    public JsonMIRModelProcessor(JsonImport bridge, JsonDataProfiler dataProfiler, String filePath, String parentFolder, String fileName) {
        this.parentFolder = parentFolder;
        this.filePath = filePath;
        this.fileName = fileName;
        this.dataProfiler = dataProfiler;

        this.bridge = bridge;

        createModel();
    }

    public void onParsingCompleted(long profiledContentSize) {

        try {

            if (dataProfiler != null) {
                // The count is set before close so the profiler has it when closing. An
                // IOException from either step is swallowed.
                this.dataProfiler.setProfiledTopLevelObjectsCount(profiledContentSize);
                dataProfiler.close();
            }

        } catch (IOException ioException) {
            // profiling errors are ignored
        }

        return;
    }

    private MIRStoreModel createModel() {
        this.model = new MIRStoreModel();
        this.model.setName(this.fileName);
        this.model.setNativeType(NativeType.Json.v);
        this.model.setStoreType(this.bridge.getStoreType());
        this.model.setSystemType(this.bridge.getSystemType());
        this.model.setSystemTypeOld(this.bridge.getSystemType());
        this.model.setCreationTime(new MIRDate());
        this.model.setModificationTime(new MIRDate());
        MIRMetadataOrigin origin = this.bridge.generateMetadataOrigin();
        // The origin source is the file path after the options' root substitution, not the raw
        // path.
        origin.setSource(this.bridge.getOptions().substituteRoot(filePath));
        origin.setProfileId(ProfileIds.FILE_SYSTEM__FILE);
        this.model.addMetadataOrigin(origin);

        MIRDataStoreVersion mirDataStoreVersion = new MIRDataStoreVersion("JSON", 1, 0, 0);

        try {
            this.typeConverter = new MIRDataTypeConverter(mirDataStoreVersion, "MIRGENERIC");
        } catch (MIRException e) {
            // Failure is only logged, and typeConverter stays unset.
            BLIB.DBG_DEBUG.log(e, new Object[]{"Can't create MIRDataTypeConverter"});
        }

        return this.model;
    }

    public static String buildStitchingId(String parentNativeId, String name) {
        return null;
    }

    public MIRStoreModel getModel() {
        return this.model;
    }

    /**
     * Invoked when the attribute name is parsed.
     * Returns the existing attribute of parentClassifier with that name, or creates a new MIR attribute and adds it to parentClassifier.
     *
     * @param parentClassifier
     * @param attrName         - name of the attribute
     * @return the existing or newly created attribute
     */
    public MIRFeature onParsedAttributeName(MIRClassifier parentClassifier, String attrName) {
        // Looking up by name first means a key repeated across objects of the same class maps to
        // one attribute.
        MIRFeature featureElement = parentClassifier.getFeature(attrName);
        if (featureElement != null) {
            return featureElement;
        } else {
            // a new attribute name has been discovered for the same MIR class
            featureElement = new MIRAttribute();
            featureElement.setName(attrName);
            featureElement.setNativeType(NativeType.Field.v);
            parentClassifier.addFeatureUniqueName(featureElement);
            // The count is read after the add, so positions start at 1. The third new attribute
            // gets position 3.
            featureElement.setPosition((short) parentClassifier.getFeatureCount());
            featureElement.setNativeId(buildStitchingId(parentClassifier.getNativeId(), attrName));
            return featureElement;
        }
    }

    /**
     * Creates a MIR Class definition for the parsed array element
     *
     * @param classNameAsCapitalizedAttributeName - the intended name for this class.
     *                                            It will be uniquified after this value is used during creation of of a class.
     *                                            E.g. For Array "arrayAttr" , the class generating this array will be called "ArrayAttr"
     * @param parentClassifier                    containing classifier
     * @param feature                             owning feature
     * @param arrayElementClassifier              already existing element classifier, returned as is when not null
     * @return the classifier for the array elements
     */
    public MIRClassifier onCreateArrayElementClassifier(String classNameAsCapitalizedAttributeName, MIRClassifier parentClassifier, MIRFeature feature, MIRClassifier arrayElementClassifier) {
        // parent classifier = OrderData
        // array feature = Item[]
        // name = "Item"

        if (parentClassifier != null) {
            // this Array feature value comes from an object and not the array
            feature.setNativeId(parentClassifier.getNativeId());
        }

        MIRClassifier modelMIRClass = null;

        // An existing element classifier is returned unchanged, so repeated arrays of one
        // attribute share a single class.
        if (arrayElementClassifier == null) {
            if (parentClassifier == null) {
                // Array is top level => this "root" element corresponds to the document itself
                //name of target classifier = fileName
                modelMIRClass = onCreateRootClassifier();
            } else {
                // the embedded objects is a nested object
                modelMIRClass = onCreateEmbeddedClassifier(classNameAsCapitalizedAttributeName, parentClassifier, feature, false);
            }
        } else {
            modelMIRClass = arrayElementClassifier;
        }

        return modelMIRClass;
    }

    /**
     * This method creates the root MIR classifier under which all other classifiers are created as embedded classifiers unless they have already been created.
     *
     * @return The newly created or the already existing root classifier (e.g. if more than one document is processed, e.g. when root document was an array)
     */
    public MIRClassifier onCreateRootClassifier() {
        String logicalPackage = fileName;
        MIRDesignPackage logicalPackageElement = addDesignPackage(null, logicalPackage);
        MIRNamespaceElement existingNamespaceElement = logicalPackageElement.getNamespaceElement(logicalPackage);
        // On later calls, such as several top-level documents in one file, the cached root is
        // returned and no second root or file directory entry is made.
        if (existingNamespaceElement != null && existingNamespaceElement instanceof MIRClassifier && rootClassifier != null) {
            return rootClassifier;
        }
        rootClassifier = addClassifier(logicalPackageElement, logicalPackage, "");

        // One file directory per parent folder name. It is created on first use and imports the
        // root classifier.
        String folderName = this.bridge.getOptions().substituteRoot(parentFolder);
        MIRDataPackage filePackage = model.getDataPackage(folderName);
        if (filePackage == null) {
            filePackage = new MIRFileDirectory();
            filePackage.setName(folderName);
            model.addDataPackage(filePackage);
        }
        filePackage.addImportedNamespaceElement(rootClassifier);

        rootClassifier.setLineageOption(0x8000);
        return rootClassifier;
    }

    MIRDesignPackage addDesignPackage(MIRNamespace parentNamespace, String logicalPackage) {
        MIRDesignPackage logicalPackageElement = null;
        // Top-level packages are reused by name. Nested packages are always new and may be renamed
        // by the parent namespace to stay unique.
        if (parentNamespace == null) {
            logicalPackageElement = model.getDesignPackage(logicalPackage);
            if (logicalPackageElement == null) {
                logicalPackageElement = new MIRDesignPackage();
                logicalPackageElement.setName(logicalPackage);
                if (model.addDesignPackageUniqueName(logicalPackageElement)) {
                    fixPhysicalName(logicalPackageElement, logicalPackage);
                }
            }
        } else {
            logicalPackageElement = new MIRDesignPackage();
            logicalPackageElement.setName(logicalPackage);
            if (parentNamespace.addNamespaceElementUniqueName(logicalPackageElement)) {
                fixPhysicalName(logicalPackageElement, logicalPackage);
            }
        }
        return logicalPackageElement;
    }

    private void fixPhysicalName(MIRDesignPackage logicalPackageElement, String logicalPackage) {
        // the name has been uniquified. need to set the physical name
        if (!logicalPackageElement.getName().equals(logicalPackage)) {
            logicalPackageElement.setPhysicalName(logicalPackage);
        }
    }

    MIRClassifier addClassifier(MIRNamespace designPackage, String name, String nativeId) {
        MIRClassifier modelMIRClass;
        modelMIRClass = new MIRClass();
        ((MIRClass) modelMIRClass).setCppClassType((byte) 0);
        ((MIRClass) modelMIRClass).setCppPersistent(true);
        modelMIRClass.setName(name);
        modelMIRClass.setNativeType(NativeType.Object.v);
        // The class name may be uniquified by the namespace; the returned object carries the final
        // name.
        designPackage.addNamespaceElementUniqueName(modelMIRClass);
        return modelMIRClass;
    }

    /**
     * Invoked once an object was discovered in the Json parsing.
     * Creates a design package and a class for the object in the namespace of parentClassifier, or returns the existing class.
     *
     * @param namespaceNameTobeUniquified - name of the object
     * @param parentClassifier            where the object resides
     * @param owningFeature               feature holding the object
     * @param createClassType             true if a class type of the new class has to be set as the type of owningFeature
     * @return create/existing MIRClass to which attributes will belong
     */
    public MIRClassifier onCreateEmbeddedClassifier(String namespaceNameTobeUniquified, MIRClassifier parentClassifier, MIRFeature owningFeature, boolean createClassType) {
        owningFeature.setNativeId(parentClassifier.getNativeId());

        MIRNamespace ownerNamespace = parentClassifier.getNamespace();
        ownerNamespace.getNamespaceElement(namespaceNameTobeUniquified);
        // The design package is matched by physical name or name, because the package may have
        // been renamed when it was added.
        Optional optional = ownerNamespace.getNamespaceElements().stream()
                .filter(el -> el instanceof MIRDesignPackage &&
                        (namespaceNameTobeUniquified.equals(el.getPhysicalName()) || namespaceNameTobeUniquified.equals(el.getName())))
                .findAny();
        MIRNamespaceElement designPackage = optional.isPresent() ? (MIRNamespaceElement) optional.get() : null;
        MIRClassifier modelMIRClass = null;
        if (designPackage == null) {
            MIRDesignPackage logicalEmbeddedPackageElement = addDesignPackage(ownerNamespace, namespaceNameTobeUniquified);
            modelMIRClass = addClassifier(logicalEmbeddedPackageElement, namespaceNameTobeUniquified, buildStitchingId(owningFeature.getNativeId(), namespaceNameTobeUniquified));
            // Any type already on the owning feature is replaced by the class type, so the feature
            // ends up with exactly one type.
            if (createClassType) {
                MIRClassType embeddedClassType = MIRTypeLib.createClassType((MIRClass) modelMIRClass, model);
                embeddedClassType.setPhysicalName(modelMIRClass.getPath(false));
                if (owningFeature.getType() != null) {
                    owningFeature.removeType();
                }
                owningFeature.addType(embeddedClassType);


            }
        } else {
            if (designPackage instanceof MIRDesignPackage) {
                MIRNamespaceElement embeddedPack = ((MIRDesignPackage) designPackage).getNamespaceElement(namespaceNameTobeUniquified);
                // If the package holds no classifier under the requested name, null is returned.
                if (embeddedPack instanceof MIRClassifier) {
                    modelMIRClass = (MIRClassifier) embeddedPack;
                }
            } else throw new IllegalStateException();
        }

        return modelMIRClass;
    }

    /**
     * reset containing attribute's native type and native id
     *
     * @param arrayAttr
     * @param embeddedClassifier
     */
    public void onClassifierCreated(MIRFeature arrayAttr, MIRClassifier embeddedClassifier) {
        // Clears the native type and native id of the attribute holding the new classifier; a null
        // attribute is ignored.
        if (arrayAttr != null) {

            fixNativeTypeAndNativeId(arrayAttr);

        }
    }

    private void fixNativeTypeAndNativeId(MIRFeature feature) {
        feature.setNativeId(null);
        feature.setNativeType(null);
    }

    public void onCreateArray(MIRFeature feature) {

    }

    public void onArrayCreated(MIRFeature arrayAttr, int numberOfDimensions, DbType.FieldType arrayFieldType, MIRClassifier embeddedClassifier) {
        if (arrayAttr != null) {
            if (embeddedClassifier != null) {
                MIRClassType embeddedClassType = MIRTypeLib.createClassType((MIRClass) embeddedClassifier, model);
                embeddedClassType.setPhysicalName(embeddedClassifier.getNativeId());
                MIRDerivedType embeddedClassArrayType = MIRTypeLib.createArrayType(numberOfDimensions, embeddedClassType, model, true);
                embeddedClassArrayType.setNativeDataType(DbType.FieldType.ARRAY.toString());
                // The new array type keeps at least the length of the type it replaces, so a later
                // pass never shrinks it.
                int existingLength = arrayAttr.getType() == null ? 0 : arrayAttr.getType().getLength();
                if (embeddedClassArrayType.getLength() < existingLength) {
                    embeddedClassArrayType.setLength(existingLength);
                }
                arrayAttr.removeType();
                arrayAttr.addType(embeddedClassArrayType);
                // The element class is marked as an array object, and the attribute's own native
                // type is cleared.
                embeddedClassifier.setNativeType(NativeType.ArrayObject.v);
                arrayAttr.setNativeType(null);
            } else {
                // An empty array says nothing of its elements: the element type of a later array
                // replaces its NULL.
                if (arrayFieldType != DbType.FieldType.NULL && arrayAttr.getType() != null
                        && arrayAttr.getType().getName().startsWith(DbType.FieldType.NULL + "["))
                    arrayAttr.removeType();
                // A type comes back only when the attribute had none. An attribute typed by an
                // earlier value is therefore not re-wrapped, and only its native id is cleared.
                MIRDerivedType arrayType = parseFeatureDataType(arrayAttr, arrayFieldType);
                if (arrayType != null) {
                    // For a LONG array, the element type (length 8) is wrapped in an array type of
                    // numberOfDimensions dimensions, which replaces the element type on the
                    // attribute.
                    arrayType = MIRTypeLib.createArrayType(numberOfDimensions, arrayType, model, true);
                    arrayType.setNativeDataType(DbType.FieldType.ARRAY.toString());
                    arrayAttr.removeType();
                    arrayAttr.addType(arrayType);
                    arrayAttr.setNativeType(NativeType.ArrayField.v);
                }
            }
            arrayAttr.setNativeId(null);
        }
    }


    private MIRDerivedType parseFeatureDataType(MIRFeature arrayAttr, DbType.FieldType arrayFieldType) {
        // Only the first value seen fixes an attribute's type. Later values of a different field
        // type leave it unchanged.
        if (arrayAttr != null && arrayAttr.getType() == null) {
            int length = 0;
            int scale = 0;
            switch (arrayFieldType) {
                case STRING:
                    length = 0;
                    scale = 0;
                    break;
                case SYMBOL:
                    length = 1;
                    scale = 0;
                    break;
                // For example, a DOUBLE gets length 10 and scale 5.
                case DOUBLE:
                    length = 10;
                    scale = 5;
                    break;
                case LONG:
                    length = 8;
                    scale = 0;
                    break;
                case BOOLEAN:
                    length = 1;
                    scale = 0;
                    break;
                case DATE:
                    length = 8;
                    scale = 0;
                    break;
                case OBJECT_ID:
                    length = 16;
                    scale = 0;
                    break;
                // Field types not listed keep length 0 and scale 0.
                default:

            }
            MIRDerivedType fieldType = createType(arrayFieldType.name(), arrayFieldType.name(), length, scale);
            if (fieldType != null) {
                arrayAttr.addType(fieldType);

            }
            return fieldType;
        }
        return null;
    }

    public void onParsedAttributeValue(Stack<JsonMetadataLoader.JsonParent> jsonParentStack, DbType.FieldType fieldType, String value) {
        JsonMetadataLoader.JsonParent jsonParent = jsonParentStack.peek();
        // Values whose top parent is not an attribute are neither typed nor profiled.
        if (jsonParent.isAttribute()) {
            MIRFeature featureElement = jsonParent.getAttribute();
            parseFeatureDataType(featureElement, fieldType);
            if (dataProfiler != null) {
                // Every value is profiled, even when the type was already fixed by an earlier
                // value.
                dataProfiler.addAttributeValue(featureElement, value);
            }
        }
    }


    private MIRDerivedType createType(String typeName, String unparsedTypeName, int length, int precision) {
        MIRDerivedType type = null;
        String nativeType = unparsedTypeName;
        type = typeConverter.getImportType(nativeType, length, precision, typeName);
        if (MIRDataTypeConverter.isUndefined(type)) {
            // If the converter does not know the name, it is parsed as an SQL type string. The
            // parsed length and scale override the defaults only when positive.
            MIRDataTypeLib.MIRParsedType parsedType = MIRDataTypeLib.MIRParsedType.parseSqlType(nativeType);
            int parsedLength = parsedType.getIntLength() > 0 ? parsedType.getIntLength() : length;
            int parsedPrecision = parsedType.getIntScale() > 0 ? parsedType.getIntScale() : precision;
            type = typeConverter.getImportType(parsedType.getTypeName(), parsedLength, parsedPrecision, typeName);
        }

        // try to find an existing derived type with the same name
        MIRDerivedType typeToUse = (MIRDerivedType) getModelType(model, type.getName(), type.getElementType());

        if (typeToUse == null)
            connectDerivedType(this.model, type);
        else {
            // An existing type is reused only when its native data type matches ignoring case.
            // Otherwise a second type with the same name is added.
            if (typeToUse.getNativeDataType().equalsIgnoreCase(typeName))
                type = typeToUse;
            else {
                connectDerivedType(this.model, type);
            }
        }

        return type;
    }

    public static MIRType getModelType(MIRModel model, String mirName, short elementType) {
        // first use the index for fast lookup based on 'name' attribute
        MIRType type = model.getType(mirName);
        // A miss in the name index rules out a match without scanning all types.
        if (type == null) return null;

        // there may be multiple types with the same name.
        for (Iterator<MIRType> i = model.getTypeIterator(); i.hasNext(); ) {
            type = i.next();
            // Array types are skipped, so a scalar lookup never returns an array wrapper of the
            // same name. The first match in iteration order wins.
            if (!(type instanceof MIRDerivedType && ((MIRDerivedType) type).getArrayOfType() != null)
                    && type.getElementType() == elementType && type.getName().equals(mirName)) {
                return type;
            }
        }
        return null;
    }

    private void connectDerivedType(MIRStoreModel model, MIRDerivedType type) {
        //find base type
        String logicalTypeName = MIRBaseTypeList.getLogicalName(type.getDataType());
        // Each new derived type is linked to the base type given by the logical name of its data
        // type before being added to the model.
        type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, logicalTypeName));
        this.model.addType(type);
    }


}
