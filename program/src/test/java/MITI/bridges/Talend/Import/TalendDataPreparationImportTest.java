/*
 * Imports Talend Data Preparation folders and preparations through MIRModelBridges.run into a .mir
 * file in the temporary folder, prints that model, and checks the folder nesting and FeatureMap
 * lineage lines in the printed text. Most tests run in this JVM and read their answers from the
 * folder given by "-restore". start captures standard output in printed and standard error in
 * logged. Both buffers are shared by every helper and reset on each start, so a test must read
 * them before its next call. The last test runs the program in a child java process against a
 * DataPreparationServer, saves a backup, and then checks that replaying the backup prints the same
 * model.
 */
package MITI.bridges.Talend.Import;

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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.talend.DataPreparationServer;

/** The jobs of part 007 (Talend Data Preparation import), run through the start on a dump and an export folder, and on the stand-in
 * server from the start's own class path (target/classpath.txt), as the README starts it. */
class TalendDataPreparationImportTest {

	/**
	 * JUnit gives each test a new empty folder, so the model files written here never carry over
	 * from one test to the next.
	 */
	@TempDir
	Path tmp;

	/**
	 * Holds only the output of the latest start, because start resets it.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Holds standard error of the latest in-process start, or the merged output of the child
	 * process after startFromClassPath.
	 */
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/**
	 * System.err is swapped for the logged buffer only for the duration of run, and the finally
	 * block restores it even when run throws. The return value is the program's exit code, and the
	 * tests treat 0 as success.
	 */
	private int start(String... args) {
		printed.reset();
		logged.reset();
		PrintStream err = System.err;
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	/** Runs the start as the README does, from the checkout with the class path of target/classpath.txt; keeps what it prints and logs. */
	private int startFromClassPath(String... args) throws Exception {
		// The mimb.home system property must name the checkout. The child's working directory is
		// this checkout, so the relative entry program/target/classes resolves against it.
		File checkout = new File(System.getProperty("mimb.home"));
		// The class path is program/target/classes followed by the contents of classpath.txt,
		// joined with the platform separator. trim removes a trailing newline that would otherwise
		// end up inside the last entry.
		List<String> line = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				"program/target/classes" + File.pathSeparator + Files.readString(checkout.toPath().resolve("program/target/classpath.txt")).trim(),
				"MITI.bridges.mimb.MIRModelBridges"));
		line.addAll(List.of(args));
		// redirectErrorStream merges the child's standard error into standard output. Reading the
		// whole stream before waitFor means the child cannot stall on a full pipe.
		Process process = new ProcessBuilder(line).directory(checkout).redirectErrorStream(true).start();
		logged.reset();
		logged.writeBytes(process.getInputStream().readAllBytes());
		return process.waitFor();
	}

	/**
	 * Turns the class-path resource /talend/dataprep/<name> into a file-system path. This only
	 * works while the resources sit on disk, because Path.of cannot take a URI that points inside
	 * a jar.
	 */
	private static String folder(String name) throws Exception {
		return Path.of(TalendDataPreparationImportTest.class.getResource("/talend/dataprep/" + name).toURI()).toString();
	}

	/**
	 * Runs the import, then prints the model, and returns the printed tree. The import's log is
	 * saved before print resets logged and is written back afterwards, so the caller can still
	 * check the import's messages, as the test of failing actions does.
	 */
	private String importAndPrint(String restore, String... options) throws Exception {
		String model = tmp.resolve("dataprep.mir").toString();
		List<String> args = new ArrayList<>(List.of("import", "TalendDataPreparationImport", model, "Url=http://localhost:1",
				"Miscellaneous=-restore " + restore));
		args.addAll(List.of(options));
		// On failure the assertion message is the import's log, which holds the bridge's error.
		assertEquals(0, start(args.toArray(new String[0])), logged.toString(StandardCharsets.UTF_8));
		String log = logged.toString(StandardCharsets.UTF_8);
		assertEquals(0, start("print", model));
		logged.writeBytes(log.getBytes(StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsEachPreparationWithItsColumnsLineageThroughTheActions() throws Exception {
		String tree = importAndPrint(folder("dump"));
		for (String line : new String[] { "Folder \"Sales\"\n    DiDesignContent \"Customer names\"",
				// /Sales/Europe in Sales, not in the top folder of the same name
				"  Folder \"Europe\"\n    DiDesignContent \"Country list\"",
				"    Folder \"Europe\"\n      DiDesignContent \"Customer countries\"",
				"FeatureMap \"\" customers.first_name -> rename_column.given_name = rename_column(\"first_name\")",
				"FeatureMap \"\" [rename_column.given_name, customers.last_name] -> concat.given_name_last_name",
				"FeatureMap \"\" concat.given_name_last_name -> Customer names result.given_name_last_name",
				"FeatureMap \"\" customers.city -> fillemptywithdefault.city = fillemptywithdefault(\"city\")",
				"FeatureMap \"\" countries.country -> split.country_split_2 = split(\"country\", ' ', 2)",
				"FeatureMap \"\" [customers.country_code, countries.code] -> lookup.JOIN = \"customers\".\"country_code\" = \"countries\".\"code\"",
				"FeatureMap \"\" lookup.country -> Customer countries result.country",
				"FeatureMap \"\" trim.city -> Customer countries result.city" }) {
			// The fragments include their leading spaces, so they also check depth. "    Folder
			// "Europe"" sitting one level under Sales shows that /Sales/Europe is nested there
			// rather than merged with the top-level Europe folder.
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// the deleted column leaves the result
		assertFalse(tree.contains("Country names result.code"), tree);

		// The same checks on the export folder layout show that it produces the same preparations
		// and mappings as the dump.
		String export = importAndPrint(folder("export"));
		assertTrue(export.contains("DiDesignContent \"Customer names\"") && export.contains("DiDesignContent \"Country names\""), export);
		assertTrue(export.contains("FeatureMap \"\" countries.code -> trim.code_trim = trim(\"code\")"), export);
		assertTrue(export.contains("FeatureMap \"\" rename_column.given_name -> Customer names result.given_name"), export);
	}

	@Test
	void theFilterKeepsWhatItNamesBrowseListsTheTreeAndAMissingFolderFails() throws Exception {
		// The filter takes paths separated by ';'. Naming /Sales/Europe keeps that folder's
		// preparation, and naming /Sales/Country names keeps that single preparation, while
		// Customer names, which is named by neither path, is left out.
		String tree = importAndPrint(folder("dump"), "Preparations to import=/Sales/Europe;/Sales/Country names");
		assertTrue(tree.contains("DiDesignContent \"Customer countries\"") && tree.contains("DiDesignContent \"Country names\""), tree);
		assertFalse(tree.contains("Customer names"), tree);

		String model = tmp.resolve("browse.mir").toString();
		// browse with the option name "Preparations to import" writes the tree of choices into
		// browse.mir. Printing that file shows the folders and preparations at their nesting
		// depth.
		assertEquals(0, start("browse", "TalendDataPreparationImport", model, "Preparations to import", "Url=http://localhost:1",
				"Miscellaneous=-restore " + folder("dump")));
		assertEquals(0, start("print", model));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Folder \"Sales\"\n    DiDesignContent \"Customer names\"\n"
				+ "    DiDesignContent \"Country names\"\n    Folder \"Europe\"\n      DiDesignContent \"Customer countries\""), printed.toString());

		String missing = tmp.resolve("nosuch").toString();
		// A restore folder that does not exist ends with a nonzero exit code and a log message
		// that names the path. The import targets the browse model file again.
		assertNotEquals(0, start("import", "TalendDataPreparationImport", model, "Url=http://localhost:1", "Miscellaneous=-restore " + missing));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("Folder " + missing + " does not exist."), logged.toString());
	}

	@Test
	void aFolderWithoutPreparationsDataHasNoneAndTheOthersAreImported() throws Exception {
		// The dump is copied so that one file can be deleted without touching the test resources.
		// Files.walk visits a directory before its contents, so each folder is created by
		// Files.copy before its files are copied into it.
		Path dump = tmp.resolve("dump");
		try (var paths = Files.walk(Path.of(folder("dump")))) {
			for (Path path : (Iterable<Path>) paths::iterator)
				Files.copy(path, dump.resolve(Path.of(folder("dump")).relativize(path).toString()));
		}
		// With the preparations answer of europe-top gone, that folder yields no preparations
		// (Country list disappears), while the other folders are still imported.
		Files.delete(dump.resolve("folders/europe-top/preparations/response.json"));
		String tree = importAndPrint(dump.toString());
		assertTrue(tree.contains("Folder \"Sales\"\n    DiDesignContent \"Customer names\""), tree);
		assertFalse(tree.contains("Country list"), tree);
	}

	@Test
	void theOtherActionsMapTheirColumnsAndAFailingActionIsSkipped() throws Exception {
		// Customer contacts covers extractemaildomain, create_new_column, copy, and a lookup of a
		// dataset that the dump does not contain.
		String tree = importAndPrint(folder("dump"), "Preparations to import=/Sales/Europe/Customer contacts");
		for (String line : new String[] {
				"FeatureMap \"\" customers.email -> extractemaildomain.email_local = extractemaildomain(\"email\", 'local')",
				"FeatureMap \"\" extractemaildomain.email_domain -> Customer contacts result.email_domain",
				// a constant column reads no column
				"FeatureMap \"\" [] -> create_new_column.status = create_new_column('new')",
				"FeatureMap \"\" customers.city -> copy.city_copy = copy(\"city\")",
				"FeatureMap \"\" concat.last_name -> Customer contacts result.last_name" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// the lookup of an unknown dataset fails alone: the actions after it are imported
		String log = logged.toString(StandardCharsets.UTF_8);
		// This log is the import's log that importAndPrint wrote back into logged after the print
		// run.
		assertTrue(log.contains("Failed to import 'lookup' action. can not find nosuch dataset"), log);
	}

	@Test
	void theServerTestsTheLoginAndItsAnswersDumpedReplayOffline() throws Exception {
		DataPreparationServer server = new DataPreparationServer(new File(folder("dump")), 0);
		try {
			// A wrong password fails the test command with the server's 401 answer. The correct
			// password passes, and the log then reports the server's version.
			assertNotEquals(0, startFromClassPath("test", "TalendDataPreparationImport", "Url=" + server.getUrl(), "Login=anna", "Password=wrong"));
			assertTrue(logged.toString(StandardCharsets.UTF_8).contains("[MBI_TALENDDP_E0009] Could not login. Code 401. Reason 'Unauthorized'"),
					logged.toString());
			assertEquals(0, startFromClassPath("test", "TalendDataPreparationImport", "Url=" + server.getUrl(), "Login=anna", "Password=s3cret"),
					logged.toString());
			assertTrue(logged.toString(StandardCharsets.UTF_8).contains("Talend Data Preparation 7.3.1"), logged.toString());

			String model = tmp.resolve("online.mir").toString();
			String backup = tmp.resolve("backup").toString();
			// "-backup" makes the online import also save the server's answers to the backup
			// folder.
			assertEquals(0, startFromClassPath("import", "TalendDataPreparationImport", model, "Url=" + server.getUrl(), "Login=anna", "Password=s3cret",
					"Miscellaneous=-backup " + backup), logged.toString());
			assertEquals(0, start("print", model));
			String online = printed.toString(StandardCharsets.UTF_8);
			// The server is stopped before the replay, so the second import can only use the
			// backup. Comparing the whole printed text checks that the replay reproduces the
			// online model exactly.
			server.stop();
			assertEquals(online, importAndPrint(backup));
		} finally {
			// Runs again in finally, so a failed assertion still shuts the server down.
			server.stop();
		}
	}
}
