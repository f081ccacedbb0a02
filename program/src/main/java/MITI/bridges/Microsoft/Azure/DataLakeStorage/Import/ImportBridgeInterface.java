/*
 * Describes an Azure Data Lake Storage import bridge to the bridge framework by giving the class
 * name of the bridge that does the work, the parameters a user sets, the classpath it runs with,
 * its specification and its model file. configureClassPath starts from the base class path and
 * then adds local jars, file-type bridge jars, optional data-quality jars and Maven artifacts, in
 * that order. The parameters cover the account, client credentials, token endpoint and root
 * directory, along with the shared include, exclude and partition filters.
 */
package MITI.bridges.Microsoft.Azure.DataLakeStorage.Import;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRMicrosoftAzureDataLakeStorage.MBI_MSAZDLS;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The java import bridge interface class for the Microsoft Azure Data Lake Storage.
 */
public class ImportBridgeInterface extends ImportBridgeInterfaceCommon {

	@Override
	protected String getBridgeClassName() {
		// The class is named by a string literal, so the compiler does not check it; moving or
		// renaming that class means editing this text.
		return "MITI.bridges.Microsoft.Azure.DataLakeStorage.Import.ImportBridge";
	}
	
	/**
	 * Adds the common parameters to the input parameters list.
	 * @param parameters the input parameters list
	 */
	@Override
	protected void addCommonParameters(Parameters parameters) {
		// The second argument is true for the storage account, client ID, client key, token
		// endpoint and root directory, and false for the three filters and the miscellaneous
		// entry. No entry has a default value, and each uses the default open mode.
		parameters.addParameter(MBI_MSAZDLS.BP_STORAGE_ACCOUNT, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_CLIENT_ID, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_CLIENT_KEY, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_TOKEN_ENDPOINT, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}
	
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		// Starting from the parent's class path keeps everything it configures; every entry below
		// is appended after those.
		final ClassPath classPath = super.configureClassPath(options, bridgeEnvironment, log);
		
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "FileSystem.jar", log, true);
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MicrosoftAzureBlobStorage.jar", log, true);
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MicrosoftAzureDataLakeStorage.jar", log, true);
		
		// The file-type bridge jars come from the list shared through
		// FileImportBridgeInterfaceCommon, not from a list kept in this class.
		classPath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, log);
		// The flag records whether data-quality jars were added and is passed to the final append.
		final boolean appendDataQualityDependencies = appendDataQualityDependencies(classPath, options, bridgeEnvironment, log);
		
		// The library is chosen from the environment setup and serves both the common third-party
		// jars and the artifacts listed below.
		final MavenLibrary mavenLibrary = MavenLibrary.get(bridgeEnvironment.getSetup());
		appendCommonThirdPartyDependencies(mavenLibrary, classPath, options, bridgeEnvironment, log);
		
		// Fixed group, artifact and version coordinates; editing any one changes which jar is
		// downloaded and put on the path.
		final ArtifactId[] artifactIds = new ArtifactId[] {
			new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "2.2.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "3.2.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-common", "3.2.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-azure", "3.2.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-azure-datalake", "3.2.0"),
			new ArtifactId("com.azure", "azure-storage-common", "12.8.0"),
			new ArtifactId("com.azure", "azure-storage-blob", "12.8.0"),
			new ArtifactId("com.azure", "azure-identity", "1.1.3"),
			new ArtifactId("com.azure", "azure-core", "1.9.0"),
			new ArtifactId("com.azure", "azure-storage-file-datalake", "12.2.0")
		};

		// The downloaded artifacts are the last entries, after all the local jars, so they come
		// later in lookup order.
		appendFilesToClassPathSuppressingSlf4j(classPath, mavenLibrary.download(true, artifactIds), appendDataQualityDependencies, log);
		return classPath;
	}

	@Override
	public BridgeSpecification getSpecification(String miriverPath) throws MIRException {
		// The specification is built from the given path, the Data Lake Storage bridge-spec
		// constant, the MBI_MSAZDLS message prefix and this class.
		return MIRModelBridges.buildSpecification(miriverPath, false, MBLST.BRIDGE_SPEC_MICROSOFTAZUREDATALAKESTORAGE_IMPORT, MBI_MSAZDLS.prefix(), getClass());
	}

	@Override
	protected File getMIRMixManagerModelFile(File file) {
		// Returns the multi-model file that MIRMixManager derives from the given file, not the
		// file itself.
		return MIRMixManager.getMultiModelFile(file);
	}

}
