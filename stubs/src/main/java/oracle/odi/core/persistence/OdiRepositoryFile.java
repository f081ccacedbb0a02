package oracle.odi.core.persistence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Part of the ODI SDK stand-in (the SDK and its repository database are served by no registry): the
 * master and work repository, held in memory and read from a plain XML file. Each element is one
 * repository object, named by its SDK type (OdiModel, OdiDataStore, Mapping, JoinComponent, ...), with
 * its values as attributes and the objects it holds as children. An {@code id} attribute gives the
 * object's numeric id (or, when not a number, a key that other elements name it by); {@code globalId}
 * its global id, else one is derived from its place in the file. The root element names the master
 * repository's JDBC URL and user ({@code url}, {@code user}, {@code password}); {@code User} elements
 * the users that may log in. It answers the entity manager's finders from these objects.
 */
public class OdiRepositoryFile implements IOdiEntityManager {

	private static final String[] PACKAGES = { "oracle.odi.core.repository", "oracle.odi.domain.project",
			"oracle.odi.domain.model", "oracle.odi.domain.topology", "oracle.odi.domain.mapping",
			"oracle.odi.domain.mapping.component", "oracle.odi.domain.mapping.expression",
			"oracle.odi.domain.mapping.physical", "oracle.odi.domain.mapping.properties",
			"oracle.odi.domain.runtime.scenario", "oracle.odi.domain.runtime.loadplan", "oracle.odi.domain.xrefs.expression" };

	private final RepositoryNode root = new RepositoryNode();
	private final List<RepositoryNode> objects = new ArrayList<RepositoryNode>();
	private final Map<String, RepositoryNode> byKey = new HashMap<String, RepositoryNode>();
	private final Date date;
	private long nextId = 1000000;

	public OdiRepositoryFile(File file) {
		date = new Date(file.lastModified());
		Element element;
		try {
			element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("Can't read the ODI repository " + file + ": " + e.getMessage(), e);
		}
		root.repository = this;
		root.tag = element.getTagName();
		read(element, root, "");
		for (RepositoryNode node : new ArrayList<RepositoryNode>(objects)) {
			node.resolve();
		}
	}

	public String getMasterAttribute(String name) {
		return root.attr(name);
	}

	public Date getDate() {
		return date;
	}

	private void read(Element element, RepositoryNode node, String path) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			node.attributes.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		if (node != root) {
			node.attributes.putIfAbsent("globalId", UUID.nameUUIDFromBytes(path.getBytes(StandardCharsets.UTF_8)).toString());
			register(node);
		}
		int position = 0;
		for (Node item = element.getFirstChild(); item != null; item = item.getNextSibling()) {
			if (item instanceof Element) {
				Element childElement = (Element) item;
				RepositoryNode child = create(childElement.getTagName());
				child.tag = childElement.getTagName();
				child.parent = node;
				child.repository = this;
				node.children.add(child);
				read(childElement, child, path + "/" + child.tag + "[" + position++ + "]");
			}
		}
	}

	private RepositoryNode create(String tag) {
		for (String pkg : PACKAGES) {
			try {
				Class<?> type = Class.forName(pkg + "." + tag);
				if (RepositoryNode.class.isAssignableFrom(type)) {
					java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
					constructor.setAccessible(true);
					return (RepositoryNode) constructor.newInstance();
				}
			} catch (ClassNotFoundException e) {
				// not in this package
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Can't make a " + tag, e);
			}
		}
		return new RepositoryNode();
	}

	void register(RepositoryNode node) {
		String key = node.attributes.get("id");
		if (key != null) {
			if (byKey.put(key, node) != null) {
				throw new IllegalStateException("The id " + key + " is used twice in the ODI repository");
			}
			node.id = key.matches("\\d+") ? Long.valueOf(key) : Long.valueOf(nextId++);
		} else {
			node.id = Long.valueOf(nextId++);
		}
		if (node.attributes.get("globalId") == null) {
			node.attributes.put("globalId", UUID.nameUUIDFromBytes((node.parent.globalId + "/" + node.tag + "/" + node.getName()).getBytes(StandardCharsets.UTF_8)).toString());
		}
		node.globalId = node.attributes.get("globalId");
		objects.add(node);
	}

	/** The object of this type that an id attribute names. */
	<T> T get(Class<T> type, String key) {
		RepositoryNode node = byKey.get(key);
		if (!type.isInstance(node)) {
			throw new IllegalStateException("The ODI repository has no " + type.getSimpleName() + " with the id " + key);
		}
		return type.cast(node);
	}

	@Override
	public <T> List<T> findAll(Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (RepositoryNode node : objects) {
			if (type.isInstance(node)) {
				result.add(type.cast(node));
			}
		}
		return result;
	}

	@Override
	public <T> T findById(Class<T> type, Object id) {
		for (T item : findAll(type)) {
			if (id instanceof Number && ((RepositoryNode) item).id.longValue() == ((Number) id).longValue()) {
				return item;
			}
		}
		return null;
	}

	@Override
	public <T> T findByGlobalId(Class<T> type, String globalId) {
		for (T item : findAll(type)) {
			if (((RepositoryNode) item).globalId.equals(globalId)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public OdiFinder getFinder(Class<?> type) {
		return new OdiFinder(this, type);
	}

	/** The password of a user the file names, or null for an unknown user. */
	public String getUserPassword(String user) {
		for (RepositoryNode node : root.children("User")) {
			if (node.getName().equals(user)) {
				return node.attr("password", "");
			}
		}
		return null;
	}
}
