/*
 * Recursive-descent parser that turns a list of Bison-coded tokens into MITI.sdk expression nodes.
 * parseStatements reads ';'-separated SQL and hands each query to query(), which descends through
 * selectCore, fromItem and tableRef, while parseFormula reads one expression. Expressions go down
 * a chain from expr (OR, lowest precedence) to primary (highest), one method per level, each
 * looping so binary operators group to the left. All methods share the cursor pos over the token
 * list and move it through code, next, accept and expect, so each instance parses its list once.
 * Errors come from error() as MIRException, and getLine then reports the line where parsing
 * stopped.
 */
package MITI.expression.analyzer.parser;

import MITI.MIRException;
import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of the token stream that the rule engine gives (Bison token codes): SQL queries (WITH,
 * SELECT, FROM with joins and derived tables, WHERE, GROUP BY, HAVING, ORDER BY, UNION / EXCEPT /
 * INTERSECT) and formulas (operators, functions, CASE, IF, constants, names) into MITI.sdk
 * expression nodes.
 */
public class MIRParser
{
    // Bison codes of the tokens this parser reads
    private static final int AND = 261, AS = 263, BEGIN = 266, BETWEEN = 267, OPERATOR = 268, CASE = 273, CASE_STATEMENT = 274,
            CAST = 275, TYPECAST = 276, CREATE = 295, TYPE = 300, TYPE2 = 301, CONSTANT_FIRST = 286, CONSTANT_LAST = 291, CONVERT = 293,
            ELSE = 309, ELSEIF = 310, END = 311, SEMICOLON = 312, EXCEPT = 314, EXISTS = 317, FOR = 327, FROM = 329,
            GROUP_BY = 334, HAVING = 336, IF = 338, IF_STATEMENT = 339, IN = 344, INSERT = 346, INTERSECT = 348, INTO = 350, IS = 351,
            JOIN = 352, LIKE = 356, NAME = 368, NOT = 370, NULL = 371, ON = 373, OPERATOR2 = 375, OR = 378,
            ORDER_BY = 379, OVER = 382, PARTITION_BY = 384, ORDERING = 387, QUANTIFIER = 390, QUOTED_NAME = 394,
            SELECT = 410, TABLE = 422, THEN = 426, UNION = 436, VIEW = 444, USING = 442, WHEN = 445, WHERE = 447, WITH = 452;

    /**
     * The tokens to parse. Every lookahead goes through code(), which gives -1 past the end, so
     * loops and checks stop there instead of failing.
     */
    private final List<MIRToken> tokens;
    /**
     * Index of the current token. Every parsing method moves it forward and nothing resets it, so
     * a second parse call goes on from where the first stopped.
     */
    private int pos = 0;

    public MIRParser(List<MIRToken> tokens)
    {
        this.tokens = tokens;
    }

    /**
     * Parses SQL statements separated by ';'. A statement that is neither a query nor writes a query
     * into a table (INSERT INTO ... SELECT, CREATE TABLE ... AS SELECT) is skipped, up to the BEGIN
     * of a block (a procedure's header): the statements of the block are read.
     */
    public MIRExpression parseStatements() throws MIRException
    {
        MIRExpression expression = new MIRExpression();
        // Each pass consumes at least one token: the skip branch advances directly, query() takes
        // at least its first token, and the else branch's loop runs at least once because the
        // current token is neither ';' nor BEGIN.
        while (pos < tokens.size())
        {
            if (code() == SEMICOLON || code() == BEGIN)
            {
                // the BEGIN of a block starts no statement: the statement after it is read
                pos++;
            }
            else if (code() == SELECT || code() == WITH || code() == '(')
            {
                expression.addStatementNode(query());
                // A query must run to ';' or the end. In SELECT a FROM t x y, the alias x is read
                // and y is left over, so this raises an error.
                if (pos < tokens.size() && code() != SEMICOLON)
                {
                    throw error();
                }
            }
            else
            {
                // write() returns null when the statement writes no query. In either case the loop
                // below skips what is left up to ';' or BEGIN, so tokens after a written query are
                // passed over without an error.
                MIRStatementNode write = code() == INSERT || code() == CREATE ? write() : null;
                if (write != null)
                {
                    expression.addStatementNode(write);
                }
                // Stopping at BEGIN as well as ';' lets the next pass step over BEGIN and parse
                // the statements inside the block.
                while (pos < tokens.size() && code() != SEMICOLON && code() != BEGIN)
                {
                    pos++;
                }
            }
        }
        return expression;
    }

    /**
     * Parses a formula: one expression in a statement of type FORMULA.
     */
    public MIRExpression parseFormula() throws MIRException
    {
        MIRExpression expression = new MIRExpression();
        MIRStatementNode statement = statement(MIRStatementNodeType.FORMULA, "");
        // the BI tools write a formula after an '=' (=[Revenue] - [Cost])
        if (code() == '=' || isOperator("="))
        {
            pos++;
        }
        statement.addExpressionNode(expr());
        // The whole list must form one expression. For a b, expr() stops after a and the leftover
        // b raises an error.
        if (pos < tokens.size())
        {
            throw error();
        }
        expression.addStatementNode(statement);
        return expression;
    }

    // ------------------------------------------------------------------------
    // Queries
    // ------------------------------------------------------------------------

    /**
     * INSERT INTO t [(columns)] query, or CREATE [OR REPLACE ...] TABLE|VIEW t [(columns)] AS query: a
     * statement whose first child is the clause naming the table written (kind 2) and its columns,
     * and whose second child is the query. Null when the statement writes no query.
     */
    private MIRStatementNode write() throws MIRException
    {
        // The verb decides which keyword ends the header scan: INTO for INSERT, TABLE for CREATE.
        // VIEW ends it for both.
        boolean insert = next().code == INSERT;
        while (pos < tokens.size() && code() != SEMICOLON && code() != BEGIN && code() != (insert ? INTO : TABLE) && code() != VIEW)
        {
            pos++;
        }
        // No target keyword before the statement ends, so nothing is written.
        if (pos >= tokens.size() || code() == SEMICOLON || code() == BEGIN)
        {
            return null;
        }
        MIRDelimiterNode into = clause(next());
        // The three tokens IF, NOT and EXISTS are stepped over by count, without checking the
        // second and third.
        if (code() == IF || code() == IF_STATEMENT)
        {
            // IF NOT EXISTS
            pos += 3;
        }
        into.addExpressionNode(name((short) 75, (short) 2));
        // A '(' followed by SELECT opens the query itself, as in INSERT INTO t (SELECT ...), so it
        // is not read as a column list.
        if (code() == '(' && pos + 1 < tokens.size() && tokens.get(pos + 1).code != SELECT)
        {
            try
            {
                // columnList() accepts only names separated by ','. A definition such as (id INT)
                // fails at INT, and the catch returns null. The pos it leaves behind is inside the
                // list, and parseStatements then skips to the statement's end.
                into.addExpressionNode(columnList());
            }
            catch (MIRException e)
            {
                // column definitions with data types: the statement writes no query
                return null;
            }
        }
        // Both parts use short-circuit evaluation. For CREATE, AS must be present and is consumed,
        // and then a query must start. For INSERT, accept(AS) is never called, so INSERT INTO t
        // VALUES (1) fails only the query-start test and gives null.
        if (!insert && !accept(AS) || code() != SELECT && code() != WITH && code() != '(')
        {
            return null;
        }
        // The children come in a fixed order: the clause with the target and its columns, then the
        // query.
        MIRStatementNode statement = statement(insert ? MIRStatementNodeType.INSERT : MIRStatementNodeType.CREATE, "");
        statement.addExpressionNode(into);
        statement.addExpressionNode(query());
        return statement;
    }

    private MIRStatementNode query() throws MIRException
    {
        MIRDelimiterNode with = null;
        if (code() == WITH)
        {
            // Each common table expression becomes a query node: its alias (an alias definition),
            // an optional column list, then AS ( query ). The recursive call lets a CTE hold its
            // own WITH.
            with = clause(next());
            do
            {
                MIRQueryNode cte = new MIRQueryNode();
                cte.addClassifierElementNode(name((short) 24, (short) 3));
                if (code() == '(')
                {
                    cte.addFeatureDelimiterNode(columnList());
                }
                expect(AS);
                expect('(');
                cte.addQueryStatementNode(query());
                expect(')');
                with.addExpressionNode(cte);
            }
            while (accept(','));
        }
        // A query with no set operator is returned as its SELECT statement, with no wrapper around
        // it.
        MIRStatementNode first = selectCore();
        MIRStatementNode result = first;
        while (code() == UNION || code() == EXCEPT || code() == INTERSECT)
        {
            // On the first set operator, the SELECT read so far is wrapped in a UNION-type
            // statement. Its name is then replaced by the operator token's text, so an EXCEPT
            // query still gets the UNION statement type but the name EXCEPT. Later branches are
            // added to the same node.
            if (result == first)
            {
                result = statement(MIRStatementNodeType.UNION, token().originalText);
                result.setName(token().text);
                result.addExpressionNode(first);
            }
            next();
            result.addExpressionNode(selectCore());
        }
        // ORDER BY after a set operation is attached to the whole result, not to its last branch.
        if (code() == ORDER_BY)
        {
            MIRDelimiterNode order = clause(next());
            orderList(order);
            result.addExpressionNode(order);
        }
        if (with != null)
        {
            // the WITH clause belongs to the statement it introduces
            List<MIRExpressionNode> clauses = result.getExpressionNodeByPosition();
            for (MIRExpressionNode c : clauses)
            {
                result.removeExpressionNode(c);
            }
            result.addExpressionNode(with);
            for (MIRExpressionNode c : clauses)
            {
                result.addExpressionNode(c);
            }
        }
        return result;
    }

    private MIRStatementNode selectCore() throws MIRException
    {
        // A parenthesised branch, as in (SELECT a FROM t) UNION (SELECT b FROM u), is returned as
        // its inner statement with no node for the parentheses.
        if (code() == '(')
        {
            next();
            MIRStatementNode inner = query();
            expect(')');
            return inner;
        }
        MIRStatementNode statement = statement(MIRStatementNodeType.SELECT, "");
        // expect throws when the branch does not start with SELECT.
        MIRDelimiterNode select = clause(expect(SELECT));
        statement.addExpressionNode(select);
        // A quantifier after SELECT is consumed but does not appear in the tree.
        if (code() == QUANTIFIER)
        {
            next();
        }
        do
        {
            MIRExpressionNode item = expr();
            // An alias may come with or without AS. When AS is absent the AS operator gets empty
            // original text, so SELECT a x gives AS(a, x) with text "".
            if (code() == AS || isName())
            {
                // tokens.get(pos - 1) is the AS token that accept has just consumed.
                MIRToken as = accept(AS) ? tokens.get(pos - 1) : null;
                MIRElementNode alias = name((short) 24, (short) 3);
                item = operator("AS", as == null ? "" : as.originalText, item, alias);
            }
            select.addExpressionNode(item);
        }
        while (accept(','));
        // Each comma-separated FROM item may be a chain of joins.
        if (code() == FROM)
        {
            MIRDelimiterNode from = clause(next());
            do
            {
                from.addExpressionNode(fromItem());
            }
            while (accept(','));
            statement.addExpressionNode(from);
        }
        // The clauses are read only in the order WHERE, GROUP BY, HAVING. A clause out of that
        // order ends the SELECT, and the caller then reports that token as unexpected.
        if (code() == WHERE)
        {
            MIRDelimiterNode where = clause(next());
            where.addExpressionNode(expr());
            statement.addExpressionNode(where);
        }
        if (code() == GROUP_BY)
        {
            MIRDelimiterNode group = clause(next());
            do
            {
                group.addExpressionNode(expr());
            }
            while (accept(','));
            statement.addExpressionNode(group);
        }
        if (code() == HAVING)
        {
            MIRDelimiterNode having = clause(next());
            having.addExpressionNode(expr());
            statement.addExpressionNode(having);
        }
        return statement;
    }

    /**
     * Reads a comma-separated list for ORDER BY and for the PARTITION BY and ORDER BY of a window.
     */
    private void orderList(MIRExpressionNode order) throws MIRException
    {
        do
        {
            MIRExpressionNode item = expr();
            if (code() == ORDERING)
            {
                // Java evaluates arguments from left to right, so token().text and next() both
                // read the ORDERING token. The item becomes the left operand, and the right
                // operand is null.
                item = operator(token().text, next().originalText, item, null);
            }
            order.addExpressionNode(item);
        }
        while (accept(','));
    }

    /**
     * Joins nest to the left: a JOIN b ON x JOIN c ON y gives JOIN(JOIN(a, b), c). Each condition
     * is attached as a predicate named ON or USING.
     */
    private MIRExpressionNode fromItem() throws MIRException
    {
        MIRExpressionNode left = tableRef();
        while (code() == JOIN)
        {
            MIRToken join = next();
            MIROperatorNode node = operator("JOIN", join.originalText, left, tableRef());
            if (code() == ON)
            {
                node.addConditionExpressionNode(predicate(next(), expr()));
            }
            else if (code() == USING)
            {
                node.addConditionExpressionNode(predicate(next(), columnList()));
            }
            left = node;
        }
        return left;
    }

    private MIRExpressionNode tableRef() throws MIRException
    {
        if (code() == '(')
        {
            MIRToken open = next();
            // Looks past any further '(' to see what starts inside: ((SELECT ...)) is a derived
            // table, while ((a JOIN b ON ...) JOIN c ON ...) is a joined table.
            int inner = pos;
            while (inner < tokens.size() && tokens.get(inner).code == '(')
            {
                inner++;
            }
            // a joined table in parentheses, ((a JOIN b ON ...) JOIN c ON ...), unless a query starts inside
            if (inner >= tokens.size() || tokens.get(inner).code != SELECT && tokens.get(inner).code != WITH)
            {
                MIRExpressionNode joined = fromItem();
                expect(')');
                // The grouped join is kept inside a predicate named by the '(' token.
                return predicate(open, joined);
            }
            MIRQueryNode query = new MIRQueryNode();
            query.setOriginalText(open.originalText);
            query.addQueryStatementNode(query());
            expect(')');
            // AS is optional before the alias of a derived table, and the alias itself is
            // optional.
            accept(AS);
            if (isName())
            {
                query.addClassifierElementNode(name((short) 24, (short) 3));
                if (code() == '(')
                {
                    query.addFeatureDelimiterNode(columnList());
                }
            }
            return query;
        }
        // A plain table reference (destination 75, kind 0), with an optional alias.
        MIRElementNode table = name((short) 75, (short) 0);
        if (code() == AS || isName())
        {
            MIRToken as = accept(AS) ? tokens.get(pos - 1) : null;
            return operator("AS", as == null ? "" : as.originalText, table, name((short) 24, (short) 3));
        }
        return table;
    }

    /**
     * Requires at least one name. Anything else between the parentheses, such as a data type,
     * throws, and write() depends on this to tell a column list from column definitions.
     */
    private MIRDelimiterNode columnList() throws MIRException
    {
        expect('(');
        MIRDelimiterNode list = new MIRDelimiterNode();
        do
        {
            list.addExpressionNode(name((short) 77, (short) 3));
        }
        while (accept(','));
        expect(')');
        return list;
    }

    // ------------------------------------------------------------------------
    // Expressions, by increasing precedence
    // ------------------------------------------------------------------------

    private MIRExpressionNode expr() throws MIRException
    {
        // OR binds loosest, so a AND b OR c gives OR(AND(a, b), c).
        MIRExpressionNode left = and();
        while (code() == OR)
        {
            MIRToken op = next();
            left = operator("OR", op.originalText, left, and());
        }
        return left;
    }

    private MIRExpressionNode and() throws MIRException
    {
        MIRExpressionNode left = not();
        while (code() == AND)
        {
            MIRToken op = next();
            left = operator("AND", op.originalText, left, not());
        }
        return left;
    }

    /**
     * NOT recurses for NOT NOT x. The node has no left operand.
     */
    private MIRExpressionNode not() throws MIRException
    {
        if (code() == NOT)
        {
            MIRToken op = next();
            return operator("NOT", op.originalText, null, not());
        }
        return comparison();
    }

    private MIRExpressionNode comparison() throws MIRException
    {
        MIRExpressionNode left = additive();
        while (true)
        {
            // NOT is valid at this point only before BETWEEN, LIKE or IN, and the node's name and
            // text then start with it: a NOT LIKE b is named "NOT LIKE". A NOT before anything
            // else raises the error below.
            MIRToken negation = code() == NOT ? next() : null;
            String prefix = negation == null ? "" : negation.originalText + " ";
            // '=', '<' and '>' may come as single-character codes. The longer comparisons arrive
            // as OPERATOR tokens and are matched by their text.
            if (negation == null && (code() == '=' || code() == '<' || code() == '>' || isOperator("=", "<>", "!=", "<=", ">=", "==")))
            {
                MIRToken op = next();
                left = operator(op.text, op.originalText, left, additive());
            }
            else if (negation == null && code() == IS)
            {
                MIRToken op = next();
                // The node's name is the IS token's text in upper case, and the right side is read
                // at the additive level.
                left = operator(op.text.toUpperCase(), op.originalText, left, additive());
            }
            else if (code() == BETWEEN)
            {
                MIRToken op = next();
                // The AND of BETWEEN is consumed here and never reaches and(). So x BETWEEN 1 AND
                // 5 AND y gives AND(BETWEEN(x, AND(1, 5)), y).
                MIRExpressionNode low = additive();
                MIRToken and = expect(AND);
                left = operator(prefix + "BETWEEN", prefix + op.originalText, left,
                        operator("AND", and.originalText, low, additive()));
            }
            else if (code() == LIKE)
            {
                MIRToken op = next();
                left = operator(prefix + "LIKE", prefix + op.originalText, left, additive());
            }
            else if (code() == IN)
            {
                MIRToken op = next();
                // The operand of IN is a primary: a value list or a subquery in parentheses.
                left = operator(prefix + "IN", prefix + op.originalText, left, primary());
            }
            else if (negation != null)
            {
                throw error();
            }
            else
            {
                return left;
            }
        }
    }

    private MIRExpressionNode additive() throws MIRException
    {
        MIRExpressionNode left = multiplicative();
        // '+', '-', '&' and '||' share one level and group to the left, so a - b + c gives +(-(a,
        // b), c).
        while (code() == '+' || code() == '-' || code() == '&' || isOperator("||"))
        {
            MIRToken op = next();
            left = operator(op.text, op.originalText, left, multiplicative());
        }
        return left;
    }

    private MIRExpressionNode multiplicative() throws MIRException
    {
        MIRExpressionNode left = unary();
        while (code() == '*' || code() == '/' || code() == '%')
        {
            MIRToken op = next();
            left = operator(op.text, op.originalText, left, unary());
        }
        return left;
    }

    /**
     * A prefix sign makes an operator whose left operand is null. Since ::type applies to the
     * primary before the sign is applied, -x::int negates the cast of x.
     */
    private MIRExpressionNode unary() throws MIRException
    {
        if (code() == '-' || code() == '+')
        {
            MIRToken op = next();
            return operator(op.text, op.originalText, null, unary());
        }
        MIRExpressionNode value = primary();
        while (code() == TYPECAST)
        {
            value = typeCast(value);
        }
        return value;
    }

    /**
     * value::type (PostgreSQL): the node of CAST(value AS type), printed so.
     */
    private MIRExpressionNode typeCast(MIRExpressionNode value) throws MIRException
    {
        // Consumes the '::' token. The token after it is the first word of the type.
        next();
        StringBuilder type = new StringBuilder(next().originalText);
        while (code() == TYPE || code() == TYPE2)
        {
            type.append(' ').append(next().originalText);
        }
        int depth = 0;
        // Brackets that follow the type are copied with no spaces until their depth returns to
        // zero. numeric ( 10 , 2 ) gives numeric(10,2), and int [ ] gives int[].
        while (pos < tokens.size() && (code() == '(' || code() == '[' || depth > 0))
        {
            depth += code() == '(' || code() == '[' ? 1 : code() == ')' || code() == ']' ? -1 : 0;
            type.append(next().originalText);
        }
        MIROperationNode operation = new MIROperationNode();
        MIRElementNamePart part = new MIRElementNamePart();
        part.setName("CAST");
        operation.addElementNamePart(part);
        operation.setName("CAST");
        operation.setOriginalText("CAST");
        MIRConstantNode typeNode = new MIRConstantNode();
        typeNode.setName(type.toString());
        typeNode.setOriginalText(type.toString());
        operation.setDataType(type.toString());
        // Builds the same shape as cast(): one ',' argument whose right side is AS(value, type),
        // so both spellings give the same tree. AS has the fixed text "AS" because no such token
        // was written.
        operation.addExpressionNode(operator(",", ",", null, operator("AS", "AS", value, typeNode)));
        return operation;
    }

    private MIRExpressionNode primary() throws MIRException
    {
        if (pos >= tokens.size())
        {
            throw error();
        }
        int code = code();
        // Constant codes run from CONSTANT_FIRST to CONSTANT_LAST inclusive. NULL is read as a
        // constant too.
        if ((code >= CONSTANT_FIRST && code <= CONSTANT_LAST) || code == NULL)
        {
            MIRToken t = next();
            MIRConstantNode constant = new MIRConstantNode();
            constant.setName(t.text);
            constant.setOriginalText(t.originalText);
            return constant;
        }
        if (code == CASE || code == CASE_STATEMENT)
        {
            return caseExpression();
        }
        if (code == IF || code == IF_STATEMENT)
        {
            return ifExpression();
        }
        if (code == EXISTS)
        {
            MIRToken exists = next();
            // EXISTS wraps the next primary, which is usually a parenthesised subquery.
            return predicate(exists, primary());
        }
        if (code == '(')
        {
            MIRToken open = next();
            if (code() == SELECT || code() == WITH)
            {
                MIRQueryNode query = new MIRQueryNode();
                query.setOriginalText(open.originalText);
                query.addQueryStatementNode(query());
                expect(')');
                return query;
            }
            MIRExpressionNode inner = expr();
            // A comma after the first expression turns the parentheses into a value list, so IN
            // (1, 2, 3) has a list of three children.
            if (code() == ',')
            {
                // a value list, as in IN (1, 2)
                MIRDelimiterNode list = new MIRDelimiterNode();
                list.addExpressionNode(inner);
                while (accept(','))
                {
                    list.addExpressionNode(expr());
                }
                inner = list;
            }
            expect(')');
            // Parentheses are kept as a predicate named by the '(' token, so they remain in the
            // tree.
            return predicate(open, inner);
        }
        if (code == CAST)
        {
            return cast();
        }
        if (code == CONVERT)
        {
            // CONVERT(value, type) or CONVERT(type, value[, style]): the catalogue gives the roles
            return function();
        }
        // '*' is read as a name, as in COUNT(*). A type word may also name a column or a function.
        // A name directly followed by '(' is a function call.
        if (code == '*' || isName() || code == TYPE || code == TYPE2)
        {
            if (code != '*' && pos + 1 < tokens.size() && tokens.get(pos + 1).code == '(')
            {
                return function();
            }
            return name((short) 77, (short) 0);
        }
        throw error();
    }

    /**
     * A function call node named by the current token, once its '(' is read.
     */
    private MIROperationNode operation() throws MIRException
    {
        // Consumes the name and its '('. Callers read the arguments and the closing ')'.
        MIROperationNode operation = new MIROperationNode();
        MIRToken name = next();
        MIRElementNamePart part = new MIRElementNamePart();
        part.setName(name.text);
        operation.addElementNamePart(part);
        operation.setName(name.text);
        operation.setOriginalText(name.originalText);
        expect('(');
        return operation;
    }

    private MIRExpressionNode function() throws MIRException
    {
        MIROperationNode operation = operation();
        // A leading quantifier becomes the first argument, as a predicate over the expression
        // after it. Any comma after it is consumed, so the remaining arguments follow as usual.
        if (code() == QUANTIFIER)
        {
            // SUM(DISTINCT x)
            MIRToken quantifier = next();
            operation.addExpressionNode(operator(",", ",", null, predicate(quantifier, expr())));
            accept(',');
        }
        // With an immediate ')', the call has no arguments, or only the quantified one.
        if (!accept(')'))
        {
            do
            {
                // Each argument is a ',' operator with no left operand and the value on the right.
                MIROperatorNode argument = operator(",", ",", null, expr());
                if (code() == FOR)
                {
                    // a summary's FOR [ALL|ANY] columns or FOR REPORT (BI formulas): read as a condition of the result
                    argument.addConditionExpressionNode(summaryScope());
                }
                operation.addExpressionNode(argument);
            }
            while (accept(','));
            expect(')');
        }
        if (code() == OVER)
        {
            // OVER ( [PARTITION BY ...] [ORDER BY ...] ): the rule took the '('
            MIRToken over = next();
            // The window becomes a delimiter node with text "(" that holds its PARTITION BY and
            // ORDER BY clauses in the order written.
            MIRDelimiterNode window = new MIRDelimiterNode();
            window.setOriginalText("(");
            while (code() == PARTITION_BY || code() == ORDER_BY)
            {
                MIRDelimiterNode windowClause = clause(next());
                orderList(windowClause);
                window.addExpressionNode(windowClause);
            }
            expect(')');
            return operator("OVER", over.originalText, operation, window);
        }
        return operation;
    }

    /**
     * FOR [ALL|ANY] columns, FOR REPORT: the predicate FOR (FOR ALL, FOR ANY, FOR REPORT) over the list of the columns.
     */
    private MIRPredicateNode summaryScope() throws MIRException
    {
        MIRToken keyword = next();
        // "report" counts as the keyword only when it comes directly before ')'. In FOR report, x
        // the word is read as a column.
        boolean report = isName() && token().text.equalsIgnoreCase("report") && pos + 1 < tokens.size() && tokens.get(pos + 1).code == ')';
        MIRToken word = code() == QUANTIFIER || report ? next() : null;
        MIRPredicateNode scope = new MIRPredicateNode();
        // The name joins the keyword and its word in upper case, for example FOR ALL, FOR ANY or
        // FOR REPORT.
        scope.setName(keyword.text.toUpperCase() + (word == null ? "" : " " + word.text.toUpperCase()));
        scope.setOriginalText(keyword.originalText + (word == null ? "" : " " + word.originalText));
        if (!report)
        {
            MIRDelimiterNode columns = new MIRDelimiterNode();
            do
            {
                columns.addExpressionNode(expr());
            }
            while (accept(','));
            scope.addExpressionNode(columns);
        }
        return scope;
    }

    /**
     * CAST(value AS type): one argument, the operator AS between the value and the type.
     */
    private MIRExpressionNode cast() throws MIRException
    {
        MIROperationNode operation = operation();
        MIRExpressionNode value = expr();
        MIRToken as = expect(AS);
        StringBuilder type = new StringBuilder();
        int depth = 0;
        // Copies the type tokens up to the ')' that closes CAST. The depth count keeps the inner
        // parentheses of a type such as DECIMAL(10, 2) as part of it.
        while (pos < tokens.size() && (depth > 0 || code() != ')'))
        {
            depth += code() == '(' ? 1 : code() == ')' ? -1 : 0;
            // Spaces go only between words: none at the start, before '(', ')' or ',', or after
            // '('. VARCHAR ( 20 ) gives VARCHAR(20), and DOUBLE PRECISION keeps its space. pos - 1
            // is always at least the AS token.
            type.append(type.length() == 0 || code() == '(' || code() == ')' || code() == ','
                    || tokens.get(pos - 1).code == '(' ? "" : " ").append(next().originalText);
        }
        expect(')');
        MIRConstantNode typeNode = new MIRConstantNode();
        typeNode.setName(type.toString());
        typeNode.setOriginalText(type.toString());
        operation.setDataType(type.toString());
        operation.addExpressionNode(operator(",", ",", null, operator("AS", as.originalText, value, typeNode)));
        return operation;
    }

    private MIRExpressionNode caseExpression() throws MIRException
    {
        MIRBranchingNode branching = new MIRBranchingNode();
        MIRToken start = next();
        branching.setName("CASE");
        branching.setOriginalText(start.originalText);
        // A simple CASE keeps its operand as the condition. A searched CASE, which starts with
        // WHEN, has none.
        if (code() != WHEN)
        {
            branching.addConditionExpressionNode(expr());
        }
        // The children alternate WHEN and THEN predicates, with an optional ELSE predicate last. A
        // missing END raises an error.
        while (code() == WHEN)
        {
            branching.addExpressionNode(predicate(next(), expr()));
            branching.addExpressionNode(predicate(expect(THEN), expr()));
        }
        if (code() == ELSE)
        {
            branching.addExpressionNode(predicate(next(), expr()));
        }
        expect(END);
        return branching;
    }

    /**
     * Formula IF: IF c THEN v [ELSEIF c THEN v]... [ELSE v] END, one WHEN/THEN pair per branch.
     */
    private MIRExpressionNode ifExpression() throws MIRException
    {
        MIRBranchingNode branching = new MIRBranchingNode();
        MIRToken start = next();
        branching.setName("IF");
        branching.setOriginalText(start.originalText);
        // The first condition's predicate is named by the IF token, and each later one by its
        // ELSEIF token.
        MIRToken when = start;
        do
        {
            branching.addExpressionNode(predicate(when, expr()));
            branching.addExpressionNode(predicate(expect(THEN), expr()));
        }
        while (code() == ELSEIF && (when = next()) != null);
        if (code() == ELSE)
        {
            branching.addExpressionNode(predicate(next(), expr()));
        }
        expect(END);
        return branching;
    }

    /**
     * A dotted name (schema.table.column, alias.*, [Sales]) as an element node.
     *
     * @param destination 75 table, 77 column, 24 alias
     * @param kind 0 reference, 3 alias definition
     */
    private MIRElementNode name(short destination, short kind) throws MIRException
    {
        MIRElementNode node = new MIRElementNode();
        node.setDestinationElementType(destination);
        node.setKind((byte) kind);
        StringBuilder text = new StringBuilder();
        List<MIRElementNamePart> parts = new ArrayList<>();
        do
        {
            if (text.length() > 0)
            {
                text.append('.');
            }
            // Any part may be '*', as in t.*. TYPE words may also be parts, while TYPE2 words may
            // not. Anything else raises an error.
            MIRToken t = code() == '*' ? next() : isName() || code() == TYPE ? next() : null;
            if (t == null)
            {
                throw error();
            }
            MIRElementNamePart part = new MIRElementNamePart();
            part.setName(t.text);
            // A part whose written form differs from its value counts as quoted: [Sales] has the
            // text Sales.
            part.setQuoted(!t.originalText.equals(t.text));
            parts.add(part);
            text.append(t.originalText);
        }
        while (accept('.'));
        for (int i = 0; i < parts.size(); i++)
        {
            // the last part is the element itself, the part before a column is its table
            int fromEnd = parts.size() - 1 - i;
            // The last part gets the destination type. For a column, the part before it is a table
            // (75), and every other part is 0. So s.t.c as a column gives 0, 75, 77.
            parts.get(i).setSourceElementType(fromEnd == 0 ? destination
                    : fromEnd == 1 && destination == 77 ? (short) 75 : (short) 0);
            node.addElementNamePart(parts.get(i));
        }
        // The node's name is the value of the last part. The original text keeps every part as
        // written, joined with '.'.
        node.setName(parts.get(parts.size() - 1).getName());
        node.setOriginalText(text.toString());
        return node;
    }

    // ------------------------------------------------------------------------
    // Nodes and tokens
    // ------------------------------------------------------------------------

    private static MIRStatementNode statement(int type, String text)
    {
        MIRStatementNode statement = new MIRStatementNode();
        statement.setStatementType((short) type);
        // The name comes from the statement type. Callers such as query() may replace it
        // afterwards.
        statement.setName(MIRStatementNodeType.getName(type));
        statement.setOriginalText(text);
        return statement;
    }

    private static MIRDelimiterNode clause(MIRToken keyword)
    {
        MIRDelimiterNode clause = new MIRDelimiterNode();
        // The clause is named by its keyword's text in upper case, for example WHERE, while the
        // original text keeps the spelling as written.
        clause.setName(keyword.text.toUpperCase());
        clause.setOriginalText(keyword.originalText);
        return clause;
    }

    private static MIROperatorNode operator(String name, String text, MIRExpressionNode left, MIRExpressionNode right)
    {
        MIROperatorNode node = new MIROperatorNode();
        node.setName(name);
        node.setOriginalText(text);
        // Either operand may be null: the left one for prefix operators and function arguments,
        // the right one for ORDERING.
        node.addLeftExpressionNode(left);
        node.addRightExpressionNode(right);
        return node;
    }

    private static MIRPredicateNode predicate(MIRToken keyword, MIRExpressionNode child)
    {
        MIRPredicateNode node = new MIRPredicateNode();
        node.setName(keyword.text.toUpperCase());
        node.setOriginalText(keyword.originalText);
        node.addExpressionNode(child);
        return node;
    }

    private MIRToken token()
    {
        return tokens.get(pos);
    }

    private int code()
    {
        return pos < tokens.size() ? tokens.get(pos).code : -1;
    }

    private boolean isName()
    {
        return code() == NAME || code() == QUOTED_NAME;
    }

    private boolean isOperator(String... texts)
    {
        if (code() == OPERATOR || code() == OPERATOR2)
        {
            for (String text : texts)
            {
                if (text.equals(token().text))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does not check bounds. Where the end may be reached, callers test code() first.
     */
    private MIRToken next()
    {
        return tokens.get(pos++);
    }

    private boolean accept(int code)
    {
        if (code() == code)
        {
            pos++;
            return true;
        }
        return false;
    }

    /**
     * Returns the consumed token, so callers can keep its text, as with AS and THEN.
     */
    private MIRToken expect(int code) throws MIRException
    {
        if (code() != code)
        {
            throw error();
        }
        return next();
    }

    private MIRException error()
    {
        // The message names the token at pos, or the end of the text once the list is used up.
        return new MIRException(pos >= tokens.size() ? "unexpected end of text" : "unexpected '" + token().originalText + "'");
    }

    /**
     * The line of the token where parsing stopped.
     */
    public int getLine()
    {
        return tokens.isEmpty() ? 1 : tokens.get(Math.min(pos, tokens.size() - 1)).line;
    }
}
