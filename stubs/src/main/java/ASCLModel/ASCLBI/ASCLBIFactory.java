/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLBIFactory, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public class ASCLBIFactory {

	public static final ASCLBIFactory eINSTANCE = new ASCLBIFactory();

	public OLAPModel createOLAPModel() { return XmetaSupport.create(OLAPModel.class); }
	public OLAPCollection createOLAPCollection() { return XmetaSupport.create(OLAPCollection.class); }
	public OLAPCollectionSource createOLAPCollectionSource() { return XmetaSupport.create(OLAPCollectionSource.class); }
	public OLAPFilter createOLAPFilter() { return XmetaSupport.create(OLAPFilter.class); }
	public OLAPJoin createOLAPJoin() { return XmetaSupport.create(OLAPJoin.class); }
	public OLAPMember createOLAPMember() { return XmetaSupport.create(OLAPMember.class); }
	public ReportDef createReportDef() { return XmetaSupport.create(ReportDef.class); }
	public ReportDataSet createReportDataSet() { return XmetaSupport.create(ReportDataSet.class); }
	public ReportDataSetSource createReportDataSetSource() { return XmetaSupport.create(ReportDataSetSource.class); }
	public ReportDataItem createReportDataItem() { return XmetaSupport.create(ReportDataItem.class); }
	public ReportDataItemSource createReportDataItemSource() { return XmetaSupport.create(ReportDataItemSource.class); }
}
