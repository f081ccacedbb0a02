package com.crystaldecisions.sdk.occa.report.data;

import com.crystaldecisions.sdk.occa.report.lib.IStrings;

/**
 * Stand-in for a link (join) between two tables of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ITableLink
{
	TableJoinType getJoinType();

	String getSourceTableAlias();

	String getTargetTableAlias();

	IStrings getSourceFieldNames();

	IStrings getTargetFieldNames();
}
