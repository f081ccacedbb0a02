/*
 * Stand-in for the IBM Information Server common model (xmeta) class DataField, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface DataField extends ASCLModel.MainObject {
	default ASCLModel.DataCollection getOf_DataCollection() { return eContainer() instanceof ASCLModel.DataCollection ? (ASCLModel.DataCollection) eContainer() : null; }
	default void setOf_DataCollection(ASCLModel.DataCollection value) { XmetaSupport.set(this, "owner", value); }
	default String getDataType() { return (String) XmetaSupport.get(this, "dataType"); }
	default void setDataType(String value) { XmetaSupport.set(this, "dataType", value); }
	default Integer getLength() { return (Integer) XmetaSupport.get(this, "length"); }
	default void setLength(Integer value) { XmetaSupport.set(this, "length", value); }
	default Integer getScale() { return (Integer) XmetaSupport.get(this, "scale"); }
	default void setScale(Integer value) { XmetaSupport.set(this, "scale", value); }
	default Boolean getIsNullable() { return (Boolean) XmetaSupport.get(this, "isNullable"); }
	default void setIsNullable(Boolean value) { XmetaSupport.set(this, "isNullable", value); }
	default String getDefaultValue() { return (String) XmetaSupport.get(this, "defaultValue"); }
	default void setDefaultValue(String value) { XmetaSupport.set(this, "defaultValue", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements DataField {
	}
}
