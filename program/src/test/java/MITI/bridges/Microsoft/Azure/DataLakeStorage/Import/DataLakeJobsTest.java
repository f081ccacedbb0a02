/*
 * Builds a small file tree in a temporary folder, serves it through a local DataLakeServer and
 * runs the Gen2 import, test and browse jobs against it with MIRModelBridges.run, reading the
 * results back by printing the model. The folder account/lake becomes the file system lake, with a
 * CSV file and a nested JSON file, and account/other becomes a second file system. The server and
 * the temporary folder are static, so they are created once before all tests and stopped after
 * them. Each job goes through start, which appends the account, key and Hadoop endpoint settings
 * and gathers all output into one buffer.
 */
package MITI.bridges.Microsoft.Azure.DataLakeStorage.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.datalake.DataLakeServer;

/**
 * The jobs of part 001 (Azure Data Lake Storage Gen2 import) through the start, on the Data Lake
 * stand-in, which the SDK and Hadoop's abfs: reach through fs.azure.abfs.endpoint.
 */
class DataLakeJobsTest {

	/**
	 * Base64 of a fixed UTF-8 text; the same value is given to the server and passed as the access
	 * key, so only it authenticates, while the failing tests encode "wrong" instead.
	 */
	private static final String KEY = Base64.getEncoder().encodeToString("local-data-lake-test-key".getBytes(StandardCharsets.UTF_8));
	/**
	 * Names the single file system lake of account lakeacct; the other tests pass "Root
	 * directory=*" to take every file system of the account.
	 */
	private static final String ROOT = "Root directory=abfs://lake@lakeacct.dfs.core.windows.net/";
	@TempDir
	static Path tmp;
	static DataLakeServer server;
	/**
	 * Reset by each start and print, so it only ever holds the output of the latest run.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void host() throws Exception {
		Path lake = tmp.resolve("account/lake");
		Files.createDirectories(lake.resolve("sales"));
		Files.createDirectories(lake.resolve("events"));
		// Amount holds 3.5 and 4, which the import test expects to come out typed as DOUBLE.
		Files.writeString(lake.resolve("sales/customers.csv"), "id,name,amount\n1,Alice,3.5\n2,Bob,4\n");
		// Nested objects and an array; the import test expects the inner qty field to be typed
		// LONG.
		Files.writeString(lake.resolve("events/orders.json"), "{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2}]}}\n");
		Files.createDirectories(tmp.resolve("account/other"));
		Files.writeString(tmp.resolve("account/other/x.csv"), "a,b\n1,2\n");
		// Port 0 is passed rather than a fixed port; start reads the real address back through
		// getEndpoint.
		server = new DataLakeServer(tmp.resolve("account").toFile(), "lakeacct", KEY, 0);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * The job's own arguments go right after the operation and before the three connection
	 * parameters; for example, an import with three arguments gives seven entries: import, bridge,
	 * model, root, account, key, miscellaneous.
	 */
	private int start(String operation, String key, String... args) {
		printed.reset();
		String[] line = new String[args.length + 4];
		line[0] = operation;
		System.arraycopy(args, 0, line, 1, args.length);
		line[args.length + 1] = "Data Lake Storage Gen2 Account=lakeacct";
		line[args.length + 2] = "Access key=" + key;
		// The Hadoop settings point abfs: at the local server's endpoint and let the client
		// connect without HTTPS.
		line[args.length + 3] = "Miscellaneous=-cache.clear -hadoop fs.azure.abfs.endpoint=" + server.getEndpoint() + " fs.azure.always.use.https=false";
		// the start's messages go to System.err
		PrintStream err = System.err;
		// System.err and the run's print stream both write into printed, so a test finds messages
		// such as AuthenticationFailed in the same buffer; the finally block restores the old
		// stream even if the run throws.
		System.setErr(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(line, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	/**
	 * Prints a saved model file; the exit code is not checked and System.err is not captured here.
	 */
	private String print(String model) {
		printed.reset();
		MIRModelBridges.run(new String[] { "print", model }, new PrintStream(printed, true, StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsTheFileSystem() {
		String model = tmp.resolve("lake.mir").toString();
		assertEquals(0, start("import", KEY, "ImportBridgeInterfaceGen2", model, ROOT));
		String tree = print(model);
		for (String line : new String[] { "Folder \"sales\"", "Folder \"events\"", "Attribute \"amount\" : DOUBLE", "StoreContent \"orders.json\"",
				"Attribute \"qty\" : LONG" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void importsEachFileSystemOfStarIntoItsFolder() {
		String model = tmp.resolve("all.mir").toString();
		assertEquals(0, start("import", KEY, "ImportBridgeInterfaceGen2", model, "Root directory=*"));
		String tree = print(model);
		assertTrue(tree.contains("  Folder \"abfs://lake\"\n    Folder ") && tree.contains("  Folder \"abfs://other\"\n    StoreContent \"x.csv\""), tree);
	}

	@Test
	void aWrongKeyEndsTheStarRootWithTheStoragesMessage() {
		// A key the server does not hold ends the star import with exit code 1.
		assertEquals(1, start("import", Base64.getEncoder().encodeToString("wrong".getBytes(StandardCharsets.UTF_8)), "ImportBridgeInterfaceGen2",
				tmp.resolve("none.mir").toString(), "Root directory=*"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("AuthenticationFailed"), printed.toString(StandardCharsets.UTF_8));
	}

	@Test
	void testAndBrowse() {
		// The test operation takes no model file, only the bridge and its parameters.
		assertEquals(0, start("test", KEY, "ImportBridgeInterfaceGen2", ROOT));
		assertEquals(1, start("test", Base64.getEncoder().encodeToString("wrong".getBytes(StandardCharsets.UTF_8)), "ImportBridgeInterfaceGen2", ROOT));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("AuthenticationFailed"), printed.toString(StandardCharsets.UTF_8));
		String model = tmp.resolve("browse.mir").toString();
		// The browse job takes a model file to write and the path "/" to list.
		assertEquals(0, start("browse", KEY, "ImportBridgeInterfaceGen2", model, "/", "Root directory=*"));
		String tree = print(model);
		assertTrue(tree.contains("Folder \"lake\"") && tree.contains("Folder \"sales\""), tree);
	}
}
