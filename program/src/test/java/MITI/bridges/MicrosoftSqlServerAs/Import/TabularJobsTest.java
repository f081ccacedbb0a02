package MITI.bridges.MicrosoftSqlServerAs.Import;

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

/** The jobs of part 019 (Tabular model and Power BI data model import), run through the start as a user runs them. */
class TabularJobsTest {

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

	/** Imports a file and prints the model, with the log. */
	private String importAndPrint(File file, String... options) throws Exception {
		String model = tmp.resolve(file.getName() + ".mir").toString();
		List<String> args = new ArrayList<>(List.of("-v", "import", "MicrosoftSqlServerAs", model, "File=" + file));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])), logged.toString());
		String log = logged.toString();
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8) + log;
	}

	private File resource(String name) throws Exception {
		return new File(getClass().getResource("/ssas/" + name).toURI());
	}

	private static void assertLines(String tree, String... lines) {
		for (String line : lines)
			assertTrue(tree.contains(line), line + " in\n" + tree);
	}

	@Test
	void importsATabularModelWithItsPowerQueryLineage() throws Exception {
		String tree = importAndPrint(resource("model.bim"));
		assertLines(tree,
				// the navigation step of Sql.Database and the renamed column, back to the SQL Server table
				"FeatureMap \"Date\" Renamed Columns.Date -> Sales.Date",
				"FeatureMap \"Date\" dbo_Orders.OrderDate -> Renamed Columns.Date",
				"FeatureMap \"OrderDate\" Orders.OrderDate -> dbo_Orders.OrderDate",
				"StoreConnection \"SalesDb\"", "ConnectionPackage \"dbo\"",
				// the CSV file, through promoted headers and changed types
				"FeatureMap \"Name\" customers.csv.Name -> Source.Name",
				"FeatureMap \"Name\" Changed Type.Name -> Sorted.Name",
				// the calculated column, the measure, the relationship
				"FeatureMap \"Amount With Tax\" Sales.Amount -> Sales.Amount With Tax = [Amount] * 1.2",
				"FeatureMap \"Total Amount\" Sales.Amount -> Sales.Total Amount = SUM(Sales[Amount])",
				// a measure that names a measure defined after it
				"FeatureMap \"Tax\" Sales.Total Amount -> Sales.Tax = [Total Amount] * 0.2",
				"Join \"Sales_Customers\"",
				// the columns' data types
				"DimensionAttribute \"OrderId\" : int64 (SQL_BIGINT)", "DimensionAttribute \"Date\" : dateTime (SQL_TIMESTAMP)",
				"DimensionAttribute \"Name\" : string (SQL_WVARCHAR)",
				// Table.Buffer has no handler of its own: the generic table step takes it
				"ClassifierMap \"Table.Buffer\" Sorted -> Buffered");

		tree = importAndPrint(resource("model.bim"), "Miscellaneous=-summarizePowerQuerySteps");
		assertLines(tree, "FeatureMap \"Date\" Orders.OrderDate -> Sales.Date", "FeatureMap \"Name\" customers.csv.Name -> Customers.Name");
		assertTrue(!tree.contains("DataSet \""), tree);
	}

	@Test
	void importsAPowerBiDataModelWithExcelAndFolderSources() throws Exception {
		String tree = importAndPrint(resource("DataModelSchema"));
		assertLines(tree,
				// the sheet of the workbook, its columns named after the sheet
				"FeatureMap \"Amount\" budget.xlsx.Budget.Amount -> Budget_Sheet.Amount",
				"FeatureMap \"Amount\" Changed Type.Amount -> Budget.Amount",
				"FlatTextFile \"budget.xlsx\"",
				// the folder of the shared parameter DataFolder, its files' fixed columns, the selected ones
				"FeatureMap \"Folder\" Removed Other Columns.Folder Path -> Files.Folder",
				"FeatureMap \"Folder Path\" in.Folder Path -> Source.Folder Path",
				"StoreConnection \"C:/Data\"",
				"FeatureMap \"Budget Total\" Budget.Amount -> Budget.Budget Total = SUM('Budget'[Amount])");
		// the row number column is no source column
		assertTrue(!tree.contains("Budget_Sheet.RowNumber"), tree);
		// -cd moves the folder it names, and not one whose name only starts with that name
		assertLines(importAndPrint(resource("DataModelSchema"), "Miscellaneous=-cd d_con=C:/Data"), "StoreConnection \"d_con:/Data\"");
		assertLines(importAndPrint(resource("DataModelSchema"), "Miscellaneous=-cd d_con=C:/Dat"), "StoreConnection \"C:/Data\"");
	}

	@Test
	void aFileThatIsNoModelEndsInTheBridgesMessageAndAnUnknownFunctionIsLogged() throws Exception {
		Path notModel = tmp.resolve("notmodel.json");
		Files.writeString(notModel, "{\"name\": \"x\"}");
		assertNotEquals(0, start("import", "MicrosoftSqlServerAs", tmp.resolve("x.mir").toString(), "File=" + notModel));
		assertTrue(logged.toString().contains("The file is not a Tabular model or Power BI data model file"), logged.toString());

		String tree = importAndPrint(resource("unknown.bim"));
		assertLines(tree, "The Power Query function Custom.Cleanup has no handler",
				"FeatureMap \"Id\" Items.Id -> Cleaned.Id", "DimensionAttribute \"Id\"");
	}

	@Test
	void dataSourcesStepsAndColumnPropagationRules() throws Exception {
		String tree = importAndPrint(resource("rules.bim"));
		assertLines(tree,
				// a broken expression is reported, the other tables are imported
				"Cannot parse the expression of Broken", "Dimension \"Broken\"",
				// a data source of the model named in M, its provider known or not
				"StoreConnection \"Dw\"", "Unknown OLE DB provider Foo.Bar",
				// a database of the same name through another server (an ODBC DSN) is another connection
				"StoreConnection \"Dw_1\"", "FeatureMap \"Qty\" Stock.Qty -> Stock.Qty",
				// the added column reads the fields its expression names; a removed column is no more
				"FeatureMap \"Net\" [Removed.Total, Removed.Tax] -> Added.Net = ([Total]-[Tax])",
				"FeatureMap \"Tax\" Orders.Tax -> dbo_Orders.Tax",
				"FeatureMap \"Net\" Added.Net -> Orders.Net");
		assertTrue(!tree.contains("Added.Comment"), tree);

		// with no propagation, the columns read the source table's star
		tree = importAndPrint(resource("rules.bim"), "Miscellaneous=-columns.notpropagated");
		assertLines(tree, "FeatureMap \"Total\" dbo_Orders.* -> Removed.Total");
		assertTrue(!tree.contains("Orders.Total -> dbo_Orders.Total"), tree);
	}
}
