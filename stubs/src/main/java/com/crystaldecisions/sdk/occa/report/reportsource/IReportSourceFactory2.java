package com.crystaldecisions.sdk.occa.report.reportsource;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import java.util.Locale;

/**
 * Stand-in for the report source factory of the page server (the service "PSReportFactory" of
 * the Enterprise SDK); the stand-in CMS offers no page server.
 */
public interface IReportSourceFactory2
{
	Object createReportSource(IInfoObject report, Locale locale) throws ReportSDKException;
}
