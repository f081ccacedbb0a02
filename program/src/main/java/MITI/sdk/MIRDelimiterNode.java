/*
 * A MIRExpressionNode subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 107 (DelimiterNode). */
public class MIRDelimiterNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 107;
	}
}
