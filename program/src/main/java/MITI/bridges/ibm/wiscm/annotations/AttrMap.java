package MITI.bridges.ibm.wiscm.annotations;

/**
 * Documents the map of model attributes to common model attributes.
 */
public @interface AttrMap {

	String mirName();

	String toolName();

	String description() default "";
}
