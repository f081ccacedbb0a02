package MITI.bridges.file.common.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.MavenLibrary;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Collection;

/**
 * The interface of the file and file system import bridges: runs the bridge class the subclass
 * names (import, test, browse) over the class path it builds: the program's own classes, the
 * format bridges' third party jars and, when data profiling is asked for, its libraries.
 */
public abstract class ImportBridgeInterfaceCommon implements BridgeInterface {

	/** The Miscellaneous option that keeps the format bridges' jars off the class path: a format whose jars are not on the program's class path is then skipped. */
	public static final String FILE_TYPES_JARS_LOAD_DISABLED = "-file.types.jars.disabled";

	/** The fully qualified name of the bridge class. */
	protected abstract String getBridgeClassName();

	@Override
	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		addCommonParameters(parameters);
		return parameters;
	}

	/** The parameters of the bridge: by default the filters and the Miscellaneous options. */
	protected void addCommonParameters(Parameters parameters) {
		parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	@Override
	public String getClassName() {
		return getBridgeClassName();
	}

	/** The file the import writes for the project file: the multi-model file of a file system bridge. */
	protected File getMIRMixManagerModelFile(File setupFolder) {
		return MIRMixManager.getMultiModelFile(setupFolder);
	}

	/** True when the Miscellaneous text keeps the format bridges' jars off the class path. */
	public static boolean isFileTypesJarsLoadDisabled(String misc) {
		return misc != null && Exec.getMiscellaneousArguments(misc).containsKey(FILE_TYPES_JARS_LOAD_DISABLED);
	}

	/** Java options of the bridge process; none by default. */
	protected void disableModulesWarnings(JavaBridgeExec exec) {
	}

	private JavaBridgeExec createExec(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		JavaBridgeExec exec = new JavaBridgeExec(logger, getBridgeClassName(), configureClassPath(options, environment, logger), environment);
		exec.configureMiscellaneousOptions(options, MBI_FILEMCOM.BP_MISCELLANEOUS);
		disableModulesWarnings(exec);
		return exec;
	}

	@Override
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createExec(options, environment, logger).javaImport(getMIRMixManagerModelFile(file), options, getSpecification(name));
		return true;
	}

	@Override
	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createExec(options, environment, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String name, File file, String path, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createExec(options, environment, logger).javaBrowse(file, options, getSpecification(name), path);
		return true;
	}

	/** The common class path: the bridges' shared jar of the program's Java directory. */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath();
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), new String[] { "FileMetadataCommon.jar" }, logger);
		return classPath;
	}

	/** Appends the COBOL copybook bridge's jars that are there. */
	protected void appendCobolDependencies(ClassPath classPath, BridgeEnvironment environment, MIRLogger logger) {
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), FileImportBridgeInterfaceCommon.cobolThirdPartyDependencies, logger);
	}

	/** Appends the data profiling libraries when the Miscellaneous option asks for profiling; true then. */
	protected boolean appendDataQualityDependencies(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		String misc = options.getOptionValue(MBI_FILEMCOM.BP_MISCELLANEOUS.getParameterId(), false);
		if (!MITI.bridges.dataquality.DataQualityBridgeOptions.hasProfilingOptions(misc)) {
			return false;
		}
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), new String[] { "DataQuality.jar" }, logger);
		return true;
	}

	/** Appends the format bridges' third party jars, unless the Miscellaneous option keeps them off. */
	protected void appendCommonThirdPartyDependencies(MavenLibrary mavenLibrary, ClassPath classPath, MimbOptions options,
			BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		appendCommonThirdPartyDependencies(mavenLibrary, classPath, options, environment, logger, FileImportBridgeInterfaceCommon.commonThirdPartyDependencies);
	}

	protected void appendCommonThirdPartyDependencies(MavenLibrary mavenLibrary, ClassPath classPath, MimbOptions options,
			BridgeEnvironment environment, MIRLogger logger, String[] dependencies) throws MIRException {
		if (!isFileTypesJarsLoadDisabled(options.getOptionValue(MBI_FILEMCOM.BP_MISCELLANEOUS.getParameterId(), false))) {
			classPath.appendFiles(mavenLibrary.download(false, dependencies), logger);
		}
	}

	/** Appends the jars; the slf4j jars are left out when suppressSlf4j is set (the profiling libraries bring their own). */
	protected void appendFilesToClassPathSuppressingSlf4j(ClassPath classPath, Collection<File> files, boolean suppressSlf4j, MIRLogger logger) {
		for (File file : files) {
			if (!suppressSlf4j || !file.getName().startsWith("slf4j")) {
				classPath.appendFiles(java.util.Collections.singletonList(file), logger);
			}
		}
	}
}
