package com.crystaldecisions.sdk.occa.report.document;

import com.crystaldecisions.sdk.occa.report.data.IDataDefinition;
import com.crystaldecisions.sdk.occa.report.data.IDatabase;
import com.crystaldecisions.sdk.occa.report.definition.IReportDefinition;

/**
 * Stand-in for the content of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IReportDocument
{
	ISummaryInfo getSummaryInfo();

	IDatabase getDatabase();

	IDataDefinition getDataDefinition();

	IReportDefinition getReportDefinition();
}
