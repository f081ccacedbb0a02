package MITI.bridges.file.flatfile;

import MITI.bridges.file.common.bridge.ImportOptions;

/**
 * The options of the delimited file bridge: the rows read to detect the column types, the rows
 * skipped at the top and bottom, and the column separator (detected when empty).
 */
public class FlatFileImportOptions extends ImportOptions {
	private int rowNumber;
	private int topRowsToSkip;
	private int bottomRowsToSkip;
	private String columnSeparator;

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public int getTopRowsToSkip() {
		return topRowsToSkip;
	}

	public void setTopRowsToSkip(int topRowsToSkip) {
		this.topRowsToSkip = topRowsToSkip;
	}

	public int getBottomRowsToSkip() {
		return bottomRowsToSkip;
	}

	public void setBottomRowsToSkip(int bottomRowsToSkip) {
		this.bottomRowsToSkip = bottomRowsToSkip;
	}

	public String getColumnSeparator() {
		return columnSeparator;
	}

	public void setColumnSeparator(String columnSeparator) {
		this.columnSeparator = columnSeparator;
	}
}
