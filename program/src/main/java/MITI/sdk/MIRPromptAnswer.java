/*
 * A feature subtype that adds no fields or behaviour beyond getElementType.
 */
package MITI.sdk;


/** Model element type 466 (PromptAnswer). */
public class MIRPromptAnswer extends MIRFeature {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 466;
	}
}
