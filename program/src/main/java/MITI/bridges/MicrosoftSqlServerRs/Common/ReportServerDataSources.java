package MITI.bridges.MicrosoftSqlServerRs.Common;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Import.Util;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The shared data sources (.rds, a RptDataSource element) and shared data sets (.rsd, a
 * SharedDataSet element) of a report server folder, by name: a reference such as
 * "/Data Sources/Shop" finds them by its last part.
 */
public class ReportServerDataSources {
	private final Map<String, Element> dataSources = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Element> dataSets = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public void addDataSource(String name, Element element) {
		dataSources.put(name, element);
	}

	public Element getDataSource(String reference) {
		return dataSources.get(lastPart(reference));
	}

	public void addDataSet(String name, Element element) {
		dataSets.put(name, element);
	}

	public Element getDataSet(String reference) {
		return dataSets.get(lastPart(reference));
	}

	private static String lastPart(String reference) {
		return reference.substring(reference.lastIndexOf('/') + 1);
	}

	/**
	 * Reads a connections file: an XML document whose child elements are the contents of .rds
	 * files (RptDataSource) and .rsd files (SharedDataSet), each with its Name attribute.
	 */
	public void loadFromFile(File file) throws MIRException {
		Element root = Util.readXmlFile(file, true);
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				Element element = (Element) node;
				if (Util.localName(element).equals("SharedDataSet"))
					addDataSet(element.getAttribute("Name"), element);
				else
					addDataSource(element.getAttribute("Name"), element);
			}
		}
	}
}
