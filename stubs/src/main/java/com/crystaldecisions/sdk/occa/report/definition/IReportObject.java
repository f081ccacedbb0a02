package com.crystaldecisions.sdk.occa.report.definition;

import com.crystaldecisions.sdk.occa.report.lib.ReportObjectKind;

/**
 * Stand-in for an object of a section in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IReportObject
{
	String getName();

	ReportObjectKind getKind();

	IObjectFormat getFormat();
}
