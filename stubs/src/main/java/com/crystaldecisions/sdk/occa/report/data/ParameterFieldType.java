package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the kind of a parameter in the Crystal Reports SDK.
 */
public enum ParameterFieldType
{
	reportParameter, storedProcedureParameter, queryParameter
}
