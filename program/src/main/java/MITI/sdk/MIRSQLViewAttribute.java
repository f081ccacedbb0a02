/*
 * Adds one optional source feature to a data attribute, held in a non-owning single-valued end.
 * Add and remove give link no opposite end, and removeSourceFeature hands unlink whichever feature
 * is stored now.
 */
package MITI.sdk;


/** Model element type 26 (SQLViewAttribute). */
public class MIRSQLViewAttribute extends MIRDataAttribute {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRFeature> endSourceFeature = new MIRRef<>();

	@Override
	public short getElementType() {
		return 26;
	}

	public MIRFeature getSourceFeature() {
		return endSourceFeature.get();
	}

	public int getSourceFeatureCount() {
		return endSourceFeature.get() == null ? 0 : 1;
	}

	public boolean addSourceFeature(MIRFeature item) {
		return link(this, item, o -> o.endSourceFeature, null);
	}

	public boolean removeSourceFeature() {
		return unlink(this, endSourceFeature.get(), o -> o.endSourceFeature, null);
	}
}
