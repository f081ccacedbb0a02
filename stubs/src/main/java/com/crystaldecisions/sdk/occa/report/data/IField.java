package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a field of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IField
{
	String getName();

	String getDescription();

	String getFormulaForm();

	FieldKind getKind();

	FieldValueType getType();

	int getLength();
}
