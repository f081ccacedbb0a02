/*
 * Runs the integration repository import end to end, mostly as separate Java processes launched
 * with the current class path, against a repository XML passed to each process as the
 * odi.repository system property. Before each test, setUp lays out empty jars in the JUnit
 * temporary folder as the program home and the SDK home. start adds the connection options to
 * every command except print and keeps the child's combined output, and importAndPrint chains an
 * import and a print of the same model. Tests that need other repository content write an edited
 * copy and point the repository field at it before importing, and the last test calls the bridge
 * inside this process instead.
 */
package MITI.bridges.oracle.odi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.odi12.Import.MIROracleDataIntegratorImport;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStepReference;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;

/**
 * The ODI import (parts 045 and 029) from the start, on the sample repository odi/repository.xml of
 * the test resources that the ODI SDK stand-in serves. Each run is a program of its own, with its
 * home (the bridge's jars), ODI home (the SDK jar) and temporary folder (the bridge cache of the
 * incremental import) in the test's folder.
 */
class OracleDataIntegratorJobsTest {

	@TempDir
	Path tmp;

	/**
	 * Combined standard output and error of the latest child process, used both for the checks and
	 * as the assertion message.
	 */
	private String output;
	/**
	 * Repository XML passed to each child. A test may replace it with an edited copy, which lasts
	 * only for that test because setUp sets it again before the next one.
	 */
	private File repository;

	@BeforeEach
	void setUp() throws Exception {
		repository = new File(getClass().getResource("/odi/repository.xml").toURI());
		Files.createDirectories(tmp.resolve("home/java"));
		// Empty archives with the names of the bridge's libraries under home/java, the folder that
		// the child gets as mimb.home; each stream is closed at once, so only the jar files
		// themselves exist.
		for (String jar : new String[] { "OracleDataIntegrator", "OracleDataIntegrator12", "MIREtlBridgeLib", "MIRSummaryUtil", "MIRStitchingUtil", "MIRStatisticsUtil" })
			new JarOutputStream(new FileOutputStream(tmp.resolve("home/java/" + jar + ".jar").toFile())).close();
		Files.createDirectories(tmp.resolve("odihome/odi/sdk/lib"));
		// The SDK jar goes under odi/sdk/lib of the folder that start passes as the Oracle Home
		// path option.
		new JarOutputStream(new FileOutputStream(tmp.resolve("odihome/odi/sdk/lib/oracle.odi-sdk-jse.jar").toFile())).close();
	}

	/** Runs the start with the repository's connection and the given options; keeps what it prints and logs. */
	private int start(String command, String... args) throws Exception {
		// Launches the java of the running JVM with this test's class path, so the child loads the
		// same classes. mimb.home, the temporary directory and the repository file are passed as
		// system properties, which also keeps the bridge cache inside the test folder.
		List<String> line = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dmimb.home=" + tmp.resolve("home"),
				"-Djava.io.tmpdir=" + tmp, "-Dodi.repository=" + repository, "-cp", System.getProperty("java.class.path"),
				"MITI.bridges.mimb.MIRModelBridges", command));
		line.addAll(List.of(args));
		// A default work repository is added only when the caller has not named one, so for
		// example the browse with Work repository=? keeps its own value.
		if (!command.equals("print") && !String.join(" ", args).contains("Work repository="))
			line.add("Work repository=WORKREP");
		// print only reads a model file, so it gets none of the connection options.
		if (!command.equals("print"))
			line.addAll(List.of("Oracle Home path=" + tmp.resolve("odihome"), "Driver Name=oracle.jdbc.OracleDriver", "URL=jdbc:oracle:thin:@localhost:1521/ODIREPO",
					"Master Repository User=ODI_MASTER", "Master Repository Password=master1", "ODI User=SUPERVISOR", "Context=Global"));
		// Merging the error stream into the output lets a single read drain the child, and reading
		// all bytes before waitFor keeps the child from blocking on a full pipe.
		Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return process.waitFor();
	}

	private String importAndPrint(String name, String content) throws Exception {
		// Each model gets a subfolder named after it, for example all/all.mir.
		String model = tmp.resolve(name + "/" + name + ".mir").toString();
		assertEquals(0, start("import", "OracleDataIntegratorImport", model, "ODI User Password=sunopsis", "Content=" + content), output);
		assertEquals(0, start("print", model), output);
		// By now output holds the print's tree, since the second start replaced the import's
		// output.
		return output;
	}

	private static void assertContains(String tree, String... lines) {
		for (String line : lines)
			assertTrue(tree.contains(line), line + " in\n" + tree);
	}

	/**
	 * Depth-first search by exact name that returns the first match in child order, or null when
	 * nothing matches.
	 */
	private static MIRObject find(MIRObject object, String name) {
		if (object.getName().equals(name))
			return object;
		for (MIRObject child : object.getChildren()) {
			MIRObject found = find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void importsTheModelsTheMappingWithItsLineageThePackageTheScenarioAndTheLoadPlan() throws Exception {
		// Content takes several ids separated by commas, here three, and each selected object
		// brings its dependencies into one model.
		String tree = importAndPrint("all", "PR_ALL,LP_52,SC_51");
		assertContains(tree, "  Folder \"Models\"\n    Folder \"Sales\"\n      StoreContent \"Sales source\"\n        StoreModel \"Sales source\"",
				"Class \"ORDERS\" -- Customer orders", "Attribute \"AMOUNT\" : NUMBER(12,2) (SQL_NUMERIC(12,2))", "ForeignKey \"FK_ORDERS_CUSTOMERS\"",
				"StoreContent \"Sales warehouse\"",
				"Folder \"Sales DWH\"\n      Folder \"Loads\"\n        Folder \"Mappings\"\n          DiDesignContent \"LOAD_CUSTOMER_SALES\" -- Shipped order amounts by customer\n"
						+ "            Connection \"Sales source\" -> /Models/Sales/Sales source\n            Connection \"Sales warehouse\" -> /Models/Sales warehouse",
				// the join, the filter, the aggregate's expressions and the target's
				"FeatureMap \"\" [ORDERS.CUST_ID, CUSTOMERS.CUST_ID] -> AGGREGATE.LOAD_CUSTOMER_SALES.JOIN = ORDERS.CUST_ID = CUSTOMERS.CUST_ID",
				"FeatureMap \"\" [ORDERS.STATUS, ORDERS.AMOUNT] -> AGGREGATE.LOAD_CUSTOMER_SALES.FILTER = ORDERS.STATUS = 'SHIPPED'",
				"FeatureMap \"\" CUSTOMERS.NAME -> AGGREGATE.CUST_NAME = UPPER(CUSTOMERS.NAME)",
				"FeatureMap \"\" ORDERS.AMOUNT -> AGGREGATE.TOTAL_AMOUNT = SUM(ORDERS.AMOUNT)",
				"FeatureMap \"\" AGGREGATE.TOTAL_AMOUNT -> CUSTOMER_SALES.TOTAL_AMOUNT = AGGREGATE.TOTAL_AMOUNT",
				"FeatureMap \"\" [] -> CUSTOMER_SALES.LOAD_DATE = SYSDATE",
				"DiDesignContent \"PKG_LOAD_SALES\" -- Loads the customer sales\n            DiEmbedding \"Load customer sales\" -> /Projects/Sales DWH/Loads/Mappings/LOAD_CUSTOMER_SALES",
				"  Folder \"Load Plans and Scenarios\"\n    Folder \"Nightly\"\n      DiDesignContent \"LP_NIGHTLY\" -- Nightly load\n"
						+ "        DiEmbedding \"Run PKG_LOAD_SALES\" -> /Load Plans and Scenarios/Nightly/PKG_LOAD_SALES Version 001",
				"DiDesignContent \"PKG_LOAD_SALES Version 001\" -- Scenario of the package PKG_LOAD_SALES\n"
						+ "        DiEmbedding \"PKG_LOAD_SALES Version 001\" -> /Projects/Sales DWH/Loads/Packages/PKG_LOAD_SALES",
				"ContainerStep \"Root\"", "EmbeddedCallStep \"Run PKG_LOAD_SALES\"", "EmbeddedCallStep \"PKG_LOAD_SALES Version 001\"",
				"Folder \"Contexts\"\n    Folder \"Global\"\n      StoreContent \"LS_SALES\" (Oracle) -- ORACLE_DWH.SALES");

		// the same import again takes the models of the objects that did not change from the bridge cache
		String again = tmp.resolve("again/again.mir").toString();
		// -v makes the child log the objects it takes from the cache, which the first import
		// filled under the temporary folder passed as java.io.tmpdir.
		assertEquals(0, start("-v", "import", "OracleDataIntegratorImport", again, "ODI User Password=sunopsis", "Content=PR_ALL,LP_52,SC_51"), output);
		assertContains(output, "Took mapping 'LOAD_CUSTOMER_SALES' from the cache", "Took model 'Sales source' from the cache");
		assertEquals(0, start("print", again), output);
		// the same lines (the logical schemas come in no fixed order)
		assertEquals(tree.lines().sorted().toList(), output.lines().sorted().toList());
	}

	@Test
	void importsWhatTheContentNamesAndBrowsesContextsContentAndWorkRepositories() throws Exception {
		// A single id selects only its model: neither the projects nor the warehouse model come
		// with it.
		String tree = importAndPrint("model", "MD_21");
		assertContains(tree, "StoreContent \"Sales source\"", "Class \"CUSTOMERS\"");
		assertFalse(tree.contains("Projects") || tree.contains("Sales warehouse"), tree);

		String browse = tmp.resolve("browse/browse.mir").toString();
		// Browsing Content with the Projects scope writes the project objects with their native
		// ids into browse.mir.
		assertEquals(0, start("browse", "OracleDataIntegratorImport", browse, "Content", "ODI User Password=sunopsis", "Content Browsing Scope=Projects", "Content=PR_ALL"), output);
		// Reads the browsed model back in this process to get the mapping's native id.
		MIRObject mapping = find(MIRMIXImport.load(new File(browse)), "LOAD_CUSTOMER_SALES");
		// the browsed id, name included, selects the mapping: its models come with it, its package does not
		tree = importAndPrint("mapping", ((MITI.sdk.MIRElement) mapping).getNativeId());
		assertContains(tree, "DiDesignContent \"LOAD_CUSTOMER_SALES\"", "StoreContent \"Sales warehouse\"", "FeatureMap \"\" ORDERS.AMOUNT -> AGGREGATE.TOTAL_AMOUNT");
		assertFalse(tree.contains("PKG_LOAD_SALES"), tree);

		// Without the Projects scope, browsing Content lists the load plans and scenarios under
		// their folders.
		assertEquals(0, start("browse", "OracleDataIntegratorImport", browse, "Content", "ODI User Password=sunopsis", "Content=PR_ALL"), output);
		assertEquals(0, start("print", browse), output);
		assertContains(output, "Folder \"Load Plans and Scenarios\"\n    Folder \"Nightly\"\n      DiDesignContent \"LP_NIGHTLY\"\n      DiDesignContent \"PKG_LOAD_SALES Version 001\"");
		assertEquals(0, start("browse", "OracleDataIntegratorImport", browse, "Context", "ODI User Password=sunopsis", "Content=PR_ALL"), output);
		assertEquals(0, start("print", browse), output);
		assertContains(output, "Folder \"Contexts\"\n    Folder \"Global\"");
		// the work repositories are listed from the master repository, whatever work repository is named
		assertEquals(0, start("browse", "OracleDataIntegratorImport", browse, "Work repository", "ODI User Password=sunopsis", "Content=PR_ALL", "Work repository=?"), output);
		assertEquals(0, start("print", browse), output);
		assertContains(output, "DirectoryStructureModel \"MASTER\"\n  Folder \"WORKREP\"");

		// an id of nothing in the repository selects nothing
		assertNotEquals(0, start("import", "OracleDataIntegratorImport", tmp.resolve("none/none.mir").toString(), "ODI User Password=sunopsis", "Content=MD_99"));
		assertContains(output, "There are no valid objects to import.");
	}

	@Test
	void aWrongSupervisorPasswordEndsInTheBridgesMessage() throws Exception {
		// test writes no model; the correct password passes, and a wrong one fails with the
		// authentication error in the output.
		assertEquals(0, start("test", "OracleDataIntegratorImport", "ODI User Password=sunopsis", "Content=PR_ALL"), output);
		assertNotEquals(0, start("test", "OracleDataIntegratorImport", "ODI User Password=wrong", "Content=PR_ALL"));
		assertContains(output, "ERROR Authentication failed for user 'SUPERVISOR': bad user name or password");
	}

	@Test
	void aReusableMappingAndAPivotMapTheirSignaturesAndAttributesByTheirExpressions() throws Exception {
		// Inserts a reusable mapping and a pivot mapping into the repository text just before
		// package 45, and repeats the matched text after them so that the package stays in place.
		String more = Files.readString(repository.toPath()).replace("      <OdiPackage id=\"45\"",
				"<ReusableMapping id=\"49\" name=\"RM_UPPER\"><InputSignature name=\"IN\"><MapAttribute name=\"NAME\" dataType=\"VARCHAR2\" size=\"80\"/></InputSignature>"
						+ "<MapComponent name=\"OUT\" type=\"OUTPUTSIGNATURE\" inputs=\"IN\"><MapAttribute name=\"NAME\" expression=\"UPPER(IN.NAME)\"/></MapComponent></ReusableMapping>"
						+ "<Mapping id=\"47\" name=\"PIVOT_SALES\"><DatastoreComponent name=\"ORDERS\" dataStore=\"ORDERS\"/>"
						+ "<MapComponent name=\"PIVOT\" type=\"PIVOT\" inputs=\"ORDERS\"><MapAttribute name=\"CUST_ID\" expression=\"ORDERS.CUST_ID\"/>"
						+ "<MapAttribute name=\"SHIPPED\" expression=\"SUM(CASE WHEN ORDERS.STATUS = 'SHIPPED' THEN ORDERS.AMOUNT END)\"/></MapComponent>"
						+ "<DatastoreComponent name=\"CUSTOMER_SALES\" dataStore=\"CUSTOMER_SALES\" inputs=\"PIVOT\"><MapAttribute name=\"TOTAL_AMOUNT\" expression=\"PIVOT.SHIPPED\"/>"
						+ "</DatastoreComponent></Mapping>      <OdiPackage id=\"45\"");
		// Later starts in this test read the edited copy, because start passes repository on every
		// call.
		repository = tmp.resolve("more.xml").toFile();
		Files.writeString(repository.toPath(), more);
		// Ids 49 and 47 are the two objects inserted above.
		String tree = importAndPrint("more", "RM_49,IN_47");
		assertContains(tree, "Folder \"Reusable Mappings\"\n          DiDesignContent \"RM_UPPER\"", "FeatureMap \"\" IN.NAME -> OUT.NAME = UPPER(IN.NAME)",
				"FeatureMap \"\" [ORDERS.STATUS, ORDERS.AMOUNT] -> PIVOT.SHIPPED = SUM(CASE WHEN ORDERS.STATUS = 'SHIPPED' THEN ORDERS.AMOUNT END)",
				"FeatureMap \"\" PIVOT.SHIPPED -> CUSTOMER_SALES.TOTAL_AMOUNT");
	}

	@Test
	void twoJoinsInADataSetBothReachTheTarget() throws Exception {
		// A mapping whose data set holds two chained joins, the second one a left outer join that
		// reads from the first.
		String joins = Files.readString(repository.toPath()).replace("      <OdiPackage id=\"45\"",
				"<Mapping id=\"47\" name=\"DS_SALES\"><Dataset name=\"DS\" inputs=\"JOIN2\"><DatastoreComponent name=\"ORDERS\" dataStore=\"ORDERS\"/>"
						+ "<DatastoreComponent name=\"CUSTOMERS\" dataStore=\"CUSTOMERS\"/><DatastoreComponent name=\"OLD_ORDERS\" dataStore=\"ORDERS\"/>"
						+ "<JoinComponent name=\"JOIN\" inputs=\"ORDERS,CUSTOMERS\" joinType=\"INNER\" condition=\"ORDERS.CUST_ID = CUSTOMERS.CUST_ID\"/>"
						+ "<JoinComponent name=\"JOIN2\" inputs=\"JOIN,OLD_ORDERS\" joinType=\"LEFT_OUTER\" condition=\"OLD_ORDERS.CUST_ID = CUSTOMERS.CUST_ID\"/></Dataset>"
						+ "<DatastoreComponent name=\"CUSTOMER_SALES\" dataStore=\"CUSTOMER_SALES\" inputs=\"DS\"><MapAttribute name=\"CUST_ID\" expression=\"CUSTOMERS.CUST_ID\"/>"
						+ "</DatastoreComponent></Mapping>      <OdiPackage id=\"45\"");
		repository = tmp.resolve("joins.xml").toFile();
		Files.writeString(repository.toPath(), joins);
		String tree = importAndPrint("joins", "IN_47");
		// Columns inside the data set are qualified by its name, DS, and both join conditions
		// reach the target.
		assertContains(tree, "FeatureMap \"\" [DS.ORDERS.CUST_ID, DS.CUSTOMERS.CUST_ID] -> CUSTOMER_SALES.DS.JOIN = ORDERS.CUST_ID = CUSTOMERS.CUST_ID",
				"FeatureMap \"\" [DS.OLD_ORDERS.CUST_ID, DS.CUSTOMERS.CUST_ID] -> CUSTOMER_SALES.DS.JOIN2 = OLD_ORDERS.CUST_ID = CUSTOMERS.CUST_ID");
	}

	/** The step a load plan step follows, and the branch it is on: "predecessor [condition]". */
	private static String follows(MIRDiModel model, String step) {
		// Expects the step to exist and to have at least one predecessor reference, and reads only
		// the first one; an unconditional link prints as "Root []".
		MIRActivityStep activity = model.getActivityStep(step);
		MIRStepReference reference = activity.getSuccessorOfStepReferences().first();
		return reference.getPredecessorStepElement().getName() + " [" + reference.getCondition() + "]";
	}

	@Test
	void aLoadPlanCaseStepLeadsToItsBranchesAndTheirStepsOnTheBranchCondition() throws Exception {
		// The first replace opens a case step on variable 53 at the start of Root, with the Over
		// 100 branch holding a nested case. The second replace closes that branch, adds the
		// Otherwise else branch and closes the case before the root's closing tag.
		String cases = Files.readString(repository.toPath()).replace("<OdiLoadPlanStepSerial id=\"54\" name=\"Root\">",
				"<OdiLoadPlanStepSerial id=\"54\" name=\"Root\"><OdiLoadPlanStepCase id=\"56\" name=\"By amount\" testVariable=\"53\">"
						+ "<OdiCaseWhen id=\"57\" name=\"Over 100\" value=\"100\"><OdiLoadPlanStepSerial id=\"58\" name=\"Over 100 steps\">"
						+ "<OdiLoadPlanStepCase id=\"61\" name=\"Inner case\" testVariable=\"53\"><OdiCaseWhen id=\"62\" name=\"Over 200\" value=\"200\">"
						+ "<OdiLoadPlanStepSerial id=\"63\" name=\"Over 200 steps\"/></OdiCaseWhen></OdiLoadPlanStepCase>")
				.replace("</OdiLoadPlanStepSerial>", "</OdiLoadPlanStepSerial></OdiCaseWhen><OdiCaseElse id=\"59\" name=\"Otherwise\">"
						+ "<OdiLoadPlanStepSerial id=\"60\" name=\"Otherwise steps\"/></OdiCaseElse></OdiLoadPlanStepCase></OdiLoadPlanStepSerial>");
		repository = tmp.resolve("cases.xml").toFile();
		Files.writeString(repository.toPath(), cases);
		importAndPrint("cases", "LP_52");
		// Reads the written model back in this process and loads the LP_NIGHTLY content as a data
		// integration model, so that its step links can be checked.
		MIRMixManager mixManager = new MIRMixManager(tmp.resolve("cases/cases.mir").toFile());
		MIRDiModel loadPlan = (MIRDiModel) mixManager.loadModel((MIRContent) find(mixManager.loadDirectoryStructure(), "LP_NIGHTLY"));
		assertEquals("Root []", follows(loadPlan, "By amount"));
		assertEquals("By amount []", follows(loadPlan, "Over 100"));
		// The root's original steps now follow the Over 100 branch, on a condition made from the
		// tested variable and the branch value 100.
		assertEquals("Over 100 [SALES_DWH.MIN_AMOUNT=100]", follows(loadPlan, "Run PKG_LOAD_SALES"));
		// a case within a branch is on that branch too
		assertEquals("Over 100 [SALES_DWH.MIN_AMOUNT=100]", follows(loadPlan, "Inner case"));
		assertEquals("By amount []", follows(loadPlan, "Otherwise"));
		// The else branch's own steps carry the case-else condition.
		assertEquals("Otherwise [case-else]", follows(loadPlan, "Otherwise steps"));
	}

	@Test
	void runsOfTheBridgeInOneProgramEachConnectAfresh() throws Exception {
		// Calls the bridge class directly in this process, with the same connection that the child
		// runs use, but without the program home or SDK home folders.
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_ODI.BP_URL_JDBC, "jdbc:oracle:thin:@localhost:1521/ODIREPO");
		options.addOption(MBI_ODI.BP_DRIVER_CLASS, "oracle.jdbc.OracleDriver");
		options.addOption(MBI_ODI.BP_USER_MASTER, "ODI_MASTER");
		options.addOption(MBI_ODI.BP_PASSWORD_MASTER, "master1");
		options.addOption(MBI_ODI.BP_SUPERVISOR_NAME, "SUPERVISOR");
		options.addOption(MBI_ODI.BP_SUPERVISOR_PASSWORD, "sunopsis");
		options.addOption(MBI_ODI.BP_WORK_REPOSITORY, "WORKREP");
		// Set for this in-process run and cleared in finally, so it does not carry over to other
		// tests in the same JVM.
		System.setProperty("odi.repository", repository.toString());
		try {
			MIROracleDataIntegratorImport bridge = new MIROracleDataIntegratorImport();
			assertEquals("WORKREP", bridge.browse("Work repository", options).getFolderContents().first().getName());
			// Two test calls in a row on the same bridge object must both succeed.
			assertTrue(bridge.test(options));
			assertTrue(bridge.test(options));
		} finally {
			System.clearProperty("odi.repository");
		}
	}
}
