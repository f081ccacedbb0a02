/*
 * Builds the layout side of a report model from an RDL document element. processReportSection must
 * run first: it creates the report that newDataSet later adds every report data set to. It then
 * walks each section's header, body and footer areas, and processItems recurses through nested
 * ReportItems. Text boxes outside data regions share one lazily made data set, while each tablix
 * or chart gets its own, linked to the query-side Fields classifiers passed in at construction.
 * Every shown expression ends up as an attribute whose feature map operation holds the raw
 * expression text.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The layout of a report: a page a report section (its page header, body and page footer), the
 * report items placed on them (text boxes, rectangles, tablixes and charts), and a report field
 * for each expression they show. A data region (tablix or chart) has a report data set that reads
 * the Fields data set of its DataSetName; its groups are axes, with a field a group expression;
 * the fields' expressions are read into lineage by Util.FeatureMapParser.
 */
public class ReportLayoutProcessor {
	/**
	 * These are the query-side classifiers; newDataSet links a report data set to each one called
	 * Fields whose parent carries the data set name a region refers to.
	 */
	private final List<MIRClassifier> sourceDataSets;
	private MIRReport report;
	/**
	 * Made on the first text box found outside a data region and reused for every later one.
	 */
	private MIRReportDataSet reportItems;

	public ReportLayoutProcessor(List<MIRClassifier> sourceDataSets) {
		this.sourceDataSets = sourceDataSets;
	}

	public void processReportSection(MIRStoreModel model, Element documentElement) {
		report = new MIRReport();
		report.setName(model.getName());
		report.setNativeType("Report");
		Util.getDesignPackage(model, "Report Layout", "Report Layout").addNamespaceElement(report);
		List<Element> sections = Util.getChildElements(documentElement, "ReportSections", "ReportSection");
		// a report of the 2008 definition has its body and page without sections
		for (Element section : sections.isEmpty() ? Collections.singletonList(documentElement) : sections) {
			MIRReportPage page = new MIRReportPage();
			// An unnamed section becomes Page n, where n is the report's item count plus one, so
			// the first unnamed page with nothing added yet is Page 1.
			page.setName(section.getAttribute("Name").isEmpty() ? "Page " + (report.getReportItemCount() + 1) : section.getAttribute("Name"));
			page.setNativeType("ReportSection");
			MIRReportingLib.addReportItem(report, page);
			processArea(page, Util.getElement(section, "Page/PageHeader"), new MIRReportPageHeader(), "PageHeader");
			processArea(page, Util.getElement(section, "Body"), new MIRReportPageBody(), "Body");
			processArea(page, Util.getElement(section, "Page/PageFooter"), new MIRReportPageFooter(), "PageFooter");
		}
	}

	private void processArea(MIRReportPage page, Element area, MIRReportItem item, String name) {
		// An absent area makes no item, so a section without a page footer has only a header and a
		// body under its page.
		if (area == null)
			return;
		item.setName(name);
		item.setNativeType(name);
		MIRReportingLib.addChildReportItem(page, item);
		processItems(item, Util.getElement(area, "ReportItems"));
	}

	private void processItems(MIRReportItem parent, Element items) {
		// Only element children count: text and whitespace nodes between items are skipped, and a
		// null ReportItems runs the loop zero times.
		for (Node node = items == null ? null : items.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element))
				continue;
			Element element = (Element) node;
			String type = Util.localName(element);
			if (type.equals("Tablix") || type.equals("Chart")) {
				processDataRegion(parent, element, type.equals("Tablix") ? new MIRReportTable() : new MIRReportChart());
			} else if (type.equals("Textbox")) {
				if (reportItems == null) {
					reportItems = newDataSet("Report Items", "");
				}
				processTextbox(parent, element, reportItems);
			} else {
				// Anything but Tablix, Chart, Textbox or Rectangle becomes a generic item, and its
				// own ReportItems are walked the same way.
				MIRReportItem item = type.equals("Rectangle") ? new MIRReportRectangle() : new MIRReportItem();
				add(parent, item, element.getAttribute("Name"), type);
				processItems(item, Util.getElement(element, "ReportItems"));
			}
		}
	}

	private void processDataRegion(MIRReportItem parent, Element element, MIRReportBlock block) {
		String name = element.getAttribute("Name");
		add(parent, block, name, Util.localName(element));
		MIRReportDataSet dataSet = newDataSet(name, Util.getElementsValue(element, "DataSetName"));
		// Groups are found at any depth below the region, and each axis sits directly under the
		// block, not under its enclosing group.
		for (Element group : descendants(element, "Group")) {
			MIRReportAxis axis = new MIRReportAxis();
			add(block, axis, group.getAttribute("Name"), "Group");
			// Each group expression becomes one field named after the group, so a group with two
			// expressions yields two fields with the same name.
			for (Element expression : Util.getChildElements(group, "GroupExpressions", "GroupExpression"))
				addField(axis, dataSet, group.getAttribute("Name"), expression.getTextContent().trim());
		}
		// Text boxes inside a region read from the region's data set, not from the shared Report
		// Items one.
		for (Element textbox : descendants(element, "Textbox"))
			processTextbox(block, textbox, dataSet);
		// Each data point's Y value becomes a field named after its series, so a series with three
		// points gives three fields.
		for (Element series : descendants(element, "ChartSeries")) {
			for (Element point : Util.getChildElements(series, "ChartDataPoints", "ChartDataPoint"))
				addField(block, dataSet, series.getAttribute("Name"), Util.getElementsValue(point, "ChartDataPointValues/Y"));
		}
	}

	/** A text box, with a field when its value is an expression. */
	private void processTextbox(MIRReportItem parent, Element element, MIRReportDataSet dataSet) {
		MIRReportText text = new MIRReportText();
		add(parent, text, element.getAttribute("Name"), "Textbox");
		StringBuilder value = new StringBuilder();
		// Run values are joined with no separator: runs "Total" and ": " give "Total: ", while a
		// single run "=Sum(x)" stays an expression.
		for (Element paragraph : Util.getChildElements(element, "Paragraphs", "Paragraph")) {
			for (Element run : Util.getChildElements(paragraph, "TextRuns", "TextRun"))
				value.append(Util.getElementsValue(run, "Value"));
		}
		// Only text starting with = counts as an expression; anything else goes to the description
		// and adds no field, so runs "Sum " and "=x" give literal text.
		if (value.toString().startsWith("="))
			addField(text, dataSet, text.getName(), value.toString());
		else
			text.setDescription(value.toString());
	}

	private void addField(MIRReportItem parent, MIRReportDataSet dataSet, String name, String expression) {
		MIRReportField field = new MIRReportField();
		add(parent, field, name, "Field");
		MIRReportAttribute attribute = new MIRReportAttribute();
		attribute.setName(name);
		attribute.setNativeType("Expression");
		// The attribute joins the data set by unique name and the field by reference, so both
		// share one attribute.
		dataSet.addFeatureUniqueName(attribute);
		field.addFeature(attribute);
		MIRBridgeLib.getDestinationOfFeatureMap(attribute, true).setOperation(expression);
	}

	/** A report data set reading the Fields data set of a report data set name. */
	private MIRReportDataSet newDataSet(String name, String dataSetName) {
		MIRReportDataSet dataSet = new MIRReportDataSet();
		dataSet.setName(name);
		dataSet.setNativeType("DataRegion");
		report.addClassifier(dataSet);
		for (MIRClassifier fields : sourceDataSets) {
			// The match is exact and case-sensitive; when nothing matches, no classifier map is
			// made for the data set.
			if (fields.getName().equals("Fields") && fields.getParent().getName().equals(dataSetName))
				MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true), fields);
		}
		return dataSet;
	}

	private static void add(MIRReportItem parent, MIRReportItem item, String name, String nativeType) {
		item.setName(name);
		item.setNativeType(nativeType);
		MIRReportingLib.addChildReportItem(parent, item);
	}

	private static List<Element> descendants(Element element, String name) {
		List<Element> elements = new ArrayList<>();
		// Matches the tag name at any depth below the element, in document order; the element
		// itself is never included.
		NodeList nodes = element.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++)
			elements.add((Element) nodes.item(i));
		return elements;
	}
}
