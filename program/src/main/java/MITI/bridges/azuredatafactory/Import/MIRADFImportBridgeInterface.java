/*
 * Declares the seven parameters of the Azure Data Factory import and hands its import, test and
 * browse to MIRADFImportBridge through JavaBridgeExec. Each entry point builds a new
 * JavaBridgeExec from the logger, the bridge's class name, the class path of configureClassPath
 * and the environment, then calls the matching java method. Import and browse also pass the
 * specification from getSpecification. All three always return true, so a failure can reach the
 * caller only as a thrown exception.
 */
package MITI.bridges.azuredatafactory.Import;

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
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Azure Data Factory Import Bridge Interface: its parameters, and the import, test and browse of
 * MIRADFImportBridge run in this process.
 */
public class MIRADFImportBridgeInterface implements BridgeInterface {
	/**
	 * The bridge class is passed by its fully qualified name as text, so renaming or moving
	 * MIRADFImportBridge needs this string changed too; the compiler cannot catch a mismatch.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.azuredatafactory.Import.MIRADFImportBridge";

	@Override
	public Parameters getParameters() {
		// Parameters are added in this order; only the import items and miscellaneous parameters
		// pass true as the final flag.
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_ADF.BP_TENANT_ID, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ADF.BP_CLIENT_ID, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ADF.BP_CLIENT_SECRET, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ADF.BP_SUBSCRIPTION_ID, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ADF.BP_RESOURCE_GROUPS_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_ADF.BP_IMPORT_ITEMS, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ADF.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String specName, File location, MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		JavaBridgeExec loader = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(params, bridgeEnv, logger), bridgeEnv);
		// The import gets the multi-model file that MIRMixManager derives from location, while
		// browse passes location unchanged.
		loader.javaImport(MIRMixManager.getMultiModelFile(location), params, getSpecification(specName));
		return true;
	}

	@Override
	public boolean test(String specName, MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		JavaBridgeExec loader = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(params, bridgeEnv, logger), bridgeEnv);
		// The test passes only the options, with no location or specification.
		loader.javaTest(params);
		return true;
	}

	@Override
	public boolean browse(String specName, File location, String model, MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		JavaBridgeExec loader = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(params, bridgeEnv, logger), bridgeEnv);
		loader.javaBrowse(location, params, getSpecification(specName), model);
		return true;
	}

	/**
	 * The bridge runs on the program's own class path.
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		return new ClassPath();
	}

	@Override
	public BridgeSpecification getSpecification(String specName) throws MIRException {
		return MIRModelBridges.buildSpecification(specName, false, MBLST.BRIDGE_SPEC_MICROSOFTAZUREDATAFACTORY_IMPORT, MBI_ADF.prefix(), this.getClass());
	}
}
