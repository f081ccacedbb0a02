package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a database field (a column of a table of the report) in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IDBField extends IField
{
	String getUniqueID();
}
