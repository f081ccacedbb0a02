package com.crystaldecisions.sdk.properties;

/**
 * Stand-in for a property of an InfoStore object of the BusinessObjects Enterprise SDK.
 */
public interface IProperty
{
	Object getValue();

	int getID();
}
