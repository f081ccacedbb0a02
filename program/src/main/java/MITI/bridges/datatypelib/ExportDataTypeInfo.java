package MITI.bridges.datatypelib;

/**
 * The data type a MIR type becomes in a target data store: its name there and whether the
 * target type takes a length and a scale.
 */
public class ExportDataTypeInfo {
	private final String storeDatatype;
	private final boolean hasLength;
	private final boolean hasScale;

	public ExportDataTypeInfo(String storeDatatype, boolean hasLength, boolean hasScale) {
		this.storeDatatype = storeDatatype;
		this.hasLength = hasLength;
		this.hasScale = hasScale;
	}

	public String getStoreDatatype() {
		return storeDatatype;
	}

	public boolean getHasLength() {
		return hasLength;
	}

	public boolean getHasScale() {
		return hasScale;
	}
}
