package MITI.bridges.file.common.metadata;

import MITI.messages.MIRModelBridge.BLIB;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.compress.CompressionCodec;
import org.apache.hadoop.io.compress.CompressionCodecFactory;

/**
 * Reads a file of a Hadoop file system: its stream (uncompressed when its extension names a
 * compression codec, as .gz) or its first lines in an encoding.
 */
public class MetadataReader {
	private final FileSystem fileSystem;
	private final Path path;
	private String encoding = "UTF-8";

	public MetadataReader(FileSystem fileSystem, Path path) {
		this.fileSystem = fileSystem;
		this.path = path;
	}

	/** The content of the file, uncompressed when its extension names a codec. */
	public static InputStream getStream(FileSystem fileSystem, Path path) throws IOException {
		InputStream in = fileSystem.open(path);
		CompressionCodec codec = new CompressionCodecFactory(fileSystem.getConf()).getCodec(path);
		return codec == null ? in : codec.createInputStream(in);
	}

	public InputStream getStream() throws IOException {
		return getStream(fileSystem, path);
	}

	/** The file read. */
	public Path getPath() {
		return path;
	}

	/** The encoding of the text read by readFirstLines; an empty or unknown one keeps UTF-8. */
	public void setEncoding(String encoding) {
		if (encoding != null && !encoding.trim().isEmpty() && Charset.isSupported(encoding.trim())) {
			this.encoding = encoding.trim();
		}
	}

	/** The first lines of the file (fewer when it has fewer), or null when it cannot be read. */
	public String[] readFirstLines(int count) {
		List<String> lines = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getStream(), encoding))) {
			String line;
			while (lines.size() < count && (line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(e, "Cannot read " + path);
			return null;
		}
		return lines.toArray(new String[0]);
	}
}
