/*
 * Runs import and export jobs of the erwin XML bridge through MIRModelBridges.run and compares the
 * printed model trees. start captures the run's printed output in printed and whatever it writes
 * to System.err in logged, restoring the original stream afterwards. importAndPrint imports a file
 * into shop.mir under the temporary directory and prints it, so a second call overwrites the first
 * model. Round-trip tests import, export to XML, import that XML back and require the same tree,
 * or the same tables, columns and keys through the tables helper.
 */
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
	/**
	 * Bridge error messages are read from this buffer, which captures System.err during each run.
	 */
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/** Runs the start; what it prints goes to printed, what it logs to logged. */
	private int start(String... args) {
		printed.reset();
		logged.reset();
		// System.err is global, so it is swapped only for the length of one run and put back in
		// the finally block, even when the run throws.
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
		// List.of gives an immutable list, so it is copied into an ArrayList before the options
		// are appended.
		List<String> args = new ArrayList<>(List.of("import", "CaErwin9XmlImport", model, "File=" + xml));
		args.addAll(List.of(options));
		// On failure the assertion message shows what the run logged, which is where the bridge
		// reports its errors.
		assertEquals(0, start(args.toArray(new String[0])), logged.toString(StandardCharsets.UTF_8));
		// Printing reuses start, so the printed buffer now holds only the tree and not the
		// import's output.
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsAnErwinXmlModel() throws Exception {
		String tree = importAndPrint(shopXml());
		// The expected lines cover packages, keys, indexes, typed attributes, associations, a
		// user-defined property, view lineage and a diagram, each checked as a substring.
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
		// The test command and the import both fail on a file whose root element is not erwin XML,
		// and both log the same message.
		assertNotEquals(0, start("test", "CaErwin9XmlImport", "File=" + bad));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("is not an erwin 9 XML file"), logged.toString(StandardCharsets.UTF_8));
		assertNotEquals(0, start("import", "CaErwin9XmlImport", tmp.resolve("bad.mir").toString(), "File=" + bad));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("is not an erwin 9 XML file"), logged.toString(StandardCharsets.UTF_8));
	}

	@Test
	void optionsSayWhereUdpsEntitiesColumnsRelationshipNamesAndDiagramsGo() throws Exception {
		// With these options, property values are also appended to descriptions, entities move
		// into their subject areas, owner schemas and diagrams are left out, and relationships
		// take their derived names.
		String tree = importAndPrint(shopXml(), "Import UDPs=Both, migrate default values", "Move entities to subject areas=True",
				"Import owner schemas=False", "Import column order from=Column order", "Import relationship name=From derived name",
				"Import diagrams=None");
		assertTrue(tree.contains("Class \"Customer\" -- A buyer Owner team: Sales team"), tree);
		assertTrue(tree.contains("Class \"Order\" -- Owner team: Data office"), tree);
		assertTrue(tree.contains("PropertyValue \"Owner team\" = Data office"), tree);
		assertTrue(tree.contains("Association \"Customer places Order\""), tree);
		// Leaving out owner schemas drops the sales package and "Import diagrams=None" drops every
		// ClassDiagram.
		assertFalse(tree.contains("DesignPackage \"sales\"") || tree.contains("ClassDiagram"), tree);
		// moved into the subject area; no column order in the file: the order of the attributes
		assertTrue(tree.indexOf("DesignPackage \"Sales\"") < tree.indexOf("Class \"Customer\""), tree);
		// The file holds no column order, so attributes keep their own order, which puts Customer
		// Name before Email.
		assertTrue(tree.indexOf("\"Customer Name\"") < tree.indexOf("\"Email\" :"), tree);
	}

	@Test
	void theExportedFileImportsBackIntoTheSameModel() throws Exception {
		String first = importAndPrint(shopXml());
		String xml = tmp.resolve("shop-out.xml").toString();
		// The indentation option is two spaces, which the check of the Target_Server lines below
		// depends on.
		assertEquals(0, start("export", "CaErwin9XmlExport", tmp.resolve("shop.mir").toString(), "File=" + xml, "Version=2021 R1",
				"XML Indentation (pretty printing)=  "), logged.toString(StandardCharsets.UTF_8));
		String written = Files.readString(Path.of(xml));
		// "2021 R1" is written as FileVersion 2021.1 under the root element erwin.
		assertTrue(written.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<erwin FileVersion=\"2021.1\""), written);
		// Target database left at Auto Detect: the model's PostgreSQL 9.6
		assertTrue(written.contains("<Target_Server>1075918977</Target_Server>\n      <Target_Server_Version>9</Target_Server_Version>\n"
				+ "      <Target_Server_Minor_Version>6</Target_Server_Minor_Version>"), written);
		// The import bridge's name is removed from both trees, so only the model contents have to
		// match.
		assertEquals(first.replace("MIRCaErwin9XmlImport", ""), importAndPrint(xml).replace("MIRCaErwin9XmlImport", ""));

		// a model of another import, to an older version (root ERwin) and another database
		String pets = tmp.resolve("pets.mir").toString();
		assertEquals(0, start("import", "OpenApiImport", pets, "File=" + new File(getClass().getResource("/openapi/petstore-v3.json").toURI())));
		// Version 9.6 writes the root element ERwin, and the target database is given explicitly
		// here instead of being detected from the model.
		assertEquals(0, start("export", "CaErwin9XmlExport", pets, "File=" + xml, "Version=9.6", "Target database=Oracle 11.x"));
		assertTrue(Files.readString(Path.of(xml)).contains("<ERwin FileVersion=\"9.6\""));
		String tree = importAndPrint(xml);
		for (String line : new String[] { "Class \"Pet\" -- A pet", "Attribute \"id\" : BIGINT (SQL_BIGINT)", "Attribute \"since\" : TIMESTAMP (SQL_TIMESTAMP)" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	/** The tables, their columns and keys of a print, with their names alone. */
	private static String tables(String tree) {
		StringBuilder tables = new StringBuilder();
		for (String line : tree.split("\n")) {
			if (line.matches("\\s*(Class|CandidateKey|ForeignKey|Attribute) \"[^\"]*\".*")) {
				// The greedy replacement keeps the keyword and the first quoted name, so
				// 'Attribute "Amount" : NUMERIC(10,2) (SQL_NUMERIC(10,2))' becomes 'Attribute
				// "Amount"'; types and descriptions then cannot change the comparison.
				tables.append(line.trim().replaceAll("(\"[^\"]*\").*", "$1")).append('\n');
			}
		}
		return tables.toString();
	}

	@Test
	void exportsTheTablesOfTheDatabaseSchemasOfADdlModel() throws Exception {
		String ddl = tmp.resolve("ora.mir").toString();
		assertEquals(0, start("import", "DdlScriptOracleImport", ddl, "File=" + new File(getClass().getResource("/ddlscript/shop_ora.sql").toURI())));
		assertEquals(0, start("print", ddl));
		String before = tables(printed.toString(StandardCharsets.UTF_8));
		String xml = tmp.resolve("ora.xml").toString();
		assertEquals(0, start("export", "CaErwin9XmlExport", ddl, "File=" + xml, "Version=2021 R1"), logged.toString(StandardCharsets.UTF_8));
		// The table's schema is written as its Schema_Name, here crm.
		assertTrue(Files.readString(Path.of(xml)).contains("<Schema_Name>crm</Schema_Name>"));
		String tree = importAndPrint(xml);
		// the schemas as owner packages; the foreign key, of no relationship in the DDL model, with one;
		// the unique index as the alternate key it backs
		assertTrue(tree.contains("DesignPackage \"crm\"\n      Class \"customers\"") && tree.contains("Association \"fk_orders_cust\"")
				&& tree.contains("SQLViewEntity \"customer_orders\""), tree);
		// The foreign key must be in the DDL model already, so the equality below cannot pass with
		// both sides lacking it.
		assertTrue(before.contains("ForeignKey \"fk_orders_cust\"\n"), before);
		assertEquals(before, tables(tree));
	}

	@Test
	void exportNeedsTheToolForAutoDetectAndATargetTheVersionOffers() throws Exception {
		importAndPrint(shopXml());
		String model = tmp.resolve("shop.mir").toString();
		// With no Version option the export tries to detect an installed tool and fails with
		// "Could not detect erwin installation.".
		assertNotEquals(0, start("export", "CaErwin9XmlExport", model, "File=" + tmp.resolve("a.xml")));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("Could not detect erwin installation."), logged.toString(StandardCharsets.UTF_8));
		// Version 9.8 does not offer "Oracle 19c" as a target, so the export fails with a message
		// naming it.
		assertNotEquals(0, start("export", "CaErwin9XmlExport", model, "File=" + tmp.resolve("a.xml"), "Version=9.8", "Target database=Oracle 19c"));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("'Oracle 19c' is not supported"), logged.toString(StandardCharsets.UTF_8));
	}

	@Test
	void aLogicalOnlyExportWritesNoPhysicalNamesAndImportsItsLogicalTypes() throws Exception {
		importAndPrint(shopXml());
		String xml = tmp.resolve("logical.xml").toString();
		// Logical only writes Model_Type 1 and logical data types, with no physical names or
		// physical data types.
		assertEquals(0, start("export", "CaErwin9XmlExport", tmp.resolve("shop.mir").toString(), "File=" + xml, "Version=9.0", "Design level=Logical only"));
		String written = Files.readString(Path.of(xml));
		assertTrue(written.contains("<Model_Type>1</Model_Type>") && written.contains("<Logical_Data_Type>NUMERIC(10,2)</Logical_Data_Type>"), written);
		assertFalse(written.contains("<Physical_Name>") || written.contains("<Physical_Data_Type>"), written);
		String tree = importAndPrint(xml);
		// The logical type alone is enough for the import to rebuild the same typed attribute as
		// the full export.
		assertTrue(tree.contains("Attribute \"Amount\" : NUMERIC(10,2) (SQL_NUMERIC(10,2))"), tree);
	}
}
