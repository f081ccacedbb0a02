/*
 * An association holds an aggregation flag and a list of association roles. The list is paired
 * with each role's single association reference: addAssociationRole names both ends, and
 * MIRAssociationRole.addAssociation names the same two ends from the role's side.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 17 (Association). */
public class MIRAssociation extends MIRRelationship {
	private static final long serialVersionUID = 1L;
	private boolean aggregation;
	final MIRList<MIRAssociationRole> endAssociationRole = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 17;
	}

	public boolean isAggregation() {
		return aggregation;
	}

	/**
	 * Returns the same field as isAggregation; the two accessors exist side by side.
	 */
	public boolean getAggregation() {
		return aggregation;
	}

	public void setAggregation(boolean aggregation) {
		this.aggregation = aggregation;
	}

	public boolean addAssociationRole(MIRAssociationRole item) {
		return link(this, item, o -> o.endAssociationRole, o -> o.endAssociation);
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
}
