/*
 * Runs the QlikView files import end to end through MIRModelBridges.run on a temp folder that
 * holds two documents and a data file. It then prints the resulting model and checks the tree and
 * the captured log. Each test starts from a fresh copy of the resource files. importAndPrint
 * builds the command, captures System.err and stores the log in a field for the assertions that
 * follow. The tests vary the folder content, filters, password and a backup option, and one checks
 * the filter matching of ImportOptions directly.
 */
package MITI.bridges.qlikviewfiles.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/**
 * The QlikView files import (part 021) from the start: each document and data file of a folder
 * through the local driver, the QlikView import (documents opened in the QlikView stand-in) and
 * the model file export, then linked by what they read.
 */
class QlikViewFilesJobsTest {

	@TempDir
	Path tmp;

	/**
	 * The copied folder, and the log of the latest importAndPrint call; both are rewritten by each
	 * test or call.
	 */
	private Path folder;
	private String logged;

	@BeforeEach
	void copyFolder() throws Exception {
		folder = Files.createDirectories(tmp.resolve("qlikview"));
		for (String name : new String[] { "Extract.qvw", "Sales.qvw", "orders.qvd" })
			Files.copy(new File(getClass().getResource("/qlikview/" + name).toURI()).toPath(), folder.resolve(name));
	}

	private String importAndPrint(String directory, String... options) {
		// A fresh model name per call, from nanoTime, so two imports in one test never write the
		// same file.
		String model = tmp.resolve("qv" + System.nanoTime() + ".mir").toString();
		// Every call sets the user and turns incremental import off; callers add the password and
		// any other options.
		List<String> args = new ArrayList<>(List.of("import", "QlikViewFilesImport", model, "Directory=" + directory, "User ID=ADMIN", "Incremental import=False"));
		args.addAll(List.of(options));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		try {
			// The error log is the failure message; both runs write to one output buffer, so the
			// returned text holds whatever the import printed followed by the print tree.
			assertEquals(0, MIRModelBridges.run(args.toArray(new String[0]), new PrintStream(out, true, StandardCharsets.UTF_8)), err.toString());
			assertEquals(0, MIRModelBridges.run(new String[] { "print", model }, new PrintStream(out, true, StandardCharsets.UTF_8)));
		} finally {
			// System.err is restored in finally, so a failing assertion does not leave it
			// redirected.
			System.setErr(saved);
		}
		// Set only after both runs pass; if a run fails, the field keeps the previous call's log.
		logged = err.toString(StandardCharsets.UTF_8);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsDocumentsAndDataFilesWithTheirSources() {
		String printed = importAndPrint(folder.toString(), "Password=secret");
		// the data file's header, and the document that made it
		assertTrue(printed.contains("StoreContent \"orders.qvd\"\n    PropertyValue \"Data Sources\" = Extract.qvw\n    PropertyValue \"Used By\" = Sales.qvw"), printed);
		// a preceding load over a SELECT, a load from the data file, a resident load
		assertTrue(printed.contains("FeatureMap \"AmountWithTax\" orders.Amount -> Orders.AmountWithTax = Amount * 1.2"), printed);
		assertTrue(printed.contains("ConnectionPackage \"sales\"\n          ConnectionDataSet \"orders\""), printed);
		assertTrue(printed.contains("FeatureMap \"AmountWithTax\" orders.qvd.AmountWithTax -> Orders.AmountWithTax"), printed);
		assertTrue(printed.contains("FeatureMap \"Total\" Orders.AmountWithTax -> Totals.Total = Sum(AmountWithTax)"), printed);
		assertTrue(printed.contains("PropertyValue \"Data Sources\" = ShopDB"), printed);
	}

	@Test
	void filtersKeepWhatTheyNameAndAnEmptyFolderHasNothingToImport() throws Exception {
		// Include keeps only documents and exclude then drops Extract, leaving Sales, whose read
		// of orders.qvd is logged as a warning because that file was not imported.
		String printed = importAndPrint(folder.toString(), "Password=secret", "Include filter=*.qvw", "Exclude filter=Extract.*");
		assertTrue(printed.contains("StoreContent \"Sales.qvw\"") && !printed.contains("StoreContent \"Extract.qvw\"") && !printed.contains("StoreContent \"orders.qvd\""), printed);
		assertTrue(logged.contains("MBI_QVF_W0005] Could not process the dependency because the source document 'orders.qvd' was not imported"), logged);
		// No password is passed here; an empty folder still succeeds, with a warning in the log.
		importAndPrint(Files.createDirectories(tmp.resolve("empty")).toString());
		assertTrue(logged.contains("MBI_QVF_W0008] There are no QlikView files in selected Directory."), logged);
	}

	@Test
	void aPrecedingLoadReadsTheColumnsTheSelectRenames() throws Exception {
		Path crm = Files.createDirectories(tmp.resolve("crm"));
		// A minimal document written as JSON: a preceding LOAD over a SELECT that renames cust_id
		// and cust_name.
		Files.writeString(crm.resolve("Crm.qvw"), "{\"script\": \"ODBC CONNECT TO ShopDB;\\nCustomers: LOAD Id, Name;\\n"
				+ "SQL SELECT cust_id AS Id, cust_name AS Name FROM crm.customers;\\n\", \"tables\": [{\"name\": \"Customers\", \"fields\": [\"Id\", \"Name\"]}]}");
		String printed = importAndPrint(crm.toString());
		// The renamed column traces back to its source column cust_id, and no connection attribute
		// is made under the new name.
		assertTrue(printed.contains("FeatureMap \"Id\" customers.cust_id -> Customers.Id"), printed);
		assertFalse(printed.contains("ConnectionDataAttribute \"Id\""), printed);
	}

	@Test
	void aDocumentThatRefusesTheUserIsLeftOut() {
		// The wrong password fails Sales only, and Extract is still imported, so one document's
		// failure does not stop the rest.
		String printed = importAndPrint(folder.toString(), "Password=wrong");
		assertTrue(logged.contains("MBI_QV_E0003] QlikView could not open the document") && logged.contains("MBI_QVF_E0003"), logged);
		assertFalse(printed.contains("StoreContent \"Sales.qvw\""), printed);
		assertTrue(printed.contains("StoreContent \"Extract.qvw\""), printed);
	}

	@Test
	void theBackupTreeFollowsARootWithASeparatorAndKeepsALinkedFileOutsideIt() throws Exception {
		// Sales moves into a subfolder, and a new document reads a data file copied outside the
		// import folder.
		Files.move(folder.resolve("Sales.qvw"), Files.createDirectories(folder.resolve("sub")).resolve("Sales.qvw"));
		Path outside = Files.copy(folder.resolve("orders.qvd"), tmp.resolve("o.qvd"));
		Files.writeString(folder.resolve("Outside.qvw"), "{\"script\": \"O: LOAD OrderId FROM [" + outside + "] (qvd);\", \"tables\": [{\"name\": \"O\", \"fields\": [\"OrderId\"]}]}");
		Path backup = tmp.resolve("backup");
		// The folder is given with a trailing separator, and the backup must still mirror the
		// subfolder beneath its root.
		importAndPrint(folder + File.separator, "Password=secret", "Miscellaneous=-backup " + backup);
		assertTrue(Files.isDirectory(backup.resolve("sub")), logged);
		// The outside file is kept under the backup at its real absolute path without its first
		// character, the leading separator.
		assertTrue(Files.isDirectory(backup.resolve(tmp.toRealPath().toString().substring(1))), logged);
	}

	@Test
	void filterPatternsMatchTheEndOfThePath() {
		ImportOptions options = new ImportOptions();
		// Patterns are comma-separated and written with backslashes, and they match the end of the
		// path: *.qvw matches /data/a.qvw, and dir\**.txt matches b.txt under dir/sub but not
		// /data/b.txt.
		options.setIncludeFilter("*.{qvw,qvd}, dir\\**.txt");
		options.setExcludeFilter("**old\\**");
		assertTrue(options.isDirectoryIncluded(new File("/data/a.qvw")));
		assertTrue(options.isDirectoryIncluded(new File("/data/dir/sub/b.txt")));
		assertFalse(options.isDirectoryIncluded(new File("/data/b.txt")));
		assertTrue(options.isDirectoryExcluded(new File("/data/old/x/a.qvw")));
		// **old\** needs old as a whole folder name, so older.qvw is not excluded.
		assertFalse(options.isDirectoryExcluded(new File("/data/older.qvw")));
	}
}
