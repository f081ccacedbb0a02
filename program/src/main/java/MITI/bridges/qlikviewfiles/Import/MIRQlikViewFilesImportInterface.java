package MITI.bridges.qlikviewfiles.Import;

import MITI.MIRException;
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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.messages.MIRQlikView.MBI_QVF;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The MIR qlikview import bridge interface.
 * Interface to the MIRQlikViewFilesImport class.
 * Implements the BridgeInterface generic interface for the bridges using the Java Bridge Interface core implementation
 */
public class MIRQlikViewFilesImportInterface implements BridgeInterface  {

	/**
	 * Class name of the import bridge executed by the Java Bridge Interface
	 */
	private static final String QLIKVIEW_IMPORT = "MITI.bridges.qlikviewfiles.Import.MIRQlikViewFilesImport";


	/**
	 * Gets the bridge parameters.
	 *
	 * @return Parameters of the bridge
	 * @throws MIRException 
	 */
	@Override
	public Parameters getParameters() throws MIRException {
		// Parameters are registered in this order, and each key comes from the message set that
		// owns it. BP_DIRECTORY, user, password and both filters come from MBI_QVF, the same set
		// whose prefix getSpecification passes on.
		Parameters parameters = new Parameters();

		// Directory is the only parameter registered with the second argument true and with
		// Parameter.OpenMode.READ; the rest use DEFAULT.
		parameters.addParameter(MBI_QVF.BP_DIRECTORY, true, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBI_QVF.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_QVF.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_QVF.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_QVF.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		// The incremental import key comes from the shared BLIB set, and this is the only
		// parameter registered with the last argument true.
		parameters.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null, Parameter.OpenMode.DEFAULT, true);

		// The customization key comes from MBI_QV rather than MBI_QVF.
		parameters.addParameter(MBI_QV.BP_CUSTOMIZATION, false, null, Parameter.OpenMode.DEFAULT, false);

		// exit
		return parameters;
	}


	/**
	 * Run the bridge
	 *
	 * @param name bridge name
	 * @param mimFile mim output file to generate
	 * @param options java bridge options
	 * @param environment bridge environment
	 * @param logger given logger
	 * @return overall success of the import
	 * @throws MIRException 
	 */
	@Override
	public boolean run(String name, File mimFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// The classpath is rebuilt on every call from the current environment, so run and test
		// always launch QLIKVIEW_IMPORT with the same jars.
		ClassPath classpath = configureClassPath(options, environment, logger);
		// Run the QlikView import
		JavaBridgeExec exec = new JavaBridgeExec(logger, QLIKVIEW_IMPORT, classpath, environment);
		// The mim file is passed through MIRMixManager.getMultiModelFile first. The specification
		// is built from the same name, so the child process sees this bridge's parameter set.
		// Failures surface as MIRException, so the method only ever returns true.
		exec.javaImport(MIRMixManager.getMultiModelFile(mimFile), options, getSpecification(name));
		// exit
		return true; 
	}


	/**
	 * Configure the classpath
	 *
	 * @param options java bridge options
	 * @param logger given logger
	 * @param environment bridge environment
	 * @return Returns the classpath to use in order to execute the Qlikview bridge
	 * @throws MIRException 
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Create the classpath
		ClassPath classpath = new ClassPath();
		// Both jars are resolved relative to this directory. A missing MIRBiBridgeLib.jar is only
		// logged, not thrown, so a classpath is always returned.
		final File javadir = environment.getJavaDirectory();

		// Add the QlikView jar
		classpath.appendRelativeFilePath(javadir, "QlikView.jar", logger, true);

		// Add bridge interfaces jars
		if (!classpath.appendRelativeFilePath(javadir, "MIRBiBridgeLib.jar", logger, true))
			BLIB.SOME_JARS_NOT_FOUND.log(logger);

		// Returns the configured classpath
		return classpath;
	}


	/**
	 * The java bridge has the opportunity to test the parameters
	 *
	 * @param name bridge name
	 * @param options java bridge options
	 * @param environment bridge environment
	 * @param logger given logger
	 * @return test result
	 * @throws MIRException 
	 */
	@Override
	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classpath = configureClassPath(options, environment, logger);
		// Run the QlikView test
		JavaBridgeExec exec = new JavaBridgeExec(logger, QLIKVIEW_IMPORT, classpath, environment);
		exec.javaTest(options);
		// exit
		return true; 
	}


	/**
	 * Browse is not supported by this bridge
	 *
	 * @param name bridge name
	 * @param mimFile the mim file
	 * @param command the command
	 * @param options java bridge options
	 * @param environment bridge environment
	 * @param logger given logger
	 * @return never returns
	 * @throws MIRException always
	 */
	@Override
	public boolean browse(String name, File mimFile, String command, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Browse always throws, with the bridge name and the operation name as the message
		// arguments.
		throw new MIRException (MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] {"QlikViewFilesImport", "browse"}));
	}


	/**
	 * Get the bridge specification.
	 *
	 * @return the specification of the {@link MIRQlikViewFilesImportInterface} object
	 * @throws MIRException 
	 */
	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException {
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_QLIKVIEWFILES_IMPORT, MBI_QVF.prefix(), this.getClass());
	}

}
