/*
 * Writes a model object tree to an XML file as nested elements. write opens the file and starts
 * the walk at the root, and writeObject then recurses through each object's children. One writer
 * per file keeps two pieces of shared state: the ids map, so that a Link's ref and the target's id
 * attribute agree wherever either is met first, and depth, which sets the indentation. Attribute
 * values come from reflected getters, cached per class in GETTERS, and only those that differ from
 * a default are written.
 */
package MITI.bridges.bridgelib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

/**
 * The XML form of a model: one element per object, named by its element type ("GlossaryModel",
 * "Category", "Term"...), with an id, its name and its other set attributes (texts, numbers, flags),
 * the objects it owns nested inside, and a Link element (type, name, ref) for each other object it
 * is linked to.
 */
class MIRModelXmlWriter {
	private final XMLStreamWriter xml;
	/**
	 * Keyed by identity, not equals, so two equal but distinct objects get separate ids.
	 */
	private final Map<MIRObject, String> ids = new IdentityHashMap<>();
	private int depth;

	private MIRModelXmlWriter(XMLStreamWriter xml) {
		this.xml = xml;
	}

	static void write(MIRObject root, File file, MIRLogger log) throws MIRException {
		// The absolute form gives a bare relative name such as "m.xml" a parent directory to
		// create.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			xml.writeStartDocument("UTF-8", "1.0");
			// The root has no owner, so none of its linked objects is left out as the owner.
			new MIRModelXmlWriter(xml).writeObject(root, null);
			xml.writeCharacters("\n");
			xml.writeEndDocument();
			xml.close();
		} catch (IOException | XMLStreamException e) {
			throw new MIRException("Unable to write " + file + ": " + e.getMessage(), e);
		}
		BLIB.DBG_DEBUG.log(log, "Model " + root.getName() + " written to " + file);
	}

	private String id(MIRObject object) {
		// The size is read before the new entry goes in, so ids run "_1", "_2"... in the order
		// objects are first met, whether as an element or as a link target.
		return ids.computeIfAbsent(object, o -> "_" + (ids.size() + 1));
	}

	private static String elementName(MIRObject object) {
		String name = MIRElementType.getName(object.getElementType());
		// Falls back to the class name without its prefix: MIRTerm gives "Term".
		return name.isEmpty() ? object.getClass().getSimpleName().replaceFirst("^MIR", "") : name;
	}

	private void indent() throws XMLStreamException {
		// A newline followed by two spaces per level; at depth 2 that is "\n" and four spaces.
		StringBuilder text = new StringBuilder("\n");
		for (int i = 0; i < depth; i++)
			text.append("  ");
		xml.writeCharacters(text.toString());
	}

	private void writeObject(MIRObject object, MIRObject owner) throws XMLStreamException {
		indent();
		xml.writeStartElement(elementName(object));
		xml.writeAttribute("id", id(object));
		xml.writeAttribute("name", object.getName());
		for (Map.Entry<String, String> attribute : attributes(object).entrySet())
			xml.writeAttribute(attribute.getKey(), attribute.getValue());
		List<MIRObject> children = object.getChildren();
		List<MIRObject> links = new ArrayList<>();
		for (MIRObject linked : object.getLinkedObjects()) {
			// The owner and owned objects already appear through the nesting, so they are not
			// written again as Link elements.
			if (linked != owner && !children.contains(linked))
				links.add(linked);
		}
		depth++;
		for (MIRObject linked : links) {
			indent();
			xml.writeEmptyElement("Link");
			xml.writeAttribute("type", elementName(linked));
			xml.writeAttribute("name", linked.getName());
			xml.writeAttribute("ref", id(linked));
		}
		for (MIRObject child : children)
			writeObject(child, object);
		depth--;
		// An element with nothing nested inside ends on its own line; otherwise the closing tag
		// goes on a new indented line.
		if (!links.isEmpty() || !children.isEmpty())
			indent();
		xml.writeEndElement();
	}

	/** The set attributes of an object: its public getters of texts, numbers and flags, by attribute name. */
	private static Map<String, String> attributes(MIRObject object) {
		Map<String, String> attributes = new TreeMap<>();
		for (Map.Entry<String, Method> getter : GETTERS.computeIfAbsent(object.getClass(), MIRModelXmlWriter::getters).entrySet()) {
			try {
				Object value = getter.getValue().invoke(object);
				// Default values (null, empty, false, zero, char 0) are left out to keep the
				// elements short.
				if (value == null || value.equals("") || value.equals(Boolean.FALSE)
						|| value instanceof Number && ((Number) value).doubleValue() == 0 || value instanceof Character && (Character) value == 0)
					continue;
				attributes.put(getter.getKey(), value.toString());
			} catch (ReflectiveOperationException | RuntimeException e) {
				// a getter that cannot answer has no value to write
			}
		}
		return attributes;
	}

	/**
	 * Reflection over a class runs once; the concurrent map keeps the cache usable if writers on
	 * several threads fill it.
	 */
	private static final Map<Class<?>, Map<String, Method>> GETTERS = new java.util.concurrent.ConcurrentHashMap<>();

	/** The attribute getters of a model class by attribute name ("getPhysicalName" gives "physicalName"). */
	private static Map<String, Method> getters(Class<?> modelClass) {
		Map<String, Method> getters = new TreeMap<>();
		for (Method method : modelClass.getMethods()) {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			// Only instance getters without parameters, declared by the model classes themselves,
			// count, so inherited platform methods such as getClass are skipped.
			if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
					|| !method.getDeclaringClass().getName().startsWith("MITI.sdk."))
				continue;
			// "is" counts only for primitive boolean results, so a method isAbstract returning
			// boolean gives "abstract".
			String attribute = name.startsWith("get") ? name.substring(3) : name.startsWith("is") && type == boolean.class ? name.substring(2) : null;
			// Name and ElementType are already written as the name attribute and the element name,
			// and counts describe children rather than values.
			if (attribute == null || attribute.isEmpty() || attribute.equals("Name") || attribute.equals("ElementType") || attribute.equals("Sequence")
					|| attribute.endsWith("Count"))
				continue;
			if (!(type == String.class || type.isPrimitive() && type != void.class || Number.class.isAssignableFrom(type) || type == Boolean.class
					|| type.isEnum()))
				continue;
			getters.put(Character.toLowerCase(attribute.charAt(0)) + attribute.substring(1), method);
		}
		return getters;
	}
}
