/*
 * A transformation data attribute subtype that adds nothing beyond its getElementType override.
 */
package MITI.sdk;


/** Model element type 242 (QueryColumn). */
public class MIRQueryColumn extends MIRTransformationDataAttribute {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 242;
	}
}
