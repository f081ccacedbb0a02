/*
 * Loads SAP BW InfoSets and their structure in two phases. The base phase reads the InfoSet
 * headers, then the tables each InfoSet joins, and types each table by looking it up in the
 * sibling DSO, InfoObject and InfoCube containers. The detail phase adds InfoObject fields to
 * those tables by table alias, then asks a BAPI for each InfoSet's join conditions. Join
 * conditions find their tables through the field aliases, so tables must be loaded before fields,
 * and fields before joins. The getQuery_ methods build the matching selections on the RSQ* tables,
 * each restricted to OBJVERS 'A'.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSet;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.JCoClientWrapper;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BWInfoSets extends BWContainerBase<BWInfoSet> {

    /**
     * Sibling containers used only to classify InfoSet tables in initTableObjects; their items are
     * read here, never added.
     */
    private final BWDataStoreObjects _dsos;
    private final BWInfoObjects _iObjects;
    private final BWInfoCubes _iCubes;

    public BWInfoSets(IDBCaller conn, BWDataStoreObjects dso, BWInfoObjects iObjects, BWInfoCubes iCubes) {
        super(conn);
        _dsos = dso;
        _iObjects = iObjects;
        _iCubes = iCubes;
    }

    /**
     * Headers must be loaded first, because initTableObjects attaches tables only to InfoSets that
     * already exist.
     */
    @Override
    protected void queryBaseData() throws MIRException {
        initInfoSets();
        initTableObjects();
    }

    /**
     * Fields are loaded before joins, because a join condition resolves its table through the
     * aliases of fields already attached to tables.
     */
    @Override
    protected void queryDetails(Collection<BWInfoSet> childs, boolean addChildsToList) throws MIRException {
        initSourceObjectItems();
        initJoinConditionsBapi();
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException {
        throwUnimplementedException();
        return null;
    }

    private void initInfoSets() throws MIRException {
        JCoClientWrapper.getDataFromSapBW("INFOSETS", new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                // Columns arrive by position: InfoSet, InfoArea, system change, user change,
                // creation date, description.
                String infoSet = tryGetValue(fields, 0);
                String infoArea = tryGetValue(fields, 1);
                String lastSysModification = tryGetValue(fields, 2);
                String lastUserModification = tryGetValue(fields, 3);
                String creationDate = tryGetValue(fields, 4);
                String description = tryGetValue(fields, 5);

                BWInfoSet is = new BWInfoSet(infoSet);
                is.setLastModification(lastUserModification);
                is.setLastSystemModification(lastSysModification);
                is.setCreationDate(creationDate);
                is.setLongDescription(description);
                // The InfoArea is recorded as a dependent of the InfoSet, typed as INFOAREA.
                is.getDependents().add(new BWObjectDependency(infoArea, BWObjectType2.INFOAREA.getStrValue()));
                addItem(is);
            }
        });
    }

    private void initTableObjects() throws MIRException {
        JCoClientWrapper.getDataFromSapBW("INFOSETS_TABLE", new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String infoSet = tryGetValue(fields, 0);
                String alias = tryGetValue(fields, 1);
                String tname = tryGetValue(fields, 2);
                String type = tryGetValue(fields, 3);

                // A table row whose InfoSet was not loaded by initInfoSets is dropped.
                BWInfoSet is = getItem(infoSet);
                if (is == null)
                    return;

                is.addTableItem(new BWInfoSet.TableItem(alias, tname, type));

                /*
                 * Compute the outgoing connection for the InfoSet. The
                 * dependency becomes inbound for the target object.
                 */
                BWObjectType2 ot = null;
                // The first container that knows the name wins, so a name present both as a DSO
                // and as an InfoCube is typed DATASTOREOBJECT. If the sibling containers hold no
                // items yet, no table matches.
                if (_dsos.getItem(tname) != null)
                    ot = BWObjectType2.DATASTOREOBJECT;
                else if (_iObjects.getItem(tname) != null)
                    ot = BWObjectType2.INFOOBJECT;
                else if (_iCubes.getItem(tname) != null)
                    ot = BWObjectType2.INFOCUBE;
                // An unmatched table still gets an inbound dependency, with an empty type string.
                String tnameType = (ot != null) ? ot.getStrValue() : "";
                is.getReceiveDataFrom().add(new BWObjectDependency(tname, tnameType));
            }
        });
    }

    private void initSourceObjectItems() throws MIRException {
        JCoClientWrapper.getDataFromSapBW("INFOSETS_SOURCE_OBJECT", new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String infoSet = tryGetValue(fields, 0);
                String alias = tryGetValue(fields, 1);
                String tblAlias = tryGetValue(fields, 2);
                String fname = tryGetValue(fields, 3);
                String ftype = tryGetValue(fields, 4);
                String keyFlag = tryGetValue(fields, 5);
                String mark = tryGetValue(fields, 6);
                String techSort = tryGetValue(fields, 7);

                // A field is kept only when both its InfoSet and its table alias are already
                // known; otherwise the row is dropped.
                BWInfoSet is = getItem(infoSet);
                if (is == null)
                    return;
                BWInfoSet.TableItem ti = is.getTableItem(tblAlias);
                if (ti == null)
                    return;
                ti.addField(new BWInfoSet.TableField(alias, fname, ftype, keyFlag, mark, techSort));
            }
        });
    }

    private void initJoinConditionsBapi() throws MIRException {
        for (BWInfoSet is : getItems()) {
            // A new parameter map for each InfoSet, so every BAPI call carries only that InfoSet's
            // name and OBJVERS.
            Map<String, Object> importParams = new HashMap<String, Object>();
            importParams.put("INFOSET", is.getName());
            importParams.put("OBJVERS", "A");
            // No ONCONDITION rows means this InfoSet gets no joins.
            Collection<?> result = getDataFromSapViaBapi("BAPI_ISET_GETDETAIL", importParams, "ONCONDITION");
            if (result == null)
                continue;
            for (Object o : result) {
                @SuppressWarnings("unchecked")
                Map<String, String> jc = (Map<String, String>)o;
                String fa_right = jc.get("FALIAS_RIGHT");
                String fa_left = jc.get("FALIAS_LEFT");
                // A condition missing either field alias cannot be placed and is skipped.
                if ((fa_right == null) || (fa_left == null))
                    continue;
                // Each side's table alias is looked up from its field alias among the fields added
                // by initSourceObjectItems. The third argument is always an empty string.
                is.addTableJoins(new BWInfoSet.TableJoins(
                        fa_right, fa_left, "", is.getTableAliasByField(fa_right), is.getTableAliasByField(fa_left)));
            }
        }
    }

    /**
     * Five columns are selected from RSQISET, while the row handler in initInfoSets reads a sixth
     * position as the description.
     */
    public SQLQuery getQuery_initInfoSets() throws MIRException {
        // Get main attributes of all InfoSets.
        String[] fieldNames = new String[] {"INFOSET", "INFOAREA", "CONTTIMESTMP", "TIMESTMP", "CRTSTP"};
        SQLQuery qry = new SQLQuery("RSQISET", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
        return qry;
    }

    /**
     * Long texts are selected only in the language held in _lng.
     */
    public SQLQuery getQuery_initInfoSetTexts() throws MIRException {
        String[] fieldNames = new String[] {"INFOSET", "TXTLG"};
        SQLQuery qry = new SQLQuery("RSQISETT", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false,
                0, true));
        return qry;
    }

    public SQLQuery getQuery_initTableObjects() throws MIRException {
        // Get all associated tables (InfoObjects, DSO objects, ...) of the InfoSet.
        String[] fieldNames = new String[] {"INFOSET", "TALIAS", "TNAME", "TTYPE"};
        SQLQuery qry = new SQLQuery("RSQTOBJ", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
        return qry;
    }

    /**
     * Only fields of FTYPE 'IO' are selected, so tables with no such fields get none.
     */
    public SQLQuery getQuery_initSourceObjectItems() throws MIRException {
        // Get the InfoObject fields of all InfoSet tables.
        String[] fieldNames = new String[] {"INFOSET", "FALIAS", "TALIAS", "FNAME", "FTYPE", "KEYFLAG", "MARK",
                "TECHSORT"};
        SQLQuery qry = new SQLQuery("RSQFOBJ", fieldNames);
        qry.addWhereClauseItem(
                new WhereClauseItem("OBJVERS EQ 'A' AND FTYPE EQ 'IO'", false, 0, true));
        return qry;
    }
}
