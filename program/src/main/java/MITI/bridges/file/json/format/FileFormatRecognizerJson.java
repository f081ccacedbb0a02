package MITI.bridges.file.json.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Recognizes JSON files: by the .json extension, or by a first character (after white space) that
 * opens an object or an array.
 */
public class FileFormatRecognizerJson extends FileFormatRecognizer {

	@Override
	public boolean validateFormat(MetadataReader reader) {
		try (InputStream in = reader.getStream()) {
			int c;
			while ((c = in.read()) != -1 && Character.isWhitespace(c)) {
			}
			return c == '{' || c == '[';
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isSupportedExtension(String path) {
		return SupportedExtensions.JSON.isExtensionOf(path);
	}
}
