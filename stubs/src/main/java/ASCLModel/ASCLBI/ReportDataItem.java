/*
 * Stand-in for the IBM Information Server common model (xmeta) class ReportDataItem, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface ReportDataItem extends ASCLModel.MainObject {
	default String getValueExpression() { return (String) XmetaSupport.get(this, "valueExpression"); }
	default void setValueExpression(String value) { XmetaSupport.set(this, "valueExpression", value); }
	default void setOf_ReportDataSet(ASCLModel.ASCLBI.ReportDataSet value) { XmetaSupport.set(this, "owner", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements ReportDataItem {
	}
}
