package MITI.bridges.file.common.dataquality;

import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.dataquality.DataQualityException;
import MITI.dataquality.JsonDataSampler;
import MITI.dataquality.MIRDataProfiler;
import MITI.sdk.MIRFeature;

import java.util.List;

/**
 * The data profile of a file of a hierarchical format (Avro, Parquet, ORC): the values of each
 * column are read into the column (ColumnData.addDataRecord); profile writes their statistics on
 * the columns' features, with the records' sample (JSON text) on their classes.
 */
public class HierarchicalDataProfiler {
	private static final int MAX_VALUE_LENGTH = 1000;
	private final DataQualityBridgeOptions options;
	private String sample = "";

	public HierarchicalDataProfiler(DataQualityBridgeOptions options) {
		this.options = options;
	}

	/** The first records of the file, as JSON text. */
	public void setSample(String sample) {
		this.sample = sample == null ? "" : sample;
	}

	/** A value as it is profiled: binary (non printable) data and long values are not kept as they are. */
	public static String hideBinaryData(String value) {
		if (value == null) {
			return null;
		}
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') {
				return "<binary>";
			}
		}
		return value.length() > MAX_VALUE_LENGTH ? value.substring(0, MAX_VALUE_LENGTH) : value;
	}

	/** Writes the profile of each feature's values (in the same order) and the sample. */
	public void profile(List<MIRFeature> features, List<List<String>> values) throws DataQualityException {
		JsonDataSampler sampler = new JsonDataSampler(options.getSamplingRowCount(), null);
		sampler.setSample(sample);
		for (int i = 0; i < features.size(); i++) {
			MIRDataProfiler profiler = new MIRDataProfiler(options, null, i == 0 ? sampler : null);
			profiler.setFeatures(features.get(i));
			for (String value : values.get(i)) {
				profiler.analyze(value);
			}
			profiler.close();
		}
	}
}
