/*
 * Describes the generic DDL script import. It declares its parameters: a readable sql, hql or ddl
 * file, the language, the default schema, schema and table filters, and a miscellaneous string. It
 * then points the bridge at MIRDdlScriptImport under the BRIDGE_SPEC_DDLSCRIPT_IMPORT
 * specification.
 */
package MITI.bridges.ddlscript.Import;

import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.util.text.BridgeSpecificationLiteral;

public class MIRDdlScriptImportInterface extends MIRDdlScriptImportInterfaceBase {

	@Override
	public Parameters getParameters() {

		Parameters parameters = new Parameters();

		parameters.addParameter(MBI_DDLSC.BP_DDL_FILE, true, new String[] { "sql", "hql", "ddl" }, Parameter.OpenMode.READ, true);
		// BP_LANGUAGE is the option that MIRDdlScriptImport.processOptions reads to choose the
		// parser type. The filters and the miscellaneous string are consumed by
		// MIRDdlScriptImportBase.
		parameters.addParameter(MBI_DDLSC.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_DDLSC.BP_DEFAULT_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_DDLSC.BP_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_DDLSC.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_DDLSC.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		
		return parameters;
	}

	@Override
	public String getClassName() {
		return "MITI.bridges.ddlscript.Import.MIRDdlScriptImport";
	}

	@Override
	public BridgeSpecificationLiteral getSpecificationLiteral() {
		return MBLST.BRIDGE_SPEC_DDLSCRIPT_IMPORT;
	}

}
