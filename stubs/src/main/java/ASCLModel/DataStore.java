/*
 * Stand-in for the IBM Information Server common model (xmeta) class DataStore, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface DataStore extends ASCLModel.MainObject {
	default ASCLModel.HostSystem getOf_HostSystem() { return eContainer() instanceof ASCLModel.HostSystem ? (ASCLModel.HostSystem) eContainer() : null; }
	default void setOf_HostSystem(ASCLModel.HostSystem value) { XmetaSupport.set(this, "owner", value); }
	default String getProductName() { return (String) XmetaSupport.get(this, "productName"); }
	default void setProductName(String value) { XmetaSupport.set(this, "productName", value); }
	default String getProductVersion() { return (String) XmetaSupport.get(this, "productVersion"); }
	default void setProductVersion(String value) { XmetaSupport.set(this, "productVersion", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements DataStore {
	}
}
