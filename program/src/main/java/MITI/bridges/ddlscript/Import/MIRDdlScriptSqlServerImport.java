/*
 * Supplies the SQL Server settings for the shared DDL import: the parser's database type, and on
 * the model system type MICROSOFT SQL SERVER, major version 10 and case value 2.
 */
package MITI.bridges.ddlscript.Import;

import MITI.ddl.parser.DdlParser;
import MITI.sdk.MIRStoreModel;

/**
 * Sql Server DDL import bridge.
 */
public class MIRDdlScriptSqlServerImport extends MIRDdlScriptImportBase
{
  @Override
  public DdlParser.DatabaseType getDbType()
  {
    return DdlParser.DatabaseType.SQLSERVER;
  }

  @Override
  public void setSystemType(final MIRStoreModel model)
  {
    model.setSystemType("MICROSOFT SQL SERVER");
    model.setSystemMajorVersion(10);
    model.setSystemCase((byte) 2);
  }
}
