/*
 * Runs the model import end to end through the bridges' command entry point on a project XML file
 * from the test resources, then prints the written model and checks lines of the printed tree.
 * Each check first calls importModel, which captures standard error into logged while the import
 * runs, and then print, which reads back the same fm.mir file in the JUnit temporary folder. So
 * print must follow a successful importModel, and each later import overwrites the file that the
 * earlier one wrote.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

/** The Framework Manager model import (part 052) from the start, on the project model.xml of the test resources. */
class FrameworkManagerJobsTest {

	@TempDir
	Path tmp;

	/**
	 * Standard error of the latest importModel run; the asserts pass it as their message, so a
	 * failing run shows its own log.
	 */
	private String logged;

	/**
	 * Builds the arguments in order: import, the bridge name, the output file, File=, then each
	 * extra option as given. Standard output goes to a buffer that is thrown away, and the exit
	 * code is returned, 0 on success.
	 */
	private int importModel(String file, String... options) {
		List<String> args = new ArrayList<>(List.of("import", "CognosRnFrameworkManager2Import", tmp.resolve("fm.mir").toString(), "File=" + file));
		args.addAll(List.of(options));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args.toArray(new String[0]), new PrintStream(new ByteArrayOutputStream(), true));
		} finally {
			// Restored in finally, so a bridge that throws does not leave System.err pointing at
			// the buffer for later tests.
			System.setErr(saved);
			logged = err.toString(StandardCharsets.UTF_8);
		}
	}

	private String print() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The print command must itself succeed; its tree is decoded from the buffer as UTF-8.
		assertEquals(0, MIRModelBridges.run(new String[] { "print", tmp.resolve("fm.mir").toString() }, new PrintStream(out, true, StandardCharsets.UTF_8)));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsQuerySubjectsRelationshipsCalculationsAndFiltersWithTheirLineage() throws Exception {
		String model = new File(getClass().getResource("/norbevia/model.xml").toURI()).getPath();
		assertEquals(0, importModel(model, "Folder Representation=Hierarchical"), logged);
		String printed = print();
		assertTrue(logged.contains("Target database detected as 'ORACLE'"), logged);
		assertTrue(printed.contains("DesignPackage \"Database layer\""), printed);
		assertTrue(printed.contains("FeatureMap \"AMOUNT\" ORDERS.AMOUNT -> ORDERS.AMOUNT"), printed);
		assertTrue(printed.contains("StoreConnection \"shopdb#SHOP\"\n    ConnectionPackage \"dbo\"\n      Class \"ORDERS\""), printed);
		assertTrue(printed.contains("FeatureMap \"\" ORDERS.AMOUNT -> Sales.Amount with tax = [Shop].[ORDERS].[AMOUNT] * 1.2"), printed);
		assertTrue(printed.contains("FeatureMap \"\" [ORDERS.AMOUNT, CUSTOMERS.NAME] -> Big orders.Big orders"), printed);
		// a summary's FOR clause: the column it names is read as a condition; FOR REPORT names none
		assertTrue(printed.contains("FeatureMap \"\" Sales.Amount with tax -> Customer share.Customer share control Sales.Customer = total("), printed);
		assertTrue(printed.contains("Join \"ORDERS <--> CUSTOMERS\""), printed);
		// flat folders, and the one package naming the model
		assertEquals(0, importModel(model, "Folder Representation=Flat", "Package Representation=Model"), logged);
		printed = print();
		// With the Model package representation the tree starts at the store model named after the
		// package, and no hierarchical design package is written.
		assertTrue(printed.startsWith("StoreModel \"Sales package\"") && !printed.contains("DesignPackage \"Database layer\""), printed);
		// subject areas: each package a diagram of a design package of its own
		assertEquals(0, importModel(model, "Package Representation=Subject Areas"), logged);
		printed = print();
		assertTrue(printed.contains("DesignPackage \"Norbevia Packages\"\n    ClassDiagram \"Sales package\""), printed);
	}

	@Test
	void aFileThatIsNotAProjectEndsInTheBridgesMessage() throws Exception {
		Path file = Files.writeString(tmp.resolve("other.xml"), "<report/>");
		// Exit code 1 marks the refused file, and the reason is read from the captured error
		// stream.
		assertEquals(1, importModel(file.toString()));
		assertTrue(logged.contains("The XML document root element should be 'project'."), logged);
	}
}
