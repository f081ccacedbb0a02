/*
 * Reads one Avro container file from the inherited file system, turns its schema into folder, file
 * and column metadata, and can also profile row values. processFile drives everything. It
 * registers the folder and file, then builds one column tree per top-level schema field through
 * buildFieldBranchRecursive. The process* helpers call each other for nested maps, arrays, unions
 * and records. When profiling is on, processFile walks the records with readRowDataRecursive to
 * feed values into the matching columns. All column builds on an instance share the
 * currentPosition counter.
 */
package MITI.bridges.file.avro;

import MITI.bridges.file.avro.format.FileFormatRecognizerAvro;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.HierarchicalDataProfiler;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileStream;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.conf.Configuration;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The FileProcessorAvro class is responsible for processing the Avro file format
 * and returning all details about the metadata, columns; also respecting the data
 * profiling options.
 */
public class FileProcessorAvro extends FileProcessorAbstract
{
    /**
     * Joins the file name and field names into the path passed down while building columns, giving
     * for example "file | outer | inner".
     */
    private static final String PATH_SEPARATOR = " | ";

    private ImportOptions options;

    /**
     * processFile also reads the inherited fileSystem and targetFile, which this constructor does
     * not set.
     */
    public FileProcessorAvro(Configuration configuration, ImportOptions options) {
        this.hadoopConfiguration = configuration;
        this.options = options;
    }

    public FileFormatRecognizer getFileFormatRecognizer() {
        return new FileFormatRecognizerAvro();
    }

    public boolean processFile() {
        // to avoid any log info message
        Logger.getRootLogger().setLevel(Level.OFF);
        // The stream is closed whether reading succeeds or throws. Only IOException is caught and
        // turned into a false result; other exceptions reach the caller.
        try (InputStream in = MetadataReader.getStream(fileSystem, targetFile)) {
            DataFileStream<GenericRecord> reader = new DataFileStream<>(in, new GenericDatumReader<>());
            Schema schema = reader.getSchema();
            // The folder is named after the target's parent path and the file after its last name
            // component, with the full path kept as the description.
            FolderData folder = new FolderData(targetFile.getParent().toString());
            FileData file = new FileData(folder, targetFile.getName());
            file.setDescription(targetFile.toString());
            addFileData(folder, file);
            addFolderData(folder);
            for (Schema.Field field : schema.getFields()) {

                ColumnData column = buildFieldBranchRecursive(field, targetFile.toString() + PATH_SEPARATOR + field.name());
                // A top-level field whose name already has a column is still built and uses up a
                // position number, but it is dropped, so the first one wins.
                if (file.getColumnByName(column.getName()) == null) {
                    addColumnData(file, column);
                }
            }

            if (options.isDataProfilingEnabled()) {
                HierarchicalDataProfiler dataProfiler = new HierarchicalDataProfiler(options.getDataQualityOptions());
                StringBuilder fileSample = new StringBuilder();
                file.setHierarhicalDataProfiler(dataProfiler);
                GenericRecord avroRecord;
                // The counter is raised before the limit check. With a profiling limit of 3 and a
                // sampling limit of 2, rows 1 to 3 are profiled and rows 1 and 2 form the sample.
                // The fourth record is read but then discarded by the break.
                int rowIndex = 0;
                // The sample is a bracketed, comma-separated list of each record's string form,
                // with an empty separator before the first entry.
                fileSample.append("[");
                String separator = "";
                while (reader.hasNext()) {
                    rowIndex++;
                    avroRecord = reader.next();
                    if (rowIndex > options.getProfilingRowCount()) {
                        break;
                    }
                    if (rowIndex <= options.getSamplingRowCount()) {

                        fileSample.append(separator);
                        fileSample.append(avroRecord.toString());
                        separator = ",";
                    }
                    // avroRecord is reassigned on every row, so the lambda needs an effectively
                    // final copy.
                    final GenericRecord currentRecord = avroRecord;
                    // Fields come from each record's own schema, and each top-level field starts
                    // with no parent column.
                    avroRecord.getSchema().getFields().stream().forEach(field -> readRowDataRecursive(field, currentRecord, null, file));
                }
                fileSample.append("]");
                dataProfiler.setSample(fileSample.toString());
            }

        } catch (IOException ex) {
            BLIB.DBG_DEBUG.log(String.format("The file '%s' was not imported. Error: %s", targetFile.toString() + PATH_SEPARATOR, ex.getMessage()));
            return false;
        }
        return true;
    }


    /**
     * Walks one row along the schema. Record fields descend with the nested column as parent.
     * Every other field, including unions, maps and arrays, is stored as the string form of its
     * whole value. Null values add nothing to the column.
     */
    private void readRowDataRecursive(Schema.Field field, GenericRecord record, ColumnData parentCol, FileData file) {
        ColumnData currentCol = getCurrentCol(parentCol, file, field.name());

        if (field.schema().getType().equals(Schema.Type.RECORD)) {
            GenericRecord childRecord = (GenericRecord) record.get(field.name());
            for (Schema.Field field1 : field.schema().getFields()) {
                readRowDataRecursive(field1, childRecord, currentCol, file);
            }
        } else {
            if (record.get(field.name()) != null) {
                currentCol.addDataRecord(record.get(field.name()).toString());
            }
        }
    }

    /**
     * Top-level fields are looked up among the file's columns and nested ones among the parent's
     * nested columns. The result is null when no column of that name exists.
     */
    private ColumnData getCurrentCol(ColumnData parentCol, FileData file, String name) {
        ColumnData currentCol = file.getColumnByName(name);
        if (parentCol != null) {
            currentCol = parentCol.getNestedColumnByName(name);
        }
        return currentCol;
    }

    /**
     * Build the column data and extract the metadata
     *
     * @param schema
     * @param column
     * @param unionSchema
     */
    private void buildPrimitiveField(Schema schema, ColumnData column, Schema unionSchema) {
        try {
            String type = schema.getType().toString().toUpperCase();
            // processUnion passes the same branch schema as both arguments, so either one yields
            // the same type name.
            if (unionSchema != null) {
                type = unionSchema.getType().toString().toUpperCase();
            }
            ColumnDataType.FieldType fieldType = ColumnDataType.FieldType.getFieldType(type);
            column.setType(new ColumnDataType(fieldType));
        } catch (Exception ex) {
            // a type name that no field type has
            ColumnDataType.FieldType type = ColumnDataType.FieldType.STRING;
            column.setType(new ColumnDataType(type));
        }

    }


    /**
     * Every branch writes to the same column. Record branches merge their children into it, and
     * primitive branches other than null overwrite its type.
     */
    private void processUnion(List<Schema> types, ColumnData column, String path) {
        // Branches are handled in declaration order, so the column keeps the type of the last
        // non-null primitive branch, for example the string branch for ["int","string"].
        for (Schema unionSchema : types) {
            if (unionSchema.getType().equals(Schema.Type.MAP)) {
                processMap(unionSchema.getValueType(), column, path);
            } else if (unionSchema.getType().equals(Schema.Type.ARRAY)) {
                processArray(unionSchema.getElementType(), column, path);
            } else if (unionSchema.getType().equals(Schema.Type.RECORD)) {
                processRecord(unionSchema.getFields(), column, path);
            } else if (!unionSchema.getType().equals(Schema.Type.NULL)) {
                // the null branch of a nullable union leaves the type to the other branch
                buildPrimitiveField(unionSchema, column, unionSchema);
            }
        }
    }

    /**
     * Each child is built as its own column tree under the given parent. A child whose name
     * already exists among the parent's nested columns is dropped, which merges same-named fields
     * from several union branches into the first one.
     */
    private void processRecord(List<Schema.Field> avroFields, ColumnData parent, String path) {
        ColumnData childColumn;
        for (Schema.Field field : avroFields) {
            childColumn = buildFieldBranchRecursive(field, path + PATH_SEPARATOR + field.name());
            if (parent.getNestedColumnByName(childColumn.getName()) == null) {
                parent.addNestedColumnData(childColumn);
            }
        }
    }

    private void processArray(Schema elementType, ColumnData column, String path) {
        // Marks the column as an array before descending. Element types other than map, array,
        // record or union set nothing further here.
        column.setArrayObject(true);
        if (elementType.getType().equals(Schema.Type.MAP)) {
            processMap(elementType.getValueType(), column, path);
        } else if (elementType.getType().equals(Schema.Type.ARRAY)) {
            processArray(elementType.getElementType(), column, path);
        } else if (elementType.getType().equals(Schema.Type.RECORD)) {
            processRecord(elementType.getFields(), column, path);
        } else if (elementType.getType().equals(Schema.Type.UNION)) {
            processUnion(elementType.getTypes(), column, path);
        }
    }

    /**
     * Only the map's value type is followed, so a map of maps collapses into the same column.
     */
    private void processMap(Schema valueType, ColumnData column, String path) {
        if (valueType.getType().equals(Schema.Type.MAP)) {
            processMap(valueType.getValueType(), column, path);
        } else if (valueType.getType().equals(Schema.Type.ARRAY)) {
            processArray(valueType.getElementType(), column, path);
        } else if (valueType.getType().equals(Schema.Type.RECORD)) {
            processRecord(valueType.getFields(), column, path);
        } else if (valueType.getType().equals(Schema.Type.UNION)) {
            processUnion(valueType.getTypes(), column, path);
        }
    }



    /**
     * Positions are numbered in pre-order across the whole instance. Top-level a, record b with
     * children c and d, then e get 1, 2, 3, 4 and 5. The counter is never reset, so a reused
     * instance continues the numbering.
     */
    short currentPosition = 1;

    private ColumnData buildFieldBranchRecursive(Schema.Field field, String path) {
        ColumnData column = new ColumnData(field.name());

        column.setPosition(currentPosition++);

        // Union, map, array and record schemas go to the helpers, which write into this same
        // column; any other type is handled as a primitive.
        if (field.schema().getType().equals(Schema.Type.UNION)) {
            processUnion(field.schema().getTypes(), column, path);

        } else if (field.schema().getType().equals(Schema.Type.MAP)) {
            processMap(field.schema().getValueType(), column, path);
        } else if (field.schema().getType().equals(Schema.Type.ARRAY)) {
            processArray(field.schema().getElementType(), column, path);
        } else if (field.schema().getType().equals(Schema.Type.RECORD)) {
            processRecord(field.schema().getFields(), column, path);
        } else {
            buildPrimitiveField(field.schema(), column, null);
        }

        return column;
    }

}
