package com.crystaldecisions.sdk.occa.report.data;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of groups in the Crystal Reports SDK.
 */
public class Groups extends RasList<IGroup>
{
	public Groups(List<IGroup> items)
	{
		super(items);
	}

	public IGroup getGroup(int index)
	{
		return get(index);
	}
}
