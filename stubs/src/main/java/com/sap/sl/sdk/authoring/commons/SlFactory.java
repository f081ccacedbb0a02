package com.sap.sl.sdk.authoring.commons;

import stubs.bo.SlNode;

/**
 * Stand-in for the object factory of the BusinessObjects Semantic Layer SDK: makes a new, empty
 * object of an SDK type (a resource, or an object a resource holds).
 */
public class SlFactory
{
	public <T> T create(Class<T> type)
	{
		return SlNode.create(type);
	}
}
