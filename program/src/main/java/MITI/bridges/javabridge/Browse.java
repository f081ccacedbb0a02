package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;

/**
 * A bridge that can list what it can import.
 */
public interface Browse {

	/**
	 * @param path what to browse (e.g. a folder, or the parameter whose values are listed)
	 * @return the browsed items as a directory structure
	 */
	MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException;
}
