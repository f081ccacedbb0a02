/*
 * Marks a DynamicContent field for rewriting, giving the reference prefix to search for and the
 * start of its replacement. Runtime retention lets DynamicContentProcessor read it by reflection.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DynamicContentProcessorMarker {
	public  String   parameterPfx();
	public  String   newPfx();
}
