package MITI.bridges.sqoop.Import;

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
import MITI.messages.MIRApacheSqoop.MBI_SQOOP;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/** 
* This class is a JAVA Bridge for MITI - it implements BridgeInterface, and is loaded and executed by MIMB.
* It imports metadata from Apache Sqoop scripts.
*/
public class MIRApacheSqoopImportInterface implements BridgeInterface {
	
    /**
     * Used only to name this bridge in the unsupported-operation error thrown by browse().
     */
    private static final String BRIDGE_NAME = "ApacheSqoopImport";
    private static final String JAR_NAME = "ApacheSqoop.jar";
    
    /**
     * Returns bridge specific parameters that can be specified by bridge user via UI
     * @return    List of defined parameters
     */
    @Override
    public Parameters getParameters() {        
        Parameters parameters = new Parameters();
        // Only the script directory is opened in READ mode; test() rejects it when its value is
        // empty or names no existing path.
        parameters.addParameter(MBI_SQOOP.BP_SCRIPT_DIR_PATH, true, null, Parameter.OpenMode.READ, true);
        // The filter and miscellaneous options are plain text, so their defaults can stay empty.
        parameters.addParameter(MBI_SQOOP.BP_SCRIPT_FILE_FILTER, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_SQOOP.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
        return parameters;
    }   

    /**
     * This method creates new instance of JavaBridgeExec object and asks bridge exec
     * to call its javaImport method
     * 
     * @param v                    - version
     * @param importFile           - file into which the model is imported
    * @param options                - options defined by bridge user in UI dialog
    * @param bridgeEnvironment        - information about bridge specific runtime directories
    * @param statusLogger            - logger for status messages
    * @return                        - always true
    * @throws MIRException        - if import fails for some reasons
     */
    @Override
    public boolean run(String v, File importFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger statusLogger) throws MIRException { 
        ClassPath bridgeClassPath = configureClassPath(options, bridgeEnvironment, statusLogger);
        // The class path must be built first, because the exec loads the class named by
        // getClassName() from those jars.
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(statusLogger, getClassName(), bridgeClassPath, bridgeEnvironment);
        // The specification is built from the same version string this method receives, so the
        // import and the spec always agree on the version.
        javaBridgeExec.javaImport(MIRMixManager.getMultiModelFile(importFile), options, getSpecification(v));    
        // Failures reach the caller as MIRException rather than as a false return.
        return true;
    }
    
    /**
     * Returns canonical class name that implements JavaBridgeInterface for this bridge
     * 
     * @return    canonical class name for specified interface implementation
     */
    @Override
    public String getClassName() {
        // The exec loads this class by name from the jars added in configureClassPath, so renaming
        // or moving that class requires changing this string.
        return "MITI.bridges.sqoop.Import.MIRApacheSqoopImport";
    }
    
    /**
     * Returns class path used to execute bridge
     * 
     * @param options                - options defined by bridge user in UI dialog
     * @param bridgeEnvironment        - information about bridge specific runtime directories
     * @param statusLogger            - logger for status messages
     * @return                        ClassPath object populated with path to required jars
     * @throws MIRException            - in case classpath is invalid
     */    
    @Override
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger statusLogger) throws MIRException {
        ClassPath cp = new ClassPath();
        File java_lib = bridgeEnvironment.getJavaDirectory();
        // Only the result for the main bridge jar decides whether the missing-jars warning is
        // logged.
        boolean lib_added = cp.appendRelativeFilePath(java_lib, JAR_NAME, statusLogger, true);
        cp.appendRelativeFilePath(java_lib, "MIRSummaryUtil.jar", statusLogger, true);
        // A missing jar is only logged; the class path is still returned and run() goes on with
        // it.
        if (!lib_added)
            BLIB.SOME_JARS_NOT_FOUND.log(statusLogger);
        return cp;
    }    
    

    /**
     * Tests that the script directory is specified and exists
     * 
     * @param v                    - version
     * @param options                - options defined by bridge user in UI dialog
     * @param bridgeEnvironment        - information about bridge specific runtime directories
     * @param statusLogger            - logger for status messages
     * @return                        - true if the script directory exists
     * @throws MIRException            - if test fails for some reasons
     */
    @Override
    public boolean test(String v,  MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger statusLogger) throws MIRException {
        // An empty value and a path that does not exist both log the same message with the raw
        // value.
        String scriptDir = options.getOption(MBI_SQOOP.BP_SCRIPT_DIR_PATH.getParameterId()).getValue();
        if (scriptDir.isEmpty())
        {
            MBI_SQOOP.ERR_MISSING_REQUIRED_DIRECTORY.log(statusLogger, scriptDir);
            return false;
        }

        File scriptDirFile = new File(scriptDir);
        // Only existence is tested, so any existing path passes.
        if (!scriptDirFile.exists())
        {
            MBI_SQOOP.ERR_MISSING_REQUIRED_DIRECTORY.log(statusLogger, scriptDir);
            return false;
        }

        return true;
    }
    
    /**
     * Not supported
     * @param v                    - version
     * @param file                  - (not used)
     * @param path                - (not used)
     * @param options              - (not used)
     * @param bridgeEnvironment        - (not used)
     * @param statusLogger            - (not used)
     * @return                        - never returns
     * @throws MIRException             always, since browsing is not supported
     */
    @Override
    public boolean browse(String v, File file, String path, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger statusLogger) throws MIRException {
        // Always throws, so callers never get a boolean back from this method.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse"));
    }

    @Override
    public BridgeSpecification getSpecification(String v) throws MIRException {
        // The literal prefix of MBI_SQOOP and this class are passed along with the version to
        // build the bridge specification.
        return MIRModelBridges.buildSpecification(v, false, MBLST.BRIDGE_SPEC_APACHESQOOP_IMPORT, MBI_SQOOP.prefix(), getClass());
    }
    
}
