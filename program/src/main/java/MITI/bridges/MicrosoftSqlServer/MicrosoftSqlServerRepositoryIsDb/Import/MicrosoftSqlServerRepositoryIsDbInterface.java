/*
 * Declares the SQL Server catalog import bridge to the host: its user parameters, its
 * specification, and the classpath of its process. run, test and browse each build that classpath
 * and then hand the work to a separate Java process. That process runs
 * MicrosoftSqlServerRepositoryIsDbImport. Each of the three returns true once the process call has
 * come back, and failures reach the caller only as exceptions.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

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
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Configuration of the Microsoft SQL Server Integration Services Database bridge
 * 
 */
public class MicrosoftSqlServerRepositoryIsDbInterface implements BridgeInterface {
	
	@Override
	public Parameters getParameters() {
		final Parameters result = new Parameters();
		
		// These file extensions apply only to the variable-values-file parameter.
		String[] filterExtensions={"txt","ini","var","properties"};
		
		// Add parameters
		result.addParameter(MBC_SSRISDB.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_REPOSITORY, true, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_FOLDER_FILTER, false, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_PROJECT_I, true, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_VARIABLE_VALUES_FILE, false, filterExtensions, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBC_SSRISDB.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, true);
		result.addParameter(MBC_SSRISDB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return result;
	}

	/**
	 * Run the import in a separate Java process
	 */
	@Override
	public boolean run(String bridgeName, File multiModelFile, MimbOptions optionsFromRepository, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Configure classpath
		final ClassPath classPath = configureClassPath(optionsFromRepository, environment, logger);

		// Create Java exec
		final JavaBridgeExec execution = new JavaBridgeExec(logger, "MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.MicrosoftSqlServerRepositoryIsDbImport", classPath, environment);

		// Import the model in the MultiModel file
		execution.javaImport(MIRMixManager.getMultiModelFile(multiModelFile), optionsFromRepository, getSpecification(bridgeName));

		return true;
	}

	/**
	 * Generate a classpath
	 */
	public ClassPath configureClassPath(MimbOptions optionsFromRepository, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Initialize the classpath
		final ClassPath result = new ClassPath();

		// Add files from the java directory
		final File javaDirectory = environment.getJavaDirectory();
		
		// Jar files; stops adding jar files after the first one that is not found
		boolean _result = result.appendRelativeFilePath(javaDirectory, "MicrosoftSqlServerRepositoryIsDb.jar", logger, true)
				/** Begin * Add new bridge lib dependency jars * **/
				&& result.appendRelativeFilePath(javaDirectory, "MIREtlBridgeLib.jar", logger, true)
				&& result.appendRelativeFilePath(javaDirectory, "MIRSummaryUtil.jar", logger, true)
				&& result.appendRelativeFilePath(javaDirectory, "MIRStitchingUtil.jar", logger, true)
				&& result.appendRelativeFilePath(javaDirectory, "MicrosoftSqlServerIs.jar", logger, true)
				&& result.appendRelativeFilePath(javaDirectory, "Mimb.jar", logger, true);
		// The compound assignment always evaluates its right side. The JDBC jars under Jdbc/mssql
		// are therefore added even when an earlier jar was missing, and the flag then records
		// whether both steps succeeded.
		_result &= result.appendFilesInDirectory(new File(javaDirectory,"Jdbc/mssql"),logger);
		/** End * Add new bridge lib dependency jars * **/

		if (!_result) {
			// A missing jar only logs a warning. The partial classpath is still returned and used.
			BLIB.SOME_JARS_NOT_FOUND.log(logger, new Object[] {});
		}

		return result;
	}

	/**
	 * Runs the import class's test in a separate Java process. That test connects to the catalog.
	 */
	@Override
	public boolean test(String bridgeName, MimbOptions optionsFromRepository, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
	    // Configure classpath
	    final ClassPath classPath = configureClassPath(optionsFromRepository, environment, logger);
	    
	    // Create Java exec
        final JavaBridgeExec execution = new JavaBridgeExec(
            logger,
            "MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.MicrosoftSqlServerRepositoryIsDbImport", classPath, environment);
        
        // Test
        execution.javaTest(optionsFromRepository);
        // Always true. No specification is passed to the test process, unlike run and browse.
        return true;
	}

	@Override
	public boolean browse(String bridgeName, File temporaryFile, String selectedNode, MimbOptions optionsFromRepository, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        // Configure classpath
        final ClassPath classPath = configureClassPath(optionsFromRepository, environment, logger);
        
        // Create Java exec
        final JavaBridgeExec execution = new JavaBridgeExec(
            logger,
            "MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.MicrosoftSqlServerRepositoryIsDbImport", classPath, environment);
        
        // Browse
        execution.javaBrowse(temporaryFile, optionsFromRepository, getSpecification(bridgeName), selectedNode);
		// The selected node is passed through to the child process, which uses it as the browse
		// type in the import class.
		return true;
	}

    @Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
        // The specification is built for the given bridge name from the catalog bridge's
        // specification and message prefix, tied to this class.
        return (MIRModelBridges.buildSpecification(
						bridgeName,
						false,
						MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYIS_IMPORT,
						MBC_SSRISDB.prefix(),
						this.getClass()));
    }


}
