package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the value type of a field in the Crystal Reports SDK.
 */
public enum FieldValueType
{
	unknownField, numberField, currencyField, booleanField, dateField, timeField, stringField, dateTimeField;

	/** @return the code of the type */
	public int value()
	{
		return ordinal();
	}

}
