package com.crystaldecisions.xml.serialization;

/**
 * Stand-in for the options of an XML serialization of the Crystal Reports SDK.
 */
public class SaveOption
{
	private boolean skipWritingIdenticalObject;

	public void setSkipWritingIdenticalObject(boolean skip)
	{
		this.skipWritingIdenticalObject = skip;
	}
}
