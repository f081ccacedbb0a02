package oracle.odi.core.persistence;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ODI SDK stand-in (the SDK and its repository database are served by no registry): one
 * object of the in-memory repository, read from one element of the repository file. It holds the
 * element's attributes, its children and its parent; the SDK types built on it read their values from
 * these. An element whose name is no SDK type (a user, a context mapping) stays a plain node.
 */
public class RepositoryNode {

	String tag;
	RepositoryNode parent;
	final List<RepositoryNode> children = new ArrayList<RepositoryNode>();
	final Map<String, String> attributes = new LinkedHashMap<String, String>();
	OdiRepositoryFile repository;
	Long id;
	String globalId;

	/** Called once every object of the file is read, parents before their children. */
	protected void resolve() {
	}

	public String getName() {
		return attr("name");
	}

	public String getGlobalId() {
		return globalId;
	}

	public String getDescription() {
		return attr("description");
	}

	/** Objects of one type are the same repository object when their global ids are, as from two logins. */
	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && globalId.equals(((RepositoryNode) other).globalId);
	}

	@Override
	public int hashCode() {
		return globalId.hashCode();
	}

	@Override
	public String toString() {
		return tag + " " + getName();
	}

	protected Long id() {
		return id;
	}

	protected String attr(String name) {
		return attributes.get(name);
	}

	protected String attr(String name, String defaultValue) {
		String value = attributes.get(name);
		return value == null ? defaultValue : value;
	}

	protected void setAttr(String name, String value) {
		attributes.put(name, value);
	}

	protected Integer intAttr(String name) {
		String value = attributes.get(name);
		return value == null ? null : Integer.valueOf(value.trim());
	}

	protected boolean boolAttr(String name) {
		return Boolean.parseBoolean(attributes.get(name));
	}

	/** A date attribute (yyyy-MM-dd or yyyy-MM-dd HH:mm:ss), else the date of the repository file. */
	protected Date dateAttr(String name) {
		String value = attributes.get(name);
		if (value == null) {
			return repository.getDate();
		}
		try {
			return new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(value);
		} catch (ParseException e) {
			throw new IllegalStateException("Bad date '" + value + "' in " + this, e);
		}
	}

	/** The object whose id the attribute names, or null when the attribute is absent. */
	protected <T> T ref(String name, Class<T> type) {
		String value = attributes.get(name);
		return value == null ? null : repository.get(type, value);
	}

	/** An attribute of another object (a plain node). */
	protected String attr(RepositoryNode node, String name) {
		return node.attr(name);
	}

	/** The object whose id an attribute of another object (a plain node) names. */
	protected <T> T ref(RepositoryNode node, String name, Class<T> type) {
		return node.ref(name, type);
	}

	protected <T> List<T> children(Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (RepositoryNode child : children) {
			if (type.isInstance(child)) {
				result.add(type.cast(child));
			}
		}
		return result;
	}

	protected List<RepositoryNode> children(String tag) {
		List<RepositoryNode> result = new ArrayList<RepositoryNode>();
		for (RepositoryNode child : children) {
			if (child.tag.equals(tag)) {
				result.add(child);
			}
		}
		return result;
	}

	protected <T> T child(Class<T> type) {
		List<T> found = children(type);
		return found.isEmpty() ? null : found.get(0);
	}

	protected RepositoryNode parent() {
		return parent;
	}

	/** The nearest enclosing object of this type, or null. */
	protected <T> T ancestor(Class<T> type) {
		for (RepositoryNode node = parent; node != null; node = node.parent) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		return null;
	}

	/** Adds an object made by the stand-in itself (not read from the file) under this one. */
	protected <T extends RepositoryNode> T add(T child, String name) {
		child.tag = child.getClass().getSimpleName();
		child.parent = this;
		child.repository = repository;
		if (name != null) {
			child.attributes.put("name", name);
		}
		children.add(child);
		repository.register(child);
		return child;
	}
}
