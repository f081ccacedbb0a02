/*
 * Gives alias features element type 102, which MIRAllClasses registers under Feature.
 */
package MITI.sdk;


/** Model element type 102 (AliasFeature). */
public class MIRAliasFeature extends MIRFeature {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 102;
	}
}
