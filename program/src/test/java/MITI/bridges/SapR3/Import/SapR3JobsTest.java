/*
 * Runs the SapR3Import bridge end to end through MIRModelBridges.run: it imports the sapr3/erp
 * dictionary folder offline and over JCo, then compares the printed models. Before each test,
 * setUp points the stubs.jco.system property at that folder and places an empty sapjco3.jar. Each
 * run call appends the same connection arguments and keeps what the bridge wrote to System.err in
 * logged. print turns a model file of the temporary folder into text, and find searches a loaded
 * model by name. A model must be imported before it is printed, and a message check must come
 * right after the run that wrote it.
 */
package MITI.bridges.SapR3.Import;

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

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.mix.MIRMIXImport;

/**
 * The SAP ERP import (part 041) from the start, on the dictionary folder sapr3/erp of the test
 * resources: offline, and online through the JCo stand-in serving the same folder.
 */
class SapR3JobsTest {

	/**
	 * JUnit gives each test a new directory, so every model, backup and jco folder written here
	 * starts out absent.
	 */
	@TempDir
	Path tmp;

	/**
	 * Absolute path of the sapr3/erp resource folder. Tests pass it as the offline directory, and
	 * JCo serves the same folder through the system property.
	 */
	private String folder;
	/**
	 * System.err text of the latest run call only. Each call overwrites it.
	 */
	private String logged;

	@BeforeEach
	void setUp() throws Exception {
		folder = new File(getClass().getResource("/sapr3/erp").toURI()).getPath();
		// The property is JVM-wide and one test points it at a copy, so it is set again before
		// every test.
		System.setProperty("stubs.jco.system", folder);
		// The JCo classes come from the program's class path (the stand-in); the bridge's class
		// path only needs the JCo jar where the user's JCo installation holds it.
		Files.createDirectories(tmp.resolve("jco"));
		// createFile throws if the file exists, which cannot happen in the fresh directory.
		Files.createFile(tmp.resolve("jco/sapjco3.jar"));
	}

	private int run(String command, String... arguments) {
		List<String> args = new ArrayList<>(List.of(command, "SapR3Import"));
		args.addAll(List.of(arguments));
		// These arguments come after the caller's, so every run uses the same server, system
		// number, client, user, language and jar folder. Callers supply the password, which lets a
		// test pass a wrong one.
		args.addAll(List.of("Application server=localhost", "System number=00", "Client=100", "User name=DEVELOPER", "Default Language=EN", "JCo library path=" + tmp.resolve("jco")));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		// Autoflush makes every message reach err before the finally block reads it.
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		try {
			// Normal output goes to a stream no one reads; run reports only the exit code and the
			// error text.
			return MIRModelBridges.run(args.toArray(new String[0]), new PrintStream(new ByteArrayOutputStream(), true));
		} finally {
			System.setErr(saved);
			// Setting logged in finally keeps the messages even when run throws.
			logged = err.toString(StandardCharsets.UTF_8);
		}
	}

	private String print(String file) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The exit code is asserted here, so a failed print stops the test instead of returning
		// partial text.
		assertEquals(0, MIRModelBridges.run(new String[] { "print", tmp.resolve(file).toString() }, new PrintStream(out, true, StandardCharsets.UTF_8)));
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Pre-order search: the object itself is checked first, then each child subtree in order. It
	 * returns the first match, or null when no name is equal.
	 */
	private static MIRObject find(MIRObject object, String name) {
		if (object.getName().equals(name))
			return object;
		for (MIRObject child : object.getChildren()) {
			MIRObject found = find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void importsTheDictionaryOfflineAndThroughJCo() throws Exception {
		assertEquals(0, run("import", tmp.resolve("erp.mir").toString(), "Password=s3cret", "Offline metadata directory=" + folder), logged);
		String printed = print("erp.mir");
		// The model name carries the system number 00 and client 100 that run passes.
		assertTrue(printed.startsWith("StoreModel \"ERP_750_00_100\""), printed);
		assertTrue(printed.contains("  DesignPackage \"FI\" -- Financial Accounting\n    DesignPackage \"ZFI\" -- Finance custom development\n      ClassDiagram \"ZFI\"\n      DesignPackage \"ZFI_GL\""), printed);
		assertTrue(printed.contains("        Class \"ZGLACCOUNT\" -- G/L accounts\n          CandidateKey \"ZGLACCOUNT~0\""), printed);
		assertTrue(printed.contains("Index \"Z01\" -- Orders by customer\n          IndexMember \"MANDT\"\n          IndexMember \"KUNAG\""), printed);
		assertTrue(printed.contains("ForeignKey \"ZORDER.KUNAG\"\n          AssociationRoleNameMap \"\"\n          AssociationRoleNameMap \"\""), printed);
		assertTrue(printed.contains("Attribute \"STATUS\" : ZDE_STATUS (SQL_CHAR(1)) -- Status"), printed);
		assertTrue(printed.contains("DerivedType \"ZDOM_STATUS\" [SQL_CHAR(1)] -- Order status\n    TypeValue \"Open\" -- Open\n    TypeValue \"Closed\""), printed);
		assertTrue(printed.contains("DerivedType \"ZDE_ORDER\" [SQL_CHAR(10)] (The number of a sales order)"), printed);
		assertTrue(printed.contains("FeatureMap \"NAME1\" ZCUSTOMER.NAME1 -> ZV_ORDERS.NAME1"), printed);
		assertTrue(printed.contains("      DesignPackage \"ZSD_ORDER_REPORT\" -- Open orders report\n      DesignPackage \"ZCL_ORDER\" -- Sales order\n      DesignPackage \"Transactions\"\n        DesignPackage \"ZSD01\""), printed);
		assertTrue(printed.contains("DesignPackage \"ZSD_FG\" (Functions of the sales orders) -- Order functions\n        StoredProcedure \"Z_SD_GET_ORDER\""), printed);
		// base IDoc types without IDoc types of the system's own
		assertTrue(printed.contains("  DatabaseSchema \"IDoctypes\"\n    Class \"ORDERS05\" -- Purchasing/Sales"), printed);
		// the join names each column with its own table, and the view's conditions make its where clause
		MIRSQLViewEntity view = (MIRSQLViewEntity) find(MIRMIXImport.load(tmp.resolve("erp.mir").toFile()), "ZV_ORDERS");
		// The comparison is exact, spaces and newlines included, so any change to the generated
		// statement's layout fails it.
		assertEquals("Select \"ZORDER\".\"VBELN\", \"ZORDER\".\"KUNAG\", \"ZCUSTOMER\".\"NAME1\" \n from \"ZORDER\"\ninner join \"ZCUSTOMER\" on \"ZCUSTOMER\".\"MANDT\" = \"ZORDER\".\"MANDT\"\n"
				+ "AND \"ZCUSTOMER\".\"KUNNR\" = \"ZORDER\".\"KUNAG\"\n where \"ZORDER\".\"STATUS\" EQ 'O' \n", view.getViewStatement());

		// With no offline directory, the import reads through JCo the folder that stubs.jco.system
		// names. -backup also writes the downloaded files into tmp/backup.
		assertEquals(0, run("import", tmp.resolve("jco.mir").toString(), "Password=s3cret", "Miscellaneous=-backup " + tmp.resolve("backup")), logged);
		// Equal text shows that the JCo path and the offline path build the same model.
		assertEquals(printed, print("jco.mir"));
		// the backup, with the download module's version, reads back offline
		assertEquals("4", Files.readString(tmp.resolve("backup/Version.txt")));
		// The backup folder now acts as the offline directory, so the downloaded files must be
		// complete enough to rebuild the same tree.
		assertEquals(0, run("import", tmp.resolve("backup.mir").toString(), "Password=s3cret", "Offline metadata directory=" + tmp.resolve("backup")), logged);
		assertEquals(printed, print("backup.mir"));
	}

	@Test
	void selectsBrowsesAndTests() throws Exception {
		String offline = "Offline metadata directory=" + folder;
		assertEquals(0, run("import", tmp.resolve("gl.mir").toString(), "Password=s3cret", offline, "Content=DEVC_ZFI_GL"), logged);
		String printed = print("gl.mir");
		// the component and the parent package stand as containers, without the parent's own table
		assertTrue(printed.contains("  DesignPackage \"FI\" -- Financial Accounting\n    DesignPackage \"ZFI\" -- Finance custom development\n      ClassDiagram \"ZFI\"\n      DesignPackage \"ZFI_GL\"") && printed.contains("Class \"ZGLACCOUNT\""), printed);
		assertFalse(printed.contains("DesignPackage \"SD\"") || printed.contains("ZORDER") || printed.contains("ZFIDOC"), printed);
		// Selecting the parent package also brings in its child package's tables: both ZFIDOC and
		// ZGLACCOUNT appear.
		assertEquals(0, run("import", tmp.resolve("zfi.mir").toString(), "Password=s3cret", offline, "Content=DEVC_ZFI"), logged);
		printed = print("zfi.mir");
		assertTrue(printed.contains("Class \"ZFIDOC\"") && printed.contains("Class \"ZGLACCOUNT\""), printed);
		// Selecting the SD application component keeps only its packages and view, with no FI
		// package.
		assertEquals(0, run("import", tmp.resolve("sd.mir").toString(), "Password=s3cret", offline, "Content=BMFR_AC_SD"), logged);
		printed = print("sd.mir");
		assertTrue(printed.contains("DesignPackage \"ZSD\"") && printed.contains("SQLViewEntity \"ZV_ORDERS\""), printed);
		assertFalse(printed.contains("DesignPackage \"FI\""), printed);

		// Browse takes only the option name Content and writes the selectable tree as folders into
		// a model.
		assertEquals(0, run("browse", tmp.resolve("browse.mir").toString(), "Content", "Password=s3cret"), logged);
		assertTrue(print("browse.mir").contains("  Folder \"FI\" -- Financial Accounting\n    Folder \"ZFI\" -- Finance custom development\n      Folder \"ZFI_GL\""));

		assertEquals(0, run("test", "Password=s3cret"), logged);
		// The failing run is followed by the check on logged, which now holds this run's messages.
		assertNotEquals(0, run("test", "Password=wrong"));
		assertTrue(logged.contains("Name or password is incorrect (repeat logon)"), logged);
		// The connection succeeds, but an unknown content id makes the test fail.
		assertNotEquals(0, run("test", "Password=s3cret", offline, "Content=DEVC_NONE"));
		assertTrue(logged.contains("Entity with id DEVC_NONE doesn't exist."), logged);
	}

	@Test
	void aMissingFileOrAnotherDownloadModuleEndsInItsMessage() throws Exception {
		// The copy is made under the temporary folder, so the resource folder stays unchanged.
		Path copy = Files.createDirectories(tmp.resolve("erp"));
		try (var files = Files.list(Path.of(folder))) {
			for (Path file : files.toList())
				if (!file.getFileName().toString().equals("Program.txt"))
					Files.copy(file, copy.resolve(file.getFileName()));
		}
		// The offline test fails on the first missing file and names it in the message.
		assertNotEquals(0, run("test", "Password=s3cret", "Offline metadata directory=" + copy));
		assertTrue(logged.contains("Program.txt (Metadata file is not available for reading or doesn't exist)."), logged);

		// Rewrites the copy's system properties, keeping the user and setting the download
		// module's version to 3.
		Files.writeString(copy.resolve("system.properties"), "user.DEVELOPER=s3cret\nfunction.Z_MITI_DOWNLOAD=3\n");
		// JCo now serves the copy; setUp resets the property for the next test.
		System.setProperty("stubs.jco.system", copy.toString());
		assertNotEquals(0, run("import", tmp.resolve("old.mir").toString(), "Password=s3cret"));
		assertTrue(logged.contains("The function module Z_MITI_DOWNLOAD has version 3; this bridge needs version 4."), logged);
		// -function asks for a module that the system properties do not list.
		assertNotEquals(0, run("test", "Password=s3cret", "Miscellaneous=-function Z_MY_DOWNLOAD"));
		assertTrue(logged.contains("The function module Z_MY_DOWNLOAD is not found on the SAP system."), logged);
	}
}
