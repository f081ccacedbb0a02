package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a parameter field (a prompt) in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IParameterField extends IField
{
	ParameterFieldType getParameterType();

	IField getBrowseField();

	boolean getAllowMultiValue();

	boolean getAllowNullValue();

	Values getDefaultValues();
}
