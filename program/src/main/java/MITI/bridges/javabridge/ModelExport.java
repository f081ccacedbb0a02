package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that exports one model.
 */
public interface ModelExport {

	/**
	 * @param model the model read from the model file
	 * @param mixManager the manager of the model file
	 */
	void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
