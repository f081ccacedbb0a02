/*
 * Stand-in for the IBM Information Server common model (xmeta) class LogicalObject, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public interface LogicalObject extends ASCLModel.MainObject {
	default String getPhysicalName() { return (String) XmetaSupport.get(this, "physicalName"); }
	default void setPhysicalName(String value) { XmetaSupport.set(this, "physicalName", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements LogicalObject {
	}
}
