/*
 * Runs the LookerImport bridge end to end through MIRModelBridges.run against a LookerServer built
 * for each test from the /looker/server resources. Each test prints the saved model and checks
 * lines of the printed tree and of the captured log. importAndPrint calls start twice, once to
 * import and once to print. It then puts the import's log back into logged, so tests read the
 * import's errors rather than the print's. start points System.err at logged only for the length
 * of one run, and both buffers are shared by all calls and cleared by each.
 */
package MITI.bridges.looker.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.looker.LookerServer;

/** The jobs of part 006 (Looker import), run through the start against the stand-in server. */
class LookerImportTest {

	/**
	 * JUnit gives each test its own temporary directory, so the .mir models, backups and copied
	 * server folders of one test are kept apart from another's.
	 */
	@TempDir
	Path tmp;

	private LookerServer server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Collects what the bridges write to System.err during a run; start points System.err here.
	 */
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 is passed, so the tests never assume a port and read the actual address back
		// through getUrl.
		server = new LookerServer(new File(getClass().getResource("/looker/server").toURI()), 0);
	}

	@AfterEach
	void stopServer() {
		// Stops whatever server the field holds after each test, including the one the
		// missing-query test put in place of the first.
		server.stop();
	}

	private int start(String... args) {
		// Both buffers are cleared first, so after a call they hold only that run's output.
		printed.reset();
		logged.reset();
		PrintStream err = System.err;
		// The redirect is undone in finally even if run throws; autoflush keeps logged current
		// when run returns.
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			// The exit code is returned for the callers to assert, with 0 expected on success;
			// printed receives what the print command writes.
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	/**
	 * Imports into tmp/<name>.mir with the server and login options, appends any extra options,
	 * and returns the printed tree; a nonzero import exit fails with the import log as the
	 * message.
	 */
	private String importAndPrint(String name, String... options) {
		String model = tmp.resolve(name + ".mir").toString();
		List<String> args = new ArrayList<>(List.of("import", "LookerImport", model, "Server URL=" + server.getUrl(),
				"Login User=mimb-client", "Login Password=s3cret", "Incremental import=false"));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])), logged.toString(StandardCharsets.UTF_8));
		// The print run resets logged, so the import's log is saved here and written back after
		// it.
		String log = logged.toString(StandardCharsets.UTF_8);
		assertEquals(0, start("print", model));
		logged.reset();
		logged.writeBytes(log.getBytes(StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsModelLookAndDashboardWithFieldLineage() {
		String tree = importAndPrint("looker");
		for (String line : new String[] { "Folder \"shop_project\"", "StoreModel \"shop\"", "Dimension \"customers\"",
				"Measure \"orders.total_amount\" : sum (SQL_NUMERIC)", "StoreContent \"Revenue by customer\"",
				"StoreContent \"Sales overview\"", "ReportChart \"Revenue by customer\"",
				// the fields' SQL, through the analyzer, to the connection's columns (${amount} expanded)
				"FeatureMap \"customers.full_name\" [customers.first_name, customers.last_name]",
				"FeatureMap \"orders.total_amount\" orders.amount -> orders.orders.total_amount = (orders.amount)",
				"ConnectionPackage \"public\"", "PropertyValue \"Data Sources\" = shop_db" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// the dashboard's tiles in the order of the layout: row, then column
		assertTrue(tree.indexOf("ReportChart \"Revenue by customer\"", tree.indexOf("StoreContent \"Sales overview\""))
				< tree.indexOf("ReportText \"About\""), tree);
	}

	@Test
	void backupAnswersReplayOfflineWithTheServerStopped() {
		// The first import passes -backup through Miscellaneous to save the answers under
		// tmp/backup; the second reads only that directory after the server is stopped, so equal
		// trees show the replay needs no server.
		String backup = tmp.resolve("backup").toString();
		String online = importAndPrint("online", "Miscellaneous=-backup " + backup);
		server.stop();
		String offline = importAndPrint("offline", "Offline metadata directory=" + backup);
		assertEquals(online, offline);
	}

	@Test
	void aWrongSecretFailsTheTestAndBrowseListsTheModels() {
		// A wrong password makes the test command exit nonzero.
		assertNotEquals(0, start("test", "LookerImport", "Server URL=" + server.getUrl(), "Login User=mimb-client",
				"Login Password=wrong"));
		String log = logged.toString(StandardCharsets.UTF_8);
		// The expected URL is getUrl followed directly by api/3.1/login, so getUrl ends with a
		// slash.
		assertTrue(log.contains("Error received from URL " + server.getUrl() + "api/3.1/login . 404 Not found"), log);
		// Project filter takes names separated by ';'; shop exists and nosuch does not, so the
		// test fails naming the missing one.
		assertNotEquals(0, start("test", "LookerImport", "Server URL=" + server.getUrl(), "Login User=mimb-client",
				"Login Password=s3cret", "Project filter=shop;nosuch"));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("Could not find LookML Model 'nosuch'"), logged.toString(StandardCharsets.UTF_8));

		String model = tmp.resolve("browse.mir").toString();
		// Browse names the option to list, here Project filter, and writes the choices as a model
		// that print shows as a StoreContent under its project folder.
		assertEquals(0, start("browse", "LookerImport", model, "Project filter", "Server URL=" + server.getUrl(),
				"Login User=mimb-client", "Login Password=s3cret"));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		assertTrue(tree.contains("Folder \"shop_project\"\n      StoreContent \"shop\""), tree);
	}

	@Test
	void aMissingQueryFailsItsLookAndDashboardWhichAreLeftOut() throws Exception {
		// Copies the resource tree into tmp/server so a file can be deleted without touching the
		// shared resources; Files.walk yields each directory before its entries, so each directory
		// is copied before the files inside it.
		Path folder = tmp.resolve("server");
		Path source = Path.of(getClass().getResource("/looker/server").toURI());
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, folder.resolve(source.relativize(file).toString()));
			}
		}
		// Removing queries/1.json leaves the new server without the query that the look depends
		// on.
		Files.delete(folder.resolve("queries/1.json"));
		// The server from startServer is stopped and replaced, so stopServer stops this one.
		server.stop();
		server = new LookerServer(folder.toFile(), 0);
		String tree = importAndPrint("noquery");
		String log = logged.toString(StandardCharsets.UTF_8);
		// the look and the dashboard holding it fail and are left out; the model stays
		assertTrue(tree.contains("StoreModel \"shop\""), tree);
		assertFalse(tree.contains("Revenue by customer") || tree.contains("Sales overview"), tree);
		assertTrue(log.contains("An error occurred while importing Look 'Revenue by customer'. (Error received from URL "), log);
		assertTrue(log.contains("Imported 0 Look(s) successfully. 1 failed.") && log.contains("Imported 0 Dashboard(s) successfully. 1 failed."), log);
	}

	@Test
	void aProjectFilterLeavesOutTheLooksAndDashboardsOfOtherModels() {
		// Filtering to system__activity leaves out the shop model together with its look and
		// dashboard.
		String tree = importAndPrint("filtered", "Project filter=system__activity");
		assertFalse(tree.contains("Revenue by customer"), tree);
		assertFalse(tree.contains("StoreModel \"shop\""), tree);
	}
}
