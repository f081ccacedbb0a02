package MITI.sdk.profiles;

import MITI.sdk.MIRObject;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads a MIR model by the names of its associations and attributes, as the profiles name them.
 * A path is role names joined by "/", e.g. "DesignPackage/NamespaceElement": each role X is read
 * with getXIterator(), getXs() or getX() of the model classes.
 */
public final class MPath {

	private MPath() {
	}

	/**
	 * The objects reached from the object along the path, each once, in the model's order. An
	 * empty path gives the object itself.
	 */
	public static List<MIRObject> navigate(MIRObject object, String path) {
		List<MIRObject> current = new ArrayList<MIRObject>();
		current.add(object);
		if (path == null || path.isEmpty()) {
			return current;
		}
		for (String role : path.split("/")) {
			Set<MIRObject> next = new LinkedHashSet<MIRObject>();
			for (MIRObject o : current) {
				collect(readRole(o, role.trim()), next);
			}
			current = new ArrayList<MIRObject>(next);
		}
		return current;
	}

	/**
	 * The values at the end of the path, whose last name is an attribute: "Operation" reads the
	 * object's operation, "ClassifierMap/Operation" that of its classifier maps. Empty values are
	 * left out.
	 */
	public static List<String> getValues(MIRObject object, String path) {
		List<String> values = new ArrayList<String>();
		if (path == null || path.isEmpty()) {
			return values;
		}
		int slash = path.lastIndexOf('/');
		List<MIRObject> owners = slash < 0 ? navigate(object, "") : navigate(object, path.substring(0, slash));
		String attribute = path.substring(slash + 1);
		for (MIRObject owner : owners) {
			Object value = getAttribute(owner, attribute);
			if (value != null && !value.toString().isEmpty()) {
				values.add(value.toString());
			}
		}
		return values;
	}

	/** The value of getX() or isX() for the attribute X; null when the object has neither. */
	public static Object getAttribute(MIRObject object, String attribute) {
		if (object == null || attribute == null || attribute.isEmpty()) {
			return null;
		}
		Method method = findMethod(object.getClass(), "get" + attribute);
		if (method == null) {
			method = findMethod(object.getClass(), "is" + attribute);
		}
		return method == null ? null : invoke(method, object);
	}

	private static Object readRole(MIRObject object, String role) {
		Class<?> type = object.getClass();
		Method method = findMethod(type, "get" + role + "Iterator");
		if (method == null) {
			method = findMethod(type, "get" + role + "s");
		}
		if (method == null) {
			method = findMethod(type, "get" + role);
		}
		return method == null ? null : invoke(method, object);
	}

	private static void collect(Object value, Set<MIRObject> into) {
		if (value == null) {
			return;
		}
		if (value instanceof MIRObject) {
			into.add((MIRObject) value);
		} else if (value instanceof Iterator) {
			Iterator<?> it = (Iterator<?>) value;
			while (it.hasNext()) {
				collect(it.next(), into);
			}
		} else if (value instanceof Iterable) {
			for (Object o : (Iterable<?>) value) {
				collect(o, into);
			}
		} else if (value.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(value); i++) {
				collect(Array.get(value, i), into);
			}
		}
	}

	private static Method findMethod(Class<?> type, String name) {
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == 0) {
				return method;
			}
		}
		return null;
	}

	private static Object invoke(Method method, Object target) {
		try {
			return method.invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot read " + method.getName() + " of " + target.getClass().getSimpleName(), e);
		}
	}
}
