package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the enumeration LovParameterDataType of the BusinessObjects Semantic Layer SDK.
 */
public enum LovParameterDataType
{
	STRING, NUMERIC, DATE;
}
