/*
 * Turns a concatenation action into one column action descriptor, with the column acted on always
 * listed as a source. In other-column mode the selected column is added as a second source. The
 * mode and the create-new-column flag decide the target name and whether it is a new column or an
 * update of the source. They also decide the operation text, which is built from the prefix, the
 * column names, the separator and the suffix.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.Talend.Import.entity.action.BaseAction.ActionDescriptor.ActionType;
import MITI.sdk.MIRFeature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Concat extends BaseAction {

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class ConcatParameters extends ActionParameters {
    @JsonProperty("concat_separator")
    public String separator;
    @JsonProperty("prefix")
    public String prefix;
    @JsonProperty("suffix")
    public String suffux;
    @JsonProperty("mode")
    public String mode;
    @JsonProperty("selected_column")
    public String selected_column;
    @JsonProperty("create_new_column")
    Boolean isCreateNewColumn;
  }

  @JsonProperty("parameters")
  ConcatParameters parameters;

  @Override
  protected List<ActionDescriptor> getActionDescriptorList() {
    ActionDescriptor actionDescriptor = new ActionDescriptor();
    actionDescriptor.actionOnColumnId = parameters.actionOnColumnId;
    MIRFeature actionOnFeature = getFinalFeatureByNativeId(parameters.actionOnColumnId);
    actionDescriptor.sourceColumnIds.add(parameters.actionOnColumnId);
    // A mode other than these two leaves the target name, action type and operation text unset.
    switch (parameters.mode){
      case "constant_mode":
        // For a new column, prefix, column name and suffix are joined with nothing between them. For
        // example, "a_" + "city" + "_x" gives "a_city_x". An update keeps the column's own name.
        actionDescriptor.tgtColumnName = parameters.isCreateNewColumn
            ? parameters.prefix + actionOnFeature.getName() + parameters.suffux
            : actionOnFeature.getName();
        actionDescriptor.actionType = parameters.isCreateNewColumn ? ActionType.NewColumn : ActionType.UpdateSource;
        // Constants go in single quotes and the column name in double quotes, so prefix a_, column
        // city and suffix _x give 'a_' + "city" + '_x'.
        actionDescriptor.operationParameters = String.format("'%s' + \"%s\" + '%s'", parameters.prefix, actionOnFeature.getName(), parameters.suffux);
        break;
      case "other_column_mode":
        MIRFeature selectedFeature = getFinalFeatureByNativeId(parameters.selected_column);
        actionDescriptor.sourceColumnIds.add(parameters.selected_column);
        if (parameters.isCreateNewColumn){
          // The new column is named from both column names joined by an underscore, so city and
          // zip give city_zip. Prefix, separator and suffix stay out of the name.
          actionDescriptor.tgtColumnName = actionOnFeature.getName()+"_"+selectedFeature.getName();
          actionDescriptor.actionType = ActionType.NewColumn;
        }else{
          actionDescriptor.tgtColumnName = actionOnFeature.getName();
          actionDescriptor.actionType = ActionType.UpdateSource;
        }

        // The separator sits between the two names, so prefix (, city, separator ", ", zip and
        // suffix ) give '(' + "city" + ', '+ "zip" + ')'.
        actionDescriptor.operationParameters = String.format(
            "'%s' + \"%s\" + '%s'+ \"%s\" + '%s'", parameters.prefix, actionOnFeature.getName(),
            parameters.separator, selectedFeature.getName(), parameters.suffux);
        break;

    }

    return Arrays.asList(actionDescriptor);
  }
}
