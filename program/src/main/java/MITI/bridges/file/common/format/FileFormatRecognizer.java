package MITI.bridges.file.common.format;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.util.Locale;

/**
 * Tells whether a file is in the format of one file bridge, from its first bytes or lines.
 */
public abstract class FileFormatRecognizer {

	/** The extensions of the file formats, as ".ext". */
	public enum SupportedExtensions {
		CSV("csv"), PSV("psv"), TSV("tsv"), SSV("ssv"), TXT("txt"), JSON("json"), AVRO("avro"), PARQUET("parquet"), ORC("orc"),
		XLSX("xlsx"), XML("xml"), COBOL("cpy"), FIXED_WIDTH_FILE_DEFINITION("fixed_width_file_definition");

		private final String extension;

		private SupportedExtensions(String extension) {
			this.extension = "." + extension;
		}

		public String getExtension() {
			return extension;
		}

		/** True when the path ends with this extension, in any case. */
		public boolean isExtensionOf(String path) {
			return path != null && path.toLowerCase(Locale.ROOT).endsWith(extension);
		}
	}

	/** The options of the bridge that reads the file. */
	protected ImportOptions importOptions;

	public void setImportOptions(ImportOptions importOptions) {
		this.importOptions = importOptions;
	}

	/** True when the file the reader reads is in this format. */
	public abstract boolean validateFormat(MetadataReader reader);
}
