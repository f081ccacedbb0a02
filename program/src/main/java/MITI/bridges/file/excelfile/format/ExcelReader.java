/*
 * Reads an .xlsx workbook from a stream and turns its sheets into file metadata: one FileData for
 * each sheet that has at least one column, holding named, typed columns and, when enabled, a data
 * profile. The constructor parses the whole workbook and creates the FolderData. read then walks
 * every sheet and closes the workbook, and getFolderData hands back the result. For each sheet,
 * the column count comes from the widest row, header names from the row just above the first data
 * row, and column types from a bounded window of data rows. One conversion routine turns every
 * cell into text for naming, typing and profiling.
 */
package MITI.bridges.file.excelfile.format;

import MITI.MIRException;
import MITI.bridges.file.common.dataquality.ExcelDataProfiler;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.excelfile.ExcelFileImportOptions;
import MITI.messages.MIRExcelFile.MBI_EXCL;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.Path;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This is the Excel reader class
 */
public class ExcelReader {
    private final Workbook workbook;
    /**
     * Cap on the number of data rows sampled per sheet for typing, counted from the first data
     * row.
     */
    private final int rowsToRead;
    /**
     * Offset from the sheet's first row to the first data row; the header is read from the row
     * just above it, and 0 keeps the first row as data.
     */
    private final int headerLineNum;
    private final FolderData folderData;
    private final ExcelFileImportOptions options;

    public ExcelReader(final Path filePath, final InputStream inStream, final int rowsToRead, final int headerLineNum, final ExcelFileImportOptions options) throws IOException
    {
        this.rowsToRead = rowsToRead;
        this.headerLineNum = headerLineNum;
        this.options = options;

        try {
            // XSSFWorkbook reads only the OOXML (.xlsx) format. A parse failure is logged with the
            // path and rethrown, so a reader never exists without a parsed workbook.
            workbook = new XSSFWorkbook(inStream);
        }
        catch (Exception e){
            MBI_EXCL.MSG_FILE_IO_ERROR.log(filePath.toString(), e.getMessage());
            BLIB.DBG_DEBUG.log(e,e.getMessage());
            throw e;
        }

        folderData = new FolderData(filePath.toString());
    }

    /**
     *
     * @return the metadata (FolderData) extracted from the excel file
     */
    public FolderData getFolderData() {
        return folderData;
    }

    /**
     * The workbook is closed in finally, so an exception from loading still reaches the caller
     * after cleanup, while a failure to close is only logged. When it returns, the result is
     * always true, and the metadata is then read through getFolderData.
     */
    public boolean read(){
        try {
            loadSheets();
        }
        finally {
            try {
                workbook.close();
            }
            catch (IOException e) {
                BLIB.DBG_DEBUG.log(e,e.getMessage());
            }
        }
        return true;
    }

    /**
     * Load the excel sheets and extract details
     */
    private void loadSheets(){
        int sheetsCount = workbook.getNumberOfSheets();
        for(int sheetIndex = 0; sheetIndex < sheetsCount; sheetIndex++){
            Sheet currSheet = workbook.getSheetAt(sheetIndex);
            String sheetName = currSheet.getSheetName();
            FileData sheetData = new FileData(folderData, sheetName);
            sheetData.setNativeType("ExcelSheet");

            int sheetColumnsCount = loadSheetColumns(currSheet, sheetData);

            // Sheets whose scanned rows hold no cells report zero columns and are left out of the
            // folder.
            if(sheetColumnsCount != 0){
                folderData.addFile(sheetData);
            }
        }
    }

    /**
     * load the excel sheets columns and extract details
     * @return the number of columns loaded
     */
    private int loadSheetColumns(final Sheet pSheet,final FileData pFileData) {

        final int firstRowNum = pSheet.getFirstRowNum();
        // Example: first row 0 and headerLineNum 1 give startingRow 1, so headers come from row 0.
        // With headerLineNum 0, data starts at the first row and the header index falls one row
        // before it.
        final int startingRow = headerLineNum == 0 ? firstRowNum : firstRowNum + headerLineNum;
        final int headersPositionRow = startingRow - 1;
        final int lastRowNum = pSheet.getLastRowNum();
        // Last data row, inclusive. Example: startingRow 1, rowsToRead 1000, lastRowNum 5000 gives
        // maxRowNum 1000. This can pass lastRowNum; the loops skip missing rows.
        final int maxRowNum = lastRowNum > this.rowsToRead ? startingRow + this.rowsToRead - 1 : lastRowNum;
        // Columns are counted from row 0, not from startingRow, so header rows and any rows above
        // them also widen the count.
        final int columnsCount = getColumnsCount(pSheet, 0, maxRowNum);

        final List<String> headersNames = extractHeadersNames(pSheet,columnsCount,headersPositionRow);
        for (short columnNum = 0; columnNum < columnsCount; columnNum++) {
            short position = (short) (columnNum + 1);
            // Header names are used only when their count equals the column count exactly. With 4
            // columns and one empty header cell the list holds 3 names, so all four columns become
            // "Column 1" to "Column 4".
            final String columnName =
            headersDetected(columnsCount, headersNames.size()) ? headersNames.get(columnNum) : "Column " + position;
            ColumnData columnData = new ColumnData(columnName);
            columnData.setPosition(position);
            columnData.setType(determineColumnType(pSheet,startingRow,maxRowNum,columnNum));
            pFileData.addColumn(columnData);
        }
        // Each sampled row is padded with empty strings up to columnsCount, so the profiler always
        // sees rows of equal width. Missing rows are skipped but still count toward the profiling
        // limit.
        if(options.isDataProfilingEnabled()) {
            ExcelDataProfiler excelDataProfiler = new ExcelDataProfiler(options.getDataQualityOptions());
            long profilingRowCount = options.getProfilingRowCount();
            // A profilingRowCount of 0 means no limit. Otherwise it caps the number of rows
            // profiled, counted from startingRow. With startingRow 5 and a limit of 100, rows 5 to
            // 104 are read (100 rows).
            for (int currRow = startingRow; currRow <= maxRowNum && ((profilingRowCount != 0 && currRow - startingRow < profilingRowCount) || profilingRowCount==0); currRow++) {
                Row row = pSheet.getRow(currRow);
                if (row != null) {
                    List<String> rowValues = new ArrayList<String>();
                    for (int cellIdx = 0; cellIdx < columnsCount; cellIdx++) {
                        Cell cell = row.getCell(cellIdx);
                        if (cell != null) {
                            rowValues.add(getCellValuesAsString(cell));
                        } else {
                            rowValues.add("");
                        }
                    }
                    try {
                        excelDataProfiler.analyze(rowValues.toArray(new String[rowValues.size()]));
                    }
                    catch (MIRException e) {
                        MBI_FILEMCOM.ERR_PROFILER_FAILED.log(options.getFilePath());
                        final StringBuilder lBuffer = new StringBuilder();
                        lBuffer.append("'" + e.getMessage() + "'\n Stack Trace:");
                        for (final StackTraceElement st : e.getStackTrace()) {
                            lBuffer.append(st.toString() + '\n');
                        }
                        BLIB.DBG_DEBUG.log("Data Profilier failed with Errror: " + lBuffer.toString());
                        BLIB.DBG_DEBUG.log(e,e.getMessage());
                        // After a profiler error the remaining rows are not profiled, but the
                        // profiler is still attached to the sheet below.
                        break;
                    }
                }

            }
            pFileData.setDataProfiler(excelDataProfiler);
        }
        return columnsCount;
    }

    /**
     * determine the type of the column by analyzing its contents
     * @return the type of the column
     */
    private ColumnDataType determineColumnType(final Sheet pSheet, final int startingRow, final int maxRowNum, final int columnNum){

        final ColumnDataType lColumnDataType = new ColumnDataType(ColumnDataType.FieldType.UNDEFINED);
        final List<String> fieldValues = new ArrayList<String>();
        // Missing rows and cells are skipped rather than added as empty values, so the type rests
        // only on cells that exist; a blank cell still adds "".
        for(int rowIndex = startingRow; rowIndex <= maxRowNum; rowIndex++){
            final Row row = pSheet.getRow(rowIndex);
            if(row != null){
                final Cell cell = row.getCell(columnNum);
                if(cell != null){
                    fieldValues.add(getCellValuesAsString(cell));
                }
            }
        }
        lColumnDataType.setColumnDataType(fieldValues, false);
        return lColumnDataType;
    }

    /**
     * Date cells are rendered with this pattern: day name, month name, day, year and 24-hour time.
     * One instance is shared by every call on this reader.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, MMM dd yyyy HH:mm:ss");

    /**
     * Extract values from excel cells
     * @return the contents of the cell
     */
    private String getCellValuesAsString(Cell pCell){
        String result = "";
        // Formula cells are converted by the type of their cached result, so the text is the last
        // stored value and is never recalculated here.
        final CellType type = pCell.getCellType() == CellType.FORMULA ? pCell.getCachedFormulaResultType() : pCell.getCellType();
        if(type == CellType.NUMERIC) {
            if(DateUtil.isCellDateFormatted(pCell)){
                result = simpleDateFormat.format(pCell.getDateCellValue());
            }
            else {
                // Plain numbers become Java double text, so an integer cell holding 5 gives "5.0".
                result = String.valueOf(pCell.getNumericCellValue());
            }
        }
        else if(type == CellType.STRING) {
            result = pCell.getStringCellValue();
        }
        else if(type == CellType.FORMULA) {
            // Not reached: formula cells are read through their cached result type above.
            result = pCell.getCellFormula();
        }
        else if(type == CellType.BLANK) {
            // Do nothing
        }
        else if(type == CellType.BOOLEAN) {
            result = String.valueOf(pCell.getBooleanCellValue());
        }
        else if(type == CellType.ERROR){
            // Gives the numeric error code as text, not the error name shown in the sheet.
            result = String.valueOf(pCell.getErrorCellValue());
        }
        return result;
    }

    /**
     * Return the number of columns, which is the maximum of the number of cells any row of sheet contains.
     * @param firstRowNum - first row to inspect
     * @param lastRowNum - last row to inspect, inclusive
     */
    private int getColumnsCount(final Sheet pSheet, final int firstRowNum, final int lastRowNum) {
        short columnsCount = 0;
        // When the last row comes before the first, scanning restarts at 0. Example: first 3 and
        // last 1 scan rows 0 to 1, and a negative last row scans nothing, giving 0.
        for (int rowNum = firstRowNum > lastRowNum ? 0 : firstRowNum; rowNum <= lastRowNum; rowNum++) {
            final Row pRow = pSheet.getRow(rowNum);
            if (null != pRow) {
                // getLastCellNum is one past the last cell index, or -1 for a row with no cells. A
                // row with cells only in A and D therefore yields 4 columns, gaps included.
                final short cellsNum = pRow.getLastCellNum();
                if (cellsNum > columnsCount) {
                    columnsCount = cellsNum;
                }
            }
        }
        return columnsCount;
    }

    /**
     * Extract the names of the headers by interpreting the contents of the respective cells of the given row
     * @return A list containing the extracted headers' names
     */
    private List<String> extractHeadersNames(final Sheet pSheet, final int headersCount, final int positionRow) {
        final List<String> names = new ArrayList<>(headersCount);
        final Row row = pSheet.getRow(positionRow);
        if (null != row) {
            for (int cellIndex = 0; cellIndex < headersCount; cellIndex++) {
                final Cell cell = row.getCell(cellIndex);
                if (cell != null) {
                    final String headerName = getCellValuesAsString(cell);
                    if (null != headerName && !headerName.isEmpty()) {
                        String name = headerName;
                        // A duplicate name gets its cell index appended: "Id" in cells 0 and 3
                        // gives "Id" and "Id 3". Empty header cells are skipped, which shortens
                        // the list.
                        if (names.contains(name)) {
                            name += " " + cellIndex;
                        }
                        names.add(name);
                    }
                }
            }
        }
        return names;
    }

    /**
     * @return true if the number of columns is equals to the number of headers
     */
    private boolean headersDetected(final int columnsCount, final int headersCount) {
        return columnsCount == headersCount;
    }
}
