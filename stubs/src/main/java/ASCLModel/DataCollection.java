/*
 * Stand-in for the IBM Information Server common model (xmeta) class DataCollection, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface DataCollection extends ASCLModel.MainObject {
	default ASCLModel.DataSchema getOf_DataSchema() { return eContainer() instanceof ASCLModel.DataSchema ? (ASCLModel.DataSchema) eContainer() : null; }
	default void setOf_DataSchema(ASCLModel.DataSchema value) { XmetaSupport.set(this, "owner", value); }
	default String getViewExpression() { return (String) XmetaSupport.get(this, "viewExpression"); }
	default void setViewExpression(String value) { XmetaSupport.set(this, "viewExpression", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements DataCollection {
	}
}
