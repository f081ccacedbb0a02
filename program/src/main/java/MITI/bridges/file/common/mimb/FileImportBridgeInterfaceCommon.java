package MITI.bridges.file.common.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenLibrary;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The interface of a bridge that imports one file of a format, and the jars of the format
 * bridges that the file system bridges load.
 */
public abstract class FileImportBridgeInterfaceCommon extends ImportBridgeInterfaceCommon {

	/** The jars of the format bridges, in the program's Java directory. */
	public static final String[] fileTypeBridgesJars = { "FlatFile.jar", "Json.jar", "Avro.jar", "Parquet.jar", "Orc.jar", "ExcelFile.jar",
			"W3cXml.jar", "PositionalFile.jar", "CobolCopybook.jar" };

	/** The Hadoop libraries of the local file system. */
	public static final String[] localFsHadoopDependencies = { "org.apache.hadoop:hadoop-common:3.3.6" };

	/** The third party libraries every format bridge loads. */
	public static final String[] commonThirdPartyDependencies = { "log4j:log4j:1.2.17" };

	public static final ArtifactId[] jsonThirdPartyDependencies = { new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.9.10") };
	public static final ArtifactId[] avroThirdPartyDependencies = { new ArtifactId("org.apache.avro", "avro", "1.11.3") };
	public static final ArtifactId[] parquetThirdPartyDependencies = { new ArtifactId("org.apache.parquet", "parquet-hadoop", "1.13.1") };
	public static final ArtifactId[] excelThirdPartyDependencies = { new ArtifactId("org.apache.poi", "poi-ooxml", "5.2.5") };
	public static final ArtifactId[] orcThirdPartyDependencies = { new ArtifactId("org.apache.orc", "orc-core", "1.9.5") };
	/** The COBOL copybook bridge's third party jars, in the program's Java directory: none, its copybook parser is its own code. */
	public static final String[] cobolThirdPartyDependencies = {};

	/** The jar of the bridge, in the program's Java directory. */
	protected abstract String getBridgeJarName();

	/** The Maven artifacts the bridge needs on its own (null for none). */
	protected abstract ArtifactId[] getStandAloneFileTypeBridgeDependencies();

	@Override
	protected File getMIRMixManagerModelFile(File metadataFile) {
		return MIRMixManager.getModelFile(metadataFile);
	}

	protected void appendStandAloneFileTypeBridgesDependenciesToClassPath(BridgeEnvironment environment, MavenLibrary mavenLibrary,
			ClassPath classPath, MIRLogger log) {
		ArtifactId[] dependencies = getStandAloneFileTypeBridgeDependencies();
		if (dependencies != null) {
			classPath.appendFiles(mavenLibrary.download(true, dependencies), log);
		}
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = super.configureClassPath(options, environment, logger);
		classPath.appendOptionalRelativeFilePaths(environment.getJavaDirectory(), new String[] { getBridgeJarName() }, logger);
		appendStandAloneFileTypeBridgesDependenciesToClassPath(environment, MavenLibrary.get(environment.getSetup()), classPath, logger);
		return classPath;
	}
}
