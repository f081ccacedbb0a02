package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stand-in for the enumeration ItemState of the BusinessObjects Semantic Layer SDK.
 */
public enum ItemState
{
	ACTIVE, HIDDEN, DEPRECATED;
}
