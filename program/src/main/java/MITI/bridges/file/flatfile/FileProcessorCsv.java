package MITI.bridges.file.flatfile;

import MITI.bridges.file.common.dataquality.FlatDataProfiler;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.flatfile.format.CSVFormat;
import MITI.bridges.file.flatfile.format.CSVReader;
import MITI.bridges.file.flatfile.format.FileFormatRecognizerCsv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;

/**
 * Process whole CSV/TXT file.
 * Update FileData class and dictionary with data about file and it's columns.
 *
 */
public class FileProcessorCsv extends FileProcessorAbstract
{
  /**
   * Options.
   */
  private FlatFileImportOptions options = null;

  private CSVFormat csvFormat = new CSVFormat();

  private CSVReader reader = null;

  /**
   * Constructor.
   *
   * @param hadoopConfiguration Hadoop config file, needed for HDFS connection, read data info from HDFS dir.
   * @param options             Mimb options.
   */
  public FileProcessorCsv(final Configuration hadoopConfiguration, FlatFileImportOptions options)
  {
    this.hadoopConfiguration = hadoopConfiguration;
    this.options = options;
  }

  /**
   * Create formatRecognizer for CVS or TXT file.
   */
  @Override
  public FileFormatRecognizer getFileFormatRecognizer()
  {
    return new FileFormatRecognizerCsv();
  }

  /**
   * Get columns data, their types.
   *
   * @return always true
   */
  @Override
  public boolean processFile()
  {
    FileFormatRecognizerCsv.FileDelimitersStatistic fileDelimitersStatistic = ((FileFormatRecognizerCsv) formatRecognizer).getFileDelimitersStatistic();
    Map<String, String> miscOptionsMap = options.getMiscOptionsMap();
    String topRowsSkipOption = miscOptionsMap.get("-delimited.top_rows_skip");
    String bottomRowsSkipOption = miscOptionsMap.get("-delimited.bottom_rows_skip");
    String noHeaderOption = miscOptionsMap.get("-delimited.no_header");
    if (noHeaderOption == null)
      noHeaderOption = miscOptionsMap.get("-delimited.disable.header.parsing");
    if (topRowsSkipOption == null)//-delimited.disable.header.parsing and -delimited.ignore.top.rows are still accepted
      topRowsSkipOption = miscOptionsMap.get("-delimited.ignore.top.rows");

    String fileName = targetFile.getName();
    String columnSeparator = options.getColumnSeparator();
    int topRowsToSkip = topRowsSkipOption != null ? Integer.valueOf(topRowsSkipOption) : options.getTopRowsToSkip();
    int bottomRowsToSkip = bottomRowsSkipOption != null ? Integer.valueOf(bottomRowsSkipOption) : options.getBottomRowsToSkip();
    boolean skipHeader = noHeaderOption != null;
    int rowNumber = options.getRowNumber();
    String fileEncoding = options.getFileEncoding();
    FolderData folderData = new FolderData(this.targetFile.getParent().toString());
    FileData fileData = new FileData(folderData, fileName);
    addFileData(folderData, fileData);
    addFolderData(folderData);
    List<String> headers = new ArrayList<>();
    Map<String, ColumnDataType> columnTypes = new HashMap<>();
    Map<String, ColumnDataType> headerTypes = new HashMap<>();
    String fileType = "";
    if (columnSeparator == null || columnSeparator.equals(""))
    {
      columnSeparator = fileDelimitersStatistic.getDelimiter();
    }

    String delimiterValue = columnSeparator;
    if ("\010".equals(columnSeparator))
    {
      delimiterValue = "BS (\\\\u0008)";
    }
    if ("\001".equals(columnSeparator))
    {
      delimiterValue = "0x1 (ctrl+A)";
    }

    folderData.addUdp("Delimiter", delimiterValue);
    // configure CVS format object
    csvFormat.setDelimiter(columnSeparator);
    csvFormat.setTopRowsToSkip(topRowsToSkip);
    csvFormat.setBottomRowsToSkip(bottomRowsToSkip);
    csvFormat.setRecordCount(rowNumber);
    csvFormat.setEncoding(fileEncoding);

    // read headers and column types
    reader = new CSVReader(csvFormat, fileSystem, this.targetFile, ((FileFormatRecognizerCsv) formatRecognizer).getLines(), this.options);
    if (reader.read())
    {
      headers = reader.getHeaders();
      columnTypes = reader.getColumnDataTypes();
      headerTypes = reader.getHeaderDataTypes();
    }

    /*
     * headerTypes and columnTypes map contain column type for every column:
     * headerTypes - contains data types for column names, calculated from header (columnName parameter of ColumnDataType contains header value)
     * columnTypes - contains data types for values from specific column; key is column name (or header value) and value is ColumnDataType.
     *
     * If column name is not valid generic column name will be used.
     */
    boolean validHeader = true;
    if (headerTypes != null)
    {
      for (Map.Entry<String, ColumnDataType> entry : headerTypes.entrySet())
      {
        ColumnDataType.FieldType type = entry.getValue().getFieldType();
        if (type.equals(ColumnDataType.FieldType.STRING) || type.equals(ColumnDataType.FieldType.UNDEFINED) || type.equals(ColumnDataType.FieldType.BOOLEAN))
          continue;
        else
        {
          validHeader = false;
          break;
        }
      }
    }

    short columnIndex = 1;
    for (String header : headers)
    {
      ColumnData column = new ColumnData(header);
      ColumnDataType type = columnTypes.get(header);
      if (type == null && headerTypes != null)
        type = headerTypes.get(header);
      if (!validHeader || skipHeader)
        column.setName("Field" + columnIndex);
      column.setType(type);
      column.setPosition(columnIndex++);
      fileData.addColumn(column);
    }

    // check data profiler
    if (options.isDataProfilingEnabled())
    {
      FlatDataProfiler profiler = new FlatDataProfiler(options.getDataQualityOptions());
      if (reader.fillDataProfiler(profiler))
        fileData.setDataProfiler(profiler);
    }

    //Free file reader
    reader.close();

    return true;
  }
}
