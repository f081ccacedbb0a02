/*
 * Describes the generic JDBC import bridge to the bridge framework. It maps a single-model or
 * multi-model request to the nested classes of JdbcImportBridge, needs only the generic jar,
 * registers the parameters the user fills in, and builds the specification from the generic
 * message prefix. Unlike the Greenplum interface, it takes a driver class and a URL in place of
 * host, port and database. It also adds keys for indexes, for the SQL that extracts view
 * definitions, synonyms and procedures, and for case sensitivity.
 */
package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcGeneric.MBI_JDBC4GEN;

/** The interface of the generic JDBC import bridge, which reads any database through DatabaseMetaData. */
public class JdbcImportBridgeInterface extends AbstractJdbcBridgeInterface {

	public JdbcImportBridgeInterface() {
		super("jdbc");
	}

	@Override
	protected String getBridgeClass(boolean isMultiModel, boolean isRestore) {
		// isRestore is not consulted, so a restore request gets the same class as an import.
		return isMultiModel ? JdbcImportBridge.JdbcImportBridgeMultiModel.class.getTypeName() : JdbcImportBridge.JdbcImportBridgeSingleModel.class.getTypeName();
	}

	@Override
	protected String[] getDependencies() {
		return new String[] { "JdbcGeneric.jar" };
	}

	@Override
	public Parameters getParameters() {
		Parameters params = new Parameters();
		// The first ten keys are added with true as the last argument and the five after them with
		// false. The user key comes from MBI_JDBC4GEN while the password key comes from MBI_JDBC4,
		// so each must be read back under the constant used here.
		params.addParameter(MBI_JDBC4GEN.BP_DRIVER_CLASS, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4GEN.BP_URL_JDBC, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4GEN.BP_CATALOG_GENERIC, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4GEN.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4.BP_SCHEMA_GENERIC, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4.BP_IMPORT_KEYS, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_JDBC4GEN.BP_VIEW_DEFINITION_EXTRACTING_SQL, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4GEN.BP_SYNONYM_EXTRACTING_SQL, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4GEN.BP_PROCEDURES_EXTRACTING_SQL, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4GEN.BP_IS_CASE_SENSITIVE_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4GEN.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return params;
	}

	@Override
	public BridgeSpecification getSpecification(String mirUrl) throws MIRException {
		return MIRModelBridges.buildSpecification(mirUrl, false, MBLST.BRIDGE_SPEC_JDBC_IMPORT, MBI_JDBC4GEN.prefix(), getClass());
	}
}
