/*
 * Static helpers for the import: convertDate turns API timestamps into MIRDate values,
 * getConnectionString and the getNativeId overloads build string keys for connections and API
 * objects, and getBaseType, createSchema, createTable and createColumn look up a model element by
 * name and create it only when it is missing, so a second call with the same name returns the
 * existing element. setMetadataOrigin attaches a UTF-8 origin for the import to a model. The
 * helpers keep no state of their own.
 */
package MITI.bridges.looker.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.looker.Import.Objects.DBConnection;
import MITI.bridges.looker.Import.Objects.Dashboard;
import MITI.bridges.looker.Import.Objects.DashboardElement;
import MITI.bridges.looker.Import.Objects.DashboardLayout;
import MITI.bridges.looker.Import.Objects.DashboardLayoutComponent;
import MITI.bridges.looker.Import.Objects.Look;
import MITI.bridges.looker.Import.Objects.LookWithQuery;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.looker.Import.Objects.LookmlModelExplore;
import MITI.bridges.looker.Import.Objects.LookmlModelExploreJoin;
import MITI.bridges.looker.Import.Objects.Project;
import MITI.bridges.looker.Import.Objects.Query;
import MITI.bridges.looker.Import.Objects.SpaceBase;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.DateUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;

public class Util {
	
    /**
     * Has no zone field, because a trailing Z is handled in convertDate; the millisecond part is
     * required.
     */
    private static final String LOOKER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
	
	/**
	 * Returns MIRDate.NONE for null or empty input but null when the text does not match the
	 * pattern. Example: 2021-04-29T16:29:43.528Z loses its Z, is parsed in UTC and yields
	 * 16:29:43.528 UTC, while 2020-11-19T07:45:01Z has no milliseconds and gives null.
	 */
	public static MIRDate convertDate(String date) {
		if (date == null || date.isEmpty()) {
			return MIRDate.NONE;
		}
 		
		// A new formatter for each call, since SimpleDateFormat is not thread-safe and its time
		// zone is changed below.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(LOOKER_DATE_FORMAT); 
		// Without a Z the formatter keeps the JVM default time zone, so the same text can map to
		// different instants on different machines.
		if (date.endsWith("Z")) {
			simpleDateFormat.setTimeZone(DateUtil.getUtcTimeZone()); 
			date = date.substring(0, date.length() - 1);
		}
		// With a ParsePosition, parse returns null on failure instead of throwing ParseException,
		// and any text after the matched part is ignored.
		Date dateObj = simpleDateFormat.parse(date, new ParsePosition(0));
		if (dateObj == null) {
			return null;
		}
		Calendar cal = DateUtil.getUtcCalendar();
		cal.setTimeInMillis(dateObj.getTime());
		return new MIRDate(cal);
	}
	
	/**
	 * Builds host[:port][/database][?params], skipping each null part; for example host H, port
	 * 5432, database sales and parameters ssl=true give H:5432/sales?ssl=true.
	 */
	public static String getConnectionString(DBConnection connection) {
		String host = connection.getHost();
		String port = connection.getPort();
		String dbName = connection.getDatabase();
		String jdbcParams = connection.getJdbcParameters();
		String url = host;
		if (port != null) {
			url += ":" + port;
		}
		if (dbName != null) {
			url += "/"  + dbName;
		}
		if (jdbcParams != null) {
			url += "?" + jdbcParams;
		}
		return url;
	}
	
	
	/**
	 * Picks the latest updatedAt among the looks on the dashboard's elements; elements without a
	 * look are skipped, and if none has a look the result stays MIRDate.NONE.
	 */
	public static MIRDate getLastModificationDate(Dashboard dashboard) {
		MIRDate lastModificationDate = MIRDate.NONE;
		List<DashboardElement> list =  dashboard.getDashboardElements();
		for (DashboardElement element: list) {
			LookWithQuery look = element.getLook();
			if (look == null) {
				continue;
			}
			MIRDate date = Util.convertDate(look.getUpdatedAt());
			// Replaces the running value when it is null or compareTo reports it as earlier than
			// date.
			if (lastModificationDate == null || lastModificationDate.compareTo(date) < 0) {
				lastModificationDate = date;
			}
		}
		return lastModificationDate;
	}
	

	/**
	 * Reuses a type of this name already in the model, otherwise creates a base type and adds it,
	 * so each name gets one shared type; a found type that is not a MIRBaseType makes the cast
	 * throw.
	 */
	public static MIRBaseType getBaseType(String typeName, MIRStoreModel model) {
		MIRType undefinedType = MIRTypeLib.getType(model, typeName, (short) 4);
		if (undefinedType == null) {
			undefinedType = MIRTypeLib.createBaseType(typeName);
			model.addType(undefinedType);
		}
		return (MIRBaseType) undefinedType;
	}
	
	// helpers
	public static MIRConnectionPackage createSchema(MIRStoreConnection connection, String schemaName) {
		// An existing package of this name is returned as is; otherwise a new one is named and
		// added to the connection.
		MIRConnectionPackage schema = connection.getConnectionPackage(schemaName);
		if (schema == null) {
			schema =  new MIRConnectionPackage();
			schema.setName(schemaName);
			connection.addConnectionPackage(schema);
		}
		return schema;
	}
	/**
	 * Returns an existing classifier of that name; only store type 0 can get a new MIRClass, and
	 * any other type is logged at debug level and gives null, which callers must handle.
	 */
	public static MIRClassifier createTable(MIRStoreConnection connection, MIRDataPackage schema, String tableName, boolean isDffMode, CollationMode collationMode) {
		MIRNamespaceElement element = schema.getNamespaceElement(tableName);
		if (element != null && element instanceof MIRClassifier ) {
			return (MIRClassifier) element;
		}
		else if (connection.getStoreType() ==  0) {
			MIRClass table = new MIRClass();
			table.setCppPersistent(true);
			table.setCppClassType((byte) 0);
			MIRExpressionAnalyzerHelper.setCollationLineageOption(table, isDffMode, collationMode);
			table.setName(tableName);
			schema.addNamespaceElementUniqueName(table);
			return table;
		}
		else {
			BLIB.DBG_DEBUG.log("StoreConnection type not supported: " + connection.getStoreType());
			return null;
		}
	}
	
	/**
	 * Finds a feature whose physical name equals columnName exactly, case included, otherwise adds
	 * an optional column of the undefined type; classifier kinds other than MIRClass,
	 * MIRFlatTextFile and MIRDataSet get null.
	 */
	public static MIRFeature createColumn(MIRClassifier classifier, String columnName, boolean isDffMode, CollationMode collationMode) {
		MIRStoreModel model = (MIRStoreModel) classifier.getRootModel();
		MIRFeature feature = null;
		for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures()) {
			String physicalName = MIRBridgeLib.getPhysicalName(f);
			if (physicalName.equals(columnName)) {
				feature = f;	
				break;
			}
		}
		
		if (feature == null) {
			// Collation lineage options are set only for class and flat-file columns, not for
			// dataset attributes.
			if (classifier instanceof MIRClass || classifier instanceof MIRFlatTextFile) {
				feature = new MIRAttribute(); 
				((MIRStructuralFeature) feature).setOptional(true);
				MIRExpressionAnalyzerHelper.setCollationLineageOption(feature, isDffMode, collationMode);
			}
			else if (classifier instanceof MIRDataSet) {
				feature = new MIRDataAttribute(); 
				((MIRStructuralFeature) feature).setOptional(true);
			}
			else {
				return null;
			}

			feature.setName(columnName);
			feature.addType(Util.getBaseType("undefined", model));
			classifier.addFeature(feature); 
			// Position is read from the feature count after the add, so if adding raises the count
			// from 3 to 4 the new column gets position 4.
			feature.setPosition((short) classifier.getFeatureCount());	
		}
		
		return feature;
	}

	/**
	 * The origin is added to the model before its encoding and profile id are set, and the same
	 * object is returned.
	 */
	public static MIRMetadataOrigin setMetadataOrigin(MIRModel model, int profileId) {
		MIRMetadataOrigin partitionOrigin = JavaBridge.generateMetadataOrigin(MIRLookerImport.class);
		model.addMetadataOrigin(partitionOrigin);
		partitionOrigin.setEncoding("UTF-8");
		partitionOrigin.setProfileId(profileId);
		return partitionOrigin;
	}
	
	// Native Ids
	public static String getNativeId(SpaceBase folder) {
		return "folders/" + folder.getId();
	}
	
	public static String getNativeId(DBConnection connection) {
		return "connections/" + connection.getName();
	}

	public static String getNativeId(Project project) {
		return "projects/" + project.getId();
	}
	
	/**
	 * Uses project name and model name, so project p and model m give projects/p/m.
	 */
	public static String getNativeId(LookmlModel model) {
		return "projects/" + model.getProjectName() + "/" + model.getName();
	}

	public static String getNativeId(Look look) {
		return "looks/" + look.getId();
	}
	
	public static String getNativeId(Dashboard dashboard) {
		return "dashboards/" + dashboard.getId();
	}
	

	public static String getNativeId(DashboardLayout layout) {
		return "layouts/" + layout.getId();
	}
	
	/**
	 * Nests the component under its layout, so layout 7 and component 12 give layouts/7/12.
	 */
	public static String getNativeId(DashboardLayout layout, DashboardLayoutComponent component) {
		return Util.getNativeId(layout) + "/" + component.getId();
	}
	
	/**
	 * Unlike the other overloads, this one calls toString on the id, so a null id throws
	 * NullPointerException instead of producing the text null.
	 */
	public static String getNativeId(Query query) {
		return "queries/" + query.getId().toString();
	}
	
	public static String getNativeId(LookmlModelExplore explore) {
		return "explores/" + explore.getName();
	}

	public static String getNativeId(LookmlModelExplore explore, LookmlModelExploreJoin join) {
		return getNativeId(explore) + "/" + join.getName();
	}

}
