package MITI.bridges.looker.Import.Objects;

import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * An object of the Looker REST API read from its JSON object. Subclasses read their keys in parse;
 * the helpers below read ids and nested objects and arrays.
 */
public abstract class LookerBaseObject {

	public abstract void parse(JSONObject json);

	/**
	 * An id as a string: API 4.0 sends ids as strings, API 3.x as numbers. Null when absent.
	 */
	protected static String parseId(JSONObject json, String key) {
		Object o = json.get(key);
		return o != null ? o.toString() : null;
	}

	/**
	 * A new object of the class parsed from o, or null when o is not a JSON object.
	 */
	protected static <T extends LookerBaseObject> T parseObject(Object o, Class<T> objectClass) {
		if (!(o instanceof JSONObject)) {
			return null;
		}
		try {
			T object = objectClass.getDeclaredConstructor().newInstance();
			object.parse((JSONObject) o);
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Adds to list an object of the class for each JSON object of the array o; anything else in it
	 * is skipped, and nothing is added when o is not an array.
	 */
	protected static <T extends LookerBaseObject> void parseArray(Object o, List<T> list, Class<T> objectClass) {
		if (o instanceof JSONArray) {
			for (Object item : (JSONArray) o) {
				T object = parseObject(item, objectClass);
				if (object != null) {
					list.add(object);
				}
			}
		}
	}

	/**
	 * The strings of the array o, or none when o is not an array.
	 */
	protected static void parseStrings(Object o, List<String> list) {
		if (o instanceof JSONArray) {
			for (Object item : (JSONArray) o) {
				if (item instanceof String) {
					list.add((String) item);
				}
			}
		}
	}
}
