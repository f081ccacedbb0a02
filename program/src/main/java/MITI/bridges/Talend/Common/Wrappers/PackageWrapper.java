package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;

/**
 * A data package (catalog, schema or record file) of a Talend metadata connection.
 */
public class PackageWrapper {

	protected Element _element;

	public PackageWrapper(Element element) {
		_element = element;
	}
}
