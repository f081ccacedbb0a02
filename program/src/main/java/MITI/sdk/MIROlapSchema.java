/*
 * Model element of type 405, a data package that adds no members.
 */
package MITI.sdk;


/** Model element type 405 (OlapSchema). */
public class MIROlapSchema extends MIRDataPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 405;
	}
}
