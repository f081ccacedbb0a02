/*
 * Gives each node of a parsed expression its role and resolves the names of every statement in it.
 * decorate runs first, top-down, and gives every node its data and condition roles in a shared
 * MIRDecors registry. resolve then works on each statement: it registers the WITH queries and FROM
 * sources, turns the table an INSERT or CREATE writes into the target, and binds column references
 * to tables or sub-query outputs through the analyzer. getOutputs, addSourceClassifiers and
 * buildQualifierList read those results afterwards, so they must follow resolve. Statement decors
 * reach nested ones through the registry and enclosing ones through parent.
 */
package MITI.expression.analyzer.decoration;

import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.parser.MIRParserHelper;
import MITI.expression.functions.FunctionImplementation;
import MITI.expression.functions.MIRFunctionMapping;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Decoration of a statement node: its parent statement, the sources its FROM clause and WITH clause
 * declare, and the resolution of the names its clauses use against them.
 */
public class MIRStatementDecor
{
    /**
     * A source of the statement: a table (its classifiers) or a sub-query, under its alias.
     */
    private static final class Source
    {
        /**
         * The alias the source is declared under, matched case-insensitively by find; it is "" for
         * a sub-query without an alias and for the table that the statement writes.
         */
        final String name;
        final MIRElementNode declaration;
        /**
         * The classifiers that the analyzer resolved the table name to, in the order it gave them;
         * empty for a sub-query, for a WITH reference and for a name the analyzer does not know.
         */
        final List<MIRClassifier> classifiers = new ArrayList<>();
        /**
         * The statement of a sub-query or WITH query whose outputs supply this source's columns;
         * null for a plain table.
         */
        final MIRStatementNode query;

        Source(String name, MIRElementNode declaration, MIRStatementNode query)
        {
            this.name = name;
            this.declaration = declaration;
            this.query = query;
        }
    }

    /**
     * The registry shared by all statement decors of one expression; nested statements' decors are
     * looked up in it.
     */
    private final MIRDecors decors;
    private final MIRStatementNode statement;
    /**
     * Decor of the nearest enclosing statement, or null at top level; find and buildQualifierList
     * walk this chain outward.
     */
    private final MIRStatementDecor parent;
    /**
     * FROM sources in the order the clause lists them; the written table is removed again after
     * addTable adds it.
     */
    private final List<Source> sources = new ArrayList<>();
    /**
     * Queries declared by this statement's WITH clause; addTable is the only place that searches
     * them, and only for one-part table names.
     */
    private final List<Source> withQueries = new ArrayList<>();

    /**
     * The table that an INSERT or CREATE statement writes, once resolved.
     */
    private MIRClassifier target = null;

    /**
     * The output columns, once built.
     */
    private List<MIRStatementOutput> outputs = null;

    /**
     * Does a node of this statement control its data (WHERE, JOIN ON...) ?
     */
    boolean hasCondition = false;

    /**
     * Output elements that the statement synthesizes rather than reads.
     */
    final Set<MIRElementNode> generatedFeatures = new HashSet<>();

    /**
     * The parent's decor is looked up, not built, so it must already exist; decorate registers
     * each node before it descends into its children.
     */
    MIRStatementDecor(MIRDecors decors, MIRStatementNode statement)
    {
        this.decors = decors;
        this.statement = statement;
        MIRDecor parentDecor = statement.getParent() instanceof MIRExpressionNode
                ? decors.getDecor((MIRExpressionNode) statement.getParent()) : null;
        this.parent = parentDecor == null ? null : parentDecor.getStatementDecor();
    }

    public MIRStatementDecor getParent()
    {
        return parent;
    }

    public MIRStatementNode getOutputStatement()
    {
        return statement;
    }

    public int getStatementType()
    {
        return statement.getStatementType();
    }

    // **************************************************************************
    //
    // Decoration
    //
    // **************************************************************************

    /**
     * Decorates every node of an expression, top-down: select lists, sources and values are data,
     * WHERE, HAVING, GROUP BY, JOIN conditions and WHEN branches are condition, and function
     * arguments take the roles that the function catalogue gives them.
     */
    public static MIRDecors decorate(MIRExpression expression, MIRFunctionMapping functions)
    {
        // One registry per expression, filled by the recursive walk and handed to resolve and the
        // feature map builders.
        MIRDecors decors = new MIRDecors();
        for (MIRStatementNode statement : expression.getStatementNodes())
        {
            // Top-level statements start as data and not condition; clauses and function arguments
            // below them narrow these roles.
            decorate(decors, functions, statement, true, false);
        }
        return decors;
    }

    private static void decorate(MIRDecors decors, MIRFunctionMapping functions, MIRExpressionNode node, boolean data,
            boolean condition)
    {
        if (node == null)
        {
            return;
        }
        // A type 107 node directly under a statement is treated as a clause, and the roles that
        // clause sets are inherited by everything below it.
        boolean clause = node.getElementType() == 107 && node.getParent() instanceof MIRStatementNode;
        // Example: a WHERE clause gets data false and condition true, while ORDER BY gets both
        // false, so its columns feed neither lineage nor conditions; SELECT, FROM and WITH keep
        // the inherited roles.
        if (clause && !node.getName().equals("SELECT") && !node.getName().equals("FROM") && !node.getName().equals("WITH"))
        {
            data = false;
            condition = !node.getName().equals("ORDER BY");
        }
        // Registered before recursing, so that decors of children, including nested statement
        // decors that look up their parent, can find it.
        decors.buildDecor(node, data, condition);
        List<MIRExpressionNode> children = node.getExpressionNodeByPosition();
        // Only type 114 nodes, cast to operation nodes, consult the function catalogue, which
        // selects the implementation by argument count; every other node gets null.
        FunctionImplementation function = node.getElementType() == 114
                ? functions.getImplementation((MIROperationNode) node, children.size()) : null;
        for (int i = 0; i < children.size(); i++)
        {
            MIRExpressionNode child = children.get(i);
            // Children of a type 103 node named WHEN, IF or ELSEIF are condition branches, and so
            // are arguments that the function catalogue marks as conditions.
            boolean when = node.getElementType() == 103 && (child.getName().equals("WHEN") || child.getName().equals("IF")
                    || child.getName().equals("ELSEIF"));
            when |= function != null && function.isConditionArgument(i);
            // A child keeps the data role only if the parent has it, the child is no condition
            // branch, and any function marks argument i as data. The condition role accumulates:
            // once set, it holds for the whole subtree. Example: when argument 0 is a condition
            // argument, it gets data false and condition true, while argument 1 keeps the parent's
            // roles if it is a data argument.
            decorate(decors, functions, child, data && !when && (function == null || function.isDataArgument(i)),
                    condition || when);
        }
        // The condition node of any node, such as a JOIN's ON expression, is always condition and
        // never data, whatever the node's own roles.
        decorate(decors, functions, node.getConditionExpressionNode(), false, true);
        // Operator sides and query parts are not positional children, so they are visited here
        // explicitly with the node's own roles.
        if (node.getElementType() == 115)
        {
            decorate(decors, functions, ((MIROperatorNode) node).getLeftExpressionNode(), data, condition);
            decorate(decors, functions, ((MIROperatorNode) node).getRightExpressionNode(), data, condition);
        }
        else if (node.getElementType() == 339)
        {
            MIRQueryNode query = (MIRQueryNode) node;
            decorate(decors, functions, query.getClassifierElementNode(), data, condition);
            decorate(decors, functions, query.getFeatureDelimiterNode(), data, condition);
            decorate(decors, functions, query.getQueryStatementNode(), data, condition);
        }
    }

    // **************************************************************************
    //
    // Resolution
    //
    // **************************************************************************

    /**
     * Resolves the names of an expression: the tables and columns through the analyzer, aliases and
     * sub-query columns to the expressions that define them.
     */
    public static void resolve(MIRDecors decors, MIRExpression expression, MIRExpressionAnalyzer analyzer,
            Collection<MIRClassifier> scope)
    {
        // Only top-level statements are started here; nested ones are resolved recursively from
        // their enclosing statement.
        for (MIRStatementNode statement : expression.getStatementNodes())
        {
            decors.getDecor(statement).getStatementDecor().resolve(analyzer, scope);
        }
    }

    /**
     * Two passes: the first collects the sources and the target, the second resolves names against
     * the classifiers the first one found.
     */
    private void resolve(MIRExpressionAnalyzer analyzer, Collection<MIRClassifier> scope)
    {
        List<MIRExpressionNode> clauses = statement.getExpressionNodeByPosition();
        // sub-queries of WITH and FROM first, then the sources, then the names of the other clauses
        for (MIRExpressionNode clause : clauses)
        {
            // Each WITH query is resolved before it is registered, so that a later FROM item
            // naming it finds a query whose outputs are ready.
            if (clause.getName().equals("WITH"))
            {
                for (MIRExpressionNode cte : clause.getExpressionNodeByPosition())
                {
                    MIRQueryNode query = (MIRQueryNode) cte;
                    statementDecor(query.getQueryStatementNode()).resolve(analyzer, scope);
                    withQueries.add(new Source(query.getClassifierElementNode().getName(), query.getClassifierElementNode(),
                            query.getQueryStatementNode()));
                }
            }
            else if (clause.getName().equals("FROM"))
            {
                // Sources are added in FROM order, which sets the order of candidates for
                // unqualified columns and of source classifiers.
                for (MIRExpressionNode item : clause.getExpressionNodeByPosition())
                {
                    addSources(item, analyzer, scope);
                }
            }
            else if (clause.getElementType() == 134)
            {
                // a branch of a UNION, the query of an INSERT or CREATE
                statementDecor((MIRStatementNode) clause).resolve(analyzer, scope);
            }
            else if (isWrittenTable(clause))
            {
                // The written table goes through addTable so that its name part still records the
                // classifiers; it is then taken out of sources so it is never read as a source,
                // and the first classifier (or null when none was found) becomes the target.
                Source written = addTable((MIRElementNode) clause.getExpressionNodeByPosition(0), "", analyzer);
                sources.remove(written);
                target = written.classifiers.isEmpty() ? null : written.classifiers.get(0);
            }
        }
        // The classifiers of all sources, in order. A statement with no sources, such as a
        // formula, uses the caller's scope instead, for example the source classifiers of a
        // feature map's classifier map.
        List<MIRClassifier> classifiers = new ArrayList<>();
        for (Source source : sources)
        {
            classifiers.addAll(source.classifiers);
        }
        if (sources.isEmpty() && scope != null)
        {
            classifiers.addAll(scope);
        }
        // In the second pass FROM contributes only its JOIN conditions, since its names were
        // handled by addSources; WITH, nested statements and the written table are skipped because
        // the first pass already handled them.
        for (MIRExpressionNode clause : clauses)
        {
            if (clause.getName().equals("FROM"))
            {
                resolveJoins(clause, analyzer, classifiers, scope);
            }
            else if (!clause.getName().equals("WITH") && clause.getElementType() != 134 && !isWrittenTable(clause))
            {
                resolveNames(clause, analyzer, classifiers, scope);
            }
        }
    }

    /**
     * True only for the first positional child of an INSERT or CREATE statement, and only when
     * that child has type 107.
     */
    private boolean isWrittenTable(MIRExpressionNode clause)
    {
        return clause.getElementType() == 107
                && (getStatementType() == MIRStatementNodeType.INSERT || getStatementType() == MIRStatementNodeType.CREATE)
                && clause == statement.getExpressionNodeByPosition(0);
    }

    /**
     * The table that the statement writes (INSERT INTO, CREATE TABLE AS), or null.
     */
    public MIRClassifier getTarget()
    {
        return target;
    }

    private MIRStatementDecor statementDecor(MIRStatementNode node)
    {
        return decors.getDecor(node).getStatementDecor();
    }

    /**
     * Walks a FROM item: an AS operator declares a table under an alias, and the alias's name part
     * also references the table's classifiers; any other operator, such as a join, is split into
     * its two sides; a type 118 node is unwrapped; a type 339 sub-query is resolved and then added
     * under its alias or ""; a type 111 name is a table under its own name. Other node types add
     * nothing.
     */
    private void addSources(MIRExpressionNode item, MIRExpressionAnalyzer analyzer, Collection<MIRClassifier> scope)
    {
        if (item.getElementType() == 115)
        {
            MIROperatorNode operator = (MIROperatorNode) item;
            if (operator.getName().equals("AS"))
            {
                MIRElementNode alias = (MIRElementNode) operator.getRightExpressionNode();
                Source source = addTable((MIRElementNode) operator.getLeftExpressionNode(), alias.getName(), analyzer);
                for (MIRElement classifier : source.classifiers)
                {
                    MIRDecorUtil.getLastPart(alias).addReferencedElement(classifier);
                }
                return;
            }
            addSources(operator.getLeftExpressionNode(), analyzer, scope);
            addSources(operator.getRightExpressionNode(), analyzer, scope);
        }
        else if (item.getElementType() == 118)
        {
            addSources(item.getExpressionNode(), analyzer, scope);
        }
        else if (item.getElementType() == 339)
        {
            MIRQueryNode query = (MIRQueryNode) item;
            statementDecor(query.getQueryStatementNode()).resolve(analyzer, scope);
            MIRElementNode alias = query.getClassifierElementNode();
            sources.add(new Source(alias == null ? "" : alias.getName(), alias, query.getQueryStatementNode()));
        }
        else if (item.getElementType() == 111)
        {
            addTable((MIRElementNode) item, ((MIRElementNode) item).getName(), analyzer);
        }
    }

    /**
     * A one-part name that matches a WITH query of this or an enclosing statement becomes a source
     * over that query, without asking the analyzer. Any other name, for example schema.t, is
     * resolved by the analyzer with an empty scope, and only the classifiers it returns are kept
     * and recorded on the name's last part. The source is added even when no classifier is found.
     */
    private Source addTable(MIRElementNode table, String name, MIRExpressionAnalyzer analyzer)
    {
        Source with = table.getElementNamePartCount() == 1 ? find(table.getName(), true) : null;
        Source source = new Source(name, table, with == null ? null : with.query);
        if (with == null)
        {
            List<MIRElement> elements = new ArrayList<>();
            analyzer.getSrcElements(table, new ArrayList<MIRClassifier>(), elements);
            for (MIRElement element : elements)
            {
                if (element instanceof MIRClassifier)
                {
                    source.classifiers.add((MIRClassifier) element);
                    MIRDecorUtil.getLastPart(table).addReferencedElement(element);
                }
            }
        }
        sources.add(source);
        return source;
    }

    /**
     * The source of this statement or of an enclosing one declared under a name.
     */
    private Source find(String name, boolean withClause)
    {
        // Searches this statement first and then each enclosing one, so an inner declaration
        // shadows an outer one, and within a statement the first in list order wins; the
        // comparison ignores case whatever the collation.
        for (MIRStatementDecor decor = this; decor != null; decor = decor.parent)
        {
            for (Source source : withClause ? decor.withQueries : decor.sources)
            {
                if (source.name.equalsIgnoreCase(name))
                {
                    return source;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the names of the JOIN conditions of a FROM clause.
     */
    private void resolveJoins(MIRExpressionNode node, MIRExpressionAnalyzer analyzer, List<MIRClassifier> classifiers,
            Collection<MIRClassifier> scope)
    {
        // Descends only through type 107 and 118 nodes and JOIN operators. For (a JOIN b ON x)
        // JOIN c ON y, the inner condition x is resolved before y. Table names and aliases are
        // skipped because addSources already handled them.
        if (node.getElementType() == 107 || node.getElementType() == 118)
        {
            for (MIRExpressionNode child : node.getExpressionNodeByPosition())
            {
                resolveJoins(child, analyzer, classifiers, scope);
            }
        }
        else if (node.getElementType() == 115 && node.getName().equals("JOIN"))
        {
            resolveJoins(((MIROperatorNode) node).getLeftExpressionNode(), analyzer, classifiers, scope);
            resolveJoins(((MIROperatorNode) node).getRightExpressionNode(), analyzer, classifiers, scope);
            resolveNames(node.getConditionExpressionNode(), analyzer, classifiers, scope);
        }
    }

    /**
     * Resolves a column reference to the sub-query outputs of the statement that declare its name.
     */
    public void resolveReference(MIRElementNode column)
    {
        // Without an analyzer only sub-query outputs are matched: there is no lookup in the model
        // and no unresolved message.
        resolveColumn(column, null, new ArrayList<MIRClassifier>());
    }

    private void resolveNames(MIRExpressionNode node, MIRExpressionAnalyzer analyzer, List<MIRClassifier> classifiers,
            Collection<MIRClassifier> scope)
    {
        // Nested statements are skipped because the first pass resolved them against their own
        // sources.
        if (node == null || node.getElementType() == 134)
        {
            return;
        }
        if (node.getElementType() == 339)
        {
            // a sub-query used as a value: its names see this statement's sources
            statementDecor(((MIRQueryNode) node).getQueryStatementNode()).resolve(analyzer, scope);
            return;
        }
        // Only element nodes of kind 0 whose destination type is 77 (a column name, per the
        // analyzer's getSrcElements) are resolved as columns; other element nodes are left alone.
        if (node.getElementType() == 111 && ((MIRElementNode) node).getKind() == 0
                && ((MIRElementNode) node).getDestinationElementType() == 77)
        {
            resolveColumn((MIRElementNode) node, analyzer, classifiers);
        }
        else if (node.getElementType() == 115 && node.getName().equals("AS"))
        {
            // an output alias refers to the expression it names
            MIROperatorNode as = (MIROperatorNode) node;
            if (as.getRightExpressionNode() instanceof MIRElementNode)
            {
                // The alias name part references the left expression node itself, not a model
                // element.
                MIRDecorUtil.getLastPart((MIRElementNode) as.getRightExpressionNode()).addReferencedElement(as.getLeftExpressionNode());
            }
        }
        // Children are walked after the node, including its condition and both operator sides, so
        // names inside an aliased expression are resolved too.
        for (MIRExpressionNode child : node.getExpressionNodeByPosition())
        {
            resolveNames(child, analyzer, classifiers, scope);
        }
        resolveNames(node.getConditionExpressionNode(), analyzer, classifiers, scope);
        if (node.getElementType() == 115)
        {
            resolveNames(((MIROperatorNode) node).getLeftExpressionNode(), analyzer, classifiers, scope);
            resolveNames(((MIROperatorNode) node).getRightExpressionNode(), analyzer, classifiers, scope);
        }
    }

    /**
     * A qualified column looks up its qualifier (the next-to-last part) as an alias. Example: in
     * SELECT s.x FROM (SELECT a AS x FROM t) s, the qualifier s finds the sub-query source, so the
     * s part references its declaration and the x output qualifies the last part. An unqualified
     * column takes all of the statement's sources as candidates, or the parent's sources (one
     * level only) when the statement has none.
     */
    private void resolveColumn(MIRElementNode column, MIRExpressionAnalyzer analyzer, List<MIRClassifier> classifiers)
    {
        List<MIRElementNamePart> parts = column.getElementNamePartByPosition();
        MIRElementNamePart last = parts.get(parts.size() - 1);
        List<Source> candidates = new ArrayList<>();
        if (parts.size() > 1)
        {
            Source source = find(parts.get(parts.size() - 2).getName(), false);
            // When the qualifier is no alias the analyzer resolves the column by its qualified
            // name, then addReferences fills the last part; the candidate search below is skipped.
            if (source == null && analyzer != null)
            {
                // the qualifier is not an alias: let the analyzer find the table by its name
                analyzer.getSrcElements(column, classifiers, new ArrayList<MIRElement>());
                addReferences(last, column, classifiers, analyzer);
                return;
            }
            if (source == null)
            {
                return;
            }
            if (source.declaration != null)
            {
                parts.get(parts.size() - 2).addReferencedElement(source.declaration);
            }
            candidates.add(source);
        }
        else
        {
            candidates.addAll(sources);
            if (candidates.isEmpty() && parent != null)
            {
                candidates.addAll(parent.sources);
            }
        }
        List<MIRClassifier> tables = new ArrayList<>();
        for (Source source : candidates)
        {
            // Sub-query outputs are matched case-insensitively by name; a '*' matches every
            // output.
            if (source.query != null)
            {
                for (MIRStatementOutput output : statementDecor(source.query).getOutputs())
                {
                    if ("*".equals(last.getName()) || output.getName().equalsIgnoreCase(last.getName()))
                    {
                        output.qualifyFeature(last);
                    }
                }
            }
            tables.addAll(source.classifiers);
        }
        // Falls back to the statement's classifiers only when there is no candidate and no own
        // source, which is the case where resolve substituted the caller's scope.
        if (candidates.isEmpty() && sources.isEmpty())
        {
            tables.addAll(classifiers);
        }
        // The analyzer is asked when there are tables and either the last part has no reference
        // yet (nothing matched a sub-query output) or the reference is qualified. Example: for x
        // unqualified with a single table source t, the lookup runs in [t].
        if (analyzer != null && !tables.isEmpty() && (last.getReferencedElementCount() == 0 || parts.size() > 1))
        {
            addReferences(last, column, tables, analyzer);
        }
        // Unresolved columns are logged only when an analyzer is present.
        if (analyzer != null && last.getReferencedElementCount() == 0)
        {
            EXPLIB.UNRESOLVED.log(new Object[] {column.getOriginalText()});
        }
    }

    /**
     * A '*' expands to every feature of each table, in table order; any other name is looked up
     * through the analyzer. Elements already referenced are skipped, so repeated resolution adds
     * no duplicates.
     */
    private void addReferences(MIRElementNamePart last, MIRElementNode column, List<MIRClassifier> tables,
            MIRExpressionAnalyzer analyzer)
    {
        List<MIRElement> elements = new ArrayList<>();
        if ("*".equals(last.getName()))
        {
            for (MIRClassifier table : tables)
            {
                elements.addAll(table.getFeatures());
            }
        }
        else
        {
            analyzer.getSrcElements(column, tables, elements);
        }
        for (MIRElement element : elements)
        {
            if (!last.containsReferencedElement(element))
            {
                last.addReferencedElement(element);
            }
        }
    }

    // **************************************************************************
    //
    // Outputs
    //
    // **************************************************************************

    /**
     * The output columns of the statement: its select list, or for a UNION the outputs of its
     * branches merged by position.
     */
    public List<MIRStatementOutput> getOutputs()
    {
        // Built once and cached. This must follow resolve, since '*' expansion reads the
        // references that resolve set; the cache also keeps addStarOutputs from adding its
        // generated nodes twice.
        if (outputs != null)
        {
            return outputs;
        }
        outputs = new ArrayList<>();
        for (MIRExpressionNode clause : statement.getExpressionNodeByPosition())
        {
            // Nested statements merge by position. Example: branches with outputs (a, b) and (c,
            // d, e) give (a+c), (b+d) and e; an output not yet present is built from the branch's
            // own output.
            if (clause.getElementType() == 134)
            {
                List<MIRStatementOutput> branch = statementDecor((MIRStatementNode) clause).getOutputs();
                for (int i = 0; i < branch.size(); i++)
                {
                    if (i < outputs.size())
                    {
                        outputs.get(i).add(branch.get(i));
                    }
                    else
                    {
                        outputs.add(new MIRStatementOutput(branch.get(i)));
                    }
                }
            }
            else if (clause.getName().equals("SELECT") || statement.getStatementType() == MIRStatementNodeType.FORMULA)
            {
                // A type 107 clause supplies its children as items; any other clause, as a formula
                // statement gives, is itself the single item.
                for (MIRExpressionNode item : clause.getElementType() == 107 ? clause.getExpressionNodeByPosition()
                        : List.of(clause))
                {
                    // A bare '*' element expands to one output per column it references; any other
                    // item is one output of its own.
                    if (item.getElementType() == 111 && "*".equals(item.getName()))
                    {
                        addStarOutputs((MIRElementNode) item, outputs);
                    }
                    else
                    {
                        outputs.add(new MIRStatementOutput(item));
                    }
                }
            }
        }
        // With a column list on the written table, each output takes the name of the column at the
        // same position. Example: INSERT INTO t (c1, c2) SELECT a, b, d gives c1 from a, c2 from b
        // and d under its own name, because only as many outputs as listed columns are renamed.
        if (isWrittenTable(statement.getExpressionNodeByPosition(0)) && statement.getExpressionNodeByPosition(0).getExpressionNodeCount() > 1)
        {
            // the column list of the table written names the outputs
            List<MIRExpressionNode> columns = statement.getExpressionNodeByPosition(0).getExpressionNodeByPosition(1)
                    .getExpressionNodeByPosition();
            for (int i = 0; i < outputs.size() && i < columns.size(); i++)
            {
                // The column list entries are cast to element nodes, so each must be a plain name.
                MIRElementNode column = (MIRElementNode) columns.get(i);
                MIRStatementOutput named = new MIRStatementOutput(column.getName(), MIRDecorUtil.getLastPart(column).getQuoted(), false);
                named.add(outputs.get(i));
                outputs.set(i, named);
            }
        }
        return outputs;
    }

    /**
     * One output for each column that a '*' reads, each through a generated element node under the
     * '*' that refers to that column only.
     */
    private void addStarOutputs(MIRElementNode star, List<MIRStatementOutput> outputs)
    {
        // Uses the columns the '*' last part references, in the order resolve added them; a '*'
        // with no references yields no outputs. Each generated node takes the star's roles, so the
        // star's decor must already exist, and generatedFeatures marks it as synthesized for the
        // feature map builders.
        for (MIRElement column : MIRDecorUtil.getLastPart(star).getReferencedElements())
        {
            MIRElementNode node = MIRParserHelper.CREATE_ELEMENT_NODE(column.getName(), "", false);
            MIRDecorUtil.getLastPart(node).addReferencedElement(column);
            star.addExpressionNode(node);
            MIRDecor decor = decors.getDecor(star);
            decors.buildDecor(node, decor.isData(), decor.isCondition());
            generatedFeatures.add(node);
            MIRStatementOutput output = new MIRStatementOutput(column.getName(), false, true);
            output.features.add(node);
            outputs.add(output);
        }
    }

    /**
     * Adds the tables that the statement and its sub-queries read to the sources of a classifier map.
     */
    public void addSourceClassifiers(MIRClassifierMap cm)
    {
        // Skips classifiers already listed, then recurses into sub-query and WITH sources and into
        // nested statements. The written table was removed from sources in resolve, so it is never
        // added here.
        for (Source source : sources)
        {
            for (MIRClassifier classifier : source.classifiers)
            {
                if (!cm.containsSourceClassifier(classifier))
                {
                    cm.addSourceClassifier(classifier);
                }
            }
            if (source.query != null)
            {
                statementDecor(source.query).addSourceClassifiers(cm);
            }
        }
        for (MIRExpressionNode clause : statement.getExpressionNodeByPosition())
        {
            if (clause.getElementType() == 134)
            {
                statementDecor((MIRStatementNode) clause).addSourceClassifiers(cm);
            }
        }
    }

    /**
     * The classifiers that qualify a reference: those its name parts resolved to, or when it has no
     * qualifier, the sources of the statement (and of the enclosing ones).
     */
    void buildQualifierList(MIRElementNode node, Set<MIRElement> qualifiers, boolean useSources, boolean useParents)
    {
        // Qualifier parts (all but the last) add the classifiers they reference directly, or
        // through an alias declaration node whose last part references the table classifiers; a
        // sub-query alias adds none. The classifiers owning the features that the last part
        // references are added next.
        List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
        for (int i = 0; i < parts.size() - 1; i++)
        {
            for (MIRElement element : parts.get(i).getReferencedElements())
            {
                if (element instanceof MIRClassifier)
                {
                    qualifiers.add(element);
                }
                else if (element instanceof MIRElementNode)
                {
                    for (MIRElement table : MIRDecorUtil.getLastPart((MIRElementNode) element).getReferencedElements())
                    {
                        if (table instanceof MIRClassifier)
                        {
                            qualifiers.add(table);
                        }
                    }
                }
            }
        }
        for (MIRElement element : MIRDecorUtil.getLastPart(node).getReferencedElements())
        {
            if (element instanceof MIRFeature && ((MIRFeature) element).getClassifier() != null)
            {
                qualifiers.add(((MIRFeature) element).getClassifier());
            }
        }
        // Sources are used only when nothing qualified the reference and useSources is set;
        // useParents continues through every enclosing statement, otherwise only this one is read.
        if (qualifiers.isEmpty() && useSources)
        {
            for (MIRStatementDecor decor = this; decor != null; decor = useParents ? decor.parent : null)
            {
                for (Source source : decor.sources)
                {
                    qualifiers.addAll(source.classifiers);
                }
            }
        }
    }
}
