/*
 * Reads one kind of BW object from a system table whose name and key column the subclass gives.
 * Active-version rows supply each object's name and TIMESTMP stamp, and the table of the same name
 * plus T supplies long texts in the container's language. queryBaseData makes the objects before
 * it reads their texts, so a text whose name was not read first is dropped. queryDetails and
 * queryLatestModificationDate always throw.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * The objects of a kind the system lists in a table (active version) and its text table (the same
 * name ending in T), with their last change and their texts.
 */
public abstract class BWTableObjects extends BWContainerBase<BWObject> {
    /**
     * Base table name; its text table is this name with T appended.
     */
    private final String table;
    private final String keyField;

    protected BWTableObjects(IDBCaller conn, String table, String keyField) {
        super(conn);
        this.table = table;
        this.keyField = keyField;
    }

    @Override
    protected void queryBaseData() throws MIRException {
        SQLQuery qry = new SQLQuery(table, new String[] {keyField, "TIMESTMP"});
        // OBJVERS 'A' keeps only the active version of each object.
        qry.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
        getDataFromSapSystemTable(qry, new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                // Field positions follow the column array above: 0 is the key, 1 is TIMESTMP. A
                // short row yields an empty string rather than an exception.
                BWObject o = new BWObject(tryGetValue(fields, 0));
                o.setLastModification(tryGetValue(fields, 1));
                addItem(o);
            }
        });
        qry = new SQLQuery(table + "T", new String[] {keyField, "TXTLG"});
        // _lng comes from the connection in the base constructor, so texts are read in that one
        // language only.
        qry.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
        getDataFromSapSystemTable(qry, new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                BWObject o = getItem(tryGetValue(fields, 0));
                if (o != null)
                    o.setLongDescription(tryGetValue(fields, 1));
            }
        });
        // Set only after both queries return; if either throws, the flag stays unset.
        _isImportCompleted = true;
    }

    @Override
    protected void queryDetails(Collection<BWObject> childs, boolean addChildsToList) throws MIRException {
        throwUnimplementedException();
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException {
        throwUnimplementedException();
        // Never reached, since the call above always throws.
        return null;
    }
}
