package MITI.bridges.file.excelfile;

import MITI.bridges.file.common.bridge.ImportOptions;

/**
 * The options of the Excel file bridge: the header row number (1 for the first row, 0 for no
 * header) and the number of rows read to find the column types.
 */
public class ExcelFileImportOptions extends ImportOptions {
	private int headerLineNumber;
	private int rowNumber;

	public int getHeaderLineNumber() {
		return headerLineNumber;
	}

	public void setHeaderLineNumber(int headerLineNumber) {
		this.headerLineNumber = headerLineNumber;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}
}
