/*
 * Runs the import and test commands of two bridges, passed by name to parameterized tests, against
 * one SwiftServer that serves a temporary store folder. The folders lake and other in that store
 * act as the containers: the import names lake, and other must stay out of the model. The server
 * is started once for the class with user tester and password testing. Each test builds its
 * endpoints from getAuthUrl and getStorageUrl. The start helper sends both the command's print
 * stream and System.err into the shared printed buffer, so checks on log messages and on the
 * printed model read the same text.
 */
package MITI.bridges.filesystem.swift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.swift.SwiftServer;

/** The jobs of parts 026 (OpenStack Swift import) and 039 (Oracle Object Storage Classic import) through the start, on the Swift stand-in. */
class SwiftStoresJobsTest {

	@TempDir
	static Path tmp;
	static SwiftServer server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void host() throws Exception {
		// lake holds the two files the import must read; other holds skipped.csv, which an import
		// of container lake must leave out.
		Path lake = tmp.resolve("store/lake");
		Files.createDirectories(lake.resolve("sales"));
		Files.createDirectories(lake.resolve("events"));
		Files.createDirectories(tmp.resolve("store/other"));
		Files.writeString(lake.resolve("sales/customers.csv"), "id,name,amount\n1,Alice,3.5\n2,Bob,4\n");
		Files.writeString(lake.resolve("events/orders.json"), "{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2}]}}\n");
		Files.writeString(tmp.resolve("store/other/skipped.csv"), "a,b\n1,2\n");
		// Serves the store folder with the credentials the tests log in with; Password=wrong is
		// refused.
		server = new SwiftServer(tmp.resolve("store").toFile(), 0, "tester", "testing");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/** Runs a command line of the start; its messages go to printed too. */
	private int start(String... args) {
		// Reset per command, so each check reads the output and messages of the last run only.
		printed.reset();
		PrintStream err = System.err;
		// System.err is swapped for the run and put back in finally, even if run throws, so later
		// tests and JUnit write to the real stream again.
		System.setErr(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	@ParameterizedTest
	@ValueSource(strings = { "OpenStackSwiftImport", "OracleObjectStorageClassicImport" })
	void importsTheContainer(String bridge) {
		String model = tmp.resolve(bridge + ".mir").toString();
		// The failure message is the whole captured output, so a non-zero code shows the bridge's
		// messages.
		assertEquals(0, start("import", bridge, model, "Auth V1 Endpoint:=" + server.getAuthUrl(), "REST Endpoint:=" + server.getStorageUrl(),
				"User=tester", "Password=testing", "Container=lake"), printed.toString(StandardCharsets.UTF_8));
		// print resets printed, so tree below holds the model dump alone.
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		// Folder names carry the container joined to the folder by ###, e.g. ###lake###sales.
		for (String line : new String[] { "Folder \"###lake###sales\"", "Folder \"###lake###events\"", "Attribute \"amount\" : DOUBLE",
				"StoreContent \"orders.json\"", "Attribute \"qty\" : LONG" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		assertTrue(!tree.contains("skipped.csv"), "only the container named:\n" + tree);
	}

	@ParameterizedTest
	@ValueSource(strings = { "OpenStackSwiftImport", "OracleObjectStorageClassicImport" })
	void testLogsIn(String bridge) {
		assertEquals(0, start("test", bridge, "Auth V1 Endpoint:=" + server.getAuthUrl(), "User=tester", "Password=testing"));
		// The same login with a wrong password must end with exit code 1, and the log must carry
		// the connection message.
		assertEquals(1, start("test", bridge, "Auth V1 Endpoint:=" + server.getAuthUrl(), "User=tester", "Password=wrong"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Could not open the connection."), printed.toString(StandardCharsets.UTF_8));
	}

	@ParameterizedTest
	@ValueSource(strings = { "OpenStackSwiftImport", "OracleObjectStorageClassicImport" })
	void aPassedTestIsNoFatalMessage(String bridge) {
		assertEquals(0, start("test", bridge, "Auth V1 Endpoint:=" + server.getAuthUrl(), "User=tester", "Password=testing"));
		String log = printed.toString(StandardCharsets.UTF_8);
		// A passed test must log its success line without any FATAL entry.
		assertTrue(log.contains("Connection test has been passed.") && !log.contains("FATAL"), log);
	}
}
