/*
 * Runs the analysis XML import end to end through the command entry point on report files of the
 * test resources, and on copies of them edited during the test, then prints each written model and
 * looks for lines that show lineage parsed from the formulas. importAndPrint chains an import and
 * a print into one shared output buffer and leaves the import's error log in logged. resource
 * resolves names relative to the answers resources folder unless the name is already absolute, so
 * edited copies written to the JUnit temporary folder can be imported by their absolute paths.
 */
package MITI.bridges.oracle.bianswers;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

/**
 * The Oracle BI Answers import (part 043) from the start: an analysis, a KPI and a dashboard
 * prompt XML file into report models, their columns' lineage parsed from the OBIEE formulas.
 */
class OracleBIAnswersJobsTest {

	@TempDir
	Path tmp;

	/**
	 * Error output of the latest run, except that importAndPrint puts back the import's log after
	 * its print.
	 */
	private String logged;

	/**
	 * Runs one command with standard output written to the caller's buffer and standard error
	 * captured into logged, and returns the exit code.
	 */
	private int run(ByteArrayOutputStream out, String... args) {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(args, new PrintStream(out, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(saved);
			logged = err.toString(StandardCharsets.UTF_8);
		}
	}

	private String importAndPrint(String file) throws Exception {
		// The model file is named after the input file, so Revenue.xml writes Revenue.xml.mir; two
		// inputs with the same file name in one test would share one model file.
		String model = tmp.resolve(new File(file).getName() + ".mir").toString();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(0, run(out, "import", "OracleBIAnswersImport", model, "File=" + resource(file)), logged);
		String importLog = logged;
		// Import and print write into the same buffer, so the returned text holds anything the
		// import printed ahead of the tree; the checks only look for contained lines.
		assertEquals(0, run(out, "print", model));
		// The print run replaced logged with its own log, so the import's log is put back for
		// checks such as the logical SQL notice.
		logged = importLog;
		return out.toString(StandardCharsets.UTF_8);
	}

	private static String resource(String name) throws Exception {
		// A relative name such as "../server/catalog/shared/Sales/Revenue.xml" is looked up from
		// /obiee/answers/ on the class path and so reaches the sibling server folder; an absolute
		// path, such as a temporary copy, is returned unchanged.
		return new File(name).isAbsolute() ? name : new File(OracleBIAnswersJobsTest.class.getResource("/obiee/answers/" + name).toURI()).getPath();
	}

	@Test
	void importsAnAnalysisWithItsColumnsLineage() throws Exception {
		String printed = importAndPrint("../server/catalog/shared/Sales/Revenue.xml");
		assertTrue(printed.contains("DataSet \"Criteria (Sales)\""), printed);
		assertTrue(printed.contains("FeatureMap \"\" [Orders.Revenue, Orders.Discount] -> Criteria (Sales).Net Revenue = CASE WHEN"), printed);
		assertTrue(printed.contains("FeatureMap \"\" [Customers.Region, Session Variables.REGION, Time.Year] -> Criteria (Sales).Filter"), printed);
		assertTrue(printed.contains("ReportTable \"table (1)\"") && printed.contains("ReportChart \"dvtchart (1)\""), printed);
		assertTrue(printed.contains("ConnectionPackage \"Sales\"\n      Dimension \"Customers\"\n        DimensionAttribute \"Region\""), printed);
	}

	@Test
	void importsAKpiAndADashboardPromptAndRefusesOtherXml() throws Exception {
		String kpi = importAndPrint("kpi.xml");
		assertTrue(kpi.contains("FeatureMap \"\" Orders.Revenue -> KPI Criteria.Actual Value = SUM(\"Orders\".\"Revenue\")"), kpi);
		assertTrue(kpi.contains("FeatureMap \"Status\" [KPI Criteria.Actual Value, KPI Criteria.Target Value] -> KPI Criteria.Status"), kpi);
		// a KPI with no target has no variance
		String kpiXml = Files.readString(Path.of(resource("kpi.xml")));
		// Cuts the file just before the target sets and closes the root element by hand, which
		// leaves a KPI with only its actual value.
		Files.writeString(tmp.resolve("actual.xml"), kpiXml.substring(0, kpiXml.indexOf("<sawkpi:targetSets>")) + "</sawkpi:kpi>");
		String actualOnly = importAndPrint(tmp.resolve("actual.xml").toString());
		// Without a target the KPI's report holds only the Actual and Status fields before the
		// next data set, with no variance field.
		assertTrue(actualOnly.contains("ReportField \"Actual\"\n        ReportField \"Status\"\n    DataSet"), actualOnly);
		String prompt = importAndPrint("prompt.xml");
		assertTrue(prompt.contains("FeatureMap \"Region\" Customers.Region -> Region.Region"), prompt);
		Path other = Files.writeString(tmp.resolve("other.xml"), "<project/>");
		// An XML file whose root is not a supported report fails with exit code 1, and the log
		// names the file.
		assertEquals(1, run(new ByteArrayOutputStream(), "import", "OracleBIAnswersImport", tmp.resolve("o.mir").toString(), "File=" + other));
		assertTrue(logged.contains("The format of the input file '" + other + "' is not supported"), logged);
	}

	@Test
	void formulasLinkTheirColumnsLevelsAndVariablesAndABrokenOneKeepsWhatItRead() throws Exception {
		String printed = importAndPrint("formulas.xml");
		// FILTER ... USING, a presentation variable with its default
		assertTrue(printed.contains("FeatureMap \"\" [Presentation Variables.pYear, Orders.Revenue, Time.Year] -> Criteria (Sales).FILTER("), printed);
		// CASE, IN, VALUEOF of a repository variable, CAST, a name qualified by another subject area
		assertTrue(printed.contains("FeatureMap \"\" [Customers.Region, Repository Variables.HOME_REGION, Campaigns.Code] -> Criteria (Sales).CASE WHEN"), printed);
		assertTrue(printed.contains("ConnectionPackage \"Marketing\"\n      Dimension \"Campaigns\""), printed);
		// a hierarchical column reads the levels it lists
		assertTrue(printed.contains("FeatureMap \"\" [Year.Year, Quarter.Quarter] -> Criteria (Sales).\"Time\".\"Calendar\""), printed);
		assertTrue(printed.contains("Hierarchy \"Calendar\"\n          HierarchyLevelAssociation \"Year\"\n          HierarchyLevelAssociation \"Quarter\""), printed);
		// an unbalanced formula gets no expression, and the import goes on
		assertTrue(printed.contains("FeatureMap \"\" Orders.Discount -> Criteria (Sales).SUM(\"Orders\".\"Discount\" = SUM(\"Orders\".\"Discount\"\n      DataAttribute"), printed);
	}

	@Test
	void aDerivedCriteriaWithAFilterGivesItsColumnsToAChildWithoutColumns() throws Exception {
		// Turns the simple criteria into a derived one and adds a nested simple criteria with no
		// columns after the filter; the nested one is imported as Criteria (Sales)_1, and the
		// outer Net Revenue column then reads from it.
		String report = Files.readString(Path.of(resource("../server/catalog/shared/Sales/Revenue.xml")))
				.replace("saw:simpleCriteria\" subjectArea=\"&quot;Sales&quot;\">", "saw:derivedCriteria\" subjectArea=\"&quot;Sales&quot;\">")
				.replace("</saw:filter>", "</saw:filter>\n<saw:from><saw:criteria xsi:type=\"saw:simpleCriteria\" subjectArea=\"&quot;Sales&quot;\"/></saw:from>");
		String printed = importAndPrint(Files.writeString(tmp.resolve("derived.xml"), report).toString());
		assertTrue(printed.contains(", Criteria (Sales)_1.Net Revenue] -> Criteria (Sales).Net Revenue = CASE WHEN"), printed);
	}

	@Test
	void aLogicalSqlReportReadsItsColumnsThroughTheAliasesOfItsSubjectArea() throws Exception {
		String printed = importAndPrint("logical-sql.xml");
		assertTrue(logged.contains("Report is based on logical SQL"), logged);
		// Logical SQL columns keep their saw_N aliases as names and expressions, while the lineage
		// goes through the aliases to the subject area columns.
		assertTrue(printed.contains("FeatureMap \"\" Customers.Region -> Criteria.saw_0 = saw_0"), printed);
		assertTrue(printed.contains("FeatureMap \"\" Orders.Revenue -> Criteria.saw_1 = saw_1"), printed);
		assertTrue(printed.contains("ConnectionPackage \"Sales\""), printed);
	}

	@Test
	void anExtendedSubjectAreaReportReadsTheColumnsOfItsDataSet() throws Exception {
		String printed = importAndPrint("xsa.xml");
		// The data set's columns are mapped under a store connection of their own, with the XSA
		// expression kept as the criteria column's name.
		assertTrue(printed.contains("FeatureMap \"\" Budget.Amount -> Criteria (XSA('weblogic'.'Budget')).XSA('weblogic'.'Budget').\"Columns\".\"Amount\""), printed);
		assertTrue(printed.contains("StoreConnection \"Extended Subject Areas\"\n    ConnectionPackage \"weblogic\"\n      Dimension \"Budget\""), printed);
	}
}
