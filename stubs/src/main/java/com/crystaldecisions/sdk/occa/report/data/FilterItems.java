package com.crystaldecisions.sdk.occa.report.data;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of items of a filter in the Crystal Reports SDK.
 */
public class FilterItems extends RasList<IFilterItem>
{
	public FilterItems(List<IFilterItem> items)
	{
		super(items);
	}

	public IFilterItem getFilterItem(int index)
	{
		return get(index);
	}
}
