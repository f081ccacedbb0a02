/*
 * Builds the imported tables, their fields, primary keys and foreign keys from ordered row
 * streams. initTable makes a table the current item without registering it; initTableDirectories
 * registers it only when its package is selected, and initTableField adds the fields, gathering
 * the key fields that createCandidateKey turns into the primary key. Foreign key rows are grouped
 * by table and check field in initForeignKeys and built by makeFK, which needs both tables
 * registered and the check table's primary key already made, so primary keys must be created
 * before foreign keys.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.DiagramUtil;
import MITI.bridges.SapR3.Import.MirUtil;
import MITI.messages.MIRSapR3.MBI_SAPR3;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables with their fields, primary keys and foreign keys. Rows:
 * Table: table, description;
 * TablePackageIndex: table, package;
 * TableField: table, field, position, key flag ("X"), data element, data type, length, decimals, description;
 * ForeignKeyField: table, check field, check table, foreign table, foreign field, check table field.
 */
public class R3Tables extends R3OrderedObjectContainer<MIRClass> {

    /**
     * Key field attributes of the current table in the order their rows came; cleared by initTable
     * and by createCandidateKey.
     */
    private List<MIRAttribute> _currentKeyFields = new ArrayList<MIRAttribute>();
    /**
     * Rows of the foreign key being gathered, all with the same table and check field.
     */
    private List<String[]> _currentForeignKeyRows = new ArrayList<String[]>();

    public R3Tables() {
        super(R3ObjectManager.R3ObjectType.Table);
    }

    @Override
    protected String getItemId(String[] row) {
        return tryGetValue(row, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.Table;
    }

    /**
     * The table is created here and registered in initTableDirectories, once its package is known
     * to be selected.
     */
    public void initTable(String[] row, MirUtil mirUtil, MIRStoreModel model) {
        String name = tryGetValue(row, 0);
        MIRClass table = new MIRClass();
        table.setName(name);
        table.setPhysicalName(name);
        table.setDescription(tryGetValue(row, 1));
        table.setNativeType(R3ObjectManager.R3ObjectType.Table.getNativeType());
        table.setNativeId(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Table, name).toString());
        // Clearing here keeps the key fields of an earlier table out of this table's key.
        _currentKeyFields.clear();
        setCurrentItem(table, name);
    }

    public boolean initTableDirectories(String[] row, MIRStoreModel model, MirUtil mirUtil) {
        if (row == null) {
            return true;
        }
        // A row whose table compares before the current table returns false and one after it
        // returns true; only an equal row is handled.
        int direction = compareWithCurrentItem(tryGetValue(row, 0));
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }
        MIRClass table = getCurrentItem().item;
        R3DesignPackage designPackage = (R3DesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, tryGetValue(row, 1)));
        // A table whose package is unknown or not selected is dropped with its fields.
        if (designPackage == null || !designPackage.getIsSelected()) {
            resetCurrentItem();
            // A matched package row also returns false, unlike a matched field row, which returns
            // true.
            return false;
        }
        designPackage.addNamespaceElementUniqueName(table);
        // Besides its package, the table is imported into the model's data package and added to
        // every diagram of its package.
        model.getDataPackage("").addImportedNamespaceElementUniqueName(table);
        // Only registered tables can be found later through getObject, which makeFK relies on.
        addObject(table.getNativeId(), table);
        for (MIRDiagram diagram : designPackage.getDiagrams()) {
            DiagramUtil.addModelElement(diagram, table);
        }
        return false;
    }

    public boolean initTableField(String[] row, MIRStoreModel model, MirUtil mirUtil) {
        if (row == null) {
            return true;
        }
        int direction = compareWithCurrentItem(tryGetValue(row, 0));
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }
        MIRClass table = getCurrentItem().item;
        String fieldName = tryGetValue(row, 1);
        String position = tryGetValue(row, 2);
        String dataElementName = tryGetValue(row, 4);
        String length = tryGetValue(row, 6);
        String decimals = tryGetValue(row, 7);

        MIRAttribute attribute = new MIRAttribute();
        attribute.setName(fieldName);
        attribute.setPhysicalName(fieldName);
        attribute.setDescription(tryGetValue(row, 8));
        // Example: field MATNR of table MARA gets the table's native id followed by .MATNR.
        attribute.setNativeId(table.getNativeId() + "." + fieldName);
        if (position.length() > 0) {
            attribute.setPosition(Short.valueOf(position));
        }
        // A field typed by a data element of the import takes it as its type, else its own
        // dictionary type.
        MIRType type = (MIRType) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.DataElement, dataElementName));
        if (type == null) {
            // Empty length or decimals count as 0; e.g. length 10 with empty decimals passes 10
            // and 0.
            type = mirUtil.importDatatype(model, tryGetValue(row, 5), length.isEmpty() ? 0 : Integer.valueOf(length), decimals.isEmpty() ? 0 : Integer.valueOf(decimals), null);
        }
        attribute.addType(type);
        table.addFeatureUniqueName(attribute);
        // Only the key flag X makes a field required and part of the primary key; every other
        // field is optional.
        if (tryGetValue(row, 3).equals("X")) {
            attribute.setOptional(false);
            _currentKeyFields.add(attribute);
        } else {
            attribute.setOptional(true);
        }
        return true;
    }

    /**
     * The primary key of the current table, from its key fields.
     */
    public void createCandidateKey() {
        // Nothing is made when no table is current or it has no key field.
        if (getCurrentItem() == null || _currentKeyFields.isEmpty()) {
            return;
        }
        MIRClass table = getCurrentItem().item;
        MIRCandidateKey key = new MIRCandidateKey();
        // Example: table MARA gets the key MARA~0.
        key.setName(table.getName() + "~0");
        key.setUniqueKey(true);
        table.addKey(key);
        key.addPrimaryOfClass(table);
        for (MIRAttribute attribute : _currentKeyFields) {
            key.addAttribute(attribute);
        }
        // Cleared so the next table starts with no key fields.
        _currentKeyFields.clear();
    }

    /**
     * Rows of one foreign key (a table and its check field) come one after the other; the key is
     * made when the next key's first row, or the end (makeFK(null, ...)), comes.
     */
    public String initForeignKeys(String prevKeyId, String[] row, MIRStoreModel model, MirUtil mirUtil) {
        // Example: rows (T1, F1, ...), (T1, F1, ...), (T1, F2, ...): the first starts a group, the
        // second joins it, the third builds T1.F1 from two rows and starts T1.F2. The returned id
        // is the caller's next prevKeyId.
        String keyId = tryGetValue(row, 0) + "." + tryGetValue(row, 1);
        if (!keyId.equals(prevKeyId)) {
            makeFK(row, mirUtil);
        } else {
            _currentForeignKeyRows.add(row);
        }
        return keyId;
    }

    /**
     * Makes the foreign key of the rows gathered so far, then starts the next one with the given row
     * (none when null).
     */
    public void makeFK(String[] nextRow, MirUtil mirUtil) {
        // At the first row nothing has been gathered yet, so no key is made.
        if (!_currentForeignKeyRows.isEmpty()) {
            makeFK(_currentForeignKeyRows, mirUtil);
        }
        _currentForeignKeyRows.clear();
        if (nextRow != null) {
            _currentForeignKeyRows.add(nextRow);
        }
    }

    private void makeFK(List<String[]> rows, MirUtil mirUtil) {
        String tableName = tryGetValue(rows.get(0), 0);
        String keyName = tableName + "." + tryGetValue(rows.get(0), 1);
        String checkTableName = tryGetValue(rows.get(0), 2);
        // Both tables are looked up among the tables this container registered.
        MIRClass table = getObject(getObjectId(tableName));
        MIRClass checkTable = getObject(getObjectId(checkTableName));
        // Tables out of the import (not selected) have no key between them.
        if (table == null || checkTable == null || checkTable.getPrimaryCandidateKey() == null) {
            return;
        }
        List<MIRAttribute[]> pairs = new ArrayList<MIRAttribute[]>();
        for (String[] row : rows) {
            String foreignTable = tryGetValue(row, 3);
            String foreignField = tryGetValue(row, 4);
            String checkField = tryGetValue(row, 5);
            // A constant or generic foreign field ties the key to no column of the table.
            if (foreignTable.equals("*") || foreignField.startsWith("'")) {
                MBI_SAPR3.DBG_FK_WITH_GENERICVALUE_ISNOT_SUPPORTED.log(keyName, tableName);
                continue;
            }
            // A field from another table abandons the whole key, as do the missing,
            // self-referencing and duplicate field cases below.
            if (!foreignTable.equals(tableName)) {
                MBI_SAPR3.DBG_MULTISTRUCTURED_FK_ISNOT_SUPPORTED.log(keyName, tableName);
                return;
            }
            MIRAttribute source = mirUtil.getFeature(checkTable, checkField);
            MIRAttribute destination = mirUtil.getFeature(table, foreignField);
            if (source == null || destination == null) {
                MBI_SAPR3.WRN_NO_FK_FIELD.log(source == null ? checkField : foreignField, source == null ? checkTableName : tableName, checkTableName, tableName);
                return;
            }
            if (source == destination) {
                MBI_SAPR3.DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF.log(keyName, tableName, foreignField);
                return;
            }
            // Two check fields mapped onto the same field of the table are a duplicate, and the
            // key is abandoned.
            for (MIRAttribute[] pair : pairs) {
                if (pair[1] == destination) {
                    MBI_SAPR3.WRN_FK_FIELD_DUPLICATION.log(keyName, foreignField, checkTableName + "." + checkField);
                    return;
                }
            }
            pairs.add(new MIRAttribute[] { source, destination });
        }
        MIRCandidateKey primaryKey = checkTable.getPrimaryCandidateKey();
        // Example: a check table keyed on MANDT and MATNR needs exactly two pairs; one pair gives
        // the incomplete warning and no key.
        if (pairs.size() != primaryKey.getAttributeCount()) {
            MBI_SAPR3.WRN_FK_FIELD_INCOMPLETE.log(keyName);
            return;
        }

        MIRForeignKey foreignKey = new MIRForeignKey();
        foreignKey.setName(keyName);
        foreignKey.setNativeId(getObjectId(keyName));
        table.addKey(foreignKey);
        foreignKey.addCandidateKey(primaryKey);
        // Each pair maps a check table field (source) to a table field (destination); the key
        // takes the destination fields in row order.
        for (MIRAttribute[] pair : pairs) {
            foreignKey.addAttribute(pair[1]);
            MIRAssociationRoleNameMap map = new MIRAssociationRoleNameMap();
            map.addForeignKey(foreignKey);
            map.addSourceAttribute(pair[0]);
            map.addDestinationAttribute(pair[1]);
        }

        // The association puts the check table on the source side with multiplicity 1 and the
        // table on the side holding the foreign key with 0..*.
        MIRAssociation association = new MIRAssociation();
        association.setName(keyName);
        MIRAssociationRole sourceRole = new MIRAssociationRole();
        sourceRole.setSource(true);
        sourceRole.setMultiplicity("1");
        sourceRole.addAssociatedClass(checkTable);
        association.addAssociationRole(sourceRole);
        MIRAssociationRole destinationRole = new MIRAssociationRole();
        destinationRole.setMultiplicity("0..*");
        destinationRole.addAssociatedClass(table);
        destinationRole.addForeignKey(foreignKey);
        association.addAssociationRole(destinationRole);
        table.getNamespace().addNamespaceElementUniqueName(association);
    }

    @Override
    public void finish() {
        // Clears the gathered key fields and foreign key rows too, so none carry into a later run;
        // rows gathered but not yet built by makeFK(null, ...) are dropped.
        super.finish();
        _currentKeyFields.clear();
        _currentForeignKeyRows.clear();
    }
}
