/*
 * Holds string constants naming expression nodes, each value being the node's keyword text as
 * written, so several values differ from their constant names by using spaces or symbols. The
 * class has only static final fields and keeps no state.
 */
package MITI.expression.util;

/**
 * Constants of all expression nodes names models in MIR.
 */
public class ExpressionNodeNames
{
    /**
     * Values are exact uppercase text, so an equals comparison with "select" would not match.
     */
    public final static String SELECT = "SELECT";
    public final static String FROM = "FROM";
    public final static String VIEW = "VIEW";
    public final static String AS = "AS";
    /**
     * The value is the asterisk symbol, not the word STAR.
     */
    public final static String STAR = "*";
    public final static String WHERE = "WHERE";
    /**
     * Two words joined by one space instead of the underscore in the constant name, as with
     * ORDER_BY and EXPAND_ON.
     */
    public final static String GROUP_BY = "GROUP BY";
    public final static String HAVING = "HAVING";
    public final static String ORDER_BY = "ORDER BY";
    public final static String PROCEDURE = "PROCEDURE";
    public final static String WITH = "WITH";
    public final static String UPDATE = "UPDATE";
    public final static String INSERT = "INSERT";
    public final static String DELETE = "DELETE";
    public final static String CREATE = "CREATE";
    public final static String INTO = "INTO";
    public final static String SET = "SET";
    /**
     * The value is the equals sign itself.
     */
    public final static String EQUAL = "=";
    public final static String IN = "IN";
    public final static String FOR = "FOR";
    public final static String TABLE = "TABLE";
    public final static String FUNCTION = "FUNCTION";
    public final static String CAST = "CAST";
    public final static String DECLARE = "DECLARE";
    public final static String DESC = "DESC";
    public final static String EXCEPT = "EXCEPT";
    public final static String INTERSECT = "INTERSECT";
    public final static String FETCH = "FETCH";
    public final static String MERGE = "MERGE";
    public final static String USING = "USING";
    public final static String OUTPUT = "OUTPUT";
    public final static String RETURN = "RETURN";
    public final static String EXPAND_ON = "EXPAND ON";
    public final static String PARTITION = "PARTITION";
    public final static String OVER = "OVER";
    public final static String RENAME = "RENAME";
    public final static String LOCATION = "LOCATION";
    public final static String RECORD = "RECORD";
    public final static String REMOVE = "REMOVE";
    /**
     * Unlike most multi-word values here, this one keeps its underscores.
     */
    public final static String COMPLEX_DATATYPE_FORMAT = "COMPLEX_DATATYPE_FORMAT";
    /**
     * The constant name is abbreviated, but the value spells out three space-separated words.
     */
    public final static String EXT_DATA_SRC = "EXTERNAL DATA SOURCE";
    public final static String DATA_SOURCE = "DATA_SOURCE";
    public final static String JOIN = "JOIN";
    public final static String ON = "ON";
    public final static String CONNECTION = "CONNECTION";
}
