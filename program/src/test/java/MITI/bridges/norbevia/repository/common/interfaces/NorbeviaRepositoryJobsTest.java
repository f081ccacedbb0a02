/*
 * Runs the repository bridges end to end through the command entry point against a repository
 * folder of the test resources, given as the dispatcher URL, and checks exit codes, the captured
 * error log and the printed model. run builds the command line for the import, browse and test
 * commands. Import and browse write out.mir in the JUnit temporary folder, which print then reads
 * back, so each print shows only the most recent run that wrote the file. The logged field holds
 * the error output of the latest run and serves as the assertion message.
 */
package MITI.bridges.norbevia.repository.common.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/**
 * The Content Manager repository import (part 047) from the start, through the stand-in driver over
 * the repository folder of the test resources: folders Sales (package Shop, whose model is the
 * Framework Manager model.xml, and a report) and Marketing (a report on Shop).
 */
class NorbeviaRepositoryJobsTest {

	@TempDir
	Path tmp;

	/**
	 * Error output of the latest run, kept even when the run fails so that the log checks can read
	 * it.
	 */
	private String logged;

	/**
	 * The test command gets no output file, and browse gets an extra empty positional argument
	 * after it; for example run("browse", bridge) gives browse, bridge, out.mir, "", and then the
	 * three connection options and the caller's options. Every call switches incremental import
	 * off.
	 */
	private int run(String command, String bridge, String... options) throws Exception {
		String repository = new File(getClass().getResource("/norbevia/repository").toURI()).getPath();
		List<String> args = new ArrayList<>(List.of(command, bridge));
		if (!command.equals("test"))
			args.add(tmp.resolve("out.mir").toString());
		if (command.equals("browse"))
			args.add("");
		args.addAll(List.of("Dispatcher URL=" + repository, "User=admin", "Incremental import=false"));
		args.addAll(List.of(options));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args.toArray(new String[0]), new PrintStream(new ByteArrayOutputStream(), true));
		} finally {
			// Restored in finally, so standard error is back in place even if the bridge throws.
			System.setErr(saved);
			logged = err.toString(StandardCharsets.UTF_8);
		}
	}

	private String print() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(0, MIRModelBridges.run(new String[] { "print", tmp.resolve("out.mir").toString() }, new PrintStream(out, true, StandardCharsets.UTF_8)));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsThePackageModelAndTheReportsWithTheirDependencies() throws Exception {
		// A whole-repository import: the package's model sits under Sales/Shop, and both reports
		// connect to it by its content path.
		assertEquals(0, run("import", "CognosRnRepositoryImport", "Password=secret"), logged);
		String printed = print();
		assertTrue(printed.contains("  Folder \"Sales\"\n    Folder \"Shop\"\n      StoreContent \"Shop\"\n        StoreModel \"Shop\""), printed);
		assertTrue(printed.contains("FeatureMap \"\" ORDERS.AMOUNT -> Sales.Amount with tax = [Shop].[ORDERS].[AMOUNT] * 1.2"), printed);
		assertTrue(printed.contains("      Content \"Orders by customer\"\n        Connection \"Shop\" -> content/Sales/Shop/Shop"), printed);
		assertTrue(printed.contains("  Folder \"Marketing\"\n    Content \"Big orders\" -- Orders above 1000\n      Connection \"Shop\" -> content/Sales/Shop/Shop"), printed);
	}

	@Test
	void theSubsetKeepsWhatItNamesWithItsDependentObjects() throws Exception {
		// A Content search path that selects everything under the Marketing folder, reused by the
		// first two imports below.
		String marketing = "Content=/content/folder[@name='Marketing']//*";
		assertEquals(0, run("import", "CognosRnRepositoryImport", "Password=secret", marketing), logged);
		String printed = print();
		assertTrue(printed.contains("Content \"Big orders\"") && printed.contains("StoreContent \"Shop\""), printed);
		// Only the selected report's package is added as a dependent object; the other report that
		// uses the same package is not.
		assertFalse(printed.contains("Orders by customer"), printed);
		// without dependent objects the report's package is left out
		assertEquals(0, run("import", "CognosRnRepositoryImport", "Password=secret", marketing, "Add dependent objects=None"), logged);
		printed = print();
		assertTrue(printed.contains("Content \"Big orders\"") && !printed.contains("StoreContent"), printed);
		// Losing the package is logged but is not fatal: the exit code stays 0.
		assertTrue(logged.contains("Could not get model reference for Report 'Big orders'."), logged);
		// with all dependent objects the reports on the package selected are added
		assertEquals(0, run("import", "CognosRnRepositoryImport", "Password=secret", "Content=//package[@name='Shop']/model", "Add dependent objects=All"), logged);
		printed = print();
		assertTrue(printed.contains("StoreContent \"Shop\"") && printed.contains("Content \"Orders by customer\"") && printed.contains("Content \"Big orders\""), printed);
		// a subset that names nothing
		assertEquals(1, run("import", "CognosRnRepositoryImport", "Password=secret", "Content=/content/folder[@name='Finance']//*"));
		assertTrue(logged.contains("Could not find any objects at the specified Content search path(s)."), logged);
	}

	@Test
	void browseListsTheFoldersAndPackages() throws Exception {
		assertEquals(0, run("browse", "CognosRnRepositoryImport", "Password=secret", "Content browsing mode=Packages only"), logged);
		// Packages-only browsing lists the folders and the package folder with its description but
		// no reports, and the whole printed tree is compared exactly.
		assertEquals("DirectoryStructureModel \"content\"\n  Folder \"Sales\"\n    Folder \"Shop\" -- Orders and customers\n  Folder \"Marketing\"\n", print());
	}

	@Test
	void aWrongPasswordIsRefused() throws Exception {
		// test writes no model. A refused login gives exit code 1 and logs both the bridge's
		// message and the server's reason, and the correct password then succeeds.
		assertEquals(1, run("test", "CognosRnRepositoryImport", "Password=wrong"));
		assertTrue(logged.contains("Could not connect to Norbevia.") && logged.contains("refused: wrong user name or password"), logged);
		assertEquals(0, run("test", "CognosRnRepositoryImport", "Password=secret"), logged);
	}

	@Test
	void importsOneModelBySearchPath() throws Exception {
		// The model bridge takes one search path that ends at a model object; a path that ends at
		// a folder exits with 1 and logs the path it could not resolve.
		assertEquals(0, run("import", "CognosRnModelRepositoryImport", "Password=secret", "Model=/content/folder[@name='Sales']/package[@name='Shop']/model[@name='model']"), logged);
		assertTrue(print().startsWith("StoreModel \"Shop\""));
		assertEquals(1, run("import", "CognosRnModelRepositoryImport", "Password=secret", "Model=/content/folder[@name='Sales']"));
		assertTrue(logged.contains("Could not find objects by the search path '/content/folder[@name='Sales']'."), logged);
	}
}
