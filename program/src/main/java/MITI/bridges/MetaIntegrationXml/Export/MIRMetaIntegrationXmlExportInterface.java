/*
 * Launches the model file export. getParameters declares the File option, and run and test both
 * start MAIN_CLASS in a JavaBridgeExec with the empty ClassPath from configureClassPath, one
 * through javaExport and one through javaTest. browse always throws. run and test report success
 * only by returning true, and any failure comes back as an MIRException.
 */
package MITI.bridges.MetaIntegrationXml.Export;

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
import MITI.messages.MIRMetaIntegrationXml.MBE_MIX;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The model file export bridge (id MetaIntegrationXml): writes a model as the program's own model
 * file. The QlikView files import runs it after the QlikView import of each document.
 */
public class MIRMetaIntegrationXmlExportInterface implements BridgeInterface {

	/**
	 * Fully qualified name of MIRMetaIntegrationXmlExport, whose run writes the model and whose
	 * test checks the File option. Moving or renaming that class means changing this string too.
	 */
	private static final String MAIN_CLASS = "MITI.bridges.MetaIntegrationXml.Export.MIRMetaIntegrationXmlExport";

	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		// MIRMetaIntegrationXmlExport reads this option with getValue(BP_FILE, true) as the path
		// it writes to.
		parameters.addParameter(MBE_MIX.BP_FILE, true, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	public boolean run(String name, File modelFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Unlike the multi-model export launcher, this one passes the model file through
		// MIRMixManager.getModelFile before javaExport receives it.
		new JavaBridgeExec(logger, MAIN_CLASS, configureClassPath(options, environment, logger), environment).javaExport(MIRMixManager.getModelFile(modelFile), options);
		return true;
	}

	/** The program's own classes serve: the class path is empty. */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		return new ClassPath();
	}

	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Only the File option is checked on the way; no model is written.
		new JavaBridgeExec(logger, MAIN_CLASS, configureClassPath(options, environment, logger), environment).javaTest(options);
		return true;
	}

	public boolean browse(String name, File modelFile, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Same refusal as the multi-model launcher, but the message arguments are passed in an
		// explicit Object array.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] { MBE_MIX.prefix(), "browse" }));
	}

	public BridgeSpecification getSpecification(String name) throws MIRException {
		return MIRModelBridges.buildSpecification(name, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT, MBE_MIX.prefix(), this.getClass());
	}
}
