package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for an area of a report layout in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IArea
{
	String getName();

	AreaSectionKind getKind();

	Sections getSections();
}
