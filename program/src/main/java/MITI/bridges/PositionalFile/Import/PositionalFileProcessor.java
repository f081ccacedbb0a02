/*
 * Reads a fixed-width definition file into column metadata, checks every row, and takes the column
 * types from the data file it describes. processFile collects the non-blank rows with their line
 * numbers and works out each column's start and width. Wrong rows go through error, which logs
 * each one and keeps the first message. When no row is wrong, it builds folder, file and column
 * data through the base class add methods. readTypes samples up to ten lines of the data file,
 * cuts each column's slice from them, and sets a type from those samples.
 */
package MITI.bridges.PositionalFile.Import;

import MITI.bridges.PositionalFile.Import.format.FileFormatRecognizerPositional;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.messages.MIRPositionalFile.MBI_POSFILE;
import MITI.util.text.MessageLiteral;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

/**
 * Reads a fixed_width_file_definition file: one row per column (Column Name, Offset, Width, comma
 * separated, under an optional header row), the offsets (from 0) given for all rows or for none.
 * Without offsets a column starts where the one before it ends; with offsets a column's width may be
 * left out and reaches to the next offset. The data file beside it (its name without the
 * definition's extension), when there, gives the columns' types from their first rows.
 */
public class PositionalFileProcessor extends FileProcessorAbstract {
	/**
	 * The number of data lines sampled for type detection.
	 */
	private static final int ROWS_TO_READ = 10;
	private final ImportOptions options;
	/**
	 * Never cleared, so once it is set, every later processFile call on this instance returns
	 * false.
	 */
	private String definitionError;

	public PositionalFileProcessor(Configuration hadoopConfiguration, ImportOptions options) {
		this.hadoopConfiguration = hadoopConfiguration;
		this.options = options;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new FileFormatRecognizerPositional();
	}

	/** The message of the definition's first wrong row (each is logged), null when none. */
	public String getDefinitionError() {
		return definitionError;
	}

	@Override
	public boolean processFile() {
		MBI_POSFILE.PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE.log();
		List<String[]> rows = new ArrayList<>();
		List<Integer> rowNumbers = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(MetadataReader.getStream(fileSystem, targetFile), options.getFileEncoding()))) {
			String line;
			// Skipped lines are still counted, so the row numbers in messages match the lines of
			// the file.
			for (int number = 1; (line = reader.readLine()) != null; number++) {
				// A limit of -1 keeps trailing empty cells: "a,5," gives ["a","5",""].
				String[] cells = line.split(",", -1);
				// The header is recognized only before the first kept row, while blank lines are
				// skipped anywhere.
				if (line.trim().isEmpty() || (rows.isEmpty() && cells[0].trim().equalsIgnoreCase("Column Name"))) {
					continue;
				}
				rows.add(cells);
				rowNumbers.add(number);
			}
		} catch (IOException e) {
			MBI_POSFILE.FILE_IO_ERROR.log(targetFile.toString(), e.getMessage());
			return false;
		}
		List<ColumnData> columns = new ArrayList<>();
		int[] starts = new int[rows.size()];
		int[] widths = new int[rows.size()];
		// The first row alone decides the mode, and every later row must agree with it.
		boolean withOffsets = !rows.isEmpty() && !cell(rows.get(0), 1).isEmpty();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get(i);
			Integer number = rowNumbers.get(i);
			String name = cell(row, 0);
			String offset = cell(row, 1);
			String width = cell(row, 2);
			if (name.isEmpty()) {
				// error does not stop the loop, so every row is checked and logged.
				error(MBI_POSFILE.COLUMN_NAME_IS_EMPTY, number);
			}
			if (withOffsets && offset.isEmpty()) {
				error(MBI_POSFILE.ALL_ROWS_MUST_HAVE_OFFSETS, number);
			} else if (!withOffsets && !offset.isEmpty()) {
				error(MBI_POSFILE.ROW_MUST_NOT_HAVE_OFFSET, number);
			} else if (withOffsets) {
				try {
					// A non-number such as "x" ends in OFFSET_IS_INCORRECT and leaves starts[i] at
					// 0.
					starts[i] = Integer.parseInt(offset);
					if (starts[i] < 0) {
						error(MBI_POSFILE.OFFSET_LESS_THAN_ONE, number, offset);
					} else if (i > 0 && starts[i] <= starts[i - 1]) {
						error(MBI_POSFILE.OFFSET_MUST_BE_GREATER_THAN_PREVIOUS, number, offset, starts[i - 1]);
					}
				} catch (NumberFormatException e) {
					error(MBI_POSFILE.OFFSET_IS_INCORRECT, number, offset);
				}
			} else {
				// The previous width was parsed in the previous pass: widths 3, 4, 2 give starts
				// 0, 3, 7.
				starts[i] = i == 0 ? 0 : starts[i - 1] + widths[i - 1];
			}
			// Only digits are accepted, so "-1" and "+3" fail, while "0" passes.
			if (width.matches("\\d+")) {
				widths[i] = Integer.parseInt(width);
			} else if (!width.isEmpty() || !withOffsets || i == rows.size() - 1) {
				error(MBI_POSFILE.WIDTH_IS_NOT_DEFINED, number);
			}
			if (withOffsets && i > 0 && cell(rows.get(i - 1), 2).isEmpty()) {
				// Now that this row's start is known: offsets 0 and 10 with an empty first width
				// give that width 10.
				widths[i - 1] = starts[i] - starts[i - 1];
			}
			ColumnData column = new ColumnData(name);
			column.setPosition((short) (i + 1));
			columns.add(column);
		}
		// Any wrong row, or no rows at all, adds no metadata.
		if (definitionError != null || columns.isEmpty()) {
			return false;
		}
		// Drops the last extension: "orders.txt.fwd" names the data file "orders.txt" in the same
		// folder.
		String dataFileName = targetFile.getName().substring(0, targetFile.getName().lastIndexOf('.'));
		FolderData folder = new FolderData(targetFile.getParent().toString());
		FileData file = new FileData(folder, dataFileName);
		readTypes(new Path(targetFile.getParent(), dataFileName), columns, starts, widths);
		for (ColumnData column : columns) {
			addColumnData(file, column);
		}
		addFileData(folder, file);
		addFolderData(folder);
		return true;
	}

	/** The types of the columns from the first rows of the data file (STRING without it). */
	private void readTypes(Path dataFile, List<ColumnData> columns, int[] starts, int[] widths) {
		List<List<String>> values = new ArrayList<>();
		columns.forEach(c -> values.add(new ArrayList<>()));
		try {
			// When the data file is missing, each column gets an empty sample list.
			if (fileSystem.exists(dataFile)) {
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(MetadataReader.getStream(fileSystem, dataFile), options.getFileEncoding()))) {
					String line;
					for (int rows = 0; rows < ROWS_TO_READ && (line = reader.readLine()) != null; rows++) {
						for (int i = 0; i < columns.size(); i++) {
							// The slice is clipped to the line: line "abc" with start 2 and width
							// 5 gives "c", and with start 5 gives "".
							values.get(i).add(line.substring(Math.min(starts[i], line.length()), Math.min(starts[i] + widths[i], line.length())));
						}
					}
				}
			}
		} catch (IOException e) {
			// Logged, not thrown, and the lines read before the failure are still used.
			MBI_POSFILE.FILE_IO_ERROR.log(dataFile.toString(), e.getMessage());
		}
		for (int i = 0; i < columns.size(); i++) {
			ColumnDataType type = new ColumnDataType(ColumnDataType.FieldType.STRING);
			type.setColumnDataType(values.get(i), false);
			columns.get(i).setType(type);
		}
	}

	private static String cell(String[] row, int index) {
		// A cell past the end of a short row reads as "".
		return index < row.length ? row[index].trim() : "";
	}

	private void error(MessageLiteral message, Object... args) {
		// Every error is logged, but only the first one is kept.
		message.log(args);
		if (definitionError == null) {
			definitionError = message.getMessage(args);
		}
	}
}
