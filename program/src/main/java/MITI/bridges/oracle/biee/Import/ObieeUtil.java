package MITI.bridges.oracle.biee.Import;

import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.util.XmlUtil;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** What the objects of the imported web catalog are, and what a dashboard page refers to. */
public class ObieeUtil {

	/** @return true for a dashboard page: a folder that holds what the page shows */
	public static boolean isDashboardPage(MIRFolderContent content) {
		return content instanceof MIRFolder && "Dashboard Page".equals(content.getNativeType());
	}

	/** @return true for an analysis, a KPI or a dashboard prompt, each imported into a report model */
	public static boolean isReport(MIRFolderContent content) {
		String type = content == null ? null : content.getNativeType();
		return content instanceof MIRStoreContent && ("Answers Report".equals(type) || "KPI".equals(type) || "Dashboard Prompt".equals(type));
	}

	/** @return true for a catalog folder or dashboard */
	public static boolean isFolder(MIRFolderContent content) {
		return content instanceof MIRFolder && !isDashboardPage(content);
	}

	/**
	 * @return the catalog paths that the page's XML refers to (the path of each of its report,
	 * prompt and page references), in the order they stand
	 */
	public static Set<String> parseDashboardPageXml(File pageXml) throws Exception {
		Set<String> paths = new LinkedHashSet<String>();
		Element root = XmlUtil.getDocumentBuilder().parse(pageXml).getDocumentElement();
		NodeList elements = root.getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			String path = ((Element) elements.item(i)).getAttribute("path");
			if (!path.isEmpty()) {
				paths.add(path);
			}
		}
		return paths;
	}
}
