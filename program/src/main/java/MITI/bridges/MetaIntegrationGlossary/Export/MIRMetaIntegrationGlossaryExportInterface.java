package MITI.bridges.MetaIntegrationGlossary.Export;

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
import MITI.messages.MIRMetaIntegrationGlossary.MBE_GLCVT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

@SuppressWarnings("nls")
public class MIRMetaIntegrationGlossaryExportInterface implements BridgeInterface {

	/////////////////////////////////////////////////////////////////////////////////
	// CONSTANTS

	/**
	 * The main java class to use
	 */
	private static final String MAIN_CLASS = "MITI.bridges.MetaIntegrationGlossary.Export.MIRMetaIntegrationGlossaryExport";

	/////////////////////////////////////////////////////////////////////////////////
	// OPTIONS MANAGEMENT

	/**
	 * get Parameters
	 */
	public Parameters getParameters() throws MIRException {
		// The file filters list the same two extensions that process dispatches on.
		Parameters axpParameters = new Parameters();
		String[] mimpFilters = { "csv", "xml" };
		axpParameters.addParameter(MBE_GLCVT.BP_FILE, true, mimpFilters,	Parameter.OpenMode.DEFAULT, true);
		axpParameters.addParameter(MBE_GLCVT.BP_SKIP_PHYSICAL_OBJECTS, false, null, Parameter.OpenMode.DEFAULT, false);
		axpParameters.addParameter(MBE_GLCVT.BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION, false, null, Parameter.OpenMode.DEFAULT, false);
		axpParameters.addParameter(MBE_GLCVT.BP_SKIP_HIDDEN_OBJECTS, false, null,	Parameter.OpenMode.DEFAULT, false);
		axpParameters.addParameter(MBE_GLCVT.BP_CASE_SENSITIVE, false, null, Parameter.OpenMode.DEFAULT, false);
		axpParameters.addParameter(MBE_GLCVT.BP_MERGE_TERMS, false, null, Parameter.OpenMode.DEFAULT, false);
		return axpParameters;
	}

	/////////////////////////////////////////////////////////////////////////////////
	// EXECUTING EXPORT

	/**
	 * run
	 *
	 * Run an export with the specified options.
	 *
	 * @param exportName name of the export
	 * @param modelFiles input repository file to export
	 * @param options options for the export
	 * @param bridgeEnvironment environment of the bridge
	 * @param logger MIRLogger to use for logging export processing
	 * @return true if a model file was found and exported
	 */
	public boolean run(String exportName, File modelFiles, MimbOptions options, BridgeEnvironment bridgeEnvironment,
                       MIRLogger logger) throws MIRException {

		// setup the java execution environment
		ClassPath classpath = configureClassPath(options, bridgeEnvironment, logger);

		// MAIN_CLASS is passed as a string, so renaming the export class without updating it fails
		// only at run time.
		JavaBridgeExec jnl = new JavaBridgeExec(logger, MAIN_CLASS, classpath, bridgeEnvironment);
                File singleFile = MIRMixManager.getModelFile(modelFiles);
                File multiFile = MIRMixManager.getMultiModelFile(modelFiles);

                // The single-model file wins when both exist; the multi-model file is used only
                // when the single one is absent.
                if(singleFile.exists())
                {
                    jnl.javaExport(singleFile, options);
                    return true;
                }
                else if(multiFile.exists())
                {
                    jnl.javaExport(multiFile, options);
                    return true;
                }
                else
                {
                     // When neither file exists, the warning names only the single-model path, and
                     // the method returns false.
                     BLIB.WRN_FILE_NOT_FOUND.log(logger, singleFile.getPath());
                }
		return false;
	}

        /**
         * Resolved relative to the bridge environment's Java directory.
         */
        private static final String[] JARS = { "MetaIntegrationGlossary.jar" };

	/**
	 * configureClassPath
	 *
	 * Determines the classpath to use when executing the java program.
	 *
	 */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		ClassPath classpath = new ClassPath();
		// Missing jars are only logged; the partial classpath is still returned and used.
		if (!classpath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), JARS, logger)) { BLIB.SOME_JARS_NOT_FOUND.log(logger); }
		return classpath;
	}

	/**
	 * test
	 *
	 * Runs the test of the export bridge.
	 *
	 * @param options options, key/value should reflect options in MBE_GLCVT
	 */
	public boolean test(String exportName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		ClassPath classpath  = configureClassPath(options, bridgeEnvironment, logger);
		JavaBridgeExec jnl = new JavaBridgeExec(logger, MAIN_CLASS, classpath, bridgeEnvironment);
		jnl.javaTest(options);
		// Returns true whenever javaTest returns without throwing.
		return true;
	}

	/////////////////////////////////////////////////////////////////////////////////
	// BROWSING

	/**
	 * Not supported.
	 */
	public boolean browse(String exportName, File modelFile, String path, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		// Browsing is not offered by this bridge; every call throws.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MetaIntegrationGlossaryExport", "browse"));
	}

	/////////////////////////////////////////////////////////////////////////////////
	// BRIDGE INFORMATION

	/**
	 * getSpecification
	 *
	 * Return the specification of this bridge.
	 *
	 * @return description of the bridge
	 * @throws MIRException
	 *
	 */
        public BridgeSpecification getSpecification(String name) throws MIRException {
            // The specification is built from the given name, the bridge's listing constant and
            // the option prefix.
            return MIRModelBridges.buildSpecification(name, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONGLOSSARY_EXPORT, MBE_GLCVT.prefix(), getClass());
	}
}
