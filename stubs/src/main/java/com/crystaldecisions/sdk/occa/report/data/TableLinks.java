package com.crystaldecisions.sdk.occa.report.data;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of table links in the Crystal Reports SDK.
 */
public class TableLinks extends RasList<ITableLink>
{
	public TableLinks(List<ITableLink> items)
	{
		super(items);
	}

	public ITableLink getTableLink(int index)
	{
		return get(index);
	}
}
