package MITI.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import MITI.MIRException;

/**
 * Base of every model object: a name, the association ends declared by the sub classes (fields of
 * type MIRRef/MIRList) and the depth traversal over owned children. Objects are ordered by creation.
 */
public abstract class MIRObject extends MIR_Object implements Comparable<MIRObject> {
	private static final long serialVersionUID = 1L;
	private static final AtomicLong SEQUENCE = new AtomicLong();
	private static final Map<Class<?>, List<Field>> ENDS = new ConcurrentHashMap<>();

	private static final AtomicLong RUN_ORDER = new AtomicLong();

	private final long sequence = SEQUENCE.incrementAndGet();
	/** Breaks ties between objects of equal sequence (loaded from files written by other runs). */
	private transient long runOrder = RUN_ORDER.incrementAndGet();
	private String name = "";
	/** The object owning this one (see MIREnd.owns), kept in step by link and unlink. */
	private MIRObject parent;

	protected MIRObject() {
	}

	/**
	 * A copy of the attributes (name and the plain fields of its classes) of {@code other}; the
	 * copy has no links. A field with an initializer is set again after this constructor, so the copy
	 * constructor of its class copies it.
	 */
	protected MIRObject(MIRObject other) {
		copyAttributes(other);
	}

	/** Copies the name and the plain fields of {@code other} shared with the class of this object. */
	protected void copyAttributes(MIRObject other) {
		for (Class<?> k = other.getClass(); k != MIR_Object.class; k = k.getSuperclass()) {
			if (!k.isInstance(this))
				continue;
			for (Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isFinal(m) || Modifier.isTransient(m) || f.getName().equals("parent")
						|| MIREnd.class.isAssignableFrom(f.getType()))
					continue;
				try {
					f.setAccessible(true);
					f.set(this, f.get(other));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** The creation sequence number of this object; kept by save and load. */
	public long getSequence() {
		return sequence;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public int compareTo(MIRObject other) {
		int c = Long.compare(sequence, other.sequence);
		return c != 0 ? c : Long.compare(runOrder, other.runOrder);
	}

	/**
	 * Links {@code a} and {@code b} through the end {@code ab} of a and its inverse end {@code ba} of
	 * b (null, or a function giving null, for a one-way link). A single end gives up its former item,
	 * which loses its inverse link. Returns false when b is null or already linked.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static <A extends MIRObject, B extends MIRObject> boolean link(A a, B b,
			Function<A, MIREnd<?>> ab, Function<B, MIREnd<?>> ba) {
		if (b == null)
			return false;
		MIREnd aEnd = ab.apply(a);
		if (aEnd.has(b))
			return false;
		MIRObject oldB = aEnd.put(b);
		if (oldB != null) {
			MIREnd oldEnd = ba == null ? null : ba.apply((B) oldB);
			if (oldEnd != null)
				oldEnd.drop(a);
			if (aEnd.owns() && oldB.parent == a)
				oldB.parent = null;
		}
		MIREnd bEnd = ba == null ? null : ba.apply(b);
		if (bEnd != null) {
			MIRObject oldA = bEnd.put(a);
			if (oldA != null && oldA != a) {
				((MIREnd) ab.apply((A) oldA)).drop(b);
				if (((MIRObject) b).parent == oldA)
					((MIRObject) b).parent = null;
				if (bEnd.owns() && oldA.parent == b)
					oldA.parent = null;
			}
			if (bEnd.owns())
				((MIRObject) a).parent = b;
		}
		if (aEnd.owns())
			((MIRObject) b).parent = a;
		return true;
	}

	/** Removes the link made by {@link #link}; false when a and b were not linked. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static <A extends MIRObject, B extends MIRObject> boolean unlink(A a, B b,
			Function<A, MIREnd<?>> ab, Function<B, MIREnd<?>> ba) {
		if (b == null || !((MIREnd) ab.apply(a)).drop(b))
			return false;
		MIREnd bEnd = ba == null ? null : ba.apply(b);
		if (bEnd != null)
			bEnd.drop(a);
		if (((MIRObject) b).parent == a)
			((MIRObject) b).parent = null;
		if (((MIRObject) a).parent == b)
			((MIRObject) a).parent = null;
		return true;
	}

	/** The association ends declared by the class of this object and its super classes. */
	private List<Field> ends() {
		return ENDS.computeIfAbsent(getClass(), c -> {
			List<Field> fields = new ArrayList<>();
			for (Class<?> k = c; k != MIRObject.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (!Modifier.isStatic(f.getModifiers()) && MIREnd.class.isAssignableFrom(f.getType())) {
						f.setAccessible(true);
						fields.add(f);
					}
				}
			}
			return fields;
		});
	}

	private MIREnd<?> end(Field f) {
		try {
			return (MIREnd<?>) f.get(this);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The object owning this one (a package for its elements, a classifier for its features...), or null. */
	public MIRObject getParent() {
		return parent;
	}

	/**
	 * The model this object belongs to: the nearest model among itself and its owners (a content
	 * owns the model it holds, a directory structure its folders and contents).
	 */
	public MIRModel getRootModel() {
		for (MIRObject o = this; o != null; o = o.parent) {
			if (o instanceof MIRModel)
				return (MIRModel) o;
		}
		return null;
	}

	/** The path of this object: the names of its owners and its own, separated by "/". */
	public String getPath() {
		return getPath(false);
	}

	/**
	 * The path of this object: the names of its owners and its own, separated by "/"; with
	 * {@code withTypes} each name is preceded by its element type name ("Class:Customer").
	 */
	public String getPath(boolean withTypes) {
		StringBuilder path = new StringBuilder();
		for (MIRObject o = this; o != null; o = o.parent) {
			String step = withTypes ? MIRElementType.getName(o.getElementType()) + ":" + o.getName() : o.getName();
			path.insert(0, path.length() == 0 ? step : step + "/");
		}
		return path.toString();
	}

	/** The key of the model version held by a content (see MIRContent); other objects hold none. */
	public String getModelKey() {
		return "";
	}

	/** The objects this object owns, in declaration order of its ends. */
	public List<MIRObject> getChildren() {
		List<MIRObject> children = new ArrayList<>();
		for (Field f : ends()) {
			MIREnd<?> e = end(f);
			if (e.owns())
				e.addTo(children);
		}
		return children;
	}

	/** The objects linked to this object through any of its ends. */
	public List<MIRObject> getLinkedObjects() {
		List<MIRObject> linked = new ArrayList<>();
		for (Field f : ends())
			end(f).addTo(linked);
		return linked;
	}

	/**
	 * Visits this object and, when {@code operation.traverse} allows it, its owned children depth
	 * first. Returns false when the operation declined to enter this object.
	 */
	public boolean depthTraversal(MIRTraversalOperation operation) throws MIRException {
		boolean traversable = operation.traverse(this);
		operation.pre_process(this, traversable);
		if (traversable) {
			for (MIRObject child : getChildren())
				child.depthTraversal(operation);
		}
		operation.post_process(this);
		return traversable;
	}

	/** Deletes the owned children of this object and removes every link to this object. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void delete() {
		for (MIRObject child : getChildren())
			child.delete();
		for (Field f : ends()) {
			MIREnd e = end(f);
			List<MIRObject> linked = new ArrayList<>();
			e.addTo(linked);
			for (MIRObject other : linked) {
				e.drop(other);
				for (Field g : other.ends())
					((MIREnd) other.end(g)).drop(this);
				if (other.parent == this)
					other.parent = null;
			}
		}
		parent = null;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		SEQUENCE.accumulateAndGet(sequence, Math::max);
		runOrder = RUN_ORDER.incrementAndGet();
	}

	@Override
	public String toString() {
		return MIRElementType.getName(getElementType()) + " " + name;
	}
}
