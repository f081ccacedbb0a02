/*
 * Ignores every loading event and never asks the caller to stop, for use when no samples are
 * wanted. Every method body is empty, so no JSON text is built and no consumer is ever called.
 */
package MITI.bridges.json.Import.dataquality;

import MITI.bridges.json.Import.JsonMetadataLoader.ArrayDataContext;
import MITI.bridges.json.Import.JsonMetadataLoader.JsonParent;
import MITI.bridges.json.Import.metadata.DbType.FieldType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.Stack;

/**
 * No-op implementation of {@link IDataSamplesProvider} that generates no samples.
 */
public class JsonDataSamplesGeneratorStub implements IDataSamplesProvider
{
    @Override
    public void startObject( Stack<JsonParent> hierarchy, MIRClassifier classifier, MIRFeature parentAttribute )
    {

    }

    @Override
    public boolean endObject( Stack<JsonParent> hierarchy, JsonParent current, MIRClassifier classifier )
    {
        // Always returns true, so sampling never cuts loading short.
        return true;
    }

    @Override
    public void addField( MIRFeature attribute )
    {

    }

    @Override
    public boolean addValue( Stack<JsonParent> hierarchy, JsonParent current, FieldType valueType, String value )
    {
        // As with endObject, no value ever ends loading.
        return true;
    }

    @Override
    public void openArray( MIRFeature parentAttribute, ArrayDataContext context )
    {

    }

    @Override
    public void closeArray( Stack<JsonParent> hierarchy, JsonParent current, ArrayDataContext context )
    {

    }
}
