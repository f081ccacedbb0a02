package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;

/**
 * A table of a mapper node's data.
 */
public class OutputTableWrapper {

	protected Element _element;

	public OutputTableWrapper(Element element) {
		_element = element;
	}

	public String getName() {
		return _element.getAttribute("name");
	}
}
