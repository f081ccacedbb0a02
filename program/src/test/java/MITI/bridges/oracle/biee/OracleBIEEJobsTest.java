/*
 * Runs the server import end to end against a presentation server that is started once for the
 * class over the obiee/server test resources, with that folder's repository XML given as the file.
 * startServer must run before any test, because every run reads server.getUrl(), and stopServer
 * shuts the server down after all tests. The tests share the server but write their models into
 * their own JUnit temporary folders. run captures standard error into logged for each command and
 * writes standard output to the caller's buffer, and the checks read the printed tree of the
 * written model.
 */
package MITI.bridges.oracle.biee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.obiee.PresentationServer;

/**
 * The OBIEE server import (part 067) from the start, against the Presentation Services stand-in
 * over program/src/test/resources/obiee/server: two folders, a dashboard whose page shows two
 * analyses (each imported by the Answers import, part 043), and the RPD as XML.
 */
class OracleBIEEJobsTest {

	private static PresentationServer server;
	/**
	 * Path of the server resources folder, set in startServer and reused for the File= option that
	 * names repository.xml.
	 */
	private static String folder;

	@TempDir
	Path tmp;

	private String logged;

	@BeforeAll
	static void startServer() throws Exception {
		folder = new File(OracleBIEEJobsTest.class.getResource("/obiee/server").toURI()).getPath();
		// The server serves the same folder whose repository.xml the import reads, so the catalog
		// reports and the repository match.
		server = new PresentationServer(new File(folder), 0);
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	private int run(ByteArrayOutputStream out, String... args) {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(out, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(saved);
			logged = err.toString(StandardCharsets.UTF_8);
		}
	}

	@Test
	void importsTheCatalogAndStitchesItsReportsToTheRepository() {
		String model = tmp.resolve("obiee").toString();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The import's own standard output goes to a buffer that is thrown away; only the later
		// print fills out.
		assertEquals(0, run(new ByteArrayOutputStream(), "import", "OracleBIEEImport", model, "Server URL=" + server.getUrl(), "Login User=weblogic",
				"Login Password=welcome1", "File=" + folder + "/repository.xml", "Incremental import=false"), logged);
		// The counts show that the single dashboard page and both analyses on it were imported,
		// with none failed or skipped.
		assertTrue(logged.contains("Dashboard pages: 1 imported, 0 failed, 0 skipped.") && logged.contains("Reports: 2 imported, 0 failed."), logged);
		assertEquals(0, run(out, "print", model));
		String printed = out.toString(StandardCharsets.UTF_8);
		assertTrue(printed.contains("Folder \"Marketing\"\n        StoreContent \"Customers by Region\""), printed);
		// Each report keeps its catalog path as the UI Id and names the repository it is stitched
		// to as its data source.
		assertTrue(printed.contains("StoreContent \"Revenue\"\n          PropertyValue \"UI Id\" = /shared/Sales/Revenue\n          PropertyValue \"Data Sources\" = BI Repository"), printed);
		assertTrue(printed.contains("FeatureMap \"\" Customers.Customer -> Criteria (Sales).COUNT(DISTINCT \"Customers\".\"Customer\")"), printed);
		assertTrue(printed.contains("StoreContent \"BI Repository\""), printed);
		assertTrue(printed.contains("OlapSchema \"Sales\"\n        Dimension \"Customers\""), printed);
		assertTrue(printed.contains("FeatureMap \"Revenue\" ORDERS.AMOUNT -> Orders.Revenue = SUM(\"orcl\".\"SALES\".\"ORDERS\".\"AMOUNT\")"), printed);
		// The physical database is marked as used by the repository, which carries the report
		// lineage down to the ORDERS table.
		assertTrue(printed.contains("StoreContent \"orcl\"\n    PropertyValue \"Used By\" = BI Repository"), printed);
	}

	@Test
	void browsesTheCatalogFoldersAndRefusesAWrongPassword() {
		String model = tmp.resolve("browse.mir").toString();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Browsing the Repository subset writes a folder tree of the catalog, with dashboard pages
		// listed under the _portal folder.
		assertEquals(0, run(new ByteArrayOutputStream(), "browse", "OracleBIEEImport", model, "Repository subset", "Server URL=" + server.getUrl(),
				"Login User=weblogic", "Login Password=welcome1"), logged);
		assertEquals(0, run(out, "print", model));
		String printed = out.toString(StandardCharsets.UTF_8);
		assertTrue(printed.contains("Folder \"Reports\"\n    Folder \"shared\"\n      Folder \"Marketing\""), printed);
		assertTrue(printed.contains("Folder \"_portal\"\n          Folder \"Sales Dashboard\"\n            Folder \"page 1\""), printed);
		// test with a wrong password exits with 1 and logs the server's refusal together with the
		// bridge's login message.
		assertEquals(1, run(new ByteArrayOutputStream(), "test", "OracleBIEEImport", "Server URL=" + server.getUrl(), "Login User=weblogic",
				"Login Password=wrong", "File=" + folder + "/repository.xml"));
		assertTrue(logged.contains("The server refused the login: Authentication error. An invalid User Name or Password was entered.")
				&& logged.contains("Unable to log in as user 'weblogic'"), logged);
	}
}
