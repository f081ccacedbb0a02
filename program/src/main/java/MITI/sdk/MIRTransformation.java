package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 79 (Transformation). */
public class MIRTransformation extends MIRStepElement {
	private static final long serialVersionUID = 1L;
	private String connectionName = "";
	final MIRList<MIRConnectionDataSet> endConnectionDataSet = new MIRList<>();
	final MIRRef<MIRDiModel> endDiModel = new MIRRef<>();
	final MIRList<MIRTransformationDataSet> endInputTransformationDataSet = new MIRList<>();
	final MIRList<MIRTransformationDataSet> endOutputTransformationDataSet = new MIRList<>(true);
	final MIRList<MIRQueryTable> endOwnedInputQueryTable = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 79;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public boolean addConnectionDataSet(MIRConnectionDataSet item) {
		return link(this, item, o -> o.endConnectionDataSet, null);
	}

	public Iterator<MIRConnectionDataSet> getConnectionDataSetIterator() {
		return endConnectionDataSet.iterator();
	}

	public int getConnectionDataSetCount() {
		return endConnectionDataSet.size();
	}

	/** The ConnectionDataSet items ordered by creation. */
	public SortedSet<MIRConnectionDataSet> getConnectionDataSets() {
		return endConnectionDataSet.sorted();
	}

	public MIRDiModel getDiModel() {
		return endDiModel.get();
	}

	public boolean addDiModel(MIRDiModel item) {
		return link(this, item, o -> o.endDiModel, o -> o.endTransformation);
	}

	public boolean removeDiModel() {
		return unlink(this, endDiModel.get(), o -> o.endDiModel, o -> o.endTransformation);
	}

	public boolean addInputTransformationDataSet(MIRTransformationDataSet item) {
		// A query table knows the transformation it is embedded in as an input; one that nothing
		// owns yet (a source table of a query) belongs to it.
		if (item instanceof MIRQueryTable) {
			if (item.getParent() == null)
				link(this, (MIRQueryTable) item, o -> o.endOwnedInputQueryTable, null);
			return link(this, (MIRQueryTable) item, o -> o.endInputTransformationDataSet, o -> o.endInputOfEmbeddedTransformation);
		}
		return link(this, item, o -> o.endInputTransformationDataSet, null);
	}

	public boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet item) {
		if (item != null)
			endInputTransformationDataSet.uniqueName(item);
		return addInputTransformationDataSet(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet item, char separator) {
		if (item != null)
			endInputTransformationDataSet.uniqueName(item, separator);
		return addInputTransformationDataSet(item);
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet item) {
		return endInputTransformationDataSet.has(item);
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		return endInputTransformationDataSet.iterator();
	}

	public int getInputTransformationDataSetCount() {
		return endInputTransformationDataSet.size();
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String name) {
		return endInputTransformationDataSet.byName(name);
	}

	/** The InputTransformationDataSet items ordered by creation. */
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		return endInputTransformationDataSet.sorted();
	}

	public boolean addOutputTransformationDataSet(MIRTransformationDataSet item) {
		// A query table knows the transformation it is embedded in as an output.
		if (item instanceof MIRQueryTable)
			return link(this, (MIRQueryTable) item, o -> o.endOutputTransformationDataSet, o -> o.endOutputOfEmbeddedTransformation);
		return link(this, item, o -> o.endOutputTransformationDataSet, null);
	}

	public boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet item) {
		if (item != null)
			endOutputTransformationDataSet.uniqueName(item);
		return addOutputTransformationDataSet(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet item, char separator) {
		if (item != null)
			endOutputTransformationDataSet.uniqueName(item, separator);
		return addOutputTransformationDataSet(item);
	}

	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet item) {
		return endOutputTransformationDataSet.has(item);
	}

	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
		return endOutputTransformationDataSet.iterator();
	}

	public int getOutputTransformationDataSetCount() {
		return endOutputTransformationDataSet.size();
	}

	public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
		return endOutputTransformationDataSet.byName(name);
	}

	/** The first OutputTransformationDataSet item, or null (the only one where there is one). */
	public MIRTransformationDataSet getOutputTransformationDataSet() {
		return endOutputTransformationDataSet.get(0);
	}

	/** The OutputTransformationDataSet items ordered by creation. */
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
		return endOutputTransformationDataSet.sorted();
	}
}
