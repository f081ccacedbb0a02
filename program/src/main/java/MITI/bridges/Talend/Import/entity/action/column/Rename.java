/*
 * Maps a rename action to one update-source descriptor, in which the column acted on is its own
 * only source and the target name is the new name.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.Talend.Import.entity.action.BaseAction.ActionDescriptor.ActionType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Rename extends BaseAction {

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class RenameParameters extends ActionParameters {
    @JsonProperty("new_column_name")
    public String new_column_name;

  }

  @JsonProperty("parameters")
  RenameParameters parameters;

  @Override
  protected List<ActionDescriptor> getActionDescriptorList() {
    ActionDescriptor actionDescriptor = new ActionDescriptor();
    actionDescriptor.actionOnColumnId = parameters.actionOnColumnId;
    actionDescriptor.sourceColumnIds.add(parameters.actionOnColumnId);
    actionDescriptor.tgtColumnName = parameters.new_column_name;
    actionDescriptor.actionType = ActionType.UpdateSource;
    // The operation quotes the old name, so renaming city to town gives target town and operation
    // "city".
    actionDescriptor.operationParameters = "\""+ parameters.actionOnColumnName +"\"";
    return Arrays.asList(actionDescriptor);
  }

}
