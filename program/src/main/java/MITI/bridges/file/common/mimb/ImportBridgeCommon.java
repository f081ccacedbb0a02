package MITI.bridges.file.common.mimb;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.dataquality.DataQualityException;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;

/**
 * The base of the bridges that import one file of a format into a store model. The file system
 * bridges create one per file (setOptions, then run); run alone it takes its options as a model
 * import does. Its file processor reads the file's folder, file and column data, from which run
 * builds the model: a design package and a class named after the file, the class imported by a
 * file directory package named after the folder, one attribute per column with its type, the
 * folder's properties on the class, and the data profile when the options ask for it.
 */
public abstract class ImportBridgeCommon extends JavaBridge implements ModelImport, ModelTest {
	protected ImportOptions options;
	protected Configuration hadoopConfiguration;
	protected int profileId = ProfileIds.FILE_SYSTEM__FILE;

	public abstract ModelNativeType getModelNativeType();

	protected abstract MIRDataStoreVersion getMIRDataStoreVersion();

	/** The processor that reads the file's columns; null when the bridge reads the file itself. */
	protected abstract FileProcessorAbstract getFileProcessor() throws MIRException;

	protected ImportOptions createImportOptionsInstance() {
		return new ImportOptions();
	}

	/** The options of the bridge options: the file, the Miscellaneous options and the simple model name. */
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ImportOptions importOptions = createImportOptionsInstance();
		importOptions.setFilePath(bridgeOptions.getValue(MBI_FILEMCOM.BP_FILE_PATH, true));
		importOptions.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
		importOptions.setSimpleModelName(bridgeOptions.getBooleanValue(MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME));
		return importOptions;
	}

	public void setOptions(BridgeOptions bridgeOptions) throws MIRException {
		options = createOptions(bridgeOptions);
	}

	protected void init(BridgeOptions bridgeOptions) throws MIRException {
		setOptions(bridgeOptions);
	}

	public ImportOptions getOptions() {
		return options;
	}

	public void setHadoopConfiguration(Configuration hadoopConfiguration) {
		this.hadoopConfiguration = hadoopConfiguration;
	}

	public void setDefaultProfileId(int profileId) {
		this.profileId = profileId;
	}

	@Override
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		return run();
	}

	/** Tests that the file opens and is in the bridge's format. */
	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		FileProcessorAbstract processor = getFileProcessor();
		if (processor == null) {
			return true;
		}
		processor.setImportOptions(options);
		return processor.init(options.getFilePath(), hadoopConfiguration) && processor.validateFile();
	}

	/** The model of the file; null when it is not in the bridge's format (another bridge may take it). */
	public MIRStoreModel run() throws MIRException {
		FileProcessorAbstract processor = getFileProcessor();
		if (processor == null) {
			return null;
		}
		processor.setImportOptions(options);
		if (!processor.init(options.getFilePath(), hadoopConfiguration) || !processor.validateFile() || !processor.processFile()) {
			BLIB.DBG_DEBUG.log("The file " + options.getFilePath() + " is not a " + getModelNativeType() + " file");
			return null;
		}
		return buildModel(processor);
	}

	/** The store model of the folder, file and column data the processor read. */
	protected MIRStoreModel buildModel(FileProcessorAbstract processor) throws MIRException {
		String path = options.getFilePath();
		MIRStoreModel model = createModel(path);
		MIRDataTypeConverter converter = new MIRDataTypeConverter(getMIRDataStoreVersion());
		for (FolderData folder : processor.getFolders()) {
			MIRFileDirectory directory = new MIRFileDirectory();
			directory.setName(options.substituteRoot(folder.getName()));
			model.addDataPackage(directory);
			for (FileData file : folder.getFiles()) {
				MIRDesignPackage designPackage = new MIRDesignPackage();
				designPackage.setName(file.getName());
				model.addDesignPackageUniqueName(designPackage);
				MIRClass mirClass = new MIRClass();
				mirClass.setName(file.getName());
				mirClass.setDescription(file.getDescription() == null ? "" : file.getDescription());
				designPackage.addNamespaceElementUniqueName(mirClass);
				directory.addImportedNamespaceElement(mirClass);
				for (Map.Entry<String, String> udp : folder.getUdps().entrySet()) {
					MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, mirClass.getElementType(), udp.getKey(), (byte) 0, "",
							"", "SQL_VARCHAR", true), udp.getValue(), mirClass);
				}
				if (file.getNativeType() != null) {
					mirClass.setNativeType(file.getNativeType());
				}
				List<MIRFeature> features = new ArrayList<>();
				List<List<String>> values = new ArrayList<>();
				addColumns(model, converter, designPackage, mirClass, file.getColumns(), features, values);
				try {
					if (file.getDataProfiler() != null && !features.isEmpty()) {
						file.getDataProfiler().profile(features);
					}
					if (file.getHierarhicalDataProfiler() != null && !features.isEmpty()) {
						file.getHierarhicalDataProfiler().profile(features, values);
					}
				} catch (DataQualityException e) {
					MBI_FILEMCOM.ERR_PROFILER_FAILED.log(path);
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}
		MIRTypeLib.factorizeTypes(model);
		return model;
	}

	/** The store model of the file, still empty: its name, native type, data store and metadata origin. */
	protected MIRStoreModel createModel(String path) throws MIRException {
		MIRStoreModel model = FileSystemProcessorAbstract.createEmptyModel(path);
		if (!options.isSimpleModelName()) {
			model.setName(options.substituteRoot(path));
		}
		model.setNativeType(getModelNativeType().getDescription());
		MIRDataTypeLib.setDataStore(model, getMIRDataStoreVersion());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setSource(options.substituteRoot(path));
		origin.setFormatName(getModelNativeType().getDescription());
		origin.setProfileId(profileId);
		model.addMetadataOrigin(origin);
		return model;
	}

	/**
	 * An attribute per column; a column with nested columns (a record) is typed by a class of its
	 * own, in the same design package, and a list column by an array of its type. The features and
	 * the values read for them are gathered for the data profile.
	 */
	private void addColumns(MIRStoreModel model, MIRDataTypeConverter converter, MIRDesignPackage designPackage, MIRClass mirClass,
			List<ColumnData> columns, List<MIRFeature> features, List<List<String>> values) {
		for (ColumnData column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column.getName());
			attribute.setPosition(column.getPosition());
			mirClass.addFeatureUniqueName(attribute);
			MIRType type;
			if (column.getNestedColumns().isEmpty()) {
				type = getType(model, converter, column.getType());
				features.add(attribute);
				values.add(column.getDataRecords());
			} else {
				MIRClass nestedClass = new MIRClass();
				nestedClass.setName(column.getName());
				designPackage.addNamespaceElementUniqueName(nestedClass);
				addColumns(model, converter, designPackage, nestedClass, column.getNestedColumns(), features, values);
				type = MIRTypeLib.createClassType(nestedClass, model);
			}
			attribute.addType(column.isArrayObject() ? MIRTypeLib.createArrayType(1, type, model, true) : type);
		}
	}

	/** The type of the model for a column's data type (STRING when unknown), added to the model once. */
	public static MIRType getType(MIRStoreModel model, MIRDataTypeConverter converter, ColumnDataType columnType) {
		ColumnDataType.FieldType fieldType = columnType == null ? ColumnDataType.FieldType.STRING : columnType.getFieldType();
		int length = columnType == null ? 0 : columnType.getLength();
		return getModelType(model, converter.getImportType(fieldType.getSqlTypeName(), length, 0, fieldType.getSqlTypeName()));
	}

	/** The type of the model of that name, else the type, added to the model. */
	protected static MIRType getModelType(MIRStoreModel model, MIRDerivedType type) {
		MIRType existing = MIRTypeLib.getType(model, type.getName(), type.getElementType());
		if (existing != null) {
			return existing;
		}
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
		model.addType(type);
		return type;
	}
}
