package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node of a job's XML ({@code <node componentName="tMap" ...>}): its parameters are its
 * "elementParameter" children, by name.
 */
public abstract class AbstractNodeType implements INodeType {

	protected Element _element;

	protected AbstractNodeType(Element element) {
		_element = element;
	}

	@Override
	public INodeParameter getParameter(String name) {
		int slash = name.indexOf('/');
		String parameterName = slash < 0 ? name : name.substring(0, slash);
		NodeList children = _element.getChildNodes();
		for (int x = 0; x < children.getLength(); x++) {
			Node child = children.item(x);
			if (child.getNodeName().equals("elementParameter") && ((Element) child).getAttribute("name").equals(parameterName)) {
				ElementParameterTypeWrapper parameter = new ElementParameterTypeWrapper((Element) child);
				if (slash < 0) {
					return parameter;
				}
				// the rest of the name is the path of a value in the parameter's JSON
				JsonParameterTypeWrapper json = JsonParameterTypeWrapper.create(parameter.getValue());
				return json == null ? null : json.getSubElement(name.substring(slash));
			}
		}
		return null;
	}
}
