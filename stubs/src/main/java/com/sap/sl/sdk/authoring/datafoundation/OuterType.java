package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the enumeration OuterType of the BusinessObjects Semantic Layer SDK.
 */
public enum OuterType
{
	OUTER_NONE, OUTER_LEFT, OUTER_RIGHT, OUTER_FULL;
}
