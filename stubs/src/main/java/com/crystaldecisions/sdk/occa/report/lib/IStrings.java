package com.crystaldecisions.sdk.occa.report.lib;

/**
 * Stand-in for a list of texts in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IStrings
{
	int size();

	String getString(int index);
}
