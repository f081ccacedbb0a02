/*
 * A namespace element subtype with no added state; only getElementType is overridden.
 */
package MITI.sdk;


/** Model element type 468 (Relationship). */
public class MIRRelationship extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 468;
	}
}
