/*
 * Converts one report XML file (an analysis report, a KPI or a dashboard filter prompt, chosen by
 * root tag) into an MIRStoreModel. run validates the file, builds a "Report" design package, a
 * "Presentation Layer" connection and an MIRReport, then hands the DOM root to
 * parseAnswerReportFile, parseKPIFile or parseViewPromptFile. Criteria columns become data
 * attributes whose feature maps carry formula text, which is handed to ObiParser or
 * LogicalSQLParser; the create* methods build the schemas, presentation objects and variables
 * those maps point at. Views are created first, then linked to criteria columns through the
 * columnID kept as each attribute's native id. A finally block runs cleanup to prune empty
 * containers.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves the three bridge roles through test, run and compute. run keeps its working state in
 * instance fields; cleanup resets only modelToClean and unknownColumns, while the view maps,
 * criteriaColumns and the has* flags keep their contents from earlier run calls on the same
 * instance.
 */
public class MIROracleBIAnswersImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum {



	private static final String EMPTY_STRING = "";
	private String filePath = EMPTY_STRING;
	private File theFile = null;

	public MIRLogger log = MIRLogger.getLogger();
	/**
	 * General Report info.
	 */
	private String reportName = "";
	/**
	 * Set by parseAnswerReportFile to 11 when the xmlns:saw value contains "v1.1" after its first
	 * character, and to 10 otherwise; the value is only logged.
	 */
	private int toolVersion = 10;   // 10 will be the OBI 10 by default


	/** This MIR is the default schema for the report. This schema is used when a column does not specify the table to which it belongs.*/
	private MIRConnectionPackage defaultSchema;
	// the last criteria data set created
	private MIRDataSet defaultCriteria;


	/*
	 * MISC option:
	 */
	private boolean modelToClean = false;

	//Model options:
	// the -r option turns the page import off
	private boolean _misc_importPages = true;

	/**
	 * KPI target column, renamed "Target Value" by importTargetSets. It stays null when the KPI
	 * has no target set, which makes both variance fields return early and makes
	 * sawkpi:kpiSpecExpr target references add no source.
	 */
	private MIRDataAttribute targetValue;

	/**
	 * KPI actual column, renamed "Actual Value" by importActualValue. The variance fields and
	 * sawkpi:kpiSpecExpr nodes read it through getKPIActualValue, so it must be imported before
	 * them.
	 */
	private MIRDataAttribute actualValue;

	/**
	 * Created per run with this importer. Its schema field, and for XSA formulas XSACriteria and
	 * XSACriteriaName, is set right before each parse call, so those fields act as call arguments.
	 */
	ObiParser obiParser;
	/**
	 * Parses the select statement that parseLogicalSql places on a criteria data set's classifier
	 * map.
	 */
	LogicalSQLParser logicalSQLParser;

	/** 
	 * Generated Model.
	 */
	private MIRStoreModel theModel;
	/**
	 * Design package named "Report" that holds the report. findCriteriaAttribute scans its
	 * namespace elements for criteria columns, and createVariables adds the variable data sets
	 * here.
	 */
	private MIRDesignPackage theReportPackage;
	/**
	 * Connection named "Presentation Layer" that owns one connection package per subject area
	 * through createConnectionPackage; cleanup deletes it when it ends up with no packages and no
	 * elements.
	 */
	private MIRStoreConnection olapCatalog;
	/**
	 * Created by createXSAConnection when a subject area starts with "xsa(".
	 * createXSAConnectionPackage reads it, so that call must come after the connection exists.
	 */
	private MIRStoreConnection xsaCatalog;
	/**
	 * Report added to theReportPackage. Its namespace receives the criteria data sets, and its
	 * report items receive the "Layout" page.
	 */
	private MIRReport theReport;

	/**
	 * Links each top-level view item to its saw:view element between the create pass and the
	 * import pass of parseAnswerReportFile; an entry is set to null once that view is imported. As
	 * a TreeMap without a comparator it orders keys by MIRReportItem's natural ordering, which is
	 * why the import pass walks views instead.
	 */
	private TreeMap<MIRReportItem, MIRDOMElement> viewsWithDOM = new TreeMap<MIRReportItem, MIRDOMElement>();
	/**
	 * Every item createView built, top-level and nested, in creation order; nested ones are
	 * appended while importView recurses.
	 */
	private ArrayList<MIRReportItem> views = new ArrayList<MIRReportItem>();
	//Keep track of all views on the basis of their "name" parameter as referred by other views.
	private HashMap<String,MIRObject> viewsByNativeId = new HashMap<String,MIRObject>();
	//Keep track of all criteria columns so that we can quickly set its dataitem GUID where required.
	private ArrayList<MIRFeature> criteriaColumns = new ArrayList<MIRFeature>();

	/**
	 * columnIDs already reported as missing, so complainColumnNotFound logs each one once per run;
	 * cleanup clears it.
	 */
	private HashSet<String> unknownColumns = new HashSet<String>();
	/**
	 * Set by checkAllCriteria for a saw:customizedSqlCriteria with a saw:from element; it only
	 * triggers a log message.
	 */
	private boolean hasLogicalSQL=false;

	/**
	 * Set by checkAllCriteria for a saw:physicalCriteria with saw:sql; parseAnswerReportFile then
	 * throws before importing anything from the criteria.
	 */
	private boolean hasPhysicalSQL=false;

	/**
	 * True once any criteria in the tree names a subject area; when it stays false a warning is
	 * logged.
	 */
	private boolean hasSubjectArea=false;
	/**
	 * Once true, importCriteria records each subject area in XSAquerySubjectArea, and
	 * parseExpressionNodes sends sawx:sqlExpression formulas through parseXSAExpressionString.
	 */
	private boolean hasXSASubjectArea = false;
	//for each XSA subjectArea, we parse the XSA metadata
	private String XSAquerySubjectArea;

	/**
	 * Display labels for view kinds; createView assigns the same strings as literals and uses only
	 * VIEW_SELECTOR, for saw:viewSelector.
	 */
	private static final String COMPOUND_VIEW = "Compound Layout";
	private static final String TITLE_VIEW = "Title";
	private static final String FILTERS_VIEW = "Filters";
	private static final String COLUMN_SELECTOR_VIEW = "Column Selector";
	private static final String TABLE_VIEW = "Table";
	private static final String STATIC_CHART = "Graph";
	private static final String PIVOT_TABLE_VIEW = "Pivot Table";
	private static final String DVT_CHART = "Graph";
	private static final String DVT_GAUGE = "Gauge";
	private static final String FUNNEL_CHART_VIEW = "Funnel Chart";
	private static final String DVT_FUNNEL = "Funnel";
	private static final String NARRATIVE_VIEW = "Narrative";
	private static final String TICKER_VIEW = "Ticker";
	private static final String MAP_VIEW = "Map";
	private static final String HTML_VIEW = "Static Text";
	private static final String VIEW_SELECTOR = "View Selector";
	/**
	 * First token of every reference built by fullyQualifiedSqlRef.
	 */
	public static final String KEYWORD_HIERARCHY = "hierarchy";
	/**
	 * Names given to the KPI actual and target columns after import; the variance and
	 * percent-variance formulas are built from these names.
	 */
	private static final String ACTUAL_VALUE_COLUMN_NAME = "Actual Value";
	private static final String TARGET_VALUE_COLUMN_NAME = "Target Value";
	private static final String OP_NOT_IN = "not in";

	// Builds a dotted expression of quoted names
	private class SimpleExpression {

		/**
		 * Grows with each call; toString returns everything appended so far.
		 */
		private StringBuilder buffer;

		public SimpleExpression(String start) {
			buffer = new StringBuilder(start);
		}

		/**
		 * Wraps s in double quotes without escaping: add("Time") appends "Time" with its quotes,
		 * and an empty string appends two quote characters.
		 */
		SimpleExpression  add(String s) {
			buffer.append("\""+s+"\"");
			return this;
		}

		/**
		 * Returns this so calls chain, e.g. new SimpleExpression("hierarchy").dot().add("Sales")
		 * gives hierarchy."Sales".
		 */
		public SimpleExpression dot() {
			buffer.append(".");
			return this;
		}

		public String toString() {
			return  buffer.toString();
		}

	}   


	/********************************************************************** 
	 * Test method
	 **********************************************************************/
	/**
	 * Test the given options.
	 * 
	 * @param options the bridge options
	 * @throws MIRException on Error
	 */

	public boolean test(BridgeOptions options) throws MIRException 
	{
		// Reads the path into the shared filePath field, which run also sets.
		this.filePath = options.getValue(MBI_OBIA.BP_FILE, true);

		File file = new File(filePath);

		// Rejects a missing path, a directory or an unreadable file before any content is read.
		if (!file.exists() || file.isDirectory() || !file.canRead()) {
			throw new MIRException(MBI_OBIA.UNABLE_TO_OPEN_INPUT_FILE.getMessage(filePath));
		}

		//First few lines of the file should be as follows:
		//<saw:report xmlns="urn://oracle-bi/ei/xml-ns/ei-exec" xmlns:sawx="urn://oracle-bi/ei/xml-ns/ei-xmltype" xmlns:saw="urn://oracle-bi/ei/xml-ns/kernel.dataset.report">

		boolean validContent = MIRBridgeLib.checkFileHeader(file, "sawkpi:kpi");

		// The || short-circuits, so once a root tag matches the later header checks are not
		// performed; tags are tried as KPI, report, then view.
		validContent = validContent || MIRBridgeLib.checkFileHeader(file, "saw:report");

		validContent = validContent || MIRBridgeLib.checkFileHeader(file, "saw:view");


		// Invalid content throws rather than returning false, so a normal return is always true.
		if (!validContent)
		{
			throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(filePath));
		}

		return true;
	}



	/********************************************************************** 
	* Run method
	**********************************************************************/
	/**
	* Extracts the contents of the given XML file by converting it into MIR objects that could then be saved into a repository.
	* 
	* @param options the bridge options
	* @throws MIRException on Error
	*/

	//MAIN FUNCTION OF IMPORT
	public MIRStoreModel run(BridgeOptions options) throws MIRException 
	{

		// New parser instances for each run, each given this importer.
		obiParser = new ObiParser(this);
		logicalSQLParser = new LogicalSQLParser(this);

		// modelToClean is raised right after the model exists, so the finally block prunes it even
		// when parsing throws.
		theModel = new MIRStoreModel();
		modelToClean = true;
		theModel.setStoreType((byte) 4);

		try {

			this.filePath = options.getValue(MBI_OBIA.BP_FILE, true);
			theFile = new File(filePath);

			// Repeats the checks of test because run may be called without it.
			if (!theFile.exists() || theFile.isDirectory() || !theFile.canRead()) {
				throw new MIRException(MBI_OBIA.UNABLE_TO_OPEN_INPUT_FILE.getMessage(filePath));
			}
			// Default profile; the KPI and dashboard-prompt branches replace it before it is
			// stored on the metadata origin.
			int profileId = ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__ANSWERS_REPORT;
			//verify the file format:
			boolean validContent = true;

			// Same header cascade as test, written as explicit ifs.
			validContent = MIRBridgeLib.checkFileHeader(theFile, "sawkpi:kpi");

			if (!validContent)
			{
				validContent = MIRBridgeLib.checkFileHeader(theFile, "saw:report");
			}
			if (!validContent)
			{
				validContent = MIRBridgeLib.checkFileHeader(theFile, "saw:view");
			}


			if (!validContent)
			{
				throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(filePath));
			}

			// Miscellaneous options
			for (Map.Entry<?, ?> option : (Set<Map.Entry<?, ?>>) (Set<?>) Exec.getArguments(options.getValue(MBI_OBIA.BP_MISCELLANEOUS, false)).entrySet()) {
				// Only the -r key is acted on; every other miscellaneous key is ignored.
				if ("-r".equals(option.getKey())) {
					_misc_importPages = false;
				}
			}


			// The whole file is parsed into a DOM before any model object depends on its root tag.
			MIRDOM dom = new MIRDOM(log);
			MIRDOMElement root = dom.parseFile(theFile);
			// At most one of these flags can be true; if the root tag is none of them, no branch
			// below runs and only the empty Report skeleton is filled.
			boolean reportTypeKpi = root.getTagName().equals("sawkpi:kpi");
			boolean reportTypeAnswer = root.getTagName().equals("saw:report");
			boolean reportTypeDashPrompt  =  root.getTagName().equals("saw:view");


			// An empty report name makes the name come from the file name.
			reportName = options.getValue(MBI_OBIA.BP_REPORT_NAME, false);
			if (reportName.isEmpty()) {
				// no report name given, derive it from the file name
				String reportFileName = theFile.getName();
				// Strips from the last dot: "Sales.Q1.xml" gives "Sales.Q1", and a name with no
				// dot is kept whole.
				int extensionIndex = reportFileName.lastIndexOf(".");
				reportName = extensionIndex == -1 ? reportFileName : reportFileName.substring(0,extensionIndex);
			}


			// troubleshoot - logging
			MBI_OBIA.PARSING_FILE.log(log);
			theReportPackage = new MIRDesignPackage();
			theReportPackage.setName("Report");
			theModel.addDesignPackage(theReportPackage);
			// Created before any parsing because createConnectionPackage iterates its packages.
			olapCatalog = new MIRStoreConnection();
			olapCatalog.setName("Presentation Layer");
			olapCatalog.setStoreType((byte) 1);
			olapCatalog.setNativeType("Olap Catalog");
			theModel.addStoreConnection(olapCatalog);


			theReport = new MIRReport();
			theReport.setName(reportName);
			theReportPackage.addNamespaceElement(theReport);
			// The model takes the report name only if it has none; parseKPIFile and
			// parseViewPromptFile may rename it afterwards.
			if ((theModel.getName()).isEmpty())
				theModel.setName(reportName);


			if (reportTypeKpi)
			{
				profileId = ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__KPI;
				parseKPIFile(root);

			} else if (reportTypeAnswer)
			{
				parseAnswerReportFile(root);

			} else if (reportTypeDashPrompt)
			{
				// Only a saw:view whose xsi:type is saw:globalFilterPrompt is accepted; any other
				// view type throws INVALID_FILE_FORMAT.
				if (root.getAttribute("xsi:type").equals("saw:globalFilterPrompt")) {
					theModel.setNativeType("Dashboard Prompt");
					profileId = ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__DASHBOARD_PROMPT;
					parseViewPromptFile(root);
				}
				else
					throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(theFile.getPath())); 
			}


			// Runs after all parsing, so every type added through getBaseType is present when
			// types are factorized.
			MIRTypeLib.factorizeTypes(theModel);

			// Delete the page structure if requested
			if (!_misc_importPages) {
				// With -r the page structure is removed only after import, so views are still
				// parsed and their lineage resolved before the pages go.
				MIRReportingLib.deleteReportPageStructure(theModel);
			}

			// Records this import's profile, format and source path on the model.
			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setProfileId(profileId);
			theModel.addMetadataOrigin(origin);
			origin.setFormatName("XML");
			origin.setSource(theFile.getPath());
		}
		finally {
			// Runs on both the success path and the exception path.
			cleanup();
		}


		return theModel;
	}

	/**
	 * Acts only when a model exists and modelToClean is set, so a second call leaves the model
	 * alone. Of the store connections only olapCatalog is tested for emptiness; the XSA and
	 * Variables connections are kept as built.
	 */
	private void cleanup() {
		if (theModel != null && modelToClean) {
			MIRBridgeLib.deleteEmptyDesignPackages(theModel);
			MIRBridgeLib.deleteEmptyDataPackages(theModel);
			if (olapCatalog != null && olapCatalog.getConnectionPackageCount() == 0 
					&& (olapCatalog.getConnectionElementCount() == 0)) {
				MBI_OBIA.DELETING_EMPTY_CONNECTION.log(log, olapCatalog.getName());
				olapCatalog.delete();
				olapCatalog = null;
			}
		}
		modelToClean = false;
		// Clearing here lets the next run log missing columns again.
		unknownColumns.clear();
	}



	/**
	 * Walks the criteria tree before any import and sets the has* flags: derived criteria recurse
	 * into saw:from/saw:criteria, set criteria into every saw:criteria child, and null input
	 * returns at once.
	 */
	private void checkAllCriteria(MIRDOMElement criteria) {

		String type;
		if (criteria == null) return;

		String subjectArea = criteria.getAttribute("subjectArea");
		if (!subjectArea.isEmpty()) {
			hasSubjectArea = true;
			// The prefix match is case-insensitive; createXSAConnection adds the XSA connection
			// only once per model however many criteria match.
			if (subjectArea.toLowerCase().startsWith("xsa(")) {
				hasXSASubjectArea = true;
				createXSAConnection();
			}
		}


		type = criteria.getAttribute("xsi:type");


		// Customized SQL counts only when a saw:from element exists.
		if (type.equals("saw:customizedSqlCriteria") &&  criteria.getFirstElement("saw:from")!=null)
		{
			hasLogicalSQL = true;
		} else if ((type.equals("saw:derived") || type.equals("saw:derivedCriteria"))) {
			MIRDOMElement from = criteria.getFirstElement("saw:from");
			if (from!=null) {
				MIRDOMElement childCriteria = from.getFirstElement("saw:criteria");
				if (childCriteria!=null) {
					checkAllCriteria(childCriteria);
				}
			}
		} else if ((type.equals("saw:set") || type.equals("saw:setCriteria"))) {
			for (int i=0; i<criteria.getElementCount("saw:criteria"); i++) {
				MIRDOMElement childCriteria = criteria.getElement("saw:criteria",i);
				checkAllCriteria(childCriteria);
			}
		} else if (type.equals("saw:physicalCriteria") && criteria.getFirstElement("saw:sql")!=null)
		{
			hasPhysicalSQL = true;

		}
	}

	/**
	 * Looks the connection up by name first, so repeated calls add it once; xsaCatalog is assigned
	 * only when the connection is created here.
	 */
	public void createXSAConnection(){
		if  (theModel.getStoreConnection("Extended Subject Areas")==null){
			xsaCatalog= new MIRStoreConnection();
			xsaCatalog.setName("Extended Subject Areas");
			xsaCatalog.setStoreType((byte) 1);
			xsaCatalog.setNativeType("XSA");
			theModel.addStoreConnection(xsaCatalog);

		}
	}
	/********************
	* Here starts the REPORT file parsing.
	*/


	private void parseAnswerReportFile(MIRDOMElement reportElement) throws MIRException  {

		// Repeats the root-tag check so the method also holds when called directly.
		if (!reportElement.getTagName().equals("saw:report")) {
			throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(theFile.getPath()));  
		}
		theModel.setNativeType("Answers Report");

		// indexOf(...) > 0 requires "v1.1" to appear after the first character of the namespace
		// value; any other value yields version 10.
		String xsi = reportElement.getAttribute("xmlns:saw");
		if (xsi.indexOf("v1.1")>0)
			toolVersion = 11;
		else
			toolVersion = 10;
		MBI_OBIA.DETECTED_REPORT_VERSION.log(log,Integer.toString(toolVersion));

		// Falls back to saw:simpleCriteria when no saw:criteria child exists; with neither, no
		// criteria data set is created.
		MIRDOMElement rootSawCriteria = reportElement.getFirstElement("saw:criteria");
		if (rootSawCriteria == null)
			rootSawCriteria = reportElement.getFirstElement("saw:simpleCriteria");


		//Now check if the correct tag or family of tags is present.
		if (rootSawCriteria != null) {
			// The scan runs before import so a physical-SQL report fails before any criteria
			// objects exist, and so hasXSASubjectArea is known when formulas are parsed.
			checkAllCriteria(rootSawCriteria);

			if (hasPhysicalSQL)
			{
				throw new MIRException (MBI_OBIA.PHYSICAL_SQL_REPORT.getMessage());
			}

			if (!hasSubjectArea)
			{
				MBI_OBIA.CRITERIA_NO_SUBJECT_AREA.log(log,theModel.getName());
			}

			if (hasLogicalSQL) 
			{
				MBI_OBIA.LOGICAL_SQL_REPORT.log(log);
			}
			// The root criteria has no parent, so it never inherits columns.
			importCriteria(rootSawCriteria, null);

		}

		MIRDOMElement viewsElement = reportElement.getFirstElement("saw:views");
		if (viewsElement != null)
		{
			//All views are added to one page.
			MIRReportPage defaultPage = new MIRReportPage();
			// Every top-level view is placed on this single page.
			defaultPage.setName("Layout");
			theReport.addReportItem(defaultPage);
			// The first pass only creates items and registers them by name, so views referenced by
			// compound layouts, view selectors and tickers can be found by lookupView in the
			// second pass regardless of document order.
			int itemCount = viewsElement.getElementCount("saw:view");
			for (int i=0; i<itemCount;  i++) {
				MIRDOMElement viewElement = viewsElement.getElement("saw:view",i);
				MIRReportItem item = createView(defaultPage, viewElement);
				if (item!=null) {
					// createView returns null for legend, SQL and unsupported views, which are
					// then left out of the import pass.
					viewsWithDOM.put(item, viewElement);
				}
			}
			//Now import each view to build interconnection between views, columns and data items. 
			//We work on the basis of "views" rather than the "viewsWithDOM" Treemap, because the latter is sorted while the former keeps the order of the viewsElement childNodes
			for (int iItem = 0; iItem < views.size();  iItem++) 
			{
				// Iterates views by index because importView appends nested views to this list
				// while the loop runs; those nested items have no map entry, get returns null, and
				// they are skipped since importView already recursed into them.
				MIRReportItem item = views.get(iItem);
				MIRDOMElement viewElement = viewsWithDOM.get(item);
				// Clearing the entry marks the view as consumed.
				viewsWithDOM.put(item, null);
				if (viewElement != null) {
					importView(item,viewElement);
				}
			}
		}

		// Clear the native ids of all criteria columns
		for (MIRFeature dataAttribute:criteriaColumns) {
			dataAttribute.setNativeId("");
		}
	}

	/**
	 * Recursively builds one MIRDataSet per criteria element: columns, an optional Filter
	 * condition, then children according to the criteria type. partnetSet is the enclosing
	 * criteria's data set, whose columns are already imported when a child is reached.
	 */
	private MIRDataSet importCriteria(MIRDOMElement criteriaElement, MIRDataSet partnetSet) throws MIRException
	{

		// 1 - Fetch the table based on the subject area attrib of the criteria tag. Also fetch the criteria type.
		String subjectArea = MIRBridgeLib.removeQuotes(criteriaElement.getAttribute("subjectArea"));
		// Overwritten for every criteria, so XSA formulas are read against the most recently
		// imported subject area.
		if (hasXSASubjectArea) 
			XSAquerySubjectArea = subjectArea;
		String criteriaType = criteriaElement.getAttribute("xsi:type");
		MIRConnectionPackage subjectAreaPackage = null;
		if (!subjectArea.isEmpty())
		{
			// The field defaultSchema ends up pointing at the last criteria with a subject area;
			// importColumnSelectorView uses it.
			subjectAreaPackage = createConnectionPackage(subjectArea);
			defaultSchema = subjectAreaPackage;
		}

		// 1 - Create result Data Set
		MIRDataSet resultDataSet = new MIRDataSet();
		// Set before children are imported, so after a nested import defaultCriteria is the data
		// set of the last child processed, which is where importColumnSelectorView adds its
		// column.
		defaultCriteria = resultDataSet;

		// The name is "Criteria", or "Criteria (<subject area>)" such as "Criteria (Sales)".
		if (subjectArea.isEmpty())
		{
			// no subject area, we use "Criteria" name only
			String Default_Criter = "Criteria";
			resultDataSet.setName(Default_Criter);
		}
		else {
			resultDataSet.setName("Criteria (" + subjectArea + ")");
		}

		resultDataSet.setNativeType("Criteria");
		// Added through the report's namespace with the unique-name variant, passing '_'.
		theReport.getNamespace().addNamespaceElementUniqueName(resultDataSet, '_');


		// 2 - Load the columns from < criteria> tag directly into the dataset as a data items
		MIRDOMElement columns = criteriaElement.getFirstElement("saw:columns");

		if (columns!=null) {
			// Each saw:column becomes a data attribute; the empty parent id means none of them is
			// a switch-group choice at this level.
			int columnCount = columns.getElementCount("saw:column");
			for (int colIdx=0; colIdx<columnCount; colIdx++) {
				MIRDOMElement column = columns.getElement("saw:column",colIdx);
				importCriteriaColumn("",column, resultDataSet, subjectAreaPackage);
			}
		}

		// A child criteria without its own columns copies the parent's columns. Example: a parent
		// with columns A, B and a Filter condition gives the child copies of A and B only.
		if (resultDataSet.getFeatureCount() == 0 && partnetSet != null) {
			//The current criteria has an embedded criteria and the child does not have any columns defined.
			//In that case, we add all the columns from the parent criteria to the child.
			for (Iterator<MIRFeature> featureIt = partnetSet.getFeatures().iterator(); featureIt.hasNext();) {
				MIRFeature parentFeature = featureIt.next();
				// The parent's filter condition is not a column and is not copied.
				if (!(parentFeature instanceof MIRDataAttribute)) {
					continue;
				}
				MIRDataAttribute dataAttribute = (MIRDataAttribute)parentFeature;
				// The copy gets an empty native id so columnIDs keep resolving to the parent's
				// attribute, and it is recorded in criteriaColumns.
				MIRDataAttribute subAttr = new MIRDataAttribute(dataAttribute);
				subAttr.setNativeId("");
				criteriaColumns.add(subAttr);
				resultDataSet.addFeature(subAttr);
				subAttr.addType(dataAttribute.getType());
			}
		}

		MIRDOMElement filter = criteriaElement.getFirstElement("saw:filter");
		if (filter!=null) {
			// A filter without its own subjectArea uses the criteria's; an empty result makes
			// createConnectionPackage return null.
			String filterSubjectArea = filter.getAttribute("subjectArea");
			if (filterSubjectArea.isEmpty())
			{
				filterSubjectArea = subjectArea;
			}
			MIRConnectionPackage filterSubjectAreaPackage = createConnectionPackage(MIRBridgeLib.removeQuotes (filterSubjectArea));
			MIRDOMElement expr = null;
			// Only the first sawx:expr of the filter is used.
			int filtersNumber = filter.getElementCount("sawx:expr");
			if (filtersNumber>0)
				expr = filter.getElement("sawx:expr",0);
			if (expr!=null) {
				// The condition is positioned after all columns. Parsing runs with
				// removeExpressions true, so parsed expressions are deleted and the map's
				// operation becomes the readable text built by parseExpressionNodes.
				MIRCondition condition = new MIRCondition();
				condition.setName("Filter");
				condition.setPosition((short)resultDataSet.getFeatureCount());
				resultDataSet.addFeature(condition);
				MIRFeatureMap featureMap = fetchDestinationOfFeatureMap(condition);
				String expressionText = parseExpressionNodes(expr, featureMap, filterSubjectAreaPackage, true);
				featureMap.setOperation(expressionText);
			}
		}

		// Derived criteria hold one inner criteria under saw:from, linked to this one column by
		// column.
		if (criteriaType.equals("saw:derived") || criteriaType.equals("saw:derivedCriteria")) {
			MIRDOMElement from = criteriaElement.getFirstElement("saw:from");
			if (from!=null) {
				MIRDOMElement childCriteria = from.getFirstElement("saw:criteria");
				if (childCriteria!=null) {
					importChildCriteria(criteriaElement, resultDataSet, childCriteria);
				}
			}
		} else if (criteriaType.equals("saw:set") || criteriaType.equals("saw:setCriteria")) {
			// op holds the set operator; the classifier map is fetched before the children are
			// imported and receives the operator after them.
			String operator = criteriaElement.getAttribute("op");
			MIRClassifierMap classifierMap = fetchDestinationOfClassifierMap(resultDataSet);
			for (int i=0; i<criteriaElement.getElementCount("saw:criteria"); i++) {
				MIRDOMElement childCriteria = criteriaElement.getElement("saw:criteria",i);
				importChildCriteria(criteriaElement, resultDataSet, childCriteria);
			}
			classifierMap.setOperation(operator);
		} 
		else if (criteriaType.equals("saw:simple") || criteriaType.equals("saw:simpleCriteria")  || criteriaType.equals("")) {
			//Simple criteria with subject area and columns information must already have been handled.
		} 
		else if (criteriaType.equals("saw:customizedSqlCriteria")) {
			//Parse the logical SQL.
			MIRDOMElement from = criteriaElement.getFirstElement("saw:from");
			// Logical SQL is parsed only when saw:from has text, and after the columns so their
			// formulas can fill the select list.
			if (from!=null&&!from.getValue().isEmpty()) {
				parseLogicalSql(resultDataSet, from.getValue());
			}
		} 
		else if (criteriaType.equals("saw:physicalCriteria")) {
			MIRDOMElement sql = criteriaElement.getFirstElement("saw:sql");
			if (sql != null && !sql.getValue().isEmpty()){
			}
		}
		return resultDataSet ; 
	}

	/**
	 * Imports the child with this data set as its parent, then pairs features by position up to
	 * the shorter list, skipping conditions, and makes each child feature a source of the matching
	 * parent feature. Example: parent [A, B, Filter] and child [A', B'] give A fed by A' and B fed
	 * by B'.
	 */
	private void importChildCriteria(MIRDOMElement  criteriaElement, MIRDataSet resultDataSet,
			MIRDOMElement childCriteria) throws MIRException {
		MIRDataSet pushedFilterDataSet = importCriteria(childCriteria, resultDataSet);
		// Now create the feature maps between the child criteria columns and this criteria's columns so that the user will be able to see them.
		List<?> localColumns = resultDataSet.getFeatureByPosition();
		List<?> pushedFilterColumns = pushedFilterDataSet.getFeatureByPosition();
		for (int i=0; i<resultDataSet.getFeatureCount() && i<pushedFilterDataSet.getFeatureCount(); i++) {
			MIRFeature localColumn = (MIRFeature)localColumns.get(i);
			MIRFeature pushedFilterColumn = (MIRFeature)pushedFilterColumns.get(i);
			if (!(pushedFilterColumn instanceof MIRCondition) && !(localColumn instanceof MIRCondition)) {
				MIRFeatureMap featureMap = fetchDestinationOfFeatureMap(localColumn);
				if (pushedFilterColumn!=null) {
					MIRBridgeLib.addSourceFeature(featureMap, pushedFilterColumn);
					String guid = localColumn.getNativeId();
					// When both carry the same non-empty columnID, the parent's is cleared so
					// findCriteriaAttribute can only match the child column.
					if (!guid.isEmpty() && guid.equals(pushedFilterColumn.getNativeId())) {
						localColumn.setNativeId("");
					}
				}
			}
		}
	}

	/**
	 * Builds hierarchy."<schema>"."<table>"."<hierarchy>"."<level>"; callers pass the table name
	 * as hierarchyRef and the hierarchy id as hierarchyId. Example: schema Sales, table Time,
	 * hierarchy H1, level * give hierarchy."Sales"."Time"."H1"."*". A null schema contributes an
	 * empty quoted name.
	 */
	private String fullyQualifiedSqlRef(String hierarchyRef, String hierarchyId, String levelId, MIRConnectionPackage schemaPackage) {

		SimpleExpression expression = new  SimpleExpression(KEYWORD_HIERARCHY);
		expression.dot().add(schemaPackage==null ? "" :schemaPackage.getName())
		.dot().add(hierarchyRef)
		.dot().add(hierarchyId)
		.dot().add(levelId);

		return expression.toString();
	}

	/**
	 * Imports one criteria column into mirDataSet. parentColumnId is non-empty only for a choice
	 * inside a switch-group column, whose attribute then receives this choice as a source.
	 */
	private void importCriteriaColumn(String parentColumnId,  MIRDOMElement columnElement, MIRDataSet mirDataSet, MIRConnectionPackage schemaPackage) throws MIRException {

		String criteriaType = columnElement.getAttribute("xsi:type");

		// Hierarchical columns take a separate path and skip the heading, formula and switch-group
		// handling below.
		if (criteriaType.equals("saw:hierarchicalColumn") ) {
			importCriteriaHierarchicalColumn(columnElement, mirDataSet, schemaPackage);
			return;
		} 

		String columnId = columnElement.getAttribute("columnID");
		// Looked up before this column is added, so a choice cannot resolve to itself.
		MIRDataAttribute parentDataAttribute = findCriteriaAttribute(parentColumnId);
		MIRDataAttribute dataAttribute = new MIRDataAttribute();
		dataAttribute.setName(columnId);
		dataAttribute.setNativeType("Column");

		// The columnID as native id is the key findCriteriaAttribute uses to link views, KPI
		// fields and choices to this column.
		dataAttribute.setNativeId(columnId);
		dataAttribute.setPosition((short)mirDataSet.getFeatureCount());

		mirDataSet.addFeatureUniqueName(dataAttribute, '_');
		String tableHeading = getCaptionText(columnElement.getFirstElement("saw:tableHeading"));
		String columnHeading = getCaptionText(columnElement.getFirstElement("saw:columnHeading"));
		// The map is created before any parsing so the expression parser and variable handling can
		// attach sources to it.
		MIRFeatureMap featureMap = fetchDestinationOfFeatureMap(dataAttribute);
		// A formula attribute is taken as is; otherwise a saw:columnFormula/sawx:expr tree is
		// parsed here with removeExpressions false, which keeps the parsed expression and returns
		// display text.
		String formula = columnElement.getAttribute("formula");
		if (formula.isEmpty()) {
			MIRDOMElement columnFormula = columnElement.getFirstElement("saw:columnFormula");
			MIRDOMElement expr = (columnFormula==null ? null : columnFormula.getFirstElement("sawx:expr"));
			if (expr!=null) {
				formula = parseExpressionNodes(expr, featureMap, schemaPackage, false);
			}
			else   // No formula for this column, put a warning with the column id
			{
				MBI_OBIA.EMPTY_COLUMN_FORMULA.log(log, columnId);
			}

		}

		String dataItemName = "";
		// Name precedence: "Table"."Column" from both headings, then the column heading alone,
		// then the formula, then the columnID. Example: headings Customers and Region give
		// "Customers"."Region".
		if (!tableHeading.isEmpty() && !columnHeading.isEmpty()) {
			dataItemName = "\"" + tableHeading + "\".\"" + columnHeading + "\"";
		} else if (!columnHeading.isEmpty()) {
			dataItemName = columnHeading;
		} else {
			dataItemName = formula;
		}
		if (dataItemName.isEmpty()) {
			dataItemName = columnId;
		}    
		dataAttribute.setUniqueName(dataItemName, '_');
		criteriaColumns.add(dataAttribute);
		MIRBaseType type = getBaseType(MIRBaseTypeList.getLogicalName("undefined"));
		dataAttribute.addType(type);
		// Parses the formula only if the steps above left no expression on the map; the
		// variable-free text goes to the parser, and the original formula is then restored as the
		// operation.
		if (featureMap.getExpression() == null && !formula.isEmpty()) {
			featureMap.setOperation(processExpressionVariables(formula, featureMap));
			obiParser.schema = schemaPackage;
			obiParser.parse(featureMap);
			featureMap.setOperation(formula);
		}

		// A switch-group choice becomes a source of its selectable column.
		if (parentDataAttribute!=null) {
			MIRFeatureMap parentFeatureMap = fetchDestinationOfFeatureMap(parentDataAttribute);
			MIRBridgeLib.addSourceFeature(parentFeatureMap, dataAttribute);
		}
		// Choices are imported after this column is in the data set, so their
		// findCriteriaAttribute(parentColumnId) call finds it, and before choice is resolved, so
		// the initial value can name an already imported choice.
		if (criteriaType.equals("saw:switchGroupColumn")) {
			importCriteriaGroupColumn(columnId, columnElement, mirDataSet, schemaPackage);
			dataAttribute.setUniqueName("Selectable column",'_');
			dataAttribute.setDescription("The columns that are to be displayed as the choices in the drop-down list for the column in the UI");
			MIRDataAttribute initialValueColumn = findCriteriaAttribute(columnElement.getAttribute("choice"));
			if (initialValueColumn!=null) {
				dataAttribute.setInitialValue(initialValueColumn.getName());
			}
		}
	}

	/**
	 * A subjectArea on the column overrides the schema passed in. The attribute is named
	 * "<table>"."<hierarchy>", every level reference is parsed into one feature map with
	 * removeExpressions true, and the map ends with that name as its operation.
	 */
	private void importCriteriaHierarchicalColumn(MIRDOMElement columnElement, MIRDataSet mirDataSet, MIRConnectionPackage schemaPackage) throws MIRException {
		String columnId = columnElement.getAttribute("columnID");
		String hierarchyRef = columnElement.getAttribute("hierarchyID");
		String tableName = MIRBridgeLib.removeQuotes(columnElement.getAttribute("tableName"));
		String subjectArea = MIRBridgeLib.removeQuotes(columnElement.getAttribute("subjectArea"));

		if (!subjectArea.isEmpty())
		{
			schemaPackage = createConnectionPackage(subjectArea);
		}

		MIRBaseType type = getBaseType(MIRBaseTypeList.getLogicalName("undefined"));
		MIRDataAttribute dataAttribute = new MIRDataAttribute();
		String name = "\""+tableName+"\".\""+ hierarchyRef+"\"";
		dataAttribute.setName(name);
		dataAttribute.setNativeType("Hierarchical Column");
		dataAttribute.setPosition((short)mirDataSet.getFeatureCount());
		dataAttribute.setNativeId(columnId);

		dataAttribute.addType(type);
		mirDataSet.addFeatureUniqueName(dataAttribute, '_');
		criteriaColumns.add(dataAttribute);
		MIRFeatureMap featureMap = fetchDestinationOfFeatureMap(dataAttribute);
		MIRDOMElement hierarchyLevels = columnElement.getFirstElement("saw:hierarchyLevels");
		// With no saw:hierarchyLevel entries a single reference with level * stands for the whole
		// hierarchy; otherwise there is one reference per level, e.g. levels Year and Month give
		// two parse calls.
		int levelCount = (hierarchyLevels==null ? 0 : hierarchyLevels.getElementCount("saw:hierarchyLevel"));
		if (levelCount==0) {
			String sqlRef = fullyQualifiedSqlRef(tableName,hierarchyRef,"*",schemaPackage);  //ALL
			parseExpressionString(sqlRef, featureMap, schemaPackage, true);
		}
		for (int k=0; k<levelCount; k++) {
			MIRDOMElement level = hierarchyLevels.getElement("saw:hierarchyLevel",k);
			String levelRef = level.getAttribute("levelID");
			String sqlRef = fullyQualifiedSqlRef(tableName,hierarchyRef,levelRef,schemaPackage);
			parseExpressionString(sqlRef, featureMap, schemaPackage, true);
		} 
		featureMap.setOperation(name);
		featureMap.setDescription("Presentation Level -> Analysis Hierarchical Column");

	}

	/**
	 * Each saw:choice/saw:column is imported into the same data set with criteriaColumnId as
	 * parent; choices without a column are skipped, and no saw:choices element means nothing to
	 * do.
	 */
	private void importCriteriaGroupColumn(String criteriaColumnId, MIRDOMElement columnElement, MIRDataSet resultDataSet, MIRConnectionPackage schemaPackage) throws MIRException {
		MIRDOMElement chioices = columnElement.getFirstElement("saw:choices");
		if (chioices == null) {
			return;
		}
		int choiceCount = chioices.getElementCount("saw:choice");
		for (int i=0; i<choiceCount; i++) {
			MIRDOMElement columnElementSub = chioices.getElement("saw:choice",i).getFirstElement("saw:column");
			if (columnElementSub!=null) {
				importCriteriaColumn(criteriaColumnId, columnElementSub, resultDataSet, schemaPackage);
			}
		}
	}

	/**
	 * Linear search through the namespace elements of theReportPackage that pass the element-type
	 * check below, for a feature whose native id equals the columnID; the first data attribute
	 * found is returned. A match of another element type is logged and the search continues. An
	 * empty id returns null silently, and any other miss is reported once through
	 * complainColumnNotFound.
	 */
	private MIRDataAttribute findCriteriaAttribute(String criteriaColumnId) {
		if (criteriaColumnId.isEmpty()) {
			return null; 
		}


		// Search kPI attribute in previously created criteria
		for (MIRNamespaceElement namespaceElement : theReportPackage.getNamespaceElements()) {
			if (namespaceElement.getElementType() == 106) {
				for (MIRFeature otherFeature : ((MIRDataSet)namespaceElement).getFeatures()) {
					if (criteriaColumnId.equals(otherFeature.getNativeId())) {
						if (otherFeature.getElementType() == 105) {
							return (MIRDataAttribute)otherFeature;
						} else {
							MBI_OBIA.ERR_GENERIC_ERROR.log("We expect to find DataAttribute but find element with type =" +otherFeature.getElementType() );
						}
					}
				}
			}

		}
		complainColumnNotFound(criteriaColumnId);
		return null;
	}


	/**
	 * unknownColumns suppresses repeat warnings for the same id.
	 */
	private void complainColumnNotFound(String criteriaColumnId) {
		if (!criteriaColumnId.isEmpty()) {
			if (!unknownColumns.contains(criteriaColumnId)) {
				MBI_OBIA.COLUMN_NOT_FOUND.log(log, criteriaColumnId);
				unknownColumns.add(criteriaColumnId);
			}
		}
	}


	/**
	 * Fills an item made by createView according to the view's xsi:type, resolving referenced
	 * columnIDs through importReportField and referenced view names through lookupView, then
	 * creates and imports nested saw:view children under the item.
	 */
	private void importView(MIRReportItem item, MIRDOMElement viewElement) throws MIRException {
		String type = viewElement.getAttribute("xsi:type");
		if (type.equals("saw:pivotTableView")) {
			// A pivot's saw:edges wrapper is optional; without it the edges are read from the view
			// itself, and likewise the edge layers from each edge.
			MIRDOMElement edges = viewElement.getFirstElement("saw:edges");
			//The edges may be direct children of the view.
			if (edges == null) edges = viewElement;


			int edgeNumber = edges.getElementCount("saw:edge");
			for (int i=0; i<edgeNumber; i++) {
				MIRDOMElement edge = edges.getElement("saw:edge",i);
				MIRDOMElement edgeLayers = edge.getFirstElement("saw:edgeLayers");
				//The edge layers may be direct children of the edge.
				if (edgeLayers == null) edgeLayers = edge;

				int layerNumber = edgeLayers.getElementCount("saw:edgeLayer");
				// Edges without layers produce no axis.
				if (layerNumber == 0) continue;

				// The axis attribute picks the axis name and role; an unrecognised value leaves
				// both unset.
				String edgeAxis = edge.getAttribute("axis");
				MIRReportAxis reportAxis = new MIRReportAxis();
				if (edgeAxis.equals("row")) {
					reportAxis.setName( "Rows");
					reportAxis.setRole((byte) 2);
				} else if (edgeAxis.equals("column")) {
					reportAxis.setName("Columns");
					reportAxis.setRole((byte) 1);
				} else if (edgeAxis.equals("measure")) {
					reportAxis.setName("Measures");
					reportAxis.setRole((byte) 3);
				} else if (edgeAxis.equals("page")) {
					reportAxis.setName("Pages");
					reportAxis.setRole((byte) 0);
				} else if (edgeAxis.equals("section")) {
					reportAxis.setName("Sections");
					reportAxis.setRole((byte) 0);
				} else if (edgeAxis.equals("logical")) {
					reportAxis.setName("Logical");
					reportAxis.setRole((byte) 0);
				}
				/*
				 * Add criteria column
				 */
				for (int lyr=0; lyr<layerNumber; lyr++) {
					MIRDOMElement edgeLayer = edgeLayers.getElement("saw:edgeLayer",lyr);
					// The layer label is the column heading, falling back to the total label; an
					// empty label lets importReportField use the criteria column's name.
					String layerName = getCaptionText(edgeLayer,"saw:columnHeading");
					if (layerName.isEmpty()) {
						layerName = getCaptionText(edgeLayer,"saw:totalLabel");
					}
					String layerColumnId = edgeLayer.getAttribute("columnID");
					importReportField(layerColumnId, layerName, reportAxis);
				}
				// An axis that got no fields, e.g. because every columnID was unknown, is deleted;
				// otherwise it is appended at the next position.
				if (reportAxis.getChildReportItemCount()==0) {
					reportAxis.delete();
				} else {
					reportAxis.setPosition((short)item.getChildReportItemCount());
					item.addChildReportItem(reportAxis);
				}
			}
			MIRDOMElement measuresList = viewElement.getFirstElement("saw:measuresList");
			int measureCount = (measuresList==null ? 0 : measuresList.getElementCount("saw:measure"));
			if (measureCount!=0) {
				// Columns from saw:measuresList go into the "Measures" axis built from a measure
				// edge when one exists, otherwise into a new one.
				MIRReportAxis localMeasureAxis = (MIRReportAxis)item.getChildReportItem("Measures");
				if (localMeasureAxis==null) {
					localMeasureAxis = new MIRReportAxis();
					localMeasureAxis.setName("Measures");
					localMeasureAxis.setRole((byte) 3);
					localMeasureAxis.setPosition((short)item.getChildReportItemCount());
					item.addChildReportItem(localMeasureAxis);
				}
				for (int i=0; i<measureCount; i++) {
					MIRDOMElement measure = measuresList.getElement("saw:measure",i);
					String measureColumnGuid = measure.getAttribute("columnID");
					importReportField(measureColumnGuid, "", localMeasureAxis);
				}
			}
		}	 else if (type.equals("saw:staticchart")) {
			// Static charts: a non-empty canvas title becomes a Title text item, and measure
			// columns and every category's columns become fields directly under the chart.
			MIRDOMElement canvasFormat = viewElement.getFirstElement("saw:canvasFormat");
			if (canvasFormat != null) {
				String title = getCaptionText(canvasFormat.getFirstElement("saw:title"));
				if (!title.isEmpty()) {
					MIRReportText textView = new MIRReportText();
					textView.setName("Title");
					textView.setValue(title);
					textView.setPosition((short)item.getChildReportItemCount());
					item.addChildReportItem(textView);
				}
			}
			MIRDOMElement selections = viewElement.getFirstElement("saw:selections");
			if (selections!=null) {
				MIRDOMElement measureSelections= selections.getFirstElement("saw:measures");
				int measureSelectionsCount = (measureSelections==null ? 0 : measureSelections.getElementCount("saw:column"));
				for (int i=0; i<measureSelectionsCount; i++) {
					MIRDOMElement column = measureSelections.getElement("saw:column",i);
					String columnId = column.getAttribute("columnID");
					importReportField(columnId, "", item);
				}
				MIRDOMElement categorySelections = selections.getFirstElement("saw:categories");
				int categoryCount = (categorySelections==null ? 0 : categorySelections.getElementCount("saw:category"));
				for (int i=0; i<categoryCount; i++) {
					MIRDOMElement category = categorySelections.getElement("saw:category",i);
					int columnCount = category.getElementCount("saw:column");
					for (int k=0; k<columnCount; k++) {
						MIRDOMElement column = category.getElement("saw:column",k);
						String columnId = column.getAttribute("columnID");
						importReportField(columnId, "", item);
					}
				}
			}
		}  else if (type.equals("saw:tableView")) {
			// Table views put one field per edge layer directly under the table, in edge then
			// layer order.
			MIRDOMElement edges = viewElement.getFirstElement("saw:edges");
			int edgeNumber = (edges==null ? 0 : edges.getElementCount("saw:edge"));
			for (int i=0; i<edgeNumber; i++) {
				MIRDOMElement edge = edges.getElement("saw:edge",i);
				MIRDOMElement edgeLayers = edge.getFirstElement("saw:edgeLayers");
				int layerNumber = (edgeLayers==null ? 0 :edgeLayers.getElementCount("saw:edgeLayer"));
				for (int k=0; k<layerNumber; k++) {
					MIRDOMElement edgeLayer = edgeLayers.getElement("saw:edgeLayer",k);
					String columnId = edgeLayer.getAttribute("columnID");
					importReportField(columnId, "", item);
				}
			}
		}
		else if (type.equals("saw:titleView")) {
			// A title item is produced only when includeName is "true"; its text is "title
			// (subtitle)", e.g. "Revenue (By Region)", or the title alone, or the report name when
			// there is no title.
			String titleViewName = viewElement.getAttribute("includeName");
			if (titleViewName.equals("true")) {
				MIRReportText textView = new MIRReportText();
				final String title = getCaptionText(viewElement,"saw:title");
				final String subTitle = getCaptionText(viewElement,"saw:subTitle");

				if (!title.isEmpty()) {
					String text = title;
					if (!subTitle.isEmpty()) {
						text += " ("+subTitle+")";
					}
					textView.setValue(text);
				} else {
					textView.setValue(theReport.getName());
				}
				item.addChildReportItem(textView);
			}
		}
		else if (type.equals("saw:htmlview")) {
			// The item for saw:htmlview is the MIRReportText made by createView, so the cast
			// holds; its value becomes the static caption text.
			String htmlText = getCaptionText(viewElement.getFirstElement("saw:staticText"));
			if (htmlText != null) {
				MIRReportText textView = (MIRReportText)item;
				textView.setValue(htmlText);	
			}

		}
		else if (type.equals("saw:legendView"))
		{
			// Nothing to do with this view
		}
		else if (type.equals("saw:compoundView")) {
			// Compound layouts reference each named cell view, skipping unknown names, the layout
			// itself, and views already referenced.
			MIRDOMElement cvTable = viewElement.getFirstElement("saw:cvTable");
			int cvRowCount = (cvTable==null ? 0 : cvTable.getElementCount("saw:cvRow"));
			for (int i=0; i<cvRowCount; i++) {
				MIRDOMElement cvRow = cvTable.getElement("saw:cvRow",i);
				int cvCellCount = cvRow.getElementCount("saw:cvCell");
				for (int k=0; k<cvCellCount; k++) {
					MIRDOMElement cvCell = cvRow.getElement("saw:cvCell",k);
					String viewName = cvCell.getAttribute("viewName");
					if (!viewName.isEmpty()) {
						MIRReportItem referencedView = lookupView(viewName);
						if (referencedView!=null && referencedView!=item && !item.containsReferencedReportItem(referencedView)) {
							item.addReferencedReportItem(referencedView);
						}
					}
				}
			}
		} else if (type.equals("saw:narrativeView")) {
			// Narrative text becomes a child "Caption" text item.
			MIRDOMElement narrativeDOM = viewElement.getFirstElement("saw:narrative");
			if (narrativeDOM!=null) {
				String narrativeText = getCaptionText(narrativeDOM);
				MIRReportText narrativeView = new MIRReportText();
				narrativeView.setName("Caption");
				narrativeView.setValue(narrativeText);
				item.addChildReportItem(narrativeView);
			}
		} else if (type.equals("saw:viewSelector")) {
			// View selectors get a caption item followed by one text item per saw:viewItem; items
			// of type view also reference the named view.
			String caption = getCaptionText(viewElement.getFirstElement("saw:viewSelectorCaption"));
			if (caption!=null) {
				MIRReportText captionView = new MIRReportText();
				captionView.setName("Caption");
				captionView.setValue(caption);
				captionView.setPosition((short)item.getChildReportItemCount());
				item.addChildReportItem(captionView);
			}
			MIRDOMElement viewList = viewElement.getFirstElement("saw:viewList");
			if (viewList!=null) {
				int viewItemCount = viewList.getElementCount("saw:viewItem");
				for (int k=0; k<viewItemCount; k++) {
					MIRDOMElement viewItem = viewList.getElement("saw:viewItem",k);
					String prompt = getCaptionText(viewItem.getFirstElement("saw:viewCaption"));
					MIRReportText promptView = new MIRReportText();
					promptView.setPosition((short)item.getChildReportItemCount());
					promptView.setValue(prompt);
					item.addChildReportItem(promptView);
					String viewItemType = viewItem.getAttribute("type");
					if (viewItemType.equals("view")) {
						String viewName = viewItem.getAttribute("name");
						if (!viewName.isEmpty()) {
							MIRReportItem referencedView = lookupView(viewName);
							if (referencedView!=null) {
								promptView.addReferencedReportItem(referencedView);
							}
						}
					}
				}
			}
		} else if (type.equals("saw:columnSelectorView")) {
			importColumnSelectorView(viewElement, item);
		} else if (type.equals("saw:filtersView")) {
		} else if (type.equals("saw:sqlview")) {
		} else if (type.equals("saw:funnelchart")) {
			// Funnel charts list stage, actual and target columns; empty columnIDs add no field.
			String stageColumnId = viewElement.getAttribute("stageCol");
			String actualColumnId = viewElement.getAttribute("actualCol");
			String targetColumnId = viewElement.getAttribute("targetCol");
			importReportField(stageColumnId, "", item);
			importReportField(actualColumnId, "", item);
			importReportField(targetColumnId, "", item);
		} else if (type.equals("saw:tickerview")) {
			// Tickers get a row-text item that references the view registered under the ticker's
			// name attribute.
			MIRDOMElement rowText = viewElement.getFirstElement("saw:rowText");
			String rowTextValue = getCaptionText(rowText);
			MIRReportText rowTextView = new MIRReportText();
			rowTextView.setPosition((short)item.getChildReportItemCount());
			rowTextView.setValue(rowTextValue);
			item.addChildReportItem(rowTextView);
			String refereneName = viewElement.getAttribute("name");
			MIRReportItem referencedView = lookupView(refereneName);
			if (referencedView!=null) {
				rowTextView.addReferencedReportItem(referencedView);
			}
		} else if (type.equals("saw:dvtchart") || type.equals("saw:dvtgauge") || type.equals("saw:dvtfunnel")) {
			// DVT charts, gauges and funnels read columnRef elements from categories, measures,
			// series generators and sections, in that order, after an optional Title item.
			MIRDOMElement canvasFormat = viewElement.getFirstElement("saw:canvasFormat");
			if (canvasFormat != null) {
				String title = getCaptionText(canvasFormat,"saw:title");
				if (!title.isEmpty()) {
					MIRReportText textView = new MIRReportText();
					textView.setName("Title");
					textView.setValue(title);
					textView.setPosition((short)item.getChildReportItemCount());
					item.addChildReportItem(textView);
				}
			}
			MIRDOMElement selections = viewElement.getFirstElement("saw:selections");
			if (selections!=null) {
				int modeSelections= 0;
				MIRDOMElement metricsSelections = selections.getFirstElement("saw:categories");
				int metricsSelectionsCount = (metricsSelections==null ? 0 : metricsSelections.getElementCount("saw:category"));
				for (int i=0; i<metricsSelectionsCount; i++) {
					MIRDOMElement metric = metricsSelections.getElement("saw:category",i);
					MIRDOMElement columnElement = metric == null ? null : metric.getFirstElement("saw:columnRef");
					if (columnElement!=null) {
						String columnId = columnElement.getAttribute("columnID");
						importReportField(columnId, "", item);
					}
				}
				MIRDOMElement measureSelections= selections.getFirstElement("saw:measures");
				int measureSelectionsCount = (measureSelections==null ? 0 : measureSelections.getElementCount("saw:column"));
				for (int i=0; i<measureSelectionsCount; i++) {
					MIRDOMElement column = measureSelections.getElement("saw:column",i);
					MIRDOMElement columnElement = column == null ? null : column.getFirstElement("saw:columnRef");
					if (columnElement!=null) {
						String columnId = columnElement.getAttribute("columnID");
						importReportField(columnId, "", item);
					}
				}
				MIRDOMElement colorBy = selections.getFirstElement("saw:seriesGenerators");
				int colorByCount = (colorBy==null ? 0 :colorBy.getElementCount("saw:seriesGenerator"));
				for (int i=0; i<colorByCount; i++) {
					MIRDOMElement series = colorBy.getElement("saw:seriesGenerator",i);
					MIRDOMElement seriesColumnRef = series.getFirstElement("saw:columnRef");
					if (seriesColumnRef!=null) {
						String columnId = seriesColumnRef.getAttribute("columnID");
						importReportField(columnId, "", item);
					}
				}
				MIRDOMElement sections =  selections.getFirstElement("saw:sections");
				int modeSelectionsCount = (sections==null ? 0 : sections.getElementCount("saw:section"));
				for (int i=0; i<modeSelectionsCount; i++) {
					MIRDOMElement quadrant = sections.getElement("saw:section",i);
					MIRDOMElement colQuadrant = quadrant == null ? null : quadrant.getFirstElement("saw:columnRef");
					if (colQuadrant!=null) {
						String columnId = colQuadrant.getAttribute("columnID");
						importReportField(columnId, "", item);
					}
				}

			}
		} else if (type.equals("saw:mapview")) {
			// Map views add a field per columnRef in each visual's tooltip, spatials and varyImage
			// elements, labelled Tooltip, Spatial and Image.
			MIRDOMElement spatialLayers = viewElement.getFirstElement("saw:spatialLayers");
			if (spatialLayers!=null) {
				//multilayer
				for (MIRDOMElement spatialLayerElement : spatialLayers.getElements("saw:spatialLayer")) {
					MIRDOMElement visualsElement = spatialLayerElement.getFirstElement("saw:visuals");
					for (MIRDOMElement visualElement : visualsElement.getElements("saw:visual")) {
						MIRDOMElement tooltipElement = visualElement.getFirstElement("saw:tooltip");
						if (tooltipElement!=null) {
							importColumnRefs(tooltipElement, "Tooltip", item);
						}
						MIRDOMElement spatialElement = visualElement.getFirstElement("saw:spatials");
						if (spatialElement!=null) {
							importColumnRefs(spatialElement, "Spatial", item);
						}
						MIRDOMElement imageElement = visualElement.getFirstElement("saw:varyImage");
						if (imageElement!=null) {
							importColumnRefs(imageElement,"Image",item);
						}
					}
				}
			}			
		}

		//If there are any nested views (as in case of compound views), import them.
		int childViewCount = viewElement.getElementCount("saw:view");
		for (int i=0; i<childViewCount;  i++) {
			MIRDOMElement childViewElement = viewElement.getElement("saw:view",i);
			MIRReportItem child = createView(item, childViewElement);
			if (child!=null) {
				importView(child,childViewElement);
			}
		}

	}

	/**
	 * Adds a field under item for every saw:columnRef child, all labelled with caption.
	 */
	private void importColumnRefs (MIRDOMElement parent, String caption, MIRReportItem item) {
		for (MIRDOMElement columnRef : parent.getElements("saw:columnRef")) {
			importColumnRef(columnRef, caption, item);
		}
	}

	private void importColumnRef (MIRDOMElement columnRef, String caption, MIRReportItem item) {
		if (columnRef!=null) {
			String layerColumnId = columnRef.getAttribute("columnID");
			importReportField(layerColumnId, caption, item);
		}
	}

	/**
	 * Adds a report field, linked to the criteria column for columnId, under localMeasureAxis,
	 * which may be any report item. An empty id is ignored silently, and an unknown one adds
	 * nothing after the lookup's warning. The field takes layerName, else the column's name, and
	 * its position is the child count before adding, so counting starts at 0.
	 */
	private void importReportField(String columnId, String layerName, MIRReportItem localMeasureAxis) {
		if (columnId.isEmpty()) {
			return;
		}
		MIRDataAttribute criteriaColumn = findCriteriaAttribute(columnId);
		if (criteriaColumn!=null) {
			MIRReportField field = new MIRReportField();
			if (!layerName.isEmpty()) {
				field.setName(layerName);
			} else {
				field.setName(criteriaColumn.getName());
			}
			field.setPosition((short)localMeasureAxis.getChildReportItemCount());
			localMeasureAxis.addChildReportItem(field);
			field.addFeature(criteriaColumn);
		}
	}


	//This method creates and returns a new MIRReportItem object based on its view type and adds it to the parent.

	private  MIRReportItem createView(MIRReportItem parent, MIRDOMElement viewElement) {
		// Creates the MIR item for one saw:view, names it, registers it and adds it to parent;
		// returns null for legend, SQL and unsupported types. The raw name attribute is the native
		// id that lookupView uses.
		MIRReportItem result = null;
		String viewType = viewElement.getAttribute("xsi:type");
		String viewName = viewElement.getAttribute("name");

		//Store it for later lookup.
		String viewId = viewName;
		// Display name derivation: an empty name uses the type without "saw:", text after "!"
		// becomes a suffix in parentheses, and a trailing View or view is dropped. Examples:
		// "pivotTableView!2" gives "pivotTable (2)"; an unnamed saw:tableView gives "table".
		if (viewName.isEmpty()) {

			viewName = viewType;
			if (viewName.startsWith("saw:")) {
				viewName = viewName.substring(4);
			}
		}

		// The view name may carry a prompt id after a '!'
		String promptId ="";
		if (!viewName.isEmpty()) {
			int promptDebut = viewName.indexOf("!");
			if (promptDebut != -1)
			{
				promptId = viewName.substring(promptDebut+1);
				viewName = viewName.substring(0,promptDebut);
			}
			if (viewName.endsWith("View")) {
				viewName = viewName.substring(0, viewName.lastIndexOf("View"));
			} else
				if (viewName.endsWith("view")) {
					viewName = viewName.substring(0, viewName.lastIndexOf("view"));
				}

			if (!promptId.isEmpty())
				viewName = viewName + " (" + promptId + ")";
		}


		// Position is read before the item is added, so the first child gets 0.
		int childItemCount = parent.getChildReportItemCount();


		String ViewType = "";
		// Pivot tables become matrices, chart-like views charts, table views tables, HTML views
		// text items, and the remaining supported layouts rectangles.
		if (viewType.equals("saw:pivotTableView")) {
			MIRReportMatrix pivot = new MIRReportMatrix();
			result = pivot;
			ViewType = "Pivot Table";
		}  else if (viewType.equals("saw:staticchart")) {
			MIRReportChart chart = new MIRReportChart();
			result = chart;
			ViewType = "Graph";
		} else if (viewType.equals("saw:funnelchart")) {
			MIRReportChart chart = new MIRReportChart();
			result = chart;
			ViewType = "Funnel Chart";
		} else if (viewType.equals("saw:tableView")) {
			MIRReportTable pivot = new MIRReportTable();
			result = pivot;
			ViewType = "Table";
		}  else if  (viewType.equals("saw:titleView")) {
			MIRReportRectangle rectangle = new MIRReportRectangle();
			result = rectangle;
			ViewType = "Title";
		}  else if (viewType.equals("saw:htmlview")) {
			MIRReportText textView = new MIRReportText();
			result = textView;
			ViewType = "Static Text";
		} else if (viewType.equals("saw:legendView")) {
			// Legend views are not imported
		} else if (viewType.equals("saw:compoundView")) { 
			MIRReportRectangle rectangle = new MIRReportRectangle();
			result = rectangle;
			ViewType = "Compound Layout";
		}  else if (viewType.equals("saw:narrativeView")) {
			MIRReportRectangle rectangle = new MIRReportRectangle();
			result = rectangle;
			ViewType = "Narrative";
		} else if (viewType.equals("saw:viewSelector")) { 
			MIRReportRectangle rectangle = new MIRReportRectangle();
			result = rectangle;
			ViewType = VIEW_SELECTOR;
		} else if (viewType.equals("saw:columnSelectorView")) { 
			MIRReportRectangle rectangle = new MIRReportRectangle();
			result = rectangle;
			ViewType = "Column Selector";

		}  else if (viewType.equals("saw:filtersView")) {
			MIRReportRectangle filter = new MIRReportRectangle();
			result = filter;
			ViewType = "Filters";
		}  else if (viewType.equals("saw:sqlview")) {
			result = null;
		}  else if (viewType.equals("saw:dvtchart")) {
			MIRReportChart chart = new MIRReportChart();
			result = chart;
			ViewType = "Graph";
		}  else if (viewType.equals("saw:dvtgauge")) {
			MIRReportChart gauge = new MIRReportChart();
			result = gauge;
			ViewType = "Gauge";
		}  else if (viewType.equals("saw:dvtfunnel")) {
			MIRReportChart dvtfunnel = new MIRReportChart();
			result = dvtfunnel;
			ViewType = "Funnel";
		} else if (viewType.equals("saw:tickerview")) {
			ViewType = "Ticker";
			MIRReportRectangle ticker = new MIRReportRectangle();
			result = ticker;
		} else if (viewType.equals("saw:mapview")) {
			ViewType = "Map";
			MIRReportChart map = new MIRReportChart();
			result = map;

		} 
		else {
			// Unsupported view
			MBI_OBIA.REPORT_VIEW_NOT_SUPPORTED.log(log, viewType);
		}

		if (viewElement!=null) {
			if (result!=null) {
				result.setName(viewName);
				result.setNativeId(viewId);
				if (!ViewType.isEmpty())
					result.setNativeType(ViewType);

				result.setPosition((short)childItemCount);
				// Added to views even when its name repeats an earlier view's; the repeat is
				// logged and gets an empty native id, so lookupView keeps returning the first.
				// Unnamed views all share the empty id, so from the second one on they are logged
				// this way.
				views.add(result);
				if (viewsByNativeId.containsKey(result.getNativeId())) {
					MBI_OBIA.DUPLICATE_VIEW.log(log, viewId);
					result.setNativeId("");
				} else {
					viewsByNativeId.put(result.getNativeId(), result);
				}

				parent.addChildReportItem(result);
			}
		}
		return result;
	}

	/**
	 * parent must not be null; a missing named child yields "".
	 */
	private String getCaptionText(MIRDOMElement parent, String elementName) {
		return getCaptionText(parent.getFirstElement(elementName));
	}

	/**
	 * Reads captionDOM/saw:caption/saw:text. A missing element gives "", and text made only of
	 * spaces and tabs counts as blank, so "  \t" gives "" while a newline is kept.
	 */
	private String getCaptionText(MIRDOMElement captionDOM) {
		MIRDOMElement textDOM = (captionDOM==null ? null :captionDOM.getFirstElement("saw:caption"));
		String text = "";
		if (textDOM != null) {
			text = textDOM.getFirstElementValue("saw:text");
			if (text.replace(" ","").replace("\t","").isEmpty())
			{
				//Blank caption
				text = "";
			}
		}
		else
			text = "";
		return text;
	}

	/**
	 * Exact match on the name attribute registered by createView; unknown or duplicate-cleared
	 * names give null.
	 */
	private MIRReportItem lookupView(String viewName) {
		return (MIRReportItem)viewsByNativeId.get(viewName);
	}

	/**
	 * Returns the feature's existing destination map, or creates one targeting the feature and
	 * attaches it to the classifier's destination classifier map, creating that map with the
	 * classifier as both source and destination when absent. The feature must already belong to a
	 * classifier.
	 */
	private MIRFeatureMap fetchDestinationOfFeatureMap(MIRFeature feature) {
		MIRFeatureMap result = feature.getDestinationOfFeatureMap();
		MIRClassifierMap classifierMap = feature.getClassifier().getDestinationOfClassifierMap();
		if (result==null) {
			result = new MIRFeatureMap();
			result.addDestinationFeature(feature);
			if (classifierMap==null) {
				classifierMap = new MIRClassifierMap();
				classifierMap.addDestinationClassifier(feature.getClassifier());
				classifierMap.addClassifier(feature.getClassifier());
			}
			result.addClassifierMap(classifierMap);
		}
		return result;
	}

	/**
	 * Same lookup-or-create as above, for a classifier's own map.
	 */
	private MIRClassifierMap fetchDestinationOfClassifierMap(MIRClassifier classifier) {
		MIRClassifierMap classifierMap = classifier.getDestinationOfClassifierMap();
		if (classifierMap==null) {
			classifierMap = new MIRClassifierMap();
			classifierMap.addDestinationClassifier(classifier);
			classifierMap.addClassifier(classifier);
		}
		return classifierMap;
	}


	/********************************************************************************
	 * Methods that create the MIR entities for the OLAP Catalog and Presentation
	 * Table/Column.
	 ********************************************************************************/

	//Create a connectionPackage for the given olap catalog.
	public MIRConnectionPackage createConnectionPackage(String packageName) { 
		// Finds a schema under olapCatalog by exact, case-sensitive name or creates one, so each
		// subject area maps to one package; an empty name returns null, which callers pass on as
		// "no schema".
		if (packageName.isEmpty()) {
			return null;
		}
		MIRConnectionPackage olapSchema = null;
		for (MIRConnectionPackage existingSchema: olapCatalog.getConnectionPackages()) {
			if (existingSchema.getName().equals(packageName)) {
				olapSchema = existingSchema;
				break;
			}
		}
		if (olapSchema==null) {
			//Create a dummy schema with the same name as that of the given OLAP catalog if not already present.
			olapSchema = new MIRConnectionPackage();
			olapSchema.setName(packageName);
			olapSchema.setNativeType("Olap Schema");
			olapCatalog.addConnectionPackage(olapSchema);
		}
		return olapSchema;
	}

	//Create a connectionPackage for XSA olap catalog.
	public MIRConnectionPackage createXSAConnectionPackage(String packageName) { 
		// Same as createConnectionPackage but under xsaCatalog, which must already exist; new
		// packages are typed "XSA Schema".
		if (packageName.isEmpty()) {
			return null;
		}
		MIRConnectionPackage olapSchema = null;
		for (MIRConnectionPackage existingSchema: xsaCatalog.getConnectionPackages()) {
			if (existingSchema.getName().equals(packageName)) {
				olapSchema = existingSchema;
				break;
			}
		}
		if (olapSchema==null) {
			//Create a dummy schema with the same name as that of the given OLAP catalog if not already present.
			olapSchema = new MIRConnectionPackage();
			olapSchema.setName(packageName);
			olapSchema.setNativeType("XSA Schema");
			xsaCatalog.addConnectionPackage(olapSchema);
		}
		return olapSchema;
	}


	//Checks whether a Presentation Table is present with the given name inside the connection package, otherwise creates one.
	public MIRDimension createDimension(MIRConnectionPackage olapSchema, String presTableName) {
		// A null schema returns null. The search matches the name and the element type checked
		// below; a miss creates a user-defined dimension with that name inside the schema.
		if (olapSchema==null) {
			return null;
		}
		MIRDimension presTable = null;
		for (MIRNamespaceElement namespaceElement: olapSchema.getNamespaceElements()) {
			if ((namespaceElement.getName()).equals(presTableName) && namespaceElement.getElementType() == 87) {
				presTable = (MIRDimension)namespaceElement;
				break;
			}
		}
		if (presTable==null) {
			// Create a dummy Presentation table with the given name
			presTable = new MIRDimension();
			presTable.setName(presTableName);
			presTable.setUserDefined(true);
			presTable.setNativeType("Presentation Table");
			presTable.setType((byte) 2);
			presTable.addNamespace(olapSchema);
		}    
		return presTable;
	}

	//Same as createDimension, with the XSA table native type.
	public MIRDimension createXSADimension(MIRConnectionPackage olapSchema, String presTableName) {
		// Relabels the dimension as an XSA table even when an existing one was found by name.
		MIRDimension presTable = createDimension(olapSchema,presTableName);
		presTable.setNativeType("XSA Table");
		return presTable;
	}


	//check if this dimension already has the attribute, if not then it creates.
	private MIRDimensionAttribute createDimensionAttribute(MIRDimension presTable,
			String colName) {
		// Reuses a feature of the dimension with the same name and the checked element type;
		// otherwise creates a column with the shared undefined base type.
		MIRDimensionAttribute presColumn = null;
		for (MIRFeature feature: presTable.getFeatures()) {
			if ((feature.getName()).equals(colName) && feature.getElementType() == 88) {
				presColumn = (MIRDimensionAttribute)feature;
				break;
			}
		}
		if (presColumn==null) {
			// Create a dummy Presentation column with the given name, and add type for its attribute
			presColumn = new MIRDimensionAttribute();
			presColumn.setName(colName);
			presColumn.setNativeType("Presentation Column");
			presColumn.addClassifier(presTable);

			MIRBaseType atType = getBaseType(MIRBaseTypeList.getLogicalName("undefined"));
			presColumn.addType(atType);
		}
		return presColumn;
	}

	/**
	 * Reuses the type MIRTypeLib.getType finds in the model, so a new base type is created and
	 * added only when none is found.
	 */
	private MIRBaseType getBaseType(String logical) {
		MIRType type = MIRTypeLib.getType(theModel, logical, (short) 4);
		if (type == null) {
			type = MIRTypeLib.createBaseType(logical);
			theModel.addType(type);
		}
		return (MIRBaseType)type;
	}


	////////////////////////////
	// CRITERIA
	/////////////////////////////
	//Create a presentationColumn for a criteria column. If the presentation table given
	//is not present, it also takes care of creating it.

	public MIRFeature createPresentationColumn(MIRConnectionPackage olapSchema, String presTableName,
			String colName) {
		// Returns null when olapSchema is null, since createDimension yields no table then.
		MIRDimension presTable = createDimension(olapSchema,presTableName);
		MIRDimensionAttribute presColumn = presTable==null ? null : createDimensionAttribute(presTable, colName);
		return presColumn;
	}

	//This is basically same as above, however it differs in the nativeType of the presColumn.
	public MIRFeature createXSAColumn(MIRConnectionPackage olapSchema, String presTableName,
			String colName) {
		// Same as createPresentationColumn, but table and column carry XSA native types.
		MIRDimension presTable = createXSADimension(olapSchema,presTableName);
		MIRDimensionAttribute presColumn = presTable==null ? null : createDimensionAttribute(presTable, colName);
		if (presColumn != null)
			presColumn.setNativeType("XSA Column");
		return presColumn;
	}


	//Fetch the hierarchy level association on the given hierarchy on the basis of its position.
	private MIRHierarchyLevelAssociation findHierarchyLevelAssociationByPosition(
			MIRHierarchy hierarchy, int position) {
		// Returns the first association at the given position, or null.
		for (MIRHierarchyLevelAssociation hla: hierarchy.getHierarchyLevelAssociations()) {
			if (hla.getPosition() == position)
				return hla;
		}
		return null;
	}

	//Find the presentation level on the basis of the hierarchy and level or return null
	private MIRLevel findLevelByName(MIRHierarchy hierarchy, String levelName) {
		// Case-insensitive match on each level's physical name; a null or empty hierarchy gives
		// null.
		if (hierarchy != null && hierarchy.getHierarchyLevelAssociationCount() != 0) {
			for (MIRHierarchyLevelAssociation hla: hierarchy.getHierarchyLevelAssociations()) {
				MIRLevel l = hla.getLevel();
				if (l != null) {
					if (MIRBridgeLib.getPhysicalName(l).equalsIgnoreCase(levelName)) {
						return l;
					}
				}
			}  
		}
		return null;
	}
	//This method is basically same as the above two methods except that it creates hierarchies and levels if unavailable.
	public MIRLevel createPresentationLevel(MIRConnectionPackage olapSchema, String presTableName,
			String presHierarchyName, String presLevelName) {

		// Gets or creates table, hierarchy and level, and appends a new level at the bottom of the
		// hierarchy's chain. Each new level gets a default level attribute linked to a
		// presentation column of the same name.
		MIRDimension presTable = createDimension(olapSchema,presTableName);
		if (presTable == null)
			return null;
		MIRHierarchy presHierarchy = presTable.getHierarchy(presHierarchyName);
		if (presHierarchy==null) {
			presHierarchy = new MIRHierarchy();
			presHierarchy.setName(presHierarchyName);
			presHierarchy.setType((byte) 0);
			presHierarchy.setNativeType("Presentation Hierarchy");
			presHierarchy.addDimension(presTable);
		}

		// An existing level is returned unchanged, so repeated references do not grow the
		// hierarchy.
		MIRLevel presLevel = findLevelByName(presHierarchy, presLevelName);
		if (presLevel != null)
			return presLevel;

		presLevel = new MIRLevel();
		presLevel.setName(presLevelName);
		presLevel.setNativeType("Presentation Level");
		MIRLevelAttribute levelAttribute = new MIRLevelAttribute();
		levelAttribute.setName(presLevelName);
		levelAttribute.setNativeType(presLevel.getNativeType());
		presLevel.addFeature(levelAttribute);
		presLevel.addDefaultLevelAttribute(levelAttribute);
		MIRDimensionAttribute presColumn = createDimensionAttribute(presTable, presLevelName);
		presColumn.setNativeType(levelAttribute.getNativeType());
		levelAttribute.addDimensionAttribute(presColumn);
		// If addLevel throws IllegalArgumentException, the level keeps its name as physical name
		// and is added with a unique name instead; findLevelByName matches on that physical name.
		try {
			presTable.addLevel(presLevel);
		} catch (IllegalArgumentException e) {
			presLevel.setPhysicalName(presLevel.getName());
			presTable.addLevelUniqueName(presLevel);
		}
		//Now the level is built and added to the dimension. Now we need to add it to the hierarchy.
		MIRHierarchyLevelAssociation hla = MIRBridgeLib.fetchHierarchyLevelAssociation(presHierarchy,presLevel, true);
		// The count is read after fetching the association, so it includes the new one and
		// positions start at 1. Example: Year then Quarter gives Year at 1 as top and bottom, then
		// Quarter at 2 as child of Year and the new bottom; the hierarchy type changes once it has
		// more than one level.
		int levelCnt = presHierarchy.getHierarchyLevelAssociationCount();
		if (levelCnt > 1)
			presHierarchy.setType((byte) 1);
		hla.setPosition((short)levelCnt);  //set position as hierarchy level association's current count
		if (levelCnt==1) {
			//If this is the first hierarchy level association for this hierarchy then make it top and bottom level.
			presHierarchy.addTopHierarchyLevelAssociation(hla);
			presHierarchy.addBottomHierarchyLevelAssociation(hla);
		} else {
			//If this is not the first HLA then just add a parent-child relationship between this new level and
			//the level from the hierarchy with the "currentHLAsCount - 1" position.
			MIRHierarchyLevelAssociation parentHLA = findHierarchyLevelAssociationByPosition(presHierarchy, levelCnt - 1);
			MIRLevel parentLevel = parentHLA.getLevel();
			MIRLevelAssociation levelAssociation = new MIRLevelAssociation();
			levelAssociation.addChildLevel(presLevel);
			levelAssociation.addParentLevel(parentLevel);
			if (!levelAssociation.containsHierarchyLevelAssociation(parentHLA))
				levelAssociation.addHierarchyLevelAssociation(parentHLA);
			presHierarchy.removeBottomHierarchyLevelAssociation(parentHLA);
			presHierarchy.addBottomHierarchyLevelAssociation(hla);
		}
		return presLevel;
	}


	/**
	 * One data set per variable kind, looked up by name in theReportPackage and created on first
	 * use.
	 */
	private MIRDataSet createVariables(String varTypeName) {
		MIRDataSet variables = (MIRDataSet)theReportPackage.getNamespaceElement(varTypeName);
		if (variables==null) {
			variables = new MIRDataSet();
			variables.setName(varTypeName);
			theReportPackage.addNamespaceElement(variables);
		}
		return variables;
	}

	/**
	 * Case-insensitive name match; with no break the last match wins. New variables get the shared
	 * undefined type.
	 */
	private MIRDataAttribute createVariable(String variableName, MIRDataSet variableContainer) {
		MIRDataAttribute variable = null;
		for (MIRFeature feature : variableContainer.getFeatures()) {
			if (feature.getName().equalsIgnoreCase(variableName)) {
				variable = (MIRDataAttribute)feature;
			}
		}
		if (variable==null) {
			variable = new MIRDataAttribute();
			variable.setName(variableName);
			variableContainer.addFeature(variable);
			MIRBaseType atType = getBaseType(MIRBaseTypeList.getLogicalName("undefined"));
			variable.addType(atType);
		}
		return variable;
	}

	/**
	 * Gets the "Variables" connection and its "Variables" classifier, then the feature matching
	 * the name case-insensitively. A new feature gets the name in upper case as external id,
	 * prefixed with NQ_SESSION. for session variables, e.g. userId gives NQ_SESSION.USERID; an
	 * existing feature keeps its id.
	 */
	private MIRConnectionFeature getOrCreateVariableConnectionFeature(String variableName, boolean isSystem) {
		MIRStoreConnection variablesStoreConnection = getOrCreateVariablesStoreConnection();
		MIRConnectionClassifier variablesStore = variablesStoreConnection.getConnectionClassifier("Variables");
		if (variablesStore==null) {
			variablesStore = new MIRConnectionClassifier();
			variablesStore.setName("Variables");
			variablesStoreConnection.addConnectionClassifier(variablesStore);
		}
		MIRConnectionFeature variable = null;
		for (MIRFeature feature : variablesStore.getFeatures()) {
			if (feature.getName().equalsIgnoreCase(variableName)) {
				variable = (MIRConnectionFeature)feature;
			}
		}
		String qualifier = "";
		if (isSystem) {
			qualifier += "NQ_SESSION.";
		}
		final String itemId = qualifier + variableName.toUpperCase();
		if (variable==null) {
			variable = new MIRConnectionFeature();
			variable.setName(variableName);
			variable.setExternalId(itemId);
			variablesStore.addFeature(variable);
		}
		return variable;
	}
	/**
	 * Created once per model under the name "Variables".
	 */
	private MIRStoreConnection getOrCreateVariablesStoreConnection() {
		MIRStoreConnection variablesStoreConnection = theModel.getStoreConnection("Variables");
		if (variablesStoreConnection==null) {
			variablesStoreConnection = new MIRStoreConnection();
			variablesStoreConnection.setName("Variables");
			variablesStoreConnection.setStoreType((byte) 1);
			variablesStoreConnection.setNativeType("Variables");
			theModel.addStoreConnection(variablesStoreConnection);
		}
		return variablesStoreConnection;
	}
	/**
	 * Presentation variables get no connection-side object, unlike repository and session
	 * variables below.
	 */
	public MIRDataAttribute createPresentationVariable(String variableName) {
		MIRDataSet variables = createVariables("Presentation Variables");
		MIRDataAttribute variable =  createVariable(variableName, variables); 
		variable.setNativeType("Presentation Variable");
		return variable;
	}
	/**
	 * Repository variable in its own data set, linked to an unprefixed connection feature.
	 */
	public MIRDataAttribute createRepositoryVariable(String variableName) {
		MIRDataSet variables = createVariables("Repository Variables");
		MIRDataAttribute variable =  createVariable(variableName, variables);
		variable.setNativeType("Repository Variable");
		createStitchingObjectForVariable(variable,false);
		return variable;
	}
	/**
	 * Session variable, linked to a connection feature whose external id carries the NQ_SESSION.
	 * prefix.
	 */
	public MIRDataAttribute createSessionVariable(String variableName) {
		MIRDataSet variables = createVariables("Session Variables");
		MIRDataAttribute variable =  createVariable(variableName, variables);
		variable.setNativeType("Session Variable");
		createStitchingObjectForVariable(variable,true);
		return variable;
	}

	/**
	 * Makes the connection feature a source of the variable's destination map, tying report-side
	 * variables to the Variables connection.
	 */
	private void createStitchingObjectForVariable(MIRDataAttribute variable, boolean isSystem) {
		MIRConnectionFeature variableFeature = getOrCreateVariableConnectionFeature(variable.getName(), isSystem);
		variableFeature.setNativeType(variable.getNativeType());
		MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(variable, true);
		MIRBridgeLib.addSourceFeature(fm, variableFeature);		
	}

	/**
	 * Columns selector view.
	 *
	 * @param viewDOM
	 * @param parent
	 */
	private void importColumnSelectorView(MIRDOMElement viewDOM, MIRReportItem parent)  throws MIRException 
	{
		// Needs a criteria data set and schema from an earlier criteria import; otherwise, as in
		// KPI or prompt files, the view is skipped.
		if (defaultCriteria==null || defaultSchema==null) {
			return;
		}

		String viewName = viewDOM.getAttribute("name");
		MIRDOMElement selector = viewDOM.getFirstElement("saw:selector");

		if (selector!=null) {
			String selectedColumnGuid = selector.getAttribute("columnID");
			MIRDataAttribute selectedDataAttribute = findCriteriaAttribute(selectedColumnGuid);
			int choiceCount = selector.getElementCount("saw:choice");
			MIRBaseType baseType = getBaseType(MIRBaseTypeList.getLogicalName("undefined"));
			// A new column named after the view is appended to defaultCriteria; the selected
			// column becomes its initial value and a source of its map.
			MIRDataAttribute selectionAttribute = new MIRDataAttribute();
			selectionAttribute.setName(viewName);
			selectionAttribute.setNativeType("Column");
			selectionAttribute.setPosition((short)defaultCriteria.getFeatureCount());
			defaultCriteria.addFeatureUniqueName(selectionAttribute,'_');
			selectionAttribute.addType(baseType);
			if ( selectedDataAttribute != null) 
			{
				selectionAttribute.setInitialValue(selectedDataAttribute.getName());
				MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(selectionAttribute, true);
				MIRBridgeLib.addSourceFeature(fm, selectedDataAttribute);
			}
			MIRFeatureMap fm = fetchDestinationOfFeatureMap(selectionAttribute);
			String expression = "";
			// Formulas of choices of type column are joined with " || ", e.g. A and B give "A ||
			// B", and parsed against defaultSchema with the expression kept.
			for (int i=0; i<choiceCount; i++) 
			{
				MIRDOMElement choice = selector.getElement("saw:choice",i);
				String type = choice.getAttribute("type");
				if (type.equals("column")) 
				{
					if (expression.isEmpty())
						expression = choice.getAttribute("formula");
					else
					{
						expression += " || " + choice.getAttribute("formula");
					}
				}
			}
			parseExpressionString(expression,fm, defaultSchema,false);
			if (selectionAttribute!=null) {
				// A field named after the view, or after the column when the view has no name, is
				// added under the selector item.
				MIRReportField field = new MIRReportField();
				if (!viewName.isEmpty()) {
					field.setName(viewName);
				} else {
					field.setName(selectionAttribute.getName());
				}
				field.setPosition((short)parent.getChildReportItemCount());
				parent.addChildReportItem(field);

				field.addFeature(selectionAttribute);
			}
		}
	}


	/*********************
	 * EXPRESSION PARSER for Criteria
	 */


	private void parseXSAExpressionString(String formula,MIRFeatureMap fm, MIRConnectionPackage package1, boolean removeExpressions) throws MIRException
	{
		// XSA formulas go to the parser without the presentation-variable replacement of
		// parseExpressionString. Schema and entity names come from XSAquerySubjectArea: the schema
		// lies between "xsa(" and the last dot, the entity between that dot and the last ")", each
		// passed through removeQuotes. Without a dot or a closing parenthesis both stay empty and
		// the parser's schema becomes null.
		if (!formula.isEmpty()) {
			String schemaName = "";
			String schemaEntityName = "";
			fm.setOperation(formula);
			// XSACriteria stays true for every later parse on this parser.
			obiParser.XSACriteria = true;
			int index = XSAquerySubjectArea.lastIndexOf(".");
			int position = XSAquerySubjectArea.toLowerCase().indexOf("xsa(");
			if (index != -1)
			{
				int index2 = XSAquerySubjectArea.lastIndexOf(")");
				if (index2 != -1)
				{
					schemaName = MIRBridgeLib.removeQuotes(XSAquerySubjectArea.substring(position+4,index));
					schemaEntityName = MIRBridgeLib.removeQuotes(XSAquerySubjectArea.substring(index+1,index2));
				}
			}

			obiParser.schema = createXSAConnectionPackage(schemaName);
			obiParser.XSACriteriaName =  schemaEntityName;

			obiParser.parse(fm);



			// With removeExpressions the parsed expression is deleted and the operation cleared,
			// leaving the caller to set the text.
			if (removeExpressions) {
				MIRExpression expression = fm.getExpression();
				if (expression!=null) {
					fm.removeExpression();
					expression.delete();
				}
				fm.setOperation("");
			}
		}

	}


	/**
	 * Each detected variable, handled from last to first, is replaced in the formula and created
	 * as a presentation variable that becomes a source of fm. The rewritten formula is returned
	 * for parsing only.
	 */
	private String processExpressionVariables(String formula, MIRFeatureMap fm) {
		VariableProcessor vp = new VariableProcessor();
		List<?> variables = vp.detectVariables(formula);
		String processedFormula = formula;
		if (!variables.isEmpty()) {
			for (int i= variables.size()-1; i>=0; i--) {
				VariableProcessor.VariableUsage variable = (VariableProcessor.VariableUsage) variables.get(i);
				processedFormula = vp.replaceVariable(processedFormula,variable);
				MIRDataAttribute variableAttribute = createPresentationVariable(variable.name);
				MIRBridgeLib.addSourceFeature(fm, variableAttribute);
			}
		}
		return processedFormula;
	}

	/**
	 * An empty formula does nothing. The parser sees the variable-free text, after which the
	 * original formula is restored as the operation. With removeExpressions the parsed expression
	 * is deleted and the operation cleared, which callers use when several formulas share one map
	 * or when they set their own text.
	 */
	private void parseExpressionString(String formula,MIRFeatureMap fm, MIRConnectionPackage schemaPackage, boolean removeExpressions) throws MIRException
	{
		if (!formula.isEmpty()) {
			fm.setOperation(processExpressionVariables(formula, fm));
			obiParser.schema = schemaPackage;
			obiParser.parse(fm);
			fm.setOperation(formula);
			if (removeExpressions) {
				MIRExpression expression = fm.getExpression();
				if (expression!=null) {
					fm.removeExpression();
					expression.delete();
				}
				fm.setOperation("");
			}
		}
	}

	/**
	 * Renders a sawx:expr tree as readable text while parsing leaf formulas into fm and adding
	 * variable and KPI sources; removeExpressions is passed down to every SQL leaf. Unknown node
	 * types are logged and contribute "".
	 */
	private String parseExpressionNodes(MIRDOMElement node,
			MIRFeatureMap fm, MIRConnectionPackage schemaPackage, boolean removeExpressions) throws MIRException {
		String nodeType = node.getAttribute("xsi:type");
		String result = "";
		int childrenCount = node.getElementCount();
		// Children are joined by the operator on its own line: X and Y with operator text T give
		// "X\nT\nY".
		if (nodeType.equals("sawx:logical")) {
			String operation = Util.getLogicalOperatorDisplayText(node.getAttribute("op"));
			for (int i=0; i<childrenCount; i++) {
				MIRDOMElement nodeChild = node.getElement(i);
				if (i!=0) {
					result += "\n" + operation + "\n";
				}
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
			}
		} else if (nodeType.equals("sawx:special")) {
			// A single operand followed by the operator: operand X with operator text T gives "X
			// T\n".
			String operation = Util.getSpecialOperatorDisplayText(node.getAttribute("op"));
			MIRDOMElement nodeChild = node.getElement(0);
			if (nodeChild!=null) {
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
				result += " " + operation + "\n" ;
			}
		} else if (nodeType.equals("sawx:sqlExpression")) {
			// The formula is parsed into fm through the XSA path once an XSA subject area was
			// seen; the raw formula is returned as display text.
			String formula = node.getValue();
			if (hasXSASubjectArea){
				parseXSAExpressionString(formula,fm,schemaPackage,removeExpressions);
			}
			else {
					parseExpressionString(formula,fm, schemaPackage, removeExpressions);  
			}
			result = formula;
		} else if (nodeType.equals("sawx:sql")) {
			String formulaContent =  node.getValue();
			parseExpressionString(formulaContent,fm, schemaPackage, removeExpressions);
			result = node.getValue();
		} else if (nodeType.equals("sawx:comparison"))  {
			// Binary gives "a T b"; between gives "a between b and c"; a single child gives "a T "
			// with the operator after it.
			String operation = Util.getComparisonOperatorDisplayText(node.getAttribute("op"));
			for (int i=0; i<childrenCount; i++) {
				MIRDOMElement nodeChild = node.getElement(i);
				if (i!=0) {
					if (operation.equals("between")) {
						if (i==1)
						{
							result += " " + operation + " ";
						}
						else {
							result += " and ";
						}
					} else {
						result += " "+operation+" ";
					}
				}
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
				if (childrenCount==1) {
					result += " " + operation + " ";
				}
			}
		} else if (nodeType.equals("sawx:list")) {
			// First child, then the operator, then the rest separated by " , "; only in and not in
			// add parentheses around the rest. Example: col, 'A', 'B' with in give "col in ('A' ,
			// 'B')".
			String operation = Util.getListOperatorDisplayText(node.getAttribute("op"));
			boolean needBrackets = operation.equalsIgnoreCase("in") || operation.equals("not in");
			for (int i=0; i<childrenCount; i++) {
				MIRDOMElement nodeChild = node.getElement(i);
				if (i!=0) {

					if (i==1)
					{
						result += " " + operation + " ";
					}else {
						result += " , ";
					}
				}
				if (needBrackets && i==1)   // add the parentheses
					result += "(";
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
				if (needBrackets && i==childrenCount-1)   // add the parentheses
					result += ")";

			}
		} else if (nodeType.equals("sawx:rank")) {
			// Produces "rank( a , b )" from the children.
			result = "rank( ";
			for (int i=0; i<childrenCount; i++) {
				MIRDOMElement nodeChild = node.getElement(i);
				if (i!=0) {
					result += " , ";
				}
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
			}
			result += " )";
		} 
		else if (nodeType.equals("sawx:untypedLiteral")) {
			result = node.getValue(); 
		} else if (nodeType.equals("xsd:string")) {
			// Strings are wrapped in single quotes without escaping; numbers and dates are used as
			// given.
			result = "'" + node.getValue() + "'"; 
		} else if (nodeType.equals("xsd:decimal")) {
			result = node.getValue();
		} else if (nodeType.equals("xsd:dateTime")) {    			
			result = node.getValue(); 
		}  else if (nodeType.equals("xsd:date")) {
			result = node.getValue(); 
		}
		else if (nodeType.equals("sawx:eval")) {

			// Presentation variable reference: name region with default East renders
			// "@{region}{East}", and the variable becomes a source of fm.
			String defaultValue = node.getAttribute("default");
			String variableValue = node.getValue();
			result = "@{" + variableValue + "}";
			if (!defaultValue.isEmpty()) {
				result += "{"+defaultValue+"}"; 
			}	
			MIRDataAttribute presentationVariable = createPresentationVariable(variableValue);
			MIRBridgeLib.addSourceFeature(fm, presentationVariable);
		} 
		else if (nodeType.equals("sawx:variable")) {
		
			// Variable: Repository or Session
			// if the variable is qualified with NQ_SESSION, it's a Session Variable else it a Repository Variable
			String variableValue = node.getValue();
			// Rendered as written. The name is split into qualifiers and a classifier name; when
			// either qualifier is NQ_SESSION a session variable is made from the last part,
			// otherwise a repository variable.
			result = variableValue;

			Object returnedValue = null;		
			MIRRelationalLib.ClassifierParsedName dimTableName = MIRRelationalLib.splitClassifierQualifiedName(variableValue);
			String databaseQualifier = dimTableName.databaseName;
			String schemaQualifier = dimTableName.schemaName;
			String classifierName = dimTableName.classifierName;

			MIRDataAttribute variableAttribute = null;
			if (databaseQualifier.equals("NQ_SESSION") || schemaQualifier.equals("NQ_SESSION")) {
				//If database or schema qualifier has "NQ_SESSION" then it is a system variable.
				//It should be added in the Session Variables folder. 
				variableAttribute = createSessionVariable(classifierName);
			} else {
				variableAttribute = createRepositoryVariable(classifierName);
			}
			MIRBridgeLib.addSourceFeature(fm, variableAttribute);
		} 
		else if (nodeType.equals("saw:subQuery") || nodeType.equals("sawx:subQuery")) {    
			// Children are joined by the raw op attribute.
			String subQueryOp = node.getAttribute("op"); 
			for (int i=0; i<childrenCount; i++) {
				MIRDOMElement nodeChild = node.getElement(i);
				if (i!=0) {
					result += " " + subQueryOp + " ";
				}
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
			}
		}
		else if (nodeType.equals("saw:savedFilter")) {
			// An inline saw:filter is rendered; without one the text is Filter(<path>).
			String filterPath = node.getAttribute("path");
			MIRDOMElement filter = node.getFirstElement("saw:filter");
			if (filter!=null) {
				result = parseExpressionNodes(filter, fm, schemaPackage, removeExpressions);
			} else {
				result = "Filter("+filterPath+")";  
			}
		} 
		else if (nodeType.equals("sawx:binExpression")) {

			String formulaContent =  node.getAttribute("formula");
			parseExpressionString(formulaContent,fm, schemaPackage, removeExpressions);
			result = formulaContent;
		}
		else if (nodeType.equals("sawx:binned")) {
			// The base formula is parsed only for lineage and its text discarded; the rules become
			// CASE WHEN cond THEN value ... ELSE value END, and without rules the result stays
			// empty.
			MIRDOMElement formula = node.getFirstElement("sawx:baseFormula");
			if (formula!=null) {
				MIRDOMElement expr = formula.getFirstElement("sawx:expr");
				if (expr!=null) {
					parseExpressionNodes(expr, fm, schemaPackage, true);
				}
			}
			MIRDOMElement rules = node.getFirstElement("sawx:rules");
			if (rules!=null) {
				String expression =  result + "CASE";
				for (MIRDOMElement element : rules.getAllElements()) {
					if (element.getTagName().equals("sawx:when")) {
						expression += " WHEN ";
						MIRDOMElement whenElement = element.getFirstElement("sawx:condition");
						if (whenElement!=null) {
							MIRDOMElement expr = whenElement.getFirstElement("sawx:expr");
							if (expr!=null) {
								expression += parseExpressionNodes(expr, fm, schemaPackage, true);
							}
						}
						expression += " THEN ";
						MIRDOMElement valElement=element.getFirstElement("sawx:value");
						if (valElement!=null) {
							MIRDOMElement expr = valElement.getFirstElement("sawx:expr");
							if (expr!=null) {
								expression += parseExpressionNodes(expr, fm, schemaPackage, true);
							}
						}
					} else if (element.getTagName().equals("sawx:otherwise")) {
						expression += " ELSE ";
						MIRDOMElement valElement=element.getFirstElement("sawx:value");
						if (valElement!=null) {
							MIRDOMElement expr = valElement.getFirstElement("sawx:expr");
							if (expr!=null) {
								expression += parseExpressionNodes(expr, fm, schemaPackage, true);
							}
						}
					}
				}
				expression += " END";
				result = expression;
			}
		} else if (node.getTagName().equals("saw:filter")) {
			//Classic analytics criteria
			String subjectArea = node.getAttribute("subjectArea");
			// Reached by tag name only when xsi:type matched none of the cases above; a subject
			// area on the filter switches the schema for its expression.
			MIRConnectionPackage filterScheme = schemaPackage;
			if (!subjectArea.isEmpty()) {
				filterScheme = createConnectionPackage(MIRBridgeLib.removeQuotes(subjectArea));
			}
			MIRDOMElement expr = node.getFirstElement("sawx:expr");
			if (expr!=null) {
				result = parseExpressionNodes(expr,fm, filterScheme, removeExpressions);
			}
		} else if (node.getTagName().equals("saw:columnRef")) {
			// Column references only produce text; no source is added to fm.
			String path = node.getAttribute("path");
			String columnGuid = node.getAttribute("columnID");
			result = "columnRef(\""+path+"\",\""+columnGuid+"\")";
		} else if (node.getTagName().equals("saw:catalogColumnRef")) {
			// References into another catalog object are logged as a cross-report dependency and
			// rendered as text.
			String table = node.getAttribute("path");
			String columnId = node.getAttribute("columnID");
			MBI_OBIA.CROSS_REPORT_DEPENDENCY.log(log, table);
			result = "catalogColumnRef(\""+table+"\",\""+columnId+"\")";
		}     
		else if (nodeType.equals("sawx:columnExpression")) {
			// Only formulas with formulaUse display are rendered; other uses give "".
			MIRDOMElement columnFormula = node.getFirstElement("saw:columnFormula");
			if (columnFormula!=null) {
				String use = columnFormula.getAttribute("formulaUse");
				if (use.equals("display")) {
					MIRDOMElement expr = columnFormula.getFirstElement("sawx:expr");
					if (expr!=null) {
						result = parseExpressionNodes(expr, fm, schemaPackage, removeExpressions);
					}
				}
			}
		} else if (nodeType.equals("sawkpi:kpiSpecExpr")) {
			// actualVal and targetVal resolve to the KPI columns imported earlier, which become
			// sources of fm and appear by name; another valueType, or a column not yet imported,
			// gives "".
			String valueType = node.getAttribute("valueType");
			MIRDataAttribute valueColumn = null;
			if (valueType.equals("actualVal")) {
				valueColumn = getKPIActualValue();
			} else if (valueType.equals("targetVal")) {
				valueColumn = getKPITargetValue();
			}
			if (valueColumn!=null) {
				MIRBridgeLib.addSourceFeature(fm, valueColumn);
				result += valueColumn.getName();
			} 
		} else if (nodeType.equals("sawx:arithmetic")) {
			// Same layout as comparison: "a T b", and a single operand is followed by the
			// operator.
			String op = Util.getArithmeticOperatorDisplayText(node.getAttribute("op"));
			for (int i=0; i<childrenCount; i++) {
				MIRDOMElement nodeChild = node.getElement(i);
				if (i!=0) {
					result +=  " " + op + " ";
				}
				result += parseExpressionNodes(nodeChild, fm, schemaPackage, removeExpressions);
				if (childrenCount==1) {
					result += " " + op + " ";
				}
			}
		} else if (nodeType.equals("sawx:hierarchicalColumnExpr")) {

			// Hierarchical column text is parsed as a formula and returned as is.
			String formulaContent =  node.getValue();
			parseExpressionString(formulaContent,fm, schemaPackage, removeExpressions);
			result = formulaContent;
		} 
		else {    		
			MBI_OBIA.EXPRESSION_NODE_NOT_SUPPORTED.log(log, node.getTagName(), nodeType);
		}

		return result;
	}


	/**
	 * Builds select <formula> as <columnID>, ... from <logical SQL> out of the columns that have
	 * both a map operation and a native id, sets it on the data set's classifier map and parses
	 * it. Example: formulas F1, F2 with ids c1, c2 and saw:from text Q give "select F1 as c1,F2 as
	 * c2 from Q". A parse failure is only logged.
	 */
	private void parseLogicalSql(MIRDataSet resultDataSet, String logicalSql) throws MIRException {
		MIRClassifierMap classifierMap = fetchDestinationOfClassifierMap(resultDataSet);
		String sqlText = "select ";

		int columnCount = resultDataSet.getFeatureCount();
		int colIdx = 0;
		for (MIRFeature feature : resultDataSet.getFeatures()) {
			MIRFeatureMap sourceFeatureMap = feature.getDestinationOfFeatureMap();
			if (sourceFeatureMap==null) {
				continue;
			}
			String formula = sourceFeatureMap.getOperation();
			String columnGuid = feature.getNativeId();
			if (formula.isEmpty() || columnGuid.isEmpty()) {
				continue;
			}
			if (colIdx>0) {
				sqlText += ",";
			}
			sqlText += formula;
			sqlText += " as " + columnGuid;
			colIdx++;
		}
		// Nothing is set or parsed when the data set has no features.
		if (columnCount>0) {
			classifierMap.setOperation(sqlText + " from " + logicalSql);
			if (!logicalSQLParser.parse(classifierMap)) {
				//Invalid Logical SQL
				BLIB.DBG_DEBUG.log(log, "Failed to parse logical SQL!");
			}
		}
		MIRExpression expression = classifierMap.getExpression();
		if (expression!=null) {
		}
	}


	/*
	 * KPI
	 */
	private class MutableInt {

		/**
		 * Position counter shared by the KPI import helpers; they pre-increment it, so the first
		 * field gets position 1.
		 */
		private MutableInt(int i) {
			value = i;
		}

		int value = 0;
	}

	/**
	 * Builds the KPI report from one "KPI Criteria" data set and one "Layout" page, filled in a
	 * fixed order. Actual and target columns are imported before status and variance because those
	 * read them. The local defaultSchema is separate from the field of that name.
	 */
	private void parseKPIFile(MIRDOMElement rootDOM) throws MIRException {
		if (!rootDOM.getTagName().equals("sawkpi:kpi")) {
			throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(theFile.getPath())); 
		}


		// A non-empty KPI name replaces the model name set by run.
		String kpiName = rootDOM.getAttribute("name");
		if (!kpiName.isEmpty()) {
			theModel.setName(kpiName);
		}
		MIRConnectionPackage defaultSchema = importKPISubjectArea(rootDOM);
		theModel.setNativeType("KPI");
		MIRDataSet partialDataSet = new MIRDataSet();
		partialDataSet.setName("KPI Criteria");
		partialDataSet.setNativeType("KPI Criteria");
		theReport.getNamespace().addNamespaceElementUniqueName(partialDataSet, '_');
		MIRReportPage defaultPage = new MIRReportPage();
		defaultPage.setName("Layout");
		theReport.addReportItem(defaultPage);
		MutableInt itemCounter = new MutableInt(0);
		importDimensions(rootDOM, partialDataSet, defaultSchema, itemCounter, defaultPage);	
		importActualValue(rootDOM, partialDataSet, defaultSchema, itemCounter, defaultPage);
		this.importTargetSets(rootDOM, partialDataSet, defaultSchema, itemCounter,defaultPage);
		this.importStatusReportField(partialDataSet,itemCounter,defaultPage,rootDOM, defaultSchema);
		this.importVarianceReportField(partialDataSet,itemCounter,defaultPage);
		this.importPercentVarianceReportFiled(partialDataSet, itemCounter,defaultPage);
		this.importCustomColumns(rootDOM, partialDataSet, defaultSchema, itemCounter,defaultPage);
		this.importTrend(rootDOM, partialDataSet, defaultSchema);
		}

	/**
	 * Schema for the KPI's subjectArea, or null when it is empty.
	 */
	private MIRConnectionPackage importKPISubjectArea(MIRDOMElement rootDOM) {
		String subjectArea =   MIRBridgeLib.removeQuotes(rootDOM.getAttribute("subjectArea"));
		MIRConnectionPackage defaultSchema = null;
		if (!subjectArea.isEmpty()) {
			defaultSchema=createConnectionPackage(subjectArea);
		}
		return defaultSchema;
	}

	/**
	 * Reuses the criteria column for the columnID or imports it into partialDataSet, then adds a
	 * page field named columnName, or the column's name when columnName is empty, using that name
	 * as native id too.
	 */
	private MIRDataAttribute importKPISourceColumn(MIRDOMElement columnRoot, MIRDataSet partialDataSet, MIRConnectionPackage defaultSchema, String columnName, MutableInt itemCounter, MIRReportPage defaultPage) throws MIRException {
		MIRDataAttribute kpi = null;
		if (columnRoot!=null) {
			String kpiColumnId = columnRoot.getAttribute("columnID");
			kpi = findCriteriaAttribute(kpiColumnId);
			if (kpi==null) {
				importCriteriaColumn("", columnRoot, partialDataSet, defaultSchema);
				kpi = findCriteriaAttribute(kpiColumnId);
			}
			if (columnName.isEmpty()) {
				columnName = kpi.getName();
			}
			MIRReportField field = new MIRReportField();
			field.setName(columnName);
			defaultPage.addChildReportItem(field);
			field.setNativeId(columnName);
			field.setPosition((short)++itemCounter.value);
			field.addFeature(kpi);
		}
		return kpi;
	}
	/**
	 * Creates a synthetic column with the undefined type; callers add it to the data set.
	 */
	private MIRDataAttribute createSpecificKPISourceColumn(String name,int position)
	{
		MIRDataAttribute dataAttribut = new MIRDataAttribute();
		dataAttribut.setName(name);
		dataAttribut.setNativeType("Column");
		dataAttribut.setPosition((short)position);
		MIRBaseType atType = getBaseType(MIRBaseTypeList.getLogicalName("undefined"));
		dataAttribut.addType(atType);
		return dataAttribut;
	}


	/**
	 * Status column whose operation is the range expressions of the first target set's thresholds
	 * joined by " || ", e.g. ranges R1 and R2 give "R1 || R2"; each range is rendered with
	 * removeExpressions true. A KPI without target sets still gets a Status field, with no
	 * threshold text.
	 */
	private void importStatusReportField(MIRDataSet partialDataSet, MutableInt itemCounter, MIRReportPage defaultPage,MIRDOMElement  root,MIRConnectionPackage defaultSchema) throws MIRException {
		// Create KPI column "status"
		String statusName = "Status";
		MIRDataAttribute dataAttribute =  createSpecificKPISourceColumn(statusName,partialDataSet.getFeatureCount());
		partialDataSet.addFeatureUniqueName(dataAttribute, '_');
		MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(dataAttribute, true);
		MIRDOMElement targetSets = root.getFirstElement("sawkpi:targetSets");
		if (targetSets!=null) {
			int targetSetCount= targetSets.getElementCount("sawkpi:targetSet");

			if (targetSetCount>0)
			{
				MIRDOMElement targetSet = targetSets.getElement(("sawkpi:targetSet"),0);
				MIRDOMElement thresholdsNode = targetSet.getFirstElement("sawkpi:thresholds");
				if (thresholdsNode!=null) {
					int thresholdCount = thresholdsNode.getElementCount("sawkpi:thresholdRange");
					for (int i=0; i<thresholdCount; i++) {
						MIRDOMElement threshold = thresholdsNode.getElement("sawkpi:thresholdRange",i);
						MIRDOMElement expression = threshold.getFirstElement("sawkpi:rangeExpression").getFirstElement("sawx:expr");

						String featureFormula = fm.getOperation();
						if (!featureFormula.isEmpty()) {
							featureFormula = featureFormula + " || ";
						}
						 
						featureFormula = featureFormula + parseExpressionNodes(expression, fm, defaultSchema, true); 
						fm.setOperation(featureFormula);
					}
				} 
			}
		}


		String displayName = statusName;
		MIRReportField field = new MIRReportField();
		field.setName(displayName);
		field.setPosition((short)++itemCounter.value);
		defaultPage.addChildReportItem(field);


		field.addFeature(dataAttribute);
	}

	/**
	 * Needs both KPI columns; the variance column's operation is "Target Value-Actual Value", with
	 * both columns as sources.
	 */
	private void importVarianceReportField(MIRDataSet partialDataSet, MutableInt itemCounter, MIRReportPage defaultPage)  {
		// a KPI without a target (or an actual value) has no variance
		if (getKPIActualValue() == null || getKPITargetValue() == null) return;
		String varianceName = "Variance";
		MIRDataAttribute varianceDataAttribute =  createSpecificKPISourceColumn(varianceName,partialDataSet.getFeatureCount());
		partialDataSet.addFeatureUniqueName(varianceDataAttribute, '_');

		MIRDataAttribute actualValue = getKPIActualValue();
		MIRDataAttribute targetValue =  getKPITargetValue();



		MIRFeatureMap cdmLineageFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(varianceDataAttribute,true);

		String displayExpression = targetValue.getName() + "-" + actualValue.getName();
		cdmLineageFeatureMap.setOperation(displayExpression);
		MIRBridgeLib.addSourceFeature(cdmLineageFeatureMap, actualValue); 
		MIRBridgeLib.addSourceFeature(cdmLineageFeatureMap, targetValue);


		// Create displayed FIELD

		MIRReportField field = new MIRReportField();
		field.setName(varianceName);
		field.setPosition((short)++itemCounter.value);

		defaultPage.addChildReportItem(field);


		field.addFeature(varianceDataAttribute);
	}

	/**
	 * Same as variance, with operation "Target Value/Actual Value*100%".
	 */
	private void importPercentVarianceReportFiled(MIRDataSet partialDataSet, MutableInt itemCounter, MIRReportPage defaultPage) {
		// a KPI without a target (or an actual value) has no variance
		if (getKPIActualValue() == null || getKPITargetValue() == null) return;
		String percentVarianceName = "% Variance";

		MIRDataAttribute varianceDataAttribute =  createSpecificKPISourceColumn(percentVarianceName,partialDataSet.getFeatureCount());
		partialDataSet.addFeatureUniqueName(varianceDataAttribute, '_');

		MIRDataAttribute actualValue = getKPIActualValue();
		MIRDataAttribute targetValue =  getKPITargetValue();


		MIRFeatureMap cdmLineageFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(varianceDataAttribute,true);

		String displayExpression = targetValue.getName() + "/" + actualValue.getName() + "*100%";
		cdmLineageFeatureMap.setOperation(displayExpression);
		MIRBridgeLib.addSourceFeature(cdmLineageFeatureMap, actualValue); 
		MIRBridgeLib.addSourceFeature(cdmLineageFeatureMap, targetValue);


		// Create displayed FIELD

		MIRReportField field = new MIRReportField();
		field.setName(percentVarianceName);
		field.setPosition((short)++itemCounter.value);

		defaultPage.addChildReportItem(field);


		field.addFeature(varianceDataAttribute);

	}


	/**
	 * One field per dimension, named by its dimensionID.
	 */
	private void importDimensions(MIRDOMElement rootDOM, MIRDataSet partialDataSet, MIRConnectionPackage defaultSchema, MutableInt itemCounter, MIRReportPage defaultPage) throws MIRException {
		MIRDOMElement dimensions = rootDOM.getFirstElement("sawkpi:dimensions");
		if (dimensions!=null) {
			int dimensionCount = dimensions.getElementCount("sawkpi:dimension");
			for (int i=0; i<dimensionCount; i++) {
				MIRDOMElement dimension = dimensions.getElement("sawkpi:dimension",i);
				String dimensionName = dimension.getAttribute("dimensionID");
				importKPISourceColumn(dimension.getFirstElement("saw:column"), partialDataSet, defaultSchema, dimensionName, itemCounter, defaultPage);
			}
		}
	}

	/**
	 * Only the first target set is used, and having more is logged. Its field is named "Target",
	 * while the column is renamed "Target Value", the name the variance formulas use.
	 */
	private void importTargetSets(MIRDOMElement rootDOM, MIRDataSet partialDataSet, MIRConnectionPackage defaultSchema,
			MutableInt itemCounter,MIRReportPage defaultPage) throws MIRException {
		MIRDOMElement targetSets = rootDOM.getFirstElement("sawkpi:targetSets");
		if (targetSets!=null) {
			int targetSetCount= targetSets.getElementCount("sawkpi:targetSet");
			if (targetSetCount>1) {
				MBI_OBIA.UNSUPPORTED_MULTIPLE_TARGET_SETS.log(log);
			}
			if (targetSetCount>0) {
				MIRDOMElement targetSet = targetSets.getElement(("sawkpi:targetSet"),0);
				MIRDOMElement targetValueDOM = targetSet.getFirstElement("sawkpi:targetValue");
				if (targetValueDOM!=null) {
					MIRDOMElement columnRoot = targetValueDOM.getFirstElement("saw:column");
					MIRDataAttribute targetValue = importKPISourceColumn(columnRoot, partialDataSet, defaultSchema, "Target", itemCounter, defaultPage);
					targetValue.setName(TARGET_VALUE_COLUMN_NAME);
					this.targetValue = targetValue;
				}
			}
		}
	}

	/**
	 * The field is named "Actual", and the column is renamed "Actual Value".
	 */
	private void importActualValue(MIRDOMElement rootDOM, MIRDataSet partialDataSet, MIRConnectionPackage defaultSchema, MutableInt itemCounter,  MIRReportPage defaultPage) throws MIRException {
		MIRDOMElement actualValueDOM = rootDOM.getFirstElement("sawkpi:actualValue");
		if (actualValueDOM!=null) {
			MIRDOMElement columnRoot = actualValueDOM.getFirstElement("saw:column");
			MIRDataAttribute actualValue =  importKPISourceColumn(columnRoot, partialDataSet, defaultSchema, "Actual", itemCounter, defaultPage);
			actualValue.setName(ACTUAL_VALUE_COLUMN_NAME);
			this.actualValue = actualValue;
		}
	}

	/**
	 * Custom columns get fields named after their criteria column.
	 */
	private void importCustomColumns(MIRDOMElement rootDOM, MIRDataSet partialDataSet, MIRConnectionPackage defaultSchema, MutableInt itemCounter,  MIRReportPage defaultPage) throws MIRException {
		MIRDOMElement customColumnsDOM = rootDOM.getFirstElement("sawkpi:customColumns");
		if (customColumnsDOM!=null) {
			int columnCount = customColumnsDOM.getElementCount("saw:column");
			for (int i=0; i<columnCount; i++) {
				MIRDOMElement columnRoot = customColumnsDOM.getElement("saw:column",i);
				importKPISourceColumn(columnRoot, partialDataSet, defaultSchema, "", itemCounter, defaultPage);  
			}
		}
	}

	/**
	 * The period column is imported into the data set without a page field and renamed "Trend".
	 */
	private void importTrend(MIRDOMElement rootDOM, MIRDataSet partialDataSet, MIRConnectionPackage defaultSchema) throws MIRException {
		MIRDOMElement trendDOM = rootDOM.getFirstElement("sawkpi:kpiPeriod");
		if (trendDOM!=null) {  // a period column is defined
			MIRDOMElement columnNode = trendDOM.getFirstElement("saw:column");
			String trendColumnId = columnNode.getAttribute("columnID");
			importCriteriaColumn("", columnNode, partialDataSet, defaultSchema);
			MIRDataAttribute trendColumn = findCriteriaAttribute(trendColumnId);
			if (trendColumn!=null) {
				trendColumn.setName("Trend");
			}

		}
	}

	/**
	 * Null until importActualValue finds an actual value.
	 */
	private MIRDataAttribute getKPIActualValue(){
		return this.actualValue;
	}
	private MIRDataAttribute getKPITargetValue(){
		return this.targetValue;
	}


	/*
	 * Prompt
	 */

	private void parseViewPromptFile(MIRDOMElement rootDOM) throws MIRException {
		// Two layouts: a saw:prompts wrapper with a default subject area and a first
		// saw:promptStep whose title renames model and report and whose instruction becomes the
		// model description, or saw:prompt elements directly under the root with no default
		// subject area.
		MIRDOMElement promptsElement =  rootDOM.getFirstElement("saw:prompts");
		if (promptsElement!=null) {
			String defaultSubjectArea = promptsElement.getAttribute("subjectArea");
			MIRDOMElement promptStep =  promptsElement.getFirstElement("saw:promptStep");
			if (promptStep!=null) {
				String promptName = getCaptionText(promptStep,"saw:title");
				if (!promptName.isEmpty()) { 
					theModel.setName(promptName);
					theReport.setName(promptName);
				}
				String promptDescription = getCaptionText(promptStep,"saw:instruction");
				theModel.setDescription(promptDescription);

				MIRDOMElement individualic_Prompts =  promptStep.getFirstElement("saw:individualPrompts"); 
				if (individualic_Prompts != null) {
					for (MIRDOMElement promptElement: individualic_Prompts.getElements("saw:prompt")) {
						importViewPrompt(promptElement,defaultSubjectArea);
					}
				}
			}
		} else {
			for (MIRDOMElement promptElement: rootDOM.getElements("saw:prompt")) {
				importViewPrompt(promptElement,"");
			}
		}
	}


	/**
	 * Import a prompt
	 * 
	 * @param promptElement
	 * @param defaultSubjectArea
	 * @throws MIRException
	 */
	private void importViewPrompt(MIRDOMElement promptElement,String defaultSubjectArea) throws MIRException {

		// Creates one MIRPrompt with a single answer and maps that answer to the prompt's column
		// formula, default values and variable triggers.
		String columnId = promptElement.getAttribute("columnID");
		String label = getCaptionText(promptElement,"saw:label");
		String description = getCaptionText(promptElement,"saw:description");

		String promptType = promptElement.getAttribute("xsi:type");

		// Falls back to the type attribute when xsi:type is empty.
		if (promptType.isEmpty()) {
			promptType = promptElement.getAttribute("type");   //backup solution
		}

		boolean required = promptElement.getAttribute("required").equals("true");
		String subjectArea = promptElement.getAttribute("subjectArea");
		if (subjectArea.isEmpty()) 
		{
			subjectArea = defaultSubjectArea;
		}
		subjectArea =  MIRBridgeLib.removeQuotes (subjectArea);
		MIRConnectionPackage schemaPackage = null;
		if (!subjectArea.isEmpty()) {
			schemaPackage = createConnectionPackage(subjectArea);
			// Updates the shared defaultSchema field.
			defaultSchema = schemaPackage;  // set the package as default criteria package
		}

		//Following check (label, name) has been placed because;
		/* Labels can be defined on prompts by :
		 * Expert Mode
		 * Properties of Prompt Image
		 * Properties of Filter with Save.
		 */
		String promptName ="";
		// The prompt name is the label, or the columnID when there is no label.
		if ((label != null) && (!label.isEmpty())) {

			promptName = label;
		}
		else
			promptName = columnId;


		MIRPrompt mirPrompt = new MIRPrompt();
		mirPrompt.setName(promptName);
		mirPrompt.setDescription(description);
		mirPrompt.setNativeId(columnId);
		mirPrompt.setNativeType(promptType); 

		mirPrompt.setQuestion(promptName);
		mirPrompt.setMultipleSelection(false);
		theReportPackage.addNamespaceElementUniqueName(mirPrompt);

		MIRPromptAnswer mirPromptAnswer = new MIRPromptAnswer();
		mirPromptAnswer.setName(mirPrompt.getName());
		mirPromptAnswer.setDescription(description);
		mirPromptAnswer.setPosition((short)1);
		// The answer is optional unless required is "true".
		mirPromptAnswer.setOptional(!required);

		mirPrompt.addFeature(mirPromptAnswer);

		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirPromptAnswer,true);  


		// Column, image-map and variable prompts get full handling; currency selectors are only
		// relabelled, and other types are logged.
		if (promptType.equals("saw:columnFilterPrompt") ||
				promptType.equals("saw:imageMapPrompt") ||
				promptType.equals("saw:variablePrompt") ||
				promptType.equals("columnFilter")) {

			if (promptType.equals("saw:columnFilterPrompt") ||
					promptType.equals("columnFilter") ) {
				mirPrompt.setNativeType("Column Prompt");
			} else if (promptType.equals("saw:imageMapPrompt")) {
				mirPrompt.setNativeType("Image Prompt");
			} else if (promptType.equals("saw:variablePrompt")) {
				mirPrompt.setNativeType("Variable Prompt");
			}
			//Prompt user Interface Controlers
			if (promptType.equals("saw:columnFilterPrompt") ||
					promptType.equals("saw:variablePrompt")) {
				MIRDOMElement controlDom = promptElement.getFirstElement("saw:promptUIControl");
				if (controlDom!=null) {
					String controlType =controlDom.getAttribute("xsi:type");
					// For these controls maxChoices -1 marks multiple selection; slider, edit box
					// and calendar keep single selection.
					if (controlType.equals("saw:browse") ||
							controlType.equals("saw:checkBox") ||
							controlType.equals("saw:dropDown") ||
							controlType.equals("saw:listBox") ||
							controlType.equals("saw:multiSelect") ||
							controlType.equals("saw:radioButton")) {
						String maxChoices = controlDom.getAttribute("maxChoices");
						if (maxChoices.equals("-1")) {
							mirPrompt.setMultipleSelection(true);
						}
					} else if (controlType.equals("saw:slider") ||
							controlType.equals("saw:editBox") ||
							controlType.equals("saw:calendar") ) {

					} else {
						BLIB.DBG_DEBUG.log("Unsupported prompt UIControl type: "+controlType);
					}
				}

			} else if (promptType.equals("columnFilter")) {
				// columnFilter prompts read the control from eControl, and only multi enables
				// multiple selection.
				String promptUIControl = promptElement.getAttribute("eControl");
				if (promptUIControl.equals("edit")) {

				} else if (promptUIControl.equals("multi")) {
					mirPrompt.setMultipleSelection(true);
				} else if (promptUIControl.equals("drop")) {

				} else  {
					BLIB.DBG_DEBUG.log("Unsupported prompt UIControl type: "+promptUIControl);
				}
			}
			//Prompt source: 
			MIRDOMElement promptSourceNode =promptElement.getFirstElement("saw:promptSource");
			if (promptSourceNode!=null) {

				String promptSourceType = promptSourceNode.getAttribute("xsi:type");
				if (promptSourceType.equals("saw:allChoices")) {

				} else if (promptSourceType.equals("saw:sqlPromptSource")) {
					// SQL prompt sources put their query on the prompt's classifier map.
					String logicalSqlQuery = promptSourceNode.getAttribute("sourceFormula");

					MIRBridgeLib.getDestinationOfClassifierMap(mirPrompt,true).setOperation(logicalSqlQuery);
				} else if (promptSourceType.equals("saw:specificChoices") || promptSourceType.equals("saw:choiceList")) {
					MIRDOMElement promptChoices = promptSourceNode.getFirstElement("saw:promptChoices");

					if (promptChoices!=null) {
						for (MIRDOMElement promptChoice : promptChoices.getElements("saw:promptChoice")) {
							promptChoice.getFirstElementValue("saw:value");
						}
					}

				} else if (promptSourceType.equals("saw:specificLimits")) {

				} else if (promptSourceType.equals("saw:imageMap")) {
					// Each image-map area formula is rendered into the answer map; every area
					// overwrites the operation, so the last area's text remains unless saw:formula
					// follows.
					MIRDOMElement imageFiles = promptSourceNode.getFirstElement("saw:areas");
					if (imageFiles!=null) {
						for (MIRDOMElement imageFile : imageFiles.getElements("saw:area")) {
							MIRDOMElement columnNode = imageFile.getFirstElement("saw:column");
							if (columnNode!=null) {
								MIRDOMElement exprNode = columnNode.getFirstElement("sawx:expr");
								if (exprNode!=null) {
									featureMap.setOperation(parseExpressionNodes(exprNode, featureMap, schemaPackage, true));
								}
							}
						}
					}
				}
			}
			// saw:formula is rendered into the answer map with removeExpressions true; otherwise
			// the formula attribute is parsed and its expression kept.
			MIRDOMElement columnRootDOM = promptElement.getFirstElement("saw:formula");
			if (columnRootDOM!=null) {
				MIRDOMElement exprDOM = columnRootDOM.getFirstElement("sawx:expr");
				if (exprDOM!=null) {
					featureMap.setOperation(parseExpressionNodes(exprDOM, featureMap, schemaPackage, true));
				}
			} else {
				String formula = promptElement.getAttribute("formula");
				parseExpressionString(formula,featureMap, schemaPackage, false);
			}
			//Prompt default values:
			MIRDOMElement defaultValuesDOM = promptElement.getFirstElement("saw:promptDefaultValues");
			if (defaultValuesDOM!=null) {
				// sql and specificCustomValue take the first default value, specificValue loops so
				// the last one wins, and reportDefault sets nothing; without the element the
				// default attribute is used.
				String defaultValuesType = defaultValuesDOM.getAttribute("type");
				if (defaultValuesType.equals("sql")) {
					String defaultValue = defaultValuesDOM.getFirstElementValue("saw:promptDefaultValue");
					mirPromptAnswer.setInitialValue(defaultValue);
				} else if (defaultValuesType.equals("specificValue")) {
					for (MIRDOMElement defaultValueDOM : defaultValuesDOM.getElements("saw:promptDefaultValue")) {
						String defaultValue = defaultValueDOM.getValue();
						mirPromptAnswer.setInitialValue(defaultValue);
					}

					MIRDOMElement promptDefaultHLevelMembers = defaultValuesDOM.getFirstElement("saw:promptDefaultHLevelMembers");
					if (promptDefaultHLevelMembers!=null) {
					}
				} else if ( defaultValuesType.equals("specificCustomValue" )) {
					MIRDOMElement defaultValueDOM = defaultValuesDOM.getFirstElement("saw:promptDefaultValue");
					if (defaultValueDOM!=null) {
						String defaultValue = defaultValueDOM.getValue();
						mirPromptAnswer.setInitialValue(defaultValue);
					}
				} else if (defaultValuesType.equals("reportDefault")) {

				}
			} else {
				String defaultRefValue = promptElement.getAttribute("default");
				mirPromptAnswer.setInitialValue(defaultRefValue);
			}
			// add triggers
			MIRDOMElement presentationVariableElements = promptElement.getFirstElement("saw:setPromptVariables");
			if (presentationVariableElements!=null) {
				for (MIRDOMElement presentationVariableElement :
					presentationVariableElements.getElements("saw:setPromptVariable")) {
					String presentationVariableScope = presentationVariableElement.getAttribute("type");
					MIRDataAttribute presentationFilter = null;
					if (presentationVariableScope.equals("none")) {
					} else if (presentationVariableScope.equals("presentationVariable")) {
						String presentationVariableName = presentationVariableElement.getAttribute("variableFormula");
						presentationFilter = createPresentationVariable(presentationVariableName);
					} else if (presentationVariableScope.equals("serverVariable")) {
						String serverVariableName = presentationVariableElement.getAttribute("variableFormula");
						presentationFilter = createSessionVariable(serverVariableName);
					}
					if (presentationFilter!=null) {
						MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(presentationFilter,true);
						MIRBridgeLib.addSourceFeature(fm, mirPromptAnswer);
					}
				}
			} else {
				// Attribute form: setVariable names the variable, and eSetVariable web or server
				// selects a presentation or session variable.
				String setVariable = promptElement.getAttribute("setVariable");
				String eSetVariable = promptElement.getAttribute("eSetVariable");
				MIRDataAttribute presentationFilter = null;
				if (!setVariable.isEmpty()) {
					if (eSetVariable.equals("web")) {
						presentationFilter = createPresentationVariable(setVariable);
					} else if (eSetVariable.equals("server")) {
						presentationFilter = createSessionVariable(setVariable);
					}
				}
				if (presentationFilter!=null) {
					MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(presentationFilter,true);
					MIRBridgeLib.addSourceFeature(fm, mirPromptAnswer);
				}
			}

			
		} else if (promptType.equals("saw:currencySelectorPrompt")) {
			// Currency prompts only get a native type.
			mirPrompt.setNativeType("Currency Prompt");
		} else {
			// Unsupported prompt:
			BLIB.DBG_DEBUG.log("Unsupported prompt type: "+promptType);
		}
	}
	
	/**
	 * Compute the model's checksum
	 * 
	 * @param model
	 *            the model to checksum
	 * @return the model checksum
	 */
	public MixChecksum compute(MIRModel model) throws MIRException {

		// Checksums the given model independently of any import state.
		final DetailedChecksum checksum = new DetailedChecksum();

		checksum.compute(model);

		return checksum;
	}
}
