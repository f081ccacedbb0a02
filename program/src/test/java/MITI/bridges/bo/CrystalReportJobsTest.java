/*
 * Imports a Crystal Reports report in this JVM, once from the file orders.rpt and once from a
 * folder laid out as a CMS with Reports/orders.rpt and users.properties. It then prints the model
 * and checks lineage lines and value types. start installs a MIRLogger that writes into the same
 * buffer as the printed output, so error codes and the printed tree are both read from printed.
 * The logger is removed after each test.
 */
package MITI.bridges.bo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.util.log.MIRLogger;
import MITI.util.log.TextLogEventHandler;

/**
 * The jobs of part 059 (Crystal Reports import), run through the start on the report orders.rpt
 * of the stand-in Report Application Server and CMS.
 */
class CrystalReportJobsTest {

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/**
	 * A new logger is installed on every call, and the buffer it writes to is reset just before.
	 */
	private int start(String... args) {
		printed.reset();
		MIRLogger.setLogger(new MIRLogger(new TextLogEventHandler(new PrintStream(printed, true, StandardCharsets.UTF_8))));
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void resetLogger() {
		// Removes the logger that start installed, so the next test starts without it.
		MIRLogger.setLogger(null);
	}

	private File report() throws Exception {
		return new File(getClass().getResource("/bo/crystal/orders.rpt").toURI());
	}

	/**
	 * Creates an empty lib folder under the temporary folder and passes it as the Java API path.
	 * mkdirs returns false when the folder already exists, which is harmless here.
	 */
	private String javaApiPath() {
		File lib = tmp.resolve("lib").toFile();
		lib.mkdirs();
		return "Java API path=" + lib;
	}

	@Test
	void importsAReportFileWithItsLineage() throws Exception {
		String model = tmp.resolve("orders.mir").toString();
		assertEquals(0, start("import", "BoCrystalReportImport", model, "File=" + report(), "System=localhost", javaApiPath()));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		// For example, the formula Amount is computed from ORDERS.QUANTITY and ORDERS.PRICE, and
		// the summary Total amount reads Amount together with CUSTOMER.NAME.
		for (String line : new String[] { "FeatureMap \"Amount\" [ORDERS.QUANTITY, ORDERS.PRICE] -> Formula Fields.Amount",
				"FeatureMap \"Total amount\" [Formula Fields.Amount, CUSTOMER.NAME] -> Summary Fields.Total amount",
				"FeatureMap \"Record Filter\" [CUSTOMER.COUNTRY, Country.Country]", "FeatureMap \"Country\" CUSTOMER.COUNTRY -> Country.Country",
				"FeatureMap \"\" ORDERS.QUANTITY -> ORDERS.QUANTITY",
				"FeatureMap \"CUSTOMER-ORDERS\" [CUSTOMER.ID, ORDERS.CUSTOMER_ID]",
				"FeatureMap \"AMOUNT\" PRODUCT_RETURNS.AMOUNT -> Command.AMOUNT",
				"ReportRectangle \"DetailSection1\"\n              ReportField \"QUANTITY1\"\n              ReportField \"Amount1\"",
				"ConnectionPackage \"public\"\n      Class \"CUSTOMER\"",
				// the fields' value types
				"AliasFeature \"ID\" : 1 (SQL_NUMERIC)", "AliasFeature \"NAME\" : 6(50) (SQL_VARCHAR(50))", "ReportAttribute \"Amount\" : 2 (SQL_DECIMAL)" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void opensAReportOfTheCmsAndRefusesAWrongPassword() throws Exception {
		Path cms = tmp.resolve("cms");
		// Here System names a folder rather than a host name. Its Reports subfolder holds the copy
		// of the report that is opened.
		Files.createDirectories(cms.resolve("Reports"));
		Files.copy(report().toPath(), cms.resolve("Reports/orders.rpt"));
		// The password admin given to the import matches this entry for Administrator.
		Files.writeString(cms.resolve("users.properties"), "Administrator=admin\n");
		String model = tmp.resolve("cms.mir").toString();
		// Report ID=3 opens the copied report, as the Amount mapping printed afterwards shows.
		assertEquals(0, start("import", "BoCrystalReportImport", model, "System=" + cms, "Password=admin", "Report ID=3", javaApiPath()));
		assertEquals(0, start("print", model));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("FeatureMap \"Amount\" [ORDERS.QUANTITY, ORDERS.PRICE]"));

		// A wrong password ends with error code MBI_BOCRST_E0003, and Report ID=9 ends with
		// MBI_BOCRST_E0008. Each shows up in the shared buffer.
		assertNotEquals(0, start("test", "BoCrystalReportImport", "System=" + cms, "Password=wrong", "Report ID=3", javaApiPath()));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("MBI_BOCRST_E0003"), printed.toString(StandardCharsets.UTF_8));
		assertNotEquals(0, start("test", "BoCrystalReportImport", "System=" + cms, "Password=admin", "Report ID=9", javaApiPath()));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("MBI_BOCRST_E0008"), printed.toString(StandardCharsets.UTF_8));
	}
}
