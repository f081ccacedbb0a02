/*
 * A MIRPackage subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 141 (DataPackage). */
public class MIRDataPackage extends MIRPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 141;
	}
}
