package MITI.bridges.bo.crystalreport.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReport;
import MITI.util.log.MIRLogger;

/**
 * Reads the fields a Crystal formula (of a formula field, a filter, a join or a dynamic text)
 * names and makes them the sources of its feature map: database fields {TABLE.COLUMN}, formulas
 * {@Name}, parameters {?Name}, running totals {#Name} and SQL expressions {%Name}, looked up in the
 * report by their formula form. Texts in quotes and comments
 * (// to the end of the line) name nothing.
 */
public class CrystalExpressionParser
{
	private final MIRLogger logger;
	private final MIRBoCrystalReportImport bridge;
	private final MIRReport report;

	public CrystalExpressionParser(MIRLogger logger, MIRBoCrystalReportImport bridge, MIRReport report)
	{
		this.logger = logger;
		this.bridge = bridge;
		this.report = report;
	}

	/** @return false when the feature map has no formula */
	public boolean parse(MIRFeatureMap featureMap)
	{
		String text = featureMap.getOperation();
		if (text == null || text.trim().isEmpty())
		{
			return false;
		}
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '"' || c == '\'')
			{
				int end = text.indexOf(c, i + 1);
				i = (end < 0) ? text.length() : end;
			}
			else if (c == '/' && text.startsWith("//", i))
			{
				int end = text.indexOf('\n', i);
				i = (end < 0) ? text.length() : end;
			}
			else if (c == '{')
			{
				int end = text.indexOf('}', i);
				if (end < 0)
				{
					break;
				}
				String reference = text.substring(i, end + 1);
				addSource(featureMap, reference);
				i = end;
			}
		}
		return true;
	}

	private void addSource(MIRFeatureMap featureMap, String reference)
	{
		MIRFeature source = bridge.lookupFieldByFormulaForm(reference, report);
		if (source == null)
		{
			source = bridge.lookupColumnByFormulaForm(reference, report);
		}
		if (source == null)
		{
			bridge.complainObjectNotFound(reference);
		}
		else if (source != featureMap.getDestinationFeature())
		{
			MIRBridgeLib.addSourceFeature(featureMap, source);
		}
	}
}
