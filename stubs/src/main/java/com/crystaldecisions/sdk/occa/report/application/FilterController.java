package com.crystaldecisions.sdk.occa.report.application;

/**
 * Stand-in for a filter controller of a report (Crystal Reports SDK): the formula of the filter.
 */
public class FilterController
{
	private final String formulaText;

	public FilterController(String formulaText)
	{
		this.formulaText = formulaText;
	}

	public String getFormulaText()
	{
		return formulaText;
	}
}
