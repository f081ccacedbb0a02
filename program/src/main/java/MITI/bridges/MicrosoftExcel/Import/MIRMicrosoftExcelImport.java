/*
 * Imports an Excel .xlsx workbook into a directory structure of models, which are saved through a
 * mix manager. run loads the workbook into the static workBook and accepts it only if the first
 * cell of some sheet holds a supported Models or Mappings version and that sheet owns a matching
 * named range. It then runs the sheet importers in a fixed order and reads the resulting models
 * back from GeneralSheetImport. Store models, and for mapping workbooks also data-stream models,
 * are post-processed: names, user-defined property specifiers and bulk lineage. Each gets a
 * metadata origin and is wrapped in a content object under the static directoryStructure, then
 * saved through the static xmiManager. test checks the options alone, and compute returns a model
 * checksum.
 */
package MITI.bridges.MicrosoftExcel.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Import.Sheets.ConstraintsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.DomainsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.EnumerationsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.FiltersSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.GeneralSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.JoinsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.LookupsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.MappingsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.ModelsSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.PackagesSheetImport;
import MITI.bridges.MicrosoftExcel.Import.Sheets.RelationshipsSheetImport;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.converter.etl.QueryToDataFlow;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.DirectoryChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.util.ObjectCollector;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * run assigns the static workBook, directoryStructure and xmiManager before any helper reads them,
 * and a later run replaces them. The instance fields hold the decoded options and two flags set
 * while the workbook is checked and while store models are processed.
 */
public class MIRMicrosoftExcelImport extends JavaBridge implements MultiModelImport, ModelTest, ModelChecksum {
	public static MIRMixManager xmiManager = null;
	public static MIRDirectoryStructureModel directoryStructure = null;
	private String filePath;
	private String miscellaneous;
	/**
	 * Set by processOnStoreModels when the kept store models are file models. For a model-type-1
	 * workbook, run then gives the directory structure type 3 instead of 2.
	 */
	private boolean isFileModel = false;
	/**
	 * Set only by verifyModelsVersion when a Models sheet carries a previous version.
	 * verifyMappingsVersion then accepts any Mappings version, so the models check has to run
	 * before the mappings check.
	 */
	private boolean isSupportedPreviousMetadataModelVersion = false;
	public static Workbook workBook = null;
	public static final String SEPARATOR = "/";
	public static final String EXCEL_WORKBOOK = "Excel Workbook";
	
	/**
	 * Parsed from the miscellaneous option by Exec.getArguments and read through
	 * getMiscellaneousBoolean, so it holds nothing until decodeOptions has run.
	 */
	private Map<String,String> miscellaneousMap;
	// UDP
	private static class PropertyTypeSyntax {
		/**
		 * word is matched against the start of the remaining specifier text. type 'v' sets the
		 * design level from level. 'e' and 't' set dataType, and 'e' also marks the property as an
		 * enumeration.
		 */
		PropertyTypeSyntax(String word, char type, byte designLevel, String dataType) {
			this.word = word;
			this.type = type;
			this.level = designLevel;
			this.dataType = dataType;
		}
		String word; // NUM, LP, ...
		char type; // 'v'=visibility, 'e'=enum, 't'=type
		byte level; // design level
		String dataType; // APIs datatype
	}	
	/**
	 * postProcessPropertyType searches this table in order and the first prefix match wins, so LP
	 * and PL must stay ahead of P and L. If P came first, "PL" would match P, be rejected because
	 * 'L' follows it, and then be read as L, setting level 1 instead of 0. The empty word matches
	 * any text and ends the search without effect, which is how an unknown token is detected.
	 */
	private static PropertyTypeSyntax[] propertyTypeSyntax = {
		new PropertyTypeSyntax("TEXT", 't',  (byte) 1,   "SQL_LONGVARCHAR"),
		new PropertyTypeSyntax("DATE", 't',  (byte) 1,   "SQL_DATE"),
		new PropertyTypeSyntax("ENUM", 'e',  (byte) 1,   "SQL_LONGVARCHAR"),
		new PropertyTypeSyntax("NUM",  't',  (byte) 1,   "SQL_NUMERIC"),
		new PropertyTypeSyntax("BOOL", 't',  (byte) 1,   "SQL_BOOLEAN"),
		new PropertyTypeSyntax("LP",   'v',  (byte) 0,   ""),
		new PropertyTypeSyntax("PL",   'v',  (byte) 0,   ""),
		new PropertyTypeSyntax("P",    'v',  (byte) 2,   ""),
		new PropertyTypeSyntax("L",    'v',  (byte) 1,   ""),
		new PropertyTypeSyntax("",     ' ',  (byte) 1,   ""),     // empty string, must be last element
	};
	// Supported Metadata versions
	private static MetadataVersion[] supportedMetadataModelsVersions = {
		new MetadataVersion("Models-v4.2")
		};
	//This array should only be used to keep the backward compatibility
	private static MetadataVersion[] supportedPreviousMetadataModelsVersions = {
		new MetadataVersion("Models-v4.1")
	};	
	// Supported Metadata Mappings versions
	private static MetadataVersion[] supportedMetadataMappingsVersions = {
		new MetadataVersion("Mappings-v4.2")
		};
	// Unsupported Metadata Model versions
	private static MetadataVersion[] unupportedMetadataVersions = {
		new MetadataVersion("Models-v2.0"),
		new MetadataVersion("Models-v2.1"),
		new MetadataVersion("Models-v2.2"),
		new MetadataVersion("Models-v2.3"),
		new MetadataVersion("Models-v3.0"),
		new MetadataVersion("Models-v3.1"),
		new MetadataVersion("Models-v4.0")
		};

	/**
	 * Both run and test call this first. The miscellaneous text is passed to
	 * MIRConnectionManager.init and is also parsed into miscellaneousMap.
	 */
	private void decodeOptions (BridgeOptions options) throws MIRException {
	    filePath = options.getValue (MBI_EXCL.BP_FILE, true);
	    miscellaneous = options.getValue (MBI_EXCL.BP_MISCELLANEOUS);
	    MIRConnectionManager.init(miscellaneous);
	    miscellaneousMap = Exec.getArguments (miscellaneous);
	}
	/**
	 * True only when the key is present and its value is empty, TRUE or YES in any letter case. A
	 * bare flag such as -ETL with no value counts as set, while an absent key or a value of NO or
	 * 1 counts as unset.
	 */
	public boolean getMiscellaneousBoolean (String key) {
		String value = miscellaneousMap.get(key);
		return (value != null && (value.isEmpty() || value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("YES")));
	}

	/**
	 * Normalises one model after the sheets are imported. processOnStoreModel,
	 * processOnFileStoreModel and processOnMappingModels each call it before type factorisation.
	 * The steps run in this order: data packages are removed for design level 1 and element type
	 * 2, names are filled in, user-defined property specifiers are parsed, and bulk flags are set.
	 */
	private void postProcessModel (MIRModel model) throws Exception {
		if (model.getDesignLevel() == 1 && model.getElementType() == 2)
		{
			// Remove the data packages of specification level store models
			MIRStoreModel storeModel = (MIRStoreModel) model;
			// The packages are copied into a set first, so that delete is not called while the
			// package iterator is still being walked.
			Set<MIRDataPackage> dataPkgs = new HashSet<MIRDataPackage>();
			Iterator<MIRDataPackage> it = storeModel.getDataPackageIterator();
			while (it.hasNext())
				dataPkgs.add(it.next());
			for (MIRDataPackage pkg : dataPkgs) {
				pkg.delete();
			}
		}
		
		// Derive missing logical names and drop physical names equal to them
		ObjectCollector objectCollector = new ObjectCollector (new short[] { 258, 13, 209, 25, 14, 26 });
		model.depthTraversal (objectCollector);
		for (MIRModelObject obj : (Set<MIRModelObject>) (Set) objectCollector.getObjects ()) {
			String name = obj.getName();
			String physicalName = obj.getPhysicalName();
			
			if (name.isEmpty()) {
				String logicalName;
				if (obj.isInstanceOf((short) 75))
					logicalName = getClassifierLogicalUniqueName((MIRClassifier) obj, physicalName);
				else
					logicalName = physicalName;
				
				if (logicalName.equals(physicalName))
					obj.setPhysicalName("");
				obj.setName(logicalName);
			} else {
				if (name.equals(physicalName))
					obj.setPhysicalName("");
			}
		}
		
		// Property types from every scope are gathered into a list first, so the renaming and
		// type-value creation in postProcessPropertyType happen only after the scope iterators are
		// finished.
		ArrayList<MIRPropertyType> properties = new ArrayList<MIRPropertyType>();
		for (Iterator<MIRPropertyElementTypeScope> it = model.getPropertyElementTypeScopeIterator (); it.hasNext (); )
			for (Iterator<MIRPropertyType> pit = it.next ().getPropertyTypeIterator (); pit.hasNext (); )
				properties.add (pit.next ());
		for (MIRPropertyType pt : properties)
			postProcessPropertyType (pt);
		
		// Set BULK attribute if Lineage & all sources have Lineage
		if (model.getElementType() == 258) {
			ObjectCollector objCollector = new ObjectCollector (new short[] { 78 });
			model.depthTraversal (objCollector);
			for (MIRFeatureMap map : (Set<MIRFeatureMap>) (Set) objCollector.getObjects ()) {
				if (map.getDestinationFeature().hasLineageOption(256)) {
					boolean isBulk = map.getSourceFeatureCount() > 0;
					for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) map.getSourceFeatures ()) {
						if ( !feature.hasLineageOption(256)) {
							isBulk = false;
							break;
						}
					}
					map.setBulk(isBulk);
				}
			}
		}
	}
	/**
	 * Applies only to a nonempty proposed name whose parent has element type 9. It tries the name,
	 * then name/1, name/2 and so on until the package has no namespace element by that name.
	 * Example: if CUSTOMER and CUSTOMER/1 are both taken, the result is CUSTOMER/2. A rename is
	 * logged only for element types 13, 25 and 209. In every other case the proposed name is
	 * returned unchanged.
	 */
	private String getClassifierLogicalUniqueName (MIRClassifier classifier, String proposedName) {
		MIRObject parent = classifier.getParent();
		
		if ( !proposedName.isEmpty() && parent != null && parent.getElementType() == 9) {
			MIRDesignPackage pikg = (MIRDesignPackage) parent;
			String uniqueName = proposedName;
			for (int nbr = 1; pikg.getNamespaceElement(uniqueName) != null; uniqueName = proposedName + SEPARATOR + nbr++)
				;
			if ( !uniqueName.equals(proposedName)) {
				String type = "";
				if (classifier.getElementType() == 13)
					type = "Class";
				else if (classifier.getElementType() == 25)
					type = "SQL View Entity";
				else if (classifier.getElementType() == 209)
					type = "Flat Text File";
				if( ! type.isEmpty()) {
					MBI_EXCL.WRN_RENAME_OBJECT.log(new Object[] {type, proposedName, type });
				}
			}
			return uniqueName;
		}
		return proposedName;
	}
	/**
	 * Links each model of element type 258 that has content to the store contents it uses. For
	 * each of its store connections, the model-type-1 store model registered in GeneralSheetImport
	 * under the connection's name supplies its content. A new MIRConnection then joins that
	 * content, as supplier, to the model's content, as client. Store contents are attached in
	 * processOnStoreModel and processOnFileStoreModel, which is why run processes store models
	 * first. Connections with no matching store model are skipped.
	 */
	private void buildConnections (ArrayList<MIRModel> models) throws Exception {
		for (MIRModel model : models) {
			if (model.getElementType() != 258) continue;
			MIRDiModel diModel = (MIRDiModel)model;
			MIRContent modelContent = diModel.getContent();
			if (modelContent == null) continue;
			
			for (Iterator<MIRStoreConnection> connIter = diModel.getStoreConnectionIterator(); connIter.hasNext(); ) {
				MIRStoreConnection conn = connIter.next();
				
				// get StoreModel
				MIRStoreModel storeModel = (MIRStoreModel)GeneralSheetImport.getModel(conn.getName(), (short) 1);
				if (storeModel == null) continue;
				MIRStoreContent storeContent = (MIRStoreContent)storeModel.getContent();
				
				MIRConnection modelConn = new MIRConnection();
				modelConn.setName(MIRBridgeLib.getPhysicalName(conn));
				modelConn.addSupplierStoreContent(storeContent);
				modelConn.addClientContent(modelContent);
				
				// Membership in the source and destination connection lists is tested by
				// reference. A connection found in neither list gets no usage set.
				boolean isSource = false;
				for (Iterator<MIRStoreConnection> sourceConnIter = diModel.getSourceStoreConnectionIterator(); sourceConnIter.hasNext(); ) {
					MIRStoreConnection sourceStoreConnection = sourceConnIter.next();
					if (conn == sourceStoreConnection) {
						isSource = true;
						break;
					}
				}
				boolean isTarget = false;
				for (Iterator<MIRStoreConnection> targetConnIter = diModel.getDestinationStoreConnectionIterator(); targetConnIter.hasNext(); ) {
					MIRStoreConnection targetStoreConnection = targetConnIter.next();
					if (conn == targetStoreConnection) {
						isTarget = true;
						break;
					}
				}
				
				// usage: 0 = source, 1 = target, 2 = source and target
				if ( isSource && isTarget )
					modelConn.setUsage((byte) 2);
				else if (isSource)
					modelConn.setUsage((byte) 0);
				else if (isTarget)
					modelConn.setUsage((byte) 1);
			}
		}
	}
	/**
	 * Splits a property name such as Payment(P, ENUM) at its last '(' into the name Payment and
	 * the specifier text "P, ENUM". It then applies each specifier found in propertyTypeSyntax,
	 * with specifiers separated by a comma or by spaces. In the example, P sets design level 2 and
	 * the remaining text becomes ENUM. ENUM sets data type SQL_LONGVARCHAR and marks the property
	 * as an enumeration, so type values are then created from its instantiated values.
	 */
	private void postProcessPropertyType ( MIRPropertyType propertyType ) {
		// parse UDP name, convert specifiers to design level, data type
		String name = propertyType.getName ();
		int specIndex = name.lastIndexOf("(");
		// no specifiers;
		if (specIndex < 0) {
			if (propertyType.getDataType() == "undefined")
				propertyType.setDataType ("SQL_LONGVARCHAR");
			return;
		}
		// bad name
		if (specIndex == 0) {
			// A name made only of specifiers, such as (NUM), is logged and left exactly as it is,
			// with no specifier applied.
			MBI_EXCL.ERR_UDP_NO_NAME.log(new Object[]{name});
			return;
		}
		// The name is cut before any specifier is checked, so it stays shortened even if a token
		// is rejected later.
		propertyType.setName( name.substring(0, specIndex));
		
		// parse specifiers
		String specs = name.substring(specIndex).trim();
		// The first and last characters, the parentheses, are removed. For X() the remaining text
		// is empty, and the loop then ends through the empty-word entry with no error.
		specs = specs.substring(1,specs.length()-1).trim(); // drop opening and closing parenthesis
		specs = specs.toUpperCase();
		boolean isEnum = false;
		do {
			PropertyTypeSyntax found = null;
			// The first entry whose word prefixes the text wins. It is applied only when followed
			// by a comma, by a space or control character, or by the end of the text. Example:
			// NUMBER matches NUM but is followed by B, so nothing is set. The text becomes BER,
			// which only the empty word matches, and BER is then reported as a bad token.
			for (int i = 0; i < propertyTypeSyntax.length; i++) {
				found = propertyTypeSyntax[i];
				if (specs.startsWith(found.word)) {
					char followedBy = ' ';
					if (specs.length() != found.word.length())
						followedBy = specs.charAt(found.word.length());
					if (followedBy == ',' || followedBy <= ' ') {
						if (found.type == 'v')
							propertyType.setDesignLevel( found.level);
						else if (found.type == 'e') {
							propertyType.setDataType(found.dataType);
							isEnum = true;
						} else if (found.type == 't')
							propertyType.setDataType(found.dataType);
					}
				break;
				}
			}
			// When the matched word is the whole remaining text, parsing is finished and the text
			// is emptied so that no error is logged.
			if (found == null || specs.length() == found.word.length()) {
				specs = "";
				break;
			}
			// The unmatched text stays in specs for the bad-token report below.
			if (found.word.equals(""))			// avoid infinite loop
				break;
			// Payment("P PL")  -> specs = " PL");
			specs = specs.substring(found.word.length(), (specs.length())).trim();
			// One separating comma after the consumed word is skipped, so "P, L" and "P L" both
			// parse as P followed by L.
			if (specs.charAt(0) == ',')
				specs = specs.substring(1, (specs.length())).trim();
		} while ( ! specs.isEmpty() );
		
		if (! specs.isEmpty() ) {
			MBI_EXCL.ERR_UDP_BAD_TOKEN.log(new Object[] { specs, name });
			return;
		}
		if (! isEnum )
			return;
		
		// Specifiers ends with ENUM
		// enum values will have to be further declared later.
		// We create now instantiated enumerations if any
		for (Iterator<MIRPropertyValue> pvit = propertyType.getInstanciatedPropertyValueIterator(); pvit.hasNext(); ) {
			String value = pvit.next().getValue();
			if (propertyType.getTypeValue(value) == null) {
				MIRTypeValue tv = new MIRTypeValue();
				tv.setName (value);
				tv.setValue (value);
				propertyType.addTypeValue (tv);
			}
		}
	}

	/**
	 * Strips only the last extension: Book.v2.xlsx gives Book.v2, and a name without a dot is
	 * returned whole. run uses it to name the directory structure, and processOnMappingModels uses
	 * it to name the mapping folder.
	 */
	String getFileName(File f) {
		String name = f.getName();
		final int pos = name.lastIndexOf(".");
        if (pos != -1) {
            name = name.substring(0, pos);
        }
        return name;
	}
	
	/**
	 * The comparison is a whole-string, case-insensitive match, so "models-v4.2" matches
	 * Models-v4.2 but "Models-v4.2b" does not.
	 */
	boolean isMetadataVersionInArray(String metadataVersion, MetadataVersion[] metadataVersionArray){

		for (int i=0; i < metadataVersionArray.length; i++) {
			if (metadataVersionArray[i].metadataVersion.equalsIgnoreCase(metadataVersion)) { return true; }
		}
		return false;
	}	
	
	/**
	 * Accepts the workbook when at least one version check finds a valid sheet and neither check
	 * raised errParam. A valid Models sheet with an unknown Mappings version is therefore still
	 * rejected. If neither check passes and neither raised an error, no sheet starts with a Models
	 * or Mappings cell. ERR_NO_MODEL_PAGE then names the last entry of each supported-version
	 * array. The add-in template path appears only in messages.
	 */
	private boolean isImportableXLSXFile() throws Exception {
		// Path of the AddIn in the bridge template directory
		File tmpFile = new File (MIRSetup.getDefault().getBridgeTemplateDirectory(), "MIRMicrosoftExcel" + File.separator + "Standard-AddIn.xlam");
		// A one-element array lets each check report an error back to this method, in addition to
		// its boolean result.
		boolean[] errParam = new boolean[1];
		errParam [0] = false;
		// Verify Models Version
		boolean validModelVersion = verifyModelsVersion(tmpFile, errParam);

		// Verify Mappings Version
		boolean validMappingVersion = verifyMappingsVersion(tmpFile, errParam);
		
		if (!validModelVersion && !validMappingVersion) {
			if(!errParam[0]) {
				int arrayLength = supportedMetadataModelsVersions.length;
				int mMLength = supportedMetadataMappingsVersions.length;
				String modelsVersion = supportedMetadataModelsVersions[arrayLength - 1].metadataVersion;
				String mmVersion = supportedMetadataMappingsVersions[mMLength - 1].metadataVersion;
				MBI_EXCL.ERR_NO_MODEL_PAGE.log(new Object[] { modelsVersion, mmVersion, tmpFile.getPath() });
			}
			return false;
		}
		if (errParam[0])
			return false;
		return true;
	}
	
	/**
	 * Scans the A1 cell of every sheet for text starting with Models. A supported current or
	 * previous version passes only if that same sheet has a sheet-scoped name starting with
	 * Model_Name, and the first such sheet returns true at once. Otherwise scanning continues, and
	 * at the end a single error is logged and errParam is set. A matched version lacking the named
	 * range takes precedence over an old version, which takes precedence over an unknown one. For
	 * old and unknown versions, only the value from the last such sheet is kept.
	 */
	private boolean verifyModelsVersion(File tmpFile, boolean[] errParam) throws Exception {
		boolean wrongMetadataFormat = false;
		String unknownMetadataVersion = "";
		String oldMetadataVersion = "";
		for (int i=0; i < workBook.getNumberOfSheets(); i++) {
			Sheet sheet=workBook.getSheetAt(i);
			Row currentRow = sheet.getRow(0);
			if (currentRow != null) {
				Cell currentCell = currentRow.getCell(0);
				if (currentCell != null) {
					String modelsValue = Common.getCellValueAsString(currentCell);
					if (modelsValue != null && modelsValue.startsWith("Models")) { // Models Version cell found
						boolean isCurVersion = isMetadataVersionInArray (modelsValue, supportedMetadataModelsVersions);
						boolean isPrevVersion = isMetadataVersionInArray (modelsValue, supportedPreviousMetadataModelsVersions);
						if (isCurVersion || isPrevVersion) {
							List<? extends Name> allNamedRanges = workBook.getAllNames();
							for (Name name : allNamedRanges){
			                    // Workbook-scoped names have sheet index -1 and are skipped, so
			                    // only a name defined on this sheet qualifies.
			                    if (name.getSheetIndex() == -1) { continue; }
			                    if (name.getSheetName().equals(sheet.getSheetName())){ 
			                    	String rangeName = name.getNameName();
			                    	if(rangeName.startsWith("Model_Name")){
			                    		if (isPrevVersion) {
			                    			isSupportedPreviousMetadataModelVersion = isPrevVersion;
			                    			MBI_EXCL.WRN_PREVIOUS_METADATA_VERSION.log(new Object[] {modelsValue});
			                    		}
			                    		return true;
			                    	}
			                    }
			                }
							wrongMetadataFormat = true;
						}
						else if (isMetadataVersionInArray (modelsValue, unupportedMetadataVersions)) {
							oldMetadataVersion = modelsValue;
						}
						else { unknownMetadataVersion = modelsValue; }
					}
				}
			}
		}
		// No Excel Page with valid Models metadata Version found.
		if (wrongMetadataFormat) {
			MBI_EXCL.ERR_WRONG_FORMAT.log(new Object[] {});
			errParam[0] = true;
		} else if (!oldMetadataVersion.isEmpty()) {
			MBI_EXCL.ERR_OLD_METADATA_VERSION.log(new Object[] { oldMetadataVersion });
			errParam[0] = true;
		} else if (!unknownMetadataVersion.isEmpty()){
			int arrayLength = supportedMetadataModelsVersions.length;
			String modelsVersion = supportedMetadataModelsVersions[arrayLength -1].metadataVersion;
			MBI_EXCL.ERR_UNKNOWN_METADATA_VERSION.log(new Object[] { unknownMetadataVersion, modelsVersion, tmpFile.getPath() });
			errParam[0] = true;
		}
		
		// Reached only when no sheet passed, and the result is false whether or not an error was
		// flagged.
		return false;
	}
	
	/**
	 * Performs the same scan as verifyModelsVersion, but for Mappings cells and Map_Name ranges.
	 * Once a previous Models version has been seen, any Mappings version is accepted, provided the
	 * named range exists.
	 */
	private boolean verifyMappingsVersion(File tmpFile, boolean[] errParam) throws Exception {
		boolean wrongMetadataFormat = false;
		String unknownMetadataVersion = "";
		String oldMetadataVersion = "";
		for (int i=0; i < workBook.getNumberOfSheets(); i++) {
			Sheet sheet=workBook.getSheetAt(i);
			Row currentRow = sheet.getRow(0);
			if (currentRow != null) {
				Cell currentCell = currentRow.getCell(0);
				if (currentCell != null) {
					String mappingsValue = Common.getCellValueAsString(currentCell);
					if (mappingsValue != null && mappingsValue.startsWith("Mappings")) { // Mappings Version cell found
						if (isMetadataVersionInArray (mappingsValue, supportedMetadataMappingsVersions)
								|| isSupportedPreviousMetadataModelVersion) {
							List<? extends Name> allNamedRanges = workBook.getAllNames();
							for (Name name : allNamedRanges){
			                    if (name.getSheetIndex() == -1) { continue; }
			                    if (name.getSheetName().equals(sheet.getSheetName())){ 
			                    	String rangeName = name.getNameName();
			                    	if(rangeName.startsWith("Map_Name")){
			                    		return true;
			                    	}
			                    }
			                }
							wrongMetadataFormat = true;
						}
						else if (isMetadataVersionInArray (mappingsValue, unupportedMetadataVersions)) {
							oldMetadataVersion = mappingsValue;
						}
						else { unknownMetadataVersion = mappingsValue; }
					}
				}
			}
		}
		// No Excel Page with valid  Mappings metadata Version found.
		if (wrongMetadataFormat) {
			MBI_EXCL.ERR_WRONG_FORMAT.log(new Object[] {});
			errParam[0] = true;
		} else if (!oldMetadataVersion.isEmpty()) {
			MBI_EXCL.ERR_OLD_METADATA_VERSION.log(new Object[] { oldMetadataVersion });
			errParam[0] = true;
		} else if (!unknownMetadataVersion.isEmpty()) {
			int mMLength = supportedMetadataMappingsVersions.length;
			String mmVersion = supportedMetadataMappingsVersions[mMLength -1].metadataVersion;
			MBI_EXCL.ERR_UNKNOWN_METADATA_VERSION.log(new Object[] { unknownMetadataVersion, mmVersion, tmpFile.getPath() });
			errParam[0] = true;
		}
		
		return false;
	}
	
	/**
	 * Returns the top-level folder with this name in directoryStructure, creating and attaching an
	 * empty one on first use. Repeated calls with the same name therefore share one folder.
	 */
	private MIRFolder getFolderContent(String name) {
		MIRFolder tmpFolder = (MIRFolder)directoryStructure.getFolderContent(name);
		if (tmpFolder == null) {
			tmpFolder = new MIRFolder();
			tmpFolder.setName(name);
			directoryStructure.addFolderContent(tmpFolder);
		}
		return tmpFolder;
	}
	
	/**
	 * The checks run in order: existence, then directory, then readability. A missing path is
	 * therefore reported as missing rather than unreadable, and each failure throws a MIRException
	 * carrying the reason text.
	 */
	private File getFile () throws MIRException {
	    File file;
	    file = new File (filePath);
	    if ( ! file.exists ())
	    	throw new MIRException (MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage (new Object[] { filePath, "The file does not exist." }));
	    if ( file.isDirectory())
	    	throw new MIRException (MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage (new Object[] { filePath, "The file is a directory." }));
	    if (  ! file.canRead ())
	    	throw new MIRException (MBI_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage (new Object[] { filePath, "The file is not readable." }));
	    return file;
	}
	
	/**
	 * Finishes one non-file store model and saves it. Post-processing and type factorisation come
	 * first. SQL view associations are then resolved, with the fourth flag false for database
	 * models and true otherwise, and the origin and modification time are set. The new store
	 * content takes the model's physical name as both name and native id. It is added under
	 * directoryStructure with a unique name, owns the model, and is saved through xmiManager.
	 */
	private void processOnStoreModel (MIRStoreModel model, File file, short modelType) throws Exception {
		postProcessModel(model);
		MIRTypeLib.factorizeTypes(model);
				
		// resolve SQL view associations
		if (Common.isDatabaseModel(model))
			SQLViewParser.processSqlViewAssociations (MIRLogger.getLogger(), model, false, false, false, 0, 0);
		else
			SQLViewParser.processSqlViewAssociations (MIRLogger.getLogger(), model, false, true, false, 0, 0);
		setMetadataOrigin(model, modelType);
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
        
		/*---------------------------------------------------------
         * create StoreContent
         *---------------------------------------------------------
         */
		MIRStoreContent storeContent = new MIRStoreContent();
        storeContent.setName (MIRBridgeLib.getPhysicalName (model));
	    storeContent.setNativeId (MIRBridgeLib.getPhysicalName (model)); // native ID not available, use physical name
	    storeContent.setDescription (model.getDescription());
	    storeContent.setNativeType (model.getNativeType());
	    storeContent.setLastModificationTime (new MIRDate (0));
	    
	    directoryStructure.addFolderContentUniqueName(storeContent);
	    storeContent.addModel (model);
	    xmiManager.saveModel(storeContent);
	    MBI_EXCL.STS_PROCESSING_MODEL_COMPLETED.log (new Object[] { model.getName () });
	}

	/**
	 * Finishes one file store model. The directory structure takes the model's incoming name; each
	 * call renames it, so the last file model processed names it. The model takes its physical
	 * name, and its logical name when one is set, from the first element type 13 object found in
	 * it. Data-package naming is done before postProcessModel because that step can delete data
	 * packages.
	 */
	private void processOnFileStoreModel (MIRStoreModel model, File file, short modelType) throws Exception {
		String dataPackageName = model.getName ();
		directoryStructure.setName (dataPackageName);
		
		ObjectCollector objectCollector = new ObjectCollector (new short[] { 13 });
		model.depthTraversal (objectCollector);
		Iterator<?> objIt = objectCollector.getObjects ().iterator();
		// Only the first object returned by the collector is used. If there is none, the model
		// keeps its own names.
		MIRModelObject obj = objIt.hasNext() ? (MIRModelObject) objIt.next() : null;
		if (obj != null) {
			model.setPhysicalName(obj.getPhysicalName());
			String name = obj.getName();
			if (name.isEmpty())
				name = model.getPhysicalName();
			model.setName( name ); 
		}
		
		// At least one data package is expected here; Iterator.next throws NoSuchElementException
		// when there is none.
		MIRDataPackage dataPackage = model.getDataPackageIterator ().next();
		String physicalName = MIRBridgeLib.getPhysicalName (dataPackage);
		
		// When the package has a physical path, buildPath extends the incoming model name with
		// that path's folders. An empty path keeps the incoming name as it is.
		if (!physicalName.isEmpty()) {
			dataPackageName = buildPath(dataPackageName, Common.getFolders(physicalName),
					Common.getSeparator(physicalName, '\\'));
		}
		
		dataPackage.setName(dataPackageName);
		dataPackage.setPhysicalName("");
		
		MIRDesignPackage designPackage = model.getDesignPackageIterator ().next();
		// The first design package takes the data package's new name and its now-empty physical
		// name.
		if (designPackage != null) {
			designPackage.setName(dataPackage.getName());
			designPackage.setPhysicalName(dataPackage.getPhysicalName());
		}
		String[] folders = null;
		// Folders are taken only from a physical path that is not blank. A blank path leaves
		// folderObj null, so the store content goes to the root of directoryStructure below.
		if (!physicalName.trim().isEmpty()) {
			folders = Common.getFolders(physicalName);
		}
		
		MIRFolder folderObj = buildFoldersPath(folders);
		/*---------------------------------------------------------
         * do postprocess
         *---------------------------------------------------------
         */
		postProcessModel(model);
		
		/*---------------------------------------------------------
         * factorize types
         *---------------------------------------------------------
         */
		MIRTypeLib.factorizeTypes(model);
		/*---------------------------------------------------------
         * set attributes on model
         *---------------------------------------------------------
         */
		
		setMetadataOrigin (model, modelType);
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
		/*---------------------------------------------------------
         * create StoreContent
         *---------------------------------------------------------
         */
		MIRStoreContent storeContent = new MIRStoreContent ();
        storeContent.setName (MIRBridgeLib.getPhysicalName (model));
        storeContent.setDescription (model.getDescription());
        storeContent.setNativeType (model.getNativeType());
        storeContent.setLastModificationTime (new MIRDate (0));
        if(folderObj != null) {
        	folderObj.addFolderContentUniqueName (storeContent);
        } else {
        	directoryStructure.addFolderContentUniqueName(storeContent);
        }
	    storeContent.addModel (model);
	    xmiManager.saveModel(storeContent);
	}
	/**
	 * Returns an empty string when the package name is empty or folders is null. Otherwise it
	 * appends each nonempty folder to the package name, joined by separator. The first folder gets
	 * a separator in front only if Common.getFolders finds folders in the package name and that
	 * name contains neither '/' nor '\'. When this holds, Pkg with {"", a, b} and '\' gives
	 * Pkg\a\b.
	 */
	private String buildPath (String dataPakageName, String[] folders, char separator) {
		String result = "";
		if( dataPakageName.isEmpty() || folders == null)
			return result;
		
		boolean firstFolderProcessed = true;
		result = dataPakageName;
		for (int i = 0; i < folders.length; i++) {
			String folder = folders[i];
			
			if (folder.isEmpty())
				continue;
			
			if (firstFolderProcessed) {
				firstFolderProcessed = false;
				// if dataPakageName doesnt contain folder, add separator
				if (Common.getFolders (dataPakageName).length > 0 && dataPakageName.lastIndexOf(SEPARATOR) == -1)
					if (dataPakageName.lastIndexOf("\\") == -1)
						result += separator;
				result += folder;
			} else
				result += separator + folder;
		}
		return result;
	}

	/**
	 * Walks the folder names from the root of directoryStructure, reusing existing folders and
	 * creating missing ones. It returns the deepest folder, or null for a null or empty array.
	 * Example {a, b}: if a already exists at the root it is taken up front and index 0 is skipped,
	 * otherwise a is created there. b is then found or created under a. Empty names are skipped.
	 */
	private MIRFolder buildFoldersPath(String[] folders) {
		MIRFolder folderObj = null;
		if (folders == null || folders.length == 0)
			return folderObj;
		folderObj = (MIRFolder) directoryStructure.getFolderContent(folders[0]);
		for (int i = 0; i < folders.length; i++) {
			String folder = folders[i];
			
			if (folder.isEmpty())
				continue;

			MIRFolder folderObject = null;
			
			if (folderObj == null) {
				folderObject = (MIRFolder)directoryStructure.getFolderContent(folder);
				if (folderObject == null) {
					folderObject = createFolder(folder);
					directoryStructure.addFolderContent(folderObject);
				}
			} else if (i != 0) {
				folderObject = (MIRFolder) folderObj.getFolderContent(folder);
				if (folderObject == null) {
					folderObject = createFolder(folder);
					folderObj.addFolderContent(folderObject);
				}
			} else continue;

			folderObj = folderObject;
		}	
		return folderObj;
	}
	
	private MIRFolder createFolder(String folder) {
		MIRFolder folderObject = new MIRFolder();
		folderObject.setName(folder);
		return folderObject;
	}

	/**
	 * Decides which model-type-1 store models in GeneralSheetImport survive, then processes them.
	 * In a model-type-1 workbook whose first store model is a file model, the leading run of file
	 * models is kept and every model from the first non-file one onward is removed. For example,
	 * [F1, F2, D, F3] keeps F1 and F2. If the first model is not a file model, only that model is
	 * kept. For other model types, every store model is processed as a non-file store model.
	 */
	private void processOnStoreModels (File file, short modelType) throws Exception {
		ArrayList<MIRModel> models = GeneralSheetImport.getModels((short) 1);
		if (models.size() == 0)
			return;
		if (modelType == 1) {
			MIRStoreModel storeModel = (MIRStoreModel) models.get(0);
			if (storeModel != null && Common.isFileModel(storeModel)) {
				// File case
				isFileModel = true;
				ArrayList<MIRStoreModel> oldModelArrList = new ArrayList<MIRStoreModel>();
				for (MIRModel model : models) {
					storeModel = (MIRStoreModel) model;
					if (!Common.isFileModel(storeModel)) {
						oldModelArrList.add(storeModel);
					} else if (oldModelArrList.size() > 0) {
						oldModelArrList.add(storeModel);
					}
				}
				for (MIRStoreModel oldModel : oldModelArrList) {
					GeneralSheetImport.removeModel(oldModel, (short) 1);
				}
				oldModelArrList.clear();
				
				models = GeneralSheetImport.getModels((short) 1);
				for (MIRModel model : models) {
					processOnFileStoreModel ((MIRStoreModel) model, file, modelType);
				}
				// With file models, completion is logged once under the directory structure's
				// name, which the last processOnFileStoreModel call has just set.
				MBI_EXCL.STS_PROCESSING_MODEL_COMPLETED.log (new Object[] { directoryStructure.getName () });
			}
			else if (storeModel != null) {
				ArrayList<MIRStoreModel> oldModelArrList = new ArrayList<MIRStoreModel>();
				for (MIRModel model : models) {
					MIRStoreModel otherModel = (MIRStoreModel) model;
					if (otherModel != storeModel) {
						oldModelArrList.add(otherModel);
					}
				}
				for (MIRStoreModel oldModel : oldModelArrList) {
					GeneralSheetImport.removeModel(oldModel, (short) 1);
				}
				oldModelArrList.clear();
				processOnStoreModel (storeModel, file, modelType);
			}
		} else {
			List<MIRModel> tempModels = new ArrayList<MIRModel>(models);
			for (MIRModel model : tempModels)
				processOnStoreModel((MIRStoreModel) model, file, modelType);
			tempModels.clear();
		}
	}
	
	/**
	 * For a mapping workbook, turns each model-type-2 model into a saved, executable design
	 * content, placed in a folder named after the workbook file. It then links contents to store
	 * contents and runs DesignTreeProcessor over directoryStructure. Finally it strips flat file
	 * end points from each saved design model. The loop walks a copy of the list, since the -ETL
	 * option swaps models in GeneralSheetImport while the loop runs.
	 */
	private void processOnMappingModels (File file, short modelType) throws Exception {
		ArrayList<MIRModel> dataStreams = new ArrayList<MIRModel>(GeneralSheetImport.getModels ((short) 2));
		int size = dataStreams.size();
		if (size > 0 ) {
			ArrayList<MIRDiDesignContent> desingContentArr = new ArrayList<MIRDiDesignContent>(size);
			// Attach DataStream mappings to DiContent
			for (MIRModel ds : dataStreams) {
				MIRModel dataSource = ds;
				postProcessModel(ds);
				MIRTypeLib.factorizeTypes(dataSource);
				setMetadataOrigin(dataSource, modelType);
				MIRBridgeLib.setModelModificationTime(dataSource, new File[] { file });
				
				MIRDiDesignContent designContent = new MIRDiDesignContent ();
				designContent.setName (ds.getName ());
				designContent.setLastModificationTime (new MIRDate (0));
				designContent.setExecutable(true);
				desingContentArr.add(designContent);
				
				MIRFolder tmp = getFolderContent(getFileName(file));
				tmp.addFolderContentUniqueName (designContent);
				
				// With -ETL set, the model is converted by QueryToDataFlow, and the result
				// replaces it in GeneralSheetImport and goes into the design content. The
				// post-processing, origin and modification time above were applied to the model
				// before conversion.
				if(getMiscellaneousBoolean("-ETL")) {
					MIRModel HIRModel = new QueryToDataFlow().convert((MIRDiModel)ds);
					GeneralSheetImport.removeModel(ds, (short) 2);
					GeneralSheetImport.addModel(HIRModel, (short) 2);
					dataSource = HIRModel;
				}
				designContent.addModel (dataSource);
				xmiManager.saveModel (designContent);
			}
			/*
			 * Build Connections
			 */
			buildConnections(dataStreams);
			/*
			 * Run Design Tree Processor
			 */
			DesignTreeProcessor designTreeProcessor = new DesignTreeProcessor(MIRLogger.getLogger(), xmiManager, null, 0, directoryStructure, miscellaneous) {
				// Reports the SQLSCRIPT profile for a runtime content of element type 283 whose
				// design content's model has SQLSCRIPT as its origin profile. setMetadataOrigin
				// gives that profile to MIRDiModel instances in multi-model workbooks. Every other
				// model gets the inherited profile id.
				@Override
				protected int getModelProfileId(MIRModel model) {
					MIRContent content = model.getContent();
					if (content != null && content.getElementType() == 283) {
						MIRDiRuntimeContent runtimeContent = (MIRDiRuntimeContent)(Object)content;
						MIRDiDesignContent designContent = runtimeContent.getDiDesignContent();
						if (designContent != null) {
							MIRModel designModel = designContent.getModel();
							if (designModel != null) {
								MIRMetadataOrigin origin = designModel.getMetadataOrigin();
								if (origin.getProfileId() == ProfileIds.SQLSCRIPT__SQLSCRIPT)
									return ProfileIds.SQLSCRIPT__SQLSCRIPT;
							}
						} 
					}
					return super.getModelProfileId(model);
				}
			};
			designTreeProcessor.execute();
			
			// remove flat file end points
			for (MIRDiDesignContent content : desingContentArr){
				MIRDiModel model = (MIRDiModel) xmiManager.loadModel (content);
				ObjectCollector objectCollector = new ObjectCollector (new short[] { 326, 325 });
				model.depthTraversal (objectCollector);
				for (MIRFlatFileDescriptor endpoint : (Set<MIRFlatFileDescriptor>) (Set) objectCollector.getObjects ()) {
					endpoint.delete ();
					endpoint = null;
				}
				xmiManager.saveModel (content);
			}
		}
	}
	private void processOnTransformationTaskModels (File file, short modelType) throws Exception {

	}

	@SuppressWarnings("resource")
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		decodeOptions(options);
		xmiManager = mixManager;
		File file = getFile ();
		MBI_EXCL.STS_PROCESSING_MODEL.log (new Object[] {});
		// Checking if the file is XLSX
		try {
			InputStream inp = new FileInputStream(file);
		    
			// Size of the input file in MB
			double sizeInMB = 1024 * 1024;
			// The file length is divided by 1,048,576 bytes; for example, a 524,288-byte file
			// gives 0.5.
			double sizeOfE2kFileInMB = file.length() / sizeInMB;
			
			// Disable the inflate ratio check for files smaller than 1 MB
			double minInflateRatio = ZipSecureFile.getMinInflateRatio();
			try {
				if (sizeOfE2kFileInMB < 1) {
					ZipSecureFile.setMinInflateRatio(-1.0d);
				}
				workBook = new XSSFWorkbook (inp);
			} finally {
				ZipSecureFile.setMinInflateRatio(minInflateRatio);
				inp.close();
			}
			
			// The version checks read the static workBook, so the workbook has to be loaded before
			// this call.
			if (isImportableXLSXFile() == true) {
				// getting File Name
				String dsName = getFileName (file);
				
				// A fresh directory structure named after the file without its extension. The
				// folders and contents created later are attached beneath it.
				directoryStructure = new MIRDirectoryStructureModel ();
				directoryStructure.setName (dsName);
				
				MIRBridgeLib.setModelModificationTime (directoryStructure, new File[] { file });
				directoryStructure.setNativeType (EXCEL_WORKBOOK);
				MBI_EXCL.MSG_PROCESSING_SOURCE_PACKAGES.log (new Object[] {});
				
				// Determine the model type from the mapping sheets
				for (Sheet sheet : Common.getSheetsArray(workBook, "Mappings_Sheet")) {
					MappingsSheetImport mapSheet = new MappingsSheetImport (workBook, sheet);
					int modelType = mapSheet.specifyModelType();
					if (modelType != 1)
						break;
				}
				
				// Common.getSheetsArray finds the sheets of each kind by name. Every sheet of one
				// kind is imported before the next kind begins, with store-side kinds first and
				// then Mappings, Filters, Joins and Lookups.
				List<Sheet> dataStoreSheets = Common.getSheetsArray(workBook, "Constraints_Sheet");
				for (Sheet sheet : dataStoreSheets) {
					ConstraintsSheetImport constSheet = new ConstraintsSheetImport (workBook, sheet);
					constSheet.importSheet();
				}
				
				dataStoreSheets = Common.getSheetsArray(workBook, "Enumerations_Sheet");
				for (Sheet sheet : dataStoreSheets) {
					EnumerationsSheetImport enuSheet = new EnumerationsSheetImport (workBook, sheet);
					enuSheet.importSheet();
				}
				
				dataStoreSheets = Common.getSheetsArray(workBook, "Domains_Sheet");
				for (Sheet sheet : dataStoreSheets) {
					DomainsSheetImport domainSheet = new DomainsSheetImport (workBook, sheet);
					domainSheet.importSheet();
				}
				
				dataStoreSheets = Common.getSheetsArray(workBook, "Models_Sheet");
				for (Sheet sheet : dataStoreSheets) {
					ModelsSheetImport modelSheet = new ModelsSheetImport(workBook, sheet);
					modelSheet.importSheet();
				}
				
				dataStoreSheets = Common.getSheetsArray(workBook, "Relationships_Sheet");
				for (Sheet sheet : dataStoreSheets) {
					RelationshipsSheetImport relSheet = new RelationshipsSheetImport(workBook, sheet);
					relSheet.importSheet();
				}
				
				dataStoreSheets = Common.getSheetsArray(workBook, "Packages_Sheet");
				for (Sheet sheet : dataStoreSheets) {
					PackagesSheetImport packSheet = new PackagesSheetImport(workBook, sheet);
					packSheet.importSheet();
				}
				
				MBI_EXCL.MSG_PROCESSING_MAPPING_PACKAGES.log (new Object[] {});

				List<Sheet> mappingSheets = Common.getSheetsArray(workBook, "Mappings_Sheet");
				for (Sheet sheet : mappingSheets) {
					MappingsSheetImport mapSheet = new MappingsSheetImport(workBook, sheet);
					mapSheet.importSheet();
				}

				List<Sheet> filterSheets = Common.getSheetsArray(workBook, "Filters_Sheet");
				for (Sheet sheet : filterSheets) {
					FiltersSheetImport filterSheet = new FiltersSheetImport(workBook, sheet);
					filterSheet.importSheet();
				}

				List<Sheet> joinsSheets = Common.getSheetsArray(workBook, "Joins_Sheet");
				for (Sheet sheet : joinsSheets) {
					JoinsSheetImport joinSheet = new JoinsSheetImport(workBook, sheet);
					joinSheet.importSheet();
				}

				List<Sheet> lookupsSheets = Common.getSheetsArray(workBook, "Lookups_Sheet");
				for (Sheet sheet : lookupsSheets) {
					LookupsSheetImport lookupSheet = new LookupsSheetImport(workBook, sheet);
					lookupSheet.importSheet();
				}
				JoinsSheetImport.automaticallyToBuildJoins();
				// The model type is read back from GeneralSheetImport once all sheets are
				// imported. It decides whether mapping models are processed and how the directory
				// structure is typed.
				short fileModelType = GeneralSheetImport.getModelType();
				setMetadataOrigin(directoryStructure, fileModelType);
				// Store models go first because buildConnections, inside processOnMappingModels,
				// reads the store contents this step creates.
				processOnStoreModels (file, fileModelType);
				if (fileModelType == 2) {
					processOnMappingModels (file, fileModelType);
					processOnTransformationTaskModels (file, fileModelType);
				}
				
				// A model-type-1 workbook types the directory structure 3 when file store models
				// were kept, and 2 otherwise. Other model types leave its type unset here.
				if (fileModelType == 1) {
					if (isFileModel) {
						directoryStructure.setType((byte) 3);
					} else {
						directoryStructure.setType((byte) 2);
					}
				}
				
				// Every content has already been saved through xmiManager by this point. Each
				// content collected under element type 159 then has its model detached, so the
				// returned structure holds contents without attached models.
				ObjectCollector collector = new ObjectCollector(new short[] { 159 });
				directoryStructure.depthTraversal(collector);
				for (MIRContent content : (Set<MIRContent>) (Set) collector.getObjects()) {
					content.removeModel();
				}
				inp.close();
			}
		} catch (Throwable e) {
			MIRSDK.EXCEPTION.log (e, new Object[] { e.toString () });
			throw new MIRException (MBI_EXCL.EXCEPTION.getMessage (new Object[] { e.toString () }));
		}
		return directoryStructure;
	}

	// private methods
	private void setMetadataOrigin (MIRModel model, short modelType) throws MIRException {
		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin ();
		model.addMetadataOrigin(metadataOrigin);
		metadataOrigin.setFormatName(EXCEL_WORKBOOK);
		metadataOrigin.setSource(filePath);
		metadataOrigin.setEncoding("UTF-8");
		
		if (GeneralSheetImport.isSingleModel()){
			if (model instanceof MIRStoreModel) {
				MIRStoreModel storeModel = (MIRStoreModel) model;
				if (Common.isFileModel(storeModel) || Common.isXMLModel(storeModel)) {
					metadataOrigin.setProfileId(ProfileIds.FILE_SYSTEM__FILE);
				} else if(Common.isDatabaseModel(storeModel))
					metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
				else {
					metadataOrigin.setProfileId(ProfileIds.DATA_MODELING__BUSINESS);
				}
			}
		} else {
			if (modelType == 1) {
				if (model instanceof MIRStoreModel && Common.isFileModel((MIRStoreModel) model)) {
					metadataOrigin.setProfileId(ProfileIds.FILE_SYSTEM__FILE);
				} else if (model instanceof MIRDirectoryStructureModel) {
					metadataOrigin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
				}
			} else if (model instanceof MIRStoreModel) {
				metadataOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
			} else if (model instanceof MIRDiModel) {
				metadataOrigin.setProfileId(ProfileIds.SQLSCRIPT__SQLSCRIPT);
			} else if (model instanceof MIRDirectoryStructureModel) {
				metadataOrigin.setProfileId(ProfileIds.SQLSCRIPT__DIRECTORY);
			}
		}
	}
	
	/**
	 * Holds one version label such as Models-v4.2, matched case-insensitively by
	 * isMetadataVersionInArray.
	 */
	private static class MetadataVersion{
		MetadataVersion(String metadataVersion){
			this.metadataVersion = metadataVersion;
		}
		private final String metadataVersion;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		getFile();
		return true;
	}

	@Override
	public MixChecksum compute(MIRModel root) throws MIRException {
		MixChecksum checksum = null;
		if (root instanceof MIRDirectoryStructureModel) {
			checksum = new DirectoryChecksum();
		} else {
			checksum = new DetailedChecksum();
		}
		((MITI.sdk.mix.checksum.ModelChecksum)checksum).compute(root);
		return checksum;
	}

}
