package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the database of a report: its tables and their links in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IDatabase
{
	Tables getTables();

	TableLinks getTableLinks();
}
