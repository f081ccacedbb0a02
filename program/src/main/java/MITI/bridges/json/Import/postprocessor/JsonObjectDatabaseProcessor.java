/*
 * Records, on the attribute that holds a JSON object, where a reference-style object points.
 * postprocess runs after the object's classifier is built and finds the holder from the second
 * stack entry from the top: either that attribute itself or an array's parent attribute. It then
 * checks the classifier for "$id", "$ref" and "$db" features. The names come from comments that
 * JsonAttributeDatabaseProcessor put on "$ref" and "$db"; they are stored as "db-ref" and
 * "schema-ref" properties on the holder, and the comments are cleared. preprocess does nothing.
 */
package MITI.bridges.json.Import.postprocessor;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.json.Import.JsonMIRModelProcessor;
import MITI.bridges.json.Import.JsonMetadataLoader;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.Stack;

public class JsonObjectDatabaseProcessor {
    /**
     * Usage name passed with all three property type lookups in addPropertyValue.
     */
    private static final String dbrefsPtUsage     = "JsonDb";

    public void preprocess(Stack<JsonMetadataLoader.JsonParent> jsonParentStack,
                           MIRClassifier     mirClassifier) {}

    public void postprocess(Stack<JsonMetadataLoader.JsonParent> jsonParentStack,
                            MIRClassifier     mirClassifier  ) {
        MIRFeature       mirFeature         = null ;
        // Needs at least two stack entries; if that entry is neither an attribute nor an array, or
        // the array has no parent attribute, no properties are set.
        JsonMetadataLoader.JsonParent       secondJsonParentTop= jsonParentStack.get  (jsonParentStack.size ( ) - 2 );

        if       ( true == secondJsonParentTop.isAttribute()) {
                           mirFeature        = secondJsonParentTop.getAttribute    ();
        }
        else if  ( true == secondJsonParentTop.isArray    ()) {
                           mirFeature        = secondJsonParentTop.getArray        (
                      ).getArrayParentAttribute ( );
            if            (mirFeature        != null ) {
                           // A holder reached through an array is marked as an array field even
                           // when the object turns out not to be a reference.
                           mirFeature.setNativeType (JsonMIRModelProcessor.NativeType.ArrayField.v);
            }
        }
        
        if    (mirFeature                  != null ) {
            // Without "$id" nothing is recorded. With "$id" and "$ref", the presence of "$db"
            // decides between a database reference and a collection reference; "$id" alone is a
            // local reference that falls back to the model name.
            MIRFeature   mirDbRefcollectionAttribute        =  mirClassifier.getFeature ( "$id"    );// $id
            MIRFeature   mirDbRefdatabaseAttribute          =  mirClassifier.getFeature ( "$ref"   );// $ref
            MIRFeature   mirDbRefdatabaseNameAttribute      =  mirClassifier.getFeature ( "$db"    );// $db
            String       dbRefFullDatabaseName              =  mirClassifier .getName   ();

            //  find and add properties
            if  (mirDbRefcollectionAttribute             != null ) {
                 if (mirDbRefdatabaseAttribute           != null ) {
                    if (mirDbRefdatabaseNameAttribute    != null ) {
                        BLIB.DBG_DEBUG.log ( "Found database reference for attribute '" + dbRefFullDatabaseName + "'" );
                        addPropertyValue (mirFeature
                                         ,mirDbRefdatabaseNameAttribute            .getComment ()
                                         ,mirDbRefdatabaseAttribute                .getComment ());

                        mirDbRefdatabaseNameAttribute   .setComment(null);// cleanup
                        mirDbRefdatabaseAttribute       .setComment(null);// cleanup
                    }
                    else {
                        BLIB.DBG_DEBUG.log ( "Found collection reference for attribute '" + dbRefFullDatabaseName  + "'");
                        // An empty database name, unlike null, skips the db-ref property without
                        // triggering the model-name fallback.
                        addPropertyValue (mirFeature
                                         ,""
                                         ,mirDbRefdatabaseAttribute                .getComment ());

                        mirDbRefdatabaseAttribute       .setComment(null);// cleanup
                    }
                 }
                 else {
                     BLIB.DBG_DEBUG.log( "Found local reference for attribute '" + dbRefFullDatabaseName + "'");
                     addPropertyValue (mirFeature
                                      ,null
                                      ,null);
                 }
            }
        }
    }

    /**
     * Each non-empty name is written as its own property. Example: ("sales", "orders") sets db-ref
     * "sales" and schema-ref "orders"; ("", "orders") sets only schema-ref; (null, null) sets
     * schema-ref to the root model's name; ("", null) sets nothing.
     */
    private void addPropertyValue (MIRFeature   mirFeature
                                  ,String       databaseName
                                  ,String       collectionName) {
        if    (databaseName         != null &&
               databaseName.isEmpty( ) == false) {
               MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType  (mirFeature.getRootModel(), (short) 14, "db-ref",     (byte)0,dbrefsPtUsage, "", "SQL_VARCHAR", true), databaseName, mirFeature   );
        }

        //  add collection name
        if      (collectionName       != null &&
                 collectionName.isEmpty( ) == false) {
            MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType  (mirFeature.getRootModel(), (short) 14, "schema-ref",     (byte)0,dbrefsPtUsage, "", "SQL_VARCHAR", true), collectionName, mirFeature  );
        }

        // no names given: use the model name as the schema reference
        if  (databaseName         == null   &&
             collectionName       == null) {
            MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType  (mirFeature.getRootModel(), (short) 14, "schema-ref",     (byte)0,dbrefsPtUsage, "", "SQL_VARCHAR", true), mirFeature.getRootModel().getName(), mirFeature   );
        }
    }
}
