/*
 * Model element of type 218, the root of a model. It holds dates, a store type, system version
 * numbers and type names, and owns store connections, property scopes, types and one metadata
 * origin. Owned items get this model as parent when linked, which lets getRootModel find it from
 * any descendant. Name lookups follow the case setting of MIRObjectCollections, and the sorted
 * sets order items by creation sequence.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 218 (Model). */
public class MIRModel extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private MIRDate creationTime = MIRDate.NONE;
	private MIRDate modificationTime = MIRDate.NONE;
	private byte storeType;
	private int systemMajorVersion;
	private int systemMinorVersion;
	private int systemReleaseVersion;
	private String systemType = "";
	private String systemTypeOld = "";
	/**
	 * Not an owning end: addContent makes the content this model's parent only when the content's
	 * inverse end owns.
	 */
	final MIRRef<MIRContent> endContent = new MIRRef<>();
	final MIRList<MIRStoreConnection> endStoreConnection = new MIRList<>(true);
	final MIRRef<MIRMetadataOrigin> endMetadataOrigin = new MIRRef<>(true);
	final MIRList<MIRPropertyElementTypeScope> endPropertyElementTypeScope = new MIRList<>(true);
	final MIRList<MIRType> endType = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 218;
	}

	public MIRDate getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(MIRDate creationTime) {
		this.creationTime = creationTime;
	}

	public MIRDate getModificationTime() {
		return modificationTime;
	}

	public void setModificationTime(MIRDate modificationTime) {
		this.modificationTime = modificationTime;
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

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public String getSystemTypeOld() {
		return systemTypeOld;
	}

	public void setSystemTypeOld(String systemTypeOld) {
		this.systemTypeOld = systemTypeOld;
	}

	public MIRContent getContent() {
		return endContent.get();
	}

	public boolean addContent(MIRContent item) {
		// A content already holding another model releases it, and a former content of this model
		// drops its link back.
		return link(this, item, o -> o.endContent, o -> o.endModel);
	}

	public boolean addStoreConnection(MIRStoreConnection item) {
		return link(this, item, o -> o.endStoreConnection, o -> o.endModel);
	}

	public boolean addStoreConnectionUniqueName(MIRStoreConnection item) {
		// uniqueName runs before link, so the name may change even if link then returns false. On
		// a clash "Conn" becomes "Conn_1", or "Conn_2" when that name is taken too. A null item
		// skips renaming, and link returns false.
		if (item != null)
			endStoreConnection.uniqueName(item);
		return addStoreConnection(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addStoreConnectionUniqueName(MIRStoreConnection item, char separator) {
		if (item != null)
			endStoreConnection.uniqueName(item, separator);
		return addStoreConnection(item);
	}

	public Iterator<MIRStoreConnection> getStoreConnectionIterator() {
		return endStoreConnection.iterator();
	}

	public int getStoreConnectionCount() {
		return endStoreConnection.size();
	}

	public MIRStoreConnection getStoreConnection(String name) {
		// Returns the first connection whose name matches, or null. With case-insensitive
		// settings, "conn" finds "Conn".
		return endStoreConnection.byName(name);
	}

	/** The StoreConnection items ordered by creation. */
	public SortedSet<MIRStoreConnection> getStoreConnections() {
		return endStoreConnection.sorted();
	}

	public MIRMetadataOrigin getMetadataOrigin() {
		return endMetadataOrigin.get();
	}

	public boolean addMetadataOrigin(MIRMetadataOrigin item) {
		// One-way owning link: the origin gets this model as parent but no end pointing back, and
		// a former origin loses that parent.
		return link(this, item, o -> o.endMetadataOrigin, null);
	}

	public boolean addPropertyElementTypeScope(MIRPropertyElementTypeScope item) {
		return link(this, item, o -> o.endPropertyElementTypeScope, o -> o.endModel);
	}

	public Iterator<MIRPropertyElementTypeScope> getPropertyElementTypeScopeIterator() {
		return endPropertyElementTypeScope.iterator();
	}

	public int getPropertyElementTypeScopeCount() {
		return endPropertyElementTypeScope.size();
	}

	public MIRPropertyElementTypeScope getPropertyElementTypeScope(String name) {
		return endPropertyElementTypeScope.byName(name);
	}

	public boolean addType(MIRType item) {
		return link(this, item, o -> o.endType, o -> o.endModel);
	}

	public boolean removeType(MIRType item) {
		// Returns false when the type is not in this list. Otherwise the type loses its link back
		// and its parent, but it is not deleted.
		return unlink(this, item, o -> o.endType, o -> o.endModel);
	}

	public Iterator<MIRType> getTypeIterator() {
		return endType.iterator();
	}

	public int getTypeCount() {
		return endType.size();
	}

	public MIRType getType(String name) {
		return endType.byName(name);
	}

	/** The Type items ordered by creation. */
	public SortedSet<MIRType> getTypes() {
		return endType.sorted();
	}
/** Deletes the model with every object it owns. */
public void recursiveDelete() {
	// delete first deletes the owned children recursively, then drops every link in both
	// directions and clears the parent.
	delete();
}
}
