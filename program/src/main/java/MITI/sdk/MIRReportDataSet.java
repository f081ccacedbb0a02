/*
 * A classifier subtype with no added fields, overriding only getElementType.
 */
package MITI.sdk;


/** Model element type 122 (ReportDataSet). */
public class MIRReportDataSet extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 122;
	}
}
