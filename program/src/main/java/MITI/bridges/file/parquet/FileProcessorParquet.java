/*
 * Reads one Parquet file into folder, file and column metadata, and can also profile its rows.
 * processFile mutes System.out and reads the footer schema. If the stream is not an
 * FSDataInputStream, it first copies the file to a temp file, within a size cap. Per top-level
 * field it builds a column tree with buildColumnBranchRecursive, then flattens list/element/bag
 * wrappers with cleanColumnBranchRecursive. When profiling is on, each record goes through
 * readGroup, which walks the Group beside the cleaned column tree, feeding values to columns and
 * filling JSON sample rows. hadoopConfiguration, fileSystem and targetFile are fields of the base
 * class; only hadoopConfiguration is restored at the end.
 */
package MITI.bridges.file.parquet;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SimpleTimer;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.HierarchicalDataProfiler;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.parquet.format.FileFormatRecognizerParquet;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRParquet.MBI_PARQUET;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Queue;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;
import org.apache.parquet.column.page.PageReadStore;
import org.apache.parquet.example.data.Group;
import org.apache.parquet.example.data.simple.convert.GroupRecordConverter;
import org.apache.parquet.format.converter.ParquetMetadataConverter;
import org.apache.parquet.hadoop.ParquetFileReader;
import org.apache.parquet.hadoop.metadata.ParquetMetadata;
import org.apache.parquet.io.ColumnIOFactory;
import org.apache.parquet.io.MessageColumnIO;
import org.apache.parquet.io.RecordReader;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.Type;

/**
 * File processor for the parquet format.
 */
public class FileProcessorParquet extends FileProcessorAbstract {
	
	/**
	 * Names of Parquet wrapper levels that cleanColumnBranchRecursive removes, moving their
	 * children up to the enclosing column.
	 */
	final String[] PARQUET_HELPER_ELEMENT_NAMES = {"list","element","bag"};
	/**
	 * Joins names into the schema paths stored in currentSchemaFieldList, e.g. "tags | list |
	 * element".
	 */
	private static final String PATH_SEPARATOR = " | ";
	/**
	 * Shared by every level of cleanColumnBranchRecursive: nested calls add to and drain the same
	 * queue, so columns moved up out of a wrapper still get cleaned by the outer loop.
	 */
	private Queue<ColumnData> cleanedColumnsQueue = new LinkedList<>();
	/**
	 * Cleared at each processFile; gets one path per primitive leaf of the schema.
	 */
	private ArrayList<String> currentSchemaFieldList = new ArrayList<>();
	
	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new FileFormatRecognizerParquet();
	}
	private ImportOptions options;
	/**
	 * Counts rows taken by the profiling loop; reset before each profiling run.
	 */
	long totalReadRows = 0L;
	
	/**
	 * The given configuration becomes hadoopConfiguration, which processFile may swap for a
	 * temporary one and then restores.
	 */
	public FileProcessorParquet(Configuration hiveConfiguration, ImportOptions importOptions) {
		hadoopConfiguration = hiveConfiguration;
		options = importOptions;
	}

	public static class AlphabeticalColumnNamesComparator implements Comparator<ColumnData> {
		
		@Override
	    public int compare(ColumnData firstColumn, ColumnData secondColumn) {
			// Plain String.compareTo, so the order is case-sensitive: "Zip" sorts before "age".
			return firstColumn.getName().compareTo(secondColumn.getName());
		}
		
	}
	
	@Override
	public boolean processFile() {
		// Everything printed to System.out during processing is discarded; the finally block puts
		// the original stream back, also after the early return false.
		PrintStream dummystream = new PrintStream(new OutputStream(){
		    public void write(int b) {
		    }
		});
		PrintStream originalstdout = System.out;
		System.setOut(dummystream);
		Configuration originalConfiguration = hadoopConfiguration;
		
		// try-with-resources closes the input on every exit path, including the size-limit return.
		try ( InputStream input = MetadataReader.getStream(fileSystem, targetFile);) {
			FolderData currentFolder = new FolderData(targetFile.getParent().toString());
			// for compressed files use a temp file, but only for files up to the configured size
			if (!(input instanceof FSDataInputStream)) {
				int maxSize = 10000000;
				try
				{
					// The first key wins; the second is read only when the first is absent.
					String configValue = options.getMiscOptionsMap().get("-parquet.compressed.max.size");
					if (configValue == null)
						configValue = options.getMiscOptionsMap().get("-parquet.max.compressed.size");
					maxSize = Integer.parseInt(configValue);
				}
				catch (Exception e) {}  // keep the default size on a missing or invalid value
				
				// A file over the limit is still listed in its folder, but with no columns; a
				// length equal to maxSize is extracted.
				if (fileSystem.getFileStatus(targetFile).getLen() > maxSize) {
					addFileData(currentFolder, new FileData(currentFolder, targetFile.getName()));
					addFolderData(currentFolder);
					MBI_PARQUET.MSG_COMPRESSED_FILE_LIMIT.log(targetFile.toString());
					return false;
				}
				else {
					File tempFolder = MIRBridgeLib.makeTempDir("ParquetExtract");
					File tempFile = new File(tempFolder, targetFile.getName() + "_extract");
					BLIB.DBG_DEBUG.log("Extracting file to " + tempFile.getPath()+ " of " + fileSystem.getFileStatus(targetFile).getLen() + " bytes");
						OutputStream output = new FileOutputStream(tempFile);
						// A fresh Configuration reads the local temp copy; the finally block
						// restores the original.
						hadoopConfiguration = new Configuration();
						try {
							IOUtils.copyBytes(input, output, 1024);
						} finally {
							output.close();
						}
						// From here the footer and rows are read from the temp copy, and the
						// FileData created below takes its name, with the "_extract" suffix.
						targetFile = new Path(tempFile.getPath());
				}
			}
			ParquetMetadata readFooter = ParquetFileReader.readFooter(hadoopConfiguration, targetFile, ParquetMetadataConverter.NO_FILTER);
			MessageType schema = readFooter.getFileMetaData().getSchema();
			
			//create FileData
			FileData currentFile = new FileData(currentFolder, targetFile.getName());
			addFileData(currentFolder, currentFile);

			addFolderData(currentFolder);

			currentSchemaFieldList.clear();
			// Positions start at 1 and follow schema order; a skipped duplicate name still uses up
			// a position.
			short columnPosition = 1;
			for (Type field : schema.getFields()) {
				
				ColumnData currentColumn = buildColumnBranchRecursive(field, field.getName(), columnPosition);
				columnPosition++;
				
				cleanColumnBranchRecursive(currentColumn);
				
				// Add only unique column names
				if (currentFile.getColumnByName(currentColumn.getName()) == null)
					addColumnData(currentFile, currentColumn);
			}
			
			if (options.isDataProfilingEnabled()) {
				HierarchicalDataProfiler hierarchicalDataProfiler = new HierarchicalDataProfiler(options.getDataQualityOptions());
				currentFile.setHierarhicalDataProfiler(hierarchicalDataProfiler);
				// Reuses the footer already read instead of reading it again; the reader is closed
				// in the inner finally.
				ParquetFileReader reader = new ParquetFileReader(hadoopConfiguration, targetFile, readFooter);
				totalReadRows = 0L;
				try {

				PageReadStore pages = null;
				RecordReader<Group> recordReader = null;
				SimpleTimer timer = new SimpleTimer();
				timer.start();
				ArrayNode dataJsonArray = JsonNodeFactory.instance.arrayNode();
				// Once the limit is passed the inner loop has already pushed totalReadRows one
				// past it. For a limit of 100 and groups of 60 rows, the second group reads rows
				// 61 to 100, breaks at 101, and this check then ends the loop.
				while ((pages = reader.readNextRowGroup()) != null && 
						(totalReadRows <= options.getProfilingRowCount() || options.getProfilingRowCount() == 0)) {
					long rows = pages.getRowCount();
					
					// Each row group gets its own record reader; every read() below yields one
					// top-level Group.
					MessageColumnIO columnIO = new ColumnIOFactory().getColumnIO(schema);
					recordReader = columnIO.getRecordReader(pages, new GroupRecordConverter(schema));

					for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
						totalReadRows++;
						// a profiling row count of 0 means no limit
						if (options.getProfilingRowCount() != 0 && totalReadRows > options.getProfilingRowCount())
							break;
						final Group groupData = recordReader.read();
						ObjectNode dataJsonRow = JsonNodeFactory.instance.objectNode();
						// Only the first samplingRowCount rows go into the JSON sample (0 keeps
						// all), but readGroup still profiles every row read.
						if (options.getSamplingRowCount() == 0 || totalReadRows <= options.getSamplingRowCount()) {
							dataJsonArray.add(dataJsonRow);
						}
						readGroup(groupData, "", null, currentFile, dataJsonRow);
					}
				}

				BLIB.DBG_DEBUG.log(dataJsonArray.toString());
				hierarchicalDataProfiler.setSample(dataJsonArray.toString());
				BLIB.DBG_DEBUG.log("Data Profiler analyzed " + totalReadRows + " rows in " + timer.getElapsedTime() + " miliseconds");
				} finally {
					reader.close();
				}
			}
		} catch (Throwable t) {
			BLIB.DBG_DEBUG.log(t, "Failed to load " + targetFile.toString());
			return false;
		}
		finally {
			// Return the original std out
			System.setOut(originalstdout);
			hadoopConfiguration = originalConfiguration;
		}		
			
		return true;
	}
	
	/**
	 * Reads a parquet record group into the sample data and the data profiling of the file
	 * @param groupData
	 * @param fieldName
	 * @param column
	 * @param currentFile
	 * @param dataJsonObject
	 */
	private void readGroup(Group groupData, String fieldName, ColumnData column, FileData currentFile,  ObjectNode dataJsonObject) {
		// Only the first occurrence (index 0) of each field is read, so a repeated field adds one
		// value per record.
		final int numberOfFields = groupData.getType().getFieldCount();
		for (int field = 0; field < numberOfFields; field++) {
			final int fieldRepetitionCount = groupData.getFieldRepetitionCount(field);
			final Type fieldType = groupData.getType().getType(field);
			final String currentFieldKey = fieldType.getName();
			ColumnData currentColumn = getCurrentCol(column, currentFile, currentFieldKey);
			
			if (!fieldType.isPrimitive()) {
				ObjectNode nestedDataJsonObject = JsonNodeFactory.instance.objectNode();
				// With no matching column (a cleaned-away wrapper such as list), the group is read
				// by index and the enclosing column stays the target, so its leaf values land in
				// that column. getGroup throws when the value is absent, which the catch swallows.
				if (currentColumn == null) {
						try {
							dataJsonObject.set(currentFieldKey, nestedDataJsonObject);
							readGroup(groupData.getGroup(field, 0), fieldName + "/" + currentFieldKey, column, currentFile, nestedDataJsonObject);
						} catch (Exception e) {
							// value not found
						}
				} else {
					try {
						dataJsonObject.set(currentFieldKey, nestedDataJsonObject);
						readGroup(groupData.getGroup(currentFieldKey, 0), fieldName + "/" + currentFieldKey, currentColumn, currentFile, nestedDataJsonObject);
					} catch (Exception e) {
						// ignore
					}
				}
			} else {
				// the value of a wrapper removed by cleaning (list -> element) is its list's
				if (currentColumn == null)
					currentColumn = column;
				// An absent value is recorded as an empty string in the column but is left out of
				// the JSON row.
				if (fieldRepetitionCount != 0) {
					String fieldValue = HierarchicalDataProfiler.hideBinaryData(groupData.getValueToString(field, 0));
					currentColumn.addDataRecord(fieldValue);
					dataJsonObject.put(currentFieldKey, fieldValue);
				} else {
					currentColumn.addDataRecord("");
				}
				
			}
		}
	}
	
	/**
	 * Without a parent the name is looked up among the file's top-level columns; with one, only
	 * among that parent's nested columns, and the top-level result is dropped.
	 */
	private ColumnData getCurrentCol(ColumnData parentColumnData, FileData fileData, String fieldName) {
		ColumnData output = fileData.getColumnByName(fieldName);
		if (parentColumnData != null)
			output = parentColumnData.getNestedColumnByName(fieldName);
		return output;
	}
	
	/**
	 * recursively traverse the parquet schema
	 *
	 * @param inputField one column
	 * @param fieldPath
	 * @param columnPosition
	 * @return the column data of the field and its nested fields
	 */
	private ColumnData buildColumnBranchRecursive(Type inputField, String fieldPath, short columnPosition) {
		ColumnData columnData = new ColumnData(inputField.getName());
		columnData.setPosition(columnPosition);
		ColumnData childColumnData;
	
		if (inputField.isPrimitive()) {
				currentSchemaFieldList.add(fieldPath);
				// The Parquet primitive name in upper case, such as INT32 or BINARY, picks the
				// column's FieldType.
				ColumnDataType columnDataType = new ColumnDataType(ColumnDataType.FieldType.getFieldType(inputField.asPrimitiveType().getPrimitiveTypeName().toString().toUpperCase()));
				columnData.setType(columnDataType);
		}
		
		else {
			// A group annotated as LIST marks its column as an array, even though its element sits
			// deeper, under the wrapper levels.
			if ("LIST".equals(String.valueOf((inputField).getOriginalType())))
				columnData.setArrayObject(true);
			short childColumnPosition = 1;
			for ( Type field : inputField.asGroupType().getFields()) {
				childColumnData = buildColumnBranchRecursive(field, fieldPath + PATH_SEPARATOR + field.getName(),childColumnPosition);
				childColumnPosition++;
				// When two children share a name, the first one is kept.
				if (columnData.getNestedColumnByName(childColumnData.getName()) == null)
					columnData.addNestedColumnData(childColumnData);
			}
		}
		
		return columnData;
	}
	
	/**
	 * Example: tags (LIST) > list > element (INT32). Cleaning tags queues list; list moves element
	 * up to tags and queues it. element then hands INT32 to tags and, like list, is detached, so
	 * tags ends as an INT32 array column that readGroup fills through its fallback to the
	 * enclosing column.
	 */
	private void cleanColumnBranchRecursive(ColumnData column) {
		if (Arrays.asList(PARQUET_HELPER_ELEMENT_NAMES).contains(column.getName())) {
			// a new iterator each time, since the nested columns are modified in the loop
			while(column.getNestedColumns().iterator().hasNext()) {
				ColumnData nestedColumn = column.getNestedColumns().iterator().next();
				column.removeNestedColumnData(nestedColumn);
				column.getParentColumnData().addNestedColumnData(nestedColumn);
				cleanedColumnsQueue.add(nestedColumn);
			}
			// a wrapper that holds the value itself (list -> element: int32) hands its type to the list
			if (column.getType() != null && column.getParentColumnData() != null)
				column.getParentColumnData().setType(column.getType());
			column.removeParentColumnData();
		}
		else {
			// Non-wrapper columns are cleaned breadth-first through the shared queue.
			cleanedColumnsQueue.addAll(column.getNestedColumns());
			while(!cleanedColumnsQueue.isEmpty()) {
				cleanColumnBranchRecursive(cleanedColumnsQueue.remove());
			}
		}
	}

}
