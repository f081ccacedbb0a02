/*
 * A MIRClassifier subclass that changes only the element type code it reports.
 */
package MITI.sdk;


/** Model element type 407 (ConnectionClassifier). */
public class MIRConnectionClassifier extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 407;
	}
}
