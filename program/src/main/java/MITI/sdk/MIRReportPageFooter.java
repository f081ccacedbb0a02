/*
 * Adds no fields to MIRReportItem and overrides only getElementType.
 */
package MITI.sdk;


/** Model element type 129 (ReportPageFooter). */
public class MIRReportPageFooter extends MIRReportItem {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 129;
	}
}
