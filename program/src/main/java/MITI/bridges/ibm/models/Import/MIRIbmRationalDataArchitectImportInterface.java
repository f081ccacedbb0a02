package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.bridges.ibm.models.common.IbmRationalDataArchitectCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Provides method implementations needed by the MIRModelBridges class to
 * implement its interface to this import bridge.
 *
 */
public class MIRIbmRationalDataArchitectImportInterface implements BridgeInterface {

	/**
	 * Answers a Parameters object representing the set of parameters needed by this
	 * import bridge.
	 *
	 * @return The Parameters object that describes the parameters needed by this
	 *         bridge.
	 */
	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		// The version parameter is declared with the same arguments as in the export interface.
		parameters.addParameter(MBC_RDA.BP_VERSION, true, null, Parameter.OpenMode.DEFAULT, true);

		// This uses the same extension list as the export bridge's directory parameter, so
		// changing the shared list affects both bridges.
		parameters.addParameter(MBC_RDA.BP_FILE, true, IbmRationalDataArchitectCommon.fileExtensions,
				Parameter.OpenMode.DEFAULT, true);

		// The project parameter uses READ mode, unlike the other user parameters here.
		parameters.addParameter(MBC_RDA.BP_PROJECT, false, null, Parameter.OpenMode.READ, true);

		parameters.addParameter(MBC_RDA.BP_DIMENSIONAL_DIAGRAM, false, null, Parameter.OpenMode.DEFAULT, true);

		// This has the same arguments as the export interface's installation directory. Both
		// bridges build their class path through the same shared helper.
		parameters.addParameter(MBC_RDA.BP_INSTALLATION_DIRECTORY, true, null, Parameter.OpenMode.READ, false);

		return parameters;
	}

	/**
	 * Imports a model from the Rational Data Architect tool.
	 *
	 * @param specName    The name of the bridge specification.
	 * @param file        The file associated with this command. This is usually
	 *                    the mix file.
	 * @param options     The options object being used to obtain values for this
	 *                    command.
	 * @param environment The environment in which this bridge is being executed.
	 * @param logger      The logger for this command.
	 * @return True if the operation was successfully completed.
	 * @throws MIRException If an exception occurs during the operation.
	 */
	@Override
	public boolean run(String specName, File file, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException {

		ClassPath classPath = configureClassPath(options, environment, logger);

		// Only the single model file is used here, with no multi-model fallback as in export. The
		// specName is passed on as the bridge name, so a new specification is built on every run.
		// The class name is a string that must match the one in test.
		new JavaBridgeExec(logger, "MITI.bridges.ibm.models.Import.MIRIbmRationalDataArchitectImport", classPath,
				environment).javaImport(MIRMixManager.getModelFile(file), options, getSpecification(specName));

		// This method always returns true when it returns normally. Failures surface only as
		// exceptions.
		return true;
	}

	/**
	 * Configure the class path for this bridge.
	 *
	 * @param options     The options object being used to obtain values for this
	 *                    command.
	 * @param environment The environment in which this bridge is being executed.
	 * @param logger      The logger for this command.
	 * @return The class path to be used by this bridge.
	 * @throws MIRException If an exception occurs during the operation.
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {

		return IbmRationalDataArchitectCommon.buildRdaClassPath(options, environment, logger);
	}

	/**
	 * Tests the feasibility of importing a model from a Rational Data Architect
	 * model file.
	 *
	 * @param specName    The name of the bridge specification.
	 * @param options     The options object being used to obtain values for this
	 *                    command.
	 * @param environment The environment in which this bridge is being executed.
	 * @param logger      The logger for this command.
	 * @return True if the operation was successfully completed.
	 * @throws MIRException If an exception occurs during the operation.
	 */
	@Override
	public boolean test(String specName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {

		ClassPath classPath = configureClassPath(options, environment, logger);

		// This must name the same class as run, since the compiler does not check the string.
		new JavaBridgeExec(logger, "MITI.bridges.ibm.models.Import.MIRIbmRationalDataArchitectImport", classPath,
				environment).javaTest(options);

		return true;
	}

	/**
	 * This import bridge does not support the browse operation.
	 *
	 * @param specName      The name of the bridge specification.
	 * @param file          The file associated with this command. This is usually
	 *                      the mix file.
	 * @param browseRequest The browse request being made by this bridge.
	 * @param options       The options object being used to obtain values for
	 *                      this command.
	 * @param environment   The environment in which this bridge is being
	 *                      executed.
	 * @param logger        The logger for this command.
	 * @return This method will never return.
	 * @throws MIRException Always, as the operation is unsupported.
	 */
	@Override
	public boolean browse(String specName, File file, String browseRequest, MimbOptions options,
			BridgeEnvironment environment, MIRLogger logger) throws MIRException {

		// The operation always fails. The bridge name and operation name are substituted into the
		// shared message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION
				.getMessage(new Object[] { "IbmRationalDataArchitectImport", "browse" }));
	}

	/**
	 * Answers the BridgeSpecification object for this import bridge.
	 *
	 * @param bridgeName The name of the bridge.
	 * @return A new BridgeSpecification object.
	 * @throws MIRException If the specification cannot be built.
	 */
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {

		// The second argument is false here and true in the export interface. Apart from the spec
		// list constant, it is the only argument that differs between the two.
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_IMPORT,
				MBC_RDA.prefix(), getClass());
	}
}
