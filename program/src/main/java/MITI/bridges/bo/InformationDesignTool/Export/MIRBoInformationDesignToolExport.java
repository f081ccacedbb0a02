/*
 * Writes a store model as three files in the output directory. A copy of the given connection is
 * saved as <model>.cnx, then a data foundation of the model's tables, model joins and foreign keys
 * as <model>.dfx, then a business layer over those tables as <model>.blx. Each file names the one
 * before it by file name only. The instance fields carry state between these steps. tables and
 * columns map model objects to the created ones, joinExpressions keeps every join condition for
 * exportFolder, and identifiers numbers every created object. Tables must therefore all be
 * exported before joins, foreign keys and folders look them up.
 */
package MITI.bridges.bo.InformationDesignTool.Export;

import MITI.MIRException;
import MITI.bridges.bo.common.DatabaseMapping;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRBoInformationDesignToolCommon.MBE_BOIDT;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;

import com.sap.sl.sdk.authoring.businesslayer.BusinessObject;
import com.sap.sl.sdk.authoring.businesslayer.DataType;
import com.sap.sl.sdk.authoring.businesslayer.Dimension;
import com.sap.sl.sdk.authoring.businesslayer.Folder;
import com.sap.sl.sdk.authoring.businesslayer.Measure;
import com.sap.sl.sdk.authoring.businesslayer.ProjectionFunction;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBinding;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.RootFolder;
import com.sap.sl.sdk.authoring.commons.SlFactory;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.connection.ConnectionParameter;
import com.sap.sl.sdk.authoring.connection.DatabaseConnection;
import com.sap.sl.sdk.authoring.datafoundation.Cardinality;
import com.sap.sl.sdk.authoring.datafoundation.Column;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseColumn;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseTable;
import com.sap.sl.sdk.authoring.datafoundation.MonoSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.OuterType;
import com.sap.sl.sdk.authoring.datafoundation.PrimaryKey;
import com.sap.sl.sdk.authoring.datafoundation.SQLDataType;
import com.sap.sl.sdk.authoring.datafoundation.SQLJoin;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.SlContext;
import com.sap.sl.sdk.framework.SlException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Exports a store model as an information design tool universe: its tables (classes, those of its
 * packages and of its database schemas, each table with its schema as owner), their
 * columns and primary keys, and its joins and foreign keys as joins of a data foundation on the connection file given, and a
 * business layer with a folder per table holding a dimension per column, or a measure for the
 * numeric columns of a fact table that are neither in its key nor in a join. The connection, data
 * foundation (.dfx) and business layer (.blx) are written into the directory given; the import
 * reads the universe back from the .blx.
 */
public class MIRBoInformationDesignToolExport extends JavaBridge implements ModelExport, ModelTest {

	/**
	 * The import type names that dataType maps to NUMERIC. Only a NUMERIC column can become a
	 * measure in exportFolder.
	 */
	private static final Set<String> NUMERIC_TYPES = new HashSet<String>(Arrays.asList("SQL_NUMERIC", "SQL_DECIMAL", "SQL_TINYINT",
			"SQL_SMALLINT", "SQL_INTEGER", "SQL_BIGINT", "SQL_REAL", "SQL_FLOAT", "SQL_DOUBLE"));

	private SlFactory factory;
	/**
	 * Holds only the tables actually exported, since a table whose name repeats is skipped. Their
	 * order sets the order in which foreign keys are exported and business layer folders are made.
	 */
	private final Map<MIRClass, DatabaseTable> tables = new LinkedHashMap<MIRClass, DatabaseTable>();
	/**
	 * Holds the exported columns of every table, in creation order. exportFolder scans all entries
	 * and keeps the ones of its table, so its objects follow column order.
	 */
	private final Map<MIRAttribute, DatabaseColumn> columns = new LinkedHashMap<MIRAttribute, DatabaseColumn>();
	/**
	 * Holds the condition text of every join added, from model joins and foreign keys alike.
	 * exportFolder searches it to find columns used in a join.
	 */
	private final List<String> joinExpressions = new ArrayList<String>();
	/**
	 * One counter shared by every prefix, so identifiers are unique across kinds. For example, the
	 * first table is t1, its two columns c2 and c3, and the next table t4.
	 */
	private int identifiers = 0;
	private MIRDataTypeConverter types;

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		File folder = outputDirectory(options);
		String qualifier = options.getValue(MBE_BOIDT.BP_DATABASE_CATALOG_QUALIFIER);
		boolean outerJoins = options.getBooleanValue(MBE_BOIDT.BP_DATA_MODEL_OUTER_JOINS);
		String detection = options.getValue(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION);
		Set<String> factTables = new HashSet<String>();
		// Fact table names are trimmed and upper-cased, and isFact compares them with upper-cased
		// physical names, so the match ignores case.
		for (String name : options.getValue(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES).split(",")) {
			factTables.add(name.trim().toUpperCase());
		}

		// Must be set before collect runs, because exportTable reads every column type through
		// dataType, which uses this converter.
		this.types = new MIRDataTypeConverter(new MIRDataStoreVersion("MIR", 0, 0, 0));
		SlContext context = SlContext.create();
		try {
			LocalResourceService resources = context.getService(LocalResourceService.class);
			this.factory = context.getService(SlFactory.class);

			// the connection, written beside the data foundation that names it
			DatabaseConnection connection = openConnection(resources, options);
			// Only the DBMS parameter is looked at, and only for logging. A DBMS with no known
			// database mapping is a warning and the export goes on.
			for (ConnectionParameter parameter : connection.getParameters()) {
				if (parameter.getName().equals("DBMS")) {
					if (DatabaseMapping.findDatabaseMapping(parameter.getValue()) != null) {
						MBE_BOIDT.STS_DETECTED_CONNECTION_DBMS.log(parameter.getValue());
					} else {
						MBE_BOIDT.WRN_UNKNOWN_CONNECTION_DBMS.log(parameter.getValue());
					}
				}
			}
			String name = model.getName();
			// Named after the model and written into the output directory. The data foundation
			// refers to it by file name alone, so the .cnx must stay beside the .dfx.
			File connectionCopy = new File(folder, name + ".cnx");
			save(resources, connection, connectionCopy);

			// the data foundation
			MBE_BOIDT.STS_CREATING_DATAFOUNDATION.log(name);
			MonoSourceDataFoundation dataFoundation = this.factory.create(MonoSourceDataFoundation.class);
			dataFoundation.setName(name);
			dataFoundation.setDescription(model.getDescription());
			dataFoundation.setConnectionPath(connectionCopy.getName());
			MBE_BOIDT.STS_EXPORTING_TABLES.log();
			List<MIRJoin> joins = new ArrayList<MIRJoin>();
			// Design packages come before database schemas. A schema table whose physical name
			// matches a table already exported from a design package is skipped with a warning by
			// exportTable.
			collect(model.getDesignPackageIterator(), joins, qualifier, dataFoundation);
			List<MIRDataPackage> schemas = new ArrayList<MIRDataPackage>();
			for (Iterator<MIRDataPackage> i = model.getDataPackageIterator(); i.hasNext();) {
				MIRDataPackage dataPackage = i.next();
				if (dataPackage instanceof MIRDatabaseSchema) {
					schemas.add(dataPackage);
				}
			}
			// Data packages that are not database schemas are not searched.
			collect(schemas.iterator(), joins, qualifier, dataFoundation);
			MBE_BOIDT.STS_EXPORTING_JOINS.log();
			// Joins are exported only after every table, because exportJoin finds both ends in
			// tables. A join is dropped if either end was never exported.
			for (MIRJoin join : joins) {
				exportJoin(join, outerJoins, dataFoundation);
			}
			// Foreign keys are read only from exported tables, in export order. The keys of a
			// skipped table are not exported.
			for (MIRClass table : this.tables.keySet()) {
				for (Iterator<MIRKey> i = table.getKeyIterator(); i.hasNext();) {
					MIRKey key = i.next();
					if (key instanceof MIRForeignKey) {
						exportForeignKey((MIRForeignKey) key, table, outerJoins, dataFoundation);
					}
				}
			}
			File dataFoundationFile = new File(folder, name + ".dfx");
			MBE_BOIDT.STS_SAVING_DATA_FOUNDATION.log(dataFoundationFile.getPath());
			save(resources, dataFoundation, dataFoundationFile);

			// the business layer
			MBE_BOIDT.STS_CREATING_BUSINESSLAYER.log(name);
			RelationalBusinessLayer businessLayer = this.factory.create(RelationalBusinessLayer.class);
			businessLayer.setName(name);
			businessLayer.setDescription(model.getDescription());
			businessLayer.setDataFoundationPath(dataFoundationFile.getName());
			RootFolder root = this.factory.create(RootFolder.class);
			root.setName(name);
			// The root folder draws its identifier from the same counter as the tables, columns
			// and joins, so it follows them in number.
			root.setIdentifier(identifier("f"));
			businessLayer.setRootFolder(root);
			for (Map.Entry<MIRClass, DatabaseTable> table : this.tables.entrySet()) {
				boolean fact = isFact(table.getKey(), detection, factTables, joins);
				root.getChildren().add(exportFolder(table.getKey(), table.getValue(), fact));
			}
			File businessLayerFile = new File(folder, name + ".blx");
			MBE_BOIDT.STS_SAVING_BUSINESS_LAYER.log(businessLayerFile.getPath());
			save(resources, businessLayer, businessLayerFile);
		} finally {
			// Reached on every path, so the SDK context is released even when loading or saving
			// throws.
			context.close();
		}
	}

	/** Tests that the output directory can be written and the connection file holds a connection. */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		// Called for its checks and for creating the directory. Any failure surfaces as a
		// MIRException, so the method returns true or throws.
		outputDirectory(options);
		SlContext context = SlContext.create();
		try {
			openConnection(context.getService(LocalResourceService.class), options);
		} finally {
			context.close();
		}
		return true;
	}

	/** @return the output directory, made when missing */
	private static File outputDirectory(BridgeOptions options) throws MIRException {
		String directory = options.getValue(MBE_BOIDT.BP_DIRECTORY);
		// An empty option is refused. A failed mkdirs is caught by the isDirectory check that
		// follows rather than by its return value, which is also false when the directory already
		// exists.
		if (directory.isEmpty()) {
			throw new MIRException(MBE_BOIDT.ERR_NO_OUTPUT_DIRECTORY.getMessage());
		}
		File folder = new File(directory);
		folder.mkdirs();
		if (!folder.isDirectory() || !folder.canWrite()) {
			throw new MIRException(MBE_BOIDT.ERR_INVALID_OUTPUT_DIRECTORY.getMessage(directory));
		}
		return folder;
	}

	private static DatabaseConnection openConnection(LocalResourceService resources, BridgeOptions options) throws MIRException {
		String connectionFile = options.getValue(MBE_BOIDT.BP_CONNECTION_FILE);
		MBE_BOIDT.STS_OPENING_CONNECTION.log();
		SlResource connection;
		try {
			// An SlException on loading is wrapped in a MIRException. A file that loads as some
			// other kind of resource is refused below.
			connection = resources.load(connectionFile);
		} catch (SlException e) {
			throw new MIRException(MBE_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.getMessage(e.toString()), e);
		}
		if (!(connection instanceof DatabaseConnection)) {
			throw new MIRException(MBE_BOIDT.ERR_INVALID_CONNECTION_FILE.getMessage(connectionFile));
		}
		return (DatabaseConnection) connection;
	}

	private String identifier(String prefix) {
		// Pre-increment, so the first identifier of a run ends in 1, for example t1.
		return prefix + (++this.identifiers);
	}

	private void save(LocalResourceService resources, SlResource resource, File file) throws MIRException {
		try {
			resources.save(resource, file.getPath());
		} catch (SlException e) {
			throw new MIRException(MBE_BOIDT.ERR_CANNOT_SAVE_RESOURCE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	/** Exports the tables of the packages, and collects their joins. */
	private void collect(Iterator<? extends MIRNamespaceElement> elements, List<MIRJoin> joins, String qualifier, MonoSourceDataFoundation dataFoundation) {
		// Walks namespaces recursively in iterator order. Classes are exported at once, joins are
		// only collected for later, and elements of any other kind are ignored.
		while (elements.hasNext()) {
			MIRNamespaceElement element = elements.next();
			if (element instanceof MIRClass) {
				exportTable((MIRClass) element, qualifier, dataFoundation);
			} else if (element instanceof MIRJoin) {
				joins.add((MIRJoin) element);
			} else if (element instanceof MIRNamespace) {
				collect(((MIRNamespace) element).getNamespaceElementIterator(), joins, qualifier, dataFoundation);
			}
		}
	}

	private void exportTable(MIRClass table, String qualifier, MonoSourceDataFoundation dataFoundation) {
		String name = MIRBridgeLib.getPhysicalName(table);
		// The names are compared without regard to case against every table exported so far. For
		// example, ORDERS is skipped with a warning once Orders is exported.
		for (DatabaseTable exported : this.tables.values()) {
			if (exported.getName().equalsIgnoreCase(name)) {
				MBE_BOIDT.WRN_CANNOT_EXPORT_TABLE.log(name, "a table of this name is already exported");
				return;
			}
		}
		DatabaseTable databaseTable = this.factory.create(DatabaseTable.class);
		databaseTable.setIdentifier(identifier("t"));
		databaseTable.setName(name);
		databaseTable.setDescription(table.getDescription());
		databaseTable.setQualifier(qualifier);
		// Only a table directly in a database schema gets an owner. Tables of design packages have
		// none, so qualifiedName gives them their bare name.
		if (table.getNamespace() instanceof MIRDatabaseSchema) {
			databaseTable.setOwner(MIRBridgeLib.getPhysicalName(table.getNamespace()));
		}
		for (Iterator<MIRFeature> i = table.getFeatureIterator(); i.hasNext();) {
			MIRFeature feature = i.next();
			if (!(feature instanceof MIRAttribute)) {
				MBE_BOIDT.WRN_CANNOT_EXPORT_COLUMN.log(name + "." + feature.getName(), "not a column");
				continue;
			}
			DatabaseColumn column = this.factory.create(DatabaseColumn.class);
			column.setIdentifier(identifier("c"));
			column.setName(MIRBridgeLib.getPhysicalName(feature));
			column.setDescription(feature.getDescription());
			column.setNullable(feature.getOptional());
			// dataType returns one of NUMERIC, DATE, DATETIME, BOOLEAN, BLOB or STRING. valueOf
			// throws IllegalArgumentException for a name that is not an SQLDataType constant.
			column.setDataType(SQLDataType.valueOf(dataType(feature.getType())));
			databaseTable.getColumns().add(column);
			this.columns.put((MIRAttribute) feature, column);
		}
		MIRCandidateKey key = table.getPrimaryCandidateKey();
		if (key != null) {
			PrimaryKey primaryKey = this.factory.create(PrimaryKey.class);
			for (Iterator<MIRAttribute> i = key.getAttributeIterator(); i.hasNext();) {
				// Key attributes with no exported column are left out. A key none of whose
				// attributes maps still sets an empty primary key.
				Column column = this.columns.get(i.next());
				if (column != null) {
					primaryKey.getColumns().add(column);
				}
			}
			databaseTable.setPrimaryKey(primaryKey);
		}
		dataFoundation.getTables().add(databaseTable);
		this.tables.put(table, databaseTable);
	}

	/** The SQL data type name (of SQLDataType and DataType alike) of a MIR type (or of its native type name). */
	private String dataType(MIRType type) {
		// A null type gives an empty name and so ends as STRING. Traced: SQL_VARBINARY ends with
		// BINARY and gives BLOB, SQL_TIMESTAMP gives DATETIME, and SQL_VARCHAR falls through to
		// STRING.
		String dataType = type == null ? "" : this.types.getImportTypeName(type.getDataType());
		if (NUMERIC_TYPES.contains(dataType)) {
			return "NUMERIC";
		} else if (dataType.equals("SQL_DATE")) {
			return "DATE";
		} else if (dataType.equals("SQL_TIME") || dataType.equals("SQL_TIMESTAMP")) {
			return "DATETIME";
		} else if (dataType.equals("SQL_BIT") || dataType.equals("SQL_BOOLEAN")) {
			return "BOOLEAN";
		} else if (dataType.endsWith("BINARY") || dataType.equals("SQL_BLOB")) {
			return "BLOB";
		}
		return "STRING";
	}

	private void exportJoin(MIRJoin join, boolean outerJoins, MonoSourceDataFoundation dataFoundation) {
		MIRJoinRole leftRole = MIRBridgeLib.getLeftJoinRole(join);
		MIRJoinRole rightRole = MIRBridgeLib.getRightJoinRole(join);
		// A role's classifier must be an exported table. A role that is missing, or that points at
		// a skipped table, drops the join with a warning.
		DatabaseTable left = leftRole == null ? null : this.tables.get(leftRole.getClassifier());
		DatabaseTable right = rightRole == null ? null : this.tables.get(rightRole.getClassifier());
		if (left == null || right == null) {
			MBE_BOIDT.WRN_CANNOT_EXPORT_JOIN.log(join.getName(), "it does not join two exported tables");
			return;
		}
		String expression = "";
		// The condition is the operation of a feature's destination feature map. When several
		// features have one, the last non-empty operation wins.
		for (Iterator<MIRFeature> i = join.getFeatureIterator(); i.hasNext();) {
			MIRFeatureMap fm = i.next().getDestinationOfFeatureMap();
			if (fm != null && !fm.getOperation().isEmpty()) {
				expression = fm.getOperation();
			}
		}
		if (expression.isEmpty()) {
			MBE_BOIDT.WRN_CANNOT_EXPORT_JOIN.log(join.getName(), "it has no condition");
			return;
		}
		// Cardinality traced: both sides many gives CN_N, only the left CN_1, only the right C1_N,
		// and neither C1_1.
		boolean leftMany = isMany(leftRole), rightMany = isMany(rightRole);
		// the join types of the model, in the order the import reads them
		OuterType[] outerTypes = { OuterType.OUTER_NONE, OuterType.OUTER_FULL, OuterType.OUTER_LEFT, OuterType.OUTER_RIGHT };
		// A join type of 0 to 3 picks from outerTypes, for example 2 gives OUTER_LEFT. Any other
		// type, or outer joins switched off, gives OUTER_NONE.
		addJoin(expression, left, right, leftMany ? (rightMany ? Cardinality.CN_N : Cardinality.CN_1) : (rightMany ? Cardinality.C1_N : Cardinality.C1_1),
				outerJoins && join.getType() >= 0 && join.getType() < outerTypes.length ? outerTypes[join.getType()] : OuterType.OUTER_NONE, dataFoundation);
	}

	/**
	 * A foreign key becomes a one to many join of the table it references (left) and its own
	 * table (right); a right outer join when one of its columns is optional and the outer joins of
	 * the data model are exported.
	 */
	private void exportForeignKey(MIRForeignKey foreignKey, MIRClass table, boolean outerJoins, MonoSourceDataFoundation dataFoundation) {
		DatabaseTable left = null;
		// The referenced table is the exported table holding the key's candidate key. If several
		// hold it, the last in export order wins. A null candidate key leaves left null and the
		// key is skipped.
		for (Map.Entry<MIRClass, DatabaseTable> parent : this.tables.entrySet()) {
			if (foreignKey.getCandidateKey() != null && parent.getKey().containsKey(foreignKey.getCandidateKey())) {
				left = parent.getValue();
			}
		}
		DatabaseTable right = this.tables.get(table);
		if (left == null || right == null) {
			MBE_BOIDT.WRN_CANNOT_EXPORT_JOIN.log(foreignKey.getName(), "it does not join two exported tables");
			return;
		}
		StringBuilder expression = new StringBuilder();
		boolean optional = false;
		for (Iterator<MIRAttribute> i = foreignKey.getAttributeIterator(); i.hasNext();) {
			MIRAttribute attribute = i.next();
			// Each column pair adds owner.table.parentColumn = owner.table.column, joined by AND.
			// For example, SALES.CUSTOMER.ID = SALES.ORDERS.CUSTOMER_ID. Columns with no parent
			// attribute add nothing.
			MIRAttribute parent = MIRBridgeLib.findParentAttribute(attribute, foreignKey);
			if (parent != null) {
				expression.append(expression.length() > 0 ? " AND " : "").append(qualifiedName(left)).append('.').append(MIRBridgeLib.getPhysicalName(parent))
						.append(" = ").append(qualifiedName(right)).append('.').append(MIRBridgeLib.getPhysicalName(attribute));
				// One optional column in the condition is enough to make the join a right outer
				// one.
				optional |= attribute.getOptional();
			}
		}
		if (expression.length() == 0) {
			MBE_BOIDT.WRN_CANNOT_EXPORT_JOIN.log(foreignKey.getName(), "it has no condition");
			return;
		}
		addJoin(expression.toString(), left, right, Cardinality.C1_N, outerJoins && optional ? OuterType.OUTER_RIGHT : OuterType.OUTER_NONE, dataFoundation);
	}

	private void addJoin(String expression, DatabaseTable left, DatabaseTable right, Cardinality cardinality, OuterType outerType, MonoSourceDataFoundation dataFoundation) {
		SQLJoin sqlJoin = this.factory.create(SQLJoin.class);
		sqlJoin.setIdentifier(identifier("j"));
		sqlJoin.setExpression(expression);
		sqlJoin.setLeftTable(left);
		sqlJoin.setRightTable(right);
		sqlJoin.setCardinality(cardinality);
		sqlJoin.setOuterType(outerType);
		dataFoundation.getJoins().add(sqlJoin);
		// Recorded after the join is added, so exportFolder sees the conditions of model joins and
		// foreign keys alike.
		this.joinExpressions.add(expression);
	}

	/** The name of a table in an expression: owner.table for a table of a database schema. */
	private static String qualifiedName(DatabaseTable table) {
		// A null or empty owner gives the bare table name. This is the same form that foreign key
		// conditions and column selects use.
		return table.getOwner() == null || table.getOwner().isEmpty() ? table.getName() : table.getOwner() + "." + table.getName();
	}

	private static boolean isMany(MIRJoinRole role) {
		Map<String, String> bounds = new LinkedHashMap<String, String>();
		// A multiplicity that decodeMultiplicity cannot read counts as many. Otherwise a role is
		// many only when its decoded max bound is "*".
		return !MIRBridgeLib.decodeMultiplicity(role.getMultiplicity(), bounds) || "*".equals(bounds.get("max"));
	}

	/**
	 * A fact table: one the source model says is a fact and, in addition, one named in the fact
	 * tables option when they are given by hand, or one on the many side of each of its joins
	 * when they are detected.
	 */
	private boolean isFact(MIRClass table, String detection, Set<String> factTables, List<MIRJoin> joins) {
		// A dimensional role of 2 makes a fact whatever the detection option says.
		if (table.getDimensionalRole() == 2) {
			return true;
		}
		if (detection.equals(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS.getId())) {
			return factTables.contains(MIRBridgeLib.getPhysicalName(table).toUpperCase());
		}
		// Any detection value other than manual or autodetect adds no facts beyond the dimensional
		// role.
		if (!detection.equals(MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA.getId())) {
			return false;
		}
		// Autodetect, first pass over model joins: one role of the table not on the many side
		// makes it no fact. Appearing in any join marks it as joined.
		boolean joined = false;
		for (MIRJoin join : joins) {
			for (MIRJoinRole role : join.getJoinRoles()) {
				if (role.getClassifier() == table) {
					if (!isMany(role)) {
						return false;
					}
					joined = true;
				}
			}
		}
		// Second pass over foreign keys with a candidate key: a table referenced by any of them,
		// its own included, is no fact, and owning one marks it as joined. For example, ORDERS
		// with a key to CUSTOMER and no joins is a fact, while CUSTOMER is not. A table in no join
		// and no key stays false.
		for (MIRClass other : this.tables.keySet()) {
			for (Iterator<MIRKey> i = other.getKeyIterator(); i.hasNext();) {
				MIRKey key = i.next();
				if (key instanceof MIRForeignKey && ((MIRForeignKey) key).getCandidateKey() != null) {
					if (table.containsKey(((MIRForeignKey) key).getCandidateKey())) {
						return false;
					}
					joined |= other == table;
				}
			}
		}
		return joined;
	}

	private Folder exportFolder(MIRClass table, DatabaseTable databaseTable, boolean fact) {
		Folder folder = this.factory.create(Folder.class);
		folder.setIdentifier(identifier("f"));
		folder.setName(databaseTable.getName());
		folder.setDescription(databaseTable.getDescription());
		PrimaryKey key = databaseTable.getPrimaryKey();
		for (Map.Entry<MIRAttribute, DatabaseColumn> entry : this.columns.entrySet()) {
			// columns covers every exported table, so only the entries whose attribute belongs to
			// this table are kept.
			if (entry.getKey().getClassifier() != table) {
				continue;
			}
			DatabaseColumn column = entry.getValue();
			// The select uses the same owner.table.column form as foreign key conditions, so those
			// columns are found by the search below. A model join condition is matched only if it
			// names the column the same way.
			String select = qualifiedName(databaseTable) + "." + column.getName();
			boolean inJoin = false;
			for (String expression : this.joinExpressions) {
				// The lookahead stops a match from running into a longer name. For example,
				// SALES.ORDERS.ID is not found in SALES.ORDERS.ID2 = ...
				inJoin |= Pattern.compile(Pattern.quote(select) + "(?!\\w)").matcher(expression).find();
			}
			// Traced: in fact table SALES, a NUMERIC AMOUNT outside every join condition and
			// outside the primary key becomes a measure summed with SUM. A NUMERIC ID in the key
			// stays a dimension.
			boolean measure = fact && column.getDataType() == SQLDataType.NUMERIC && !inJoin && (key == null || !key.getColumns().contains(column));
			BusinessObject object = measure ? this.factory.create(Measure.class) : this.factory.create(Dimension.class);
			if (measure) {
				((Measure) object).setProjectionFunction(ProjectionFunction.SUM);
			}
			object.setIdentifier(identifier("o"));
			object.setName(column.getName());
			object.setDescription(column.getDescription());
			// The DataType constant is taken by SQLDataType name, so each name dataType can
			// produce must also be a DataType constant, or valueOf throws.
			object.setDataType(DataType.valueOf(column.getDataType().name()));
			RelationalBinding binding = this.factory.create(RelationalBinding.class);
			binding.setSelect(select);
			object.setBinding(binding);
			folder.getChildren().add(object);
		}
		return folder;
	}
}
