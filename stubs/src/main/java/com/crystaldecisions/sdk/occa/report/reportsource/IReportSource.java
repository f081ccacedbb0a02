package com.crystaldecisions.sdk.occa.report.reportsource;

import com.crystaldecisions.sdk.occa.report.document.IReportDocument;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

/**
 * Stand-in for a report source of the page server (Crystal Reports SDK); the stand-in CMS offers
 * no page server.
 */
public interface IReportSource
{
	IReportDocument getReportDocument(RequestContext context, Object options) throws ReportSDKException;
}
