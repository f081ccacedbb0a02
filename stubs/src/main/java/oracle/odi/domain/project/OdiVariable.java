package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK variable (the SDK is served by no registry): a global one, or one of the
 * project that holds it, with its data type ({@code dataType}) and default value.
 */
public class OdiVariable extends AbstractOdiEntity {

	public enum DataType { ALPHANUMERIC, DATE, NUMERIC, TEXT }

	public DataType getDataType() {
		return DataType.valueOf(attr("dataType", "ALPHANUMERIC"));
	}

	public Object getDefaultValue() {
		return attr("defaultValue");
	}

	/** The project of a project variable, or null for a global one. */
	public OdiProject getProject() {
		return ancestor(OdiProject.class);
	}

	public boolean isGlobal() {
		return getProject() == null;
	}
}
