package MITI.bridges.cassandra.Import.metadata;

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
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Metadata import bridge for Apache Cassandra. Provides the interface between
 * the
 * bridge executable with Java bridge's corresponding interface in Java.
 */

public class CassandraImportBridgeInterface implements BridgeInterface
{
	/**
	 * Parameter list for the Apache Cassandra metadata import bridge.
	 * 
	 * @return {@link Parameters} object containing the list of parameters expected
	 *         by the bridge.
	 **/
	@Override
	public Parameters getParameters()
	{
		Parameters bp = new Parameters();
		bp.addParameter(MBI_APCHCASS.BP_CASSANDRA_DRIVER_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_CASSANDRA_URL, false, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_CASSANDRA_PORT, false, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_CASSANDRA_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_CASSANDRA_KEYSPACE, false, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_USE_SSL, false, null, Parameter.OpenMode.DEFAULT, false);
		bp.addParameter(MBI_APCHCASS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return bp;
	}

	protected JavaBridgeExec createJavaBridge(MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = configureClassPath(options, bridgeEnv, logger);
		// The bridge class is named by a string, so renaming or moving that class is not caught at
		// compile time.
		JavaBridgeExec bridge = new JavaBridgeExec(logger, "MITI.bridges.cassandra.Import.metadata.CassandraImportBridge", classpath, bridgeEnv);
		// Miscellaneous options are applied after construction, so every caller of this method
		// gets them before it runs an import, test or browse.
		bridge.configureMiscellaneousOptions(options, MBI_APCHCASS.BP_MISCELLANEOUS);
		return bridge;
	}

	/**
	 * Run import from Apache Cassandra metadata via Java bridge.
	 * 
	 *  @return {@code true} if successful. Should never return {@code false} because 
	 * a failure should produce a MIRException.
	 */
	@Override
	public boolean run(String providedSpecification, File file, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger monitor)
			throws MIRException
	{
		JavaBridgeExec bridge = createJavaBridge(options, bridgeEnv, monitor);
		// The file is resolved through the mix manager before import. Browse passes its file
		// through unchanged.
		file = MIRMixManager.getModelFile(file);
		BridgeSpecification specification = getSpecification(providedSpecification);
		bridge.javaImport(file, options, specification);
		// Always true, because any failure surfaces as a MIRException from the calls above.
		return true;
	}

	/**
	 * Test the Apache Cassandra database connection via the Java bridge.
	 * 
	 *  @return {@code true} if successful. Should never return {@code false} because 
	 * a failure should produce a MIRException.
	 */
	@Override
	public boolean test(String providedSpecification, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger monitor)
			throws MIRException
	{
		// Test uses only the options, and the provided specification is ignored.
		JavaBridgeExec bridge = createJavaBridge(options, bridgeEnv, monitor);
		bridge.javaTest(options);
		return true;
	}

	/**
	 * Browse the Apache Cassandra metadata repository via the Java bridge.
	 * 
	 * @return {@code true} if successful. Should never return {@code false} because 
	 * a failure should produce a MIRException.
	 */
	@Override
	public boolean browse(String providedSpecification, File file, String pathToSearch, MimbOptions options,
			BridgeEnvironment bridgeEnv, MIRLogger monitor) throws MIRException
	{
		JavaBridgeExec bridge = createJavaBridge(options, bridgeEnv, monitor);
		BridgeSpecification specification = getSpecification(providedSpecification);
		bridge.javaBrowse(file, options, specification, pathToSearch);
		return true;
	}

	/**
	 * Get the required specification if it supported by the bridge.
	 * 
	 * @param providedSpecification
	 *            Name of the specification to find in the bridge directory.
	 * @return the specification from the bridge specifications database
	 * @throws MIRException
	 *             if the required specification is not found or the bridge
	 *             doesn't support any specifications.
	 */
	@Override
	public BridgeSpecification getSpecification(String providedSpecification) throws MIRException
	{
		// The specification is looked up under this bridge's list entry and message prefix.
		return MIRModelBridges.buildSpecification(providedSpecification, false,
				MBLST.BRIDGE_SPEC_APACHECASSANDRA_IMPORT, MBI_APCHCASS.prefix(), this.getClass());
	}

	/**
	 * Append a user provided path to the class path.
	 * 
	 * @param classpath  Class path to append the user class to.
	 * @param bridgeName The scriptor name of the bridge.
	 * @param path       File or directory containing the class files to append.
	 * @param javaDir    Bridge's Java directory.
	 * @param monitor    MIR logger monitor to log information.
	 * @return true if paths for user classes specified.
	 * @throws MIRException if error opening input file.
	 */
	public boolean appendUserClassPath(ClassPath classpath, String bridgeName, String path, File javaDir,
			MIRLogger monitor) throws MIRException
	{
		boolean userClassPathSpecified = false;
		File userPath = null;
		// An empty path adds nothing and returns false, which later triggers the missing-jars
		// warning instead of an error.
		if (!path.isEmpty())
		{
			userPath = new File(path);
			if (!userPath.exists())
			{
				throw new MIRException(
						BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] { path, "Path does not exist" }));
			}
			else if (userPath.isFile()) // Specified a jar or class.
			{
				userClassPathSpecified = classpath.appendFilePath(userPath.getPath(), monitor);
			}
			else if (userPath.isDirectory()) // Specified a directory.
			{
				userClassPathSpecified = classpath.appendFilesInDirectory(userPath, monitor);
			}
		}
		return userClassPathSpecified;
	}

	/**
	 * Configure the class path needed to successfully execute the bridge.
	 * 
	 * @param options  Options specified by the user.
	 * @param bridgeEnv    Environment in which the bridge is executed.
	 * @param monitor  MIR logger monitor to log information, warnings and
	 *                 exceptions.
	 * @return Class path needed to successfully execute the bridge.
	 * @throws MIRException if an error occurs.
	 */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger monitor)
			throws MIRException
	{
		String cassandraDriverDirectory = options.getOptionValue(MBI_APCHCASS.BP_CASSANDRA_DRIVER_DIR.getParameterId(),
				false);
		ClassPath classpath = new ClassPath();
		File javaDir = bridgeEnv.getJavaDirectory();
		boolean success = classpath.appendRelativeFilePath(javaDir, "ApacheCassandra.jar", monitor, true);
		// The non-short-circuit & runs every append even after one fails. Success stays true only
		// if the bundled jar and both user paths were all added.
		success = success & appendUserClassPath(classpath, null, cassandraDriverDirectory, javaDir, monitor);
		// The driver directory and its "lib" subdirectory are both appended. If the directory
		// exists but has no "lib" inside, the "lib" append is skipped and the warning below is
		// logged.
		String cassandraLibDirectory = cassandraDriverDirectory + File.separator + "lib";
		success = success & (new File(cassandraLibDirectory).exists()
				&& appendUserClassPath(classpath, null, cassandraLibDirectory, javaDir, monitor));
		// Missing jars are only logged. The class path is still returned and the bridge is started
		// with whatever was found.
		if (!success)
		{
			BLIB.SOME_JARS_NOT_FOUND.log(monitor, new Object[0]);
		}
		return classpath;
	}
}
