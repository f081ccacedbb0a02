package MITI.bridges.mongodb.java;

import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;

/**
 * Provides a storage for the options of MongoDb import for a certain execution.
 * These options are used to configure the bridge for importing in a mongo data base.
 *
 * A list of collection filter strings for all databases should be passed as value for the collectionsFilter option, e.g:
 * report-demo:student;report-demo:case;test-db1:document;test-db2:customerAllData
 */
public class MongoDbImportOptions extends JsonDatabaseImportOptionsCommon
{
  private String authDbName;
  private String authMode;
  /**
   * Default of 1000 sample documents, kept when the option is null or empty.
   */
  private int sampleDocsNumber = 1000;

  public void setSampleDocumentsNumber(String instringSampleDocsNumber)
  {
    if (instringSampleDocsNumber != null && !instringSampleDocsNumber.isEmpty())
    {
      // Non-numeric text throws NumberFormatException, and there is no range check, so zero or
      // negative values are stored as given.
      this.sampleDocsNumber = Integer.parseInt(instringSampleDocsNumber);
    }
  }

  public int getSampleDocumentsNumber()
  {
    return sampleDocsNumber;
  }

  public void setAuthenticationDatabaseName(String name)
  {
    authDbName = name;
  }

  public String getAuthenticationDatabaseName()
  {
    return authDbName;
  }

  public void setAuthMode(String mode)
  {
    authMode = mode;
  }

  public String getAuthMode()
  {
    return authMode;
  }
}
