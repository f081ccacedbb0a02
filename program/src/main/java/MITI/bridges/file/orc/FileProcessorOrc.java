/*
 * Reads one ORC file's schema and, when profiling is enabled, its rows, and records the file as a
 * folder, file and column tree through the base class's add methods. processFile opens the reader
 * and builds columns from the schema with proccessTypeRecursive, which also registers each column
 * under its ORC type id in columnsToIndexMap. The profiling pass then reads row batches and hands
 * each row to processColumnVectorRecursive, which finds those registered columns by type id and
 * adds data records to them. It also builds a JSON-like text sample of the first rows. The schema
 * pass must run before the row pass on the same instance, or no leaf finds its column.
 */
package MITI.bridges.file.orc;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.HierarchicalDataProfiler;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.orc.format.FileFormatRecognizerOrc;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hive.ql.exec.vector.ColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.ListColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.MapColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.StructColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.TimestampColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.VectorizedRowBatch;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.orc.OrcFile;
import org.apache.orc.Reader;
import org.apache.orc.RecordReader;
import org.apache.orc.TypeDescription;

/**
 * FileProcessorOrc is the main class for processing Orc files.
 */
public class FileProcessorOrc extends FileProcessorAbstract {
    /**
     * Supplies the profiling switch, the row limits and the data quality options read in
     * processFile.
     */
    private ImportOptions options;
    private Reader reader;
    /**
     * Opened in processFile and closed in its finally block.
     */
    RecordReader rows;
    /**
     * Filled by proccessTypeRecursive and read by processColumnVectorRecursive. ORC type ids are
     * unique across one schema tree, so each id maps to one column.
     */
    private Map<Integer, ColumnData> columnsToIndexMap = new HashMap<>();

    /**
     * Class constructor
     *
     * @param conf orc config
     */
    public FileProcessorOrc(Configuration conf,ImportOptions options) {
        hadoopConfiguration = conf;
        this.options = options;
    }

    /**
     * Gets file format recognizer object.
     *
     * @return FileFormatRecognizer instance
     */
    @Override
    public FileFormatRecognizer getFileFormatRecognizer() {
        return new FileFormatRecognizerOrc();
    }

    /**
     * Processes ORC files.
     * <p>
     * This method creates FileData items and adds them to the metadata.
     *
     * @return true if method will done without errors, false if not
     */


    public boolean processFile() {

        // Switches off the log4j root logger for the whole process, not just for this file.
        Logger.getRootLogger().setLevel(Level.OFF);
        try {
            // targetFile and hadoopConfiguration are inherited fields, and the constructor sets
            // hadoopConfiguration.
            reader = OrcFile.createReader(targetFile, OrcFile.readerOptions(hadoopConfiguration));
            rows = reader.rows();

            TypeDescription schema = reader.getSchema();

            //Set directory name
            FolderData rootFolderData = new FolderData(targetFile.getParent().toString());

            //Set file name
            FileData fileData = new FileData(rootFolderData, targetFile.getName());
            fileData.setDescription(targetFile.toString());
            addFileData(rootFolderData, fileData);
            addFolderData(rootFolderData);

            // The category round trip through its name only tests whether the top-level schema is
            // a struct.
            if (TypeDescription.Category.valueOf(schema.getCategory().name()).equals(TypeDescription.Category.STRUCT)) {
                List<String> fieldNames = schema.getFieldNames();
                // Positions start at 1. Because i++ runs in the call even when a duplicate name is
                // skipped below, positions can have gaps: fields a, a, b give positions 1 and 3.
                short i = 1;
                for (String fieldName : fieldNames) {
                    //Proccess every column
                    ColumnData column = proccessTypeRecursive(schema.findSubtype(fieldName), fieldName, i++,fieldName);
                    //Add column to file
                    if (fileData.getColumnByName(column.getName()) == null) {
                        addColumnData(fileData, column);
                    }
                }
            } else {
                // A non-struct root becomes one column named after the schema's printed type text.
                // It is not registered in columnsToIndexMap.
                ColumnData column = new ColumnData(schema.toString());
                column.setPosition((short) 1);
                ColumnDataType.FieldType fieldType = ColumnDataType.FieldType.getFieldType(schema.getCategory().name());
                ColumnDataType type = new ColumnDataType(fieldType);
                column.setType(type);
                addColumnData(fileData, column);
            }

            if(this.options.isDataProfilingEnabled()) {
                HierarchicalDataProfiler hierarchicalDataProfiler = new HierarchicalDataProfiler(this.options.getDataQualityOptions());
                StringBuilder sample = new StringBuilder();
                fileData.setHierarhicalDataProfiler(hierarchicalDataProfiler);
                sample.append("[");
                String separator = "";
                // The batch is shaped by the schema, so for a struct root cols holds one vector
                // per top-level field, in field order.
                VectorizedRowBatch batch = reader.getSchema().createRowBatch();
                int profiledCount = 0, sampledCount = 0;
                // Rows are counted while profiledCount is below the limit, so with a limit of 10
                // up to 10 rows are read; a limit of 0 reads every row.
                int profilingRowCount = this.options.getProfilingRowCount() == 0 ? Integer.MAX_VALUE : this.options.getProfilingRowCount();
                // nextBatch refills the same batch and returns false at the end of the file.
                while (rows.nextBatch(batch) && profiledCount < profilingRowCount) {
                    for (int r = 0; r < batch.size && profiledCount < profilingRowCount; ++r) {
                        StringBuilder buffer = new StringBuilder();
                        buffer.append(separator);
                        // The first row gets an empty prefix and every later row a comma, so the
                        // kept rows join into a comma-separated list.
                        separator = ",";
                        buffer.append('{');
                        profiledCount++;
                        for (int projectedColIdx = 0; projectedColIdx < batch.projectionSize; projectedColIdx++) {
                            ColumnVector vector = batch.cols[projectedColIdx];
                            // For a struct root the children are the field types in order, matched
                            // by index to batch.cols. For a primitive root the check fails and no
                            // data records are added.
                            if (reader.getSchema().getChildren() != null) {
                                processColumnVectorRecursive(vector, r, reader.getSchema().getChildren().get(projectedColIdx));
                            }
                            if (projectedColIdx > 0) {
                                buffer.append(", ");
                            }
                            if (vector != null) {
                                try {
                                    buffer.append("\"" + reader.getSchema().getFieldNames().get(projectedColIdx) + "\":");
                                    // Timestamp text is wrapped in quotes so it reads as a string
                                    // value in the sample. Other values are appended as
                                    // stringifyValue writes them.
                                    if (vector instanceof TimestampColumnVector) {
                                        buffer.append("\"");
                                    }
                                    vector.stringifyValue(buffer, r);
                                    if (vector instanceof TimestampColumnVector) {
                                        buffer.append("\"");
                                    }
                                } catch (Exception e) {
                                    // The marker follows whatever the buffer already holds for
                                    // this field, such as its name.
                                    buffer.append("<invalid>");
                                }
                            }
                        }
                        buffer.append('}');
                        // Every profiled row is built, but only the first getSamplingRowCount rows
                        // join the sample. With 100 profiled rows and a sampling count of 5, the
                        // sample holds 5 rows, and a count of 0 gives "[]".
                        sampledCount++;
                        if (sampledCount <= this.options.getSamplingRowCount()) //Number of records limitation
                            sample.append(buffer);
                    }
                }
                sample.append("]");
                hierarchicalDataProfiler.setSample(sample.toString());
            }

        } catch (IOException e) {
            // Only IOException is turned into false here. Other exceptions leave the method after
            // the finally block closes the rows.
            BLIB.DBG_DEBUG.log(new Object[]{String.format("The file '%s' was not imported. Error: %s", targetFile.toString(), e.getMessage())});
            return false;
        } finally {
            // Runs on success and on failure. A close error is only logged and does not change the
            // result.
            if (rows != null) {
                try {
                    rows.close();
                } catch (IOException e) {
                    BLIB.DBG_DEBUG.log(new Object[]{String.format("The file '%s' was not closed. Error: %s", targetFile.toString(), e.getMessage())});
                }
            }
        }
        return true;
    }


    /**
     * Walks a column vector and its type in step down to the leaves, for one row of the batch (the
     * elements of a list or map in that row: its offset and length). Each leaf adds one text value
     * to the column registered for its type id. Map keys use child 0 and map values use child 1.
     */
    private void processColumnVectorRecursive(ColumnVector vector, int row, TypeDescription description) {
        // Struct fields are matched to field names by index, so fields[i] pairs with
        // getFieldNames().get(i).
        if (vector instanceof StructColumnVector) {
            int i = 0;
            for (ColumnVector cv : ((StructColumnVector) vector).fields) {
                processColumnVectorRecursive(cv, row, description.findSubtype(description.getFieldNames().get(i++)));
            }
        } else if (vector instanceof ListColumnVector) {
            ListColumnVector list = (ListColumnVector) vector;
            // With offsets[row] = 4 and lengths[row] = 3, child rows 4, 5 and 6 are visited.
            for (long element = list.offsets[row]; element < list.offsets[row] + list.lengths[row]; element++) {
                processColumnVectorRecursive(list.child, (int) element, description.getChildren().get(0));
            }
        } else if (vector instanceof MapColumnVector) {
            MapColumnVector map = (MapColumnVector) vector;
            for (long entry = map.offsets[row]; entry < map.offsets[row] + map.lengths[row]; entry++) {
                processColumnVectorRecursive(map.keys, (int) entry, description.getChildren().get(0));
                processColumnVectorRecursive(map.values, (int) entry, description.getChildren().get(1));
            }
        } else {
            //get appropriate column
            ColumnData column = columnsToIndexMap.get(description.getId());
            // Type ids with no registered column are skipped without a record.
            if (column == null) return;
            StringBuilder val = new StringBuilder();
            try {
                vector.stringifyValue(val, row);
            } catch (Exception e) {
                // A failed value is still recorded, as an empty string.
                val.append("");
            }
            column.addDataRecord(val.toString());
        }
    }

    /**
     * Builds a ColumnData for one schema type and recurses into struct fields and into list, map
     * or union children, giving nested columns. It registers every column it creates by type id,
     * including ones the caller later drops as duplicates. The struct branch names children by
     * field name. Kept children get positions 1, 2, and so on, in order.
     */
    private ColumnData proccessTypeRecursive(TypeDescription description, String columnName, short position,String columId) throws IOException {
        ColumnData column = new ColumnData(columnName);
        column.setPosition(position);
        // Registering before the recursion maps the parent's id to this column and each child id
        // to its own nested column.
        columnsToIndexMap.put(description.getId(), column);
        try {
            // Any category whose name getFieldType rejects with an exception falls back to STRING.
            ColumnDataType.FieldType fieldType = ColumnDataType.FieldType.getFieldType(description.getCategory().name());
            ColumnDataType type = new ColumnDataType(fieldType);
            column.setType(type);
        } catch (Exception e) {
            //default data type
            ColumnDataType.FieldType fieldType = ColumnDataType.FieldType.STRING;
            ColumnDataType type = new ColumnDataType(fieldType);
            column.setType(type);
        }
        if (TypeDescription.Category.valueOf(description.getCategory().name()).equals(TypeDescription.Category.STRUCT)) {
            List<String> fieldNames = description.getFieldNames();
            short i = 1;
            for (String fieldName : fieldNames) {
                //Process columns
                ColumnData nestedColumn = proccessTypeRecursive(description.findSubtype(fieldName), fieldName, i,columId+"/"+fieldName);
                // when struct has few same name columns
                if (column.getNestedColumnByName(nestedColumn.getName()) == null) {
                    // Unlike the top level, the position advances only for kept fields, so
                    // positions stay contiguous.
                    i++;
                    column.addNestedColumnData(nestedColumn);
                }
            }
        } else if(description.getChildren() != null){
            // List, map and union types are marked as array objects. Their children are named
            // after the child category, a map's key and value "key" and "value" (as ORC prints
            // them), so map<string,string> keeps both.
            column.setArrayObject(true);
            // Positions count only kept children.
            int i = 1;
            for (TypeDescription child : description.getChildren()) {
                // For a map, the first kept child is the key and the next is the value. For list
                // and union children, the name is the child's category name, so union members of
                // the same category collapse into one.
                String childName = description.getCategory().equals(TypeDescription.Category.MAP) ? (i == 1 ? "key" : "value") : child.getCategory().getName();
                ColumnData nestedColumn = proccessTypeRecursive(child, childName,(short)i,columId+"/"+childName);
                if (column.getNestedColumnByName(nestedColumn.getName()) == null) {
                    i++;
                    column.addNestedColumnData(nestedColumn);
                }
            }
        }

        // The returned column carries its nested tree. The caller decides whether to add it.
        return column;
    }
}
