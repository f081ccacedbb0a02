package com.crystaldecisions.sdk.occa.report.data;

import stubs.crystal.RasList;

import java.util.List;

/**
 * Stand-in for a list of fields in the Crystal Reports SDK.
 */
public class Fields extends RasList<IField>
{
	public Fields(List<IField> items)
	{
		super(items);
	}

	public IField getField(int index)
	{
		return get(index);
	}
}
