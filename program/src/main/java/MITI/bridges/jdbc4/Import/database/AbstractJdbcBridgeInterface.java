package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The interface of a JDBC import bridge: runs the bridge's import, single-model into a model file
 * or, given a project directory, multi-model (a model a schema) into its multi-model file; the
 * connection test; the browse of schemas or catalogs. The program carries the PostgreSQL and H2
 * JDBC drivers on its class path.
 */
public abstract class AbstractJdbcBridgeInterface implements BridgeInterface {

	/** The name of the database the bridge reads (e.g. "redshift", "jdbc"). */
	protected final String databaseName;

	protected AbstractJdbcBridgeInterface(String databaseName) {
		this.databaseName = databaseName;
	}

	/** @return the implementation class: the import or the restore, single- or multi-model */
	protected abstract String getBridgeClass(boolean isMultiModel, boolean isRestore);

	/** @return the bridge's jars, relative to the program's Java directory */
	protected abstract String[] getDependencies();

	/** @return the folder or jar of the user's JDBC driver, or null */
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException {
		return null;
	}

	@Override
	public String getClassName() {
		return getBridgeClass(false, false);
	}

	@Override
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		boolean isMultiModel = file.isDirectory();
		boolean isRestore = MiscParams.parse(options.getOptionValue(MBI_JDBC4.BP_MISCELLANEOUS.getParameterId(), false)).contains(ImportOptions.MISC_RESTORE);
		JavaBridgeExec exec = new JavaBridgeExec(logger, getBridgeClass(isMultiModel, isRestore), configureClassPath(options, environment, logger), environment);
		exec.javaImport(isMultiModel ? MIRMixManager.getMultiModelFile(file) : MIRMixManager.getModelFile(file), options, getSpecification(name));
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath();
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), getDependencies(), logger);
		String driverLocation = getUserDriverLocationPath(options);
		if (driverLocation != null && !driverLocation.isEmpty()) {
			File location = new File(driverLocation);
			if (location.isDirectory())
				classPath.appendFilesInDirectory(location, logger);
			else
				classPath.appendFilePath(driverLocation, logger);
		}
		return classPath;
	}

	@Override
	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		new JavaBridgeExec(logger, getBridgeClass(false, false), configureClassPath(options, environment, logger), environment).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String name, File file, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		new JavaBridgeExec(logger, getBridgeClass(false, false), configureClassPath(options, environment, logger), environment).javaBrowse(file, options,
				getSpecification(name), path);
		return true;
	}
}
