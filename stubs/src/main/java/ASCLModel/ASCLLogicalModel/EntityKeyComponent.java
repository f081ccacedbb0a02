/*
 * Stand-in for the IBM Information Server common model (xmeta) class EntityKeyComponent, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public interface EntityKeyComponent extends ASCLModel.CommonObject {
	default ASCLModel.ASCLLogicalModel.EntityKey getOf_EntityKey() { return eContainer() instanceof ASCLModel.ASCLLogicalModel.EntityKey ? (ASCLModel.ASCLLogicalModel.EntityKey) eContainer() : null; }
	default void setOf_EntityKey(ASCLModel.ASCLLogicalModel.EntityKey value) { XmetaSupport.set(this, "owner", value); }
	default Integer getSequence() { return (Integer) XmetaSupport.get(this, "sequence"); }
	default void setSequence(Integer value) { XmetaSupport.set(this, "sequence", value); }
	default ASCLModel.ASCLLogicalModel.Attribute getUses_Attribute() { return (ASCLModel.ASCLLogicalModel.Attribute) XmetaSupport.get(this, "uses_Attribute"); }
	default void setUses_Attribute(ASCLModel.ASCLLogicalModel.Attribute value) { XmetaSupport.set(this, "uses_Attribute", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements EntityKeyComponent {
	}
}
