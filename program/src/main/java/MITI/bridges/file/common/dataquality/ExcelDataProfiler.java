package MITI.bridges.file.common.dataquality;

import MITI.bridges.dataquality.DataQualityBridgeOptions;

/**
 * The data profile of a sheet of an Excel file: its rows, as those of a flat file.
 */
public class ExcelDataProfiler extends FlatDataProfiler {
	public ExcelDataProfiler(DataQualityBridgeOptions options) {
		super(options);
	}
}
