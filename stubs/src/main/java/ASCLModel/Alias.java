/*
 * Stand-in for the IBM Information Server common model (xmeta) class Alias, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface Alias extends ASCLModel.MainObject {
	default ASCLModel.MainObject getOf_MainObject() { return (ASCLModel.MainObject) XmetaSupport.get(this, "of_MainObject"); }
	default void setOf_MainObject(ASCLModel.MainObject value) { XmetaSupport.set(this, "of_MainObject", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements Alias {
	}
}
