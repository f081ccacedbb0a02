/*
 * A classifier map describes how source classifiers feed a destination classifier. It holds an
 * operation string and links to the destination, the classifier whose map list holds it, source
 * and control classifiers, a database operation, an expression, feature maps, a transformation and
 * a model. The destination, classifier, sources, expression, feature maps and model links also
 * name a reverse end on the other element. Control classifiers and the transformation are linked
 * one way.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 414 (ClassifierMap). */
public class MIRClassifierMap extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String operation = "";
	final MIRRef<MIRClassifier> endDestinationClassifier = new MIRRef<>();
	final MIRRef<MIRClassifier> endClassifier = new MIRRef<>();
	final MIRList<MIRClassifier> endControlClassifier = new MIRList<>();
	final MIRRef<MIROperation> endDatabaseOperation = new MIRRef<>();
	final MIRRef<MIRDiModel> endDiModel = new MIRRef<>();
	final MIRRef<MIRExpression> endExpression = new MIRRef<>(true);
	final MIRList<MIRFeatureMap> endFeatureMap = new MIRList<>(true);
	final MIRList<MIRClassifier> endSourceClassifier = new MIRList<>();
	final MIRRef<MIRTransformation> endTransformation = new MIRRef<>();

	@Override
	public short getElementType() {
		return 414;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public MIRClassifier getDestinationClassifier() {
		return endDestinationClassifier.get();
	}

	public boolean addDestinationClassifier(MIRClassifier item) {
		// The reverse end is MIRClassifier.endDestinationOfClassifierMap, a single reference, so a
		// classifier shows at most one map for which it is the destination.
		return link(this, item, o -> o.endDestinationClassifier, o -> o.endDestinationOfClassifierMap);
	}

	public MIRClassifier getClassifier() {
		return endClassifier.get();
	}

	public int getClassifierCount() {
		// Gives 0 or 1, since the end holds at most one classifier.
		return endClassifier.get() == null ? 0 : 1;
	}

	public boolean addClassifier(MIRClassifier item) {
		// Pairs with MIRClassifier.addClassifierMap, which names the same two ends from the
		// classifier's side.
		return link(this, item, o -> o.endClassifier, o -> o.endClassifierMap);
	}

	public boolean removeClassifier() {
		return unlink(this, endClassifier.get(), o -> o.endClassifier, o -> o.endClassifierMap);
	}

	public boolean addControlClassifier(MIRClassifier item) {
		return link(this, item, o -> o.endControlClassifier, null);
	}

	public boolean containsControlClassifier(MIRClassifier item) {
		return endControlClassifier.has(item);
	}

	public boolean removeControlClassifier(MIRClassifier item) {
		// Removes one way only, matching the null reverse end in addControlClassifier.
		return unlink(this, item, o -> o.endControlClassifier, null);
	}

	public Iterator<MIRClassifier> getControlClassifierIterator() {
		return endControlClassifier.iterator();
	}

	public int getControlClassifierCount() {
		return endControlClassifier.size();
	}

	/** The ControlClassifier items ordered by creation. */
	public SortedSet<MIRClassifier> getControlClassifiers() {
		return endControlClassifier.sorted();
	}

	public MIROperation getDatabaseOperation() {
		// This class has no add method for this reference, so it is only read here.
		return endDatabaseOperation.get();
	}

	public MIRDiModel getDiModel() {
		return endDiModel.get();
	}

	public boolean addDiModel(MIRDiModel item) {
		// Names MIRDiModel.endClassifierMap as the reverse end, and removeDiModel names the same
		// pair.
		return link(this, item, o -> o.endDiModel, o -> o.endClassifierMap);
	}

	public boolean removeDiModel() {
		return unlink(this, endDiModel.get(), o -> o.endDiModel, o -> o.endClassifierMap);
	}

	public MIRExpression getExpression() {
		return endExpression.get();
	}

	public boolean addExpression(MIRExpression item) {
		// Names MIRExpression.endClassifierMap as the reverse end, and removeExpression names the
		// same pair.
		return link(this, item, o -> o.endExpression, o -> o.endClassifierMap);
	}

	public boolean removeExpression() {
		return unlink(this, endExpression.get(), o -> o.endExpression, o -> o.endClassifierMap);
	}

	public boolean addFeatureMap(MIRFeatureMap item) {
		return link(this, item, o -> o.endFeatureMap, o -> o.endClassifierMap);
	}

	public Iterator<MIRFeatureMap> getFeatureMapIterator() {
		return endFeatureMap.iterator();
	}

	public int getFeatureMapCount() {
		return endFeatureMap.size();
	}

	public MIRFeatureMap getFeatureMap(String name) {
		return endFeatureMap.byName(name);
	}

	/** The FeatureMap items ordered by creation. */
	public SortedSet<MIRFeatureMap> getFeatureMaps() {
		return endFeatureMap.sorted();
	}

	public boolean addSourceClassifier(MIRClassifier item) {
		// The reverse end is MIRClassifier.endSourceOfClassifierMap. MIRClassifier has no add
		// method for that list, so this call is where its entries are linked from.
		return link(this, item, o -> o.endSourceClassifier, o -> o.endSourceOfClassifierMap);
	}

	public boolean containsSourceClassifier(MIRClassifier item) {
		return endSourceClassifier.has(item);
	}

	public Iterator<MIRClassifier> getSourceClassifierIterator() {
		return endSourceClassifier.iterator();
	}

	public int getSourceClassifierCount() {
		return endSourceClassifier.size();
	}

	public MIRClassifier getSourceClassifier(String name) {
		return endSourceClassifier.byName(name);
	}

	/** The SourceClassifier items ordered by creation. */
	public SortedSet<MIRClassifier> getSourceClassifiers() {
		return endSourceClassifier.sorted();
	}

	public MIRTransformation getTransformation() {
		return endTransformation.get();
	}

	public boolean addTransformation(MIRTransformation item) {
		// One-way link, with null for the transformation's reverse end.
		return link(this, item, o -> o.endTransformation, null);
	}
}
