/*
 * Supplies the Teradata settings for the shared DDL import: the parser's database type, and on the
 * model system type TERADATA, major version 14 and case value 2.
 */
package MITI.bridges.ddlscript.Import;

import MITI.ddl.parser.DdlParser;
import MITI.sdk.MIRStoreModel;

/**
 * Teradata DDL import bridge.
 */
public class MIRDdlScriptTeradataImport extends MIRDdlScriptImportBase
{
  @Override
  public DdlParser.DatabaseType getDbType()
  {
    return DdlParser.DatabaseType.TERADATA;
  }

  @Override
  public void setSystemType(final MIRStoreModel model)
  {
    model.setSystemType("TERADATA");
    model.setSystemMajorVersion(14);
    model.setSystemCase((byte) 2);
  }
}
