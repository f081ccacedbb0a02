package MITI.sf.client.mimb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIMB.MBMIMB;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.log.MIRLogger;

/**
 * Runs bridges of this program, in this process, as the start does: the import bridge into a
 * model file of the temporary directory, then the export bridge on that file. The import runs on
 * a thread of its own, so that the environment can stop it: it is asked once a second.
 */
public class LocalMimbDriver implements MimbDriver {

	private final MIRSetup setup;
	private final String callerId;
	private InterruptibleEnvironment environment;
	private final List<File> modelFiles = new ArrayList<>();

	/**
	 * @param homeDirectory the home of the program whose bridges run
	 * @param callerId the id of the program that runs them, which names the model files
	 */
	public LocalMimbDriver(String homeDirectory, String callerId) {
		this.setup = new MIRSetup(new File(homeDirectory));
		this.callerId = callerId;
	}

	public void setEnvironment(InterruptibleEnvironment environment) {
		this.environment = environment;
	}

	public BridgeSpecification getBridgeInfo(String bridgeId, DirectionType direction) throws MimbErrorResponse {
		try {
			BridgeInterface bridge = MIRModelBridges.getBridge(bridgeId);
			BridgeSpecification specification = bridge.getSpecification(MIRModelBridges.getBridgeId(bridge));
			if (specification.isExport() != (direction == DirectionType.EXPORT))
				throw new MIRException(MBMIMB.ERR_WRONG_BRIDGE_DIRECTION.getMessage(bridgeId, direction.name().toLowerCase()));
			return specification;
		} catch (MIRException e) {
			throw new MimbErrorResponse(bridgeId, e.getMessage(), e);
		}
	}

	public boolean executeImportExport(String importBridgeId, BridgeSpecification importInfo, Map<String, String> importSettings, String exportBridgeId,
			BridgeSpecification exportInfo, Map<String, String> exportSettings, ValidationLevelType validation, LoggerStreamLog log, int timeout)
			throws MimbErrorResponse {
		File modelFile = new File(setup.getTempDirectory(), callerId + "-" + UUID.randomUUID() + ".mir");
		modelFiles.add(modelFile);
		MIRLogger logger = log.getLogger();
		run(importInfo, modelFile, importSettings, logger, timeout);
		// BASIC validation: the import made a model.
		if (!modelFile.isFile())
			throw new MimbErrorResponse(importBridgeId, MBMIMB.ERR_NO_MODEL.getMessage(importBridgeId), null);
		run(exportInfo, modelFile, exportSettings, logger, 0);
		return true;
	}

	/** Runs a bridge on the model file, stopping it when the environment asks or after timeout seconds (0: no limit). */
	private void run(BridgeSpecification info, File modelFile, Map<String, String> settings, MIRLogger logger, int timeout) throws MimbErrorResponse {
		String bridgeId = info.getId();
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			BridgeInterface bridge = MIRModelBridges.getBridge(bridgeId);
			BridgeEnvironment bridgeEnvironment = new BridgeEnvironment(setup);
			Future<Boolean> result = executor.submit(() -> bridge.run(bridgeId, modelFile,
					MIRModelBridges.buildOptions(bridgeId, bridge.getParameters(), settings), bridgeEnvironment, logger));
			for (int seconds = 1;; seconds++) {
				try {
					if (!result.get(1, TimeUnit.SECONDS))
						throw new MimbErrorResponse(bridgeId, MBMIMB.ERR_BRIDGE_FAILED.getMessage(bridgeId, "false"), null);
					return;
				} catch (TimeoutException e) {
					if ((environment != null && environment.isAbortRequested()) || (timeout > 0 && seconds >= timeout)) {
						result.cancel(true);
						throw new MimbErrorResponse(bridgeId, MBMIMB.ERR_PROCESS_FAILED.getMessage(bridgeId, "aborted"), null);
					}
				}
			}
		} catch (ExecutionException e) {
			throw new MimbErrorResponse(bridgeId, e.getCause().getMessage(), e.getCause());
		} catch (InterruptedException | MIRException e) {
			throw new MimbErrorResponse(bridgeId, e.getMessage(), e);
		} finally {
			executor.shutdownNow();
		}
	}

	public void deinit() {
		for (File file : modelFiles)
			file.delete();
		modelFiles.clear();
	}
}
