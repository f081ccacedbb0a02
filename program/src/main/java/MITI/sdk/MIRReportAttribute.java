/*
 * A feature subtype that adds nothing beyond its getElementType override.
 */
package MITI.sdk;


/** Model element type 120 (ReportAttribute). */
public class MIRReportAttribute extends MIRFeature {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 120;
	}
}
