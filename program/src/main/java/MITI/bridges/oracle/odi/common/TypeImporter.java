package MITI.bridges.oracle.odi.common;

import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

/**
 * The types of the columns of the imported models: a model holds one type of each name, native
 * type, length and scale, made by the data type converter of the column's technology.
 */
public class TypeImporter {
    /**
     * The type of the model for a native type; made and added to the model when it has none yet.
     *
     * @param converter the converter of the technology (null: the type's data type stays undefined)
     * @param name the type's name as the converter knows it
     * @param nativeTypeName the type's name in the technology
     * @param length the length (0 when none)
     * @param scale the scale (0 when none)
     */
    public static MIRType importType(MIRDataTypeConverter converter, MIRModel model, String name, String nativeTypeName, long length, long scale) {
        MIRDerivedType type;
        if (converter != null) {
            type = converter.getImportType(name, (int) length, (int) scale, nativeTypeName);
        } else {
            type = new MIRDerivedType();
            type.setName(name);
            type.setDataType(MIRDataTypeConverter.UNDEFINED);
            type.setLength((int) length);
            type.setScale((int) scale);
            type.setNativeDataType(nativeTypeName);
        }
        MIRType existing = model.getType(type.getName());
        if (existing != null && existing.getLength() == type.getLength() && existing.getScale() == type.getScale()
                && String.valueOf(existing.getNativeDataType()).equals(String.valueOf(type.getNativeDataType())))
            return existing;
        model.addType(type);
        return type;
    }
}
