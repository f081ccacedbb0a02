package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a text object in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ITextObject extends IReportObject
{
	String getText();
}
