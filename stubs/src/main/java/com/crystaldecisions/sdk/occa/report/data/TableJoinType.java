package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the type of a table link in the Crystal Reports SDK.
 */
public enum TableJoinType
{
	equalJoin, leftOuterJoin, rightOuterJoin, outerJoin, notEqualJoin, greaterThanJoin, greaterOrEqualJoin, lessThanJoin, lessOrEqualJoin, advance
}
