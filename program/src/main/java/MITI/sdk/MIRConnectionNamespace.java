/*
 * A MIRConnectionPackage subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 321 (ConnectionNamespace). */
public class MIRConnectionNamespace extends MIRConnectionPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 321;
	}
}
