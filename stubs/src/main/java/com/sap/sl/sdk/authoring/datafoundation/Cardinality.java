package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the enumeration Cardinality of the BusinessObjects Semantic Layer SDK.
 */
public enum Cardinality
{
	CUNKNOWN, C1_1, C1_N, CN_1, CN_N;
}
