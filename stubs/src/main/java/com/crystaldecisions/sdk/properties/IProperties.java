package com.crystaldecisions.sdk.properties;

/**
 * Stand-in for the properties of an InfoStore object of the BusinessObjects Enterprise SDK.
 */
public interface IProperties
{
	IProperty getProperty(Object name);

	/** @return the properties by name */
	java.util.Set<java.util.Map.Entry<Object, IProperty>> entrySet();
}
