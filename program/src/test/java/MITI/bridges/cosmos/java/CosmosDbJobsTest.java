/*
 * Runs the Cosmos DB import as command lines through MIRModelBridges.run, writing a model file
 * under the temporary folder and then printing that file, so that the tests can search the printed
 * tree for expected lines. The one-time setup skips every test when no account URL is set and
 * points this JVM's trust store at the given file, and the teardown clears both properties again.
 * All command-line runs share the printed buffer, which start resets, so a test must read it
 * before its next start. The masking test skips the command line and drives CosmosDbImporter
 * directly.
 */
package MITI.bridges.cosmos.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/**
 * The jobs of the Azure Cosmos DB import (part 062, on the JSON database base of part 002), run through the start and the Cosmos DB
 * SDK against the account stand-in that test.sh starts over the folder jsondb (MIMB_COSMOS_URL, MIMB_COSMOS_KEY), whose certificate
 * this JVM trusts for the run (MIMB_COSMOS_TRUSTSTORE; the start takes -Djavax.net.ssl.trustStore instead).
 */
class CosmosDbJobsTest {

	/**
	 * String concatenation turns an unset variable into "URI=null"; the assumption in account
	 * skips the tests before either value is ever sent.
	 */
	private static final String URI = "URI=" + System.getenv("MIMB_COSMOS_URL");
	private static final String KEY = "Primary key=" + System.getenv("MIMB_COSMOS_KEY");

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void account() {
		// A failed assumption in a BeforeAll method marks every test of the class as skipped, not
		// failed.
		assumeTrue(System.getenv("MIMB_COSMOS_URL") != null, "MIMB_COSMOS_URL names no Cosmos DB account (test.sh starts one)");
		// Both properties are set before any test connects, so every SDK HTTPS call in the class
		// checks the account's certificate against this store, which must open with "changeit".
		System.setProperty("javax.net.ssl.trustStore", System.getenv("MIMB_COSMOS_TRUSTSTORE"));
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
	}

	@AfterAll
	static void trustStore() {
		// Clearing them after the last test keeps this trust store from reaching test classes that
		// run later in the same JVM.
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
	}

	/**
	 * Standard error is not captured here, so a failing exit code shows only what the bridge
	 * printed.
	 */
	private int start(String... args) {
		printed.reset();
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	/**
	 * Every call writes the same cosmos.mir; the extra options follow the URI and key. The
	 * import's printed output is the failure message, and the return value is the printed tree.
	 */
	private String importAndPrint(String... options) {
		String model = tmp.resolve("cosmos.mir").toString();
		List<String> args = new ArrayList<>(List.of("import", "CosmosDbImport", model, URI, KEY));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])), printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsAContainerAStoreModelWithoutTheSystemProperties() {
		String tree = importAndPrint();
		for (String line : new String[] { "Folder \"shop\"", "Folder \"hr\"", "StoreModel \"orders\"", "StoreModel \"customers\"", "StoreModel \"employees\"",
				"StoreModel \"departments\"", "Class \"customer\"", "Attribute \"lines\" : lines[]", "Attribute \"skills\" : STRING[]", "Attribute \"id\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// Cosmos DB adds _rid, _etag and _ts to each stored document, and none of them may appear
		// as attributes.
		assertFalse(tree.contains("\"_rid\"") || tree.contains("\"_etag\"") || tree.contains("\"_ts\""), tree);
	}

	@Test
	void theDatabaseFilterAndTheSampleSizeLimitWhatIsRead() {
		// Only the shop database is read, with one sample document per container.
		String tree = importAndPrint("Databases=shop", "Number of sample documents=1");
		assertTrue(tree.contains("StoreModel \"orders\"") && tree.contains("StoreModel \"customers\""), tree);
		assertFalse(tree.contains("Folder \"hr\""), tree);
		// one order of three (all three: 861 bytes), read by OFFSET n LIMIT 1
		Matcher orders = Pattern.compile("StoreModel \"orders\"[^\\n]*\\n(?:(?!\\s*StoreModel)[^\\n]*\\n)*?\\s*PropertyValue \"File Size\" = (\\d+)").matcher(tree);
		assertTrue(orders.find() && Integer.parseInt(orders.group(1)) < 500, tree);
		// a blank after a separator is no part of the next name
		tree = importAndPrint("Databases=shop; hr");
		assertTrue(tree.contains("StoreModel \"orders\"") && tree.contains("StoreModel \"employees\""), tree);
	}

	@Test
	void importsAContainerWhoseNameIsNoIdentifier() {
		String tree = importAndPrint("Databases=shop");
		// A hyphenated container name must still come through unchanged as a store model.
		assertTrue(tree.contains("StoreModel \"order-items\""), tree);
	}

	@Test
	void maskingHidesTheStringValuesOfTheCompactDocuments() throws Exception {
		// the start has no Miscellaneous for this bridge: the importer is given -mask directly
		CosmosDbImportOptions options = new CosmosDbImportOptions();
		// The account URL and key go into the same options the command line fills through URI and
		// Primary key.
		options.setHost(System.getenv("MIMB_COSMOS_URL"));
		options.setPassword(System.getenv("MIMB_COSMOS_KEY"));
		options.setMiscellaneous("-mask");
		CosmosDbImporter importer = new CosmosDbImporter(options);
		// The importer works on shop before it reads that database's customers container.
		importer.switchDatabase("shop");
		StringWriter json = new StringWriter();
		importer.saveJsonDocumentsToFile("customers", new PrintWriter(json));
		// A masked string value comes out as "."; the customer's e-mail address must not appear
		// anywhere in the JSON.
		assertTrue(json.toString().contains("\"name\":\".\"") && !json.toString().contains("ada@example.com"), json.toString());
	}

	@Test
	void browsesTheDatabasesThenTheContainersOfOne() {
		String model = tmp.resolve("browse.mir").toString();
		// With the target Database, browse gives one folder per database and no containers. With
		// Container and a database filter, it gives only the containers of hr.
		assertEquals(0, start("browse", "CosmosDbImport", model, "Database", URI, KEY));
		assertEquals(0, start("print", model));
		String databases = printed.toString(StandardCharsets.UTF_8);
		assertTrue(databases.contains("Folder \"shop\"") && databases.contains("Folder \"hr\"") && !databases.contains("StoreContent"), databases);
		assertEquals(0, start("browse", "CosmosDbImport", model, "Container", URI, KEY, "Databases=hr"));
		assertEquals(0, start("print", model));
		String containers = printed.toString(StandardCharsets.UTF_8);
		assertTrue(containers.contains("StoreContent \"employees\"") && !containers.contains("StoreContent \"orders\""), containers);
	}

	@Test
	void testConnectsAndAWrongKeyEndsInTheBridgesMessage() {
		assertEquals(0, start("test", "CosmosDbImport", URI, KEY), printed.toString(StandardCharsets.UTF_8));
		// Standard error is swapped for a buffer so that the bridge's error log can be read; the
		// finally block puts it back even when the assertion throws.
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			// a key of the right form, whose signatures the account refuses
			assertNotEquals(0, start("test", "CosmosDbImport", URI, "Primary key=d3Jvbmcta2V5"));
		} finally {
			System.setErr(err);
		}
		String message = logged.toString(StandardCharsets.UTF_8);
		// Both the bridge's message code and the service's refusal text must be in the log.
		assertTrue(message.contains("MBI_COSMOSDB_F0001") && message.contains("The input authorization token can't serve the request"), message);
	}
}
