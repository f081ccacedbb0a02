/*
 * Gives activity steps element type 297, which MIRAllClasses registers as ActivityStep under
 * StepElement.
 */
package MITI.sdk;


/** Model element type 297 (ActivityStep). */
public class MIRActivityStep extends MIRStepElement {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 297;
	}
}
