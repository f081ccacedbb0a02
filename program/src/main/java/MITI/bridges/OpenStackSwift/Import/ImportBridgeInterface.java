package MITI.bridges.OpenStackSwift.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIROpenStackSwift.MBI_SWIFTFS;
import MITI.util.log.MIRLogger;

/**
 * Interface for Open Stack Swift java bridge (bridge factory methods)
 */

public class ImportBridgeInterface extends MITI.bridges.filesystem.ImportBridgeInterface {

    /**
     * The class name of the JavaBridge implementation class.
     *
     * @return the class name.
     */
    @Override
    protected String getBridgeClassName(){
        // The bridge class is named here as a string, so moving or renaming ImportBridge requires
        // updating this value.
        return "MITI.bridges.OpenStackSwift.Import.ImportBridge";
    }

    /**
     * These jar paths are relative to the bridge Java directory and are appended to the class path
     * in configureClassPath.
     */
    private String[] thirdPartySwiftDependencies = {
      "OpenStackSwift/jersey-client-1.13.jar",
      "OpenStackSwift/jersey-core-1.13.jar",
      "OpenStackSwift/jersey-json-1.13.jar",
      "OpenStackSwift/jersey-multipart-1.13.jar",
      "OpenStackSwift/jettison-1.1.jar",
      "OpenStackSwift/mimepull-1.9.3.jar",
      "OpenStackSwift/oracle.cloud.storage.api-13.1.10.jar",
    };

    /**
     * Configures the bridge class path: adds the bridge jar and its
     * third-party Swift dependencies to the inherited class path.
     *
     * @param options      the definition of the bridge and current mimb.
     * @param environment  object references provided by the caller.
     * @param logger       the logger to use for recording the classpath changes.
     */
    @Override
    public ClassPath configureClassPath(MimbOptions options,
                                           BridgeEnvironment environment,
                                           MIRLogger logger) throws MIRException {
        // Starts from the inherited class path, so the generic file-system entries come first. The
        // bridge jar and then its third-party jars are appended after them.
        ClassPath result = super.configureClassPath(options, environment, logger);
        result.appendRelativeFilePath(environment.getJavaDirectory(), "OpenStackSwift.jar",
                logger, true);

        result.appendRelativeFilePaths(environment.getJavaDirectory(),
                thirdPartySwiftDependencies, logger);
        return result;
    }


    /**
     * Declares the Swift connection parameters plus the common Miscellaneous option, all with the
     * same flags. Every parameter that ImportBridge.createOptions reads (user, password,
     * container, miscellaneous) is declared here.
     */
    @Override
    protected void addCommonParameters(Parameters parameters){
        parameters.addParameter(MBI_SWIFTFS.BP_REST_ENDPOINT, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SWIFTFS.BP_AUTH_ENPOINT, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SWIFTFS.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false );
        parameters.addParameter(MBI_SWIFTFS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false );
        parameters.addParameter(MBI_SWIFTFS.BP_CONTAINER, false, null, Parameter.OpenMode.DEFAULT, false );
        parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false );
    }

    /**
     * Gets the specification of the specifications declared by this JavaBridgeInterface.
     *
     * @param name name of the specification to get. Note that can be null or
     *             empty (specification name optional).
     * @return the corresponding specification or null if not found.
     */
    @Override public BridgeSpecification getSpecification(String name) throws MIRException {
        // The specification is built from the OpenStack Swift import spec constant and the
        // MBI_SWIFTFS prefix. The name argument may be null or empty.
        return MIRModelBridges.buildSpecification(name, false,
                MBLST.BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT,
                MBI_SWIFTFS.prefix(), this.getClass());
    }
}
