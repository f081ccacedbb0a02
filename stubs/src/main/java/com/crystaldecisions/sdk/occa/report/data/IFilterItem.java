package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for an item of a filter in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IFilterItem
{
	String computeText();
}
