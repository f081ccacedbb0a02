package MITI.bridges.javabridge;

import MITI.MIRException;

/**
 * A bridge that can test its options (a file that opens, a server that answers...).
 */
public interface ModelTest {

	/** @return true when the options work */
	boolean test(BridgeOptions options) throws MIRException;
}
