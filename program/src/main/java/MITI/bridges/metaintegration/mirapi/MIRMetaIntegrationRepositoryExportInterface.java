/*
 * Registers the repository export bridge with the bridge framework. It declares the bridge
 * parameters and builds a class path of MetaIntegrationRepository.jar plus the JSON library. It
 * then runs MAIN_CLASS through JavaBridgeExec for export, test and browse. Each of run, test and
 * browse builds its own class path and JavaBridgeExec before delegating. For export, run chooses
 * between the multi-model file and the single model file, both derived from the output file.
 */
package MITI.bridges.metaintegration.mirapi;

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
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRMetaIntegrationRepositoryExportInterface implements BridgeInterface {

	// JSON JAR files
	private static final String[] JSON = new String[] { "Json" + "/" + "json-simple-1.1.1.jar" };
	
	/**
	 * Fully qualified name of the class JavaBridgeExec launches; it must name the export class
	 * exactly as it is declared.
	 */
	private static final String MAIN_CLASS = "MITI.bridges.metaintegration.mirapi.MIRMetaIntegrationRepositoryExport";

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 */
	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();

		// The boolean second argument is true only for URL, user and password; the other five
		// entries pass false.
		parameters.addParameter(MBC_MIRAPI.BP_MIR_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_MIRAPI.BP_MIR_USER, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_MIRAPI.BP_MIR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
		// Only the original file entry uses OpenMode.READ and passes true as the last argument.
		parameters.addParameter(MBC_MIRAPI.BP_ORIGINAL_FILE, false, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBC_MIRAPI.BP_WAIT_FOR_OPERATION, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String,
	 *      java.io.File, MITI.bridges.javabridgeinterface.MimbOptions,
	 *      MITI.bridges.javabridgeinterface.BridgeEnvironment,
	 *      MITI.util.log.MIRLogger)
	 */
	public boolean run(
		String bridgeLabel,
		File outputFile,
		MimbOptions options,
		BridgeEnvironment bridgeEnvironment,
		MIRLogger logger) throws MIRException {
		ClassPath classpath = configureClassPath(options, bridgeEnvironment, logger);

		JavaBridgeExec javaBridge = new JavaBridgeExec(logger,
			MAIN_CLASS,
			classpath,
			bridgeEnvironment);
		// Both candidate files come from the same output file, so the check below only decides
		// which of the two is handed to javaExport.
		File file = MIRMixManager.getModelFile(outputFile);
		File multiModelFile = MIRMixManager.getMultiModelFile(outputFile);
		// The multi-model file is exported only when it exists as a file named as the program
		// names it in a project directory. Otherwise the single model file is used.
		if (multiModelFile.isFile() && multiModelFile.getName().equals(MIRMixManager.MULTI_MODEL_FILE_NAME)) {
			javaBridge.javaExport(multiModelFile, options);
		} else {
			javaBridge.javaExport(file, options);
		}

		// Returns true whenever javaExport returns normally; this method has no other outcome.
		return true;
	}

	/**
	 * Returns the list of files necessary to the execution of the bridge.
	 */
	public ClassPath configureClassPath(
		MimbOptions options,
		BridgeEnvironment bridgeEnvironment,
		MIRLogger logger) throws MIRException {
		ClassPath classpath = new ClassPath();
		File parent = bridgeEnvironment.getJavaDirectory();
		boolean ok = classpath.appendRelativeFilePath(parent, "MetaIntegrationRepository.jar", logger, true);
		boolean ok1 = classpath.appendRelativeFilePaths(parent, JSON, logger);
		// Non-short-circuit AND of two already computed results. When either append reports false,
		// SOME_JARS_NOT_FOUND is logged and the partial class path is still returned instead of
		// failing.
		if (!(ok & ok1)) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
		return classpath;
	}

	/**
	 * Tests the bridge.
	 */
	public boolean test(
		String bridgeLabel,
		MimbOptions options,
		BridgeEnvironment bridgeEnvironment,
		MIRLogger logger) throws MIRException {
		ClassPath classpath = configureClassPath(options, bridgeEnvironment, logger);

		JavaBridgeExec javaBridge = new JavaBridgeExec(logger,
			MAIN_CLASS,
			classpath,
			bridgeEnvironment);
		javaBridge.javaTest(options);

		return true;
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String,
	 *      java.io.File, java.lang.String,
	 *      MITI.bridges.javabridgeinterface.MimbOptions,
	 *      MITI.bridges.javabridgeinterface.BridgeEnvironment,
	 *      MITI.util.log.MIRLogger)
	 */
	public boolean browse(
		String bridgeLabel,
		File inputFile,
		String categoryName,
		MimbOptions options,
		BridgeEnvironment bridgeEnvironment,
		MIRLogger logger) throws MIRException {
		ClassPath classpath = configureClassPath(options, bridgeEnvironment, logger);

		JavaBridgeExec javaBridge = new JavaBridgeExec(logger,
			MAIN_CLASS,
			classpath,
			bridgeEnvironment);
		// The specification is rebuilt from the bridge label on every browse call and passed with
		// the category name.
		javaBridge.javaBrowse(inputFile, options, getSpecification(bridgeLabel), categoryName);

		return true;
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
	 */
	public BridgeSpecification getSpecification(String bridgeLabel) throws MIRException {
		// Combines the bridge label, the export specification constant and the MBC_MIRAPI message
		// prefix; this class is passed as the owner.
		return MIRModelBridges.buildSpecification(bridgeLabel, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_EXPORT, MBC_MIRAPI.prefix(), this.getClass());
	}
}
