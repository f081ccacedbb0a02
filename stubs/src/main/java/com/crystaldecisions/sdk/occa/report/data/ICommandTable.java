package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a command (an SQL query) of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ICommandTable extends ITable
{
	String getCommandText();
}
