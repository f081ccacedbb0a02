/*
 * Declares the parameters of the OBIEE server import and hands each of its three actions (import,
 * test and browse) to a JavaBridgeExec built for the same bridge class and class path. Each action
 * calls configureClassPath again, so the jars are looked up and any that are missing are reported
 * on every run. Import and browse also pass the specification that getSpecification builds from
 * the spec name, while test passes only the options.
 */
package MITI.bridges.oracle.biee.Import;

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
import MITI.messages.MIROracleBIEE11.MBI_OBIEE;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launches the OBIEE server import (multi-model import, browse of the web catalog, test) through
 * JavaBridgeExec, on a class path holding the jars of its install.
 */
public class MIROracleBIEEImportInterface implements BridgeInterface {

	/**
	 * Name of the class that every JavaBridgeExec here is given to run, so moving or renaming that
	 * class means changing this string too.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.oracle.biee.Import.MIROracleBIEEImport";

	@Override
	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		// Server URL and login user are the only parameters added with true as the second
		// argument. The two file parameters are the only ones added in READ mode; the rest use
		// DEFAULT.
		parameters.addParameter(MBI_OBIEE.BP_SERVER_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_OBIEE.BP_LOGIN_USER, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_OBIEE.BP_LOGIN_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_OBI.BP_FILE, false, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_OBI.BP_VARIABLE_VALUES_FILE, false, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_OBIEE.BP_REPOSITORY_SUBSET, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_OBI.BP_OPTIMIZE_FOR_LARGE_MODELS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(BLIB.BP_WORKER_THREADS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_OBI.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String specName, File directory, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		// The target is the multi-model file that MIRMixManager derives from the directory. The
		// method answers true whenever javaImport returns without throwing.
		JavaBridgeExec bridge = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, logger), bridgeEnv);
		bridge.javaImport(MIRMixManager.getMultiModelFile(directory), options, getSpecification(specName));
		return true;
	}

	/** The jars of the install: the BI bridge library, the Answers import that reads each report, the SOAP client. */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath();
		File javaDirectory = bridgeEnv.getJavaDirectory();
		// The non-short-circuit & makes all three appends run even after one fails. With && a
		// missing first jar would keep the later ones off the class path as well.
		boolean okay = classPath.appendRelativeFilePath(javaDirectory, "MIRBiBridgeLib.jar", logger, true)
				& classPath.appendRelativeFilePath(javaDirectory, "OracleBIAnswers.jar", logger, true)
				& classPath.appendRelativeFilePath(javaDirectory, "OracleBIEE.jar", logger, true);
		// A missing jar is only logged, and the partial class path is still returned and used by
		// the caller.
		if (!okay) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
		return classPath;
	}

	@Override
	public boolean test(String specName, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		// Unlike run and browse, test hands JavaBridgeExec no specification and no directory.
		new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, logger), bridgeEnv).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String specName, File directory, String browseType, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, logger), bridgeEnv).javaBrowse(directory, options, getSpecification(specName), browseType);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String specName) throws MIRException {
		// Built anew on every call, so run and browse each get their own specification for the
		// given name.
		return MIRModelBridges.buildSpecification(specName, false, MBLST.BRIDGE_SPEC_ORACLEBIEE_IMPORT, MBI_OBIEE.prefix(), getClass());
	}
}
