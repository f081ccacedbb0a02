/*
 * Turns one data-preparation action into lineage model objects. convertToDataSet takes the shared
 * final table, query and importer state, creates an intermediate query table named after the
 * action, and feeds it from the columns that currently feed the final table. It then rewires, adds
 * or deletes final-table columns according to the action's descriptors. Subclasses change the
 * outcome by overriding getActionDescriptorList or convertToDataSetInternal. Running actions in
 * sequence against the same final table builds the chain step by step, because each action reads
 * the mappings the previous one left.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.column.Concat;
import MITI.bridges.Talend.Import.entity.action.column.CreateNewColumn;
import MITI.bridges.Talend.Import.entity.action.column.Rename;
import MITI.bridges.Talend.Import.entity.action.datablending.Lookup;
import MITI.bridges.Talend.Import.entity.action.split.ColumnSplit;
import MITI.bridges.Talend.Import.entity.action.split.ExtractEmailParts;
import MITI.bridges.Talend.Import.entity.action.text.Trim;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jackson picks the subclass from the action property. Names not listed fall back to BaseAction,
 * and visible = true keeps the name in actionName as well.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "action", defaultImpl = BaseAction.class, visible = true)
@JsonSubTypes({ @JsonSubTypes.Type(value = Rename.class, name = "rename_column"),
		@JsonSubTypes.Type(value = Concat.class, name = "concat"),
		@JsonSubTypes.Type(value = Lookup.class, name = "lookup"),
		@JsonSubTypes.Type(value = CreateNewColumn.class, name = "create_new_column"),
		@JsonSubTypes.Type(value = Trim.class, name = "trim"),
		@JsonSubTypes.Type(value = ExtractEmailParts.class, name = "extractemaildomain"),
		@JsonSubTypes.Type(value = ColumnSplit.class, name = "split") })
public class BaseAction {
	@JsonProperty("action")
	public String actionName;
	@JsonProperty("parameters")
	public ActionParameters parameters;

	public String getName() {
		return actionName;
	};

	// These three fields are set by convertToDataSet and are read only during that call.
	protected MIRQueryTable finalDataset;
	protected MIRSqlQuery query;
	PreparationImport pi;

	// The fields must be assigned before convertToDataSetInternal runs, because it and its helpers
	// read finalDataset, query and pi.
	public final MIRQueryTable convertToDataSet(PreparationImport impl) {
		MBI_TALENDDP.INFO_IMPORTING_ACTION.log(new Object[] { actionName });
		this.finalDataset = impl.finalTable;
		this.pi = impl;
		this.query = impl.query;
		return convertToDataSetInternal();
	}

	// Creates a query table named after the action, attaches it as the destination of a new
	// classifier map, and registers it as an output of the query under a unique name.
	protected MIRQueryTable createActionTable(MIRSqlQuery query) {
		MIRQueryTable dataset = new MIRQueryTable();
		dataset.setName(actionName);
		dataset.setNativeType(actionName);

		MIRClassifierMap classifierMapInternal = new MIRClassifierMap();
		classifierMapInternal.addDestinationClassifier(dataset);
		query.addClassifierMap(classifierMapInternal);

		query.addOutputTransformationDataSetUniqueName(dataset);
		return dataset;
	}

	// Describes one column effect of an action: its kind, the final column it acts on, the source
	// column ids, the target name, the text used as the operation's argument, and an optional type
	// for new columns.
	static public class ActionDescriptor {
		public enum ActionType {
			NewColumn, UpdateSource, Delete
		}

		public ActionType actionType;
		public String actionOnColumnId;
		public List<String> sourceColumnIds = new ArrayList<String>();
		public String tgtColumnName;
		public String operationParameters;
		public MIRType tgtColumnType;
	};

	// The default yields a single descriptor on the column given in the parameters. delete_column
	// deletes it, copy creates a new column with _copy appended, and every other name updates the
	// column in place. For example, copy on column "name" gives target "name_copy" and operation
	// text "name" in quotes. An empty id or name throws InvalidParameterException.
	protected List<ActionDescriptor> getActionDescriptorList() {
		String columnId = parameters.actionOnColumnId;

		String columnName = parameters.actionOnColumnName;
		if (columnId.isEmpty() || columnName.isEmpty()) {
			throw new InvalidParameterException("columnId or columnName anavailable");

		}
		ActionDescriptor descriptor = new ActionDescriptor();
		descriptor.actionOnColumnId = columnId;
		descriptor.sourceColumnIds.add(columnId);

		descriptor.tgtColumnName = columnName;

		switch (actionName) {
		case "delete_column":
			descriptor.actionType = ActionDescriptor.ActionType.Delete;
			break;
		case "copy":
			descriptor.actionType = ActionDescriptor.ActionType.NewColumn;
			descriptor.tgtColumnName += "_copy";

			break;

		default:
			descriptor.actionType = ActionDescriptor.ActionType.UpdateSource;
			break;
		}
				
		descriptor.operationParameters = "\"" + columnName + "\"";
		
		return Arrays.asList(descriptor);
	}
	
	// Matches on native id, returning any matching final-table feature or null when none match.
	protected MIRFeature getFinalFeatureByNativeId(String nativeId) {
		MIRFeature targetFeature = finalDataset.getFeatures().stream()
				.filter(feat -> feat.getNativeId().equals(nativeId)).findAny().orElse(null);

		return targetFeature;
	}

	// Each descriptor adds a column to the action table whose operation reads like action("col").
	// That column takes as sources the features that now feed the named final columns, so lineage
	// runs from earlier producers into this step. When the final table has no feature with the
	// target id, the column is added without type or sources, and the loop moves to the next
	// descriptor.
	protected MIRQueryTable convertToDataSetInternal() 
	{
		MIRQueryTable internalDataSet = createActionTable(query);

		MIRClassifierMap classifierMapInternal = internalDataSet.getDestinationOfClassifierMap();

		
		List<ActionDescriptor> actionDescriptors = getActionDescriptorList();
		// Stays -1 until the first new column is placed, then tracks the last position used. For
		// example, a source at position 3 puts new columns at 4, then 5.
		short lastPosition = -1;
		for(ActionDescriptor actionDescriptor : actionDescriptors)
		{
			
			MIRQueryColumn imptDatasetColumn = new MIRQueryColumn();

			imptDatasetColumn.setName(actionDescriptor.tgtColumnName);

			internalDataSet.addFeature(imptDatasetColumn);

			MIRFeatureMap internalDatasetFeatureMap = new MIRFeatureMap();
			internalDatasetFeatureMap.addDestinationFeature(imptDatasetColumn);
			internalDatasetFeatureMap.setOperation(String.format("%s(%s)", actionName, actionDescriptor.operationParameters ));
			

			classifierMapInternal.addFeatureMap(internalDatasetFeatureMap);

			MIRFeature sourceColumnFinalFeatureMap = getFinalFeatureByNativeId(actionDescriptor.actionOnColumnId);
			
			if(sourceColumnFinalFeatureMap == null)
			{
				continue;
			}
			
			if (sourceColumnFinalFeatureMap.getType() != null) {
				imptDatasetColumn.addType(sourceColumnFinalFeatureMap.getType());
			}

			// For each source id, the first source feature of the map feeding that final column
			// becomes a source of this step. Its table is added to the classifier map once.
			for (String actionSourceColumnId : actionDescriptor.sourceColumnIds) {
				MIRFeature prevColumnSourceFeatureMap = getFinalFeatureByNativeId(actionSourceColumnId);
				
				MIRFeatureMap prevColumnSourceClassifierInternal = prevColumnSourceFeatureMap
						.getDestinationOfFeatureMap();

				MIRFeature previousColumn = prevColumnSourceClassifierInternal.getSourceFeatures().first();
				internalDatasetFeatureMap.addSourceFeature(previousColumn);
				
				if (!classifierMapInternal.containsSourceClassifier(previousColumn.getClassifier())) {
					classifierMapInternal.addSourceClassifier(previousColumn.getClassifier());					
				}
			}

			switch (actionDescriptor.actionType) {
			// The final column is renamed and is now fed by this action's column instead of its
			// previous source.
			case UpdateSource: {
				sourceColumnFinalFeatureMap.setName(actionDescriptor.tgtColumnName);
				updateSourceOfFinalFeature(sourceColumnFinalFeatureMap, imptDatasetColumn);
			}
				break;
			case NewColumn: {
				if (lastPosition == -1) {
					lastPosition = sourceColumnFinalFeatureMap.getPosition();
				}

				String finalFeatureName = imptDatasetColumn.getName();

				addNewFinalFeature(imptDatasetColumn, finalFeatureName, ++lastPosition, actionDescriptor.tgtColumnType);
			}
				break;
			// The final column's incoming map is removed, columns after it shift one position
			// left, and then the column itself is deleted.
			case Delete: {
				MIRFeatureMap prevColumnSourceClassifierFinal = sourceColumnFinalFeatureMap
						.getDestinationOfFeatureMap();
				if (prevColumnSourceClassifierFinal != null)
					prevColumnSourceClassifierFinal.delete();

				finalDataset.getFeatures().stream()
						.filter(x -> x.getPosition() > sourceColumnFinalFeatureMap.getPosition())
						.forEach(x -> x.setPosition((short) (x.getPosition() - 1)));

				sourceColumnFinalFeatureMap.delete();
			}
				break;
			}

		}

		return internalDataSet;
	}

	// Replaces all sources of the final feature's incoming map with the internal feature and links
	// the internal table as a source classifier once. Nothing happens when the final feature has
	// no incoming map.
	private void updateSourceOfFinalFeature(MIRFeature finalFeature, MIRFeature internalFeature) {
		// update FeatureMap
		MIRFeatureMap prevColumnSourceFinal = finalFeature.getDestinationOfFeatureMap();

		if (prevColumnSourceFinal != null) {

			prevColumnSourceFinal.removeSourceFeatures();
			prevColumnSourceFinal.addSourceFeature(internalFeature);

			MIRClassifierMap prevColumnClassifierMap = prevColumnSourceFinal.getClassifierMap();

			if (!prevColumnClassifierMap.containsSourceClassifier(internalFeature.getClassifier())) {
				prevColumnClassifierMap.addSourceClassifier(internalFeature.getClassifier());
			}
		}
	}

	// Each new final column takes its native id from the importer's shared nextId counter, as four
	// digits, and that counter advances. For example, nextId 12 gives 0012 and leaves 13. Columns
	// at or past the target position shift right before the insert, so positions stay unique. The
	// new column is then fed from the internal feature through a map on the final table's
	// classifier map.
	protected void addNewFinalFeature(MIRQueryColumn internalDatasetFeature, String finalFeatureName, short lastPosition,
			MIRType type) {
		MIRQueryColumn newFinalFeature = new MIRQueryColumn();
		newFinalFeature.setName(finalFeatureName);
		newFinalFeature.setNativeId(String.format("%04d", pi.nextId++));
		newFinalFeature.setPosition(lastPosition);
		newFinalFeature.setLineageOption(512);
		if (type != null) {
			newFinalFeature.addType(type);
		}

		finalDataset.getFeatures().stream().filter(x -> x.getPosition() >= lastPosition)
				.forEach(x -> x.setPosition((short) (x.getPosition() + 1)));

		finalDataset.addFeatureUniqueName(newFinalFeature);

		// CREATE FROM INTERNAL TO FINAL FEATURE MAP

		MIRFeatureMap featureMapInternalToFinal = new MIRFeatureMap();
		featureMapInternalToFinal.addSourceFeature(internalDatasetFeature);
		featureMapInternalToFinal.addDestinationFeature(newFinalFeature);

		MIRClassifierMap classifierMapFinalDataSet = finalDataset.getDestinationOfClassifierMap();
		classifierMapFinalDataSet.addFeatureMap(featureMapInternalToFinal);

		if (!classifierMapFinalDataSet.containsSourceClassifier(internalDatasetFeature.getClassifier())) {
			classifierMapFinalDataSet.addSourceClassifier(internalDatasetFeature.getClassifier());
		}

	}
}
