package MITI.bridges.file.excelfile;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRExcelFile.MBI_EXCL;
import MITI.util.text.BridgeOptionLiteral;

/**
 * The XLSX format bridge of the file system import (BridgeFactory): FileProcessorExcel reads each
 * sheet of the workbook as a file of its own, from which ImportBridgeCommon builds one class per
 * sheet.
 */
public class ImportBridge extends ImportBridgeCommon {

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.XLSX;
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("EXCEL", 1, 0, 0);
	}

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		return new FileProcessorExcel(null, hadoopConfiguration, (ExcelFileImportOptions) options);
	}

	@Override
	protected ImportOptions createImportOptionsInstance() {
		return new ExcelFileImportOptions();
	}

	/** The file options, with the header row number and the rows to read. */
	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ExcelFileImportOptions importOptions = (ExcelFileImportOptions) super.createOptions(bridgeOptions);
		importOptions.setHeaderLineNumber(number(bridgeOptions, MBI_EXCL.BP_HEADER_LINE_NUMBER));
		importOptions.setRowNumber(number(bridgeOptions, MBI_EXCL.BP_NUMBER_OF_ROWS));
		return importOptions;
	}

	/** The number an option gives, its default when empty (as the options' descriptions say). */
	private static int number(BridgeOptions bridgeOptions, BridgeOptionLiteral option) throws MIRException {
		String value = bridgeOptions.getValue(option).trim();
		return Integer.parseInt(value.isEmpty() ? option.getDefaultValue() : value);
	}
}
