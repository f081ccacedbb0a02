package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * The repository export bridge as the program runs it: reads the bridge options and hands them to
 * the export (of a model or a multi-model), the browse and the test of its subclass.
 */
public abstract class MIRMetaIntegrationRepositoryExportBase extends JavaBridge implements ModelExport, MultiModelExport, ModelTest, Browse {

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		export(model, options, mixManager);
	}

	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		export(model, options, mixManager);
	}

	private void export(MIRModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		execute(model, mixManager,
				options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
				options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
				options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
				options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH),
				options.getBooleanValue(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION),
				options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH),
				options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE),
				options.getBooleanValue(MBC_MIRAPI.BP_WAIT_FOR_OPERATION));
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		return executeTest(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
				options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
				options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
				options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH),
				options.getBooleanValue(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION),
				options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH),
				options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE));
	}

	/**
	 * @param path the option whose values are browsed: "Repository content path" or "Repository configuration path"
	 */
	@Override
	public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException {
		return executeBrowse(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
				options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
				options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
				path);
	}

	/** Uploads the model (or the multi-model of the mix manager) as a new version under the repository content path. */
	protected abstract void execute(MIRModel model, MIRMixManager mixManager, String mirURL, String user, String password, String repositoryContentPath,
			boolean addToConfiguration, String repositoryTargetFolder, String originalFilePath, boolean waitForOperation) throws MIRException;

	protected abstract MIRDirectoryStructureModel executeBrowse(String mirURL, String user, String password, String repositoryTargetFolder) throws MIRException;

	protected abstract boolean executeTest(String mirURL, String user, String password, String repositoryContentPath, boolean addToConfiguration, String repositoryTargetFolder, String originalFilePath) throws MIRException;
}
