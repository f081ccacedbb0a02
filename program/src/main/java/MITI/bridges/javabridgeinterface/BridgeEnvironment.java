package MITI.bridges.javabridgeinterface;

import MITI.bridges.mimb.MIRSetup;

import java.io.File;

/**
 * The environment a bridge interface runs in: the program's setup and the directories taken
 * from it.
 */
public class BridgeEnvironment {

	private final MIRSetup setup;

	public BridgeEnvironment(MIRSetup setup) {
		this.setup = setup;
	}

	public MIRSetup getSetup() {
		return setup;
	}

	/** @return the directory of the bridges' jars */
	public File getJavaDirectory() {
		return setup.getJavaDirectory();
	}

	/** @return the home of the program */
	public File getHomeDirectory() {
		return setup.getHomeDirectory();
	}
}
