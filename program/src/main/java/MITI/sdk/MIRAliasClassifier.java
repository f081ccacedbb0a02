/*
 * Gives alias classifiers element type 101, which MIRAllClasses registers under Classifier.
 */
package MITI.sdk;


/** Model element type 101 (AliasClassifier). */
public class MIRAliasClassifier extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 101;
	}
}
