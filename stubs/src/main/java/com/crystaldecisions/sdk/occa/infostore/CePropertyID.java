package com.crystaldecisions.sdk.occa.infostore;

/**
 * Stand-in for the table of the property ids of the InfoStore (Enterprise SDK). The stand-in CMS
 * names its properties and numbers them in their order, so no id has a name of this table.
 */
public class CePropertyID
{
	public static String idToName(int id)
	{
		return null;
	}
}
