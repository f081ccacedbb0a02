package MITI.bridges.ca.erwin9xml.Export;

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
import MITI.messages.MIRCaErwin9Xml.MBE_ER9;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Model Bridge interface for the erwin 9 XML export.
 */
public class MIRCaErwin9XmlExportInterface implements BridgeInterface
{
    /**
     * This must be the fully qualified name of the bridge class, because JavaBridgeExec is given
     * only this string to create the bridge.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.ca.erwin9xml.Export.MIRCaErwin9XmlExport";

    /**
     * Returns a list of all parameters necessary for an export to execute.
     *
     * @return a Parameters object containing all the parameters required for the
     *         export to run.
     */
    @Override
    public Parameters getParameters()
    {
        Parameters params = new Parameters();

        //------------------------------------------------------------------------
        // Parameter to specify the file, server and other properties
        //------------------------------------------------------------------------
        boolean isWindows = MachineInfo.isWindows();

        // The native erwin file type is only offered on Windows
        String[] fileTypeFilters = new String[isWindows ? 2 : 1];
        // XML is always the first offered file type, and "erwin" is added second only on Windows.
        fileTypeFilters[0] = "xml";

        if (isWindows)
        {
            fileTypeFilters[1] = "erwin";
        }

        // BP_FILE is the one parameter registered with the second argument set to true, which
        // matches the only option decodeOptions reads with its flag set.
        params.addParameter(MBE_ER9.BP_FILE, true, fileTypeFilters, Parameter.OpenMode.WRITE, true);

        params.addParameter(MBE_ER9.BP_VERSION              , false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ER9.BP_DESIGN_LEVEL         , false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ER9.BP_TARGET_DATABASE      , false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ER9.BP_EXPORT_DIMENSIONAL_PROPERTIES, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ER9.BP_XML_INDENTATION__PRETTY_PRINTING_, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ER9.BP_VALIDATE_XML, false, null, Parameter.OpenMode.DEFAULT, true);
        // BLIB.BP_CONNECTION and BP_MISCELLANEOUS are the only parameters registered with the last
        // argument set to false.
        params.addParameter(BLIB.BP_CONNECTION              , false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBE_ER9.BP_MISCELLANEOUS        , false, null, Parameter.OpenMode.DEFAULT, false);

        return params;
    }

    /**
     * Run/Start a Bridge's Exporter given a set of user selected options, using
     * the environment that it is specified.
     *
     * @param bridgeName The name of the bridge.
     * @param file       The file representing the target of the export.
     * @param options    The set of options (as set by the user for this run)
     * @param env        The <code>BridgeEnvironment</code> for the bridge to run
     *                   under.
     * @param logger     The <code>MIRLogger</code> for logging the progress of the
     *                   bridge.
     * @return A boolean value, which is true if successful, otherwise false.
     * @throws MIRException If anything unacceptable occurs during the export.
     */
    @Override
    public boolean run(String bridgeName, File file, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        //--------------------------------------------------------------------------
        // Setup the ClassPath for the run() call - the appended classpaths
        //--------------------------------------------------------------------------
        ClassPath classPath = configureClassPath(options, env, logger);

        //--------------------------------------------------------------------------
        // Setup the JavaBridgeExec for the run() call
        //--------------------------------------------------------------------------
        JavaBridgeExec exec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, env);

        //--------------------------------------------------------------------------
        // Create the bridge instance and perform the run() call
        //--------------------------------------------------------------------------
        exec.javaExport(MIRMixManager.getModelFile(file), options);

        // This always returns true when the call completes. Any failure reaches the caller as a
        // MIRException from javaExport.
        return true;
    }

    /**
     * Method to configure the Classpath needed to execute the export.
     *
     * @param options The options for the bridge.
     * @param env     The bridge environment to use.
     * @param logger  The logger to use for messages generated by the export.
     * @return The prepared ClassPath instance for the export.
     * @throws MIRException If something goes wrong with the population of the
     *                      ClassPath.
     */
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        // Builds a class path holding only CaErwin9Xml.jar, resolved against the environment's
        // Java directory. The options argument is not read.
        ClassPath classPath = new ClassPath();

        //--------------------------------------------------------------------------
        // Setup the ClassPath for the already built JavaBridge
        //--------------------------------------------------------------------------
        boolean result = classPath.appendRelativeFilePath(env.getJavaDirectory(), "CaErwin9Xml.jar", logger, true);

        // A missing jar is only logged. The class path is still returned, and the caller goes on
        // to create JavaBridgeExec with it.
        if (result == false)
        {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }

        return classPath;
    }

    /**
     * Test the bridge's configuration. The test provides the options for the
     * bridge to extract the values of the parameters specified by the user.
     *
     * @param bridgeName the name of the bridge
     * @param options    the options for the bridge
     * @param env        the bridge environment to use
     * @param logger     the logger to use to log messages
     * @return true if the configuration is considered valid, false otherwise
     *
     * @throws MIRException if anything prevents the test from completing
     */
    @Override
    public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        //--------------------------------------------------------------------------
        // Setup the ClassPath for the test() call
        //--------------------------------------------------------------------------
        ClassPath classPath = configureClassPath(options, env, logger);

        //--------------------------------------------------------------------------
        // Setup the JavaBridgeExec for the test() call
        //--------------------------------------------------------------------------
        JavaBridgeExec exec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, env);

        //--------------------------------------------------------------------------
        // Create the bridge instance and perform the test() call
        //--------------------------------------------------------------------------
        exec.javaTest(options);

        // This always returns true when the call completes. A failed option check reaches the
        // caller as a MIRException from javaTest.
        return true;
    }

    /**
     * Browsing is not supported by this bridge.
     *
     * @throws MIRException always, as the operation is unsupported.
     */
    @Override
    public boolean browse(String bridgeName, File file, String parameterId, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        // The bridge name in this message is fixed, not taken from bridgeName.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CaErwin9XmlExport", "browse"));
    }

    /**
     * Returns the full specifications of the bridge.
     *
     * @param bridgeName - the name of the bridge for which the specifications must
     *                   be returned.
     * @return - a BridgeSpecification object describing the capabilities and
     *         requirements of the bridge.
     * @throws MIRException if an exception occurs.
     */
    @Override
    public BridgeSpecification getSpecification(String bridgeName) throws MIRException
    {
        // The spec is built from the CAERWIN9XML export entry and MBE_ER9's message prefix, so the
        // parameter texts come from the same message class used in getParameters.
        return MIRModelBridges.buildSpecification(bridgeName, true, MBLST.BRIDGE_SPEC_CAERWIN9XML_EXPORT, MBE_ER9.prefix(), this.getClass());
    }
}
