/*
 * A report item subtype with no fields of its own; only getElementType is overridden.
 */
package MITI.sdk;


/** Model element type 131 (ReportRectangle). */
public class MIRReportRectangle extends MIRReportItem {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 131;
	}
}
