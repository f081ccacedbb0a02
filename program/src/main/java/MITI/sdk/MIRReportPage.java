/*
 * A report item subtype that adds only its getElementType override.
 */
package MITI.sdk;


/** Model element type 127 (ReportPage). */
public class MIRReportPage extends MIRReportItem {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 127;
	}
}
