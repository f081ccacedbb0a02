/*
 * Imports Azure Data Factory resources in this JVM from restore folders, one with an ARM template
 * and one with a dump, and checks the folder nesting and the lineage lines of the printed model.
 * start captures standard output in printed and standard error in logged, resetting both on every
 * call. importAndPrint keeps the import's standard error in importLog, because the print run that
 * follows resets logged. A folder with no factory makes the import fail with the bridge's message.
 */
package MITI.bridges.azuredatafactory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/** The jobs of part 038 (Azure Data Factory import), run through the start on an ARM template and a dump folder. */
class DataFactoryImportTest {

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();
	/**
	 * Standard error of the latest import made by importAndPrint, kept separately because print
	 * clears logged.
	 */
	private String importLog;

	/**
	 * System.err is redirected only while run executes, and the finally block restores it even
	 * when run throws.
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

	private static String folder(String name) throws Exception {
		// The resource has to be a folder on disk for Path.of to accept its URI.
		return Path.of(DataFactoryImportTest.class.getResource("/adf/" + name).toURI()).toString();
	}

	/**
	 * The restore folder is passed through "Miscellaneous", and extra options follow it. The model
	 * is always written to adf.mir, so each call overwrites the previous model.
	 */
	private String importAndPrint(String restore, String... options) throws Exception {
		String model = tmp.resolve("adf.mir").toString();
		List<String> args = new ArrayList<>(List.of("import", "MicrosoftAzureDataFactoryImport", model, "Miscellaneous=-restore " + restore));
		args.addAll(List.of(options));
		assertEquals(0, start(args.toArray(new String[0])), logged.toString(StandardCharsets.UTF_8));
		importLog = logged.toString(StandardCharsets.UTF_8);
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Checks each fragment in turn and fails on the first one missing, with the whole tree in the
	 * message.
	 */
	private static void assertContains(String tree, String... lines) {
		for (String line : lines) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void importsTheArmTemplatePipelineAndDataFlowWithTheirLineage() throws Exception {
		// The ARM template yields five nested folders, one per level, down to the data flow. Each
		// extra level adds two spaces of indentation in the expected text.
		String tree = importAndPrint(folder("arm"));
		assertContains(tree, "Folder \"armTemplate\"\n    Folder \"shopfactory\"\n      Folder \"dataflows\"\n        Folder \"sales\"\n          DiDesignContent \"RegionTotals\"",
				// the copy activity: table columns to the file's columns by the translator
				"ReaderTransformation \"[Copy orders] source\" -- AzureSqlDatabase",
				"FeatureMap \"\" output.customer -> input.customer_name",
				"FeatureMap \"\" input.customer_name -> output.customer_name",
				"CallTransformation \"Region totals\"",
				// the data flow script
				"TransformationDataAttribute \"amount\" : decimal(10,2) (SQL_DECIMAL)",
				"FeatureMap \"\" [] -> AddTax.amountWithTax = amount * 1.2",
				"FeatureMap \"\" input.amount -> AddTax.amount",
				"FeatureMap \"\" [] -> BigOrders.FILTER CONDITION = amountWithTax > $minAmount",
				"FeatureMap \"\" BigOrders.customer -> OrdersWithRegion.customer",
				"FeatureMap \"\" Customers.id -> OrdersWithRegion.Customers_id",
				"FeatureMap \"\" [] -> OrdersWithRegion.JOIN CONDITION = customer == name",
				"FeatureMap \"\" input.region -> RegionTotals.region",
				"FeatureMap \"\" [] -> RegionTotals.total = sum(amountWithTax)",
				"FeatureMap \"\" input.region -> RegionTotals.GROUP BY CONDITION",
				"WriterTransformation \"TotalsCsv\" -- AzureBlobStorage",
				"FeatureMap \"\" input.region -> output.region",
				"FeatureMap \"\" input.total -> output.total_amount",
				"ParameterDefinition \"minAmount\"");
	}

	@Test
	void importsTheFactoriesOfADumpAndKeepsTheResourceGroupsAndItemsNamed() throws Exception {
		// In a dump, resource groups become the top-level folders, each holding its factories.
		String tree = importAndPrint(folder("dump"));
		assertContains(tree, "Folder \"other-rg\"\n    Folder \"otherfactory\"\n      Folder \"pipelines\"\n        DiDesignContent \"Archive\"",
				"Folder \"sales-rg\"\n    Folder \"shopfactory\"", "DiDesignContent \"CopyOrders\"",
				"FeatureMap \"\" input.total -> output.total_amount");

		// "Resource Groups=sales-rg" keeps only that group's factory, so other-rg is absent.
		tree = importAndPrint(folder("dump"), "Resource Groups=sales-rg");
		assertContains(tree, "DiDesignContent \"CopyOrders\"", "DiDesignContent \"RegionTotals\"");
		assertFalse(tree.contains("other-rg"), tree);

		// an id that names no factory is skipped
		tree = importAndPrint(folder("dump"),
				"Items to import=pipelines/CopyOrders;/subscriptions/sub1/resourceGroups/sales-rg/providers/Microsoft.DataFactory/factories/shopfactory/dataflows/RegionTotals");
		// the data flow's datasets are read one by one from the dump
		assertContains(tree, "DiDesignContent \"RegionTotals\"", "FeatureMap \"\" BigOrders.customer -> OrdersWithRegion.customer",
				"FeatureMap \"\" input.total -> output.total_amount");
		assertFalse(tree.contains("CopyOrders") || tree.contains("other-rg"), tree);
		assertTrue(importLog.contains("Item id 'pipelines/CopyOrders' is invalid. Skipped."), importLog);
	}

	@Test
	void aFolderWithoutFactoryEndsInTheBridgesMessage() throws Exception {
		String model = tmp.resolve("none.mir").toString();
		// The test's own temporary folder holds no factory, so the import exits nonzero and logs
		// "No factories found".
		assertNotEquals(0, start("import", "MicrosoftAzureDataFactoryImport", model, "Miscellaneous=-restore " + tmp));
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("No factories found"), logged.toString());
	}
}
