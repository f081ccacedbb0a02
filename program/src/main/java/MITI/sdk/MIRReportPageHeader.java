/*
 * Adds nothing to MIRReportItem beyond its getElementType override.
 */
package MITI.sdk;


/** Model element type 130 (ReportPageHeader). */
public class MIRReportPageHeader extends MIRReportItem {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 130;
	}
}
