/*
 * Model element of type 472, a classifier that adds no members.
 */
package MITI.sdk;


/** Model element type 472 (Operation). */
public class MIROperation extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 472;
	}
}
