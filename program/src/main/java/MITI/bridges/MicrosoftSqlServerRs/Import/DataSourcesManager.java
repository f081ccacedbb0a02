package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSources;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * The data sources of a report: those it embeds (DataSources/DataSource, with their connection
 * properties) and the shared ones (.rds files) they or its shared data sets refer to.
 */
public class DataSourcesManager {
	private final ReportServerDataSources sources;
	private final Map<String, ReportDataSource> reportDataSources = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public DataSourcesManager(ReportServerDataSources sources) {
		this.sources = sources;
	}

	/** Caches the data sources of a report by name. */
	public void cacheReportDataSources(Element documentElement) {
		for (Element element : Util.getChildElements(documentElement, "DataSources", "DataSource")) {
			String reference = Util.getElementsValue(element, "DataSourceReference");
			reportDataSources.put(element.getAttribute("Name"), reference.isEmpty() ? new ReportDataSource("", element) : getShared(reference));
		}
	}

	/** Caches the shared data sources (.rds files) of the folder of a file, by file name. */
	public void parseAndCacheNeighbors(File file) throws MIRException {
		File[] files = file.getAbsoluteFile().getParentFile().listFiles((folder, name) -> name.toLowerCase().endsWith(".rds"));
		for (File neighbor : files == null ? new File[0] : files) {
			String name = neighbor.getName();
			sources.addDataSource(name.substring(0, name.length() - 4), Util.readXmlFile(neighbor, true));
		}
	}

	/**
	 * The data source of a data set: the report's data source of the name, else the shared data
	 * source of the reference. One that can't be found is logged and stands with its reference alone.
	 */
	public ReportDataSource getDataSource(String reference, String name) {
		ReportDataSource dataSource = reportDataSources.get(name);
		return dataSource != null ? dataSource : getShared(reference.isEmpty() ? name : reference);
	}

	private ReportDataSource getShared(String reference) {
		Element element = sources.getDataSource(reference);
		if (element == null)
			MBC_SSRSRDL.WRN_DATA_SOURCE_NOT_FOUND.log(reference);
		return new ReportDataSource(reference, element);
	}

	/** A data source: its reference when it is shared, its connection string and data extension. */
	public static class ReportDataSource {
		private final String dataSourceReference;
		private final String connectString;
		private final String extension;

		ReportDataSource(String dataSourceReference, Element element) {
			this.dataSourceReference = dataSourceReference;
			this.connectString = Util.getElementsValue(element, "ConnectionProperties/ConnectString");
			String extension = Util.getElementsValue(element, "ConnectionProperties/Extension");
			this.extension = extension.isEmpty() ? Util.getElementsValue(element, "ConnectionProperties/DataProvider") : extension;
		}

		public String getDataSourceReference() {
			return dataSourceReference;
		}

		public String getConnectString() {
			return connectString;
		}

		public String getExtension() {
			return extension;
		}
	}
}
