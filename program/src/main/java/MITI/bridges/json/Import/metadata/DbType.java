/*
 * Holds the database type inferred for a JSON field: a name, a display name and a FieldType, plus
 * a size and scale that start at zero. Size and scale are filled in afterwards, either by
 * calculateSizeScale from a field type or by setSize. Two types count as the same when equalsTo
 * finds that their names are equal.
 */
package MITI.bridges.json.Import.metadata;

public class DbType {
    public enum FieldType {
        OBJECT_ID,
        DOUBLE,
        LONG,
        DATE,
        TIMESTAMP,
        STRING,
        BOOLEAN,
        SYMBOL,
        EMBEDDED_DOCUMENT,
        REFERENCED_DOCUMENT,
        ARRAY,
        NULL
    }

    private String        name        = null;
    private String        displayName = null;
    private int           size        = 0;
    private int           scale       = 0;
    private FieldType     fieldType;

    public DbType(String name, String displayName, FieldType fieldType) {
        this.name        = name;
        this.displayName = displayName;
        this.fieldType   = fieldType;
    }

    /**
     * Uses the constant's name for both names, so DbType(FieldType.DOUBLE) is named and displayed
     * as "DOUBLE".
     */
    public DbType(FieldType fieldType) {
        this.name        = fieldType.name();
        this.displayName = fieldType.name();
        this.fieldType   = fieldType;
    }

    public String     getName()        { return this.name;        }
    public String     getDisplayName() { return this.displayName; }
    public int        getSize()        { return this.size;        }
    public int        getScale()       { return this.scale;       }

    /**
     * Compares names only and is case-sensitive; field type, size and scale play no part, and a
     * null argument gives false.
     */
    public boolean equalsTo(DbType type) {
        return type != null && name.equals(type.getName());
    }

    /**
     * Picks fixed numbers from the fieldType argument, not the stored one, e.g. DOUBLE gives size
     * 10 and scale 5; a type with no case here leaves size and scale as they were.
     */
    public void calculateSizeScale(Object value, FieldType fieldType) {
        switch (fieldType) {
            case OBJECT_ID:
                this.size  = 16;
                this.scale = 0;
                break;

            case DOUBLE:
                this.size  = 10;
                this.scale = 5;
                break;

            case LONG:
                this.size  = 8;
                this.scale = 0;
                break;

            case DATE:
                this.size  = 8;
                this.scale = 0;
                break;

            case STRING:
                this.size  = 0;
                this.scale = 0;
                break;

            case BOOLEAN:
                this.size  = 1;
                this.scale = 0;
                break;

            case SYMBOL:
                this.size  = 1;
                this.scale = 0;
                break;
        }
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setSize(int size) { this.size = size; }
}
