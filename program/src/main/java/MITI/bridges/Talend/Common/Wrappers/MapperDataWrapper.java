/*
 * Reads the table sections of a mapper element: it counts and wraps the input, output and variable
 * table elements found anywhere in its subtree. Each getter re-queries the DOM and builds fresh
 * wrappers, so a name lookup scans a newly built list on every call.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MapperDataWrapper {
	public MapperDataWrapper(Element element) {
		_element = element;
	}

	/**
	 * Reads the wrapped element field directly, which is visible because both classes share a
	 * package.
	 */
	public MapperDataWrapper(ElementParameterTypeWrapper element) {
		this(element._element);
	}
	
	private Element _element;
	
	public int getInputTablesCount() {
		NodeList items = _element.getElementsByTagName("inputTables");
		if (items != null) {
			return items.getLength();
		}
		return 0;
	}

	public int getOutputTablesCount() {
		NodeList items = _element.getElementsByTagName("outputTables");
		if (items != null) {
			return items.getLength();
		}
		return 0;
	}
	
	/**
	 * getElementsByTagName searches all descendants, so nested inputTables elements are included
	 * too, in document order.
	 */
	public List<InputTableWrapper> getInputTables() {
		NodeList items = _element.getElementsByTagName("inputTables");
		List<InputTableWrapper> list = new ArrayList<InputTableWrapper>();
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new InputTableWrapper(item));
			}
		}
		return list;
	}

	/**
	 * Case-sensitive match on getName; the first table with that name wins, and null is returned
	 * when none matches.
	 */
	public InputTableWrapper getInputTable(String uniqueName) {
		List<InputTableWrapper> tables = getInputTables();
		for (InputTableWrapper table:tables) {
			if (table.getName().equals(uniqueName)) {
				return table;
			}
		}
		return null;
	}
	
	public List<OutputTableWrapper> getOutputTables() {
		NodeList items = _element.getElementsByTagName("outputTables");
		List<OutputTableWrapper> list = new ArrayList<OutputTableWrapper>();
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new OutputTableWrapper(item));
			}
		}
		return list;
	}

	public OutputTableWrapper getOutputTable(String uniqueName) {
		List<OutputTableWrapper> tables = getOutputTables();
		for (OutputTableWrapper table:tables) {
			if (table.getName().equals(uniqueName)) {
				return table;
			}
		}
		return null;
	}

	public List<VarTableImplWrapper> getVarTables() {
		List<VarTableImplWrapper> list = new ArrayList<VarTableImplWrapper>();

		NodeList items = _element.getElementsByTagName("varTables");
		if (items != null) {
			for (int x = 0; x < items.getLength(); x++) {
				Element item = (Element)items.item(x);
				list.add(new VarTableImplWrapper(item));
			}
		}
		return list;
	}
}
