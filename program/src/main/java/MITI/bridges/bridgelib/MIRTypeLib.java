package MITI.bridges.bridgelib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;

/**
 * Types of a model: base types by logical name, class types and array types, and the
 * factorization that merges identical types once a bridge has made one type per use.
 */
public class MIRTypeLib {
	/** The data type of array (collection) types. */
	private static final String ARRAY_DATA_TYPE = "SQL_ARRAY";

	/** The first type of the model with that name whose element type is (or derives from) elementType; null if none. */
	public static MIRType getType(MIRModel model, String name, short elementType) {
		if (model == null || name == null)
			return null;
		for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
			MIRType type = it.next();
			if (type.isInstanceOf(elementType) && name.equals(type.getName()))
				return type;
		}
		return null;
	}

	/** A new base type (not in any model) for a logical name, with its MIR data type. */
	public static MIRBaseType createBaseType(String logicalName) {
		MIRBaseType type = new MIRBaseType();
		String dataType = MIRBaseTypeList.getDataTypeName(logicalName);
		if (dataType == null || dataType.isEmpty())
			dataType = logicalName;
		type.setName(logicalName);
		type.setDataType(dataType);
		type.setPhysicalName(dataType);
		return type;
	}

	/** The base type of the model for a logical name (e.g. "STRING"), created and added on first use. */
	public static MIRBaseType getBaseType(MIRModel model, String logicalName) {
		for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
			MIRType type = it.next();
			if (type instanceof MIRBaseType && logicalName.equals(type.getName()))
				return (MIRBaseType) type;
		}
		MIRBaseType type = createBaseType(logicalName);
		model.addType(type);
		return type;
	}

	/** The base type of the model for the undefined data type. */
	public static MIRBaseType getUndefinedBaseType(MIRModel model) {
		return getBaseType(model, MIRBaseTypeList.getLogicalName("undefined"));
	}

	/** The class type of a class: the one it has, else a new one named after the class and added to the model. */
	public static MIRClassType createClassType(MIRClass mirClass, MIRModel model) {
		MIRClassType classType = mirClass.getClassType();
		if (classType == null) {
			classType = new MIRClassType();
			classType.setName(mirClass.getName());
			classType.setPhysicalName(mirClass.getPhysicalName());
			mirClass.addClassType(classType);
			model.addType(classType);
		}
		return classType;
	}

	/**
	 * An array (collection) type of the item type with that many dimensions (its length): an
	 * existing one of the model when reuse is set, else a new one added to the model.
	 */
	public static MIRDerivedType createArrayType(int dimensions, MIRType itemType, MIRModel model, boolean reuse) {
		if (reuse) {
			for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
				MIRType type = it.next();
				if (type instanceof MIRDerivedType && ((MIRDerivedType) type).getArrayOfType() == itemType
						&& type.getLength() == dimensions)
					return (MIRDerivedType) type;
			}
		}
		MIRDerivedType arrayType = new MIRDerivedType();
		arrayType.setName(itemType.getName() + "[]");
		arrayType.setDataType(ARRAY_DATA_TYPE);
		arrayType.setLength(dimensions);
		arrayType.addArrayOfType(itemType);
		arrayType.addDerivedFromConcreteType(getBaseType(model, MIRBaseTypeList.getLogicalName(ARRAY_DATA_TYPE)));
		model.addType(arrayType);
		return arrayType;
	}

	/** The physical name of a type from its native type, length and scale, e.g. "DECIMAL(10,2)". */
	public static String buildTypePhysicalName(MIRType type) {
		String name = type.getNativeDataType();
		if (name == null || name.isEmpty())
			name = type.getName();
		if (name == null)
			name = "";
		if (name.indexOf('(') >= 0 || type.getLength() == 0)
			return name;
		String length = type.getLength() < 0 ? "MAX" : String.valueOf(type.getLength());
		return name + "(" + length + (type.getScale() > 0 ? "," + type.getScale() : "") + ")";
	}

	/** Factorizes the base, derived and class types of a model, see {@link #factorizeTypes(MIRModel, boolean, boolean)}. */
	public static void factorizeTypes(MIRModel model) {
		factorizeTypes(model, true, true);
	}

	/**
	 * Merges identical types of a model into one: base types of the same name and data type,
	 * class types of the same class, and derived types alike in every property (name, data type,
	 * length, scale, native types, enumeration, base and item types). Features, derived types and
	 * arrays that used a duplicate use the kept type; the duplicate is deleted.
	 * mergeBaseTypes and mergeClassTypes choose whether base and class types are merged too.
	 */
	public static void factorizeTypes(MIRModel model, boolean mergeBaseTypes, boolean mergeClassTypes) {
		if (mergeBaseTypes)
			merge(model, MIRBaseType.class);
		if (mergeClassTypes)
			merge(model, MIRClassType.class);
		// Items first: merging them makes the arrays of them alike, so repeat until nothing changes.
		while (merge(model, MIRDerivedType.class) > 0) {
		}
	}

	/** Merges the types of one class; returns how many were merged away. */
	private static int merge(MIRModel model, Class<? extends MIRType> typeClass) {
		Map<String, MIRType> kept = new LinkedHashMap<>();
		Map<MIRType, MIRType> duplicates = new HashMap<>();
		for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
			MIRType type = it.next();
			if (type.getClass() != typeClass)
				continue;
			MIRType first = kept.putIfAbsent(key(type), type);
			if (first != null)
				duplicates.put(type, first);
		}
		if (duplicates.isEmpty())
			return 0;
		replace(model, duplicates);
		for (MIRType duplicate : duplicates.keySet()) {
			if (duplicate instanceof MIRClassType)
				((MIRClassType) duplicate).removeClassifier();
			duplicate.delete();
		}
		return duplicates.size();
	}

	/** What makes two types of one element type alike. */
	private static String key(MIRType type) {
		StringBuilder key = new StringBuilder();
		key.append(type.getName()).append('\u0001').append(type.getDataType());
		if (type instanceof MIRClassType) {
			MIRClass mirClass = ((MIRClassType) type).getClassifier();
			return mirClass == null ? "type:" + System.identityHashCode(type) : "class:" + System.identityHashCode(mirClass);
		}
		if (!(type instanceof MIRDerivedType))
			return key.toString();
		MIRDerivedType derived = (MIRDerivedType) type;
		key.append('\u0001').append(derived.getLength()).append('\u0001').append(derived.getScale());
		key.append('\u0001').append(derived.getNativeDataType()).append('\u0001').append(derived.getNativeLogicalDataType());
		key.append('\u0001').append(derived.getPhysicalName()).append('\u0001').append(derived.getDescription());
		key.append('\u0001').append(derived.getInitialValue()).append('\u0001').append(derived.getLowerBound());
		key.append('\u0001').append(derived.getUpperBound()).append('\u0001').append(derived.getPattern());
		key.append('\u0001').append(identity(derived.getDerivedFromConcreteType()));
		key.append('\u0001').append(identity(derived.getArrayOfType()));
		for (Iterator<MIRTypeValue> it = derived.getTypeValueIterator(); it.hasNext();) {
			MIRTypeValue value = it.next();
			key.append('\u0002').append(value.getName()).append('=').append(value.getValue()).append(':').append(value.getDescription());
		}
		return key.toString();
	}

	private static String identity(Object o) {
		return o == null ? "-" : Integer.toString(System.identityHashCode(o));
	}

	/** Makes every feature and derived type below the object that uses a duplicate use the type kept instead. */
	private static void replace(MIRObject object, Map<MIRType, MIRType> duplicates) {
		if (object instanceof MIRFeature) {
			MIRFeature feature = (MIRFeature) object;
			MIRType kept = duplicates.get(feature.getType());
			if (kept != null) {
				feature.removeType();
				feature.addType(kept);
			}
		}
		if (object instanceof MIRDerivedType) {
			MIRDerivedType derived = (MIRDerivedType) object;
			MIRType keptItem = duplicates.get(derived.getArrayOfType());
			if (keptItem != null) {
				derived.removeArrayOfType();
				derived.addArrayOfType(keptItem);
			}
			MIRType keptBase = duplicates.get(derived.getDerivedFromConcreteType());
			if (keptBase instanceof MIRConcreteType)
				derived.addDerivedFromConcreteType((MIRConcreteType) keptBase);
		}
		for (MIRObject child : object.getChildren())
			replace(child, duplicates);
	}
}
