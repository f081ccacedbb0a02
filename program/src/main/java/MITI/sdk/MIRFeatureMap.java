/*
 * Holds one feature-level mapping: a destination feature fed by source and control features, with
 * an optional expression, an operation string, a bulk flag and a short position, and it can belong
 * to a classifier map. Every add and remove method delegates to the inherited link or unlink. Each
 * call passes one lambda that selects the end field on this object and a second that selects the
 * matching end on the item, or null when the item side keeps no end for this link. Single-valued
 * ends are MIRRef fields and many-valued ends are MIRList fields, and these supply the has, size,
 * byName, iterator and sorted lookups.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 78 (FeatureMap). */
public class MIRFeatureMap extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private boolean bulk;
	/**
	 * Starts as the empty string, so getOperation returns non-null until setOperation is given
	 * null.
	 */
	private String operation = "";
	private short position;
	final MIRRef<MIRClassifierMap> endClassifierMap = new MIRRef<>();
	final MIRList<MIRFeature> endControlFeature = new MIRList<>();
	final MIRRef<MIRFeature> endDestinationFeature = new MIRRef<>();
	final MIRRef<MIRExpression> endExpression = new MIRRef<>(true);
	final MIRList<MIRFeature> endSourceFeature = new MIRList<>();

	@Override
	public short getElementType() {
		return 78;
	}

	public boolean isBulk() {
		return bulk;
	}

	public void setBulk(boolean bulk) {
		this.bulk = bulk;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public MIRClassifierMap getClassifierMap() {
		return endClassifierMap.get();
	}

	public int getClassifierMapCount() {
		// Reports a single-valued end as a count: 0 while no classifier map is linked, 1 once one
		// is.
		return endClassifierMap.get() == null ? 0 : 1;
	}

	public boolean addClassifierMap(MIRClassifierMap item) {
		return link(this, item, o -> o.endClassifierMap, o -> o.endFeatureMap);
	}

	public boolean addControlFeature(MIRFeature item) {
		// The null reverse selector means the feature gets no end pointing back at this map,
		// unlike addSourceFeature, whose reverse end is endSourceOfFeatureMap.
		return link(this, item, o -> o.endControlFeature, null);
	}

	public boolean containsControlFeature(MIRFeature item) {
		return endControlFeature.has(item);
	}

	public Iterator<MIRFeature> getControlFeatureIterator() {
		return endControlFeature.iterator();
	}

	public int getControlFeatureCount() {
		return endControlFeature.size();
	}

	/** The ControlFeature items ordered by creation. */
	public SortedSet<MIRFeature> getControlFeatures() {
		return endControlFeature.sorted();
	}

	public MIRFeature getDestinationFeature() {
		return endDestinationFeature.get();
	}

	public boolean addDestinationFeature(MIRFeature item) {
		return link(this, item, o -> o.endDestinationFeature, o -> o.endDestinationOfFeatureMap);
	}

	public MIRExpression getExpression() {
		return endExpression.get();
	}

	public boolean addExpression(MIRExpression item) {
		return link(this, item, o -> o.endExpression, null);
	}

	public boolean removeExpression() {
		// Unlinks whatever the expression ref holds at the time of the call, so the caller does
		// not need to name it.
		return unlink(this, endExpression.get(), o -> o.endExpression, null);
	}

	public boolean addSourceFeature(MIRFeature item) {
		return link(this, item, o -> o.endSourceFeature, o -> o.endSourceOfFeatureMap);
	}

	public boolean containsSourceFeature(MIRFeature item) {
		return endSourceFeature.has(item);
	}

	public boolean removeSourceFeature(MIRFeature item) {
		return unlink(this, item, o -> o.endSourceFeature, o -> o.endSourceOfFeatureMap);
	}

	public Iterator<MIRFeature> getSourceFeatureIterator() {
		return endSourceFeature.iterator();
	}

	public int getSourceFeatureCount() {
		return endSourceFeature.size();
	}

	public void removeSourceFeatures() {
		// Calls unlink for each source feature with the same two selectors that
		// removeSourceFeature uses.
		for (Iterator<MIRFeature> it = endSourceFeature.iterator(); it.hasNext();)
			unlink(this, it.next(), o -> o.endSourceFeature, o -> o.endSourceOfFeatureMap);
	}

	public MIRFeature getSourceFeature(String name) {
		return endSourceFeature.byName(name);
	}

	/** The SourceFeature items ordered by creation. */
	public SortedSet<MIRFeature> getSourceFeatures() {
		return endSourceFeature.sorted();
	}
}
