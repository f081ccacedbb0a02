/*
 * Runs the Atlas import in a child JVM against an AtlasServer that answers from the /atlas test
 * resources, then prints the resulting model and checks stores, classes and FeatureMap lineage.
 * Each test gets a freshly started server and a home folder holding empty jar files, and the
 * server is stopped after the test. start adds the URL and login to every command except print and
 * stores the child's merged output in output. The last test calls AtlasApiV2 directly to check how
 * search pages and limits the entities it returns.
 */
package MITI.bridges.atlas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.atlas.MIRAtlasImport.LineageDirection;
import MITI.bridges.atlas.api.AtlasApiV2;
import MITI.bridges.atlas.common.HttpClient;
import stubs.atlas.AtlasServer;

/**
 * The jobs of the Atlas import (part 036), run from the start against the Atlas stand-in. The start
 * runs in its own process, whose home holds the jars the bridge's interface requires (empty: the
 * classes come from the program).
 */
class AtlasJobsTest {

	@TempDir
	Path tmp;

	private AtlasServer server;
	private String url;
	/**
	 * Output of the latest start only, since each call overwrites it.
	 */
	private String output;

	@BeforeEach
	void startServer() throws Exception {
		server = new AtlasServer(new File(getClass().getResource("/atlas").toURI()));
		// start(0) returns the port the server actually listens on, and url is built from it.
		url = "http://localhost:" + server.start(0) + "/";
		Files.createDirectories(tmp.resolve("home/java"));
		for (String jar : new String[] { "ApacheAtlas", "MIREtlBridgeLib", "MIRSummaryUtil", "MIRStitchingUtil", "MIRStatisticsUtil" })
			new JarOutputStream(new FileOutputStream(tmp.resolve("home/java/" + jar + ".jar").toFile())).close();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/** Runs the start with the Atlas bridge's URL and login; keeps what it prints and logs. */
	private int start(String command, String... args) throws Exception {
		// The child uses the test JVM's own class path, with mimb.home pointing at the temporary
		// home.
		List<String> line = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dmimb.home=" + tmp.resolve("home"), "-cp",
				System.getProperty("java.class.path"), "MITI.bridges.mimb.MIRModelBridges", command));
		line.addAll(List.of(args));
		// print only reads the model file, so it gets no connection arguments.
		if (!command.equals("print"))
			line.addAll(List.of("URL=" + url, "Login=admin"));
		// Standard error is merged into standard output and read in full before waitFor, so the
		// child cannot block on a full pipe.
		Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return process.waitFor();
	}

	/**
	 * Prepends the bridge name, the model path and the password to the extra arguments. Each
	 * step's assertion message is the child's output, and the print output is returned.
	 */
	private String importAndPrint(String model, String... args) throws Exception {
		List<String> all = new ArrayList<>(List.of("AtlasImport", model, "Password=secret"));
		all.addAll(List.of(args));
		assertEquals(0, start("import", all.toArray(new String[0])), output);
		assertEquals(0, start("print", model), output);
		return output;
	}

	@Test
	void importsStoresAndProcessesWithTheirLineage() throws Exception {
		String printed = importAndPrint(tmp.resolve("atlas.mir").toString(), "Entities filter=sales.orders");
		assertTrue(printed.contains("StoreContent \"Hive@cl1\""), printed);
		assertTrue(printed.contains("Class \"totals\" -- Totals by customer"), printed);
		assertTrue(printed.contains("StoreContent \"hdfs://nn:8020\""), printed);
		assertTrue(printed.contains("FlatTextFile \"orders\""), printed);
		// Column lineage where Atlas holds it, else the whole file mapped to each column.
		assertTrue(printed.contains("FeatureMap \"total\" orders.amount -> totals.total = sum(amount)"), printed);
		assertTrue(printed.contains("FeatureMap \"*Toamount\" orders.* -> orders.amount"), printed);
	}

	@Test
	void backupIsReplayedWithTheServerStopped() throws Exception {
		// The backup is written during the first import. After the server stops, "-restore.dir"
		// replays it, and the two printed models must be identical.
		Path backup = Files.createDirectories(tmp.resolve("backup"));
		String saved = importAndPrint(tmp.resolve("saved.mir").toString(), "Entities filter=sales.orders", "Miscellaneous=-backup " + backup);
		server.stop();
		String restored = importAndPrint(tmp.resolve("restored.mir").toString(), "Entities filter=sales.orders", "Miscellaneous=-restore.dir " + backup);
		assertEquals(saved, restored);
	}

	@Test
	void wrongPasswordAndLineageDirection() throws Exception {
		// A wrong password fails the connection test, and the message names the server URL.
		assertFalse(start("test", "AtlasImport", "Password=wrong", "Entities filter=x") == 0);
		assertTrue(output.contains("Failed to connect to server at '" + url + "'"), output);
		// With "Lineage direction=Input", only the upstream process "load orders" is kept, and
		// "compute totals" is left out.
		String upstream = importAndPrint(tmp.resolve("in.mir").toString(), "Entities filter=hive_table where name='orders'", "Lineage direction=Input");
		assertTrue(upstream.contains("DiModel \"load orders\"") && !upstream.contains("compute totals"), upstream);
	}

	@Test
	void searchPagesUpToTheEntitiesLimit() throws Exception {
		HttpClient client = new HttpClient("admin", "secret", url, null, null);
		// Full-text over data sets: the two tables and their five columns; DSL: by type and attribute.
		assertEquals(7, new AtlasApiV2(client, "sales.*", 1, 2, 0, LineageDirection.BOTH).searchEntities().size());
		// Only the last numeric argument differs from the line above. With 3 the search stops at
		// three entities, while with 0 all seven come back.
		assertEquals(3, new AtlasApiV2(client, "sales.*", 1, 2, 3, LineageDirection.BOTH).searchEntities().size());
		// A DSL query by type and attribute returns exactly the one table whose guid is t-totals.
		List<JSONObject> tables = new AtlasApiV2(client, "hive_table where name='totals'", 1, 0, 0, LineageDirection.BOTH).searchEntities();
		assertEquals("t-totals", tables.get(0).get("guid"));
		assertEquals(1, tables.size());
	}
}
