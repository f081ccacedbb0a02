/*
 * A report item carrying one string value, empty by default, which its setter stores without
 * checks.
 */
package MITI.sdk;


/** Model element type 133 (ReportText). */
public class MIRReportText extends MIRReportItem {
	private static final long serialVersionUID = 1L;
	private String value = "";

	@Override
	public short getElementType() {
		return 133;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
