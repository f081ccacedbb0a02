package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;

/**
 * The repository import bridge as the program runs it: reads the bridge options and hands them to
 * the import, the browse and the test of its subclass.
 */
public abstract class MIRMetaIntegrationRepositoryImportBase extends JavaBridge implements ModelImport, ModelTest, Browse {

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		return execute(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
				options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
				options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
				options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, true),
				options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE));
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		return executeTest(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
				options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
				options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
				options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH),
				false,
				null,
				options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE));
	}

	/**
	 * @param path the option whose values are browsed: "Repository content path"
	 */
	@Override
	public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException {
		return executeBrowse(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
				options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
				options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
				path);
	}

	/** @return the model of the version at the repository content path; its attachment is written to the original file path */
	protected abstract MIRStoreModel execute(String mirURL, String user, String password, String repositoryContentPath, String originalFilePath) throws MIRException;

	protected abstract MIRDirectoryStructureModel executeBrowse(String mirURL, String user, String password, String repositoryContentPath) throws MIRException;

	protected abstract boolean executeTest(String mirURL, String user, String password, String repositoryContentPath, boolean addToConfiguration, String repositoryTargetFolder, String originalFilePath) throws MIRException;
}
