/*
 * Lets attribute features carry reference values while JSON is loaded. After a feature is built,
 * postprocess copies the given comment onto features named "$db" or "$ref", matched without regard
 * to case. JsonObjectDatabaseProcessor later reads that comment and clears it; preprocess does
 * nothing.
 */
package MITI.bridges.json.Import.postprocessor;

import MITI.bridges.json.Import.JsonMetadataLoader;
import MITI.sdk.MIRFeature;

import java.util.Stack;

public class JsonAttributeDatabaseProcessor {

    public void preprocess(Stack<JsonMetadataLoader.JsonParent> jsonParentStack,
                           MIRFeature mirFeature) {}

    public void postprocess(Stack<JsonMetadataLoader.JsonParent> jsonParentStack,
                            MIRFeature        mirFeature,
                            String            newComment) {
        // This branch reads the second stack entry from the top, and the fourth when that parent
        // is not an "_id" object, so it needs that many entries.
        if ( mirFeature.getName().equalsIgnoreCase("$oid")) {
            JsonMetadataLoader.JsonParent secondJsonParentTop = jsonParentStack.get (jsonParentStack.size ( ) - 2 );
            if ( false == secondJsonParentTop.isObject() ||
                 (false == secondJsonParentTop.getObject().getName().equalsIgnoreCase("_id"))) {
                JsonMetadataLoader.JsonParent fourthJsonParentTop = jsonParentStack.get (jsonParentStack.size ( ) - 4 );
            }
        } else if ( mirFeature.getName().equalsIgnoreCase("$db")) {
            mirFeature.setComment(newComment);
        }
        else if ( mirFeature.getName().equalsIgnoreCase("$ref")) {
            mirFeature.setComment(newComment);
        }
    }
}
