package com.crystaldecisions.sdk.occa.report.data;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of tables in the Crystal Reports SDK.
 */
public class Tables extends RasList<ITable>
{
	public Tables(List<ITable> items)
	{
		super(items);
	}

	public ITable getTable(int index)
	{
		return get(index);
	}
}
