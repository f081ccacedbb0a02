package MITI.bridges.json.Import.dataquality;

import MITI.dataquality.DataQualityException;
import MITI.dataquality.JsonDataSampler;
import MITI.dataquality.MIRDataProfiler;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class performs feature data profiling for each attribute of a hierarchical structure. It is used as 
 * consumer of json-object's text data representation ( see {@link IDataSamplesConsumer}).
 * 
 * During json-import, for every document's object in the collection json-text is generated and all attributes are profiled.
 * 
 * All profiles of the same attributes from all documents are aggregated into single document.
 * When the configured number of objects has been profiled, profiling of further values is stopped.
 */
public class JsonDataProfiler implements Closeable, IDataSamplesConsumer
{
    @Override
    public void onObjectTextPrepared( String objectJsonText )
    {
        // Every object text is kept, even when sampleSize is 0. The texts are read only in close.
        samples.add( objectJsonText );
        BLIB.DBG_DEBUG.log( String.format( "Loaded sample #%d: %s", samples.size(), objectJsonText ) );
    }

    /** Defines number of documents that required to obtain representative data profiling results */
    private final long profileObjectsCountMax;
    private long profileObjectsCount = 0;

    private Map<MIRFeature, MIRDataProfiler> profiledObjects = new HashMap<>(); 

    //tracks how many times each profile was aggregated
    //it may not be exactly the same as profileObjectsCount because profile might not be affected for the object 
    private Map<MIRDataProfiler, Integer> profiledRecordsCount = new HashMap<>(); 

    /** Classifiers already counted as profiled objects */
    private Set<MIRClassifier> profiledClassifiers = new HashSet<>();
    private JsonDataSampler dataSampler = null;
    boolean isProfileSamplesRequired = false;

    /**
     * @param profileObjectsCountMax defines number of objects that should be profiled
     * @param sampleSize defines numbers of documents that should be stored in Data Profile as data sample,
     * or you can set 0 for this method parameter if you don't want to store any document as a sample.
     */
    public JsonDataProfiler( long profileObjectsCountMax, int sampleSize )
    {
        this.profileObjectsCountMax = profileObjectsCountMax;
        // When sampleSize is 0, the sampler is still created and handed to the profilers, but
        // close never sets a sample on it.
        isProfileSamplesRequired = sampleSize > 0;
        dataSampler = new JsonDataSampler( sampleSize, new Date() );
    }

    boolean isObjecsCountLimit = false;
    public void addAttributeValue( MIRFeature featureToProfile, String value )
    {
        // The limit check runs before counting. With a max of 2, the calls for the first two
        // distinct classifiers go through, and the first call made after the count reaches 2 stops
        // all further values, even for classifiers already counted. A max of 0 or less means no
        // limit.
        if( isObjecsCountLimit || 
            ( profileObjectsCountMax > 0 && profileObjectsCount == profileObjectsCountMax )
        )
        {
            if( !isObjecsCountLimit )
            {
                BLIB.DBG_DEBUG.log( String.format( "Loaded data profiling for %d objects", profileObjectsCountMax ) );
                isObjecsCountLimit = true;
            }
            return;
        }

        // profileObjectsCount grows only the first time a classifier is seen, so it counts
        // distinct classifiers, not calls.
        if( profiledClassifiers.add( featureToProfile.getClassifier() ) )
            profileObjectsCount++;

        // Each call overwrites the feature's comment, so the comment ends up holding the last
        // value passed in.
        featureToProfile.setComment( value );
        MIRDataProfiler profiler = profiledObjects.get( featureToProfile );
        if( profiler == null )
        {
            // One profiler is created per feature, and every profiler shares the single
            // dataSampler. Its profiling container is the root model of the feature passed to
            // getProfilingContainer.
            profiler = new MIRDataProfiler( null, null, dataSampler )
            {
                @Override
                public MIRElement getProfilingContainer( MIRFeature setterAttrib )
                {
                    return setterAttrib.getRootModel();
                }
            };
            profiler.setFeatures( featureToProfile );
            profiledObjects.put( featureToProfile, profiler );
            profiledRecordsCount.put( profiler, 1 );
        }
        else
        {
            Integer recordsCount = profiledRecordsCount.get( profiler );
            profiledRecordsCount.put( profiler, recordsCount.intValue() + 1 );
        }
        try
        {
            profiler.analyze( value );
        }
        catch( DataQualityException e )
        {
            // A failed analysis is only logged, and the value still counts in
            // profiledRecordsCount.
            BLIB.DBG_DEBUG.log( "Failed to analyze data. Error:" + e.getMessage() );
        }
    }

    @Override
    public void close() throws IOException
    {
        // The sample is set before the profilers are closed.
        if( dataSampler != null )
        {
            if( isProfileSamplesRequired )
            {
                dataSampler.setSample( getFormattedSamples() );
            }
        }
        for( Map.Entry<MIRFeature, MIRDataProfiler> profilerEntry : profiledObjects.entrySet() )
        {
            try
            {
                MIRDataProfiler profiler = profilerEntry.getValue();
                // Every profiler gets the same row count, even for a feature that appeared in
                // fewer objects. A failure in one profiler is logged and the remaining profilers
                // are still closed.
                profiler.setRowCount( profileObjectsCount );
                profiler.close();
            }
            catch( DataQualityException e )
            {
                BLIB.DBG_DEBUG.log( String.format( "Data profiling failed on:%s. Error: %s", profilerEntry.getKey().getPath( false ), e.getMessage() ) );
            }
        }
    }

    /**
     * A single sample is returned unchanged. Otherwise the samples are joined into a JSON array:
     * {"a":1} and {"a":2} give [{"a":1},{"a":2}], and no samples give [].
     */
    private String getFormattedSamples()
    {
        StringBuilder builder = new StringBuilder();
        if( samples.size() == 1 )
        {
            builder.append( samples.get( 0 ) );
        }
        else
        {
            builder.append( "[" );
            samples.forEach( sample -> builder.append( sample + "," ) );
            // drop the trailing comma, if any sample was appended
            if( !samples.isEmpty() )
            {
                builder.setLength( builder.length() - 1 );
            }
            builder.append( "]" );
        }
        return builder.toString();
    }
    private List<String> samples = new ArrayList<>();

    /**
     * This replaces the count that close uses as the row count and that addAttributeValue compares
     * with the limit.
     */
    public void setProfiledTopLevelObjectsCount( long objectsCount )
    {
        this.profileObjectsCount = objectsCount;
    }
}
