/*
 * Declares what the SQL Server Analysis Services Tabular import bridge accepts and starts it. The
 * bridge takes an input file that may end in bim or have any extension, an input directory and
 * miscellaneous options. For run and test, it builds a JavaBridgeExec that loads the bridge class
 * by its fully qualified name, using the class path from configureClassPath. run imports into the
 * project's model file under the bridge's specification, test only checks the options, and browse
 * is refused.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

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
import MITI.messages.MIRMicrosoftSqlServerAs.MBC_SSASDX;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface to the SQL Server Analysis Services Tabular import bridge: a model.bim or a Power BI
 * DataModelSchema file.
 */
public class MicrosoftSqlServerAsImportInterface implements BridgeInterface {

	/** The fully qualified name of the bridge class. */
	private static final String BRIDGE_CLASS = "MITI.bridges.MicrosoftSqlServerAs.Import.MicrosoftSqlServerAsImport";

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		// The filter lists "bim" first and adds "*", so a file without that extension can still be
		// picked as input.
		parameters.addParameter(MBC_SSASDX.BP_FILE_I, false, new String[] { "bim", "*" }, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_SSASDX.BP_DIR_I, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_SSASDX.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String modelBridgeName, File projectFile, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// The exec loads the bridge by the BRIDGE_CLASS text, so a wrong class name fails here at
		// run time, not at compile time.
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(mimbOptions, bridgeEnvironment, logger), bridgeEnvironment);
		// The import writes into the model file that MIRMixManager derives from the project file,
		// described by the specification built for the same bridge name.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(projectFile), mimbOptions, getSpecification(modelBridgeName));
		// Always returns true; a failure can only reach the caller as an exception.
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// json-simple and the bridge's classes are the program's own.
		return new ClassPath();
	}

	@Override
	public boolean test(String modelBridgeName, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(mimbOptions, bridgeEnvironment, logger), bridgeEnvironment);
		javaBridgeExec.javaTest(mimbOptions);
		return true;
	}

	@Override
	public boolean browse(String modelBridgeName, File file, String optionSpecification, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// The error message carries the bridge's message prefix and the operation name "browse".
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MBC_SSASDX.prefix(), "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String modelBridgeName) throws MIRException {
		// The specification is built from the caller's bridge name, this bridge's message list
		// entry and prefix, and this class.
		return MIRModelBridges.buildSpecification(modelBridgeName, false, MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERAS_IMPORT, MBC_SSASDX.prefix(), this.getClass());
	}
}
