/*
 * Connects the Crystal Reports import to the bridge framework: getParameters declares its options,
 * and run and test each build a JavaBridgeExec that starts the import class on a class path of the
 * two bridge jars plus the libraries of the Java API path folder. A Java executable named in the
 * miscellaneous option is used in place of the default once it answers -version without error.
 * Browsing is refused.
 */
package MITI.bridges.bo.crystalreport.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The Crystal Reports import: runs MIRBoCrystalReportImport on the class path of the bridge jars
 * and of the libraries in the Java API path.
 */
public class MIRBoCrystalReportImportInterface implements BridgeInterface
{
	/**
	 * Given by name to JavaBridgeExec, which runs it on the class path that configureClassPath
	 * builds.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.bo.crystalreport.Import.MIRBoCrystalReportImport";

	@Override
	public Parameters getParameters()
	{
		Parameters params = new Parameters();
		// Only the file option carries an extension list, here rpt.
		params.addParameter(MBI_BOCRST.BP_FILE, false, new String[] { "rpt" }, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_REPOSITORY_USER_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_JAVA_API_PATH, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCRST.BP_UNIVERSE_DIRECTORY, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return params;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		ClassPath classPath = new ClassPath();
		File javaPath = environment.getJavaDirectory();
		// allFound is combined with &=, so each jar is still tried after one is missing; a missing
		// jar only leads to the warning below, and the class path is returned either way.
		boolean allFound = classPath.appendRelativeFilePath(javaPath, "BoCommon.jar", log, true);
		allFound &= classPath.appendRelativeFilePath(javaPath, "BoCrystalReport.jar", log, true);
		// The Java API path is read as a folder; a path that is missing or not a folder is logged
		// as not found and adds nothing.
		File javaApiPath = new File(options.getOptionValue(MBI_BOCRST.BP_JAVA_API_PATH.getParameterId(), true));
		if (javaApiPath.isDirectory())
		{
			allFound &= classPath.appendFilesInDirectory(javaApiPath, log);
		}
		else
		{
			BLIB.WRN_FILE_NOT_FOUND.log(log, javaApiPath.getPath());
			allFound = false;
		}
		if (!allFound)
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}
		return classPath;
	}

	private JavaBridgeExec configureJavaBridge(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		// configureClassPath runs again for each run or test, so the Java API path is checked on
		// every call.
		JavaBridgeExec exec = new JavaBridgeExec(log, BRIDGE_CLASS, configureClassPath(options, environment, log), environment);
		File javaExe = BoConfiguration.getJavaExecutable(options);
		// A named executable that does not exist is passed over without a message and the default
		// Java is kept; an existing one that fails -version throws before the import starts.
		if ((javaExe != null) && javaExe.exists())
		{
			BoConfiguration.checkJavaVersion(javaExe);
			exec.setJavaExe(javaExe.getPath());
		}
		exec.configureMiscellaneousOptions(options, MBI_BOCOM.BP_MISCELLANEOUS);
		return exec;
	}

	@Override
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		// The model goes to the model file that MIRMixManager derives from the given file, under
		// this bridge's specification; failures arrive as MIRException, so a return always reports
		// true.
		configureJavaBridge(options, environment, log).javaImport(MIRMixManager.getModelFile(file), options, getSpecification(name));
		return true;
	}

	@Override
	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		// Like run, the exec is configured afresh; true is returned whenever no exception is
		// thrown.
		configureJavaBridge(options, environment, log).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String name, File file, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		// No repository browsing is offered; every call throws.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoCrystalReportImport", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOCRYSTALREPORT_IMPORT, MBI_BOCRST.prefix(), this.getClass());
	}
}
