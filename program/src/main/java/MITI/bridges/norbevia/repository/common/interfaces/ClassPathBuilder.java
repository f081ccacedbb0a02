package MITI.bridges.norbevia.repository.common.interfaces;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The options, class path and bridge class of the Content Manager import bridges: the bridge's jars
 * and the SDK's (from the SDK directory), for the version chosen.
 */
public class ClassPathBuilder {
    /** The import of a repository subset into a multi-model. */
    static final String REPOSITORY_IMPORT_CLASS = "MITI.bridges.norbevia.repository.common.interfaces.NorbeviaRepositoryImport";
    /** The import of one model. */
    static final String MODEL_IMPORT_CLASS = "MITI.bridges.norbevia.repository.common.interfaces.NorbeviaModelRepositoryImport";
    /**
     * The driver of the Content Manager over its SDK. The SDK can't be had: the driver of every
     * version is the stand-in in stubs/.
     */
    public static final String DRIVER_CLASS = "stubs.norbevia.NorbeviaFolderDriver";

    private ClassPathBuilder() {
    }

    /**
     * Sets the version to use when it is to be detected: the class path is chosen before the
     * server is reached, so the latest version serves.
     */
    public static void configureOptions(MimbOptions opts, BridgeInterface bridge) throws MIRException {
        String version = opts.getOptionValue(MBI_COGNR.BP_VERSION.getParameterId(), false);
        if (version.isEmpty() || MBI_COGNR.BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT.getId().equals(version)) {
            version = MBI_COGNR.BP_VERSION_ENUM_NORBEVIA_11.getId();
            MBI_COGNR.WRN_COULD_NOT_AUTO_DETECT_NORBEVIA_VERSION.log(version);
            opts.addOption(MBI_COGNR.BP_VERSION.getParameterId(), version);
        }
    }

    /** The bridge's jars in the program's java folder, and the jars of the SDK directory. */
    public static ClassPath configureClassPath(MimbOptions opts, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
        ClassPath cp = new ClassPath();
        File javaDirectory = bridgeEnv.getJavaDirectory();
        boolean gotJars = cp.appendRelativeFilePath(javaDirectory, "NorbeviaRepositoryCommon.jar", logger, true);
        gotJars &= cp.appendRelativeFilePath(javaDirectory, "NorbeviaRnFrameworkManager2.jar", logger, true);
        gotJars &= cp.appendRelativeFilePath(javaDirectory, "NorbeviaCommon.jar", logger, true);
        if (!gotJars)
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        String sdkDirectory = opts.getOptionValue(MBI_COGNR.BP_SDK_DIRECTORY.getParameterId(), false);
        if (!sdkDirectory.isEmpty() && !cp.appendFilesInDirectory(new File(sdkDirectory), logger))
            MBI_COGNR.ERR_LIBRARIES_MISSING.log(logger, sdkDirectory);
        return cp;
    }

    /** The import class of the bridge, for the version of the options. */
    public static String getBridgeClass(MimbOptions opts, BridgeInterface bridge, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
        MBI_COGNR.NORBEVIA_VERSION.log(logger, opts.getOptionValue(MBI_COGNR.BP_VERSION.getParameterId(), false));
        return bridge instanceof NorbeviaModelRepositoryImportInterface ? MODEL_IMPORT_CLASS : REPOSITORY_IMPORT_CLASS;
    }
}
