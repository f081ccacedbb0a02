/*
 * Configures the shared DDL import interface for MapR HiveQL. run executes the HiveQL import class
 * named here, and the specification comes from the MapR HiveQL literal.
 */
package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 *  HiveQL import bridge for MapR.
 */
public class MIRDdlScriptMapRHiveQLImportInterface extends MIRDdlScriptImportInterfaceBase
{
  @Override
  public String getClassName()
  {
    return "MITI.bridges.ddlscript.Import.MIRDdlScriptHiveQLImport";
  }

  @Override
  public BridgeSpecificationLiteral getSpecificationLiteral()
  {
    return MBLST.BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_MAPR;
  }
}
