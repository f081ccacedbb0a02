/*
 * A MIRDerivedFeature subclass whose only change is the element type code it reports.
 */
package MITI.sdk;


/** Model element type 84 (Condition). */
public class MIRCondition extends MIRDerivedFeature {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 84;
	}
}
