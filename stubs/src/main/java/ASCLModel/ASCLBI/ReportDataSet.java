/*
 * Stand-in for the IBM Information Server common model (xmeta) class ReportDataSet, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface ReportDataSet extends ASCLModel.MainObject {
	default ASCLModel.ASCLBI.ReportDef getOf_ReportDef() { return eContainer() instanceof ASCLModel.ASCLBI.ReportDef ? (ASCLModel.ASCLBI.ReportDef) eContainer() : null; }
	default void setOf_ReportDef(ASCLModel.ASCLBI.ReportDef value) { XmetaSupport.set(this, "owner", value); }
	default String getQueryExpression() { return (String) XmetaSupport.get(this, "queryExpression"); }
	default void setQueryExpression(String value) { XmetaSupport.set(this, "queryExpression", value); }
	@SuppressWarnings("rawtypes")
	default org.eclipse.emf.common.util.EList getUses_OLAPFilter() { return (org.eclipse.emf.common.util.EList) XmetaSupport.get(this, "uses_OLAPFilter"); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements ReportDataSet {
	}
}
