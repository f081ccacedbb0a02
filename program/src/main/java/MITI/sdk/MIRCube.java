package MITI.sdk;


/** Model element type 85 (Cube). */
public class MIRCube extends MIRClassifier {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 85;
	}
}
