/*
 * Builds a tree of TableObject nodes over a metadata model and writes it into the named-range
 * columns of workbook sheets, with one GeneralSheetExport wrapping each sheet.
 * TableDirectoryStructure is the root: it gathers store and mapping models, and each node's
 * constructor creates its own children, such as packages, schemas, tables, columns, keys, types,
 * relationships, mappings and UDP captions. TableObject.process then walks the tree depth-first
 * over every exporter at once, running the children before their parent. The parent therefore
 * knows the row span its children used and can write its own cells over that span and merge them
 * vertically. Exporters keep their own row pointer, which leaf nodes advance; static counters,
 * export options and a per-exporter map of first rows per package are shared state.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Export.ExportOptions;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRMicrosoftExcel.MBE_EXCL;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;

/**
 * 	This class represents Report Export data structure:
 * 
 *  - create data source tree by current Data Resource Model
 *  - write elements information of this tree to Microsoft Report according to Excel Template
 * 
 */
public abstract class GeneralSheetExport {
	//Unique Int Attribute for Object
	protected class ObjectUserData {
		/**
		 * Row where the object's cells start on this exporter's sheet. It stays -1 until
		 * TableDesignPackage.processOnSheet sets it, and parent packages only use values above 0.
		 */
		protected int	firstRow = -1;
		protected int	lastRow = -1;

		/**
		 * Instances are created by getObjectUserData, one per model object and exporter.
		 */
		private ObjectUserData() {}
	}
	/**
	 * Creates and caches the record on first request. A package that was never processed on this
	 * sheet therefore yields a fresh record whose firstRow is -1 rather than null, which the
	 * parent-package scan treats as "no rows".
	 */
	protected ObjectUserData getObjectUserData(MIRModelObject mo){
		ObjectUserData oud = objectUserDatas.get(mo);
		if (oud == null){
			oud = new ObjectUserData();
			objectUserDatas.put(mo, oud);
		}
		return oud;
	}
	
	/**
	 * One map per exporter. Children are processed before their parent, so a parent design package
	 * can read from here the first row each sub-package used on the same sheet.
	 */
	protected HashMap<MIRModelObject, ObjectUserData> objectUserDatas = new HashMap<MIRModelObject, ObjectUserData>();
	
	/**
	 * 	Root Object Data Structure
	 * 
	 *  - Contains the store model (element type 2) and its packages, schemas, constraints and domains
	 */
	public static class TableModel extends TableObject {
		/**
		 * Built once per model from the model's data-store version. TableDataType and TableDomain
		 * use it to turn a MIR type into the store data type name and to learn whether length and
		 * scale apply.
		 */
		private MIRDataTypeConverter mirDataTypeConverter;
		/**
		 * These UDP column counters are static, one per scope group, so they keep counting across
		 * every TableModel built in the same run. Each group stops adding TableUDP children once
		 * its counter passes the group's cap of 15, 20 or 50.
		 */
		private static int uniquePackageUdpPosition = 1;
		private static int uniqueUdpPosition = 1;
		private static int uniqueAttributeUdpPosition = 1;
		private static int uniqueRelationshipUdpPosition = 1;
		private static int uniqueDomainUdpPosition = 1;
		private static int uniqueConstraintUdpPosition = 1;
		private static int uniqueEnumerationUdpPosition = 1;
		/**
		 * Set from Common.isDatabaseModel. When true, associations and generalizations are not
		 * collected per design package, foreign keys are exported per table instead, and design
		 * package levels are not written on the relationships sheet.
		 */
		private boolean areClassifiersBelongToSchemas;
		/**
		 * Stays null unless the model is a file model. Model_Type shows it instead of the system
		 * type, and several nodes compare it with "Hierarchical file" to switch to file-specific
		 * collection and naming.
		 */
		private String fileModelType = null;
		
		/**
		 * 	MIRStoreModel --> MIRDataPackage --> Namespace Elements --> ...
		 * 
		 * @param parent table object
		 * @param storeModel store model
		 */
		public TableModel(TableObject parent, MIRStoreModel storeModel) throws MIRException {
			// The order in which children are added below is the order in which they are
			// processed, and so the order of their rows: UDP captions, the model's own package
			// link, design packages, schemas, constraints with their enumerations, user-defined
			// domains, and finally one package link per schema.
			super(parent, storeModel);

			MBE_EXCL.WRN_PROCESSING_MODEL.log(MIRBridgeLib.getPhysicalName(storeModel));
			
			// Create MIRDataTypeConverter
			MIRDataStoreVersion	dataStore = MIRDataTypeLib.getDataStore(storeModel);
			// Picks the nearest export version the converter knows for this data store. When there
			// is none, a fixed ODBC version is used so that the converter can still be built and
			// every type still gets an export name.
			MIRDataStoreVersion	dbVersion = MIRDataTypeConverter.findClosestExportVersion(dataStore, "");
			if (dbVersion == null)
				dbVersion = new MIRDataStoreVersion("ODBC", 999, 0, 0);
		
			mirDataTypeConverter = new MIRDataTypeConverter(dbVersion, dbVersion);
			areClassifiersBelongToSchemas = Common.isDatabaseModel(storeModel);
			
			// UDPs
			SortedSet<MIRPropertyElementTypeScope> propertyElementTypeScopes = new TreeSet<MIRPropertyElementTypeScope>(new Comparator<MIRPropertyElementTypeScope>() {
				public int compare(MIRPropertyElementTypeScope ptp0, MIRPropertyElementTypeScope ptp1) {
					return ptp0.getScope() - ptp1.getScope();
				}
			});
			
			Iterator<MIRPropertyElementTypeScope> propertyElementTypeScopeIt = ((MIRStoreModel) this.mirObject).getPropertyElementTypeScopeIterator();
			while (propertyElementTypeScopeIt.hasNext())
				propertyElementTypeScopes.add(propertyElementTypeScopeIt.next());
			
			for (MIRPropertyElementTypeScope ptp : propertyElementTypeScopes) {
				// Within a scope, property types are taken in position order, and only those whose
				// usage is "USER" become columns. The first such property of a group therefore
				// takes the group's next free position.
				for (MIRPropertyType pt : (List<MIRPropertyType>) (List) ptp.getPropertyTypeByPosition()) {	
					if (!pt.getUsage().equals("USER"))
						continue;
					// The scope number selects the counter and so the UDP column series the
					// property fills. The grouping matches the switch in TableUDP.processOnSheet,
					// which writes each group's caption to its sheet; scopes not listed here get
					// no column.
					switch (ptp.getScope()){
						case 2:
						case 9:
						case 72:
						case 141:
						case 144:
							// Example: when fourteen package-group UDPs already exist, the counter
							// is 15, so the next one gets position 15 and the counter moves to 16.
							// Every later package-group UDP fails the test and is skipped.
							if (15 >= uniquePackageUdpPosition)
								addChild(new TableUDP(this, pt, uniquePackageUdpPosition ++));
							break;
						case 13:
						case 25:
						case 209:
							if (15 >= uniqueUdpPosition)
								addChild(new TableUDP(this, pt, uniqueUdpPosition ++));
							break;
						case 14:
						case 26:
							if (50 >= uniqueAttributeUdpPosition)
								addChild(new TableUDP(this, pt, uniqueAttributeUdpPosition ++));
							break;
						case 17:
							if (15 >= uniqueRelationshipUdpPosition)
								addChild(new TableUDP(this, pt, uniqueRelationshipUdpPosition ++));
							break;
						case 5:
							if (50 >= uniqueDomainUdpPosition)
								addChild(new TableUDP(this, pt, uniqueDomainUdpPosition ++));
							break;
						case 7:
							if (15 >= uniqueEnumerationUdpPosition)
								addChild(new TableUDP(this, pt, uniqueEnumerationUdpPosition ++));
							break;
						case 100:
							if (20 >= uniqueConstraintUdpPosition)
								addChild(new TableUDP(this, pt, uniqueConstraintUdpPosition ++));
							break;
					}
				}
			}
			
			// Package links
			addChild(new TablePackageLink(this, storeModel));
			
			// Determine the file model type from the flat text file definition
			if (Common.isFileModel(storeModel)){
				// The file model type is derived from a definition name: the first flat text file
				// that the depth traversal collects, or the model's own physical name when there
				// is none. For "Positional" models, ".fixed_width_file_definition" is appended
				// before Common.getFileModelType maps the name.
				ObjectCollector oc = new ObjectCollector(new short[]{209});
				storeModel.depthTraversal(oc);
				Set<MIRFlatTextFile> flatTFs = (Set<MIRFlatTextFile>) (Set) oc.getObjects();
				String flatTextFileDefinition = null;
				if (flatTFs.size() > 0)
					flatTextFileDefinition = MIRBridgeLib.getPhysicalName(flatTFs.iterator().next());
				else
					flatTextFileDefinition = MIRBridgeLib.getPhysicalName(storeModel);
				if (storeModel.getNativeType().equals("Positional"))
					flatTextFileDefinition += ".fixed_width_file_definition";
				fileModelType =  Common.getFileModelType(flatTextFileDefinition);
			}
			
			// Packages
			ArrayList<MIRDesignPackage> topPackages = new ArrayList<MIRDesignPackage>();
			// Only design packages that hold at least one namespace element become level-1 package
			// nodes, so empty top packages produce no rows.
			for(Iterator<MIRDesignPackage> iter = storeModel.getDesignPackageIterator(); iter.hasNext();) {
				MIRDesignPackage mirp = iter.next();
				if (mirp.getNamespaceElementCount() > 0)
					topPackages.add(mirp);
			}
			for(MIRDesignPackage p : topPackages)
				addChild(new TableDesignPackage(this, p, 1));	// at Level 1
			
			// Data Packages (e.g. schemas)
			SortedSet<MIRDataPackage> dataPackages = new TreeSet<MIRDataPackage>(new Comparator<MIRDataPackage>() {
				public int compare(MIRDataPackage dp0, MIRDataPackage dp1) {
					return getPhysicalPath(dp0).compareTo(getPhysicalPath(dp1));
				}
			});
			
			// Fills the sorted set with every qualifying data package reachable from the store
			// model, including those nested in directories.
			getDataPackages(storeModel, dataPackages);
			
			for (MIRDataPackage dp : dataPackages)
				addChild(new TableSchema(this, dp));
			
			// Business Rules (e.g. domains)
			SortedSet<MIRBusinessRule> businessRules = new TreeSet<MIRBusinessRule>(new Comparator<MIRBusinessRule>() {
				public int compare(MIRBusinessRule br0, MIRBusinessRule br1) {
					return br0.getName().compareTo(br1.getName());
				}
			});
			
			for (Iterator<MIRBusinessRule> iter = storeModel.getBusinessRuleIterator(); iter.hasNext();) {
				MIRBusinessRule br = iter.next();
				businessRules.add(br);
			}
			
			for (MIRBusinessRule br : businessRules) {
				addChild(new TableConstraint(this, br));
				// A rule of type 1 also gets an enumeration node, so it appears on both the
				// constraints sheet and the enumerations sheet.
				if (br.getType() == 1)
					addChild(new TableEnumeration(this, br));
			}
			
			// by default export floating Domains
			for (Iterator<MIRType> it = storeModel.getTypeIterator(); it.hasNext(); ) {
				MIRType t = it.next();
				// Only types of element type 5 are considered, and they are cast to
				// MIRDerivedType. Of those, only user-defined ones become domain rows.
				if (t.getElementType() != 5)
					continue;
				MIRDerivedType dt = (MIRDerivedType)t;
				if (dt.getUserDefined()){
					addChild(new TableDomain(this, dt));
				}
			}

			// Add Package Link after Domain Exporting
			for (MIRDataPackage dp : dataPackages)
				addChild(new TablePackageLink(this, dp));
		}
		
		/**
		 * Writes the model's name and type merged over all rows its children produced. Each column
		 * is only written when the sheet has a named range for it, so sheets without model columns
		 * are left untouched.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws MIRException{
			MIRStoreModel storeModel = (MIRStoreModel)mirObject;
			if (!exp.isExportableObject(storeModel))
				return;
			if (exp.getColumnNumber("Model_Name") != -1){
				String modelName = MIRBridgeLib.getPhysicalName(storeModel);
				// For file models use the name of the content's root model
				if (Common.isFileModel(storeModel) && modelType == 1){
					// For file models, while modelType is still 1, the name comes from the root
					// model of the store model's content when a content exists. Otherwise the
					// model's own physical name is kept.
					MIRContent storeContent = ((MIRStoreModel)mirObject).getContent();
					if (storeContent != null)
						modelName = MIRBridgeLib.getPhysicalName(storeContent.getRootModel());
				} 
				exp.formatCell(firstRow, lastRow, "Model_Name", modelName);
			}
			
			if (exp.getColumnNumber("Model_Type") != -1){
				String systemType = storeModel.getSystemType();
				// A file model shows the type derived from its file definition in the constructor
				// instead of the repository system type.
				if (fileModelType != null)
					systemType = fileModelType;
				exp.formatCell(firstRow, lastRow, "Model_Type", systemType);
			}
		}
		
		/**
		 * Collects qualifying data packages recursively. A store model recurses into its data
		 * packages. A data package recurses into any element of element type 207 and is kept
		 * itself when it holds any other direct element, or, failing that, when it imports an
		 * element of type 13, 25 or 209.
		 */
		protected void getDataPackages(MIRModelObject modelObject, Collection<MIRDataPackage> dataPackages) throws  MIRException{
			if (modelObject.getElementType() == 2) {
				for (Iterator<MIRDataPackage> dpIt = ((MIRStoreModel)modelObject).getDataPackageIterator(); dpIt.hasNext(); )
					getDataPackages(dpIt.next(), dataPackages);
			} 
			else if (modelObject.isInstanceOf((short) 141)) {
				MIRDataPackage dataPackage = (MIRDataPackage)modelObject;
				boolean acceptableChanges = false;
				for (Iterator<MIRNamespaceElement> neIt = dataPackage.getNamespaceElementIterator(); neIt.hasNext(); ) {
					MIRNamespaceElement namespaceElement = neIt.next();
					// The first direct element that is not recursed into sets the flag, after
					// which later elements change nothing.
					if (namespaceElement.getElementType() == 207)		// recurse into the directory
						getDataPackages(namespaceElement, dataPackages);
					else
						if (!acceptableChanges ||									//Report includes: 1) schemas;
								namespaceElement.getElementType() == 13 ||			//2) Table element type must be: Table or SQLViewEntity;
								namespaceElement.getElementType() == 25 ||
								namespaceElement.getElementType() == 209)			//3) File element type must be: Flat File Definition
							acceptableChanges = true;
				}
				// A package with no qualifying direct elements can still qualify through its
				// imported elements, which are only scanned in that case; the scan stops at the
				// first match.
				if (!acceptableChanges) {
					for (Iterator<MIRNamespaceElement> ince = dataPackage.getImportedNamespaceElementIterator(); ince.hasNext();) {
						MIRNamespaceElement importedElement = ince.next();
						if (importedElement.getElementType() == 13 || importedElement.getElementType() == 25
								|| importedElement.getElementType() == 209) {
							acceptableChanges = true;
							break;
						}
					}
				}
				if (acceptableChanges)
					dataPackages.add(dataPackage);
			}
		}

		// UDP support
		protected TableObject searchTableUDP(MIRPropertyType pt){
			// Linear search of the children for the TableUDP built for this property type,
			// compared by reference. It returns null for property types that got no column because
			// their usage was not "USER" or their group was over its cap.
			for (int i=0; i<childes.size(); i++){
				TableObject to = childes.get(i);
				if (to.mirObject == pt)
					return to;
			}
			return null;
		}
		
		/**
		 * Writes one element's UDP values into row rowNumber, under the columns named key plus
		 * position. Explicit property values come first. Then, for property types in the element's
		 * scope that the element leaves unset, their initial value is used. printUPD skips empty
		 * strings.
		 */
		@SuppressWarnings("unchecked")
		protected void printUPDs(MIRElement element, GeneralSheetExport exp, int rowNumber, String key){
			Map<TableUDP, String> printData = new LinkedHashMap<TableUDP, String>();
			ArrayList<MIRPropertyType> tag = new ArrayList<MIRPropertyType>();
			TableUDP tableUDP;
			for (Iterator<MIRPropertyValue> pv = element.getPropertyValueIterator(); pv.hasNext(); ){
				MIRPropertyValue pav = pv.next();
				MIRPropertyType pt = pav.getPropertyType();
				tableUDP = (TableUDP)searchTableUDP(pt);
				if (tableUDP != null){
					printData.put(tableUDP, pav.getValue());
					tag.add(pt);
				}
			}
			// Looks up the property scope for the element's own element type in this model, so
			// that properties the element does not set can fall back to their initial value.
			MIRPropertyElementTypeScope ptes = MIRUdpLib.fetchPropertyElementTypeScope(mirObject, element.getElementType(), false);
			if (ptes != null){
				for (Iterator<MIRPropertyType> pt = ptes.getPropertyTypeIterator(); pt.hasNext(); ){
					MIRPropertyType mirpt = pt.next();
					if (tag.contains(mirpt))
						continue;
					tableUDP = (TableUDP)searchTableUDP(mirpt);
					if (tableUDP != null)
						printData.put(tableUDP, mirpt.getInitialValue());
				}
			}
			// The LinkedHashMap keeps explicit values ahead of defaults and holds each TableUDP at
			// most once, so each UDP column is written at most once per element.
			Iterator<Map.Entry<TableUDP, String>> iterator = printData.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<TableUDP, String> entry = iterator.next();
				String data = entry.getValue();
				tableUDP = entry.getKey();
				tableUDP.printUPD(exp, rowNumber, key, data);
			}
			tag.clear();
		}
	}
	
	/**
	 * 	Sub-Object Data Structure
	 * 
	 *  - packages
	 * 	- tables
	 * 	- columns
	 *  - data types
	 *  - enumerations
	 * 
	 */
	public abstract static class TableObject {
		/**
		 * Parent node, null only for the root. getParentTable walks this chain upward.
		 */
		protected final TableObject owner;		// parent table
		/**
		 * Model element exported by this node. It is null for the root and for the link nodes, and
		 * getParentTable skips such nodes.
		 */
		protected final MIRObject mirObject;	// mirObject
		/**
		 * Static and shared by every node: it is 1 until TableDirectoryStructure finds an
		 * exportable mapping model and sets it to 2. All file-model naming and collection branches
		 * only run while it is 1.
		 */
		protected static short modelType = 1;
		
		/**
		 * Children in creation order, which is also the order process visits them and so the order
		 * in which their rows appear on the sheets.
		 */
		protected ArrayList<TableObject> childes = new ArrayList<TableObject>();
		
		/**
		 * Private, so only the node classes nested in GeneralSheetExport can extend TableObject.
		 */
		private TableObject(TableObject owner, MIRObject mirObject) {
			this.owner = owner;
			this.mirObject = mirObject;
		}
		
		protected void addChild(TableObject child){
			childes.add(child);
		}
		
		/**
		 * Processes the tree depth-first over all exporters at once. Each sheet's current row is
		 * saved, every child is processed and may advance rows, and then this node writes on each
		 * sheet over the span its children used. Example: a sheet at row 5 whose children advance
		 * it to row 8 gives this node rows 5 to 7. If nothing advanced, both bounds are 5.
		 */
		public void process(ArrayList<GeneralSheetExport> exportsList) throws MIRException {
			//firstly remember the current row of every sheet and process the children
			int[] firstRows = new int[exportsList.size()];
			for (int i=0; i<exportsList.size(); i++)
				firstRows[i] = exportsList.get(i).getRowNumber();
			for (int i=0; i<childes.size(); i++){
				TableObject to = childes.get(i);
				to.process(exportsList);
			}
			//secondly process created data on every sheet
			int[] lastRows = new int[exportsList.size()];
			for (int i=0; i<exportsList.size(); i++){
				int rowNumber = exportsList.get(i).getRowNumber();
				int firstRow = firstRows[i];
				// When no row was used, rowNumber - 1 is below firstRow, so the span collapses to
				// the single first row and the merges done later are skipped.
				if (firstRow > rowNumber -1)
					lastRows[i] = firstRow;
				else
					lastRows[i] = rowNumber - 1;
			}
			// The node writes only after all of its children, so the rows its children recorded,
			// for example in ObjectUserData, are already available.
			for (int i=0; i<exportsList.size(); i++)
				processOnSheet(exportsList.get(i), firstRows[i], lastRows[i]);
		}
		
		/**
		 * Called once per exporter after the children have been processed. Implementations check
		 * the sheet name themselves and return for sheets they do not fill.
		 */
		protected abstract void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException;

		/**
		 * Returns the nearest node, this one included, whose element has the given element type,
		 * or null once the root is passed. Lookups for the enclosing TableModel pass 2.
		 */
		protected TableObject getParentTable(short elementType){
			if (mirObject != null && mirObject.getElementType() == elementType)
				return this;
			else if (owner != null)
				return owner.getParentTable(elementType);
			else
				return null;
		}
	}

	/**
	 * 	Root of the data structure for a directory structure model
	 * 
	 *  - store models supplied to the runtime contents (or all contents)
	 *  - mapping models with exportable mappings
	 */
	public static class TableDirectoryStructure extends TableObject {
		/**
		 * Counts of store models that were skipped by store type. They are only used to choose
		 * which "no models" error to log.
		 */
		private int numberOlap = 0;
		private int numberReport = 0;

		/**
		 * Root node, with no model element. Store models come from the supplier store contents of
		 * the runtime contents' client connections, or from every content when there are no
		 * runtime contents. Models are ordered by path, so two models with the same path collapse
		 * into one.
		 */
		public TableDirectoryStructure(MIRDirectoryStructureModel directoryStructureModel, MIRMixManager mixManager) throws MIRException {
			super(null, null);
			SortedSet<MIRModel> models = new TreeSet<MIRModel>(new Comparator<MIRModel>() {
				public int compare(MIRModel m0, MIRModel m1) {
					return m0.getPath().compareTo(m1.getPath());
				}
			});

			// Store models
			ObjectCollector runtimeContentCollector = new ObjectCollector(new short[]{283});
			directoryStructureModel.depthTraversal(runtimeContentCollector);
			Set<MIRDiRuntimeContent> runtimeContents = (Set<MIRDiRuntimeContent>) (Set) runtimeContentCollector.getObjects();
			if (runtimeContents.size() != 0) {
				for (MIRDiRuntimeContent runtimeContent : runtimeContents)
					for (MIRConnection connection : (SortedSet<MIRConnection>) (SortedSet) runtimeContent.getClientOfConnections())
						addStoreModelToContainer(connection.getSupplierStoreContent(), models, mixManager);
			} else {
				ObjectCollector contentCollector = new ObjectCollector(new short[]{295});
				directoryStructureModel.depthTraversal(contentCollector);
				for (MIRContent content : (Set<MIRContent>) (Set) contentCollector.getObjects())
					addStoreModelToContainer(content, models, mixManager);
			}
			// With no store models left, one error is logged and the constructor returns with no
			// children. process then writes nothing, and mapping models are never examined.
			if (models.size() == 0) {
				if (numberOlap > 0)
					MBE_EXCL.ERR_NO_MODELS_OLAP.log();
				else if (numberReport > 0)
					MBE_EXCL.ERR_NO_MODELS_RPRT.log();
				else
					MBE_EXCL.ERR_NO_MODELS.log();
				return;
			}

			// Mapping models
			ObjectCollector mappingContentCollector = new ObjectCollector(new short[]{283});
			// Mapping contents are collected with the same element type filter as the runtime
			// contents above. A content whose model is neither loaded nor loadable is skipped.
			directoryStructureModel.depthTraversal(mappingContentCollector);
			for (MIRContent content : (Set<MIRContent>) (Set) mappingContentCollector.getObjects()) {
				MIRDiModel mappingModel = (MIRDiModel)content.getModel();
				if (mappingModel == null)
					mappingModel = (MIRDiModel)mixManager.loadModel(content);
				if (mappingModel == null)
					continue;
				// modelType is set to 2 here, before any TableModel child is constructed. As a
				// result, every file-model check that needs modelType 1 fails for the whole run
				// once one exportable mapping model exists.
				if (isExportableMappingModel(mappingModel)) {
					models.add(mappingModel);
					modelType = 2;
					continue;
				}
				// A loaded mapping model without an exportable summary map is deleted and gets no
				// node.
				mappingModel.delete();
			}

			// Store models are added before mapping models, so on a sheet that both fill, all
			// model rows come before the mapping rows.
			for (MIRModel model : models)
				if (model.getElementType() == 2)
					addChild(new TableModel(this, (MIRStoreModel)model));
			for (MIRModel model : models)
				if (model.getElementType() == 258)
					addChild(new TableMappingModel(this, (MIRDiModel)model));
			models.clear();
		}

		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws MIRException {}

		// OLAP and report models are only counted, all other store models are collected
		private void addStoreModelToContainer(MIRContent content, SortedSet<MIRModel> models, MIRMixManager mixManager) throws MIRException {
			// Loads the content's model through the mix manager when it is not already loaded. A
			// content whose model cannot be loaded, and a model already in the set, are both
			// ignored.
			MIRStoreModel storeModel = (MIRStoreModel)content.getModel();
			if (storeModel == null)
				storeModel = (MIRStoreModel)mixManager.loadModel(content);
			if (storeModel != null && !models.contains(storeModel)) {
				if (storeModel.getStoreType() == 1)
					numberOlap++;
				else if (storeModel.getStoreType() == 4)
					numberReport++;
				else
					models.add(storeModel);
			}
		}

		// A mapping model is exportable if it has a summary map with a destination feature
		private boolean isExportableMappingModel(MIRDiModel mappingModel) throws MIRException {
			// Collects the elements of element type 262 by depth traversal, cast to summary maps,
			// and stops at the first one that has a destination feature.
			boolean exportable = false;
			ObjectCollector oc = new ObjectCollector(new short[]{262});
			mappingModel.depthTraversal(oc);
			for (MIRSummaryMap sm : (Set<MIRSummaryMap>) (Set) oc.getObjects()) {
				if (sm.getDestinationFeature() != null) {
					exportable = true;
					break;
				}
			}
			return exportable;
		}
	}
		
	/**
	 * 	Sub-Object Data Structure
	 * 
	 *  - packages
	 * 	- tables
	 * 	- columns
	 *  - data types
	 *  - enumerations
	 * 
	 */
	protected static class TableDesignPackage extends TableObject {
		/**
		 * 1 for packages directly under the model, one more for each step of nesting. It selects
		 * the Package_Level_N or Pkg_Level_N column and is the lower bound of the deeper level
		 * columns that get blanked, up to level 8.
		 */
		private final int level;
		/**
		 * Sub-packages, tables and relationships held directly by this package. All three stay
		 * null when there is no enclosing TableModel.
		 */
		private ArrayList<MIRDesignPackage> mirPackages;
		private SortedSet<MIRClassifier> mirClassifiers;
		private SortedSet<MIRRelationship> mirRelationships;
		/**
		 * Enclosing model node, which supplies the file-model type and the database flag used
		 * throughout this class.
		 */
		private TableModel tableModel;
		
		/**
		 * 	MIRDesignPackage --> {MIRDesignPackage | Classifier | Relationship} --> ... 
		 * 
		 * @param parent object
		 * @param mirdp
		 * @param level
		 */
		protected TableDesignPackage(TableObject parent, MIRDesignPackage mirdp, int level) throws MIRException{
			super(parent, mirdp);
			this.level = level;
			tableModel = (TableModel)getParentTable((short) 2);
			// Without an enclosing TableModel, the constructor stops here with no children.
			// processOnSheet then returns on the empty child list before it reads the null lists.
			if (tableModel == null)
				return;
					
			// traverse a tree of packages & classifiers
			mirPackages = new ArrayList<MIRDesignPackage>();
			ArrayList<MIRClassifier> nclassifiers = new ArrayList<MIRClassifier>();
			// Orders tables by the name of their data package and then by their own name, so the
			// tables of one schema are adjacent. The schema loop below relies on that adjacency.
			mirClassifiers = new TreeSet<MIRClassifier>(new Comparator<MIRClassifier>() {
				public int compare(MIRClassifier mirc0, MIRClassifier mirc1) {
					MIRDataPackage mirdp0 = mirc0.getDataPackage();
					MIRDataPackage mirdp1 = mirc1.getDataPackage();
					if (mirdp0.getName().compareTo(mirdp1.getName())!= 0 )
						return (mirdp0.getName().compareTo(mirdp1.getName()));	
					
					return mirc0.getName().compareTo(mirc1.getName());
				}
			});

			// relationship storage
			mirRelationships = new TreeSet<MIRRelationship>(new Comparator<MIRRelationship>() {
				// Generalizations (element type 16) sort before associations, and non-aggregation
				// associations before aggregations. Ties are broken by name.
				public int compare(MIRRelationship mirr0, MIRRelationship mirr1) {
					if (mirr0.getElementType() != mirr1.getElementType()){
						if (mirr0.getElementType() == 16)
							return -1;
						else return 1;
					} else if (mirr0.getElementType() == 17
							&& mirr1.getElementType() == 17){
						// Aggregation is lower than Association. If aggregation flags are both true or both false, go to name comparison
						boolean aggregation = ((MIRAssociation)mirr0).getAggregation();
						if (aggregation != ((MIRAssociation)mirr1).getAggregation())
							if (aggregation)
								return 1;
							else
								return -1;
					}
					// never return zero so that relationships with equal names are kept
					if (mirr0.getName().compareTo(mirr1.getName()) == 0)	
						return -1;
					else
						return (mirr0.getName().compareTo(mirr1.getName()));
				}
			});

			// organize elements into lists
			for (Iterator<MIRNamespaceElement> it = mirdp.getNamespaceElementIterator(); it.hasNext();) {
				MIRNamespaceElement e = it.next();
				// For hierarchical file models, while modelType is 1, only classes and flat text
				// files are collected. Sub-packages, associations and generalizations are ignored,
				// so no deeper package levels or relationships are exported.
				if ((tableModel.fileModelType != null) && (tableModel.fileModelType == "Hierarchical file") && (modelType == 1)){
					if (e instanceof MIRClass || e instanceof MIRFlatTextFile)
						nclassifiers.add((MIRClassifier)e);
				}else{
					if (e instanceof MIRDesignPackage)
						mirPackages.add((MIRDesignPackage)e);
					else if (e instanceof MIRClass || e instanceof MIRSQLViewEntity || e instanceof MIRFlatTextFile)
						nclassifiers.add((MIRClassifier)e);
					else if (e instanceof MIRAssociation) {
						// Relationships are only collected per package for non-database models.
						// For database models they come from the foreign keys of each table
						// instead.
						if (!tableModel.areClassifiersBelongToSchemas)
							mirRelationships.add((MIRAssociation)e);
					}
					else if (e instanceof MIRGeneralization) {
						MIRGeneralization g = (MIRGeneralization)e;
						int srcClassifiersCount = g.getSupertypeGeneralizationRoleCount();
						int dstClassifiersCount = g.getSubtypeGeneralizationRoleCount();
						// A generalization needs at least one supertype role and one subtype role.
						// Otherwise it is logged with both counts and left out.
						if (srcClassifiersCount != 0 && dstClassifiersCount != 0) {
							if (!tableModel.areClassifiersBelongToSchemas)
								mirRelationships.add(g);
						} else 
							MBE_EXCL.WRN_REL_BAD_GEN.log(MIRBridgeLib.getPhysicalName(g), srcClassifiersCount, dstClassifiersCount);
					}
				}
			}
						
			// Add Logical package with no logical classifier's datapackage into Model Physical package
			MIRStoreModel sm = (MIRStoreModel)tableModel.mirObject; 
			for (MIRClassifier c : nclassifiers)
			{
				// A table without a data package is imported into a package named "_logical_" plus
				// the model's physical name, for example "_logical_Sales". That package is created
				// as a database schema on the model the first time it is needed, so the model
				// itself is changed.
				if (c.getDataPackage() == null){
					String pckgName = "_logical_" + MIRBridgeLib.getPhysicalName(sm);
					MIRDataPackage pckg = sm.getDataPackage(pckgName);
					if (pckg == null)
					{
						pckg = new MIRDatabaseSchema();
						pckg.setName(pckgName);
						sm.addDataPackage(pckg);
					}
					pckg.addImportedNamespaceElementUniqueName(c);
				}	
				mirClassifiers.add(c);
			}

			// create package link
			addChild(new TablePackageLink(this, mirdp));
			
		
			//Add Tables into Mapping Package
			String cname = "";
			// Creates one TableSchema for each distinct data package name in the sorted table
			// list, starting a new one whenever the name differs from the previous table's.
			// Example: tables in packages A, A and B give schemas A and B. An unnamed package is
			// labelled "_no_name_".
			for (MIRClassifier c : mirClassifiers)
			{
				MIRDataPackage dp = c.getDataPackage();
				String dpName = "_no_name_";
				if (dp != null && dp.getName().length() > 0 )
					dpName = MIRBridgeLib.getPhysicalName(dp);
				if (!dpName.equals(cname)){
					addChild(new TableSchema(this, dp));
					cname = dpName;
				}
			}

			// process relationships
			for (MIRRelationship rel : mirRelationships)
				addChild(new TableRelationship(this, rel));

			// process children packages (levels)
			if (tableModel.fileModelType == null) {
				// Sub-packages become children at level + 1 only for non-file models, so file
				// models export a single level of design packages.
				for (MIRDesignPackage pkg : mirPackages)
					addChild(new TableDesignPackage(this, pkg, level + 1));
			}
		 }
		
		/**
		 * Records this package's first row, writes its name in the column for its level merged
		 * over its span, and blanks the deeper level columns when it holds tables, or
		 * relationships on the relationships sheet. The blanked range ends at the row before its
		 * first sub-package.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Packages_Sheet") && 
				!exp.getSheetName().equals("Models_Sheet") && 
				!exp.getSheetName().equals("Relationships_Sheet"))
					return;
			// A package with no children has no rows to label. This also covers a package built
			// without an enclosing model.
			if (childes.size() == 0)
				return;
			MIRDesignPackage mirDP = (MIRDesignPackage)mirObject;
			if (!exp.isExportableObject(mirDP))
				return;
			// The first row is stored even on sheets that take the early return below, so the
			// parent package can find it. Children are processed first, so the value is already
			// set when the parent reads it.
			exp.getObjectUserData(mirDP).firstRow = firstRow;
			if ((exp.getSheetName().equals("Packages_Sheet") || exp.getSheetName().equals("Models_Sheet"))){
				exp.formatCell(firstRow, lastRow, "Package_Level_" + level, MIRBridgeLib.getPhysicalName(mirDP));
				if (mirClassifiers.size() > 0){
					// Example: a level-1 package spanning rows 10 to 20 whose earliest sub-package
					// started at row 14 blanks Package_Level_2 to Package_Level_8 over rows 10 to
					// 13. With no sub-package row recorded, the blank runs down to row 20.
					int subLevelFirstRow = -1;
					for (MIRDesignPackage dp : mirPackages){
						ObjectUserData oud = exp.getObjectUserData(dp);
						int optFirstRow = oud.firstRow;
						if (optFirstRow > 0 && (subLevelFirstRow < 0 || optFirstRow < subLevelFirstRow))
							subLevelFirstRow = optFirstRow - 1;
					}
					
					if (subLevelFirstRow < 0)
						subLevelFirstRow = lastRow;
					// Only level columns that exist on the sheet are written, so templates with
					// fewer than 8 levels are handled.
					for (int i=level + 1; i<=8; i++)
						if (exp.getColumnNumber("Package_Level_" + i) != -1)
							exp.formatCell(firstRow, subLevelFirstRow, "Package_Level_" + i, "");
				}
			}else if (exp.getSheetName().equals("Relationships_Sheet") && tableModel != null && !tableModel.areClassifiersBelongToSchemas){
				// On the relationships sheet, levels are written only for non-database models,
				// which are the only models whose relationships are collected per package.
				exp.formatCell(firstRow, lastRow, "Pkg_Level_" + level, MIRBridgeLib.getPhysicalName(mirDP));
				if (mirRelationships.size() > 0){
					int subLevelFirstRow = -1;
					for (MIRDesignPackage dp : mirPackages){
						ObjectUserData oud = exp.getObjectUserData(dp);
						int optFirstRow = oud.firstRow;
						if (optFirstRow > 0 && (subLevelFirstRow < 0 || optFirstRow < subLevelFirstRow))
							subLevelFirstRow = optFirstRow - 1;
					}
					
					if (subLevelFirstRow < 0)
						subLevelFirstRow = lastRow;
					for (int i=level + 1; i<=8; i++)
						if (exp.getColumnNumber("Pkg_Level_" + i) != -1)
							exp.formatCell(firstRow, subLevelFirstRow, "Pkg_Level_" + i, "");
				}
			}
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 'Mappings_Sheet':
	 * 	- Map_Name = mappingModel.getName()
	 * 	- Map_Desc = mappingModel.getDescription()
	 *	- UDPs = mappingModel.getUdps()
	 *
	 'Filters_Sheet', 'Lookups_Sheet', 'Joins_Sheet':
	 * 	- Map_Name = mappingModel.getName()
	 * 
	 */
	protected static class TableMappingModel extends TableObject {
		/**
		 * Static like the TableModel counters: feature-map and mapping UDP positions keep
		 * increasing across all mapping models in the run and stop at 15.
		 */
		private static int iMapping = 1;
		private static int iFeatureMap = 1;
		
		/**
		 * 	MIRDiModel --> MIRSummaryMap
		 * 
		 * @param mappingModel object
		 * @throws MIRException
		 */
		protected TableMappingModel(TableObject parent, MIRDiModel mappingModel) throws MIRException {
			super(parent, mappingModel);
			// UDPs
			SortedSet<MIRPropertyElementTypeScope> propertyElementTypeScopes = new TreeSet<MIRPropertyElementTypeScope>(new Comparator<MIRPropertyElementTypeScope>() {
				public int compare(MIRPropertyElementTypeScope ptp0, MIRPropertyElementTypeScope ptp1) {
					return ptp0.getScope() - ptp1.getScope();
				}
			});
			
			Iterator<MIRPropertyElementTypeScope> propertyElementTypeScopeIt = ((MIRDiModel) mirObject).getPropertyElementTypeScopeIterator();
			while (propertyElementTypeScopeIt.hasNext())
				propertyElementTypeScopes.add(propertyElementTypeScopeIt.next());
			
			for (MIRPropertyElementTypeScope ptp : propertyElementTypeScopes) {
				// Only "USER" property types of scopes 78 and 258 get columns. TableUDP writes
				// these as Map_Spec_UDP_ and Map_UDP_ captions respectively.
				for (MIRPropertyType pt : (List<MIRPropertyType>) (List) ptp.getPropertyTypeByPosition()) {	
					if (!pt.getUsage().equals("USER"))
						continue;
					switch (ptp.getScope()) {
						case 78:
							if (15 >= iFeatureMap)
								addChild(new TableUDP(this, pt, iFeatureMap++));
							break;
						case 258:
							if (15 >= iMapping)
								addChild(new TableUDP(this, pt, iMapping++));
							break;
					}
				}
			}
			
			SortedSet<MIRSummaryMap> maps = new TreeSet<MIRSummaryMap>(new Comparator<MIRSummaryMap>() {
				// Orders summary maps by the table\schema\model\column path of their destination.
				// The comparator never returns 0, so maps with equal paths are all kept.
				public int compare(MIRSummaryMap map0, MIRSummaryMap map1) {
					MIRFeature tf0 = map0.getDestinationFeature();
					MIRFeature tf1 = map1.getDestinationFeature();
					if (tf0==null || tf1==null)
						return -1;
					String tf0Path = getPathOfObjectsNames(tf0);
					String tf1Path = getPathOfObjectsNames(tf1);
					if (tf0Path.compareTo(tf1Path)==0)
						return -1;
					else
						return tf0Path.compareTo(tf1Path);
				}
			});
			ObjectCollector oc = new ObjectCollector(new short[]{262});
			mappingModel.depthTraversal(oc);
			// Only maps with a destination feature are kept. When none remain, no log line is
			// written and the model keeps only its UDP children.
			for (Iterator<MIRSummaryMap> it = ((Set<MIRSummaryMap>) (Set) oc.getObjects()).iterator(); it.hasNext();){
				MIRSummaryMap sm = it.next();
				if (sm.getDestinationFeature() != null)
					maps.add(sm);
			}
			
			// create summary map children
			if (maps.size() > 0){
				MBE_EXCL.WRN_PROCESSING_MAPPING_MODEL.log(MIRBridgeLib.getPhysicalName(mappingModel));
				for (MIRElement e : maps)
					addChild(new TableSummaryMap(this, (MIRSummaryMap)e));
			}
		}

		/**
		 * On the mappings sheet, writes the model's name, description and UDPs over the span of
		 * its summary maps and merges the 15 Map_UDP columns. On the filters, lookups and joins
		 * sheets, only the name is written.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (exp.getSheetName().equals("Mappings_Sheet")){
				MappingsSheetExport mappingsSheetExport = (MappingsSheetExport)exp;
				MIRDiModel mappingModel = (MIRDiModel)mirObject;
				if (!mappingsSheetExport.isExportableObject(mappingModel))
					return;
				mappingsSheetExport.formatCell(firstRow, lastRow, "Map_Name", mappingModel.getName());
				mappingsSheetExport.formatCell(firstRow, lastRow, "Map_Desc", mappingModel.getDescription());

				// getParentTable(258) returns this node itself, whose children are the
				// mapping-model UDP columns.
				TableMappingModel tmm = (TableMappingModel)getParentTable((short) 258);
				if (tmm != null)
					tmm.printUPDs(mappingModel, mappingsSheetExport, firstRow, "Map_UDP_");
				if (firstRow != lastRow)
					for (int i = 1; i<=15; i++){
						int mapUDPPos = mappingsSheetExport.getColumnNumber("Map_UDP_" + i);
						// Map_UDP columns missing from the template give -1, which mergeCells
						// ignores.
						mappingsSheetExport.mergeCells(firstRow, lastRow, mapUDPPos, mapUDPPos);
					}
			} else if (exp.getSheetName().equals("Filters_Sheet") || exp.getSheetName().equals("Lookups_Sheet") 
					|| exp.getSheetName().equals("Joins_Sheet")){
				MIRDiModel mappingModel = (MIRDiModel)mirObject;
				if (!exp.isExportableObject(mappingModel))
					return;
				exp.formatCell(firstRow, lastRow, "Map_Name", mappingModel.getName());
			}
		}

		// UDP support
		protected TableObject searchTableUDP(MIRPropertyType pt){
			// Same lookup as TableModel.searchTableUDP, over the UDP children of the mapping
			// model.
			for (int i=0; i<childes.size(); i++){
				TableObject to = childes.get(i);
				if (to.mirObject == pt)
					return to;
			}
			return null;
		}

		/**
		 * Same fill rules as TableModel.printUPDs: explicit values first, then initial values for
		 * properties in the element's scope that it leaves unset.
		 */
		@SuppressWarnings("unchecked")
		protected void printUPDs(MIRElement element, GeneralSheetExport exp, int rowNumber, String key){
			Map<TableUDP, String> printData = new LinkedHashMap<TableUDP, String>();
			ArrayList<MIRPropertyType> tag = new ArrayList<MIRPropertyType>();
			TableUDP tableUDP;
			for (Iterator<MIRPropertyValue> pv = element.getPropertyValueIterator(); pv.hasNext(); ){
				MIRPropertyValue pav = pv.next();
				MIRPropertyType pt = pav.getPropertyType();
				tableUDP = (TableUDP)searchTableUDP(pt);
				if (tableUDP != null){
					printData.put(tableUDP, pav.getValue());
					tag.add(pt);
				}
			}
			MIRPropertyElementTypeScope ptes = MIRUdpLib.fetchPropertyElementTypeScope(mirObject, element.getElementType(), false);
			if (ptes != null){
				for (Iterator<MIRPropertyType> pt = ptes.getPropertyTypeIterator(); pt.hasNext(); ){
					MIRPropertyType mirpt = pt.next();
					if (tag.contains(mirpt))
						continue;
					tableUDP = (TableUDP)searchTableUDP(mirpt);
					if (tableUDP != null)
						printData.put(tableUDP, mirpt.getInitialValue());
				}
			}
			Iterator<Map.Entry<TableUDP, String>> iterator = printData.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<TableUDP, String> entry = iterator.next();
				String data = entry.getValue();
				tableUDP = entry.getKey();
				tableUDP.printUPD(exp, rowNumber, key, data);
			}
			tag.clear();
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Mappings_Sheet':
	 * 	- Src_Column, Src_Table, Src_Schema, Src_Model
	 * 	- Tgt_Column, Tgt_Table, Tgt_Schema, Tgt_Model, Tgt_Sort
	 * 	- Map_Spec_Expr = summaryMap.getOperation()
	 * 	- Map_Spec_Desc = summaryMap.getDescription()
	 * 	- UDPs = summaryMap.getUdps()
	 */
	
	protected static class TableSummaryMap extends TableObject {

		protected TableSummaryMap(TableObject parent, MIRSummaryMap mirSummaryMap) throws MIRException {
			super(parent, mirSummaryMap);
		}

		/**
		 * This node has no children, so process gives it a one-row span. The method computes its
		 * own end instead: printData writes the source columns from firstRow and advances the row
		 * pointer. The target column, expression, description and sort are then merged over
		 * firstRow to rowNumber - 1.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Mappings_Sheet"))
				return;
			MappingsSheetExport mappingsSheetExport = (MappingsSheetExport)exp;
			MIRSummaryMap summaryMap = (MIRSummaryMap)mirObject;
			if (!mappingsSheetExport.isExportableObject(summaryMap))
				return;
			mappingsSheetExport.printData(summaryMap, firstRow, "Src_Column", "Src_Table", "Src_Schema", "Src_Model", null, true);
			int rowNumber = mappingsSheetExport.getRowNumber();
			MIRFeature destFeature = summaryMap.getDestinationFeature();
			mappingsSheetExport.printColumnName(destFeature, firstRow, rowNumber - 1, "Tgt_Column", "Tgt_Table", "Tgt_Schema", "Tgt_Model", true);
			mappingsSheetExport.formatCell(firstRow, rowNumber - 1, "Map_Spec_Expr", summaryMap.getOperation());
			mappingsSheetExport.formatCell(firstRow, rowNumber - 1, "Map_Spec_Desc", summaryMap.getDescription());
			String sort = "";
			// Only targets of element type 242, cast to query columns, have a sort. The first sort
			// item gives "Asc" or "Desc", plus its position when that is above 0; for example,
			// descending at position 2 gives "Desc (2)".
			if (destFeature.getElementType() == 242){
				MIRQueryColumn queryColumn = (MIRQueryColumn)destFeature;
				MIRQuerySortItem querySortItem = (queryColumn.getQuerySortItemCount() == 0) ? null : queryColumn.getQuerySortItems().first();
				if (querySortItem != null){
					sort = querySortItem.getAscending() ? "Asc" : "Desc";
					int columnPosition = querySortItem.getPosition();
					if (columnPosition > 0)
						sort += " (" + columnPosition + ")";
				}
			}
			mappingsSheetExport.formatCell(firstRow, rowNumber - 1, "Tgt_Sort", sort);
			mappingsSheetExport.formatCell(firstRow, rowNumber - 1, "Tgt_Position", "");
			
			TableMappingModel tmm = (TableMappingModel)getParentTable((short) 258);
			if (tmm != null)
				tmm.printUPDs(summaryMap, mappingsSheetExport, firstRow, "Map_Spec_UDP_");
			// The merge runs only when the sources used more than one row. Missing Map_Spec_UDP
			// columns give -1 and are ignored by mergeCells.
			if (firstRow != rowNumber - 1)
				for (int i = 1; i<=15; i++){
					int mapSpecUDPPos = mappingsSheetExport.getColumnNumber("Map_Spec_UDP_" + i);
					mappingsSheetExport.mergeCells(firstRow, rowNumber - 1, mapSpecUDPPos, mapSpecUDPPos);
				}
		}
	}
		
	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Packages_Sheet':
	 * 	- Package_Business_Name = mirModelObject.getName()
	 * 	- Package_Description, Package_Comment, Schema_Name
	 *	- UDPs = mirModelObject.getUdps()
	 * 
	 */
	protected static class TablePackageLink extends TableObject {
		/**
		 * Kept apart from mirObject, which is null for link nodes, so getParentTable and
		 * searchTableUDP never match this node.
		 */
		private final MIRModelObject mirModelObject;
		
		protected TablePackageLink(TableObject parent, MIRStoreModel sourceModel) throws MIRException{
			super(parent, null);
			this.mirModelObject = sourceModel;
		}
		
		protected TablePackageLink(TableObject parent, MIRDataPackage dataPackage) throws MIRException{
			super(parent, null);
			this.mirModelObject = dataPackage;
		}
		
		protected TablePackageLink(TableObject parent, MIRDesignPackage mirdp) throws MIRException{
			super(parent, null);
			this.mirModelObject = mirdp;
		}
		
		/**
		 * Writes one row per link on the packages sheet and then advances the row. As a leaf, its
		 * span is a single row, so the UDP merges below are skipped.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Packages_Sheet"))
				return;
			
			PackagesSheetExport packagesSheetExport = (PackagesSheetExport)exp;
			if (!packagesSheetExport.isExportableObject(mirModelObject))
				return;
			String packageName = mirModelObject.getName();
			// Design packages (element type 9) that are not marked user defined get the suffix "
			// (generated)".
			if (mirModelObject.getElementType() == 9){
				MIRDesignPackage dp = (MIRDesignPackage)mirModelObject;
				if (!dp.getUserDefined())
					packageName += " (generated)";
			}
			packagesSheetExport.formatCell(firstRow, lastRow, "Package_Business_Name", packageName);
			packagesSheetExport.formatCell(firstRow, lastRow, "Package_Description", mirModelObject.getDescription());
			packagesSheetExport.formatCell(firstRow, lastRow, "Package_Comment", mirModelObject.getComment());
			String sm = "";
			// Only data packages get a schema name: a named package gets the folder-aware name
			// from getSchemaName, and an unnamed one gets "_no_name_". Other packages keep an
			// empty value, so no schema cell is written for them.
			if (mirModelObject.isInstanceOf((short) 141))
				if (mirModelObject.getName().length() > 0 )
					sm = GeneralSheetExport.getSchemaName((MIRDataPackage)mirModelObject);
				else
					sm = "_no_name_";
			packagesSheetExport.formatCell(firstRow, lastRow, "Schema_Name", sm);
			TableModel tmodel = (TableModel)getParentTable((short) 2);
			if (tmodel != null)
				tmodel.printUPDs(mirModelObject, packagesSheetExport, firstRow, "Package_UDP_");
			if (firstRow != lastRow)
				for (int i=1; i<=15; i++){
					int userDefinedPackageProperyPos = packagesSheetExport.getColumnNumber("Package_UDP_" + i);
					packagesSheetExport.mergeCells(firstRow, lastRow, userDefinedPackageProperyPos, userDefinedPackageProperyPos);
				}
			packagesSheetExport.nextRow();
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Models_Sheet':
	 * 	- Schema_Name = schema name of the data package
	 * 
	 */
	protected static class TableSchema extends TableObject {
		/**
		 * Becomes true once the schema has at least one table. Schemas without tables write
		 * nothing on the models sheet.
		 */
		private boolean isPrintSchema = false;
		
		/**
		 * Tables are gathered from three sources: imported elements of type 13, 25 or 209 whose
		 * parent is the owner's element; every element of type 13 or 25 collected by depth
		 * traversal for packages of type 72; and flat text files directly in a file directory.
		 * They are sorted by physical name, and equal names collapse.
		 */
		protected TableSchema(TableObject parent, MIRDataPackage dataPackage) throws MIRException {
			super(parent, dataPackage);

			SortedSet<MIRClassifier> classifiers = new TreeSet<MIRClassifier>(new Comparator<MIRClassifier>() {
				public int compare(MIRClassifier mirc0, MIRClassifier mirc1) {
					return MIRBridgeLib.getPhysicalName(mirc0).compareTo(MIRBridgeLib.getPhysicalName(mirc1));
				}
			});
				
			for (Iterator<MIRNamespaceElement> it = dataPackage.getImportedNamespaceElementIterator(); it.hasNext();) {
				MIRNamespaceElement e = it.next();
				if (e.getElementType() == 13 || e.getElementType() == 25 || e.getElementType() == 209)
				{
					MIRClassifier mc = (MIRClassifier)e;
					// Because of the parent check, a schema under a design package lists only the
					// tables of that package, and a schema under the model lists only the tables
					// whose parent is the store model.
					if (mc.getParent() == parent.mirObject)
						classifiers.add(mc);
				}
			}
			if ((dataPackage.getElementType() == 72)) {
				ObjectCollector oc = new ObjectCollector(new short[]{13, 25});
				dataPackage.depthTraversal(oc);
				for (MIRClassifier mc : (Set<MIRClassifier>) (Set) oc.getObjects())
					classifiers.add(mc);
			}
			if ((dataPackage.getElementType() == 207)) {
				for (Iterator<MIRNamespaceElement> it = ((MIRFileDirectory)dataPackage).getNamespaceElementIterator(); it.hasNext();) {
					MIRNamespaceElement e = it.next();
					if (e.getElementType() == 209)
					{
						MIRFlatTextFile mc = (MIRFlatTextFile)e;
						classifiers.add(mc);
					}
				}
			}

			// create children tables
			for (MIRClassifier c : classifiers)
				addChild(new TableClass(this, c));
			
			if (classifiers.size() > 0)
				isPrintSchema = true;
		}

		/**
		 * Writes Schema_Name on the models sheet, merged over the rows of all its tables.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Models_Sheet"))
				return;
			if (!isPrintSchema)
				return;
			ModelsSheetExport modelsSheetExport = (ModelsSheetExport)exp;
			MIRDataPackage dataPackage = (MIRDataPackage)mirObject;
			if (!modelsSheetExport.isExportableObject(dataPackage))
				return;
			String sm = "_no_name_";
			TableModel tmodel = (TableModel)getParentTable((short) 2);
			// File models (while modelType is 1) whose content has a folder use the folder path.
			// Otherwise a named package uses getSchemaName, and anything else gets "_no_name_".
			if (tmodel != null && Common.isFileModel((MIRStoreModel)tmodel.mirObject) && modelType == 1 && ((MIRStoreModel)tmodel.mirObject).getContent() != null && ((MIRStoreModel)tmodel.mirObject).getContent().getFolder() != null)
				sm = buildSchemaNameFileModel(((MIRStoreModel)tmodel.mirObject).getContent().getFolder());
			else if (dataPackage != null && dataPackage.getName().length() > 0 )
				sm = GeneralSheetExport.getSchemaName(dataPackage);
			modelsSheetExport.formatCell(firstRow, lastRow, "Schema_Name", sm);
		}
		
		/**
		 * Builds the folder path from the outermost folder down, joined with the platform file
		 * separator, with "Fake Root" folders contributing nothing. Example: folders fake root,
		 * then "in", then "daily" give "in" + separator + "daily". The separator is added only
		 * after a non-empty prefix.
		 */
		protected String buildSchemaNameFileModel(MIRFolder folder){
			String name = "";
			boolean ISfakeRootFolder = isFakeRootFolder(folder);
			MIRFolder parentFolder = folder.getFolder();
			if (parentFolder != null){
				name = buildSchemaNameFileModel(parentFolder);
				if (!ISfakeRootFolder && !name.isEmpty())
					name += File.separator;
			}
			if (!ISfakeRootFolder)
				name += MIRBridgeLib.getPhysicalName(folder);
			return name;	
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Models_Sheet':
	 * 	- Entity_Name = mirClassifier.getName()
	 * 	- Entity_Design_Level = mirClassifier.getDesignLevel()
	 *	- UDPs = mirClassifier.getUdps()
	 * 
	 */
	protected static class TableClass extends TableObject {
		
		/**
		 * For classes (element type 13), candidate keys and indexes are numbered first and passed
		 * to every column node, and foreign key nodes are added. Then one column node is made per
		 * exported feature.
		 */
		protected TableClass(TableObject parent, MIRClassifier mirClassifier) throws MIRException {
			super(parent, mirClassifier);
			
			//Collect constraints for the Classifier attributes
			HashMap<MIRCandidateKey, Integer> primaryKeys = new HashMap<MIRCandidateKey, Integer>();
			HashMap<MIRIndex, Integer> inversionKeys = new HashMap<MIRIndex, Integer>();
			if (mirClassifier.getElementType() == 13){
				MIRClass mirClass = (MIRClass)mirClassifier;
				// Candidate keys are numbered per kind: primary keys 1, 2 and so on; unique keys 1
				// to 6; other candidate keys 1 to 4. Keys past a cap get no number, and
				// TableFeature then makes no key child for them.
				int currentIndex=0, currentAlternateIndex=0, currentInversionIndex=0;
				// Create primary keys
				for (Iterator<MIRKey> iKey = mirClass.getKeyIterator(); iKey.hasNext();) {
					MIRKey key = iKey.next();
					if (key.getElementType() != 21)
						continue;
					MIRCandidateKey candidateKey = (MIRCandidateKey)key;
					Integer keyIntKey;
					if (candidateKey.getPrimaryOfClass() != null){
						currentIndex++;
						keyIntKey = Integer.valueOf(currentIndex);
					}
					else {
						if (candidateKey.getUniqueKey()){
							if (currentAlternateIndex > 5)
								continue;
							currentAlternateIndex++;
							keyIntKey = Integer.valueOf(currentAlternateIndex);
						}
						else {
							if (currentInversionIndex > 3)
								continue;
							currentInversionIndex++;
							keyIntKey = Integer.valueOf(currentInversionIndex);
						}
					}
					primaryKeys.put(candidateKey, keyIntKey);
				}

				// Collect indexes
				int index = 0;
				// Indexes are numbered 1 to 16 in iterator order. The loop stops when it reaches
				// the seventeenth.
				for (Iterator<MIRIndex> it = mirClass.getIndexIterator(); it.hasNext(); index++) {
					if (index > 15)
						break;
					MIRIndex mi = it.next();
					inversionKeys.put(mi, Integer.valueOf(index + 1));
				}

				// Foreign keys
				TableModel tableModel = (TableModel)getParentTable((short) 2);
				// Foreign keys are exported per table only for database models, and only when they
				// have at least one attribute.
				if (tableModel != null && tableModel.areClassifiersBelongToSchemas)
					for (Iterator<MIRKey> iterator = mirClass.getKeyIterator(); iterator.hasNext();) {
						MIRKey key = iterator.next();
						if (key instanceof MIRForeignKey)
							if (key.getAttributeCount() > 0)
								addChild(new TableForeignKey(this, (MIRForeignKey)key));
					}
			}
			TableModel tableModel = (TableModel)getParentTable((short) 2);
			// For hierarchical file models, while modelType is 1, the columns are all qualifying
			// attributes of the classifier's design package and its sub-packages, found by
			// getAttributes. A classifier whose parent is not of element type 9 then gets no
			// columns.
			if (tableModel != null && tableModel.fileModelType != null && tableModel.fileModelType == "Hierarchical file" && modelType == 1) {
				MIRObject class_Parent = mirClassifier.getParent();
				if (class_Parent.getElementType() == 9){
					ArrayList <MIRAttribute> nlist = new ArrayList<MIRAttribute>();
					getAttributes((MIRDesignPackage)class_Parent, nlist);
		    	 	
					for (MIRAttribute a : nlist)
						addChild(new TableFeature(this, a, primaryKeys, inversionKeys));
				}
			} else {
				// Otherwise columns follow feature position. Features of element type 26 get no
				// key or index maps, so they have no key or index children.
				for (MIRFeature feature : (List<MIRFeature>) (List) mirClassifier.getFeatureByPosition()) {
					if (feature.getElementType() == 14)
						addChild(new TableFeature(this, (MIRStructuralFeature)feature, primaryKeys, inversionKeys));
					else if (feature.getElementType() == 26)
						addChild(new TableFeature(this, (MIRStructuralFeature)feature, null, null));
		  		}
		 	}
		}
	
		/**
		 * Writes the table cells merged over the rows of its columns. The key, index and type
		 * cells belong to the child nodes, which were written on the same rows.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Models_Sheet"))
				return;
			ModelsSheetExport modelsSheetExport = (ModelsSheetExport)exp;
			MIRClassifier mirClassifier = (MIRClassifier)mirObject;
			if (!modelsSheetExport.isExportableObject(mirClassifier))
				return;
			// A table with no features has no column rows, so the row is advanced here to keep the
			// next table off this row.
			if (mirClassifier.getFeatureCount() == 0)
				modelsSheetExport.nextRow();
			
			String businessName = "";
			String name = "";
			TableModel tableModel = (TableModel)getParentTable((short) 2);
			// In file models, while modelType is 1, the entity name is the content's physical
			// name, or the classifier's when there is no content, and the business name stays
			// empty.
			if (tableModel != null && tableModel.fileModelType != null && modelType == 1){
				MIRContent storeContent = ((MIRStoreModel)tableModel.mirObject).getContent();
				if (storeContent != null)
					name = MIRBridgeLib.getPhysicalName(storeContent);
				else
					name = MIRBridgeLib.getPhysicalName(mirClassifier);
			}else{
				businessName = mirClassifier.getName();
				name = MIRBridgeLib.getPhysicalName(mirClassifier);
			}
			// exportOptions must have been set through setExportOptions before processing, since
			// it is read here without a null check.
			if (GeneralSheetExport.exportOptions.isIncludeBusinessNameAndDescription()) {
				modelsSheetExport.formatCell(firstRow, lastRow, "Entity_Business_Name", businessName);
				modelsSheetExport.formatCell(firstRow, lastRow, "Entity_Description", mirClassifier.getDescription());
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Entity_Name", name);
			modelsSheetExport.formatCell(firstRow, lastRow, "Entity_Design_Level", modelsSheetExport.getExcelDesignLevel(mirClassifier, mirClassifier.getDesignLevel()));
			modelsSheetExport.formatCell(firstRow, lastRow, "Entity_Comment", mirClassifier.getComment());
			
			printDimensionProperties(mirClassifier, modelsSheetExport, firstRow, lastRow);
			
			String str = "";
			//add subject area names if exists
			if ((mirClassifier.getElementType() == 13 || mirClassifier.getElementType() == 25) && childes.size() > 0){
				// Subject areas are only filled for classifiers of element type 13 or 25 that have
				// at least one child. The design packages that import the classifier are used
				// first, and diagrams only when there are none.
				str = getSubjectAreaPackageNames(mirClassifier);
				if (str.length() == 0)
					str = getSubjectAreaDiagramNames(mirClassifier);
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Subject_Area_All_no_filter", str);
			
			String viewSqlStr = "";
			if (mirClassifier.isInstanceOf((short) 25)){
				MIRSQLViewEntity sqlViewEntity = (MIRSQLViewEntity)mirClassifier;
				viewSqlStr = sqlViewEntity.getViewStatement();
				// A view without a statement falls back to the operation of the classifier map it
				// is the destination of. When that is also empty, a fixed message is written.
				if (viewSqlStr.isEmpty() && mirClassifier.getDestinationOfClassifierMap() != null)
					viewSqlStr = mirClassifier.getDestinationOfClassifierMap().getOperation();
				if (viewSqlStr.isEmpty())
					viewSqlStr = "SQL View statement is not defined.";
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Entity_View_SQL", viewSqlStr);
			// UDP values go only to the first row, and the 15 Entity_UDP columns are then merged
			// over the span.
			if (tableModel != null)
				tableModel.printUPDs(mirClassifier, modelsSheetExport, firstRow, "Entity_UDP_");
			if (firstRow != lastRow)
				for (int i=1; i<=15; i++){
					int userDefinedProperyPos = exp.getColumnNumber("Entity_UDP_" + i);
					exp.mergeCells(firstRow, lastRow, userDefinedProperyPos, userDefinedProperyPos);
				}
		}
		
		private void printDimensionProperties(MIRClassifier classifier, ModelsSheetExport exportSheet, int firstRow, int lastRow){
			if (classifier.isInstanceOf((short) 13)){
				MIRClass mirClass = (MIRClass)classifier;
				byte dimensionalRole = mirClass.getDimensionalRole();
				byte dimensionalType = mirClass.getDimensionalType();
				// Roles 0 and 1 write no role and write the type only when it is non-zero. Other
				// roles write both through the exporter's converters. Classifiers that are not
				// classes get both cells empty.
				if (dimensionalRole == 0 || dimensionalRole == 1){
					String dimensionalTypeStr = "";
					if (dimensionalType != 0)
						dimensionalTypeStr = exportSheet.dimensionalTypeToString(dimensionalType);
					exportSheet.formatCell(firstRow, lastRow, "Entity_Dimensional_Type", dimensionalTypeStr);
					exportSheet.formatCell(firstRow, lastRow, "Entity_Dimensional_Role", "");
				}else{
					exportSheet.formatCell(firstRow, lastRow, "Entity_Dimensional_Role", exportSheet.dimensionalRoleToString(dimensionalRole));
					exportSheet.formatCell(firstRow, lastRow, "Entity_Dimensional_Type", exportSheet.dimensionalTypeToString(dimensionalType));
				}
			}else{
				exportSheet.formatCell(firstRow, lastRow, "Entity_Dimensional_Role", "");
				exportSheet.formatCell(firstRow, lastRow, "Entity_Dimensional_Type", "");
			}
		}
		
		private String getSubjectAreaPackageNames(MIRClassifier classifier){
			SortedSet<MIRModelObject> sms = new TreeSet<MIRModelObject>(new Comparator<MIRModelObject>() {
				public int compare(MIRModelObject mo0, MIRModelObject mo1) {
					return mo0.getName().compareTo(mo1.getName());
				}
			});
			MIRPackage packageSM;
			// Keeps only importing packages of element type 9, sorted by name; packages with equal
			// names collapse into one.
			for (Iterator<MIRPackage> it = classifier.getImportedByPackageIterator(); it.hasNext();){
				packageSM = it.next();
				if (packageSM.isInstanceOf((short) 9))
					sms.add(packageSM);
			}
			return getSubjectAreas(sms);
		}
		
		private String getSubjectAreaDiagramNames(MIRClassifier classifier){
			SortedSet<MIRModelObject> sms = new TreeSet<MIRModelObject>(new Comparator<MIRModelObject>() {
		    	public int compare(MIRModelObject mo0, MIRModelObject mo1) {
		    		return mo0.getName().compareTo(mo1.getName());
		    	}
		    });
			// Diagrams showing the classifier, sorted by name; diagrams with equal names collapse
			// into one.
			for (Iterator<?> it = classifier.getDiagramIterator(); it.hasNext();){
				sms.add((MIRModelObject)it.next());
			}
			return getSubjectAreas(sms);
		}

		/**
		 * Joins physical names with ", " plus a line break in sorted order, except that "<Main
		 * Subject Area>" is placed in front when it appears later. Example: A, <Main Subject
		 * Area>, B gives "<Main Subject Area>, \nA, \nB".
		 */
		private String getSubjectAreas(SortedSet<MIRModelObject> sms){
			String str = "";
			String smName;
			for (MIRModelObject mo : sms){
				smName = MIRBridgeLib.getPhysicalName(mo);
				if (mo.isInstanceOf((short) 10))
					smName += "(diagram)";
				if (str.isEmpty())
					str = smName;
				else
				if (smName.equals("<Main Subject Area>"))
					str = smName + ", " + "\n" + str;
				else
					str += ", \n" + smName;
			}
			return str;
		}
		
		/**
		 * Depth-first collection: the attributes of the package's own classes and flat files are
		 * listed before those of its sub-packages. An attribute is kept when its type has element
		 * type 5 and either has no getArrayOfType or one whose element type is not 66.
		 */
		private void getAttributes(MIRDesignPackage dp, ArrayList<MIRAttribute> list){
			for (Iterator<MIRNamespaceElement> it = dp.getNamespaceElementIterator(); it.hasNext();) {
				MIRNamespaceElement mne = it.next();
				if (mne.isInstanceOf((short) 13) || mne.isInstanceOf((short) 209)){
					MIRClassifier mc = (MIRClassifier)mne;				
					for (MIRFeature f : (List<MIRFeature>) (List) mc.getFeatureByPosition()) {
						if (f.getElementType() == 14){
							MIRAttribute ma = (MIRAttribute)f;
							MIRType mirType = ma.getType();
							if (mirType.getElementType() == 5 && (((MIRDerivedType)mirType).getArrayOfType() == null))
								list.add(ma);
							else if (mirType.getElementType() == 5 
									&& (((MIRDerivedType)mirType).getArrayOfType() != null && ((MIRDerivedType)mirType).getArrayOfType().getElementType() != 66))
								list.add(ma);
						}
					}
				}
			}
			// The second pass recurses only after all direct classifiers are listed, which gives
			// the parent-first column order.
			for (Iterator<MIRNamespaceElement> it = dp.getNamespaceElementIterator(); it.hasNext();) {
				MIRNamespaceElement mne = it.next();
				if (mne.isInstanceOf((short) 9))
					getAttributes((MIRDesignPackage)mne, list);
			}
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Models_Sheet':
	 * 	- Attribute_Name = mirFeature.getName()
	 * 	- Attribute_Design_Level = mirFeature.getDesignLevel()
	 *	- UDPs = mirFeature.getUdps()
	 * 
	 */
	protected static class TableFeature extends TableObject {
		
		protected TableFeature(TableObject parent, MIRStructuralFeature mirFeature, HashMap<MIRCandidateKey, Integer> primaryKeys, HashMap<MIRIndex, Integer> inversionKeys) throws MIRException {
			super(parent, mirFeature);

			// Key and index children are only built for attributes (element type 14) that received
			// both maps, which excludes features of element type 26.
			if ((mirFeature.getElementType() == 14) && (primaryKeys != null) && (inversionKeys != null)) {
				MIRAttribute mirAttribute = (MIRAttribute)mirFeature;
		
				for (Iterator<MIRKey> iKey = mirAttribute.getKeyIterator(); iKey.hasNext();) {
					MIRKey key = iKey.next();
					if (key.getElementType() != 21)
						continue;
					MIRCandidateKey ck = (MIRCandidateKey)key;	
					
					// A key with no number, because it was over a cap in TableClass or does not
					// belong to this table, adds no child.
					Integer primaryKeyIndex = primaryKeys.get(ck);
					if (primaryKeyIndex == null)
						continue;
					addChild(new TablePrimaryKey(this, ck, primaryKeyIndex.intValue()));
				}

				for (Iterator<MIRIndexMember> it = mirAttribute.getIndexMemberIterator(); it.hasNext(); ) {
					MIRIndexMember im = it.next();
					MIRIndex i = im.getIndex();
					// Only index memberships whose index received a number in TableClass produce
					// an Index_N cell.
					Integer idx = inversionKeys.get(i);
					if (idx == null)
						continue;
					addChild(new TableIndex(this, i, idx.intValue(), im));
				}
			}
			// Every typed feature gets a data type child, which writes the type columns on this
			// feature's row.
			if (mirFeature.getType() != null)
				addChild(new TableDataType(this, mirFeature.getType()));
		}
		
		/**
		 * Writes one column row. Its key, index and type children do not advance rows, so they all
		 * write on the same row, and this node advances the row at the end.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Models_Sheet"))
				return;
			ModelsSheetExport modelsSheetExport = (ModelsSheetExport)exp;
			MIRStructuralFeature mirFeature = (MIRStructuralFeature)mirObject;
			if (!modelsSheetExport.isExportableObject(mirFeature))
				return;
			String feateaturePhysicalName = "";
			String businessName = "";
			TableModel tableModel = (TableModel)getParentTable((short) 2);
			// In file models, while modelType is 1, the attribute name may be qualified. For
			// models whose name ends in ".xml", the path includes the class name; see
			// getFeaturePhysicalName.
			if (tableModel != null && tableModel.fileModelType != null && modelType == 1){
				String packageName = MIRBridgeLib.getPhysicalName(tableModel.mirObject);
				if (packageName.endsWith(".xml"))
					feateaturePhysicalName = getFeaturePhysicalName(mirFeature, true);
				else
					feateaturePhysicalName = getFeaturePhysicalName(mirFeature, false);
			}else{
				businessName = mirFeature.getName();
				feateaturePhysicalName = MIRBridgeLib.getPhysicalName(mirFeature);
			}
			if (GeneralSheetExport.exportOptions.isIncludeBusinessNameAndDescription()) {
				modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Business_Name", businessName);
				modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Description", mirFeature.getDescription());
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Name", feateaturePhysicalName);
			modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Comment", mirFeature.getComment());
			modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Position", String.valueOf(mirFeature.getPosition()));
			modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Is_Optional", modelsSheetExport.convertBooleanToString(mirFeature.getOptional()));
			modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Initial_Value", mirFeature.getInitialValue());
			String designLevel;
			// Columns of element type 26 show the design level of their view, not their own.
			if (mirFeature.getElementType() == 26){
				byte classifierDesignLevel = ((MIRSQLViewAttribute)mirFeature).getClassifier().getDesignLevel();
				designLevel = modelsSheetExport.getExcelDesignLevel(null, classifierDesignLevel);
			}else{
				designLevel = modelsSheetExport.getExcelDesignLevel(null, mirFeature.getDesignLevel());
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Attribute_Design_Level", designLevel);
			int i=1;
			// Only the first four associated business rules are written, to Constraint_1 through
			// Constraint_4; any further rules are ignored.
			for (Iterator<MIRBusinessRule> ibr = mirFeature.getAssociatedBusinessRuleIterator(); ibr.hasNext() && i<=4;i++){
				MIRBusinessRule br = ibr.next();
				modelsSheetExport.formatCell(firstRow, lastRow, "Constraint_" + i, MIRBridgeLib.getPhysicalName(br));
			}
			if (tableModel != null)
				tableModel.printUPDs(mirFeature, exp, firstRow, "Attribute_UDP_");
			if (firstRow != lastRow)
				for (int j=1; j<=50; j++){
					int userDefinedProperyPos = modelsSheetExport.getColumnNumber("Attribute_UDP_" + j);
					modelsSheetExport.mergeCells(firstRow, lastRow, userDefinedProperyPos, userDefinedProperyPos);
				}
			// Each column takes exactly one row. Advancing after writing puts the next column, or
			// the next table, below it.
			exp.nextRow();
		}
		
		
		/**
		 * Prefixes the feature name with the path of the feature that owns its class type, found
		 * recursively, or, when notPath is set, with the class name. Example: feature "id" of
		 * class "Order" without a class type and with notPath gives "Order.id". If Order's class
		 * type is reached from feature "f" of class "Root", the result is "Root.f.id".
		 */
		private String getFeaturePhysicalName(MIRFeature mirf, boolean notPath){
			String name = "";
			MIRClassifier mirClassifier = mirf.getClassifier();
			if (mirClassifier.getElementType() == 13) {
				MIRClass mirClass = (MIRClass)mirClassifier;
				MIRClassType mirClassType = mirClass.getClassType();
				if (mirClassType != null){
					MIRFeature feature = mirClassType.getFeatureIterator().next();
					// When the class type has no feature of its own, the first feature of the
					// first derived type that uses it as an array type is used instead.
					if (feature == null){
						MIRDerivedType dType = mirClassType.getArrayTypeOfDerivedTypeIterator().next();
						if (dType != null)
							feature = dType.getFeatureIterator().next();
					}
					name = getFeaturePhysicalName(feature, notPath);
				} else {
					if (notPath)
						name = name.isEmpty() ? MIRBridgeLib.getPhysicalName(mirClass) : MIRBridgeLib.getPhysicalName(mirClass) + "." + name;
				}
			}
			return name.isEmpty() ? MIRBridgeLib.getPhysicalName(mirf) : name + "." + MIRBridgeLib.getPhysicalName(mirf);
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Models_Sheet':
	 * 	- Data_Type_Business_Name = mirType.getName()
	 * 	- Data_Type_Name = physical name of mirType
	 * 	- Data_Type = exported store data type
	 * 	- Data_Type_Native_Name = mirType.getNativeDataType()
	 * 	- Data_Type_Native_Business_Name = mirType.getNativeLogicalDataType()
	 * 	- Data_Type_Length = mirType.getLength()
	 * 	- Data_Type_Scale = mirType.getScale()
	 * 
	 */
	protected static class TableDataType extends TableObject {

		protected TableDataType(TableObject parent, MIRType mirType) throws MIRException {
			super(parent, mirType);
		}

		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Models_Sheet"))
				return;
			ModelsSheetExport modelsSheetExport = (ModelsSheetExport)exp;
			// Only elements that are instances of element type 3, cast to MIRType, are written.
			if (!mirObject.isInstanceOf((short) 3))
				return;
			MIRType mirType = (MIRType)mirObject;
			
			ExportDataTypeInfo exportDataType = null; 
			String dataType = "";
			TableObject tableObject = getParentTable((short) 2);
			// Without an enclosing TableModel there is no converter, so Data_Type stays empty and
			// length and scale fall back to "0".
			if (tableObject != null){
				TableModel tableModel = (TableModel)tableObject; 
				exportDataType = tableModel.mirDataTypeConverter.getExportType(mirType);
				dataType = exportDataType.getStoreDatatype();
			}
		
			if (GeneralSheetExport.exportOptions.isIncludeBusinessNameAndDescription()) {
				modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type_Business_Name", mirType.getName());
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type_Name", MIRBridgeLib.getPhysicalName(mirType));
			modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type", dataType);
			modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type_Native_Name", mirType.getNativeDataType());
			modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type_Native_Business_Name", mirType.getNativeLogicalDataType());
			String dataTypeLength = "0";
			// Length is shown only when the export type has a length, and -1 is shown as "max".
			// Example: a length of 40 gives "40", and a type without a length gives "0".
			if (exportDataType != null && exportDataType.getHasLength()){
				dataTypeLength = String.valueOf(mirType.getLength());
				if (mirType.getLength() == -1)
					dataTypeLength = "max";
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type_Length", dataTypeLength);
			String dataTypeScale = "0";
			// Scale follows the same rule: "0" unless the export type has a scale.
			if (exportDataType != null && exportDataType.getHasScale()){
				dataTypeScale =  String.valueOf(mirType.getScale());
			}
			modelsSheetExport.formatCell(firstRow, lastRow, "Data_Type_Scale", String.valueOf(dataTypeScale));
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Models_Sheet':
	 * 	- Primary_Key
	 * 	- Alternate_Key_X
	 * 	- Inversion_Key_X
	 * 
	 */
	protected static class TablePrimaryKey extends TableObject {
		/**
		 * Number assigned by TableClass within the key's kind. It selects the Alternate_Key_N or
		 * Inversion_Key_N column and is not used for primary keys.
		 */
		private final int columnIndex;
		
		protected TablePrimaryKey(TableObject parent, MIRCandidateKey mirCandidateKey, int index) throws MIRException {
			super(parent, mirCandidateKey);
			columnIndex = index;
		}
		
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Models_Sheet"))
				return;
			ModelsSheetExport modelsSheetExport = (ModelsSheetExport)exp;
			MIRCandidateKey mirCandidateKey = (MIRCandidateKey)mirObject;
			String candidateKeyPhysicalName = MIRBridgeLib.getPhysicalName(mirObject);
			// An unnamed key gets a generated id from this exporter's counter; for example, the
			// third one on a sheet is "_system_generated_3".
			if (candidateKeyPhysicalName.isEmpty())
				candidateKeyPhysicalName = modelsSheetExport.nextId();
			if (mirCandidateKey.getPrimaryOfClass() != null)
				modelsSheetExport.formatCell(firstRow, lastRow, "Primary_Key", candidateKeyPhysicalName);
			else
				if (mirCandidateKey.getUniqueKey())
					modelsSheetExport.formatCell(firstRow, lastRow, "Alternate_Key_" + columnIndex, candidateKeyPhysicalName);
				else
					modelsSheetExport.formatCell(firstRow, lastRow, "Inversion_Key_" + columnIndex, candidateKeyPhysicalName);
		}
	}
	
	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Models_Sheet':
	 * 	- Index_X
	 * 
	 */
	protected static class TableIndex extends TableObject {
		private final int indexNumber;
		private final MIRIndexMember mirIndexMember;
		
		protected TableIndex(TableObject parent, MIRIndex mirIndex, int indexNumber, MIRIndexMember mirIndexMember) throws MIRException {
			super(parent, mirIndex);
			this.indexNumber = indexNumber;
			this.mirIndexMember = mirIndexMember;
		}

		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow)  throws  MIRException{
			if (exp.getSheetName().equals("Models_Sheet")){ 	
				ModelsSheetExport modelsSheetExport = (ModelsSheetExport)exp;
				MIRIndex mirIndex = (MIRIndex)mirObject;
				String position = String.valueOf(mirIndexMember.getPosition());
				// Sort order 1 is shown as "Asc" and anything else as "Desc". Example: index
				// "IX_A" with this column at position 2 and sort order 0 gives "IX_A (2 Desc)".
				String sortOrder = (mirIndexMember.getSortOrder() == 1) ? "Asc" : "Desc";
				String physicalName = MIRBridgeLib.getPhysicalName(mirIndex) + " (" + position + " " + sortOrder + ")";
				modelsSheetExport.formatCell(firstRow, lastRow, "Index_" + indexNumber, physicalName);
			}
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Domains_Sheet':
	 * 	- Domain_Business_Name = derivedType.getName()
	 * 	- Domain_Name = physical name of derivedType
	 * 	- Domain_Data_Type = exported store data type
	 * 	- Domain_Native_Data_Type = derivedType.getNativeDataType()
	 * 	- Domain_Native_Business_Data_Type = derivedType.getNativeLogicalDataType()
	 * 	- Domain_Description = derivedType.getDescription()
	 * 	- Domain_Comment = derivedType.getComment()
	 * 	- Domain_Length = derivedType.getLength()
	 * 	- Domain_Scale = derivedType.getScale()
	 * 	- Domain_Initial_Value = derivedType.getInitialValue()
	 * 	- Domain_Min_Value = derivedType.getLowerBound()
	 * 	- Domain_Max_Value = derivedType.getUpperBound()
	 * 	- Domain_Type = derivedType.getUserDefined()
	 * 	- Constraint_X = businessRule.getName()
	 * 	- UDPs = derivedType.getUdps()
	 */
	protected static class TableDomain extends TableObject {
		protected TableDomain(TableObject parent, MIRDerivedType mirDerivedType) throws MIRException {
			super(parent, mirDerivedType);
		}
		
		/**
		 * Writes one domain row on the domains sheet and advances the row. As a leaf, its span is
		 * a single row, so the UDP merges are skipped.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Domains_Sheet"))
				return;
			DomainsSheetExport domainsSheetExport = (DomainsSheetExport)exp;
			MIRDerivedType derivedType = (MIRDerivedType)mirObject;
			if (!domainsSheetExport.isExportableObject(derivedType))
				return;
			// The owner is cast to TableModel, because domains are only created directly under a
			// TableModel.
			ExportDataTypeInfo exportDataType = ((TableModel)owner).mirDataTypeConverter.getExportType(derivedType);
			String dataType = exportDataType.getStoreDatatype();
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Business_Name", derivedType.getName());
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Name", MIRBridgeLib.getPhysicalName(derivedType));
			MIRConcreteType derivedFromConcreteType = derivedType.getDerivedFromConcreteType();
			String derivedFromConcreteTypeName = "";
			// A parent name is written only when the concrete type the domain derives from is
			// itself of element type 5.
			if (derivedFromConcreteType != null && derivedFromConcreteType.getElementType() == 5)
				derivedFromConcreteTypeName = derivedFromConcreteType.getName();
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Parent_Name", derivedFromConcreteTypeName);
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Data_Type", dataType);
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Native_Data_Type", derivedType.getNativeDataType());
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Native_Business_Data_Type", derivedType.getNativeLogicalDataType());
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Description", derivedType.getDescription());
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Comment", derivedType.getComment());			
			
			String dataTypeLength = "0";
			if (exportDataType.getHasLength()){
				dataTypeLength = String.valueOf(derivedType.getLength());
				if (derivedType.getLength() == -1)
					dataTypeLength= "max";
			}
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Length", dataTypeLength);
			String dataTypeScale = "0";
			if (exportDataType.getHasScale()){
				dataTypeScale = String.valueOf(derivedType.getScale());
			}
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Scale", String.valueOf(dataTypeScale));
			
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Initial_Value", derivedType.getInitialValue());
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Min_Value", derivedType.getLowerBound());
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Max_Value", derivedType.getUpperBound());
			
			// "Generated" unless the type is user defined; user-defined domains are "User" when
			// marked as user data types and "Database" otherwise.
			String domainType = "Generated";
			if (derivedType.getUserDefined()){
				domainType = derivedType.getUserDataType() ? "User" : "Database";
			}
			domainsSheetExport.formatCell(firstRow, lastRow, "Domain_Type", domainType);
			int i=1;
			// At most four associated business rules are written, to Constraint_1 through
			// Constraint_4.
			for (Iterator<MIRBusinessRule> ibr = derivedType.getAssociatedBusinessRuleIterator(); ibr.hasNext() && i<=4; i++){
				MIRBusinessRule br = ibr.next();
				domainsSheetExport.formatCell(firstRow, lastRow, "Constraint_" + i, MIRBridgeLib.getPhysicalName(br));
			}
			
			TableModel tableModel = (TableModel)getParentTable((short) 2);
			if (tableModel != null)
				tableModel.printUPDs(derivedType, domainsSheetExport, firstRow, "Domain_UDP_");
			if (firstRow != lastRow)
				for (int j=1; j<=50; j++){
					int userDefinedProperyPos = domainsSheetExport.getColumnNumber("Domain_UDP_" + j);
					domainsSheetExport.mergeCells(firstRow, lastRow, userDefinedProperyPos, userDefinedProperyPos);
				}
			domainsSheetExport.nextRow();
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Constraints_Sheet':
	 * 	- Constraint_Name = businessRule.getName()
	 * 	- Constraint_Type = ...
	 * 	- Constraint_Enumeration = ...
	 *	- UDPs = businessRule.getUdps()
	 * 
	 */
	protected static class TableConstraint extends TableObject {	
		protected TableConstraint(TableObject parent, MIRBusinessRule businessRule) throws MIRException {
			super(parent, businessRule);
		}

		/**
		 * Writes one constraint row on the constraints sheet and advances the row. Rule type
		 * decides which value columns are filled.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Constraints_Sheet"))
				return;	
			ConstraintsSheetExport constraintsSheetExport = (ConstraintsSheetExport)exp;
			MIRBusinessRule constraint = (MIRBusinessRule)mirObject;
			if (!constraintsSheetExport.isExportableObject(constraint))
				return;
			// the constraint is numeric if it applies to a numeric type
			boolean isNumeric = false;
			// A rule counts as numeric when any element it applies to is a type (element type 3)
			// whose data type MIRBaseTypeList reports as numeric. Otherwise "String" is written.
			for (Iterator<MIRModelObject> mo = constraint.getModelObjectIterator(); mo.hasNext();) {
				MIRModelObject mmo = mo.next();
				if (mmo.isInstanceOf((short) 3) && MIRBaseTypeList.isMIRNumeric(((MIRType)mmo).getDataType())) {
					isNumeric = true;
					break;
				}
			}
			
			constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Name", MIRBridgeLib.getPhysicalName(constraint));
			constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Type", (isNumeric ? "Number" : "String"));
			// getValue goes to a different column by rule type: type 2 to the default, type 4 to
			// the logical formula and type 3 to the physical formula. Type 1 only sets
			// Constraint_Enumeration to "TRUE".
			if (constraint.getType() == 2)
				constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Default", constraint.getValue());
			constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Min", constraint.getLowerBound());
			constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Max", constraint.getUpperBound());
			if (constraint.getType() == 1)
				constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Enumeration", "TRUE");
			if (constraint.getType() == 4)
				constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Formula_Logical", constraint.getValue());
			if (constraint.getType() == 3)
				constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Formula_Physical", constraint.getValue());
			constraintsSheetExport.formatCell(firstRow, lastRow, "Constraint_Description", constraint.getDescription());
			
			TableModel table_model = (TableModel)getParentTable((short) 2); 
	 		if (table_model != null)
	 			table_model.printUPDs(constraint, exp, firstRow, "Constraint_UDP_");
			if (firstRow != lastRow)
				for (int i=1; i<=20; i++){
					int constraintUDPPos = constraintsSheetExport.getColumnNumber("Constraint_UDP_" + i);
					constraintsSheetExport.mergeCells(firstRow, lastRow, constraintUDPPos, constraintUDPPos);
				}
			constraintsSheetExport.nextRow();
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Enumerations_Sheet':
	 * 	- Enumeration_Business_Name = mirTypeValue.getName()
	 * 	- Enumeration_Name = mirTypeValue.getValue()
	 * 	- Enumeration_Description = mirTypeValue.getDescription()
	 * 	- UDPs = mirTypeValue.getUdps()
	 * 
	 */
	protected static class TableEnumeration extends TableObject {
		protected TableEnumeration(TableObject parent, MIRBusinessRule businessRule) throws MIRException {
			super(parent, businessRule);
		}

		/**
		 * Writes one row per enumeration value under the rule, then writes the rule's name merged
		 * beside those rows.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Enumerations_Sheet"))
				return;
			EnumerationsSheetExport enumerationsSheetExport = (EnumerationsSheetExport)exp;
			MIRBusinessRule businessRule = (MIRBusinessRule)mirObject;
			if (!enumerationsSheetExport.isExportableObject(businessRule))
				return;
			// Values are sorted by name. Values with equal names compare equal, so only one of
			// them is written.
			SortedSet<MIRTypeValue> sortedTypeValues = new TreeSet<MIRTypeValue>(new Comparator<MIRTypeValue>() {
		    	public int compare(MIRTypeValue tv0, MIRTypeValue tv1) {
		    		return tv0.getName().compareTo(tv1.getName());
		    	}
		    });
			for (Object typeValue : businessRule.getTypeValueByPosition()) 
				sortedTypeValues.add((MIRTypeValue)typeValue);
			// This node has no children, so process gives it a one-row span. It writes the value
			// rows itself from the current row pointer and advances after each value.
			for (Iterator<MIRTypeValue> ni = sortedTypeValues.iterator(); ni.hasNext();) {
				MIRTypeValue typeValue = ni.next();
				int rn = enumerationsSheetExport.getRowNumber();
				if (!typeValue.getName().isEmpty())
					enumerationsSheetExport.write(enumerationsSheetExport.createCell(rn, enumerationsSheetExport.getColumnNumber("Enumeration_Business_Name")), typeValue.getName());
				if (!typeValue.getValue().isEmpty())
					enumerationsSheetExport.write(enumerationsSheetExport.createCell(rn, enumerationsSheetExport.getColumnNumber("Enumeration_Name")), typeValue.getValue());
				if (!typeValue.getDescription().isEmpty())
					enumerationsSheetExport.write(enumerationsSheetExport.createCell(rn, enumerationsSheetExport.getColumnNumber("Enumeration_Description")), typeValue.getDescription());
				
				TableModel table_model = (TableModel)getParentTable((short) 2); 
    			if (table_model != null)
    				table_model.printUPDs(typeValue, exp, rn, "Enumeration_UDP_");
				enumerationsSheetExport.nextRow();
			}
			// Constraint_Name is merged from the first value row to the last. Example: three
			// values starting at row 7 merge rows 7 to 9. With no values, only firstRow is used
			// and no row is advanced.
			int newEnumRowNumber = firstRow;
			if (sortedTypeValues.size() > 0)
				newEnumRowNumber = enumerationsSheetExport.getRowNumber() - 1;
			// resolve business rule attributes		
			enumerationsSheetExport.formatCell(firstRow, newEnumRowNumber, "Constraint_Name", MIRBridgeLib.getPhysicalName(businessRule));
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Relationships_Sheet':
	 * 	- Src_Entity_Name
	 * 	- Src_Schema_Name
	 * 	- Dst_Entity_Name
	 * 	- Dst_Schema_Name
	 * 	- Dst_FK_Name
	 * 
	 */
	protected static class TableForeignKey extends TableObject {

		/**
		 * Adds one attribute link per foreign-key attribute whose matching parent attribute
		 * MIRBridgeLib can find. The parent attribute is written as the source column and the key
		 * attribute as the destination column.
		 */
		protected TableForeignKey(TableObject parent, MIRForeignKey foreignKey) throws MIRException {
			super(parent, foreignKey);
			for (Iterator<MIRAttribute> i = foreignKey.getAttributeIterator(); i.hasNext();) {
				MIRAttribute attr = i.next();
				MIRAttribute attrParent = MIRBridgeLib.findParentAttribute(attr, foreignKey);
				if (attr == null || attrParent == null)
					continue;
				addChild(new TableRelationshipAttributeLink(this, attrParent, attr));
			}
		}

		/**
		 * The entity and schema cells are written only when both ends resolve: the key's own class
		 * and package, and the referenced candidate key with its class and package. The
		 * attribute-link children write their column rows regardless.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Relationships_Sheet"))
				return;
			RelationshipsSheetExport relationshipsSheetExport = (RelationshipsSheetExport)exp;

			// dst (foreign key side)
			MIRDataPackage plmPackage = null;
			MIRForeignKey foreignKey = (MIRForeignKey)mirObject;
			MIRClass destClass = foreignKey.getAssociatedClass();
			if (destClass != null) 
				plmPackage = destClass.getDataPackage();

			// src (candidate key side)
			MIRDataPackage prmPackage = null;
			MIRClass srcClass = null;
			MIRCandidateKey primaryKey = foreignKey.getCandidateKey();
			if (primaryKey != null) {
				srcClass = primaryKey.getAssociatedClass();
				if (srcClass != null) 
					prmPackage = srcClass.getDataPackage();
			}
			
			if (destClass == null || plmPackage == null || primaryKey == null || srcClass == null || prmPackage == null)
				return;
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Entity_Name", MIRBridgeLib.getPhysicalName(srcClass));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Schema_Name", MIRBridgeLib.getPhysicalName(prmPackage));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Entity_Name", MIRBridgeLib.getPhysicalName(destClass));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Schema_Name", MIRBridgeLib.getPhysicalName(plmPackage));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Name", getForeignKeyName(foreignKey));
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Relationships_Sheet':
	 * 	- Src_Entity_Name = ...
	 *  - Src_Pkg_Level_X = ...
	 * 	- Src_Role_Name = ...
	 *	- Src_Cardinality = ...
	 *	- Src_On_Insert = ...
	 *	- Src_On_Update = ...
	 *	- Src_On_Delete = ...
	 *  - Src_PK_AK_Column_Name = src association end -> foreign key -> attributes where attribute.getPrimaryKey()
	 * 	- Dst_Entity_Name = ...
	 *  - Dst_Pkg_Level_X = ...
	 * 	- Dst_Role_Name = ...
	 * 	- Dst_Cardinality = ...
	 *	- Dst_On_Insert = ...
	 *	- Dst_On_Update = ...
	 *	- Dst_On_Delete = ...
	 *  - Dst_FK_Column_Name = dst association end -> foreign key -> attributes where attribute.getForeignKey()
	 * 	- Dst_FK_Name = dstAttr.getKeyIterator()
	 * 
	 */
	protected static class TableAssociationRoleLink extends TableObject {
		private MIRAssociationRole mirSrcAssRole, mirDstAssRole;
		
		/**
		 * Adds one attribute link per attribute of the destination role's foreign key whose parent
		 * attribute can be found. Without a foreign key there are no children.
		 */
		protected TableAssociationRoleLink(TableObject parent, MIRAssociationRole srcRole, MIRAssociationRole dstRole) throws MIRException {
			super(parent, null);
			mirSrcAssRole = srcRole;
			mirDstAssRole = dstRole;
			MIRForeignKey foreignKey = dstRole.getForeignKey();
			if (foreignKey != null){
				for (Iterator<MIRAttribute> iterator = foreignKey.getAttributeIterator(); iterator.hasNext();) {
					MIRAttribute attr = iterator.next();
					MIRAttribute attrParent = MIRBridgeLib.findParentAttribute(attr, foreignKey);
					if (attr == null || attrParent == null)
						continue;
					addChild(new TableRelationshipAttributeLink(this, attrParent, attr));
				}
			}
		}
		
		/**
		 * The attribute-link children advance one row each. When the key has no attributes, or
		 * there is no key, the row is advanced here so the next relationship starts on a new row.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Relationships_Sheet"))
				return;
			RelationshipsSheetExport relationshipsSheetExport = (RelationshipsSheetExport)exp;
			if (!relationshipsSheetExport.isExportableObject(mirSrcAssRole.getAssociation()))
				return;
			MIRForeignKey foreignKey = mirDstAssRole.getForeignKey();
			if (foreignKey != null){
				if (foreignKey.getAttributeCount() == 0)
					relationshipsSheetExport.nextRow();
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Name", getForeignKeyName(foreignKey));
			}else{
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_PK_AK_Column_Name", "");
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Column_Name", "");
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Name", "");
				relationshipsSheetExport.nextRow();
			}

			// fill columns 
			printSrcAssociationRole(relationshipsSheetExport, firstRow, lastRow);
			printDstAssociationRole(relationshipsSheetExport, firstRow, lastRow);
			// Association rows leave the generalization columns empty but still merged over the
			// span.
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Exclusive", "");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Complete", "");
			for (int i=1; i<=3; i++)
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Discriminator_" + i, "");
		}
		
		/**
		 * Written only when the role's class sits directly in a design package (element type 9).
		 * Its package path then goes to the Src_Pkg_Level_ columns.
		 */
		private void printSrcAssociationRole(RelationshipsSheetExport relationshipsSheetExport, int firstRow, int lastRow){
			MIRClass classifier = mirSrcAssRole.getAssociatedClass();
			if (classifier == null || classifier.getParent() == null || classifier.getParent().getElementType() != 9)
				return;
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Entity_Name", MIRBridgeLib.getPhysicalName(classifier));
			relationshipsSheetExport.printDesignPackageName((MIRDesignPackage)classifier.getParent(), firstRow, true, "Src_Pkg_Level_");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Role_Name", MIRBridgeLib.getPhysicalName(mirSrcAssRole));
			String cardinality = mirSrcAssRole.getMultiplicity();
			// Adds " (T)" when both ends are many. Example: "1..5" on one end and "0..3" on the
			// other both have an upper bound above 1.
			if (isMultiplicityMany(mirSrcAssRole) && isMultiplicityMany(mirDstAssRole))
				cardinality += " (T)";
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Cardinality", cardinality);
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_On_Insert", relationshipsSheetExport.convertReferentialActionType(mirSrcAssRole.getOnInsert()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_On_Update", relationshipsSheetExport.convertReferentialActionType(mirSrcAssRole.getOnUpdate()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_On_Delete", relationshipsSheetExport.convertReferentialActionType(mirSrcAssRole.getOnDelete()));
		}
		
		/**
		 * A role is many only when its multiplicity contains ".." and the part after it decodes to
		 * a value above 1. Example: "0..1" gives 1 and "1" has no "..", so both are false; an
		 * unparsable upper bound leaves 0.
		 */
		private boolean isMultiplicityMany(MIRAssociationRole mirAssociationRole){
			String multi = mirAssociationRole.getMultiplicity();
			if (multi.length() == 0 || multi.compareTo("0") == 0)
				return false;
			int ohv = 0;
			int pos = multi.indexOf("..");
			if (pos != -1){
				int vl = decodeCardinality(multi.substring(pos+2, multi.length()));
				if (vl != MIRBridgeLib.CARD_UNKNOWN) 
					ohv = vl;
			}
			return (ohv > 1);
		}
		
		/**
		 * "*" and "n" map to MIRBridgeLib.CARD_N, digits are parsed, and anything else gives
		 * CARD_UNKNOWN.
		 */
		private int decodeCardinality(String s){
			if (s.compareTo("*") == 0 || s.compareTo("n") == 0)
				return MIRBridgeLib.CARD_N;
			int c=MIRBridgeLib.CARD_UNKNOWN;
			try {		
				c = Integer.parseInt(s);
			}catch (NumberFormatException e) {
				return c = MIRBridgeLib.CARD_UNKNOWN;
			}
			return c;
		}
		
		private void printDstAssociationRole(RelationshipsSheetExport relationshipsSheetExport, int firstRow, int lastRow){
			MIRClass classifier = mirDstAssRole.getAssociatedClass();
			if (classifier == null || classifier.getParent() == null || classifier.getParent().getElementType() != 9)
				return;
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Entity_Name", MIRBridgeLib.getPhysicalName(classifier));
			relationshipsSheetExport.printDesignPackageName((MIRDesignPackage)classifier.getParent(), firstRow, true, "Dst_Pkg_Level_");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Role_Name", MIRBridgeLib.getPhysicalName(mirDstAssRole));
			// The destination cardinality is written as stored, without the " (T)" suffix.
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Cardinality", mirDstAssRole.getMultiplicity());
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_On_Insert", relationshipsSheetExport.convertReferentialActionType(mirDstAssRole.getOnInsert()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_On_Update", relationshipsSheetExport.convertReferentialActionType(mirDstAssRole.getOnUpdate()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_On_Delete", relationshipsSheetExport.convertReferentialActionType(mirDstAssRole.getOnDelete()));	
		}
	}
	
	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Relationships_Sheet':
	 * 	- Src_Entity_Name = ...
	 *  - Src_Pkg_Level_X = ...
	 * 	- Src_Role_Name = ...
	 *	- Src_Cardinality = ...
	 *	- Src_On_Insert = ...
	 *	- Src_On_Update = ...
	 *	- Src_On_Delete = ...
 	 *  - Src_PK_AK_Column_Name = src association end -> foreign key -> attributes where attribute.getPrimaryKey()
 	 * 	- Dst_Entity_Name = ...
	 *  - Dst_Pkg_Level_X = ...
	 * 	- Dst_Role_Name = ...
	 * 	- Dst_Cardinality = ...
	 *	- Dst_On_Insert = ...
	 *	- Dst_On_Update = ...
	 *	- Dst_On_Delete = ...
	 *  - Dst_FK_Column_Name = dst association end -> foreign key -> attributes where attribute.getForeignKey()
	 * 	- Dst_FK_Name = dstAttr.getKeyIterator()
	 * 
	 */
	protected static class TableGeneralizationRoleLink extends TableObject {
		private MIRGeneralizationRole mirSrcGenRole, mirDstGenRole;
		
		/**
		 * Adds one attribute link per foreign-key attribute of the subtype role whose parent
		 * attribute can be found.
		 */
		protected TableGeneralizationRoleLink(TableObject parent, MIRGeneralizationRole srcRole, MIRGeneralizationRole dstRole) throws MIRException {
			super(parent, null);
			mirSrcGenRole = srcRole;
			mirDstGenRole = dstRole;
			MIRForeignKey mirForeignKey = dstRole.getForeignKey();
			if (mirForeignKey != null){
				// Attributes are sorted by name before pairing, so attributes with equal names
				// collapse into one link.
				SortedSet<MIRAttribute> sortedAttributes = new TreeSet<MIRAttribute>(new Comparator<MIRAttribute>() {
					public int compare(MIRAttribute ma0, MIRAttribute ma1) {
						return ma0.getName().compareTo(ma1.getName());
					}
				});
				for (Iterator<MIRAttribute> iterator = mirForeignKey.getAttributeIterator(); iterator.hasNext();) 
					sortedAttributes.add(iterator.next());
				for (Iterator<MIRAttribute> iterator = sortedAttributes.iterator(); iterator.hasNext();) {
					MIRAttribute attr = iterator.next();
					MIRAttribute attrParent = MIRBridgeLib.findParentAttribute(attr, mirForeignKey);
					if (attr == null || attrParent == null)
						continue;
					addChild(new TableRelationshipAttributeLink(this, attrParent, attr));
				}
			}
		}
		
		/**
		 * Generalization rows never show a foreign key name. The row-advance rules are the same as
		 * in TableAssociationRoleLink.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Relationships_Sheet"))
				return;
			RelationshipsSheetExport relationshipsSheetExport = (RelationshipsSheetExport)exp;
			// The exportable check uses the generalization the source role is the supertype role
			// of.
			if (!relationshipsSheetExport.isExportableObject(mirSrcGenRole.getSupertypeOfGeneralization()))
				return;
			MIRForeignKey mirForeignKey = mirDstGenRole.getForeignKey();
			if (mirForeignKey != null){
				if (mirForeignKey.getAttributeCount() == 0)
					relationshipsSheetExport.nextRow();
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Name", "");
			}else{
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_PK_AK_Column_Name", "");
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Column_Name", "");
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Name", "");
				relationshipsSheetExport.nextRow();
			}
			printSrcGeneralizationRole(mirSrcGenRole, relationshipsSheetExport, firstRow, lastRow);
			printDstGeneralizationRole(mirDstGenRole, relationshipsSheetExport, firstRow, lastRow);
		}
		
		private void printSrcGeneralizationRole(MIRGeneralizationRole mirSrcGenRole, RelationshipsSheetExport relationshipsSheetExport, int firstRow, int lastRow){
			MIRClass srcClassifier = mirSrcGenRole.getAssociatedClass();
			if (srcClassifier == null || srcClassifier.getParent() == null || srcClassifier.getParent().getElementType() != 9)
				return;
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Entity_Name", MIRBridgeLib.getPhysicalName(srcClassifier));
			relationshipsSheetExport.printDesignPackageName((MIRDesignPackage)srcClassifier.getParent(), firstRow, true, "Src_Pkg_Level_");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Role_Name", MIRBridgeLib.getPhysicalName(mirSrcGenRole));
			// Cardinality is always empty for generalization roles; the package path is written
			// only for classes directly in a design package.
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_Cardinality", "");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_On_Insert", relationshipsSheetExport.convertReferentialActionType(mirSrcGenRole.getOnInsert()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_On_Update", relationshipsSheetExport.convertReferentialActionType(mirSrcGenRole.getOnUpdate()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_On_Delete", relationshipsSheetExport.convertReferentialActionType(mirSrcGenRole.getOnDelete()));
		}
	
		/**
		 * Same rules as the source side, applied to the subtype role and the Dst_ columns.
		 */
		private void printDstGeneralizationRole(MIRGeneralizationRole mirDstGenRole, RelationshipsSheetExport relationshipsSheetExport, int firstRow, int lastRow){
			MIRClass dstClassifier = mirDstGenRole.getAssociatedClass();
			if (dstClassifier == null || dstClassifier.getParent() == null || dstClassifier.getParent().getElementType() != 9)
				return;
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Entity_Name", MIRBridgeLib.getPhysicalName(dstClassifier));
			relationshipsSheetExport.printDesignPackageName((MIRDesignPackage)dstClassifier.getParent(), firstRow, true, "Dst_Pkg_Level_");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Role_Name", MIRBridgeLib.getPhysicalName(mirDstGenRole));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_Cardinality", "");
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_On_Insert", relationshipsSheetExport.convertReferentialActionType(mirDstGenRole.getOnInsert()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_On_Update", relationshipsSheetExport.convertReferentialActionType(mirDstGenRole.getOnUpdate()));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_On_Delete", relationshipsSheetExport.convertReferentialActionType(mirDstGenRole.getOnDelete()));
		}
	}
	
	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Relationships_Sheet':
	 * 	- Src_PK_AK_Column_Name
	 * 	- Dst_FK_Column_Name
	 * 
	 */
	protected static class TableRelationshipAttributeLink extends TableObject {
		// src & dst attributes
		private MIRAttribute mirSrcAttribute, mirDstAttribute;
		
		protected TableRelationshipAttributeLink(TableObject parent, MIRAttribute srcAttribute, MIRAttribute dstAttribute) throws MIRException {
			super(parent, null);
			mirSrcAttribute = srcAttribute;
			mirDstAttribute = dstAttribute;
		}

		/**
		 * Written only when both attributes pass the sheet's export filter. Each pair takes one
		 * row.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Relationships_Sheet"))
				return;
			if (!exp.isExportableObject(mirSrcAttribute) || !exp.isExportableObject(mirDstAttribute))
				return;
			RelationshipsSheetExport relationshipsSheetExport = (RelationshipsSheetExport)exp;
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Src_PK_AK_Column_Name", MIRBridgeLib.getPhysicalName(mirSrcAttribute));
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Dst_FK_Column_Name", MIRBridgeLib.getPhysicalName(mirDstAttribute));
			relationshipsSheetExport.nextRow();
		}
	}

	/**
	 * 	Sub-Object Data Structure
	 * 
	 * 'Relationships_Sheet':
	 * 	- Rel_Name = mirRelationship.getName()
	 * 	- Rel_Logical_Only = mirRelationship.getDesignLevel()
	 * 	- Rel_UDP_X = mirRelationship.getUdps()
	 * 	- Gen_Discriminator_X = generalization.getDiscriminatorAttributes()
	 * 
	 */
	protected static class TableRelationship extends TableObject {		
		/**
		 * Builds the role link children: one for an association with two resolved roles, or one
		 * per subtype role for a generalization.
		 */
		protected TableRelationship(TableObject parent, MIRRelationship relationship) throws MIRException {
			super(parent, relationship);
			
			if (relationship.getElementType() == 17)
			{
				MIRAssociation association = (MIRAssociation)relationship;
				MIRAssociationRole role0 = null, role1 = null;
				// Source roles fill role0 first and other roles fill role1 first. With one source
				// and one non-source role, the source becomes role0. Two source roles become role0
				// then role1; two non-source roles become role1 then role0.
				for (Iterator<MIRAssociationRole> iterator = association.getAssociationRoleIterator(); iterator.hasNext();) {
					MIRAssociationRole as_role = iterator.next();
					if (as_role.getSource())
						if (role0 == null)
							role0 = as_role;
						else
							role1 = as_role;
					else
						if (role1 == null)
							role1 = as_role; 
						else
							role0 = as_role;
				}
				// Without two roles the association gets no link child, so it produces no role
				// rows.
				if (role0 == null || role1 == null)
					return;
				addChild(new TableAssociationRoleLink(this, role0, role1));
			} else if (relationship.getElementType() == 16) {
				// Every subtype role is paired with the first supertype role, so a generalization
				// with three subtypes has three link children and spans at least three rows.
				MIRGeneralization generalization = (MIRGeneralization)relationship;
				MIRGeneralizationRole role0 = generalization.getSupertypeGeneralizationRoleIterator().next();
				for (Iterator<MIRGeneralizationRole> iterator = generalization.getSubtypeGeneralizationRoleIterator(); iterator.hasNext();) {
					MIRGeneralizationRole role1 = iterator.next();
					addChild(new TableGeneralizationRoleLink(this, role0, role1));
				}
			}
		}

		/**
		 * Writes the relationship's own cells merged over the rows of its role links, then its
		 * UDPs.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!exp.getSheetName().equals("Relationships_Sheet"))
				return;	
			RelationshipsSheetExport relationshipsSheetExport = (RelationshipsSheetExport)exp;
			MIRRelationship relationship = (MIRRelationship)mirObject;
			if (!relationshipsSheetExport.isExportableObject(relationship))
				return;
			String relationshipName = "";
			String physicalName = "";
			String relationshipType = "";
			// Relationships at design level 2 show their physical name. Others show their name, or
			// the physical name when the name is empty.
			if (relationship.getDesignLevel() == 2)
				physicalName = MIRBridgeLib.getPhysicalName(relationship);
			else {
				relationshipName = relationship.getName();
				physicalName = relationshipName;			
				if (physicalName.isEmpty())
					physicalName = relationship.getPhysicalName();
			}

			if (relationship.getElementType() == 17){
				MIRAssociation association = (MIRAssociation)relationship;
				relationshipType = association.getAggregation() ? "Aggregation" : "Association";
			}else if (relationship.getElementType() == 16){
				relationshipType = "Generalization";
			}
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Rel_Name", physicalName);
			// A relationship without a native id gets a generated id from this exporter's counter.
			String nativeId = relationship.getNativeId();
			if (nativeId.isEmpty())
				nativeId = relationshipsSheetExport.nextId();
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Rel_Unique_ID", nativeId);
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Rel_Type", relationshipType);
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Rel_Description", relationship.getDescription());
			relationshipsSheetExport.formatCell(firstRow, lastRow, "Rel_Logical_Only", relationshipsSheetExport.getExcelDesignLevel(null, relationship.getDesignLevel()));

			//for Generalizations only
			if (relationship.getElementType() == 16){
				MIRGeneralization generalization = (MIRGeneralization)relationship;
				MIRGeneralizationRole role0 = generalization.getSupertypeGeneralizationRoleIterator().next();
				MIRClass supertypeClass = role0.getAssociatedClass();
				String exclusive = generalization.getExclusive()? "Yes" : "No";
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Exclusive", exclusive);
				String complete = generalization.getComplete()? "Yes" : "No";
				relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Complete", complete);

				// Up to three discriminator columns exist; columns after the written ones receive
				// empty values so they are still merged over the span.
				int maxDiscriminators = 3; 
				int discriminatorsCount = generalization.getDiscriminatorAttributeCount();
				if (discriminatorsCount > maxDiscriminators)
					discriminatorsCount = maxDiscriminators;
				SortedSet<MIRAttribute> sortedDiscriminatorAttributes = new TreeSet<MIRAttribute>(new Comparator<MIRAttribute>() {
                	public int compare(MIRAttribute ma0, MIRAttribute ma1) {
                		return ma0.getName().compareTo(ma1.getName());
                	}
                });
				sortedDiscriminatorAttributes.addAll(generalization.getDiscriminatorAttributes());
				int indexer = 1;
				for (Iterator<MIRAttribute> iterator = sortedDiscriminatorAttributes.iterator(); iterator.hasNext();) {
					MIRAttribute attribute = iterator.next();
					MIRClass classifier = (MIRClass)attribute.getClassifier();
					assert (classifier.isInstanceOf((short) 13));
					String discriminatorAttribute;
					// The discriminator is qualified according to where the attribute's class
					// lives: the supertype itself gives the bare attribute name, a class directly
					// in the supertype's package gives "Class.attr", and any other class gets its
					// design package path first, for example "Outer.Inner.C.x".
					if (supertypeClass == classifier)
						discriminatorAttribute = MIRBridgeLib.getPhysicalName(attribute);
					else if (isInSiblingClass(supertypeClass, classifier))
						discriminatorAttribute = MIRBridgeLib.getPhysicalName(classifier) + "." + MIRBridgeLib.getPhysicalName(attribute);
					else
						discriminatorAttribute = fillWithDesignPkgNames((MIRPackage)(classifier.getParent()), "", 0)
								+ MIRBridgeLib.getPhysicalName(classifier) + "." + MIRBridgeLib.getPhysicalName(attribute);
					relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Discriminator_" + indexer, discriminatorAttribute);
					indexer++;
				}
				for (int j = sortedDiscriminatorAttributes.size() + 1; j <= maxDiscriminators; j++)
					relationshipsSheetExport.formatCell(firstRow, lastRow, "Gen_Discriminator_" + j, "");
			}
			
			TableModel tableModelParent = (TableModel)getParentTable((short) 2);
			if (tableModelParent != null)
				tableModelParent.printUPDs(relationship, relationshipsSheetExport, firstRow, "Rel_UDP_");
			
			if (firstRow != lastRow)
				for (int i=1; i<= 15; i++){
					int columnRelationshipProp = relationshipsSheetExport.getColumnNumber("Rel_UDP_" + i);
					relationshipsSheetExport.mergeCells(firstRow, lastRow, columnRelationshipProp, columnRelationshipProp);
				}
		}
		
		/**
		 * True only when the subtype class is a direct element of the design package that holds
		 * the supertype.
		 */
		private boolean isInSiblingClass(MIRClass superType, MIRClass subType){
			MIRObject superTypeParent = superType.getParent();
			if (superTypeParent == null || !superTypeParent.isInstanceOf((short) 9))
				return false;
			MIRDesignPackage mirdp = (MIRDesignPackage)superTypeParent;
			for (Iterator<MIRNamespaceElement> nsIt = mirdp.getNamespaceElementIterator(); nsIt.hasNext();)
				if (nsIt.next() == subType)
					return true;
			return false;
		}
		
		/**
		 * Builds the dotted design package path, outermost first, with a dot after each name.
		 * Names containing a dot or a double quote are wrapped in double quotes. Example: package
		 * "a.b" inside "Outer" gives Outer."a.b". (with a trailing dot).
		 */
		private String fillWithDesignPkgNames(MIRPackage pkg, String name, int level){
			boolean specialSymbols = false;
			MIRNamespace namespace = pkg.getNamespace();
			// level counts steps up from the starting package and is reset to 0 at the outermost
			// design package.
			if (namespace != null && namespace.isInstanceOf((short) 9))
				name = fillWithDesignPkgNames((MIRDesignPackage)namespace, name, level + 1);
			else
				level = 0;
			//max 8 levels is allowed, cut off deeper levels
			if (level >= 8){
				return name;
			}

			String pkgName = MIRBridgeLib.getPhysicalName(pkg);
			for (char ch : pkgName.toCharArray())
				if (ch == '.' || ch == '\"'){
					specialSymbols = true;
					break;
				}
			if (specialSymbols == true){	// quote names containing special symbols
				name += "\"";	// Prefix
			}
			String dot = name + MIRBridgeLib.getPhysicalName(pkg);
			if (specialSymbols == true){
				dot += "\"";
			}
			dot += ".";
			return dot;
		}
	}
	
	/**
	 * 	Sub-Object Data Structure
	 * 
	 * User defined property of a model:
	 * 	- writes the UDP caption once into the header row of the matching sheet
	 * 	- writes UDP values into the rows of the exported elements
	 * 
	 */
	protected static class TableUDP extends TableObject {
		// read & fill sheet arguments
		private int udpPosition;
		/**
		 * Set when the node is built and cleared after the caption is written, so each UDP caption
		 * is written once in the whole run.
		 */
		private boolean isPrintUDPCaption;
	
		
		protected TableUDP(TableObject  owner, MIRElement element, int position) throws MIRException {
			super(owner, element);
			udpPosition = position;
			isPrintUDPCaption = true;
		}
		
		// can be used multiple times
		private void printUPD(GeneralSheetExport exp, int rowNumber, String key, String value){
			if (value.isEmpty())
				return;
			exp.write(exp.createCell(rowNumber, exp.getColumnNumber(key + udpPosition)), value);
		}
		
		/**
		 * Appends a design-level and kind suffix to the unique UDP name. Example: design level 2
		 * with SQL_NUMERIC data gives "\n(P Num)", and design level 0 with type values gives
		 * "\n(LP Enum)". Other cases can give no suffix at all.
		 */
		private String getUdpName(MIRPropertyType mirPropertyType){
			String mirPropertyTypeSuffix = "";
			byte designLevel = mirPropertyType.getDesignLevel();
			if (designLevel == 0)
				mirPropertyTypeSuffix += "\n(LP";
			else if (designLevel == 2)
				mirPropertyTypeSuffix += "\n(P";
			if (0<mirPropertyType.getTypeValueCount())
				mirPropertyTypeSuffix += (mirPropertyTypeSuffix.length() > 0) ? " Enum" : "\n(Enum";
			else
				if (mirPropertyType.getDataType().equals("SQL_NUMERIC")){
					mirPropertyTypeSuffix += (mirPropertyTypeSuffix.length() > 0) ? " Num" : "\n(Num";
				}else{
					if (mirPropertyType.getDataType().equals("SQL_DATE"))
						mirPropertyTypeSuffix += (mirPropertyTypeSuffix.length() > 0) ? " Date" : "\n(Date";
				}
			
			if (mirPropertyTypeSuffix.length() > 0)
				mirPropertyTypeSuffix += ")";

			return MIRUdpLib.getUniqueUdpName(mirPropertyType).trim() + mirPropertyTypeSuffix;
		}
		
		/**
		 * Writes the caption into row index 2, under the column series for the property's scope,
		 * on the one sheet that series belongs to. On other sheets nothing is chosen and the
		 * method returns.
		 */
		protected void processOnSheet(GeneralSheetExport exp, int firstRow, int lastRow) throws  MIRException{
			if (!isPrintUDPCaption)
				return;
			MIRPropertyType mappingModelProperty = (MIRPropertyType)mirObject;
			MIRPropertyElementTypeScope ptes = mappingModelProperty.getPropertyElementTypeScope();
			int rowNumber = 0;
			String rowKey = "";
			switch(ptes.getScope()){
				case 2:
				case 9:
				case 72:
				case 141:
				case 144:
					if (exp.getSheetName().equals("Packages_Sheet")){
						rowNumber = 2;
						rowKey = "Package_UDP_";
					}
					break;
				case 13:
				case 25:
				case 209:
					if (exp.getSheetName().equals("Models_Sheet")){
						rowNumber = 2;
						rowKey = "Entity_UDP_";
					}
					break;
				case 14:
				case 26:
					if (exp.getSheetName().equals("Models_Sheet")){
						rowNumber = 2;
						rowKey = "Attribute_UDP_";
					}
					break;
				case 17:
					if (exp.getSheetName().equals("Relationships_Sheet")){
						rowNumber = 2;
						rowKey = "Rel_UDP_";
					}
					break;
				case 5:
					if (exp.getSheetName().equals("Domains_Sheet")){
						rowNumber = 2;
						rowKey = "Domain_UDP_";
					}
					break;
				case 7:
					if (exp.getSheetName().equals("Enumerations_Sheet")){
						rowNumber = 2;
						rowKey = "Enumeration_UDP_";
					}
					break;
				case 100:
					if (exp.getSheetName().equals("Constraints_Sheet")){
						rowNumber = 2;
						rowKey = "Constraint_UDP_";
					}
					break;
				case 258:
					if (exp.getSheetName().equals("Mappings_Sheet")){
						rowNumber = 2;
						rowKey = "Map_UDP_";
					}
					break;
				case 78:
					if (exp.getSheetName().equals("Mappings_Sheet")){
						rowNumber = 2;
						rowKey = "Map_Spec_UDP_";
					}
					break;
			}
			// Nothing matched: wrong sheet or unknown scope, so the flag stays set for a later
			// sheet.
			if (rowNumber == 0 && rowKey.isEmpty())
				return;
			exp.write(exp.createCell(rowNumber, exp.getColumnNumber(rowKey + udpPosition)), getUdpName(mappingModelProperty));

			// disable duplication
			isPrintUDPCaption = false;
		}
	}
		
	/**
	 * Workbook the sheets belong to; also the source of named ranges and cell styles.
	 */
	protected final Workbook	workBook;		// main excel table
	protected final Sheet		sheet;			// current table pointer
	protected final String sheetName;
	/**
	 * Style for cells that come without one, created on the first write.
	 */
	protected CellStyle			defaultCellStyle = null;
	/**
	 * Maps each template style, and each aligned copy, to the aligned copy used for written cells.
	 */
	private HashMap<CellStyle, CellStyle> alignedCellStyles = new HashMap<CellStyle, CellStyle>();
		
	/**
	 * Next free row of this sheet. Leaf nodes advance it, and TableObject.process reads it to work
	 * out each node's span.
	 */
	private int rowNumber;				// current row pointer
	/**
	 * Per-exporter counter behind nextId, so generated ids restart on each sheet.
	 */
	private int uniqueId;				// id generator
	/**
	 * Static, so generated foreign key names are numbered across all sheets and models in the run.
	 */
	protected static int fkCounter = 1; 
	/**
	 * Shared list of the sheets that received at least one value through write.
	 */
	protected static ArrayList<Sheet> exportableSheets = new ArrayList<Sheet>();
	/**
	 * Static options read by the node classes. They must be set before processing.
	 */
	private static ExportOptions exportOptions = null;
		
	public GeneralSheetExport(Workbook excelWorkBook, Sheet excelSheet, int initialRowNumber) {
		this.workBook = excelWorkBook;
		this.sheet = excelSheet;
		this.rowNumber = initialRowNumber;
		this.sheetName = excelSheet.getSheetName();
		uniqueId = 0;
	}
	
	public static void setExportOptions(ExportOptions options) {
		exportOptions = options;
	}
	
	public static boolean isExportableSheet(Sheet sheet) {
		return exportableSheets.contains(sheet);
	}
		
	protected Sheet getSheet() {
		return sheet;
	}
	
	/**
	 * The pointer stops at the last row index; calls made there leave it unchanged.
	 */
	protected void nextRow() {
		if (rowNumber < 1048575)	// last row index of an Excel 2007 sheet
			rowNumber ++;
	}
	
	protected int getRowNumber() {
		return rowNumber;
	}
	
	/**
	 * Example: the first call on an exporter returns "_system_generated_1".
	 */
	protected String nextId() {
		uniqueId ++ ;
		return "_system_generated_" + uniqueId;
	}
		
	/**
	 * Empty values create no cell, but the column is still merged over firstRow to lastRow. A
	 * missing named range gives column -1, so the merge is skipped.
	 */
	protected void formatCell(int firstRow, int lastRow, String startwith, String value) {
		int columnNumber = getColumnNumber(startwith);
		Cell cell;
		if (!value.isEmpty()) {
			cell = createCell(firstRow, columnNumber);
			write(cell, value);
		}
		
		mergeCells(firstRow, lastRow, columnNumber, columnNumber);
	}
	
	/**
	 * Finds the column of the first workbook name on this sheet whose name starts with the given
	 * prefix, in workbook order, and returns its first cell's column. It returns -1 when no name
	 * matches. Because matching is by prefix, the template's name order decides which of several
	 * matching names is used.
	 */
	protected int getColumnNumber(String startwith) {
		for(Name name : workBook.getAllNames()) {
			if (name.getSheetName().equals(sheetName)) {
				if (name.getNameName().startsWith(startwith)) {
					String refFormula = name.getRefersToFormula();
					StringTokenizer st = new StringTokenizer(refFormula, "$");
					// A whole-column reference such as Sheet!$B:$B splits into three $-tokens. Row
					// 1 is added to both ends so AreaReference can parse it as a cell range.
					if (st.countTokens() == 3) {	// ie. $B:$B -> $B$1:$B$1
						int colonIdx = refFormula.indexOf(":");
						refFormula = refFormula.substring(0, colonIdx) + "$1" + refFormula.substring(colonIdx) + "$1";
					}
					// Non-contiguous references, empty ranges and ranges that point into a
					// different sheet are skipped, and the search goes on with the next name.
					if (!AreaReference.isContiguous(refFormula))
						continue;
					AreaReference reference = new AreaReference(refFormula, workBook.getSpreadsheetVersion());
					CellReference[] refs = reference.getAllReferencedCells();
					if (refs.length == 0)
						continue;
					Sheet sheet = workBook.getSheet(refs[0].getSheetName());
					if (this.sheet != sheet)
						continue;
					return refs[0].getCol();
				}
			}
		}
		return -1;
	}
	
	protected abstract String getSheetName();
	
	protected abstract boolean isExportableObject(MIRElement mirElement) throws MIRException;

	/**
	 * Only the mapping-related sheets print source and target columns. Each printing helper below
	 * returns immediately on any other sheet.
	 */
	private boolean isPrintableSheet(){
		if (getSheetName().equals("Mappings_Sheet") || getSheetName().equals("Filters_Sheet") 
				|| getSheetName().equals("Lookups_Sheet") || getSheetName().equals("Joins_Sheet"))
			return true;
		return false;
	}

	/**
	 * Writes one row per source feature of the summary map, starting at the current row, and
	 * advances the row pointer past them. Table, schema and model names are written once per
	 * consecutive run of features from the same table and merged over that run.
	 */
	protected void printData(MIRSummaryMap summaryMap, int rowNumber, String columnName, String tableName, String schemaName, String modelName, MIRClassifier tag, boolean isPrintSchema){
		if (!isPrintableSheet())
			return;
		if (summaryMap == null)
			return;
		SortedSet<MIRFeature> sortedSourceFeature = new TreeSet<MIRFeature>(new Comparator<MIRFeature>() {
			public int compare(MIRFeature tf0, MIRFeature tf1) {
				String tf0Path = getPathOfObjectsNames(tf0);
				String tf1Path = getPathOfObjectsNames(tf1);
				if (tf0Path.compareTo(tf1Path)==0)
					return -1;
				else
					return tf0Path.compareTo(tf1Path);
			}
		});
		// Data-control features are added unless they are already sources. The comparator never
		// returns 0, so features with equal paths are all kept.
		sortedSourceFeature.addAll(summaryMap.getSourceFeatures());
		for (Iterator<MIRFeature> it = ((SortedSet<MIRFeature>) (SortedSet) summaryMap.getDataControlFeatures()).iterator(); it.hasNext();){
			MIRFeature f = it.next();
			if (!summaryMap.containsSourceFeature(f))
				sortedSourceFeature.add(f);
		}
		
		if (sortedSourceFeature.size() > 0){
			int previousTableFirstLine = getRowNumber();
			String previousFullyQualifiedTableName = "";
			
			//Print feature list with Table names and avoid table name duplicities
			for (MIRFeature feature : sortedSourceFeature) {
				int currentTableFirstLine = getRowNumber();
				MIRClassifier classifier = feature.getClassifier();
				// Features of the classifier passed as tag are skipped. The summary-map caller
				// passes null, so nothing is skipped there.
				if (classifier == tag)
					continue;
				// Example: features T1.a, T1.b and T2.c starting at row 10. Row 10 gets a with
				// T1's names, row 11 gets only b, and at row 12 the table change merges the name
				// columns over rows 10 to 11 and then writes c with T2's names.
				if (previousFullyQualifiedTableName.equals("")){
					printColumnName(feature, previousTableFirstLine, previousTableFirstLine, columnName, tableName , schemaName, modelName, isPrintSchema);
				}else
				if (!previousFullyQualifiedTableName.equals(getPathOfObjectsNames(classifier))){
					int columnTableName = getColumnNumber(tableName);
					mergeCells(previousTableFirstLine, currentTableFirstLine -1, columnTableName, columnTableName);
					int columnSourceSchema = getColumnNumber(schemaName);
					mergeCells(previousTableFirstLine, currentTableFirstLine -1, columnSourceSchema, columnSourceSchema);
					int columnModel = getColumnNumber(modelName);
					mergeCells(previousTableFirstLine, currentTableFirstLine -1, columnModel, columnModel);
					previousTableFirstLine = getRowNumber();
					printColumnName(feature, currentTableFirstLine, currentTableFirstLine, columnName, tableName , schemaName, modelName, isPrintSchema);
				}else{
					formatCell(currentTableFirstLine, currentTableFirstLine, columnName, MIRBridgeLib.getPhysicalName(feature));
				}
				previousFullyQualifiedTableName = getPathOfObjectsNames(classifier);
				nextRow();
			}
			// If no feature produced a row, the end is moved up by one, so the final merge range
			// collapses to one row and is skipped.
			int currentTableFirstLine = getRowNumber();
			if (currentTableFirstLine == rowNumber)
				currentTableFirstLine ++;
			int columnTableName = getColumnNumber(tableName);
			mergeCells(previousTableFirstLine, currentTableFirstLine - 1, columnTableName, columnTableName);
			int columnSourceSchema = getColumnNumber(schemaName);
			mergeCells(previousTableFirstLine, currentTableFirstLine - 1, columnSourceSchema, columnSourceSchema);
			int columnModel = getColumnNumber(modelName);
			mergeCells(previousTableFirstLine, currentTableFirstLine - 1, columnModel, columnModel);
		}else{
			// With no source features a row is still used. Empty name columns are only merged when
			// the pointer has already moved past rowNumber.
			if (rowNumber < getRowNumber())
				printColumnName(null, rowNumber, getRowNumber(), columnName, tableName, schemaName, modelName, isPrintSchema);
			nextRow();
		}
	}
	
	
	// Print column, table, schema and model names over the given rows
	protected void printColumnName(MIRFeature feature, int firstRow, int lastRow, String columnName, String tableName, String schemaName, String modelName, boolean isPrintSchema){
		// Writes the column name and, through printTableName, printSchemaName and printModelName,
		// the table, schema and model names, each merged over firstRow to lastRow. A null feature
		// writes nothing but still merges.
		if (!isPrintableSheet())
			return;
		String attribute = "";
		MIRClassifier classifier = null;
		if (feature != null){
			if (isPrintSchema)
				classifier = feature.getClassifier();
			else
				classifier = getSourceClassifier(feature);
			attribute = MIRBridgeLib.getPhysicalName(feature);
		}
		
		formatCell(firstRow, lastRow, columnName, attribute);
		
		printTableName(classifier, firstRow, lastRow, tableName, schemaName, modelName);
	}
	
	// Print table, schema and model names over the given rows
	protected void printTableName(MIRClassifier classifier, int firstRow, int lastRow, String tableName, String schemaName, String modelName){
		// Writes the table name, then delegates to printSchemaName for the schema and model cells.
		if (!isPrintableSheet())
			return;
		formatCell(firstRow, lastRow, tableName, (classifier != null) ? getTableName(classifier) : "");
		printSchemaName(classifier, firstRow, lastRow, schemaName, modelName);
	}
	
	/**
	 * Writes the schema name, then delegates to printModelName for the model cell.
	 */
	private void printSchemaName(MIRClassifier classifier, int firstRow, int lastRow, String schemaName, String modelName){
		if (!isPrintableSheet())
			return;
		formatCell(firstRow, lastRow, schemaName, (classifier != null) ? getSchemaName(classifier) : "");
		printModelName(classifier, firstRow, lastRow, modelName);
	}
	
	/**
	 * Writes the model name, or nothing for a null classifier, merged over the given rows.
	 */
	private void printModelName(MIRClassifier classifier, int firstRow, int lastRow, String modelName) {
		if (!isPrintableSheet())
			return;
		formatCell(firstRow, lastRow, modelName, (classifier != null) ? getModelName(classifier) : ""); 
	}
	
	/**
	 * Returns the feature's own classifier, so both settings of isPrintSchema resolve to the same
	 * classifier.
	 */
	private MIRClassifier getSourceClassifier(MIRFeature feature){
		return feature.getClassifier();	
	}

	/**
	 * Nothing is written for a null cell or an empty value. A cell that already has a style gets
	 * a left/top/wrap copy of it, made once per source style and exporter; a cell without one gets
	 * a style created once per exporter. The first write also records the sheet as exportable.
	 */
	protected void write(Cell cell, String value){
		// Values are truncated to the cell length limit before they are stored.
		if (cell == null || value.length() == 0)
			return;
		if (defaultCellStyle == null){
			defaultCellStyle = workBook.createCellStyle();
			defaultCellStyle.setAlignment(HorizontalAlignment.LEFT);
			defaultCellStyle.setVerticalAlignment(VerticalAlignment.TOP);
			defaultCellStyle.setWrapText(true);
		}
		CellStyle style = cell.getCellStyle();
		if (style != null){
			CellStyle aligned = alignedCellStyles.get(style);
			if (aligned == null){
				aligned = workBook.createCellStyle();
				aligned.cloneStyleFrom(style);
				aligned.setAlignment(HorizontalAlignment.LEFT);
				aligned.setVerticalAlignment(VerticalAlignment.TOP);
				aligned.setWrapText(true);
				alignedCellStyles.put(style, aligned);
				// The aligned copy also maps to itself, so a cell that already carries it reuses
				// it instead of being cloned again.
				alignedCellStyles.put(aligned, aligned);
			}
			cell.setCellStyle(aligned);
		}else
			cell.setCellStyle(defaultCellStyle);
		cell.setCellValue(truncateCellText(value, cell));
		if (!exportableSheets.contains(sheet))
			exportableSheets.add(sheet);
	}
	
	/**
	 * Cuts text longer than 32767 characters to its first 32767 and logs a warning with the cell's
	 * address.
	 */
	protected String truncateCellText(String text, Cell cell){
		if (text.length() > 32767){
			MBE_EXCL.WRN_MORE_MAX_CELL_LIMIT.log(Common.getCellAddress(cell));
			return text.substring(0, 32767);
		}
		return text;
	}
	
	/**
	 * Cell creation is delegated to Common.createCell on this exporter's sheet.
	 */
	protected Cell createCell(int rowNumber, int columnNumber){
		return Common.createCell(sheet, rowNumber, columnNumber);
	}
	
	/**
	 * Returns null without merging when any index is negative, as for a missing column, or when
	 * the range is a single cell. addMergedRegionUnsafe skips Apache POI's overlap validation, so
	 * overlapping regions are not rejected here.
	 */
	protected CellRangeAddress mergeCells(int beginRowNumber, int endRowNumber, int beginColumnNumber, int endColumnNumber){
		if (beginRowNumber < 0 || endRowNumber < 0 || beginColumnNumber < 0 || endColumnNumber < 0)
			return null;
		
		if (beginRowNumber == endRowNumber && beginColumnNumber == endColumnNumber)
			return null;
		
		CellRangeAddress cra = new CellRangeAddress(beginRowNumber, endRowNumber, beginColumnNumber, endColumnNumber);
		sheet.addMergedRegionUnsafe(cra);
		return cra;
	}
	
	protected String convertBooleanToString(boolean val) {
		return val ? "Yes" : "No";
	}
	
	/**
	 * Design level 1 gives "Logical" and 2 gives "Physical", with one exception: a class marked
	 * persistent through getCppPersistent gives an empty string even at level 1. Any other level
	 * gives an empty string.
	 */
	protected String getExcelDesignLevel(MIRModelObject mo, byte designLevel) {
		if (designLevel == 1 && mo != null && mo.getElementType() == 13 && ((MIRClass)mo).getCppPersistent())
			return "";
		else if (designLevel == 1)
			return "Logical";
		else if (designLevel == 2)
			return "Physical";		
		else
			return "";
	}
	
	/**
	 * Uses the key's physical name, else its association's name, else a numbered fallback from the
	 * static counter, so the first unnamed key of the run is "Foreign Key_1".
	 */
	static protected String getForeignKeyName(MIRForeignKey mirForeignKey){
		String foreignKeyName = MIRBridgeLib.getPhysicalName(mirForeignKey);
		if (foreignKeyName.isEmpty()){
			MIRAssociationRole associationRole = mirForeignKey.getAssociationRole(); 
			if (associationRole != null){ 
				MIRAssociation association = associationRole.getAssociation();
				foreignKeyName = MIRBridgeLib.getPhysicalName(association);
			}
		}
		if (foreignKeyName.isEmpty())
			foreignKeyName = "Foreign Key_" + fkCounter++;
		return foreignKeyName;
	}

	/**
	 * Feature path is the classifier path plus the feature name, for example "Orders\Sales\Dw\Id".
	 * A feature without a classifier gives an empty path.
	 */
	protected static String getPathOfObjectsNames(MIRFeature mirFeature){
		String table = "";
		MIRClassifier classifier = mirFeature.getClassifier();
		if (classifier != null)
			table = getPathOfObjectsNames(classifier) + "\\" + MIRBridgeLib.getPhysicalName(mirFeature);
		return table;
	}
	
	/**
	 * Joins table, schema and model names with backslashes. It serves both as a sort key and to
	 * detect when consecutive source features change table.
	 */
	protected static String getPathOfObjectsNames(MIRClassifier mirClassifier){
		return getTableName(mirClassifier) + "\\" + getSchemaName(mirClassifier) + "\\" + getModelName(mirClassifier);
	}
	
	protected static String getTableName(MIRClassifier classifier){
		return (classifier != null) ? MIRBridgeLib.getPhysicalName(classifier) : "";
	}
	
	/**
	 * Returns "_no_schema_" when no connection data package is found, and "_no_name_" when one is
	 * found but its name is empty.
	 */
	protected static String getSchemaName(MIRClassifier classifier){
		MIRConnectionDataPackage schema = GeneralSheetExport.getConnectionDataPackage(classifier);
		String schemaStr = "_no_schema_";
		if (schema != null){
			schemaStr = GeneralSheetExport.getSchemaName(schema);
			if (schemaStr.isEmpty())
				schemaStr = "_no_name_";
		}
		return schemaStr;
	}

	/**
	 * Ascends only through parents of element type 207 or 321 and joins the names with the
	 * platform file separator. "Fake Root" folders contribute nothing. Example: package "a" in
	 * folder "in" under a fake root gives "in" + separator + "a".
	 */
	protected static String getSchemaName(MIRDataPackage dp){
		String schemaName = "";
		boolean ISfakeRootFolder = isFakeRootFolder(dp);
		MIRDataPackage parentDataPackage = dp.getDataPackage();
		if (parentDataPackage != null){
			if (parentDataPackage.getElementType() == 207 || parentDataPackage.getElementType() == 321){
				schemaName = GeneralSheetExport.getSchemaName(parentDataPackage);
				if (!ISfakeRootFolder && !schemaName.isEmpty())
					schemaName += File.separator;
			}
		}
		if (!ISfakeRootFolder)
			schemaName += MIRBridgeLib.getPhysicalName(dp);
		return schemaName;
	}
	
	/**
	 * Both the name and the native type must equal "Fake Root".
	 */
	public static boolean isFakeRootFolder(MIRElement element){
		boolean ISfakeRootFolder = false;
		if (element.getName().equals("Fake Root") && element.getNativeType().equals("Fake Root"))
			ISfakeRootFolder = true;
		return ISfakeRootFolder;
	}
	
	/**
	 * Tries three sources in order: the classifier's own connection data package, a namespace of
	 * element type 356, and the first importing package when it is of element type 356.
	 */
	private static MIRConnectionDataPackage getConnectionDataPackage(MIRClassifier mirClassifier){
		if (mirClassifier == null)
			return null;
		
		MIRConnectionDataPackage connectionDataPackage = mirClassifier.getConnectionDataPackage();
		if (connectionDataPackage != null)
			return connectionDataPackage;
		
		MIRNamespace namespace = mirClassifier.getNamespace();
		if (namespace != null && namespace.isInstanceOf((short) 356))
			return (MIRConnectionDataPackage)namespace;
		
		// Only the first importing package is examined.
		MIRPackage storeConnectionPackage = mirClassifier.getImportedByPackageIterator().next();
		if (storeConnectionPackage != null && storeConnectionPackage.isInstanceOf((short) 356))
			return (MIRConnectionDataPackage)storeConnectionPackage;
		
		return null;
	}
	
	protected static String getModelName(MIRClassifier classifier){
		MIRModel model = getModel(classifier);
		return (model != null) ? MIRBridgeLib.getPhysicalName(model) : "";
	}
	
	/**
	 * Returns null for classifiers of element type 335. Otherwise it follows the connection
	 * package to its store connection and root model. Only when that root is a mapping model
	 * (element type 258) does it resolve, through the content's client connection named after the
	 * store connection, to the supplier store content's model. Every other path returns null.
	 */
	protected static MIRModel getModel(MIRClassifier classifier){
		if (classifier == null)
			return null;

		if (classifier.getElementType() == 335)
			return null;
		MIRConnectionDataPackage connectionDataPackage = getConnectionDataPackage(classifier);
		if (connectionDataPackage != null){
			MIRStoreConnection storeConnection = MIRBridgeLib.getStoreConnection(connectionDataPackage);
			if (storeConnection != null) {
				MIRModel model = storeConnection.getRootModel();
				if (model != null && model.getElementType() == 258){
					MIRContent content = ((MIRDiModel)model).getContent(); 
					if (content != null){
						MIRConnection connection = content.getClientOfConnection(MIRBridgeLib.getPhysicalName(storeConnection));
						if (connection != null){
							MIRStoreContent storeContent = connection.getSupplierStoreContent();
							if (storeContent != null){
								MIRModel storeModel = storeContent.getModel();
								if (storeModel != null)
									return storeModel;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Joins physical names from the root down with "/", for example "Model/Sales". TableModel uses
	 * it to sort data packages.
	 */
	protected static final String getPhysicalPath(MIRObject mirObject){
		String path = "";
		MIRObject mirParent = mirObject.getParent();
		if (mirParent != null)
			path = getPhysicalPath(mirParent) + "/";
		return path + MIRBridgeLib.getPhysicalName(mirObject);		
	}
}
