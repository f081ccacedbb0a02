package com.crystaldecisions.sdk.occa.report.definition;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of areas of a layout in the Crystal Reports SDK.
 */
public class Areas extends RasList<IArea>
{
	public Areas(List<IArea> items)
	{
		super(items);
	}

	public IArea getArea(int index)
	{
		return get(index);
	}
}
