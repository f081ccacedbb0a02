/*
 * Adds an import bridge for an object storage service on top of the file-system import bridge
 * interface by overriding its hooks. These hooks supply the bridge class to load by name, the
 * class path, the parameter list and the specification. The class path is the parent's with one
 * extra jar, and the parameters are connection settings plus a miscellaneous option.
 */
package MITI.bridges.OracleObjectStorageClassic.Import;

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
import MITI.messages.MIROracleObjectStorageClassic.MBI_OOSC;
import MITI.util.log.MIRLogger;

public class ImportBridgeInterface extends MITI.bridges.filesystem.ImportBridgeInterface{
    @Override
    protected String getBridgeClassName() {
        // The class is named by a string, so the compiler will not catch a rename of that class.
        return "MITI.bridges.OracleObjectStorageClassic.Import.ImportBridge";
    }

    @Override
    public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        ClassPath classpath = super.configureClassPath(mimbOptions, bridgeEnvironment, logger);

        // The jar is resolved against the environment's Java directory and appended after the
        // entries the parent already built.
        classpath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "OracleObjectStorageClassic.jar", logger, true);

        return classpath;
    }

    @Override
    protected void addCommonParameters(Parameters parameters) {
        // This does not call the parent's method, so the parent's common parameters are replaced
        // rather than extended. All six are registered with identical flags and differ only in
        // their key.
        parameters.addParameter(MBI_OOSC.BP_REST_ENDPOINT, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_OOSC.BP_AUTH_ENPOINT, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_OOSC.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_OOSC.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_OOSC.BP_CONTAINER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
    }

    @Override
    public BridgeSpecification getSpecification(String filePath) throws MIRException {
        // The specification constant is the Swift import one, while the message prefix comes from
        // this bridge's own message class.
        return MIRModelBridges.buildSpecification(filePath, false, MBLST.BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT, MBI_OOSC.prefix(),
                this.getClass());
    }
}
