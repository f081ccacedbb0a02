/*
 * Stand-in for the IBM Information Server common model (xmeta) class Entity, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public interface Entity extends ASCLModel.ASCLLogicalModel.LogicalObject {
	default void setOf_LogicalModel(ASCLModel.ASCLLogicalModel.LogicalModel value) { XmetaSupport.set(this, "owner", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements Entity {
	}
}
