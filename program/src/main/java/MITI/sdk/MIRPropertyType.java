/*
 * Describes one property through its data type, group, initial value, position and usage, plus
 * three ends. The scope end pairs with the scope's endPropertyType list. The instantiated values
 * list pairs with each MIRPropertyValue's endPropertyType. The type value list, constructed with
 * true, has no opposite end. Type values can be added with or without a unique-name pass and read
 * by position, by name or by iteration.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;

/** Model element type 70 (PropertyType). */
public class MIRPropertyType extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String dataType = "";
	private String group = "";
	private String initialValue = "";
	/**
	 * Declared as a short, so any position above 32767 cannot be stored.
	 */
	private short position;
	/** "USER" for a property the model's users or bridges define (the Excel export lists those), unless set otherwise. */
	private String usage = "USER";
	/**
	 * This class has no adder for this list; MIRPropertyValue.addPropertyType names it as the
	 * opposite end.
	 */
	final MIRList<MIRPropertyValue> endInstanciatedPropertyValue = new MIRList<>();
	final MIRRef<MIRPropertyElementTypeScope> endPropertyElementTypeScope = new MIRRef<>();
	/**
	 * The only list in this class constructed with true.
	 */
	final MIRList<MIRTypeValue> endTypeValue = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 70;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public Iterator<MIRPropertyValue> getInstanciatedPropertyValueIterator() {
		return endInstanciatedPropertyValue.iterator();
	}

	public int getInstanciatedPropertyValueCount() {
		return endInstanciatedPropertyValue.size();
	}

	public MIRPropertyElementTypeScope getPropertyElementTypeScope() {
		return endPropertyElementTypeScope.get();
	}

	/**
	 * Names the scope's endPropertyType as the opposite end, the same pairing that
	 * MIRPropertyElementTypeScope.addPropertyType uses from the other side.
	 */
	public boolean addPropertyElementTypeScope(MIRPropertyElementTypeScope item) {
		return link(this, item, o -> o.endPropertyElementTypeScope, o -> o.endPropertyType);
	}

	public boolean addTypeValue(MIRTypeValue item) {
		return link(this, item, o -> o.endTypeValue, null);
	}

	public boolean addTypeValueUniqueName(MIRTypeValue item) {
		// A null item skips renaming and goes straight to addTypeValue.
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
