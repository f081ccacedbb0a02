package MITI.bridges.file.orc;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheOrc.MBI_ORC;

/**
 * The ORC format bridge of the file system import (BridgeFactory): FileProcessorOrc reads the file's
 * columns, nested records and lists, from which ImportBridgeCommon builds the store model.
 */
public class ImportBridge extends ImportBridgeCommon {

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.ORC;
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("ORC", 1, 0, 0);
	}

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		return new FileProcessorOrc(hadoopConfiguration, options);
	}

	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		MBI_ORC.MSG_TEST_EXECUTED.log();
		return super.test(bridgeOptions);
	}
}
