/*
 * run flattens the directory structure's folder tree into a list of contents. It then walks the
 * connections that each content is the client of, writing the supplier names to the content and
 * adding the content's name to each supplier. set writes a string property on a content. append
 * adds one line to such a property.
 */
package MITI.BiBridgeLib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;

/**
 * Summarizes the bindings of a BI import's directory structure: each content that reads data sources
 * gets the property "Data Sources" (the names of the store contents it is connected to), each store
 * content the property "Used By" (the contents reading it); the directory structure is then saved.
 */
public class MIRBiSummarizer {
	private static final String DATA_SOURCES = "Data Sources";
	private static final String USED_BY = "Used By";

	public void run(MIRDirectoryStructureModel directoryStructure, MIRMixManager mixManager) throws MIRException {
		List<MIRContent> contents = new ArrayList<>();
		for (Iterator<MIRFolderContent> it = directoryStructure.getFolderContentIterator(); it.hasNext();)
			collect(it.next(), contents);
		int bindings = 0;
		for (MIRContent content : contents) {
			List<String> sources = new ArrayList<>();
			for (Iterator<MIRConnection> it = content.getClientOfConnectionIterator(); it.hasNext();) {
				MIRStoreContent supplier = it.next().getSupplierStoreContent();
				// Suppliers are deduplicated by name for each content, so two connections to store
				// contents of the same name count as one binding and add only one Used By line.
				if (supplier == null || sources.contains(supplier.getName()))
					continue;
				sources.add(supplier.getName());
				append(directoryStructure, supplier, USED_BY, content.getName());
				bindings++;
			}
			// Data Sources is written only when at least one supplier was found. A content without
			// connections is left as it was.
			if (!sources.isEmpty())
				set(directoryStructure, content, DATA_SOURCES, String.join("\n", sources));
		}
		BLIB.DBG_DEBUG.log("BI summary: " + contents.size() + " contents, " + bindings + " bindings");
		if (mixManager != null)
			mixManager.saveDirectoryStructure(directoryStructure);
	}

	private static void collect(MIRFolderContent content, List<MIRContent> contents) {
		if (content instanceof MIRContent)
			contents.add((MIRContent) content);
		if (content instanceof MIRFolder) {
			for (Iterator<MIRFolderContent> it = ((MIRFolder) content).getFolderContentIterator(); it.hasNext();)
				collect(it.next(), contents);
		}
	}

	private static void set(MIRDirectoryStructureModel model, MIRContent content, String name, String value) {
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, content.getElementType(), name, (byte) 0, "BI", "", "SQL_VARCHAR", true),
				value, content);
	}

	/**
	 * Values are newline-separated lines. append reads the current value and returns early when
	 * value is already one of its lines, so a content read through several connections is listed
	 * once. Example: old "R1" with value "R2" gives "R1\nR2", while value "R1" leaves it
	 * unchanged.
	 */
	private static void append(MIRDirectoryStructureModel model, MIRContent content, String name, String value) {
		String old = MIRUdpLib.getPropertyValueValue(
				MIRUdpLib.fetchPropertyType(model, content.getElementType(), name, (byte) 0, "BI", "", "SQL_VARCHAR", true), content);
		for (String line : old.split("\n")) {
			if (line.equals(value))
				return;
		}
		set(model, content, name, old.isEmpty() ? value : old + "\n" + value);
	}
}
