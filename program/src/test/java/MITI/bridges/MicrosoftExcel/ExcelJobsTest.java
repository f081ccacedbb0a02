/*
 * Runs the Excel template import and export as command lines through MIRModelBridges.run, keeping
 * standard output in printed and System.err in messages. Most tests are round trips: import a
 * workbook or another format, print it, export to a new workbook, re-import that and compare the
 * prints in full or in part. Some tests first change cells of a resource workbook with Apache POI
 * to reach a case, and the last tests call the model API directly to check the links the import
 * and export depend on. Because both buffers are reset on each run, a check must read them before
 * the next start or print.
 */
package MITI.bridges.MicrosoftExcel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;

/**
 * The jobs of part 020 (the Excel metadata template import and export), run through the start as a
 * user runs them, on the workbooks in resources/excel made from the blank template. An import runs in
 * a process of its own (-m), as the bridge keeps its models in static fields for one run.
 */
class ExcelJobsTest {

	/**
	 * Not static, so each test method gets its own empty folder.
	 */
	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream messages = new ByteArrayOutputStream();

	/**
	 * Returns the exit code of the run; the finally block puts the old System.err back even when
	 * the run throws.
	 */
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

	/**
	 * Asserts the print succeeded and returns its standard output; it clears messages and printed
	 * left by the run before it.
	 */
	private String print(String model) {
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Writes the model to tmp/name.mir and always appends " -m 512M" to the options, so an empty
	 * option gives "Miscellaneous= -m 512M" and "-ETL" gives "Miscellaneous=-ETL -m 512M"; on a
	 * failing exit code the assertion shows the run's messages.
	 */
	private String importWorkbook(File workbook, String name, String miscellaneous) {
		String model = tmp.resolve(name + ".mir").toString();
		assertEquals(0, start("import", "MicrosoftExcelImport", model, "File=" + workbook, "Miscellaneous=" + miscellaneous + " -m 512M"), messages.toString());
		return model;
	}

	/**
	 * Converting the resource URI to a File requires the resource to be a plain file on disk
	 * rather than an entry inside a jar.
	 */
	private static File resource(String name) throws Exception {
		return new File(ExcelJobsTest.class.getResource("/excel/" + name).toURI());
	}

	@Test
	void importsMappingsWithTheirFilterJoinAndLookupAndConvertsThemToADataFlow() throws Exception {
		String tree = print(importWorkbook(resource("shop.xlsx"), "shop", ""));
		for (String line : new String[] { "DiModel \"LoadCustomerFact\" -- Customer totals",
				"ClassifierMap \"\" [CUSTOMER, REGION, ORDERS] -> CUSTOMER_FACT",
				"FeatureMap \"\" REGION.NAME -> CUSTOMER_FACT.REGION_NAME",
				"FeatureMap \"\" ORDERS.AMOUNT -> CUSTOMER_FACT.TOTAL_AMOUNT = SUM(ORDERS.AMOUNT)",
				"FeatureMap \"\" CUSTOMER.STATUS -> CUSTOMER_FACT.Filter = CUSTOMER.STATUS = 'A'",
				"FeatureMap \"\" [CUSTOMER.ID, ORDERS.CUSTOMER_ID] -> CUSTOMER_FACT.Join = CUSTOMER.ID=ORDERS.CUSTOMER_ID",
				"FeatureMap \"\" [CUSTOMER.REGION_ID, REGION.ID] -> CUSTOMER_FACT.Lookup = CUSTOMER.REGION_ID = REGION.ID" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// One mapping model for one target table: every row of the mapping went to it.
		assertFalse(tree.contains("DiModel \"CUSTOMER_FACT"), tree);
		// Without -ETL the mapping stays as feature maps, with no reader step in the print.
		assertFalse(tree.contains("ReaderTransformation"), tree);

		// The same workbook with -ETL yields a data flow with a reader per source table and a
		// writer per target table.
		String flow = print(importWorkbook(resource("shop.xlsx"), "shop-etl", "-ETL"));
		assertTrue(flow.contains("ReaderTransformation \"Read ORDERS\"") && flow.contains("WriterTransformation \"Write CUSTOMER_FACT\""), flow);
	}

	@Test
	void exportsADataModelThatImportsBackIntoTheSameObjects() throws Exception {
		String model = importWorkbook(resource("sales.xlsx"), "sales", "");
		String tree = print(model);
		for (String line : new String[] { "DatabaseSchema \"SALES\"", "CandidateKey \"PK_CUSTOMER\"", "CandidateKey \"AK_CUSTOMER_NAME\"",
				"Index \"IX_CUSTOMER_REGION\"", "ForeignKey \"FK_ORDERS_CUSTOMER\"", "TypeValue \"Inactive\"", "PropertyValue \"Currency\" = EUR",
				"DerivedType \"Amount\" [SQL_NUMERIC(12,2)]" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		File workbook = tmp.resolve("sales-out.xlsx").toFile();
		assertEquals(0, start("export", "MicrosoftExcelExport", model, "File=" + workbook), messages.toString());
		// The re-import of the exported workbook must print exactly the same text as the first
		// import, so any object lost or changed by the export fails here.
		assertEquals(tree, print(importWorkbook(workbook, "sales-back", "")));
	}

	@Test
	void exportsTheMappingModelThatImportsBackWithItsStoreModelsAndColumnMaps() throws Exception {
		String model = importWorkbook(resource("shop.xlsx"), "shop", "");
		String tree = print(model);
		// the mapping's runtime content: connected to the store contents, with the summary lineage
		assertTrue(tree.contains("DiRuntimeContent \"LoadCustomerFact\"\n      Connection \"Sales\" -> shop/Sales\n"
				+ "      Connection \"Warehouse\" -> shop/Warehouse"), tree);
		assertTrue(tree.contains("SummaryMap \"\" ORDERS.AMOUNT -> CUSTOMER_FACT.TOTAL_AMOUNT = SUM(ORDERS.AMOUNT)"), tree);
		// createDirectories returns the folder's path, so the workbook goes into a new out
		// subfolder.
		File workbook = Files.createDirectories(tmp.resolve("out")).resolve("shop.xlsx").toFile();
		assertEquals(0, start("export", "MicrosoftExcelExport", model, "File=" + workbook), messages.toString());
		String back = print(importWorkbook(workbook, "shop-back", ""));
		// the store models as they were, then the mapping's column maps
		String mapping = "  Folder \"shop\"\n";
		// Compares both prints only up to the first line of the mapping's folder; if that line is
		// missing, indexOf gives -1 and substring throws.
		assertEquals(tree.substring(0, tree.indexOf(mapping)), back.substring(0, back.indexOf(mapping)));
		for (String line : new String[] { "DiModel \"LoadCustomerFact\" -- Customer totals", "FeatureMap \"\" CUSTOMER.ID -> CUSTOMER_FACT.CUSTOMER_ID",
				"FeatureMap \"\" CUSTOMER.NAME -> CUSTOMER_FACT.CUSTOMER_NAME", "FeatureMap \"\" REGION.NAME -> CUSTOMER_FACT.REGION_NAME",
				"FeatureMap \"\" ORDERS.AMOUNT -> CUSTOMER_FACT.TOTAL_AMOUNT = SUM(ORDERS.AMOUNT)" }) {
			assertTrue(back.contains(line), line + " in\n" + back);
		}
	}

	/** The schemas, tables, views, columns and keys of a print, with their names alone, sorted. */
	private static List<String> tables(String tree) {
		// Each matching line is cut after its quoted name; for example, "      Class \"orders\" --
		// One order" becomes "Class \"orders\"".
		List<String> tables = new ArrayList<>();
		for (String line : tree.split("\n")) {
			if (line.matches("\\s*(DatabaseSchema|Class|SQLViewEntity|CandidateKey|ForeignKey|Index|Attribute) \"[^\"]*\".*")) {
				tables.add(line.trim().replaceAll("(\"[^\"]*\").*", "$1"));
			}
		}
		// Natural-order sorting makes the comparison independent of print order; duplicate names
		// stay in the list.
		tables.sort(null);
		return tables;
	}

	@Test
	void exportsADdlModelThatImportsBackIntoTheSameTables() throws Exception {
		String model = tmp.resolve("mssql.mir").toString();
		File script = new File(getClass().getResource("/ddlscript/shop_mssql.sql").toURI());
		// The SQL Server DDL script is imported first, so the exported workbook starts from
		// another bridge's model.
		assertEquals(0, start("import", "DdlScriptSqlServerImport", model, "File=" + script), messages.toString());
		String tree = print(model);
		File workbook = tmp.resolve("mssql.xlsx").toFile();
		assertEquals(0, start("export", "MicrosoftExcelExport", model, "File=" + workbook), messages.toString());
		String back = print(importWorkbook(workbook, "mssql-back", ""));
		assertTrue(back.contains("DatabaseSchema \"sales\"") && back.contains("Class \"orders\" -- One order of a customer\n      Index \"ix_orders_cust\""), back);
		// Only kinds and names are compared, so differences in types or comments between the two
		// prints do not fail this check.
		assertEquals(tables(tree), tables(back));
	}

	@Test
	void exportsAnOpenApiModelThatImportsBack() throws Exception {
		String model = tmp.resolve("petstore.mir").toString();
		File json = new File(getClass().getResource("/openapi/petstore-v3.json").toURI());
		// The OpenAPI import's messages are not part of the failure text here, unlike the export
		// below.
		assertEquals(0, start("import", "OpenApiImport", model, "File=" + json));
		File workbook = tmp.resolve("petstore.xlsx").toFile();
		assertEquals(0, start("export", "MicrosoftExcelExport", model, "File=" + workbook), messages.toString());
		String tree = print(importWorkbook(workbook, "petstore-back", ""));
		for (String line : new String[] { "StoreModel \"Pet Store\" -- Pets for sale", "DesignPackage \"get/pets/{petId}\" -- Info for a pet",
				"Class \"Pet\" -- A pet", "Attribute \"name\" : string (SQL_VARCHAR) -- The pet's name", "Class \"Owner\"", "Attribute \"email\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void aWorkbookWithoutVersionCellsAndAReportModelAreRefused() throws Exception {
		File workbook = tmp.resolve("no-version.xlsx").toFile();
		try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(resource("sales.xlsx"))); OutputStream out = new FileOutputStream(workbook)) {
			// Blanking the first cell of both the Models and Mappings pages is enough for the
			// import to report that neither page exists.
			book.getSheet("Models").getRow(0).getCell(0).setBlank();
			book.getSheet("Mappings").getRow(0).getCell(0).setBlank();
			book.write(out);
		}
		// Only a non-zero exit code is required, together with the E0036 message below.
		assertNotEquals(0, start("import", "MicrosoftExcelImport", tmp.resolve("none.mir").toString(), "File=" + workbook));
		assertTrue(messages.toString().contains("[MBI_EXCL_E0036] No Models or Mappings page exists in the workbook."), messages.toString());

		MIRStoreModel report = new MIRStoreModel();
		report.setName("Sales report");
		// The model is built and written directly with MIRMIXExport rather than imported, with
		// store type 4.
		report.setStoreType((byte) 4);
		String model = tmp.resolve("report.mir").toString();
		new MIRMIXExport().run(model, report);
		// The export's exit code is not checked; the test relies only on the E0010 message.
		start("export", "MicrosoftExcelExport", model, "File=" + tmp.resolve("report.xlsx"));
		assertTrue(messages.toString().contains("[MBE_EXCL_E0010] No Data Store models were found for exporting (Report models can not be exported)."), messages.toString());
	}

	@Test
	void domainsKeysAndConstraintsOfTheImportedModel() throws Exception {
		// Numbers typed as numbers: a length past 32767 and a decimal bound.
		File workbook = tmp.resolve("numbers.xlsx").toFile();
		try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(resource("sales.xlsx"))); OutputStream out = new FileOutputStream(workbook)) {
			// POI rows and cells count from 0; the asserts below read 40000 back as Money's length
			// and 0.5 as Amount's lower bound.
			book.getSheet("Domains").getRow(3).getCell(9).setCellValue(40000d);
			book.getSheet("Domains").getRow(4).getCell(12).setCellValue(0.5d);
			book.getSheet("Domains").getRow(2).getCell(19).setCellValue("Currency (ENUM)");
			book.write(out);
		}
		String rules = importWorkbook(workbook, "sales-rules", "");
		// Loads the imported file directly rather than printing it, so the derived types and keys
		// can be inspected as objects.
		MIRStoreModel sales = (MIRStoreModel) MIRMIXImport.load(new File(rules));
		// An ENUM property's values become its type values.
		assertTrue(print(rules).contains("TypeValue \"EUR\""), printed.toString());
		// The Domains sheet: a domain derives from its parent domain, the others from their base type.
		MIRDerivedType amount = (MIRDerivedType) sales.getType("Amount");
		assertEquals("Money", amount.getDerivedFromConcreteType().getName());
		assertEquals("0.5", amount.getLowerBound());
		assertTrue(amount.getUserDefined() && amount.getUserDataType());
		MIRDerivedType money = (MIRDerivedType) sales.getType("Money");
		assertEquals(40000, money.getLength());
		// Money has no parent domain, so it derives straight from a base type, while Amount
		// derives from Money.
		assertTrue(money.getDerivedFromConcreteType() instanceof MIRBaseType);

		MIRDatabaseSchema schema = (MIRDatabaseSchema) sales.getDataPackage("SALES");
		MIRClass customer = (MIRClass) schema.getNamespaceElement("CUSTOMER");
		MIRClass orders = (MIRClass) schema.getNamespaceElement("ORDERS");
		// A database model's table: its schema is its data package.
		assertSame(schema, customer.getDataPackage());
		MIRCandidateKey primary = customer.getPrimaryCandidateKey();
		assertEquals(21, primary.getElementType());
		assertSame(customer, primary.getAssociatedClass());
		MIRForeignKey foreign = (MIRForeignKey) orders.getKey("FK_ORDERS_CUSTOMER");
		assertSame(orders, foreign.getAssociatedClass());
		// The foreign key must point to the same key object as CUSTOMER's primary key, not to a
		// copy.
		assertSame(primary, foreign.getCandidateKey());
		// The constraint named on the STATUS column holds the Enumerations sheet's values.
		MIRAttribute status = (MIRAttribute) customer.getFeature("STATUS");
		// The values are compared in iterator order, so their order in the business rule matters
		// as well as their names.
		assertEquals(List.of("Active", "Inactive"), names(status.getAssociatedBusinessRule("CustomerStatus").getTypeValueIterator()));
	}

	@Test
	void modelEndsTheMappingImportAndTheExportRead() {
		MIRDiModel mapping = new MIRDiModel();
		// getSqlQuery is null until a MIRSqlQuery is added as a transformation of the model.
		assertNull(mapping.getSqlQuery());
		MIRSqlQuery query = new MIRSqlQuery();
		mapping.addTransformation(query);
		assertSame(query, mapping.getSqlQuery());
		MIRQueryTable source = new MIRQueryTable();
		MIRQueryTable target = new MIRQueryTable();
		query.addInputTransformationDataSet(source);
		query.addOutputTransformationDataSet(target);
		assertSame(query, source.getInputOfEmbeddedTransformation());
		// A data set added only as input has no output link, so a source and a target can be told
		// apart by which side is set.
		assertNull(source.getOutputOfEmbeddedTransformation());
		assertSame(query, target.getOutputOfEmbeddedTransformation());

		// A class in a design package that a schema imports has that schema as its data package.
		MIRDesignPackage pkg = new MIRDesignPackage();
		MIRClass pet = new MIRClass();
		pkg.addNamespaceElement(pet);
		// Being in a design package alone gives a class no data package; only a schema that
		// imports it sets one, while the namespace stays the package.
		assertNull(pet.getDataPackage());
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.addImportedNamespaceElement(pet);
		assertSame(schema, pet.getDataPackage());
		assertSame(pkg, pet.getNamespace());
	}

	/**
	 * Collects getName of each remaining element in iteration order, keeping duplicates.
	 */
	private static List<String> names(java.util.Iterator<? extends MITI.sdk.MIRObject> it) {
		List<String> names = new ArrayList<>();
		it.forEachRemaining(o -> names.add(o.getName()));
		return names;
	}
}
