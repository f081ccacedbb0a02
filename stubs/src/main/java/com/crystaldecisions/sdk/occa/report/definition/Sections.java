package com.crystaldecisions.sdk.occa.report.definition;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of sections of an area in the Crystal Reports SDK.
 */
public class Sections extends RasList<ISection>
{
	public Sections(List<ISection> items)
	{
		super(items);
	}

	public ISection getSection(int index)
	{
		return get(index);
	}
}
