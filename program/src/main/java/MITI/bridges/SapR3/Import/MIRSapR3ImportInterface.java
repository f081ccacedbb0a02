package MITI.bridges.SapR3.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapR3.MBI_SAPR3;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * This class lists parameters to establish a SAP R/3 connection and calls the Import class to begin the SAP mimb transformation.
 *
 */
public class MIRSapR3ImportInterface implements BridgeInterface
{
    /**
     * This string is used to define the main class process for the SAP bridge.
     */
    private static final String MAIN_CLASS = "MITI.bridges.SapR3.Import.MIRSapR3Import";

    /**
     * This function describes the parameters required to connect to the SAP R/3 system in order to import the metadata.
     *
     * @see BridgeInterface#getParameters()
     * @return Parameters information
     */
    @Override
    public Parameters getParameters()
    {
        Parameters parameters;
        parameters = new Parameters();
        // Only BP_JCO_API_PATH is opened with OpenMode.READ. configureClassPath reads its value
        // back to find "sapjco3.jar", so renaming or removing it breaks the class path.
        parameters.addParameter(MBI_SAPR3.BP_ASHOST, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_ROUTER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_SYSTEM_NUMBER, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_CLIENT, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_USERNAME, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SAPR3.BP_JCO_API_PATH, true, null, Parameter.OpenMode.READ, false);
        parameters.addParameter(MBI_SAPR3.BP_DATA_PATH, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_SAPR3.BP_REPOSITORY_SUBSET, false, null, Parameter.OpenMode.DEFAULT, false);
        // BP_CUSTOMIZATION is also read in run(), where it is passed to
        // configureMiscellaneousOptions for the child process.
        parameters.addParameter(MBI_SAPR3.BP_CUSTOMIZATION, false, null, Parameter.OpenMode.DEFAULT, true);
        return parameters;
    }

    /**
     * Runs the import in a separate Java process whose class path holds the
     * user supplied "sapjco3.jar" and the bridge's own jars.
     *
     * @see BridgeInterface#run(String, File, MimbOptions, BridgeEnvironment, MIRLogger)
     * @param fileDirectory     directory used to build the bridge specification
     * @param modelFile         output model file
     * @param options           bridge options
     * @param bridgeEnvironment Bridge Environment
     * @param logger            logging instance
     * @return always true
     * @throws MIRException MIRException message
     */
    @Override
    public boolean run(String fileDirectory, File modelFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {

        ClassPath classPath;
        // configureClassPath only logs missing jars and never stops the run, so the import process
        // is started even with an incomplete class path.
        classPath = this.configureClassPath(options, bridgeEnvironment, logger);

        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, MAIN_CLASS, classPath, bridgeEnvironment);
        javaBridgeExec.configureMiscellaneousOptions(options, MBI_SAPR3.BP_CUSTOMIZATION);
        // The import writes to the file returned by MIRMixManager.getModelFile, while browse()
        // passes modelFile unchanged.
        javaBridgeExec.javaImport(MIRMixManager.getModelFile(modelFile), options, this.getSpecification(fileDirectory));
        return true;
    }

    /**
     * Builds the class path from the SAP JCo jar and the bridge jars, logging when some of them are missing.
     *
     * @param options           Options
     * @param bridgeEnvironment Bridge Environment
     * @param logger            Logging instance
     * @return the class path
     */
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
        String jarName;
        ClassPath classPath;
        boolean error;
        File jcoJar;

        classPath = new ClassPath();
        error = false;
        // jarName is reused for both bridge jars, and both are looked up in the bridge Java
        // directory.
        jarName = "SapJCo.jar";
        jcoJar = bridgeEnvironment.getJavaDirectory();
        // The JCo jar comes from the user's JCo path option rather than the bridge directory. The
        // non-short-circuit "|=" makes all three appends run even after one fails, so one summary
        // message covers every missing jar.
        error |= !classPath.appendRelativeFilePath(options.getOptionValue(MBI_SAPR3.BP_JCO_API_PATH.getParameterId(), true), "sapjco3.jar", logger);
        error |= !classPath.appendRelativeFilePath(jcoJar, jarName, logger, true);
        jarName = "SapR3.jar";
        error |= !classPath.appendRelativeFilePath(jcoJar, jarName, logger, true);
        // A missing jar produces a log message only; the partial class path is still returned.
        if (error)
        {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);

        }
        return classPath;
    }

    /**
     * Tests the bridge in a separate Java process.
     *
     * @param ocFile  file
     * @param options options
     * @return False, if the class path is empty
     * @throws MIRException MIRException message
     * @see BridgeInterface#test(String, MimbOptions, BridgeEnvironment, MIRLogger)
     */
    @Override
    public boolean test(String ocFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
        ClassPath classPath;

        classPath = this.configureClassPath(options, bridgeEnvironment, logger);
        // Only an empty class path skips the test. A partial one, such as when only sapjco3.jar is
        // missing, still starts the test process and this method returns true.
        if (!classPath.toString().isEmpty())
        {
            JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, MAIN_CLASS, classPath, bridgeEnvironment);
            javaBridgeExec.javaTest(options);
            return true;
        }
        return false;
    }

    /**
     * Browses the SAP system in a separate Java process.
     *
     * @param fileDirectory directory used to build the bridge specification
     * @param modelFile     browse output file
     * @param path          Path name
     * @param options       Options
     * @return always true
     * @throws MIRException MIRException message
     * @see BridgeInterface#browse(String, File, String, MimbOptions, BridgeEnvironment, MIRLogger)
     */
    @Override
    public boolean browse(String fileDirectory, File modelFile, String path, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
        ClassPath classPath;

        classPath = this.configureClassPath(options, bridgeEnvironment, logger);
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, MAIN_CLASS, classPath, bridgeEnvironment);
        javaBridgeExec.javaBrowse(modelFile, options, this.getSpecification(fileDirectory), path);
        return true;
    }

    @Override
    public BridgeSpecification getSpecification(String fileDirectory) throws MIRException
    {
        // The specification is built from the SAP R/3 import bridge spec entry and the MBI_SAPR3
        // message prefix.
        return MIRModelBridges.buildSpecification(fileDirectory,false, MBLST.BRIDGE_SPEC_SAPR3_IMPORT,  MBI_SAPR3.prefix(),this.getClass());
    }

}
