/*
 * A MIRConnectionFeature subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 261 (ConnectionDataAttribute). */
public class MIRConnectionDataAttribute extends MIRConnectionFeature {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 261;
	}
}
