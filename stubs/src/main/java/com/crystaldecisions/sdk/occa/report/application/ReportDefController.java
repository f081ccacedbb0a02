package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.definition.IReportDefinition;

import stubs.crystal.RasNode;

/**
 * Stand-in for the layout controller of a report (Crystal Reports SDK).
 */
public class ReportDefController
{
	private final RasNode report;

	public ReportDefController(RasNode report)
	{
		this.report = report;
	}

	public IReportDefinition getReportDefinition()
	{
		RasNode definition = report.getChild("reportDefinition");
		return definition == null ? null : definition.as(IReportDefinition.class);
	}
}
