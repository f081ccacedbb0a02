/*
 * A structural feature that reports type 255 and can reference one sort item. The link names no
 * field on the sort item, and this class has no remove method for it.
 */
package MITI.sdk;


/** Model element type 255 (TransformationDataAttribute). */
public class MIRTransformationDataAttribute extends MIRStructuralFeature {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRTransformationSortItem> endTransformationSortItem = new MIRRef<>();

	@Override
	public short getElementType() {
		return 255;
	}

	public MIRTransformationSortItem getTransformationSortItem() {
		return endTransformationSortItem.get();
	}

	public boolean addTransformationSortItem(MIRTransformationSortItem item) {
		return link(this, item, o -> o.endTransformationSortItem, null);
	}
}
