package MITI.bridges.bridgelib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * A folder that keeps the answers a bridge got from a server, so that an import can be run again
 * later from the folder alone ("offline metadata"): in write mode each answer is saved under its
 * request key, in read mode answers come from the folder instead of the server. The file index.properties
 * maps the keys to the file names. Without a folder nothing is kept.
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

	/** True when answers are read from the folder rather than from the server. */
	public boolean isReadMode() {
		return readMode;
	}

	/** True when answers are saved to the folder. */
	private boolean isWriteMode() {
		return folder != null && !readMode;
	}

	/** The saved answer of a request, or null when the folder has none. */
	public synchronized String read(String key) throws IOException {
		String name = folder == null ? null : index.getProperty(key);
		if (name == null)
			return null;
		return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
	}

	/** Saves the answer of a request (in write mode). */
	public synchronized void write(String key, String content) throws IOException {
		if (!isWriteMode())
			return;
		String name = index.getProperty(key);
		if (name == null) {
			name = "response_" + (index.size() + 1) + ".txt";
			index.setProperty(key, name);
		}
		Files.write(new File(folder, name).toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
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
		}
	}
}
