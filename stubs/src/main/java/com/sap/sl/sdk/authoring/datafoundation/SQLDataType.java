package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the enumeration SQLDataType of the BusinessObjects Semantic Layer SDK.
 */
public enum SQLDataType
{
	STRING, NUMERIC, DATE, DATETIME, BOOLEAN, BLOB;

	public String getName()
	{
		return name();
	}
}
