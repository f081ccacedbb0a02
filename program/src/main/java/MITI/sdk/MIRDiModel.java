/*
 * A model that records where data comes from and goes to: lists of source and destination store
 * connections, activity steps, classifier maps, input and output connection data sets, parameter
 * definitions, summary maps and transformations, plus one parameter context and one SQL query
 * reference and an author string. The source, destination, classifier map, parameter definition
 * and transformation lists are linked two-sided; activity steps, summary maps and the parameter
 * context are linked one-sided. Several lists have unique-name add methods that rename the item
 * before the plain add. getSqlQuery falls back from the explicit query to the first transformation
 * that is an SQL query.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 258 (DiModel). */
public class MIRDiModel extends MIRModel {
	private static final long serialVersionUID = 1L;
	private String author = "";
	/**
	 * The reverse end on each store connection is endSourceOfMappingModel; the destination list
	 * beside it pairs with endDestinationOfMappingModel.
	 */
	final MIRList<MIRStoreConnection> endSourceStoreConnection = new MIRList<>();
	final MIRList<MIRStoreConnection> endDestinationStoreConnection = new MIRList<>();
	final MIRList<MIRActivityStep> endActivityStep = new MIRList<>(true);
	final MIRList<MIRClassifierMap> endClassifierMap = new MIRList<>(true);
	/**
	 * This class has no add methods for the input and output data set lists; it only reads them.
	 */
	final MIRList<MIRConnectionDataSet> endInputConnectionDataSet = new MIRList<>();
	final MIRList<MIRConnectionDataSet> endOutputConnectionDataSet = new MIRList<>();
	final MIRRef<MIRNamedParameterContext> endParameterContext = new MIRRef<>();
	final MIRList<MIRParameterDefinition> endParameterDefinition = new MIRList<>(true);
	final MIRRef<MIRSqlQuery> endSqlQuery = new MIRRef<>();
	final MIRList<MIRSummaryMap> endSummaryMap = new MIRList<>(true);
	final MIRList<MIRTransformation> endTransformation = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 258;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public boolean addSourceStoreConnection(MIRStoreConnection item) {
		// Two-sided: the store connection's endSourceOfMappingModel gains this model as well.
		return link(this, item, o -> o.endSourceStoreConnection, o -> o.endSourceOfMappingModel);
	}

	public boolean containsSourceStoreConnection(MIRStoreConnection item) {
		// Membership test on the source list only; a connection held only as a destination gives
		// false here.
		return endSourceStoreConnection.has(item);
	}

	public Iterator<MIRStoreConnection> getSourceStoreConnectionIterator() {
		return endSourceStoreConnection.iterator();
	}

	public int getSourceStoreConnectionCount() {
		return endSourceStoreConnection.size();
	}

	public MIRStoreConnection getSourceStoreConnection(String name) {
		return endSourceStoreConnection.byName(name);
	}

	/** The SourceStoreConnection items ordered by creation. */
	public SortedSet<MIRStoreConnection> getSourceStoreConnections() {
		return endSourceStoreConnection.sorted();
	}

	public boolean addDestinationStoreConnection(MIRStoreConnection item) {
		// Two-sided: the store connection's endDestinationOfMappingModel gains this model.
		return link(this, item, o -> o.endDestinationStoreConnection, o -> o.endDestinationOfMappingModel);
	}

	public boolean containsDestinationStoreConnection(MIRStoreConnection item) {
		return endDestinationStoreConnection.has(item);
	}

	public Iterator<MIRStoreConnection> getDestinationStoreConnectionIterator() {
		return endDestinationStoreConnection.iterator();
	}

	public int getDestinationStoreConnectionCount() {
		return endDestinationStoreConnection.size();
	}

	public MIRStoreConnection getDestinationStoreConnection(String name) {
		return endDestinationStoreConnection.byName(name);
	}

	/** The DestinationStoreConnection items ordered by creation. */
	public SortedSet<MIRStoreConnection> getDestinationStoreConnections() {
		return endDestinationStoreConnection.sorted();
	}

	public boolean addActivityStep(MIRActivityStep item) {
		// One-sided: null names no end on the step, so the step keeps no end pointing back to this
		// model.
		return link(this, item, o -> o.endActivityStep, null);
	}

	public boolean addActivityStepUniqueName(MIRActivityStep item) {
		// Renames before linking so the step enters the list under its final name; a null item
		// skips the rename and goes straight to addActivityStep.
		if (item != null)
			endActivityStep.uniqueName(item);
		return addActivityStep(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addActivityStepUniqueName(MIRActivityStep item, char separator) {
		if (item != null)
			endActivityStep.uniqueName(item, separator);
		return addActivityStep(item);
	}

	public Iterator<MIRActivityStep> getActivityStepIterator() {
		return endActivityStep.iterator();
	}

	public int getActivityStepCount() {
		return endActivityStep.size();
	}

	public MIRActivityStep getActivityStep(String name) {
		return endActivityStep.byName(name);
	}

	/** The ActivityStep items ordered by creation. */
	public SortedSet<MIRActivityStep> getActivitySteps() {
		return endActivityStep.sorted();
	}

	public boolean addClassifierMap(MIRClassifierMap item) {
		// Two-sided: the classifier map's endDiModel is set to this model.
		return link(this, item, o -> o.endClassifierMap, o -> o.endDiModel);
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

	/** The ClassifierMap items ordered by creation. */
	public SortedSet<MIRClassifierMap> getClassifierMaps() {
		return endClassifierMap.sorted();
	}

	public Iterator<MIRConnectionDataSet> getInputConnectionDataSetIterator() {
		return endInputConnectionDataSet.iterator();
	}

	public int getInputConnectionDataSetCount() {
		return endInputConnectionDataSet.size();
	}

	/** The InputConnectionDataSet items ordered by creation. */
	public SortedSet<MIRConnectionDataSet> getInputConnectionDataSets() {
		return endInputConnectionDataSet.sorted();
	}

	public Iterator<MIRConnectionDataSet> getOutputConnectionDataSetIterator() {
		return endOutputConnectionDataSet.iterator();
	}

	public int getOutputConnectionDataSetCount() {
		return endOutputConnectionDataSet.size();
	}

	/** The OutputConnectionDataSet items ordered by creation. */
	public SortedSet<MIRConnectionDataSet> getOutputConnectionDataSets() {
		return endOutputConnectionDataSet.sorted();
	}

	public MIRNamedParameterContext getParameterContext() {
		return endParameterContext.get();
	}

	public boolean addParameterContext(MIRNamedParameterContext item) {
		// One-sided link; the context gets no end pointing back.
		return link(this, item, o -> o.endParameterContext, null);
	}

	public boolean addParameterDefinition(MIRParameterDefinition item) {
		// Two-sided: the parameter definition's endDiModel is set to this model.
		return link(this, item, o -> o.endParameterDefinition, o -> o.endDiModel);
	}

	public Iterator<MIRParameterDefinition> getParameterDefinitionIterator() {
		return endParameterDefinition.iterator();
	}

	public int getParameterDefinitionCount() {
		return endParameterDefinition.size();
	}

	public MIRParameterDefinition getParameterDefinition(String name) {
		return endParameterDefinition.byName(name);
	}

	/** The SQL query of the model: the one set, else the first of its transformations that is one. */
	public MIRSqlQuery getSqlQuery() {
		// The condition rechecks the explicit query each pass, so a set query skips the loop
		// entirely. Example: no query set and transformations [T1, Q1, Q2] where Q1 and Q2 are SQL
		// queries gives Q1.
		for (Iterator<MIRTransformation> it = endTransformation.iterator(); endSqlQuery.get() == null && it.hasNext();) {
			MIRTransformation transformation = it.next();
			if (transformation instanceof MIRSqlQuery)
				return (MIRSqlQuery) transformation;
		}
		// Reached when a query is set, giving it, or when no transformation is an SQL query,
		// giving null.
		return endSqlQuery.get();
	}

	public boolean addSummaryMap(MIRSummaryMap item) {
		// One-sided: null names no end on the summary map.
		return link(this, item, o -> o.endSummaryMap, null);
	}

	public boolean addTransformation(MIRTransformation item) {
		// Two-sided: the transformation's endDiModel is set to this model; the unique-name adds
		// below rename first and then call this.
		return link(this, item, o -> o.endTransformation, o -> o.endDiModel);
	}

	public boolean addTransformationUniqueName(MIRTransformation item) {
		if (item != null)
			endTransformation.uniqueName(item);
		return addTransformation(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addTransformationUniqueName(MIRTransformation item, char separator) {
		if (item != null)
			endTransformation.uniqueName(item, separator);
		return addTransformation(item);
	}

	public Iterator<MIRTransformation> getTransformationIterator() {
		return endTransformation.iterator();
	}

	public int getTransformationCount() {
		return endTransformation.size();
	}

	public void removeTransformations() {
		// Calls unlink for each transformation in list order, naming both ends as
		// addTransformation does.
		for (Iterator<MIRTransformation> it = endTransformation.iterator(); it.hasNext();)
			unlink(this, it.next(), o -> o.endTransformation, o -> o.endDiModel);
	}

	/** The Transformation items ordered by creation. */
	public SortedSet<MIRTransformation> getTransformations() {
		return endTransformation.sorted();
	}
}
