package org.talend.designer.core.model.utils.emf.talendfile;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class NodeType {
	private String componentName;
	private int posX;
	private int posY;
	private int sizeX;
	private int sizeY;
	private final List<ElementParameterType> elementParameter = new ArrayList<ElementParameterType>();
	private final List<MetadataType> metadata = new ArrayList<MetadataType>();

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}

	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}

	public List<ElementParameterType> getElementParameter() {
		return elementParameter;
	}

	public List<MetadataType> getMetadata() {
		return metadata;
	}
}
