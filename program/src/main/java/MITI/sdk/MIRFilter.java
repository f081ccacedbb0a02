package MITI.sdk;


/** Model element type 89 (Filter). */
public class MIRFilter extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 89;
	}
}
