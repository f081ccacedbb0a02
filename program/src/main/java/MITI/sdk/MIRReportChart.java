/*
 * A report block subtype that adds only its getElementType override.
 */
package MITI.sdk;


/** Model element type 121 (ReportChart). */
public class MIRReportChart extends MIRReportBlock {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 121;
	}
}
