/*
 * A report item with one extra byte role, zero until set and stored without checks.
 */
package MITI.sdk;


/** Model element type 436 (ReportAxis). */
public class MIRReportAxis extends MIRReportItem {
	private static final long serialVersionUID = 1L;
	private byte role;

	@Override
	public short getElementType() {
		return 436;
	}

	public byte getRole() {
		return role;
	}

	public void setRole(byte role) {
		this.role = role;
	}
}
