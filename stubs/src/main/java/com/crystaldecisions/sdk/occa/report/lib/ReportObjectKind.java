package com.crystaldecisions.sdk.occa.report.lib;

/**
 * Stand-in for the kind of a report object in the Crystal Reports SDK.
 */
public enum ReportObjectKind
{
	invalid, field, text, line, box, subreport, picture, chart, crosstab, blobField, map, olapGrid, fieldHeading
}
