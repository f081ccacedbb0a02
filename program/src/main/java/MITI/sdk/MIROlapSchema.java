package MITI.sdk;


/** Model element type 72 (OlapSchema). */
public class MIROlapSchema extends MIRDataPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 72;
	}
}
