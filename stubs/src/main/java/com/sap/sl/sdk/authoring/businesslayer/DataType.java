package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stand-in for the enumeration DataType of the BusinessObjects Semantic Layer SDK.
 */
public enum DataType
{
	STRING, NUMERIC, DATE, DATETIME, BOOLEAN, BLOB;

	public String getName()
	{
		return name();
	}
}
