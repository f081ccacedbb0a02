package MITI.bridges.oracle.odi12.Import.PostProcessor;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * ODI-specific expression parser. It resolves element names against the sources of the enclosing
 * feature map, and treats names starting with '#' as sequences rather than tables.
 */
public class ODIMappingExpressionParser extends MappingExpressionParser
{

	public ODIMappingExpressionParser(DesignTreeProcessor dtProcessor, int IntervalMvRelPolicy, int dbDialectType) {
		super(dtProcessor, IntervalMvRelPolicy, dbDialectType);
	}
	
	/**
	 * Name Parser for ODI. Overrides the method to parse element name components,
	 * which considers ODI specific naming conventions of elements.
	 */
	class ODINameParts extends ElementNameParts
	{
		/**
		 * Simple constructor, only sets the input node of this instance.
		 * @param node Input Node Element.
		 */
		public ODINameParts(MIRElementNode node) {
			super(node);
		}

		/**
		 * Finds the featureMap of which the input node is part of.
		 * @param node input Node
		 * @return FeatureMap that contains the input node as a child.
		 */
		private MIRFeatureMap getParentFeatureMap(MIRElementNode node) 
		{
			MIRFeatureMap fm = null;
			MIRObject p = node;
			do {
				p = p.getParent();
				// 78 is the feature map object type
				if (p != null && p.isInstanceOf((short) 78)) {
					fm = (MIRFeatureMap)p;
					break;
				}
			} while (p != null);
			return fm;
		}

		/**
		 * Get the source classifiers of feature map. Checks the list of
		 * source features of feature map, obtains linked classifiers and returns that set.
		 * @param fm the input featuremap
		 * @return Set of source classifiers
		 */
		private Set<MIRClassifier> getSourceClassifiersOfFeatureMap(MIRFeatureMap fm) {
			// A set, so a classifier that supplies several source features is counted once.
			Set<MIRClassifier> sources = new HashSet<MIRClassifier> ();
			SortedSet<MIRFeature> srcFets = fm.getSourceFeatures();
			for (MIRFeature srcFet : srcFets) {
				MIRClassifier srcCls = (MIRClassifier)srcFet.getParent();
				sources.add(srcCls);
			}
			return sources;
		}

		/**
		 * Parses the components of name of the element associated with this class instance
		 *
		 */
		public void parse()
		{
			BLIB.DBG_DEBUG.log("Getting name parts for " + node.getName());
			// Name parts are consumed from the last one backwards. For "DB.SCH.TAB.COL" this gives
			// feature COL, sq TAB, schema SCH, db DB and catalog "". Leading parts that are absent
			// become "".
			List<MIRElementNamePart> nameParts = node.getElementNamePartByPosition();
			int partIdx = nameParts.size()-1;
			String feaNamePart = nameParts.get(partIdx--).getName();
			String sq = partIdx < 0 ? "" : nameParts.get(partIdx--).getName();
			String schNamePart = partIdx < 0 ? "" : nameParts.get(partIdx--).getName();
			String dbNamePart = partIdx < 0 ? "" : nameParts.get(partIdx--).getName();
			String catNamePart = partIdx < 0 ? "" : nameParts.get(partIdx--).getName();
			MIRFeatureMap fm = getParentFeatureMap(node);
			MIRClassifierMap cm = null;
			if(fm != null)
				cm = fm.getClassifierMap();
			// Without an enclosing feature map and classifier map, none of the name fields are
			// changed here.
			if(cm != null)
			{
				//If the destination classifier of Classifier Map is a TableFunction's output dataSet, then we have a table function in the map.
				//In that case, we just use the name parts of feature map as the feature and classifier names.
				if(cm.getDestinationClassifier().getNativeType().equals("TABLEFUNCTION_OUTPUT"))
				{
					// Schema and database names are left untouched in this branch.
					featureName = feaNamePart;
					classifierName = sq;
				}
				else
				{
					// Each flag records whether some source of that kind matched. The flags count
					// kinds, not sources, so two matching datastores still count once.
					boolean ambigOnDatastore = false;
					boolean ambigOnQDatastore = false;
					boolean ambigOnOutputSignature	= false;
					boolean ambigOnOutputSignatureNested	= false;
					boolean ambigOnTableFunction	= false;
					
					if (fm != null) 
					{
						Set<MIRClassifier> sources = getSourceClassifiersOfFeatureMap(fm);
						for (MIRClassifier src: sources) 
						{
							String nativeName = src.getName();
							String nativeType = src.getNativeType();
		
							// Check if the simple 'datastore' name-parts match to source contents
							if (nativeType.equals("DATASTORE")) 
							{
								if (nativeName.equals(sq)) 
								{
									// Source has a feature matching the name-parts
									if (src.getFeature(feaNamePart) != null)
										ambigOnDatastore = true;
								}
								// Check if the qualified datastore (schema.nativeName) name-parts match to source contents
								if (nativeName.equals(schNamePart + '.' + sq)) 
								{
									// Source has a feature matching the name-parts
									if (src.getFeature(feaNamePart) != null)
										ambigOnQDatastore = true;
								}
							}
		
							// Check the 'model.signature' source
							if (nativeType.equals("OUTPUTSIGNATURE")) 
							{
								// In this branch the classifier's parent name is compared as the
								// model name.
								String modelName = src.getParent().getName();
								if (modelName.equals(schNamePart)) 
								{
									if (src.getName().equals(sq)) 
									{
										// Source has a feature matching the name-parts
										if (src.getFeature(sq + "." + feaNamePart) != null)
										{
											ambigOnOutputSignature = true;
											// These names are overwritten by any later matching
											// source. The sources come from a HashSet, so which
											// match wins is not ordered.
											featureName = feaNamePart;
											classifierName = sq;
										}
									}
								}
								// Check the 'signature' source (no model specified)
								if(modelName.equals(sq)) 
								{
									// Source has a feature matching the name-parts
									if (src.getFeature(src.getName() + "." + feaNamePart) != null)
									{
										ambigOnOutputSignatureNested = true;
										featureName = feaNamePart;
										classifierName = src.getName();
									}
								}
							}
		
							// Check the tablefunction_output source
							if(nativeType.equals("TABLEFUNCTION_OUTPUT") && 
									src.getParent().getName().equals(sq)) 
							{
								featureName = feaNamePart;
								classifierName = nativeName;
								ambigOnTableFunction = true;
							}
		
						}
						// If two or more of the ambiguousOnXXX flags are true, report the ambiguity
						int ambiguity = (ambigOnDatastore ? 1 : 0) + (ambigOnQDatastore ? 1 : 0) + 
								(ambigOnOutputSignature ? 1 : 0) + (ambigOnOutputSignatureNested ? 1 : 0) +  (ambigOnTableFunction ? 1 : 0);
						// Only logged. The precedence below still picks one interpretation.
						if (ambiguity > 1) MBI_ODI.MSG_ELEMENT_SOURCE_AMBIGUOUS.log(node.getName());
					}
		
					// Use the first matching kind of source
					if (ambigOnDatastore) {
						featureName = feaNamePart;
						classifierName = sq;		
						schemaName = schNamePart;
						dbName = dbNamePart;
					} else if (ambigOnQDatastore) {
						featureName = feaNamePart;
						// The qualified form shifts every level one step left.
						// "CAT.DB.SCH.TAB.COL" gives classifier "SCH.TAB", schema DB and db CAT.
						classifierName = schNamePart + '.' + sq;
						schemaName = dbNamePart;
						dbName = catNamePart;
					} else if (ambigOnOutputSignature || ambigOnOutputSignatureNested || ambigOnTableFunction) {
						// Names already set while scanning the sources
					} else {
						// All else set to defaults, for datastores or otherwise.
						featureName = feaNamePart;
						classifierName = sq;
						schemaName = schNamePart;
						dbName = dbNamePart;
					}
					// Expressions containing '@' get no schema and database names
					String expression = node.getOriginalText();
					// This runs after the names are chosen, so it overrides every branch above.
					if(expression.contains("@")) {
						schemaName = "";
						dbName = "";
					}
				}
			}
			
		}
	}

	/**
	 * Gets the NameParts of ODI element instance.
	 */
	@Override
	protected ElementNameParts getElementNameParts(MIRElementNode mirElement) {
		return new ODINameParts(mirElement);
	}

	@Override
	protected void onNewQueryTable(MIRQueryTable qt)
	{
		// These names are tagged here and rejected by retQueryTable, so they never resolve to a
		// table.
		if (qt.getName().startsWith("#")) qt.setNativeType("SEQUENCE");
	}

	@Override
	protected MIRTransformationDataSet retQueryTable(String schema, String table)
	{
		if (table.startsWith("#")) return null;

		MIRClassifierMap cm = fm.getClassifierMap();

		// Local lookups are tried only when the table is not already a source classifier of the
		// classifier map. Otherwise the superclass resolves it.
		if (cm != null && cm.getSourceClassifier(table) == null)
		{
			MIRDiModel rootModel = (MIRDiModel) cm.getRootModel();
			MIRSqlQuery query = rootModel.getSqlQuery();
			MIRTransformationDataSet tds;

			if (schema != null && !schema.isEmpty()) 
			{
				// With a schema, the input dataset is looked up under the joined name
				// "schema.table".
				tds = query.getInputTransformationDataSet(schema + "." + table);
				if (tds != null) return tds;
			} else 
			{
				
				// Without a schema, the table name is taken as a sub-query name, and that
				// sub-query's output dataset of the same name is used.
				MIRSqlQuery q2 = query.getSubSqlQuery(table);
				tds = q2 != null ? q2.getOutputTransformationDataSet(table) : null;
				if (tds != null) return tds;
			}
		}
		// Fallback when the local lookups find nothing or there is no classifier map.
		return super.retQueryTable(schema, table);
	}

}
