/*
 * A business rule holds lower and upper bounds, a value and a type code, plus a list of model
 * objects that is only read and a list of type values. Type values are linked one way, with null
 * for the reverse end. They can also be renamed first to avoid a name clash within the list.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;

/** Model element type 100 (BusinessRule). */
public class MIRBusinessRule extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String lowerBound = "";
	private byte typeValue;
	private String upperBound = "";
	private String value = "";
	/**
	 * This class has no add method for this list, so it is only read here.
	 */
	final MIRList<MIRModelObject> endModelObject = new MIRList<>();
	final MIRList<MIRTypeValue> endTypeValue = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 100;
	}

	public String getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(String lowerBound) {
		this.lowerBound = lowerBound;
	}

	public byte getType() {
		return typeValue;
	}

	public void setType(byte typeValue) {
		this.typeValue = typeValue;
	}

	public String getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(String upperBound) {
		this.upperBound = upperBound;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Iterator<MIRModelObject> getModelObjectIterator() {
		return endModelObject.iterator();
	}

	public int getModelObjectCount() {
		return endModelObject.size();
	}

	public boolean addTypeValue(MIRTypeValue item) {
		return link(this, item, o -> o.endTypeValue, null);
	}

	public boolean addTypeValueUniqueName(MIRTypeValue item) {
		// Renaming runs before linking, so the name is settled before the item joins the list. A
		// null item skips renaming and is passed straight to addTypeValue.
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

	/**
	 * The position indexes the same list that getTypeValueByPosition() returns in order.
	 */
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
