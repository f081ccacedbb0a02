/*
 * Receives the loading events of a hierarchical document in order: objects started and ended,
 * field names, scalar values, and arrays opened and closed. Each event that needs context gets the
 * current stack of parents.
 */
package MITI.bridges.json.Import.dataquality;

import MITI.bridges.json.Import.JsonMetadataLoader.ArrayDataContext;
import MITI.bridges.json.Import.JsonMetadataLoader.JsonParent;
import MITI.bridges.json.Import.metadata.DbType.FieldType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.Stack;

/**
 * Generates sample data in json format when objects are loading
 */
public interface IDataSamplesProvider
{
    void startObject( Stack<JsonParent> hierarchy, MIRClassifier classifier, MIRFeature parentAttribute );
    /**
     * The implementations shown return false only to ask the caller to stop loading, once enough
     * samples have been produced.
     */
    boolean endObject( Stack<JsonParent> hierarchy, JsonParent current, MIRClassifier classifier );

    void addField( MIRFeature attribute );
    boolean addValue( Stack<JsonParent> hierarchy, JsonParent current, FieldType valueType, String value );

    void openArray( MIRFeature parentAttribute, ArrayDataContext context );
    void closeArray( Stack<JsonParent> hierarchy, JsonParent current, ArrayDataContext context );
}
