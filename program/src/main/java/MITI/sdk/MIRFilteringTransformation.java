/*
 * A MIRTransformation whose only addition is reporting element type 237 from getElementType.
 */
package MITI.sdk;


/** Model element type 237 (FilteringTransformation). */
public class MIRFilteringTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 237;
	}
}
