/*
 * A report item subtype with no added state; only getElementType is overridden.
 */
package MITI.sdk;


/** Model element type 128 (ReportPageBody). */
public class MIRReportPageBody extends MIRReportItem {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 128;
	}
}
