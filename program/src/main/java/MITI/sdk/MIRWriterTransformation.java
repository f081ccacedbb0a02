package MITI.sdk;


/** Model element type 260 (WriterTransformation). */
public class MIRWriterTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 260;
	}
}
