/*
 * A concrete type derived from another one, with four string attributes (initial value, bounds,
 * pattern) that start empty and two flags. It links to the concrete type it derives from and to an
 * array element type, both two-sided, and owns an ordered list of type values that can be read by
 * position, by name or as a list. clone copies only attributes, so a copy starts with none of
 * these links.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;

/** Model element type 5 (DerivedType). */
public class MIRDerivedType extends MIRConcreteType {
	private static final long serialVersionUID = 1L;
	private String initialValue = "";
	private String lowerBound = "";
	private String pattern = "";
	private String upperBound = "";
	private boolean userDataType;
	private boolean userDefined;
	final MIRRef<MIRConcreteType> endDerivedFromConcreteType = new MIRRef<>();
	final MIRRef<MIRType> endArrayOfType = new MIRRef<>();
	final MIRList<MIRTypeValue> endTypeValue = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 5;
	}

	/** A copy of the attributes of this type, without its links. */
	@Override
	public Object clone() {
		// Always builds a MIRDerivedType, so a subclass that does not override clone gets back an
		// object of this class, not of its own.
		MIRDerivedType copy = new MIRDerivedType();
		copy.copyAttributes(this);
		return copy;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public String getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(String lowerBound) {
		this.lowerBound = lowerBound;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(String upperBound) {
		this.upperBound = upperBound;
	}

	public boolean getUserDataType() {
		return userDataType;
	}

	public void setUserDataType(boolean userDataType) {
		this.userDataType = userDataType;
	}

	public boolean getUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	public MIRConcreteType getDerivedFromConcreteType() {
		return endDerivedFromConcreteType.get();
	}

	public boolean addDerivedFromConcreteType(MIRConcreteType item) {
		// Reverse of MIRConcreteType.addDerivedType: the concrete type's endDerivedType list gains
		// this type.
		return link(this, item, o -> o.endDerivedFromConcreteType, o -> o.endDerivedType);
	}

	public MIRType getArrayOfType() {
		return endArrayOfType.get();
	}

	public boolean addArrayOfType(MIRType item) {
		// Two-sided link; the array type's endArrayTypeOfDerivedType end is the reverse.
		// removeArrayOfType below uses the same ends with the type currently held.
		return link(this, item, o -> o.endArrayOfType, o -> o.endArrayTypeOfDerivedType);
	}

	public boolean removeArrayOfType() {
		return unlink(this, endArrayOfType.get(), o -> o.endArrayOfType, o -> o.endArrayTypeOfDerivedType);
	}

	public boolean addTypeValue(MIRTypeValue item) {
		// One-sided: null names no end on the type value, so a value does not point back to this
		// type.
		return link(this, item, o -> o.endTypeValue, null);
	}

	public boolean addTypeValueUniqueName(MIRTypeValue item) {
		// Renames before linking so the value enters the list under its final name; null skips the
		// rename and goes straight to addTypeValue.
		if (item != null)
			endTypeValue.uniqueName(item);
		return addTypeValue(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addTypeValueUniqueName(MIRTypeValue item, char separator) {
		if (item != null)
			endTypeValue.uniqueName(item, separator);
		return addTypeValue(item);
	}

	public Iterator<MIRTypeValue> getTypeValueIterator() {
		return endTypeValue.iterator();
	}

	public int getTypeValueCount() {
		return endTypeValue.size();
	}

	public MIRTypeValue getTypeValueByPosition(int position) {
		// Position is the index into the ordered list, in the order the values were linked.
		return endTypeValue.get(position);
	}

	/** The TypeValue items in order. */
	public List<MIRTypeValue> getTypeValueByPosition() {
		return endTypeValue.list();
	}

	public MIRTypeValue getTypeValue(String name) {
		return endTypeValue.byName(name);
	}
}
