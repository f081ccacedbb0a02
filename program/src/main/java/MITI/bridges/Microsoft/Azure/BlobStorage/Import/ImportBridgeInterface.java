/*
 * Describes the Azure Blob Storage import bridge to the host: it names the implementing class,
 * declares its parameters, assembles its class path and builds its specification. The class path
 * stacks the base entries, the file-system and blob-storage jars, the file-type bridge jars and
 * the data-quality dependencies. After these come the Hadoop and Azure SDK artifacts that
 * MavenLibrary downloads.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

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
import MITI.messages.MIRMicrosoftAzureBlobStorage.MBI_MSAZBLOB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class ImportBridgeInterface extends ImportBridgeInterfaceCommon {
	/**
	 * The host loads the bridge by this name, so it must match ImportBridge's package and class
	 * name.
	 */
	protected String getBridgeClassName() {
		return "MITI.bridges.Microsoft.Azure.BlobStorage.Import.ImportBridge";
	}

	/**
	 * Storage account, access key and root dir are required; the include, exclude and partition
	 * filters and the misc string are optional.
	 */
	protected void addCommonParameters(Parameters pParameters) {
		pParameters.addParameter(MBI_MSAZBLOB.BP_STORAGE_ACCOUNT, true, null, Parameter.OpenMode.DEFAULT, false);
		pParameters.addParameter(MBI_MSAZBLOB.BP_ACCESS_KEY, true, null, Parameter.OpenMode.DEFAULT, false);
		pParameters.addParameter(MBI_MSAZBLOB.BP_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
		pParameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		pParameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		pParameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		pParameters.addParameter(MBI_MSAZBLOB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	@Override
	public ClassPath configureClassPath(MimbOptions pOptions, BridgeEnvironment pEnvironment, MIRLogger pLogger) throws MIRException {
		ClassPath classPath = super.configureClassPath(pOptions, pEnvironment, pLogger);
		
		classPath.appendRelativeFilePath(pEnvironment.getJavaDirectory(), "FileSystem.jar", pLogger, true);
		classPath.appendRelativeFilePath(pEnvironment.getJavaDirectory(), "MicrosoftAzureBlobStorage.jar", pLogger, true);
		
		classPath.appendRelativeFilePaths(pEnvironment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, pLogger);
		
		// The data-quality step decides whether slf4j is suppressed, and that choice is reused for
		// the Hadoop and Azure group below.
		boolean issupressingSlf4j = appendDataQualityDependencies(classPath, pOptions, pEnvironment, pLogger);
		MavenLibrary mavenLibrary = MavenLibrary.get(pEnvironment.getSetup());
		
		appendCommonThirdPartyDependencies(mavenLibrary, classPath, pOptions, pEnvironment, pLogger);
		
		// This hadoop-hdfs download is appended directly, outside the slf4j handling applied to
		// the later group.
		classPath.appendFiles(mavenLibrary.download(false, new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "2.2.0")), pLogger);
		
		appendFilesToClassPathSuppressingSlf4j(classPath, mavenLibrary.download(true,
				new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "3.3.0"),
				new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "3.3.0"),
				new ArtifactId("org.apache.hadoop", "hadoop-common", "3.3.0"),
				new ArtifactId("org.apache.hadoop", "hadoop-azure", "3.3.0"),
				new ArtifactId("org.apache.hadoop", "hadoop-azure-datalake", "3.3.0"),
				new ArtifactId("com.azure", "azure-storage-common", "12.8.0"),
		    	new ArtifactId("com.azure", "azure-storage-blob", "12.8.0"),
		    	new ArtifactId("com.azure", "azure-identity", "1.1.3"),
		    	new ArtifactId("com.azure", "azure-core", "1.9.0"),
		    	new ArtifactId("com.azure", "azure-storage-file-datalake", "12.2.0")
		   ), issupressingSlf4j, pLogger);

		return classPath;
}

	/**
	 * The specification is built from the MSAZBLOB message prefix and this class.
	 */
	public BridgeSpecification getSpecification(String pRootDirectory) throws MIRException {
		return MIRModelBridges.buildSpecification(pRootDirectory, false, MBLST.BRIDGE_SPEC_MICROSOFTAZUREBLOBSTORAGE_IMPORT, MBI_MSAZBLOB.prefix(), getClass());
	}

	/**
	 * The multi-model file for the given file, as the mix manager defines it.
	 */
	protected File getMIRMixManagerModelFile(File pFile) {
		return MIRMixManager.getMultiModelFile(pFile);
	}
}
