package stubs.bo;

import com.sap.sl.sdk.framework.SlException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stand-in for the objects of the BusinessObjects Semantic Layer SDK (connections, data
 * foundations, business layers and all they hold): one plain in-memory object per SDK object,
 * seen through the SDK interface of its type (a dynamic proxy). A getter getX/isX reads the
 * property x, a setter setX writes it. Texts, numbers, booleans and enum values are kept as
 * text; lists and owned objects as lists of objects; the properties named in REFERENCES point
 * at objects elsewhere in the same resource by their identifier.
 * <p>
 * The plain file form of a resource (.cnx, .dfx, .blx) is XML: an element per object, named
 * after its SDK type, with its texts as attributes and its owned objects inside an element named
 * after the property, e.g. {@code <DatabaseTable identifier="t1" name="CUSTOMER"><columns>
 * <DatabaseColumn .../></columns></DatabaseTable>}; a reference is an attribute holding the
 * identifiers, separated by blanks. A relative path in an attribute named ...Path is read
 * relative to the file's folder.
 */
public final class SlNode implements InvocationHandler
{
	/** Properties (type.property) that point at other objects instead of owning them. */
	private static final Set<String> REFERENCES = new HashSet<String>(Arrays.asList("PrimaryKey.columns", "Context.includedJoins",
			"NavigationPath.dimensions", "BusinessLayerView.objects", "AliasTable.aliasedTable", "SQLJoin.leftTable",
			"SQLJoin.rightTable", "TableView.table", "Parameter.associatedLov"));
	private static final String[] PACKAGES = { "businesslayer", "datafoundation", "connection", "commons" };

	private final Class<?> type;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private SlNode parent;
	private Object proxy;

	private SlNode(Class<?> type)
	{
		this.type = type;
	}

	/** @return a new object of the SDK type */
	public static <T> T create(Class<T> type)
	{
		SlNode node = new SlNode(type);
		node.proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, node);
		return type.cast(node.proxy);
	}

	private static SlNode of(Object object)
	{
		return (SlNode) Proxy.getInvocationHandler(object);
	}

	private static Class<?> typeNamed(String name)
	{
		for (String pkg : PACKAGES)
		{
			try
			{
				return Class.forName("com.sap.sl.sdk.authoring." + pkg + "." + name);
			}
			catch (ClassNotFoundException e)
			{
				// next package
			}
		}
		throw new SlException("Unknown object type " + name);
	}

	@Override
	public Object invoke(Object self, Method method, Object[] args)
	{
		String name = method.getName();
		if (name.equals("equals"))
			return self == args[0];
		if (name.equals("hashCode"))
			return System.identityHashCode(self);
		if (name.equals("toString"))
			return type.getSimpleName() + " " + values.get("name");
		if (args != null && args.length == 1 && name.startsWith("set"))
		{
			values.put(property(name.substring(3)), args[0] instanceof Enum || args[0] instanceof Number || args[0] instanceof Boolean ? args[0].toString() : args[0]);
			if (args[0] != null && Proxy.isProxyClass(args[0].getClass()) && !REFERENCES.contains(type.getSimpleName() + "." + property(name.substring(3))))
				of(args[0]).parent = this;
			return null;
		}
		String key = property(name.substring(name.startsWith("is") ? 2 : 3));
		return get(key, method.getReturnType());
	}

	private static String property(String name)
	{
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object get(String key, Class<?> returnType)
	{
		Object value = values.get(key);
		if (returnType == List.class)
		{
			if (!(value instanceof List))
			{
				List<Object> list = new ArrayList<Object>();
				if (value != null)
					list.add(value);
				values.put(key, list);
				value = list;
			}
			return value;
		}
		if (value instanceof List)
			value = ((List) value).isEmpty() ? null : ((List) value).get(0);
		String text = value instanceof String ? (String) value : null;
		if (returnType == String.class)
			return text == null ? "" : text;
		if (returnType == boolean.class)
			return Boolean.parseBoolean(text);
		if (returnType == int.class)
			return text == null ? 0 : Integer.parseInt(text);
		if (returnType == double.class)
			return text == null ? 0.0 : Double.parseDouble(text);
		if (returnType.isEnum())
			return text == null ? returnType.getEnumConstants()[0] : Enum.valueOf((Class<Enum>) returnType, text);
		if (returnType == Calendar.class)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(java.sql.Date.valueOf(text));
			return calendar;
		}
		if (value == null)
		{
			// an object that does not hold one of this type gets its nearest owner of the type
			for (SlNode owner = parent; owner != null; owner = owner.parent)
			{
				if (returnType != Object.class && returnType.isInstance(owner.proxy))
					return owner.proxy;
			}
		}
		return value;
	}

	/** Loads a resource file. */
	public static Object load(File file)
	{
		try
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			Map<String, Object> index = new HashMap<String, Object>();
			SlNode node = read(root, null, index, file.getAbsoluteFile().getParentFile());
			node.resolve(index);
			return node.proxy;
		}
		catch (SlException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SlException("Cannot load " + file + ": " + e, e);
		}
	}

	private static SlNode read(Element element, SlNode parent, Map<String, Object> index, File folder)
	{
		SlNode node = of(create(typeNamed(element.getTagName())));
		node.parent = parent;
		for (int i = 0; i < element.getAttributes().getLength(); i++)
		{
			Node attribute = element.getAttributes().item(i);
			String value = attribute.getNodeValue();
			if (attribute.getNodeName().endsWith("Path") && !value.isEmpty() && !new File(value).isAbsolute())
				value = new File(folder, value).getPath();
			node.values.put(attribute.getNodeName(), value);
		}
		String identifier = element.getAttribute("identifier");
		if (!identifier.isEmpty())
			index.put(identifier, node.proxy);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				List<Object> list = new ArrayList<Object>();
				for (Node item = child.getFirstChild(); item != null; item = item.getNextSibling())
				{
					if (item instanceof Element)
						list.add(read((Element) item, node, index, folder).proxy);
				}
				node.values.put(((Element) child).getTagName(), list);
			}
		}
		return node;
	}

	/** Turns the identifiers of the references into the objects they name, in this object and all it owns. */
	@SuppressWarnings("unchecked")
	private void resolve(Map<String, Object> index)
	{
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			if (REFERENCES.contains(type.getSimpleName() + "." + entry.getKey()) && entry.getValue() instanceof String)
			{
				List<Object> targets = new ArrayList<Object>();
				for (String identifier : ((String) entry.getValue()).trim().split("\\s+"))
				{
					if (index.containsKey(identifier))
						targets.add(index.get(identifier));
				}
				entry.setValue(targets);
			}
			else if (entry.getValue() instanceof List)
			{
				for (Object child : (List<Object>) entry.getValue())
					of(child).resolve(index);
			}
		}
	}

	/** Saves a resource to its file. */
	public static void save(Object resource, File file)
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(of(resource).write(document));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		}
		catch (Exception e)
		{
			throw new SlException("Cannot save " + file + ": " + e, e);
		}
	}

	@SuppressWarnings("unchecked")
	private Element write(Document document)
	{
		Element element = document.createElement(type.getSimpleName());
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			if (value == null)
				continue;
			List<Object> list = value instanceof List ? (List<Object>) value : null;
			if (value instanceof String)
			{
				element.setAttribute(entry.getKey(), (String) value);
			}
			else if (REFERENCES.contains(type.getSimpleName() + "." + entry.getKey()))
			{
				StringBuilder identifiers = new StringBuilder();
				for (Object target : list != null ? list : Arrays.asList(value))
					identifiers.append(identifiers.length() > 0 ? " " : "").append(of(target).values.get("identifier"));
				element.setAttribute(entry.getKey(), identifiers.toString());
			}
			else
			{
				Element role = document.createElement(entry.getKey());
				for (Object child : list != null ? list : Arrays.asList(value))
					role.appendChild(of(child).write(document));
				element.appendChild(role);
			}
		}
		return element;
	}
}
