/*
 * Describes the local file system import bridge to the host: the parameters it accepts, its
 * specification, the bridge class name, and the class path it needs to run. getParameters builds a
 * fresh Parameters object and fills it through addCommonParameters. configureClassPath extends the
 * base class path in a set order: the bridge jars, then the Cobol and data quality dependencies,
 * then the third-party and Hadoop libraries fetched through a Maven library. Whether data quality
 * was enabled decides how the downloaded Hadoop files are appended.
 */
package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.MavenLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The metadata interchange specification for this import bridge.
 *
 */
public class ImportBridgeInterface extends ImportBridgeInterfaceCommon {

	
	/**
	 * Configure parameters of the file system import bridge.
	 *
	 * @return Collection of parameters for a particular import bridge.
	 * @throws MIRException if failed to find class or method
	 */
	@Override
	public Parameters getParameters() throws MIRException {
		Parameters result = new Parameters();
		addCommonParameters(result);
		return result;
	}
	
	protected void addCommonParameters(Parameters paras) {
		// The root directory is the only entry here passed true as the second argument.
		// ImportBridge.createOptions still skips an empty or null root value.
		paras.addParameter(MBI_FILESYSM.BP_LOCAL_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
		paras.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		paras.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		paras.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		paras.addParameter(MBI_FILESYSM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}
	
	/**
	 * Returns the bridge specification.
	 * 
	 * @return bridge specification summaries.
	 * @throws MIRException if failed to find class or method
	 */
	@Override
	public BridgeSpecification getSpecification(String hash) throws MIRException {
		return MIRModelBridges.buildSpecification(hash, false, 
				MBLST.BRIDGE_SPEC_FILESYSTEM_IMPORT, MBI_FILESYSM.prefix(), this.getClass());
	}
	
	@Override
	protected String getBridgeClassName() {
		// Given as a literal rather than derived from ImportBridge.class, so it has to be edited
		// by hand if ImportBridge is moved or renamed.
		return "MITI.bridges.filesystem.ImportBridge";
	}
	
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		BLIB.DBG_DEBUG.log("Configuring class path");
		// Starts from the base class path, then appends FileSystem.jar and the shared file-type
		// bridge jars, both resolved against the environment's Java directory.
		ClassPath classPath = super.configureClassPath(options, env, logger);
		classPath.appendRelativeFilePath(env.getJavaDirectory(), "FileSystem.jar", logger, true);
		classPath.appendRelativeFilePaths(env.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars, logger);
		
		appendCobolDependencies(classPath, env, logger);
		
		// The returned flag is kept and passed to the final append step below.
		boolean isDataQualityEnabled = appendDataQualityDependencies(classPath, options, env, logger);
		
        // Proxy settings are read from the miscellaneous parameter, so any downloads honour a
        // proxy given there.
        MavenLibrary mavenLibrary = MavenLibrary.get(env.getSetup(), MavenLibrary.getProxySettings(options, MBI_FILEMCOM.BP_MISCELLANEOUS));
        appendCommonThirdPartyDependencies(mavenLibrary, classPath, options, env, logger);
        
        // The local file system Hadoop libraries are fetched through mavenLibrary instead of being
        // resolved from the Java directory.
        String[] dependencies = FileImportBridgeInterfaceCommon.localFsHadoopDependencies;

		appendFilesToClassPathSuppressingSlf4j(classPath, 
				mavenLibrary.download(true, dependencies), 
				isDataQualityEnabled, logger);
		BLIB.DBG_DEBUG.log("Class path configured");
		return classPath;
	}
	
    @Override
    protected File getMIRMixManagerModelFile(File setupFolder) {
        // The model file is resolved from the given setup folder.
        return MIRMixManager.getMultiModelFile(setupFolder);
    }

}
