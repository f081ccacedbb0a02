/*
 * Exposes the import as a bridge. getParameters declares the options that the import reads, plus a
 * connections list and a miscellaneous option. run and test each build a class path from two jars
 * and hand the import class name to JavaBridgeExec, which performs the import or the test. browse
 * always throws, and the specification is built from the job name and the message prefix.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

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
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRNorbeviaRnFrameworkManager2ImportInterface implements BridgeInterface
{
	/**
	 * Passed to JavaBridgeExec together with the class path from configureClassPath.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.FrameworkManager.Import.MIRNorbeviaRnFrameworkManager2Import";
	
	@Override
	public Parameters getParameters()
	{
		Parameters p = new Parameters();

		//source
		String[] extensions =
		{ "xml" };
		// The file is the only parameter added with the second argument true, matching the true
		// flag that decodeOptions uses when it reads this value.
		p.addParameter(MBI_CFM2.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_CFM2.BP_FOLDER_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);

		// Options
		p.addParameter(MBI_CFM2.BP_PACKAGE_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_CFM2.BP_TABLES_DESIGN_LEVEL, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_CFM2.BP_IGNORE_USAGE_PROPERTY, false, null, Parameter.OpenMode.DEFAULT, true);

		// Browser
		p.addParameter(MBI_CFM2.BP_REPOSITORY_PACKAGE_PATH, false, null, Parameter.OpenMode.DEFAULT, true);

		p.addParameter(BLIB.BP_CONNECTIONS_LIST, false, null, Parameter.OpenMode.DEFAULT, true);

		p.addParameter(MBI_CFM2.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

		return p;
	}

	@Override
	public boolean run(String jobName, File registryFile, MimbOptions opts, BridgeEnvironment bridgeEnvironment, MIRLogger log)
		throws MIRException
	{
		// The class path is built before each run so the bridge executes with the Norbevia jars.
		ClassPath cp = configureClassPath(opts, bridgeEnvironment, log);

		JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, cp, bridgeEnvironment);
		// The import output goes to the model file derived from the registry file, under this
		// job's specification.
		jbe.javaImport(MIRMixManager.getModelFile(registryFile), opts, getSpecification(jobName));

		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions opts, BridgeEnvironment bridgeEnvironment, MIRLogger log)
		throws MIRException
	{
		ClassPath cp = new ClassPath();

		File currDir = bridgeEnvironment.getJavaDirectory();
		// The &= operator evaluates both appends, so both jars are tried. gotJars ends false if
		// either jar is missing.
		boolean gotJars = true;
		gotJars &= cp.appendRelativeFilePath(currDir, "NorbeviaRnFrameworkManager2.jar", log, true);
		gotJars &= cp.appendRelativeFilePath(currDir, "NorbeviaCommon.jar", log, true);

		// A missing jar is only logged, and the partial class path is still returned.
		if (!gotJars) BLIB.SOME_JARS_NOT_FOUND.log(log);

		return cp;
	}

	@Override
	public boolean test(String jobName, MimbOptions opts, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
	{
		ClassPath cp = configureClassPath(opts, bridgeEnvironment, log);

		JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, cp, bridgeEnvironment);
		jbe.javaTest(opts);

		return true;
	}

	@Override
	public boolean browse(String jobName, File registryFile, String loc, MimbOptions opts, BridgeEnvironment bridgeEnvironment,
			MIRLogger log) throws MIRException
	{
		// Browsing is never supported; the message uses its own bridge name string.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CognosRnFrameworkManager2Import", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String jobName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(jobName, false, MBLST.BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT, MBI_CFM2.prefix(), this.getClass());
	}
}
