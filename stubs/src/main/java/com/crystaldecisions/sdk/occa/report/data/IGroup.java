package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a group of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IGroup
{
	IField getConditionField();
}
