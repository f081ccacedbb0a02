package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a condition formula of an object format in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IConditionFormula
{
	String getText();
}
