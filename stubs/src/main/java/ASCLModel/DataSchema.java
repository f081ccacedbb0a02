/*
 * Stand-in for the IBM Information Server common model (xmeta) class DataSchema, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface DataSchema extends ASCLModel.MainObject {
	default ASCLModel.DataStore getOf_DataStore() { return eContainer() instanceof ASCLModel.DataStore ? (ASCLModel.DataStore) eContainer() : null; }
	default void setOf_DataStore(ASCLModel.DataStore value) { XmetaSupport.set(this, "owner", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements DataSchema {
	}
}
