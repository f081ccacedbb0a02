/*
 * Exercises the IbmWisCm8XmlExport and IbmWisCm8XmlImport bridges through MIRModelBridges.run.
 * Models made by other import bridges, or built in memory, are exported to XML, and the XML is
 * checked with regular expressions. Some exports are then imported back and checked through the
 * print command and MIRMIXImport. The start helper keeps printed output in printed and System.err
 * in logged, resetting both per command. One test sets the bo.home system property, and uninstall
 * clears it after each test.
 */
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
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;

/** The jobs of part 064 (common model XML export and import), run through the start as a user runs them. */
class CommonModelJobsTest {

	/**
	 * Not static: each test gets its own folder for models and exported XML.
	 */
	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/**
	 * System.err is swapped for logged during the run and restored in finally, even when run
	 * throws.
	 */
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
		// The DDL script from the test resources becomes ora.mir, which the export reads.
		String ddl = new File(getClass().getResource("/ddlscript/shop_ora.sql").toURI()).getPath();
		String model = tmp.resolve("ora.mir").toString();
		assertEquals(0, start("import", "DdlScriptOracleImport", model, "File=" + ddl));
		Path xml = tmp.resolve("out/shop.xml");
		// The installation directory given is just the test folder; on failure the message is the
		// export's stderr.
		assertEquals(0, start("export", "IbmWisCm8XmlExport", model, "File=" + xml, "Installation directory=" + tmp), logged.toString(StandardCharsets.UTF_8));
		return xml;
	}

	/**
	 * Returns the import's log, kept before the print command resets logged; afterwards printed
	 * holds the print output.
	 */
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
		// The raw XML must mark the view with subtype View and name the import bridge that created
		// the model.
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
		// Loaded directly to check keys by reference, which the printed tree does not show.
		MIRStoreModel store = (MIRStoreModel) MIRMIXImport.load(new File(model));
		// last() takes the last design package of the model, where orders is looked up.
		MIRDesignPackage sales = store.getDesignPackages().last();
		MIRClass orders = (MIRClass) sales.getNamespaceElement("orders");
		assertEquals("pk_orders", orders.getPrimaryCandidateKey().getName());
		// Counting makes the test require exactly one foreign key, not only that each one found is
		// right.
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
		// The foreign key whose key is gone must not reach the model at all.
		assertFalse(printed.toString(StandardCharsets.UTF_8).contains("ForeignKey"));

		Path empty = tmp.resolve("empty.xml");
		// A valid XMI root with no content, which the import must reject as holding no data store.
		Files.writeString(empty, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"/>\n");
		assertNotEquals(0, start("import", "IbmWisCm8XmlImport", tmp.resolve("empty.mir").toString(), "File=" + empty, "Installation directory=" + tmp));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("holds no data store"), logged.toString(StandardCharsets.UTF_8));
	}

	@AfterEach
	void uninstall() {
		// System properties are shared by the whole JVM, so bo.home is cleared after every test,
		// not only after the test that sets it.
		System.clearProperty("bo.home");
	}

	/** A model of the import given, exported to common model XML; returns the text written. */
	private String exportModelOf(String bridge, String name, String... options) throws Exception {
		String model = tmp.resolve(name + ".mir").toString();
		// The arguments are import, the bridge, the model path, then the options in the order
		// given.
		String[] args = new String[options.length + 3];
		args[0] = "import";
		args[1] = bridge;
		args[2] = model;
		System.arraycopy(options, 0, args, 3, options.length);
		assertEquals(0, start(args), logged.toString(StandardCharsets.UTF_8));
		Path xml = tmp.resolve("out/" + name + ".xml");
		assertEquals(0, start("export", "IbmWisCm8XmlExport", model, "File=" + xml, "Installation directory=" + tmp), logged.toString(StandardCharsets.UTF_8));
		// Every description attribute pair is removed, so the patterns need not match them.
		return Files.readString(xml).replaceAll(" shortDescription=\"[^\"]*\" longDescription=\"[^\"]*\"", "");
	}

	/**
	 * find searches anywhere in the text, so each pattern matches a fragment rather than the whole
	 * file.
	 */
	private static void assertHas(String text, String... patterns) {
		for (String pattern : patterns) {
			assertTrue(java.util.regex.Pattern.compile(pattern).matcher(text).find(), pattern + " in\n" + text);
		}
	}

	@Test
	void exportsTheReportsOlapAndLogicalModelsOfOtherImportsWithTheirLinks() throws Exception {
		// An empty crlib folder is passed as the Java API path.
		Files.createDirectories(tmp.resolve("crlib"));
		String report = exportModelOf("BoCrystalReportImport", "orders", "File=" + new File(getClass().getResource("/bo/crystal/orders.rpt").toURI()),
				"System=localhost", "Java API path=" + tmp.resolve("crlib"));
		// the report's data sets and items, linked through the aliases to the tables of the store connection
		assertHas(report, "<ASCLModel:ReportDef xmi:id=\"\\d+\" name=\"Orders by customer\">\\s*<owned xsi:type=\"ASCLModel:ReportDataSet\" xmi:id=\"\\d+\" name=\"Formula Fields\">",
				"<ASCLModel:Alias xmi:id=\"\\d+\" name=\"ORDERS\" of_MainObject=\"(\\d+)\"/>",
				"ReportDataItem\" xmi:id=\"(\\d+)\" name=\"Amount\" valueExpression=\"\\{ORDERS.QUANTITY\\} \\* \\{ORDERS.PRICE\\}[^>]*>\\s*<owned xsi:type=\"ASCLModel:ReportDataItemSource\" xmi:id=\"\\d+\" name=\"QUANTITY\" isa_DataField=",
				"name=\"Total amount\"[^>]*>\\s*<owned xsi:type=\"ASCLModel:ReportDataItemSource\" xmi:id=\"\\d+\" name=\"Amount\" isa_ReportDataItem=",
				"ReportDataSetSource\" xmi:id=\"\\d+\" name=\"ORDERS\" isa_DataCollection=",
				"name=\"Command\" subtype=\"DataSet\" queryExpression=\"SELECT PRODUCT_RETURNS.ORDER_ID",
				"<ASCLModel:OLAPModel[^>]*>\\s*<owned xsi:type=\"ASCLModel:OLAPFilter\" xmi:id=\"\\d+\" name=\"Record Filter\"/>\\s*<owned xsi:type=\"ASCLModel:OLAPJoin\" xmi:id=\"\\d+\" name=\"CUSTOMER-ORDERS\"/>",
				"<ASCLModel:DataStore xmi:id=\"\\d+\" name=\"shop\">\\s*<owned xsi:type=\"ASCLModel:DataSchema\"");

		// a second report export in this process: a DAX query over a cube and its dimensions, linked to their members
		String dax = exportModelOf("MicrosoftSqlServerRsImport", "sales", "File=" + new File(getClass().getResource("/ssrs/SalesDax.rdl").toURI()));
		// \\d+ matches any xmi:id, so the checks do not depend on how the export numbers elements.
		assertHas(dax, "OLAPCollection\" xmi:id=\"\\d+\" name=\"SalesModel\" subtype=\"Cube\">\\s*<owned xsi:type=\"ASCLModel:OLAPMember\" xmi:id=\"(\\d+)\" name=\"Total Margin\" subtype=\"Measure\"/>",
				"name=\"Margin\" valueExpression=\"\\[Total Margin\\]\">\\s*<owned xsi:type=\"ASCLModel:ReportDataItemSource\" xmi:id=\"\\d+\" name=\"Total Margin\" isa_OLAPMember=",
				"ReportDataSetSource\" xmi:id=\"\\d+\" name=\"SalesModel\" isa_OLAPCollection=",
				"name=\"CategoryBox\" valueExpression=\"=Fields!Category.Value\">\\s*<owned xsi:type=\"ASCLModel:ReportDataItemSource\" xmi:id=\"\\d+\" name=\"Category\" isa_ReportDataItem=");

		// A fake installation: two folders and an sl_sdk.jar whose manifest gives specification
		// version 14.3.0, with bo.home pointing at it for the next import.
		File home = tmp.resolve("bo").toFile();
		new File(home, "SL SDK/java").mkdirs();
		new File(home, "connectionServer").mkdirs();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.SPECIFICATION_VERSION, "14.3.0");
		// The stream is closed at once, leaving a jar that holds only its manifest.
		new JarOutputStream(Files.newOutputStream(new File(home, "SL SDK/java/sl_sdk.jar").toPath()), manifest).close();
		System.setProperty("bo.home", home.getPath());
		String universe = exportModelOf("BoInformationDesignToolUnxImport", "shop", "File=" + new File(getClass().getResource("/bo/shop.unx").toURI()));
		// a second export in this process: the dimensions linked to the tables they read, measures of their subtype
		assertHas(universe, "<ASCLModel:OLAPModel xmi:id=\"\\d+\" name=\"shop.unx\">",
				"name=\"Sales\">\\s*<owned xsi:type=\"ASCLModel:OLAPMember\" xmi:id=\"\\d+\" name=\"Customer\"/>",
				"OLAPMember\" xmi:id=\"\\d+\" name=\"Revenue\" subtype=\"Measure\"/>\\s*<owned xsi:type=\"ASCLModel:OLAPCollectionSource\" xmi:id=\"\\d+\" name=\"CUSTOMER\" isa_DataCollection=",
				"name=\"BIG_ORDERS\">(?s).*?name=\"ORDERS\" isa_DataCollection=", "OLAPJoin\" xmi:id=\"\\d+\" name=\"CUSTOMER_ORDERS\"",
				"<ASCLModel:DataCollection xmi:id=\"\\d+\" name=\"CUSTOMER\">|DataCollection\" xmi:id=\"\\d+\" name=\"CUSTOMER\">");

		// a logical erwin model: entities with their attributes and keys
		Path logical = tmp.resolve("logical.xml");
		// The sample file's Model_Type 3 becomes 1, and the import back is then expected at design
		// level 1.
		Files.writeString(logical, Files.readString(Path.of(getClass().getResource("/erwin/shop.xml").toURI())).replace("<Model_Type>3</Model_Type>", "<Model_Type>1</Model_Type>"));
		String entities = exportModelOf("CaErwin9XmlImport", "logical", "File=" + logical);
		assertHas(entities, "<ASCLModel:LogicalModel xmi:id=\"\\d+\" name=\"shop\">\\s*<owned xsi:type=\"ASCLModel:Entity\" xmi:id=\"\\d+\" name=\"Customer\" physicalName=\"customer\">",
				"Attribute\" xmi:id=\"(\\d+)\" name=\"Order Id\" physicalName=\"order_id\" dataType=\"INTEGER\"/>",
				"EntityKey\" xmi:id=\"\\d+\" name=\"XPKOrder_Line\" physicalName=\"XPKOrder_Line\" isPrimary=\"true\">\\s*<owned xsi:type=\"ASCLModel:EntityKeyComponent\" xmi:id=\"\\d+\" sequence=\"1\" uses_Attribute=\"\\d+\"/>\\s*<owned[^>]*sequence=\"2\"");
		// No DataCollection element may appear in the export of this model.
		assertFalse(entities.contains("DataCollection"), entities);
		// read back into the same tables, columns and keys, of design level 1
		String back = tmp.resolve("logical-back.mir").toString();
		importAndPrint(tmp.resolve("out/logical.xml"), back);
		// The pattern fixes the order: Customer right under shop, with its two candidate keys on
		// the following lines.
		assertHas(printed.toString(StandardCharsets.UTF_8), "DesignPackage \"shop\"[^\n]*\n\\s*Class \"Customer\" -- A buyer\n\\s*CandidateKey \"XPKCustomer\"\n\\s*CandidateKey \"XAK1Customer\"",
				"Attribute \"Line Number\" : SMALLINT \\(SQL_SMALLINT\\)", "SQLViewEntity \"Customer Orders\"");
		MIRClass line = (MIRClass) ((MIRStoreModel) MIRMIXImport.load(new File(back))).getDesignPackages().first().getNamespaceElement("Order Line");
		// The primary key's attributes in order, Order Id then Line Number, as the exported key
		// components carry sequence 1 and 2.
		assertEquals("[Order Id, Line Number]", line.getPrimaryCandidateKey().getAttributes().stream().map(MIRAttribute::getName).toList().toString());
		assertEquals(1, ((MIRDesignPackage) line.getParent()).getDesignLevel());
		assertEquals("order_line", line.getPhysicalName());
	}

	@Test
	void aTableThatStandsInTwoConnectionsOfOneNameIsExportedOnceAndTheDataSetReadingEitherIsLinkedToIt() throws Exception {
		// Built in memory: two store connections both named db, each with schema dbo and table T;
		// the first T has column A, the second has A and B.
		MIRStoreModel model = new MIRStoreModel();
		model.setName("bi");
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setName("test");
		model.addMetadataOrigin(origin);
		MIRClass[] tables = new MIRClass[2];
		for (int i = 0; i < 2; i++) {
			MIRStoreConnection connection = new MIRStoreConnection();
			connection.setName("db");
			model.addStoreConnection(connection);
			MIRConnectionPackage dbo = new MIRConnectionPackage();
			dbo.setName("dbo");
			connection.addConnectionPackage(dbo);
			tables[i] = new MIRClass();
			tables[i].setName("T");
			dbo.addNamespaceElement(tables[i]);
			// the second connection's table has a column more
			for (String name : i == 0 ? new String[] { "A" } : new String[] { "A", "B" }) {
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(name);
				tables[i].addFeature(attribute);
			}
		}
		MIRDesignPackage queries = new MIRDesignPackage();
		queries.setName("Queries");
		model.addDesignPackage(queries);
		MIRDataSet query = new MIRDataSet();
		query.setName("Q");
		queries.addNamespaceElement(query);
		MIRDataAttribute ab = new MIRDataAttribute();
		ab.setName("AB");
		query.addFeature(ab);
		MIRClassifierMap map = new MIRClassifierMap();
		// The data set Q maps from the second T only, with its A and B feeding the attribute AB.
		map.addSourceClassifier(tables[1]);
		map.addDestinationClassifier(query);
		MIRFeatureMap feature = new MIRFeatureMap();
		map.addFeatureMap(feature);
		feature.addSourceFeature(tables[1].getFeature("A"));
		feature.addSourceFeature(tables[1].getFeature("B"));
		feature.addDestinationFeature(ab);
		String file = tmp.resolve("bi.mir").toString();
		// Saved with MIRMIXExport so the export command reads it like any other model file.
		new MIRMIXExport().run(file, model);
		Path xml = tmp.resolve("out/bi.xml");
		assertEquals(0, start("export", "IbmWisCm8XmlExport", file, "File=" + xml, "Installation directory=" + tmp), logged.toString(StandardCharsets.UTF_8));
		// Only empty description pairs are removed here, since this model sets none.
		String text = Files.readString(xml).replaceAll(" shortDescription=\"\" longDescription=\"\"", "");
		// The named groups a, b and t capture the ids the sources point to, and \\k<...> requires
		// the exported T, A and B to carry those same ids, so Q links to the one exported T that
		// has both columns.
		assertHas(text, "name=\"AB\">\\s*<owned xsi:type=\"ASCLModel:ReportDataItemSource\" xmi:id=\"\\d+\" name=\"A\" isa_DataField=\"(?<a>\\d+)\"/>\\s*"
				+ "<owned xsi:type=\"ASCLModel:ReportDataItemSource\" xmi:id=\"\\d+\" name=\"B\" isa_DataField=\"(?<b>\\d+)\"/>\\s*</owned>\\s*"
				+ "<owned xsi:type=\"ASCLModel:ReportDataSetSource\" xmi:id=\"\\d+\" name=\"T\" isa_DataCollection=\"(?<t>\\d+)\"/>(?s).*"
				+ "<ASCLModel:DataStore xmi:id=\"\\d+\" name=\"db\">\\s*<owned xsi:type=\"ASCLModel:DataSchema\" xmi:id=\"\\d+\" name=\"dbo\">\\s*"
				+ "<owned xsi:type=\"ASCLModel:DataCollection\" xmi:id=\"\\k<t>\" name=\"T\">\\s*<owned xsi:type=\"ASCLModel:DataField\" xmi:id=\"\\k<a>\" name=\"A\"[^>]*/>\\s*"
				+ "<owned xsi:type=\"ASCLModel:DataField\" xmi:id=\"\\k<b>\" name=\"B\"[^>]*/>\\s*</owned>\\s*</owned>\\s*</ASCLModel:DataStore>");
		// split with limit -1 keeps trailing empty parts, so parts minus one counts the
		// occurrences, e.g. text holding name="db" once splits into 2 parts, giving 1.
		assertEquals(1, text.split("name=\"db\"", -1).length - 1, text);
	}
}
