/*
 * Imports SAP classes as design packages and links each one to the tables and views it uses.
 * initClasses creates a package for each class row under its package, registers it and makes it
 * the current item. initClassTables and initClassViews then read link rows, match the class name
 * in each row against the current item, and add the already imported table or view as an imported
 * element. Both return false only when compareWithCurrentItem gives a negative result, and true in
 * every other case, including a null row.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;

/**
 * Reference class to compare and retrieve the class, table and view values.
 */
public class R3Classes extends R3OrderedObjectContainer<MIRDesignPackage> {

    public R3Classes() {
        super(R3ObjectManager.R3ObjectType.Class);
    }

    /**
     * Marks a class entry in the first column of the link rows; rows without this ending are
     * ignored.
     */
    private final String classSuffix = "=CP";

    @Override
    protected String getItemId(String[] row) {
        return tryGetValue(row, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.Class;
    }

    public void initClasses(String[] dataRow) {
        int indx = 0;
        String name = tryGetValue(dataRow, indx++);
        String packageId = tryGetValue(dataRow, indx++);
        String description = tryGetValue(dataRow, indx++);

        R3DesignPackage predecessor = (R3DesignPackage) R3ObjectManager.getInstance().getObject((new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, packageId)));
        // Classes whose package was not imported or is not selected are dropped, so the package
        // filter also limits which classes are imported.
        if (predecessor == null || !predecessor.getIsSelected()) {
            return;
        }
        MIRDesignPackage _class = new MIRDesignPackage();
        _class.setName(name);
        _class.setPhysicalName(name);
        _class.setDescription(description);
        _class.setNativeType(R3ObjectManager.R3ObjectType.Class.getNativeType());
        _class.setNativeId((new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Class, name).toString()));
        // Later link rows are compared with this name to decide whether they belong to this class.
        setCurrentItem(_class, name);
        addObject(_class.getNativeId(), _class);
        predecessor.addNamespaceElementUniqueName(_class);
    }

    public boolean initClassTables(String[] row, MirUtil mirUtil, MIRStoreModel model) {
        if (row == null) {
            return true;
        }
        int indx = 0;
        String cornerCase = tryGetValue(row, indx++);
        String table = tryGetValue(row, indx++);
        if (!cornerCase.endsWith(classSuffix)) {
            return true;
        }
        // Removes the suffix and then every remaining '=', so "ZCL_ORDER=====CP" becomes
        // "ZCL_ORDER====" and then "ZCL_ORDER".
        String className = (cornerCase.substring(0, cornerCase.length() - classSuffix.length())).replace("=", "");
        int cmpResult = compareWithCurrentItem(className);
        // A negative comparison returns false to the caller; a positive one skips only this row.
        if (cmpResult < 0) {
            return false;
        }
        if (cmpResult > 0) {
            return true;
        }

        MIRClass dbTable = (MIRClass) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Table, table));
        // The table is resolved by id through the shared object manager; a table that was never
        // imported leaves the row with no effect.
        if (dbTable == null) {
            return true;
        }
        MIRDesignPackage mirClass = getCurrentItem().item;
        // The containment check keeps a table named by several rows from being linked twice.
        if (!mirClass.containsImportedNamespaceElement(dbTable)) {
            mirClass.addImportedNamespaceElementUniqueName(dbTable);
        }
        return true;
    }

    public boolean initClassViews(String[] row, MirUtil mirUtil, MIRStoreModel model) {
        if (row == null) {
            return true;
        }
        int indx = 0;
        String cornerCase = tryGetValue(row, indx++);
        String view = tryGetValue(row, indx++);
        if (!cornerCase.endsWith(classSuffix)) {
            return true;
        }
        String className = (cornerCase.substring(0, cornerCase.length() - classSuffix.length())).replace("=", "");
        int cmpResult = compareWithCurrentItem(className);
        if (cmpResult < 0) {
            return false;
        }
        if (cmpResult > 0) {
            return true;
        }

        // Follows the same steps as initClassTables, but resolves the second column as a view.
        MIRSQLViewEntity dbView = (MIRSQLViewEntity) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.View, view));
        if (dbView == null) {
            return true;
        }
        MIRDesignPackage mirClass = getCurrentItem().item;
        if (!mirClass.containsImportedNamespaceElement(dbView)) {
            mirClass.addImportedNamespaceElementUniqueName(dbView);
        }
        return true;
    }
}
