package MITI.expression.analyzer;

import MITI.MIRException;
import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.decoration.MIRDecors;
import MITI.expression.analyzer.decoration.MIRFeatureMapBuilder;
import MITI.expression.analyzer.decoration.MIRStatementDecor;
import MITI.expression.analyzer.decoration.MIRStatementOutput;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.parser.MIRParser;
import MITI.expression.analyzer.rules.MIRGenericRules;
import MITI.expression.functions.MIRFunctionMapping;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Analyzes the SQL text of classifier maps and the formula text of feature maps: parses it into
 * MIR expression nodes, resolves its names through the methods a bridge implements, and builds the
 * lineage (source classifiers, feature maps with their source and control features).
 */
public abstract class MIRExpressionAnalyzer
{
    /**
     * Parts of database system type names and the language each one means, most specific first.
     */
    private static final String[][] SYSTEM_TYPES = {
        {"REDSHIFT", "RedShift"}, {"AURORA", "AmazonAurora"}, {"ATHENA", "AmazonAthena"}, {"ORACLE BI", "OracleBi"},
        {"ORACLE", "Oracle"}, {"SQL SERVER", "SqlServer"}, {"AZURE", "SqlServer"}, {"SYBASE", "Sybase"},
        {"DB2", "Db2"}, {"TERADATA", "Teradata"}, {"POSTGRE", "Postgres"}, {"GREENPLUM", "Postgres"}, {"NETEZZA", "Postgres"},
        {"MYSQL", "MySql"}, {"MARIADB", "MySql"}, {"HIVE", "Hive"}, {"SPARK", "Hive"}, {"ACCESS", "Access"},
        {"VECTORWISE", "VectorWise"}, {"CASSANDRA", "Cassandra"}, {"VERTICA", "Vertica"},
        {"SALESFORCE", "SalesForce"}, {"HANA", "SAP Hana"}, {"PRESTO", "Presto"}, {"TRINO", "Presto"},
        {"SNOWFLAKE", "Snowflake"}, {"DENODO", "Denodo"}, {"BIGQUERY", "GoogleBigQuery"}};

    private final int toolType;
    private int databaseType;
    private MIRFunctionMapping functions;

    /**
     * The feature map being analyzed (see parse(MIRFeatureMap)), for postprocessOperation.
     */
    protected MIRFeatureMap fm = null;

    /**
     * @param logger logger
     * @param toolType MIRExpressionToolType of the texts
     * @param databaseType MIRExpressionLangType of the texts
     */
    public MIRExpressionAnalyzer(MIRLogger logger, int toolType, int databaseType)
    {
        this.toolType = toolType;
        setDatabaseType(databaseType);
    }

    /**
     * The expression language (MIRExpressionLangType) of a database system type name such as
     * "MICROSOFT SQL SERVER" or "ORACLE"; GENERIC when none is known.
     */
    public static int getExpressionDatabaseType(String systemType)
    {
        String type = systemType == null ? "" : systemType.toUpperCase(Locale.ROOT);
        for (String[] systemTypeName : SYSTEM_TYPES)
        {
            if (type.contains(systemTypeName[0]))
            {
                return MIRExpressionLangType.getByName(systemTypeName[1]);
            }
        }
        return MIRExpressionLangType.GENERIC;
    }

    public void setDatabaseType(int databaseType)
    {
        this.databaseType = databaseType;
        this.functions = new MIRFunctionMapping(toolType, databaseType);
    }

    public int getDatabaseType()
    {
        return databaseType;
    }

    public CollationMode getCollationMode()
    {
        return new MIRParserOptions(toolType, databaseType).getCollationMode();
    }

    // **************************************************************************
    //
    // Name resolution, given by the bridge
    //
    // **************************************************************************

    /**
     * Adds to elements what a name node refers to: for a table name (destination type 75) its
     * classifiers, for a column name (77) its features in the classifiers of the scope.
     */
    public abstract void getSrcElements(MIRElementNode node, Collection<MIRClassifier> scope, Collection<MIRElement> elements);

    /**
     * The feature of the destination classifier that receives an output column, or null.
     */
    public abstract MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options);

    /**
     * The feature of the destination classifier that receives the conditions, or null.
     */
    public abstract MIRFeature getDstCondition(MIRClassifier dstClassifier);

    /**
     * May a destination feature receive the columns of a '*' ?
     */
    public abstract boolean isStarCandidate(MIRFeature feature, boolean hasStar);

    /**
     * Are the features of a classifier all known (so that no column is created on it) ?
     */
    public boolean isClassifierDefined(MIRClassifier classifier)
    {
        return true;
    }

    /**
     * Called after each analysis, with fm set for a feature map.
     */
    public void postprocessOperation()
    {
    }

    // **************************************************************************
    //
    // Analysis
    //
    // **************************************************************************

    /**
     * Analyzes the SQL of a classifier map (its operation): its expression, its source classifiers,
     * and a feature map for each output column of the destination classifier that getDstFeature
     * gives, plus one for the conditions.
     *
     * @return false when the text could not be parsed (logged)
     */
    public boolean parse(MIRClassifierMap cm)
    {
        this.fm = null;
        MIRExpression expression = parse(cm.getOperation(), false);
        if (expression == null)
        {
            return false;
        }
        cm.removeExpression();
        cm.addExpression(expression);
        MIRDecors decors = MIRStatementDecor.decorate(expression, functions);
        MIRStatementDecor.resolve(decors, expression, this, null);
        for (MIRStatementNode statement : expression.getStatementNodes())
        {
            MIRStatementDecor statementDecor = decors.getDecor(statement).getStatementDecor();
            // a statement that writes a table (INSERT INTO, CREATE TABLE AS) maps into that table
            MIRClassifierMap map = cm;
            if (statementDecor.getTarget() == null && (statement.getStatementType() == MIRStatementNodeType.INSERT
                    || statement.getStatementType() == MIRStatementNodeType.CREATE))
            {
                continue;
            }
            if (statementDecor.getTarget() != null && statementDecor.getTarget() != cm.getDestinationClassifier())
            {
                map = statementDecor.getTarget().getDestinationOfClassifierMap();
                if (map == null)
                {
                    map = new MIRClassifierMap();
                    map.setName(statementDecor.getTarget().getName());
                    statementDecor.getTarget().addClassifierMap(map);
                    map.addDestinationClassifier(statementDecor.getTarget());
                }
                if (map.getExpression() == null)
                {
                    map.addExpression(new MIRExpression());
                }
                statement.removeExpression();
                map.getExpression().addStatementNode(statement);
            }
            MIRClassifier destination = map.getDestinationClassifier();
            List<MIRStatementOutput> outputs = statementDecor.getOutputs();
            for (int i = 0; destination != null && i < outputs.size(); i++)
            {
                MIRStatementOutput output = outputs.get(i);
                LookupOptions options = new LookupOptions(null, output.getName(), "", "", i + 1, false, output.isQuoted(),
                        output.hasStar(), false, false);
                MIRFeature feature = getDstFeature(destination, options);
                if (feature != null)
                {
                    output.buildFeatureMap(decors, getFeatureMap(map, feature), false);
                }
            }
            MIRFeature condition = destination == null ? null : getDstCondition(destination);
            if (condition != null)
            {
                traverseConditions(new MIRFeatureMapBuilder(decors, getFeatureMap(map, condition)), decors, statement);
            }
            // the tables read are the sources of the map
            statementDecor.addSourceClassifiers(map);
        }
        postprocessOperation();
        return true;
    }

    /**
     * Analyzes the formula of a feature map (its operation): its source features, read in the
     * source classifiers of its classifier map.
     *
     * @return false when the text could not be parsed (logged)
     */
    public boolean parse(MIRFeatureMap featureMap)
    {
        this.fm = featureMap;
        MIRExpression expression = parse(featureMap.getOperation(), true);
        if (expression == null)
        {
            return false;
        }
        MIRDecors decors = MIRStatementDecor.decorate(expression, functions);
        List<MIRClassifier> scope = new ArrayList<>();
        if (featureMap.getClassifierMap() != null)
        {
            scope.addAll(featureMap.getClassifierMap().getSourceClassifiers());
        }
        MIRStatementDecor.resolve(decors, expression, this, scope);
        new MIRFeatureMapBuilder(decors, featureMap).traverseExpression(expression);
        postprocessOperation();
        return true;
    }

    /**
     * Parses a text into an expression, or logs why it can't and returns null.
     */
    private MIRExpression parse(String text, boolean formula)
    {
        if (text == null || text.trim().isEmpty())
        {
            return null;
        }
        MIRParser parser = new MIRParser(new MIRGenericRules().scan(text, new MIRParserOptions(toolType, databaseType)));
        try
        {
            return formula ? parser.parseFormula() : parser.parseStatements();
        }
        catch (MIRException e)
        {
            EXPLIB.PARSE_ERROR.log(new Object[] {e.getMessage(), parser.getLine(), text});
            return null;
        }
    }

    /**
     * Adds the conditions of a statement (WHERE, HAVING, GROUP BY, JOIN conditions), and those of the
     * statements it reads from, to a feature map.
     */
    private static void traverseConditions(MIRFeatureMapBuilder builder, MIRDecors decors, MIRExpressionNode node)
    {
        List<MIRExpressionNode> parts = new ArrayList<>(node.getExpressionNodeByPosition());
        if (node.getElementType() == 115)
        {
            parts.add(((MIROperatorNode) node).getLeftExpressionNode());
            parts.add(((MIROperatorNode) node).getRightExpressionNode());
        }
        for (MIRExpressionNode child : parts)
        {
            if (child == null)
            {
                continue;
            }
            if (child.getElementType() == 339)
            {
                traverseConditions(builder, decors, ((MIRQueryNode) child).getQueryStatementNode());
            }
            else if (child.getElementType() == 134 || child.getElementType() == 115 || child.getElementType() == 118
                    || child.getName().equals("FROM"))
            {
                traverseConditions(builder, decors, child);
                if (child.getName().equals("JOIN"))
                {
                    builder.traverseExpression(child.getConditionExpressionNode());
                }
            }
            else if (decors.getDecor(child).isCondition())
            {
                builder.traverseExpression(child);
            }
        }
    }

    private static MIRFeatureMap getFeatureMap(MIRClassifierMap cm, MIRFeature feature)
    {
        MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
        if (featureMap != null)
        {
            // the expression of an earlier analysis gives way to this one
            featureMap.removeExpression();
        }
        else
        {
            featureMap = new MIRFeatureMap();
            featureMap.setName(feature.getName());
            featureMap.addDestinationFeature(feature);
        }
        if (featureMap.getClassifierMap() == null)
        {
            cm.addFeatureMap(featureMap);
        }
        return featureMap;
    }
}
