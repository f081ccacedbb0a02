/*
 * Describes the Netezza import bridge to the bridge framework, including its implementing class
 * names, the jars it needs, the parameters it accepts and its specification. The implementing
 * class name is chosen among the single-model, multi-model and restore variants.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.netezza.backup.NetezzaRestoreManager;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcNetezza.MBI_JDBCNTZA;

public class NetezzaImportBridgeInterface extends AbstractJdbcBridgeInterface {
	/**
	 * Four combinations are possible: multi-model or single-model, each as either a plain import
	 * or a restore from backup.
	 */
	protected String getBridgeClass(boolean multiModel, boolean restore) {
		if (multiModel) {
			if (restore) {
				return NetezzaRestoreManager.NetezzaRestoreManagerMultiModel.class.getTypeName();
			}
			return NetezzaImportBridge.NetezzaImportBridgeMultiModel.class.getTypeName();
		}

		if (restore) {
			return NetezzaRestoreManager.NetezzaRestoreManagerSingleModel.class.getTypeName();
		}
		return NetezzaImportBridge.NetezzaImportBridgeSingleModel.class.getTypeName();
	}
	
	protected String[] getDependencies() {
		// These jars cover the Netezza classes and the generic and PostgreSQL bridge code they
		// build on.
		return new String[] { "JdbcNetezza.jar", "JdbcGeneric.jar", "JdbcPostgreSql.jar" };
	}

	public NetezzaImportBridgeInterface() {
		// "netezza" is the identifier handed to the shared JDBC bridge interface.
		super("netezza");
	}

	/**
	 * Parameters are registered in this order. Host, port and database pass true in the second
	 * argument, and every other parameter passes false.
	 */
	public Parameters getParameters() {
		Parameters parameters=new Parameters();
		parameters.addParameter(MBI_JDBCNTZA.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE, false, null, Parameter.OpenMode.DEFAULT,
				false);
		parameters.addParameter(MBI_JDBCNTZA.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	public BridgeSpecification getSpecification(String imgUrl) throws MIRException {
		// The specification is built from the image URL, the Netezza import bridge constant, the
		// Netezza parameter prefix and this class.
		return MIRModelBridges.buildSpecification(imgUrl, false, MBLST.BRIDGE_SPEC_JDBCNETEZZA_IMPORT, MBI_JDBCNTZA.prefix(), this.getClass());
	}

	protected String getUserDriverLocationPath(MimbOptions params) throws MIRException {
		// The driver location is read by its parameter id, passing false.
		return params.getOptionValue(MBI_JDBCNTZA.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
