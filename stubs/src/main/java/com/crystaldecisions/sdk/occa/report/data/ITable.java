package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a table of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ITable
{
	String getName();

	String getAlias();

	String getDescription();

	String getQualifiedName();

	IConnectionInfo getConnectionInfo();

	Fields getDataFields();
}
