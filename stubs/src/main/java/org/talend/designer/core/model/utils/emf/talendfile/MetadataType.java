package org.talend.designer.core.model.utils.emf.talendfile;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class MetadataType {
	private String name;
	private String connector;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConnector() {
		return connector;
	}

	public void setConnector(String connector) {
		this.connector = connector;
	}
}
