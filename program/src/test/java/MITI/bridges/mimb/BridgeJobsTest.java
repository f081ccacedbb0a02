/*
 * Runs several commands of MIRModelBridges.run as a user would, with arguments only. It covers
 * OpenApiImport of version 2 and 3 files, MetaIntegrationGlossaryExport to XML and CSV, profile
 * and links, which write XML, and log, which prints an XML event log. importAndPrint imports a
 * resource into tmp/<resource>.mir and prints the model, and later tests reuse that .mir. No
 * server is used and System.err is not captured.
 */
package MITI.bridges.mimb;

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

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import MITI.bridges.profiles.ProfileIds;

/** The jobs of parts 013 (OpenAPI import), 016 (glossary export), 068 (profiler XML) and 078 (log lines), run through the start as a user runs them. */
class BridgeJobsTest {

	@TempDir
	Path tmp;

	/**
	 * Holds what the latest run printed; start clears it first.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private int start(String... args) {
		printed.reset();
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String importAndPrint(String resource, String... options) throws Exception {
		// The model is named after the resource, so petstore-v3.json gives petstore-v3.json.mir, a
		// path the glossary and links tests rebuild.
		String model = tmp.resolve(resource + ".mir").toString();
		File json = new File(getClass().getResource("/openapi/" + resource).toURI());
		List<String> args = new ArrayList<>(List.of("import", "OpenApiImport", model, "File=" + json));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsAnOpenApi3File() throws Exception {
		String tree = importAndPrint("petstore-v3.json");
		for (String name : new String[] { "pets", "Pet", "Owner", "limit", "petId", "status", "email" }) {
			assertTrue(tree.contains(name), name + " in\n" + tree);
		}
	}

	@Test
	void inlineOptionCopiesComponentsIntoOperations() throws Exception {
		// Without -inline no operation's 200 response shows the pet's description; passing -inline
		// through Miscellaneous makes it appear on that response package.
		assertFalse(importAndPrint("petstore-v3.json").contains("DesignPackage \"200\" -- A pet"));
		String tree = importAndPrint("petstore-v3.json", "Miscellaneous=-inline");
		assertTrue(tree.contains("DesignPackage \"200\" -- A pet"), tree);
	}

	@Test
	void importsASwagger2File() throws Exception {
		String tree = importAndPrint("petstore-v2.json");
		for (String name : new String[] { "orders", "Order", "Line", "orderId", "verbose", "shipDate", "price" }) {
			assertTrue(tree.contains(name), name + " in\n" + tree);
		}
	}

	@Test
	void pathLevelParametersGoToEachOperationAndAnEmptyConsumesListIsRead() throws Exception {
		// Writes a Swagger 2.0 file with orderId declared on the path rather than on its post
		// operation, and a post whose consumes list is empty.
		Path json = tmp.resolve("orders.json");
		Files.writeString(json, "{\"swagger\": \"2.0\", \"info\": {\"title\": \"Shop\", \"version\": \"1\"}, \"paths\": {\"/orders/{orderId}\": {"
				+ "\"parameters\": [{\"name\": \"orderId\", \"in\": \"path\", \"type\": \"integer\", \"format\": \"int64\"}],"
				+ "\"post\": {\"consumes\": [], \"parameters\": [{\"name\": \"order\", \"in\": \"body\", \"schema\": {\"type\": \"string\"}}],"
				+ "\"responses\": {\"200\": {\"description\": \"Saved\"}}}}}}");
		String model = tmp.resolve("orders.mir").toString();
		assertEquals(0, start("import", "OpenApiImport", model, "File=" + json));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		// int64 integers print as SQL_BIGINT, and no parameters/orders entry is printed.
		assertTrue(tree.contains("Attribute \"orderId\" : integer (SQL_BIGINT)"), tree);
		assertFalse(tree.contains("parameters/orders"), tree);
		// a version 3 parameter's format and values in its schema
		Files.writeString(json, "{\"openapi\": \"3.0.0\", \"info\": {\"title\": \"Shop\", \"version\": \"1\"}, \"paths\": {\"/orders\": {\"get\": {"
				+ "\"parameters\": [{\"name\": \"since\", \"in\": \"query\", \"schema\": {\"type\": \"string\", \"format\": \"date\", \"enum\": [\"2024-01-01\"]}}],"
				+ "\"responses\": {\"200\": {\"description\": \"Orders\"}}}}}}");
		// The second import overwrites the same model path.
		assertEquals(0, start("import", "OpenApiImport", model, "File=" + json));
		assertEquals(0, start("print", model));
		tree = printed.toString(StandardCharsets.UTF_8);
		// A date format prints as SQL_DATE, and each enum value becomes a TypeValue.
		assertTrue(tree.contains("Attribute \"since\" : string (SQL_DATE)") && tree.contains("TypeValue \"2024-01-01\""), tree);
	}

	@Test
	void aMissingInputFileOrParameterFails() {
		String model = tmp.resolve("none.mir").toString();
		// Each case must fail: an input file that does not exist, no File option, an unknown
		// bridge name, and Case sensitive=Maybe, a value that option refuses.
		assertNotEquals(0, start("import", "OpenApiImport", model, "File=" + tmp.resolve("none.json")));
		assertNotEquals(0, start("import", "OpenApiImport", model));
		assertNotEquals(0, start("import", "NoSuchBridge", model, "File=x.json"));
		assertNotEquals(0, start("export", "MetaIntegrationGlossaryExport", model, "File=x.csv", "Case sensitive=Maybe"));
	}

	@Test
	void exportsTheModelAsAGlossaryXmlAndCsv() throws Exception {
		// importAndPrint leaves tmp/petstore-v3.json.mir, which both exports read.
		importAndPrint("petstore-v3.json");
		String model = tmp.resolve("petstore-v3.json.mir").toString();
		File xml = tmp.resolve("glossary.xml").toFile();
		File csv = tmp.resolve("glossary.csv").toFile();
		assertEquals(0, start("export", "MetaIntegrationGlossaryExport", model, "File=" + xml));
		// The CSV export also passes Skip physical relational objects=False.
		assertEquals(0, start("export", "MetaIntegrationGlossaryExport", model, "File=" + csv, "Skip physical relational objects=False"));
		String glossary = Files.readString(xml.toPath());
		assertTrue(glossary.contains("Pet"), glossary);
		String rows = Files.readString(csv.toPath());
		// Either form of the header's first column, quoted or bare, is accepted.
		assertTrue(rows.startsWith("\"_Parent Path_\"") || rows.startsWith("_Parent Path_"), rows);
		assertTrue(rows.contains("Pet"), rows);
	}

	@Test
	void writesAProfileMetamodelAndAModelsLinksAsXml() throws Exception {
		// profile takes a numeric id from ProfileIds and prints the metamodel as XML with Entity
		// elements.
		assertEquals(0, start("profile", String.valueOf(ProfileIds.OPENAPI__API)));
		String profile = printed.toString(StandardCharsets.UTF_8);
		assertTrue(profile.contains("<Entity name=\"Model\"") && profile.contains("</Entities>"), profile);
		importAndPrint("petstore-v2.json");
		File links = tmp.resolve("links.xml").toFile();
		// links writes links.xml, where each DstObj element's n attribute holds an object's name,
		// collected below.
		assertEquals(0, start("links", tmp.resolve("petstore-v2.json.mir").toString(), links.toString()));
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(links);
		NodeList objects = document.getElementsByTagName("DstObj");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < objects.getLength(); i++) {
			names.add(((Element) objects.item(i)).getAttribute("n"));
		}
		assertTrue(names.containsAll(List.of("Store", "Order", "Line", "shipDate")), names.toString());
	}

	@Test
	void printsTheEventsOfAnXmlLog() throws Exception {
		File log = tmp.resolve("run.log").toFile();
		// The event text is XML-escaped; the log command prints it unescaped, after the timestamp
		// with milliseconds, the type and the bracketed code.
		Files.writeString(log.toPath(), "<event threadId=\"1\" code=\"MBI_API_F0001\" type=\"FATAL\" timestamp=\"2024-05-01T10:00:00Z\">No &lt;file&gt;</event>\n");
		assertEquals(0, start("log", log.toString()));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("2024-05-01T10:00:00.000Z FATAL [MBI_API_F0001] No <file>"), printed.toString());
	}
}
