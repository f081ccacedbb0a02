/*
 * Extends a transformation data set with six single-valued, non-owning ends toward embedded
 * transformations, joins, a sort and a lookup. Only the sort and lookup ends have adders here.
 * addQuerySort pairs with the sort's endQueryTable, and addSourceOfQueryLookup names no opposite
 * end. The two join ends are named as opposite ends by MIRQueryJoin.addLeftQueryTable and
 * addRightQueryTable.
 */
package MITI.sdk;


/** Model element type 243 (QueryTable). */
public class MIRQueryTable extends MIRTransformationDataSet {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRTransformation> endInputOfEmbeddedTransformation = new MIRRef<>();
	final MIRRef<MIRQueryJoin> endLeftOfQueryJoin = new MIRRef<>();
	final MIRRef<MIRTransformation> endOutputOfEmbeddedTransformation = new MIRRef<>();
	final MIRRef<MIRQuerySort> endQuerySort = new MIRRef<>();
	final MIRRef<MIRQueryJoin> endRightOfQueryJoin = new MIRRef<>();
	final MIRRef<MIRQueryLookup> endSourceOfQueryLookup = new MIRRef<>();

	@Override
	public short getElementType() {
		return 243;
	}

	public MIRTransformation getInputOfEmbeddedTransformation() {
		return endInputOfEmbeddedTransformation.get();
	}

	public MIRQueryJoin getLeftOfQueryJoin() {
		return endLeftOfQueryJoin.get();
	}

	public MIRTransformation getOutputOfEmbeddedTransformation() {
		return endOutputOfEmbeddedTransformation.get();
	}

	public MIRQuerySort getQuerySort() {
		return endQuerySort.get();
	}

	public boolean addQuerySort(MIRQuerySort item) {
		return link(this, item, o -> o.endQuerySort, o -> o.endQueryTable);
	}

	public MIRQueryJoin getRightOfQueryJoin() {
		return endRightOfQueryJoin.get();
	}

	public MIRQueryLookup getSourceOfQueryLookup() {
		return endSourceOfQueryLookup.get();
	}

	public boolean addSourceOfQueryLookup(MIRQueryLookup item) {
		return link(this, item, o -> o.endSourceOfQueryLookup, null);
	}
/** 1 when the query table has an owner other than the connection package that lists it, else 0. */
public int getParentCount() {
	// getParent() is evaluated up to twice, and the null check short-circuits before the
	// instanceof test.
	return getParent() == null || getParent() instanceof MIRConnectionPackage ? 0 : 1;
}
}
