package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for the property a condition formula of an object format computes in the Crystal Reports SDK.
 */
public enum ObjectFormatConditionFormulaType
{
	toolTipText, hyperlink
}
