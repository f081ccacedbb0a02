/*
 * Describes an Azure Data Lake Storage import bridge that takes a storage account and access key
 * instead of client credentials and a token endpoint, and names the same bridge class. Its
 * overrides supply the parameters, the classpath, the specification and the model file.
 * configureClassPath extends the base path with local jars, file-type bridge jars, optional
 * data-quality jars and downloaded Hadoop and Azure artifacts, in that order.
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
public class ImportBridgeInterfaceGen2 extends ImportBridgeInterfaceCommon {

	@Override
	protected String getBridgeClassName() {
		// This literal names the same bridge class as the other Data Lake Storage interface, so
		// the two variants differ only in what this class supplies around that bridge.
		return "MITI.bridges.Microsoft.Azure.DataLakeStorage.Import.ImportBridge";
	}
	
	/**
	 * Adds the common parameters to the input parameters list.
	 * @param parameters the input parameters list
	 */
	@Override
	protected void addCommonParameters(Parameters parameters) {
		// Only the Gen2 storage account, the access key and the root directory get true as the
		// second argument; the filters and the miscellaneous entry get false. None has a default
		// value.
		parameters.addParameter(MBI_MSAZDLS.BP_STORAGE_ACCOUNT_GEN2, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_ACCESS_KEY, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MSAZDLS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}
	
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		// The base class path comes first, and the local jars, file-type jars and downloads below
		// are added after it.
		final ClassPath classPath = super.configureClassPath(options, bridgeEnvironment, log);
		
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "FileSystem.jar", log, true);
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MicrosoftAzureBlobStorage.jar", log, true);
		classPath.appendRelativeFilePath(bridgeEnvironment.getJavaDirectory(), "MicrosoftAzureDataLakeStorage.jar", log, true);
		
		classPath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, log);
		// Whether data-quality jars were added is kept here and passed on when the downloaded
		// files are appended.
		final boolean appendDataQualityDependencies = appendDataQualityDependencies(classPath, options, bridgeEnvironment, log);
		
		final MavenLibrary mavenLibrary = MavenLibrary.get(bridgeEnvironment.getSetup());
		appendCommonThirdPartyDependencies(mavenLibrary, classPath, options, bridgeEnvironment, log);
		
		// Hadoop artifacts at one shared version, including the HDFS client, alongside the Azure
		// storage, identity and core artifacts. Changing a coordinate changes what gets
		// downloaded.
		final ArtifactId[] artifactIds = new ArtifactId[] {
			new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "3.3.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-hdfs-client", "3.3.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-common", "3.3.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-azure", "3.3.0"),
			new ArtifactId("org.apache.hadoop", "hadoop-azure-datalake", "3.3.0"),
			new ArtifactId("com.azure", "azure-storage-common", "12.9.0"),
			new ArtifactId("com.azure", "azure-storage-blob", "12.9.0"),
			new ArtifactId("com.azure", "azure-identity", "1.2.4"),
			new ArtifactId("com.azure", "azure-core", "1.9.0"),
			new ArtifactId("com.azure", "azure-storage-file-datalake", "12.3.0")
		};

		// The downloaded files are appended last, and the data-quality flag is passed along with
		// them.
		appendFilesToClassPathSuppressingSlf4j(classPath, mavenLibrary.download(true, artifactIds), appendDataQualityDependencies, log);
		return classPath;
	}

	@Override
	public BridgeSpecification getSpecification(String miriverPath) throws MIRException {
		// Uses the same spec constant and message prefix as the other Data Lake Storage interface;
		// passing getClass() ties the specification to this class.
		return MIRModelBridges.buildSpecification(miriverPath, false, MBLST.BRIDGE_SPEC_MICROSOFTAZUREDATALAKESTORAGE_IMPORT, MBI_MSAZDLS.prefix(), getClass());
	}

	@Override
	protected File getMIRMixManagerModelFile(File file) {
		// The model file comes from MIRMixManager's multi-model lookup on the given file.
		return MIRMixManager.getMultiModelFile(file);
	}

}
