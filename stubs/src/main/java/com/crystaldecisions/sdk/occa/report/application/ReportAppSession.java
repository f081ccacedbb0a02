package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

/**
 * Stand-in for a session on a Report Application Server (Crystal Reports SDK). The stand-in's
 * server runs in this process and opens the report files of this machine; any server name is it.
 */
public class ReportAppSession
{
	private String reportAppServer;
	private boolean serviceCreated;

	public void createService(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException, ReportSDKException
	{
		Class.forName(className);
		serviceCreated = true;
	}

	public void setReportAppServer(String reportAppServer) throws ReportSDKException
	{
		this.reportAppServer = reportAppServer;
	}

	public String getReportAppServer()
	{
		return reportAppServer;
	}

	public void initialize() throws ReportSDKException
	{
		if (!serviceCreated)
			throw new ReportSDKException("No report service created");
		if (reportAppServer == null || reportAppServer.trim().isEmpty())
			throw new ReportSDKException("No report application server named");
	}
}
