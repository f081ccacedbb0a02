/*
 * Describes the Redshift import bridge to the host framework: the class to load, the jars it
 * needs, the parameters it accepts, its specification and the location of a user-supplied driver.
 * getBridgeClass picks one of four nested entry classes by two flags: restore or import, and
 * multi-model or single-model. The parameters listed here are the ones
 * RedShiftImportBridge.createOptions reads back, plus the driver location, which
 * getUserDriverLocationPath returns.
 */
package MITI.bridges.jdbc4.Import.database.redshift;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.redshift.backup.RedShiftRestoreManager;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;

public class RedShiftImportBridgeInterface extends AbstractJdbcBridgeInterface {

	@Override
	protected String getBridgeClass(boolean isMultiModel, boolean isRestore) {
		String className;
		// Restore picks the backup restore manager classes, and plain import picks the bridge
		// classes. Multi-model selects the variant that returns several models.
		if (isMultiModel) {
			if (isRestore) {
				className = RedShiftRestoreManager.RedShiftRestoreManagerMultiModel.class.getTypeName();
			} else {
				className = RedShiftImportBridge.RedShiftImportBridgeMultiModel.class.getTypeName();
			}
		} else {
			if (isRestore) {
				className = RedShiftRestoreManager.RedShiftRestoreManagerSingleModel.class.getTypeName();
			} else {
				className = RedShiftImportBridge.RedShiftImportBridgeSingleModel.class.getTypeName();
			}
		}
		return className;
	}

	@Override
	protected String[] getDependencies() {
		// Besides the Redshift jar, the generic and PostgreSQL JDBC jars are loaded because the
		// importer builds on the PostgreSQL classes.
		return new String[] { "JdbcRedShift.jar" , "JdbcGeneric.jar", "JdbcPostgreSql.jar"};
	}

	public RedShiftImportBridgeInterface() {
		super("redshift");
	}

	@Override
	public Parameters getParameters() {
		Parameters params = new Parameters();

		// The second argument flags a parameter as required: only host, port and database are. The
		// rest, including driver location, are optional.
		params.addParameter(MBI_JDBCREDS.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCREDS.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCREDS.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCREDS.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCREDS.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCREDS.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCREDS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

		return params;
	}

	@Override
	public BridgeSpecification getSpecification(String mirUrl) throws MIRException {
		// Builds the specification from the Redshift import spec text, the parameter prefix and
		// this class.
		return MIRModelBridges.buildSpecification(mirUrl, false, MBLST.BRIDGE_SPEC_JDBCREDSHIFT_IMPORT,
				MBI_JDBCREDS.prefix(), getClass());
	}

	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException {
		// Reads the optional driver location parameter by its id.
		return options.getOptionValue(MBI_JDBCREDS.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
