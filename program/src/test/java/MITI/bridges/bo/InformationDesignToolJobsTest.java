/*
 * Runs universe import, repository browse and import, and export jobs through MIRModelBridges.run
 * with command-line style arguments, then checks the text tree that the "print" command writes for
 * each resulting model. Every run goes through start, which empties the shared printed buffer
 * first, so any later read of printed sees only the most recent run. A test calls install before
 * its first job so that a client installation folder exists under the temporary directory, and
 * uninstall clears the system property after each test. Export tests import a universe or a
 * database model first, export it to a folder, then import the written file back and compare
 * schema lines.
 */
package MITI.bridges.bo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.bo.common.DatabaseMapping;
import MITI.bridges.bo.common.Version;
import MITI.bridges.mimb.MIRModelBridges;

/**
 * The jobs of parts 003 and 055 (BusinessObjects universes), run through the start as a user runs
 * them, on the universe shop.unx and a stand-in installation and CMS made in a temporary folder.
 */
class InformationDesignToolJobsTest {

	/**
	 * JUnit creates a fresh temporary directory for each test, so models, installation folders and
	 * export output never leak between tests.
	 */
	@TempDir
	Path tmp;

	/**
	 * One buffer is shared by every run of a test; start resets it, so its contents always belong
	 * to the last call.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private int start(String... args) {
		// Emptying the buffer here means a test that reads printed after a failed run sees only
		// that run's output.
		printed.reset();
		// The stream auto-flushes and is UTF-8, which matches the decoding used when the buffer is
		// read back; the return value is the run's exit code, 0 on success in every assertion
		// below.
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String print(String model) {
		// A print that fails stops the test here instead of returning a partial tree.
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** A client installation whose SL SDK jar gives the version. */
	private void install(String version) throws Exception {
		// The installation lives in a "bo" subfolder of the temporary directory, with "SL
		// SDK/java" and "connectionServer" folders under it.
		File home = tmp.resolve("bo").toFile();
		new File(home, "SL SDK/java").mkdirs();
		new File(home, "connectionServer").mkdirs();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.SPECIFICATION_VERSION, version);
		// The jar holds nothing but its manifest; it is closed at once, so the file is complete on
		// disk before any job reads the Specification-Version from it.
		new JarOutputStream(new FileOutputStream(new File(home, "SL SDK/java/sl_sdk.jar")), manifest).close();
		// The property names the installation folder for the jobs; since it is global to the JVM,
		// uninstall removes it after each test.
		System.setProperty("bo.home", home.getPath());
	}

	@AfterEach
	void uninstall() {
		// Clearing the property after every test keeps one test's installation version from
		// reaching the next.
		System.clearProperty("bo.home");
	}

	private File universe() throws Exception {
		// The universe is a test resource; converting the URL to a URI and then to a File requires
		// it to sit on disk rather than inside a jar.
		return new File(getClass().getResource("/bo/shop.unx").toURI());
	}

	/**
	 * Each model is a .mir file directly in the temporary directory, so tests can check that a
	 * refused job leaves no file behind.
	 */
	private String model(String name) {
		return tmp.resolve(name).toString();
	}

	@Test
	void importsAUniverseFileWithItsLineage() throws Exception {
		install("14.3.0");
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("shop.mir"), "File=" + universe()));
		String tree = print(model("shop.mir"));
		// Each expected line is a substring of the printed tree, so indentation and the order of
		// the lines are not checked; the failure message carries the whole tree.
		for (String line : new String[] { "FeatureMap \"Customer\" CUSTOMER.NAME -> Sales.Customer",
				"FeatureMap \"Revenue\" [ORDERS.AMOUNT, ORDERS.QUANTITY] -> Sales.Revenue",
				"FeatureMap \"Big orders\" ORDERS.AMOUNT -> Big orders.Big orders",
				"FeatureMap \"Good customers\" Sales.Revenue", "ClassifierMap \"BIG_ORDERS\" ORDERS -> BIG_ORDERS",
				"FeatureMap \"Condition\" [CUSTOMER.ID, ORDERS.CUSTOMER_ID]", "JoinGroup \"Sales\"", "Prompt \"Country\"",
				"FeatureMap \"Country\" Sales.Country -> Country.Country" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// The import must not add a "Discovered Tables" entry to the tree.
		assertFalse(tree.contains("Discovered Tables"), tree);
	}

	@Test
	void browsesAndImportsFromTheRepository() throws Exception {
		install("14.3.0");
		// The repository is a folder with a Sales subfolder holding a copy of the universe and a
		// users.properties file mapping the user to a password.
		File cms = tmp.resolve("cms").toFile();
		new File(cms, "Sales").mkdirs();
		Files.copy(universe().toPath(), cms.toPath().resolve("Sales/shop.unx"));
		Files.writeString(cms.toPath().resolve("users.properties"), "Administrator=admin\n");
		// Index 1 holds the password; the test overwrites it below to try a refused logon with the
		// same system and universe ID.
		String[] logon = { "System=" + cms, "Password=admin", "Universe ID=3" };

		// Browse takes an empty fourth argument before the logon options and writes the
		// repository's folder tree into cms.mir.
		assertEquals(0, start(concat(new String[] { "browse", "BoInformationDesignToolRepoImport", model("cms.mir"), "" }, logon)));
		// The multi-line literal checks nesting by indentation: Universes at the top, Sales inside
		// it, and the universe as content with its description after "--".
		assertTrue(print(model("cms.mir")).contains("Folder \"Universes\"\n    Folder \"Sales\"\n      StoreContent \"shop\" -- Customers and their orders"));

		assertEquals(0, start(concat(new String[] { "import", "BoInformationDesignToolRepoImport", model("repo.mir") }, logon)));
		assertTrue(print(model("repo.mir")).contains("FeatureMap \"Revenue\" [ORDERS.AMOUNT, ORDERS.QUANTITY] -> Sales.Revenue"));

		logon[1] = "Password=wrong";
		// A wrong password gives a non-zero exit code, and the next line checks that no model file
		// is written.
		assertNotEquals(0, start(concat(new String[] { "import", "BoInformationDesignToolRepoImport", model("refused.mir") }, logon)));
		assertFalse(new File(model("refused.mir")).exists());
	}

	/** The tables, columns, keys and joins of a printed model. */
	private static String schema(String tree) {
		// Keeps only the lines that describe the physical schema, so two prints can be compared
		// without their business layer.
		StringBuilder schema = new StringBuilder();
		for (String line : tree.split("\n")) {
			// A line matches when, after optional indentation, it starts with one of the keywords
			// and a space; FeatureMap lines are kept only for "Condition", which carries join
			// conditions.
			if (line.matches("\\s*(Class|Attribute|CandidateKey|Join|FeatureMap \"Condition\") .*")) {
				// Trimming drops the indentation, so a line such as '    Join "CUSTOMER_ORDERS"'
				// becomes 'Join "CUSTOMER_ORDERS"' whatever its depth in the tree.
				schema.append(line.trim()).append('\n');
			}
		}
		return schema.toString();
	}

	@Test
	void exportsAUniverseThatImportsBackWithTheSameTablesColumnsAndJoins() throws Exception {
		install("14.3.0");
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("shop.mir"), "File=" + universe()));
		// The connection file sits next to shop.unx in the test resources.
		String connection = new File(universe().getParentFile(), "shop.cnx").getPath();
		File out = tmp.resolve("out").toFile();
		// Export takes the output folder and the connection file; the written universe is named
		// after the source file with ".blx" appended, as the next import shows.
		assertEquals(0, start("export", "BoInformationDesignToolExport", model("shop.mir"), "Directory=" + out, "Connection file=" + connection));
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("back.mir"), "File=" + new File(out, "shop.unx.blx")));
		String before = schema(print(model("shop.mir")));
		// Checking a join and a column first keeps the equality below from passing when both
		// schema texts are empty.
		assertTrue(before.contains("Join \"CUSTOMER_ORDERS\"") && before.contains("Attribute \"QUANTITY\""), before);
		assertEquals(before, schema(print(model("back.mir"))));
	}

	@Test
	void exportsADatabaseModelWhoseForeignKeyBecomesAJoin() throws Exception {
		install("14.3.0");
		// The H2 database is a file under the temporary directory; the exported files take the
		// upper-cased name of that file, SHOPDB.
		String url = "jdbc:h2:" + tmp.resolve("shopdb");
		// Try-with-resources closes the statement and the connection once the tables exist, before
		// the import job opens the database itself.
		try (java.sql.Connection db = java.sql.DriverManager.getConnection(url, "sa", ""); java.sql.Statement sql = db.createStatement()) {
			sql.execute("CREATE SCHEMA SALES");
			sql.execute("CREATE TABLE SALES.CUSTOMER (ID INT PRIMARY KEY, NAME VARCHAR(50))");
			// The REFERENCES clause gives ORDERS a foreign key to CUSTOMER, which the import reads
			// because of "Import keys=true".
			sql.execute("CREATE TABLE SALES.ORDERS (ID INT PRIMARY KEY, CUSTOMER_ID INT REFERENCES SALES.CUSTOMER(ID), AMOUNT DECIMAL(10,2))");
		}
		assertEquals(0, start("import", "JdbcImport", model("db.mir"), "Driver class=org.h2.Driver", "URL=" + url, "User=sa", "Schema=SALES", "Import keys=true"));
		String connection = new File(universe().getParentFile(), "shop.cnx").getPath();
		File out = tmp.resolve("out").toFile();
		assertEquals(0, start("export", "BoInformationDesignToolExport", model("db.mir"), "Directory=" + out, "Connection file=" + connection,
				"Data model Outer Joins=true"));
		// With the outer-joins option on, the join written for the foreign key is marked as a
		// right outer join in the data foundation file.
		assertTrue(Files.readString(out.toPath().resolve("SHOPDB.dfx")).contains("outerType=\"OUTER_RIGHT\""));
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("back.mir"), "File=" + new File(out, "SHOPDB.blx")));
		// The whole schema text is compared, so the table order, the column order and the single
		// join condition must all match exactly.
		assertEquals("Class \"CUSTOMER\"\nCandidateKey \"\"\nAttribute \"ID\" : NUMERIC (SQL_NUMERIC)\nAttribute \"NAME\" : STRING (SQL_VARCHAR)\n"
				+ "Class \"ORDERS\"\nCandidateKey \"\"\nAttribute \"ID\" : NUMERIC (SQL_NUMERIC)\nAttribute \"CUSTOMER_ID\" : NUMERIC (SQL_NUMERIC)\n"
				+ "Attribute \"AMOUNT\" : NUMERIC (SQL_NUMERIC)\nJoin \"CUSTOMER_ORDERS\"\n"
				+ "FeatureMap \"Condition\" [CUSTOMER.ID, ORDERS.CUSTOMER_ID] -> CUSTOMER_ORDERS.Condition = CUSTOMER.ID = ORDERS.CUSTOMER_ID\n",
				schema(print(model("back.mir"))));
		// ORDERS is on the many side of the foreign key's join, so detected as a fact: its amount is a measure
		assertTrue(print(model("back.mir")).contains("Measure \"AMOUNT\""), printed.toString(StandardCharsets.UTF_8));
	}

	@Test
	void exportsTheTablesOfTheDatabaseSchemasOfADdlModelWithTheirOwners() throws Exception {
		install("14.3.0");
		// A DDL script from the resources is imported with a script language and a Miscellaneous
		// option that points at a params.txt next to the script.
		File script = new File(getClass().getResource("/ddlscript/shop_pg.sql").toURI());
		assertEquals(0, start("import", "MIRDdlScriptImportInterface", model("pg.mir"), "File=" + script, "Script language=PostgreSQL",
				"Miscellaneous=-s=" + new File(script.getParentFile(), "params.txt")));
		String connection = new File(universe().getParentFile(), "shop.cnx").getPath();
		File out = tmp.resolve("out").toFile();
		assertEquals(0, start("export", "BoInformationDesignToolExport", model("pg.mir"), "Directory=" + out, "Connection file=" + connection));
		// The table is written with its schema as owner, here crm for customers.
		assertTrue(Files.readString(out.toPath().resolve("shop_pg.sql.dfx")).contains("name=\"customers\" owner=\"crm\""));
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("back.mir"), "File=" + new File(out, "shop_pg.sql.blx")));
		String tree = print(model("back.mir"));
		// the objects' selects name owner.table, which the import finds
		assertTrue(tree.contains("FeatureMap \"name\" customers.name -> customers.name = crm.customers.name"), tree);
		String schema = schema(tree);
		// The expected join condition names each table with its owner, crm.customers and
		// sales.orders.
		for (String line : new String[] { "Class \"customers\"", "Class \"orders\"", "Class \"order_totals\"", "Class \"big_orders\"", "Attribute \"cust_id\"",
				"Join \"customers_orders\"", "[customers.id, orders.cust_id] -> _1.Condition = crm.customers.id = sales.orders.cust_id" }) {
			assertTrue(schema.contains(line), line + " in\n" + schema);
		}
	}

	@Test
	void onlyGivenFactTablesGetMeasuresAndAConnectionFileMustHoldAConnection() throws Exception {
		install("14.3.0");
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("shop.mir"), "File=" + universe()));
		String connection = new File(universe().getParentFile(), "shop.cnx").getPath();
		File out = tmp.resolve("out").toFile();
		// Choosing the manual detection mode with customer as the only fact table stops ORDERS
		// from being treated as a fact.
		assertEquals(0, start("export", "BoInformationDesignToolExport", model("shop.mir"), "Directory=" + out, "Connection file=" + connection,
				"Dimensional modeling detection=Manually specified additional Facts and Dimensions", "Dimensional modeling detection Fact tables=customer"));
		assertEquals(0, start("import", "BoInformationDesignToolUnxImport", model("back.mir"), "File=" + new File(out, "shop.unx.blx")));
		String tree = print(model("back.mir"));
		// ORDERS, a fact when detected, is none here; the numeric column of CUSTOMER is its key
		assertTrue(tree.contains("DimensionAttribute \"AMOUNT\"") && !tree.contains("Measure \""), tree);
		// Passing the universe file where a connection file is expected makes the export fail.
		assertNotEquals(0, start("export", "BoInformationDesignToolExport", model("shop.mir"), "Directory=" + out, "Connection file=" + universe()));
	}

	private static String[] concat(String[] a, String[] b) {
		// copyOf pads the copy with nulls up to the combined length, and arraycopy then fills that
		// tail; for arrays of 4 and 3 strings the result has 7, a's first.
		String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	@Test
	void refusesAnInstallationOfAnotherVersion() throws Exception {
		// Only the manifest version differs from the other tests; the import is refused and leaves
		// no model file.
		install("14.0.5");
		assertNotEquals(0, start("import", "BoInformationDesignToolUnxImport", model("old.mir"), "File=" + universe()));
		assertFalse(new File(model("old.mir")).exists());
	}

	@Test
	void versionsCompareNumberByNumber() {
		// Versions are compared part by part as numbers, so "14.2.10" counts as later than the
		// constant it is compared with, where a text comparison of "10" with a single digit would
		// not.
		assertTrue(new Version("14.2.10").compareTo(Version.V1423) > 0);
		assertTrue(new Version("14.1.6.1702").compareTo(Version.V1416) > 0);
		// An empty version string sorts below the constant it is compared with.
		assertTrue(new Version("").compareTo(Version.V1412) < 0);
		// A version written with two parts can compare equal to a constant.
		assertEquals(0, new Version("14.3").compareTo(Version.V1430));
	}

	@Test
	void databaseNamesAndNetworkLayersMapToDataStores() {
		// Lookups match a database name as written with a version, returning its data store type
		// and major version, for example 12 for "Oracle 12c".
		assertEquals("POSTGRESQL", DatabaseMapping.findDatabaseMapping("PostgreSQL 9").getDataStoreType());
		assertEquals(12, DatabaseMapping.findDatabaseMapping("Oracle 12c").getMajorVersion());
		assertEquals("MICROSOFT SQL SERVER", DatabaseMapping.findDatabaseMapping("MS SQL Server 2012").getDataStoreType());
		// A name with no mapping gives null, both for database names and for network layers.
		assertNull(DatabaseMapping.findDatabaseMapping("Generic ODBC datasource"));
		assertEquals("ORACLE", DatabaseMapping.findNetworkLayer("Oracle OCI").getDataStoreType());
		assertNull(DatabaseMapping.findNetworkLayer("JDBC"));
	}
}
