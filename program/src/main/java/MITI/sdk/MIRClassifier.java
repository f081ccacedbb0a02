/*
 * A classifier is the namespace element that classes build on. It carries display and type
 * settings, plus links to classifier maps, features, a report, a data package, a flat file
 * descriptor, join roles and diagrams. Maps, features and the report are linked with their
 * classifier end named on the other element. Join roles, maps that use the classifier as a source
 * or destination, and diagrams have no add method here and are linked from the other element's
 * side. getDataPackage falls back to the owning namespace when no data package is linked.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Model element type 75 (Classifier). */
public class MIRClassifier extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	private byte dimensionalRole;
	private boolean hide;
	private byte typeValue;
	private boolean userDefined;
	/**
	 * Linked by MIRClassifierMap.addDestinationClassifier, which names this field as its reverse
	 * end; it holds at most one map.
	 */
	final MIRRef<MIRClassifierMap> endDestinationOfClassifierMap = new MIRRef<>();
	final MIRList<MIRJoinRole> endAssociatedJoinRole = new MIRList<>();
	final MIRRef<MIRReport> endReport = new MIRRef<>();
	final MIRList<MIRClassifierMap> endClassifierMap = new MIRList<>(true);
	final MIRRef<MIRConnectionDataPackage> endConnectionDataPackage = new MIRRef<>();
	final MIRRef<MIRDataPackage> endDataPackage = new MIRRef<>();
	final MIRList<MIRFeature> endFeature = new MIRList<>(true);
	final MIRRef<MIRFlatFileDescriptor> endFlatFileDescriptor = new MIRRef<>();
	/**
	 * Linked by MIRClassifierMap.addSourceClassifier, which names this list as its reverse end.
	 */
	final MIRList<MIRClassifierMap> endSourceOfClassifierMap = new MIRList<>();

	public MIRClassifier() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRClassifier(MIRClassifier other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 75;
	}

	public byte getDimensionalRole() {
		return dimensionalRole;
	}

	public void setDimensionalRole(byte dimensionalRole) {
		this.dimensionalRole = dimensionalRole;
	}

	public boolean getHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	public byte getType() {
		return typeValue;
	}

	public void setType(byte typeValue) {
		this.typeValue = typeValue;
	}

	public boolean getUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	public MIRClassifierMap getDestinationOfClassifierMap() {
		return endDestinationOfClassifierMap.get();
	}

	public int getDestinationOfClassifierMapCount() {
		return endDestinationOfClassifierMap.get() == null ? 0 : 1;
	}

	public Iterator<MIRJoinRole> getAssociatedJoinRoleIterator() {
		return endAssociatedJoinRole.iterator();
	}

	public int getAssociatedJoinRoleCount() {
		return endAssociatedJoinRole.size();
	}

	/** The AssociatedJoinRole items ordered by creation. */
	public SortedSet<MIRJoinRole> getAssociatedJoinRoles() {
		return endAssociatedJoinRole.sorted();
	}

	public MIRReport getReport() {
		return endReport.get();
	}

	public boolean addReport(MIRReport item) {
		// Names the report's endClassifier as the reverse end.
		return link(this, item, o -> o.endReport, o -> o.endClassifier);
	}

	public boolean addClassifierMap(MIRClassifierMap item) {
		return link(this, item, o -> o.endClassifierMap, o -> o.endClassifier);
	}

	public Iterator<MIRClassifierMap> getClassifierMapIterator() {
		return endClassifierMap.iterator();
	}

	public int getClassifierMapCount() {
		return endClassifierMap.size();
	}

	public MIRClassifierMap getClassifierMap(String name) {
		return endClassifierMap.byName(name);
	}

	/** The first ClassifierMap item, or null (the only one where there is one). */
	public MIRClassifierMap getClassifierMap() {
		return endClassifierMap.get(0);
	}

	/** The ClassifierMap items ordered by creation. */
	public SortedSet<MIRClassifierMap> getClassifierMaps() {
		return endClassifierMap.sorted();
	}

	public MIRConnectionDataPackage getConnectionDataPackage() {
		return endConnectionDataPackage.get();
	}

	/** The data package that imports this classifier, else the data package that owns it (a schema's table). */
	public MIRDataPackage getDataPackage() {
		// Example: a table whose namespace is a schema data package and that has no linked data
		// package returns that schema. Once a data package is linked, the link wins.
		if (endDataPackage.get() == null && getNamespace() instanceof MIRDataPackage)
			return (MIRDataPackage) getNamespace();
		return endDataPackage.get();
	}

	public int getDataPackageCount() {
		// Counts through getDataPackage, so the namespace fallback counts as 1 even with no link.
		return getDataPackage() == null ? 0 : 1;
	}

	public boolean addDataPackage(MIRDataPackage item) {
		// One-way link; getDataPackage prefers it over the namespace.
		return link(this, item, o -> o.endDataPackage, null);
	}

	public boolean removeDataPackage() {
		// Works only on the link read from endDataPackage. A data package reached through the
		// namespace is untouched, so getDataPackage may still return it afterwards.
		return unlink(this, endDataPackage.get(), o -> o.endDataPackage, null);
	}

	public boolean addFeature(MIRFeature item) {
		return link(this, item, o -> o.endFeature, o -> o.endClassifier);
	}

	public boolean addFeatureUniqueName(MIRFeature item) {
		// Renaming runs before linking, so the name is settled before the item joins the list. A
		// null item skips renaming and is passed on to addFeature.
		if (item != null)
			endFeature.uniqueName(item);
		return addFeature(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addFeatureUniqueName(MIRFeature item, char separator) {
		if (item != null)
			endFeature.uniqueName(item, separator);
		return addFeature(item);
	}

	public boolean containsFeature(MIRFeature item) {
		return endFeature.has(item);
	}

	public boolean removeFeature(MIRFeature item) {
		// Names the same two ends as addFeature, so both the list entry and the feature's
		// classifier end are given to unlink.
		return unlink(this, item, o -> o.endFeature, o -> o.endClassifier);
	}

	public Iterator<MIRFeature> getFeatureIterator() {
		return endFeature.iterator();
	}

	public int getFeatureCount() {
		return endFeature.size();
	}

	public MIRFeature getFeatureByPosition(int position) {
		// The position indexes the same list that getFeatureByPosition() returns in order.
		return endFeature.get(position);
	}

	/** The Feature items in order. */
	public List<MIRFeature> getFeatureByPosition() {
		return endFeature.list();
	}

	public MIRFeature getFeatureByName(String name) {
		return endFeature.byName(name);
	}

	/**
	 * Same lookup as getFeatureByName.
	 */
	public MIRFeature getFeature(String name) {
		return endFeature.byName(name);
	}

	/** The Feature items ordered by creation. */
	public SortedSet<MIRFeature> getFeatures() {
		return endFeature.sorted();
	}

	public MIRFlatFileDescriptor getFlatFileDescriptor() {
		return endFlatFileDescriptor.get();
	}

	public boolean addFlatFileDescriptor(MIRFlatFileDescriptor item) {
		return link(this, item, o -> o.endFlatFileDescriptor, null);
	}

	public Iterator<MIRClassifierMap> getSourceOfClassifierMapIterator() {
		return endSourceOfClassifierMap.iterator();
	}

	public int getSourceOfClassifierMapCount() {
		return endSourceOfClassifierMap.size();
	}

	/** The SourceOfClassifierMap items ordered by creation. */
	public SortedSet<MIRClassifierMap> getSourceOfClassifierMaps() {
		return endSourceOfClassifierMap.sorted();
	}
/** The diagrams showing this classifier (see MIRDiagram.addModelElement). */
final MIRList<MIRDiagram> endDiagram = new MIRList<>();
public Iterator<MIRDiagram> getDiagramIterator() {
	return endDiagram.iterator();
}
public int getDiagramCount() {
	return endDiagram.size();
}
/** The diagrams showing this classifier, ordered by creation. */
public java.util.SortedSet<MIRDiagram> getDiagrams() {
	return endDiagram.sorted();
}
public boolean removeDiagram(MIRDiagram diagram) {
	// Removal goes through the diagram's removeModelElement with this classifier. A null diagram
	// gives false without any call.
	return diagram != null && diagram.removeModelElement(this);
}
}
