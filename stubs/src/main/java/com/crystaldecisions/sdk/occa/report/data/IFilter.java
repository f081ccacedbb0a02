package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a record or group filter in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IFilter
{
	FilterItems getFilterItems();
}
