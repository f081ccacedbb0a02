package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for the layout of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IReportDefinition
{
	Areas getAreas();
}
