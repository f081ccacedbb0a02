/*
 * Stand-in for the IBM Information Server common model (xmeta) class Attribute, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public interface Attribute extends ASCLModel.ASCLLogicalModel.LogicalObject {
	default void setOf_Entity(ASCLModel.ASCLLogicalModel.Entity value) { XmetaSupport.set(this, "owner", value); }
	default void setDataType(String value) { XmetaSupport.set(this, "dataType", value); }
	default String getDataType() { return (String) XmetaSupport.get(this, "dataType"); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements Attribute {
	}
}
