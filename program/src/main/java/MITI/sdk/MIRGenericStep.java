/*
 * A MIRActivityStep whose only addition is reporting element type 440.
 */
package MITI.sdk;


/** Model element type 440 (GenericStep). */
public class MIRGenericStep extends MIRActivityStep {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 440;
	}
}
