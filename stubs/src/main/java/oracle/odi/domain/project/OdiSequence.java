package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK sequence (the SDK is served by no registry): a global one, or one of the
 * project that holds it, with its increment and, for a sequence read from a table, the logical
 * schema, table and column it reads.
 */
public class OdiSequence extends AbstractOdiEntity {

	public Integer getIncrementValue() {
		return intAttr("incrementValue");
	}

	/** The project of a project sequence, or null for a global one. */
	public OdiProject getProject() {
		return ancestor(OdiProject.class);
	}

	/** The name as ODI code calls it: GLOBAL.NAME, or PROJECT_CODE.NAME. */
	public String getQualifiedName() {
		return (getProject() == null ? "GLOBAL" : getProject().getCode()) + "." + getName();
	}

	public String getLogicalSchemaName() {
		return attr("logicalSchema");
	}

	public String getTableName() {
		return attr("tableName");
	}

	public String getColumnName() {
		return attr("columnName");
	}
}
