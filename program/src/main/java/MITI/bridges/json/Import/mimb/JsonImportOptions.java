package MITI.bridges.json.Import.mimb;

import MITI.bridges.file.common.bridge.ImportOptions;

/**
 * The options of the JSON file bridge: the size of the file read (KB, the Miscellaneous option
 * PROCESSING_LIMIT) and whether nested objects stay nested classes.
 */
public class JsonImportOptions extends ImportOptions {
	/** The Miscellaneous option of the size read, in KB. */
	public static final String PROCESSING_LIMIT = "-processing.limit";

	private int limit;
	private boolean disableFlattening;

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public boolean isDisableFlattening() {
		return disableFlattening;
	}

	public void setDisableFlattening(boolean disableFlattening) {
		this.disableFlattening = disableFlattening;
	}
}
