/*
 * Supplies the Oracle settings for the shared DDL import: the parser's database type, and on the
 * model a system type of ORACLE, major version 10 and case value 0.
 */
package MITI.bridges.ddlscript.Import;

import MITI.ddl.parser.DdlParser;
import MITI.sdk.MIRStoreModel;

/**
 *  Oracle DDL import bridge.
 */
public class MIRDdlScriptOracleImport extends MIRDdlScriptImportBase
{

  @Override
  public DdlParser.DatabaseType getDbType()
  {
    return DdlParser.DatabaseType.ORACLE;
  }

  @Override
  public void setSystemType(final MIRStoreModel model)
  {
    model.setSystemType("ORACLE");
    model.setSystemMajorVersion(10);
    model.setSystemCase((byte) 0);
  }
}
