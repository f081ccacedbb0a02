/*
 * Resolves the names met while analyzing expressions into model elements for the import bridge, in
 * one of two modes chosen by the public context field. In reference mode, prompts,
 * backslash-qualified objects and dotted table or column names are only looked up, and misses are
 * reported through the bridge. In SQL mode, tables and columns are looked up and, where allowed,
 * created. Set context and joinContext before analysis. Escaped names resolved in getSrcElements
 * are kept in featureNameMap until postprocessOperation rewrites the operation text and empties
 * the map.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRPromptAnswer;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExpressionParser extends MIRExpressionAnalyzer
{
    private MIRBoInformationDesignToolImport bridge = null;
    public static final int PARSING_CONTEXT_REF = 0;
    public static final int PARSING_CONTEXT_SQL = 1;
    /**
     * Defaults to 0, which is PARSING_CONTEXT_REF, until a caller sets it; any value other than
     * the two constants makes the lookup methods here add or return nothing.
     */
    public int context;
    /**
     * Passed unchanged to every bridge.findTable call, so it affects table lookup in both modes.
     */
    public MIRJoin joinContext;
    /**
     * Maps the raw original text of a resolved backslash name, escapes included, to its feature,
     * so the raw text can still be found in the operation string later.
     */
    private Map<String, MIRFeature> featureNameMap = null;
 
    public ExpressionParser(MIRLogger logger, MIRBoInformationDesignToolImport bridge)
    {
        super(logger, 3, 0);
        this.bridge = bridge;
        featureNameMap = new HashMap<String, MIRFeature>();
    }
 
 
    /**
     * Only SQL mode looks up a destination column: quotes are stripped from the requested name
     * before bridge.findColumn. Reference mode always returns null.
     */
    public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options)
    {
        MIRFeature feature = null;
 
        if (this.context == ExpressionParser.PARSING_CONTEXT_SQL)
        {
            String name = MIRBridgeLib.removeQuotes(options.getName());
            feature = bridge.findColumn(classifier, name);
        }
        return feature;
    }
 
 
    /**
     * Reuses the feature named "SQL CONDITION" only when it is a condition. If that name is
     * missing or held by another feature type, a new condition is added through
     * addFeatureUniqueName with '_' as separator. Outside SQL mode the result is null.
     */
    public MIRFeature getDstCondition(MIRClassifier classifier)
    {
 
        if (this.context == ExpressionParser.PARSING_CONTEXT_SQL)
        {
            MIRFeature condition = classifier.getFeature("SQL CONDITION");
            // 84: SQL condition element type
            if(condition == null || (!(condition.isInstanceOf((short) 84))))
            {
                condition = new MIRCondition();
                condition.setName("SQL CONDITION");
                classifier.addFeatureUniqueName(condition, '_');
            }
        return condition;
        }
        return null;
    }
 
    /**
     * Splits the node's name parts right-aligned into server, owner, table and column, so the last
     * part is the table for a table reference and the column for a column reference. For example,
     * a three-part column "dbo.T.C" gives owner dbo, table T and column C. Part counts outside the
     * listed cases leave all four empty.
     */
    @SuppressWarnings("unchecked")
    public void getSrcElements(MIRElementNode nd, Collection<MIRClassifier> classifiers, Collection<MIRElement> srcElements)
    {
 
        String name = nd.getOriginalText();
        short eleType = nd.getDestinationElementType();
 
        String server = "";
        String owner = "";
        String table = "";
        String column = "";
 
        List namePart = nd.getElementNamePartByPosition();
        int namePartNbr = namePart.size();
        // 75: table reference
        if (eleType == 75)
        {
            if (namePartNbr == 3)
            {
                server = ((MIRElementNamePart) (namePart.get(0))).getName();
                owner = ((MIRElementNamePart) (namePart.get(1))).getName();
                table = ((MIRElementNamePart) (namePart.get(2))).getName();
            }
            else if (namePartNbr == 2)
            {
                owner = ((MIRElementNamePart) (namePart.get(0))).getName();
                table = ((MIRElementNamePart) (namePart.get(1))).getName();
            }
            else if (namePartNbr == 1)
            {
                table = ((MIRElementNamePart) (namePart.get(0))).getName();
            }
        }
        // 77: column reference
        else if (eleType == 77)
        {
            if (namePartNbr == 4)
            {
                server = ((MIRElementNamePart) (namePart.get(0))).getName();
                owner = ((MIRElementNamePart) (namePart.get(1))).getName();
                table = ((MIRElementNamePart) (namePart.get(2))).getName();
                column = ((MIRElementNamePart) (namePart.get(3))).getName();
            }
            else if (namePartNbr == 3)
            {
                owner = ((MIRElementNamePart) (namePart.get(0))).getName();
                table = ((MIRElementNamePart) (namePart.get(1))).getName();
                column = ((MIRElementNamePart) (namePart.get(2))).getName();
            }
            else if (namePartNbr == 2)
            {
                table = ((MIRElementNamePart) (namePart.get(0))).getName();
                column = ((MIRElementNamePart) (namePart.get(1))).getName();
            }
            else if (namePartNbr == 1)
            {
                column = ((MIRElementNamePart) (namePart.get(0))).getName();
            }
        }
        // The tests run in a fixed order: @Prompt, then backslash, then dot. A name matching none
        // of them adds nothing.
        if (this.context == ExpressionParser.PARSING_CONTEXT_REF)
        {
            if (nd.getName().equalsIgnoreCase("@Prompt"))
            {
                // Both searches take the first bracket, so the prompt name is the text between the
                // first "(" and the first ")". For example, "@Prompt(Region)" has "(" at 7 and ")"
                // at 14, which gives "Region".
                int firstBracket = name.indexOf("(");
                int lastBracket = name.indexOf(")");
 
                // Names shorter than 9 characters, the length of "@Prompt()", are skipped just
                // like names missing a bracket.
                if ( ( (name.length() < 9) || (firstBracket == -1) ) || (lastBracket == -1))
                {
                    // @prompt expression must contain at least one open round bracket "(" and one close round bracket ")"
                }
                else
                {
                    String promptName = name.substring(firstBracket+1, lastBracket);
                    MIRPromptAnswer parameter = this.bridge.getParameter(promptName);
                    if (parameter != null) {
                        srcElements.add(parameter);
                    }
                }
            }
            else if (name.indexOf('\\') != -1)
            {
                // Escapes are removed only for the lookup. The map is keyed by the untouched text
                // because postprocessOperation searches for that exact text.
                String objectName = MIRBoInformationDesignToolImport.removeEscapeCharacters(name);
                MIRFeature feat = this.bridge.getFeatureByQualifiedName(objectName);
                if (feat != null)
                {
                    srcElements.add(feat);
                    this.featureNameMap.put(name, feat);
                }
                else
                {
                    this.bridge.complainObjectNotFound(name);
                }
            }
            else if (name.indexOf('.') != -1)
            {
                // Names that resolve here are added without being recorded in featureNameMap, so
                // the operation text keeps them as written.
                if (eleType == 75)
                {
                    MIRClassifier classifier = this.bridge.findTable(this.joinContext, server, owner, table);
                    if (classifier != null)
                    {
                        srcElements.add(classifier);
                    }
                    else
                    {
                        this.bridge.complainObjectNotFound(name);
                    }
                }
                else if (eleType == 77)
                {
                    MIRClassifier classifier = this.bridge.findTable(this.joinContext, server, owner, table);
                    if (classifier != null)
                    {
                        MIRFeature feat = this.bridge.findColumn(classifier, column);
                        if (feat != null)
                        {
                            srcElements.add(feat);
                        }
                        else
                        {
                            this.bridge.complainObjectNotFound(name);
                        }
                    }
                    else
                    {
                        this.bridge.complainObjectNotFound(name);
                    }
                }
            }
        }
        else if (this.context == ExpressionParser.PARSING_CONTEXT_SQL)
        {
            // In SQL mode a table reference always yields an element: the found table or a newly
            // created one.
            if (eleType == 75)
            {
                MIRClassifier classifier = this.bridge.findTable(this.joinContext, server, owner, table);
                if (classifier == null)
                {
                    classifier = this.bridge.createTable(server, owner, table);
                }
                srcElements.add(classifier);
            }
            else if (eleType == 77)
            {
                // Only the column part is used here; its table qualifiers are ignored. Every given
                // classifier that has or gets the column adds a feature, so a column name shared
                // by several tables adds several features.
                Iterator ite = classifiers.iterator();
                while (ite.hasNext())
                {
                    MIRClassifier classifier = (MIRClassifier)ite.next();
                    MIRFeature feat = this.bridge.findColumn(classifier, column);
                    if (feat == null)
                    {
                        // 13: class (table) element type
                        if ((classifier.getElementType() == 13) && !isClassifierDefined(classifier ))
                        {
                            feat = this.bridge.createColumn((MIRClass)classifier, column);
                        }
                    }
                    if (feat != null)
                    {
                        srcElements.add(feat);
                    }
                }
            }
        }
    }
 
    /**
     * Every feature except a condition counts as a candidate.
     */
    public boolean isStarCandidate(MIRFeature entity, boolean firstItem)
    {
        return entity.getElementType() != 84;
    }
 
    /**
     * Returns true for every non-class type, so only classes are ever asked about through
     * bridge.isTableDefined.
     */
    public boolean isClassifierDefined(MIRClassifier classifier)
    {
        boolean found = true;
        switch(classifier.getElementType())
        {
            case 13:
                found = this.bridge.isTableDefined((MIRClass)classifier);
                break;
        }
        return found;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void postprocessOperation()
    {
        if (this.fm != null)
        {
            Iterator it = this.featureNameMap.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry pairs = (Map.Entry)it.next();
                String mirNewText = (String)pairs.getKey();
                String name = ((MIRFeature)pairs.getValue()).getName();
                this.fm.setOperation(this.fm.getOperation().replace(mirNewText, name));
            }
        }
        this.featureNameMap.clear();
    }
}
