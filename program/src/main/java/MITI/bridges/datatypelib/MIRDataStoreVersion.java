package MITI.bridges.datatypelib;

import java.io.Serializable;

/**
 * A data store (database, file format, tool) and its version, e.g. "ORACLE" 11.2.0.
 * A version without a data store type is not valid.
 */
public class MIRDataStoreVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String dataStoreType;
	protected int version;
	protected int minorVersion;
	protected int release;

	public MIRDataStoreVersion() {
		this("", 0, 0, 0);
	}

	public MIRDataStoreVersion(String dataStoreType, int version, int minorVersion, int release) {
		this.dataStoreType = dataStoreType == null ? "" : dataStoreType;
		this.version = version;
		this.minorVersion = minorVersion;
		this.release = release;
	}

	public String getDataStoreType() {
		return dataStoreType;
	}

	public int getMajorVersion() {
		return version;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public int getReleaseVersion() {
		return release;
	}

	public boolean isValid() {
		return !dataStoreType.trim().isEmpty();
	}

	/** "TYPE version.minor.release", the form parse reads back. */
	@Override
	public String toString() {
		return dataStoreType + " " + version + "." + minorVersion + "." + release;
	}

	/**
	 * Reads "TYPE", "TYPE 11" or "TYPE 11.2.0" (the form toString writes); null or empty gives an invalid version.
	 */
	public static MIRDataStoreVersion parse(String text) {
		if (text == null || text.trim().isEmpty())
			return new MIRDataStoreVersion();
		text = text.replaceAll("[\\x00-\\x20]+$", "");
		int blank = text.lastIndexOf(' ');
		if (blank >= 0) {
			String[] numbers = text.substring(blank + 1).split("\\.");
			int[] values = new int[3];
			boolean numeric = numbers.length <= 3;
			for (int i = 0; numeric && i < numbers.length; i++) {
				try {
					values[i] = Integer.parseInt(numbers[i]);
				} catch (NumberFormatException e) {
					numeric = false;
				}
			}
			if (numeric)
				return new MIRDataStoreVersion(text.substring(0, blank).trim(), values[0], values[1], values[2]);
		}
		return new MIRDataStoreVersion(text.trim(), 0, 0, 0);
	}
}
