package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;

/**
 * A table of a mapper node's data.
 */
public class InputTableWrapper {

	protected Element _element;

	public InputTableWrapper(Element element) {
		_element = element;
	}

	public String getName() {
		return _element.getAttribute("name");
	}
}
