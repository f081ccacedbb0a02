/*
 * Turns an ODI installation directory into a class path for the ODI bridges. build searches the
 * home for the first jar named oracle.odi-sdk-jse*.jar and reads the version from the text between
 * that prefix and .jar. It then appends version-specific security jars, the bridge jars from the
 * Java directory and, through appendJdbcJars, the JDBC driver jars bundled with that release. The
 * detected version is kept in odiVersion, which appendJdbcJars switches on and callers read
 * through getOdiVersion once build returns. build returns true only when it leaves a known version
 * behind.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBC_ODI;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the class path for the ODI bridges from the libraries found in an
 * ODI installation and detects the ODI version from the SDK jar name.
 */
public class ODIClassPathBuilder {
    public enum ODIVersion {
        ODI_11_1_1, ODI_12_1_2, ODI_12_1_3, ODI_12_2_1, UNKNOWN
    }

    /**
     * Starts at UNKNOWN and is written only by build; appendJdbcJars relies on build having set it
     * first.
     */
    private ODIVersion odiVersion = ODIVersion.UNKNOWN;
    /**
     * The 11 bridge jar is appended for every recognized version, and the 12 jar is appended for
     * each 12.x version as well.
     */
    private static final String BRIDGE_JAR11 = "OracleDataIntegrator11.jar";
    private static final String BRIDGE_JAR12 = "OracleDataIntegrator12.jar";

    /**
     * The directory filter matches both parts, and their lengths also set the bounds of the
     * version substring.
     */
    static final String odiSdkLibFilterPrefix = "oracle.odi-sdk-jse";
    static final String odiSdkLibFilterSuffix = ".jar";

    public ODIVersion getOdiVersion() {
        return odiVersion;
    }

    /**
     * @param odiSdkDirectory - ODI home directory to search in
     * @return odi sdk java library path, or null if none was found
     */
    private File findOdiSdkJars(File odiSdkDirectory, MIRLogger logger) {
        // The search order is the SDK lib folder of an installed home, then the manual-setup SDK
        // folder, then the whole directory. The first location that yields a jar wins, so a home
        // containing both copies uses the one under odi/sdk/lib.
        File odiSdkLib = findSDKJarRecursively(new File(odiSdkDirectory, "odi/sdk/lib/"), logger);
        if (odiSdkLib == null) {
            odiSdkLib = findSDKJarRecursively(new File(odiSdkDirectory, "setup/manual/oracledi-sdk/"), logger);
        }
        if (odiSdkLib == null) {
            // Search the given directory itself
            odiSdkLib = findSDKJarRecursively(odiSdkDirectory, logger);
        }
        return odiSdkLib;
    }

    private File findSDKJarRecursively(File directory, MIRLogger logger) {
        // A missing start folder is not an error; it just returns null so that findOdiSdkJars
        // tries its next location. This message is logged without the logger argument.
        if (!directory.exists()) {
            BLIB.DBG_DEBUG.log("The path '" + directory + "' doesn't exists or inaccessible for current user.");
            return null;
        }

        File odiSdkJar = null;
        final List<File> paths = new ArrayList<File>();
        BLIB.DBG_DEBUG.log(logger, "Looking for " + odiSdkLibFilterPrefix + "*" + odiSdkLibFilterSuffix
            + " under " + directory.getAbsolutePath());
        findFilesRecursivelyEx(directory, paths);
        // The jar used is the first one met in the depth-first walk; File.listFiles guarantees no
        // order, so when there are several SDK jars the choice depends on the file system.
        if (paths.size() > 0) {
            // The first match is used.
            odiSdkJar = paths.get(0);
        }
        return odiSdkJar;
    }

    /**
     * Collects the ODI SDK jars found in the given directory into {@code jars}.
     */
    private void findFilesRecursivelyEx(File file, final List<File> jars) {
        // A plain file argument adds nothing; only the contents of a directory are examined.
        if (file.isDirectory()) {
            // Sub-directories pass the filter, so the search descends into every folder.
            File[] subitems = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // && binds tighter than ||, so this reads as any directory, or else a name
                    // with both the SDK prefix and the .jar suffix.
                    if (new File(dir, name).isDirectory() || name.startsWith(odiSdkLibFilterPrefix) && 
                        name.endsWith(odiSdkLibFilterSuffix)) {
                        return true;
                    }
                    return false;
                }
            });
            // listFiles returns null when the folder cannot be read, so only that branch is
            // skipped and the rest of the search goes on.
            if (subitems == null) {
                BLIB.DBG_DEBUG.log("Can't process folder [" + file + "]");
                return;
            }
            for (final File f : Arrays.asList(subitems)) {
                final String fileName = f.getName();
                if (f.isDirectory() && !fileName.equals(".") && !fileName.equals("..")) {
                    findFilesRecursivelyEx(f, jars);
                } else {
                    // The filter has already checked the suffix, so testing the prefix is enough
                    // to keep only SDK jars.
                    if (fileName.startsWith(odiSdkLibFilterPrefix)) {
                        jars.add(f);
                    }
                }
            }
        }
    }

    /**
     * Returns the part of the SDK jar name between the prefix and the
     * extension; empty when the name has no version part.
     * 
     * @param sdkJar
     * @param logger
     * @return sdk version.
     */
    private String getOdiSdkVersion(File sdkJar, MIRLogger logger) {
        String fileName = sdkJar.getName();
        String odiVersion = "";

        if (fileName.startsWith(odiSdkLibFilterPrefix)) {
            int fileNameLen = fileName.length();
            // For example, for oracle.odi-sdk-jse_11.1.1.jar the 18-character prefix and the
            // 4-character .jar are cut off, leaving _11.1.1, whose first character build later
            // drops; oracle.odi-sdk-jse.jar gives an empty string.
            odiVersion = fileName.substring(odiSdkLibFilterPrefix.length(), 
                    fileNameLen - odiSdkLibFilterSuffix.length());
        }
        return odiVersion;
    }

    /**
     * Paths resolve against the ODI home, which build passes in as javaPath. The boolean results
     * of every append are ignored, so a missing driver never makes build fail.
     */
    private void appendJdbcJars(File javaPath, ClassPath cp, MIRLogger logger) {
        switch (odiVersion) {
            case ODI_11_1_1:
                // 11.1.1 keeps its drivers under modules/; this first entry names the
                // datadirect_4.1 folder itself rather than a jar.
                cp.appendRelativeFilePaths(javaPath, new String[] {
                    "modules/datadirect_4.1",
                    "modules/oracle.jdbc_11.1.1/ojdbc6dms.jar", 
                    "modules/oracle.jrf_11.1.1/fmwgenerictoken.jar"
                }, logger);
                cp.appendOptionalRelativeFilePaths(javaPath, new String[] {
                    "modules/datadirect_4.1/wlsqlserver.jar", 
                    "modules/datadirect_4.1/wldb2.jar", 
                    "modules/datadirect_4.1/wlsybase.jar", 
                    "modules/datadirect_4.1/wlinformix.jar",
                    // Add other JDBC drivers that bundled with ODI
                    "modules/mysql-connector-java-commercial-5.1.17/mysql-connector-java-commercial-5.1.17-bin.jar", 
                    "oracledi.sdk/lib/hsqldb.jar"
                }, logger);
            break;
            case ODI_12_1_2:
                // 12.x installs keep their drivers under oracle_common/. 12.1.2 lists the SQL
                // Server, DB2 and Sybase jars only as optional entries, while 12.1.3 and 12.2.1
                // append them together with fmwgenerictoken.jar.
                cp.appendRelativeFilePath(javaPath, "oracle_common/modules/oracle.jdbc_11.2.0/ojdbc6dms.jar", logger, false);
                cp.appendRelativeFilePath(javaPath, "oracle_common/modules/datadirect/fmwgenerictoken.jar", logger, false);
                cp.appendOptionalRelativeFilePaths(javaPath, new String[] {
                    // Add other JDBC drivers that bundled with ODI
                    "oracle_common/modules/datadirect/wlsqlserver.jar", 
                    "oracle_common/modules/datadirect/wldb2.jar", 
                    "oracle_common/modules/datadirect/wlsybase.jar", 
                    "oracle_common/modules/mysql-connector-java-commercial-5.1.22/mysql-connector-java-commercial-5.1.22-bin.jar",
                    "oracle_common/jlib/postgresql-8.4-701.jdbc4.jar",
                    "wlserver/common/derby/lib/derbyclient.jar"
                }, logger);
            break;
            case ODI_12_1_3:
                cp.appendRelativeFilePath(javaPath, "oracle_common/modules/oracle.jdbc_12.1.0/ojdbc6dms.jar", logger, false);
                cp.appendRelativeFilePaths(javaPath, new String[] {
                        "oracle_common/modules/datadirect/fmwgenerictoken.jar",
                        "oracle_common/modules/datadirect/wlsqlserver.jar",
                        "oracle_common/modules/datadirect/wldb2.jar",
                        "oracle_common/modules/datadirect/wlsybase.jar"
                }, logger);
                cp.appendOptionalRelativeFilePaths(javaPath, new String[] {
                    // Add other JDBC drivers that bundled with ODI
                    "oracle_common/modules/mysql-connector-java-commercial-5.1.22/mysql-connector-java-commercial-5.1.22-bin.jar",
                    "oracle_common/jlib/postgresql-8.4-701.jdbc4.jar",
                    "wlserver/common/derby/lib/derbyclient.jar"
                }, logger);
            break;
            case ODI_12_2_1:
                // 12.2.1 differs from 12.1.3 only in the Oracle driver, which is ojdbc8dms.jar
                // from an unversioned oracle.jdbc folder.
                cp.appendRelativeFilePath(javaPath, "oracle_common/modules/oracle.jdbc/ojdbc8dms.jar", logger, false);
                cp.appendRelativeFilePaths(javaPath, new String[] {
                        "oracle_common/modules/datadirect/fmwgenerictoken.jar",
                        "oracle_common/modules/datadirect/wlsqlserver.jar",
                        "oracle_common/modules/datadirect/wldb2.jar",
                        "oracle_common/modules/datadirect/wlsybase.jar"
                }, logger);
                cp.appendOptionalRelativeFilePaths(javaPath, new String[] {
                    // Add other JDBC drivers that bundled with ODI
                    "oracle_common/modules/mysql-connector-java-commercial-5.1.22/mysql-connector-java-commercial-5.1.22-bin.jar",
                    "oracle_common/jlib/postgresql-8.4-701.jdbc4.jar",
                    "wlserver/common/derby/lib/derbyclient.jar"
                }, logger);
            break;
            // build calls this method only after setting a known version, so nothing is appended
            // for UNKNOWN.
            case UNKNOWN:
                // Any other version is unexpected.
            default:
                // The default state is unexpected too.
                break;
        }
    }

    /**
     * Returns true only when the home exists, an SDK jar is found and its name maps to a known
     * version. Every failure path logs a warning and returns false with odiVersion still UNKNOWN,
     * but jars appended before the failure stay in cp.
     */
    public boolean build(final ClassPath cp,
                         final String javaPath,
                         final String odiSdkPath,
                         final MIRLogger logger) {

        // Backslashes become forward slashes and one trailing slash is dropped, so C:\ODI\home\
        // becomes C:/ODI/home; a null odiSdkPath throws NullPointerException here.
        final String normalizedPath = odiSdkPath.replaceAll("\\\\", "/").replaceFirst("/$", "");

        final File odiSdkHome = new File(normalizedPath);
        int retCode = 0;
        if (odiSdkHome.exists()) {
            
            File odiSdkJar = findOdiSdkJars(odiSdkHome, logger);
            if (odiSdkJar != null) {
                String odiSdkVersion = getOdiSdkVersion(odiSdkJar, logger);
                final String odiSdkLibDir = odiSdkJar.getAbsolutePath();
                // The SDK jar itself goes on the class path first, before any version-specific
                // jars.
                cp.appendFilePath(odiSdkLibDir, logger);
                MBC_ODI.MSG_FOUND_MANIFEST.log(logger, odiSdkLibDir);

                // Matching by suffix ignores the separator before the version number. A non-empty
                // suffix such as _12.2.1 matches none of these branches, so odiVersion stays
                // UNKNOWN and build returns false.
                if (odiSdkVersion.endsWith("11.1.1")) {
                    cp.appendRelativeFilePath(odiSdkHome, "modules/oracle.jps_11.1.1/jps-api.jar", logger, false);
                    cp.appendRelativeFilePath(odiSdkHome, "modules/oracle.jps_11.1.1/jps-manifest.jar", logger, false);
                    cp.appendRelativeFilePath(javaPath, BRIDGE_JAR11, logger);
                    odiVersion = ODIVersion.ODI_11_1_1;
                    // Drops the one-character separator, so the logged version reads 11.1.1 rather
                    // than _11.1.1.
                    odiSdkVersion = odiSdkVersion.substring(1);
                } else
                    if (odiSdkVersion.endsWith("12.1.2")) {
                        cp.appendRelativeFilePath(odiSdkHome, "oracle_common/modules/oracle.jps_12.1.2/jps-api.jar", logger, false);
                        cp.appendRelativeFilePath(odiSdkHome, "oracle_common/modules/oracle.idm_12.1.2/identitystore.jar", logger, false);
                        cp.appendRelativeFilePath(javaPath, BRIDGE_JAR11, logger);
                        cp.appendRelativeFilePath(javaPath, BRIDGE_JAR12, logger);
                        odiVersion = ODIVersion.ODI_12_1_2;
                        odiSdkVersion = odiSdkVersion.substring(1);
                    } else
                        if (odiSdkVersion.endsWith("12.1.3")) {
                            // opss-manifest.jar is optional: if it is missing, this is only logged
                            // at debug level and the result does not change.
                            if (cp.appendRelativeFilePath(odiSdkHome, "oracle_common/modules/oracle.jps_12.1.3/opss-manifest.jar", logger, false)) {
                                BLIB.DBG_DEBUG.log("Found opss-manifest.jar");
                            } else {
                                BLIB.DBG_DEBUG.log("opss-manifest.jar was not found");
                            }

                            cp.appendRelativeFilePath(javaPath, BRIDGE_JAR11, logger);
                            cp.appendRelativeFilePath(javaPath, BRIDGE_JAR12, logger);
                            odiVersion = ODIVersion.ODI_12_1_3;
                            odiSdkVersion = odiSdkVersion.substring(1);
                        } else
                            if (odiSdkVersion.isEmpty()) {
                                // ODI Supervisor SDK since 12.2.1 doesn't have "version" part
                                // in its file name.
                                final boolean isOk = cp.appendRelativeFilePath(javaPath, BRIDGE_JAR11, logger)
                                        & cp.appendRelativeFilePath(javaPath, BRIDGE_JAR12, logger);
                                odiVersion = ODIVersion.ODI_12_2_1;
                                odiSdkVersion = "12.2.1";

                                cp.appendRelativeFilePath(odiSdkHome, "oracle_common/modules/oracle.jps/jps-api.jar", logger, false);
                                cp.appendRelativeFilePath(odiSdkHome, "oracle_common/modules/oracle.idm/identitystore.jar", logger, false);

                                // The message is logged when any of these three appends failed;
                                // the result of build does not change.
                                if (!(isOk & cp.appendRelativeFilePath(odiSdkHome, "oracle_common/modules/oracle.jps/jps-manifest.jar", logger, false))) {
                                    BLIB.DBG_DEBUG.log("jps-manifest.jar was not found");
                                }
                            }
                // For an unrecognized name, this logs the raw suffix with its separator.
                MBC_ODI.WARN_FOUND_VERSION.log(logger, odiSdkVersion);
                if (odiVersion == ODIVersion.UNKNOWN) {
                    MBC_ODI.WARN_UNKNOWN_VERSION.log(logger, odiSdkVersion);
                    retCode = 1;
                } else {
                    // Paths in this array resolve against the Java directory, while appendJdbcJars
                    // below resolves its paths against the ODI home.
                    cp.appendRelativeFilePaths(
                            javaPath,
                            new String[] { 
                                "OracleDataIntegrator.jar",
                                "MIREtlBridgeLib.jar", "MIRSummaryUtil.jar", "MIRStitchingUtil.jar" }, 
                            logger);
                    appendJdbcJars(odiSdkHome, cp, logger);
                    return true;
                }
            } else {
                MBC_ODI.WARN_SDK_NOTFOUND.log(logger, odiSdkPath);
                retCode = 1;
            }
        } else {
            // Unlike the SDK-not-found warning above, this warning is logged without the logger
            // argument.
            MBC_ODI.WARN_HOME_NOTFOUND.log(normalizedPath);
            retCode = 1;
        }

        return retCode == 0 ? true : false;
    }
}
