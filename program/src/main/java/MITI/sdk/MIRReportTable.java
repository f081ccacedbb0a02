/*
 * A report block subtype that only overrides getElementType.
 */
package MITI.sdk;


/** Model element type 132 (ReportTable). */
public class MIRReportTable extends MIRReportBlock {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 132;
	}
}
