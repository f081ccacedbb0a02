package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for a section of an area in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface ISection
{
	String getName();

	AreaSectionKind getKind();

	ReportObjects getReportObjects();
}
