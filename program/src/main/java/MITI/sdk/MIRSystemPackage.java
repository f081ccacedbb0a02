/*
 * A package kind that only reports element type 267 over MIRPackage.
 */
package MITI.sdk;


/** Model element type 267 (SystemPackage). */
public class MIRSystemPackage extends MIRPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 267;
	}
}
