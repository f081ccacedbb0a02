/*
 * A data package that only overrides its element type id.
 */
package MITI.sdk;


/** Model element type 404 (XmlSchema). */
public class MIRXmlSchema extends MIRDataPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 404;
	}
}
