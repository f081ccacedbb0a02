/*
 * Runs the CouchDB import's import, browse, test and print commands in this JVM against the server
 * named by MIMB_COUCHDB_URL. fillServer first recreates one database per JSON file under
 * src/test/resources/jsondb and loads that file's documents in bulk. The tests then read the
 * databases back into StoreModel classes and attributes. Without the variable, the assumption in
 * @BeforeAll skips every test instead of failing it. URL is joined directly to database names, so
 * it has to end with '/'.
 */
package MITI.bridges.apache.couchdb.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.MIRException;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.mimb.MIRModelBridges;

/**
 * The jobs of the CouchDB import (part 017, on the JSON database base of part 002), run through the
 * start against pouchdb-server (test.sh starts it; MIMB_COUCHDB_URL). Each file DATABASE/COLLECTION.json
 * of the test folder becomes the CouchDB database DATABASE-COLLECTION (CouchDB has no collections).
 */
class CouchDbJobsTest {

	/**
	 * Must end with a slash, because database names and "nothere/" are appended to it as they
	 * stand.
	 */
	private static final String URL = System.getenv("MIMB_COUCHDB_URL");

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void fillServer() throws Exception {
		// An assumption that fails in @BeforeAll marks the whole class as skipped rather than
		// failed.
		assumeTrue(URL != null, "MIMB_COUCHDB_URL names no CouchDB server (test.sh starts one)");
		HttpClient http = HttpClient.newHttpClient();
		// The relative path resolves against the working directory, so the tests must run from the
		// program folder. For example, jsondb/shop/orders.json becomes the database shop-orders.
		for (File database : new File("src/test/resources/jsondb").listFiles(File::isDirectory)) {
			for (File collection : database.listFiles((dir, name) -> name.endsWith(".json"))) {
				String db = URL + database.getName() + "-" + collection.getName().replace(".json", "");
				// The DELETE answer is discarded, so an absent database causes no failure.
				// Deleting and then recreating with PUT leaves each run with exactly the documents
				// in the file.
				http.send(HttpRequest.newBuilder(URI.create(db)).DELETE().build(), HttpResponse.BodyHandlers.discarding());
				http.send(HttpRequest.newBuilder(URI.create(db)).PUT(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.discarding());
				// The file must hold a JSON array, which is wrapped as {"docs": [...]} for
				// _bulk_docs. A 201 answer confirms the whole batch was stored.
				String docs = "{\"docs\": " + Files.readString(collection.toPath()) + "}";
				HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(db + "/_bulk_docs")).header("Content-Type", "application/json")
						.POST(HttpRequest.BodyPublishers.ofString(docs)).build(), HttpResponse.BodyHandlers.ofString());
				assertEquals(201, response.statusCode(), response.body());
			}
		}
	}

	/**
	 * Only standard output is captured, and the returned exit code is 0 on success.
	 */
	private int start(String... args) {
		printed.reset();
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@Test
	void importsADatabaseAStoreModelAndTheFilterKeepsWhatItNames() {
		String model = tmp.resolve("couch.mir").toString();
		assertEquals(0, start("import", "CouchDbImport", model, "URL=" + URL, "Database=shop%"), printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "StoreModel \"shop-orders\"", "StoreModel \"shop-customers\"", "Class \"customer\"", "Attribute \"city\" : STRING",
				"Attribute \"lines\" : lines[]", "Attribute \"qty\" : LONG", "Attribute \"tags\" : STRING[]", "Class \"address\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		assertFalse(tree.contains("hr-employees") || tree.contains("_users"), tree);
	}

	@Test
	void browsesTheDatabasesAndAWrongUrlFailsTheTest() {
		String model = tmp.resolve("browse.mir").toString();
		// browse lists the server's databases as StoreContent entries in browse.mir.
		assertEquals(0, start("browse", "CouchDbImport", model, "Database", "URL=" + URL, "Database=x"));
		assertEquals(0, start("print", model));
		String databases = printed.toString(StandardCharsets.UTF_8);
		assertTrue(databases.contains("StoreContent \"hr-employees\"") && databases.contains("StoreContent \"shop-orders\""), databases);
		assertEquals(0, start("test", "CouchDbImport", "URL=" + URL, "Database=x"));
		// Appending "nothere/" points the URL at a path under the server root, and the connection
		// test then exits nonzero.
		assertNotEquals(0, start("test", "CouchDbImport", "URL=" + URL + "nothere/", "Database=x"));
	}

	@Test
	void importsADatabaseOfMoreDocumentsThanTheClientHasThreads() throws Exception {
		HttpClient http = HttpClient.newHttpClient();
		String db = URL + "big-items";
		http.send(HttpRequest.newBuilder(URI.create(db)).DELETE().build(), HttpResponse.BodyHandlers.discarding());
		http.send(HttpRequest.newBuilder(URI.create(db)).PUT(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.discarding());
		http.send(HttpRequest.newBuilder(URI.create(db + "/_bulk_docs")).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(
				"{\"docs\": [{\"qty\":1},{\"qty\":2},{\"qty\":3},{\"qty\":4},{\"qty\":5},{\"qty\":6}]}")).build(), HttpResponse.BodyHandlers.discarding());
		String model = tmp.resolve("big.mir").toString();
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(120), () -> start("import", "CouchDbImport", model, "URL=" + URL, "Database=big-items")),
				printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Attribute \"qty\" : LONG"), printed.toString(StandardCharsets.UTF_8));
	}

	@Test
	void aDatabaseTheServerDoesNotServeFailsItsExport() {
		JsonDatabaseImportOptionsCommon options = new JsonDatabaseImportOptionsCommon();
		options.setConnectionString(URL);
		// Calls the importer directly. A database the server does not serve raises MIRException
		// rather than writing anything to the writer.
		assertThrows(MIRException.class, () -> new CouchDbImporter(options).saveJsonDocumentsToFile("nothere", new PrintWriter(new StringWriter())));
	}
}
