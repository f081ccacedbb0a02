package MITI.bridges.json.database.common;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.MavenLibrary;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Connection parameters and class path shared by JSON database import bridges.
 */
public abstract class JsonDatabaseImportBridgeInterface extends ImportBridgeInterfaceCommon {

	public Parameters getParameters() {

		Parameters result = new Parameters();

		// URL is registered with true as the second argument, user and password with false.
		result.addParameter(MBI_JSONCOM.BP_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBI_JSONCOM.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBI_JSONCOM.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		return result;
	}

	/**
	 * Returns the name of the bridge JAR.
	 * 
	 * @return Returns the bridge JAR file name.
	 */

	protected abstract String getBridgeJarName();

	/**
	 * Create collection of dependencies which is necessary for connections with bridge's database.
	 * 
	 * @return Returns classpath build from all necessary dependencies.
	 * 
	 * @throws MIRException
	 *             if an error occurs.
	 * 
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {

		// Adds the file system and JSON bridge jars, then the file type bridges, then the bridge's
		// own jar, then third-party libraries.
		ClassPath result = super.configureClassPath(options, environment, logger);
		{
			result.appendRelativeFilePath(environment.getJavaDirectory(), "FileSystem.jar", logger, true);
			result.appendRelativeFilePath(environment.getJavaDirectory(), "JsonCommon.jar", logger, true);
			result.appendRelativeFilePath(environment.getJavaDirectory(), "Json.jar", logger, true);
			result.appendRelativeFilePaths(environment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, logger);
			result.appendRelativeFilePath(environment.getJavaDirectory(), getBridgeJarName(), logger, true);

			// Maven downloads use the proxy settings read from the miscellaneous option.
			MavenLibrary mvn = MavenLibrary.get(environment.getSetup(), MavenLibrary.getProxySettings(options, MBI_FILEMCOM.BP_MISCELLANEOUS));
			appendCommonThirdPartyDependencies(mvn, result, options, environment, logger,
					FileImportBridgeInterfaceCommon.commonThirdPartyDependencies);
			// The result decides which dependency variant appendFilesToClassPathSuppressingSlf4j
			// puts on the class path.
			boolean useDataQualityVersionOfDependency = appendDataQualityDependencies(result, options, environment, logger);
			appendFilesToClassPathSuppressingSlf4j(result,
					mvn.download(true, FileImportBridgeInterfaceCommon.localFsHadoopDependencies), useDataQualityVersionOfDependency, logger);
		}

		return result;
	}

	/**
	 * Returns the multi-model file which will be used to import/export metadata to/from metadata models.
	 *
	 * @param exportFile
	 *            the providedModelFile
	 * @return the file model file.
	 */
	protected File getMIRMixManagerModelFile(File exportFile) {
		return MIRMixManager.getMultiModelFile(exportFile);
	}

}
