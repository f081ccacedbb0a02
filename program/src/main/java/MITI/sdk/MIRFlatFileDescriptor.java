package MITI.sdk;


/** Model element type 477 (FlatFileDescriptor). */
public class MIRFlatFileDescriptor extends MIRModelObject {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 477;
	}
}
