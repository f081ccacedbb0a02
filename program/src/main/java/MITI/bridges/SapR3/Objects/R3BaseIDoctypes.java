/*
 * Builds one MIR class for each base IDoc type row inside the model's "IDoctypes" data package.
 * Each class gets a single "message" attribute whose type is the derived type imported for
 * "undefined". Rows are keyed by their first column and come from the BaseIDoctypes repository
 * structure.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

/**
 * Class for managing base IDoc types.
 */
public class R3BaseIDoctypes extends R3OrderedObjectContainer<MIRClassifier> {

    public R3BaseIDoctypes() {
        super(R3ObjectManager.R3ObjectType.BaseIDcotype);
    }

    @Override
    protected String getItemId(String[] row) {
        return tryGetValue(row, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.BaseIDoctypes;
    }

    public void initBaseIDoc(String[] dataRow, MIRStoreModel model,MirUtil mirUtil) {
        int indx = 0;
        String name = tryGetValue(dataRow, indx);
        // Column 1 is skipped; the description is in column 2.
        indx = indx + 2;
        String description = tryGetValue(dataRow, indx);

        MIRDerivedType type = mirUtil.importDatatype(model, "undefined", 0, 0, null);
        MIRDataPackage parent = model.getDataPackage("IDoctypes");
        MIRNamespaceElement temp = parent.getNamespaceElement(name);
        // A name already in the package ends the call, so a repeated row adds no second class; the
        // undefined type has still been requested by this point.
        if (temp != null) {
            return;
        }
        MIRClass idoc = new MIRClass();
        idoc.setName(name);
        idoc.setDescription(description);
        idoc.setNativeType("IDoctype");
        MIRAttribute segment = new MIRAttribute();
        segment.setName("message");
        segment.setNativeType("Message");
        segment.addType(type);
        idoc.addFeature(segment);
        parent.addNamespaceElement(idoc);
    }

}
