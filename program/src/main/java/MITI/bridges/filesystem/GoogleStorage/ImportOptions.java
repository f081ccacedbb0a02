package MITI.bridges.filesystem.GoogleStorage;

/**
 * The options of the Google Cloud Storage import: the file system import's, the root being a
 * gs://BUCKET/FOLDER/ path.
 */
public class ImportOptions extends MITI.bridges.filesystem.ImportOptions {

	/** The bucket of the root path: "sales" for gs://sales/2024/. */
	public String getBucket() {
		String path = getRootFolderPath().replaceFirst("^gs://", "");
		return path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
	}
}
