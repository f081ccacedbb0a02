/*
 * Stand-in for the IBM Information Server common model (xmeta) class EntityKey, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public interface EntityKey extends ASCLModel.ASCLLogicalModel.LogicalObject {
	default void setOf_Entity(ASCLModel.ASCLLogicalModel.Entity value) { XmetaSupport.set(this, "owner", value); }
	default void setIsPrimary(Boolean value) { XmetaSupport.set(this, "isPrimary", value); }
	default Boolean getIsPrimary() { return (Boolean) XmetaSupport.get(this, "isPrimary"); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements EntityKey {
	}
}
