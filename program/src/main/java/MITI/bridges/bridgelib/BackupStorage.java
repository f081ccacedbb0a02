package MITI.bridges.bridgelib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * A folder that keeps the answers a bridge got from a server, so that an import can be run again
 * later from the folder alone ("offline metadata", read mode) or saved for that ("-backup", write mode).
 * The file index.properties maps the request keys to the files of the answers; it is read when the
 * storage opens and written by writeIndex. Without a folder nothing is kept. The bridge's REST client
 * reads (read) or saves (save) each answer under the key of its request.
 */
public class BackupStorage {
	private static final String INDEX = "index.properties";

	private final File folder;
	private final boolean readMode;
	private final MIRLogger log;
	private final Properties index = new Properties();

	public BackupStorage(File folder, boolean readMode, MIRLogger log) {
		this.folder = folder;
		this.readMode = readMode && folder != null;
		this.log = log;
		if (folder != null) {
			File indexFile = new File(folder, INDEX);
			if (indexFile.isFile()) {
				try (InputStream in = new FileInputStream(indexFile)) {
					index.load(in);
				} catch (IOException e) {
					BLIB.DBG_DEBUG.log(log, e, indexFile);
				}
			}
		}
	}

	/** True when answers are saved to the folder. */
	private boolean isWriteMode() {
		return folder != null && !readMode;
	}

	/** True when answers are read from the folder rather than asked of the server. */
	public boolean isReadMode() {
		return readMode;
	}

	/** The answer saved under a request's key, or null when none was saved (read mode). */
	public synchronized String read(String key) throws IOException {
		String name = readMode ? index.getProperty(key) : null;
		return name == null ? null : new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
	}

	/** Saves the answer of a request under its key (write mode). */
	public synchronized void save(String key, String answer) throws IOException {
		if (!isWriteMode())
			return;
		String name = index.getProperty(key);
		if (name == null) {
			name = (index.size() + 1) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json";
			index.setProperty(key, name);
		}
		Files.write(new File(folder, name).toPath(), answer.getBytes(StandardCharsets.UTF_8));
	}

	/** Writes the index of the saved answers (in write mode). */
	public synchronized void writeIndex() {
		if (!isWriteMode())
			return;
		File indexFile = new File(folder, INDEX);
		try (OutputStream out = new FileOutputStream(indexFile)) {
			index.store(out, "Saved server answers");
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(log, e, indexFile);
			throw new UncheckedIOException(e);
		}
	}
}
