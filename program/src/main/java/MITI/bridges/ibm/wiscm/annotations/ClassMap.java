package MITI.bridges.ibm.wiscm.annotations;

/**
 * Documents the map of a model class to a common model class: its attributes and the methods called.
 */
public @interface ClassMap {

	Class<?> mirClass();

	Class<?> toolClass();

	AttrMap[] attrs();

	String calls() default "";

	String description() default "";
}
