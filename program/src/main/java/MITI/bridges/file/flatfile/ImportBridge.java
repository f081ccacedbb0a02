/*
 * Gives the shared file-import framework what it needs for delimited text files. It builds a
 * FlatFileImportOptions from the bridge parameters, creates a FileProcessorCsv over those options,
 * and reports the CSV data store version and native model type.
 */
package MITI.bridges.file.flatfile;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFlatFile.MBI_FLAT;
import MITI.messages.MIRModelBridge.BLIB;

/**
 * Bridge to import CSV and TXT files to MIMB repository.
 *
 */
public class ImportBridge extends ImportBridgeCommon
{
  /**
   * Creates FileProcessorCsv object and returns it.
   */
  @Override
  protected FileProcessorAbstract getFileProcessor() throws MIRException
  {
    // The cast expects the stored options to be the FlatFileImportOptions type that createOptions
    // returns.
    return new FileProcessorCsv(hadoopConfiguration, (FlatFileImportOptions) options);
  }

  /**
   * Get bridge's import options.
   * Fill FlatFileImportOptions object with value from different options.
   */
  @Override
  protected FlatFileImportOptions createOptions(BridgeOptions options) throws MIRException
  {
    String topSkipRowsValue = options.getValue(MBI_FLAT.BP_TOP_SKIP_ROWS, false);
    // A blank value becomes "0" so that Integer.valueOf below does not throw on an empty string;
    // text that is not a number still throws.
    topSkipRowsValue = topSkipRowsValue.equals("") ? "0" : topSkipRowsValue;
    String encodingValue = options.getValue(MBI_FLAT.BP_ENCODING, false);
    String delimiterValue = options.getValue(MBI_FLAT.BP_DELIMITER, false);

    int topRowsToSkip = Integer.valueOf(topSkipRowsValue);
    String filePath = options.getValue(MBI_FILEMCOM.BP_FILE_PATH, true);
    String miscellaneous = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
    boolean simpleModelName = options.getBooleanValue(MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME);
    FlatFileImportOptions importOptions = new FlatFileImportOptions();
    if (importOptions.isDataProfilingEnabled())
      BLIB.DBG_DEBUG.log("Data profiling enabled - " + miscellaneous);
    // Caps how many records the reader samples when it infers column types, because getColumns
    // stops at the format's record count.
    importOptions.setRowNumber(10);
    importOptions.setTopRowsToSkip(0);
    String fileEncoding = encodingValue.trim();
    // A blank or whitespace-only encoding falls back to utf-8.
    if (fileEncoding.isEmpty())
      fileEncoding = "utf-8";
    importOptions.setTopRowsToSkip(topRowsToSkip);
    // An empty separator is allowed here; FileProcessorCsv then uses the delimiter that the format
    // recognizer detected.
    importOptions.setColumnSeparator(delimiterValue);
    importOptions.setFilePath(filePath);
    importOptions.setFileEncoding(fileEncoding);
    // FileProcessorCsv prefers misc keys such as -delimited.top_rows_skip over the top-rows value
    // set above.
    importOptions.setMiscellaneous(miscellaneous);
    importOptions.setSimpleModelName(simpleModelName);
    return importOptions;
  }

  @Override
  protected MIRDataStoreVersion getMIRDataStoreVersion()
  {
    return new MIRDataStoreVersion("CSV", 1, 0, 0);
  }

  @Override
  public ModelNativeType getModelNativeType()
  {
    return ModelNativeType.CSV;
  }
}
