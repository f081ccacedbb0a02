package MITI.bridges.file.parquet.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Recognizes the files of the PARQUET format.
 */
public class FileFormatRecognizerParquet extends FileFormatRecognizer {

	/** True when the file starts with the format's magic bytes. */
	@Override
	public boolean validateFormat(MetadataReader reader) {
		byte[] magic = "PAR1".getBytes(StandardCharsets.ISO_8859_1);
		try (InputStream in = reader.getStream()) {
			return Arrays.equals(in.readNBytes(magic.length), magic);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isSupportedExtension(String path) {
		return SupportedExtensions.PARQUET.isExtensionOf(path);
	}
}
