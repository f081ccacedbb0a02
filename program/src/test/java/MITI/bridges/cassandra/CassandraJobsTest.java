package MITI.bridges.cassandra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;

/**
 * The jobs of the Cassandra import (part 005) run through the start as a user runs them, on the
 * Cassandra that test.sh starts (MIMB_CASSANDRA_PORT on 127.0.0.1, user cassandra).
 */
class CassandraJobsTest {

	private static final String PORT = System.getenv("MIMB_CASSANDRA_PORT");

	/** Two keyspaces to import and one to leave out: keys, clustering order, a type, an index, a view. */
	private static final String[] SHOP = {
			"CREATE KEYSPACE shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1}",
			"CREATE KEYSPACE hr WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1}",
			"CREATE KEYSPACE archive WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1}",
			"CREATE TYPE shop.address (street text, city text)",
			"CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, email text, home frozen<address>) WITH comment = 'People who buy'",
			"CREATE INDEX customers_email_ix ON shop.customers (email)",
			"CREATE TABLE shop.orders (customer_id uuid, day date, order_id timeuuid, amount decimal, items list<text>, "
					+ "PRIMARY KEY ((customer_id, day), order_id)) WITH CLUSTERING ORDER BY (order_id DESC)",
			"CREATE MATERIALIZED VIEW shop.orders_by_id AS SELECT order_id, customer_id, day, amount FROM shop.orders "
					+ "WHERE order_id IS NOT NULL AND customer_id IS NOT NULL AND day IS NOT NULL PRIMARY KEY (order_id, customer_id, day)",
			"CREATE TABLE hr.employees (id int PRIMARY KEY, name text)", "CREATE TABLE archive.old_orders (id int PRIMARY KEY)" };

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream messages = new ByteArrayOutputStream();

	/** Makes the keyspaces once; the server creates its user cassandra a few seconds after it listens. */
	@BeforeAll
	static void createKeyspaces() throws Exception {
		assumeTrue(PORT != null, "MIMB_CASSANDRA_PORT names no Cassandra (test.sh starts one)");
		for (int attempt = 0;; attempt++) {
			try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(Integer.parseInt(PORT))
					.withCredentials("cassandra", "cassandra").build(); Session session = cluster.connect()) {
				for (String keyspace : new String[] { "shop", "hr", "archive" })
					session.execute("DROP KEYSPACE IF EXISTS " + keyspace);
				for (String cql : SHOP)
					session.execute(cql);
				return;
			} catch (RuntimeException e) {
				if (attempt == 90)
					throw e;
				Thread.sleep(1000);
			}
		}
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

	/** A command of the bridge with the options, then the connection's (unless given, the driver folder a folder with a lib folder in it). */
	private String[] command(String operation, String... options) throws Exception {
		Files.createDirectories(tmp.resolve("driver/lib"));
		List<String> line = new ArrayList<>(List.of(operation, "ApacheCassandraImport"));
		line.addAll(List.of(options));
		line.addAll(List.of("Host=127.0.0.1", "User=cassandra"));
		if (line.stream().noneMatch(arg -> arg.startsWith("Java library directory=")))
			line.add("Java library directory=" + tmp.resolve("driver"));
		if (line.stream().noneMatch(arg -> arg.startsWith("Port=")))
			line.add("Port=" + PORT);
		if (line.stream().noneMatch(arg -> arg.startsWith("Password=")))
			line.add("Password=cassandra");
		return line.toArray(new String[0]);
	}

	/** Imports shop and hr (not archive), prints the model, and checks what the job names. */
	@Test
	void importsTwoKeyspaces() throws Exception {
		String file = tmp.resolve("shop.mir").toString();
		assertEquals(0, start(command("import", file, "Keyspace=shop;hr")), messages.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", file));
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "DatabaseSchema \"shop\"", "DatabaseSchema \"hr\"", "Class \"customers\" (People who buy)",
				"Attribute \"home\" : address", "Attribute \"items\" : list (SQL_ARRAY)", "Index \"customers_email_ix\"",
				"CandidateKey \"PRIMARY KEY\"", "SQLViewEntity \"orders_by_id\"", "FeatureMap \"amount\" orders.amount -> orders_by_id.amount",
				"PropertyValue \"Replication\" = {class=org.apache.cassandra.locator.SimpleStrategy, replication_factor=1}" })
			assertTrue(tree.contains(line), line + " in\n" + tree);
		assertFalse(tree.contains("archive") || tree.contains("system"), tree);
		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(new File(file));
		MIRClass orders = (MIRClass) model.getDataPackage("shop").getNamespaceElement("orders");
		List<String> key = new ArrayList<>();
		orders.getPrimaryCandidateKey().getAttributeIterator().forEachRemaining(attribute -> key.add(attribute.getName()));
		assertEquals(List.of("customer_id", "day", "order_id"), key);
		List<String> clustering = new ArrayList<>();
		for (MIRIndexMember member : orders.getIndex("PRIMARY KEY").getIndexMembers())
			clustering.add(member.getAttribute().getName() + " " + member.getSortOrder());
		assertEquals(List.of("customer_id 1", "day 1", "order_id 2"), clustering);
		MIRSQLViewEntity view = (MIRSQLViewEntity) model.getDataPackage("shop").getNamespaceElement("orders_by_id");
		assertEquals("SELECT order_id, customer_id, day, amount FROM shop.orders WHERE order_id IS NOT NULL AND customer_id IS NOT NULL AND day IS NOT NULL",
				view.getViewStatement());
	}

	/** Browse lists the keyspaces, system or not; a keyspace that isn't there ends the import. */
	@Test
	void browsesAndFiltersTheKeyspaces() throws Exception {
		String file = tmp.resolve("keyspaces.mir").toString();
		assertEquals(0, start(command("browse", file, "Keyspace")), messages.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", file));
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String keyspace : new String[] { "shop", "hr", "archive", "system_schema" })
			assertTrue(tree.contains("StoreContent \"" + keyspace + "\""), keyspace + " in\n" + tree);
		assertNotEquals(0, start(command("import", tmp.resolve("none.mir").toString(), "Keyspace=shop;nowhere")));
		assertTrue(messages.toString(StandardCharsets.UTF_8).contains("Names of keyspaces are wrong"), messages.toString(StandardCharsets.UTF_8));
	}

	/** A wrong password or port ends in the bridge's message. */
	@Test
	void testsTheConnection() throws Exception {
		assertEquals(0, start(command("test")), messages.toString(StandardCharsets.UTF_8));
		// the driver folder as its help names it, the lib folder of an installation, has no lib folder in it
		assertEquals(0, start(command("test", "Java library directory=" + tmp.resolve("driver/lib"))), messages.toString(StandardCharsets.UTF_8));
		for (String wrong : new String[] { "Password=wrong", "Port=1" }) {
			assertNotEquals(0, start(command("test", wrong)));
			String log = messages.toString(StandardCharsets.UTF_8);
			assertTrue(log.contains("Could not open the database driver connection."), log);
		}
	}
}
