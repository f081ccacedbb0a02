package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a cross-tab object in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ICrossTabObject extends IReportObject
{
	Object getCrossTabDefinition();
}
