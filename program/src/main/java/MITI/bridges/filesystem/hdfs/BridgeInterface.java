/*
 * Describes the HDFS import bridge to the launcher: the parameters it accepts, its specification,
 * the class that runs the import, and the classpath that class runs on. The classpath starts from
 * the base implementation. It then gains the local bridge jars and four downloaded Hadoop 3.2.0
 * artifacts. When a Hadoop configuration directory is given, that directory is added too, after a
 * check that it holds both core-site.xml and hdfs-site.xml. A JVM option also opens a Kerberos
 * package of the JDK to code on the classpath.
 */
package MITI.bridges.filesystem.hdfs;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BridgeInterface extends ImportBridgeInterfaceCommon
{
	/**
	 * Returned by getBridgeClassName as the class to launch; it names the ImportBridge class in
	 * this package, so moving or renaming that class means changing this string.
	 */
	static final String bridgeClass = "MITI.bridges.filesystem.hdfs.ImportBridge";

	@Override
	protected void addCommonParameters(Parameters parameters)
	{
		// No common parameters
	}


    @Override
    protected void disableModulesWarnings(JavaBridgeExec exec) {
        super.disableModulesWarnings(exec);
        // Runs after the base settings and adds a JVM flag that opens sun.security.krb5 to
        // classpath code, so the Hadoop Kerberos code loaded from the downloaded jars can reach it
        // by deep reflection.
        exec.setJavaUserOptions("--add-opens java.security.jgss/sun.security.krb5=ALL-UNNAMED");
    }

	@Override
	public Parameters getParameters()
	{
		// All twelve parameters are registered with the same flags. The rule that a NameNode URI
		// or a configuration directory must be given is enforced later, in
		// ImportBridge.createOptions.
		Parameters parameters = new Parameters();

        parameters.addParameter(MBI_HDFS.BP_HDFS_CONFIG_DIR, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_HADOOP_HADOOP_SERVER, false, null,
                Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILESYSM.BP_ROOT_DIR, false, null,
				Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_HADOOP_PROPERTIES, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_KERBEROS_KEYTAB_FILE, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_KERBEROS_USER, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_KERBEROS_USER_PROXY, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_ENCRYPT_KEY, false, null,
                Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_HDFS.BP_MISCELLANEOUS, false, null,
                Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String filename) throws MIRException
	{
		return MIRModelBridges.buildSpecification(filename,
						false,
						MBLST.BRIDGE_SPEC_APACHEHDFS_IMPORT,
						MBI_HDFS.prefix(),
						getClass());
	}

	@Override
	protected String getBridgeClassName()
	{
		return bridgeClass;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger mirLogger) throws MIRException 
	{
		// The base classpath comes first and bridge entries are appended after it. When class
		// names collide, entries that come earlier in the path are found first.
		ClassPath classPath = super.configureClassPath(mimbOptions, bridgeEnvironment, mirLogger);
		
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "FileSystem.jar", mirLogger, true);
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(),"ApacheHDFS.jar", mirLogger, true);
		
		classPath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, mirLogger);
		// The result is kept because it is forwarded below to the Slf4j-suppressing append of the
		// Hadoop jars.
		boolean appendDataQualityDependencies = appendDataQualityDependencies(classPath, mimbOptions, bridgeEnvironment, mirLogger);
		
		MavenLibrary library = MavenLibrary.get(bridgeEnvironment.getSetup());
		appendCommonThirdPartyDependencies(library, classPath, mimbOptions, bridgeEnvironment, mirLogger);
		
		
        // The four Hadoop 3.2.0 artifacts are downloaded through the Maven library tied to this
        // setup and appended with their Slf4j bindings suppressed.
        appendFilesToClassPathSuppressingSlf4j(classPath, library.download(true, new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "3.2.0"),
                new ArtifactId("org.apache.hadoop", "hadoop-hdfs-client", "3.2.0"),
                new ArtifactId("org.apache.hadoop", "hadoop-auth", "3.2.0"),
                new ArtifactId("org.apache.hadoop", "hadoop-common", "3.2.0")),
                appendDataQualityDependencies, mirLogger);

		
		// An absent or empty value skips all checks, and the bridge then relies only on the
		// NameNode URI.
		String hdfsConfDirectory = mimbOptions.getOptionValue(MBI_HDFS.BP_HDFS_CONFIG_DIR.getParameterId(), false);
        if (hdfsConfDirectory != null && !hdfsConfDirectory.isEmpty())
        {
            File folder = new File(hdfsConfDirectory);
            // A path that does not exist or is a plain file fails the launch at once, with the
            // path in brackets after the message.
            if (!folder.exists() || !folder.isDirectory())
            {
                throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText() + " [" + hdfsConfDirectory + "]");
            }
            // Both core-site.xml and hdfs-site.xml must be present
            int i = 0;
            for (File file : folder.listFiles())
            {
                String fName = file.getName();
                // Names are matched ignoring case, so HDFS-SITE.XML counts as well.
                if (fName.equalsIgnoreCase("core-site.xml") || fName.equalsIgnoreCase("hdfs-site.xml")) i++;
                if (i == 2) break;
            }
            
            if (i != 2)
            {
                throw new MIRException(
                        String.format(
                                "The Hadoop configuration directory '%s' doesn't have necessary configuration files 'hdfs-site.xml' or 'core-site.xml' ... ",
                                hdfsConfDirectory));
            }
            
            // The directory itself goes on the classpath, so the two XML files can be found as
            // classpath resources by Hadoop's Configuration.
            classPath.appendFilePath(hdfsConfDirectory, mirLogger);
        }
        
        
		return classPath;
	}

	@Override
	protected File getMIRMixManagerModelFile(File mimbModelFile)
	{
		return MIRMixManager.getMultiModelFile(mimbModelFile);
	}


}
