/*
 * Imports a bucket through the Google Storage bridge and checks the printed model. The bucket is a
 * local folder served by GcsServer. host() writes the lake bucket with two folders, starts the
 * server and writes a key file once, and all tests share them until stop(). start adds the option
 * that points the Hadoop gs connector at the server and clears the cache, so every run reads the
 * bucket.
 */
package MITI.bridges.filesystem.GoogleStorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.gcs.GcsServer;

/** The jobs of part 033 (Google Cloud Storage import) through the start, on the Google Cloud Storage stand-in. */
class GoogleStorageJobsTest {

	@TempDir
	static Path tmp;
	static GcsServer server;
	static String key;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void host() throws Exception {
		Path lake = tmp.resolve("gcs/lake");
		Files.createDirectories(lake.resolve("sales"));
		Files.createDirectories(lake.resolve("events"));
		Files.writeString(lake.resolve("sales/customers.csv"), "id,name,amount\n1,Alice,3.5\n2,Bob,4\n");
		Files.writeString(lake.resolve("events/orders.json"), "{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2}]}}\n");
		server = new GcsServer(tmp.resolve("gcs").toFile(), 0);
		key = tmp.resolve("key.json").toString();
		// key keeps the path of the key file the good runs use.
		server.createKeyFile(tmp.resolve("key.json").toFile(), "mimb@local-project.iam.gserviceaccount.com", "local-project");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	private int start(String operation, String... args) {
		printed.reset();
		// The operation comes first, then the given arguments, then one extra option, so the array
		// needs two more slots.
		String[] line = new String[args.length + 2];
		line[0] = operation;
		System.arraycopy(args, 0, line, 1, args.length);
		// Through -hadoop, fs.gs.storage.root.url sends the connector's requests to the server
		// instead of the default endpoint.
		line[args.length + 1] = "Miscellaneous=-cache.clear -hadoop fs.gs.storage.root.url=" + server.getRootUrl();
		return MIRModelBridges.run(line, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String print(String model) {
		printed.reset();
		// The exit code is ignored here; only the printed text is returned.
		MIRModelBridges.run(new String[] { "print", model }, new PrintStream(printed, true, StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsTheBucket() {
		String model = tmp.resolve("gcs.mir").toString();
		assertEquals(0, start("import", "GoogleStorageImport", model, "Key file path=" + key, "Root directory=gs://lake/"));
		String tree = print(model);
		for (String line : new String[] { "Folder \"sales\"", "Folder \"events\"", "Attribute \"amount\" : DOUBLE", "StoreContent \"orders.json\"",
				"Attribute \"qty\" : LONG" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void testAndBrowse() throws Exception {
		assertEquals(0, start("test", "GoogleStorageImport", "Key file path=" + key, "Root directory=gs://lake/"));
		// the account's key file signed with another private key
		Path other = tmp.resolve("other.json");
		server.createKeyFile(other.toFile(), "other@local-project.iam.gserviceaccount.com", "local-project");
		// Keeps only the "private_key":"..." pair of the other file; [^"]* stops the match at the
		// value's closing quote.
		String privateKey = Files.readString(other).replaceFirst(".*(\"private_key\":\"[^\"]*\").*", "$1");
		Path wrong = tmp.resolve("wrong.json");
		// quoteReplacement makes any backslash or $ in the key count as literal text, so the
		// result is the first account's file with the other key.
		Files.writeString(wrong, Files.readString(Path.of(key)).replaceFirst("\"private_key\":\"[^\"]*\"", java.util.regex.Matcher.quoteReplacement(privateKey)));
		// Hadoop keeps the file system of gs://lake (and its credentials) for the process: one process a run from the command line
		org.apache.hadoop.fs.FileSystem.closeAll();
		// Without closeAll the earlier file system would be reused, so this run must fail with
		// exit code 1 only because of the wrong key.
		assertEquals(1, start("test", "GoogleStorageImport", "Key file path=" + wrong, "Root directory=gs://lake/"));
		String model = tmp.resolve("browse.mir").toString();
		assertEquals(0, start("browse", "GoogleStorageImport", model, "/", "Key file path=" + key, "Root directory=gs://lake/"));
		String tree = print(model);
		// Browsing from the root lists the bucket itself as the folder lake, with its folders
		// under it.
		assertTrue(tree.contains("Folder \"lake\"") && tree.contains("Folder \"events\""), tree);
	}
}
