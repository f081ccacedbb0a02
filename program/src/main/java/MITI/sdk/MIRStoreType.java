package MITI.sdk;

/** The store types of a store model or connection (getStoreType): value i is named NAMES[i]. */
public final class MIRStoreType {
	private static final String[] NAMES = { "DATABASE", "BI", "FILE", "DATA INTEGRATION", "XML" };

	private MIRStoreType() {
	}

	/** The name of a value, or "" for a value out of range. */
	public static String toString(byte value) {
		return value >= 0 && value < NAMES.length ? NAMES[value] : "";
	}

}
