/*
 * Drives the Greenplum, Netezza, Redshift and Oracle import bridges end to end through
 * MIRModelBridges.run, matching text in the printed model tree. Each test first builds a database:
 * database makes a PostgreSQL database with SHOP, an optional catalog script and extra statements,
 * and returns a mutable option list; redshift and oracle adapt or replace that list. The shared
 * checks take a bridge name and such a list. They read results through start, which clears the
 * printed and messages buffers on every call, so each check must read a buffer before its next
 * start.
 */
package MITI.bridges.jdbc4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import stubs.redshift.RedshiftGateway;

/**
 * The jobs of the JDBC dialect bridges (Greenplum, Redshift, Netezza, Oracle) run through the start
 * as a user runs them, each on a database of its own in the PostgreSQL server that test.sh starts
 * (MIMB_PG_URL, MIMB_PG_USER, MIMB_PG_PASSWORD).
 */
class DialectJobsTest {

	/**
	 * Null when the variable is unset; database then skips the test through assumeTrue instead of
	 * failing it.
	 */
	private static final String PG_URL = System.getenv("MIMB_PG_URL");
	private static final String USER = System.getenv("MIMB_PG_USER");
	private static final String PASSWORD = System.getenv("MIMB_PG_PASSWORD");

	/** Two schemas: tables with keys, a child table that inherits one, a view that reads two tables, a sequence, a function. */
	private static final String[] SHOP = { "DROP SCHEMA IF EXISTS sales CASCADE", "DROP SCHEMA IF EXISTS hr CASCADE", "CREATE SCHEMA sales",
			"CREATE SCHEMA hr", "CREATE TABLE sales.customers (id INT PRIMARY KEY, name VARCHAR(40) NOT NULL, region VARCHAR(10))",
			"CREATE TABLE sales.orders (id INT PRIMARY KEY, cust_id INT NOT NULL, amount DECIMAL(10,2), "
					+ "CONSTRAINT orders_cust_fk FOREIGN KEY (cust_id) REFERENCES sales.customers(id))",
			"CREATE TABLE sales.orders_2024 () INHERITS (sales.orders)", "CREATE SEQUENCE sales.order_ids",
			"CREATE VIEW sales.big_orders AS SELECT o.id, c.name, o.amount FROM sales.orders o JOIN sales.customers c ON o.cust_id = c.id WHERE o.amount > 100",
			"CREATE FUNCTION sales.order_total(p_cust INT) RETURNS NUMERIC LANGUAGE sql AS 'SELECT sum(amount) FROM sales.orders WHERE cust_id = p_cust'",
			"CREATE TABLE hr.employees (id INT PRIMARY KEY, name VARCHAR(40))" };

	/**
	 * JUnit injects a new temporary directory for each test, so the .mir files, project folder and
	 * backup of one test never meet another's.
	 */
	@TempDir
	Path tmp;

	/**
	 * Collects what the command writes to the stream handed to run, such as the model tree of
	 * print; messages below collects System.err during the command.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream messages = new ByteArrayOutputStream();

	/** Runs a command line of the start; its messages go to {@link #messages}. */
	private int start(String... args) {
		// Both buffers are cleared here, so the output of the previous command is gone as soon as
		// the next one starts.
		printed.reset();
		messages.reset();
		// System.err is swapped only for the call and restored in finally even when run throws, so
		// later tests and JUnit write to the real stream again.
		PrintStream err = System.err;
		System.setErr(new PrintStream(messages, true, StandardCharsets.UTF_8));
		try {
			// Returns the command's exit code; every caller treats 0 as success and anything else
			// as failure.
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	/**
	 * Opens one connection per call and runs the statements in order; the first failing statement
	 * throws and the rest are not run.
	 */
	private static void run(String url, String... statements) throws Exception {
		try (Connection connection = DriverManager.getConnection(url, USER, PASSWORD); Statement statement = connection.createStatement()) {
			for (String sql : statements)
				statement.execute(sql);
		}
	}

	/**
	 * Makes the database (dropped first where it is) with the shop, the stand-in's script of the
	 * dialect's system views (a resource of stubs/, or null) and the statements given.
	 *
	 * @return Host, Port, Database, User and Password options to reach it
	 */
	private static List<String> database(String name, String script, String... statements) throws Exception {
		// Without a server URL the test is skipped before anything is dropped or created.
		assumeTrue(PG_URL != null, "MIMB_PG_URL names no PostgreSQL test database (test.sh starts one)");
		// Dropping first lets a rerun, or another test using the same name, start from an empty
		// database.
		dropDatabase(name);
		run(PG_URL, "CREATE DATABASE " + name);
		String databaseUrl = PG_URL.replaceFirst("/[^/]*$", "/" + name);
		// SHOP begins by dropping its schemas, so it runs the same on this new database as on a
		// used one.
		run(databaseUrl, SHOP);
		// The whole resource is read as UTF-8 and passed as one string to a single execute.
		if (script != null)
			run(databaseUrl, new String(DialectJobsTest.class.getResourceAsStream(script).readAllBytes(), StandardCharsets.UTF_8));
		// The extra statements run last, so they can rely on the sales schema and on what the
		// catalog script created.
		run(databaseUrl, statements);
		// Reads host and port from the server URL, e.g. //localhost:5432/ gives localhost and
		// 5432; the assertion fails the test when the URL has no explicit port.
		Matcher url = Pattern.compile("//([^:/]+):(\\d+)/").matcher(PG_URL);
		assertTrue(url.find());
		// The order is fixed because callers replace entries by index: redshift rewrites 1 and 2,
		// aWrongPasswordFailsTheTest rewrites 4, so the list must stay mutable.
		return new ArrayList<>(List.of("Host=" + url.group(1), "Port=" + url.group(2), "Database=" + name, "User=" + USER, "Password=" + PASSWORD));
	}

	/**
	 * Wraps the checked exception so the call fits in a Runnable, which is how the restore tests
	 * take the database away.
	 */
	private static void dropDatabase(String name) {
		try {
			// WITH (FORCE) ends other sessions on the database, so the drop does not fail while a
			// connection from an earlier command is still open.
			run(PG_URL, "DROP DATABASE IF EXISTS " + name + " WITH (FORCE)");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Builds command, bridge, file (left out when null, as the test command takes none), the
	 * options, then the extra arguments; e.g. ("test", "JdbcGreenplumImport", null, [Host=h, ...])
	 * gives test JdbcGreenplumImport Host=h ....
	 */
	private static String[] command(String command, String bridge, String file, List<String> options, String... more) {
		List<String> args = new ArrayList<>(List.of(command, bridge));
		if (file != null)
			args.add(file);
		args.addAll(options);
		args.addAll(List.of(more));
		return args.toArray(new String[0]);
	}

	/** Imports sales and hr into one model, prints it and checks what every dialect's import shows. */
	private String importsTheShop(String bridge, List<String> connection, String systemType, String... more) throws Exception {
		String file = tmp.resolve("shop.mir").toString();
		// Copied so the schema filter and extra options are not added to the caller's list; the
		// Redshift and Oracle tests pass their own Schema option in more, which lands after
		// Schema=sales;hr.
		List<String> options = new ArrayList<>(connection);
		options.add("Schema=sales;hr");
		options.addAll(List.of(more));
		// The failure message is the captured stderr, so a failed import shows the bridge's own
		// messages.
		assertEquals(0, start(command("import", bridge, file, options)), messages.toString(StandardCharsets.UTF_8));
		// Loads the written file and checks the system type the bridge stored, e.g. POSTGRESQL for
		// Greenplum.
		assertEquals(systemType, ((MIRStoreModel) MIRMIXImport.load(new File(file))).getSystemType());
		assertEquals(0, start("print", file));
		String tree = printed.toString(StandardCharsets.UTF_8);
		// Compared ignoring case because the Oracle shop has upper-case names such as CUSTOMERS;
		// the FeatureMap line checks that the view's name column traces back to customers.name.
		for (String line : new String[] { "DesignPackage \"hr\"", "Class \"customers\"", "SQLViewEntity \"big_orders\"",
				"StoredProcedure \"order_total\"", "FeatureMap \"name\" customers.name -> big_orders.name" })
			assertTrue(tree.toLowerCase().contains(line.toLowerCase()), line + " in\n" + tree);
		// The tree is handed back for the checks each dialect adds.
		return tree;
	}

	/** Imports each schema the filter keeps into a model of its own; the unknown one is named in an error. */
	private void multiModelImportKeepsTheFilteredSchemas(String bridge, List<String> connection, String hr) {
		// The import target here is a folder, not a .mir file; the result is then read from
		// multimodel.mir inside it.
		File project = tmp.resolve("project").toFile();
		project.mkdirs();
		// The unknown schema only produces a warning: the exit code must still be 0.
		assertEquals(0, start(command("import", bridge, project.getPath(), connection, "Schema=" + hr + ";nosuch")));
		assertTrue(messages.toString(StandardCharsets.UTF_8).contains("The schema 'nosuch' named in the schema filter does not exist"));
		assertEquals(0, start("print", project.getPath() + "/multimodel.mir"));
		String tree = printed.toString(StandardCharsets.UTF_8).toLowerCase();
		// Lower-cased so Oracle's HR also matches; the indentation checks that hr is a
		// StoreContent holding a StoreModel and design package of the same name.
		assertTrue(tree.contains("storecontent \"hr\"\n    storemodel \"hr\"\n      designpackage \"hr\"\n        class \"employees\""), tree);
		// sales exists in the database but is outside the filter, so the word must not appear
		// anywhere in the tree.
		assertFalse(tree.contains("sales"), tree);
	}

	/** The test of the connection: passes, then fails with a wrong password in the bridge's own message. */
	private void aWrongPasswordFailsTheTest(String bridge, List<String> connection) {
		assertEquals(0, start(command("test", bridge, null, connection)));
		// Index 4 is the Password entry of the list from database or oracle; the list is changed
		// in place, so the caller's list holds the wrong password afterwards.
		connection.set(4, "Password=wrong");
		assertNotEquals(0, start(command("test", bridge, null, connection)));
		assertTrue(messages.toString(StandardCharsets.UTF_8).contains("Cannot connect to the database: "), messages.toString(StandardCharsets.UTF_8));
	}

	/** Imports with a backup, drops the database, and restores the backup: the same model. */
	private void restoresTheBackupWithTheDatabaseGone(String bridge, List<String> connection, Runnable stop) throws Exception {
		String backup = tmp.resolve("backup").toString();
		String imported = tmp.resolve("imported.mir").toString(), restored = tmp.resolve("restored.mir").toString();
		// The first import also writes a backup into the folder passed after -backup.
		assertEquals(0, start(command("import", bridge, imported, connection, "Miscellaneous=-backup " + backup)));
		// stop takes the source away (a dropped database or a shut-down H2), so the second import
		// can only succeed from the backup.
		stop.run();
		assertEquals(0, start(command("import", bridge, restored, connection, "Miscellaneous=-restore " + backup)), messages.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", imported));
		// MetadataOrigin lines are removed from both prints so that only the model content is
		// compared.
		String expected = printed.toString(StandardCharsets.UTF_8).replaceAll("MetadataOrigin .*", "");
		assertEquals(0, start("print", restored));
		assertEquals(expected, printed.toString(StandardCharsets.UTF_8).replaceAll("MetadataOrigin .*", ""));
		// Guards against two equal but incomplete trees: the view lineage must be present in what
		// was compared.
		assertTrue(expected.toLowerCase().contains("featuremap \"name\" customers.name -> big_orders.name"), expected);
	}

	@Test
	void greenplumImportsTheShopWithoutItsChildTables() throws Exception {
		// Greenplum stores POSTGRESQL as its system type; keys are asked for so the foreign key
		// shows up.
		String tree = importsTheShop("JdbcGreenplumImport", database("gp_shop", null), "POSTGRESQL", "Import keys=true");
		assertTrue(tree.contains("ForeignKey \"orders_cust_fk\""), tree);
		assertTrue(tree.contains("Attribute \"amount\" : numeric(10,2)"), tree);
		// SHOP makes orders_2024 inherit sales.orders; this import must leave that child table
		// out.
		assertFalse(tree.contains("orders_2024"), tree);
	}

	@Test
	void greenplumMultiModelImport() throws Exception {
		multiModelImportKeepsTheFilteredSchemas("JdbcGreenplumImport", database("gp_shop", null), "hr");
	}

	@Test
	void greenplumTest() throws Exception {
		aWrongPasswordFailsTheTest("JdbcGreenplumImport", database("gp_shop", null));
	}

	/**
	 * Classpath script that database runs into nz_shop after SHOP, before the extra statements.
	 */
	private static final String NETEZZA = "/stubs/netezza/netezza-catalog.sql";
	/**
	 * A procedure made on PostgreSQL; the Netezza import must show it with an NZPLSQL header.
	 */
	private static final String CLOSE_ORDERS = "CREATE PROCEDURE sales.close_orders(p_before DATE) LANGUAGE plpgsql AS 'BEGIN DELETE FROM sales.orders WHERE id < 0; END'";

	@Test
	void netezzaImportsTheShopFromItsSystemViews() throws Exception {
		// The stored procedure details option is what puts the procedure's code and signature into
		// the tree.
		String tree = importsTheShop("JdbcNetezzaImport", database("nz_shop", NETEZZA, CLOSE_ORDERS), "NETEZZA", "Stored procedure details=Code, signature");
		// The model is named after the database in upper case and character columns appear as
		// CHARACTER VARYING(40).
		for (String line : new String[] { "StoreModel \"NZ_SHOP\"", "Attribute \"name\" : CHARACTER VARYING(40)", "ForeignKey \"orders_cust_fk\"",
				"StoredProcedure \"close_orders\" -- CREATE OR REPLACE PROCEDURE close_orders(DATE) RETURNS VOID LANGUAGE NZPLSQL" })
			assertTrue(tree.contains(line), line + " in\n" + tree);
	}

	@Test
	void netezzaMultiModelImport() throws Exception {
		multiModelImportKeepsTheFilteredSchemas("JdbcNetezzaImport", database("nz_shop", NETEZZA), "hr");
	}

	@Test
	void netezzaRestore() throws Exception {
		// The list is kept so the failing restore below can reuse the same connection options.
		List<String> connection = database("nz_shop", NETEZZA);
		restoresTheBackupWithTheDatabaseGone("JdbcNetezzaImport", connection, () -> dropDatabase("nz_shop"));
		// a folder without a backup ends in the bridge's message
		assertNotEquals(0, start(command("import", "JdbcNetezzaImport", tmp.resolve("none.mir").toString(), connection, "Miscellaneous=-restore " + tmp)));
		// tmp holds the backup only in its backup subfolder, so reading a backup from tmp itself
		// fails with this message.
		assertTrue(messages.toString(StandardCharsets.UTF_8).contains("Cannot read the backup"), messages.toString(StandardCharsets.UTF_8));
	}

	@Test
	void netezzaTest() throws Exception {
		aWrongPasswordFailsTheTest("JdbcNetezzaImport", database("nz_shop", NETEZZA));
	}

	private static final String REDSHIFT = "/stubs/redshift/redshift-catalog.sql";
	/**
	 * Static, so it is made once and shared by every Redshift test in the run.
	 */
	private static RedshiftGateway gateway;

	/** The shop with an external table and a late-binding view, reached through the Redshift gateway. */
	private static List<String> redshift() throws Exception {
		// Adds a spectrum schema with a foreign table, a view that its comment marks WITH NO
		// SCHEMA BINDING, and a second order_total overload with two arguments.
		List<String> connection = database("rs_shop", REDSHIFT, "CREATE SCHEMA spectrum",
				"CREATE FOREIGN TABLE spectrum.clicks (id INT, day DATE OPTIONS (part_key '1')) SERVER spectrum OPTIONS (location 's3://clicks/', "
						+ "input_format 'org.apache.hadoop.mapred.TextInputFormat', output_format 'org.apache.hadoop.hive.ql.io.HiveIgnoreKeyTextOutputFormat', "
						+ "serialization_lib 'org.apache.hadoop.hive.serde2.lazy.LazySimpleSerDe')",
				"CREATE VIEW sales.late_orders AS SELECT id, amount FROM sales.orders", "COMMENT ON VIEW sales.late_orders IS 'WITH NO SCHEMA BINDING'",
				"CREATE FUNCTION sales.order_total(p_cust INT, p_region VARCHAR) RETURNS NUMERIC LANGUAGE sql AS 'SELECT 0::numeric'");
		// Made on the first call only, with the PostgreSQL host and port read from the options;
		// later calls reuse its port.
		if (gateway == null)
			gateway = new RedshiftGateway(connection.get(0).substring("Host=".length()), Integer.parseInt(connection.get(1).substring("Port=".length())), 0);
		// The bridge connects to the gateway's port rather than to PostgreSQL's own.
		connection.set(1, "Port=" + gateway.getPort());
		// The database entry carries the suffix ?ssl=false after the name rs_shop.
		connection.set(2, "Database=rs_shop?ssl=false");
		return connection;
	}

	@Test
	void redshiftImportsExternalTablesAndLateBindingViews() throws Exception {
		// The spectrum schema is added to the filter so the external table clicks is imported.
		String tree = importsTheShop("JdbcRedShiftImport", redshift(), "REDSHIFT", "Schema=sales;hr;spectrum");
		for (String line : new String[] { "Attribute \"amount\" : numeric(10,2)", "ForeignKey \"orders_cust_fk\"",
				"FeatureMap \"amount\" orders.amount -> late_orders.amount", "Class \"clicks\"", "PropertyValue \"Location:\" = s3://clicks/",
				"Argument \"p_cust\"" })
			assertTrue(tree.contains(line), line + " in\n" + tree);
		// the overloads of order_total are told apart by their ids: each has its own arguments
		assertTrue(tree.contains("-- SELECT sum(amount) FROM sales.orders WHERE cust_id = p_cust\n      Argument \"order_total\"\n      Argument \"p_cust\"\n    "), tree);
		// Each overload is checked by the SQL body that precedes its arguments: SELECT 0::numeric
		// is followed by p_cust and p_region, the sum query by p_cust alone, so arguments of one
		// overload must not show under the other.
		assertTrue(tree.contains("-- SELECT 0::numeric\n      Argument \"order_total\"\n      Argument \"p_cust\"\n      Argument \"p_region\"\n"), tree);
	}

	@Test
	void redshiftMultiModelImport() throws Exception {
		multiModelImportKeepsTheFilteredSchemas("JdbcRedShiftImport", redshift(), "hr");
	}

	@Test
	void redshiftRestore() throws Exception {
		restoresTheBackupWithTheDatabaseGone("JdbcRedShiftImport", redshift(), () -> dropDatabase("rs_shop"));
	}

	@Test
	void redshiftTest() throws Exception {
		aWrongPasswordFailsTheTest("JdbcRedShiftImport", redshift());
	}

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the last connection closes, so
	 * what oracle writes is still there when the bridge connects.
	 */
	private static final String ORACLE_URL = "jdbc:h2oracle:mem:orcl;DB_CLOSE_DELAY=-1";

	/** The shop in H2's Oracle mode with Oracle's data dictionary, reached through the stand-in driver. */
	private static List<String> oracle() throws Exception {
		// DROP ALL OBJECTS clears what an earlier test left in the same named in-memory database
		// before the catalog script and the upper-case shop are loaded.
		try (Connection connection = DriverManager.getConnection(ORACLE_URL, "sa", "pw"); Statement statement = connection.createStatement()) {
			for (String sql : new String[] { "DROP ALL OBJECTS", "RUNSCRIPT FROM 'classpath:/stubs/oracle/oracle-catalog.sql'", "CREATE SCHEMA SALES",
					"CREATE SCHEMA HR", "CREATE TABLE SALES.CUSTOMERS (ID INT PRIMARY KEY, NAME VARCHAR2(40) NOT NULL, REGION VARCHAR2(10))",
					"CREATE TABLE SALES.ORDERS (ID INT PRIMARY KEY, CUST_ID INT NOT NULL, AMOUNT NUMBER(10,2), "
							+ "CONSTRAINT ORDERS_CUST_FK FOREIGN KEY (CUST_ID) REFERENCES SALES.CUSTOMERS(ID))",
					"CREATE VIEW SALES.BIG_ORDERS AS SELECT O.ID, C.NAME, O.AMOUNT FROM SALES.ORDERS O JOIN SALES.CUSTOMERS C ON O.CUST_ID = C.ID WHERE O.AMOUNT > 100",
					"CREATE ALIAS SALES.ORDER_TOTAL FOR 'java.lang.Math.max(int,int)'", "CREATE TABLE HR.EMPLOYEES (ID INT PRIMARY KEY, NAME VARCHAR2(40))" })
				statement.execute(sql);
		}
		// Host carries the whole JDBC URL; Password is kept at index 4 so
		// aWrongPasswordFailsTheTest can replace it.
		return new ArrayList<>(List.of("Host=" + ORACLE_URL, "Port=1521", "Service=orcl", "User=sa", "Password=pw"));
	}

	@Test
	void oracleImportsTheShopFromItsDataDictionary() throws Exception {
		// The filter is upper case to match the names in the H2 schemas.
		String tree = importsTheShop("JdbcOracleImport", oracle(), "ORACLE", "Schema=SALES;HR");
		for (String line : new String[] { "Attribute \"AMOUNT\" : NUMERIC(10,2)", "ForeignKey \"ORDERS_CUST_FK\"", "Argument \"P2\"" })
			assertTrue(tree.contains(line), line + " in\n" + tree);
	}

	@Test
	void oracleMultiModelImport() throws Exception {
		multiModelImportKeepsTheFilteredSchemas("JdbcOracleImport", oracle(), "HR");
	}

	@Test
	void oracleRestore() throws Exception {
		restoresTheBackupWithTheDatabaseGone("JdbcOracleImport", oracle(), () -> {
			try (Connection connection = DriverManager.getConnection(ORACLE_URL, "sa", "pw")) {
				// SHUTDOWN closes the in-memory database even with DB_CLOSE_DELAY=-1, so its
				// content is gone and the restore must use the backup.
				connection.createStatement().execute("SHUTDOWN");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void oracleTestAndBrowse() throws Exception {
		// That check leaves a wrong password in its list, so browse below calls oracle again for a
		// fresh list and a rebuilt database.
		aWrongPasswordFailsTheTest("JdbcOracleImport", oracle());
		String file = tmp.resolve("schemas.mir").toString();
		// Schema goes first as the option browse lists, followed by the connection options.
		assertEquals(0, start(command("browse", "JdbcOracleImport", file, List.of("Schema"), oracle().toArray(new String[0]))), messages.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", file));
		// The schemas come out in alphabetical order and include H2's PUBLIC, which the Oracle
		// shop did not create.
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("StoreContent \"HR\"\n  StoreContent \"PUBLIC\"\n  StoreContent \"SALES\""),
				printed.toString(StandardCharsets.UTF_8));
	}
}
