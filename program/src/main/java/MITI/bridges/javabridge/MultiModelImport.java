package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that imports several models: it saves each model through the mix manager and returns
 * the directory structure that holds them.
 */
public interface MultiModelImport {

	/** @return the directory structure of the imported models */
	MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
