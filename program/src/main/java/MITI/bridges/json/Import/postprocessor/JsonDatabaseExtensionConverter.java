/*
 * Rewrites a store model built from JSON so that extended-JSON wrapper objects become plain typed
 * attributes. convert collects the model's features and treats each one whose name is in the
 * reserved set, such as "$oid" or "$date", as a wrapper. It gives the single attribute holding the
 * wrapper's class a derived type named after the reserved key, then deletes the wrapper features.
 * Classes left empty are removed along with their namespaces, and a last pass deletes class types
 * that have no associated class. The name sets come from the subclass, which the factory creates.
 */
package MITI.bridges.json.Import.postprocessor;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.json.Import.JsonMIRModelProcessor;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public abstract class JsonDatabaseExtensionConverter {
    static class MongoJsonExtensionConverter extends JsonDatabaseExtensionConverter {
        /**
         * Nothing is added to this set, so the branch in convert that deletes an ignored inner
         * attribute is not taken with this converter.
         */
        private static final Set<String> ignoredAttributesNames     = new HashSet<> ( );
        private static final Set<String> reservedNames              = new HashSet<> ( );
        private static final Set<String> identifierAttributesNames  = new HashSet<> ( );

        static {
            identifierAttributesNames.add ( "_id" );

            reservedNames.add ( "$id" );
            reservedNames.add ( "$ref" );
            reservedNames.add ( "$db" );
            reservedNames.add ( "$binary" );
            reservedNames.add ( "$type" );
            reservedNames.add ( "$date" );
            reservedNames.add ( "$timestamp" );
            reservedNames.add ( "$regex" );
            reservedNames.add ( "$options" );
            reservedNames.add ( "$oid" );
            reservedNames.add ( "$undefined" );
            reservedNames.add ( "$minKey" );
            reservedNames.add ( "$maxKey" );
            reservedNames.add ( "$numberLong" );
            reservedNames.add ( "$numberDecimal" );
        }

        public MongoJsonExtensionConverter(MIRStoreModel mirStoreModel) {
            super();

            this.model         = mirStoreModel;
            this.typeConverter = getDataTypeConverter ( );
        }

        @Override
        protected Set<String> getReservedDatatypeNames() {
            return reservedNames;
        }

        @Override
        protected Set<String> getIgnoredAttributesNames() {
            return ignoredAttributesNames;
        }

        @Override
        protected Set<String> getIdentifierAttributesNames() {
            return identifierAttributesNames;
        }
    }

    protected MIRStoreModel          model;
    protected MIRDataTypeConverter   typeConverter;

    protected abstract Set<String> getIgnoredAttributesNames    ( );
    protected abstract Set<String> getReservedDatatypeNames     ( );
    protected abstract Set<String> getIdentifierAttributesNames ( );

    /**
     * Being private, this constructor lets only classes nested in this one extend it.
     */
    private JsonDatabaseExtensionConverter() { }

    public static JsonDatabaseExtensionConverter createJsonDatabaseExtensionConverter(MIRStoreModel storeModel) {
        return new MongoJsonExtensionConverter  (storeModel);
    }

    /**
     * Builds a converter from the fixed data store version to "MIRGENERIC" types; if construction
     * throws, the exception is logged and null is returned.
     */
    protected MIRDataTypeConverter getDataTypeConverter ( ) {
        MIRDataTypeConverter dataTypeConverter = null;

        MIRDataStoreVersion dataStoreVersion = new MIRDataStoreVersion ( "MONGODB", 1, 0, 0 );

        try {
            dataTypeConverter = new MIRDataTypeConverter ( dataStoreVersion, "MIRGENERIC" );
        }
        catch ( MIRException ex ) {
            BLIB.DBG_DEBUG.log (ex, "Can't create MIRDataTypeConverter");
        }
        return dataTypeConverter;
    }

    public void convert () {
        Set<String>           reservedDatatypeNames     = getReservedDatatypeNames ();
        Set<String>           ignoredAttributesNames    = getIgnoredAttributesNames();
        Set<String>           identifierAttributesNames = getIdentifierAttributesNames();
        Set<MIRFeature>       foundFeatures = new ObjectCollector (new short[]{77}).collect   (this.model);
        List<MIRFeature>      features2Delete  = new ArrayList          <> ();

        // Example: for {"_id": {"$oid": ...}} the "$oid" feature belongs to the class built for
        // the inner object, and the outer class's "_id" attribute is the one feature typed by that
        // class's class type. So "_id" is retyped as "$oid" and given a primary key, and "$oid" is
        // deleted later.
        for ( MIRFeature mirFeature : foundFeatures ) {
            String name = mirFeature.getName ( );
            if ( true == reservedDatatypeNames.contains(name)) {
                BLIB.DBG_DEBUG.log ("Convert " + mirFeature.getPath(false));

                // Deletion waits for the second loop, so the features and classifiers examined
                // here still exist while the scan runs.
                features2Delete.add(mirFeature);
                MIRClassifier mirClassifier         = mirFeature.getClassifier ( );

                if ( mirClassifier instanceof  MIRClass) {
                        MIRClassType     wrapperType        = ((MIRClass) mirClassifier).getClassType  ();
                        // Only a class type used by exactly one feature is unwrapped; with no
                        // holder or with several, the wrapper feature is still deleted but nothing
                        // is retyped. Each getTypedFeatures call scans every model feature.
                        if (( wrapperType                   != null ) &&
                            ( getTypedFeatures(wrapperType).size() == 1    )) {
                            MIRFeature innerAttribute       = getTypedFeatures(wrapperType).get(0);
                            if ( innerAttribute             != null ) {
                                // The wrapper feature's own type is deleted only when it is a
                                // class type; any other type is left in place.
                                MIRType         mirType = mirFeature.getType     ();
                                if ( mirType    instanceof MIRClassType ) {
                                     mirType.delete         ();
                                }

                                if ( true == ignoredAttributesNames.contains(innerAttribute.getName ( ))) {
                                    features2Delete.add  (innerAttribute);
                                }
                                else {
                                    // The holder takes the reserved key as its type name, e.g. a
                                    // "$date" wrapper makes resetAttributeType look up a "$date"
                                    // data type.
                                    innerAttribute.removeType();
                                    resetAttributeType      (innerAttribute, name);
                                }

                                if (true == identifierAttributesNames.contains(innerAttribute.getName ( ))) {
                                    createPrimaryKey (( MIRAttribute ) innerAttribute );
                                }
                            }
                        }
                    }
            }
        }

        for ( MIRFeature featureToDelete : features2Delete ) {
            // The classifier is read before the feature is deleted; if the deletion leaves it with
            // zero features, deleteFile removes it together with its namespace.
            MIRClassifier mirClassifier = featureToDelete.getClassifier ( );
            featureToDelete    .delete   ();

            if ((mirClassifier != null                  ) &&
                (mirClassifier.getFeatureCount() == 0     )) {
                deleteFile(mirClassifier  );
            }
        }

        List<MIRClassType> classTypes = new ArrayList <> ();

        //  clear class types without parents
        for (MIRClassType classType : (Set<MIRClassType>) new ObjectCollector(new short[]{66}).collect(model)) {
            // Features typed by this class type's array derived types are marked as array fields
            // before the class type is queued for deletion.
            if (classType.getAssociatedClass() == null) {
                Iterator<MIRDerivedType> derivedTypesIt = classType.getArrayTypeOfDerivedTypes().iterator();
                while (derivedTypesIt.hasNext()) {
                    MIRDerivedType derivedType = derivedTypesIt.next();
                    List<MIRFeature> features = getTypedFeatures(derivedType);
                    for (MIRFeature feature : features) {
                        feature.setNativeType(JsonMIRModelProcessor.NativeType.ArrayField.v);
                    }
                }
                classTypes.add(classType);
            }
        }
        // Deletion happens after the scan, and the count is logged only when something was
        // removed.
        int cleanupSize = classTypes.size();
        if (0 < cleanupSize) {
            BLIB.DBG_DEBUG.log(String.format("Class types cleanup - fixed %d items", cleanupSize));
            for (MIRClassType classType : classTypes) {
                classType.delete();
            }
        }
    }

    /** @return the features of the model whose type is the type (a type's own features are others) */
    @SuppressWarnings("unchecked")
    private List<MIRFeature> getTypedFeatures(MIRType type) {
        // Types are compared by identity; an empty list means no feature in the model uses the
        // type.
        List<MIRFeature> typed = new ArrayList<>();
        for (MIRFeature feature : (Set<MIRFeature>) new ObjectCollector(new short[]{77}).collect(model))
            if (feature.getType() == type)
                typed.add(feature);
        return typed;
    }

    /**
     * Removes a classifier emptied by convert together with its namespace. If its class type is
     * still used by exactly one feature, that class type is deleted too. If that feature then
     * still has a class type, that type is deleted and the feature is retyped as "$oid".
     */
    private void deleteFile(MIRClassifier mirClassifier) {
        MIRFeature      innerAttribute      = null;
        MIRClass        associatedClass     = ( mirClassifier instanceof  MIRClass) ?
                                    ( MIRClass       ) mirClassifier :
                                      null;
        if ( associatedClass != null ) {
            MIRClassType wrapperType        = associatedClass.getClassType  ();
            if (( wrapperType               != null     ) &&
                (((getTypedFeatures(wrapperType).size  () == 1))) ) {
                innerAttribute       = getTypedFeatures(wrapperType).get(0);
                if ( innerAttribute  != null) {
                     wrapperType.delete  ();
                }
            }
        }

        MIRNamespace mirNamespace   = mirClassifier.getNamespace  ();
        mirClassifier   .delete         ();
        mirNamespace    .delete         ();

        if (innerAttribute          != null ) {
            MIRType innerType       = innerAttribute.getType         ( );
            if ((innerType          instanceof MIRClassType         )) {
               (( MIRClassType      ) innerType).delete           ();

                resetAttributeType (innerAttribute, "$oid");
            }
        }
    }

    private void createPrimaryKey( MIRAttribute mirAttribute ) {
        // The attribute is made required, and the key name joins class and attribute names, e.g.
        // class "orders" with "_id" gives "orders__id_PK".
        MIRClass            associatedClass = ( MIRClass ) mirAttribute.getClassifier ();
        mirAttribute.setOptional     (false);

        MIRCandidateKey     primaryKey  = null;
        String              keyName     = String.format ("%s_%s_PK"
                                                        ,mirAttribute.getClassifier ().getName ()
                                                        ,mirAttribute.getName       ());

        // An existing key of that name is reused, so repeated calls add attributes to one key; a
        // new key is unique and registered as the class's primary key.
        primaryKey                      = (MIRCandidateKey) (Object) associatedClass.getKey (keyName);
        if ( null == primaryKey ) {
             primaryKey = new MIRCandidateKey  ();
             primaryKey.setName(keyName);
             primaryKey.setUniqueKey                     (true);
             primaryKey.addAssociatedClass               (associatedClass);
             primaryKey.addPrimaryOfClass                (associatedClass);
        }
        primaryKey.addAttribute(mirAttribute);
    }

    /**
     * Replaces the feature's type with a derived type from the data type converter for dbType,
     * using size and scale 0. The type keeps dbType as its native name and derives from the base
     * type of its logical data type. The feature is marked as a plain field, and the type is added
     * to the model.
     */
    private void resetAttributeType (MIRFeature mirFeature, String dbType) {
        mirFeature.removeType();

        MIRDerivedType      mirDerivedType;
              mirDerivedType = typeConverter.getImportType  ( dbType, 0, 0, dbType );
              mirDerivedType.setNativeDataType (dbType);
              mirDerivedType.addDerivedFromConcreteType
                (MIRTypeLib.getBaseType ( model, MIRBaseTypeList.getLogicalName(mirDerivedType.getDataType())));
              mirFeature.setNativeType(JsonMIRModelProcessor.NativeType.Field.v);
              mirFeature.addType            ( mirDerivedType );
              model     .addType            (mirDerivedType);
    }
}
