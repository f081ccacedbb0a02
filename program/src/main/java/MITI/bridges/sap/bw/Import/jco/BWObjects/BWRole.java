package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * A role (activity group) of the BW system.
 */
public class BWRole extends BWObject {
	public BWRole(String name) {
		super(name);
	}
}
