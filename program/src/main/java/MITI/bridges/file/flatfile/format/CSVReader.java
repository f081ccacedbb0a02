package MITI.bridges.file.flatfile.format;

import MITI.MIRException;
import MITI.bridges.bridgelib.SimpleTimer;
import MITI.bridges.file.common.dataquality.FlatDataProfiler;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.flatfile.FlatFileImportOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFlatFile.MBI_FLAT;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Reader for CSV / TXT files
 *
 */
public class CSVReader
{
  /**
   * Column names detected from csv/txt file.
   */
  private ArrayList<String> columnNames = null;

  /**
   * Data type for every column.
   */
  private Map<String, ColumnDataType> types = null;

  /**
   * Column data type for every column from header.
   */
  private HashMap<String, ColumnDataType> headerTypes;

  private LineNumberReader fileReader;

  private InputStreamReader inputStreamReader;

  private InputStream fileInputStream;

  private FileSystem fileSystem;

  private Path targetFile;

  private FlatFileImportOptions options;

  /**
   * Prefix for generic column names.
   */
  private static String FIELD_NAME = "Field";

  /**
   * Number of columns detected in csv/txt file.
   */
  private int columnCount;

  /**
   * CSV format for current file.
   */
  private Format format;

  /**
   * Full path for csv/txt file.
   */
  private String absoluteFilePath;

  private List<String> cachedLines;
  private boolean hasHeaders;

  /**
   * Constructor.
   * Creates reader object needed for file traversing.
   *
   * @param format     csv format
   * @param fileSystem File system holding the file
   * @param targetFile Path to file
   * @param lines      Set of lines read from file
   * @param options    Bridge options
   */
  public CSVReader(CSVFormat format, FileSystem fileSystem, Path targetFile, String[] lines, FlatFileImportOptions options)
  {
    // This turns off log4j root logging for the whole process, not only for this reader.
    Logger.getRootLogger().setLevel(Level.OFF);
    this.fileSystem = fileSystem;
    this.targetFile = targetFile;
    this.options = options;
    this.format = format;
    this.absoluteFilePath = targetFile.toString();
    // The list is a fixed-size view backed by the given array.
    cachedLines = Arrays.asList(lines);
  }

  Format getFormat()
  {
    return format;
  }

  /**
   * Initialize reader object.
   */
  void init()
  {
    try
    {
      fileInputStream = MetadataReader.getStream(fileSystem, targetFile);
      inputStreamReader = new InputStreamReader(fileInputStream, format.getEncoding());
      fileReader = new LineNumberReader(inputStreamReader);

      // skip the byte order mark if present
      fileReader.mark(2);
      if (fileReader.read() != 65279)
        fileReader.reset();
    }
    catch (IOException ioe)
    {
      // Errors are logged and not rethrown. Streams not opened before the failure stay null.
      MBI_FLAT.MSG_FILE_IO_ERROR.log(absoluteFilePath, ioe.toString());
      BLIB.DBG_DEBUG.log(ioe, ioe.getMessage());

    }

  }

  /**
   * Close reader object. Release all allocated resources.
   */
  public void close()
  {
    try
    {
      if (fileReader != null)
        fileReader.close();
      if (inputStreamReader != null)
        inputStreamReader.close();
      if (fileInputStream != null)
        fileInputStream.close();
    }
    catch (IOException ioe)
    {
      MBI_FLAT.MSG_FILE_IO_ERROR.log(absoluteFilePath, ioe.toString());
      BLIB.DBG_DEBUG.log(ioe, ioe.getMessage());
    }
  }

  /**
   * Read file from file system.
   * For every header column set corresponding name and data type.
   * For every read column add data type to matching columnt from list.
   */
  public boolean read()
  {
    //Check if file has headers (header rows in file)
    hasHeaders = hasHeaders();

    if (!readColumnNames()) // read headers
    {
      MBI_FLAT.MSG_CSV_TXT_HEADER_IS_INVALID.log(absoluteFilePath);
      return false;
    }

    if (addColumnNames()) // add missing column names
    {
      BLIB.DBG_DEBUG.log("Number of headers of csv/txt file is less then number of fields in records.");
    }

    if (hasHeaders)
    {
      //If valid header rows were encountered, continue from next line
      int headerRowCount = getHeaderRowCount();
      // Headers are counted as skipped rows from here on. For example, 2 skipped top rows plus a
      // 1-line header gives 3.
      format.setTopRowsToSkip(format.getTopRowsToSkip() + headerRowCount);
    }

    readColumnDataTypes(); // data types

    return true;
  }

  /**
   * Returns data type for every column in the file.
   */
  public Map<String, ColumnDataType> getColumnDataTypes()
  {
    return types;
  }

  /**
   * Returns data types for column names/header values.
   */
  public Map<String, ColumnDataType> getHeaderDataTypes()
  {
    return headerTypes;
  }

  /**
   * Splits on a delimiter only when an even number of double quotes follows it to the end of the
   * row, so the delimiter sits outside quotes: a,"b,c",d gives a, "b,c" and d. The double quote is
   * fixed here and does not follow the format escape char.
   */
  private static String FLAT_FILE_REGULAR_EXPRESSION = "(?=([^\"]*\"[^\"]*\")*(?![^\"]*\"))";

  private int getHeaderRowCount()
  {
    String headerRow = getCachedRawRecord(0);
    // A record joined from several physical lines holds "\n" between them, so a header spanning 2
    // lines counts 1 newline + 1 = 2. This counts lines, not records, because skipHeaderLines()
    // skips physical lines.
    return headerRow.length() - headerRow.replace("\n", "").length() + 1;
  }

  private int getColumnCountFromRecords()
  {
    String line;
    int headerLine = -1, ifProcessed = 0, columnCount = 0;
    List<String> tokens = null;

    while ((line = getCachedRawRecord(headerLine + 1)) != null && ifProcessed < format.getRecordCount())
    {
      headerLine += 1;
      if (skipHeaderLines(headerLine))
        continue; // skip top lines

      tokens = getFields(line);
      if (tokens != null)
      {
        int tokenCount = tokens.size();
        // The widest sampled row sets the column count.
        if (tokenCount > columnCount)
          columnCount = tokenCount;
      }
      ifProcessed++;
    }
    return columnCount;
  }

  /**
   * Add some columns if there are more fields in records than actual headers contain.
   */
  private boolean addColumnNames()
  {
    int recCount = getColumnCountFromRecords();
    if (columnCount < recCount)
    {
      // Generated names continue the numbering: 3 headers and 5 fields add Field4 and Field5.
      for (int i = columnCount; i < recCount; i++)
        // generate missing column names
        columnNames.add(FIELD_NAME + Integer.toString(i + 1));
      columnCount = recCount;
      // The format's column count is kept in step with the names list.
      format.setColumnCount(columnCount);
      return true;
    }
    return false;
  }

  /**
   * Generate column names.
   * Reads header row if exist or generates generic names.
   */
  private boolean readColumnNames()
  {
    // read column names from header row or generate it
    if (hasHeaders)
      return readColumnNamesFromHeader();

    return readColumnNamesFromRecords();
  }

  /**
   * Generate column names from header rows in file.
   */
  private boolean readColumnNamesFromHeader()
  {
    columnNames = new ArrayList<>();
    headerTypes = new HashMap<>();

    String line = getCachedRawRecord(0);
    if (line == null)
      return false;

    List<String> tokens = getFields(line);
    if (tokens == null)
      return false;

    if (containsDuplicate(tokens))
    {
      BLIB.DBG_DEBUG.log("Changed duplicate headers for " + absoluteFilePath);
      // Each repeat is checked against the already renamed tokens. The loop runs again while a
      // generated name still clashes.
      while (containsDuplicate(tokens))
        tokens = getNonDublicateColumnNames(tokens);
    }
    columnNames.addAll(tokens);
    columnCount = tokens.size();

    for (String header : tokens)
    {
      // Each header value is typed as a one-element column. FileProcessorCsv keeps header names
      // only when every such type is string, boolean or undefined.
      ColumnDataType type = new ColumnDataType(header, header, ColumnDataType.FieldType.UNDEFINED);
      List<String> header_array = new LinkedList<String>();
      header_array.add(header);
      type.setColumnDataType(header_array, true);
      headerTypes.put(header, type);
    }//for
    return true;
  }

  private List<String> getNonDublicateColumnNames(List<String> tokens)
  {
    List<String> updated = new ArrayList<>();
    int i = 0;
    for (String token : tokens)
    {
      if (!updated.contains(token))
        updated.add(token);
      else
        updated.add(token + Integer.toString(i + 1));
      // The suffix is the token's 1-based position, so [id, name, id] becomes [id, name, id3].
      i++;
    }
    return updated;
  }

  private boolean containsDuplicate(List<String> tokens)
  {
    HashSet<String> set = new HashSet<>();
    for (String str : tokens)
    {
      if (!set.contains(str))
        set.add(str);
      else
        return true;
    }
    return false;
  }

  /**
   * Generate column names from values in records, using generic column name.
   */
  private boolean readColumnNamesFromRecords()
  {
    List<String> line = getCachedRecord();
    if (line == null)
      return false;
    // Without a header, the first record after the skipped rows fixes the column count.
    columnCount = line.size();
    generateColumnNames(columnCount);
    return true;
  }

  /**
   * Generate generic column names.
   *
   * @param count number of names to generate
   */
  private void generateColumnNames(int count)
  {
    columnNames = new ArrayList<>();
    for (int i = 0; i < count; i++)
      columnNames.add(FIELD_NAME + Integer.toString(i + 1));
  }

  /**
   * Get data types for values from columns.
   * Key is column name or first header value if header exist.
   */
  private boolean readColumnDataTypes()
  {
    // read all rows and determine column data types
    types = new HashMap<String, ColumnDataType>();
    List<List<String>> columns = getColumns();
    if (columns == null) // something is wrong with data, not all rows have same columns count
      return false;
    for (int i = 0; i < columnCount; i++)
    {
      String columnName = columnNames.get(i);
      List<String> column = columns.get(i);
      ColumnDataType type = new ColumnDataType(columnName, columnName, ColumnDataType.FieldType.UNDEFINED);
      type.setColumnDataType(column, false);
      types.put(columnName, type);
    }
    return true;
  }

  /**
   * Checks if file has header rows.
   */
  private boolean hasHeaders()
  {
    // The no header options make the first record a data record.
    if (options.getMiscOptionsMap().containsKey("-delimited.no_header") || options.getMiscOptionsMap().containsKey("-delimited.disable.header.parsing"))
      return false;
    List<String> cachedRecord = getCachedRecord();
    // The first record counts as a header only when none of its fields is empty. A missing record
    // means no header.
    return !isAtLeastOneFieldEmpty(cachedRecord);
  }

  /**
   * Check if one of string value is empty.
   */
  private boolean isAtLeastOneFieldEmpty(List<String> tokens)
  {
    if (tokens == null)
      return true;
    for (String token : tokens)
      if (token.replaceAll("\\p{Cntrl}", "").isEmpty())
        return true;
    return false;
  }

  /**
   * Get number of columns in current file.
   */
  public int getColumnCount()
  {
    return columnCount;
  }

  /**
   * Close file reader and open it again
   */
  private void skipToStart()
  {
    // close the stream and reopen it to read from the beginning
    // FIXME bottom skip lines missing here
    close();
    // The stream is reopened so reading restarts at the first byte. The cached lines do not cover
    // the whole file.
    init();

  }

  /**
   * Skip rows at the beginning of file.
   */
  private void skipHeaderLines()
  {
    try
    {
      // Skips physical lines. read() has already added the header lines to this count.
      for (int i = 0; i < format.getTopRowsToSkip(); i++)
        fileReader.readLine();
    }
    catch (IOException ioe)
    {
      MBI_FLAT.MSG_FILE_IO_ERROR.log(absoluteFilePath, ioe.toString());
      BLIB.DBG_DEBUG.log(ioe, ioe.getMessage());
    }
  }

  private boolean skipHeaderLines(int ifProcessed)
  {
    // Index is 0-based; rows below the top-skip count are skipped.
    if (ifProcessed < format.getTopRowsToSkip())
      return true;
    else
      return false;
  }

  /**
   * Get single header value (column name).
   *
   * @param index - index of column
   */
  public String getHeader(int index)
  {
    return columnNames.get(index);
  }

  /**
   * Returns header row from file.
   */
  public List<String> getHeaders()
  {
    return columnNames;
  }

  /**
   * Get record from csv/txt file.
   * Reads new row from file.
   */
  public List<String> getRecord()
  {
    String line = getRawRecord();
    if (line == null)
      return null;
    List<String> tokens = null;
    tokens = getFields(line);
    return tokens;
  }

  /**
   * Get record from csv/txt file.
   * Reads row that is cached.
   */
  public List<String> getCachedRecord()
  {
    String line = getCachedRawRecord(0);
    if (line == null)
      return null;
    List<String> tokens = null;
    tokens = getFields(line);
    return tokens;
  }

  /**
   * Rows longer than this are truncated and split without the quote-aware regular expression.
   */
  private static final int MAX_ROW_LENGTH = 50 * 1000;

  /**
   * Split row from file into set of string values.
   *
   * @param record
   * @param delimiter
   */
  private String[] getSplitString(String record, String delimiter)
  {
    // quote the delimiter as it may contain regular expression characters
    if (delimiter != null)
      delimiter = Pattern.quote(delimiter);
    // A null delimiter on this path yields the truncated row as a single field.
    if (record.length() > MAX_ROW_LENGTH)
    {
      String shortened_record = record.substring(0, MAX_ROW_LENGTH);
      if (delimiter == null)
        return new String[] {shortened_record};
      // A limit of -1 keeps trailing empty fields: "a,b," gives 3 fields.
      return shortened_record.split(delimiter, -1);
    }
    Pattern p = Pattern.compile(delimiter + FLAT_FILE_REGULAR_EXPRESSION);
    return p.split(record, -1);
  }

  /**
   * Remove quotes from the string.
   *
   * @param value string to edit
   * @return string wihout quotes
   */
  private String deleteQuotes(String value)
  {
    String escChar = String.valueOf(format.getEscapeChar());
    /**
     * Handling of "" in Flat Files
     * ConsideringCase: "a""" ""b"""--> a""b
     * .starts and ends with quote but not single quote //"b""
     * .starts and ends with single quote //a""
     * take value in between and replace """" with ""
     * .otherwize do nothing
     */
    if (value.startsWith(escChar + escChar) && value.endsWith(escChar + escChar) && !value.equals(escChar + escChar))
    {
      // take value in between and replace """" with "" to preserve single quote and comma present in actual data
      // use case - "a""" ""b""" -- > a","b
      value = value.replace(escChar + escChar, escChar);
    }
    else if (value.length() > 1 && value.startsWith(escChar) && value.endsWith(escChar))
    {
      // This strips the outer escape chars, then collapses doubled ones, so "a""b" becomes a"b.
      value = value.substring(1, value.length() - 1);
      value = value.replace(escChar + escChar, escChar);
    }
    return value;
  }

  /**
   * Get fields from record.
   * Splits the record by the format delimiter, trims and unquotes every field.
   *
   * @param record
   */
  public List<String> getFields(String record)
  {
    List<String> fields = new LinkedList<>();

    String[] tokens = getSplitString(record, format.getDelimiter());

    for (int i = 0; i < tokens.length; i++)
    {
      String field = tokens[i];
      // Trimming first lets quotes be detected when spaces surround them. Spaces inside the quotes
      // are kept.
      field = field.trim();
      field = deleteQuotes(field);
      fields.add(field);
    }
    return fields;
  }

  /**
   * Appends a line to the raw record; returns true while the record has an odd number of quotes.
   */
  private boolean continueProcessingRawRecord(String string, int ifProcessed, StringBuilder rawRecord)
  {
    String line = string;
    if (ifProcessed != 0 || rawRecord.length() != 0)
      line = "\n" + line;
    ifProcessed++;
    rawRecord.append(line);
    // An odd count of escape chars means a quoted field is still open, so the next line must be
    // appended. For example, a,"b gives 1 and continues, and adding c",d gives 2 and stops.
    long quoteCount = rawRecord.codePoints().filter(c -> c == format.getEscapeChar()).count();
    if (quoteCount == 0L)
      return false;
    else if ((quoteCount & 1L) == 0L)
      return false;

    return true;
  }


  public String getCachedRawRecord(int startFromRow)
  {
    int line_number = 0, ifProcessed = 0;
    String line = "";
    StringBuilder rawRecord = new StringBuilder();
    for (String item : cachedLines)
    {
      if ((line_number >= format.getTopRowsToSkip() && (startFromRow == 0 || line_number >= startFromRow)) || line_number >= cachedLines.size() - 1)
      {
        line = item;
        if (!continueProcessingRawRecord(line, ifProcessed, rawRecord))
          break;
      }
      else
        line_number++;
    }
    // Never null. With no matching cached lines the result is an empty string.
    return rawRecord.toString();
  }

  /**
   * Returns one row from file.
   */
  public String getRawRecord()
  {
    StringBuilder rawRecord = new StringBuilder();
    try
    {
      String line = "";
      int ifProcessed = 0;
      // Returns null at end of file, including when the last line leaves a quoted field open. That
      // partial record is then dropped. After an IOException, whatever was gathered is returned.
      while ((line = fileReader.readLine()) != null)
        if (!continueProcessingRawRecord(line, ifProcessed, rawRecord))
          break;
      if (line == null)
        return null;
    }
    catch (IOException ioe)
    {
      MBI_FLAT.MSG_FILE_IO_ERROR.log(absoluteFilePath, ioe.toString());
      ioe.printStackTrace();
    }
    return rawRecord.toString();
  }

  /**
   * Feed records from the file into the data profiler.
   */
  public boolean fillDataProfiler(FlatDataProfiler profiler)
  {
    // skip header, do stuff
    skipToStart();
    skipHeaderLines();

    // use as much as you want records
    boolean ifProcessed = true;

    // read line by line and pass every record to the profiler
    List<String> record;
    SimpleTimer timer = new SimpleTimer();
    timer.start();
    int rowsChecked = 0;

    while ((record = getRecord()) != null && ifProcessed)
    {
      // A profiling row count of 0 means no limit; otherwise reading stops after that many rows.
      ifProcessed = options.getProfilingRowCount() != 0 && rowsChecked < options.getProfilingRowCount() || options.getProfilingRowCount() == 0;
      if (!ifProcessed)
        break;

      // remove fields beyond the detected column count
      for (int i = record.size() - 1; i >= columnCount; i--)
        record.remove(i);

      // send data to data profiler
      if (record.size() == columnCount)
        try
        {
          String[] array = new String[record.size()];
          profiler.analyze(record.toArray(array));
        }
        catch (MIRException exc)
        {
          MBI_FILEMCOM.ERR_PROFILER_FAILED.log(targetFile.toString());
          StringBuilder builder = new StringBuilder();
          builder.append("'" + exc.getMessage() + "'\n Stack Trace:");
          for (StackTraceElement s : exc.getStackTrace())
            builder.append(s.toString() + "\n");
          BLIB.DBG_DEBUG.log("Data Profilier failed with Errror: " + builder.toString());
          BLIB.DBG_DEBUG.log(exc, exc.getMessage());
          // The first profiler failure ends profiling, yet the method still returns true.
          break;
        }
      rowsChecked++;

    }
    BLIB.DBG_DEBUG.log("Data Profiler analyzed " + rowsChecked + " rows in " + timer.getElapsedTime() + " miliseconds");
    return true;
  }

  /**
   * Return list of columns and their values.
   */
  public List<List<String>> getColumns()
  {
    List<List<String>> columns = new LinkedList<List<String>>();
    String line = "";
    List<String> tokens = null;

    // From the first data row: getCachedRawRecord(n) gives the row n, or the first row after the skipped ones.
    int ifProcessed = 0, line_number = format.getTopRowsToSkip();

    while ((line = getCachedRawRecord(line_number)) != null && ifProcessed < format.getRecordCount())
    {
      line_number += 1;

      tokens = getFields(line);
      if (tokens == null)
        return null;

      // One record with a different field count makes the whole result null, and no column types
      // are recorded.
      if (tokens.size() != columnNames.size())
        return null;

      // The inner lists are created from the first record only, since every later record has the
      // same size.
      if (ifProcessed == 0)
        for (int i = 0; i < tokens.size(); i++)
          columns.add(new LinkedList<String>());

      for (int i = 0; i < tokens.size(); i++)
      {
        String column = tokens.get(i);
        columns.get(i).add(column);
      }

      ifProcessed++;
    }
    // Null also when no record was read.
    if (columns.isEmpty())
      return null;

    return columns;
  }
}
