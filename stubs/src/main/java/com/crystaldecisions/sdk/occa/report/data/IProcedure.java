package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a stored procedure of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IProcedure extends ITable
{
	Fields getParameters();
}
