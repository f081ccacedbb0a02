package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.lib.IStrings;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import stubs.crystal.RasNode;
import stubs.crystal.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the subreports of a report (Crystal Reports SDK): the Subreport elements of its
 * subreports, by name.
 */
public class SubreportController
{
	private final List<RasNode> subreports = new ArrayList<RasNode>();

	public SubreportController(RasNode report)
	{
		if (report.getChild("subreports") != null)
			subreports.addAll(report.getChild("subreports").getChildren());
	}

	public IStrings getSubreportNames() throws ReportSDKException
	{
		List<String> names = new ArrayList<String>();
		for (RasNode subreport : subreports)
			names.add(subreport.getAttribute("name"));
		return new Strings(names);
	}

	public ISubreportClientDocument getSubreport(String name) throws ReportSDKException
	{
		for (RasNode subreport : subreports)
		{
			if (subreport.getAttribute("name").equals(name))
				return new SubreportClientDocument(subreport);
		}
		throw new ReportSDKException("No subreport " + name);
	}

	private static class SubreportClientDocument extends ReportDocumentControllers implements ISubreportClientDocument
	{
		SubreportClientDocument(RasNode subreport)
		{
			super(subreport);
		}
	}
}
