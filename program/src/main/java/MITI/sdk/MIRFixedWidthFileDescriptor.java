/*
 * Describes a fixed-width flat file by a decimal separator string, empty by default, and a count
 * of leading rows to skip.
 */
package MITI.sdk;


/** Model element type 479 (FixedWidthFileDescriptor). */
public class MIRFixedWidthFileDescriptor extends MIRFlatFileDescriptor {
	private static final long serialVersionUID = 1L;
	private String decimalSeparator = "";
	/**
	 * This private field and the accessor pair below override MIRFlatFileDescriptor's, so on this
	 * subclass they read and write this field rather than the inherited one.
	 */
	private int firstRowsToSkip;

	@Override
	public short getElementType() {
		return 479;
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public int getFirstRowsToSkip() {
		return firstRowsToSkip;
	}

	public void setFirstRowsToSkip(int firstRowsToSkip) {
		this.firstRowsToSkip = firstRowsToSkip;
	}
}
