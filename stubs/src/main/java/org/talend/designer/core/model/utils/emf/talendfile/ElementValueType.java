package org.talend.designer.core.model.utils.emf.talendfile;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class ElementValueType {
	private String elementRef;
	private String value;

	public void setElementRef(String elementRef) {
		this.elementRef = elementRef;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
