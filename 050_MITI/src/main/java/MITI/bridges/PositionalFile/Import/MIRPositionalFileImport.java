package MITI.bridges.PositionalFile.Import;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;

/**
 * The FIXED_WIDTH format bridge as the file system import names it (BridgeFactory). Placeholder until part
 * 050 (its fixed width reader) enters the build with issue 8: it has no file processor yet, so its run gives no
 * model and the file system import goes on to the next format.
 */
public class MIRPositionalFileImport extends ImportBridgeCommon {

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.FIXED_WIDTH;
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
