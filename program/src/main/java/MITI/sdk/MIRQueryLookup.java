/*
 * A condition subtype that adds no fields and overrides only getElementType.
 */
package MITI.sdk;


/** Model element type 446 (QueryLookup). */
public class MIRQueryLookup extends MIRCondition {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 446;
	}
}
