package MITI.bridges.ibm.wiscm;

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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;

/** The jobs of part 064 (common model XML export and import), run through the start as a user runs them. */
class CommonModelJobsTest {

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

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

	/** The model of the Oracle DDL script exported to common model XML; returns the file. */
	private Path export() throws Exception {
		String ddl = new File(getClass().getResource("/ddlscript/shop_ora.sql").toURI()).getPath();
		String model = tmp.resolve("ora.mir").toString();
		assertEquals(0, start("import", "DdlScriptOracleImport", model, "File=" + ddl));
		Path xml = tmp.resolve("out/shop.xml");
		assertEquals(0, start("export", "IbmWisCm8XmlExport", model, "File=" + xml, "Installation directory=" + tmp), logged.toString(StandardCharsets.UTF_8));
		return xml;
	}

	private String importAndPrint(Path xml, String model) {
		assertEquals(0, start("import", "IbmWisCm8XmlImport", model, "File=" + xml, "Installation directory=" + tmp), logged.toString(StandardCharsets.UTF_8));
		String log = logged.toString(StandardCharsets.UTF_8);
		assertEquals(0, start("print", model));
		return log;
	}

	@Test
	void exportsADdlModelAndImportsItBackIntoTheSameTablesColumnsAndKeys() throws Exception {
		Path xml = export();
		String text = Files.readString(xml);
		assertTrue(text.contains("subtype=\"View\"") && text.contains("CreationTool xmi:id=\"2\" name=\"MIRDdlScriptOracleImport\""), text);
		String model = tmp.resolve("back.mir").toString();
		importAndPrint(xml, model);
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "DesignPackage \"crm\"", "Class \"customers\"", "CandidateKey \"pk_customers\"",
				"Attribute \"region\" : VARCHAR2(20) (SQL_VARCHAR(20))", "Class \"orders\" -- One order of a customer",
				"CandidateKey \"pk_orders\"", "ForeignKey \"fk_orders_cust\"", "Attribute \"amount\" : NUMBER(12,2) (SQL_NUMERIC(12,2)) -- Total, tax included",
				"SQLViewEntity \"customer_orders\"", "SQLViewAttribute \"customer\" : VARCHAR2(100)" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		MIRStoreModel store = (MIRStoreModel) MIRMIXImport.load(new File(model));
		MIRDesignPackage sales = (MIRDesignPackage) store.getDesignPackages().last();
		MIRClass orders = (MIRClass) sales.getNamespaceElement("orders");
		assertEquals("pk_orders", orders.getPrimaryCandidateKey().getName());
		int foreignKeys = 0;
		for (MIRKey key : orders.getKeys()) {
			if (key instanceof MIRForeignKey) {
				foreignKeys++;
				assertEquals("pk_customers", ((MIRForeignKey) key).getCandidateKey().getName());
				assertEquals("cust_id", key.getAttributes().first().getName());
			}
		}
		assertEquals(1, foreignKeys);
	}

	@Test
	void aForeignKeyWithoutItsKeyIsLeftOutAndAFileWithoutADataStoreFails() throws Exception {
		Path xml = export();
		// the referenced primary key of customers taken out of the file
		String text = Files.readString(xml).replaceAll("(?s)<owned xsi:type=\"ASCLModel:Key\" xmi:id=\"\\d+\" name=\"pk_customers\".*?</owned>\\s*</owned>", "</owned>");
		Path broken = tmp.resolve("broken.xml");
		Files.writeString(broken, text);
		String log = importAndPrint(broken, tmp.resolve("broken.mir").toString());
		assertTrue(log.contains("Could not find the key that the foreign key orders.fk_orders_cust refers to."), log);
		assertFalse(printed.toString(StandardCharsets.UTF_8).contains("ForeignKey"));

		Path empty = tmp.resolve("empty.xml");
		Files.writeString(empty, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"/>\n");
		assertNotEquals(0, start("import", "IbmWisCm8XmlImport", tmp.resolve("empty.mir").toString(), "File=" + empty, "Installation directory=" + tmp));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("holds no data store"), logged.toString(StandardCharsets.UTF_8));
	}
}
