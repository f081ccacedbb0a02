/*
 * Indexes MIR elements of one R3 object type by string key, registering itself with the
 * R3ObjectManager singleton on construction; subclasses fill and query the index and build ids
 * prefixed with the type id.
 */
package MITI.bridges.SapR3.Objects;

import MITI.sdk.MIRElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class R3ObjectContainerBase<T extends MIRElement> {
	private Map<String, T> _index;
	private R3ObjectManager.R3ObjectType _objectType;
	
	public R3ObjectContainerBase(R3ObjectManager.R3ObjectType type) {
		_index = new HashMap<String, T>();
		_objectType = type;
		R3ObjectManager.getInstance().addContainer(type, this);
	}
	
	protected void addObject(String key, T element) {
		_index.put(key, element);
	}
	
	protected T getObject(String key) {
		return _index.get(key);
	}
	
	public Iterator<T> getObjects() {
		return _index.values().iterator();
	}
	
	/**
	 * Indices past the end yield an empty string instead of an exception.
	 */
	public static String tryGetValue(String[] values, int index) {
		if (values.length <= index) {
			return "";
		}
		return values[index].trim();
	}
	
	public static String tryGetValueNoTrim(String[] values, int index) {
		if (values.length <= index) {
			return "";
		}
		return values[index];
	}
	
	public void clearIndex() {
		_index.clear();
		// Afterwards add, get and getObjects fail, so call it last.
		_index = null;
	}
	
	public abstract void finish();
	
	protected String getObjectId(String key) {
		return getObjectId(_objectType, key);
	}
	
	protected String getObjectId(R3ObjectManager.R3ObjectType type, String key) {
		// Type id "T" with key "K1" gives "T_K1".
		return String.format("%s_%s", type.getId(), key);
	}
	

}
