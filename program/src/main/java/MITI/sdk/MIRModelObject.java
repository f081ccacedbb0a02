/*
 * Model element of type 59 that adds a comment, a design level and a physical name to the elements
 * deriving from it. It also holds a non-owning list of associated business rules, each kept
 * two-way with its rule.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 59 (ModelObject). */
public class MIRModelObject extends MIRElement {
	private static final long serialVersionUID = 1L;
	private String comment = "";
	private byte designLevel;
	private String physicalName = "";
	final MIRList<MIRBusinessRule> endAssociatedBusinessRule = new MIRList<>();

	public MIRModelObject() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRModelObject(MIRModelObject other) {
		// Comment and physical name are copied here because their initializers run after
		// super(other) and would reset them to empty. The design level has no initializer, so the
		// value copied by super stays.
		super(other);
		this.comment = other.comment;
		this.physicalName = other.physicalName;
	}

	@Override
	public short getElementType() {
		return 59;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public byte getDesignLevel() {
		return designLevel;
	}

	public void setDesignLevel(byte designLevel) {
		this.designLevel = designLevel;
	}

	public String getPhysicalName() {
		return physicalName;
	}

	public void setPhysicalName(String physicalName) {
		this.physicalName = physicalName;
	}

	public boolean addAssociatedBusinessRule(MIRBusinessRule item) {
		return link(this, item, o -> o.endAssociatedBusinessRule, o -> o.endModelObject);
	}

	public Iterator<MIRBusinessRule> getAssociatedBusinessRuleIterator() {
		return endAssociatedBusinessRule.iterator();
	}

	public int getAssociatedBusinessRuleCount() {
		return endAssociatedBusinessRule.size();
	}

	public MIRBusinessRule getAssociatedBusinessRule(String name) {
		return endAssociatedBusinessRule.byName(name);
	}
}
