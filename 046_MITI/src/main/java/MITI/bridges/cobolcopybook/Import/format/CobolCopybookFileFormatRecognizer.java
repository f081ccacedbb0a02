package MITI.bridges.cobolcopybook.Import.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * Recognizes the files of the COBOL format.
 */
public class CobolCopybookFileFormatRecognizer extends FileFormatRecognizer {

	/** The format is told by the extension alone. */
	@Override
	public boolean validateFormat(MetadataReader reader) {
		return isSupportedExtension(reader.getPath().getName());
	}

	public static boolean isSupportedExtension(String path) {
		return SupportedExtensions.COBOL.isExtensionOf(path);
	}
}
