/*
 * Builds the single descriptor for a create-new-column action, whose target is always a new column
 * with the user-given name. The mode picks the operation text, and for three of the modes it also
 * sets a string type. Only other-column mode adds a source column, and it looks up that column's
 * final feature so its name can be quoted in the operation.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.Talend.Import.entity.action.BaseAction.ActionDescriptor.ActionType;
import MITI.sdk.MIRFeature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateNewColumn extends BaseAction {

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class CreateNewColumnParameters extends ActionParameters {
    @JsonProperty("create_new_column_name")
    public String create_new_column_name;
    @JsonProperty("mode_new_column")
    public String mode_new_column;
    @JsonProperty("selected_column")
    public String selected_column;
    @JsonProperty("default_value")
    public String default_value;
    //sequence mode
    @JsonProperty("start_value")
    public String start_value;
    @JsonProperty("step_value")
    public String step_value;
  }

  @JsonProperty("parameters")
  CreateNewColumnParameters parameters;

  @Override
  protected List<ActionDescriptor> getActionDescriptorList() {
    ActionDescriptor actionDescriptor = new ActionDescriptor();
    actionDescriptor.actionType = ActionType.NewColumn;
    actionDescriptor.actionOnColumnId = parameters.actionOnColumnId;

    actionDescriptor.tgtColumnName = parameters.create_new_column_name;
    // A mode other than the four below leaves the operation text and type unset.
    switch (parameters.mode_new_column){
      case "a_constant_mode":
        // The default value becomes a single-quoted constant, so abc gives 'abc'.
        actionDescriptor.operationParameters = "'"+parameters.default_value+"'";
        // The column is typed as string through importType, with zero for both numeric arguments
        // and no further options.
        actionDescriptor.tgtColumnType = PreparationImport.importType(query.getDiModel(), "string", 0L, 0L, null);
        break;
      case "sequence_mode":
        // Start and step are joined as text with a comma, so 1 and 2 give "1, 2".
        actionDescriptor.operationParameters = String.format("%s, %s", parameters.start_value, parameters.step_value);
        actionDescriptor.tgtColumnType = PreparationImport.importType(query.getDiModel(), "string", 0L, 0L, null);
        break;
      // No target type is set in this mode, unlike the other three.
      case "other_column_mode":
        actionDescriptor.sourceColumnIds.add(parameters.selected_column);
        MIRFeature sourceFeature = getFinalFeatureByNativeId(
            parameters.selected_column);
        // The operation is the selected column's name in double quotes, such as "city".
        actionDescriptor.operationParameters = "\""+ sourceFeature.getName() + "\"";
        break;
      case "empty_mode":
        // An empty operation text still gets a string-typed column.
        actionDescriptor.operationParameters = "";
        actionDescriptor.tgtColumnType = PreparationImport.importType(query.getDiModel(), "string", 0L, 0L, null);
        break;
    }
    return Arrays.asList(actionDescriptor);
  }
}
