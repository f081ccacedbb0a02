/*
 * Imports a workbook mapping once per class and exports its lineage with the IbmOpenIgcExport
 * bridge to an IgcServer. The server keeps what it receives as files under the test's igc folder,
 * in the subfolders bundles, flows and assets. A new server is started before each test with user
 * isadmin and password secret, so kept lists only what that test sent. The helpers work as a
 * chain: importMapping gives the model, export builds the command line, start runs it with stderr
 * in logged, and kept, xml, asset and named read the server's files back.
 */
package MITI.bridges.ibm.openIgc.Export;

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
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.igc.IgcServer;

/**
 * The job of part 063 (Open IGC lineage export) through the start: the Excel mapping import's
 * lineage sent to the IGC stand-in, which keeps what it receives in its folder.
 */
class OpenIgcJobsTest {

	/**
	 * Per-test folder holding the server's storage and its p12 file.
	 */
	@TempDir
	Path tmp;
	/**
	 * Static and shared, so the model imported by the first test is still there for the next one.
	 */
	@TempDir
	static Path models;
	/**
	 * Path of the imported model, null until importMapping first runs; static for the same reason
	 * as models.
	 */
	private static String model;
	private IgcServer server;
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	@BeforeEach
	void host() throws Exception {
		// Started before each test in that test's own folder, so the files kept by one test are
		// gone for the next.
		server = new IgcServer(tmp.resolve("igc").toFile(), "isadmin", "secret", tmp.resolve("igc.p12").toFile(), 0);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * The printed output goes to a buffer that is thrown away; only stderr is kept, in logged,
	 * reset per command.
	 */
	private int start(String... args) {
		logged.reset();
		PrintStream err = System.err;
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	private String log() {
		return logged.toString(StandardCharsets.UTF_8);
	}

	/**
	 * The Excel mapping import (its DI runtime content and summary lineage), once for the class: the
	 * import keeps the mappings it reads in static lists, so each later import in this JVM adds
	 * them again.
	 */
	private String importMapping() throws Exception {
		// Skipped once model is set, so the test that runs second reuses the file made by the
		// first.
		if (model == null) {
			String workbook = new File(getClass().getResource("/excel/shop.xlsx").toURI()).getPath();
			assertEquals(0, start("import", "MicrosoftExcelImport", models.resolve("shop.mir").toString(), "File=" + workbook), log());
			model = models.resolve("shop.mir").toString();
		}
		return model;
	}

	private int export(String model, String password, String... options) {
		// The fixed options come first and extra options after them; the Sqoop test expects a
		// later Source tool to take effect over MSExcel.
		List<String> args = new ArrayList<>(Arrays.asList("export", "IbmOpenIgcExport", model, "URL=" + server.getUrl(), "User=isadmin",
				"Password=" + password, "Source tool=MSExcel"));
		args.addAll(Arrays.asList(options));
		return start(args.toArray(new String[0]));
	}

	private List<String> kept(String kind) throws Exception {
		// listFiles returns null when the folder does not exist, e.g. before anything was sent,
		// and that is treated as no files.
		File[] files = tmp.resolve("igc").resolve(kind).toFile().listFiles();
		List<String> names = new ArrayList<>();
		for (File file : files == null ? new File[0] : files)
			names.add(file.getName());
		// Sorted by name so the lists compare equal whatever the directory order, e.g.
		// [MSExcel.zip, Sqoop.zip].
		names.sort(null);
		return names;
	}

	private static Document xml(Path file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
	}

	private static Element asset(Document doc, String id) {
		// Linear search over every asset element by its ID attribute; a missing ID fails the test
		// with an AssertionError.
		NodeList assets = doc.getElementsByTagName("asset");
		for (int i = 0; i < assets.getLength(); i++)
			if (((Element) assets.item(i)).getAttribute("ID").equals(id))
				return (Element) assets.item(i);
		throw new AssertionError("no asset " + id);
	}

	/** NAME of CLASS: the names of an asset and of the asset its reference names. */
	private static String named(Document doc, String id) {
		Element asset = asset(doc, id);
		// Only the first reference is followed, e.g. a column asset AMOUNT whose reference names
		// the ORDERS asset gives "AMOUNT of ORDERS".
		Element reference = (Element) asset.getElementsByTagName("reference").item(0);
		return asset.getAttribute("repr") + " of " + asset(doc, reference.getAttribute("assetIDs")).getAttribute("repr");
	}

	@Test
	void sendsTheLineageOfAnExcelMappingAndADryRunSendsNothing() throws Exception {
		String model = importMapping();
		Path debug = tmp.resolve("debug");
		// Dry run with a debug folder: the flow XML is written locally, and the server keeps no
		// bundle and no flow.
		assertEquals(0, export(model, "secret", "Dry run=True", "Debug directory=" + debug), log());
		assertTrue(log().contains("Dry run: nothing is sent to the server."), log());
		assertEquals(List.of(), kept("bundles"));
		assertEquals(List.of(), kept("flows"));
		assertTrue(Files.readString(debug.resolve("MSExcel_shop_shop_LoadCustomerFact.flow.xml")).contains("SUM(ORDERS.AMOUNT)"));

		assertEquals(0, export(model, "secret"), log());
		assertEquals(List.of("MSExcel.zip"), kept("bundles"));
		List<String> sent = kept("flows");
		// Every flow file has an asset file of the same name, e.g. 0001.xml in both folders.
		assertEquals(sent, kept("assets"));
		// the flow unit is the runtime content's asset, sent with the assets
		Document flows = xml(tmp.resolve("igc/flows/0001.xml"));
		// The flow unit's assetID must name an asset in the matching assets file.
		String unit = ((Element) flows.getElementsByTagName("flowUnit").item(0)).getAttribute("assetID");
		Element content = asset(xml(tmp.resolve("igc/assets/0001.xml")), unit);
		assertEquals("$MSExcel-DiRuntimeContent LoadCustomerFact", content.getAttribute("class") + " " + content.getAttribute("repr"));
		// one sub-flow a mapping, from the columns it reads to the column it writes
		NodeList list = flows.getElementsByTagName("flow");
		// Seven sub-flows are expected in the first flow file.
		assertEquals(7, list.getLength());
		List<String> lineage = new ArrayList<>();
		for (int i = 0; i < list.getLength(); i++) {
			Element flow = (Element) list.item(i);
			List<String> sources = new ArrayList<>();
			// sourceIDs holds IDs separated by spaces, and each becomes a NAME of CLASS text.
			for (String id : flow.getAttribute("sourceIDs").split(" "))
				sources.add(named(flows, id));
			// List toString gives brackets with ", " between sources, e.g. [ID of CUSTOMER,
			// CUSTOMER_ID of ORDERS].
			lineage.add(sources + " -> " + named(flows, flow.getAttribute("targetIDs")) + " = " + flow.getAttribute("comment"));
		}
		assertTrue(lineage.contains("[AMOUNT of ORDERS] -> TOTAL_AMOUNT of CUSTOMER_FACT = SUM(ORDERS.AMOUNT)"), lineage.toString());
		assertTrue(lineage.contains("[ID of CUSTOMER, CUSTOMER_ID of ORDERS] -> Join of CUSTOMER_FACT = CUSTOMER.ID=ORDERS.CUSTOMER_ID"), lineage.toString());

		// A wrong password is refused with 401, and the kept flows stay as they were after the
		// last export that succeeded.
		assertNotEquals(0, export(model, "wrong"));
		assertTrue(log().contains("The request to the IGC server " + server.getUrl() + " failed: Server returned HTTP response code: 401"), log());
		assertEquals(sent, kept("flows"));
	}

	@Test
	void aToolsBundleIsRegisteredOnceThenUpdatedAndWrongCredentialsOrMappingsStopTheExport() throws Exception {
		String model = importMapping();
		// the stand-in refuses to register a bundle twice: the second export updates it
		assertEquals(0, export(model, "secret"), log());
		// Number of flow files that one export sends, used to check the total later.
		int contents = kept("flows").size();
		assertEquals(0, export(model, "secret"), log());
		// another tool: its bundle from its family's folder, its classes on the assets
		assertEquals(0, export(model, "secret", "Source tool=Sqoop"), log());
		assertEquals(List.of("MSExcel.zip", "Sqoop.zip"), kept("bundles"));
		List<String> sent = kept("flows");
		// Three exports in this test each send the same number of flows, so the total is three
		// times the first count.
		assertEquals(3 * contents, sent.size());
		// The last file in sorted order belongs to the latest export, the one run with Source
		// tool=Sqoop.
		assertTrue(Files.readString(tmp.resolve("igc/assets").resolve(sent.get(sent.size() - 1))).contains("class=\"$Sqoop-DiRuntimeContent\""));

		// A Connection mapping entry without "=" stops the export, and the final check shows no
		// flow was added.
		assertNotEquals(0, export(model, "secret", "Connection mapping=Sales"));
		assertTrue(log().contains("The connection mapping entry 'Sales' is not CONNECTION=CONNECT STRING[,SCHEMA]."), log());
		// The test command takes only the URL and credentials, with no model path.
		assertNotEquals(0, start("test", "IbmOpenIgcExport", "URL=" + server.getUrl(), "User=isadmin", "Password=wrong"));
		assertTrue(log().contains("Server returned HTTP response code: 401"), log());
		assertEquals(0, start("test", "IbmOpenIgcExport", "URL=" + server.getUrl(), "User=isadmin", "Password=secret"), log());
		assertEquals(sent, kept("flows"));
	}
}
