/*
 * Builds the store model in one pass over the DECLARE element, in a fixed order: databases first,
 * then business models, then presentation catalogs. The order matters because the columns map,
 * keyed by quoted dotted names, is filled as each physical and logical column is made. A later
 * expression can link only to columns already in the map. Variables are loaded once, and each
 * logical expression has its VALUEOF calls replaced before the names in it are looked up.
 */
package MITI.bridges.oracle.biee.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an Oracle BI repository (RPD) exported as XML, as far as the OBIEE server import stitches
 * reports to it, into a store model: under its DECLARE element, each Database (with its Schema,
 * PhysicalTable and PhysicalColumn elements) as a store connection of tables and columns; each
 * BusinessModel (LogicalTable, LogicalColumn) as a design package of logical tables, each logical
 * column fed by the physical columns its expression names ("database"."schema"."table"."column");
 * each PresentationCatalog (PresentationTable, PresentationColumn) as a subject area (an OLAP
 * schema of presentation tables), each presentation column fed by its logicalColumn
 * ("business model"."table"."column"). VALUEOF("name") in an expression takes the value the
 * variables file (name=value lines) gives.
 */
public class ObieeRpdXmlImport {

	/**
	 * Matches a run of double-quoted names joined by dots, with spaces allowed around the dots,
	 * e.g. "Sales" . "dbo"."ORDERS"."ID". Single-quoted text never matches, so a substituted
	 * 'West' is not taken for a column name.
	 */
	private static final Pattern NAME = Pattern.compile("\"([^\"]*)\"(?:\\s*\\.\\s*\"([^\"]*)\")*");
	/**
	 * Group 1 is the variable name with or without quotes: VALUEOF("REGION") and VALUEOF(REGION)
	 * both give REGION, in any letter case of VALUEOF.
	 */
	private static final Pattern VALUEOF = Pattern.compile("VALUEOF\\(\\s*\"?([^\")]*)\"?\\s*\\)", Pattern.CASE_INSENSITIVE);

	private final File file;
	private final String variablesFile;
	/**
	 * Physical and logical columns by their quoted dotted key; presentation columns are never put
	 * here. A second column with the same key replaces the first.
	 */
	private final Map<String, MIRFeature> columns = new HashMap<String, MIRFeature>();

	public ObieeRpdXmlImport(String path, String variablesFile) {
		this.file = new File(path);
		this.variablesFile = variablesFile;
	}

	public MIRStoreModel run() throws MIRException, IOException {
		// Fails before parsing when the path is not a readable regular file.
		if (!file.isFile() || !file.canRead()) {
			throw new MIRException(MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath()));
		}
		MIRDOMElement root = new MIRDOM(MIRLogger.getLogger()).parseFile(file);
		// DECLARE may be the document root itself or an element that getFirstElement finds under
		// it; without it the file is rejected.
		MIRDOMElement declare = root.getTagName().equals("DECLARE") ? root : root.getFirstElement("DECLARE");
		if (declare == null) {
			throw new MIRException(MBI_OBI.INVALID_FILE_FORMAT.getMessage(file.getPath()));
		}
		Properties variables = new Properties();
		// A null or empty variables file means no substitutions, so every VALUEOF stays as
		// written. A variables file that is named but missing makes FileInputStream throw, and
		// that exception leaves run.
		if (variablesFile != null && !variablesFile.isEmpty()) {
			try (InputStream in = new FileInputStream(variablesFile)) {
				variables.load(in);
			}
		}
		MIRStoreModel model = new MIRStoreModel();
		// Only the last extension is removed: "sales.rpd.xml" gives the model name "sales.rpd".
		model.setName(file.getName().replaceFirst("\\.[^.]*$", ""));
		model.setNativeType("Oracle BI Repository");
		model.setStoreType((byte) 4);
		for (MIRDOMElement database : declare.getElements("Database")) {
			MIRStoreConnection connection = new MIRStoreConnection();
			connection.setName(database.getAttribute("name"));
			connection.setNativeType("Database");
			connection.setStoreType((byte) 0);
			connection.setSystemType(database.getAttribute("type"));
			model.addStoreConnection(connection);
			for (MIRDOMElement schema : database.getElements("Schema")) {
				MIRConnectionPackage schemaPackage = new MIRConnectionPackage();
				schemaPackage.setName(schema.getAttribute("name"));
				schemaPackage.setNativeType("Schema");
				connection.addConnectionPackage(schemaPackage);
				for (MIRDOMElement table : schema.getElements("PhysicalTable")) {
					MIRConnectionClassifier physicalTable = new MIRConnectionClassifier();
					physicalTable.setName(table.getAttribute("name"));
					physicalTable.setNativeType("Physical Table");
					physicalTable.addNamespace(schemaPackage);
					for (MIRDOMElement column : table.getElements("PhysicalColumn")) {
						MIRConnectionFeature physicalColumn = new MIRConnectionFeature();
						physicalColumn.setName(column.getAttribute("name"));
						physicalColumn.setNativeType("Physical Column");
						physicalTable.addFeature(physicalColumn);
						// A physical column is keyed as "Sales"."dbo"."ORDERS"."ID", the form a
						// logical expression has to write for the link to be made.
						columns.put(key(connection.getName(), schemaPackage.getName(), physicalTable.getName(), physicalColumn.getName()), physicalColumn);
					}
				}
			}
		}
		for (MIRDOMElement businessModel : declare.getElements("BusinessModel")) {
			MIRDesignPackage logicalPackage = new MIRDesignPackage();
			logicalPackage.setName(businessModel.getAttribute("name"));
			logicalPackage.setNativeType("Business Model");
			model.addDesignPackageUniqueName(logicalPackage);
			for (MIRDOMElement table : businessModel.getElements("LogicalTable")) {
				MIRDimension logicalTable = table(logicalPackage, table, "Logical Table");
				for (MIRDOMElement column : table.getElements("LogicalColumn")) {
					String expression = column.getAttribute("expression");
					Matcher valueOf = VALUEOF.matcher(expression);
					StringBuffer replaced = new StringBuffer();
					while (valueOf.find()) {
						String value = variables.getProperty(valueOf.group(1));
						// With REGION=West in the variables file, VALUEOF("REGION") becomes
						// 'West'. An unknown name keeps the whole match unchanged.
						// quoteReplacement keeps a $ or \ in the value from being read as a group
						// reference.
						valueOf.appendReplacement(replaced, Matcher.quoteReplacement(value == null ? valueOf.group() : "'" + value + "'"));
					}
					valueOf.appendTail(replaced);
					// The logical column is registered under "business model"."table"."column" so
					// that presentation columns, built afterwards, can find it.
					column(logicalTable, column, "Logical Column", replaced.toString(), key(logicalPackage.getName(), logicalTable.getName(), column.getAttribute("name")));
				}
			}
		}
		for (MIRDOMElement catalog : declare.getElements("PresentationCatalog")) {
			MIROlapSchema subjectArea = new MIROlapSchema();
			subjectArea.setName(catalog.getAttribute("name"));
			subjectArea.setNativeType("Subject Area");
			model.addDataPackageUniqueName(subjectArea);
			for (MIRDOMElement table : catalog.getElements("PresentationTable")) {
				MIRDimension presentationTable = table(subjectArea, table, "Presentation Table");
				for (MIRDOMElement column : table.getElements("PresentationColumn")) {
					// Presentation columns pass no key, so nothing can link to them; their
					// expression is the logicalColumn attribute.
					column(presentationTable, column, "Presentation Column", column.getAttribute("logicalColumn"), null);
				}
			}
		}
		return model;
	}

	private static MIRDimension table(MIRNamespace dataPackage, MIRDOMElement element, String nativeType) {
		MIRDimension table = new MIRDimension();
		table.setName(element.getAttribute("name"));
		table.setNativeType(nativeType);
		table.setDescription(element.getAttribute("description"));
		table.addNamespace(dataPackage);
		return table;
	}

	/** A column fed by the columns its expression names, registered under the key when there is one. */
	private void column(MIRDimension table, MIRDOMElement element, String nativeType, String expression, String key) {
		MIRDimensionAttribute column = new MIRDimensionAttribute();
		column.setName(element.getAttribute("name"));
		column.setNativeType(nativeType);
		column.setDescription(element.getAttribute("description"));
		column.addClassifier(table);
		// The column is registered before its own expression is resolved, so an expression naming
		// its own key links the column to itself.
		if (key != null) {
			columns.put(key, column);
		}
		// An empty expression gives no feature map at all.
		if (!expression.isEmpty()) {
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(column, true);
			map.setOperation(expression);
			Matcher name = NAME.matcher(expression);
			while (name.find()) {
				// Spaces around the dots are removed before the lookup, so "BM" . "T"."C" finds
				// the key "BM"."T"."C".
				MIRBridgeLib.addSourceFeature(map, columns.get(name.group().replaceAll("\"\\s*\\.\\s*\"", "\".\"")));
			}
		}
	}

	private static String key(String... parts) {
		// key("Sales", "dbo") gives "Sales"."dbo"; quotes inside a part are not escaped.
		return "\"" + String.join("\".\"", parts) + "\"";
	}
}
