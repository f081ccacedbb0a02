package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a field object (shows a field, by its formula form) in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IFieldObject extends IReportObject
{
	String getDataSourceName();
}
