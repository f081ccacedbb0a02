/*
 * Configures the shared DDL import interface for Teradata. run executes the Teradata import class
 * named here, and the specification is built from the Teradata import literal.
 */
package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * Teradata DDL import interface.
 */
public class MIRDdlScriptTeradataImportInterface extends MIRDdlScriptImportInterfaceBase
{
  @Override
  public String getClassName()
  {
    return "MITI.bridges.ddlscript.Import.MIRDdlScriptTeradataImport";
  }

  @Override
  public BridgeSpecificationLiteral getSpecificationLiteral()
  {
    return MBLST.BRIDGE_SPEC_DDLSCRIPTTERADATA_IMPORT;
  }
}
