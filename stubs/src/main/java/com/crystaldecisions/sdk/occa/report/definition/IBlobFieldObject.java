package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a blob field object in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IBlobFieldObject extends IReportObject
{
	String getDataSourceName();
}
