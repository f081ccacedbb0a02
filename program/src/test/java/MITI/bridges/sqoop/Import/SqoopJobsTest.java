/*
 * Runs the Sqoop import the way a user starts it, through MIRModelBridges.run, then prints the
 * saved model and searches that printed text. Each call to start empties the one shared buffer
 * before running, so after any call the buffer holds only the output of that last command.
 * importAndPrint therefore runs import, then print, and reads the buffer only after print. The
 * tests check lineage lines, negated file filters, and parameter values that name other
 * parameters.
 */
package MITI.bridges.sqoop.Import;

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

/** The Sqoop script import (part 009) of a folder of scripts, through the start as a user runs it. */
class SqoopJobsTest {

	@TempDir
	Path tmp;

	/**
	 * Shared by every call in a test, and reset by start, so it is read right after the command
	 * whose output is wanted.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private int start(String... args) {
		printed.reset();
		// Autoflush is on, so each println reaches the buffer without the stream being closed. The
		// return value is the exit code the tests compare against 0.
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private static String resource(String name) throws Exception {
		// Turns a classpath resource under /sqoop/ into a file path. This works only while
		// resources sit on disk, because File(URI) rejects a jar: URI.
		return new File(SqoopJobsTest.class.getResource("/sqoop/" + name).toURI()).getPath();
	}

	private String importAndPrint(String filter) throws Exception {
		String model = tmp.resolve("sqoop.mir").toString();
		// The -s option in Miscellaneous names the parameter file whose values fill the scripts,
		// such as the connection string expected in the tree.
		assertEquals(0, start("import", "ApacheSqoopImport", model, "Directory=" + resource("scripts"), "File Filter=" + filter,
				"Miscellaneous=-s " + resource("params.txt")));
		// Reads back the model file the import just wrote.
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsAFolderOfScriptsWithTheirLineage() throws Exception {
		// The filter is a regular expression matching .sh names, which is why README.txt is
		// expected to be absent.
		String tree = importAndPrint(".*\\.sh");
		// a table import, its connection from the -s parameter, into the target folder
		assertTrue(tree.contains("StoreConnection \"jdbc:mysql://localhost:3306/shop\""), tree);
		assertTrue(tree.contains("ConnectionPackage \"/data/raw\""), tree);
		assertTrue(tree.contains("FeatureMap \"cust_id\" orders.cust_id -> orders.cust_id"), tree);
		// a free-form query: its columns read from the joined tables, the WHERE as control
		assertTrue(tree.contains("FeatureMap \"customer\" customers.name -> query.customer"), tree);
		assertTrue(tree.contains("FeatureMap \"amount\" orders.amount -> query.amount"), tree);
		// The WHERE columns are listed as one control set, not as a map per column.
		assertTrue(tree.contains("control [orders.cust_id, customers.id, orders.status]"), tree);
		assertTrue(tree.contains("FeatureMap \"amount\" query.amount -> customer_orders.amount"), tree);
		// the runtime model's summary: from the tables read, through the query, to the folder written
		assertTrue(tree.contains("SummaryMap \"customer\" customers.name -> customer_orders.customer"), tree);
		// an export from HDFS into a table, and a Hive import
		assertTrue(tree.contains("ConnectionPackage \"/data/out\""), tree);
		assertTrue(tree.contains("FeatureMap \"total\" order_totals.total -> order_totals.total"), tree);
		assertTrue(tree.contains("StoreConnection \"Hive\""), tree);
		assertTrue(tree.contains("ConnectionPackage \"crm\""), tree);
		assertFalse(tree.contains("README.txt"), tree);
	}

	@Test
	void fileFilterDropsWhatItNegatesAndAMissingFolderFailsTheTest() throws Exception {
		// A leading minus drops what its pattern matches. orders_import.sh stays, while
		// totals_export.sh and README.txt are removed.
		String tree = importAndPrint("-totals.* -README.*");
		assertTrue(tree.contains("DiDesignContent \"orders_import.sh\""), tree);
		assertFalse(tree.contains("totals_export.sh"), tree);
		assertFalse(tree.contains("README.txt"), tree);
		// Running the test action on a directory that does not exist must end with a nonzero exit
		// code.
		assertNotEquals(0, start("test", "ApacheSqoopImport", "Directory=" + tmp.resolve("none")));
	}

	@Test
	void aParameterValueNamingAnotherParameterIsExpanded() throws Exception {
		Path scripts = Files.createDirectories(tmp.resolve("scripts"));
		Files.writeString(scripts.resolve("orders.sh"), "sqoop import --connect ${DB_URL} --table orders --columns id --target-dir ${ORDERS_DIR} -m 1\n");
		// ORDERS_DIR refers to $WAREHOUSE, so /data/raw/orders is expected only if values are
		// expanded a second time.
		Path params = Files.writeString(tmp.resolve("params.txt"), "DB_URL: jdbc:mysql://localhost:3306/shop\nWAREHOUSE: /data/raw\nORDERS_DIR: $WAREHOUSE/orders\n");
		String model = tmp.resolve("orders.mir").toString();
		// No File Filter is given here, and the one script in the folder is still read.
		assertEquals(0, start("import", "ApacheSqoopImport", model, "Directory=" + scripts, "Miscellaneous=-s " + params));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		assertTrue(tree.contains("--target-dir /data/raw/orders") && tree.contains("ConnectionPackage \"/data/raw\""), tree);
	}
}
