/*
 * Imports SAP data elements as derived types and appends their documentation lines as comments.
 * initDataElements reads one element row and skips it when its package is missing or not selected.
 * It takes the base type from an already imported domain, or else from mirUtil.importDatatype. It
 * then adds the element to the model and to the package and makes it the current item.
 * initDocumentLine matches text rows by element name against that current item.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

/**
 * Class of data elements.
 */
public class R3DataElements extends R3OrderedObjectContainer<R3DataElements.MirDataElement> {

    /**
     * Subclass that gives the container's items their own type; it declares no members.
     */
    public static class MirDataElement extends MIRDerivedType {

    }

    /**
     * Maps each reference kind to its one-letter code; DirectTypeEntry has the empty code.
     */
    public enum DataElementReferenceType {
        ElementaryType("E"),
        StructuredType("S"),
        TableType("L"),
        DirectTypeEntry(""),
        ReferenceType("R"),
        Domain("D");

        private String _id;

        DataElementReferenceType(String id) {
            _id = id;
        }

        public String getId() {
            return _id;
        }

    }


    public R3DataElements() {
        super(R3ObjectManager.R3ObjectType.DataElement);
    }

    public void initDataElements(String[] dataRow, MIRStoreModel model, MirUtil mirUtil) {
        int indx = 0;

        String name = tryGetValue(dataRow, indx++);
        String domainName = tryGetValue(dataRow, indx++);

        String dataType = tryGetValue(dataRow, indx++);
        String tempLen = tryGetValue(dataRow, indx++);
        String tempScale = tryGetValue(dataRow, indx++);
        indx++; //column 5 is not used
        String description = tryGetValue(dataRow, indx++);
        String pkgName = tryGetValue(dataRow, indx++);

        R3DesignPackage pkg = (R3DesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Package, pkgName));

        if (pkg == null || !pkg.getIsSelected()) {
            return;
        }

        int length = 0;
        // Empty length or scale text leaves the value at 0; non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        if (tempLen.length() > 0) {
            length = Integer.valueOf(tempLen);
        }
        int scale = 0;

        if (tempScale.length() > 0) {
            scale = Integer.valueOf(tempScale);
        }
        MIRDerivedType mirderType = null;
        // A referenced domain takes precedence over the row's own data type, but only if that
        // domain was imported earlier; otherwise the row's data type, length and scale are used.
        if (domainName.length() > 0) {
            MIRType obj = (MIRType) R3ObjectManager.getInstance().getObject(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.Domain, domainName));
            if (obj != null) {
                mirderType = (MIRDerivedType) obj;
            }
        }

        if (mirderType == null) {
            mirderType = mirUtil.importDatatype(model, dataType, length, scale, null);
        }

        MirDataElement der = new MirDataElement();
        der.setNativeType("DataElement");
        der.setName(name);
        der.setDescription(description);
        der.setLength(length);
        der.setScale(scale);
        der.setUserDefined(true);
        final R3ObjectManager.R3ObjectId id = new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.DataElement, name);
        der.setNativeId(id.toString());
        model.addType(der);
        pkg.addImportedNamespaceElementUniqueName(der);
        // Without a base type the element is still added to the model and the package, but it is
        // neither registered nor made current, so no documentation lines attach to it.
        if (mirderType != null) {
            der.setNativeDataType(mirderType.getNativeDataType());
            der.setDataType(mirderType.getDataType());
            mirderType.addDerivedType(der);
            setCurrentItem(der, name);
            addObject(id.toString(), der);
        }
    }

    public boolean initDocumentLine(String[] row, MIRStoreModel model, MirUtil mirUtil) {
        if (row == null) {
            return true;
        }
        int indx = 0;
        String name = tryGetValue(row, indx++);
        // Columns 1 and 2 are skipped; the text is in column 3.
        indx++;
        indx++;
        String description = tryGetValue(row, indx++);
        int result = compareWithCurrentItem(name);
        if (result < 0) {
            return false;
        }
        if (result > 0) {
            return true;
        }

        MirDataElement element = getCurrentItem().item;
        // Removes one pair of enclosing ampersands, so "&WEIGHT&" becomes "WEIGHT"; "&&", at
        // length 2, is kept as it is.
        if (description.length() > 2 && description.startsWith("&") && description.endsWith("&")) {
            description = description.substring(1, description.length() - 1);
        }
        String comment = element.getComment();
        // Each matching row appends its line and a newline, so several rows build a multi-line
        // comment in the order they arrive.
        element.setComment(String.format("%s%s\n", comment, description));
        return true;
    }

    @Override
    protected String getItemId(String[] row) {
        return tryGetValue(row, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.DataElement;
    }
}
