/*
 * A classifier kind whose only behaviour of its own is reporting element type 256.
 */
package MITI.sdk;


/** Model element type 256 (TransformationDataSet). */
public class MIRTransformationDataSet extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 256;
	}
}
