package MITI.bridges.Talend.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * UI Talend DataPreparation Import Bridge Interface.
 */
public class MIRTalendDataPreparationImportInterface implements BridgeInterface
{
	/**
	 * Jersey client with its HK2 runtime, JAX-RS API and Jackson. Each artifact is fetched through
	 * the Maven library and appended to the class path in this order.
	 */
	private static final ArtifactId mvnAtfs[] =
	{
		new ArtifactId("javax.ws.rs", "javax.ws.rs-api", "2.0.1"),

		new ArtifactId("org.glassfish.jersey.core", "jersey-client", "2.22.1"),
		new ArtifactId("org.glassfish.jersey.core", "jersey-common", "2.22.1"),
		new ArtifactId("org.glassfish.jersey.bundles.repackaged", "jersey-guava", "2.22.1"),
		new ArtifactId("org.glassfish.hk2", "hk2-utils", "2.4.0-b31"),
		new ArtifactId("org.glassfish.hk2", "hk2-locator", "2.4.0-b31"),
		new ArtifactId("org.glassfish.hk2", "hk2-api", "2.4.0-b31"),
		new ArtifactId("org.glassfish.hk2.external", "javax.inject", "2.4.0-b31"),
		new ArtifactId("javax.annotation", "javax.annotation-api", "1.2"),
		new ArtifactId("javax.activation", "activation", "1.1.1"),

		new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.9.5"),
		new ArtifactId("com.fasterxml.jackson.core", "jackson-databind", "2.9.5"),
		new ArtifactId("com.fasterxml.jackson.core", "jackson-annotations", "2.9.5")
	};

	/**
	 * Resolved relative to the bridge environment's Java directory.
	 */
	private static final String mainJars[] =
	{
		"TalendDataPreparation.jar",

		"MIRSummaryUtil.jar"
	};

	/**
	 * Returns the set of Import Parameters for this bridge, including the name of the import class.
	 * This is displayed from the Import Panel.
	 * java_GetParameters method by java-bridge
	 *
	 * @return The Parameters list .
	 */
	@Override
	public Parameters getParameters()
	{
		// The server URL, login and password keys are the same ones read by the import class's
		// test method.
		Parameters parameters = new Parameters();

		parameters.addParameter(MBI_TALENDDP.BP_SERVER_URL, true, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBI_TALENDDP.BP_LOGIN, false, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBI_TALENDDP.BP_PWD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_TALENDDP.BP_PREPARATIONS_TO_IMPORT, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_TALENDDP.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

		return parameters;
	}

	/**
	 * Execute the import, called by mir_do
	 * java_Import method by java-bridge
	 *
	 * @param specName The specification name of the bridge.
	 * @param location The source ModelObject file location.
	 * @param params   The MIMB options.
	 * @param bridgeEnv    The bridge environment.
	 * @param logger   The logger.
	 * @return <i>true</i> if no error, <i>false</i> otherwise.
	 * @throws MIRException Bridge exception
	 */
	@Override
	public boolean run(String specName, File location, MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger)
			throws MIRException
	{

		// The import class is loaded by name in a separate bridge execution with this class path.
		// Renaming or moving it means updating the same string in run, test and browse.
		ClassPath cp = configureClassPath(params, bridgeEnv, logger);
		JavaBridgeExec loader = new JavaBridgeExec(logger, "MITI.bridges.Talend.Import.MIRTalendDataPreparationImport", cp, bridgeEnv);
		loader.javaImport(MIRMixManager.getMultiModelFile(location), params, getSpecification(specName));

		// The result is always true, so failures can only be reported by an exception from the
		// calls above.
		return true;
	}
	/**
	 * ClassPath java-bridge
	 *
	 * @param params param for java-bridge
	 * @param bridgeEnv bridgeEnv
	 * @param logger logger
	 * @throws MIRException Bridge exception
	 */
	public ClassPath configureClassPath(MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException
	{
		ClassPath result = new ClassPath();

		// Missing main jars are logged but do not stop the class path from being built.
		boolean success = result.appendRelativeFilePaths(bridgeEnv.getJavaDirectory(), mainJars, logger);
		if (!success)
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}

		MavenLibrary mvnLib = MavenLibrary.get(bridgeEnv.getSetup());
		for (ArtifactId mvnAtf : mvnAtfs)
		{
			success &= result.appendFiles(mvnLib.download(false, mvnAtf), logger);
		}
		return result;
	}

	/**
	 * Execute the test connection, called by mir_do
	 * java_test method by java-bridge
	 *
	 * @param specName The specification name of the bridge.
	 * @param params   The MIMB options.
	 * @param bridgeEnv   The bridge environment.
	 * @param logger   The logger.
	 * @return <i>true</i> if no error, <i>false</i> otherwise.
	 * @throws MIRException Bridge exception
	 */
	@Override
	public boolean test(String specName, MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException
	{

		ClassPath cp = configureClassPath(params, bridgeEnv, logger);
		JavaBridgeExec loader = new JavaBridgeExec(logger, "MITI.bridges.Talend.Import.MIRTalendDataPreparationImport", cp, bridgeEnv);
		loader.javaTest(params);

		return true;
	}

	/**
	 * Scan a Talend Data Preparation server to get a list of directory structure, called by mir_do.
	 * java_Browse method by java-bridge
	 *
	 * @param specName The specification name of the bridge.
	 * @param location The destination directory structure file location.
	 * @param model    The model name.
	 * @param params   The MIMB options.
	 * @param bridgeEnv   The bridge environment.
	 * @param logger   The logger.
	 * @return <i>true</i> if no error, <i>false</i> otherwise.
	 * @throws MIRException Bridge exception
	 */
	@Override
	public boolean browse(String specName, File location, String model, MimbOptions params, BridgeEnvironment bridgeEnv, MIRLogger logger)
			throws MIRException
	{
		ClassPath cp = configureClassPath(params, bridgeEnv, logger);
		JavaBridgeExec loader = new JavaBridgeExec(logger, "MITI.bridges.Talend.Import.MIRTalendDataPreparationImport", cp, bridgeEnv);
		loader.javaBrowse(location, params, getSpecification(specName), model);

		return true;
	}

	/**
	 * Returns the Bridge Specification.
	 * Create the MIMB specification.
	 *
	 * @param specName the specification name
	 * @return The Bridge Specification.
	 * @throws MIRException Bridge exception
	 */
	@Override
	public BridgeSpecification getSpecification(String specName) throws MIRException
	{
		// The specification uses the message prefix, which ties its parameters to the MBI_TALENDDP
		// option keys.
		return MIRModelBridges.buildSpecification(specName, false, MBLST.BRIDGE_SPEC_TALENDDATAPREPARATION_IMPORT, MBI_TALENDDP.prefix(),
				this.getClass());

	}

}
