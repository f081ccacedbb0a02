/*
 * Defines integer codes for kinds of statement nodes and maps each code to and from a display
 * string. The codes run from 0 to 36, and each code is also its string's position in the private
 * names array. getName reads that array by position, and getByName searches it for a matching
 * string.
 */
package MITI.expression;

public class MIRStatementNodeType {
    /**
     * Lies outside the array range, so getName(INVALID_VALUE) returns an empty string, and
     * getByName returns it when nothing matches.
     */
    public static final int INVALID_VALUE = -1;
    public static final int FORMULA = 0;
    public static final int SELECT = 1;
    public static final int INSERT = 2;
    public static final int UPDATE = 3;
    public static final int REFERENCE = 4;
    public static final int CREATE = 5;
    public static final int UNION = 6;
    public static final int BODY = 7;
    public static final int DELETE = 8;
    public static final int TABLE_VALUE = 9;
    public static final int PIVOT = 10;
    public static final int CALL = 11;
    public static final int DECLARE = 12;
    public static final int DROP = 13;
    public static final int RETURN = 14;
    public static final int SET = 15;
    public static final int TABLE_FORMULA = 16;
    public static final int FETCH = 17;
    public static final int MERGE = 18;
    public static final int BRANCHING = 19;
    public static final int TABLE_VALUE_FUNCTION = 20;
    public static final int OUTPUT = 21;
    public static final int FOR = 22;
    public static final int IMPORT = 23;
    public static final int EXPORT = 24;
    public static final int EXTERNAL = 25;
    public static final int MULTI_INSERT = 26;
    public static final int DROP_IF_EXISTS = 27;
    public static final int UNPIVOT = 28;
    public static final int ALTER = 29;
    public static final int USE = 30;
    public static final int RENAME = 31;
    public static final int LOG = 32;
    public static final int REMOVE = 33;
    public static final int DECLARE_RESULTSET = 34;
    public static final int CREATE_INDEX = 35;
    /**
     * The codes are contiguous from zero, so adding a code means appending its string at the same
     * array position, or lookups in both directions will shift.
     */
    public static final int CREATE_PROCEDURE = 36;

    // Display names, indexed by the type constants above
    private static final String[] names = {
            "Formula",
            "Select",
            "Insert",
            "Update",
            "Reference",
            "Create",
            "Union",
            "Body",
            "Delete",
            "TableValue",
            "Pivot",
            "Call",
            "Declare",
            "Drop",
            "Return",
            "Set",
            "Table Formula",
            "Fetch",
            "Merge",
            "Branching",
            "TableValueFunction",
            "Output",
            "For",
            "Import",
            "Export",
            "External",
            "From",
            "Drop If Exists",
            "Unpivot",
            "Alter",
            "Use",
            "Rename",
            "Log",
            "Remove",
            "Declare ResultSet",
            "CreateIndex",
            "CreateProcedure",
    };

    /**
     * The bounds check turns any out-of-range code into "" instead of an
     * ArrayIndexOutOfBoundsException; for example, getName(3) gives "Update", while getName(37)
     * gives "".
     */
    public static String getName(int id) {
        if (id >= 0 && id < names.length) {
            return names[id];
        }
        return "";
    }

    /**
     * A linear scan with case-sensitive equals that returns the first matching index; for example,
     * "Table Formula" gives 16 but "TableFormula" gives -1, and a null name matches nothing.
     */
    public static int getByName(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }

        return INVALID_VALUE;
    }
}
