/*
 * A MIRFeature subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 412 (DerivedFeature). */
public class MIRDerivedFeature extends MIRFeature {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 412;
	}
}
