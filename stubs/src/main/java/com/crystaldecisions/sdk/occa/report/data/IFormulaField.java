package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a formula field in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IFormulaField extends IField
{
	FormulaSyntax getSyntax();

	String getText();
}
