/*
 * Builds programs as design packages under their selected packages and records which tables and
 * views each program imports. initPrograms makes a program the current item, and the table and
 * view rows that follow are matched against it by comparing their program name with the current
 * item's, so these rows take part only while their program is current.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

/**
 * Programs are design packages in their package, importing the tables and views they use (the
 * twin of R3Classes; rows: program, package, description).
 */
public class R3Programs extends R3OrderedObjectContainer<R3DesignPackage> {

    public R3Programs() {
        super(R3ObjectManager.R3ObjectType.Program);
    }

    @Override
    protected String getItemId(String[] row) {
        return tryGetValue(row, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.Program;
    }

    public void initPrograms(String[] dataRow) {
        String name = tryGetValue(dataRow, 0);
        String packageId = tryGetValue(dataRow, 1);
        String description = tryGetValue(dataRow, 2);

        // A program whose package is unknown or not selected is skipped and does not become the
        // current item.
        R3DesignPackage predecessor = (R3DesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, packageId));
        if (predecessor == null || !predecessor.getIsSelected()) {
            return;
        }
        R3DesignPackage program = new R3DesignPackage();
        program.setName(name);
        program.setPhysicalName(name);
        program.setDescription(description);
        program.setNativeType(R3ObjectManager.R3ObjectType.Program.getNativeType());
        program.setNativeId(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Program, name).toString());
        // Becoming the current item lets initProgramEntity match the following table and view rows
        // by the program's name.
        setCurrentItem(program, name);
        addObject(program.getNativeId(), program);
        predecessor.addNamespaceElementUniqueName(program);
    }

    public boolean initProgramTables(String[] row, MirUtil mirUtil, MIRStoreModel model) {
        return initProgramEntity(row, R3ObjectManager.R3ObjectType.Table);
    }

    public boolean initProgramViews(String[] row, MirUtil mirUtil, MIRStoreModel model) {
        return initProgramEntity(row, R3ObjectManager.R3ObjectType.View);
    }

    /**
     * Rows: program, table or view. Rows of other programs (function groups, classes) are skipped.
     */
    private boolean initProgramEntity(String[] row, R3ObjectManager.R3ObjectType type) {
        // A null row returns true at once, as does a row that compares after the current program;
        // a row that compares before it returns false.
        if (row == null) {
            return true;
        }
        int cmpResult = compareWithCurrentItem(tryGetValue(row, 0));
        if (cmpResult < 0) {
            return false;
        }
        if (cmpResult > 0) {
            return true;
        }
        // An entity that was not imported is not found and is passed over, and a repeated row adds
        // nothing, since the program is checked for the entity first.
        MIRElement entity = R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(type, tryGetValue(row, 1)));
        R3DesignPackage program = getCurrentItem().item;
        if (entity instanceof MIRNamespaceElement && !program.containsImportedNamespaceElement((MIRNamespaceElement) entity)) {
            program.addImportedNamespaceElementUniqueName((MIRNamespaceElement) entity);
        }
        return true;
    }
}
