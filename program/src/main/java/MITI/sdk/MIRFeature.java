/*
 * Holds model element type 77, a feature of a classifier with flags, an initial value, a position
 * and a type. It keeps read-only lists of the maps and name parts that use it. Links to the
 * classifier and the type name far ends, the classifier's endFeature and the type's
 * endTypedFeature, so both sides see them. Query sort items are linked on this side only.
 * setUniqueName depends on the classifier link: with no classifier, the name is kept as given.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 77 (Feature). */
public class MIRFeature extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	/**
	 * The flags start as false and the position as 0; the copy constructor leaves them at these
	 * defaults.
	 */
	private boolean hide;
	private String initialValue = "";
	private boolean optional;
	private short position;
	private boolean sort;
	final MIRRef<MIRClassifier> endClassifier = new MIRRef<>();
	final MIRList<MIRSummaryMap> endControlOfSummaryMap = new MIRList<>();
	final MIRList<MIRSummaryMap> endDataControlOfSummaryMap = new MIRList<>();
	final MIRRef<MIRFeatureMap> endDestinationOfFeatureMap = new MIRRef<>();
	final MIRList<MIRSummaryMap> endDestinationOfSummaryMap = new MIRList<>();
	final MIRList<MIRQuerySortItem> endQuerySortItem = new MIRList<>();
	final MIRList<MIRElementNamePart> endReferencedByElementNamePart = new MIRList<>();
	final MIRList<MIRFeatureMap> endSourceOfFeatureMap = new MIRList<>();
	final MIRList<MIRSummaryMap> endSourceOfSummaryMap = new MIRList<>();
	final MIRRef<MIRType> endType = new MIRRef<>();

	public MIRFeature() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRFeature(MIRFeature other) {
		super(other);
		// Of this class's own fields, only initialValue is copied; hide, optional, position and
		// sort are not copied.
		initialValue = other.initialValue;
	}

	@Override
	public short getElementType() {
		return 77;
	}

	public boolean getHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public boolean getOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public boolean isSort() {
		return sort;
	}

	public void setSort(boolean sort) {
		this.sort = sort;
	}

	public MIRClassifier getClassifier() {
		return endClassifier.get();
	}

	public int getClassifierCount() {
		// 0 when no classifier is set and 1 otherwise.
		return endClassifier.get() == null ? 0 : 1;
	}

	public boolean addClassifier(MIRClassifier item) {
		// Links both ends, so the classifier's endFeature also lists this feature, which
		// setUniqueName relies on.
		return link(this, item, o -> o.endClassifier, o -> o.endFeature);
	}

	public boolean removeClassifier() {
		// Unlinks whatever classifier is held now; with none set, unlink receives null.
		return unlink(this, endClassifier.get(), o -> o.endClassifier, o -> o.endFeature);
	}

	public Iterator<MIRSummaryMap> getControlOfSummaryMapIterator() {
		// These SummaryMap, FeatureMap and name-part ends have no add method here, so this class
		// only reads them.
		return endControlOfSummaryMap.iterator();
	}

	public int getControlOfSummaryMapCount() {
		return endControlOfSummaryMap.size();
	}

	public Iterator<MIRSummaryMap> getDataControlOfSummaryMapIterator() {
		return endDataControlOfSummaryMap.iterator();
	}

	public int getDataControlOfSummaryMapCount() {
		return endDataControlOfSummaryMap.size();
	}

	public MIRFeatureMap getDestinationOfFeatureMap() {
		return endDestinationOfFeatureMap.get();
	}

	public Iterator<MIRSummaryMap> getDestinationOfSummaryMapIterator() {
		return endDestinationOfSummaryMap.iterator();
	}

	public int getDestinationOfSummaryMapCount() {
		return endDestinationOfSummaryMap.size();
	}

	public boolean addQuerySortItem(MIRQuerySortItem item) {
		// Names no far end, so the sort item holds no link back to this feature.
		return link(this, item, o -> o.endQuerySortItem, null);
	}

	public boolean removeQuerySortItem(MIRQuerySortItem item) {
		return unlink(this, item, o -> o.endQuerySortItem, null);
	}

	public Iterator<MIRQuerySortItem> getQuerySortItemIterator() {
		return endQuerySortItem.iterator();
	}

	public int getQuerySortItemCount() {
		return endQuerySortItem.size();
	}

	public MIRQuerySortItem getQuerySortItem(String name) {
		return endQuerySortItem.byName(name);
	}

	/** The QuerySortItem items ordered by creation. */
	public SortedSet<MIRQuerySortItem> getQuerySortItems() {
		return endQuerySortItem.sorted();
	}

	public Iterator<MIRElementNamePart> getReferencedByElementNamePartIterator() {
		return endReferencedByElementNamePart.iterator();
	}

	public int getReferencedByElementNamePartCount() {
		return endReferencedByElementNamePart.size();
	}

	public Iterator<MIRFeatureMap> getSourceOfFeatureMapIterator() {
		return endSourceOfFeatureMap.iterator();
	}

	public int getSourceOfFeatureMapCount() {
		return endSourceOfFeatureMap.size();
	}

	public Iterator<MIRSummaryMap> getSourceOfSummaryMapIterator() {
		return endSourceOfSummaryMap.iterator();
	}

	public int getSourceOfSummaryMapCount() {
		return endSourceOfSummaryMap.size();
	}

	public MIRType getType() {
		return endType.get();
	}

	public boolean addType(MIRType item) {
		// Links both ends, this feature's type end and the type's endTypedFeature.
		return link(this, item, o -> o.endType, o -> o.endTypedFeature);
	}

	public boolean removeType() {
		// Unlinks the type held now, or passes null when none is set.
		return unlink(this, endType.get(), o -> o.endType, o -> o.endTypedFeature);
	}
/** Copies the attributes (not the links) of {@code other}. */
public void setFrom(MIRFeature other) {
	copyAttributes(other);
}
/** Sets the name, made unique among the features of the classifier with the separator and a number. */
public void setUniqueName(String name, char separator) {
	// The name is set before the uniqueness pass, which renames from it; with a classifier
	// present, a clash on "Amount" using '_' turns it into "Amount", then '_', then a number.
	setName(name);
	MIRClassifier classifier = getClassifier();
	// With no classifier, there is no list to check against, and the name stays exactly as given.
	if (classifier != null)
		classifier.endFeature.uniqueName(this, separator);
}
}
