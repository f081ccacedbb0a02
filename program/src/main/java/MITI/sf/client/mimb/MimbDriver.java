package MITI.sf.client.mimb;

import java.util.Map;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;

/** Runs bridges of the program by their ids: an import, then an export of what it imported. */
public interface MimbDriver {

	/** Sets what is asked, while a bridge runs, whether to stop it. */
	void setEnvironment(InterruptibleEnvironment environment);

	/** @return the specification of the bridge, which must be of that direction */
	BridgeSpecification getBridgeInfo(String bridgeId, DirectionType direction) throws MimbErrorResponse;

	/**
	 * Runs the import bridge with its settings (parameter id to value), then the export bridge with
	 * its settings on the model the import made.
	 *
	 * @param timeout the most seconds the import may take, 0 for no limit
	 * @return true when both bridges ran
	 */
	boolean executeImportExport(String importBridgeId, BridgeSpecification importInfo, Map<String, String> importSettings, String exportBridgeId,
			BridgeSpecification exportInfo, Map<String, String> exportSettings, ValidationLevelType validation, LoggerStreamLog log, int timeout)
			throws MimbErrorResponse;

	/** Releases what the driver holds: the model files between the bridges. */
	void deinit();
}
