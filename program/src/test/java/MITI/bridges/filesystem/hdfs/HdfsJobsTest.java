/*
 * Runs the import, test and browse commands of MIRModelBridges.run for the ApacheHDFS bridge
 * against one MiniDFSCluster. MiniHdfs starts the cluster once for the class, and host fills it
 * with a CSV and a JSON file under /lake. The cluster, its URI and the temporary folder are static
 * and shared by all tests, so every test reads the same two files and writes its own .mir file.
 * Each command goes through start, which resets the printed buffer first, so the text it returns
 * covers that one command only.
 */
package MITI.bridges.filesystem.hdfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.hdfs.MiniDFSCluster;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/** The jobs of part 032 (HDFS import) through the start, on an in-process MiniDFSCluster. */
class HdfsJobsTest {

	@TempDir
	static Path tmp;
	static MiniDFSCluster cluster;
	/**
	 * Set once in host and read by every test; it is the NameNode address passed as NameNode URI
	 * or written into core-site.xml as fs.defaultFS.
	 */
	static String uri;
	/**
	 * Per-instance buffer for what the commands print; start resets it before each command.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void host() throws Exception {
		// MiniHdfs.start waits for the cluster to be active, so the files below can be written at
		// once.
		cluster = MiniHdfs.start(tmp.resolve("hdfs").toFile());
		uri = cluster.getURI().toString();
		FileSystem fs = cluster.getFileSystem();
		// The print checks expect amount (values 3.5 and 4) as DOUBLE, and the nested qty (value
		// 2) as LONG.
		write(fs, "/lake/sales/customers.csv", "id,name,amount\n1,Alice,3.5\n2,Bob,4\n");
		write(fs, "/lake/events/orders.json", "{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2}]}}\n");
	}

	private static void write(FileSystem fs, String path, String text) throws Exception {
		// Try-with-resources closes the HDFS stream, which completes the file before any test
		// reads it.
		try (var out = fs.create(new org.apache.hadoop.fs.Path(path))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	@AfterAll
	static void stop() {
		// Stops the NameNode and DataNode after the last test.
		cluster.shutdown();
	}

	/**
	 * Returns the exit code, a newline, then the printed text, so callers check success with
	 * startsWith("0\n") or with the first character.
	 */
	private String start(String... args) {
		printed.reset();
		// Only this stream is captured; anything written to System.err is not part of the returned
		// text.
		int code = MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		return code + "\n" + printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsTheFoldersAndFiles() {
		String model = tmp.resolve("hdfs.mir").toString();
		// With Root directory=/lake, sales and events are the folders the print check looks for.
		String out = start("import", "ApacheHDFS", model, "NameNode URI=" + uri, "Root directory=/lake", "Miscellaneous=-cache.clear");
		assertTrue(out.startsWith("0\n"), out);
		// print resets the buffer and dumps the saved model as lines such as Folder "sales", which
		// the loop searches one by one.
		String tree = start("print", model);
		for (String line : new String[] { "Folder \"sales\"", "Folder \"events\"", "StoreContent \"customers.csv\"",
				"Attribute \"amount\" : DOUBLE", "StoreContent \"orders.json\"", "Attribute \"qty\" : LONG" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void aConfigurationFolderAloneNamesTheCluster() throws Exception {
		// Here only a configuration folder names the cluster: core-site.xml sets fs.defaultFS to
		// the cluster URI, and hdfs-site.xml is empty.
		Path conf = java.nio.file.Files.createDirectories(tmp.resolve("conf"));
		java.nio.file.Files.writeString(conf.resolve("core-site.xml"),
				"<configuration><property><name>fs.defaultFS</name><value>" + uri + "</value></property></configuration>");
		java.nio.file.Files.writeString(conf.resolve("hdfs-site.xml"), "<configuration/>");
		String folder = "Configuration files directory=" + conf, model = tmp.resolve("conf.mir").toString();
		String out = start("import", "ApacheHDFS", model, folder, "Root directory=/lake", "Miscellaneous=-cache.clear");
		assertTrue(out.startsWith("0\n") && start("print", model).contains("StoreContent \"customers.csv\""), out);
		// The test command takes no model path, only the bridge name and its options.
		assertTrue(start("test", "ApacheHDFS", folder, "Root directory=/lake").startsWith("0\n"));
		// Browse from / also writes a model, and the print that follows shows the sales folder in
		// it.
		assertTrue(start("browse", "ApacheHDFS", model, "/", folder).startsWith("0\n") && start("print", model).contains("Folder \"sales\""));
	}

	@Test
	void testAndBrowse() {
		assertTrue(start("test", "ApacheHDFS", "NameNode URI=" + uri, "Root directory=/lake").startsWith("0\n"));
		// A root directory that does not exist makes the test command fail, so the leading digit
		// of its output must not be 0.
		assertNotEquals("0", start("test", "ApacheHDFS", "NameNode URI=" + uri, "Root directory=/nothere").substring(0, 1));
		String model = tmp.resolve("browse.mir").toString();
		assertEquals("0", start("browse", "ApacheHDFS", model, "/", "NameNode URI=" + uri).substring(0, 1));
		String tree = start("print", model);
		// Browsing from / rather than /lake lists lake itself as a folder, with sales below it.
		assertTrue(tree.contains("Folder \"lake\"") && tree.contains("Folder \"sales\""), tree);
	}
}
