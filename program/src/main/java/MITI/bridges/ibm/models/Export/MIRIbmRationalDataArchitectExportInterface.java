package MITI.bridges.ibm.models.Export;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Provides method implementations needed by the MIRModelBridges class to
 * implement its interface to this export bridge.
 *
 */
public class MIRIbmRationalDataArchitectExportInterface implements BridgeInterface {

	/**
	 * Answers a Parameters object representing the set of parameters needed by
	 * this export bridge.
	 *
	 * @return The Parameters object that describes the parameters needed by this
	 *         bridge.
	 */
	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		// The argument pattern here (name, flag, extensions, open mode, flag) is shared by every
		// parameter below. Only the directory parameter carries file extensions, and only the
		// installation directory uses READ mode.
		parameters.addParameter(MBC_RDA.BP_VERSION, true, null, Parameter.OpenMode.DEFAULT, true);

		// This uses the same extension list as the import bridge's file parameter, so changing the
		// shared list affects both bridges.
		parameters.addParameter(MBC_RDA.BP_DIRECTORY, true, IbmRationalDataArchitectCommon.fileExtensions,
				Parameter.OpenMode.DEFAULT, true);

		parameters.addParameter(MBC_RDA.BP_BASE_FILE_NAME, false, null, Parameter.OpenMode.DEFAULT, true);

		parameters.addParameter(MBC_RDA.BP_DESIGN_LEVEL, false, null, Parameter.OpenMode.DEFAULT, true);

		parameters.addParameter(MBC_RDA.BP_TARGET_DATABASE, false, null, Parameter.OpenMode.DEFAULT, true);

		// This call and the connection parameter below are the only ones in this bridge whose last
		// argument is false.
		parameters.addParameter(MBC_RDA.BP_INSTALLATION_DIRECTORY, true, null, Parameter.OpenMode.READ, false);

		parameters.addParameter(BLIB.BP_CONNECTION, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/**
	 * Exports a model to the Rational Data Architect tool.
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

		// The class path is built first because the exec below is constructed with it. Run and
		// test both go through configureClassPath, so both launch with the same class path.
		ClassPath classPath = configureClassPath(options, environment, logger);

		// The bridge class is named by a string, so a rename is not caught at compile time. This
		// name must also match the one in test.
		JavaBridgeExec exec = new JavaBridgeExec(logger,
				"MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport", classPath, environment);

		// Fall back to the multi-model file when no single model file exists
		File modelFile = MIRMixManager.getModelFile(file);
		// The multi-model file is not checked for existence, so when neither file exists it is
		// passed on as is.
		if (!modelFile.exists()) {
			modelFile = MIRMixManager.getMultiModelFile(file);
		}
		// Any failure here reaches the caller only as an exception.
		exec.javaExport(modelFile, options);

		// This method always returns true when it returns normally. A false result is never
		// produced.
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
	 * Tests the feasibility of exporting a model to a Rational Data Architect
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

		// Unlike run, the test path needs no model file and receives only the options.
		new JavaBridgeExec(logger, "MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport", classPath,
				environment).javaTest(options);

		return true;
	}

	/**
	 * This export bridge does not support the browse operation.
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
				.getMessage(new Object[] { "IbmRationalDataArchitectExport", "browse" }));
	}

	/**
	 * Answers the BridgeSpecification object for this export bridge.
	 *
	 * @param bridgeName The name of the bridge.
	 * @return A new BridgeSpecification object.
	 * @throws MIRException If the specification cannot be built.
	 */
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {

		// The second argument is true here and false in the import interface. Apart from the spec
		// list constant, it is the only argument that differs between the two.
		return MIRModelBridges.buildSpecification(bridgeName, true, MBLST.BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_EXPORT,
				MBC_RDA.prefix(), getClass());
	}
}
