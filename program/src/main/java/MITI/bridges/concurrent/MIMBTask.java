package MITI.bridges.concurrent;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.file.FileUtil;

/**
 * A task that runs another bridge of the program: an import bridge (by id, with its options) into a
 * model file, then, when one is set, an export bridge on that file. The model file is the task's
 * cache resource (marked written on success), else a temporary file. Sub classes name the bridges
 * and their options in prepareParameters.
 */
public abstract class MIMBTask extends Task {
	protected final MIMBCacheResourceFile xmiResource;
	private String importBridge;
	private String exportBridge;
	private final Map<String, String> importOptions = new LinkedHashMap<>();
	private final Map<String, String> exportOptions = new LinkedHashMap<>();

	protected MIMBTask(MIMBCacheResourceFile xmiResource) {
		this.xmiResource = xmiResource;
	}

	/** Names the bridges (setImportBridge, setExportBridge) and their options. */
	public abstract void prepareParameters() throws MIRException;

	public void setImportBridge(String bridgeId) {
		importBridge = bridgeId;
	}

	public void setExportBridge(String bridgeId) {
		exportBridge = bridgeId;
	}

	/** An option of the import bridge by parameter id; a null or empty value leaves the default. */
	public void addImportOption(String parameterId, String value) {
		if (value != null && !value.isEmpty())
			importOptions.put(parameterId, value);
	}

	/** An option of the export bridge by parameter id; a null or empty value leaves the default. */
	public void addExportOption(String parameterId, String value) {
		if (value != null && !value.isEmpty())
			exportOptions.put(parameterId, value);
	}

	public Boolean internalCall() throws Exception {
		displayStartMessage();
		prepareParameters();
		if (importBridge == null)
			throw new MIRException("No import bridge given to " + getClass().getSimpleName());
		File modelFile = xmiResource != null ? xmiResource.getFile() : MIRBridgeLib.makeTempFile("mimb", ".mir");
		try {
			success = runBridge(importBridge, modelFile, importOptions);
			if (success && exportBridge != null)
				success = runBridge(exportBridge, modelFile, exportOptions);
			if (success && xmiResource != null)
				xmiResource.setWritten();
		} finally {
			if (xmiResource == null) {
				modelFile.delete();
				// the models of a multi-model file lie beside it
				FileUtil.delete(new File(modelFile.getPath() + ".models"));
			}
		}
		if (!success)
			displayErrorMessage();
		return success;
	}

	private boolean runBridge(String bridgeId, File modelFile, Map<String, String> options) throws MIRException {
		BridgeInterface bridge = MIRModelBridges.getBridge(bridgeId);
		MimbOptions mimbOptions = MIRModelBridges.buildOptions(bridgeId, bridge.getParameters(), options);
		return bridge.run(bridgeId, modelFile, mimbOptions, new BridgeEnvironment(MIRSetup.getDefault()), logger);
	}
}
