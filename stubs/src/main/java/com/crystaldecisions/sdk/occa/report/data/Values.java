package com.crystaldecisions.sdk.occa.report.data;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of values in the Crystal Reports SDK.
 */
public class Values extends RasList<IValue>
{
	public Values(List<IValue> items)
	{
		super(items);
	}

	public IValue getValue(int index)
	{
		return get(index);
	}
}
