package MITI.bridges.filesystem.processor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import MITI.bridges.file.common.utils.FileNameParser;

/**
 * The extensions of files that hold no data structure (documents, pictures, media, archives and
 * programs): such a file is kept as a non-structural file without being read.
 */
public class FileFormatRecognizerNonStructural {
	private static final Set<String> EXTENSIONS = new HashSet<>(Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "odt", "rtf", "png", "jpg",
			"jpeg", "gif", "bmp", "tif", "tiff", "svg", "mp3", "mp4", "wav", "avi", "mov", "zip", "tar", "7z", "rar", "jar", "exe", "dll", "so",
			"bin", "iso", "class"));

	public static boolean isSupportedExtension(String path) {
		String extension = FileNameParser.parse(path).getFileExtension();
		return extension != null && EXTENSIONS.contains(extension.toLowerCase(Locale.ROOT));
	}
}
