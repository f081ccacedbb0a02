package MITI.dataquality;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.util.log.MIRLogger;

/**
 * Profiles the values of features (columns, attributes): analyze takes one value per feature of a
 * record, close writes the statistics on each feature as user defined properties of the profiling
 * container (group "Data Profiling"), and the sample of the sampler on the features' classifiers.
 * The callers pass no bridge options and no analyzer types: every statistic is computed.
 */
public class MIRDataProfiler {
	/** The group of the properties the profiler writes. */
	private static final String PROPERTY_GROUP = "Data Profiling";
	private static final int FREQUENT_VALUES = 5;

	private final MIRLogger log;
	private final JsonDataSampler sampler;
	private MIRFeature[] features = new MIRFeature[0];
	private Statistics[] statistics = new Statistics[0];
	private long rowCount = -1;

	/** Statistics of one feature's values. */
	private static class Statistics {
		long values;
		long empty;
		final Map<String, Long> counts = new HashMap<>();
		boolean numeric = true;
		Double minNumber, maxNumber;
		String minText, maxText;
		int minLength = Integer.MAX_VALUE, maxLength = -1;

		void add(String value) {
			values++;
			if (value == null || value.isEmpty()) {
				empty++;
				return;
			}
			counts.merge(value, 1L, Long::sum);
			minLength = Math.min(minLength, value.length());
			maxLength = Math.max(maxLength, value.length());
			if (minText == null || value.compareTo(minText) < 0)
				minText = value;
			if (maxText == null || value.compareTo(maxText) > 0)
				maxText = value;
			if (numeric) {
				try {
					double d = Double.parseDouble(value.trim());
					minNumber = minNumber == null ? d : Math.min(minNumber, d);
					maxNumber = maxNumber == null ? d : Math.max(maxNumber, d);
				} catch (NumberFormatException e) {
					numeric = false;
				}
			}
		}
	}

	public MIRDataProfiler(DataQualityBridgeOptions options, MIRLogger log, JsonDataSampler sampler, DataAnalyzerType... analyzers) {
		this.log = log == null ? MIRLogger.getLogger() : log;
		this.sampler = sampler;
	}

	/** The features profiled, in the order of the values analyze takes. */
	public void setFeatures(MIRFeature... features) {
		this.features = features == null ? new MIRFeature[0] : features.clone();
		statistics = new Statistics[this.features.length];
		for (int i = 0; i < statistics.length; i++)
			statistics[i] = new Statistics();
	}

	/** The element (model) whose property types hold the profile of a feature: its model by default. */
	public MIRElement getProfilingContainer(MIRFeature feature) {
		return feature.getRootModel();
	}

	/** One record: a value per feature (missing values count as empty). */
	public void analyze(String... values) throws DataQualityException {
		if (features.length == 0)
			throw new DataQualityException("No feature to profile");
		for (int i = 0; i < features.length; i++)
			statistics[i].add(values != null && i < values.length ? values[i] : null);
	}

	/** The number of records of the source (the values analyzed when not set). */
	public void setRowCount(long rowCount) {
		this.rowCount = rowCount;
	}

	/** Writes the statistics and the sample on the model. */
	public void close() throws DataQualityException {
		List<MIRClassifier> sampled = new ArrayList<>();
		MITI.messages.MIRModelBridge.BLIB.DBG_DEBUG.log(log, "Writing the data profile of " + features.length + " features");
		for (int i = 0; i < features.length; i++) {
			MIRFeature feature = features[i];
			MIRElement container = getProfilingContainer(feature);
			if (!(container instanceof MIRModel))
				throw new DataQualityException("No model to hold the profile of " + feature.getName());
			MIRModel model = (MIRModel) container;
			Statistics s = statistics[i];
			set(model, feature, "Row Count", String.valueOf(rowCount >= 0 ? rowCount : s.values));
			set(model, feature, "Value Count", String.valueOf(s.values - s.empty));
			set(model, feature, "Null Count", String.valueOf(s.empty));
			set(model, feature, "Distinct Count", String.valueOf(s.counts.size()));
			if (!s.counts.isEmpty()) {
				set(model, feature, "Minimum", s.numeric ? number(s.minNumber) : s.minText);
				set(model, feature, "Maximum", s.numeric ? number(s.maxNumber) : s.maxText);
				set(model, feature, "Minimum Length", String.valueOf(s.minLength));
				set(model, feature, "Maximum Length", String.valueOf(s.maxLength));
				List<Map.Entry<String, Long>> entries = new ArrayList<>(s.counts.entrySet());
				entries.sort((a, b) -> b.getValue() != a.getValue().longValue() ? Long.compare(b.getValue(), a.getValue()) : a.getKey().compareTo(b.getKey()));
				StringBuilder text = new StringBuilder();
				for (int k = 0; k < Math.min(FREQUENT_VALUES, entries.size()); k++)
					text.append(k > 0 ? "\n" : "").append(entries.get(k).getKey()).append(" (").append(entries.get(k).getValue()).append(")");
				set(model, feature, "Frequent Values", text.toString());
			}
			MIRClassifier classifier = feature.getClassifier();
			if (sampler != null && sampler.hasSample() && classifier != null && !sampled.contains(classifier)) {
				sampled.add(classifier);
				set(model, classifier, "Data Sample", sampler.getSample());
				set(model, classifier, "Data Sample Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sampler.getDate()));
			}
		}
	}

	private static String number(Double d) {
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf(d.longValue()) : String.valueOf(d);
	}

	private static void set(MIRModel model, MIRElement element, String name, String value) {
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, element.getElementType(), PROPERTY_GROUP + " " + name, (byte) 0,
				PROPERTY_GROUP, "", "SQL_VARCHAR", true), value, element);
	}
}
