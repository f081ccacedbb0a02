/*
 * Describes the SSIS import bridge to the host: its parameters, its specification and how its
 * import and test run. run and test each build a JavaBridgeExec from this class's name and an
 * empty class path, then delegate to it. run imports into the multi-model file derived from the
 * given file using the bridge's specification, while test passes only the options. browse is not
 * supported and always throws.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerIs.Import;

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
import MITI.messages.MIRMicrosoftSqlServerIs.MBC_SSISDX;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The SSIS package import bridge "MicrosoftSqlServerIs": a .dtsx package, or the document of
 * several projects' packages the SSIS catalog import writes, into a multi-model of data
 * integration models with their lineage.
 */
public class MicrosoftSqlServerIsImportInterface implements BridgeInterface {

	@Override
	public Parameters getParameters() {
		Parameters result = new Parameters();
		// Only the input file parameter is given the dtsx extension; the variable values file,
		// encoding and miscellaneous options have no extension list.
		result.addParameter(MBC_SSISDX.BP_FILE_I, true, new String[] { "dtsx" }, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSISDX.BP_VARIABLE_VALUES_FILE, false, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBC_SSISDX.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBC_SSISDX.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return result;
	}

	@Override
	public boolean run(String bridgeName, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		JavaBridgeExec execution = new JavaBridgeExec(logger, getClassName(), configureClassPath(options, environment, logger), environment);
		// The specification tells the execution which bridge is running, built from the same
		// bridge name.
		execution.javaImport(MIRMixManager.getMultiModelFile(file), options, getSpecification(bridgeName));
		return true;
	}

	/** The bridge's classes are the program's own. */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		return new ClassPath();
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Unlike run, no specification or output file is passed; a failing test ends in an
		// exception, so true is the only value returned.
		new JavaBridgeExec(logger, getClassName(), configureClassPath(options, environment, logger), environment).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File file, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// The message names the bridge by its prefix and the operation "browse".
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MBC_SSISDX.prefix(), "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERIS_IMPORT, MBC_SSISDX.prefix(), getClass());
	}
}
