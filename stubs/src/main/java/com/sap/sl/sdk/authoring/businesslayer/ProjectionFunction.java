package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stand-in for the enumeration ProjectionFunction of the BusinessObjects Semantic Layer SDK.
 */
public enum ProjectionFunction
{
	NONE, SUM, COUNT, AVERAGE, MIN, MAX, FIRST, LAST, DELEGATED;
}
