/*
 * A join classifier that owns its join roles. addJoinRole pairs each role's single endJoin ref
 * with this list, so a role records one join.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 92 (Join). */
public class MIRJoin extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRJoinRole> endJoinRole = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 92;
	}

	public boolean addJoinRole(MIRJoinRole item) {
		return link(this, item, o -> o.endJoinRole, o -> o.endJoin);
	}

	public Iterator<MIRJoinRole> getJoinRoleIterator() {
		return endJoinRole.iterator();
	}

	public int getJoinRoleCount() {
		return endJoinRole.size();
	}

	public MIRJoinRole getJoinRole(String name) {
		// Finds a role by name through the list's byName.
		return endJoinRole.byName(name);
	}

	/** The JoinRole items ordered by creation. */
	public SortedSet<MIRJoinRole> getJoinRoles() {
		return endJoinRole.sorted();
	}
}
