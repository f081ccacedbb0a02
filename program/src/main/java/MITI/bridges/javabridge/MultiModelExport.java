package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that exports a multi-model file: its directory structure, whose models it loads
 * through the mix manager.
 */
public interface MultiModelExport {

	void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
