package MITI.bridges.cache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A file of a bridge cache (a model file or a downloaded native file). The file counts as written
 * once the bridge marked it so after writing it completely: a marker file beside it.
 */
public class MIMBCacheResourceFile {
	private final File file;
	private final File marker;

	MIMBCacheResourceFile(File file) {
		this.file = file;
		this.marker = new File(file.getPath() + ".written");
	}

	public File getFile() {
		return file;
	}

	/** True when the file was marked written and is still there. */
	public boolean isWritten() {
		return marker.isFile() && file.isFile();
	}

	/** Marks the file written: a later run reuses it. */
	public void setWritten() throws IOException {
		if (!file.isFile())
			throw new IOException("The cache file " + file + " was not written");
		Files.write(marker.toPath(), new byte[0]);
	}
}
