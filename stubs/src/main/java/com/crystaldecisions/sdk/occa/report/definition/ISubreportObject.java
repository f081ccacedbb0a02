package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a subreport object in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ISubreportObject extends IReportObject
{
	String getSubreportName();
}
