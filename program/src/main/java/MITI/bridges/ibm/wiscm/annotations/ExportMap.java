package MITI.bridges.ibm.wiscm.annotations;

/**
 * Documents what an export method maps: the model classes and the common model classes it writes.
 */
public @interface ExportMap {

	ClassMap[] value();

	/** Only one of the maps applies to an object. */
	boolean singleChoice() default false;
}
