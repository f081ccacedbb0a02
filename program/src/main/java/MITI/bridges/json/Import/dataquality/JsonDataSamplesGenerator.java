/*
 * Builds a JSON text for each top-level value of a document from the load events, and hands each
 * finished text to every registered consumer. Writes go to a Jackson generator over a
 * StringWriter, which is closed and replaced after each top-level value. A nested array keeps at
 * most three elements and a string at most twenty characters. Once an array overflows, every event
 * is ignored until that array closes. endObject and addValue return false once samplesCntMax
 * top-level objects or values have been emitted.
 */
package MITI.bridges.json.Import.dataquality;

import MITI.bridges.json.Import.JsonMetadataLoader.ArrayDataContext;
import MITI.bridges.json.Import.JsonMetadataLoader.JsonParent;
import MITI.bridges.json.Import.metadata.DbType.FieldType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Generates samples in json format that relate to the particular level of a hierarchical structure of the SDK model.
 * Generated samples may be used for different needs such as creation of data samples or objects for hierarchical views.
 */
public class JsonDataSamplesGenerator implements IDataSamplesProvider
{
    /**
     * When a nested array already holds this many elements, any further element is left out of the
     * sample.
     */
    private final int arrayElementsCntLimit = 3;
    /**
     * A longer string is cut to this length and " ..." is added, so a 25-character value becomes
     * 24 characters.
     */
    private final int textValuesLengthLimit = 20;

    private List<IDataSamplesConsumer> dataSamplesConsumers = new ArrayList<>();
    private JsonFactory jsonFactory = new JsonFactory();
    private Writer writer = null;
    private JsonGenerator generator = null;
    private long samplesCnt = 0;
    /**
     * A value of 0 or less disables the limit, because isFinished only compares the count when
     * this is positive.
     */
    private final long samplesCntMax;

    private void processException( IOException e )
    {
        // Index 1 of the stack trace is the method that called processException, so the log names
        // the failing write. The name and the message are joined with no separator.
        String callerName = new Throwable().fillInStackTrace().getStackTrace()[1].getMethodName();
        BLIB.DBG_DEBUG.log( callerName + e.getMessage() );
    }

    public String getJsonText()
    {
        try
        {
            // Closing flushes buffered output into writer and leaves the generator unable to
            // write, so initSamplesGenerator must run before the next sample.
            generator.close();
        }
        catch( IOException e )
        {
            processException( e );
        }

        return writer.toString();
    }

    public JsonDataSamplesGenerator( IDataSamplesConsumer samplesConsumer, long samplesCntMax )
    {
        this.samplesCntMax = samplesCntMax;
        registerSamplesConsumer( samplesConsumer );
        initSamplesGenerator();
    }

    private void initSamplesGenerator()
    {
        try
        {
            writer = new StringWriter();
            generator = jsonFactory.createGenerator( writer );
        }
        catch( IOException e )
        {
            // On failure writer is already new, but generator keeps its previous value.
            e.printStackTrace();
        }
    }

    private boolean isFinished()
    {
        // Only an exact match stops. With samplesCntMax 2, the second top-level value finishes
        // sampling.
        if( samplesCntMax > 0 && samplesCnt == samplesCntMax )
            return true;

        return false;
    }

    /**
     * This is the nested array whose element limit was hit. While it is set, every event is
     * skipped until closeArray receives this same parent.
     */
    private JsonParent elementsLimitExceededArray = null;
    boolean isElementsLimitExceededArrayNotFinished()
    {
        return elementsLimitExceededArray != null;
    }

    @Override
    public void startObject( Stack<JsonParent> hierarchy, MIRClassifier classifier, MIRFeature parentAttribute )
    {
        if( isElementsLimitExceededArrayNotFinished() )
        {
            return;
        }

        // The container is read from the second entry from the top, so the stack must hold at
        // least two entries.
        JsonParent parent = hierarchy.get( hierarchy.size() - 2 );
        if( parent.isArray() )
        {
            ArrayDataContext array = parent.getArray();

            if( !isRootArray( array ) )
            {
                // If elementsCount already equals the limit, this object is not written and the
                // array is marked. Everything up to its close is then skipped.
                if( array.elementsCount == arrayElementsCntLimit )
                {
                    JsonDataSamplesGenerator.this.elementsLimitExceededArray = parent;
                    return;
                }
            }
        }
        try
        {
            generator.writeStartObject();
        }
        catch( IOException e )
        {
            processException( e );
        }
    }

    @Override
    public boolean endObject( Stack<JsonParent> hierarchy, JsonParent current, MIRClassifier classifier )
    {
        if( isElementsLimitExceededArrayNotFinished() )
        {
            // Returning true lets loading continue, because a skipped object never completes a
            // sample.
            return true;
        }
        try
        {
            generator.writeEndObject();
        }
        catch( IOException e )
        {
            processException( e );
        }
        return testEndSample( hierarchy );
    }

    private boolean testEndSample( Stack<JsonParent> hierarchy )
    {
        // Only a value directly under the top level, or inside the root array, completes a sample.
        // Such a sample is counted and delivered, and a new generator is started unless the limit
        // has been reached. At the limit, false is returned and the closed generator stays in
        // place.
        if( isParentRoot( hierarchy ) )
        {
            samplesCnt++;
            refreshSamplesConsumers( getJsonText() );
            if( isFinished() )
            {
                BLIB.DBG_DEBUG.log( String.format( "Profiling has been completed for %d objects.", samplesCnt ) );
                return false;
            }
            else
                initSamplesGenerator();
        }
        return true;
    }

    @Override
    public void addField( MIRFeature attribute )
    {
        if( isElementsLimitExceededArrayNotFinished() )
        {
            return;
        }
        try
        {
            generator.writeFieldName( attribute.getName() );
        }
        catch( IOException e )
        {
            processException( e );
        }
    }

    @Override
    public boolean addValue( Stack<JsonParent> hierarchy, JsonParent current, FieldType valueType, String value )
    {
        if( isElementsLimitExceededArrayNotFinished() )
        {
            return true;
        }

        if( current.isArray() )
        {
            ArrayDataContext array = current.getArray();
            if( !isRootArray( array ) )
            {
                if( array.elementsCount == arrayElementsCntLimit )
                {
                    JsonDataSamplesGenerator.this.elementsLimitExceededArray = current;
                    return true;
                }
            }
        }

        try
        {
            switch( valueType )
            {
            case LONG:
            case DOUBLE:
            case BOOLEAN:
            case NULL:
                // Raw output copies value verbatim, so for these types it must already be valid
                // JSON text, for example 42, true or null.
                generator.writeRawValue( value );
                break;

            case STRING:
                if( value.length() > textValuesLengthLimit )
                {
                    value = value.substring( 0, textValuesLengthLimit ) + " ...";
                }
                generator.writeString( value );
                break;

            case REFERENCED_DOCUMENT:
            case OBJECT_ID:
            case EMBEDDED_DOCUMENT:
            case SYMBOL:
            case TIMESTAMP:
            case DATE:
                // These types are written as JSON strings without truncation.
                generator.writeString( value );
                break;

            default:
                BLIB.DBG_DEBUG.log( "Undefined filed type " + valueType );
            }
        }
        catch( IOException e )
        {
            processException( e );
        }

        // A scalar directly at the top level also completes and counts as a sample.
        return testEndSample( hierarchy );
    }

    @Override
    public void openArray( MIRFeature parentAttribute, ArrayDataContext context )
    {
        if( isElementsLimitExceededArrayNotFinished() )
        {
            return;
        }

        // The root array is never written, so each of its elements becomes a separate sample text
        // rather than one bracketed list.
        if( isRootArray( context ) )
        {
            return;
        }
        try
        {
            generator.writeStartArray();
        }
        catch( IOException e )
        {
            processException( e );
        }
    }

    @Override
    public void closeArray( Stack<JsonParent> hierarchy, JsonParent current, ArrayDataContext context )
    {
        // Clearing the marker first lets the overflowing array's own closing bracket be written,
        // matching the bracket that openArray wrote.
        if( current.equals( elementsLimitExceededArray ) )
        {
            JsonDataSamplesGenerator.this.elementsLimitExceededArray = null;
        }

        if( isElementsLimitExceededArrayNotFinished() )
        {
            return;
        }

        if( isRootArray( context ) )
        {
            return;
        }
        try
        {
            generator.writeEndArray();
        }
        catch( IOException e )
        {
            processException( e );
        }

        // A top-level array completes a sample here. Unlike testEndSample, this path does not
        // increment samplesCnt or check the limit.
        if( isParentRoot( hierarchy ) )
        {
            refreshSamplesConsumers( getJsonText() );
            initSamplesGenerator();
        }
    }

    private boolean isRootArray( ArrayDataContext context )
    {
        // An array with no parent attribute is treated as the root array.
        return context.getArrayParentAttribute() == null;
    }

    public void registerSamplesConsumer( IDataSamplesConsumer dataSampleConsumer )
    {
        // Every consumer receives every sample text, in the order the consumers were registered.
        dataSamplesConsumers.add( dataSampleConsumer );
    }

    private void refreshSamplesConsumers( String sampleJsonText )
    {
        for( IDataSamplesConsumer consumer : dataSamplesConsumers )
        {
            consumer.onObjectTextPrepared( sampleJsonText );
        }
    }

    public long getProcessedSamplesCount()
    {
        return samplesCnt;
    }

    boolean isParentRoot( Stack<JsonParent> hierarchy )
    {
        // hierarchy contain Top level object as 1st element
        // that means root elements should be at index=1
        if( hierarchy.size() == 2 )
        {
            // A stack of two holds the top level and one value directly beneath it.
            return true;
        }
        else if( hierarchy.get( 1 ).isArray() && hierarchy.size() == 3 )
        {
            // For example, top, root array, object gives a size of 3 with an array at index 1, so
            // the object is a sample. Top, object, child object returns false.
            return true;
        }

        return false;
    }
}
