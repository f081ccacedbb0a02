package MITI.bridges.bo.crystalreport.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Resolves the names of the SQL of a Crystal report: the SQL query of a command, whose columns
 * are the command's fields and whose tables are made in the command's connection, and the SQL
 * expression fields (no connection), whose "TABLE"."COLUMN" names are the columns of the report.
 */
public class SQLExpressionParser extends MIRExpressionAnalyzer
{
	private MIRBoCrystalReportImport bridge = null;
	private MIRReport report = null;
	private MIRStoreConnection connection = null;

	public SQLExpressionParser(MIRLogger logger, MIRBoCrystalReportImport bridge, MIRReport report)
	{
		super(logger, 0, 0);
		this.bridge = bridge;
		this.report = report;
	}

	public void setConnection(MIRStoreConnection connection)
	{
		this.connection = connection;
	}

	/**
	 * By name first, then by position (the fields of a command are numbered from 0, the outputs of
	 * its query from 1).
	 */
	public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options)
	{
		int position = 1;
		MIRFeature byPosition = null;
		for (MIRFeature feature : classifier.getFeatures())
		{
			if (feature.getName().equalsIgnoreCase(options.getName()))
			{
				return feature;
			}
			if (position++ == options.getPosition())
			{
				byPosition = feature;
			}
		}
		return byPosition;
	}

	public MIRFeature getDstCondition(MIRClassifier classifier)
	{
		MIRFeature result = classifier.getFeature("SQL CONDITION");
		// 84 is the condition element type
		if ((result == null) || !result.isInstanceOf((short) 84))
		{
			MIRCondition condition = new MIRCondition();
			condition.setName("SQL CONDITION");
			classifier.addFeatureUniqueName(condition, '_');
			condition.setPosition((short) classifier.getFeatureCount());
			result = condition;
		}
		return result;
	}

	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> classifiers, Collection<MIRElement> srcElements)
	{
		List parts = node.getElementNamePartByPosition();
		int count = parts.size();
		String last = (count == 0) ? "" : ((MIRElementNamePart) parts.get(count - 1)).getName();
		String qualifier = (count < 2) ? "" : ((MIRElementNamePart) parts.get(count - 2)).getName();
		// 77 is the column element type, 75 the table element type
		if (node.getDestinationElementType() == 77)
		{
			if (connection == null)
			{
				// an SQL expression field names the columns of the report's tables
				MIRFeature column = bridge.lookupColumnByFormulaForm("{" + qualifier + "." + last + "}", report);
				if (column != null)
				{
					srcElements.add(column);
				}
				else
				{
					bridge.complainObjectNotFound(node.getOriginalText());
				}
				return;
			}
			for (MIRClassifier classifier : classifiers)
			{
				if (classifier instanceof MIRClass)
				{
					srcElements.add(bridge.createColumn((MIRClass) classifier, last));
				}
			}
		}
		else if (node.getDestinationElementType() == 75 && connection != null)
		{
			srcElements.add(bridge.createTable(connection, qualifier, last));
		}
	}

	public boolean isStarCandidate(MIRFeature feature, boolean isObjectPlaceholder)
	{
		return isObjectPlaceholder || (feature.getElementType() != 84);
	}

	public boolean isClassifierDefined(MIRClassifier classifier)
	{
		return !(classifier instanceof MIRClass);
	}
}
