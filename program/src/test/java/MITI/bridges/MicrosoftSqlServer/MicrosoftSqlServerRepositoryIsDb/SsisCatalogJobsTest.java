package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.mix.MIRMixManager;
import stubs.ssisdb.SsisCatalog;
import stubs.ssisdb.SsisCatalogDriver;

/**
 * The jobs of the SSIS catalog import (parts 010 and 072) run through the start as a user runs
 * them, on an SSIS catalog played by H2 (stubs.ssisdb) holding the projects of
 * src/test/resources/ssis/catalog: Sales/Customers (a data flow with a derived column, a project
 * connection), Sales/Orders (an Execute SQL task with an INSERT ... SELECT), Finance/Ledger (a data
 * flow reading an SQL command), Finance/Orders (a project named as one of Sales).
 */
class SsisCatalogJobsTest {

	@TempDir
	Path tmp;

	private String host;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream messages = new ByteArrayOutputStream();
	/** The messages and the multi-model folder of the last import. */
	private String importMessages;
	private File imported;

	@BeforeEach
	void catalog() throws Exception {
		File database = tmp.resolve("db").resolve("SSISDB").toFile();
		try (Connection connection = DriverManager.getConnection("jdbc:h2:" + database.getAbsolutePath() + SsisCatalogDriver.SETTINGS, "ssis", "s3cret")) {
			SsisCatalog.create(connection, new File("src/test/resources/ssis/catalog"));
		}
		host = "Host=" + SsisCatalogDriver.PREFIX + database.getAbsolutePath();
	}

	/** Runs a command line of the start; its messages go to {@link #messages}. */
	private int start(String... args) {
		printed.reset();
		messages.reset();
		PrintStream err = System.err;
		System.setErr(new PrintStream(messages, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	private String imported(String... options) throws Exception {
		File folder = imported = Files.createDirectories(tmp.resolve("out" + System.nanoTime())).toFile();
		String[] args = new String[5 + options.length];
		System.arraycopy(new String[] { "import", "MicrosoftSqlServerRepositoryIsDbImport", folder.getPath(), host, "User=ssis" }, 0, args, 0, 5);
		System.arraycopy(options, 0, args, 5, options.length);
		assertEquals(0, start(args), messages.toString());
		importMessages = messages.toString();
		assertEquals(0, start("print", new File(folder, "multimodel.mir").getPath()), messages.toString());
		return printed.toString();
	}

	@Test
	void importsEveryPackageOfTheCatalogWithItsLineage() throws Exception {
		String tree = imported("Password=s3cret", "Packages=*");
		assertTrue(tree.contains("Folder \"Sales\"") && tree.contains("Folder \"Customers\"") && tree.contains("Folder \"Finance\""), tree);
		// the data flow: source columns through the derived column into the destination's columns
		assertTrue(tree.contains("FeatureMap \"FullName\" [Customers.FirstName, Customers.LastName] -> Full.FullName = FirstName + \" \" + LastName"), tree);
		assertTrue(tree.contains("FeatureMap \"CustomerName\" Full.FullName -> DimCustomer.CustomerName"), tree);
		assertTrue(tree.contains("FeatureMap \"CustomerKey\" Customers.CustomerId -> DimCustomer.CustomerKey"), tree);
		// the columns' data types, with their length
		assertTrue(tree.contains("ConnectionDataAttribute \"CustomerId\" : i4 (SQL_INTEGER)"), tree);
		assertTrue(tree.contains("TransformationDataAttribute \"FullName\" : wstr(100) (SQL_WVARCHAR(100))"), tree);
		// the project connection of the destination, the package connection of the source
		assertTrue(tree.contains("StoreConnection \"Warehouse\"") && tree.contains("StoreConnection \"Crm\""), tree);
		// the Execute SQL task's INSERT ... SELECT through the expression analyzer
		assertTrue(tree.contains("FeatureMap \"Amount\" [Orders.Quantity, Orders.Price] -> FactOrders.Amount"), tree);
		// a source's SQL command, then the destination
		assertTrue(tree.contains("FeatureMap \"Amount\" Ledger.Amount -> Entries.Amount"), tree);
		assertTrue(tree.contains("FeatureMap \"EntryId\" Entries.Id -> LedgerArchive.EntryId"), tree);
		// a project of the same name in two folders: each folder's own packages
		MIRDirectoryStructureModel model = new MIRMixManager(imported).loadDirectoryStructure();
		MIRFolder sales = (MIRFolder) ((MIRFolder) model.getFolderContent("Sales")).getFolderContent("Orders");
		MIRFolder finance = (MIRFolder) ((MIRFolder) model.getFolderContent("Finance")).getFolderContent("Orders");
		assertEquals("LoadOrders", sales.getFolderContents().first().getName());
		assertEquals("PostOrders", finance.getFolderContents().first().getName());
		// the package and its runtime content
		assertEquals(2, sales.getFolderContentCount());
	}

	@Test
	void packageFiltersKeepWhatTheyNameAndDashPWritesThePackagesOnly() throws Exception {
		String tree = imported("Password=s3cret", "Packages=Sales/Orders/*;Finance/*/CopyLedger.dtsx;Nowhere/*");
		assertTrue(importMessages.contains("Folder 'Nowhere' not found"), importMessages);
		assertTrue(tree.contains("DiDesignContent \"LoadOrders\"") && tree.contains("DiDesignContent \"CopyLedger\""), tree);
		assertFalse(tree.contains("Customers"), tree);
		// -c: the first packages of the catalog only, and a warning that the limit was reached
		tree = imported("Password=s3cret", "Packages=*", "Miscellaneous=-c 2");
		assertEquals(2, tree.split("DiDesignContent ").length - 1, tree);
		assertTrue(importMessages.contains("The packages number limit is reached"), importMessages);

		File packages = tmp.resolve("packages.xml").toFile();
		File folder = Files.createDirectories(tmp.resolve("p")).toFile();
		assertEquals(1, start("import", "MicrosoftSqlServerRepositoryIsDbImport", folder.getPath(), host, "User=ssis", "Password=s3cret",
				"Packages=Sales/Customers", "Miscellaneous=-p " + packages.getPath()));
		String xml = Files.readString(packages.toPath());
		assertTrue(xml.contains("<Project folder=\"Sales\" name=\"Customers\">") && xml.contains("DTS:ObjectName=\"Warehouse\""), xml);
		assertFalse(xml.contains("LoadOrders"), xml);
		assertFalse(new File(folder, "multimodel.mir").exists());
	}

	@Test
	void browsesFoldersAndPackagesAndAWrongPasswordFailsTheTest() throws Exception {
		String folders = tmp.resolve("folders.mir").toString();
		assertEquals(0, start("browse", "MicrosoftSqlServerRepositoryIsDbImport", folders, "Browse Folder Filter", host, "User=ssis", "Password=s3cret", "Packages=*"));
		start("print", folders);
		assertTrue(printed.toString().contains("  Folder \"Finance\"\n  Folder \"Sales\"\n"), printed.toString());

		String packages = tmp.resolve("packages.mir").toString();
		assertEquals(0, start("browse", "MicrosoftSqlServerRepositoryIsDbImport", packages, "Packages", host, "User=ssis", "Password=s3cret", "Packages=*"));
		start("print", packages);
		assertTrue(printed.toString().contains("    Folder \"Orders\"\n      StoreContent \"LoadOrders.dtsx\""), printed.toString());
		assertEquals(0, start("browse", "MicrosoftSqlServerRepositoryIsDbImport", packages, "Packages", host, "User=ssis", "Password=s3cret", "Packages=*",
				"Browse Folder Filter=Finance"));
		start("print", packages);
		assertTrue(printed.toString().contains("Folder \"Ledger\"") && !printed.toString().contains("Sales"), printed.toString());

		assertEquals(1, start("test", "MicrosoftSqlServerRepositoryIsDbImport", host, "User=ssis", "Password=wrong", "Packages=*"));
		assertTrue(messages.toString().contains("Failed to connect to the SSIS catalog: Wrong user name or password"), messages.toString());
	}

	@Test
	void packageImportReadsADtsxFileAndRefusesOtherXml() throws Exception {
		File folder = Files.createDirectories(tmp.resolve("dtsx")).toFile();
		assertEquals(0, start("import", "MicrosoftSqlServerIs", folder.getPath(), "File=src/test/resources/ssis/catalog/Sales/Orders/LoadOrders.dtsx"), messages.toString());
		start("print", new File(folder, "multimodel.mir").getPath());
		assertTrue(printed.toString().contains("DiDesignContent \"LoadOrders\"") && printed.toString().contains("-> FactOrders.OrderId"), printed.toString());

		assertEquals(1, start("import", "MicrosoftSqlServerIs", folder.getPath(), "File=src/test/resources/ssis/catalog/Sales/Customers/Project.params"));
		assertTrue(messages.toString().contains("is not Microsoft SSIS XML"), messages.toString());
	}
}
