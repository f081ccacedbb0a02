package MITI.bridges.bridgelib.parsers;

import java.util.ArrayList;
import java.util.List;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.util.log.MIRLogger;

/**
 * Reads the SELECT statements of the SQL views of a model and records what they read: an SQL view
 * association from each source table to the view, a classifier map from the tables, and for each view
 * column a feature map from the columns its expression reads (the source feature of a view attribute
 * that is one column as it is).
 */
public class SQLViewParser {

	/** Work done on each view once it is processed. */
	public interface SqlViewPostprocessor {
		void postporcess(MIRSQLViewEntity view);
	}

	/** How a bridge wants its views read. */
	public static abstract class SQLViewParserParams {
		/** True when "..." is a string, not a quoted name (the analyzer reads it as its dialect does). */
		public boolean supportDoubleQuoteStrings(MIRSQLViewEntity view) {
			return false;
		}

		/** True when a view column without a type takes the type of the column it is. */
		public boolean applyDataTypes(MIRSQLViewEntity view) {
			return false;
		}

		/** The schema of unqualified table names ("" for any). */
		public String getDefaultSchema(MIRSQLViewEntity view) {
			return "";
		}

		/** True when tables the model lacks are made. */
		public boolean createSrc(MIRSQLViewEntity view) {
			return false;
		}

		/** True when view columns the view lacks are made. */
		public boolean createDst(MIRSQLViewEntity view) {
			return true;
		}

		public SqlViewPostprocessor getSqlViewPostprocessor() {
			return null;
		}
	}

	/** Processes the views of a model with fixed choices; toolType and databaseType are the analyzer's tool and dialect. */
	public static void processSqlViewAssociations(MIRLogger log, MIRModel model, final boolean supportDoubleQuoteStrings,
			final boolean applyDataTypes, final boolean createSrc, int toolType, int databaseType) {
		processSqlViewAssociations(log, model, toolType, databaseType, new SQLViewParserParams() {
			@Override
			public boolean supportDoubleQuoteStrings(MIRSQLViewEntity view) {
				return supportDoubleQuoteStrings;
			}

			@Override
			public boolean applyDataTypes(MIRSQLViewEntity view) {
				return applyDataTypes;
			}

			@Override
			public boolean createSrc(MIRSQLViewEntity view) {
				return createSrc;
			}
		});
	}

	/** Processes the views of a model: every SQL view entity with a view statement. */
	public static void processSqlViewAssociations(MIRLogger log, MIRModel model, int toolType, int databaseType, SQLViewParserParams params) {
		List<MIRSQLViewEntity> views = new ArrayList<>();
		collect(model, views);
		if (views.isEmpty())
			return;
		SqlLineage lineage = new SqlLineage(log, model, toolType, databaseType);
		for (MIRSQLViewEntity view : views) {
			String statement = view.getViewStatement();
			if (statement == null || statement.trim().isEmpty())
				continue;
			lineage.defaultSchema = params.getDefaultSchema(view);
			lineage.createSources = params.createSrc(view);
			lineage.factory = params.createDst(view) ? SQLViewParser::createViewAttribute : null;
			lineage.destination = view;
			MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(view, true);
			classifierMap.setOperation(statement);
			if (lineage.parse(classifierMap)) {
				for (MIRClassifier source : classifierMap.getSourceClassifiers())
					addAssociation(view, source);
				for (java.util.Iterator<MIRFeature> it = view.getFeatureIterator(); it.hasNext();) {
					MIRFeature feature = it.next();
					MIRFeature source = single(feature);
					if (source != null && feature instanceof MIRSQLViewAttribute && ((MIRSQLViewAttribute) feature).getSourceFeature() == null)
						((MIRSQLViewAttribute) feature).addSourceFeature(source);
					if (source != null && params.applyDataTypes(view) && feature.getType() == null && source.getType() != null)
						feature.addType(source.getType());
				}
			}
			SqlViewPostprocessor postprocessor = params.getSqlViewPostprocessor();
			if (postprocessor != null)
				postprocessor.postporcess(view);
		}
	}

	private static void collect(MIRObject object, List<MIRSQLViewEntity> views) {
		if (object instanceof MIRSQLViewEntity)
			views.add((MIRSQLViewEntity) object);
		for (MIRObject child : object.getChildren())
			collect(child, views);
	}

	/** The one source of a view column that is a column as it is (no operation), else null. */
	private static MIRFeature single(MIRFeature feature) {
		MITI.sdk.MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, false);
		if (map == null || map.getSourceFeatureCount() != 1 || map.getOperation() != null && !map.getOperation().isEmpty())
			return null;
		return map.getSourceFeatureIterator().next();
	}

	private static MIRFeature createViewAttribute(MIRClassifier view, String name, int position) {
		MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
		attribute.setName(name);
		attribute.setPhysicalName(name);
		attribute.setPosition((short) position);
		view.addFeature(attribute);
		return attribute;
	}

	/** An SQL view association from the source to the view, once, in the view's namespace. */
	private static void addAssociation(MIRSQLViewEntity view, MIRClassifier source) {
		for (MIRSQLViewAssociation association : view.getDestinationOfSQLViewAssociations()) {
			if (association.getSourceClassifier() == source)
				return;
		}
		MIRSQLViewAssociation association = new MIRSQLViewAssociation();
		association.setName(source.getName() + "_" + view.getName());
		association.addSourceClassifier(source);
		view.addDestinationOfSQLViewAssociation(association);
		MIRNamespace namespace = view.getNamespace();
		if (namespace != null)
			association.addNamespace(namespace);
	}
}
