/*
 * A MIRDataPackage subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 72 (DatabaseSchema). */
public class MIRDatabaseSchema extends MIRDataPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 72;
	}
}
