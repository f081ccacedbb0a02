package MITI.bridges.PositionalFile.Import.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * Recognizes the files of the FIXED_WIDTH format.
 */
public class FileFormatRecognizerPositional extends FileFormatRecognizer {

	/** The format is told by the extension alone. */
	@Override
	public boolean validateFormat(MetadataReader reader) {
		return isSupportedExtension(reader.getPath().getName());
	}

	public static boolean isSupportedExtension(String path) {
		return SupportedExtensions.FIXED_WIDTH_FILE_DEFINITION.isExtensionOf(path);
	}
}
