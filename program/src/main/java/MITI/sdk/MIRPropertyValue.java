/*
 * Holds one string value, empty by default, for a single property type. addPropertyType names the
 * type's endInstanciatedPropertyValue list as the opposite end. getPropertyTypeCount yields 1 when
 * a type is set and 0 otherwise.
 */
package MITI.sdk;


/** Model element type 463 (PropertyValue). */
public class MIRPropertyValue extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private String value = "";
	final MIRRef<MIRPropertyType> endPropertyType = new MIRRef<>();

	@Override
	public short getElementType() {
		return 463;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public MIRPropertyType getPropertyType() {
		return endPropertyType.get();
	}

	public int getPropertyTypeCount() {
		return endPropertyType.get() == null ? 0 : 1;
	}

	public boolean addPropertyType(MIRPropertyType item) {
		return link(this, item, o -> o.endPropertyType, o -> o.endInstanciatedPropertyValue);
	}
}
