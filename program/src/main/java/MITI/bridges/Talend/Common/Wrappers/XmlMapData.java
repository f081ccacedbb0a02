/*
 * Reads a mapper's XML data: input, output and variable trees, their nested nodes, and the
 * connections between nodes. Trees list their top-level nodes elements, nodes list their direct
 * children elements, and each child keeps its parent so its root and a path-like full name can be
 * rebuilt by walking upward. The top-level getters search the whole subtree, while tree and node
 * getters look only at direct child elements. Values are read from the DOM on demand, and wrappers
 * are created afresh on each call.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlMapData {
	public static class Nodes {
		public Nodes(Element element, AbstractTrees tree) {
			_element = element;
			_tree = tree;
		}
		protected Element _element;
		protected AbstractTrees _tree;
		public String getName() {
			return _element.getAttribute("name");
		}
		public String getExpression() {
			return _element.getAttribute("expression");
		}
		public String getType() {
			return _element.getAttribute("type");
		}
		public String getXPath() {
			return _element.getAttribute("xpath");
		}
		/**
		 * Identity test: a Nodes is its own root, while a Children reports its topmost ancestor,
		 * so only top-level nodes return true.
		 */
		public boolean isRootNode() {
			return getRootNode() == this;
		}
		public Nodes getRootNode() {
			return this;
		}
		public Nodes getParentNode() {
			return null;
		}
		public String getTreeName() {
			return _tree.getName();
		}
		public String getFullName() {
			return getName();
		}
		/**
		 * Only direct child elements named children count; each gets this object as parent and
		 * shares this node's tree.
		 */
		public List<Children> getChildren() {
			List<Children> list = new ArrayList<Children>();
			NodeList collection = _element.getChildNodes();
			if (collection != null) {
				for (int x = 0; x < collection.getLength(); x++) {
					Node current = collection.item(x);
					if (current.getNodeName().equals("children")) {
						list.add(new Children((Element)current, this, _tree));
					}
				}
			}
			return list;
		}
		
		/**
		 * Ids are space-separated. A blank attribute gives an empty modifiable list, while any
		 * other value gives a fixed-size list from Arrays.asList that callers cannot add to.
		 */
		public List<String> getIncomingConnections() {
			String val =  _element.getAttribute("incomingConnections");
			if (val == null || val.trim().isEmpty()) {
				return new ArrayList<String>();
			}
			return Arrays.asList(val.split(" "));
		}
		public List<String> getOutgoingConnections() {
			String val =  _element.getAttribute("outgoingConnections");
			if (val == null || val.trim().isEmpty()) {
				return new ArrayList<String>();
			}
			return Arrays.asList(val.split(" "));
		}
		/**
		 * Unlike the two lists above, lookup connections are returned as the raw attribute text.
		 */
		public String getLookupIncomingConnections() {
			String val =  _element.getAttribute("lookupIncomingConnections");
			if (val == null) {
				return "";
			}
			return val;
		}
		public String getLookupOutgoingConnections() {
			String val =  _element.getAttribute("lookupOutgoingConnections");
			if (val == null) {
				return "";
			}
			return val;
		}
	}
	
	public static class Children extends Nodes {
		private Nodes _parent;
		
		public Children(Element element, Nodes parent, AbstractTrees tree) {
			super(element, tree);
			_parent = parent;
		}
		
		/**
		 * Compares with the literal ATTRIBUT exactly, as isLoop does with true.
		 */
		public boolean isAttribute() {
			String val =  _element.getAttribute("nodeType");
			return (val != null && val.equals("ATTRIBUT"));
		}
		public boolean isLoop() {	
			String val =  _element.getAttribute("loop");
			return (val != null && val.equals("true"));			
		}
		
		@Override
		public Nodes getParentNode() {
			return _parent;
		}
		
		/**
		 * Recurses up the parent chain until a top-level Nodes returns itself.
		 */
		@Override
		public Nodes getRootNode() {
			return _parent.getRootNode();
		}
		
		/**
		 * Joins ancestor names with " | ", e.g. root row1, child id and grandchild x give "row1 |
		 * id | x".
		 */
		@Override
		public String getFullName() {
			return _parent.getFullName() + " | " + getName();
		}
	}
	
	public static class AbstractTrees {
		public AbstractTrees(Element element) {
			_element = element;
		}
		
		protected Element _element;
		
		public String getName() {
			return _element.getAttribute("name");
		}
		
		/**
		 * Only direct nodes children of the tree element are returned, each tied back to this tree
		 * so getTreeName works.
		 */
		public List<Nodes> getNodes() {
			List<Nodes> list = new ArrayList<Nodes>();
			NodeList collection = _element.getChildNodes();
			if (collection != null) {
				for (int x = 0; x < collection.getLength(); x++) {
					Node current =collection.item(x);
					if (current.getNodeName().equals("nodes")) {
						list.add(new Nodes((Element)current, this));
					}
				}
			}
			return list;
		}	
	}
	
	public static class InputTrees extends AbstractTrees {
		public InputTrees(Element element) {
			super(element);
		}
		
		/**
		 * Both flags are true only for the exact text true; any other value, or none, gives false.
		 */
		public boolean isLookup() {
			String val =  _element.getAttribute("lookup");
			return (val != null && val.equals("true"));
		}
		public boolean isInnerJoin() {
			String val =  _element.getAttribute("innerJoin");
			return (val != null && val.equals("true"));
		}
		public String getExpressionFilter() {
			String val =  _element.getAttribute("expressionFilter");
			if (val == null) {
				val = "";
			}
			return val;
		}
	}

	public static class OutputTrees extends AbstractTrees {
		public OutputTrees(Element element) {
			super(element);
		}
	}

	public static class VarTables extends AbstractTrees {
		public VarTables(Element element) {
			super(element);
		}
	}

	/**
	 * A link between two nodes, identified by its xmi:id and by the node ids in its source and
	 * target attributes.
	 */
	public static class Connection {
		protected Element _element;
		public Connection(Element element) {
			_element = element;
		}
		public String getId() {
			return _element.getAttribute("xmi:id");
		}
		public String getSrcNodeId() {
			return _element.getAttribute("source");
		}
		public String getTargetNodeId() {
			return _element.getAttribute("target");
		}
	}
	
	public XmlMapData(Element element) {
		_element = element;
	}

	public XmlMapData(ElementParameterTypeWrapper element) {
		this(element._element);
	}

	private Element _element;
	
	/**
	 * Counts inputTrees anywhere below the element, matching the size of what getInputTrees
	 * returns.
	 */
	public int getInputTreesCount() {
		NodeList items = _element.getElementsByTagName("inputTrees");
		if (items != null) {
			return items.getLength();
		}
		return 0;
	}
	
	/**
	 * Returns the first input tree, in document order, not flagged as a lookup; the result is null
	 * when there are no input trees or all are lookups.
	 */
	public InputTrees getMainInputTree() {
		Collection<InputTrees> trees = getInputTrees();
		for (InputTrees tree:trees) {
			if (tree.isLookup() == false) {
				return tree;
			}
		}
		return null;
	}
	
	public int getOutputTreesCount() {
		NodeList items = _element.getElementsByTagName("outputTrees");
		if (items != null) {
			return items.getLength();
		}
		return 0;
	}
	
	public int getConnectionsCount() {
		NodeList items = _element.getElementsByTagName("connections");
		if (items != null) {
			return items.getLength();
		}
		return 0;
	}
	public List<Connection> getConnections() {
		List<Connection> list = new ArrayList<Connection>();
		NodeList items = _element.getElementsByTagName("connections");
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new Connection(item));
			}
		}
		return list;
	}
	
	public Collection<InputTrees> getInputTrees() {
		NodeList items = _element.getElementsByTagName("inputTrees");
		Collection<InputTrees> list = new ArrayList<InputTrees>();
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new InputTrees(item));
			}
		}
		return list;
	}
	
	public Collection<OutputTrees> getOutputTrees() {
		NodeList items = _element.getElementsByTagName("outputTrees");
		Collection<OutputTrees> list = new ArrayList<OutputTrees>();
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new OutputTrees(item));
			}
		}
		return list;
		
	}
	
	public List<VarTables> getVarTables() {
		List<VarTables> list = new ArrayList<VarTables>();

		NodeList items = _element.getElementsByTagName("varTables");
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new VarTables(item));
			}
		}
		return list;
	}
}
