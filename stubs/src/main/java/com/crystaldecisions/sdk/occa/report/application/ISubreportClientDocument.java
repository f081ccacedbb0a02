package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

/**
 * Stand-in for a subreport of a report opened on a Report Application Server (Crystal Reports
 * SDK).
 */
public interface ISubreportClientDocument
{
	DatabaseController getDatabaseController() throws ReportSDKException;

	DataDefController getDataDefController() throws ReportSDKException;

	ReportDefController getReportDefController() throws ReportSDKException;
}
