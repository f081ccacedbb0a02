/*
 * A transformation kind that keeps every MIRTransformation member unchanged and reports element
 * type 253 in place of 79.
 */
package MITI.sdk;


/** Model element type 253 (SortingTransformation). */
public class MIRSortingTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 253;
	}
}
