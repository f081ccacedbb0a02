/*
 * Describes the Greenplum import bridge to the bridge framework: the class to load, the jars it
 * needs, the parameters it accepts and its specification. getBridgeClass chooses between the
 * single-model and multi-model nested classes of GreenplumImportBridge. getParameters registers
 * the keys the bridge later reads back, and getUserDriverLocationPath reads the driver location by
 * the id of the key registered there.
 */
package MITI.bridges.jdbc4.Import.database.greenplum;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcGreenplum.MBI_JDBCGPLM;

/** The interface of the Greenplum JDBC import bridge; Greenplum has no restore. */
public class GreenplumImportBridgeInterface extends AbstractJdbcBridgeInterface {

	public GreenplumImportBridgeInterface() {
		super("greenplum");
	}

	@Override
	protected String getBridgeClass(boolean isMultiModel, boolean isRestore) {
		// isRestore is not consulted, so both cases map to the same pair of classes.
		return isMultiModel ? GreenplumImportBridge.GreenplumImportBridgeMultiModel.class.getTypeName()
				: GreenplumImportBridge.GreenplumImportBridgeSingleModel.class.getTypeName();
	}

	@Override
	protected String[] getDependencies() {
		// The PostgreSQL jar is listed besides the Greenplum and generic ones, and the bridge
		// class extends PostgreSqlImportBridge.
		return new String[] { "JdbcGreenplum.jar", "JdbcGeneric.jar", "JdbcPostgreSql.jar" };
	}

	@Override
	public Parameters getParameters() {
		Parameters params = new Parameters();
		// Eight of these eleven keys are read back by GreenplumImportBridge.createOptions under
		// the same constants, and the driver location is read by getUserDriverLocationPath below.
		// A key renamed here must be renamed where it is read too.
		params.addParameter(MBI_JDBCGPLM.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCGPLM.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCGPLM.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCGPLM.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCGPLM.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCGPLM.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_IMPORT_KEYS, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCGPLM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return params;
	}

	@Override
	public BridgeSpecification getSpecification(String mirUrl) throws MIRException {
		return MIRModelBridges.buildSpecification(mirUrl, false, MBLST.BRIDGE_SPEC_JDBCGREENPLUM_IMPORT, MBI_JDBCGPLM.prefix(), getClass());
	}

	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException {
		return options.getOptionValue(MBI_JDBCGPLM.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
