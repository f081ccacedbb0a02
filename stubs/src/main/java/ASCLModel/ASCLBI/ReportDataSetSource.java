/*
 * Stand-in for the IBM Information Server common model (xmeta) class ReportDataSetSource, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface ReportDataSetSource extends ASCLModel.MainObject {
	default ASCLModel.ASCLBI.ReportDataSet getOf_ReportDataSet() { return eContainer() instanceof ASCLModel.ASCLBI.ReportDataSet ? (ASCLModel.ASCLBI.ReportDataSet) eContainer() : null; }
	default void setOf_ReportDataSet(ASCLModel.ASCLBI.ReportDataSet value) { XmetaSupport.set(this, "owner", value); }
	default ASCLModel.DataCollection getIsa_DataCollection() { return (ASCLModel.DataCollection) XmetaSupport.get(this, "isa_DataCollection"); }
	default void setIsa_DataCollection(ASCLModel.DataCollection value) { XmetaSupport.set(this, "isa_DataCollection", value); }
	default ASCLModel.ASCLBI.OLAPCollection getIsa_OLAPCollection() { return (ASCLModel.ASCLBI.OLAPCollection) XmetaSupport.get(this, "isa_OLAPCollection"); }
	default void setIsa_OLAPCollection(ASCLModel.ASCLBI.OLAPCollection value) { XmetaSupport.set(this, "isa_OLAPCollection", value); }
	default ASCLModel.ASCLBI.ReportDataSet getIsa_ReportDataSet() { return (ASCLModel.ASCLBI.ReportDataSet) XmetaSupport.get(this, "isa_ReportDataSet"); }
	default void setIsa_ReportDataSet(ASCLModel.ASCLBI.ReportDataSet value) { XmetaSupport.set(this, "isa_ReportDataSet", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements ReportDataSetSource {
	}
}
