/*
 * Stand-in for the IBM Information Server common model (xmeta) class ReportDataItemSource, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface ReportDataItemSource extends ASCLModel.MainObject {
	default ASCLModel.ASCLBI.ReportDataItem getOf_ReportDataItem() { return eContainer() instanceof ASCLModel.ASCLBI.ReportDataItem ? (ASCLModel.ASCLBI.ReportDataItem) eContainer() : null; }
	default void setOf_ReportDataItem(ASCLModel.ASCLBI.ReportDataItem value) { XmetaSupport.set(this, "owner", value); }
	default ASCLModel.DataField getIsa_DataField() { return (ASCLModel.DataField) XmetaSupport.get(this, "isa_DataField"); }
	default void setIsa_DataField(ASCLModel.DataField value) { XmetaSupport.set(this, "isa_DataField", value); }
	default ASCLModel.ASCLBI.OLAPMember getIsa_OLAPMember() { return (ASCLModel.ASCLBI.OLAPMember) XmetaSupport.get(this, "isa_OLAPMember"); }
	default void setIsa_OLAPMember(ASCLModel.ASCLBI.OLAPMember value) { XmetaSupport.set(this, "isa_OLAPMember", value); }
	default ASCLModel.ASCLBI.ReportDataItem getIsa_ReportDataItem() { return (ASCLModel.ASCLBI.ReportDataItem) XmetaSupport.get(this, "isa_ReportDataItem"); }
	default void setIsa_ReportDataItem(ASCLModel.ASCLBI.ReportDataItem value) { XmetaSupport.set(this, "isa_ReportDataItem", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements ReportDataItemSource {
	}
}
