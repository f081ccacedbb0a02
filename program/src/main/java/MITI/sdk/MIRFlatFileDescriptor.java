/*
 * Holds a count of leading file rows to skip, zero until set. MIRFixedWidthFileDescriptor extends
 * it and overrides getElementType again with 479.
 */
package MITI.sdk;


/** Model element type 477 (FlatFileDescriptor). */
public class MIRFlatFileDescriptor extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private int firstRowsToSkip;

	@Override
	public short getElementType() {
		return 477;
	}

	public int getFirstRowsToSkip() {
		return firstRowsToSkip;
	}

	public void setFirstRowsToSkip(int firstRowsToSkip) {
		this.firstRowsToSkip = firstRowsToSkip;
	}
}
