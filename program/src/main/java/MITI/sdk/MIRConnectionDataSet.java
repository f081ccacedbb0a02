/*
 * A MIRConnectionClassifier subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 254 (ConnectionDataSet). */
public class MIRConnectionDataSet extends MIRConnectionClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 254;
	}
}
