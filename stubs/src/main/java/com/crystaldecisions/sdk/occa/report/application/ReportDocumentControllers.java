package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import stubs.crystal.RasNode;

/**
 * The controllers a report and a subreport of the Crystal Reports SDK stand-in both give: of its
 * database, its data definition and its layout.
 */
abstract class ReportDocumentControllers
{
	protected RasNode report;

	ReportDocumentControllers(RasNode report)
	{
		this.report = report;
	}

	protected RasNode report() throws ReportSDKException
	{
		if (report == null)
			throw new ReportSDKException("No report open");
		return report;
	}

	public DatabaseController getDatabaseController() throws ReportSDKException
	{
		return new DatabaseController(report());
	}

	public DataDefController getDataDefController() throws ReportSDKException
	{
		return new DataDefController(report());
	}

	public ReportDefController getReportDefController() throws ReportSDKException
	{
		return new ReportDefController(report());
	}
}
