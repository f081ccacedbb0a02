package com.crystaldecisions.sdk.occa.report.document;

/**
 * Stand-in for the summary information of a report in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ISummaryInfo
{
	String getTitle();

	String getSubject();

	String getAuthor();

	String getKeywords();

	String getComments();
}
