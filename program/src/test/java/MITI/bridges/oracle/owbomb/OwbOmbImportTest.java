/*
 * Drives the OWB import through the command-line entry MIRModelBridges.run as import, browse, test
 * and print operations. It runs against repository files that a system property selects from the
 * test resources. Each run swaps System.err for a buffer to capture the log, and sends printed
 * output to a second buffer. Helpers add default connection options, import a model and print its
 * tree. The tests then search the printed tree and the log text for the expected objects, lineage
 * and messages.
 */
package MITI.bridges.oracle.owbomb;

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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import tcl.lang.Interp;

/** The jobs of part 004 (OWB import through OMB*Plus), run through the start against the OMB*Plus stand-in. */
class OwbOmbImportTest {

	@TempDir
	Path tmp;

	/**
	 * Buffers reused by every run; start resets both, so each holds only the latest run's output.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	@BeforeEach
	void pointAtTheRepositories() throws Exception {
		// The interpreter reads its repositories from the folder named here; one test points it at
		// an edited copy instead.
		System.setProperty(Interp.REPOSITORIES_PROPERTY, new File(getClass().getResource("/owb").toURI()).getPath());
	}

	@AfterEach
	void clear() {
		System.clearProperty(Interp.REPOSITORIES_PROPERTY);
	}

	/**
	 * Runs one operation and returns its exit code, where the tests take 0 as success.
	 */
	private int start(String operation, String... args) {
		List<String> all = new ArrayList<>(List.of(args));
		// Except for print, the home path, host and user are added unless the caller already gave
		// that option; the key is the text up to and including the equals sign, so a caller's
		// Host=x keeps Host=localhost out.
		for (String option : operation.equals("print") ? new String[0] : new String[] { "OWB Home Path=" + tmp, "Host=localhost", "User=OWB_USER" }) {
			if (all.stream().noneMatch(arg -> arg.startsWith(option.substring(0, option.indexOf('=') + 1)))) {
				all.add(option);
			}
		}
		// The operation name goes first, ahead of the bridge name and its options.
		all.add(0, operation);
		printed.reset();
		logged.reset();
		// The log goes to System.err, so it is redirected for the run and restored in finally even
		// if run throws.
		PrintStream err = System.err;
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(all.toArray(new String[0]), new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	private String log() {
		return logged.toString(StandardCharsets.UTF_8);
	}

	private String importAndPrint(String... options) {
		String model = tmp.resolve("owb.mir").toString();
		List<String> args = new ArrayList<>(List.of("OracleWarehouseBuilderOmb", model, "Password=owb_pwd"));
		args.addAll(List.of(options));
		// The import log is the failure message, and it is saved because the print run that
		// follows resets the buffer.
		assertEquals(0, start("import", args.toArray(new String[0])), log());
		String log = log();
		assertEquals(0, start("print", model));
		// Writes the import log back so that log() after this helper shows the import, not the
		// print.
		logged.writeBytes(log.getBytes(StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsModulesTablesKeysViewAndTheMappingsColumnLineage() {
		// The project is given in lower case; the not-found message in a later test shows project
		// names are upper-cased before the lookup.
		String tree = importAndPrint("Project=sales");
		for (String line : new String[] { "Folder \"SRC\"\n      StoreContent \"SRC\" -- Order entry system",
				"Class \"ORDERS\" -- Customer orders", "Attribute \"AMOUNT\" : NUMBER(12,2)", "Attribute \"NAME\" : VARCHAR2(100)",
				"CandidateKey \"PK_CUSTOMERS\"", "CandidateKey \"UK_CUSTOMERS_EMAIL\"",
				// ORDERS comes before CUSTOMERS: its foreign key waits a pass for the key it references
				"ForeignKey \"FK_ORDERS_CUSTOMERS\"", "SQLViewEntity \"BIG_ORDERS\"", "Folder \"DW\"",
				"DiDesignContent \"LOAD_CUSTOMER_SALES\"",
				"ClassifierMap \"CUSTOMER_SALES\" [ORDERS, CUSTOMERS] -> CUSTOMER_SALES",
				"FeatureMap \"CUSTOMER_NAME\" CUSTOMERS.NAME -> CUSTOMER_SALES.CUSTOMER_NAME = CUSTOMERS.NAME",
				"FeatureMap \"AMOUNT\" ORDERS.AMOUNT -> CUSTOMER_SALES.AMOUNT" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// Only the chosen project is imported, so nothing of HR appears.
		assertFalse(tree.contains("HR"), tree);
	}

	@Test
	void browseListsTheProjectsTestConnectsAndAWrongPasswordIsRefused() {
		String model = tmp.resolve("projects.mir").toString();
		// Browse with Project writes the projects into a model as one folder each, which print
		// then shows.
		assertEquals(0, start("browse", "OracleWarehouseBuilderOmb", model, "Project", "Password=owb_pwd"), log());
		assertEquals(0, start("print", model));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Folder \"SALES\"\n  Folder \"HR\""), printed.toString(StandardCharsets.UTF_8));

		assertEquals(0, start("test", "OracleWarehouseBuilderOmb", "Password=owb_pwd"), log());
		assertTrue(log().contains("OWB repository disconnected"), log());

		// A refused login must fail and log the connection string built from the default user and
		// host options, without echoing the password.
		assertNotEquals(0, start("test", "OracleWarehouseBuilderOmb", "Password=wrong"));
		assertTrue(log().contains("Connection string: \"OWB_USER@localhost:1521:orcl\""), log());
		assertFalse(log().contains("wrong"), log());
	}

	@Test
	void wrongOptionsAndAnUnknownProjectFail() {
		String model = tmp.resolve("none.mir").toString();
		// An unknown project fails, and the log lists the projects there are.
		assertNotEquals(0, start("import", "OracleWarehouseBuilderOmb", model, "Password=owb_pwd", "Project=nosuch"));
		assertTrue(log().contains("Project \"NOSUCH\" not found. There are \"SALES, HR\""), log());
		// A port that is not a number is rejected with the parameter's name and value.
		assertNotEquals(0, start("import", "OracleWarehouseBuilderOmb", model, "Password=owb_pwd", "Port=15x21"));
		assertTrue(log().contains("Wrong parameter \"Port\" value \"15x21\""), log());
		// A home path that does not exist gives a message asking for the version explicitly.
		assertNotEquals(0, start("test", "OracleWarehouseBuilderOmb", "Password=owb_pwd", "OWB Home Path=" + tmp.resolve("nosuch")));
		assertTrue(log().contains("Specify version explicitly"), log());
	}

	@Test
	void anObjectThatFailsIsSkippedAndWhatWaitsForItOrForAMissingTableToo() throws Exception {
		Path folder = Files.createDirectories(tmp.resolve("repositories"));
		String repository = Files.readString(Path.of(getClass().getResource("/owb/orcl.txt").toURI()));
		// Two edits to a copy of the repository: the mapping binds a table that does not exist,
		// and the unique key names a column the table lacks.
		Files.writeString(folder.resolve("orcl.txt"), repository.replace("BOUND_OBJECT=SRC/CUSTOMERS", "BOUND_OBJECT=SRC/NOSUCH")
				.replace("COLUMNS=EMAIL", "COLUMNS=MAIL"));
		System.setProperty(Interp.REPOSITORIES_PROPERTY, folder.toString());
		String tree = importAndPrint("Project=SALES");
		// A failing object is skipped and logged, and objects waiting on it or on an absent table
		// are skipped in turn, while ORDERS and the target table remain.
		assertTrue(log().contains("The /SALES/SRC/CUSTOMERS is skipped. UNIQUE_KEY UK_CUSTOMERS_EMAIL: no column MAIL"), log());
		assertTrue(log().contains("The /SALES/SRC/ORDERS/FK_ORDERS_CUSTOMERS is skipped. It waits for /SALES/SRC/CUSTOMERS"), log());
		assertTrue(log().contains("The /SALES/DW/LOAD_CUSTOMER_SALES is skipped. It waits for /SALES/SRC/NOSUCH"), log());
		assertFalse(tree.contains("LOAD_CUSTOMER_SALES") || tree.contains("CUSTOMERS\"") || tree.contains("ForeignKey"), tree);
		assertTrue(tree.contains("Class \"ORDERS\"") && tree.contains("Class \"CUSTOMER_SALES\""), tree);
	}
}
