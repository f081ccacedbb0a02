/*
 * Stand-in for the IBM Information Server common model (xmeta) class Key, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface Key extends ASCLModel.MainObject {
	default ASCLModel.DataCollection getOf_DataCollection() { return eContainer() instanceof ASCLModel.DataCollection ? (ASCLModel.DataCollection) eContainer() : null; }
	default void setOf_DataCollection(ASCLModel.DataCollection value) { XmetaSupport.set(this, "owner", value); }
	default Boolean getIsPrimary() { return (Boolean) XmetaSupport.get(this, "isPrimary"); }
	default void setIsPrimary(Boolean value) { XmetaSupport.set(this, "isPrimary", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements Key {
	}
}
