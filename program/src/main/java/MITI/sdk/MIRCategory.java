package MITI.sdk;


/** Model element type 475 (Category). */
public class MIRCategory extends MIRPackage {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 475;
	}
}
