package MITI.bridges.MicrosoftSqlServerRs.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

/** The jobs of part 053 (SQL Server Reporting Services import), run through the start as a user runs them. */
class ReportJobsTest {

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/** Runs the start; keeps what it prints and logs. */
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

	/** Imports a file of the test folder and prints the model. */
	private String importAndPrint(String resource, String... options) throws Exception {
		String model = tmp.resolve(resource + ".mir").toString();
		File file = new File(getClass().getResource("/ssrs/" + resource).toURI());
		List<String> args = new ArrayList<>(List.of("import", "MicrosoftSqlServerRsImport", model, "File=" + file));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])), logged.toString());
		String log = logged.toString();
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8) + log;
	}

	private static void assertLines(String tree, String... lines) {
		for (String line : lines)
			assertTrue(tree.contains(line), line + " in\n" + tree);
	}

	@Test
	void importsAReportWithItsDataSetsLayoutAndLineage() throws Exception {
		String tree = importAndPrint("Sales.rdl");
		assertLines(tree,
				// SQL of the embedded data source, its query parameter and a calculated field
				"FeatureMap \"Customer\" Customers.CustomerName -> Query.Customer",
				"FeatureMap \"@Year\" Year.Order year -> Parameters.@Year = =Parameters!Year.Value",
				"FeatureMap \"AmountWithTax\" Fields.Amount -> Fields.AmountWithTax",
				// the data set of the shared data set .rsd, on the shared data source .rds
				"FeatureMap \"RegionName\" Customers.Region -> Query.RegionName = UPPER(c.Region)",
				"StoreConnection \"ShopShared\"",
				// the layout: a tablix with a row group, a chart, fields of expressions
				"ReportAxis \"CustomerGroup\"", "ReportChart \"RegionChart\"",
				"FeatureMap \"AmountBox\" Fields.AmountWithTax -> OrdersTable.AmountBox",
				"FeatureMap \"Customers\" Fields.CustomerCount -> RegionChart.Customers",
				"[Year.Order year, Build-in Fields.PageNumber] -> Report Items.FooterBox",
				// a parameter with valid values of a data set: its value and label fields
				"FeatureMap \"Region\" [Fields.RegionCode, Fields.RegionName] -> Region.Region");
	}

	@Test
	void importsAReportOnADaxDataSet() throws Exception {
		String tree = importAndPrint("SalesDax.rdl");
		assertLines(tree, "FeatureMap \"Category\" Product.Category -> Query.Category",
				"FeatureMap \"Total_Sales\" Sales.Amount -> Query.Total_Sales = SUM('Sales'[Amount])",
				"FeatureMap \"Margin\" SalesModel.Total Margin -> Query.Margin", "Cube \"SalesModel\"",
				"FeatureMap \"RateBox\" Fields.MarginRate -> CategoryTable.RateBox");
	}

	@Test
	void aMissingDataSourceIsLoggedAndAFileThatIsNoReportEndsTheImport() throws Exception {
		String tree = importAndPrint("Stock.rdl");
		assertLines(tree, "WARNING [MBC_SSRSRDL_W0004] The data source /Data Sources/Warehouse cannot be found",
				"StoreConnection \"Warehouse\"", "FeatureMap \"TotalBox\" Fields.Quantity -> Report Items.TotalBox");
		File rds = new File(getClass().getResource("/ssrs/ShopShared.rds").toURI());
		assertNotEquals(0, start("import", "MicrosoftSqlServerRsImport", tmp.resolve("x.mir").toString(), "File=" + rds));
		assertTrue(logged.toString().contains("is not a report definition: its root element is RptDataSource, not Report."), logged.toString());
	}

	@Test
	void importsASharedDataSetFileUnderTheModelNameGiven() throws Exception {
		String tree = importAndPrint("CustomersByRegion.rsd", "Miscellaneous=-model.name \"Regions\"");
		assertLines(tree, "StoreModel \"Regions\"", "FeatureMap \"RegionCode\" Customers.Region -> Query.RegionCode",
				"DataAttribute \"CustomerCount\" : System.Int32 (SQL_INTEGER)");
	}

	@Test
	void twoDataSetsOnOneStoredProcedureReadItsResultColumns() throws Exception {
		String tree = importAndPrint("Procedures.rdl");
		assertLines(tree, "StoredProcedure \"GetSales\"", "FeatureMap \"Total\" GetSales.Total -> Query.Total");
		assertEquals(2, tree.split("FeatureMap \"Region\" GetSales.Region -> Query.Region").length - 1, tree);
	}

	@Test
	void charactersXmlDoesNotAllowAreSkippedUnlessTheOptionSaysNot() throws Exception {
		Path report = tmp.resolve("bad.rdl");
		Files.writeString(report, "<Report><Description>a \u0001 b</Description></Report>");
		String model = tmp.resolve("bad.mir").toString();
		assertEquals(0, start("import", "MicrosoftSqlServerRsImport", model, "File=" + report), logged.toString());
		assertNotEquals(0, start("import", "MicrosoftSqlServerRsImport", model, "File=" + report, "Miscellaneous=-v XML_SKIP_INVALID_CHARS=false"));
		assertTrue(logged.toString().contains("An invalid XML character"), logged.toString());
	}
}
