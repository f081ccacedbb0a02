package MITI.bridges.cobolcopybook.Import.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * Recognizes the files of the COBOL format: a copybook (.cpy), or a file whose first sentence
 * (between the start column of the Miscellaneous option -s, by default the indicator column 7, and
 * column 72, past the comment lines) is a record's level 01 or 77 entry or a file description (FD, SD).
 */
public class CobolCopybookFileFormatRecognizer extends FileFormatRecognizer {

	@Override
	public boolean validateFormat(MetadataReader reader) {
		if (isSupportedExtension(reader.getPath().getName())) {
			return true;
		}
		String start = importOptions == null ? null : importOptions.getMiscOptionsMap().get("-s");
		int startColumn = start == null || !start.trim().matches("\\d+") ? 6 : Integer.parseInt(start.trim());
		String[] lines = reader.readFirstLines(100);
		for (String line : lines == null ? new String[0] : lines) {
			String area = line.length() > startColumn ? line.substring(startColumn, Math.min(72, line.length())) : "";
			if (!area.startsWith("*") && !area.startsWith("/") && !area.trim().isEmpty()) {
				return area.trim().toUpperCase().matches("(0?1|77|FD|SD)(\\s.*|\\.)");
			}
		}
		return false;
	}

	public static boolean isSupportedExtension(String path) {
		return SupportedExtensions.COBOL.isExtensionOf(path);
	}
}
