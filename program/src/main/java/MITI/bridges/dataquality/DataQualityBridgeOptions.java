package MITI.bridges.dataquality;

import MITI.util.MiscParams;

/**
 * The data profiling and sampling options of a bridge's Miscellaneous parameter: the options named
 * {@code -dp...} (e.g. {@code -dp.query-template}) ask for profiling data.
 */
public class DataQualityBridgeOptions {
	private boolean profiling;
	private String miscellaneous = "";

	/** True when the Miscellaneous text has a data profiling or sampling option (-dp...). */
	public static boolean hasProfilingOptions(String miscellaneous) {
		if (miscellaneous == null)
			return false;
		for (String key : MiscParams.parse(miscellaneous).getKeys()) {
			if (key.toLowerCase().startsWith("-dp"))
				return true;
		}
		return false;
	}

	/** Reads the options anew from a Miscellaneous text ("" turns profiling off). */
	public void setMiscellaneous(String miscellaneous) {
		this.miscellaneous = miscellaneous == null ? "" : miscellaneous;
		profiling = hasProfilingOptions(miscellaneous);
	}

	/** True when profiling data is asked for. */
	public boolean isImportProfilngData() {
		return profiling;
	}

	/** The number of rows profiled: -dp.profiling.rows, 1000 by default (0 for every row). */
	public int getProfilingRowCount() {
		return rows("-dp.profiling.rows", 1000);
	}

	/** The number of rows sampled: -dp.sampling.rows, 10 by default. */
	public int getSamplingRowCount() {
		return rows("-dp.sampling.rows", 10);
	}

	/** The objects to profile of -dpo (comma separated; "Database:Collection" for a database), or null for all. */
	public String getProfiledSchemasFilter() {
		String filter = MITI.util.Exec.getMiscellaneousArguments(miscellaneous).get("-dpo");
		return filter == null || filter.trim().isEmpty() ? null : filter.trim();
	}

	private int rows(String option, int defaultValue) {
		Integer value = MiscOptionHelper.getIntegerOptionValue(MITI.util.Exec.getMiscellaneousArguments(miscellaneous), option);
		return value == null ? defaultValue : value;
	}
}
