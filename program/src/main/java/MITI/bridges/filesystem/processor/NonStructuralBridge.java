package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;

/**
 * The bridge of a file that holds no known data structure: its model names the file and holds
 * nothing else (the file system processor gives it the file's extension as native type).
 */
public class NonStructuralBridge extends MITI.bridges.file.common.mimb.ImportBridgeCommon {

	@Override
	public MIRStoreModel run() throws MIRException {
		MIRStoreModel model = FileSystemProcessorAbstract.createEmptyModel(options.getFilePath());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setSource(options.substituteRoot(options.getFilePath()));
		origin.setProfileId(profileId);
		model.addMetadataOrigin(origin);
		return model;
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.NON_STRUCTURAL;
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("FILE", 1, 0, 0);
	}

	@Override
	protected FileProcessorAbstract getFileProcessor() {
		return null;
	}
}
