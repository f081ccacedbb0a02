package com.crystaldecisions.sdk.occa.report.definition;

import stubs.crystal.RasNode;

/**
 * Stand-in for the condition formulas of an object format in the Crystal Reports SDK: the
 * ConditionFormula elements of a report file, by their type.
 */
public class ObjectFormatConditionFormulas
{
	private final RasNode node;

	public ObjectFormatConditionFormulas(RasNode node)
	{
		this.node = node;
	}

	/** @return the formula of the type, or null */
	public IConditionFormula getFormula(ObjectFormatConditionFormulaType type)
	{
		for (RasNode formula : node.getChildren())
		{
			if (type.name().equals(formula.getAttribute("type")))
				return formula.as(IConditionFormula.class);
		}
		return null;
	}
}
