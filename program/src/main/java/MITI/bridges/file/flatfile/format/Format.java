/*
 * Abstract holder for the settings that describe a delimited flat file: delimiter, escape
 * character, header row, column count, rows to skip at top and bottom, record count and encoding.
 * The getters and setters store and return these values without any checks.
 */
package MITI.bridges.file.flatfile.format;

public abstract class Format {

  /**
   * Held as a String rather than a char, so a delimiter longer than one character fits; it
   * defaults to a comma.
   */
  protected String delimiterChar = ",";

  protected char escapeChar = '"';

  /**
   * This and the other int fields stay zero until their setter is called.
   */
  private int headerStartRowNumber;

  private int columnCount;

  private int topRowsToSkip;
  
  private int bottomRowsToSkip;

  private int recordCount;
  
  protected String encoding;
  
  /**
   * Protected, so only subclasses create instances.
   */
  protected Format() {
  }
  
  public int getRecordCount() {
    return this.recordCount;
  }

  public void setRecordCount(int recordCount) {
    this.recordCount = recordCount;  
  }
  
  public String getEncoding() {
		return encoding;
	}
    
  public void setEncoding(String encoding){
      this.encoding=encoding;
  }
  
  public String getDelimiter() {
		return delimiterChar;
	}


  
	public void setDelimiter(String delimiter) {
		this.delimiterChar = delimiter;
	}

	public char getEscapeChar() {
		return escapeChar;
	}

	public void setEscapeChar(char escapeChar) {
		this.escapeChar = escapeChar;
	}
	
	public int getHeaderStartRowNumber() {
		return headerStartRowNumber;
	}

	public void setHeaderStartRowNumber(int headerStartRowNumber) {
		this.headerStartRowNumber = headerStartRowNumber;
	}
	
	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int count) {
		this.columnCount = count;
	}	

	public int getTopRowsToSkip() {
		return this.topRowsToSkip;
	}

	public void setTopRowsToSkip(int topRowsToSkip) {
		this.topRowsToSkip = topRowsToSkip;
	}
	
	public int getBottomRowsToSkip() {
		return this.bottomRowsToSkip;
	}
	
	public void setBottomRowsToSkip(int bottomRowsToSkip) {
		this.bottomRowsToSkip=bottomRowsToSkip;
	}
}
