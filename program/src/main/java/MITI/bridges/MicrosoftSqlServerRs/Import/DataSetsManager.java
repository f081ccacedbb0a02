package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSources;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The data sets of a report (DataSets/DataSet): their query (command text and type, the data
 * source, the parameters and the query designer's selection), read from the shared data set
 * (.rsd) a data set refers to, and their fields.
 */
public class DataSetsManager {
	private final ReportServerDataSources sources;
	private final MIRLogger logger;
	private final boolean skipInvalidChars;
	private final List<ReportDataSet> reportDataSets = new ArrayList<>();

	public DataSetsManager(ReportServerDataSources sources, MIRLogger logger, boolean skipInvalidChars) {
		this.sources = sources;
		this.logger = logger;
		this.skipInvalidChars = skipInvalidChars;
	}

	/** Caches the shared data sets (.rsd files) of the folder of a file, by file name. */
	public void parseAndCacheNeighbors(File file) throws MIRException {
		File[] files = file.getAbsoluteFile().getParentFile().listFiles((folder, name) -> name.toLowerCase().endsWith(".rsd"));
		for (File neighbor : files == null ? new File[0] : files) {
			String name = neighbor.getName();
			sources.addDataSet(name.substring(0, name.length() - 4), Util.readXmlFile(neighbor, skipInvalidChars));
		}
	}

	/** Reads the data sets of a report. */
	public void cacheReportDataSets(Element documentElement) {
		for (Element element : Util.getChildElements(documentElement, "DataSets", "DataSet"))
			reportDataSets.add(new ReportDataSet(element));
	}

	public List<ReportDataSet> getReportDataSets() {
		return reportDataSets;
	}

	/** A data set, from a DataSet element (of a report, or of a shared data set). */
	public class ReportDataSet {
		private final String name;
		private final Element query;
		private final Element parameters;
		private final Element specification;
		private final String dataSourceName;
		private final List<DataSetField> fields = new ArrayList<>();
		private final List<QueryParameter> queryParameters = new ArrayList<>();

		public ReportDataSet(Element element) {
			name = element.getAttribute("Name");
			String sharedReference = Util.getElementsValue(element, "SharedDataSet/SharedDataSetReference");
			if (sharedReference.isEmpty()) {
				query = Util.getElement(element, "Query");
				parameters = query;
			} else {
				Element shared = sources.getDataSet(sharedReference);
				if (shared == null)
					MBC_SSRSRDL.WRN_DATA_SET_NOT_FOUND.log(logger, sharedReference, name);
				query = Util.getElement(shared, "DataSet/Query");
				parameters = Util.getElement(element, "SharedDataSet");
			}
			specification = Util.getElement(query, "DesignerState/QueryDefinition");
			String sourceName = Util.getElementsValue(query, "DataSourceName");
			String reference = query == null ? sharedReference : getDataSourceReference();
			dataSourceName = !sourceName.isEmpty() ? sourceName : reference.substring(reference.lastIndexOf('/') + 1);
			for (Element field : Util.getChildElements(element, "Fields", "Field"))
				fields.add(new DataSetField(field));
			for (Element parameter : Util.getChildElements(parameters, "QueryParameters", "QueryParameter"))
				queryParameters.add(new QueryParameter(parameter));
		}

		public String getName() {
			return name;
		}

		public String getDataSourceName() {
			return dataSourceName;
		}

		public String getDataSourceReference() {
			return Util.getElementsValue(query, "DataSourceReference");
		}

		public List<DataSetField> getFields() {
			return fields;
		}

		public List<QueryParameter> getQueryParameters() {
			return queryParameters;
		}

		public String getQueryCommandText() {
			return Util.getElementsValue(query, "CommandText");
		}

		/** Text, StoredProcedure or TableDirect as the query says, else DAX or MDX as the query designer says. */
		public String getQueryCommandType() {
			String type = Util.getElementsValue(query, "CommandType");
			if (type.isEmpty())
				type = Util.getElementsValue(specification, "CommandType");
			return type.isEmpty() ? "Text" : type;
		}

		/** The cube the query designer selects from; null without a query designer's selection. */
		public String getQuerySpecificationFrom() {
			Element from = Util.getElement(specification, "QuerySpecification/From");
			return from == null ? null : from.getTextContent().trim();
		}

		public List<QuerySpecificationSelectItem> getQuerySpecificationSelectItems() {
			List<QuerySpecificationSelectItem> items = new ArrayList<>();
			for (Element item : Util.getChildElements(Util.getElement(specification, "QuerySpecification/Select"), "Items", "Item"))
				items.add(new QuerySpecificationSelectItem(Util.getElement(item, "ID")));
			return items;
		}
	}

	/** A field: its name, the query column it reads (DataField) or the expression it computes (Value). */
	public static class DataSetField {
		private final String name;
		private final String value;
		private final String dataField;

		DataSetField(Element element) {
			name = element.getAttribute("Name");
			value = Util.getElementsValue(element, "Value");
			dataField = Util.getElementsValue(element, "DataField");
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

		public String getDataField() {
			return dataField;
		}
	}

	public static class QueryParameter {
		private final String name;
		private final String value;

		QueryParameter(Element element) {
			name = element.getAttribute("Name");
			value = Util.getElementsValue(element, "Value");
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}

	/** An item the query designer selects (its ID element): a Level of a dimension hierarchy, a Measure or a KPIMeasure. */
	public static class QuerySpecificationSelectItem {
		private final Element id;

		QuerySpecificationSelectItem(Element id) {
			this.id = id;
		}

		public String getType() {
			return id == null ? "" : id.getAttribute("xsi:type");
		}

		public String getDimensionName() {
			return Util.getElementsValue(id, "DimensionName");
		}

		public String getHierarchyName() {
			return Util.getElementsValue(id, "HierarchyName");
		}

		public String getMeasureName() {
			return Util.getElementsValue(id, "MeasureName");
		}

		public String getUniqueName() {
			return Util.getElementsValue(id, "UniqueName");
		}

		public String getKpiComponent() {
			return Util.getElementsValue(id, "KPIComponent");
		}
	}
}
