package com.crystaldecisions.sdk.occa.report.definition;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of objects of a section in the Crystal Reports SDK.
 */
public class ReportObjects extends RasList<IReportObject>
{
	public ReportObjects(List<IReportObject> items)
	{
		super(items);
	}

	public IReportObject getReportObject(int index)
	{
		return get(index);
	}
}
