/*
 * Runs the generic JdbcImport bridge through MIRModelBridges.run against an in-memory H2 database
 * and, when configured, the PostgreSQL server, checking the printed tree and the loaded model
 * objects. h2 and postgres each build SHOP plus an order_total function and return the connection
 * options as an array; command prefixes the command and bridge name; start captures output in
 * printed and messages, clearing both before each call. importsTheSchemas is the shared check both
 * databases pass; the other tests cover argument positions, the table.types option, multi-model
 * import, the connection test and browse.
 */
package MITI.bridges.jdbc4;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.mix.MIRMIXImport;

/**
 * The jobs of the generic JDBC import (parts 008 and 066) run through the start as a user runs them:
 * on PostgreSQL (the server test.sh starts; MIMB_PG_URL, MIMB_PG_USER, MIMB_PG_PASSWORD) and on H2
 * in this process.
 */
class JdbcJobsTest {

	/**
	 * Null when the variable is unset; postgres then skips the test through assumeTrue.
	 */
	private static final String PG_URL = System.getenv("MIMB_PG_URL");

	/** Two schemas: tables with comments, keys, an index, a view that reads two tables, a function. */
	private static final String[] SHOP = {
			"CREATE SCHEMA sales", "CREATE SCHEMA hr",
			"CREATE TABLE sales.customers (id INT PRIMARY KEY, name VARCHAR(40) NOT NULL, region VARCHAR(10))",
			"COMMENT ON TABLE sales.customers IS 'People who buy'", "COMMENT ON COLUMN sales.customers.name IS 'Full name'",
			"CREATE TABLE sales.orders (id INT PRIMARY KEY, cust_id INT NOT NULL, amount DECIMAL(10,2), "
					+ "CONSTRAINT orders_cust_fk FOREIGN KEY (cust_id) REFERENCES sales.customers(id))",
			"CREATE INDEX orders_amount_ix ON sales.orders(amount)",
			"CREATE VIEW sales.big_orders AS SELECT o.id, c.name, o.amount FROM sales.orders o JOIN sales.customers c ON o.cust_id = c.id WHERE o.amount > 100",
			"CREATE TABLE hr.employees (id INT PRIMARY KEY, name VARCHAR(40))" };

	/**
	 * JUnit gives each test a new temporary directory for its model files and project folder.
	 */
	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream messages = new ByteArrayOutputStream();

	/** Runs a command line of the start; its messages go to {@link #messages}. */
	private int start(String... args) {
		// Both buffers are cleared, so a buffer only ever holds the output of the latest command.
		printed.reset();
		messages.reset();
		// System.err is restored in finally even when run throws.
		PrintStream err = System.err;
		System.setErr(new PrintStream(messages, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	/**
	 * User and password are parameters because the H2 and PostgreSQL databases use different ones;
	 * statements run in order and the first failure stops the rest.
	 */
	private static void run(String url, String user, String password, String... statements) throws Exception {
		try (Connection connection = DriverManager.getConnection(url, user, password); Statement statement = connection.createStatement()) {
			for (String sql : statements)
				statement.execute(sql);
		}
	}

	private static String[] h2() throws Exception {
		// System.nanoTime gives each call its own in-memory database, so no drop is needed;
		// DB_CLOSE_DELAY=-1 keeps it after this connection closes, and DATABASE_TO_LOWER=TRUE
		// stores unquoted names in lower case, as PostgreSQL does, so one set of expected names
		// fits both.
		String url = "jdbc:h2:mem:shop" + System.nanoTime() + ";DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";
		run(url, "sa", "secret", SHOP);
		// The alias maps to Math.max(int,int), giving sales.order_total two arguments without a
		// SQL function body.
		run(url, "sa", "secret", "CREATE ALIAS sales.order_total FOR 'java.lang.Math.max(int,int)'");
		// Password sits at index 3 of the array, which the password test overwrites.
		return new String[] { "Driver class=org.h2.Driver", "URL=" + url, "User=sa", "Password=secret" };
	}

	private static String[] postgres() throws Exception {
		assumeTrue(PG_URL != null, "MIMB_PG_URL names no PostgreSQL test database (test.sh starts one)");
		String user = System.getenv("MIMB_PG_USER"), password = System.getenv("MIMB_PG_PASSWORD");
		// All PostgreSQL tests share the one database at PG_URL, so the schemas are dropped with
		// CASCADE before SHOP, which has no drops of its own.
		run(PG_URL, user, password, "DROP SCHEMA IF EXISTS sales CASCADE", "DROP SCHEMA IF EXISTS hr CASCADE");
		run(PG_URL, user, password, SHOP);
		// The second argument p_min is what importsAPostgreSqlDatabase looks for in the tree.
		run(PG_URL, user, password, "CREATE FUNCTION sales.order_total(p_cust INT, p_min NUMERIC) RETURNS NUMERIC LANGUAGE sql "
				+ "AS 'SELECT sum(amount) FROM sales.orders WHERE cust_id = p_cust AND amount >= p_min'");
		return new String[] { "Driver class=org.postgresql.Driver", "URL=" + PG_URL, "User=" + user, "Password=" + password };
	}

	/**
	 * The bridge is always JdbcImport; a null file is left out, as the test command takes none.
	 */
	private String[] command(String command, String file, String[] connection, String... options) {
		List<String> args = new ArrayList<>(List.of(command, "JdbcImport"));
		if (file != null)
			args.add(file);
		args.addAll(List.of(connection));
		args.addAll(List.of(options));
		return args.toArray(new String[0]);
	}

	/** Imports sales and hr, prints the model, and checks what the job names. */
	private void importsTheSchemas(String[] connection) throws Exception {
		String file = tmp.resolve("shop.mir").toString();
		// The view query has one placeholder in its IN list for the schema names; keys and indexes
		// are asked for so the key and index lines appear.
		assertEquals(0, start(command("import", file, connection, "Schema=sales;hr", "Import keys=true", "Import indexes=true",
				"View definition SQL=SELECT table_schema, table_name, view_definition FROM information_schema.views WHERE table_schema IN (?)")),
				messages.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", file));
		String tree = printed.toString(StandardCharsets.UTF_8);
		// Comments on tables and columns print in parentheses after the name, e.g. Class
		// "customers" (People who buy).
		for (String line : new String[] { "DesignPackage \"hr\"", "Class \"customers\" (People who buy)", "Attribute \"name\" : ", "(Full name)",
				"CandidateKey", "ForeignKey \"orders_cust_fk\"", "Index \"orders_amount_ix\"", "SQLViewEntity \"big_orders\"",
				"StoredProcedure \"order_total\"", "FeatureMap \"name\" customers.name -> big_orders.name" })
			assertTrue(tree.contains(line), line + " in\n" + tree);
		// Beyond the text, the loaded objects are checked: the foreign key's column is cust_id and
		// points at customers' candidate key, the primary key is id, and the view's amount maps
		// back to a feature of orders.
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(new File(file));
		MIRDesignPackage sales = model.getDesignPackage("sales");
		MIRClass orders = (MIRClass) sales.getNamespaceElement("orders");
		MIRForeignKey foreignKey = (MIRForeignKey) orders.getKey("orders_cust_fk");
		assertEquals("cust_id", foreignKey.getAttributeIterator().next().getName());
		assertEquals("customers", foreignKey.getCandidateKey().getPrimaryOfClass().getName());
		MIRKey primary = orders.getPrimaryCandidateKey();
		assertEquals("id", primary.getAttributeIterator().next().getName());
		MIRSQLViewEntity view = (MIRSQLViewEntity) sales.getNamespaceElement("big_orders");
		MIRFeatureMap amount = view.getFeature("amount").getDestinationOfFeatureMap();
		assertEquals("orders", amount.getSourceFeatureIterator().next().getClassifier().getName());
	}

	@Test
	void importsAPostgreSqlDatabase() throws Exception {
		importsTheSchemas(postgres());
		// printed still holds the tree from importsTheSchemas, as no command ran since.
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Argument \"p_min\""));
	}

	@Test
	void aReturnValueLeavesTheArgumentPositionsToTheDriver() throws Exception {
		String file = tmp.resolve("shop.mir").toString();
		assertEquals(0, start(command("import", file, postgres(), "Schema=sales")));
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(new File(file));
		MIRStoredProcedure total = (MIRStoredProcedure) model.getDesignPackage("sales").getNamespaceElement("order_total");
		List<String> positions = new ArrayList<>();
		for (MIRArgument argument : total.getArguments())
			positions.add(argument.getName() + " " + argument.getPosition());
		// The return value takes position 0 and the arguments keep their positions 1 and 2 from
		// the driver.
		assertEquals(List.of("returnValue 0", "p_cust 1", "p_min 2"), positions);
	}

	@Test
	void importsAnH2Database() throws Exception {
		importsTheSchemas(h2());
	}

	@Test
	void customTableTypesStayWithTheirImport() throws Exception {
		String[] connection = h2();
		String file = tmp.resolve("views.mir").toString();
		// -table.types VIEW limits this import to views, so the table customers must be absent.
		assertEquals(0, start(command("import", file, connection, "Schema=sales", "Miscellaneous=-table.types VIEW")));
		assertEquals(0, start("print", file));
		assertTrue(!printed.toString(StandardCharsets.UTF_8).contains("Class \"customers\""), printed.toString(StandardCharsets.UTF_8));
		// The full import that follows on the same database must still find the tables, so the
		// option does not stay set for later imports.
		importsTheSchemas(connection);
	}

	@Test
	void multiModelImportMakesAModelASchemaAndWarnsAboutAnUnknownSchema() throws Exception {
		File project = tmp.resolve("project").toFile();
		project.mkdirs();
		// The unknown schema nosuch only warns; the exit code stays 0.
		assertEquals(0, start(command("import", project.getPath(), h2(), "Schema=hr;sales;nosuch")));
		assertTrue(messages.toString(StandardCharsets.UTF_8).contains("The schema 'nosuch' named in the schema filter does not exist"));
		assertEquals(0, start("print", project.getPath() + "/multimodel.mir"));
		String tree = printed.toString(StandardCharsets.UTF_8);
		assertTrue(tree.contains("StoreContent \"hr\"\n    StoreModel \"hr\"\n      DesignPackage \"hr\"\n        Class \"employees\""), tree);
		assertTrue(tree.contains("StoreContent \"sales\""), tree);
		// public and information_schema exist in H2 but are not named in the filter, so neither
		// may appear.
		assertTrue(!tree.contains("public") && !tree.contains("information_schema"), tree);
	}

	@Test
	void aWrongPasswordFailsTheTestAndBrowseListsTheSchemas() throws Exception {
		String[] connection = postgres();
		assertEquals(0, start(command("test", null, connection)));
		// Overwrites the Password entry at index 3.
		connection[3] = "Password=wrong";
		assertNotEquals(0, start(command("test", null, connection)));
		assertTrue(messages.toString(StandardCharsets.UTF_8).contains("Cannot connect to the database: "), messages.toString(StandardCharsets.UTF_8));
		String file = tmp.resolve("schemas.mir").toString();
		// Schema comes first as the option browse lists, then the H2 connection options.
		List<String> browse = new ArrayList<>(List.of("browse", "JdbcImport", file, "Schema"));
		browse.addAll(List.of(h2()));
		assertEquals(0, start(browse.toArray(new String[0])));
		assertEquals(0, start("print", file));
		// The schema listing is ordered, so information_schema directly follows hr.
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("StoreContent \"hr\"\n  StoreContent \"information_schema\""), printed.toString());
	}
}
