package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a value (e.g. a default value of a parameter) in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IValue
{
	String computeText();
}
