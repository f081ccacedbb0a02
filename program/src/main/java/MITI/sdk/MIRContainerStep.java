/*
 * A MIRActivityStep subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 441 (ContainerStep). */
public class MIRContainerStep extends MIRActivityStep {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 441;
	}
}
