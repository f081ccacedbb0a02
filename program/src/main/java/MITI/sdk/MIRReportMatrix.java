/*
 * A report block subtype that adds nothing beyond its getElementType override.
 */
package MITI.sdk;


/** Model element type 126 (ReportMatrix). */
public class MIRReportMatrix extends MIRReportBlock {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 126;
	}
}
