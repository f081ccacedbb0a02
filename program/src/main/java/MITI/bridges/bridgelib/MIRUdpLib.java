package MITI.bridges.bridgelib;

import java.util.Iterator;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;

/**
 * User defined properties (UDP): a model holds one property scope per element type, each scope
 * its property types, and an element holds one property value per property type.
 */
public class MIRUdpLib {

	/**
	 * The property scope of the model for an element type (e.g. 13 for classes); created and added to
	 * the model when create is set, else null if the model has none.
	 */
	public static MIRPropertyElementTypeScope fetchPropertyElementTypeScope(MIRObject modelObject, short elementType, boolean create) {
		MIRModel model = modelObject instanceof MIRModel ? (MIRModel) modelObject
				: modelObject instanceof MIRElement ? ((MIRElement) modelObject).getRootModel() : null;
		if (model == null)
			return null;
		for (Iterator<MIRPropertyElementTypeScope> it = model.getPropertyElementTypeScopeIterator(); it.hasNext();) {
			MIRPropertyElementTypeScope scope = it.next();
			if (scope.getScope() == elementType)
				return scope;
		}
		if (!create)
			return null;
		MIRPropertyElementTypeScope scope = new MIRPropertyElementTypeScope();
		scope.setScope(elementType);
		model.addPropertyElementTypeScope(scope);
		return scope;
	}

	/** As the other fetchPropertyType, with no initial value. */
	public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte designLevel, String group,
			String description, String dataType, boolean create) {
		return fetchPropertyType(model, elementType, name, designLevel, group, description, dataType, create, "");
	}

	/**
	 * The property type of that name (case insensitive) for the elements of an element type. When the
	 * model has none and create is set, a new one is made with the design level (0 logical and physical,
	 * 1 logical, 2 physical), group, description, MIR data type (e.g. "SQL_VARCHAR") and initial value,
	 * at the end of its scope; else null.
	 */
	public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte designLevel, String group,
			String description, String dataType, boolean create, String initialValue) {
		MIRPropertyElementTypeScope scope = fetchPropertyElementTypeScope(model, elementType, create);
		if (scope == null)
			return null;
		for (Iterator<MIRPropertyType> it = scope.getPropertyTypeIterator(); it.hasNext();) {
			MIRPropertyType propertyType = it.next();
			if (propertyType.getName().equalsIgnoreCase(name))
				return propertyType;
		}
		if (!create)
			return null;
		MIRPropertyType propertyType = new MIRPropertyType();
		propertyType.setName(name);
		propertyType.setDesignLevel(designLevel);
		propertyType.setGroup(group == null ? "" : group);
		propertyType.setDescription(description == null ? "" : description);
		propertyType.setDataType(dataType == null || dataType.isEmpty() ? "SQL_VARCHAR" : dataType);
		propertyType.setInitialValue(initialValue == null ? "" : initialValue);
		propertyType.setPosition((short) scope.getPropertyTypeCount());
		scope.addPropertyType(propertyType);
		return propertyType;
	}

	/** The value of a property type on an element, or null (also for no property type). */
	public static MIRPropertyValue getPropertyValue(MIRPropertyType propertyType, MIRElement element) {
		if (propertyType == null || element == null)
			return null;
		for (Iterator<MIRPropertyValue> it = element.getPropertyValueIterator(); it.hasNext();) {
			MIRPropertyValue value = it.next();
			if (value.getPropertyType() == propertyType)
				return value;
		}
		return null;
	}

	/** The text of a property type's value on an element; "" when it has none. */
	public static String getPropertyValueValue(MIRPropertyType propertyType, MIRElement element) {
		MIRPropertyValue value = getPropertyValue(propertyType, element);
		return value == null || value.getValue() == null ? "" : value.getValue();
	}

	/**
	 * Sets the value of a property type on an element, replacing the value it had; returns the value
	 * object (null when there is no property type or element).
	 */
	public static MIRPropertyValue setPropertyValue(MIRPropertyType propertyType, String value, MIRElement element) {
		if (propertyType == null || element == null)
			return null;
		MIRPropertyValue propertyValue = getPropertyValue(propertyType, element);
		if (propertyValue == null) {
			propertyValue = new MIRPropertyValue();
			propertyValue.addPropertyType(propertyType);
			element.addPropertyValue(propertyValue);
		}
		propertyValue.setValue(value == null ? "" : value);
		return propertyValue;
	}

	/**
	 * A name for the property type that no other property type of the model shares: its name, or,
	 * when another scope has one of the same name, its name with its group (or its scope's element type).
	 */
	public static String getUniqueUdpName(MIRPropertyType propertyType) {
		String name = propertyType.getName();
		MIRPropertyElementTypeScope own = propertyType.getPropertyElementTypeScope();
		MIRModel model = own == null ? null : own.getModel();
		if (model == null)
			return name;
		for (Iterator<MIRPropertyElementTypeScope> it = model.getPropertyElementTypeScopeIterator(); it.hasNext();) {
			MIRPropertyElementTypeScope scope = it.next();
			if (scope == own)
				continue;
			for (Iterator<MIRPropertyType> types = scope.getPropertyTypeIterator(); types.hasNext();) {
				MIRPropertyType other = types.next();
				if (other.getName().equalsIgnoreCase(name)) {
					String group = propertyType.getGroup();
					return name + " [" + (group != null && !group.isEmpty() ? group : String.valueOf(own.getScope())) + "]";
				}
			}
		}
		return name;
	}
}
