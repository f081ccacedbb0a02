package org.talend.designer.core.model.utils.emf.talendfile;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the type of the same name of the Talend designer's EMF job model (the
 * "talendfile" package, which no registry serves): a plain object for one element of a job's XML
 * (a .item file), with only the members the Talend export calls.
 */
public class NoteType {
	private String text;
	private int sizeHeight;
	private int sizeWidth;
	private int posX;
	private int posY;
	private boolean opaque;
	private final List<ElementParameterType> elementParameter = new ArrayList<ElementParameterType>();

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSizeHeight(int sizeHeight) {
		this.sizeHeight = sizeHeight;
	}

	public void setSizeWidth(int sizeWidth) {
		this.sizeWidth = sizeWidth;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public List<ElementParameterType> getElementParameter() {
		return elementParameter;
	}
}
