/*
 * Connects the SQL Server Reporting Services import to the bridge framework: it declares the
 * parameters a user fills in, builds the bridge specification, and runs or tests the import by
 * launching the bridge class through JavaBridgeExec. Run and test create the executor the same
 * way, with the class path from configureClassPath, so a library added there reaches both.
 * Browsing is never offered.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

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
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface to the SQL Server Reporting Services import bridge: a report definition (.rdl) or a
 * shared data set (.rsd) file.
 */
public class MicrosoftSqlServerRsImportInterface implements BridgeInterface {

	/** The fully qualified name of the bridge class. */
	private static final String BRIDGE_CLASS = "MITI.bridges.MicrosoftSqlServerRs.Import.MicrosoftSqlServerRsImport";

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		// The input file parameter filters on the rdl and rsd extensions, while the miscellaneous
		// one takes no extension list.
		parameters.addParameter(MBC_SSRSRDL.RS_FILE_I, true, new String[] { "rdl", "rsd" }, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_SSRSRDL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String modelBridgeName, File projectFile, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(mimbOptions, bridgeEnvironment, logger), bridgeEnvironment);
		// The import writes to the model file that MIRMixManager derives from the project file,
		// under the specification built for this bridge name.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(projectFile), mimbOptions, getSpecification(modelBridgeName));
		// Returns true whenever javaImport returns without throwing.
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// The bridge needs no library beside the JDK's XML parser: its classes are the program's.
		return new ClassPath();
	}

	@Override
	public boolean test(String modelBridgeName, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, configureClassPath(mimbOptions, bridgeEnvironment, logger), bridgeEnvironment);
		// A test passes only the options, with no model file and no specification.
		javaBridgeExec.javaTest(mimbOptions);
		return true;
	}

	@Override
	public boolean browse(String modelBridgeName, File file, String optionSpecification, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// Every call throws, with the bridge's message prefix and the operation name in the
		// message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MBC_SSRSRDL.prefix(), "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String modelBridgeName) throws MIRException {
		// This is the same specification that run hands to javaImport, built from this class and
		// the bridge's message prefix.
		return MIRModelBridges.buildSpecification(modelBridgeName, false, MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT, MBC_SSRSRDL.prefix(), this.getClass());
	}
}
