package MITI.bridges.file.common.bridge;

/**
 * The file formats the file import bridges read. The declaration order is the order in which the
 * file system import tries the formats that a file's extension does not name: CSV, which takes
 * almost any text, comes last. The description is the native type of the models of the format;
 * a non-structural file takes its extension instead.
 */
public enum ModelNativeType {
	JSON("Json"), AVRO("Avro"), PARQUET("Parquet"), XLSX("Excel"), XML("Xml"), COBOL("Cobol Copybook"), ORC("Orc"),
	FIXED_WIDTH("Fixed Width"), CSV("Csv"), NON_STRUCTURAL(null);

	private final String description;

	private ModelNativeType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
