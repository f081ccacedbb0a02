/*
 * A condition subtype with no added fields; only getElementType is overridden.
 */
package MITI.sdk;


/** Model element type 333 (QueryFilter). */
public class MIRQueryFilter extends MIRCondition {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 333;
	}
}
