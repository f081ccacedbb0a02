/*
 * Converts a lookup action into model objects, starting by fetching the lookup dataset's metadata
 * through the shared client. It builds a query table holding every column of that dataset and
 * registers it as an input of the query. If the column acted on resolves to a final feature, it
 * adds a join whose feature map links the upstream source column to the lookup join column and
 * states their equality. Each selected column still present in the dataset then becomes a new
 * action table column, mapped from the same-named lookup column and registered as a final feature.
 */
package MITI.bridges.Talend.Import.entity.action.datablending;

import MITI.bridges.Talend.Import.MIRTalendDataPreparationImport;
import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

/**
 * "lookup" action: "name": "datablending", "action": "lookup", "parameters": { "filter": ""
 * "lookup_ds_id": "&lt;dataset id&gt;", "lookup_join_on": "c2", "lookup_join_on_name": "cn2",
 * "lookup_ds_name": "&lt;dataset name&gt;" "lookup_selected_cols": [ { "id": "c1", "name": "cn1" }, { "id": "c2", "name": "cn2" } ] }
 * }
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Lookup extends BaseAction {

  /**
   * Read from the action's parameters object. The join-on id and name identify the lookup dataset
   * column to match against the column acted on.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class LookupParameters extends ActionParameters {
    @JsonProperty("filter")
    String filter;
    @JsonProperty("lookup_ds_id")
    String lookupDatasetId;
    @JsonProperty("lookup_join_on")
    String lookupJoinOnId;
    @JsonProperty("lookup_join_on_name")
    String lookupJoinOnName;
    @JsonProperty("lookup_ds_name")
    String lookupDataSetName;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LookupColumn {
      @JsonProperty("id")
      String id;
      @JsonProperty("name")
      String name;
    }

    @JsonProperty("lookup_selected_cols")
    List<LookupColumn> lookupSelectedColumns = new ArrayList<>();
  }

  @JsonProperty("parameters")
  LookupParameters params;

  /**
   * Native type given to the created lookup table.
   */
  public static final String LOOKUP = "Lookup";

  @Override
  protected MIRQueryTable convertToDataSetInternal() {
    MIRQueryTable actionTable = createActionTable(query);
    // A dataset the client cannot find stops the conversion with an InvalidParameterException.
    IDatasetMetadata lookupDataset = MIRTalendDataPreparationImport.client.getDatasetMetadata(params.lookupDatasetId);
    if (lookupDataset == null) {
      throw new InvalidParameterException("can not find " + params.lookupDatasetId + " dataset");
    }

    // The join map and the new column maps below are all attached to this classifier map, which
    // feeds the action table.
    MIRClassifierMap prevClassifierMap = actionTable.getDestinationOfClassifierMap();
    MIRDiModel diModel = query.getDiModel();
    // create LOOKUP table
    MIRQueryTable lookupTable = new MIRQueryTable();
    diModel.getStoreConnection("DB").getConnectionPackage("").addClassifier(lookupTable);
    lookupTable.setName(lookupDataset.getName());
    lookupTable.setNativeType(LOOKUP);
    query.addInputTransformationDataSet(lookupTable);
    // Positions start at 1 and follow the dataset's column order.
    short position = 1;
    for (Column lookupColumn : lookupDataset.getColumns()) {
      MIRQueryColumn feature = new MIRQueryColumn();
      feature.setName(lookupColumn.getName());
      feature.setNativeId(lookupColumn.getId());
      feature.setPosition(position++);
      // lineage option flag
      feature.setLineageOption(512);
      MIRType type = PreparationImport.importType(query.getDiModel(), lookupColumn.getType(), 0L, 0L, null);
      // A column whose type cannot be imported is still added, only without a type.
      if (type != null) {
        feature.addType(type);
      }
      lookupTable.addFeature(feature);
    }
    // create join
    /*
    * selection de la src col action sur la col lookup join on
    * on a la src col dans actiontable, recuperer ActionTable <-- final feature <---- input port <----feature de la table 'lookup'
    * join <------
    */
    MIRFeature actionTableJoinOnFeature = getFinalFeatureByNativeId(params.actionOnColumnId);
    // When the column acted on has no final feature, no join is built.
    if (actionTableJoinOnFeature != null) {
      MIRQueryJoin join = new MIRQueryJoin();
      join.setName("JOIN");
      MIRFeatureMap featuremap_1 = new MIRFeatureMap();

      featuremap_1.addDestinationFeature(join);
      prevClassifierMap.addFeatureMap(featuremap_1);

      MIRFeatureMap actionTableJoinOnFeatureMap = actionTableJoinOnFeature.getDestinationOfFeatureMap();
      // The upstream column is the first source of the map feeding the final feature, and its
      // owning table becomes the join's left side.
      MIRFeature inputTableFeature = actionTableJoinOnFeatureMap.getSourceFeatures().first();
      MIRQueryTable listActivateddTable = (MIRQueryTable) inputTableFeature.getClassifier();
      featuremap_1.addSourceFeature(inputTableFeature);

      // The lookup join column is found by matching native ids against the join-on id.
      MIRFeature joinTableFeature = lookupTable.getFeatures().stream()
          .filter(f -> f.getNativeId().equals(params.lookupJoinOnId)).findFirst().orElse(null);
      featuremap_1.addSourceFeature(joinTableFeature);

      prevClassifierMap.addSourceClassifier(listActivateddTable);
      prevClassifierMap.addSourceClassifier(lookupTable);

      // Table orders, column c_id, lookup table customers and join-on name id give "orders"."c_id"
      // = "customers"."id".
      featuremap_1.setOperation(String.format("\"%s\".\"%s\" = \"%s\".\"%s\"",
          listActivateddTable.getName(),
          actionTableJoinOnFeature.getName(),
          lookupTable.getName(),
          params.lookupJoinOnName)
      );

      join.addLeftQueryTable(listActivateddTable);
      join.addRightQueryTable(lookupTable);

      join.setJoinType((byte) 0);

      actionTable.addFeature(join);
    }

    for (int i = 0; i < params.lookupSelectedColumns.size(); i++) {
      // Selected columns are looked up by id in the dataset metadata, and ids the dataset no
      // longer has are skipped.
      Column lookupColumn = lookupDataset.getColumn(params.lookupSelectedColumns.get(i).id);
      if (lookupColumn == null) {
        continue;
      }
      MIRQueryColumn feature = new MIRQueryColumn();
      feature.setName(lookupColumn.getName());
      MIRType type = PreparationImport.importType(query.getDiModel(), lookupColumn.getType(), 0L, 0L, null);
      if (type != null) {
        feature.addType(type);
      }
      actionTable.addFeature(feature);

      MIRFeatureMap map = new MIRFeatureMap();
      // Every lookup table feature with the same name becomes a source, so duplicate names give
      // one map with several sources.
      for (MIRFeature featureFromLookupTable : (SortedSet<MIRFeature>) (SortedSet) lookupTable.getFeatures()) {
        if (featureFromLookupTable.getName().equals(lookupColumn.getName())) {
          map.addSourceFeature (featureFromLookupTable);
        }
      }

      map.addDestinationFeature (feature);
      prevClassifierMap.addFeatureMap (map);

      // Every new column is registered at the join column's position plus one, so with the join
      // column at 3 each selected column gets 4.
      addNewFinalFeature(feature, feature.getName(), (short) (actionTableJoinOnFeature.getPosition() + 1), type);
    }

    return actionTable;
  }

}
