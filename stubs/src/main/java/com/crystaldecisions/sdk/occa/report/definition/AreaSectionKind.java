package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stand-in for the kind of an area or section of a layout in the Crystal Reports SDK.
 */
public enum AreaSectionKind
{
	invalid, reportHeader, pageHeader, groupHeader, detail, groupFooter, pageFooter, reportFooter, wholeReport
}
