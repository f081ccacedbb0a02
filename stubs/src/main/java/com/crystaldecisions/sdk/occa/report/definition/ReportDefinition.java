package com.crystaldecisions.sdk.occa.report.definition;

import com.crystaldecisions.xml.serialization.IXMLSerializable;

/**
 * Stand-in for the serializable implementation of IReportDefinition in the Crystal Reports SDK; the objects of
 * the stand-in's report files are not of this class.
 */
public abstract class ReportDefinition implements IReportDefinition, IXMLSerializable
{
}
