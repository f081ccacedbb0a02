/*
 * Runs the file system import from the command line, prints the model it writes, and checks the
 * printed tree for the lines it should hold. Before each test, folder() writes a fresh folder of
 * delimited, JSON, partitioned and other files. Tests that change root do so before writing their
 * own files. The shared printed buffer is reset by start, so after each run it holds only that
 * run's output. The last test checks ColumnDataType directly on lists of values.
 */
package MITI.bridges.filesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.mimb.MIRModelBridges;

/** The jobs of parts 035 (file system import), 028 (delimited files) and 048 (JSON files), run through the start. */
class FileSystemJobsTest {

	/**
	 * An instance field, so JUnit gives each test its own temporary directory.
	 */
	@TempDir
	Path tmp;

	/**
	 * The folder the import reads; folder() sets it, and a test may point it elsewhere before
	 * calling write or importAndPrint.
	 */
	private Path root;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/**
	 * Returns the exit code of the run, which the tests expect to be 0 on success.
	 */
	private int start(String... args) {
		printed.reset();
		// Auto-flush is on, so the output is in the buffer when the caller reads it.
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private void write(String path, String text) throws Exception {
		Path file = root.resolve(path);
		// Creates nested parents such as sales/year=2024/month=01 and does not fail when they
		// already exist.
		Files.createDirectories(file.getParent());
		// Overwrites a file that exists, which the cache test relies on to change a file between
		// runs.
		Files.writeString(file, text);
	}

	@BeforeEach
	void folder() throws Exception {
		root = tmp.resolve("lake");
		write("customers.csv", "id,name,amount,day\n1,Alice,3.5,2024-01-02\n2,Bob,4,2024-01-03\n");
		// The semicolon here is expected back as the Delimiter property.
		write("codes.csv", "code;label;active\nA1;First;true\nB2;Second;false\n");
		// The first row holds numbers, so it only reads as data with the no-header option.
		write("noheader.csv", "10,20,abc\n11,21,def\n12,22,ghi\n");
		write("quoted.csv", "id,comment,qty\n1,\"Hello, world\",5\n2,\"a, b, c\",6\n");
		write("json/orders.json", "{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2},{\"sku\":\"S2\",\"qty\":1}]}}\n");
		write("json/tags.json", "[{\"id\":1,\"tags\":[]},{\"id\":2,\"tags\":[\"web\"]}]\n");
		// The key=value folder names are read as partitions and come back as year and month
		// attributes of one sales StoreContent.
		write("sales/year=2024/month=01/part1.csv", "region,total\nnorth,10\nsouth,20\n");
		write("sales/year=2024/month=02/part2.csv", "region,total\neast,30\nwest,40\n");
		write("logs/year=2024/month=01/a.json", "[{\"id\":1,\"msg\":\"a\"}]\n");
		write("logs/year=2024/month=02/b.json", "[{\"id\":2,\"msg\":\"b\"}]\n");
		write("docs/manual.pdf", "%PDF-1.4 not read\n");
		write("docs/README", "a file of no known type\n");
	}

	private String importAndPrint(String... options) {
		// The model is written to tmp, outside root, so it is never imported itself.
		String model = tmp.resolve("lake.mir").toString();
		// The order is operation, bridge, model path, then name=value options.
		List<String> args = new ArrayList<>(List.of("import", "FileSystemImport", model, "Root directory=" + root));
		args.addAll(Arrays.asList(options));
		// The run's output is the failure message, so a failed import shows why.
		assertEquals(0, start(args.toArray(new String[0])), printed.toString(StandardCharsets.UTF_8));
		// This start resets printed, so the text returned is only the print of the model.
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsTheFolderWithItsFormatsAndPartitions() {
		// -cache.clear makes the import read the files instead of models kept from an earlier
		// test.
		String tree = importAndPrint("Miscellaneous=-cache.clear");
		for (String line : new String[] { "Attribute \"amount\" : DOUBLE", "Attribute \"day\" : DATE", "Attribute \"active\" : BOOLEAN",
				"PropertyValue \"Delimiter\" = ;", "Attribute \"Field1\" : INTEGER", "Attribute \"comment\" : STRING(12)",
				"Class \"lines\"", "Attribute \"qty\" : LONG", "Attribute \"tags\" : STRING[]", "StoreContent \"sales\"", "Attribute \"year\" : VARCHAR", "StoreContent \"logs\"", "Attribute \"month\" : STRING", "StoreContent \"manual.pdf\"", "StoreContent \"README\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// Files inside a partitioned folder never appear as their own entries.
		assertFalse(tree.contains("part1.csv") || tree.contains("partition"), tree);
	}

	@Test
	void aRootHoldingOnePartitionedFolderMergesThatFolder() throws Exception {
		root = tmp.resolve("logs-only");
		write("logs/year=2024/month=01/a.json", "[{\"id\":1}]\n");
		write("logs/year=2024/month=02/b.json", "[{\"id\":2}]\n");
		String tree = importAndPrint("Miscellaneous=-cache.clear");
		assertTrue(tree.contains("StoreContent \"logs\"") && tree.contains("Attribute \"month\""), tree);
		assertFalse(tree.contains("partition"), tree);
	}

	@Test
	void filtersKeepAndSkipWhatTheyName() {
		// Include keeps only *.csv, and the comma-separated exclude list drops the sales folder
		// and quoted.csv, leaving codes.csv.
		String tree = importAndPrint("Include filter=*.csv", "Exclude filter=sales,quoted.csv", "Miscellaneous=-cache.clear");
		assertTrue(tree.contains("StoreContent \"codes.csv\""), tree);
		assertFalse(tree.contains("quoted.csv") || tree.contains("orders.json") || tree.contains("sales") || tree.contains("manual.pdf"), tree);
	}

	@Test
	void aSecondRunTakesTheModelsFromTheCache() throws Exception {
		importAndPrint("Miscellaneous=-cache.clear");
		// The files change after the first import, so the next runs show whether they were read
		// again.
		write("customers.csv", "other\nx\n");
		write("logs/year=2024/month=01/a.json", "[{\"other\":1}]\n");
		// -cache.clear holds for the caches opened after it in this process (one process per run from the command line)
		MIMBCache.setResetXmiCache(false);
		// No -cache.clear here, so the old columns are expected and "other" is not.
		String tree = importAndPrint();
		assertTrue(tree.contains("Attribute \"amount\"") && tree.contains("Attribute \"month\"") && !tree.contains("other"), "the cached models:\n" + tree);
		assertTrue(importAndPrint("Miscellaneous=-cache.clear").contains("Attribute \"other\""), "read again");
	}

	@Test
	void testAndBrowse() {
		// The test operation takes no model path, only the bridge and its options.
		assertEquals(0, start("test", "FileSystemImport", "Root directory=" + root));
		assertNotEquals(0, start("test", "FileSystemImport", "Root directory=" + tmp.resolve("missing")));
		String model = tmp.resolve("browse.mir").toString();
		// Browse takes the model path and then the path to list, here the root.
		assertEquals(0, start("browse", "FileSystemImport", model, "/", "Root directory=" + root));
		assertEquals(0, start("print", model));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Folder"), printed.toString(StandardCharsets.UTF_8));
	}

	@Test
	void delimitedOptionsAndProfiling() {
		// With no header the columns are named Field1 and up, and Field3 holds abc, def and ghi,
		// three characters each, so STRING(3); -dp adds the profiling properties.
		String tree = importAndPrint("Include filter=noheader.csv", "Miscellaneous=-cache.clear -delimited.no_header -dp");
		assertTrue(tree.contains("Attribute \"Field3\" : STRING(3)"), tree);
		// A minimum of 10 means the first line, 10,20,abc, was counted as data.
		assertTrue(tree.contains("\"Data Profiling Minimum\" = 10"), "the first row is data:\n" + tree);
		assertTrue(tree.contains("\"Data Profiling Data Sample\" = [{\"Field1\":\"10\""), tree);
		// Skipping one top row drops the header, so Field1 holds only 1 and 2 and is INTEGER.
		tree = importAndPrint("Include filter=customers.csv", "Miscellaneous=-cache.clear -delimited.top_rows_skip 1 -delimited.no_header");
		assertTrue(tree.contains("Attribute \"Field1\" : INTEGER"), "the header row skipped:\n" + tree);
		tree = importAndPrint("Include filter=orders.json", "Miscellaneous=-cache.clear -dp");
		assertTrue(tree.contains("\"Data Profiling Distinct Count\" = 2"), "the skus profiled:\n" + tree);
	}

	@Test
	void aQuotedValueOverTwoLinesKeepsItsLineBreak() throws Exception {
		// The quoted note is "two", a line break and "lines", 3 + 1 + 5 = 9 characters, hence
		// STRING(9).
		write("notes.csv", "id,note\n1,\"two\nlines\"\n2,x\n");
		String tree = importAndPrint("Include filter=notes.csv", "Miscellaneous=-cache.clear");
		assertTrue(tree.contains("Attribute \"note\" : STRING(9)"), tree);
	}

	@Test
	void aJsonFileThatFailsToLoadIsReportedAsFailed() throws Exception {
		write("json/oid.json", "{\"$oid\":\"5f1a\"}\n");
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// The error is logged to System.err, so it is captured here and restored in finally even
		// if the import fails.
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		String tree;
		try {
			tree = importAndPrint("Include filter=oid.json", "Miscellaneous=-cache.clear");
		} finally {
			System.setErr(err);
		}
		String log = logged.toString(StandardCharsets.UTF_8);
		assertTrue(log.contains("MBI_FILESYSM_E0001") && log.contains("oid.json"), log);
		// The failed file must not be imported as some other kind of file.
		assertFalse(tree.contains("oid.json"), "not taken for a file of another format:\n" + tree);
	}

	@Test
	void columnTypesFromValues() {
		ColumnDataType type = new ColumnDataType(ColumnDataType.FieldType.UNDEFINED);
		// 3000000000 is above the int maximum of 2147483647, so LONG, and the empty value does not
		// change the type.
		type.setColumnDataType(Arrays.asList("1", "", "3000000000"), false);
		assertEquals(ColumnDataType.FieldType.LONG, type.getFieldType());
		// The same object is given new values and its type follows them: 2.5e3 has an exponent, so
		// DOUBLE.
		type.setColumnDataType(Arrays.asList("1", "2.5e3"), false);
		assertEquals(ColumnDataType.FieldType.DOUBLE, type.getFieldType());
		type.setColumnDataType(Arrays.asList("2024-01-02 10:00:00", "x"), false);
		assertEquals(ColumnDataType.FieldType.STRING, type.getFieldType());
		// Only empty and blank values leave the type UNDEFINED.
		type.setColumnDataType(Arrays.asList("", " "), false);
		assertEquals(ColumnDataType.FieldType.UNDEFINED, type.getFieldType());
	}
}
