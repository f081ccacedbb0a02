/*
 * Imports SAP domains as derived types and attaches their value ranges or fixed values.
 * initDomains builds a domain type for each row whose package is selected. It files the type under
 * a "Domains" folder package, creating that folder inside the package on first use, then registers
 * the type and makes it the current item. initDomainValues applies each value row whose domain
 * name matches the current item, either as lower and upper bounds or as a named fixed value.
 * finish clears the nativeTypes map and sets it to null.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents and stores the domain entity.
 */
public class R3Domains extends R3OrderedObjectContainer<MIRDerivedType> {
    /**
     * One value row: domain name, low value, high value, position and text.
     */
    private class DomainValue {
        public String domname;
        public String domvalue_l;
        public String domvalue_h;
        public String valpos;
        public String ddtext;
    }

    Map<String, MIRDerivedType> nativeTypes = new HashMap<>();

    public R3Domains() {
        super(R3ObjectManager.R3ObjectType.Domain);
    }

    public void initDomains(String[] dataRow, MIRStoreModel model, MirUtil mirUtil) {
        int indx = 0;
        String name = tryGetValue(dataRow, indx++);
        String dataType = tryGetValue(dataRow, indx++);
        String tempLen = tryGetValue(dataRow, indx++);
        String tempScale = tryGetValue(dataRow, indx++);
        indx++; //column 4 is not used
        String pkg = tryGetValue(dataRow, indx++);
        String des = tryGetValue(dataRow, indx++);
        int length = 0;

        R3DesignPackage componenet = (R3DesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, pkg));
        if (componenet == null || !componenet.getIsSelected()) {
            return;
        }


        if (tempLen.length() > 0) {
            length = Integer.valueOf(tempLen);
        }
        int scale = 0;

        if (tempScale.length() > 0) {
            scale = Integer.valueOf(tempScale);
        }
        // The base type is imported with length and scale 0; the row's length and scale are set on
        // the domain type itself below.
        MIRDerivedType mirderType = mirUtil.importDatatype(model, dataType, 0, 0, null);
        MIRDerivedType type = new MIRDerivedType();
        type.setNativeType("Domain");
        type.setName(name);
        type.setDescription(des);
        type.setLength(length);
        type.setScale(scale);
        type.setUserDefined(true);
        type.setNativeDataType(mirderType.getNativeDataType());
        type.setDataType(mirderType.getDataType());
        final R3ObjectManager.R3ObjectId id = new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Domain, name);
        type.setNativeId(id.toString());
        model.addType(type);

        MIRNamespaceElement folder = componenet.getNamespaceElement("Domains");
        // The folder is looked up by name, so all domains of one package share a single "Domains"
        // folder.
        if (folder == null) {
            folder = new MIRDesignPackage();
            folder.setName("Domains");
            folder.setNativeType("Domains");
            componenet.addNamespaceElement(folder);
        }

        ((MIRDesignPackage) folder).addImportedNamespaceElementUniqueName(type);
        mirderType.addDerivedType(type);
        addObject(id.toString(), type);
        setCurrentItem(type, name);
    }

    public boolean initDomainValues(String[] row, MIRStoreModel model, MirUtil mirUtil) {
        if (row == null) {
            return true;
        }
        DomainValue dv = new DomainValue();

        int indx = 0;
        //domain,LOW,HIGH,pos,desc_string
        dv.domname = tryGetValue(row, indx++);
        // The low and high values are read with the no-trim variant, unlike the other columns.
        dv.domvalue_l = tryGetValueNoTrim(row, indx++);
        dv.domvalue_h = tryGetValueNoTrim(row, indx++);
        dv.valpos = tryGetValue(row, indx++);
        dv.ddtext = tryGetValue(row, indx++);

        int result = compareWithCurrentItem(dv.domname);
        if (result < 0) {
            return false;
        }
        if (result > 0) {
            return true;
        }
        // When both low and high are present the row is a range and sets the type's bounds, and a
        // later range row for the same domain overwrites them; otherwise the row is a single fixed
        // value.
        if (dv.domvalue_l != null && dv.domvalue_l.length() > 0 && dv.domvalue_h != null && dv.domvalue_h.length() > 0) {
            getCurrentItem().item.setUpperBound(dv.domvalue_h);
            getCurrentItem().item.setLowerBound(dv.domvalue_l);
        } else {
            MIRTypeValue tv = new MIRTypeValue();
            tv.setName(dv.ddtext);
            tv.setDescription(dv.ddtext);

            if (dv.valpos.length() > 0) {
                // Short.valueOf throws NumberFormatException for text that is not numeric or lies
                // outside -32768 to 32767.
                tv.setPosition(Short.valueOf(dv.valpos));
            }
            if (dv.domvalue_l == null || dv.domvalue_l.length() == 0) {
                // An empty low value is stored as one blank, so both the value and the end of its
                // native id are " ".
                dv.domvalue_l = " ";
            }
            tv.setValue(dv.domvalue_l);
            String nativeId = getCurrentItem().item.getNativeId();
            // The value's native id is the domain's native id, a dot and the low value; for
            // example, value "A" gives the domain id followed by ".A".
            tv.setNativeId(nativeId + "." + dv.domvalue_l);
            getCurrentItem().item.addTypeValueUniqueName(tv);
        }
        return true;
    }

    @Override
    protected String getItemId(String[] row) {
        return tryGetValue(row, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.Domain;
    }

    @Override
    public void finish() {
        nativeTypes.clear();
        nativeTypes = null;
    }
}
