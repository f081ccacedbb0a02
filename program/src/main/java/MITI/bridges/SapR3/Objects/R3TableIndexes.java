/*
 * Adds the secondary indexes of the imported tables and their member fields. initTableIndexes
 * makes an index the current item, keyed by table and index name, and initTableIndexField attaches
 * the field rows with the same key to it, linking each to the table's attributes of that physical
 * name.
 */
package MITI.bridges.SapR3.Objects;

import MITI.messages.MIRSapR3.MBI_SAPR3;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;

/**
 * Secondary indexes of the tables. Header rows: table, index, unique flag ("X"), description;
 * field rows: table, index, position, field.
 */
public class R3TableIndexes extends R3OrderedObjectContainer<MIRIndex> {

    /**
     * The table of the current index, set together with it; initTableIndexField looks up the
     * member fields here.
     */
    private MIRClass currentTable;

    public R3TableIndexes() {
        super(R3ObjectManager.R3ObjectType.TableIndex);
    }

    @Override
    protected String getItemId(String[] row) {
        // Example: the row (MARA, Z01, ...) gives the key MARA~Z01, which is also the index's
        // physical name.
        return tryGetValue(row, 0) + "~" + tryGetValue(row, 1);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.SecondaryIndexHeader;
    }

    public void initTableIndexes(String[] row) {
        String tableName = tryGetValue(row, 0);
        String indexName = tryGetValue(row, 1);
        MIRClass table = (MIRClass) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Table, tableName));
        if (table == null) {
            MBI_SAPR3.WRN_INDEX_NO_TABLE.log(tableName, indexName);
            // Clears the current item, so the earlier index is no longer current.
            resetCurrentItem();
            return;
        }
        MIRIndex index = new MIRIndex();
        index.setName(indexName);
        index.setPhysicalName(tableName + "~" + indexName);
        // Only the flag X makes the index unique; any other value, empty included, gives a plain
        // index.
        index.setNativeType(tryGetValue(row, 2).equals("X") ? "UNIQUE INDEX" : "INDEX");
        index.setDescription(tryGetValue(row, 3));
        index.setNativeId(getObjectId(getItemId(row)));
        table.addIndex(index);
        currentTable = table;
        addObject(index.getNativeId(), index);
        setCurrentItem(index, getItemId(row));
    }

    public boolean initTableIndexField(String[] row) {
        if (row == null) {
            return true;
        }
        int cmpResult = compareWithCurrentItem(getItemId(row));
        if (cmpResult < 0) {
            return false;
        }
        if (cmpResult > 0) {
            return true;
        }
        MIRIndex index = getCurrentItem().item;
        String position = tryGetValue(row, 2);
        String fieldName = tryGetValue(row, 3);
        MIRIndexMember member = new MIRIndexMember();
        member.setName(fieldName);
        // An empty position leaves the member without one; otherwise it must parse as a short.
        if (position.length() > 0) {
            member.setPosition(Short.valueOf(position));
        }
        for (MIRFeature feature : currentTable.getFeatures()) {
            if (feature.getPhysicalName().equals(fieldName)) {
                member.addAttribute((MIRAttribute) feature);
            }
        }
        index.addIndexMember(member);
        return true;
    }
}
