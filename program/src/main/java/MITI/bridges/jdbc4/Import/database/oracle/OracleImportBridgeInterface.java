/*
 * Exposes the Oracle import bridge for dynamic loading. It names the concrete class to run, the
 * jars it depends on, its declared parameters and its specification. getBridgeClass picks one of
 * four nested classes from two flags, so both restore and plain import have single- and
 * multi-model variants. The parameters declared here include every key that
 * OracleImportBridge.createOptions reads, plus driver location, stored procedure details and index
 * import. getUserDriverLocationPath reads the driver location back from the runtime options.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.oracle.backup.OracleRestoreManager;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;

/**
 * <strong>Oracle database import bridge interface.</strong><br>
 * 
 * <p>Note: This class provides dynamic access to the Oracle import bridge.
 */
public class OracleImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	/**
	 * Two flags select among four classes. Multi-model with restore gives
	 * OracleRestoreManagerMultiModel, and single-model without restore gives
	 * OracleImportBridgeSingleModel, and so on. For these nested classes getTypeName equals
	 * getName, so the returned name joins outer and inner class with a dollar sign.
	 */
	protected String getBridgeClass(boolean isMultiModel, boolean isRestore)
	{
		if (isMultiModel)
		{
			if (isRestore)
			{
				return OracleRestoreManager.OracleRestoreManagerMultiModel.class.getTypeName();
			}
			else
				return OracleImportBridge.OracleImportBridgeMultiModel.class.getTypeName();
		}
		else
		{
			if (isRestore)
			{
				return OracleRestoreManager.OracleRestoreManagerSingleModel.class.getTypeName();
			}
			else
				return OracleImportBridge.OracleImportBridgeSingleModel.class.getTypeName();
		}
	}

	@Override
	protected String[] getDependencies()
	{
		// Both jars are named as bare file names with no path.
		return new String[] { "MIRBiBridgeLib.jar", "JdbcOracle.jar" };
	}

	/**
	 * <strong>OracleImportBridgeInterface constructor.</strong><br>
	 */
	public OracleImportBridgeInterface()
	{
		super("oracle");
	}

	/**
	 * Returns the collection of parameters for the interface.
	 */
	public Parameters getParameters()
	{
		// Create parameter
		Parameters params = new Parameters();
		// Add parameters
		params.addParameter(MBI_JDBCORCL.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		// Only host, port and service pass true as the second argument, and every other parameter
		// passes false. Port and service are still declared even though createOptions ignores them
		// when the host holds a jdbc: URL.
		params.addParameter(MBI_JDBCORCL.BP_ORACLE_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCORCL.BP_ORACLE_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCORCL.BP_ORACLE_SERVICE, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCORCL.BP_ORACLE_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCORCL.BP_ORACLE_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCORCL.BP_ORACLE_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		// Stored procedure details and index import are not read directly by createOptions. They
		// can reach the import only through initCommonOptions, which receives the whole
		// BridgeOptions.
		params.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_JDBCORCL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		// Return parameters
		return params;
	}

	/**
	 * Builds the specification of the interface.
	 */
	public BridgeSpecification getSpecification(String labelKey) throws MIRException
	{
		return MIRModelBridges.buildSpecification(labelKey, false, MBLST.BRIDGE_SPEC_JDBCORACLE_IMPORT, MBI_JDBCORCL.prefix(), this.getClass());
	}

	/**
	 * Looks up the same parameter id that getParameters declares first.
	 */
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
	{
		// Get parameter
		return options.getOptionValue(MBI_JDBCORCL.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
