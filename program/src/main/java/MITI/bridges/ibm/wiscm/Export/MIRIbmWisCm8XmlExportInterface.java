/*
 * Registers the common model XML export bridge with the bridge framework. The bridge has two
 * options: the XML file to write and the information server install directory. configureClassPath
 * reads the install directory and builds the class path from it, so test and run both depend on
 * that option. Before exporting, run picks the file to hand over: the single model file for the
 * input, or the multi-model file when no model file exists. browse is always refused.
 */
package MITI.bridges.ibm.wiscm.Export;

import MITI.MIRException;
import MITI.bridges.ibm.wiscm.common.MIRIbmWisCm8ClassPath;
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
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Implements the BridgeInterface for the export bridge.
 */
public class MIRIbmWisCm8XmlExportInterface implements BridgeInterface {

	/**
	 * Name of the export class that JavaBridgeExec loads with the class path from
	 * configureClassPath.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm8XmlExport";

	public Parameters getParameters() {
		Parameters params = new Parameters();
		// The output is limited to the xml extension and opened for writing.
		params.addParameter(MBC_IBMCM.BP_FILE_O, true, new String[] { "xml" }, Parameter.OpenMode.WRITE, true);
		// The install directory is only read; its value decides the class path.
		params.addParameter(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY, true, null, Parameter.OpenMode.READ, false);
		return params;
	}

	public boolean test(String specName, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log) throws MIRException {
		new JavaBridgeExec(log, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, log), bridgeEnv).javaTest(options);
		return true;
	}

	public boolean run(String specName, File inputFile, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log)
			throws MIRException {
		JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, log), bridgeEnv);
		// Prefer the single model file derived from the input; the exporter then reads one store
		// model.
		File modelFile = MIRMixManager.getModelFile(inputFile);
		if (!modelFile.exists()) {
			// With no model file on disk, fall back to the multi-model file for the same input.
			modelFile = MIRMixManager.getMultiModelFile(inputFile);
		}
		exec.javaExport(modelFile, options);
		return true;
	}

	public boolean browse(String specName, File outputFile, String readBackPath, MimbOptions options,
			BridgeEnvironment bridgeEnv, MIRLogger log) throws MIRException {
		// Refused for every call. The message names the export class and the operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] { "MIRIbmWisCm8XmlExport", "browse" }));
	}

	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log) throws MIRException {
		// The second argument is true; the value found here is the only input to the class path.
		String installDir = options.getOptionValue(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY.getParameterId(), true);
		return MIRIbmWisCm8ClassPath.configureClassPath(installDir, log, bridgeEnv);
	}

	public BridgeSpecification getSpecification(String specName) throws MIRException {
		return MIRModelBridges.buildSpecification(specName, true, MBLST.BRIDGE_SPEC_IBMWISCM8XML_EXPORT, MBC_IBMCM.prefix(), getClass());
	}
}
