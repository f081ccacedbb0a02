/*
 * Groups property types under one model and carries a short scope code. The model link names the
 * model's endPropertyElementTypeScope as its opposite end, and the property type list names each
 * type's endPropertyElementTypeScope. MIRPropertyType.addPropertyElementTypeScope uses the same
 * pair of ends from the other side. Property types can be read by position, by name, by iteration
 * or as a whole list.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;

/** Model element type 464 (PropertyElementTypeScope). */
public class MIRPropertyElementTypeScope extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private short scope;
	final MIRRef<MIRModel> endModel = new MIRRef<>();
	/**
	 * Constructed with true, the same flag that MIRRef stores as owns.
	 */
	final MIRList<MIRPropertyType> endPropertyType = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 464;
	}

	public short getScope() {
		return scope;
	}

	public void setScope(short scope) {
		this.scope = scope;
	}

	public MIRModel getModel() {
		return endModel.get();
	}

	public boolean addModel(MIRModel item) {
		return link(this, item, o -> o.endModel, o -> o.endPropertyElementTypeScope);
	}

	public boolean removeModel() {
		return unlink(this, endModel.get(), o -> o.endModel, o -> o.endPropertyElementTypeScope);
	}

	public boolean addPropertyType(MIRPropertyType item) {
		return link(this, item, o -> o.endPropertyType, o -> o.endPropertyElementTypeScope);
	}

	public Iterator<MIRPropertyType> getPropertyTypeIterator() {
		return endPropertyType.iterator();
	}

	public int getPropertyTypeCount() {
		return endPropertyType.size();
	}

	public MIRPropertyType getPropertyTypeByPosition(int position) {
		return endPropertyType.get(position);
	}

	/** The PropertyType items in order. */
	public List<MIRPropertyType> getPropertyTypeByPosition() {
		return endPropertyType.list();
	}

	public MIRPropertyType getPropertyType(String name) {
		return endPropertyType.byName(name);
	}
}
