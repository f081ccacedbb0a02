package MITI.bridges.bo.webintelligence.Import;

import MITI.expression.MIRExpressionToolType;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Resolves the objects that the formulas of a Web Intelligence document (its variables and its
 * report cells) name: [Object] is a variable or a data provider object, [Data provider].[Object]
 * the object of that data provider. The bridge looks them up.
 */
public class ExpressionParser extends MIRExpressionAnalyzer
{
	private MIRBoWebIntelligenceImport bridge = null;

	public ExpressionParser(MIRLogger logger, MIRBoWebIntelligenceImport bridge)
	{
		super(logger, MIRExpressionToolType.BO_WEBI, 0);
		this.bridge = bridge;
	}

	public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options)
	{
		// a formula has no output columns of its own
		return null;
	}

	public MIRFeature getDstCondition(MIRClassifier classifier)
	{
		return null;
	}

	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> classifiers, Collection<MIRElement> srcElements)
	{
		// 77 is the column (object) element type
		if (node.getDestinationElementType() != 77)
		{
			return;
		}
		List parts = node.getElementNamePartByPosition();
		MIRFeature feature = null;
		if (parts.size() == 1)
		{
			feature = bridge.lookupFeature(((MIRElementNamePart) parts.get(0)).getName(), false);
		}
		else if (parts.size() == 2)
		{
			feature = bridge.lookupFeature(((MIRElementNamePart) parts.get(0)).getName() + "." + ((MIRElementNamePart) parts.get(1)).getName(), true);
		}
		if (feature != null)
		{
			srcElements.add(feature);
		}
	}

	public boolean isStarCandidate(MIRFeature feature, boolean isObjectPlaceholder)
	{
		return false;
	}
}
