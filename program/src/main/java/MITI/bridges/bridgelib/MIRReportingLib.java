package MITI.bridges.bridgelib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.util.log.MIRLogger;

/**
 * Report structure helpers: a report holds all its items, and items form a tree (page, block,
 * field...) of parent and child items, each child at the next position.
 */
public class MIRReportingLib {

	/** Adds a top item (e.g. a page) to a report, at the next position. */
	public static void addReportItem(MIRReport report, MIRReportItem item) {
		item.setPosition((short) report.getReportItemCount());
		report.addReportItem(item);
	}

	/** Adds a child item to a parent item, at the next position. */
	public static void addChildReportItem(MIRReportItem parent, MIRReportItem child) {
		child.setPosition((short) parent.getChildReportItemCount());
		parent.addChildReportItem(child);
	}

	/**
	 * Removes the pages of the reports of a model (and so their layout: body, header, footer and the
	 * items placed on them); the report data sets stay.
	 */
	public static void deleteReportPageStructure(MIRModel model) {
		List<MIRReportItem> pages = new ArrayList<>();
		collectPages(model, pages);
		for (MIRReportItem page : pages)
			deleteItem(page);
	}

	private static void deleteItem(MIRReportItem item) {
		List<MIRReportItem> children = new ArrayList<>();
		for (Iterator<MIRReportItem> it = item.getChildReportItemIterator(); it.hasNext();)
			children.add(it.next());
		for (MIRReportItem child : children)
			deleteItem(child);
		item.delete();
	}

	private static void collectPages(MIRObject object, List<MIRReportItem> pages) {
		if (object instanceof MIRReportPage) {
			pages.add((MIRReportItem) object);
			return;
		}
		for (MIRObject child : object.getChildren())
			collectPages(child, pages);
	}

	/**
	 * Tidies the report fields of a model: a field without a name takes its feature's; the features of
	 * the report data sets of that name (e.g. "Formulas") that no report field uses are removed, and
	 * such a data set left empty too.
	 */
	public static void postProcessReportFields(MIRModel model, MIRLogger log, String dataSetName) {
		List<MIRReportField> fields = new ArrayList<>();
		List<MIRReportDataSet> dataSets = new ArrayList<>();
		collectFields(model, fields, dataSets, dataSetName);
		Set<MIRFeature> used = new HashSet<>();
		for (MIRReportField field : fields) {
			MIRFeature feature = field.getFeature();
			if (feature != null) {
				used.add(feature);
				if (field.getName().isEmpty())
					field.setName(feature.getName());
			}
		}
		for (MIRReportDataSet dataSet : dataSets) {
			List<MIRFeature> unused = new ArrayList<>();
			for (Iterator<MIRFeature> it = dataSet.getFeatureIterator(); it.hasNext();) {
				MIRFeature feature = it.next();
				if (!used.contains(feature) && feature.getSourceOfFeatureMapCount() == 0)
					unused.add(feature);
			}
			for (MIRFeature feature : unused) {
				BLIB.DBG_DEBUG.log(log, "Removing unused report feature " + dataSet.getName() + "." + feature.getName());
				feature.delete();
			}
			if (dataSet.getFeatureCount() == 0)
				dataSet.delete();
		}
	}

	private static void collectFields(MIRObject object, List<MIRReportField> fields, List<MIRReportDataSet> dataSets, String dataSetName) {
		if (object instanceof MIRReportField)
			fields.add((MIRReportField) object);
		if (object instanceof MIRReportDataSet && object.getName().equals(dataSetName))
			dataSets.add((MIRReportDataSet) object);
		for (MIRObject child : object.getChildren())
			collectFields(child, fields, dataSets, dataSetName);
	}
}
