package MITI.bridges.SapJCo;

import MITI.MIRException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the row iterator of a dictionary table: offline from the file "<TableName>.txt" of the
 * metadata folder, online through the download function module of the connected system, whose rows
 * are also written to the backup folder when one is given (the offline form).
 */
public class ObjectIteratorFactory {
	public static boolean offlineMode = false;
	/** The backup folder of the online rows, or empty. */
	public static String dumpPath = "";
	/** The offline metadata folder. */
	public static String metadataPath;
	/** The download function module. */
	public static String functionName;

	private static List<ObjectIterator> iterators = new ArrayList<ObjectIterator>();

	public static ObjectIterator getIterator(String tableName, JCoClient client) {
		ObjectIterator iterator = offlineMode ? new FileIterator(tableName) : new FunctionIterator(tableName, client);
		iterators.add(iterator);
		return iterator;
	}

	/** Closes the iterators given since the last cleanup. */
	public static void cleanup() {
		for (ObjectIterator iterator : iterators) {
			iterator.close();
		}
		iterators.clear();
	}

	private static class FileIterator extends ObjectIterator {
		FileIterator(String tableName) {
			super(tableName);
		}

		private File getFile() {
			return new File(metadataPath, tableName + ".txt");
		}

		@Override
		public boolean check() {
			return getFile().isFile();
		}

		@Override
		protected List<String[]> read() throws MIRException {
			List<String[]> rows = new ArrayList<String[]>();
			try {
				for (String line : Files.readAllLines(getFile().toPath(), StandardCharsets.UTF_8)) {
					if (!line.isEmpty()) {
						rows.add(parseRow(line));
					}
				}
			} catch (IOException e) {
				throw new MIRException("Cannot read " + getFile().getPath(), e);
			}
			return rows;
		}
	}

	private static class FunctionIterator extends ObjectIterator {
		private final JCoClient client;

		FunctionIterator(String tableName, JCoClient client) {
			super(tableName);
			this.client = client;
		}

		@Override
		public boolean check() throws MIRException {
			return client.readTable(functionName, tableName, 1) != null;
		}

		@Override
		protected List<String[]> read() throws MIRException {
			List<String> lines = client.readTable(functionName, tableName, client.rowCount);
			List<String[]> rows = new ArrayList<String[]>();
			for (String line : lines) {
				rows.add(parseRow(line));
			}
			if (dumpPath != null && !dumpPath.isEmpty()) {
				new File(dumpPath).mkdirs();
				try (PrintWriter writer = new PrintWriter(new File(dumpPath, tableName + ".txt"), StandardCharsets.UTF_8)) {
					for (String line : lines) {
						writer.println(line);
					}
				} catch (IOException e) {
					throw new MIRException(e);
				}
			}
			return rows;
		}
	}
}
