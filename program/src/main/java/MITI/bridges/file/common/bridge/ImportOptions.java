package MITI.bridges.file.common.bridge;

import MITI.MIRException;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.util.Exec;

import java.util.HashMap;
import java.util.Map;

/**
 * The options of a file import bridge: the file, its encoding, the Miscellaneous options (as text
 * and by name) with the data profiling options among them, and the substitution of the root of the
 * paths the models name (misc -subst FROM=TO).
 */
public class ImportOptions {
	private String filePath;
	private String fileEncoding = "utf-8";
	private String misc = "";
	private Map<String, String> miscOptionsMap = new HashMap<>();
	private boolean simpleModelName;
	/** The data profiling options of the Miscellaneous options (-dp..., -dpo). */
	protected final DataQualityBridgeOptions profileOptions = new DataQualityBridgeOptions();
	private String substituteFrom;
	private String substituteTo;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
	}

	/** Reads the Miscellaneous options anew (a subclass may refuse them). */
	public void setMiscellaneous(String misc) throws MIRException {
		this.misc = misc == null ? "" : misc;
		miscOptionsMap = Exec.getMiscellaneousArguments(this.misc);
		profileOptions.setMiscellaneous(this.misc);
	}

	public String getMisc() {
		return misc;
	}

	/** The Miscellaneous options by name ("-cache.clear" to ""), open to additions. */
	public Map<String, String> getMiscOptionsMap() {
		return miscOptionsMap;
	}

	/** True when the Miscellaneous option -cache.clear asks to analyze every file again. */
	public boolean isCacheClearSet() {
		return miscOptionsMap.containsKey("-cache.clear");
	}

	public boolean isSimpleModelName() {
		return simpleModelName;
	}

	public void setSimpleModelName(boolean simpleModelName) {
		this.simpleModelName = simpleModelName;
	}

	public DataQualityBridgeOptions getDataQualityOptions() {
		return profileOptions;
	}

	/** True when the Miscellaneous options ask for data profiling (-dp...). */
	public boolean isDataProfilingEnabled() {
		return profileOptions.isImportProfilngData();
	}

	public int getProfilingRowCount() {
		return profileOptions.getProfilingRowCount();
	}

	public int getSamplingRowCount() {
		return profileOptions.getSamplingRowCount();
	}

	/** A hash of the data profiling options: results of other profiling options are cached apart. */
	public String getProfileOptionsHash() {
		StringBuilder options = new StringBuilder();
		miscOptionsMap.keySet().stream().filter(k -> k.startsWith("-dp")).sorted()
				.forEach(k -> options.append(k).append('=').append(miscOptionsMap.get(k)).append(';'));
		return Integer.toHexString(options.toString().hashCode());
	}

	/**
	 * Reads the substitution of the misc option -subst FROM=TO (none when absent), or of its form
	 * "TO" "FROM" (two values, quoted or not; the database imports name their temporary folder
	 * FROM after the directory structure's root TO).
	 */
	public void calculateSubstitutes() {
		substituteFrom = null;
		substituteTo = null;
		String subst = miscOptionsMap.get("-subst");
		java.util.List<String> values = subst == null ? java.util.List.of() : Exec.splitCommandLine(subst);
		if (values.size() == 2) {
			substituteTo = values.get(0).replace("\"", "");
			substituteFrom = values.get(1).replace("\"", "");
			if (substituteTo.endsWith("/") && !substituteFrom.endsWith("/")) {
				substituteFrom += "/";
			}
		} else if (subst != null && subst.indexOf('=') > 0) {
			substituteFrom = subst.substring(0, subst.indexOf('=')).trim();
			substituteTo = subst.substring(subst.indexOf('=') + 1).trim();
		}
	}

	/** The path with its root FROM replaced by TO, when it starts with FROM. */
	public String substituteRoot(String path) {
		if (path != null && substituteFrom != null && !substituteFrom.isEmpty() && path.startsWith(substituteFrom)) {
			return substituteTo + path.substring(substituteFrom.length());
		}
		return path;
	}
}
