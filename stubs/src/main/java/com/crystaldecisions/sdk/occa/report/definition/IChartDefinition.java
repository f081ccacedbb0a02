package com.crystaldecisions.sdk.occa.report.definition;

import com.crystaldecisions.sdk.occa.report.data.Fields;

/**
 * Stand-in for the definition of a chart in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IChartDefinition
{
	Fields getConditionFields();

	Fields getDataFields();
}
