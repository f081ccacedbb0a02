package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a kind of field in the Crystal Reports SDK.
 */
public enum FieldKind
{
	DBField, formulaField, groupNameField, parameterField, runningTotalField, specialField, summaryField
}
