package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.document.IReportDocument;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;
import com.crystaldecisions.xml.serialization.IXMLSerializable;
import com.crystaldecisions.xml.serialization.XMLSerializationContext;
import com.crystaldecisions.xml.serialization.XMLWriter;

import stubs.crystal.RasNode;

import java.io.File;

/**
 * Stand-in for a report opened on a Report Application Server (Crystal Reports SDK): a report file
 * of the stand-in's form (stubs.crystal.RasNode), opened by its path (rassdk://path) or by the
 * stand-in CMS.
 */
public class ReportClientDocument extends ReportDocumentControllers implements IXMLSerializable
{
	private String reportAppServer;

	public ReportClientDocument()
	{
		super(null);
	}

	public ReportClientDocument(RasNode report)
	{
		super(report);
	}

	public void setReportAppServer(String reportAppServer) throws ReportSDKException
	{
		this.reportAppServer = reportAppServer;
	}

	public void open(String path, int options) throws ReportSDKException
	{
		if (reportAppServer == null || reportAppServer.trim().isEmpty())
			throw new ReportSDKException("No report application server to open " + path);
		report = RasNode.load(new File(path.startsWith("rassdk://") ? path.substring("rassdk://".length()) : path));
	}

	public String displayName() throws ReportSDKException
	{
		return report().getAttribute("name");
	}

	public IReportDocument getReportDocument() throws ReportSDKException
	{
		return report().as(IReportDocument.class);
	}

	public SubreportController getSubreportController() throws ReportSDKException
	{
		return new SubreportController(report());
	}

	public void close() throws ReportSDKException
	{
		report = null;
	}

	@Override
	public void save(XMLWriter writer, XMLSerializationContext context)
	{
		// the report file is the stand-in's XML form of the report
	}
}
