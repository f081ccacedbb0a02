/*
 * Models a store connection. It holds a connection string, a matching rule, a store-type byte and
 * a three-part system version, plus links to a model, two mapping models, and owned connection
 * classifiers, elements and namespaces. The model and connection-element links pass
 * endStoreConnection on the item as the reverse field, while classifiers and namespaces are linked
 * from this side only. The two mapping-model references have getters but no add methods here.
 * Every setter stores its value as given, with no checks.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 216 (StoreConnection). */
public class MIRStoreConnection extends MIRConnectionPackage {
	private static final long serialVersionUID = 1L;
	private String connection = "";
	private short matchingRule;
	/**
	 * Holds a raw code. MIRStoreType.toString maps 0 to 4 onto names and returns "" for any other
	 * value; for example, 2 gives "FILE".
	 */
	private byte storeType;
	/**
	 * The three version parts are independent ints with nothing tying them together. A version
	 * written 12.2.1 is stored as major 12, minor 2 and release 1.
	 */
	private int systemMajorVersion;
	private int systemMinorVersion;
	private int systemReleaseVersion;
	/**
	 * Neither mapping-model reference has an add or remove method in this class; here they are
	 * only read.
	 */
	final MIRRef<MIRDiModel> endSourceOfMappingModel = new MIRRef<>();
	final MIRRef<MIRDiModel> endDestinationOfMappingModel = new MIRRef<>();
	final MIRList<MIRConnectionClassifier> endConnectionClassifier = new MIRList<>(true);
	final MIRList<MIRConnectionElement> endConnectionElement = new MIRList<>(true);
	final MIRList<MIRConnectionNamespace> endConnectionNamespace = new MIRList<>(true);
	final MIRRef<MIRModel> endModel = new MIRRef<>();

	@Override
	public short getElementType() {
		return 216;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public short getMatchingRule() {
		return matchingRule;
	}

	public void setMatchingRule(short matchingRule) {
		this.matchingRule = matchingRule;
	}

	public byte getStoreType() {
		return storeType;
	}

	public void setStoreType(byte storeType) {
		this.storeType = storeType;
	}

	public int getSystemMajorVersion() {
		return systemMajorVersion;
	}

	public void setSystemMajorVersion(int systemMajorVersion) {
		this.systemMajorVersion = systemMajorVersion;
	}

	public int getSystemMinorVersion() {
		return systemMinorVersion;
	}

	public void setSystemMinorVersion(int systemMinorVersion) {
		this.systemMinorVersion = systemMinorVersion;
	}

	public int getSystemReleaseVersion() {
		return systemReleaseVersion;
	}

	public void setSystemReleaseVersion(int systemReleaseVersion) {
		this.systemReleaseVersion = systemReleaseVersion;
	}

	public MIRDiModel getSourceOfMappingModel() {
		return endSourceOfMappingModel.get();
	}

	public MIRDiModel getDestinationOfMappingModel() {
		return endDestinationOfMappingModel.get();
	}

	/**
	 * Passes no reverse field, so the classifier gets no field named for this link, unlike
	 * addConnectionElement.
	 */
	public boolean addConnectionClassifier(MIRConnectionClassifier item) {
		return link(this, item, o -> o.endConnectionClassifier, null);
	}

	public Iterator<MIRConnectionClassifier> getConnectionClassifierIterator() {
		return endConnectionClassifier.iterator();
	}

	public int getConnectionClassifierCount() {
		return endConnectionClassifier.size();
	}

	public MIRConnectionClassifier getConnectionClassifier(String name) {
		return endConnectionClassifier.byName(name);
	}

	public boolean addConnectionElement(MIRConnectionElement item) {
		return link(this, item, o -> o.endConnectionElement, o -> o.endStoreConnection);
	}

	public Iterator<MIRConnectionElement> getConnectionElementIterator() {
		return endConnectionElement.iterator();
	}

	public int getConnectionElementCount() {
		return endConnectionElement.size();
	}

	public boolean addConnectionNamespace(MIRConnectionNamespace item) {
		return link(this, item, o -> o.endConnectionNamespace, null);
	}

	public Iterator<MIRConnectionNamespace> getConnectionNamespaceIterator() {
		return endConnectionNamespace.iterator();
	}

	public int getConnectionNamespaceCount() {
		return endConnectionNamespace.size();
	}

	public MIRConnectionNamespace getConnectionNamespace(String name) {
		return endConnectionNamespace.byName(name);
	}

	public MIRModel getModel() {
		return endModel.get();
	}

	public boolean addModel(MIRModel item) {
		// Uses the same two fields as removeModel, so linking and unlinking both name the
		// endStoreConnection field of the model.
		return link(this, item, o -> o.endModel, o -> o.endStoreConnection);
	}

	public boolean removeModel() {
		// Passes the current model, which is null when none is linked.
		return unlink(this, endModel.get(), o -> o.endModel, o -> o.endStoreConnection);
	}
}
