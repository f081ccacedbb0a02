package MITI.bridges.file.common.dataquality;

import MITI.MIRException;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.dataquality.DataQualityException;
import MITI.dataquality.JsonDataSampler;
import MITI.dataquality.MIRDataProfiler;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * The data profile of a flat file: analyze keeps the rows read from the file (a value per column),
 * profile writes the profile of those rows on the columns' features once the model is built, with
 * the first rows as the data sample.
 */
public class FlatDataProfiler {
	private final DataQualityBridgeOptions options;
	private final List<String[]> rows = new ArrayList<>();

	public FlatDataProfiler(DataQualityBridgeOptions options) {
		this.options = options;
	}

	/** One row of the file: a value per column. */
	public void analyze(String[] values) throws MIRException {
		rows.add(values.clone());
	}

	/** Writes the profile of the rows on the features (in the order of the columns) and their model. */
	public void profile(List<MIRFeature> features) throws DataQualityException {
		StringBuilder sample = new StringBuilder("[");
		for (int i = 0; i < rows.size() && i < options.getSamplingRowCount(); i++) {
			sample.append(i > 0 ? "," : "").append('{');
			for (int c = 0; c < features.size() && c < rows.get(i).length; c++) {
				sample.append(c > 0 ? "," : "").append('"').append(escape(features.get(c).getName())).append("\":\"")
						.append(escape(rows.get(i)[c])).append('"');
			}
			sample.append('}');
		}
		JsonDataSampler sampler = new JsonDataSampler(options.getSamplingRowCount(), null);
		sampler.setSample(rows.isEmpty() ? "" : sample.append(']').toString());
		MIRDataProfiler profiler = new MIRDataProfiler(options, null, sampler);
		profiler.setFeatures(features.toArray(new MIRFeature[0]));
		for (String[] row : rows) {
			profiler.analyze(row);
		}
		profiler.close();
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
