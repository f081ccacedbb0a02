package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;

import java.lang.reflect.Field;

/**
 * Post-processing hook, called with the entity, the properties instance, and a field that carries
 * the marker.
 */
public interface IPropertyValueProcessor {
	/**
	 * 
	 * Method for property values post processing
	 * 
	 * @param entity - entity being processed
	 * @param pc - instance of properties class
	 * @param field - field information
	 * @param marker - mark annotation
	 */
	boolean updateFieldValue(BasicEntity entity, Object pc, Field field, DynamicContentProcessorMarker marker);

}
