package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the enumeration TableState of the BusinessObjects Semantic Layer SDK.
 */
public enum TableState
{
	EXPANDED, JOINS_ONLY, COLLAPSED;
}
