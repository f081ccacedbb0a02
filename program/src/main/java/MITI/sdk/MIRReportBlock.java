/*
 * Adds no state to MIRReportItem; the chart, matrix and table items extend it.
 */
package MITI.sdk;


/** Model element type 430 (ReportBlock). */
public class MIRReportBlock extends MIRReportItem {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 430;
	}
}
