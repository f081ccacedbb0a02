package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for the heading of a field object in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IFieldHeadingObject extends IReportObject
{
	String getFieldObjectName();
}
