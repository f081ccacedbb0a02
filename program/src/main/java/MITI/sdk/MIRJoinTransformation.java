/*
 * A transformation that names a left and a right transformation data set, each held in a single
 * ref.
 */
package MITI.sdk;


/** Model element type 240 (JoinTransformation). */
public class MIRJoinTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRTransformationDataSet> endLeftTransformationDataSet = new MIRRef<>();
	final MIRRef<MIRTransformationDataSet> endRightTransformationDataSet = new MIRRef<>();

	@Override
	public short getElementType() {
		return 240;
	}

	public MIRTransformationDataSet getLeftTransformationDataSet() {
		return endLeftTransformationDataSet.get();
	}

	public boolean addLeftTransformationDataSet(MIRTransformationDataSet item) {
		// Both add methods pass a null reverse selector, so the data sets keep no end back to this
		// transformation.
		return link(this, item, o -> o.endLeftTransformationDataSet, null);
	}

	public MIRTransformationDataSet getRightTransformationDataSet() {
		return endRightTransformationDataSet.get();
	}

	public boolean addRightTransformationDataSet(MIRTransformationDataSet item) {
		return link(this, item, o -> o.endRightTransformationDataSet, null);
	}
}
