/*
 * Registers the Open IGC export bridge with the bridge framework. getParameters declares the
 * bridge's options. test and run start the export class named by BRIDGE_CLASS through
 * JavaBridgeExec, using the class path from configureClassPath; run also passes the input file to
 * the exporter unchanged. browse is always refused, and getSpecification builds the bridge
 * description from its bridge list entry and message prefix.
 */
package MITI.bridges.ibm.openIgc.Export;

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
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Implements the BridgeInterface for the Open IGC lineage export (MIRIbmOpenIgcExport), which
 * exports a multi-model file to an IGC server.
 */
public class MIRIbmOpenIgcExportInterface implements BridgeInterface {

	/**
	 * Fully qualified name of the export class. JavaBridgeExec receives it as a string, together
	 * with the class path that configureClassPath builds, and starts that class.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.ibm.openIgc.Export.MIRIbmOpenIgcExport";

	public Parameters getParameters() {
		Parameters params = new Parameters();
		// The URL, user and source tool are declared alike. The password differs from them only in
		// the second argument, which is false for it.
		params.addParameter(MBC_IBMOPNIGC.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBC_IBMOPNIGC.BP_USER, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBC_IBMOPNIGC.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBC_IBMOPNIGC.BP_SOURCE_TOOL, true, null, Parameter.OpenMode.DEFAULT, true);
		// The connection mapping, control flows and dry run options pass false in both boolean
		// arguments, unlike the four options above.
		params.addParameter(MBC_IBMOPNIGC.BP_CONNECTION_MAPPING, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBC_IBMOPNIGC.BP_CONTROL_FLOWS, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBC_IBMOPNIGC.BP_DRY_RUN, false, null, Parameter.OpenMode.DEFAULT, false);
		// The debug directory is the only option declared with the write open mode, so it names a
		// place the exporter writes to.
		params.addParameter(MBC_IBMOPNIGC.BP_DEBUG_DIRECTORY, false, null, Parameter.OpenMode.WRITE, false);
		return params;
	}

	public boolean test(String specName, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log) throws MIRException {
		// Returns true whenever javaTest returns without throwing. A failed test reaches the
		// caller only as a MIRException.
		new JavaBridgeExec(log, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, log), bridgeEnv).javaTest(options);
		return true;
	}

	public boolean run(String specName, File inputFile, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log)
			throws MIRException {
		// The input file goes to javaExport as it is given, with no lookup of a model file beside
		// it.
		new JavaBridgeExec(log, BRIDGE_CLASS, configureClassPath(options, bridgeEnv, log), bridgeEnv).javaExport(inputFile, options);
		return true;
	}

	public boolean browse(String specName, File outputFile, String readBackPath, MimbOptions options,
			BridgeEnvironment bridgeEnv, MIRLogger log) throws MIRException {
		// Refused for every call. The error text is built from this bridge's message prefix and
		// the operation name.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MBC_IBMOPNIGC.prefix(), "browse"));
	}

	/** The bridge's classes are the program's own. */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log) throws MIRException {
		return new ClassPath();
	}

	public BridgeSpecification getSpecification(String specName) throws MIRException {
		// The second argument is true here, as it is in the XML export interface.
		return MIRModelBridges.buildSpecification(specName, true, MBLST.BRIDGE_SPEC_IBMOPENIGC_EXPORT, MBC_IBMOPNIGC.prefix(), getClass());
	}
}
