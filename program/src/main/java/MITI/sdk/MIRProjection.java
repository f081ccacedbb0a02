/*
 * Describes how a subject model object is drawn in a diagram: position, size, colours, font and
 * display options are plain fields with getters and setters. Two single-valued ends point to the
 * diagram and to the model object. Both ends use the no-argument MIRRef constructor, so owns()
 * reports false, and both add methods give link no opposite end. Numeric fields default to zero
 * and the font name to an empty string, and no setter checks ranges.
 */
package MITI.sdk;


/** Model element type 471 (Projection). */
public class MIRProjection extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private boolean autoSize;
	private int backgroundColor;
	private int displayOptions;
	private int fontColor;
	private String fontName = "";
	private int fontSize;
	private int height;
	private int width;
	private int x;
	private int y;
	final MIRRef<MIRDiagram> endDiagram = new MIRRef<>();
	final MIRRef<MIRModelObject> endSubjectModelObject = new MIRRef<>();

	@Override
	public short getElementType() {
		return 471;
	}

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getDisplayOptions() {
		return displayOptions;
	}

	public void setDisplayOptions(int displayOptions) {
		this.displayOptions = displayOptions;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public MIRDiagram getDiagram() {
		return endDiagram.get();
	}

	/**
	 * Yields 0 or 1, depending on whether a diagram is currently linked.
	 */
	public int getDiagramCount() {
		return endDiagram.get() == null ? 0 : 1;
	}

	public boolean addDiagram(MIRDiagram item) {
		return link(this, item, o -> o.endDiagram, null);
	}

	/**
	 * Hands unlink the diagram stored now, or null if there is none.
	 */
	public boolean removeDiagram() {
		return unlink(this, endDiagram.get(), o -> o.endDiagram, null);
	}

	public MIRModelObject getSubjectModelObject() {
		return endSubjectModelObject.get();
	}

	/**
	 * No opposite end is named for the subject model object.
	 */
	public boolean addSubjectModelObject(MIRModelObject item) {
		return link(this, item, o -> o.endSubjectModelObject, null);
	}
}
