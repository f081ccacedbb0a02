/*
 * Runs the .dbm import and export bridges through MIRModelBridges.run on a sample file from the
 * test resources. The saved model is checked through the print command and also by loading it with
 * MIRMIXImport. Every command gets a fake installation folder whose plugins folder holds two
 * versions of one plugin. The start helper keeps the command's printed output in printed and
 * System.err in logged, resetting both per command, so each assertion reads only the command just
 * run.
 */
package MITI.bridges.ibm.models;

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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;

/** The jobs of part 023 (Data Architect .dbm import and export), run through the start as a user runs them. */
class DataArchitectJobsTest {

	/**
	 * Not static: each test gets a fresh folder, so the models and outputs of the two tests do not
	 * mix.
	 */
	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/**
	 * Swaps System.err for logged during the run and restores it in finally, even when run throws.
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

	/** The Eclipse installation the class path looks for: a plugins folder with the plugins of the latest version. */
	private String installation() throws Exception {
		// createDirectories does not fail when the folders exist, so installation can be called
		// for every command of a test.
		Path plugins = Files.createDirectories(tmp.resolve("rda/plugins"));
		Files.createDirectories(plugins.resolve("org.eclipse.emf.ecore_2.9.0"));
		// Two versions of one plugin where text order (2.9.0 after 2.10.0) and numeric order
		// (2.10.0 later) disagree.
		Files.createDirectories(plugins.resolve("org.eclipse.emf.ecore_2.10.0"));
		return "Installation directory=" + tmp.resolve("rda");
	}

	private String importAndPrint(String dbm, String model) throws Exception {
		// On failure the message is the import's stderr, kept before the print below resets
		// logged.
		assertEquals(0, start("import", "IbmRationalDataArchitectImport", model, "File=" + dbm, installation()), logged.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsADbmAndItsExportImportsBackIntoTheSameModel() throws Exception {
		// The resource URL is turned into a file path, because the bridge option takes a path.
		String dbm = new File(getClass().getResource("/rda/shop.dbm").toURI()).getPath();
		String model = tmp.resolve("shop.mir").toString();
		String first = importAndPrint(dbm, model);
		for (String line : new String[] { "DesignPackage \"SALES\"", "Class \"CUSTOMER\" -- A buyer", "CandidateKey \"PK_CUSTOMER\"",
				"CandidateKey \"UK_CUSTOMER_EMAIL\"", "ForeignKey \"FK_ORDERS_CUSTOMER\"", "Attribute \"AMOUNT\" : DECIMAL(10,2) (SQL_DECIMAL(10,2))",
				"DesignPackage \"REPORTING\"", "SQLViewEntity \"CUSTOMER_ORDERS\"", "SQLViewAttribute \"NAME\" : VARCHAR(60)" }) {
			assertTrue(first.contains(line), line + " in\n" + first);
		}
		// Loaded directly to check what print does not show: which key the foreign key points to
		// and which column it uses.
		MIRStoreModel store = (MIRStoreModel) MIRMIXImport.load(new File(model));
		// ORDERS is looked up by name in the first design package of the loaded model.
		MIRClass orders = (MIRClass) store.getDesignPackages().first().getNamespaceElement("ORDERS");
		for (MIRKey key : orders.getKeys()) {
			if (key instanceof MIRForeignKey) {
				assertEquals("PK_CUSTOMER", ((MIRForeignKey) key).getCandidateKey().getName());
				assertEquals("CUSTOMER_ID", key.getAttributes().first().getName());
			}
		}

		assertEquals(0, start("export", "IbmRationalDataArchitectExport", model, "Directory=" + tmp.resolve("out"), "Base file name=copy", installation()),
				logged.toString(StandardCharsets.UTF_8));
		// With Base file name=copy, the export writes copy.dbm into the given directory.
		String written = Files.readString(tmp.resolve("out/copy.dbm"));
		assertTrue(written.contains("vendor=\"DB2 UDB\" version=\"9.7\""), written);
		// Round trip: importing the exported file must print the same tree as the first import
		// once each file name is removed from its print.
		assertEquals(first.replace("shop.dbm", ""), importAndPrint(tmp.resolve("out/copy.dbm").toString(), tmp.resolve("copy.mir").toString()).replace("copy.dbm", ""));

		// another target database than the model's: named in the file, with the bridge's warning
		assertEquals(0, start("export", "IbmRationalDataArchitectExport", model, "Directory=" + tmp.resolve("ora"), "Target database=ORACLE Version 11", installation()));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("The target database ORACLE Version 11 is used instead of the database of the model DB2 UDB"));
		assertTrue(Files.readString(tmp.resolve("ora/SHOP.dbm")).contains("vendor=\"ORACLE\" version=\"11\""));
	}

	@Test
	void aFileOfAnotherKindOrAForeignKeyWithoutItsKeyEndInTheBridgeMessages() throws Exception {
		// A .ldm file with placeholder content; the import must fail on the extension, which the
		// log names.
		Path ldm = Files.writeString(tmp.resolve("shop.ldm"), "<x/>");
		assertNotEquals(0, start("import", "IbmRationalDataArchitectImport", tmp.resolve("a.mir").toString(), "File=" + ldm, installation()));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("Unknown file extension"), logged.toString(StandardCharsets.UTF_8));

		// a foreign key whose unique constraint is not in the file is left out, with the bridge's message
		String dbm = Files.readString(Path.of(getClass().getResource("/rda/shop.dbm").toURI())).replace("uniqueConstraint=\"pk.customer\"", "");
		Path broken = Files.writeString(tmp.resolve("broken.dbm"), dbm);
		String tree = importAndPrint(broken.toString(), tmp.resolve("b.mir").toString());
		assertFalse(tree.contains("FK_ORDERS_CUSTOMER"), tree);
		// The import is run a second time because the print inside importAndPrint resets logged;
		// this run's log holds the bridge's messages.
		assertEquals(0, start("import", "IbmRationalDataArchitectImport", tmp.resolve("b.mir").toString(), "File=" + broken, installation()));
		String log = logged.toString(StandardCharsets.UTF_8);
		assertTrue(log.contains("Could not find the key that the foreign key ORDERS.FK_ORDERS_CUSTOMER refers to."), log);
		// the plugins of the installation are found; the others are reported missing
		assertTrue(log.contains("org.eclipse.datatools.modelbase.sql' was not found") && !log.contains("org.eclipse.emf.ecore'"), log);
	}
}
