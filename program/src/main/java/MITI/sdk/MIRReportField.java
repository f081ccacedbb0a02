/*
 * Points a report field at one feature through a non-owning single-valued end. Add and remove give
 * link no opposite end, and getFeatureCount yields 0 or 1.
 */
package MITI.sdk;


/** Model element type 123 (ReportField). */
public class MIRReportField extends MIRReportItem {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRFeature> endFeature = new MIRRef<>();

	@Override
	public short getElementType() {
		return 123;
	}

	public MIRFeature getFeature() {
		return endFeature.get();
	}

	public int getFeatureCount() {
		return endFeature.get() == null ? 0 : 1;
	}

	public boolean addFeature(MIRFeature item) {
		return link(this, item, o -> o.endFeature, null);
	}

	public boolean removeFeature() {
		return unlink(this, endFeature.get(), o -> o.endFeature, null);
	}
}
