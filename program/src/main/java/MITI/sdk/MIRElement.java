/*
 * Holds model element type 0, the base element with a description, native id and native type, a
 * list of notes and a list of property values. The copy constructor carries the three strings
 * over, but not the lists. Property values are added and removed on this side only, with no far
 * end.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 0 (Element). */
public class MIRElement extends MIRObject {
	private static final long serialVersionUID = 1L;
	/**
	 * The strings start as "" so that the getters return "" and not null until a setter is called;
	 * the setters do not check for null.
	 */
	private String description = "";
	private String nativeId = "";
	private String nativeType = "";
	/**
	 * There is no add method for notes here, so this class only reads the list.
	 */
	final MIRList<MIRNote> endNote = new MIRList<>(true);
	final MIRList<MIRPropertyValue> endPropertyValue = new MIRList<>(true);

	public MIRElement() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRElement(MIRElement other) {
		// The superclass copies its own attributes first, then the three strings are shared, which
		// is harmless because strings are immutable.
		super(other);
		this.description = other.description;
		this.nativeId = other.nativeId;
		this.nativeType = other.nativeType;
	}

	@Override
	public short getElementType() {
		return 0;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public String getNativeType() {
		return nativeType;
	}

	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}

	public Iterator<MIRNote> getNoteIterator() {
		return endNote.iterator();
	}

	public int getNoteCount() {
		return endNote.size();
	}

	public MIRNote getNote(String name) {
		return endNote.byName(name);
	}

	public boolean addPropertyValue(MIRPropertyValue item) {
		// Names no far end, so the property value records no back reference to this element.
		return link(this, item, o -> o.endPropertyValue, null);
	}

	public boolean removePropertyValue(MIRPropertyValue item) {
		// Undoes addPropertyValue with the same null far end.
		return unlink(this, item, o -> o.endPropertyValue, null);
	}

	public Iterator<MIRPropertyValue> getPropertyValueIterator() {
		return endPropertyValue.iterator();
	}

	public int getPropertyValueCount() {
		return endPropertyValue.size();
	}

	public MIRPropertyValue getPropertyValue(String name) {
		return endPropertyValue.byName(name);
	}

	/** The PropertyValue items ordered by creation. */
	public SortedSet<MIRPropertyValue> getPropertyValues() {
		return endPropertyValue.sorted();
	}
}
