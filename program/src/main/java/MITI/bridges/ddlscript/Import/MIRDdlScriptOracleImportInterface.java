/*
 * Configures the shared DDL import interface for Oracle. run executes the Oracle import class
 * named here, and the specification is built from the Oracle import literal.
 */
package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * Oracle DDL import interface.
 */
public class MIRDdlScriptOracleImportInterface extends MIRDdlScriptImportInterfaceBase
{
  @Override
  public String getClassName()
  {
    return "MITI.bridges.ddlscript.Import.MIRDdlScriptOracleImport";
  }

  @Override
  public BridgeSpecificationLiteral getSpecificationLiteral()
  {
    return MBLST.BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT;
  }
}
