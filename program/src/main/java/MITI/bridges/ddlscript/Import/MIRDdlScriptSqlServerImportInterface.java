/*
 * Configures the shared DDL import interface for Microsoft SQL Server. run executes the SQL Server
 * import class named here, and the specification is built from the SQL Server import literal.
 */
package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * Sql Server DDL import interface.
 */
public class MIRDdlScriptSqlServerImportInterface extends MIRDdlScriptImportInterfaceBase
{
  @Override
  public String getClassName()
  {
    return "MITI.bridges.ddlscript.Import.MIRDdlScriptSqlServerImport";
  }

  @Override
  public BridgeSpecificationLiteral getSpecificationLiteral()
  {
    return MBLST.BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT;
  }
}
