package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.IDataDefinition;
import com.crystaldecisions.sdk.occa.report.data.IField;

import stubs.crystal.RasNode;

/**
 * Stand-in for the data definition controller of a report (Crystal Reports SDK): its data
 * definition, its fields by formula form, and its filters.
 */
public class DataDefController
{
	private final RasNode report;

	public DataDefController(RasNode report)
	{
		this.report = report;
	}

	public IDataDefinition getDataDefinition()
	{
		RasNode definition = report.getChild("dataDefinition");
		return definition == null ? null : definition.as(IDataDefinition.class);
	}

	/** @return the field of the report with the formula form, or null */
	public IField findFieldByFormulaForm(String formulaForm)
	{
		return report.findField(formulaForm);
	}

	private FilterController filter(String name)
	{
		RasNode definition = report.getChild("dataDefinition");
		return new FilterController(definition == null ? "" : definition.getChild(name) == null ? "" : definition.getChild(name).getAttribute("formulaText"));
	}

	public FilterController getRecordFilterController()
	{
		return filter("recordFilter");
	}

	public FilterController getGroupFilterController()
	{
		return filter("groupFilter");
	}

	public FilterController getSavedDataFilterController()
	{
		return filter("savedDataFilter");
	}

	public FilterController getViewTimeFilterController()
	{
		return filter("viewTimeFilter");
	}
}
