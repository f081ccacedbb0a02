package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the kind of a connection in the Crystal Reports SDK.
 */
public enum ConnectionInfoKind
{
	unknown, SQL, CRQE, DBFile, OLAP, metaData, query, DSL
}
