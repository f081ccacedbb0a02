/*
 * Gives aggregation transformations element type 219, which MIRAllClasses registers under
 * Transformation.
 */
package MITI.sdk;


/** Model element type 219 (AggregationTransformation). */
public class MIRAggregationTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 219;
	}
}
