/*
 * Extends the expression analyzer so that names in parsed expressions resolve against the
 * handler's query subjects, query items and data-source schemas. Classifier lookups return a known
 * query subject by native id, or else find or create an untrusted placeholder table or view in the
 * data source's physical schema. Feature lookups return a known query item, or else every
 * same-named feature in scope, adding untrusted placeholder attributes when none of the matches is
 * trusted. The sourceIsView flag in force at lookup time decides whether placeholders are views or
 * classes.
 */
package MITI.bridges.norbevia.FrameworkManager.Import.parser;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ExpressionParser extends MIRExpressionAnalyzer
{
	private MIRSaxHandler saxHandler;
	/**
	 * Defaults to false, which means placeholder classifiers are built as persistent classes.
	 */
	private boolean sourceIsView;

	public ExpressionParser(MIRLogger lgr, MIRSaxHandler sax)
	{
		super(lgr, 1, 0);
		this.saxHandler = sax;
	}
	public void setSourceIsView(boolean v)
	{
		this.sourceIsView = v;
	}
	@Override
	public void getSrcElements(MIRElementNode elementNode, Collection<MIRClassifier> scope, Collection<MIRElement> elements)
	{
		List parts = elementNode.getElementNamePartByPosition();
		MIRElementNamePart elementNamePart = (MIRElementNamePart)parts.get(parts.size()-1);
		String name = elementNamePart.getName();
		// Collapses escaped closing brackets so the text can match handler keys. For example,
		// "[a]]b]" becomes "[a]b]".
		String nativeId = elementNode.getOriginalText();
		nativeId = nativeId.replaceAll("]]", "]");

		if (elementNode.getDestinationElementType() == 75)
		{
			MIRClassifier subject = (MIRClassifier)this.saxHandler.QuerySubjects.get(nativeId);
			if (subject != null)
			{
				((Collection) elements).add(subject);
				return;
			}

			MIRSaxHandler.DataSource source = null;
			// A qualified name takes its data source from the first name part. An unqualified
			// name, or a data source the handler does not know, falls back to the default data
			// source.
			if (parts.size() > 1)
			{
				String datasourceName = ((MIRElementNamePart)parts.get(0)).getName();
				source = this.saxHandler.getDataSource(datasourceName);
			}
			if (source == null)
				source = this.saxHandler.getDefaultDataSource();
			MIRConnectionPackage phasicalSchema = source.getDatabaseSchema();
			MIRDesignPackage designSchema = source.getDesignPackage();

			// The lookup uses only the last name part. A classifier created here is added to the
			// physical schema, so the next lookup of the same name finds it instead of creating
			// another.
			MIRClassifier c = (MIRClassifier)phasicalSchema.getNamespaceElement(name);
			if (c == null)
			{
				if (this.sourceIsView == true)
				{
	                c = new MIRSQLViewEntity();
				}
				else
				{
					MIRClass clazz = new MIRClass();
					clazz.setCppClassType((byte) 0);
					clazz.setCppPersistent(true);
					c = clazz;
				}
	            c.setName(name);
	            this.saxHandler.getObjectUserData((MIRObject) c).setTrusted(false);
	            c.setDesignLevel(this.saxHandler.getTableDesignLevel());
	            phasicalSchema.addNamespaceElement((MIRNamespaceElement) c);
	            designSchema.addImportedNamespaceElement((MIRNamespaceElement) c);
			}
			((Collection) elements).add(c);
		}
		else if (elementNode.getDestinationElementType() == 77)
		{
			MIRFeature f = this.saxHandler.QueryItems.get(nativeId);
			if (f != null)
			{
				((Collection) elements).add(f);
				return;
			}

			// The result is true when at least one matched feature is trusted.
			boolean trusted = false;
			for (MIRClassifier c : scope)
			{
				MIRFeature feature = c.getFeature(name);
                if (feature != null)
                {
                    trusted |= this.saxHandler.getObjectUserData(feature).getTrusted();
                    ((Collection) elements).add(feature);
                }
			}
			// Placeholders are added only when no match was trusted, and only to untrusted
			// classifiers that lack the name. Trusted classifiers never receive invented
			// attributes.
			if (trusted == false)
			{
				for (MIRClassifier c : scope)
				{
	                if (this.saxHandler.getObjectUserData(c).getTrusted() == false &&
	                    c.getFeature(name) == null)
	                {
	                	MIRFeature feature;
	                    if ((Object) c instanceof MIRSQLViewEntity)
	                        feature = new MIRSQLViewAttribute();
	                    else
	                        feature = new MIRAttribute();

	                    this.saxHandler.getObjectUserData((MIRObject) feature).setTrusted(false);
	                    feature.setName(name);

	                    feature.addType(this.saxHandler.getType("", 0, 0));
	                    c.addFeature(feature);

	                    ((Collection) elements).add(feature);
	                }
				}
			}
            // order and startIndex are 1-based positions in elements. Each feature records every
            // other element in the collection as matching, skipping itself by position and never
            // adding a duplicate. It becomes trusted when the scope holds exactly one classifier.
            // A bare "*" is skipped.
            int order = 0;
            for (MIRElement e : elements)
            {
                ++order;
                if (e.isInstanceOf((short) 77) == false)
                    continue;
                MIRFeature feature = (MIRFeature) (Object) e;
                MIRSaxHandler.ObjectUserData objUserData = this.saxHandler.getObjectUserData(feature);

                if (elementNode.getOriginalText().compareTo("*") == 0)
                    continue;

                objUserData.setTrusted(objUserData.getTrusted() | (scope.size() == 1));
                int startIndex = 0;
                for (MIRElement eMatch : elements)
                {
                    ++startIndex;
                    if (order != startIndex && objUserData.matchingObjectsContains(eMatch) == false)
                        objUserData.addMatchingObjects(eMatch);
                }
            }
		}
	}

	/**
	 * Returns the first feature whose physical name equals the requested name exactly, compared
	 * case-sensitively, or null when none matches.
	 */
	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options)
	{
		Iterator iter = dstClassifier.getFeatureIterator();
		while (iter.hasNext() == true)
		{
			MIRFeature f = (MIRFeature) iter.next();
			if (f.getPhysicalName().compareTo(options.getName()) == 0)
				return f;
		}
		return null;
	}

	/**
	 * Only classifiers of element type 87 get a condition. Each call adds another hidden
	 * condition.
	 */
	@Override
	public MIRFeature getDstCondition(MIRClassifier dstClassifier)
	{
		if (dstClassifier.getElementType() != 87)
			return null;

		MIRCondition condition = new MIRCondition();
		condition.setName("SQL CONDITION");
        condition.setHide(true);
		dstClassifier.addFeature(condition);
		return condition;
	}

	/**
	 * A feature counts as a star candidate when its stored expression is empty.
	 */
	@Override
	public boolean isStarCandidate(MIRFeature f, boolean requiresClassifier)
	{
		return this.saxHandler.getObjectUserData(f).getExpression().isEmpty();
	}
}
