package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a summary operation in the Crystal Reports SDK.
 */
public enum SummaryOperation
{
	sum, average, maximum, minimum, count, distinctCount
}
