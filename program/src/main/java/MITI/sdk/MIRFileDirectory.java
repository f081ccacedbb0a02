/*
 * A MIRDataPackage whose only addition is reporting element type 207.
 */
package MITI.sdk;


/** Model element type 207 (FileDirectory). */
public class MIRFileDirectory extends MIRDataPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 207;
	}
}
