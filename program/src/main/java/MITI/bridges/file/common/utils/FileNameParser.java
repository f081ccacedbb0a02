package MITI.bridges.file.common.utils;

/**
 * The parts of a file path ("/data/in/orders.2024.csv"): its parent folder path ("/data/in"), the
 * file name with its extension ("orders.2024.csv"), without it ("orders.2024") and the extension
 * ("csv", null when the name has none).
 */
public class FileNameParser {
	private final String parentFolderPath;
	private final String fileNameWithExtension;
	private final String fileName;
	private final String fileExtension;

	private FileNameParser(String path) {
		String p = path == null ? "" : path.replace('\\', '/');
		int slash = p.lastIndexOf('/');
		parentFolderPath = slash < 0 ? "" : p.substring(0, slash);
		fileNameWithExtension = p.substring(slash + 1);
		int dot = fileNameWithExtension.lastIndexOf('.');
		fileName = dot <= 0 ? fileNameWithExtension : fileNameWithExtension.substring(0, dot);
		fileExtension = dot <= 0 ? null : fileNameWithExtension.substring(dot + 1);
	}

	public static FileNameParser parse(String path) {
		return new FileNameParser(path);
	}

	public String getParentFolderPath() {
		return parentFolderPath;
	}

	public String getFileNameWithExtension() {
		return fileNameWithExtension;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileExtension() {
		return fileExtension;
	}
}
