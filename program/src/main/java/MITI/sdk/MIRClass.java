/*
 * A class extends the classifier with two C++ settings and a dimensional type code. It links to
 * association roles, a class type, a generalization role, indexes, keys, operations and a primary
 * candidate key. Keys, the class type and the primary candidate key are linked with the other
 * element's end named too. Association roles, the generalization role and indexes are linked one
 * way, with null for the reverse end.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 13 (Class). */
public class MIRClass extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	private byte cppClassType;
	private boolean cppPersistent;
	private byte dimensionalType;
	final MIRList<MIRAssociationRole> endAssociationRole = new MIRList<>();
	final MIRRef<MIRClassType> endClassType = new MIRRef<>();
	final MIRRef<MIRGeneralizationRole> endGeneralizationRole = new MIRRef<>();
	final MIRList<MIRIndex> endIndex = new MIRList<>(true);
	final MIRList<MIRKey> endKey = new MIRList<>(true);
	final MIRList<MIROperation> endOperation = new MIRList<>(true);
	final MIRRef<MIRCandidateKey> endPrimaryCandidateKey = new MIRRef<>();

	@Override
	public short getElementType() {
		return 13;
	}

	public byte getCppClassType() {
		return cppClassType;
	}

	public void setCppClassType(byte cppClassType) {
		this.cppClassType = cppClassType;
	}

	public boolean getCppPersistent() {
		return cppPersistent;
	}

	public void setCppPersistent(boolean cppPersistent) {
		this.cppPersistent = cppPersistent;
	}

	public byte getDimensionalType() {
		return dimensionalType;
	}

	public void setDimensionalType(byte dimensionalType) {
		this.dimensionalType = dimensionalType;
	}

	public boolean addAssociationRole(MIRAssociationRole item) {
		// Passes null for the reverse end, and MIRAssociationRole.addAssociatedClass does the
		// same. The role's class reference and this list are therefore each set by their own call.
		return link(this, item, o -> o.endAssociationRole, null);
	}

	public Iterator<MIRAssociationRole> getAssociationRoleIterator() {
		return endAssociationRole.iterator();
	}

	public int getAssociationRoleCount() {
		return endAssociationRole.size();
	}

	public MIRAssociationRole getAssociationRole(String name) {
		return endAssociationRole.byName(name);
	}

	/** The AssociationRole items ordered by creation. */
	public SortedSet<MIRAssociationRole> getAssociationRoles() {
		return endAssociationRole.sorted();
	}

	public MIRClassType getClassType() {
		return endClassType.get();
	}

	public boolean addClassType(MIRClassType item) {
		// Pairs with MIRClassType.endClassifier; MIRClassType.addClassifier names the same two
		// ends from the class type's side.
		return link(this, item, o -> o.endClassType, o -> o.endClassifier);
	}

	public MIRGeneralizationRole getGeneralizationRole() {
		return endGeneralizationRole.get();
	}

	public boolean addGeneralizationRole(MIRGeneralizationRole item) {
		return link(this, item, o -> o.endGeneralizationRole, null);
	}

	public boolean addIndex(MIRIndex item) {
		return link(this, item, o -> o.endIndex, null);
	}

	public Iterator<MIRIndex> getIndexIterator() {
		return endIndex.iterator();
	}

	public int getIndexCount() {
		return endIndex.size();
	}

	public MIRIndex getIndex(String name) {
		return endIndex.byName(name);
	}

	/** The Index items ordered by creation. */
	public SortedSet<MIRIndex> getIndexes() {
		return endIndex.sorted();
	}

	public boolean addKey(MIRKey item) {
		// The key's class end is its endAssociatedClass field, and removeKey names the same pair.
		return link(this, item, o -> o.endKey, o -> o.endAssociatedClass);
	}

	public boolean containsKey(MIRKey item) {
		return endKey.has(item);
	}

	public boolean removeKey(MIRKey item) {
		return unlink(this, item, o -> o.endKey, o -> o.endAssociatedClass);
	}

	public Iterator<MIRKey> getKeyIterator() {
		return endKey.iterator();
	}

	public int getKeyCount() {
		return endKey.size();
	}

	public MIRKey getKey(String name) {
		return endKey.byName(name);
	}

	/** The Key items ordered by creation. */
	public SortedSet<MIRKey> getKeys() {
		return endKey.sorted();
	}

	/**
	 * This class has no add method for operations, so this list is only read here.
	 */
	public Iterator<MIROperation> getOperationIterator() {
		return endOperation.iterator();
	}

	public int getOperationCount() {
		return endOperation.size();
	}

	public MIROperation getOperation(String name) {
		return endOperation.byName(name);
	}

	public MIRCandidateKey getPrimaryCandidateKey() {
		return endPrimaryCandidateKey.get();
	}

	public boolean addPrimaryCandidateKey(MIRCandidateKey item) {
		// Pairs with MIRCandidateKey.endPrimaryOfClass, the same two ends that
		// MIRCandidateKey.addPrimaryOfClass names.
		return link(this, item, o -> o.endPrimaryCandidateKey, o -> o.endPrimaryOfClass);
	}
}
