/*
 * Runs the MongoDbImport bridge through MIRModelBridges.run against an in-memory MongoServer,
 * loaded once for the class from src/test/resources/jsondb. host holds the Host option built from
 * the server's port, and each import, browse and test run passes it, or another Host, explicitly.
 * importAndPrint imports into tmp/mongo.mir and prints it. Tests check the tree for a folder per
 * database, a store model per collection and typed attributes, and one reads the dump written by
 * -zip.
 */
package MITI.bridges.mongodb.java;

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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import de.bwaldvogel.mongo.MongoServer;

/** The jobs of the MongoDB import (part 040, on the JSON database base of part 002), run through the start against the in-memory MongoDB server. */
class MongoDbJobsTest {

	private static MongoServer server;
	private static String host;

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void startServer() throws Exception {
		// Named in full because the imported MongoServer is the library type this start method
		// returns.
		server = stubs.jsondb.MongoServer.start(new File("src/test/resources/jsondb"), 0);
		// Port 0 was passed, so the bound port is read back from the server's local address.
		host = "Host=127.0.0.1:" + server.getLocalAddress().getPort();
	}

	@AfterAll
	static void stopServer() {
		// Stops the shared server once, after every test of the class.
		server.shutdownNow();
	}

	private int start(String... args) {
		printed.reset();
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String importAndPrint(String... options) {
		String model = tmp.resolve("mongo.mir").toString();
		// The array holds import, the bridge name and the model, then the options, so two options
		// give an array of five.
		String[] args = new String[3 + options.length];
		args[0] = "import";
		args[1] = "MongoDbImport";
		args[2] = model;
		System.arraycopy(options, 0, args, 3, options.length);
		assertEquals(0, start(args), printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsACollectionAStoreModel() {
		String tree = importAndPrint(host);
		for (String line : new String[] { "Folder \"shop\"", "Folder \"hr\"", "StoreModel \"orders\"", "StoreModel \"customers\"", "StoreModel \"employees\"",
				"StoreModel \"departments\"", "Class \"customer\"", "Attribute \"city\" : STRING", "Attribute \"lines\" : lines[]", "Attribute \"qty\" : LONG",
				"Attribute \"skills\" : STRING[]", "Attribute \"salary\" : DOUBLE", "Attribute \"paid\" : BOOLEAN" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// the store models name the database, not the temporary folder of the dump
		assertTrue(tree.matches("(?s).*FileDirectory \"127\\.0\\.0\\.1:[^\"/]*/shop\".*") && !tree.contains("FileDirectory \"/"), tree);
		// the ObjectId the server gave each order: {"$oid": ...} read as a STRING key
		assertTrue(tree.contains("CandidateKey \"orders.json__id_PK\"") && !tree.contains("Attribute \"_id\" : _id"), tree);
	}

	@Test
	void theDatabaseFilterAndTheSampleSizeLimitWhatIsRead() {
		// ord% keeps orders and drops customers; one sample document is read from each collection.
		String tree = importAndPrint(host, "Databases=shop", "Collections=ord%", "Number of sample documents=1");
		assertTrue(tree.contains("StoreModel \"orders\""), tree);
		assertFalse(tree.contains("StoreModel \"customers\"") || tree.contains("Folder \"hr\""), tree);
		// one order of three: its customer is one of theirs, and no second line's sku is read as another type
		assertEquals(1, tree.split("Class \"customer\"").length - 1, tree);
		// File Size must be a three-digit number from 100 to 399, followed by a non-digit.
		assertTrue(tree.matches("(?s).*PropertyValue \"File Size\" = [1-3]\\d\\d\\D.*"), tree);
		// a blank after a separator is no part of the next name
		tree = importAndPrint(host, "Databases=shop; hr");
		assertTrue(tree.contains("StoreModel \"orders\"") && tree.contains("StoreModel \"employees\""), tree);
	}

	@Test
	void aCollectionFilterThatHidesAllKeepsEveryCollectionOfOneDatabaseAndFailsOverSeveral() {
		// With a single database, a collection filter that matches none of its collections keeps
		// them all.
		String tree = importAndPrint(host, "Databases=hr", "Collections=nothing%");
		assertTrue(tree.contains("StoreModel \"employees\"") && tree.contains("StoreModel \"departments\""), tree);
		// Without a Databases filter the same collection filter fails the import.
		assertNotEquals(0, start("import", "MongoDbImport", tmp.resolve("none.mir").toString(), host, "Collections=nothing%"));
	}

	@Test
	void maskingHidesTheStringValuesOfTheDocuments() throws Exception {
		Path dump = tmp.resolve("dump");
		// -mask hides string values, and -zip writes the documents read under the dump folder as
		// database/collection.json files.
		importAndPrint(host, "Databases=shop", "Miscellaneous=-mask -zip " + dump);
		String customers = Files.readString(dump.resolve("shop/customers.json"));
		// Masked strings become ".", so the e-mail value in the data is gone.
		assertTrue(customers.contains("\"name\": \".\"") && !customers.contains("ada@example.com"), customers);
	}

	@Test
	void browsesTheDatabasesThenTheCollectionsOfOne() {
		String model = tmp.resolve("browse.mir").toString();
		// Browsing Databases lists the databases; browsing Collections with Databases=hr lists
		// only hr's collections.
		assertEquals(0, start("browse", "MongoDbImport", model, "Databases", host));
		assertEquals(0, start("print", model));
		String databases = printed.toString(StandardCharsets.UTF_8);
		assertTrue(databases.contains("StoreContent \"shop\"") && databases.contains("StoreContent \"hr\""), databases);
		assertEquals(0, start("browse", "MongoDbImport", model, "Collections", host, "Databases=hr"));
		assertEquals(0, start("print", model));
		String collections = printed.toString(StandardCharsets.UTF_8);
		assertTrue(collections.contains("StoreContent \"employees\"") && collections.contains("StoreContent \"departments\""), collections);
		assertFalse(collections.contains("StoreContent \"orders\""), collections);
	}

	@Test
	void testConnectsAndAWrongHostEndsInTheBridgesMessage() {
		assertEquals(0, start("test", "MongoDbImport", host), printed.toString(StandardCharsets.UTF_8));
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			// The port is not a number, so connecting fails and the log carries the bridge's
			// message code.
			assertNotEquals(0, start("test", "MongoDbImport", "Host=127.0.0.1:port"));
		} finally {
			System.setErr(err);
		}
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("MBI_MONGODB_F0144"), logged.toString(StandardCharsets.UTF_8));
	}
}
