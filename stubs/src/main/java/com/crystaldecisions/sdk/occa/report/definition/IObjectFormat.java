package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for the format of a report object in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IObjectFormat
{
	String getToolTipText();

	String getHyperlinkText();

	ObjectFormatConditionFormulas getConditionFormulas();
}
