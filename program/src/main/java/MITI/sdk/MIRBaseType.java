/*
 * A base type is a concrete type that only reports element type code 4.
 */
package MITI.sdk;


/** Model element type 4 (BaseType). */
public class MIRBaseType extends MIRConcreteType {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 4;
	}
}
