package com.crystaldecisions.sdk.occa.managedreports;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.report.application.ReportClientDocument;

import java.util.Locale;

/**
 * Stand-in for the report application factory of the Enterprise SDK (the service
 * "RASReportFactory"): opens a report of the CMS.
 */
public interface IReportAppFactory
{
	ReportClientDocument openDocument(IInfoObject report, int options, Locale locale) throws SDKException;
}
