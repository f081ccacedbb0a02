package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the data definition of a report: its fields, groups and filters in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IDataDefinition
{
	Fields getFormulaFields();

	Fields getParameterFields();

	Fields getResultFields();

	Fields getSummaryFields();

	Groups getGroups();

	IFilter getRecordFilter();
}
