package org.talend.designer.core.model.utils.emf.talendfile;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class ContextParameterType {
	private String name;
	private String type;
	private String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
