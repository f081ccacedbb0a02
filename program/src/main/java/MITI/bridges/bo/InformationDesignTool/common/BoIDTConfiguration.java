/*
 * Finds the BusinessObjects installation and records its SDK directory, connection server paths
 * and version for the Information Design Tool bridge. configureInstallation reads these from a key
 * map filled by BoConfiguration. It then reads the version from the Specification-Version
 * attribute in the sl_sdk.jar manifest. The getters return the results, so they should be read
 * only after that call. Before the call, they hold the constructor defaults.
 */
package MITI.bridges.bo.InformationDesignTool.common;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.bo.common.Version;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;
import MITI.util.reflect.ReflectUtil;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * BoIDTConfiguration.
 * 
 *
 */
public class BoIDTConfiguration
{
    /**
     * Used only in the text of log messages when a jar has no manifest.
     */
    private static final String MANIFEST_MF = "META-INF/MANIFEST.MF";

    private MIRLogger logger;

    private File installationDirectory;
    /**
     * Holds the bindir value placed ahead of the process PATH, joined with the platform path
     * separator.
     */
    private String pathConnectionServerBin;
    private String connectionServer;

    /**
     * The version of the installation.
     */
    private Version version;

    /**
     * Constructor.
     * @param logger Logger
     */
    public BoIDTConfiguration(MIRLogger logger)
    {
        this.logger = logger;
        this.installationDirectory = null;
        this.pathConnectionServerBin = "";
        this.connectionServer = "";
        // This default remains in effect when configureInstallation finds no version in the
        // manifest.
        this.version = Version.V1430;
    }

    /**
     * Configure the installation.
     * @param options
     *            Options
     * @param mirsetup
     *            Environment setup
     * @throws MIRException
     *             Exception
     */
    public void configureInstallation(MimbOptions options, MIRSetup mirsetup) throws MIRException
    {
        // BoConfiguration fills the map; the keys read below are commonFiles, bindir and
        // connectionServerDir.
        BoConfiguration boconf = new BoConfiguration(mirsetup, this.logger);
        TreeMap<String, String> odapi = new TreeMap<String, String>();
        boconf.run(odapi);

        // commonFiles is the only required key: if it is null or empty, the final else throws.
        String installationDir = odapi.get("commonFiles");
        if ((installationDir != null) && (!installationDir.isEmpty()))
        {
            File subdir = new File(installationDir);
            if (!subdir.exists())
            {
                throw new MIRException(MBI_BOIDT.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
            }
            // The SDK is expected in a subdirectory named "SL SDK" under commonFiles, and is
            // checked for existence only after the connection server paths are read.
            this.installationDirectory = new File(subdir, "SL SDK");

            String path = odapi.get("bindir");
            if ((path != null) && (!path.isEmpty()))
            {
                subdir = new File(path);
                if (!subdir.exists())
                {
                    // A missing bindir is only a warning; the value is still used for the search
                    // path.
                    BLIB.WRN_FILE_NOT_FOUND.log(this.logger, path);
                }
                this.pathConnectionServerBin = path + File.pathSeparator + System.getenv("PATH");
            }
            path = odapi.get("connectionServerDir");
            if ((path != null) && (!path.isEmpty()))
            {
                subdir = new File(path);
                if (!subdir.exists())
                {
                    BLIB.WRN_FILE_NOT_FOUND.log(this.logger, path);
                }
                // Stores the path as normalised by File rather than the raw map value.
                this.connectionServer = subdir.getPath();
            }
            // Check the version.
            String biVersion = "";
            if (!this.installationDirectory.exists())
            {
                BLIB.WRN_FILE_NOT_FOUND.log(this.logger, this.installationDirectory.getPath());
                throw new MIRException(MBI_BOIDT.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
            }
            else
            {
                // The version comes from the first SDK jar, the same one BoIDTCommon puts on the
                // class path.
                File infoFile = new File(this.installationDirectory, BoIDTCommon.JARS_1400[0]);
                if (infoFile.exists())
                {
                    Manifest manifest = BoIDTConfiguration.getManifest(infoFile, this.logger);
                    if (manifest != null)
                    {
                        Attributes attribs = manifest.getMainAttributes();
                        if (attribs != null)
                        {
                            biVersion = attribs.getValue(Attributes.Name.SPECIFICATION_VERSION);
                        }
                    }
                }
            }
            // A missing jar, manifest or attribute all end here, leaving version at its previous
            // value and logging instead of failing.
            if ((biVersion == null) || biVersion.isEmpty())
            {
                MBI_BOIDT.COULD_NOT_DETECT_BO_VERSION.log(this.logger);
            }
            else
            {
                // Detected BusinessObjects version
                MBI_BOIDT.DETECTED_BO_VERSION.log(this.logger, biVersion);
                this.version = new Version(biVersion);
                // Only major version 14 with a non-zero minor is accepted; for example a version
                // whose major is 14 and minor is 0 is rejected, as is any other major.
                if (this.version.getMajor() != 14)
                {
                    throw new MIRException(MBI_BOIDT.UNSUPPORTED_BO_VERSION.getMessage(biVersion));
                }
                if (this.version.getMinor() == 0)
                {
                    throw new MIRException(MBI_BOIDT.UNSUPPORTED_BO_VERSION.getMessage(biVersion));
                }
            }
        }
        else
        {
            throw new MIRException(MBI_BOIDT.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
        }
    }

    /**
     * Get the Manifest
     * 
     * @param file
     *            File
     * @param logger
     *            Logger
     * @return the Manifest of a Jar file
     */
    public static Manifest getManifest(File file, MIRLogger logger)
    {
        // Failures are logged and yield null; no exception reaches the caller, so callers must
        // test for null.
        Manifest manifest = null;
        JarFile jarFile = null;
        try
        {
            jarFile = new JarFile(file);
            try
            {
                manifest = jarFile.getManifest();
                if (manifest == null)
                {
                    BLIB.NO_MANIFEST.log(logger, BoIDTConfiguration.MANIFEST_MF, file.getName());
                }
            }
            catch (IOException e)
            {
                BLIB.NO_MANIFEST.log(logger, e, BoIDTConfiguration.MANIFEST_MF, file.getName());
            }
        }
        catch (IOException e)
        {
            BLIB.DBG_DEBUG.log(logger, e, "Error opening jar file " + file.getName());
        }
        finally
        {
            // The jar is closed in every case, including when reading the manifest failed.
            if (jarFile != null)
            {
                try
                {
                    jarFile.close();
                }
                catch (IOException e)
                {
                    BLIB.DBG_DEBUG.log(logger, e, "Error closing jar file " + jarFile.getName());
                }
            }
        }
        return manifest;
    }

    /**
     * Get the Manifest
     * 
     * @param clazz
     *            Class
     * @param logger
     *            Logger
     * @return the Manifest of a Jar file
     */
    public static Manifest getManifest(Class<?> clazz, MIRLogger logger)
    {
        Manifest manifest = null;

        JarFile jarFile = null;
        // Turns the class name into its resource path; for example a.b.C becomes /a/b/C.class.
        URLConnection urlConnection = ReflectUtil.getUrlConnection(clazz, "/" + clazz.getName().replace('.', '/') + ".class");
        // Only a class loaded from a jar has a manifest to read; for any other source null is
        // returned without logging.
        if (urlConnection instanceof JarURLConnection)
        {
            // Turning caching off gives this connection its own JarFile, so closing it below does
            // not close a cached instance shared with other connections.
            urlConnection.setUseCaches(false);
            // Kept outside the try so the URL can name the jar in every log message.
            URL url = ((JarURLConnection) urlConnection).getURL();

            try
            {
                jarFile = ((JarURLConnection) urlConnection).getJarFile();
                manifest = jarFile.getManifest();
                if (manifest == null)
                {
                    BLIB.NO_MANIFEST.log(logger, BoIDTConfiguration.MANIFEST_MF, url.toString());
                }
            }
            catch (IOException e)
            {
                BLIB.DBG_DEBUG.log(logger, e, "Error opening jar file " + url.toString());
            }
            finally
            {
                if (jarFile != null)
                {
                    try
                    {
                        jarFile.close();
                    }
                    catch (IOException e)
                    {
                        BLIB.DBG_DEBUG.log(logger, e, "Error closing jar file " + url.toString());
                    }
                }
            }
        }
        return manifest;
    }

    /**
     * @return the installationDirectory
     */
    public final File getInstallationDirectory()
    {
        // Null until configureInstallation has found commonFiles.
        return installationDirectory;
    }

    /**
     * @return the pathConnectionServerBin
     */
    public final String getPathConnectionServerBin()
    {
        // Empty unless a non-empty bindir was found.
        return pathConnectionServerBin;
    }

    /**
     * @return the connectionServer
     */
    public final String getConnectionServer()
    {
        // Empty unless a non-empty connectionServerDir was found.
        return connectionServer;
    }

    /**
     * @return the version
     */
    public final Version getVersion()
    {
        // Either the detected version or the default V1430.
        return version;
    }
}
