/*
 * Writes small files with each format's own library (Avro, Parquet, ORC, Excel, XML, COBOL
 * copybook and fixed width text with its definition), imports them through FileSystemImport or
 * CobolCopybookImport, prints the model and searches the printed tree for expected lines. start
 * runs one command line into the shared printed buffer, importAndPrint chains an import and a
 * print of formats.mir, and logOf captures standard error so that a bad definition or copybook can
 * be matched by its message code. writeFormats is public and static, and main calls it with a
 * folder given as its first argument, so the same files can be written outside JUnit.
 */
package MITI.bridges.filesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hive.ql.exec.vector.BytesColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.ListColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.LongColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.MapColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.StructColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.VectorizedRowBatch;
import org.apache.orc.OrcFile;
import org.apache.orc.TypeDescription;
import org.apache.orc.Writer;
import org.apache.parquet.example.data.Group;
import org.apache.parquet.example.data.simple.SimpleGroupFactory;
import org.apache.parquet.hadoop.ParquetWriter;
import org.apache.parquet.hadoop.example.ExampleParquetWriter;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.MessageTypeParser;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;

/**
 * The jobs of the file formats of the file system import (parts 012, 022, 042, 030, 050, 051 and
 * 046), run through the start on files written with the formats' own libraries.
 */
public class FileFormatsJobsTest {

	@TempDir
	Path tmp;

	/**
	 * This buffer is shared by every run of a test and is cleared at the start of each run.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private int start(String... args) {
		printed.reset();
		return MIRModelBridges.run(args, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	/**
	 * Every call writes and prints the same formats.mir; the options follow the Root directory
	 * option.
	 */
	private String importAndPrint(Path root, String... options) {
		String model = tmp.resolve("formats.mir").toString();
		List<String> args = new ArrayList<>(List.of("import", "FileSystemImport", model, "Root directory=" + root));
		args.addAll(Arrays.asList(options));
		assertEquals(0, start(args.toArray(new String[0])), printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** A copybook with levels 01 to 10, PIC clauses, OCCURS, REDEFINES, FILLER, a condition name and a comment line. */
	static final String COPYBOOK = String.join("\n", "      * CUSTOMER MASTER RECORD", "       01  CUSTOMER-RECORD.", "           05  CUST-ID         PIC 9(6).",
			"           05  CUST-NAME.", "               10  LAST-NAME   PIC X(20).", "           05  FILLER          PIC X(4).",
			"           05  BALANCE         PIC S9(7)V99 COMP-3.", "           05  PHONES          PIC X(12) OCCURS 2 TIMES.",
			"           05  ORDERS OCCURS 3 TIMES.", "               10  ORDER-DATE  PIC 9(8).", "               10  LINES OCCURS 2.",
			"                   15  QTY     PIC S9(4) COMP.", "           05  STATUS-CODE     PIC X.", "               88  ACTIVE      VALUE 'A'.",
			"           05  STATUS-TEXT REDEFINES STATUS-CODE PIC X.", "");

	/** Writes one file of each format into the folder (a main, so that a run from the start can read them too). */
	public static void writeFormats(Path root) throws Exception {
		// createDirectories does not fail when the folder already exists.
		Files.createDirectories(root);
		// This one Hadoop configuration is shared by the Parquet and ORC writers, which take
		// Hadoop paths built from the files' URIs.
		Configuration conf = new Configuration();

		// The record has a nested address record, an array of strings and a union of long and
		// null. The test expects address as a class, zip as BIGINT and score as BIGINT.
		Schema avro = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"customer\",\"fields\":[{\"name\":\"id\",\"type\":\"int\"},"
				+ "{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"address\",\"type\":{\"type\":\"record\",\"name\":\"address\","
				+ "\"fields\":[{\"name\":\"city\",\"type\":\"string\"},{\"name\":\"zip\",\"type\":\"long\"}]}},"
				+ "{\"name\":\"tags\",\"type\":{\"type\":\"array\",\"items\":\"string\"}},{\"name\":\"score\",\"type\":[\"long\",\"null\"]}]}");
		// The writer is closed at the end of the block, which completes the file before any import
		// reads it. create must come before append.
		try (DataFileWriter<GenericRecord> writer = new DataFileWriter<>(new GenericDatumWriter<GenericRecord>(avro))) {
			writer.create(avro, root.resolve("customers.avro").toFile());
			// The nested record is built from the schema of its own field, not from the customer
			// schema.
			GenericRecord address = new GenericData.Record(avro.getField("address").schema());
			address.put("city", "Paris");
			address.put("zip", 75001L);
			GenericRecord customer = new GenericData.Record(avro);
			customer.put("id", 1);
			customer.put("name", "Alice");
			customer.put("address", address);
			customer.put("tags", Arrays.asList("new", "web"));
			// A Long value matches the long branch of the score union.
			customer.put("score", 12L);
			writer.append(customer);
		}

		// quantities uses the three-level LIST layout: a repeated group named list holding one
		// element field. The test expects it read as INTEGER[].
		MessageType parquet = MessageTypeParser.parseMessageType("message order { required int64 id; required binary sku (UTF8); "
				+ "required group shipping { required binary city (UTF8); required double weight; } "
				+ "optional group quantities (LIST) { repeated group list { required int32 element; } } }");
		try (ParquetWriter<Group> writer = ExampleParquetWriter.builder(new org.apache.hadoop.fs.Path(root.resolve("orders.parquet").toUri()))
				.withType(parquet).withConf(conf).build()) {
			// Each added list group is one element of quantities, here 3 and then 4.
			Group order = new SimpleGroupFactory(parquet).newGroup().append("id", 7L).append("sku", "S-1");
			order.addGroup("shipping").append("city", "Lyon").append("weight", 2.5);
			Group quantities = order.addGroup("quantities");
			quantities.addGroup("list").append("element", 3);
			quantities.addGroup("list").append("element", 4);
			writer.write(order);
		}

		// A struct holding a nested struct and an int array. The test expects maker as a class.
		TypeDescription orc = TypeDescription.fromString("struct<id:int,product:string,maker:struct<country:string>,sizes:array<int>>");
		try (Writer writer = OrcFile.createWriter(new org.apache.hadoop.fs.Path(root.resolve("products.orc").toUri()),
				OrcFile.writerOptions(conf).setSchema(orc))) {
			// Column positions follow the schema: 0 is id, 1 is product, 2 is maker and 3 is
			// sizes.
			VectorizedRowBatch batch = orc.createRowBatch();
			((LongColumnVector) batch.cols[0]).vector[0] = 42;
			((BytesColumnVector) batch.cols[1]).setVal(0, "Chair".getBytes(StandardCharsets.UTF_8));
			((BytesColumnVector) ((StructColumnVector) batch.cols[2]).fields[0]).setVal(0, "France".getBytes(StandardCharsets.UTF_8));
			ListColumnVector sizes = (ListColumnVector) batch.cols[3];
			// Row 0's list takes child entries 0 and 1, which hold 40 and 42, and childCount
			// records that two child values are used.
			sizes.offsets[0] = 0;
			sizes.lengths[0] = 2;
			sizes.childCount = 2;
			((LongColumnVector) sizes.child).vector[0] = 40;
			((LongColumnVector) sizes.child).vector[1] = 42;
			// Only the first batch.size rows are written, so without this no row would reach the
			// file.
			batch.size = 1;
			writer.addRowBatch(batch);
		}

		// Each sheet has a header row and one data row. The test expects each sheet as a class,
		// Plan and Staff, and the header cells are the column names.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(root.resolve("budget.xlsx"))) {
			Sheet plan = workbook.createSheet("Plan");
			Row header = plan.createRow(0);
			header.createCell(0).setCellValue("month");
			header.createCell(1).setCellValue("amount");
			Row row = plan.createRow(1);
			row.createCell(0).setCellValue("January");
			row.createCell(1).setCellValue(1200.5);
			Sheet staff = workbook.createSheet("Staff");
			header = staff.createRow(0);
			header.createCell(0).setCellValue("person");
			header.createCell(1).setCellValue("active");
			row = staff.createRow(1);
			row.createCell(0).setCellValue("Bob");
			row.createCell(1).setCellValue(true);
			workbook.write(out);
		}

		// book repeats with an id attribute and a repeated tag element. The test expects tag as
		// the array type tag[].
		Files.writeString(root.resolve("library.xml"), "<library><book id=\"1\"><title>Dune</title><author><name>Herbert</name></author>"
				+ "<tag>sf</tag><tag>classic</tag></book><book id=\"2\"><title>Emma</title><author><name>Austen</name></author>"
				+ "<tag>novel</tag></book></library>");

		Files.writeString(root.resolve("customer.cpy"), COPYBOOK);
		// The definition takes the data file's name plus the suffix and starts with a header line.
		// id covers offsets 0 to 3, name 4 to 13 and amount from 14, and the test expects amount
		// typed as DOUBLE.
		Files.writeString(root.resolve("orders.txt.fixed_width_file_definition"), "Column Name,Offset,Width\nid,0,4\nname,4,10\namount,14,8\n");
		Files.writeString(root.resolve("orders.txt"), "0001Alice       12.50\n0002Bob          7.25\n");
	}

	/** Runs the start and returns what it logged (standard error). */
	private String logOf(String... args) {
		// Standard error is put back in the finally block so that later output is not captured.
		// The exit code is ignored, and only the log is returned.
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			start(args);
		} finally {
			System.setErr(err);
		}
		return logged.toString(StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws Exception {
		// args[0] is the folder to write.
		writeFormats(Path.of(args[0]));
	}

	@Test
	void importsAFolderWithOneFileOfEachFormat() throws Exception {
		Path root = tmp.resolve("formats");
		writeFormats(root);
		// One import must find a store content or class for every file written above.
		String tree = importAndPrint(root, "Miscellaneous=-cache.clear");
		for (String line : new String[] { "StoreContent \"customers.avro\"", "Class \"address\"", "Attribute \"zip\" : BIGINT", "Attribute \"score\" : BIGINT", "Attribute \"quantities\" : INTEGER[]", "StoreContent \"orders.parquet\"",
				"Class \"shipping\"", "StoreContent \"products.orc\"", "Class \"maker\"", "StoreContent \"budget.xlsx\"", "Class \"Plan\"",
				"Class \"Staff\"", "StoreContent \"library.xml\"", "Class \"book\"", "Attribute \"tag\" : tag[]", "Class \"orders.txt\"", "Attribute \"amount\" : DOUBLE", "StoreContent \"customer.cpy\"", "Class \"CUSTOMER-RECORD\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void aFixedWidthDefinitionWithAWrongOffsetEndsInItsMessage() throws Exception {
		Path root = tmp.resolve("fixed");
		Files.createDirectories(root);
		// These definitions have no header line, so their first line is row 1. missing has no
		// offset on row 2, decreasing goes back from 4 to 2 on row 3, and widths has no width on
		// row 2. Each should give one of the messages below.
		Files.writeString(root.resolve("missing.fixed_width_file_definition"), "id,0,4\nname,,10\n");
		Files.writeString(root.resolve("decreasing.fixed_width_file_definition"), "id,0,4\nname,4,10\namount,2,8\n");
		Files.writeString(root.resolve("widths.fixed_width_file_definition"), "id,,4\nname,,\n");
		// There are no data files, only definitions, and all three are read in one run.
		String log = logOf("import", "FileSystemImport", tmp.resolve("fixed.mir").toString(), "Root directory=" + root, "Miscellaneous=-cache.clear");
		for (String message : new String[] { "MBI_POSFILE_E0008] The row '2' doesn't have a offset", "MBI_POSFILE_E0007] Row 3: The offset '2' must be greater than previous offset '4'",
				"MBI_POSFILE_E0009] The row '2' doesn't have a width" }) {
			assertTrue(log.contains(message), message + " in\n" + log);
		}
	}

	@Test
	void importsACopybookAsAHierarchicalOrALogicalModel() throws Exception {
		// The listed help must be present with every placeholder filled in, so no "${" may remain.
		assertEquals(0, start("list", "CobolCopybookImport"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Imports a COBOL copybook") && !printed.toString(StandardCharsets.UTF_8).contains("${"),
				printed.toString(StandardCharsets.UTF_8));
		Path copybook = tmp.resolve("customer.cpy");
		Files.writeString(copybook, COPYBOOK);
		String model = tmp.resolve("copybook.mir").toString();
		// The default hierarchical model types the group CUST-NAME by itself and BALANCE S9(7)V99
		// as DECIMAL(9,2), from 7 + 2 digits with 2 after the point. The occurring PHONES, ORDERS
		// and LINES become arrays.
		assertEquals(0, start("import", "CobolCopybookImport", model, "File=" + copybook));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "Attribute \"CUST-NAME\" : CUST-NAME", "Attribute \"BALANCE\" : DECIMAL(9,2)", "Attribute \"PHONES\" : CHAR(12)[]",
				"Attribute \"ORDERS\" : ORDERS[]", "Attribute \"LINES\" : LINES[]", "Attribute \"QTY\" : SMALLINT", "-- REDEFINES STATUS-CODE" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// FILLER and the level-88 condition name are left out by default.
		assertTrue(!tree.contains("FILLER") && !tree.contains("ACTIVE"), tree);

		assertEquals(0, start("import", "CobolCopybookImport", model, "File=" + copybook, "Import model as=Logical data model",
				"Expand multiply occuring records=true", "Import fillers=true"));
		assertEquals(0, start("print", model));
		tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "Attribute \"LAST-NAME\" : CHAR(20)", "Attribute \"FILLER\" : CHAR(4)", "Attribute \"PHONES(2)\"",
				"Attribute \"ORDER-DATE(3)\"", "Attribute \"QTY(3,2)\" : SMALLINT" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// Without expansion, each repeating group becomes its own entity joined by an association,
		// while the non-repeating CUST-NAME is folded into its parent.
		assertEquals(0, start("import", "CobolCopybookImport", model, "File=" + copybook, "Import model as=Logical data model"));
		assertEquals(0, start("print", model));
		tree = printed.toString(StandardCharsets.UTF_8);
		assertTrue(tree.contains("Association \"CUSTOMER-RECORD ORDERS\"") && tree.contains("Association \"ORDERS LINES\""), tree);
		assertTrue(!tree.contains("Class \"CUST-NAME\"") && tree.contains("Attribute \"LAST-NAME\""), "a group that does not repeat stays in its entity:\n" + tree);

		// A PICTURE with no character string after it must give both the line's error and the
		// general parse failure.
		Files.writeString(copybook, "       01  BROKEN.\n           05  NAME PICTURE.\n");
		String log = logOf("import", "CobolCopybookImport", model, "File=" + copybook);
		assertTrue(log.contains("MBI_CBCB_E0007] Line 2: PICTURE of NAME has no character string") && log.contains("MBI_CBCB_E0010] Failed to parse COBOL copybook file."), log);
		// A failed parse also gives a non-zero exit code.
		assertTrue(start("import", "CobolCopybookImport", model, "File=" + copybook) != 0);

		// a continuation line goes on with the previous line's word or literal
		Files.writeString(copybook, String.join("\n", "       01  CONTINUED.", "           05  CUST-NA", "      -        ME PIC X(1", "      -    0) VALUE 'A. B",
				"      -    'C'.", "           05  AMOUNT PIC 9(5).", ""));
		// The continued pieces join as CUST-NAME and X(10), and the quoted 'A. B' goes on with C.
		// The test expects CHAR(10) for CUST-NAME.
		assertEquals(0, start("import", "CobolCopybookImport", model, "File=" + copybook));
		assertEquals(0, start("print", model));
		tree = printed.toString(StandardCharsets.UTF_8);
		assertTrue(tree.contains("Attribute \"CUST-NAME\" : CHAR(10)") && tree.contains("Attribute \"AMOUNT\""), tree);
	}

	@Test
	void picturesAndUsagesGiveTheTypesAndTheColumnsTheCode() throws Exception {
		Path copybook = tmp.resolve("types.txt");
		// Binary sizes follow the digit count: 4 digits give SMALLINT, 9 give INTEGER and 12 give
		// BIGINT. The edited $Z,ZZ9.99CR counts 11 characters, so CHAR(11), and INHERITED takes
		// COMP-3 from its group, so DECIMAL(5). The 66 RENAMES and FD entries make no attributes.
		Files.writeString(copybook, String.join("\n", "* free format, read from column 1 (-s 0)", "FD  TYPES-FILE RECORDING MODE F.", "01 TYPES-RECORD.",
				"   05 SMALL PIC S9(4) COMP.   05 MIDDLE PIC 9(9) BINARY.", "   05 LARGE PIC 9(12) COMP-5.", "   05 SCALED PIC S9(5)V99 COMP.",
				"   05 PACKED PIC S9(3)V9(4) USAGE IS PACKED-DECIMAL.", "   05 ZONED PIC S999V99 SIGN IS LEADING SEPARATE.", "   05 EDITED PIC $Z,ZZ9.99CR.",
				"   05 SHORT-FLOAT COMP-1.", "   05 LONG-FLOAT COMP-2.", "   05 GROUP-PACKED COMP-3.", "      10 INHERITED PIC 9(5).",
				"   05 TEXT PIC X(5) VALUE 'A. B'.", "66 ALIAS RENAMES SMALL THRU LARGE.", ""));
		String model = tmp.resolve("types.mir").toString();
		// Miscellaneous -s 0 makes the import read these lines from column 1.
		assertEquals(0, start("import", "CobolCopybookImport", model, "File=" + copybook, "Miscellaneous=-s 0"), printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "\"SMALL\" : SMALLINT", "\"MIDDLE\" : INTEGER", "\"LARGE\" : BIGINT", "\"SCALED\" : DECIMAL(7,2)",
				"\"PACKED\" : DECIMAL(7,4)", "\"ZONED\" : NUMERIC(5,2)", "\"EDITED\" : CHAR(11)", "\"SHORT-FLOAT\" : REAL", "\"LONG-FLOAT\" : DOUBLE",
				"\"INHERITED\" : DECIMAL(5)", "\"TEXT\" : CHAR(5)" }) {
			assertTrue(tree.contains("Attribute " + line), line + " in\n" + tree);
		}
		// Neither the RENAMES alias nor the file description may appear in the model.
		assertTrue(!tree.contains("ALIAS") && !tree.contains("TYPES-FILE"), tree);
		// read from the default indicator column 7, the same lines lose their first columns and do not parse
		assertTrue(logOf("import", "CobolCopybookImport", model, "File=" + copybook).contains("MBI_CBCB_E0010"));
	}

	@Test
	void fixedWidthColumnsFollowTheirWidthsOrOffsets() throws Exception {
		Path root = tmp.resolve("widths");
		Files.createDirectories(root);
		// Without offsets, each column starts where the previous one ends. In "A01  12Chair", code
		// is "A01" and qty is "  12". label is typed STRING(5), the length of its longest value,
		// Chair or Table, and not its width of 6.
		Files.writeString(root.resolve("chained.dat.fixed_width_file_definition"), "code,,3\nqty,,4\nlabel,,6\n");
		Files.writeString(root.resolve("chained.dat"), "A01  12Chair\nB02 345Table\n");
		// day has an offset but no width, so it runs up to flag's offset 10 and reads "2024-01-02"
		// as DATE, and flag reads "true " as BOOLEAN.
		Files.writeString(root.resolve("offsets.dat.fixed_width_file_definition"), "Column Name,Offset,Width\nday,0,\nflag,10,5\n");
		Files.writeString(root.resolve("offsets.dat"), "2024-01-02true \n");
		String tree = importAndPrint(root, "Miscellaneous=-cache.clear");
		for (String line : new String[] { "Attribute \"code\" : STRING(3)", "Attribute \"qty\" : INTEGER", "Attribute \"label\" : STRING(5)",
				"Attribute \"day\" : DATE", "Attribute \"flag\" : BOOLEAN" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// The rewritten definitions give one error each: an empty name on row 1, an offset on row
		// 2 after a row without one, a negative offset and an offset that is not a number.
		Files.writeString(root.resolve("chained.dat.fixed_width_file_definition"), ",,3\nqty,2,4\n");
		Files.writeString(root.resolve("offsets.dat.fixed_width_file_definition"), "day,-1,10\nflag,x,5\n");
		String log = logOf("import", "FileSystemImport", tmp.resolve("widths.mir").toString(), "Root directory=" + root, "Miscellaneous=-cache.clear");
		for (String message : new String[] { "MBI_POSFILE_E0003] Row 1: 'Column Name' is empty", "MBI_POSFILE_E0010] The row '2' must not have a offset",
				"MBI_POSFILE_E0004] Row 1: The offset '-1'", "MBI_POSFILE_E0005] Row 2: The offset 'x' is incorrect" }) {
			assertTrue(log.contains(message), message + " in\n" + log);
		}
	}

	@Test
	void anExcelFormulaColumnIsTypedAndProfiledByItsValues() throws Exception {
		Path root = tmp.resolve("excel");
		Files.createDirectories(root);
		// The three formula cells compute 10.5, 21 and 31.5.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(root.resolve("totals.xlsx"))) {
			Sheet sheet = workbook.createSheet("Totals");
			sheet.createRow(0).createCell(0).setCellValue("total");
			for (int row = 1; row <= 3; row++)
				sheet.createRow(row).createCell(0).setCellFormula(row + "*10.5");
			// as Excel saves a workbook: each formula with its computed value
			workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
			workbook.write(out);
		}
		// With -dp, the printed model holds the Data Profiling properties. The maximum 31.5 shows
		// that the formulas' values were read.
		String tree = importAndPrint(root, "Miscellaneous=-cache.clear -dp");
		for (String line : new String[] { "Attribute \"total\" : DOUBLE", "\"Data Profiling Maximum\" = 31.5" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void orcProfilingReadsEachRowAndItsListOnce() throws Exception {
		Path root = tmp.resolve("orc");
		Files.createDirectories(root);
		// Row r (0 to 2) has id r + 1 and a list at child offset 2r holding 10(r+1) and 10(r+1)+1.
		// For example, row 2 has offset 4 and holds 30 and 31.
		TypeDescription orc = TypeDescription.fromString("struct<id:int,sizes:array<int>>");
		try (Writer writer = OrcFile.createWriter(new org.apache.hadoop.fs.Path(root.resolve("three.orc").toUri()), OrcFile.writerOptions(new Configuration()).setSchema(orc))) {
			VectorizedRowBatch batch = orc.createRowBatch();
			ListColumnVector sizes = (ListColumnVector) batch.cols[1];
			for (int row = 0; row < 3; row++) {
				((LongColumnVector) batch.cols[0]).vector[row] = row + 1;
				sizes.offsets[row] = row * 2;
				sizes.lengths[row] = 2;
				((LongColumnVector) sizes.child).vector[row * 2] = 10 * (row + 1);
				((LongColumnVector) sizes.child).vector[row * 2 + 1] = 10 * (row + 1) + 1;
			}
			// Three rows of two elements make six child values.
			sizes.childCount = 6;
			batch.size = 3;
			writer.addRowBatch(batch);
		}
		String tree = importAndPrint(root, "Miscellaneous=-cache.clear -dp");
		// The row count is 3 for the rows and 6 for the list elements, and the maximum 31 is row
		// 3's second element.
		for (String line : new String[] { "\"Data Profiling Row Count\" = 3", "\"Data Profiling Row Count\" = 6", "\"Data Profiling Maximum\" = 31" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
		// a limit of two rows profiles the first two rows only
		tree = importAndPrint(root, "Miscellaneous=-cache.clear -dp -dp.profiling.rows 2");
		// With two rows, the counts become 2 and 4, and the maximum drops to 21, row 2's second
		// element.
		for (String line : new String[] { "\"Data Profiling Row Count\" = 2", "\"Data Profiling Row Count\" = 4", "\"Data Profiling Maximum\" = 21" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void anOrcMapKeepsItsKeyAndItsValueOfTheSameType() throws Exception {
		Path root = tmp.resolve("orcmap");
		Files.createDirectories(root);
		// A map of string to string. Its one entry, color to red, is set at row 0 with the default
		// offset 0, and both the key and the value must come out as STRING.
		TypeDescription orc = TypeDescription.fromString("struct<attrs:map<string,string>>");
		try (Writer writer = OrcFile.createWriter(new org.apache.hadoop.fs.Path(root.resolve("attrs.orc").toUri()), OrcFile.writerOptions(new Configuration()).setSchema(orc))) {
			VectorizedRowBatch batch = orc.createRowBatch();
			MapColumnVector attrs = (MapColumnVector) batch.cols[0];
			attrs.lengths[0] = 1;
			attrs.childCount = 1;
			((BytesColumnVector) attrs.keys).setVal(0, "color".getBytes(StandardCharsets.UTF_8));
			((BytesColumnVector) attrs.values).setVal(0, "red".getBytes(StandardCharsets.UTF_8));
			batch.size = 1;
			writer.addRowBatch(batch);
		}
		String tree = importAndPrint(root, "Miscellaneous=-cache.clear -dp");
		for (String line : new String[] { "Attribute \"key\" : STRING", "Attribute \"value\" : STRING", "\"Data Profiling Maximum\" = \"red\"" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}
}
