package MITI.bridges.dataquality;

import MITI.util.MiscParams;

/**
 * The data profiling and sampling options of a bridge's Miscellaneous parameter: the options named
 * {@code -dp...} (e.g. {@code -dp.query-template}) ask for profiling data.
 */
public class DataQualityBridgeOptions {
	private boolean profiling;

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
		profiling = hasProfilingOptions(miscellaneous);
	}

	/** True when profiling data is asked for. */
	public boolean isImportProfilngData() {
		return profiling;
	}
}
