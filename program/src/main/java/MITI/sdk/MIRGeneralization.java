/*
 * Models a generalization between types, with complete and exclusive flags, a set of discriminator
 * attributes and two role lists for subtypes and supertypes. The role lists are read here and
 * written from MIRGeneralizationRole. Its addSubtypeOfGeneralization and
 * addSupertypeOfGeneralization pass these lists as the reverse ends when linking, so a role linked
 * from that side shows up in the iterators and counts below.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 16 (Generalization). */
public class MIRGeneralization extends MIRRelationship {
	private static final long serialVersionUID = 1L;
	private boolean complete;
	private boolean exclusive;
	final MIRList<MIRAttribute> endDiscriminatorAttribute = new MIRList<>();
	final MIRList<MIRGeneralizationRole> endSubtypeGeneralizationRole = new MIRList<>(true);
	final MIRList<MIRGeneralizationRole> endSupertypeGeneralizationRole = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 16;
	}

	public boolean getComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean getExclusive() {
		return exclusive;
	}

	public void setExclusive(boolean exclusive) {
		this.exclusive = exclusive;
	}

	public boolean addDiscriminatorAttribute(MIRAttribute item) {
		// Null reverse selector: the attribute keeps no end pointing back to this generalization.
		return link(this, item, o -> o.endDiscriminatorAttribute, null);
	}

	public boolean containsDiscriminatorAttribute(MIRAttribute item) {
		return endDiscriminatorAttribute.has(item);
	}

	public Iterator<MIRAttribute> getDiscriminatorAttributeIterator() {
		return endDiscriminatorAttribute.iterator();
	}

	public int getDiscriminatorAttributeCount() {
		return endDiscriminatorAttribute.size();
	}

	/** The DiscriminatorAttribute items ordered by creation. */
	public SortedSet<MIRAttribute> getDiscriminatorAttributes() {
		return endDiscriminatorAttribute.sorted();
	}

	public Iterator<MIRGeneralizationRole> getSubtypeGeneralizationRoleIterator() {
		return endSubtypeGeneralizationRole.iterator();
	}

	public int getSubtypeGeneralizationRoleCount() {
		return endSubtypeGeneralizationRole.size();
	}

	/**
	 * Looks up a subtype role by name through the list's byName.
	 */
	public MIRGeneralizationRole getSubtypeGeneralizationRole(String name) {
		return endSubtypeGeneralizationRole.byName(name);
	}

	public Iterator<MIRGeneralizationRole> getSupertypeGeneralizationRoleIterator() {
		return endSupertypeGeneralizationRole.iterator();
	}

	public int getSupertypeGeneralizationRoleCount() {
		return endSupertypeGeneralizationRole.size();
	}
}
