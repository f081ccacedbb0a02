package stubs.crystal;

import com.crystaldecisions.sdk.occa.report.data.IField;
import com.crystaldecisions.sdk.occa.report.lib.IStrings;
import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the report objects of the Crystal Reports SDK (Report Application Server): one
 * plain in-memory object per element of a report file, seen through the SDK interface named
 * after its element (Table is an ITable, FormulaField an IFormulaField...; a dynamic proxy).
 * <p>
 * The report file is XML: {@code <Report name="..">} holding summaryInfo, database (tables, with
 * their connectionInfo and dataFields, and tableLinks), dataDefinition (formulaFields,
 * parameterFields, resultFields, summaryFields, groups, and the formulaText of recordFilter,
 * groupFilter, savedDataFilter and viewTimeFilter), reportDefinition (areas, their sections and
 * the reportObjects of these) and subreports (Subreport elements of the same form). A getter getX
 * or isX reads the attribute x, or the child element x: an object, or a list whose elements are
 * the objects. A kind not given (kind="...") is the element's: a FormulaField is a formulaField,
 * a FieldObject a field. An element holding only a formulaForm stands for the field of the report
 * with that formula form. Lists of names are written name,name; a connection's attributes are
 * Property elements (name, value), nested for a nested bag.
 */
public final class RasNode implements InvocationHandler
{
	private static final String[] PACKAGES = { "data", "definition", "document", "application" };
	private final String tag;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<RasNode> children = new ArrayList<RasNode>();
	private RasNode parent;

	private RasNode(Element element, RasNode parent)
	{
		this.tag = element.getTagName();
		this.parent = parent;
		for (int i = 0; i < element.getAttributes().getLength(); i++)
		{
			Node attribute = element.getAttributes().item(i);
			attributes.put(attribute.getNodeName(), attribute.getNodeValue());
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
				children.add(new RasNode((Element) child, this));
		}
	}

	/** @return the report of the file */
	public static RasNode load(File file) throws ReportSDKException
	{
		try
		{
			return new RasNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), null);
		}
		catch (Exception e)
		{
			throw new ReportSDKException("Cannot open the report " + file + ": " + e);
		}
	}

	public String getTag()
	{
		return tag;
	}

	/** @return the attribute, or "" when the element has none */
	public String getAttribute(String name)
	{
		String value = attributes.get(name);
		return value == null ? "" : value;
	}

	public List<RasNode> getChildren()
	{
		return children;
	}

	/** @return the child element of the name, or null */
	public RasNode getChild(String name)
	{
		for (RasNode child : children)
		{
			if (child.tag.equals(name))
				return child;
		}
		return null;
	}

	/** @return the object seen through the SDK interface of its element, when that is one of the type */
	@SuppressWarnings("unchecked")
	public <T> T as(Class<T> type)
	{
		Class<?> own = type;
		for (String pkg : PACKAGES)
		{
			try
			{
				Class<?> named = Class.forName("com.crystaldecisions.sdk.occa.report." + pkg + ".I" + tag);
				if (type.isAssignableFrom(named))
					own = named;
				break;
			}
			catch (ClassNotFoundException e)
			{
				// next package
			}
		}
		return (T) Proxy.newProxyInstance(own.getClassLoader(), new Class<?>[] { own }, this);
	}

	/** @return the (sub)report this element is in */
	public RasNode getReport()
	{
		RasNode report = this;
		while (report.parent != null && !report.tag.equals("Report") && !report.tag.equals("Subreport"))
			report = report.parent;
		return report;
	}

	/** @return the field of the (sub)report with the formula form (any case), or null */
	public IField findField(String formulaForm)
	{
		RasNode field = getReport().find(formulaForm);
		return field == null ? null : field.as(IField.class);
	}

	private RasNode find(String formulaForm)
	{
		for (RasNode child : children)
		{
			if (child.tag.endsWith("Field") && child.attributes.size() > 1 && child.getAttribute("formulaForm").equalsIgnoreCase(formulaForm))
				return child;
			if (!child.tag.equals("subreports"))
			{
				RasNode found = child.find(formulaForm);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** @return the field: the one of the report an element holding only its formula form stands for */
	private IField field()
	{
		IField field = (attributes.size() == 1 && attributes.containsKey("formulaForm")) ? findField(getAttribute("formulaForm")) : null;
		return field != null ? field : as(IField.class);
	}

	@Override
	public Object invoke(Object self, Method method, Object[] args) throws Exception
	{
		String name = method.getName();
		if (name.equals("equals"))
			return self == args[0];
		if (name.equals("hashCode"))
			return System.identityHashCode(self);
		if (name.equals("toString"))
			return tag + " " + attributes;
		if (name.equals("isMatch"))
			return args[0] != null && property("attributes", PropertyBag.class).equals(((RasNode) Proxy.getInvocationHandler(args[0])).property("attributes", PropertyBag.class));
		if (name.equals("computeText"))
			return getAttribute("text");
		String property = name.substring(name.startsWith("is") ? 2 : 3);
		return property(Character.toLowerCase(property.charAt(0)) + property.substring(1), method.getReturnType());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object property(String name, Class<?> type) throws Exception
	{
		String text = attributes.get(name);
		RasNode child = getChild(name);
		if (type == String.class)
			return text == null ? "" : text;
		if (type == int.class)
			return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
		if (type == boolean.class)
			return Boolean.parseBoolean(text);
		if (type.isEnum())
		{
			// a kind not given is the element's own: FormulaField is formulaField, FieldObject field
			String value = text != null ? text : tag.endsWith("Object") ? tag.substring(0, tag.length() - 6) : tag;
			for (Object constant : type.getEnumConstants())
			{
				if (((Enum) constant).name().equalsIgnoreCase(value))
					return constant;
			}
			return type.getEnumConstants()[0];
		}
		if (type == IStrings.class)
			return new Strings(text == null || text.isEmpty() ? new ArrayList<String>() : Arrays.asList(text.split("\\s*,\\s*")));
		if (RasList.class.isAssignableFrom(type))
		{
			Class<?> item = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
			List<Object> items = new ArrayList<Object>();
			for (RasNode element : child == null ? new ArrayList<RasNode>() : child.children)
				items.add(item == IField.class ? element.field() : element.as(item));
			return type.getConstructor(List.class).newInstance(items);
		}
		if (type == PropertyBag.class)
			return new PropertyBag(child != null ? child : new RasNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(name), this));
		if (child == null)
			return null;
		if (type.isInterface())
		{
			return type == IField.class ? child.field() : child.as(type);
		}
		if (type == Object.class)
			return child;
		return type.getConstructor(RasNode.class).newInstance(child);
	}
}
