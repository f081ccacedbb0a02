/*
 * Runs Web Intelligence document import and logon test jobs through MIRModelBridges.run against a
 * REST server started on a copy of the resource folder bo/webi. Before each test startCms builds
 * an empty installation folder, copies the resources into the temporary directory, starts the
 * server and fills the logon options; stopCms stops the server and clears the installation
 * property and the logger afterwards. Each run goes through start, which sends both the log and
 * the printed output into one buffer, so tests can look for message codes such as MBI_BOWEB_E0008
 * in the same text as the model tree.
 */
package MITI.bridges.bo;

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
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.util.log.MIRLogger;
import MITI.util.log.TextLogEventHandler;
import stubs.bo.WebiRestServer;

/**
 * The jobs of parts 031, 060 and 061 (Web Intelligence import), run through the start on the
 * document Sales of the stand-in CMS (bo/webi) and its stand-in RESTful Web Service.
 */
class WebIntelligenceJobsTest {

	/**
	 * A fresh temporary directory per test holds the installation folder, the copied repository
	 * and the written models.
	 */
	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Created and started in startCms, stopped in stopCms; every test relies on it being up.
	 */
	private WebiRestServer server;
	/**
	 * Index 1 holds the password option; a test may overwrite it, which is safe because startCms
	 * builds a new array before each test.
	 */
	private String[] logon;

	private int start(String... args) {
		printed.reset();
		// A new logger per run writes its text into the same buffer as the printed output, right
		// after that buffer is emptied, so message codes of this run appear in printed.
		MIRLogger.setLogger(new MIRLogger(new TextLogEventHandler(new PrintStream(printed, true, StandardCharsets.UTF_8))));
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String model(String name) {
		return tmp.resolve(name).toString();
	}

	@BeforeEach
	void startCms() throws Exception {
		// The installation folder contains only an empty java/lib folder; its path goes into the
		// bo.home property.
		File home = tmp.resolve("bo").toFile();
		new File(home, "java/lib").mkdirs();
		System.setProperty("bo.home", home.getPath());
		Path source = Path.of(getClass().getResource("/bo/webi").toURI());
		Path cms = tmp.resolve("cms");
		// Files.walk yields a folder before anything inside it, so each target folder exists
		// before its files are copied in; copying a folder creates it empty, and the first entry,
		// the source itself, resolves to cms.
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, cms.resolve(source.relativize(file).toString()));
			}
		}
		// The server serves the copied folder, so the tests never touch the resource files
		// themselves.
		server = new WebiRestServer(cms.toFile(), 0);
		server.start();
		logon = new String[] { "System=" + cms, "Password=admin", "WebIntelligence Document ID=3" };
	}

	@AfterEach
	void stopCms() {
		server.stop();
		System.clearProperty("bo.home");
		// Resetting the logger stops later tests from writing into this test's buffer.
		MIRLogger.setLogger(null);
	}

	private String[] with(String[] args, String... more) {
		// Appends the extra arguments after the given ones, for example the logon options after
		// the command, bridge name and model path.
		return Stream.concat(Stream.of(args), Stream.of(more)).toArray(String[]::new);
	}

	@Test
	void importsADocumentWithItsLineage() {
		assertEquals(0, start(with(new String[] { "import", "BoWebIntelligenceImport", model("sales.mir") }, logon)));
		assertEquals(0, start("print", model("sales.mir")));
		String tree = printed.toString(StandardCharsets.UTF_8);
		// The expected lines trace values from the universe's tables through the document's
		// queries, variables and formulas; the last one, with its indentation, checks that a
		// report field is nested in its table.
		for (String line : new String[] { "FeatureMap \"Customer\" [Sales.Customer, CUSTOMER.NAME] -> Orders.Customer",
				"FeatureMap \"Revenue\" [Sales.Revenue, ORDERS.AMOUNT, ORDERS.QUANTITY] -> Orders.Revenue",
				"FeatureMap \"RETURN_CUSTOMER\" CUSTOMER.NAME -> Returns.RETURN_CUSTOMER",
				"FeatureMap \"REFUND\" PRODUCT_RETURNS.AMOUNT -> Returns.REFUND",
				"FeatureMap \"Net revenue\" [Orders.Revenue, Returns.REFUND] -> Variables.Net revenue",
				"FeatureMap \"Country\" Orders.Country -> Formulas.Country",
				"FeatureMap \"Net revenue\" Variables.Net revenue -> Formulas.Net revenue",
				"ReportTable \"Block 1\"\n            ReportField \"Customer\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void testsTheLogonAndRefusesAWrongPassword() {
		assertEquals(0, start(with(new String[] { "test", "BoWebIntelligenceImport" }, logon)));
		logon[1] = "Password=wrong";
		// With the password replaced, the test command fails and the log holds error code
		// MBI_BOWEB_E0008.
		assertNotEquals(0, start(with(new String[] { "test", "BoWebIntelligenceImport" }, logon)));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("MBI_BOWEB_E0008"), printed.toString(StandardCharsets.UTF_8));
	}

	@Test
	void versionsBeforeTheRestfulServiceNeedTheReportEngine() {
		// Asking for version 14.0 makes the import fail with MBI_BOWEB_E0010, and no model file is
		// written.
		assertNotEquals(0, start(with(new String[] { "import", "BoWebIntelligenceImport", model("old.mir"), "Version=14.0" }, logon)));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("MBI_BOWEB_E0010"), printed.toString(StandardCharsets.UTF_8));
		assertFalse(new File(model("old.mir")).exists());
	}
}
