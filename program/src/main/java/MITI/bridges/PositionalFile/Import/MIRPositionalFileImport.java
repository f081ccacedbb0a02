package MITI.bridges.PositionalFile.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRPositionalFile.MBI_POSFILE;
import MITI.sdk.MIRStoreModel;

/**
 * The fixed width format bridge of the file system import (BridgeFactory): PositionalFileProcessor
 * reads the fixed_width_file_definition file and the data file it describes into one class with a
 * column per definition row. A definition with a wrong row ends the import of the file.
 */
public class MIRPositionalFileImport extends ImportBridgeCommon {
	private PositionalFileProcessor processor;

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.FIXED_WIDTH;
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("FILE", 1, 0, 0);
	}

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		processor = new PositionalFileProcessor(hadoopConfiguration, options);
		return processor;
	}

	/** The file options, read in the Encoding option's character set. */
	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ImportOptions importOptions = super.createOptions(bridgeOptions);
		importOptions.setFileEncoding(bridgeOptions.getValue(MBI_POSFILE.BP_ENCODING));
		return importOptions;
	}

	@Override
	public MIRStoreModel run() throws MIRException {
		MIRStoreModel model = super.run();
		if (processor != null && processor.getDefinitionError() != null) {
			throw new MIRException(processor.getDefinitionError());
		}
		return model;
	}
}
