/*
 * Connects the OpenAPI import bridge to the bridge framework. It declares the bridge's two
 * parameters and builds a classpath from OpenApi.jar plus three Jackson libraries fetched through
 * MavenLibrary. It then passes the bridge class name and that classpath to JavaBridgeExec for an
 * import or a test. Both run and test call configureClassPath themselves before creating the
 * executor, and run also passes the specification from getSpecification. Browsing is not supported
 * and throws.
 */
package MITI.bridges.OpenApi.Import;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface to the OpenAPI import bridge.
 * 
 */
public class MIROpenApiImportInterface implements BridgeInterface {
	
	/** The fully qualified name of the bridge class. */
	private static final String BRIDGE_CLASS = "MITI.bridges.OpenApi.Import.MIROpenApiImport";
	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 */
	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		
		String[] extensions = new String[] { "json" };
		// File is required (second argument true) and offered only with the json extension;
		// ImportOptions reads it with the same required flag.
		parameters.addParameter(MBI_API.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);
		// Miscellaneous is optional and has no extension filter; ImportOptions scans its text for
		// the -inline argument.
		parameters.addParameter(MBI_API.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		
		return parameters;
	}
	
	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String, java.io.File, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean run(String modelBridgeName, File projectFile, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// The classpath is rebuilt on every run, and missing jars are only logged there, so
		// execution goes ahead with whatever was found.
		ClassPath classPath = configureClassPath(mimbOptions, bridgeEnvironment, logger);
		
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);
		// The model file is derived from the project file, and the specification for this bridge
		// name travels with the options.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(projectFile), mimbOptions, getSpecification(modelBridgeName));
		
		// Returns true whenever javaImport returns, so failures can only reach the caller as a
		// MIRException from the calls above.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#configureClassPath(MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath();
		
		boolean foundJar = true;
		// foundJar starts true and is ANDed with each append result, so one false sticks: if only
		// the jackson-databind append fails, the later annotations success cannot restore it.
		foundJar &= classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "OpenApi.jar", logger, true);

		MavenLibrary mavenLibrary = MavenLibrary.get(bridgeEnvironment.getSetup());
		// The three Jackson artifacts are requested with the same version so that core, databind
		// and annotations match.
		foundJar &= classPath.appendFiles(mavenLibrary.download(false, new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.9.10")), logger);
		foundJar &= classPath.appendFiles(mavenLibrary.download(false, new ArtifactId("com.fasterxml.jackson.core", "jackson-databind", "2.9.10")), logger);
		foundJar &= classPath.appendFiles(mavenLibrary.download(false, new ArtifactId("com.fasterxml.jackson.core", "jackson-annotations", "2.9.10")), logger);
		
		// A missing jar produces one summary message rather than an exception, and the partial
		// classpath is still returned.
		if (!foundJar) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
		
		return classPath;
	}
	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean test(String modelBridgeName, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		ClassPath classPath = configureClassPath(mimbOptions, bridgeEnvironment, logger);		
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);
		// Unlike run, the test passes only the options, with no model file or specification.
		javaBridgeExec.javaTest(mimbOptions);
		
		return true;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String, java.io.File, java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean browse(String modelBridgeName, File file, String optionSpecification, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// Always throws, so browse never returns a value to its caller.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("OpenApiImport", "browse"));
	}
	
	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
	 */
	@Override
	public BridgeSpecification getSpecification(String modelBridgeName) throws MIRException {		
		// Built from the bridge name, the OpenAPI import description literal and the MBI_API
		// prefix, with this class passed as context.
		return MIRModelBridges.buildSpecification(modelBridgeName, false, MBLST.BRIDGE_SPEC_OPENAPI_IMPORT, MBI_API.prefix(), this.getClass());
	}
	
}
