/*
 * A key that can point at a candidate key and an association role, and that owns a list of
 * association role name maps. addAssociationRole pairs its ref with the role's endForeignKey.
 * addCandidateKey passes a null reverse selector, so the candidate key records no link back.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 22 (ForeignKey). */
public class MIRForeignKey extends MIRKey {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRAssociationRole> endAssociationRole = new MIRRef<>();
	final MIRList<MIRAssociationRoleNameMap> endAssociationRoleNameMap = new MIRList<>(true);
	final MIRRef<MIRCandidateKey> endCandidateKey = new MIRRef<>();

	@Override
	public short getElementType() {
		return 22;
	}

	public MIRAssociationRole getAssociationRole() {
		return endAssociationRole.get();
	}

	public int getAssociationRoleCount() {
		// Returns 0 when no association role is linked and 1 otherwise.
		return endAssociationRole.get() == null ? 0 : 1;
	}

	public boolean addAssociationRole(MIRAssociationRole item) {
		return link(this, item, o -> o.endAssociationRole, o -> o.endForeignKey);
	}

	public Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator() {
		return endAssociationRoleNameMap.iterator();
	}

	public int getAssociationRoleNameMapCount() {
		return endAssociationRoleNameMap.size();
	}

	/** The AssociationRoleNameMap items ordered by creation. */
	public SortedSet<MIRAssociationRoleNameMap> getAssociationRoleNameMaps() {
		return endAssociationRoleNameMap.sorted();
	}

	public MIRCandidateKey getCandidateKey() {
		return endCandidateKey.get();
	}

	public boolean addCandidateKey(MIRCandidateKey item) {
		return link(this, item, o -> o.endCandidateKey, null);
	}
}
