/*
 * Builds the class path for the Information Design Tool bridge. It starts with three fixed bridge
 * jars from the Java directory of the bridge environment. It then adds one jar chosen by the
 * installed version, and finally the SDK jars listed in JARS_1400, resolved under the installation
 * directory. A missing jar is logged once as a summary warning rather than raised, so the caller
 * always gets a class path back.
 */
package MITI.bridges.bo.InformationDesignTool.common;

import MITI.MIRException;
import MITI.bridges.bo.common.Version;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * BoIDTCommon.
 * 
 *
 */
public class BoIDTCommon
{
    /** Jars. */
    public static final String[] JARS_1400 = { "java/sl_sdk.jar" };

    /**
     * Configure the IDT ClassPath
     * @param version
     *            of the IDT
     * @param cmspath
     *            Installation directory
     * @param bienv
     *            Environment
     * @param logger
     *            MIRLogger
     * @return the IDT ClassPath
     * @throws MIRException
     *             Exception
     */
    public static ClassPath configureIDTClassPath(Version version, File cmspath, BridgeEnvironment bienv, MIRLogger logger) throws MIRException
    {
        // Every append is combined with &= instead of &&, so all jars are still tried after one is
        // missing, and rc ends false if any append failed.
        boolean rc = true;
        ClassPath classpath = new ClassPath();

        // get our path
        File javadir = bienv.getJavaDirectory();

        rc &= classpath.appendRelativeFilePath(javadir, "MIRBiBridgeLib.jar", logger, true);
        rc &= classpath.appendRelativeFilePath(javadir, "BoCommon.jar", logger, true);
        rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignToolCommon.jar", logger, true);

        // now the version dependent jars
        if (version.compareTo(Version.V1423) >= 0)
        {
            // Only one version jar is added: the branches run from the highest threshold down, so
            // a version at or above V1416 but below V1423 gets the 1416 jar.
            rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignTool1423.jar", logger, true);
        }
        else if (version.compareTo(Version.V1416) >= 0)
        {
            rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignTool1416.jar", logger, true);
        }
        else if (version.compareTo(Version.V1415) >= 0)
        {
            rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignTool1415.jar", logger, true);
        }
        else if (version.compareTo(Version.V1414) >= 0)
        {
            rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignTool1414.jar", logger, true);
        }
        else if (version.compareTo(Version.V1412) >= 0)
        {
            rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignTool1412.jar", logger, true);
        }
        else
        {
            // Any version below V1412, including one that compares below every listed threshold,
            // falls back to the 1400 jar.
            rc &= classpath.appendRelativeFilePath(javadir, "BoInformationDesignTool1400.jar", logger, true);
        }

        // the jars of the installation
        rc &= classpath.appendRelativeFilePaths(cmspath.getPath(), JARS_1400, logger);
        // Missing jars are only logged here; the partial class path is still returned to the
        // caller.
        if (!rc)
        {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }
        // done
        return classpath;
    }
}
