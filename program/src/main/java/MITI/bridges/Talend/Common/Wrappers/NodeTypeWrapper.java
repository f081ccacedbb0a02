/*
 * Wraps a node type element: tag lookups wrap every matching descendant as an element parameter,
 * and the database mapper data is picked from among those.
 */
package MITI.bridges.Talend.Common.Wrappers;

import MITI.bridges.Talend.Common.Wrappers.Db.DbMapDataWrapper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NodeTypeWrapper extends AbstractNodeType {
	protected static final String COMPONENT_VERSION = "2.1";

	protected NodeTypeWrapper(Element element) {
		super(element);
	}

	@Override
	public List<INodeParameter> getElementsByTag(String tag) {
		List<INodeParameter> list = new ArrayList<INodeParameter>();
		NodeList collection = _element.getElementsByTagName(tag);
		if (collection != null) {
			for (int x = 0; x < collection.getLength(); x++) {
				Element current = (Element)collection.item(x);
				list.add(new ElementParameterTypeWrapper(current));
			}
		}
		return list;
	}
	
	@Override
	public DbMapDataWrapper getDbMapperData() {
		List<INodeParameter> list = getElementsByTag("nodeData");
		for (INodeParameter n:list) {
			String at = n.getAttribute("xsi:type");
			// The first nodeData whose xsi:type ends with DBMapData, e.g. x:DBMapData, is used;
			// the cast holds because getElementsByTag creates only ElementParameterTypeWrapper
			// items.
			if (at.endsWith("DBMapData")) {
				return new DbMapDataWrapper((ElementParameterTypeWrapper)n);
			}
		}
		return null;
	}
}
