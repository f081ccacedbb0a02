package MITI.bridges.cobolcopybook.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.cobolcopybook.Import.CopybookParser.Field;
import MITI.bridges.cobolcopybook.Import.format.CobolCopybookFileFormatRecognizer;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRCobolCopybook.MBI_CBCB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * The COBOL copybook import, run on its own (MIRCobolCopybookImportInterface) or as the COBOL format
 * bridge of the file system import (BridgeFactory). CopybookParser reads the copybook's records; each
 * record becomes a class of one design package. As a physical hierarchical model (a file store) a
 * group is a class of its own that types its attribute, an OCCURS an array; as a logical data model
 * a group that does not repeat stays in its record's entity and one that does is an entity of its
 * own, associated with its parent as many times as it occurs. Expanding OCCURS makes one attribute
 * per occurrence (NAME(1), NAME(1,2) within an expanded group); FILLER fields are left out unless
 * imported.
 */
public class MIRCobolCopybookImport extends ImportBridgeCommon {
	private static final Set<String> BINARY_USAGES = Set.of("COMP", "COMP-4", "COMP-5", "COMPUTATIONAL", "COMPUTATIONAL-4", "COMPUTATIONAL-5", "BINARY");

	private boolean logicalModel;
	private boolean expandOccurs;
	private boolean importFillers;
	private boolean verbose;
	private MIRStoreModel model;
	private MIRDesignPackage designPackage;
	private MIRDataTypeConverter converter;
	private final Set<String> classNames = new HashSet<>();

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.COBOL;
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("COBOL", 1, 0, 0);
	}

	/** None: the bridge parses the copybook itself. */
	@Override
	protected FileProcessorAbstract getFileProcessor() {
		return null;
	}

	/** The file options, the copybook's encoding and the options of the model to build. */
	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ImportOptions importOptions = super.createOptions(bridgeOptions);
		importOptions.setFileEncoding(bridgeOptions.getValue(MBI_CBCB.BP_ENCODING));
		logicalModel = bridgeOptions.getValue(MBI_CBCB.BP_IMPORT_MODEL_AS).equals(MBI_CBCB.BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL.getId());
		expandOccurs = bridgeOptions.getBooleanValue(MBI_CBCB.BP_EXPAND_MULTIPLY_OCCURING_RECORDS);
		importFillers = bridgeOptions.getBooleanValue(MBI_CBCB.BP_IMPORT_FILLERS);
		verbose = bridgeOptions.getBooleanValue(MBI_CBCB.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE);
		return importOptions;
	}

	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		parse();
		return true;
	}

	/**
	 * The model of the copybook. In the file system import (which hands its Hadoop configuration)
	 * null when the file is no copybook, so that another bridge may take it.
	 */
	@Override
	public MIRStoreModel run() throws MIRException {
		CobolCopybookFileFormatRecognizer recognizer = new CobolCopybookFileFormatRecognizer();
		recognizer.setImportOptions(options);
		try {
			FileSystem fileSystem = NativePlatform.getFileSystem(hadoopConfiguration);
			if (hadoopConfiguration != null && !recognizer.validateFormat(new MetadataReader(fileSystem, fileSystem.makeQualified(NativePlatform.getPath(options.getFilePath()))))) {
				BLIB.DBG_DEBUG.log("The file " + options.getFilePath() + " is not a " + getModelNativeType() + " file");
				return null;
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
		MBI_CBCB.MSG_PROCESSING_MODEL.log();
		List<Field> records = parse();
		String path = options.getFilePath();
		model = createModel(path);
		converter = new MIRDataTypeConverter(getMIRDataStoreVersion());
		designPackage = new MIRDesignPackage();
		designPackage.setName(NativePlatform.getPath(path).getName());
		model.addDesignPackageUniqueName(designPackage);
		MIRFileDirectory directory = null;
		if (logicalModel) {
			model.setStoreType((byte) 0);
		} else {
			directory = new MIRFileDirectory();
			directory.setName(options.substituteRoot(NativePlatform.getPath(path).getParent().toString()));
			model.addDataPackage(directory);
		}
		for (Field record : records) {
			MIRClass recordClass = newClass(record.name);
			if (directory != null) {
				directory.addImportedNamespaceElement(recordClass);
			}
			if (record.children.isEmpty()) {
				addField(recordClass, record, "", false);
			}
			for (Field field : record.children) {
				addField(recordClass, field, "", false);
			}
		}
		MIRTypeLib.factorizeTypes(model);
		MBI_CBCB.MSG_PROCESSING_MODEL_COMPLETED.log(model.getName());
		return model;
	}

	/** The records of the copybook; ends in the bridge's message when it does not parse. */
	private List<Field> parse() throws MIRException {
		String encoding = options.getFileEncoding();
		if (!Charset.isSupported(encoding)) {
			MBI_CBCB.EX_CANNOT_DECODE_PARSER_MESSAGE.log(encoding);
			throw new MIRException(MBI_CBCB.EX_CANNOT_DECODE_PARSER_MESSAGE.getMessage(encoding));
		}
		CopybookParser parser = new CopybookParser(column("-s", 6), column("-e", 72), verbose);
		List<Field> records;
		try {
			FileSystem fileSystem = NativePlatform.getFileSystem(hadoopConfiguration);
			Path file = fileSystem.makeQualified(NativePlatform.getPath(options.getFilePath()));
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(MetadataReader.getStream(fileSystem, file), encoding))) {
				records = parser.parse(reader);
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
		if (verbose || parser.isFailed() || records.isEmpty()) {
			MBI_CBCB.MSG_COBOL_PARSER_LOG.log();
			parser.getLog().forEach(line -> MBI_CBCB.MSG_LOG_LINE.log(line));
		}
		if (parser.isFailed() || records.isEmpty()) {
			MBI_CBCB.ERR_FAILED_TO_PARSE_COPYBOOK.log();
			throw new MIRException(MBI_CBCB.ERR_FAILED_TO_PARSE_COPYBOOK.getMessage());
		}
		return records;
	}

	/** The column of the Miscellaneous option (-s, -e), else the default. */
	private int column(String option, int defaultColumn) throws MIRException {
		String value = options.getMiscOptionsMap().get(option);
		try {
			return value == null || value.trim().isEmpty() ? defaultColumn : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new MIRException("The Miscellaneous option " + option + " takes a column number: " + value);
		}
	}

	private MIRClass newClass(String name) {
		if (!classNames.add(name)) {
			MBI_CBCB.WRN_DUPLICATE_TABLE_NAME.log(name);
		}
		MIRClass mirClass = new MIRClass();
		mirClass.setName(name);
		designPackage.addNamespaceElementUniqueName(mirClass);
		return mirClass;
	}

	/**
	 * Adds a field to the class: an attribute, or for a group its class (physical model, or a
	 * repeating group of the logical model) or its fields (a logical group that does not repeat, a
	 * group within an expanded OCCURS). indices are those of the expanded OCCURS around the field.
	 */
	private void addField(MIRClass owner, Field field, String indices, boolean occurrence) {
		if (field.filler && !importFillers) {
			return;
		}
		if (expandOccurs && field.occurs > 0 && !occurrence) {
			for (int i = 1; i <= field.occurs; i++) {
				addField(owner, field, indices.isEmpty() ? String.valueOf(i) : indices + "," + i, true);
			}
			return;
		}
		for (Field child : field.children) {
			child.usage = child.usage == null ? field.usage : child.usage;
		}
		boolean array = field.occurs > 0 && !expandOccurs;
		if (field.isGroup() && (!indices.isEmpty() || logicalModel && !array)) {
			for (Field child : field.children) {
				addField(owner, child, indices, false);
			}
			return;
		}
		MIRType type;
		if (field.isGroup()) {
			MIRClass groupClass = newClass(field.name);
			for (Field child : field.children) {
				addField(groupClass, child, "", false);
			}
			if (logicalModel) {
				associate(owner, groupClass, field);
				return;
			}
			type = MIRTypeLib.createClassType(groupClass, model);
		} else {
			type = getType(field);
		}
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(indices.isEmpty() ? field.name : field.name + "(" + indices + ")");
		if (!field.filler && owner.getFeature(attribute.getName()) != null) {
			MBI_CBCB.WRN_DUPLICATE_ATTRIBUTE_NAME.log(attribute.getName());
		}
		attribute.setPosition((short) (owner.getFeatureCount() + 1));
		if (field.redefines != null) {
			attribute.setDescription("REDEFINES " + field.redefines);
		}
		owner.addFeatureUniqueName(attribute);
		attribute.addType(array ? MIRTypeLib.createArrayType(1, type, model, true) : type);
	}

	/** The association of a parent entity with the entity of its repeating group. */
	private void associate(MIRClass parent, MIRClass child, Field field) {
		MIRAssociation association = new MIRAssociation();
		association.setName(parent.getName() + " " + child.getName());
		association.setAggregation(true);
		MIRAssociationRole parentRole = new MIRAssociationRole();
		parentRole.setName(parent.getName());
		parentRole.setSource(true);
		parentRole.setMultiplicity("1");
		association.addAssociationRole(parentRole);
		parentRole.addAssociatedClass(parent);
		MIRAssociationRole childRole = new MIRAssociationRole();
		childRole.setName(child.getName());
		childRole.setMultiplicity(field.occursMin > 0 || field.dependingOn != null ? field.occursMin + ".." + field.occurs : String.valueOf(field.occurs));
		association.addAssociationRole(childRole);
		childRole.addAssociatedClass(child);
		designPackage.addNamespaceElement(association);
	}

	/**
	 * The type of an elementary field, from its PICTURE and USAGE: CHAR for alphanumeric and edited
	 * pictures, SMALLINT, INTEGER or BIGINT for binary integers, DECIMAL for the other binary and
	 * packed numbers, NUMERIC for display numbers, REAL and DOUBLE for COMP-1 and COMP-2.
	 */
	private MIRType getType(Field field) {
		String usage = field.usage == null ? "DISPLAY" : field.usage;
		String nativeType = (field.picture == null ? "" : "PIC " + field.picture + " ") + usage;
		String name;
		int length = 0, scale = 0;
		if (usage.endsWith("-1") && !usage.startsWith("DISPLAY")) {
			name = "REAL";
		} else if (usage.endsWith("-2")) {
			name = "DOUBLE";
		} else if (usage.equals("INDEX") || usage.equals("POINTER")) {
			name = "INTEGER";
		} else {
			int digits = 0, characters = 0;
			boolean afterPoint = false, text = field.picture == null;
			String picture = field.picture == null ? "" : field.picture;
			for (int i = 0; i < picture.length(); i++) {
				char c = picture.charAt(i);
				int count = 1;
				if (i + 1 < picture.length() && picture.charAt(i + 1) == '(' && picture.indexOf(')', i) > 0) {
					count = Integer.parseInt(picture.substring(i + 2, picture.indexOf(')', i)).trim());
					i = picture.indexOf(')', i);
				}
				if (c == '9' || c == 'P') {
					digits += count;
					scale += afterPoint ? count : 0;
					characters += c == '9' ? count : 0;
				} else if (c == 'V') {
					afterPoint = true;
				} else if (c != 'S') {
					text = true;
					characters += count;
				}
			}
			if (text) {
				name = "CHAR";
				length = characters;
				scale = 0;
			} else if (BINARY_USAGES.contains(usage) && scale == 0) {
				name = digits <= 4 ? "SMALLINT" : digits <= 9 ? "INTEGER" : "BIGINT";
			} else {
				name = usage.equals("DISPLAY") ? "NUMERIC" : "DECIMAL";
				length = digits;
			}
		}
		return getModelType(model, converter.getImportType(name, length, scale, nativeType));
	}
}
