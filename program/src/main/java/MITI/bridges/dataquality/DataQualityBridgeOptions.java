package MITI.bridges.dataquality;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data profiling and sampling options of a bridge's Miscellaneous parameter:
 * {@code -dp <rows>} (profile that many rows, 0 for all), {@code -dp.samples <rows>} (keep that many
 * rows as a data sample) and other {@code -dp.<name> <value>} options a bridge reads (e.g.
 * {@code -dp.query-template}).
 */
public class DataQualityBridgeOptions {
	private final Map<String, String> values = new LinkedHashMap<>();
	private String miscellaneous = "";

	public DataQualityBridgeOptions(String miscellaneous) {
		setMiscellaneous(miscellaneous);
	}

	/** True when the Miscellaneous text has a data profiling or sampling option. */
	public static boolean hasProfilingOptions(String miscellaneous) {
		return !parse(miscellaneous).isEmpty();
	}

	/** Reads the options anew from a Miscellaneous text ("" turns profiling off). */
	public void setMiscellaneous(String miscellaneous) {
		this.miscellaneous = miscellaneous == null ? "" : miscellaneous;
		values.clear();
		values.putAll(parse(this.miscellaneous));
	}

	public String getMiscellaneous() {
		return miscellaneous;
	}

	/** True when profiling data is asked for. */
	public boolean isImportProfilngData() {
		return values.containsKey("-dp");
	}

	/** The rows to profile (0: all; -1: no profiling). */
	public int getProfilingRowCount() {
		return values.containsKey("-dp") ? toInt(values.get("-dp"), 0) : -1;
	}

	/** The rows to keep as a sample (0: none). */
	public int getSamplingRowCount() {
		return toInt(values.get("-dp.samples"), 0);
	}

	/** The value of a -dp option by its name (e.g. "-dp.query-template"); null when not given. */
	public String getValue(String option) {
		return values.get(option.toLowerCase());
	}

	private static int toInt(String value, int defaultValue) {
		try {
			return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The -dp options of a text and their values ("" for none); quoted values keep their blanks. */
	private static Map<String, String> parse(String text) {
		Map<String, String> options = new LinkedHashMap<>();
		if (text == null)
			return options;
		String[] tokens = MiscOptionHelper.tokenize(text);
		for (int i = 0; i < tokens.length; i++) {
			String option = tokens[i].toLowerCase();
			if (!option.equals("-dp") && !option.startsWith("-dp."))
				continue;
			String value = i + 1 < tokens.length && !tokens[i + 1].startsWith("-") ? tokens[++i] : "";
			options.put(option, value);
		}
		return options;
	}
}
