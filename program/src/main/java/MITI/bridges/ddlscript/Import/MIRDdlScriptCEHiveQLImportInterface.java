/*
 * Runs the shared MIRDdlScriptHiveQLImport class but reports the
 * BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE specification, so only the
 * specification sets it apart.
 */
package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

public class MIRDdlScriptCEHiveQLImportInterface extends MIRDdlScriptImportInterfaceBase {

	@Override
	public String getClassName() {
		return "MITI.bridges.ddlscript.Import.MIRDdlScriptHiveQLImport";
	}

	@Override
	public BridgeSpecificationLiteral getSpecificationLiteral() {
		return MBLST.BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE;
	}

}
