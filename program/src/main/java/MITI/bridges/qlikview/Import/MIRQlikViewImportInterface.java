/*
 * Exposes the QlikView import to the bridge framework. It declares the bridge's parameters. For
 * run and test, it starts a JavaBridgeExec on the class named by QLIKVIEW_IMPORT, with a class
 * path built from QlikView.jar in the environment's Java directory. run also passes the model file
 * that MIRMixManager gives for modelFile and the specification built for the bridge name. browse
 * is not supported and always throws.
 */
package MITI.bridges.qlikview.Import;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The QlikView import bridge (id QlikView): one QlikView document or data file into a model. The
 * QlikView files import runs it on each file of its directory.
 */
public class MIRQlikViewImportInterface implements BridgeInterface {

	/**
	 * Given only as a string, so moving or renaming MIRQlikViewImport needs this value changed by
	 * hand.
	 */
	private static final String QLIKVIEW_IMPORT = "MITI.bridges.qlikview.Import.MIRQlikViewImport";

	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		// The file accepts the qvw and qvd extensions, the two kinds MIRQlikViewImport tells apart
		// by name. It is the one parameter whose second argument is true, matching the import's
		// getValue(BP_FILE, true).
		parameters.addParameter(MBI_QV.BP_FILE, true, new String[] { "qvw", "qvd" }, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_QV.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_QV.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		// The import reads this flag to quit the QlikView application, both after a document is
		// read and when it fails to open.
		parameters.addParameter(MBI_QV.BP_CLOSE_AFTER_EXECUTION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_QV.BP_CUSTOMIZATION, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	public boolean run(String name, File modelFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Each call builds a fresh class path and executor. The result is true whenever javaImport
		// returns.
		new JavaBridgeExec(logger, QLIKVIEW_IMPORT, configureClassPath(options, environment, logger), environment)
				.javaImport(MIRMixManager.getModelFile(modelFile), options, getSpecification(name));
		return true;
	}

	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classpath = new ClassPath();
		classpath.appendRelativeFilePath(environment.getJavaDirectory(), "QlikView.jar", logger, true);
		return classpath;
	}

	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Runs the import class's test with the same class path as run.
		new JavaBridgeExec(logger, QLIKVIEW_IMPORT, configureClassPath(options, environment, logger), environment).javaTest(options);
		return true;
	}

	public boolean browse(String name, File modelFile, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// The message names this bridge's prefix and the browse operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] { MBI_QV.prefix(), "browse" }));
	}

	public BridgeSpecification getSpecification(String name) throws MIRException {
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_QLIKVIEW_IMPORT, MBI_QV.prefix(), this.getClass());
	}
}
