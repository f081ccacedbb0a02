/*
 * Describes the MarkLogic import bridge to the host bridge framework. getParameters declares the
 * connection, driver-version, directory and credential parameters. getSpecification builds the
 * bridge description from the MarkLogic message prefix. getBridgeClassName and getBridgeJarName
 * name the class and jar to load. configureClassPath extends the inherited classpath with driver
 * jars fetched for the driver version read from the options by getDriverVersion.
 */
package MITI.bridges.marklogic.bridge;

import MITI.MIRException;
import MITI.bridges.drivers.install.MarkLogicDriverManager;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeInterface;
import MITI.bridges.marklogic.java.MarkLogicImportBridge;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.util.log.MIRLogger;

public class MarkLogicImportBridgeInterface extends JsonDatabaseImportBridgeInterface {

    /**
     * Builds a fresh parameter set on each call, in a fixed order; only URL and driver version
     * pass true as the second argument, the other three pass false.
     */
    public Parameters getParameters() {

        Parameters parms = new Parameters();

        parms.addParameter(MBI_JSONCOM.BP_URL, true, null,
                        Parameter.OpenMode.DEFAULT, false);

        parms.addParameter(MBI_MARKLOGIC.BP_DRIVER_VERS, true, null,
                        Parameter.OpenMode.DEFAULT, false);

        parms.addParameter(MBI_MARKLOGIC.BP_DIRECTORIES, false, null,
                        Parameter.OpenMode.DEFAULT, false);

        parms.addParameter(MBI_JSONCOM.BP_USER, false, null,
                        Parameter.OpenMode.DEFAULT, false);

        parms.addParameter(MBI_JSONCOM.BP_PASSWORD, false, null,
                        Parameter.OpenMode.DEFAULT, false);

        return parms;
    }

    protected String getBridgeClassName() {
        return MarkLogicImportBridge.class.getName();
    }

    public BridgeSpecification getSpecification(String resourcesDirectory) throws MIRException {
        return MIRModelBridges.buildSpecification(resourcesDirectory, false, MBLST.BRIDGE_SPEC_MARKLOGIC_IMPORT, MBI_MARKLOGIC.prefix(), getClass());
    }

    protected String getBridgeJarName() {
        return "MarkLogic.jar";
    }

    @Override
    public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {

        // Starts from the parent's classpath so that the driver jars below are appended after its
        // entries.
        ClassPath ret = super.configureClassPath(options, environment, logger);

        MarkLogicDriverManager mlDriverManager = new MarkLogicDriverManager(environment, getDriverVersion(options));
        
        // The download runs before the storage paths are read, so the loop below lists the drivers
        // for the version just fetched.
        mlDriverManager.download();

        for (String storagePath : mlDriverManager.getDriversStoragePaths()) {
            ret.appendFilePath(storagePath, logger);
        }

        return ret;
    }
    
    /**
     * Looks up the driver version by the parameter's id, so it matches the BP_DRIVER_VERS
     * parameter declared in getParameters.
     */
    public String getDriverVersion(MimbOptions options) throws MIRException {
        return options.getOptionValue(MBI_MARKLOGIC.BP_DRIVER_VERS.getParameterId(), false);
    }
}
