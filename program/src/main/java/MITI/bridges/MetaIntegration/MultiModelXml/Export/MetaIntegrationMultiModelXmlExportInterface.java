/*
 * Launches the multi-model folder export from the bridge framework. getParameters declares the
 * single Directory option. run hands the file and options to JavaBridgeExec.javaExport under
 * getClassName(), using the empty ClassPath from configureClassPath. test and browse always throw
 * instead of returning false.
 */
package MITI.bridges.MetaIntegration.MultiModelXml.Export;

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
import MITI.messages.MIRMetaIntegrationMultiModelXml.MBE_MMXML;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The export bridge "MetaIntegrationMultiModelXml": writes a multi-model file into a multi-model
 * folder, which MIRMixManager.loadDirectoryStructure reads back (the SSIS catalog import chains it
 * after the SSIS package import).
 */
public class MetaIntegrationMultiModelXmlExportInterface implements BridgeInterface {

	@Override
	public Parameters getParameters() {
		Parameters result = new Parameters();
		// MetaIntegrationMultiModelXmlExport.run reads this option with getValue(BP_DIRECTORY,
		// true) and creates that folder and its parents with mkdirs before writing into it.
		result.addParameter(MBE_MMXML.BP_DIRECTORY, true, null, Parameter.OpenMode.DEFAULT, true);
		return result;
	}

	@Override
	public boolean run(String bridgeName, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// The file reaches javaExport unchanged, whereas the model file export launcher first maps
		// it through MIRMixManager.getModelFile. The method reports true whenever javaExport
		// returns without throwing.
		new JavaBridgeExec(logger, getClassName(), configureClassPath(options, environment, logger), environment).javaExport(file, options);
		return true;
	}

	/** The bridge's classes are the program's own. */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		return new ClassPath();
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// The message carries the bridge prefix and the operation name, so a caller learns that
		// test is unsupported through an MIRException, never through a false result.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MBE_MMXML.prefix(), "test"));
	}

	@Override
	public boolean browse(String bridgeName, File file, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Browse is refused the same way, with "browse" as the operation name.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MBE_MMXML.prefix(), "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// The specification comes from the multi-model export constant and this launcher's own
		// class.
		return MIRModelBridges.buildSpecification(bridgeName, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT, MBE_MMXML.prefix(), getClass());
	}
}
