/*
 * Stand-in for the IBM Information Server common model (xmeta) class MainObject, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface MainObject extends ASCLModel.CommonObject {
	default String getName() { return (String) XmetaSupport.get(this, "name"); }
	default void setName(String value) { XmetaSupport.set(this, "name", value); }
	default String getShortDescription() { return (String) XmetaSupport.get(this, "shortDescription"); }
	default void setShortDescription(String value) { XmetaSupport.set(this, "shortDescription", value); }
	default String getLongDescription() { return (String) XmetaSupport.get(this, "longDescription"); }
	default void setLongDescription(String value) { XmetaSupport.set(this, "longDescription", value); }
	default String getSubtype() { return (String) XmetaSupport.get(this, "subtype"); }
	default void setSubtype(String value) { XmetaSupport.set(this, "subtype", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements MainObject {
	}
}
