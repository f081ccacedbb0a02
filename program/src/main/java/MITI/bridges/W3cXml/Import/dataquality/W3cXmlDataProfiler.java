package MITI.bridges.W3cXml.Import.dataquality;

import MITI.dataquality.DataAnalyzerType;
import MITI.dataquality.DataQualityException;
import MITI.dataquality.JsonDataSampler;
import MITI.dataquality.MIRDataProfiler;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;

import java.io.Closeable;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class that acts as a proxy to collect data about data classifiers attached to multiple model
 *
 */
public class W3cXmlDataProfiler implements Closeable {

	/**
	 * Holds one profiler per feature. The first value seen for a feature creates its profiler.
	 */
	private Map<MIRFeature, MIRDataProfiler> profiledObjects = new HashMap<>();
	/**
	 * Counts the values passed to each profiler. It becomes that profiler's row count on close.
	 */
	private Map<MIRDataProfiler, Integer> profiledRecordsCount = new HashMap<>();

	// we will use this set to hold classifiers, so every classifier will be
	// printed only once
	private Set<MIRClassifier> profiledClassifiers = new HashSet<>();
	// limit the number of features and classifiers to profile
	private JsonDataSampler dataSampler = null;
	boolean isProfileSamplesRequired = false;
	/**
	 * Caps the number of distinct classifiers, not features or values. A value of zero or less
	 * means no cap.
	 */
	private final long profileObjectsCountMax;
	private long profileObjectsCount = 0;
	// sample to show
	private String sample = "";

	public W3cXmlDataProfiler(long profileObjectsCountMax, int sampleSize) {
		this.profileObjectsCountMax = profileObjectsCountMax;
		isProfileSamplesRequired = sampleSize > 0;
		dataSampler = new JsonDataSampler(sampleSize, new Date());

	}

	/**
	 * it will analyze newly added value based on provided feature
	 * 
	 * @param feature they value is associated with
	 * @param attributeValue new value to analyze
	 */
	public void addAttributeValue(MIRFeature feature, String attributeValue) {

		// Once the cap is reached, values for classifiers not already counted are dropped.
		// Values for features of classifiers already counted are still analyzed.
		if (profileObjectsCountMax > 0 && profileObjectsCount == profileObjectsCountMax
				&& !profiledClassifiers.contains(feature.getClassifier())) {
			// do nothing if hit max features to analyze
			return;
		}

		if (profiledClassifiers.add(feature.getClassifier())) {
			profileObjectsCount++;
		}
		// adding new value and feature to profiled objects list
		MIRDataProfiler analyzer = profiledObjects.get(feature);
		if (analyzer == null) {
			analyzer = new MIRDataProfiler(null, null, dataSampler, new DataAnalyzerType[0]) {
			// make sure we connect profiler with features of the same model
			// this is needed for use cases where multiple model
			// exist, while we would like to cap the number of features to
			// analyze
				@Override
				public MIRElement getProfilingContainer(MIRFeature feature) {
					return feature.getRootModel();
				}
			};
			// The first value of each feature is kept in its comment.
			feature.setComment(attributeValue);// just to remember the first
												// value
			analyzer.setFeatures(new MIRFeature[] { feature });
			profiledObjects.put(feature, analyzer);
			profiledRecordsCount.put(analyzer, 1);
		} else {
			Integer recordsCount = profiledRecordsCount.get(analyzer);
			// Never null here, because each stored profiler was entered with a count of 1.
			profiledRecordsCount.put(analyzer, recordsCount + 1);

		}
		// analyzing the value
		try {
			// A failed analysis is only logged. The value still counts toward the row count.
			analyzer.analyze(new String[] { attributeValue });
		} catch (DataQualityException e) {
			BLIB.DBG_DEBUG.log("Failed to analyze data. Error:" + e.getMessage());
		}

	}

	@Override
	public void close() throws IOException {
		// The sample is passed on only when sampleSize was positive and setSample received
		// non-empty text. This happens before the profilers are closed.
		if (dataSampler != null && isProfileSamplesRequired && !sample.isEmpty()) {
			dataSampler.setSample(sample);
		}
		for (Map.Entry<MIRFeature, MIRDataProfiler> entry : profiledObjects.entrySet()) {
			try {
				MIRDataProfiler profiler = entry.getValue();
				profiler.setRowCount(profiledRecordsCount.get(profiler));
				profiler.close();
			} catch (DataQualityException e) {
				// One failing profiler does not stop the rest from being closed.
				BLIB.DBG_DEBUG.log(String.format("Data profiling failed on:%s. Error: %s", entry.getKey().getPath(false), e.getMessage()));
			}

		}
	}

	/**
	 * Takes effect only at close.
	 */
	public void setSample(String sampleBody) {
		sample = sampleBody;
	}

}
