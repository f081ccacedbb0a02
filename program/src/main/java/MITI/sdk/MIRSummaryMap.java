/*
 * Models a summary of how source features map to one destination feature, with free-text
 * operation, decorations and external content id. The source and destination links pass reverse
 * fields on MIRFeature, endSourceOfSummaryMap and endDestinationOfSummaryMap, so each feature has
 * the map named on its own side. Source features can also be tested for membership, removed and
 * looked up by name. The data-control list is only read here, with no add method.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 262 (SummaryMap). */
public class MIRSummaryMap extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String operation = "";
	private String decorations = "";
	private String externalContentId = "";
	/**
	 * No method in this class adds to this list.
	 */
	final MIRList<MIRFeature> endDataControlFeature = new MIRList<>();
	/**
	 * A single reference: getDestinationFeature returns it, and this class has no remove method
	 * for it.
	 */
	final MIRRef<MIRFeature> endDestinationFeature = new MIRRef<>();
	final MIRList<MIRFeature> endSourceFeature = new MIRList<>();

	@Override
	public short getElementType() {
		return 262;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getDecorations() {
		return decorations;
	}

	public void setDecorations(String decorations) {
		this.decorations = decorations;
	}

	public String getExternalContentId() {
		return externalContentId;
	}

	public void setExternalContentId(String externalContentId) {
		this.externalContentId = externalContentId;
	}

	public Iterator<MIRFeature> getDataControlFeatureIterator() {
		return endDataControlFeature.iterator();
	}

	public int getDataControlFeatureCount() {
		return endDataControlFeature.size();
	}

	/** The DataControlFeature items ordered by creation. */
	public SortedSet<MIRFeature> getDataControlFeatures() {
		return endDataControlFeature.sorted();
	}

	public MIRFeature getDestinationFeature() {
		return endDestinationFeature.get();
	}

	public boolean addDestinationFeature(MIRFeature item) {
		return link(this, item, o -> o.endDestinationFeature, o -> o.endDestinationOfSummaryMap);
	}

	public boolean addSourceFeature(MIRFeature item) {
		return link(this, item, o -> o.endSourceFeature, o -> o.endSourceOfSummaryMap);
	}

	/**
	 * Answers from the source list alone, by item rather than by name.
	 */
	public boolean containsSourceFeature(MIRFeature item) {
		return endSourceFeature.has(item);
	}

	public boolean removeSourceFeature(MIRFeature item) {
		// Uses the same field pair as addSourceFeature.
		return unlink(this, item, o -> o.endSourceFeature, o -> o.endSourceOfSummaryMap);
	}

	public Iterator<MIRFeature> getSourceFeatureIterator() {
		return endSourceFeature.iterator();
	}

	public int getSourceFeatureCount() {
		return endSourceFeature.size();
	}

	public MIRFeature getSourceFeature(String name) {
		return endSourceFeature.byName(name);
	}

	/** The SourceFeature items ordered by creation. */
	public SortedSet<MIRFeature> getSourceFeatures() {
		return endSourceFeature.sorted();
	}
}
