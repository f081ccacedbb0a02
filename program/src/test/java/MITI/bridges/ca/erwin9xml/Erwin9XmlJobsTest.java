package MITI.bridges.ca.erwin9xml;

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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/** The jobs of part 011 (erwin XML import and export), run through the start as a user runs them. */
class Erwin9XmlJobsTest {

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/** Runs the start; what it prints goes to printed, what it logs to logged. */
	private int start(String... args) {
		printed.reset();
		logged.reset();
		PrintStream err = System.err;
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	private String shopXml() throws Exception {
		return new File(getClass().getResource("/erwin/shop.xml").toURI()).getPath();
	}

	private String importAndPrint(String xml, String... options) throws Exception {
		String model = tmp.resolve("shop.mir").toString();
		List<String> args = new ArrayList<>(List.of("import", "CaErwin9XmlImport", model, "File=" + xml));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])), logged.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsAnErwinXmlModel() throws Exception {
		String tree = importAndPrint(shopXml());
		for (String line : new String[] { "DesignPackage \"sales\"", "Class \"Customer\" -- A buyer", "CandidateKey \"XPKCustomer\"",
				"CandidateKey \"XAK1Customer\"", "ForeignKey \"XIF1Order\"", "Index \"XIE1Order\"", "Attribute \"Email\" : Email (SQL_VARCHAR(120))",
				"Attribute \"Amount\" : NUMERIC(10,2) (SQL_NUMERIC(10,2))", "Association \"places\"", "Association \"contains\"",
				"PropertyValue \"Owner team\" = Sales team", "FeatureMap \"name\" Customer.Customer Name -> Customer Orders.name",
				"SQLViewAssociation \"Order\"", "DesignPackage \"Sales\"", "ClassDiagram \"Sales diagram\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// physical column order: Customer Id, Email, Customer Name
		assertTrue(tree.indexOf("\"Customer Id\"") < tree.indexOf("\"Email\" :") && tree.indexOf("\"Email\" :") < tree.indexOf("\"Customer Name\""), tree);
	}

	@Test
	void aFileThatIsNotErwinXmlEndsInTheBridgeMessage() throws Exception {
		Path bad = tmp.resolve("other.xml");
		Files.writeString(bad, "<model name=\"x\"/>");
		assertNotEquals(0, start("test", "CaErwin9XmlImport", "File=" + bad));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("is not an erwin 9 XML file"), logged.toString(StandardCharsets.UTF_8));
		assertNotEquals(0, start("import", "CaErwin9XmlImport", tmp.resolve("bad.mir").toString(), "File=" + bad));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("is not an erwin 9 XML file"), logged.toString(StandardCharsets.UTF_8));
	}
}
