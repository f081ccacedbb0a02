package com.crystaldecisions.sdk.properties.internal;

/**
 * Stand-in for the second table of property ids of the Enterprise SDK; like CePropertyID it names
 * no id of the stand-in CMS.
 */
public class PropertyIDs
{
	public static String idToName(int id)
	{
		return null;
	}
}
