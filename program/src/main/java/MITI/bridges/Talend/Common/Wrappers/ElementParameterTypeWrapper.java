/*
 * Wraps one DOM element of a job's XML and answers every parameter query from it, with a new
 * wrapper for each element found. getValue and asBool read the "value" attribute. getValues takes
 * only direct "elementValue" children. The two getSubElement methods search all descendants by
 * tag.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An element of a job's XML as a parameter, e.g. {@code <elementParameter name="FILENAME"
 * value="..."/>}: its value is the attribute "value", its values the child elements
 * "elementValue" (the rows of a table parameter).
 */
public class ElementParameterTypeWrapper extends AbstractNodeParameter {

	Element _element;

	public ElementParameterTypeWrapper(Element element) {
		_element = element;
	}

	@Override
	public String getAttribute(String attributeName) {
		return _element.getAttribute(attributeName);
	}

	@Override
	public List<INodeParameter> getValues() {
		List<INodeParameter> list = new ArrayList<INodeParameter>();
		NodeList children = _element.getChildNodes();
		// Only direct children are scanned, so deeper "elementValue" elements are skipped; text
		// nodes have the name "#text", so they never reach the cast.
		for (int x = 0; x < children.getLength(); x++) {
			Node child = children.item(x);
			if (child.getNodeName().equals("elementValue")) {
				list.add(new ElementParameterTypeWrapper((Element) child));
			}
		}
		return list;
	}

	@Override
	public String getValue() {
		return _element.getAttribute("value");
	}

	@Override
	public List<INodeParameter> getSubElementsByTagName(String attrName) {
		List<INodeParameter> list = new ArrayList<INodeParameter>();
		// getElementsByTagName returns matching descendants at any depth, in document order.
		NodeList elements = _element.getElementsByTagName(attrName);
		for (int x = 0; x < elements.getLength(); x++) {
			list.add(new ElementParameterTypeWrapper((Element) elements.item(x)));
		}
		return list;
	}

	@Override
	public INodeParameter getSubElement(String attrName) {
		NodeList elements = _element.getElementsByTagName(attrName);
		// The first match in document order wins, so a nested duplicate of an earlier tag is never
		// returned.
		return elements.getLength() == 0 ? null : new ElementParameterTypeWrapper((Element) elements.item(0));
	}

	@Override
	public boolean asBool() {
		// A missing attribute reads as "", so it gives false; "TRUE" gives true.
		return "true".equalsIgnoreCase(getValue());
	}
}
