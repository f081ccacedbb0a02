package MITI.bridges.datatypelib;

import java.io.Serializable;

/**
 * The version of the tool that wrote a file, as one number (e.g. 98 or 2019), against which
 * a data store mapping checks the range it applies to.
 */
public class MIRToolVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int versionNumber;

	public MIRToolVersion(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	public int getVersionNumber() {
		return versionNumber;
	}
}
